/*
 * Turns a URI into a filesystem path. A file URI gives its path directly; any other URI is queried
 * for the MediaStore DATA column, and only the first row is read.
 */
package com.nortetec.lawyer.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/** File path behind a content or file URI. */
public class RealPathUtil {

    /** The file path, or null when the URI has none. */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the provider has no such column, and the catch
                // turns that into a null result.
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally frees the cursor on success and failure alike.
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }
}
