/*
 * Builds search-page analytics events and hands each one to the shared LogReporter singleton. Most
 * public report_ methods follow the same path: empty string arguments such as component are
 * replaced with "-1" by formatEmptyStr, the arguments go into the matching log-info Builder, and
 * the built event is passed to LogReporter.getInstance().report. Deprecated overloads take fewer
 * arguments and forward to a full overload, filling the rest with "-1" or null. The 208xxx
 * exposure methods return without reporting when their columnlist is empty. No state is kept
 * between calls, so methods can be called in any order after initSDK.
 */
package com.ju.middleware.helper.searchreport;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.loginfo.unifiedapp_search.AfterSearchExposeLogInfo;
import com.ju.loginfo.unifiedapp_search.AssociatedWordExposeLogInfo;
import com.ju.loginfo.unifiedapp_search.BeforeSearchExposeLogInfo;
import com.ju.loginfo.unifiedapp_search.CLickSearchADLogInfo;
import com.ju.loginfo.unifiedapp_search.ClearAllLogInfo;
import com.ju.loginfo.unifiedapp_search.ClickFeedBackLogInfo;
import com.ju.loginfo.unifiedapp_search.ClickHistoryLogInfo;
import com.ju.loginfo.unifiedapp_search.ClickHotWordLogInfo;
import com.ju.loginfo.unifiedapp_search.ClickMoreBtnLogInfo;
import com.ju.loginfo.unifiedapp_search.ClickRecommendLogInfo;
import com.ju.loginfo.unifiedapp_search.ClickSearchResultLogInfo;
import com.ju.loginfo.unifiedapp_search.HotSearchExceptionLogInfo;
import com.ju.loginfo.unifiedapp_search.JumpThirdAppLogInfo;
import com.ju.loginfo.unifiedapp_search.KeyboardToContentLogInfo;
import com.ju.loginfo.unifiedapp_search.KeyboardToSuggestWordLogInfo;
import com.ju.loginfo.unifiedapp_search.NoContentShowLogInfo;
import com.ju.loginfo.unifiedapp_search.NoSearchResultLogInfo;
import com.ju.loginfo.unifiedapp_search.PageEnterLogInfo;
import com.ju.loginfo.unifiedapp_search.PageExitLogInfo;
import com.ju.loginfo.unifiedapp_search.PageShowLogInfo;
import com.ju.loginfo.unifiedapp_search.QRCodeShowLogInfo;
import com.ju.loginfo.unifiedapp_search.SearchKeyOperateLogInfo;
import com.ju.loginfo.unifiedapp_search.SearchNoResultLogInfo;
import com.ju.loginfo.unifiedapp_search.SearchResultShowLogInfo;
import com.ju.loginfo.unifiedapp_search.SearchTabExposeLogInfo;
import com.ju.loginfo.unifiedapp_search.SearchTabFocusLogInfo;
import com.ju.loginfo.unifiedapp_search.SuggestWordToContentLogInfo;
import com.ju.loginfo.unifiedapp_search.TabToContentLogInfo;
import com.ju.loginfo.unifiedapp_search.ToHotOrHistoryLogInfo;

import java.util.Map;

/**
 * 搜索数据上报管理
 */
public class SearchReportManager {
    /**
     * Field key names as they appear in report payloads. Several values differ from their Java
     * names, so callers must use the string value and not the constant name when matching logs.
     */
    public static final String PACKAGE_NAME = "packageName";
    public static final String ACTION_TYPE = "actiontype";
    public static final String OBJECT_ID = "objectid"; //点击对象ID
    public static final String OBJECT_TYPE = "objecttype"; //点击对象类型
    /**
     * Private, unlike its neighbours, so only this class can refer to it; the columnlist argument
     * of the 208xxx methods carries the value for this key.
     */
    private static final String COLUMNLIST = "columnlist";
    public static final String OBJECT_NAME = "objectname";//对象名称

    /**
     * The value uses no underscore, while the search_ keys below use one; the two styles are not
     * interchangeable.
     */
    public static final String SEARCH_KEY = "searchkey";
    public static final String USERPKG = "userpkg";
    public static final String POSINDEX = "posindex";
    public static final String PLAY_SOURCE = "playsource";
    public static final String RECINFO = "recinfo";
    /**
     * The value is spelled thirdvenderid, the same spelling as the builder method thirdvenderid
     * called in report_205000, not the constant's VENDOR.
     */
    public static final String THIRD_VENDOR_ID = "thirdvenderid";
    public static final String THIRD_OBJECT_ID = "thirdobjectid";

    public static final String EXTRA = "extra";
    public static final String NEXT_SCENECODE = "nextscenecode";
    /**
     * Underscored key; report methods receive it as the search_sequence or searchSequence string
     * argument and pass it on unchanged.
     */
    public static final String SEARCH_SEQUENCE = "search_sequence";
    /**
     * Passed through unchanged like search_sequence; neither value is normalised to "-1" when
     * empty.
     */
    public static final String SEARCH_INDEX = "search_index";

    public static final String ROW_INDEX = "rowindex";
    public static final String SEARCH_CARD = "searchcard";
    /**
     * Carried by report_200010 and report_205000 as a plain string with no empty-value handling.
     */
    public static final String SEARCH_UUID = "search_uuid";
    public static final String SEARCH_SOURCE = "search_source";
    public static final String SEARCH_AREA = "searcharea";
    /**
     * Every report method takes the scene as its own argument, named searchSceneNextValue,
     * searchSceneImplantmentValue, searchSceneAdvance or search_scene depending on the method.
     */
    public static final String SEARCH_SCENE = "search_scene"; //搜索场景
    public static final String COMPONENT = "component";//组件代码

    /**
     * report_200010 and report_205000 send the original value as an int: the string is first
     * normalised by formatEmptyStr and then converted with LogStringUtils.strToInt.
     */
    public static final String ORIGINAL = "original";//原值

    /**
     * report_200005 passes the duration as a string exactly as the caller gives it, with no unit
     * conversion in this class.
     */
    public static final String DURATION = "duration";//时长

    public static final String SUGGEST_WORD = "suggestword"; //搜索词
    /**
     * The hotword_ keys are separate from the plain userpkg and recinfo keys; report_205000 sends
     * both kinds in the same event.
     */
    public static final String HOTWORD_USERPKG="hotword_userpkg"; //热词上行透传
    public static final String HOTWORD_RECINFO="hotword_recinfo"; //热词推荐算法日志
    /**
     * report_200300 fills both this key and posindex from the same argument.
     */
    public static final String SUGGESTWORD_POSINDEX="suggestword_posindex"; //联想词位置索引
    public static final String SUGGESTWORD_USERPKG="suggestword_userpkg";//联想词上行透传
    public static final String SUGGESTWORD_RECINFO="suggestword_recinfo";//联想词推荐算法日志
    public static final String SUGGESTWORD_NUMS="suggestword_nums";//词总数
    public static final String PRODUCT_CODE="productcode"; //产品代码
    /**
     * The value is searchcard_contentnums, while the constant name says SEARCH_CONTENT_NUM; the
     * report methods pass this field as an int.
     */
    public static final String SEARCH_CONTENT_NUM="searchcard_contentnums"; //卡片内容个数
    public static final String SEARCHTAB="searchtab"; //Tab名称
    /**
     * report_200105 and report_205000 send this field; the deprecated report_205000 overload fills
     * it, and the tab index, with "-1".
     */
    public static final String SUB_SEARCH_TAB_NAME="subsearchtabname"; //二级tab名称
    public static final String SUB_SEARCH_TAB_INDEX="subsearchtabindex";//二级tab索引


