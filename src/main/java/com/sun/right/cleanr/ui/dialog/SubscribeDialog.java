/*
 * Shows a subscription offer for a single goods item and lets the user pick a payment channel,
 * accept the agreement text and pay. The Builder supplies the goods and a listener; initView fills
 * the price texts and then calls selectPayType to show the radio buttons the goods allows.
 * changeDesc builds the agreement line with tappable spans. Every user action is forwarded to the
 * ClickListener: pay with the chosen goods and pay type, close or back, and the agreement links.
 * payType is set first by selectPayType and then tracked by onCheckedChanged.
 */
package com.sun.right.cleanr.ui.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseDialog;
import com.sun.right.cleanr.databinding.SubscribeDialogLayoutBinding;
import com.sun.right.cleanr.net.api.GoodsInfoApi;
import com.sun.right.cleanr.ui.subscribe.GoodsActivity;
import com.sun.right.cleanr.util.ToastUtils;

import java.util.List;

public class SubscribeDialog extends BaseDialog<SubscribeDialogLayoutBinding> implements RadioGroup.OnCheckedChangeListener {

    private final ClickListener listener;

    /**
     * 1 for the alipay radio and 2 for the wechatPay radio; it stays 0 if the goods lists neither
     * channel and the user never touches the radio group.
     */
    private int payType;
    private final GoodsInfoApi.Goods goods;
    public SubscribeDialog(Builder builder) {
        super(builder.mContext);
        this.goods = builder.goods;
        this.listener = builder.clickListener;
    }

    public static class Builder{
        private final Context mContext;

        private GoodsInfoApi.Goods goods;

        private ClickListener clickListener;

        public Builder(Context context){
            mContext = context;
        }

        public Builder setGoods(GoodsInfoApi.Goods goods) {
            this.goods = goods;
            return this;
        }

        public Builder setClickListener(ClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public SubscribeDialog build() {
            return new SubscribeDialog(this);
        }
    }

    @Override
    protected SubscribeDialogLayoutBinding getViewBinding() {
        return SubscribeDialogLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Without goods nothing is filled and no listeners are attached, so neither pay nor close
        // responds.
        if(goods == null){
            return;
        }
        mBinding.title.setText(mContext.getString(R.string.str_subscribe_dialog_title, String.valueOf(goods.getTrialPrice())));
        mBinding.originalPriceLeft.setText("¥" + goods.getOriginalPrice());
        mBinding.originalPriceRight.setText("¥" + goods.getOriginalPrice());
        mBinding.price.setText("¥" + goods.getTrialPrice());
        mBinding.goodsName.setText(goods.getGoodsName());
        selectPayType(goods);
        changeDesc(goods);
        mBinding.radioGroup.setOnCheckedChangeListener(this);
        mBinding.btnPay.setOnClickListener(view->{
            // The static flag is checked before the agreement checkbox, so the double-payment
            // toast takes priority over the must-read toast.
            if(!GoodsActivity.clickable){
                ToastUtils.showShort(mContext.getString(R.string.str_no_double_payment));
                return;
            }
            if(!mBinding.chose.isChecked()){
                ToastUtils.showShort(mContext.getString(R.string.str_read_vip));
                return;
            }
            listener.onPayClick(this, goods, payType);
        });
        mBinding.close.setOnClickListener(view -> listener.onCancelClick(this));

    }

    /**
     * Payment channel codes 1 and 2 map to the alipay and wechatPay radios; if both are listed,
     * alipay is preselected. For example, a list of [2] hides alipay, checks wechatPay and sets
     * payType to 2. If neither code is present, visibility and payType are left untouched.
     */
    private void selectPayType(GoodsInfoApi.Goods goods) {
        List<Integer> paymentChannel = goods.getPaymentChannel();
        if(paymentChannel.contains(1) && paymentChannel.contains(2)){
            mBinding.alipay.setVisibility(View.VISIBLE);
            mBinding.alipay.setChecked(true);
            this.payType = 1;
            mBinding.wechatPay.setVisibility(View.VISIBLE);
        }else if(paymentChannel.contains(1)){
            mBinding.alipay.setVisibility(View.VISIBLE);
            mBinding.alipay.setChecked(true);
            this.payType = 1;
            mBinding.wechatPay.setVisibility(View.GONE);
        }else if(paymentChannel.contains(2)){
            mBinding.alipay.setVisibility(View.GONE);
            mBinding.wechatPay.setVisibility(View.VISIBLE);
            mBinding.wechatPay.setChecked(true);
            this.payType = 2;

        }

    }

    /**
     * paymentModel 1 gets a single link covering the six characters from the first "《", which
     * opens the VIP agreement. Any other model gets a price-and-period text with two links: the
     * first "《" starts a six-character user-agreement span, and the last "《" starts an
     * eight-character VIP-agreement span. If the text holds only one "《", both spans start there.
     */
    private void changeDesc(GoodsInfoApi.Goods goods) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if(goods.getPaymentModel() == 1){
            String payAgreement = mContext.getString(R.string.str_pay_agreement);
            ssb.append(payAgreement);
            int index = payAgreement.indexOf("《");
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    listener.onVipAgreeClick(SubscribeDialog.this);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getResources().getColor(R.color.green_FFE2D4));
                    ds.setUnderlineText(false);
                }
            },index, index+6, 0);
        }else{
            // The starting value is always overwritten: DAY gives "天", MONTH or YEAR give "月", and
            // anything else, including a null period type, gives "永久".
            String period = "月";
            String periodType = goods.getPeriodType();
            if("DAY".equals(periodType)){
                period = "天";
            }else if("MONTH".equals(periodType) || "YEAR".equals(periodType)){
                period = "月";
            }else{
                period = "永久";
            }

            String payAgreement = mContext.getString(R.string.str_pay_agreement_period, String.valueOf(goods.getPrice()), period);
            ssb.append(payAgreement);
            int index = payAgreement.indexOf("《");
            int lastIndex = payAgreement.lastIndexOf("《");


            //设置点击用户协议
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    listener.onUserAgreeClick(SubscribeDialog.this);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getResources().getColor(R.color.green_FFE2D4));
                    ds.setUnderlineText(false);
                }
            },index, index+6, 0);

            //设置点击VIP协议
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    listener.onVipAgreeClick(SubscribeDialog.this);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getResources().getColor(R.color.green_FFE2D4));
                    ds.setUnderlineText(false);
                }
            },lastIndex, lastIndex+8, 0);

        }
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        mBinding.tvPayAgree.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvPayAgree.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The listener is told about a back press, but the event still goes on to the default
        // dialog handling afterwards.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            listener.onCancelClick(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Any checked id other than the alipay radio counts as 2, the wechatPay channel.
        this.payType = id == R.id.alipay ? 1 : 2;
    }


    public interface ClickListener{
        void onCancelClick(SubscribeDialog dialog);
        void onPayClick(SubscribeDialog dialog,GoodsInfoApi.Goods goods, int payType);
        void onVipAgreeClick(SubscribeDialog dialog);
        void onUserAgreeClick(SubscribeDialog dialog);
    }
}
