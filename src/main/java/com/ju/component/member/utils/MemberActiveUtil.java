/*
 * Keeps one shared instance that runs the member features: automatic daily check-in, play-time
 * event reports per product line with queued retries, the launcher gift popup, a once-a-day sport
 * gift popup and reward, VIP level lookup with icon mapping, account rebinding on a phone-change
 * push, and third-party user id lookup. The main-looper handler mHandler is the meeting point: it
 * schedules delayed work (check-in after 3 s, popup retries every 2 s, report resends after 2 min)
 * and applies the per-product counter resets. Network calls block, so they run on ThreadManager or
 * MIThreadPoolUtil pools. Each request starts from the common parameters and carries an MD5
 * signature in the X-Sign-For header. setMemberMoudleSign must run before playDailyTaskhasDone can
 * report, and initVipLevel before getVipLevelInfo can attach icons.
 */
package com.ju.component.member.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.action.IAction;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.component.account.event.RightsCompensationEvent;
import com.ju.component.member.MemberApiImp;
import com.ju.component.member.entity.ActivityInfoListReply;
import com.ju.component.member.entity.ActivityRequestParam;
import com.ju.component.member.entity.GiftGoodsListReply;
import com.ju.component.member.entity.GiftPopupInfo;
import com.ju.component.member.entity.GiftPopupInfoReply;
import com.ju.component.member.entity.GiftReceiveReply;
import com.ju.component.member.entity.MessageServiceMsgEntity;
import com.ju.component.member.entity.ReportActiveInfo;
import com.ju.component.member.entity.VipTaskReply;
import com.ju.component.member.netBean.RecRewardBean;
import com.ju.component.member.netBean.SportPopupBean;
import com.ju.component.member.netParam.RecRewardParam;
import com.ju.component.member.netParam.SportPopupParam;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.ParseSuperAppParamUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.loginfo.juui_exception.AcBugExReqRightLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.system.param.IDeviceH5AbilityService;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;
import com.ju.middleware.helper.license.LicenseManager;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.ProductCode;
import com.ju.middleware.logreport.core.LogCoreUtils;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.ActivityInfo;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysmember.basecinfo.bean.UserGradleInfoBean;
import com.ju.sysmember.basecinfo.param.BaseInfoParam;
import com.ju.sysmember.basecinfo.resp.BaseInfoReply;
import com.ju.sysmember.entity.VipLevelExpReply;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.video.account.impl.AccountManager;
import com.ju.video.common.IOPCallback;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IWasuExt;
import com.ju.video.plugin.FactoryManager;
import com.ju.video.sdk.SDKManager;
import com.ju.video.util.SystemTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reached only through getInstance(). playDailyTaskhasDone writes the per-product counters on the
 * caller's thread. The MSG_UPDATE_VALUE case resets them on the main looper, and pool threads
 * write mActiveInfos.
 */
public class MemberActiveUtil {
    private static final String TAG = "MemberActiveUtil";
    /**
     * The what codes handled by mHandler; MSG_CHECK_TODAY carries the task id in obj and
     * MSG_UPDATE_VALUE carries a product code string.
     */
    private static final int MSG_CHECK_TODAY = 1;
    private static final int MSG_SHOW_DIALOG = 2;
    private static final int MSG_UPDATE_VALUE = 3;
    private static final int MSG_RESEND_REPORT = 4;
    /**
     * This is not a handler message: it is compared with msgType of the parsed push payload in the
     * rebind handler.
     */
    private static final int REBIND_MSG_TYPE = 5;

    /**
     * Sent as curpagetype in the page-show report that showGiftPopupDialog writes when it has no
     * jump parameter.
     */
    private static final String POPDIALOG_CURPAGETYPE = "989711";
    private int mErrorCount;
    /**
     * Set by GiftActivityLogicJudge from the first homeActTopInfo entry; showGiftPopupDialog later
     * reads its jumpUrl or jumpParam.
     */
    private ActivityInfo mActivityInfo;
    /**
     * A static handler, because the static sport gift flow has no instance handler; it moves route
     * starts from request callbacks onto the main looper.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * Codes passed to ICallback.onFailure by getVipLevelInfo: 1001 when the request itself failed,
     * 1002 when the reply was missing or could not be converted.
     */
    public static final int ERROR_REQUEST = 1001;//请求出错
    public static final int ERROR_CONTENT = 1002;//相应错误

    /**
     * Request beans shared by every checkIsCanPopup and getSportActivityGift call; onCreate is
     * called again on each use.
     */
    private static SportPopupBean sSportPopupBean = new SportPopupBean();
    private static RecRewardBean sRecRewardBean = new RecRewardBean();
    /**
     * SharedPreferences key that stores the yyyyMMdd text of the last day the server allowed the
     * sport popup.
     */
    private static final String PPTV_GIFT_POPUP_FALG = "PPTV_GIFT_POPUP_FALG";
    /**
     * Extra keys read by the /member/pptvGift route, which checkIsCanPopup and
     * getSportActivityGift start.
     */
    private static final String ACTIVITY_CODE = "ACTIVITY_CODE";
    private static final String ACTIVITY_SHOWTYPE = "ACTIVITY_SHOWTYPE";
    private static final String ACTIVITY_FROM = "ACTIVITY_FROM";
    private static final String ACTIVITY_FROM_TAB = "ACTIVITY_FROM_TAB";
    /**
     * ACTIVITY_SHOWTYPE values: 1 asks the route to prompt for login, 2 shows that the gift was
     * received.
     */
    private static final int SHOW_GET_SHOW_LOGIN = 1;
    private static final int SHOW_GET_GIFT_SUCCESS = 2;


    /**
     * Play-report config loaded by setMemberMoudleSign. An empty code, a duration of -1 or a rate
     * of 0 or below means it is not configured, and playDailyTaskhasDone then skips reporting.
     * sDuration is multiplied by 1000 before it is compared with accumulated play durations. sRate
     * caps how many reports each product line may send.
     */
    private static String sEventCode = "";
    private static int sDuration = -1;
    private static int sRate = -1;
    /**
     * Created lazily on the first getVipLevelInfo call and reused after that.
     */
    private UserGradleInfoBean mVipLevelBean;
    private static final String DEFAULT_CONTENT_TYPE = "10000";
    /**
     * Delay before pending reports are resent: 2 * 60 * 1000 = 120000 ms.
     */
    private static final long TIME_DELAY = 2 * 60 * 1000;
    /**
     * Reports whose send returned no body, keyed by requestId. A concurrent map, because pool
     * threads write it and the main looper walks it in retryReportTask.
     */
    private ConcurrentHashMap<String, ReportActiveInfo> mActiveInfos = new ConcurrentHashMap<>();
    /**
     * Level code to icon text; empty until initVipLevel fills it.
     */
    private HashMap<String, String> mVipLevelMap = new HashMap<>();
    /**
     * Paired by index with vipLevelSvgIcon; both arrays hold 11 entries, so the pairing in
     * initVipLevel stays in bounds.
     */
    private String[] vipLevelCodes = new String[]{"100000", "100001", "100002", "100003",
            "100004", "100005", "100006", "100007",
            "100008", "100009", "100010",};
    private String[] vipLevelSvgIcon = new String[]{"\ue900", "\ue901", "\ue902",
            "\ue903", "\ue904", "\ue905", "\ue906", "\ue907", "\ue908", "\ue909",
            "\ue90a"};

