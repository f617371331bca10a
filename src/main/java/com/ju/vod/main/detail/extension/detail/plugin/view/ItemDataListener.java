package com.ju.vod.main.detail.extension.detail.plugin.view;

/**
 * 功能：用于intervalView数据源和一些方法的接口
 */
public interface ItemDataListener<T> {
    /**
     * @param position 根据position获取对应的T对象
     * @return 相应的T对象
     */
    T getItemData(int position);

    /**
     * 功能：表示总共有多少个view（包括可显示和不可显示的）
     *
     * @return 总共有多少个view（包括可显示和不可显示的）
     */
    int getItemCount();
}
