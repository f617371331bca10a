/*
 * Turns search-screen objects (search params, suggestion words, origin items, views carrying
 * tagged data) into flat string fields and forwards them to the SearchReportManager method for
 * each numbered event. Most wrappers first replace empty values with "-1" through format. They
 * take sequence and tab index either from a LogInfo's search extend log or from the shared
 * SeqAndIndex held by CommonHelper. Helpers also resolve a third-party package name and play
 * source, build the page-extend maps used for exposure, and lazily cache the process-id addition
 * JSON in a static field.
 */
package com.ju.component.search.report;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ju.component.search.history.BaseOriginItem;
import com.ju.component.search.old.common.CommonRequestParam;
import com.ju.component.search.recommend.SearchRecommendView;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.component.search.suggestionWord.SuggestionWordResp;
import com.ju.component.search.unified.CommonHelper;
import com.ju.component.search.unified.origin.OriginContentItem;
import com.ju.component.search.unified.origin.OriginTitleHolder;
import com.ju.component.search.unified.ui.SearchScrollLayout;
import com.ju.component.search.unified.utils.Utils;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.ExternalJumpInLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.app.init.viewnode.PageNode;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.AdditionInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.helper.searchreport.SearchReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataAppInfo;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method here is static and the class keeps no per-instance state, so callers use it
 * directly without creating an object.
 */
public class SearchReportHelper {
    /**
     * Passed as the page argument to the 200002, 200005, 206000 and 200404 reports, and stored
     * under "pageid" by getExposureMap.
     */
    static final String PAGE_ID = "UnifiedSearchActivity";
    /**
     * These three hold the same values as the literals returned by getPlaysource: "0" for the
     * app's own channel, "1" for an installed third-party app, "2" for one not installed.
     */
    public static final String PLAYSOURCE_0 = "0";
    public static final String PLAYSOURCE_1 = "1";
    public static final String PLAYSOURCE_2 = "2";
    private static final String TAG = "SearchReportH";
    /**
     * Placeholder for unknown report fields, and the leading argument of most SearchReportManager
     * calls; format uses the same "-1" literal.
     */
    public static final String VALUE_DEFAULT = "-1";
    /**
     * Sent as the source package in both reports produced by report_207001.
     */
    public static final String VIRTUAL_PACKAGENAME = "com.ju.unifiedsearch";

    public static void initSDK() {
        SearchReportManager.initSDK();
    }

    /**
     * The only added argument is the leading VALUE_DEFAULT; contentid and posinfo are passed
     * unchanged.
     */
    public static void report_200003(String contentid, String posinfo) {
        SearchReportManager.report_200003(VALUE_DEFAULT, contentid, posinfo);
    }

    /**
     * 200002进入搜索界面
     *
     * @param keys
     * @param contentid
     * @param posinfo
     */
    public static void report_200002(boolean isCrossPage, Activity activity, Map<String, String> keys, String contentid, String posinfo) {
        // The fixed PAGE_ID is sent as the page, whichever activity is passed.
        SearchReportManager.report_200002(isCrossPage, VALUE_DEFAULT, activity, PAGE_ID, keys, contentid, posinfo);
    }

    /**
     * Each field starts as "-1" and is only overwritten when the matching source object exists, so
     * a null searchParams reports "-1" for source, keyword and all suggestion fields.
     */
    public static void report_206000(boolean isCrossPage,Activity activity, Map<String, String> keys,
                                     SearchParams searchParams,LogInfo.SearchExtendLog searchExtendLog, String contentid, String itemid, String posinfo) {
        String searchSource = VALUE_DEFAULT;//搜索来源
        String searchkeyword = VALUE_DEFAULT;//搜索词
        String suggestword = VALUE_DEFAULT;//联想词名称
        String associativeindex = VALUE_DEFAULT;//点击的联想词位置
        String sequence = VALUE_DEFAULT;//联想词sequence

        String searchType = VALUE_DEFAULT;
        if (searchExtendLog != null) {
            // The search type comes from the extend log's scene, not from searchParams.
            searchType = searchExtendLog.mSearchScene;
        }

        if (searchParams != null) {
            // Values copied from searchParams are not passed through format, so a null or empty
            // source or key reaches the manager unchanged.
            searchSource = searchParams.searchSource;
            searchkeyword = searchParams.searchKey;
            if (searchParams.suggestionWord != null) {
                suggestword = searchParams.suggestionWord.getWordName();
                // The numeric position becomes text, e.g. posindex 3 gives "3".
                associativeindex = String.valueOf(searchParams.suggestionWord.posindex);
                sequence =  parseSequence( searchParams.suggestionWord);
            }
        }
        SearchReportManager.report_206000(isCrossPage, VALUE_DEFAULT, activity, PAGE_ID, keys, searchType
                , searchSource,searchkeyword,suggestword
                ,associativeindex,contentid,itemid
                ,sequence
                ,posinfo);
    }

    /**
     * Expects a non-null word, since it reads word.logInfo directly; returns "-1" when the log
     * info or its extend log is missing, otherwise the stored sequence, which may itself be null.
     */
    public static String parseSequence( SuggestionWordResp.SuggestionWord word){
        if (word.logInfo != null && word.logInfo.searchExtendlog != null){
            return word.logInfo.searchExtendlog.mSequence;
         }

        return VALUE_DEFAULT;
    }



    /**
     * 200001进入执行动作
     *
     * @param pageid
     * @param actionid       按钮动作标识
     * @param button
     * @param componentid
     * @param sourcepageid
     * @param targetpageid
     * @param targetpagepath
     * @param posinfo
     */
    public static void report_200001(String pageid, String actionid, String button
            , String componentid, String sourcepageid
            , String contentid, String targetpageid, String targetpagepath
            , String itemid, View view, String area
            , String value, String areaVal, String value1, String posinfo, int sno) {
        // Only these fields and pageid go through format; actionid, button, contentid and the rest
        // are forwarded as given, and the element type is always ElMENT_TYPE.ORIGIN.
        targetpageid = format(targetpageid);
        targetpagepath = format(targetpagepath);
        itemid = format(itemid);
        SearchReportManager.report_200001(VALUE_DEFAULT, format(pageid), actionid, button, componentid, sourcepageid, contentid
                , value, areaVal, targetpageid, targetpagepath, itemid, ElMENT_TYPE.ORIGIN, view, area, value1, posinfo, sno);
    }

