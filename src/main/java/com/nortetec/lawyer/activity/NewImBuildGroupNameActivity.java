/*
 * Gathers the settings for a new chat group and asks the data engine to create it. The user picks
 * the group type with radio buttons, a city and a detail text through child activities (request
 * codes 3 and 4), and a legal domain from a right-side drawer list. On "next", each field is
 * checked in turn, and the domain label is turned into a code through lawCode. The engine replies
 * to onMessage as code 150; on success it opens the group chat and closes this screen. Users with
 * role 1 skip the type choice and always create type 2.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnBuildGroupData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.ui.adapter.ImGroupPopWindowListAdapter;
import com.nortetec.lawyer.ui.adapter.UserCasePopWindowListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewImBuildGroupNameActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout groupFunctionLl;
	private EditText groupNameRequ;
	private RadioButton lawyerGroupRb;
	private RadioButton userGroupRb;
	private TextView groupLawyerDomain;
	private TextView groupCity;
	/**
	 * 0 means no type chosen yet; the lawyer button gives 1 and the user button 2, and role 1 sets
	 * 2 in initView.
	 */
	private int buildType = 0;
	private Intent intent;
	private View view;
	private PopupWindow popupWindow;
	private ImGroupPopWindowListAdapter groupAdapter;
	private List<String> groups = new ArrayList<String>();
	/**
	 * Maps each domain label to the code sent with the request; the keys must match the strings in
	 * groups exactly, or the lookup at submit returns null.
	 */
	private Map<String, String> lawCode = new HashMap<String, String>();
	private UserInfoDataBody mUserInfoDataBody;
	private RelativeLayout topLayout;
	/**
	 * Detail text returned by ImDetailsEditActivity; it is passed back when that screen reopens so
	 * earlier input is kept.
	 */
	private String groupDetailCache;
	private Bundle bundle;
	private ListView left_drawer;
	private ListView lv_group;
	private DrawerLayout mDrawerLayout = null;
	/**
	 * Set only by the city picker result (request 3); null blocks submission.
	 */
	private String cityId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_im_bulid_group_name);
		mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
		initCode();
		initView();

	}

	/**
	 * groups gives the drawer's display order, and lawCode gives the code for each of the same 17
	 * labels.
	 */
	private void initCode() {
		lawCode.put("婚姻继承", "900001");
		lawCode.put("借贷纠纷", "900002");
		lawCode.put("人身损害", "900003");
		lawCode.put("交通事故", "900004");
		lawCode.put("房屋买卖", "900005");
		lawCode.put("消费维权", "900006");
		lawCode.put("劳动用工", "900007");
		lawCode.put("保险理赔", "900008");
		lawCode.put("合同争议", "900009");
		lawCode.put("知识产权", "900010");
		lawCode.put("公司经营", "900011");
		lawCode.put("职务犯罪", "901001");
		lawCode.put("暴力犯罪", "901002");
		lawCode.put("经济犯罪", "901003");
		lawCode.put("行政诉讼", "902001");
		lawCode.put("行政复议", "902002");
		lawCode.put("政府顾问", "902003");
		groups.add("婚姻继承");
		groups.add("借贷纠纷");
		groups.add("人身损害");
		groups.add("交通事故");
		groups.add("房屋买卖");
		groups.add("消费维权");
		groups.add("劳动用工");
		groups.add("保险理赔");
		groups.add("合同争议");
		groups.add("知识产权");
		groups.add("公司经营");
		groups.add("职务犯罪");
		groups.add("暴力犯罪");
		groups.add("经济犯罪");
		groups.add("行政诉讼");
		groups.add("行政复议");
		groups.add("政府顾问");
	}

	private void initView() {
		findViewById(R.id.close).setOnClickListener(this);
		findViewById(R.id.next).setOnClickListener(this);
		findViewById(R.id.group_city_rl).setOnClickListener(this);
		findViewById(R.id.group_lawyer_domain_rl).setOnClickListener(this);
		findViewById(R.id.group_details_rl).setOnClickListener(this);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		topLayout = (RelativeLayout) findViewById(R.id.top_layout);
		groupFunctionLl = (LinearLayout) findViewById(R.id.group_function_ll);
		// Role 1 hides the type buttons, so buildType is fixed at 2 before "next" is ever pressed.
		if (mUserInfoDataBody.getRole() == 1) {
			groupFunctionLl.setVisibility(View.GONE);
			buildType = 2;
		}
		groupNameRequ = (EditText) findViewById(R.id.group_name_requ);
		groupLawyerDomain = (TextView) findViewById(R.id.group_lawyer_domain);
		groupCity = (TextView) findViewById(R.id.group_city);
		lawyerGroupRb = (RadioButton) findViewById(R.id.lawyer_group_rb);
		userGroupRb = (RadioButton) findViewById(R.id.user_group_rb);
		left_drawer = (ListView) findViewById(R.id.left_drawer);

		UserCasePopWindowListAdapter groupAdapter = new UserCasePopWindowListAdapter(NewImBuildGroupNameActivity.this, groups);
		left_drawer.setAdapter(groupAdapter);
		left_drawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The chosen label is stored only as the text of the TextView; onClick later reads
				// it back from there to look up the code.
				groupLawyerDomain.setText(groups.get(position));
				mDrawerLayout.closeDrawers();
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.close:
				finish();
				break;
			case R.id.group_city_rl:
				intent = new Intent(this, ImSelectionIndexListActivity.class);
				intent.putExtra("data_type", 2);//2地区
				startActivityForResult(intent, 3);
				break;
			case R.id.group_details_rl:
				intent = new Intent(this, ImDetailsEditActivity.class);
				// Only an existing cache is sent, so the first visit opens an empty editor.
				if (groupDetailCache != null) {
					intent.putExtra("groupDetailCache", groupDetailCache);
				}
				startActivityForResult(intent, 4);
				break;
			case R.id.group_lawyer_domain_rl:
				// The drawer holding the domain list slides in from the right edge.
				mDrawerLayout.openDrawer(Gravity.RIGHT);
				break;
			case R.id.next:
				// Checked buttons override the field; if neither is checked, buildType keeps its
				// earlier value, which is 0 unless role 1 set 2.
				if (lawyerGroupRb.isChecked()) {
					buildType = 1;
				}
				if (userGroupRb.isChecked()) {
					buildType = 2;
				}
				if (buildType == 0) {
					showToast("请选择群类型");
					return;
				}
				boolean isOpenBlog = false;
				boolean isOpenBusiness = false;
				// Only lawyer groups (type 1) ask for the blog and business functions to be on.
				if (buildType == 1) {
					isOpenBlog = true;//开启专题
					isOpenBusiness = true;//开启业务
				}
				if (groupNameRequ.getText().toString().isEmpty()) {
					showToast("请填写群名字");
					return;
				}
				if (cityId == null) {
					showToast("请选择地区");
					return;
				}
				// A label still reading exactly "法律领域" counts as no domain chosen.
				if (groupLawyerDomain.getText().equals("法律领域")) {
					showToast("请选择法律领域");
					return;
				}
				if (groupDetailCache == null) {
					showToast("请填写群的基本信息");
					return;
				}
				// The progress dialog is shown after the request is sent; the result comes back
				// through onMessage code 150.
				mDataEngineContext.requestBUildGroup(groupNameRequ.getText().toString(),
						buildType, "", cityId, lawCode.get(groupLawyerDomain.getText()), groupDetailCache, isOpenBlog, isOpenBusiness);
				showProgressDialog("创建中...");
				break;
		}
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
			// On success, passes the new group's ids, name and both feature flags, as strings, to
			// the chat screen, then finishes so Back does not return to this form.
			case 150:
				if (msg.obj != null) {
					ReturnBuildGroupData res = (ReturnBuildGroupData) msg.obj;
					if (res.isSuc()) {
						if (res.getResult() != null) {
							showToast("创建成功");
							intent = new Intent(this, ImGroupChatActivity.class);
							intent.putExtra("userId", res.getResult().getGroup_id());
							intent.putExtra("Id", String.valueOf(res.getResult().getId()));
							intent.putExtra("GroupName", res.getResult().getName());
							intent.putExtra("open_blog_fun", String.valueOf(res.getResult().isOpen_blog_fun()));
							intent.putExtra("open_business_fun", String.valueOf(res.getResult().isOpen_business_fun()));
							startActivity(intent);
							finish();
						} else {
							showToast("创建失败");
						}
					} else {
						showToast(res.getMessage());
					}
				} else {
					showToast("创建失败，请稍后重试");
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			String result;
			switch (requestCode) {
				case 1:
					result = data.getStringExtra("result");
					groupNameRequ.setText(result);
					groupNameRequ.setVisibility(View.GONE);
					break;
				case 2:
					String groupDomain = data.getStringExtra("result");
					groupLawyerDomain.setText(groupDomain);
					break;
				case 3:
					// The city picker returns both a display name and the id that is sent in the
					// request.
					String City = data.getStringExtra("City");
					cityId = data.getStringExtra("CityId");
					groupCity.setText(City);
					break;
				case 4:
					// A null result clears the cache, which again blocks submission.
					groupDetailCache = data.getStringExtra("result");
					break;
			}
		}
	}


	/**
	 * 判断是否关闭掉抽屉
	 */

	@Override
	public void onBackPressed() {
		// Back first closes an open domain drawer, and only leaves the screen when the drawer is
		// already closed.
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		if (mDrawerLayout.isDrawerOpen(findViewById(R.id.left_drawer))) {
			mDrawerLayout.closeDrawers();
		} else {
			super.onBackPressed();
		}
	}


}
