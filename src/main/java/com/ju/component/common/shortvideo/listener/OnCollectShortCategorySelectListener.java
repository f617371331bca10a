/*
 * Receives short-category selections and detail-fragment activity results, with the selected bean,
 * tile count and direction flags.
 */
package com.ju.component.common.shortvideo.listener;

import com.ju.component.common.shortvideo.bean.ShortVideoShowBean;

public interface OnCollectShortCategorySelectListener {
    void onShortCategorySelect(ShortVideoShowBean currentShortVideoInfo, int tilesSize, boolean flag, boolean isNext);

    void onDetailFragmentActivityResult();
}
