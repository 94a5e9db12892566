/*
 * Attaches ProblemToDoAct's title and back-icon fields to views in a given hierarchy, and sends
 * back-icon taps to the activity's onClick. unbind clears the fields and detaches the listener,
 * and may run only once.
 */
package com.valrobex.mexcel.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrobex.mexcel.R;

public class ProblemToDoAct_ViewBinding implements Unbinder {
  private ProblemToDoAct target;

  private View view7f090177;

  public ProblemToDoAct_ViewBinding(ProblemToDoAct target) {
    // Passes the decor view as the search root, so the lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public ProblemToDoAct_ViewBinding(final ProblemToDoAct target, View source) {
    this.target = target;

    View view;
    target.tv_act_title = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tv_act_title'", TextView.class);
    // The lookup is required. A layout without this id fails here, with a message naming the field
    // and onClick.
    view = Utils.findRequiredView(source, R.id.iv_backBtn, "field 'iv_backBtn' and method 'onClick'");
    target.iv_backBtn = Utils.castView(view, R.id.iv_backBtn, "field 'iv_backBtn'", ImageView.class);
    // The view is held here so unbind can reach it without the activity.
    view7f090177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProblemToDoAct target = this.target;
    // A repeat unbind throws instead of clearing twice. Nulling target releases the activity from
    // this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_act_title = null;
    target.iv_backBtn = null;

    view7f090177.setOnClickListener(null);
    view7f090177 = null;
  }
}
