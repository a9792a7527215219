/*
 * Shows a paged, pull-to-refresh list of cases for one category, whose display name arrives as the
 * "tag" extra. onCreate maps that name to a law code, asks mDataEngineContext for page 1 and keeps
 * the returned request id in sign. Pull gestures request page 1 again or the next page. onMessage
 * applies only the reply whose id matches sign, either replacing or appending adapter rows. Login
 * and register events update the stored user, which decides whether the reward button opens the
 * login screen or the question form.
 */
package com.nortetec.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ImCaseBankResultData;
import com.nortetec.lawyer.engine.data.ReturnImCaseBankData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.LoginSuccessEvent;
import com.nortetec.lawyer.engine.eventbus.RegisterSuccessEvent;
import com.nortetec.lawyer.ui.adapter.ImCaseAdapter;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseTypeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.tv_tag)
    TextView tvTag;
    @Bind(R.id.content_listview)
    PullToRefreshListView contentListview;
    private ListView mListView;

    /**
     * Page number of the most recent request; it starts at 1, and onMessage steps it back when a
     * reply brings no rows or fails.
     */
    private int page_index = 1;
    private List<ImCaseBankResultData> result = new ArrayList<>();
    private ImCaseAdapter adapter;

    private Intent intent;
    @Bind(R.id.btn_reward_consultation)
    Button btnRewardConsultation;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.tv_get_case)
    TextView tvGetCase;
    @Bind(R.id.loading_rl)
    RelativeLayout loadingRl;
    private UserInfoDataBody mUserInfoDataBody;
    @Bind(R.id.view_2)
    View view2;

    private Map<String, String> codeMap = new HashMap<>();
    private String lawCode;
    /**
     * Id returned by the latest requestCaseBank call; a reply with any other id is ignored, so a
     * late reply to an older request cannot overwrite newer rows.
     */
    private int sign;

    /**
     * Builds the launch intent; tag should be one of the names in initCode, otherwise lawCode ends
     * up null and that null is sent with every request.
     */
    public static Intent newIntent(Context context, String tag) {
        Intent intent = new Intent(context, CaseTypeActivity.class);
        intent.putExtra("tag", tag);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_type);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        // initCode has to run before the codeMap lookup below, or every tag would map to null.
        initCode();

        tvTag.setText(this.getIntent().getStringExtra("tag"));

        lawCode = codeMap.get(this.getIntent().getStringExtra("tag"));


        mListView = contentListview.getRefreshableView();
        mListView.setOnItemClickListener(this);
        mListView.setDivider(getResources().getDrawable(R.color.transparent));
        mListView.setDividerHeight((int) getResources().getDimension(R.dimen.dimen_10dp));

        page_index = 1;

        sign = mDataEngineContext.requestCaseBank(page_index, lawCode);

        // The loading overlay stays up until the first what-136 message reaches onMessage.
        showLoading();

        adapter = new ImCaseAdapter(this, result);
        mListView.setAdapter(adapter);

        contentListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down restarts from page 1; onMessage then replaces the adapter's rows
                // through setList.
                result.clear();
                page_index = 1;
                sign = mDataEngineContext.requestCaseBank(page_index, lawCode);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling up asks for the next page before anyone knows it exists; onMessage rolls
                // page_index back if that page turns out empty.
                page_index++;
                sign = mDataEngineContext.requestCaseBank(page_index, lawCode);

            }
        });

        // A logged-in user whose role is 3 sees no reward button, divider views or tvGetCase. This
        // is decided once here, so a later login event does not change it.
        if (mUserInfoDataBody != null && mUserInfoDataBody.getRole() == 3) {
            btnRewardConsultation.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            tvGetCase.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @OnClick(R.id.btn_reward_consultation)
    public void onClick() {
        if (!CommonUtils.isFastDoubleClick()) {
            if (mUserInfoDataBody == null) {
                showToast("请先登录");
                intent = new Intent(CaseTypeActivity.this, NewLoginActivity.class);
                startActivity(intent);
            } else {
                intent = new Intent(CaseTypeActivity.this, NewAddAskActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 136: {
                // The overlay is hidden for any what-136 message, even one for a request that sign
                // no longer points to.
                showContent();
                if (msg.obj != null) {
                    if (msg.getData().getInt("id") == sign) {
                        contentListview.onRefreshComplete();
                        ReturnImCaseBankData data = (ReturnImCaseBankData) msg.obj;
                        if (data.isSuc()) {
                            // Page 1 replaces the list, and a null result leaves the list as it
                            // is; later pages are appended.
                            if (page_index == 1) {
                                if (data.getResult() != null)
                                    adapter.setList(data.getResult());
                            } else {
                                adapter.addList(data.getResult());
                            }
                            // An empty or null page undoes the increment, so the next pull-up asks
                            // for the same page again. A non-empty later page moves the list to
                            // row (page_index - 1) * 15, e.g. row 30 once page 3 loads.
                            if (data.getResult() == null || data.getResult().size() <= 0) {
                                page_index--;
                            } else {
                                if (page_index != 1) {
                                    mListView.setSelection((page_index - 1) * 15);
                                }
                            }

                        } else {
                            // On a failed reply only pages above 1 are stepped back, so this
                            // branch never takes page_index below 1.
                            if (page_index > 1) {
                                page_index--;
                            }
                            showToast(data.getMessage());
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * 登陆成功
     */
    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // Keeps the user from a successful login, so the reward button stops redirecting to the
        // login screen.
        if (event != null) {
            mUserInfoDataBody = event.getUserInfoDataBody();
        }
    }

    /**
     * 注册成功
     */
    @Subscribe
    public void onEvent(RegisterSuccessEvent event) {
        if (event != null) {
            mUserInfoDataBody = event.getUserInfoDataBody();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, CaseDetailActivity.class);
        // position indexes the adapter's data list directly; that row's id and review count are
        // passed as question_id and review_count.
        intent.putExtra("question_id", adapter.getDataList().get(position).getId());
        intent.putExtra("review_count", adapter.getDataList().get(position).getReview_count());
        startActivity(intent);
    }

    /**
     * Maps each category name shown in tvTag to the law code sent with requestCaseBank; "推荐" maps
     * to "0".
     */
    private void initCode() {
        codeMap.put("推荐", "0");
        codeMap.put("婚姻继承", "900001");
        codeMap.put("借贷纠纷", "900002");
        codeMap.put("人身损害", "900003");
        codeMap.put("交通事故", "900004");
        codeMap.put("房屋买卖", "900005");
        codeMap.put("消费维权", "900006");
        codeMap.put("劳动用工", "900007");
        codeMap.put("保险理赔", "900008");
        codeMap.put("合同争议", "900009");
        codeMap.put("知识产权", "900010");
        codeMap.put("公司经营", "900011");
        codeMap.put("职务犯罪", "901001");
        codeMap.put("暴力犯罪", "901002");
        codeMap.put("经济犯罪", "901003");
        codeMap.put("行政诉讼", "902001");
        codeMap.put("行政复议", "902002");
        codeMap.put("政府顾问", "902003");


    }

    /**
     * 内容
     */
    private void showContent() {
        loadingRl.setVisibility(View.GONE);
    }

    /**
     * 加载中
     */
    private void showLoading() {
        loadingRl.setVisibility(View.VISIBLE);
    }
}
