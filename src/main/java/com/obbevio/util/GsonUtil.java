package com.obbevio.util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The shared Gson, as {@code GsonUtil.gson} and {@code GsonUtil.getGson()}. */
public class GsonUtil {

    public static Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static String gson2String(Object object) {
        return gson.toJson(object);
    }

    /** A JSON array as an ArrayList; null for null or invalid text. */
    public static <T> List<T> Gson2ArryList(String json, Class<T[]> cls) {
        if (json == null) return null;
        try {
            T[] array = gson.fromJson(json, cls);
            return array == null ? null : new ArrayList<>(Arrays.asList(array));
        } catch (Exception e) {
            return null;
        }
    }
}
