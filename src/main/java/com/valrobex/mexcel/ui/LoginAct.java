package com.valrobex.mexcel.ui;

import android.widget.TextView;

import com.valrobex.mexcel.R;

/**
 * Stand-in for the sign-in screen: the sign-in service is not part of this project, so this screen
 * only says so and never stores a token.
 */
public class LoginAct extends TitleBarAct {
    @Override
    protected int initRootView() {
        return R.layout.activity_stand_in;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_stand_in)).setText(R.string.login_stand_in);
    }
}
