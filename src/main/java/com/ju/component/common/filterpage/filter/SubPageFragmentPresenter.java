/*
 * Builds paged category-content requests for a filter sub-page, sends them through the base
 * presenter's logicGet, and turns each ResponseCategoryDetail reply into a LabelInfo list for the
 * label view. Callers set the product code, type code, category ids, sidebar item and shape style
 * through the setters before loading, because every request and every reply check reads those
 * fields. Replies reach onSuccess, which picks a branch from the request's parameter type, drops
 * category replies that no longer match mCategoryId, and pushes title, search words, voice tip and
 * labels to the view. Empty replies and failures are also sent to two exception reporters.
 */
package com.ju.component.common.filterpage.filter;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.filterpage.subpage.entity.ResponseCategoryDetail;
import com.ju.component.common.filterpage.subpage.paramter.HotSearchParameter;
import com.ju.component.common.filterpage.subpage.paramter.SidebarParamter;
import com.ju.component.common.filterpage.subpage.paramter.SubPageDetailParamter;
import com.ju.component.common.filterpage.subpage.paramter.VerticalAppListParamter;
import com.ju.component.common.labelpage.ILabelContract;
import com.ju.component.common.labelpage.LabelInfo;
import com.ju.vod.common.detail.IParamter;
import com.ju.component.common.membership.utils.ParamsHelper;
import com.ju.component.common.sidebar.SideBarItemData;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.FilterPgEnterExLogInfo;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.entity.systemparm.SpInfoEdu;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.sysonline.homepage.entity.DataShowInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts both as the label presenter and as the ICallback for its own requests, so replies to
 * loadLabels and loadLabelsByPageNum come back to onSuccess and onFailure here.
 */
