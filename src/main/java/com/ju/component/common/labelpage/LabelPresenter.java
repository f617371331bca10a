/*
 * Drives the label page: builds label, category and album requests, sends them through logicGet
 * with codes 11041, 11042 and 11043, and receives every result in its own onSuccess or onFailure
 * because it passes itself as the callback. onSuccess turns the response tiles into LabelInfo
 * items, filling in icon type, product code and report data, and hands them to the view along with
 * title, total and show type. Fields kept across calls guard paging: mIsRequestingMoreLabels and
 * mLastRequestStart stop repeated label loads, mTotalCount stops loads past the end, and
 * mNextMetaInfo with mLastMetaInfo drive album paging by cursor. An empty tile list and a failure
 * are both reported to the view and to two exception logs.
 */
package com.ju.component.common.labelpage;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.labelpage.entity.ResponseLabelPage;
import com.ju.vod.common.detail.IParamter;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.LabelPgEnterExLogInfo;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 标签详情业务逻辑
 */
public class LabelPresenter extends BasePresenter<ILabelContract.ILabelView> implements
        ILabelContract.ILabelPresenter, ICallback<ResponseLabelPage> {
    private static final String TAG = "LabelPresenter";
    private static final String BUSINESS_LOGIC = "com.ju.component.common.labelpage.JuLabelPageLogic";
    /**
     * Start of the last label request that passed the guards in loadLabels; a call with the same
     * start is ignored.
     */
    private int mLastRequestStart = -1;
    /**
     * Paging cursor from the latest non-empty response, stored as "" when that response had none;
     * null until then.
     */
    private String mNextMetaInfo;
    /**
     * Cursor last sent with an album request that logicGet accepted, compared against
     * mNextMetaInfo to drop repeats.
     */
    private String mLastMetaInfo = "";
    private LabelParam mLabelParam;
    /**
     * Set once logicGet accepts a label request and cleared by onSuccess or onFailure for any
     * request, so loadLabels sends at most one request at a time.
     */
    private boolean mIsRequestingMoreLabels = false;

    private Parser mParser;
    public static final String ALBUM_ALL_PARAM = "800310"; //全部专辑
    public static final String ALBUM_LAUNCHER_PARAM = "800311"; //首页精选专辑
    public static final String ALBUM_VOD_PARAM = "800312"; //点播专辑
    public static final String ALBUM_EDU_PARAM = "800313"; //教育专辑
    public static final String ALBUM_SHOPING_PARAM = "800314"; //购物专辑
    public static final String ALBUM_APP_PARAM = "800315"; //应用专辑
    public static final String ALBUM_GAME_PARAM = "800316"; //游戏专辑


    private String mProductCode;
    //一下参数用于区分专辑类型
    private Map<String,String> mAlbumRequestParam;//全部专辑
    public static final String KEY_META_INFO = "metaInfo";
    /**
     * Total item count from the latest non-empty response; 0 means unknown and disables the end
     * check in loadLabels.
     */
    private int mTotalCount;

    public LabelPresenter(Context context, ILabelContract.ILabelView view) {
        super(context, view, BUSINESS_LOGIC);
        mParser = new Parser(context);
    }

    public LabelPresenter(Context context, ILabelContract.ILabelView view, String productCode) {
        super(context, view, BUSINESS_LOGIC);
        mParser = new Parser(context);
        mProductCode = productCode;
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void initialize() {

    }

    /**
     * Must be set before loadLabels, which reads product code, tag name and tag id from it;
     * onSuccess also reads the tag id for tiles with product codes "4", "5", "1" or "70".
     */
    public void setLabelParam(LabelParam labelParam) {
        mLabelParam = labelParam;
    }

    @Override
    public void loadHotSearch(ICallback callback) {

    }

    @Override
    public void loadLabels(int startIndex, int limit) {
        if(mIsRequestingMoreLabels)
            return;
        // With 50 items, start 50 is refused while 49 is sent; with a total of 0 no bound applies.
        if(mTotalCount >0 && startIndex >= mTotalCount) {
            LogUtil.i(TAG, "loadLabels() mTotalCount = ", mTotalCount, " startIndex = ", startIndex);
            return;
        }
        if (startIndex == mLastRequestStart) {
            LogUtil.i(TAG, "loadLabels() same load index ");
            return;
        }
        mLastRequestStart = startIndex;
        long tagId = 0;
        // A missing or non-numeric tag id leaves 0, which LabelParam stores as "0".
        try {
            tagId = Long.parseLong(mLabelParam.getTagId());
        }catch(Exception e){
            e.printStackTrace();
        }
        LabelParam param = new LabelParam(mLabelParam.getProductCode(),mLabelParam.getTagName(),tagId,startIndex,limit);
        BusinessRequest request = new BusinessRequest(11041, param, null, getmHandler(), this);
        try {
            logicGet(request);
            // Set only after logicGet returns, so a rejected request leaves loading open, though
            // mLastRequestStart already holds the rejected start.
            mIsRequestingMoreLabels = true;
        } catch (BusinessLogicException e) {
            mIsRequestingMoreLabels = false;
            e.printStackTrace();
        }
    }

    @Override
    public void loadLabelsByPageNum(int pageNum, int pageSize) {

    }

    @Override
    public void loadCategoryLabels(Map<String, String> param, int start, int rows) {
        if(null == param)
            return;
        LogUtil.i(TAG, "loadCategoryLabels(), param: ", param, " startIndex: ", start, " limit: ", rows);
        // Copied so adding start and rows does not change the caller's map; repeats are filtered
        // by the module, not here.
        Map<String, String> newParam = new HashMap<>(param);
        newParam.put("start", String.valueOf(start));
        newParam.put("rows", String.valueOf(rows));
        BusinessRequest request = new BusinessRequest(11042, newParam, null, getmHandler(), this);
        try {
            logicGet(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void loadAlbum(String productCode,boolean isReFresh){

        // The productCode argument is used only on this first call; ALBUM_ALL_PARAM and unlisted
        // codes leave productCode unset.
        if(mAlbumRequestParam == null){
            mAlbumRequestParam = new HashMap<String, String>();
            if(ALBUM_ALL_PARAM.equals(productCode)){
            } else if(ALBUM_LAUNCHER_PARAM.equals(productCode)){
                mAlbumRequestParam.put("productCode", "8");
            } else if(ALBUM_VOD_PARAM.equals(productCode)) {
                mAlbumRequestParam.put("productCode", "1");
            } else if(ALBUM_EDU_PARAM.equals(productCode)){
                mAlbumRequestParam.put("productCode","2");
            } else if(ALBUM_SHOPING_PARAM.equals(productCode)){
                mAlbumRequestParam.put("productCode","3");
            } else if(ALBUM_APP_PARAM.equals(productCode)){
                mAlbumRequestParam.put("productCode","4");
            } else if(ALBUM_GAME_PARAM.equals(productCode)){
                mAlbumRequestParam.put("productCode","5");
            }
            // This host package name replaces whichever code was chosen with "70".
            if("com.jhk.tv.cinema".equals(getContext().getPackageName())) {
                mAlbumRequestParam.put("productCode", "70");
            }
        }

        // Paging without refresh needs a cursor: before any non-empty response, or after one
        // without metaInfo, nothing is sent.
        if(!isReFresh && TextUtils.isEmpty(mNextMetaInfo)){
            LogUtil.i(TAG,"loadAlbum() no more data");
            return;
        }
        // Also skipped when this cursor was already sent with an accepted request.
        if (!isReFresh && mLastMetaInfo.equals(mNextMetaInfo)) {
            LogUtil.i(TAG, "loadAlbum() same reqeust");
            return;
        }
        // A refresh still sends the latest cursor if there is one; an empty cursor leaves any
        // earlier metaInfo entry in the reused map.
        if ( !TextUtils.isEmpty(mNextMetaInfo) ) {
            mAlbumRequestParam.put(KEY_META_INFO, mNextMetaInfo);
        }
        LogUtil.i(TAG, "loadAlbum() metaInfo = ", mNextMetaInfo);
        BusinessRequest request = new BusinessRequest(11043, mAlbumRequestParam, null, getmHandler(), this);
        try {
            logicGet(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
            return;
        }
        // Recorded only when logicGet accepted the request, so that cursor is not sent again until
        // onFailure clears it.
        mLastMetaInfo = mNextMetaInfo == null ? "" : mNextMetaInfo;

    }


    @Override
    public void onSuccess(final ResponseLabelPage result, IRequest request) {
        mIsRequestingMoreLabels = false;
        IParamter paramter = null;
        // Only IParamter parameters are passed back to the view; map parameters give null.
        if(request != null && request.getParam() instanceof IParamter){
            paramter = (IParamter)request.getParam();
        }
        // On an empty result, mNextMetaInfo and mTotalCount keep their previous values.
        if(result == null ||  result.getTiles() == null || result.getTiles().length == 0) {
            getPresenterView().onLabelLoaded( null, paramter);
            reportLabelPgEnterExLog("supperApp", "loading label failed, content is null", getPackageName());
            SystemReportManager.getInstance(getContext()).reportExceptionLogInfo("087", "001", "supperApp", "loading label failed, content is null",null);
            return;
        }
        int startIndex = 0;
        // Start is read only from map parameters and only when it is all digits; otherwise it
        // stays 0, which the icon handling below treats as the first page.
        if (request != null && request.getParam() instanceof Map) {
            String start = (String) ((Map) request.getParam()).get("start");
            if(!TextUtils.isEmpty(start) && TextUtils.isDigitsOnly(start) ) {
                startIndex = Integer.valueOf(start);
            }
        }

        mNextMetaInfo = result.getMetaInfo() == null ? "" : result.getMetaInfo();
        // totalCount is preferred, and total is used when totalCount is zero or less.
        if ( result.getTotalCount() > 0 ) {
            mTotalCount = result.getTotalCount();
        } else {
            mTotalCount = result.getTotal();
        }
        if ( mTotalCount > 0 ) {
            getPresenterView().onUpdateTitle(result.getName(), mTotalCount);
        }

        // Product code "48" always gets show type 3, whatever the server sent.
        if(TextUtils.equals(mProductCode, "48")){
            result.setShow_type(3);
        }
        getPresenterView().onUpdateShowType(result.getShow_type());
        TileShowBean[] tiles = result.getTileShowBeans();
        ArrayList<LabelInfo> labels = new ArrayList<>();
        int i = 0;
        for (TileShowBean item : tiles) {
            // With icon type 1, only the first three tiles of a page starting at 0 get a corner
            // icon and type 1; with start 0 tiles 0 to 2 get type 1 and tile 3 gets 2, and with
            // start 30 every tile gets 2.
            if(result.getIcon_type() == 1) {
                if (startIndex == 0 && i < 3) { //图标样式特殊处理，则只处理前3个
                    Parser.setTopCornerBean(getContext(), item, i);
                    item.setIconType(1);
                } else {
                    item.setIconType(2);
                }
            }else{
                item.setIconType(result.getIcon_type());
            }
            //需要加个默认商品类型
            if(TextUtils.isEmpty(item.getProductCode())){
                item.setProductCode(mProductCode);
            }
            item.updateShowType();
            LogData logData = new LogData();
            logData.setSrcSubjectId(String.valueOf(item.getId()));
            logData.setSrcProductCode(item.getProductCode());
            // These branches use the tag id from mLabelParam, so tiles of these codes need
            // setLabelParam called first.
            if ("4".equals(item.getProductCode()) || "5".equals(item.getProductCode())) {
                //根据ProductCode不同，设置不同的值
                logData.setSrcEventCode("207014");
                // These use a row width of 4. For example, index 6 gives column 6%4 = 2 and row
                // 6/4 = 1.
                logData.setSrcColumnId(String.valueOf(item.getIndex()%4));
                logData.setSrcRowId(String.valueOf(item.getIndex()/4));
                logData.setSrcTagId(mLabelParam.getTagId());
                logData.setAppId(String.valueOf(item.getId()));
                logData.setOriginal("-1");
                logData.setAlgId("-1");
            } else if ("1".equals(item.getProductCode()) || "70".equals(item.getProductCode())) {
                logData.setSrcEventCode("215000");
                logData.setSrcObjectId(mLabelParam.getTagId());
                logData.setSrcPosition(String.valueOf(item.getIndex()));
                // A LogInfo built here for a tile without one is attached only when the view
                // supplies a source LogInfo, whose object id then replaces the page id.
                LogInfo logInfo = item.getLogInfo();
                if (null == logInfo){
                    logInfo = new LogInfo();
                    logInfo.setCurpagetype(item.getTypeCode());
                    logInfo.setCurpageid(mLabelParam.getTagId());
                }
                if (null != getPresenterView().getSrcLogInfo()){
                    logInfo.setCurpageid(getPresenterView().getSrcLogInfo().getObjectid());
                    item.setLogInfo(logInfo);
                }
            } else if("2".equals(item.getProductCode())){
            } else if("3".equals(item.getProductCode())){

            }
            // Every tile ends with event code 218000, set after the branches above.
            logData.setSrcEventCode(String.valueOf(218000));
            item.setLogData(logData);
            DataShowInfo showInfo = item.getShowInfo();
            LabelInfo label;
            // A tile whose show info is null or whose parse throws is left out, so labels can be
            // shorter than tiles while i still counts every tile.
            try {
                label = new LabelInfo(showInfo.getFrontPic(), showInfo.getTitle(),
                        showInfo.getSubTitle(), mParser.parse(item));
                labels.add(label);
            } catch(Exception e) {
                e.printStackTrace();
            }
            LogUtil.d(TAG, "onSuccess: startIndex = ", startIndex, ", LocalIndex = ", i, ", serverIndex = ", item.getIndex(), ", id = ", item.getId(),", getTitle = ",showInfo == null ? "empty":showInfo.getTitle());
            i++;
        }
        getPresenterView().onLabelLoaded(labels, paramter);
    }


    @Override
    public void onProgress(Object progress, IRequest request) {

    }

    @Override
    public void onFailure(int errCode, String errMessage, IRequest request) {
        mIsRequestingMoreLabels = false;//防止request失败时，后续无法请求
        mLastMetaInfo = "";//此metaInfo找不到了，指定为空让下一次更新
        // mLastRequestStart and mTotalCount are kept, so loadLabels still refuses the start that
        // just failed.
        getPresenterView().onLabelLoadedFailed(errCode, errMessage);
        reportLabelPgEnterExLog("supperApp", "loading label failed, errorCode: " + errCode + " errorMsg: " + errMessage, getPackageName());
        SystemReportManager.getInstance(getContext()).reportExceptionLogInfo("087", "001", "supperApp", "loading label failed, errorCode: " + errCode + " errorMsg: " + errMessage,null);
    }

    /**
     * 上报标签页进入异常日志
     *
     * @param toAppVersion           操作名
     * @param exceptionMessage 异常日志
     */
    private static void reportLabelPgEnterExLog(String toAppVersion, String exceptionMessage, String toAppPackageName) {
        // Collects boot-relative elapsed time, synced system time, a random UUID, local wall-clock
        // time and the process id into one string, then reports it with fixed component,
        // distribution and product values; the first argument is sent as operationname.
        Map<String, String> map = new HashMap<>();
        map.put("realElapseTime", String.valueOf(SystemClock.elapsedRealtime()));

        map.put("realTime", String.valueOf(SystemTimeBean.Helper.currentTimeMillis()));

        map.put("randomId", UUID.randomUUID().toString());

        map.put("localTime", String.valueOf(System.currentTimeMillis()));

        map.put("processId", String.valueOf(android.os.Process.myPid()));

        // HashMap iteration order is not fixed, so the key order in this string can vary.
        String extramessage = map.toString();
        LogReporter.getInstance().report(new LabelPgEnterExLogInfo.Builder()
                .addition(ReporterV2Utils.addition())
                .apkkey("YOUR_APK_KEY")
                .component("-1")
                .distributeid("00")
                .exceptionmessage(exceptionMessage)
                .extramessage(extramessage)
                .operationname(toAppVersion)
                .packagename(toAppPackageName)
                .productcode("-1")
                .build());
    }
    /**
     * Returns an empty string when there is no context, so the report always gets a non-null
     * package name.
     */
    private String getPackageName() {
        return (getContext() == null) ? "" : getContext().getPackageName();
    }

}
