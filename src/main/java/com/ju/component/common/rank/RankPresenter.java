/*
 * Drives a ranking page with two levels of categories: it fetches the category tree and ranked
 * video lists from the network, caches them in memory, tells the bound view what to show, and
 * plays, preloads and reports the selected videos. setRankInfo copies ids from the launching tile
 * and registers the presenter as player listener. loadData then fetches the whole tree and starts
 * the first video, while loadCategoryData, loadSubCategoryData and loadNextSubCategoryData fill
 * the caches lazily as the user moves. The request callbacks post their work to a main-looper
 * handler, so the caches and focus indices are handled on that thread. Two focus triples are kept
 * apart: show indices follow the list on screen and play indices follow the playing video, and
 * cache eviction keeps the lists next to both.
 */
package com.ju.component.common.rank;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.membership.utils.UserDataManage;
import com.ju.component.common.rank.list.RankVideoListData;
import com.ju.component.common.shortvideo.entity.DetailPlayStatusInfo;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.shortvideo.util.PlayRelateUtils;
import com.ju.component.common.shortvideo.util.VideoInfoUtils;
import com.ju.component.common.sidebar.RankSideBarData;
import com.ju.component.common.vip.account.RightsAssistantUtil;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.FavoriteParam;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.middleware.ui.playbottomview.interfaces.IJuDetailPlayerContract;
import com.ju.middleware.ui.playbottomview.interfaces.ScreenFullBottomCallListener;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IJuPlayAdContract;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.middleware.ui.player.video.MediaParser;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysonline.category.bean.CategoryFirstResultBean;
import com.ju.sysonline.category.bean.CategorySearchBean;
import com.ju.sysonline.category.bean.RankListAllBean;
import com.ju.sysonline.category.entity.CategoryFirstResultParam;
import com.ju.sysonline.category.entity.CategoryFirstResultResp;
import com.ju.sysonline.category.entity.CategorySearchParam;
import com.ju.sysonline.category.entity.CategorySearchResp;
import com.ju.sysonline.category.entity.RankListAllParam;
import com.ju.sysonline.category.entity.RankListAllResp;
import com.ju.sysonline.category.entity.SearchResult;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.Stream;
import com.ju.video.preload.PreloadHelper;
import com.ju.view.sidebar.data.ISideBarData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the rank page presenter and also as three player callback listeners; setPlayerListener
 * hands this same object to the view for each role, so position changes, first frames, completion
 * and ad start arrive here. Many of the interface methods only return a fixed default or do
 * nothing.
 */
public class RankPresenter extends BasePresenter<IRankContract.IRankView> implements IRankContract.IRankPresenter, IJuDetailPlayerContract.OnDataCallBackListener, IJuPlayAdContract.OnPlayAdCallBackListener, IJuDetailPlayerContract.OnPlayerDataListener {

    /**
     * Passed both to the base constructor and to setBusinessLogicName in initialize.
     */
    public static final String LOGIC_NAME = "com.ju.component.common.rank.RankPresenter";
    public static final String TAG = "RankPresenter";

    /**
     * Both codes are sent with each of the three request types built here: the full list, a single
     * category and a single sub-category search.
     */
    private static final String PAGE_CODE = "rankListAllPage";
    private static final String SCENE_CODE = "separateRankPage";

    /**
     * Top-level category entries in display order; a category index anywhere in this class is an
     * index into this list. Only loadData fills it, and it is cleared at the start of each
     * successful response.
     */
    public List<ISideBarData> mCategoryData = new ArrayList<>();
    /**
     * Maps a category id, written as a decimal string, to its sub-category entries. Entries come
     * from parseSubCategory through saveCategoryData and are refilled but not removed here.
     */
    public Map<String, ArrayList<ISideBarData>> mMapCategory = new HashMap<>();
    /**
     * Maps parseKey(categoryId, subCategoryId), for example "12_34", to that sub-category's
     * content list; clearOtherData trims it after each save.
     */
    public Map<String, ArrayList<RankVideoListData>> mMapSubCategory = new HashMap<>();

    /**
     * Ids copied from the launching tile in setRankInfo and sent with the requests; mSubColumnId
     * also picks which sub-category is focused first in parseSubCategory.
     */
    private long mId = 0L;
    private String mCategoryId = null;
    private String mSubColumnId = null;
    private String mMediaCategoryId = null;

    // 播放焦点
    private int mPlayIndexCategory = 0;
    /**
     * Position of the video currently playing. The content index starts at -1, so the first
     * comparison in updatePlayVideo always differs and the first item gets played.
     */
    private int mPlayIndexSubCategory = 0;
    private int mPlayIndexContent = -1;

    // 显示焦点
    private int mShowIndexCategory = 0;
    /**
     * Position of the list on screen, set by the view through the setters and by initIndex and
     * parseSubCategory on the first load.
     */
    private int mShowIndexSubCategory = 0;

    //播放状态
    protected DetailPlayStatusInfo mPlayStatusInfo = new DetailPlayStatusInfo();
    /**
     * Main-looper handler; every network callback posts its UI and cache work here.
     */
    private Handler mHandler;
    /**
     * Set by reStartPlay so that the next handleViewResume does not start the player a second
     * time; handleViewResume clears it again.
     */
    private boolean mIsStartPlay;
    /**
     * Passed as the current speed in preparePlayer; updateSpeed does nothing, so this class never
     * changes the value.
     */
    protected int mSpeed = 100;
    protected PlayerVideoView mVideoView;

    /**
     * mPlayData is the list item last handed to playSelectVideo; favourite calls, preparePlayer
     * and getPlayItem read its tile.
     */
    private String mTypeCode;
    private String mProductCode;
    private RankVideoListData mPlayData;
    private TileShowBean mTile;

    /**
     * Built by report_200002_v2 and returned by getPageShowLogInfo; it stays null until the first
     * loadData response has been reported.
     */
    protected PageShowLogInfo mPageShowLogInfo;

    /**
     * Creates the handler and the player view up front, so both are present for the presenter's
     * whole life.
     */
    public RankPresenter(Context context, IRankContract.IRankView rankView) {
        super(context, rankView, LOGIC_NAME);
        mHandler = new Handler(Looper.getMainLooper());
        mIsPreloadNextVideo = false;
        mVideoView = new PlayerVideoView(context);
    }

    /**
     * Registers this presenter as data, player-data and ad listener on the view and passes the
     * product code. setRankInfo calls it, so it runs again each time the rank info is set.
     */
    private void setPlayerListener() {
        PlayerRelatedCallbackInfo listenerParas = new PlayerRelatedCallbackInfo();
        listenerParas.setDataCallBackListener(this);
        listenerParas.setPlayerDataListener(this);
        listenerParas.setPlayAdCallBackListener(this);
        getPresenterView().setPlayerListener(listenerParas);
        getPresenterView().setProductCode(mProductCode);
    }

    @Override
    public void initialize() {
        setBusinessLogicName(LOGIC_NAME);
    }

    @Override
    protected void onDestroy() {
    }

    /**
     * Copies type code, id, product code and the three category ids from the tile. With a null
     * tile the fields keep their earlier values, but the listeners are still registered. This must
     * run before loadData, which sends these fields.
     */
    @Override
    public void setRankInfo(TileShowBean tileShowBean) {
        this.mTile = tileShowBean;
        if (null != tileShowBean) {
            mTypeCode = tileShowBean.getTypeCode();
            mId = mTile.getId();
            mProductCode = mTile.getProductCode();
            DataVodInfo vodInfo = mTile.getVodInfo();
            if (vodInfo != null) {
                mCategoryId = vodInfo.getSubColumnId();
                mSubColumnId = vodInfo.getSecondSubColumnId();
                mMediaCategoryId = vodInfo.getMediaCategoryId();
            }
        }
        LogUtil.i(TAG, "setRankInfo", "mProductCode = ", mProductCode,
                "mId = ", mId, "mCategoryId = ", mCategoryId,
                "mSubColumnId = ", mSubColumnId, "mMediaCategoryId = ", mMediaCategoryId
        );
        setPlayerListener();
    }

