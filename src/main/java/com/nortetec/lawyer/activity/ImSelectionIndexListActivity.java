/*
 * Lets the user pick a country or a city from an indexed list and reports the choice to other
 * screens. The intent extra data_type selects the list and title: 1 for countries and 2 for
 * cities, with 2 as the default. A tap splits the chosen entry's comma-separated record and posts
 * it on the EventBus. For cities it also returns the id and name as an activity result, and every
 * exit goes through closeThisUi for the slide-out animation.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.smssdk.gui.CountryListView;
import cn.smssdk.gui.GroupListView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.eventbus.CountryCodeEvent;
import com.nortetec.lawyer.engine.eventbus.ProvinceCityEvent;

import de.greenrobot.event.EventBus;

public class ImSelectionIndexListActivity extends BaseActivity implements View.OnClickListener, GroupListView.OnItemClickListener {

    private CountryListView listView;
    private Button mClose;
    private TextView mTitle;

    /**
     * Current list type, 1 or 2; onCreate overwrites it from the intent and the right button
     * toggles it.
     */
    int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_list);

        listView = (CountryListView) findViewById(R.id.city_listview);
        listView.setOnItemClickListener(this);

        mClose = (Button) findViewById(R.id.close);
        mClose.setOnClickListener(this);

        mTitle = (TextView) findViewById(R.id.title);
        type = getIntent().getIntExtra("data_type", 2);
        listView.setType(type);
        switch (type) {
            case 1:
                mTitle.setText(getString(R.string.please_select_country));
                break;
            case 2:
                mTitle.setText(getString(R.string.select_city));
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(GroupListView parent, View view, int group, int position) {
        if (position >= 0) {
            String[] country = listView.getCountry(group, position);
            if (country.length > 0) {
                // Only the first string of the chosen entry is used, split on commas; records with
                // too few fields are ignored and the screen stays open.
                String[] parts = country[0].split(",");
                switch (type) {
                    case 1:
                        if (parts.length >= 2) {
                            // Fields go in swapped order: a record "A,B" posts
                            // CountryCodeEvent("B", "A").
                            EventBus.getDefault().post(new CountryCodeEvent(parts[1], parts[0]));
                            closeThisUi();
                        }
                        break;
                    case 2:
                        if (parts.length >= 4) {
                            // Fields are reordered: a record "a,b,c,d" builds
                            // ProvinceCityEvent("d", "a", "c", "b").
                            ProvinceCityEvent provinceCityEvent = new ProvinceCityEvent(parts[3], parts[0], parts[2], parts[1]);
                            EventBus.getDefault().post(provinceCityEvent);
                            provinceCityEvent.getCityId();
                            Log.i("--CityId-->",provinceCityEvent.getCityId());
                            Intent intent = new Intent();
                            intent.putExtra("CityId", provinceCityEvent.getCityId());
                            intent.putExtra("City", provinceCityEvent.getCity());
                            // The result code is 0, which equals RESULT_CANCELED; the caller reads
                            // CityId and City from the extras.
                            setResult(0, intent);
                            closeThisUi();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                closeThisUi();
                break;
            case R.id.right:
                // Any type other than 1 becomes 1, so the toggle always lands on 1 or 2.
                if (type == 1) {
                    type = 2;
                } else {
                    type = 1;
                }
                listView.setType(type);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes the activity; closeThisUi then replaces the exit
        // animation with the slide-out.
        closeThisUi();
    }

    public void closeThisUi() {
        finish();
        // The transition call comes right after finish so it applies to this exit.
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }
}
