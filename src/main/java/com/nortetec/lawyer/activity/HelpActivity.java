package com.nortetec.lawyer.activity;

import android.os.Bundle;

import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.WebViewActivity;

/** The help page, opened without extras: the in-app web page on the server's help address. */
public class HelpActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", MixPlayerApplication.getInstance().getHelpUrl()).putExtra("title", "使用帮助");
        super.onCreate(savedInstanceState);
    }
}