    /**
     * Requests the complete ranking tree in one call. On success it rebuilds the top-level list,
     * caches the sub-categories and content of every category that has them, reports the page
     * show, starts the first video and hands the lists of the focused category to the view. A
     * failure or an unusable response shows the error tip and reports "0".
     */
    @Override
    public void loadData() {

        RankListAllParam param = new RankListAllParam();
        param.categoryId = mCategoryId;
        param.id = String.valueOf(mId);
        param.productCode = mProductCode;
        param.searchCategoryId = mSubColumnId;
        param.mediaCategoryId = mMediaCategoryId;
        param.pageCode = PAGE_CODE;
        param.sceneCode = SCENE_CODE;

        RankListAllBean bean = new RankListAllBean();
        // A failed onCreate is only printed; the request is still sent.
        try {
            bean.onCreate(getContext());
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        bean.request2(param, new AbsRequestBean.ICallback<RankListAllResp>() {
            @Override
            public void onSuccess(RankListAllResp resp) {
                LogUtil.i(TAG, "loadData() onSuccess", resp);
                if (mHandler == null) {
                    return;
                }
                // Handled on the main thread so the caches and indices are not touched from the
                // network thread.
                mHandler.post(() -> {
                    // Cleared before the result is checked, so an unusable response leaves no
                    // top-level categories at all.
                    mCategoryData.clear();
                    // Only resultCode 0 with a separateCategory counts as success; anything else
                    // takes the error branch.
                    if (null != resp && resp.resultCode == 0 && null != resp.separateCategory) {
                        // 一级分类
                        String iconPic = resp.separateCategory.iconPic;
                        List<CategoryFirstResultResp.CategoryInfo> subCategoryList = resp.separateCategory.subCategoryList;
                        ArrayList<ISideBarData> plist = new ArrayList<>();
                        ArrayList<ISideBarData> clist = new ArrayList<>();
                        ArrayList<RankVideoListData> mlist = new ArrayList<>();
                        // Picks the initial show and play focus before the loop builds the lists.
                        initIndex(subCategoryList);
                        //二级信息分类
                        if (null != subCategoryList) {
                            int size = subCategoryList.size();
                            for (int i = 0; i < size; i++) {
                                CategoryFirstResultResp.CategoryInfo categoryInfo = subCategoryList.get(i);
                                if (null != categoryInfo) {
                                    String categoryId = categoryInfo.categoryId;
                                    SearchResult searchResult = categoryInfo.searchResult;
                                    // An empty typeCode becomes 0; any other value has to be
                                    // decimal, because Integer.parseInt throws otherwise.
                                    int typeCode = TextUtils.isEmpty(categoryInfo.typeCode) ? 0 : Integer.parseInt(categoryInfo.typeCode);
                                    // Only entries with a non-empty id become sidebar items;
                                    // mPosition keeps the index i from the response, so a skipped
                                    // entry leaves a gap in the positions.
                                    if (!TextUtils.isEmpty(categoryId)) {
                                        RankSideBarData categoryData = new RankSideBarData(Long.parseLong(categoryId),
                                                categoryInfo.title, typeCode);
                                        categoryData.mPosition = i;
                                        plist.add(categoryData);
                                    }
                                    // 多级分类
                                    if (hasSubCategory(categoryInfo)) {
                                        // clist and mlist are reassigned for each category that
                                        // has sub-categories, so after the loop they hold those of
                                        // the last such category. initIndex picks that same
                                        // category, because it also ends on the last entry with
                                        // non-empty searchCategorys. Each call also caches its
                                        // result.
                                        clist = parseSubCategory(categoryInfo, true);
                                        mlist = parseContentList(categoryId, searchResult);
                                    }
                                }
                            }
                            // Added only after the loop, so during the loop getCategoryData finds
                            // nothing and the eviction loop in clearOtherData has no categories to
                            // walk; every list cached above survives the first load.
                            mCategoryData.addAll(plist);
                            // "1" marks a successful page open and "0" a failed one in the
                            // page-show report.
                            report_200002("1");
                            // Plays the first item of the focused list; if that list is empty the
                            // item is null, isValidItemData fails and nothing starts.
                            updatePlayVideo(0, getfirstContentData(mlist));
                            getPresenterView().updateUI(iconPic, plist, clist, mlist);
                        } else {
                            // Reached when the response has no sub-category list at all.
                            report_200002("0");
                            getPresenterView().showErrorTip();
                        }
                    } else {
                        report_200002("0");
                        getPresenterView().showErrorTip();
                    }
                });
            }

            // Network failure shows the error tip on the main thread and reports a failed page
            // open.
            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                LogUtil.e(TAG, "loadData() onFailure", request, trace, e);
                if (mHandler == null) {
                    return;
                }
                mHandler.post(() -> {
                    getPresenterView().showErrorTip();
                    report_200002("0");
                });
            }
        });
    }

    /**
     * Returns the first item, or null for a null or empty list.
     */
    private RankVideoListData getfirstContentData(ArrayList<RankVideoListData> mlist) {
        if (mlist != null && mlist.size() > 0) {
            return mlist.get(0);
        }
        return null;
    }

