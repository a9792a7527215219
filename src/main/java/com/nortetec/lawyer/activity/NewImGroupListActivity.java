/*
 * Shows the user's groups as pager tabs, one for lawyer groups and one for user groups, with
 * buttons to search for or create a group. onCreate reads the user info from mDataEngineContext,
 * lets initView choose the tab fragments by role, then backs the pager with that list.
 * currentIndex is shared state: the pager listener records the selected page in it, and onClick
 * moves the pager to it after every click. Data-engine replies arrive through onMessage, where a
 * successful 182 reply triggers a follow-up request.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.ImMyGroupListData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.ui.adapter.ImMyGroupListAdapter;
import com.nortetec.lawyer.ui.fragment.ImLawyerGroupListFragment;
import com.nortetec.lawyer.ui.fragment.ImUserGroupListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组列表，分律师群和用户群两个标签页
 */
public class NewImGroupListActivity extends BaseActivity
		implements View.OnClickListener, DataEngineContext.OnMessageListener {
	private LinearLayout role_chose_rl;
	private RelativeLayout layoutImPush;
	private ListView pushList;
	private UserInfoDataBody mUserInfoDataBody;
	private ViewPager mViewPager;
	private Button lawyerBtn, userBtn;
	private View lawyerLine, userLine;
	/**
	 * Index of the selected page. When both tabs are present, 0 is the lawyer tab and 1 is the
	 * user tab.
	 */
	private int currentIndex;
	private Intent intent;
	/**
	 * initView fills this list before the adapter is created. The adapter reads its size and
	 * entries straight from here, so the list order fixes the page positions.
	 */
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	private FragmentPagerAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_im_group_list);
		// Must run before initView, which reads the role from this body to decide which tabs
		// exist.
		mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
		initView();
		mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public int getCount() {
				return mFragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				return mFragments.get(position);
			}
		};
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Applies the page-0 look first, and the switch then repaints for the chosen page.
				// Any position other than 0 or 1 therefore keeps the page-0 look.
				resetTabBtn();
				switch (position) {
				case 0:
					lawyerBtn.setTextColor(getResources().getColor(
							R.color.new_text_bluecolor));
					userBtn.setTextColor(getResources().getColor(
							R.color.new_text_blackcolor));
					lawyerLine.setVisibility(View.VISIBLE);
					userLine.setVisibility(View.INVISIBLE);
					break;
				case 1:
					userLine.setVisibility(View.VISIBLE);
					lawyerLine.setVisibility(View.INVISIBLE);
					userBtn.setTextColor(getResources().getColor(
							R.color.new_text_bluecolor));
					lawyerBtn.setTextColor(getResources().getColor(
							R.color.new_text_blackcolor));
					break;

				}
				// Kept in sync with the pager, so a later click that leaves the index unchanged
				// re-selects the page already shown.
				currentIndex = position;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	/**
	 * Marks the lawyer tab as active, with blue text and a visible underline, and the user tab as
	 * inactive.
	 */
	private void resetTabBtn() {
		lawyerBtn.setTextColor(getResources().getColor(
				R.color.new_text_bluecolor));
		userBtn.setTextColor(getResources().getColor(
				R.color.new_text_blackcolor));
		lawyerLine.setVisibility(View.VISIBLE);
		userLine.setVisibility(View.INVISIBLE);
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		role_chose_rl = (LinearLayout) findViewById(R.id.role_chose_rl);
		findViewById(R.id.btn_build_group).setOnClickListener(this);
		findViewById(R.id.close).setOnClickListener(this);
		findViewById(R.id.btn_search).setOnClickListener(this);
		userBtn = (Button) findViewById(R.id.user_btn);
		lawyerBtn = (Button) findViewById(R.id.lawyer_btn);
		lawyerLine = findViewById(R.id.lawyer_line);
		userLine = findViewById(R.id.user_line);
		userBtn.setOnClickListener(this);
		lawyerBtn.setOnClickListener(this);

		mViewPager = (ViewPager) findViewById(R.id.vp);

		ImLawyerGroupListFragment tab01 = new ImLawyerGroupListFragment();
		ImUserGroupListFragment tab02 = new ImUserGroupListFragment();
		// Role 1 gets only the user-group fragment and the tab row is hidden, so that single page
		// sits at position 0. Every other role gets the lawyer page at 0 and the user page at 1.
		if (mUserInfoDataBody.getRole() == 1) {
			role_chose_rl.setVisibility(View.GONE);
			mFragments.add(tab02);
		} else {
			mFragments.add(tab01);
			mFragments.add(tab02);
		}
		currentIndex = 0;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close:
			finish();
			break;
		case R.id.btn_search:
			intent = new Intent(NewImGroupListActivity.this,
					ImSearchGroupActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_build_group:
			intent = new Intent(NewImGroupListActivity.this,
					NewImBuildGroupNameActivity.class);
			startActivity(intent);
			break;
		// The iwant_build and serch_more ids open the same screens as the build and search
		// buttons.
		case R.id.iwant_build:
			intent = new Intent(NewImGroupListActivity.this,
					NewImBuildGroupNameActivity.class);
			startActivity(intent);
			break;
		case R.id.serch_more:
			intent = new Intent(NewImGroupListActivity.this,
					ImSearchGroupActivity.class);
			startActivity(intent);
			break;
		case R.id.lawyer_btn:
			currentIndex = 0;
			break;
		case R.id.user_btn:
			currentIndex = 1;
			break;
		}
		// Runs after every branch. For close and the navigation branches, currentIndex is
		// unchanged, so the pager stays on its page. For example, tapping user_btn sets the index
		// to 1, the pager moves to page 1, and onPageSelected then repaints the tabs.
		mViewPager.setCurrentItem(currentIndex);
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 182:
			if (msg.obj != null) {
				ImMyGroupListData res = (ImMyGroupListData) msg.obj;
				if (res.isSuc()) {
					if (res.getResult() != null) {
						// Only a successful reply with a non-null result leads to the push user
						// group list request. A failed reply shows its message, and a null obj
						// shows a generic network-error toast.
						mDataEngineContext.requestPushUserGroupList();
					}
				} else {
					showToast(res.getMessage());
				}
			} else {
				showToast("网络请求出错");
			}
			break;
		case 186:
			// This screen's layout has no recommended-group list to fill.
			if (pushList == null) break;
			if (msg.obj != null) {
				ImMyGroupListData res = (ImMyGroupListData) msg.obj;
				if (res.isSuc()) {
					// Builds a fresh adapter from the reply's result on each successful reply,
					// replacing whatever the list showed before.
					ImMyGroupListAdapter myGroupListAdapter = new ImMyGroupListAdapter(
							this, res.getResult());
					pushList.setAdapter(myGroupListAdapter);
				} else {
					showToast(res.getMessage());
				}
			} else {
				showToast("网络请求出错");
			}
			break;
		}
	}
}
