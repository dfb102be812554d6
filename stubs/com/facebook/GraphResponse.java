// Stand-in for the Facebook SDK (com.facebook.android:facebook-core / facebook-common / facebook-login
// 8.x), which the build leaves out on purpose: no Facebook server is reached. Log-in signs in the
// account that a run or a test has set with LoginManager.setAccount (and cancels when none is set);
// Graph requests are answered from that account. Written from the app's calls only.
package com.facebook;

import org.json.JSONArray;
import org.json.JSONObject;

/** The answer to a GraphRequest: a JSON object, or an error. */
public class GraphResponse {

    private final GraphRequest request;
    private final JSONObject jsonObject;
    private final String error;

    GraphResponse(GraphRequest request, JSONObject jsonObject, String error) {
        this.request = request;
        this.jsonObject = jsonObject;
        this.error = error;
    }

    /** The answer's JSON, or null for an error. */
    public JSONObject getJSONObject() {
        return jsonObject;
    }

    /** The answer as a JSON array, or null (the answers here are JSON objects). */
    public JSONArray getJSONArray() {
        return null;
    }

    /** The answer's text as the server would send it, or null for an error. */
    public String getRawResponse() {
        // The text is rebuilt by JSONObject.toString, so it is compact JSON, unlike the SDK, which
        // returns the response body as it was received.
        return jsonObject != null ? jsonObject.toString() : null;
    }

    JSONArray getDataArray() {
        return jsonObject != null ? jsonObject.optJSONArray("data") : null;
    }

    @Override
    public String toString() {
        return "{Response: " + (error != null ? "error: " + error : "graphObject: " + jsonObject) + "}";
    }
}
