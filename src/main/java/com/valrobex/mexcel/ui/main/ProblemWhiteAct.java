/*
 * Shows a static help page from its layout. The only code-driven behavior is setting the shared
 * problem title and finishing the activity when the back icon is tapped.
 */
package com.valrobex.mexcel.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrobex.mexcel.R;
import com.valrobex.mexcel.base.BaseActivity;

public class ProblemWhiteAct extends BaseActivity {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;

    @Override
    protected int initRootView() {
        // The layout is the page's whole content. No code in this class changes it.
        return R.layout.activity_min_offce_problem_white;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initTitle() {
        // The four problem screens share this same title string.
        tv_act_title.setText(R.string.min_office_problem_title);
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

    @OnClick({R.id.iv_backBtn})
    @Override
    public void onClick(View v) {
        // Only the back icon routes clicks here, and its case calls finish. Other ids match no
        // case.
        switch (v.getId()) {
            case R.id.iv_backBtn:
                finish();
                break;
        }
    }
}
