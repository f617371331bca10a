/*
 * Base holder for search result rows. It handles the work done before a poster click is acted on:
 * saving the keyword to history, scene-specific click handling, and click reporting. clickPre runs
 * onClickPre first and then clickInSpecialScene. onClickPre saves history, asks the search
 * activity for the current tab's content count, sends the reports, and then stamps the bean with
 * the search UUID and a default source package. reportPosterClickEvent starts every report field
 * at "-1" and fills it from the bean, its LogInfo, mSearchParams and view tags. It may send 210004
 * or 207001, and it always sends 205000. The public fields mResultItem, mSearchParams and
 * mHistoryHelper are read along this path, so they must be set before a click arrives.
 */
package com.ju.component.search.result.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ju.component.search.ad.SearchAdCodeInfo;
import com.ju.component.search.base.BaseResultItemViewHolder;
import com.ju.component.search.imp.R;
import com.ju.component.search.report.SearchReportHelper;
import com.ju.component.search.result.ISearchResultApi;
import com.ju.component.search.result.entity.BaseResultItem;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.component.search.suggestionWord.SuggestionWordResp;
import com.ju.component.search.unified.CommonHelper;
import com.ju.component.search.unified.interfaces.IHistoryHelper;
import com.ju.component.search.unified.ui.UnifiedSearchActivity;
import com.ju.component.search.unified.utils.Utils;
import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.uilib.widget.ToastHelper;

/**
 * 各种结果 ViewHolder 抽象基类
 */
public abstract class ResultItemViewHolder extends BaseResultItemViewHolder<ResultItem> {
    private static final String TAG = "ResultItemViewHolder";
    //默认为-1
    public static final String VALUE_DEFAULT = "-1";
    // 海报id为0时
    private static final String EMPTY_ID = "0";
    /**
     * Item bound to this holder. Its itemType decides whether columnid is reported, and its
     * searchTab and appTypeSelected feed the content count passed to the click report.
     */
    public ResultItem mResultItem;
    /**
     * Supplies the keyword, search key, source, suggestion word and history flag used by
     * saveToHistory and reportPosterClickEvent.
     */
    public SearchParams mSearchParams;
    protected ISearchResultApi mResultExtApi;
    //数据存储帮助类
    public IHistoryHelper mHistoryHelper;

    public ResultItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Empty hook that does nothing unless a subclass overrides it.
     */
    protected void updateLogInfo(TileShowBean tileShowBean) {
    }

    /**
     * Saves the keyword with its product code. When the search came from a suggestion word, that
     * word's ad code info is saved too. Nothing is saved while either helper field is null or
     * needSaveToHistory is false.
     */
    public void saveToHistory() {
        if (mHistoryHelper == null || mSearchParams == null) {
            LogUtil.i(TAG, "saveToHistory: mHistoryHelper == null || mSearchParams == null");
            return;
        }

        if (mSearchParams.needSaveToHistory) {
            LogUtil.i(TAG, "saveToHistory: mSearchParams.needSaveToHistory keyword = ", mSearchParams.keyword);
            // A search with no suggestion word passes null ad info.
            SearchAdCodeInfo searchAdCodeInfo = (mSearchParams.suggestionWord != null) ? mSearchParams.suggestionWord.adCodeInfo : null;
            mHistoryHelper.saveHistory(mSearchParams.keyword, mSearchParams.productCode,
                    searchAdCodeInfo);
        } else {
            LogUtil.i(TAG, "saveToHistory: !mSearchParams.needSaveToHistory");
        }
    }

    /**
     * 更新 logInfo 中的 rowIndex & posIndex
     *
     * @param itemBean
     * @param rowIndex
     * @param posIndex
     */
    public static void updateLogFromLocal(ItemBean itemBean, String rowIndex, String posIndex, SearchParams params) {
        // Writes straight into the LogInfo held by the bean's tag, so later reports built from
        // that bean read the new indexes. It returns silently when the bean, the tag or the log
        // info is missing.
        if (itemBean == null) {
            return;
        }
        TileShowBean tag = itemBean.getTag();
        if (tag == null) {
            return;
        }
        LogInfo logInfo = tag.getLogInfo();
        if (logInfo != null) {
            logInfo.setRowindex(rowIndex);
            logInfo.setPosindex(posIndex);
            // The tile's search extend log is replaced only when params, the suggestion word and
            // its log info are all present. Otherwise the tile keeps its own.
            if (params != null && params.suggestionWord != null && params.suggestionWord.logInfo != null) {
                logInfo.searchExtendlog = params.suggestionWord.logInfo.searchExtendlog;
            }
        }
    }

