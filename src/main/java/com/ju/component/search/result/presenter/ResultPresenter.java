/*
 * Runs the search-result screen's data flow. Each request method posts its work to a private
 * HandlerThread and builds a request object from SearchParams. It sends that object through
 * InputFirstSearchBean or InputTabSearchBean and re-posts the callback to the same worker thread,
 * then hands the parsed items to the view on the main looper. Card groups from the server are kept
 * in mCardGroupRecordMap, keyed by display index from 0, and later paging, "more cards" and series
 * requests find and extend those records. A response is dropped when its request parameters no
 * longer match mSearchParams and mCurTabIndex. onCreate must run before any request, because it
 * creates the worker handler and the request beans; destroy stops the thread.
 */
package com.ju.component.search.result.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.ju.component.search.SearchApiImp;
import com.ju.component.search.report.SearchReportHelper;
import com.ju.component.search.result.base.Configuration;
import com.ju.component.search.result.base.IResultContract;
import com.ju.component.search.result.base.SearchObjectType;
import com.ju.component.search.result.entity.BaseResultItem;
import com.ju.component.search.result.entity.CardGroupRecord;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.component.search.result.entity.ResultTabItemData;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.component.search.result.entity.SupportAbility;
import com.ju.component.search.result.util.SearchResultParser;
import com.ju.component.search.result.view.SearchResultView;
import com.ju.component.search.unified.ad.DataSearchResultAd;
import com.ju.component.search.unified.ad.SearchResultAdHelper;
import com.ju.component.search.unified.ui.UnifiedSearchActivity;
import com.ju.component.search.unified.utils.Utils;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.syssearch.bean.InputFirstSearchBean;
import com.ju.syssearch.bean.InputTabSearchBean;
import com.ju.syssearch.entity.InputFirstSearchParam;
import com.ju.syssearch.entity.InputFirstSearchResp;
import com.ju.syssearch.entity.InputTabSearchParam;
import com.ju.syssearch.entity.InputTabSearchResp;
import com.ju.syssearch.entity.SearchDataColumn;
import com.ju.syssearch.entity.SearchDataTab;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves the result, card-record and series contracts from one object, so each view callback and
 * each card-group lookup shares the same record map and worker thread.
 */
