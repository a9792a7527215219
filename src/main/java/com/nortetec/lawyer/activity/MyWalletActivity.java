/*
 * Shows the signed-in user's wallet: the balance sits in a list header, and the account log below
 * it is loaded page by page. onCreate asks the data engine for the balance and for page 1 of the
 * log. onMessage then receives the results by message code: 60 for log pages and 213 for the
 * balance. mRequestId tracks the one pending log request, so a page load starts only when none is
 * in flight. A WalletEvent asks for the next page. A GetCashSuccessEvent lowers the cached balance
 * and reloads from page 1.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.UserAccountLogBody;
import com.nortetec.lawyer.engine.data.UserAccountLogData;
import com.nortetec.lawyer.engine.data.UserAccountLogListDataResult;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.data.UserMoneyData;
import com.nortetec.lawyer.engine.eventbus.GetCashSuccessEvent;
import com.nortetec.lawyer.engine.eventbus.WalletEvent;
import com.nortetec.lawyer.ui.adapter.MyWalletAdapter;
import com.nortetec.lawyer.util.MoneyStuff;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener, DataEngineContext.OnMessageListener, ITrade {

    private Button mClose;
    private MyWalletAdapter mAdapter;

    private ListView mListview;
    private TextView mGetCash;

    /**
     * Log rows shown so far; page 1 replaces it and later pages append to it, so it must already
     * be set by a page 1 result before another page arrives.
     */
    private ArrayList<UserAccountLogBody> mData = null;
    /**
     * Id of the pending log request, or -1 when none is pending; onMessage ignores log results
     * whose id differs from it.
     */
    private int mRequestId = -1;

    private View mHeaderView;
    private TextView moneyTv;

    private View mFooterView;

    /**
     * Last page the server reported; the next load asks for currentPage + 1.
     */
    private int currentPage = 1;
    private RelativeLayout mLoadingRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request is sent, so events posted while this screen lives reach
        // the onEvent handlers; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_my_wallet);
        mClose = (Button) findViewById(R.id.close);
        mListview = (ListView) findViewById(R.id.listview);
        mLoadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_my_wallet_header, null, false);
        moneyTv = (TextView) mHeaderView.findViewById(R.id.money_tv);
        mGetCash = (TextView) mHeaderView.findViewById(R.id.get_cash);

        mFooterView = LayoutInflater.from(this).inflate(R.layout.layout_my_wallet_footer, null, false);
        // Header and footer are added before setAdapter so the ListView wraps the adapter with
        // them; the header holds the balance and the withdraw button.
        mListview.addHeaderView(mHeaderView);
        mListview.addFooterView(mFooterView);
        mAdapter = new MyWalletAdapter(this);
        mListview.setAdapter(mAdapter);
        mClose.setOnClickListener(this);
        mGetCash.setOnClickListener(this);
        // The loading overlay stays up until the balance reply (code 213) calls showContent,
        // whether that reply succeeded or not.
        showLoading();
        mDataEngineContext.requestUserMoney();
        mRequestId = mDataEngineContext.requestUserAccountLogList(currentPage, "", "");
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(WalletEvent event) {
        if (event != null) {
            if (event.getType() == 0) {
                // Only one page load runs at a time: a repeat event while a request is pending is
                // dropped, and the id goes back to -1 when its result arrives in onMessage.
                if (mRequestId == -1) {
                    mRequestId = mDataEngineContext.requestUserAccountLogList(currentPage + 1, "", "");
                    showProgressDialog(this.getString(R.string.load_more), false);
                    mAdapter.setData(true);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(GetCashSuccessEvent event) {
        if (event != null) {
            UserInfoDataBody userInfoDataBody = DataEngineContext.getInstance().getUserInfoDataBody();
            if (userInfoDataBody != null) {
                // Both amounts go through Double.toString into BigDecimal so the difference avoids
                // binary rounding, e.g. 10.1 - 3.3 gives 6.8 rather than 6.799999999999999.
                BigDecimal b1 = new BigDecimal(Double.toString(userInfoDataBody.getMoney()));
                BigDecimal b2 = new BigDecimal(Double.toString(event.getMoney()));
                userInfoDataBody.setMoney(b1.subtract(b2).doubleValue());
                mDataEngineContext.updateUserInfoDataBody(userInfoDataBody);
                mDataEngineContext.requestUserMoney();


                // Restarting at page 1 with the old request cancelled means a late result for it
                // no longer matches mRequestId and is not appended to the fresh list.
                currentPage = 1;
                if (mRequestId != -1) {
                    mDataEngineContext.cancelRequest(mRequestId);
                }
                mRequestId = mDataEngineContext.requestUserAccountLogList(currentPage, "", "");
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeThisUi();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                closeThisUi();
                break;

            case R.id.get_cash:
                Intent intent = new Intent(this, GetCashActivity.class);
                // Grouping commas from the formatted balance are removed before handing it on, so
                // "1,234.50" is passed as "1234.50".
                String money = moneyTv.getText().toString().replace(",", "");
                intent.putExtra("money", money);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case 60:
                // Results for requests other than the current one, such as a cancelled one, are
                // skipped entirely.
                if (msg.getData().getInt("id") == mRequestId) {
                    hideProgressDialog();
                    mRequestId = -1;
                    if (msg.obj == null) {
                        this.showToast(this.getString(R.string.toast_error));
                        return;
                    }
                    UserAccountLogData baseData = (UserAccountLogData) msg.obj;
                    if (baseData != null) {
                        UserAccountLogListDataResult result = baseData.getResult();
                        ArrayList<UserAccountLogBody> data = new ArrayList<UserAccountLogBody>();
                        if (result != null) {
                            data = result.getItems();
                            // Page 1 starts the list over, and its first row's getMyMoney value
                            // overwrites the cached balance before the balance is requested again.
                            currentPage = result.getCurrentPage();
                            if (result.getCurrentPage() == 1) {
                                mData = data;
                                if (data != null && data.size() > 0) {
                                    UserInfoDataBody userInfoDataBody = mDataEngineContext.getUserInfoDataBody();
                                    userInfoDataBody.setMoney(data.get(0).getMyMoney());
                                    mDataEngineContext.updateUserInfoDataBody(userInfoDataBody);
                                    mDataEngineContext.requestUserMoney();
                                }
                            } else {
                                // Later pages are appended in arrival order to the rows already
                                // shown.
                                mData.addAll(data);
                            }

                            boolean hasMoreData = false;
                            boolean isLoading = false;
                            // More pages remain while the reported page is below the total, e.g.
                            // page 2 of 3 gives true and page 3 of 3 gives false; isLoading is
                            // passed as false either way.
                            if (result.getCurrentPage() < result.getTotalPages()) {
                                hasMoreData = true;
                                isLoading = false;
                            }

                            mAdapter.setData(mData, hasMoreData, isLoading);
                        }
                    }
                }
                break;
            case 213:
                showContent();
                // A balance is shown only when arg1 is 1, obj is present and the result reports
                // success; a failed result shows its own message, any other case a generic
                // no-response toast.
                if (msg.arg1 == 1 && msg.obj != null) {
                    UserMoneyData result = (UserMoneyData) msg.obj;

                    if (result.isIsSuc()) {

                        setMoney(result.getResult());

                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    showToast(getResources().getString(R.string.server_no_response));
                }
                break;
        }
    }

    public void setMoney(double userMoney) {
        // Positive balances are formatted with thousands grouping and two decimals and allow
        // withdrawal; zero or negative shows 0.00 and makes the withdraw button unclickable.
        if (userMoney > 0) {
            String money = MoneyStuff.getMoney(String.valueOf(userMoney), "##,###,###,###,##0.00");
            moneyTv.setText(money);
            mGetCash.setClickable(true);
        } else {
            String money = "0.00";
            moneyTv.setText(money);
            mGetCash.setClickable(false);
        }
    }

    public void closeThisUi() {
        this.finish();
    }

    private void showContent() {
        mLoadingRl.setVisibility(View.GONE);
    }

    private void showLoading() {
        mLoadingRl.setVisibility(View.VISIBLE);
    }

}
