/*
 * Switches the content pane of a category page between four fragment kinds (cascade filter, label
 * tiles, columns and fixed-filter tiles), chosen by a type string, and feeds them data the host
 * preloaded. Callers first store state through initData, the onFirst...Loaded callbacks,
 * onSidebarInfoLoaded and the setters. toChangeContentFragment then looks the fragment up by tag,
 * builds one through constructFragment if none exists, hides and clears the previous one, and adds
 * or shows the new one. A fragment that is reused is re-filled and refreshed by
 * updateParamAndRequestData. The sidebar list must be loaded before any switch, because the
 * builders index it by position.
 */
package com.ju.component.common.filtercategory.helper;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ju.component.common.filtercategory.columns.ColumnsFragment;
import com.ju.component.common.filtercategory.columns.ui.widget.IKeyUnhandledHandler;
import com.ju.component.common.filtercategory.filter.CascadeFilterFragment;
import com.ju.component.common.filtercategory.filter.FilterCategoryActivity;
import com.ju.component.common.filtercategory.filter.FilterDualCategoryActivity;
import com.ju.component.common.filtercategory.filter.FixedFilterFragment;
import com.ju.component.common.filtercategory.filter.ICategoryFeature;
import com.ju.component.common.filtercategory.label.ILabelCategoryFragmentEvent;
import com.ju.component.common.filtercategory.label.LabelCategoryFragment;
import com.ju.component.common.filterpage.subpage.entity.ResponseCategoryDetail;
import com.ju.component.common.imp.R;
import com.ju.component.common.sidebar.SideBarItemData;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.category.entity.FiltersV2Data;
import com.ju.sysonline.category.entity.SearchV2Result;
import com.ju.sysonline.homepage.entity.DataEduType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Holds one current and one previous content fragment; since the tag is the type string, this
 * class adds at most one fragment per type to the FragmentManager.
 */
public class FragmentHelper {
    private static final String TAG = "FragmentHelper";
    /**
     * Internal codes for the type strings "filters", "tiles", "columns" and "filterTiles";
     * getFragmentType maps any other string to -1.
     */
    private static final int TYPE_FILTER = 0;
    private static final int TYPE_TILE = 1;
    private static final int TYPE_COLUMN = 2;
    private static final int TYPE_FILTER_TILES = 3;

    /**
     * Top filter id from onFirstResultFilterTilesLoaded, passed to each FixedFilterFragment built
     * later.
     */
    private int mTopFilterId;
    private String mTypeCode;
    private long mCategoryId;
    /**
     * Page arguments from initData; read for productCode, typeCode, categoryId, curPageType and
     * other keys whenever a fragment is built or refreshed.
     */
    private Bundle mBundle;
    /**
     * Host activity; only a FilterCategoryActivity or FilterDualCategoryActivity receives layout
     * updates, and any other value is ignored.
     */
    private Activity mFragmentChangeListener;
    private int mIsShowInstalledApp;
    /**
     * Tile response preloaded for one category; handed to the fragment whose category matches it
     * and, in the builders, cleared afterwards.
     */
    private ResponseCategoryDetail mResponseCategoryDetail;
    private ILabelCategoryFragmentEvent mEvent;
    private ArrayList<SideBarItemData> mSidebarItemDataList;
    /**
     * Fragment that was current before the latest switch; it is hidden and cleared on that switch.
     */
    private Fragment mContentFragmentPrev;
    private Fragment mContentFragmentCurr;
    private IKeyUnhandledHandler mKeyUnhandledHandler;
    private String mSearchCategoryId;
    private Map<String, FiltersV2Data> mFilterDataMap = new HashMap<>();//categoryId, 每层的筛选数据
    private HashMap<String, SearchV2Result> mCategoryIdToResultMap = new HashMap<>(1);//CategoryId对应的Result
    private boolean mAutoFocusContent = true;//sidebar是否在子页面能够聚焦

    /**
     * Stores the page identity and arguments; keepCache false empties the column-result cache,
     * while the filter data map and the tile response are kept.
     */
    public void initData(String typeCode, long categoryId, Bundle bundle, boolean keepCache) {
        this.mTypeCode = typeCode;
        this.mCategoryId = categoryId;
        mBundle = bundle;
        if(!keepCache) {
            mCategoryIdToResultMap.clear();
        }
    }


