/*
 * Shows a read-only statement built from the fragment arguments: a description, a user name,
 * optional extra text and a list of attachments. onCreateView copies the bundle values into
 * fields, fills the text views, turns each attachment into an EnclosureData and hands that list to
 * an EnclosureAdapter on the evidence list. The adapter calls back into an anonymous SetImage that
 * loads images with Glide, shows descriptions in disabled edit fields, hides delete icons and
 * plays audio through the single PlayerUtil held by the fragment.
 */
package com.nortetec.lawyer.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.EnclosureData;
import com.nortetec.lawyer.engine.data.LetterInfoDetailData;
import com.nortetec.lawyer.ui.adapter.EnclosureAdapter;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.util.PlayerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：我的陈述
 */
public class UserSpeakFragment extends MyBaseFragment {
    @Bind(R.id.tv_describe)
    TextView tvDescribe;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_additional)
    TextView tvAdditional;
    @Bind(R.id.lv_evidence)
    ChildListView lvEvidence;
    private EnclosureAdapter adapter;
    private List<EnclosureData> dataList = new ArrayList<EnclosureData>();
    private int id;
    private String description;
    private String userName;
    private String additional;
    private List<LetterInfoDetailData.ResultBean.AttachListBean> attach_list = new ArrayList<>();
    private PlayerUtil playerUtil;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_speak_fragment, null);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Arguments are required: without them, bundle is null and this line throws. Missing keys
        // give 0 for id and null for the strings.
        id = bundle.getInt("id");
        description = bundle.getString("description");
        userName = bundle.getString("userName");
        additional = bundle.getString("additional");
        // This replaces the empty list from the field initializer and is null when the key is
        // absent, a case the loop below checks for.
        attach_list = bundle.getParcelableArrayList("attach_list");
        tvDescribe.setText(description);
        tvName.setText(userName);
        // Both null and empty extra text hide the view rather than show a blank line. For example,
        // "" and null both end in GONE.
        if (additional != null) {
            if(!additional.isEmpty()) {
                tvAdditional.setText(additional);
            }else{
                tvAdditional.setVisibility(View.GONE);
            }
        }else {
            tvAdditional.setVisibility(View.GONE);
        }
        // Cleared first so that rebuilding the view does not append the attachments a second time
        // to the same list instance.
        dataList.clear();
        if (attach_list != null) {
            for (int i = 0; i < attach_list.size(); i++) {
                EnclosureData data = new EnclosureData();
                // Attachments are copied in order, one EnclosureData each, so the positions the
                // adapter passes to the callbacks index dataList.
                data.setMedia_type(attach_list.get(i).getMedia_type());
                data.setWebUrl(attach_list.get(i).getMedia_url());
                data.setDescription(attach_list.get(i).getDesc());
                dataList.add(data);
            }
        }
        playerUtil = new PlayerUtil();
        adapter = new EnclosureAdapter(getActivity(), dataList, new EnclosureAdapter.SetImage() {
            @Override
            public void setImage(ImageView ivImg, int position, String type) {
                            // Only type "1" loads an image. Other types leave ivImg as the adapter
                            // set it, and default_pic shows if the URL fails to load.
                            if(type.equals("1")){
                                Glide.with(UserSpeakFragment.this).load(dataList.get(position).getWebUrl()).error(R.drawable.default_pic).into(ivImg);
                            }
            }

            @Override
            public void setEditText(EditText etDescription, int position, String type, ImageView ivDelete) {
                // A null description is shown as empty text. The field is then disabled and the
                // delete icon hidden, so nothing can be edited here.
                if(dataList.get(position).getDescription()==null){
                    etDescription.setText("");
                }else{
                    etDescription.setText(dataList.get(position).getDescription());
                }
                etDescription.setEnabled(false);
                ivDelete.setVisibility(View.GONE);
            }

            @Override
            public void playVoice(String url) {
                // Every clip plays through the same PlayerUtil instance created above.
                playerUtil.playUrl(url,getActivity());
            }

            @Override
            public void setImgDelete(ImageView ivDelete) {
                ivDelete.setVisibility(View.GONE);
            }
        });
        lvEvidence.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
