/*
 * Hosts a three-step case screen: a progress bar with three step labels above one container that
 * holds the fragment for the current step. onCreate reads the case state, case id, business info,
 * lawyer info, order number, order id and comment flag from the intent. From these it either adds
 * a step-1 consult form chosen by business type, or swaps in a step-2 fragment (payment failure or
 * waiting for an answer) or a step-3 fragment (comment form or comment done). It registers with
 * EventBus so that a PayInfoEvent posted while the screen lives replaces the container with a
 * payment success or failure fragment at step 2. onDestroy unregisters it.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.FirstReplyInfoBean;
import com.nortetec.lawyer.engine.eventbus.PayInfoEvent;
import com.nortetec.lawyer.ui.fragment.BusinessConsultFragment;
import com.nortetec.lawyer.ui.fragment.CommentLawyerFragment;
import com.nortetec.lawyer.ui.fragment.CommentSucFragment;
import com.nortetec.lawyer.ui.fragment.PayFailFragment;
import com.nortetec.lawyer.ui.fragment.PaySucFragment;
import com.nortetec.lawyer.ui.fragment.PhoneConsultFragment;
import com.nortetec.lawyer.ui.fragment.TextConsultFragment;
import com.nortetec.lawyer.ui.fragment.WaitAnswearFragment;
import com.nortetec.lawyer.ui.widget.MyProgressView;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 提交问题界面
 */
public class SendCaseDetailActivity extends BaseActivity {

    /**
     * Intent extra keys; several are also reused as fragment argument keys, so a fragment reads
     * them under the same strings.
     */
    public static final String CASE_ID = "caseId";
    public static final String CASE_STATE = "caseState";
    public static final String BUSINESS_INFO = "businessInfo";
    public static final String LAWYER_INFO = "lawyer_info";
    public static final String ORDER_NUM = "order_info";
    public static final String ORDER_ID = "order_id";
    public static final String IS_COMMENT = "is_comment";
    public static final String PAY_INFO = "payInfo";

    /**
     * Defaults to 0, so a missing CASE_STATE extra leads into the step-1 branches.
     */
    private int mCaseState = 0;
    private int refQuestion;
    private FirstReplyInfoBean.LawyerInfoBean lawyerInfo;
    private FirstReplyInfoBean.AnswerBean.TalkListBean.LawyerBussinessBean mLawyerBussinessBean;
    private String mOrderNum;
    private String mOrderId;
    /**
     * 0 or 1 from IS_COMMENT; in later case states it chooses between the comment form and the
     * comment-done fragment.
     */
    private int isEvaluate;

