/*
 * Drives a home screen that shows a paging banner of AdDataBody items, lowest prices for three
 * kinds of consult, the user's city and an unread-message marker. It also has one list that swaps
 * between three adapters: two RecommendLawyerAdapter instances and a HomeCommentAdapter.
 * onCreateView binds the views, fires the data requests and starts location. Replies come back as
 * Messages to onMessage, which picks a handler by msg.what and fills the banner, the price labels,
 * the marker or one adapter. Taps go through onViewClicked, and onDestroyView unbinds and
 * unregisters, after which late callbacks find null views.
 */
package com.nortetec.lawyer.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.WebViewActivity;
import com.nortetec.lawyer.activity.BusinessConsultActivity;
import com.nortetec.lawyer.activity.CaseDetailActivity;
import com.nortetec.lawyer.activity.HallInfoActivity;
import com.nortetec.lawyer.activity.ImLookLawyerSayActivity;
import com.nortetec.lawyer.activity.NewLawyerInfoDetailActivityTest;
import com.nortetec.lawyer.activity.NewLoginActivity;
import com.nortetec.lawyer.activity.NewMessageActivity;
import com.nortetec.lawyer.activity.NewPhoneConsultActivity;
import com.nortetec.lawyer.activity.SelectionIndexListActivity;
import com.nortetec.lawyer.activity.TextConsultActivity;
import com.nortetec.lawyer.engine.data.AdData;
import com.nortetec.lawyer.engine.data.AdDataBody;
import com.nortetec.lawyer.engine.data.AskPriceBody;
import com.nortetec.lawyer.engine.data.AskPriceData;
import com.nortetec.lawyer.engine.data.CommonResultData;
import com.nortetec.lawyer.engine.data.HomeCommentData;
import com.nortetec.lawyer.engine.data.HomeLawyerData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.ProvinceCityEvent;
import com.nortetec.lawyer.ui.adapter.HomeCommentAdapter;
import com.nortetec.lawyer.ui.adapter.RecommendLawyerAdapter;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.util.LocationUtils;
import com.nortetec.lawyer.util.SharedPreferencesUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

