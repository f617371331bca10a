/*
 * Decides which template columns (ColumnShowBean) a page keeps, and builds history and cache
 * columns from local watch records. Each availability check asks a per-template
 * BaseTemplateFilter, taken from a static map or a shared default, whether the column's data is
 * usable. It then drops invisible columns and related sub-columns. Every rejection is reported at
 * most once per activity and column pair, through a bounded static set shared by both report
 * paths. getHistory and getVideoCache create columns locally, turning each DataHistoryInfo into a
 * tile with log info and marks, and end long rows with a "more" tile. bindRelatedTemplate attaches
 * related columns to the matching tiles of the album they name.
 */
package com.ju.middleware.ui.uitemplate.template;

import android.content.Context;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.baseapi.rights.CommonVipInfo;
import com.ju.middleware.baseapi.vip.CommonSenateParam;
import com.ju.middleware.data.extra.DataMoreInfo;
import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.data.xxxx.ComponentLoader;
import com.ju.middleware.data.xxxx.data.Data_PresenterFactory;
import com.ju.middleware.entity.cache.CinemaVideoCacheParam;
import com.ju.middleware.entity.history.BaseHistoryParam;
import com.ju.middleware.entity.history.EduSpaceHistoryParam;
import com.ju.middleware.entity.history.KidsHistoryParam;
import com.ju.middleware.entity.history.MineHistoryParam;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.MdToolsAdapt;
import com.ju.middleware.ui.uitemplate.bean.TemplateKidHistoryInfo;
import com.ju.middleware.ui.uitemplate.factory.creator.BaseTemplateFilter;
import com.ju.middleware.ui.uitemplate.parser.OverLimitNavigationHelper;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.middleware.utils.StringUtils;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysonline.homepage.entity.DataMark;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 过滤模板数据的工具类
 * 1. 检查ColumnShowBean是否可用：checkTemplateAvailable()
 *
 */
public class TemplateFilterUtils {

    /**
     * Cap on history rows. Kids history fetches at most this many records. A row that reaches four
     * tiles keeps its first three and fills the fourth slot from initLastShowBean or
     * initLastShowBeanKids.
     */
    private static final int MAIN_PAGE_HISTORY_COUNT_DEFAULT = 4;
    /**
     * Capacity of hashSet. Nothing in this class removes entries, so once 1000 keys are stored
     * every later call returns false and no new column failure is reported for the rest of the
     * process.
     */
    private static final int MAX_LEN = 1000;

    /**
     * Log tag used by every LogUtil call in this class.
     */
    private static String TAG = "TemplateFilterUtils";

    /**
     * Registry from template id to filter, filled by addOneFilter and read by getFilter. It is a
     * plain HashMap, and no access to it here takes a lock.
     */
    private static HashMap<Integer, BaseTemplateFilter> mFilterMap = new HashMap<>();

    /**
     * Returned by getFilter for any id with no registered filter, so lookups never yield null.
     */
    private static BaseTemplateFilter DEFAULT_FILTER = BaseTemplateFilter.INSTANCE;

    /**
     * Column ids are compared as strings with equals, so a column id must be exactly "97" (or
     * "183" below) to match.
     */
    public static final String KIDS_VIDEO_HISTORY_COLUMNS_ID = "97";
    public static final String CINEMA_VIDEO_CACHE_COLUMNS_ID = "183";

    /**
     * VIDEO_HISTORY_TYPE and EDU_HISTORY_TYPE hold the same value, 9. Only the sub type or the
     * column id tells the history kinds apart.
     */
    public static final int VIDEO_HISTORY_TYPE = 9;
    public static final int VIDEO_HISTORY_SUB_TYPE = 95;
    public static final int EDU_HISTORY_TYPE = 9;
    public static final int EDU_HISTORY_SUPTYPE = 180;

    public static final int VIDEO_CACHE_SUB_TYPE = 1026;

    public static final int TEMPLATE_JU_BABY_TYPE = 5;

    /**
     * Values passed as filterType to reportParseColumnFail. Only TYPE_CARD_NUM_LESS makes the
     * report look up the template's tile count; every other type reports -1 as the count.
     */
    static class FILTER_TYPE {
        static final String TYPE_CARD_NUM_LESS = "1";//    数据少于一张；
        static final String TYPE_INVISIBLE = "2";//      	不可见的；
        static final String TYPE_TEMPLATE_RELATED = "3";//关联
        static final String TYPE_OTHER = "-1";
    }

    /**
     * 添加一个过滤器
     * @param templateId
     * @param templateFilter
     */
    public static void addOneFilter(int templateId, BaseTemplateFilter templateFilter) {
        // put returns the filter previously stored for this id, or null. That value is only
        // logged, so registering an id a second time silently replaces the first filter.
        BaseTemplateFilter baseTemplateFilter = mFilterMap.put(templateId, templateFilter);
        // Runs after the map already holds the new filter, so a lookup made during this
        // notification sees the new entry.
        BaseTemplateFilter.onFilterAdded(templateId);
        LogUtil.i(TAG, "addOneFilter id = ", templateId, ", and last =", baseTemplateFilter);
    }

    /**
     * 获取最终的过滤器
     * @param templateId
     * @return
     */
    private static BaseTemplateFilter getFilter(int templateId) {
        // Runs the component load for this template id on every lookup, before the map is read.
        // The map lookup then returns whatever filter is registered at that moment.
        ComponentLoader.loadByData(new Data_PresenterFactory(templateId), new ComponentLoader.ComponentLoaderCallback(TAG));
        BaseTemplateFilter filter = mFilterMap.get(templateId);
        // Ids with no registered filter fall back to DEFAULT_FILTER. Callers can therefore call
        // methods on the result without a null check.
        if (filter == null) {
            filter = DEFAULT_FILTER;
            LogUtil.d(TAG, "getFilter use default filter, id=",templateId);
        }

        return filter;
    }

    /**
     * 检查模板是否验证通过
     *
     * @param columnShowBean
     * @return
     */
    private static boolean checkTemplateAvailable(ColumnShowBean columnShowBean) {
        // A null column counts as unavailable, before any filter lookup or component load happens.
        if (columnShowBean == null) {
            return false;
        }
        BaseTemplateFilter baseTemplateFilter = getFilter(columnShowBean.getTemplateId());
        // The template-specific rule, such as a minimum card count, lives entirely in the selected
        // filter.
        boolean isAvailable = baseTemplateFilter.checkTemplateAvailable(columnShowBean);
        return isAvailable;
    }