    public void setAutoFocusContent(boolean autoFocusContent) {
        mAutoFocusContent = autoFocusContent;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    /**
     * Empty ids are dropped, and a repeated id replaces the earlier result; a ColumnsFragment
     * built later for a sidebar item with this navigationId is seeded from this entry.
     */
    public void onFirstResultColumnsLoaded(String searchCategoryId, SearchV2Result resultList) {//还是会进行缓存处理，即使还没有创建出来
        if (!TextUtils.isEmpty(searchCategoryId)) {
            mCategoryIdToResultMap.put(searchCategoryId, resultList);
        }
    }

    /**
     * Only the latest response is kept; the id is just logged, and matching against a sidebar item
     * happens later in isFirstCategoryData, using the id stored inside the response.
     */
    public void onFirstResultTilesLoaded(String searchCategoryId, ResponseCategoryDetail responseCategoryDetail, int isShowInstalledApp) {
        LogUtil.d(TAG, "onFirstResultTilesLoaded searchCategoryId=", searchCategoryId, ", ResponseCategoryDetail=", responseCategoryDetail, ", isShowInstalledApp=", isShowInstalledApp);
        mResponseCategoryDetail = responseCategoryDetail;
        mIsShowInstalledApp = isShowInstalledApp;
    }

    /**
     * Entries are stored under the given id and read back by the builders using a sidebar item's
     * navigationId; a repeated id overwrites the earlier entry.
     */
    public void onFirstResultFiltersLoaded(String categoryId, FiltersV2Data filtersData) {
        LogUtil.i(TAG, "onFirstResultFiltersLoaded: categoryId=", categoryId, ", filtersData=", filtersData);
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        mFilterDataMap.put(categoryId, filtersData);
    }

    /**
     * Same as the tiles callback, but also records the top filter id used by fixed-filter
     * fragments.
     */
    public void onFirstResultFilterTilesLoaded(String searchCategoryId, ResponseCategoryDetail responseCategoryDetail, int topFilterId, int isShowInstalledApp) {
        LogUtil.d(TAG, "onFirstResultFilterTilesLoaded searchCategoryId=", searchCategoryId, ", ResponseCategoryDetail=", responseCategoryDetail, ", isShowInstalledApp=", isShowInstalledApp);
        mResponseCategoryDetail = responseCategoryDetail;
        mTopFilterId = topFilterId;
        mIsShowInstalledApp = isShowInstalledApp;
    }

    /**
     * The list is stored as given; the positions passed to the switch methods index into it.
     */
    public void onSidebarInfoLoaded(ArrayList<SideBarItemData> sidebarList) {
        mSidebarItemDataList = sidebarList;
    }

    public void toChangeContentFragment(FragmentManager fm, int position, String type) {
        LogUtil.d(TAG, "toChangeContentFragment: position = ", position);
        // Remember the outgoing fragment before mContentFragmentCurr is replaced, because that is
        // the one hidden below.
        mContentFragmentPrev = mContentFragmentCurr;
        FragmentTransaction transaction = fm.beginTransaction();
        // The tag is the type string only, so sidebar items of one type share a fragment, e.g.
        // positions 2 and 5 both of type "tiles" map to the tag "tiles".
        String fragmentTag = getTagByFragmentType(type, position);
        LogUtil.d(TAG, "toChangeContentFragment: type = ", type, ", fragmentTag = ", fragmentTag);
        mContentFragmentCurr = fm.findFragmentByTag(fragmentTag);
        // Build only when the manager holds nothing under this tag; for an unknown type
        // constructFragment returns null, which skips all the work below.
        if (mContentFragmentCurr == null) {
            mContentFragmentCurr = constructFragment(position, type, mBundle);
        }
        if (mContentFragmentCurr != null) {
            // A new fragment was configured while it was built, so it is added and shown without a
            // refresh call.
            if (!mContentFragmentCurr.isAdded()) {
                // With a previous fragment, clearFragment decides whether the layout changes; on
                // the very first switch only the columns type triggers a layout update.
                if (mContentFragmentPrev != null) {
                    transaction.hide(mContentFragmentPrev);
                    clearFragment(mContentFragmentPrev, mContentFragmentCurr, type);
                } else if("columns".equals(type)) {
                    updateContentLP(type);
                }
                try {
                    // commitAllowingStateLoss lets the switch go through even after the activity
                    // state was saved; any exception is printed, and showFragment is then skipped.
                    transaction.add(R.id.content_frame_layout, mContentFragmentCurr, fragmentTag).commitAllowingStateLoss();
                    showFragment(mContentFragmentCurr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // When the fragment found is the one already shown, prev and curr are one object,
                // so clearAll runs on it before it is re-filled, and the matching classes leave
                // the layout alone.
                if (mContentFragmentPrev != null) {
                    transaction.hide(mContentFragmentPrev);
                    clearFragment(mContentFragmentPrev, mContentFragmentCurr, type);
                } else if("columns".equals(type)) {
                    updateContentLP(type);
                }
                if (mContentFragmentCurr != null) {
                    try {
                        transaction.show(mContentFragmentCurr).commitAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    updateParamAndRequestData(mContentFragmentCurr, position, mBundle);//更新SidebarItemData等参数，之后refreshData
                    showFragment(mContentFragmentCurr);
                }
            }
        }
    }

    /**
     * Calls showAll on the four known fragment kinds; any other fragment gets no call.
     */
    private void showFragment(Fragment fragment) {
        if (fragment instanceof CascadeFilterFragment) {
            ((CascadeFilterFragment) fragment).showAll();
        }else if(fragment instanceof FixedFilterFragment){
            ((FixedFilterFragment) fragment).showAll();
        }else if (fragment instanceof LabelCategoryFragment) {
            ((LabelCategoryFragment) fragment).showAll();
        } else if (fragment instanceof ColumnsFragment) {
            ((ColumnsFragment) fragment).showAll();
        }
    }

    /**
     * Runs clearAll on the outgoing fragment, then asks the host to relayout only when the
     * incoming fragment has a different class, e.g. CascadeFilterFragment to ColumnsFragment, but
     * not tiles to tiles.
     */
    private void clearFragment(Fragment prevFragment, Fragment nextOrCurrFragment, String type) {
        if (prevFragment instanceof CascadeFilterFragment) {
            ((CascadeFilterFragment) prevFragment).clearAll();
        } else if(prevFragment instanceof FixedFilterFragment){
            ((FixedFilterFragment) prevFragment).clearAll();
        }else if (prevFragment instanceof LabelCategoryFragment) {
            ((LabelCategoryFragment) prevFragment).clearAll();
        } else if (prevFragment instanceof ColumnsFragment) {
            ((ColumnsFragment) prevFragment).clearAll();
        }
        if (!nextOrCurrFragment.getClass().equals(prevFragment.getClass())) {//当前和上一个不是同一个type时更新布局
            updateContentLP(type);
        }
    }

    private void updateContentLP(String type) {
        if (mFragmentChangeListener instanceof FilterCategoryActivity) {
            ((FilterCategoryActivity) mFragmentChangeListener).updateContentLP(type);
        } else if(mFragmentChangeListener instanceof FilterDualCategoryActivity){
            ((FilterDualCategoryActivity) mFragmentChangeListener).updateContentLP(type);
        }
    }


    /**
     * Matching is exact and case-sensitive; null or any other string gives -1.
     */
    private int getFragmentType(String type) {
        if ("filters".equals(type)) {
            return TYPE_FILTER;
        } else if ("tiles".equals(type)) {
            return TYPE_TILE;
        } else if ("columns".equals(type)) {
            return TYPE_COLUMN;
        } else if ("filterTiles".equals(type)) {
            return TYPE_FILTER_TILES;
        } else {
            return -1;
        }
    }

    /**
     * Also stores the result in mContentFragmentCurr, so a direct call to this public method
     * replaces the current-fragment reference even though nothing is added to the manager.
     */
    public Fragment constructFragment(int position, String type, Bundle bundle) {
        int dataType = getFragmentType(type);
        LogUtil.i(TAG, "constructFragment: fragmentType=", dataType);
        if (dataType == -1) {
            return null;
        }
        switch (dataType) {
            case TYPE_FILTER:
                SideBarItemData sideBarItemData;
                CascadeFilterFragment cascadeFilterFragment = new CascadeFilterFragment();
                // getSidebarItemData returns null for a position past the list end, so filter data
                // and category id are set only when the item exists.
                sideBarItemData = getSidebarItemData(position);
                cascadeFilterFragment.setSidebarItemData(sideBarItemData);
                if(sideBarItemData != null) {
                    // Filter data is looked up by the item's navigationId; if no entry exists for
                    // that key, null is passed.
                    cascadeFilterFragment.setFilterData(mFilterDataMap.get(sideBarItemData.navigationId));
                    cascadeFilterFragment.setCategoryId(sideBarItemData.mId);
                }
                cascadeFilterFragment.setProductCode(bundle.getInt("productCode"));
                cascadeFilterFragment.setTypeCode(bundle.getString("typeCode"));
                // This line indexes the sidebar list directly, so the list must be loaded and the
                // position in range here.
                cascadeFilterFragment.setRequestTypeCode(String.valueOf(mSidebarItemDataList.get(position).typeCode));
                cascadeFilterFragment.setMainCategoryId(bundle.getLong("categoryId"));
                cascadeFilterFragment.setCurPageType(bundle.getString("curPageType"));
                cascadeFilterFragment.setCurPageId(bundle.getLong("curPageId"));
                cascadeFilterFragment.setEvent(mEvent);
                cascadeFilterFragment.setDefaultGradeId(bundle.getString("defaultGradeId", null));
                try{
                    // First-construct is true only when auto focus is on and the bundle's
                    // navigationId, parsed as a long, equals the item's mId, e.g. "105" and 105; a
                    // missing or non-numeric navigationId throws, gets printed, and leaves the
                    // flag unset.
                    cascadeFilterFragment.setFirstConstruct(mAutoFocusContent && Long.parseLong(Objects.requireNonNull(bundle.getString("navigationId"))) == mSidebarItemDataList.get(position).mId);
                }catch (Exception e){
                    e.printStackTrace();
                }
                mContentFragmentCurr = cascadeFilterFragment;
                break;
            case TYPE_TILE:
                mContentFragmentCurr = constructLabelCategoryFragment(position, bundle);
                break;
            case TYPE_COLUMN:
                LogUtil.i(TAG, "constructFragment: TYPE_COLUMNS");
                ColumnsFragment columnsFragment = new ColumnsFragment();
                columnsFragment.setKeyUnhandledHandler(mKeyUnhandledHandler);
                columnsFragment.setDataEduType((DataEduType) bundle.getSerializable("dataEduType"));
                columnsFragment.setCurPageType(bundle.getString("curPageType"));
                columnsFragment.setCurPageId(bundle.getLong("curPageId"));
                // The columns fragment gets a fresh arguments bundle built from the initData
                // values rather than the page bundle, with productCode turned from an int into a
                // string.
                Bundle bundle1 = new Bundle();
                bundle1.putString("typeCode", mTypeCode);        // 主分类typeCode
                bundle1.putLong("categoryId", mCategoryId);                        // 分类id
                bundle1.putString("productCode", String.valueOf(bundle.getInt("productCode")));    // 产商code
                columnsFragment.setArguments(bundle1);
                columnsFragment.setAutoFocusContent(mAutoFocusContent);
                // keepCache true keeps the result cache, so a result stored by
                // onFirstResultColumnsLoaded under this item's navigationId seeds the new
                // fragment.
                updateColumnsFragmentArguments(columnsFragment, position, true);
                mContentFragmentCurr = columnsFragment;
                break;
            case TYPE_FILTER_TILES:
                mContentFragmentCurr = constructFixedFilterFragment(position,bundle);
                break;
            default:
                LogUtil.e(TAG, "Invalid dataType");
                break;
        }
        LogUtil.i(TAG, "constructFragment mContentFragmentCurr =", mContentFragmentCurr);
        return mContentFragmentCurr;
    }

    /**
     * The sidebar item supplies label, parameter, category id and request type code, and the page
     * bundle supplies the rest; both vip setters read the same "pkgVipId" key.
     */
    private LabelCategoryFragment constructLabelCategoryFragment(int position, Bundle bundle) {
        LabelCategoryFragment labelCategoryFragment = new LabelCategoryFragment();
        labelCategoryFragment.setCategory(mSidebarItemDataList.get(position).mLabel);
        labelCategoryFragment.setParameter(mSidebarItemDataList.get(position));
        labelCategoryFragment.setProductCode(bundle.getInt("productCode"));
        labelCategoryFragment.setTypeCode(bundle.getString("typeCode"));
        labelCategoryFragment.setRequestTypeCode(String.valueOf(mSidebarItemDataList.get(position).typeCode));
        labelCategoryFragment.setCategoryId(mSidebarItemDataList.get(position).mId);    // 分类Id 二级或三级
        labelCategoryFragment.setMainCategoryId(bundle.getLong("categoryId"));        // 主分类Id
        labelCategoryFragment.setCurPageType(bundle.getString("curPageType"));
        labelCategoryFragment.setCurPageId(bundle.getLong("curPageId"));
        labelCategoryFragment.setPackageVipId(bundle.getString("pkgVipId"));
        labelCategoryFragment.setTitle(bundle.getString("title"));
        labelCategoryFragment.setVipId(bundle.getString("pkgVipId"));
        labelCategoryFragment.setSpecialTop(bundle.getBoolean("specialTop",false));

        labelCategoryFragment.setIsShowInstalledApp(mIsShowInstalledApp);
        labelCategoryFragment.setDataEduType((DataEduType) bundle.getSerializable("dataEduType"));
        // The preloaded tile response goes only to the fragment whose category matches it, and the
        // field is then cleared, so later fragments built here receive null.
        if (isFirstCategoryData(position)) {
            labelCategoryFragment.setResponseCategoryDetail(mResponseCategoryDetail, null);
            mResponseCategoryDetail = null;
        } else {
            labelCategoryFragment.setResponseCategoryDetail(null, null);
        }
        labelCategoryFragment.setEvent(mEvent);
        try{
            // Same first-construct rule as the cascade filter fragment, with parse failures
            // printed.
            labelCategoryFragment.setFirstConstruct(mAutoFocusContent && Long.parseLong(Objects.requireNonNull(bundle.getString("navigationId"))) == mSidebarItemDataList.get(position).mId);
        }catch (Exception e){
            e.printStackTrace();
        }
        return labelCategoryFragment;
    }
    /**
     * Follows the cascade filter builder, adding the top filter id and the one-time handoff of the
     * tile response.
     */
    private FixedFilterFragment constructFixedFilterFragment(int position, Bundle bundle) {
        FixedFilterFragment fixedFilterFragment = new FixedFilterFragment();
        SideBarItemData sideBarItemData;
        sideBarItemData = getSidebarItemData(position);
        fixedFilterFragment.setSidebarItemData(sideBarItemData);
        if(sideBarItemData != null) {
            fixedFilterFragment.setFilterData(mFilterDataMap.get(sideBarItemData.navigationId));
            fixedFilterFragment.setCategoryId(sideBarItemData.mId);
        }
        fixedFilterFragment.setProductCode(bundle.getInt("productCode"));
        fixedFilterFragment.setTypeCode(bundle.getString("typeCode"));
        fixedFilterFragment.setRequestTypeCode(String.valueOf(mSidebarItemDataList.get(position).typeCode));
        fixedFilterFragment.setMainCategoryId(bundle.getLong("categoryId"));
        fixedFilterFragment.setTopFilterId(mTopFilterId);
        if (isFirstCategoryData(position)) {
            fixedFilterFragment.setResponseCategoryDetail(mResponseCategoryDetail, null);
            mResponseCategoryDetail = null;
        } else {
            fixedFilterFragment.setResponseCategoryDetail(null, null);
        }
        fixedFilterFragment.setEvent(mEvent);
        try{
            // Here a failed navigationId parse is logged through LogUtil, and the first-construct
            // flag stays unset.
            fixedFilterFragment.setFirstConstruct(mAutoFocusContent && Long.parseLong(Objects.requireNonNull(bundle.getString("navigationId"))) == mSidebarItemDataList.get(position).mId);
        }catch (Exception e){
            LogUtil.e(TAG, "constructFixedFilterFragment e=", e.getMessage());
        }
        return fixedFilterFragment;
    }

    /**
     * Compares the preloaded response's searchCategoryId, parsed as a long, with the sidebar
     * item's mId, e.g. "2031" matches an item whose mId is 2031. Returns false when no response is
     * held or its id is empty; a parse failure leaves 0 as the value compared. The list is indexed
     * directly, so the position must be in range.
     */
    private boolean isFirstCategoryData(int position) {
        boolean isFirstCategoryData = false;
        if (mResponseCategoryDetail != null && !TextUtils.isEmpty(mResponseCategoryDetail.getSearchCategoryId())) {
            String searchCategoryId = mResponseCategoryDetail.getSearchCategoryId();
            long categoryId = 0;
            try {
                categoryId = Long.parseLong(searchCategoryId);
            } catch (Exception e) {
                LogUtil.e(TAG, "isFirstCategoryData e=", e.getMessage());
            }
            isFirstCategoryData = mSidebarItemDataList.get(position).mId == categoryId;
        }
        return isFirstCategoryData;
    }

    /**
     * Re-injects parameters into a fragment that is reused for another sidebar position. Nothing
     * happens unless the fragment implements ICategoryFeature and the position lies within the
     * loaded list.
     */
    private void updateParamAndRequestData(Fragment dataUpdateFragment, int position, Bundle bundle) {
        LogUtil.i(TAG, "updateParamAndRequestData: fragment=", dataUpdateFragment, ", position=", position);
        if (dataUpdateFragment instanceof ICategoryFeature
            && mSidebarItemDataList != null && position < mSidebarItemDataList.size() && position >= 0) {
            if (dataUpdateFragment instanceof CascadeFilterFragment) {
                CascadeFilterFragment cascadeFilterFragment = (CascadeFilterFragment) dataUpdateFragment;
                SideBarItemData sideBarItemData;
                sideBarItemData = getSidebarItemData(position);
                cascadeFilterFragment.setSidebarItemData(sideBarItemData);
                if(sideBarItemData != null) {
                    LogUtil.i(TAG, "updateParamAndRequestData: navigationId=", sideBarItemData.navigationId, ", sideBarItemData=", sideBarItemData);
                    cascadeFilterFragment.updateFilterData(mFilterDataMap.get(sideBarItemData.navigationId));
                    cascadeFilterFragment.setCategoryId(sideBarItemData.mId);
                }
                cascadeFilterFragment.setProductCode(bundle.getInt("productCode"));
                cascadeFilterFragment.setTypeCode(bundle.getString("typeCode"));
                cascadeFilterFragment.setRequestTypeCode(String.valueOf(mSidebarItemDataList.get(position).typeCode));
                cascadeFilterFragment.setMainCategoryId(bundle.getLong("categoryId"));    // 主分类Id
                cascadeFilterFragment.setEvent(mEvent);
                // The default grade id from the page bundle is applied only at construction; on
                // reuse it is set to null.
                cascadeFilterFragment.setDefaultGradeId(null);
                // 清空之前的选择状态
                cascadeFilterFragment.resetState();
                ((ICategoryFeature) dataUpdateFragment).refreshData();
            }else if (dataUpdateFragment instanceof LabelCategoryFragment) {
                // update fragment parameter
                LabelCategoryFragment labelCategoryFragment = (LabelCategoryFragment) dataUpdateFragment;
                labelCategoryFragment.setCategory(mSidebarItemDataList.get(position).mLabel);
                labelCategoryFragment.setParameter(mSidebarItemDataList.get(position));
                labelCategoryFragment.setProductCode(bundle.getInt("productCode"));
                labelCategoryFragment.setTypeCode(bundle.getString("typeCode"));
                labelCategoryFragment.setRequestTypeCode(String.valueOf(mSidebarItemDataList.get(position).typeCode));
                labelCategoryFragment.setCategoryId(mSidebarItemDataList.get(position).mId);
                labelCategoryFragment.setMainCategoryId(bundle.getLong("categoryId"));    // 主分类Id
                labelCategoryFragment.setPackageVipId(bundle.getString("pkgVipId"));
                labelCategoryFragment.setTitle(bundle.getString("title"));
                labelCategoryFragment.setVipId(bundle.getString("pkgVipId"));
                labelCategoryFragment.setSpecialTop(bundle.getBoolean("specialTop",false));
                labelCategoryFragment.setIsShowInstalledApp(mIsShowInstalledApp);
                labelCategoryFragment.setDataEduType((DataEduType) bundle.getSerializable("dataEduType"));
                // In this branch the response is handed over without clearing the field, so a
                // later matching position can pass the same response again.
                if (isFirstCategoryData(position)) {
                    labelCategoryFragment.setResponseCategoryDetail(mResponseCategoryDetail, null);
                } else {
                    labelCategoryFragment.setResponseCategoryDetail(null, null);
                }
                labelCategoryFragment.setEvent(mEvent);
                // Pushes the new parameters to the fragment's presenter before refreshData asks it
                // to load.
                labelCategoryFragment.updateDataToPresenter();
                // notify to request data
                ((ICategoryFeature) dataUpdateFragment).refreshData();
            } else if (dataUpdateFragment instanceof ColumnsFragment) {
                ColumnsFragment columnsFragment = (ColumnsFragment) dataUpdateFragment;
                // keepCache false empties the whole result cache before the lookup, so the
                // fragment is given a null search result.
                updateColumnsFragmentArguments(columnsFragment, position, false);
                ((ICategoryFeature) dataUpdateFragment).refreshData();
            } else if (dataUpdateFragment instanceof FixedFilterFragment) {
                FixedFilterFragment fixedFilterFragment = (FixedFilterFragment) dataUpdateFragment;
                SideBarItemData sideBarItemData;
                sideBarItemData = getSidebarItemData(position);
                fixedFilterFragment.setSidebarItemData(sideBarItemData);
                if(sideBarItemData != null) {
                    LogUtil.i(TAG, "updateParamAndRequestData: navigationId=", sideBarItemData.navigationId, ", sideBarItemData=", sideBarItemData);
                    fixedFilterFragment.setCategoryId(sideBarItemData.mId);
                }
                fixedFilterFragment.setProductCode(bundle.getInt("productCode"));
                fixedFilterFragment.setTypeCode(bundle.getString("typeCode"));
                fixedFilterFragment.setRequestTypeCode(String.valueOf(mSidebarItemDataList.get(position).typeCode));
                fixedFilterFragment.setMainCategoryId(bundle.getLong("categoryId"));    // 主分类Id

                // This branch hands over the response, clears the field, and ends with resetState;
                // no refreshData call is made here.
                if (isFirstCategoryData(position)) {
                    fixedFilterFragment.setResponseCategoryDetail(mResponseCategoryDetail, null);
                    mResponseCategoryDetail = null;
                } else {
                    fixedFilterFragment.setResponseCategoryDetail(null, null);
                }
                fixedFilterFragment.setEvent(mEvent);
                fixedFilterFragment.resetState();
            }
        }
    }

    /**
     * Returns the fragment last switched to or built; null before the first switch, after release,
     * or after an unknown type.
     */
    public Fragment getCurrentShownFragment() {
        return mContentFragmentCurr;
    }

    /**
     * Checks only the upper bound: a null list, or a position at or past the list size, logs an
     * error and returns null.
     */
    private SideBarItemData getSidebarItemData(int position) {
        if (mSidebarItemDataList != null && mSidebarItemDataList.size() > position) {
            SideBarItemData sideBarItemData = mSidebarItemDataList.get(position);
            LogUtil.i(TAG, "getSidebarItemData: position=", position, ", data=", sideBarItemData);
            return sideBarItemData;
        }
        LogUtil.e(TAG, "getSidebarItemData: list=", mSidebarItemDataList, ", return");
        return null;
    }

    /**
     * Drops the two references only; the fragments stay in the FragmentManager.
     */
    public void release() {
        mContentFragmentCurr = null;
        mContentFragmentPrev = null;
    }

    public void setEvent(ILabelCategoryFragmentEvent event) {
        mEvent = event;
    }

    public void setColumnsEvent(IKeyUnhandledHandler keyUnhandledHandler) {
        mKeyUnhandledHandler = keyUnhandledHandler;
    }

    /**
     * Sets the sidebar item and seeds the cached search result for its navigationId; keepCache
     * false clears all cached results before the lookup.
     */
    private void updateColumnsFragmentArguments(ColumnsFragment columnsFragment, int position, boolean keepCache) {
        SideBarItemData sideBarItemData;
        sideBarItemData = getSidebarItemData(position);
        columnsFragment.setSidebarItemData(sideBarItemData);
        if(!keepCache) {
            mCategoryIdToResultMap.clear();
        }
        if(sideBarItemData != null) {
            SearchV2Result result = getResult(sideBarItemData.navigationId);
            LogUtil.i(TAG, "getResult: searchCategoryId = ", sideBarItemData.navigationId, ", result = ", result);
            columnsFragment.setSearchResult(result);
        }
    }

    /**
     * A null or empty id returns null without reading the map.
     */
    private SearchV2Result getResult(String searchCategoryId) {
        if(TextUtils.isEmpty(searchCategoryId)) {
            return null;
        }
        return mCategoryIdToResultMap.get(searchCategoryId);
    }

    public void setFragmentChangeListener(Activity fragmentChangeListener) {
        mFragmentChangeListener = fragmentChangeListener;
    }

    /**
     * The id is ignored, so the tag always equals the type string.
     */
    public static String getTagByFragmentType(String type, int id) {
        return type;
    }
}
