/*
 * Turns search responses into the flat, ordered lists of result items that the results page
 * renders. Tab headers come from `parseTabData`. Card groups go through
 * `parseFirstSearchColumnsData` on the first search, or through the tab-search entry points, and
 * both paths feed `parseColumnsData`. That method pulls pending tiles out of each
 * `CardGroupRecord` and, through `getPosIndex`, emits title, card and load-more items with running
 * position indexes. Series tab ids, titles and positions are recorded in two static maps during
 * first-search parsing, and `updateLogInfo` later reads them to fill report logs. Because
 * `extractPendingTileList` consumes tiles from a record, calling a parse step again on the same
 * record only yields the tiles that have not been taken yet.
 */
package com.ju.component.search.result.util;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import com.ju.component.search.SearchApiImp;
import com.ju.component.search.frameworkimp.HighQualityCardParser;
import com.ju.component.search.report.SearchReportHelper;
import com.ju.component.search.result.base.Configuration;
import com.ju.component.search.result.base.SearchObjectType;
import com.ju.component.search.result.entity.BaseResultItem;
import com.ju.component.search.result.entity.CardGroupRecord;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.component.search.result.entity.ResultTabItemData;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.component.search.result.entity.SeriesTabResultItem;
import com.ju.component.search.unified.ad.DataSearchResultAd;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.syssearch.entity.BaseInputSearchParam;
import com.ju.syssearch.entity.InputFirstSearchParam;
import com.ju.syssearch.entity.InputFirstSearchResp;
import com.ju.syssearch.entity.InputTabSearchParam;
import com.ju.syssearch.entity.SearchDataTab;
import com.ju.syssearch.entity.SearchSeriesInfo;
import com.ju.syssearch.entity.SearchSeriesInfoTabs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索结果页解析器，用于解析首搜和tab搜索结果
 */
public class SearchResultParser {
    private final static String TAG = "SearchResultParser";
    /**
     * Maps each series tab id to the text "card_title", where card is the series card name. The
     * map is static, so entries persist across searches; it is filled only in
     * `parseFirstSearchColumnsData` and only read in `updateLogInfo`.
     */
    private static final HashMap<String, String> mSeriesTitleMap = new HashMap<>();
    /**
     * Maps each series tab id to its 1-based position within its series, stored as a string, for
     * example "2" for the second tab. Like the title map, it is shared by all calls and nothing
     * here removes entries.
     */
    private static final HashMap<String, String> mSeriesIndexMap = new HashMap<>();

    /**
     * Builds one tab entry per response tab whose object type `SearchObjectType` recognises,
     * keeping the response order. It returns null when the response or its tab array is null or
     * empty. It can return an empty list if every tab is rejected.
     */
    public static List<ResultTabItemData> parseTabData(InputFirstSearchResp searchResponse,
                                                       SearchParams searchParams,
                                                       LogInfo.SearchExtendLog mSearchExtendLog) {

        if (searchResponse == null || searchResponse.tabLists == null
                || searchResponse.tabLists.length == 0) {
            LogUtil.w(TAG, "parseTabItemData: resp.tabLists empty");
            return null;
        }

        List<ResultTabItemData> tabs = new ArrayList<>(searchResponse.tabLists.length);
        for (SearchDataTab searchDataTab : searchResponse.tabLists) {
            ResultTabItemData tabItem = new ResultTabItemData();
            tabItem.title = searchDataTab.title;
            // An unknown `searchTabObjType` maps to null, and such a tab is dropped entirely
            // instead of being shown with a default type.
            tabItem.searchTabObjectType = SearchObjectType.valueToObject(searchDataTab.searchTabObjType);
            if (tabItem.searchTabObjectType == null) {
                LogUtil.w(TAG, "parseTabData " +
                        "inValid tab, searchTabObjType = ", searchDataTab.searchTabObjType);
                continue;
            }
            tabItem.categoryId = searchDataTab.categoryId;
            tabItem.role = searchDataTab.figuresId;

            tabItem.logInfo = searchDataTab.logInfo;
            // A tab without a log object gets a fresh one, so the extend-log assignment below
            // never hits null.
            if (tabItem.logInfo == null) {
                tabItem.logInfo = new LogInfo();
            }
            // Every tab receives the same `SearchExtendLog` instance, and below the same
            // `SearchParams` reference, so a change made through one tab is visible from all of
            // them.
            tabItem.logInfo.searchExtendlog = mSearchExtendLog;

            tabItem.searchParams = searchParams;
            tabs.add(tabItem);
        }

        return tabs;
    }

