package com.sun.right.cleanr;

import static com.sun.right.cleanr.LargeFileJobTest.file;
import static com.sun.right.cleanr.LargeFileJobTest.texts;
import static com.sun.right.cleanr.LargeFileJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.right.cleanr.statistical.Constant;
import com.sun.right.cleanr.testing.CleanrTestRunner;
import com.sun.right.cleanr.ui.animpage.LottieAnimActivity;
import com.sun.right.cleanr.ui.main.MainActivity;
import com.sun.right.cleanr.ui.resultpage.AllResultActivity;
import com.sun.right.cleanr.ui.special.SpecialCleanActivity;
import com.sun.right.cleanr.ui.splash.SplashActivity;
import com.sun.right.cleanr.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * QQ / WeChat quick clean (J17): the home tile opens the screen only when the app is installed; it sizes
 * the app's cache folders, cleans the ticked rows behind the sp_cleaner animation and shows the result
 * (WeChat with nothing to clean goes on to its deep overview: WeChatDeepJobTest).
 */
@RunWith(CleanrTestRunner.class)
public class SpecialCleanJobTest {

    @Test
    public void qqTileNeedsQqThenCleansTheTickedCaches() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File cache = file(root, "Android/data/com.tencent.mobileqq/cache/a.tmp", 3072);
        File ads = file(root, "tencent/ams/cache/ad.dat", 1024);
        File kept = file(root, "Android/data/com.tencent.mobileqq/qzone/imagev2/x", 2048);
        MainActivity main = start();
        RecyclerView tiles = main.findViewById(R.id.fun_recycler);

        tiles.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        install("com.tencent.mobileqq");
        tiles.findViewHolderForAdapterPosition(3).itemView.performClick();
        SpecialCleanActivity screen = open(main, SpecialCleanActivity.class);
        View page = screen.getWindow().getDecorView();
        assertTrue(texts(page).toString(), texts(page).containsAll(
                List.of("QQ清理", "6.00KB", "缓存垃圾", "4.00KB", "缓存文件", "2.00KB", "清理 6.00KB")));

        // untick the cache-file row: only the cache is cleaned
        RecyclerView rows = screen.findViewById(R.id.sp_clean_recycler);
        rows.getChildAt(1).findViewById(R.id.junk_item_select_ic).performClick();
        assertTrue(texts(page).contains("清理 4.00KB"));
        screen.findViewById(R.id.sp_clean_btn).performClick();
        Intent anim = shadowOf(screen).getNextStartedActivity();
        assertEquals(LottieAnimActivity.class.getName(), anim.getComponent().getClassName());
        assertEquals("sp_cleaner", anim.getStringExtra("AnimPath"));
        // the result opens 3 s after the clean, which runs off the main thread
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return screen.isFinishing();
        });
        assertTrue(!cache.exists() && !ads.exists() && kept.exists());
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(AllResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("4.00KB", result.getStringExtra("des"));
    }

    /** The app from its launcher, consent given and storage granted, so the home preload runs. */
    static MainActivity start() {
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "isReadAgreement", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.NEEDED_PERMISSIONS);
        return AppStartTest.openNext(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Follows the activity from started last, checking its class. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }
}
