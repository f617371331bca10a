/*
 * Activity callbacks giving a creation time and closing the current fragment.
 */
package com.ju.component.common.columnalbum;

public interface IColumnAlbumActivityView {
    // 创建时间
    long getCreateTime();
    // 关闭当前Fragment
    boolean finishCurrentFragment();
}
