package com.obbevio.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters in insertion order: sent as the query of a GET, as form fields otherwise, or
 * as a JSON body when the key {@link OhHttpClient#JSONTYE} holds the JSON text.
 */
public class OhHttpParams {

    private final LinkedHashMap<String, Object> params = new LinkedHashMap<>();

    public OhHttpParams put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
