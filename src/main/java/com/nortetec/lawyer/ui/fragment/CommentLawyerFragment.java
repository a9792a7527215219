/*
 * Shows a lawyer's profile with a rating form, sends the user's rating and comment to one of three
 * request methods chosen by the order type, and reports the outcome. onCreateView reads the lawyer
 * info, order id and order type from the arguments, fills the header, prepares the success dialog
 * and makes each quick-pick radio button copy its label into the comment box. onViewClicked shows
 * a progress dialog and sends the request through mDataEngineContext; the reply comes back later
 * through onMessage, which hides the progress dialog and either opens the success dialog with the
 * submitted text or toasts the server's message.
 */
package com.nortetec.lawyer.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.FirstReplyInfoBean;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.ui.widget.CommentSucDialog;
import com.nortetec.lawyer.util.GlideRoundTransform;

public class CommentLawyerFragment extends MyBaseFragment {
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
    @Bind(R.id.tv_prompt)
    TextView tvPrompt;
    @Bind(R.id.lawyer1_ratingbar)
    RatingBar lawyer1Ratingbar;
    @Bind(R.id.rb_1)
    RadioButton rb1;
    @Bind(R.id.rb_2)
    RadioButton rb2;
    @Bind(R.id.rb_3)
    RadioButton rb3;
    @Bind(R.id.rb_4)
    RadioButton rb4;
    @Bind(R.id.rg_comment)
    RadioGroup rgComment;
    @Bind(R.id.detail1_edt)
    EditText detail1Edt;
    @Bind(R.id.comment_radio)
    CheckBox commentRadio;
    @Bind(R.id.btn_order_detail)
    Button btnOrderDetail;
    /**
     * Held as text from the arguments; it has to parse as a long for submitting to work.
     */
    private String mOrderId;
    private FirstReplyInfoBean.LawyerInfoBean lawyerInfoData;
    /**
     * Only 0, 1 and 2 select a request; any other value still shows the progress dialog but sends
     * nothing.
     */
    private int businessType;

