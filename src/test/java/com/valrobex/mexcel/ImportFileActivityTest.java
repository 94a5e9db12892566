package com.valrobex.mexcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.luck.picture.lib.tools.ToastUtils;
import com.valrobex.mexcel.db.PreferencesUtils;
import com.valrobex.mexcel.ui.OpenVipAct;
import com.valrobex.mexcel.ui.home.file.activity.ImportFileActivity;
import com.valrobex.mexcel.view.LoadingDialog;
import com.valrobex.mexcel.x5web.BrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Predicate;

public class ImportFileActivityTest extends AppTestBase {
    /**
     * The first test reads the browser's url back and compares it with this exact text, so editing
     * it changes the expected uploaded bytes.
     */
    private static final String TABLE = "名称,金额\n午餐,35\n车费,12\n";
    /**
     * The order matters: assertArrayEquals compares the requested permissions in this order, and
     * the denial test marks index 1 (write) as denied.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Starts the screen as TutorialsDetails1Act does and waits until the switch's answer shows. */
    private static ImportFileActivity open(Predicate<ImportFileActivity> shown) throws InterruptedException {
        // setup() runs create, start and resume, so the screen's first server request is already
        // in flight when polling begins.
        ImportFileActivity activity = Robolectric.buildActivity(ImportFileActivity.class).setup().get();
        waitFor(() -> shown.test(activity));
        return activity;
    }

    private static boolean prompted(ImportFileActivity activity) {
        // Looks at the latest alert dialog across the whole shadow state, not one tied to the
        // activity; the parameter only lets this fit Predicate as a method reference.
        return ShadowAlertDialog.getLatestAlertDialog() != null;
    }

    private static boolean started(ImportFileActivity activity) {
        // peek leaves the start queued, so tests can still take it afterwards with
        // getNextStartedActivity.
        return shadowOf(activity).peekNextStartedActivity() != null;
    }

    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs the main-looper work that the button click posts, such as storing the answer and
        // starting the picker.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The WeChat download folder that the screen derives from its external cache folder. */
    private static File downloadFolder() {
        // Two levels above the external cache folder (the app's own folder, then its parent), then
        // the WeChat path beneath it; the screen must derive the same path or the picker's initial
        // URI check in pick fails.
        File folder = new File(RuntimeEnvironment.getApplication().getExternalCacheDir().getParentFile().getParentFile(),
                "com.tencent.mm/MicroMsg/Download");
        // mkdirs returns false when the folder already exists, so isDirectory accepts a folder
        // made by an earlier call in the same test.
        assertTrue(folder.mkdirs() || folder.isDirectory());
        return folder;
    }