    /**
     * 200005页面时长
     *
     * @param pageid
     * @param keys
     * @param contentid
     * @param itemid
     * @param posinfo
     */
    public static void report_200005(String pageid, Activity activity, Map<String, String> keys, String contentid, String itemid, String posinfo) {
        // Both the caller's pageid and the fixed PAGE_ID are forwarded, in separate argument
        // positions.
        SearchReportManager.report_200005(VALUE_DEFAULT, pageid, activity, PAGE_ID, keys, contentid, itemid, posinfo);
    }

    /**
     * Dereferences item without a null check, so callers must pass a non-null item.
     */
    public static void report_200007(OriginContentItem item, View view, String pageid, String posinfo) {
        String recInfo = null;
        String udistribution = null;
        String sequence = VALUE_DEFAULT;
        String searchtabIndex = VALUE_DEFAULT;
        String componentid = "热门搜索";
        // hsearch is "2" when the item has history and "1" otherwise; componentid is always the
        // fixed hot-search label.
        String hsearch = "2";
        if (item.logInfo != null) {
            recInfo = item.logInfo.getRecInfo();
            udistribution = item.logInfo.userpkg;
            // Sequence and tab index stay "-1" unless the extend log exists; mSeqIndex 0 becomes
            // "0".
            if (item.logInfo.searchExtendlog != null) {
                sequence = item.logInfo.searchExtendlog.mSequence;
                searchtabIndex = String.valueOf(item.logInfo.searchExtendlog.mSeqIndex);
            }
        }
        // A missing logInfo leaves these null, which format turns into "-1".
        recInfo = format(recInfo);
        udistribution = format(udistribution);
        if (!item.hasHistory) {
            hsearch = "1";
        }
        SearchReportManager.report_200007(VALUE_DEFAULT, item.mTitle, String.valueOf(item.posindex)
                , sequence, searchtabIndex, componentid, hsearch, recInfo, udistribution
                ,ElMENT_TYPE.ORIGIN, view, ElMENT_ID.ORIGIN
                , pageid, posinfo);
    }

    /**
     * 事件曝光
     *
     * @param pageid
     * @param dispname
     * @param resid
     * @param restype
     * @param objresid
     * @param objrestype
     * @param elementtype
     * @param elementid
     * @param posinfo
     */
    public static void report_200500(String pageid, String dispname, String resid, String restype
            , String objresid, String objrestype, String elementtype, View view, String elementid
            , String area, String value, String value1, String posinfo) {
        // Only the two object fields are normalised; every other argument goes through as given.
        objresid = format(objresid);
        objrestype = format(objrestype);
        SearchReportManager.report_200500(VALUE_DEFAULT, pageid, dispname, resid, restype
                , objresid, objrestype, elementtype, view, elementid, area, value, value1, posinfo);
    }

    /**
     * 200100步骤A：搜索首页点击搜索框文本框
     *
     * @param pageid
     * @param contentid
     */
    public static void report_200100(String pageid, String contentid, View view, String area, String value, String value1) {
        // Sequence and tab index come from the shared CommonHelper state via getSequence and
        // getIndex, not from the view's tag.
        String componentid = "文本搜索";
        SearchReportManager.report_200100(VALUE_DEFAULT, pageid, contentid, getSequence(), getIndex(), componentid, ElMENT_TYPE.ORIGIN, view, area, value, value1);
    }

    /**
     * 搜索键盘开关
     *
     * @param contentid
     * @param posinfo
     */
    public static void report_200103(String contentid, String posinfo) {
        // The manager's first argument is null here, with VALUE_DEFAULT moved to the second
        // position.
        SearchReportManager.report_200103(null, VALUE_DEFAULT, contentid, posinfo);
    }

    /**
     * 无数据查询动作日志
     *
     * @param pagekey
     * @param contentid
     * @param componentid
     * @param srcPackage
     * @param origin
     */
    public static void report_200105(String pagekey, String author, String ctrl
            , String target, String contentid, String componentid, String srcPackage
            , String origin, View view, String value, String area) {
        // These four are normalised to "-1" when empty; pagekey, author, ctrl and target are not.
        contentid = format(contentid);
        componentid = format(componentid);
        srcPackage = format(srcPackage);
        origin = format(origin);
        SearchReportManager.report_200105(pagekey, author, ctrl, target, contentid, componentid, srcPackage, origin, VALUE_DEFAULT, ElMENT_TYPE.ORIGIN, view, area, value);
    }

    /**
     * 200300
     *
     * @param posinfo
     * @param componentid
     * @param logInfo
     * @param area
     * @param value
     * @param value1
     * @param sno
     */
    public static void report_200300(String posinfo, String componentid, View view, String area, LogInfo logInfo, String value, String value1, int sno) {
        String sequence = VALUE_DEFAULT;
        String searchtabIndex = VALUE_DEFAULT;
        // The search tab label is fixed to history search and hsearch is always "1"; only sequence
        // and index depend on logInfo.
        String searchtab = "历史搜索";
        String hsearch = "1";
        if (logInfo != null) {
            LogInfo.SearchExtendLog modelLog = logInfo.searchExtendlog;
            if (modelLog != null) {
                sequence = modelLog.mSequence;
                searchtabIndex = String.valueOf(modelLog.mSeqIndex);
            }
        }
        SearchReportManager.report_200300(VALUE_DEFAULT, posinfo, componentid
                , sequence, searchtabIndex, searchtab, hsearch, ElMENT_TYPE.HISTORY, view, area, value, value1, sno);
    }

