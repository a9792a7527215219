package com.nortetec.lawyer.activity;

/** Feedback: the one-field editor with "tag" and "menu_type" 7, which sends the text itself (86). */
public class PutBugActivity extends InfoEditActivity {
}
