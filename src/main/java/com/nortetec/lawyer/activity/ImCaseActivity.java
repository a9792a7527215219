/*
 * Shows a scrollable strip of legal case categories above a pager that holds one FindCaseFragment
 * per category. onCreate sets the layout and binds the views. It then fills the title-to-code map
 * and the ordered title list before initTab builds tabs and pages from them, so initCode and
 * initData must run before initTab. The list order fixes the tab and page order, and the map
 * supplies each page's category code.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.ui.adapter.TabCaseFragmentPagerAdapter;
import com.nortetec.lawyer.ui.fragment.FindCaseFragment;
import com.nortetec.lawyer.ui.widget.BanSlidingViewPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImCaseActivity extends FragmentActivity {

    /**
     * Left non-private so the generated ImCaseActivity$$ViewBinder can assign it during
     * ButterKnife.bind.
     */
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.tab_FindFragment_title)
    TabLayout tabFindFragmentTitle;
    @Bind(R.id.vp_FindFragment_pager)
    BanSlidingViewPage vpFindFragmentPager;

    private TabCaseFragmentPagerAdapter fragmentPagerAdapter;
    /**
     * Ordered category titles, where index i is both tab i and page i.
     */
    private List<String> caseFragments = new ArrayList<>();
    /**
     * Maps each title to the code passed to its page; a title missing here would give its page a
     * null code.
     */
    private Map<String, String> lawCode = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case);
        ButterKnife.bind(this);
        initCode();
        initData();
        initTab();
    }

    private void initTab() {
        // Eighteen titles are added, so the tabs scroll instead of being squeezed into the screen
        // width.
        tabFindFragmentTitle.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < caseFragments.size(); i++) {
            tabFindFragmentTitle.addTab(tabFindFragmentTitle.newTab().setText(caseFragments.get(i)));
        }
        // Each page gets its title's law code under "title", which FindCaseFragment reads as its code.
        List<FindCaseFragment> fragments = new ArrayList<>();
        for (int i = 0; i < caseFragments.size(); i++) {
            Bundle bundle = new Bundle();
            // For example, tab 1 "婚姻继承" stores "900001", and tab 0 "推荐" stores "0".
            bundle.putString("title", lawCode.get(caseFragments.get(i)));
            FindCaseFragment caseFragment = new FindCaseFragment();
            caseFragment.setArguments(bundle);
            fragments.add(caseFragment);
        }
        // Fragments and titles go in as parallel lists of equal length, in the same order.
        fragmentPagerAdapter = new TabCaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, caseFragments);
        vpFindFragmentPager.setAdapter(fragmentPagerAdapter);
        tabFindFragmentTitle.setupWithViewPager(vpFindFragmentPager);
        // Keeps one page on each side of the current one alive; pages further away may be
        // destroyed and rebuilt by the ViewPager.
        vpFindFragmentPager.setOffscreenPageLimit(1);
    }

    private void initData() {
        caseFragments.add("推荐");
        caseFragments.add("婚姻继承");
        caseFragments.add("借贷纠纷");
        caseFragments.add("人身损害");
        caseFragments.add("交通事故");
        caseFragments.add("房屋买卖");
        caseFragments.add("消费维权");
        caseFragments.add("劳动用工");
        caseFragments.add("保险理赔");
        caseFragments.add("合同争议");
        caseFragments.add("知识产权");
        caseFragments.add("公司经营");
        caseFragments.add("职务犯罪");
        caseFragments.add("暴力犯罪");
        caseFragments.add("经济犯罪");
        caseFragments.add("行政诉讼");
        caseFragments.add("行政复议");
        caseFragments.add("政府顾问");
    }

    private void initCode() {
        lawCode.put("推荐", "0");
        lawCode.put("婚姻继承", "900001");
        lawCode.put("借贷纠纷", "900002");
        lawCode.put("人身损害", "900003");
        lawCode.put("交通事故", "900004");
        lawCode.put("房屋买卖", "900005");
        lawCode.put("消费维权", "900006");
        lawCode.put("劳动用工", "900007");
        lawCode.put("保险理赔", "900008");
        lawCode.put("合同争议", "900009");
        lawCode.put("知识产权", "900010");
        lawCode.put("公司经营", "900011");
        lawCode.put("职务犯罪", "901001");
        lawCode.put("暴力犯罪", "901002");
        lawCode.put("经济犯罪", "901003");
        lawCode.put("行政诉讼", "902001");
        lawCode.put("行政复议", "902002");
        lawCode.put("政府顾问", "902003");
    }

    /**
     * Bound to the back button, and only closes this activity.
     */
    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }
}
