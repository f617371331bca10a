/*
 * Drives member-card redemption: getCardInfo checks an encrypted card number with the server,
 * consumeCard redeems it, and checkCardGiftInfo fetches gift and validity details for the
 * resulting order. Network callbacks feed helper methods that post to a main-looper Handler before
 * touching the view, so every view call runs on the main thread. getCardInfo stores mProductCode
 * and isSvip, which consumeCard later reads, so checking a card first lets the consume request
 * carry the product code and trigger an SVIP refresh. Device and account identifiers come from
 * four protected getters that return empty strings here and are meant to be overridden.
 */
package com.ju.component.rights.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.component.rights.baseui.R;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.report.RightsReportManager;
import com.ju.component.rights.ui.context.RightsModuleTools;
import com.ju.component.rights.ui.contract.IMemberCardContract;
import com.ju.component.rights.ui.entity.ConsumeCardResult;
import com.ju.component.rights.ui.entity.PackageGiftInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.netParam.CardConsumeParam;
import com.ju.component.rights.ui.netParam.CardExchangeParam;
import com.ju.component.rights.ui.netParam.PackageGiftParam;
import com.ju.component.rights.ui.netbean.CardConsumeBean;
import com.ju.component.rights.ui.netbean.CardExchangeBean;
import com.ju.component.rights.ui.netbean.PackageGiftBean;
import com.ju.component.rights.ui.tools.EncryptUtils;
import com.ju.component.rights.ui.utils.UnifiedForMatUtil;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.param.IAreaInfoService;
import com.ju.sysbos.entity.card.CardCheckResp;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;

public class CardExchangeBasePresenter extends BasePresenter<IMemberCardContract.IMemberCardView> implements IMemberCardContract.IMemberCardPresenter {

    private static final String TAG = "CardExchangeBasePresenter";

    /**
     * Each request bean belongs to this presenter and is initialised with onCreate in the
     * constructor before any request2 call.
     */
    private CardExchangeBean mCardExchangeBean = new CardExchangeBean();
    private CardConsumeBean mCardConsumeBean = new CardConsumeBean();
    private PackageGiftBean mPackageGiftBean = new PackageGiftBean();

    /**
     * Starts as the productCode argument of getCardInfo, then is replaced by the server's card
     * info; read by the bind check in buildCardInfo and sent with consumeCard.
     */
    protected String mProductCode;
    /**
     * True only when the last successful card check had isSuper == 1; keeps its old value when the
     * response carries no bosCardInfo.
     */
    protected boolean isSvip;
    /**
     * Bound to the main looper; view callbacks and the delayed gift query all run through it.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    public CardExchangeBasePresenter(Context context, IMemberCardContract.IMemberCardView mView) {
        super(context, mView);
        // An onCreate failure is only printed, so construction still succeeds.
        try {
            mCardExchangeBean.onCreate(context);
            mCardConsumeBean.onCreate(context);
            mPackageGiftBean.onCreate(context);
        } catch (JuSysException e){
            e.printStackTrace();
        }
    }

    @Override
    public void getCardInfo(final String cardId, String productCode) {
        LogUtil.i(TAG, "getCardInfo");
        // The check request uses Encrypt, while consumeCard uses AESEncrypt for the same card id;
        // the two calls are not interchangeable.
        String tmpCardId = EncryptUtils.Encrypt(cardId);
        CardExchangeParam param = new CardExchangeParam(tmpCardId);
        // Unlike consumeCard, tvId is set here even when the getter returns an empty string.
        param.tvId = getTvIdWasu();
        // A blank productCode keeps the previous mProductCode and leaves the param's own default.
        if (!TextUtils.isEmpty(productCode)) {
            mProductCode = productCode;
            param.productCode = productCode;
        }
        // When the area service is missing, cityCode and regionCode keep their defaults; when it
        // exists but has no info or param, both become "".
        if (RightsModuleTools.getInstance().getPlatService(IAreaInfoService.class) != null) {
            DynamicParamResp tmpAreaInfo = RightsModuleTools.getInstance().getPlatService(IAreaInfoService.class).getInfo();
            String regionCode = tmpAreaInfo != null && tmpAreaInfo.param != null ? tmpAreaInfo.param.regionCode : "";
            param.cityCode = tmpAreaInfo != null && tmpAreaInfo.param != null ? tmpAreaInfo.param.areaCode : "";
            param.regionCode = regionCode;
        }
        mCardExchangeBean.request2(param, new AbsRequestBean.ICallback<CardCheckResp>() {
            @Override
            public void onSuccess(CardCheckResp result) {
                // Every outcome, success included, is sent through reportException with its own
                // code pair and the card id.
                RightsReportManager.reportException("081", "031", "result : " + result+" cardId : "+cardId);
                buildCardInfo(result);
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                RightsReportManager.reportException("081", "030", "checkCard error is " + (e == null ? "network is error" : e.getMessage())+" cardId : "+cardId);
                // Passing -1 with an empty message makes sendErrorMsg fall through to the view's
                // code-only error.
                sendErrorMsg(-1, "", "");
            }
        });
    }

    /**
     * Turns a check response into a view call: resultCode 0 decides whether a third-party bind
     * check is needed, any other code forwards the server's error, and a null response becomes
     * error -1. For example, product code "14" gives checkBind true with platformId "2012";
     * another product with venderId "1023" gives true with "10007"; anything else gives false with
     * "".
     */
    private void buildCardInfo(CardCheckResp result) {
        boolean checkBind = false;
        String platformId = "";
        if (result != null) {
            if (result.resultCode == 0) {
                LogUtil.i(TAG, "getCardInfo info is ok");
                if (result.bosCardInfo != null) {
                    // The server's product code replaces the one passed to getCardInfo and may be
                    // null, in which case only the venderId rule can set checkBind.
                    mProductCode = result.bosCardInfo.productCode;
                    if (result.bosCardInfo.isSuper == 1) {
                        isSvip = true;
                    } else {
                        isSvip = false;
                    }
                }
                // The product-code rule is tested first, so it wins over a matching venderId.
                if ("83".equals(mProductCode) || "14".equals(mProductCode)) {
                    checkBind = true;
                    platformId = "2012";
                } else if ("1023".equals(result.venderId)) {
                    checkBind = true;
                    platformId = "10007";
                }
                cardInfoCheck(result, checkBind, platformId);
            } else {
                // A non-empty errorMsg leads to showErrorInfo with ruleId; otherwise only
                // errorCode reaches the view.
                sendErrorMsg(result.errorCode, result.errorMsg, result.ruleId);
            }
        } else {
            sendErrorMsg(-1, "", "");
        }
    }

