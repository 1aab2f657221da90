/*
 * Scans and cleans junk for one app, chosen by the "type" extra: 0 selects the wechat views and
 * paths, and any other value selects the qq ones. startMe sets the extra only after confirming the
 * app is installed. initView configures the views, and initData has the presenter scan; the
 * presenter answers synchronously through onCreateData. Checkbox taps flip selection in the
 * presenter's shared junkBeans list and return through onCleanSizeChange. The clean button opens
 * the animation screen and runs deleteFiles on a pool thread, whose onDeleteAll callback later
 * opens the result screen.
 */
package com.sun.right.cleanr.ui.special;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.SpecialCleanBinding;
import com.sun.right.cleanr.ui.animpage.LottieAnimActivity;
import com.sun.right.cleanr.ui.resultpage.AllResultActivity;
import com.sun.right.cleanr.ui.special.deep.SpecialDeepActivity;
import com.sun.right.cleanr.util.PackageUtil;
import com.sun.right.cleanr.util.ToastUtils;
import com.sun.right.cleanr.util.thread.ThreadPoolUtil;

import java.util.List;

public class SpecialCleanActivity extends BaseActivity<SpecialCleanBinding, SpecialCleanPresenter> implements
        View.OnClickListener, SpecialCleanView {

    private int type;
    private SpecialAdapter specialAdapter;

    @Override
    protected SpecialCleanBinding getViewBinding() {
        return SpecialCleanBinding.inflate(getLayoutInflater());
    }

    @Override
    protected SpecialCleanPresenter getPresenter() {
        return new SpecialCleanPresenter(this);
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarDarkFont(true).titleBar(R.id.toolbar);
    }

    @Override
    protected void initView() {
        // Defaults to -1 when the extra is missing. Every check below treats that like the qq
        // type, because only 0 is tested.
        type = getIntent().getIntExtra("type", -1);
        mBinding.specialCleanToolbarTitle
                .setText(type == 0 ? R.string.sp_clean_wechat : R.string.sp_clean_qq);
        mBinding.spCleanDeepCleanBtn.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        mBinding.specialCleanBg.setImageResource(type == 0 ? R.mipmap.wechat_bg : R.mipmap.qq_bg);
        mBinding.spCleanAllDes.setText(type == 0 ? R.string.sp_clean_wechat_des
                : R.string.sp_clean_qq_des);
        mBinding.setBack.setOnClickListener(this);
        mBinding.spCleanDeepCleanBtn.setOnClickListener(this);
        mBinding.spCleanBtn.setOnClickListener(this);
        mBinding.spCleanRecycler.setLayoutManager(new LinearLayoutManager(this));
        specialAdapter = new SpecialAdapter();
        specialAdapter.addChildClickViewIds(R.id.junk_item_select_ic);
        specialAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.junk_item_select_ic) {
                // The click position indexes the presenter's junkBeans directly. This works
                // because onCreateData hands that same list to the adapter, so rows and beans stay
                // aligned.
                mPresenter.junkBeans.get(position).setSelect(!mPresenter.junkBeans.get(position).isSelect());
                mPresenter.setCleanSizeStr();
            }
        });
        mBinding.spCleanRecycler.setAdapter(specialAdapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.set_back) {
            onBackPressed();
        } else if (id == R.id.sp_clean_btn) {
            LottieAnimActivity.startMe(SpecialCleanActivity.this, "sp_cleaner", 1);
            // Deletion touches the file system, so it runs on a pool thread while the animation
            // screen shows. The result comes back through onDeleteAll on that same thread.
            ThreadPoolUtil.exec(() -> {
                if (mPresenter != null) {
                    mPresenter.deleteFiles();
                }
            });
        } else if (id == R.id.sp_clean_deep_clean_btn) {
            startActivity(new Intent(this, SpecialDeepActivity.class));
        }
    }

    @Override
    protected void initData() {
        mPresenter.createJunkBeanList(getCurrentActivity(), type);
    }

    @Override
    public void onCreateData(List<SpecialBean> junkBeans, String allSizeStr) {
        specialAdapter.setList(junkBeans);
        mBinding.spCleanAllSize.setText(allSizeStr);
        mBinding.spCleanBtn.setText(getString(R.string.download_clean_del_btn, allSizeStr));
        // Emptiness is judged from the formatted text, so this branch runs only when
        // SizeUtil.formatSize3 renders the zero total exactly as "0.00KB". For the wechat type,
        // the screen then hands over to the deep clean screen and closes itself.
        if (allSizeStr.trim().equals("0.00KB")) {
            showEmptyView();
            if (type == 0) {
                startActivity(new Intent(this, SpecialDeepActivity.class));
                finish();
            }
        }
    }

    @Override
    public void onCleanSizeChange(String sizeStr) {
        // Enables cleaning when either bean is selected. Reading indexes 0 and 1 relies on
        // createJunkBeanList building two beans for each type.
        mBinding.spCleanBtn.setEnabled(mPresenter.junkBeans.get(0).isSelect() || mPresenter.junkBeans.get(1).isSelect());
        mBinding.spCleanBtn.setText(getString(R.string.download_clean_del_btn, sizeStr));
    }

    @Override
    public void onDeleteAll(String allSize) {
        // Posting through a view moves the work onto the main thread, which is needed because this
        // callback arrives from the pool thread. The 3000 ms delay keeps the animation visible
        // before the result screen opens and both screens close.
        mBinding.spCleanBtn.postDelayed(() -> {
            AllResultActivity.startMe(this,
                    type == 0 ? getString(R.string.sp_clean_wechat) : getString(R.string.sp_clean_qq), allSize);
            finish();
            LottieAnimActivity.finishMe();
        }, 3000);
    }

    private void showEmptyView() {
        mBinding.spCleanBtn.setVisibility(View.GONE);
        mBinding.spCleanRecycler.setVisibility(View.GONE);
        mBinding.spCleanAllSize.setText(R.string.sp_clean_clear_0kb);
        mBinding.spCleanEmptyView.setVisibility(View.VISIBLE);
    }

    public static void startMe(Context context, int type) {
        // Any type other than 0 checks the second package name, matching how the screen treats
        // non-zero types.
        boolean isInstall = PackageUtil.isPkgInstalled(context, SpConstant.WECHAT_QQ_PKG_NAME[type == 0 ? 0 : 1]);
        if (isInstall) {
            Intent intent = new Intent(context, SpecialCleanActivity.class);
            intent.putExtra("type", type);
            context.startActivity(intent);
        } else {
            ToastUtils.showLong(type == 0 ? R.string.sp_clean_wechat_not_install : R.string.sp_clean_qq_not_install);
        }
    }
}
