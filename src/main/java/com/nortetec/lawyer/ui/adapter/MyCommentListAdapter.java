/*
 * Reuses MyReplyListAdapter's rows for the user's comments, hiding the reply button after the
 * parent has built or rebound each row.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;

/**
 * The user's own comments: the MyReplyListAdapter rows without the reply button.
 */
public class MyCommentListAdapter extends MyReplyListAdapter {

    public MyCommentListAdapter(Context context, Fragment fragment, UserInfoDataBody userInfo) {
        super(context, fragment, null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The button is hidden on every call, so a recycled row stays hidden whatever the parent
        // binds.
        View view = super.getView(position, convertView, parent);
        view.findViewById(R.id.btn_repley).setVisibility(View.GONE);
        return view;
    }
}