    /**
     * 1、公共点击前预处理
     *
     * @param tileShowBean
     * @param currentFocus
     * @param context
     */
    protected boolean clickPre(TileShowBean tileShowBean, View currentFocus, Context context) {
        // History and reporting run before the scene check, so a click that projection or fitness
        // mode consumes is still recorded. The scene check takes its context from currentFocus,
        // not from the context argument, so currentFocus must be non-null.
        onClickPre(tileShowBean, currentFocus, context);
        return clickInSpecialScene(tileShowBean, currentFocus.getContext());
    }

    //2、特殊场景下的点击处理，返回 true 表示已处理
    public static boolean clickInSpecialScene(TileShowBean bean, Context context) {
        // Any context other than UnifiedSearchActivity returns false, meaning the caller handles
        // the click normally.
        if (context instanceof UnifiedSearchActivity) {
            UnifiedSearchActivity searchActivity = (UnifiedSearchActivity) context;
            String mode = searchActivity.getSceneMode();
            boolean openFitnessMode = "viewFitnessMode".equals(mode);
            boolean openImaxMode = Utils.isCinemaForProjection(mode);
            // Projection mode is checked first: the bean, even a null one, goes to
            // Utils.setResultForProjection and the click is consumed.
            if (openImaxMode) {
                Utils.setResultForProjection(searchActivity, bean);
                return true;
            }
            // In fitness mode, a VOD whose getIsDts() is 1 shows a 2000 ms toast and consumes the
            // click. Any other bean gets viewFitnessMode set and false is returned, so normal
            // handling continues with that flag.
            if (openFitnessMode && bean != null) {
                if (bean.getVodInfo() != null && bean.getVodInfo().getIsDts() == 1) {
                    LogUtil.i(TAG, "onClick: isIMax");
                    ToastHelper.makeText(context, R.string.search_cmp_fitness_play_imax,
                            2000).show();
                    return true;
                }
                bean.viewFitnessMode = true;
            }
        }
        return false;
    }

    protected void onClickPre(TileShowBean bean, View currentFocus, Context context) {
        // Overload with no hot-play extra, so the 205000 report receives null for it.
        onClickPre(bean, currentFocus, context, null);
    }

    protected void onClickPre(TileShowBean bean, View currentFocus, Context context, String hotPlayExtra) {
        //保存关键词至历史
        saveToHistory();

        // Stays 0 outside UnifiedSearchActivity or when no item is bound. It reaches the report as
        // curSelectedItemCount.
        int curSelectedCount = 0;
        if (context instanceof UnifiedSearchActivity) {
            UnifiedSearchActivity searchActivity = (UnifiedSearchActivity) context;
            if (mResultItem != null) {
                curSelectedCount = searchActivity.getContentNum(mResultItem.searchTab,
                        mResultItem.appTypeSelected, mResultItem);
            }
        }
        //海报点击埋点
        reportPosterClickEvent(context, bean, currentFocus, curSelectedCount, hotPlayExtra);

        // These changes to the bean happen after the report has been sent.
        if(bean != null){
            if (bean.getProperData() != null){
                // Attaches the search UUID that reportPosterClickEvent has just created through
                // addSearchUUIDPost.
                bean.getProperData().putString("search_uuid", CommonHelper.getInstance().getSearchUUID());
            }
            // A default source package is set only when the log info exists and its source package
            // is empty. A value that is already set is kept.
            if (bean.getLogInfo() != null && TextUtils.isEmpty(bean.getLogInfo().getSrcPackageName())){
                bean.getLogInfo().setSrcPackageName("com.ju.unifiedsearch");
            }
        }
    }

