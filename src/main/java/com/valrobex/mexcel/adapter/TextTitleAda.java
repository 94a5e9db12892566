/*
 * Adapter for the category list: each row shows a category's ename, and the row at mSelectItem
 * gets the selected background. There is no footer row.
 */
package com.valrobex.mexcel.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valrobex.mexcel.R;
import com.valrobex.mexcel.bean.TemplateTitleBean;

import java.util.List;

/**
 * 模板分类列表，选中的一项高亮
 */
public class TextTitleAda extends BaseTextAda<TemplateTitleBean.DataDTO> {
    public interface OnItemClickListener extends ItemClickListener {
    }

    /**
     * Starts at 0, so the first category is highlighted before any selection is made.
     */
    private int mSelectItem = 0;

    public TextTitleAda(Context context, int windowWidth, List<TemplateTitleBean.DataDTO> list) {
        super(context, windowWidth, list, R.layout.text_title_item, false);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        setItemClickListener(listener);
    }

    public void setSelectItem(int selectItem) {
        mSelectItem = selectItem;
        // Every row is rebound, so the old highlight is cleared as well.
        notifyDataSetChanged();
    }

    @Override
    protected String getText(TemplateTitleBean.DataDTO item) {
        return item.getEname();
    }

    @Override
    protected void onBindItem(TextView view, int position) {
        // Both colours are set here since rows are reused. With 2 selected, row 2 gets
        // item_selected and every other row gets page_bg.
        view.setBackgroundResource(position == mSelectItem ? R.color.item_selected : R.color.page_bg);
    }
}
