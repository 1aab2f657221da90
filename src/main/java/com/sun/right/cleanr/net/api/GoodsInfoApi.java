/*
 * Request object for the goods list. EasyHelper.getGoodsInfo sets the user id and a timestamp, and
 * EasyHttp posts them to the path from getApi. Goods describes one item of the reply and is filled
 * by JSON parsing; the caller's listener chooses the reply type that wraps it.
 */
package com.sun.right.cleanr.net.api;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;
import java.util.List;

/**
 * 商品信息
 */
public final class GoodsInfoApi implements IRequestApi, Serializable {

    /**
     * These two fields are the whole request, and EasyHelper sets both.
     */
    private String userId;
    private long time;

    public GoodsInfoApi setTime(long time) {
        this.time = time;
        return this;
    }

    public GoodsInfoApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String getApi() {
        return "app/goods/listGoodsInfo";
    }

    /**
     * One product as the server describes it, with its prices held as float. Each field is read
     * from the matching JSON key, and a key missing from the reply leaves null, 0 or false.
     */
    public static class Goods implements Serializable {
        private boolean isCheck;

        /**
         * Has a getter but no setter, so it is set only by parsing and may be null when the reply
         * omits it.
         */
        private List<String> trialRuleDesc;

        private String goodsId;
        private String goodsName;
        private int goodsType;
        /**
         * Two prices are kept per item, originalPrice and price, both float, with no relation
         * between them checked here.
         */
        private float originalPrice;
        /**
         * A list of Integer codes, unlike the single int paymentChannel that EasyHelper.creatOrder
         * sends.
         */
        private List<Integer> paymentChannel;
        private int paymentModel;
        /**
         * A numeric period paired with the string periodType; no conversion between the two is
         * done here.
         */
        private int period;
        private String periodType;
        private String preferentialContent;
        private String preferentialTitle;
        private float price;
        private String remarks;
        /**
         * trialDay, trialModel and trialPrice are stored as received; nothing here checks them
         * against each other.
         */
        private int trialDay;
        private int trialModel;
        private float trialPrice;

        public List<String> getTrialRuleDesc() {
            return trialRuleDesc;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public float getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(float originalPrice) {
            this.originalPrice = originalPrice;
        }

        public List<Integer> getPaymentChannel() {
            return paymentChannel;
        }

        public void setPaymentChannel(List<Integer> paymentChannel) {
            this.paymentChannel = paymentChannel;
        }

        public int getPaymentModel() {
            return paymentModel;
        }

        public void setPaymentModel(int paymentModel) {
            this.paymentModel = paymentModel;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public String getPeriodType() {
            return periodType;
        }

        public void setPeriodType(String periodType) {
            this.periodType = periodType;
        }

        public String getPreferentialContent() {
            return preferentialContent;
        }

        public void setPreferentialContent(String preferentialContent) {
            this.preferentialContent = preferentialContent;
        }

        public String getPreferentialTitle() {
            return preferentialTitle;
        }

        public void setPreferentialTitle(String preferentialTitle) {
            this.preferentialTitle = preferentialTitle;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getTrialDay() {
            return trialDay;
        }

        public void setTrialDay(int trialDay) {
            this.trialDay = trialDay;
        }

        public int getTrialModel() {
            return trialModel;
        }

        public void setTrialModel(int trialModel) {
            this.trialModel = trialModel;
        }

        public float getTrialPrice() {
            return trialPrice;
        }

        public void setTrialPrice(float trialPrice) {
            this.trialPrice = trialPrice;
        }

        /**
         * Prints every field except trialRuleDesc.
         */
        @Override
        public String toString() {
            return "Goods{" +
                    "isCheck=" + isCheck +
                    ", goodsId='" + goodsId + '\'' +
                    ", goodsName='" + goodsName + '\'' +
                    ", goodsType=" + goodsType +
                    ", originalPrice=" + originalPrice +
                    ", paymentChannel=" + paymentChannel +
                    ", paymentModel=" + paymentModel +
                    ", period=" + period +
                    ", periodType='" + periodType + '\'' +
                    ", preferentialContent='" + preferentialContent + '\'' +
                    ", preferentialTitle='" + preferentialTitle + '\'' +
                    ", price=" + price +
                    ", remarks='" + remarks + '\'' +
                    ", trialDay=" + trialDay +
                    ", trialModel=" + trialModel +
                    ", trialPrice=" + trialPrice +
                    '}';
        }
    }

}
