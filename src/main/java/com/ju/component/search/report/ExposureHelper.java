/*
 * Builds the exposure records that the search screens report, and turns list visibility and scroll
 * state into trace calls on ExposureManager. Each getter checks its loosely typed arguments with
 * instanceof. It pulls fields from the item's LogInfo, the SearchParams and the hosting activity
 * or presenter, and fills an ExposureData through one of its positional constructors plus
 * setElement. It then wraps that in a CardExposureInfo. Missing pieces usually become null or the
 * "-1" default from MusicDiffHelper. Some getters return null instead of building a record, and
 * the two result-card getters are the strictest.
 */
package com.ju.component.search.report;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ju.component.search.history.BaseOriginItem;
import com.ju.component.search.result.entity.ResultTabItemData;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.component.search.suggestionWord.SuggestionWordResp;
import com.ju.component.search.unified.ui.UnifiedSearchActivity;
import com.ju.component.search.unified.ui.UnifiedSearchPresenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureInfo;

/**
 * 搜索曝光点辅助
 */
public class ExposureHelper {
    
    private static final String TAG = "SearchExposure";

    /**
     * Read once when the class loads, so changing the log level later has no effect until the
     * process restarts. OriginExposureReporter also uses this flag to choose its smaller debug
     * batch size and delay, and to add a title field.
     */
    public static final boolean EXPOSURE_DEBUG = Log.isLoggable("launcher_exposure", Log.DEBUG);

    /**
     * A visible list starts tracing of the external container and a hidden one stops it, so
     * callers should report every visibility change in pairs to keep the trace state balanced.
     */
    public static void onRecyclerViewVisbieChanged(Activity act, IExposureExternalContainer mExternalContainer, boolean visible) {
        if (visible) {
            ExposureManager.startTrace(act, mExternalContainer);
        } else {
            ExposureManager.stopTrace(act, mExternalContainer);
        }
    }
    
    public static void onRecyclerViewScrollChanged(Activity act, IExposureExternalContainer exContainer,
            boolean scrollIdel) {
        LogUtil.d(TAG, "onRecyclerViewScrollChanged: ", scrollIdel);
        // The fixed state code 11 goes to ExposureManager along with the idle flag, so each
        // scroll-idle or scroll-busy transition is reported under the same code.
        ExposureManager.changeContinuousState(act, exContainer, 11, scrollIdel);
    }

    /**
     * Builds the record for one item on the search start page, choosing the event name and element
     * id from mViewType. The history count is filled in only when the context is
     * UnifiedSearchActivity, and it is sent only with history items.
     */
    public static IExposureInfo getOriginExposureInfo(Object data, Context context) {
        ExposureData exposureData = null;
        // instanceof is also false for null, so a null item logs an error and returns null, as
        // does an item of any other type.
        if (!(data instanceof BaseOriginItem)) {
            LogUtil.e(TAG, "Invalid exposure data: BaseOriginItem =", data);
            return null;
        }
        BaseOriginItem baseItem = (BaseOriginItem) data;
        LogInfo logInfo = baseItem.logInfo;
        String historySize = null;
        // Any other Context leaves historySize null, so history records are built without a count.
        if (context instanceof UnifiedSearchActivity) {
            // 历史记录个数
            int historyListSize = ((UnifiedSearchActivity) context).getHistorySize();
            historySize = String.valueOf(historyListSize);
        }
        String hotword_recinfo = null;
        String hotword_userpkg = null;
        String productcode = null;
        // Without LogInfo the rec info, user package and product code all stay null, but the
        // record is still built.
        if (logInfo != null) {
            hotword_recinfo = logInfo.getRecInfo();
            hotword_userpkg = logInfo.userpkg;
            if (logInfo.searchExtendlog != null) {
                productcode = logInfo.searchExtendlog.mSceneProductCode;
            }
        }

        // 4: 热门搜索, 3: 历史搜索, 1: 清空历史
        if (baseItem.mViewType == 4) {
            // The hot-word record takes "2" when the page also shows history and "1" when it does
            // not. Its position is the item's posindex as text, so posindex 0 is sent as "0".
            exposureData = new ExposureData("热门搜索", null, null, null, baseItem.mTitle, hotword_recinfo,
                    hotword_userpkg, baseItem.hasHistory?"2":"1", String.valueOf(baseItem.posindex), null, productcode, null, null);
            exposureData.setElement("search_hot_ele", "BUTTON", null, null);
        } else if (baseItem.mViewType == 3) {
            // History items send a fixed "1" where hot words send the history flag, and they are
            // the only ones that carry historySize.
            exposureData = new ExposureData("历史搜索",
                    null, null, null, baseItem.mTitle, null, null, "1", 
                    String.valueOf(baseItem.posindex), null, productcode, null, historySize);
            exposureData.setElement("search_history_ele", "BUTTON", null, null);
        } else if (baseItem.mViewType == 1) {
            // The clear-history button carries nothing but the product code, so its element id is
            // what tells it apart.
            exposureData = new ExposureData("搜索历史清空", null, null, null, null, null, null, null, null, null, productcode, null, null);
            exposureData.setElement("search_clear_history_ele", "BUTTON", null, null);
        }
        IExposureInfo exposureInfo = new CardExposureInfo(exposureData);
        return exposureInfo;
    }

