/*
 * Shows a letter in two pages of a pager, and the radio group switches between them. onCreate
 * reads the letter's extras, packs them into one Bundle given to both LetterDetailFragment and
 * UserSpeakFragment, and hands the fragments to the pager. A listener maps the two radio ids to
 * pages 0 and 1. The activity registers with EventBus in onCreate and unregisters in onDestroy,
 * and a CompleteEvent that reports completion closes the screen.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.LetterInfoDetailData;
import com.nortetec.lawyer.engine.eventbus.CompleteEvent;
import com.nortetec.lawyer.ui.adapter.ViewPagerAdapter;
import com.nortetec.lawyer.ui.fragment.LetterDetailFragment;
import com.nortetec.lawyer.ui.fragment.UserSpeakFragment;
import com.nortetec.lawyer.ui.widget.viewpager.NoScrollViewPager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class LetterDetailsActivity extends BaseActivity {

    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.rb_letter_detail)
    RadioButton rbLetterDetail;
    @Bind(R.id.rb_user_speak)
    RadioButton rbUserSpeak;
    @Bind(R.id.vp_letter)
    NoScrollViewPager vpLetter;
    @Bind(R.id.center_menu)
    RadioGroup centerMenu;
    /**
     * The order of the fragments in this list sets the page indices that the radio listener uses.
     */
    private List<Fragment> list;
    private ViewPagerAdapter viewPagerAdapter;
    private LetterInfoDetailData.ResultBean.ReplyInfoBean replyInfoBean;
    private String description;
    private String additional;
    private int id;
    private String userName;
    private List<LetterInfoDetailData.ResultBean.AttachListBean> attach_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letter_detail);
        ButterKnife.bind(this);

        description = getIntent().getStringExtra("description");
        userName = getIntent().getStringExtra("userName");//收信人名字
        additional = getIntent().getStringExtra("additional");
        // When the "id" extra is absent, 0 is used.
        id = getIntent().getIntExtra("id", 0);

        // This assignment replaces the empty list from the field's initializer with whatever the
        // intent carries.
        attach_list = getIntent().getParcelableArrayListExtra("attach_list");
        replyInfoBean = getIntent().getParcelableExtra("ReplyIn");
        list = new ArrayList<>();
        //创建fragment用于显示，并传递id
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("userName", userName);
        bundle.putString("additional", additional);
        bundle.putString("description", description);
        bundle.putParcelable("ReplyIn", replyInfoBean);//参数1：名字必须和接受方的一样；参数2：要传递的属性
        // The cast is needed because putParcelableArrayList takes an ArrayList while the field is
        // declared as a List.
        bundle.putParcelableArrayList("attach_list", (ArrayList<? extends Parcelable>) attach_list);

        LetterDetailFragment letterDetailFragment = new LetterDetailFragment();
        letterDetailFragment.setArguments(bundle);
        UserSpeakFragment userSpeakFragment = new UserSpeakFragment();
        userSpeakFragment.setArguments(bundle);
        list.add(letterDetailFragment);
        list.add(userSpeakFragment);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), list);
        vpLetter.setAdapter(viewPagerAdapter);

        centerMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The listener turns a checked radio id into a page index. Any other id changes
                // nothing.
                switch (checkedId) {
                    case R.id.rb_letter_detail:
                        vpLetter.setCurrentItem(0);
                        break;
                    case R.id.rb_user_speak:
                        vpLetter.setCurrentItem(1);
                        break;

                }

            }
        });
        // Registration here is paired with unregister in onDestroy, so the bus does not keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
    }


    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CompleteEvent event) {
        if (event.isCompelete()) {
            finish();
        }
    }
}
