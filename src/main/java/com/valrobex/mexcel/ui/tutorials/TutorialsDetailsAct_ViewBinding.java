/*
 * Binds TutorialsDetailsAct's views with ButterKnife. The back button, title, JZ video player,
 * RecyclerView, swipe-refresh layout and empty-list placeholder are looked up in a root view and
 * assigned to the activity, and back-button clicks are forwarded to onClick. unbind clears the
 * fields and the listener and may be called once. The activity's null checks on the swipe layout
 * guard against the field being cleared here.
 */
package com.valrobex.mexcel.ui.tutorials;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.valrobex.mexcel.R;
import com.valrobex.mexcel.view.VerticalSwipeRefreshLayout;

public class TutorialsDetailsAct_ViewBinding implements Unbinder {
  private TutorialsDetailsAct target;

  private View backBtnView;

  public TutorialsDetailsAct_ViewBinding(TutorialsDetailsAct target) {
    // Searches from the window's decor view, so binding must happen after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public TutorialsDetailsAct_ViewBinding(final TutorialsDetailsAct target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the back button, so a wrong layout shows up at bind time rather
    // than on first use.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    // findRequiredViewAsType also checks the view's type, so the videoView id must refer to a
    // JZVideoPlayerStandard in the layout.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", JZVideoPlayerStandard.class);
    target.tutorials_detail_recyclerView = Utils.findRequiredViewAsType(source, R.id.tutorials_detail_recyclerView, "field 'tutorials_detail_recyclerView'", RecyclerView.class);
    target.tutorials_detail_swipe_layout = Utils.findRequiredViewAsType(source, R.id.tutorials_detail_swipe_layout, "field 'tutorials_detail_swipe_layout'", VerticalSwipeRefreshLayout.class);
    target.tutorials_detail_null_view = Utils.findRequiredViewAsType(source, R.id.tutorials_detail_null_view, "field 'tutorials_detail_null_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TutorialsDetailsAct target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.videoView = null;
    target.tutorials_detail_recyclerView = null;
    target.tutorials_detail_swipe_layout = null;
    target.tutorials_detail_null_view = null;

    // Detaching the listener stops the debounced click from reaching the activity after unbind.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