    /**
     * 获取热门搜索
     * 
     * @param data
     * @param position
     * @return
     */
    public static IExposureInfo getExposureHotAdInfo(Object data, Object position) {
        // Non-TileShowBean data, including null, logs an error and produces no record.
        if (!(data instanceof TileShowBean)) {
            LogUtil.e(TAG, "Invalid exposure data: TileShowBean=", data);
            return null;
        }
        final TileShowBean showBean = (TileShowBean) data;
        // The position falls back to 1 when the caller passes anything but an Integer, such as
        // null or a Long.
        int pos = 1;
        if (position instanceof Integer) {
            pos = (Integer) position;
        }
        String elementtype = null;
        String objecttype = null;
        String objectid = null;
        String objectExtended = null;
        String userpkg = null;
        String elementid = null;
        String contentParams = null;
        // The "-1" default survives only when LogInfo is missing. Otherwise it is replaced by
        // whatever getColumnid returns, which may be null.
        String columnid = "-1";

        String productCode = showBean.getProductCode();
        // For the music product code this is the tile title (or "-1" when the tile has no show
        // info). Every other product gets "-1".
        objectExtended = MusicDiffHelper.getMusicObjectName(productCode, showBean);
        
        LogInfo logInfo = showBean.getLogInfo();
        if (logInfo != null) {
            objecttype = logInfo.getObjecttype();
            objectid = logInfo.getObjectid();
            userpkg = logInfo.userpkg;
            elementtype = logInfo.elementType;
            elementid = logInfo.elementid;
            contentParams = logInfo.content_params;
            columnid = logInfo.getColumnid();
        } else {
            // Unlike the result-card getters, a missing LogInfo here only logs a warning, and the
            // record goes out with null object and element fields.
            LogUtil.w(TAG, "Invalid exposure data loginfo is null. TileShowBean showBean = ",
                    showBean);
        }

        // Arguments are positional, and several String-only overloads exist. A value moved by one
        // slot still compiles, so keep this order when editing.
        ExposureData exposureData = new ExposureData("热门搜索运营位", objecttype, objectid, null, null, null, null, "1", String.valueOf(pos),
                userpkg, productCode, objectExtended);
        exposureData.setElement(elementid, elementtype, null, contentParams);
        exposureData.setColumnId(columnid);
        IExposureInfo exposureInfo = new CardExposureInfo(exposureData);
        return exposureInfo;
    }
    
    /*
     * 键盘区引导词 入参： input，来源，string
     */
    public static IExposureInfo getExposureInputGuideInfo(Object inputObj, Object keywordObj, Object presenterObj) {
        // 获取检索词， input
        String input = null;
        // Both the input text and the keyword are optional: a non-String value logs a warning and
        // leaves the field null, and the record is built anyway.
        if(inputObj instanceof String) {
            input = (String) inputObj;
        } else {
            LogUtil.w(TAG, "Invalid exposure data: input=", inputObj);
        }
        // 获取曝光时产品类型： multiscene
        String sceneProductCode = null;
        // The product code is read only from a UnifiedSearchPresenter, and any other object leaves
        // it null.
        if(presenterObj instanceof UnifiedSearchPresenter) {
            sceneProductCode = ((UnifiedSearchPresenter)presenterObj).getSceneProductCode();
        }
        String keyword = null;
        if(keywordObj instanceof String) {
            keyword = (String)keywordObj;
        } else {
            LogUtil.w(TAG, "Invalid exposure data: keyword=", keywordObj);
        }
        ExposureData exposureData = new ExposureData("键盘区引导词", null, null, input, keyword, null, null, null, null, null, sceneProductCode, null, null);
        exposureData.setElement("gw_letter_input_ele", "PIC_OR", null, null);
        IExposureInfo exposureInfo = new CardExposureInfo(exposureData);
        return exposureInfo;
    }
    
