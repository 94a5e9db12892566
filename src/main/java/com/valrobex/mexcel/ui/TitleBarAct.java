/*
 * Base for simple screens with a back arrow: initListener wires iv_backBtn to onClick, which
 * finishes the screen. The title and data hooks are left empty.
 */
package com.valrobex.mexcel.ui;

import android.view.View;

import com.valrobex.mexcel.R;
import com.valrobex.mexcel.base.BaseActivity;

/**
 * 只有标题栏和内容的简单页面：返回箭头关闭页面
 */
public abstract class TitleBarAct extends BaseActivity {

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Every subclass layout must contain iv_backBtn, or this line throws.
        findViewById(R.id.iv_backBtn).setOnClickListener(this);
    }

    @Override
    public void onCheckedChangeds(int checkedId) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_backBtn) {
            finish();
        }
    }
}
