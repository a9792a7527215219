/*
 * Shows one discussion group's details, loaded for the id passed in the "Id" string extra, and
 * lets the user open the group's sub-screens, enter its chat or replace its logo. onCreate asks
 * mDataEngineContext for the details and shows a progress dialog. The reply arrives in onMessage,
 * which keeps it in mydata and fills the views through upView. Changing the logo starts the system
 * picker. onActivityResult then resolves the file path, writes a scaled copy, uploads the picked
 * file with Ion and, once it has a URL, asks the engine to set that URL as the logo; the engine's
 * answer comes back to onMessage, which shows the new image. The activity stays registered with
 * EventBus for its whole lifetime.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.data.PostFileData;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnGroupDetailsData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.ApplyAuditLawyerEvent;
import com.nortetec.lawyer.ui.adapter.ImGroupMemberImgAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImGroupDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * 业务
	 */
	private RelativeLayout business;
	/**
	 * 项目
	 */
	private RelativeLayout project;
	/**
	 * im
	 */
	private Button imInGroup;
	/**
	 * Rebuilt by each onClick branch for the screen it starts; nothing is carried from one click
	 * to the next.
	 */
	private Intent intent;
	/**
	 * 法律类别
	 */
	private TextView type;
	/**
	 * 小组成员头像
	 */
	private GridView groupMemberImg;
	/**
	 * 小组头像
	 */
	private ImageView logo;
	/**
	 * 小组号
	 */
	private TextView groupNo;

	/**
	 * Set only in initView when the data engine already holds a profile, so it stays null
	 * otherwise.
	 */
	private UserInfoDataBody mUserInfoDataBody;
	/**
	 * 小组名
	 */
	private TextView groupName;
	/**
	 * 小组id
	 */
	private long id;

	/**
	 * returnUrl and thumbUrl are filled from the PostFileData returned by a successful upload.
	 */
	private String returnUrl;
	private String thumbUrl;
	/**
	 * 我的名字
	 */
	private TextView myName;

	/**
	 * Latest group detail reply, kept even when it reports failure; null until the first reply
	 * arrives.
	 */
	private ReturnGroupDetailsData mydata;
	/**
	 * Member list taken from a successful reply and handed to the member grid's adapter.
	 */
	private ArrayList<ReturnGroupDetailsData.GroupDetailsResult.UserListBean> res;
	/**
	 * 上传头像
	 */
	private String upImgUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_im_group_detail);
		// Registered here and unregistered in onDestroy, so the subscriber lives exactly as long
		// as the activity.
		EventBus.getDefault().register(this);
		// Without the "Id" extra no request is sent, no dialog is shown and id stays 0; a
		// non-numeric extra makes Long.valueOf throw NumberFormatException.
		if (getIntent().getStringExtra("Id") != null) {
			id = Long.valueOf(getIntent().getStringExtra("Id"));
			mDataEngineContext.requestGroupDetail(id, true);
			showProgressDialog("");
		}
		initView();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * When the audit upload event reports success, sets the cached profile's ACLawyerState to 1
	 * and passes the changed profile back to the data engine; no view is touched.
	 */
	@Subscribe
	public void onEvent(ApplyAuditLawyerEvent event) {
		if (event.isUploadSuccess()) {
			mUserInfoDataBody.setACLawyerState(1);
			mDataEngineContext.updateUserInfoDataBody(mUserInfoDataBody);
		}
	}

	private void initView() {
		imInGroup = (Button) findViewById(R.id.im_in_group);
		imInGroup.setOnClickListener(this);
		findViewById(R.id.close).setOnClickListener(this);
		groupName = (TextView) findViewById(R.id.group_name);
		logo = (ImageView) findViewById(R.id.logo);
		findViewById(R.id.notice).setOnClickListener(this);
		project = (RelativeLayout) findViewById(R.id.project);
		project.setOnClickListener(this);
		business = (RelativeLayout) findViewById(R.id.business);
		business.setOnClickListener(this);
		type = (TextView) findViewById(R.id.type);
		groupMemberImg = (GridView) findViewById(R.id.group_member_img);
		findViewById(R.id.up_logo).setOnClickListener(this);
		groupNo = (TextView) findViewById(R.id.group_no);
		myName = (TextView) findViewById(R.id.myname);
		// The user's real name is shown only when the engine already has a profile.
		if (mDataEngineContext.getUserInfoDataBody() != null) {
			mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
			myName.setText(mUserInfoDataBody.getTrueName());
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.business:
			intent = new Intent(this, ImBusinessActivity.class);
			// Sub-screens get the same "Id" string this activity was started with, not the id from
			// the reply.
			intent.putExtra("Id", getIntent().getStringExtra("Id"));
			startActivity(intent);
			break;
		case R.id.close:
			finish();
			break;
		case R.id.im_in_group:
			// Does nothing until a reply with a result has arrived. The chat screen gets group_id
			// as "userId", the numeric id as a string, and both feature flags as "true"/"false"
			// strings, the same extras ImGroupListActivity sends. This screen then closes.
			if (mydata != null && mydata.getResult()!=null){
				intent = new Intent(this, ImGroupChatActivity.class);
				intent.putExtra("userId", mydata.getResult().getGroup_id());
				intent.putExtra("Id", String.valueOf(mydata.getResult().getId()));
				intent.putExtra("GroupName", mydata.getResult().getName());
				intent.putExtra("open_blog_fun", String.valueOf(mydata.getResult().isOpen_blog_fun()));
				intent.putExtra("open_business_fun", String.valueOf(mydata.getResult().isOpen_business_fun()));
				startActivity(intent);
				finish();
			}
			break;
		case R.id.notice:
			intent = new Intent(this, ImGroupNoticeListActivity.class);
			intent.putExtra("Id", getIntent().getStringExtra("Id"));
			startActivity(intent);
			break;
		case R.id.project:
			intent = new Intent(this, IMGroupBlogListActivity.class);
			intent.putExtra("Id", getIntent().getStringExtra("Id"));
			startActivity(intent);
			break;
		case R.id.up_logo:
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			// Request code 0 is the only one onActivityResult handles.
			startActivityForResult(intent, 0);
			break;
		}
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 153:// 群详情
			// Hides the dialog shown in onCreate whether or not the reply carries data.
			hideProgressDialog();
			if (msg.obj != null) {
				mydata = (ReturnGroupDetailsData) msg.obj;
				if (mydata.isSuc()) {
					// Members and views are refreshed only for a successful reply; a failed one
					// shows its message instead.
					res = mydata.getResult().getUser_list();
					upView();
				} else {
					showToast(mydata.getMessage());
				}
			} else {
				showToast("获取数据失败，请稍后重试");
			}
			break;
		case 156:// 更新群头像

			if (msg.obj != null) {
				ReturnCommonData logoData = (ReturnCommonData) msg.obj;
				// A toast and a new image appear only when the flag is set and the result string
				// is exactly "true"; any other answer changes nothing.
				if (logoData.isIsSuc()
						&& logoData.getResult().equals("true")) {

					showToast("头像上传成功");
					// upImgUrl was stored by the upload callback just before it asked the engine
					// to update the logo.
					Glide.with(this).load(upImgUrl)
							.centerCrop()
							.error(R.drawable.ls_icon_25).crossFade().into(logo);
				}
			} else {
				showToast("获取数据失败，请稍后重试");
			}
			break;
		}
	}

	/**
	 * Fills every detail view from mydata; it expects mydata.getResult() to be non-null.
	 */
	private void upView() {
		type.setText(mydata.getResult().getLaw_type());
		groupNo.setText(mydata.getResult().getGroup_no() + "");
		groupName.setText(mydata.getResult().getName());
		Glide.with(this).load(mydata.getResult().getLogo())
				.centerCrop()
				.error(R.drawable.ls_icon_25).crossFade().into(logo);
		ImGroupMemberImgAdapter myAdapter = new ImGroupMemberImgAdapter(this,
				res);
		groupMemberImg.setAdapter(myAdapter);
		// Both branches set visibility explicitly, so a later reply can show rows that an earlier
		// reply hid.
		if (!mydata.getResult().isOpen_blog_fun()) {
			project.setVisibility(View.GONE);
		} else {
			project.setVisibility(View.VISIBLE);
		}
		if (!mydata.getResult().isOpen_business_fun()) {
			business.setVisibility(View.GONE);
		} else {
			business.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 0) {
			if (data != null) {
				// Maps the picked content URI to a file path through the MediaStore DATA column; a
				// null path ends the handling.
				Uri originalUri = data.getData();
				String[] proj = {MediaStore.Images.Media.DATA};
				Cursor cursor = getContentResolver().query(originalUri, proj, null, null,
						null);
				// 按我个人理解 这个是获得用户选择的图片的索引值
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				// 将光标移至开头 ，这个很重要，不小心很容易引起越界
				cursor.moveToFirst();
				// 最后根据索引值获取图片路径
				String path = cursor.getString(column_index);
				cursor.close();
				if (path == null) {
					return;
				}
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(path);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
					return;
				}
				Bitmap bitmap = BitmapFactory.decodeStream(fis);
				// A copy of at most 100x100 pixels is written to avatar.jpg under the app's avatar
				// directory.
				String file = Common.getBasePath() + Common.AVATAR_DIR
						+ "avatar.jpg";
				if (bitmap != null) {
					saveScaledImageFile(bitmap, new File(file), 100, 100);
				}
				if (!TextUtils.isEmpty(path)) {
					showProgressDialog(getString(R.string.image_uploading), false);
					// The multipart field imgFile carries the picked file at path; the reply is
					// parsed as PostFileData.
					Ion.with(this)
							.load(Common.LOCAL_IMAGE_HOST + "/services/app_upload_image.ashx")
							.setMultipartFile("imgFile", new File(path))
							.as(PostFileData.class)
							.setCallback(new FutureCallback() {
								@Override
								public void onCompleted(Exception error, Object result) {
									// A non-empty media URL is stored and sent to the engine as
									// the new logo for id, and the image changes only after the
									// engine replies. On every other outcome a toast is shown. The
									// dialog is hidden at the end of every path.
									if (error == null && result != null && result instanceof PostFileData) {
										String url = ((PostFileData) result).getMediaUrl();

										if (!TextUtils.isEmpty(url)) {
											returnUrl = url;
											thumbUrl = ((PostFileData) result).getThumbUrl();
											upImgUrl = returnUrl;
											mDataEngineContext.requestUpGroupLogo(id, upImgUrl);
										} else {
											hideProgressDialog();
											showToast("网络超时");
										}
									} else {
										hideProgressDialog();
										showToast("服务器无响应");
									}
									hideProgressDialog();
								}
							});
				}
				// Ion reads the file itself from the File object, so the stream opened for
				// decoding can be closed once the upload has started.
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Clamps each side on its own to the smaller of the requested and original size, so the aspect
	 * ratio can change: 400x300 becomes 100x100 and 80x300 becomes 80x100. Any existing file is
	 * deleted first. IO errors and OutOfMemoryError are caught and printed, and the method returns
	 * the scaled bitmap, or null if scaling failed.
	 */
	private Bitmap saveScaledImageFile(Bitmap bmp, File f, int outWidth,
                                       int outHeight) {
		int origWidth = bmp.getWidth();
		int origHeight = bmp.getHeight();

		int tWidth = Math.min(outWidth, origWidth);
		int tHeight = Math.min(outHeight, origHeight);
		Bitmap bmpErr = null;
		if (f.exists() && f.isFile()) {
			f.delete();
		}
		try {
			bmpErr = Bitmap.createScaledBitmap(bmp, tWidth, tHeight, false);
			FileOutputStream fos = new FileOutputStream(f);
			bmpErr.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			try {
				fos.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();

		}
		return bmpErr;
	}

}