    /*
     * 语音搜索引导词 入参：input，来源，string
     */
    public static IExposureInfo getExposureVoiceGuideInfo(Object inputObj, Object presenterObj) {
        // 获取检索词， input
        String input = null;
        if(inputObj instanceof String) {
            input = (String) inputObj;
        } else {
            LogUtil.w(TAG, "Invalid exposure data: input=", inputObj);
        }
        // 获取曝光时产品类型： multiscene
        String sceneProductCode = null;
        if(presenterObj instanceof UnifiedSearchPresenter) {
            sceneProductCode = ((UnifiedSearchPresenter)presenterObj).getSceneProductCode();
        }
        // Here the input text takes the slot where the keyboard guide places its keyword, and the
        // slot before it stays null.
        ExposureData exposureData = new ExposureData("语音搜索引导词", null, null, null, input, null, null, null, null, null, sceneProductCode, null, null);
        exposureData.setElement("gw_voice_ele", "PIC_OR", null, null);
        IExposureInfo exposureInfo = new CardExposureInfo(exposureData);
        return exposureInfo;
    }
    
    /*
     * "esc" & "删除" list item 入参：Element，activity
     */
    public static IExposureInfo getExposureItemInfo(Object itemObj, Object activityObj) {
        String productCode = null;
        // 获取 Element
        if(!(itemObj instanceof SearchReportHelper.Element)) {
            LogUtil.w(TAG, "getExposureDeleteLayoutInfo Invalid exposure data: item=", itemObj);
            return null;
        }
        SearchReportHelper.Element item = (SearchReportHelper.Element) itemObj;
        // 获取曝光时产品类型： multiscene
        if(activityObj instanceof UnifiedSearchActivity) {
            productCode = ((UnifiedSearchActivity)activityObj).getSceneProductCode();
        }
        ExposureData exposureData = new ExposureData(item.name, null, null, null, null, null, null, null, null, null, productCode, null, null);
        exposureData.setElement(item.id, item.type, null, null);
        IExposureInfo exposureInfo = new CardExposureInfo(exposureData);
        return exposureInfo;
    }
    
