package com.ju.component.member.utils;

import com.google.gson.Gson;

/**
 * One shared Gson instance of the member component.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static Gson getInstance() {
        return GSON;
    }
}
