/*
 * Builds the home screen. On view creation it binds views, registers with the shared
 * DataEngineContext and EventBus, and fills the hot lawyers, answered questions and banner from
 * what the engine returns at once, then sends requests whose replies arrive in onMessage. Replies
 * for the banner, unread count and article list are matched against request ids kept in fields, so
 * replies to other requests of the same kind are ignored; the hot-lawyer and question replies have
 * no id check. Clicks go through one onClick that opens category screens or posts FlipEvents, and
 * EventBus events keep the current user and news list up to date. Fresh question and article lists
 * replace the old rows in the local LitePal store, and each hot lawyer shown is saved too.
 */
package com.nortetec.lawyer.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.WebViewActivity;
import com.nortetec.lawyer.activity.CaseDetailActivity;
import com.nortetec.lawyer.activity.CaseTypeActivity;
import com.nortetec.lawyer.activity.HallInfoActivity;
import com.nortetec.lawyer.activity.ImLookLawyerSayActivity;
import com.nortetec.lawyer.activity.MoreNewsActivity;
import com.nortetec.lawyer.activity.NewLawyerInfoDetailActivityTest;
import com.nortetec.lawyer.activity.NewMessageActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.AdData;
import com.nortetec.lawyer.engine.data.AdDataBody;
import com.nortetec.lawyer.engine.data.ArticleListData;
import com.nortetec.lawyer.engine.data.CommonResultData;
import com.nortetec.lawyer.engine.data.HomeLawyerData;
import com.nortetec.lawyer.engine.data.HotLawyerData;
import com.nortetec.lawyer.engine.data.ImCaseBankResultData;
import com.nortetec.lawyer.engine.data.MainArticleBody;
import com.nortetec.lawyer.engine.data.ReturnImCaseBankData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.CommentSuccessEvent;
import com.nortetec.lawyer.engine.eventbus.FlipEvent;
import com.nortetec.lawyer.engine.eventbus.LoginOutEvent;
import com.nortetec.lawyer.engine.eventbus.LoginSuccessEvent;
import com.nortetec.lawyer.engine.eventbus.NewsUpdateEvent;
import com.nortetec.lawyer.engine.eventbus.RegisterSuccessEvent;
import com.nortetec.lawyer.ui.adapter.NewsTitleAdapter;
import com.nortetec.lawyer.ui.widget.AdView;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.ui.widget.RotateTextView;
import com.nortetec.lawyer.ui.widget.SquareImageView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Implementing OnMessageListener lets the engine deliver replies to onMessage once
 * registerReceiver has been called with this fragment.
 */
public class HomeFragment extends MyBaseFragment implements DataEngineContext.OnMessageListener {

    private AdView mAdView;

    @Bind(R.id.iv_avatar_one)
    SquareImageView ivAvatarOne;
    @Bind(R.id.tv_lawyer_name_one)
    TextView tvLawyerNameOne;
    @Bind(R.id.iv_avatar_two)
    SquareImageView ivAvatarTwo;
    @Bind(R.id.tv_lawyer_name_two)
    TextView tvLawyerNameTwo;
    @Bind(R.id.iv_avatar_three)
    SquareImageView ivAvatarThree;
    @Bind(R.id.tv_lawyer_name_three)
    TextView tvLawyerNameThree;
    @Bind(R.id.iv_avatar_four)
    SquareImageView ivAvatarFour;
    @Bind(R.id.tv_lawyer_name_four)
    TextView tvLawyerNameFour;
    @Bind(R.id.ll_hot_lawyers)
    RelativeLayout llHotLawyers;
    private ConvenientBanner mMainAdLl;


    @Bind(R.id.lv_news)
    ChildListView lvNews;

    private DataEngineContext mDataEngineContext;
    /**
     * Backs the news list. onItemClick indexes this field by position, so it is always replaced
     * together with the adapter's list to keep positions lined up.
     */
    private List<MainArticleBody> mMainArticleBody = new ArrayList<>();
    /**
     * Set in onAttach and cleared in onDestroyView; the hot-lawyer reply is applied only while it
     * is true.
     */
    private boolean isAttach = false; //标志当前是否被 Attach 到 FragmentManager
    @Bind(R.id.btn_message)
    Button btnMessage;
    @Bind(R.id.msg_icon)
    View msgIcon;