    /**
     * Event code strings. Each report_ method's numeric suffix equals one of these values, for
     * example report_206000 and EVENTCODE_RESULT. The codes are strings so that leading zeros, as
     * in "099001", are kept. CLICK_HISTORY and EVENTCODE_HISTORY_CLICK share the value "200300",
     * and CODE_ENTER is private.
     */
    public static class EventCode {

        /**
         * tab到内容页
         */
        public static final String EVENTCODE_TAB_TO_CONTENT = "200400";


        /**
         * 无结果上报
         */
        public static final String EVENTCODE_NO_CONTENT = "200404";


        /**
         * 进入热词或历史
         */
        public static final String EVENTCODE_TO_HOT_OR_HISTORY = "200200";


        /**
         * 点击历史
         */

        public static final String EVENTCODE_HISTORY_CLICK = "200300";


        /**
         * 搜索结果展示
         */

        public static final String EVENTCODE_RESULT = "206000";

        /**
         * 键盘到联想词
         */

        public static final String EVENTCODE_kEYBOARD_TO_ASSOCIATIVE = "200104";


        /**
         * 联想词到内容页
         */

        public static final String EVENTCODE_ASSOCIATIVE_TO_CONTENT = "200102";


        /**
         *
         * 键盘到内容页
         */

        public static final String EVENTCODE_KEYBOARD_TO_CONTENT = "200006";


        /**
         * 点击搜索结果
         */

        public static final String CLICK_SEARCH_RESULT = "205000";


        /**
         * 跳转第三方app
         */

        public static final String JUMP_THIRD_APP = "210004";


        /**
         * 清空全部
         */

        public static final String CLEAR_ALL = "200301";

        /***
         *
         * {@link AfterSearchExposeLogInfo}
         */
        public static final String EXPOSURE = "208008";
        /**
         * {@link SearchNoResultLogInfo}
         */
        public static final String NORESULT_EXPOSURE = "208006";
        /**
         * {@link BeforeSearchExposeLogInfo}
         */
        public static final String HOT_EXPOSURE = "208009";


        /***
         * {@link AssociatedWordExposeLogInfo}
         */
        public static final String SUGGEST_EXPOSURE = "208010";

        /**
         * 搜索页栏目显示
         * {@link SearchTabExposeLogInfo}
         */
        public static final String SEARCH_TAB_EXPOSURE = "208011";



        /**
         * 搜索页面栏目焦点
         * {@link SearchTabFocusLogInfo}
         */
        public static final String SEARCH_TAB_FOCUSED = "200105";


        /**
         * 热搜数据异常埋点
         * {@link HotSearchExceptionLogInfo}
         */
        public static final String HOT_EXCEPTION = "099001";


        /**
         * 搜索结果异常上报
         * {@link NoSearchResultLogInfo}
         */
        public static final String NORESULT_EXCEPTION = "099002";

        /**
         * 点击推荐
         */
        public static final String CLICK_RECOMMEND = "200010";


        /**
         * 页面展示
         */
        public static final String CODE_SHOW = "200002";


        /**
         * 进入页面
         */
        private static final String CODE_ENTER = "200003";

        /**
         * 退场打点
         */
        public static final String EXIT_SEARCH_PAGE = "200005";


        /**
         * 点击反馈
         */
        public static final String CLICK_FEED_BACK = "200402";


        /**
         * 点击热词
         */
        public static final String CLICK_HOT_WORD = "200007";

        /**
         * 展示二维码页面
         */
        public static final String QRCODE_SHOW = "200103";

        /**
         *点击更多
         */
        public static final String CLICK_MORE_BTN = "200001";


        /**
         *点击搜索广告
         */
        public static final String CLICK_SEARCH_AD = "200500";


        /**
         * 点击历史
         */
        public static final String CLICK_HISTORY = "200300";

        /**
         * 搜索键操作
         */
        public static final String SEARCH_KEY_OPERATE = "200100";


    }




    /**
     * Call before the first report so that the SearchReporter singleton already exists when events
     * are built.
     */
    public static void initSDK() {
        // The returned instance is not stored; the call only makes sure the singleton accessor has
        // run.
        SearchReporter.getInstance();
    }


    /**
     * 页面展示
     * {@link PageShowLogInfo}
     * @param isreturnshow 是否从其他页面返回
     * @param component 组件代码
     * @param pageActivity Activity
     * @param pageFullName 页面全名
     * @param pageParams 页面参数
     * @param searchSceneNextValue 搜索场景
     * @param productCode 产品代码
     */

    public static void report_200002 (boolean isreturnshow,String component,Activity pageActivity,String pageFullName,
                                      Map<String, String> pageParams,String searchSceneNextValue,String productCode) {

        // Trace: null becomes "-1", "" becomes "-1", and " " stays " " because TextUtils.isEmpty
        // only tests for null or length zero.
        component = formatEmptyStr(component);
        // The boolean is sent as an int, 1 for true and 0 for false. pageActivity takes the
        // activity, its full name and its parameter map together in one call.
        PageShowLogInfo event  = new PageShowLogInfo.Builder()
                .component(component)
                .isreturnshow(isreturnshow?1:0)
                .search_scene(searchSceneNextValue)
                .productcode(productCode)
                .pageActivity(pageActivity,pageFullName,pageParams).build();

        // Hands the finished event to the reporter. This method returns nothing, so the caller
        // gets no result from the report.
        LogReporter.getInstance().report(event);

    }
    /**
     * 显示结果
     * {@link  SearchResultShowLogInfo}
     * @param isreturnshow 是否从其他页面返回
     * @param component 组件代码
     * @param pageActivity Activity
     * @param pageFullName 页面全名
     * @param pageParams 页面参数
     * @param searchScene 搜索场景，会被searchSceneNextValue覆盖
     * @param searchSource 搜索源
     * @param searchkey 搜索关键字
     * @param suggestWord 联想词
     * @param suggestWordPosIndex 联想词位置
     * @param searchSceneNextValue 搜索场景
     * @param productCode  产品代码
     */
    @Deprecated
    public static void report_206000(
            boolean isreturnshow,
            String component,
            Activity pageActivity,
            String pageFullName,
            Map<String, String> pageParams,
            String searchScene,
            String searchSource,
            String searchkey,
            String suggestWord,
            String suggestWordPosIndex,
            String searchSceneNextValue,
            String productCode
    ) {
        // Forwards to the full overload with searchSequence and extra both set to "-1", so old
        // callers still send these two fields.
        report_206000(isreturnshow,component,pageActivity,pageFullName,pageParams,searchScene,searchSource,
                searchkey, suggestWord, suggestWordPosIndex, searchSceneNextValue,productCode,"-1","-1");
    }

    /**
     * Full overload of the search-result-show report. Only component is normalised; searchSequence
     * and extra reach the builder exactly as given, including null.
     */
    public static void report_206000 (
            boolean isreturnshow,
            String component ,
            Activity pageActivity,
            String pageFullName,
            Map<String, String> pageParams,
            String searchScene,
            String searchSource,
            String searchkey,
            String suggestWord,
            String suggestWordPosIndex,
            String searchSceneNextValue,
            String productCode,
            String searchSequence,
            String extra
            ) {
        // component is the only argument normalised here. An empty searchkey or suggestWord is
        // sent as given.
        component = formatEmptyStr(component);
        // search_scene is called twice, first with searchScene and then with searchSceneNextValue.
        // The later call is the one the builder receives last, which the method description gives
        // as the value that wins.
        SearchResultShowLogInfo event =  new SearchResultShowLogInfo.Builder()
                .isreturnshow(isreturnshow?1:0)
                .component(component)
                .pageActivity(pageActivity,pageFullName,pageParams)
                .search_source(searchSource)
                .search_scene(searchScene)
                .searchkey(searchkey)
                .search_sequence(searchSequence)
                .suggestword(suggestWord)
                .suggestword_posindex(suggestWordPosIndex)
                .search_scene(searchSceneNextValue)
                .productcode(productCode)
                .extra(extra)
                .build();

        // Reported only after build(), so every setter above has run before the event leaves this
        // class.
        LogReporter.getInstance().report(event);


    }