    /**
     * 清空历史搜索词
     *
     * @param componentid
     * @param posinfo
     */
    public static void report_200301(String componentid, View view, String posinfo, String value, String value1) {
        // Uses the HISTORY_CLEAR element type; all other arguments are forwarded unchanged.
        SearchReportManager.report_200301(VALUE_DEFAULT, componentid, ElMENT_TYPE.HISTORY_CLEAR, view, posinfo, value, value1);
    }

    public static void report_200402(String contentName, String const_searchword, View view, String area, String value, String value1) {
        // Both names become "-1" when empty; element type is SEARCH_FEEDBACK.
        contentName = format(contentName);
        const_searchword = format(const_searchword);
        SearchReportManager.report_200402(VALUE_DEFAULT, contentName, const_searchword, ElMENT_TYPE.SEARCH_FEEDBACK, view, area, value, value1);
    }

    /**
     * 模糊匹配关联词，给按键添加曝光
     *
     * @param componentid
     * @param posinfo
     */
    public static void report_200006(String componentid, String posinfo, View view, String area, String value) {
        String sequence = VALUE_DEFAULT;
        String searchtabIndex = VALUE_DEFAULT;
        String searchtab = null;
        String elementType = null;
        String elementid = null;
        String content_params = null;

        // Everything except componentid, posinfo, area and value is read from the LogInfo tagged
        // on the view; with no usable tag the element fields and search tab stay null and
        // sequence/index stay "-1".
        LogInfo loginfo = getLoginfo(view);
        if (loginfo != null) {
            elementType = loginfo.elementType;
            elementid = loginfo.elementid;
            content_params = loginfo.content_params;
            searchtab = loginfo.searchtab;
            LogInfo.SearchExtendLog modelLog = loginfo.searchExtendlog;
            if (modelLog != null) {
                sequence = modelLog.mSequence;
                searchtabIndex = String.valueOf(modelLog.mSeqIndex);
            }
        }
        SearchReportManager.report_200006(VALUE_DEFAULT, componentid, searchtab, posinfo, sequence, searchtabIndex, elementType, view, elementid, content_params
                , area, value);
    }

    /**
     * 文本搜索键盘点击
     *
     * @param pageid
     * @param contentid
     * @param posinfo
     * @param componentid
     * @param targetpageid
     * @param targetpagepath
     */
    public static void report_200102(String pageid, String contentid, String posinfo, String componentid, String targetpageid
            , String targetpagepath, View view, String area, String value) {
        // Same tag lookup as report_200006, minus the search tab; the two target fields are
        // normalised first.
        targetpageid = format(targetpageid);
        targetpagepath = format(targetpagepath);
        String sequence = VALUE_DEFAULT;
        String searchtabIndex = VALUE_DEFAULT;
        String elementType = null;
        String elementid = null;
        String content_params = null;
        LogInfo loginfo = getLoginfo(view);
        if (loginfo != null) {
            elementType = loginfo.elementType;
            elementid = loginfo.elementid;
            content_params = loginfo.content_params;
            LogInfo.SearchExtendLog modelLog = loginfo.searchExtendlog;
            if (modelLog != null) {
                sequence = modelLog.mSequence;
                searchtabIndex = String.valueOf(modelLog.mSeqIndex);
            }
        }

        SearchReportManager.report_200102(VALUE_DEFAULT, pageid, contentid, posinfo, componentid, sequence, searchtabIndex, targetpageid
                , targetpagepath, elementType, view, elementid, content_params, area, value);
    }

    /**
     * 模糊匹配联想词点击
     *
     * @param componentid
     * @param contentid
     * @param word
     */
    public static void report_200104(String componentid, String contentid,  SuggestionWordResp.SuggestionWord word, View view, String area, String value) {
        String recInfo = null;
        String sequence = VALUE_DEFAULT;
        String searchtabIndex = VALUE_DEFAULT;
        String udistribution = null;
        String srcinfo = null;
        String searchWord = null;
        // A null word leaves every derived field at null or "-1"; srcinfo comes from the extend
        // log's suggestion-word index.
        if (word != null) {
            searchWord = word.getWordName();
            if(word.logInfo != null){
                recInfo = word.logInfo.getRecInfo();
                udistribution = word.logInfo.userpkg;
                LogInfo.SearchExtendLog modelLog = word.logInfo.searchExtendlog;
                if (modelLog != null) {
                    sequence = modelLog.mSequence;
                    searchtabIndex = String.valueOf(modelLog.mSeqIndex);
                    srcinfo = modelLog.mSuggestwordIndex;
                }
            }
        }

        // All derived strings except sequence and tab index are normalised; those two are "-1"
        // only when the extend log is absent and may be null otherwise.
        recInfo = format(recInfo);
        udistribution = format(udistribution);
        componentid = format(componentid);
        searchWord = format(searchWord);
        srcinfo = format(srcinfo);
        SearchReportManager.report_200104(VALUE_DEFAULT, componentid, contentid, sequence, searchtabIndex, recInfo, udistribution, searchWord
                , srcinfo, ElMENT_TYPE.ASSOCIATED_WORD, view, ElMENT_ID.ASSOCIATED_WORD, area, value);
    }

    /**
     * 200200 曝光日志
     *
     * @param componentid
     * @param obj
     * @param contentId
     * @param duration
     */
    public static void report_200200(String componentid, Object obj, String contentId, View view
            , String duration, String area, String value, String value1) {
        // Any non-BaseOriginItem, including null, is logged and still reported, with null rec info
        // and package that the String overload turns into "-1".
        if (!(obj instanceof BaseOriginItem)) {
            LogUtil.e(TAG, "Invalid exposure data: BaseOriginItem =", obj);
            // Two nulls plus the extra argument pick the nine-parameter String overload by
            // argument count, not the Object one.
            report_200200(componentid, null, null, contentId, view, duration, area, value, value1);
            return;
        }

        BaseOriginItem item = (BaseOriginItem) obj;
        String recInfo = null;
        String udistribution = null;

        // Only items with view type 4 contribute rec info and user package; every other type
        // reports "-1" for both.
        if (item.mViewType == 4) {
            if (item.logInfo != null) {
                recInfo = item.logInfo.getRecInfo();
                udistribution = item.logInfo.userpkg;
            }
        }

        recInfo = format(recInfo);
        udistribution = format(udistribution);
        report_200200(componentid, recInfo, udistribution, contentId, view, duration, area, value, value1);
    }