    /**
     * Walks the groups in `tiles` from index `from` up to `size() - 1` and concatenates their
     * items into one list. For each group it emits, in order, any special operation or sport item,
     * otherwise an optional series tab header, the group's cards and then the six-card recommend
     * block. It returns null only when `tiles` is null.
     */
    public static List<BaseResultItem> parseFirstSearchColumnsData(
            Map<Integer, CardGroupRecord> tiles, Parser parser, int from, boolean needOutlineSubGroup,
            InputFirstSearchParam param, SearchParams searchParams, LogInfo.SearchExtendLog mSearchExtendLog) {

        if (tiles == null) {
            return null;
        }
        List<BaseResultItem> items = new LinkedList<>();
        int tilesTotal = tiles.size();
        // Keys are looked up as consecutive integers up to the map size. A map holding keys 0, 1
        // and 5 has size 3, so the group under key 5 is never visited.
        for (int i = from; i < tilesTotal; i++) {
            CardGroupRecord cardGroupRecord = tiles.get(i);
            if (cardGroupRecord == null) {
                continue;
            }

            // Operation and sport-race groups are rendered as a single special item and skip the
            // normal card path. When the special parser returns null or an empty list, the group
            // falls through to normal parsing.
            List<BaseResultItem> specialItems = parseSpecialColumn(cardGroupRecord, param);
            if (specialItems != null && !specialItems.isEmpty()) {
                items.addAll(specialItems);
                continue;
            }

            SearchSeriesInfo searchSeriesInfo = cardGroupRecord.getSeriesInfo();
            String seriesTabId = "";
            // A group that carries series info gets a series tab header placed ahead of its cards.
            // That header holds one tab entry per series tab.
            if (searchSeriesInfo != null) {
                SeriesTabResultItem resultItem = new SeriesTabResultItem(BaseResultItem.ItemType.RESULT_SERIES_TAB,
                        cardGroupRecord.groupIndex, 0, BaseResultItem.ItemType.SECTION_TITLE, cardGroupRecord.tabType);
                resultItem.mSearchSeriesInfo = searchSeriesInfo;
                resultItem.setResultTabItemDataList(SeriesTabResultItem.convertSearchSeriesInfoToList(searchSeriesInfo,
                        searchParams, mSearchExtendLog, searchSeriesInfo.card));
                resultItem.setSearchCardObjType(cardGroupRecord.groupType);
                resultItem.hasGroupBackground = true;
                if (searchSeriesInfo.tabs != null && searchSeriesInfo.tabs.length > 0) {
                    SearchSeriesInfoTabs[] seriesTabs = searchSeriesInfo.tabs;
                    // The first series tab is the one initially selected, so its id becomes the
                    // series id passed to the cards parsed below.
                    seriesTabId = seriesTabs[0].id;
                    resultItem.seriesId = seriesTabId;

                    // Records the title and 1-based index of every tab of this series in the
                    // static maps, where `updateLogInfo` can look them up by tab id. Using the
                    // same id twice overwrites the earlier entry.
                    for (int j = 0; j < searchSeriesInfo.tabs.length; j++) {
                        mSeriesTitleMap.put(searchSeriesInfo.tabs[j].id,
                                searchSeriesInfo.card + "_" + searchSeriesInfo.tabs[j].title);
                        mSeriesIndexMap.put(searchSeriesInfo.tabs[j].id, String.valueOf(j + 1));
                    }
                }
                items.add(resultItem);
            }

            // Caps the tiles taken from this group. The last group without a recommend block takes
            // them all (`Integer.MAX_VALUE`), group 0 uses the first-group limit for its type, and
            // every other group uses the non-first-group limit.
            LinkedList<BaseResultItem> columnItems = parseColumnsData(cardGroupRecord,
                    parser, i,
                    cardGroupRecord.isLastGroup && !cardGroupRecord.hasRecommend() ?
                            Integer.MAX_VALUE
                            : cardGroupRecord.groupIndex == 0 ?
                            Configuration.getFirstGroupCardLimit(cardGroupRecord.groupType)
                            : Configuration.getNonFirstGroupCardLimit(cardGroupRecord.groupType),
                    needOutlineSubGroup, param, seriesTabId);
            if (columnItems != null) {
                items.addAll(columnItems);
            }
            // Sub-columns are appended to the shared `items` list. Since that list already holds
            // earlier groups' items, the empty check inside `parseSubColumnsData` only stops it
            // when no group has produced anything yet.
            parseSubColumnsData(items, cardGroupRecord, parser, i, needOutlineSubGroup, param);
        }
        return items;
    }