    public void reportPosterClickEvent(Context context, TileShowBean bean, View currentFocus, int curSelectedItemCount, String hotPlayExtra) {
        //Search-UUID 生成
        CommonHelper.getInstance().addSearchUUIDPost();

        BaseResultItem.ItemType itemType = null;
        if (mResultItem != null) {
            itemType = mResultItem.itemType;
        }

        // Each field starts at "-1", so any missing source is reported as "-1". A value read from
        // LogInfo can still be null. The two sub-tab fields below start as null instead.
        String product_code = VALUE_DEFAULT;
        String object_type = VALUE_DEFAULT;
        String object_id = VALUE_DEFAULT;
        String object_name = VALUE_DEFAULT;
        String row_index = VALUE_DEFAULT;
        String pos_index = VALUE_DEFAULT;
        String third_object_id = VALUE_DEFAULT;
        String third_vendor_id = VALUE_DEFAULT;
        String search_tab = VALUE_DEFAULT;
        String search_card = VALUE_DEFAULT;
        String search_key = VALUE_DEFAULT;
        String keyword = VALUE_DEFAULT;
        String extend_info = VALUE_DEFAULT;
        String search_source = VALUE_DEFAULT;
        String third_package_name = VALUE_DEFAULT;
        String original = VALUE_DEFAULT;
        String next_scene_code = VALUE_DEFAULT;
        String recinfo = VALUE_DEFAULT;
        String src_packagename = VALUE_DEFAULT;
        String sugg_rec_info = VALUE_DEFAULT;
        String sugg_src_packagename = VALUE_DEFAULT;
        String content_rec_info = VALUE_DEFAULT;
        String content_src_packagename = VALUE_DEFAULT;
        String search_sequence = VALUE_DEFAULT;
        String sequence_index = VALUE_DEFAULT;
        String user_search_flag = VALUE_DEFAULT;
        String columnid = VALUE_DEFAULT;
        String search_scene = VALUE_DEFAULT;
        String music_extra = VALUE_DEFAULT;
        String m_elementType = VALUE_DEFAULT;
        String m_elementId = VALUE_DEFAULT;
        String m_contentParam = VALUE_DEFAULT;
        String search_uuid = VALUE_DEFAULT;
        String openQulupBoxFlag = VALUE_DEFAULT;
        String subSearchTabIndex = null;
        String subSearchTabName = null;

        // With a null bean, only 205000 is sent, carrying these defaults plus currentFocus and the
        // content count.
        if (bean != null){
            product_code = bean.getProductCode();
            String type_code = bean.getTypeCode();
            object_id = String.valueOf(bean.getId());
            // mSearchParams must be non-null whenever the bean is non-null.
            search_key = mSearchParams.searchKey;
            keyword = mSearchParams.keyword;
            search_source = mSearchParams.searchSource;

            //第三方应用上报
            third_object_id = getThirdObjectId(bean);
            third_vendor_id = getThirdVendorId(bean);

            LogInfo logInfo = bean.getLogInfo();//获取对应海报项的日志信息
            // The flag is "0" by default, becomes "1" when the third-party app is installed, and
            // "2" when it is not.
            openQulupBoxFlag = "0";
            if( logInfo != null ) {
                recinfo = logInfo.getRecInfo();
                original = logInfo.getOriginal();
                next_scene_code = logInfo.nextscenecode ;
                src_packagename = logInfo.userpkg ;
                search_tab = logInfo.searchtab ;
                search_card = logInfo.searchcard ;
                m_elementType = logInfo.elementType;
                m_elementId = logInfo.elementid;
                m_contentParam = logInfo.content_params;
                pos_index = logInfo.getPosindex();
                row_index = logInfo.getRowindex();
                extend_info = logInfo.getExtra();
                object_type = logInfo.getObjecttype();
                // 海报id为0时改用日志中的objectid
                object_id = EMPTY_ID.equals(object_id) ? logInfo.getObjectid() : object_id;
                // columnid is reported only for OPERATION_ITEM rows. Every other item type gets
                // "-1".
                columnid = BaseResultItem.ItemType.OPERATION_ITEM == itemType ? logInfo.getColumnid() : VALUE_DEFAULT;
                //获取对应海报项的搜索扩展日志
                LogInfo.SearchExtendLog searchExtendLog = logInfo.searchExtendlog;
                if (searchExtendLog != null) {
                    search_sequence = searchExtendLog.mSequence;
                    sequence_index = String.valueOf(searchExtendLog.mSeqIndex);
                    user_search_flag = searchExtendLog.mSuggestwordIndex;
                    search_scene = searchExtendLog.mSearchScene;
                    subSearchTabIndex = searchExtendLog.subSearchTabIndex;
                    subSearchTabName = searchExtendLog.subSearchTabName;
                } else {
                    sequence_index = VALUE_DEFAULT;
                    search_scene = VALUE_DEFAULT;
                    user_search_flag = VALUE_DEFAULT;
                    search_sequence = VALUE_DEFAULT;
                }

            }else{
                m_elementType = VALUE_DEFAULT ;
                sequence_index = VALUE_DEFAULT;
                search_scene = VALUE_DEFAULT;
                user_search_flag = VALUE_DEFAULT;
                search_tab = VALUE_DEFAULT;
                search_card = VALUE_DEFAULT;
                next_scene_code = VALUE_DEFAULT ;
                src_packagename = VALUE_DEFAULT ;
                m_contentParam = VALUE_DEFAULT ;
                columnid = VALUE_DEFAULT;
                search_sequence = VALUE_DEFAULT;
                recinfo = VALUE_DEFAULT ;
                original = VALUE_DEFAULT ;
                pos_index = VALUE_DEFAULT;
                row_index = VALUE_DEFAULT;
                object_type = VALUE_DEFAULT;
                extend_info = VALUE_DEFAULT;
            }
            //获取通过视图给设置的 log 埋点信息
            m_elementType = getMusicElementInfo(currentFocus, m_elementType , type_code, "TAG_KEY_ELEMENT_TYPE_MUSIC");
            m_elementId = getMusicElementInfo(currentFocus, m_elementId , type_code, "TAG_KEY_ELEMENT_ID_MUSIC");
            search_uuid = CommonHelper.getInstance().getSearchUUID();

            /* START 音乐数据上报 */
            // 音乐对象名称
            object_name = getMusicObjectName(product_code, bean);
            // 音乐 extra 信息
            music_extra = getMusicExtra(extend_info, product_code, currentFocus, m_elementId);

            // suggestWordInfo：按来源类型分别填写推荐信息
            SuggestionWordResp.SuggestionWord suggestionWord = mSearchParams.suggestionWord;
            if (suggestionWord != null ) {
                // sourceType 1 fills the sugg_ fields and 2 fills the content_ fields. Any other
                // value, or missing log info, leaves all four at "-1".
                final int sourceType = suggestionWord.sourceType;
                final LogInfo suggestLogInfo = suggestionWord.logInfo;
                if (suggestLogInfo != null) {
                    if (sourceType == 1) {
                        sugg_rec_info = suggestLogInfo.getRecInfo();
                        sugg_src_packagename = suggestLogInfo.userpkg;
                    } else if (sourceType == 2) {
                        content_rec_info = suggestLogInfo.getRecInfo();
                        content_src_packagename = suggestLogInfo.userpkg;
                    }
                }
            }


            // thirdpackagename
            third_package_name = SearchReportHelper.parseThirdPackageName(bean.getAppInfo(), bean.getParams());

            // An empty package name reports 207001. An installed app reports 210004 and sets the
            // flag to "1", with no 207001. An app that is not installed sets the flag to "2" and
            // reports 207001 only when the type code is "4001".
            boolean report207;
            if (TextUtils.isEmpty(third_package_name)) {
                third_package_name = VALUE_DEFAULT;
                report207 = true;
            } else if (Utils.isAppInstalled(context, third_package_name)){
                //第三方应用已安装
                SearchReportHelper.report_210004(third_package_name,
                        product_code,
                        search_key,
                        keyword,
                        pos_index,
                        row_index,
                        search_uuid,
                        search_tab,
                        search_card,
                        search_source,
                        recinfo,
                        src_packagename,
                        sugg_rec_info,
                        sugg_src_packagename,
                        content_rec_info,
                        content_src_packagename,
                        search_sequence,
                        sequence_index,
                        search_scene);
                openQulupBoxFlag = "1";
                report207 = false;
            } else {
                LogUtil.w(TAG, "thirdapp no install, ", third_package_name, ", typeCode = ", type_code);
                report207 = "4001".equals(type_code);
                openQulupBoxFlag = "2";
            }
            if (report207) {
                final String sub_type_code = bean.getSubTypeCode();
                // Uses object_id after the id-0 substitution, so the log's object id is sent when
                // the bean id was 0.
                SearchReportHelper.report_207001(product_code, sub_type_code, type_code, object_id);
            }
        }
        // Sent on every call, after any 210004 or 207001 report.
        SearchReportHelper.report_205000(
                product_code, search_key, object_type, object_id, object_name, keyword,
                search_source, third_object_id, third_vendor_id, pos_index, row_index,
                openQulupBoxFlag ,search_uuid ,search_tab, search_card,
                music_extra, third_package_name, recinfo, original,
                next_scene_code, src_packagename, user_search_flag, sugg_rec_info, sugg_src_packagename,
                content_rec_info, content_src_packagename, m_elementType, currentFocus, m_elementId,
                m_contentParam, search_sequence, sequence_index, curSelectedItemCount, columnid,
                search_scene, hotPlayExtra, subSearchTabIndex, subSearchTabName);

    }

