/*
 * Shows one duplicate group, chosen by the index passed in the intent, from the list held by
 * DuplicateFileManager. The user can tick copies and delete them after a confirm dialog. childList
 * is the group's own list instance, so check flags and deletions made by the presenter change the
 * shared data directly, and the whole list is pushed back to the manager after a delete. updateUi
 * is the one refresh path: it resubmits the list, recomputes the checked total and restyles the
 * delete button. Leaving through back or the back key sets a result so the caller can react.
 */
package com.sun.right.cleanr.ui.duplicate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivityDuplicateDetailsBinding;
import com.sun.right.cleanr.ui.dialog.CommonDialog;
import com.sun.right.cleanr.ui.duplicate.data.DuplicateChild;
import com.sun.right.cleanr.ui.duplicate.data.DuplicateFather;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.ToastUtils;

import java.util.Collections;
import java.util.List;

public class DuplicateDetailsActivity extends BaseActivity<ActivityDuplicateDetailsBinding, DuplicateDetailsPresenter> {
    /**
     * This value is used both as the request code in jumpActivity and as the result code in
     * goBack.
     */
    public static final int REQUEST_CODE = 1;
    public static final String POSITION = "position";
    private DuplicateDetailsAdapter adapter;
    private int position;
    private List<DuplicateChild> childList;
    private List<DuplicateFather> data;