    /**
     * Uses the same card limit rule as first search, taking all tiles for the last group without
     * recommendations and the type limit otherwise. The series id is then resolved by
     * `parseTabSearchColumnsData`.
     */
    public static List<BaseResultItem> parseSeriesTabSearchColumnsData(CardGroupRecord cardGroupRecord,
                                                                       Parser integrationParser,
                                                                       int i,
                                                                       BaseInputSearchParam param) {
        return parseTabSearchColumnsData(cardGroupRecord,
                integrationParser,
                i,
                cardGroupRecord.isLastGroup && !cardGroupRecord.hasRecommend() ?
                        Integer.MAX_VALUE
                        : cardGroupRecord.groupIndex == 0 ?
                        Configuration.getFirstGroupCardLimit(cardGroupRecord.groupType)
                        : Configuration.getNonFirstGroupCardLimit(cardGroupRecord.groupType),
                param);
    }

    /**
     * Tab-search path into `parseColumnsData`. It never adds the recommend sub-group
     * (`needOutlineSubGroup` is false) and takes the series id from
     * `InputTabSearchParam.seriesSelectedId`, or uses "" for other parameter types.
     */
    public static List<BaseResultItem> parseTabSearchColumnsData(CardGroupRecord cardGroupRecord,
                                                                 Parser integrationParser,
                                                                 int i,
                                                                 int groupOffset,
                                                                 BaseInputSearchParam param) {

        return parseColumnsData(cardGroupRecord,
                integrationParser,
                i,
                groupOffset,
                false, param,
                (param instanceof InputTabSearchParam) ? ((InputTabSearchParam) param).seriesSelectedId : "");
    }

    /**
     * 取出cardGroupRecord中最多groupOffset个待处理的tile，并生成对应的结果项
     */
    private static LinkedList<BaseResultItem> parseColumnsData(CardGroupRecord cardGroupRecord,
                                                               final Parser integrationParser,
                                                               final int groupIndex,
                                                               final int groupOffset,
                                                               final boolean needOutlineSubGroup,
                                                               BaseInputSearchParam param,
                                                               String seriesId) {
        // A null record yields null, and callers treat that as no items for this group.
        if (cardGroupRecord == null) {
            LogUtil.w(TAG, "parseColumnsData: error, groupIndex=", groupIndex,
                    ", cardGroupRecord=", cardGroupRecord);
            return null;
        }

        LinkedList<BaseResultItem> retList = new LinkedList<>();
        // `extractTotal` is read before any tiles are extracted below, so it is the position
        // offset at which this batch's cards start.
        int extractTotal = cardGroupRecord.extractTotal;

        if (!cardGroupRecord.hasPendingTiles()) {
            // A series tab whose group has nothing left still returns one `RESULT_SERIES_EMPTY`
            // item tagged with the series id, so the tab gets an entry. Without a series id the
            // method returns null.
            if (!TextUtils.isEmpty(seriesId)) {
                ResultItem item = createEmptyResultItem(groupIndex, extractTotal, cardGroupRecord);
                item.seriesId = seriesId;
                retList.add(item);
                return retList;
            }
            return null;
        }

        LogUtil.d(TAG, "parseColumnsData: cardGroupRecord=", cardGroupRecord);

        List<TileShowBean> tileShowBeans =
                TileShowBean.parseTileShowBean(cardGroupRecord.extractPendingTileList(groupOffset));
        if (tileShowBeans == null) {
            LogUtil.e(TAG, "parseColumnsData: tileShowBeans is null");
            return null;
        }
        BaseResultItem item = null;
        int posIndex = extractTotal;
        // Each call appends one or more items to `retList` and returns the next free position. The
        // running `posIndex` therefore threads through the whole batch.
        for (TileShowBean tileShowBean : tileShowBeans) {
            posIndex = getPosIndex(cardGroupRecord, integrationParser, groupIndex, needOutlineSubGroup, posIndex,
                    extractTotal, retList, tileShowBean, param, seriesId);
        }
        // Only the final item of this batch is flagged as the last in its group, which is the
        // load-more button's predecessor when one is added.
        if (retList.size() > 0) {
            item = retList.getLast();
            item.isLastItemInGroup = true;
        }

        // `isLoadMoreItemAdded` makes the load-more button appear at most once per record, even
        // when several batches are parsed from it.
        if (cardGroupRecord.needLoadMoreItem() && !cardGroupRecord.isLoadMoreItemAdded) {

            ResultItem loadMoreItem = new ResultItem(BaseResultItem.ItemType.LOAD_MORE_BUTTON,
                    groupIndex, posIndex, BaseResultItem.ItemType.SECTION_TITLE, cardGroupRecord.tabType);

            loadMoreItem.appTypeSelected = cardGroupRecord.groupType;
            // The button's report info is derived from the last card of the batch. When `retList`
            // is empty, `item` is null and the button keeps only its own default log fields.
            loadMoreItem.itemBean = initMoreButtonInfo(item, loadMoreItem.groupIndex,
                    loadMoreItem.posIndex);
            loadMoreItem.seriesId = seriesId;
            retList.add(loadMoreItem);
            cardGroupRecord.isLoadMoreItemAdded = true;
        }


        return retList;
    }

