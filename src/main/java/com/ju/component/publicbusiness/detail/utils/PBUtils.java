/*
 * Switches a BaseGridView's focus scroll strategy according to a flag.
 */
package com.ju.component.publicbusiness.detail.utils;

import com.ju.leanback.opensource.widget.BaseGridView;
import com.ju.lib.utils.log.LogUtil;

public class PBUtils {
    private static final String TAG ="PBUtils" ;

    /**
     * 推荐视频列表
     * 左右边沿焦点位于中间
     */
    public static void setRecyclerViewAlignCenter(boolean isAlign, BaseGridView mBaseGridView) {
        LogUtil.d(TAG, "setRecyclerViewAlignCenter isAlign=", isAlign);
        if (null != mBaseGridView) {
            // True passes strategy 0 and false passes 3. A null view is ignored, and the setter is
            // skipped when the view already uses the wanted value.
            setFocusScrollStrategy(isAlign ? 0 : 3, mBaseGridView);
        }
    }

    private static void setFocusScrollStrategy(int strategy, BaseGridView mBaseGridView) {
        if (mBaseGridView.getFocusScrollStrategy() != strategy) {
            mBaseGridView.setFocusScrollStrategy(strategy);
        }
    }
}