    @Override
    public void consumeCard(final String cardId) {
        LogUtil.d(TAG, "consumeCard");
        String tmpCardId = EncryptUtils.AESEncrypt(cardId);
        LogUtil.d(TAG, "consumeCard id is ", tmpCardId);
        CardConsumeParam param = new CardConsumeParam(tmpCardId);

        // Each optional identifier is added only when non-empty, so with the base getters none of
        // them is sent.
        String tvId = getTvIdWasu();
        if(!TextUtils.isEmpty(tvId)) {
            param.tvid = tvId;
        }

        String youkuUUID = getYouKuUUID();
        if (!TextUtils.isEmpty(youkuUUID)) {
            param.youkuUUID = youkuUUID;
        }

        String tvVersion = getTvVersionMango();
        if (!TextUtils.isEmpty(tvVersion)) {
            param.mgTvVersion = tvVersion;
        }

        String qua = getTencentQua();
        if (!TextUtils.isEmpty(qua)) {
            param.qua = qua;
        }

        // Carries the product code remembered from the latest getCardInfo, if any.
        if (!TextUtils.isEmpty(mProductCode)) {
            param.productCode = mProductCode;
        }
        param.musicVersionType = "1";

        mCardConsumeBean.request2(param, new AbsRequestBean.ICallback<ConsumeCardResult>() {
            @Override
            public void onSuccess(final ConsumeCardResult result) {
                RightsReportManager.reportException("081", "034", "result : " + result+" cardId : "+cardId);
                if (result != null) {
                    // Only resultCode 0 leads to the gift lookup; a non-zero or null result calls
                    // checkCardGiftInfo(null) at once, so the view receives sendConsumeMsg(null,
                    // null).
                    if (result.resultCode == 0) {
                        // Query the gift info after a 2 second delay
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkCardGiftInfo(result);
                                // Uses isSvip from the last card check, not anything in the
                                // consume result.
                                if (isSvip) {
                                    refreshUserSVIP();
                                }
                            }
                        }, 2000);
                    } else {
                        checkCardGiftInfo(null);
                    }
                } else {
                    checkCardGiftInfo(null);
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                RightsReportManager.reportException("081", "035", "consume card error : " + (e == null ? "network error" : e.getMessage())+" cardId : "+cardId);
                checkCardGiftInfo(null);
            }
        });

    }

    /**
     * Without an orderId no gift request is made and data is forwarded unchanged, possibly null.
     * Otherwise it fills data.timeTitle from the first vipRenewList entry and data.showMsg from
     * buyedTitle. Every path ends in exactly one sendConsumeMsg call.
     */
    private void checkCardGiftInfo(final ConsumeCardResult data) {
        if (data != null && !TextUtils.isEmpty(data.orderId)) {
            PackageGiftParam param = new PackageGiftParam(data.orderId);
            mPackageGiftBean.request2(param, new AbsRequestBean.ICallback<PackageGiftInfo>() {
                @Override
                public void onSuccess(final PackageGiftInfo info) {
                    LogUtil.d(TAG, "getActivityGift, info:", info);
                    if (info != null && info.resultCode == 0 && info.data != null) {
                        // Only the presence of a first goldVipInfo entry is used; it decides
                        // whether info is passed on to the view.
                        V2PackageResponse.GoldVipInfo goldVipInfo = info.data.goldVipInfo != null && info.data.goldVipInfo.size() > 0 ? info.data.goldVipInfo.get(0) : null;
                        if (info.data.vipRenewList != null && info.data.vipRenewList.size() > 0) {
                            PackageGiftInfo.PackageValid packageValid = info.data.vipRenewList.get(0);
                            long endTime = packageValid.endTime;
                            // An endTime of 0 falls back to the locally known bought end time; if
                            // that is not positive either, timeTitle stays unset.
                            if (endTime == 0L) {
                                endTime = RightsAssistantUtil.getInstance().iGetBoughtEndTime(packageValid.productCode, packageValid.resourceId);
                            }
                            if (endTime > 0) {
                                String endTimeStr = UnifiedForMatUtil.formatTime2Lineymd(endTime);
                                data.timeTitle = getContext().getResources().getString(R.string.rights_unified_vip_validity_title, packageValid.resourceName, endTimeStr);
                            }
                        }
                        // An empty buyedTitle keeps the showMsg that came from the consume
                        // response.
                        if(!TextUtils.isEmpty(info.data.buyedTitle)){
                            data.showMsg =  info.data.buyedTitle;
                        }
                        if (goldVipInfo != null) {
                            sendConsumeMsg(data, info);
                        } else {
                            sendConsumeMsg(data, null);
                        }
                    } else {
                        sendConsumeMsg(data, null);
                    }
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    // A failed gift query still delivers the consume result, just without gift
                    // info.
                    sendConsumeMsg(data, null);
                }
            });
        } else {
            sendConsumeMsg(data, null);
        }
    }

    /**
     * Protected hook that subclasses may override; the view call is posted so it runs on the main
     * thread whatever thread the callback used.
     */
    protected void sendConsumeMsg(final ConsumeCardResult data, final PackageGiftInfo info) {
        LogUtil.d(TAG, "sendConsumeMsg ConsumeCardResult is ",data);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                getPresenterView().sendConsumeMsg(data, info);
            }
        });
    }

    /**
     * ruleId reaches the view only together with a non-empty message.
     */
    protected void sendErrorMsg(final int errorCode, final String errorMsg, final String ruleId) {
        LogUtil.i(TAG, "sendErrorMsg errorCode is ",errorCode, "ruleId is ", ruleId);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(errorMsg)) {
                    getPresenterView().showErrorInfo(errorMsg, ruleId);
                } else {
                    getPresenterView().sendErrorMsg(errorCode);
                }
            }
        });
    }

    protected void cardInfoCheck(final CardCheckResp result, final boolean check, final String platformId) {
        LogUtil.i(TAG, "cardInfoCheck checkBind is ", check, "platformId is ", platformId);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                getPresenterView().cardInfoCheck(result, check, platformId);
            }
        });
    }

    @Override
    public void refreshUserSVIP() {
        LogUtil.d(TAG, "refreshUserSVIP");
        // Delegates the SVIP refresh to RightsAssistantUtil with the argument 2.
        RightsAssistantUtil.getInstance().iRefreshUserSVIPInfo(2);
    }

    /**
     * Returns "", so consumeCard leaves tvid unset, while getCardInfo still sends "" as tvId.
     */
    protected String getTvIdWasu() {
        return "";
    }

    protected String getYouKuUUID() {
        return "";
    }

    protected String getTvVersionMango() {
        return "";
    }

    protected String getTencentQua() {
        return "";
    }

    @Override
    public void bindAllThirdAccount() {
    }

    @Override
    public void preAllThirdAccount() {
    }


    @Override
    public void initialize() {

    }

    @Override
    protected void onDestroy() {

    }
}
