/*
 * Builds a fixed one-button alert with a title and message; the button has no listener, so tapping
 * it only closes the dialog.
 */
package com.nortetec.lawyer.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Explains the business-sending screen when it opens.
 */
public class SendBusinessDialog extends AlertDialog {

    public SendBusinessDialog(Context context) {
        super(context);
        setTitle("发送业务");
        setMessage("请选择一项业务发送给用户。");
        setButton(BUTTON_POSITIVE, "知道了", (DialogInterface.OnClickListener) null);
    }
}
