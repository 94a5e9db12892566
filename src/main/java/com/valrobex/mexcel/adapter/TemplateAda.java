/*
 * Adapter for the templates of one category: each row shows a template title in temp_item, and a
 * footer row after the last template shows the load state.
 */
package com.valrobex.mexcel.adapter;

import android.content.Context;

import com.valrobex.mexcel.R;
import com.valrobex.mexcel.bean.TemplateContentBean;

import java.util.List;

/**
 * 模板格子，最后一行显示加载状态
 */
public class TemplateAda extends BaseTextAda<TemplateContentBean.DataDTO> {
    /**
     * Adds nothing to ItemClickListener; it only names the listener type for this adapter.
     */
    public interface OnItemClickListener extends ItemClickListener {
    }

    public TemplateAda(Context context, int windowWidth, List<TemplateContentBean.DataDTO> list) {
        super(context, windowWidth, list, R.layout.temp_item, true);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        setItemClickListener(listener);
    }

    @Override
    protected String getText(TemplateContentBean.DataDTO item) {
        return item.getTitle();
    }
}
