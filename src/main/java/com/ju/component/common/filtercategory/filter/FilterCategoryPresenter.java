/*
 * Loads a filter page's category navigation and hands it to the view, in one of two modes chosen
 * by the type code. In dual-tab mode, loadLeftTab fetches a tab list through mTwoResultCallback,
 * and handleTwoResultV2Resp picks a default tab and feeds its embedded data to handleCategoryInfo.
 * In single mode, loadSidebar fetches one category through mSingleFirstCallback. Both responses
 * are cached as JSON under id-based keys and replayed if under 60 s old. Every view call is posted
 * to one main-looper handler that onDestroy clears. initParams supplies the ids that the requests,
 * keys and mode all read.
 */
package com.ju.component.common.filtercategory.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.baseImp.util.PathUtil;
import com.ju.component.common.filtercategory.CategoryParser;
import com.ju.component.common.filterpage.subpage.entity.ResponseCategoryDetail;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.system.base.IParamHandler;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.category.bean.CategoryFirstResultV2Bean;
import com.ju.sysonline.category.bean.CategoryTwoResultV2Bean;
import com.ju.sysonline.category.entity.CategoryFirstResultParam;
import com.ju.sysonline.category.entity.CategoryFirstResultV2Resp;
import com.ju.sysonline.category.entity.CategoryTwoResultParam;
import com.ju.sysonline.category.entity.CategoryTwoResultV2Resp;
import com.ju.sysonline.category.entity.FiltersV2Data;
import com.ju.sysonline.category.entity.SearchV2Result;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.sysonline.scene.entity.request.KidsSceneParam;
import com.ju.video.util.SystemTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterCategoryPresenter extends BasePresenter<IFilterCategoryContract.IFilterCategoryView> implements IFilterCategoryContract.IFilterCategoryPresenter {

    private static final String TAG = "FilterCategoryPresenter";
    /**
     * Default dataType when no sidebar entry matches the selected id; it hits no switch case in
     * handleFirstResult, so the view gets null tiles.
     */
    private static final String DATATYPE_EMPTY = "empty";
    /**
     * Set by initParams; "8025" selects dual-tab mode in needTab, and "4009" makes the sidebar
     * callbacks refresh mIsShowInstalledApp.
     */
    private String mTypeCode;
    private String mProductCode;
    /**
     * Tile id: the id of the dual-tab request, the categoryId of the no-argument loadSidebar, and
     * part of both cache keys.
     */
    private long mId;
    /**
     * Parsed from the VOD info's sub-column id, so it is 0 when that is missing or not numeric.
     */
    private long mCategoryId;
    /**
     * Category id of the latest loadSidebar call; FirstResultCallback1 ignores replies for other
     * ids. For example, if tab 5 is chosen and then tab 7, a late reply for 5 is only logged.
     */
    private long mRequestCategoryId = 0;
    /**
     * Kept as a raw string; it goes into the dual-tab cache key as is, so a null value adds "null"
     * to the key.
     */
    private String mSearchCategoryId;
    /**
     * Lets updateNavigationId fire once with the first selected id; handleNoCategory sets it too,
     * which keeps "-1" from being replaced later. It is read and written only inside main-looper
     * posts.
     */
    private boolean mNavigationIdInit;
    private TileShowBean mTileShowBean;
    /**
     * Stays 0 unless a sidebar callback for type code "4009" refreshes it; the tile handlers pass
     * it to the view.
     */
    private int mIsShowInstalledApp;

    /**
     * Null until loadLeftTab builds one, hence the null check in onDestroy.
     */
    private CategoryTwoResultV2Bean mTwoResultBean;
    private CategoryFirstResultV2Bean mFirstResultBean;

    /**
     * Responses may arrive off the main thread, so every view update is posted here; onDestroy
     * removes anything still queued.
     */
    private Handler mUIHandler = new Handler(Looper.getMainLooper());

    private static final int VERTICAL_APP_CODE = 0;
    private static final int VERTICAL_GAME_CODE = 1;

    /**
     * The key written here matches the one useCachedTwoResult builds, so a later load within 60 s
     * can reuse the response.
     */
    private final AbsRequestBean.ICallback<CategoryTwoResultV2Resp> mTwoResultCallback
            = new AbsRequestBean.ICallback<CategoryTwoResultV2Resp>() {
        @Override
        public void onSuccess(CategoryTwoResultV2Resp response) {
            LogUtil.i(TAG,"CategoryTwoResultV2Resp onSuccess: ");
            // A null response or doubleCategory is neither cached nor parsed; the view just gets
            // an empty tab list.
            if (response != null && response.doubleCategory != null){
                String json = JsonUtil.serialize(response);
                PathUtil.cacheJson(json,"filter_dual_category_tab_"
                        + mId + "_" + mCategoryId + "_" + mSearchCategoryId);
                handleTwoResultV2Resp(response);
            } else {
                handleNoPageData();
            }
            LogUtil.d(TAG, "CategoryTwoResultV2Resp() onSuccess", response);
        }

        @Override
        public void onFailure(HiRequest request, HiResponse.Trace trace, Exception ex) {
            LogUtil.e(TAG, "mTwoResultCallback() onFailure trace=", trace, "Exception=", ex);
            handleNoPageData();
        }
    };

    /**
     * Single-mode sidebar callback; unlike FirstResultCallback1 it has no stale-id check and
     * caches under a key without the search id.
     */
    private final AbsRequestBean.ICallback<CategoryFirstResultV2Resp> mSingleFirstCallback
            = new AbsRequestBean.ICallback<CategoryFirstResultV2Resp>() {

        @Override
        public void onSuccess(CategoryFirstResultV2Resp result) {
            LogUtil.i(TAG, "mSingleFirstCallback onSuccess: mTypeCode=", mTypeCode);
            // isShowInstalledApp may make a request through the param handler, on the thread this
            // callback runs on, before the result is handled.
            if("4009".equals(mTypeCode)){
                mIsShowInstalledApp = isShowInstalledApp();
            }
            if (result != null && result.categoryInfo != null) {
                String json = JsonUtil.serialize(result);
                String key = "filter_category_tab_" + mId + "_" + mCategoryId;
                PathUtil.cacheJson(json,key);
                // showLoading is false so the category's own background is applied;
                // parentCategoryId is mId, which is the categoryId that loadSidebar() sends.
                handleCategoryInfo(result.categoryInfo, false, mProductCode, mId);
            } else {
                mUIHandler.post(() -> getPresenterView().onSidebarInfoLoaded(-1, -1, null, null));
            }

            LogUtil.d(TAG, "mSingleFirstCallback onSuccess: ", result);
        }

        @Override
        public void onFailure(HiRequest request, HiResponse.Trace trace, Exception ex) {
            LogUtil.e(TAG, "mSingleFirstCallback onFailure trace=", trace, "Exception=", ex);
            // Failure and an empty result both give the view an empty sidebar, with -1 for the
            // search-entry flag and app type.
            mUIHandler.post(() -> getPresenterView().onSidebarInfoLoaded(-1, -1, null, null));
        }
    };

    /**
     * Tab-mode sidebar callback; it receives the request params back, which lets it match a reply
     * to the tab that asked for it.
     */
    private final AbsRequestBean.IResultCallback<CategoryFirstResultV2Resp, CategoryFirstResultParam> FirstResultCallback1
            = new AbsRequestBean.IResultCallback<CategoryFirstResultV2Resp, CategoryFirstResultParam>() {

        @Override
        public void onSuccess(CategoryFirstResultV2Resp result, CategoryFirstResultParam params) {
            LogUtil.i(TAG, "mFirstResultCallback onSuccess: mTypeCode=", mTypeCode);
            if("4009".equals(mTypeCode)){
                mIsShowInstalledApp = isShowInstalledApp();
            }
            if (result != null && result.categoryInfo != null && params != null) {
                // Copies the request's ids onto the info so it records which category and product
                // it answers.
                result.categoryInfo.categoryId = String.valueOf(params.categoryId);
                result.categoryInfo.productCode = params.productCode;
                if (params.categoryId == mRequestCategoryId) {
                    handleCategoryInfo(result.categoryInfo, true, params.productCode, params.categoryId);
                } else {
                    LogUtil.w(TAG, "mFirstResultCallback onSuccess: params.categoryId", params.categoryId,
                            ", != mRequestId = ", mRequestCategoryId);
                }
            } else {
                mUIHandler.post(() -> getPresenterView().onSidebarInfoLoaded(-1, -1, null, null));
            }

            LogUtil.d(TAG, "mFirstResultCallback onSuccess: ", result);
        }

        @Override
        public void onFailure(HiRequest request, HiResponse.Trace trace, Exception ex,
                              CategoryFirstResultParam params) {
            LogUtil.e(TAG, "mFirstResultCallback onFailure trace=", trace, "Exception=", ex);
            // Null params cannot be matched to a request, so the failure is treated as belonging
            // to the current one.
            if (params == null || params.categoryId == mRequestCategoryId) {
                mUIHandler.post(() -> getPresenterView().onSidebarInfoLoaded(-1, -1, null, null));
            }
        }
    };

    public FilterCategoryPresenter(Context context, IFilterCategoryContract.IFilterCategoryView view, int appCode) {
        super(context, view);
        // Only this bean is built here; initialize must call its onCreate before loadSidebar uses
        // it.
        mFirstResultBean = new CategoryFirstResultV2Bean();
    }

    /**
     * Returns 0 for null, empty or non-numeric text, including values too large for a long;
     * callers treat 0 as "no id". For example, "42" gives 42 and "12a" gives 0.
     */
    public static long parseStrToLong(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0L;
        }
        long value = 0L;
        try {
            value = Long.parseLong(str);
        } catch (NumberFormatException ex) {
            LogUtil.e(TAG, "parseStrToLong: str = ", str);
        }
        return value;
    }

    /**
     * Same contract for int: "3000000000" overflows an int, is caught, and gives 0.
     */
    public static int parseStrToInt(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        int value = 0;
        try {
            value = Integer.parseInt(str);
        } catch (NumberFormatException ex) {
            LogUtil.e(TAG, "parseStrToLong: str = ", str);
        }
        return value;
    }

    /**
     * Reuses the dual-tab response only if it was cached less than 60 000 ms ago. For example, 59
     * 999 ms qualifies and 60 000 ms does not. When it returns true, the cached data is delivered
     * 70 ms later on the main looper, not before this method returns.
     */
    public boolean useCachedTwoResult() {
        LogUtil.d(TAG, "useCachedTwoResult");
        // Must stay the same as the key mTwoResultCallback writes.
        String key = "filter_dual_category_tab_" + mId + "_" + mCategoryId + "_" + mSearchCategoryId;
        long cachedMillis = CommonUtil.getFilterCategoryCachedTime(key);
        long millis = SystemTime.currentTimeMillis() - cachedMillis;
        if (millis >= 60 * 1000) {
            return false;
        }
        String cachedJson = PathUtil.getCachedJson(key);
        CategoryTwoResultV2Resp response = JsonUtil.parse(cachedJson, CategoryTwoResultV2Resp.class);
        // A parse failure or missing doubleCategory counts as no cache, so loadLeftTab falls back
        // to the network.
        if(response == null || response.doubleCategory == null){
            return false;
        }
        mUIHandler.postDelayed(() -> handleTwoResultV2Resp(response), 70);
        LogUtil.d(TAG, "useCachedTwoResult true");
        return true;
    }

    /**
     * Both callers check that doubleCategory is non-null first. This posts the background and the
     * tab list, then loads the default tab's sidebar from data already in the response, with no
     * second request.
     */
    private void handleTwoResultV2Resp(CategoryTwoResultV2Resp response){
            LogUtil.i(TAG, ", CategoryTwoResultV2Resp bgPic url=", response.doubleCategory.bgPic);
            showPageBg(response.doubleCategory.bgPic);
            LogUtil.i(TAG, ", CategoryTwoResultV2Resp 1");
            ArrayList<CategoryFirstResultV2Resp.CategoryInfoV2> categoryInfoV2s = response.doubleCategory.subCategoryList;
            // With no sub-categories there are no tabs to show, so the view gets an empty tab list
            // and nothing else.
            if(categoryInfoV2s == null || categoryInfoV2s.size() == 0){
                LogUtil.i(TAG,"onSuccess: but subCategoryList");
                mUIHandler.post(() -> handleNoPageData());
                return;
            }
            LogUtil.i(TAG, ", CategoryTwoResultV2Resp 2");
            ArrayList parseRespList = CategoryParser.parseToTabData(categoryInfoV2s, mId, getContext());
            LogUtil.i(TAG, ", CategoryTwoResultV2Resp 3");
            CategoryFirstResultV2Resp.CategoryInfoV2 delectCate = null;
            // The default is the first entry whose searchCategorys is non-null, even if empty. For
            // example, with [A(null), B(empty), C(2 items)], B is chosen, needSearchEntry is
            // false, and handleCategoryInfo then finds no categories and calls handleNoCategory.
            for (CategoryFirstResultV2Resp.CategoryInfoV2 categoryInfoV2Cur: categoryInfoV2s) {//默认选项
                if(categoryInfoV2Cur != null && categoryInfoV2Cur.searchCategorys != null){
                    delectCate = categoryInfoV2Cur;
                    break;
                }
            }
            LogUtil.i(TAG, ", CategoryTwoResultV2Resp 4");
            String currentSelectedId = delectCate != null ? delectCate.categoryId : null;//默认选项id
            boolean needSearchEntry = delectCate != null && delectCate.searchCategorys != null && !delectCate.searchCategorys.isEmpty();//默认选项是否需要搜索项
            // Posts run in order on one looper, so the view gets onTabsLoad before any sidebar or
            // content callback from the same response.
            mUIHandler.post(() -> {
                LogUtil.d(TAG, "onSuccess: onTabsLoad ", parseRespList);
                getPresenterView().onTabsLoad(parseRespList, currentSelectedId, needSearchEntry);
            });
            // Tabs stay visible, but the navigation id becomes "-1" and the sidebar is emptied.
            if(delectCate == null){
                mUIHandler.post(() -> handleNoCategory());
                return;
            }
            LogUtil.i(TAG, ", CategoryTwoResultV2Resp 5");
            // showLoading is true, so the tab's own bgPic is not applied and doubleCategory.bgPic
            // stays as the page background. An unparsable categoryId becomes 0.
            handleCategoryInfo(delectCate, true, delectCate.productCode, parseStrToLong(delectCate.categoryId));
    }

    /**
     * Looks up the "APP_COMMON" scene first in the service's stored params, then through the param
     * handler's request, where it scans pageParams for the matching scene code. It returns 0 when
     * neither source has a common block.
     */
    private int isShowInstalledApp(){
        ICommonSceneParamService paramService = HostComponentContextHolder.get().getService(ICommonSceneParamService.class);
        if(paramService != null){
            KidsParamsResponse.PageParams pageParams = paramService.getParamByScene("APP_COMMON");
            if(pageParams != null && pageParams.common != null){
                LogUtil.i(TAG,"isShowInstalledApp: cached");
                return pageParams.common.isShowInstalledApp;
            }
            IParamHandler<KidsParamsResponse,KidsSceneParam>  kidsHandler =  paramService.getParamHandler();
            if(kidsHandler != null){
                KidsSceneParam kidsSceneParam = new KidsSceneParam();
                kidsSceneParam.sceneCode = "APP_COMMON";
                KidsParamsResponse allPaeParam = kidsHandler.request(kidsSceneParam);
                if(allPaeParam!= null && allPaeParam.pageParams!= null){
                    for (KidsParamsResponse.PageParams params:allPaeParam.pageParams){
                        if(params != null && TextUtils.equals(params.sceneCode, "APP_COMMON") && params.common != null ){
                            LogUtil.i(TAG,"isShowInstalledApp: from server");
                            return params.common.isShowInstalledApp;
                        }
                    }
                }
            }
        }
        LogUtil.e(TAG,"isShowInstalledApp: service is null");
        return 0;
    }


    private void handleNoPageData(){
        // Null list, null selection and no search entry: the view treats this as a page with no
        // tabs.
        mUIHandler.post(() -> getPresenterView().onTabsLoad(null, null, false));
    }

    private void showPageBg(String bgPic){
        // A null or empty URL posts nothing, so the view keeps whatever background it had.
        if(!TextUtils.isEmpty(bgPic)){
            mUIHandler.post(() -> getPresenterView().loadBg(bgPic));
        }
    }

    /**
     * Same 60 s rule as useCachedTwoResult, but the key has no search id. The replay uses
     * showLoading false and parent mId, just as mSingleFirstCallback does.
     */
    public boolean useCachedSingleResult() {
        LogUtil.d(TAG, "useCachedSingleResult");

        String key = "filter_category_tab_" + mId + "_" + mCategoryId;
        long cachedMillis = CommonUtil.getFilterCategoryCachedTime(key);
        long millis = SystemTime.currentTimeMillis() - cachedMillis;
        if (millis >= 60 * 1000) {
            return false;
        }
        String cachedJson = PathUtil.getCachedJson(key);
        CategoryFirstResultV2Resp response = JsonUtil.parse(cachedJson, CategoryFirstResultV2Resp.class);
        if(response == null || response.categoryInfo == null){
            return false;
        }
        mUIHandler.postDelayed(() -> handleCategoryInfo(response.categoryInfo, false, mProductCode, mId), 70);
        LogUtil.d(TAG, "useCachedSingleResult true");
        return true;
    }

    /**
     * Runs on whatever thread delivered the data, so every view update is posted to the main
     * looper. When showLoading is true the background is
     * not set here; the dual-tab path sets it itself in handleTwoResultV2Resp.
     */
    private void handleCategoryInfo(CategoryFirstResultV2Resp.CategoryInfoV2 info,
                                    boolean showLoading, String productCode, long parentCategoryId) {

        List<CategoryFirstResultV2Resp.CategoryInfoV2.SearchCategorysV2>
                searchCategorys = info.searchCategorys;

        // Posted before any checks, so the title shows even when there are no categories.
        mUIHandler.post(() -> getPresenterView().onDisplayTitleLoad(info.displayTitle));

        String searchCategoryId = null;
        SearchV2Result searchResult = info.searchResult;
        // A missing searchResult maps to id "0", which below means "select the first entry".
        boolean searchResultEmpty = searchResult == null;
        if (searchResultEmpty) {
            searchCategoryId = "0";
        } else {
            searchCategoryId = searchResult.searchCategoryId;
        }
        // Nothing is loaded into the content area, and the background is not set on this path.
        if (searchCategorys == null || searchCategorys.size() <= 0) {
            LogUtil.i(TAG, "onSuccess: but NoCategorys. searchCategoryId=", searchCategoryId);
            handleNoCategory();
            return;
        }
        int size = searchCategorys.size();
        ArrayList infos = new ArrayList<>(size);
        String currentSelectedId;
        ArrayList<CategoryFirstResultV2Resp.CategoryInfoV2.SearchCategorysV2>
                searchCategoryList = new ArrayList<>();
        searchCategoryList.addAll(searchCategorys);
        // For example, with searchResult null and entries with ids "11" and "12", "11" is selected
        // and searchResult becomes an empty object, so the tile handlers report null tiles. If the
        // first entry is null, the id stays "0".
        if (TextUtils.isEmpty(searchCategoryId) || TextUtils.equals(searchCategoryId, "0")){
            CategoryFirstResultV2Resp.CategoryInfoV2.SearchCategorysV2 categoryV2 = searchCategorys.get(0);
            if (categoryV2 != null) {
                searchCategoryId = categoryV2.searchCategoryId;
            }
            searchResult = new SearchV2Result();
        }
        currentSelectedId = searchCategoryId;

        // If the server's selected id matches no entry (say "99" with entries 11 and 12), dataType
        // stays "empty" and the view gets null tiles.
        String dataType = DATATYPE_EMPTY;
        for (CategoryFirstResultV2Resp.CategoryInfoV2.SearchCategorysV2 category:searchCategorys){
            if(category != null && TextUtils.equals(currentSelectedId, category.searchCategoryId)){
                dataType = category.dataType;
                break;
            }
        }
        // Tiles with a positive topFilterId go to the filter-tile handler, which also forwards
        // topFilterId as recommendFID.
        if("tiles".equals(dataType)&& info.topFilterId > 0){
            dataType = "filterTiles";
        }
        // Content posts are queued before the sidebar post, so the view receives them first;
        // specialTop is always false from here.
        handleFirstResult(searchCategoryId, searchResult, dataType, info.topFilterId,false);
        infos.addAll(CategoryParser.parse(getContext(), searchCategoryList, productCode, parentCategoryId, info.topFilterId));
        // Copied into locals so the posted lambda captures these values, not the info object.
        int appType = info.appType;
        int needSearchEntry = info.needSearchEntry;
        mUIHandler.post(() -> {
            LogUtil.d(TAG, "onSuccess: onSidebarInfoLoaded parentId =", parentCategoryId,
                    ", needSearchEntry=", needSearchEntry, ", appType=", appType, ", currentSelectedId = ", currentSelectedId, ", infos=", infos);
            getPresenterView().onSidebarInfoLoaded(needSearchEntry, appType, infos, currentSelectedId);
        });
        LogUtil.i(TAG, ", CategoryInfo.bgPic url=", info.bgPic);
        if (!showLoading) {
            showPageBg(info.bgPic);
        }
    }

    /**
     * Dispatches on dataType to one content handler, then posts the special-top flag and, only the
     * first time, the navigation id.
     */
    private void handleFirstResult(String currentSelectedId, SearchV2Result searchResult, String dataType,int recommendFID,boolean specialTop) {
        LogUtil.i(TAG, "handleFirstResult: searchCategoryId = ", currentSelectedId,
                ", dataType = ", dataType);
        // Returns before the navigation post, so mNavigationIdInit stays unset and a later result
        // can still set it.
        if (dataType == null) {
            LogUtil.e(TAG, "handleFirstResult dataType cannot be null, return!");
            return;
        }

        switch (dataType) {
            case "tiles":
                handleTiles(currentSelectedId, searchResult);
                break;
            case "filterTiles":
                handleFilterTiles(currentSelectedId, searchResult,recommendFID);
                break;
            case "filters":
                // From handleCategoryInfo, searchResult is never null here: a null one leads to id
                // "0", which swaps in an empty object.
                handleFilterDatas(currentSelectedId, searchResult.filtersData);
                break;
            case "columns":
                handleColumns(currentSelectedId, searchResult);
                break;
            default:
                // Unknown types, "empty" included, give the view a null tile result for the
                // selected id.
                handleTiles(currentSelectedId, null);
        }
        mUIHandler.post(() -> {
            getPresenterView().updateSpecialTop(specialTop);

            // Only the first content load in this presenter's life sets the navigation id; later
            // tab switches leave it unchanged.
            if (!mNavigationIdInit) {
                mNavigationIdInit = true;
                getPresenterView().updateNavigationId(currentSelectedId);
            }
        });
    }

    /**
     * Marks navigation as set so that later results cannot replace "-1", then empties the sidebar.
     */
    private void handleNoCategory() {
        mUIHandler.post(() -> {
            mNavigationIdInit = true;
            getPresenterView().updateNavigationId("-1");
            getPresenterView().onSidebarInfoLoaded(-1, -1, null, null);
        });
    }

    /**
     * Same emptiness checks as handleTiles, but an empty result goes to the plain tile callback
     * and only a non-empty one to the filter-tile callback, with recommendFID.
     */
    private void handleFilterTiles(String currentSelectedId, SearchV2Result searchResult,int recommendFID) {
        if (searchResult == null || searchResult.columns == null || searchResult.columns.size() == 0) {
            LogUtil.i(TAG, "handleTiles: columns is empty");
            mUIHandler.post(() -> getPresenterView().onFirstResultTilesLoaded(currentSelectedId, null, mIsShowInstalledApp));
        } else {
            // Only the first column is used; any others in the response are ignored.
            DataColumns dataColumn = searchResult.columns.get(0);
            if (dataColumn == null || dataColumn.tiles == null || dataColumn.tiles.length == 0) {
                LogUtil.i(TAG, "handleTiles: tiles is empty");
                mUIHandler.post(() -> getPresenterView().onFirstResultTilesLoaded(currentSelectedId, null, mIsShowInstalledApp));
            } else {
                LogUtil.d(TAG, "handleTiles: ", dataColumn.tiles, ", size=", dataColumn.tiles.length);
                ResponseCategoryDetail responseCategoryDetail = new ResponseCategoryDetail();
                responseCategoryDetail.setSearchWords(searchResult.searchWords);
                responseCategoryDetail.setSearchCategoryId(searchResult.searchCategoryId);
                responseCategoryDetail.setVoiceTip(searchResult.voiceTip);
                responseCategoryDetail.setTiles(dataColumn.tiles);
                responseCategoryDetail.setTotalCount(dataColumn.totalCount);
                mUIHandler.post(() -> getPresenterView().onFirstResultFilterTilesLoaded(currentSelectedId, responseCategoryDetail,recommendFID,mIsShowInstalledApp));
            }
        }
    }

    private void handleColumns(String currentSelectedId, SearchV2Result searchResult) {
        LogUtil.d(TAG, "handleColumns: ", searchResult);
        // The whole search result is passed on as is, without emptiness checks.
        mUIHandler.post(() -> getPresenterView().onFirstResultColumnsLoaded(currentSelectedId, searchResult));
    }

    private void handleTiles(String currentSelectedId, SearchV2Result searchResult) {
        // An empty result still posts a callback with null tiles, so the view always learns that
        // the selected id finished loading.
        if (searchResult == null || searchResult.columns == null || searchResult.columns.size() == 0) {
            LogUtil.i(TAG, "handleTiles: columns is empty");
            mUIHandler.post(() -> getPresenterView().onFirstResultTilesLoaded(currentSelectedId, null, mIsShowInstalledApp));
        } else {
            DataColumns dataColumn = searchResult.columns.get(0);
            if (dataColumn == null || dataColumn.tiles == null || dataColumn.tiles.length == 0) {
                LogUtil.i(TAG, "handleTiles: tiles is empty");
                mUIHandler.post(() -> getPresenterView().onFirstResultTilesLoaded(currentSelectedId, null, mIsShowInstalledApp));
            } else {
                LogUtil.d(TAG, "handleTiles: ", dataColumn.tiles, ", size=", dataColumn.tiles.length);
                ResponseCategoryDetail responseCategoryDetail = new ResponseCategoryDetail();
                responseCategoryDetail.setSearchWords(searchResult.searchWords);
                responseCategoryDetail.setSearchCategoryId(searchResult.searchCategoryId);
                responseCategoryDetail.setVoiceTip(searchResult.voiceTip);
                responseCategoryDetail.setTiles(dataColumn.tiles);
                responseCategoryDetail.setTotalCount(dataColumn.totalCount);
                mUIHandler.post(() -> getPresenterView().onFirstResultTilesLoaded(currentSelectedId, responseCategoryDetail,mIsShowInstalledApp));
            }
        }
    }

    private void handleFilterDatas(String currentSelectedId, FiltersV2Data filtersData) {
        // filtersData may be null; the view receives it unchanged.
        mUIHandler.post(() -> {
            LogUtil.d(TAG, "handleFilterDatas: ", filtersData);
            getPresenterView().onFirstResultFiltersLoaded(currentSelectedId, filtersData);
        });
    }


    @Override
    public void initialize() {
        try {
            // A failed onCreate is only printed, not rethrown.
            mFirstResultBean.onCreate(getContext().getApplicationContext());
            LogUtil.i(TAG, "initialize: success");
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        // Clears the stored cache times before the beans are released.
        CommonUtil.clearFilterCategoryCachedTime();
        mFirstResultBean.onDestroy();
        if(mTwoResultBean != null){
            mTwoResultBean.onDestroy();
        }
        // Drops posts already queued, including any 70 ms cache replays.
        mUIHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Entry point after initParams; the mode depends only on the type code.
     */
    public void loadPageData() {
        if (needTab()) {
            loadLeftTab();
        } else {
            loadSidebar();
        }
    }

    @Override
    public boolean needTab() {
        // True only for "8025"; it also makes loadSidebar send extendParam and use
        // FirstResultCallback1 with no cache.
        return "8025".equals(mTypeCode);
    }

    private boolean showVIPTab() {
        return false;
    }

    /**
     * Builds a new tab bean on each call. It returns true when cached data will arrive after 70
     * ms, and false when a network request was sent instead.
     */
    public boolean loadLeftTab() {
        mTwoResultBean = new CategoryTwoResultV2Bean();
        try {
            mTwoResultBean.onCreate(getContext().getApplicationContext());
            LogUtil.i(TAG,"mTwoResultBean initialize: success");
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        CategoryTwoResultParam categoryTwoResultParam = new CategoryTwoResultParam();
        categoryTwoResultParam.id = mId;
        categoryTwoResultParam.productCode = mProductCode;
        categoryTwoResultParam.categoryId = mCategoryId;
        categoryTwoResultParam.sceneCode = "newDoubleCategory";
        // The search id is set only when it parses to a non-zero number.
        long searchTabId = parseStrToLong(mSearchCategoryId);
        if(searchTabId != 0L){
            categoryTwoResultParam.searchCategoryId = searchTabId;
        }
        categoryTwoResultParam.pageSize = 30;
        categoryTwoResultParam.pageCode = CommonUtil.getCategoryPageCode(mTypeCode, mProductCode);
        if(!useCachedTwoResult()){
            mTwoResultBean.request2(categoryTwoResultParam,mTwoResultCallback);
            return false;
        }
        return true;
    }

    /**
     * Sets up one sidebar request. Tab mode always goes to the network so that
     * FirstResultCallback1's stale-id check applies; single mode tries the cache first.
     */
    public void loadSidebar(String productCode, String typeCode, long categoryId, String searchCategoryId) {
        CategoryFirstResultParam params = new CategoryFirstResultParam();
        params.categoryId = categoryId;
        params.productCode = productCode;
        long searchId = parseStrToLong(searchCategoryId);
        if (searchId != 0L) {
            params.searchCategoryId = searchId;
        }
        String packageVipId = getPackageVipId();
        // getPackageVipId returns "" when there is no usable id, so vipId is then left unset.
        if(!TextUtils.isEmpty(packageVipId)){
            params.vipId = parseStrToLong(packageVipId);
        }
        if(needTab()) {
            params.extendParam = getExtendParam();
        }

        // Only product codes "83" and "14" get a scene code, taken from FilterCategoryConfig for
        // the type code.
        if ("83".equals(productCode) || "14".equals(productCode)) {
            params.sceneCode = FilterCategoryConfig.getMusicSceneCode(typeCode);
        }

        params.pageSize = 30;
        params.pageCode = CommonUtil.getCategoryPageCode(mTypeCode, mProductCode);
        // Set before request2 so that even a callback that runs at once compares against this
        // request.
        mRequestCategoryId = categoryId;

        if (needTab()) {
            mFirstResultBean.request2(params, FirstResultCallback1);
        } else {
            if (!useCachedSingleResult()) {
                mFirstResultBean.request2(params, mSingleFirstCallback);
            }
        }
    }

    /**
     * Builds a JSON object holding the tile id; for example, mId 123 gives
     * {"doubleCategoryId":123}.
     */
    private String getExtendParam() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("doubleCategoryId",mId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    public void loadSidebar() {
        // mId is sent as the category id and mCategoryId as the search id; when mCategoryId is 0,
        // "0" parses back to 0 and no search id is sent.
        loadSidebar(mProductCode, mTypeCode, mId, String.valueOf(mCategoryId));
    }

    /**
     * Must run before loadPageData, since the mode, ids and cache keys all read these fields.
     * Without VOD info, mCategoryId and mSearchCategoryId keep their previous values, which start
     * as 0 and null.
     */
    public void initParams(TileShowBean bean) {
        mTypeCode = bean.getTypeCode();
        mProductCode = bean.getProductCode();
        mTileShowBean = bean;
        mId = bean.getId();
        if (bean.getVodInfo() != null) {
            mCategoryId = parseStrToLong(bean.getVodInfo().getSubColumnId());
            mSearchCategoryId = bean.getVodInfo().getSecondSubColumnId();
        }
    }

    private String getDataTileBgPic() {
        if(mTileShowBean != null) {
            DataShowInfo showInfo = mTileShowBean.getShowInfo();
            if (showInfo != null) {
                return showInfo.getBgPic();
            }
        }
        return null;
    }

    private Map<String, String> getEduLogMap() {
        String intentPkgName = "";
        String srceventcode = "298999";
        Intent intent = ((Activity) getContext()).getIntent();
        if (intent != null) {
            intentPkgName = intent.getStringExtra("resourcePackageName");
            if ("com.keylab.speech.core.vidaa".equals(intentPkgName)) {
                srceventcode = "233000";
            }
        }
        Map<String, String> sysParams = LogReportManager.getInstance().getBusinessSysParams(Product.EDU);
        sysParams.put("srceventcode", srceventcode);
        sysParams.put("eventcode", "210000");
        sysParams.put("productcode", TextUtils.isEmpty(mProductCode) ? "" : mProductCode);
        return sysParams;
    }

    /**
     * Prefers packageVipId unless it is empty, "-1" or "0", otherwise uses vipId as text, and then
     * drops "0" and "-1". For example, packageVipId "-1" with vipId 0 gives "", and packageVipId
     * "" with vipId 56 gives "56".
     */
    public String getPackageVipId() {
        String packageVipId = "";
        if(mTileShowBean != null && mTileShowBean.getVipInfo() != null) {
            if (!TextUtils.isEmpty(mTileShowBean.getVipInfo().getPackageVipId()) && !"-1".equals(mTileShowBean.getVipInfo().getPackageVipId()) && !"0".equals(mTileShowBean.getVipInfo().getPackageVipId())) {
                packageVipId = mTileShowBean.getVipInfo().getPackageVipId();
            }else{

                packageVipId = String.valueOf(mTileShowBean.getVipInfo().getVipId());
            }
        }
        if(!TextUtils.isEmpty(packageVipId) && !"0".equals(packageVipId) && !"-1".equals(packageVipId)){
            return packageVipId;
        }
        return "";
    }
}
