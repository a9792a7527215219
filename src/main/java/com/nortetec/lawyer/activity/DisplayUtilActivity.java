/*
 * Converts a pixel value typed into the text field to dp or to sp through DisplayUtil, with one
 * button for each unit, and shows the whole-number result in the result view.
 */
package com.nortetec.lawyer.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.util.DisplayUtil;

/**
 * Each button click reads the field afresh, so the same typed value can be converted both ways
 * without being entered again.
 */
public class DisplayUtilActivity extends Activity {
	private EditText edt;
	private Button dp,sp;
	private TextView end;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_util);
		edt= (EditText) findViewById(R.id.edt);
		dp = (Button) findViewById(R.id.dp);
		sp= (Button) findViewById(R.id.sp);
		end = (TextView) findViewById(R.id.end);

		dp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty field or one that is not a number clears the result.
				try {
					int dp = DisplayUtil.px2dip(getApplication(),Float.valueOf(edt.getText().toString()));
					// Concatenating with an empty string passes text to setText; an int on its own
					// would be taken as a string resource id.
					end.setText(""+dp);
				} catch (NumberFormatException e) {
					end.setText("");
				}
			}
		});
		sp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Works the same way as the dp handler but calls px2sp, and an empty or
					// non-numeric field also blanks the result.
					int sp = DisplayUtil.px2sp(getApplication(),Float.valueOf(edt.getText().toString()));
					end.setText(""+sp);
				} catch (NumberFormatException e) {
					end.setText("");
				}
			}
		});
		
	}
}