    /**
     * checkTemplateAvailable排除历史记录模板
     *
     * @param columnShowBean
     * @return
     */
    public static boolean checkTemplateAvailableExcludeHistory(ColumnShowBean columnShowBean,
                                                               NavChannelData navChannelData, String activityName, String categoryId) {
        LogUtil.i(TAG, "checkTemplateAvailableExcludeHistory");
        if (columnShowBean == null) {
            return false;
        }
        // History and cache columns return true at once. They skip the template filter and the
        // visibility and related checks, and are never reported.
        if (isHistoryType(columnShowBean)) {
            return true;
        }

        if (isVideoCacheType(columnShowBean)) {
            return true;
        }
        //判断校验结果
        boolean checkResult = checkTemplateAvailable(columnShowBean);
        /**
         * 校验结果通过，则过滤不可见的Template
         */
        if (checkResult) {
            // Visibility is checked only when the filter passed. A column that fails the filter
            // and is also invisible is reported as TYPE_CARD_NUM_LESS, not TYPE_INVISIBLE.
            if (isFilterInvisible(columnShowBean, activityName)) {
                return false;
            }
        }
        // The related check runs whatever the filter said. A related column that also failed the
        // filter returns here, is reported as TYPE_TEMPLATE_RELATED, and never reaches the
        // card-count report below.
        if (isFilterRelated(columnShowBean, activityName)) {
            return false;
        }

        // Reaching here with false means the filter failed on a column that is not related. The
        // failure is reported together with the nav channel fields.
        if (!checkResult) {
            reportParseColumnFail(columnShowBean, navChannelData, activityName, categoryId, FILTER_TYPE.TYPE_CARD_NUM_LESS);
        }
        return checkResult;
    }

    /**
     * Variant of the report that includes nav channel details. It needs non-null channel data, a
     * non-null column and a non-empty activity name; otherwise it only logs a warning and reports
     * nothing.
     */
    private static void reportParseColumnFail(ColumnShowBean columnShowBean, NavChannelData navChannelData, String activityName, String categoryId, String filterType) {
        if (navChannelData == null || columnShowBean == null) {
            LogUtil.w(TAG, "navChannelData == null || dataColumns == null");
            return;
        }
        if (TextUtils.isEmpty(activityName)) {
            LogUtil.w(TAG, "activityName is empty");
            return;
        }

        String curColumnId = navChannelData.getNavId();
        String curTypeName = navChannelData.getTabTypeName();
        String curChannelId= navChannelData.getChannelId();
        String dataColumnId = columnShowBean.getColumnId();

        int dataColumnTemplateId = columnShowBean.getTemplateId();
        // The tile count is looked up only for card-count failures, and -1 is sent otherwise.
        // getTemplateCount performs another filter lookup, which repeats the component load for
        // this template id.
        int dataColumnTileSize = FILTER_TYPE.TYPE_CARD_NUM_LESS.equals(filterType) ? getTemplateCount(dataColumnTemplateId) : -1;

        // Sends the report only the first time this activity and column pair is seen, and only
        // while the dedup set has room.
        if (unReported(activityName, dataColumnId)) {
            MdexReportUtils.report_099009(activityName, categoryId, filterType, curColumnId, curTypeName, curChannelId, dataColumnId, String.valueOf(dataColumnTemplateId), dataColumnTileSize);
        }
    }

    /**
     * 避免重复上报
     *
     * @param activityName
     * @param dataColumnId
     * @return
     */
    public static boolean unReported(String activityName, String dataColumnId) {
        // Key example: activity "Home" and column "12" give "Home_12". The same column under
        // another activity is reported separately, and a null column id gives "Home_null".
        String columnStr = activityName + "_" + dataColumnId;

        // 过滤上传的事件
        boolean report = false;
        // Locks on the set itself. The four-argument reportParseColumnFail uses the same lock and
        // the same key format, so both report paths share one dedup table.
        synchronized (hashSet) {
            if (hashSet.size() < MAX_LEN) {
                // add returns false when the key is already present, which prevents a second
                // report. Once the size limit is reached, report stays false even for new keys.
                report = hashSet.add(columnStr);
            } else {
                LogUtil.e(TAG, "reportParseColumnFail out of size 100");
            }
        }

        return report;
    }

    /**
     * 检查模板是否验证通过
     *
     * @param columnShowBean
     * @param isFullScreen   是否全屏显示
     * @return
     */
    public static boolean checkTemplateAvailable(ColumnShowBean columnShowBean, boolean isFullScreen, final boolean hasKidHistory) {
        // hasKidHistory is only logged; it does not affect the result.
        LogUtil.i(TAG, "checkTemplateAvailable hasKidHistory: ", hasKidHistory);
        if (columnShowBean == null) {
            return false;
        }

        boolean isAvailable = checkTemplateAvailable(columnShowBean);
        if (!isAvailable) {
            return false;
        }

        // Outside full screen, visible must be exactly 1 and template id 11 is rejected. In full
        // screen both checks are skipped. Example: visible 0 with isFullScreen true still passes
        // this step.
        if (!isFullScreen
                && (columnShowBean.getVisible() != 1
                || columnShowBean.getTemplateId() == 11)) {
            return false;
        }

        // Related columns are rejected in both modes. This path sends no report, unlike
        // checkTemplateAvailableOrLog.
        if (isRelatedTemplate(columnShowBean)) {
            return false;
        }
        return true;

    }

    /**
     * 检查模板是否验证通过
     *
     * @param columnShowBean
     * @param isFullScreen   是否全屏显示
     * @return
     */
    public static boolean checkTemplateAvailableOrLog(String activityName, ColumnShowBean columnShowBean, boolean isFullScreen, final boolean hasKidHistory) {
        // Same decision order as checkTemplateAvailableExcludeHistory, but history and cache
        // columns are not exempted and no nav channel data is reported. hasKidHistory is only
        // logged.
        LogUtil.i(TAG, "checkTemplateAvailable hasKidHistory: ", hasKidHistory);
        if (columnShowBean == null) {
            return false;
        }

        //判断校验结果
        boolean checkResult = checkTemplateAvailable(columnShowBean);
        // In full screen the visibility check is skipped entirely, so an invisible column that
        // passes the filter is kept.
        if (checkResult && !isFullScreen) {
            if (isFilterInvisible(columnShowBean, activityName)) {
                return false;
            }
        }
        if (isFilterRelated(columnShowBean, activityName)) {
            return false;
        }

        if (!checkResult) {
            // Goes through the report path without channel data and with a null categoryId; only
            // the column and activity reach the report.
            reportParseColumnFail(columnShowBean, activityName, null, FILTER_TYPE.TYPE_CARD_NUM_LESS);
        }
        return checkResult;
    }

