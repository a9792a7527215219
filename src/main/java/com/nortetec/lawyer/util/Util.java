package com.nortetec.lawyer.util;

import android.content.Context;
import android.os.Environment;

/** Resource look-up by name and the app's download folder. */
public class Util {

    public interface UnZipListener {
        void unzipComplete(boolean success);
    }

    /** The app's download folder on the SD card, ending with "/". */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath() + "/Lawyer/download/";
    }

    /** The id of a resource of the app by its name and type ("layout", "id", "string" ...), 0 when missing. */
    public static int getResourceValueByName(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** Deletes the folder and everything in it. */
    public static void delFolder(String folderPath) {
        FileUtils.deleteFiles(folderPath);
    }
}
