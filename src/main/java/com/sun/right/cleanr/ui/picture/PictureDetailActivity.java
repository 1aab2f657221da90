/*
 * Shows one group of media nodes in a three-column grid, lets the user select and delete them, and
 * tells the opening screen whether anything was deleted. jumpActivity stores the node list and
 * title in static fields before it starts the screen, and initView and initData read them from
 * there. Selection flags live on the SecondPreviewNode objects themselves. The presenter sums and
 * counts them, deletes the selected files on a worker thread and removes their nodes from the same
 * shared list. notifyDataSetChanged redraws the delete button and grid after each change, and
 * goBack returns the isDelete flag as the result.
 */
package com.sun.right.cleanr.ui.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivityDetailPictureBinding;
import com.sun.right.cleanr.statistical.Analytics;
import com.sun.right.cleanr.ui.dialog.CommonDialog;
import com.sun.right.cleanr.ui.picture.adapter.MediumAdapter;
import com.sun.right.cleanr.ui.picture.node.SecondPreviewNode;
import com.sun.right.cleanr.ui.picture.view.DeleteSelectionMediumView;
import com.sun.right.cleanr.util.FileUtil;
import com.sun.right.cleanr.util.Logger;

import java.util.List;

public class PictureDetailActivity extends BaseActivity<ActivityDetailPictureBinding, PictureDetailPresenter> implements DeleteSelectionMediumView {

    private final String TAG = PictureDetailActivity.class.getSimpleName();

    /**
     * Static, so the value set by jumpActivity is still there when the new instance runs initView;
     * a later jumpActivity call replaces it for any instance still open.
     */
    private static String mediumType;
    private MediumAdapter mediumAdapter;
    /**
     * Holds the caller's own list object, since Java passes the reference, so selection flags and
     * removals made here also show up in that list.
     */
    private static List<BaseNode> mediumList;
    /**
     * Last node opened from the grid; onActivityResult removes this node when the preview screen
     * reports a deletion.
     */
    private SecondPreviewNode spn;
    /**
     * Set to true after any removal here or in a preview screen and never set back; goBack sends
     * it to the caller.
     */
    private boolean isDelete = false;
    /**
     * List size taken just before a batch delete, so onDeleteSelectionMediumFinished can see
     * whether any node was removed.
     */
    private int sizeBeforeDelete;
    public static final String IS_DELETE_SUCCESS_KEY = "delete";
    public static final String MEDIUM_TYPE = "medium_type";
    public static final String MEDIUM = "mediums";
    public static final int REQUEST_CODE = 1;