    /**
     * Counters for product code "1"; the edu ("2"), educ ("21") and shop ("3") groups below work
     * the same way. ReportedRate is the number of the next report and starts at 1. SumDuration is
     * the play time counted toward it. WaitDuration banks the sum when the media id changes, and
     * LastMediaId tells playDailyTaskhasDone whether the media is still the same.
     */
    private int mVodReportedRate = 1;
    private long mVodSumDuration = 0;
    private long mVodWaitDuration = 0;
    private String mVodLastMediaId = "";

    private int mEduReportedRate = 1;
    private long mEduSumDuration = 0;
    private long mEduWaitDuration = 0;
    private String mEduLastMediaId = "";

    private int mEducReportedRate = 1;
    private long mEducSumDuration = 0;
    private long mEducWaitDuration = 0;
    private String mEducLastMediaId = "";

    private int mShopReportedRate = 1;
    private long mShopSumDuration = 0;
    private long mShopWaitDuration = 0;
    private String mShopLastMediaId = "";
    /**
     * Filled by getMainPageGiftActivityPopup and read on the main looper by showGiftPopupDialog.
     */
    private GiftPopupInfoReply mGiftPopupInfo;

    /**
     * Puts each code with its icon into the map. A second call writes the same pairs again, so it
     * is idempotent. If it is never called, getVipLevelInfo returns levels without icons.
     */
    public void initVipLevel() {
        for (int i = 0; i < vipLevelCodes.length; i++) {
            mVipLevelMap.put(vipLevelCodes[i], vipLevelSvgIcon[i]);
        }
    }

