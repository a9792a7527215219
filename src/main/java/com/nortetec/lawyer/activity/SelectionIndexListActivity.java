/*
 * Shows a grouped country or city list and reports the tapped entry over EventBus before closing.
 * The data_type extra, default 2, picks the list type and the title. A tap splits the first string
 * of the entry on commas and posts a CountryCodeEvent for type 1 or a ProvinceCityEvent for type
 * 2. Close, back and a completed pick all finish with a slide-out animation.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.smssdk.gui.CountryListView;
import cn.smssdk.gui.GroupListView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.eventbus.CountryCodeEvent;
import com.nortetec.lawyer.engine.eventbus.ProvinceCityEvent;

import de.greenrobot.event.EventBus;

public class SelectionIndexListActivity extends BaseActivity implements
        View.OnClickListener, GroupListView.OnItemClickListener {

	private CountryListView listView;
	private Button mClose;
	private TextView mTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_country_list);

		listView =  (CountryListView) findViewById(R.id.city_listview);
		listView.setOnItemClickListener(this);

		mClose = (Button) findViewById(R.id.close);
		mClose.setOnClickListener(this);

		mTitle = (TextView) findViewById(R.id.title);

		//提取数据
		type = getIntent().getIntExtra("data_type" ,2);
		listView.setType(type);

		// 1: country list, 2: city list
		switch (type){
			case 1:
				mTitle.setText(getString(R.string.please_select_country));
				break;
			case 2:
				mTitle.setText(getString(R.string.select_city));
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Overwritten in onCreate, so the initial 1 is never used for a pick.
	 */
	int type = 1;
	@Override
	public void onItemClick(GroupListView parent, View view, int group, int position) {
		// Only non-negative positions are handled.
		if (position >= 0) {
			String[] country = listView.getCountry(group, position);
			if(country.length>0){
				// Only the first string of the entry is used, and its comma-separated parts are
				// read by index.
				String[] str = country[0].split(",");
				switch (type){
					case 1:
						if(str.length>=2) {
							// Example: an entry "A,B" posts CountryCodeEvent("B", "A"), second
							// part first. An entry with fewer than two parts is ignored and the
							// screen stays open.
							EventBus.getDefault().post(new CountryCodeEvent(str[1], str[0]));
						}else{
							break;
						}
						closeThisUi();
						break;
					case 2:
						// Type 2 needs at least four parts and passes them in the order 3, 0, 2,
						// 1; shorter entries leave the screen open.
						if(str.length>=4){
								ProvinceCityEvent provinceCityEvent = new ProvinceCityEvent(
										String.valueOf(str[3]==null?"":str[3]),
										String.valueOf(str[0]==null?"":str[0]),
										String.valueOf(str[2]==null?"":str[2]),
										String.valueOf(str[1]==null?"":str[1])
								);
								EventBus.getDefault().post(provinceCityEvent);
								provinceCityEvent.getCityId();
								closeThisUi();
						}else{
							break;
						}
						break;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.close:
				closeThisUi();
				break;
			case R.id.right:
				// The right button swaps between the two list types and reloads the list; the
				// title is not updated.
				if(type==1){
					type = 2;
				}else {
					type = 1;
				}
				listView.setType(type);
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity, and closeThisUi then applies the slide-out
		// animation.
		super.onBackPressed();
		closeThisUi();
	}

	public void closeThisUi(){
		finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
	}
}
