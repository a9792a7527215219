// Stand-in for the iFlytek usage statistics (service not here): counts nothing.
package com.iflytek.sunflower;

import android.content.Context;

public class FlowerCollector {
    public static void onEvent(Context context, String eventId) {
    }
}
