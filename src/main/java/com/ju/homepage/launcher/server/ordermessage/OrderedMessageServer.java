/*
 * Turns booking-reminder push messages into a launcher popup. A message comes in through
 * handleOrderedMessage(tag, content), is parsed into an OrderedCache, checked for age and routed
 * by tag to one of three detail requests. On success the reply is stored on the cache and
 * prepareShowPopupWindow polls on the main handler every 5 seconds until isReady4Popup passes,
 * then queues the dialog through the dialog sequence service. While waiting, the message is kept
 * in shared preferences as a single entry, which the constructor replays five minutes after
 * creation; each cache's savedFlag, checked under a lock on the server, stops saves and deletes
 * from repeating.
 */
package com.ju.homepage.launcher.server.ordermessage;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.data.source.LauncherRepository;
import com.ju.homepage.dialogseq.DialogSeqBean;
import com.ju.homepage.dialogseq.IDialogListener;
import com.ju.homepage.dialogseq.IDialogSeqService;
import com.ju.homepage.entity.PopupWindowEvent;
import com.ju.homepage.launcher.IBaseContext;
import com.ju.homepage.launcher.server.LauncherExtServer;
import com.ju.homepage.launcher.server.LauncherManager;
import com.ju.homepage.launcher.server.LauncherScrollServer;
import com.ju.homepage.launcher.server.base.ILauncherServer;
import com.ju.homepage.launcher.server.base.LauncherBaseServer;
import com.ju.homepage.launcher.server.beans.BookedPushData;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.DebugUtil;
import com.ju.homepage.util.HiCollectionUtils;
import com.ju.homepage.util.HiConvert;
import com.ju.homepage.util.LogReportUtil;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.homepage.util.ThreadPoolUtil;
import com.ju.homepage.widget.LauncherWidgetServer;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageRecommendExposureLogInfo;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.app.init.viewnode.PageNode;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.ProductCode;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.detail.bean.DynamicDetailBean;
import com.ju.sysonline.detail.entity.DynamicDetailParam;
import com.ju.sysonline.detail.liveedu.entity.ItemDetailParameter;
import com.ju.sysonline.detail.vod.bean.VodContentDetailBean;
import com.ju.sysonline.detail.vod.entity.VodContentDetailParam;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.hilive.LiveItemDetailRequestBean;
import com.ju.sysonline.hilive.entity.LiveDetailReply;
import com.ju.uilib.loading.SPUtils;
import com.ju.video.util.SystemTime;
import com.ju.view.push.BookedPushDialog;
import com.ju.view.push.IBookedPushCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 基于消息的预约和提醒的弹窗服务类
 */

public class OrderedMessageServer extends LauncherBaseServer {
    private static final String TAG = "OrderedMessageServer";
    // 延时 5分钟（单位：毫秒）
    private static final int DELAY_MILLIS_5_MIN = 5 * 60 * 1000;
    // 过期时间 30天（单位：毫秒）
    private static final long LONG_30_DAY = 30 * 24 * 60 * 60 * 1000L;
    // 1分钟（单位：毫秒）
    private static final int MILLIS_1_MIN = 60 * 1000;
    /**
     * Target activity for the third tag branch in jump2DetailPage.
     */
    public static final String JUMP_ACTION_LIVE = "com.ju.component.hilive.main.ui.detail.HiLiveDetailActivity";

