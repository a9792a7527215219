/*
 * Shows the details of one phone question: onCreate reads the question id from the intent, shows
 * the loading panel and sends the detail request, and pulling to refresh sends the same request
 * again. The reply arrives in onMessage under what 107; a successful result switches to the
 * content panel, and upUI fills in the asker, the lawyer who grabbed the question, the call list
 * and which action views stay visible for the question's state. View fields are filled by
 * ButterKnife.bind in onCreate, so any code that uses them has to run after that call.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnPhoneQuestionDetailsData;
import com.nortetec.lawyer.ui.adapter.PhoneListAdapter;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.GlideRoundTransform;

import java.util.ArrayList;

/**
 * 律师回复详情页面
 */
public class DocAskDetailActivity extends BaseActivity {

	@Bind(R.id.close)
	RelativeLayout close;
	@Bind(R.id.center_menu)
	TextView centerMenu;
	@Bind(R.id.top_layout)
	RelativeLayout topLayout;
	@Bind(R.id.phone_title)
	TextView phoneTitle;
	@Bind(R.id.not_accept_ll)
	LinearLayout notAcceptLl;
	@Bind(R.id.answer_avatar_content)
	ImageView answerAvatarContent;
	@Bind(R.id.answer_name_content)
	TextView answerNameContent;
	@Bind(R.id.first_answer_state)
	TextView firstAnswerState;
	@Bind(R.id.first_ll_content)
	LinearLayout firstLlContent;
	@Bind(R.id.evaluation_avatar_content)
	ImageView evaluationAvatarContent;
	@Bind(R.id.evaluation_name_content)
	TextView evaluationNameContent;
	@Bind(R.id.second_answer_state)
	TextView secondAnswerState;
	@Bind(R.id.evaluation_ll_content)
	LinearLayout evaluationLlContent;
	@Bind(R.id.have_accept_ll)
	LinearLayout haveAcceptLl;
	@Bind(R.id.answer_lawyer_ll)
	LinearLayout answerLawyerLl;
	@Bind(R.id.user_avatar)
	ImageView userAvatar;
	@Bind(R.id.user_name)
	TextView userName;
	@Bind(R.id.equal_city)
	TextView equalCity;
	@Bind(R.id.time)
	TextView time;
	@Bind(R.id.phone_tag)
	TextView phoneTag;
	@Bind(R.id.answer_avatar_reply)
	ImageView answerAvatarReply;
	@Bind(R.id.answer_name_reply)
	TextView answerNameReply;
	@Bind(R.id.answer_time)
	TextView answerTime;
	@Bind(R.id.phone_list)
	ChildListView phoneList;
	@Bind(R.id.lawyerinfo_ll)
	LinearLayout lawyerinfoLl;
	@Bind(R.id.scroll_view)
	ScrollView scrollView;
	@Bind(R.id.layout_refresh)
	SwipeRefreshLayout layoutRefresh;
	@Bind(R.id.answer_sure_rl)
	Button answerSureRl;
	@Bind(R.id.comment_rl)
	Button commentRl;
	@Bind(R.id.more_service)
	Button moreService;
	@Bind(R.id.end_ll)
	LinearLayout endLl;
	@Bind(R.id.answering)
	Button answering;
	@Bind(R.id.bottom_rl)
	RelativeLayout bottomRl;
	@Bind(R.id.loading_rl)
	RelativeLayout loadingRl;
	@Bind(R.id.root_layout)
	RelativeLayout rootLayout;
	/**
	 * Question id from the intent's "id" extra; it is 0 when the extra is missing, and that 0 is
	 * still sent in the request.
	 */
	private long mQuestionId;
	/**
	 * Set by upUI only when the question has a grabbing user, and null before that, which is why
	 * the refresh listener checks it.
	 */
	private ArrayList<ReturnPhoneQuestionDetailsData.ResultBean.YzxPhoneCallBean> yzxPhoneCallList;
	private PhoneListAdapter mAdapter;
	private ReturnPhoneQuestionDetailsData.ResultBean result;
	private ReturnPhoneQuestionDetailsData phoneDetailsData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doc_ask_detail);

		ButterKnife.bind(this);

		//获取问题订单id
		mQuestionId = getIntent().getLongExtra("id", 0);

		//请求网络
		showLoading();
		// The first request is sent before the refresh listener is set; a pull started before the
		// reply arrives sends a second request.
		mDataEngineContext.requestPhoneDocRobAnswer(mQuestionId);
		layoutRefresh.setColorSchemeResources(R.color.new_bluecolor);
		layoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The list and the adapter are always assigned together in upUI, so a non-null
				// list means mAdapter is ready to be notified after the list is emptied.
				if (yzxPhoneCallList != null) {
					yzxPhoneCallList.clear();
					mAdapter.notifyDataSetChanged();
				}
				mDataEngineContext.requestPhoneDocRobAnswer(mQuestionId);
			}
		});

	}


	/**
	 * Only close is wired to this handler by the binder, so the switch has a single case.
	 */
	@OnClick({R.id.close})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.close:
				finish();
				break;
		}
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
			case 107:

				// The refresh spinner is stopped for every reply, whether it succeeds or fails, so
				// a pull never leaves it spinning.
				layoutRefresh.setRefreshing(false);
				if (msg.obj != null) {
					phoneDetailsData = (ReturnPhoneQuestionDetailsData) msg.obj;
					// On failure only a toast is shown; during the first load this leaves the
					// loading panel visible, because showContent is never called.
					if (phoneDetailsData.isSuc()) {
						showContent();
						result = phoneDetailsData.getResult();

						upUI();
					} else {
						showToast(phoneDetailsData.getMessage());
					}

				} else {
					// A null reply shows a generic server-error toast.
					showToast("服务器开小差了，请稍候再试");
				}
				break;
		}
	}

	private void upUI() {

		firstAnswerState.setVisibility(View.GONE);
		phoneTag.setText(result.getContent());

		Glide.with(this).load(result.getUserAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(this, 3)).into(userAvatar);
		// The server date string is formatted with the given pattern by CommonUtils; the same call
		// formats the order time below.
		time.setText(CommonUtils.changeServerStringToGMTDate(result.getCreateDate(), "yyyy-MM-dd HH:mm:ss"));
		userName.setText(result.getUserName());

		// When getGrabUserId is 0, the whole lawyer section is skipped, notAcceptLl and
		// haveAcceptLl keep their layout visibility, and only the state checks below run.
		if (result.getGrabUserId() != 0) {
			Glide.with(this).load(result.getLawyerAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(this, 3)).into(answerAvatarReply);
			answerNameReply.setText(result.getLawyerName());
			answerTime.setText(CommonUtils.changeServerStringToGMTDate(result.getOrderCreateDate(), "yyyy-MM-dd HH:mm:ss"));

			yzxPhoneCallList = result.getYzxPhoneCall();


			// A new adapter is built for each result, so a refresh shows the new call list in
			// place of the old one rather than adding to it.
			mAdapter = new PhoneListAdapter(this, yzxPhoneCallList, result);
			phoneList.setAdapter(mAdapter);

			notAcceptLl.setVisibility(View.GONE);
			haveAcceptLl.setVisibility(View.VISIBLE);
			Glide.with(this).load(result.getLawyerAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(this, 3)).into(answerAvatarContent);
			answerNameContent.setText(result.getLawyerName());
			if (yzxPhoneCallList.size() != 0) {


				lawyerinfoLl.setVisibility(View.VISIBLE);
				for (int i = 0; i < yzxPhoneCallList.size(); i++) {
					long leng = yzxPhoneCallList.get(i).getLeng();
					if (leng > 0) {
						// The first call with a positive length ends the loop; the state checks
						// below still run for answerSureRl and answerLawyerLl.
						break;
					}
				}
			}
		}
		// The three checks overlap. For example, state 0 or 1 hides both answerSureRl and
		// answerLawyerLl, state 2 hides only answerSureRl, states 3 to 6 leave both unchanged, and
		// state 7 or higher hides answerSureRl again. Nothing here makes either view visible.
		if (result.getState() <= 1) {
			answerSureRl.setVisibility(View.GONE);
			answerLawyerLl.setVisibility(View.GONE);
		}
		if (result.getState() <= 2) {
			answerSureRl.setVisibility(View.GONE);
		}
		if (result.getState() >= 7) {
			answerSureRl.setVisibility(View.GONE);
		}
	}


	/**
	 * showContent and showLoading each show one of the two panels and hide the other, so the
	 * scroll view and the loading view are never visible at the same time.
	 */
	private void showContent() {
		scrollView.setVisibility(View.VISIBLE);
		loadingRl.setVisibility(View.GONE);
	}

	private void showLoading() {
		scrollView.setVisibility(View.GONE);
		loadingRl.setVisibility(View.VISIBLE);
	}

}