public class ResultPresenter implements IResultContract.IResultPresenter,
        IResultContract.ICardRecordPresenter, IResultContract.ISeriesPresenter {
    private static final String TAG = "ResultPresenter";
    /**
     * Created in onCreate. The request methods and their callbacks run on this thread, so
     * card-group records and paging counters are changed on one thread in posting order.
     */
    private HandlerThread mHandlerThread;
    private Handler mWorkHandler;
    private final IResultContract.IResultView mView;
    private final Context mContext;
    /**
     * Every view update is posted here. The first-search and tab-switch requests clear it, so view
     * updates still queued from an earlier request are not shown.
     */
    private final Handler mMainHandler;
    /**
     * Assigned only in onCreate; a request made before onCreate has no bean to send through.
     */
    private InputFirstSearchBean mInputFirstSearchBean;
    private InputTabSearchBean mInputTabSearchBean;
    /**
     * The latest search parameters, assigned only in requestFirstSearchData's worker task. They
     * are the reference for every staleness check and for the requests in requestMoreCardsData and
     * appendRowData.
     */
    private SearchParams mSearchParams;
    /**
     * Keys are group indexes counted from 0. getCardGroupRecord reuses a record only when its
     * index is below size(), and next-page groups are added at size(), so the keys are expected to
     * stay contiguous.
     */
    private final Map<Integer, CardGroupRecord> mCardGroupRecordMap = new ConcurrentHashMap<>();
    /**
     * Paging token from the first tab of the latest All-tab response. It is sent back to fetch the
     * next page, and an empty value means everything has been loaded.
     */
    private volatile String mMetaInfo;
    /**
     * Index of the tab whose responses are still wanted; the staleness checks drop any response
     * carrying another tab index. The first search and the All-tab paths set it to 0.
     */
    private volatile int mCurTabIndex;
    /**
     * Scene override set through setSceneCode; when it is non-empty, getModeSceneCode returns it
     * before looking at the entrance or the mode.
     */
    private String mSceneCode;
    /**
     * Lazily built lookup from mode type to scene code, filled on the first getModeSceneCode call
     * that gets past the override and entrance checks.
     */
    private Map<Integer, String> mModeSceneCodeMap;

    /**
     * Shared template parser that SearchResultParser uses to turn tiles into result items.
     */
    private final Parser mTemplateParser;

    /**
     * Decides whether an ad is requested and shown, and holds the ad data under the request tag
     * taken from SystemClock.elapsedRealtime.
     */
    private SearchResultAdHelper mSearchResultAdHelper;

    /**
     * Creates no thread and no request beans; onCreate must be called before any request method.
     */
    public ResultPresenter(Context context, IResultContract.IResultView view) {
        mContext = context;
        mView = view;
        mMainHandler = new Handler(Looper.getMainLooper());
        mTemplateParser = new Parser(context);
        mSearchResultAdHelper = new SearchResultAdHelper();
    }

    /**
     * Starts a new search. Queued worker tasks and pending view updates are cleared first, so
     * results of an earlier search or tab switch cannot arrive afterwards. The worker then resets
     * the tab index to 0, stores searchParams as the new reference, and requests page one with an
     * empty metaInfo. isElevateAction goes to the ad helper and turns off card auto-focus when the
     * result is shown.
     */
    @Override
    public void requestFirstSearchData(SearchParams searchParams,boolean isElevateAction) {
        mWorkHandler.removeCallbacksAndMessages(null);
        mMainHandler.removeCallbacksAndMessages(null);
        mWorkHandler.post(() -> {
            mCurTabIndex = 0;
            mSearchParams = searchParams;
            InputFirstSearchParam inputParams = new InputFirstSearchParam();
            inputParams.metaInfo = "";
            inputParams.searchKey = searchParams.searchKey;
            fillParams(inputParams, searchParams);
            LogUtil.i(TAG, "requestFirstSearchData: searchParams suggestionWord=",
                    searchParams.suggestionWord);
            boolean cardAutoFocus = searchParams.cardAutoFocus;
            // This timestamp is the tag for this search's ad request; the same value goes down to
            // appendAdData so it reads the ad data of this request and not of an older one.
            long adRequestData = SystemClock.elapsedRealtime();
            // The ad decision and ad loading start before the search request, so the ad data may
            // be ready by the time the search response is handled.
            boolean isNeedUpAd = mSearchResultAdHelper.isNeedUpAd(searchParams,isElevateAction);
            mSearchResultAdHelper.upAdContent(mContext,searchParams,isElevateAction,adRequestData,isNeedUpAd);
            // The callbacks re-post to the worker thread, so response handling runs in order with
            // other queued tasks on the thread that owns the card-group records.
            mInputFirstSearchBean.request2(inputParams, new AbsRequestBean.IResultCallback<InputFirstSearchResp, InputFirstSearchParam>() {
                @Override
                public void onSuccess(InputFirstSearchResp resp, InputFirstSearchParam reqParams) {
                    final InputFirstSearchParam param = reqParams;
                    mWorkHandler.post(() -> {
                        // The response is discarded when keyword, entrance, scene, language,
                        // product code or tab have changed since it was sent; no view update is
                        // posted.
                        if (isRequestParamInvalid(param)) {
                            LogUtil.i(TAG, "requestFirstSearchData, isRequestParamInvalid: reqParam=",
                                    param, ", mSearchParams=", mSearchParams);
                            return;
                        }
                        // 处理背景图
                        showBg(resp);

                        if (resp == null || resp.tabLists == null ||
                                resp.tabLists.length == 0 || resp.tabLists[0] == null) {
                            mMainHandler.post(() -> mView.showFailed(true));
                            return;
                        }
                        // Old records are released only once a response has passed the staleness
                        // check; a failed request leaves the previous groups in the map.
                        releaseCardGroupInfo();
                        SearchDataTab searchDataTab = resp.tabLists[0];
                        // If this token is empty, this page is the last one, and
                        // handleCardGroupDataInner marks the rightmost group as the last group.
                        mMetaInfo = searchDataTab.metaInfo;

                        // Builds the items for the tab bar; an empty list is treated as a failed
                        // search even when the response has columns.
                        List<ResultTabItemData> items = SearchResultParser.parseTabData(resp,searchParams, inputParams.mSearchExtendLog);
                        if (items == null || items.isEmpty()) {
                            mMainHandler.post(() -> mView.showFailed(true));
                            return;
                        }
                        LogUtil.i(TAG,"searchDataTab.adCodeInfo ",searchDataTab.adCodeInfo);
                        // Ads are shown only when the first tab carries ad code info and the
                        // pre-request check wanted an ad; the helper combines the two values.
                        boolean isNeedShowAd = mSearchResultAdHelper.isNeedShowAd(searchDataTab.adCodeInfo,isNeedUpAd);

                        LogUtil.i(TAG, " isNeedShowAd:", isNeedShowAd, ",mAdRequestTag:",adRequestData);

                        if (searchDataTab.columns != null && searchDataTab.columns.length > 0) {
                            LogUtil.e(TAG, "SearchObjectType.fromValue(searchDataTab.searchTabObjType)=", SearchObjectType.fromValue(searchDataTab.searchTabObjType));
                            // First-search groups start at index 0 with isFirstSearch true; the ad
                            // flag and tag matter only for group 0.
                            handleCardGroupData(searchDataTab.columns, SearchObjectType.fromValue(searchDataTab.searchTabObjType),
                                    0, true, null, adRequestData, isNeedShowAd);
                        }
                        // Parses every record from index 0. allowGroupBackground is evaluated
                        // after the records are built, so it sees the new group count and
                        // metaInfo.
                        List<BaseResultItem> cardItems = SearchResultParser.parseFirstSearchColumnsData(mCardGroupRecordMap, mTemplateParser, 0,
                                allowGroupBackground(), param,searchParams, inputParams.mSearchExtendLog);
                        mMainHandler.post(() -> {
                            // The focus listener is registered only for one fixed search source
                            // and only when the view is a SearchResultView. The report also needs
                            // the context to be a UnifiedSearchActivity, for scene and product
                            // code.
                            if (TextUtils.equals("扫码搜索",searchParams.searchSource) && mView instanceof SearchResultView) {
                                ((SearchResultView) mView).setFocusToResultListener(itemId -> {
                                    LogUtil.i(TAG,"onFocusToResult: focused=",itemId);
                                    if (mContext instanceof UnifiedSearchActivity) {
                                        UnifiedSearchActivity activity = (UnifiedSearchActivity) mContext;
                                        SearchReportHelper.report_200006(searchParams.keyword, searchParams.searchSource,itemId,activity.getSearchScene(),activity.getSceneProductCode());
                                    }
                                });
                            }
                            // The final flag asks the view to auto-focus the cards only when the
                            // params request it and this is not an elevate action.
                            mView.showFirstSearchResult(param.searchKey, param.keyWord, items, cardItems,
                                    true,cardAutoFocus && !isElevateAction);
                        });
                    });
                }

                @Override
                public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception exception, InputFirstSearchParam reqParams) {
                    // Goes through the same staleness check, so the failure of a superseded
                    // request does not replace the newer result with a failed state.
                    final InputFirstSearchParam param = reqParams;
                    mWorkHandler.post(() -> {
                        if (isRequestParamInvalid(param)) {
                            LogUtil.i(TAG, "requestFirstSearchData, isRequestParamInvalid: reqParam=",
                                    param, ", mSearchParams=", mSearchParams);
                            return;
                        }
                        mMainHandler.post(() -> mView.showFailed(true));
                    });
                }
            });
        });
    }

    /**
     * Does nothing for a null response. Otherwise bgPic, which may itself be null, goes to setBg
     * directly from the calling thread and to showBg through the main handler.
     */
    private void showBg(InputFirstSearchResp resp) {
        if (resp == null) {
            return;
        }
        LogUtil.i(TAG, "showBg bgPic=", resp.bgPic);
        mView.setBg(resp.bgPic);

        mMainHandler.post(() -> mView.showBg(resp.bgPic));
    }

    /**
     * Fetches the next page of the All tab by sending the stored mMetaInfo. It clears no queue and
     * does not replace mSearchParams, so the staleness check still compares against the parameters
     * of the last first search.
     */
    @Override
    public void requestEntireTabNextPageData(SearchParams searchParams) {
        mWorkHandler.post(() -> {
            mCurTabIndex = 0;
            LogUtil.d(TAG, "requestEntireTabNextPageData: searchParams=", searchParams,
                    ", metaInfo=", mMetaInfo);
            InputFirstSearchParam inputParams = new InputFirstSearchParam();
            inputParams.metaInfo = mMetaInfo;
            inputParams.searchKey = searchParams.searchKey;
            fillParams(inputParams, searchParams);
            mInputFirstSearchBean.request2(inputParams, new AbsRequestBean.IResultCallback<InputFirstSearchResp, InputFirstSearchParam>() {
                @Override
                public void onSuccess(InputFirstSearchResp resp, InputFirstSearchParam reqParams) {
                    final InputFirstSearchParam param = reqParams;
                    mWorkHandler.post(() -> {
                        if (isRequestParamInvalid(param)) {
                            LogUtil.i(TAG, "requestEntireTabNextPageData, isRequestParamInvalid: reqParam=",
                                    param, ", mSearchParams=", mSearchParams);
                            return;
                        }
                        if (resp == null || resp.tabLists == null ||
                                resp.tabLists.length == 0 || resp.tabLists[0] == null) {
                            // The view is told that paging failed, and the existing records and
                            // mMetaInfo are left unchanged.
                            mMainHandler.post(mView::showNextPageFailed);
                            return;
                        }
                        SearchDataTab searchDataTab = resp.tabLists[0];
                        mMetaInfo = searchDataTab.metaInfo;
                        if (searchDataTab.columns != null && searchDataTab.columns.length > 0) {
                            // New groups are added after the existing ones. Example: with records
                            // 0 to 2 in the map, the new columns take indexes 3, 4 and so on, and
                            // only items from index 3 onward are parsed and sent.
                            int startIndex = mCardGroupRecordMap.size();
                            // Tag -1 and false turn off ads for later pages.
                            handleCardGroupData(searchDataTab.columns,
                                    SearchObjectType.fromValue(searchDataTab.searchTabObjType),
                                    startIndex, true, null, -1,false);

                            List<BaseResultItem> items = SearchResultParser.parseFirstSearchColumnsData(mCardGroupRecordMap, mTemplateParser, startIndex,
                                    allowGroupBackground(), param, searchParams,inputParams.mSearchExtendLog);
                            // A null tab list and false for the first-page flag let the view
                            // append these cards instead of rebuilding the tab bar.
                            mMainHandler.post(() -> mView.showFirstSearchResult(
                                    param.searchKey, param.keyWord, null, items, false,false));
                        } else {
                            // A page with no columns counts as a failed page, even though
                            // mMetaInfo has already been replaced with this response's token.
                            mMainHandler.post(mView::showNextPageFailed);
                        }
                    });
                }

                @Override
                public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception exception, InputFirstSearchParam reqParams) {
                    final InputFirstSearchParam param = reqParams;
                    mWorkHandler.post(() -> {
                        if (isRequestParamInvalid(param)) {
                            LogUtil.i(TAG, "requestEntireTabNextPageData, isRequestParamInvalid: reqParam=",
                                    param, ", mSearchParams=", mSearchParams);
                            return;
                        }
                        mMainHandler.post(mView::showNextPageFailed);
                    });
                }
            });
        });

    }

    /**
     * Decides whether groups may draw a group background. Example: with 3 or more records the
     * result is true; with fewer, more pages pending (mMetaInfo non-empty) also gives true. With 0
     * or 1 record and everything loaded it gives false. With exactly 2 records and everything
     * loaded it is true unless one record is VOD_OTHER.
     */
    private boolean allowGroupBackground() {
        if (mCardGroupRecordMap.size() > 2) {
            LogUtil.d(TAG, "allowGroupBackground: mCardGroupRecordMap.size() > 2");
            return true;
        }

        boolean allowTabBg;
        LogUtil.d(TAG, "allowGroupBackground: , mMetaInfo=", mMetaInfo);
        if (!TextUtils.isEmpty(mMetaInfo)) {
            allowTabBg = true;
        } else {
            if (mCardGroupRecordMap.size() < 2) {
                allowTabBg = false;
            } else {
                boolean hasOtherVod = false;
                for (CardGroupRecord record : mCardGroupRecordMap.values()) {
                    if (record.groupType == SearchObjectType.VOD_OTHER) {
                        hasOtherVod = true;
                        break;
                    }
                }
                LogUtil.d(TAG, "allowGroupBackground: hasOtherVod=", hasOtherVod);
                allowTabBg = !hasOtherVod;
            }
        }

        return allowTabBg;
    }

    /**
     * Switches to a tab. Queued work is cleared and tabIndex is recorded, so responses for other
     * tabs fail the staleness check. Page 1 is requested, and the response replaces every card
     * group. Only the record at index 0 is parsed and shown, with Integer.MAX_VALUE as an item
     * limit that caps nothing.
     */
    @Override
    public void requestTabData(SearchParams searchParams, SearchObjectType tabObjType, int tabIndex) {
        mWorkHandler.removeCallbacksAndMessages(null);
        mMainHandler.removeCallbacksAndMessages(null);
        mWorkHandler.post(() -> {
            mCurTabIndex = tabIndex;
            LogUtil.d(TAG, "requestTabData: tabIndex=", tabIndex);
            InputTabSearchParam inputParams = new InputTabSearchParam();
            // The server takes the tab's object type as a decimal string.
            inputParams.appTypeSelected = String.valueOf(tabObjType.getType());
            inputParams.page = 1;
            fillParams(inputParams, searchParams, tabIndex, tabObjType);
            mInputTabSearchBean.request2(inputParams, new AbsRequestBean.IResultCallback<InputTabSearchResp, InputTabSearchParam>() {
                @Override
                public void onSuccess(InputTabSearchResp resp, InputTabSearchParam reqParams) {
                    final InputTabSearchParam param = reqParams;
                    mWorkHandler.post(() -> {
                        if (isRequestParamInvalid(param)) {
                            LogUtil.i(TAG, "requestTabData, isRequestParamInvalid: reqParam=",
                                    param, ", mSearchParams=", mSearchParams);
                            return;
                        }
                        // Records are released before the columns are checked, so an empty tab
                        // response leaves the map empty and later lookups return null.
                        releaseCardGroupInfo();
                        if (resp.columns != null && resp.columns.length > 0) {
                            handleCardGroupData(resp.columns, tabObjType, 0, false, tabObjType, -1,false);
                            // Only the first group of a tab is displayed here; any further columns
                            // are stored but not parsed by this call.
                            CardGroupRecord record = mCardGroupRecordMap.size() > 0 ? mCardGroupRecordMap.get(0) : null;
                            if (record != null) {
                                List<BaseResultItem> items = SearchResultParser.parseTabSearchColumnsData(record,
                                        mTemplateParser, 0, Integer.MAX_VALUE, inputParams);
                                mMainHandler.post(() -> mView.showTabPageResult(items, true, tabIndex));
                            } else {
                                // The failure flag false tells the view the tab page failed,
                                // unlike the first search, which passes true.
                                mMainHandler.post(() -> mView.showFailed(false));
                            }
                        } else {
                            mMainHandler.post(() -> mView.showFailed(false));
                        }
                    });
                }

                @Override
                public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception exception, InputTabSearchParam reqParams) {
                    final InputTabSearchParam param = reqParams;
                    mWorkHandler.post(() -> {
                        if (isRequestParamInvalid(param)) {
                            LogUtil.i(TAG, "requestTabData, isRequestParamInvalid: reqParam=",
                                    param, ", mSearchParams=", mSearchParams);
                            return;
                        }
                        mMainHandler.post(() -> mView.showFailed(false));
                    });
                }
            });
        });
    }

    /**
     * Reloads one All-tab card group for a selected series id and updates the cards at
     * adapterPosition. It does not set mCurTabIndex, so the response is accepted only when
     * tabIndex equals the tab index already current. The request uses groupType for both
     * appTypeSelected and page size.
     */
    @Override
    public void requestTabData(SearchParams searchParams, SearchObjectType tabObjType,
                               int tabIndex, int adapterPosition, String seriesID, SearchObjectType groupType) {
        mWorkHandler.removeCallbacksAndMessages(null);
        mMainHandler.removeCallbacksAndMessages(null);
        mWorkHandler.post(() -> {
            InputTabSearchParam inputParams = new InputTabSearchParam();
            inputParams.appTypeSelected = String.valueOf(groupType.getType());
            inputParams.page = 1;
            inputParams.seriesSelectedId = seriesID;
            fillParams(inputParams, searchParams, tabIndex, groupType);

            LogUtil.i(TAG, "tabIndex", tabIndex, " seriesID", seriesID);

            // When no All-tab record of this group type exists, nothing is requested and no view
            // callback is posted.
            CardGroupRecord cardGroupRecord = findCardGroupRecord(SearchObjectType.ALL, groupType);
            if (cardGroupRecord == null) {
                LogUtil.e(TAG, "requestTabData, all serial data is null");
                return;
            }
            mInputTabSearchBean.request2(inputParams, new AbsRequestBean.IResultCallback<InputTabSearchResp,
                    InputTabSearchParam>() {
                @Override
                public void onSuccess(InputTabSearchResp resp, InputTabSearchParam reqParams) {
                    final InputTabSearchParam param = reqParams;
                    mWorkHandler.post(() -> {
                        if (isRequestParamInvalid(param)) {
                            LogUtil.i(TAG, "requestTabData, isRequestParamInvalid: reqParam="
                                    , param, ", mSearchParams=", mSearchParams);
                            return;
                        }
                        // The record is reset on success and on failure before it is parsed, so
                        // the view always gets cards built from the record after the reset.
                        cardGroupRecord.resetData();
                        if (resp.columns != null && resp.columns.length > 0) {
                            // The columns overwrite the slot at the record's own groupIndex, and
                            // any further columns fill the slots after it; the page counters of
                            // existing records are reset first.
                            handleSeriesTabCardGroupData(resp.columns, tabObjType, cardGroupRecord.groupIndex,
                                    false, cardGroupRecord.groupType, -1,false);
                            List<BaseResultItem> items = SearchResultParser.parseSeriesTabSearchColumnsData(cardGroupRecord,
                                    mTemplateParser, cardGroupRecord.groupIndex, inputParams);
                            mMainHandler.post(() -> mView.updateSeriesCards(items, tabIndex, seriesID, adapterPosition));
                        } else {
                            // With no columns, the record is parsed as it stands after the reset,
                            // so the view still gets an update for this series.
                            List<BaseResultItem> items = SearchResultParser.parseTabSearchColumnsData(cardGroupRecord,
                                    mTemplateParser, cardGroupRecord.groupIndex, Integer.MAX_VALUE, inputParams);
                            mMainHandler.post(() -> mView.updateSeriesCards(items, tabIndex, seriesID, adapterPosition));
                        }
                    });
                }

                @Override
                public void onFailure(HiRequest hiRequest, HiResponse.Trace trace,
                                      Exception exception, InputTabSearchParam reqParams) {
                    final InputTabSearchParam param = reqParams;
                    mWorkHandler.post(() -> {
                        if (isRequestParamInvalid(param)) {
                            LogUtil.i(TAG, "requestTabData, isRequestParamInvalid: reqParam=",
                                    param, ", mSearchParams=", mSearchParams);
                            return;
                        }
                        // A failed request does not report an error; the view gets the cards
                        // parsed from the reset record.
                        cardGroupRecord.resetData();
                        List<BaseResultItem> items = SearchResultParser.parseTabSearchColumnsData(
                                cardGroupRecord, mTemplateParser, cardGroupRecord.groupIndex, Integer.MAX_VALUE, inputParams);
                        mMainHandler.post(() -> mView.updateSeriesCards(items, tabIndex, seriesID, adapterPosition));
                    });
                }
            });
        });
    }

    /**
     * Loads the next page of one group inside a tab. The page number comes from the matching
     * record, and page 2 is assumed when no record exists because page 1 came from requestTabData.
     * A null groupType is reported as a paging failure before any request is made.
     */
    @Override
    public void requestTabNextPageData(SearchParams searchParams, SearchObjectType tabType, SearchObjectType groupType, int tabIndex) {
        mWorkHandler.post(() -> {
            if (groupType == null) {
                LogUtil.e(TAG, "requestTabNextPageData: groupType is null");
                mMainHandler.post(mView::showNextPageFailed);
                return;
            }
            mCurTabIndex = tabIndex;
            LogUtil.d(TAG, "requestTabNextPageData: ");
            InputTabSearchParam inputParams = new InputTabSearchParam();
            inputParams.appTypeSelected = String.valueOf(groupType.getType());
            final CardGroupRecord cardGroupRecord = findCardGroupRecord(tabType, groupType);
            if (cardGroupRecord != null) {
                inputParams.page = cardGroupRecord.page;
            } else {
                inputParams.page = 2;
            }
            // groupType has already been checked for null, so the page size here always follows
            // groupType.
            fillParams(inputParams, searchParams, tabIndex, groupType == null ? tabType : groupType);
            mInputTabSearchBean.request2(inputParams, new AbsRequestBean.IResultCallback<InputTabSearchResp, InputTabSearchParam>() {
                @Override
                public void onSuccess(InputTabSearchResp resp, InputTabSearchParam reqParams) {
                    final InputTabSearchParam param = reqParams;
                    mWorkHandler.post(() -> {
                        if (isRequestParamInvalid(param)) {
                            LogUtil.i(TAG, "requestTabNextPageData, isRequestParamInvalid: reqParam=",
                                    param, ", mSearchParams=", mSearchParams);
                            return;
                        }
                        // The page counter advances on every accepted response, even one without
                        // columns.
                        if (cardGroupRecord != null) {
                            cardGroupRecord.page++;
                        }
                        if (resp.columns != null && resp.columns.length > 0) {
                            // Without a matching record, the columns are merged from index 0,
                            // which may create or reuse the record stored there.
                            int recordIndex = cardGroupRecord != null ? cardGroupRecord.groupIndex : 0;
                            handleCardGroupData(resp.columns, tabType, recordIndex, false,
                                    cardGroupRecord == null ? tabType : cardGroupRecord.groupType, -1,false);
                            CardGroupRecord pageRecord = cardGroupRecord != null ? cardGroupRecord
                                    : mCardGroupRecordMap.get(recordIndex);
                            // Example: no record was found and page 2 was requested. The record
                            // now at index 0 was created with page 2 (or 1), so it is raised to 3
                            // and the next call asks for page 3.
                            if (cardGroupRecord == null && pageRecord != null && pageRecord.page <= inputParams.page) {
                                pageRecord.page = inputParams.page + 1;
                            }
                            List<BaseResultItem> items = SearchResultParser.parseTabSearchColumnsData(pageRecord,
                                    mTemplateParser, recordIndex, Integer.MAX_VALUE, inputParams);
                            mMainHandler.post(() -> mView.showTabPageResult(items, false, tabIndex));
                        } else {
                            // No view callback is posted for an empty page, so the view gets
                            // neither cards nor a failure for this request.
                            LogUtil.w(TAG, "onSuccess: columns error, columns=", resp.columns);
                        }
                    });
                }

                @Override
                public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception exception, InputTabSearchParam reqParams) {
                    final InputTabSearchParam param = reqParams;
                    mWorkHandler.post(() -> {
                        if (isRequestParamInvalid(param)) {
                            LogUtil.i(TAG, "requestTabNextPageData, isRequestParamInvalid: reqParam=",
                                    param, ", mSearchParams=", mSearchParams);
                            return;
                        }
                        mMainHandler.post(mView::showNextPageFailed);
                    });
                }
            });
        });
    }

    /**
     * Expands one card group of the All tab and sets the current tab index back to 0. When enough
     * tiles are already pending, they are parsed locally with no request. Otherwise the record's
     * next page is fetched, merged, and parsed up to the load-more limit.
     */
    @Override
    public void requestMoreCardsData(View loadingView, int resultItemIndex, ResultItem resultItem) {
        mWorkHandler.post(() -> {
            mCurTabIndex = 0;
            LogUtil.d(TAG, "requestMoreCardsData: position=", resultItemIndex,
                    " resultItem.seriesId=", resultItem.seriesId);
            InputTabSearchParam inputParams = new InputTabSearchParam();
            // The record is matched by the All tab and by the object type carried on the result
            // item, so each group type has at most one reachable record here.
            inputParams.appTypeSelected = String.valueOf(resultItem.appTypeSelected.getType());
            inputParams.seriesSelectedId = resultItem.seriesId;
            final CardGroupRecord cardGroupRecord = findCardGroupRecord(SearchObjectType.ALL, resultItem.appTypeSelected);
            if (cardGroupRecord != null) {
                inputParams.page = cardGroupRecord.page;
                int pendTileListSize = cardGroupRecord.getPendingTileList().size();
                LogUtil.i(TAG, "requestMoreCardsData: pendTileListSize=", pendTileListSize);
                // Example with a limit of 10: 10 or more pending tiles are served locally. So are
                // 3 pending tiles when the record reports its data complete, since no further page
                // would add more. 3 pending tiles on an incomplete record trigger a request.
                if (pendTileListSize >= Configuration.getCardGroupLoadMoreLimit() ||
                        (pendTileListSize > 0 && cardGroupRecord.isDataComplete())) {
                    // No request is sent on this path; the parameters only give the parser the
                    // scene, keyword and extend log.
                    fillParams(inputParams, mSearchParams);
                    final List<BaseResultItem> moreItems = SearchResultParser.parseTabSearchColumnsData(cardGroupRecord,
                            mTemplateParser, cardGroupRecord.groupIndex, Configuration.getCardGroupLoadMoreLimit(),
                            inputParams);
                    // The load-more flag stays true until the record's load-more item has been
                    // added, and afterwards whenever the record says another one is needed.
                    final boolean loadMore = !cardGroupRecord.isLoadMoreItemAdded || cardGroupRecord.needLoadMoreItem();
                    mMainHandler.post(() -> mView.showMoreCards(resultItemIndex, moreItems, loadMore));
                    return;
                }
                // mCurTabIndex was just set to 0, so the request carries tab 0 and fails the
                // staleness check if the user switches tabs while it is in flight.
                fillParams(inputParams, mSearchParams, mCurTabIndex, cardGroupRecord.groupType);
                mInputTabSearchBean.request2(inputParams, new AbsRequestBean.IResultCallback<InputTabSearchResp, InputTabSearchParam>() {
                    @Override
                    public void onSuccess(InputTabSearchResp resp, InputTabSearchParam reqParams) {
                        final InputTabSearchParam param = reqParams;
                        mWorkHandler.post(() -> {
                            if (isRequestParamInvalid(param)) {
                                LogUtil.i(TAG, "requestMoreCardsData, isRequestParamInvalid: reqParam=",
                                        param, ", mSearchParams=", mSearchParams);
                                return;
                            }
                            // The page advances on every accepted response, so an empty page is
                            // not requested again on the next attempt.
                            cardGroupRecord.page++;
                            if (resp.columns != null && resp.columns.length > 0) {
                                int recordIndex = cardGroupRecord.groupIndex;
                                handleCardGroupData(resp.columns, SearchObjectType.ALL, recordIndex,
                                        false, cardGroupRecord.groupType, -1,false);
                                final List<BaseResultItem> moreItems = SearchResultParser.parseTabSearchColumnsData(
                                        cardGroupRecord, mTemplateParser, recordIndex,
                                        Configuration.getCardGroupLoadMoreLimit(), inputParams);
                                final boolean loadMore = !cardGroupRecord.isLoadMoreItemAdded || cardGroupRecord.needLoadMoreItem();
                                // A response that parses to no cards is shown as a failure, even
                                // though the page counter has already advanced.
                                if (moreItems == null || moreItems.isEmpty()) {
                                    mMainHandler.post(() -> mView.showMoreCardsFailed(loadingView, resultItemIndex));
                                } else {
                                    mMainHandler.post(() -> mView.showMoreCards(resultItemIndex, moreItems, loadMore));
                                }
                            } else {
                                mMainHandler.post(() -> mView.showMoreCardsFailed(loadingView, resultItemIndex));
                            }
                        });
                    }

                    @Override
                    public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception exception,
                                          InputTabSearchParam reqParams) {
                        final InputTabSearchParam param = reqParams;
                        mWorkHandler.post(() -> {
                            if (isRequestParamInvalid(param)) {
                                LogUtil.i(TAG, "requestMoreCardsData, isRequestParamInvalid: reqParam=",
                                        param, ", mSearchParams=", mSearchParams);
                                return;
                            }
                            mMainHandler.post(() -> mView.showMoreCardsFailed(loadingView, resultItemIndex));
                        });
                    }
                });
            } else {
                // Without a matching record, the failure is posted before the error is logged.
                mMainHandler.post(() -> mView.showMoreCardsFailed(loadingView, resultItemIndex));
                LogUtil.e(TAG, "requestMoreCardsData: cardGroupRecord is not found!");
            }
        });
    }

    /**
     * Merges response columns into consecutive records starting at groupRecordIndex. Invalid
     * columns are skipped and use up no index. Example: columns [valid, invalid, valid] from index
     * 3 give a count of 2 and a rightIndex of 4, and the valid columns land at 3 and 4. rightIndex
     * lets the inner step recognise the last group.
     */
    private void handleCardGroupData(SearchDataColumn[] columns, SearchObjectType tabObjType,
                                     int groupRecordIndex, boolean isFirstSearch,
                                     SearchObjectType groupType,
                                     long adRequestTag, boolean isNeedShowAd) {
        if (columns == null || columns.length == 0) {
            LogUtil.w(TAG, "handleCardGroupData: columns is null");
            return;
        }

        int leftIndex = groupRecordIndex;
        final int count = getValidColumnCount(columns);
        int rightIndex = leftIndex + count -1;

        for (SearchDataColumn column : columns) {
            if (!SearchDataColumn.isValidColumn(column)) {
                LogUtil.e(TAG, "handleCardGroupData: return column=", column);
                continue;
            }
            handleCardGroupDataInner(column, tabObjType, rightIndex, groupRecordIndex, isFirstSearch,
                    groupType, adRequestTag, isNeedShowAd);
            groupRecordIndex++;
        }
    }

    /**
     * Same merge as handleCardGroupData, but before merging it resets the page counter of any
     * record already at each index, so a series reload pages again from the start.
     */
    private void handleSeriesTabCardGroupData(SearchDataColumn[] columns, SearchObjectType tabObjType,
                                              int groupRecordIndex, boolean isFirstSearch,
                                              SearchObjectType groupType,
                                              long adRequestTag, boolean isNeedShowAd) {
        if (columns == null || columns.length == 0) {
            LogUtil.w(TAG, "handleCardGroupData: columns is null");
            return;
        }
        int leftIndex = groupRecordIndex;
        final int count = getValidColumnCount(columns);
        int rightIndex = leftIndex + count -1;

        for (SearchDataColumn column : columns) {
            if (!SearchDataColumn.isValidColumn(column)) {
                LogUtil.e(TAG, "handleCardGroupData: return column=", column);
                continue;
            }
            // The column's own object type takes precedence over the tab type, the same rule
            // handleCardGroupDataInner uses.
            final SearchObjectType cardGroupType = TextUtils.isEmpty(column.searchCardObjType) ?
                    tabObjType : SearchObjectType.fromValue(column.searchCardObjType);
            resetSeriesCardGroupRecord(column , groupRecordIndex, tabObjType, cardGroupType);
            handleCardGroupDataInner(column, tabObjType, rightIndex, groupRecordIndex, isFirstSearch,
                    groupType, adRequestTag, isNeedShowAd);
            groupRecordIndex++;
        }
    }

    /**
     * Builds or extends the record for one column. It finds the group type, reuses or creates the
     * record, and appends sub-columns, tiles and series info. It then fills in the total, tops up
     * a row's worth of tiles with synchronous requests, attaches the ad for group 0, and stores
     * the record at its index.
     */
    private void handleCardGroupDataInner(SearchDataColumn column, SearchObjectType tabObjType,
                                          int rightIndex, int groupRecordIndex, boolean isFirstSearch,
                                          SearchObjectType groupType,
                                          long adRequestTag,
                                          boolean isNeedShowAd) {
        SearchObjectType cardGroupType = tabObjType;
        if (!TextUtils.isEmpty(column.searchCardObjType)) {
            cardGroupType = SearchObjectType.fromValue(column.searchCardObjType);
        }

        LogUtil.i(TAG, "cardGroupType=", cardGroupType, " tabType=", tabObjType,
                " column.title=", column.title, " column.searchCardObjType", column.searchCardObjType
                , " recordIndex", groupRecordIndex);
        final CardGroupRecord cardGroupRecord = getCardGroupRecord(column, groupRecordIndex, tabObjType, cardGroupType);

        // The last-group mark is set only for a first search on the All tab with no further pages
        // and only on the rightmost valid column.
        if (isFirstSearch && tabObjType == SearchObjectType.ALL && TextUtils.isEmpty(mMetaInfo)
                && groupRecordIndex == rightIndex) {
            //全部数据已加载完，标记最后一组卡片组
            cardGroupRecord.isLastGroup = true;
        }

        cardGroupRecord.updateSubColumns(column.subColumns);
        cardGroupRecord.appendTiles(column.tiles);
        //  series tile info
        cardGroupRecord.setSeriesInfo(column.seriesInfo);

        // Integer.MAX_VALUE means the total is unknown; the first positive total seen replaces it,
        // and a known total is not overwritten.
        if (cardGroupRecord.totalCount == Integer.MAX_VALUE && column.total > 0) {
            cardGroupRecord.totalCount = column.total;
        }
        // May send up to four blocking requests on the worker thread before the record is stored.
        appendRowData(cardGroupRecord, column, tabObjType, cardGroupType,groupType);
        // Only the first group of a first-search page receives the ad, and only when the caller
        // enabled ads.
        if (groupRecordIndex == 0 && isNeedShowAd) {
            appendAdData(cardGroupRecord,adRequestTag);
        }
        // Storing replaces any record already at this index; for a reused record, that is the same
        // object.
        mCardGroupRecordMap.put(groupRecordIndex, cardGroupRecord);
    }


    /**
     * The ready check only logs. The ad is attached whenever getAdData returns data for this tag,
     * at the position the helper gives for that tag.
     */
    private void appendAdData(CardGroupRecord cardGroupRecord,long adRequestTag) {
        if (cardGroupRecord == null) {
            return;
        }

        if (mSearchResultAdHelper.isAdDataReady(adRequestTag)) {
            LogUtil.i(TAG, "appendAdData data ready!");
        }

        DataSearchResultAd adData = mSearchResultAdHelper.getAdData(adRequestTag);

        if (adData != null) {
            LogUtil.i(TAG,"appendAdData!");
            cardGroupRecord.appendAdData(adData,mSearchResultAdHelper.getAdIndex(adRequestTag));
        }
    }

    /**
     * Synchronously fetches further pages for one group until a row of tiles is pending, the
     * record reports complete, or four extra requests have been made. Example: a row needs 5
     * cards, 2 are pending and more exist, so page N is requested and its first column's tiles
     * appended, then the check repeats.
     */
    private void appendRowData(CardGroupRecord cardGroupRecord, SearchDataColumn column,
                               SearchObjectType tabObjType, SearchObjectType cardGroupType,
                               SearchObjectType groupType) {
        int triesCount = 4;
        // The tries counter is spent on every attempt, including failed ones, so a server that
        // keeps failing costs at most four requests.
        while (!isDataSufficientForRow(cardGroupRecord) && !cardGroupRecord.isDataComplete()) {
            if (triesCount == 0) {
                break;
            }
            triesCount--;
            InputTabSearchParam inputParams = new InputTabSearchParam();
            //cardGroupRecord.isDataComplete返回false，说明，后面还有数据
            inputParams.page = cardGroupRecord.page;
            inputParams.pageSize = cardGroupRecord.pageSize;

            String cardObjType = column.searchCardObjType;
            // When the column has no object type, the caller's group type is sent as a decimal
            // string; if both are missing, appTypeSelected is left null.
            if (TextUtils.isEmpty(cardObjType) && groupType != null) {
                cardObjType = String.valueOf(groupType.getType());
            }

            LogUtil.i(TAG, "appendRowData: column.searchCardObjType=",
                    column.searchCardObjType, ", cardObjType=", groupType, ", appTypeSelected=",cardObjType);

            inputParams.appTypeSelected = cardObjType;
            // Uses the presenter's current mSearchParams and mCurTabIndex, not parameters passed
            // in, so the request follows the latest search state.
            fillParams(inputParams, mSearchParams, mCurTabIndex,
                    cardGroupType != null ? cardGroupType : tabObjType);
            InputTabSearchResp inputTabSearchResp;
            try {
                // This request2 overload returns the response directly and blocks the worker
                // thread until it does; a JuSysException counts as an empty attempt.
                inputTabSearchResp = mInputTabSearchBean.request2(inputParams);
            } catch (JuSysException e) {
                e.printStackTrace();
                inputTabSearchResp = null;
            }

            if (inputTabSearchResp != null) {
                // The page advances only when a response arrived, and only the first column's
                // tiles are appended.
                cardGroupRecord.page++;
                if (inputTabSearchResp.columns != null && inputTabSearchResp.columns.length >= 1) {
                    SearchDataColumn col = inputTabSearchResp.columns[0];
                    cardGroupRecord.appendTiles(col.tiles);
                }
            }
        }
    }

    /**
     * Reuses the record at groupRecordIndex when the index is below the map size. Otherwise it
     * creates one starting at page 2, since the current response already covers page 1. A column
     * that uses the tab result and reports total 0 starts at page 1, and its total is rewritten to
     * Integer.MAX_VALUE (unknown) on the column itself.
     */
    private CardGroupRecord getCardGroupRecord(SearchDataColumn column,int groupRecordIndex, SearchObjectType tabObjType,
                                               SearchObjectType cardGroupType) {
        CardGroupRecord cardGroupRecord = null;
        if (groupRecordIndex < mCardGroupRecordMap.size()) {
            cardGroupRecord = mCardGroupRecordMap.get(groupRecordIndex);
        }


        if (cardGroupRecord == null) {
            int pageIndex = 2;
            if (column.useTabResult == 1 && column.total == 0) {
                //使用tab结果且total为0时，从第一页开始
                column.total = Integer.MAX_VALUE;
                pageIndex = 1;
            }

            cardGroupRecord = new CardGroupRecord(pageIndex,column.total,
                    cardGroupType, tabObjType, column.title, groupRecordIndex);
        }

        return cardGroupRecord;
    }

    /**
     * Applies the same starting-page rule as getCardGroupRecord to an existing record only; with
     * no record at that index it does nothing.
     */
    private void resetSeriesCardGroupRecord(SearchDataColumn column, int groupRecordIndex,
                                            SearchObjectType tabObjType, SearchObjectType cardGroupType) {
        CardGroupRecord cardGroupRecord = null;
        if (groupRecordIndex < mCardGroupRecordMap.size()) {
            cardGroupRecord = mCardGroupRecordMap.get(groupRecordIndex);
        }
        if (cardGroupRecord != null) {
            int pageIndex = 2;
            if (column.useTabResult == 1 && column.total == 0) {
                //使用tab结果且total为0时，从第一页开始
                column.total = Integer.MAX_VALUE;
                pageIndex = 1;
            }
            cardGroupRecord.page = pageIndex;
        }
    }

    /**
     * Counts only columns that SearchDataColumn.isValidColumn accepts, matching the columns the
     * merge loops process, so rightIndex points at the last stored group.
     */
    private int getValidColumnCount(SearchDataColumn[] columns){
        int count = 0;
        for (SearchDataColumn column : columns) {
            if (!SearchDataColumn.isValidColumn(column)) {
                continue;
            }
            count += 1;
        }
        LogUtil.d(TAG, "getValidColumnCount: count=",count);
        return count;
    }

    /**
     * True when the last All-tab response carried no paging token (null or empty), meaning no
     * further All-tab page exists.
     */
    @Override
    public boolean isFirstSearchAllDataLoaded() {
        return TextUtils.isEmpty(mMetaInfo);
    }

    /**
     * Returns false when no record matches, so a missing group reads as incomplete.
     */
    @Override
    public boolean isDataComplete(SearchObjectType tabType, SearchObjectType groupType) {
        boolean isComplete = false;
        CardGroupRecord record = findCardGroupRecord(tabType, groupType);
        if (record != null) {
            isComplete = record.isDataComplete();
        }
        return isComplete;
    }

    /**
     * With more than one group, automatic paging is on. With zero or one group it is on unless the
     * matching record has recommendations, and on when no record matches.
     */
    @Override
    public boolean autoLoadNextPageEnabled(SearchObjectType tabType, SearchObjectType groupType) {
        //tab的一组卡片数据，有推荐时，不自动分页加载
        boolean enabled = mCardGroupRecordMap.size() > 1;
        if (!enabled) {
            CardGroupRecord record = findCardGroupRecord(tabType, groupType);
            if (record != null) {
                enabled = !record.hasRecommend();
            } else {
                enabled = true;
            }
        }
        return enabled;
    }


    /**
     * Starts a new worker thread and handler on each call, but creates each request bean only
     * once. A JuSysException while a bean starts is printed, and the bean is kept anyway.
     */
    @Override
    public void onCreate() {
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mWorkHandler = new Handler(mHandlerThread.getLooper());
        if (mInputFirstSearchBean == null) {
            mInputFirstSearchBean = new InputFirstSearchBean();
            try {
                mInputFirstSearchBean.onCreate(mContext);
            } catch (JuSysException e) {
                e.printStackTrace();
            }
        }

        if (mInputTabSearchBean == null) {
            mInputTabSearchBean = new InputTabSearchBean();
            try {
                mInputTabSearchBean.onCreate(mContext);
            } catch (JuSysException e) {
                e.printStackTrace();
            }
        }
        LogUtil.d(TAG, "onCreate: ");
    }

    /**
     * Only logs; no state is set up here.
     */
    @Override
    public void initialize() {
        LogUtil.d(TAG, "initialize: ");
    }

    /**
     * Destroys both request beans, then asks the worker looper to quit after the messages already
     * due have run.
     */
    @Override
    public void destroy() {
        LogUtil.d(TAG, "destroy: ");
        if (mInputFirstSearchBean != null) {
            mInputFirstSearchBean.onDestroy();
        }

        if (mInputTabSearchBean != null) {
            mInputTabSearchBean.onDestroy();
        }

        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
        }
    }

    /**
     * Marks a first-search response stale when any check fails, in this order: entrance, scene
     * code, language pattern, keyword, current tab still 0, product code. Needs mSearchParams,
     * which only requestFirstSearchData sets. When Utils.isNewTV() is true the scene check is
     * skipped, because fillParams then sent a fixed scene code.
     */
    private boolean isRequestParamInvalid(InputFirstSearchParam reqParam) {
        final IModeService platService = SearchApiImp.getPlatService(IModeService.class);
        if (reqParam.searchEntrance != mSearchParams.searchEntrance) {
            return true;
        }

        //newTV两套场景，特殊处理
        if (!Utils.isNewTV() && !getModeSceneCode(platService, mSearchParams.searchEntrance).equals(reqParam.sceneCode)) {
            return true;
        }

        // The language pattern is recomputed from the current mode, so a mode change between send
        // and response invalidates the response.
        if (!getLanguagePatternId(platService).equals(reqParam.languagePatternId)) {
            return true;
        }

        if (!TextUtils.equals(reqParam.keyWord, mSearchParams.keyword)) {
            return true;
        }

        if (mCurTabIndex != 0) {
            return true;
        }

        if (!TextUtils.equals(reqParam.productCode, mSearchParams.productCode)) {
            return true;
        }

        return false;
    }

    /**
     * Tab requests are matched on entrance, scene, keyword, tab index, category and role; language
     * pattern and product code are not compared here.
     */
    private boolean isRequestParamInvalid(InputTabSearchParam reqParam) {
        LogUtil.i(TAG, "isRequestParamInvalid: mCurTabIndex=", mCurTabIndex);
        final IModeService platService = SearchApiImp.getPlatService(IModeService.class);
        if (reqParam.searchEntrance != mSearchParams.searchEntrance) {
            return true;
        }

        //newTV两套场景，特殊处理
        if (!Utils.isNewTV() && !getModeSceneCode(platService, mSearchParams.searchEntrance).equals(reqParam.sceneCode)) {
            return true;
        }

        if (!TextUtils.equals(reqParam.keyWord, mSearchParams.keyword)) {
            return true;
        }

        // This check drops responses for a tab the user has left; requestTabData and
        // requestTabNextPageData update mCurTabIndex before sending.
        if (reqParam.tabIndex != mCurTabIndex) {
            return true;
        }

        if (!TextUtils.equals(reqParam.categorySelected, mSearchParams.categorySelected)) {
            return true;
        }

        if (!TextUtils.equals(reqParam.roleSelected, mSearchParams.roleSelected)) {
            return true;
        }

        return false;
    }

    /**
     * Decides whether the pending tiles fill a row. Null or empty gives false. A record with mixed
     * data quality, or an OPERATION or SPORT_RACE group, gives true whatever the count. Otherwise
     * the count is compared with the cards per row for the first tile's layout; e.g. 4 per row
     * with 3 pending gives false, with 4 gives true.
     */
    private boolean isDataSufficientForRow(CardGroupRecord recommendInfo) {
        List<DataTile> tiles = recommendInfo.getPendingTileList();
        boolean sufficient = false;
        if (tiles == null || tiles.isEmpty()) {
            sufficient = false;
        } else {
            //数据质量不一致时，直接展示
            if (recommendInfo.hasDifferentDataQuality()) {
                sufficient = true;
            } else {
                if (recommendInfo.groupType == SearchObjectType.OPERATION ||
                        recommendInfo.groupType == SearchObjectType.SPORT_RACE) {
                    //比赛、运营卡直接展示
                    LogUtil.d(TAG, "isDataSufficientForRow: groupType=", recommendInfo.groupType);
                    sufficient = true;
                } else {
                    int cardsPerRow = Configuration.getCardsPerRow(tiles.get(0), recommendInfo.groupType);
                    sufficient = tiles.size() >= cardsPerRow;
                }
            }
        }
        return sufficient;
    }

    /**
     * Each record is released before the map is cleared, so the next merge creates fresh records
     * from index 0.
     */
    private void releaseCardGroupInfo() {
        for (CardGroupRecord info : mCardGroupRecordMap.values()) {
            info.release();
        }
        mCardGroupRecordMap.clear();
    }

    /**
     * Returns the first record whose tab type and group type match by identity, or null when the
     * map is empty or nothing matches. If several records share the same pair, the one returned
     * depends on the map's iteration order.
     */
    @Override
    public CardGroupRecord findCardGroupRecord(SearchObjectType tabType, SearchObjectType groupType) {
        if (mCardGroupRecordMap.isEmpty()) {
            LogUtil.e(TAG, "findCardGroupRecord: list is empty");
            return null;
        }

        for (CardGroupRecord record : mCardGroupRecordMap.values()) {
            if (tabType == record.tabType && groupType == record.groupType) {
                return record;
            }
        }

        LogUtil.e(TAG, "findCardGroupRecord: not found, tabType=", tabType, ", groupType", groupType);
        return null;
    }

    /**
     * Fills a first-search request. The keyword's start and end markers are stripped in place on
     * searchParams, so mSearchParams keeps the stripped keyword and the staleness check compares
     * like with like. The scene code becomes a fixed value when Utils.isNewTV() is true.
     */
    private void fillParams(InputFirstSearchParam inputParams, SearchParams searchParams) {
        final IModeService platService = SearchApiImp.getPlatService(IModeService.class);
        // 各个模式公共参数
        String sceneCode = getModeSceneCode(platService, searchParams.searchEntrance);
        inputParams.sceneCode = Utils.isNewTV() ? "hxglplaylet" : sceneCode;
        inputParams.languagePatternId = getLanguagePatternId(platService);
        if (!TextUtils.isEmpty(searchParams.keyword)) {
            searchParams.keyword = searchParams.keyword.replace("<start>", "")
                    .replace("</start>", "");
        }
        inputParams.keyWord = searchParams.keyword;
        inputParams.searchEntrance = searchParams.searchEntrance;
        inputParams.index = searchParams.index;
        inputParams.sequence = searchParams.sequence;
        inputParams.productCode = searchParams.productCode;
        // Page sizes for every business type are built from Configuration and sent in one request,
        // since the first search returns groups of several types.
        inputParams.businessPageSize = Configuration.buildPageSizeConfig();
        inputParams.supportAbility = SupportAbility.getSupportAbility();
        inputParams.mSearchExtendLog =  obtainSearchExtendLog(searchParams);
        LogUtil.d(TAG, "fillParams: InputFirstSearchParam params.supportAbility = " , inputParams.supportAbility);
    }

    /**
     * Tab-request variant without tab index or page size; only requestMoreCardsData's local path
     * uses it. Category and role are copied only when non-empty, so otherwise the parameter
     * object's defaults stay.
     */
    private void fillParams(InputTabSearchParam inputParams, SearchParams searchParams) {
        final IModeService platService = SearchApiImp.getPlatService(IModeService.class);
        // 各个模式公共参数
        String sceneCode = getModeSceneCode(platService, searchParams.searchEntrance);
        inputParams.sceneCode = Utils.isNewTV() ? "hxglplaylet" : sceneCode;
        inputParams.keyWord = searchParams.keyword;
        inputParams.searchEntrance = searchParams.searchEntrance;
        inputParams.index = searchParams.index;
        inputParams.sequence = searchParams.sequence;
        if (!TextUtils.isEmpty(searchParams.categorySelected)) {
            inputParams.categorySelected = searchParams.categorySelected;
        }
        if (!TextUtils.isEmpty(searchParams.roleSelected)) {
            inputParams.roleSelected = searchParams.roleSelected;
        }
        inputParams.supportAbility = SupportAbility.getSupportAbility();
        inputParams.mSearchExtendLog =  obtainSearchExtendLog(searchParams);
        LogUtil.d(TAG, "fillParams: InputTabSearchParam1 params.supportAbility = " , inputParams.supportAbility);
    }

    /**
     * Same as the two-argument tab variant, plus the tab index checked by the staleness check and
     * the page size that Configuration gives for the object type.
     */
    private void fillParams(InputTabSearchParam inputParams, SearchParams searchParams,
                            int tabIndex, SearchObjectType searchObjectType) {
        final IModeService platService = SearchApiImp.getPlatService(IModeService.class);
        // 各个模式公共参数
        String sceneCode = getModeSceneCode(platService, searchParams.searchEntrance);
        inputParams.sceneCode = Utils.isNewTV() ? "hxglplaylet" : sceneCode;
        inputParams.keyWord = searchParams.keyword;
        inputParams.searchEntrance = searchParams.searchEntrance;
        inputParams.index = searchParams.index;
        inputParams.sequence = searchParams.sequence;
        if (!TextUtils.isEmpty(searchParams.categorySelected)) {
            inputParams.categorySelected = searchParams.categorySelected;
        }
        if (!TextUtils.isEmpty(searchParams.roleSelected)) {
            inputParams.roleSelected = searchParams.roleSelected;
        }
        inputParams.tabIndex = tabIndex;
        inputParams.pageSize = Configuration.getPageSize(searchObjectType);
        inputParams.supportAbility = SupportAbility.getSupportAbility();
        inputParams.mSearchExtendLog = obtainSearchExtendLog(searchParams);
        LogUtil.d(TAG, "fillParams: InputTabSearchParam params.supportAbility = " , inputParams.supportAbility);
    }

    /**
     * Follows suggestionWord and its log info, and returns null if any link in the chain is
     * missing.
     */
    public static LogInfo.SearchExtendLog obtainSearchExtendLog(SearchParams searchParams) {
        if (searchParams != null && searchParams.suggestionWord != null
            && searchParams.suggestionWord.logInfo != null) {
            return searchParams.suggestionWord.logInfo.searchExtendlog;
        }
        return null;
    }

    /**
     * A non-empty code overrides every other scene-code rule; setting null or empty brings back
     * the entrance and mode lookup.
     */
    @Override
    public void setSceneCode(String code) {
        mSceneCode = code;
        LogUtil.i(TAG, "setSceneCode: sceneCode=", code);
    }

    /**
     * Used both when building a first-search request and in its staleness check. A null mode
     * service gives the default value, the same as a normal mode.
     */
    public String getLanguagePatternId(IModeService modeService) {
        // 默认："" ,英语模式："1"
        String languagePatternId = "";
        if (modeService == null) {
            return languagePatternId;
        }
        if (modeService.isKidEnglishMode()) {
            languagePatternId = "1";

        }
        return languagePatternId;
    }

    /**
     * Resolves the scene code in order: the override, then a fixed value for entrance 5, then the
     * entry for the mode type. A missing or empty entry falls back to the entry for mode 0.
     * Example: mode type 3 has no entry, so it gets mode 0's code; a null mode service counts as
     * mode 0.
     */
    private String getModeSceneCode(IModeService modeService, int searchEntrance) {
        if (!TextUtils.isEmpty(mSceneCode)) {
            return mSceneCode;
        }
        if (searchEntrance == 5) {
            return "normalApp";
        }
        if (mModeSceneCodeMap == null) {
            mModeSceneCodeMap = new HashMap<>();
            mModeSceneCodeMap.put(0, "normal");
            mModeSceneCodeMap.put(1, "educ");
            mModeSceneCodeMap.put(2, "normal");
            mModeSceneCodeMap.put(4, "edu");
            mModeSceneCodeMap.put(5, "edu");
        }
        int modeType = 0;
        if (modeService != null) {
            modeType = modeService.getModeType();
        }
        String result = mModeSceneCodeMap.get(modeType);
        if (TextUtils.isEmpty(result)) {
            result = mModeSceneCodeMap.get(0);
        }
        return result;
    }
}
