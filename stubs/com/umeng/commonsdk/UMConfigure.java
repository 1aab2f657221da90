// Stand-in for the unserved analytics SDK's set-up entry. No analytics service is rebuilt here:
// init only logs that analytics is off.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "analytics stand-in: nothing is collected (channel " + channel + ")");
    }
}
