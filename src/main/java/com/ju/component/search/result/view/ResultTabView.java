/*
 * A navigation bar of search result tabs that also acts as an exposure container. On attach it
 * takes the UnifiedSearchActivity from its context, fetches the search presenter, and builds a
 * SearchTabExposureReporter seeded from the presenter's extend log; getReporter hands that
 * reporter to exposure scanning. Item views are made according to view type, and a lone tab is
 * made unfocusable and disabled. A horizontal drag stays with this bar until the bar cannot scroll
 * further in the drag's direction, after which the parent may intercept it.
 */
package com.ju.component.search.result.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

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
import com.ju.view.list.JuListItemView;
import com.ju.view.navibar.JuNaviBar;
import com.ju.view.navibar.data.IJuNaviItemData;
import com.ju.view.recycler.Item;

import java.util.ArrayList;

public class ResultTabView extends JuNaviBar implements IExposureViewGroup, IExposureExternalContainer {
    private static final String TAG = "ResultTabView";

    private SearchTabExposureReporter mExposureReporter;

    private int mItemTextSize;
    private UnifiedSearchActivity mActivity;
    private UnifiedSearchPresenter mPresenter;

    /**
     * X of the last DOWN or MOVE; the next MOVE takes its drag direction from it.
     */
    private float lastX;
    /**
     * Set when a drag reaches a scroll edge, and cleared on UP or by the next DOWN.
     */
    private boolean isBoundaryReached = false;

    public ResultTabView(Context context) {
        super(context);
    }

    public ResultTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResultTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The bar itself never takes focus, so focus lands only on its item views.
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    @Override
    protected void onAttachedToWindow() {
        // The context must cast to UnifiedSearchActivity here and to AbsUnifiedSearchActivity in
        // initReporter. The presenter is fetched first because initReporter reads its extend log.
        super.onAttachedToWindow();
        initSearchPresenter();
        initReporter();
    }

    @Override
    public int getItemViewType(final Item<IJuNaviItemData> item, final int dataIndex) {
        // 只有一个Tab时，该Tab不可获取焦点
        if (getAdapter().getItemCount() == 1 && dataIndex == 0) {
            // With 1 adapter item, index 0 gets NOT_FOCUSABLE_TYPE; with 3 items, every index gets
            // FOCUSABLE_TYPE.
            return ViewType.NOT_FOCUSABLE_TYPE;
        }
        return ViewType.FOCUSABLE_TYPE;
    }

    /**
     * A new reporter is built on every attach and carries the activity's mShowTs. If the presenter
     * or its extend log is missing, the scene, product code and extend-view map are left unset.
     */
    public void initReporter() {
        mExposureReporter = new SearchTabExposureReporter();
        mExposureReporter.mShowTs = ((AbsUnifiedSearchActivity)getContext()).mShowTs;
        mExposureReporter.setContainerView(this);
        if (mPresenter != null && mPresenter.getExLog() != null) {
            mExposureReporter.setSearchScene(mPresenter.getExLog().mSearchScene);
            mExposureReporter.setSceneProductCode(mPresenter.getExLog().mSceneProductCode);
            mExposureReporter.setExtendViewMap(mActivity.isExtApi());

            LogUtil.i(TAG, "mSearchScene", mPresenter.getExLog().mSearchScene, "mSceneProductCode", mPresenter.getExLog().mSceneProductCode);
        }
        setReporter(mExposureReporter);
    }

    private void initSearchPresenter() {
        // The lookup runs only while one of the two is unset, so later attaches reuse them.
        if (mPresenter == null || mActivity == null) {
            mActivity = (UnifiedSearchActivity) getContext();
            mPresenter = mActivity.getSearchPresenter();
        }
    }

    @Override
    public JuListItemView<IJuNaviItemData, Item<IJuNaviItemData>> createItemView(
            final Context context, final int viewType) {
        // Text size comes from mItemTextSize, which stays 0 until setItemTextSize is called.
        // NOT_FOCUSABLE_TYPE items are also disabled, so they take neither focus nor clicks.
        ResultTabItemView itemView = new ResultTabItemView(context);
        itemView.setTextSize(mItemTextSize);
        itemView.setImageCacheContainer(this);
        switch (viewType) {
            case ViewType.NOT_FOCUSABLE_TYPE:
                itemView.setFocusableInTouchMode(false);
                itemView.setFocusable(false);
                itemView.setEnabled(false);
                break;
            case ViewType.FOCUSABLE_TYPE:
                break;
        }
        return itemView;
    }

    /**
     * 设置Tab文字大小，小于0时使用默认大小
     *
     * @param textSize px
     */
    public void setItemTextSize(int textSize) {
        // Negative values such as -1 select dimen_30; 0 and positive values are used as given.
        if (textSize < 0) {
            mItemTextSize = getResources().getDimensionPixelSize(R.dimen.dimen_30);
        } else {
            mItemTextSize = textSize;
        }
    }

    public static class ViewType {
        public static final int FOCUSABLE_TYPE = 0;
        public static final int NOT_FOCUSABLE_TYPE = 1;
    }

    @Override
    public void clearFocus() {
        // Focus is cleared through the inherited mFocusHelper instead of the base View
        // implementation, and nothing happens while it is null.
        if (mFocusHelper != null) {
            mFocusHelper.clearFocus();
        }
    }


    //====================== 曝光上报相关 begin =======================

    @Override
    public void setReporter(IExposureReporter exposureReporter) {

    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        // Returns null while the bar is hidden or detached. Otherwise it returns the nested groups
        // ExposureUtils finds, starting from an empty list when none are found, with this bar
        // appended last.
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            ArrayList<IExposureViewGroup> exposureViewGroups = ExposureUtils.findExposureViewGroupList(this);
            if (exposureViewGroups == null) {
                exposureViewGroups = new ArrayList<>();
            }
            exposureViewGroups.add(this);
            return exposureViewGroups;
        }
        return null;
    }

    @Override
    public IExposureReporter getReporter() {
        return mExposureReporter;
    }

    //====================== 曝光上报相关 end =========================

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // DOWN keeps the parent from intercepting. A MOVE that drags right (dx > 0) while
        // canScrollHorizontally(-1) is false, or left at the end edge, lets the parent intercept
        // again. For example, DOWN at x 100 then MOVE to x 130 with no room to scroll back gives
        // dx 30, which sets the flag.
        LogUtil.d(TAG, "onTouchEvent: ev=", ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A flag left set (its release came while there was no parent) is cleared by a
                // DOWN that is not consumed, so that gesture goes elsewhere.
                if (isBoundaryReached) {
                    isBoundaryReached = false;
                    return false;
                }
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                if (!canScrollHorizontally(-1) && dx > 0) {
                    isBoundaryReached = true;
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (!canScrollHorizontally(1) && dx < 0) {
                    isBoundaryReached = true;
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                // The flag is cleared on UP, so the next DOWN is not refused.
                if (isBoundaryReached && getParent() != null) {
                    isBoundaryReached = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
