/*
 * Runs the picture clean flow end to end under Robolectric against a temporary external storage
 * root holding four small pictures, a 10 MiB file under Pictures and a small video. The main
 * screen's preload fills the picture screen, whose group nodes the helpers read back as a sorted
 * map from title to description and file names. The detail, photo, video and bin screens are each
 * built by hand from the queued start intent, and their results are handed back with receiveResult
 * so the screen below refreshes. The steps must run in order: each deletion shrinks the groups
 * asserted later, and the bin checks rely on the rows those deletions left in the database.
 */
package com.sun.right.cleanr;

import static com.sun.right.cleanr.LargeFileJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.sun.right.cleanr.db.AppDaoManager;
import com.sun.right.cleanr.db.picture.PictureBinDaoEntity;
import com.sun.right.cleanr.testing.CleanrTestRunner;
import com.sun.right.cleanr.ui.main.MainActivity;
import com.sun.right.cleanr.ui.picture.MediumPhotoActivity;
import com.sun.right.cleanr.ui.picture.MediumVideoActivity;
import com.sun.right.cleanr.ui.picture.PictureActivity;
import com.sun.right.cleanr.ui.picture.PictureDetailActivity;
import com.sun.right.cleanr.ui.picture.PictureRecycleBinActivity;
import com.sun.right.cleanr.ui.picture.node.RootFooterNode;
import com.sun.right.cleanr.ui.picture.node.RootTitleNode;
import com.sun.right.cleanr.ui.picture.node.SecondPreviewNode;
import com.sun.right.cleanr.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Picture clean (J5-J8): the home preload sorts the pictures and videos into groups; a group's
 * detail screen deletes the chosen pictures into the recycle bin, which restores one to its folder.
 */
@RunWith(CleanrTestRunner.class)
public class PictureJobTest {

