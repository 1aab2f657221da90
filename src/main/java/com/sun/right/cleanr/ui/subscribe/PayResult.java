package com.sun.right.cleanr.ui.subscribe;

import java.io.Serializable;

/**
 * The "result" JSON of an Alipay app payment, parsed by Gson; field names follow the JSON keys.
 */
public class PayResult implements Serializable {
    private Response alipay_trade_app_pay_response;

    public Response getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class Response implements Serializable {
        private String sub_msg;

        public String getSub_msg() {
            return sub_msg;
        }
    }
}
