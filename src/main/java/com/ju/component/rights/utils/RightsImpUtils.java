/*
 * Static helpers for the rights component: placing a pay order through a pay bean created on first
 * use, choosing the rights mark, drawable and rights type for an item, routing to login and
 * package-VIP pages, running work on the main thread, and caching the app's third-party channel.
 * chargeRightsIsNeedRefresh dispatches on the param's type to one of several builders, each of
 * which queries the shared RightsAssistantUtil instance for purchase records and fills a
 * CommonVipInfo. makeOrder maps a MakeOrderParam into the pay request through getParam before
 * sending it. The pay bean, the channel and its init flag are process-wide static state.
 */
package com.ju.component.rights.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.base.data.pay.MakeOrderItem;
import com.ju.component.account.api.AccountComponentContext;
import com.ju.component.rights.RightsApiImp;
import com.ju.component.rights.entity.MakeOrderParam;
import com.ju.component.rights.imp.R;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.oldpay.LBPayBean;
import com.ju.component.rights.oldpay.LBPayParam;
import com.ju.component.rights.oldpay.MakeOrderResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.app.IAppInfoService;
import com.ju.middleware.baseapi.rights.CommonVipInfo;
import com.ju.middleware.baseapi.vip.CommonSenateParam;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.ResourceRightsInfo;

public final class RightsImpUtils {
    private static final String TAG = "RightsImpUtils";
    /**
     * Pay bean shared by all makeOrder calls; it is created and given onCreate with the
     * application on first use, then reused.
     */
    private static LBPayBean mLBPayBean;
    /**
     * Set once the channel lookup has run, even when it found nothing, so a null channel is cached
     * and not looked up again.
     */
    private static boolean sThirdPartyChannelInited;
    private static String sThirdPartyChannel;

