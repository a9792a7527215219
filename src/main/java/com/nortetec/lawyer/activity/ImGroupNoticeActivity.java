/*
 * Shows one group notice, fetched by the long "noticeId" extra. The reply with what 148 reaches
 * onMessage, which keeps its result and fills the text and author avatar through initData. The
 * share, use and message buttons only show a toast.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.ReturnImNoticeDetailData;
import com.nortetec.lawyer.ui.widget.ChildListView;

public class ImGroupNoticeActivity extends BaseActivity implements
		DataEngineContext.OnMessageListener, View.OnClickListener {

	private ChildListView listMessages;
	/**
	 * 讨论小组消息
	 */
	private TextView content;
	private ImageView img;

	private ReturnImNoticeDetailData.ImNoticeDetailResult result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_im_group_notice);
		// getLongExtra falls back to 0 when the extra is absent; then no request is sent and the
		// screen stays empty.
		long id = Long.valueOf(getIntent().getLongExtra("noticeId", 0));
		if (id != 0) {
			mDataEngineContext.requestNoticedetail(id);
		}
		initView();
	}

	private void initView() {
		findViewById(R.id.close).setOnClickListener(this);
		findViewById(R.id.share_notice).setOnClickListener(this);
		findViewById(R.id.now_use).setOnClickListener(this);
		findViewById(R.id.edit_messages).setOnClickListener(this);
		listMessages = (ChildListView) findViewById(R.id.list_messages);
		img = (ImageView) findViewById(R.id.img);
		content = (TextView) findViewById(R.id.content);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close:
			finish();
			break;
		case R.id.edit_messages:
			showToast("留言");
			break;
		case R.id.now_use:// 使用
			showToast("使用");
			break;
		case R.id.share_notice:// 分享
			showToast("分享");
			break;
		}
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 148:// 公告详情
			if (msg.obj != null) {
				ReturnImNoticeDetailData data = (ReturnImNoticeDetailData) msg.obj;
				// The result is used without checking a success flag; only a null reply object
				// counts as a failure.
				result = data.getResult();
				initData();
			} else {
				showToast("网络请求出错");
			}
			break;
		}
	}

	/**
	 * Requires result to be non-null.
	 */
	private void initData() {
		content.setText(result.getContent());
		// The image view is made visible only for a non-empty avatar URL; if loading fails, the
		// gray colour is shown.
		if (result.getU_avatar() != null && !result.getU_avatar().equals("")) {
			img.setVisibility(View.VISIBLE);
			Glide.with(this).load(result.getU_avatar()).centerCrop().error(R.color.gray)
					.crossFade().into(img);
		}
	}
}