    /**
     * 进入页面
     * {@link PageEnterLogInfo}
     * @param component
     * @param searchSceneNextValue
     * @param productCode
     */

    public static void report_200003 (String component,String searchSceneNextValue,String productCode){

        // Gives an absent component a concrete "-1" before the builder receives it.
        component = formatEmptyStr(component);
        // The page-enter event carries only component, scene and product code; no activity or page
        // parameters are attached.
        PageEnterLogInfo event  = new PageEnterLogInfo.Builder()
                .component(component)
                .search_scene(searchSceneNextValue)
                .productcode(productCode).
                        build();
        // Same single reporting step as the other events; nothing is retried or checked here.
        LogReporter.getInstance().report(event);

    }


    /**
     * 更多按钮点击
     * {@link ClickMoreBtnLogInfo}
     * @param component
     * @param searchkey
     * @param rowindex
     * @param suggestWord
     * @param suggestWordPosIndex
     * @param searchCard
     * @param searchSource
     * @param searchSequence
     * @param searchIndex
     * @param objecttype
     * @param objectid
     * @param searchTab
     * @param elementTypeNextValue
     * @param elementViewNextValue
     * @param elementIdNextValue
     * @param searchSceneNextValue
     * @param productCode
     * @param searchCardContentNums
     */
    public static void report_200001(
            String component,
            String searchkey,
            String rowindex,
            String suggestWord,
            String suggestWordPosIndex,
            String searchCard,
            String searchSource,
            String searchSequence,
            String searchIndex,
            String objecttype,
            String objectid,
            String searchTab,
            String elementTypeNextValue,
            View elementViewNextValue,
            String elementIdNextValue,
            String searchSceneNextValue,
            String productCode,
            int searchCardContentNums
            ) {
        // Only component is normalised. The other strings, including objectid and searchTab, reach
        // the builder as given.
        component = formatEmptyStr(component);
        // elementView gets the view, its id string and null as the third argument; the click
        // methods use this null form, while the 208xxx exposure methods pass "parentEleId" and a
        // map there. searchCardContentNums is an int and is sent as is, so 0 is sent as 0, not
        // "-1".
        ClickMoreBtnLogInfo event  = new ClickMoreBtnLogInfo.Builder()
                .component(component)
                .rowindex(rowindex)
                .searchcard(searchCard)
                .searchkey(searchkey)
                .search_index(searchIndex)
                .search_sequence(searchSequence)
                .search_source(searchSource)
                .suggestword(suggestWord)
                .suggestword_posindex(suggestWordPosIndex)
                .objecttype(objecttype)
                .objectid(objectid)
                .searchtab(searchTab)
                .elementtype(elementTypeNextValue)
                .elementView(elementViewNextValue,elementIdNextValue,null)
                .search_scene(searchSceneNextValue)
                .productcode(productCode)
                .searchcard_contentnums(searchCardContentNums).build();
        // The more-button event is sent once per call, so a repeated click gives a repeated event.
        LogReporter.getInstance().report(event);
    }


    /**
     * @param context
     * @param component
     * @param duration
     */
    @Deprecated
    public static void report_200005(Context context, String component, String duration) {
        // Worked mapping: page, url and pageParams become null, and searchkey,
        // searchSceneNextValue and productCode each become "-1"; component and duration are passed
        // on unchanged.
        report_200005(component, duration,null, null, null,"-1","-1","-1");
    }
    /**
     * 退出页面
     * {@link PageExitLogInfo}
     * @param component
     * @param duration
     * @param page
     * @param url
     * @param pageParams
     * @param searchkey
     * @param searchSceneNextValue
     * @param productCode
     */
    public static void report_200005(String component, String duration, Activity page, String url, Map<String, String> pageParams, String searchkey,String searchSceneNextValue,String productCode) {
        // A null component from the deprecated overload ends up as "-1" here.
        component = formatEmptyStr(component);
        // The builder receives component, duration, searchkey, scene and product code. Page, url
        // and pageParams are not given to this builder.
        PageExitLogInfo event  = new PageExitLogInfo.Builder()
                .component(component)
                .duration(duration)
                .searchkey(searchkey)
                .search_scene(searchSceneNextValue)
                .productcode(productCode)
                .build();
        // Sends the page-exit event built above.
        LogReporter.getInstance().report(event);
    }


    /**
     * 点击热词
     * {@link ClickHotWordLogInfo}
     * @param component
     * @param suggestWord
     * @param suggestWordPosIndexNextValue
     * @param search_sequence
     * @param search_index
     * @param search_source
     * @param rowindex
     * @param hotword_recinfo
     * @param hotword_userpkg
     * @param elementTypeNextValue
     * @param elementViewNextValue
     * @param elementIdNextValue
     * @param searchSceneNextValue
     * @param productCode
     */
    public static void report_200007(String component, String suggestWord,
                                     String suggestWordPosIndexNextValue,
                                     String search_sequence,
                                     String search_index,
                                     String search_source,
                                     String rowindex,
                                     String hotword_recinfo,
                                     String hotword_userpkg,
                                     String elementTypeNextValue,
                                     View elementViewNextValue,
                                     String elementIdNextValue,
                                     String searchSceneNextValue,
                                     String productCode
    ) {
        // Only component is normalised; hotword_recinfo and hotword_userpkg are passed as given,
        // so an empty string is sent as empty and not as "-1".
        component = formatEmptyStr(component);

        // The clicked hot word goes into the suggestword field, and its position into
        // suggestword_posindex, next to the hotword_ fields.
        ClickHotWordLogInfo event  = new ClickHotWordLogInfo.Builder()
                .component(component)
                .suggestword_posindex(suggestWordPosIndexNextValue)
                .search_index(search_index)
                .search_sequence(search_sequence)
                .search_source(search_source)
                .suggestword(suggestWord)
                .rowindex(rowindex)
                .hotword_recinfo(hotword_recinfo)
                .hotword_userpkg(hotword_userpkg)
                .elementtype(elementTypeNextValue)
                .elementView(elementViewNextValue,elementIdNextValue,null)
                .search_scene(searchSceneNextValue)
                .productcode(productCode)
                .build();
        // Sends the hot-word click event.
        LogReporter.getInstance().report(event);

    }


