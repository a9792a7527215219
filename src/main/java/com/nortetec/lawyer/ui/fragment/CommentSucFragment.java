/*
 * Shows the success screen after an order comment: it fills a lawyer profile card and offers
 * sharing and a jump to an app store. onCreateView reads the lawyer record, order id and order
 * type from the fragment arguments, fills the card, and caches the application object and the
 * install channel name. Each click goes through onViewClicked, either to umShare, which builds a
 * share link from the application's base URL, lawyer user id, a type code and the order id, or to
 * goAppStore. goAppStore maps the channel name to a store package and hands it to launchAppDetail,
 * which uses isAvilible to check that the store is installed.
 */
package com.nortetec.lawyer.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.NewRegisterActivity;
import com.nortetec.lawyer.engine.data.FirstReplyInfoBean;
import com.nortetec.lawyer.util.GlideRoundTransform;
import com.nortetec.lawyer.util.NewUmengShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class CommentSucFragment extends MyBaseFragment {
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
    @Bind(R.id.tv_prompt)
    TextView tvPrompt;
    @Bind(R.id.share_wx)
    LinearLayout shareWx;
    @Bind(R.id.share_wxq)
    LinearLayout shareWxq;
    @Bind(R.id.share_qq)
    LinearLayout shareQq;
    @Bind(R.id.share_sina)
    LinearLayout shareSina;
    @Bind(R.id.go_comment_app)
    Button goCommentApp;

    /**
     * Set only in onCreateView from the "lawyer_info" argument; every card text and every share
     * text is taken from it.
     */
    private FirstReplyInfoBean.LawyerInfoBean lawyerInfoData;
    private String mOrderId;
    /**
     * Source of the base share URL; cast from the application context, so the app's Application
     * class must be MixPlayerApplication.
     */
    private MixPlayerApplication urlCache;

    /**
     * Code put into the share URL, derived from businessType in onCreateView.
     */
    private int type;
    private int businessType;
    private String appMetaData;
    /**
     * Kept as a field, so a channel that no branch in goAppStore matches leaves the previous
     * value; on the first call that is null, which launchAppDetail treats like an empty string.
     */
    private String appStoreName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_comment_suc, null);
        // Binding must happen before any bound field is used below.
        ButterKnife.bind(this, view);
        Bundle bundle=getArguments();
        lawyerInfoData = (FirstReplyInfoBean.LawyerInfoBean) bundle.getSerializable("lawyer_info");
        mOrderId = bundle.getString("order_id");
        // getInt returns 0 when the key is missing, so a missing order type ends up as type 1.
        businessType = bundle.getInt("orderType");
        type = 1;
        // Maps order type to share code: 0 gives 1, 1 gives 17, 2 gives 19, and any other value
        // keeps the default 1; for example businessType 2 yields type 19.
        if (businessType == 0) {
            type = 1;
        } else if (businessType == 1) {
            type = 17;
        } else if (businessType == 2) {
            type = 19;
        }
        // Loads the avatar with rounded corners and shows the fallback drawable if the load fails.
        Glide.with(this).load(lawyerInfoData.getAvatar())
                .error(R.drawable.new_lscz_icon26)
                .transform(new GlideRoundTransform(getActivity(), 3))
                .into(ivAvatar);
        tvLawyerName.setText(lawyerInfoData.getLawyer_name());
        // Builds "city|years年", for example a city plus 8 years gives "city|8年".
        tvLocationAndExp.setText(lawyerInfoData.getCity_name() + "|" + lawyerInfoData.getExperience_years() + "年");
        tvCompany.setText(lawyerInfoData.getCompany_name());
        // Empty profession fields are hidden instead of showing a blank tag.
        showPro(tvFirstProfession, lawyerInfoData.getFirst_profession());
        showPro(tvSecondProfession, lawyerInfoData.getSecond_profession());
        showPro(tvThirdProfession, lawyerInfoData.getProfession3());
        urlCache = (MixPlayerApplication) getActivity().getApplicationContext();
        // The channel name is read once here and used later by goAppStore.
        appMetaData = NewRegisterActivity.getChannelName(getActivity());
        return view;
    }

    /**
     * Only ever sets GONE, never VISIBLE; this works because every onCreateView inflates fresh
     * views.
     */
    private void showPro(TextView tv, String str) {
        if (TextUtils.isEmpty(str)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(str);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind call in onCreateView and clears the bound view fields.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.share_wx, R.id.share_wxq, R.id.share_qq, R.id.share_sina, R.id.go_comment_app})
    public void onViewClicked(View view) {
        // Ids outside these five cases fall through and do nothing.
        switch (view.getId()) {
            case R.id.share_wx:
                umShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_wxq:
                umShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_qq:
                umShare(SHARE_MEDIA.QQ);
                break;
            case R.id.share_sina:
                umShare(SHARE_MEDIA.SINA);
                break;
            case R.id.go_comment_app:
                goAppStore();
                break;
        }
    }

    private void umShare(SHARE_MEDIA platform) {
        // The link is base + userId + "/" + type + "/" + orderId; for user 42, type 17 and order
        // "A9" it ends in "42/17/A9".
        String shareUrl = urlCache.getCommentShareUrl()
                + lawyerInfoData.getUser_id()
                + "/"
                + type
                + "/"
                + mOrderId;
        String shareIcon = lawyerInfoData.getAvatar();
        String title = "我在律师说认识了" + lawyerInfoData.getLawyer_name() + "律师";
        String content = lawyerInfoData.getLawyer_name() + "非常专业，你也可以下载律师说找Ta";

        // content1 and title1 hold the same sentence with the link appended, because the text-only
        // share path carries no separate link.
        String content1 = "我在律师说认识了" + lawyerInfoData.getLawyer_name()
                + "律师，点击链接可以直接咨询Ta" + shareUrl;

        String title1 = "我在律师说认识了" + lawyerInfoData.getLawyer_name()
                + "律师，点击链接可以直接咨询Ta" + shareUrl;

        // The web card carries the link, title, description and thumbnail for the web share path.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(getActivity(), shareIcon));  //缩略图
        web.setDescription(content);//描述
        // With no avatar URL the thumbnail is replaced by the launcher icon; in both branches SINA
        // and SMS use the text share path and every other platform uses the web card.
        if (TextUtils.isEmpty(shareIcon)) {
            UMImage image = new UMImage(getActivity(), R.mipmap.ic_launcher);
            web.setThumb(image);
            if (platform == SHARE_MEDIA.SINA) {
                NewUmengShareUtils.oPenMyShareTextUI(getActivity(), null, platform, content1, title1);
            } else if (platform == SHARE_MEDIA.SMS) {
                NewUmengShareUtils.oPenMyShareTextUI(getActivity(), null, platform, content1, title1);
            } else {
                NewUmengShareUtils.oPenMyShareWebUI(getActivity(), platform, web);
            }
        } else {
            UMImage image = new UMImage(getActivity(), shareIcon);
            if (platform == SHARE_MEDIA.SINA) {
                NewUmengShareUtils.oPenMyShareTextUI(getActivity(), null, platform, content1, title1);
            } else if (platform == SHARE_MEDIA.SMS) {
                NewUmengShareUtils.oPenMyShareTextUI(getActivity(), null, platform, content1, title1);
            } else {
                NewUmengShareUtils.oPenMyShareWebUI(getActivity(), platform, web);
            }
        }
    }

    private void goAppStore() {
        // Channel names mapped to "" have no target store, so launchAppDetail leaves the choice of
        // store to the system.
        if (TextUtils.isEmpty(appMetaData)) {
            appStoreName = "";
        } else if (appMetaData.equals("QQ")) {
            appStoreName = "com.tencent.android.qqdownloader";
        } else if (appMetaData.equals("QQ_QD")) {
            appStoreName = "com.tencent.android.qqdownloader";
        } else if (appMetaData.equals("_360")) {
            appStoreName = "com.qihoo.appstore";
        } else if (appMetaData.equals("wandoujia")) {
            appStoreName = "com.wandoujia.phoenix2";
        } else if (appMetaData.equals("baidu")) {
            appStoreName = "com.baidu.appsearch";
        } else if (appMetaData.equals("android")) {
            appStoreName = "com.hiapk.marketpho";
        } else if (appMetaData.equals("mi")) {
            appStoreName = "com.xiaomi.market";
        } else if (appMetaData.equals("anzhi")) {
            appStoreName = "com.goapk.market";
        } else if (appMetaData.equals("huawei")) {
            appStoreName = "com.huawei.appmarket";
        } else if (appMetaData.equals("meizu")) {
            appStoreName = "com.meizu.mstore";
        } else if (appMetaData.equals("lenovo")) {
            appStoreName = "";
        } else if (appMetaData.equals("_91")) {
            appStoreName = "";
        } else if (appMetaData.equals("oppo")) {
            appStoreName = "com.oppo.market";
        } else if (appMetaData.equals("vivo")) {
            appStoreName = "com.bbk.appstore";
        } else if (appMetaData.equals("appchina")) {
            appStoreName = "";
        } else if (appMetaData.equals("taobao")) {
            appStoreName = "com.pp.assistant";
        } else if (appMetaData.equals("gfan")) {
            appStoreName = "";
        } else if (appMetaData.equals("souhu")) {
            appStoreName = "";
        } else if (appMetaData.equals("ifly")) {
            appStoreName = "";
        } else if (appMetaData.equals("lawyerSayWeb")) {
            appStoreName = "";
        } else if (appMetaData.equals("other")) {
            appStoreName = "";
        } else if (appMetaData.equals("ubk")) {
            appStoreName = "";
        } else if (appMetaData.equals("baofeng")) {
            appStoreName = "";
        } else if (appMetaData.equals("zhihuitui")) {
            appStoreName = "";
        }
        // Always opens the details page of this app's own package, whatever the channel.
        launchAppDetail("com.nortetec.lawyer", appStoreName);
    }

    /**
     * 启动到应用商店app详情界面
     *
     * @param appPkg    要跳转的app包名
     * @param marketPkg 应用商店包名 ,如果为""则由系统弹出应用商店列表供用户选择,否则调转到目标市场的应用详情界面
     */
    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg))
                return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The intent is pinned to a store only if it is named and actually installed,
            // otherwise the system resolves it normally.
            if (!TextUtils.isEmpty(marketPkg) && isAvilible(getActivity(), marketPkg))
                intent.setPackage(marketPkg);
            // Adds the new-task flag to the store launch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the package names of all installed apps and checks whether the given name is among
     * them; a null list gives false.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }


}
