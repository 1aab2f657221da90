/*
 * Shows a result page whose toolbar title and description come from the Intent extras set by
 * startMe. Its presenter has no logic of its own.
 */
package com.sun.right.cleanr.ui.resultpage;

import android.content.Context;
import android.content.Intent;

import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.AllResultLayoutBinding;

public class AllResultActivity extends BaseActivity<AllResultLayoutBinding, AllResultPresenter> {


    @Override
    protected AllResultLayoutBinding getViewBinding() {
        return AllResultLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected AllResultPresenter getPresenter() {
        return new AllResultPresenter();
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }

    /**
     * The "title" and "des" keys must match the keys initView reads.
     */
    public static void startMe(Context context, String title, String des) {
        Intent intent = new Intent(context, AllResultActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("des", des);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        String des = getIntent().getStringExtra("des");
        // The description is appended to the all_result_des string; if the extra is missing, Java
        // string concatenation shows the text "null".
        mBinding.allResultDes2.setText(getResources().getString(R.string.all_result_des) + des);
        mBinding.allResultToolbarTitle.setText(title);
        mBinding.setBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {

    }
}