    /**
     * The deprecated search-key report takes a Context and five strings, and forwards them to the
     * full overload below.
     */
    @Deprecated
    public static void report_200100(Context context, String component, String searchkey, String actiontype, String search_sequence, String search_index) {
        // Worked mapping: search_source is fixed to "文本搜索", the three element arguments become
        // null, and scene and product code become "-1".
        report_200100(component, searchkey,  actiontype,search_sequence,search_index,"文本搜索", null, null, null,"-1","-1");

        return;
    }
    /**
     * 搜索键操作上报
     * {@link SearchKeyOperateLogInfo}
     * @param component
     * @param searchkey
     * @param actiontype
     * @param search_sequence
     * @param search_index
     * @param search_source
     * @param elementTypeNextValue
     * @param elementViewNextValue
     * @param elementIdNextValue
     * @param searchSceneNextValue
     * @param productCode
     */
    public static void report_200100(String component, String searchkey, String actiontype, String search_sequence, String search_index, String search_source,
            String elementTypeNextValue, View elementViewNextValue, String elementIdNextValue,String searchSceneNextValue,String productCode){

        // Only component is normalised; an empty actiontype is sent as given.
        component = formatEmptyStr(component);
        // actiontype and searchkey are passed unchanged; the element type, view and id describe
        // the UI element involved in the action.
        SearchKeyOperateLogInfo event  = new SearchKeyOperateLogInfo.Builder()
                .component(component)
                .actiontype(actiontype)
                .searchkey(searchkey)
                .search_index(search_index)
                .search_sequence(search_sequence)
                .search_source(search_source)
                .elementtype(elementTypeNextValue)
                .elementView(elementViewNextValue,elementIdNextValue,null)
                .search_scene(searchSceneNextValue)
                .productcode(productCode)
                .build();

        // Sends the search-key operation event.
        LogReporter.getInstance().report(event);

        return;
    }
    /**
     * 二维码展示
     * {@link QRCodeShowLogInfo}
     * @param context
     * @param component
     * @param searchSceneNextValue
     * @param productCode
     */
    public static void report_200103(Context context, String component,String searchSceneNextValue,String productCode) {

        // Normalises component, the only field of the QR-code event that can be replaced.
        component = formatEmptyStr(component);
        // The QR-code show event holds three fields: component, scene and product code.
        QRCodeShowLogInfo event = new QRCodeShowLogInfo.Builder()
                .component(component)
                .search_scene(searchSceneNextValue)
                .productcode(productCode).build();
        // Sends the QR-code event.
        LogReporter.getInstance().report(event);

    }

    /**
     * 搜索页栏目焦点事件上报
     * @param search_scene
     * @param productcode
     * @param search_sequence
     * @param search_source
     * @param searchkey
     * @param suggestword
     * @param suggestword_posindex
     * @param searchtab
     * @param component
     * @param elementtype
     * @param elementView
     * @param elementId
     * @param subSearchTabName
     */
    public static void  report_200105(String search_scene, String productcode,
            String search_sequence, String search_source, String searchkey,
            String suggestword, String suggestword_posindex,
            String searchtab, String component, String elementtype, View elementView,String elementId,String subSearchTabName){

        // Unlike most methods here, component is not passed through formatEmptyStr, so a null or
        // empty component reaches the builder unchanged. subSearchTabName is set after
        // elementView, which only matters if the builder's setters depend on each other.
        SearchTabFocusLogInfo e = new SearchTabFocusLogInfo.Builder()
                .search_scene(search_scene)
                .productcode(productcode)
                .search_sequence(search_sequence)
                .search_source(search_source)
                .searchkey(searchkey)
                .suggestword(suggestword)
                .suggestword_posindex(suggestword_posindex)
                .searchtab(searchtab)
                .component(component)
                .elementtype(elementtype)
                .elementView(elementView,elementId,null)
                .subsearchtabname(subSearchTabName)
                .build();
        // Sends the tab-focus event.
        LogReporter.getInstance().report(e);
    }



    /**
     * @param context
     * @param component
     * @param suggestword
     * @param suggestword_posindex
     * @param search_sequence
     * @param search_index
     */
    @Deprecated
    public static void report_200300(Context context, String component, String suggestword, String suggestword_posindex, String search_sequence, String search_index) {
        // Worked mapping: search_source becomes "历史搜索", rowindex "-1", the element type, view and
        // id null, scene and product code "-1", and suggestword_nums the int -1.
        report_200300(component, suggestword, suggestword_posindex,search_sequence,search_index,"历史搜索", "-1", null, null,null,"-1","-1",-1);
    }
    /**
     * 历史搜索中点击历史词
     * {@link ClickHistoryLogInfo}
     *
     * @param component
     * @param suggestword
     * @param suggestword_posindex
     * @param search_sequence
     * @param search_index
     * @param search_source
     * @param rowindex
     * @param elementTypeNextValue
     * @param elementViewNextValue
     * @param elementIdNextValue
     * @param searchSceneNextValue
     * @param productCode
     * @param suggestword_nums
     */
    public static void report_200300(
            String component,
            String suggestword,
            String suggestword_posindex,
            String search_sequence,
            String search_index,
            String search_source,
            String rowindex,
            String elementTypeNextValue,
            View elementViewNextValue,
            String elementIdNextValue,
            String searchSceneNextValue,
            String productCode,
            int suggestword_nums){

        // Only component is normalised; a null suggestword is sent as null.
        component = formatEmptyStr(component);

        // The same suggestword_posindex argument is written to both posindex and
        // suggestword_posindex, so the two fields always carry the same value.
        ClickHistoryLogInfo event  = new ClickHistoryLogInfo.Builder()
                .component(component)
                .posindex(suggestword_posindex)
                .search_index(search_index)
                .search_sequence(search_sequence)
                .search_source(search_source)
                .suggestword(suggestword)
                .suggestword_posindex(suggestword_posindex)
                .rowindex(rowindex)
                .elementtype(elementTypeNextValue)
                .elementView(elementViewNextValue,elementIdNextValue,null)
                .search_scene(searchSceneNextValue)
                .productcode(productCode)
                .suggestword_nums(suggestword_nums)
                .build();
        // Sends the history-word click event.
        LogReporter.getInstance().report(event);


    }

    /**
     * The deprecated clear-all report takes a Context, component and actiontype.
     */
    @Deprecated
    public static void report_200301(Context context, String component, String actiontype) {
        // Worked mapping: the element type, view and id become null, and scene and product code
        // become "-1".
        report_200301(component,actiontype,null,null,null,"-1","-1");
    }
    /**
     *
     * @param component
     * @param actiontype
     * @param elementTypeNextValue
     * @param elementViewNextValue
     * @param elementIdNextValue
     * @param searchSceneNextValue
     * @param productCode
     */
    public static void report_200301(String component, String actiontype, String elementTypeNextValue,
                                    View elementViewNextValue,String elementIdNextValue,String searchSceneNextValue,String productCode) {

        // Only component gets the "-1" substitution in this method.
        component = formatEmptyStr(component);
        // The clear-all event carries actiontype and the element description, plus scene and
        // product code.
        ClearAllLogInfo event  = new ClearAllLogInfo.Builder()
                .component(component)
                .actiontype(actiontype)
                .elementtype(elementTypeNextValue)
                .elementView(elementViewNextValue,elementIdNextValue,null)
                .search_scene(searchSceneNextValue)
                .productcode(productCode)
                .build();
        // Sends the clear-all event.
        LogReporter.getInstance().report(event);
    }
    /**
     * @param context
     * @param component
     */
    @Deprecated
    public static void report_200402(Context context, String component) {
        // Worked mapping: objecttype and objectid become "-1", the element arguments null, and
        // scene and product code "-1".
        report_200402(component,"-1","-1",null,null,null,"-1","-1");
    }
    /**
     *
     * @param component
     * @param objecttype
     * @param objectid
     * @param elementTypeNextValue
     * @param elementViewNextValue
     * @param elementIdNextValue
     * @param searchSceneNextValue
     * @param productCode
     */
    public static void report_200402(String component, String objecttype, String objectid,String elementTypeNextValue,
                                     View elementViewNextValue, String elementIdNextValue, String searchSceneNextValue, String productCode){

        // Only component is normalised; objecttype and objectid are sent as given.
        component = formatEmptyStr(component);
        // The feedback-click event carries the object type and id with the element description.
        ClickFeedBackLogInfo event  = new ClickFeedBackLogInfo.Builder()
                .component(component)
                .objecttype(objecttype)
                .objectid(objectid)
                .elementtype(elementTypeNextValue)
                .elementView(elementViewNextValue,elementIdNextValue,null)
                .search_scene(searchSceneNextValue)
                .productcode(productCode)
                .build();
        // Sends the feedback-click event.
        LogReporter.getInstance().report(event);
    }
    /**
     * 键盘到内容页上报
     * {@link KeyboardToContentLogInfo}
     * @param component
     * @param suggestword
     * @param searchTab
     * @param search_source
     * @param search_sequence
     * @param search_index
     * @param elementType
     * @param elementView
     * @param elementId
     * @param content_params
     * @param searchSceneImplantmentValue
     * @param productCodeImplantment
     */
    public static void report_200006(String component,String suggestword, String searchTab, String search_source,
                                     String search_sequence, String search_index, String elementType, View elementView,String elementId,String content_params,
                                     String searchSceneImplantmentValue,String productCodeImplantment){

        // component is normalised here like in the other methods.
        component = formatEmptyStr(component);
        // content_params is also normalised, so a caller that has no content parameters sends "-1"
        // and not an empty field.
        content_params = formatEmptyStr(content_params);
        // suggestword holds the text typed on the keyboard; there is no searchkey field in this
        // event.
        KeyboardToContentLogInfo event  = new KeyboardToContentLogInfo.Builder()
                .component(component)
                .searchtab(searchTab)
                .search_index(search_index)
                .search_sequence(search_sequence)
                .search_source(search_source)
                .suggestword(suggestword)
                .elementtype(elementType)
                .elementView(elementView,elementId,null)
                .content_params(content_params)
                .search_scene(searchSceneImplantmentValue)
                .productcode(productCodeImplantment)
                .build();
        // Sends the keyboard-to-content event.
        LogReporter.getInstance().report(event);
    }


