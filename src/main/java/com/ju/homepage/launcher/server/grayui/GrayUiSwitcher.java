/*
 * Grays the activity's window decor view by giving it a hardware layer whose paint carries a
 * zero-saturation color filter, and clears it by removing the layer type. onGrayChanged records
 * the requested state and rebuilds only when gray is turned on or the mode changes while gray;
 * turning gray off acts only if gray was on. In first-screen mode it also watches the tab pager's
 * page positions and drops gray past the first three positions. mIsGrayPaint tracks what is
 * actually painted, so repeated requests are skipped.
 */
package com.ju.homepage.launcher.server.grayui;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.contentview.viewpager.IPagePositionChangeListener;
import com.ju.homepage.launcher.contentview.viewpager.TabViewPager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.mvp.BaseActivity;
import com.ju.middleware.ui.pageview.BasePageView;

public class GrayUiSwitcher {
    /**
     * Position threshold for first-screen mode: positions 0 to 2 keep gray, 3 and beyond drop it.
     */
    private static final int PAGE_ITEM_COUNT = 3;
    public static final String TAG = "GrayUi";
    /**
     * These values are the modes GrayPageServer parses from the response and passes to
     * onGrayChanged.
     */
    public static final int TYPE_CLOSE = 0;
    public static final int TYPE_FIRST_SCREEN = 1;
    public static final int TYPE_DEFAULT_TAB = 2;
    public static final int TYPE_ALL_TAB = 3;
    private final BaseActivity<?> mActivity;
    /**
     * Requested gray state; it can differ from mIsGrayPaint in first-screen mode after the page
     * has scrolled past the threshold.
     */
    private boolean mCurrentGray = false;
    private int mType = 0;
    private View targetView = null;
    private boolean mIsGrayPaint = false;
    private IPagePositionChangeListener mPositionChangeListener;
    private TabViewPager mTabViewPager;


    public GrayUiSwitcher(BaseActivity<?> activity) {
        this.mActivity = activity;
    }

    public void onGrayChanged(boolean isGray, int type) {
        LogUtil.i(TAG, "onGrayChanged: " + "new： isGray: " + isGray + " type: " + type + ". old: isGray： " + mCurrentGray + " type: " + mType);
        boolean currentGray = mCurrentGray;
        int currentType = mType;
        this.mType = type;
        this.mCurrentGray = isGray;
        if (isGray) {
            // Gray with the same mode returns here, but a mode change such as 3 to 1 rebuilds so
            // the scroll listener gets attached.
            if (currentGray && type == currentType) {
                return;
            }

            refreshView(type);
        } else {
            if (currentGray) {
                resetView();
            }
        }
    }

    public void resetUI() {
        onGrayChanged(false, TYPE_CLOSE);
    }

    private void refreshView(int type) {
        LogUtil.i(TAG, "recollectView: ");
        BaseActivity<?> activity = mActivity;
        if (activity == null) {
            return;
        }

        // Resetting first removes the old listener and clears mIsGrayPaint, so the
        // switchGrayUi(true) below actually repaints.
        resetView();
        View decorView = getRootView(activity);
        if (decorView == null) {
            return;
        }
        this.targetView = decorView;
        if (type == TYPE_FIRST_SCREEN) {
            addScrollListener(activity);
        }
        switchGrayUi(targetView, true);
    }

    private void addScrollListener(BaseActivity<?> activity) {
        mTabViewPager = activity.findViewById(R.id.homepage_tab_viewpager);
        if (mTabViewPager == null) {
            return;
        }
        // The listener is created once and reused, so removePositionChangeListener receives the
        // same instance that was added.
        if (mPositionChangeListener == null) {
            mPositionChangeListener = new IPagePositionChangeListener() {
                @Override
                public void onCurrentPagePreScroll(BasePageView pageView, int dx, int dy, int[] consumed) {

                }

                @Override
                public boolean onCurrentPageOnNestedFling(BasePageView targetView, float velocityY) {
                    return false;
                }

                @Override
                public void onCurrentPagePositionChanged(BasePageView pageView, int last, int position) {
                    // Moving from 2 to 3 satisfies 2 < 3 and 3 >= 3, so gray is dropped; moving
                    // from 3 back to 2 restores it; 4 to 3 changes nothing.
                    if (last < position && position >= PAGE_ITEM_COUNT) {
                        switchGrayUi(targetView, false);
                    } else if (last > position && position < PAGE_ITEM_COUNT) {
                        switchGrayUi(targetView, true);
                    }
                }

                @Override
                public void onCurrentPageScrollStop(BasePageView pageView) {
                }

                @Override
                public void onCurrentPageScroll(View targetView, BasePageView pageView, int dx, int dy) {

                }
            };
        }

        mTabViewPager.addPositionChangeListener(mPositionChangeListener);
    }

    private void resetView() {
        LogUtil.i(TAG, "resetView: ");
        removeOnScrollListener();
        View tmpView = targetView;
        if (tmpView != null) {
            switchGrayUi(tmpView, false);
            targetView = null;
        }
    }

    private void removeOnScrollListener() {
        // The pager reference is cleared only after a removal; when no listener was ever created
        // it is left as is.
        if (mPositionChangeListener != null && mTabViewPager != null) {
            mTabViewPager.removePositionChangeListener(mPositionChangeListener);
            mTabViewPager = null;
        }
    }

    private void switchGrayUi(View targetView, boolean isGray) {
        // Skipping when the painted state already matches avoids rebuilding the layer and paint
        // for repeated requests.
        if (targetView == null || mIsGrayPaint == isGray) {
            return;
        }
        mIsGrayPaint = isGray;
        if (isGray) {
            ColorMatrix cm = new ColorMatrix();
            // 0-饱和度
            cm.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            // The hardware layer's paint filters everything the decor view draws, so the whole
            // window appears without color.
            targetView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            targetView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }


    private View getRootView(BaseActivity<?> activity) {
        if (activity.getWindow() == null) {
            return null;
        }
        return activity.getWindow().getDecorView();
    }


}
