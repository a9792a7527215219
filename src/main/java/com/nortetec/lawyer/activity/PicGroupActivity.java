/*
 * Holds a mutable copy of the picture list in a ViewPager with a "current/total" counter. Delete
 * removes the shown picture and tells subscribers over EventBus. When the screen just below in the
 * application's activity list is BeMeetLawyerActivity, only a PreviewPicEvent flag is sent;
 * otherwise the remaining list goes out in a DeletePicEvent. Removing the last picture closes the
 * viewer, and so does a tap on any picture.
 */
package com.nortetec.lawyer.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.eventbus.DeletePicEvent;
import com.nortetec.lawyer.engine.eventbus.PreviewPicEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the pictures of the "data" extra (URLs or local paths), opening at "checked_id".
 * Unless "just_see_pic" is set, the shown picture can be deleted: the meeting profile hears of it
 * through PreviewPicEvent, the licence grids through DeletePicEvent with the pictures left.
 */
public class PicGroupActivity extends BaseActivity {

    /**
     * Loaded once from the extra; deletions change it, and the adapter reads it directly.
     */
    private ArrayList<String> mPics;
    private ViewPager mPager;
    private TextView mIndex;
    /** Opened from BeMeetLawyerActivity, whose single picture is cleared by PreviewPicEvent. */
    private boolean mFromMeet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_group_pager);
        mPics = getIntent().getStringArrayListExtra("data");
        if (mPics == null) {
            mPics = new ArrayList<String>();
        }
        List<Activity> open = MixPlayerApplication.getInstance().listActivities;
        // Looks at the activity directly beneath this one; with fewer than two open screens the
        // answer is false.
        mFromMeet = open.size() > 1 && open.get(open.size() - 2) instanceof BeMeetLawyerActivity;
        mIndex = (TextView) findViewById(R.id.pic_index);
        mPager = (ViewPager) findViewById(R.id.pic_pager);
        mPager.setAdapter(new PicAdapter());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        // Set after the adapter so that the count is known; ViewPager clamps a checked_id beyond
        // the list to a valid page.
        mPager.setCurrentItem(getIntent().getIntExtra("checked_id", 0));
        // Called once here, since the page listener only covers later changes.
        showIndex();
        View delete = findViewById(R.id.pic_delete);
        delete.setVisibility(getIntent().getBooleanExtra("just_see_pic", false) ? View.GONE : View.VISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteShown();
            }
        });
    }

    private void showIndex() {
        // For example, the second of three pictures shows "2/3"; an empty list shows nothing.
        mIndex.setText(mPics.isEmpty() ? "" : (mPager.getCurrentItem() + 1) + "/" + mPics.size());
    }

    private void deleteShown() {
        if (mPics.isEmpty()) {
            return;
        }
        // Removes the picture at the visible index, which is the one on screen.
        mPics.remove(mPager.getCurrentItem());
        if (mFromMeet) {
            EventBus.getDefault().post(new PreviewPicEvent(true));
        } else {
            // Subscribers get a copy, so later deletions here do not change the list they hold.
            EventBus.getDefault().post(new DeletePicEvent(new ArrayList<String>(mPics)));
        }
        // Deleting the last picture closes the viewer; otherwise the pages are rebuilt and the
        // counter updated.
        if (mPics.isEmpty()) {
            finish();
        } else {
            mPager.getAdapter().notifyDataSetChanged();
            showIndex();
        }
    }

    /**
     * Each page is a plain ImageView loaded by Glide, and the view itself serves as the page key.
     */
    private class PicAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPics.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(PicGroupActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(PicGroupActivity.this).load(mPics.get(position)).into(image);
            // A tap on the picture closes the viewer.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Rebuilds every page after a deletion.
            return POSITION_NONE;
        }
    }
}