    /**
     * 过滤不可见的模板
     *
     * @param columnShowBean
     * @param activityName
     * @return true无效模板，false有效模板
     */
    private static boolean isFilterInvisible(ColumnShowBean columnShowBean, String activityName) {
        // Reporting happens inside this check, so calling it has a side effect. Example: visible 0
        // → reported once as TYPE_INVISIBLE → returns true, and the caller drops the column.
        if (
                columnShowBean.getVisible() != 1 || columnShowBean.getTemplateId() == 11
                ) {
            reportParseColumnFail(columnShowBean, activityName, null, FILTER_TYPE.TYPE_INVISIBLE);
            return true;
        }
        return false;
    }

    /**
     * Returns true for a related sub-column and reports it once as TYPE_TEMPLATE_RELATED. Related
     * columns are never shown as standalone rows by the callers above.
     */
    private static boolean isFilterRelated(ColumnShowBean columnShowBean, String activityName) {
        if (isRelatedTemplate(columnShowBean)) {
            reportParseColumnFail(columnShowBean, activityName, null, FILTER_TYPE.TYPE_TEMPLATE_RELATED);
            return true;
        }
        return false;
    }


    /**
     * Report path without nav channel data. It repeats the dedup logic of unReported inline, with
     * the same key and the same lock. A pair already reported through either path is not reported
     * again through the other.
     */
    private static void reportParseColumnFail(ColumnShowBean columnShowBean, String activityName, String categoryId, String filterType) {
        if (columnShowBean == null) {
            LogUtil.w(TAG, "navChannelData == null || dataColumns == null");
            return;
        }
        if (TextUtils.isEmpty(activityName)) {
            LogUtil.w(TAG, "activityName is empty");
            return;
        }
        String dataColumnId = columnShowBean.getColumnId();

        int dataColumnTemplateId = columnShowBean.getTemplateId();
        int dataColumnTileSize = FILTER_TYPE.TYPE_CARD_NUM_LESS.equals(filterType) ? getTemplateCount(dataColumnTemplateId) : -1;

        // Stays false when the key is a duplicate or the set is full; in both cases nothing is
        // sent.
        boolean report = false;
        String columnStr = activityName + "_" + dataColumnId;

        // 过滤上传的事件
        synchronized (hashSet) {
            if (hashSet.size() < MAX_LEN) {
                report = hashSet.add(columnStr);
            } else {
                LogUtil.e(TAG, "reportParseColumnFail out of size 100");
            }
        }

        if (report) {
            // The three nav channel fields are sent as null because this path has no
            // NavChannelData.
            MdexReportUtils.report_099009(activityName, categoryId, filterType, null, null, null, dataColumnId, String.valueOf(dataColumnTemplateId), dataColumnTileSize);
        }
    }

    /**
     * This static field is created during class initialization, before any static method of the
     * class can run, even though it is declared after the methods that use it.
     */
    static final HashSet<String> hashSet = new HashSet<>();


    /**
     * 检查模板是否验证通过
     *
     * @param columnShowBean
     * @param isFullScreen   是否全屏显示
     * @return
     */
    public static boolean checkTemplateAvailable(ColumnShowBean columnShowBean, boolean isFullScreen) {
        // Has no null check of its own. A null column makes the private check return false first,
        // so getVisible is never called on null.
        boolean isAvailable = checkTemplateAvailable(columnShowBean);
        if (!isAvailable)
            return false;

        if (!isFullScreen
                && (columnShowBean.getVisible() != 1
                || columnShowBean.getTemplateId() == 11)) {
            return false;
        }
        return true;

    }

    /**
     * 获取
     * @param id
     * @return
     */
    public static int getTemplateCount(int id) {
        // The filter may return null when it has no count for this id. That becomes -1, the same
        // value the report sends for failures that are not card-count failures.
        Integer templateCount = getFilter(id).getTemplateCount(id);
        return (templateCount != null) ? templateCount : -1;
    }

    //云备份
    public static ColumnShowBean getVideoCache(CinemaVideoCacheParam videoCacheParam) {
        // Builds a template-171 cache column whose identity fields come from originDataColumn,
        // which must be non-null.
        ColumnShowBean columnShowBean = new ColumnShowBean();
        columnShowBean.setTemplateId(171);
        columnShowBean.setVisible(1);
        columnShowBean.setTitleVisible(1);
        columnShowBean.setType(videoCacheParam.originDataColumn.getType());
        columnShowBean.setSubType(videoCacheParam.originDataColumn.getSubType());
        columnShowBean.setColumnId(videoCacheParam.originDataColumn.getColumnId());
        columnShowBean.setIndex(videoCacheParam.originDataColumn.getIndex());
        columnShowBean.setColumnTitle(videoCacheParam.originDataColumn.getColumnTitle());
        // When a cache exists for these product and sub type codes, the column gets one empty
        // placeholder tile. Otherwise it gets no tile array at all.
        if (MiddlewareEnv.getInstance().hasVideoCache("70", "1026")) {
            columnShowBean.setTiles(new TileShowBean[]{new TileShowBean()});
        } else {
            columnShowBean.setTiles(null);
        }
        return columnShowBean;
    }

