/*
 * Sidebar layout that inflates a search view and a SideBarView, and acts as either the main (left)
 * or the sub sidebar depending on the XML attribute main_sidebar. At first the layout itself takes
 * focus and blocks its children. The first time focus lands on a view that is not a
 * DualSidebarLayout, it hands focusability to its children and stops listening. updateSearchData
 * sets the sidebar policy and corners and leaves the search view INVISIBLE. updateSearchVisibility
 * later makes it VISIBLE, and both restart its exposure tracing.
 */
package com.ju.component.common.filtercategory.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.ju.component.common.filtercategory.filter.FilterDualCategoryActivity;
import com.ju.component.common.imp.R;
import com.ju.component.common.sidebar.SideBarItemData;
import com.ju.component.common.sidebar.SideBarView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.sidebar.OnSidebarFocusChangeListener;
import com.ju.view.sidebar.OnSidebarListener;

import java.util.ArrayList;

/**
 * 侧边栏布局，兼容单列和双列的侧边栏
 */
public class DualSidebarLayout extends LinearLayout {

    private static final String TAG = "DualSidebarLayout";

    /**
     * The search methods cast this to FilterDualCategoryActivity, so those paths need that
     * activity as context or they throw ClassCastException.
     */
    private Context mContext;
    private SideBarView mSidebarView;
    private SeparateSearchView mSearchView; // 集成在侧边栏中的搜索控件
    private boolean mIsMainSidebar; // 是否是左主侧边栏
    private boolean mHasSearchView;
    /**
     * Pixel size of dimen_37, applied as the covered offset when the tab is showing.
     */
    private int mLeftOffsetShowTab;

    public DualSidebarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DualSidebarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mLeftOffsetShowTab = context.getResources().getDimensionPixelSize(R.dimen.dimen_37);

        // main_sidebar defaults to false; the TypedArray is recycled right after being read, as
        // required.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.common_imp_DualSideBarLayout);
        mIsMainSidebar = typedArray.getBoolean(R.styleable.common_imp_DualSideBarLayout_main_sidebar, false);
        typedArray.recycle();

        // Inflating with this as root attaches the search view and sidebar as children of this
        // layout.
        View contentView = LayoutInflater.from(context).inflate(R.layout.common_imp_dual_sidebar_layout, this);
        mSearchView = contentView.findViewById(R.id.dual_separate_search_view);
        mSidebarView = contentView.findViewById(R.id.dual_side_bar);

        // The main sidebar's search view is given both the left and up D-pad keys; the sub
        // sidebar's is given only up.
        if (mIsMainSidebar) {
            // 左主侧边栏
            mSearchView.setShakeByDpadKey(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP);
        } else {
            mSearchView.setShakeByDpadKey(KeyEvent.KEYCODE_DPAD_UP);
        }

        if (mIsMainSidebar) {
            // 更换左主侧边栏焦点移动策略
            mSidebarView.setShakePolicy(7);
            mSidebarView.updateBackgroundCorner(true);
        }

