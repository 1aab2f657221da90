// Stand-in for the unserved payment SDK. There is no payment service here, so every payment ends
// unpaid, answered as a cancel by the user (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * @return the keys the payment result carries: resultStatus, result (JSON, empty here) and memo
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "payment cancelled: no payment service in this build");
        return result;
    }
}
