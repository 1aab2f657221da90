/*
 * Shows a guide layout, then closes itself on the first touch of its window or when the delayed
 * task runs, whichever comes first.
 */
package com.sun.right.cleanr.util;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sun.right.cleanr.R;
import com.sun.right.cleanr.util.thread.HandlerManager;

/*打开应用设置后显示在其上的引导页，提示开启存储权限*/
public final class StorageGuidePage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_guide_page);
        //五秒钟后自动关闭
        HandlerManager.controllerRun(this::finish, 5000);
        getWindow().getDecorView().setOnTouchListener((v, event) -> {
            // Returning false leaves the event unconsumed; the first down event already closes the
            // page.
            finish();
            return false;
        });
    }
}
