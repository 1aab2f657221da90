package com.sun.right.cleanr.ui.apk;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sun.right.cleanr.R;
import com.sun.right.cleanr.util.thread.HandlerManager;

/*跳出app的页面，在应用详情页卸载应用的引导页*/
public final class AppDeleteOutGuideActivity extends AppCompatActivity {

    /**
     * Guide overlay over the system app page; closes itself after 5 s or on the first touch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_out_delete_guide_activity);
        //五秒钟后自动关闭
        HandlerManager.controllerRun(this::finish, 5000);
        getWindow().getDecorView().setOnTouchListener((v, event) -> {
            finish();
            return false;
        });
    }
}
