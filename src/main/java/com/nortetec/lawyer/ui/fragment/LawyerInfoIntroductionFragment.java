/*
 * Fills the lawyer's introduction page from the data that onAttach reads from the host activity.
 * onCreateView looks up the views in initView, then writes values in setData, so the lookups must
 * come first. Up to three specialty tags are shown, each hidden when its value is empty. The
 * license image is loaded only when the data marks it public, and the prompt text is shown
 * otherwise.
 */
package com.nortetec.lawyer.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.NewLawyerInfoDetailActivity;
import com.nortetec.lawyer.engine.data.LawyerInfoData;
import com.nortetec.lawyer.util.MyLocationUtils;

/**
 * 用来显示律师自我介绍的fragment所在
 */
public class LawyerInfoIntroductionFragment extends Fragment {

    /**
     * Lawyer data from the host activity. It is set in onAttach, before onCreateView reads it.
     */
    private LawyerInfoData result;
    private View view;
    private TextView tvCompanyName;//所在机构名称
    private TextView tvCityCode;//机构所在市
    private TextView tvExperience;//从业年限
    private LinearLayout llTag;
    private TextView tvTagOne;
    private TextView tvTagTwo;
    private TextView tvTagThree;
    private TextView tvDescription;//个人简介
    private ImageView ivLicense;//律师执照
    private TextView tvPrompt;//提示

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lawyer_info_introduction, container, false);
        initView();
        setData();
        return view;
    }


    /**
     * Specialty names read in setData. The third comes from getProfession3, unlike the first two.
     */
    private String firstProfession;
    private String secondProfession;
    private String thirdProfession;

    private void setData() {

        tvCompanyName.setText(result.getResult().getCompany_name());
        // The stored city code is turned into a city name through MyLocationUtils.
        tvCityCode.setText(MyLocationUtils.getCityNameByCode(getActivity(), result.getResult().getCity_code()));
        // The year count is wrapped in fixed text: 5 gives "执业年限5年".
        tvExperience.setText("执业年限" + result.getResult().getExperience_years() + "年");
        firstProfession = result.getResult().getFirst_profession();
        secondProfession = result.getResult().getSecond_profession();
        thirdProfession = result.getResult().getProfession3();
        // TextUtils.isEmpty is true for both null and "", so either hides the tag. Each tag is
        // hidden on its own, so only the second can remain visible.
        if (!TextUtils.isEmpty(firstProfession)) {
            tvTagOne.setText(firstProfession);
        } else {
            tvTagOne.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(secondProfession)) {
            tvTagTwo.setText(secondProfession);
        } else {
            tvTagTwo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(thirdProfession)) {
            tvTagThree.setText(thirdProfession);
        } else {
            tvTagThree.setVisibility(View.GONE);
        }

        // The description is rendered as HTML through Html.fromHtml. When it is null, the layout's
        // default text stays.
        if (result.getResult().getDescription() != null) {
            tvDescription.setText(Html.fromHtml(result.getResult().getDescription()));
        }

        // Glide shows default_pic until the license image loads. When the license is not public,
        // the image is not loaded and the prompt stays visible.
        if (result.getResult().is_public_license()) {
            Glide.with(this).load(result.getResult().getLicense_url()).placeholder(R.drawable.default_pic).into(ivLicense);
            tvPrompt.setVisibility(View.GONE);
        }

    }

    private void initView() {
        tvCompanyName = (TextView) view.findViewById(R.id.tv_company_name);
        tvCityCode = (TextView) view.findViewById(R.id.tv_city_code);
        tvExperience = (TextView) view.findViewById(R.id.tv_experience);
        llTag = (LinearLayout) view.findViewById(R.id.ll_tag);
        tvTagOne = (TextView) view.findViewById(R.id.tv_tag_one);
        tvTagTwo = (TextView) view.findViewById(R.id.tv_tag_two);
        tvTagThree = (TextView) view.findViewById(R.id.tv_tag_three);
        tvDescription = (TextView) view.findViewById(R.id.tv_description);
        ivLicense = (ImageView) view.findViewById(R.id.iv_license);
        tvPrompt = (TextView) view.findViewById(R.id.tv_prompt);

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be NewLawyerInfoDetailActivity, or the cast throws.
        result = ((NewLawyerInfoDetailActivity) activity).getData();
    }
}
