/*
 * Builds the request that asks app/order/queryPaymentState about one order, named by the id passed
 * to setOrderId; PaymentState holds the single paid flag from the reply.
 */
package com.sun.right.cleanr.net.api;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

/**
 * 查询订单支付状态
 */
public final class PaymentStateApi implements IRequestApi, Serializable {

    private String orderId;

    /**
     * Returns this, so it chains onto construction.
     */
    public PaymentStateApi setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    @Override
    public String getApi() {
        return "app/order/queryPaymentState";
    }

    public static class PaymentState implements Serializable {
        /**
         * true表示已支付
         */
        private boolean state;

        public boolean isState() {
            return state;
        }
    }
}
