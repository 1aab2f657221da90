package com.sun.right.cleanr.ui.splash;

import android.app.Application;
import android.content.Context;

import com.cl.track_behavior.ClTrack;
import com.sun.right.cleanr.base.BasePresenter;
import com.sun.right.cleanr.net.EasyHelper;
import com.sun.right.cleanr.statistical.UmengHelper;
import com.sun.right.cleanr.util.OAIDHelper;
import com.sun.right.cleanr.util.Session;
import com.cl.track_behavior.net.TrackTimeUtil;
import com.sun.right.cleanr.util.thread.HandlerManager;

/**
 * Presenter for the splash screen that sets up the SDKs in a fixed order.
 */
public class SplashPresenter extends BasePresenter<SplashActivity> {

    /**
     * Order matters: tracking first without a uid, so events are cached until one arrives, then OAID
     * init, then server time, then the HTTP setup on the main thread, then tracking with the uid
     * that setup returns. The listener fires only at the very end. HTTP and
     * tracking use the Session context cast to Application, not the `context` argument.
     */
    public void init(Context context, InitListener listenr) {
        ClTrack.getInstance().init(context, false, "", () -> { });
        UmengHelper.get().initSDK(context);
        OAIDHelper.get().Init(context, () -> TrackTimeUtil.getInstance().getServiceTime(time -> {
            TrackTimeUtil.getInstance().updateTime(time);
            HandlerManager.mainRun(() -> EasyHelper.getInstance().initHttp((Application) Session.getInstance().getContext(), uid -> ClTrack.getInstance().init(Session.getInstance().getContext(), false, uid, listenr::success)));
        }));
    }

    interface InitListener {
        void success();
    }

}
