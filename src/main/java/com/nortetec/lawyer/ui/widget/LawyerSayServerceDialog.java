/*
 * Alert dialog with a fixed title and message; its one button has no listener, so pressing it only
 * closes the dialog.
 */
package com.nortetec.lawyer.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Description of the ordered lawyer service.
 */
public class LawyerSayServerceDialog extends AlertDialog {

    public LawyerSayServerceDialog(Context context) {
        super(context);
        setTitle("服务说明");
        setMessage("付费后由律师为您提供所选的咨询服务。");
        setButton(BUTTON_POSITIVE, "知道了", (DialogInterface.OnClickListener) null);
    }
}
