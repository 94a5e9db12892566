/*
 * Wires TutorialsDetails1Act's views with ButterKnife. It looks up the back button, the title and
 * the VideoView in a root view, assigns them to the activity's fields and routes back-button
 * clicks to onClick, and unbind reverses all of it.
 */
package com.valrobex.mexcel.ui.tutorials;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrobex.mexcel.R;

public class TutorialsDetails1Act_ViewBinding implements Unbinder {
  private TutorialsDetails1Act target;

  private View backBtnView;

  public TutorialsDetails1Act_ViewBinding(TutorialsDetails1Act target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public TutorialsDetails1Act_ViewBinding(final TutorialsDetails1Act target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the view, so a missing id shows up at bind time.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    backBtnView = view;
    // The debounced listener drops clicks that arrive too soon after the previous one, then
    // forwards the rest to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
  }

  @Override
  public void unbind() {
    TutorialsDetails1Act target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_backBtn = null;
    target.tv_act_title = null;
    target.videoView = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
