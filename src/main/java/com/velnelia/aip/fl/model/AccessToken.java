/*
 * Holds the answer's access_token. optString leaves it empty when the key is missing.
 */
package com.velnelia.aip.fl.model;

import org.json.JSONObject;

/** The face cloud's token answer. */
public class AccessToken {
    private final String accessToken;

    public AccessToken(JSONObject json) {
        accessToken = json.optString("access_token");
    }

    public String getAccessToken() {
        return accessToken;
    }
}