    private final long mTimeStamp;
    private LauncherWidgetServer mWidgetServer;
    private LauncherScrollServer mScrollServer;
    private LauncherExtServer mExtServer;
    /**
     * Set by the screen on/off broadcasts; while true, the show loop keeps waiting.
     */
    private boolean mIsStrOff;
    /**
     * Starts from the sticky PopupWindowEvent and is then updated by mPopWindowEventSubscriber;
     * the popup waits until it is true.
     */
    private boolean mIsUserPolicyReady;
    /**
     * One preference entry of the form "tag->content->millis"; an empty string means nothing is
     * stored, so a new save replaces any earlier message.
     */
    private static final String KEY_ORDER_MSG_CONTENT = "key_order_msg_content";
    /**
     * Main-looper handler that runs the show loop and the delayed replay; onDestory clears
     * everything posted on it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Sets up the dependent servers and the policy flag, then schedules a replay of any message
     * saved by an earlier run.
     */
    public OrderedMessageServer(FragmentActivity context, ILauncherServer rootServer) {
        super(context, rootServer);
        // 获取依赖的服务
        if (mRootServer instanceof LauncherManager) {
            mWidgetServer = ((LauncherManager) mRootServer).getServer(LauncherWidgetServer.class);
            mScrollServer = ((LauncherManager) mRootServer).getServer(LauncherScrollServer.class);
            mExtServer = ((LauncherManager) mRootServer).getServer(LauncherExtServer.class);
        }
        mTimeStamp = System.currentTimeMillis();
        // Registered here and unregistered in onDestory.
        LauncherRepository.registerServiceListener(mPopWindowEventSubscriber);
        // 获取用户合规政策是否完成
        IEventDistributionService service = HostComponentContextHolder.get().getService(IEventDistributionService.class);
        PopupWindowEvent event = null;
        if (service != null) {
            // A sticky event returns the last state already published, so readiness is known
            // without waiting for the next event.
            event = service.getStickEvent(PopupWindowEvent.class);
        }
        if (event != null) {
            LogUtil.i(TAG, "event.isUserPolicyReady: ", event.isUserPolicyReady);
            mIsUserPolicyReady = event.isUserPolicyReady;
        }
        // 延时处理 当前缓存
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ThreadPoolUtil.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        OrderedCache cacheData = readCache();
                        handleOrderedMessage(cacheData);
                    }
                });
            }
        }, DELAY_MILLIS_5_MIN);

    }

    /**
     * Keeps mIsUserPolicyReady in step with PopupWindowEvent updates.
     */
    private final ISubscriber<PopupWindowEvent> mPopWindowEventSubscriber =
            new ISubscriber<PopupWindowEvent>() {
                @Override
                public void onEvent(PopupWindowEvent popupWindowEvent) {
                    // A null event is treated as the policy being ready.
                    if (popupWindowEvent == null) {
                        LogUtil.e(TAG, "popupWindowEvent=null");
                        mIsUserPolicyReady = true;
                        return;
                    }
                    LogUtil.i(TAG, "isUserPolicyReady", popupWindowEvent.isUserPolicyReady);
                    mIsUserPolicyReady = popupWindowEvent.isUserPolicyReady;
                }

                @Override
                public Handler getCallbackHandler() {
                    // Supplies the main-thread handler as the callback handler for this
                    // subscriber.
                    return mHandler;
                }
            };

    /**
     * Public entry for a new message; empty tag or content is ignored.
     */
    public void handleOrderedMessage(String tag, String content) {
        if (HiCollectionUtils.strIsEmpty(content) || HiCollectionUtils.strIsEmpty(tag)) {
            return;
        }
        try {
            // Cancels any show loop still waiting for an earlier message, so only the newest
            // message polls.
            mHandler.removeCallbacks(mShowRunnable);
            // A parse failure is caught below and the message is dropped after logging.
            OrderedMessage msg = JsonUtil.parse(content, OrderedMessage.class);

            OrderedCache cacheData = new OrderedCache();
            cacheData.tag = tag;
            // Arrival time; isMsgExpired measures age from this value.
            cacheData.time = System.currentTimeMillis();
            cacheData.msgContent = content;
            cacheData.orderedMessage = msg;
            handleOrderedMessage(cacheData);
        } catch (Exception e) {
            LogUtil.i(TAG, "handleOrderedMessage error", e);
        }
    }

    private void handleOrderedMessage(OrderedCache cacheData) {
        // Also covers a replayed entry whose JSON could not be parsed.
        if (cacheData == null || cacheData.orderedMessage == null) {
            return;
        }
        if (isMsgExpired(cacheData)) {
            return;
        }
        // Each branch requests the content details and only shows the popup if that request
        // succeeds; a tag matching none of the three is dropped.
        if ("3001:700001".equals(cacheData.tag)) {
            // 点播
            requestVodDetail(cacheData);
        } else if ("3001:700004".equals(cacheData.tag)) {
            // 赛事
            requestSportDetail(cacheData);
        } else if ("3001:700034".equals(cacheData.tag)) {
            // 直播 & 公开课
            requestItemDetail(cacheData);
        }
    }

    /**
     * True when the message is older than the limit, which comes from the system property
     * test.order.msg.expired and falls back to 30 days (2,592,000,000 ms) when unset or not a
     * number; an expired message also has its saved entry cleared.
     */
    private boolean isMsgExpired(OrderedCache cacheData) {
        if (System.currentTimeMillis() - cacheData.time > HiConvert.String2Long(AndroidUtil.getProp("test.order.msg.expired", String.valueOf(LONG_30_DAY)), LONG_30_DAY)) {
            // 消息过期，丢弃
            deleteCache(cacheData);
            LogUtil.i(TAG, "message overtime , discard", cacheData.msgContent);
            return true;
        }
        return false;
    }

    @Override
    public void onBroadCastStrOn(Intent intent) {
        super.onBroadCastStrOn(intent);
        mIsStrOff = false;
        LogUtil.i(TAG, "onBroadCastStrOn");
    }

    @Override
    public void onBroadCastStrOff(Intent intent) {
        super.onBroadCastStrOff(intent);
        mIsStrOff = true;
        LogUtil.i(TAG, "onBroadCastStrOff");
    }

    private boolean isReady4Popup() {
        // All conditions must hold at once; for example, with the header focused or the activity
        // not resumed, this is false and the loop tries again in 5 seconds.
        return mContext instanceof IBaseContext && mIsUserPolicyReady && !mWidgetServer.isGuideShowing()
                && !mIsStrOff && !mScrollServer.isHeaderFocused()
                && (mExtServer.isResume() && mExtServer.isWindowFocusChanged()) && ModeServerHelper.isStandMode();
    }

    /**
     * The current show loop, kept so a newer message can cancel it with removeCallbacks.
     */
    private Runnable mShowRunnable;

    private void prepareShowPopupWindow(OrderedCache cacheData) {
        LogUtil.i(TAG, "prepareShowPopupWindow", cacheData.msgContent);
        // A zero delay still goes through the handler, so the first check runs on the main looper
        // after the current work finishes.
        mHandler.postDelayed(mShowRunnable = new Runnable() {
            @Override
            public void run() {
                // Stops polling for good once the activity is destroyed, without saving.
                if (mContext != null && mContext.isDestroyed()) {
                    return;
                }
                // Rechecked on every tick, so a message that waits past the limit is dropped and
                // its saved entry removed.
                if (isMsgExpired(cacheData)) {
                    return;
                }
                if (isReady4Popup()) {
                    // 满足弹窗条件
                    deleteCache(cacheData);
                    showDialogInSeqService(cacheData);
                } else {
                    // 不满足弹窗条件，缓存
                    saveCache(cacheData);
                    // 5秒检测一次，延时继续
                    mHandler.postDelayed(this, 5 * 1000);
                    LogUtil.i(TAG, "prepareShowPopupWindow not ready", cacheData.msgContent);
                }
            }
        }, 0);
    }

    /**
     * Queues the popup with the dialog sequence service, which calls readyToShow when it is this
     * dialog's turn.
     */
    public void showDialogInSeqService(OrderedCache cacheData) {
        IDialogSeqService dialogSeqService = HomePageApiImp.getThis().getHomePageDialogService();
        if (dialogSeqService == null) return;
        dialogSeqService.registerDialogShow(new OrderMsgDialogSeqBean().setDialogListener(new IDialogListener() {
            @Override
            public void readyToShow(DialogSeqBean bean) {
                BookedPushDialog dialog = showPopUpWindow(cacheData);
                if (dialog != null) {
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Reporting the hide on dismiss lets the service move on to the next
                            // queued dialog.
                            dialogSeqService.onDialogHide(bean);
                        }
                    });
                    //展示成功
                    dialogSeqService.onDialogShow(bean);
                } else {
                    //展示失败
                    dialogSeqService.onDialogHide(bean);
                }
            }
        }));
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // Removes every pending post on the handler, both the show loop and the five-minute
        // replay.
        mHandler.removeCallbacksAndMessages(null);
        mShowRunnable = null;
        LauncherRepository.unRegisterEventListener(mPopWindowEventSubscriber);
    }

    /**
     * savedFlag goes from 0 to 1 on the calling thread, so repeated calls return early; the worker
     * writes the entry and moves it to 2.
     */
    private void saveCache(OrderedCache cacheData) {
        if (cacheData.savedFlag != 0) {
            return;
        }
        cacheData.savedFlag = 1;
        ThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (OrderedMessageServer.this) {
                    // Checked again under the lock: if deleteCache has already run and set 3,
                    // nothing is written.
                    if (cacheData.savedFlag == 1) {
                        LogUtil.i(TAG, "saveCache", cacheData.msgContent);
                        // The stored time is the save time, so for a replayed message the expiry
                        // limit counts from saving, not from arrival.
                        String cacheStr = String.format("%s->%s->%s", cacheData.tag, cacheData.msgContent, System.currentTimeMillis());
                        SPUtils.put(mContext, KEY_ORDER_MSG_CONTENT, cacheStr);
                        cacheData.savedFlag = 2;
                    }
                }
            }
        });
    }

    /**
     * Only acts on a cache that is being saved, is saved or was replayed (flag above 0); a message
     * shown on the first tick has flag 0, so no preference write happens. It clears the single
     * entry, whichever message wrote it.
     */
    public void deleteCache(OrderedCache cacheData) {
        if (cacheData.savedFlag <= 0) {
            return;
        }
        ThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (OrderedMessageServer.this) {
                    LogUtil.i(TAG, "deleteCache", cacheData);
                    SPUtils.put(mContext, KEY_ORDER_MSG_CONTENT, "");
                    cacheData.savedFlag = 3;
                }
            }
        });
    }

    /**
     * Runs on a worker thread during the delayed replay and returns null when nothing usable is
     * stored.
     */
    private OrderedCache readCache() {
        String cacheStr = (String) SPUtils.get(mContext, KEY_ORDER_MSG_CONTENT, "");
        LogUtil.i(TAG, "readCache", cacheStr);
        if (HiCollectionUtils.isNotEmpty(cacheStr)) {
            // Content that itself contains "->" splits into more than three parts, and then
            // nothing is restored.
            String[] cacheArray = cacheStr.split("->");
            if (cacheArray.length == 3) {
                OrderedCache cacheData = new OrderedCache();
                cacheData.tag = cacheArray[0];
                cacheData.msgContent = cacheArray[1];
                // A time that cannot be parsed falls back to now, which gives the message a fresh
                // age.
                cacheData.time = HiConvert.String2Long(cacheArray[2], SystemTime.currentTimeMillis());
                cacheData.orderedMessage = JsonUtil.parse(cacheData.msgContent, OrderedMessage.class);
                // Marked as already saved so the show loop does not write it again and deleteCache
                // will clear it.
                cacheData.savedFlag = 2;
                return cacheData;
            }
        }
        return null;
    }

    /**
     * Payload of a push message, filled from JSON by the generated mapper.
     */
    static class OrderedMessage {
        public String tip;
        public String contentType;
        public String contentId;
        public String productCode;
    }

    /**
     * Carries one message through the whole flow: the parsed payload, whichever detail reply its
     * tag requested, timing, and persistence state.
     */
    public static class OrderedCache {
        public OrderedMessage orderedMessage;
        public VodContentDetailResp vodRes;
        public ResponseSportDetailBean sportRes;
        public LiveDetailReply liveItemRes;
        public long time;//毫秒
        public String tag;
        public String msgContent;
        /**
         * Set in showPopUpWindow; showTime is on the elapsedRealtime clock, which reportShow uses
         * to measure duration.
         */
        public boolean isShowed;
        public long showTime;
        // 0:无缓存，1:准备缓存，2:已缓存，3:清除
        public int savedFlag;
    }

    /**
     * Builds and shows the dialog and wires its show, exposure and click callbacks to reporting
     * and navigation; returns null when the dialog has no window.
     */
    private BookedPushDialog showPopUpWindow(OrderedCache cacheData) {
        cacheData.isShowed = true;
        // elapsedRealtime is monotonic, so the measured duration is not affected by wall-clock
        // changes.
        cacheData.showTime = SystemClock.elapsedRealtime();
        // Built from the whole cache, including the detail reply stored by the request.
        BookedPushData pushData = new BookedPushData(mContext, cacheData);
        LogUtil.i(TAG, "showPopUpWindow", cacheData.msgContent, pushData);
        BookedPushDialog dialog = new BookedPushDialog(mContext);
        if (dialog.getWindow() == null) {
            return null;
        }
        // onShow reports the page show, on2sExposure the exposure, and onClick reports the click
        // and then opens the detail page.
        dialog.showPush(mContext, new IBookedPushCallback() {
            @Override
            public void onShow(Dialog d) {
                DebugUtil.begin("onShow");
                Dialog currentDialog = d;
                View popView = getRootView(currentDialog);
                reportShow(popView, cacheData);
                LogUtil.i(TAG, "onShow: ");
                DebugUtil.end();
            }

            @Override
            public void on2sExposure() {
                DebugUtil.begin("on2sExposure");
                View popView = getRootView(dialog);
                reportExposure(popView, cacheData);
                LogUtil.i(TAG, "on2sExposure: ");
                DebugUtil.end();
            }

            @Override
            public void onClick() {
                DebugUtil.begin("onClick");
                View popView = getRootView(dialog);
                reportClick(popView, cacheData);
                jump2DetailPage(cacheData);
                LogUtil.i(TAG, "onClick: ");
                DebugUtil.end();
            }
        }, pushData);
        return dialog;
    }

    View getRootView(Dialog d) {
        // Returns null when the dialog or its window is missing; the report builders get that null
        // as the view.
        if (d != null && d.getWindow() != null) {
            return d.getWindow().getDecorView().getRootView();
        }
        return null;
    }

    /**
     * 根据类型跳转详情
     *
     * @param cacheData 预约消息缓存
     */
    private void jump2DetailPage(OrderedCache cacheData) {
        // Builds the tile from the message and opens the detail activity chosen by tag; any other
        // tag opens nothing.
        TileShowBean bean = new TileShowBean();
        // The string contentId is converted to a long id.
        bean.setId(HiConvert.string2Long(cacheData.orderedMessage.contentId));
        bean.setTypeCode(cacheData.orderedMessage.contentType);
        if ("3001:700004".equals(cacheData.tag)) {
            bean.setProductCode(cacheData.orderedMessage.productCode);
            new JumpBuilder(mContext, "com.ju.detail.ui.JuDetailActivity")
                    .putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", bean).toJump();
        } else if ("3001:700001".equals(cacheData.tag)) {
            // This branch uses the fixed VOD product code, while the other two pass on the
            // message's own productCode.
            bean.setProductCode(ProductCode.VOD.getType());
            new JumpBuilder(mContext, "com.ju.vod.ui.ContentDetailActivity")
                    .putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", bean).toJump();
        } else if ("3001:700034".equals(cacheData.tag)) {
            bean.setProductCode(cacheData.orderedMessage.productCode);
            new JumpBuilder(mContext, JUMP_ACTION_LIVE)
                    .putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", bean).toJump();
        }
    }

    private void reportShow(View popView, OrderedCache cacheData) {
        Map<String, String> utCustomParams = new HashMap<>(1);
        utCustomParams.put("activity", "LauncherActivity");
        // Page id joins type and id with an underscore: contentType "1" and contentId "42" give
        // "1_42".
        String contentId = cacheData.orderedMessage.contentType + "_" + cacheData.orderedMessage.contentId;
        // 弹窗外露时长
        long showDuration = SystemClock.elapsedRealtime() - cacheData.showTime;
        //上报二级弹窗
        com.ju.loginfo.juui_unifiedapp.PageShowLogInfo logInfo = new PageShowLogInfo.Builder()
                .pageView(popView, "BookedPushDialog", utCustomParams)
                .isreturnshow(0)
                //添加公共上报参数
                .extraObjMethod(LogReportUtil.sCommonReportParams)
                //产品code
                .productcode(cacheData.orderedMessage.productCode)
                //当前页面ID
                .curpageid(contentId)
                //当前页面type
                .curpagetype("98130")
                //二级弹窗结果
                .eventresult("0")
                //父id
                .parentid("-1")
                //用户账号状态
                .status("-1")
                //扩展字段
                .extra("-1")
                //父type
                .parenttype("8000")
                //停留时长
                .showduration(showDuration)
                //发生时间戳
                .timeticks(String.valueOf(SystemClock.elapsedRealtime()))
                //自定义会话ID
                .vsessionid("-1")
                .build();
        // The same show event is reported twice, once through LogReporter and once through
        // report_200002 below.
        LogReporter.getInstance().report(logInfo);
        LogUtil.i("reportShow", PageNode.mapToStr(logInfo.convert()));
        //上报一级弹窗
        LogReportManager.getInstance().report_200002(LogReportManager.transformProductCode(cacheData.orderedMessage.productCode),
                "98130", contentId,
                showDuration,
                "0",
                "8000", "-1",
                SystemClock.elapsedRealtime(), "-1");
        LogUtil.i(TAG, "report_200002 product code = " + LogReportManager.transformProductCode(cacheData.orderedMessage.productCode));
    }

    /**
     * Reports the exposure as a one-entry column list serialized to JSON, once through LogReporter
     * and once through report_208005.
     */
    private void reportExposure(View popView, OrderedCache cacheData) {
        String contentId = cacheData.orderedMessage.contentType + "_" + cacheData.orderedMessage.contentId;
        //上报二级外露
        HashMap<String, String> attrsCard = new HashMap<>();
        attrsCard.put("curpagetype", "98130");
        attrsCard.put("curpageid", contentId);
        attrsCard.put("parenttype", "8000");
        attrsCard.put("parentid", "-1");
        attrsCard.put("objecttype", cacheData.orderedMessage.contentType);
        attrsCard.put("objectid", cacheData.orderedMessage.contentId);
        attrsCard.put("columnid", "-1");
        attrsCard.put("extendviewmsg", "");
        attrsCard.put("showts", String.valueOf(SystemTimeBean.Helper.currentTimeMillis()));
        attrsCard.put("rowindex", "1");
        attrsCard.put("posindex", "1");
        attrsCard.put("productcode", cacheData.orderedMessage.productCode);
        attrsCard.put("original", "3");
        attrsCard.put("algid", "-1");
        // 推荐信息
        String recinfo = "-1";
        attrsCard.put("recinfo", recinfo);

        attrsCard.put("elementid", "card_gp_ele");
        attrsCard.put("elementtype", "PLAY_PAGE");

        // 节目类型
        if (cacheData.vodRes != null) {
            // mtype is added only when the VOD detail reply is present.
            attrsCard.put("mtype", String.valueOf(cacheData.vodRes.mtype));
        }

        // Serialized before the map is cleared, so the clear below does not change the string.
        String rectype_card_1 = new JSONObject(attrsCard).toString();

        attrsCard.clear();

        if (!TextUtils.isEmpty(rectype_card_1)) {
            com.ju.loginfo.juui_unifiedapp.SecondPageRecommendExposureLogInfo second_page_exposure_info_1 =
                    new com.ju.loginfo.juui_unifiedapp.SecondPageRecommendExposureLogInfo.Builder()
                            .elementView(popView, "parentEleId", null)
                            .extraObjMethod(LogReportUtil.sCommonReportParams)
                            .columnlist(rectype_card_1)
                            .build();
            //添加上报
            LogReporter.getInstance().report(second_page_exposure_info_1);
            // The sequence id of the first report is passed on so the second report refers to the
            // same record.
            String seqId_2 = second_page_exposure_info_1.getSeqIdString();
            LogReportManager.getInstance().report_208005(rectype_card_1, LogReportManager.transformProductCode(cacheData.orderedMessage.productCode), seqId_2);
            LogUtil.i(TAG, "report_208005 product code = " + LogReportManager.transformProductCode(cacheData.orderedMessage.productCode));
        }
    }

    /**
     * Fills a LogInfo with the click fields, builds the click record from it, and reports through
     * LogReporter and report_202000.
     */
    private void reportClick(View popView, OrderedCache cacheData) {
        String contentId = cacheData.orderedMessage.contentType + "_" + cacheData.orderedMessage.contentId;
        LogInfo info = new LogInfo();
        info.setParenttype("8000");
        info.setCurpagetype("98130");
        info.setColumnid("-1");
        info.setAlgid("-1");
        info.setParentid("-1");
        info.setCurpageid(contentId);
        info.setUserStatus("-1");
        info.setObjecttype(cacheData.orderedMessage.contentType);
        info.setObjectid(cacheData.orderedMessage.contentId);
        info.setOriginal("3");
        info.setRowindex("1");
        info.setPosindex("1");
        // As in reportExposure, mtype is only set when the VOD detail reply exists.
        if (cacheData.vodRes != null) {
            info.mtype = String.valueOf(cacheData.vodRes.mtype);
        }
        info.setExtra("-1");
        info.setExtraCode("-1");

        // 点击
        SecondPageClickLogInfo click2pLogInfo = new SecondPageClickLogInfo.Builder()
                // 根节点
                .elementView(popView, "card_gp_ele", null)
                .elementtype("PLAY_PAGE")
                // 公参
                .extraObjMethod(LogReportUtil.sCommonReportParams)
                //自定义参数
                .addition("")
                .component("-1")
                //列ID
                .columnid(info.getColumnid())
                //当前页面ID
                .curpageid(info.getCurpageid())
                //当前页面类型
                .curpagetype(info.getCurpagetype())
                .extracode(info.getExtraCode())
                .extra(info.getExtra())
                .objectid(info.getObjectid())
                .objecttype(info.getObjecttype())
                .original(info.getOriginal())
                .algid("-1")
                .parentid(info.getParentid())
                .parenttype(info.getParenttype())
                .productcode(cacheData.orderedMessage.productCode)
                .posindex(HiConvert.String2Int(info.getPosindex(), 1))
                .rowindex(HiConvert.String2Int(info.getRowindex(), 1))
                .mtype(info.mtype)
                // 用户消费/会员类型
                .userpkg(info.getUserStatus())
                .build();
        LogReporter.getInstance().report(click2pLogInfo);

        LogReportManager.getInstance(mContext).report_202000(LogReportManager.transformProductCode(cacheData.orderedMessage.productCode), info, "-1");
        LogUtil.i(TAG, "report_202000 product code = " + LogReportManager.transformProductCode(cacheData.orderedMessage.productCode));
    }

    /**
     * Fetches sport details for the message and, on success, stores them and starts the show loop
     * on the main thread; any failure is only logged.
     */
    private void requestSportDetail(OrderedCache cacheData) {
        LogUtil.i(TAG, "requestSportDetail ", cacheData.msgContent);
        Observable.create(new ObservableOnSubscribe<ResponseSportDetailBean>() {
            @Override
            public void subscribe(ObservableEmitter<ResponseSportDetailBean> emitter) throws Exception {
                // The string contentId is converted to a long for the request parameter.
                DynamicDetailParam param = new DynamicDetailParam(HiConvert.string2Long(cacheData.orderedMessage.contentId), cacheData.orderedMessage.productCode, "sportCompetitionDetail");
                DynamicDetailBean dynamicDetailBean = new DynamicDetailBean();
                dynamicDetailBean.onCreate(mContext);
                dynamicDetailBean.request2(param, new AbsRequestBean.IStringCallback() {
                    @Override
                    public void onFailure(String errorMsg) {
                        LogUtil.i(TAG, "loadSportDetailData reason=", errorMsg);
                        emitter.onError(new Throwable(errorMsg));
                        // RxJava ignores this onComplete because onError has already ended the
                        // stream.
                        emitter.onComplete();
                    }

                    @Override
                    public void onSuccess(String jsonText) {
                        LogUtil.i(TAG, "loadSportDetailData json=", jsonText);
                        // An empty response body is turned into an error, so no popup follows.
                        if (!TextUtils.isEmpty(jsonText)) {
                            ResponseSportDetailBean response = JsonUtil.parse(jsonText, ResponseSportDetailBean.class);
                            emitter.onNext(response);
                            emitter.onComplete();
                        } else {
                            emitter.onError(new Throwable("data error = " + jsonText));
                            emitter.onComplete();
                        }
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseSportDetailBean>() {
            @Override
            public void accept(ResponseSportDetailBean responseSportDetailBean) throws Exception {
                // Runs on the main thread because of observeOn, where the show loop's handler work
                // belongs.
                cacheData.sportRes = responseSportDetailBean;
                prepareShowPopupWindow(cacheData);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Only logged: a fresh message has not been saved yet at this point, so it is not
                // retried.
                LogUtil.e(TAG, "requestSportDetail error =", throwable);
            }
        });
    }

    /**
     * Same flow as requestSportDetail, but it fetches VOD details and stores them in vodRes, which
     * later supplies mtype to the reports.
     */
    private void requestVodDetail(OrderedCache cacheData) {
        LogUtil.i(TAG, "requestVodDetail", cacheData.msgContent);
        Observable.create(new ObservableOnSubscribe<VodContentDetailResp>() {
            @Override
            public void subscribe(ObservableEmitter<VodContentDetailResp> emitter) throws Exception {
                VodContentDetailBean vodContentDetailBean = new VodContentDetailBean();
                vodContentDetailBean.onCreate(mContext);
                // The VOD request takes contentId as a string, unconverted.
                vodContentDetailBean.request2(new VodContentDetailParam(cacheData.orderedMessage.contentId, "1"), new AbsRequestBean.ICallback<VodContentDetailResp>() {
                    @Override
                    public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                        emitter.onError(e);
                        emitter.onComplete();
                    }

                    @Override
                    public void onSuccess(VodContentDetailResp content) {
                        emitter.onNext(content);
                        emitter.onComplete();
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<VodContentDetailResp>() {
            @Override
            public void accept(VodContentDetailResp vodContentDetailResp) throws Exception {
                cacheData.vodRes = vodContentDetailResp;
                prepareShowPopupWindow(cacheData);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.e(TAG, "requestVodDetail error =", throwable);
            }
        });
    }

    /**
     * Same flow for the third tag, storing the reply in liveItemRes.
     */
    private void requestItemDetail(OrderedCache cacheData) {
        LogUtil.i(TAG, "requestItemDetail", cacheData.msgContent);
        Observable.create(new ObservableOnSubscribe<LiveDetailReply>() {
            @Override
            public void subscribe(ObservableEmitter<LiveDetailReply> emitter) throws Exception {
                LiveItemDetailRequestBean liveItemDetailRequestBean = new LiveItemDetailRequestBean();
                liveItemDetailRequestBean.onCreate(mContext);
                // A contentId that cannot be parsed becomes 0 here.
                liveItemDetailRequestBean.request2(new ItemDetailParameter(HiConvert.String2Long(cacheData.orderedMessage.contentId, 0), cacheData.orderedMessage.productCode, "liveProgram"), new AbsRequestBean.ICallback<LiveDetailReply>() {
                    @Override
                    public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                        emitter.onError(e);
                        emitter.onComplete();
                    }

                    @Override
                    public void onSuccess(LiveDetailReply content) {
                        emitter.onNext(content);
                        emitter.onComplete();
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LiveDetailReply>() {
            @Override
            public void accept(LiveDetailReply liveDetailReply) throws Exception {
                cacheData.liveItemRes = liveDetailReply;
                prepareShowPopupWindow(cacheData);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.e(TAG, "requestItemDetail error =", throwable);
            }
        });
    }
}
