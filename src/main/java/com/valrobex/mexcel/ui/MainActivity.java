/*
 * Home screen: initViews puts a TemplateFragment into main_container. The other hooks,
 * onCheckedChangeds and onClick are empty.
 */
package com.valrobex.mexcel.ui;

import android.view.View;

import com.valrobex.mexcel.R;
import com.valrobex.mexcel.base.BaseActivity;
import com.valrobex.mexcel.ui.fragment.TemplateFragment;

/**
 * 首页：显示模板页
 */
public class MainActivity extends BaseActivity {
    /** 把搜索词交给模板页 */
    public interface OnTemplateSearchListener {
        /**
         * Receives the keyword to search templates for.
         */
        void onSearch(String keyword);
    }

    @Override
    protected int initRootView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // Uses the platform FragmentManager because BaseFragment builds on the platform Fragment
        // through RxFragment.
        getFragmentManager().beginTransaction()
                .add(R.id.main_container, new TemplateFragment())
                .commit();
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onCheckedChangeds(int checkedId) {
    }

    @Override
    public void onClick(View v) {
    }
}
