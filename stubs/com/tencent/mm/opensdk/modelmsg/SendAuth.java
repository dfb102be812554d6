// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk:wechat-sdk-android-without-mta 6.x), which the
// build leaves out on purpose: there is no WeChat app to hand requests to. WeChat counts as
// installed (and signed in) when a run or a test has set an account with WXAPIFactory.setAccount;
// requests sent then are kept for a test to read. With none set, WeChat is not installed and
// requests are not sent (the sign-in is cancelled). Written from the app's calls only.
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Asking WeChat to sign the user in to the app. */
public final class SendAuth {

    private SendAuth() {
    }

    /** The sign-in request: the scope asked for and a state echoed back with the answer. */
    public static class Req extends BaseReq {
        public String scope;
        public String state;

        public Req() {
        }

        @Override
        public boolean checkArgs() {
            return scope != null && !scope.isEmpty() && scope.length() <= 1024
                    && (state == null || state.length() <= 1024);
        }

        @Override
        public String toString() {
            return "SendAuth.Req{scope=" + scope + ", state=" + state + "}";
        }
    }

    /** The answer to a sign-in request: the code to exchange for an access token, and the state sent. */
    public static class Resp extends BaseResp {
        /**
         * The SDK's SendAuth.Resp also carries url, lang and country. This stub keeps only code
         * and state, so those fields are never written to or read from the extras.
         */
        public String code;
        public String state;

        public Resp() {
        }

        public Resp(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        public int getType() {
            return 1;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_wxapi_sendauth_resp_token", code);
            bundle.putString("_wxapi_sendauth_resp_state", state);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            code = bundle.getString("_wxapi_sendauth_resp_token");
            state = bundle.getString("_wxapi_sendauth_resp_state");
        }
    }
}
