// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk:wechat-sdk-android-without-mta 6.x), which the
// build leaves out on purpose: there is no WeChat app to hand requests to. WeChat counts as
// installed (and signed in) when a run or a test has set an account with WXAPIFactory.setAccount;
// requests sent then are kept for a test to read. With none set, WeChat is not installed and
// requests are not sent (the sign-in is cancelled). Written from the app's calls only.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

/** WeChat's answer to a request, as handed to the app's IWXAPIEventHandler. */
public abstract class BaseResp {

    /** Values of errCode. */
    public interface ErrCode {
        /**
         * Only three of the SDK's error codes are defined here; the SDK's ErrCode also has others,
         * such as ERR_COMM (-1) and ERR_SENT_FAILED (-3).
         */
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String errStr;
    public String openId;

    /** The command this answers (1 for SendAuth). */
    public abstract int getType();

    /** Writes the answer into the extras WeChat starts the app's entry activity with. */
    public void toBundle(Bundle bundle) {
        bundle.putInt("_wxapi_command_type", getType());
        bundle.putInt("_wxapi_baseresp_errcode", errCode);
        bundle.putString("_wxapi_baseresp_errstr", errStr);
        bundle.putString("_wxapi_baseresp_openId", openId);
    }

    /** Reads the answer back from those extras. */
    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("_wxapi_baseresp_errcode");
        errStr = bundle.getString("_wxapi_baseresp_errstr");
        openId = bundle.getString("_wxapi_baseresp_openId");
    }
}
