/*
 * Collects the fields for a new business entry that is tied to one id taken from the launching
 * intent, then submits it. The city, case explanation and requirement text come back from child
 * activities through onActivityResult, each keyed by its own request code. The experience range is
 * picked in a wheel dialog and stored only in its text view. Publishing validates every field,
 * splits the range into minimum and maximum years and calls requestBuildBusiness with a deadline
 * seven days ahead. The reply arrives in onMessage, which closes the screen on success.
 */
package com.nortetec.lawyer.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.ui.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NewImBulidBusinessActivity extends BaseActivity implements View.OnClickListener {

    private Intent intent;
    private CheckBox emergencyCb;
    private String cityId;
    private String requireCache;
    private TextView cityTv, experienceRequirementsTv;
    private String caseExplainCach;
    private EditText titleEdt;
    private List<Long> arrayID;
    /**
     * Each entry must keep the "min-max" form, because publishing splits the chosen text on '-'
     * into two integers.
     */
    private String[] jinyan = {"1-3", "3-5", "5-7", "7-10"};

    private View outerView;
    private AlertDialog alerdialog;
    private boolean emergency;
    private long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_im_bulid_business);
        // Requires a string extra "Id" holding a decimal number; Long.valueOf throws
        // NumberFormatException otherwise.
        id = Long.valueOf(getIntent().getExtras().getString("Id"));
        arrayID = new ArrayList<>();
        // The request sends a list of ids, and here that list holds just this one id.
        arrayID.add(id);
        initView();
    }

    private void initView() {
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.city).setOnClickListener(this);
        findViewById(R.id.experience_requirements).setOnClickListener(this);
        findViewById(R.id.case_explain).setOnClickListener(this);
        findViewById(R.id.require).setOnClickListener(this);
        findViewById(R.id.publish).setOnClickListener(this);

        this.emergencyCb = (CheckBox) findViewById(R.id.emergency_cb);
        this.cityTv = (TextView) findViewById(R.id.city_tv);
        this.experienceRequirementsTv = (TextView) findViewById(R.id.experience_requirements_tv);
        this.titleEdt = (EditText) findViewById(R.id.title_edt);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.city:
                // The selected city comes back under request code 3, handled in onActivityResult.
                intent = new Intent(this, ImSelectionIndexListActivity.class);
                intent.putExtra("data_type", 2);
                startActivityForResult(intent, 3);
                break;
            case R.id.experience_requirements:
                outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
                WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                wv.setOffset(2);
                wv.setItems(Arrays.asList(jinyan));
                // Nothing is written to the text view until onSelected fires, and publishing reads
                // the range back from that text view alone.
                wv.setSeletion(3);
                wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        experienceRequirementsTv.setText(item);
                    }
                });
                alerdialog = new AlertDialog.Builder(this).setTitle("经验要求")
                        .setView(outerView).setPositiveButton("OK", null).show();
                break;
            case R.id.case_explain:
                intent = new Intent(this, ImDetailsEditActivity.class);
                // The last returned explanation is sent back under "case_explain", so the editor
                // receives the current value on each visit.
                if (null != caseExplainCach) {
                    intent.putExtra("case_explain", caseExplainCach);
                }
                startActivityForResult(intent, 2);
                break;
            case R.id.require:
                intent = new Intent(this, ImDetailsEditActivity.class);
                if (null != requireCache) {
                    intent.putExtra("require", requireCache);
                }
                // The "TYPE" extra marks this as the requirement editor; the case-explanation
                // launch above sends no TYPE.
                intent.putExtra("TYPE", "require");
                startActivityForResult(intent, 4);
                break;
            case R.id.publish:
                String title = this.titleEdt.getText().toString().trim();
                String require = this.requireCache;
                String experienceRequirements = this.experienceRequirementsTv.getText().toString().trim();

                // Copies the checkbox into the field that is passed to the request below.
                if (this.emergencyCb.isChecked()) {
                    this.emergency = true;
                } else {
                    this.emergency = false;
                }

                // Checks run in order: the first empty field shows its toast, and break skips the
                // request.
                if (TextUtils.isEmpty(title)) {
                    showToast("标题不能为空");
                    break;
                }
                if (TextUtils.isEmpty(cityId)) {
                    showToast("地区不能为空");
                    break;
                }
                if (TextUtils.isEmpty(experienceRequirements)) {
                    showToast("经验要求不能为空");
                    break;
                }
                if (TextUtils.isEmpty(caseExplainCach)) {
                    showToast("说明不能为空");
                    break;
                }
                if (TextUtils.isEmpty(require)) {
                    showToast("要求不能为空");
                    break;
                }

                //-分割经验最大值最小值
                String[] temp = experienceRequirements.split("-");
                // Relies on the text holding one of the jinyan entries, e.g. "3-5" gives temp
                // {"3","5"}, so min 3 and max 5.
                int reqWorkYearsMin=Integer.valueOf(temp[0]);
                int reqWorkYearsMax=Integer.valueOf(temp[1]);

                //当前时间7天后
                Date addDayDate = getAddDayDate(7);
                // Sends the deadline as a date only, e.g. "2024-03-08", formatted in the default
                // locale and time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String myTime = sdf.format(addDayDate);

                mDataEngineContext.requestBuildBusiness(title,cityId,reqWorkYearsMin,reqWorkYearsMax,emergency,caseExplainCach,
                        require,myTime,arrayID);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data intent is ignored, so earlier cached values stay.
        if (null != data) {
            switch (requestCode) {
                case 2:
                    caseExplainCach = data.getStringExtra("result");
                    break;
                case 1:
                    data.getStringExtra("result");
                    break;
                case 3:
                    String City = data.getStringExtra("City");
                    // Only cityId is validated and sent; the display name just fills the text
                    // view.
                    cityId = data.getStringExtra("CityId");
                    cityTv.setText(City);
                    break;
                case 4:
                    requireCache = data.getStringExtra("result");
                    break;
            }
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 151: // 创建业务
                if (msg.obj == null) {
                    showToast("网络请求出错");
                } else {
                    ReturnCommonData res = (ReturnCommonData) msg.obj;
                    // Success needs both the success flag and a result string equal to "true"; any
                    // other reply shows the server's message and keeps the form open.
                    if (res.isIsSuc() && res.getResult().equals("true")) {
                        showToast("业务创建成功");
                        finish();
                    }else{
                        showToast(res.getMessage());
                    }
                }
                break;
        }
    }

    /**
     * 获取当前日期之后指定天数的日期
     * @param addDay 距离当前日期的天数
     * @return 当前日期加上 addDay 天后的日期
     */
    public static Date getAddDayDate(int addDay){
        Calendar calendar=Calendar.getInstance();//获得一个日历的实例
        // add() carries into the month and year, e.g. 28 December plus 7 days gives 4 January of
        // the next year.
        calendar.add(Calendar.DAY_OF_YEAR,addDay);//加上指定天数
        return calendar.getTime();
    }

}
