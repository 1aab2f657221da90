/*
 * These tests write files of exact sizes under external storage and open the large-file screen
 * from the home tile. They then read that screen's folder pages through the texts it shows, and
 * act on rows, type tabs, the sort popup and the delete dialogs. Every helper works on the same
 * main looper: each one idles it before it reads views, and waitFor polls work that runs off that
 * looper. The photo and video screens are started by hand from the intent the list queued, and
 * their result is fed back with receiveResult. Helpers left package-visible, such as texts and
 * waitFor, are also imported by other test classes.
 */
package com.sun.right.cleanr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sun.right.cleanr.testing.CleanrTestRunner;
import com.sun.right.cleanr.ui.large.LargeFileActivity;
import com.sun.right.cleanr.ui.large.LargePhotoActivity;
import com.sun.right.cleanr.ui.large.LargeVideoPlayActivity;
import com.sun.right.cleanr.ui.large.ParentFileFragment;
import com.sun.right.cleanr.ui.main.MainActivity;
import com.sun.right.cleanr.ui.splash.SplashActivity;
import com.sun.right.cleanr.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Large files (J3, J4): the home page's preload walks external storage through FileScanner; the
 * large-file screen then lists the files of 10 MiB and more, grouped by folder, by type and sorted;
 * a delete there or on the photo or video screen removes the file from disk, list and preload.
 */
@RunWith(CleanrTestRunner.class)
@Config(qualifiers = "h1200dp")
public class LargeFileJobTest {

    @Test
    public void homePreloadFindsLargeFilesAndTheScreenListsThem() throws Exception {
        // Both storage permissions are granted before the main screen is built, as home() also
        // does for the other tests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File root = Environment.getExternalStorageDirectory();
        // 11 << 20 is 11 × 1,048,576 = 11,534,336 bytes, so it is above the 10 MiB line.
        file(root, "Movies/trip.mp4", 11 << 20);
        // Exactly 10 << 20 = 10,485,760 bytes must still be listed, so the limit is inclusive.
        file(root, "DCIM/photo.jpg", 10 << 20);
        // One byte short, at 10,485,759 bytes, so it must stay off the list.
        file(root, "Movies/clip.mp4", (10 << 20) - 1);
        // It is large enough, but it sits under a dot-folder, and the last assertion expects it to
        // be skipped.
        file(root, ".secret/hidden.mp4", 20 << 20);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the tile stays inert until the preload has finished
        waitFor(() -> {
            // The tile is clicked on every poll; peekNextStartedActivity leaves the intent queued,
            // so the next line can still take it.
            main.findViewById(R.id.bigfile_layout).performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LargeFileActivity.class.getName(), next.getComponent().getClassName());
        LargeFileActivity screen = Robolectric.buildActivity(LargeFileActivity.class, next).setup().get();
        // The list fills after setup(), so the test polls until a known file name is shown.
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("trip.mp4"));

        List<String> shown = texts(screen.getWindow().getDecorView());
        // The DCIM file is expected under the quoted album title rather than under its folder
        // name.
        assertTrue(shown.toString(), shown.contains("Movies") && shown.contains("我的相册") && shown.contains("photo.jpg"));
        assertTrue(shown.toString(), !shown.contains("clip.mp4") && !shown.contains("hidden.mp4"));
    }

    @Test
    public void typeRowSortSelectDeleteAndApkInstall() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File trip = file(root, "Movies/trip.mp4", 14 << 20);
        File pic = file(root, "Movies/pic.jpg", 12 << 20);
        File game = file(root, "Movies/game.apk", 13 << 20);
        file(root, "DCIM/photo.jpg", 10 << 20);
        LargeFileActivity screen = openFromHome(home());
        ParentFileFragment page = page(screen, "Movies");
        assertEquals(new HashSet<>(Arrays.asList("trip.mp4", "pic.jpg", "game.apk")), new HashSet<>(names(page)));
        // A size of 14 << 20 bytes must read 14.00MB, which means the size is divided by 1024² and
        // shown with two decimals.
        assertTrue(texts(page.requireView()).containsAll(Arrays.asList("3个文件", "14.00MB", "12.00MB", "13.00MB")));

