// Stand-in for the Umeng share SDK's dialog helpers (service not rebuilt).
package com.umeng.socialize.utils;

import android.app.Dialog;

public class SocializeUtils {
    public static void safeShowDialog(Dialog dialog) {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (RuntimeException ignored) {
            // the window is gone
        }
    }

    public static void safeCloseDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (RuntimeException ignored) {
            // the window is gone
        }
    }
}
