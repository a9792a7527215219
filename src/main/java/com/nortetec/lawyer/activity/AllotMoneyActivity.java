/*
 * Lets the asker split a question's bounty between the first and second replying lawyers in
 * tenths, using a seek bar. onCreate takes the amount, names and ids from the "data" extra.
 * initView wires the widgets and the seek-bar math, and initData shows the starting split of 1 to
 * 9. The done button sends the displayed ratio and amounts through requestShareBonus. A successful
 * 149 reply moves on to CommentLawyerChooseActivity with the same data.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsDataResult;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.Arith;

public class AllotMoneyActivity extends BaseActivity implements View.OnClickListener {

    private TextView answerRatio;
    private TextView evaluationRatio;
    private TextView lawyer01Money;
    private TextView lawyer02Money;
    private TextView allMoney;
    private SeekBar seekbar;
    private ImageView close;
    private ImageView closeDistribution;
    private CircleImageView answerAvatar;
    private CircleImageView evaluationAvatar;
    private TextView answerName;
    private TextView evaluationName;
    private RelativeLayout done;

    private long questionId;
    /**
     * Total bounty from the question's price; both shares are derived from it.
     */
    private double allMoneyNumber;
    private String lawyerName01,lawyerName02;
    private long lawyerId01,lawyerId02;
    /**
     * Share of the first lawyer in tenths, from 1 to 9, set by the seek bar.
     */
    private double number;
    private double allotNumber;
    private ReturnQuestionDetailsDataResult mData;
    /**
     * Id of the last share-bonus request, used to cancel it when done is pressed again.
     */
    private int mRequestShareBonusId;
    private RelativeLayout mDistributionLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_allot_money);

        // Expects a "data" extra that has both a first and a second reply; these are read here
        // without null checks.
        mData = (ReturnQuestionDetailsDataResult) getIntent().getSerializableExtra("data");
        questionId = mData.getQuestion_id();
        allMoneyNumber = mData.getPrice();
        lawyerName01 = mData.getFirst_reply_info().getLawyer_info().getLawyer_name();
        lawyerName02 = mData.getSecond_reply_info().getLawyer_info().getLawyer_name();
        lawyerId01 = mData.getFirst_reply_info().getLawyer_info().getUser_id();
        lawyerId02 = mData.getSecond_reply_info().getLawyer_info().getUser_id();

        // initView must run first because initData writes into the views it looks up.
        initView();
        initData();
    }

    public void initView(){
        closeDistribution = (ImageView) findViewById(R.id.close_distribution);
        answerAvatar = (CircleImageView) findViewById(R.id.answer_avatar);
        answerName = (TextView) findViewById(R.id.answer_name);
        evaluationAvatar = (CircleImageView) findViewById(R.id.evaluation_avatar);
        evaluationName = (TextView) findViewById(R.id.evaluation_name);
        answerRatio = (TextView) findViewById(R.id.answer_ratio);
        evaluationRatio = (TextView) findViewById(R.id.evaluation_ratio);
        lawyer01Money = (TextView) findViewById(R.id.lawyer01_money);
        lawyer02Money = (TextView) findViewById(R.id.lawyer02_money);
        allMoney = (TextView) findViewById(R.id.all_money);
        seekbar = (SeekBar) findViewById(R.id.seekbar);

        done = (RelativeLayout) findViewById(R.id.done);
        close = (ImageView) findViewById(R.id.close_distribution);
        done.setOnClickListener(this);
        close.setOnClickListener(this);

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if(fromUser){
                    if(progress>=0 && progress<=seekbar.getMax()){
                        // Snaps the user's position down to a multiple of 10, so 37 becomes 30.
                        // The setProgress call fires this listener again with fromUser false, so
                        // the guard above stops a loop.
                        seekBar.setProgress(progress/10*10);
                        // Integer division maps progress 0 to 80 onto 1 to 9 tenths; for example,
                        // 30 gives (30+10)/10 = 4.
                        number = (seekbar.getProgress()+10)/10;
                        answerRatio.setText(""+(seekbar.getProgress()+10)/10);
                        // The second lawyer gets the rest of ten, so 4 leaves 6.
                        evaluationRatio.setText(""+(10-(seekbar.getProgress()+10)/10));
                        // The first share is total × number/10 rounded to two places, and the
                        // second is the total minus that rounded share. With a total of 100 and
                        // number 4, the shares are 40.0 and 60.0, so the two always add up to the
                        // total.
                        double lawyer01MoneyNumber = Arith.round(Arith.mul(allMoneyNumber, Arith.div(number,10.0)) ,2);
                        lawyer01Money.setText(""+lawyer01MoneyNumber);
                        lawyer02Money.setText(""+Arith.sub(allMoneyNumber,lawyer01MoneyNumber));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    private void initData(){
        seekbar.setProgress(0);
        seekbar.incrementProgressBy(0);
        // A maximum of 80 with snapping to tens gives nine positions, so neither lawyer can get
        // zero or all of the bounty.
        seekbar.setMax(80);
        // The starting display matches progress 0: ratio 1 for the first lawyer and (100-10)/10 =
        // 9 for the second.
        answerRatio.setText((seekbar.getProgress()+10)/10+"");
        evaluationRatio.setText(""+(100-(seekbar.getProgress()+10))/10);
        answerName.setText(lawyerName01);
        evaluationName.setText(lawyerName02);
        allMoney.setText(allMoneyNumber+"");
        // The first lawyer starts with 10% of the total rounded to two places; the second gets the
        // remainder, as in the seek-bar handler.
        lawyer01Money.setText(""+ Arith.round(Arith.mul(allMoneyNumber,0.1),2));
        lawyer02Money.setText(""+Arith.sub(allMoneyNumber, Arith.round(Arith.mul(allMoneyNumber,0.1),2)));

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.done:
                // Ratio and amounts are parsed back from the displayed text, so the request
                // carries exactly what the user sees; for example, a ratio of "4" becomes 0.4.
                float share_ratio = Float.parseFloat(answerRatio.getText().toString())/10;
                double first_user_bonus = Double.valueOf(lawyer01Money.getText().toString());
                double second_user_bonus =  Double.valueOf(lawyer02Money.getText().toString());
                // Any earlier share-bonus request is cancelled before a new one is sent.
                if(mRequestShareBonusId!=-1){
                    mDataEngineContext.cancelRequest(mRequestShareBonusId);
                }
                mRequestShareBonusId = mDataEngineContext.requestShareBonus(questionId,share_ratio,lawyerId01,first_user_bonus,lawyerId02,second_user_bonus);
                break;
            case R.id.close_distribution:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what){
            case 149:
                if(msg.obj!=null){
                    ReturnCommonData commonData = (ReturnCommonData) msg.obj;
                    // Success needs both the success flag and a result string equal to "true";
                    // anything else shows the server's message and keeps the screen open.
                    if(commonData.isIsSuc() && commonData.getResult().equals("true")){
                        showToast("分配赏金成功");
                        Intent intent = new Intent(this,CommentLawyerChooseActivity.class);
                        Bundle bundle = new Bundle();
                        // The same question data is passed on so the next screen can work with
                        // both lawyers.
                        bundle.putSerializable("data", mData);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }else {
                        showToast(commonData.getMessage());
                    }
                }
                break;
        }
    }
}
