/*
 * Holder of an AlertDialog builder whose setTitle2 methods set the title and return this subclass
 * for chaining.
 */
package com.nortetec.lawyer.ui.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Confirmation dialogs built with an AlertDialog builder; setTitle2 sets the title.
 */
public class CustomHoloLightDialog {

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        /**
         * Returning this class rather than AlertDialog.Builder lets a chain keep calling
         * setTitle2.
         */
        public Builder setTitle2(CharSequence title) {
            setTitle(title);
            return this;
        }

        public Builder setTitle2(int titleId) {
            setTitle(titleId);
            return this;
        }
    }
}
