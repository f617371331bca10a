package com.ju.vod.view;

import android.view.View;

/**
 * 播放器画面相关 View 基类接口
 *
 */

public interface IPlayerComponentView {

    /**
     * <p/>
     * Get current player componentView
     * @return current view
     */
    View getView();

    /**
     * <p/>
     * Attach the given view
     * @param v Target view
     */
    void attachView(View v);

    /**
     * Key for DetailViewPolicy's add strategies and layer lookup.
     */
    int getViewType();


}
