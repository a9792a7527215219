/*
 * Edits the case charge amount and hands the entered text back as an InfoEditEvent on the
 * EventBus. onCreate fills the explanation with the commission from the system config, or 0 when
 * no config is loaded, and pre-fills the field from the charge intent extra when that value is
 * positive. The save and close buttons both post the trimmed text and then close the screen, while
 * the back key closes it without posting anything.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.eventbus.InfoEditEvent;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;

/*
* 案件收费说明
* */
public class CaseChargeActivity extends BaseActivity implements View.OnClickListener, IEditAndPicHelper, IImproveUserInfoMenuCode {

    private Button mClose;
    private Button mSave;
    private EditText mSmallEdit;
    private TextView mDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_charge);

        mClose = (Button) findViewById(R.id.close);
        mSave = (Button) findViewById(R.id.save);
        mSmallEdit = (EditText) findViewById(R.id.small_edit);
        mDescription = (TextView) findViewById(R.id.description);

        // commission shown as a whole percentage
        if (mDataEngineContext.getSystemConfigBody() != null){
            // Example: a commission of 0.15 becomes 15; intValue truncates, so 0.125 would show as
            // 12.
            mDescription.setText(String.format(getString(R.string.str_case_charge_explanation),java.math.BigDecimal.valueOf(mDataEngineContext.getSystemConfigBody().getLegalWorkCommission()).movePointRight(2).intValue()));
        }else {
            mDescription.setText(String.format(getString(R.string.str_case_charge_explanation),0));
        }

        double charge = getIntent().getDoubleExtra("charge", 0);
        // A charge of 0 or less leaves the field empty; otherwise 200.0 is shown as 200 and 12.50
        // as 12.5, never in exponent form.
        if (charge > 0) mSmallEdit.setText(java.math.BigDecimal.valueOf(charge).stripTrailingZeros().toPlainString());
        mClose.setOnClickListener(this);
        mSave.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.save:
            // Close falls through to the save case, so both buttons post the current text, even
            // when it is empty.
            case R.id.close:

                String info = mSmallEdit.getText().toString().trim();
                EventBus.getDefault().post(new InfoEditEvent(info));

                closeThisUi();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeThisUi();
    }
    /**
     * The keyboard is hidden before finishing so that it does not stay open over the previous
     * screen.
     */
    public void closeThisUi() {
        CommonUtils.toggleKeyboard(CaseChargeActivity.this, null, false);
        finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }
}
