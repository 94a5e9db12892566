/*
 * Robolectric tests for two tutorial video screens, with the server data changed in place before
 * an activity is built. TutorialsDetailsAct is launched with a string id and a url. The tests
 * check that it plays the url, replays it when the video ends, and fills a RecyclerView from the
 * server. They also cover the empty view, the failure toast, tapping a row, refreshing, scrolling
 * to the end and stopping playback on destroy. TutorialsDetails1Act is launched with an int id and
 * checked for what it does once its video ends. Results that arrive asynchronously are polled with
 * waitFor.
 */
package com.valrobex.mexcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.azhon.appupdate.utils.SharePreUtil;
import com.valrobex.mexcel.ui.home.file.activity.ImportFileActivity;
import com.valrobex.mexcel.ui.home.photo.TakePhotosAct;
import com.valrobex.mexcel.ui.tutorials.TutorialsDetails1Act;
import com.valrobex.mexcel.ui.tutorials.TutorialsDetailsAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;

public class TutorialsTest extends AppTestBase {
    /**
     * The tests only compare this with the URI handed to the player and check the shadow's play
     * state, so nothing is fetched from it.
     */
    private static final String VIDEO = "http://video.example/1.mp4";

    /**
     * setup() runs the activity through to its resumed, visible state, so the player already has
     * its URI when this returns.
     */
    private ActivityController<TutorialsDetailsAct> details() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TutorialsDetailsAct.class)
                .putExtra("id", "1").putExtra("url", VIDEO);
        return Robolectric.buildActivity(TutorialsDetailsAct.class, intent).setup();
    }

    /**
     * The view with id videoView is a container, and the VideoView is its first child; the shadow
     * of that child exposes the URI, the play state and the completion listener.
     */
    private static ShadowVideoView player(android.app.Activity activity) {
        return shadowOf((VideoView) ((android.view.ViewGroup) activity.findViewById(R.id.videoView)).getChildAt(0));
    }

    @Test
    public void detailsPlaysTheVideoAgainAtItsEndAndListsTutorials() throws Exception {
        TutorialsDetailsAct activity = details().get();
        assertEquals(VIDEO, player(activity).getVideoURIString());
        assertEquals(ShadowVideoView.START, player(activity).getCurrentVideoState());
        // The list fills asynchronously, so the test waits for one known title before comparing
        // the whole list.
        waitFor(() -> shownTexts(activity.findViewById(R.id.tutorials_detail_recyclerView)).contains("如何导入表格"));
        // There are three tutorial titles, followed by one trailing status row that comes from the
        // screen, not from the server data.
        assertEquals(Arrays.asList("如何导入表格", "如何使用模板", "如何拍照识别表格", "加载完成"),
                shownTexts(activity.findViewById(R.id.tutorials_detail_recyclerView)));

        // Calls the completion callback directly. The screen must set the same URI again and start
        // over, which the shadow reports as START.
        player(activity).getOnCompletionListener().onCompletion(null);
        assertEquals(VIDEO, player(activity).getVideoURIString());
        assertEquals(ShadowVideoView.START, player(activity).getCurrentVideoState());
    }

    @Test
    public void detailsShowsEmptyViewWithoutTutorialsAndToastsWhenTheServerFails() throws Exception {
        // Emptying the server's tutorial list before launch must make the empty view visible.
        server.data.getJSONArray("tutorials").clear();
        TutorialsDetailsAct empty = details().get();
        waitFor(() -> empty.findViewById(R.id.tutorials_detail_null_view).getVisibility() == View.VISIBLE);

        // Once the server is stopped, the next launch's request fails and should produce the
        // failure toast; the first activity is not checked again.
        server.stop();
        details();
        waitFor(() -> "获取模板信息失败!请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The screen height is fixed at 360dp; the scroll near the end of this test depends on how
     * many rows fit in that height.
     */
    @Test
    @Config(qualifiers = "h360dp")
    public void tappingRefreshingScrollingAndClosingTheDetails() throws Exception {
        ActivityController<TutorialsDetailsAct> controller = details();
        TutorialsDetailsAct activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.tutorials_detail_recyclerView);
        waitFor(() -> shownTexts(list).contains("如何使用模板"));

        // Tapping the second row must reopen the details screen for tutorial "2" and finish the
        // current one.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TutorialsDetailsAct.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
        // The server's select puts baseUrl in front of each stored video path, hence the expected
        // prefix.
        assertEquals(server.baseUrl() + "/videos/2.mp4", next.getStringExtra("url"));
        assertTrue(activity.isFinishing());

        // Removes the third tutorial from the server data, so the refresh must reload the list
        // without its title. The tap above only marked the activity finishing, so its views still
        // respond.
        server.data.getJSONArray("tutorials").remove(2);
        activity.onRefresh();
        waitFor(() -> !shownTexts(list).contains("如何拍照识别表格"));

        // Scrolling towards the end must bring the end-of-list status row into view.
        list.smoothScrollToPosition(2);
        waitFor(() -> shownTexts(list).contains("已到底"));

        // Destroying the activity must release the player, which the shadow reports as STOP.
        controller.destroy();
        assertEquals(ShadowVideoView.STOP, player(activity).getCurrentVideoState());
    }

    @Test
    public void detailsBackArrowCloses() {
        TutorialsDetailsAct activity = details().get();
        activity.findViewById(R.id.iv_backBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * This screen takes an int id, unlike the other screen's string id, and its VideoView is found
     * directly by id rather than as a child.
     */
    private TutorialsDetails1Act playToEnd(int id, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TutorialsDetails1Act.class)
                .putExtra("id", id).putExtra("url", url);
        TutorialsDetails1Act activity = Robolectric.buildActivity(TutorialsDetails1Act.class, intent).setup().get();
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        assertEquals(url, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        video.getOnCompletionListener().onCompletion(null);
        // Idling the main looper runs anything the completion handler posted; without it the toast
        // might not exist yet when its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("播放完成了", ShadowToast.getTextOfLatestToast());
        return activity;
    }

    /**
     * Gives null for a key that was never written, so an assertion against "0" fails if the screen
     * did not store the value.
     */
    private static String stored(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mexcel", Context.MODE_PRIVATE).getString(key, null);
    }

    @Test
    public void videoEndOpensImportOrTakePhotoOrMarksTheVideoWatched() {
        // Id -1 must store "0" under import_video_show, start the import screen and finish.
        TutorialsDetails1Act importVideo = playToEnd(-1, VIDEO);
        assertEquals("0", stored("import_video_show"));
        assertEquals(ImportFileActivity.class.getName(), shadowOf(importVideo).getNextStartedActivity().getComponent().getClassName());
        assertTrue(importVideo.isFinishing());

        // Id -2 must do the same for the photo screen under take_photo_video_show; whether it
        // finishes is not asserted.
        TutorialsDetails1Act photoVideo = playToEnd(-2, VIDEO);
        assertEquals("0", stored("take_photo_video_show"));
        assertEquals(TakePhotosAct.class.getName(), shadowOf(photoVideo).getNextStartedActivity().getComponent().getClassName());

        // Id 3 must instead set the videoView flag in the update library's preference file and
        // keep the screen open.
        TutorialsDetails1Act watched = playToEnd(3, "http://video.example/1648806821957");
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(SharePreUtil.NAME, Context.MODE_PRIVATE)
                .getBoolean("videoView", false));
        assertFalse(watched.isFinishing());
    }
}
