/*
 * Shared base for RecyclerView adapters whose every row is one TextView. Positions 0 to size-1
 * show getText of each list item. With hasFooter, one more row at position size shows the load
 * state. Subclasses supply the row layout and getText, may restyle rows in onBindItem, and share
 * one ItemClickListener.
 */
package com.valrobex.mexcel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrobex.mexcel.R;

import java.util.List;

/**
 * 列表适配器的共同部分：每项一个文字条目，点击交给监听；有尾部时在最后显示加载状态。
 */
public abstract class BaseTextAda<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    protected final Context mContext;
    /**
     * The caller's list is kept as is, so changes to it appear once a notify call follows.
     */
    protected final List<T> mList;
    private final int mItemLayout;
    private final boolean mHasFooter;
    private ItemClickListener mListener;
    /** 1: 加载中, 2: 加载完成, 3: 已到底 */
    private int mLoadState = 2;

    protected BaseTextAda(Context context, int windowWidth, List<T> list, int itemLayout, boolean hasFooter) {
        mContext = context;
        mList = list;
        mItemLayout = itemLayout;
        mHasFooter = hasFooter;
    }

    protected abstract String getText(T item);

    protected void onBindItem(TextView view, int position) {
    }

    public void setItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    public void setLoadState(int loadState) {
        mLoadState = loadState;
        // With a footer, the last position is the footer row, so only that row is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return mList.size() + (mHasFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: three items with a footer make four rows, and position 3 is the footer.
        return mHasFooter && position == mList.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_FOOTER ? R.layout.footer_item : mItemLayout;
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The root of both the footer layout and the item layout must be a TextView for this cast.
        TextView view = (TextView) holder.itemView;
        if (getItemViewType(position) == TYPE_FOOTER) {
            view.setText(mLoadState == 1 ? R.string.web_loading
                    : mLoadState == 3 ? R.string.load_end : R.string.load_complete);
            return;
        }
        view.setText(getText(mList.get(position)));
        onBindItem(view, position);
        view.setOnClickListener(v -> {
            // The position is looked up at click time, and it may be NO_POSITION (-1) if the row
            // is no longer laid out.
            if (mListener != null) mListener.onItemClick(v, holder.getAdapterPosition());
        });
        view.setOnLongClickListener(v -> {
            if (mListener != null) mListener.onItemLongClick(v, holder.getAdapterPosition());
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
    }
}
