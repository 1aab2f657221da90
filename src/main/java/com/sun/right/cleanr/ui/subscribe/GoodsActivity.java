/*
 * Subscription purchase screen. initData loads the goods list for the source passed to
 * jumpActivity, shows it in a three-column grid and selects the first item. Tapping an item
 * changes the selection, the payment options and the agreement text. The pay button checks the
 * static clickable guard and the agreement checkbox, then isSubscribeRule either pays at once or
 * first walks through AgreementDialog and RuleDialog. Leaving while a trial item is loaded shows
 * SubscribeDialog as a last offer, and its pay follows the same path with source 2.
 */
package com.sun.right.cleanr.ui.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivityGoodsBinding;
import com.sun.right.cleanr.net.api.GoodsInfoApi;
import com.sun.right.cleanr.statistical.Analytics;
import com.sun.right.cleanr.statistical.Constant;
import com.sun.right.cleanr.ui.dialog.SubscribeDialog;
import com.sun.right.cleanr.ui.set.WebViewActivity;
import com.sun.right.cleanr.util.PackageUtil;
import com.sun.right.cleanr.util.Session;
import com.sun.right.cleanr.util.SharedPreferencesUtils;
import com.sun.right.cleanr.util.ToastUtils;

import java.util.List;

public class GoodsActivity extends BaseActivity<ActivityGoodsBinding, GoodsPresenter> implements RadioGroup.OnCheckedChangeListener {

    private final String TAG = "GoodsActivity";

    private static final String SOURCE = "source";
    /**
     * Static, so the guard spans every instance of this screen. pay() sets it false, and the failure
     * callback or a refused order sets it back to true; success just finishes.
     */
    public static volatile boolean clickable = true;

    /**
     * The item that will be paid for; it is null until the list loads, and the pay button does
     * nothing while it is.
     */
    private GoodsInfoAdapter goodsAdapter;
    private GoodsInfoApi.Goods goods;
    private String source;
    /**
     * 1 for the alipay option and 2 for the wechat option; set by selectPayType and by the radio
     * group listener.
     */
    private int payType;
    /**
     * Set only when the first loaded item has trialModel 1. While it is set, Back shows
     * SubscribeDialog instead of closing.
     */
    private GoodsInfoApi.Goods trialGoods;

    public static void jumpActivity(Activity activity, String source) {
        Intent intent = new Intent(activity, GoodsActivity.class);
        intent.putExtra(SOURCE, source);
        activity.startActivity(intent);
    }


    @Override
    protected ActivityGoodsBinding getViewBinding() {
        return ActivityGoodsBinding.inflate(getLayoutInflater());
    }


    @Override
    protected GoodsPresenter getPresenter() {
        return new GoodsPresenter();
    }


    @Override
    protected void initView() {
        mBinding.goBack.setOnClickListener(view -> goBack());
        mBinding.btnPay.setOnClickListener(view -> {
            // Checked first, so a second tap while an order is pending only shows a toast.
            if (!clickable) {
                ToastUtils.showShort(getString(R.string.str_no_double_payment));
                return;
            }
            if (!mBinding.chose.isChecked()) {
                ToastUtils.showShort(getString(R.string.str_read_vip));
                return;
            }
            if (goods == null)
                return;
            isSubscribeRule(goods, payType, 1);
        });
        mBinding.radioGroup.setOnCheckedChangeListener(this);
        goodsAdapter = new GoodsInfoAdapter();
        GridLayoutManager manager = new GridLayoutManager(getCurrentActivity(), 3);
        mBinding.recycler.setLayoutManager(manager);
        mBinding.recycler.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(((adapter, view, position) -> {
            goods = (GoodsInfoApi.Goods) adapter.getItem(position);
            if (goods == null)
                return;
            changeDesc(goods);
            selectPayType(goods);
            List<GoodsInfoApi.Goods> list = (List<GoodsInfoApi.Goods>) adapter.getData();
            // The loop variable hides the field. this.goods, set above, is the tapped item, so
            // only items with its goodsId end up checked.
            for (GoodsInfoApi.Goods goods : list) {
                goods.setCheck(goods.getGoodsId().equals(this.goods.getGoodsId()));
            }
            // Setting the list again rebinds every card, so the selected background moves to the
            // tapped item.
            goodsAdapter.setList(list);
        }));
    }