    @Bind(R.id.close)
    RelativeLayout close;
    @Bind(R.id.center_menu)
    TextView centerMenu;
    @Bind(R.id.my_progress)
    MyProgressView myProgress;
    @Bind(R.id.tv_step1)
    TextView tvStep1;
    @Bind(R.id.tv_step2)
    TextView tvStep2;
    @Bind(R.id.tv_step3)
    TextView tvStep3;
    @Bind(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * Set in onCreate before any step method runs, since every transaction goes through it.
     */
    private FragmentManager fragmentManager;
    private PhoneConsultFragment phoneConsultFragment;
    private TextConsultFragment textConsultFragment;
    private BusinessConsultFragment businessConsultFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_case_detail);
        // Binding must come before setStep, which writes to the bound progress view and labels.
        ButterKnife.bind(this);
        // Registering here lets onEvent receive PayInfoEvent posts; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        mCaseState = getIntent().getIntExtra(CASE_STATE, 0);
        refQuestion = getIntent().getIntExtra(CASE_ID, 0);
        mLawyerBussinessBean = (FirstReplyInfoBean.AnswerBean.TalkListBean.LawyerBussinessBean) getIntent().getSerializableExtra(BUSINESS_INFO);
        lawyerInfo = (FirstReplyInfoBean.LawyerInfoBean) getIntent().getSerializableExtra(LAWYER_INFO);
        mOrderNum = getIntent().getStringExtra(ORDER_NUM);
        mOrderId = getIntent().getStringExtra(ORDER_ID);
        isEvaluate = getIntent().getIntExtra(IS_COMMENT, 0);
        fragmentManager = getSupportFragmentManager();
        // The ladder is checked in order. For example, state 3 skips the first three tests, passes
        // state <= 4 and shows the waiting fragment. State 6 with isEvaluate 0 shows the comment
        // form. State 9 with isEvaluate 1 shows comment done. State 9 with isEvaluate 0 matches
        // nothing and adds no fragment.
        if (mCaseState < 1 && mLawyerBussinessBean != null) {
            setStep(1);
            Bundle bundle = new Bundle();
            bundle.putSerializable(BUSINESS_INFO, mLawyerBussinessBean);
            bundle.putInt(CASE_ID, refQuestion);
            // Type 0 is text consult, 1 is phone and 2 is business. Any other type still marks
            // step 1 but adds no fragment. Only the text fragment also receives the lawyer info.
            if (mLawyerBussinessBean.getBussinessType() == 0) {
                textConsultFragment = new TextConsultFragment();
                bundle.putSerializable(LAWYER_INFO, lawyerInfo);
                textConsultFragment.setArguments(bundle);
                // add rather than replace because the container starts empty.
                // commitAllowingStateLoss lets the commit go through even after state has been
                // saved, at the cost of the change not being kept if state is restored.
                fragmentManager.beginTransaction().add(R.id.fl_container, textConsultFragment).commitAllowingStateLoss();
            } else if (mLawyerBussinessBean.getBussinessType() == 1) {
                phoneConsultFragment = new PhoneConsultFragment();
                phoneConsultFragment.setArguments(bundle);
                fragmentManager.beginTransaction().add(R.id.fl_container, phoneConsultFragment).commitAllowingStateLoss();
            } else if (mLawyerBussinessBean.getBussinessType() == 2) {
                businessConsultFragment = new BusinessConsultFragment();
                businessConsultFragment.setArguments(bundle);
                fragmentManager.beginTransaction().add(R.id.fl_container, businessConsultFragment).commitAllowingStateLoss();
            }

        } else if (mCaseState < 1) {
            // Without business info there is no step 1 form to show, so no fragment is added.
        } else if (mCaseState == 1) {
            // 第三方支付失败界面
            Fragment fragment = new PayFailFragment();
            // Builds a failed payment event from the business info's creation date (parsed with
            // the given pattern), the order number, the price and the case id. It then shows it as
            // the payment failure fragment.
            PayInfoEvent payInfoEvent = new PayInfoEvent(false, CommonUtils.changeServerStringToGMTDate(mLawyerBussinessBean.getCreateDate(), "yyyy-MM-dd HH:mm:ss"), mOrderNum, 0, mLawyerBussinessBean.getPrice(), refQuestion, 0);
            step2(fragment, payInfoEvent);
        } else if (mCaseState <= 4) {
            // Reached for states 2 to 4. It passes the lawyer, the business type and the order id
            // to the waiting fragment.
            step2(new WaitAnswearFragment(), lawyerInfo, mLawyerBussinessBean.getBussinessType(), mOrderId);
        } else if (mCaseState <= 7 && isEvaluate == 0) {
            step3(new CommentLawyerFragment(), lawyerInfo, mOrderId, mLawyerBussinessBean.getBussinessType());
        } else if (isEvaluate == 1) {
            step3(new CommentSucFragment(), lawyerInfo, mOrderId, mLawyerBussinessBean.getBussinessType());
        }
    }

    /**
     * Both bound views call here; the id switch decides the action, and the close view goes back.
     */
    @OnClick({R.id.close, R.id.center_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                onBackPressed();
                break;
        }
    }

    /**
     * Passes the received event itself to the fragment, picking success or failure by isSuc.
     * Either way the screen moves to step 2 and replaces whatever fragment is shown.
     */
    @Subscribe
    public void onEvent(PayInfoEvent payInfoEvent) {
        if (payInfoEvent.isSuc()) {
            Fragment fragment = new PaySucFragment();
            step2(fragment, payInfoEvent);
        } else {
            Fragment fragment = new PayFailFragment();
            step2(fragment, payInfoEvent);
        }
    }

    /**
     * The event is handed over under PAY_INFO. replace removes the current step fragment first, so
     * only one fragment sits in the container.
     */
    private void step2(Fragment fragment, PayInfoEvent payInfoEvent) {
        setStep(2);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PAY_INFO, payInfoEvent);
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
    }

    /**
     * The literal "order_id" is the same string as ORDER_ID, and "orderType" carries the business
     * type number.
     */
    private void step2(Fragment fragment, FirstReplyInfoBean.LawyerInfoBean info, int bussinessType, String orderId) {
        setStep(2);
        Bundle bundle = new Bundle();
        bundle.putSerializable(LAWYER_INFO, info);
        bundle.putInt("orderType", bussinessType);
        bundle.putString("order_id", orderId);
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
    }

    /**
     * Same argument shape as the lawyer variant of step2, so the comment fragments read the same
     * keys as the waiting fragment. Note that the order id comes before the type in this
     * signature.
     */
    private void step3(Fragment fragment, FirstReplyInfoBean.LawyerInfoBean info, String orderId, int type) {
        setStep(3);
        Bundle bundle = new Bundle();
        bundle.putSerializable(LAWYER_INFO, info);
        bundle.putInt("orderType", type);
        bundle.putString("order_id", orderId);
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
    }

    /**
     * Each step colours its own label and every earlier one. For example, setStep(2) colours
     * tvStep1 and tvStep2 and leaves tvStep3 unchanged. Values other than 1, 2 or 3 change
     * nothing.
     */
    private void setStep(int step) {
        if (step == 1) {
            myProgress.setStep(step);
            tvStep1.setTextColor(getResources().getColor(R.color.new_bluecolor));
        }
        if (step == 2) {
            myProgress.setStep(step);
            tvStep1.setTextColor(getResources().getColor(R.color.new_bluecolor));
            tvStep2.setTextColor(getResources().getColor(R.color.new_bluecolor));
        }
        if (step == 3) {
            myProgress.setStep(step);
            tvStep1.setTextColor(getResources().getColor(R.color.new_bluecolor));
            tvStep2.setTextColor(getResources().getColor(R.color.new_bluecolor));
            tvStep3.setTextColor(getResources().getColor(R.color.new_bluecolor));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops further PayInfoEvent delivery to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
