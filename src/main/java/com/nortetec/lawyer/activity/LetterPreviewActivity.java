/*
 * Shows a letter in a WebView and lets the lawyer send it to the user for confirmation. The letter
 * id comes from the launching intent and is used both in the page URL and in the confirm request.
 * The reply comes back later through onMessage. On success it posts CompleteEvent, opens
 * CompleteActivity and closes the preview. On failure it shows the server message.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.eventbus.CompleteEvent;

import de.greenrobot.event.EventBus;

/**
 * 文书预览
 */
public class LetterPreviewActivity extends BaseActivity {


    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.center_menu)
    TextView centerMenu;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.wv_preview)
    WebView wvPreview;
    @Bind(R.id.btn_send_user)
    Button btnSendUser;

    //文书id
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_letter_preview);
        // bind must follow setContentView, or the required view lookups find no views and fail.
        ButterKnife.bind(this);

        // A missing "id" extra gives 0, so both the page and the confirm request then use letter
        // id 0.
        id = getIntent().getIntExtra("id", 0);
        wvPreview.loadUrl("https://app.letters.example/letter/letter-paper.html?letter_id=" + id);
    }

    @OnClick({R.id.btn_back, R.id.btn_send_user})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_send_user:
                // Returns right away; the result arrives as a message handled in onMessage.
                mDataEngineContext.requestUserConfirm(id);
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        // Only the reply to 171 counts, when arg1 is 1 and obj is set; obj is then read as
        // ReturnCommonData.
        if (msg.what != 171) {
            return;
        }
        if (msg.arg1 == 1 && msg.obj != null) {
            ReturnCommonData data = (ReturnCommonData) msg.obj;
            if (data.isIsSuc()) {
                showToast("已提交用户确认");

                // CompleteEvent(true) is posted before CompleteActivity starts, so any screen
                // still subscribed hears of the completion first.
                EventBus.getDefault().post(new CompleteEvent(true));
                Intent intent = new Intent(this, CompleteActivity.class);
                startActivity(intent);
                // Finishing removes the preview, so Back from CompleteActivity does not return to
                // it.
                finish();
            } else {
                Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached when arg1 is not 1 or obj is null, so there is no ReturnCommonData to read a
            // message from.
            showToast("2");
        }
    }
}
