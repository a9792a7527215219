/*
 * Lets the user write a blog entry for one group and publish it, with an optional picture.
 * onCreate reads the group id and keeps it in a one-item list. Tapping the cover opens the system
 * image picker, and onActivityResult turns the picked item into a file path, writes a small copy
 * of it and uploads the original with Ion. A good upload stores the returned URL in upImgUrl and
 * previews it. Publishing checks the title and body, then passes them with upImgUrl and the id
 * list to the data engine, whose reply comes to onMessage as code 152.
 */
package com.nortetec.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.data.PostFileData;
import com.nortetec.lawyer.engine.data.ReturnCommonData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 新建博客
 *
 */
public class NewImBuildBlogActivity extends BaseActivity implements View.OnClickListener ,IEditAndPicHelper {

	private EditText titleEdt;	//标题
	private EditText contentEdt;	//内容
	private ImageView coverImg;		//封面
	private Intent intent;
	private Context mContext;
	private String returnUrl;			//返回图片路径
	private String thumbUrl;			//返回缩略图路径
	/**
	 * URL sent with the publish request; it stays null, and is sent as null, until an upload
	 * callback gets a non-empty media URL.
	 */
	private String upImgUrl;
	private ImageView showImg;			//显示图片
	private long id;
	/**
	 * Holds only the id parsed in onCreate, because the publish request takes a list of ids.
	 */
	private List<Long> arrayID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_im_build_blog);
		mContext = this;
		// Needs an "Id" extra holding a decimal string, e.g. "42" becomes 42L; a missing or
		// non-numeric value throws here.
		id = Long.valueOf(getIntent().getExtras().getString("Id"));
		arrayID = new ArrayList<Long>();
		arrayID.add(id);

		initView();
	}

	private void initView() {
		showImg = (ImageView) findViewById(R.id.show_img);
		findViewById(R.id.close).setOnClickListener(this);
		coverImg = (ImageView) findViewById(R.id.cover_img);
		coverImg.setOnClickListener(this);
		findViewById(R.id.publish).setOnClickListener(this);
		titleEdt = (EditText) findViewById(R.id.title_edt);
		contentEdt = (EditText) findViewById(R.id.content_edt);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.close:
				this.finish();
				break;
			case R.id.cover_img:
				//图片选择
				intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, 0);
				break;
			case R.id.publish:
				// Trimming makes a title of only spaces count as empty.
				String titleget = titleEdt.getText().toString().trim();
				String contentget = contentEdt.getText().toString().trim();
				//判断发布是否有效
				if (TextUtils.isEmpty(titleget)) {
					showToast("标题不能为空");
				} else if (TextUtils.isEmpty(contentget)) {
					showToast("正文不能为空");
				} else {
					//发布信息
					mDataEngineContext.requestBuildBlog(titleget, contentget, upImgUrl, arrayID);
				}
				break;
		}
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
			// Success needs both isIsSuc() true and the result string "true"; anything else shows
			// the server's own message and keeps the screen open.
			case 152:
				if (msg.obj != null) {
					ReturnCommonData res = (ReturnCommonData) msg.obj;
					if (!res.isIsSuc() || !res.getResult().equals("true")) {
						showToast(res.getMessage());
						return;
					}
					showToast("原创专题创建成功");
					finish();//创建完成必须返回上一层
				} else {
					showToast("网络请求出错");
				}
				break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 0 && data != null) {
			Uri originalUri = data.getData();
			String[] proj = {MediaStore.Images.Media.DATA};
			// Reads the file path from the DATA column of the first row for the picked URI.
			Cursor cursor = managedQuery(originalUri, proj, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			String path = cursor.getString(column_index);
			// Below API level 14 the cursor is closed here; otherwise it is left to the activity
			// that manages it.
			if (Build.VERSION.SDK_INT < 14) {
				cursor.close();
			}
			if (path == null) {
				return;
			}
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(path);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
			}
			// The full image is decoded only to write the scaled copy below; the upload sends the
			// original file.
			Bitmap bitmap = BitmapFactory.decodeStream(fis);
			String file = Common.getBasePath() + Common.AVATAR_DIR + "avatar.jpg";
			if (bitmap != null) {
				// Writes at most a 100x100 JPEG to avatar.jpg under the app's base path; the
				// returned bitmap is not used.
				saveScaledImageFile(bitmap, new File(file), 100, 100);
			}
			if (!TextUtils.isEmpty(path)) {
				showProgressDialog(getString(R.string.image_uploading), false);
				// Posts the original file as multipart field "imgFile"; the callback runs later
				// and fills returnUrl, thumbUrl and upImgUrl.
				Ion.with(this)
						.load(Common.LOCAL_IMAGE_HOST + "/services/app_upload_image.ashx")
						.setMultipartFile("imgFile", new File(path))
						.as(PostFileData.class)
						.setCallback(new FutureCallback() {
							@Override
							public void onCompleted(Exception e, Object result) {

								// A result counts only with no exception and a PostFileData
								// object; an empty media URL goes to the timeout branch.
								if (e == null && result != null && result instanceof PostFileData) {
									String url = ((PostFileData) result).getMediaUrl();
									if (!TextUtils.isEmpty(url)) {
										returnUrl = url;
										thumbUrl = ((PostFileData) result).getThumbUrl();
										upImgUrl = returnUrl;
										showImg.setVisibility(View.VISIBLE);
										Glide.with(mContext)
												.load(upImgUrl)
												.centerCrop()
												.error(R.drawable.ls_icon_25)
												.crossFade()
												.into(showImg);
									} else {
										hideProgressDialog();
										showToast("网络超时");
									}
								} else {
									hideProgressDialog();
									showToast("服务器无响应");
								}
								 // The progress dialog is hidden on every path, including success,
								 // where no other branch hides it.
								 hideProgressDialog();
							}
						});

			}
			// The stream is closed as soon as the upload starts, not when it ends, since Ion reads
			// from new File(path) and not from fis.
			try {
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each side is capped on its own at min(target, original), so 400x300 becomes 100x100 and
	 * 80x300 becomes 80x100; the aspect ratio is not kept. Any old file is deleted first, errors
	 * are only printed, and the result may be null.
	 */
	private Bitmap saveScaledImageFile(Bitmap bmp, File f, int outWidth, int outHeight) {
		int origWidth = bmp.getWidth();
		int origHeight = bmp.getHeight();
		int scaledWidth = Math.min(outWidth, origWidth);
		int scaledHeight = Math.min(outHeight, origHeight);
		Bitmap outBitmap = null;
		if (f.exists() && f.isFile()) {
			f.delete();
		}
		try {
			outBitmap = Bitmap.createScaledBitmap(bmp, scaledWidth, scaledHeight, false);
			FileOutputStream fos = new FileOutputStream(f);
			outBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			try {
				fos.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return outBitmap;
	}
}
