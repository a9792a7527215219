/*
 * Untitled dialog whose only content is an image of the user's share QR code, loaded by Glide from
 * the user info; tapping the image dismisses the dialog.
 */
package com.nortetec.lawyer.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;

/**
 * Shows the user's invitation QR code; a tap closes it.
 */
public class ErweimaDialog extends Dialog {
    private UserInfoDataBody mUserInfo;

    public ErweimaDialog(Context context, UserInfoDataBody userInfo) {
        super(context);
        mUserInfo = userInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView image = new ImageView(getContext());
        // The minimum size is two thirds of the screen width; on a 1080 pixel wide screen that is
        // 720 by 720.
        int size = getContext().getResources().getDisplayMetrics().widthPixels * 2 / 3;
        image.setMinimumWidth(size);
        image.setMinimumHeight(size);
        image.setAdjustViewBounds(true);
        // Without user info no request is made and the dialog shows an empty square that still
        // closes on tap.
        if (mUserInfo != null) {
            // Glide loads asynchronously, so the code appears after the dialog is already showing.
            Glide.with(getContext()).load(mUserInfo.getAPPShareQRCode()).into(image);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(image);
    }
}
