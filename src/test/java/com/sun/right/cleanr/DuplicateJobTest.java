/*
 * Tests the duplicate-file screen end to end under Robolectric. It writes sets of files with equal
 * content onto the emulated external storage and opens the screen from the home list. It then
 * checks the group count, both sort orders and deletion. The helpers chain in this order: open
 * clicks a group row and builds the details activity from the captured intent, autoSelect ticks
 * copies, delete confirms the dialog, and back passes the details result to the group screen.
 * Polling and reading row texts come from LargeFileJobTest.
 */
package com.sun.right.cleanr;

import static com.sun.right.cleanr.LargeFileJobTest.texts;
import static com.sun.right.cleanr.LargeFileJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.right.cleanr.testing.CleanrTestRunner;
import com.sun.right.cleanr.ui.duplicate.DuplicateDetailsActivity;
import com.sun.right.cleanr.ui.duplicate.DuplicateFileActivity;
import com.sun.right.cleanr.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/**
 * Duplicate files (J9, J10): the screen groups the files of equal MD5 (at most 2 MiB, outside
 * Download), sorts the groups, and a group's auto-select deletes all copies but the newest.
 */
@RunWith(CleanrTestRunner.class)
@Config(qualifiers = "h800dp") // both group rows on screen
public class DuplicateJobTest {