    /**
     * The picker library's toasts skip any that comes within 1.5 s of the one before; its static
     * clock of the last toast outlives each test's clock, so it is reset here.
     */
    @Before
    public void resetToastThrottleAndGrantStorage() throws Exception {
        Field last = ToastUtils.class.getDeclaredField("lastToastTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        // Both permissions start granted; the denial test overrides this for itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    private static void pick(ImportFileActivity activity, File file) {
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // startActivityForResult is also recorded as a plain start, so that record is dropped too;
        // later checks of started activities then see only what comes after the picker.
        shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals(Uri.fromFile(file.getParentFile()), picker.intent.getParcelableExtra("android.provider.extra.INITIAL_URI"));
        // Delivers the file as the picker's result, as if the user had chosen it.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static File table(String name, String text) throws Exception {
        // Creating the file also creates the download folder, which is what lets the screen open
        // the picker.
        File file = new File(downloadFolder(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void memberAsksOncePicksATableUploadsItAndOpensIt() throws Exception {
        // A member with a token but no stored wx_permission gets the folder prompt first.
        store("is_vip", "1");
        store("u_token", "token-1");
        File table = table("账单.csv", TABLE);
        ActivityController<ImportFileActivity> screen = Robolectric.buildActivity(ImportFileActivity.class).setup();
        ImportFileActivity activity = screen.get();
        waitFor(() -> prompted(activity));
        answer(AlertDialog.BUTTON_POSITIVE);
        // A positive answer is stored as "1", and no permission request follows because @Before
        // already granted both permissions.
        assertEquals("1", PreferencesUtils.getWxPermission());
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // Pausing and resuming around the result follows the lifecycle of coming back from the
        // picker; the screen must stay open after resuming.
        screen.pause();
        pick(activity, table);
        screen.resume();
        assertFalse(activity.isFinishing());
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The upload shows a LoadingDialog, and it is dismissed before the browser starts.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The url serves the server's copy of the upload, so its body must equal the original CSV
        // byte for byte.
        try (InputStream in = new URL(browser.getStringExtra("url")).openStream()) {
            assertEquals(TABLE, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        assertEquals("token-1", server.uploadTokens.get(0));
    }

    @Test
    public void nonMemberWithSwitchOffIsSentToOpenVip() throws Exception {
        // Nothing is stored and the server's switch is off, so the screen sends the user to
        // OpenVipAct, passing "0" as is_vip, and closes.
        ImportFileActivity activity = open(ImportFileActivityTest::started);
        Intent vip = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenVipAct.class.getName(), vip.getComponent().getClassName());
        assertEquals("0", vip.getStringExtra("is_vip"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchOnSkipsMembershipAndCancellingThePromptCloses() throws Exception {
        // With the switch on, the membership check is skipped even though no is_vip is stored.
        server.templateSwitch = true;
        ImportFileActivity activity = open(ImportFileActivityTest::prompted);
        answer(AlertDialog.BUTTON_NEGATIVE);
        // Cancelling stores "0", closes the screen, and opens nothing.
        assertEquals("0", PreferencesUtils.getWxPermission());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void missingDownloadFolderOpensNothing() throws Exception {
        store("is_vip", "1");
        ImportFileActivity activity = open(ImportFileActivityTest::prompted);
        // No download folder was created here, so even after a yes no picker starts and the screen
        // stays open.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void missingPermissionsAreAskedForAndADenialCloses() throws Exception {
        store("is_vip", "1");
        // A stored "1" skips the folder prompt and goes straight to the permission check.
        store("wx_permission", "1");
        downloadFolder();
        // Both permissions are denied, so the screen must request them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        ActivityController<ImportFileActivity> screen = Robolectric.buildActivity(ImportFileActivity.class).setup();
        ImportFileActivity granted = screen.get();
        waitFor(() -> shadowOf(granted).getLastRequestedPermission() != null);
        assertArrayEquals(PERMISSIONS, shadowOf(granted).getLastRequestedPermission().requestedPermissions);
        // The permission request is itself recorded as a start for result, using request code 100,
        // which is the code the results below are delivered with.
        assertEquals(100, shadowOf(granted).getNextStartedActivityForResult().requestCode);
        screen.pause();
        // Both entries are 0 (granted), so the screen goes on to open the picker.
        granted.onRequestPermissionsResult(100, PERMISSIONS, new int[]{0, 0});
        screen.resume();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(granted).getNextStartedActivityForResult().intent.getAction());
        assertFalse(granted.isFinishing());

        // A second screen asks again because the permissions are still denied.
        ImportFileActivity denied = open(a -> shadowOf(a).getLastRequestedPermission() != null);
        // One denied entry out of two is enough for the toast and the close.
        denied.onRequestPermissionsResult(100, PERMISSIONS, new int[]{0, PackageManager.PERMISSION_DENIED});
        assertEquals("您有未授予的权限，将影响后续操作", ShadowToast.getTextOfLatestToast());
        assertTrue(denied.isFinishing());
    }

    @Test
    public void emptyTableToastsTheServersMessage() throws Exception {
        store("is_vip", "1");
        store("wx_permission", "1");
        File emptyTable = table("空表.csv", "");
        ImportFileActivity activity = open(ImportFileActivityTest::started);
        pick(activity, emptyTable);
        // The empty file reaches the server, and the toast shows the server's own message while
        // the screen stays open.
        waitFor(() -> "文件为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void failedUploadToastsTheError() throws Exception {
        store("is_vip", "1");
        store("wx_permission", "1");
        File table = table("账单.csv", TABLE);
        ImportFileActivity activity = open(ImportFileActivityTest::started);
        // Stopping the server after the switch answer makes only the upload fail; the toast
        // carries the connection error's message.
        server.stop();
        pick(activity, table);
        waitFor(() -> "Connection refused".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog is dismissed on failure too, and no browser starts.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedSwitchRequestToasts() throws Exception {
        server.stop();
        // The switch request fails because the server is already stopped.
        open(a -> ShadowToast.getTextOfLatestToast() != null);
        waitFor(() -> "获取信息失败!请重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
