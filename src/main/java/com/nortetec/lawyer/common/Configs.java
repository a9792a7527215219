/*
 * Each method opens the private "lawyer_configs" preferences and writes with apply. apply updates
 * the in-memory values at once and saves to disk in the background. The token and user id read as
 * an empty string when they were never saved. The tip flags store "done" and are read inverted, so
 * on a fresh install both tips are reported as needed until the matching done method runs.
 */
package com.nortetec.lawyer.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.nortetec.lawyer.engine.data.DynamicConfigsDataBodyConfigInfo;

import java.util.List;

/** Small settings kept in SharedPreferences. */
public class Configs {
    private static final String PREFS = "lawyer_configs";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_CASH_TIP = "get_cash_tip_done";
    private static final String KEY_GROUP_TIP = "group_button_tip_done";
    private static final String KEY_AD_TIP = "ad_tip_open";
    private static final String KEY_DOWNLOAD_VERSION = "download_app_version";
    private static final String KEY_DYNAMIC_CONFIGS = "dynamic_configs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, "");
    }

    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString(KEY_TOKEN, token).apply();
    }

    public static String getUserId(Context context) {
        return prefs(context).getString(KEY_USER_ID, "");
    }

    public static void saveUserId(Context context, String userId) {
        prefs(context).edit().putString(KEY_USER_ID, userId).apply();
    }

    /** True until the withdrawal tip has been seen. */
    public static boolean getCashneedTip(Context context) {
        // A missing key reads false, so this returns true and the tip is needed.
        return !prefs(context).getBoolean(KEY_CASH_TIP, false);
    }

    /**
     * Records the tip as done; from then on getCashneedTip returns false.
     */
    public static void getCashDoneTip(Context context) {
        prefs(context).edit().putBoolean(KEY_CASH_TIP, true).apply();
    }

    /** True until the group button tip has been seen. */
    public static boolean groupButtonNeedTip(Context context) {
        return !prefs(context).getBoolean(KEY_GROUP_TIP, false);
    }

    public static void groupButtonDoneTip(Context context) {
        prefs(context).edit().putBoolean(KEY_GROUP_TIP, true).apply();
    }

    /** Lets the ads show again. */
    public static void openADTip(Context context) {
        // Writes true to "ad_tip_open"; no method in this class sets it to false.
        prefs(context).edit().putBoolean(KEY_AD_TIP, true).apply();
    }

    public static void setDownloadAppVersion(Context context, String version) {
        prefs(context).edit().putString(KEY_DOWNLOAD_VERSION, version).apply();
    }

    public static void setDynamicConfigs(Context context, List<DynamicConfigsDataBodyConfigInfo> configs) {
        // The whole list is stored as one Gson JSON string, so reading it back needs the same
        // element type.
        prefs(context).edit().putString(KEY_DYNAMIC_CONFIGS, new Gson().toJson(configs)).apply();
    }
}
