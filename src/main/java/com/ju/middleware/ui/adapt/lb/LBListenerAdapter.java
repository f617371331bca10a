/*
 * Connects the short-video library's listener callbacks to the middleware. Link clicks become ad
 * clicks, app launches, or detail-page jumps with report events. Purchase requests go to the H5,
 * single-item or package payment flows, and rights, login and device queries are answered from
 * middleware services. Purchase state is static: onNeedBuy stores an OrderCallback per Context,
 * startSinglePay records the ids, price and name, and SinglePayListener later reads those fields
 * to open the payment page. The caller learns the outcome only when setOrderedResult, or a failed
 * order, removes that Context's entry and invokes it.
 */
package com.ju.middleware.ui.adapt.lb;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.base.data.pay.MakeOrderItem;
import com.ju.device.ability.DeviceAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.lb.LBContext;
import com.ju.lb.interfaces.IDataCallback;
import com.ju.lb.interfaces.ILBListener;
import com.ju.lb.manager.LBStateManager;
import com.ju.lb.model.ChannelOrderInfo;
import com.ju.lb.model.LinkData;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.channel.data.LBCategoryManager;
import com.ju.lb.view.LBBusinessView;
import com.ju.lb.view.LBVideoView;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.app.IAppInfoService;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.app.env.dialog.ProgressDialogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.baseapi.rights.CommonVipInfo;
import com.ju.middleware.baseapi.vip.CommonSenateParam;
import com.ju.middleware.data.bos.VipPrice;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.SharePreferenceUtil;
import com.ju.middleware.helper.config.ConfigHelper;
import com.ju.middleware.helper.diaolog.OfflineCounterUtil;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.MdToolsAdapt;
import com.ju.middleware.ui.adapt.pay.SinglePayDataManager;
import com.ju.middleware.ui.playbottomview.utils.PlayBottomUtils;
import com.ju.middleware.ui.uitemplate.cardview.LeftTopMarkVisibilityUtil;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.VideoEduClickEventHandler;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.scene.entity.KidsParamsResponse;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 短视频适配层 接口实现类
 */
public class LBListenerAdapter implements ILBListener {
    private static final String TAG = "LBListenerAdapter";
    /**
     * Pending purchase callbacks keyed by the requesting Context, at most one per key. An entry
     * leaves only through notifyOrderCallback or removeOrderCallback, and the Context key stays
     * strongly referenced until then.
     */
    private static final HashMap<Context, OrderCallback> sOrderCallbacks = new HashMap<>();
    /**
     * Details of the latest single-item purchase, written by startSinglePay and read later by the
     * static startMakeOrderTask and by SinglePayListener. Being static, they are shared by every
     * Context, so a newer purchase overwrites an older one.
     */
    private static String mPrice;
    private static String mResourceType;
    private static String mSingleFilmName;
    private static String mCarouselId;
    private static String mCarouselVipId;
    private static VipPrice mVipPrice;
    /**
     * Created on the first order and reused afterwards; startMakeOrderTask destroys the previous
     * task before each new load.
     */
    private static SinglePayDataManager mSinglePayDataManager;

    /**
     * Router paths under COMPONENT_NAME: the member card page opened by toPointCardPage and the
     * VIP package page opened by startVipPackage.
     */
    private static final String PATH_MEMBER_CARD = "/vipCard";
    private static final String PATH_PACKAGE = "/vipPackage";
    private static final String COMPONENT_NAME = "RightsUI";

    /**
     * Lock object guarding the one-time construction in getInstance.
     */
    private static final Object sConstructor = new Object();
    private static volatile LBListenerAdapter sInstance = null;

    /**
     * Double-checked lazy singleton; sInstance being volatile lets a thread that skips the lock
     * see a fully constructed instance.
     */
    public static final LBListenerAdapter getInstance() {
        if (sInstance == null) {
            synchronized (sConstructor) {
                if (sInstance == null) {
                    sInstance = new LBListenerAdapter();
                }
            }
        }
        return sInstance;
    }

    private LBListenerAdapter() {

    }

    /**
     * The Context argument is ignored; returns the id stored by the last startSinglePay, or null
     * before any single purchase.
     */
    public static String getCarouselId(Context context) {
        return mCarouselId;
    }

