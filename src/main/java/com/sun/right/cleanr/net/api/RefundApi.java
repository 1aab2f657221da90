/*
 * Request object for a refund. EasyHelper.refund fills every field, taking five from its caller
 * and adding the stored user id and a timestamp, and EasyHttp posts them to the path getApi
 * returns. Refund is the reply data, a message and a result flag, and both can only be read.
 */
package com.sun.right.cleanr.net.api;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

public final class RefundApi implements IRequestApi, Serializable {


    /**
     * 用户id
     */
    private String userId;
    /**
     * 微信号
     */
    private String nickName;

    /**
     * The order to refund, a String id like OrderInfoApi.Order's orderId.
     */
    private String orderId;

    /**
     * 电话号码
     */
    private String phoneNumber;
    /**
     * 退款原因分类
     */
    private String refundReason;

    /**
     * 退款原因详细描述
     */
    private String propose;

    /**
     * Millisecond timestamp from TrackTimeUtil.
     */
    private long time;

    public RefundApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public RefundApi setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public RefundApi setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public RefundApi setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public RefundApi setPropose(String propose) {
        this.propose = propose;
        return this;
    }

    public RefundApi setRefundReason(String refundReason) {
        this.refundReason = refundReason;
        return this;
    }

    public RefundApi setTime(long time) {
        this.time = time;
        return this;
    }

    @Override
    public String getApi() {
        return "app/order/orderRefundRequest";
    }

    /**
     * Has no setters, so its fields are filled only by parsing the reply, and they stay null or
     * false when missing.
     */
    public static class Refund implements Serializable {
        private String message;
        private boolean result;

        public String getMessage() {
            return message;
        }

        public boolean isResult() {
            return result;
        }
    }



}
