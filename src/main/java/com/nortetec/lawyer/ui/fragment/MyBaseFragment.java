/*
 * Base fragment that gives subclasses the shared DataEngineContext, a Handler, toasts and one
 * reusable progress dialog. onCreateView fetches the engine instance and onResume registers the
 * fragment as its receiver, so a subclass that overrides onCreateView must call super to get the
 * engine set. Toast and dialog calls are posted to mHandler. Each runnable therefore runs later on
 * that handler's thread and first checks that the fragment is still attached. onMessage is empty
 * here and is overridden by subclasses that handle engine replies.
 */
package com.nortetec.lawyer.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nortetec.lawyer.engine.DataEngineContext;

public class MyBaseFragment extends Fragment implements DataEngineContext.OnMessageListener {
    protected Handler mHandler = new Handler();
    protected DataEngineContext mDataEngineContext;
    private ProgressDialog mShareDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mDataEngineContext = DataEngineContext.getInstance();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mDataEngineContext != null)
            mDataEngineContext.registerReceiver(this, this);
    }

    public void showToast(final String text) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && isAdded())
                    Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The dialog is created lazily inside the posted runnable, so the reference is returned before
     * that runs and is null on the first call. A dialog that is already showing keeps its old
     * message.
     */
    protected ProgressDialog showProgressDialog(final String message) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // The fragment may have been detached since the post.
                if (!isAdded()) {
                    return;
                }
                if (mShareDialog == null) {
                    mShareDialog = new ProgressDialog(getActivity());
                    mShareDialog.setCancelable(true);
                }
                if (!mShareDialog.isShowing()) {
                    mShareDialog.setMessage(message);
                    mShareDialog.show();
                }
            }
        });
        return mShareDialog;
    }

    /**
     * Works like the one-argument form, but also applies the cancelable flag to a dialog that
     * already exists.
     */
    protected ProgressDialog showProgressDialog(final String message, final boolean Cancelable) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // The fragment may have been detached since the post.
                if (!isAdded()) {
                    return;
                }
                if (mShareDialog == null) {
                    mShareDialog = new ProgressDialog(getActivity());
                    mShareDialog.setCancelable(Cancelable);
                } else {
                    mShareDialog.setCancelable(Cancelable);
                }
                if (!mShareDialog.isShowing()) {
                    mShareDialog.setMessage(message);
                    mShareDialog.show();
                }
            }
        });
        return mShareDialog;
    }

    protected void hideProgressDialog() {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // Does nothing when no dialog was ever created or the dialog is already hidden.
                if (mShareDialog != null && mShareDialog.isShowing()) {
                    mShareDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onMessage(Message msg) {

    }
}