    /**
     * Holds whichever value was written last: the vip id passed to startSinglePay or the vipId
     * passed to startVipPackage.
     */
    public static String getCarouselVipId(Context context) {
        return mCarouselVipId;
    }

    /**
     * Entry point for an order outcome: dismisses the progress dialog and delivers the result to
     * the Context's stored callback at most once.
     */
    public static void setOrderedResult(Context context, boolean isSuccess) {
        notifyOrderCallback(context, isSuccess);
    }

    /**
     * Drops the pending callback without notifying it, so its caller never receives a result.
     */
    public static void removeOrderCallback(Context context) {
        if (context == null) {
            return;
        }
        sOrderCallbacks.remove(context);
    }

    /**
     * Repeats the order for the last single-item purchase from the static fields with an empty
     * source; needs getInstance to have run and startSinglePay to have filled the fields.
     */
    public static void startMakeOrderTask(Context context) {
        sInstance.startMakeOrderTask(context, mCarouselId, mVipPrice, mResourceType, "");
    }

    /**
     * Only forwards the tab change to LBContext; playPreviousVideoOnly appears in the log and
     * nowhere else.
     */
    public static void handleNewIntent(Context context, int targetIndex, int currentItem, boolean playPreviousVideoOnly) {
        Log.d(TAG, "handleNewIntent:targetIndex" + targetIndex + "CurrentItem:" + currentItem + "stopOnly:" + playPreviousVideoOnly);
        LBContext.onTabChanged(context, currentItem, targetIndex);
    }

    /**
     * Removing the entry before invoking it means a second call for the same Context finds
     * nothing, so each callback fires once; a null result is passed through as a cancellation.
     */
    private static final void notifyOrderCallback(Context ct, Boolean result) {
        Log.i(TAG, "notifyOrderCallback: " + ct + " " + result);
        if (ct instanceof Activity) {
            ProgressDialogUtil.dismissDialog((Activity) ct);
        }
        OrderCallback callback = sOrderCallbacks.remove(ct);
        if (callback != null) {
            callback.notifyResult(result);
        }
    }

    private static final void saveOrderCallback(Context ct, OrderCallback callback) {
        // put returns the entry it displaced, if any.
        OrderCallback old = sOrderCallbacks.put(ct, callback);
        Log.i(TAG, "handleOrderCallback: new=" + callback + " old=" + old);
        // An equal entry (same live callback and same tag) is a repeat request and is left as is.
        // A different old entry is told it was displaced with notifyResult(null), which its caller
        // sees as success false.
        if (callback.equals(old)) {
            return;
        }
        if (old != null) {
            old.notifyResult(null);
        }
    }

    @Override
    public boolean onScreenChanged(Context ctx, final boolean full) {
        Log.w(TAG, "onScreenChanged: " + full);
        EventBus.getDefault().post(new LBFullScreenEvent(full));
        return true;
    }