    private CommentSucDialog dialog;
    /**
     * Captured at submit time so onMessage can hand the same text to the success dialog even if
     * the box changes meanwhile.
     */
    private String content;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_comment_lawyer, null);
        // Has to run before any @Bind field below is touched, since the fields stay null until
        // then.
        ButterKnife.bind(this, view);
        // Throws here if the fragment was created without arguments, and at the Glide call if
        // lawyer_info is absent, because neither lookup is checked.
        Bundle bundle = getArguments();
        lawyerInfoData = (FirstReplyInfoBean.LawyerInfoBean) bundle.getSerializable("lawyer_info");
        mOrderId = bundle.getString("order_id");
        businessType = bundle.getInt("orderType");
        // Falls back to the bundled drawable when the avatar fails to load.
        Glide.with(this).load(lawyerInfoData.getAvatar()).error(R.drawable.new_lscz_icon26).transform(new GlideRoundTransform(getActivity(), 3)).into(ivAvatar);
        tvLawyerName.setText(lawyerInfoData.getLawyer_name());
        // For example, a city name "City" with 5 years gives "City|5年".
        tvLocationAndExp.setText(lawyerInfoData.getCity_name() + "|" + lawyerInfoData.getExperience_years() + "年");
        tvCompany.setText(lawyerInfoData.getCompany_name());
        showPro(tvFirstProfession, lawyerInfoData.getFirst_profession());
        showPro(tvSecondProfession, lawyerInfoData.getSecond_profession());
        showPro(tvThirdProfession, lawyerInfoData.getProfession3());
        dialog = new CommentSucDialog(getActivity());
        // Map the order type to the type code used by the success dialog
        int type = 1;
        // type stays 1 for every businessType other than 1 or 2, so the branch for 0 only repeats
        // the default: 1 gives 17, 2 gives 19.
        if (businessType == 0) {
            type = 1;
        } else if (businessType == 1) {
            type = 17;
        } else if (businessType == 2) {
            type = 19;
        }
        dialog.setLawyerInfoData(lawyerInfoData, type, mOrderId);
        // Picking a preset overwrites whatever was typed with the button's label, and the user can
        // still edit it afterwards; ids outside the four buttons, such as -1 after clearCheck,
        // match no case and change nothing.
        rgComment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_1:
                        if (rb1.isChecked()) {
                            detail1Edt.setText(rb1.getText());
                        }
                        break;
                    case R.id.rb_2:
                        if (rb2.isChecked()) {
                            detail1Edt.setText(rb2.getText());
                        }
                        break;
                    case R.id.rb_3:
                        if (rb3.isChecked()) {
                            detail1Edt.setText(rb3.getText());
                        }
                        break;
                    case R.id.rb_4:
                        if (rb4.isChecked()) {
                            detail1Edt.setText(rb4.getText());
                        }
                        break;
                }
            }
        });

        return view;
    }

    /**
     * Hides the slot when the text is null or empty; a non-empty value only sets the text and
     * relies on the view already being visible.
     */
    private void showPro(TextView tv, String str) {
        if (TextUtils.isEmpty(str)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(str);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_order_detail)
    public void onViewClicked() {
        // mOrderId must be a decimal string within long range, or this throws before the progress
        // dialog appears.
        long orderId = Long.valueOf(mOrderId);
        // Shown before the request goes out and hidden only in onMessage, which hides it on any
        // incoming message.
        showProgressDialog("");
        content = detail1Edt.getText().toString();
        if (businessType == 0) {
            // getRating is cut down to an int, so 3.5 stars are sent as 3.
            mDataEngineContext.requestNewCommentLawyer(Long.parseLong(mOrderId),
                    lawyerInfoData.getUser_id(), (int) lawyer1Ratingbar.getRating(), commentRadio.isChecked(), content,
                    0, 0, false, null);
        } else if (businessType == 1) {
            mDataEngineContext.requestPhoneCommentLawyer(Long.parseLong(mOrderId),
                    lawyerInfoData.getUser_id(), (int) lawyer1Ratingbar.getRating(), commentRadio.isChecked(), content,
                    0, 0, false, null);
        } else if (businessType == 2) {
            mDataEngineContext.requestDocCommentLawyer(Long.parseLong(mOrderId),
                    lawyerInfoData.getUser_id(), (int) lawyer1Ratingbar.getRating(), commentRadio.isChecked(), content,
                    0, 0, false, null);
        }
    }




    @Override
    public void onMessage(Message msg) {
        // Every message hides the progress dialog first, even codes this switch does not handle.
        super.onMessage(msg);
        hideProgressDialog();
        switch (msg.what) {
            // A missing msg.obj ends the handling silently, with no toast and no dialog.
            case 165:
                if (msg.obj != null) {
                    ReturnCommonData data = (ReturnCommonData) msg.obj;
                    // Success needs both the flag and a result of exactly "true"; getResult has to
                    // be non-null or the comparison throws.
                    if (data.isIsSuc() && data.getResult().equals("true")) {
                        dialog.setContent(content);
                        dialog.setUserInfoDataBody(mDataEngineContext
                                .getUserInfoDataBody(), this);
                        // A reply that arrives while the fragment is not resumed skips the dialog,
                        // so that success goes unreported.
                        if (isResumed()) {
                            dialog.show();
                        }
                    } else {
                        showToast(data.getMessage());
                    }
                }
                break;
            case 231:
            // Both codes get the same handling as 165: the success dialog when the reply succeeds,
            // otherwise a toast with the server message.
            case 232:
                if (msg.obj != null) {
                    ReturnCommonData data = (ReturnCommonData) msg.obj;
                    if (data.isIsSuc() && data.getResult().equals("true")) {
                        dialog.setContent(content);
                        dialog.setUserInfoDataBody(mDataEngineContext
                                .getUserInfoDataBody(), this);
                        if (isResumed()) {
                            dialog.show();
                        }
                    } else {
                        showToast(data.getMessage());
                    }
                }
                break;

        }
    }
}
