/*
 * Shows the scan result as a five-column grid of folder groups, each a title, previews and a
 * bottom button, and opens the matching clean screen when a bottom button is tapped. A listener on
 * the WechatDeepFileManager instance drives the screen: it shows the progress bar while scanning,
 * hands finished nodes to SpecialDeepPresenter, which calls back onFindDeepFile to fill the
 * adapter and the total size, and replaces the list when counts change. The listener is released
 * in onDestroy.
 */
package com.sun.right.cleanr.ui.special.deep;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.SpecialDeepBinding;
import com.sun.right.cleanr.ui.special.clean.DeepCleanActivity;
import com.sun.right.cleanr.ui.special.voice.WechatVoiceActivity;
import com.sun.right.cleanr.util.ToastUtils;

import java.util.List;

public class SpecialDeepActivity extends
    BaseActivity<SpecialDeepBinding, SpecialDeepPresenter> implements SpecialDeepView {
  private SpecialDeepNodeAdapter deepNodeAdapter;

  @Override
  protected SpecialDeepBinding getViewBinding() {
    return SpecialDeepBinding.inflate(getLayoutInflater());
  }

  @Override
  protected SpecialDeepPresenter getPresenter() {
    return new SpecialDeepPresenter(this);
  }

  @Override
  protected ImmersionBar createStatusBarConfig() {
    return super.createStatusBarConfig()
        .statusBarDarkFont(true)
        .titleBar(R.id.toolbar);
  }

  @Override
  protected void initView() {
    mBinding.setBack.setOnClickListener(v -> onBackPressed());
    mBinding.spCleanDeepRecycler.setLayoutManager(new GridLayoutManager(this, 5));
    deepNodeAdapter = new SpecialDeepNodeAdapter();
    mBinding.spCleanDeepRecycler.setAdapter(deepNodeAdapter);
    deepNodeAdapter.addChildClickViewIds(R.id.deep_bottom_btn_des);
    deepNodeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      if (view.getId() == R.id.deep_bottom_btn_des) {
        // The button sits in a child node, so its parent title's position is looked up and mapped
        // into deepList, whose entries are cast to TitleNode.
        int parentNode = deepNodeAdapter.findParentNode(position);
        TitleNode node = (TitleNode) mPresenter.deepList.get((parentNode / 7));
        // type 5 is voice messages, handled by a dedicated screen
        if (node.getType() == 5) {
          startActivity(new Intent(this, WechatVoiceActivity.class));
        } else {
          DeepCleanActivity.startMe(this, node);
        }
      }
    });
  }

  @Override
  protected void initData() {
    WechatDeepFileManager.Instance(this).setOnSearchDeepFile(new WechatDeepFileManager.OnSearchDeepFile() {
      @Override
      public void onScanning() {
        mBinding.spCleanDeepProgress.setVisibility(View.VISIBLE);
      }

      @Override
      public void onDeepFileDone(List<BaseNode> titleNodes) {
        mBinding.spCleanDeepProgress.setVisibility(View.GONE);
        // An empty result shows a toast and finishes; finish() does not return, so addAllDeepList
        // still runs with the empty list.
        if (titleNodes.size() == 0) {
          ToastUtils.showLong("微信非常干净，无需清理");
          finish();
        }
        mPresenter.addAllDeepList(titleNodes);
      }

      @Override
      public void onFileCountChange(List<BaseNode> titleNodes) {
        // The adapter and the presenter both take the new nodes, so the size sum and click lookups
        // use the same list the grid shows.
        deepNodeAdapter.setList(titleNodes);
        mPresenter.replaceAllDeep(titleNodes);
      }
    });
  }

  @Override
  public void onFindDeepFile(List<BaseNode> deepFiles) {
    deepNodeAdapter.setList(deepFiles);
    mPresenter.setDeepFileAllSize();
  }

  @Override
  public void onDeepFileAllSize(String size) {
    mBinding.spCleanDeepAllSize.setText(size);
  }

  @Override
  protected void onDestroy() {
    // Released before super.onDestroy so the manager no longer calls back into this activity.
    WechatDeepFileManager.Instance(this).destroyListener();
    super.onDestroy();
  }
}