    /**
     * Runs on the main looper, so the MSG_UPDATE_VALUE counter resets happen one at a time in
     * posting order.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // todaycheckIn makes a blocking HTTP call, so the delayed message only hands the
                // task id to the thread pool. A non-Integer obj is ignored.
                case MSG_CHECK_TODAY:
                    if (msg.obj instanceof Integer) {
                        int taskId = (int) msg.obj;
                        ThreadManager.getPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                todaycheckIn(taskId);
                            }
                        });
                    }
                    break;
                case MSG_SHOW_DIALOG:
                    showGiftPopupDialog();
                    break;
                // Sent by sendReport right after a first send. It advances that product's report
                // number and zeroes its sum and banked time, so the next report must earn a full
                // duration again. For example, a "1" report at rate 1 leaves mVodReportedRate at 2
                // and both durations at 0. Codes other than "1", "2", "3" and "21" change nothing.
                case MSG_UPDATE_VALUE:
                    if (msg.obj instanceof String) {
                        String productCode = (String) msg.obj;
                        if ("1".equals(productCode)) {
                            mVodReportedRate++;
                            mVodSumDuration = 0;
                            mVodWaitDuration = 0;
                        } else if ("2".equals(productCode)) {
                            mEduReportedRate++;
                            mEduSumDuration = 0;
                            mEduWaitDuration = 0;
                        } else if ("3".equals(productCode)) {
                            mShopReportedRate++;
                            mShopSumDuration = 0;
                            mShopWaitDuration = 0;
                        } else if ("21".equals(productCode)) {
                            mEducReportedRate++;
                            mEducSumDuration = 0;
                            mEducWaitDuration = 0;
                        }
                    }
                    break;
                // Fired TIME_DELAY after a send leaves pending reports; each resend schedules the
                // next one.
                case MSG_RESEND_REPORT:
                    retryReportTask();
                    break;
            }
        }
    };

    /**
     * Walks the pending reports. The first entry with fewer than 5 tries is resent and the method
     * returns, so each timer tick sends at most one report. Entries found with 5 or more tries
     * before that are dropped. Removing during the loop is allowed, because ConcurrentHashMap
     * iterators are weakly consistent.
     */
    private void retryReportTask() {
        if (mActiveInfos != null && mActiveInfos.size() > 0) {
            ReportActiveInfo activeInfo;
            for (Map.Entry<String, ReportActiveInfo> entry : mActiveInfos
                    .entrySet()) {
                if (entry == null || entry.getValue() == null || TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                activeInfo = entry.getValue();
                if (activeInfo.count < 5) {
                    sendReport(entry.getValue(), true);
                    return;
                } else {
                    LogUtil.d(TAG, "remove key is ", entry.getKey());
                    mActiveInfos.remove(entry.getKey());
                }
            }
        }
    }

    /**
     * Resets the play-report config and every product counter, but leaves mActiveInfos and the
     * last media ids as they are. Until setMemberMoudleSign reloads the config,
     * playDailyTaskhasDone reports nothing.
     */
    public void clearParamData() {
        LogUtil.d(TAG, "clearParamData");
        sEventCode = "";
        sDuration = -1;
        sRate = -1;

        mVodReportedRate = 1;
        mVodSumDuration = 0;
        mVodWaitDuration = 0;

        mEduReportedRate = 1;
        mEduSumDuration = 0;
        mEduWaitDuration = 0;

        mEducReportedRate = 1;
        mEducSumDuration = 0;
        mEducWaitDuration = 0;

        mShopReportedRate = 1;
        mShopSumDuration = 0;
        mShopWaitDuration = 0;
    }

    /**
     * Holder class: the instance is built once, by class initialization on the first getInstance
     * call.
     */
    private static class SingletonHolder {
        private static final MemberActiveUtil INSTANCE = new MemberActiveUtil();
    }

    public static MemberActiveUtil getInstance() {
        return MemberActiveUtil.SingletonHolder.INSTANCE;
    }

    /**
     * Does nothing when the user is not logged in, so neither the check-in nor the report config
     * runs until a later call after login.
     */
    public void setMemberMoudleSign() {
        if (!MemberApiImp.isHiLogin()) {
            LogUtil.d(TAG, "is not Login!");
            return;
        }
        LogUtil.i(TAG, "has login");
        // Auto check-in runs only when the JUUI_VIP_COMMON scene is present, its sceneCode
        // matches, and common.isAutoCheckin is 1.
        KidsParamsResponse.PageParams pageParam = MemberApiImp.getPlatService(ICommonSceneParamService.class).getParamByScene("JUUI_VIP_COMMON");
        if (pageParam != null) {
            LogUtil.i(TAG, "pageParam.sceneCode is ", pageParam.sceneCode);
            if ("JUUI_VIP_COMMON".equals(pageParam.sceneCode) && pageParam.common != null) {
                int checkInFlag = pageParam.common.isAutoCheckin;
                int taskId = pageParam.common.taskId;
                LogUtil.i(TAG, "setMemberMoudleSign autoSignTask checkInFlag=", checkInFlag, "taskId=", taskId);
                // Check-in is posted 3000 ms later through mHandler. The else branch would call
                // the blocking todaycheckIn on the caller's thread.
                if (checkInFlag == 1) {
                    if (mHandler != null) {
                        Message msg = new Message();
                        msg.what = MSG_CHECK_TODAY;
                        msg.obj = taskId;
                        mHandler.sendMessageDelayed(msg, 3000);
                    } else {
                        LogUtil.i(TAG, "setMemberMoudleSign sign");
                        todaycheckIn(taskId);
                    }
                }
            }
        }

        // If the GROWTH_INFO_COMMON scene or its videoLogUpload block is missing, the previous
        // report config stays in force.
        KidsParamsResponse.PageParams dailyTask = MemberApiImp.getPlatService(ICommonSceneParamService.class).getParamByScene("GROWTH_INFO_COMMON");
        if (dailyTask != null && "GROWTH_INFO_COMMON".equals(dailyTask.sceneCode) && dailyTask.videoLogUpload != null) {
            KidsParamsResponse.PageParams.VideoLogUpload dailyTaskVideo = dailyTask.videoLogUpload;
            LogUtil.i(TAG, "setMemberMoudleSign videoLogUpload =", dailyTaskVideo);
            sDuration = dailyTaskVideo.duration;
            sRate = dailyTaskVideo.rate;
            sEventCode = dailyTaskVideo.eventCode;
        }

    }

    /**
     * Sends a blocking check-in POST and returns the parsed VipTaskReply. It returns null on a
     * non-2xx status, an empty body or any exception, so it must not run on the main thread.
     */
    public VipTaskReply todaycheckIn(int taskId) {
        try {

            // The copy keeps the original common map unchanged; three of its values are then sent
            // again under the names the check-in endpoint uses.
            Map<String, Object> params = new HashMap<>(HttpCommonParam.getCommonParamsV2(MemberApiImp.getApplication()));
            Map<String, Object> map = new HashMap<>();
            map.putAll(params);
            // A random UUID with hyphens removed gives a 32-character request id.
            map.put("requestId", UUID.randomUUID().toString().replace("-", ""));
            map.put("userId", MemberApiImp.getAccountInfoApi().getCustomerId());
            map.put("userType", 1);
            map.put("taskId", taskId);
            map.put("returnCheckInStatus", false);
            map.put("productcode", ProductCode.ACCOUNT.getType());

            map.put("deviceMsg", params.get("deviceExt"));
            map.put("srcAppPackage", params.get("appPackageName"));
            map.put("sessionId", params.get("accessToken"));
            String body = JsonUtil.serialize(map);
            // The signature is the MD5 of the exact serialized body, so the content sent must be
            // this same string.
            String sign = HiCloudKey.encyptStringMD5(body);

            LogUtil.d(TAG, "autoSignTask sign :", sign);
            HiResponse response = HttpManager.getHttpApi().postString().contentType("application/json")
                    .content(body).url("http://api-vipgw-launcher.example/viptask/1.0/task/checkIn")
                    .header("X-Sign-For", sign).signature(JsonSignature.createJsonSignature()).execute();

            if (response.isSuccessful()) {
                String returnBody = response.getBody().string();
                if (!TextUtils.isEmpty(returnBody)) {
                    LogUtil.d(TAG, "autoSignTask() response = ", returnBody);
                    VipTaskReply taskReply = JsonUtil.parse(returnBody, VipTaskReply.class);
                    return taskReply;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "****** autoSignTask param print——————>", e.getMessage());
        }

        return null;
    }

    /**
     * Sends a blocking GET with the common params plus activityId as query params; the MD5
     * signature covers the same map. The status code is not checked: any non-empty body is parsed.
     * It returns null on an empty body or an exception.
     */
    public GiftGoodsListReply getGoodsList(Context context, String activityCode) {
        LogUtil.i(TAG, "getGoodsList");
        String returnBody = "";
        try {

            Map<String, Object> params = new HashMap<>(HttpCommonParam.getCommonParamsV2(context));
            params.put("activityId", activityCode);
            String sign = HiCloudKey.encyptMapMD5(params);
            LogUtil.d(TAG, "getGoodsList sign :", sign);
            HiResponse response = HttpManager.getHttpApi().get().url("http://api-css-launcher-tv.example/commonActivity/1.2/goodsList")
                    .addQueryParams(params).header("X-Sign-For", sign)
                    .signature(JsonSignature.createJsonSignature()).execute();

            returnBody = response.getBody().string();
            if (!TextUtils.isEmpty(returnBody)) {
                LogUtil.d(TAG, "getGoodsList() response = ", returnBody);
                GiftGoodsListReply goodsList = JsonUtil.parse(returnBody, GiftGoodsListReply.class);
                return goodsList;
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "****** getGoodsList param print——————>", e.getMessage());
        }
        return null;
    }

    /**
     * Sends one ActivityRequestParam (spaceCode with content type "10000"), serialized as a JSON
     * array string into a single form field. The signature covers that string together with the
     * common params. It returns null on an empty body or an exception.
     */
    public ActivityInfoListReply getActivityList(Context context, int spaceCode) {
        String returnBody = "";
        try {

            Map<String, Object> params = new HashMap<>(HttpCommonParam.getCommonParamsV2(context));
            List<ActivityRequestParam> activityList = new ArrayList<>();
            activityList.add(new ActivityRequestParam(spaceCode, DEFAULT_CONTENT_TYPE));
            params.put("activityList", JsonUtil.serialize(activityList));
            String sign = HiCloudKey.encyptMapMD5(params);
            LogUtil.d(TAG, "getActivityList sign :", sign);
            HiResponse response = HttpManager.getHttpApi().postForm()
                    .contentType("application/json")
                    .params(params).url("http://api-css-launcher-tv.example/commonActivity/1.0/activityList")
                    .header("X-Sign-For", sign).signature(JsonSignature.createJsonSignature()).execute();

            returnBody = response.getBody().string();
            if (!TextUtils.isEmpty(returnBody)) {
                LogUtil.d(TAG, "getActivityList() response = ", returnBody);
                ActivityInfoListReply infoReply = JsonUtil.parse(returnBody, ActivityInfoListReply.class);
                return infoReply;
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "****** getActivityList param print——————>", e.getMessage());
        }
        return null;
    }

    /**
     * A null or empty params map returns null without any request. Caller entries are added after
     * the common params, so a caller key replaces a common key of the same name.
     */
    public GiftReceiveReply receiveGift(Context context, Map<String, String> params) {
        String returnBody = "";
        if (params != null && params.size() > 0) {
            try {

                Map<String, Object> map = new HashMap<>(HttpCommonParam.getCommonParamsV2(context));
                map.putAll(params);
                String sign = HiCloudKey.encyptMapMD5(map);

                LogUtil.d(TAG, "receiveGift sign :", sign);

                HiResponse response = HttpManager.getHttpApi().postForm().params(map).contentType("application/json")
                        .url("http://api-css-launcher-tv.example/commonActivity/1.2/goodsLocksend")
                        .header("X-Sign-For", sign).signature(JsonSignature.createJsonSignature())
                        .execute();

                returnBody = response.getBody().string();
                if (!TextUtils.isEmpty(returnBody)) {
                    LogUtil.d(TAG, "receiveGift() response = ", returnBody);
                    GiftReceiveReply receiveReply = JsonUtil.parse(returnBody, GiftReceiveReply.class);
                    return receiveReply;
                }

            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.d(TAG, "****** receiveGift param print——————>", e.getMessage());
            }
        } else {
            LogUtil.i(TAG, "receiveGift  map is null");
        }

        return null;
    }

    /**
     * Turns a product code into the report's productCode text, for example "21" to "educ" and "5"
     * to "game". A null or unknown code, such as "7", gives "vod".
     */
    public String setAppType(String productCode) {
        String appType = "vod";
        if (productCode != null) {
            switch (productCode) {
                case "1":
                    appType = "vod";
                    break;
                case "2":
                    appType = "edu";
                    break;
                case "3":
                    appType = "shop";
                    break;
                case "4":
                    appType = "app";
                    break;
                case "21":
                    appType = "educ";
                    break;
                case "5":
                    appType = "game";
                    break;
            }
        }
        LogUtil.d(TAG, "setAppType:", appType);
        return appType;
    }

    /**
     * Collects play time per product line. When the media id matches the last call, the sum
     * becomes banked time plus duration. When it differs, the current sum is banked and this
     * call's duration is not added. Trace: media A sends 30000, then 60000, so the sum is 60000.
     * Media B's first call banks 60000, and B at 10000 then gives 70000. The very first call for
     * any media only banks.
     */
    public void playDailyTaskhasDone(int duration, String mediaId, String productCode, String contentType) {
        LogUtil.d(TAG, "playDailyTaskhasDone productCode is ", productCode, "  mediaId is ", mediaId);
        if (!MemberApiImp.isHiLogin()) {
            return;
        }
        // An empty product code is counted as "1" (vod).
        if (TextUtils.isEmpty(productCode)) {
            productCode = "1";
        }
        // Without a loaded config nothing is counted or reported. Product "4" is still handled
        // below, because that branch does not read the config.
        if (TextUtils.isEmpty(sEventCode) || sDuration <= -1 || sRate <= 0) {
            LogUtil.d(TAG, "playDailyTaskhasDone params  is wrong。");
        } else {
            if ("1".equals(productCode)) {
                if (TextUtils.equals(mVodLastMediaId, mediaId)) {
                    mVodSumDuration = mVodWaitDuration + duration;
                } else {
                    mVodWaitDuration = mVodSumDuration;
                }
                mVodLastMediaId = mediaId;
                playDailyTaskByProduct(productCode, contentType, mVodSumDuration, mVodReportedRate);
            } else if ("2".equals(productCode)) {
                if (TextUtils.equals(mEduLastMediaId, mediaId)) {
                    mEduSumDuration = mEduWaitDuration + duration;
                } else {
                    mEduWaitDuration = mEduSumDuration;
                }
                mEduLastMediaId = mediaId;
                playDailyTaskByProduct(productCode, contentType, mEduSumDuration, mEduReportedRate);
            } else if ("3".equals(productCode)) {
                if (TextUtils.equals(mShopLastMediaId, mediaId)) {
                    mShopSumDuration = mShopWaitDuration + duration;
                } else {
                    mShopWaitDuration = mShopSumDuration;
                }
                mShopLastMediaId = mediaId;
                playDailyTaskByProduct(productCode, contentType, mShopSumDuration, mShopReportedRate);
            } else if ("21".equals(productCode)) {
                if (TextUtils.equals(mEducLastMediaId, mediaId)) {
                    mEducSumDuration = mEducWaitDuration + duration;
                } else {
                    mEducWaitDuration = mEducSumDuration;
                }
                mEducLastMediaId = mediaId;
                playDailyTaskByProduct(productCode, contentType, mEducSumDuration, mEducReportedRate);
            }

        }

        // Product "4" never matches the chain above; every call for it sends one fixed report
        // through playDailyTaskAppClear.
        if ("4".equals(productCode)) {
            LogUtil.d(TAG, "clear app");
            playDailyTaskAppClear(productCode);
        }
    }

    /**
     * Sends a single event "329" with measure "1" and a timestamp in seconds on the thread pool.
     * The result is only logged; a failed send is not queued for retry.
     */
    public void playDailyTaskAppClear(String productCode) {
        LogUtil.d(TAG, "playDailyTaskAppClear");
        final Map<String, Object> params = new HashMap<>(HttpCommonParam.getCommonParamsV2(MemberApiImp.getApplication()));
        params.put("requestId", UUID.randomUUID().toString().replace("-", ""));
        params.put("eventCode", "329");
        params.put("termType", "tv");
        params.put("timeStamp", String.valueOf(SystemTimeBean.Helper.currentTimeSeconds()));
        params.put("measure", "1");
        params.put("productCode", setAppType(productCode));
        LogUtil.d(TAG, "playDailyTaskAppClear sendPointReport");
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String body = JsonUtil.serialize(params);
                    String sign = HiCloudKey.encyptStringMD5(body);
                    LogUtil.d(TAG, "playDailyTaskhasDone sign :", sign);
                    HiResponse response = HttpManager.getHttpApi().postString().contentType("application/json")
                            .content(body).url("http://api-vipgw-launcher.example/vip/1.0/event/report")
                            .header("X-Sign-For", sign).signature(JsonSignature.createJsonSignature())
                            .execute();
                    if (response.isSuccessful() && response.getBody() != null) {
                        String returnString = response.getBody().string();
                        LogUtil.i(TAG, "playDailyTaskhasDone reported success。returnString=", returnString);
                    } else {
                        LogUtil.i(TAG, "playDailyTaskhasDone reported failure。");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Decides whether the accumulated time earns a report. Once report n-1 has gone out, the time
     * already credited, (n-1) * sDuration * 1000, is taken off when the sum exceeds it. A report
     * is sent while reportedRate <= sRate and the remaining time exceeds sDuration * 1000. Trace
     * with sDuration 300 and sRate 3: rate 1 with sum 300001 sends. Rate 2 with sum 310000 leaves
     * 10000, which does not send.
     */
    public void playDailyTaskByProduct(String productCode, String contentType, long sumDuration, int reportedRate) {
        LogUtil.d(TAG, "playDailyTaskhasDone mReportedRate :", reportedRate, " mRate is ", sRate,
                "  mSumDuration", sumDuration, " mDuration is ", sDuration);
        long tempDuration = sumDuration;
        if (reportedRate > 1 && sumDuration > (reportedRate - 1) * sDuration * 1000) {
            tempDuration = sumDuration - (reportedRate - 1) * sDuration * 1000;
        }
        LogUtil.d(TAG, "currentDuration is ", tempDuration);
        if (reportedRate <= sRate && tempDuration > sDuration * 1000) {
            // Each new report gets a fresh id; retries reuse it, because it is the key in
            // mActiveInfos.
            String requestId = UUID.randomUUID().toString().replace("-", "");
            ReportActiveInfo reportActiveInfo = new ReportActiveInfo();
            reportActiveInfo.productCode = productCode;
            reportActiveInfo.contentType = contentType;
            reportActiveInfo.duration = sDuration;
            reportActiveInfo.requestId = requestId;
            sendReport(reportActiveInfo, false);
        }
    }

    /**
     * Builds the report on the calling thread and sends it on the pool. An empty response string
     * means failure, which covers a non-2xx status, a missing body and an exception. A first send
     * that fails is queued. A retry that succeeds is removed, and one that fails has its count
     * raised and is stored again.
     */
    private void sendReport(final ReportActiveInfo info, final boolean onRetry) {
        if (info == null) {
            LogUtil.i(TAG, "sendReport info is null");
            return;
        }
        LogUtil.i(TAG, "sendReport retry is ", onRetry);
        final Map<String, Object> params = new HashMap<>(HttpCommonParam.getCommonParamsV2(MemberApiImp.getApplication()));
        params.put("requestId", info.requestId);
        params.put("eventCode", sEventCode);
        params.put("termType", "tv");
        // SystemTime milliseconds divided by 1000 gives a timestamp in seconds.
        params.put("timeStamp", String.valueOf(SystemTime.currentTimeMillis() / 1000));
        params.put("measure", String.valueOf(info.duration));
        params.put("productCode", setAppType(info.productCode));
        params.put("contentType", info.contentType);
        LogUtil.d(TAG, "sendReport");
        // Only first sends advance the product counters. The update is posted before the network
        // call, so the counters move on whether or not the send succeeds.
        if (!onRetry) {
            sendUpdateValue(info.productCode);
        }
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                String returnString = "";
                try {
                    String body = JsonUtil.serialize(params);
                    String sign = HiCloudKey.encyptStringMD5(body);

                    LogUtil.d(TAG, "playDailyTaskhasDone sign :", sign);
                    HiResponse response = HttpManager.getHttpApi().postString().contentType("application/json")
                            .content(body).url("http://api-vipgw-launcher.example/vip/1.0/event/report")
                            .header("X-Sign-For", sign).signature(JsonSignature.createJsonSignature())
                            .execute();
                    if (response.isSuccessful() && response.getBody() != null) {
                        returnString = response.getBody().string();
                        LogUtil.i(TAG, "playDailyTaskhasDone reported success。returnString=", returnString);
                    } else {
                        LogUtil.i(TAG, "playDailyTaskhasDone reported failure。");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.d(TAG, "activeInfos Size is ", mActiveInfos == null ? 0 : mActiveInfos.size());
                if (onRetry) {
                    if (!TextUtils.isEmpty(returnString)) {
                        mActiveInfos.remove(info.requestId);
                    } else {
                        LogUtil.d(TAG, "retry count is ", info.count);
                        info.count++;
                        mActiveInfos.put(info.requestId, info);
                    }
                } else {
                    if (TextUtils.isEmpty(returnString)) {
                        mActiveInfos.put(info.requestId, info);
                    }
                }
                //发送延时消息
                if (mActiveInfos != null && mActiveInfos.size() > 0) {
                    if (mHandler.hasMessages(MSG_RESEND_REPORT)) {
                        mHandler.removeMessages(MSG_RESEND_REPORT);
                    }
                    mHandler.sendEmptyMessageDelayed(MSG_RESEND_REPORT, TIME_DELAY);
                }

            }
        });
    }

    /**
     * Posting through mHandler makes the counter reset run on the main looper and not on the
     * caller's thread.
     */
    private void sendUpdateValue(String productCode) {
        Message msg = new Message();
        msg.what = MSG_UPDATE_VALUE;
        msg.obj = productCode;
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }


    /**
     * Takes the first homeActTopInfo entry as the active activity. The popup is requested only
     * when jumpParam is non-empty and hasActivity is 1. The id comes from the parsed partner
     * entry, and the request runs on the calling thread. A parse failure is reported through
     * reportActiveLog, not thrown.
     */
    public void GiftActivityLogicJudge(Context appContext, KidsParamsResponse response) {
        LogUtil.i(TAG, "GiftActivityLogicJudge");
        reportActiveLog(appContext, "start GiftActivityLogicJudge");
        if (response != null && response.pageParamsFV != null
                && response.pageParamsFV.homeActTopInfo != null && response.pageParamsFV.homeActTopInfo.size() > 0) {
            mActivityInfo = response.pageParamsFV.homeActTopInfo.get(0);
            if (mActivityInfo != null) {
                reportActiveLog(appContext, "ActivityInfo is " + mActivityInfo);
                LogUtil.d(TAG, "GiftActivityLogicJudge activityinfo==", mActivityInfo);
                if (!TextUtils.isEmpty(mActivityInfo.jumpParam) && mActivityInfo.hasActivity == 1) {
                    String param = ParseSuperAppParamUtil.getSuperAppParam(mActivityInfo.jumpParam);
                    if (!TextUtils.isEmpty(param)) {

                        try {
                            ThirdPartnerEntry entry = JsonUtil.parse(param, ThirdPartnerEntry.class);
                            if (entry != null && !TextUtils.isEmpty(entry.getId())) {
                                getMainPageGiftActivityPopup(appContext, entry.getId());
                            }
                        } catch (Exception e) {
                            reportActiveLog(appContext, "GiftActivityLogicJudge error : " + e.getMessage());
                        }
                    }
                }
            } else {
                reportActiveLog(appContext, "ActivityInfo is null");
            }
        }
    }

    /**
     * Sends the same message to two log channels: an AcBugExReqRightLogInfo through LogReporter,
     * and an exception log through LogReportUtils. The extra text is the toString of a HashMap of
     * clock readings, the process id and a random id, so its key order is not fixed. A null
     * context sends nothing.
     */
    private void reportActiveLog(Context context, String message) {
        if (context != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("realElapseTime", String.valueOf(SystemClock.elapsedRealtime()));
            map.put("realTime", String.valueOf(SystemTimeBean.Helper.currentTimeMillis()));
            map.put("randomId", UUID.randomUUID().toString());
            map.put("localTime", String.valueOf(System.currentTimeMillis()));
            map.put("processId", String.valueOf(android.os.Process.myPid()));
            String param = map.toString();

            AcBugExReqRightLogInfo acBugExReqRightLogInfo =
                    new AcBugExReqRightLogInfo.Builder().exceptionmessage(message).
                            packagename(context.getPackageName()).
                            extramessage(param).productcode("-1").
                            apkkey(LogCoreUtils.getAppKey()).distributeid(LogCoreUtils.getDistributeId()).
                            operationname("supperApp").build();
            LogReporter.getInstance().report(acBugExReqRightLogInfo);

            LogReportUtils.getInstance().exceptionLogReport("-1", "-1", "080", "008",
                    "supperApp", message, param, null);
        }

    }

    /**
     * Sends a blocking GET for the popup with newFlag "1". On a 2xx status with a body, the parsed
     * reply is stored in mGiftPopupInfo and showing is handed to the main looper through
     * MSG_SHOW_DIALOG. Failures and exceptions are reported through reportActiveLog only.
     */
    public void getMainPageGiftActivityPopup(Context context, String activityCode) {
        LogUtil.i(TAG, "getMainPageGiftActivityPopup");
        try {
            Map<String, Object> params = new HashMap<>(HttpCommonParam.getCommonParamsV2(context));
            params.put("activityCode", activityCode);
            params.put("newFlag", "1");
            String sign = HiCloudKey.encyptMapMD5(params);
            LogUtil.d(TAG, "getMainPageGiftActivityPopup sign :", sign);
            HiResponse response = HttpManager.getHttpApi().get().url("http://api-css-launcher-tv.example/v1.0/cssactivity/activity/popup")
                    .addQueryParams(params).header("X-Sign-For", sign)
                    .signature(JsonSignature.createJsonSignature()).execute();

            if (response.isSuccessful()) {
                String returnBody = response.getBody().string();
                reportActiveLog(context, "popup result is  " + returnBody + "  activityCode is " + activityCode);
                if (!TextUtils.isEmpty(returnBody)) {
                    LogUtil.d(TAG, "getMainPageGiftActivityPopup() response = ", returnBody);
                    mGiftPopupInfo = JsonUtil.parse(returnBody, GiftPopupInfoReply.class);
                    mHandler.sendEmptyMessage(MSG_SHOW_DIALOG);
                } else {
                    LogUtil.d(TAG, "getMainPageGiftActivityPopup() response = null");
                }
            } else {
                reportActiveLog(context, "popup result is  failed  activityCode is " + activityCode);
            }

        } catch (Exception e) {
            LogUtil.d(TAG, "****** getMainPageGiftActivityPopup param print——————>", e.getMessage());
            reportActiveLog(context, "popup result is exception " + e.getMessage());
        }
    }

    /**
     * Shows the popup only while the launcher activity class is current and has window focus.
     * Otherwise it posts itself again after 2000 ms, replacing any waiting post, and keeps polling
     * until the launcher has focus.
     */
    public void showGiftPopupDialog() {
        if (MemberApiImp.getCurrentActivity() != null
                && MemberApiImp.getCurrentActivity().getClass().getName().equals("com.ju.homepage.launcher.LauncherActivity")
                && MemberApiImp.getCurrentActivity().hasWindowFocus()) {
            if (mGiftPopupInfo != null) {
                LogUtil.d(TAG, "showGiftPopupDialog = ", mGiftPopupInfo);
                reportActiveLog(MemberApiImp.getApplication(), "ready to showGiftPopupDialog info is " + this.mGiftPopupInfo);
                GiftPopupInfo popupInfo = mGiftPopupInfo.popupInfo;
                // Also requires isPopupFlag 1 and activityInfo on the parsed reply; otherwise the
                // stored reply is dropped without showing.
                if (popupInfo != null && popupInfo.isPopupFlag == 1 && popupInfo.activityInfo != null) {
                    LogUtil.d(TAG, "showGiftPopupDialog = ");
                    int h5Ability = 0;
                    if (MemberApiImp.getPlatService(IDeviceH5AbilityService.class) != null) {
                        h5Ability = MemberApiImp.getPlatService(IDeviceH5AbilityService.class).getH5Ability();
                    }

                    LogUtil.d(TAG, "h5Ability = ", h5Ability);
                    // An h5 ability of 1 selects the activity's jumpUrl; any other value,
                    // including 0 when the service is missing, selects jumpParam.
                    String param = h5Ability == 1 ? mActivityInfo.jumpUrl : mActivityInfo.jumpParam;
                    String activityId = String.valueOf(popupInfo.activityInfo.activityId);
                    if (!TextUtils.isEmpty(param)) {
                        JuUriRequest juUriRequest = new JuUriRequest(MemberApiImp.getCurrentActivity(),
                                "MemberUI", "/member/giftDialog");
                        juUriRequest.putExtra("imgUrl", popupInfo.activityInfo.activityPopuPic);
                        juUriRequest.putExtra("activityId", activityId);
                        juUriRequest.putExtra("jumpUrl", param);
                        juUriRequest.start();
                        LogUtil.d(TAG, "showGiftPopupDialog  show");
                    } else {
                        // With no jump target, the popup is not shown. A page-show record with
                        // eventresult "0" and duration 0 is written to both report channels.
                        LogReporter.getInstance().report(new PageShowLogInfo.Builder().curpagetype(POPDIALOG_CURPAGETYPE)
                                .curpageid(activityId).showduration(0).eventresult("0").timeticks("-1").
                                        productcode("8").build());
                        LogReportManager.getInstance().report_200002(Product.SUPERAPP, POPDIALOG_CURPAGETYPE, activityId, 0, "0");
                    }
                }
            }
        } else {
            LogUtil.d(TAG, "currentActivity is not ready");
            if (mHandler != null) {
                if (mHandler.hasMessages(MSG_SHOW_DIALOG)) {
                    mHandler.removeMessages(MSG_SHOW_DIALOG);
                }
                mHandler.sendEmptyMessageDelayed(MSG_SHOW_DIALOG, 2000);
            }
        }
    }

    /**
     * Asks the server at most once per day for the sport gift popup. The day is the yyyyMMdd text
     * of the device's current date in the default time zone. That date is stored only when the
     * reply has isPopupFlag 1, so days without a popup allow further requests. A JuSysException
     * from onCreate is printed, and the request is still made.
     */
    public static void checkIsCanPopup(final Context context, final String activityId) {

        final String M_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd").format(new Date());
        if (TextUtils.equals(M_DATE_FORMAT, SharedPreferencesUtils.getString(context, PPTV_GIFT_POPUP_FALG, ""))) {
            LogUtil.i(TAG, "checkIsCanPopup  today is request ");
            return;
        }

        try {
            sSportPopupBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        SportPopupParam param = new SportPopupParam(activityId);
        sSportPopupBean.request2(param, new AbsRequestBean.ICallback<GiftReceiveReply>() {
            @Override
            public void onSuccess(GiftReceiveReply reply) {
                LogUtil.e(TAG, "mSportPopupBean receiveReply:", reply);
                if (reply != null && reply.isPopupFlag == 1) {

                    SharedPreferencesUtils.putString(context, PPTV_GIFT_POPUP_FALG, M_DATE_FORMAT);
                    // A logged-in user gets the reward claimed at once. Otherwise the gift route
                    // opens in login-prompt mode, posted to the main looper with
                    // FLAG_ACTIVITY_NEW_TASK, because the context need not be an activity.
                    if (MemberApiImp.isHiLogin()) {

                        getSportActivityGift(context, activityId);

                    } else {
                        sHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                JuUriRequest request = new JuUriRequest(context, "MemberUI", "/member/pptvGift");
                                request.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                request.putExtra(ACTIVITY_CODE, activityId);
                                request.putExtra(ACTIVITY_SHOWTYPE, SHOW_GET_SHOW_LOGIN);
                                request.putExtra(ACTIVITY_FROM, ACTIVITY_FROM_TAB);
                                request.start();
                            }
                        });


                    }
                } else {
                    // A missing reply or a flag other than 1 is reported under codes "098"/"003",
                    // with the flag value added when a reply exists.
                    StringBuffer errorMsg = new StringBuffer("MemberActiveUtil,CHECK_IS_CAN_POPUP:");
                    errorMsg.append(reply == null ? "receiveReply is null" : "receiveReply.isPopupFlag:");
                    if (reply != null) {
                        errorMsg.append(reply.isPopupFlag);
                    }
                    reportError(context, "098", "003", errorMsg.toString(), activityId);

                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                if (e != null) {
                    StringBuffer errorMsg = new StringBuffer("MemberActiveUtil,CHECK_IS_CAN_POPUP FAIL:");
                    errorMsg.append(e.getMessage());
                    reportError(context, "098", "003", errorMsg.toString(), activityId);
                }

            }
        });
    }

    /**
     * Claims the reward with a new hyphen-free request id. receiveStatus 1 opens the gift route in
     * success mode on the main looper; any other status or a failure is reported.
     */
    private static void getSportActivityGift(final Context context, final String activityId) {
        try {
            sRecRewardBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        RecRewardParam recRewardParam = new RecRewardParam(activityId,
                UUID.randomUUID().toString().replace("-", ""));
        sRecRewardBean.request2(recRewardParam, new AbsRequestBean.ICallback<GiftReceiveReply>() {
            @Override
            public void onSuccess(GiftReceiveReply reply) {
                LogUtil.e(TAG, "mRecRewardBean receiveReply:", reply);
                if (reply != null && reply.receiveStatus == 1) {
                    sHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            JuUriRequest request = new JuUriRequest(context, "MemberUI", "/member/pptvGift");
                            request.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            request.putExtra(ACTIVITY_CODE, activityId);
                            request.putExtra(ACTIVITY_SHOWTYPE, SHOW_GET_GIFT_SUCCESS);
                            request.putExtra(ACTIVITY_FROM, ACTIVITY_FROM_TAB);
                            request.start();
                        }
                    });
                } else {
                    StringBuffer errorMsg = new StringBuffer("MemberActiveUtil,GET_MEMBER_ACTIVITY:");
                    errorMsg.append(reply == null ? "receiveReply is null" : "receiveReply.isPopupFlag:");
                    if (reply != null) {
                        errorMsg.append(reply.isPopupFlag);
                    }
                    reportError(context, "098", "003", errorMsg.toString(), activityId);

                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                if (e != null) {
                    StringBuffer errorMsg = new StringBuffer("MemberActiveUtil,GET_MEMBER_ACTIVITY FAIL:");
                    errorMsg.append(e.getMessage());
                    reportError(context, "098", "003", errorMsg.toString(), activityId);
                }
            }
        });
    }

    /**
     * Puts the activity id in front of the error text, then sends it as an exception log named
     * PPTVGiftGetMsg with the given ubi and error codes.
     */
    public static void reportError(Context context, String ubiCode, String errorCode, String errorMessage, String activityId) {
        StringBuffer msg = new StringBuffer("{activityCode:");
        msg.append(activityId).append(",msg:");
        msg.append(errorMessage);
        SystemReportManager.getInstance(context).reportExceptionLogInfo(ubiCode, errorCode, "PPTVGiftGetMsg", msg.toString(), null);
    }

    /**
     * On success, the reply is converted and stamped with seconds since boot from elapsedRealtime
     * / 1000. Icon text is set for the current and next level only when their codes are in
     * mVipLevelMap. A null reply gives ERROR_CONTENT, a failed request gives ERROR_REQUEST, and a
     * null callback is skipped.
     */
    public void getVipLevelInfo(final ICallback callback) {
        if (mVipLevelBean == null) {
            mVipLevelBean = new UserGradleInfoBean();
            try {
                mVipLevelBean.onCreate(MemberApiImp.getApplication());
            } catch (JuSysException e) {
                e.printStackTrace();
            }
        }
        BaseInfoParam param = new BaseInfoParam();
        mVipLevelBean.request2(param, new AbsRequestBean.ICallback<BaseInfoReply>() {
            @Override
            public void onSuccess(BaseInfoReply reply) {
                if (reply != null) {
                    VipLevelExpReply vipExp = getVipLevelExp(reply);
                    if (vipExp != null) {
                        vipExp.setInitTime(SystemClock.elapsedRealtime() / 1000);
                        if (mVipLevelMap.containsKey(vipExp.getVipLevel())) {
                            vipExp.setTextIcon(mVipLevelMap.get(vipExp.getVipLevel()));
                        }
                        if (mVipLevelMap.containsKey(vipExp.getUpVipLevel())) {
                            vipExp.setUpLevelTextIcon(mVipLevelMap.get(vipExp.getUpVipLevel()));
                        }
                        if (callback != null) {
                            callback.onSuccess(vipExp);
                        }

                    } else {
                        if (callback != null) {
                            callback.onFailure(ERROR_CONTENT, "content is error");
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(ERROR_CONTENT, "content is error");
                    }
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                if (callback != null) {
                    callback.onFailure(ERROR_REQUEST, "request error");
                }
            }
        });
    }

    /**
     * String.valueOf gives the text form of the level codes; getVipLevelInfo looks these up in
     * mVipLevelMap, whose keys look like "100003".
     */
    private VipLevelExpReply getVipLevelExp(BaseInfoReply reply) {
        VipLevelExpReply mVipLevelExpReply = new VipLevelExpReply();
        mVipLevelExpReply.setVipLevel(String.valueOf(reply.levelCode));
        mVipLevelExpReply.setUpVipLevel(String.valueOf(reply.upVipLevel));
        mVipLevelExpReply.setUpVipLevelName(reply.upVipLevelName);
        mVipLevelExpReply.setVipName(reply.levelName);
        mVipLevelExpReply.setExpValue(reply.expValue);
        mVipLevelExpReply.setUpgradeExp(reply.upgradeExp);
        return mVipLevelExpReply;
    }

    /**
     * 咪咕合并 重新绑定
     */
    public void dealMiguBindMessage(int type, String content) {
        // Only type 3001 with non-empty content is handled, and it is parsed on a worker pool. The
        // payload must have msgType 5 and a phone. The decrypted phone is compared with the stored
        // third-party phone: when they differ, customer info is refreshed (type 4) and the rebind
        // event follows whether the refresh succeeds or fails. When they match, or the decrypted
        // phone is empty, the event is sent directly. With no account API nothing happens.
        LogUtil.d(TAG, "dealMiguBindMessage type = ", type, "content = ", content);
        if (type == 3001 && !TextUtils.isEmpty(content)) {
            MIThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    MessageServiceMsgEntity entity = JsonUtil.parse(content, MessageServiceMsgEntity.class);
                    if (entity != null && REBIND_MSG_TYPE == entity.msgType && !TextUtils.isEmpty(entity.phone)) {
                        String oldPhone;
                        String newPhone = MemberEncryptionUtils.decrypt256(entity.phone); //解密
                        if (MemberApiImp.getAccountInfoApi() != null) {
                            oldPhone = MemberApiImp.getAccountInfoApi().syncGetData(AccountCustomerInfo.class).thirdMobilePhone;
                            LogUtil.d(TAG, "newPhone = ", newPhone, "oldPhone = ", oldPhone);
                            if (!TextUtils.isEmpty(newPhone) && !newPhone.equals(oldPhone)) {
                                MemberApiImp.getAccountInfoApi().asyncGetAccountCustomerInfo(4, new ICallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {
                                        LogUtil.d(TAG, "getCusInfo result is ", aBoolean);
                                        sendMiguEvent();
                                    }

                                    @Override
                                    public void onFailure(int i, String s) {
                                        LogUtil.d(TAG, "getCusInfo result is fail i = ", i, "s = ", s);
                                        sendMiguEvent();
                                    }
                                });
                            } else {
                                LogUtil.d(TAG, "getCusInfo phone is diff");
                                sendMiguEvent();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Rebinds the account under its fixed partner key, then posts a RightsCompensationEvent with
     * code "10007" to the event distribution service.
     */
    private void sendMiguEvent() {
        LogUtil.d(TAG, "sentMiguEvent");
        AccountManager.getInstance().rebind("MIGU");
        MemberApiImp.getPlatService(IEventDistributionService.class).postEvent(new RightsCompensationEvent("10007"));
    }

    /**
     * Runs on a worker pool and reports only through onSuccess: every failure path passes "" and
     * onFailure is never called. One license value goes through the SDK path. Two others map to
     * partner ids "1301" and "1300" for getThirdAccountInfo, and any other license gives "".
     */
    public void getThirdIdInfo(final com.ju.api.base.ICallback<String> callback, final int from) {
        MIThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                String customerCode = LicenseManager.getLicense();
                if ("wasutv".equals(customerCode)) {
                    getWasuUserId(new com.ju.api.base.ICallback<String>() {
                        @Override
                        public void onSuccess(String string) {
                            if (callback != null) {
                                callback.onSuccess(string);
                            }
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            if (callback != null) {
                                callback.onSuccess("");
                            }
                        }
                    });
                } else {
                    String thirdPartnerId = "";
                    if ("icntv".equals(customerCode)) {
                        thirdPartnerId = "1301";
                    } else if ("mangotv".equals(customerCode)) {
                        thirdPartnerId = "1300";
                    }
                    IAction action = MemberApiImp.getAccountActionApi();
                    if (action != null && !TextUtils.isEmpty(thirdPartnerId)) {
                        action.getThirdAccountInfo(from, new com.ju.api.base.ICallback<ThirdBindInfoReply>() {
                            @Override
                            public void onSuccess(ThirdBindInfoReply reply) {
                                String thirdUserId = "";
                                // The id is taken from specificInfo.showUserId; a missing reply,
                                // missing info or empty id leaves "".
                                if (reply != null && reply.specificInfo != null && !TextUtils.isEmpty(reply.specificInfo.showUserId)) {
                                    thirdUserId = reply.specificInfo.showUserId;
                                }
                                if (callback != null) {
                                    callback.onSuccess(thirdUserId);
                                }
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                LogUtil.i(TAG, "onFailure:", s);
                                if (callback != null) {
                                    callback.onSuccess("");
                                }
                            }
                        }, thirdPartnerId, "");
                    } else {
                        if (callback != null) {
                            callback.onSuccess("");
                        }
                    }
                }
            }
        });

    }

    /**
     * Returns "" when the factory gives no extension for the fixed key; otherwise it returns the
     * user key from the extension cast to IWasuExt.
     */
    private String getWasuUserId() {
        String thirdUserId = "";
        IExt iExt = FactoryManager.createExt("HUASHU");
        if (iExt != null) {
            thirdUserId = ((IWasuExt) iExt).getUserKey();
        }
        LogUtil.d(TAG, "thirdUserId is ", thirdUserId);
        return thirdUserId;
    }

    /**
     * The SDK must be prepared before the extension can return a user key. A failed preparation
     * passes "" to the callback, and success reads the key and passes it on.
     */
    private void getWasuUserId(final com.ju.api.base.ICallback<String> callback) {
        SDKManager.prepareSDK("HUASHU", new IOPCallback() {


            @Override
            public void onFinished(String option, boolean isSuccess, Map<String, String> args) {
                if (!isSuccess) {
                    LogUtil.e(TAG, "getWasuUserId -- prepareSDK failed");
                    if (callback != null) {
                        callback.onSuccess("");
                    }
                    return;
                }
                String thirdUserId = getWasuUserId();
                if (callback != null) {
                    callback.onSuccess(thirdUserId);
                }
            }

            @Override
            public int getCallbackType() {
                return 0;
            }
        });
    }

    /**
     * A plain holder: the setter stores the given list reference and the getter returns the same
     * reference; nothing else in the class reads it.
     */
    private List<TileShowBean> mHistoryShowBeans;

    public void setLastHistoryInfos(List<TileShowBean> lastHistoryInfos) {
        mHistoryShowBeans = lastHistoryInfos;
    }

    public List<TileShowBean> getLastHistoryInfos() {
        return mHistoryShowBeans;
    }
}
