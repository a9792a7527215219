/*
 * Shows one IM group's details and lets the user change the group logo. When the intent carries an
 * "Id", onCreate requests the group detail and shows a progress dialog. The reply with code 153
 * fills the header views, member avatars and feature rows through upView. The logo flow picks an
 * image, which returns under request code 0. It resolves the file path through MediaStore, writes
 * a scaled copy to the avatar directory and uploads the original file with Ion. It then calls
 * requestUpGroupLogo with the returned URL. The reply with code 156 shows that URL in the logo
 * view. The group "Id" string is forwarded unchanged to the notice, blog and business screens.
 */
package com.nortetec.lawyer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class NewImGroupDetailActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private ArrayList<ReturnGroupDetailsData.GroupDetailsResult.UserListBean> res;
    private Intent intent;
    private TextView groupName;
    private ImageView logo;
    private TextView type;
    private TextView userCount;
    private TextView groupNo;
    private ReturnGroupDetailsData mydata;
    private TextView myName;
    private long id;
    private Button imInGroup;
    private UserInfoDataBody mUserInfoDataBody;
    private RelativeLayout project;
    private RelativeLayout business;
    /**
     * Set only by the upload callback; upImgUrl is the URL sent to the server and later loaded
     * into the logo.
     */
    private String returnUrl;
    private String thumbUrl;
    private String upImgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_im_group_detail);
        EventBus.getDefault().register(this);
        // Without an "Id" extra no request is made, no progress dialog appears and id stays 0.
        if (null != getIntent().getStringExtra("Id")) {
            id = Long.valueOf(getIntent().getStringExtra("Id"));
            this.mDataEngineContext.requestGroupDetail(id, true);
            showProgressDialog("");
        }
        initView();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(ApplyAuditLawyerEvent event) {
        // On a successful upload, sets the user's ACLawyerState to 1 and writes the record back
        // through the data engine.
        if (event.isUploadSuccess()) {
            mUserInfoDataBody.setACLawyerState(1);
            mDataEngineContext.updateUserInfoDataBody(mUserInfoDataBody);
        }
    }

    private void initView() {
        findViewById(R.id.close).setOnClickListener(this);
        this.groupName = (TextView) findViewById(R.id.group_name);
        this.logo = (ImageView) findViewById(R.id.logo);
        findViewById(R.id.notice).setOnClickListener(this);
        this.project = (RelativeLayout) findViewById(R.id.project);
        this.project.setOnClickListener(this);
        this.business = (RelativeLayout) findViewById(R.id.business);
        this.business.setOnClickListener(this);
        this.type = (TextView) findViewById(R.id.type);
        findViewById(R.id.lin1).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        findViewById(R.id.lin2).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.userCount = (TextView) findViewById(R.id.user_count);
        findViewById(R.id.up_logo).setOnClickListener(this);
        this.groupNo = (TextView) findViewById(R.id.group_no);
        this.myName = (TextView) findViewById(R.id.myname);
        // The user record is cached only if someone is logged in at creation time.
        if (null != this.mDataEngineContext.getUserInfoDataBody()) {
            this.mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
            this.myName.setText(mUserInfoDataBody.getTrueName());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.up_logo:
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, 0);
                break;
            case R.id.notice:
                intent = new Intent(this, ImGroupNoticeListActivity.class);
                // Passes the original "Id" string, not the parsed long.
                intent.putExtra("Id", getIntent().getStringExtra("Id"));
                startActivity(intent);
                break;
            case R.id.project:
                intent = new Intent(this, IMGroupBlogListActivity.class);
                intent.putExtra("Id", getIntent().getStringExtra("Id"));
                startActivity(intent);
                break;
            case R.id.business:
                intent = new Intent(this, ImBusinessActivity.class);
                intent.putExtra("Id", getIntent().getStringExtra("Id"));
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 153:
                try {
                    // Hides the dialog first, so it closes even if parsing below throws; any
                    // exception is only logged.
                    hideProgressDialog();
                    if (null != msg) {
                        mydata = (ReturnGroupDetailsData) msg.obj;
                        if (mydata.isSuc()) {
                            // The member list is kept in a field so upView can hand it to the
                            // adapter.
                            res = mydata.getResult().getUser_list();
                            upView();
                        } else {
                            showToast(mydata.getMessage());
                        }
                    } else {
                        showToast("获取数据失败，请稍后重试");
                    }
                } catch (Exception e) {
                    Log.i("----->", e.toString());
                }
                break;
            case 156:
                if (null != msg) {
                    ReturnCommonData result = (ReturnCommonData) msg.obj;
                    // Success needs both the success flag and a result of "true"; a failed reply
                    // shows nothing.
                    if (result.isIsSuc() && result.getResult().equals("true")) {
                        showToast("头像上传成功");
                        // upImgUrl was set in the upload callback just before the logo request, so
                        // it holds the newly uploaded image.
                        Glide.with(this)
                                .load(upImgUrl)
                                .centerCrop()
                                .error(R.drawable.new_icon_65)
                                .crossFade()
                                .into(logo);
                    }
                } else {
                    showToast("获取数据失败，请稍后重试");
                }
                break;
        }
    }

    private void upView() {
        this.type.setVisibility(View.VISIBLE);
        this.type.setText(mydata.getResult().getLaw_type());
        // Concatenating with "" turns the numeric group number and user count into text for
        // setText.
        this.groupNo.setText("" + mydata.getResult().getGroup_no());
        this.groupName.setText(mydata.getResult().getName());
        this.userCount.setText("" + mydata.getResult().getUser_count());

        Glide.with(this)
                .load(mydata.getResult().getLogo())
                .centerCrop()
                .error(R.drawable.ls_icon_25)
                .crossFade()
                .into(logo);
        // A new adapter and layout manager are built on each upView call, replacing any earlier
        // list.
        mRecyclerView = (RecyclerView) findViewById(R.id.id_recyclerview_horizontal);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        GalleryAdapter mAdapter = new GalleryAdapter(this, res);
        mRecyclerView.setAdapter(mAdapter);
        // The project and business rows are shown only when the group enables the blog and
        // business features.
        if (!mydata.getResult().isOpen_blog_fun()) {
            this.project.setVisibility(View.GONE);
        } else {
            this.project.setVisibility(View.VISIBLE);
        }

        if (!mydata.getResult().isOpen_business_fun()) {
            this.business.setVisibility(View.GONE);
        } else {
            this.business.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds one avatar image per member. It keeps the list reference it receives and does not copy
     * it.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private ArrayList<ReturnGroupDetailsData.GroupDetailsResult.UserListBean> res;

        public GalleryAdapter(Context context, ArrayList<ReturnGroupDetailsData.GroupDetailsResult.UserListBean> datats) {
            mInflater = LayoutInflater.from(context);
            res = datats;
        }

        @Override
        public int getItemCount() {
            return res.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = mInflater.inflate(R.layout.group_member_img_adapter,
                    viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);

            // The image view is looked up once when the holder is created, so binding only loads a
            // URL into it.
            viewHolder.mImg = (ImageView) view.findViewById(R.id.group_member_img);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {
            String imgUrl = res.get(i).getAvatar();
            // A failed or empty avatar URL shows the zx_icon_8 drawable.
            Glide.with(NewImGroupDetailActivity.this)
                    .load(imgUrl)
                    .centerCrop()
                    .error(R.drawable.zx_icon_8)
                    .crossFade()
                    .into(viewHolder.mImg);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mImg;

            public ViewHolder(View arg0) {
                super(arg0);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (null != data) {
                        Uri uri2 = data.getData();
                        // Queries the DATA column to turn the returned content URI into a
                        // file-system path.
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor actualimagecursor2 = getContentResolver().query(uri2, proj, null, null, null);
                        int actual_image_column_index2 = actualimagecursor2
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        // Reads the first row only, since a single picked image is expected.
                        actualimagecursor2.moveToFirst();
                        String img_path2 = actualimagecursor2
                                .getString(actual_image_column_index2);
                        actualimagecursor2.close();
                        FileInputStream fis = null;
                        try {
                            if (null != img_path2) {
                                fis = new FileInputStream(img_path2);
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // The decoded bitmap is used only for the scaled local copy below.
                        Bitmap bitmap = BitmapFactory.decodeStream(fis);
                        // The copy always goes to the same avatar.jpg, replacing the previous one.
                        String filePath = Common.getBasePath() + Common.AVATAR_DIR + "avatar.jpg";
                        if (null != bitmap) {
                            // Asks for 100x100; saveScaledImageFile caps each side at the source
                            // size.
                            saveScaledImageFile(bitmap, new File(filePath), 100, 100);
                        }
                        // The upload sends the original file at img_path2, not the scaled copy.
                        if (!TextUtils.isEmpty(img_path2)) {
                            showProgressDialog(getString(R.string.image_uploading), false);
                            Ion.with(this)
                                    .load(Common.LOCAL_IMAGE_HOST + "/services/app_upload_image.ashx")
                                    .setMultipartFile("imgFile", new File(img_path2))
                                    .as(PostFileData.class)
                                    .setCallback(new FutureCallback() {
                                        @Override
                                        public void onCompleted(Exception exception, Object result) {
                                            // Continues only when there is no exception and the
                                            // result is a PostFileData.
                                            if ((exception == null) && (result != null) && (result instanceof PostFileData)) {
                                                String url = ((PostFileData) result).getMediaUrl();
                                                if (!TextUtils.isEmpty(url)) {
                                                    returnUrl = url;
                                                    thumbUrl = ((PostFileData) result).getThumbUrl();
                                                    upImgUrl = returnUrl;
                                                    // Uses the id parsed in onCreate; the server's reply
                                                    // arrives in onMessage as code 156.
                                                    mDataEngineContext.requestUpGroupLogo(id,upImgUrl);
                                                } else {
                                                    hideProgressDialog();
                                                    showToast("网络超时");
                                                }
                                            } else {
                                                hideProgressDialog();
                                                showToast("服务器无响应");
                                            }
                                            // Runs after each branch, so the dialog also closes
                                            // once the logo request has been sent.
                                            hideProgressDialog();
                                        }
                                    });
                        }

                        // Closing here is fine for the upload, because Ion reads the File and not
                        // this stream.
                        try {
                            if (null != fis) {
                                fis.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

    }

    /**
     * Scales bmp to nw by nh, never larger than the source on either side, and writes it to f as a
     * JPEG at quality 100. For example, 640x480 gives 100x100, and 80x300 gives 80x100. The aspect
     * ratio is not kept. Any existing file at f is deleted first. I/O and out-of-memory errors are
     * printed, not thrown. It returns the scaled bitmap, or null if scaling failed.
     */
    private Bitmap saveScaledImageFile(Bitmap bmp, File f, int nw, int nh) {
        int orgW = bmp.getWidth();
        int orgH = bmp.getHeight();
        int outW = Math.min(nw, orgW);
        int outH = Math.min(nh, orgH);
        Bitmap rst = null;
        if (f.exists() && f.isFile()) {
            f.delete();
        }
        try {
            // With filter false, scaling does no bilinear filtering, so pixels are sampled
            // directly.
            rst = Bitmap.createScaledBitmap(bmp, outW, outH, false);
            FileOutputStream fileOut = new FileOutputStream(f);
            rst.compress(Bitmap.CompressFormat.JPEG, 100, fileOut);
            try {
                fileOut.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            fileOut.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return rst;
    }

}
