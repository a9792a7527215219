/*
 * Shows a paged, pull-to-refresh list of questions, first filled from the data engine's stored
 * question list and then replaced by server pages. Every load goes through requestAskLawyerList,
 * which keeps at most one list request pending by cancelling the previous id. onMessage accepts
 * only the reply whose id matches. On page 1 it replaces the list and rewrites the local cache; on
 * later pages it appends. It also switches between the list, an error panel and a progress panel.
 * mPageIndex and mDatas are shared by the refresh callbacks, the network callback and onMessage,
 * and the adapter reads the same list object.
 */
package com.nortetec.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.KeywordDataBody;
import com.nortetec.lawyer.engine.data.QuestionData;
import com.nortetec.lawyer.engine.data.QuestionDataBody;
import com.nortetec.lawyer.engine.eventbus.LoginStartEvent;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AskLawyerActivity extends BaseActivity implements
		View.OnClickListener, DataEngineContext.OnMessageListener{

	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private MyAdapter mListAdatper;
    private LinearLayout mAdd;

    private RelativeLayout mErrorRl;
    private RelativeLayout mProgressBarLayout;
    private TextView mErrorInfo;

    /**
     * Page the next list request asks for. A reply that arrives while this is 1 replaces the list
     * instead of being appended to it.
     */
    private int mPageIndex = 1;
	private Context mContext;
	/**
	 * Id of the list request still awaited, or -1 when none is pending; onMessage compares each
	 * reply's id against it.
	 */
	private int mRequestQuestionListId = -1;
	
	/**
	 * Rows shown by the adapter; initData swaps in the engine's list, and the adapter is built on
	 * that same reference.
	 */
	List<QuestionDataBody> mDatas = new ArrayList<QuestionDataBody>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_ask_lawyer);

		initView();
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AskLawyer");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AskLawyer");
	}

	public void initView() {
        mErrorRl = (RelativeLayout) findViewById(R.id.error_rl);
        mErrorInfo = (TextView) findViewById(R.id.error_info);
		mAdd = (LinearLayout) findViewById(R.id.add);
        mProgressBarLayout = (RelativeLayout) findViewById(R.id.progress_bar_layout);

		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.content_listview);
		mListView = mPullToRefreshListView.getRefreshableView();

		findViewById(R.id.close).setOnClickListener(this);
		findViewById(R.id.add).setOnClickListener(this);
	}

	public void initData() {

		// Runs while mDatas is still the empty initial list, so the progress panel is shown before
		// the engine's list is read below.
		requestAskLawyerList(mPageIndex);

        mDatas = mDataEngineContext.getAllQuestionList();

        mListAdatper = new MyAdapter(this, mDatas);
        mListView.setAdapter(mListAdatper);

        mPullToRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        String label = DateUtils.formatDateTime(mContext,
                                System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);

                        // Update the LastUpdatedLabel
                        refreshView.getLoadingLayoutProxy()
                                .setLastUpdatedLabel(label);
                        // Resetting to page 1 makes the reply replace the list and rewrite the
                        // cache rather than append.
                        mPageIndex = 1;
                        requestAskLawyerList(mPageIndex);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // mPageIndex already points at the next page, because onMessage advances
                        // it after each matching reply that held data.
                        requestAskLawyerList(mPageIndex);
                    }

                });


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(AskLawyerActivity.this, AskDetailActivity.class);
                // The clicked row is handed to the detail screen under the key "data".
                intent.putExtra("data", (QuestionDataBody)mListAdatper.getItem(position));
                startActivity(intent);
            }
        });

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add:
            // Posts a LoginStartEvent naming LawyerAddAskActivity and two animation resources; the
            // event's subscriber decides what actually opens.
            EventBus.getDefault().post(new LoginStartEvent(this, LawyerAddAskActivity.class, R.anim.base_slide_down_in, R.anim.base_slide_no_anim));
			break;
		case R.id.close:
            finish();
			break;
		default:
			break;
		}
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result, whatever its request or result code, reloads page 1.
        mPageIndex = 1;
        requestAskLawyerList(mPageIndex);
    }

    /**
	 * 获取列表
	 */
	private void requestAskLawyerList(int pageIndex) {
        // The progress panel appears only for a first page with nothing listed; other loads rely
        // on the pull-to-refresh indicator.
        if(pageIndex == 1 && (mDatas == null || mDatas.size() == 0)) {
            mProgressBarLayout.setVisibility(View.VISIBLE);
        }

		// Only the newest request is kept. Its id overwrites the old one, so a reply to the
		// cancelled request is ignored in onMessage even if it still arrives.
		if (mRequestQuestionListId != -1) {
			mDataEngineContext.cancelRequest(mRequestQuestionListId);
		}
		mRequestQuestionListId = mDataEngineContext.requestQuestionList(pageIndex);
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		// Replies of this kind carry the request id under "id" in their data bundle; a reply for
		// any other id is dropped without touching the UI.
		case 37:
			Bundle bundle = msg.getData();
			int TempRequestId = bundle.getInt("id");
			if (mRequestQuestionListId == TempRequestId) {
				// Cleared before handling so the next load starts without cancelling this finished
				// request.
				mRequestQuestionListId = -1;
				if (msg.obj != null) {
                    List<QuestionDataBody> data = ((QuestionData)msg.obj).getResult().getItems();

                    // Page 1 replaces everything: cached questions and keywords with cache type 3
                    // are deleted, the new items are saved with that type, and the shown list is
                    // emptied. For example, from a fresh start the page-1 reply replaces the list
                    // and mPageIndex becomes 2. A pull-up then requests page 2, whose reply is
                    // appended and moves mPageIndex to 3.
                    if(mPageIndex == 1) {
                        // 保存缓存
                        DataSupport
                                .deleteAll(QuestionDataBody.class,
                                        "cachetype = ? ",
                                        String.valueOf(3));
                        DataSupport
                                .deleteAll(KeywordDataBody.class,
                                        "cachetype = ? ",
                                        String.valueOf(3));

                        for (QuestionDataBody body : data) {
                            body.setCacheType(3);
                            body.save();
                        }

                        mDatas.clear();
                    }

                    if (mDatas == null) {
                        mDatas = data;
                    } else {
                        mDatas.addAll(data);
                    }
                    mListAdatper.setData(mDatas);
                    mListAdatper.notifyDataSetChanged();

                    // An empty page-1 reply shows the no-data message; an empty later page keeps
                    // the earlier rows visible.
                    if((mDatas == null) || (mDatas.isEmpty())){
                        showError(getString(R.string.no_need_data));
                    }else{
                        showContent();
                    }
				} else {
                    // A null reply shows the error panel only when nothing is listed; otherwise
                    // the old rows stay on screen.
                    if((mDatas == null) || (mDatas.isEmpty())){
                        showError(getString(R.string.toast_error));
                    }else{
                        showContent();
                    }
				}

                mProgressBarLayout.setVisibility(View.GONE);
                // Advanced only after a matching reply that held data.
                if (msg.obj != null) {
                    mPageIndex++;
                }
                // Ends the pull animation whether or not the reply held data, so the list can be
                // pulled again.
                mPullToRefreshListView.onRefreshComplete();
                hideProgressDialog();
			}
			break;

		default:
			break;
		}
	}

    /**
     * Hides the list and progress panel and shows the error panel with the given text.
     */
    private void showError(String info) {
        mListView.setVisibility(View.GONE);
        mProgressBarLayout.setVisibility(View.GONE);
        mErrorRl.setVisibility(View.VISIBLE);
        mErrorInfo.setText(info);
    }

    private void showContent() {
        mListView.setVisibility(View.VISIBLE);
        mProgressBarLayout.setVisibility(View.GONE);
        mErrorRl.setVisibility(View.GONE);
    }

    @Override
	public void networkChanged(boolean network) {
		if (network) {
			if ((mDatas == null) || (mDatas.size() == 0)) {
                mErrorRl.setVisibility(View.GONE);
                mProgressBarLayout.setVisibility(View.VISIBLE);
				mPageIndex = 1;
				requestAskLawyerList(mPageIndex);
			}
		} else {
            if (CommonUtils.isRunningForeground(this) && ((mDatas == null) || (mDatas.size() == 0))){
                showToast(getString(R.string.check_network));
            }
		}
	}

	/**
	 * Adapter over the activity's question list. getCount treats a null list as empty, and every
	 * row reports id 0.
	 */
	private class MyAdapter extends BaseAdapter {

		private Context mContext;
		private List<QuestionDataBody> mDatas = new ArrayList<QuestionDataBody>();

		public MyAdapter(Context context, List<QuestionDataBody> datas) {
			mContext = context;
			mDatas = datas;
		}

		public void setData(List<QuestionDataBody> datas) {
			mDatas = datas;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mDatas == null ? 0 : mDatas.size();
		}

		@Override
		public Object getItem(int id) {
			return mDatas.get(id);
		}

		@Override
		public long getItemId(int id) {
			return 0;
		}

		@Override
		public View getView(int pos, View view, ViewGroup arg2) {
			ViewHolder holder;
			// A recycled view without a ViewHolder tag is inflated again rather than reused.
			if (view == null || view.getTag() == null) {
				view = LayoutInflater.from(mContext).inflate(R.layout.adapter_ask_lawyer, null);
				holder = new ViewHolder();

                holder.keyLayout = (LinearLayout) view.findViewById(R.id.key_layout);
				holder.title = (TextView) view.findViewById(R.id.title);
				holder.content = (TextView) view.findViewById(R.id.content);
				holder.date = (TextView) view.findViewById(R.id.date);
				holder.userName = (TextView)view.findViewById(R.id.user_name);
                holder.avatar = (CircleImageView) view
						.findViewById(R.id.user_avatar);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

            QuestionDataBody data = mDatas.get(pos);

            // The title is the type name, with the second type name appended after "~" when
            // present; type A with second type B reads "A~B".
            if(TextUtils.isEmpty(mDatas.get(pos).getLawyerSecondTypeName())){
                holder.title.setText(mDatas.get(pos).getLawyerTypeName());
            }else{
                holder.title.setText(mDatas.get(pos).getLawyerTypeName() + "~" + mDatas.get(pos).getLawyerSecondTypeName());
            }
            holder.content.setText(mDatas.get(pos).getDescription());
            // The server's creation date is rendered with the pattern "yyyy/MM/dd".
            holder.date.setText(CommonUtils.changeServerStringToGMTDate(mDatas.get(pos).getCreateDate(), "yyyy/MM/dd"));
            holder.userName.setText(mDatas.get(pos).getTrueName());

            if (!TextUtils.isEmpty(mDatas.get(pos).getAvatar())){
                mImageLoader.displayImage(mDatas.get(pos).getAvatar(), holder.avatar, mOptions);
            } else {
                // Passing null clears any avatar left over from a recycled row before the default
                // drawable is set as the background.
                mImageLoader.displayImage(null, holder.avatar, mOptions);
                holder.avatar.setBackgroundResource(R.drawable.user_center_avatar);
            }

			return view;
		}

		private class ViewHolder {
			CircleImageView avatar;
			TextView title;
			TextView date;
			TextView userName;
			TextView content;
            LinearLayout keyLayout;
		}

	}

}