public class SubPageFragmentPresenter extends BasePresenter<ILabelContract.ILabelView> implements ILabelContract.ILabelPresenter,
        ICallback<ResponseCategoryDetail> {
    private static final String TAG = "SubPageFragmentPresenter";
    /**
     * Fully qualified class name passed to BasePresenter as its business-logic argument.
     */
    private static final String BUSINESS_LOGIC = "com.ju.component.common.filterpage.subpage.JuSubPageLogic";
    /**
     * VERTICAL_APPFLAG is compared with the product code text in loadLabels and is also sent as
     * the gameFlag for one vertical category. VERTICAL_GAMEFLAG is the gameFlag for the other.
     */
    private static final String VERTICAL_APPFLAG = "2";
    private static final String VERTICAL_GAMEFLAG = "3";
    private  Parser mParser;
    private DataEduType mDataEduType;
    /**
     * The main category id goes into sub-page requests and exception reports, and
     * isNewCategoryInterface compares it with the request's category id.
     */
    protected long mMainCategoryId;
    /**
     * The current tab's id: replies are matched against its decimal text, and loadHotSearch uses
     * it as the app id.
     */
    protected long mCategoryId;
    /**
     * Left unset, this is replaced by an empty SideBarItemData on the first load. Its mId becomes
     * the label or group id in requests, tile log data and reports.
     */
    private SideBarItemData mParams;
    private int mProductCode;
    private int mShapeStyle; //风格
    /**
     * Compared with two fixed strings to choose the vertical-app request path and its gameFlag.
     */
    private String mCategory;
    private String mVipId;
    /**
     * Type code "80031" changes how empty replies are shown, and "8026" or "8024" enable the
     * isNewCategoryInterface match.
     */
    private String mTypeCode;

    public SubPageFragmentPresenter(Context context, ILabelContract.ILabelView uiInterface) {
        super(context, uiInterface, BUSINESS_LOGIC);
        mParser = new Parser(context);
    }

    @Override
    public void initialize() {
    }

    public void setProductCode(int productCode) {
        mProductCode = productCode;
    }
    public void setDataEduType(DataEduType dataEduType){
        this.mDataEduType = dataEduType;
    }

    public void setShapeStyle(int shapeStyle) {
        this.mShapeStyle = shapeStyle;
    }

    public void  setParams(SideBarItemData params) {
        this.mParams = params;
    }

    public void setCategoryId (long id){
        this.mCategoryId = id;
    }
    public void setCategory (String category){
        LogUtil.i(TAG,"------setCategory==",category);
        this.mCategory = category;
    }
    public void setMainCategoryId(long categoryId) {
        this.mMainCategoryId = categoryId;
    }
    public void setTypeCode(String  typeCode) {
        this.mTypeCode = typeCode;
    }

    public void setVipId(String vipId){
        mVipId = vipId;
    }

    /**
     * Returns null for null input. Otherwise it adds model_id taken from the edu system params and
     * returns the same object. The value falls back to "0" when those params are missing or their
     * model id is empty.
     */
    private IParamter addModelId(IParamter params) {
        if (null == params) {
            return null;
        }
        String modelId = "0";
        SpInfoEdu msEdu = ParamsHelper.getEduSystemParamsInfo();
        if (null != msEdu) {
            modelId = msEdu.getModelid();
        }
        params.addParamter("model_id",TextUtils.isEmpty(modelId) ? "0" : modelId);
        return params;
    }

    @Override
    public void loadLabels(int page, int pageSize) {
        LogUtil.i(TAG,"loadLabels: startIndex = ", page);
        // Creating a default item here keeps the mParams field reads below, and later in
        // reportExceptionLog, from hitting null.
        if (mParams == null) {
            mParams = new SideBarItemData();
        }
        IParamter params_label_detail = new SubPageDetailParamter(mProductCode, mParams.mId, mParams.navigationId, mParams.remark, page, pageSize, mTypeCode);
        // Compares the product code's decimal text with "2", so only product code 2 gets model_id.
        if (VERTICAL_APPFLAG.equals(""+mProductCode)) {
            params_label_detail = addModelId(params_label_detail);
        }
        params_label_detail.addParamter("pageCode", CommonUtil.getCategoryPageCode(mTypeCode, String.valueOf(mProductCode)));
        // Passes this as the callback, so the reply arrives in onSuccess through its
        // SubPageDetailParamter branch.
        BusinessRequest rq = new BusinessRequest(11142, params_label_detail, null, getmHandler(), this);
        // A BusinessLogicException is only printed, and the view then gets no load callback at
        // all.
        try {
            logicGet(rq);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadLabelsByPageNum(int page,int pageSize) {
        LogUtil.i(TAG, " loadLabelsByPageNum: ", " pageNum = ", page, " limit = ", pageSize);
        if (mParams == null) {
            mParams = new SideBarItemData();
        }
        BusinessRequest rq = null;
        //竖屏应用与游戏的接口走的是同一个要做区分
        if (isVerticalAppRequest()) {
            // The vertical-app request is zero-based, so page 1 is sent as index 0. For page 0 or
            // below, no request is built and rq stays null.
            if (page > 0) {
                LogUtil.i(TAG,"-----------isVerticalAppRequest-");
                String gameFlag = getGameFlagByCate();
                // On this path isVerticalAppRequest already matched mCategory, so
                // getGameFlagByCate returns a non-empty flag.
                IParamter params_label_detail = new VerticalAppListParamter(mProductCode, mParams.mId, page-1, pageSize, mTypeCode, gameFlag);
                rq = new BusinessRequest(11150, params_label_detail, null, getmHandler(), this);
            }
        } else {
            LogUtil.i(TAG,"-----------notVerticalAppRequest-");
            // The non-vertical path sends both the main category id and the sidebar item id.
            IParamter params_subPage_detail = new SubPageDetailParamter(mProductCode, mMainCategoryId, mParams.mId, mTypeCode);
            // Page size is fixed at 30 whatever pageSize the caller gave. pageNum passes the
            // caller's page unchanged, unlike the vertical path.
            params_subPage_detail.addParamter("pageSize",String.valueOf(30));
            params_subPage_detail.addParamter("pageNum",String.valueOf(page));
            // vipId is sent only when one has been set and is non-empty.
            if(!TextUtils.isEmpty(mVipId)){
                params_subPage_detail.addParamter("vipId", mVipId);
            }
            // Only product code 83 adds a sceneCode, which FilterPageConfig derives from the type
            // code.
            if("83".equals(String.valueOf(mProductCode))){
                params_subPage_detail.addParamter("sceneCode",
                        FilterPageConfig.getMusicSceneCode(mTypeCode));
            }
            params_subPage_detail.addParamter("pageCode", CommonUtil.getCategoryPageCode(mTypeCode, String.valueOf(mProductCode)));
            rq = new BusinessRequest(11147, params_subPage_detail,null,getmHandler(),this);
        }

        try {
            logicGet(rq);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns VERTICAL_APPFLAG or VERTICAL_GAMEFLAG when mCategory equals the first or the second
     * fixed category string. Any other category gives "".
     */
    private String getGameFlagByCate() {
        String gameFlag = "";
        if ("\u7ad6\u5c4f\u5e94\u7528".equals(mCategory)) {
            gameFlag = VERTICAL_APPFLAG;
        } else if("\u7ad6\u5c4f\u6e38\u620f".equals(mCategory)){
            gameFlag = VERTICAL_GAMEFLAG;
        }
        LogUtil.i(TAG,"getGameFlagByCate()=",mCategory,"---gameFlag==",gameFlag);
        return gameFlag;
    }

    /**
     * True only when FilterPageConfig accepts the product code and mCategory equals one of the two
     * strings that getGameFlagByCate recognizes.
     */
    private boolean isVerticalAppRequest() {
        LogUtil.i(TAG,"mProductCode==",mProductCode,"----mCategory==",mCategory);
        return FilterPageConfig.isVerticalTVApp(String.valueOf(mProductCode)) && ("\u7ad6\u5c4f\u5e94\u7528".equals(mCategory)
                || "\u7ad6\u5c4f\u6e38\u620f".equals(mCategory));
    }

    @Override
    public void loadAlbum(String id, boolean isRefresh) {

    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void loadCategoryLabels(Map<String, String> mSelectedMap, int page, int pageSize) {

    }

    @Override
    public void onSuccess(ResponseCategoryDetail data, IRequest request) {
        Object params = request.getParam();
        ArrayList<LabelInfo> labelInfoList = new ArrayList<LabelInfo>();
        // Copies the presenter's shape style onto the response, so the later getIsRoundStyle reads
        // give this value to getLabelInfoLlist.
        if(null != data){
            data.setIsRoundStyle(mShapeStyle);
        }
        TileShowBean[] tileShowBeans;
        if(params instanceof SubPageDetailParamter){
            SubPageDetailParamter paramter = (SubPageDetailParamter) params;
            String categoryId = paramter.getCategoryId();
            String searchCategoryId = paramter.getSearchCategoryId();
            LogUtil.i(TAG,"param instanceof SubPageDetailParamter, categoryId-", categoryId, "--mCategoryId-", mCategoryId,
                    "--searchCategoryId-", searchCategoryId, "--getSearchCategoryId--", null == data ? "" : data.getSearchCategoryId());
            // && binds tighter than ||, so the non-empty check applies only to the first
            // alternative. For example, with mCategoryId 12, a request category id of "12" is
            // accepted directly. Any other id is accepted only through isNewCategoryInterface.
            if (!TextUtils.isEmpty(categoryId) && categoryId.equals(String.valueOf(mCategoryId))
                    || isNewCategoryInterface(categoryId, searchCategoryId, data)) {
                // A reply accepted through isNewCategoryInterface is still dropped, with no view
                // call, unless one of its ids equals the current mCategoryId. This keeps a late
                // reply for a tab the user has left from being shown.
                if (!isCurrentTab(categoryId, searchCategoryId)) {
                    return;
                }
                // A reply counts as empty when it is null, has a zero total, or has no tiles. For
                // type 80031 only the search words and voice tip are updated, using "" when data
                // is null. Other types get the title, if data exists, and an empty label list.
                // Both cases are reported.
                if(null == data || data.getTotalCount() == 0||data.getTiles() == null||data.getTiles().length==0){
                    if ("80031".equals(mTypeCode)) {
                        getPresenterView().onUpdateSearchWork(null != data ? data.getSearchWords() : "");
                        getPresenterView().onUpdateVoiceTip(null != data ? data.getVoiceTip() : "");
                    } else {
                        if(null != data){
                            getPresenterView().onUpdateTitle(new SubPageTextAreaEntity(data.getTotalCount()));
                        }
                        getPresenterView().onLabelLoaded(labelInfoList,paramter);
                    }
                    reportExceptionLog("loading failed, content is null");
                    return;
                }
                // Order for a full reply: title with the total count, search words, voice tip,
                // then the parsed labels.
                tileShowBeans = data.getTileShowBeans();
                SubPageTextAreaEntity subPageTextAreaEntity = new SubPageTextAreaEntity(data.getTotalCount());
                getPresenterView().onUpdateTitle(subPageTextAreaEntity);
                getPresenterView().onUpdateSearchWork(data.getSearchWords());
                getPresenterView().onUpdateVoiceTip(data.getVoiceTip());
                labelInfoList = getLabelInfoLlist(tileShowBeans, labelInfoList, data.getIsRoundStyle());
                getPresenterView().onLabelLoaded(labelInfoList,paramter);
            }else{
                // A reply for another category is reported to the view as failure code -1.
                getPresenterView().onLabelLoadedFailed(-1, "categoryId != mCategoryId");
            }
        } else if(params instanceof SidebarParamter){
            SidebarParamter sidebarParamter = (SidebarParamter)params;
            String categoryId = sidebarParamter.getCategoryId();
            String searchCategoryId = sidebarParamter.getSearchCategoryId();
            LogUtil.i(TAG,"param instanceof SidebarParamter, categoryId-", categoryId, "--mCategoryId-", mCategoryId,
                            "--searchCategoryId-", searchCategoryId, "--getSearchCategoryId--", null == data ? "" : data.getSearchCategoryId());
            if (!TextUtils.isEmpty(categoryId) && categoryId.equals(String.valueOf(mCategoryId))
                    ||isNewCategoryInterface(categoryId, searchCategoryId, data)) {
                if(null == data || data.getTotalCount() == 0||data.getTiles() == null||data.getTiles().length==0){
                    if ("80031".equals(mTypeCode)) {
                        getPresenterView().onUpdateSearchWork(null != data ? data.getSearchWords() : "");
                        getPresenterView().onUpdateVoiceTip(null != data ? data.getVoiceTip() : "");
                    } else {
                        if(null != data){
                            getPresenterView().onUpdateTitle(new SubPageTextAreaEntity(data.getTotalCount()));
                        }
                        getPresenterView().onLabelLoaded(labelInfoList,sidebarParamter);
                    }
                    reportExceptionLog("loading failed, content is null");
                    return;
                }
                tileShowBeans = data.getTileShowBeans();
                SubPageTextAreaEntity subPageTextAreaEntity = new SubPageTextAreaEntity(data.getTotalCount());
                getPresenterView().onUpdateTitle(subPageTextAreaEntity);
                getPresenterView().onUpdateSearchWork(data.getSearchWords());
                getPresenterView().onUpdateVoiceTip(data.getVoiceTip());
                labelInfoList = getLabelInfoLlist(tileShowBeans, labelInfoList, data.getIsRoundStyle());
                getPresenterView().onLabelLoaded(labelInfoList,sidebarParamter);
            }
        }else if (params instanceof VerticalAppListParamter) {
            VerticalAppListParamter paramter = (VerticalAppListParamter) params;
            LogUtil.i(TAG,"param instanceof VerticalAppListParamter,","---data == null ? =", null == data);
            if (null == data || data.getTotalCount() == 0||data.getTiles() == null||data.getTiles().length==0) {
                if ("80031".equals(mTypeCode)) {
                    getPresenterView().onUpdateSearchWork(null != data ? data.getSearchWords() : "");
                    getPresenterView().onUpdateVoiceTip(null != data ? data.getVoiceTip() : "");
                }else {
                    if (null != data) {
                        getPresenterView().onUpdateTitle(new SubPageTextAreaEntity(data.getTotalCount()));
                    }
                    getPresenterView().onLabelLoaded(labelInfoList, paramter);
                }
                reportExceptionLog("loading failed, content is null");
                return;
            }
            LogUtil.i(TAG,"data.getTotalCount()==,",data.getTotalCount());
            tileShowBeans = data.getTileShowBeans();
            SubPageTextAreaEntity subPageTextAreaEntity = new SubPageTextAreaEntity(data.getTotalCount());
            getPresenterView().onUpdateTitle(subPageTextAreaEntity);
            getPresenterView().onUpdateSearchWork(data.getSearchWords());
            getPresenterView().onUpdateVoiceTip(data.getVoiceTip());
            labelInfoList = getLabelInfoLlist(tileShowBeans, labelInfoList, data.getIsRoundStyle());
            getPresenterView().onLabelLoaded(labelInfoList,paramter);
        }else {
            getPresenterView().onLabelLoadedFailed(-1, "categoryId != mCategoryId");
        }
    }

    /**
     * Sends the same page context to LogReporter and to SystemReportManager. It reads mParams.mId,
     * which the load methods fill before sending requests. The package name is "-1" when there is
     * no context.
     */
    private void reportExceptionLog(String exceptionMessage){
        LogReporter.getInstance().report(new FilterPgEnterExLogInfo.Builder()
                .addition(ReporterV2Utils.addition())
                .component("-1")
                .packagename(null == getContext() ? "-1" : getContext().getPackageName())
                .exceptionmessage(exceptionMessage)
                .extramessage("FilterPageActivity")
                .operationname("FilterException")
                .productcode(String.valueOf(mProductCode))
                .curpagetype(mTypeCode)
                .curpageid(String.valueOf(mMainCategoryId))
                .parenttype("-1")
                .parentid("-1")
                .categoryid("-1")
                .labelid(String.valueOf(mParams.mId)).build());

        // The system report receives in a map the same fields that the builder set above.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("extramessage","FilterPageActivity");
        map.put("curpagetype",mTypeCode);
        map.put("curpageid",String.valueOf(mMainCategoryId));
        map.put("parenttype","-1");
        map.put("parentid","-1");
        map.put("categoryid","-1");
        map.put("labelid",String.valueOf(mParams.mId));
        SystemReportManager.getInstance().reportExceptionLogInfo(
                String.valueOf(mProductCode),"-1","088","001",
                "FilterException",exceptionMessage,null,map);
    }

    /**
     * 判断异步接口请求参数是否为当前请求，防止网络延时请求时序误差数据显示异常
     */
    private boolean isCurrentTab(String requestCategoryId, String searchCategoryId) {
        // True when either the request's category id or its search category id equals mCategoryId
        // as text. Empty ids never match.
        boolean isCurrentTab = false;
        if (!TextUtils.isEmpty(requestCategoryId) && requestCategoryId.equals(String.valueOf(mCategoryId))) {
            isCurrentTab = true;
        } else if (!TextUtils.isEmpty(searchCategoryId) && searchCategoryId.equals(String.valueOf(mCategoryId))) {
            isCurrentTab = true;
        }

        return isCurrentTab;
    }

    /**
     * A tab matches when the search category id echoes the response's own search category id, or
     * when the request's category id equals mMainCategoryId. That match counts only for product
     * code 83 or type codes 8026 and 8024. A null type code becomes "null" and never qualifies.
     */
    private boolean isNewCategoryInterface(String requestCategoryId, String searchCategoryId, ResponseCategoryDetail response) {
        boolean isSameTabId = false;
        if ((!TextUtils.isEmpty(searchCategoryId) && null != response && searchCategoryId.equals(response.getSearchCategoryId()))
                || (!TextUtils.isEmpty(requestCategoryId) && requestCategoryId.equals(String.valueOf(mMainCategoryId)))) {
            isSameTabId = true;
        }
        LogUtil.d(TAG, "isNewCategoryInterface(), mMainCategoryId: ", mMainCategoryId, " isSameTabId: ", isSameTabId);
        return ("83".equals(String.valueOf(mProductCode))
                || "8026".equals(String.valueOf(mTypeCode))
                || "8024".equals(String.valueOf(mTypeCode)))
                && isSameTabId;
    }

    /**
     * Changes each tile in place: it fills in a missing product code, updates the show type and
     * attaches click-log data. It then appends a parsed LabelInfo to the given list and returns
     * that same list.
     */
    private ArrayList<LabelInfo> getLabelInfoLlist(TileShowBean[] tileShowBeans, ArrayList<LabelInfo> labelInfoList, int isRoundStyle) {
        for(TileShowBean tiles : tileShowBeans){
            // Tiles without their own product code inherit the presenter's.
            if (TextUtils.isEmpty(tiles.getProductCode())) {
                tiles.setProductCode(String.valueOf(mProductCode));
            }
            tiles.updateShowType();
            LogData logData = new LogData();
            logData.setSrcSubjectId(String.valueOf(tiles.getId()));
            logData.setSrcProductCode(tiles.getProductCode());
            logData.setSrcGroupId(String.valueOf(mParams.mId));
            // Assumes four tiles per row. For example, index 5 gives row 1 and column 1.
            logData.setSrcRowId(String.valueOf(tiles.getIndex() / 4));
            logData.setSrcColumnId(String.valueOf(tiles.getIndex() % 4));
            logData.setAlgId("-1");
            // Every tile gets the same source event code and the algorithm id "-1".
            logData.setSrcEventCode(String.valueOf(202001));
            logData.setSrcCategoryId(String.valueOf(mCategoryId));
            logData.setDataedutype(mDataEduType);
            tiles.setLogData(logData);
            DataShowInfo dataShowInfo = tiles.getShowInfo();
            // A tile whose show info or parsing throws is skipped, so the list can be shorter than
            // the tiles array.
            try {
                labelInfoList.add(new LabelInfo(dataShowInfo.getFrontPic(),dataShowInfo.getTitle(),dataShowInfo.getSubTitle(),mParser.parse(tiles)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return labelInfoList;
    }

    /**
     * The view is told of the failure before the exception report is sent.
     */
    @Override
    public void onFailure(int code, String msg, IRequest request) {
        LogUtil.i(TAG, "onFailure() errorCode = ", code, " errorMsg = ", msg);
        getPresenterView().onLabelLoadedFailed(code, msg);
        reportExceptionLog("loading failed, content errorCode: " + code + ", errorMsg: " + msg);
    }

    @Override
    public void onProgress(Object progress, IRequest request) {

    }

    /**
     * Replies go to the caller's callback, not to this presenter's onSuccess.
     */
    @Override
    public void loadHotSearch(ICallback callback) {
        int appType = getHotSearchAppType();
        // Only the four category ids accepted by getHotSearchAppType send a request. Any other tab
        // returns with just a warning.
        if (appType < 0) {
            LogUtil.w(TAG, "loadHotSearch: appType invalid");
            return;
        }
        long subpageAppId = mCategoryId;

        // Always asks for the first batch of 30 entries.
        int batch = 0;
        int count = 30;

        HotSearchParameter parameter = new HotSearchParameter(appType,subpageAppId,batch, count);
        parameter.setDefaultParameter(getContext());

        BusinessRequest rq = new BusinessRequest(11149,parameter,null,getmHandler(), callback);

            try {
                logicGet(rq);
            } catch(BusinessLogicException e){
                e.printStackTrace();
            }

    }

    /**
     * Maps the current category id to hot-search app type 9 for the four listed ids, and to -1
     * otherwise.
     */
    private int getHotSearchAppType() {
        LogUtil.i(TAG, "getHotSearchAppType: type=", mCategoryId);
        String typeStr = String.valueOf(mCategoryId);
        if ("8003115".equals(typeStr)
                || "8003116".equals(typeStr)
                || "8003117".equals(typeStr)
                || "8003118".equals(typeStr)
                ) {
            return 9;
        } else {
            return -1;
        }
    }

}