    /**
     * Placeholder item for a series tab with no cards. Its position is the group's `extractTotal`.
     */
    private static ResultItem createEmptyResultItem(int groupIndex, int posIndex, CardGroupRecord cardGroupRecord) {
        LogUtil.i(TAG, "createEmptyResultItem");
        return new ResultItem(BaseResultItem.ItemType.RESULT_SERIES_EMPTY,
                groupIndex, posIndex, BaseResultItem.ItemType.SECTION_TITLE, cardGroupRecord.tabType);
    }

    /**
     * Converts one tile into result items appended to `retList` and returns the position index the
     * next tile should use. On the group's first tile (`posIndex` 0) it also emits the optional
     * group title and, for music groups, an extra leading item. Both take position 0, and the card
     * then takes 1.
     */
    private static int getPosIndex(CardGroupRecord cardGroupRecord, Parser integrationParser, int groupIndex, boolean registerWhenLeak, int posIndex, int extractTotal, LinkedList<BaseResultItem> retList, TileShowBean tileShowBean, BaseInputSearchParam param, String seriesId) {

        ItemBean itemBean = null;
        List<Pair<Integer, String>> highlightTexts = null;
        boolean isSearchResultAd = false;
        // 广告卡片直接包装为ItemBean，不经过解析器解析
        try {
            // Ads skip `updateShowType` and highlight extraction, and the tile itself becomes the
            // bean's tag. They always get the `SEARCH_RESULT_AD` item type below.
            if (tileShowBean.getCoreData() instanceof DataSearchResultAd) {
                LogUtil.i(TAG, "parseColumnsData DataSearchResultAd!");
                DataSearchResultAd dataSearchResultAd =
                        (DataSearchResultAd) tileShowBean.getCoreData();
                tileShowBean.setAdContentInfo(dataSearchResultAd.adContentInfo);

                itemBean = new ItemBean();
                itemBean.setTag(tileShowBean);
                isSearchResultAd = true;
            } else {
                //解析样式,显示高亮条件
                tileShowBean.updateShowType();

                // `getHighlightTags` rewrites the show info's title in place to remove the
                // markers, so it has to run before `parse` reads the tile.
                highlightTexts = getHighlightTags(tileShowBean.getShowInfo());
                itemBean = integrationParser.parse(tileShowBean);
            }
        } catch (JuPlatException e) {
            e.printStackTrace();
            itemBean = new ItemBean();
            itemBean.showInfo = new IShowInfo() {
                @Override
                public String getTitle() {
                    return "本期未支持的类型, type=" + tileShowBean.getShowType();
                }

                @Override
                public String getPosterUrl() {
                    return null;
                }

                @Override
                public String getSpecialPosterUrl() {
                    return null;
                }

                @Override
                public String getVoiceTitle() {
                    return "";
                }
            };
            isSearchResultAd = false;
        }

        BaseResultItem.ItemType titleItemType = Configuration.getTitleItemType(tileShowBean.getShowInfo(),
                cardGroupRecord.groupType);

        if (posIndex == 0) { // 分组第一个卡片前添加标题
            if (cardGroupRecord.hasGroupTitle(registerWhenLeak)) {
                ResultItem titleItem = new ResultItem(titleItemType,
                        groupIndex, posIndex, titleItemType, cardGroupRecord.tabType);
                titleItem.setHasGroupBackground(cardGroupRecord.hasGroupBackground(registerWhenLeak));
                // Entertainer groups keep the title item but with a null title. Every other type
                // uses the record's title.
                if (cardGroupRecord.groupType == SearchObjectType.ENTERTAINER) {
                    titleItem.title = null;
                } else {
                    titleItem.title = cardGroupRecord.title;
                }
                titleItem.appTypeSelected = cardGroupRecord.groupType;
                titleItem.seriesId = seriesId;
                retList.add(titleItem);
            }
            if (cardGroupRecord.groupType == SearchObjectType.MUSIC) {
                ResultItem mVideoItem = new ResultItem(Configuration.getItemType(tileShowBean.getCoreData(), cardGroupRecord.groupType),
                        groupIndex, posIndex, titleItemType, cardGroupRecord.tabType);
                mVideoItem.setHasGroupBackground(cardGroupRecord.hasGroupBackground(registerWhenLeak));
                mVideoItem.appTypeSelected = cardGroupRecord.groupType;
                mVideoItem.seriesId = seriesId;
                retList.add(mVideoItem);
            }
            posIndex++;
        } else if (posIndex == extractTotal) {// 跳过标题占用的index
            posIndex++;
        }

        ResultItem item = new ResultItem(
                isSearchResultAd ? BaseResultItem.ItemType.SEARCH_RESULT_AD
                        : Configuration.getItemType(tileShowBean.getCoreData(), cardGroupRecord.groupType),
                groupIndex, posIndex++, titleItemType, cardGroupRecord.tabType);
        item.itemBean = itemBean;
        item.highlightTexts = highlightTexts;
        item.appTypeSelected = cardGroupRecord.groupType;
        item.seriesId = seriesId;
        // Must run after the item's indexes are set, since it copies them into the log. It also
        // gives the bean a tag tile when it had none, as for the fallback bean.
        updateLogInfo(itemBean, item.groupIndex, item.posIndex, param, seriesId);
        // The high-quality path needs the tag's show info to report `dataQuality` 1 and the item
        // to be accepted by `SearchResultCardFactory.isQualityCard`. The corner text is set only
        // when a matching mark is found.
        if (itemBean.getTag() != null && itemBean.getTag().getShowInfo() != null && itemBean.getTag().getShowInfo().dataQuality == 1 && SearchResultCardFactory.isQualityCard(item)) {
            // 查高质量数据，在ui里面展示
            Application application = SearchApiImp.getsEnvHolder().getComponentContext().getApplication();
            DataMarkCorner dataMarkCorner = Parser.getDataMark(itemBean.getTag().getShowInfo().markCorner, 1);
            if (dataMarkCorner != null) {
                item.markCornerString = dataMarkCorner.content;
            }
            item.highQualityCardUiData = HighQualityCardParser.parseUIData(application, itemBean, itemBean.getTag());
        }
        item.setHasGroupBackground(cardGroupRecord.hasGroupBackground(registerWhenLeak));
        retList.add(item);
        return posIndex;
    }

