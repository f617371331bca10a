/*
 * Presents the page shown after a package purchase: it gathers order and product values from the
 * launch Bundle, gets gift data from the Bundle or from the gift service, and turns it into gift
 * cards, validity lines and titles for the view. loadData picks the data source, and each path
 * ends in buildData, which does the building on a pool thread. buildData first corrects the page's
 * resource, product and name fields, then sets the combine and zone flags, builds the cards and
 * validity entries, and posts the results back through the main-looper handler. Several fields are
 * written during this build and read later: mGoldenVipIndex, mValidTimePos, mAddNavTabInfo,
 * hasUnionVip, isNoGift and mCommonParams. Music VIP receiving is a separate request that is
 * retried once through a delayed handler message, and onDestroy drops every pending post and
 * message.
 */
package com.ju.component.rights.ui.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.context.RightsModuleTools;
import com.ju.component.rights.ui.contract.IPackagePaySuccessContract;
import com.ju.component.rights.ui.entity.AddNavTabInfo;
import com.ju.component.rights.ui.entity.AllowanceInfo;
import com.ju.component.rights.ui.entity.PackageGiftInfo;
import com.ju.component.rights.ui.entity.PackageGiftInfo.GiftDataInfo;
import com.ju.component.rights.ui.entity.PackageGiftInfo.GiftInfo;
import com.ju.component.rights.ui.entity.PackageGiftInfo.PackageValid;
import com.ju.component.rights.ui.entity.V2PackageResponse.GoldVipInfo;
import com.ju.component.rights.ui.netParam.PackageGiftParam;
import com.ju.component.rights.ui.netbean.PackageGiftBean;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.tools.RThreadPoolUtil;
import com.ju.component.rights.ui.utils.UnifiedForMatUtil;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.homepage.entity.HomePageTabInfo;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.sysbos.bean.MusicVipRecBean;
import com.ju.sysbos.entity.scene.MusicVipRecParam;
import com.ju.sysbos.entity.scene.MusicVipRecResp;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.video.sdk.SDKManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PackagePaySuccessPresenter extends BasePresenter<IPackagePaySuccessContract.IPackagePaySuccessView> implements IPackagePaySuccessContract.IPackagePaySuccessPresenter {

    /**
     * Taken from the Bundle, or from the passed gift info when the Bundle value is empty; it keys
     * every PackageGiftParam this class builds.
     */
    private String mOrderId;
    private String mProductCode;
    private String mResourceName;
    private String mResourceId;
    private String mResourceType;
    /**
     * Read from "vipEndTime" with a default of 0; buildErrorData treats 0 as unknown and looks the
     * end time up instead.
     */
    private Long mEndTime;
    private String mTipImageUrl;
    /**
     * Cleared before the gift request and set once any card of giftType 9998 passes through
     * updateGiftInfos; the main-thread post in updateView reads it when it runs.
     */
    private boolean hasUnionVip;
    /**
     * Captured once at construction, so every card and log record built by this presenter carries
     * the same show timestamp.
     */
    private String mShowTs;
    // 是否合并展示
    private boolean isCombine;
    // 专区参数
    private String mCommonParams;
    // 是否展示专区
    private boolean secondZone;
    // 是否单品逻辑
    private boolean isFromSingle;
    // 是否没有卡片
    private boolean isNoGift;
    /**
     * Read from "packageVipId" and sent as the vipCode of gift requests.
     */
    private String mVipCode;

    /**
     * Values for the type argument of receiveMusicVip: a failed first attempt schedules one
     * delayed retry, a failed retry shows a retry prompt, and any other value clears the button
     * title.
     */
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_RETRY = 2;
    public static final int TYPE_FAILED = 3;
    private static final String TAG = "PackagePaySuccessPresenter";

    /**
     * Used asynchronously in loadData and with a blocking call on a pool thread in
     * checkGoldenVipStatus.
     */
    private PackageGiftBean mPackageGiftBean;
    /**
     * Bound to the main looper; every view update is posted through it, and it also carries the
     * music VIP retry message.
     */
    private Handler mHandler;

    /**
     * Replaced by each machTabInfo call made while the home API is present; addNavigation and
     * goEditNaviPage act only when it reports available.
     */
    private AddNavTabInfo mAddNavTabInfo;
    private MusicVipRecBean mVipRecBean;
    // 金豪卡片在列表中的位置
    private int mGoldenVipIndex;
    /**
     * Message code that makes the handler call receiveMusicVip with TYPE_RETRY.
     */
    private static final int MSG_REGET_MUSIC_VIP = 1;

    public PackagePaySuccessPresenter(Context context, IPackagePaySuccessContract.IPackagePaySuccessView view) {
        super(context, view);
        mValidTimePos = new HashMap<>();
        mPackageGiftBean = new PackageGiftBean();
        mVipRecBean = new MusicVipRecBean();
        mGoldenVipIndex = -1;
        // Runs on the main thread, so the retry request is started from the main thread.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_REGET_MUSIC_VIP) {
                    receiveMusicVip(TYPE_RETRY);
                }
            }
        };
        // A failing onCreate is only printed; the beans are still used afterwards.
        try {
            mPackageGiftBean.onCreate(context);
            mVipRecBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
    }

    /**
     * loadData chooses the gift data source in this order: a GiftDataInfo passed in the Bundle,
     * then the "noGift" flag, which skips the request and builds the no-data page, then a network
     * request. Every path ends in buildData, and nothing happens for a null Bundle.
     */
    @Override
    public void loadData(Bundle bundle) {
        LogUtil.d(TAG, "loadData");
        if (bundle != null) {
            mOrderId = bundle.getString("orderId");
            mProductCode = bundle.getString("productCode");
            mResourceName = bundle.getString("resourceName", "");
            // This local only selects the path below; the isNoGift field is set later, from the
            // size of the built card list.
            boolean isNoGift = bundle.getBoolean("noGift", false);
            mResourceId = bundle.getString("resourceId", "");
            mResourceType = bundle.getString("resourceType", "");
            mEndTime = bundle.getLong("vipEndTime", 0);
            mTipImageUrl = bundle.getString("backImageUrl", "");
            mVipCode = bundle.getString("packageVipId", "");
            // Only the value 1 selects the single-product renew list in buildValidTime and
            // buildData; any other value uses the package renew list.
            int from = bundle.getInt("fromSingle", 0);
            isFromSingle = from == 1;

            // An orderId in the passed gift info is used only when the Bundle gave no order id.
            Serializable serializable = bundle.getSerializable("payGiftInfo");
            GiftDataInfo info = null;
            if (serializable instanceof GiftDataInfo) {
                 info = (GiftDataInfo) serializable;
                if (TextUtils.isEmpty(mOrderId)) {
                    mOrderId = info.orderId;
                }
            }
            LogUtil.d(TAG, "loadData mOrderId is ", mOrderId, " mProductCode is ", mProductCode,
                    " mResourceName is ", mResourceName, " mResourceId is ", mResourceId, " mResourceType is ", mResourceType,
                    " mEndTime is ", mEndTime, " mTipImageUrl is ", mTipImageUrl, " giftInfo is ", info);
            if (info != null) {
                buildData(info);
            } else if (isNoGift){
                buildData(null);
            } else {
                PackageGiftParam param = new PackageGiftParam(mOrderId);
                param.vipId = mResourceId;
                param.vipCode = mVipCode;
                // Reset before the request so a 9998 card seen during the build can set it again.
                hasUnionVip = false;
                // Success with resultCode 0 and non-null data builds the full page; a null info,
                // another result code or a failed request all pass null, which shows the error
                // page.
                mPackageGiftBean.request2(param, new AbsRequestBean.ICallback<PackageGiftInfo>() {
                    @Override
                    public void onSuccess(PackageGiftInfo info) {
                        LogUtil.d(TAG, "getActivityGift, info:", info);
                        if (info != null && info.resultCode == 0 && info.data != null) {
                            buildData(info.data);
                        } else {
                            buildData(null);
                        }
                    }

                    @Override
                    public void onFailure(HiRequest request, HiResponse.Trace error, Exception e) {
                        buildData(null);
                    }
                });
            }
        }
    }

    /**
     * 查询金豪状态，结果在主线程回调
     */
    @Override
    public void checkGoldenVipStatus(final int vipType, final ICallback<GiftInfo> callback) {
        // The gift request is blocking here, so it runs on the pool thread and the result is
        // handed back on the main thread. The callback is called in every case, with null when no
        // card could be made or when anything throws.
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                GiftInfo result = null;
                try {
                    PackageGiftParam param = new PackageGiftParam(mOrderId);
                    // Page values are copied into the request only when non-empty, so the request
                    // fields keep their defaults otherwise.
                    if (!TextUtils.isEmpty(mResourceId)) {
                        param.vipId = mResourceId;
                    }
                    if (!TextUtils.isEmpty(mVipCode)) {
                        param.vipCode = mVipCode;
                    }
                    PackageGiftInfo giftResult = (PackageGiftInfo) mPackageGiftBean.request2(param);
                    LogUtil.d(TAG, "checkGoldenVipStatus, info:", giftResult);
                    List<GoldVipInfo> goldenList = getGoldenVipInfo(giftResult);
                    GoldVipInfo info = findGoldVipInfo(vipType, goldenList);
                    // A card is built only for a VIP type that PaymentTools reports as having a
                    // receive status; any other match yields null.
                    if (info != null && PaymentTools.hasGoldenRecStatus(info.vipType)) {
                        result = getGoldenGiftInfo(info);
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "checkGoldenVipStatus, e:", e);
                }
                goldenVipResult(callback, result);
            }
        });
    }

    /**
     * Returns the first non-null entry whose vipType equals the argument, or null for a null or
     * empty list or when no entry matches.
     */
    private GoldVipInfo findGoldVipInfo(int vipType, List<GoldVipInfo> goldenList) {
        if (goldenList != null && !goldenList.isEmpty()) {
            for (GoldVipInfo vipInfo : goldenList) {
                if (vipInfo == null) {
                    continue;
                }
                if (vipInfo.vipType == vipType) {
                    return vipInfo;
                }
            }
        }
        return null;
    }

    /**
     * Returns null rather than an empty list unless resultCode is 0 and data holds at least one
     * golden VIP entry.
     */
    private List<GoldVipInfo> getGoldenVipInfo(PackageGiftInfo result) {
        if (result != null && result.resultCode == 0 && result.data != null &&
                result.data.goldVipInfo != null && result.data.goldVipInfo.size() > 0) {
            return result.data.goldVipInfo;
        }
        return null;
    }

    /**
     * Posts the callback to the main thread; a null callback is skipped silently.
     */
    private void goldenVipResult(final ICallback<GiftInfo> callback, final GiftInfo giftInfo) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(giftInfo);
                }
            }
        });
    }

    /**
     * Requests the music VIP grant and maps the outcome to a card update: resultCode 0 passes the
     * data with a try-now title, and any other code depends on type. A null response or a failed
     * request clears the title.
     */
    @Override
    public void receiveMusicVip(final int type) {
        MusicVipRecParam param = new MusicVipRecParam();
        param.type = 1;
        mVipRecBean.request2(param, new AbsRequestBean.ICallback<MusicVipRecResp>() {
            @Override
            public void onSuccess(MusicVipRecResp r) {
                LogUtil.d(TAG, "receiveMusicVip, data:", r);
                if (r != null) {
                    if (r.resultCode == 0) {
                        // 成功
                        updateMusicVip(r.data, "立即体验＞");
                    } else {
                        // First attempt: show the opening-in-progress title and request again 3000
                        // ms later with TYPE_RETRY. A failed retry does not reschedule, so at most
                        // one extra attempt happens per first call.
                        if (type == TYPE_FIRST) {
                            updateMusicVip(null, "权益开通中");
                            // Any pending retry is dropped first, so repeated first calls leave
                            // exactly one retry queued.
                            if (mHandler.hasMessages(MSG_REGET_MUSIC_VIP)) {
                                mHandler.removeMessages(MSG_REGET_MUSIC_VIP);
                            }
                            // 轮询
                            mHandler.sendEmptyMessageDelayed(MSG_REGET_MUSIC_VIP, 3 * 1000);
                        } else if (type == TYPE_RETRY ) {
                            // retry
                            updateMusicVip(null, "权益开通失败，请点击重试");
                        } else {
                            updateMusicVip(null, "");
                        }
                    }
                } else {
                    updateMusicVip(null, "");
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace error, Exception e) {
                updateMusicVip(null, "");
            }
        });
    }

    /**
     * Posts the card update to the main thread and skips it when the view is gone.
     */
    private void updateMusicVip(final MusicVipRecResp.MusicRecResp data, final String btnTitle) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getPresenterView() != null) {
                    getPresenterView().updateMusicVipCard(data, btnTitle);
                }
            }
        });
    }

    /**
     * Builds the final card order by prepending: golden cards go to the front, then the navigation
     * card goes to index 0. For example, server gifts [A, B] with golden entries [G1, G2] become
     * [G1, G2, A, B] and then [N, G1, G2, A, B]. A null info returns null without touching
     * isNoGift.
     */
    private List<GiftInfo> buildGiftList(GiftDataInfo info) {
        if (info == null) {
            return null;
        }

        List<GoldVipInfo> goldenList = info.goldVipInfo;
        List<GiftInfo> list = info.giftList;
        if (list == null) {
            list = new ArrayList<>();
        }
        // 是否需要添加金豪卡片
        addGoldCard(list, goldenList);
        // 是否导航栏卡片
        addNavigationCard(list, mResourceId);
        // isNoGift is set only when neither server gifts nor added cards exist; this method never
        // sets it back to false.
        if (list.size() == 0) {
            isNoGift = true;
        }

        // Must run after all insertions so that the indexes assigned there match the final
        // positions.
        buildGiftDataList(list, info);

        return list;
    }

    /**
     * The running j keeps golden cards in server order at the head of the list; entries for which
     * getGoldenGiftInfo returns null are skipped without using a slot.
     */
    private void addGoldCard(List<GiftInfo> list, List<GoldVipInfo> goldVipInfos) {
        if (goldVipInfos != null && goldVipInfos.size() > 0) {
            int j = 0;
            for (int i = 0; i < goldVipInfos.size(); i++) {
                GiftInfo info = getGoldenGiftInfo(goldVipInfos.get(i));
                if (info != null) {
                    list.add(j++, info);
                }
            }
        }
    }

    /**
     * Converts a golden VIP entry into a card of giftType -101. giftStatus becomes 1 only for
     * receive status 5 or 6. The subtitle, button title and log extra are derived afterwards from
     * the status and titles copied in first, so those copies must stay ahead of them. A null entry
     * returns null.
     */
    @Override
    public GiftInfo getGoldenGiftInfo(GoldVipInfo info) {
        GiftInfo giftInfo = null;
        if (info != null) {
            giftInfo = new GiftInfo();
            giftInfo.goldVipType = info.vipType;
            giftInfo.giftType = -101;
            giftInfo.giftStatus = 0;
            giftInfo.txGoldenStatus = info.giftReceiveStatus;
            giftInfo.autoReceivedSubTitle = info.autoReceivedSubTitle;
            giftInfo.receivedFailedSubTitle = info.receivedFailedSubTitle;
            giftInfo.giftNoRecSubTitle = info.notReceivedSubTitle;
            if (isGoldenRecSuccess(giftInfo.txGoldenStatus)) {
                giftInfo.giftStatus = 1;
            }
            giftInfo.buyedTitle = info.goldVipTitle;
            giftInfo.giftBuyedSubTitle = info.receivedSubTitle;
            // getGoldenVipSubTitle reads txGoldenStatus, goldVipType and the copied subtitles, so
            // it must follow those assignments.
            giftInfo.giftSubTitle = getGoldenVipSubTitle(info, giftInfo);
            StaticSceneResp.PageParams.PackageConfig config = PaymentTools.getSceneParams();
            if (config != null) {
                giftInfo.unReceivedGiftScript = config.unReceivedGiftScript;
            }
            giftInfo.btnTitle = getGoldenVipBtnTitle(giftInfo, info);
            String extraCode = getGoldenVipLogInfoExtra(giftInfo.txGoldenStatus, info.vipType);
            giftInfo.logInfo = getCardLogInfo(giftInfo.buyedTitle, extraCode, "SECOND_PAGE");
            giftInfo.showts = mShowTs;
            giftInfo.productCode = PaymentTools.getGoldLogProduct(info.vipType);
            // The card's resource id is the text form of the entry's resourceId.
            giftInfo.resourceId = String.valueOf(info.resourceId);
        }
        return giftInfo;
    }

    /**
     * Builds the card log record. An empty mResourceId is reported as "-1", an empty elementType
     * or extraCode leaves that field unset, and extraCode is always set to "-1" independently of
     * the extra argument.
     */
    private LogInfo getCardLogInfo(String buyedTitle, String extraCode, String elementType) {
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype("989722");
        logInfo.setObjecttype("9900");
        // resourceId为空时上报-1
        if (TextUtils.isEmpty(mResourceId)) {
            logInfo.setCurpageid("-1");
        } else {
            logInfo.setCurpageid(mResourceId);
        }
        logInfo.setObjectid(buyedTitle);
        logInfo.elementid = "gift_card_ele";
        if (!TextUtils.isEmpty(elementType)) {
            logInfo.elementType = elementType;
        }
        if (!TextUtils.isEmpty(extraCode)) {
            logInfo.setExtra(extraCode);
        }
        logInfo.setExtraCode("-1");
        return logInfo;
    }

    /**
     * vipType 2 always shows view-details, vipType 3 uses its own status table, and other types
     * show view-details when received (5 or 6) and receive-now otherwise. An empty giftInfo or
     * vipInfo gives "".
     */
    private String getGoldenVipBtnTitle(GiftInfo giftInfo, GoldVipInfo vipInfo) {
        String title = "";
        if (giftInfo != null && vipInfo != null) {
            if (vipInfo.vipType == 2) {
                title = "点击查看＞";
            } else if (vipInfo.vipType == 3) {
                title = getTXGoldenBtnTitle(giftInfo);
            } else if (isGoldenRecSuccess(giftInfo.txGoldenStatus)) {
                // 已领取：5、6
                title = "点击查看＞";
                if (!TextUtils.isEmpty(vipInfo.thirdUserPhone)) {
                    // With a phone number present the title becomes description + number + the
                    // view suffix, so a description such as "account " gives "account 138...,
                    // 点击查看＞".
                    title = vipInfo.thirdUserPhoneDesc + vipInfo.thirdUserPhone + "，点击查看＞";
                }
            } else {
                // 还未领取
                title = "点击立即领取＞";
            }
        }
        return title;
    }

    /**
     * Maps the receive status to a log label, but only for VIP types with a receive status; other
     * types give "-1". A status outside 1 to 6 keeps the default unreceived label.
     */
    private String getGoldenVipLogInfoExtra(int status, int vipType) {
        String extra = "-1";
        if (PaymentTools.hasGoldenRecStatus(vipType)) {
            extra = "未领取";
            switch (status) {
                //1.未领取，2.领取中，3.预计5分钟领取，4.领取失败，5.已领取，6.已领取
                case 1:
                    extra = "未领取";
                    break;
                case 2:
                case 3:
                    extra = "领取中";
                    break;
                case 4:
                    extra = "领取失败";
                    break;
                case 5:
                case 6:
                    extra = "已领取";
                    break;
            }
        }
        return extra;
    }

    /**
     * Chooses the subtitle by receive status: 1 or 2 gives not-received, 3 gives auto-received, 4
     * gives failed, and 6 gives received. Status 5 gives received only for goldVipType 4 and
     * auto-received for other types. Any other status gives "".
     */
    private String getTXGoldenSubTitle(GiftInfo giftInfo) {
        String title = "";
        if (giftInfo != null) {
            // 根据领取状态选择副标题
            int status = giftInfo.txGoldenStatus;
            if (status == 1 || status == 2) {
                title = giftInfo.giftNoRecSubTitle;
            } else if (status == 3) {
                title = giftInfo.autoReceivedSubTitle;
            } else if (status == 4) {
                title = giftInfo.receivedFailedSubTitle;
            } else if (status == 5) {
                title = giftInfo.goldVipType == 4
                        ? giftInfo.giftBuyedSubTitle : giftInfo.autoReceivedSubTitle;
            } else if (status == 6) {
                title = giftInfo.giftBuyedSubTitle;
            }
        }
        return title;
    }

    /**
     * vipType 3 always uses the status table, vipType 1 or 4 uses it only once received (5 or 6),
     * and every other case uses the entry's not-received subtitle.
     */
    private String getGoldenVipSubTitle(GoldVipInfo info, GiftInfo giftInfo) {
        if (giftInfo == null) {
            return "";
        }
        String text = "";
        if (info.vipType == 3) {
            text = getTXGoldenSubTitle(giftInfo);
        } else if ((info.vipType == 1 || info.vipType == 4)
                && isGoldenRecSuccess(giftInfo.txGoldenStatus)) {
            text = getTXGoldenSubTitle(giftInfo);
        } else {
            text = info.notReceivedSubTitle;
        }
        return text;
    }

    /**
     * Button title by receive status: 1 receive now, 2 or 3 opening, 4 failed, 5 or 6 view
     * account; any other status gives "".
     */
    private String getTXGoldenBtnTitle(GiftInfo giftInfo) {
        String title = "";
        if (giftInfo != null) {
            int status = giftInfo.txGoldenStatus;
            if (status == 1) {
                title = "点击立即领取＞";
            } else if (status == 2 || status == 3) {
                title = "权益开通中(预计5分钟到账)";
            } else if (status == 4) {
                title = "权益开通失败∅";
            } else if (status == 5 || status == 6) {
                title = "查看腾讯视频账号＞";
            }
        }
        return title;
    }

    /**
     * Reads the scene config once so that every card in the list is built against the same config.
     */
    private void buildGiftDataList(List<GiftInfo> list, GiftDataInfo info) {
        if (list == null) {
            return;
        }
        StaticSceneResp.PageParams.PackageConfig config = PaymentTools.getSceneParams();
        buildGiftInfos(list, config, info);
    }

    /**
     * Numbers every card by its list position and finishes each card through updateGiftInfos,
     * which also collects the cards still to be received. Afterwards it adds the zone card and
     * hands the collected cards to the view.
     */
    private void buildGiftInfos(List<GiftInfo> list, StaticSceneResp.PageParams.PackageConfig config, GiftDataInfo info) {
        if (list == null) {
            return;
        }
        int size = list.size();
        final List<GiftInfo> noRecGiftList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            GiftInfo giftInfo = list.get(i);
            giftInfo.index = i;
            // With several golden cards the last one's position is kept; with none, the field
            // keeps its earlier value, which is -1 at first.
            if (giftInfo.giftType == -101) {
                mGoldenVipIndex = i;
            }
            // 收集未领取的卡片
            updateGiftInfos(noRecGiftList, giftInfo, config);
        }
        // Runs after the loop, so a zone card appended here gets no index and is not passed
        // through updateGiftInfos.
        buildZoneAndAddCard(list, info);

        // The no-receive list is handed to the view through mHandler, on the main thread.
        if (noRecGiftList.size() > 0) {
            // Posted only when something needs receiving; the list is passed to the view as the
            // same object that was filled here.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getPresenterView() != null) {
                        getPresenterView().updateNoRecGiftInfos(noRecGiftList);
                    }
                }
            });
        }
    }

    /**
     * Only in split zone mode, which is not combined and with secondZone set. It appends a -102
     * zone card when the server sent zone goto params and no other cards exist. mCommonParams is
     * then replaced with the JSON text, which is "{}" when no card was added.
     */
    private void buildZoneAndAddCard(List<GiftInfo> list, GiftDataInfo info) {
        LogUtil.d(TAG, "buildZoneAndAddCard isCombine is ", isCombine, " secondZone is ", secondZone);
        // isCombine and secondZone are set in buildData before buildGiftList runs, so this check
        // sees the current response.
        if (info != null && !isCombine && secondZone && list != null) {
            JSONObject zoneParams = new JSONObject();
            // isNoGift was decided in buildGiftList just before this call, from the list as it was
            // before any zone card.
            if (!TextUtils.isEmpty(info.zoneGotoParams) && isNoGift) {
                GiftInfo giftInfo = new GiftInfo();
                giftInfo.giftType = -102;
                giftInfo.giftStatus = 1;
                if (TextUtils.isEmpty(info.zoneTitle)) {
                    giftInfo.buyedTitle = "";
                } else {
                    giftInfo.buyedTitle = info.zoneTitle;
                }
                giftInfo.gotoParams = info.zoneGotoParams;
                giftInfo.buyedGiftPoster = info.vipCardBg;
                try {
                    zoneParams.put("zoneTitle", info.zoneTitle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                list.add(giftInfo);
            }
            String commonParams = zoneParams.toString();
            if (!TextUtils.isEmpty(commonParams)) {
                mCommonParams = commonParams;
            }
        }
    }

    /**
     * Returns -1 until a card list containing a golden card has been indexed.
     */
    @Override
    public int getGoldenVipIndex() {
        return mGoldenVipIndex;
    }

    /**
     * Completes one card in place: the button title, a subtitle override with the original kept in
     * giftContentSubTitle, the page resource as a fallback, the product code and the log record.
     * It then adds the card to noRecGifts when it still needs receiving.
     */
    private void updateGiftInfos(List<GiftInfo> noRecGifts, GiftInfo info, StaticSceneResp.PageParams.PackageConfig config) {
        if (info != null) {
            // A 9998 card marks the page as having a union VIP and prepares its SDK when that
            // player is not yet initialised.
            if (info.giftType == 9998) {
                hasUnionVip = true;
                if (!SDKManager.isPlayerInited("KUGOU")) {
                    SDKManager.prepareSDK("KUGOU", null);
                }
            }
            // Golden cards keep the button title already chosen from their receive status.
            if (info.giftType != -101) {
                info.btnTitle = getBtnTitle(info.giftType);
            }
            info.giftContentSubTitle = info.giftSubTitle;
            // An empty result, which covers every type except 8, 7, 9999 and 9 and covers 9998
            // with an empty V8 subtitle, leaves the current subtitle in place.
            String subTitle = getSubTitle(config, info.giftType, info.giftSubTitleV8);
            if (!TextUtils.isEmpty(subTitle)) {
                info.giftSubTitle = subTitle;
            }
            // 卡片没有有效的资源信息时使用页面的
            String infoResourceId = info.resourceId;
            // An empty value or "0" counts as no resource, and the card then takes the page's
            // resource id; resourceType below follows the same rule.
            if (TextUtils.isEmpty(infoResourceId) || "0".equals(infoResourceId)) {
                info.resourceId = mResourceId;
            }
            String infoResourceType = info.resourceType;
            if (TextUtils.isEmpty(infoResourceType) || "0".equals(infoResourceType)) {
                info.resourceType = mResourceType;
            }
            if (config != null) {
                info.unReceivedGiftScript = config.unReceivedGiftScript;
            }
            info.showts = mShowTs;
            // 金豪会员产品代码
            if (info.giftType == -101) {
                info.productCode = PaymentTools.getGoldLogProduct(info.goldVipType);
            } else {
                info.productCode = mProductCode;
            }

            // Golden and navigation cards already carry their own log records, so they are not
            // overwritten here.
            if (info.giftType != -101 && info.giftType != -103) {
                String extraCode = getCardNoRecExtra(info.giftType);
                String elementType = getCardElementType(info.giftType);
                info.logInfo = getCardLogInfo(info.buyedTitle, extraCode, elementType);
            }
            // 收集未领取的卡片
            updateNoGiftMap(noRecGifts, info);
        }
    }

    /**
     * Types 8, 7, 6, 9998, 9, -101 and 10001 log as opening a second page; all other types log as
     * a button.
     */
    private String getCardElementType(int giftType) {
        String elementType = "BUTTON";
        // 进入二级页的卡片类型
        if (giftType == 8
                || giftType == 7
                || giftType == 6
                || giftType == 9998
                || giftType == 9
                || giftType == -101
                || giftType == 10001) {
            elementType = "SECOND_PAGE";
        }
        return elementType;
    }

    /**
     * Gives the receive label used in the log extra: types 8, 7, 6, 9998 and 9999 count as
     * unreceived, types 10003 and 10001 as received, and any other type gets "-1".
     */
    private String getCardNoRecExtra(int giftType) {
        String extra = "-1";
        if (giftType == 8
                || giftType == 7
                || giftType == 6
                || giftType == 9998
                || giftType == 9999) {
            extra = "未领取";
        } else if (giftType == 10003
                || giftType == 10001) {
            extra = "已领取";
        }
        return extra;
    }

    /**
     * Only cards with giftStatus 0 are candidates. A golden card is added only when it is
     * receivable with status 1, prize types (which include the -103 navigation card) are left out,
     * and every other card is added.
     */
    private void updateNoGiftMap(List<GiftInfo> list, GiftInfo info) {
        if (info == null) {
            return;
        }
        if (info.giftStatus == 0) {
            if (info.giftType == -101) {
                //需要领取的类型
                if (isNoReceiveType(info) && list != null) {
                    list.add(info);
                }
            } else if (isPrizeType(info)) {
                //奖品类型不需要再放在list增加
                LogUtil.d(TAG, "is no need add");
            } else if (list != null) {
                //增加到list中，用于领取等操作
                list.add(info);
            }
        }
    }

    /**
     * A golden card counts as receivable only when its VIP type has a receive status and that
     * status is 1, not yet received.
     */
    private boolean isNoReceiveType(GiftInfo info) {
        return (PaymentTools.hasGoldenRecStatus(info.goldVipType) && info.txGoldenStatus == 1);
    }

    private boolean isPrizeType(GiftInfo giftInfo) {
        return giftInfo.giftType == 9
                || giftInfo.giftType == 9999
                || giftInfo.giftType == 10003
                || giftInfo.giftType == -103;
    }

    /**
     * Button text by gift type; types not listed here, including 9999 and the -102 zone card, get
     * "".
     */
    private String getBtnTitle(int giftType) {
        String title = "";
        if (giftType == 8 || giftType == 7
                || giftType == 6 || giftType == 9998) {
            title = "点击立即领取＞";
        } else if (giftType == 10003) {
            title = "已自动赠送，权益5分钟内生效";
        } else if (giftType == 9) {
            title = "点击参与抽奖＞";
        } else if (giftType == 10001) {
            title = "点击立即观看＞";
        }
        return title;
    }

    /**
     * Types 8/7, 9999 and 9 use a non-empty prompt from the scene config, or else a fixed default.
     * Type 9998 returns the V8 subtitle it was given, and every other type returns "", which the
     * caller treats as no override.
     */
    private String getSubTitle(StaticSceneResp.PageParams.PackageConfig config, int giftType, String subTitle) {
        String otherSubTitle = "";
        if (giftType == 8 || giftType == 7) {
            if (config != null && !TextUtils.isEmpty(config.receiveNextPrompt)) {
                otherSubTitle = config.receiveNextPrompt;
                LogUtil.d(TAG, "getSubTitle receiveNextPrompt is ", otherSubTitle);
            } else {
                otherSubTitle = "如本次未领取，可在”我的-我的奖品“继续领取";
            }
        } else if (giftType == 9999) {
            if (config != null && !TextUtils.isEmpty(config.nextMonthGiftPrompt)) {
                otherSubTitle = config.nextMonthGiftPrompt;
                LogUtil.d(TAG, "getSubTitle nextMonthGiftPrompt is ", otherSubTitle);
            } else {
                otherSubTitle = "次月扣费成功后自动赠送若中途解约，则失去领取资格";
            }
        } else if (giftType == 9) {
            if (config != null && !TextUtils.isEmpty(config.lotteryPrompt)) {
                otherSubTitle = config.lotteryPrompt;
                LogUtil.d(TAG, "getSubTitle lotteryPrompt is ", otherSubTitle);
            } else {
                otherSubTitle = "请尽快参与，退出本页面后将无法继续抽奖";
            }
        } else if (giftType == 9998) {
            otherSubTitle = subTitle;
        }
        LogUtil.d(TAG, "getSubTitle subTitle is ", otherSubTitle);
        return otherSubTitle;
    }

    /**
     * Builds one validity line per renew entry that has a positive end time. An endTime of 0 is
     * looked up locally by product code and resource id, and entries still without one are
     * skipped. Each kept entry's position is recorded for later refreshes, and a null info or an
     * empty list gives an empty list.
     */
    private List<AllowanceInfo> buildValidTime(GiftDataInfo info) {
        List<AllowanceInfo> list = new ArrayList<>();
        if (info == null) {
            return list;
        }
        List<PackageValid> vips = info.vipRenewList;
        if (isFromSingle) {
            vips = info.singleRenewList;
        }

        if (vips == null || vips.size() == 0) {
            return list;
        }

        String title;
        int size = vips.size();
        for (int i = 0; i < size; i++) {
            PackageValid valid = vips.get(i);
            if (valid != null) {
                AllowanceInfo allowanceInfo = new AllowanceInfo();
                long endTime = valid.endTime;
                if (endTime == 0) {
                    endTime = RightsAssistantUtil.getInstance()
                            .iGetBoughtEndTime(valid.productCode, valid.resourceId);
                }
                if (endTime > 0) {
                    String time = UnifiedForMatUtil.formatTime2Lineymd(endTime);
                    if (mValidTimePos != null) {
                        // The value has the form index_productCode_resourceName, so entry 1 with
                        // product "2" and name "Music" is stored as "1_2_Music" and is split on
                        // "_" by getMemberCardValidPos.
                        mValidTimePos.put(valid.resourceId, i + "_" + valid.productCode + "_" + valid.resourceName);
                    }
                    if (isFromSingle) {
                        title = getContext().getResources().getString(R.string.rights_single_vip_validity_title, valid.resourceName, time);
                    } else {
                        title = getContext().getResources().getString(R.string.rights_unified_vip_validity_title, valid.resourceName, time);
                    }
                    allowanceInfo.title = title;
                    // The vendor mark image is set only in split zone mode.
                    if (!isCombine && secondZone) {
                        allowanceInfo.url = PaymentTools.getVipMarkUrl(String.valueOf(info.venderId));
                        LogUtil.d(TAG, "AllowanceInfo img url is ", allowanceInfo.url);
                    }
                    list.add(allowanceInfo);
                }
            }
        }
        return list;
    }

    /**
     * Maps a resource id to the position text built in buildValidTime; a later build for the same
     * id overwrites the entry.
     */
    private HashMap<String, String> mValidTimePos = new HashMap<>();

    /**
     * Refreshes the title of one validity line in place, using the position saved for rId and a
     * freshly looked-up end time. An unknown id, an index outside the list or a null context
     * leaves the list unchanged, and any exception during parsing is logged and ignored.
     */
    @Override
    public void getMemberCardValidPos(List<AllowanceInfo> list, String rId) {
        try {
            if (mValidTimePos != null && mValidTimePos.containsKey(rId)) {
                String pos = mValidTimePos.get(rId);
                if (!TextUtils.isEmpty(pos)) {
                    String[] tmp = pos.split("_");
                    int index = Integer.valueOf(tmp[0]);
                    String productCode = tmp[1];
                    String resourceName = tmp[2];
                    if (list == null || list.size() <= index) {
                        return;
                    }
                    AllowanceInfo info = list.get(index);
                    long endTime = RightsAssistantUtil.getInstance().iGetBoughtEndTime(productCode, rId);
                    String time = UnifiedForMatUtil.formatTime2Lineymd(endTime);
                    if (getContext() != null) {
                        int titleRes = isFromSingle ? R.string.rights_single_vip_validity_title : R.string.rights_unified_vip_validity_title;
                        String title = getContext().getResources().getString(titleRes, resourceName, time);
                        info.title = title;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.d(TAG, e, "getMemberCardValidPos error : ");
        }
    }

    /**
     * The whole build runs on a pool thread, and view updates are posted to the main thread in
     * this order: page type, then either background and view together or the error page. Because
     * main-looper posts run in order, the view receives updatePageType first. A null dataInfo goes
     * straight to the error page with an empty background.
     */
    private void buildData(final GiftDataInfo dataInfo) {
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                if (dataInfo != null) {
                    List<PackageValid> vips = dataInfo.vipRenewList;
                    if (isFromSingle) {
                        vips = dataInfo.singleRenewList;
                    }
                    // Runs first so that the navigation card, card logs, logo and titles below use
                    // the resource id, product code and name corrected from the server data.
                    rebuildPageParams(dataInfo, vips);
                    // The flags must be set before buildGiftList, because buildZoneAndAddCard and
                    // buildValidTime read them.
                    isCombine = dataInfo.isCombine == 1;
                    secondZone = dataInfo.secondZone == 1;

                    String bgUrl = dataInfo.buyAfter742BackImageUrl;
                    if (!TextUtils.isEmpty(bgUrl)) {
                        mTipImageUrl = bgUrl;
                    }

                    List<GiftInfo> list = buildGiftList(dataInfo);
                    String lineMidText = "";
                    // In split zone mode the divider text is the zone description when there are
                    // no cards, and otherwise the global order-gift text; in all other cases it
                    // stays "".
                    if (!isCombine && secondZone) {
                        if (isNoGift) {
                            lineMidText = dataInfo.zoneDesc;
                        } else {
                            StaticSceneResp.PageParams.GlobalSetting setting = PaymentTools.getGlobalParams();
                            if (setting != null) {
                                LogUtil.d(TAG, "GlobalSetting orderGiftText is ", setting.orderGiftText);
                                lineMidText = setting.orderGiftText;
                            }
                        }
                    }
                    String bg = dataInfo.paidBgUrl;
                    LogUtil.d(TAG, "lineMidText is ", lineMidText);
                    String logoUrl = "";
                    // The logo is looked up only for a positive venderId, using the corrected
                    // mResourceId.
                    if (dataInfo.venderId > 0) {
                        logoUrl = PaymentTools.getVipLogoUrl(mResourceId);
                    }
                    LogUtil.d(TAG, "logoUrl is ", logoUrl);
                    // 不管list是否有效，都必须传入
                    final String midText = lineMidText;
                    final String logo = logoUrl;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getPresenterView() != null) {
                                getPresenterView().updatePageType(isCombine, secondZone, midText, logo);
                            }
                        }
                    });
                    List<AllowanceInfo> allowanceInfos = buildValidTime(dataInfo);
                    // The error page is used only when there are neither validity lines nor cards;
                    // either one alone is enough for the normal view.
                    if (allowanceInfos == null || allowanceInfos.size() == 0) {
                        if (list == null || list.size() == 0) {
                            buildErrorData(dataInfo, bg);
                            return;
                        }
                    }
                    updateBgImg(bg);
                    // The server title is preferred; otherwise a congratulation title is built
                    // from the current resource name.
                    String id = dataInfo.buyedTitle;
                    if (TextUtils.isEmpty(dataInfo.buyedTitle)) {
                        id = "恭喜您已成为" + mResourceName + "会员";
                    }
                    updateView(allowanceInfos, list, id);
                } else {
                    buildErrorData(null, "");
                }
            }
        });
    }

    /**
     * 用服务端返回的resourceId及续费列表中的对应项重建页面参数
     */
    private void rebuildPageParams(GiftDataInfo dataInfo, List<PackageValid> vips) {
        // Takes the server's resourceId as the page id when it is non-empty. It then copies
        // product code, type and name from the first renew entry with the same id, and only the
        // fields that are non-empty there. For example, server id "7" and entries ["5", "7"] take
        // their values from the second entry.
        if (dataInfo == null) {
            return;
        }
        String realResourceId = dataInfo.resourceId;
        if (!TextUtils.isEmpty(realResourceId)) {
            mResourceId = realResourceId;
        }
        if (vips == null || vips.size() == 0) {
            return;
        }
        int size = vips.size();
        for (int i = 0; i < size; i++) {
            PackageValid valid = vips.get(i);
            if (valid != null && !TextUtils.isEmpty(realResourceId) && realResourceId.equals(valid.resourceId)) {
                if (!TextUtils.isEmpty(valid.productCode)) {
                    mProductCode = valid.productCode;
                }
                if (!TextUtils.isEmpty(valid.resourceType)) {
                    mResourceType = valid.resourceType;
                }
                if (!TextUtils.isEmpty(valid.resourceName)) {
                    mResourceName = valid.resourceName;
                }
                LogUtil.d(TAG, "rebuildPageParams real is resourceId ", mResourceId, " resourceType ", mResourceType,
                        " productCode ", mProductCode, " resourceName ", mResourceName);
                return;
            }
        }
    }

    // 同时传入按产品选择的默认提示图
    private void updateBgImg(final String bgImg) {
        // The default image is chosen on the calling thread from the product code as it stands at
        // this point.
        final int resId = getTipImg();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getPresenterView() != null) {
                    // mTipImageUrl is read when the post runs on the main thread, after buildData
                    // may have replaced it with the server background.
                    getPresenterView().updateBg(bgImg, mTipImageUrl, resId);
                }
            }
        });
    }

    /**
     * Product codes "31", "2" and "21" each select their own drawable, and any other code,
     * including null, gets the default tip image.
     */
    private int getTipImg() {
        int id = R.drawable.rights_vip_default_image_tip;
        if ("31".equals(mProductCode)) {
            id = R.drawable.rights_health_pay_success_bg;
        } else if ("2".equals(mProductCode)) {
            id = R.drawable.rights_edu_pay_success_bg;
        } else if ("21".equals(mProductCode)) {
            id = R.drawable.rights_child_pay_success_bg;
        }
        return id;
    }

    /**
     * Builds the fallback page: a congratulation title, with the server title preferred when
     * present, plus at most one validity line from mEndTime and no gift cards.
     */
    private void buildErrorData(GiftDataInfo info, String bgImage) {
        List<AllowanceInfo> allowanceInfos = new ArrayList<>();
        // An end time of 0 is looked up locally from the current product code and resource id, and
        // the result is stored in mEndTime.
        if (mEndTime == 0) {
            mEndTime = RightsAssistantUtil.getInstance().iGetBoughtEndTime(mProductCode, mResourceId);
        }
        updateBgImg(bgImage);
        String title = "恭喜您" + mResourceName + "开通成功";
        if (info != null && !TextUtils.isEmpty(info.buyedTitle)) {
            title = info.buyedTitle;
        }

        // No validity line is added when the end time is not positive, so the view may get an
        // empty list.
        if (mEndTime > 0) {
            AllowanceInfo timeInfo = new AllowanceInfo();
            String time = UnifiedForMatUtil.formatTime2Lineymd(mEndTime);
            // The title above has already been built from the original name; only the validity
            // line uses this default, which also persists in mResourceName.
            if (TextUtils.isEmpty(mResourceName)) {
                mResourceName = "套餐";
            }
            String validTime = getContext().getResources().getString(R.string.rights_unified_vip_validity_title, mResourceName, time);
            timeInfo.title = validTime;
            allowanceInfos.add(timeInfo);
        }
        updateView(allowanceInfos, null, title);
    }

    /**
     * hasUnionVip and mCommonParams are read when the post runs on the main thread, not when
     * updateView is called.
     */
    private void updateView(final List<AllowanceInfo> list, final List<GiftInfo> giftList, final String title) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getPresenterView() != null) {
                    getPresenterView().updateView(list, giftList, title, hasUnionVip, mCommonParams);
                }
            }
        });
    }

    /**
     * No initialisation is needed here; all loading starts from loadData.
     */
    @Override
    public void initialize() {

    }

    /**
     * Removing every callback and message with a null token also cancels a pending music VIP retry
     * and any view updates still queued.
     */
    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Acts only when the home API exists and the tab info captured during the last card build is
     * available.
     */
    @Override
    public void addNavigation() {
        if (RightsModuleTools.getInstance().getHomeApi() != null && mAddNavTabInfo != null && mAddNavTabInfo.isAvailable()) {
            RightsModuleTools.getInstance().getHomeApi().addTab2MainPage(mAddNavTabInfo.mTabId, true);
        }
    }

    /**
     * Opens the home page's navigation editor for the matched tab, and only logs when no available
     * tab info exists.
     */
    @Override
    public void goEditNaviPage() {
        if (mAddNavTabInfo != null && mAddNavTabInfo.isAvailable()) {
            JumpBuilder jumpBuilder = new JumpBuilder(getContext(), "com.ju.homepage.launcher.contentview.indicator.naviedit.EditNaviActivity");
            jumpBuilder.putExtra("tabId", mAddNavTabInfo.mTabId);
            jumpBuilder.toJump();
        } else {
            LogUtil.e(TAG, "machTabInfo api null!");
        }
    }

    /**
     * The navigation card is inserted at index 0, ahead of the golden cards added before it.
     */
    private void addNavigationCard(List<GiftInfo> list, String resourceId) {
        AddNavTabInfo tabInfo = machTabInfo(resourceId);
        if (tabInfo != null && tabInfo.isAvailable()) {
            GiftInfo navigationCard = buildAddNavigationCard(tabInfo);
            if (navigationCard != null) {
                list.add(0, navigationCard);
            }
        }
    }

    /**
     * Creates new tab info on every call while the home API exists and stores it in
     * mAddNavTabInfo. Fields are filled only when a tab is found for the resource id and is not
     * yet on the desktop; otherwise the empty object is still returned and stored. It returns null
     * only when the home API is absent.
     */
    private AddNavTabInfo machTabInfo(String resourceId) {
        if (RightsModuleTools.getInstance().getHomeApi() != null) {
            mAddNavTabInfo = new AddNavTabInfo();
            HomePageTabInfo tabInfo = RightsModuleTools.getInstance().getHomeApi().findTabByVipId(resourceId, false);
            if (tabInfo != null) {
                if (!tabInfo.isOnDesktop) {
                    mAddNavTabInfo.mAddSuccessTip = tabInfo.counterAddNavgationText;
                    mAddNavTabInfo.mFocusBgImage = tabInfo.counterAddNavgationPictureFocused;
                    mAddNavTabInfo.mNoFocusImage = tabInfo.counterAddNavgationPicture;
                    mAddNavTabInfo.mTabId = tabInfo.tabId;
                } else {
                    LogUtil.d(TAG, "machTabInfo  has add!");
                }
            } else {
                LogUtil.d(TAG, "machTabInfo null resourceId：", resourceId);
                return mAddNavTabInfo;
            }
            LogUtil.d(TAG, "machTabInfo AddNavTabInfo:", mAddNavTabInfo);
            return mAddNavTabInfo;
        } else {
            LogUtil.e(TAG, "machTabInfo api null!");
            return null;
        }
    }

    /**
     * Builds the -103 navigation card with giftStatus 0, falling back to a resource string when
     * the tab gives no tip text. The focused image doubles as the poster, and the card gets its
     * own button log record.
     */
    private GiftInfo buildAddNavigationCard(AddNavTabInfo addNavTabInfo) {
        if (addNavTabInfo != null && addNavTabInfo.isAvailable()) {
            GiftInfo giftInfo = new GiftInfo();
            giftInfo.giftType = -103;
            String details = addNavTabInfo.mAddSuccessTip;
            if (TextUtils.isEmpty(details)) {
                details = getContext().getResources().getString(R.string.rights_add_navigation_tip);
            }
            giftInfo.giftSubTitle = details;
            giftInfo.giftStatus = 0;
            giftInfo.focusBgImage = addNavTabInfo.mFocusBgImage;
            giftInfo.bgImage = addNavTabInfo.mNoFocusImage;
            giftInfo.buyedGiftPoster = giftInfo.focusBgImage;
            LogInfo logInfo = new LogInfo();
            logInfo.elementid = "tjzsydh_ele";
            logInfo.elementType = "BUTTON";
            logInfo.setCurpagetype("989722");
            logInfo.setCurpageid(mResourceId);
            logInfo.setObjecttype("989738");
            logInfo.setObjectid(mResourceName);
            logInfo.setShowts(mShowTs);
            logInfo.setCurpageproductcode(mProductCode);
            giftInfo.logInfo = logInfo;
            giftInfo.productCode = mProductCode;
            giftInfo.showts = mShowTs;
            return giftInfo;
        } else {
            LogUtil.e(TAG, "buildAddNavigationCard addNavTabInfo null!");
            return null;
        }
    }

    /**
     * Statuses 5 and 6 both count as received; every other status counts as not received.
     */
    private boolean isGoldenRecSuccess(int txGoldenStatus) {
        // 5、6为已领取
        return txGoldenStatus == 5 || txGoldenStatus == 6;
    }

}
