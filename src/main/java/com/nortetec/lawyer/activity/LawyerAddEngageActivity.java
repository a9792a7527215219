/*
 * Runs a form for adding or editing one legal-help engagement with three fields: case stage, case
 * explanation and agreed fee. When the Intent carries a LegalWorkBody under "data", the form is
 * prefilled and Done sends an update request for that record; otherwise Done sends an add request.
 * The stage comes from a slide-in menu driven through EventBus: showing it, hiding it and applying
 * the picked item are each posted as events that this activity also handles. The explanation and
 * fee are edited in separate activities, and their results arrive as InfoEditEvent, routed by
 * mShowType. Server replies come through onMessage and are matched to the pending request id.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.LegalWorkBody;
import com.nortetec.lawyer.engine.data.LegalWorkResultData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.EngageEditAndUpdateEvent;
import com.nortetec.lawyer.engine.eventbus.ImproveUserInfoDisMenu;
import com.nortetec.lawyer.engine.eventbus.ImproveUserInfoMenu;
import com.nortetec.lawyer.engine.eventbus.ImproveUserInfoShowMenu;
import com.nortetec.lawyer.engine.eventbus.InfoEditEvent;
import com.nortetec.lawyer.ui.adapter.MenuAdapter;
import com.nortetec.lawyer.util.MoneyStuff;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 修改 / 添加案由
 */
