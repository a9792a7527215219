package com.nortetec.lawyer.ui.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Share dialog of the lawyer "me" page variant (created there, never shown).
 */
public class ShareDialog extends Dialog {

    public ShareDialog(Context context) {
        super(context);
    }
}