    /**
     * 云看历史
     *
     * @param type
     * @return
     */
    //历史列表平铺
    public static ColumnShowBean getHistory( HistoryType type, BaseHistoryParam param, boolean isHomepage) {
        ColumnShowBean columnShowBean = new ColumnShowBean();
        // Every history column built here starts as template 14, visible, with its title shown.
        columnShowBean.setTemplateId(14);
        columnShowBean.setVisible(1);
        columnShowBean.setTitleVisible(1);
        columnShowBean.setType(param.originDataColumn.getType());
        columnShowBean.setSubType(param.originDataColumn.getSubType());
        // Only type 9 with sub type 180 takes its title and media-title visibility from the source
        // column. All other history columns keep the title visible.
        if (columnShowBean.getType() == 9 && columnShowBean.getSubType() == 180) {
            columnShowBean.setTitleVisible(param.originDataColumn.getTitleVisible());
            columnShowBean.setMediaTitleVisible( param.originDataColumn.getMediaTitleVisible());
        }
        columnShowBean.setColumnId(param.originDataColumn.getColumnId());
        columnShowBean.setIndex(param.originDataColumn.getIndex());
        if (param.originDataColumn != null) {
            //角标
            columnShowBean.setIsShowPendant(param.originDataColumn.getShowPendant());
            //焦点
            columnShowBean.setIsShowFocusBackground(param.originDataColumn.getShowFocusBackground());
        }

        List<DataHistoryInfo> list = null;
        // param must be the subclass matching the type, or the cast throws ClassCastException:
        // KidsHistoryParam for kids, MineHistoryParam for cinema and mine, EduSpaceHistoryParam
        // for edu and edu_space.
        switch (type) {
            case kids: {
                TemplateKidHistoryInfo templateKidHistoryInfo = ((KidsHistoryParam) param).templateKidHistoryInfo;
                list = MiddlewareEnv.getInstance().getHistoryListByProductDesc(MiddlewareEnv.getInstance().getAppContext(),
                        3, MAIN_PAGE_HISTORY_COUNT_DEFAULT);
                // An empty kids title falls back to the shared history-record string resource.
                String title = TextUtils.isEmpty(templateKidHistoryInfo.getTitle()) ?
                        MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_homepage_history_record) :
                        templateKidHistoryInfo.getTitle();
                fillDataColumnKids(columnShowBean, list, title, templateKidHistoryInfo, type);
                // The kids branch returns right away, even when the record list is null. In that
                // case the column has no title set by fillDataColumnKids and no tiles.
                return columnShowBean;
            }

            case cinema:
                // With an empty list, cinema still gets a titled column containing a "more" tile,
                // because fillDataColumn handles cinema that way.
                list = MiddlewareEnv.getInstance().getHistoryListByProductContentTypes(MiddlewareEnv.getInstance().getAppContext(),
                        10);
                fillDataColumn(columnShowBean, list, MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_homepage_history_record), type, ((MineHistoryParam) param).mineHistoryPosition, isHomepage);
                break;
            case mine:
                // The mine row reads all history and is titled with the watch-record string
                // instead of the history-record one.
                list = MiddlewareEnv.getInstance().getHistoryListByAllHistory(MiddlewareEnv.getInstance().getAppContext());
                fillDataColumn(columnShowBean, list, MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_homepage_watch_record), type, ((MineHistoryParam) param).mineHistoryPosition, isHomepage);
                break;
            case edu:
            case edu_space:
                list = MiddlewareEnv.getInstance().getLastHistoryList(MiddlewareEnv.getInstance().getAppContext(),
                        new int[]{1, 6},
                        MAIN_PAGE_HISTORY_COUNT_DEFAULT);
                // edu and edu_space return null when there are no records. Callers must handle
                // null here, unlike the other branches, which always return a column.
                if (list == null || list.size() == 0) {
                    return null;
                }
                // An empty column title from the source column falls back to the history-record
                // string.
                String title = TextUtils.isEmpty(param.originDataColumn.getColumnTitle()) ?
                        MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_homepage_history_record) :
                        param.originDataColumn.getColumnTitle();
                fillDataColumn(columnShowBean, list, title, type, ((EduSpaceHistoryParam) param).eduSpacePosition, isHomepage);
                break;

        }
        return columnShowBean;
    }

    /**
     * A null list leaves the title and tiles untouched. Only the trimming step at the end can then
     * change the column, and it only acts on existing tiles.
     */
    private static void fillDataColumnKids(ColumnShowBean columnShowBean, List<DataHistoryInfo> list, String title,
                                           TemplateKidHistoryInfo templateKidHistoryInfo, HistoryType historyType) {
        if (list != null) {
            columnShowBean.setColumnTitle(title);
            // At most four records become tiles, so a list of 9 yields 4 tiles before the last
            // slot is handled.
            final int size = Math.min(list.size(), MAIN_PAGE_HISTORY_COUNT_DEFAULT);
            TileShowBean[] tileShowBeans = new TileShowBean[size];
            for (int j = 0; j < size; j++) {
                DataHistoryInfo info = list.get(j);
                TileShowBean tileShowBean = new TileShowBean();
                DataShowInfo dataShowInfo = new DataShowInfo();
                dataShowInfo.setTitle(info.getTitle());
                dataShowInfo.setFrontPic(info.getPoster_url());
                dataShowInfo.setProgress(info.getLast_percentage());
                if (!TextUtils.isEmpty(info.getDataMarkCorner())) {
                    // Corner marks arrive as a JSON string in the record and are parsed into the
                    // array the show info expects.
                    List<DataMarkCorner> cornerList = JsonUtil.parseList(info.getDataMarkCorner(), DataMarkCorner.class);
                    dataShowInfo.markCorner = cornerList.toArray(new DataMarkCorner[0]);
                }
                // A type code is set only when the content type is all digits, and the record's
                // own type code wins when present. Example: content "1001" with an empty type code
                // gives type code "1001".
                if (!TextUtils.isEmpty(info.getContentType()) && TextUtils.isDigitsOnly(info.getContentType())) {
                    if (TextUtils.isEmpty(info.getTypeCode())) {
                        tileShowBean.setTypeCode(info.getContentType());
                    } else {
                        tileShowBean.setTypeCode(info.getTypeCode());
                    }
                }
                tileShowBean.setHistoryInfo(info);
                tileShowBean.setId(StringUtils.string2Long(info.getProgram_id()));
                tileShowBean.setShowInfo(dataShowInfo);
                tileShowBean.setShowType(4);
                tileShowBean.setTypeCodeStatus(1);
                String productCode;
                // Maps the record's product number to a product code string; unknown products get
                // "". addLogInfo below runs afterwards and overwrites this for the products it
                // lists. Example: product 5 gets "" here and then "31".
                if (info.getProduct() == 0) {
                    productCode = "1";
                } else if (info.getProduct() == 1) {
                    productCode = "2";
                } else if (info.getProduct() == 3) {
                    productCode = "21";
                } else if (info.getProduct() == 6) {
                    productCode = "36";
                } else if (info.getProduct() == 10) {
                    productCode = "70";
                } else {
                    LogUtil.i(TAG, "other productCode :" + info.getProduct());
                    productCode = "";
                }
                tileShowBean.setProductCode(productCode);
                addLogInfo(tileShowBean, info, info.getContentType(), columnShowBean.getIndex(), j, historyType);
                tileShowBeans[j] = tileShowBean;
                DataMark dataMark = new DataMark();
                dataMark.setPos(3);
                boolean isKidsHome = true;
                // The kids-home flag is passed as true, which selects the kids form of the
                // progress text.
                String historyText = MdToolsAdapt.getHistoryText(info, MiddlewareEnv.getInstance().getAppContext(), true, isKidsHome);
                dataMark.setText(historyText);
                DataMark[] dataMarks = new DataMark[1];
                dataMarks[0] = dataMark;
                dataShowInfo.setMark(dataMarks);
            }
            columnShowBean.setTiles(tileShowBeans);
        }
        if (columnShowBean != null) {
            TileShowBean[] tiles = columnShowBean.getTiles();
            // Since the array was capped at four, this fires only when exactly four tiles exist.
            // The fourth is handed to initLastShowBeanKids, which may keep it or swap in a "more"
            // tile.
            if (tiles != null && tiles.length > MAIN_PAGE_HISTORY_COUNT_DEFAULT - 1) {
                TileShowBean[] result = new TileShowBean[]{
                        tiles[0],
                        tiles[1],
                        tiles[2],
                        initLastShowBeanKids(tiles[3], templateKidHistoryInfo, 3)
                };
                columnShowBean.setTiles(result);
            }
        }


    }

    /**
     * When isDisplayMore is 0, the original tile is returned unchanged. Otherwise a fresh "more"
     * tile with type code 8003 and product code 8 takes its place.
     */
    private static TileShowBean initLastShowBeanKids(TileShowBean tiles, TemplateKidHistoryInfo templateKidHistoryInfo, int index) {
        if (templateKidHistoryInfo.isDisplayMore != 0) {
            TileShowBean tileShowBean1 = new TileShowBean();
            tileShowBean1.setShowType(3);
            DataShowInfo dataShowInfo = new DataShowInfo();
            tileShowBean1.setShowInfo(dataShowInfo);
            DataMoreInfo dataMoreInfo = new DataMoreInfo();

            dataMoreInfo.setName(MiddlewareEnv.getInstance().getAppContext().getResources().getString(
                    R.string.mdex_ui_more_history_text
            ));
            dataMoreInfo.setBackground(0xff000f00);
            dataMoreInfo.setBackground2(0xff00ff00);
            dataMoreInfo.setBackgroundDrawable(
                    MdUiResourceManager.fetchIdOfPlugin(MiddlewareEnv.getInstance().getAppContext(),
                            "bg_more_video_history"
                            , "drawable",
                            R.drawable.mdex_ui_bg_more_video_history)
            );
            tileShowBean1.setMoreInfo(dataMoreInfo);
            String code = "";
            // The "more" tile's sub type code depends on the kids tab's product code string. Any
            // other code leaves the sub type code empty and only logs.
            if ("1".equals(templateKidHistoryInfo.mKidTabHistoryProductCode) || "70".equals(templateKidHistoryInfo.mKidTabHistoryProductCode)) {
                code = "80031";//高频
            } else if ("2".equals(templateKidHistoryInfo.mKidTabHistoryProductCode)) {
                code = "80032";//频道
            } else if ("21".equals(templateKidHistoryInfo.mKidTabHistoryProductCode)) {
                code = "8003129";//互动回看
                // For "21", the LogInfo object of the replaced tile is reused and modified in
                // place, or a new one is created if that tile has none. It is then attached to the
                // new tile with the position index passed in, which is 3.
                LogInfo logInfo = tiles.getLogInfo();
                if (logInfo == null) {
                    logInfo = new LogInfo();
                }
                logInfo.setOriginal("0");
                logInfo.setObjecttype("8003_8003129");
                logInfo.setPosindex(String.valueOf(index));
                tileShowBean1.setLogInfo(logInfo);

            } else {
                LogUtil.i(TAG, "do not match any subtypeCode: ");
            }
            tileShowBean1.setTypeCode("8003");
            tileShowBean1.setSubTypeCode(code);
            tileShowBean1.setTypeCodeStatus(1);
            tileShowBean1.setProductCode("8");
            return tileShowBean1;
        }
        return tiles;
    }

    /**
     * 填充历史记录列表
     *
     * @param columnShowBean
     * @param list
     */
    private static void fillDataColumn(ColumnShowBean columnShowBean, List<DataHistoryInfo> list, String title,
                                       HistoryType historyType, int index, boolean isHomepage) {
        // Every record becomes a tile first; trimming to the row size happens afterwards.
        if (list != null && list.size() > 0) {
            columnShowBean.setColumnTitle(title);
            int size = list.size();
            TileShowBean[] tileShowBeans = new TileShowBean[size];
            for (int j = 0; j < size; j++) {
                DataHistoryInfo info = list.get(j);
                TileShowBean cinemaTileShowBean1 = historyInfoToTile(info, info.getProduct(), info.getContentType(),
                        MiddlewareEnv.getInstance().getAppContext(), false, columnShowBean.getIndex(), j, historyType);
                tileShowBeans[j] = cinemaTileShowBean1;
            }
            columnShowBean.setTiles(tileShowBeans);
        } else {
            // With no records, only cinema gets a title and a single "more" tile. Other types are
            // left without a title and without tiles.
            if (historyType == HistoryType.cinema) {
                columnShowBean.setColumnTitle(title);
                TileShowBean tileShowBean = initLastShowBean(columnShowBean.getColumnId(), index, historyType, isHomepage);
                columnShowBean.setTiles(new TileShowBean[]{tileShowBean});
            }
        }

        TileShowBean[] tiles = columnShowBean.getTiles();
        if (tiles != null && tiles.length > 0) {
            // Four or more tiles keep the first three plus a "more" tile. Example: 10 records →
            // tiles 0 to 2 plus "more", 4 in total.
            if (tiles.length > MAIN_PAGE_HISTORY_COUNT_DEFAULT - 1) {
                TileShowBean[] result = new TileShowBean[]{
                        tiles[0],
                        tiles[1],
                        tiles[2],
                        initLastShowBean(columnShowBean.getColumnId(), index, historyType, isHomepage)
                };
                columnShowBean.setTiles(result);
            } else {
                // Short rows get a trailing "more" tile only for cinema. Example: 2 cinema records
                // → 3 tiles. For mine, 2 records stay as 2 tiles.
                if (historyType == HistoryType.cinema) {
                    //补最后一个更多
                    TileShowBean[] result = new TileShowBean[tiles.length + 1];
                    System.arraycopy(tiles, 0, result, 0, tiles.length);
                    result[tiles.length] = initLastShowBean(columnShowBean.getColumnId(), index, historyType, isHomepage);
                    columnShowBean.setTiles(result);
                }
            }
        }
    }

    //历史记录转化成tile
    private static TileShowBean historyInfoToTile(DataHistoryInfo info, int dataSourceType, String contentType,
                                                  Context context, boolean isUpdateAble,
                                                  int index, int index2, HistoryType historyType) {
        TileShowBean tileShowBean = new TileShowBean();
        // The digit check guards Long.parseLong from a NumberFormatException on non-numeric ids.
        if (isDigits(info.getContentType())) {
            tileShowBean.setTypeCode(info.getContentType());
        }
        if (isDigits(info.getProgram_id())) {
            tileShowBean.setId(Long.parseLong(info.getProgram_id()));
        }

        long todayStamp = getTodayStamp();
        // getTodayStamp returns seconds, so the comparison assumes date_watched is also in
        // seconds. Any later watch time is set back to today's midnight, and this changes the same
        // info object that is stored on the tile.
        if (info.getDate_watched() > todayStamp) {
            LogUtil.i(TAG, "data_watch > TodayStamp", info.getDate_watched(), "--curtime,", todayStamp);
            info.setDate_watched(todayStamp);
        }
        //info携带出去避免处理跳转
        tileShowBean.setHistoryInfo(info);
        DataShowInfo dataShowInfo = new DataShowInfo();
        dataShowInfo.setTitle(info.getTitle());
        dataShowInfo.setFrontPic(info.getPoster_url());
        dataShowInfo.setProgress(info.getLast_percentage());
        // 来源为3且没有contentType时显示角标
        dataShowInfo.setShowMark((TextUtils.isEmpty(contentType) && dataSourceType == 3) ? 1 : 0);
        tileShowBean.setShowInfo(dataShowInfo);
        addLogInfo(tileShowBean, info, contentType, index, index2, historyType);
        if (!TextUtils.isEmpty(info.getDetail_url())) {
            DataVodInfo dataVodInfo = new DataVodInfo();
            dataVodInfo.setDetailUrl(info.getDetail_url());
            tileShowBean.setVodInfo(dataVodInfo);
        }
        tileShowBean.setShowType(4);
        // fillDataColumn, the only caller shown, passes false, so updateShowType is not reached on
        // that path.
        if (isUpdateAble) {
            if (dataSourceType == 3) {
                tileShowBean.updateShowType();
            }
        }
        tileShowBean.setId(StringUtils.string2Long(info.getProgram_id()));
        DataMark dataMark = new DataMark();
        dataMark.setPos(3);
        // The position-3 mark is always added; it only gets progress text when
        // isWatchProgressEnabled allows it.
        if (isWatchProgressEnabled(info, dataSourceType)) {
            String historyText = MdToolsAdapt.getHistoryText(info, context, true, true);
            dataMark.setText(historyText);
        }
        // Runs a rights query for every tile. Only when rights are reported does a second mark
        // appear at position 1 with the rights image, placed after the progress mark.
        CommonVipInfo isFreeChargeRight =
                MiddlewareEnv.getInstance().chargeRightsIsNeedRefresh(new CommonSenateParam(dataSourceType,
                        StringUtils.string2Int(info.getMedia_price()),
                        info.getVipid(),
                        String.valueOf(info.getId()),
                        info.getVendor_id()));
        DataMark dataMarkRight = null;
        if (isFreeChargeRight != null && isFreeChargeRight.isHasRights()) {
            dataMarkRight = new DataMark();
            dataMarkRight.setPos(1);
            dataMarkRight.setPicUrl(isFreeChargeRight.getRightsMark());
        }
        if (dataMarkRight == null) {
            dataShowInfo.setMark(new DataMark[]{dataMark});
        } else {
            dataShowInfo.setMark(new DataMark[]{dataMark, dataMarkRight});
        }

        return tileShowBean;
    }

    /**
     * 判断观看进度是否可用
     *
     * @param info        播放历史记录信息
     * @param productCode 产品代码
     * @return true-有效；false-无效
     */
    private static boolean isWatchProgressEnabled(DataHistoryInfo info, int productCode) {
        // Product 10 shows progress only for content type "1001". Other products lose progress
        // only for an all-digit content type that isSpecialType flags. Example: product 3 with
        // "21002" → false; product 3 with "2001" → true; an empty content type outside product 10
        // → true.
        if (info == null) {
            return false;
        }

        String contentType = info.getContentType();
        boolean isValid = true;
        if (productCode == 10) {
            if (TextUtils.isEmpty(contentType) || !"1001".equals(contentType)) {
                isValid = false;
            }
        } else {
            if (!TextUtils.isEmpty(contentType) && TextUtils.isDigitsOnly(contentType)) {
                if (isSpecialType(contentType, productCode)) {
                    isValid = false;
                }
            }
        }

        LogUtil.i(TAG, "isWatchProgressEnabled: contentType = ", contentType,
                ", productCode = ", productCode,
                ", showWatchProgress = ", isValid);
        return isValid;
    }


    /**
     * The last parameter receives the history position from callers and is only passed, as a
     * string, into the LogInfo constructor.
     */
    private static TileShowBean initLastShowBean(String columnId, int dataSourceType,
                                                 HistoryType historyType, boolean isHomepage) {
        TileShowBean tileShowBean = new TileShowBean();
        tileShowBean.setShowType(3);
        DataShowInfo dataShowInfo = new DataShowInfo();
        tileShowBean.setShowInfo(dataShowInfo);
        DataMoreInfo dataMoreInfo = new DataMoreInfo();

        dataMoreInfo.setBackground(0xff000f00);
        dataMoreInfo.setBackground2(0xff00ff00);
        // The cinema "more" tile has no caption and uses its own background; the other rows show
        // the more-history text.
        if (historyType == HistoryType.cinema) {
            // 影院，无文案
            dataMoreInfo.setBackgroundIdBean(
                    new ResourceIdBean(
                            MiddlewareEnv.getInstance().getAppContext().getResources(),
                            R.drawable.mdex_ui_bg_more_video_history_cinema
                    )
            );
        } else {
            //我的云看，和首页云看历史
            String name = MiddlewareEnv.getInstance().getAppContext().getResources().getString(
                    R.string.mdex_ui_more_history_text
            );
            dataMoreInfo.setName(name);
            dataMoreInfo.setBackgroundIdBean(
                    new ResourceIdBean(
                            MiddlewareEnv.getInstance().getAppContext().getResources(),
                            R.drawable.mdex_ui_bg_more_video_history
                    )
            );
        }
        tileShowBean.setMoreInfo(dataMoreInfo);

        // Code selection: on the homepage, type "8003" with sub code "80032" for edu rows or
        // "80031" for the rest. Off the homepage, type "53008" with sub code "53008003" for every
        // row.
        String typeCode = "8003";
        if (!isHomepage) {
            typeCode = "53008";
        }


        String code = "53008003";
        if (historyType == HistoryType.edu_space ||
                historyType == HistoryType.edu) {
            code = "53008003";
            if (isHomepage) {
                code = "80032";
            }
        } else {
            if (isHomepage) {
                code = "80031";
            }
        }

        tileShowBean.setTypeCode(typeCode);
        tileShowBean.setSubTypeCode(code);
        tileShowBean.setTypeCodeStatus(1);
        tileShowBean.setProductCode("8");

        // The third argument joins type and sub code. Example: homepage cinema gives "8003_80031".
        LogInfo logInfo = new LogInfo("10", "", typeCode + "_" + code, "", columnId,
                "0", "",
                "4", dataSourceType + "");
        // edu_space rows override the page type, and edu rows copy the sub code into the object
        // id.
        if (historyType == HistoryType.edu_space) {
            logInfo.setCurpagetype("8003_8003189");
        }
        if (historyType == HistoryType.edu) {
            logInfo.setObjectid(code);
        }
        tileShowBean.setLogInfo(logInfo);

        return tileShowBean;
    }

    /**
     * Sets the tile's product code and the log page and object types from the record's product
     * number. Products not listed leave the product code as it was and these two log fields unset;
     * the shared fields below are still filled.
     */
    public static void addLogInfo(TileShowBean tileShowBean, DataHistoryInfo dataHistoryInfo, String contentType, int rowIndex, int posIndex, HistoryType pageType) {
        LogInfo logInfo = new LogInfo();
        int dataSource = dataHistoryInfo.getProduct();
        switch (dataSource) {
            case 0:
                tileShowBean.setProductCode("1");
                logInfo.setCurpagetype("8003_80031");
                logInfo.setObjecttype("1001");
                break;
            case 1:
                tileShowBean.setProductCode("2");
                if (pageType == HistoryType.edu_space) {
                    logInfo.setCurpagetype("8003_8003189");
                } else {
                    logInfo.setCurpagetype("8003_80032");
                }

                // For product 1, an empty content type or "tv" is logged as "2001"; any other
                // content type is logged as it is.
                if (!TextUtils.isEmpty(contentType) && !TextUtils.equals(contentType, "tv")) {
                    logInfo.setObjecttype(contentType);
                } else {
                    logInfo.setObjecttype("2001");
                }
                break;
            case 3:
            case 4:
                tileShowBean.setProductCode("21");
                logInfo.setCurpagetype("8003_8003129");
                // Products 3 and 4 log the content type as passed, which may be null or empty.
                logInfo.setObjecttype(contentType);
                break;
            case 5:
                tileShowBean.setProductCode("31");
                logInfo.setCurpagetype("8003_80032");
                logInfo.setObjecttype("2001");
                break;
            case 6:
                tileShowBean.setProductCode("36");
                if (pageType == HistoryType.edu_space) {
                    logInfo.setCurpagetype("8003_8003189");
                } else {
                    logInfo.setCurpagetype("8003_80032");
                }
                logInfo.setObjecttype(contentType);
                break;
            case 9:
                tileShowBean.setProductCode("48");
                logInfo.setCurpagetype("8003_8003152");
                logInfo.setObjecttype("19009");
                break;
            case 10:
                tileShowBean.setProductCode("70");
                logInfo.setCurpagetype("53008_53008003");
                // Product 10 reads the content type from the record rather than the parameter.
                // Both callers pass the record's own content type, so the two agree. A non-digit
                // value falls back to "1001".
                if (!TextUtils.isEmpty(dataHistoryInfo.getContentType()) && TextUtils.isDigitsOnly(dataHistoryInfo.getContentType())) {
                    logInfo.setObjecttype(dataHistoryInfo.getContentType());
                } else {
                    logInfo.setObjecttype("1001");
                }
                break;
        }

        // Fields shared by every product. The row index comes from the column index and the
        // position from the tile's place in the row.
        logInfo.setObjectid(dataHistoryInfo.getProgram_id());
        logInfo.setOriginal("3");
        logInfo.setParenttype("98806");
        logInfo.setRowindex(String.valueOf(rowIndex));
        logInfo.setPosindex(String.valueOf(posIndex));
        tileShowBean.setLogInfo(logInfo);

    }

    /**
     * 根据contentType和播放来源判断是否是特殊类型
     *
     * @param contentType   媒资类型码
     * @param dataSourceType 播放来源
     * @return 是否是特殊类型
     */
    private static boolean isSpecialType(String contentType, int dataSourceType) {
        // Products 0 and 10 are special for any content type. Product 3 is special only for
        // "21002", and every other product never is.
        boolean isSpecialType = false;
        if (dataSourceType == 0 || dataSourceType == 10) {
            isSpecialType = true;
        } else if ("21002".equals(contentType) && dataSourceType == 3) {
            isSpecialType = true;
        }

        return isSpecialType;
    }

    /**
     * True only for a non-empty string made entirely of digits. It guards numeric parsing of ids
     * and content types.
     */
    private static boolean isDigits(String s) {
        return !TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s);
    }

    /**
     * Local midnight, in seconds, of the day given by SystemTimeBean's clock. Calendar uses the
     * default time zone here.
     */
    private static long getTodayStamp() {
        Calendar todayStart = Calendar.getInstance();
        todayStart.setTimeInMillis(SystemTimeBean.Helper.currentTimeMillis());
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        return todayStart.getTimeInMillis() / 1000;
    }


    /**
     * 判断是否是视频历史记录类型
     *
     * @param bean
     * @return 视频历史记录类型--true，否则--false
     */
    private static boolean isHistoryType(ColumnShowBean bean) {
        // Matches type 9 with the kids column id "97", sub type 95 or sub type 180. Cache columns
        // with column "183" or sub type 1026 are checked separately in isVideoCacheType.
        if (bean.getType() == VIDEO_HISTORY_TYPE && (KIDS_VIDEO_HISTORY_COLUMNS_ID.equals(bean.getColumnId())
                || bean.getSubType() == VIDEO_HISTORY_SUB_TYPE || bean.getSubType() == EDU_HISTORY_SUPTYPE)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是云备份历史记录类型
     *
     * @param bean
     * @return 云备份类型--true，否则--false
     */
    public static boolean isVideoCacheType(ColumnShowBean bean) {
        // Used next to isHistoryType to exempt cache columns from filtering; public, so other
        // classes can also test a column.
        if (bean.getType() == VIDEO_HISTORY_TYPE &&
                (CINEMA_VIDEO_CACHE_COLUMNS_ID.equals(bean.getColumnId())
                        ||
                        bean.getSubType() == VIDEO_CACHE_SUB_TYPE)
        ) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是超限导航历史、超限回看 历史
     *
     * @param bean
     * @return
     */
    public static boolean isAddOVerLimitTemplate(ColumnShowBean bean) {
        // Delegates entirely to OverLimitNavigationHelper; no rule of this class applies.
        return OverLimitNavigationHelper.isAddOverLimitTemplate(bean);
    }


    /**
     * A null bean is never a match. cinema and mine share the sub type test, so a bean cannot tell
     * those two apart, and edu and edu_space likewise share one test.
     */
    public static boolean isHistoryType(HistoryType historyType, ColumnShowBean bean) {
        if (bean == null)
            return false;
        switch (historyType) {
            case kids:
                return KIDS_VIDEO_HISTORY_COLUMNS_ID.equals(bean.getColumnId()) && bean.getType() == VIDEO_HISTORY_TYPE;
            case cinema:
            case mine:
                return bean.getSubType() == VIDEO_HISTORY_SUB_TYPE && bean.getType() == VIDEO_HISTORY_TYPE;
            case edu:
            case edu_space:
                return bean.getSubType() == EDU_HISTORY_SUPTYPE && bean.getType() == EDU_HISTORY_TYPE;
            default:
                return false;
        }
    }

    /**
     * 根据关联关系 绑定一张专辑 与另外一张专辑
     */
    public static void bindRelatedTemplate(ColumnShowBean[] columnShowBeans) {
        // Changes the album columns in place. After binding, an album's tiles and subColumns are
        // parallel arrays, with the related column for tile i at subColumns[i].
        List<ColumnShowBean> dataColumns = new ArrayList<>();
        if (columnShowBeans == null || columnShowBeans.length == 0) {
            return;
        }
        // The albums to bind are the columns that a related column names as its related id.
        for (ColumnShowBean related : columnShowBeans) {
            if (related == null || !isRelatedTemplate(related)) {
                continue;
            }
            for (ColumnShowBean album : columnShowBeans) {
                // contains prevents the same album being added twice when several related columns
                // point at it. Each album is processed once below.
                if (album != null && !dataColumns.contains(album) && related.getRelatedId().equals(album.getColumnId())) {
                    dataColumns.add(album);
                }
            }
        }
        if (dataColumns.isEmpty()) {
            return;
        }
        for (ColumnShowBean bean : dataColumns) {
            List<TileShowBean> tile = new ArrayList<>();
            List<ColumnShowBean> column = new ArrayList<>();
            TileShowBean[] tileShowBeans = bean.getTiles();
            String albumId = bean.getColumnId();
            if (tileShowBeans == null || tileShowBeans.length == 0) {
                continue;
            }

            // Tile ids as strings, used to locate each related column's target tile. Example: tile
            // ids 5 and 7 give ["5", "7"].
            String[] ids = new String[tileShowBeans.length];

            // An empty album id returns from the whole method, so any albums after it in the list
            // are not bound.
            if (TextUtils.isEmpty(albumId)) {
                return;
            }

            for (int i = 0; i < tileShowBeans.length; i++) {
                ids[i] = String.valueOf(tileShowBeans[i].getId());
            }

            ColumnShowBean[] columnShowBeanArr = new ColumnShowBean[tileShowBeans.length];

            // Each related column that points at this album picks its tile through its
            // subRelatedId. Example: ids ["5", "7"] and subRelatedId "7" → slot 1. If two columns
            // pick the same slot, the later one wins.
            for (ColumnShowBean columnShowBean : columnShowBeans) {
                if (columnShowBean == null || columnShowBean.getIsRelatedShow() != 1) {
                    continue;
                }
                String relatedId = columnShowBean.getRelatedId();
                if (!albumId.equals(relatedId)) {
                    continue;
                }

                if (columnShowBean.getTiles() == null || columnShowBean.getTiles().length < 0) {
                    continue;
                }

                String relatedAlbumId = columnShowBean.getSubRelatedId();
                int index = getIndex(ids, relatedAlbumId);
                if (index == -1) {
                    continue;
                }
                columnShowBeanArr[index] = columnShowBean;
            }

            // Keeps only tiles that have show info and a matched related column, adding both at
            // once so the two lists stay aligned.
            for (int i = 0; i < tileShowBeans.length; i++) {
                if (tileShowBeans[i].getShowInfo() == null) {
                    continue;
                }
                if (columnShowBeanArr[i] == null) {
                    continue;
                }

                tile.add(tileShowBeans[i]);
                column.add(columnShowBeanArr[i]);
            }
            // When no tile matches, both arrays are set to null, so the album column is left with
            // no tiles.
            int showSize = tile.size();
            if (showSize > 0) {
                bean.setTiles(tile.toArray(new TileShowBean[showSize]));
                bean.setSubColumns(column.toArray(new ColumnShowBean[showSize]));
            } else {
                bean.setTiles(null);
                bean.setSubColumns(null);
            }
        }
    }

    /**
     * Returns the first position whose id equals showId. An empty showId, a null or empty array,
     * or no match all give -1.
     */
    private static int getIndex(String[] ids, String showId) {
        if (!TextUtils.isEmpty(showId) && ids != null && ids.length != 0) {
            for (int i = 0; i < ids.length; i++) {
                if (showId.equals(ids[i])) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * 判断是否是关联卡片
     *
     * @param columnShowBean
     * @return
     */
    private static boolean isRelatedTemplate(ColumnShowBean columnShowBean) {
        // All three conditions are required: the related-show flag is exactly 1, and both the
        // related id and the sub-related id are non-empty.
        if (columnShowBean.getIsRelatedShow() == 1 && !TextUtils.isEmpty(columnShowBean.getRelatedId()) && !TextUtils.isEmpty(columnShowBean.getSubRelatedId())) {
            return true;
        }
        return false;
    }

    /**
     * 一些特殊的数据处理，看看有没有需要过滤掉的模板
     * 包含：
     * 过滤影院影院的电影全屏模板
     */
    public static boolean needFilterMovieFullScreenTemplate(boolean isCinema, boolean isMovie, boolean isFullScreen) {
        // && binds tighter than ||, so this reads (isCinema && isMovie) || isFullScreen. Example:
        // false, false, true → true, meaning full screen alone asks for filtering.
        return isCinema && isMovie || isFullScreen;
    }

    /**
     * Chooses the record source, the title and the param subclass in getHistory, and the codes in
     * initLastShowBean and addLogInfo.
     */
    public enum HistoryType {
        kids,
        mine,
        cinema,
        edu,
        edu_space
    }
}