    /**
     * 200200 影片曝光日志
     *
     * @param componentid
     * @param recInfo
     * @param udistribution
     * @param contentId
     * @param duration
     */
    public static void report_200200(String componentid, String recInfo, String udistribution
            , String contentId, View view
            , String duration, String area, String value, String value1) {
        // Normalised again because callers can reach this overload directly without going through
        // the Object version.
        recInfo = format(recInfo);
        udistribution = format(udistribution);
        SearchReportManager.report_200200(VALUE_DEFAULT, componentid, recInfo, udistribution, contentId, view, duration, area, value, value1);
    }

    /**
     * The suggestion's sourceType decides where the log info's rec info and user package go: type
     * 1 fills recInfo/udistribution, type 2 fills localResult/associatedResult, any other type
     * leaves all four "-1".
     */
    public static void report_200400(String componentid, String componentname, String sourceindex, SuggestionWordResp.SuggestionWord searchKeyWord
            , View view, String area, String value) {
        String recInfo = null;
        String udistribution = null;
        String localResult = null;
        String associatedResult = null;
        if (searchKeyWord != null) {
            int type = searchKeyWord.sourceType;
            if(searchKeyWord.logInfo!=null){
                if (type == 1) {
                    recInfo = searchKeyWord.logInfo.getRecInfo();
                    udistribution = searchKeyWord.logInfo.userpkg;
                } else if (type == 2) {
                    // Example: sourceType 2 with rec info "r" and empty userpkg gives localResult
                    // "r", associatedResult "-1", recInfo "-1", udistribution "-1".
                    localResult = searchKeyWord.logInfo.getRecInfo();
                    associatedResult = searchKeyWord.logInfo.userpkg;
                }
            }
        }
        recInfo = format(recInfo);
        udistribution = format(udistribution);
        localResult = format(localResult);
        associatedResult = format(associatedResult);
        componentid = format(componentid);

        String sequence = VALUE_DEFAULT;
        String searchtabIndex = VALUE_DEFAULT;
        String searchtab = null;
        String elementType = null;
        String elementid = null;
        String content_params = null;
        // The second half repeats the view-tag lookup of report_200006 to fill element, search tab
        // and sequence fields.
        LogInfo loginfo = getLoginfo(view);
        if (loginfo != null) {
            elementType = loginfo.elementType;
            elementid = loginfo.elementid;
            content_params = loginfo.content_params;
            searchtab = loginfo.searchtab;
            LogInfo.SearchExtendLog modelLog = loginfo.searchExtendlog;
            if (modelLog != null) {
                sequence = modelLog.mSequence;
                searchtabIndex = String.valueOf(modelLog.mSeqIndex);
            }
        }
        SearchReportManager.report_200400(VALUE_DEFAULT, componentid, componentname, searchtab, sourceindex, sequence, searchtabIndex, localResult, associatedResult, recInfo, udistribution
                , elementType, view, elementid, content_params, area, value);
    }

    /**
     * Takes sequence and tab index from the shared CommonHelper state, then delegates to the full
     * overload.
     */
    public static void report_200404(boolean fullScreen, boolean hasResult, String componentid, String componentname
            , String sourceindex, SuggestionWordResp.SuggestionWord searchKeyWord, Activity activity, Map<String, String> keys, String contentid, String posinfo) {
        report_200404(fullScreen, hasResult, componentid, componentname, sourceindex, searchKeyWord, activity, keys, contentid, posinfo, getSequence(), getIndex());
    }

    public static void report_200404(boolean fullScreen, boolean hasResult, String componentid, String componentname
            , String sourceindex, SuggestionWordResp.SuggestionWord searchKeyWord, Activity activity, Map<String, String> keys
            , String contentid, String posinfo, String sequence, String searchtabIndex) {
        // Nothing is reported unless fullScreen is true; hasResult is only forwarded, not checked.
        if (!fullScreen) {
            LogUtil.i(TAG, "report_200404: needReport false");
            return;
        }
        String recInfo = null;
        String udistribution = null;
        String localResult = null;
        String associatedResult = null;
        // Same sourceType 1/2 split as report_200400; any other type leaves the four fields "-1".
        if (searchKeyWord != null) {
            int type = searchKeyWord.sourceType;
            LogInfo logInfo = searchKeyWord.logInfo;
            if (logInfo != null) {
                if (type == 1) {
                    recInfo = logInfo.getRecInfo();
                    udistribution = logInfo.userpkg;
                } else if (type == 2) {
                    localResult = logInfo.getRecInfo();
                    associatedResult = logInfo.userpkg;
                }
            }
        }
        recInfo = format(recInfo);
        udistribution = format(udistribution);
        localResult = format(localResult);
        associatedResult = format(associatedResult);
        // componentname is normalised but componentid is forwarded as given.
        componentname = format(componentname);

        SearchReportManager.report_200404(hasResult, VALUE_DEFAULT, componentid, componentname, sourceindex, sequence, searchtabIndex, recInfo, udistribution
                , localResult, associatedResult, activity, PAGE_ID, keys, contentid, posinfo);
    }

    /**
     * 200010曝光
     *
     * @param componentid
     * @param page
     * @param mediaCode
     * @param contentname
     * @param releaseyear
     * @param playSource
     * @param mediatypelevel
     * @param searchTabIndex
     * @param srcpackage
     * @param from
     * @param elementtype
     * @param elementid
     */
    public static void report_200010(String componentid, String page, String mediaCode, String contentname
            , String releaseyear, String playSource, String mediatypelevel, String searchTabIndex, String srcpackage
            , String from, String info, String elementtype
            , View view, String elementid, String area, String value, String value1) {
        // Play source and package are passed through MusicDiffHelper before forwarding; no other
        // argument is changed.
        playSource = MusicDiffHelper.getPlaySource(playSource);
        srcpackage = MusicDiffHelper.getMusicPackageName(srcpackage);
        // The manager takes area and value before from and info, unlike this method's own
        // parameter order, so keep the positions aligned when editing.
        SearchReportManager.report_200010(VALUE_DEFAULT, componentid, page, mediaCode, contentname, releaseyear
                , playSource, mediatypelevel, searchTabIndex, srcpackage, area, value, from, info, elementtype, view, elementid, value1);
    }

