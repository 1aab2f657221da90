/*
 * Fetches the order list for OrderListActivity. getData calls back only when the response succeeds
 * and carries data; otherwise nothing is called.
 */
package com.sun.right.cleanr.ui.subscribe;

import com.hjq.http.listener.HttpCallback;
import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.net.EasyHelper;
import com.sun.right.cleanr.net.api.BaseBean;
import com.sun.right.cleanr.net.api.OrderInfoApi;

import java.util.List;

public class OrderListPresenter extends BasePresenter<OrderListActivity> {

    interface Callback {
        void success(List<OrderInfoApi.Order> data);
    }

    public void getData(Callback callback) {
        EasyHelper.getInstance().getOrderList(new HttpCallback<BaseBean<OrderInfoApi.OrderData>>(null) {
            @Override
            public void onSucceed(BaseBean<OrderInfoApi.OrderData> result) {
                if (result.isSuccess() && result.getData() != null) {
                    // Passes the inner list as it comes, without a null check of its own.
                    callback.success(result.getData().getList());
                }
            }
        });
    }
}