    /**
     * Writes report fields into the tile's log. The row index is 1-based (`groupIndex` 2 gives
     * "3") and the position is taken as is. The tile is then reattached to the bean, which does
     * nothing when `itemBean` is null.
     */
    private static void updateLogInfo(ItemBean itemBean, int groupIndex, int posIndex,
                                      BaseInputSearchParam param, String seriesTabId) {
        if (itemBean != null) {
            TileShowBean tileShowBean = itemBean.getTag();
            if (tileShowBean == null) {
                tileShowBean = new TileShowBean();
            }

            LogInfo logInfo = tileShowBean.getLogInfo();
            if (logInfo == null) {
                logInfo = new LogInfo();
                tileShowBean.setLogInfo(logInfo);
            }

            logInfo.setRowindex(String.valueOf(groupIndex + 1));
            logInfo.setPosindex(String.valueOf(posIndex));
            // Each card gets its own `SearchExtendLog` built from the parameter's log. The series
            // fields set below therefore affect only this card's log, and the field is null when
            // `param` is null.
            logInfo.searchExtendlog = param == null ? null : new LogInfo.SearchExtendLog(param.mSearchExtendLog);

            SearchReportHelper.updateLogInfo(tileShowBean, "content_recommand_ele");

            // With a series id, the series index and title come from the static maps. These are
            // null if that id was never recorded during first-search parsing, and the card's
            // search tab is reported as `ALL`. Without a series id, the series fields are
            // explicitly cleared.
            if (seriesTabId != null && !seriesTabId.isEmpty()) {
                SearchReportHelper.setSeriesLogInfo(logInfo.searchExtendlog, mSeriesIndexMap.get(seriesTabId), mSeriesTitleMap.get(seriesTabId));
                logInfo.searchtab = String.valueOf(SearchObjectType.ALL.getType());
            } else {
                SearchReportHelper.setSeriesLogInfo(logInfo.searchExtendlog, null, null);
            }

            // A non-empty `fullRowCard` value is also copied into the log's extra field.
            if (!TextUtils.isEmpty(logInfo.fullRowCard)) {
                logInfo.setExtra(logInfo.fullRowCard);
            }
            itemBean.setTag(tileShowBean);
        }
    }