    /**
     * source is 1 from the pay button and 2 from SubscribeDialog; it is passed on to the order and
     * to analytics. Only the "app" channel with a trial item (trialModel 1) goes through the two
     * dialogs. For example, a trial item on any other channel pays at once.
     */
    private void isSubscribeRule(GoodsInfoApi.Goods goods, int payType, int source) {
        String channelName = PackageUtil.getChannelName(Session.getInstance().getContext());
        if ("app".equals(channelName)) {
            if (goods.getTrialModel() == 1)
                showDialog(goods, payType, source);
            else
                pay(goods, payType, source);
        } else {
            pay(goods, payType, source);
        }
    }


    private void pay(GoodsInfoApi.Goods goods, int payType, int source) {
        // Cleared before the order is created, so further taps are refused until failure() resets
        // it.
        clickable = false;
        mPresenter.setPayCallback(new GoodsPresenter.PayCallback() {
            @Override
            public void success() {
                ToastUtils.showShort(getString(R.string.str_pay_success));
                finish();
            }

            @Override
            public void failure() {
                GoodsActivity.clickable = true;
                ToastUtils.showShort(getString(R.string.str_pay_failure));
            }
        });
        mPresenter.creatOrder(GoodsActivity.this, goods, payType, source);
        // Tracked right after creatOrder is called, whatever the order's outcome turns out to be.
        Analytics.trackVipPagePayClick(goods, payType, source);
    }

    private void showDialog(GoodsInfoApi.Goods goods, int payType, int source) {
        AgreementDialog dialog = new AgreementDialog(this);
        // Confirm here opens RuleDialog with the item's trial rules, and only confirming that
        // dialog reaches pay. Closing either dialog stops the purchase.
        dialog.setClickListener(() -> {
            dialog.dismiss();
            RuleDialog ruleDialog = new RuleDialog.Builder(this).setTrialRuleDesc(goods.getTrialRuleDesc()).setClickListener(ruleDialog1 -> {
                ruleDialog1.dismiss();
                pay(goods, payType, source);
            }).build();
            ruleDialog.show();
        });
        dialog.show();
    }


    /**
     * Last-chance offer shown from goBack. Its two links open the agreements, its pay runs the
     * normal purchase path with source 2, and cancel closes the whole screen.
     */
    private void showSubscribeDialog(GoodsInfoApi.Goods goods, int source) {
        SubscribeDialog subscribeDialog = new SubscribeDialog.Builder(this).setGoods(goods).setClickListener(new SubscribeDialog.ClickListener() {

            @Override
            public void onVipAgreeClick(SubscribeDialog dialog) {
                jumpWebview(2);
            }

            @Override
            public void onUserAgreeClick(SubscribeDialog dialog) {
                jumpWebview(1);
            }

            @Override
            public void onPayClick(SubscribeDialog dialog, GoodsInfoApi.Goods goods, int payType) {
                isSubscribeRule(goods, payType, 2);
            }

            @Override
            public void onCancelClick(SubscribeDialog dialog) {
                dialog.dismiss();
                // goBack, the only caller in this file, passes 2, so closing this offer is
                // tracked.
                if (source == 2)
                    Analytics.trackVipPageDialClose();
                finish();
            }
        }).build();
        subscribeDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Both the system Back and the toolbar back button go through goBack.
        goBack();
    }

    private void goBack() {
        if (trialGoods != null) {
            Analytics.trackVipPageDialShow();
            showSubscribeDialog(trialGoods, 2);
        } else {
            finish();
        }
    }

    @Override
    protected void initData() {
        source = getIntent().getStringExtra(SOURCE);
        // The callback is skipped on a null or empty list, and when the activity can no longer be
        // used, so nothing is drawn after the screen closes.
        mPresenter.getGoodsInfo(source, (list) -> {
            if (list == null || list.size() < 1)
                return;
            if (!isActivityEnable())
                return;
            goodsAdapter.setList(list);
            // The first item becomes the default selection, both for paying and for the agreement
            // text.
            goods = list.get(0);
            selectPayType(goods);
            changeDesc(goods);
            if (goods.getTrialModel() == 1)
                trialGoods = goods;
        });
    }