    @Deprecated
    public static void report_200102(Context context, String component, String searchkey, String suggestword, String suggestword_posindex, String search_source, String search_sequence, String search_index) {
        // Worked mapping: suggestword_recinfo and suggestword_userpkg become "-1", the element
        // type, view and id null, content_params null and later "-1" through formatEmptyStr, and
        // scene and product code "-1".
        report_200102(component,searchkey,suggestword,suggestword_posindex,search_source,search_sequence,search_index,"-1","-1",null,null,null,null,"-1","-1");
    }

    /**
     * 联想到内容页的完整定义
     * {@link SuggestWordToContentLogInfo}
     * @param component
     * @param searchkey
     * @param suggestword
     * @param posindex
     * @param search_source
     * @param search_sequence
     * @param search_index
     * @param suggestword_recinfo
     * @param suggestword_userpkg
     * @param elementTypeNextValue
     * @param elementViewNextValue
     * @param elementIdNextValue
     * @param content_params
     * @param searchSceneNextValue
     * @param productCode
     */
    public static void report_200102(String component,String searchkey, String suggestword, String posindex, String search_source,
                                     String search_sequence, String search_index,String suggestword_recinfo,String suggestword_userpkg,
                                     String elementTypeNextValue, View elementViewNextValue,String elementIdNextValue, String content_params,
                                     String searchSceneNextValue,String productCode){
        // Normalises component before the builder receives it.
        component = formatEmptyStr(component);
        // A null content_params, as from the deprecated overload, becomes "-1" here.
        content_params = formatEmptyStr(content_params);
        // The posindex argument fills the posindex field; this event has no suggestword_posindex.
        SuggestWordToContentLogInfo event  = new SuggestWordToContentLogInfo.Builder()
                .component(component)
                .posindex(posindex)
                .searchkey(searchkey)
                .search_index(search_index)
                .search_sequence(search_sequence)
                .search_source(search_source)
                .suggestword(suggestword)
                .suggestword_recinfo(suggestword_recinfo)
                .suggestword_userpkg(suggestword_userpkg)
                .elementtype(elementTypeNextValue)
                .elementView(elementViewNextValue,elementIdNextValue,null)
                .content_params(content_params)
                .search_scene(searchSceneNextValue)
                .productcode(productCode)
                .build();
        // Sends the suggestion-to-content event.
        LogReporter.getInstance().report(event);
    }


    /**
     * @param component
     * @param posindex
     * @param objecttype
     * @param objectid
     * @param objectName
     * @param recinfo
     * @param userpkg
     * @param elementTypeNextValue
     * @param elementViewNextValue
     * @param elementIdNextValue
     * @param content_params
     * @param columnId
     * @param searchSceneImplantmentValue
     * @param productCodeImplantment
     */
    public static void report_200500(
            String component,
            String posindex,
            String objecttype,
            String objectid,
            String objectName,
            String recinfo,
            String userpkg,
            String elementTypeNextValue,
            View elementViewNextValue,String elementIdNextValue,
            String content_params,
            String columnId,
            String searchSceneImplantmentValue,
            String productCodeImplantment){

        // Normalises component for the ad-click event.
        component = formatEmptyStr(component);
        // content_params is normalised as well; recinfo, userpkg and columnId are not.
        content_params = formatEmptyStr(content_params);

        // objectname is the last setter before build(); the order of the setters does not change
        // which field each value fills.
        CLickSearchADLogInfo event = new CLickSearchADLogInfo.Builder()
                .component(component)
                .objectid(objectid)
                .objecttype(objecttype)
                .posindex(posindex)
                .recinfo(recinfo)
                .userpkg(userpkg)
                .elementtype(elementTypeNextValue)
                .elementView(elementViewNextValue,elementIdNextValue,null)
                .content_params(content_params)
                .columnid(columnId)
                .search_scene(searchSceneImplantmentValue)
                .productcode(productCodeImplantment)
                .objectname(objectName).build();

        // Sends the search-ad click event.
        LogReporter.getInstance().report(event);

    }



    @Deprecated
    public static void report_200104(Context context, String component, String searchKey, String search_source, String search_sequence, String search_index) {
        // Worked mapping: suggestword_recinfo, suggestword_userpkg, suggestword and posindex each
        // become "-1", the element arguments null, and scene and product code "-1".
        report_200104(component,searchKey,search_source,search_sequence,search_index,"-1","-1","-1","-1",null,null,null,"-1","-1");
    }

    /**
     * 键盘到联想词
     * {@link KeyboardToSuggestWordLogInfo}
     * @param component
     * @param searchkey
     * @param search_source
     * @param search_sequence
     * @param search_index
     * @param suggestword_recinfo
     * @param suggestword_userpkg
     * @param suggestword
     * @param posindex
     * @param elementTypeNextValue
     * @param elementViewNextValue
     * @param elementIdNextValue
     * @param searchSceneImplantmentValue
     * @param productCodeImplantment
     */
    public static void report_200104(String component,String searchkey,String search_source, String search_sequence, String search_index,
                                     String suggestword_recinfo,String suggestword_userpkg,String suggestword,String posindex,
                                     String elementTypeNextValue, View elementViewNextValue,String elementIdNextValue,
                                     String searchSceneImplantmentValue,String productCodeImplantment){

        // Only component is normalised; searchkey is sent as given even when empty.
        component = formatEmptyStr(component);
        // The event carries both the typed searchkey and the chosen suggestword together with its
        // position.
        KeyboardToSuggestWordLogInfo e = new KeyboardToSuggestWordLogInfo.Builder()
                .component(component)
                .searchkey(searchkey)
                .search_index(search_index)
                .search_sequence(search_sequence)
                .search_source(search_source)
                .suggestword_recinfo(suggestword_recinfo)
                .suggestword_userpkg(suggestword_userpkg)
                .suggestword(suggestword)
                .posindex(posindex)
                .elementtype(elementTypeNextValue)
                .elementView(elementViewNextValue,elementIdNextValue,null)
                .search_scene(searchSceneImplantmentValue)
                .productcode(productCodeImplantment)
                .build();
        // Sends the keyboard-to-suggestion event.
        LogReporter.getInstance().report(e);

    }