    /**
     * 收到推荐个性化数据update获取
     * 
     * @param data
     * @param paramData
     * @param activityObj
     * @return
     */
    public static IExposureInfo getExposureRecommendInfo(Object data, Object paramData, Context activityObj) {
        if(!(data instanceof ItemBean)) {
            LogUtil.e(TAG, "Invalid exposure data: itemBean=", data);
            return null;
        }
        ItemBean itemBean = (ItemBean) data;
        TileShowBean tag = itemBean.getTag();
        if (tag == null) {
            LogUtil.e(TAG, "Invalid exposure data: showBean=", data);
            return null;
        }
        LogUtil.d(TAG, "getExposureInfo: itemBean = ", itemBean);
        
        String elementtype = null;
        String objecttype = null;
        String objectid = null;
        String thirdobjectid = null;
        String thirdvenderid = null;
        String sequence = null;
        String seqIndex = null;
        String searcharea = null;
        String searchkey = null;
        String suggestword = null;
        String rowindex = "-1";
        String posindex = null;
        String hotword_recinfo = null;
        String productcode = tag.getProductCode();
        String elementid = null;
        String contentParams = null;
        String original = null;
        
        // The title stays empty only when the tag has no show info. If show info exists, its title
        // is used even when that title is null.
        String title = "";
        if (tag.getShowInfo() != null) {
            title = tag.getShowInfo().getTitle();
        }

        LogInfo logInfo = tag.getLogInfo();
        if (logInfo != null) {
            objecttype = logInfo.getObjecttype();
            objectid = logInfo.getObjectid();
            thirdobjectid = logInfo.getThirdobjectid();
            thirdvenderid = logInfo.thirdvenderid;
            // rowindex starts at "-1" but is replaced by the LogInfo value, so the default only
            // matters if this branch is skipped, and that branch returns early.
            rowindex = logInfo.getRowindex();
            posindex = logInfo.getPosindex();
            hotword_recinfo = logInfo.getRecInfo();
            elementtype = logInfo.elementType;
            elementid = logInfo.elementid;
            contentParams = logInfo.content_params;
            original = logInfo.getOriginal();
        }else {
            LogUtil.e(TAG, "Invalid exposure data loginfo is null. TileShowBean showBean = ",
                    tag);
            return null;
        }

        SearchParams mSearchParams = null;
        if(paramData instanceof SearchParams) {
            mSearchParams = (SearchParams)paramData;
            suggestword = mSearchParams.keyword;
            searchkey = mSearchParams.searchKey;
            searcharea = mSearchParams.searchSource;
            // isEmpty covers both null and "", so a search with no recorded source is reported
            // under the 文本搜索 default.
            if(TextUtils.isEmpty(searcharea)) {
                searcharea = "文本搜索";
            }
        } else {
            LogUtil.e(TAG, "Invalid exposure data: SearchParams=", paramData);
            return null;
        }
        // Without the search extend log both sequence and sequence index fall back to "-1". With
        // it, the int index is turned into text, so 3 becomes "3".
        if (logInfo.searchExtendlog != null) {
            sequence = logInfo.searchExtendlog.mSequence;
            seqIndex = String.valueOf(logInfo.searchExtendlog.mSeqIndex);
        } else {
            sequence = MusicDiffHelper.VALUE_DEFAULT;
            seqIndex = MusicDiffHelper.VALUE_DEFAULT;
        }
        
        ExposureData exposureData = new ExposureData(sequence,
                seqIndex, searcharea, searchkey, suggestword, objecttype,
                objectid, thirdobjectid, thirdvenderid, original, rowindex, posindex,
                hotword_recinfo, productcode, title);
        // playsource is set after construction because the fifteen-argument constructor has no
        // slot for it. It is derived from the activity context and the tag.
        exposureData.playsource = SearchReportHelper.getPlaysource(activityObj, tag);
        exposureData.setElement(elementid, elementtype, null, contentParams);
        IExposureInfo exposureInfo = new CardExposureInfo(exposureData);
        return exposureInfo;
    }
    
