/*
 * Builds an alert dialog with a title and two buttons at construction; callers set the message,
 * plain or in one colour, and may relabel the buttons or attach an action to the right one.
 */
package com.nortetec.lawyer.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

/**
 * Two-button prompt: the left button closes it, the right one calls the RightOnClickListener.
 */
public class PromptDialog extends AlertDialog {
    private RightOnClickListener rightClickListener;

    public PromptDialog(Context context) {
        super(context);
        setTitle("提示");
        setLeftButton("取消");
        setRightButton("确定");
    }

    public void setContent(String content) {
        setMessage(content);
    }

    public void setContent(String content, int colorRes) {
        // Null content becomes empty text, and the colour span covers the whole message.
        SpannableString text = new SpannableString(content == null ? "" : content);
        text.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(colorRes)), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setMessage(text);
    }

    public void setLeftButton(String text) {
        // With no listener the negative button only closes the dialog, as AlertDialog dismisses on
        // any button click.
        setButton(BUTTON_NEGATIVE, text, (OnClickListener) null);
    }

    public void setRightButton(String text) {
        setButton(BUTTON_POSITIVE, text, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is read at click time, so setRightClickListener may come before or
                // after this; it receives the positive button view.
                if (rightClickListener != null) {
                    rightClickListener.onClick(getButton(BUTTON_POSITIVE));
                }
            }
        });
    }

    public void setRightClickListener(RightOnClickListener listener) {
        rightClickListener = listener;
    }

    public interface RightOnClickListener {
        void onClick(View view);
    }
}
