// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), which no registry here serves.
// No Google service is reached: sign-in signs in the account that a run or a test has set with
// GoogleSignIn.setAccount, and is cancelled when none is set. GoogleSignInOptions, GoogleSignInAccount,
// GoogleApiClient, Api and Task/Tasks are the served play-services-base/-basement/-tasks 17.x classes.
// Written from the app's calls only.
package com.google.android.gms.auth.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.tasks.Task;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

/** The Auth APIs of Play services: here only Google Sign-In. */
public final class Auth {

    private Auth() {
    }

    /**
     * The sign-in API to add to a GoogleApiClient. Its client needs no Play services: it is
     * connected as soon as it is asked to connect.
     */
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API",
            new Api.AbstractClientBuilder<LocalClient, GoogleSignInOptions>() {
                @Override
                public LocalClient buildClient(Context context, Looper looper, ClientSettings clientSettings,
                        GoogleSignInOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                        GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
                    // The options, client settings and connection-failure listener are ignored, so
                    // no connection failure is ever reported. The Play services sign-in client is
                    // built from the options and can fail to connect.
                    return new LocalClient(looper, connectionCallbacks);
                }
            },
            new Api.ClientKey<LocalClient>());

    public static final GoogleSignInApi GoogleSignInApi = new SignInApi();

    private static final class SignInApi implements GoogleSignInApi {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            // The client and its GoogleSignInOptions are ignored, so every call returns the same
            // bare action Intent. Play services builds the sign-in Intent from the options of the
            // client's sign-in API.
            return new Intent(GoogleSignIn.ACTION_SIGN_IN);
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            Task<GoogleSignInAccount> signedIn = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (signedIn.isSuccessful()) {
                return new GoogleSignInResult(signedIn.getResult(), Status.RESULT_SUCCESS);
            }
            return new GoogleSignInResult(null, ((ApiException) signedIn.getException()).getStatus());
        }
    }

    /** A sign-in API client that runs in the app: nothing to bind to. */
    static final class LocalClient implements Api.Client {
        private final Handler handler;
        private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
        private volatile boolean connected;

        LocalClient(Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
            this.handler = new Handler(looper);
            this.connectionCallbacks = connectionCallbacks;
        }

        /**
         * Connected at once: the GoogleApiClient hears, on its own thread, that the (absent)
         * service is bound and then that the client is connected.
         */
        @Override
        public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            // Set before the post, so isConnected is true at once and isConnecting is never true.
            // A Play services client stays connecting until its service binds. If disconnect runs
            // before the posted step, binding is still reported but onConnected is skipped.
            connected = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
                    if (connected && connectionCallbacks != null) {
                        connectionCallbacks.onConnected(null);
                    }
                }
            });
        }

        @Override
        public void disconnect(String reason) {
            connected = false;
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
            callbacks.onSignOutComplete();
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return false;
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public Intent getSignInIntent() {
            // Null here, whereas a Play services client that does not provide sign-in throws
            // UnsupportedOperationException.
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        @Override
        public String getEndpointPackageName() {
            return "com.google.android.gms";
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }

        @Override
        public Set<Scope> getScopesForConnectionlessNonSignIn() {
            return Collections.emptySet();
        }

        @Override
        public String getLastDisconnectMessage() {
            return null;
        }
    }
}
