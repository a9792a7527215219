package com.nortetec.lawyer.engine.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** The Gson that reads and writes the server's JSON. */
public class GsonUtils {

    public static Gson createGson() {
        return new GsonBuilder().create();
    }
}