    private void selectPayType(GoodsInfoApi.Goods goods) {
        // Channel 1 shows alipay and channel 2 shows wechat; with both, alipay is preselected. For
        // example, [2] hides alipay, checks wechat and sets payType to 2. A list with neither
        // channel leaves the buttons and payType as they were.
        List<Integer> paymentChannel = goods.getPaymentChannel();
        if (paymentChannel.contains(1) && paymentChannel.contains(2)) {
            mBinding.alipay.setVisibility(View.VISIBLE);
            mBinding.alipay.setChecked(true);
            payType = 1;
            mBinding.wechatPay.setVisibility(View.VISIBLE);
        } else if (paymentChannel.contains(1)) {
            mBinding.alipay.setVisibility(View.VISIBLE);
            mBinding.alipay.setChecked(true);
            payType = 1;
            mBinding.wechatPay.setVisibility(View.GONE);
        } else if (paymentChannel.contains(2)) {
            mBinding.alipay.setVisibility(View.GONE);
            mBinding.wechatPay.setVisibility(View.VISIBLE);
            mBinding.wechatPay.setChecked(true);
            payType = 2;
        }
    }

    /**
     * Builds the agreement line under the pay button, with tap targets on its bracketed titles.
     * paymentModel 1 gets one link, six characters from the first '《', to the VIP agreement. Any
     * other model gets the period text plus two links: six characters from the first '《' go to the
     * user protocol, and eight from the last '《' go to the VIP agreement. For example, price 30
     * with periodType MONTH is formatted with the unit 月.
     */
    private void changeDesc(GoodsInfoApi.Goods goods) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (goods.getPaymentModel() == 1) {
            String desc = getString(R.string.str_pay_agreement);
            builder.append(desc);
            int index = desc.indexOf("《");
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    jumpWebview(2);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps the link in the gray text color and drops the underline that
                    // ClickableSpan draws by default.
                    ds.setColor(getResources().getColor(R.color.color_B1B2B6));
                    ds.setUnderlineText(false);
                }
            }, index, index + 6, 0);
        } else {
            //周期单位（DAY：天，MONTH：月，YEAR：年，其他：永久）
            String cycleUnit = "";
            String periodType = goods.getPeriodType();
            if ("DAY".equals(periodType)) {
                cycleUnit = "天";
            } else if ("MONTH".equals(periodType)) {
                cycleUnit = "月";
            } else if ("YEAR".equals(periodType)) {
                cycleUnit = "年";
            } else {
                cycleUnit = "永久";
            }
            String desc = getString(R.string.str_pay_agreement_period, String.valueOf(goods.getPrice()), cycleUnit);
            builder.append(desc);
            int index = desc.indexOf("《");
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    jumpWebview(1);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.color_B1B2B6));
                    ds.setUnderlineText(false);
                }
            }, index, index + 6, 0);

            int index2 = desc.lastIndexOf("《");
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    jumpWebview(2);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.color_B1B2B6));
                    ds.setUnderlineText(false);
                }
            }, index2, index2 + 8, 0);
        }
        // Without LinkMovementMethod, the spans would not receive taps.
        mBinding.tvPayAgree.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvPayAgree.setText(builder, TextView.BufferType.SPANNABLE);
    }


    /**
     * Type 1 opens the fixed user protocol URL. Any other type reads the VIP agreement URL saved
     * in preferences, and nothing opens if none is saved.
     */
    private void jumpWebview(int agreementType) {
        String url = "";
        if (agreementType == 1)
            url = Constant.USER_PROTOCOL_URL;
        else
            url = (String) SharedPreferencesUtils.getParam(this, Constant.VIP_SERVICE_URL, "");
        if (TextUtils.isEmpty(url))
            return;
        WebViewActivity.jumpActivity(this, url);
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().statusBarDarkFont(true).titleBar(R.id.toolbar);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tracked on every close, including after a successful payment.
        Analytics.trackVipPageClose();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked button other than alipay counts as wechat, that is, type 2.
        payType = checkedId == R.id.alipay ? 1 : 2;
    }
}
