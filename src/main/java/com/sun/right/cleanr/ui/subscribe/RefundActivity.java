/*
 * Form for requesting a refund for one order. It opens with orderId and refundableAmount extras.
 * initData shows the extras, loads the refund reasons and makes the reason field open
 * RefundReasonDialog once the reasons are loaded. Submit checks that name, phone and reason are
 * filled in, then the phone format, and only then sends the request through RefundPresenter. The
 * screen closes only when the server reports a true result; every other outcome shows a toast and
 * keeps the form open.
 */
package com.sun.right.cleanr.ui.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivityRefundBinding;
import com.sun.right.cleanr.net.api.ReasonApi;
import com.sun.right.cleanr.net.api.RefundApi;
import com.sun.right.cleanr.ui.dialog.RefundReasonDialog;
import com.sun.right.cleanr.util.AuthenticationUtils;
import com.sun.right.cleanr.util.ToastUtils;

import java.util.List;

public class RefundActivity extends BaseActivity<ActivityRefundBinding, RefundPresenter> {
    private List<ReasonApi.Reason> reason;

    /**
     * The extra keys must match those read in initData; OrderListAdapter is the caller shown.
     */
    public static void jumpActivity(Activity activity, String orderId, float refundableAmount) {
        Intent i = new Intent(activity, RefundActivity.class);
        i.putExtra("orderId", orderId);
        i.putExtra("refundableAmount", refundableAmount);
        activity.startActivity(i);
    }

    @Override
    protected ActivityRefundBinding getViewBinding() {
        return ActivityRefundBinding.inflate(getLayoutInflater());
    }

    @Override
    protected RefundPresenter getPresenter() {
        return new RefundPresenter();
    }

    @Override
    protected void initView() {
        mBinding.goBack.setOnClickListener(view -> {
            onBackPressed();
        });
        mBinding.submit.setOnClickListener(view -> {
            // Checks run in order and stop at the first failure, so the phone format is tested
            // only after every field is non-empty.
            if (TextUtils.isEmpty(mBinding.name.getText())) {
                ToastUtils.showShort("请输入您的称呼");
                return;
            }
            if (TextUtils.isEmpty(mBinding.tel.getText())) {
                ToastUtils.showShort("请输入您的手机号");
                return;
            }

            if (TextUtils.isEmpty(mBinding.reason.getText())) {
                ToastUtils.showShort("退款原因不能为空");
                return;
            }

            // The number is passed to AuthenticationUtils.isTelPhoneNumber for the format check.
            if (!AuthenticationUtils.isTelPhoneNumber(mBinding.tel.getText().toString())) {
                ToastUtils.showShort("请输入正确的手机号");
                return;
            }

            // The order number is read back from the view, which holds the id from the intent. The
            // reason text is passed as both the propose and the refundReason argument.
            mPresenter.refund(mBinding.name.getText().toString(),
                    mBinding.orderNumber.getText().toString(),
                    mBinding.tel.getText().toString(),
                    mBinding.reason.getText().toString(),
                    mBinding.reason.getText().toString(),
                    new RefundPresenter.RefundCallback() {
                        @Override
                        public void success(RefundApi.Refund refund) {
                            // Both branches show the server's message; only a true result also
                            // closes the screen.
                            if (refund.isResult()) {
                                ToastUtils.showShort(refund.getMessage());
                                finish();
                            } else {
                                ToastUtils.showShort(refund.getMessage());
                            }
                        }

                        @Override
                        public void failed(String errMsg) {
                            ToastUtils.showShort(errMsg);
                        }
                    });
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String orderId = intent.getStringExtra("orderId");
        // Falls back to 0 when the extra is missing; String.valueOf shows 12.5f as "12.5".
        float amount = intent.getFloatExtra("refundableAmount", 0);
        if (!TextUtils.isEmpty(orderId)) {
            mBinding.orderNumber.setText(orderId);
        }
        mBinding.orderAmount.setText(String.valueOf(amount));
        // The list arrives asynchronously into the field. Until it arrives, or if the request
        // returns nothing, tapping the reason field does nothing.
        mPresenter.getData(reason -> {
            this.reason = reason;
        });

        mBinding.reason.setOnClickListener(view -> {
            if (reason != null && reason.size() >= 1) {
                new RefundReasonDialog.Builder(this)
                        .setData(reason)
                        .setListener(res -> mBinding.reason.setText(res))
                        .build().show();
            }
        });
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().titleBar(R.id.toolbar);
    }
}
