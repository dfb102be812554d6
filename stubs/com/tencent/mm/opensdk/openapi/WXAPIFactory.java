// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk:wechat-sdk-android-without-mta 6.x), which the
// build leaves out on purpose: there is no WeChat app to hand requests to. WeChat counts as
// installed (and signed in) when a run or a test has set an account with WXAPIFactory.setAccount;
// requests sent then are kept for a test to read, and a sign-in request is answered as WeChat answers
// it: the app's <package>.wxapi.WXEntryActivity is started with a granted SendAuth.Resp. With none set, WeChat is not installed and
// requests are not sent (the sign-in is cancelled). Written from the app's calls only.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

/** Makes the app's IWXAPI; also holds the WeChat account of the device. */
public final class WXAPIFactory {

    /** A WeChat account as a run or a test sets it. */
    public static final class Account {
        public final String openId;
        public final String nickname;

        Account(String openId, String nickname) {
            this.openId = openId;
            this.nickname = nickname;
        }
    }

    private static Account account;
    private static final List<BaseReq> sentRequests = new ArrayList<>();

    private WXAPIFactory() {
    }

    /**
     * checkSignature is ignored here, while the SDK uses it to decide whether to verify the
     * installed WeChat app's signature.
     */
    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registeredAppId;

            @Override
            public boolean registerApp(String id) {
                if (!isWXAppInstalled()) {
                    return false;
                }
                registeredAppId = id != null ? id : appId;
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!isWXAppInstalled() || registeredAppId == null || req == null || !req.checkArgs()) {
                    return false;
                }
                synchronized (WXAPIFactory.class) {
                    sentRequests.add(req);
                }
                if (req instanceof SendAuth.Req) {
                    answerSignIn(context, (SendAuth.Req) req);
                }
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent != null ? intent.getExtras() : null;
                // Only sign-in answers (command type 1) reach the handler, and always through
                // onResp, so onReq is never called; the SDK also dispatches other commands and
                // requests from WeChat.
                if (extras == null || handler == null || extras.getInt("_wxapi_command_type", 0) != 1) {
                    return false;
                }
                handler.onResp(new SendAuth.Resp(extras));
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return getAccount() != null;
            }
        };
    }

    /**
     * As WeChat does, answers a sign-in request by starting the app's entry activity
     * (package + ".wxapi.WXEntryActivity") with a granted SendAuth.Resp: a code for the account
     * and the state sent.
     */
    private static void answerSignIn(Context context, SendAuth.Req req) {
        Account signedIn = getAccount();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK;
        resp.openId = signedIn.openId;
        resp.code = "code-" + signedIn.openId;
        resp.state = req.state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Intent intent = new Intent()
                .setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity")
                .putExtras(bundle)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ---- the device's WeChat account: set by a run or a test ----

    /** WeChat is installed and signed in with this account. */
    public static synchronized void setAccount(String openId, String nickname) {
        account = new Account(openId, nickname);
    }

    /** WeChat is not installed. */
    public static synchronized void clearAccount() {
        account = null;
    }

    public static synchronized Account getAccount() {
        return account;
    }

    /** The requests handed to WeChat so far, oldest first. */
    public static synchronized List<BaseReq> getSentRequestsForTest() {
        return new ArrayList<>(sentRequests);
    }

    public static synchronized void resetForTest() {
        account = null;
        sentRequests.clear();
    }
}