    /**
     * Shows the sub-categories and first content list of one top-level category, from cache if
     * present and from the network otherwise. With fromShow false it only fills the cache, so
     * loadNextSubCategoryData can use it to prefetch. An empty id clears both lists on the view.
     */
    @Override
    public void loadCategoryData(String categoryId, boolean fromShow) {
        LogUtil.i(TAG, "loadCategoryData() called with: categoryId = [",
                categoryId, "], fromShow = [", fromShow, "]");
        if (TextUtils.isEmpty(categoryId)) {
            LogUtil.e(TAG, "loadCategoryData categoryId is null");
            getPresenterView().updateUI(new ArrayList<>(), new ArrayList<>());
            return;
        }

        // 判断当前分类下的分类列表是否已经存中在我们本地中
        if (checkSaveCategoryData(categoryId)) {
            // The cache counts as present only when the sub-category list and the content of its
            // first sub-category are both stored; see checkSaveCategoryData.
            showMapCategoryData(categoryId, fromShow);
        } else {
            // Empties the view while the request is running so the lists of the previous category
            // are not left on screen.
            if (fromShow) {
                getPresenterView().updateUI(new ArrayList<>(), new ArrayList<>());
            }
            CategoryFirstResultParam param = new CategoryFirstResultParam();
            // categoryId has to be a decimal number here, because Long.valueOf throws otherwise.
            param.categoryId = Long.valueOf(categoryId);
            param.productCode = mProductCode;
            param.pageCode = PAGE_CODE;
            param.sceneCode = SCENE_CODE;
            CategoryFirstResultBean bean = new CategoryFirstResultBean();
            try {
                bean.onCreate(getContext());
            } catch (JuSysException e) {
                e.printStackTrace();
            }
            bean.request2(param, new AbsRequestBean.ICallback<CategoryFirstResultResp>() {
                @Override
                public void onSuccess(CategoryFirstResultResp resp) {
                    LogUtil.d(TAG, "loadCategoryData() onSuccess", resp);
                    if (mHandler == null) {
                        return;
                    }
                    mHandler.post(()->{
                        if (null != resp && null != resp.categoryInfo) {
                            ArrayList<ISideBarData> clist = new ArrayList<>();
                            ArrayList<RankVideoListData> mlist = new ArrayList<>();
                            CategoryFirstResultResp.CategoryInfo categoryInfo = resp.categoryInfo;
                            SearchResult searchResult = categoryInfo.searchResult;
                            // Overwrites the id in the response with the requested one, so
                            // parseSubCategory caches under the same key that
                            // checkSaveCategoryData and the index lookups use later.
                            categoryInfo.categoryId = categoryId;
                            if (null != categoryInfo) {
                                // false keeps the focus indices unchanged; only the first load may
                                // move them.
                                clist = parseSubCategory(categoryInfo, false);
                                mlist = parseContentList(categoryId, searchResult);
                            }
                            if (fromShow) {
                                // 点击切换分类，根据 categoryId 判断当前是否还是点击分类
                                if (categoryId.equals(getCategoryId(mShowIndexCategory))) {
                                    // Updates the view only if the requested category is still the
                                    // one on screen; a late answer after the user moved on is
                                    // cached but not shown.
                                    getPresenterView().updateUI(clist, mlist);
                                }
                            }
                        }
                    });
                }

                @Override
                public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception exception) {
                    LogUtil.e(TAG, "loadCategoryData() onFailure trace=", trace, "Exception=", exception);
                    if (mHandler == null) {
                        return;
                    }
                    mHandler.post(()->{
                        // 请求失败时清空展示
                        if (fromShow) {
                            // On failure the shown lists are emptied, but only for a request the
                            // user started.
                            getPresenterView().updateUI(new ArrayList<>(), new ArrayList<>());
                        }
                    });
                }
            });
        }
    }

    /**
     * Shows the content list of one sub-category, from cache or from a search request. Indices are
     * turned into ids through the cached tree, so the category's sub-category list must already be
     * cached, or the empty-id branch is taken. The fromShow flag separates user navigation from
     * prefetching.
     */
    @Override
    public void loadSubCategoryData(int categoryIndex, final int subCategoryIndex, final boolean fromShow) {
        LogUtil.i(TAG, "loadSubCategoryData() : categoryIndex = [", categoryIndex, "], subCategoryIndex = [",
                subCategoryIndex, "], fromShow = [", fromShow, "]");
        final String finalCategoryId = getCategoryId(categoryIndex);
        final String subCategoryId = getSubCategoryId(finalCategoryId, subCategoryIndex);
        // 三级分类Id
        if (TextUtils.isEmpty(finalCategoryId) || TextUtils.isEmpty(subCategoryId)) {
            // When an id is missing, only a user-started call clears the list; a prefetch just
            // returns.
            if (fromShow) {
                LogUtil.i(TAG, "loadSubCategoryData id is null");
                getPresenterView().updateUI(null);
            }
            return;
        }

        // 当前查询查询分类Id作为key名称
        final String mapKey = parseKey(finalCategoryId, subCategoryId);

        // 先检查当前分类id 是否已经有数据展示交互
        if (checkSaveSubCategoryData(mapKey)) {
            // Cached content is shown at once and no request is made.
            ArrayList<RankVideoListData> rankVideoListData = getSubCategoryData(mapKey);
            updateSubCategoryData(fromShow, rankVideoListData);
        } else {
            // Clears the shown list while the request runs; this does nothing when fromShow is
            // false.
            updateSubCategoryData(fromShow, null);
            CategorySearchParam param = new CategorySearchParam();
            param.categoryId = Long.valueOf(finalCategoryId);
            param.productCode = mProductCode;
            param.searchCategoryId = Long.valueOf(subCategoryId);
            param.sceneCode = SCENE_CODE;
            param.pageCode = PAGE_CODE;
            CategorySearchBean bean = new CategorySearchBean();
            try {
                bean.onCreate(getContext());
            } catch (JuSysException e) {
                e.printStackTrace();
            }
            bean.request2(param, new AbsRequestBean.ICallback<CategorySearchResp>() {
                @Override
                public void onSuccess(CategorySearchResp resp) {
                    LogUtil.d(TAG, "loadSubCategoryData onSuccess", resp);
                    if (mHandler == null) {
                        return;
                    }
                    mHandler.post(()->{
                        if (null != resp) {
                            if (null != resp.categoryInfo) {
                                if (null != resp.categoryInfo.searchResult) {
                                    SearchResult searchResult = resp.categoryInfo.searchResult;
                                    String searchCategoryId = searchResult.searchCategoryId;
                                    // Caches under finalCategoryId plus the searchCategoryId sent
                                    // back by the server, which is the key getContentList builds
                                    // when those ids match.
                                    ArrayList<RankVideoListData> subSideBarData = parseContentList(finalCategoryId, searchResult);
                                    // 排除点击切换时得到的数据错位
                                    if (categoryIndex == mShowIndexCategory && subCategoryIndex == mShowIndexSubCategory) {
                                        // Compares the indices captured for this request with the
                                        // current show indices, so a late answer after the user
                                        // moved on is cached but not shown.
                                        updateSubCategoryData(fromShow, subSideBarData);
                                    }
                                }
                            }
                        }
                    });
                }

                @Override
                public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception exception) {
                    LogUtil.i(TAG, "loadSubCategoryData trace=", trace, "Exception=", exception);
                    if (mHandler == null) {
                        return;
                    }
                    mHandler.post(()->{
                        // A failure clears the shown list for a user-started call.
                        updateSubCategoryData(fromShow, null);
                    });
                }
            });
        }
    }

    /**
     * Forwards a content list to the view only for user-started loads; null clears the list.
     */
    private void updateSubCategoryData(boolean fromShow, ArrayList<RankVideoListData> rankVideoListData) {
        if (fromShow) {
            getPresenterView().updateUI(rankVideoListData);
        }
    }

    /**
     * Prefetches the sub-category that follows the given position, as chosen by the two next-index
     * helpers. If the following category's sub-categories are not cached, its sub-category id
     * comes back empty and the whole category is requested instead. When the next list is already
     * cached nothing is sent.
     */
    @Override
    public void loadNextSubCategoryData(int categoryIndex, int subCategoryIndex) {
        int index = getNextSubCategoryIndex(categoryIndex, subCategoryIndex);
        int indexCategory = getNextSubCategoryOnCategoryIndex(categoryIndex, subCategoryIndex);
        String id = getCategoryId(indexCategory);
        String sunId = getSubCategoryId(id, index);
        if (TextUtils.isEmpty(id)) {
            LogUtil.i(TAG, "loadNextSubCategoryData", "categoryId is empty");
            return;
        }
        if (TextUtils.isEmpty(sunId)) {
            loadCategoryData(id, false);
            return;
        }
        String mapKey = parseKey(id, sunId);
        boolean has = checkSaveSubCategoryData(mapKey);
        if (has) {
            return;
        }
        loadSubCategoryData(indexCategory, index, false);
    }

    /**
     * Returns the category index of the next sub-category. Example with category 0 holding three
     * sub-categories: (0,1) gives 0 because index 2 exists; (0,2) gives 1 if a category 1 exists,
     * otherwise 0.
     */
    @Override
    public int getNextSubCategoryOnCategoryIndex(int categoryIndex, int subCategoryIndex) {
        ISideBarData categoryData = getCategoryData(categoryIndex);
        if (null != categoryData) { //当前分类
            String categoryKey = String.valueOf(categoryData.getId());
            if (mMapCategory.containsKey(categoryKey)) { //取出当前分类下的二级分类
                ArrayList<ISideBarData> subCategoryDataList = mMapCategory.get(categoryKey);
                if (null != subCategoryDataList && subCategoryDataList.size() > subCategoryIndex + 1) { //是否有下一个二级分类
                    return categoryIndex;
                }
            }
        }
        // Moves to the next category whether or not its sub-categories are cached; past the last
        // category it falls back to the current index.
        categoryIndex += 1;
        ISideBarData cCategoryData = getCategoryData(categoryIndex);
        if (null == cCategoryData) {
            return categoryIndex - 1;
        }
        return categoryIndex;
    }

    /**
     * Returns the sub-category index that follows the given position. With three sub-categories in
     * category 0: (0,1) gives 2; (0,2) gives 0 if category 1 has a cached non-empty sub-category
     * list, otherwise it gives 2 unchanged. Callers treat an unchanged pair from both helpers as
     * having no next item.
     */
    @Override
    public int getNextSubCategoryIndex(int categoryIndex, int subCategoryIndex) {
        ISideBarData categoryData = getCategoryData(categoryIndex);
        if (null != categoryData) { //当前分类
            String mapKey = String.valueOf(categoryData.getId());
            if (mMapCategory.containsKey(mapKey)) { //取出当前分类下的二级分类
                ArrayList<ISideBarData> subCategoryDataList = mMapCategory.get(mapKey);
                if (null != subCategoryDataList && subCategoryDataList.size() > subCategoryIndex + 1) { //是否有下一个二级分类
                    subCategoryIndex += 1;
                    return subCategoryIndex;
                }
            }
        }
        categoryIndex += 1;
        ISideBarData cCategoryData = getCategoryData(categoryIndex);//下一个分类
        if (null != cCategoryData) {
            String mapKey = String.valueOf(cCategoryData.getId());
            if (mMapCategory.containsKey(mapKey)) { //下一个分类 是否有二级分类
                ArrayList<ISideBarData> categoryDataList = mMapCategory.get(mapKey);
                if (null != categoryDataList && categoryDataList.size() > 0) {
                    return 0;
                }
            }
        }
        return subCategoryIndex;
    }

    /**
     * An empty cached list counts as missing, so a sub-category that returned no content is
     * requested again next time.
     */
    private boolean checkSaveSubCategoryData(String mapKey) {
        if (mMapSubCategory.containsKey(mapKey)) { //通过三级分类Id获取此id下的数据
            ArrayList<RankVideoListData> dataList = mMapSubCategory.get(mapKey);
            if (null != dataList && dataList.size() > 0) { //这个分类下有数据，无需网络获取
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the cached list as it is, including an empty one, or null when the key is absent.
     */
    private ArrayList<RankVideoListData> getSubCategoryData(String mapKey) {
        if (mMapSubCategory.containsKey(mapKey)) { //通过三级分类Id获取此id下的数据
            ArrayList<RankVideoListData> dataList = mMapSubCategory.get(mapKey);
            return dataList;
        }
        return null;
    }

    /**
     * Bounds-checked lookup that returns null for a negative or too large index instead of
     * throwing.
     */
    @Override
    public ISideBarData getCategoryData(int index) {
        ISideBarData data = null;
        if (null != mCategoryData && index >= 0 && mCategoryData.size() > index) {
            data = mCategoryData.get(index);
        }
        return data;
    }

    /**
     * Queries whether the tile is a favourite. The answer's detail URL is copied into the playing
     * item's tile. If a favourite is wanted and the user is logged in, the answer is not shown;
     * setFavorite runs instead. Otherwise the view is told the item is a favourite exactly when
     * the answer is non-null.
     */
    @Override
    public void getFavoriteStatus(DataTile tile, boolean isNeedFavorite, FavoriteChangeCallBack favoriteCallBack) {
        // A null tile still sends a query, just without a program id.
        FavoriteParam param = new FavoriteParam(4);
        DataMediaInfo mediaInfo = new DataMediaInfo();
        if (tile != null) {
            mediaInfo.setProgramId(String.valueOf(tile.id));
            mediaInfo.setProduct(0);
        }
        mediaInfo.setProvider("FENMEVIK_CLOUD");
        param.setMediaInfo(mediaInfo);
        UserDataManage.getInstance().getFavoriteStatus(param, new IUserDataCallBack<DataMediaInfo>() {
            @Override
            public void onHandleResult(DataMediaInfo mediaInfo) {
                LogUtil.i(TAG, "getFavoriteStatus", mediaInfo);
                // Writes into mPlayData, the playing item, even though the query was made for the
                // tile passed in.
                if (mediaInfo != null && mPlayData != null && mPlayData.getTag() != null && mPlayData.getTag().vodInfo != null) {
                    mPlayData.getTag().vodInfo.setDetailUrl(mediaInfo.getDetailUrl());
                }
                LogUtil.i(TAG, "getFavoriteStatus startLoginFavorite", isNeedFavorite);
                // With isNeedFavorite set but no login, the flow falls through and only updates
                // the shown status.
                if (isNeedFavorite && AccountManager.getInstance().isHiLogined()) {
                    setFavorite(favoriteCallBack, isNeedFavorite);
                } else {
                    getPresenterView().updataFavoriteStatus(mediaInfo != null);
                }
            }
        });
    }

    /**
     * Adds the playing item to favourites, using the media info that convertDataMediaInfo builds
     * from its tile; nothing happens when no item with a tile is playing.
     */
    @Override
    public void setFavorite(FavoriteChangeCallBack back, boolean isNeedFavorite) {
        if (mPlayData == null || mPlayData.getTag() == null) {
            return;
        }
        DataTile tile = mPlayData.getTag();
        FavoriteParam param = new FavoriteParam(5);
        DataMediaInfo mediaInfo = convertDataMediaInfo(tile);
        mediaInfo.setFavorite(1);
        param.setMediaInfo(mediaInfo);
        UserDataManage.getInstance().setFavorite(param, (object) -> {
            LogUtil.i(TAG, "setFavorite onHandleResult", object);
            if (back != null) {
                // Success is reported only when the callback returns an Integer equal to 0; any
                // other object or null counts as failure.
                back.onChange(object instanceof Integer && ((int) object) == 0);
            }
        });
    }

    /**
     * Removes the playing item from favourites; it reads the result the same way as setFavorite.
     */
    @Override
    public void deleteFavorite(CancelFavoriteCallBack callBack) {
        if (mPlayData == null || mPlayData.getTag() == null) {
            return;
        }
        DataTile tile = mPlayData.getTag();
        FavoriteParam param = new FavoriteParam(6);
        DataMediaInfo mediaInfo = convertDataMediaInfo(tile);
        mediaInfo.setFavorite(0);
        param.setMediaInfo(mediaInfo);
        UserDataManage.getInstance().deleteFavorite(param, new IUserDataCallBack() {
            @Override
            public void onHandleResult(Object object) {
                if (callBack != null) {
                    callBack.onChange(object instanceof Integer && ((int) object) == 0);
                }
            }
        });
    }

    /**
     * 更新播放
     */
    @Override
    public void updataPLayVideo(int cIndex, RankVideoListData data, View view, String elementId, String floorId, Map<String, String> ext) {
        // 播放点击上报
        if (isValidItemData(data)) {
            // Items with their own log info are reported both through the new builder and the
            // older manager; items without it are reported by id and type code, with the category
            // context added in report_202000.
            if (data.getTag().logInfo != null) {
                report_202000_v2(data.getTag().logInfo, view, elementId, floorId, ext);
                LogReportManager.getInstance().report_202000(LogReportManager.transformProductCode(mProductCode), data.getTag().logInfo, "");
            } else {
                report_202000(String.valueOf(data.getTag().id),
                        data.getTag().typeCode,
                        view, elementId, floorId, ext);
            }
        }
        // Starts the item only when it is not already playing at this spot in the list on screen,
        // so clicking the playing item does not restart it.
        if (mPlayIndexContent != cIndex || mPlayIndexCategory != mShowIndexCategory || mPlayIndexSubCategory != mShowIndexSubCategory) { //非当前播放才播放
            if (isValidItemData(data)) {
                playSelectVideo(mShowIndexCategory, mShowIndexSubCategory, cIndex, data, false);
            }
        }
    }

    /**
     * Same play check as updataPLayVideo but without a click report; used to start the first video
     * after loadData.
     */
    private void updatePlayVideo(int cIndex, RankVideoListData data) {
        if (mPlayIndexContent != cIndex || mPlayIndexCategory != mShowIndexCategory || mPlayIndexSubCategory != mShowIndexSubCategory) { //非当前播放才播放
            if (isValidItemData(data)) {
                playSelectVideo(mShowIndexCategory, mShowIndexSubCategory, cIndex, data, false);
            }
        }
    }

    /**
     * An item is usable only when it and its tile are present.
     */
    private boolean isValidItemData(RankVideoListData data) {
        return data != null && data.getTag() != null;
    }

    /**
     * Makes the item the playing one: it stores the play position, tells the view, builds fresh
     * play info and restarts the player with it. isUser is passed on to the end-of-play report of
     * the previous video.
     */
    private void playSelectVideo(int categoryIndex, int subCategoryIndex, int cIndex, RankVideoListData data, boolean isUser) {

        if (data == null || data.getTag() == null) {
            return;
        }

        // The play indices move before play info is built, so later next and preload lookups start
        // from this position.
        mPlayIndexCategory = categoryIndex;
        mPlayIndexSubCategory = subCategoryIndex;
        mPlayIndexContent = cIndex;
        mPlayData = data;
        updateVideoView(data, categoryIndex, subCategoryIndex, cIndex);
        // Clears the status left by the previous video before the new play info is stored in it.
        mPlayStatusInfo.reset();
        mPlayData = data;
        resetPayInfo();
        // Whether the user owns the item decides part of the play info built next.
        TileShowBean tileShowBean = new TileShowBean(data.getTag());
        boolean buyed = isBuyedResource(tileShowBean);
        mPlayStatusInfo.videoInfo = VideoInfoUtils.setVideoInfoRelated(tileShowBean, cIndex, 0, buyed, getScene(), null);
        if (mPlayStatusInfo != null && mPlayStatusInfo.videoInfo != null) {
            if(tileShowBean.getCoreData() != null){
                mPlayStatusInfo.videoInfo.setmLogInfo(tileShowBean.getLogInfo());
            }
            mPlayStatusInfo.videoInfo.setCurPageType(mTypeCode);
            mPlayStatusInfo.videoInfo.setmVideoId(getVideoId(data.getTag()));
        }
        PlayerVideoView videoView = getVideoView();
        if (videoView != null && mPlayStatusInfo != null && mPlayStatusInfo.videoInfo != null) {
            // Ends the report for the previous video before the new one is prepared and started.
            videoView.reportPlayEnd(isUser, false);
            preparePlayer(mPlayStatusInfo.videoInfo);
            videoView.play();
        } else {
            // Without play info the player is stopped instead, so the old video does not keep
            // running under the new selection.
            if (videoView != null) {
                stopPlayer(isUser);
            }
        }
    }

    /**
     * Returns the related video id as text, or "-1" when it is missing or 0.
     */
    private String getVideoId(DataTile tag) {
        long videoId = -1;
        if (tag != null && tag.vodInfo != null && tag.vodInfo.getRelatedVideoPlayParams() != null && tag.vodInfo.getRelatedVideoPlayParams().getVideo_id() != 0) {
            videoId = tag.vodInfo.getRelatedVideoPlayParams().getVideo_id();
        }
        return String.valueOf(videoId);
    }

    @Override
    public String getProductCode() {
        return mProductCode;
    }

    /**
     * Builds a fresh bean on each call; null when nothing with a tile is playing.
     */
    private TileShowBean getPlayDataTileShowBean() {
        if (mPlayData == null || mPlayData.getTag() == null) {
            return null;
        }
        return new TileShowBean(mPlayData.getTag());
    }

    /**
     * Fills page type, product code and speed into the play info and hands it to the player view.
     * VCA type codes also get duration, title and star position data. The duration is the time
     * length times 1000, so 90 becomes 90000. Without info, a playing tile or its vod info, no
     * fields are set, but the info is still passed on.
     */
    public void preparePlayer(BasePlayInfo info) {
        LogUtil.i(TAG, "preparePlayer() enter");
        TileShowBean bean = getPlayDataTileShowBean();
        if (info != null && bean != null && bean.getVodInfo() != null) {
            String typeCode = bean.getTypeCode();
            info.setTypeCode(typeCode);
            if (CommonShortVideoUtil.isVcaTypeCode(typeCode)) {
                info.setDetailDuration((int) (bean.getVodInfo().getTimeLength() * 1000L));
                if(bean.getVcaTagInfo() != null){
                    info.setTitle(bean.getVcaTagInfo().videoTitle);
                }
                info.constructStarPositionInfo(bean);
            } else {
                LogUtil.i(TAG, "preparePlayer() other case");
            }
            info.setCurPageType(mTypeCode);
            info.setCurrentLanguage(null);
            info.setProductCode(mProductCode);
            int val = mSpeed;
            info.setCurrentSpeed(val);
        }
        // Passes the info to the player view even when it is null or was left unfilled above.
        if (mVideoView != null) {
            mVideoView.setVideoInfo(info);
        }
    }

    @Override
    public void stopPlayer() {
        stopPlayer(false);
    }

    /**
     * Ends the current play report before stopping, so each stop is reported.
     */
    public void stopPlayer(boolean isUser) {
        if (mVideoView != null) {
            mVideoView.reportPlayEnd(isUser, false);
            mVideoView.stop();
        }
    }

    /**
     * Items priced per item are checked by their own id; everything else is checked by the VIP id.
     * A null bean counts as not owned.
     */
    private boolean isBuyedResource(TileShowBean bean) {
        if (bean == null) {
            return false;
        }
        String vipId = PlayRelateUtils.getVipId(bean);
        // Either flag set to 1 selects the per-item check.
        if (bean.getShowInfo() != null && (bean.getShowInfo().getIsPointFee() == 1 || bean.getShowInfo().getPrice() == 1)) {
            return RightsAssistantUtil.getInstance().isResourceBought(String.valueOf(bean.getId()), "");
        } else {
            return RightsAssistantUtil.getInstance().isResourceBought("", vipId);
        }
    }

    /**
     * On resume it starts the player again, unless reStartPlay has just done so. The flag is
     * cleared in every case.
     */
    @Override
    public void handleViewResume() {
        if (mVideoView != null && mPlayStatusInfo != null && mPlayStatusInfo.videoInfo != null) {
            if (!mIsStartPlay) {
                mVideoView.start();
            }
        }
        mIsStartPlay = false;
    }

    /**
     * True only for buy types 3, 4, 5 and 6.
     */
    public static boolean isSinglePayMedia(int buyType) {
        return buyType == 3 || buyType == 4
                || buyType == 5
                || buyType == 6;
    }

    private void resetPayInfo() {
    }

    /**
     * Tells the view which item plays and at which category, sub-category and content index, so it
     * can mark it.
     */
    private void updateVideoView(RankVideoListData data, int categoryIndex, int subCategoryIndex, int contentIndex) {
        getPresenterView().updateCurrentPlayingVideoInfo(data);
        getPresenterView().updataPlayData(categoryIndex, subCategoryIndex, contentIndex);
    }

    /**
     * Refreshes the favourite state of the playing item; it does nothing when no item has been
     * played.
     */
    @Override
    public void updateCurVideoFavoriteStatus(boolean isNeedFavorite, FavoriteChangeCallBack favoriteCallBack) {
        if (mPlayData != null) {
            DataTile tile = mPlayData.getTag();
            getFavoriteStatus(tile, isNeedFavorite, favoriteCallBack);
        }
    }

    /**
     * Prepares the current play info again and starts it, setting mIsStartPlay so the next resume
     * does not start it twice.
     */
    @Override
    public void reStartPlay() {
        if (mVideoView != null && mPlayStatusInfo != null && mPlayStatusInfo.videoInfo != null) {
            preparePlayer(mPlayStatusInfo.videoInfo);
            mVideoView.start();
            mIsStartPlay = true;
        }
    }

    @Override
    public void changeToFullScreenPlay() {

    }

    @Override
    public boolean currentVideoNeedPayForPlay() {
        return false;
    }

    @Override
    public boolean currentVideoPlayError() {
        return false;
    }

    /**
     * Moves the screen to the next sub-category and returns true, or returns false when the show
     * position is the last one. The view gets the category, its sub-category list, the chosen
     * sub-category and its cached content, which may be null if not yet loaded. The show indices
     * are not changed here.
     */
    @Override
    public boolean showNextSubCategory() {
        int index = getNextSubCategoryIndex(mShowIndexCategory, mShowIndexSubCategory);
        int categoryIndex = getNextSubCategoryOnCategoryIndex(mShowIndexCategory, mShowIndexSubCategory);
        if (mShowIndexCategory == categoryIndex && mShowIndexSubCategory == index) {
            return false;
        }
        ISideBarData categoryItem = getCategoryData(categoryIndex);
        ISideBarData subCategoryItem = getSubCategoryData(categoryIndex, index);
        ArrayList<ISideBarData> subSideBarDataList = getSubCategoryList(categoryIndex);
        ArrayList<RankVideoListData> rankVideoListDataList = getContentList(categoryIndex, index);
        getPresenterView().updateShow(categoryItem, subSideBarDataList, subCategoryItem, rankVideoListDataList);
        return true;
    }

    @Override
    public String getTypeCode() {
        return mTypeCode;
    }

    @Override
    public String getAdTipTitle() {
        return null;
    }

    @Override
    public ScreenFullBottomCallListener getBottomCallListener() {
        return null;
    }

    @Override
    public List<ColumnShowBean> getBroadCastList() {
        return null;
    }

    @Override
    public String getContentDetailType() {
        return null;
    }

    @Override
    public boolean getFavoriteStatus() {
        return false;
    }

    @Override
    public boolean getLoopStatus(BasePlayInfo playInfo) {
        return false;
    }

    @Override
    public ContentSourceItem getNextContentSourceItem(BasePlayInfo playInfo) {
        return null;
    }

    @Override
    public String getNextPlayTitle() {
        return null;
    }

    @Override
    public void handlePlayError(ErrorInfo errorInfo, String productCode, String drmId, boolean isPlayNext) {

    }

    @Override
    public boolean isESportsType() {
        return false;
    }

    @Override
    public boolean isHisenseJustSeeHim() {
        return false;
    }

    @Override
    public boolean isDetailMovieType() {
        return false;
    }

    @Override
    public boolean isLastBroadCastVideo(BasePlayInfo playInfo) {
        return false;
    }

    @Override
    public boolean isPreviewComplete() {
        return false;
    }

    @Override
    public void isPreviewEnd(boolean isPreviewEnd) {

    }

    @Override
    public boolean isSeries() {
        return false;
    }

    @Override
    public boolean isShortDetail() {
        return false;
    }

    @Override
    public boolean isShowVipEntryBtn() {
        return false;
    }

    @Override
    public boolean isSupportShowCollect() {
        return false;
    }

    @Override
    public boolean isUiQuiting() {
        return false;
    }

    @Override
    public void loadJustSeeHimData() {

    }

    @Override
    public void loopPlay() {

    }

    @Override
    public boolean needShowBroadCastView(BasePlayInfo playInfo) {
        return false;
    }

    @Override
    public boolean needTwoBackWhenFullScreenPlay() {
        return false;
    }

    @Override
    public void onFirstFrame(BasePlayInfo playInfo) {

    }

    @Override
    public void onPreviewComplete() {

    }

    @Override
    public void onPriceBack(int value) {

    }

    @Override
    public void onVideoPauseStatusChanged() {

    }

    @Override
    public void onVideoScreenSizeChanged(boolean flag) {

    }

    @Override
    public PlayerVideoView getVideoView() {
        return mVideoView;
    }

    @Override
    public void recordPlayHistory(boolean needRecord) {

    }

    @Override
    public void setClickPip(boolean flag) {

    }

    @Override
    public void setLoopStatus(boolean loop) {

    }

    @Override
    public void showScreeningDialog(int position) {

    }

    @Override
    public boolean supportSmallScreen() {
        return false;
    }

    @Override
    public void updateCollectStatus(boolean favorite) {

    }

    @Override
    public void updateLanguage(LanguageInfo languageInfo) {

    }

    @Override
    public void updateLiveRoom(LiveRoomInfo liveRoomInfo) {

    }

    @Override
    public void updatePlayingHistory(String mediaProvider, int positionMs, int durationMs, int playMode) {

    }

    @Override
    public void updateSpeed(int value) {

    }

    @Override
    public void updateStreamInfo(List<Stream> streamList) {

    }

    @Override
    public void updateSupportSpeed(boolean support, int[] speedOptions) {

    }

    @Override
    public void updateSwitchedStream(Stream stream) {

    }

    /**
     * Plays the item after the current one: the next entry in the same list, or else the first
     * entry of the next sub-category's cached list. Example with a list of five items playing
     * index 4: it moves to index 0 of the next sub-category.
     */
    private void playNextVideo(boolean isUser) {
        ArrayList<RankVideoListData> rankVideoListDataList = getContentList(mPlayIndexCategory, mPlayIndexSubCategory);
        RankVideoListData videoListData = null;
        int categoryIndex = mPlayIndexCategory;
        int dIndex = mPlayIndexSubCategory;
        int index = mPlayIndexContent;
        // Compared against the list of the play position, not the one on screen, so autoplay
        // continues where the video is, even after the user has browsed away.
        if (rankVideoListDataList != null && mPlayIndexContent + 1 < rankVideoListDataList.size()) {
            videoListData = rankVideoListDataList.get(mPlayIndexContent + 1);
            index = mPlayIndexContent + 1;
        } else {
            int sIndex = getNextSubCategoryIndex(mPlayIndexCategory, mPlayIndexSubCategory);
            int cIndex = getNextSubCategoryOnCategoryIndex(mPlayIndexCategory, mPlayIndexSubCategory);
            // An unchanged pair means there is no next sub-category, so play stops after the last
            // video.
            if (mPlayIndexCategory == cIndex && mPlayIndexSubCategory == sIndex) {
                return;
            } else {
                ArrayList<RankVideoListData> Listdata = getContentList(cIndex, sIndex);
                // If the next list is not cached, videoListData stays null and playSelectVideo
                // returns without changing anything.
                if (Listdata != null && Listdata.size() > 0) {
                    videoListData = Listdata.get(0);
                    index = 0;
                    categoryIndex = cIndex;
                    dIndex = sIndex;
                }
            }
        }
        playSelectVideo(categoryIndex, dIndex, index, videoListData, isUser);
    }

    /**
     * True only when the screen shows the list that is playing and pos is the playing index.
     */
    @Override
    public boolean isPlayingPosition(int pos) {
        return mPlayIndexCategory == mShowIndexCategory && mPlayIndexSubCategory == mShowIndexSubCategory
                && mPlayIndexContent == pos;
    }

    /**
     * Looks up a sub-category by category id string and index, returning null for an unknown id or
     * an index out of range.
     */
    @Override
    public ISideBarData getSubCategoryItemData(String categoryKey, int index) {
        if (null != mMapCategory && mMapCategory.containsKey(categoryKey)) {
            ArrayList<ISideBarData> subCategoryDataList = mMapCategory.get(categoryKey);
            if (null != subCategoryDataList && subCategoryDataList.size() > index) {
                if (index >= 0) {
                    return subCategoryDataList.get(index);
                }
            }
        }
        return null;
    }

    /**
     * Same lookup, with the category given by its index in the top-level list.
     */
    @Override
    public ISideBarData getSubCategoryItemData(int categoryIndex, int subCategoryIndex) {
        String categoryKey = getCategoryId(categoryIndex);
        if (null != mMapCategory && !TextUtils.isEmpty(categoryKey) && mMapCategory.containsKey(categoryKey)) {
            ArrayList<ISideBarData> subCategoryDataList = mMapCategory.get(categoryKey);
            if (null != subCategoryDataList && subCategoryDataList.size() > subCategoryIndex) {
                if (subCategoryIndex >= 0) {
                    return subCategoryDataList.get(subCategoryIndex);
                }
            }
        }
        return null;
    }

    /**
     * Returns the cached content for a position, or null when either id is unknown or the list is
     * not cached; it never starts a request.
     */
    @Override
    public ArrayList<RankVideoListData> getContentList(int categoryIndex, int subCategoryIndex) {
        ISideBarData categoryData = getCategoryData(categoryIndex);
        ISideBarData subCategoryData = getSubCategoryData(categoryIndex, subCategoryIndex);
        if (null != categoryData && null != subCategoryData) {
            String mapKey = parseKey(String.valueOf(categoryData.getId()), String.valueOf(subCategoryData.getId()));
            return mMapSubCategory.get(mapKey);
        }
        return null;
    }

    @Override
    public int getPlayIndexCategory() {
        return mPlayIndexCategory;
    }

    @Override
    public int getPlayIndexSubCategory() {
        return mPlayIndexSubCategory;
    }

    @Override
    public int getPlayIndexContent() {
        return mPlayIndexContent;
    }

    @Override
    public int getShowIndexCategory() {
        return mShowIndexCategory;
    }

    @Override
    public int getShowIndexSubCategory() {
        return mShowIndexSubCategory;
    }

    /**
     * Set by the view when the user moves; the stale-response checks in the load callbacks and the
     * eviction in clearOtherData read these values.
     */
    @Override
    public void setShowIndexCategory(int mShowIndexCategory) {
        this.mShowIndexCategory = mShowIndexCategory;
    }

    @Override
    public void setShowIndexSubCategory(int mShowIndexSubCategory) {
        this.mShowIndexSubCategory = mShowIndexSubCategory;
    }

    @Override
    public RankVideoListData getPlayItem() {
        return mPlayData;
    }

    /**
     * Index-based sub-category lookup; returns null when the category's sub-category list is not
     * cached or the index is out of range.
     */
    private ISideBarData getSubCategoryData(int categoryIndex, int subCategoryIndex) {
        ISideBarData categoryData = getCategoryData(categoryIndex);
        if (null != categoryData) {
            String categoryKey = String.valueOf(categoryData.getId());
            if (mMapCategory.containsKey(categoryKey)) {
                ArrayList<ISideBarData> subCategoryDataList = mMapCategory.get(categoryKey);
                if (null != subCategoryDataList && subCategoryDataList.size() > subCategoryIndex) {
                    if (subCategoryIndex >= 0) {
                        return subCategoryDataList.get(subCategoryIndex);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds the media info used for favourite add and delete from a tile's show and vod data.
     * Only the first VIP id is sent. A null tile yields info with only passback and provider set.
     */
    private DataMediaInfo convertDataMediaInfo(DataTile tile) {
        DataMediaInfo mediaInfo = new DataMediaInfo();
        if (tile != null) {
            mediaInfo.setProgramId(String.valueOf(tile.id));
            mediaInfo.setProduct(0);
            if (tile.showInfo != null) {
                mediaInfo.setTitle(tile.showInfo.getTitle());
                mediaInfo.setPosterUrl(tile.showInfo.getFrontPic());
                mediaInfo.setRate((tile.showInfo.getScore()));
                mediaInfo.setVerticalPosterUrl(tile.showInfo.getPostPic());
            }
            if (tile.vodInfo != null) {
                mediaInfo.setContentType(getVODContentTypeByCategoryID(tile.vodInfo.getCategory_id()));
                mediaInfo.setVendorId(String.valueOf(tile.vodInfo.getVenderId()));
                mediaInfo.setIsFee(String.valueOf(tile.vodInfo.getIs_fee()));
                int[] vipId = tile.vodInfo.getVipId();
                if (vipId != null && vipId.length > 0) {
                    mediaInfo.setVipid(String.valueOf(vipId[0]));
                }
                mediaInfo.setCurrent_episode(tile.vodInfo.getCurrent());
                mediaInfo.setTotalEpisode(tile.vodInfo.getTotal());
                mediaInfo.setDetailUrl(tile.vodInfo.getDetailUrl());
            }
            // Replaces the detail URL taken from the vod info with a content URI built from the
            // tile id.
            mediaInfo.setDetailUrl("content://com.fenmevik.data.vod/content_detail?source=FENMEVIK_CLOUD&programSeriesId=" + tile.id);
        }
        mediaInfo.setPassback("");
        mediaInfo.setProvider("FENMEVIK_CLOUD");
        return mediaInfo;
    }

    /**
     * Returns "" when no such sub-category is cached; callers test the result with
     * TextUtils.isEmpty.
     */
    private String getSubCategoryId(String categoryId, int index) {
        ISideBarData data = getSubCategoryItemData(categoryId, index);
        String id = "";
        if (null != data) {
            id = String.valueOf(data.getId());
        }
        return id;
    }

    /**
     * Returns "" for an index out of range, which the load methods treat as a missing id.
     */
    private String getCategoryId(int index) {
        ISideBarData data = getCategoryData(index);
        String id = "";
        if (null != data) {
            id = String.valueOf(data.getId());
        }
        return id;
    }

    /**
     * Sets show and play focus to the last category in the response that has sub-categories.
     * Within it, the focus goes to the sub-category whose id equals that category's searchResult
     * id. If no sub-category matches, the sub-category indices keep their earlier values.
     */
    private void initIndex(List<CategoryFirstResultResp.CategoryInfo> subCategoryList) {
        if (null == subCategoryList) {
            return;
        }
        int subSize = subCategoryList.size();
        for (int i = 0; i < subSize; i++) {
            CategoryFirstResultResp.CategoryInfo categoryInfo1 = subCategoryList.get(i);
            if (null != categoryInfo1) {
                List<CategoryFirstResultResp.CategoryInfo.SearchCategorys> searchCategorys = categoryInfo1.searchCategorys;
                SearchResult searchResult = categoryInfo1.searchResult;
                if (null != searchCategorys && searchCategorys.size() > 0) {
                    // Index i is the position in the response list; it matches the index into
                    // mCategoryData only when no earlier entry was skipped for an empty id.
                    mShowIndexCategory = i;
                    mPlayIndexCategory = i;
                    int cSize = searchCategorys.size();
                    for (int j = 0; j < cSize; j++) {
                        CategoryFirstResultResp.CategoryInfo.SearchCategorys searchCategorys1 = searchCategorys.get(j);
                        if (null != searchCategorys1 && null != searchResult && android.text.TextUtils.equals(searchResult.searchCategoryId, searchCategorys1.searchCategoryId)) {
                            mShowIndexSubCategory = j;
                            mPlayIndexSubCategory = j;
                        }
                    }
                }
            }
        }
    }

    /**
     * True when the category's sub-category list is cached and non-empty and the content of its
     * first sub-category is cached too.
     */
    private boolean checkSaveCategoryData(String categoryId) {
        if (mMapCategory.containsKey(categoryId)) {
            ArrayList<ISideBarData> list = mMapCategory.get(categoryId);
            if (list != null && list.size() > 0) {
                ISideBarData sideBarData = list.get(0);
                String key = parseKey(categoryId, String.valueOf(sideBarData.getId()));
                if (sideBarData != null && mMapSubCategory.containsKey(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows the cached sub-categories with the content of the first one; the checks repeat
     * checkSaveCategoryData, so nothing is shown if the cache was trimmed in between.
     */
    private void showMapCategoryData(String categoryId, boolean fromShow) {
        if (mMapCategory.containsKey(categoryId)) {
            ArrayList<ISideBarData> list = mMapCategory.get(categoryId);
            if (list != null && list.size() > 0) {
                ISideBarData sideBarData = list.get(0);
                String key = parseKey(categoryId, String.valueOf(sideBarData.getId()));
                if (sideBarData != null && mMapSubCategory.containsKey(key)) {
                    LogUtil.i(TAG, "checkSaveData() use map");
                    ArrayList<RankVideoListData> mlist = mMapSubCategory.get(key);
                    if (fromShow) {
                        getPresenterView().updateUI(list, mlist);
                    }
                }
            }
        }
    }

    /**
     * True when the category carries a non-empty list of sub-categories.
     */
    private boolean hasSubCategory(CategoryFirstResultResp.CategoryInfo categoryInfo) {
        return null != categoryInfo
                && null != categoryInfo.searchCategorys
                && categoryInfo.searchCategorys.size() > 0;
    }

    /**
     * Turns the response's sub-categories into sidebar entries and caches them under the category
     * id. If the list is empty or missing, an empty list is returned and nothing is cached. isShow
     * lets the first load set the focus to the sub-category given by mSubColumnId.
     */
    private ArrayList<ISideBarData> parseSubCategory(CategoryFirstResultResp.CategoryInfo categoryInfo, boolean isShow) {
        ArrayList<ISideBarData> clist = new ArrayList<>();
        if (null != categoryInfo && null != categoryInfo.searchCategorys && categoryInfo.searchCategorys.size() > 0) {
            String categoryId = categoryInfo.categoryId;
            List<CategoryFirstResultResp.CategoryInfo.SearchCategorys> searchCategorys = categoryInfo.searchCategorys;
            int cSize = searchCategorys.size();
            for (int j = 0; j < cSize; j++) {
                CategoryFirstResultResp.CategoryInfo.SearchCategorys searchCategorys1 = searchCategorys.get(j);
                if (null != searchCategorys1
                        && !TextUtils.isEmpty(searchCategorys1.searchCategoryId)) {
                    // An empty typeCode becomes 0, as for top-level categories.
                    int typeCode = TextUtils.isEmpty(searchCategorys1.typeCode) ? 0 : Integer.parseInt(searchCategorys1.typeCode);
                    RankSideBarData subCategoryData = new RankSideBarData(Long.parseLong(searchCategorys1.searchCategoryId),
                            searchCategorys1.title, typeCode);
                    // Keeps the index from the response, so entries skipped for an empty id leave
                    // gaps in mPosition.
                    subCategoryData.mPosition = j;
                    clist.add(subCategoryData);
                    if (android.text.TextUtils.equals(searchCategorys1.searchCategoryId, mSubColumnId)) {
                        if (isShow) {
                            LogUtil.i(TAG, "parseSubCategory () mShowIndexSubCategory=", j);
                            mShowIndexSubCategory = j;
                            mPlayIndexSubCategory = j;
                        }
                    }
                }
            }
            // Replaces any earlier cached list for this category.
            saveCategoryData(categoryId, clist);
        }
        return clist;
    }

    /**
     * Converts the tiles of the first column in the search result into list items and caches them
     * under categoryId plus the result's searchCategoryId. Without columns an empty list is
     * returned and nothing is cached; a first column without tiles caches an empty list.
     */
    private ArrayList<RankVideoListData> parseContentList(String categoryId, SearchResult searchResult) {
        ArrayList<RankVideoListData> sideBarDataList = new ArrayList<>();
        if (null == searchResult || null == searchResult.columns || searchResult.columns.size() <= 0) {
            return sideBarDataList;
        }
        //填充二级分类下的内容列表
        String searchCategoryId = searchResult.searchCategoryId;
        List<DataColumns> columnsList = searchResult.columns;
        DataColumns sideBarDataColumns = columnsList.get(0);
        if (null != sideBarDataColumns && sideBarDataColumns.tiles != null && sideBarDataColumns.tiles.length > 0) {
            DataTile[] tiles = sideBarDataColumns.tiles;
            int tSize = tiles.length;
            for (int i = 0; i < tSize; i++) {
                DataTile dataTile = tiles[i];
                // Content positions are 1-based, so the first tile gets 1; a null tile yields a
                // null entry.
                sideBarDataList.add(convert(dataTile, i + 1));
            }
        }
        saveSubCategoryData(categoryId, searchCategoryId, sideBarDataList);
        return sideBarDataList;
    }

    /**
     * Stores a content list, keeping the list object already in the map and refilling it, so
     * anyone holding that reference sees the new contents.
     */
    private void saveSubCategoryData(String categoryId, String searchCategoryId, ArrayList<RankVideoListData> dataList) {
        String key = parseKey(categoryId, searchCategoryId);
        ArrayList<RankVideoListData> list = mMapSubCategory.get(key);
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }
        list.addAll(dataList);
        mMapSubCategory.put(key, list);
        // Each save trims the cache, so it keeps at most the lists around the play and show
        // positions.
        clearOtherData();
    }

    /**
     * Drops cached content lists for every sub-category except the current and next positions of
     * both the playing list and the list on screen, so at most four lists stay cached. Only
     * categories in mCategoryData with a cached sub-category list are walked.
     */
    private void clearOtherData() {
        ISideBarData playCategoryItem = getCategoryData(mPlayIndexCategory);
        ISideBarData playSubCategoryItem = getSubCategoryData(mPlayIndexCategory, mPlayIndexSubCategory);
        ISideBarData nextPlayCategoryItem = getNextSunCategoryOnCategoryItem(mPlayIndexCategory, mPlayIndexSubCategory);
        ISideBarData nextPlaySubCategoryItem = getNextSubCategoryItem(mPlayIndexCategory, mPlayIndexSubCategory);
        ISideBarData showCategoryItem = getCategoryData(mShowIndexCategory);
        ISideBarData showSubCategoryItem = getSubCategoryData(mShowIndexCategory, mShowIndexSubCategory);
        ISideBarData nextshowCategoryItem = getNextSunCategoryOnCategoryItem(mShowIndexCategory, mShowIndexSubCategory);
        ISideBarData nextshowSubCategoryItem = getNextSubCategoryItem(mShowIndexCategory, mShowIndexSubCategory);
        if (null != mCategoryData) {
            int aSize = mCategoryData.size();
            for (int i = 0; i < aSize; i++) {
                long categoryId = mCategoryData.get(i).getId();
                ArrayList<ISideBarData> list = mMapCategory.get(String.valueOf(categoryId));
                if (list != null) {
                    for (ISideBarData item : list) {
                        long sunCategoryId = item.getId();
                        // A list is removed only if it matches none of the four kept positions.
                        if (shouldDelete(categoryId, sunCategoryId, playCategoryItem, playSubCategoryItem)
                                && shouldDelete(categoryId, sunCategoryId, nextPlayCategoryItem, nextPlaySubCategoryItem)
                                && shouldDelete(categoryId, sunCategoryId, showCategoryItem, showSubCategoryItem)
                                && shouldDelete(categoryId, sunCategoryId, nextshowCategoryItem, nextshowSubCategoryItem)) {
                            String key = parseKey(String.valueOf(categoryId), String.valueOf(sunCategoryId));
                            mMapSubCategory.remove(key);
                        }
                    }
                }
            }
        }
    }

    /**
     * True when the pair does not match the given position; a null item counts as no match, so
     * that position keeps nothing.
     */
    private boolean shouldDelete(long mCategoryId, long mSubCategoryId,
                                 ISideBarData curCategoryItem, ISideBarData curSubCategoryItem) {
        return (curCategoryItem == null || curSubCategoryItem == null || mCategoryId != curCategoryItem.getId() || mSubCategoryId != curSubCategoryItem.getId());
    }



    /**
     * Joins the ids with an underscore, for example "12" and "34" give "12_34".
     */
    private String parseKey(String mCategoryId, String mSunCategoryId) {
        return mCategoryId + "_" + mSunCategoryId;
    }

    /**
     * Returns the sub-category after the given one, or the first of the next category. Unlike
     * getNextSubCategoryIndex it returns null when nothing follows or the next category's list is
     * not cached.
     */
    private ISideBarData getNextSubCategoryItem(int categoryIndex, int subCategoryIndex) {
        ISideBarData categoryData = getCategoryData(categoryIndex);
        if (null != categoryData) {
            String categoryKey = String.valueOf(categoryData.getId());
            if (mMapCategory.containsKey(categoryKey)) {
                ArrayList<ISideBarData> subCategoryDataList = mMapCategory.get(categoryKey);
                if (null != subCategoryDataList && subCategoryDataList.size() > subCategoryIndex + 1) {
                    if (subCategoryIndex >= 0) {
                        return subCategoryDataList.get(subCategoryIndex + 1);
                    }
                }
            }
        }
        ISideBarData searchData = getCategoryData(categoryIndex + 1);
        if (null != searchData) {
            String searchCategoryKey = String.valueOf(searchData.getId());
            if (mMapCategory.containsKey(searchCategoryKey)) {
                ArrayList<ISideBarData> searchSubCategoryDataList = mMapCategory.get(searchCategoryKey);
                if (null != searchSubCategoryDataList && searchSubCategoryDataList.size() > 0) return searchSubCategoryDataList.get(0);
            }
        }
        return null;
    }

    /**
     * Returns the category holding the next sub-category, or the following category, or null after
     * the last one.
     */
    private ISideBarData getNextSunCategoryOnCategoryItem(int categoryIndex, int subCategoryIndex) {
        ISideBarData categoryData = getCategoryData(categoryIndex);
        if (null != categoryData) {
            String categoryKey = String.valueOf(categoryData.getId());
            if (mMapCategory.containsKey(categoryKey)) {
                ArrayList<ISideBarData> subCategoryDataList = mMapCategory.get(categoryKey);
                if (null != subCategoryDataList && subCategoryDataList.size() > subCategoryIndex + 1) {
                    if (subCategoryIndex >= 0) {
                        return categoryData;
                    }
                }
            }
        }
        return getCategoryData(categoryIndex + 1);
    }

    /**
     * Maps a tile to a list item with poster, title, description, heat text, score, update mark
     * and corner label; the tile itself is kept as the item's tag. A null tile gives null.
     */
    private RankVideoListData convert(DataTile dataTile, int contentIndex) {
        if (dataTile == null) {
            return null;
        }
        String imageUrl = null;
        String title = null;
        String desc = null;
        String heat = null;
        String rate = null;
        String updatemark = null;
        String markcorner = null;
        DataShowInfo showInfo = dataTile.showInfo;
        DataVodInfo vodInfo = dataTile.vodInfo;
        int buytype = 0;
        if (vodInfo != null) {
            buytype = vodInfo.buyType;
            updatemark = vodInfo.getUpdateMark();
        }
        if (showInfo != null) {
            title = showInfo.getTitle();
            imageUrl = showInfo.getFrontPic();
            desc = showInfo.getDesc();
            long heatvalue = showInfo.getHeatValue();
            // A heat value of 0 or less gives no heat text.
            heat = heatvalue > 0 ? "热度 " + heatvalue : null;
            rate = showInfo.getScore();
            DataMarkCorner[] markCornerList = showInfo.markCorner;
            if (markCornerList != null && markCornerList.length > 0) {
                for (DataMarkCorner markCorner : markCornerList) {
                    // Only the first corner at position 1 in "pic" format is used. Its free text
                    // is chosen when the corner is free, the item is not single-pay and the user
                    // has not bought it; otherwise its normal content is used.
                    if (markCorner.pos == 1 && "pic".equals(markCorner.cornerFormat)) {
                        markcorner = markCorner.freeFlag && !isSinglePayMedia(buytype) && !isBuy(dataTile) ? markCorner.freeContent : markCorner.content;
                        break;
                    }
                }
            }
        }
        return new RankVideoListData(imageUrl, contentIndex, title,
                desc, heat, rate, updatemark, markcorner, dataTile);
    }

    /**
     * Asks the rights helper whether the user owns the tile, passing fee flag, single-pay state,
     * media id, first VIP id and both vendor ids as text. A null tile counts as not bought.
     */
    private boolean isBuy(DataTile tile) {
        if (tile == null) {
            return false;
        }
        String freeFlag = "";
        String vipid = "";
        String vender = "";
        String vender2 = "";
        int buytype = 0;
        DataVodInfo vodInfo = tile.vodInfo;
        if (vodInfo != null) {
            freeFlag = String.valueOf(vodInfo.getIs_fee());
            if (vodInfo.getVipId() != null && vodInfo.getVipId().length > 0) {
                vipid = String.valueOf(vodInfo.getVipId()[0]);
            }
            buytype = vodInfo.buyType;
            vender = String.valueOf(vodInfo.getVenderId());
            vender2 = String.valueOf(vodInfo.secondVender);
        }
        return RightsAssistantUtil.getInstance().isDetailBuyedStatus(freeFlag, isSinglePayMedia(buytype), tile.mediaId, vipid, vender, vender2);
    }

    /**
     * Stores a sub-category list, reusing and refilling any list object already in the map.
     */
    private void saveCategoryData(String categoryId, ArrayList<ISideBarData> clist) {
        if (null != mMapCategory) {
            ArrayList<ISideBarData> list = mMapCategory.get(categoryId);
            if (list == null) {
                list = new ArrayList<>();
            } else {
                list.clear();
            }
            list.addAll(clist);
            mMapCategory.put(categoryId, list);
        }
    }

    /**
     * Returns the cached sub-category list of a category by index, or null when it is not cached.
     */
    private ArrayList<ISideBarData> getSubCategoryList(int categoryIndex) {
        String categoryId = getCategoryId(categoryIndex);
        if (mMapCategory.containsKey(categoryId)) {
            ArrayList<ISideBarData> list = mMapCategory.get(categoryId);
            return list;
        }
        return null;
    }

    /**
     * Scene value passed to VideoInfoUtils for both playing and preloading.
     */
    private int getScene() {
        return 31;
    }

    /**
     * 打开此页面的上报
     */
    private void report_200002(String successCode) {
        // Reports the page show through the older manager and through report_200002_v2. The show
        // time is the elapsed time since the view was created: created at 10000 ms and reported at
        // 12500 ms gives 2500.
        Product product = LogReportManager.transformProductCode(mProductCode);
        long showduration = SystemClock.elapsedRealtime() - getPresenterView().getCreateTime();
        long timeticks = SystemClock.elapsedRealtime();
        report_200002_v2(successCode, showduration, timeticks);
        LogReportManager.getInstance().report_200002(product, "8059", String.valueOf(mId), showduration, successCode,
                "-1", "-1", timeticks, mTile.getVsessionId());
    }

    /**
     * 播放点击上报
     *
     * @param elementid 元素id
     * @param ext       扩展字段
     */
    @Override
    public void report_202000(String logid, String logtype, View view, String elementType, String elementid, Map<String, String> ext) {

        // Sends the new-style click report first, then builds the older log info with the play
        // position's category as parent and its sub-category as column.
        report_202000_v2(logid, logtype, view, elementType, elementid, ext);

        Product product = LogReportManager.transformProductCode(mProductCode);
        ISideBarData categoryData = getCategoryData(mPlayIndexCategory);
        ISideBarData subCategoryData = getSubCategoryData(mPlayIndexCategory, mPlayIndexSubCategory);
        LogInfo loginfo = new LogInfo();
        loginfo.setObjectid(logid);
        loginfo.setObjecttype(logtype);
        loginfo.setCurpageid(String.valueOf(mId));
        loginfo.setCurpagetype("8059");
        if (categoryData != null) {
            if (categoryData instanceof RankSideBarData) {
                loginfo.setParenttype(String.valueOf(((RankSideBarData) categoryData).mTypeCode));
            }
            loginfo.setParentid(String.valueOf(categoryData.getId()));
        }
        if (subCategoryData != null) {
            loginfo.setColumnid(String.valueOf(subCategoryData.getId()));
        }
        LogReportManager.getInstance().report_202000(product, loginfo, "");
    }

    /**
     * 播放点击上报
     */
    private void report_202000_v2(LogInfo loginfo, View view, String elementType, String elementid, Map<String, String> ext) {
        // Click report for items that carry their own log info; index fields are sent as -1.
        SecondPageClickLogInfo.Builder builder = new SecondPageClickLogInfo.Builder();
        builder.productcode(mProductCode)
                .curpagetype("8059")
                .extraObjMethod(loginfo)
                .algid("-1")
                .elementtype(elementType)
                .extra("-1")
                .extracode("-1")
                .posindex(-1)
                .rowindex(-1)
                .elementView(view, elementid, ext);
        LogReporter.getInstance().report(builder.build());
    }

    /**
     * 播放点击上报
     */
    private void report_202000_v2(String logid, String logtype, View view, String elementType, String elementid, Map<String, String> ext) {
        // Click report built from the item id and type; the parent and column ids come from the
        // play position, not the list on screen.
        SecondPageClickLogInfo.Builder builder = new SecondPageClickLogInfo.Builder();
        builder.productcode(mProductCode)
                .algid("-1")
                .objectid(logid)
                .objecttype(logtype)
                .curpageid(String.valueOf(mId))
                .curpagetype("8059")
                .elementtype(elementType)
                .extra("-1")
                .extracode("-1")
                .original("-1")
                .posindex(-1)
                .rowindex(-1)
                .elementView(view, elementid, ext);
        ISideBarData categoryData = getCategoryData(mPlayIndexCategory);
        if (categoryData instanceof RankSideBarData) {
            builder.parenttype(String.valueOf(((RankSideBarData) categoryData).mTypeCode));
            builder.parentid(String.valueOf(((RankSideBarData) categoryData).getId()));
        }
        ISideBarData subCategoryData = getSubCategoryData(mPlayIndexCategory, mPlayIndexSubCategory);
        if (subCategoryData != null) {
            builder.columnid(String.valueOf(subCategoryData.getId()));
        }
        LogReporter.getInstance().report(builder.build());
    }

    /**
     * Builds the page-show record, keeps it in mPageShowLogInfo for getPageShowLogInfo and sends
     * it. An empty session id is used when no tile was set.
     */
    private void report_200002_v2(String successCode, long showduration, long timeticks) {
        // 上报曝光
        Map<String, String> ext = new HashMap<String, String>();
        ext.put("productcode", "1");
        ext.put("typecode", String.valueOf(8059));
        RankActivity activity = null;
        // The activity is attached only when the context is a RankActivity; otherwise null is
        // passed.
        if (getContext() instanceof RankActivity) {
            activity = (RankActivity) getContext();
        }
        String vsessionid = mTile == null ? "" : mTile.getVsessionId();
        mPageShowLogInfo = new PageShowLogInfo.Builder().productcode(mProductCode).curpagetype(String.valueOf(8059))
                .curpageid(String.valueOf(mId)).showduration(showduration).eventresult(successCode).vsessionid(vsessionid)
                .isreturnshow(0).timeticks(String.valueOf(timeticks)).extra("-1").parentid("-1").parenttype("-1").status("-1")
                .pageActivity(activity, ext).build();
        LogReporter.getInstance().report(mPageShowLogInfo);
    }

    /**
     * 获取曝光信息
     */
    @Override
    public CardExposureLog getExposeLogInfo() {
        // Builds the exposure record for the playing item's area, with the parent and column ids
        // taken from the play position.
        LogInfo loginfo = new LogInfo();
        loginfo.content_params = "";
        loginfo.elementType = "PLAY_PAGE";
        loginfo.elementid = "watch_pos_ele";
        ISideBarData categoryData = getCategoryData(mPlayIndexCategory);
        if (categoryData instanceof RankSideBarData) {
            loginfo.setParenttype(String.valueOf(((RankSideBarData) categoryData).mTypeCode));
            loginfo.setParentid(String.valueOf(categoryData.getId()));
        }
        ISideBarData subCategoryData = getSubCategoryData(mPlayIndexCategory, mPlayIndexSubCategory);
        if (subCategoryData != null) {
            loginfo.setColumnid(String.valueOf(subCategoryData.getId()));
        }

        CardExposureLog exposurelog = new CardExposureLog("",
                "",
                "",
                "8059",
                String.valueOf(mId),
                "",
                loginfo.getParenttype(),
                loginfo.getParentid(),
                "",
                loginfo.getRowindex(),
                loginfo.getColumnid(),
                loginfo.getPosindex(),
                mProductCode,
                "9900",
                "看正片",
                loginfo.getOriginal(),
                loginfo.getAlgid(),
                loginfo.getRecInfo(),
                "", // content_params 为空
                "");
        // Timestamp from the server-synced clock helper, set when the record is built.
        exposurelog.showts = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
        exposurelog.content_params = loginfo.content_params;
        exposurelog.elementtype = loginfo.elementType;
        exposurelog.elementid = loginfo.elementid;
        exposurelog.extendviewmsg = "";
        return exposurelog;
    }

    @Override
    public PageShowLogInfo getPageShowLogInfo() {
        return mPageShowLogInfo;
    }

    @Override
    public void onFirstFrameStart() {
        // Each new video may preload its successor once, so the flag is cleared on the first
        // frame.
        mIsPreloadNextVideo = false;
        getPresenterView().setVideoForegroundVisiblity(View.GONE);
    }

    /**
     * True once the next video has been queued for preloading; it blocks further attempts until
     * the next first frame.
     */
    private boolean mIsPreloadNextVideo;

    /**
     * Tries the preload on each position update until one attempt has passed the time check.
     */
    @Override
    public void onPositionChange(int position, int duration) {
        if (!mIsPreloadNextVideo) {
            // 一秒后开始预加载
            readyPreloadNextVideo(duration, position);
        }
    }

    /**
     * Preloading needs a video of at least 5000 and a position of at least 1000: duration 4000
     * never preloads, and duration 60000 preloads from position 1000 on.
     */
    private boolean canPreloadNextVideo(int duration, int position) {
        LogUtil.d(TAG, "canPreloadNextVideo--position--", position, "--duration--", duration);
        return duration >= 5000 && position >= 1000;
    }

    private void readyPreloadNextVideo(int duration, int position) {
        if (canPreloadNextVideo(duration, position)) {
            // Set before the next item is looked up, so when no next item exists the attempt is
            // not repeated for this video.
            mIsPreloadNextVideo = true;
            ArrayList<RankVideoListData> rankVideoListDataList = getContentList(mPlayIndexCategory, mPlayIndexSubCategory);
            RankVideoListData videoListData = null;
            int index = mPlayIndexContent;
            if (rankVideoListDataList != null && mPlayIndexContent + 1 < rankVideoListDataList.size()) {
                videoListData = rankVideoListDataList.get(mPlayIndexContent + 1);
                index = mPlayIndexContent + 1;
            } else {
                int dIndex = getNextSubCategoryIndex(mPlayIndexCategory, mPlayIndexSubCategory);
                int cIndex = getNextSubCategoryOnCategoryIndex(mPlayIndexCategory, mPlayIndexSubCategory);
                if (mPlayIndexCategory == cIndex && mPlayIndexSubCategory == dIndex) {
                    return;
                } else {
                    ArrayList<RankVideoListData> Listdata = getContentList(cIndex, dIndex);
                    if (Listdata != null && Listdata.size() > 0) {
                        videoListData = Listdata.get(0);
                        index = 0;
                    }
                }
            }
            // Uses the same rule as playNextVideo to choose the next item; a null item is ignored
            // in preloadNextVideo.
            preloadNextVideo(index, videoListData);
        }
    }

    /**
     * Builds play info for the next item the same way playSelectVideo does, turns it into media
     * info and queues it with the preload helper.
     */
    private void preloadNextVideo(int nextVideoPos, RankVideoListData videoListData) {
        if (videoListData == null || videoListData.getTag() == null) {
            return;
        }
        TileShowBean bean = new TileShowBean(videoListData.getTag());
        boolean buyed = isBuyedResource(bean);
        BasePlayInfo nextVideoInfo = VideoInfoUtils.setVideoInfoRelated(bean, nextVideoPos, 0, buyed, getScene(), null);
        if (nextVideoInfo != null) {
            if(bean.getCoreData() != null) {
                nextVideoInfo.setmLogInfo(bean.getLogInfo());
            }
            nextVideoInfo.setCurPageType(mTypeCode);
            nextVideoInfo.setmVideoId(getVideoId(videoListData.getTag()));
            LogUtil.d(TAG, "preloadNextView--nextVideoInfo--", nextVideoInfo != null ? nextVideoInfo.toString() : "");
            MediaInfo mediaInfo = MediaParser.transMediaInfo(nextVideoInfo.getVendorId(), nextVideoInfo, false);
            if (mediaInfo != null) {
                // Tags the media so the preload helper can tell which page queued it.
                mediaInfo.putExtra("preloadScene", "rankPlay");
                ArrayList<MediaInfo> list = new ArrayList<>();
                list.add(mediaInfo);
                PreloadHelper.addPendingList(list);
            }
        }
    }

    /**
     * Every completion moves on to the next item as a user-driven play end; isNeedNext is not
     * read.
     */
    @Override
    public void onVideoCompletion(BasePlayInfo playInfo, boolean isNeedNext) {
        playNextVideo(true);
    }

    /**
     * Hides the video foreground when an ad starts, the same as on the first frame.
     */
    @Override
    public void onAdStart() {
        getPresenterView().setVideoForegroundVisiblity(View.GONE);
    }

    /**
     * Category ids 1004 and 1008 map to "movie" and every other id to "tv"; convertDataMediaInfo
     * uses the result as content type.
     */
    public String getVODContentTypeByCategoryID(int categoryId) {
        if (categoryId == 1004 || categoryId == 1008) {
            return "movie";
        }
        return "tv";
    }
}
