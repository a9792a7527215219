/*
 * Shows a centred dialog with a lawyer's card, a user's avatar and name, a text body and four
 * share buttons. The constructor inflates the layout, binds the views and sets the window's size
 * and background. Callers then fill it through setLawyerInfoData, setUserInfoDataBody and
 * setContent. setLawyerInfoData also stores the lawyer, the type and the question id that umShare
 * later reads, so it must be called before any share button is tapped. The share buttons build a
 * link and pass it to NewUmengShareUtils, and the close button dismisses the dialog.
 */
package com.nortetec.lawyer.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.FirstReplyInfoBean;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.util.NewUmengShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class CommentSucDialog extends Dialog {

    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_lawyer_name)
    TextView tvLawyerName;
    @Bind(R.id.tv_location_and_exp)
    TextView tvLocationAndExp;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_first_profession)
    TextView tvFirstProfession;
    @Bind(R.id.tv_second_profession)
    TextView tvSecondProfession;
    @Bind(R.id.tv_third_profession)
    TextView tvThirdProfession;
    @Bind(R.id.share_wx)
    LinearLayout shareWx;
    @Bind(R.id.share_wxq)
    LinearLayout shareWxq;
    @Bind(R.id.share_qq)
    LinearLayout shareQq;
    @Bind(R.id.share_sina)
    LinearLayout shareSina;
    @Bind(R.id.tv_content)
    TextView tvContent;// 评论回复内容
    @Bind(R.id.avatar)
    ImageView avatar;// 头像
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_close)
    TextView tvClose;
    private Context context;
    private MixPlayerApplication urlCache;


    /**
     * Glide loads the avatar tied to the given fragment's lifecycle. The true name is shown when
     * it is non-null, even if empty, and the phone number only when it is null.
     */
    public void setUserInfoDataBody(UserInfoDataBody userInfoDataBody, Fragment context) {

        Glide.with(context).load(userInfoDataBody.getAvatar()).into(avatar);
        if (userInfoDataBody.getTrueName() != null) {
            tvPhone.setText(userInfoDataBody.getTrueName());
        } else {
            tvPhone.setText(userInfoDataBody.getPhoneNum());
        }

    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    /**
     * Saves the three arguments for umShare. The location line joins city and years, so a city
     * name with 5 years gives city name, "|", then "5年".
     */
    public void setLawyerInfoData(FirstReplyInfoBean.LawyerInfoBean lawyerInfoData, int type, String questionId) {
        this.lawyerInfoBean = lawyerInfoData;
        this.type = type;
        this.questionId = questionId;
        Glide.with(context).load(lawyerInfoData.getAvatar()).into(ivAvatar);
        tvLawyerName.setText(lawyerInfoData.getLawyer_name());
        tvLocationAndExp.setText(lawyerInfoData.getCity_name() + "|" + lawyerInfoData.getExperience_years() + "年");
        tvCompany.setText(lawyerInfoData.getCompany_name());
        showPro(tvFirstProfession, lawyerInfoData.getFirst_profession());
        showPro(tvSecondProfession, lawyerInfoData.getSecond_profession());
        showPro(tvThirdProfession, lawyerInfoData.getProfession3());
    }

    /**
     * setContentView must run before ButterKnife.bind, because binding looks up views in the
     * content. The window attributes take effect only when they are passed back to setAttributes.
     */
    public CommentSucDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_comment_suc);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes(); // 获取窗口大小设置属性
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT; // 设置宽度
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度
        wl.gravity = Gravity.CENTER;

        // 去除系统dialog的牛皮纸边框
        window.setBackgroundDrawableResource(android.R.color.transparent);

        window.setAttributes(wl);

        // The application object must be a MixPlayerApplication, or this cast throws; it supplies
        // the base URL for sharing.
        urlCache = (MixPlayerApplication) getContext().getApplicationContext();
    }

    /**
     * Hides the view when the text is null or empty. A view hidden here is not made visible again
     * by later calls with text.
     */
    private void showPro(TextView tv, String text) {
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(text);
        }
    }

    @OnClick(R.id.tv_close)
    public void onViewClicked() {
        dismiss();
    }

    private String questionId;


    private int type;
    private FirstReplyInfoBean.LawyerInfoBean lawyerInfoBean;


    /**
     * Maps each share button's id to its SHARE_MEDIA value; other ids do nothing.
     */
    @OnClick({R.id.share_qq, R.id.share_sina, R.id.share_wx, R.id.share_wxq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_qq:
                umShare(SHARE_MEDIA.QQ);
                break;
            case R.id.share_sina:
                umShare(SHARE_MEDIA.SINA);
                break;
            case R.id.share_wx:
                umShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_wxq:
                umShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    /**
     * The link is the base URL followed by user id, type and question id, so user id 42, type 2
     * and question "abc" give base + "42/2/abc". SINA gets a text share with the link appended to
     * the text, and the others get the web card. The Activity casts require the dialog to have
     * been created with an Activity context.
     */
    private void umShare(SHARE_MEDIA shareMedia) {
        String url = urlCache.getCommentShareUrl() + lawyerInfoBean.getUser_id() + "/" + type + "/" + questionId;
        String img = lawyerInfoBean.getAvatar();  //要分享的图片
        String titles = "我在律师说认识了" + lawyerInfoBean.getLawyer_name() + "律师";//分享的标题
        String contents = lawyerInfoBean.getLawyer_name() + "非常专业，你也可以下载律师说找Ta";//分享的内容
        String sinaContents = "我在律师说认识了" + lawyerInfoBean.getLawyer_name() + "律师，点击链接可以直接咨询Ta" + url;
        String smsTitle = "我在律师说认识了" + lawyerInfoBean.getLawyer_name() + "律师，点击链接可以直接咨询Ta" + url;

        UMWeb web = new UMWeb(url);
        web.setTitle(titles);
        web.setThumb(new UMImage(context, img));
        web.setDescription(contents);
        // When the lawyer has no avatar, the app launcher icon replaces the thumbnail set above.
        if (TextUtils.isEmpty(img)) {
            UMImage image = new UMImage(context, R.mipmap.ic_launcher);
            web.setThumb(image);
            if (shareMedia == SHARE_MEDIA.SINA) {
                NewUmengShareUtils.oPenMyShareTextUI((Activity) context, null, shareMedia, sinaContents, smsTitle);//新浪文字分享
            } else if (shareMedia == SHARE_MEDIA.SMS) {
                NewUmengShareUtils.oPenMyShareTextUI((Activity) context, null, shareMedia, sinaContents, smsTitle); //短信文字分享
            } else {
                NewUmengShareUtils.oPenMyShareWebUI((Activity) context, shareMedia, web);
            }
        } else {
            UMImage image = new UMImage((Activity) context, img);
            if (shareMedia == SHARE_MEDIA.SINA) {
                NewUmengShareUtils.oPenMyShareTextUI((Activity) context, null, shareMedia, sinaContents, smsTitle);//新浪文字分享
            } else if (shareMedia == SHARE_MEDIA.SMS) {
                NewUmengShareUtils.oPenMyShareTextUI((Activity) context, null, shareMedia, sinaContents, smsTitle); //短信文字分享
            } else {
                NewUmengShareUtils.oPenMyShareWebUI((Activity) context, shareMedia, web);
            }
        }
    }
}