    @Deprecated
    public static void report_200200(Context context, String component, String actiontype) {
        // Worked mapping: hotword_recinfo and hotword_userpkg become "-1", the element type, view
        // and id and content_params become null, and scene and product code "-1"; the null
        // content_params then turns into "-1".
        report_200200(component,actiontype,"-1","-1",null,null,null,null,"-1","-1");
    }
    /**
     * @param component
     * @param actiontype
     * @param hotword_recinfo
     * @param hotword_userpkg
     * @param elementTypeNextValue
     * @param elementViewNextValue
     * @param elementIdNextValue
     * @param content_params
     * @param searchSceneNextValue
     * @param productCode
     */
    public static void report_200200(String component,String actiontype,String hotword_recinfo,String hotword_userpkg,
                                     String elementTypeNextValue,View elementViewNextValue,String elementIdNextValue,
                                     String content_params,String searchSceneNextValue,String productCode){
        // Normalises component.
        component = formatEmptyStr(component);
        // Normalising content_params here turns the deprecated overload's null into "-1".
        content_params = formatEmptyStr(content_params);
        // actiontype records how the hot or history view was entered; it is sent as given.
        ToHotOrHistoryLogInfo event  = new ToHotOrHistoryLogInfo.Builder()
                .component(component)
                .actiontype(actiontype)
                .hotword_recinfo(hotword_recinfo)
                .hotword_userpkg(hotword_userpkg)
                .elementtype(elementTypeNextValue)
                .elementView(elementViewNextValue,elementIdNextValue,null)
                .content_params(content_params)
                .search_scene(searchSceneNextValue)
                .productcode(productCode)
                .build();

        // Sends the enter-hot-or-history event.
        LogReporter.getInstance().report(event);

    }

    /**
     * tab到内容页
     * {@link TabToContentLogInfo}
     * @param component
     * @param searchkey
     * @param suggestword
     * @param searchTab
     * @param searchSource
     * @param search_sequence
     * @param search_index
     * @param hotword_recinfo
     * @param hotword_userpkg
     * @param suggestword_recinfo
     * @param suggestword_userpkg
     * @param elementTypeNextValue
     * @param elementViewNextValue
     * @param elementIdNextValue
     * @param content_params
     * @param searchSceneImplantmentValue
     * @param productCodeImplantment
     */
    public static void report_200400(String component,String searchkey,String suggestword,String searchTab,
                                     String searchSource, String search_sequence, String search_index,
                                     String hotword_recinfo,String hotword_userpkg,String suggestword_recinfo,String suggestword_userpkg,
                                     String elementTypeNextValue, View elementViewNextValue,String elementIdNextValue,String content_params,
                                     String searchSceneImplantmentValue,String productCodeImplantment){

        // Normalises component.
        component = formatEmptyStr(component);
        // content_params gets the same "-1" substitution as in the other content-page events.
        content_params = formatEmptyStr(content_params);

        // Both hotword_ and suggestword_ recommendation fields are set, so one event can carry
        // whichever path led to the tab.
        TabToContentLogInfo e = new TabToContentLogInfo.Builder()
                .component(component)
                .searchkey(searchkey)
                .searchtab(searchTab)
                .search_index(search_index)
                .search_sequence(search_sequence)
                .search_source(searchSource)
                .suggestword(suggestword)
                .hotword_recinfo(hotword_recinfo)
                .hotword_userpkg(hotword_userpkg)
                .suggestword_recinfo(suggestword_recinfo)
                .suggestword_userpkg(suggestword_userpkg)
                .elementtype(elementTypeNextValue)
                .elementView(elementViewNextValue,elementIdNextValue,null)
                .content_params(content_params)
                .search_scene(searchSceneImplantmentValue)
                .productcode(productCodeImplantment)
                .build();

        // Sends the tab-to-content event.
        LogReporter.getInstance().report(e);
    }


    /**
     * 无结果事件
     * {@link NoContentShowLogInfo}
     * @param isreturnshow
     * @param component
     * @param searchkey
     * @param suggestword
     * @param searchSource
     * @param searchsequence
     * @param searchIndex
     * @param suggestword_recinfo
     * @param suggestword_userpkg
     * @param hotword_recinfo
     * @param hotword_userpkg
     * @param pageActivity
     * @param pageFullName
     * @param pageParams
     * @param searchSceneNextValue
     * @param productCode
     */
    public static void report_200404(boolean isreturnshow,String component,String searchkey,String suggestword,String searchSource, String searchsequence,
                                     String searchIndex, String suggestword_recinfo,String suggestword_userpkg,
                                     String hotword_recinfo,String hotword_userpkg,Activity pageActivity, String pageFullName,Map<String, String> pageParams,
                                     String searchSceneNextValue,String productCode){

        // Normalises component; searchkey is handled separately below.
        component = formatEmptyStr(component);


        // The builder is kept in a variable, not built inline, so that searchkey can be added only
        // when it has a value.
        NoContentShowLogInfo.Builder e = new NoContentShowLogInfo.Builder()
                .component(component)
                .search_index(searchIndex)
                .search_sequence(searchsequence)
                .search_source(searchSource)
                .suggestword(suggestword)
                .suggestword_recinfo(suggestword_recinfo)
                .suggestword_userpkg(suggestword_userpkg)
                .hotword_recinfo(hotword_recinfo)
                .hotword_userpkg(hotword_userpkg)
                .isreturnshow(isreturnshow?1:0)
                .search_scene(searchSceneNextValue)
                .productcode(productCode)
                .pageActivity(pageActivity,pageFullName,pageParams);

        // An empty or null searchkey is left out, so the event keeps whatever default the builder
        // has for that field and does not receive "" or null.
        if(!TextUtils.isEmpty(searchkey)) {
            // searchkey is only set here, after all the other setters.
            e.searchkey(searchkey);

        }
        // Built only after the optional searchkey step, so the event reflects that choice.
        NoContentShowLogInfo noContentShowLogInfo = e.build();
        // Sends the no-content event.
        LogReporter.getInstance().report(noContentShowLogInfo);

    }


    /**
     * Kept for callers that still use the Context-based signature; it forwards to the full
     * recommend-click overload.
     */
    @Deprecated
    public static void report_200010(Context context, String component, String searchword, String objecttype, String objectid, String posindex, String playsource, String search_uuid, String searchsource, String packagename, String search_sequence, String search_index, String recInfo) {
        // Arguments are matched by position to the full overload, whose second parameter is
        // productCode; it is filled with "-1". The trailing "-1", null, null, null and "-1" fill
        // original onward in the full overload's order.
        report_200010(component,"-1",searchword,objecttype,objectid,posindex,playsource,search_uuid,searchsource,packagename,search_sequence,search_index,recInfo,"-1",null,null,null,"-1");
    }