    /**
     * 205000曝光
     */
    public static void report_205000(String objectid, String objecttype, String contentclass, String containerid, String containerName, String streamid, String streamName, String location,
                                     String sequence, String searchtabIndex, String duration, String price, String orderpay, String orderpayprice, String discountprice, String contentname,
                                     String releaseyear, String dramatype, String mediatype, String mediatypelevel, String srcpackage, String rec_info, String userpkg, String apptype, String shelftype,
                                     String playsource, String elementtype, View view, String elementid, String info, String subSearchTabName, String subSearchTabIndex, int idx,
                                     String area, String value, String areaVal, String value1, String pageid) {
        // Only these seven fields are normalised; sequence, prices, ids and the rest go through as
        // given.
        contentname = format(contentname);
        srcpackage = format(srcpackage);
        rec_info = format(rec_info);
        userpkg = format(userpkg);
        apptype = format(apptype);
        shelftype = format(shelftype);
        playsource = format(playsource);
        // objectid comes before VALUE_DEFAULT here, and subSearchTabName/Index are moved to follow
        // releaseyear in the manager's order.
        SearchReportManager.report_205000(objectid, VALUE_DEFAULT, objecttype, contentclass, containerid, containerName, streamid, streamName, location
                , sequence, searchtabIndex, duration, price, orderpay, orderpayprice, discountprice, contentname, releaseyear, subSearchTabName, subSearchTabIndex
                , dramatype, mediatype, mediatypelevel, srcpackage, rec_info, userpkg, apptype, shelftype, playsource, elementtype, view, elementid, info, idx
                , area, value, areaVal, value1, pageid);
    }

/**
 * 207001
 *
 * @param productCode
 * @param contentclass
 * @param objecttype
 * @param objectid
 */
public static void report_207001(String productCode, String contentclass, String objecttype,
                                 String objectid) {
    // Converted once up front for the second report below; the first report uses the raw code.
    Product product = LogReportManager.transformProductCode(productCode);
    // 有内容二级分类时，objecttype 为 objecttype_contentclass
    if (!TextUtils.isEmpty(contentclass)){
        // Example: objecttype "video" with contentclass "movie" becomes "video_movie"; an empty
        // contentclass leaves objecttype alone.
        objecttype = objecttype + "_" + contentclass;
    }

    LogUtil.d(TAG, "report_207001: productCode = ", productCode, ", objectId = ", objectid, ", objecttype = ", objecttype);
    // The first of two reports per call, built directly with navid -1, the process-id addition
    // from getAddtion and "-1" for component and user package.
    LogReporter.getInstance().report(
            new ExternalJumpInLogInfo.Builder()
                    .navid(-1L)
                    .objectid(objectid)
                    .objecttype(objecttype)
                    .productcode(productCode)
                    .srcpackagename(VIRTUAL_PACKAGENAME)
                    .addition(getAddtion())
                    .component(VALUE_DEFAULT)
                    .userpkg(VALUE_DEFAULT)
                    .build()
    );

    // The second report goes through LogReportManager with the same object id and type, so each
    // call emits both.
    LogReportManager.getInstance().report_207001(product,
            objectid,
            objecttype,
            VIRTUAL_PACKAGENAME,
            VALUE_DEFAULT
    );
}

    /**
     * 210004
     *
     * @param page
     * @param pagekey
     * @param keyMaps
     * @param author
     * @param ctrl
     * @param target
     * @param oldContentid
     * @param componentid
     * @param udistribution
     * @param vttarget
     * @param cause
     * @param contentid
     * @param posinfo
     */
    public static void report_210004(String page, String pagekey, String keyMaps, String author, String ctrl
            , String target, String oldContentid, String componentid, String udistribution, String vttarget
            , String cause, String area, String value, String oldSource1, String oldSource2, String oldSource3, String oldSource4, String contentid, String posinfo) {
        // Only cause, area, value and the first three old sources are normalised; oldSource4 is
        // passed right after vttarget, and contentid and cause move ahead of area in the manager's
        // order.
        cause = format(cause);
        area = format(area);
        value = format(value);
        oldSource1 = format(oldSource1);
        oldSource2 = format(oldSource2);
        oldSource3 = format(oldSource3);
        SearchReportManager.report_210004(VALUE_DEFAULT, page, pagekey, keyMaps, author, ctrl, target, oldContentid, componentid,
                udistribution, vttarget, oldSource4, contentid, cause, area, value, oldSource1, oldSource2, oldSource3,
                posinfo);
    }