public class LawyerAddEngageActivity extends BaseActivity implements IEditAndPicHelper, IImproveUserInfoMenuCode,
        MenuAdapter.OnMenuClickListener, View.OnClickListener, ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener,
        DataEngineContext.OnMessageListener {

    //案件阶段
    private RelativeLayout mCaseStageRl;
    /**
     * Shows the label for mServerCaseStage; it is set only for stages 1 to 3.
     */
    private TextView mCaseStage;
    //案件请况
    private RelativeLayout mCaseExplanationRl;
    private TextView mCaseExplanation;
    //约定委托费用
    private RelativeLayout mCaseChargeRl;
    private TextView mCaseCharge;

    //完成
    private Button done;

    //菜单列表
    private RelativeLayout mImproveUserInfoMenuBg;
    private RelativeLayout mImproveUserInfoMenuRl;
    private TextView mCancel;
    private ListView mImproveUserInfoMenu;
    private MenuAdapter mMenuAdapter;

    //点击菜单是否弹出
    private boolean isShowShareUI = false;
    //动画是否正在进行中
    private boolean isShowShareUIRunning = false;

    /**
     * Menu code picked in the stage menu, or -1 when the menu is dismissed without a choice; read
     * after the hide animation to decide whether to apply a stage.
     */
    private int mType = -1;     //点击的类型
    /**
     * Tells which field is being edited: 13 for the explanation, 14 for the stage menu, 15 for the
     * fee; InfoEditEvent results are applied according to it.
     */
    private int mShowType = -1;

    private TextView mTitle;    //标题

    /**
     * Ids returned by the data engine for the pending requests; -1 means none is pending, and each
     * is reset to -1 when its reply arrives so a repeated reply is ignored.
     */
    private int mRequestAddEngageInfoId = -1;   //添加请求法律帮助
    private int mRequestUpdateEngageInfoId = -1;    //修改请求法律帮助

    private UserInfoDataBody mUserInfoDataBody;

    private String mServerCaseExplanation;      //案件情况
    /**
     * 0 means no fee yet; Done rejects any value of 0 or less.
     */
    private double mServerCaseCharge = 0;         //约定委托费用

    /**
     * 0 means no stage chosen; 1, 2 and 3 are early, intermediate and advanced.
     */
    private int mServerCaseStage = 0;           //案件阶段

    /**
     * Non-null only in edit mode; its legalWorkId selects the record that the update request
     * changes.
     */
    private LegalWorkBody legalWorkBody;        //修改的数据

    /**
     * Taken from the "lawyerId" extra, defaulting to 0, and sent with both requests and in the
     * success event.
     */
    private long mLawyerId = 0;                 //律师的id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so replies and events reach this screen
        // only while it exists.
        DataEngineContext.getInstance().registerReceiver(this, this);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_engage_add);

        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        mLawyerId = getIntent().getLongExtra("lawyerId", 0);

        mCaseStageRl = (RelativeLayout) findViewById(R.id.case_stage_rl);
        mCaseStage = (TextView) findViewById(R.id.case_stage);

        mCaseExplanationRl = (RelativeLayout) findViewById(R.id.case_explanation_rl);
        mCaseExplanation = (TextView) findViewById(R.id.case_explanation);

        mCaseChargeRl = (RelativeLayout) findViewById(R.id.case_charge_rl);
        mCaseCharge = (TextView) findViewById(R.id.case_charge);

        done = (Button) findViewById(R.id.done);

        mTitle = (TextView) findViewById(R.id.center_menu);

        // Edit mode copies the stored values into the mServerCase fields as well as the views, so
        // Done passes validation without the user re-entering anything.
        if (getIntent().getSerializableExtra("data") != null) {   //申请过法律帮助,点击修改
            legalWorkBody = (LegalWorkBody) getIntent().getSerializableExtra("data");

            mTitle.setText(getString(R.string.str_update_engage_right_now));

            mServerCaseExplanation = legalWorkBody.getDescription();
            mServerCaseCharge = legalWorkBody.getMoney();

            mCaseExplanation.setText(legalWorkBody.getDescription());
            // The fee is formatted with a grouping pattern and two fixed decimals.
            mCaseCharge.setText(MoneyStuff.getMoney(String.valueOf(mServerCaseCharge), "##,###,###,###,##0.00"));
            mServerCaseStage = legalWorkBody.getStage();

            // A stage outside 1 to 3 leaves the label as the layout sets it, while
            // mServerCaseStage still holds that value.
            switch (mServerCaseStage) {
                case 1:
                    mCaseStage.setText(getString(R.string.str_case_early_stage));       //案件早期
                    break;
                case 2:
                    mCaseStage.setText(getString(R.string.str_case_intermediate_stage));    //案件中期
                    break;
                case 3:
                    mCaseStage.setText(getString(R.string.str_case_advanced_stage));    //案件後期
                    break;
            }

        }

        //菜单列表
        mImproveUserInfoMenuBg = (RelativeLayout) findViewById(R.id.improve_user_info_menu_bg);
        mImproveUserInfoMenuRl = (RelativeLayout) findViewById(R.id.improve_user_info_menu_rl);
        mCancel = (TextView) findViewById(R.id.cancel);
        mImproveUserInfoMenu = (ListView) findViewById(R.id.improve_user_info_menu);

        // The adapter reports item clicks back to this activity through onMenuClick.
        mMenuAdapter = new MenuAdapter(this, this);
        mImproveUserInfoMenu.setAdapter(mMenuAdapter);

        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.case_stage_rl).setOnClickListener(this);
        findViewById(R.id.case_explanation_rl).setOnClickListener(this);
        findViewById(R.id.case_charge_rl).setOnClickListener(this);
        done.setOnClickListener(this);
        findViewById(R.id.improve_user_info_menu_bg).setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataEngineContext.getInstance().unregisterReceiver(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Ignored while an animation runs; an open menu is hidden with no choice, otherwise the
        // screen closes.
        if (!isShowShareUIRunning) {
            if (isShowShareUI) {
                mType = -1;
                EventBus.getDefault().post(new ImproveUserInfoDisMenu(-1));
            } else {
                closeThisUi();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Built on every click but used only by the two editor cases.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.close:     //关闭
                closeThisUi();
                break;

            case R.id.cancel:     //取消
            case R.id.improve_user_info_menu_bg:  //点击背景是消除
                if (!isShowShareUIRunning) {
                    mType = -1;
                    EventBus.getDefault().post(new ImproveUserInfoDisMenu(-1));  //发送取消按钮的事件
                }
                break;

            case R.id.case_stage_rl:  //案件阶段
                // Posted rather than handled directly; this activity's own
                // onEvent(ImproveUserInfoShowMenu) receives it and opens the menu.
                EventBus.getDefault().post(new ImproveUserInfoShowMenu(14));
                break;

            case R.id.done: //完成
                // Checks run in order: explanation, then stage, then fee; the first failure shows
                // its toast and stops before any request is sent.
                if (TextUtils.isEmpty(mServerCaseExplanation)) {
                    showToast(getString(R.string.toast_please_enter_case_explanation));     //请输入案件情况
                    return;
                }

                if (mServerCaseStage <= 0) {
                    showToast(getString(R.string.toast_please_enter_case_stage));       //请输入案件阶段
                    return;
                }

                if (mServerCaseCharge <= 0) {
                    showToast(getString(R.string.toast_please_enter_case_charge));      //请输入约定委托费用
                    return;
                }

                doDone();   //完成编辑法律帮助
                break;

            case R.id.case_explanation_rl:  //案件情况
                // Set before launching the editor so the later InfoEditEvent is written to the
                // explanation.
                mShowType = 13;
                intent.setClass(LawyerAddEngageActivity.this, InfoEditActivity.class);
                intent.putExtra("tag", getString(R.string.str_case_explanation));   //案件情况
                intent.putExtra("menu_type", 1);         //多行
                intent.putExtra("menu_content", mServerCaseExplanation);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;

            case R.id.case_charge_rl:   //预定费用
                // Set so the fee editor's InfoEditEvent result is parsed as the fee.
                mShowType = 15;
                intent.setClass(LawyerAddEngageActivity.this, CaseChargeActivity.class);
                intent.putExtra("charge", mServerCaseCharge);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;

            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(ImproveUserInfoShowMenu event) {
        // Only 14 switches the adapter to type 5; any other value keeps its current items.
        mShowType = event.getmType();
        switch (mShowType) {
            case 14:      //案件阶段
                mMenuAdapter.setType(5);
                break;

        }

        //展示菜单
        mImproveUserInfoMenuBg.setVisibility(View.VISIBLE);
        Animation showShareUI = AnimationUtils.loadAnimation(this, R.anim.base_slide_down_in);
        showShareUI.setFillAfter(true);
        mImproveUserInfoMenuRl.setAnimation(showShareUI);
        showShareUI.startNow();

        //展示背景
        ValueAnimator mValueAnimator = ValueAnimator.ofFloat(0f, 1f);
        mValueAnimator.setDuration(getResources().getInteger(R.integer.slide_animation_duration));
        mValueAnimator.addUpdateListener(this);
        mValueAnimator.addListener(this);
        mValueAnimator.start();
    }

    @Subscribe
    public void onEvent(ImproveUserInfoDisMenu event) {
        //菜单栏收起
        mImproveUserInfoMenuRl.clearAnimation();
        Animation disShareUI = AnimationUtils.loadAnimation(this, R.anim.base_slide_down_out);
        disShareUI.setFillAfter(true);
        mImproveUserInfoMenuRl.setAnimation(disShareUI);
        disShareUI.startNow();

        //背景消失
        ValueAnimator mValueAnimator = ValueAnimator.ofFloat(1f, 0);
        mValueAnimator.setDuration(getResources().getInteger(R.integer.slide_animation_duration));
        mValueAnimator.addUpdateListener(this);
        mValueAnimator.addListener(this);
        mValueAnimator.start();
    }

    @Subscribe
    public void onEvent(ImproveUserInfoMenu event) {
        // Menu codes 10, 11 and 12 map to stages 1, 2 and 3; any other code is ignored.
        if (event != null) {
            int menu = event.getmType();
            switch (menu) {
                case 10:      //案件阶段 - 早期
                    mServerCaseStage = 1;
                    mCaseStage.setText(getString(R.string.str_case_early_stage));
                    break;

                case 11: //案件阶段 - 中期
                    mServerCaseStage = 2;
                    mCaseStage.setText(getString(R.string.str_case_intermediate_stage));
                    break;

                case 12: //案件阶段 - 後期
                    mServerCaseStage = 3;
                    mCaseStage.setText(getString(R.string.str_case_advanced_stage));
                    break;
            }
        }
    }

    @Subscribe
    public void onEvent(InfoEditEvent event) {
        // An empty result leaves both fields unchanged.
        if (!TextUtils.isEmpty(event.getResult())) {
            switch (mShowType) {
                case 13: //修改案件情况
                    mServerCaseExplanation = event.getResult();
                    mCaseExplanation.setText(event.getResult());
                    break;

                case 15:           //修改委托费用
                    // The result text is stored as the numeric fee and shown formatted with the
                    // same pattern used for prefilling.
                    mServerCaseCharge = Double.parseDouble(event.getResult());
                    String money = MoneyStuff.getMoney(String.valueOf(event.getResult()), "##,###,###,###,##0.00");
                    mCaseCharge.setText(money);
                    break;

            }
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float number = (float) animation.getAnimatedValue();
        // The animated value, 0 to 1, becomes the background's alpha.
        mImproveUserInfoMenuBg.setAlpha(number);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        isShowShareUIRunning = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        isShowShareUIRunning = false;
        // Example: after the show fade ends isShowShareUI goes false to true; after a hide fade
        // that follows a menu click with code 11 it goes back to false, the background is hidden
        // and ImproveUserInfoMenu(11) is posted, setting stage 2.
        if (isShowShareUI) {
            isShowShareUI = false;          //关闭
            mImproveUserInfoMenuBg.setVisibility(View.GONE);
            // Posting only after the menu is gone means the stage label changes once the slide-out
            // has finished; mType keeps its value until the next dismissal or click.
            if (mType != -1) {
                EventBus.getDefault().post(new ImproveUserInfoMenu(mType));
            }
        } else {        //打开
            isShowShareUI = true;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onMenuClick(int menu) {
        // Records the choice first, because onAnimationEnd reads mType once the hide animation
        // this post starts has finished.
        mType = menu;
        EventBus.getDefault().post(new ImproveUserInfoDisMenu(mType));
    }

    @Override
    public void onMessage(Message msg) {
        // The base class sees every message first; this class acts only on the two request types
        // below.
        super.onMessage(msg);
        switch (msg.what) {
            // A reply is handled only when its id matches this screen's pending add request;
            // replies to other requests are ignored.
            case 73:   //申请法律帮助
                int addEngageInfoId = msg.getData().getInt("id");
                if (addEngageInfoId == mRequestAddEngageInfoId) {
                    mRequestAddEngageInfoId = -1;
                    doRequestResult(msg);
                }
                break;

            case 83:   //修改法律帮助
                // Same id matching as for adding, against the pending update request.
                int updateAddEngageInfoId = msg.getData().getInt("id");
                if (updateAddEngageInfoId == mRequestUpdateEngageInfoId) {
                    mRequestUpdateEngageInfoId = -1;
                    doRequestResult(msg);
                }
                break;
        }
    }

    /**
     * 处理申请或修改法律帮助的结果
     */
    private void doRequestResult(Message msg) {
        // The progress dialog is hidden before any check so every outcome dismisses it.
        hideProgressDialog();
        if (msg == null) {
            showToast(getString(R.string.toast_engage_info_failed));
            return;
        }

        LegalWorkResultData res = (LegalWorkResultData) msg.obj;
        // Success needs both arg1 equal to 1 and a result whose isSuc is true; in every other case
        // the server's message is shown when present, else the generic failure toast.
        if (msg.arg1 == 1) {
            if (res != null && res.isSuc()) {
                showToast(getString(R.string.toast_engage_info_success)); //案件情况上传成功
                // Posts the lawyer id so subscribers can refresh, then closes this screen.
                EventBus.getDefault().post(new EngageEditAndUpdateEvent(mLawyerId));
                closeThisUi();
            } else if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                showToast(res.getMessage());
            } else {
                showToast(getString(R.string.toast_engage_info_failed));    //案件情况上传失败，请重新上传
            }
        } else {
            if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                showToast(res.getMessage());
            } else {
                showToast(getString(R.string.toast_engage_info_failed));     //案件情况上传失败，请重新上传
            }
        }
    }

    // 完成编辑法律帮助
    private void doDone() {
        // No LegalWorkBody means the add request; otherwise the update request also sends that
        // record's legalWorkId, and the returned id is kept to match the reply.
        if (legalWorkBody == null) {
            showProgressDialog(getString(R.string.engage_info_ing), false);
            mRequestAddEngageInfoId = mDataEngineContext.requestAddEngage(mServerCaseStage, mServerCaseExplanation
                    , mLawyerId, mServerCaseCharge);
        } else {
            showProgressDialog(getString(R.string.engage_info_ing), false);
            mRequestUpdateEngageInfoId = mDataEngineContext.requestUpdateLegalWork(mServerCaseStage, mServerCaseExplanation
                    , mLawyerId, mServerCaseCharge, legalWorkBody.getLegalWorkId());
        }

    }

    /**
     * 关闭当前页面
     */
    public void closeThisUi() {
        // Finishes first and then sets the exit transition: the screen slides out to the right
        // while the screen below stays still.
        LawyerAddEngageActivity.this.finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }
}
