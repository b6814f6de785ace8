/*
 * Stand-in for com.facebook.GraphResponse of the Facebook SDK: the answer to a GraphRequest.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject graphObject;

    GraphResponse(JSONObject graphObject) {
        this.graphObject = graphObject;
    }

    /**
     * @return the requested object, or null when the request failed (no access token).
     */
    public JSONObject getJSONObject() {
        return graphObject;
    }
}