    /**
     * Returns the show title, or "-1" when the bean or its show info is missing.
     */
    private String getObjectName(TileShowBean tileShowBean) {
        String object_name = VALUE_DEFAULT;
        if(tileShowBean != null && tileShowBean.getShowInfo() != null) {
            object_name = tileShowBean.getShowInfo().getTitle();
        }
        return object_name;
    }


    private String getMusicObjectName(String product_code, TileShowBean tileShowBean) {
        return TextUtils.equals(product_code, "83")? getObjectName(tileShowBean):
                VALUE_DEFAULT;
    }
    private String getMusicExtra(String extend_info, String product_code, View currentFocus, String m_ElementId) {
        // Only for product "83" with a focused view: element id "play_music_ele" or "k_play_ele"
        // replaces the extra with a localized string. Any other case returns extend_info
        // unchanged.
        if ( TextUtils.equals(product_code, "83") && currentFocus != null ) {
            if (TextUtils.equals(m_ElementId, "play_music_ele") ) {
                extend_info = currentFocus.getResources().getString(R.string.search_cmp_play_music);
            } else if (TextUtils.equals(m_ElementId,"k_play_ele") ) {
                extend_info = currentFocus.getResources().getString(R.string.search_cmp_sing_music);
            }
        }
        return extend_info;
    }
    private String getMusicElementInfo(View currentFocus, String m_value, String typeCode, String tag) {
        // The tag key comes from ViewTagUtil. A missing, non-String or empty tag keeps the value
        // passed in.
        if (currentFocus != null && TextUtils.equals(typeCode, "83001")) {
            final Object TAG = currentFocus.getTag(ViewTagUtil.getViewTagValue(tag));
            if (TAG instanceof  String) {
                final String TAG_VALUE = (String) TAG;
                if (!TextUtils.isEmpty(TAG_VALUE))
                    m_value = TAG_VALUE;
            }
        }
        return m_value;
    }

    private static String getThirdObjectId(TileShowBean bean) {
        // The bean must be non-null. Returns the music source id, or "-1" when there is no music
        // info.
        if (bean.getMusicInfo() != null) {
            return String.valueOf(bean.getMusicInfo().srcId);
        } else {
            return VALUE_DEFAULT;
        }
    }

    private static String getThirdVendorId(TileShowBean bean) {
        // Same rule as getThirdObjectId, but reads the vendor id.
        if (bean.getMusicInfo() != null) {
            return String.valueOf(bean.getMusicInfo().venderId);
        } else {
            return VALUE_DEFAULT;
        }
    }

    //获取对应海报项的公共参数
    public static String getCommonParams(TileShowBean bean) {
        // Returns null, not "-1", when the bean or its log info is missing.
        if (bean != null && bean.getLogInfo() != null) {
            return bean.getLogInfo().common_params;
        }
        return null;
    }

}
