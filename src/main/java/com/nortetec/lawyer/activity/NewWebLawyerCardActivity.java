/*
 * Builds the lawyer card URL and the share texts from the card extras, writes them as the extras
 * WebViewShareActivity reads, then lets that class run.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nortetec.lawyer.MixPlayerApplication;

/**
 * A lawyer's web card with its share bar: maps the card extras ("uerId", "otherid", "ismine",
 * "token", "endUrl", "imgAvatar", "lawyerName", "companyName", "lawyerId") onto WebViewShareActivity's.
 */
public class NewWebLawyerCardActivity extends WebViewShareActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent in = getIntent();
        String name = in.getStringExtra("lawyerName");
        // Server card address, then endUrl if present, then id, otherid and ismine, then token
        // only when it is non-empty. Example: empty endUrl, uerId 5, otherid 7, ismine "1" and no
        // token give card + "?id=5&otherid=7&ismine=1". getExtras().get prints the ids in their
        // string form whatever their type.
        String url = MixPlayerApplication.getInstance().getLawyerCardUrl()
                + (TextUtils.isEmpty(in.getStringExtra("endUrl")) ? "" : in.getStringExtra("endUrl"))
                + "?id=" + in.getExtras().get("uerId") + "&otherid=" + in.getExtras().get("otherid")
                + "&ismine=" + in.getStringExtra("ismine")
                + (TextUtils.isEmpty(in.getStringExtra("token")) ? "" : "&token=" + in.getStringExtra("token"));
        // The same title heads the share, and with the URL appended it forms the Sina and SMS
        // texts.
        String title = name + "律师的名片";
        in.putExtra("url", url).putExtra("titles", title).putExtra("img", in.getStringExtra("imgAvatar"))
                .putExtra("contents", in.getStringExtra("companyName")).putExtra("sinaContents", title + url)
                .putExtra("smsTitle", title + url).putExtra("lawyerid", in.getStringExtra("lawyerId"))
                .putExtra("lawyerTitle", name);
        // super runs after the extras are written, so the parent reads the built values.
        super.onCreate(savedInstanceState);
    }
}
