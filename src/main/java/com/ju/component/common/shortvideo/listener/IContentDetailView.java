/*
 * Declares basic detail view calls: loading, closing the fragment, creation time.
 */
package com.ju.component.common.shortvideo.listener;

/**
 * 动态详情基类
 */

public interface IContentDetailView {
    public void showLoading();
    public void hideLoading();
    public boolean finishCurrentFragment();
    long getCreateTime();
}
