/*
 * Shows one item's description, user name and attached evidence, read from the launching intent,
 * as a read-only screen. Each parcelable attachment is copied into an EnclosureData row for
 * EnclosureAdapter. The adapter callbacks load image rows through Glide, hide every delete control
 * and lock every description field, and they play voice through one shared PlayerUtil. The
 * write-letter button opens LetterDetailsActivity with the same extras. The screen is registered
 * on EventBus from onCreate to onDestroy and closes itself when a completed CompleteEvent arrives.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.EnclosureData;
import com.nortetec.lawyer.engine.data.LetterInfoDetailData;
import com.nortetec.lawyer.engine.eventbus.CompleteEvent;
import com.nortetec.lawyer.ui.adapter.EnclosureAdapter;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.util.PlayerUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ControversyActivity extends BaseActivity {

    @Bind(R.id.close)
    Button close;
    @Bind(R.id.center_menu)
    TextView centerMenu;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.lv_evidence)
    ChildListView lvEvidence;
    @Bind(R.id.btn_write_letter)
    Button btnWriteLetter;
    @Bind(R.id.tv_description)
    TextView tvDescription;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_location)
    TextView tvLocation;

    /**
     * These intent values are kept only so the write-letter button can pass them on unchanged.
     */
    private String description;
    private String userName;
    private EnclosureAdapter adapter;
    private List<EnclosureData> dataList = new ArrayList<>();
    private String additional;
    private int id;

    private List<LetterInfoDetailData.ResultBean.AttachListBean> attach_list = new ArrayList<>();
    private PlayerUtil playerUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_controversy);
        ButterKnife.bind(this);
        description = getIntent().getStringExtra("description");
        userName = getIntent().getStringExtra("userName");
        additional = getIntent().getStringExtra("additional");
        id = getIntent().getIntExtra("id", 0);
        // Null when the extra is absent. The loop is then skipped and the evidence list stays
        // empty.
        attach_list = getIntent().getParcelableArrayListExtra("attach_list");
        if (attach_list != null) {
            // Copies each attachment's media type, URL and description into a row, keeping the
            // order of the parcelable list.
            for (int i = 0; i < attach_list.size(); i++) {
                EnclosureData data = new EnclosureData();
                data.setMedia_type(attach_list.get(i).getMedia_type());
                data.setWebUrl(attach_list.get(i).getMedia_url());
                data.setDescription(attach_list.get(i).getDesc());
                dataList.add(data);
            }
        }
        tvUserName.setText(userName);
        // The two leading spaces indent the first line of the description.
        tvDescription.setText("  " + description);
        playerUtil = new PlayerUtil();
        adapter = new EnclosureAdapter(ControversyActivity.this, dataList, new EnclosureAdapter.SetImage() {
            @Override
            public void setImage(ImageView ivImg, int position, String type) {
                // Only rows whose type is "1" get an image loaded; default_pic replaces any image
                // that fails to load.
                if (type.equals("1")) {
                    Glide.with(ControversyActivity.this).load(dataList.get(position).getWebUrl())
                            .error(R.drawable.default_pic).into(ivImg);
                }
            }

            @Override
            public void setEditText(EditText etDescription, int position, String type, ImageView ivDelete) {
                // A null description is shown as an empty field instead of being passed to
                // setText.
                if (dataList.get(position).getDescription() == null) {
                    etDescription.setText("");
                } else {
                    etDescription.setText(dataList.get(position).getDescription());
                }
                etDescription.setEnabled(false);//信息不可编辑
                ivDelete.setVisibility(View.GONE);//删除按钮不显示
            }

            @Override
            public void playVoice(String url) {
                // Every voice row plays through the single playerUtil created above.
                playerUtil.playUrl(url, ControversyActivity.this);//播放语音
            }

            @Override
            public void setImgDelete(ImageView ivDelete) {
                ivDelete.setVisibility(View.GONE);
            }
        });
        lvEvidence.setAdapter(adapter);
        // Registered only after the views are ready; onDestroy unregisters, so events reach this
        // screen only while it exists.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.btn_write_letter, R.id.close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_write_letter:
                Intent intent = new Intent();
                intent.setClass(ControversyActivity.this, LetterDetailsActivity.class);
                intent.putExtra("description", description);
                intent.putExtra("userName", userName);
                intent.putExtra("id", id);
                // The same attachment list that was received is sent on, so the next screen gets
                // the original parcelable items rather than the converted rows.
                intent.putParcelableArrayListExtra("attach_list", (ArrayList) attach_list);
                intent.putExtra("additional", additional);
                startActivity(intent);
                break;
            case R.id.close:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(CompleteEvent event) {
        // Any completed CompleteEvent closes this screen, whichever screen posted it.
        if (event.isCompelete()) {
            finish();
        }
    }
}
