/*
 * Shows the lawyer who accepted an order while the user waits for an answer. onCreateView reads
 * the lawyer info, order type and order id from the fragment arguments, picks a prompt by order
 * type, and fills in the avatar, name, city and experience, company and up to three specialties.
 * orderType and orderId are set there and read later by onViewClicked, which parses the id and
 * opens the detail screen that matches the order type.
 */
package com.nortetec.lawyer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.DocAskDetailActivity;
import com.nortetec.lawyer.activity.NewAskDetailActivity;
import com.nortetec.lawyer.activity.PhoneAskDetailActivity;
import com.nortetec.lawyer.engine.data.FirstReplyInfoBean;
import com.nortetec.lawyer.util.GlideRoundTransform;

/**
 * 类说明：等待回答
 */
public class WaitAnswearFragment extends MyBaseFragment {

    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_lawyer_name)
    TextView tvLawyerName;
    @Bind(R.id.tv_location_and_exp)
    TextView tvLocationAndExp;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_first_profession)
    TextView tvFirstProfession;
    @Bind(R.id.tv_second_profession)
    TextView tvSecondProfession;
    @Bind(R.id.tv_third_profession)
    TextView tvThirdProfession;
    @Bind(R.id.btn_order_detail)
    Button btnOrderDetail;
    @Bind(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @Bind(R.id.tv_prompt)
    TextView tvPrompt;
    private FirstReplyInfoBean.LawyerInfoBean lawyerInfoData;
    private int orderType;
    private String orderId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wait_answear, null);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // lawyer_info must be present; if it is null, the getAvatar call below throws.
        lawyerInfoData = (FirstReplyInfoBean.LawyerInfoBean) bundle.getSerializable("lawyer_info");
        orderType = bundle.getInt("orderType");
        // Any type other than 0 gets the phone prompt, including 2, which onViewClicked sends to
        // DocAskDetailActivity.
        if(orderType==0){//0图文
            tvPrompt.setText("律师已接单，请耐心等待");
        }else{//1电话
            tvPrompt.setText("律师已接单，请保持电话畅通");
        }
        orderId = bundle.getString("order_id");
        // Passes 3 to GlideRoundTransform and falls back to new_lscz_icon26 if the avatar fails to
        // load.
        Glide.with(this).load(lawyerInfoData.getAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(getActivity(), 3)).into(ivAvatar);
        tvLawyerName.setText(lawyerInfoData.getLawyer_name());
        // For example, city "X" with 5 years gives "X|5年". A null city prints as "null" through
        // string concatenation.
        tvLocationAndExp.setText(lawyerInfoData.getCity_name() + "|" + lawyerInfoData.getExperience_years()+"年");
        tvCompany.setText(lawyerInfoData.getCompany_name());
        showPro(tvFirstProfession, lawyerInfoData.getFirst_profession());
        showPro(tvSecondProfession, lawyerInfoData.getSecond_profession());
        showPro(tvThirdProfession, lawyerInfoData.getProfession3());

        return view;
    }

    /**
     * Hides the view for null or empty text and otherwise sets the text. It never sets VISIBLE, so
     * a shown view keeps its layout visibility.
     */
    private void showPro(TextView textView, String profession) {
        if (TextUtils.isEmpty(profession)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(profession);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_order_detail)
    public void onViewClicked() {
        Intent intent = null;
        // order_id must be a decimal long. A null, non-numeric or out-of-range value throws
        // NumberFormatException. Receivers read "id" as a long extra.
        long id = Long.parseLong(orderId);
        // orderType must be 0, 1 or 2; any other value leaves intent null, and putExtra below then
        // throws NullPointerException.
        if (orderType == 0) {
            intent = new Intent(getActivity(), NewAskDetailActivity.class);
        } else if (orderType == 1) {
            intent = new Intent(getActivity(), PhoneAskDetailActivity.class);
        } else if (orderType == 2) {
            intent = new Intent(getActivity(), DocAskDetailActivity.class);
        }
        intent.putExtra("id", id);
        startActivity(intent);
    }
}
