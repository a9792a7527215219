package com.nortetec.lawyer.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** App-wide addresses, folders and flags. */
public class Common {

    /** The app's server, which also serves uploads: system property "lawyer.host", no trailing slash. */
    public static final String HOST = readHost();
    public static final String SERVER_HOST = HOST;
    /** With a trailing slash: callers append both "/services/…" and "services/…" (the server folds "//"). */
    public static final String LOCAL_IMAGE_HOST = HOST + "/";

    public static final String AVATAR_DIR = "avatar/";
    public static final String IMAGE_CACHE_DIR = "imagecache/";
    public static final String VERSION_INFO = "version/";

    public static String MCI_LOG_DIR = "";
    public static final String MCI_LOG_NAME = "crashInfo.txt";
    public static final boolean NEED_PRINT_MCI_LOG = true;

    private static String readHost() {
        String host = System.getProperty("lawyer.host", "http://127.0.0.1:6003");
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host;
    }

    public static String getHost(Context context) {
        return HOST;
    }

    public static String getImageServer(Context context) {
        return HOST;
    }

    /** The app's folder on the SD card, ending with "/"; it and its sub-folders are created when missing. */
    public static String getBasePath() {
        String base = Environment.getExternalStorageDirectory().getPath() + "/Lawyer/";
        for (String dir : new String[]{"", AVATAR_DIR, IMAGE_CACHE_DIR, VERSION_INFO}) {
            new File(base + dir).mkdirs();
        }
        return base;
    }

    /** True when the server version is newer than the local one, compared part by part ("1.2.10" > "1.2.9"). */
    public static boolean compareVersion(String localVersion, String serverVersion) {
        if (localVersion == null || serverVersion == null) {
            return false;
        }
        String[] local = localVersion.trim().split("\\.");
        String[] server = serverVersion.trim().split("\\.");
        for (int i = 0; i < Math.max(local.length, server.length); i++) {
            int l = i < local.length ? parse(local[i]) : 0;
            int s = i < server.length ? parse(server[i]) : 0;
            if (l != s) {
                return s > l;
            }
        }
        return false;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