    /**
     * Builds the bean behind the load-more button. When the preceding card has a tag, the button
     * reuses that card's tab, card and extend log, and takes the product code from the extend log
     * or the fixed code when the extend log is null. It then sets fixed button identifiers and the
     * given row (1-based) and position.
     */
    private static ItemBean initMoreButtonInfo(BaseResultItem item, int groupIndex, int posIndex) {
        ItemBean moreBean = new ItemBean();
        TileShowBean moreTile = new TileShowBean();
        final LogInfo logInfo = new LogInfo();
        ResultItem resultItem = item instanceof ResultItem ? (ResultItem) item : null;
        if (resultItem != null && resultItem.itemBean != null && resultItem.itemBean.getTag() != null) {
            LogInfo tempLogInfo = resultItem.itemBean.getTag().getLogInfo();
            moreTile.setProductCode(tempLogInfo.searchExtendlog == null ? "8"
                    : tempLogInfo.searchExtendlog.mSceneProductCode);
            logInfo.searchtab = tempLogInfo.searchtab;
            logInfo.searchcard = tempLogInfo.searchcard;
            logInfo.searchExtendlog = tempLogInfo.searchExtendlog;
        }
        logInfo.setObjectid("查看更多");
        logInfo.setObjecttype("981001");
        logInfo.setRowindex(String.valueOf(groupIndex + 1));
        logInfo.setPosindex(String.valueOf(posIndex));
        logInfo.elementid = "search_load_more_ele";
        logInfo.elementType = "BUTTON";

        moreTile.setLogInfo(logInfo);
        moreBean.setTag(moreTile);
        return moreBean;
    }

