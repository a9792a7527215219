package com.nortetec.lawyer.activity;

/** Ask a question (optionally to one lawyer, or edit a draft): same extras as NewAddAskCopyActivity. */
public class NewAddAskActivity extends NewAddAskCopyActivity {
}
