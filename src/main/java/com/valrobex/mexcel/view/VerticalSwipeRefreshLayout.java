/*
 * Subclasses SwipeRefreshLayout without changing its behaviour, passing both the plain and the
 * XML-attribute constructors straight to the parent.
 */
package com.valrobex.mexcel.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    public VerticalSwipeRefreshLayout(Context context) {
        super(context);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
