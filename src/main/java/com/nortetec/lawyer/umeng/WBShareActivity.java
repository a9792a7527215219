package com.nortetec.lawyer.umeng;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 处理回调
 */

public class WBShareActivity extends WBShareCallBackActivity {
}
