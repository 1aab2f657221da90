/*
 * Turns the map returned by the Alipay payV2 call into three fields. resultStatus and memo are
 * copied as strings, and result is parsed from JSON into PayResult through GsonUtil. Other keys
 * are ignored, and a null map leaves every field null.
 */
package com.sun.right.cleanr.ui.subscribe;

import android.text.TextUtils;

import com.sun.right.cleanr.util.GsonUtil;

import java.io.Serializable;
import java.util.Map;

public final class PayBean implements Serializable {
    private String resultStatus;
    private PayResult result;
    private String memo;

    public PayBean(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        // Keys are matched exactly, so a key with different case is skipped.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = GsonUtil.parseJsonToBean(rawResult.get(key), PayResult.class);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={"
                + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public PayResult getResult() {
        return result;
    }
}