    /**
     * 推荐点击事件
     * {@link ClickRecommendLogInfo}
     * @param component
     * @param productCode
     * @param searchword
     * @param objecttype
     * @param objectid
     * @param posindex
     * @param playsource
     * @param search_uuid
     * @param searchsource
     * @param packagename
     * @param search_sequence
     * @param search_index
     * @param recInfo
     * @param original
     * @param elementTypeNextValue
     * @param elementViewNextValue
     * @param elementIdNextValue
     * @param searchSceneNextValue
     */
    public static void report_200010(String component, String productCode ,String searchword, String objecttype, String objectid, String posindex,
                                     String playsource, String search_uuid, String searchsource, String packagename,
                                     String search_sequence, String search_index, String recInfo, String original,
                                     String elementTypeNextValue, View elementViewNextValue,String elementIdNextValue,String searchSceneNextValue
    ) {

        //component cannot by -1
        component = formatEmptyStr(component);
        // An empty recInfo is sent as "-1".
        recInfo = formatEmptyStr(recInfo);
        // original is normalised before conversion, so strToInt gets "-1" in place of null or "".
        original = formatEmptyStr(original);

        // original goes into the event as an int through LogStringUtils.strToInt; the string
        // arguments are passed on without conversion.
        ClickRecommendLogInfo event  = new ClickRecommendLogInfo.Builder()
                .component(component)
                .objectid(objectid)
                .objecttype(objecttype)
                .original(LogStringUtils.strToInt(original))
                .packagename(packagename)
                .playsource(playsource)
                .posindex(posindex)
                .productcode(productCode)
                .recinfo(recInfo)
                .search_scene(searchSceneNextValue)
                .searchkey(searchword)
                .search_index(search_index)
                .search_sequence(search_sequence)
                .search_source(searchsource)
                .search_uuid(search_uuid)
                .elementtype(elementTypeNextValue)
                .elementView(elementViewNextValue,elementIdNextValue,null)
                .build();
        // Sends the recommend-click event.
        LogReporter.getInstance().report(event);
    }

    /**
     * The deprecated search-result click takes no objectName and no trailing tab parameters, and
     * forwards to the full overload.
     */
    @Deprecated
    public static void report_205000(String productCode , String component, String searchkey, String objectType, String objectid,
                                     String suggestword, String searchsource, String thirdobjectid, String thirdvendorid, String posindex, String rowindex,
                                     String playsource, String searchuuid, String searchTab, String searchcard, String extra,
                                     String packagename, String search_sequence, String searchIndex, String recinfo, String originalNextValue,
                                     String nextSceneCode, String userPkg, String suggestWordPosIndex,String suggestWordRecInfo,String suggestWordUserPkg,
                                     String hotwordRecInfo,String hotwordUserPkg,String elementTypeNextValue, View elementViewNextValue,String elementIdNextValue,
                                     String component_params,int searchcard_contentnums,String columnId,String searchSceneImplantmentValue){

        // Worked mapping: "-1" is inserted as objectName right after objectid, and commonParams,
        // subSearchTabIndex and subSearchTabName are added at the end as "-1"; all other arguments
        // keep their order.
        report_205000(productCode,component,searchkey,objectType,objectid,"-1",suggestword,searchsource,thirdobjectid,thirdvendorid,
                posindex,rowindex,playsource,searchuuid,searchTab,searchcard,extra,
                packagename,search_sequence,searchIndex,recinfo,originalNextValue,
                nextSceneCode,userPkg,suggestWordPosIndex,suggestWordRecInfo,suggestWordUserPkg,
                hotwordRecInfo,hotwordUserPkg,elementTypeNextValue, elementViewNextValue,elementIdNextValue,
                component_params,searchcard_contentnums,columnId,searchSceneImplantmentValue,"-1","-1","-1");

    }
   /**
    * 点击搜索结果，含subSearchTabName，subSearchTabIndex字段
     */
    public static void report_205000(String productCode , String component, String searchkey, String objectType, String objectid,
                                     String objectName,
                                     String suggestword, String searchsource, String thirdobjectid, String thirdvendorid, String posindex, String rowindex,
                                     String playsource, String searchuuid, String searchTab, String searchcard, String extra,
                                     String packagename, String search_sequence, String searchIndex, String recinfo, String originalNextValue,
                                     String nextSceneCode, String userPkg, String suggestWordPosIndex,String suggestWordRecInfo,String suggestWordUserPkg,
                                     String hotwordRecInfo,String hotwordUserPkg,String elementTypeNextValue, View elementViewNextValue,String elementIdNextValue,
                                     String component_params,int searchcard_contentnums,String columnId,String searchSceneImplantmentValue
    ,String commonParams,String subSearchTabIndex,String subSearchTabName
    ) {
        // These five fields are the ones normalised for the result-click event; every other string
        // is sent as given.
        component = formatEmptyStr(component);
        // An empty nextSceneCode is sent as "-1".
        nextSceneCode = formatEmptyStr(nextSceneCode);
        // An empty recinfo is sent as "-1".
        recinfo = formatEmptyStr(recinfo);
        // Normalised before strToInt, as in report_200010.
        originalNextValue = formatEmptyStr(originalNextValue);
        // component_params is the value that fills the event's content_params field.
        component_params = formatEmptyStr(component_params);

        // thirdvendorid fills the thirdvenderid field and component_params fills content_params.
        // searchcard_contentnums is an int and is sent unchanged.
        ClickSearchResultLogInfo event  = new ClickSearchResultLogInfo.Builder()
                .component(component)
                .extra(extra)
                .nextscenecode(nextSceneCode)
                .objectid(objectid)
                .objecttype(objectType)
                .objectname(objectName)
                .original(LogStringUtils.strToInt(originalNextValue))
                .packagename(packagename)
                .playsource(playsource)
                .posindex(posindex)
                .productcode(productCode)
                .recinfo(recinfo)
                .rowindex(rowindex)
                .search_scene(searchSceneImplantmentValue)
                .searchcard(searchcard)
                .searchkey(searchkey)
                .searchtab(searchTab)
                .search_index(searchIndex)
                .search_sequence(search_sequence)
                .search_source(searchsource)
                .search_uuid(searchuuid)
                .suggestword(suggestword)
                .thirdobjectid(thirdobjectid)
                .thirdvenderid(thirdvendorid)
                .userpkg(userPkg)
                .suggestword_posindex(suggestWordPosIndex)
                .suggestword_recinfo(suggestWordRecInfo)
                .suggestword_userpkg(suggestWordUserPkg)
                .hotword_recinfo(hotwordRecInfo)
                .hotword_userpkg(hotwordUserPkg)
                .elementtype(elementTypeNextValue)
                .elementView(elementViewNextValue,elementIdNextValue,null)
                .content_params(component_params)
                .searchcard_contentnums(searchcard_contentnums)
                .columnid(columnId)
                .common_params(commonParams)
                .subsearchtabindex(subSearchTabIndex)
                .subsearchtabname(subSearchTabName)
                .build();

        // Sends the search-result click event.
        LogReporter.getInstance().report(event);

    }