        // the type row shows one type; a type without files shows the empty view and no row
        View types = page.requireView().findViewById(R.id.rv_parent_file_tab);
        // tab() picks the strip child whose shown texts include the title.
        tab(types, "视频文件").performClick();
        assertEquals(Arrays.asList("trip.mp4"), names(page));
        // ticking a file there keeps the type's filter
        row(page, "trip.mp4").findViewById(R.id.chose_layout).performClick();
        assertEquals(Arrays.asList("trip.mp4"), names(page));
        // The second tap clears the tick again, so the next tab starts with nothing selected.
        row(page, "trip.mp4").findViewById(R.id.chose_layout).performClick();
        tab(types, "音频文件").performClick();
        assertEquals(Arrays.asList(), names(page));
        assertTrue(texts(page.requireView()).containsAll(Arrays.asList("0个文件", "暂无文件")));
        tab(types, "全部").performClick();
        sort(screen.findViewById(R.id.layout_sort), R.id.sort_size);
        // Sorting by size is largest first: 14, 13, then 12 MiB gives trip, game, pic.
        assertEquals(Arrays.asList("trip.mp4", "game.apk", "pic.jpg"), names(page));
        sort(screen.findViewById(R.id.layout_sort), R.id.sort_name);
        // Sorting by name is ascending: game < pic < trip.
        assertEquals(Arrays.asList("game.apk", "pic.jpg", "trip.mp4"), names(page));

        // an APK opens the system installer
        row(page, "game.apk").performClick();
        Intent install = shadowOf(screen).getNextStartedActivity();
        // Only the MIME type is checked, which is enough to tell the install intent apart.
        assertEquals("application/vnd.android.package-archive", install.getType());

        row(page, "game.apk").findViewById(R.id.chose_layout).performClick();
        page.requireView().findViewById(R.id.bt_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The delete finishes after the dialog closes, so the test polls until only two rows
        // remain.
        waitFor(() -> names(page).size() == 2);
        // The name order chosen before the delete still holds afterwards.
        assertEquals(Arrays.asList("pic.jpg", "trip.mp4"), names(page));
        // The file must be gone from disk, not only from the list, and the unticked files must
        // survive.
        assertTrue(!game.exists() && pic.exists() && trip.exists());
    }

    @Test
    public void photoAndVideoScreensDeleteTheLastFilesOfATabForGood() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File trip = file(root, "Movies/trip.mp4", 14 << 20);
        File pic = file(root, "Movies/pic.jpg", 12 << 20);
        file(root, "DCIM/photo.jpg", 10 << 20);
        MainActivity main = home();
        LargeFileActivity screen = openFromHome(main);
        ParentFileFragment page = page(screen, "Movies");

        LargePhotoActivity photo = open(screen, row(page, "pic.jpg"), LargePhotoActivity.class);
        deleteAndReturn(screen, photo);
        assertEquals(Arrays.asList("trip.mp4"), names(page));
        assertTrue(!pic.exists() && trip.exists());

        // The player is given a 65000 ms duration and no preparation delay for this exact path
        // before the video screen loads it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(trip.getPath()), new ShadowMediaPlayer.MediaInfo(65000, 0));
        LargeVideoPlayActivity video = open(screen, row(page, "trip.mp4"), LargeVideoPlayActivity.class);
        video.findViewById(R.id.video_view).performClick();
        // The tap's effect runs as a queued task, so the looper is drained before the play icon is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, video.findViewById(R.id.iv_play).getVisibility());
        deleteAndReturn(screen, video);
        assertEquals(Arrays.asList(), names(page));
        assertTrue(texts(page.requireView()).containsAll(Arrays.asList("0个文件", "暂无文件")));
        assertTrue(!trip.exists());