    /**
     * 获取搜索结果卡片
     * 
     * @param data
     * @param paramData
     * @param activityObj
     * @return
     */
    public static IExposureInfo getExposureInfo(Object data, Object paramData, Context activityObj) {
        if(!(data instanceof ItemBean)) {
            LogUtil.e(TAG, "Invalid exposure data: itemBean=", data);
            return null;
        }
        ItemBean itemBean = (ItemBean) data;
        TileShowBean tag = itemBean.getTag();
        if (tag == null) {
            LogUtil.e(TAG, "Invalid exposure data: showBean=", data);
            return null;
        }
        LogUtil.d(TAG, "getExposureInfo: itemBean = ", itemBean);
        
        // A column id is reported only for elements whose id equals this constant, and every other
        // element keeps columnid at "-1".
        final String MusicSearchTab = "searchresult_operate_ele";
        String elementtype = null;
        String objecttype = null;
        String objectid = null;
        String thirdobjectid = null;
        String thirdvenderid = null;
        String sequence = MusicDiffHelper.VALUE_DEFAULT;
        String seqIndex = MusicDiffHelper.VALUE_DEFAULT;
        String searcharea = null;
        String searchkey = null;
        String keyword = null;
        String searchtab = null;
        String searchcard = null;
        String recinfo = null;
        String hotword_recinfo = null;
        String suggestword_recinfo = null;
        String hotword_userpkg = null;
        String suggestword_userpkg = null;
        String userpkg = null;
        String playsource = null;
        String nextscenecode = null;
        String productcode = tag.getProductCode();
        String elementid = null;
        String searchScene = null;
        String contentParams = null;
        String original = null;
        String rowindex = null;
        String posindex = null;
        String columnid = "-1";
        String subSearchTabIndex = null;
        String subSearchTabName = null;

        String title = "";
        if (tag.getShowInfo() != null) {
            title = tag.getShowInfo().getTitle();
        }

        LogInfo logInfo = tag.getLogInfo();
        if (logInfo != null) {
            objecttype = logInfo.getObjecttype();
            objectid = logInfo.getObjectid();
            thirdobjectid = logInfo.getThirdobjectid();
            thirdvenderid = logInfo.thirdvenderid;
            userpkg = logInfo.userpkg;
            searchtab = logInfo.searchtab;
            searchcard = logInfo.searchcard;
            recinfo = logInfo.getRecInfo();
            elementtype = logInfo.elementType;
            elementid = logInfo.elementid;
            contentParams = logInfo.content_params;
            original = logInfo.getOriginal();
            rowindex = logInfo.getRowindex();
            posindex = logInfo.getPosindex();
            nextscenecode = logInfo.nextscenecode;
            // The constant comes first in equals, so a null elementid does not throw and simply
            // keeps the default.
            if(MusicSearchTab.equals(elementid)) {
                columnid = logInfo.getColumnid();
            }
        }else {
            LogUtil.e(TAG, "Invalid exposure data loginfo is null. TileShowBean showBean = ",
                    tag);
            return null;
        }
        
        SuggestionWordResp.SuggestionWord suggestionWord = null;
        if(paramData instanceof SearchParams) {
            final SearchParams mSearchParams = (SearchParams)paramData;
            suggestionWord = mSearchParams.suggestionWord;
            keyword = mSearchParams.keyword;
            searchkey = mSearchParams.searchKey;
            // Unlike the recommend path, an empty searchSource is passed through as is rather than
            // replaced with 文本搜索.
            searcharea = mSearchParams.searchSource;
        }else {
            LogUtil.e(TAG, "Invalid exposure data: SearchParams=", paramData);
            return null;
        }
        String suggestword_posindex = MusicDiffHelper.VALUE_DEFAULT;
        // With no extend log the scene becomes "public", and sequence, index and suggestword
        // position stay "-1". The sub-tab fields stay null.
        if (logInfo.searchExtendlog != null) {
            searchScene = logInfo.searchExtendlog.mSearchScene;
            suggestword_posindex = logInfo.searchExtendlog.mSuggestwordIndex;
            sequence = logInfo.searchExtendlog.mSequence;
            seqIndex = String.valueOf(logInfo.searchExtendlog.mSeqIndex);
            subSearchTabIndex = logInfo.searchExtendlog.subSearchTabIndex;
            subSearchTabName = logInfo.searchExtendlog.subSearchTabName;
        }else {
            searchScene = "public";
        }
        // A search with no suggestion word only logs an error, and the hot-word and suggest-word
        // fields stay null.
        if(suggestionWord == null) {
            LogUtil.e(TAG, "Invalid exposure data suggestionWord is null. searchParams = ", paramData);
        }else {
            LogInfo suggestionLogInfo = suggestionWord.logInfo;
            if(suggestionLogInfo != null) {
                // sourceType picks which pair of fields the suggestion's rec info and user package
                // fill: 1 fills the hot-word pair and 2 fills the suggest-word pair. Any other
                // value fills neither.
                if(suggestionWord.sourceType == 1) {
                    hotword_recinfo = suggestionLogInfo.getRecInfo();
                    hotword_userpkg = suggestionLogInfo.userpkg;
                }else if(suggestionWord.sourceType == 2) {
                    suggestword_recinfo = suggestionLogInfo.getRecInfo();
                    suggestword_userpkg = suggestionLogInfo.userpkg;
                }
            }
        }
        String musicObjectName = MusicDiffHelper.getMusicObjectName(productcode, tag);
        playsource = SearchReportHelper.getPlaysource(activityObj, tag);
        
        // This 32-argument call is positional. The literal true and the extra value from LogInfo
        // sit between existing fields, so check the constructor before inserting anything.
        ExposureData exposureData = new ExposureData(sequence, seqIndex, searcharea, searchkey, keyword, searchtab,
                searchcard, recinfo, hotword_recinfo, suggestword_recinfo, userpkg, hotword_userpkg, suggestword_userpkg,
                original, objecttype, objectid, thirdobjectid, thirdvenderid, rowindex, posindex, playsource,
                nextscenecode, productcode, logInfo.getExtra(), title, searchScene, musicObjectName, columnid, suggestword_posindex, true, subSearchTabIndex, subSearchTabName);

        exposureData.setElement(elementid, elementtype, null, contentParams);
        // common_params has no constructor slot and is copied from LogInfo afterwards.
        exposureData.common_params = logInfo.common_params;
        IExposureInfo exposureInfo = new CardExposureInfo(exposureData);
        return exposureInfo;
    }

