package com.sun.right.cleanr;

import static com.sun.right.cleanr.LargeFileJobTest.file;
import static com.sun.right.cleanr.LargeFileJobTest.texts;
import static com.sun.right.cleanr.LargeFileJobTest.waitFor;
import static com.sun.right.cleanr.SpecialCleanJobTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sun.right.cleanr.db.AppDaoManager;
import com.sun.right.cleanr.testing.CleanrTestRunner;
import com.sun.right.cleanr.ui.main.MainActivity;
import com.sun.right.cleanr.ui.preview.PreviewAllActivity;
import com.sun.right.cleanr.ui.special.SpecialCleanActivity;
import com.sun.right.cleanr.ui.special.clean.DeepCleanActivity;
import com.sun.right.cleanr.ui.special.deep.SpecialDeepActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * WeChat deep clean (J18-J20): the home preload ends in the WeChat deep scan, without Video Compress
 * being opened; the overview sizes each file type, a category lists its files by folder tab, sorts
 * them and deletes the ticked ones, and the preview pages through a folder.
 */
@RunWith(CleanrTestRunner.class)
public class WeChatDeepJobTest {

    static final String MM = "Android/data/com.tencent.mm/MicroMsg/0123456789abcdef0123456789abcdef";

    @Test
    public void homeScanFeedsTheOverviewAndACategoryDeletesTheTickedFile() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        List<File> chat = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            // older files are larger: date order and size order differ
            chat.add(file(root, MM + "/image2/3a/0" + i + "/p" + i + ".jpg", (6 - i) << 10));
            chat.get(i - 1).setLastModified(1_700_000_000_000L + i * 60_000L);
        }
        file(root, "Pictures/WeiXin/saved.jpg", 4096);
        file(root, MM + "/video/clip.mp4", 5120);
        file(root, MM + "/voice2/ab/msg1.amr", 1024);
        file(root, MM + "/music/song.mp3", 6144);
        file(root, "Android/data/com.tencent.mm/MicroMsg/Download/talk.mp3", 2048);

        SpecialDeepActivity deep = overview();
        RecyclerView overview = deep.findViewById(R.id.sp_clean_deep_recycler);
        assertTrue(laidOut(overview).toString(), laidOut(overview).containsAll(List.of("聊天图片（19.00KB）", "+6",
                "聊天视频（5.00KB）", "clip.mp4", "语音消息（1.00KB）", "msg1.amr", "聊天文件（8.00KB）", "song.mp3")));
        assertTrue(texts(deep.getWindow().getDecorView()).contains("33.00KB"));

        // the images, tab IMAGE2, newest first
        clickIn(overview, 6, R.id.deep_bottom_btn_des);
        DeepCleanActivity images = open(deep, DeepCleanActivity.class);
        TabLayout tabs = images.findViewById(R.id.deep_clean_tab);
        assertEquals("IMAGE2", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View page = images.getSupportFragmentManager().findFragmentByTag("f1").requireView();
        waitFor(() -> texts(page).contains("共5张图片"));
        RecyclerView grid = page.findViewById(R.id.deep_clean_recyclerview);
        assertEquals(List.of("1.00KB", "2.00KB", "3.00KB", "4.00KB", "5.00KB"), sizes(grid));

        // the preview pages through the folder
        clickIn(grid, 0, R.id.deep_clean_preview_img);
        PreviewAllActivity preview = open(images, PreviewAllActivity.class);
        View shown = preview.getWindow().getDecorView();
        assertTrue(texts(shown).toString(), texts(shown).containsAll(List.of("p5.jpg", "1", "5")));
        ((ViewPager2) preview.findViewById(R.id.preview_vp)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(texts(shown).toString(), texts(shown).containsAll(List.of("p3.jpg", "3", "5")));
        // it deletes the shown file (p3); back on the tab, the count follows the list
        preview.findViewById(R.id.preview_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // the next file (p2) is shown in its place
        assertTrue(texts(shown).toString(), texts(shown).contains("p2.jpg"));
        preview.findViewById(R.id.go_back).performClick();
        waitFor(() -> texts(page).contains("共4张图片"));
        waitFor(() -> laidOut(overview).contains("聊天图片（16.00KB）"));

        // sorted by size, largest first; the 2 KB file (p4) ticked and deleted
        images.findViewById(R.id.layout_sort).performClick();
        PopupMenu sort = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(sort).getOnMenuItemClickListener().onMenuItemClick(sort.getMenu().findItem(R.id.sort_size));
        assertEquals(List.of("5.00KB", "4.00KB", "2.00KB", "1.00KB"), sizes(grid));
        // the largest, tapped, opens in the preview
        clickIn(grid, 0, R.id.deep_clean_preview_img);
        PreviewAllActivity sorted = open(images, PreviewAllActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(texts(sorted.getWindow().getDecorView()).contains("p1.jpg"));
        clickIn(grid, 2, R.id.deep_clean_select_checkbox);
        assertTrue(texts(page).contains("清理 2.00KB"));
        page.findViewById(R.id.deep_clean_btn).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定删除1个文件吗？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> texts(page).contains("共3张图片"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("5.00KB", "4.00KB", "1.00KB"), sizes(grid));
        assertTrue(!chat.get(3).exists() && !chat.get(2).exists() && chat.get(0).exists() && chat.get(4).exists());
        waitFor(() -> laidOut(overview).contains("聊天图片（14.00KB）"));
    }

    /**
     * Starts the app with WeChat installed and waits for the home preload's deep scan; the WeChat tile,
     * with no quick-clean files, goes on to the deep overview.
     */
    static SpecialDeepActivity overview() throws InterruptedException {
        SpecialCleanJobTest.install("com.tencent.mm");
        MainActivity main = SpecialCleanJobTest.start();
        waitFor(() -> AppDaoManager.Instance().getDB(main).WeChatDeepDao().getFileCount(5) > 0);
        RecyclerView tiles = main.findViewById(R.id.fun_recycler);
        tiles.findViewHolderForAdapterPosition(4).itemView.performClick();
        SpecialCleanActivity clean = open(main, SpecialCleanActivity.class);
        assertTrue(clean.isFinishing());
        SpecialDeepActivity deep = open(clean, SpecialDeepActivity.class);
        RecyclerView list = deep.findViewById(R.id.sp_clean_deep_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 28);
        return deep;
    }

    /** Lays the list out tall enough for every row, then clicks the view id in the row at position. */
    static void clickIn(RecyclerView list, int position, int id) {
        laidOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /** The texts of every row, once the list is laid out tall enough for all of them. */
    static List<String> laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 6000);
        return texts(list);
    }

    private static List<String> sizes(RecyclerView grid) {
        return laidOut(grid).stream().filter(text -> text.endsWith("KB")).collect(Collectors.toList());
    }
}
