/*
 * Robolectric test of DownloadCleanActivity over files created in the Download and QQBrowser
 * folders on external storage. It opens the screen from the home page and checks the tabs, the
 * listed count and sizes, deleting one chosen file, both sort orders and the per-folder lists. Its
 * last part cleans two files from the first tab while holding ShadowPackageManager's lock, with a
 * receiver that waits on each refresh broadcast, so the other tabs' refresh scans settle before
 * their final contents are checked. scanners finds the threads named FileScanner that this waiting
 * relies on.
 */
package com.sun.right.cleanr;

import static com.sun.right.cleanr.LargeFileJobTest.column;
import static com.sun.right.cleanr.LargeFileJobTest.file;
import static com.sun.right.cleanr.LargeFileJobTest.row;
import static com.sun.right.cleanr.LargeFileJobTest.sort;
import static com.sun.right.cleanr.LargeFileJobTest.tap;
import static com.sun.right.cleanr.LargeFileJobTest.texts;
import static com.sun.right.cleanr.LargeFileJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sun.right.cleanr.testing.CleanrTestRunner;
import com.sun.right.cleanr.ui.download.DownloadCleanActivity;
import com.sun.right.cleanr.ui.download.DownloadCleanFragment;
import com.sun.right.cleanr.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;
import java.util.stream.Stream;

/**
 * Download clean (J11): the downloads of the browser folders listed with their sizes, sorted, and the
 * chosen ones deleted.
 */
