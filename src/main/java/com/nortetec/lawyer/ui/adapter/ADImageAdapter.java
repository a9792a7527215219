/*
 * Feeds a ViewPager banner: instantiateItem builds a new ImageView per page, sized to the width
 * and height given at construction, and asks the shared ImageLoader to load that ad's image into
 * it with memory and disc caching. destroyItem removes the page view again. getItemPosition
 * reports POSITION_NONE, so every page is rebuilt after setDataList and replacing the list
 * refreshes the visible pages.
 */
package com.nortetec.lawyer.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nortetec.lawyer.engine.data.AdDataBody;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Pages of the ad banner: one image per ad, sized to the banner.
 */
public class ADImageAdapter extends PagerAdapter {
    private List<AdDataBody> mDataList;
    private Context mContext;
    private int mWidth;
    private int mHeight;
    private DisplayImageOptions mOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisc(true).build();

    public ADImageAdapter(List<AdDataBody> list, Context context, int width, int height) {
        mDataList = list;
        mContext = context;
        mWidth = width;
        mHeight = height;
    }

    public void setDataList(List<AdDataBody> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager can be set up before any ads arrive.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object for each page is the ImageView that instantiateItem returns, so identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        // CENTER_CROP fills the banner size and crops whatever overflows, rather than leaving
        // empty bands.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
        ImageLoader.getInstance().displayImage(mDataList.get(position).getImg(), imageView, mOptions);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