        // opened again from Home: the deleted files and their emptied folder are gone
        LargeFileActivity again = openFromHome(main);
        // photo.jpg is the only file left, so its appearance marks the list as loaded.
        waitFor(() -> texts(again.getWindow().getDecorView()).contains("photo.jpg"));
        List<String> shown = texts(again.getWindow().getDecorView());
        assertTrue(shown.toString(), !shown.contains("Movies") && !shown.contains("trip.mp4") && !shown.contains("pic.jpg"));
    }

    /** The app started from its launcher, consent given before, with storage permission. */
    static MainActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The stored flag stands for consent given on an earlier start.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "isReadAgreement", true);
        return AppStartTest.openNext(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    private static LargeFileActivity openFromHome(MainActivity main) throws InterruptedException {
        // The intent tap() returns becomes the launch intent of the large-file screen.
        return Robolectric.buildActivity(LargeFileActivity.class, tap(main, main.findViewById(R.id.bigfile_layout))).setup().get();
    }

    /** Taps a home tile until it opens its screen (tiles stay inert until their preload is over). */
    static Intent tap(MainActivity main, View tile) throws InterruptedException {
        waitFor(() -> {
            // The tile is clicked only while nothing has been started yet, so just one intent is
            // queued; this also covers the extra condition check that waitFor makes at the end.
            if (shadowOf(main).peekNextStartedActivity() == null) {
                tile.performClick();
            }
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        return shadowOf(main).getNextStartedActivity();
    }

    /** The page of the folder tab named title, once shown. */
    private static ParentFileFragment page(LargeFileActivity screen, String title) throws InterruptedException {
        // Folder tabs appear once loading is done, so the test waits for the title before it taps.
        waitFor(() -> texts(screen.findViewById(R.id.rv_home_tab)).contains(title));
        tab(screen.findViewById(R.id.rv_home_tab), title).performClick();
        ViewPager pager = screen.findViewById(R.id.vp_large_file_pager);
        // The looper is drained so that the pager's switch to the tapped page takes effect before
        // the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // This is the tag FragmentPagerAdapter gives its pages: the pager's view id plus the page
        // position.
        return (ParentFileFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_large_file_pager + ":" + pager.getCurrentItem());
    }

    /** A tapped row opens its screen for result; that screen is started from the intent. */
    private static <T extends Activity> T open(LargeFileActivity screen, View row, Class<T> type) {
        row.performClick();
        // peek leaves the entry queued, so deleteAndReturn can later take the same one as the
        // request to answer.
        Intent intent = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Deletes through the screen's dialog and hands its result back to the list. */
    private static void deleteAndReturn(LargeFileActivity screen, Activity single) throws InterruptedException {
        single.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The single-file screen finishes only after its deletion completes.
        waitFor(single::isFinishing);
        // receiveResult delivers onActivityResult to the list, using the result code and intent
        // that the single screen set.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                shadowOf(single).getResultCode(), shadowOf(single).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The file names the page lists, in order. */
    private static List<String> names(ParentFileFragment page) {
        return column(page.requireView().findViewById(R.id.recycle), R.id.tv_large_file_name);
    }

    private static View row(ParentFileFragment page, String name) {
        return row(page.requireView().findViewById(R.id.recycle), R.id.tv_large_file_name, name);
    }

    /** The text of view id in each row of the list, in order. */
    static List<String> column(RecyclerView list, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // an empty list's one child is its empty view
            TextView text = list.getChildAt(i).findViewById(id);
            // Children without the id, such as an empty view, add nothing, so indices match rows
            // only while the list has rows.
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The row of the list whose view id shows text. */
    static View row(RecyclerView list, int id, String text) {
        // When the text is missing, indexOf gives -1 and getChildAt(-1) returns null.
        return list.getChildAt(column(list, id).indexOf(text));
    }

    /** The child of a tab strip or list whose texts include text. */
    static View tab(View strip, String text) {
        ViewGroup group = (ViewGroup) strip;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (texts(group.getChildAt(i)).contains(text)) {
                return group.getChildAt(i);
            }
        }
        // The failure message lists every text the strip shows, which helps to see which title was
        // missing.
        throw new AssertionError(text + " not in " + texts(strip));
    }

    /** Opens the sort popup from its button and picks an item. */
    static void sort(View button, int itemId) {
        button.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The item listener is called directly on the shadow's popup rather than through a click
        // on the popup.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static File file(File root, String path, long size) throws IOException {
        File file = new File(root, path);
        // mkdirs creates any missing folders in the path, such as Movies or DCIM.
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength gives the file its exact byte size without writing any content.
            out.setLength(size);
        }
        return file;
    }

    /** The texts of the shown TextViews under view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown also needs every ancestor to be visible, so texts of hidden views or hidden
        // subtrees are left out.
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // Children are visited depth-first in their order, so texts come back in layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // There are at most 200 rounds of idling and 50 ms sleeps, which is about 10 seconds
        // before giving up.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The condition runs once more here, so a condition that clicks, like the one in the first
        // test, clicks again.
        assertTrue(condition.getAsBoolean());
    }
}
