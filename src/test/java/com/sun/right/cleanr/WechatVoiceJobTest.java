/*
 * Drives the voice-message screen end to end under Robolectric. It writes three voice files under
 * the chat folder: two share a timestamp and one is about forty days old. It reaches the screen
 * through the deep overview, then filters by time range, ticks a day or a single file, exports and
 * deletes. After each step it checks the files on disk, the day rows and the overview's voice row.
 * laidOut and clickIn lay the list out before each read or click, because a row that is not laid
 * out has no view holder.
 */
package com.sun.right.cleanr;

import static com.sun.right.cleanr.LargeFileJobTest.texts;
import static com.sun.right.cleanr.LargeFileJobTest.waitFor;
import static com.sun.right.cleanr.WeChatDeepJobTest.MM;
import static com.sun.right.cleanr.WeChatDeepJobTest.clickIn;
import static com.sun.right.cleanr.WeChatDeepJobTest.laidOut;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.right.cleanr.testing.CleanrTestRunner;
import com.sun.right.cleanr.ui.special.deep.SpecialDeepActivity;
import com.sun.right.cleanr.ui.special.voice.WechatVoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.text.SimpleDateFormat;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * WeChat voice messages (J21): the deep overview's voice category lists the voice files by day within a
 * chosen time range; the ticked file is exported as a copy and deleted, as are a ticked closed day's files;
 * exported copies count as no voice message.
 */
@RunWith(CleanrTestRunner.class)
public class WechatVoiceJobTest {

    @Test
    public void voiceListFiltersByTimeExportsAndDeletesTheTickedFile() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File recent = voice(root, "/voice2/ab/01/msg1.amr", "recent");
        File recentToo = voice(root, "/voice2/ab/03/msg3.amr", "recent too");
        // Giving both recent files one timestamp puts them under one day row, which later shows
        // the count 2条.
        recentToo.setLastModified(recent.lastModified());
        File old = voice(root, "/voice2/cd/02/msg2.amr", "old one");
        // 40 days is 3,456,000,000 ms, past the int range, so the L suffix keeps the product in
        // long arithmetic.
        old.setLastModified(System.currentTimeMillis() - 40L * 24 * 3600 * 1000);
        SpecialDeepActivity deep = WeChatDeepJobTest.overview();

        // Clicks the button in the row at position 20 of the 28-row overview; the assertion below
        // checks that it starts the voice screen.
        clickIn(deep.findViewById(R.id.sp_clean_deep_recycler), 20, R.id.deep_bottom_btn_des);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(deep).getNextStartedActivity();
        assertEquals(WechatVoiceActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started intent, so the test builds the activity from it;
        // the controller is kept for the pause, stop and destroy at the end.
        ActivityController<WechatVoiceActivity> opened = Robolectric.buildActivity(WechatVoiceActivity.class, next).setup();
        WechatVoiceActivity screen = opened.get();
        RecyclerView list = screen.findViewById(R.id.wechat_voice_vp);
        // With no range picked, both days are listed, the recent one first.
        waitFor(() -> days(list).equals(List.of(day(recent), day(old))));
        // a month ago and more: the old file's day; this week: the recent one's
        pick(screen, R.id.menu_month);
        waitFor(() -> days(list).equals(List.of(day(old))));
        pick(screen, R.id.menu_week);
        waitFor(() -> days(list).equals(List.of(day(recent))));
        // the closed day ticked: deleting would take all the files listed
        clickIn(list, 0, R.id.wechat_voice_mother_select);
        screen.findViewById(R.id.wechat_voice_delete_btn).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定删除全部文件吗？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // The second click unticks the day, so the single file ticked below is the only selection.
        clickIn(list, 0, R.id.wechat_voice_mother_select);
        laidOut(list);
        // the day of two files opened, msg1 ticked
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(laidOut(list).contains("2条"));
        // The children's order is not fixed, so msg1 is found by its size: 6 header bytes plus
        // "recent" make 12 bytes (12.00B), while msg3 has 16.
        int mine = texts(list.findViewHolderForAdapterPosition(1).itemView).toString().contains("12.00B") ? 1 : 2;
        clickIn(list, mine, R.id.wechat_voice_son_select);
        assertTrue(laidOut(list).toString().contains("12.00B"));
        assertTrue(screen.findViewById(R.id.wechat_voice_delete_btn).isEnabled());

        screen.findViewById(R.id.wechat_voice_to_mp3_btn).performClick();
        File copy = new File(root, "ExportWechatVoice/msg1.amr");
        waitFor(copy::exists);
        assertArrayEquals(Files.readAllBytes(recent.toPath()), Files.readAllBytes(copy.toPath()));
        // The export folder holds exactly the one copy, named like its source.
        assertEquals(List.of("msg1.amr"), List.of(copy.getParentFile().list()));

        screen.findViewById(R.id.wechat_voice_delete_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(!recent.exists() && old.exists() && copy.exists());
        // One second on the main looper lets the list refresh before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(laidOut(list).toString().contains("12.00B"));
        // the day's count follows its list
        assertTrue(laidOut(list).toString(), laidOut(list).contains("1条"));
        // the exported copy is no voice message: not in the days, nor in the overview's total and rows
        waitFor(() -> laidOut(deep.findViewById(R.id.sp_clean_deep_recycler)).contains("语音消息（0.03KB）"));
        assertFalse(laidOut(deep.findViewById(R.id.sp_clean_deep_recycler)).contains("msg1.amr"));
        pick(screen, R.id.menu_all);
        waitFor(() -> days(list).equals(List.of(day(recentToo), day(old))));
        // After msg1 is deleted, no day row holds two files.
        assertFalse(laidOut(list).contains("2条"));

        // a ticked day, left closed, exports and deletes its file
        clickIn(list, 1, R.id.wechat_voice_mother_select);
        screen.findViewById(R.id.wechat_voice_to_mp3_btn).performClick();
        // The test polls until the second copy appears before it deletes.
        waitFor(new File(root, "ExportWechatVoice/msg2.amr")::exists);
        screen.findViewById(R.id.wechat_voice_delete_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertFalse(old.exists());
        waitFor(() -> days(list).equals(List.of(day(recentToo))));

        // a clip playing when the screen goes is stopped
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        clickIn(list, 1, R.id.wechat_voice_play);
        View playing = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.wechat_voice_lottie);
        // While the clip plays, the animation view has no background; the destroy below must give
        // it one back.
        assertNull(playing.getBackground());
        opened.pause().stop().destroy();
        assertNotNull(playing.getBackground());
    }

    private static File voice(File root, String path, String content) throws Exception {
        // The helper is given size 0, then the file is overwritten, so its length is 6 header
        // bytes plus the content's bytes.
        File file = LargeFileJobTest.file(root, MM + path, 0);
        Files.writeString(file.toPath(), "#!AMR\n" + content);
        return file;
    }

    private static void pick(WechatVoiceActivity screen, int item) {
        screen.findViewById(R.id.tab_select).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the latest popup's listener directly with the item, instead of tapping a shown
        // menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    /** The dates of the day rows. */
    private static List<String> days(RecyclerView list) {
        // Keeps only texts shaped like yyyy-MM-dd, which are the day-row dates.
        return laidOut(list).stream().filter(text -> text.matches("\\d{4}-\\d\\d-\\d\\d")).collect(Collectors.toList());
    }

    private static String day(File file) {
        // Uses the default time zone, so the two files with equal timestamps give the same date.
        return new SimpleDateFormat("yyyy-MM-dd").format(file.lastModified());
    }
}
