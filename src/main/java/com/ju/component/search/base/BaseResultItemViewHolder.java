package com.ju.component.search.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder for search result rows. Subclasses bind typed data by position and report their own
 * height.
 */
public abstract class BaseResultItemViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseResultItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 绑定数据
     *
     * @param position 绑定数据到View的角标
     * @param data     数据
     */
    public abstract void bind(int position, T data);

    /**
     * 获取该View的高度
     *
     * @return 返回该View的高度
     */
    public abstract int getItemHeight();
}
