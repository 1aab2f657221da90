/*
 * Request object for creating an order. EasyHelper.creatOrder fills the goods id, payment channel,
 * user id and time, and EasyHttp posts them to the path getApi returns as JSON, per RequestServer.
 * CreatOrderBean is the shape into which a caller's listener reads the reply data.
 */
package com.sun.right.cleanr.net.api;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

public final class CreateOrder implements IRequestApi, Serializable {

    /**
     * The request fields have no getters; EasyHttp reads the api object's fields itself when
     * building the body.
     */
    private String goodsId;
    private String userId;
    /**
     * Millisecond timestamp from TrackTimeUtil, set by EasyHelper on each request.
     */
    private long time;
    /**
     * Passed through from the caller as an int, with no range check here.
     */
    private int paymentChannel;

    public CreateOrder setTime(long time) {
        this.time = time;
        return this;
    }

    public CreateOrder setGoodsId(String goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    public CreateOrder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public CreateOrder setPaymentChannel(int paymentChannel) {
        this.paymentChannel = paymentChannel;
        return this;
    }


    @Override
    public String getApi() {
        return "app/order/createOrder";
    }

    /**
     * Reply payload filled by JSON parsing. Any field missing from the reply keeps its default:
     * null for the strings and 0.0 for price.
     */
    public static class CreatOrderBean implements Serializable {
        private String orderId;
        private String orderString;
        private String paymentId;
        private double price;
        /**
         * 微信订单信息
         */
        private String wxOrderString;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderString() {
            return orderString;
        }

        public void setOrderString(String orderString) {
            this.orderString = orderString;
        }

        public String getPaymentId() {
            return paymentId;
        }

        public void setPaymentId(String paymentId) {
            this.paymentId = paymentId;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getWxOrderString() {
            return wxOrderString;
        }

        public void setWxOrderString(String wxOrderString) {
            this.wxOrderString = wxOrderString;
        }

        /**
         * Lists all five fields for logging.
         */
        @Override
        public String toString() {
            return "CreatOrderBean{" +
                    "orderId='" + orderId + '\'' +
                    ", orderString='" + orderString + '\'' +
                    ", paymentId='" + paymentId + '\'' +
                    ", price=" + price +
                    ", wxOrderString='" + wxOrderString + '\'' +
                    '}';
        }
    }
}
