/*
 * Presenter base for a user record page that fills the list of MemberCardInfo cards the view
 * shows, turning recommendation responses and template tiles into cards with titles, corner marks,
 * report data and live state. requestRecommend picks one of three paths from mTargetType,
 * mRequestType, the product and kids mode. Each path past the context check and the paging branch
 * ends in updateUi, which replaces or extends mRecordList, pushes it to the view on the main
 * thread and sends the page-show report at most once. Section header cards depend on flags kept on
 * the instance, so the matching reset method must run before a fresh list is built. The delete
 * helpers edit mRecordList in place and work out where focus should land, and the callbacks hand
 * the edited list back to listeners on the main thread.
 */
package com.ju.component.member.history.fragment.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.component.member.base.sidebar.entity.UserRecordBarInfo;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.DeleteInfo;
import com.ju.component.member.entity.KidsRecommendResultBean;
import com.ju.component.member.entity.MemberCardInfo;
import com.ju.component.member.exposure.ExposureUtils;
import com.ju.component.member.history.UserRecordActivity;
import com.ju.component.member.history.api.IRecordDeleteListener;
import com.ju.component.member.history.fragment.IUserRecordContract;
import com.ju.component.member.history.utils.UserRecordUtils;
import com.ju.component.member.netBean.KidsRecommendBean;
import com.ju.component.member.netBean.MemberRecommendBean;
import com.ju.component.member.netParam.KidsRecommendParam;
import com.ju.component.member.netParam.MemberRecommendParam;
import com.ju.component.member.ui.history.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.util.CornerUtils;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.syscommon.entity.ResourceRightsInfo;
import com.ju.sysonline.detail.liveedu.entity.response.ActivityResourceResp;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;
import com.ju.sysonline.homepage.entity.DataFitnessLiveInfo;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.homepage.entity.LiveProgramInfo;
import com.ju.video.util.SystemTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class UserRecordListBasePresenter extends BasePresenter<IUserRecordContract.IUserRecordView> implements IUserRecordContract.IUserRecordPresenter {

    private static final String TAG = "UserRecordListBasePresenter";
    /**
     * Page id passed to PageShowLogInfo.Builder.pageActivity in report_200002. It is a public
     * static non-final field, so a change made anywhere applies to every instance.
     */
    public static String ELE_PAGE_ID = "Member_UserRecordActivity";
    /**
     * Recommendations are cut to ANOY_NUM*2 = 8 cards. A response yielding fewer than 8 cards
     * shows only the empty title and no recommended items.
     */
    protected static final int ANOY_NUM = 4;

    protected static final int STANDARD_MODE = 0;
    protected static final int ENGLISH_MODE = 1;

    /**
     * Sidebar entry for this page. It supplies product, typeCode, pageType, sceneCode and the
     * report codes. requestCommonRecommend, getRecommendTitle and the tile builders read it
     * without a null check, so it must be set before those run.
     */
    protected UserRecordBarInfo mLeftInfo;
    /**
     * Cards currently shown. updateUi either swaps in the caller's list object or appends to it,
     * and the delete helpers remove entries from it by object.
     */
    protected List<MemberCardInfo> mRecordList;
    /**
     * Selects the recommend path and the title texts. Values 1 and 3 are sent to the server as
     * target type 1 and all others as 2. Value 5, or 2 together with request type 2, skips the
     * recommend request.
     */
    protected int mTargetType;
    /**
     * Together with the next two flags, this makes each time bucket header appear once per build
     * in getHistoryTileInfo. resetHistoryTitleStatus clears all three.
     */
    protected boolean hasTodayTitle;
    protected boolean hasWeekTitle;
    protected boolean hasOlderTitle;
    /**
     * Stays null until report_200002 builds it, so getPageLogInfo returns null before the first
     * report.
     */
    private PageShowLogInfo mPageShowLogInfo;
    /**
     * Set only when requestRecommend is called with isMore true.
     */
    protected boolean isRequestEnd;
    /**
     * Bound to the main looper, so runOnMainThread can post view updates from network callbacks.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by the first report_200002 call. Later calls do nothing, so each presenter reports the
     * page show at most once.
     */
    protected boolean mHasReport = false;
    /**
     * Both request beans are created with the field and initialised in the constructor. An
     * initialisation failure is only printed, so the beans can still be used afterwards.
     */
    private MemberRecommendBean mRecommendBean = new MemberRecommendBean();
    private KidsRecommendBean mKidsRecommendBean = new KidsRecommendBean();
    /**
     * hasOnline and notOnline make getTitleCardInfo emit each subscription header once.
     * resetAppointmentTitleStatus clears them.
     */
    protected boolean hasOnline;
    protected boolean notOnline;
    protected boolean isKidsMode;
    /**
     * Taken from elapsedRealtime so the showduration reported later counts from construction and
     * is not affected by wall-clock changes.
     */
    private long mCreateTime;
    /**
     * Taken once at construction. It is stamped as showts on recommended items and parsed tiles,
     * so every card built by this presenter carries the same value.
     */
    protected long mShowTs;
    protected int mRequestType;

    public UserRecordListBasePresenter(Context context, IUserRecordContract.IUserRecordView view, UserRecordBarInfo leftInfo, boolean isKidsMode, int targetType, int requestType) {
        super(context, view);
        mTargetType = targetType;
        mLeftInfo = leftInfo;
        this.isKidsMode = isKidsMode;
        mRequestType = requestType;
        // The start time is captured before the beans are initialised, so the time they take
        // counts toward the reported duration.
        mCreateTime = SystemClock.elapsedRealtime();
        mShowTs = SystemTimeBean.Helper.currentTimeMillis();
        // JuSysException from either onCreate is printed and swallowed. If mRecommendBean throws,
        // mKidsRecommendBean.onCreate is skipped.
        try {
            mRecommendBean.onCreate(context);
            mKidsRecommendBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "isKidsMode is ", isKidsMode, " mLeftInfo is ", mLeftInfo);
    }

    @Override
    public PageShowLogInfo getPageLogInfo() {
        // Null until report_200002 has run once.
        return mPageShowLogInfo;
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void requestNextPageData() {
    }

    @Override
    public boolean hasNextPage() {
        // Always false here, so no further page is requested at this level.
        return false;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void requestPageData(int page) {

    }

    @Override
    public void reGetRecordData() {

    }

    
    @Override
    public void updateCardFav(int position, int fav){
        
    }
    
    @Override
    public void requestRecommend(boolean isMore) {
        LogUtil.d(TAG,"requestRecommend isMore is ",isMore);
        // Without a context nothing is built, so later getRecommendTitle calls in this method
        // cannot return null.
        if (getContext() == null) {
            return;
        }

        if (isMore) {
            isRequestEnd = true;
            if (getPresenterView() != null) {
                getPresenterView().showLoadingView(false);
            }
            return;
        }

        List<MemberCardInfo> list = new ArrayList<>();
        //儿童的推荐接口不一样
        if ((mLeftInfo != null && mLeftInfo.product == 3) || isKidsMode) {
            requestKidsRecommend();
            return;
        }

        if (doNotRequestRec()) {
            LogUtil.d(TAG, "requestRecommend is actor or short video no recommend");
            // getRecommendTitle(false) already sets uiType 1. Setting it again keeps the fixed
            // empty-state card in the non-recommend layout.
            MemberCardInfo info = getRecommendTitle(false);
            info.uiType = 1;
            //没有推荐的时，固定显示
            list.add(info);
            // hasRecord is false and isMore is false, so this replaces mRecordList with the single
            // title card and triggers the first-load report.
            updateUi(list, false, false);
            return;
        }

        requestCommonRecommend(mTargetType);
    }

    private boolean doNotRequestRec() {
        // Example: target 2 with request type 2 gives true, and target 2 with request type 1 gives
        // false. Target 5 gives true for any request type.
        return mTargetType == 5 || (mTargetType == 2 && mRequestType == 2);
    }

    private void requestCommonRecommend(int targetType) {
        // Builds the request from mLeftInfo and the area info, then in the callback turns the
        // columns into cards. Success and failure both end by replacing the shown list with a
        // title card, plus items when there are enough.
        LogUtil.d(TAG, "requestCommonRecommend");
        // Created per call and filled inside the callback, so each response starts from an empty
        // list.
        List<MemberCardInfo> list = new ArrayList<>();
        MemberRecommendParam p = new MemberRecommendParam();
        // Maps 1 or 3 to 1 and everything else to 2. For example, target 5 would be sent as 2, but
        // it never gets here because doNotRequestRec stops it.
        p.targetType = getTargetType(targetType);
        p.resourceType = UserRecordUtils.getResourceType(mLeftInfo.product,mLeftInfo.typeCode);
        // sceneCode is sent only when the sidebar entry carries a non-empty one. Otherwise the
        // param keeps its default.
        if (!TextUtils.isEmpty(mLeftInfo.sceneCode)) {
            p.sceneCode = mLeftInfo.sceneCode;
        }
        p.area = UserRecordUtils.getArea();
        DynamicParamResp dynamicParamResp = PlatformContext.getInstance().getAreaInfo();
        // Area, region and ISP codes are filled only when the platform holds area info with a
        // param block. Otherwise they stay at their defaults.
        if (dynamicParamResp != null && dynamicParamResp.param != null) {
            p.areaCode = dynamicParamResp.param.areaCode;
            p.regionCode = dynamicParamResp.param.regionCode;
            p.ispCode = dynamicParamResp.param.ispCode;
        }
        mRecommendBean.request2(p, new AbsRequestBean.ICallback<ActivityResourceResp>() {
            @Override
            public void onSuccess(ActivityResourceResp resultBean) {
                // Items are shown only for resultCode 0 with at least one column. Any other
                // response falls through to the empty title card.
                if (resultBean != null && resultBean.resultCode == 0 && resultBean.columns != null && resultBean.columns.size() > 0) {
                    List movieList = resultBean.columns;
                    // The report code is reportTypeCode and subTypeCode joined by an underscore.
                    // mShowTs is passed as text so each item carries the page's show timestamp.
                    List<MemberCardInfo> tempList = MemberUtils.getItemList(getContext(), movieList, String.valueOf(mShowTs), 1, mLeftInfo.reportTypeCode + "_" + mLeftInfo.subTypeCode, "", true,mTargetType);
                    LogUtil.d(TAG, "movieList is ", tempList);
                    if (tempList != null && tempList.size() > 0) {
                        // Example: 12 cards are cut to the first 8 under a title with uiType 2,
                        // while 5 cards are dropped and only the uiType 1 title is shown. subList
                        // returns a view of tempList, and addAll copies its entries into list.
                        if (tempList.size() >= ANOY_NUM*2) {
                            tempList = tempList.subList(0, ANOY_NUM*2);
                            MemberCardInfo info = getRecommendTitle(true);
                            list.add(info);
                            list.addAll(tempList);
                        } else {
                            LogUtil.e("size < 8,so dont show recommend");
                            MemberCardInfo info = getRecommendTitle(false);
                            list.add(info);
                        }
                    } else {
                        MemberCardInfo info = getRecommendTitle(false);
                        list.add(info);
                    }
                } else {
                    MemberCardInfo info = getRecommendTitle(false);
                    list.add(info);
                }
                // Every success branch passes hasRecord false, so the view always treats this
                // content as having no records.
                updateUi(list, false, false);
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                // A network failure shows the same empty title card as an empty response.
                updateNullContent();
            }
        });
    }

    protected void resetHistoryTitleStatus() {
        // Must run before a history list is rebuilt, or headers already emitted in an earlier
        // build stay suppressed.
        LogUtil.d(TAG, "resetHistoryTitleStatus");
        hasTodayTitle = false;
        hasWeekTitle = false;
        hasOlderTitle = false;
    }

    protected void resetAppointmentTitleStatus(){
        // Must run before getInfoFromTile is called with showTitle true, or the online and
        // not-online headers from an earlier build stay suppressed.
        LogUtil.d(TAG, "resetAppointmentTitleStatus");
        hasOnline = false;
        notOnline = false;
    }



    @Override
    public void checkDataChangeListener() {

    }

    @Override
    public void deleteOneHistory(MemberCardInfo info, int position, IRecordDeleteListener listener) {
    }

    @Override
    public void deleteAllHistory(IRecordDeleteListener listener) {

    }

    @Override
    public void deleteOneFavorite(MemberCardInfo info, int position, IRecordDeleteListener listener) {
    }

    @Override
    public void deleteAllFavorite(IRecordDeleteListener listener) {
    }

    @Override
    public void deleteOneAppointMent(MemberCardInfo info, int position, IRecordDeleteListener listener) {
    }

    @Override
    public void deleteAllAppointMent(IRecordDeleteListener listener) {
    }

    @Override
    public ThirdBindInfoReply getThirdBindInfo() {
        return null;
    }

    @Override
    public void deleteOneCache(MemberCardInfo info, int position, IRecordDeleteListener listener) {

    }

    @Override
    public void deleteAllCache(IRecordDeleteListener listener) {

    }

    /**
     * Returns a header card (type 1001) the first time a record lands in a time bucket, and null
     * after that. Example with todayTime 1000 and weekTime 400: record 1200 gives "今天", 700 gives
     * "一周内", 300 gives "更早", and a later 1100 gives null. A recordTime exactly equal to todayTime
     * or weekTime matches no bucket, because all comparisons are strict.
     */
    protected MemberCardInfo getHistoryTileInfo(long todayTime, long weekTime, long recordTime) {
        MemberCardInfo info = new MemberCardInfo();

        //头部显示今天
        if (recordTime > todayTime && !hasTodayTitle) {
            hasTodayTitle = true;
            info.type = 1001;
            info.title = "今天";
            info.typeCode = mLeftInfo.typeCode;
            info.page = 1;
            return info;
        }

        //头部显示一周内
        if (recordTime > weekTime && recordTime < todayTime && !hasWeekTitle) {
            hasWeekTitle = true;
            info.type = 1001;
            info.title = "一周内";
            info.typeCode = mLeftInfo.typeCode;
            info.page = 1;
            return info;

        }

        //头部显示更早
        if (recordTime < weekTime && !hasOlderTitle) {
            hasOlderTitle = true;
            info.type = 1001;
            info.title = "更早";
            info.typeCode = mLeftInfo.typeCode;
            info.page = 1;
            return info;
        }
        return null;
    }

    /**
     * Builds the type 1017 title card. uiType 2 means recommendations follow and 1 means they do
     * not. It returns null without a context, and callers add the result to their list as it
     * comes.
     */
    protected MemberCardInfo getRecommendTitle(boolean isRecommend) {
        if (getContext() == null) {
            return null;
        }
        MemberCardInfo info = new MemberCardInfo();
        info.type = 1017;
        if (isRecommend) {
            info.uiType = 2;
        } else {
            info.uiType = 1;
        }
        info.pageType = mLeftInfo.pageType;
        info.typeCode = mLeftInfo.typeCode;

        // Target 1 picks fixed text by product (3, 1, or any other). Targets 2 and any value other
        // than 1, 2 or 5 use string resources. Target 5 has only one text, whatever isRecommend
        // is.
        if (mTargetType == 1) {
            if (isRecommend) {
                if (mLeftInfo.product == 3){
                    info.title = "暂无历史记录，为您推荐以下内容";
                }else if (mLeftInfo.product == 1){
                    info.title = "暂无学习记录，为您推荐以下内容";
                }else {
                    info.title = "暂无观看历史，为您推荐以下内容";
                }
            } else {
                if (mLeftInfo.product == 3){
                    info.title = "暂无历史记录";
                }else if (mLeftInfo.product == 1){
                    info.title = "暂无学习记录";
                }else {
                    info.title = "暂无观看历史";
                }
            }
        } else if (mTargetType == 2) {
            if (isRecommend) {
                info.title = getContext().getResources().getString(R.string.member_collect_recommend_title);
            } else {
                info.title = getContext().getResources().getString(R.string.member_collect_no_recommend_title);
            }
        } else if ( mTargetType == 5) {
            info.title = "暂无影视缓存";
        } else {
            if (isRecommend) {
                info.title = getContext().getResources().getString(R.string.member_appo_recommend_title);
            } else {
                info.title = getContext().getResources().getString(R.string.member_appo_no_recommend_title);
            }
        }

        return info;
    }


    //儿童的推荐数据
    private void requestKidsRecommend() {
        LogUtil.d(TAG, "requestKidsRecommend");
        KidsRecommendParam param = new KidsRecommendParam();
        // The scene is "record" unless target type is 2, which switches it to "favorite".
        param.sceneCode = "record";
        if (mTargetType == 2){
            param.sceneCode = "favorite";
        }
        // Only product 3 sends a product code and the kid product. For product 3, kidProduct
        // becomes the text "3".
        if (mLeftInfo.product == 3) {
            param.productCode = "21";
            param.kidProduct = String.valueOf(mLeftInfo.product);
        }
        mKidsRecommendBean.request2(param, new AbsRequestBean.ICallback<KidsRecommendResultBean>() {
            @Override
            public void onSuccess(KidsRecommendResultBean resultBean) {
                // The list is built fresh inside the callback, unlike the common path where it is
                // created before the request.
                List<MemberCardInfo> list = new ArrayList<>();

                // The same rule applies as in the common path: resultCode 0 and a non-empty tile
                // list are needed before tiles are parsed into cards.
                if (resultBean != null && resultBean.resultCode == 0 && resultBean.recommendationInfo.tiles != null && resultBean.recommendationInfo.tiles.size() > 0) {
                    List<TileShowBean> showList = TileShowBean.parse(resultBean.recommendationInfo.tiles);
                    // Recommend mode without headers, so each tile becomes a type 1002 card with
                    // recommend report data and no subscription headers are inserted.
                    List<MemberCardInfo> recommendList = getInfoFromTile(showList, true, false);
                    LogUtil.d(TAG, "kidsrecommend is ", recommendList);
                    // The literal 8 matches ANOY_NUM*2 in the common path. With 9 tiles, 8 are
                    // kept, and with 7 only the empty title is shown.
                    if (recommendList != null && recommendList.size() >= 8) {
                        recommendList = recommendList.subList(0, 8);
                        MemberCardInfo info = getRecommendTitle(true);

                        list.add(info);
                        list.addAll(recommendList);
                    } else {
                        LogUtil.e("size < 8,so dont show kids recommend");
                        MemberCardInfo info = getRecommendTitle(false);
                        list.add(info);
                    }
                } else {
                    MemberCardInfo info = getRecommendTitle(false);
                    list.add(info); 
                }
                updateUi(list, false, false);
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                updateNullContent();
            }
        });

    }

    private String getNoLoginTitle(){
        if (mTargetType == 1){
            if (mLeftInfo.product == 3 || mLeftInfo.product == 1) {
                return "登录后查看学习记录";
            }
            return getContext().getResources().getString(R.string.member_history_login_title);
        }else {
            return getContext().getResources().getString(R.string.member_collect_login_title);
        }
    }

    /**
     * Fallback used on request failure. It shows the empty title card through updateUi and then
     * asks for a page-show report with result 0 and extra "0".
     */
    protected void updateNullContent(){
        List<MemberCardInfo> list = new ArrayList<>();
        MemberCardInfo info = getRecommendTitle(false);
        list.add(info);
        updateUi(list,false,false);
        report_200002(0,"0");
    }


    /**
     * isMore false makes mRecordList the caller's own list object, so later deletes edit that same
     * list. isMore true appends to the current list. The view update runs on the main thread, and
     * only a first load (isMore false) reports, with result 1 and extra "1" or "0" from hasRecord.
     */
    protected void updateUi(final List<MemberCardInfo> list, final boolean hasRecord, final boolean isMore) {
        // Needed for the append branch. Without it, an append before any first load would fail on
        // a null list.
        if (mRecordList == null) {
            mRecordList = new ArrayList<>();
        }
        if (!isMore) {
            mRecordList = list;
        } else {
            mRecordList.addAll(list);
        }

        // The runnable reads mRecordList when it runs, so a posted update shows the list as it is
        // at that moment, not at the time of the call.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (getPresenterView() != null) {
                    getPresenterView().updateView(mRecordList, hasRecord, isMore);
                }
            }
        });

        //首次加载时上报页面展示
        if (!isMore){
            report_200002(1,hasRecord ? "1" : "0");
        }
    }

    /**
     * Runs the task at once when already on the main thread, and otherwise posts it to mHandler. A
     * null runnable is logged and dropped.
     */
    public void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            LogUtil.e(TAG, "runOnMainThread, runnable is null.");
            return;
        }

        if (isMainThread()) {
            runnable.run();
        } else {
            if (mHandler != null) {
                mHandler.post(runnable);
            }
        }
    }

    public boolean isMainThread() {
        // Compares threads directly, so the result holds no matter which looper, if any, the
        // caller runs.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * Turns tiles into cards and returns null for a null list. Null tiles and tiles the parser
     * rejects are skipped, but the index is still i + 1, so positions follow the source list and
     * can have gaps. With showTitle true, a subscription header may be placed before a tile's
     * card.
     */
    protected List<MemberCardInfo> getInfoFromTile(List<TileShowBean> list, boolean isRecommend, boolean showTitle) {
        if (list == null) {
            return null;
        }

        // Carries over between iterations. A tile without vod info reuses the mtype of the last
        // tile that had one, or -1 if none came before. Example: tiles A (mtype 2) then B (no vod)
        // give both cards mtype 2.
        int productCode = -1;
        List<MemberCardInfo> tempList = new ArrayList<>();
        // One Parser serves all tiles in this call.
        Parser parser = new Parser(getContext());
        for (int i = 0, size = list.size(); i < size; i++) {
            TileShowBean data = list.get(i);
            if (data == null){
                continue;
            }
            if (showTitle) {
                int subscribeFlag = data.getSubscribeFlag();
                DataVodInfo vodInfo = data.getVodInfo();
                if (vodInfo != null){
                    // productCode is only updated when showTitle is true, so in recommend mode
                    // every card gets mtype -1.
                    productCode = vodInfo.mtype;
                }
                MemberCardInfo titleInfo = getTitleCardInfo(subscribeFlag);
                if (titleInfo != null) {
                    tempList.add(titleInfo);
                }
            }

            MemberCardInfo info = getTileCardInfo(parser, isRecommend, data, i + 1, productCode);
            if (info != null) {
                info.index = i + 1;
                tempList.add(info);
            }
        }
        return tempList;
    }

    /**
     * Example: flag 0 gives the "已上线" header once and flag 3 gives the "未上线" header once. Negative
     * flags and repeats give null.
     */
    private MemberCardInfo getTitleCardInfo(int subscribeFlag) {
        MemberCardInfo info = new MemberCardInfo();
        //头部显示已上线
        if (subscribeFlag == 0 && !hasOnline) {
            hasOnline = true;
            info.type = 1001;
            info.title = "已上线";
            info.typeCode = mLeftInfo.typeCode;
            info.page = 1;
            return info;
        }

        //头部显示未上线
        if (subscribeFlag > 0 && !notOnline) {
            notOnline = true;
            info.type = 1001;
            info.title = "未上线";
            info.typeCode = mLeftInfo.typeCode;
            info.page = 1;
            return info;
        }
        return null;
    }

    /**
     * Parses the tile into a template item and builds a card from it, or returns null when parsing
     * throws or yields nothing. Mark corners, show info, report data, product code, page type,
     * show timestamp and live state are then filled in.
     */
    private MemberCardInfo getTileCardInfo(Parser parser, boolean isRecommend, TileShowBean bean, int index,int mtype) {
        ItemBean item = null;
        try {
            // updateShowType runs before parsing inside the same try, so an exception from either
            // step is printed and leads to a null card.
            bean.updateShowType();
            item = parser.parse(bean);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (item != null) {
            MemberCardInfo info;
            String productCode = bean.getProductCode();
            String typeCode = bean.getTypeCode();
            DataShowInfo dataShowInfo = bean.getShowInfo();
            List<String> vipIds = getVodVipIds(bean);
            LogInfo logInfo = bean.getLogInfo();
            // Corner marks are serialized to JSON and handed to buildMarkInfo, which parses them
            // back. Tiles without marks start from a blank card.
            if (hasMarkCorner(dataShowInfo)) {
                String content = JsonUtil.serialize(Arrays.asList(dataShowInfo.markCorner), DataMarkCorner.class);
                info = buildMarkInfo(content, productCode, vipIds, typeCode);
            } else {
                info = new MemberCardInfo();
            }

            info.mtype = mtype;

            appendTileShowInfo(info, isRecommend, bean, dataShowInfo, logInfo, item, index, mtype);

            //院线的productCode上报为70
            if (isCinema(productCode)) {
                info.productCode = "70";
            } else {
                info.productCode = productCode;
            }
            info.typeCode = typeCode;
            if (mLeftInfo != null) {
                info.pageType = mLeftInfo.pageType;
            }

            TileShowBean tag = item.getTag();
            if (tag != null) {
                tag.setShowts(String.valueOf(mShowTs));
            }
            info.itemBean = item;

            // Both times stay 0 without live or fitness live info, and 0 > 0 is false, so
            // liveState is left unchanged. With info, the current server second is compared with
            // the end time, which must therefore be in seconds. Example: end 1000 and now 1200
            // give liveState 3.
            long liveEndTime = 0;
            long serverTime = 0;
            LiveProgramInfo liveProgramInfo = bean.getLiveProgramInfo();
            if (liveProgramInfo != null) {
                serverTime = SystemTimeBean.Helper.currentTimeSeconds();
                liveEndTime = liveProgramInfo.getEndTime();
            } else {
                DataFitnessLiveInfo dataFitnessLiveInfo = bean.getDataFitnessLiveInfo();
                if (dataFitnessLiveInfo != null) {
                    serverTime = SystemTimeBean.Helper.currentTimeSeconds();
                    liveEndTime = dataFitnessLiveInfo.getEndTime();
                }
            }

            if (serverTime > liveEndTime) {
                info.liveState = 3;
            }

            return info;
        }
        return null;
    }

    /**
     * Turns the vod VIP id array into strings, for example [5, 12] into ["5", "12"]. It returns
     * null when the tile, its vod info or the array is missing or empty.
     */
    private List<String> getVodVipIds(TileShowBean bean) {
        if (bean != null && bean.getVodInfo() != null && bean.getVodInfo().getVipId() != null && bean.getVodInfo().getVipId().length > 0) {
            List<String> list = new ArrayList<>();
            int[] ids = bean.getVodInfo().getVipId();
            for (int id : ids) {
                list.add(String.valueOf(id));
            }
            return list;
        }
        return null;
    }

    /**
     * Does nothing without show info, so such cards keep no title and no type. The tip uses the
     * subscribe title, or falls back to the vod update mark. Recommend mode writes type 1002 and
     * edits the tile's own LogInfo in place. Otherwise it writes type 1004 and puts a new
     * appointment-list LogInfo on the item's tag.
     */
    private void appendTileShowInfo(MemberCardInfo info, boolean isRecommend, TileShowBean bean, DataShowInfo dataShowInfo, LogInfo logInfo, ItemBean item, int index,int mtype) {
        if (dataShowInfo != null) {
            info.title = dataShowInfo.getTitle();
            info.bgUrl = dataShowInfo.getFrontPic();
            info.pageType = mLeftInfo.pageType;
            String tip = dataShowInfo.getSubscribeTitle();
            if (TextUtils.isEmpty(tip)) {
                DataVodInfo dataVodInfo = bean.getVodInfo();
                if (dataVodInfo != null) {
                    tip = dataVodInfo.getUpdateMark();
                }
            }
            info.movieDate = tip;
            info.typeName = bean.getTypeName();

            if (isRecommend) {
                info.type = 1002;
                if (logInfo != null) {
                    info.original = logInfo.getOriginal();
                    // These edits change the LogInfo object the tile holds, so later exposure of
                    // this tile reports these values.
                    logInfo.setParenttype("98806");
                    logInfo.elementid = ReportElementTypeHelper.getElementId(bean.getTypeCode(), bean.getSubTypeCode(), bean.getProductCode());
                    logInfo.elementType = ReportElementTypeHelper.getElementType(bean.getTypeCode(), bean.getSubTypeCode(), bean.getProductCode());
                    logInfo.setPosindex(String.valueOf(index));
                    String pic = "";
                    if (bean.getShowInfo() != null) {
                        pic = bean.getShowInfo().getFrontPic();
                    }
                    logInfo.content_params = ExposureUtils.getContentParam(logInfo.elementType, logInfo.content_params, "", pic);

                    // Only page types 1 and 2 get a column id. Other page types keep whatever
                    // column the LogInfo already had.
                    if (info.pageType == 1) {
                        logInfo.setColumnid("观看历史_相关推荐");
                    } else if (info.pageType == 2) {
                        logInfo.setColumnid("我的收藏_相关推荐");
                    }
                }
            } else {
                TileShowBean tag = item.getTag();
                // Original "3" is used both in the new LogInfo and on the card, and the column id
                // marks the appointment list.
                tag.setLogInfo(getTileLoginfo(tag.getTypeCode(), String.valueOf(tag.getId()), "3", info.typeName, index,mtype,tag.getSubTypeCode(),tag.getProductCode(),dataShowInfo.getTitle(),dataShowInfo.getFrontPic(),"","我的预约_预约列表"));
                info.original = "3";
                info.type = 1004;
            }
        }
    }

    private boolean hasMarkCorner(DataShowInfo dataShowInfo) {
        return dataShowInfo != null && dataShowInfo.markCorner != null && dataShowInfo.markCorner.length > 0;
    }

    private boolean isCinema(String productCode) {
        // Both conditions must hold. Product "1" is a cinema only when MemberUtils.isYuanxian() is
        // true.
        return MemberUtils.isYuanxian() && "1".equals(productCode);
    }

    /**
     * Works out the focus position from the neighbours before removing anything, because positions
     * refer to the list before the delete. A header left with no regular card after it is removed
     * too. With one card or fewer, nothing is removed and null is returned. Example: [H, A, H2, B]
     * and delete A at 1 gives focus 0 and [H2, B].
     */
    protected DeleteInfo deleteHistoryInfo(MemberCardInfo info, int position) {
        LogUtil.d(TAG, "deleteHistoryInfo pos is ", position);
        DeleteInfo deleteInfo = null;
        if (mRecordList != null && mRecordList.size() > 1) {
            int size = mRecordList.size();
            MemberCardInfo preInfo = getPreInfo(size, position);
            MemberCardInfo nextInfo = getNextInfo(size, position);
            deleteInfo = getCardPosition(nextInfo, preInfo, position);
            //前一条是分组标题，且后一条不存在或也是标题时，一并删除该标题
            if (preInfo != null && preInfo.type == 1001 &&
                    (nextInfo == null || nextInfo.type == 1001)
                    ) {
                // Removal is by object, so the header goes even though indexes shift once the card
                // itself is removed next.
                mRecordList.remove(preInfo);
            }

            mRecordList.remove(info);
        }
        LogUtil.d(TAG, "deleteHistoryInfo focus position is ", deleteInfo);
        return deleteInfo;
    }

    /**
     * Returns the card before position. For position 0 it returns the card at index 0, which is
     * the card at that position itself.
     */
    private MemberCardInfo getPreInfo(int size, int position) {
        MemberCardInfo preInfo = null;
        int prePosition = position - 1;
        if (size > prePosition && size > 0) {
            if (prePosition < 0) {
                preInfo = mRecordList.get(0);
            } else {
                preInfo = mRecordList.get(prePosition);
            }
        }
        return preInfo;
    }

    /**
     * Returns null when position is the last index, because nextPosition equals size.
     */
    private MemberCardInfo getNextInfo(int size, int position) {
        MemberCardInfo nextInfo = null;
        int nextPosition = position + 1;
        if (size > nextPosition && size > 0) {
            if (nextPosition < 0) {
                nextInfo = mRecordList.get(0);
            } else {
                nextInfo = mRecordList.get(nextPosition);
            }
        }
        return nextInfo;
    }

    /**
     * If the next card is a regular card, focus stays at position, since that card slides into it.
     * If the next card is missing or a header, focus moves back by 2 when the previous card is a
     * header that will also go, and by 1 otherwise. Example: position 3 with a header at 2 and
     * nothing after gives 1.
     */
    private DeleteInfo getCardPosition(MemberCardInfo nextInfo, MemberCardInfo preInfo, int position) {
        DeleteInfo deleteInfo = new DeleteInfo();
        if (nextInfo == null || nextInfo.type == 1001) {
            if (preInfo != null && preInfo.type == 1001) {
                deleteInfo.position = position - 2;
            } else {
                deleteInfo.position = position - 1;
                if (nextInfo != null) {
                    // Set only when a header follows the deleted card and the previous card is not
                    // a header.
                    deleteInfo.resetView = true;
                }
            }
            // Keeps focus non-negative. Deleting at 1 with a header at 0 gives -1, which becomes
            // 0.
            if (deleteInfo.position < 0) {
                deleteInfo.position = 0;
            }
        } else {
            deleteInfo.position = position;
        }
        return deleteInfo;
    }

    /**
     * Deleting the last index moves focus to size - 2, and any other index keeps focus at
     * position. Example: size 5 at 4 gives 3. A one-card list at 0 gives -1. A null or empty list
     * is replaced with an empty one and 0 is returned.
     */
    protected int deleteFavoriteInfo(MemberCardInfo info, int position) {
        LogUtil.d(TAG, "deleteFavoriteInfo pos is ", position);
        int deletePosition = 0;
        if (mRecordList != null && mRecordList.size() > 0) {
            if (position == mRecordList.size() - 1) {
                position = mRecordList.size() - 2;
            }
            mRecordList.remove(info);
        } else {
            mRecordList = new ArrayList<>();
            position = 0;
        }
        deletePosition = position;
        LogUtil.d(TAG, "deleteFavoriteInfo focus position is ", deletePosition);
        return deletePosition;
    }

    /**
     * On success the listener gets the current mRecordList and pos on the main thread. On failure
     * the listener is not called and only the loading view is hidden.
     */
    protected void deleteOneCallback(final IRecordDeleteListener listener, final boolean success, final int pos) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (success){
                    if (listener != null){
                        listener.onDeleteOne(mRecordList,success,pos,false);
                    }
                }else{
                    if (getPresenterView() != null){
                        getPresenterView().showLoadingView(false);
                    }
                }
            }
        });
    }

    protected void deleteAllCallback(final IRecordDeleteListener listener, final boolean success) {
        // The listener is always told the outcome, success or not, on the main thread.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDeleteAll(success);
                }
            }
        });
    }

    /**
     * Runs once per presenter because of mHasReport. It builds the page-show log with duration
     * since construction, the result and extra, and sends it through LogReporter and
     * LogReportManager. The activity and its extend params are attached only when the context is a
     * UserRecordActivity.
     */
    protected void report_200002(int eventResult, String extra) {
        String curpageType = "";
        if (mLeftInfo != null) {
            curpageType = mLeftInfo.reportTypeCode + "_" + mLeftInfo.subTypeCode;
        }

        // The parent type depends on MemberUtils.isYuanxian(). The same value goes to both
        // reporters.
        String parentType = MemberUtils.isYuanxian() ? "53008_53008003" : "98806";
        if (!mHasReport) {
            // The flag is set before building the report, so a failure later in this block still
            // blocks further reports.
            mHasReport = true;
            long duration = SystemClock.elapsedRealtime() - mCreateTime;
            PageShowLogInfo.Builder builder = new PageShowLogInfo.Builder();
            String product = "8";
            if (getContext() instanceof UserRecordActivity) {
                UserRecordActivity waterfallActivity = (UserRecordActivity) getContext();
                HashMap<String, String> params = UserRecordUtils.getExtendMap(mLeftInfo.reportTypeCode, mLeftInfo.subTypeCode);

                builder.pageActivity(waterfallActivity, ELE_PAGE_ID, params);
            }
            mPageShowLogInfo = builder.curpagetype(curpageType).showduration(duration).eventresult(String.valueOf(eventResult)).parenttype(parentType)
                    .productcode(product).extra(extra).timeticks("-1").component("-1").parentid("-1")
                    .status("-1").userpkg("-1").vsessionid("-1").curpageid("-1").build();
            LogReporter.getInstance().report(mPageShowLogInfo);

            LogReportManager.getInstance().report_200002(Product.SUPERAPP, curpageType, "-1",duration,
                    String.valueOf(eventResult), parentType, "-1", -1L, "-1", extra);

        }
    }

    /**
     * Delegates with an empty av argument.
     */
    protected MemberCardInfo buildMarkInfo(String content, String code, List<String> ids, String typeCode) {
        return buildMarkInfo(content, code, ids, "", typeCode);
    }

    private boolean isVodVideo(String code, List<String> ids, String typeCode){
        // True only for product "1", type "1001" and at least one VIP id.
        return "1".equals(code) && "1001".equals(typeCode) && ids != null && ids.size() >0;
    }

    /**
     * Parses the corner list and fills the card's marks by position: 1 is left, 4 is bottom and 2
     * is right. Other positions are ignored, and a later entry with the same position overwrites
     * an earlier one. Null or empty content gives a blank card.
     */
    protected MemberCardInfo buildMarkInfo(String content, String code, List<String> ids, String av, String typeCode) {
        LogUtil.i(TAG, "productCode = ", code, "vipIds = ", ids," typeCode is ",typeCode);
        //影视类型
        boolean isVodVideo = isVodVideo(code, ids, typeCode);
        boolean isVip = chargeIsVip(code, ids, av);
        MemberCardInfo info = new MemberCardInfo();
        if (!TextUtils.isEmpty(content)) {
            List<DataMarkCorner> markCornerList = JsonUtil.parseList(content, DataMarkCorner.class);
            if (markCornerList != null) {
                int size = markCornerList.size();
                for (int i = 0; i < size; i++) {
                    DataMarkCorner data = markCornerList.get(i);
                    if (data != null) {
                        boolean showVipContent = isShowVipContent(data, isVip);
                        String style = data.style;
                        String freeContentStyle = data.freeContentStyle;
                        boolean freeFlag = data.freeFlag;
                        String bottomSimpleUpdateMark = data.freeContent;
                        if (1 == data.pos) {
                            String content2 = data.content;
                            // 角标左上角:APP_MARK_POSITION_LEFT = 1
                            if (showVipContent) {
                                content2 = data.vipContent;
                            } else {
                                boolean isFree = isFree(isVodVideo, freeFlag, isVip, bottomSimpleUpdateMark);
                                if (isFree) {
                                    content2 = bottomSimpleUpdateMark;
                                }
                            }
                            info.leftMark = content2;
                            // The left border flag is only ever set to true, while the right one
                            // is set in both directions.
                            if (CornerUtils.isCornerBorder(style)) {
                                info.isNeedAlignLeftBorder = true;
                            }
                        } else if (4 == data.pos) {// APP_MARK_POSITION_BOTTOM = 4
                            buildBottomMark(info, data, freeFlag, freeContentStyle, bottomSimpleUpdateMark, isVip, isVodVideo, style);
                        } else if (2 == data.pos) {// APP_MARK_POSITION_RIGHT=2
                            info.rightMark = data.content;
                            if (CornerUtils.isCornerBorder(style)) {
                                info.isNeedAlignRightBorder = true;
                            } else {
                                info.isNeedAlignRightBorder = false;
                            }
                        }
                    }
                }
            }
        }
        return info;
    }

    private boolean isFree(boolean isVodVideo, boolean freeFlag, boolean isVip, String freeInfo) {
        // Example: a vod video with freeFlag and a non-empty free text counts as free when the
        // user is not logged in, or is logged in without VIP rights. A logged-in VIP gets false.
        return isVodVideo && freeFlag && ((!PlatformContext.getInstance().isHiLogin()) || (!isVip)) && !TextUtils.isEmpty(freeInfo);
    }

    /**
     * When limited-free rules hold, the free text goes to the simple update mark, whatever the
     * style. Otherwise "scoreStyle", "updateStyle" and "updateSimpleStyle" each fill a different
     * bottom field with the corner content, and any other style fills none.
     */
    private void buildBottomMark(MemberCardInfo info, DataMarkCorner data, boolean freeFlag, String freeContentStyle, String bottomSimpleUpdateMark, boolean isVip, boolean isVodVideo, String style) {
        // 免费角标单独处理，不跟接口角标互斥
        if (isLimitFree(freeFlag, freeContentStyle, bottomSimpleUpdateMark, isVip, isVodVideo)) {
            info.bottomSimpleUpdateMark = bottomSimpleUpdateMark;
        } else {
            if (!TextUtils.isEmpty(style)) {
                if ("scoreStyle".equals(style)) {
                    info.bottomScoreMark = data.content;
                } else if ("updateStyle".equals(style)) {
                    info.bottomUpdateMark = data.content;
                } else if ("updateSimpleStyle".equals(style)) {
                    info.bottomSimpleUpdateMark = data.content;
                }
            }
        }
    }

    // 判断是否为限免
    private boolean isLimitFree(boolean freeFlag, String freeContentStyle,
                                String bottomSimpleUpdateMark, boolean isVip, boolean isVodVideo) {
        // isFree already rejects empty free text, so startsWith below always has a string to
        // check.
        boolean islimitFreeIt = false;
        boolean isFree = isFree(isVodVideo, freeFlag, isVip, bottomSimpleUpdateMark);
        if (!isFree) {
            return false;
        }
        // The length check requires text after the prefix. "限免" alone (length 2) is rejected,
        // while a longer text starting with it passes. For "updateFreeStyle" the prefix "免费看"
        // needs a length over 3.
        if (("updateStyle".equals(freeContentStyle) && bottomSimpleUpdateMark
                .startsWith("限免")) && bottomSimpleUpdateMark.length() > 2) {
            islimitFreeIt = true;
        } else if (("updateFreeStyle".equals(freeContentStyle) && bottomSimpleUpdateMark
                .startsWith("免费看")) && bottomSimpleUpdateMark.length() > 3) {
            islimitFreeIt = true;
        }
        return islimitFreeIt;
    }

    // 角标是否显示会员内容
    private boolean isShowVipContent(DataMarkCorner data, boolean isVip) {
        // VIP text is shown only when the corner has vipFlag set and the user has rights.
        if (data == null) {
            return false;
        }
        boolean showVipContent = false;
        if (data.vipFlag && isVip) {
            showVipContent = true;
        }
        LogUtil.i(TAG, "showVipContent = ", showVipContent);
        return showVipContent;
    }

    // 判断是否是vip
    private boolean chargeIsVip(String productCode, List<String> ids,
                                String objectid) {
        // For products other than "36", the user counts as VIP if any VIP id has a rights entry,
        // or, for products "2" and "31", if isWholeVip holds. For "36", objectid is checked
        // against products "2" and "1". With no ids the result is false.
        boolean isVip = false;
        if (!TextUtils.equals(productCode, "36")) {
            if (ids != null && ids.size() > 0) {
                for (String id : ids) {

                    ResourceRightsInfo.ResourceInfo resourceInfo = PlatformContext.getInstance().getsRightsApi().getCommonRights().getResourceRightsInfo(productCode, id);
                    if (resourceInfo != null) {
                        isVip = true;
                        break;
                    } else if (TextUtils.equals(productCode, "2") || TextUtils.equals(productCode, "31")) {
                        if (isWholeVip()) {
                            isVip = true;
                            break;
                        }
                    }
                }
            }
        } else {
            boolean isCode2Vip = PlatformContext.getInstance().getsRightsApi().getCommonRights().getResourceRightsInfo("2", objectid) != null;
            boolean isCode1Vip = PlatformContext.getInstance().getsRightsApi().getCommonRights().getResourceRightsInfo("1", objectid) != null;
            if (isCode1Vip || isCode2Vip) {
                isVip = true;
            }

        }
        LogUtil.i(TAG, "isVip = ", isVip);
        return isVip;
    }

    /**
     * True when product "2" has any resource of type 4 with resource id "-1" whose endTime,
     * compared in seconds with SystemTime, has not yet passed. Missing rights or an empty list
     * give false.
     */
    public boolean isWholeVip() {
        if (PlatformContext.getInstance().getsRightsApi().getCommonRights() == null) {
            return false;
        }
        List<ResourceRightsInfo.ResourceInfo> resources = PlatformContext.getInstance().getsRightsApi().getCommonRights().getProductResourceInfos("2");
        if (resources == null || resources.isEmpty()) {
            LogUtil.i(TAG, "isWholeVip resources is empty");
            return false;
        }
        for (ResourceRightsInfo.ResourceInfo resourceInfo : resources) {
            if (resourceInfo != null && resourceInfo.resourceType == 4
                    && TextUtils.equals(resourceInfo.resourceId, "-1")
                    && SystemTime.currentTimeSeconds() < resourceInfo.endTime) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a LogInfo for a tile. Object type "8013" reports typeName as the object id, and every
     * other type reports id. An mtype of -1 is left out. The content_params argument is stored as
     * common_params, while content_params is computed from the element type and pic.
     */
    protected LogInfo getTileLoginfo(String objectType, String id, String original,String typeName, int index, int mtype,String subTypeCode,String productCode, String title, String pic, String content_params, String columnId) {
        LogInfo logInfo = new LogInfo();
        if (mLeftInfo != null) {
            logInfo.setCurpagetype(mLeftInfo.reportTypeCode + "_" + mLeftInfo.subTypeCode);
        }
        logInfo.setObjecttype(objectType);
        String oid = TextUtils.equals(objectType, "8013") ? typeName : id;
        logInfo.setPosindex(String.valueOf(index));
        logInfo.setObjectid(oid);
        logInfo.setParenttype("98806");
        logInfo.setOriginal(original);
        logInfo.setColumnid(columnId);
        if (mtype != -1) {
            logInfo.mtype = String.valueOf(mtype);
        }
        logInfo.elementid = ReportElementTypeHelper.getElementId(objectType, subTypeCode, productCode);
        // The element type here comes from ExposureUtils, while the element id comes from
        // ReportElementTypeHelper.
        logInfo.elementType = ExposureUtils.getElementType(objectType, subTypeCode, productCode);

        logInfo.common_params = content_params;
        logInfo.content_params = ExposureUtils.getContentParam(logInfo.elementType, logInfo.content_params, "", pic);
        return logInfo;
    }

    protected LogInfo getTileLoginfo(String objectType, String id, String original, int index, int mtype,String subTypeCode,String productCode, String title, String pic, String content_params, String columnId) {
        // Same as the full overload with an empty typeName. That only matters for object type
        // "8013", whose object id comes from typeName.
        return getTileLoginfo(objectType, id, original,"", index,mtype,subTypeCode,productCode,title,pic,content_params,columnId);
    }

    private int getTargetType(int targetType) {
        // Example: 3 becomes 1 and 2 stays 2. Any value other than 1 or 3 becomes 2.
        if (targetType == 1 || targetType == 3){
            return 1;
        }
        return 2;
    }



}
