/*
 * Screen that collects three entries for a password change and submits them through the shared
 * data engine. onCreate inflates the layout and binds the fields. onClick validates the entries
 * and sends the request. onMessage reads the reply, which arrives later as a Message, and either
 * closes the screen or shows the server's message.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnCommonData;

/**
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity {

	@Bind(R.id.close)
	Button close;
	@Bind(R.id.center_menu)
	TextView centerMenu;
	@Bind(R.id.top_layout)
	RelativeLayout topLayout;
	@Bind(R.id.phone_num_iv)
	ImageView phoneNumIv;
	@Bind(R.id.phone_num)
	EditText phoneNum;
	@Bind(R.id.code_iv)
	ImageView codeIv;
	@Bind(R.id.get_code)
	Button getCode;
	@Bind(R.id.code)
	EditText code;
	@Bind(R.id.code_rl)
	RelativeLayout codeRl;
	@Bind(R.id.psw_iv)
	ImageView pswIv;
	@Bind(R.id.psw)
	EditText psw;
	@Bind(R.id.psw_again_iv)
	ImageView pswAgainIv;
	@Bind(R.id.psw_again)
	EditText pswAgain;
	@Bind(R.id.finish)
	Button finish;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		ButterKnife.bind(this);

	}

	@OnClick({R.id.close, R.id.get_code, R.id.finish})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.close:
				finish();
				break;
			// Checks run in order and stop at the first failure, each showing a toast: first entry
			// empty, new entry empty, repeat entry empty, the two new entries differing, then a
			// new entry shorter than six characters. For example, 12345 typed twice fails only the
			// last check, while 123456 passes.
			case R.id.finish:
				if (TextUtils.isEmpty(phoneNum.getText().toString())) {
					showToast("请输入原有密码");
				} else if (TextUtils.isEmpty(psw.getText().toString())) {
					showToast("请输入新密码");
				} else if (TextUtils.isEmpty(pswAgain.getText().toString())) {
					showToast("请再次输入新密码");
				} else if (!pswAgain.getText().toString().equals(psw.getText().toString())) {
					showToast("两次输入密码不一致");
				} else if (psw.getText().toString().length() < 6) {
					showToast("密码必须大于6位");
				} else {
					// The phoneNum text goes as the first argument and psw as the second. The
					// outcome comes back through onMessage.
					mDataEngineContext.requestChangePwd(phoneNum.getText().toString(),
							psw.getText().toString());
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		switch (msg.what) {
			case 199:
				// A reply counts only when arg1 is 1 and obj is set; anything else gets the
				// no-response toast. A ReturnCommonData whose isIsSuc is false shows the server's
				// message and keeps the screen open.
				if (msg.arg1 == 1 && msg.obj != null) {
					ReturnCommonData result = (ReturnCommonData) msg.obj;
					if (result.isIsSuc()) {
						showToast("修改成功");
						finish();
					} else {
						showToast(result.getMessage());
					}
				} else {
					showToast("服务器无响应");
				}
				break;
			default:
				break;
		}
	}
}
