// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk:wechat-sdk-android-without-mta 6.x), which the
// build leaves out on purpose: there is no WeChat app to hand requests to. WeChat counts as
// installed (and signed in) when a run or a test has set an account with WXAPIFactory.setAccount;
// requests sent then are kept for a test to read. With none set, WeChat is not installed and
// requests are not sent (the sign-in is cancelled). Written from the app's calls only.
package com.tencent.mm.opensdk.modelbase;

/** A request to WeChat. */
public abstract class BaseReq {
    /** Whether the request may be sent. */
    public abstract boolean checkArgs();
}
