package com.valrobex.mexcel.ui.home.photo;

import android.widget.TextView;

import com.valrobex.mexcel.R;
import com.valrobex.mexcel.ui.TitleBarAct;

/**
 * Stand-in for the take-photo screen: the camera is a device this project does not drive, so this
 * screen only says so.
 */
public class TakePhotosAct extends TitleBarAct {
    @Override
    protected int initRootView() {
        return R.layout.activity_stand_in;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_stand_in)).setText(R.string.take_photo_stand_in);
    }
}
