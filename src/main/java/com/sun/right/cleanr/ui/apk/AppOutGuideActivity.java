/*
 * Short-lived guide screen started after the usage-access settings page is opened. Its text tells
 * the user to scroll to this app and switch it on. It closes itself after five seconds or at the
 * first touch anywhere, and every exit returns result 1001 to the caller.
 */
package com.sun.right.cleanr.ui.apk;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.sun.right.cleanr.R;
import com.sun.right.cleanr.util.Logger;
import com.sun.right.cleanr.util.thread.HandlerManager;

/*跳出app的页面，上下滑动找到,引导页*/
public final class AppOutGuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_out_guide_activity);
        // Set before any finish so every exit path reports 1001, the same value as
        // AllDeleteFragment.REQUEST_CODE.
        setResult(1001, new Intent());
        ((AppCompatTextView) findViewById(R.id.tv_des)).setText(String.format("上下滑动找到%s并开启", getString(R.string.app_name)));
        //五秒钟后自动关闭
        HandlerManager.controllerRun(this::finish, 5000);
        Window window = getWindow();
        View view = window.getDecorView();
        // The decor view covers the whole window, so any touch ends the guide. Returning false
        // leaves the event unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                finish();
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        Logger.d("UninstallFragment ", "AppOutGuideActivity onDestroy");
        super.onDestroy();
    }
}
