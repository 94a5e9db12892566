/*
 * Binds SettingAct's eight view fields to views found under a root view. It attaches a debouncing
 * click listener to six of them, and each listener forwards to the activity's onClick, where the
 * switch picks the action. Every clickable view is also kept in a private field so unbind can
 * detach its listener after clearing the activity's fields. The constructor needs every id to be
 * present with the expected type, and unbind may be called only once.
 */
package com.valrobex.mexcel.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrobex.mexcel.R;

public class SettingAct_ViewBinding implements Unbinder {
  private SettingAct target;

  /**
   * This and the five view7f fields below each hold one clickable view, matching the six ids in
   * SettingAct's click annotation.
   */
  private View view7f090177;

  private View view7f0901ca;

  private View view7f0901c7;

  private View view7f0901c4;

  private View view7f0901c6;

  private View view7f0901c5;

  public SettingAct_ViewBinding(SettingAct target) {
    // The decor view is the search root, so rows anywhere in the activity window can be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each clickable view goes through the same sequence: find it, cast it into the activity field,
   * keep it, then attach a listener.
   */
  public SettingAct_ViewBinding(final SettingAct target, View source) {
    this.target = target;

    View view;
    // The title is only displayed, so it is found and type-checked with no listener and no kept
    // reference.
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    view7f090177 = view;
    // Clicks that arrive before an earlier one is handled are dropped. This stops a double tap
    // from opening two pages or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names both the field and onClick, so a missing id reports both bindings at
    // once.
    view = Utils.findRequiredView(source, R.id.min_set_user_protocol, "field 'min_set_user_protocol' and method 'onClick'");
    target.min_set_user_protocol = Utils.castView(view, R.id.min_set_user_protocol, "field 'min_set_user_protocol'", RelativeLayout.class);
    view7f0901ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.min_set_privacy_policy, "field 'min_set_privacy_policy' and method 'onClick'");
    target.min_set_privacy_policy = Utils.castView(view, R.id.min_set_privacy_policy, "field 'min_set_privacy_policy'", RelativeLayout.class);
    view7f0901c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.min_set_about, "field 'min_set_about' and method 'onClick'");
    target.min_set_about = Utils.castView(view, R.id.min_set_about, "field 'min_set_about'", RelativeLayout.class);
    view7f0901c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.min_set_logout, "field 'min_set_logout' and method 'onClick'");
    target.min_set_logout = Utils.castView(view, R.id.min_set_logout, "field 'min_set_logout'", RelativeLayout.class);
    view7f0901c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row is a LinearLayout, unlike the RelativeLayout rows. castView throws if the layout
    // uses another type.
    view = Utils.findRequiredView(source, R.id.min_set_login_out, "field 'min_set_login_out' and method 'onClick'");
    target.min_set_login_out = Utils.castView(view, R.id.min_set_login_out, "field 'min_set_login_out'", LinearLayout.class);
    view7f0901c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, which is why onClick has no case for this row.
    target.min_set_user_diy = Utils.findRequiredViewAsType(source, R.id.min_set_user_diy, "field 'min_set_user_diy'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingAct target = this.target;
    // Throws on a second call. Nulling target first keeps the binding from holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight activity fields are cleared, including the row that has no listener.
    target.tv_act_title = null;
    target.iv_backBtn = null;
    target.min_set_user_protocol = null;
    target.min_set_privacy_policy = null;
    target.min_set_about = null;
    target.min_set_logout = null;
    target.min_set_login_out = null;
    target.min_set_user_diy = null;

    // Each of the six kept views has its listener removed, which breaks the reference from the
    // view to the activity through the anonymous listener.
    view7f090177.setOnClickListener(null);
    view7f090177 = null;
    view7f0901ca.setOnClickListener(null);
    view7f0901ca = null;
    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
    view7f0901c5.setOnClickListener(null);
    view7f0901c5 = null;
  }
}
