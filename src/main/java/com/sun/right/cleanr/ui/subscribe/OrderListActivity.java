/*
 * Screen that lists the user's orders in a vertical RecyclerView backed by OrderListAdapter.
 * initView creates the adapter, and onResume reloads the data every time the screen comes back to
 * the front. Returning from another screen, such as the refund form opened from a row, therefore
 * fetches the list from the server again.
 */
package com.sun.right.cleanr.ui.subscribe;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.sun.right.cleanr.R;
import com.sun.right.cleanr.base.BaseActivity;
import com.sun.right.cleanr.databinding.ActivityOrderListBinding;

public class OrderListActivity extends BaseActivity<ActivityOrderListBinding, OrderListPresenter> {
    private OrderListAdapter adapter;

    /**
     * Needs no extras; all data is loaded from the server.
     */
    public static void jumpActivity(Activity activity) {
        activity.startActivity(new Intent(activity, OrderListActivity.class));
    }

    @Override
    protected ActivityOrderListBinding getViewBinding() {
        return ActivityOrderListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected OrderListPresenter getPresenter() {
        return new OrderListPresenter();
    }

    @Override
    protected void initView() {
        mBinding.goBack.setOnClickListener(view -> {
            onBackPressed();
        });
        adapter = new OrderListAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mBinding.recycler.setLayoutManager(manager);
        mBinding.recycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter calls back only on a successful response with data, so a failed load
        // leaves the list as it was.
        mPresenter.getData(orders -> {
            adapter.setList(orders);
        });
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().titleBar(R.id.toolbar);
    }
}
