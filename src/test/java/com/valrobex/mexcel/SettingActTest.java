package com.valrobex.mexcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrobex.mexcel.data.ReturnCode;
import com.valrobex.mexcel.db.PreferencesUtils;
import com.valrobex.mexcel.ui.LoginAct;
import com.valrobex.mexcel.ui.WebViewActivity;
import com.valrobex.mexcel.ui.main.AboutUsActivity;
import com.valrobex.mexcel.ui.main.ProblemFewAct;
import com.valrobex.mexcel.ui.main.ProblemMeetAct;
import com.valrobex.mexcel.ui.main.ProblemToDoAct;
import com.valrobex.mexcel.ui.main.ProblemWhiteAct;
import com.valrobex.mexcel.ui.main.SettingAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingActTest extends AppTestBase {

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // A null intent gives the activity a default launch intent; setup() runs create, start and
        // resume.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks a bound view; ButterKnife takes the next click only after the main looper has run. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling also runs the work that the click posts, such as showing a confirmation dialog or
        // starting an activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(Activity activity) {
        // Every screen tested here shares the tv_act_title view, so one helper reads each screen's
        // title.
        return ((TextView) activity.findViewById(R.id.tv_act_title)).getText().toString();
    }

    private void waitForEvent(String name) throws InterruptedException {
        // Matches on both category and name, so an event from another screen with the same name
        // does not satisfy the wait.
        waitFor(() -> server.events.stream().anyMatch(e -> "设置".equals(e.getString("category")) && name.equals(e.getString("name"))));
    }

    @Test
    public void settingsShowsTitleSignOutRowOnlyWithTokenAndClosesOnBack() {
        SettingAct signedOut = start(SettingAct.class, null);
        assertEquals("设置", title(signedOut));
        // The row's visibility is decided when the screen is created, so the signed-in case needs
        // a new activity after the token is stored.
        assertEquals(View.GONE, signedOut.findViewById(R.id.min_set_login_out).getVisibility());
        store("u_token", "token-1");
        SettingAct signedIn = start(SettingAct.class, null);
        assertEquals(View.VISIBLE, signedIn.findViewById(R.id.min_set_login_out).getVisibility());
        click(signedIn, R.id.iv_backBtn);
        assertTrue(signedIn.isFinishing());
    }

    @Test
    public void agreementAndPrivacyOpenWebViewWithTheChannelsAddress() throws Exception {
        SettingAct activity = start(SettingAct.class, null);
        click(activity, R.id.min_set_user_protocol);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        // With the default channel the agreement opens the first document address.
        assertEquals("https://docs.example/brand-a-excel-xieyi.html", agreement.getStringExtra("url"));
        // Starting WebViewActivity with the same intent checks that it takes its title and the
        // page it loads from the extras.
        WebViewActivity page = start(WebViewActivity.class, agreement);
        assertEquals("用户协议", title(page));
        assertEquals(agreement.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        waitForEvent("用户协议");

        String channel = ReturnCode.CHANNEL;
        // CHANNEL is a static field, so the privacy link is checked with another channel and the
        // field is restored in finally; otherwise later tests would see "other".
        ReturnCode.CHANNEL = "other";
        try {
            click(activity, R.id.min_set_privacy_policy);
            Intent privacy = shadowOf(activity).getNextStartedActivity();
            assertEquals("隐私政策", privacy.getStringExtra("title"));
            assertEquals("https://docs.example/brand-b-excel-yinsi.html", privacy.getStringExtra("url"));
        } finally {
            ReturnCode.CHANNEL = channel;
        }
        waitForEvent("隐私政策");
    }

    @Test
    public void aboutOpensAboutUsWithNameAndVersion() throws Exception {
        SettingAct activity = start(SettingAct.class, null);
        click(activity, R.id.min_set_about);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        AboutUsActivity page = start(AboutUsActivity.class, about);
        assertEquals("关于我们", title(page));
        // The page must show both the app name and the version line somewhere in its view tree.
        assertTrue(shownTexts(page.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("手机表格", "版本 1.0")));
        waitForEvent("关于我们");
    }

    @Test
    public void cancellingTheAccountAsksThenClearsAndFinishesEveryScreen() throws Exception {
        store("u_token", "token-1");
        // This help screen is opened first so the test can check that cancelling the account also
        // closes screens other than settings.
        ProblemFewAct other = start(ProblemFewAct.class, null);
        SettingAct activity = start(SettingAct.class, null);
        click(activity, R.id.min_set_logout);
        answer(AlertDialog.BUTTON_NEGATIVE);
        // Declining leaves the token in place and the settings screen open.
        assertEquals("token-1", PreferencesUtils.getU_TOKEN());
        assertFalse(activity.isFinishing());

        click(activity, R.id.min_set_logout);
        answer(AlertDialog.BUTTON_POSITIVE);
        // Confirming clears the token to an empty string and closes both screens.
        assertEquals("", PreferencesUtils.getU_TOKEN());
        assertTrue(activity.isFinishing());
        assertTrue(other.isFinishing());
        waitForEvent("注销账号");
    }

    @Test
    public void signingOutAsksThenClearsOpensLoginAndCloses() throws Exception {
        store("u_token", "token-1");
        SettingAct activity = start(SettingAct.class, null);
        click(activity, R.id.min_set_login_out);
        answer(AlertDialog.BUTTON_NEGATIVE);
        // Declining starts nothing and keeps the token.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("token-1", PreferencesUtils.getU_TOKEN());

        click(activity, R.id.min_set_login_out);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("", PreferencesUtils.getU_TOKEN());
        // Confirming clears the token, opens LoginAct, and closes settings.
        assertEquals(LoginAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        waitForEvent("退出登录");
    }

    @Test
    public void helpScreensShowTheirTitleAndCloseOnBack() {
        // All four help screens share the same title, and each must show some text besides the
        // title.
        for (Class<? extends Activity> cls : java.util.Arrays.asList(ProblemFewAct.class, ProblemMeetAct.class, ProblemToDoAct.class, ProblemWhiteAct.class)) {
            Activity activity = start(cls, null);
            assertEquals("常见问题", title(activity));
            assertTrue(shownTexts(activity.getWindow().getDecorView()).size() > 1);
            click(activity, R.id.iv_backBtn);
            assertTrue(activity.isFinishing());
        }
    }
}
