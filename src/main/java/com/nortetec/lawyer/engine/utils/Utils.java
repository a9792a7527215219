package com.nortetec.lawyer.engine.utils;

import android.content.Context;

import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.common.Configs;

/** Upload helpers: the login token and where a reply is saved. */
public class Utils {

    public static String getToken(Context context) {
        return Configs.getToken(context);
    }

    /** The cache file for the reply of the named task. */
    public static String getFilePath(String name, String uri) {
        return Common.getBasePath() + Common.IMAGE_CACHE_DIR + name + "_" + Integer.toHexString(uri.hashCode());
    }
}
