// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk:wechat-sdk-android-without-mta 6.x), which the
// build leaves out on purpose: there is no WeChat app to hand requests to. WeChat counts as
// installed (and signed in) when a run or a test has set an account with WXAPIFactory.setAccount;
// requests sent then are kept for a test to read. With none set, WeChat is not installed and
// requests are not sent (the sign-in is cancelled). Written from the app's calls only.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** The app's handle on WeChat. */
public interface IWXAPI {

    /** Registers the app id with WeChat; false when WeChat is not installed. */
    boolean registerApp(String appId);

    /** Hands the request to WeChat; false when it cannot be sent. */
    boolean sendReq(BaseReq req);

    /**
     * The SDK's IWXAPI has more members, among them openWXApp and unregisterApp; only these four
     * exist here.
     */
    boolean isWXAppInstalled();

    /**
     * Hands what WeChat started the entry activity with to the handler; false when the intent
     * carries nothing from WeChat.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