    @Override
    public boolean onLinkTo(Context ctx, LinkData data) {
        Log.w(TAG, "onLinkTo: " + data);
        if (!UnifiedAndroidUtil.isNetworkAvailable(ctx)) {
            OfflineCounterUtil.showOfflineDialog(ctx);
            return false;
        }
        if (data.adContentInfo != null) {
            LogUtil.d(TAG, "onLinkTo-adContentInfo:", data.adContentInfo);
            return AdHelper.getInstance(ctx).performAdClick(data.adContentInfo);
        }
        DataTile jumpTile = data.jumpTile;
        String jumpParam = data.jumpUrl;
        LogUtil.i(TAG, "CEXX-handlerJump-jumpTile:", jumpTile, ", jumpParam:", jumpParam);
        // Neither a tile nor a URL means there is nowhere to go.
        if (null == jumpTile && TextUtils.isEmpty(jumpParam)) {
            return false;
        }
        if (!TextUtils.isEmpty(jumpParam)) {
            StartAppUtil.startApp(ctx, jumpParam);
            return true;
        } else {
            // 跳转类型 1: 跳转到对应的详情
            if (data.jump == 1) {
                TileShowBean tileShowBean = new TileShowBean(jumpTile);
                LogUtil.d(TAG, "CEXX-handlerJump-tileShowBean : " + tileShowBean);
                // 特殊处理：8004-->6002 需要特殊处理上报
                boolean is8004To6002 = data.isWindow8004 && tileShowBean.getTypeCode().equals("6002")
                        && tileShowBean.getShowInfo() != null
                        && tileShowBean.getShowInfo().getCaroPlayStyle() != 3;
                if (is8004To6002) {
                    Channel channel = LBCategoryManager.getsInstance().getChannelLastPlay();
                    if (channel != null) {
                        tileShowBean.setId(channel.channelId);
                        if (tileShowBean.getChannel() != null) {
                            tileShowBean.getChannel().setCategoryId(channel.categoryId);
                            tileShowBean.getChannel().setChannelProductId(0);
                        }
                    }
                }
                ItemBean item = new ItemBean(tileShowBean, null);
                // 添加当前短视频页面curpagetype值，方便下游上报拼接
                if (!TextUtils.isEmpty(data.curpagetype) && tileShowBean.getLogInfo() != null) {
                    tileShowBean.getLogInfo().setCurpagetype(data.curpagetype);
                }
                //上报
                View view = getCurrentView(ctx);
                Product product = LogReportManager.transformProductCode(tileShowBean.getProductCode());
                LogInfo logInfo = tileShowBean.getLogInfo();
                // isReport201000 picks the 201000 event; otherwise the 202000 event is sent. Only
                // the 202000 path blanks content_params, reformats recInfo and stores the log info
                // back on data, and it does so only when logInfo is not null.
                if (data.isReport201000) {
                    MdexReportUtils.setDefaultElementInfo(logInfo, tileShowBean);
                    MdexReportUtils.report_201000(view, tileShowBean.getProductCode(), logInfo);
                    LogReportManager.getInstance().report_201000(product, logInfo);
                } else {
                    MdexReportUtils.setDefaultElementInfo(logInfo, tileShowBean);
                    if (logInfo != null) {
                        updateContentParams(logInfo);
                        String recInfoTemp = MdexReportUtils.format(logInfo.getRecInfo());
                        logInfo.setRecInfo(recInfoTemp);
                        data.putLogInfo(logInfo);
                    }
                    MdexReportUtils.report_202000(view, tileShowBean.getProductCode(), logInfo, "", "", "");
                    LogReportManager.getInstance().report_202000(product, logInfo, "");
                }
                // The click handler opens the content after reporting; true is returned without
                // waiting on the handler.
                new VideoEduClickEventHandler().handleEvent(ctx, item);
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the raw tile's text into the log's extra field, but only when the sub type code
     * contains "userdata", the tile is present and log info exists.
     */
    private void addExceptionLog(TileShowBean tileShowBean, DataTile dataTile) {
        if (!TextUtils.isEmpty(tileShowBean.getSubTypeCode()) && dataTile != null && tileShowBean.getLogInfo() != null
                && tileShowBean.getSubTypeCode().contains("userdata")) {
            tileShowBean.getLogInfo().setExtra(dataTile.toString());
        }
    }

    /**
     * Clears content_params before a 202000 report; the caller guarantees logInfo is not null.
     */
    private void updateContentParams(LogInfo logInfo) {
        //现不用此参数
        logInfo.content_params = "";
    }

    /**
     * 获取当前页面view对象
     *
     * @param ctx
     * @return View
     */
    private View getCurrentView(Context ctx) {
        // Returns null, with an error log, when LBStateManager has no video view for this context.
        LBVideoView videoView = LBStateManager.getLBVideoView(ctx);
        LBBusinessView businessView = null;
        if (null != videoView) {
            businessView = videoView.getBusinessView();
        } else {
            LogUtil.e(TAG, "videoView is null");
        }
        return businessView;
    }


    @Override
    public boolean onNeedBuy(Context ctx, final IDataCallback<ChannelOrderInfo, Boolean> callback, ChannelOrderInfo info) {
        Log.w(TAG, "onNeedBuy: " + info);
        if (info == null) {
            return false;
        }
        if (info.isH5Pay()) {
            startH5Pay(ctx, info);
        } else {
            // Registered before the payment flow starts, so a later setOrderedResult for this
            // Context reaches it.
            saveOrderCallback(ctx, new OrderCallback(callback, info));

            // Takes the first vip id, or an empty string when the list is null or empty.
            String vipId = info.getVipId() != null && info.getVipId().size() > 0 ? info.getVipId().get(0) : "";
            if (info.isSingle()) {
                // 点播单点支付
                startSinglePay(ctx, info.getChannelId(), info.getSinglePrice(), info.getSourceType(),
                        info.getSinglePriceId(), info.getSinglePrice(), "",
                        info.getChannelName(), vipId, info.getVendorId());
            } else {
                String productCode = info.isJuTv() ? "42" : "1";
                startVipPackage(ctx, vipId, info.getPackageVipId(), info.getSourceType(), productCode, info.getPayEntryParams());
            }
        }
        return true;
    }

    @Override
    public boolean toPointCardPage(Context ct) {
        //跳转到内容包页面
        JuUriRequest request = new JuUriRequest(ct, COMPONENT_NAME, PATH_MEMBER_CARD);
        request.start();
        return true;
    }


    @Override
    public boolean isVodBought(String productId, String vendorId) {
        return MiddlewareEnv.getInstance().isResourceBought(productId, vendorId);
    }

    @Override
    public boolean isVodBought(String tenantId, String productId, String vipId) {
        // Fills the remaining detail-status parameters with false and empty strings.
        return MiddlewareEnv.getInstance().isDetailBuyedStatus(tenantId, false, "", productId, vipId, "");
    }

    @Override
    public String getVodBuyedVipId() {
        return MiddlewareEnv.getInstance().getVodBuyedVipId();
    }

    @Override
    public String getVodBuyedFirsetVendorId() {
        return MiddlewareEnv.getInstance().getVodBuyedFirstVendor();
    }

    /**
     * 返回 新的广告影片的抽象的状态值
     *
     * @param vipId
     * @param productCode
     * @param isCp
     * @param productId
     * @param vendorId
     * @param cpId
     * @param expireTime
     * @return String[]{角标状态, 左上角标是否可见, 角标}
     * 角标状态: 0: 无角标, 1: 有角标, 2: 仅限vip会员，已到期, 3: 点卡无效, 4: 有vip角标 但vip 有效
     */
    @Override
    public String[] isVodShow(String vipId, String productCode, boolean isCp, String productId, String vendorId, String cpId, long expireTime) {
        // Worked cases for res[0]: a non-empty rights mark gives "1" whatever the type. With an
        // empty mark, rights type 5 gives "2", type 3 gives "3", type 1 gives "4", and anything
        // else gives "0". A null vipInfo leaves the mark empty and the type 0, so the result is
        // "0".
        String[] res = new String[3];

        CommonSenateParam parameters = new CommonSenateParam(1, expireTime, productCode, vipId, vendorId);
        CommonVipInfo vipInfo = MiddlewareEnv.getInstance().chargeRightsIsNeedRefresh(parameters);
        String rightsMark = "";
        if (vipInfo == null) {
            rightsMark = "";
        } else {
            rightsMark = "" + vipInfo.getRightsMark();
        }
        int rightsType = 0;
        if (vipInfo != null) {
            rightsType = vipInfo.getRightsType();
        }
        res[0] = "0";
        if (!TextUtils.isEmpty(rightsMark)) {
            res[0] = "1";
        } else if (rightsType == 5) {
            res[0] = "2";
        } else if (rightsType == 3) {
            res[0] = "3";
        } else if (rightsType == 1) {
            res[0] = "4";
        }
        // A null vipInfo counts as having no rights.
        boolean isHasRights = vipInfo == null ? false : vipInfo.isHasRights();
        LogUtil.i(TAG, "isVodShow: connerPath = " + rightsMark + ",rightsType = " + rightsType + ",isHasRights = " + isHasRights);
        // res[1] is the visibility value from LeftTopMarkVisibilityUtil as text, and res[2] is the
        // rights mark itself.
        res[1] = LeftTopMarkVisibilityUtil.getLeftTopMarkVisibility(null, true, rightsMark,
                isHasRights, isCp, productId, vendorId, cpId, expireTime, false) + "";
        res[2] = rightsMark;
        LogUtil.i(TAG, "isVodShow: vodStr = " + String.valueOf(Arrays.asList(res)));
        return res;
    }

    @Override
    public boolean isDoubleScreenNova() {
        // True only when the device reports the type string "Social_1.2".
        return DeviceAbility.INFO.isDeviceType("Social_1.2");
    }

    @Override
    public String getSessionId() {
        return ConfigHelper.getINSTANCE().getSessionId();
    }

    @Override
    public boolean refreshVipInfo() {
        // Asks subscribers to reload VIP info through a flagged EventBus message; always returns
        // true.
        MsgVipInfo go = new MsgVipInfo();
        go.needRefreshVipInfo = true;
        LogUtil.i(TAG, "refreshVipInfo-mvi:" + go);
        EventBus.getDefault().post(go);
        return true;
    }

    @Override
    public String getVodAdCountDownTip() {
        ICommonSceneParamService sceneParamService = MiddlewareApiImp.getServiceInternalUse(ICommonSceneParamService.class);
        KidsParamsResponse.PageParams adTipsInfo = sceneParamService.getParamByScene("adTipsInfo");
        // Falls back to an empty string when the scene service has no adTipsInfo parameters.
        return adTipsInfo == null ? "" : adTipsInfo.normalUserSkipTips;
    }

    @Override
    public int getModeType() {
        return MiddlewareApiImp.getServiceInternalUse(IModeService.class).getModeType();
    }

    /**
     * Builds the pay URL by appending a query to payPageURL. For resource id "12" and type "vod"
     * the tail is "?productCode=1&resourceId=12&resourceType=vod", and the values are appended as
     * they are.
     */
    private void startH5Pay(Context mContext, ChannelOrderInfo mOrderInfo) {
        String h5url = mOrderInfo.getPayPageURL();
        String resourceId = mOrderInfo.getResourceId();
        String resourceType = mOrderInfo.getResourceType();
        StringBuffer sb = new StringBuffer(h5url);
        sb.append("?");
        sb.append("productCode=1");
        sb.append("&");
        sb.append("resourceId=");
        sb.append(resourceId);
        sb.append("&");
        sb.append("resourceType=");
        sb.append(resourceType);

        // The URL reaches the tool activity inside a TileShowBean passed as the serializable
        // extra, alongside a fixed resource package name.
        TileShowBean tileShowBean = new TileShowBean();
        tileShowBean.setH5Url(sb.toString());

        JumpBuilder rightsBuilder = new JumpBuilder(mContext,
                "com.ju.main.vip.BosToolActivity");
        rightsBuilder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER",
                tileShowBean);
        Bundle bundle = new Bundle();
        bundle.putString("resourcePackageName",
                "com.fenmevik.tv.vod");
        rightsBuilder.putExtras(bundle);
        rightsBuilder.toJump();
    }


    /**
     * Stores the purchase details in the static fields that SinglePayListener and the static
     * startMakeOrderTask read, builds the price, then branches on the vendor login state. When
     * logged in, an order is made at once. When logged out, a toast is shown if the third-party
     * logout flag is set, otherwise the login UI opens; in both of these cases the stored callback
     * stays pending.
     */
    private void startSinglePay(Context mContext, String mCarouselId, String mPrice,
                                String mResourceType, String priceId, String payFee, String discountId,
                                String mSingleFilmName, String mCarouselVipId, String vendorId) {
        this.mCarouselId = mCarouselId;
        this.mCarouselVipId = mCarouselVipId;
        this.mPrice = mPrice;
        this.mResourceType = mResourceType;
        this.mSingleFilmName = mSingleFilmName;

        // Coming from onNeedBuy, price and payFee both hold the single price and the discount id
        // is empty.
        VipPrice vipPrice = new VipPrice();
        vipPrice.setDiscountId(discountId);
        vipPrice.setPayFee(payFee);
        vipPrice.setPrice(mPrice);
        vipPrice.setPriceId(priceId);

        this.mVipPrice = vipPrice;

        boolean isLogin = MiddlewareEnv.getInstance().isSinglePackageLoginStatus(vendorId);
        //已经登录调用单点支付
        if (isLogin) {
            startMakeOrderTask(mContext, mCarouselId, vipPrice, mResourceType, "");
        } else {
            //未登录就跳转登录的UI界面
            boolean is = MiddlewareEnv.getInstance().isHiLoginThirdLogout();
            if (is) {
                JuToast.showToast(mContext, MdUiResourceManager.getResources(mContext).getString(
                        R.string.login_status_error), Toast.LENGTH_SHORT);
            } else {
                startLoginUi(mContext);
            }
        }
    }


    /**
     * Desc: mCarouselId--->vipId
     * mCarouselVipId--->内容包Id
     *
     * @param mContext
     * @param mCarouselId
     * @param mCarouselVipId
     * @param sourceType
     * @param productCode
     * @param payEntryParams
     */
    private void startVipPackage(Context mContext, String mCarouselId, String mCarouselVipId, String sourceType,
                                 String productCode, String payEntryParams) {
        // The vipId argument, not the package id, is what lands in mCarouselVipId; the package id
        // travels only as package_vip_id.
        this.mCarouselVipId = mCarouselId;
        Bundle bundle = new Bundle();
        bundle.putString("vipId", mCarouselId);
        bundle.putString("resource", sourceType);
        bundle.putBoolean("LOG_KEY_FROM_DETAIL", true);
        bundle.putString("package_vip_id", mCarouselVipId);
        bundle.putString("resourcePackageName",
                "com.ju.lib.lb");
        bundle.putString("productCode",
                productCode);
        bundle.putString("payEntryParams",
                payEntryParams);
        JuUriRequest requet = new JuUriRequest(mContext, COMPONENT_NAME, PATH_PACKAGE);
        // Only an Activity can receive a result, so request code 1 is used for Activity contexts;
        // other contexts start the page without one.
        if (mContext instanceof Activity) {
            requet.putExtras(bundle).activityRequestCode(1).start();
        } else {
            requet.putExtras(bundle).start();
        }
    }

    /**
     * An Activity context shows a cancelable progress dialog, which notifyOrderCallback dismisses.
     * Only the latest order task survives, because the shared manager destroys its previous task
     * before loading again.
     */
    private void startMakeOrderTask(Context mContext, String mCarouselId, VipPrice mVipPrice, String mResourceType, String from) {
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            ProgressDialogUtil.showCancelableDialog(activity,
                    MdUiResourceManager.getResources(activity).getString(R.string.makeorder), null);
        }

        if (mSinglePayDataManager == null) {
            mSinglePayDataManager = new SinglePayDataManager();
        } else {
            mSinglePayDataManager.destroyTask();
        }
        mSinglePayDataManager.loadSingleDataBasicInfo(mCarouselId, mVipPrice,
                mResourceType, from, new SinglePayListener(mContext));
    }

    private void startLoginUi(Context mContext) {
        Log.i(TAG, "startLoginUi");
        // Opens the login UI with every optional argument null.
        MiddlewareEnv.getInstance().showHisenseLogin(mContext,
                null, null, null);
    }

    /**
     * Pairs the library's callback, held weakly so a pending entry does not keep it alive, with a
     * tag; onNeedBuy uses the ChannelOrderInfo as the tag.
     */
    final class OrderCallback {
        final WeakReference<IDataCallback> callback;
        final Object tag;

        public OrderCallback(IDataCallback callback, Object tag) {
            this.callback = new WeakReference<>(callback);
            this.tag = tag;
        }

        /**
         * Maps the result to onResult's arguments: TRUE gives (true, tag, true), FALSE gives
         * (true, tag, false) and null gives (false, tag, null). Nothing happens once the callback
         * has been collected.
         */
        void notifyResult(Boolean result) {
            IDataCallback callback = this.callback.get();
            if (null != callback) {
                callback.onResult(result != null, tag, result);
            }
        }

        @Override
        public String toString() {
            return "OrderCallback{" +
                    "callback=" + callback.get() +
                    ", tag=" + tag +
                    '}';
        }


        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            OrderCallback that = (OrderCallback) o;
            return equalsObjects(this.callback.get(), that.callback.get()) &&
                    equalsObjects(this.tag, that.tag);
        }

        private boolean equalsObjects(Object o1, Object o2) {
            return Objects.equals(o1, o2);
        }

    }

