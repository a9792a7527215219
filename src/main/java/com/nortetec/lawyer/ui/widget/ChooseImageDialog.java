/*
 * Bottom dialog that turns one tap into a camera or gallery request, which is started from the
 * host so the result comes back to the host's onActivityResult. It dismisses itself on every click
 * before acting, so the cancel row only closes it. A photo taken with the camera is written to one
 * fixed file under the app's image cache directory, and the host reads it from there.
 */
package com.nortetec.lawyer.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.IEditAndPicHelper;
import com.nortetec.lawyer.common.Common;

import java.io.File;

/**
 * Bottom sheet "take photo / choose photo". Starts the camera (REQUEST_TAKE_PHOTO, written to
 * imagecache/attachment.jpg) or the gallery (REQUEST_PICK_IMAGE) for the host's onActivityResult.
 */
public class ChooseImageDialog extends Dialog implements View.OnClickListener {
    private IEditAndPicHelper host;

    /**
     * @param host the Activity or support Fragment that receives the result
     */
    public ChooseImageDialog(Context context, IEditAndPicHelper host) {
        super(context);
        // The host must be a support Fragment or an Activity; start casts it to one of the two.
        this.host = host;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_choose_img_layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_take_photo).setOnClickListener(this);
        findViewById(R.id.tv_choose_photo).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog is already gone when the camera or picker screen
        // opens.
        dismiss();
        if (v.getId() == R.id.tv_take_photo) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File(Common.getBasePath() + Common.IMAGE_CACHE_DIR + "attachment.jpg");
            // With EXTRA_OUTPUT the camera writes the full image to this file instead of returning
            // it in the intent; the name is fixed, so each capture overwrites the last one.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            start(intent, IEditAndPicHelper.REQUEST_TAKE_PHOTO);
        } else if (v.getId() == R.id.tv_choose_photo) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            start(intent, IEditAndPicHelper.REQUEST_PICK_IMAGE);
        }
    }

    private void start(Intent intent, int requestCode) {
        // When the host is a Fragment, the result goes to that fragment's onActivityResult; any
        // other host is cast to Activity, which throws a ClassCastException if it is neither.
        if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, requestCode);
        } else {
            ((Activity) host).startActivityForResult(intent, requestCode);
        }
    }
}
