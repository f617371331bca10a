/*
 * Holds a SideBarView plus the navigation id and category id from initData. When the side bar
 * items arrive, it picks the tab to show first, pushes the list to the view and focuses that tab
 * once layout completes. The stored item list then backs lookups by tab position and by typeCode.
 * initView must run before onSidebarInfoLoaded, and initData should run before it too so the right
 * tab is chosen. Until a list is loaded, the lookups return their fallbacks: "tiles", null or -1.
 */
package com.ju.component.common.filtercategory.helper;

import android.text.TextUtils;
import android.view.ViewTreeObserver;

import com.ju.component.common.sidebar.SideBarItemData;
import com.ju.component.common.sidebar.SideBarView;

import java.util.ArrayList;

/**
 * 管理SideBar逻辑
 */

public class SidebarHelper {

    public static final int FILTER_SEARCH_FRAGMENT = 80031;                   //右侧筛选

    private SideBarView mSideBar;

    /**
     * Set from the last onSidebarInfoLoaded call and kept by reference, so later changes to the
     * caller's list show up in every lookup; null until then.
     */
    private ArrayList<SideBarItemData> mLeftNavItemEntityList;
    private long mCategoryId; //对应navigation中的id字段
    private String mNavigationId;//这里才对应getNavigationAndFilters返回数据中的navigationId字段

    public void initView(SideBarView sideBar) {
        mSideBar = sideBar;
    }

    /**
     * @param navigationId navigation中的[navigationId]
     * @param id           navigation中的id
     */
    public void initData(String navigationId, long id) {
        mNavigationId = navigationId;
        mCategoryId = id;
    }


    public void onSidebarInfoLoaded(ArrayList<SideBarItemData> sideBarItems) {
        mLeftNavItemEntityList = sideBarItems;
        int firstShowTabPosition = 0;//默认第一个显示的sidebar tab

        // An empty or "0" navigation id means the match is made on the numeric id; any other value
        // matches navigationId strings. If nothing matches, tab 0 stays selected. For example,
        // mCategoryId 7 with item ids [3, 7, 9] gives position 1.
        if (TextUtils.isEmpty(mNavigationId) || "0".equals(mNavigationId)) {
            for (int i = 0, size = sideBarItems.size(); i < size; i++) {
                SideBarItemData leftNavItemEntity = sideBarItems.get(i);
                if (leftNavItemEntity != null && leftNavItemEntity.mId == mCategoryId) {
                    firstShowTabPosition = i;
                    break;
                }
            }
        } else {
            for (int i = 0, size = sideBarItems.size(); i < size; i++) {
                SideBarItemData leftNavItemEntity = sideBarItems.get(i);
                if (mNavigationId.equals(leftNavItemEntity.navigationId)) {
                    firstShowTabPosition = i;
                    break;
                }
            }
        }

        // The side bar is set to alpha 0 with full-alpha mode on before the new data is applied.
        mSideBar.setShowFullAlpha(true);
        mSideBar.setAlpha(0);
        mSideBar.updateData(sideBarItems, firstShowTabPosition);
        // Copied into a final local so the anonymous listener below can capture it.
        final int firstShownTabIndex = firstShowTabPosition;

        // Focus is set after the next global layout, once the tabs from updateData have been laid
        // out. The listener removes itself so later layouts don't move focus back.
        mSideBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mSideBar.setFocus(firstShownTabIndex, true);
                mSideBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        SideBarItemData filterLeftNavItem = findLeftNavItemEntity(TYPE_CODE_KEYWORD);
        if (filterLeftNavItem == null) {
            filterLeftNavItem = findLeftNavItemEntity(TYPE_CODE_NEW_KEYWORD);
        }
    }

    /**
     * 根据tab位置获取type
     *
     * @param position tab position
     */
    public String getTypeByTabPosition(int position) {
        // Negative or out-of-range positions, or no loaded list, give "tiles" instead of throwing.
        if (mLeftNavItemEntityList != null && position >= 0 && position < mLeftNavItemEntityList.size()) {
            return mLeftNavItemEntityList.get(position).dataType;
        } else {
            return "tiles";
        }
    }

    /*
     * 根据 typeCode 的值，找到对应 typeCode 的LeftNavItem
     * @param entityTypeCode
     * @return
     */
    public SideBarItemData findLeftNavItemEntity(int entityTypeCode) {
        // Returns the first item whose typeCode matches, so with duplicates the earliest wins.
        // Returns null when nothing matches or no list is loaded.
        if (mLeftNavItemEntityList == null || mLeftNavItemEntityList.size() == 0) {
            return null;
        }
        for (SideBarItemData leftNavItemEntity : mLeftNavItemEntityList) {
            if (leftNavItemEntity.typeCode == entityTypeCode) {
                return leftNavItemEntity;
            }
        }
        return null;
    }

    /*
     * 根据 typeCode的值，找到对应 typeCode 的LeftNavItem在leftNavItemEntityList中的索引
     * @param entityTypeCode
     * @return
     */
    public int getLeftNavItemIndex(int entityTypeCode) {
        // Same scan as findLeftNavItemEntity but returns the index. -1 covers no list, an empty
        // list and no match alike.
        if (mLeftNavItemEntityList == null || mLeftNavItemEntityList.size() == 0) {
            return -1;
        }
        int count = mLeftNavItemEntityList.size();
        for (int i = 0; i < count; i++) {
            SideBarItemData leftNavItemEntity = mLeftNavItemEntityList.get(i);
            if (leftNavItemEntity.typeCode == entityTypeCode) {
                return i;
            }
        }
        return -1;
    }

    private static final int TYPE_CODE_KEYWORD = 1;//关键字

    private static final int TYPE_CODE_VIP_PAGE = 2;//会员中心
    private static final int TYPE_CODE_NEW_KEYWORD = 80032;//新关键字
    private static final int TYPE_CODE_LABEL = 100;//标签
}
