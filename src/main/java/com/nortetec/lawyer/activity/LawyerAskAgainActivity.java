package com.nortetec.lawyer.activity;

/** The lawyer's supplementary answer to "question_Id": the follow-up screen without "userId". */
public class LawyerAskAgainActivity extends UserAskAgainActivity {
}
