/*
 * Base fragment that holds back data loading until its view exists and it is visible to the user.
 * Both onCreateView and setUserVisibleHint call isCanLoadData, which calls lazyLoad once the view
 * is inflated and the visible hint is true, and calls stopLoad when hidden after a load.
 * onDestroyView clears both flags, so a recreated view loads again. The progress-dialog helpers
 * post their work to mHandler and share one lazily built dialog.
 */
package com.nortetec.lawyer.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nortetec.lawyer.R;

/**
 * 懒加载Fragment
 */

public abstract class LazyLoadFragment extends Fragment {

    /**
     * True only between onCreateView and onDestroyView; a visibility hint that arrives before the
     * view exists is ignored until onCreateView re-checks.
     */
    protected boolean isInit = false;
    /**
     * Records that lazyLoad has run for this view, so stopLoad fires only after an actual load.
     */
    protected boolean isLoad = false;
    protected final String TAG = "LazyLoadFragment";
    private View view;
    /**
     * The Handler binds to the Looper of the thread that constructs the fragment; every dialog
     * change below runs on that thread.
     */
    protected Handler mHandler = new Handler();
    private ProgressDialog mShareDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout id comes from the subclass, and attachToRoot is false because the fragment
        // manager adds the returned view itself.
        view = inflater.inflate(setContentView(), container, false);
        isInit = true;
        // A hint of true that came before the view existed returned early, so this call performs
        // that deferred load.
        isCanLoadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * Returns a layout resource id, not a View.
     */
    protected abstract int setContentView();

    /**
     * 控制是否需要页面加载完成才开始进行数据加载
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }

        // isLoad is not consulted here, so lazyLoad runs on every call while visible and
        // subclasses must tolerate repeats.
        if (getUserVisibleHint()) {
            lazyLoad();
            isLoad = true;
        }else {
            // Hidden before ever loading means there is nothing to stop.
            if (isLoad) {
                stopLoad();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
    }

    protected void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    protected abstract void lazyLoad();

    protected void stopLoad() {

    }


    protected View getContentView() {
        return this.view;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // Valid only after onCreateView has set view; a wrong T fails with ClassCastException
        // where the caller assigns the result.
        return (T) getContentView().findViewById(id);
    }

    protected ProgressDialog showProgressDialog(final String message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The fragment may have been detached since the post.
                if (!isAdded()) {
                    return;
                }
                // Built once and reused; this overload never changes cancelability on an existing
                // dialog.
                if (mShareDialog == null) {
                    mShareDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
                    mShareDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_bar));
                    mShareDialog.setCancelable(true);
                }

                // An already showing dialog keeps its old message.
                if (!mShareDialog.isShowing()) {
                    mShareDialog.setMessage(message);
                    mShareDialog.show();
                }
            }
        });
        // Returns the field as it is at call time, while creation and showing happen later in the
        // posted task.
        return mShareDialog;
    }

    protected ProgressDialog showProgressDialog(final String message, final boolean Cancelable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The fragment may have been detached since the post.
                if (!isAdded()) {
                    return;
                }
                if (mShareDialog == null) {
                    mShareDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
                    mShareDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_bar));
                    mShareDialog.setCancelable(Cancelable);
                } else {
                    // Unlike the other overload, an existing dialog takes the new cancelable flag.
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
                // Hiding before any show, or twice, does nothing.
                if (mShareDialog != null && mShareDialog.isShowing()) {
                    mShareDialog.dismiss();
                }
            }
        });
    }
}
