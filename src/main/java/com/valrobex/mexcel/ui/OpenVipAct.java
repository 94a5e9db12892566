package com.valrobex.mexcel.ui;

import android.widget.TextView;

import com.valrobex.mexcel.R;

/**
 * Stand-in for the membership purchase screen: billing is not part of this project. It shows
 * whether the "is_vip" extra says member, answers unpaid and never stores "is_vip".
 */
public class OpenVipAct extends TitleBarAct {
    @Override
    protected int initRootView() {
        return R.layout.activity_stand_in;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_stand_in)).setText(getString(R.string.open_vip_stand_in,
                getString("1".equals(getIntent().getStringExtra("is_vip")) ? R.string.vip_yes : R.string.vip_no)));
    }
}
