/*
 * Adapter for tutorials: each row shows a tutorial title in tutorials_title_item, and a footer row
 * after the last one shows the load state from setLoadState.
 */
package com.valrobex.mexcel.adapter;

import android.content.Context;

import com.valrobex.mexcel.R;
import com.valrobex.mexcel.bean.TutorialsBean;

import java.util.List;

/**
 * 教程列表，最后一行显示加载状态
 */
public class TutorialsAda extends BaseTextAda<TutorialsBean.DataDTO> {
    /**
     * Adds nothing beyond ItemClickListener.
     */
    public interface OnItemClickListener extends ItemClickListener {
    }

    public TutorialsAda(Context context, int windowWidth, List<TutorialsBean.DataDTO> list) {
        super(context, windowWidth, list, R.layout.tutorials_title_item, true);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        setItemClickListener(listener);
    }

    @Override
    protected String getText(TutorialsBean.DataDTO item) {
        return item.getTitle();
    }
}
