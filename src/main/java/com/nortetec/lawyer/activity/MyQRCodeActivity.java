/*
 * Shows a profile card for the user held by mDataEngineContext: avatar, name, a gender and city
 * line, and a QR image. onCreate reads the user data first, then initView finds the views before
 * the images and text are filled in. Both the back button and the system back key lead to
 * closeThisUi, which finishes the activity with a slide-out animation.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.ui.widget.CircleImageView;

public class MyQRCodeActivity extends BaseActivity implements View.OnClickListener{

    private CircleImageView mAvatar;
    private TextView mName;
    private TextView mSetAndCity;
    private ImageView mQrImg;

    private Button mBack;
    private UserInfoDataBody mUserInfoDataBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before the views so the fill-in steps below can read its fields directly.
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        setContentView(R.layout.activity_my_qr_code);
        initView();

        // The avatar and the QR picture both load from strings in the user data, through the
        // inherited mImageLoader with mOptions.
        mImageLoader.displayImage(mUserInfoDataBody.getAvatar(), mAvatar, mOptions);
        mImageLoader.displayImage(mUserInfoDataBody.getH5QRCode(), mQrImg, mOptions);
        mName.setText(mUserInfoDataBody.getTrueName());
        String cityStr = mUserInfoDataBody.getCity();
        int male = mUserInfoDataBody.getSex();
        // Sex 0 shows only the city and hides the line when the city is empty. 1, 2 and any other
        // value each show the matching gender label, then "，" and the city if there is one. For
        // example, sex 1 with city X gives the male label, "，" and X.
        if (male == 0) {
            if (TextUtils.isEmpty(cityStr)) {
                mSetAndCity.setVisibility(View.GONE);
            } else {
                mSetAndCity.setText(cityStr);
            }
        } else if (male == 1) {
            mSetAndCity.setText(getString(R.string.common_gender_male) + (TextUtils.isEmpty(cityStr) ? "" : "，" + cityStr));
        } else if (male == 2) {
            mSetAndCity.setText(getString(R.string.common_gender_female) + (TextUtils.isEmpty(cityStr) ? "" : "，" + cityStr));
        } else {
            mSetAndCity.setText(getString(R.string.common_gender_none) + (TextUtils.isEmpty(cityStr) ? "" : "，" + cityStr));
        }
    }



    private void initView(){
        mBack = (Button) findViewById(R.id.back);
        mAvatar = (CircleImageView) findViewById(R.id.avatar);
        mName = (TextView) findViewById(R.id.name);
        mSetAndCity = (TextView) findViewById(R.id.set_and_city);
        mQrImg = (ImageView) findViewById(R.id.qr_img);

        // Only the back button is wired to this activity's onClick; the other views only display
        // data.
        mBack.setOnClickListener(this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeThisUi();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                closeThisUi();
                break;
            default:
                break;
        }
    }

    /**
     * 关闭当前画面
     */
    public void closeThisUi() {
        // overridePendingTransition must come right after finish to replace the default exit
        // animation: the screen below appears without animation while this one slides out to the
        // right.
        finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }
}
