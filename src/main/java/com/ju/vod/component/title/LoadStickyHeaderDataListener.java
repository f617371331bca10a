/*
 * Delivers the loaded DetailStickyHeaderInfo on success, or a failure with no details.
 */
package com.ju.vod.component.title;

import com.ju.vod.main.detail.focus.ui.detail.videodetail.bean.DetailStickyHeaderInfo;

public interface LoadStickyHeaderDataListener {

    void onSuccess(DetailStickyHeaderInfo stickyHeaderInfo);

    void onFailure();

}
