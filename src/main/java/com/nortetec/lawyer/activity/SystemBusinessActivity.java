/*
 * Lets a lawyer view and set the price of one consultation service and share a payment link for
 * it. onCreate reads the service bean from the intent and cached price and user data from
 * mDataEngineContext, fills the texts for service type 0, 1 or 2, and wires the checkbox that
 * switches between the default price and a custom one. Saves go through requestSetSysBusinessInfo,
 * and a message with what 223 carrying a BusinessCommonData updates the bean and views in
 * onMessage. Preview, copy and every share path call setUrl first, so the link is built from the
 * bean's current price.
 */
package com.nortetec.lawyer.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.AskPriceBody;
import com.nortetec.lawyer.engine.data.BusinessCommonData;
import com.nortetec.lawyer.engine.data.SysBussinessInfosBean;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.BusinessEvent;
import com.nortetec.lawyer.util.NewUmengShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;

public class SystemBusinessActivity extends BaseActivity {


    @Bind(R.id.close)
    RelativeLayout close;
    @Bind(R.id.center_menu)
    TextView centerMenu;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.et_price)
    EditText etPrice;
    @Bind(R.id.btn_copy)
    Button btnCopy;
    @Bind(R.id.btn_msg)
    Button btnMsg;
    @Bind(R.id.btn_sure_price)
    Button btnSurePrice;
    @Bind(R.id.ll_edit_price)
    RelativeLayout llEditPrice;
    @Bind(R.id.btn_preview)
    Button btnPreview;
    @Bind(R.id.iv_wx_share_icon)
    ImageView ivWxShareIcon;
    @Bind(R.id.tv_wx_share_text)
    TextView tvWxShareText;
    @Bind(R.id.iv_pyq_share_icon)
    ImageView ivPyqShareIcon;
    @Bind(R.id.tv_pyq_share_text)
    TextView tvPyqShareText;
    @Bind(R.id.iv_qq_share_icon)
    ImageView ivQqShareIcon;
    @Bind(R.id.tv_qq_share_text)
    TextView tvQqShareText;
    @Bind(R.id.iv_wb_share_icon)
    ImageView ivWbShareIcon;
    @Bind(R.id.tv_wb_share_text)
    TextView tvWbShareText;
    @Bind(R.id.cb_set_price)
    CheckBox cbSetPrice;
    @Bind(R.id.tv_default_price)
    TextView tvDefaultPrice;
    @Bind(R.id.rl_wx)
    RelativeLayout rlWx;
    @Bind(R.id.rl_wx_pyq)
    RelativeLayout rlWxPyq;
    @Bind(R.id.rl_qq)
    RelativeLayout rlQq;
    @Bind(R.id.rl_sina)
    RelativeLayout rlSina;
    @Bind(R.id.tv_diy_price)
    TextView tvDiyPrice;

    /**
     * The service being edited: read once from the intent and updated in place when a save
     * succeeds, so later links use the new price.
     */
    private SysBussinessInfosBean sysBussinessInfosBean;
    /**
     * businessID holds the intent extra. shareType records the last action: 0 WEIXIN, 1
     * WEIXIN_CIRCLE, 3 SINA, 4 QQ or copy, 5 SMS.
     */
    private int businessID, shareType;
    /**
     * Lowest prices per type, used for the default-price text and for defaultPrice.
     */
    private AskPriceBody systemConfigData;
    /**
     * The current user, which supplies the name in share texts, the avatar for thumbnails and the
     * user id sent when reverting to the default price.
     */
    private UserInfoDataBody userInfoDataBody;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_business);
        // Must follow setContentView, because the binder looks up every field's id in the inflated
        // layout and fails on any that is missing.
        ButterKnife.bind(this);
        // A missing extra gives 0. Both saves take the id from the bean.
        businessID = getIntent().getIntExtra("businessID", 0);
        systemConfigData = mDataEngineContext.getSysPrice();
        userInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        // The bean is dereferenced immediately below, so the caller must pass a businessData
        // extra.
        sysBussinessInfosBean = (SysBussinessInfosBean) getIntent().getSerializableExtra("businessData");
        tvDiyPrice.setText("¥" + sysBussinessInfosBean.getPrice() + "/次");
        // initView writes the bean price into tvPrice, but the type branches below overwrite it
        // with the lowest price for types 0 to 2; only another type keeps the bean price.
        initView();

        // The type picks the share title, the default-price texts and defaultPrice. For a type
        // outside 0 to 2, titles stays null and defaultPrice stays 0.
        if(sysBussinessInfosBean.getBussinessType() == 0) {
            //图文
            titles = "有法律问题别搜索了，我是" + userInfoDataBody
                    .getTrueName() + "律师，专业分析快速解答。";
            tvDefaultPrice.setText("若未设置价格，则默认价格为" + systemConfigData.getLowestQuestionPrice()+"元/次");
            tvPrice.setText("¥" + systemConfigData.getLowestQuestionPrice() + "/次");
            defaultPrice = systemConfigData.getLowestQuestionPrice();
            tvTitle.setText("当事人付费之后，通过文字结合图片的形式阐述自己遇到的法律问题，您以文字形式提出自己的专业意见和解答。");
        }else if(sysBussinessInfosBean.getBussinessType() == 1) {
            //电话
            titles = "专业&隐私的电话咨询，我是" + userInfoDataBody
                    .getTrueName() + "律师，一对一沟通省心便捷。";
            tvDefaultPrice.setText("若未设置价格，则默认价格为" + systemConfigData.getLowestCallPrice()+"元/次");
            tvPrice.setText("¥" + systemConfigData.getLowestCallPrice() + "/次");

            defaultPrice = systemConfigData.getLowestCallPrice();
            tvTitle.setText("当事人选择咨询问题的类型并付费之后，您通过隐私电话向当事人提出专业意见和解答，直接沟通更易转化。");

        }else if(sysBussinessInfosBean.getBussinessType() == 2) {
            //服务
            titles = "看合同写协议查档案，我是专业靠谱的" + userInfoDataBody
                    .getTrueName() + "律师，点击立即提交。";
            tvDefaultPrice.setText("若未设置价格，则默认价格为" + systemConfigData.getLowestSimplePrice()+"元/次");
            tvPrice.setText("¥" + systemConfigData.getLowestSimplePrice() + "/次");

            defaultPrice = systemConfigData.getLowestSimplePrice();
            tvTitle.setText("当事人提交法律事务需求，如文书的代写或审核并付费后，您通过隐私电话与当事人沟通具体要求并完成交付后，联系平台确认订单完成。");
        }
        // The same for every type; it becomes the description of shared web cards.
        contents = "多种法律服务在线办理，就在我的律师说个人页面。";

        cbSetPrice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the price editor in place of the fixed price; nothing is saved on
                // this branch.
                if(isChecked) {
                    tvPrice.setVisibility(View.GONE);
                    llEditPrice.setVisibility(View.VISIBLE);
                }else {
                    tvPrice.setVisibility(View.VISIBLE);
                    llEditPrice.setVisibility(View.GONE);
                    // Unchecking saves the default price at once. defaultPrice is sent as text,
                    // with the default flag true, and the user id comes from userInfoDataBody
                    // rather than the bean.
                    showProgressDialog("正在设置");
                    mDataEngineContext.requestSetSysBusinessInfo(sysBussinessInfosBean.getBussinessID(), (int) userInfoDataBody.getUserId(),
                            sysBussinessInfosBean.getBussinessType(), defaultPrice + "", true, sysBussinessInfosBean
                                    .getBussinessName(), sysBussinessInfosBean.getIcon());
                }
            }
        });

        // 在 setOnCheckListener 之后才来 setChecked
        cbSetPrice.setChecked(!sysBussinessInfosBean.isIsDefault());
        // setChecked fires the listener only when the state actually changes, so the visibility is
        // also set here to keep the layout right when the listener did not run.
        if(!sysBussinessInfosBean.isIsDefault()) {
            // 非默认
            etPrice.setText(""+sysBussinessInfosBean.getPrice());
            llEditPrice.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.GONE);
        }else {
            // 默认
            llEditPrice.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
        }
    }


    /**
     * titles and contents are set in onCreate and read by umShare.
     */
    private String titles, contents;
    /**
     * Holds the cents value computed in setUrl.
     */
    private double price;
    /**
     * The lowest price for the type, which is sent when the checkbox is cleared.
     */
    private double defaultPrice;


    /**
     * Sets the header label and icon per type; an unknown type leaves both as the layout defines
     * them.
     */
    private void initView() {

        if (sysBussinessInfosBean.getBussinessType() == 0) {
            Glide.with(this).load(R.drawable.yw_icon28).into(ivIcon);
            centerMenu.setText("图文咨询");
        } else if (sysBussinessInfosBean.getBussinessType() == 1) {
            Glide.with(this).load(R.drawable.yw_icon29).into(ivIcon);
            centerMenu.setText("电话咨询");
        } else if (sysBussinessInfosBean.getBussinessType() == 2) {
            Glide.with(this).load(R.drawable.yw_icon30).into(ivIcon);
            centerMenu.setText("法律事务");
        }
        tvPrice.setText("¥" + sysBussinessInfosBean.getPrice() + "/次");
    }


    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        // Runs for every message, not just what 223, and closes the dialog shown before each save.
        hideProgressDialog();
        switch (msg.what) {
            case 223:
                // A null payload ends handling with no toast and no view change.
                if (msg.obj == null) {
                    return;
                }
                BusinessCommonData result = (BusinessCommonData) msg.obj;
                if (result.isIsSuc()) {
                    // Takes the price from the result, not the typed text, so the bean and later
                    // links carry the returned value.
                    sysBussinessInfosBean.setPrice(result.getResult().getPrice());
                    tvDiyPrice.setText("¥" + sysBussinessInfosBean.getPrice() + "/次");
                    showToast("修改成功");
                    // Posts a BusinessEvent on the default bus so subscribers can react; the event
                    // carries no data.
                    EventBus.getDefault().post(new BusinessEvent());

                    // Returns the edit row to display mode and resets the button text, which
                    // onViewClicked reads as its state.
                    tvDiyPrice.setVisibility(View.VISIBLE);
                    etPrice.setVisibility(View.GONE);
                    btnSurePrice.setText("修改价格");
                } else {
                    showToast(result.getMessage());
                }
                break;
        }
    }

    private String url, baseUrl;

    @OnClick({R.id.btn_msg, R.id.btn_preview, R.id.btn_sure_price, R.id.rl_wx, R.id.rl_wx_pyq, R.id.rl_qq, R
            .id.rl_sina, R.id.btn_copy, R.id.close})
    public void onViewClicked(View view) {
        // Every bound clickable view lands here, and the branch is chosen by view id.
        switch (view.getId()) {
            case R.id.btn_msg:
                umShare(SHARE_MEDIA.SMS);
                // shareType is written after umShare returns, so it only records the last action
                // and is not read while sharing.
                shareType = 5;
                break;
            // The button text acts as a two-state flag: when it reads 确认修改 the click saves,
            // otherwise the click opens the editor.
            case R.id.btn_sure_price:
            // 修改价格
                if (btnSurePrice.getText().equals("确认修改")) {
                    int businessID = sysBussinessInfosBean.getBussinessID();
                    int userID = sysBussinessInfosBean.getUserID();
                    int bussinessType = sysBussinessInfosBean.getBussinessType();
                    // Only empty input is rejected; any other text is passed to the request
                    // unchanged.
                    if (TextUtils.isEmpty(etPrice.getText().toString())) {
                        showToast("请输入一个金额");
                        return;
                    } else {
                        // Saves with the default flag false and the bean's own user id; the reply
                        // is handled in onMessage.
                        showProgressDialog("正在设置");
                        mDataEngineContext.requestSetSysBusinessInfo(businessID, userID, bussinessType,
                                etPrice.getText().toString(), false, sysBussinessInfosBean.getBussinessName(),
                                sysBussinessInfosBean.getIcon());
                    }
                } else {
                    // Entering edit mode hides the shown price and reveals the input; nothing is
                    // sent.
                    tvDiyPrice.setVisibility(View.GONE);
                    etPrice.setVisibility(View.VISIBLE);
                    btnSurePrice.setText("确认修改");
                }

                break;
            case R.id.btn_preview:

                // The link is rebuilt from the bean on each click, so a price saved earlier is
                // reflected.
                setUrl();
                Intent intent = new Intent(this, PreviewWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", sysBussinessInfosBean.getBussinessName());
                // The whole bean travels with the intent as a Serializable extra.
                intent.putExtra("businessData", sysBussinessInfosBean);
                startActivity(intent);

                break;
            case R.id.rl_wx:
                umShare(SHARE_MEDIA.WEIXIN);
                shareType = 0;
                break;
            case R.id.rl_wx_pyq:
                umShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                shareType = 1;
                break;
            case R.id.rl_qq:
                umShare(SHARE_MEDIA.QQ);
                shareType = 4;
                break;
            case R.id.rl_sina:
                umShare(SHARE_MEDIA.SINA);
                shareType = 3;
                break;
            case R.id.btn_copy:
                //获取剪贴板管理器：
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard gets the bare link without the title text.
                setUrl();
                cmb.setText(url);
                showToast("复制成功，可以发给朋友们了");
                shareType = 4;
                break;
            case R.id.close:
                // Close only finishes the activity; nothing is saved.
                finish();
                break;
        }
    }

    /**
     * umShare rebuilds all three fields on each share.
     */
    private String img, sinaContents, smsTitle;

    private void setUrl() {
        // Converts the price to cents, rounded to the nearest cent; the link prints it as
        // an int: 12.5 gives 1250.
        price = Math.round(sysBussinessInfosBean.getPrice() * 100);
        // Each known type has its own base path.
        if(sysBussinessInfosBean.getBussinessType() == 0){
            baseUrl = "http://pay.legal-app.example/text/";
        }else if(sysBussinessInfosBean.getBussinessType() == 1) {
            baseUrl = "http://pay.legal-app.example/tel/";
        }else if(sysBussinessInfosBean.getBussinessType() == 2) {
            baseUrl = "http://pay.legal-app.example/entrust/";
        }

        // Other types keep the previous baseUrl, or null on the first call. The path is
        // cents/type/business id/user id, so price 12.5, type 1, id 7 and user 42 give the tel
        // base plus "1250/1/7/42".
        url = baseUrl + (int) price + "/" + sysBussinessInfosBean.getBussinessType() + "/" + sysBussinessInfosBean
                .getBussinessID() + "/" + sysBussinessInfosBean.getUserID();
    }

    private void umShare(SHARE_MEDIA share_media) {
        // The avatar may be empty, in which case the branch below falls back to the launcher icon.
        img = userInfoDataBody.getAvatar();
        setUrl();
        sinaContents = "我是" + userInfoDataBody.getTrueName()
                + "律师，我在律师说为你服务。点击进入，立刻使用。";

        // The title and link are joined with no separator, so the URL follows directly after the
        // title's last character.
        smsTitle = titles + url;
        // The web card is built for every channel but sent only for channels other than SINA and
        // SMS, which use the text form.
        UMWeb web = new UMWeb(url);
        web.setTitle(titles);                                                               //title
        // This avatar thumb is replaced below when the avatar is empty.
        web.setThumb(new UMImage(this, img));  //thumb
        web.setDescription(contents);

        // The two branches differ only in the Sina image and the web card's thumb, which are the
        // launcher icon when there is no avatar. SMS always gets no image.
        if (TextUtils.isEmpty(img)) {
            UMImage image = new UMImage(this, R.mipmap.ic_launcher);
            web.setThumb(image);
            if (share_media == SHARE_MEDIA.SINA) {
                NewUmengShareUtils.oPenMyShareTextUI(this, image, share_media, sinaContents, smsTitle);
            } else if (share_media == SHARE_MEDIA.SMS) {
                NewUmengShareUtils.oPenMyShareTextUI(this, null, share_media, sinaContents, smsTitle);
            } else {
                NewUmengShareUtils.oPenMyShareWebUI(this, share_media, web);
            }
        } else {
            UMImage image = new UMImage(this, img);
            if (share_media == SHARE_MEDIA.SINA) {
                NewUmengShareUtils.oPenMyShareTextUI(this, image, share_media, sinaContents, smsTitle);
            } else if (share_media == SHARE_MEDIA.SMS) {
                NewUmengShareUtils.oPenMyShareTextUI(this, null, share_media, sinaContents, smsTitle);
            } else {
                NewUmengShareUtils.oPenMyShareWebUI(this, share_media, web);
            }
        }
    }
}