    /**
     * This is the way to open the screen: it fills the static list and title before
     * startActivityForResult, because the intent itself carries no extras.
     */
    public static void jumpActivity(Activity activity, String mediumType, List<BaseNode> mediums) {
        Intent intent = new Intent(activity, PictureDetailActivity.class);
        mediumList = mediums;
        PictureDetailActivity.mediumType = mediumType;
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected ActivityDetailPictureBinding getViewBinding() {
        return ActivityDetailPictureBinding.inflate(getLayoutInflater());
    }

    @Override
    protected PictureDetailPresenter getPresenter() {
        return new PictureDetailPresenter(this);
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }

    @Override
    protected void initView() {
        mBinding.back.setOnClickListener(v -> goBack());
        mBinding.tvTitle.setText(mediumType);

        // Only the group whose title equals the picture_title_detail_sim_title string shows the
        // extra button layout, with its checkbox pre-checked; other titles leave it untouched.
        if (TextUtils.equals(mediumType, getString(R.string.picture_title_detail_sim_title))) {
            mBinding.layoutShowBt.setVisibility(View.VISIBLE);
            mBinding.checkbox.setChecked(true);
        }
    }

    @Override
    protected void initData() {
        // A null or empty list leaves the screen with no adapter and no click listeners.
        if (mediumList == null || mediumList.size() <= 0) {
            Logger.e(TAG, "data list is null!");
            return;
        }
        // Clears selections left from an earlier visit, since the nodes are shared objects.
        mPresenter.resetSelectionStatus(mediumList);
        mediumAdapter = new MediumAdapter();
        GridLayoutManager gr = new GridLayoutManager(getCurrentActivity(), 3);
        mBinding.recyclerMedium.setLayoutManager(gr);
        mBinding.recyclerMedium.setAdapter(mediumAdapter);
        mediumAdapter.setList(mediumList);

        mediumAdapter.setOnItemClickListener((adapter, view, position) -> {
            BaseNode baseNode = (BaseNode) adapter.getData().get(position);
            if (baseNode instanceof SecondPreviewNode) {
                // Kept so onActivityResult knows which node the preview screen acted on.
                spn = (SecondPreviewNode) baseNode;
                if (spn.isVideo()) {
                    MediumVideoActivity.jumpActivity(getCurrentActivity(), spn);
                } else {
                    MediumPhotoActivity.jumpActivity(getCurrentActivity(), spn);
                }
            }
        });

        mediumAdapter.addChildClickViewIds(R.id.img_chose);
        mediumAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.img_chose) {
                // 设置是否选中
                BaseNode baseNode = (BaseNode) adapter.getData().get(position);
                if (baseNode instanceof SecondPreviewNode) {
                    SecondPreviewNode smediumPreviewNode = (SecondPreviewNode) baseNode;
                    // Flips the flag on the shared node; notifyDataSetChanged then recomputes the
                    // button label and hands the list to the adapter again.
                    smediumPreviewNode.setSelected(!smediumPreviewNode.isSelected());
                    notifyDataSetChanged();
                }
            }
        });

        // The dialog title counts the selected nodes at the moment of the tap; confirming starts
        // the background delete.
        mBinding.btDelete.setOnClickListener(v -> {
            //show dialog
            new CommonDialog.Builder(this)
                    .setTitle(getString(R.string.str_delete_num_file, String.valueOf(mPresenter.getSelectedNum(mediumList))))
                    .setDesc(getString(R.string.picture_title_delete_later))
                    .setClickListener(new CommonDialog.ClickListener() {
                        @Override
                        public void onConfirmClick(CommonDialog dialog) {
                            Analytics.trackImgCleanClick("finish");
                            dialog.dismiss();
                            // Taken before deleteSelectionMedium, which removes nodes from this
                            // same list on a worker thread. Example: with 10 nodes, 3 selected and
                            // 2 deleted, the list ends at 8, below 10, so the screen counts as
                            // having deleted even though isSuccess is false.
                            sizeBeforeDelete = mediumList.size();
                            mPresenter.deleteSelectionMedium(mediumList);
                        }

                        @Override
                        public void onCancelClick(CommonDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
        });
    }

    /**
     * A positive selected total gives the purple_646 button, labelled with the first two entries
     * of FileUtil.getFileSize joined together. A zero total gives the color_B1B5FA button labelled
     * 0B. Either way the list then goes to the adapter again.
     */
    public void notifyDataSetChanged() {
        if (mPresenter == null || mediumList == null)
            return;
        long checkedSize = mPresenter.getTotalCheckedSize(mediumList);
        if (checkedSize > 0) {
            mBinding.btDelete.getShapeDrawableBuilder()
                    .setSolidColor(getResources().getColor(R.color.purple_646))
                    .intoBackground();
            String[] fileSize = FileUtil.getFileSize(checkedSize);
            mBinding.btDelete.setText(getString(R.string.str_delete, fileSize[0] + fileSize[1]));
        } else {
            mBinding.btDelete.getShapeDrawableBuilder()
                    .setSolidColor(getResources().getColor(R.color.color_B1B5FA))
                    .intoBackground();
            mBinding.btDelete.setText(getString(R.string.str_delete, "0B"));
        }
        mediumAdapter.setList(mediumList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shadows the class constant; both are 1.
        final int REQUEST_CODE = 1;
        if (REQUEST_CODE == requestCode) {
            if (data == null) return;
            // Only a true value under IS_DELETE_SUCCESS_KEY leads to a removal; a missing key
            // reads as false.
            if (data.getExtras().getBoolean(IS_DELETE_SUCCESS_KEY, false)) {
                if (mediumList != null && mediumList.size() >= 1 && spn != null) {
                    // The preload cache is told to drop the node either way, but the flag and the
                    // redraw happen only when the node was in this list.
                    boolean ishas = mediumList.remove(spn);
                    PreloadPictureFileManager.getInstance().removePicture(spn);
                    if (ishas) {
                        isDelete = true;
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * The system back action goes through goBack so the caller still receives the deletion flag.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onDeleteSelectionMediumFinished(boolean isSuccess) {
        // Redraws first, since the presenter has already removed the deleted nodes from
        // mediumList.
        notifyDataSetChanged();
        // A true result or any removed item marks this screen as having deleted, and goBack
        // reports that flag to the caller.
        if (isSuccess || (mediumList != null && mediumList.size() < sizeBeforeDelete)) {
            isDelete = true;
        }
    }

    /**
     * Finishes with result code REQUEST_CODE (1), carrying isDelete under IS_DELETE_SUCCESS_KEY;
     * both the toolbar back button and the system back action end here.
     */
    public void goBack() {
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        extras.putBoolean(IS_DELETE_SUCCESS_KEY, isDelete);
        intent.putExtras(extras);
        setResult(REQUEST_CODE, intent);
        finish();
    }
}
