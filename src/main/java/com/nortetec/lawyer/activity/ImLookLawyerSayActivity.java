/*
 * Shows one article and lets the user collect, support, share and comment on it. onCreate sizes
 * the header image, shows a progress dialog and requests the article by the id from the intent.
 * onMessage dispatches replies by msg.what, hides the dialog, and fills the views from the article
 * reply, which it keeps in result. Collect, support, share and the comment-list tap do nothing
 * until result holds an article. Article HTML is parsed on a worker thread with imgGetter, which
 * loads inline images synchronously, and the finished text is posted back through handler.
 */
package com.nortetec.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ArticleData;
import com.nortetec.lawyer.engine.data.CollectData;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.CollectionEvent;
import com.nortetec.lawyer.engine.eventbus.CommentSuccessEvent;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.NewUmengShareUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ImLookLawyerSayActivity extends BaseActivity {

    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.ll_top_bar)
    RelativeLayout llTopBar;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_lawer_name)
    TextView tvLawerName;
    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.iv_collect)
    CheckBox ivCollect;
    @Bind(R.id.iv_support)
    RadioButton ivSupport;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.btn_share)
    Button btnShare;
    @Bind(R.id.tv_comment_num)
    TextView tvCommentNum;

    private int id;//文章id
    /**
     * Holds the last article reply. The collect, support, share and comment-list actions check
     * both it and its result for null before doing anything.
     */
    private ArticleData result;
    /**
     * Reused for every remove request and cleared before its single entry is added.
     */
    private List<CollectData> collectDatas = new ArrayList<>();
    private int authorId;
    private int reviewCount;
    /**
     * The article id copied from the reply and used as the target of new comments; it stays 0
     * until that reply succeeds.
     */
    private int refId;
    /**
     * Read once in onCreate; the comment action checks this snapshot, so a login made after the
     * screen opened is not seen here.
     */
    private UserInfoDataBody mUserInfoDataBody;
    private int screenWith;

    private MixPlayerApplication urlCache;
    private Animation animation;
    /**
     * Counts successful support replies over this screen's lifetime; the toast shows the running
     * total.
     */
    private int times = 0;

    /**
     * Created with the activity on the main thread, so runnables posted from the parsing thread
     * run on the main thread, where tvContent may be changed.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_lawyer_say);
        // Binding must follow setContentView, because the views are looked up in that content.
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("article_id", 0);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        screenWith = wm.getDefaultDisplay().getWidth();
        // Width is the screen minus 20dp on each side; height is half of the screen minus one
        // 20dp. With a 1080 px screen and 60 px for 20dp, that gives 960 by (1080 - 60) / 2 = 510.
        ivIcon.getLayoutParams().width = (int) (screenWith - getResources().getDimension(R.dimen.dimen_20dp) * 2);
        ivIcon.getLayoutParams().height = (int) (screenWith - getResources().getDimension(R.dimen.dimen_20dp)) / 2;
        showProgressDialog("载入中");
        mDataEngineContext.requestArticleGet(id);
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        animation = AnimationUtils.loadAnimation(this, R.anim.welcome_loading);

        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME done action sends a comment; empty text or a missing logged-in user
                // stops it with a toast.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (TextUtils.isEmpty(etComment.getText().toString())) {
                        showToast("评论内容不能为空");
                        return false;
                    }
                    if (null == mUserInfoDataBody) {
                        showToast("请先登录");
                        return false;
                    } else {
                        if (mUserInfoDataBody.getRole() == 3) {
                        }
                    }
                    showProgressDialog("");
                    // The comment is posted with type 6 against refId; the comment-list tap uses
                    // the same type with the article id.
                    mDataEngineContext.requestAddNewComment(6, refId, etComment.getText().toString());
                }
                // Returning false on every path leaves the action unconsumed, so the framework's
                // default handling for it still runs.
                return false;
            }
        });

        ivCollect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (null != result && null != result.getResult()) {
                    // Checking the box sends an add request for the article id and unchecking it
                    // sends a remove request; either way the icon plays the loading animation
                    // once.
                    if (isChecked) {
                        mDataEngineContext.requestAddCollect(result.getResult().getId(), 3);
                    } else {
                        CollectData collectData = new CollectData();
                        collectData.setId(result.getResult().getId());
                        collectData.setType(3);
                        collectData.setAction("remove");
                        // The shared list is cleared first, so the request carries only this
                        // article and no entries from an earlier uncheck.
                        collectDatas.clear();
                        collectDatas.add(collectData);
                        mDataEngineContext.requestRemoveCollect(collectDatas);
                    }
                    ivCollect.startAnimation(animation);
                }
            }
        });
        urlCache = (MixPlayerApplication) getApplicationContext();
    }


    @OnClick({R.id.btn_back, R.id.iv_collect, R.id.iv_support, R.id.btn_share, R.id.tv_comment_num})
    public void onClick(View view) {
        // Dispatches by view id. iv_collect is bound here but has no case, so its taps only toggle
        // the checkbox and go through the checked-change listener.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            //点击赞成按钮
            case R.id.iv_support:
                if (null != result && null != result.getResult()) {
                    mDataEngineContext.requestAddSupport(result.getResult().getId(), 3);
                    ivSupport.startAnimation(animation);
                }
                break;
            case R.id.btn_share:
                if (null != result && null != result.getResult()) {
                    String url = null;
                    String img = null;

                    if (null != result) {
                        // For article 42 the link is the share base from the application object
                        // followed by "id=42&mark=app".
                        url = urlCache.getCaseShow() + "id=" + result.getResult().getId() + "&mark=app";
                        img = result.getResult().getIcon_url();
                    }
                    String weiXinTuTitle = result.getResult().getTitle();
                    String weiXinTuContent = result.getResult().getTitle();
                    // Without an icon URL the launcher icon becomes the share thumbnail; otherwise
                    // the article icon is used. The title fills both the title and the
                    // description.
                    if (TextUtils.isEmpty(img)) {
                        UMWeb web = new UMWeb(url);
                        web.setTitle(weiXinTuTitle);
                        web.setThumb(new UMImage(ImLookLawyerSayActivity.this, R.mipmap.ic_launcher));
                        web.setDescription(weiXinTuContent);
                        NewUmengShareUtils.oPenShareUI(ImLookLawyerSayActivity.this, web);
                    } else {
                        UMWeb web = new UMWeb(url);
                        web.setTitle(weiXinTuTitle);
                        web.setThumb(new UMImage(ImLookLawyerSayActivity.this,img));
                        web.setDescription(weiXinTuContent);
                        NewUmengShareUtils.oPenShareUI(ImLookLawyerSayActivity.this, web);
                    }
                }
                break;
            case R.id.tv_comment_num:
                if (null != result && null != result.getResult()) {
                    // Opens the comment list for this article with type 6, the same type used when
                    // posting comments.
                    Intent intent = new Intent(this, CommentListActivity.class);
                    intent.putExtra("id", result.getResult().getId());
                    intent.putExtra("type", 6);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 网络接口的监听
     */
    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        // The dialog is hidden before the switch, so every message ends the loading state,
        // including ones with no case here.
        hideProgressDialog();
        switch (msg.what) {
            case 192:
                // In each branch, arg1 equal to 1 with a non-null obj marks a usable reply;
                // anything else shows the no-response toast.
                if (msg.arg1 == 1 && null != msg.obj) {
                    ReturnCommonData returnCommonData = (ReturnCommonData) msg.obj;
                    // Here success needs both the flag and a result string of exactly "true"
                    // before other screens are told that collections changed; the 193 branch needs
                    // only the flag.
                    if (returnCommonData.isIsSuc() && returnCommonData.getResult().equals("true")) {
                        EventBus.getDefault().post(new CollectionEvent("article"));
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;
            case 193:
                if (msg.arg1 == 1 && null != msg.obj) {
                    ReturnCommonData returnCommonData = (ReturnCommonData) msg.obj;
                    if (returnCommonData.isIsSuc()) {
                        EventBus.getDefault().post(new CollectionEvent("article"));
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;
            case 194:
                if (msg.arg1 == 1 && null != msg.obj) {
                    // The saved collect state is shown before result is set, so the box's listener
                    // sends no collect request for it.
                    ArticleData reply = (ArticleData) msg.obj;
                    if (reply.isIsSuc() && null != reply.getResult()) ivCollect.setChecked(reply.getResult().is_Collect());
                    result = reply;
                    if (result.isIsSuc()) {
                        if (null != result.getResult()) {
                            // refId is assigned only here, from the article this reply carried.
                            refId = result.getResult().getId();
                            tvTitle.setText(result.getResult().getTitle());
                            // The count text set here is what the comment-success branch later
                            // parses and increments.
                            tvCommentNum.setText(result.getResult().getComment_sum() + "");
                            tvLawerName.setText(result.getResult().getu_name());
                            Glide.with(this).load(result.getResult().getIcon_url()).error(R.drawable.new_zjm_icon19).into(ivIcon);

                            tvCreateTime.setText(CommonUtils.changeServerStringToDate(result.getResult().getCreate_time(), "yyyy-MM-dd"));
                            // The box already holds this value from the line run before result was
                            // set, so setting it again changes nothing and fires no collect
                            // request.
                            if (result.getResult().is_Collect()) {
                                ivCollect.setChecked(true);
                            } else {
                                ivCollect.setChecked(false);
                            }
                            //图文混排
                            new Thread(new Runnable() {
                                public void run() {
                                    // Html.fromHtml calls imgGetter for each image, and each call
                                    // downloads synchronously, so parsing runs on this worker
                                    // thread and only setText is posted to the main thread.
                                    final Spanned text = Html.fromHtml(result.getResult().getContent(), imgGetter, null);
                                    handler.post(new Runnable() {
                                        public void run() {
                                            tvContent.setText(text);
                                        }
                                    });
                                }
                            }).start();

                        } else {
                            showToast("该文章不存在");
                        }
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    Toast.makeText(this, "服务器无响应", Toast.LENGTH_SHORT).show();
                }
                break;
            case 195:
                if (msg.arg1 == 1 && null != msg.obj) {
                    ReturnCommonData returnCommonData = (ReturnCommonData) msg.obj;
                    if (returnCommonData.isIsSuc()) {
                        // times starts at 0 and rises by one per successful reply, so the third
                        // success shows "点赞+3".
                        times = times + 1;
                        showToast("点赞+" + times);
                    } else {
                        showToast(returnCommonData.getMessage());
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;
            case 200:
                if (msg.arg1 == 1 && null != msg.obj) {
                    ReturnCommonData returnCommonData = (ReturnCommonData) msg.obj;
                    if (returnCommonData.isIsSuc()) {
                        showToast("评论成功");
                        // Expects the count text to be a plain integer, as set by the article
                        // reply; "12" becomes "13" without asking the server again.
                        int number = Integer.parseInt(tvCommentNum.getText().toString());
                        tvCommentNum.setText((number + 1) + "");
                        etComment.setText("");
                        EventBus.getDefault().post(new CommentSuccessEvent());
                    } else {
                        showToast(returnCommonData.getMessage());
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;

        }
    }

    /**
     * Supplies a drawable for each image source in the article HTML. It runs on the parsing
     * thread, so the blocking load does not stall the main thread.
     */
    private Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable;
            try {
                Bitmap bitmap = ImageLoader.getInstance().loadImageSync(source);
                drawable = new BitmapDrawable(bitmap);
                // Images are scaled to the content width (the screen minus 20dp on each side) and
                // keep their aspect ratio: at 960 px wide, a 400 by 300 image gets 960 by 960 *
                // 300 / 400 = 720.
                drawable.setBounds(0, 0, (int) (screenWith - getResources().getDimension(R.dimen.dimen_20dp) * 2), (int) ((screenWith - getResources().getDimension(R.dimen.dimen_20dp) * 2) * ((float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth())));
            } catch (Exception e) {
                // On any failure an empty drawable is returned; its bounds stay at zero, so the
                // image takes no space and draws nothing.
                drawable = new Drawable() {
                    @Override
                    public void draw(Canvas canvas) {
                    }

                    @Override
                    public void setAlpha(int i) {
                    }

                    @Override
                    public void setColorFilter(ColorFilter colorFilter) {
                    }

                    @Override
                    public int getOpacity() {
                        return 0;
                    }
                };
            }
            return drawable;
        }
    };
}
