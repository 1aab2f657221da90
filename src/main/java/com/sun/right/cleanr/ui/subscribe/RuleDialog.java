/*
 * Shows a dialog that lists rule strings and holds back its confirm button behind a short
 * countdown. A Builder collects the context, the rule list and a confirm listener, and build()
 * hands itself to the constructor. initView wires the close and confirm buttons, fills the list
 * through RuleAdapter and starts a four-second timer that relabels the button each second and
 * finally restyles and enables it. The dialog's cancel() stops that timer before closing.
 */
package com.sun.right.cleanr.ui.subscribe;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseDialog;
import com.sun.right.cleanr.databinding.RuleDialogLayoutBinding;

import java.util.List;

public class RuleDialog extends BaseDialog<RuleDialogLayoutBinding> {

    private final ClickListener clickListener;
    private final List<String> trialRuleDesc;
    /**
     * Null until initView starts it with a non-empty list, and set back to null by cancel().
     */
    private CountDownTimer timer;

    public RuleDialog(Builder builder) {
        super(builder.mContext);
        clickListener = builder.clickListener;
        trialRuleDesc = builder.trialRuleDesc;
    }

    @Override
    protected RuleDialogLayoutBinding getViewBinding() {
        return RuleDialogLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // The overridden cancel() stops the countdown and closes the dialog; dismiss() is also
        // called here.
        mBinding.close.setOnClickListener(view -> {
            cancel();
            RuleDialog.this.dismiss();
        });
        // The listener gets the dialog and decides whether to dismiss it; with no listener the
        // button does nothing.
        mBinding.btn.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.confirm(RuleDialog.this);
            }
        });
        // With a null or empty list the method returns here, so no rows are shown, no timer starts
        // and nothing in this class enables the button.
        if (trialRuleDesc == null || trialRuleDesc.size() < 1) {
            return;
        }
        RuleAdapter ruleAdapter = new RuleAdapter(mContext);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mBinding.recycler.setLayoutManager(manager);
        mBinding.recycler.setAdapter(ruleAdapter);
        ruleAdapter.setList(trialRuleDesc);
        // Ticks about every 1000 ms over 4000 ms; the label takes millisUntilFinished truncated to
        // whole seconds, e.g. 2980 ms shows 2.
        timer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long text = millisUntilFinished / 1000;
                mBinding.btn.setText(mContext.getString(R.string.str_please_read_rules, String.valueOf(text)));
            }

            @Override
            public void onFinish() {
                mBinding.btn.setBackgroundResource(R.drawable.rule_confirm_btn);
                mBinding.btn.setText(mContext.getString(R.string.str_agree_continue));
                mBinding.btn.setEnabled(true);
                // Inside the anonymous timer this cancel() resolves to CountDownTimer.cancel(),
                // not the dialog's override, so the dialog stays open for the user to confirm.
                cancel();
            }
        }.start();
    }

    public static class Builder {

        private List<String> trialRuleDesc;
        private ClickListener clickListener;
        private final Context mContext;

        public Builder(final Context context) {
            this.mContext = context;
        }

        public Builder setTrialRuleDesc(final List<String> trialRuleDesc) {
            this.trialRuleDesc = trialRuleDesc;
            return this;
        }

        public Builder setClickListener(final ClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public RuleDialog build(){
            return new RuleDialog(this);
        }
    }

    interface ClickListener {
        void confirm(RuleDialog dialog);
    }

    /**
     * Stops the timer before the base cancel so no later tick or finish touches the views of a
     * closed dialog; the null check covers an empty rule list, where no timer exists.
     */
    @Override
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.cancel();
    }


    static class RuleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private final Context mContext;

        public RuleAdapter(Context context) {
            super(R.layout.rule_item_layout);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder holder, String s) {
            TextView desc = (TextView) holder.findView(R.id.desc);
            ImageView arrow = (ImageView) holder.findView(R.id.arrow);
            desc.setText(s);
            // The position is looked up by value, so a repeated string gets the index of its first
            // match, with that row's colour and arrow.
            int itemPosition = getItemPosition(s);
            int defItemCount = getDefItemCount();
            // Rows alternate: indices 0, 2, 4 use color_E48203, odd ones black0.
            if (itemPosition % 2 == 0) {
                desc.setTextColor(mContext.getResources().getColor(R.color.color_E48203));
            } else {
                desc.setTextColor(mContext.getResources().getColor(R.color.black0));
            }
            // The pre-decrement compares against count minus one, so only the last row hides its
            // arrow; with three rules, row 2 hides it and rows 0 and 1 show it.
            if (itemPosition == --defItemCount) {
                arrow.setVisibility(View.GONE);
            } else {
                arrow.setVisibility(View.VISIBLE);
            }
        }
    }
}
