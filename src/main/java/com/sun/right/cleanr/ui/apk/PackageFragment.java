/*
 * Lists APK files found on external storage and lets the user pick some of them for deletion.
 * initData starts the presenter's scan, and the presenter calls onScanFinished on the main thread.
 * The fragment then takes the presenter's own list object, so it and the presenter work on one
 * list. Deletion removes entries from that same list in the background, then
 * onDeleteSelectionFinished re-renders. Every change goes through notifyDataSetChanged, which sets
 * the empty view, the button style and text, and the adapter contents.
 */
package com.sun.right.cleanr.ui.apk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseFragment;
import com.sun.right.cleanr.databinding.FragmentPackageBinding;
import com.sun.right.cleanr.ui.apk.adapter.PackageAdapter;
import com.sun.right.cleanr.ui.apk.data.ApkEntity;
import com.sun.right.cleanr.ui.apk.view.DeleteView;
import com.sun.right.cleanr.util.FileUtil;

import java.util.List;

public class PackageFragment extends BaseFragment<FragmentPackageBinding, PackagePresenter> implements DeleteView {

    private final String TAG = "PackageFragment";
    private PackageAdapter packageAdapter;
    private List<ApkEntity> apkEntityList;

    @Override
    protected PackagePresenter getPresenter() {
        return new PackagePresenter(this);
    }

    @Override
    protected @NonNull
    FragmentPackageBinding getViewBinding(LayoutInflater inflater,
                                          @Nullable ViewGroup container,
                                          boolean attachToRoot) {
        // The attachToRoot argument is ignored and false is always passed, so the inflated layout
        // is not added to the container here.
        return FragmentPackageBinding.inflate(inflater, container, false);
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Returns the opposite of whatever the base fragment would return.
        return !super.isStatusBarEnabled();
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.recyclerUninstall.setLayoutManager(linearLayoutManager);
        packageAdapter = new PackageAdapter();
        mBinding.recyclerUninstall.setAdapter(packageAdapter);
        packageAdapter.addChildClickViewIds(R.id.img_chose);
        // Tapping the img_chose child flips that row's selection in the adapter's data and
        // re-renders, so the button colour and the selected-size text follow each tap.
        packageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.img_chose) {
                ApkEntity item = (ApkEntity) adapter.getData().get(position);
                item.setSelected(!item.isSelected());
                notifyDataSetChanged();
            }
        });
        // Passes the list shared with the presenter; before the first scan ends this is null, and
        // the presenter then returns without doing anything.
        mBinding.btUninstall.setOnClickListener(v -> {
            mPresenter.deleteSelectedAppFile(apkEntityList);
        });


    }

    @Override
    protected void initData() {
        mPresenter.scanApkFileForLocal();
    }

    @Override
    public void onScanFinished() {
        if (null != mPresenter) {
            // Keeps a reference rather than a copy, so entries the presenter removes after
            // deleting files disappear from this list too.
            this.apkEntityList = mPresenter.getApkEntityList();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleteSelectionFinished(boolean isSuccess) {
        // Only a fully successful deletion triggers a refresh; on failure the screen is left as it
        // was.
        if (!isSuccess) return;
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // An empty list hides the button, shows the empty view and empties the adapter.
        if (null == apkEntityList || apkEntityList.size() <= 0) {
            mBinding.btUninstall.setVisibility(View.GONE);
            mBinding.emptyView.setVisibility(View.VISIBLE);
            packageAdapter.setList(apkEntityList);
            return;
        }
        mBinding.emptyView.setVisibility(View.GONE);
        // Sum of appSize over the selected entries only, computed before choosing the button
        // style.
        long totalSize = mPresenter.getTotalCheckedSize(apkEntityList);
        // At least one selected entry gives the highlighted button (purple fill, white text).
        if (mPresenter.checkOneOfThem(apkEntityList)) {
            mBinding.btUninstall.getShapeDrawableBuilder()
                    .setSolidColor(getResources().getColor(R.color.purple_646))
                    .intoBackground();
            mBinding.btUninstall.getTextColorBuilder()
                    .setTextColor(getResources().getColor(R.color.white))
                    .intoTextColor();
            if (totalSize > 0L) {
                String[] sizeStr = FileUtil.getFileSize(totalSize);
                // The size text is appended only when the helper returns exactly two parts, which
                // are concatenated as value then unit; otherwise the button text is left
                // unchanged.
                if (sizeStr.length == 2) {
                    mBinding.btUninstall.setText(getString(R.string.app_control_title_2) + sizeStr[0] + sizeStr[1]);
                }
            } else {
                mBinding.btUninstall.setText(getString(R.string.app_control_title_2));
            }
        } else {
            // Nothing selected gives the grey button with black text.
            mBinding.btUninstall.getShapeDrawableBuilder()
                    .setSolidColor(getResources().getColor(R.color.color_fff8f8f8))
                    .intoBackground();
            mBinding.btUninstall.getTextColorBuilder()
                    .setTextColor(getResources().getColor(R.color.black0))
                    .intoTextColor();
            if (totalSize > 0L) {
                mBinding.btUninstall.setText(String.format("%s0B", getString(R.string.app_control_title_2)));
            } else {
                mBinding.btUninstall.setText(getString(R.string.app_control_title_2));
            }
        }
        // Pushes the possibly changed list to the adapter after the button has been updated.
        packageAdapter.setList(apkEntityList);
    }


}
