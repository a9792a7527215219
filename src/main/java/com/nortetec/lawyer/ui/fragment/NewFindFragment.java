/*
 * Builds a home screen with a search card, a message entry, a three-page banner of legal-category
 * icon grids and a list of questions. The icon pages are built locally in initIcons during
 * onCreateView. The question list is requested when lazyLoad runs and arrives in onMessage as code
 * 209, which also hides the progress overlay. Tapping a question opens CaseDetailActivity with
 * that question's id. Each banner page's holder chooses one of three icon adapters by page
 * position. onResume picks rlImg's background from the current hour.
 */
package com.nortetec.lawyer.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.CaseDetailActivity;
import com.nortetec.lawyer.activity.NewMessageActivity;
import com.nortetec.lawyer.activity.NewSearchCaseActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.IconData;
import com.nortetec.lawyer.engine.data.IconsData;
import com.nortetec.lawyer.engine.data.ImCaseBankResultData;
import com.nortetec.lawyer.engine.data.ReturnImCaseBankData;
import com.nortetec.lawyer.ui.adapter.CaseIconsAdapter;
import com.nortetec.lawyer.ui.adapter.QuestionAdapter;
import com.nortetec.lawyer.ui.widget.ChildListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewFindFragment extends BaseFragment implements DataEngineContext.OnMessageListener {

    /**
     * Stays null until lazyLoad runs; onViewClicked reads it to check for a logged-in user.
     */
    private DataEngineContext mDataEngineContext;

    @Bind(R.id.cv_search)
    CardView cvSearch;
    @Bind(R.id.banner)
    ConvenientBanner banner;
    @Bind(R.id.clv_quesstion)
    ChildListView clvQuesstion;
    @Bind(R.id.progress)
    RelativeLayout progress;
    @Bind(R.id.rl_msg)
    RelativeLayout rlMsg;
    @Bind(R.id.rl_img)
    RelativeLayout rlImg;
    private QuestionAdapter questionAdapter;
    /**
     * One adapter per banner page, each filled with eight icons in initIcons.
     */
    private CaseIconsAdapter adapter1;
    private CaseIconsAdapter adapter2;
    private CaseIconsAdapter adapter3;
    private List<IconData> icons1;
    private List<IconData> icons2;
    private List<IconData> icons3;
    /**
     * Passed to the banner to set the number of pages; the icons each page actually shows come
     * from adapter1 to adapter3, chosen by position.
     */
    private List<IconsData> pages = new ArrayList<IconsData>();
    private IconsData page1=new IconsData();
    private IconsData page2=new IconsData();
    private IconsData page3=new IconsData();

    @Override
    protected void lazyLoad() {
        // Uses the shared instance if this fragment has none yet; either way this fragment is
        // registered to receive the engine's messages.
        if (mDataEngineContext != null) {
            mDataEngineContext.registerReceiver(this, this);
        } else {
            mDataEngineContext = DataEngineContext.getInstance();
            mDataEngineContext.registerReceiver(this,this);
        }
        // The answer comes back through onMessage with code 209.
        mDataEngineContext.requestNewList(1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_find, null);
        ButterKnife.bind(this, view);

        questionAdapter = new QuestionAdapter(getActivity(), this);
        clvQuesstion.setAdapter(questionAdapter);
        clvQuesstion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CaseDetailActivity.class);
                // The id is read from the adapter's current list at the tapped position, so the
                // list must not change between display and tap.
                intent.putExtra("question_id", questionAdapter.getList().get(position).getId());
                startActivity(intent);
            }
        });
        initIcons();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(System.currentTimeMillis());
        // The hour is read on the 24-hour clock: for example, 18:59 falls below 19 and gets
        // icon_55, while 19:00 up to 23:59 gets icon_56.
        if(ca.get(Calendar.HOUR_OF_DAY)>=19){
            rlImg.setBackground(getResources().getDrawable(R.drawable.icon_56));
        }else{
            rlImg.setBackground(getResources().getDrawable(R.drawable.icon_55));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The holder creator makes a new LocalImageHolderView for each page. The two indicator
     * drawables are the unselected and selected dot, and the indicator is centred horizontally.
     */
    private void setBanner(List<IconsData> localImages) {
        banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, localImages)
                        //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                .setPageIndicator(new int[]{R.drawable.ic_page_gray_indicator, R.drawable.ic_page_indicator_focused})
                        //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    /**
     * Builds one banner page as a RecyclerView grid of category icons.
     */
    class LocalImageHolderView implements Holder<IconsData> {
        private View view;
        private RecyclerView rvIoncs;

        @Override
        public View createView(Context context) {
            // Only the view and its grid are created here; which adapter the grid gets is decided
            // later in UpdateUI.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_case_icon, null);
            rvIoncs = (RecyclerView) view.findViewById(R.id.rv_icons);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, IconsData data) {
            // Four columns, so each page's eight icons fill two rows of four.
            rvIoncs.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            // The adapter is picked by page position rather than from the data argument; a
            // position outside 0 to 2 leaves the grid without an adapter.
            switch (position){
                case 0:
                    rvIoncs.setAdapter(adapter1);
                    break;
                case 1:
                    rvIoncs.setAdapter(adapter2);
                    break;
                case 2:
                    rvIoncs.setAdapter(adapter3);
                    break;
            }
        }

    }

    @Override
    public void onMessage(Message msg) {
        // progress is null after unbind, hence the check; the overlay is hidden for a message of
        // any code.
        if (progress != null)
            progress.setVisibility(View.GONE);
        switch (msg.what) {
            case 209:
                // When arg1 is not 1 or no object is attached, the list stays unchanged and no
                // toast appears.
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnImCaseBankData data = (ReturnImCaseBankData) msg.obj;
                    if (data.isSuc()) {
                        // Replaces the list shown rather than appending to it.
                        questionAdapter.setList(data.getResult());
                    } else {
                        showToast(data.getMessage());
                    }

                }
                break;
        }
    }

    @OnClick({R.id.cv_search, R.id.rl_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_search:
                Intent intent = new Intent(getActivity(), NewSearchCaseActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_msg:
                // The message screen opens only when the engine holds a user body; otherwise the
                // login prompt is shown.
                if (mDataEngineContext.getUserInfoDataBody() != null) {
                    Intent intent1 = new Intent(getActivity(), NewMessageActivity.class);
                    startActivity(intent1);
                } else {
                    showToast(getString(R.string.please_login));
                }
                break;
        }
    }
    /**
     * Builds three fixed lists of eight IconData, each holding a drawable, a label and a numeric
     * code; the order of each list is the order of its grid.
     */
    private void initIcons(){
        adapter1=new CaseIconsAdapter(getActivity(),NewFindFragment.this);
        adapter2=new CaseIconsAdapter(getActivity(),NewFindFragment.this);
        adapter3=new CaseIconsAdapter(getActivity(),NewFindFragment.this);
        icons1=new ArrayList<>();
        icons1.add(new IconData(R.drawable.icon_20,"婚姻家庭",900001));
        icons1.add(new IconData(R.drawable.icon_21,"交通事故",900004));
        icons1.add(new IconData(R.drawable.icon_lg,"劳动纠纷",900007));
        icons1.add(new IconData(R.drawable.icon_23,"民间借贷",900002));
        icons1.add(new IconData(R.drawable.icon_24,"金融投资",900016));
        icons1.add(new IconData(R.drawable.icon_25,"合同纠纷",900009));
        icons1.add(new IconData(R.drawable.icon_26,"知识产权",900010));
        icons1.add(new IconData(R.drawable.icon_27,"行政诉讼",902001));

        icons2=new ArrayList<>();
        icons2.add(new IconData(R.drawable.icon_28,"房产纠纷",900005));
        icons2.add(new IconData(R.drawable.icon_30,"人身损害",900003));
        icons2.add(new IconData(R.drawable.icon_29,"征地拆迁",900015));
        icons2.add(new IconData(R.drawable.icon_35,"医疗纠纷",900014));
        icons2.add(new IconData(R.drawable.icon_31,"消费维权",900006));
        icons2.add(new IconData(R.drawable.icon_32,"保险理财",900008));
        icons2.add(new IconData(R.drawable.icon_33,"公司经营",900011));
        icons2.add(new IconData(R.drawable.icon_34,"职务犯罪",901001));

        icons3=new ArrayList<>();
        icons3.add(new IconData(R.drawable.icon_36,"暴力犯罪",901002));
        icons3.add(new IconData(R.drawable.icon_37,"经济犯罪",901003));
        icons3.add(new IconData(R.drawable.icon_38,"公正公见",900012));
        icons3.add(new IconData(R.drawable.icon_39,"国际贸易",900013));
        icons3.add(new IconData(R.drawable.icon_40,"行政复议",902002));
        icons3.add(new IconData(R.drawable.icon_41,"政府顾问",902003));
        icons3.add(new IconData(R.drawable.icon_42,"涉军涉密",999001));
        icons3.add(new IconData(R.drawable.icon_43,"公益诉讼",999002));

        // Each page wraps the same list object that its adapter receives below.
        page1.setDataList(icons1);
        page2.setDataList(icons2);
        page3.setDataList(icons3);

        // initIcons runs on every onCreateView while pages lives on with the fragment; without
        // clear the banner would get six, then nine pages after the view is rebuilt.
        pages.clear();
        pages.add(page1);
        pages.add(page2);
        pages.add(page3);

        adapter1.setData(icons1);
        adapter2.setData(icons2);
        adapter3.setData(icons3);

        // Called last, after all three adapters hold their icons, so the first pages drawn show
        // their grids.
        setBanner(pages);
    }
}
