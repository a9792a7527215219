/*
 * Shows a welcome page and replaces the layout's text with welcomeLawyer from the cached system
 * config when there is one. Close and complete both finish the screen.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.AskPriceBody;

/** The "registered" message (type 16): a welcome page, with the platform's welcome text if cached. */
public class RegisterSucActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_suc_page);
        AskPriceBody config = mDataEngineContext.getSysPrice();
        // With no cached config or an empty text, the layout's own text stays.
        if (config != null && !TextUtils.isEmpty(config.getWelcomeLawyer())) {
            ((TextView) findViewById(R.id.tv_welcome)).setText(config.getWelcomeLawyer());
        }
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.close).setOnClickListener(close);
        findViewById(R.id.btn_complete).setOnClickListener(close);
    }
}
