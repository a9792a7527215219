package com.nortetec.lawyer.ui.adapter.meet;

import android.content.Context;
import android.view.LayoutInflater;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Base of the meet row renderers: inflater and avatar loader shared by the subclasses.
 */
public abstract class MeetAdapterDelegate<T> implements IMeetAdapter<T> {
    protected LayoutInflater mInflater;
    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions mOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisc(true).build();

    public MeetAdapterDelegate(Context context) {
        mInflater = LayoutInflater.from(context);
    }
}
