/*
 * Lists up to two lawyers who replied to a question, taken from a ReturnQuestionDetailsDataResult
 * in the "data" extra, showing portrait, name, main profession and city. Each lawyer has a button
 * that opens CommentLawyerActionActivity to rate them. The second lawyer's panel is filled and
 * made visible only when the second reply has lawyer info. Each rating screen is started with that
 * lawyer's user id, cast to int, as the request code, and onActivityResult matches the code
 * against both ids to hide the button of a lawyer just rated.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsDataResult;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class CommentLawyerChooseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Must hold a first reply with lawyer info and a non-null second reply object, since initData
     * and onActivityResult read them without null checks.
     */
    private ReturnQuestionDetailsDataResult mData;
    private Intent                          intent;
    private Bundle                          bundle;
    private RelativeLayout                  close;
    private Button                          commentBtn;
    private Button                          commentBtn2;

    private CircleImageView                 lawyerPortrait;
    private TextView                        lawyerName;
    private TextView                        lawyerGood;
    private TextView                        cityName;

    private CircleImageView                 lawyerPortrait2;
    private TextView                        lawyerName2;
    private TextView                        lawyerGood2;
    private TextView                        cityName2;
    private RelativeLayout                  mLawyerRl;

    private long                            questionId;
    private String                          lawyerName01;
    private long                            lawyerId01;

    private LinearLayout                    lookLook;
    private LinearLayout                    sendLawyerLetter;
    private LinearLayout                    meetLawyerTake;
    private double                          allMoneyNumber;

    private String                          lawyerName02;
    private long                            lawyerId02;
    private LinearLayout                    sendLawyerAgent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_lawyer_choose);
        mData = (ReturnQuestionDetailsDataResult) getIntent().getSerializableExtra("data");
        initView();
        initData();
    }

    private void initView() {
        close = (RelativeLayout) findViewById(R.id.close);
        commentBtn = (Button) findViewById(R.id.comment_btn);
        commentBtn2 = (Button) findViewById(R.id.comment_btn2);

        // 第一位律师
        lawyerPortrait = (CircleImageView) findViewById(R.id.comment_lawyer_portrait);
        lawyerName = (TextView) findViewById(R.id.comment_lawyer_name);
        lawyerGood = (TextView) findViewById(R.id.comment_lawyer_good);
        cityName = (TextView) findViewById(R.id.city_tex);

        // 第二位律师
        lawyerPortrait2 = (CircleImageView) findViewById(R.id.comment_lawyer_portrait2);
        lawyerName2 = (TextView) findViewById(R.id.comment_lawyer_name2);
        lawyerGood2 = (TextView) findViewById(R.id.comment_lawyer_good2);
        cityName2 = (TextView) findViewById(R.id.city_tex2);
        mLawyerRl = (RelativeLayout) findViewById(R.id.lawyer_rl);

        commentBtn.setOnClickListener(this);
        commentBtn2.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    private void initData() {
        lawyerName.setText(mData.getFirst_reply_info().getLawyer_info().getLawyer_name());
        // Loads through the shared image loader with BaseActivity's options; the true flag makes
        // the loader use the view's actual measured size.
        mImageLoader.displayImage(mData.getFirst_reply_info().getLawyer_info().getAvatar(),
                                  new ImageViewAware(lawyerPortrait, true),
                                  mOptions);
        lawyerGood.setText(mData.getFirst_reply_info().getLawyer_info().getFirst_profession());
        cityName.setText(mData.getFirst_reply_info().getLawyer_info().getCity_name());
        // When the second lawyer is missing, that panel keeps the visibility the layout gives it
        // and its fields stay unfilled.
        if (mData.getSecond_reply_info().getLawyer_info() != null) {
            mLawyerRl.setVisibility(View.VISIBLE);

            lawyerName2.setText(mData.getSecond_reply_info().getLawyer_info().getLawyer_name());
            mImageLoader.displayImage(mData.getSecond_reply_info().getLawyer_info().getAvatar(),
                                      new ImageViewAware(lawyerPortrait2, true),
                                      mOptions);
            lawyerGood2.setText(mData.getSecond_reply_info().getLawyer_info().getFirst_profession());
            cityName2.setText(mData.getSecond_reply_info().getLawyer_info().getCity_name());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.close:
            finish();
            break;
        case R.id.comment_btn:
            // the lawyer's user id serves as the request code
            intent = new Intent(CommentLawyerChooseActivity.this, CommentLawyerActionActivity.class);
            bundle = new Bundle();
            // Only the chosen reply is passed on, as "data" for CommentLawyerActionActivity.
            bundle.putSerializable("data", mData.getFirst_reply_info());
            intent.putExtras(bundle);
            startActivityForResult(intent, (int) mData.getFirst_reply_info().getLawyer_info().getUser_id());
            break;
        case R.id.comment_btn2:
            // the lawyer's user id serves as the request code
            intent = new Intent(CommentLawyerChooseActivity.this, CommentLawyerActionActivity.class);
            bundle = new Bundle();
            bundle.putSerializable("data", mData.getSecond_reply_info());
            intent.putExtras(bundle);
            startActivityForResult(intent, (int) mData.getSecond_reply_info().getLawyer_info().getUser_id());
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is compared with each lawyer's id, and a "successful" result hides that
        // lawyer's button. Example: a first lawyer with id 1024 opens the rating screen with code
        // 1024, and a success hides commentBtn. If both lawyers share an id, one success hides
        // both buttons.
        if (requestCode == (int) mData.getFirst_reply_info().getLawyer_info().getUser_id() && data != null) {
            if (data.getStringExtra("result") != null && data.getStringExtra("result").equals("successful")) {
                commentBtn.setVisibility(View.GONE);
            }
        }
        // Guarded because the second lawyer's info may be null; a rating screen closed without a
        // result returns null data and changes nothing.
        if (mData.getSecond_reply_info().getLawyer_info() != null) {
            if (requestCode == (int) mData.getSecond_reply_info().getLawyer_info().getUser_id() && data != null) {
                if (data.getStringExtra("result") != null && data.getStringExtra("result").equals("successful")) {
                    commentBtn2.setVisibility(View.GONE);
                }
            }
        }
    }
}