    /**
     * Reports a jump to a third-party app. It is the only report method here that returns a value.
     */
    public static boolean report_210004(
            String component,
            String packagename,
            String productCode,
            String searchkey,
            String suggestword,
            String posindex,
            String rowindex,
            String search_uuid ,
            String searchTab,
            String searchcard,
            String searchsource,
            String search_sequence,
            String search_index,
            String recInfo,
            String userpkg,
            String suggestword_recinfo,
            String suggestword_userpkg,
            String hotword_recinfo,
            String hotword_userpkg,
            String searchSceneAdvance
    ){
        // Only component is normalised; packagename and the recommendation fields are sent as
        // given.
        component = formatEmptyStr(component);
        // searchSceneAdvance fills the search_scene field. The event has no element-view data, so
        // it does not take a view.
        JumpThirdAppLogInfo e = new JumpThirdAppLogInfo.Builder()
                .component(component)
                .packagename(packagename)
                .posindex(posindex)
                .productcode(productCode)
                .rowindex(rowindex)
                .searchcard(searchcard)
                .searchkey(searchkey)
                .searchtab(searchTab)
                .search_index(search_index)
                .search_sequence(search_sequence)
                .search_source(searchsource)
                .search_uuid(search_uuid)
                .suggestword(suggestword)
                .recinfo(recInfo)
                .userpkg(userpkg)
                .suggestword_recinfo(suggestword_recinfo)
                .suggestword_userpkg(suggestword_userpkg)
                .hotword_recinfo(hotword_recinfo)
                .hotword_userpkg(hotword_userpkg)
                .search_scene(searchSceneAdvance)
                .build();
        // Sends the jump event.
        LogReporter.getInstance().report(e);

        // Returns true on every path that gets here, so the result does not tell whether the
        // reporter accepted the event.
        return true;
    }

    /**
     * 栏目显示打点
     * {@link AfterSearchExposeLogInfo}
     * @param component
     * @param columnlist
     * @param elementView
     * @param elementId
     * @param pageHashCode
     * @param searchSceneNextValue
     */
    public static void report_208008(String component, String columnlist, View elementView, Map<String,String> elementId, int pageHashCode, String searchSceneNextValue){


        // With no columns there is nothing to report, so the method returns before building an
        // event.
        if(TextUtils.isEmpty(columnlist)){
            return;
        }

        // Unlike the click methods, elementView gets the fixed id "parentEleId" and the caller's
        // elementId map. pageHashCode ties the exposure to a particular page instance.
        AfterSearchExposeLogInfo e = new AfterSearchExposeLogInfo.Builder()
                .component(formatEmptyStr(component))
                .columnlist(columnlist)
                .elementView(elementView,"parentEleId",elementId)
                .pageHashCode(pageHashCode)
                .search_scene(searchSceneNextValue)
                .build();

        // Sends the after-search column exposure.
        LogReporter.getInstance().report(e);
    }
    /**
     *显示无结果消息
     */
    public static void report_208006(String component, String columnlist, View elementView, Map<String,String> elementId, int pageHashCode, String searchSceneNextValue){

        // Same empty-columnlist guard as the other exposure methods: "" or null sends nothing.
        if(TextUtils.isEmpty(columnlist)){
            return;
        }
        // The same fields as report_208008, set in a different order.
        SearchNoResultLogInfo e = new SearchNoResultLogInfo.Builder()
                .component(formatEmptyStr(component))
                .elementView(elementView,"parentEleId",elementId)
                .pageHashCode(pageHashCode)
                .search_scene(searchSceneNextValue)
                .columnlist(columnlist)
                .build();

        // Sends the no-result exposure.
        LogReporter.getInstance().report(e);

    }

    /**
     * The parameter order differs from the other exposure methods: elementView comes before
     * columnlist, so callers cannot reuse the argument order of report_208008.
     */
    public static void report_208009(String component, View elementView, String columnlist, Map<String,String> elementId,int pageHashCode,String searchSceneNextValue){

        // Returns without reporting when there is no column list.
        if(TextUtils.isEmpty(columnlist)){
            return;
        }
        // Reports the columns shown before a search, with the same element and page data as the
        // other exposures.
        BeforeSearchExposeLogInfo e = new BeforeSearchExposeLogInfo.Builder()
                .component(formatEmptyStr(component))
                .columnlist(columnlist)
                .elementView(elementView,"parentEleId",elementId)
                .pageHashCode(pageHashCode)
                .search_scene(searchSceneNextValue)
                .build();
        // Sends the pre-search exposure.
        LogReporter.getInstance().report(e);
    }

    /**
     * Takes the same arguments, in the same order, as report_208008.
     */
    public static void report_208010(String component, String columnlist, View elementView,Map<String,String> elementId, int pageHashCode, String searchSceneNextValue){


        // Returns without reporting when columnlist is empty.
        if(TextUtils.isEmpty(columnlist)){
            return;
        }
        // Reports exposure of the suggestion-word list.
        AssociatedWordExposeLogInfo e = new AssociatedWordExposeLogInfo.Builder()
                .component(formatEmptyStr(component))
                .columnlist(columnlist)
                .elementView(elementView,"parentEleId",elementId)
                .pageHashCode(pageHashCode)
                .search_scene(searchSceneNextValue)
                .build();
        // Sends the suggestion exposure.
        LogReporter.getInstance().report(e);

    }


    /**
     *搜索页栏目展示事件
     */

    public static void report_208011(String component,String columnlist,View elementView, Map<String, String> elementId,
                                     int pageHashCode,String search_scene, String productcode){
        // Returns without reporting when columnlist is empty.
        if(TextUtils.isEmpty(columnlist)){
            return;
        }
        // The only exposure event that also carries productcode; component still goes through
        // formatEmptyStr.
        SearchTabExposeLogInfo e = new SearchTabExposeLogInfo.Builder()
                .component(formatEmptyStr(component))
                .columnlist(columnlist)
                .search_scene(search_scene)
                .productcode(productcode)
                .elementView(elementView,"parentEleId",elementId)
                .pageHashCode(pageHashCode)
                .build();
        // Sends the tab exposure.
        LogReporter.getInstance().report(e);
    }



    /**
     * 无结果事件，component固定上报-1
     * {@link NoSearchResultLogInfo}
     * @param component
     * @param searchkey
     * @param searchsource
     * @param searchsequence
     * @param searchIndex
     * @param suggestword_recinfo
     * @param suggestword_userpkg
     * @param hotword_recinfo
     * @param hotword_userpkg
     */
    public static void report_099002 (String component, String searchkey ,String searchsource, String searchsequence, String searchIndex
            ,String suggestword_recinfo,String suggestword_userpkg
            ,String hotword_recinfo,String hotword_userpkg) {

        // The component argument is not used: the event always carries the literal "-1". The
        // searchkey argument is written through the suggestword setter, since this builder call
        // has no searchkey step.
        NoSearchResultLogInfo e = new NoSearchResultLogInfo.Builder()
                .component("-1")
                .search_index(searchIndex)
                .search_sequence(searchsequence)
                .search_source(searchsource)
                .suggestword(searchkey)
                .suggestword_recinfo(suggestword_recinfo)
                .suggestword_userpkg(suggestword_userpkg)
                .hotword_recinfo(hotword_recinfo)
                .hotword_userpkg(hotword_userpkg)
                .build();
        // Sends the no-search-result exception event.
        LogReporter.getInstance().report(e);

    }

    /**
     * 自定义异常事件
     * {@link HotSearchExceptionLogInfo }
     * @param component
     */
    public static void report_099001(String component) {
        // An empty component becomes "-1", so the exception event always has a non-empty
        // component.
        component = formatEmptyStr(component);
        // The hot-search exception event holds only the component.
        HotSearchExceptionLogInfo e = new HotSearchExceptionLogInfo.Builder()
                .component(component).build();
        // Sends the hot-search exception event.
        LogReporter.getInstance().report(e);
    }

    /**
     * Shared normaliser used by most report methods to replace missing string values with "-1".
     */
    private static String formatEmptyStr(String str){

        // TextUtils.isEmpty is true only for null or length zero, so "-1" replaces only those two
        // cases; whitespace-only strings such as " " pass through unchanged.
        return TextUtils.isEmpty(str)?"-1":str;
    }

}
