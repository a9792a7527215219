/*
 * Shows a read-only preview of an entrustment letter for one letter id passed in the intent.
 * onCreate binds the views and asks the data engine for the letter detail. The reply comes back
 * later through onMessage, which fills the text views from the result and loads the ID card images
 * with Glide. Until that reply succeeds, the text views keep their layout defaults. Both buttons
 * only close the screen.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.LetterInfoDetailData;
import com.nortetec.lawyer.util.CommonUtils;

public class PreviewActivity extends BaseActivity {
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.center_menu)
    TextView centerMenu;
    @Bind(R.id.tv_lawyer_name)
    TextView tvLawyerName;
    @Bind(R.id.tv_content_one)
    TextView tvContentOne;
    @Bind(R.id.tv_content_two)
    TextView tvContentTwo;
    @Bind(R.id.tv_content_three)
    TextView tvContentThree;
    @Bind(R.id.tv_entrust_name)
    TextView tvEntrustName;
    @Bind(R.id.tv_entrust_id_card)
    TextView tvEntrustIdCard;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.iv_id_card_front)
    ImageView ivIdCardFront;
    @Bind(R.id.ll_upload_id_card_front)
    LinearLayout llUploadIdCardFront;
    @Bind(R.id.iv_id_card_back)
    ImageView ivIdCardBack;
    @Bind(R.id.ll_upload_id_card_back)
    LinearLayout llUploadIdCardBack;
    @Bind(R.id.btn_compelete)
    Button btnCompelete;

    /**
     * This is the letter id from the intent extra "id". It is 0 when the extra is missing, and 0
     * is still sent to the engine.
     */
    private int id;
    /**
     * This is null until the first successful detail reply is stored in onMessage.
     */
    private LetterInfoDetailData letterInfoDetailData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // Binding has to come after setContentView, because the lookups search the inflated
        // layout. Any field used before this line is still null.
        ButterKnife.bind(this);
        id=getIntent().getIntExtra("id",0);
        // The detail is not returned here. It arrives as a message handled in onMessage.
        mDataEngineContext.requestgetLetterDetail(id, true);
    }
    @OnClick({R.id.btn_back, R.id.btn_compelete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
                // The complete button does the same as back, so confirming the preview just closes
                // it.
                case R.id.btn_compelete:
                    finish();
                    break;
        }
    }

    @Override
    public void onMessage(Message message) {
        super.onMessage(message);
        switch (message.what){
            // letter detail response
            case 168:
                // Success requires arg1 == 1 and a non-null obj. Any other arg1, or a null obj,
                // falls to the toast instead.
                if(message.arg1==1&&message.obj!=null){
                    letterInfoDetailData=(LetterInfoDetailData)message.obj;
                    tvLawyerName.setText("___律师");
                    // The text is built by string concatenation, so a null value from any getter
                    // shows up as the literal text "null" in the paragraph.
                    tvContentOne.setText("    本人"+letterInfoDetailData.getResult().getUser_name()+"身份证号："+letterInfoDetailData.getResult().getUser_id_number()
                            +"因与"+letterInfoDetailData.getResult().getTo_user_name()+"联系方式"+letterInfoDetailData.getResult().getTo_user_mobile()+"就"+letterInfoDetailData.getResult().getTitle()+
                            "事宜发送争议，为维护本人的合法权益，现委托律师说平台___律师为本人的代理人。");
                    tvContentTwo.setText("    委托权限：向"+letterInfoDetailData.getResult().getTo_user_name()+"发送律师函(本人确认送达的方式通过"+letterInfoDetailData.getResult().getTo_user_mobile()+
                            "电话/短信/邮件告知其接受并查看电子律师函。)");
                    tvContentThree.setText("    本人保证，向律师说平台及委托律师陈述的信息和提供的相关资料均客观真实，若因不实而产生的任何纠纷与律师说及授权委托的律师无关，一切责任由本人承担。");
                    tvEntrustName.setText("委托人："+letterInfoDetailData.getResult().getUser_name());
                    tvEntrustIdCard.setText("身份证号码："+letterInfoDetailData.getResult().getUser_id_number());
                    // The server's create time is reduced to a date in the yyyy-MM-dd pattern
                    // through CommonUtils.
                    tvTime.setText(CommonUtils.changeServerStringToGMTDate(letterInfoDetailData.getResult().getCreate_time(),"yyyy-MM-dd"));
                    // The auth file string holds ';'-separated URLs. Index 0 is the ID card front
                    // and index 1 the back, which is loaded only when a second entry is present.
                    String [] urls=letterInfoDetailData.getResult().getUser_auth_file_url().split(";");
                    // Index 0 always exists after split. For example, "a;b" gives two entries and
                    // loads both images, while "a" gives one entry and the back image is skipped.
                    Glide.with(this).load(urls[0]).into(ivIdCardFront);
                    if(urls.length>1){
                        Glide.with(this).load(urls[1]).into(ivIdCardBack);
                    }
                }else{
                    showToast("服务器无响应");
                }
                // Any other message id is handled only by the superclass call above.
                break;
        }
    }
}
