/*
 * Declares content-detail view calls: finishing, creation time, loading indicator and the Pip tip.
 */
package com.ju.vod.main.detail.extension.detail;

public interface IContentDetailView {

    boolean finishCurrentFragment();

    long getCreateTime();

    void showLoading();

    void hideLoading();

    void hidePipTip();
}