@RunWith(CleanrTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DownloadCleanJobTest {

    @Test
    public void downloadsListedSortedAndTheChosenOneDeleted() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // 1 << 20 is 1048576 bytes, listed as 1.00MB; the other files are 3, 2 and 4 MB.
        File photo = file(root, "Download/a_photo.jpg", 1 << 20);
        File talk = file(root, "Download/b_talk.mp3", 3 << 20);
        File song = file(root, "Download/c_song.mp3", 2 << 20);
        // The only file in the QQBrowser folder; it is checked later by name only.
        file(root, "QQBrowser/d_clip.mp3", 4 << 20);
        MainActivity main = LargeFileJobTest.home();
        RecyclerView functions = main.findViewById(R.id.fun_recycler);
        // the home preload shares the one file scanner: wait until it is over (the picture tile opens)
        tap(main, functions.getChildAt(1));
        Intent next = tap(main, functions.getChildAt(0));
        assertEquals(DownloadCleanActivity.class.getName(), next.getComponent().getClassName());
        DownloadCleanActivity screen = Robolectric.buildActivity(DownloadCleanActivity.class, next).setup().get();
        TabLayout tabs = screen.findViewById(R.id.download_clean_tab);
        // Tab 0 lists every folder; folder tabs start at index 1.
        assertEquals("Download", tabs.getTabAt(1).getText().toString());
        // tabs skip the missing folders and still show their own
        assertEquals("QQBrowser", tabs.getTabAt(2).getText().toString());
        assertEquals(3, tabs.getTabCount());

        // f0 is the first tab's fragment, which lists the files of both folders.
        View page = screen.getSupportFragmentManager().findFragmentByTag("f0").requireView();
        RecyclerView list = page.findViewById(R.id.download_clean_recyclerview);
        // Rows come from a background scan, so the test polls until four rows are shown.
        waitFor(() -> column(list, R.id.download_clean_item_title).size() == 4);
        assertTrue(texts(page).containsAll(Arrays.asList("共4个下载文件", "1.00MB", "3.00MB", "2.00MB")));

        row(list, R.id.download_clean_item_title, "c_song.mp3").findViewById(R.id.download_clean_select_checkbox).performClick();
        TextView clean = page.findViewById(R.id.download_clean_btn);
        // 2 << 20 bytes formats as 2.00MB, appended to the button text.
        assertEquals("清理 2.00MB", clean.getText().toString());
        clean.performClick();
        // The row count drops from 4 to 3 with no wait, once the button is pressed.
        assertEquals(3, column(list, R.id.download_clean_item_title).size());
        assertTrue(!song.exists() && photo.exists() && talk.exists());
        assertTrue(texts(page).contains("共3个下载文件"));

        sort(screen.findViewById(R.id.layout_sort), R.id.sort_size);
        // Size sort is largest first: 4, 3 and 1 MB.
        assertEquals(Arrays.asList("d_clip.mp3", "b_talk.mp3", "a_photo.jpg"), column(list, R.id.download_clean_item_title));
        sort(screen.findViewById(R.id.layout_sort), R.id.sort_name);
        // Name sort is alphabetical, ascending.
        assertEquals(Arrays.asList("a_photo.jpg", "b_talk.mp3", "d_clip.mp3"), column(list, R.id.download_clean_item_title));

        tabs.getTabAt(2).select();
        // ViewPager2 creates a tab's fragment only when the tab is reached, so the test waits for
        // tag f2.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("f2") != null);
        RecyclerView qq = screen.getSupportFragmentManager().findFragmentByTag("f2").requireView()
                .findViewById(R.id.download_clean_recyclerview);
        waitFor(() -> column(qq, R.id.download_clean_item_title).equals(Arrays.asList("d_clip.mp3")));

        // a clean of several files in 全部 refreshes the other open tabs, once per file, to what is left on disk:
        // each file once, an empty tab to 共0个
        View qqPage = screen.getSupportFragmentManager().findFragmentByTag("f2").requireView();
        tabs.getTabAt(1).select();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("f1") != null);
        View downloadPage = screen.getSupportFragmentManager().findFragmentByTag("f1").requireView();
        RecyclerView download = downloadPage.findViewById(R.id.download_clean_recyclerview);
        // The Download tab holds a_photo and b_talk now that c_song is gone.
        waitFor(() -> column(download, R.id.download_clean_item_title).size() == 2);
        tabs.getTabAt(0).select();
        row(list, R.id.download_clean_item_title, "b_talk.mp3").findViewById(R.id.download_clean_select_checkbox).performClick();
        // The two choices span both folders: b_talk in Download and d_clip in QQBrowser.
        row(list, R.id.download_clean_item_title, "d_clip.mp3").findViewById(R.id.download_clean_select_checkbox).performClick();
        // each refresh's scans are let reach their end before the next refresh: they then wait in the tracker,
        // on the package manager's lock that this thread holds, until the clean is over
        LocalBroadcastManager.getInstance(screen).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Polls up to 200 times at 50 ms, about 10 s, until every FileScanner thread is
                // blocked; when none is running the loop ends at once.
                for (int i = 0; i < 200 && scanners().anyMatch(t -> t.getState() != Thread.State.BLOCKED); i++) {
                    // a real wait: under Robolectric SystemClock.sleep only moves the fake clock
                    LockSupport.parkNanos(50_000_000L);
                }
            }
        }, new IntentFilter(DownloadCleanFragment.FLAG_BROADCAST_TO_UPDATE));
        // ShadowPackageManager's private static lock; setAccessible opens it, and get(null) reads
        // it because the field is static.
        Field packagesLock = ShadowPackageManager.class.getDeclaredField("lock");
        packagesLock.setAccessible(true);
        // The clean and the broadcasts it sends run while this thread holds the lock, so scans
        // that reach the tracker meanwhile block until this block ends.
        synchronized (packagesLock.get(null)) {
            clean.performClick();
            // Idling delivers the refresh broadcasts to the receiver above.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Once the lock is released the blocked scanners finish; no thread left means every
        // refresh is over.
        waitFor(() -> scanners().count() == 0);
        tabs.getTabAt(1).select();
        // Only a_photo is left in Download after b_talk went.
        assertEquals(Arrays.asList("a_photo.jpg"), column(download, R.id.download_clean_item_title));
        assertTrue(texts(downloadPage).contains("共1个下载文件"));
        tabs.getTabAt(2).select();
        // QQBrowser lost its only file, so that tab shows a zero count and the empty text.
        waitFor(() -> texts(qqPage).containsAll(Arrays.asList("共0个下载文件", "暂无文件")));
    }

    private static Stream<Thread> scanners() {
        // Matches, among all live threads, those whose name is exactly FileScanner.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("FileScanner"));
    }
}
