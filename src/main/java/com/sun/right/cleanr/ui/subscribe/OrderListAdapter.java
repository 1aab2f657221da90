/*
 * Binds each order to an order_list_item row: the amount with a ¥ prefix, the order id, the
 * formatted payment time and a state label. A copy control puts the order id on the clipboard. The
 * state label opens the refund form only while the order's processState is 0.
 */
package com.sun.right.cleanr.ui.subscribe;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.net.api.OrderInfoApi;
import com.sun.right.cleanr.statistical.Analytics;
import com.sun.right.cleanr.util.DateUtil;
import com.sun.right.cleanr.util.ToastUtils;

public class OrderListAdapter extends BaseQuickAdapter<OrderInfoApi.Order, BaseViewHolder> {
    public OrderListAdapter() {
        super(R.layout.order_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderInfoApi.Order order) {
        TextView orderAmount = (TextView) holder.findView(R.id.order_amount);
        TextView orderNumber = (TextView) holder.findView(R.id.order_number);
        LinearLayout orderNumberCopy = (LinearLayout) holder.findView(R.id.order_number_copy);
        TextView orderTime = (TextView) holder.findView(R.id.order_time);
        TextView orderState = (TextView) holder.findView(R.id.order_state);
        // Plain string concatenation, so a price of 19.9 shows as "¥19.9".
        orderAmount.setText("¥" + order.getPrice());
        orderNumber.setText(order.getOrderId());
        orderTime.setText(DateUtil.formatDateTime(order.getPaymentTime()));
        orderNumberCopy.setOnClickListener(view -> {
            // The label passed to the clip is null; only the order id text is copied.
            ClipboardManager cm =(ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText(null, order.getOrderId());
            cm.setPrimaryClip(mClipData);
            ToastUtils.showShort(getContext().getString(R.string.str_copy_success));
        });
        // Only the values 0, 1 and 2 set a label here; any other value sets no text in this
        // method.
        switch (order.getProcessState()) {
            case 0:
                orderState.setText(getContext().getString(R.string.str_apply_for_a_refund));
                break;
            case 1:
                orderState.setText(getContext().getString(R.string.str_refunded));
                break;
            case 2:
                orderState.setText(getContext().getString(R.string.str_in_process));
                break;
        }
        // The state is checked again when the label is tapped, so only orders in state 0 start a
        // refund. The cast requires the adapter's context to be an Activity.
        orderState.setOnClickListener(view -> {
            if (order.getProcessState() == 0) {
                Analytics.trackRequestCashClick();
                RefundActivity.jumpActivity((Activity) getContext(), order.getOrderId(), order.getRefundableAmount());
            }
        });
    }
}
