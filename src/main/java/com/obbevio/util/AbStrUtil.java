package com.obbevio.util;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

/** Text helpers. */
public class AbStrUtil {

    /** JSON indented for reading; text that is not JSON comes back as it is. */
    public static String formatJson(String json) {
        try {
            return new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json));
        } catch (Exception e) {
            return json;
        }
    }
}