    /**
     * 获取搜索suggestion
     * 
     * @param data
     * @param searchSource
     * @return
     */
    public static IExposureInfo getSuggestionExposureInfo(Object data, String searchSource) {
        if(!(data instanceof SuggestionWordResp.SuggestionWord)) {
            LogUtil.e(TAG, "Invalid exposure data: SuggestionWord =", data);
            return null;
        }
        SuggestionWordResp.SuggestionWord suggestionWord = (SuggestionWordResp.SuggestionWord)data;
        LogUtil.d(TAG, "getExposureInfo: suggestionWord = ", suggestionWord);
        String sequence = MusicDiffHelper.VALUE_DEFAULT;
        String seqIndex = MusicDiffHelper.VALUE_DEFAULT;
        // The search area is whatever the caller passes, not read from the suggestion, so a null
        // source is reported as null.
        String searcharea = searchSource;
        String suggestword = null;
        String searchkey = suggestionWord.inputKey;
        String suggestword_posindex = MusicDiffHelper.VALUE_DEFAULT;
        String suggestword_userpkg = null;
        String suggestword_recinfo = null;
        LogInfo logInfo = suggestionWord.logInfo;
        if(logInfo != null) {
            suggestword_userpkg = logInfo.userpkg;
            suggestword_recinfo = logInfo.getRecInfo();
            // Sequence, index and suggestword position come only from the extend log. Without it
            // all three stay "-1", even when LogInfo itself exists.
            if(logInfo.searchExtendlog != null) {
                sequence = logInfo.searchExtendlog.mSequence;
                seqIndex = String.valueOf(logInfo.searchExtendlog.mSeqIndex);
                suggestword_posindex = logInfo.searchExtendlog.mSuggestwordIndex;
            }
        }
        suggestword = suggestionWord.getWordName();
        
        ExposureData exposureData = new ExposureData(sequence, seqIndex, searcharea, searchkey, suggestword, suggestword_recinfo, suggestword_posindex, suggestword_userpkg);
        exposureData.setElement("associated_word_ele", "BUTTON", null, null);
        IExposureInfo exposureInfo = new CardExposureInfo(exposureData);
        return exposureInfo;
    }
    
    /**
     * 获取搜索tab
     * 
     * @param data
     * @return
     */
    public static IExposureInfo getTabExposureInfo(ResultTabItemData data) {
        // The parameter is already typed, so this check fails only for a null argument.
        if(!(data instanceof ResultTabItemData)) {
            LogUtil.e(TAG, "Invalid exposure data: ResultTabItemData");
            return null;
        }
        String searchtab = "-1";
        String searcharea = "文本搜索";
        String searchkey = "-1";
        String suggestword = "-1";
        String posindex = "-1";
        String contentParams = "-1";
        String sequence = null;
        SearchParams searchParams = data.getSearchParams();
        // The "-1" and 文本搜索 defaults apply only when there are no SearchParams. When params exist,
        // each field is copied even if it is null or empty.
        if(searchParams != null) {
            searcharea = searchParams.searchSource;
            searchkey = searchParams.searchKey;
            suggestword = searchParams.keyword;
            if(searchParams.suggestionWord != null) {
                // The position comes from the suggestion word's posindex when there is one. For
                // example, posindex 2 is sent as "2", and without a suggestion it stays "-1".
                posindex = String.valueOf(searchParams.suggestionWord.posindex);
            }
        }
        LogInfo logInfo = data.getLogInfo();
        if(logInfo != null) {
            searchtab = logInfo.searchtab;
            contentParams = logInfo.content_params;
            // sequence stays null, not "-1", when the extend log is missing, which differs from
            // the other getters.
            if(logInfo.searchExtendlog != null) {
                sequence = logInfo.searchExtendlog.mSequence;
            }
        }
        
        ExposureData exposureData = new ExposureData(sequence, searcharea, searchkey, suggestword, posindex, searchtab);
        exposureData.setElement("search_tab_ele", "BUTTON", null, contentParams);
        IExposureInfo exposureInfo = new CardExposureInfo(exposureData);
        return exposureInfo;
    }
}
