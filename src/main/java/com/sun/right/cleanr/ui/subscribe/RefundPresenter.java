/*
 * Loads refund reasons and submits refund requests for RefundActivity. getData wraps each returned
 * string in an unchecked ReasonApi.Reason. refund forwards five strings to the server and reports
 * through RefundCallback.
 */
package com.sun.right.cleanr.ui.subscribe;

import com.hjq.http.listener.HttpCallback;
import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.net.EasyHelper;
import com.sun.right.cleanr.net.api.BaseBean;
import com.sun.right.cleanr.net.api.ReasonApi;
import com.sun.right.cleanr.net.api.RefundApi;

import java.util.ArrayList;
import java.util.List;

public class RefundPresenter extends BasePresenter<RefundActivity> {

    interface Callback {
        void success(List<ReasonApi.Reason> reasons);
    }

    public void getData(Callback callback) {
        EasyHelper.getInstance().getRefundReason(new HttpCallback<BaseBean<List<String>>>(null) {
            @Override
            public void onSucceed(BaseBean<List<String>> result) {
                // Only the presence of data is checked here; a null or empty list produces no
                // callback.
                if (result.getData() != null && result.getData().size() > 0) {
                    List<String> reasons = result.getData();
                    ArrayList<ReasonApi.Reason> data = new ArrayList<>();
                    for (String str : reasons) {
                        // Each reason starts unchecked, so none is preselected in the dialog.
                        data.add(new ReasonApi.Reason(str, false));
                    }
                    callback.success(data);
                }
            }
        });
    }


    interface RefundCallback {
        void success(RefundApi.Refund refundInfo);

        /**
         * The default does nothing, so an implementer that does not override it ignores errors.
         */
        default void failed(String errMsg) {

        }
    }

    public void refund(String nickName, String orderId, String phoneNumber,
                String propose, String refundReason, RefundCallback callback) {
        EasyHelper.getInstance().refund(nickName, orderId, phoneNumber, propose, refundReason, new HttpCallback<BaseBean<RefundApi.Refund>>(null) {
            @Override
            public void onSucceed(BaseBean<RefundApi.Refund> result) {
                // Success needs both isSuccess and non-null data; anything else goes to failed
                // with the server's message, and a network error passes the exception message.
                if (result.isSuccess() && result.getData() != null) {
                    callback.success(result.getData());
                    return;
                }
                callback.failed(result.getMsg());
            }

            @Override
            public void onFail(Exception e) {
                callback.failed(e.getMessage());
            }
        });
    }
}
