/*
 * Adapter for template search results: rows use temp_item, show each result's title and have no
 * footer. getItem lets a click handler turn a position back into its result.
 */
package com.valrobex.mexcel.adapter;

import android.content.Context;

import com.valrobex.mexcel.R;
import com.valrobex.mexcel.bean.SearchBean;

import java.util.List;

/**
 * 搜索结果格子
 */
public class SearchTemplateAda extends BaseTextAda<SearchBean.DataDTO> {
    public interface OnItemClickListener extends ItemClickListener {
    }

    public SearchTemplateAda(Context context, int windowWidth, List<SearchBean.DataDTO> list) {
        super(context, windowWidth, list, R.layout.temp_item, false);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        setItemClickListener(listener);
    }

    public SearchBean.DataDTO getItem(int position) {
        // Out-of-range positions, such as -1, give null instead of throwing.
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    @Override
    protected String getText(SearchBean.DataDTO item) {
        return item.getTitle();
    }
}