        this.setFocusable(true);
        // Until focus first moves elsewhere, this layout rather than its children receives focus.
        this.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS); // 阻止子View获取焦点

        // The listener sees focus changes across the whole window, including those in other
        // DualSidebarLayout instances, which it ignores.
        getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                LogUtil.i(TAG, "onGlobalFocusChanged: oldFocus=", oldFocus, ", newFocus=", newFocus);
                // The first focus change to a non-DualSidebarLayout view releases focus to the
                // children and removes this listener, so the switch happens once.
                if (newFocus != null && !(newFocus instanceof DualSidebarLayout)) {
                    clearFocusable();
                    // 移除焦点监听
                    getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
                }
            }
        });
    }

    /**
     * 清除自身的焦点获取能力，并允许子View获取焦点
     *
     * @return 调用前自身是否持有焦点
     */
    public boolean clearFocusable() {
        LogUtil.i(TAG, "clearFocusable: ");
        // Reads the focus state before dropping focusability, so the caller can tell whether this
        // layout held focus.
        boolean hasFocus = isFocused();
        this.setFocusable(false);
        // FOCUS_AFTER_DESCENDANTS lets children receive focus now that the layout itself is no
        // longer focusable.
        this.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        return hasFocus;
    }

    /**
     * 更新侧边栏数据
     *
     * @param data  侧边栏条目数据
     * @param index 选中的index
     */
    public void updateData(ArrayList<SideBarItemData> data, int index) {
        mSidebarView.updateData(data, index);
    }

    /**
     * 更新搜索控件数据
     *
     * @param hasSearchView 当前一级菜单是否需要显示搜索控件
     * @param index         侧边栏当前选中的index
     * @param sideBarItem   当前选中的侧边栏条目
     * @param appInfo       应用信息
     */
    public void updateSearchData(boolean hasSearchView, int index, SideBarItemData sideBarItem, String appInfo) {
        // Remembered so that updateSearchVisibility can later decide between VISIBLE and GONE.
        mHasSearchView = hasSearchView;
        LogUtil.i(TAG, "updateSearchView: hasSearchView=", hasSearchView,
                ", data=", sideBarItem);
        // 更新侧边栏背景
        if (hasSearchView) {
            // With a search view: policy 2 and corners off; without one: policy 3 and corners on.
            mSidebarView.setShakePolicy(2);
            mSidebarView.updateBackgroundCorner(false);
        } else {
            mSidebarView.setShakePolicy(3);
            mSidebarView.updateBackgroundCorner(true);
        }
        // 更新搜索控件的显示状态
        mSearchView.setVisibility(mHasSearchView ? INVISIBLE : GONE);
        //真正需要显示搜索按钮
        if (mHasSearchView && sideBarItem != null) {
            mSearchView.setProductCode(sideBarItem.getProductCode());
            mSearchView.setTypeCode(String.valueOf(sideBarItem.typeCode));
            mSearchView.setJuAppInfo(index, appInfo);
            // The exposure log uses the show timestamp held by the host activity.
            mSearchView.updateExposeLogInfo(((FilterDualCategoryActivity) mContext).mShowTs);

            // 停止和重新开始追踪搜索控件的曝光状态
            ExposureManager.stopTrace((FilterDualCategoryActivity) mContext, mSearchView);
            ExposureManager.startTrace((FilterDualCategoryActivity) mContext, mSearchView);
        }
    }

    /**
     * 根据是否有搜索控件更新其显示状态，有搜索控件时重新开始曝光追踪
     */
    public void updateSearchVisibility() {
        // Unlike updateSearchData, this makes the search view VISIBLE when one is present.
        mSearchView.setVisibility(mHasSearchView ? VISIBLE : GONE);
        if (mHasSearchView) {
            // 停止和重新开始追踪搜索控件的曝光状态
            ExposureManager.stopTrace((FilterDualCategoryActivity) mContext, mSearchView);
            ExposureManager.startTrace((FilterDualCategoryActivity) mContext, mSearchView);
        }
    }

    public void setSidebarListener(OnSidebarListener listener) {
        mSidebarView.setSideBarListenerExt(listener);
    }

    public void setSideBarFocusChangeListener(OnSidebarFocusChangeListener listener) {
        mSidebarView.setSideBarFocusChangeListener(listener);
    }

    public SideBarView getSidebarView() {
        return mSidebarView;
    }

    /**
     * 将焦点移到侧边栏当前选中的条目上
     */
    public void focusOnSelectedItem() {
        LogUtil.i(TAG, "focusOnSelectedItem: ");
        // Passes the selected position minus one; for example, a selected position of 3 becomes
        // setFocus(2, true).
        mSidebarView.setFocus(mSidebarView.getCurrentSelectPosition() - 1, true);
    }

    /**
     * 页面TAB展示的状态
     *
     * @param isShow TAB是否正在展示
     */
    public void setIsTabShowing(boolean isShow) {
        // Null checks allow this to be called even if inflation did not find these views.
        if (null != mSearchView) {
            mSearchView.setIsTabShowing(isShow);
        }

        if (null != mSidebarView) {
            mSidebarView.setExpandStatus(isShow);
            if (isShow) {
                // The covered offset is set only when the tab shows; hiding the tab only changes
                // the expand status and leaves the offset as it was.
                mSidebarView.setCoveredOffset(mLeftOffsetShowTab);
            }
        }
    }
}
