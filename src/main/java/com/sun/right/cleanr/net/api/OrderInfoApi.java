/*
 * Request object for the user's order list. EasyHelper.getOrderList sets only userId and time,
 * leaving orderType, page and size at 0 unless a caller uses their setters. OrderData is the paged
 * reply and Order is one entry in it; both are filled by JSON parsing.
 */
package com.sun.right.cleanr.net.api;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;
import java.util.List;

/**
 * 订单信息
 */
public final class OrderInfoApi implements IRequestApi, Serializable {

    private long time;
    private String userId;
    /**
     * Setters exist for orderType, page and size, but EasyHelper.getOrderList never calls them, so
     * these go out as 0.
     */
    private int orderType;
    private int page;
    private int size;

    public OrderInfoApi setTime(long time) {
        this.time = time;
        return this;
    }

    public OrderInfoApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public OrderInfoApi setOrderType(int orderType) {
        this.orderType = orderType;
        return this;
    }

    public OrderInfoApi setPage(int page) {
        this.page = page;
        return this;
    }

    public OrderInfoApi setSize(int size) {
        this.size = size;
        return this;
    }

    @Override
    public String getApi() {
        return "app/order/getOrderList";
    }


    /**
     * maxSize, page and maxPage are stored as received; nothing here checks page against maxPage.
     */
    public static class OrderData implements Serializable {
        private int maxSize;
        private int page;
        private int maxPage;
        /**
         * Null if the reply has no list key.
         */
        private List<Order> list;

        public int getMaxSize() {
            return maxSize;
        }

        public void setMaxSize(int maxSize) {
            this.maxSize = maxSize;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getMaxPage() {
            return maxPage;
        }

        public void setMaxPage(int maxPage) {
            this.maxPage = maxPage;
        }

        public List<Order> getList() {
            return list;
        }

        public void setList(List<Order> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            return "OrderData{" +
                    "maxSize=" + maxSize +
                    ", page=" + page +
                    ", maxPage=" + maxPage +
                    ", list=" + list +
                    '}';
        }
    }

    /**
     * One order, with times as longs and prices as floats, all as sent by the server. id is an int
     * kept apart from the String orderId; EasyHelper.queryPaymentState and refund take the String
     * orderId.
     */
    public static class Order implements Serializable {
        private String orderId;
        private long createTime;
        private float price;
        private int id;
        /**
         * paymentState and processState are integer codes whose meanings are not defined in this
         * class.
         */
        private int paymentState;
        private String goodsName;
        private String paymentId;
        private long paymentTime;

        /**
         * 处理状态
         */
        private int processState;

        /**
         * 可退款金额
         */
        private float refundableAmount;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPaymentState() {
            return paymentState;
        }

        public void setPaymentState(int paymentState) {
            this.paymentState = paymentState;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getPaymentId() {
            return paymentId;
        }

        public void setPaymentId(String paymentId) {
            this.paymentId = paymentId;
        }

        public long getPaymentTime() {
            return paymentTime;
        }

        public void setPaymentTime(long paymentTime) {
            this.paymentTime = paymentTime;
        }

        public int getProcessState() {
            return processState;
        }

        public void setProcessState(int processState) {
            this.processState = processState;
        }

        public float getRefundableAmount() {
            return refundableAmount;
        }

        public void setRefundableAmount(float refundableAmount) {
            this.refundableAmount = refundableAmount;
        }

        /**
         * Wraps the long createTime and paymentTime in quotes; this affects only the printed text.
         */
        @Override
        public String toString() {
            return "Order{" +
                    "createTime='" + createTime + '\'' +
                    ", goodsName='" + goodsName + '\'' +
                    ", id=" + id +
                    ", orderId='" + orderId + '\'' +
                    ", paymentId='" + paymentId + '\'' +
                    ", paymentState=" + paymentState +
                    ", paymentTime='" + paymentTime + '\'' +
                    ", price=" + price +
                    ", processState=" + processState +
                    ", refundableAmount=" + refundableAmount +
                    '}';
        }
    }

}
