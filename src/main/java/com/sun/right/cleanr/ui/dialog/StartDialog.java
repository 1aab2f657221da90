/*
 * Agreement dialog that turns the description string into text with two links. The first and last
 * 《 mark the starts of two clickable spans, which open the user protocol and privacy policy pages
 * in WebViewActivity. Both links are drawn in one fixed colour without an underline. Agree and
 * cancel are reported to an optional listener.
 */
package com.sun.right.cleanr.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseDialog;
import com.sun.right.cleanr.databinding.StartDialogLayoutBinding;
import com.sun.right.cleanr.statistical.Constant;
import com.sun.right.cleanr.ui.set.WebViewActivity;

public class StartDialog extends BaseDialog<StartDialogLayoutBinding> {

    private final ClickListener clickListener;


    public interface ClickListener {
        void onConfirmClick(StartDialog dialog);

        void onCancelClick(StartDialog dialog);
    }


    public static class Builder {
        private final Context mContext;

        private ClickListener clickListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setClickListener(ClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }


        public StartDialog build() {
            return new StartDialog(this);
        }
    }


    public StartDialog(Builder builder) {
        super(builder.mContext);
        this.clickListener = builder.clickListener;
    }


    @Override
    protected StartDialogLayoutBinding getViewBinding() {
        return StartDialogLayoutBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initView() {

        String str = mContext.getString(R.string.str_desc);

        //TextView待操作的文本
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(str);

        // Each link covers exactly 6 characters from its 《; for example, a bracket at index 10
        // makes the span run from 10 to 16. If the string has no 《, indexOf gives -1 and setSpan
        // receives a negative start.
        int start = str.indexOf("《");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // mContext is cast to Activity, so the dialog must be built with an Activity
                // context.
                WebViewActivity.jumpActivity((Activity) mContext, Constant.USER_PROTOCOL_URL);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.color_6B6AF6));
                ds.setUnderlineText(false);
            }
        };
        style.setSpan(clickableSpan, start, start + 6, 0);


        // lastIndexOf finds the second link; with only one 《 in the string, both spans land on the
        // same range.
        int end = str.lastIndexOf("《");
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewActivity.jumpActivity((Activity) mContext, Constant.PRIVACY_POLICY_URL);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.color_6B6AF6));
                ds.setUnderlineText(false);
            }
        };
        style.setSpan(clickableSpan2, end, end + 6, 0);


        // LinkMovementMethod is what lets taps on the text reach the spans' onClick.
        mBinding.desc.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.desc.setText(style, TextView.BufferType.SPANNABLE);


        mBinding.btnCancel.setOnClickListener(view -> {
            // The listener may be null; taps then do nothing and the dialog stays open.
            if (clickListener!=null){
                clickListener.onCancelClick(this);
            }
        });

        mBinding.btnAgree.setOnClickListener(view -> {
            if (clickListener!=null){
                clickListener.onConfirmClick(this);
            }
        });
    }


}