    /**
     * Handler bound to the main looper, used by runOnMainThread to hand work from other threads to
     * the UI thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private RightsImpUtils() {
    }

    /**
     * Places an order synchronously and returns a MakeOrderItem; null only when param is null.
     * Code and description are copied whenever a response arrives, but fee and order id only when
     * the order id is non-empty, so callers check the order id to tell success. A JuSysException
     * from the request is printed and leaves an empty item.
     */
    public static MakeOrderItem makeOrder(MakeOrderParam param) {
        if (param == null) {
            return null;
        }
        try {
            if (mLBPayBean == null) {
                mLBPayBean = new LBPayBean();
                mLBPayBean.onCreate(RightsApiImp.getApplication());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LBPayParam payParam = getParam(param);
        MakeOrderItem result = new MakeOrderItem();
        try {
            MakeOrderResponse response = mLBPayBean.request2(payParam);
            if (response != null) {
                String oderId = response.orderId;
                if (!TextUtils.isEmpty(oderId)) {
                    result.setRealFee(response.fee);

                    result.setOrderId(oderId);
                }
                result.setCode(response.code);
                result.setDescription(response.description);
                LogUtil.i(TAG, "makeOrder", oderId);
            }
        } catch (JuSysException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Translates the caller's order parameters into the pay request. Empty price and discount ids
     * become "0", and the fee is payFee when set, otherwise price. For example priceId "" and
     * payFee "" with price "990" give priceId "0" and fee "990".
     */
    private static LBPayParam getParam(MakeOrderParam param) {
        LBPayParam reqParam = new LBPayParam();

        reqParam.resourceId = param.vipId;
        reqParam.resourceType = param.resourceType;
        reqParam.priceId = TextUtils.isEmpty(param.priceId) ? "0"
                : param.priceId;
        reqParam.discountId = TextUtils.isEmpty(param.discountId) ? "0"
                : param.discountId;
        if (TextUtils.isEmpty(param.payFee)) {
            reqParam.fee = param.price;
        } else {
            reqParam.fee = param.payFee;
        }

        // Optional fields such as the package vip id and version are only assigned when non-empty;
        // otherwise the request fields stay as constructed.
        if (!TextUtils.isEmpty(param.packageVipId)) {
            reqParam.packageVipId = param.packageVipId;
        }

        // Only two licence values carry the tvid; any other licence sends an empty tvid rather
        // than leaving the field unset.
        if ("wasu".equals(param.licence) || "youku".equals(param.licence)) {
            reqParam.tvid = param.wasuTvId;
        } else {
            reqParam.tvid = "";
        }
        // The qua value is copied for every licence, unlike tvid and the UUID, which depend on the
        // licence.
        reqParam.qua = param.tencentQua;
        if ("youku".equals(param.licence)) {
            reqParam.youkuUUID = param.youkuUUID;
        }
        if (!TextUtils.isEmpty(param.mangoTvv)) {
            reqParam.mgTvVersion = param.mangoTvv;
        }
        return reqParam;
    }

    /**
     * Builds the rights display info for one item by dispatching on the param type: 1 and 70 go
     * through purchase lookups keyed by program and vip id, 2 fills education member lists, 3 sets
     * the vip vod product resource for "1", 36 and 48 check single purchases. Unknown types, a
     * null param or a missing application give an empty CommonVipInfo.
     */
    public static CommonVipInfo chargeRightsIsNeedRefresh(CommonSenateParam param) {
        CommonVipInfo result = new CommonVipInfo();
        if (param == null) {
            return result;
        }
        if (RightsApiImp.getApplication() == null) {
            return result;
        }
        int type = param.getType();
        switch (type) {
            case 1:
                // Items with no usable vip id and zero media price return an empty rights mark at
                // once, skipping the purchase lookups.
                if (isInfoError(param)) {
                    result.setRightsMark("");
                    return result;
                }
                LogUtil.i(TAG, "vipId = ", param.getVipId(), "programId = ", param.getId());
                // getTypeVod fills and returns the same instance it is given rather than a new
                // one.
                result = getTypeVod(param, result);
                break;
            case 2:
                result = getEduResultInfo();
                break;
            case 3:
                result.setVipVod(RightsAssistantUtil.getInstance().getProductResource("1"));
                break;
            case 36:
                result = getKnowledgeResultInfo(param);
                break;
            case 48:
                result = getHiListenResultInfo(param);
                break;
            case 70:
                if (isInfoError(param)) {
                    result.setRightsMark("");
                    return result;
                }
                LogUtil.i(TAG, "vipId = ", param.getVipId(), "programId = ", param.getId());
                result = getCinemaResultInfo(param);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Education member lists are only filled when the assistant has trade records; otherwise both
     * stay unset.
     */
    private static CommonVipInfo getEduResultInfo() {
        CommonVipInfo result = new CommonVipInfo();
        if (!RightsAssistantUtil.getInstance().isTradesEmpty()) {
            result.setVipEdu(RightsAssistantUtil.getInstance().getEduVipBeanMemberList(257));
            result.setVipEduSingle(RightsAssistantUtil.getInstance().getEduVipBeanMemberList(258));
        }
        return result;
    }

    /**
     * True when the vip id is empty, the literal "null" or "0", and the media price is also 0. A
     * missing vip id with a non-zero price still passes: vipId "0" with price 1 gives false.
     */
    private static boolean isInfoError(CommonSenateParam param) {
        if (param == null) {
            return true;
        }

        return (TextUtils.isEmpty(param.getVipId())
                || "null".equals(param.getVipId())
                || "0".equals(param.getVipId()))
                && param.getMediaPrice() == 0;
    }

    /**
     * Checks a purchase by product code and program id. Only when bought does it set the bought
     * drawable, hasRights and the resource id bean, so an unbought item returns a bare
     * CommonVipInfo.
     */
    private static CommonVipInfo getHiListenResultInfo(CommonSenateParam param) {
        CommonVipInfo result = new CommonVipInfo();
        if (param == null) {
            return result;
        }
        boolean isHiListenBought = RightsAssistantUtil.getInstance().isNewResourceBought(param.getProductCode(),
                param.getId());
        LogUtil.i(TAG, "chargeRightsIsNeedRefresh,TYPE_HILISTEN is:isHiListenBought,", isHiListenBought);
        if (isHiListenBought) {
            result.setRightsMarkDrawable(R.drawable.rights_mark_card_buyed);
            result.setHasRights(isHiListenBought);
            if (RightsApiImp.getApplication() != null) {
                result.setRightsMarkIdBean(new ResourceIdBean(RightsApiImp.getApplication().getResources(),
                        R.drawable.rights_mark_card_buyed));
            }
        }
        return result;
    }

    /**
     * Bought items get the bought drawable; unbought items get drawable 0, which is still wrapped
     * in a ResourceIdBean when the application exists.
     */
    private static CommonVipInfo getKnowledgeResultInfo(CommonSenateParam param) {
        CommonVipInfo result = new CommonVipInfo();
        boolean isBuyedFlag = isSingleBought(param);
        int resoucredraw = 0;
        if (isBuyedFlag) {
            resoucredraw = R.drawable.rights_mark_card_buyed;
        }
        result.setRightsMarkDrawable(resoucredraw);
        if (RightsApiImp.getApplication() != null) {
            result.setRightsMarkIdBean(new ResourceIdBean(RightsApiImp.getApplication().getResources(),
                    resoucredraw));
        }
        result.setHasRights(isBuyedFlag);
        return result;
    }

    /**
     * Picks the cinema mark by priority: bought gives the bought drawable and rights type 1; else
     * presale gives the pre tag and type 3; else point fee or media price 1 gives the pay tag and
     * type 3; else the vip script is fetched and, when it is empty, the cinema vip drawable is
     * used with type 0.
     */
    private static CommonVipInfo getCinemaResultInfo(CommonSenateParam param) {
        CommonVipInfo result = new CommonVipInfo();
        if (param == null) {
            return result;
        }
        boolean isCinemaBuyed = isCinemaBuyed(param);
        LogUtil.i(TAG, "cinemaBuyed =", isCinemaBuyed);
        String cinemaVipScript = "";
        int cinemaResourcedraw = 0;
        int rightsType = 0;
        if (isCinemaBuyed) {
            cinemaResourcedraw = R.drawable.rights_mark_card_buyed;
            rightsType = 1;
        } else {
            if (param.getPresale() == 1) {
                cinemaResourcedraw = R.drawable.rights_tag_pre;
                rightsType = 3;
            } else if (param.getIsPointFee() == 1 || param.getMediaPrice() == 1) {
                cinemaResourcedraw = R.drawable.rights_tag_pay;
                rightsType = 3;
            } else {
                cinemaVipScript = RightsAssistantUtil.getInstance().iGetVipScript(param.getVipId());
                LogUtil.i(TAG, "cinemaVipScript is ", cinemaVipScript);
                if (TextUtils.isEmpty(cinemaVipScript)) {
                    cinemaResourcedraw = R.drawable.rights_mark_cinema_vip;
                }
            }
        }
        // The mark text is non-empty only on the vip-script path; every other branch leaves it as
        // the empty string.
        result.setRightsMark(cinemaVipScript);
        result.setRightsMarkDrawable(cinemaResourcedraw);
        if (RightsApiImp.getApplication() != null) {
            result.setRightsMarkIdBean(new ResourceIdBean(RightsApiImp.getApplication().getResources(),
                    cinemaResourcedraw));
        }
        result.setRightsType(rightsType);
        result.setHasRights(isCinemaBuyed);
        return result;
    }

    /**
     * Bought when a record exists for 4103 with the program id or, failing that, for 4102 with the
     * vip id; the second lookup runs only when the first returns null.
     */
    private static boolean isCinemaBuyed(CommonSenateParam param) {
        boolean flag = false;
        if (param == null) {
            return flag;
        }
        ResourceRightsInfo.ResourceInfo iGetVodBeanTrades = RightsAssistantUtil.getInstance().iGetVodBeanTrades(4103, param.getId());
        if (iGetVodBeanTrades != null) {
            flag = true;
        } else {
            ResourceRightsInfo.ResourceInfo iGetVodBeanTrades2 = RightsAssistantUtil.getInstance().iGetVodBeanTrades(4102, param.getVipId());
            if (iGetVodBeanTrades2 != null) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Type code "1001" uses the same two-step lookup as isCinemaBuyed. Any other code looks up the
     * education single resource and counts it only while its endTime, in seconds, is later than
     * the current system time: endTime 1000 counts at now 999 but not at now 1000.
     */
    private static boolean isSingleBought(CommonSenateParam param) {
        boolean flag = false;
        if (param == null) {
            return flag;
        }
        if ("1001".equals(param.getTypeCode())) {
            ResourceRightsInfo.ResourceInfo iGetVodBeanTrades = RightsAssistantUtil.getInstance().iGetVodBeanTrades(4103, param.getId());
            if (iGetVodBeanTrades != null) {
                flag = true;
            } else {
                ResourceRightsInfo.ResourceInfo iGetVodBeanTrades2 = RightsAssistantUtil.getInstance().iGetVodBeanTrades(4102, param.getVipId());
                if (iGetVodBeanTrades2 != null) {
                    flag = true;
                }
            }
        } else {
            ResourceRightsInfo.ResourceInfo tmpEduSingle = RightsAssistantUtil.getInstance().getEduSingleResource(String.valueOf(param.getId()));
            long nowTime = SystemTimeBean.Helper.currentTimeSeconds();
            if (tmpEduSingle != null && tmpEduSingle.endTime > nowTime) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Returns null when either argument is null; otherwise it fills and returns result itself.
     */
    private static CommonVipInfo getTypeVod(CommonSenateParam param, CommonVipInfo result) {
        if (param == null || result == null) {
            return null;
        }
        ResourceRightsInfo.ResourceInfo iGetVodBeanTrades = RightsAssistantUtil.getInstance().iGetVodBeanTrades(4103, param.getId());
        boolean isBought = false;
        if (iGetVodBeanTrades != null) {
            isBought = true;
        } else {
            ResourceRightsInfo.ResourceInfo iGetVodBeanTrades2 = RightsAssistantUtil.getInstance().iGetVodBeanTrades(4102, param.getVipId());
            if (iGetVodBeanTrades2 != null) {
                isBought = true;
            }
        }
        LogUtil.i(TAG, "isBought =", isBought);
        String vipScript = "";
        int resoucredraw = 0;
        int rightsType = 0;
        // Priority: bought (type 1), then point fee (type 2), then media price 1 (type 3), then
        // vip script. Point fee is checked before media price, so an item with both gets type 2.
        if (isBought) {
            resoucredraw = R.drawable.rights_mark_card_buyed;
            rightsType = 1;
        } else {
            if (param.getIsPointFee() == 1) {
                resoucredraw = R.drawable.rights_mark_media_point_fee;
                rightsType = 2;
            } else if (param.getMediaPrice() == 1) {
                resoucredraw = R.drawable.rights_mark_media_price;
                rightsType = 3;
            } else {
                vipScript = RightsAssistantUtil.getInstance().iGetVipScript(param.getVipId());
                LogUtil.i(TAG, "vipScript = ", vipScript);
                // An empty script or the literal "null" both fall back to the card vip drawable
                // and type 5; a real script leaves drawable and type at 0 and is shown as the mark
                // text.
                if (TextUtils.isEmpty(vipScript) || "null".equals(vipScript)) {
                    resoucredraw = R.drawable.rights_mark_card_vip;
                    rightsType = 5;
                }
            }
        }
        result.setRightsMark(vipScript);
        result.setRightsMarkDrawable(resoucredraw);
        if (RightsApiImp.getApplication() != null) {
            result.setRightsMarkIdBean(new ResourceIdBean(RightsApiImp.getApplication().getResources(),
                    resoucredraw));
        }
        result.setRightsType(rightsType);
        result.setHasRights(isBought);
        return result;
    }

    /**
     * Opens the account entrance page with history shown and the license code attached; any
     * routing exception is logged, not thrown.
     */
    public static void jumpLoginPage(Context context) {
        try {
            JuUriRequest request = new JuUriRequest(context, "AccountUI", "/lrentrance");
            request.putExtra("isShowHistory", true);
            request.putExtra("vod_licenceId", LicenseHelper.LICENSE_CODE);
            request.start();
        } catch (Exception e) {
            LogUtil.e(TAG, e, "Exception e=");
        }
    }

    /**
     * Routes to the package-VIP page; a null context returns without routing, and payEntryParams
     * is attached only when non-empty.
     */
    public static void jumpToPackageVip(
            Context context,
            String packageVipId,
            String productCode,
            String resource,
            String payEntryParams
    ) {
        if (context == null) return;
        JuUriRequest juUriRequest = new JuUriRequest(context, "RightsUI", "/vipPackage");
        juUriRequest.putExtra("vipId", packageVipId);
        juUriRequest.putExtra("productCode", productCode);
        juUriRequest.putExtra("resource", resource);
        if (!TextUtils.isEmpty(payEntryParams)) {
            juUriRequest.putExtra("payEntryParams", payEntryParams);
        }
        juUriRequest.start();
    }

    /**
     * Compares the calling thread with the main looper's thread.
     */
    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * On the main thread the task runs inline and finishes before this returns; from other threads
     * it is queued on the main handler and runs later. A null runnable is logged and dropped.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            LogUtil.e(TAG, "runOnMainThread, runnable is null.");
            return;
        }
        if (isMainThread()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }

    /**
     * Returns true when no third party channel is configured.
     */
    public static boolean isHisenseVersion() {
        String thirdPartyChannel = getThirdPartyChannel();
        return TextUtils.isEmpty(thirdPartyChannel);
    }

    /**
     * Gets third party channel.
     */
    public static String getThirdPartyChannel() {
        // After the first call the cached value is returned, including null when no app info
        // service or app info was available.
        if (sThirdPartyChannelInited) {
            return sThirdPartyChannel;
        }
        IAppInfoService service = AccountComponentContext.getInstance().getComponentContext()
                .getService(IAppInfoService.class);
        if (service != null && service.getAppInfo() != null) {
            sThirdPartyChannel = service.getAppInfo().thirdPartyChannel;
        }
        sThirdPartyChannelInited = true;
        LogUtil.i(TAG, "getThirdPartyChannel, thirdPartyChannel=" + sThirdPartyChannel);
        return sThirdPartyChannel;
    }
}
