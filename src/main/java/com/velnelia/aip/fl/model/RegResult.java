package com.velnelia.aip.fl.model;

/** The face cloud's answer to adding or searching a face, as its JSON. */
public class RegResult {
    /**
     * Kept as text; callers parse it themselves.
     */
    private final String jsonRes;

    public RegResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