    /**
     * Appends the recommend block after a group's cards. The block is a header at position 0
     * followed by exactly six recommend cards at positions 1 to 6. `groupOffset` is used as the
     * group index of these items.
     */
    private static void parseSubColumnsData(List<BaseResultItem> mainData,
                                            CardGroupRecord cardGroupRecord,
                                            Parser integrationParser,
                                            int groupOffset,
                                            boolean needOutlineSubGroup,
                                            BaseInputSearchParam param) {
        if (mainData.size() == 0) {
            LogUtil.w(TAG, "parseSubColumnsData: mainData list.size() == 0", cardGroupRecord);
            return;
        }

        // The block is skipped when the record is null or its `filterSubColumns` check returns
        // true.
        if (cardGroupRecord == null || cardGroupRecord.filterSubColumns()) {
            LogUtil.w(TAG, "parseSubColumnsData: error, cardGroupRecord=", cardGroupRecord);
            return;
        }
        List<TileShowBean> tileShowBeans = TileShowBean.parseTileShowBean(cardGroupRecord.getSubTileList());

        // Fewer than six sub tiles means no block at all. More than six are truncated by the loop
        // below.
        if (tileShowBeans == null || tileShowBeans.size() < 6) {
            LogUtil.e(TAG, "parseSubColumnsData: tileShowBeans is null or size < ", 6);
            return;
        }
        int posIndex = 0;
        int itemCount = 0;
        for (final TileShowBean tileShowBean : tileShowBeans) {
            if (itemCount == 6) {
                LogUtil.w(TAG, "parseSubColumnsData: " +
                        "tileShowBeans size > ", 6);
                break;
            }

            ItemBean itemBean = null;

            try {
                tileShowBean.updateShowType();

                itemBean = integrationParser.parse(tileShowBean);
            } catch (JuPlatException e) {
                e.printStackTrace();
                itemBean = new ItemBean();
                itemBean.showInfo = new IShowInfo() {
                    @Override
                    public String getTitle() {
                        return "本期未支持的类型, type=" + tileShowBean.getShowType();
                    }

                    @Override
                    public String getPosterUrl() {
                        return null;
                    }

                    @Override
                    public String getSpecialPosterUrl() {
                        return null;
                    }

                    @Override
                    public String getVoiceTitle() {
                        return "";
                    }
                };

            }
            BaseResultItem.ItemType titleItemType = Configuration.getTitleItemType(tileShowBean.getShowInfo(),
                    cardGroupRecord.groupType);

            // `posIndex` is 0 only on the first iteration, so exactly one header is added, titled
            // with the record's sub-column title.
            if (posIndex == 0) {
                final ResultItem headerItem;

                headerItem = new ResultItem(titleItemType,
                        groupOffset, posIndex, titleItemType, cardGroupRecord.tabType);

                headerItem.setHasGroupBackground(cardGroupRecord.hasGroupBackground(needOutlineSubGroup));
                headerItem.title = cardGroupRecord.subColumnTitle;
                headerItem.appTypeSelected = cardGroupRecord.groupType;
                headerItem.isRecommend = true;
                mainData.add(headerItem);
                posIndex++;
            }

            LogInfo logInfo = tileShowBean.getLogInfo();
            if (logInfo == null) {
                logInfo = new LogInfo();
                tileShowBean.setLogInfo(logInfo);
            }
            // Unlike main cards, sub cards reference the parameter's extend-log instance directly,
            // and no series fields are set on them.
            logInfo.searchExtendlog = param == null ? null : param.mSearchExtendLog;

            SearchReportHelper.updateLogInfo(tileShowBean, "content_recommand_ele");
            itemBean.setTag(tileShowBean);

            // The three-argument `getItemType` call is used for recommend cards, and highlights
            // are never computed for them.
            final ResultItem item2 = new ResultItem(
                    Configuration.getItemType(tileShowBean.getCoreData(), cardGroupRecord.groupType, true),
                    groupOffset, posIndex++, titleItemType, cardGroupRecord.tabType);
            item2.itemBean = itemBean;
            item2.highlightTexts = null;
            item2.appTypeSelected = cardGroupRecord.groupType;
            item2.isRecommend = true;
            item2.mediaSubTitleFocusVisible = cardGroupRecord.mediaSubTitleFocusVisible;
            mainData.add(item2);
            itemCount++;
        }
    }

