/*
 * Loads search results for a result page on a background Android HandlerThread and posts each
 * outcome back to the main looper for the result view. It keeps one card-group record per result
 * column, keyed by consecutive group index from 0, and requests extra pages until each group can
 * fill a row of cards. First-search and tab requests clear these records and rebuild them.
 * Next-page and load-more requests find the record for a tab and group type, fetch its next page,
 * and hand over only the tiles the record has buffered. Before tiles go to the view they get
 * position numbers, section titles, load-more buttons and report log fields. onCreate must run
 * before any request, because the request methods post to the worker handler without a null check.
 */
package com.ju.component.search.result.ext;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.ju.component.search.IConfigurationApi;
import com.ju.component.search.report.ExposureData;
import com.ju.component.search.report.SearchReportHelper;
import com.ju.component.search.result.ISearchResultApi;
import com.ju.component.search.result.base.IResultContract;
import com.ju.component.search.result.base.SearchObjectType;
import com.ju.component.search.result.entity.BaseResultItem;
import com.ju.component.search.result.entity.BaseResultTabItemData;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.component.search.result.entity.ResultReqParam;
import com.ju.component.search.result.entity.ResultResp;
import com.ju.component.search.result.entity.ResultTabItemData;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.component.search.result.presenter.ResultPresenter;
import com.ju.component.search.result.view.SearchResultView;
import com.ju.component.search.unified.origin.OriginTitleHolder;
import com.ju.component.search.unified.ui.UnifiedSearchActivity;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ResultExtPresenter implements IResultContract.IResultPresenter, IResultContract.IMusicCardRecordPresenter {

	private static final String TAG = "ResultExtPresenter";

	/**
	 * Created and started in onCreate and stopped in destroy; every network call and every change
	 * to the card-group records runs on this thread's looper.
	 */
	private HandlerThread mHandlerThread;

	/**
	 * Null until onCreate runs, so a request before onCreate fails on this field.
	 */
	private Handler mWorkHandler;

	/**
	 * Bound to the main looper; all mView calls are posted through it.
	 */
	private final Handler mMainHandler;

	private final IResultContract.IResultView mView;

	private final ISearchResultApi mResultApi;

	private final IConfigurationApi mConfigApi;

	private final Context mContext;

	/**
	 * Assigned only inside requestFirstSearchData's worker task; the other request methods build
	 * their parameters from this value, not from the SearchParams they receive.
	 */
	private SearchParams mSearchParams;

	/**
	 * Maps group index to the record that buffers that column's tiles and paging state. It is
	 * changed on the worker thread, but findMusicCardGroupRecord and isDataComplete are public and
	 * read it on whatever thread calls them. Result lists follow the map's value iteration order.
	 */
	private final Map<Integer, CardGroupRecordExt> mCardGroupRecordMap = new ConcurrentHashMap<>();

	public ResultExtPresenter(final Context context, final IResultContract.IResultView view,
							  ISearchResultApi resultApi,
							  final IConfigurationApi configApi) {
		mContext = context;
		mView = view;
		mMainHandler = new Handler(Looper.getMainLooper());
		mResultApi = resultApi;
		mConfigApi = configApi;
	}

	@Override
	public void requestFirstSearchData(SearchParams searchParams, final boolean isSearchSourceVoice) {
		final ISearchResultApi resultApi = mResultApi;
		if (resultApi == null) {
			LogUtil.e(TAG, "requestFirstSearchData: mResultApi is null");
			return;
		}
		// Drops queued but not yet started work and pending view updates from an earlier search,
		// so an older result cannot be posted after this one; a task that is already running is
		// not stopped.
		mWorkHandler.removeCallbacksAndMessages(null);
		mMainHandler.removeCallbacksAndMessages(null);
		mWorkHandler.post(() -> {
			LogUtil.d(TAG, "requestFirstSearchData: searchParams=", searchParams);
			// Stored for later next-page, tab and load-more requests, which read it instead of
			// their own argument.
			mSearchParams = searchParams;
			final boolean cardAutoFocus = searchParams.cardAutoFocus;
			final ResultReqParam reqParam = createExtReqParam(mSearchParams,
					SearchObjectType.ALL, SearchObjectType.ALL);
			reqParam.pageNum = mConfigApi.getPageStartIndex(SearchObjectType.ALL);
			final ResultResp resultResp = resultApi.requestFirstSearchData(mContext, reqParam);
			// A missing or empty tab list counts as a failed search; the true flag tells the view
			// this failure is for the first search, unlike the false passed by requestTabData.
			if (resultResp == null || resultResp.tabItemList == null ||
					resultResp.tabItemList.isEmpty()) {
				mMainHandler.post(() -> mView.showFailed(true));
				LogUtil.e(TAG, "requestFirstSearchData: resultResp=", resultResp);
				return;
			}
			// Old records are released only after a usable response arrives, so a failed first
			// search leaves the previous groups in place.
			releaseCardGroupInfo();
			// A missing tab type becomes an empty string before fromValue converts it back to a
			// SearchObjectType.
			final String tabType = resultResp.tabType == null ? "" : String.valueOf(resultResp.tabType.getType());
			if (resultResp.columnList != null && !resultResp.columnList.isEmpty()) {
				handleCardGroupData(resultResp.columnList, SearchObjectType.fromValue(tabType),
						0, true, null);
			}
			// A record still on page 1 has just had that page consumed, so it moves to 2 and the
			// next load-more asks for page 2. Records that appendRowData already moved past page 1
			// are left alone.
			for (final CardGroupRecordExt cardGroupRecord: mCardGroupRecordMap.values()) {
				if (cardGroupRecord.page == 1) {
					cardGroupRecord.page++;
				}
			}
			final List<ResultTabItemData> tabItemList = parseTabItemList(resultResp,
					reqParam.mSearchExtendLog, mSearchParams);
			// The all-results tab shows every group, each cut to its initial card limit, or
			// unlimited for the last group. Any other tab shows only group 0 with no limit.
			final List<BaseResultItem> resultItemList = resultResp.tabType == SearchObjectType.ALL ?
					parseResultItemList(mCardGroupRecordMap, reqParam.mSearchExtendLog)
					: parseResultItemList(mCardGroupRecordMap.get(0), Integer.MAX_VALUE,
					reqParam.mSearchExtendLog);
			mMainHandler.post(() -> {
				// Only for this one search source, and only when the view is a SearchResultView: a
				// listener reports 200006 when focus first moves to a result, and it needs the
				// activity to supply scene and product codes.
				if (TextUtils.equals("\u626b\u7801\u641c\u7d22", searchParams.searchSource)
						&& mView instanceof SearchResultView) {
					//扫码搜索：结果获得焦点时上报 200006
					final SearchResultView searchResultView = (SearchResultView) mView;
					searchResultView.setFocusToResultListener(view -> {
						LogUtil.i(TAG, "onFocusToResult: focused=", view);
						if (mContext instanceof UnifiedSearchActivity) {
							final UnifiedSearchActivity activity = (UnifiedSearchActivity) mContext;
							SearchReportHelper.report_200006(searchParams.keyword, searchParams.searchSource,
									view, activity.getSearchScene(), activity.getSceneProductCode());
						}
					});
				}
				// Cards take focus automatically only when the params ask for it and the search
				// did not start from voice.
				mView.showFirstSearchResult(searchParams.searchKey, searchParams.keyword, tabItemList,
						resultItemList, true, cardAutoFocus && !isSearchSourceVoice);
			});
		});
	}

	/**
	 * Builds the shared request fields. The page size depends on the group type. pageNum is left
	 * unset, so every caller must assign it.
	 */
	private ResultReqParam createExtReqParam(final SearchParams searchParams,
											 final SearchObjectType tabType,
											 final SearchObjectType groupType) {
		final ResultReqParam reqParam = new ResultReqParam();
		reqParam.keyword = searchParams.keyword;
		reqParam.searchKey = searchParams.searchKey;
		reqParam.tabType = tabType;
		reqParam.groupType = groupType;
		reqParam.pageSize = mConfigApi.getPageSize(groupType);
		reqParam.mSearchExtendLog = ResultPresenter.obtainSearchExtendLog(searchParams);
		return reqParam;
	}

	/**
	 * Decides whether groups may draw a background. More than two groups always allows it and
	 * fewer than two never does. With exactly two groups it is allowed only when neither has type
	 * VOD_OTHER. For example, groups ALL-VOD plus VOD_OTHER give false, and three groups of any
	 * types give true.
	 */
	private boolean allowGroupBackground() {
		if (mCardGroupRecordMap.size() > 2) {
			LogUtil.d(TAG, "allowGroupBackground: mCardGroupRecordMap.size() > 2");
			return true;
		} else if (mCardGroupRecordMap.size() < 2) {
			return false;
		}
		boolean hasOtherVod = false;
		for (final CardGroupRecordExt cardGroupRecord: mCardGroupRecordMap.values()) {
			if (cardGroupRecord.groupType == SearchObjectType.VOD_OTHER) {
				hasOtherVod = true;
				break;
			}
		}
		LogUtil.d(TAG, "allowGroupBackground: hasOtherVod=", hasOtherVod);
		return !hasOtherVod;
	}

	@Override
	public void requestTabData(SearchParams searchParams, final SearchObjectType tabType,
							   int tabIndex) {
		final ISearchResultApi resultApi = mResultApi;
		if (resultApi == null) {
			LogUtil.e(TAG, "requestTabData: mResultApi is null");
			return;
		}
		// Cancels queued work as requestFirstSearchData does, so a quick tab switch does not show
		// the previous tab's page.
		mWorkHandler.removeCallbacksAndMessages(null);
		mMainHandler.removeCallbacksAndMessages(null);
		mWorkHandler.post(() -> {
			LogUtil.d(TAG, "requestTabData: tabIndex=", tabIndex);
			// The selected tab is used as both the tab type and the group type, so a tab yields
			// one group at index 0.
			final ResultReqParam reqParam = createExtReqParam(mSearchParams, tabType, tabType);
			reqParam.pageNum = mConfigApi.getPageStartIndex(tabType);
			final ResultResp resultResp = resultApi.requestTabData(mContext, reqParam);
			// Records are released before the null check, so after a failed tab load
			// findMusicCardGroupRecord returns null and isDataComplete reports false.
			releaseCardGroupInfo();
			if (resultResp == null) {
				mMainHandler.post(() -> mView.showFailed(false));
				return;
			}
			if (resultResp.columnList == null || resultResp.columnList.isEmpty()) {
				mMainHandler.post(() -> mView.showFailed(false));
				return;
			}
			// The tab type comes from the response. The requested tab is passed on as the source
			// group type.
			handleCardGroupData(resultResp.columnList, resultResp.tabType, 0,
					false, tabType);
			// A tab page has a single group, so only index 0 is read and shown.
			final CardGroupRecordExt cardGroupRecord = mCardGroupRecordMap.get(0);
			if (cardGroupRecord != null && cardGroupRecord.page == 1) {
				cardGroupRecord.page++;
			}
			final List<BaseResultItem> resultItems = parseResultItemList(cardGroupRecord,
					Integer.MAX_VALUE, reqParam.mSearchExtendLog);
			mMainHandler.post(() -> mView.showTabPageResult(resultItems, true, tabIndex));
		});
	}

	@Override
	public void requestEntireTabNextPageData(SearchParams searchParams) {
		// 此处为空，不做处理。
	}

	/**
	 * Unlike first-search and tab requests, queued work is not cleared here, so next-page requests
	 * queue behind each other on the worker thread.
	 */
	@Override
	public void requestTabNextPageData(SearchParams searchParams, SearchObjectType tabType,
									   SearchObjectType groupType, int tabIndex) {
		final ISearchResultApi resultApi = mResultApi;
		if (resultApi == null) {
			LogUtil.e(TAG, "requestTabNextPageData: mResultApi is null");
			return;
		}
		mWorkHandler.post(() -> {
			LogUtil.d(TAG, "requestTabNextPageData: ");
			final CardGroupRecordExt cardGroupRecord =
					findMusicCardGroupRecord(tabType, groupType);
			// With no matching record, the page after the configured start is requested; for
			// example, start index 1 requests page 2.
			final int pageIndex = cardGroupRecord == null ?
					mConfigApi.getPageStartIndex(groupType) + 1 : cardGroupRecord.page;
			final ResultReqParam reqParam = createExtReqParam(mSearchParams, tabType, groupType);
			reqParam.pageNum = pageIndex;
			final ResultResp resultResp = resultApi.requestTabNextPageData(mContext, reqParam);
			if (resultResp == null) {
				LogUtil.i(TAG, "requestTabNextPageData: resultResp is null");
				mMainHandler.post(mView::showNextPageFailed);
				return;
			}
			// The page advances whenever any response arrives, even one with no columns, so an
			// empty page is not requested again.
			if (cardGroupRecord != null) {
				cardGroupRecord.page++;
			}
			CardGroupRecordExt shownRecord = cardGroupRecord;
			if (resultResp.columnList != null && !resultResp.columnList.isEmpty()) {
				// With no existing record the new columns are stored from group 0; otherwise they
				// extend the record's own group index, and getCardGroupRecord then returns that
				// same record.
				final int groupIndex = cardGroupRecord == null ? 0 : cardGroupRecord.groupIndex;
				handleCardGroupData(resultResp.columnList, resultResp.tabType, groupIndex, false,
						cardGroupRecord == null ? tabType : cardGroupRecord.groupType);
				shownRecord = mCardGroupRecordMap.get(groupIndex);
				// A record created here starts at the configured start page, so it is moved past
				// the page just fetched; for example, after fetching page 2 it becomes 3. If
				// appendRowData already moved it further, it stays where it is.
				if (cardGroupRecord == null && shownRecord != null && shownRecord.page <= pageIndex) {
					shownRecord.page = pageIndex + 1;
				}
			}
			// If no record exists and the response had no columns, shownRecord is null and the
			// view receives a null list.
			final List<BaseResultItem> resultItems = parseResultItemList(shownRecord,
					Integer.MAX_VALUE, reqParam.mSearchExtendLog);
			mMainHandler.post(() -> mView.showTabPageResult(resultItems, false, tabIndex));
		});
	}

	@Override
	public void requestMoreCardsData(View loadMoreView, int listPosIndex, ResultItem loadMoreItem) {
		final ISearchResultApi resultApi = mResultApi;
		if (resultApi == null) {
			LogUtil.e(TAG, "requestMoreCardsData: mResultApi is null");
			return;
		}
		mWorkHandler.post(() -> {
			LogUtil.d(TAG, "requestMoreCardsData: position=", listPosIndex);
			// Load-more only happens on the all-results tab, and the group is picked by the type
			// stored on the load-more item.
			final CardGroupRecordExt cardGroupRecord = findMusicCardGroupRecord(SearchObjectType.ALL,
					loadMoreItem.appTypeSelected);
			if (cardGroupRecord == null) {
				mMainHandler.post(() -> mView.showMoreCardsFailed(loadMoreView, listPosIndex));
				LogUtil.e(TAG, "requestMoreCardsData: cardGroupRecord is not found!");
				return;
			}
			final int pageIndex = cardGroupRecord.page;
			final List<BaseResultItem> pendingTileList = cardGroupRecord.getPendingTileList();
			final int pendTileListSize = pendingTileList.size();
			LogUtil.i(TAG, "requestMoreCardsData: pendTileListSize=", pendTileListSize);
			// Serves from buffered tiles without a network call when at least one load-more batch
			// is buffered, or when some tiles are left and the group has no more data. For
			// example, with a limit of 6, six pending tiles are returned at once.
			if (pendTileListSize >= resultApi.getLoadMoreCardLimit(cardGroupRecord.groupType) ||
					(pendTileListSize > 0 && cardGroupRecord.isDataComplete())) {
				final List<BaseResultItem> resultItems = parseResultItemList(cardGroupRecord,
						resultApi.getLoadMoreCardLimit(cardGroupRecord.groupType),
						ResultPresenter.obtainSearchExtendLog(mSearchParams));
				// The load-more button stays visible if it has not been added yet or the record
				// still reports more to load.
				final boolean showLoadMore = !cardGroupRecord.isLoadMoreItemAdded ||
						cardGroupRecord.needLoadMoreItem();
				mMainHandler.post(() -> mView.showMoreCards(listPosIndex, resultItems, showLoadMore));
				return;
			}
			final ResultReqParam reqParam = createExtReqParam(mSearchParams,
					cardGroupRecord.tabType, cardGroupRecord.groupType);
			reqParam.pageNum = pageIndex;
			final ResultResp resultResp = resultApi.requestMoreCardsData(mContext, reqParam);
			// Any response advances the page, even one with no columns.
			if (resultResp != null) {
				cardGroupRecord.page++;
			}
			if (resultResp != null && resultResp.columnList != null &&
					!resultResp.columnList.isEmpty()) {
				final int groupIndex = cardGroupRecord.groupIndex;
				// The response is treated as all-results data and merged into the existing record
				// at its group index.
				handleCardGroupData(resultResp.columnList, SearchObjectType.ALL, groupIndex, false,
						cardGroupRecord.groupType);
				final List<BaseResultItem> resultItems = parseResultItemList(cardGroupRecord,
						resultApi.getLoadMoreCardLimit(cardGroupRecord.groupType),
						reqParam.mSearchExtendLog);
				final boolean showLoadMore = !cardGroupRecord.isLoadMoreItemAdded ||
						cardGroupRecord.needLoadMoreItem();
				mMainHandler.post(() -> mView.showMoreCards(listPosIndex, resultItems, showLoadMore));
			} else if (pendTileListSize > 0) {
				final List<BaseResultItem> resultItems =
						parseResultItemList(cardGroupRecord, resultApi.getLoadMoreCardLimit(
										cardGroupRecord.groupType),
								ResultPresenter.obtainSearchExtendLog(mSearchParams));
				mMainHandler.post(() -> mView.showMoreCards(listPosIndex, resultItems, false));
			} else {
				mMainHandler.post(() -> mView.showMoreCardsFailed(loadMoreView, listPosIndex));
			}
		});
	}

	/**
	 * Maps each column to consecutive group indices starting at groupIndex. The last of those
	 * indices is passed along so the final group of a first search can be marked. For example, 3
	 * columns from index 0 give indices 0, 1 and 2, with 2 as the last.
	 */
	private void handleCardGroupData(List<ResultResp.DataColumn> dataColumnList,
									 SearchObjectType tabType, int groupIndex,
									 boolean isFirstSearch,
									 SearchObjectType sourceGroupType) {
		if (dataColumnList == null || dataColumnList.isEmpty()) {
			LogUtil.w(TAG, "handleCardGroupData: columns is null");
			return;
		}
		int lastGroupIndex = getValidColumnCount(dataColumnList) + groupIndex - 1;
		final ListIterator<ResultResp.DataColumn> iterator = dataColumnList.listIterator();
		while (iterator.hasNext()) {
			final ResultResp.DataColumn dataColumn = iterator.next();
			handleCardGroupDataInner(dataColumn, tabType, lastGroupIndex,
					groupIndex, isFirstSearch, sourceGroupType);
			groupIndex++;
		}
	}

	private void handleCardGroupDataInner(ResultResp.DataColumn dataColumn, SearchObjectType tabType,
										  int lastGroupIndex, int groupIndex,
										  boolean isFirstSearch, SearchObjectType sourceGroupType) {
		// A column without its own group type takes the tab type.
		final SearchObjectType groupType = dataColumn.groupType == null ?
				tabType : dataColumn.groupType;
		final CardGroupRecordExt cardGroupRecord = getCardGroupRecord(dataColumn,
				groupIndex, tabType, groupType);
		if (isFirstSearch) {
			// Only the last column of a first all-results search is flagged; parseResultItemList
			// later extracts all of that group's tiles instead of the initial limit.
			if (tabType == SearchObjectType.ALL && groupIndex == lastGroupIndex) {
				cardGroupRecord.isLastGroup = true;
			}
		}
		cardGroupRecord.appendTiles(dataColumn.tileList);
		// May block on extra page requests before the record is stored in the map below.
		appendRowData(cardGroupRecord, dataColumn, tabType, groupType, sourceGroupType);
		mCardGroupRecordMap.put(groupIndex, cardGroupRecord);
	}

	/**
	 * Fetches more pages on the calling thread until the record has enough pending tiles for a
	 * full row or has no more data, with at most 4 extra requests. Because the counter drops in
	 * the loop test, a failed or empty response still uses one attempt. Only the first column of
	 * each extra response is appended.
	 */
	private void appendRowData(final CardGroupRecordExt cardGroupRecord,
							   final ResultResp.DataColumn dataColumn,
							   final SearchObjectType tabType,
							   final SearchObjectType groupType,
							   final SearchObjectType sourceGroupType) {
		int delayCount = 4;
		while (!isDataSufficientForRow(cardGroupRecord) && !cardGroupRecord.isDataComplete()
				&& delayCount-- != 0) {
			final ResultReqParam reqParam = createExtReqParam(mSearchParams, tabType, groupType);
			// A record still on page 1 skips straight to page 2, since page 1 is the data just
			// received.
			if (cardGroupRecord.page == 1) {
				reqParam.pageNum = 2;
				cardGroupRecord.page = 2;
			} else {
				reqParam.pageNum = cardGroupRecord.page;
			}
			// All-results groups page through the load-more endpoint; tab groups page through the
			// next-page endpoint.
			final ResultResp resultResp = tabType == SearchObjectType.ALL ?
					mResultApi.requestMoreCardsData(mContext, reqParam) :
					mResultApi.requestTabNextPageData(mContext, reqParam);
			if (resultResp == null || resultResp.columnList == null
					|| resultResp.columnList.isEmpty()
					|| resultResp.columnList.get(0) == null) {
				continue;
			}
			cardGroupRecord.page++;
			cardGroupRecord.appendTiles(resultResp.columnList.get(0).tileList);
		}
	}

	private CardGroupRecordExt getCardGroupRecord(final ResultResp.DataColumn dataColumn,
												  final int groupIndex,
												  final SearchObjectType tabType,
												  final SearchObjectType groupType) {
		// Reuses a record only when the index is below the map size; this relies on keys running
		// from 0 without gaps. Otherwise it makes a new record starting at the configured page.
		CardGroupRecordExt cardGroupRecord = groupIndex < mCardGroupRecordMap.size() ?
				mCardGroupRecordMap.get(groupIndex) : null;
		if (cardGroupRecord == null) {
			final int initPageIndex = mConfigApi.getPageStartIndex(groupType);
			cardGroupRecord = new CardGroupRecordExt(mContext, initPageIndex,
					dataColumn.total, groupType, tabType,
					dataColumn.title, groupIndex, mConfigApi);
		}
		return cardGroupRecord;
	}

	private int getValidColumnCount(List<ResultResp.DataColumn> dataColumnList) {
		if (dataColumnList == null || dataColumnList.isEmpty()) {
			return 0;
		}
		return dataColumnList.size();
	}

	@Override
	public boolean isFirstSearchAllDataLoaded() {
		return true;
	}

	/**
	 * Returns false when no record matches, including after the records were cleared.
	 */
	@Override
	public boolean isDataComplete(SearchObjectType tabType, SearchObjectType groupType) {
		final CardGroupRecordExt cardGroupRecord = findMusicCardGroupRecord(tabType, groupType);
		if (cardGroupRecord != null) {
			return cardGroupRecord.isDataComplete();
		}
		return false;
	}

	@Override
	public void onCreate() {
		// Must run before any request method, since those post to mWorkHandler without a null
		// check.
		mHandlerThread = new HandlerThread(TAG);
		mHandlerThread.start();
		mWorkHandler = new Handler(mHandlerThread.getLooper());
		LogUtil.d(TAG, "onCreate: ");
	}

	@Override
	public void initialize() {
		LogUtil.d(TAG, "initialize: ");
	}

	@Override
	public void destroy() {
		LogUtil.d(TAG, "destroy: ");
		if (mHandlerThread != null) {
			// Lets messages that are already due finish and then stops the looper. Callbacks
			// already posted to mMainHandler are not removed.
			mHandlerThread.quitSafely();
		}
	}

	/**
	 * A row counts as ready when the pending tiles fill at least one row. The card count per row
	 * is read from the first pending tile and the group type; for example, 3 tiles with 4 cards
	 * per row is not enough. Mixed-quality data counts as enough at once.
	 */
	private boolean isDataSufficientForRow(final CardGroupRecordExt cardGroupRecord) {
		//若 getPendingTileList 为 null 或者 size 为 0，则返回 false
		List<BaseResultItem> pendingTileList = cardGroupRecord.getPendingTileList();
		if (pendingTileList == null || pendingTileList.isEmpty()) {
			return false;
		} else if (cardGroupRecord.hasDifferentDataQuality()) {
			//若挂起的数据集合内有不同品质的数据，需要直接填满1行
			return true;
		}
		//获取当前列表UI配置的每行列表卡片数量
		final int cardsPerRow = mConfigApi.getCardsPerRow(
				pendingTileList.get(0).dataTile, cardGroupRecord.groupType);
		return pendingTileList.size() >= cardsPerRow;
	}

	/**
	 * Each record is released before the map is cleared.
	 */
	private void releaseCardGroupInfo() {
		for (final CardGroupRecordExt cardGroupRecord: mCardGroupRecordMap.values()) {
			cardGroupRecord.release();
		}
		mCardGroupRecordMap.clear();
	}

	/**
	 * Linear search returning the first record whose tab type and group type both match, or null
	 * when none match or the map is empty.
	 */
	@Override
	public CardGroupRecordExt findMusicCardGroupRecord(final SearchObjectType tabType,
													   final SearchObjectType groupType) {
		if (mCardGroupRecordMap.isEmpty()) {
			LogUtil.e(TAG, "findCardGroupRecord: list is empty");
			return null;
		}
		for (final CardGroupRecordExt cardGroupRecord: mCardGroupRecordMap.values()) {
			if (tabType == cardGroupRecord.tabType && groupType == cardGroupRecord.groupType) {
				return cardGroupRecord;
			}
		}
		LogUtil.e(TAG, "findCardGroupRecord: not found, tabType=", tabType, ", groupType",
				groupType);
		return null;
	}

	@Override
	public void setSceneCode(String sceneCode) {
		LogUtil.i(TAG, "setSceneCode: sceneCode=", sceneCode);
	}

	/**
	 * Copies each non-null tab into a new ResultTabItemData and attaches the search extend log and
	 * search params to it. A missing LogInfo is created so the extend log always has a place to
	 * go.
	 */
	private List<ResultTabItemData> parseTabItemList(final ResultResp resultResp,
													 final LogInfo.SearchExtendLog searchExtendLog,
													 final SearchParams searchParams) {
		if (resultResp == null || resultResp.tabItemList == null ||
				resultResp.tabItemList.isEmpty()) {
			return null;
		}
		final List<BaseResultTabItemData> originItemList = resultResp.tabItemList;
		final List<ResultTabItemData> resultItemList = new ArrayList<>();
		for (final BaseResultTabItemData item: originItemList) {
			if (item == null) {
				continue;
			}
			final ResultTabItemData resultItem = new ResultTabItemData();
			resultItem.categoryId = item.categoryId;
			resultItem.num = item.num;
			resultItem.castType = item.castType;
			resultItem.role = item.role;
			resultItem.appType = item.appType;
			resultItem.specialKey = item.specialKey;
			resultItem.firstTab = item.firstTab;
			resultItem.isSelection = item.isSelection;
			resultItem.specialType = item.specialType;
			resultItem.searchKey = item.searchKey;
			resultItem.contentType = item.contentType;
			resultItem.title = item.title;
			resultItem.searchTabObjectType = item.searchTabObjectType;
			resultItem.logInfo = item.logInfo;
			if (resultItem.logInfo == null) {
				resultItem.logInfo = new LogInfo();
			}
			resultItem.logInfo.searchExtendlog = searchExtendLog;
			resultItem.searchParams = searchParams;
			resultItemList.add(resultItem);
		}
		return resultItemList;
	}

	/**
	 * Builds the full all-results list group by group. Each group gives at most its initial limit
	 * of pending tiles, or all of them if it is the last group. A section title goes first when
	 * the group has one. The last real item is flagged, and one load-more button is added per
	 * record the first time it is needed. Returns null when there are no records.
	 */
	private List<BaseResultItem> parseResultItemList(
			final Map<Integer, CardGroupRecordExt> cardGroupRecordMap,
			final LogInfo.SearchExtendLog mSearchExtendLog) {
		if (cardGroupRecordMap == null || cardGroupRecordMap.isEmpty()) {
			LogUtil.e(TAG, "parseResultItemList: error, cardGroupRecordMap=",
					cardGroupRecordMap);
			return null;
		}
		final boolean allowGroupBackground = allowGroupBackground();
		final List<BaseResultItem> resultItemList = new LinkedList<>();
		for (final CardGroupRecordExt cardGroupRecord: cardGroupRecordMap.values()) {
			final List<BaseResultItem> pendingItemList = cardGroupRecord.extractPendingTileList(
					cardGroupRecord.isLastGroup ? Integer.MAX_VALUE :
							mResultApi.getInitialCardLimit(cardGroupRecord.groupType));
			if (pendingItemList == null || pendingItemList.isEmpty()) {
				continue;
			}
			final boolean hasTitle = !TextUtils.isEmpty(cardGroupRecord.title);
			// Positions start at 1. With a section title, the title takes 0 and the tiles follow
			// from 1, so a title plus 3 tiles numbers 0 to 3 and leaves posIndex at 4.
			int posIndex = 1;
			if (hasTitle && cardGroupRecord.hasGroupTitle(allowGroupBackground)) {
				final ResultItem sectionTitle = new ResultItem(BaseResultItem.ItemType.SECTION_TITLE,
						cardGroupRecord.groupIndex, 0, BaseResultItem.ItemType.SECTION_TITLE,
						cardGroupRecord.tabType);
				sectionTitle.setHasGroupBackground(
						cardGroupRecord.hasGroupBackground(allowGroupBackground));
				sectionTitle.title = cardGroupRecord.title;
				sectionTitle.appTypeSelected = cardGroupRecord.groupType;
				sectionTitle.mSearchExtendLog = mSearchExtendLog;
				pendingItemList.add(0, sectionTitle);
				posIndex = 0;
			}
			for (final BaseResultItem pendingItem: pendingItemList) {
				pendingItem.posIndex = posIndex++;
				pendingItem.setHasGroupBackground(
						cardGroupRecord.hasGroupBackground(allowGroupBackground));
				updateLogInfo(pendingItem.dataTile, pendingItem.groupIndex, pendingItem.posIndex,
						mSearchExtendLog);
			}
			//更新最后一项Item的标识
			BaseResultItem lastItem = null;
			// Marked before the load-more button is appended, so the flag stays on the last card
			// and not on the button.
			if (pendingItemList.size() > 0) {
				lastItem = pendingItemList.get(pendingItemList.size() - 1);
				lastItem.isLastItemInGroup = true;
			}
			if (!cardGroupRecord.needLoadMoreItem() || cardGroupRecord.isLoadMoreItemAdded) {
				resultItemList.addAll(pendingItemList);
				continue;
			}
			final ResultItem loadMoreButton = new ResultItem(BaseResultItem.ItemType.LOAD_MORE_BUTTON,
					cardGroupRecord.groupIndex, posIndex, BaseResultItem.ItemType.SECTION_TITLE,
					cardGroupRecord.tabType);
			loadMoreButton.appTypeSelected = cardGroupRecord.groupType;
			// Report data for the button is based on the last card of the group.
			loadMoreButton.itemBean =
					initMoreButtonInfo(lastItem, loadMoreButton.groupIndex, loadMoreButton.posIndex);
			pendingItemList.add(loadMoreButton);
			resultItemList.addAll(pendingItemList);
			cardGroupRecord.isLoadMoreItemAdded = true;
		}
		return resultItemList;
	}

	/**
	 * Builds the report bean for a load-more button. When the last item is a ResultItem whose item
	 * bean has a TileShowBean tag, it copies that tile's object type into searchcard and also
	 * copies its extend log and original. It then sets the fixed object, tab, element and vendor
	 * fields. The row index is 1-based, like updateLogInfo.
	 */
	private ItemBean initMoreButtonInfo(BaseResultItem baseResultItem, int groupIndex, int posIndex) {
		ItemBean moreItemBean = new ItemBean();
		TileShowBean tileShowBean = new TileShowBean();
		LogInfo mLoadMoreLogInfo = new LogInfo();
		ResultItem resultItem = null;
		if (baseResultItem instanceof ResultItem) {
			resultItem = (ResultItem) baseResultItem;
		}
		if (resultItem != null && resultItem.itemBean != null) {
			if (resultItem.itemBean.getTag() != null) {
				TileShowBean lastTileShowBean = resultItem.itemBean.getTag();
				tileShowBean.setProductCode("83");
				LogInfo mLoadMorelogInfo = lastTileShowBean.getLogInfo();
				mLoadMoreLogInfo.searchcard = mLoadMorelogInfo.getObjecttype();
				mLoadMoreLogInfo.searchExtendlog = mLoadMorelogInfo.searchExtendlog;
				mLoadMoreLogInfo.setOriginal(mLoadMorelogInfo.getOriginal());
			}
		}

		mLoadMoreLogInfo.setObjectid("查看更多");
		mLoadMoreLogInfo.setObjecttype(("981001"));
		mLoadMoreLogInfo.searchtab = "83_10000";
		mLoadMoreLogInfo.thirdvenderid = "50020";
		mLoadMoreLogInfo.setRowindex(String.valueOf(groupIndex + 1));
		mLoadMoreLogInfo.setPosindex(String.valueOf(posIndex));
		mLoadMoreLogInfo.elementid = "search_load_more_ele";
		mLoadMoreLogInfo.elementType = "BUTTON";
		tileShowBean.setLogInfo(mLoadMoreLogInfo);
		moreItemBean.setTag(tileShowBean);
		return moreItemBean;
	}

	/**
	 * Extracts up to count pending tiles from one record, numbers them after the tiles already
	 * extracted, and adds a load-more button the first time the record needs one. Returns null
	 * when the record is missing or has nothing pending.
	 */
	private List<BaseResultItem> parseResultItemList(
			final CardGroupRecordExt cardGroupRecord, final int count,
			final LogInfo.SearchExtendLog mSearchExtendLog
	) {
		if (cardGroupRecord == null) {
			LogUtil.e(TAG, "parseResultItemList: error, cardGroupRecord is null",
					",limit=", count);
			return null;
		}
		final boolean allowGroupBackground = allowGroupBackground();
		// Read before extraction, so numbering continues where earlier batches stopped; with
		// extractTotal 6 the new tiles are numbered 7, 8 and 9.
		int posIndex = cardGroupRecord.extractTotal + 1;
		LogUtil.d(TAG, "parseResultItemList: posIndex=", posIndex);
		final List<BaseResultItem> itemList = cardGroupRecord.extractPendingTileList(count);
		if (itemList == null || itemList.isEmpty()) {
			return null;
		}
		for (final BaseResultItem pendingItem: itemList) {
			pendingItem.posIndex = posIndex++;
			pendingItem.setHasGroupBackground(cardGroupRecord.hasGroupBackground(allowGroupBackground));
			updateLogInfo(pendingItem.dataTile, pendingItem.groupIndex, pendingItem.posIndex,
					mSearchExtendLog);
		}
		//更新最后一项Item的标识
		if (itemList.size() > 0) {
			itemList.get(itemList.size() - 1).isLastItemInGroup = true;
		}
		if (!cardGroupRecord.needLoadMoreItem() || cardGroupRecord.isLoadMoreItemAdded) {
			return itemList;
		}
		// Unlike the all-results version, this button gets no item bean, only the extend log.
		final ResultItem loadMoreButton = new ResultItem(BaseResultItem.ItemType.LOAD_MORE_BUTTON,
				cardGroupRecord.groupIndex, posIndex, BaseResultItem.ItemType.SECTION_TITLE,
				cardGroupRecord.tabType);
		loadMoreButton.appTypeSelected = cardGroupRecord.groupType;
		loadMoreButton.mSearchExtendLog = mSearchExtendLog;
		itemList.add(loadMoreButton);
		cardGroupRecord.isLoadMoreItemAdded = true;
		return itemList;
	}

	/**
	 * Fills a tile's report fields in place: a 1-based row index from the group index, the
	 * position, the extend log, and an element type derived from the tile's codes. VIP tiles also
	 * get poster and copywriting content params. A missing LogInfo is created and stored back on
	 * the tile.
	 */
	private static void updateLogInfo(final DataTile dataTile, final int groupIndex,
									  final int posIndex, final LogInfo.SearchExtendLog mSearchExtendLog) {
		if (dataTile == null) {
			return;
		}
		LogInfo logInfo = dataTile.logInfo;
		if (logInfo == null) {
			logInfo = new LogInfo();
		}
		logInfo.setRowindex(String.valueOf(groupIndex + 1));
		logInfo.setPosindex(String.valueOf(posIndex));
		logInfo.searchExtendlog = mSearchExtendLog;
		logInfo.elementType = ReportElementTypeHelper.getElementType(dataTile.typeCode,
				dataTile.subTypeCode, dataTile.productCode);
		if ("VIP".equals(logInfo.elementType)) {
			final Map<String, Object> params = new HashMap<>();
			params.put("posterurl", ExposureData.format(OriginTitleHolder.getPosterUrl(dataTile)));
			params.put("copywriting", "-1");
			logInfo.content_params = new JSONObject(params).toString();
		}
		logInfo.elementid = "content_recommand_ele";
		dataTile.logInfo = logInfo;
	}

	/**
	 * Always allows automatic next-page loading, whatever the tab or group.
	 */
	@Override
	public boolean autoLoadNextPageEnabled(SearchObjectType tabType,
										   SearchObjectType sourceGroupType) {
		return true;
	}

}