    @Test
    public void groupsDeleteIntoTheBinAndRestore() throws Exception {
        // Both storage permissions are granted so storage access counts as given throughout the
        // flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a device's storage root, as the album rule ("0/DCIM/") expects
        File root = Files.createTempDirectory("storage").resolve("emulated/0").toFile();
        // Robolectric's external storage directory now points at the temp root, so the app finds
        // only the files made below.
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        picture(root, "Pictures/big.jpg");
        // big.jpg is first written as a real picture and then given 10 << 20 = 10,485,760 bytes,
        // which shows as 10.00MB and places it in the oversized group.
        File big = LargeFileJobTest.file(root, "Pictures/big.jpg", 10 << 20);
        File a = picture(root, "DCIM/Camera/a.jpg");
        File b = picture(root, "DCIM/Camera/b.jpg");
        File shot = picture(root, "DCIM/Screenshots/Screenshot_1.png");
        File chat = picture(root, "DCIM/Screenshots/screenshot_chat.png");
        // 3000 bytes shows as 3000 / 1024 = 2.93KB in the video group.
        File clip = LargeFileJobTest.file(root, "Movies/clip.mp4", 3000);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = main.findViewById(R.id.fun_recycler);
        // The second tile is clicked inside the condition, so each check clicks again until a
        // start is queued; peek leaves the intent for start() to take.
        waitFor(() -> {
            tiles.getChildAt(1).performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        PictureActivity pictures = start(main, PictureActivity.class);
        // The map is a TreeMap, so its keys print sorted; the album and screenshot totals come
        // from the real file lengths through the app's own size formatter.
        assertEquals("{我的相册=" + size(a, b, shot, chat) + "[Screenshot_1.png, a.jpg, b.jpg, screenshot_chat.png], "
                + "我的视频=2.93KB[clip.mp4], 手机截图=" + size(shot, chat) + "[Screenshot_1.png, screenshot_chat.png], "
                + "过大的图片视频=10.00MB[big.jpg]}", groups(pictures).toString());
        assertEquals("共占用10.00MB存储空间", ((TextView) pictures.findViewById(R.id.tv_show_total_size)).getText().toString());
        // a screenshot is in two groups but counts once
        assertEquals("5", ((TextView) pictures.findViewById(R.id.tv_picture_num)).getText().toString());

        // the album's footer opens its detail screen: choose three pictures and delete them
        click(pictures, R.id.recycler_picture, n -> n instanceof RootFooterNode
                && ((RootFooterNode) n).getTitle().equals("我的相册"), R.id.bt_to_medium);
        // Peeked, not taken, so start() can consume it and it can still be passed to receiveResult
        // when the detail screen returns.
        Intent toDetail = shadowOf(pictures).peekNextStartedActivity();
        PictureDetailActivity detail = start(pictures, PictureDetailActivity.class);
        click(detail, R.id.recycler_medium, n -> name(n).equals("a.jpg"), R.id.img_chose);
        click(detail, R.id.recycler_medium, n -> name(n).equals("b.jpg"), R.id.img_chose);
        click(detail, R.id.recycler_medium, n -> name(n).equals("screenshot_chat.png"), R.id.img_chose);
        detail.findViewById(R.id.bt_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Three of the album's four pictures are gone, which leaves one row, Screenshot_1.png.
        waitFor(() -> data(detail, R.id.recycler_medium).size() == 1);
        // The chosen files leave the disk, while the unchosen screenshot and big.jpg stay.
        assertFalse(a.exists() || b.exists() || chat.exists());
        assertTrue(shot.exists() && big.exists());

        // a tap opens the photo screen, whose delete also goes through the bin and empties the list
        click(detail, R.id.recycler_medium, n -> name(n).equals("Screenshot_1.png"), 0);
        Intent open = shadowOf(detail).getNextStartedActivity();
        MediumPhotoActivity photo = Robolectric.buildActivity(MediumPhotoActivity.class, open).setup().get();
        photo.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(photo::isFinishing);
        // The photo screen was built apart from the detail screen, so its result is handed over
        // with receiveResult, after which the detail list is empty.
        shadowOf(detail).receiveResult(open, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        assertTrue(data(detail, R.id.recycler_medium).isEmpty() && !shot.exists());
        detail.findViewById(R.id.back).performClick();
        // The detail screen's result after back lets the picture screen rebuild its groups.
        shadowOf(pictures).receiveResult(toDetail, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // the deleted screenshots left every group and the totals
        assertEquals("[我的视频, 过大的图片视频]", groups(pictures).keySet().toString());
        assertEquals("1", ((TextView) pictures.findViewById(R.id.tv_picture_num)).getText().toString());

        // the video screen deletes the video, with no copy in the bin
        click(pictures, R.id.recycler_picture, n -> n instanceof RootFooterNode
                && ((RootFooterNode) n).getTitle().equals("我的视频"), R.id.bt_to_medium);
        Intent toVideos = shadowOf(pictures).peekNextStartedActivity();
        PictureDetailActivity videos = start(pictures, PictureDetailActivity.class);
        click(videos, R.id.recycler_medium, n -> name(n).equals("clip.mp4"), 0);
        open = shadowOf(videos).getNextStartedActivity();
        MediumVideoActivity video = Robolectric.buildActivity(MediumVideoActivity.class, open).setup().get();
        video.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(video::isFinishing);
        shadowOf(videos).receiveResult(open, shadowOf(video).getResultCode(), shadowOf(video).getResultIntent());
        // The video is gone from disk and the video detail list is empty.
        assertTrue(data(videos, R.id.recycler_medium).isEmpty() && !clip.exists());
        // back on the picture screen, the group is gone though only the video screen deleted
        videos.findViewById(R.id.back).performClick();
        shadowOf(pictures).receiveResult(toVideos, shadowOf(videos).getResultCode(), shadowOf(videos).getResultIntent());
        // Only the oversized group is left, because the video group lost its only file.
        assertEquals("[过大的图片视频]", groups(pictures).keySet().toString());

        // the bin lists the four pictures and a recent row, purging a row of four days ago, and restores one
        AppDaoManager.Instance().getDB(pictures).PictureBinDao().insertPicture(new PictureBinDaoEntity(
                "old.jpg", new File(root, "DCIM/old.jpg").getPath(), new byte[]{1}, 1, false,
                System.currentTimeMillis() - 4 * 24 * 3600 * 1000L));
        // A recent row whose single byte is no picture, used for the failed restore at the end.
        AppDaoManager.Instance().getDB(pictures).PictureBinDao().insertPicture(new PictureBinDaoEntity(
                "broken.jpg", new File(root, "DCIM/broken.jpg").getPath(), new byte[]{1}, 1, false,
                System.currentTimeMillis()));
        pictures.findViewById(R.id.bt_recycle_bin).performClick();
        PictureRecycleBinActivity bin = start(pictures, PictureRecycleBinActivity.class);
        // Five rows: the four pictures deleted into the bin (a, b, screenshot_chat, Screenshot_1)
        // and broken.jpg. The video was not stored there, and the four-day-old row is gone from
        // both the list and the table.
        waitFor(() -> data(bin, R.id.recycler_medium).size() == 5);
        assertEquals(5, AppDaoManager.Instance().getDB(bin).PictureBinDao().queryPicture().size());
        click(bin, R.id.recycler_medium, e -> ((PictureBinDaoEntity) e).getFileName().equals("a.jpg"), R.id.img_chose);
        bin.findViewById(R.id.bt_reply).performClick();
        // (the file is written first; the gallery insert after it fails here, as Robolectric's
        // ImageDecoder reads no file, so the row stays in the bin)
        waitFor(() -> a.length() > 0);
        // The restored file decodes as a picture, and the other deleted pictures stay absent.
        assertTrue(BitmapFactory.decodeFile(a.getPath()) != null && !b.exists() && !shot.exists());

        // a row whose bytes are no picture is not restored and stays in the bin (Robolectric's
        // legacy decoder is told to reject such bytes, as a device's does)
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // a.jpg is chosen again, since its row stayed in the bin, together with the row that holds
        // no picture.
        click(bin, R.id.recycler_medium, e -> ((PictureBinDaoEntity) e).getFileName().equals("a.jpg"), R.id.img_chose);
        click(bin, R.id.recycler_medium, e -> ((PictureBinDaoEntity) e).getFileName().equals("broken.jpg"), R.id.img_chose);
        bin.findViewById(R.id.bt_reply).performClick();
        // No condition marks the end of this restore, so the test waits a fixed second and then
        // runs the tasks posted to the main thread.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // The bin still holds five rows, so neither restore removed its row.
        assertEquals(5, AppDaoManager.Instance().getDB(bin).PictureBinDao().queryPicture().size());
    }

    /** Each group's title, total and the files of its previews. */
    private static Map<String, String> groups(PictureActivity pictures) {
        // Only title nodes become keys; each value is the node's description followed by its
        // children's sorted file names, for example 2.93KB[clip.mp4].
        Map<String, String> groups = new TreeMap<>();
        for (BaseNode node : PictureJobTest.<BaseNode>data(pictures, R.id.recycler_picture)) {
            if (node instanceof RootTitleNode) {
                List<String> names = new ArrayList<>();
                for (BaseNode child : ((RootTitleNode) node).getChildNode()) {
                    // Children that name() maps to an empty string are left out.
                    if (!name(child).isEmpty()) {
                        names.add(name(child));
                    }
                }
                Collections.sort(names);
                groups.put(((RootTitleNode) node).getTitle(), ((RootTitleNode) node).getDes() + names);
            }
        }
        return groups;
    }

    private static String size(File... files) {
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        // The number and unit come back separately and are joined as the app shows them, so 3000
        // bytes become 2.93KB.
        String[] shown = FileUtil.getFileSize(size);
        return shown[0] + shown[1];
    }

    private static String name(Object node) {
        // Returns the preview's file name, or an empty string for any other node or a null name,
        // so callers never meet null.
        return node instanceof SecondPreviewNode && ((SecondPreviewNode) node).getFileName() != null
                ? ((SecondPreviewNode) node).getFileName() : "";
    }

    /** Clicks the view (0: the row) of the first row whose item matches. */
    private static void click(Activity activity, int list, Predicate<Object> item, int view) {
        // Pending main-thread work runs first so the adapter's rows are laid out before view
        // holders are looked up by position.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = activity.findViewById(list);
        List<Object> data = data(activity, list);
        for (int i = 0; i < data.size(); i++) {
            if (item.test(data.get(i))) {
                // The first matching position wins, and its bound row view is used.
                View row = recycler.findViewHolderForAdapterPosition(i).itemView;
                (view == 0 ? row : row.findViewById(view)).performClick();
                return;
            }
        }
        // When nothing matches, the test fails and the message lists the adapter's items.
        throw new AssertionError("no such row in " + data);
    }

    private static File picture(File root, String path) throws Exception {
        File file = new File(root, path);
        // Parent folders are created so nested paths such as DCIM/Camera can be written.
        file.getParentFile().mkdirs();
        // An 8 by 8 red bitmap yields small decodable files: PNG for a png suffix, otherwise JPEG
        // at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(path.endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> data(Activity activity, int id) {
        // The unchecked cast treats the list's adapter as a BaseQuickAdapter, and getData gives
        // its current items, so sizes read here follow the app's updates.
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) activity.findViewById(id)).getAdapter()).getData();
    }

    private static <T extends Activity> T start(Activity from, Class<T> cls) {
        // The next started intent is taken, its target checked against cls, and the screen is then
        // built and set up from that intent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }
}
