/*
 * Shows a sliding drawer whose content list holds two fixed news titles. The handle image follows
 * the drawer state: one drawable while the drawer is open, another after it closes.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;

import com.nortetec.lawyer.R;

public class ATestActivity extends BaseActivity {

	private SlidingDrawer mDrawer;
	private ImageView mImageView;
	private ListView lvNews;
	private String[] news = {"互联网产品中的情感化设计", "有效导向社交产品的商业价值"};
	  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_atest);

		mDrawer = (SlidingDrawer) findViewById(R.id.slidingdraw);
		mImageView = (ImageView)findViewById(R.id.handle);
		
		lvNews = (ListView) findViewById(R.id.content);
		// The raw ArrayAdapter renders each string through the platform's single-line text item
		// layout, in array order.
		lvNews.setAdapter(new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, news));

		mDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
			public void onDrawerOpened() {
				mImageView.setImageResource(R.drawable.dark_dot);
			}
		});

		mDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
			public void onDrawerClosed() {
				mImageView.setImageResource(R.drawable.add_ask_monney_true);
			}
		});
 
	}


}
