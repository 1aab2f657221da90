/*
 * Single-choice list of refund reasons. The Builder supplies the reasons and a listener. initView
 * shows the reasons in a RecyclerView through ReasonAdapter and takes the starting choice from any
 * item already checked. Each tap marks only the tapped item and remembers its description. Confirm
 * stays open until a reason is chosen, then passes the description to the listener and dismisses.
 */
package com.sun.right.cleanr.ui.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseDialog;
import com.sun.right.cleanr.databinding.RefundReasonDialogBinding;
import com.sun.right.cleanr.net.api.ReasonApi;
import com.sun.right.cleanr.ui.subscribe.ReasonAdapter;
import com.sun.right.cleanr.util.ToastUtils;

import java.util.List;

public class RefundReasonDialog extends BaseDialog<RefundReasonDialogBinding> {

    private final List<ReasonApi.Reason> data;
    private final ClickListener listener;

    /**
     * Description of the chosen reason; it stays null until an item is pre-checked or tapped, and
     * confirm tests for that.
     */
    private String reason;


    public interface ClickListener {
        void itemClick(String desc);
    }

    public static class Builder {
        private final Context context;
        private List<ReasonApi.Reason> data;
        private ClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(List<ReasonApi.Reason> data) {
            this.data = data;
            return this;
        }

        public Builder setListener(ClickListener listener) {
            this.listener = listener;
            return this;
        }


        public RefundReasonDialog build() {
            return new RefundReasonDialog(this);
        }
    }

    public RefundReasonDialog(Builder builder) {
        super(builder.context);
        this.data = builder.data;
        this.listener = builder.listener;
    }

    @Override
    protected RefundReasonDialogBinding getViewBinding() {
        return RefundReasonDialogBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        ReasonAdapter reasonAdapter = new ReasonAdapter();
        mBinding.recycler.setLayoutManager(layoutManager);
        mBinding.recycler.setAdapter(reasonAdapter);

        // A null or empty list leaves the adapter empty; taps are still wired, but confirm can
        // never pass.
        if (data != null && data.size() > 0) {
            reasonAdapter.setList(data);

            // If several items arrive checked, the last one wins because the loop keeps
            // overwriting; for example, with items 1 and 3 checked, item 3's description is used.
            for (ReasonApi.Reason reason : data) {
                if (reason.isCheck()) {
                    this.reason = reason.getDesc();
                }
            }
        }
        reasonAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Works on the adapter's own list, so for example tapping position 2 of 4 sets check
            // to true only at index 2 and to false at indexes 0, 1 and 3.
            List<ReasonApi.Reason> datas = (List<ReasonApi.Reason>) adapter.getData();
            reason = datas.get(position).getDesc();

            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).setCheck(i == position);
            }
            // A full refresh so that the row checked before redraws as unchecked.
            reasonAdapter.notifyDataSetChanged();
        });

        mBinding.back.setOnClickListener(view -> dismiss());

        mBinding.btnConfirm.setOnClickListener(view -> {
            // An empty description counts as no choice: a toast asks for a reason and the dialog
            // stays open.
            if (TextUtils.isEmpty(reason)) {
                ToastUtils.showShort(mContext.getString(R.string.str_select_reason));
                return;
            }
            if (listener != null) {
                listener.itemClick(reason);
            }
            dismiss();

        });
    }
}
