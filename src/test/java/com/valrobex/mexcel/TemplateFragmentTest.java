package com.valrobex.mexcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.valrobex.mexcel.data.ReturnCode;
import com.valrobex.mexcel.ui.LoginAct;
import com.valrobex.mexcel.ui.MainActivity;
import com.valrobex.mexcel.ui.OpenVipAct;
import com.valrobex.mexcel.ui.fragment.TemplateFragment;
import com.valrobex.mexcel.x5web.BrowserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class TemplateFragmentTest extends AppTestBase {
    /**
     * The four templates of the first category in the server data, in display order.
     */
    private static final List<String> FIRST_CATEGORY = Arrays.asList("月度收支表", "年度预算表", "报销明细表", "发票登记表");
    private MainActivity activity;

    private void launch() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The screen counts as loaded only once all four first-category templates are bound in the
        // grid.
        waitFor(() -> shown(R.id.template_content_recycler).containsAll(FIRST_CATEGORY));
    }

    private List<String> shown(int id) {
        return shownTexts(activity.findViewById(id));
    }

    private View item(int recyclerId, int position) {
        // findViewHolderForAdapterPosition returns null for rows not laid out yet, so callers use
        // positions already shown.
        return ((RecyclerView) activity.findViewById(recyclerId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private TemplateFragment fragment() {
        return (TemplateFragment) activity.getFragmentManager().findFragmentById(R.id.main_container);
    }

    private Intent tapAndGetStarted(int recyclerId, int position) throws InterruptedException {
        // The click starts its activity at once, so the started intent can be taken right after
        // it.
        item(recyclerId, position).performClick();
        waitFor(() -> true);
        return shadowOf(activity).getNextStartedActivity();
    }

    private void waitForEvent(String category, String name) throws InterruptedException {
        waitFor(() -> server.events.stream().anyMatch(e -> category.equals(e.getString("category")) && name.equals(e.getString("name"))));
    }

    @Test
    public void launcherOpensTemplateScreenWithCategoriesAndFirstCategoryTemplates() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), context.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        launch();
        assertEquals("模板", ((android.widget.TextView) activity.findViewById(R.id.tv_frag_title)).getText().toString());
        // The first category's templates are shown without a tap, and the membership button stays
        // hidden on the default channel.
        assertEquals(Arrays.asList("财务", "人事", "日程"), shown(R.id.template_title_recycler));
        assertEquals(View.GONE, activity.findViewById(R.id.template_open_vip_img).getVisibility());
    }

    @Test
    public void tappingCategoryLoadsItsFirstPage() throws Exception {
        launch();
        item(R.id.template_title_recycler, 1).performClick();
        waitFor(() -> shown(R.id.template_content_recycler).contains("员工考勤表"));
        // The second category has two templates, and its footer reads "加载完成" once its whole list
        // fits on one page.
        assertEquals(Arrays.asList("员工考勤表", "工资条", "加载完成"), shown(R.id.template_content_recycler));
    }

    @Test
    public void searchListsMatchesShowsEmptyViewAndReturnsToTemplates() throws Exception {
        launch();
        EditText search = activity.findViewById(R.id.template_manager_search);
        search.setText("日程");
        waitFor(() -> shown(R.id.template_search_recycler).contains("每周日程表"));
        // While search text is present the template layout is hidden and the search list shows the
        // matches.
        assertEquals(View.GONE, activity.findViewById(R.id.template_layout).getVisibility());
        search.setText("没有这个");
        // A query with no match shows the empty view and hides the search list.
        waitFor(() -> activity.findViewById(R.id.search_null_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.template_search_recycler).getVisibility());
        search.setText("");
        // Clearing the text brings the template layout back at once, without waiting.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.template_layout).getVisibility());
    }

    @Test
    public void freeTemplateWithTokenOpensDialogAndUseOpensItsLink() throws Exception {
        store("u_token", "token-1");
        launch();
        item(R.id.template_content_recycler, 0).performClick();
        // With a token, tapping a free template shows the preview dialog titled with the
        // template's name.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shownTexts(dialog.getWindow().getDecorView()).contains("月度收支表"));
        dialog.findViewById(R.id.dialog_template_use).performClick();
        // The use button closes the dialog before the link request finishes.
        assertFalse(dialog.isShowing());
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The server's link for template 101, the first template in the grid, is passed on as url,
        // together with a non-empty uuid.
        assertEquals(server.baseUrl() + "/template/101", browser.getStringExtra("url"));
        assertTrue(browser.getStringExtra("uuid").length() > 0);

        item(R.id.template_content_recycler, 2).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.dialog_template_cancel).performClick();
        assertFalse(second.isShowing());
        // Cancel closes the second dialog and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void templateTapWithoutTokenOpensLoginAndPaidTemplateOpensOpenVip() throws Exception {
        launch();
        // Without a token any template tap leads to LoginAct and posts a "登录" event.
        assertEquals(LoginAct.class.getName(), tapAndGetStarted(R.id.template_content_recycler, 0).getComponent().getClassName());
        waitForEvent("模板", "登录");

        store("u_token", "token-1");
        store("is_vip", "0");
        // Position 1 is a paid template, so a non-member is sent to OpenVipAct with the stored "0"
        // as is_vip.
        Intent vip = tapAndGetStarted(R.id.template_content_recycler, 1);
        assertEquals(OpenVipAct.class.getName(), vip.getComponent().getClassName());
        assertEquals("0", vip.getStringExtra("is_vip"));
        waitForEvent("模板", "开通会员");
    }

    @Test
    public void searchResultTapFollowsTheSameRules() throws Exception {
        launch();
        ((EditText) activity.findViewById(R.id.template_manager_search)).setText("工资");
        waitFor(() -> shown(R.id.template_search_recycler).contains("工资条"));
        assertEquals(LoginAct.class.getName(), tapAndGetStarted(R.id.template_search_recycler, 0).getComponent().getClassName());
        store("u_token", "token-1");
        store("is_vip", "1");
        // Even with is_vip "1" this search result leads to OpenVipAct, and the stored value is
        // passed on as is_vip.
        Intent vip = tapAndGetStarted(R.id.template_search_recycler, 0);
        assertEquals(OpenVipAct.class.getName(), vip.getComponent().getClassName());
        assertEquals("1", vip.getStringExtra("is_vip"));
    }

    @Test
    public void linkForTemplateUnknownToServerShowsServerMessage() throws Exception {
        store("u_token", "token-1");
        launch();
        // The template is removed from the server after the grid has loaded, so the dialog still
        // opens but the link request answers with "模板不存在".
        server.data.getJSONArray("templates").removeIf(t -> ((JSONObject) t).getIntValue("id") == 101);
        item(R.id.template_content_recycler, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_template_use).performClick();
        waitFor(() -> "模板不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void membershipButtonShowsOutsideMainChannelAndOpensLoginOrOpenVip() throws Exception {
        String channel = ReturnCode.CHANNEL;
        // CHANNEL is static, so it is restored in finally; any channel other than the default
        // shows the membership button.
        ReturnCode.CHANNEL = "other";
        try {
            launch();
            View button = activity.findViewById(R.id.template_open_vip_img);
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();
            assertEquals(LoginAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            store("u_token", "token-1");
            store("is_vip", "2");
            button.performClick();
            // A stored "2" is passed on to OpenVipAct as "1".
            assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("is_vip"));
        } finally {
            ReturnCode.CHANNEL = channel;
        }
    }

    @Test
    public void refreshReloadsFirstCategoryAndScrollingToEndSetsFooter() throws Exception {
        launch();
        item(R.id.template_title_recycler, 2).performClick();
        waitFor(() -> shown(R.id.template_content_recycler).contains("待办清单"));
        // onRefresh is called directly; it reloads the category list and returns the grid to the
        // first category.
        fragment().onRefresh();
        waitFor(() -> shown(R.id.template_content_recycler).containsAll(FIRST_CATEGORY));
        assertEquals(Arrays.asList("财务", "人事", "日程"), shown(R.id.template_title_recycler));

        RecyclerView grid = activity.findViewById(R.id.template_content_recycler);
        // Position 4 is the footer after the four templates, and scrolling to it makes the footer
        // read "已到底".
        grid.smoothScrollToPosition(FIRST_CATEGORY.size());
        waitFor(() -> shown(R.id.template_content_recycler).contains("已到底"));
    }

    @Test
    public void searchListenerSelectsCategoryOrSearchesAndRetriesBeforeViewExists() throws Exception {
        launch();
        // A query equal to a category name selects that category, shown by the item_selected
        // background, instead of searching.
        fragment().searchListener.onSearch("日程");
        RecyclerView titles = activity.findViewById(R.id.template_title_recycler);
        waitFor(() -> titles.findViewHolderForAdapterPosition(2) != null && ((ColorDrawable) item(R.id.template_title_recycler, 2)
                .getBackground()).getColor() == activity.getColor(R.color.item_selected));
        // Any other query is written into the search box and searched.
        fragment().searchListener.onSearch("考勤");
        assertEquals("考勤", ((EditText) activity.findViewById(R.id.template_manager_search)).getText().toString());
        waitFor(() -> shown(R.id.template_search_recycler).contains("员工考勤表"));

        // A new fragment with no view yet takes the query, and it must still be applied once the
        // fragment is attached and its view exists.
        TemplateFragment early = new TemplateFragment();
        early.searchListener.onSearch("工资");
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        second.getFragmentManager().beginTransaction().replace(R.id.main_container, early).commit();
        waitFor(() -> shownTexts(second.findViewById(R.id.template_search_recycler)).contains("工资条"));
        assertEquals("工资", ((EditText) early.getView().findViewById(R.id.template_manager_search)).getText().toString());
    }
}
