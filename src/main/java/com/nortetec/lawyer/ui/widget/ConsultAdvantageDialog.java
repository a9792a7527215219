package com.nortetec.lawyer.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Introduction of the consult service, shown on the first start.
 */
public class ConsultAdvantageDialog extends AlertDialog {

    public ConsultAdvantageDialog(Context context) {
        super(context);
        setTitle("咨询优势");
        setMessage("专业律师在线解答，图文、电话、法律事务多种咨询方式可选。");
        setButton(BUTTON_POSITIVE, "知道了", (DialogInterface.OnClickListener) null);
    }
}