    @Test
    public void groupsOfEqualFilesKeepTheNewestCopy() throws Exception {
        // Both permissions are granted before any activity is built, so the scan can read the
        // files and later delete them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File root = Environment.getExternalStorageDirectory();
        File[] notes = copies(root, 1000, 'n', "Documents/notes.txt", "backup/notes.txt");
        File[] songs = copies(root, 3000, 's', "Music/song.dat", "backup/song.dat", "old/song.dat");
        // Same content as the notes copies but under Download, which the screen skips, so the
        // notes group keeps two members, not three.
        copies(root, 1000, 'n', "Download/notes.txt");
        // (2 << 20) + 1 is 2,097,153 bytes, one byte over 2 MiB, so these two equal files never
        // form a group.
        copies(root, (2 << 20) + 1, 'b', "a/big.bin", "b/big.bin");
        // A single file has no equal partner, so it adds no group.
        copies(root, 500, 'u', "Documents/unique.txt");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RecyclerView) main.findViewById(R.id.fun_recycler)).getChildAt(5).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        DuplicateFileActivity screen = Robolectric.buildActivity(DuplicateFileActivity.class, next).setup().get();
        RecyclerView groups = screen.findViewById(R.id.recycler);
        // The test takes an attached adapter as the sign that the group list is ready to read.
        waitFor(() -> groups.getAdapter() != null);
        assertEquals("共发现2组重复文件", texts(screen.findViewById(R.id.duplicate_value)).get(0));

        // sorted by name in the list, by size (largest first) in the grid
        sort(screen, R.id.sort_name);
        // Sizes are group totals: 2 × 1000 = 2000 bytes shows as 1.95KB, and 3 × 3000 = 9000 bytes
        // shows as 8.79KB. Timestamps depend on the time zone, so they are masked.
        assertEquals("[notes.txt, 2个文件, (date), 1.95KB, song.dat, 3个文件, (date), 8.79KB]",
                rows(groups).replaceAll("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d", "(date)"));
        // The grid rows show only name and size, which is what the next assertion reads.
        screen.findViewById(R.id.layout_list).performClick();
        sort(screen, R.id.sort_size);
        // Largest first puts song.dat (8.79KB) above notes.txt (1.95KB).
        assertEquals("[song.dat, 8.79KB, notes.txt, 1.95KB]", rows(groups));

        // each group's auto-select deletes every copy but the newest, and the group leaves the list;
        // a second delete in the same visit, after the group left, leaves the other group's files
        sort(screen, R.id.sort_name); // notes.txt first, song.dat after it
        // Visits song.dat's details, ticks copies, then goes back without deleting, so its files
        // must all survive.
        back(screen, autoSelect(open(screen, 1))); // song.dat's two older copies ticked, not deleted
        DuplicateDetailsActivity details = autoSelect(open(screen, 0));
        delete(details);
        // notes[0] is the older notes copy, so auto-select ticks it and the delete removes it.
        waitFor(() -> !notes[0].exists());
        RecyclerView copies = details.findViewById(R.id.recycler);
        // Called only for its idling, so the remaining row is bound before it is looked up.
        rows(copies);
        // Ticks the copy that is left, so the second delete below has a selection.
        copies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chose_layout).performClick();
        delete(details);
        back(screen, details);
        assertEquals("共发现1组重复文件", texts(screen.findViewById(R.id.duplicate_value)).get(0));
        // Neither the earlier unconfirmed visit nor the second delete touched the song.dat copies.
        assertTrue(songs[0].exists() && songs[1].exists() && songs[2].exists());
        // With notes.txt gone, song.dat is now row 0.
        keepNewest(screen, 0);
        // songs[2] was written last and is the newest, so only songs[0] and songs[1] go.
        waitFor(() -> !songs[0].exists() && !songs[1].exists());
        // The newest copy of each group remains, including notes[1] after the second delete.
        assertTrue(notes[1].exists() && songs[2].exists());
        assertEquals("共发现0组重复文件", texts(screen.findViewById(R.id.duplicate_value)).get(0));
    }

    private static void keepNewest(DuplicateFileActivity screen, int row) throws Exception {
        DuplicateDetailsActivity details = autoSelect(open(screen, row));
        delete(details);
        back(screen, details);
    }

    /**
     * Returns the details screen built from the intent that clicking the row starts.
     */
    private static DuplicateDetailsActivity open(DuplicateFileActivity screen, int row) {
        RecyclerView groups = screen.findViewById(R.id.recycler);
        // Idling binds the rows first; findViewHolderForAdapterPosition returns null for a
        // position that has not been laid out.
        rows(groups);
        groups.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        return Robolectric.buildActivity(DuplicateDetailsActivity.class, open).setup().get();
    }

    private static DuplicateDetailsActivity autoSelect(DuplicateDetailsActivity details) {
        // The auto-select control ticks every copy but the newest, as the main test shows.
        details.findViewById(R.id.auto_chose).performClick();
        return details;
    }

    private static void delete(DuplicateDetailsActivity details) {
        details.findViewById(R.id.btn_delete).performClick();
        // The delete button opens a confirmation dialog, and nothing is removed until its confirm
        // view is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    private static void back(DuplicateFileActivity screen, DuplicateDetailsActivity details) {
        details.findViewById(R.id.go_back).performClick();
        // Separately built activities don't pass results to each other, so the details' result
        // code and intent are delivered to the group screen by hand. This is what lets it refresh
        // its count.
        shadowOf(screen).receiveResult(details.getIntent(), shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
    }

    private static void sort(DuplicateFileActivity screen, int order) {
        screen.findViewById(R.id.layout_sort).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is never clicked as a view; the chosen item goes straight to the listener the
        // screen registered.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(order));
    }

    private static String rows(RecyclerView list) {
        // Runs main-looper work for up to a second, delayed posts included, so rows are bound
        // before their texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return texts(list).toString();
    }

    /** Files of equal content, each one a minute newer than the one before. */
    private static File[] copies(File root, int size, char content, String... paths) throws Exception {
        // Every file in one call gets the same bytes, e.g. 1000 bytes of 'n', so the files hash
        // equally.
        byte[] bytes = new byte[size];
        Arrays.fill(bytes, (byte) content);
        File[] files = new File[paths.length];
        for (int i = 0; i < paths.length; i++) {
            files[i] = new File(root, paths[i]);
            // Creates folders such as backup/ that don't exist yet.
            files[i].getParentFile().mkdirs();
            Files.write(files[i].toPath(), bytes);
            // Each path is one minute (60,000 ms) newer than the one before. With three paths, the
            // last is 120,000 ms newer than the first, so the last argument is always the newest
            // copy.
            files[i].setLastModified(1_700_000_000_000L + i * 60_000L);
        }
        return files;
    }
}
