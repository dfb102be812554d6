// Stand-in for the Facebook SDK (com.facebook.android:facebook-core / facebook-common / facebook-login
// 8.x), which the build leaves out on purpose: no Facebook server is reached. Log-in signs in the
// account that a run or a test has set with LoginManager.setAccount (and cancels when none is set);
// Graph requests are answered from that account. Written from the app's calls only.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A request to the Graph API, answered from the account set on LoginManager: GET "me" (or the
 * user's id) gives the profile fields asked for in the "fields" parameter (id, name, email; id and
 * name when none are asked for), GET "me/friends" (or "<user id>/friends") gives the account's
 * friends as {"data": [{"id", "name"}], "summary": {"total_count"}}. The token must be the current
 * one of that account; anything else is answered with an error. The callback runs on the main thread.
 */
public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final HttpMethod httpMethod;
    private final Callback callback;
    private Bundle parameters;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? new Bundle(parameters) : new Bundle();
        this.httpMethod = httpMethod != null ? httpMethod : HttpMethod.GET;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET, new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                if (callback != null) {
                    callback.onCompleted(response.getJSONObject(), response);
                }
            }
        });
    }

    public static GraphRequest newMyFriendsRequest(AccessToken accessToken, final GraphJSONArrayCallback callback) {
        return new GraphRequest(accessToken, "me/friends", null, HttpMethod.GET, new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                if (callback != null) {
                    callback.onCompleted(response.getDataArray(), response);
                }
            }
        });
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters != null ? parameters : new Bundle();
    }

    /** Answers the request and hands the answer to the callback on the main thread. */
    public void executeAsync() {
        final GraphResponse response = answer();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }

    private GraphResponse answer() {
        LoginManager.Account account = LoginManager.getSignedInAccount();
        AccessToken current = AccessToken.getCurrentAccessToken();
        if (account == null || accessToken == null || current == null
                || !accessToken.getToken().equals(current.getToken())) {
            return new GraphResponse(this, null, "Error validating access token");
        }
        // Only GET is answered. A POST or DELETE, which the SDK would send to Facebook, gets this
        // error here.
        if (httpMethod != HttpMethod.GET) {
            return new GraphResponse(this, null, "Unsupported " + httpMethod + " request");
        }
        String path = graphPath == null ? "" : graphPath;
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        String[] parts = path.split("/");
        boolean isUser = parts.length > 0 && (parts[0].equals("me") || parts[0].equals(account.userId));
        try {
            if (isUser && parts.length == 1) {
                return new GraphResponse(this, profile(account), null);
            }
            if (isUser && parts.length == 2 && parts[1].equals("friends")) {
                if (!accessToken.getPermissions().contains("user_friends")) {
                    // Without user_friends Facebook lists no friends.
                    return new GraphResponse(this, friends(new ArrayList<String[]>()), null);
                }
                List<String[]> list = new ArrayList<>();
                for (Map.Entry<String, String> friend : account.friends.entrySet()) {
                    list.add(new String[]{friend.getKey(), friend.getValue()});
                }
                return new GraphResponse(this, friends(list), null);
            }
        } catch (JSONException e) {
            return new GraphResponse(this, null, e.toString());
        }
        return new GraphResponse(this, null, "Unknown path components: /" + path);
    }

    private JSONObject profile(LoginManager.Account account) throws JSONException {
        String fields = parameters.getString("fields");
        if (fields == null || fields.trim().isEmpty()) {
            fields = "id,name";
        }
        JSONObject object = new JSONObject();
        for (String field : fields.split(",")) {
            String name = field.trim();
            if (name.equals("id")) {
                object.put("id", account.userId);
            } else if (name.equals("name") && account.name != null) {
                object.put("name", account.name);
            } else if (name.equals("email") && account.email != null
                    && accessToken.getPermissions().contains("email")) {
                object.put("email", account.email);
            }
        }
        return object;
    }

    private static JSONObject friends(List<String[]> list) throws JSONException {
        JSONArray data = new JSONArray();
        for (String[] friend : list) {
            data.put(new JSONObject().put("id", friend[0]).put("name", friend[1]));
        }
        return new JSONObject()
                .put("data", data)
                .put("summary", new JSONObject().put("total_count", list.size()));
    }
}
