package com.nortetec.lawyer.activity;

import android.os.Bundle;

import java.util.ArrayList;

/** Shows the "lawyer_avatar" picture full screen (the picture viewer, view only). */
public class LawyerAvatarActivity extends PicGroupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ArrayList<String> pics = new ArrayList<String>();
        pics.add(getIntent().getStringExtra("lawyer_avatar"));
        getIntent().putStringArrayListExtra("data", pics).putExtra("just_see_pic", true);
        super.onCreate(savedInstanceState);
    }
}
