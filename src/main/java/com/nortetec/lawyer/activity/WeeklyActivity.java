package com.nortetec.lawyer.activity;

import com.nortetec.lawyer.WebViewActivity;

/** Help, terms and rules pages: the in-app web page with the "url" and "title" extras. */
public class WeeklyActivity extends WebViewActivity {
}