    /**
     * 获取标题中高亮的文字及其在新标题中的起始位置，例如：
     * <start>你</start>在<start>游泳</start>：结果是(0,你), (2,游泳)
     * 同时，解析后实际显示的title是：你在游泳
     */
    private static List<Pair<Integer, String>> getHighlightTags(DataShowInfo showInfo) {
        // Returns null for a missing show info or empty title. A title without markers yields an
        // empty list and is written back with the same text.
        if (showInfo == null) {
            return null;
        }

        String title = showInfo.getTitle();
        if (TextUtils.isEmpty(title)) {
            return null;
        }

        LogUtil.i(TAG, "getHighlightTags: title=", title);
        // The non-greedy group stops each match at the nearest closing marker. For
        // "a<start>bc</start>d" the segments are "bc" and the prefixes are "a" then "d".
        Matcher m1 = Pattern.compile("<start>(.*?)</start>").matcher(title);
        List<String> subStrArrlist = new ArrayList<>();
        List<String> prefixStrArrlist = new ArrayList<>();
        int lastEnd = 0;
        while (m1.find()) {
            subStrArrlist.add(m1.group(1));
            prefixStrArrlist.add(title.substring(lastEnd, m1.start()));
            lastEnd = m1.end();
        }
        // The text after the last match is always added, so the prefix list has one more entry
        // than the highlight list. The final append after the loop relies on that.
        prefixStrArrlist.add(title.substring(lastEnd));

        StringBuilder newTitle = new StringBuilder();
        List<Pair<Integer, String>> tags = new ArrayList<>();
        int i;
        for (i = 0; i < subStrArrlist.size(); i++) {
            newTitle.append(prefixStrArrlist.get(i));
            String text = subStrArrlist.get(i);
            // The offset is the cleaned title's length before the highlighted text is added. In
            // "a<start>bc</start>d" it is 1, giving the pair (1, "bc") and the new title "abcd".
            tags.add(new Pair<>(newTitle.length(), text));
            newTitle.append(text);
        }

        newTitle.append(prefixStrArrlist.get(i));
        LogUtil.i(TAG, "getHighlightTags: newTitle=", newTitle);
        // The cleaned title replaces the marked one on the show info. Calling this a second time
        // therefore finds no markers.
        showInfo.setTitle(newTitle.toString());

        return tags;
    }

    /**
     * Handles group types that render as one composite item. It returns an empty list for all
     * other types and null when such a group has no pending tiles, and the caller treats both as
     * "parse normally".
     */
    private static List<BaseResultItem> parseSpecialColumn(CardGroupRecord cardGroupRecord,
                                                           BaseInputSearchParam param) {
        List<BaseResultItem> resultItems = new ArrayList<>();
        if (cardGroupRecord.groupType == SearchObjectType.OPERATION) {
            final ResultItem resultItem = new ResultItem(BaseResultItem.ItemType.OPERATION_ITEM,
                    cardGroupRecord.groupIndex, 1, BaseResultItem.ItemType.SECTION_TITLE, cardGroupRecord.tabType);
            // An operation group takes up to four pending tiles into a single item at position 1.
            // These tiles are consumed from the record.
            resultItem.subCardTiles = cardGroupRecord.extractPendingTileList(4);
            if (resultItem.subCardTiles == null || resultItem.subCardTiles.isEmpty()) {
                return null;
            }
            resultItem.mSearchExtendLog = param != null ? param.mSearchExtendLog : null;
            resultItems.add(resultItem);
        } else if (cardGroupRecord.groupType == SearchObjectType.SPORT_RACE) {
            final ResultItem resultItem = new ResultItem(BaseResultItem.ItemType.SPORT_RACE,
                    cardGroupRecord.groupIndex, 1, BaseResultItem.ItemType.SECTION_TITLE, cardGroupRecord.tabType);
            // A sport-race group takes up to twelve pending tiles into one item at position 1. It
            // is preceded by a title item at position 0 only when the record has a non-empty
            // title.
            resultItem.subCardTiles = cardGroupRecord.extractPendingTileList(12);
            if (resultItem.subCardTiles == null || resultItem.subCardTiles.isEmpty()) {
                return null;
            }
            if (!TextUtils.isEmpty(cardGroupRecord.title)) {
                final ResultItem headerItem =
                        new ResultItem(BaseResultItem.ItemType.SECTION_TITLE,
                                cardGroupRecord.groupIndex,
                                0,
                                BaseResultItem.ItemType.SECTION_TITLE,
                                cardGroupRecord.tabType);
                headerItem.setHasGroupBackground(false);
                headerItem.title = cardGroupRecord.title;
                // A title on the first group is drawn with reduced height.
                if (cardGroupRecord.groupIndex == 0) {
                    headerItem.smallHeight = true;
                }
                resultItems.add(headerItem);
            }
            resultItem.mSearchExtendLog = param != null ? param.mSearchExtendLog : null;
            resultItems.add(resultItem);
        }
        return resultItems;
    }

}
