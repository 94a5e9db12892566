/*
 * Drives the settings screen. It hides or shows the sign-out row based on the stored token, opens
 * the user agreement and privacy pages in WebViewActivity with a channel-dependent address, and
 * opens the about page. Account cancellation and sign-out each go through a confirmation dialog.
 * Every handled row except back also passes a section and item label to getBuryingPoint. Both the
 * cancel and sign-out actions clear all stored preferences before leaving.
 */
package com.valrobex.mexcel.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrobex.mexcel.R;
import com.valrobex.mexcel.base.BaseActivity;
import com.valrobex.mexcel.data.AppManager;
import com.valrobex.mexcel.data.ReturnCode;
import com.valrobex.mexcel.db.PreferencesUtils;
import com.valrobex.mexcel.ui.LoginAct;
import com.valrobex.mexcel.ui.WebViewActivity;
import com.valrobex.mexcel.view.ShowDialog;

public class SettingAct extends BaseActivity {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.min_set_user_protocol)
    RelativeLayout min_set_user_protocol;
    @BindView(R.id.min_set_privacy_policy)
    RelativeLayout min_set_privacy_policy;
    @BindView(R.id.min_set_about)
    RelativeLayout min_set_about;
    @BindView(R.id.min_set_logout)
    RelativeLayout min_set_logout;
    @BindView(R.id.min_set_login_out)
    LinearLayout min_set_login_out;
    @BindView(R.id.min_set_user_diy)
    RelativeLayout min_set_user_diy;


    @Override
    protected int initRootView() {
        return R.layout.activity_min_set;
    }

    @Override
    protected void initViews() {
        //登录后显示退出按钮，未登录时隐藏退出按钮
        if (PreferencesUtils.getU_TOKEN().isEmpty()) {
            // An empty token means the sign-out row is hidden, so its handler cannot be reached
            // while the user is logged out.
            min_set_login_out.setVisibility(View.GONE);
        } else {
            min_set_login_out.setVisibility(View.VISIBLE);
        }
        // The custom row is shown whatever the login state is. It has no click binding in this
        // class.
        min_set_user_diy.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText(R.string.min_set_title);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    public void onCheckedChangeds(int pos) {

    }

    /**
     * min_set_user_diy is not in this list, so tapping it reaches no case below. Each listed id
     * matches exactly one case.
     */
    @OnClick({R.id.iv_backBtn, R.id.min_set_about, R.id.min_set_logout, R.id.min_set_login_out, R.id.min_set_privacy_policy, R.id.min_set_user_protocol})
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_backBtn:
                finish();
                break;
            case R.id.min_set_user_protocol:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.min_set_user_protocol));
                // Only a CHANNEL of exactly "main" picks the first document. Any other value,
                // including a different case such as "Main", gets the second.
                if (ReturnCode.CHANNEL.equals("main")) {
                    intent.putExtra("url", "https://docs.example/brand-a-excel-xieyi.html");
                } else {
                    intent.putExtra("url", "https://docs.example/brand-b-excel-xieyi.html");
                }
                startActivity(intent);
                // The labels are passed right after the page is launched. Every branch except back
                // follows the same pattern: act, then log.
                getBuryingPoint("设置", "用户协议");
                break;
            case R.id.min_set_privacy_policy:
                intent = new Intent(this, WebViewActivity.class);
                // Built like the user-agreement intent: the title and url extras are read by
                // WebViewActivity, and only the resource and address differ.
                intent.putExtra("title", getString(R.string.min_set_privacy_policy));
                if (ReturnCode.CHANNEL.equals("main")) {
                    intent.putExtra("url", "https://docs.example/brand-a-excel-yinsi.html");
                } else {
                    intent.putExtra("url", "https://docs.example/brand-b-excel-yinsi.html");
                }
                startActivity(intent);
                getBuryingPoint("设置", "隐私政策");
                break;
            case R.id.min_set_about:
                // AppManager opens the about screen with null passed as its third argument, and
                // SettingAct stays in the stack.
                AppManager.getInstance().jumpActivity(this, AboutUsActivity.class, null);
                getBuryingPoint("设置", "关于我们");
                break;
            case R.id.min_set_logout:
                // setlogout only shows the dialog. This event is logged here in onClick, apart
                // from the dialog's positive and negative callbacks.
                setlogout();
                getBuryingPoint("设置", "注销账号");
                break;
            case R.id.min_set_login_out:
                // As with account cancellation, the event is logged whether or not the user later
                // confirms.
                logout();
                getBuryingPoint("设置", "退出登录");
                break;
        }
    }

    //注销账号
    private void setlogout() {
        // On confirm, all preferences are cleared before AppManager.exitApp runs, so the stored
        // token is gone by then. On cancel, nothing changes.
        ShowDialog showDialog = new ShowDialog();
        showDialog.show(this, "Dialog", "确认注销账号", new ShowDialog.OnBottomClickListener() {
            @Override
            public void positive() {
                PreferencesUtils.clear(getApplicationContext());
                AppManager.exitApp();
            }

            @Override
            public void negative() {

            }
        });
    }

    //退出账号
    private void logout() {
        // Confirming clears preferences, which drops the token that initViews checks. It then
        // opens LoginAct and asks AppManager to finish SettingAct. Cancel does nothing.
        ShowDialog showDialog = new ShowDialog();
        showDialog.show(this, "Dialog", "确认退出系统登录", new ShowDialog.OnBottomClickListener() {
            @Override
            public void positive() {
                PreferencesUtils.clear(getApplicationContext());
                AppManager.getInstance().jumpActivity(SettingAct.this, LoginAct.class, null);
                // LoginAct is started before this screen is finished, so the user lands on the
                // login screen rather than the previous one.
                AppManager.getInstance().finishActivity(SettingAct.class);
            }

            @Override
            public void negative() {

            }
        });
    }
}