    @Override
    public boolean isLogined() {
        // Delegates to MdToolsAdapt and logs the answer.
        boolean isLogined = MdToolsAdapt.isLogin();
        LogUtil.d(TAG, "isLogined:", isLogined);
        return isLogined;
    }

    @Override
    public String getDefaultDefinition() {
        String playDefinitio = PlayBottomUtils.getPlayDefinitio();
        return playDefinitio;
    }

    @Override
    public void inflateRoundCardStubView(Context context, ViewGroup parent) {
        MdUiResourceManager.inflate(context, R.layout.t193_round_card_stub_view, parent, true);
    }

    /**
     * True only when a video view is registered for ct and is VISIBLE; INVISIBLE, GONE or no view
     * give false.
     */
    public boolean getVideoViewVisible(Context ct) {
        View videoView = LBStateManager.getLBVideoView(ct);
        if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    @Override
    public SharedPreferences getStartUpSp() {
        return SharePreferenceUtil.getStartUpSp();
    }

    @Override
    public boolean isNewTv() {
        IAppInfoService publicService = MiddlewareApiImp.getService(IAppInfoService.class);
        if (publicService != null) {
            IAppInfoService.AppInfo appInfo = publicService.getAppInfo();
            if (appInfo != null) {
                LogUtil.d(TAG, "getAppName is ", appInfo.appName);
                return appInfo.appName == IAppInfoService.AppInfo.AppName.NewTv;
            }
        }
        return false;
    }

    /**
     * Receives the order-creation result and holds the Context weakly so a closed screen is not
     * kept alive by the task.
     */
    final class SinglePayListener implements SinglePayDataManager.DownloadSingleDataCallback {
        private WeakReference<Context> weakReference;

        public SinglePayListener(Context mContext) {
            weakReference = new WeakReference<>(mContext);
        }

        @Override
        public void onDownloadSingleDataSuccess(MakeOrderItem mOrderItem) {
            if (weakReference == null) {
                return;
            }
            Context context = weakReference.get();
            if (context == null) {
                return;
            }
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing()) {
                    LogUtil.e(TAG, "Activity is Finishing");
                    return;
                }
            }
            String orderId = "";
            String needPay = "";
            if (mOrderItem != null) {
                orderId = mOrderItem.getOrderId();
            }
            // An empty order id is a failure: the stored callback gets false, the dialog is
            // dismissed, and a 2000 ms toast is shown.
            if (TextUtils.isEmpty(orderId)) {
                setOrderedResult(context, false);
                JuToast.showToast(context, MdUiResourceManager.getResources(context).getString(
                        R.string.makeorderfailed), 2000);
            } else {
                // needPay divides the stored price by 100, so "1990" becomes "19.9"; an empty
                // price gives "0".
                if (TextUtils.isEmpty(mPrice)) {
                    needPay = "0";
                } else {
                    needPay = String.valueOf(Float.parseFloat(mPrice) / 100);
                }
                // The payment log uses page type 6001 and the carousel id as the page id.
                LogInfo logInfo = new LogInfo();
                logInfo.setCurpagetype("6001");
                logInfo.setCurpageid(mCarouselId);
                logInfo.setSrcPackageName(getResourcePackageName(context));
                MiddlewareEnv.getInstance().ToBuyByHisense(context, orderId, needPay, mCarouselId,
                        mVipPrice, null, mSingleFilmName, "0", null, logInfo);
            }
        }

        /**
         * Reads the resourcePackageName extra from the Activity's launching intent, falling back
         * to "com.ju.lib.lb" for non-Activity contexts or an empty extra.
         */
        private String getResourcePackageName(Context mContext) {
            String packageName = "";
            LogUtil.d(TAG, "used WeakReference Context");
            if (mContext instanceof Activity) {
                packageName = ((Activity) mContext).getIntent().getStringExtra(
                        "resourcePackageName");
            }
            if (TextUtils.isEmpty(packageName)) {
                packageName = "com.ju.lib.lb";
            }
            LogUtil.d(TAG, "resourcePackageName:", packageName);
            return packageName;
        }
    }
}
