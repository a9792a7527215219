/*
 * Base fragment that tracks whether it is shown inside a ViewPager and calls the subclass's
 * `lazyLoad` whenever it becomes visible. It also offers a toast and a single reusable progress
 * dialog. Each UI call is posted to `mHandler` rather than run directly.
 */
package com.nortetec.lawyer.ui.fragment;

import android.app.ProgressDialog;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Fragment基类
 * 注意：ftagment加入ViewPager中，使用getUserVisibleHint() 否则使用 isVisible()
 *
 */
public abstract class BaseFragment extends Fragment {

    protected boolean isVisible;
    /**
     * Bound to the looper of the thread that builds the fragment, so the helpers below can be
     * called from other threads.
     */
    protected Handler mHandler = new Handler();
    /**
     * Created lazily on the first show and reused after that.
     */
    private ProgressDialog mShareDialog;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * Runs every time the hint turns true, so `lazyLoad` must tolerate repeated calls.
     */
    protected void onVisible(){
        lazyLoad();
    }

    protected abstract void lazyLoad();

    protected void onInvisible(){}

    public void showToast(String text){
        mHandler.post(new Runnable() {
            public void run() {
                // The post may run after the fragment detaches, when `getActivity()` is null.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }


    protected ProgressDialog showProgressDialog(final String message) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mShareDialog == null) {
                    mShareDialog = new ProgressDialog(getActivity());
                    mShareDialog.setCancelable(true);
                }
                if(!mShareDialog.isShowing()) {
                    mShareDialog.setMessage(message);
                    mShareDialog.show();
                }
            }
        });
        // Returns the field before the posted code runs, so the first call returns null.
        return mShareDialog;
    }

    protected ProgressDialog showProgressDialog(final String message, final boolean Cancelable) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mShareDialog == null) {
                    mShareDialog = new ProgressDialog(getActivity());
                    mShareDialog.setCancelable(Cancelable);
                } else {
                    // An existing dialog gets the new cancelable setting too.
                    mShareDialog.setCancelable(Cancelable);
                }
                // A dialog already on screen keeps its old message.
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
            public void run() {
                if (mShareDialog != null && mShareDialog.isShowing()) {
                    mShareDialog.dismiss();
                }
            }
        });
    }

}
