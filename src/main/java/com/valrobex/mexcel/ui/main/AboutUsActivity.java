/*
 * About screen: the title is fixed, and the version line fills the about_version format with the
 * app's versionName.
 */
package com.valrobex.mexcel.ui.main;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.valrobex.mexcel.R;
import com.valrobex.mexcel.ui.TitleBarAct;

/**
 * 关于我们：应用名称和版本
 */
public class AboutUsActivity extends TitleBarAct {

    @Override
    protected int initRootView() {
        return R.layout.activity_about_us;
    }

    /**
     * Overrides the empty title hook of TitleBarAct.
     */
    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_act_title)).setText(R.string.min_set_about);
    }

    @Override
    protected void initViews() {
        // If the package lookup fails, the version view keeps its layout text.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_about_version)).setText(getString(R.string.about_version, version));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }
}