public class ConsultFragment extends MyBaseFragment {
    @Bind(R.id.banner)
    ConvenientBanner banner;
    @Bind(R.id.rl_text)
    RelativeLayout rlText;
    @Bind(R.id.tv_phone_title)
    TextView tvPhoneTitle;
    @Bind(R.id.rl_phone)
    RelativeLayout rlPhone;
    @Bind(R.id.iv_business_icon)
    ImageView ivBusinessIcon;
    @Bind(R.id.rl_business)
    RelativeLayout rlBusiness;
    @Bind(R.id.rb_recomm)
    RadioButton rbRecomm;
    @Bind(R.id.rb_pro)
    RadioButton rbPro;
    @Bind(R.id.rb_comment)
    RadioButton rbComment;
    @Bind(R.id.list)
    ChildListView list;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.rl_location)
    RelativeLayout rlLocation;
    @Bind(R.id.msg_icon)
    View msgIcon;
    @Bind(R.id.rl_msg)
    RelativeLayout rlMsg;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.iv_text_icon)
    ImageView ivTextIcon;
    @Bind(R.id.tv_text_title)
    TextView tvTextTitle;
    @Bind(R.id.iv_phone_icon)
    ImageView ivPhoneIcon;
    @Bind(R.id.tv_business_title)
    TextView tvBusinessTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_mark)
    TextView tvMark;
    @Bind(R.id.tv_phone_price)
    TextView tvPhonePrice;
    @Bind(R.id.tv_business_price)
    TextView tvBusinessPrice;
    /**
     * Id of the pending banner request, or -1 when none is pending. onMessage compares it with the
     * id in the reply's data, so only the reply to this request fills the banner.
     */
    private int mRequestADListId = -1;
    /**
     * The list's first adapter, shown again whenever rb_recomm is checked; the case 179 reply
     * fills it.
     */
    private RecommendLawyerAdapter adapter;
    /**
     * Shown when rb_comment is checked; the case 225 reply fills it.
     */
    private HomeCommentAdapter homeCommentAdapter;
    /**
     * Same type as adapter but a separate instance, shown for rb_pro and filled by the case 226
     * reply.
     */
    private RecommendLawyerAdapter proLawyerAdapter;
    private LocationUtils locationUtils;
    /**
     * Logged-in user body, or null when there is no user. The banner click handler refreshes it
     * before building a web-page URL.
     */
    private UserInfoDataBody mUserInfoDataBody;
    /**
     * Latest price body, taken from the cache in onResume or from the case 125 reply; setPrice
     * renders it.
     */
    private AskPriceBody mAskPriceBody;
    /***********************************系统资源 重 写 以 及 系 统 回 调 *************************************************/

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {//此方法会在视图创建时被调用
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null root, so it is not attached to the container here; the view is only
        // returned.
        View view = inflater.inflate(R.layout.fragment_cnsult, null);
        // Must run before the field uses below, since list, radioGroup and the price labels are
        // read after this point.
        ButterKnife.bind(this, view);
        // Keeps the returned id so onMessage can match this request's reply.
        mRequestADListId = mDataEngineContext.requestNewsRecommendations();
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        // The two lawyer lists and the comment list are requested without keeping ids, so their
        // replies are told apart only by msg.what.
        mDataEngineContext.requestHomewLayer("1", "10");
        mDataEngineContext.requestProLayer("1", "10");
        mDataEngineContext.requestHomeCommentList(1, 30);
        mDataEngineContext.requestGetAskPrice();
        //此处开始定位
        locationUtils = new LocationUtils(getActivity(), new LocationUtils.LocationListener() {
            @Override//正在定位的状态
            public void detecting() {
                //正在定位
            }

            @Override
            public void failed() {
                // The view may already be unbound when the location result arrives, so the label
                // is written only while it exists.
                if (tvLocation != null) {
                    tvLocation.setText("定位失败");
                }
            }

            @Override//定位成功了，肯定会有一个定位到的城市名以及，它的经纬度
            public void succeed(String city, double lat, double lng) {
                if (tvLocation != null) {
                    tvLocation.setText(city);
                }
                // Saved to shared preferences under "city" even when the view is gone, so the
                // located city outlives this screen.
                SharedPreferencesUtils.put(getActivity(), "city", city);
            }
        });
        locationUtils.startLocation();

        //设置下方评论，推荐，专业律师的适配器
        homeCommentAdapter = new HomeCommentAdapter(getActivity(), this);
        // Two separate instances keep the two lawyer lists apart, so switching tabs swaps adapters
        // instead of reloading data.
        adapter = new RecommendLawyerAdapter(getActivity(), this);
        proLawyerAdapter = new RecommendLawyerAdapter(getActivity(), this);
        //首次进来放的是推荐
        list.setAdapter(adapter);
        //切换标签时更换列表的适配器
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Example: tapping rb_pro calls this with R.id.rb_pro, and the list then shows the
                // rows proLawyerAdapter already holds. Any id not listed leaves the adapter
                // unchanged.
                switch (i) {
                    case R.id.rb_comment:
                        // Acts only when the button is checked now, so a call for a button that is
                        // not checked changes nothing.
                        if (rbComment.isChecked()) {
                            list.setAdapter(homeCommentAdapter);
                        }
                        break;
                    case R.id.rb_pro:
                        if (rbPro.isChecked()) {
                            list.setAdapter(proLawyerAdapter);
                        }
                        break;
                    case R.id.rb_recomm:
                        if (rbRecomm.isChecked()) {
                            list.setAdapter(adapter);
                        }
                        break;
                }
            }
        });
        // Registered here and unregistered in onDestroyView, so each created view holds one
        // registration for ProvinceCityEvent.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen returns: it asks again for the unread count and redraws the
        // prices from the cached body. setPrice ignores a null body, leaving the old text.
        mDataEngineContext.requestMessageUnReadCount();
        mAskPriceBody = mDataEngineContext.getSysPrice();
        setPrice(mAskPriceBody);
    }

    @Override
    public void onMessage(Message msg) {
        // Dispatches on msg.what and ignores codes not listed. Most cases also require arg1 == 1
        // before reading obj.
        switch (msg.what) {
            case 1:
                // Bundle.getInt returns 0 when the key is absent. The field is reset to -1 on a
                // match, so a later reply carrying the same id no longer matches.
                if (msg.getData().getInt("id") == mRequestADListId) {
                    mRequestADListId = -1;
                    // The banner is filled only when arg1 is 1 and the result holds a body;
                    // otherwise it keeps its current pages.
                    if (msg.arg1 == 1) {
                        AdData res = (AdData) msg.obj;
                        if (res != null && res.getResult() != null) {
                            setBanner(res.getResult().getItems());
                        }
                    }
                }
                break;
            case 61:
                if (msg.arg1 == 1 && msg.obj != null) {
                    CommonResultData res = (CommonResultData) msg.obj;
                    if (res != null) {
                        String result = res.getResult();
                        if (msgIcon != null) {
                            // Example: a result of "0" or an empty string hides the marker, while
                            // "3" shows it. INVISIBLE keeps the marker's layout space, so the row
                            // does not shift.
                            if (TextUtils.isEmpty(result) || Long.parseLong(result) == 0) {
                                msgIcon.setVisibility(View.INVISIBLE);
                            } else {
                                msgIcon.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                break;
            case 125://获取平台定价
                // Unlike the other cases, arg1 is not checked here. A null obj shows a generic
                // server-error toast, and a failed result shows its own message.
                if (msg.obj != null) {
                    AskPriceData result = (AskPriceData) msg.obj;
                    if (result.isIsSuc()) {
                        mAskPriceBody = result.getResult();
                        setPrice(mAskPriceBody);
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    showToast("服务器出错");
                }
                break;
            case 179:
                if (msg.arg1 == 1 && msg.obj != null) {
                    HomeLawyerData result = (HomeLawyerData) msg.obj;
                    if (result.isIsSuc()) {
                        // Replaces adapter's rows; the list shows them only while that adapter is
                        // the current one.
                        adapter.setList(result.getResult());
                    } else {
                        showToast(result.getMessage());
                    }
                }
                break;
            case 226:
                if (msg.arg1 == 1 && msg.obj != null) {
                    HomeLawyerData result = (HomeLawyerData) msg.obj;
                    if (result.isIsSuc()) {
                        proLawyerAdapter.setList(result.getResult());
                    } else {
                        showToast(result.getMessage());
                    }
                }
                break;
            case 225:
                if (msg.arg1 == 1 && msg.obj != null) {
                    HomeCommentData res = (HomeCommentData) msg.obj;
                    // A failed comment reply is dropped without a toast, unlike cases 179 and 226.
                    if (res.isIsSuc()) {
                        homeCommentAdapter.setList(res.getResult());
                    }
                }
                break;
        }
    }

    /***********************************自 定 义 方 法 *************************************************/
    private void setPrice(AskPriceBody result) {
        // Checks only tvPrice for null and then writes all four labels, relying on them being
        // bound and unbound together.
        if (result != null) {
            if (tvPrice != null) {
                tvPrice.setText("¥" + result.getLowestQuestionPrice() + "/次");
                tvPhonePrice.setText("¥" + result.getLowestCallPrice() + "/次");
                tvBusinessPrice.setText("¥" + result.getLowestSimplePrice() + "/次");
                // Only the question price sets the mark. Example: a lowest question price of 15
                // gives "活动", and 20 or more gives "推荐".
                if (result.getLowestQuestionPrice() < 20) {
                    tvMark.setText("活动");
                } else {
                    tvMark.setText("推荐");
                }
            }
        }
    }

    private void setBanner(List<AdDataBody> localImages) {
        // Each page gets a new LocalImageHolderView. Pages turn every 5000 ms, with two indicator
        // drawables for normal and focused pages, centred horizontally.
        banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, localImages)
                .startTurning(5000)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    /***********************************声 名 内 部 类 *************************************************/
    class LocalImageHolderView implements Holder<AdDataBody> {
        /**
         * Holds the one ImageView made in createView; UpdateUI writes into it, so createView must
         * have run first for the same holder.
         */
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches the image to fill the page, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }
        @Override
        public void UpdateUI(Context context, int position, final AdDataBody data) {
            // Glide is tied to the fragment, so loads follow its lifecycle. DiskCacheStrategy.ALL
            // caches both the source and the resized image.
            Glide.with(ConsultFragment.this)
                    .load(data.getImg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
            // The listener is set again on every UpdateUI, so a reused holder opens the item it
            // currently shows.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    // Chooses the screen by data.getType(). Types 1, 3, 6 and 7 pass getRefId
                    // under different extra keys, type 5 opens a web page, and any other type does
                    // nothing.
                    switch (data.getType()) {
                        case 1://案例详情

                            intent = new Intent(getActivity(), CaseDetailActivity.class);
                            intent.putExtra("question_id", data.getRefId());
                            getActivity().startActivity(intent);
                            break;
                        case 3://律师详情
                            intent = new Intent(getActivity(), NewLawyerInfoDetailActivityTest.class);
                            intent.putExtra("lawyerId", data.getRefId());
                            getActivity().startActivity(intent);
                            break;
                        case 5://网页
                            // An empty URL makes the tap do nothing.
                            if (!TextUtils.isEmpty(data.getURL())) {
                                intent = new Intent(getActivity(), WebViewActivity.class);
                                intent.putExtra("title", data.getName());
                                // Reads the user again at tap time, so a login that happened after
                                // the screen was built is used.
                                mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
                                if (mUserInfoDataBody != null) {
                                    // Example: for a base URL b, user id 42 and token t, the extra
                                    // is b?id=42&mark=app&token=t. With no user, the id is 0 and
                                    // the token is empty.
                                    intent.putExtra("url", data.getURL() + "?id=" + mUserInfoDataBody.getUserId() + "&mark=app&token=" + mUserInfoDataBody.getToken());
                                } else {
                                    intent.putExtra("url", data.getURL() + "?id=0&mark=app&token=");
                                }
                                getActivity().startActivity(intent);
                            }
                            break;
                        case 6://生活圈---俱乐部详情
                            intent = new Intent(getActivity(), HallInfoActivity.class);
                            // Cast to long so the extra is stored as a long, unlike the other
                            // branches.
                            intent.putExtra("data_clubId", (long) data.getRefId());
                            getActivity().startActivity(intent);
                            break;
                        case 7://生活圈详情
                            intent = new Intent(getActivity(), ImLookLawyerSayActivity.class);
                            intent.putExtra("article_id", data.getRefId());
                            getActivity().startActivity(intent);
                            break;
                    }
                }
            });
        }
    }
    /***********************************界 面 交 互 的 全 方 位 监 听 *************************************************/

    @OnClick({R.id.rl_text, R.id.rl_phone, R.id.rl_business, R.id.rl_location, R.id.rl_msg})
    public void onViewClicked(View view) {
        Intent intent;
        // Handles the five row layouts that the binder wires to this method.
        switch (view.getId()) {
            case R.id.rl_text:
                // Text, phone and business consults need a user. Without one, a toast is shown and
                // the login screen opens instead, and a single startActivity call covers both
                // paths.
                if (mDataEngineContext.getUserInfoDataBody() == null) {
                    intent = new Intent(getActivity(), NewLoginActivity.class);
                    showToast(getString(R.string.please_login));
                } else {
                    intent = new Intent(getActivity(), TextConsultActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.rl_phone:
                if (mDataEngineContext.getUserInfoDataBody() == null) {
                    intent = new Intent(getActivity(), NewLoginActivity.class);
                    showToast(getString(R.string.please_login));
                } else {
                    intent = new Intent(getActivity(), NewPhoneConsultActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.rl_business:
                if (mDataEngineContext.getUserInfoDataBody() == null) {
                    intent = new Intent(getActivity(), NewLoginActivity.class);
                    showToast(getString(R.string.please_login));
                } else {
                    intent = new Intent(getActivity(), BusinessConsultActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.rl_location:
                // Picking a location needs no login.
                intent = new Intent(getActivity(), SelectionIndexListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_msg:
                // Without a user, the message row only shows a toast and opens nothing.
                if (mDataEngineContext.getUserInfoDataBody() != null) {
                    intent = new Intent(getActivity(), NewMessageActivity.class);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.please_login));
                }
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(ProvinceCityEvent event) {
        // Shows the event's city in the label; unlike the located city, this one is not saved to
        // preferences here.
        tvLocation.setText(event.getCity());
    }

 /***********************************生 命 周 期*************************************************/

    /**
     * 这里是视图解绑
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view, which is why later callbacks check tvLocation, msgIcon
        // and tvPrice for null.
        ButterKnife.unbind(this);
        // Pairs with the registration in onCreateView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }

}