    public static void jumpActivity(Activity activity, int position){
        Intent intent = new Intent(activity,DuplicateDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION,position);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,REQUEST_CODE);
    }
    @Override
    protected ActivityDuplicateDetailsBinding getViewBinding() {
        return ActivityDuplicateDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected DuplicateDetailsPresenter getPresenter() {
        return new DuplicateDetailsPresenter();
    }

    @Override
    protected void initView() {
        mBinding.goBack.setOnClickListener(v -> {
            goBack();
        });

        adapter = new DuplicateDetailsAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getCurrentActivity());
        mBinding.recycler.setLayoutManager(manager);
        mBinding.recycler.setAdapter(adapter);

        // The button starts at zero bytes because initData clears every check flag.
        mBinding.btnDelete.setText(getString(R.string.str_delete,"0B"));
        // Row taps have already flipped the flag on the shared item, so updateUi only has to
        // rebind and recount.
        adapter.setListener(this::updateUi);

        mBinding.autoChose.setOnClickListener(v -> {
            // The checkbox has already toggled by the time the click fires, so isChecked is the
            // new state. Checked selects every copy except the first, which is the newest after
            // the sort in initData; unchecked clears all copies.
            boolean check = mBinding.autoChose.isChecked();
            mBinding.autoChose.setText(getString(check ? R.string.str_cancel_select : R.string.str_auto_select));
            mPresenter.autoCheckChangeData(childList, check);
            updateUi();
        });

        mBinding.btnDelete.setOnClickListener(v -> {
            deleteFiles();
        });
    }

    private void deleteFiles(){
        long totalCheckSize = mPresenter.getTotalCheckedSize(childList);
        // With nothing checked the button does nothing and no dialog opens.
        if (totalCheckSize == 0){
            return;
        }
        int totalCheckedNum = mPresenter.getTotalCheckedNum(childList);
        CommonDialog dialog = new CommonDialog.Builder(this)
                .setTitle(totalCheckedNum == childList.size() ? getString(R.string.str_confirm_delete_all) : getString(R.string.str_delete_num_file,String.valueOf(totalCheckedNum)))
                .setDesc(getString(R.string.str_delete_later))
                .setClickListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onConfirmClick(CommonDialog dialog) {
                        // The group's index is looked up again by reference instead of reusing the
                        // intent index. If a previous delete left one copy or fewer, the presenter
                        // removed the group from data, and this returns -1. For example, delete 2
                        // of 3 copies, then press delete again: the second press finds -1 and just
                        // closes the dialog.
                        position = indexOfGroup();
                        if (position < 0){
                            dialog.dismiss();
                            return;
                        }
                        // This removes the checked copies from the same childList instance, so the
                        // count and the UI below show the copies that remain.
                        mPresenter.deleteFile(data,position);
                        dialog.dismiss();
                        mBinding.duplicateValue.setText(getString(R.string.str_duplicate_file,String.valueOf(childList.size())));
                        updateUi();

                        // Hands the mutated group list back to the shared manager.
                        DuplicateFileManager.get().update(data);
                    }

                    @Override
                    public void onCancelClick(CommonDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build();
        dialog.show();
    }



    private int indexOfGroup(){
        for (int i = 0; i < data.size(); i++){
            // The comparison uses ==, so it matches only this exact list instance, not a list with
            // equal content.
            if (data.get(i).getChildList() == childList){
                return i;
            }
        }
        return -1;
    }

    private void updateUi(){
        adapter.setList(childList);
        long totalCheckSize = mPresenter.getTotalCheckedSize(childList);
        // An empty list also triggers the toast, because both counts are 0.
        if (childList.size() == mPresenter.getTotalCheckedNum(childList)){
            ToastUtils.showShort(getString(R.string.str_confirm_delete_all));
        }
        if (totalCheckSize > 0){
            mBinding.btnDelete.setBackgroundResource(R.drawable.shape_ff646cf6_20);
            mBinding.btnDelete.setTextColor(getResources().getColor(R.color.white));
            // Joins the two parts returned by FileUtil.getFileSize into one label.
            String[] strings = FileUtil.getFileSize(totalCheckSize);
            mBinding.btnDelete.setText(getString(R.string.str_delete,strings[0]+ strings[1]));
        }else{
            mBinding.btnDelete.setBackgroundResource(R.drawable.shape_f8f8f8_20);
            mBinding.btnDelete.setTextColor(getResources().getColor(R.color.black0));
            mBinding.btnDelete.setText(getString(R.string.str_delete,"0B"));
        }
    }

    @Override
    protected void initData() {
        // This assumes the activity was started through jumpActivity, which always puts the
        // POSITION extra.
        position = getIntent().getExtras().getInt(POSITION);
        data = DuplicateFileManager.get().getDuplicateListSyn();
        // On an empty group list or an empty group, setup stops and the views keep their layout
        // defaults.
        if (data == null || data.size() < 1){
            return;
        }
        childList = data.get(position).getChildList();
        if (childList == null || childList.size() < 1){
            return;
        }
        // Check flags live on objects shared with the manager, so marks left from an earlier visit
        // are cleared here.
        mPresenter.setAllNotCheck(childList);
        // The comparator compares o2 to o1, so the shared list is sorted in place with the newest
        // update time first. That first copy is the one auto-select keeps and the one the adapter
        // marks as recommended.
        Collections.sort(childList,((o1, o2) -> {
            return  o2.getUpdataTime().compareTo(o1.getUpdataTime());
        }));
        adapter.setList(childList);
        mBinding.duplicateValue.setText(getString(R.string.str_duplicate_file,String.valueOf(childList.size())));
        DuplicateChild child = childList.get(0);
        if (child != null){
            if (FileUtil.isImageFile(child.getPath())){
                Glide.with(this).load(child.getPath()).placeholder(R.mipmap.ic_defalt_file).error(R.mipmap.ic_defalt_file).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(mBinding.ivPreview);
            }
            mBinding.fileName.setText(child.getFile().getName());
        }
        // Sums every copy's size, checked or not. For example, three copies of 2 MB each give 6
        // MB.
        long allSize = 0;
        for (DuplicateChild duplicateChild : childList){
            allSize += duplicateChild.getFileSize();
        }
        String[] strings = FileUtil.getFileSize(allSize);
        mBinding.tvAllSize.setText(strings[0]+strings[1]);
    }

    public void goBack(){
        Intent intent = new Intent();
        // REQUEST_CODE is passed as the result code, with an empty intent.
        setResult(REQUEST_CODE,intent);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // goBack sets the result and finishes; the event is still passed to super afterwards.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }
}
