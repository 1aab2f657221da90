/*
 * Names the app/order/getRefundReason endpoint, which takes no parameters. Reason pairs one reason
 * text, fixed at construction, with a check flag that can be toggled later through setCheck.
 */
package com.sun.right.cleanr.net.api;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

/**
 * 退款原因列表，返回的data为原因文字列表
 */
public final class ReasonApi implements IRequestApi, Serializable {

    @Override
    public String getApi() {
        return "app/order/getRefundReason";
    }

    /**
     * 一条退款原因及其选中状态
     */
    public static class Reason implements Serializable {
        private String desc;
        private boolean check;

        public Reason(String desc, boolean check) {
            this.desc = desc;
            this.check = check;
        }

        public String getDesc() {
            return desc;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * The only mutator in Reason; desc has no setter, so a reason's text cannot change after
         * construction.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
