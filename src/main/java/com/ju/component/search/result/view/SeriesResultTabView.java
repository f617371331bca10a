/*
 * Shows search-result tabs in a navigation bar that takes part in exposure reporting and shares
 * horizontal drags with its parent. On attach it first fetches the search activity and its
 * presenter. It then builds a tab exposure reporter from the activity's show timestamp and the
 * presenter's exposure log, and getReporter hands that reporter out. A drag stays with the bar
 * until a move pushes past its left or right scroll limit, after which the parent may intercept. A
 * lone tab gets a non-focusable view type.
 */
package com.ju.component.search.result.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ju.component.search.imp.R;
import com.ju.component.search.report.SearchTabExposureReporter;
import com.ju.component.search.unified.base.AbsUnifiedSearchActivity;
import com.ju.component.search.unified.ui.UnifiedSearchActivity;
import com.ju.component.search.unified.ui.UnifiedSearchPresenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.navibar.JuNaviBar;
import com.ju.view.navibar.data.IJuNaviItemData;
import com.ju.view.recycler.Item;

import java.util.ArrayList;

public class SeriesResultTabView extends JuNaviBar implements IExposureViewGroup, IExposureExternalContainer {

    private static final String TAG = "SeriesResultTabView";

    public static class ViewType {
        public static final int FOCUSABLE_TYPE = 0;
        public static final int NOT_FOCUSABLE_TYPE = 1;
    }

    public SeriesResultTabView(Context context) {
        super(context);
    }

    public SeriesResultTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeriesResultTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Left empty, so a reporter passed here is not stored; the one built in initReporter is what
     * getReporter returns.
     */
    @Override
    public void setReporter(IExposureReporter reporter) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    @Override
    protected void onAttachedToWindow() {
        // The presenter is fetched before the reporter is built because initReporter reads
        // mPresenter and mActivity for the scene fields.
        super.onAttachedToWindow();
        initSearchPresenter();
        initReporter();
    }

    /**
     * With exactly one tab, position 0 gets NOT_FOCUSABLE_TYPE; with three tabs, positions 0 to 2
     * all get FOCUSABLE_TYPE.
     */
    @Override
    public int getItemViewType(Item<IJuNaviItemData> data, int position) {
        if (getAdapter().getItemCount() == 1 && position == 0) {
            return ViewType.NOT_FOCUSABLE_TYPE;
        }
        return ViewType.FOCUSABLE_TYPE;
    }

    private SearchTabExposureReporter mExposureReporter;

    /**
     * Builds a new reporter on each call, so every attach replaces the earlier one. getContext()
     * must be an AbsUnifiedSearchActivity or the cast throws. Scene, product code and
     * extend-view-map flag are set only when both the presenter and its exposure log exist.
     */
    public void initReporter() {
        mExposureReporter = new SearchTabExposureReporter();
        mExposureReporter.mShowTs = ((AbsUnifiedSearchActivity) getContext()).mShowTs;
        mExposureReporter.setContainerView(this);
        if (mPresenter != null && mPresenter.getExLog() != null) {
            mExposureReporter.setSearchScene(mPresenter.getExLog().mSearchScene);
            mExposureReporter.setSceneProductCode(mPresenter.getExLog().mSceneProductCode);
            mExposureReporter.setExtendViewMap(mActivity.isExtApi());
            LogUtil.i(TAG, "mSearchScene", mPresenter.getExLog().mSearchScene, "mSceneProductCode", mPresenter.getExLog().mSceneProductCode);
        }
        setReporter(mExposureReporter);
    }
    private UnifiedSearchActivity mActivity;
    private UnifiedSearchPresenter mPresenter;

    /**
     * Fetches the activity and presenter only while either is missing, so later attaches reuse
     * them; getContext() must be a UnifiedSearchActivity.
     */
    private void initSearchPresenter() {
        if (mPresenter == null || mActivity == null) {
            mActivity = (UnifiedSearchActivity) getContext();
            mPresenter = mActivity.getSearchPresenter();
        }
    }

    /**
     * A negative size falls back to the dimen_30 resource in pixels; zero or a positive size such
     * as 24 is stored as given.
     */
    public void setItemTextSize(int size) {
        if (size < 0){
            mItemTextSize = getResources().getDimensionPixelSize(R.dimen.dimen_30);
        } else {
            mItemTextSize = size;
        }
    }

    /**
     * Clearing goes only through mFocusHelper, without View.clearFocus; with no helper the call
     * does nothing.
     */
    @Override
    public void clearFocus() {
        if (mFocusHelper != null) {
            mFocusHelper.clearFocus();
        }
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    /**
     * Returns null while the bar is hidden or detached. Otherwise the exposure groups found under
     * the bar come back with the bar itself appended last, or a list holding only the bar when
     * none are found.
     */
    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        if (getVisibility() != View.VISIBLE || !isAttachedToWindow()) {
            return null;
        }
        ArrayList<IExposureViewGroup> exposeViewGroupList = ExposureUtils.findExposureViewGroupList(this);
        ArrayList<IExposureViewGroup> expectViewGroupList;
        if (exposeViewGroupList == null) {
            expectViewGroupList = new ArrayList<>();
        } else {
            expectViewGroupList = exposeViewGroupList;
        }
        expectViewGroupList.add(this);
        return expectViewGroupList;
    }

    @Override
    public IExposureReporter getReporter() {
        return mExposureReporter;
    }

    /** 是否已经到达左右边界 */
    private boolean isBoundaryReached = false;
    private int mItemTextSize;
    /**
     * X of the previous event in the gesture, so each move's dx is the step since the last event
     * rather than since the press.
     */
    private float lastX;

    /**
     * Example: at the left edge, a move from x=100 to x=130 gives dx=30, sets isBoundaryReached
     * and lets the parent intercept; while the bar can still scroll left, the same move stays with
     * the bar.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        LogUtil.d(TAG, "onTouchEvent: ev=", ev);
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                if (getParent() != null) {
                    // Keeps the parent from intercepting, so a drag that begins on the bar is
                    // handled by the bar.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A flag left set (its release came while there was no parent) is reset here, and
                // this one DOWN is refused, so the rest of that gesture is not delivered to the bar.
                if (isBoundaryReached) {
                    isBoundaryReached = false;
                    return false;
                }
                lastX = ev.getX();
                break;
            }
            // 处理ACTION_UP和ACTION_CANCEL事件
            case MotionEvent.ACTION_UP: {
                // After a boundary was reached, the release clears the flag, returns interception
                // to the parent and is reported unhandled.
                if (isBoundaryReached && getParent() != null) {
                    isBoundaryReached = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture clears the flag, so the next press starts fresh.
                isBoundaryReached = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            }
            // 移动时动态决定是否拦截事件
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - lastX;

                // 左边界检测(向右滑动)
                if (!canScrollHorizontally(-1) && dx > 0) {
                    isBoundaryReached = true;
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // 右边界检测(向左滑动)
                else if (!canScrollHorizontally(1) && dx < 0) {
                    isBoundaryReached = true;
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                lastX = ev.getX();
                break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