    /**
     * Null means no user is logged in. The message button and the web-page banner URL both branch
     * on it.
     */
    private UserInfoDataBody mUserInfoDataBody;
    private List<AdDataBody> mADList = new ArrayList<AdDataBody>(); // 图片轮播
    /**
     * -1 means no ad request is pending. The matching reply resets it, so a repeated reply with
     * the same id is not applied twice.
     */
    private int mRequestADListId = -1;
    @Bind(R.id.ll_more_quesstion)
    RelativeLayout llMoreQuesstion;
    @Bind(R.id.ll_hunyin)
    LinearLayout llHunyin;
    @Bind(R.id.ll_hetong)
    LinearLayout llHetong;
    @Bind(R.id.ll_jiaotong)
    LinearLayout llJiaotong;
    @Bind(R.id.ll_laodong)
    LinearLayout llLaodong;
    @Bind(R.id.ll_gongsi)
    LinearLayout llGongsi;
    @Bind(R.id.ll_xiaofei)
    LinearLayout llXiaofei;
    @Bind(R.id.ll_more_news)
    RelativeLayout llMoreNews;
    @Bind(R.id.tv_tag)
    RotateTextView tvTag;
    @Bind(R.id.tv_tag_two)
    RotateTextView tvTagTwo;
    @Bind(R.id.tv_tag_three)
    RotateTextView tvTagThree;
    @Bind(R.id.tv_tag_four)
    RotateTextView tvTagFour;
    @Bind(R.id.ll_sunhai)
    LinearLayout llSunhai;
    @Bind(R.id.ll_other)
    LinearLayout llOther;
    @Bind(R.id.ll_quesstion_list)
    LinearLayout llQuesstionList;

    private boolean isResume = false;
    /**
     * Question list currently shown; the question reply replaces it before the rows are rebuilt.
     */
    private List<ImCaseBankResultData> result = new ArrayList<>();
    /**
     * Id of the latest article-list request. A CommentSuccessEvent replaces it with the id of a
     * new request.
     */
    private int mRequestGetNewsListId = -1;
    private NewsTitleAdapter adapter;
    private MixPlayerApplication application;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        // Must come before any use of a bound field, such as lvNews two lines below.
        ButterKnife.bind(this, view);
        application = (MixPlayerApplication) getActivity().getApplicationContext();
        mMainAdLl = (ConvenientBanner) view.findViewById(R.id.main_ad_ll);
        mMainAdLl.setFocusable(true);
        mMainAdLl.setFocusableInTouchMode(true);
        mMainAdLl.requestFocus();
        // At this point the adapter and mMainArticleBody share one list instance.
        adapter = new NewsTitleAdapter(getActivity(), mMainArticleBody);
        lvNews.setAdapter(adapter);
        // The engine reference is a field and outlives the view, so a recreated view only
        // registers again. The first time, the shared instance is fetched.
        if (mDataEngineContext != null) {
            mDataEngineContext.registerReceiver(this, this);
        } else {
            mDataEngineContext = DataEngineContext.getInstance();
            mDataEngineContext.registerReceiver(this, this);
        }
        mDataEngineContext.requestHomewLayer("1", "4");
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        //获取广告数据
        mRequestADListId = mDataEngineContext.requestNewsRecommendations();

        mDataEngineContext.getHomeLawyerData();
        // Registration lasts until onDestroy, which can span several view lifetimes. Without the
        // check, a second onCreateView would register twice, and EventBus rejects a duplicate
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        List<HotLawyerData> hotLawyerDatas = mDataEngineContext.getHomeLawyerData();
        // Shows the lawyers the engine returns at once; a later reply may overwrite the slots.
        setHotLawyer(hotLawyerDatas);

        result = mDataEngineContext.getCaseListData();
        // Fills up to five question rows from the engine's case list before any reply arrives.
        updateGoodAnswears(result);
        mDataEngineContext.requestNewList(1);
        // The stored id lets the article reply under what 6 ignore replies to any other article
        // request.
        mRequestGetNewsListId = mDataEngineContext.requestArticleList(1);

        lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mMainArticleBody, which is swapped together with the
                // adapter's list, so the tapped row and the article id match.
                Intent intent = new Intent(getActivity(), ImLookLawyerSayActivity.class);
                intent.putExtra("article_id", mMainArticleBody.get(position).getId());
                startActivity(intent);
            }
        });

        // The banner appears at once only if the engine already has an ad list; otherwise it
        // appears when the ad reply arrives and calls setBanner.
        allAdinfoList = mDataEngineContext.getAllAdinfoList();
        if (allAdinfoList!=null){
            setBanner();
        }
        return view;
    }

    /**
     * The banner's page list. The page click listeners read this field at click time, not the list
     * handed to setPages.
     */
    private List<AdDataBody> allAdinfoList;

    /**
     * Gives the banner a holder creator and the current ad list, turns pages every 5000 ms, and
     * uses the first drawable for unselected dots and the second for the selected one. Each ad
     * reply calls this again, which resets the pages.
     */
    private void setBanner() {
        mMainAdLl.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, allAdinfoList)
                .setPageIndicator(new int[]{R.drawable.home_ad_point_un, R.drawable.home_ad_point_select})
                .startTurning(5000)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }

    /**
     * One holder per banner page: createView inflates the page once, and UpdateUI binds the ad at
     * a given position.
     */
    public class LocalImageHolderView implements Holder<AdDataBody> {
        private ImageView ad_img;
        private View view;
        private LinearLayout layoutAll;

        @Override
        public View createView(Context context) {
            // Inflates with the fragment's activity rather than the context argument.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.new_home_ad, null);
            ad_img = (ImageView) view.findViewById(R.id.ad_img);
            layoutAll = (LinearLayout) view.findViewById(R.id.layout_all);
            return view;
        }

        @Override
        public void UpdateUI(Context context, final int position, AdDataBody data) {
            // If the image fails to load, default_pic is shown instead.
            Glide.with(getActivity()).load(data.getImg()).error(R.drawable.default_pic).into(ad_img);
            // Each UpdateUI call sets a fresh listener, replacing the old one, so a reused page
            // opens the item at its current position.
            layoutAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ad type picks the screen to open. Types without a case, such as 2 or 4,
                    // do nothing on click. For example, type 3 with refId 42 opens the lawyer
                    // detail screen with lawyerId 42.
                    switch (allAdinfoList.get(position).getType()) {
                        case 1:
                            Intent intent = new Intent(getActivity(), CaseDetailActivity.class);
                            intent.putExtra("question_id", allAdinfoList.get(position).getRefId());
                            getActivity().startActivity(intent);
                            break;
                        case 3:
                            Intent intent1 = new Intent(getActivity(), NewLawyerInfoDetailActivityTest.class);
                            intent1.putExtra("lawyerId", allAdinfoList.get(position).getRefId());
                            getActivity().startActivity(intent1);
                            break;
                        case 5:
                            // With an empty URL the click does nothing.
                            if (!TextUtils.isEmpty(allAdinfoList.get(position).getURL())) {
                                Intent intent2 = new Intent(getActivity(), WebViewActivity.class);
                                intent2.putExtra("title", allAdinfoList.get(position).getName());
                                // Example: with URL U, user id 7 and token t, the page opens
                                // U?id=7&mark=app&token=t; when logged out it opens
                                // U?id=0&mark=app&token= instead.
                                if (mUserInfoDataBody != null) {
                                    intent2.putExtra("url", allAdinfoList.get(position).getURL() + "?id=" + mUserInfoDataBody.getUserId()
                                            + "&mark=app&token=" + mUserInfoDataBody.getToken());
                                } else {
                                    intent2.putExtra("url", allAdinfoList.get(position).getURL() + "?id=" + 0 + "&mark=app&token=" + "");
                                }
                                getActivity().startActivity(intent2);
                            }
                            break;
                        case 6:
                            Intent intent3 = new Intent(getActivity(), HallInfoActivity.class);
                            // Sent as a long extra, so the receiving screen has to read it as a
                            // long.
                            intent3.putExtra("data_clubId", (long) allAdinfoList.get(position).getRefId());
                            getActivity().startActivity(intent3);
                            break;
                        case 7:
                            Intent intent4 = new Intent(getActivity(), ImLookLawyerSayActivity.class);
                            intent4.putExtra("article_id", allAdinfoList.get(position).getRefId());
                            getActivity().startActivity(intent4);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        isAttach = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound views are null, so engine replies that arrive later check msgIcon
        // and llQuesstionList before using them, and isAttach gates the hot lawyers.
        ButterKnife.unbind(this);
        isAttach = false;
        isResume = false;
    }

    /**
     * The ids here match the ones the binder wires to this method. A new clickable view needs both
     * an id in this list and a case in the switch.
     */
    @OnClick({R.id.btn_message, R.id.ll_more_quesstion, R.id.ll_hot_lawyers, R.id.ll_hunyin, R.id.ll_hetong, R.id.ll_jiaotong,
            R.id.ll_laodong, R.id.ll_gongsi, R.id.ll_xiaofei, R.id.ll_more_news, R.id.ll_other, R.id.ll_sunhai})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_message: //根据用户 是否登录来判断去向页面
                // Only a logged-in user can open the message screen; otherwise a toast asks them
                // to log in.
                if (mUserInfoDataBody != null) {
                    Intent intent = new Intent(getActivity(), NewMessageActivity.class);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.please_login));
                }
                break;
            case R.id.ll_more_quesstion:
                // Both "more questions" and "other" post FlipEvent(2), while hot lawyers posts
                // FlipEvent(1); whoever subscribes to FlipEvent acts on the number.
                EventBus.getDefault().post(new FlipEvent(2));
                break;
            case R.id.ll_hunyin:
                // Each category row opens CaseTypeActivity with its own fixed label string.
                startActivity(CaseTypeActivity.newIntent(getActivity(), "婚姻继承"));
                break;
            case R.id.ll_hetong:
                startActivity(CaseTypeActivity.newIntent(getActivity(), "合同争议"));
                break;
            case R.id.ll_jiaotong:
                startActivity(CaseTypeActivity.newIntent(getActivity(), "交通事故"));
                break;
            case R.id.ll_laodong:
                startActivity(CaseTypeActivity.newIntent(getActivity(), "劳动用工"));
                break;
            case R.id.ll_gongsi:
                startActivity(CaseTypeActivity.newIntent(getActivity(), "公司经营"));
                break;
            case R.id.ll_xiaofei:
                startActivity(CaseTypeActivity.newIntent(getActivity(), "消费维权"));
                break;
            case R.id.ll_more_news:
                Intent intent = new Intent(getActivity(), MoreNewsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_hot_lawyers:
                EventBus.getDefault().post(new FlipEvent(1));
                break;
            case R.id.ll_other:
                EventBus.getDefault().post(new FlipEvent(2));
                break;
            case R.id.ll_sunhai:
                startActivity(CaseTypeActivity.newIntent(getActivity(), "人身损害"));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread count is requested on every resume, and the stored id makes the reply handled
        // under what 61 apply only to the latest request.
        isResume = true;
        //请求是否有未读消息
        mRequestMessageUnReadCountId = mDataEngineContext.requestMessageUnReadCount();
    }

    private int mRequestMessageUnReadCountId;

    @Override
    public void onMessage(Message msg) {
        // msg.what selects the kind of reply, and a reply is read only when arg1 is 1; msg.obj
        // then holds the parsed body, cast to the type each case expects.
        switch (msg.what) {
            case 1:
                if (msg.getData().getInt("id") == mRequestADListId) {
                    // The id is cleared before arg1 is checked, so even a failed reply ends the
                    // wait for this request.
                    mRequestADListId = -1;
                    if (msg.arg1 == 1) {
                        AdData res = (AdData) msg.obj;
                        if (res != null && res.getResult() != null) {
                            allAdinfoList = res.getResult().getItems();
                            setBanner();
                        }
                    }
                }
                break;
            case 61:
                if (msg.getData().getInt("id") == mRequestMessageUnReadCountId) {
                    mRequestMessageUnReadCountId = -1;
                    if (msg.arg1 == 1) {
                        CommonResultData res = (CommonResultData) msg.obj;
                        if (res != null) {
                            String result = res.getResult();
                            if (msgIcon != null) {
                                // Example: a result of "3" shows the dot, while "0" or an empty
                                // result hides it. INVISIBLE keeps the icon's space in the layout.
                                if (!TextUtils.isEmpty(result) && Long.parseLong(result) != 0) {
                                    msgIcon.setVisibility(View.VISIBLE);
                                } else {
                                    msgIcon.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                }
                break;
            case 179:
                if (msg.arg1 == 1 && msg.obj != null) {
                    HomeLawyerData result = (HomeLawyerData) msg.obj;
                    if (result.isIsSuc()) {
                        // The hot lawyers are applied only while isAttach is true; a failed reply
                        // shows the server message instead.
                        if (isAttach) {
                            if (result.getResult() != null) {
                                setHotLawyer(result.getResult());
                            }
                        }
                    } else {
                        showToast(result.getMessage());
                    }
                }
                break;
            case 209:
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnImCaseBankData data = (ReturnImCaseBankData) msg.obj;
                    if (data.isSuc()) {
                        // Clearing the table before saving leaves the local store holding only the
                        // latest list. The store is updated even when the view is gone; the rows
                        // are rebuilt only if llQuesstionList is still bound.
                        DataSupport.deleteAll(ImCaseBankResultData.class);
                        for (int i = 0; i < data.getResult().size(); i++) {
                            ImCaseBankResultData imCaseBankResultData = data.getResult().get(i);
                            imCaseBankResultData.save();
                        }
                        if (llQuesstionList != null) {
                            // The old rows have to be removed first because updateGoodAnswears
                            // only appends rows.
                            llQuesstionList.removeAllViews();
                            this.result = data.getResult();
                            updateGoodAnswears(this.result);
                        }
                    } else {
                        showToast(data.getMessage());
                    }
                }
                break;
            case 6:
                if (msg.arg1 == 1 && msg.obj != null) {
                    // The id check sits inside the arg1 check, and the id is never reset here, so
                    // a later reply with the same id is applied again.
                    if (msg.getData().getInt("id") == mRequestGetNewsListId) {
                        ArticleListData res = (ArticleListData) msg.obj;
                        if (res.isIsSuc()) {
                            List<MainArticleBody> articles = res.getResult();
                            // An empty or null list keeps the current articles and the stored
                            // rows.
                            if (articles != null && articles.size() > 0) {
                                mMainArticleBody = articles;
                                adapter.setList(mMainArticleBody);
                                DataSupport.deleteAll(MainArticleBody.class);
                                for (MainArticleBody mainArticleBody : mMainArticleBody) {
                                    mainArticleBody.save();
                                }
                            }
                        } else {
                            System.out.println(res.getMessage());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills up to four fixed slots in order and returns after the last available lawyer, so slots
     * past the list size keep their earlier contents. Example: with two lawyers, slots one and two
     * are filled and saved, and slots three and four are left as they were. Each avatar click
     * opens that lawyer's detail by recommend user id.
     */
    private void setHotLawyer(final List<HotLawyerData> hotLawyers) {

        if (hotLawyers.size() == 0) {
            return;
        }
        Glide.with(this).load(hotLawyers.get(0).getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivAvatarOne);
        tvLawyerNameOne.setText(hotLawyers.get(0).getTrueName());
        setTag(tvTag, hotLawyers.get(0).getRelationName());
        ivAvatarOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NewLawyerInfoDetailActivityTest.class)
                        .putExtra("lawyerId", hotLawyers.get(0).getRecommendUserId()));
            }
        });
        hotLawyers.get(0).save();
        if (hotLawyers.size() == 1) {
            return;
        }

        Glide.with(this).load(hotLawyers.get(1).getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.default_pic).into(ivAvatarTwo);
        tvLawyerNameTwo.setText(hotLawyers.get(1).getTrueName());
        setTag(tvTagTwo, hotLawyers.get(1).getRelationName());
        ivAvatarTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NewLawyerInfoDetailActivityTest.class)
                        .putExtra("lawyerId", hotLawyers.get(1).getRecommendUserId()));
            }
        });
        hotLawyers.get(1).save();
        if (hotLawyers.size() == 2) {
            return;
        }

        Glide.with(this).load(hotLawyers.get(2).getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.default_pic).into(ivAvatarThree);
        tvLawyerNameThree.setText(hotLawyers.get(2).getTrueName());
        setTag(tvTagThree, hotLawyers.get(2).getRelationName());
        ivAvatarThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NewLawyerInfoDetailActivityTest.class)
                        .putExtra("lawyerId", hotLawyers.get(2).getRecommendUserId()));
            }
        });
        hotLawyers.get(2).save();
        if (hotLawyers.size() == 3) {
            return;
        }

        Glide.with(this).load(hotLawyers.get(3).getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.default_pic).into(ivAvatarFour);
        tvLawyerNameFour.setText(hotLawyers.get(3).getTrueName());
        setTag(tvTagFour, hotLawyers.get(3).getRelationName());
        ivAvatarFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NewLawyerInfoDetailActivityTest.class)
                        .putExtra("lawyerId", hotLawyers.get(3).getRecommendUserId()));
            }
        });
        hotLawyers.get(3).save();
    }

    /**
     * Sets the label text and picks a background by exact label match. A label with no case keeps
     * its current background, and a null label leaves the view unchanged. setBackground needs API
     * 16, so older devices get the text only. Two labels share the same icon.
     */
    private void setTag(TextView tvTag, String tagString) {
        if (tagString != null) {
            tvTag.setText(tagString);
            switch (tagString) {
                case "好评多":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        tvTag.setBackground(getResources().getDrawable(R.drawable.new_zjm_icon46));
                    }
                    break;
                case "解答细":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        tvTag.setBackground(getResources().getDrawable(R.drawable.new_zjm_icon45));
                    }
                    break;
                case "执业久":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        tvTag.setBackground(getResources().getDrawable(R.drawable.new_zjm_icon43));
                    }
                    break;
                case "响应快":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        tvTag.setBackground(getResources().getDrawable(R.drawable.new_zjm_icon44));
                    }
                    break;
                case "解答快":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        tvTag.setBackground(getResources().getDrawable(R.drawable.new_zjm_icon43));
                    }
                    break;
            }

        }

    }

    /**
     * 更新主页图片轮播数据
     */
    private void updateAdData(List<AdDataBody> list) {
        // Clears mADList and refills it from list. A null or empty list leaves mADList empty and
        // does not update mAdView.
        if (mADList == null) {
            mADList = new ArrayList<>();
        }
        mADList.clear();
        if (list != null && list.size() >= 1) {
            mADList.addAll(list);
            mAdView.setADDataList(mADList);
        }
    }

    private LinearLayout contentView;

    /**
     * Shows at most five questions, appending one inflated row per item to llQuesstionList without
     * clearing it first. Example: eight items give five rows; three give three.
     */
    private void updateGoodAnswears(final List<ImCaseBankResultData> result) {
        int size;
        if (result.size() > 5) {
            size = 5;
        } else {
            size = result.size();
        }
        for (int i = 0; i < size; i++) {
            contentView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.home_quesstion_item, null);
            TextView tvQuesstion = (TextView) contentView.findViewById(R.id.tv_quesstion);
            TextView tvTime = (TextView) contentView.findViewById(R.id.tv_time);
            TextView tvType = (TextView) contentView.findViewById(R.id.tv_type);
            CircleImageView civLawyerAvatar = (CircleImageView) contentView.findViewById(R.id.civ_lawyer_avatar);
            tvQuesstion.setText(result.get(i).getDesc());
            tvType.setText(result.get(i).getType());
            // The lawyer names get a fixed suffix appended.
            tvTime.setText(result.get(i).getU_names() + "律师");

            // An avatar that is null or contains ';' is not loaded, and the row keeps the layout's
            // default image.
            if (result.get(i).getAvatar() != null && !result.get(i).getAvatar().contains(";")) {
                Glide.with(this).load(result.get(i).getAvatar()).into(civLawyerAvatar);
            }
            // The lambda-free listener needs an effectively final copy of the loop index; each
            // row's listener keeps its own copy.
            final int finalI = i;
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CaseDetailActivity.class);
                    // Reads from the list passed in, so the click opens the question that was
                    // shown even after this.result is replaced.
                    intent.putExtra("question_id", result.get(finalI).getId());
                    startActivity(intent);
                }
            });
            llQuesstionList.addView(contentView);
        }

    }

    /**
     * Login and register events both set the current user, and logout clears it. The message
     * button and the banner's web URLs read the new value on their next click.
     */
    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        if (event != null) {
            mUserInfoDataBody = event.getUserInfoDataBody();
        }
    }

    @Subscribe
    public void onEvent(RegisterSuccessEvent event) {
        if (event != null) {
            mUserInfoDataBody = event.getUserInfoDataBody();
        }
    }

    @Subscribe
    public void onEvent(LoginOutEvent event) {
        if (event != null) {
            mUserInfoDataBody = null;
        }
    }

    @Subscribe
    public void onEvent(NewsUpdateEvent event) {
        // The adapter and the field are replaced together so that onItemClick indexes the same
        // list the user sees.
        adapter.setList(event.getNewsList());
        mMainArticleBody = event.getNewsList();
    }

    @Subscribe
    public void onEvent(CommentSuccessEvent event) {
        // A new request id replaces the old one, so a reply to the earlier article request is
        // ignored.
        mRequestGetNewsListId = mDataEngineContext.requestArticleList(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onDestroyView matches the isRegistered check in
        // onCreateView, so recreated views keep a single registration.
        EventBus.getDefault().unregister(this);
    }

}
