/*
 * Sends a request to join the group whose id arrives as the "groupId" string extra, together with
 * the typed reason. The engine's reply comes back through onMessage with code 157. On success it
 * shows a toast and closes; otherwise it shows the server message or a generic failure.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.ReturnCommonData;

/**
 * 申请加入群
 */

public class ImGroupApplyActivity extends BaseActivity implements DataEngineContext.OnMessageListener {

	private EditText reason;
	private long groupId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_im_group_apply);
		// Long.valueOf throws NumberFormatException if the extra is missing or not numeric.
		groupId = Long.valueOf(getIntent().getStringExtra("groupId"));
		reason = (EditText)findViewById(R.id.reason);
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.im_go).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDataEngineContext.requestGroupApply(groupId, reason.getText().toString());
			}
		});
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 157:
			if(null != msg.obj) {
				ReturnCommonData res = (ReturnCommonData)msg.obj;
				// Success needs both the success flag and a result whose string form is "true";
				// anything else shows the server's message.
				if(res.isIsSuc() && String.valueOf(res.getResult()).equals("true")) {
					showToast("申请发送成功，等待管理员审核");
					finish();
				}else {
					showToast(res.getMessage());
				}
			}else {
				showToast("申请发送失败，请稍后再试");
			}
			break;

		default:
			break;
		}
	}
	
	
}
