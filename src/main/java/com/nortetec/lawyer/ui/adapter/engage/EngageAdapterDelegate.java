/*
 * Base class that holds what both engage row renderers share: an inflater built from the given
 * context, and one avatar loader with its display options.
 */
package com.nortetec.lawyer.ui.adapter.engage;

import android.content.Context;
import android.view.LayoutInflater;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Base of the engage row renderers: inflater and avatar loader shared by the subclasses.
 */
public abstract class EngageAdapterDelegate<T> implements IEngageAdapter<T> {
    protected LayoutInflater mInflater;
    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Loaded images are cached in memory and on disk, so recycled rows showing the same avatar
     * need not fetch it again.
     */
    protected DisplayImageOptions mOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisc(true).build();

    public EngageAdapterDelegate(Context context) {
        mInflater = LayoutInflater.from(context);
    }
}
