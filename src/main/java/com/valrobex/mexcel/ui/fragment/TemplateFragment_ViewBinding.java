/*
 * Binds TemplateFragment's view fields: the constructor finds nine views by id in the fragment's
 * view and stores them in the fragment's fields. unbind clears all nine, after which the fragment
 * must not use them until it is bound again.
 */
package com.valrobex.mexcel.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrobex.mexcel.R;
import com.valrobex.mexcel.view.VerticalSwipeRefreshLayout;

/**
 * Binds the fields of TemplateFragment in the fragment's view. It adds no click listeners; the
 * fragment sets its own.
 */
public class TemplateFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which marks the binding as used up.
   */
  private TemplateFragment target;

  public TemplateFragment_ViewBinding(TemplateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tv_frag_title = Utils.findRequiredViewAsType(source, R.id.tv_frag_title, "field 'tv_frag_title'", TextView.class);
    target.template_manager_search = Utils.findRequiredViewAsType(source, R.id.template_manager_search, "field 'template_manager_search'", EditText.class);
    target.template_title_recycler = Utils.findRequiredViewAsType(source, R.id.template_title_recycler, "field 'template_title_recycler'", RecyclerView.class);
    target.template_content_recycler = Utils.findRequiredViewAsType(source, R.id.template_content_recycler, "field 'template_content_recycler'", RecyclerView.class);
    target.template_swipe_layout = Utils.findRequiredViewAsType(source, R.id.template_swipe_layout, "field 'template_swipe_layout'", VerticalSwipeRefreshLayout.class);
    // This id is bound as a TextView, so the layout's view must be a TextView or a subclass of it.
    target.template_open_vip_img = Utils.findRequiredViewAsType(source, R.id.template_open_vip_img, "field 'template_open_vip_img'", TextView.class);
    target.template_layout = Utils.findRequiredViewAsType(source, R.id.template_layout, "field 'template_layout'", LinearLayout.class);
    target.search_null_view = Utils.findRequiredViewAsType(source, R.id.search_null_view, "field 'search_null_view'", LinearLayout.class);
    // The field name differs from its id, template_search_recycler.
    target.search_recyclerview = Utils.findRequiredViewAsType(source, R.id.template_search_recycler, "field 'search_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TemplateFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a later call sees the cleared state.
    this.target = null;

    target.tv_frag_title = null;
    target.template_manager_search = null;
    target.template_title_recycler = null;
    target.template_content_recycler = null;
    target.template_swipe_layout = null;
    target.template_open_vip_img = null;
    target.template_layout = null;
    target.search_null_view = null;
    target.search_recyclerview = null;
  }
}
