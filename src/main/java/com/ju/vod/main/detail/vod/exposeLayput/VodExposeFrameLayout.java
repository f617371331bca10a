/*
 * A frame layout that serves as an exposure container and turns focus moves that run past its edge
 * into a shake animation. The search for exposure views below it is handed to
 * ExposureUtils.findExposureViewList.
 */
package com.ju.vod.main.detail.vod.exposeLayput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

/**
 * des: 曝光和父Container ViewGroup
 */

public class VodExposeFrameLayout extends FrameLayout implements IExposureViewGroup {
    private static final String TAG = "VodExposeFrameLayout";

    public VodExposeFrameLayout(Context context) {
        super(context);
    }

    public VodExposeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VodExposeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        LogUtil.d(TAG, "dispatchUnhandledMove() focused--->>", focused, ", direction--->>", direction);
        // The parent's handling runs first, and the shake runs only if the parent did not consume
        // the move and a focused view exists. Up or down shakes the focused view vertically and
        // left or right shakes it horizontally; both return true so the move counts as handled,
        // while any other direction returns false.
        boolean isDispatch = super.dispatchUnhandledMove(focused, direction);
        if (!isDispatch && null != focused) {
            switch (direction) {
                case FOCUS_UP:
                case FOCUS_DOWN:
                    //越过父容器，上下到底晃动
                    UnifiedViewTool.beginShakeVerAnimation(focused);
                    return true;
                case FOCUS_LEFT:
                case FOCUS_RIGHT:
                    //越过父容器，左右划到底晃动
                    UnifiedViewTool.beginShakeHorAnimaiton(focused);
                    return true;
            }
        }
        return false;
    }
}
