/*
 * Collects a meeting request as three text pages in a swipeable pager (question, time, place),
 * checks each page against its minimum length, and sends it either as a new meeting or as an
 * update to an existing one. onCreate reads the lawyer id, meeting id and any earlier texts from
 * the intent. It builds the three page descriptors with buildData and only then inflates the
 * views, because the pager adapter is created from that list. Tapping send copies the page texts
 * back into fields and issues one data engine request whose id is stored. onMessage accepts only
 * the reply carrying that id, and on success posts a MeetEditAndUpdateEvent and closes. Size
 * changes of the root layout switch which tip row and controls are visible.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.CaseEditInfoObj;
import com.nortetec.lawyer.engine.data.MeetData;
import com.nortetec.lawyer.engine.eventbus.MeetEditAndUpdateEvent;
import com.nortetec.lawyer.ui.adapter.CaseEditVPAdapter;
import com.nortetec.lawyer.ui.widget.EditLinearLayout;
import com.nortetec.lawyer.ui.widget.viewpager.ImagePageIndicator;
import com.nortetec.lawyer.ui.widget.viewpager.OffsetViewPager;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Receives replies from the data engine through onMessage and size changes from the root layout
 * through OnEditSizeChange; both drive UI updates on this activity.
 */
public class CaseEditActivity extends BaseActivity implements View.OnClickListener,
        EditLinearLayout.OnEditSizeChangeListener, DataEngineContext.OnMessageListener {
    /* view */
    private EditLinearLayout mRootView;
    private Button mBack;
    private LinearLayout mTips1Ll;
    private ImageView mTips1LlTips;
    private TextView mTips1LlTips1;
    private TextView mTips1LlTips2;
    private LinearLayout mTips2Ll;
    private ImageView mTips2LlTips;
    private TextView mTips2LlTips1;
    private TextView mTips2LlTips2;
    private ImagePageIndicator mIndicator;
    private OffsetViewPager mContentViewpager;
    
    /* adapter */
    private CaseEditVPAdapter mViewPagerAdapter;
    
    /* data */
    ArrayList<CaseEditInfoObj> mCaseEditInfoList = null;
    private String mDescription;
    private String mMeetDate;
    private String mMeetAddress;
    /**
     * Id of the pending add request, or -1 when none is outstanding. onMessage compares reply ids
     * against it and resets it to -1, so a repeated or late reply is ignored.
     */
    protected int mRequestAddMeet = -1;
    /**
     * Plays the same role as mRequestAddMeet, for the update request.
     */
    protected int mRequestUpdateMeet = -1;

    private LinearLayout mSendLl;
    /**
     * -1 is also the intent default, so a missing "meetId" extra leaves the screen in add mode.
     */
    private long mMeetId = -1;
    private long mLawyerId = -1;
    /**
     * Decides on send whether requestAddMeet or requestUpdateMeet is called.
     */
    private boolean isAddMeet = true;
    
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registration lets onMessage receive the engine's replies; onDestroy undoes it.
        if (mDataEngineContext != null) {
            mDataEngineContext.registerReceiver(this, this);
        }
        
        mLawyerId = getIntent().getLongExtra("lawyerId", -1);
        mMeetId = getIntent().getLongExtra("meetId", -1);
        mDescription = getIntent().getStringExtra("description");
        mMeetDate = getIntent().getStringExtra("meetDate");
        mMeetAddress = getIntent().getStringExtra("meetAddress");
        
        // Any meeting id other than -1 marks an edit of an existing meeting, so send takes the
        // update path.
        if (mMeetId != -1) {
            isAddMeet = false;
        }
        
        // Must run before initView, because the pager adapter is built from mCaseEditInfoList. The
        // intent texts, which are null when absent, become the initial content of the pages.
        buildData(mDescription, mMeetDate, mMeetAddress);
        
        setContentView(R.layout.activity_case_edit);
        initView();
        initData();
    }
    
    private void initView() {
        mRootView = (EditLinearLayout) findViewById(R.id.viewpager_ll);
        mBack = (Button) findViewById(R.id.back);
        
        mTips2Ll = (LinearLayout) findViewById(R.id.tips2_ll);
        mTips2LlTips = (ImageView) findViewById(R.id.tips2_ll_tips);
        mTips2LlTips1 = (TextView) findViewById(R.id.tips2_ll_tips1);
        mTips2LlTips2 = (TextView) findViewById(R.id.tips2_ll_tips2);
        
        mIndicator = (ImagePageIndicator) findViewById(R.id.indicator);
        mContentViewpager = (OffsetViewPager) findViewById(R.id.content_viewpager);
        
        mTips1Ll = (LinearLayout) findViewById(R.id.tips1_ll);
        mTips1LlTips = (ImageView) findViewById(R.id.tips1_ll_tips);
        mTips1LlTips1 = (TextView) findViewById(R.id.tips1_ll_tips1);
        mTips1LlTips2 = (TextView) findViewById(R.id.tips1_ll_tips2);
        
        mSendLl = (LinearLayout) findViewById(R.id.send_ll);
        
        // The adapter receives the list built by buildData, and onClick later reads each entry's
        // content from that same list.
        mViewPagerAdapter = new CaseEditVPAdapter(this, mCaseEditInfoList);
        mContentViewpager.setAdapter(mViewPagerAdapter);
        
        mIndicator.setViewPager(mContentViewpager);
        // Keeps both tip rows in step with the page the user swipes to.
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            
            @Override
            public void onPageSelected(int position) {
                setTips(position);
            }
            
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        
        // Size changes of the root layout reach OnEditSizeChange, which toggles the visibility of
        // the controls.
        mRootView.setOnEditSizeChangeListener(this);
        mBack.setOnClickListener(this);
        mSendLl.setOnClickListener(this);
    }
    
    private void initData() {
        // setTips is called directly so the first page's tip shows without waiting for a page
        // change.
        mContentViewpager.setCurrentItem(0);
        setTips(0);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so that no replies are delivered to a destroyed
        // activity.
        if (mDataEngineContext != null) {
            mDataEngineContext.unregisterReceiver(this);
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                closeThisUi();
                break;
                
            case R.id.send_ll:
                // The fields are cleared first, so they only receive content that passes
                // validation below.
                mDescription = "";
                mMeetDate = "";
                mMeetAddress = "";
                
                // Pages are checked in list order, and the first failure shows a toast and returns
                // without sending. Example: a 25-character question fails against contentMin 30,
                // and the toast shows the min-limit message followed by 30 and the str_count text.
                for (int i = 0; i < mCaseEditInfoList.size(); i++) {
                    CaseEditInfoObj caseEditInfoObj = mCaseEditInfoList.get(i);
                    String content = caseEditInfoObj.getContent();
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(this, caseEditInfoObj.getEmptyErrorMessage(), Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        if (content.length() < caseEditInfoObj.getContentMin()) {
                            Toast.makeText(
                                    this,
                                    caseEditInfoObj.getMinLimitErrorMessage()
                                            + caseEditInfoObj.getContentMin()
                                            + getString(R.string.str_count), Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            // The index ties each page to a field, following the order in which
                            // buildData adds them: 0 is the description, 1 the date and 2 the
                            // address.
                            if (i == 0) {
                                mDescription = content;
                            } else if (i == 1) {
                                mMeetDate = content;
                            } else if (i == 2) {
                                mMeetAddress = content;
                            }
                        }
                    }
                }
                
                // Reached only when all three pages pass; isAddMeet was fixed in onCreate from the
                // meeting id.
                if (isAddMeet) {
                    requestAddMeet();
                } else {
                    requestUpdateMeet();
                }
             
                break;
                
            default:
                break;
        }
    }

    @Override
    public void onMessage(Message message) {
        super.onMessage(message);
        switch (message.what) {
            // Message 52 is handled as the update reply, and it is ignored unless its "id" equals
            // the pending update request id.
            case 52: {
                int requestId = message.getData().getInt("id");
                if (requestId == mRequestUpdateMeet) {
                    hideProgressDialog();
                    mRequestUpdateMeet = -1;
                    
                    // An arg1 of 1 means the reply carries a MeetData, which is then checked with
                    // isSuc. Any other arg1 shows the generic error toast and keeps the screen
                    // open.
                    if (message.arg1 == 1) {
                        MeetData res = (MeetData) message.obj;
                        if (res.isSuc()) {
                            showToast(getString(R.string.update_meet_success));
                            // Posting the lawyer id lets event bus subscribers refresh before this
                            // screen closes.
                            EventBus.getDefault().post(new MeetEditAndUpdateEvent(mLawyerId));
                            closeThisUi();
                        } else {
                            showToast(getString(R.string.update_meet_fail));
                        }
                    } else {
                        showToast(getString(R.string.toast_error));
                    }
                }
                break;
            }

            // Follows the same flow as message 52, for the add reply, matched against
            // mRequestAddMeet.
            case 54: {
                int requestId = message.getData().getInt("id");
                if (requestId == mRequestAddMeet) {
                    hideProgressDialog();
                    mRequestAddMeet = -1;
                    
                    if (message.arg1 == 1) {
                        MeetData res = (MeetData) message.obj;
                        if (res.isSuc()) {
                            showToast(getString(R.string.add_meet_success));
                            EventBus.getDefault().post(new MeetEditAndUpdateEvent(mLawyerId));
                            closeThisUi();
                        } else {
                            showToast(getString(R.string.add_meet_fail));
                        }
                    } else {
                        showToast(getString(R.string.toast_error));
                    }
                }
                break;
            }
        }
    }
    
    private void requestAddMeet() {
        // The progress dialog stays up until onMessage matches the reply and hides it; the
        // returned id is what that match uses.
        showProgressDialog(getString(R.string.add_meet), false);
        mRequestAddMeet = mDataEngineContext.requestAddMeet(mLawyerId, mDescription, mMeetDate, mMeetAddress);
    }
    
    private void requestUpdateMeet() {
        showProgressDialog(getString(R.string.update_meet), false);
        // The update sends the meeting id along with the same three texts used for an add.
        mRequestUpdateMeet = mDataEngineContext.requestUpdateMeet(mMeetId, mLawyerId, mDescription, mMeetDate, mMeetAddress);
    }
    
    private void setTips(int position) {
        // position indexes the adapter's list, which is the one built by buildData, so it ranges
        // from 0 to 2.
        CaseEditInfoObj caseEditInfoObj = mViewPagerAdapter.getCaseEditInfoList().get(position);
        String tips = caseEditInfoObj.getInformation();
        // Both tip rows get the same text, so whichever row is currently visible shows the current
        // page's tip.
        mTips1LlTips1.setText(tips);
        mTips2LlTips1.setText(tips);
    }
    
    @Override
    public void OnEditSizeChange(boolean isSmall) {
        // Posted with runOnUiThread so the visibility change runs on the UI thread, whichever
        // thread delivers the callback.
        runOnUiThread(new UI(isSmall));
    }
    
    /**
     * When its flag is true, the indicator, first tip row and send button are shown and the second
     * tip row is hidden; when it is false, the reverse happens.
     */
    private final class UI implements Runnable {
        /**
         * Holds the isSmall value passed to OnEditSizeChange.
         */
        private boolean isShow;
        
        public UI(boolean isShow) {
            this.isShow = isShow;
        }
        
        @Override
        public void run() {
            if (isShow) {
                mIndicator.setVisibility(View.VISIBLE);
                mTips1Ll.setVisibility(View.VISIBLE);
                mTips2Ll.setVisibility(View.GONE);
                mSendLl.setVisibility(View.VISIBLE);
            } else {
                mIndicator.setVisibility(View.GONE);
                mTips1Ll.setVisibility(View.GONE);
                mTips2Ll.setVisibility(View.VISIBLE);
                mSendLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 编辑页面初始化
     * 
     * @param description
     */
    private void buildData(String description, String meetDate, String meetAddress) {
        // A fresh list is built on each call. Its three entries, in this order, define the
        // index-to-field mapping used in onClick.
        mCaseEditInfoList = new ArrayList<CaseEditInfoObj>();
        
        CaseEditInfoObj caseEditInfoObj = new CaseEditInfoObj();
        caseEditInfoObj.content = description;
        // The question allows 30 to 300 characters; only contentMin is checked in onClick.
        caseEditInfoObj.contentMin = 30;
        caseEditInfoObj.contentMax = 300;
        caseEditInfoObj.emptyErrorMessage = getString(R.string.toast_meet_question_not_write);
        caseEditInfoObj.minLimitErrorMessage = getString(R.string.toast_meet_question_word_not_enough);
        caseEditInfoObj.inputTitle = getString(R.string.write_your_question_to_lawyer);
        caseEditInfoObj.inputPlaceholder = getString(R.string.hint_meet_question_edit);
        caseEditInfoObj.information = getString(R.string.your_meet_question_info_tip);
        mCaseEditInfoList.add(caseEditInfoObj);

        CaseEditInfoObj caseEditInfoObj1 = new CaseEditInfoObj();
        caseEditInfoObj1.content = meetDate;
        // The time and the place each allow 2 to 50 characters.
        caseEditInfoObj1.contentMin = 2;
        caseEditInfoObj1.contentMax = 50;
        caseEditInfoObj1.emptyErrorMessage = getString(R.string.toast_meet_time_not_write);
        caseEditInfoObj1.minLimitErrorMessage = getString(R.string.toast_meet_time_word_not_enough);
        caseEditInfoObj1.inputTitle = getString(R.string.write_your_meet_time_to_lawyer);
        caseEditInfoObj1.inputPlaceholder = getString(R.string.hint_meet_time_edit);
        caseEditInfoObj1.information = getString(R.string.your_meet_time_info_tip);
        mCaseEditInfoList.add(caseEditInfoObj1);

        CaseEditInfoObj caseEditInfoObj2 = new CaseEditInfoObj();
        caseEditInfoObj2.content = meetAddress;
        caseEditInfoObj2.contentMin = 2;
        caseEditInfoObj2.contentMax = 50;
        caseEditInfoObj2.emptyErrorMessage = getString(R.string.toast_meet_place_not_write);
        caseEditInfoObj2.minLimitErrorMessage = getString(R.string.toast_meet_place_word_not_enough);
        caseEditInfoObj2.inputTitle = getString(R.string.write_your_meet_place_to_lawyer);
        caseEditInfoObj2.inputPlaceholder = getString(R.string.hint_meet_place_edit);
        caseEditInfoObj2.information = getString(R.string.your_meet_place_info_tip);
        mCaseEditInfoList.add(caseEditInfoObj2);
    }

    public void closeThisUi() {
        // The keyboard is toggled off for the decor view before finishing, and the exit then uses
        // the slide-right-out animation.
        CommonUtils.toggleKeyboard(this, getWindow().getDecorView(), false);
        this.finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }

}
