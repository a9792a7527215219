/*
 * Shows the user's collected items in three tabs over a pager, with an edit mode for deleting
 * them. onCreate fills the tab titles first, because initTab builds one tab and one fragment per
 * title. It then registers with the EventBus, which carries edit and delete requests out to
 * subscribers and brings CheckEvent selections back. While editing, checkedCount tracks how many
 * items are selected and sets the delete button's colour. onDestroy unregisters from the bus.
 */
package com.nortetec.lawyer.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.DeleteEvent;
import com.nortetec.lawyer.engine.eventbus.CheckEvent;
import com.nortetec.lawyer.engine.eventbus.EditEvent;
import com.nortetec.lawyer.ui.adapter.TabFragmentPagerAdapter;
import com.nortetec.lawyer.ui.fragment.ArticleListFragment;
import com.nortetec.lawyer.ui.fragment.CaseListFragment;
import com.nortetec.lawyer.ui.fragment.LawyerListFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {


    @Bind(R.id.close)
    Button close;
    @Bind(R.id.tv_edit)
    TextView tvEdit;
    @Bind(R.id.center_menu)
    TextView centerMenu;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.tab_collection_title)
    TabLayout tabCollectionTitle;
    @Bind(R.id.vp_collection)
    ViewPager vpCollection;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.tv_delete_all)
    TextView tvDeleteAll;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * Tab labels in display order; positions 0, 1 and 2 choose the fragment type in initTab.
     */
    private List<String> title = new ArrayList<>();
    /**
     * Number of items currently checked in edit mode; CheckEvent raises and lowers it, and every
     * toggle of edit mode resets it to 0.
     */
    private int checkedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        // Binding must follow setContentView so the views it looks up exist; initTab below relies
        // on tabCollectionTitle and vpCollection being set.
        ButterKnife.bind(this);
        initData();
        initTab();

        // Registering lets onEvent receive CheckEvent posts for as long as the activity lives.
        EventBus.getDefault().register(this);
    }

    private void initTab() {
        tabCollectionTitle.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < title.size(); i++) {
            tabCollectionTitle.addTab(tabCollectionTitle.newTab().setText(title.get(i)));
        }
        List<Fragment> fragments = new ArrayList<Fragment>();
        for (int i = 0; i < title.size(); i++) {
            // Each position maps to one fragment type: 0 to CaseListFragment, 1 to
            // LawyerListFragment, 2 to ArticleListFragment. The fragment order must match the
            // title order so each tab shows its own list.
            switch (i) {
                case 0:
                    CaseListFragment caseFragment = new CaseListFragment();
                    fragments.add(caseFragment);
                    break;
                case 1:
                    LawyerListFragment lawyerFragment = new LawyerListFragment();
                    fragments.add(lawyerFragment);
                    break;
                case 2:
                    ArticleListFragment articleListFragment = new ArticleListFragment();
                    fragments.add(articleListFragment);
                    break;

            }
        }
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, title);
        vpCollection.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs never destroys
        // and rebuilds a fragment.
        vpCollection.setOffscreenPageLimit(3);
        // setupWithViewPager links tab taps and page swipes in both directions;
        // setTabsFromPagerAdapter then rebuilds the tabs from the adapter.
        tabCollectionTitle.setupWithViewPager(vpCollection);
        tabCollectionTitle.setTabsFromPagerAdapter(adapter);
    }

    private void initData() {
        title.add("案例");
        title.add("律师");
        title.add("文章");
    }

    @OnClick({R.id.close, R.id.tv_delete_all, R.id.tv_delete, R.id.tv_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.tv_edit:
                // Toggling edit mode in either direction starts with nothing selected, so the
                // delete button is greyed before the mode changes.
                checkedCount = 0;
                tvDelete.setTextColor(getResources().getColor(R.color.color_nobel));
                // The button's current text decides the mode. Showing the edit string enters edit
                // mode, showing the cancel string leaves it, and any other text changes nothing.
                if (tvEdit.getText().equals(getString(R.string.edit))) {
                    tvEdit.setText(getString(R.string.cancle));
                    rlBottom.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    // EditEvent(true) goes to subscribers at the same time as the bottom bar and
                    // divider appear.
                    EventBus.getDefault().post(new EditEvent(true));

                } else if (tvEdit.getText().equals(getString(R.string.cancle))) {
                    tvEdit.setText(getString(R.string.edit));
                    EventBus.getDefault().post(new EditEvent(false));
                    rlBottom.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }

                break;
            case R.id.tv_delete_all:
                // Delete-all asks for confirmation first. Only the positive button posts
                // DeleteEvent(1); the negative button just closes the dialog.
                new AlertDialog.Builder(this)
                        .setMessage("确定取消吗?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EventBus.getDefault().post(new DeleteEvent(1));
                            }
                        })
                        .setTitle("提示")
                        .show();
                break;
            case R.id.tv_delete:
                // DeleteEvent(2) is posted only when at least one item is checked, which matches
                // the greyed colour shown when checkedCount is 0.
                if (checkedCount != 0) {
                    EventBus.getDefault().post(new DeleteEvent(2));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from calling onEvent on a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CheckEvent checkEvent) {
        if (checkEvent.isChecked()) {
            checkedCount++;
        } else {
            checkedCount--;
        }
        if (checkedCount == 0) {
            tvDelete.setTextColor(getResources().getColor(R.color.color_nobel));
        } else {
            tvDelete.setTextColor(getResources().getColor(R.color.science_blue));
        }
    }

    /**
     * 找到当前显示的fragment
     */
    public Fragment getVisibleFragment() {
        // A fragment is returned only if it is non-null, visible and has its user-visible hint
        // set; the first such fragment in the manager's list wins, and null comes back when none
        // qualifies.
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible() && fragment.getUserVisibleHint())
                return fragment;
        }
        return null;
    }
}