    /**
     * Both null and "" count as empty and yield defaultValue.
     */
    public static String defaultIfEmpty(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    public static String defaultIfEmpty(String value) {
        return defaultIfEmpty(value, VALUE_DEFAULT);
    }

    public static void report_208008(String pagekey, Map<String, String> keymaps, int idx, String mediacode) {
        // These 208xxx wrappers pass null as the manager's third argument and forward the rest
        // unchanged.
        SearchReportManager.report_208008(VALUE_DEFAULT, pagekey, null, keymaps, idx, mediacode);
    }

    public static void report_208006(String pagekey, Map<String, String> keymaps, int idx, String mediacode) {
        SearchReportManager.report_208006(VALUE_DEFAULT, pagekey, null, keymaps, idx, mediacode);
    }

    public static void report_208010(String pagekey, Map<String, String> keymaps, int idx, String mediacode) {
        SearchReportManager.report_208010(VALUE_DEFAULT, pagekey, null, keymaps, idx, mediacode);
    }

    public static void report_208011(String pagekey, Map<String, String> keymaps, int idx, String mediacode, String openindex) {
        SearchReportManager.report_208011(VALUE_DEFAULT, pagekey, null, keymaps, idx, mediacode, openindex);
    }

    /**
     * Here null goes second and mediaCode third, unlike the other 208xxx wrappers.
     */
    public static void report_208009(String mediaCode, Map<String, String> keymaps, int idx, String openindex) {
        SearchReportManager.report_208009(VALUE_DEFAULT, null, mediaCode, keymaps, idx, openindex);
    }

    /**
     * 是否是第三方点播，返回第三方包名
     */
    public static String parseThirdPackageName(DataAppInfo info, String startParams) {
        // The app info's package wins; the start parameters are parsed only when that is empty.
        String packageName = null;
        if (info != null) {
            packageName = info.getPackageName();
            LogUtil.i(TAG, "isThirdApp: appInfo packageName = ", packageName);
        }

        if (TextUtils.isEmpty(packageName)) {
            packageName = getPackageName(startParams);
        }

        // Returns null when no package is found or when it equals the fixed excluded package name;
        // any other name is returned as the third-party package.
        if (TextUtils.isEmpty(packageName)) {
            LogUtil.d(TAG, "isThirdApp: packageName is null");
            return null;

        } else if (TextUtils.equals("com.fenmevik.tv.vod", packageName)) {
            LogUtil.i(TAG, "isThirdApp: packageName is vod");
            return null;
        }
        LogUtil.i(TAG, "isThirdApp: packageName ", packageName);
        return packageName;
    }

    /**
     * Expects a JSON object whose "startupUrl" value is a string holding a JSON array of key/value
     * objects, and returns the value of the first entry whose key is "packageName".
     */
    private static String getPackageName(String jumpParams) {
        if (!TextUtils.isEmpty(jumpParams)) {
            try {
                // Example: startupUrl "[{\"key\":\"packageName\",\"value\":\"a.b\"}]" yields
                // "a.b"; any parse failure is caught and ends with null.
                JSONObject json = new JSONObject(jumpParams);
                String startupUrlStr = json.optString("startupUrl");
                if (!TextUtils.isEmpty(startupUrlStr)) {
                    JSONArray jsonArray = null;
                    try {
                        // A separate catch lets a malformed array leave jsonArray null so the loop
                        // is skipped instead of aborting the outer parse.
                        jsonArray = new JSONArray(startupUrlStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = null;
                            try {
                                // A non-object element leaves jo null and is skipped, so the scan
                                // moves on to the next entry.
                                jo = jsonArray.getJSONObject(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (jo != null) {
                                String key = jo.optString("key");
                                if ("packageName".equals(key)) {
                                    // optString returns "" rather than null when the value is
                                    // missing, so a matching entry without a value gives an empty
                                    // string.
                                    return jo.optString("value");
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.d(TAG, "get packageName,jumpParams is null ");
        }
        return null;
    }

    /**
     * Reads the shared SeqAndIndex from the CommonHelper singleton at call time; "-1" when none is
     * set, otherwise the stored sequence, which may be null.
     */
    static String getSequence() {
        String sequence = VALUE_DEFAULT;
        CommonRequestParam.SeqAndIndex seqAndIndex = CommonHelper.getInstance().getSeqAndIndex();
        if (seqAndIndex != null) {
            sequence = seqAndIndex.mSequence;
        }
        return sequence;
    }

    /**
     * Same shared source as getSequence; the numeric index becomes text, e.g. 2 gives "2".
     */
    static String getIndex() {
        String searchtabIndex = VALUE_DEFAULT;
        CommonRequestParam.SeqAndIndex seqAndIndex = CommonHelper.getInstance().getSeqAndIndex();
        if (seqAndIndex != null) {
            searchtabIndex = String.valueOf(seqAndIndex.mIndex);
        }
        return searchtabIndex;
    }

    /**
     * Null or "" becomes "-1"; whitespace-only strings are returned unchanged.
     */
    public static String format(String uquantity) {
        if (TextUtils.isEmpty(uquantity)) {
            uquantity = "-1";
        }
        return uquantity;
    }

    /**
     * Builds the JSON once, holding only the current process id, and caches it in sAddition; later
     * calls return the cached string.
     */
    public static String getAddtion() {
        String addition = SearchReportHelper.sAddition;
        if (TextUtils.isEmpty(addition)) {
            int pid = android.os.Process.myPid(); //获取自身PID号
            String pName = String.valueOf(pid);
            AdditionInfo info = new AdditionInfo();
            info.processId = pName;
            addition = JsonUtil.serialize(info);
            sAddition = addition;
        }
        return addition;
    }

    /**
     * Expects a non-null showBean; falls back to the log info's package when the app info has
     * none, and may return null.
     */
    public static String getThirdPkgName(TileShowBean showBean) {
        String packageName = null;
        DataAppInfo appInfo = showBean.getAppInfo();
        if (appInfo != null) {
            packageName = appInfo.getPackageName();
        }
        if (TextUtils.isEmpty(packageName)) {
            LogInfo logInfo = showBean.getLogInfo();
            if (logInfo != null) {
                packageName = logInfo.packageName;
            }
        }
        return packageName;
    }

    /**
     * Empty package means the app's own channel "0"; otherwise installation decides between "1"
     * and "2".
     */
    public static String getPlaysource(Context context, String packageName) {
        String playSource = "0";//自身渠道
        if (TextUtils.isEmpty(packageName)) {
            playSource = "0";//自身渠道
        } else if (Utils.isAppInstalled(context, packageName)) {
            playSource = "1";//第三方APP安装
        } else {
            LogUtil.d(TAG, "thirdapp no install, ", packageName);
            playSource = "2";//第三方APP未安装
        }
        return playSource;
    }

    public static String getPlaysource(Context context, TileShowBean showBean) {
        String thirdPkgName = getThirdPkgName(showBean);
        return getPlaysource(context, thirdPkgName);
    }

    /**
     * A visible recommend view gives only SearchRecommendView=visible; otherwise a scroll state of
     * 3 gives only SubLayoutFocusedState=3, and any other state, or a null scroll view, gives gone
     * plus focused state 1.
     */
    public static Map<String, String> getPageExtendMap(SearchRecommendView searchRecommendView, SearchScrollLayout searchScrollView, Object obj) {
        Map<String, String> map = new HashMap<>(2);
        if ((searchRecommendView != null) && (searchRecommendView.getVisibility() == View.VISIBLE)) {
            map.put("SearchRecommendView", "visible");
        } else {
            // Example: recommend view null and scroll state 2 yields {SearchRecommendView=gone,
            // SubLayoutFocusedState=1}.
            int stateValue = searchScrollView == null ? 1 : searchScrollView.getStateValue();
            if (stateValue == 3) {
                map.put("SubLayoutFocusedState", String.valueOf(3));
            } else {
                map.put("SearchRecommendView", "gone");
                map.put("SubLayoutFocusedState", String.valueOf(1));
            }
        }

        // Any non-null obj adds the subtypecode entry; its content is not inspected.
        if (obj != null) {
            map.put("subtypecode", "8003165");
        }

        return map;
    }

    /**
     * Wraps the given map, serialised by PageNode.mapToStr, together with the fixed page id.
     */
    public static Map<String, String> getExposureMap(Map<String, String> map) {
        Map<String, String> pageExtendMap = new HashMap<>();
        pageExtendMap.put("pageid", PAGE_ID);
        String pageextendviewmapstr = PageNode.mapToStr(map);
        pageExtendMap.put("pageextendviewmapstr", pageextendviewmapstr);
        return pageExtendMap;
    }

    public static Map<String, String> getSearchInitPageExtendMap(boolean isReport) {
        // Uses focused state 1, the same state getPageExtendMap reports for a gone recommend view.
        return getSearchInitPageExtendMap(isReport, 1);
    }

    /**
     * Fixed-state counterparts of the getPageExtendMap branches: init page, result page with state
     * 3, and visible recommend view; isReport plays the role of the non-null obj.
     */
    public static Map<String, String> getSearchInitPageExtendMap(boolean isReport, int focusedState) {
        Map<String, String> map = new HashMap<>();
        map.put("SearchRecommendView", "gone");
        map.put("SubLayoutFocusedState", String.valueOf(focusedState));
        if (isReport) {
            map.put("subtypecode", "8003165");
        }
        return map;
    }

    public static Map<String, String> getSearchResultPageExtendMap(boolean isReport) {
        Map<String, String> map = new HashMap<>();
        map.put("SubLayoutFocusedState", String.valueOf(3));
        if (isReport) {
            map.put("subtypecode", "8003165");
        }
        return map;
    }

    public static Map<String, String> getRecommendPageExtendMap(boolean isReport) {
        Map<String, String> map = new HashMap<>();
        map.put("SearchRecommendView", "visible");
        if (isReport) {
            map.put("subtypecode", "8003165");
        }
        return map;
    }

    private static final String ENTRY_PAGEID = "entry_pageid";
    private static final String ENTRY_SOURCETYPE = "entry_sourcetype";
    private static final String ENTRY_PAGETYPE = "entry_pagetype";
    private static final String ENTRY_NAVID = "entry_navid";
    private static final String ENTRY_CHANNELID = "entry_channelid";
    private static final String ENTRY_COLUMNID = "entry_columnid";
    private static final String ENTRY_OBJECTTYPE = "entry_objecttype";
    private static final String ENTRY_SOURCEID = "entry_sourceid";
    private static final String ENTRY_PRODUCTCODE = "entry_productcode";
    private static final String ENTRY_PARENTID = "entry_parentid";
    private static final String ENTRY_PARENTTYPE = "entry_parenttype";
    /**
     * A ConcurrentHashMap, so concurrent puts and gets need no external lock.
     */
    private static ConcurrentHashMap<String, String> mEntryMap = new ConcurrentHashMap<>();

    /**
     * Element type strings sent with reports; many constants share "BUTTON" or "PLAY_PAGE", so
     * they cannot be told apart by value.
     */
    public static final class ElMENT_TYPE {
        public static final String ORIGIN = "BUTTON";
        public static final String HISTORY = "BUTTON";
        public static final String HISTORY_CLEAR = "BUTTON";
        public static final String SEARCH_FEEDBACK = "BUTTON";
        public static final String ASSOCIATED_WORD = "BUTTON";
        public static final String GW_VOICE = "PIC_OR";
        public static final String GW_INPUT = "PIC_OR";
        public static final String QR_SEARCH = "PIC_OR";
        public static final String KB_DEL = "BUTTON";
        public static final String KB_CLEAR = "BUTTON";
        public static final String KB_CHAR = "BUTTON";
        public static final String PLAY_MUSIC = "PLAY_PAGE";
        public static final String K_PLAY = "PLAY_PAGE";
        public static final String APPOINT_BTN = "BUTTON";
        public static final String CANCEL_APPOINT_BTN = "BUTTON";
        public static final String MORE_BTN = "BUTTON";
        public static final String ElMENT_TYPE_BACK_KEY = "-1";
    }

    /**
     * Plain holder of an element's name, id and type with public mutable fields.
     */
    public static class Element {
        public Element(String name, String id, String type) {
            this.name = name;
            this.id = id;
            this.type = type;
        }
        public String name;
        public String id;
        public String type;
    }

    /**
     * Element id strings paired with ElMENT_TYPE; BACK_KEY is null, so reports using it send no
     * element id.
     */
    public static final class ElMENT_ID {
        public static final String SEARCH_SERIES_TAB = "series_attribution_classification_ele";
        public static final String ORIGIN = "search_hot_ele";
        public static final String ORIGIN_OPERATE = "search_operate_ele";
        public static final String HISTORY = "search_history_ele";
        public static final String HISTORY_CLEAR = "search_clear_history_ele";
        public static final String SEARCH_FEEDBACK = "search_feedback_ele";
        public static final String ASSOCIATED_WORD = "associated_word_ele";
        public static final String GW_VOICE = "gw_voice_ele";
        public static final String GW_INPUT = "gw_letter_input_ele";
        public static final String QR_SEARCH = "qr_search_ele";
        public static final String KB_DEL = "kb_del_ele";
        public static final String KB_CLEAR = "kb_clear_ele";
        public static final String KB_CHAR = "kb_char_ele";
        public static final String PLAY_MUSIC = "play_music_ele";
        public static final String K_PLAY = "k_play_ele";
        public static final String ACTOR_RELATED = "actor_related_ele";
        public static final String APPOINT_BTN = "book_ele";
        public static final String CANCEL_APPOINT_BTN = "cancel_book_ele";
        public static final String CONTENT_RECOMMAND = "content_recommand_ele";
        public static final String BACK_KEY = null;
        public static final String SEARCH_TAB = "search_tab_ele"; //搜索结果页 分类tab
        public static final String SEARCHRESULT_OPERATE = "searchresult_operate_ele";  //搜索结果页 运营位
        public static final String MORE_BTN = "search_load_more_ele";
    }

    /**
     * Cache for getAddtion; null until its first call.
     */
    private static String sAddition;

    /**
     * Looks up the object tagged under IdHelp.getViewDataTag(): an ItemBean's own tag, a
     * TileShowBean or a DataTile supply the LogInfo; a null view, any other tag type, or an
     * ItemBean with no tag yields null.
     */
    public static LogInfo getLoginfo(View view) {
        TileShowBean showBean = null;
        DataTile dataTile = null;
        LogInfo logInfo = null;

        if (view == null) {
            LogUtil.i(TAG, "getLoginfo view is null");
            return logInfo;
        }

        Object obj = view.getTag(IdHelp.getViewDataTag());

        if (obj instanceof ItemBean) {
            showBean = ((ItemBean) obj).getTag();
        } else if (obj instanceof TileShowBean) {
            showBean = (TileShowBean) obj;
        } else if (obj instanceof DataTile) {
            dataTile = (DataTile) obj;
        } else {
            LogUtil.i(TAG, "getLoginfo view.getTag(IdHelp.getViewDataTag() = ", view.getTag(IdHelp.getViewDataTag()));
        }

        if (showBean != null) {
            logInfo = showBean.getLogInfo();
        } else if (dataTile != null) {
            logInfo = dataTile.logInfo;
        } else {
            LogUtil.w(TAG, "getLoginfo showBean is null ");
        }
        return logInfo;
    }

    /**
     * Needs a non-null logInfo; for element type "VIP" it overwrites content_params with JSON
     * holding the formatted poster URL and copywriting "-1", and it returns content_params in
     * every case.
     */
    public static String getContentParams(LogInfo logInfo, String userpkg) {
        if ("VIP".equals(logInfo.elementType)) {
            Map<String, String> map = new HashMap<>();
            String posterurl = ExposureData.format(userpkg);
            map.put("posterurl", posterurl);
            map.put("copywriting", "-1");
            logInfo.content_params = new JSONObject(map).toString();
        }
        return logInfo.content_params;
    }

    /**
     * A null bean does nothing; otherwise a missing LogInfo is created and attached first, then
     * element type is recomputed from the bean's type codes and elementid is overwritten on every
     * call.
     */
    public static void updateLogInfo(TileShowBean tileShowBean, String elementid) {
        if (tileShowBean != null) {
            LogInfo logInfo = tileShowBean.getLogInfo();
            if (logInfo == null) {
                logInfo = new LogInfo();
                tileShowBean.setLogInfo(logInfo);
            }
            logInfo.elementType = ReportElementTypeHelper.getElementType(
                    tileShowBean.getTypeCode(),
                    tileShowBean.getSubTypeCode(),
                    tileShowBean.getProductCode());
            if ("VIP".equals(logInfo.elementType)) {
                String posterUrl = OriginTitleHolder.getPosterUrl(tileShowBean);
                logInfo.content_params = SearchReportHelper.getContentParams(logInfo, posterUrl);
            }
            logInfo.elementid = elementid;
        }
    }

    /**
     * Writes tab name and index into the given extend log, so later reports that read it pick up
     * these values.
     */
    public static void setSeriesLogInfo(LogInfo.SearchExtendLog logInfo, String tabIndex, String tabName) {
        if (logInfo == null) {
            logInfo = new LogInfo.SearchExtendLog();
        }
        logInfo.subSearchTabName = tabName;
        logInfo.subSearchTabIndex = tabIndex;
    }

    /**
     * Forwards only the default placeholder.
     */
    public static void report099001(){
        SearchReportManager.report_099001(VALUE_DEFAULT);
    }

    public static void report099002(String searchTabId, String searchWord, String suggestIndex,
                                    SuggestionWordResp.SuggestionWord word) {
        LogUtil.d(TAG, "report099002 ", searchTabId, ", suggestWord = ", searchWord);
        String localInfo = null;
        String extendInfo = null;
        String sequence = null;
        String searchtabIndex = null;
        // sourceType 1 fills the local sequence and searchtabIndex from rec info and user package,
        // type 2 fills extendInfo and localInfo; these are sent next to the shared getSequence and
        // getIndex values, not in their place.
        if (word != null) {
            int type = word.sourceType;
            LogInfo logInfo = word.logInfo;
            if (logInfo != null) {
                if (type == 1) {
                    sequence = logInfo.getRecInfo();
                    searchtabIndex = logInfo.userpkg;
                } else if (type == 2) {
                    extendInfo = logInfo.getRecInfo();
                    localInfo = logInfo.userpkg;
                }
            }
        }
        // Every derived field ends as "-1" when empty, e.g. a null word sends four "-1" values.
        sequence = format(sequence);
        searchtabIndex = format(searchtabIndex);
        localInfo = format(localInfo);
        extendInfo = format(extendInfo);
        SearchReportManager.report_099002(searchTabId, SearchReportHelper.format(searchWord), suggestIndex,
                getSequence(), getIndex(), sequence, searchtabIndex, extendInfo, localInfo);
    }

}
