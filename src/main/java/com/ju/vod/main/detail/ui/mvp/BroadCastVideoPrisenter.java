/*
 * Runs a detail page that plays a list of broadcast tiles one after another and handles paying for
 * a tile that needs a purchase. init parses the launching Bundle into a tile and turns its child
 * tiles into a ContentDetail keyed by play order and a one-column list. It then prepares the
 * player for the current tile and starts a price query, and playSelectVideo and onVideoCompletion
 * move along the list. Pricing and ordering go through business requests answered by mCallBack, a
 * task-thread message that runs the vendor price query, and UI-thread messages that finish the
 * price, login and purchase steps. mPlayStatusInfo.isPaying links these steps: while it is true, a
 * finished price query or login resumes startPay, and updatePaySuccessStatus or
 * updatePayFailOrCancelStatus clears it and registers the resources listener again.
 */
package com.ju.vod.main.detail.ui.mvp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.jsonxml.ParseSuperAppParamUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.loginfo.juui_exception.VideoPayErrorLogInfo;
import com.ju.loginfo.juui_unifiedapp.DetailPageClickLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.jump.in.PackageFromInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.core.LogCoreUtils;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.playbottomview.bean.VodStream;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.middleware.ui.player.video.UnionBasePlayInfo;
import com.ju.middleware.ui.player.video.wasu.WasuPlayInfo;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.sysbos.entity.price.SinglePriceInfoResponse;
import com.ju.sysbos.entity.price.VipGoodsType;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.sysbos.old.entity.order.VipCombineMakeOrderItem;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataPreloadInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVcaTagInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.video.account.impl.AccountManager;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IWasuExt;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.plugin.FactoryManager;
import com.ju.vod.common.account.RightsAssistantUtil;
import com.ju.vod.common.detail.PackageSelectJumpUtil;
import com.ju.vod.common.detail.SingleDetailRequestParam;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.ContentDetailBasePresenter;
import com.ju.vod.main.detail.extension.detail.ContentDetailContract;
import com.ju.vod.main.detail.focus.business.detail.entity.SinglePayParamBean;
import com.ju.vod.main.detail.focus.business.detail.entity.SinglePayParamInfo;
import com.ju.vod.main.detail.focus.business.detail.plugin.listeners.IDetailPriceQueryListener;
import com.ju.vod.main.detail.focus.business.detail.plugin.presenter.DetailQueryPriceManager;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.detail.manage.RightsManage;
import com.ju.vod.main.detail.vod.PaymentPageMiddlewareManager;
import com.ju.vod.main.detail.vod.PaymentResultListener;
import com.ju.vod.main.detail.vod.VodUtil;
import com.ju.vod.main.detail.vod.bean.CollectionViewQueryItem;
import com.ju.vod.main.detail.vod.bean.ContentDetail;
import com.ju.vod.main.detail.vod.bean.SingleDetailRelatedPackageInfo;
import com.ju.vod.main.detail.vod.mediaplayer.video.wasu.WasuInitTool;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.DetailVipDataUtils;
import com.ju.vod.main.utils.VideoUtil;
import com.ju.vod.main.utils.VodLoginUtils;
import com.ju.vod.main.utils.VodMiddlewareUtil;
import com.ju.vod.main.utils.VodStringUtil;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BroadCastVideoPrisenter extends ContentDetailBasePresenter implements ContentDetailContract.IBroadcastPresenter, PaymentResultListener {
    private static final String TAG = BroadCastVideoPrisenter.class.getSimpleName();
    private static final String SHORT_VIDEO_DETAIL_TASK_NAME = "shortVideoDetailTask";
    private static final int RETRY_COUNT = 3;
    /**
     * Task-thread message that runs taskQueryPrice; queryPrice removes any pending copy before
     * sending, so at most one query is queued.
     */
    private static final int MSG_TASK_QUERY_PRICE = 11002;
    /**
     * UI-thread message sent when the make-order request fails; a pending copy is removed before
     * the new one is sent.
     */
    private static final int MSG_UI_SINGLE_MAKE_ORDER_FAILED = 12006;
    private static final int MSG_UI_ON_SINGLE_DETAIL_BUY = 12007;
    private static final int MSG_UI_ON_SINGLE_DETAIL_LOGIN = 12009;
    private static final int MSG_UI_ON_DETAIL_QUERY_PRICE_FINISHED = 12011;
    private static final int MSG_UI_RESUME_PLAY_SRC_BUY = 92001;
    /**
     * Request codes given to BusinessRequest and read back in mCallBack to tell which request
     * answered; REQ_SINGLE_DETAIL also carries a Boolean tag.
     */
    private static final int REQ_SINGLE_DETAIL = 4003;
    private static final int REQ_SINGLE_MAKE_ORDER = 4004;
    private static final int REQ_SINGLE_COUPON_PAY = 4005;
    /**
     * The tile now playing; price, vip and bought checks read from it, and while it is null they
     * fall back to empty strings or false.
     */
    private TileShowBean mPlayDataTile;
    /**
     * Child tiles of the launching tile; transBroadcast2ContentDetail turns them into the play
     * list.
     */
    private TileShowBean[] mTilesList;
    /**
     * Package profile for the playing tile, loaded by getFeeRelatedData in playSelectVideo. When
     * present, startPay fills the VIP pay data from it, and getVipId falls back to its resourceId
     * when its vendor matches the play params id.
     */
    private UserProfileResp.PackageVipList mPlayUserProfile;
    private ContentDetailContract.IBroadcastView mBroadcastView;
    /**
     * Payment parameters for the playing tile. updateSinglePayParamBean, the price callbacks and
     * startPay write to it, and the single-pay paths read it. Its price fields are only replaced
     * by a price answer, so they can outlive a tile change until the next query answers.
     */
    private SinglePayParamBean mSinglePayParamBean;
    /**
     * Launch source that getIntentFrom takes from the first non-empty of fromWhere, srcPackageName
     * and resourcePackageName; it is passed on to video info and pay logs.
     */
    private String mIntentFromWhere;
    private Bundle mDetailData;
    /**
     * After a successful parse it holds exactly one column whose tiles are the playable children;
     * getBroadCastList returns this same list object.
     */
    private ArrayList<ColumnShowBean> mDatas = new ArrayList<>();
    /**
     * Position of the playing tile among the playable children, used as the episode index when
     * video info is built.
     */
    private int mPlayingIndex = 0;
    private boolean isRequestUserProfile = false; // 是否已经请求过UserProfile
    /**
     * Rights listener that waits for the rights refresh after a purchase; getBuyListener
     * unregisters the previous one before replacing it, and the buy message unregisters it once it
     * fires.
     */
    private IRightsChangeListener mBuyListener;
    /**
     * Bought state for the VIP id at the last check; onGlobalResourcesChanged acts only when a new
     * check differs from it. init and playSelectVideo reset it for each new tile.
     */
    private boolean mLastBoughtStatus = false;
    /**
     * Related package from the last getSingleDetailRelatedPackageInfo call, possibly null; its vip
     * id feeds queryPriceAndBuy and the payment page params.
     */
    private SingleDetailRelatedPackageInfo mPackageInfo;
    /**
     * Price label built by configurationSingleDetailBtnText and sent to the payment page as
     * watchTime; it is null when no label applies.
     */
    private String mSingleDetailBtnText;
    /**
     * Shared callback for the three business requests in this class; each branch is chosen by the
     * request code and runs on the handler given when the request was built.
     */
    private ICallback mCallBack = new ICallback() {
        @Override
        public void onSuccess(Object result, IRequest request) {
            // The cast relies on every request sent with this callback being a BusinessRequest
            // built here with one of the REQ_ codes.
            IUiRequest uiRequest = (IUiRequest) request;
            // Coupon payment succeeded: the rights refresh confirms the purchase before the pay
            // state closes, and the coupon event goes out on EventBus for any subscribers.
            if (uiRequest.getRequestCode() == REQ_SINGLE_COUPON_PAY) {
                mBroadcastView.dismissProgressDialog();
                String vendorId = mSinglePayParamBean.vendorId;
                requestSingleDetailBuyedResourcesAfterBuy();
                EventBus.getDefault().post("point_coupon_success");
            } else if (uiRequest.getRequestCode() == REQ_SINGLE_DETAIL) {
                // Only the first entry of the goods price list is used. A non-price result, a null
                // or empty list, or a null first entry all go to onFailure with code -1, so a
                // first request can still get its retry.
                if (result instanceof SinglePriceInfoResponse) {
                    SinglePriceInfoResponse priceInfoResponse = (SinglePriceInfoResponse) result;
                    List<FeeDetailBean> goodsPriceList = priceInfoResponse.getGoodsPriceList();
                    if (goodsPriceList != null && goodsPriceList.size() > 0) {
                        FeeDetailBean feeDetailBean = goodsPriceList.get(0);
                        if (feeDetailBean != null) {
                            // The bean is refreshed from the playing tile first, so
                            // updateSingleData writes the price into a bean that matches the
                            // current tile.
                            updateSinglePayParamBean();
                            updateSingleData(feeDetailBean, priceInfoResponse);
                        } else {
                            onFailure(-1, "feeDetailBean == null", uiRequest);
                        }
                    } else {
                        onFailure(-1, "getGoodsPriceList size <= 0", uiRequest);
                    }
                } else {
                    onFailure(-1, "", uiRequest);
                }
            } else if (uiRequest.getRequestCode() == REQ_SINGLE_MAKE_ORDER && result instanceof VipCombineMakeOrderItem) {
                VipCombineMakeOrderItem orderItem = (VipCombineMakeOrderItem) result;
                startSinglePay(orderItem);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg, IRequest request) {
            IUiRequest uiRequest = (IUiRequest) request;
            LogUtil.i(TAG, "uiRequest.getRequestCode()--", uiRequest.getRequestCode());
            // A make-order failure only posts the UI message, replacing a pending copy; the
            // handling happens on the UI handler.
            if (uiRequest.getRequestCode() == REQ_SINGLE_MAKE_ORDER) {
                if (mUiHandler != null) {
                    if (mUiHandler.hasMessages(MSG_UI_SINGLE_MAKE_ORDER_FAILED)) {
                        mUiHandler.removeMessages(MSG_UI_SINGLE_MAKE_ORDER_FAILED);
                    }
                    mUiHandler.sendEmptyMessage(MSG_UI_SINGLE_MAKE_ORDER_FAILED);
                }
            } else if (uiRequest.getRequestCode() == REQ_SINGLE_COUPON_PAY) {
                // Coupon failure: the server message is shown, or a default string while errorMsg
                // becomes UNKNOWN for the report. The failure is reported only when rights do not
                // already show the item bought, because updatePayFailOrCancelStatus may have
                // switched to success.
                if (mBroadcastView != null) {
                    mBroadcastView.dismissProgressDialog();
                    if (!TextUtils.isEmpty(errorMsg)) {
                        mBroadcastView.showToast(errorMsg, 2000);
                    } else {
                        mBroadcastView.showToast(R.string.vod_imp_coupon_pay_fail, 2000);
                        errorMsg = "UNKNOWN";
                    }
                }
                updatePayFailOrCancelStatus();
                if (!isBuyedResource()) {
                    reportPayFailed("0", errorMsg, "SINGLE_COUPON", "", "");
                }
            } else if (uiRequest.getRequestCode() == REQ_SINGLE_DETAIL) {
                // Price query failed: the progress dialog closes whatever happens next.
                if (mBroadcastView != null) {
                    mBroadcastView.dismissProgressDialog();
                }
                boolean isFirst = false;
                // The tag is the isRefresh flag given to requestSinglePrice. init and
                // playSelectVideo pass true, so only their request gets the retry, and the retry
                // passes false so it cannot repeat.
                if (uiRequest.getTag() instanceof Boolean) {
                    isFirst = (Boolean) uiRequest.getTag();
                }
                // 第一次请求失败时延迟重试一次
                if (isFirst && mUiHandler != null) {
                    // The retry reads mPlayDataTile when it runs 500 ms later, so it asks for the
                    // price of whichever tile is playing at that moment.
                    mUiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestSinglePrice(mPlayDataTile, false);
                        }
                    }, 500L);
                } else if (mPlayStatusInfo.isPaying) {
                    // A failed later query during payment ends the pay attempt, since startPay has
                    // returned and waits for this price to continue.
                    updatePayFailOrCancelStatus();
                }
                // Every price failure is reported, with the first flag inside the pay type, e.g.
                // GET_SINGLE_PRICE_FAIL-isFirst-true; nothing is sent while there is no playing
                // tile.
                reportPayFailed("", errorMsg, "GET_SINGLE_PRICE_FAIL-isFirst-" + isFirst, "", "");
            }
        }

        @Override
        public void onProgress(Object result, IRequest request) {
        }
    };

    /**
     * The base class gets the view, false and the business-logic class name; the same view is kept
     * here as the broadcast view type.
     */
    public BroadCastVideoPrisenter(Context context, ContentDetailContract.IBroadcastView broadcastView) {
        super(context, broadcastView, false, "com.ju.vod.main.detail.vod.detail.videodetail.JuVideoDetailBusinessLogic");
        mBroadcastView = broadcastView;

    }

    /**
     * Replaces the base-class column list that dataIsOk checks; mDatas, which the page shows, is
     * not touched.
     */
    public void setColumnsList(List<ColumnShowBean> mColumnRows) {
        this.mColumnsList = mColumnRows;
    }

    /**
     * 处理UI线程消息
     */
    @Override
    public void handleUiMessage(Message msg) {
        // Runs on the UI handler and completes steps begun elsewhere: the rights refresh after
        // buying, the login during payment, and the task-thread price query. Other message codes
        // fall to the default branch and do nothing here.
        switch (msg.what) {
            // The rights refresh after a purchase reached the buy listener: the one-shot listener
            // is dropped and the success status applied, which re-checks bought state and prepares
            // the player if bought.
            case MSG_UI_ON_SINGLE_DETAIL_BUY:
                LogUtil.i(TAG, "MSG_UI_ON_SINGLE_DETAIL_BUY");
                if (mBuyListener != null)
                    RightsManage.getInstance().unregisterRightsChangeListener(mBuyListener);
                updatePaySuccessStatus();
                break;
            // Posted after a login during payment. Bought items end the pay attempt as success.
            // Otherwise the vendor decides: the task-thread query or the single price request
            // fetches the price, and the answer resumes startPay because isPaying is still true.
            case MSG_UI_ON_SINGLE_DETAIL_LOGIN:
                LogUtil.i(TAG, "MSG_UI_ON_SINGLE_DETAIL_LOGIN isPaying = ", mPlayStatusInfo.isPaying);
                if (mPlayStatusInfo.isPaying) {
                    if (isBuyedResource()) {
                        mBroadcastView.showToast(R.string.vod_imp_single_already_bought, 2000);
                        updatePaySuccessStatus();
                    } else if (mSinglePayParamBean != null) {
                        String vendrId = mSinglePayParamBean.vendorId;
                        if (isSohuVendor(vendrId)) {
                            queryPrice();
                        } else {
                            if (!isWasuVendor(vendrId) && isSingleDetail()) {
                                requestSinglePrice(mPlayDataTile, false);
                            } else {
                                // For the other vendors, or tiles that are not single detail, the
                                // pay state is reset first and startPay then sets isPaying again
                                // and restarts the whole pay flow.
                                mBroadcastView.dismissProgressDialog();
                                updatePayFailOrCancelStatus();
                                startPay();
                            }
                        }
                    } else {
                        LogUtil.i(TAG, "mSinglePayParamBean is null.");
                    }
                }
                break;
            // Sent by both task-thread price callbacks. On the UI thread it rebuilds the related
            // package and the button text from the new price, then resumes startPay if a pay
            // attempt was waiting for the price.
            case MSG_UI_ON_DETAIL_QUERY_PRICE_FINISHED:
                if (mSinglePayParamBean != null && isSingleDetail()) {
                    getSingleDetailRelatedPackageInfo(mSinglePayParamBean);
                    mSingleDetailBtnText = configurationSingleDetailBtnText(mSinglePayParamBean, isDetailBuyed());
                }
                mBroadcastView.dismissProgressDialog();
                if (mPlayStatusInfo.isPaying) {
                    startPay();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Builds the package offered next to the single purchase and stores it in mPackageInfo. Only
     * single or point detail gets a value, and a null bean or any other tile stores null. VIP data
     * from DetailVipDataUtils wins over the bean's ids and, if it has a button title, the name;
     * without it the bean's own ids are used. Example: empty packageVipId and no VIP data give
     * null, because setSingleDetailPackageInfo needs both ids.
     */
    private SingleDetailRelatedPackageInfo getSingleDetailRelatedPackageInfo(SinglePayParamBean singlePayParamBean) {

        SingleDetailRelatedPackageInfo info = null;
        if (null != singlePayParamBean) {
            if (isSingleDetail()){//单点详情和套餐详情购买逻辑不一样
                String relatedPackageVipId = singlePayParamBean.packageVipId;
                String relatedPackageVipName = singlePayParamBean.packageTitle;

                String relatedVipId = singlePayParamBean.vipId;
                // A package id without a name, or a name without an id, counts as no package at
                // all, so both become null.
                if (TextUtils.isEmpty(relatedPackageVipId) || TextUtils.isEmpty(relatedPackageVipName)){
                    relatedPackageVipId = null;
                    relatedPackageVipName = null;
                }
                if(TextUtils.isEmpty(relatedVipId)) {
                    relatedVipId = null;
                }
                LogUtil.i(TAG, "detailVipDataInfo == null  request default");
                // The lookup uses the package id, possibly null, with the product code; a non-null
                // result replaces both ids with its resource id and vip code.
                VipPayDataInfo detailVipDataInfo = DetailVipDataUtils.getSingleDetailVipDataInfo(relatedPackageVipId,getProductCode());
                if (detailVipDataInfo != null) {
                    relatedVipId = String.valueOf(detailVipDataInfo.mResourceId);
                    relatedPackageVipId = String.valueOf(detailVipDataInfo.mVipCode);
                    String relatedEntranceGotoParams = detailVipDataInfo.mEntranceGotoParams;
                    if (!TextUtils.isEmpty(detailVipDataInfo.mDetailsVipButtonTitle)){
                        relatedPackageVipName = detailVipDataInfo.mDetailsVipButtonTitle;
                    }
                    String vendorId = "";
                    if (null != singlePayParamBean) vendorId = singlePayParamBean.vendorId;
                    // On this path the vip name is the bean's packageTitle, while the fallback
                    // below passes the package name for both name fields.
                    info = setSingleDetailPackageInfo(vendorId,relatedPackageVipId, relatedVipId, relatedPackageVipName, relatedEntranceGotoParams,singlePayParamBean.packageTitle);
                    if (mSinglePayParamBean != null) {
                        mSinglePayParamBean.detailVipDataInfo = detailVipDataInfo;
                    }
                } else {
                    LogUtil.d(TAG, "mDetailUserProfileis null");
                }
                //当真实的套餐数据为空，做容错处理
                if (null == info){
                    String vendorId = "";
                    if (null != singlePayParamBean) vendorId = singlePayParamBean.vendorId;
                    info = setSingleDetailPackageInfo(vendorId,relatedPackageVipId, relatedVipId, relatedPackageVipName, null, relatedPackageVipName);
                }
            }
        }
        // Stored even when null, so a tile without package data clears the package kept for the
        // previous tile.
        mPackageInfo = info;
        return info;
    }

    /**
     * Returns null unless both the package id and the vip id are non-empty; the vendor id, names
     * and goto params may be null.
     */
    private SingleDetailRelatedPackageInfo setSingleDetailPackageInfo(String vendorId,String relatePackageId, String relateVipId, String relatePackageName, String entranceGotoParams, String vipName) {
        SingleDetailRelatedPackageInfo info = null;
        LogUtil.d(TAG, "mDetailUserProfile: ", relatePackageId, "--relatedVipId=", relateVipId, "--relatedPackageVipName=", relatePackageName);
        if (!TextUtils.isEmpty(relatePackageId) && !TextUtils.isEmpty(relateVipId)) {
            info = new SingleDetailRelatedPackageInfo();
            info.setVendorId(vendorId);
            info.setPackageVipId(relatePackageId);
            info.setVipId(relateVipId);
            info.setPackageVipName(relatePackageName);
            info.setGotoParam(entranceGotoParams);
            info.setVipName(vipName);
        }
        return info;
    }


    /**
     * Builds the price label. For vendors passing the combined vendor check the label is
     * price/hours, made only when the price parses above zero and whatever the bought state; hours
     * are getWasuSigleTime(false) times 24, so 2 gives 48. Other vendors get no label once bought,
     * else the price alone or price/description. The description comes from priceDesc or, failing
     * that, the fee detail's validity text, with the literal "null" treated as empty.
     */
    private String configurationSingleDetailBtnText(SinglePayParamBean payParamBean, boolean isBuyed) {
        String watchBtnText = null;
        if (isWasuOrSohuVendor(payParamBean.vendorId)) {
            double productPrice = VodStringUtil.string2Double(payParamBean.productPrice, 0.00);
            if (productPrice > 0.00) {
                watchBtnText = getContext().getString(R.string.vod_imp_detail_movie_buy_butt_fee, payParamBean.productPrice) +
                        "/" + getContext().getString(R.string.vod_imp_detail_movie_buy_butt_day, String.valueOf(ContentDetailExtensionUtils.getWasuSigleTime(false) * 24));
            }
        } else {
            if (!isBuyed) {
                String priceDesc = payParamBean.priceDesc;
                if ((TextUtils.isEmpty(priceDesc) || "null".equals(priceDesc))) {
                    if (mFeeDetailBean != null && mFeeDetailBean.getPriceInfo() != null && !TextUtils.isEmpty(mFeeDetailBean.getPriceInfo().getValidityDesc()) && !"null".equals(mFeeDetailBean.getPriceInfo().getValidityDesc())) {
                        priceDesc = mFeeDetailBean.getPriceInfo().getValidityDesc();
                    }
                }
                if (TextUtils.isEmpty(priceDesc) || "null".equals(priceDesc)) {
                    watchBtnText = getContext().getString(R.string.vod_imp_detail_movie_buy_butt_fee, payParamBean.productPrice);
                } else {
                    watchBtnText = getContext().getString(R.string.vod_imp_detail_movie_buy_butt_fee, payParamBean.productPrice) + "/" + priceDesc;
                }
            }
        }
        return watchBtnText;
    }

    /**
     * 处理任务线程消息
     */
    @Override
    public void handleTaskMessage(Message msg) {
        // Runs on the task handler; the price query is the only task message handled here.
        switch (msg.what) {
            case MSG_TASK_QUERY_PRICE:
                taskQueryPrice();
                break;

            default:
                break;
        }
    }

    /**
     * Runs the vendor price query off the UI thread, building the bean first if needed. Both
     * callbacks write into mSinglePayParamBean and post the UI finish message. A failure sets the
     * price to "0", clears the description, price info and hours, so later label and pay checks
     * see no price.
     */
    private void taskQueryPrice() {
        if (mSinglePayParamBean == null) {
            updateSinglePayParamBean();
        }
        if (mSinglePayParamBean != null) {
            DetailQueryPriceManager detailQueryPriceManager = new DetailQueryPriceManager(new IDetailPriceQueryListener() {

                @Override
                public void wasuQueryPriceSuccess(double productPrice) {
                    if (mSinglePayParamBean != null) {
                        mSinglePayParamBean.productPrice = String.valueOf(productPrice);
                        sendQueryPriceResult();
                    }
                }

                @Override
                public void queryPriceFailed() {
                    if (mSinglePayParamBean != null) {
                        mSinglePayParamBean.vipPriceInfo = null;
                        mSinglePayParamBean.productPrice = "0";
                        mSinglePayParamBean.priceDesc = "";
                        mSinglePayParamBean.mediaHourDesc = 0;
                        sendQueryPriceResult();
                    }
                }
            });

            // isSmartBox is true for every vendor except the literal "1002", and for "1002" only
            // when device function 4 is supported.
            boolean isSmartBox = !"1002".equals(mSinglePayParamBean.vendorId) || DeviceAbility.INFO.isFuncSuport(4);
            detailQueryPriceManager.queryPrice(mSinglePayParamBean.id, mSinglePayParamBean.resourceId, mSinglePayParamBean.vendorId, mSinglePayParamBean.title, isSmartBox);
        }
    }

    /**
     * Copies the playing tile's vendor, fee flags, title, ids, pictures and vip id into
     * mSinglePayParamBean, creating it if needed, then rebuilds the related package. Returns the
     * bean, or null when there is no playing tile or it has no show info; the bean is then left as
     * it was. Price fields are not touched here.
     */
    private SinglePayParamBean updateSinglePayParamBean() {
        SinglePayParamBean needUpdatePayParam = null;
        if (mPlayDataTile != null && mPlayDataTile.getShowInfo()!=null){
            if (mSinglePayParamBean == null)
                mSinglePayParamBean = new SinglePayParamBean();
            DataVodInfo dataVodInfo = mPlayDataTile.getVodInfo();
            if (dataVodInfo != null) {
                // The vendor id on the vod info may already hold the numeric play params id,
                // written by configurationVideoInfo.
                mSinglePayParamBean.vendorId = String.valueOf(dataVodInfo.getVenderId());
                mSinglePayParamBean.secondVendor = String.valueOf(dataVodInfo.secondVender);
            }
            DataShowInfo showInfo = mPlayDataTile.getShowInfo();
            mSinglePayParamBean.isPointFee = isPointVideo(mPlayDataTile); // 点播
            mSinglePayParamBean.isSingleFee = isSingleVideo(mPlayDataTile); // 单片
            mSinglePayParamBean.title = mPlayDataTile.getShowInfo().getTitle();
            mSinglePayParamBean.id = getMediaProgramId(mPlayDataTile);
            mSinglePayParamBean.posterUrl = showInfo.getFrontPic();
            mSinglePayParamBean.vVideoPicUrl = showInfo.getPostPic();
            mSinglePayParamBean.vipId = getVipId();
            // packageVipId and packageTitle are not refreshed here, so the package lookup uses
            // what startPay last wrote into the bean.
            mSinglePayParamBean.singleDetailRealtedPackageInfo = getSingleDetailRelatedPackageInfo(mSinglePayParamBean);
            needUpdatePayParam = mSinglePayParamBean;
        }
        return needUpdatePayParam;
    }

    /**
     * Posts the finish message to the UI handler, dropping a pending one, so two close answers
     * resume startPay once.
     */
    private void sendQueryPriceResult() {
        if (mUiHandler != null) {
            if (mUiHandler.hasMessages(MSG_UI_ON_DETAIL_QUERY_PRICE_FINISHED)) {
                mUiHandler.removeMessages(MSG_UI_ON_DETAIL_QUERY_PRICE_FINISHED);
            }
            mUiHandler.sendEmptyMessage(MSG_UI_ON_DETAIL_QUERY_PRICE_FINISHED);
        }
    }

    /**
     * Ends a pay attempt that was waiting for login and clears the base-class login flag.
     */
    @Override
    public void onLoginCancel() {
        super.onLoginCancel();
        updatePayFailOrCancelStatus();
        isCallLogin = false;
    }

    /**
     * Rights are checked before anything else. If the item is now bought, the video info is marked
     * bought, a resume message is posted and the pay attempt ends as success. Otherwise, during a
     * single-detail payment, the login message resumes the flow. Both paths clear the login flag
     * and allow the user profile to be requested again.
     */
    @Override
    public void onLoginSuccess(Intent data) {
        super.onLoginSuccess(data);
        //check buyed status.
        if (this.isBuyedResource() && mUiHandler != null) {
            if (this.mPlayStatusInfo.videoInfo != null) {
                this.mPlayStatusInfo.videoInfo.setIsBuyed(true);
            }
            if (mUiHandler.hasMessages(MSG_UI_RESUME_PLAY_SRC_BUY)) {
                mUiHandler.removeMessages(MSG_UI_RESUME_PLAY_SRC_BUY);
            }
            mUiHandler.sendEmptyMessage(MSG_UI_RESUME_PLAY_SRC_BUY);
            if (mBroadcastView != null) {
                mBroadcastView.showToast(R.string.vod_imp_single_already_bought, 2000);
            }
            updatePaySuccessStatus();
        } // 单点详情界面支付中登录之后, 刷新优惠券的数据
        else if (mPlayStatusInfo.isPaying && isSingleDetail()) {
            requestSingleDetailCouponAfterLogin();
        }
        isCallLogin = false;
        isRequestUserProfile = false;
    }

    /**
     * Stores a price answer on the bean and resumes payment if a pay attempt is waiting. The price
     * is the discount price when above zero, else the list price, each formatted by formatMoney;
     * e.g. discount 0 and price 500 stores formatMoney of 500. A missing price info or vendor
     * product id is reported as a price failure but does not stop the flow.
     */
    private void updateSingleData(FeeDetailBean feeDetailBean, SinglePriceInfoResponse priceInfoResponse) {
        if (feeDetailBean == null) {
            return;
        }
        // Also kept in the base-class fields, where configurationSingleDetailBtnText reads the
        // validity text.
        mFeeDetailBean = feeDetailBean;
        mSinglePriceInfoResponse = priceInfoResponse;
        FeeDetailBean.DiscountInfoBean discountInfoBean = feeDetailBean.getDiscountInfo();
        FeeDetailBean.PriceInfoBean vipPrice = feeDetailBean.getPriceInfo();
        if (discountInfoBean != null && discountInfoBean.getDiscountPrice() > 0) {
            mSinglePayParamBean.productPrice = VodMiddlewareUtil.formatMoney(String.valueOf(discountInfoBean.getDiscountPrice()));
        } else if (vipPrice != null) {
            mSinglePayParamBean.productPrice = VodMiddlewareUtil.formatMoney(vipPrice.getPrice());
        } else {
            LogUtil.i(TAG, "discount=", discountInfoBean, "vipPrice=null");
        }
        if (vipPrice != null) {
            mSinglePayParamBean.priceDesc = vipPrice.getPriceDesc();
            mSinglePayParamBean.vipPriceInfo = vipPrice;
            mSinglePayParamBean.mediaHourDesc = vipPrice.getMediaHour();
            if (TextUtils.isEmpty(vipPrice.getVenderProductId()) || "null".equals(vipPrice.getVenderProductId())) {
                reportPayFailed("", "venderProductId == null", "GET_SINGLE_PRICE_FAIL", "", "");
            }
        } else {
            reportPayFailed("", "vipPrice == null", "GET_SINGLE_PRICE_FAIL", "", "");
        }
        if (priceInfoResponse != null) {
            mSinglePayParamBean.feeDetailBean = feeDetailBean;
            mSinglePayParamBean.msg = priceInfoResponse.getMsg();
            mSinglePayParamBean.isSupportVip = priceInfoResponse.getIsSupportVip();
        }
        // The label is rebuilt from the new price before startPay can send it to the payment page
        // as watchTime.
        mSingleDetailBtnText = configurationSingleDetailBtnText(mSinglePayParamBean, this.isDetailBuyed());
        mBroadcastView.dismissProgressDialog();
        if (mPlayStatusInfo.isPaying) {
            startPay();
        }
    }

    // 单点详情界面登录之后刷新对应的优惠券数据
    private void requestSingleDetailCouponAfterLogin() {
        LogUtil.i(TAG, "requestSingleDetailBuyedResourcesAfterLogin");
        // The progress dialog can be cancelled; cancelling during payment starts payment at once
        // instead of waiting for the login message, then rebuilds the related package.
        mBroadcastView.showProgressDialog(getContext().getString(R.string.vod_imp_query_buyed_status), true,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mPlayStatusInfo.isPaying) {
                            startPay();
                            updateRightsView();
                        }
                    }
                });
        // The refresh itself happens in the login branch of handleUiMessage; posting it lets the
        // current login callback finish first.
        if (mUiHandler != null) {
            if (mUiHandler.hasMessages(MSG_UI_ON_SINGLE_DETAIL_LOGIN)) {
                mUiHandler.removeMessages(MSG_UI_ON_SINGLE_DETAIL_LOGIN);
            }
            mUiHandler.sendEmptyMessage(MSG_UI_ON_SINGLE_DETAIL_LOGIN);
        }
    }

    /**
     * Rebuilds the related package only for single or point detail that already has a bean.
     */
    private void updateRightsView() {
        LogUtil.d(TAG, "updateRightsView");
        if (isSingleDetail()) {
            if (mSinglePayParamBean != null)
                mSinglePayParamBean.singleDetailRealtedPackageInfo = getSingleDetailRelatedPackageInfo(mSinglePayParamBean);
        }
    }

    /**
     * 上报埋点-支付失败
     *
     * @param resourceType 资源类型
     * @param errorMsg     错误信息
     * @param payType      支付方式
     * @param platformId   支付平台id
     * @param tradeNum     订单id
     */
    @Override
    public void reportPayFailed(String resourceType, String errorMsg, String payType, String platformId, String tradeNum) {
        // Nothing is reported without a playing tile. Both reporters get the same map of tile ids,
        // title, price and the arguments; missing vip or show info becomes an empty string.
        if (mPlayDataTile == null) return;
        LogUtil.i(TAG, "reportPayFailed");
        String programId = mPlayDataTile.getId() + "";
        String vipId = mPlayDataTile.getVipInfo() == null ? "" : mPlayDataTile.getVipInfo().getVipId() + "";
        String packageVipId = mPlayDataTile.getVipInfo() == null ? "" : mPlayDataTile.getVipInfo().getPackageVipId() + "";
        String programName = mPlayDataTile.getShowInfo() == null ? "" : mPlayDataTile.getShowInfo().getTitle();
        String mediaPrice = mPlayDataTile.getShowInfo() == null ? "" : String.valueOf(mPlayDataTile.getShowInfo().getPrice());
        HashMap<String, String> mDataMap = new HashMap<>();
        mDataMap.put("programId", programId);
        mDataMap.put("vipId", vipId);
        mDataMap.put("packageVipId", packageVipId);
        mDataMap.put("programName", programName);
        mDataMap.put("mediaPrice", mediaPrice);
        mDataMap.put("resourceType", resourceType);
        mDataMap.put("errorMsg", errorMsg);
        mDataMap.put("payType", payType);
        mDataMap.put("platformId", platformId);
        mDataMap.put("tradeNum", tradeNum);

        // The first report goes through LogReporter with -1 for product code and component; the
        // second goes through SystemReportManager with codes 086 and 001 and the same map.
        LogReporter.getInstance().report(
                new VideoPayErrorLogInfo.Builder()
                        .operationname("supperApp")
                        .exceptionmessage(errorMsg)
                        .extramessage(VodLogReportUtils.getExtraMessage(mDataMap))
                        .productcode("-1")
                        .apkkey(LogCoreUtils.getAppKey())
                        .distributeid(LogCoreUtils.getDistributeId()).component("-1")
                        .packagename(LogCoreUtils.getsPackageName())
                        .build());
        SystemReportManager.getInstance(getContext())
                .reportExceptionLogInfo("086", "001",
                        "supperApp", errorMsg, mDataMap);
    }

    /**
     * 购买后刷新权益，查询是否已购买
     */
    @Override
    public void requestSingleDetailBuyedResourcesAfterBuy() {
        // Rebinds or clears player SDK state through VideoUtil, shows a progress dialog that can
        // be cancelled with no action, and asks RightsManage to refresh VOD rights. The buy
        // listener's onChange then posts the buy message that closes the pay attempt as success.
        LogUtil.i(TAG, "requestSingleDetailBuyedResourcesAfterBuy");
        VideoUtil.rebindSdkQiyi();
        VideoUtil.rebindSdkMango();
        VideoUtil.clearYoukuUpsData();
        mBroadcastView.showProgressDialog(getContext().getString(R.string.vod_imp_query_buyed_status), true, null);
        // Registered before the refresh call so a change caused by that refresh reaches the
        // listener.
        RightsManage.getInstance().registerRightsChangeListener(getBuyListener());
        RightsManage.getInstance().refreshUserRights("VOD", 3);
    }

    /**
     * Swaps mBuyListener for a new listener after unregistering the old one, so this path keeps at
     * most one buy listener registered. The listener hands mUiHandler as its callback handler and
     * posts the buy message on change.
     */
    private IRightsChangeListener getBuyListener() {
        if (mBuyListener != null) {
            RightsManage.getInstance().unregisterRightsChangeListener(mBuyListener);
        }
        mBuyListener = new IRightsChangeListener() {

            @Override
            public void onChange() {
                if (mUiHandler != null) {
                    mUiHandler.sendEmptyMessage(MSG_UI_ON_SINGLE_DETAIL_BUY);
                }
            }

            @Override
            public Handler getCallbackHandler() {
                return mUiHandler;
            }
        };
        return mBuyListener;
    }

    @Override
    public boolean isPointDetail() {
        return isPointVideo(mPlayDataTile);
    }

    /**
     * 查询单片价格并购买
     */
    @Override
    public void queryPriceAndBuy() {
        // Refreshes the single price before buying. If the related package VIP is bought but this
        // item is not, a price-update dialog appears and the price answer continues payment when
        // isPaying is set; otherwise the pay state is closed as success first. The price request
        // is sent in both cases.
        boolean isDetailBuyed = this.isDetailBuyed();
        String relatedVipId = mPackageInfo != null ? mPackageInfo.getVipId() : null;
        String vendorId = mSinglePayParamBean != null ? mSinglePayParamBean.vendorId : null;
        String secondVendor = null;
        if (mSinglePayParamBean != null) {
            secondVendor = mSinglePayParamBean.secondVendor;
        }
        if (mSinglePayParamBean != null && isVipBuyedResource(relatedVipId, vendorId, secondVendor) && !isDetailBuyed) {
            mBroadcastView.showProgressDialog(getContext().getString(R.string.vod_imp_single_pay_price_update), true, null);
        } else {
            this.updatePaySuccessStatus();
        }
        this.requestSinglePrice(mPlayDataTile, false);
    }

    // 请求单片价格数据
    private void requestSinglePrice(TileShowBean data, boolean isRefresh) {
        // Builds the price request for the given tile with resource type 0, its media program id,
        // the product code and the bean's vendor. isRefresh travels as the request tag and marks
        // the request that gets one retry in onFailure; the answer arrives on mCallBack through
        // getmHandler.
        if (data == null) {
            return;
        }
        SingleDetailRequestParam param = new SingleDetailRequestParam(String.valueOf(0), getMediaProgramId(data), "0",
                getProductCode(), mSinglePayParamBean.vendorId);
        LogUtil.d(TAG, "requestSinglePrice(), param: ", param);
        BusinessRequest resource4SingleRequest = new BusinessRequest(REQ_SINGLE_DETAIL, param, Boolean.valueOf(isRefresh),
                getmHandler(), mCallBack);
        businessLogicGet(resource4SingleRequest);
    }

    @Override
    public void checkPlayOnNetworkOk() {
        if (mBroadcastView != null) {
            init(mBroadcastView.getArgumentsBundle());
        }
    }

    /**
     * 是否调用stopPlayer停止播放视频
     */
    @Override
    public boolean playerNeedStop() {
        // True while paying, while the detail view is not started, after the preview has ended, or
        // when the video cannot be previewed at all.
        boolean detailViewStopped = !detailViewStarted();
        boolean cannotPreview = mPlayStatusInfo.needPayForPlay;
        LogUtil.i(TAG, " isPaying: ", mPlayStatusInfo.isPaying, ", detailViewStopped: ", detailViewStopped,
                ", ", "cannotPreview: ", cannotPreview, ", mPlayStatusInfo.isPreviewEnd: ", mPlayStatusInfo.isPreviewEnd);
        return mPlayStatusInfo.isPaying || detailViewStopped || mPlayStatusInfo.isPreviewEnd || cannotPreview;
    }

    /**
     * 全局权益变化时，购买状态发生改变则刷新播放状态
     */
    @Override
    public void onGlobalResourcesChanged() {
        // Skipped during a pay attempt. The check passes an empty program id, so only the VIP id
        // decides; mLastBoughtStatus changes only after the player state has been updated.
        if (mPlayStatusInfo != null && !mPlayStatusInfo.isPaying) {
            boolean isDetailBuyed = RightsAssistantUtil.getInstance().isResourceBought("", getVipId());
            LogUtil.i(TAG, "mLastHeadVipBoughtStatus--", mLastBoughtStatus, "--isDetailBuyed=", isDetailBuyed);
            //上次是购买，现在取消购买，或相反的才处理
            if ((mLastBoughtStatus && !isDetailBuyed) || (!mLastBoughtStatus && isDetailBuyed)) {
                onBuyedResourceChanged();
                mLastBoughtStatus = isDetailBuyed;
            }
        }
    }

    /**
     * Needs loaded video info. Clears the preview-ended flag so playback is allowed again; if
     * rights now show the item bought, the info is marked bought and the player prepared again. In
     * every case the player is then resumed or stopped for the current state.
     */
    private void onBuyedResourceChanged() {
        if (mPlayStatusInfo == null || mPlayStatusInfo.videoInfo == null) {
            return;
        }
        boolean isBuyed = isBuyedResource();
        LogUtil.i(TAG, "onBuyedResourceChanged isBuyedResource = ", isBuyed);
        if (mPlayStatusInfo.isPreviewEnd) {
            mPlayStatusInfo.isPreviewEnd = false;
        }
        if (isBuyed) {
            mPlayStatusInfo.videoInfo.setIsBuyed(true);
            preparePlayer(mPlayStatusInfo.videoInfo);
        }
        fixPlayerState();
    }

    @Override
    public String getIntentProgramId() {
        // Null until a playing tile is set; otherwise the tile id as a string.
        return mPlayDataTile == null ? null : String.valueOf(mPlayDataTile.getId());
    }

    /**
     * 恢复或暂停播放器
     */
    @Override
    protected void fixPlayerState() {
        checkResumeOrStopPlayer();
    }

    /**
     * 获取登录参数
     */
    @Override
    public Bundle getLoginUiData() {
        // The login screen only receives the vendor id of the content detail, or an empty string
        // when there is no content detail.
        Bundle data = new Bundle();
        String outsideParam = mContentDetail != null ? mContentDetail.getVendorId() : "";
        data.putString("vendorId", outsideParam);
        return data;
    }

    @Override
    public void gotoIntentForResult(Intent intent, int requestCode) {
        if (mBroadcastView != null) {
            mBroadcastView.gotoIntentForResult(intent, requestCode);
        }
    }

    @Override
    public void init(Bundle data) {
        // Also runs again from checkPlayOnNetworkOk. Every run parses the bundle again and replaces
        // the column in mDatas.
        this.mDetailData = data;
        // Registered on each init run, including runs from checkPlayOnNetworkOk.
        this.registerGlobalResourceChangeListener();
        mBroadcastView.setVideoLayoutFullScreen();
        TileShowBean tileShowBean = JumpUtil.getInstance().parseDataTile(this.mDetailData);
        getIntentFrom(data);
        LogUtil.i(TAG, "dataTile = ", tileShowBean);
        // A null tile ends init with the error dialog before the tile fields are replaced, so any
        // earlier playback data stays.
        if (tileShowBean == null) {
            mBroadcastView.showErrorDialog();
            return;
        }
        // mTile must be set before transBroadcast2ContentDetail, because the parse compares each
        // child's index with mTile.getIndex() to find the playing position.
        mTile = tileShowBean;
        mTilesList = mTile.getTiles();
        mLogData = mTile.getLogData();
        mContentDetail = transBroadcast2ContentDetail(mTilesList);
        // On a first init mPlayDataTile is still null, so this leaves the bean as it is;
        // configurationVideoInfo refreshes it after it sets the playing tile.
        updateSinglePayParamBean();
        // Only a tile whose vod info has play params can play; any other tile shows the error
        // dialog.
        if (this.mTile.getVodInfo() != null && this.mTile.getVodInfo().getPlayParams() != null) {
            // configurationVideoInfo, with start position 1, makes the launching tile the playing
            // tile and builds its video info; the first price query is sent only after the player
            // has been prepared.
            if (configurationVideoInfo(this.mTile, 1)) {
                if (mPlayStatusInfo != null && mPlayStatusInfo.videoInfo != null) {
                    LogUtil.i(TAG, "preload title = ", mPlayStatusInfo.videoInfo.getTitle(),
                            " programId = ", mPlayStatusInfo.videoInfo.getProgramId(), " episodeId = ", mPlayStatusInfo.videoInfo.getEpisodeId());
                    // Baseline for onGlobalResourcesChanged, taken before playback starts so the
                    // first rights change is compared with the launch state.
                    mLastBoughtStatus = RightsAssistantUtil.getInstance().isResourceBought("", getVipId());
                    preparePlayer(mPlayStatusInfo.videoInfo);
                    requestSiglePriceData(this.mTile, true);
                }
            }
            // The normal view and the player listener are set whether or not the video info could
            // be built.
            mBroadcastView.showNormalView();
            setPlayerListener();
        } else {
            mBroadcastView.showErrorDialog();
        }
    }

    /**
     * Registers this presenter for all six player callback roles in one PlayerRelatedCallbackInfo
     * and hands it to the view.
     */
    private void setPlayerListener() {
        PlayerRelatedCallbackInfo callbackInfo = new PlayerRelatedCallbackInfo();
        callbackInfo.setDataCallBackListener(this);
        callbackInfo.setLoginOrPayListener(this);
        callbackInfo.setPlayerDataListener(this);
        callbackInfo.setPlayerToolDataListener(this);
        callbackInfo.setPlayAdCallBackListener(this);
        callbackInfo.setPlayerBroadCastListener(this);
        if (null != mBroadcastView) {
            mBroadcastView.setPlayerListener(callbackInfo);
        }
    }

    /**
     * A null bundle leaves the previous source; otherwise each key is tried only while the value
     * so far is empty.
     */
    private void getIntentFrom(Bundle data) {
        if (data == null) {
            return;
        }
        mIntentFromWhere = data.getString("fromWhere", null);
        if (TextUtils.isEmpty(mIntentFromWhere)) {
            mIntentFromWhere = data.getString("srcPackageName", null);
        }
        if (TextUtils.isEmpty(mIntentFromWhere)) {
            mIntentFromWhere = data.getString("resourcePackageName", null);
        }
    }

    /**
     * Chooses the price source by vendor: the task-thread query for the vendor group handled
     * there, the single price request for other vendors on single or point detail, and nothing for
     * the rest. Without a bean nothing is requested.
     */
    private void requestSiglePriceData(TileShowBean data, boolean isRefresh) {
        if (mSinglePayParamBean == null) {
            LogUtil.i(TAG, "requestSiglePriceData is null");
            return;
        }
        if (isSohuVendor(mSinglePayParamBean.vendorId)) {
            queryPrice();
        } else {
            if (!isWasuVendor(mSinglePayParamBean.vendorId) && isSingleDetail()) {
                requestSinglePrice(data, isRefresh);
            } else {
                LogUtil.i(TAG, "vendorId=", mSinglePayParamBean.vendorId);
            }
        }
    }

    /**
     * Queues one task-thread query, replacing a pending one; nothing is sent before the task
     * handler exists.
     */
    private void queryPrice() {
        if (mTaskHandler != null) {
            if (mTaskHandler.hasMessages(MSG_TASK_QUERY_PRICE)) {
                mTaskHandler.removeMessages(MSG_TASK_QUERY_PRICE);
            }
            mTaskHandler.sendEmptyMessage(MSG_TASK_QUERY_PRICE);
        }
    }

    // 更新播放的视频信息
    private boolean configurationVideoInfo(TileShowBean dataTile, int startPosition) {
        // Makes dataTile the playing tile and builds mPlayStatusInfo.videoInfo from its show, vod
        // and play data; returns whether the info was built. The bought state is read before
        // mPlayDataTile changes, from the explicit program id and first vod vip id.
        // mPlayStatusInfo is reset before the new info is assigned.
        DataVodInfo vodData = dataTile.getVodInfo();
        String programId = getMediaProgramId(dataTile);
        DataPreloadInfo playData = null;
        if (vodData != null && vodData.getPlayParams() != null) {
            playData = vodData.getPlayParams();
            String playDataId = playData.getId();
            // The vendor id on the vod info is overwritten with the play params id when that id
            // is numeric; otherwise the vendor id is kept.
            if (!TextUtils.isEmpty(playDataId) && TextUtil.isNumber(playDataId) && !String.valueOf(vodData.getVenderId()).equals(playDataId)) {
                vodData.setVenderId(Integer.parseInt(playDataId));
            }
        }
        // Without show info these stay 0 and empty; productPrice is the same getPrice value that
        // isSingleVideo compares with 1.
        long productPrice = 0;
        String title = "";
        int isPointFee = 0;
        if (dataTile.getShowInfo() != null) {
            productPrice = dataTile.getShowInfo().getPrice();
            title = dataTile.getShowInfo().getTitle();
            isPointFee = dataTile.getShowInfo().getIsPointFee();
        }
        String realtedPackageId = "";
        // Only the first vod vip id is used; e.g. {12, 34} gives "12".
        if (vodData != null && vodData.getVipId() != null && vodData.getVipId().length > 0) {
            realtedPackageId = String.valueOf(vodData.getVipId()[0]);
        }
        // 此处获取到购买状态
        boolean mIsBuyed = isBuyedResource(programId, realtedPackageId, productPrice == 1 || isPointFee == 1);
        // The playing tile changes only here, after the bought check, so the bean refresh below
        // reads the new tile.
        mPlayDataTile = dataTile;
        updateSinglePayParamBean();
        mPlayStatusInfo.reset();
        mPlayStatusInfo.videoInfo = ContentDetailExtensionUtils.getPreloadVideoInfo(dataTile.getShowInfo(),
                dataTile.getVodInfo(), playData, programId, productPrice, realtedPackageId, title,
                startPosition, mIsBuyed, dataTile.getLogData(), dataTile.getTypeCode(), mPlayingIndex, null,
                mIntentFromWhere);
        mBroadcastView.setProductCode(dataTile.getProductCode());
        return mPlayStatusInfo.videoInfo == null ? false : true;
    }

    @Override
    public BasePlayInfo getVideoInfo() {
        return null != mVideoView ? mVideoView.getVideoInfo() : null;
    }

    @Override
    public PlayerVideoView getVideoView() {
        return mVideoView;
    }

    /**
     * 界面启动时恢复或暂停播放器，无网络时显示提示
     */
    @Override
    public void handleViewStart() {
        // The last player state is handled unless mVideoViewState is 1; the network tip is shown
        // after the player check.
        fixPlayerState(mVideoViewState != 1);
        if (notPlayForNoNetwork()) {
            mBroadcastView.showNetworkErrorTip();
        }
    }

    /**
     * 恢复或暂停播放器
     */
    private void fixPlayerState(boolean handleLastState) {
        checkResumeOrStopPlayer(handleLastState);
    }

    @Override
    public boolean dataIsOk() {
        // True only when the base-class column list has a non-null first column with at least one
        // tile; mDatas is not checked.
        if (mColumnsList != null && mColumnsList.size() > 0 && mColumnsList.get(0) != null && mColumnsList.get(0).getTiles() != null && mColumnsList.get(0).getTiles().length > 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isPauseStatus() {
        return null != mVideoView && mVideoView.getStatus() == StatusManager.Status.PAUSE ? true : false;
    }

    @Override
    public boolean isDetailBuyed() {
        return isBuyedResource();
    }

    /**
     * 预览播放完成
     */
    @Override
    public void onPreviewComplete() {
        // The preview's play end is reported first, so the report covers the preview even when
        // payment follows.
        if (getVideoView() != null) {
            getVideoView().reportPlayEnd(true, false);
        }
        if (TextUtils.isEmpty(getVipId())) {
            //没有配置付费资源，按播放完成处理。
            onVideoCompletion(mPlayStatusInfo.videoInfo, false);
        } else {
            // A positive preview limit means a preview was played and has ended; zero or less sets
            // needPayForPlay, which updatePayFailOrCancelStatus later turns into the need-pay tip
            // instead of replaying.
            int playLimit = mVideoView.getPreviewLimit();
            LogUtil.i(TAG, "onPreviewComplete playLimit = " + playLimit);
            if (playLimit > 0) {
                mPlayStatusInfo.isPreviewEnd = true;
            } else {
                mPlayStatusInfo.needPayForPlay = true;
            }
            fixPlayerState();
            // fixPlayerState runs first so the player reacts to the new flag; startPay then sets
            // isPaying and runs it again.
            startPay();
        }
    }

    @Override
    public boolean isPreviewComplete() {
        return mPlayStatusInfo.isPreviewEnd;
    }

    /**
     * 开始支付流程，单片走单点购买，否则走套餐购买
     */
    @Override
    public void startPay() {
        // Sets isPaying, stops or resumes the player for that state, then picks a route. Single or
        // point detail uses the single routes; other tiles open the package page, through an
        // external jump when the profile's goto params pass the JSON check.
        mPlayStatusInfo.isPaying = true;
        fixPlayerState();
        String authContext = "";
        if (mSinglePayParamBean == null) {
            mSinglePayParamBean = new SinglePayParamBean();
        }
        VipPayDataInfo vipPayDataInfo = new VipPayDataInfo();
        // Non-numeric vip ids become 0, which callVipPay then leaves out of the bundle.
        vipPayDataInfo.mVipId = TextUtil.isNumber(getVipId()) ? Long.valueOf(getVipId()) : 0L;
        if (null != mPlayDataTile) {
            if (null != mPlayDataTile.getVipInfo() && TextUtil.isNumber(mPlayDataTile.getVipInfo().getPackageVipId())) {
                vipPayDataInfo.mVipCode = Integer.parseInt(mPlayDataTile.getVipInfo().getPackageVipId());
                mSinglePayParamBean.packageVipId = mPlayDataTile.getVipInfo().getPackageVipId();
            }
        }
        if (mPlayUserProfile != null) {
            LogUtil.i(TAG, "startPay mPlayUserProfile is not null--");
            vipPayDataInfo.mUserProfile = mPlayUserProfile;
            vipPayDataInfo.mVipTitle = mPlayUserProfile.detailsVipTitle;
            authContext = mPlayUserProfile.entranceGotoParams;
            vipPayDataInfo.mEntranceGotoParams = authContext;
            vipPayDataInfo.mVipCode = mPlayUserProfile.vipCode;
            vipPayDataInfo.mUserStatus = mPlayUserProfile.userstatus;
            vipPayDataInfo.mEntranceGotoType = mPlayUserProfile.entranceGotoType;
            // These bean writes happen before the related package is rebuilt, so the profile's
            // code and title feed getSingleDetailRelatedPackageInfo.
            mSinglePayParamBean.packageVipId = String.valueOf(vipPayDataInfo.mVipCode);
            mSinglePayParamBean.vipId = String.valueOf(mPlayUserProfile.resourceId);
            mSinglePayParamBean.packageTitle = mPlayUserProfile.title;
        }
        mSinglePayParamBean.singleDetailRealtedPackageInfo = getSingleDetailRelatedPackageInfo(mSinglePayParamBean);
        if (isSingleDetail()) {
            // Unregistered for the single pay flow; updatePaySuccessStatus and
            // updatePayFailOrCancelStatus register it again when the attempt closes.
            RightsManage.getInstance().unregisterRightsChangeListener(mResourcesChangeListener);

            String relatedVipId = getVipId();
            String vendorId = mSinglePayParamBean != null ? mSinglePayParamBean.vendorId : null;
            String secondVendor = mSinglePayParamBean != null ? mSinglePayParamBean.secondVendor : null;
            SingleDetailRelatedPackageInfo singleDetailRealtedPackageInfo = null;
            if (mSinglePayParamBean != null) {
                singleDetailRealtedPackageInfo = mSinglePayParamBean.singleDetailRealtedPackageInfo;
            }
            // A point item whose related VIP is bought still needs a fee detail before paying.
            // Without one, the price is fetched first, and updateSingleData comes back here
            // because isPaying is still true. The task-thread vendor group yields no fee detail,
            // so it goes straight to callSinglePay.
            if (isPointVideo(mPlayDataTile) && isVipBuyedResource(relatedVipId, vendorId, secondVendor)) {
                if (mSinglePayParamBean.feeDetailBean == null && !isSohuVendor(vendorId)) {
                    mBroadcastView.showProgressDialog(getContext().getString(R.string.vod_imp_single_pay_price_update), true, null);
                    requestSiglePriceData(mPlayDataTile, false);
                } else {
                    callSinglePay();
                }
                return;
            }
            // With a usable coupon the payment page opens directly and the click is logged;
            // otherwise callSinglePay checks the price first.
            if (canUserCoupon()) {
                LogUtil.d(TAG, "startPay canUserCoupon");
                startHisensePayPage();
                reportSingleBtnLog();
            } else {
                this.callSinglePay();
            }
        } else if (JsonUtil1.isGoodJson(authContext)) {
            // is3rdUserProfile is true only when the profile's goto params pass the JSON check;
            // callVipPay still checks the scheme taken from them.
            this.callVipPay(true, false, vipPayDataInfo);
        } else {
            this.callVipPay(false, false, vipPayDataInfo);
        }
    }

    /**
     * Point detail never uses a coupon. Otherwise a coupon applies only when the play vendor is in
     * single-package login state, its id is non-empty, RightsManage reports a coupon count for it
     * and the program, and the bean's msg is empty or the literal "null". Every other case returns
     * false.
     */
    private boolean canUserCoupon() {
        String playVenderId = getPlayVenderId(mPlayDataTile);
        boolean ret = false;
        if (isPointDetail()) {
            return ret;
        }
        if (VodLoginUtils.isSinglePackageLoginStatus(playVenderId)) {
            if (!TextUtils.isEmpty(playVenderId)) {
                ret = RightsManage.getInstance().hasCouponCount(playVenderId, getMediaProgramId(mPlayDataTile));
                if (ret && mSinglePayParamBean != null && (TextUtils.isEmpty(mSinglePayParamBean.msg) || "null".equals(mSinglePayParamBean.msg))) {
                    ret = true;
                } else {
                    ret = false;
                }
            }
        }
        return ret;
    }

    /**
     * Logs the single-buy button click as event 203000 to both reporters, with the tile's type
     * code and media program id; the object id and extra text are the same fixed string.
     */
    private void reportSingleBtnLog() {
        if (mPlayDataTile == null) {
            return;
        }
        String typeCode = mPlayDataTile.getTypeCode();
        VodLogReporterV2.report203000(new DetailPageClickLogInfo.Builder()
                // eventCode 203000
                .addition(VodLogReportUtils.getAddition())
                .productcode("1")
                .curpagetype(typeCode)
                .curpageid(getMediaProgramId(mPlayDataTile))
                .objecttype("9900")
                .objectid("\u5355\u70b9\u8d2d\u4e70")
                .extra("\u5355\u70b9\u8d2d\u4e70")
                .userpkg("-1")
                .previous_recinfo("-1")
                .posindex(-1)
                .rowindex(-1)
                .columnid("-1")
                .original("-1")
                .algid("-1")
                .recinfo("-1")
                .curpageproductcode("-1")
                .component("-1")
                .build());

        LogReportManager.getInstance(getContext()).reportButton_203000(Product.VOD,
                "9900",
                "\u5355\u70b9\u8d2d\u4e70",
                typeCode,
                getMediaProgramId(mPlayDataTile),
                "\u5355\u70b9\u8d2d\u4e70");
    }

    /**
     * Checks and sends a single purchase; nothing happens without a bean. Vendor ids "1015" and
     * "1001" go to the vendor routine with the current player info. Other vendors need a fee
     * detail with a payable amount above zero: the discount price when a real discount id exists,
     * else the list price. E.g. discount id "0" with price 300 pays 300.
     */
    private void callSinglePay() {
        if (mSinglePayParamBean != null) {
            LogUtil.i(TAG, "callSinglePay ");
            String vendorId = mSinglePayParamBean.vendorId;
            if ("1015".equals(vendorId) || "1001".equals(vendorId)) {
                BasePlayInfo playInfo = getVideoInfo();
                callWasuSinglePay(vendorId, playInfo);
            } else {
                FeeDetailBean feeDetailBean = mSinglePayParamBean.feeDetailBean;
                if (feeDetailBean == null) {
                    mBroadcastView.showToast(R.string.vod_imp_single_pay_price_error, 2000);
                    updatePayFailOrCancelStatus();
                } else {
                    int price, discountPrice;
                    FeeDetailBean.PriceInfoBean priceInfoBean = feeDetailBean.getPriceInfo();
                    FeeDetailBean.DiscountInfoBean discountInfoBean = feeDetailBean.getDiscountInfo();
                    String discountId = (discountInfoBean == null) ? "" : discountInfoBean.getDiscountId();
                    price = (priceInfoBean == null) ? 0 : priceInfoBean.getPrice();
                    discountPrice = (discountInfoBean == null) ? 0 : discountInfoBean.getDiscountPrice();
                    // discountID is null, or discountID equal to the string "null" , or discountID is equal to
                    // the string "0"
                    boolean isDiscount = !TextUtils.isEmpty(discountId) && !"null".equals(discountId) && !"0".equals(discountId) && (discountPrice >= 0);

                    // isDiscount accepts discountPrice 0, so a real discount id with price 0
                    // counts as a discount and is rejected here with the price-error toast.
                    if (isDiscount ? discountPrice <= 0 : price <= 0) {
                        mBroadcastView.showToast(R.string.vod_imp_single_pay_price_error, 2000);
                        updatePayFailOrCancelStatus();
                    } else {
                        singlePayForOthers(vendorId);
                    }
                }
            }
        }
    }


    /**
     * Takes node id, resource id and name from the player info when it is one of the two play-info
     * types, else all stay empty. Payment goes on only when the vendor extension created by
     * FactoryManager reports that its init registration succeeded; otherwise a toast is shown and
     * the vendor SDK init starts.
     */
    private void callWasuSinglePay(String vendorId, BasePlayInfo playInfo) {
        String nodeId = "";
        String resourceId = "";
        String resourceName = "";
        if (playInfo instanceof WasuPlayInfo) {
            WasuPlayInfo wasuPlayInfo = (WasuPlayInfo) playInfo;
            resourceId = wasuPlayInfo.getResourceId();
            resourceName = wasuPlayInfo.getResourceName();
            nodeId = wasuPlayInfo.getNodeId();
        } else if (playInfo instanceof UnionBasePlayInfo) {
            UnionBasePlayInfo vrsPlayInfo = (UnionBasePlayInfo) playInfo;
            resourceId = vrsPlayInfo.resourceId;
            resourceName = vrsPlayInfo.resourceName;
            nodeId = vrsPlayInfo.nodeId;
        }
        IExt wasuExt = FactoryManager.createExt("HUASHU");
        if (wasuExt != null) {
            IWasuExt wasuIExt = (IWasuExt) wasuExt;
            if (wasuIExt.isInitRegisterSuccess()) {
                singlePayToWasu(vendorId, nodeId, resourceId, resourceName, null);
            } else {
                mBroadcastView.showToast(R.string.vod_imp_live_cannot_open_fee, 2000);
                WasuInitTool.initWasuSdk();
            }
        } else {
            LogUtil.e(TAG, "callSinglePay, wasu est is null");
        }
    }

    /**
     * In single-package login state an order is created. Otherwise a third-party logout shows a
     * login-status error and ends the pay attempt, and any other state opens the login UI with the
     * bean's price info, after which onLoginSuccess resumes the flow.
     */
    private void singlePayForOthers(String vendorId) {
        if (VodLoginUtils.isSinglePackageLoginStatus(vendorId) && null != mSinglePayParamBean) {
            startMakeOrderTask(mSinglePayParamBean.id, mSinglePayParamBean.feeDetailBean);
        } else {
            boolean isLogoutStatus = VodLoginUtils.isHiLoginThirdLogout();
            if (isLogoutStatus) {
                mBroadcastView.showToast(R.string.vod_imp_login_status_error, 2000);
                updatePayFailOrCancelStatus();
            } else {
                startLoginUi(false, false, mSinglePayParamBean == null ? null : mSinglePayParamBean.vipPriceInfo);
            }
        }
    }

    // 与服务器交互，生成订单
    private void startMakeOrderTask(String resourceId, FeeDetailBean feeDetailBean) {
        // Nothing happens without a fee detail. The amount follows the same discount rule as
        // callSinglePay, and the order request carries price id, discount id and amount. When
        // device function 4 is supported no order is requested and startSinglePay runs with no
        // order, which opens the payment page.
        if (null == feeDetailBean)
            return;

        int price, discountPrice;
        FeeDetailBean.PriceInfoBean priceInfoBean = feeDetailBean.getPriceInfo();
        FeeDetailBean.DiscountInfoBean discountInfoBean = feeDetailBean.getDiscountInfo();
        String priceId = (priceInfoBean == null) ? "" : priceInfoBean.getPriceId();
        String discountId = (discountInfoBean == null) ? "" : discountInfoBean.getDiscountId();
        price = (priceInfoBean == null) ? 0 : priceInfoBean.getPrice();
        discountPrice = (discountInfoBean == null) ? 0 : discountInfoBean.getDiscountPrice();
        // discountID is null, or discountID equal to the string "null" , or discountID is equal to the
        // string "0"
        boolean isDiscount = !TextUtils.isEmpty(discountId) && !"null".equals(discountId) && !"0".equals(discountId) && (discountPrice >= 0);
        int price2pay = isDiscount ? discountPrice : price;
        SingleDetailRequestParam param = new SingleDetailRequestParam(String.valueOf(0), resourceId, "0",
                getProductCode(), priceId, discountId, price2pay);
        LogUtil.d(TAG, "startMakeOrderTask(), param: ", param);
        if (!DeviceAbility.INFO.isFuncSuport(4)) {
            // The request carries the param map rather than the param object and has no tag.
            BusinessRequest resource4SubscribeRequest = new BusinessRequest(REQ_SINGLE_MAKE_ORDER,
                    param.toMap(), null, getmHandler(), mCallBack);
            businessLogicGet(resource4SubscribeRequest);
        } else {
            startSinglePay(null);
        }
    }

    /**
     * The order-id route needs a non-empty order id, the checked device type and a vendor from the
     * listed groups. Its product id is the vendor product id from the price info, falling back to
     * the bean id. Every other case, including a null order, opens the payment page.
     */
    private void startSinglePay(VipCombineMakeOrderItem result) {
        if (mBroadcastView != null) {
            mBroadcastView.dismissProgressDialog();
        }
        // 有订单号时使用华数支付
        if (result != null && !TextUtils.isEmpty(result.getOrderId()) && DeviceAbility.INFO.isDeviceType("Vidaa3") &&
                (isWasuOrSohuVendor(mSinglePayParamBean.vendorId) || isQiyiVendor(mSinglePayParamBean.vendorId))) {
            String productId;
            if (mSinglePayParamBean.vipPriceInfo != null) {
                productId = mSinglePayParamBean.vipPriceInfo.getVenderProductId();
            } else {
                productId = mSinglePayParamBean.id;
            }
            singlePayToWasu(mSinglePayParamBean.vendorId, mSinglePayParamBean.id, productId, mSinglePayParamBean.title, result.getOrderId());
        } else {
            startHisensePayPage();
        }
    }

    /**
     * Opens the payment page with a log record whose page and object ids are the bean id, with
     * page and object type "1001" and the launch source. The params come from getSinglePayParam,
     * which is null without a fee detail or price info.
     */
    private void startHisensePayPage() {
        LogInfo newILogData = new LogInfo();
        newILogData.setCurpageid(mSinglePayParamBean.id);
        newILogData.setCurpagetype("1001");
        newILogData.setSrcPackageName(mIntentFromWhere);
        newILogData.setObjecttype("1001");
        newILogData.setObjectid(mSinglePayParamBean.id);
        FeeDetailBean feeBean = mSinglePayParamBean.feeDetailBean;
        PaymentPageMiddlewareManager.singleOrderToBuyByHisense(getContext(), getSinglePayParam(newILogData, feeBean));
    }

    /**
     * Returns null without a fee detail or price info. priceDesc falls back to the validity text
     * when empty. price follows the discount rule and goodPrePrice keeps the list price; e.g.
     * price 500 with discount id "D1" and discount price 300 gives price 300 and goodPrePrice 500.
     */
    private SinglePayParamInfo getSinglePayParam(LogInfo logInfo, FeeDetailBean feeBean) {
        if (feeBean == null || feeBean.getPriceInfo() == null) {
            return null;
        }

        FeeDetailBean.PriceInfoBean priceInfoBean = feeBean.getPriceInfo();
        FeeDetailBean.DiscountInfoBean discountInfoBean = feeBean.getDiscountInfo();
        int oldPayPrice = (priceInfoBean == null) ? 0 : priceInfoBean.getPrice();
        String priceId = (priceInfoBean == null) ? "" : priceInfoBean.getPriceId();
        String priceDesc = (priceInfoBean == null) ? "" : priceInfoBean.getPriceDesc();
        if (TextUtils.isEmpty(priceDesc)) {
            priceDesc = priceInfoBean.getValidityDesc();
        }
        String discountId = (discountInfoBean == null) ? "" : discountInfoBean.getDiscountId();
        int price2pay = (priceInfoBean == null) ? 0 : priceInfoBean.getPrice();
        int discountPrice = (discountInfoBean == null) ? 0 : discountInfoBean.getDiscountPrice();
        // discountID is null, or discountID equal to the string "null" , or discountID is equal to the string "0"
        boolean isDiscount = !TextUtils.isEmpty(discountId) && !"null".equals(discountId) && !"0".equals(discountId) && (discountPrice >= 0);
        price2pay = isDiscount ? discountPrice : price2pay;

        String detailsVipId = null;
        if (mPackageInfo != null) {
            detailsVipId = mPackageInfo.getVipId();
        }
        SinglePayParamInfo param = new SinglePayParamInfo();
        param.resourceId = mSinglePayParamBean == null ? "" : mSinglePayParamBean.id;
        param.goodsType = VipGoodsType.VOD.getType();
        param.goodsTitle = mSinglePayParamBean == null ? "" : mSinglePayParamBean.title;
        param.priceId = priceId;
        param.discountId = discountId;
        param.price = price2pay;
        param.logInfo = logInfo;
        param.goodPrePrice = oldPayPrice;
        param.videoPicUrl = mSinglePayParamBean == null ? "" : mSinglePayParamBean.posterUrl;
        param.vipId = detailsVipId;
        param.vipName = mSinglePayParamBean == null ? "" : mSinglePayParamBean.packageTitle;
        param.resourceType = String.valueOf(0);
        param.typeCode = getTypeCode();
        param.priceDesc = priceDesc;
        param.venderId = mSinglePayParamBean == null ? "" : mSinglePayParamBean.vendorId;
        param.watchTime = mSingleDetailBtnText;
        param.msg = mSinglePayParamBean == null ? "" : mSinglePayParamBean.msg;
        param.vVideoPicUrl = mSinglePayParamBean == null ? "" : mSinglePayParamBean.vVideoPicUrl;

        // Coupon use is offered only for single, not point, detail whose bean msg is empty or the
        // literal "null" and whose vendor id is set, and then only if RightsManage reports a
        // coupon count.
        if (isSingleDetail() && !isPointDetail() && (TextUtils.isEmpty(param.msg) || "null".equals(param.msg)) && mSinglePayParamBean != null && !TextUtils.isEmpty(mSinglePayParamBean.vendorId)) {
            param.isCouponUse = RightsManage.getInstance().hasCouponCount(mSinglePayParamBean.vendorId, mSinglePayParamBean.id);
        } else {
            param.isCouponUse = false;
        }
        return param;
    }

    /**
     * Needs a logged-in account that is also bound for the vendor account type; the purchase page
     * then opens with the bean's price and this presenter as result listener, so payResult closes
     * the flow. Logged in but unbound shows a login-status error and ends the attempt; not logged
     * in opens the login UI.
     */
    private void singlePayToWasu(String vendorId, String id, String resourceId, String resourceName, String token) {
        if (AccountManage.getInstance().isHiLogined() && AccountManager.getInstance().isBinded("HUASHU")) {
            if (mSinglePayParamBean == null) {
                LogUtil.i(TAG, "mSinglePayParamBean == null");
                return;
            }
            PaymentPageMiddlewareManager.toBuyByWasuForSingle(this.getContext(), null, null,
                    mSinglePayParamBean.productPrice, resourceName, id, token, "1002".equals(vendorId), resourceId, this);
        } else if (AccountManage.getInstance().isHiLogined() && !AccountManager.getInstance().isBinded("HUASHU")) {
            mBroadcastView.showToast(R.string.vod_imp_login_status_error, 2000);
            updatePayFailOrCancelStatus();
        } else {
            startLoginUi(false, false, mSinglePayParamBean == null ? null : mSinglePayParamBean.vipPriceInfo);
        }
    }

    /**
     * Package route; nothing happens for null data. A valid JSON scheme with is3rdUserProfile set
     * makes the view jump there with request code 1 and clears mBuyType. Otherwise the package
     * selection activity opens for result 1 with the vip id (only when positive), package vip id,
     * resource 1 and the parent media program id. The click is reported in both cases.
     */
    public void callVipPay(boolean is3rdUserProfile, boolean isFromPayResult, VipPayDataInfo payDataInfo) {
        if (payDataInfo == null) {
            return;
        }
        mPlayStatusInfo.isPaying = true;
        String schemeUri = ParseSuperAppParamUtil.getSuperAppParam(payDataInfo.mEntranceGotoParams);
        if (is3rdUserProfile && JsonUtil1.isGoodJson(schemeUri)) {
            Bundle detailData = new Bundle();
            detailData.putBoolean("LOG_KEY_FROM_DETAIL", true);
            this.mBuyType = -1;
            if (mBroadcastView != null) {
                mBroadcastView.jumpToOther(schemeUri, 1, detailData);
                mBroadcastView.dismissProgressDialog();
            }
        } else {
            Intent intent = new Intent("com.ju.vod.ui.PackageSelectionActivity");
            Bundle data = new Bundle();
            if (payDataInfo.mVipId > 0) {
                data.putString("vipId", String.valueOf(payDataInfo.mVipId));
            }
            // Negative codes are sent as 0; e.g. -1 becomes "0" in package_vip_id.
            if (payDataInfo.mVipCode < 0) {
                payDataInfo.mVipCode = 0;
            }
            data.putString("package_vip_id", String.valueOf(payDataInfo.mVipCode));

            data.putString("resource", String.valueOf(1));
            data.putString("parentId", getMediaProgramId(mPlayDataTile));
            data.putBoolean("LOG_KEY_FROM_DETAIL", true);
            intent.putExtras(data);
            PackageFromInfo packageFromInfo = PackageSelectJumpUtil.createPackage(this.getContext());
            if (packageFromInfo != null) {
                intent.putExtra("PackageFromInfo", packageFromInfo);
            }

            if (mBroadcastView != null) {
                mBroadcastView.gotoIntentForResult(intent, 1);
            }
        }
        // 上报埋点-套餐包引导
        this.reportVipEvent(isFromPayResult, payDataInfo);
    }

    /**
     * Object type is 1010, or 8027 when the entrance goto type is 1. From a pay result it logs a
     * second-page click, event 202000, on page type 98110; otherwise a detail-page click, event
     * 203000, on page type 1001 with the vip id as object.
     */
    private void reportVipEvent(boolean isFromPayResult, VipPayDataInfo payDataInfo) {
        String vipId = getVipId();
        String objectType = "1010";
        String userstatus = "";
        if (payDataInfo != null) {
            if (payDataInfo.mEntranceGotoType == 1) {
                objectType = "8027";
            }
            userstatus = payDataInfo.mUserStatus;
        }

        String programId = getMediaProgramId(mPlayDataTile);
        if (isFromPayResult) {
            VodLogReporterV2.report202000(new SecondPageClickLogInfo.Builder()
                    .productcode("1")
                    .curpagetype("98110")
                    .curpageid(programId)
                    .objecttype(objectType)
                    .objectid(programId)
                    .userpkg(userstatus)
                    .extra("-1")
                    .original("-1")
                    .parenttype("-1")
                    .parentid("-1")
                    .extracode("-1")
                    .ip("-1")
                    .algid("-1")
                    .columnid("-1")
                    .posindex(-1)
                    .rowindex(-1)
                    .component("vod")
                    .build());
            LogReportManager.getInstance(getContext())
                    .reportButton_202000(Product.VOD,
                            "98110",
                            programId,
                            objectType,
                            programId,
                            vipId,
                            "",
                            userstatus);
        } else {
            VodLogReporterV2.report203000(new DetailPageClickLogInfo.Builder()
                    .productcode("1")
                    .curpagetype("1001")
                    .curpageid(programId)
                    .objecttype(objectType)
                    .objectid(vipId)
                    .userpkg(userstatus)
                    .extra("-1")
                    .previous_recinfo("-1")
                    .posindex(-1)
                    .rowindex(-1)
                    .columnid("-1")
                    .original("-1")
                    .algid("-1")
                    .recinfo("-1")
                    .curpageproductcode("-1")
                    .component("vod")
                    .build());
            LogReportManager.getInstance(getContext())
                    .reportButton_203000(Product.VOD,
                            objectType,
                            vipId,
                            "1001",
                            programId,
                            "",
                            userstatus);
        }
    }

    /**
     * 启动登录UI
     */
    @Override
    public void startLoginUi() {
        // This no-argument variant opens the account records screen for result 2, unlike the
        // three-argument login call used by the pay paths.
        Log.i(TAG, "startLoginUi");
        Intent intent = new Intent("com.ju.vod.action.AccountRecords");
        intent.putExtra("requestResult", true);
        mBroadcastView.gotoIntentForResult(intent, 2);
    }

    /**
     * 根据当前播放视频的信息，包括电影ID，VipID，判断是否购买
     */
    @Override
    public boolean isBuyedResource() {
        // Single or point detail checks the media program id with an empty vip id; other tiles
        // check the vip id with an empty program id. No playing tile means not bought.
        if (mPlayDataTile == null) {
            return false;
        }
        String relatedVipId = getVipId();
        TileShowBean dataShow = mPlayDataTile;
        String mediaProgramId = "";
        if (dataShow.getShowInfo() != null) {
            if (isSingleDetail()) {
                mediaProgramId = getMediaProgramId(dataShow);
                relatedVipId = "";
            }
        }
        return RightsAssistantUtil.getInstance().isResourceBought(mediaProgramId, relatedVipId);
    }

    /**
     * Tiles of type code "15008" use the VCA tag's media id when the tag exists; every other tile
     * uses its own id, and a null tile gives an empty string.
     */
    private String getMediaProgramId(TileShowBean tile) {
        if (null == tile)
            return "";

        String mediaProgramId = String.valueOf(tile.getId());
        if ("15008".equals(tile.getTypeCode())) {
            if (tile != null) {
                DataVcaTagInfo vcaTagInfo = tile.getVcaTagInfo();
                if (vcaTagInfo != null) {
                    mediaProgramId = String.valueOf(vcaTagInfo.mediaid);
                }
            }
        }
        return mediaProgramId;
    }

    @Override
    public void updatePaySuccessStatus() {
        // Clears isPaying, unregisters and registers the resources listener again so this path
        // leaves one registration, closes the dialog and re-checks the bought state for the
        // player.
        mPlayStatusInfo.isPaying = false;
        RightsManage.getInstance().unregisterRightsChangeListener(mResourcesChangeListener);
        RightsManage.getInstance().registerRightsChangeListener(mResourcesChangeListener);
        mBroadcastView.dismissProgressDialog();
        onBuyedResourceChanged();
    }

    @Override
    public void updatePayFailOrCancelStatus() {
        // If rights already show the item bought, the success path runs instead. Otherwise payment
        // ends and the page shows the preview-complete view and closes, or shows the need-pay tip
        // and closes, or prepares the current video again. With no network and no ended preview,
        // nothing is replayed.
        if (isBuyedResource()) {
            updatePaySuccessStatus();
            return;
        }
        mPlayStatusInfo.isPaying = false;
        RightsManage.getInstance().unregisterRightsChangeListener(mResourcesChangeListener);
        RightsManage.getInstance().registerRightsChangeListener(mResourcesChangeListener);
        if (mBroadcastView != null) {
            mBroadcastView.dismissProgressDialog();
        }
        LogUtil.i(TAG, "updatePayFailOrCancelStatus,isPreviewComplete-- ", isPreviewComplete());
        if (isPreviewComplete()) {
            if (mBroadcastView != null) {
                mBroadcastView.showPreviewCompleteView();
            }
            finishUi();
        } else if (!isPreviewComplete() && !notPlayForNoNetwork()) {
            if (mPlayStatusInfo.needPayForPlay) {
                // vip资源，不预览，无法观看的情况
                if (mBroadcastView != null) {
                    mBroadcastView.showVideoNeedPayTip(false);
                    finishUi();
                }
            } else {
                preparePlayer(mPlayStatusInfo.videoInfo);
            }
            fixPlayerState();
        }
    }

    @Override
    public void playSelectVideo(ContentSourceItem item, int index) {
        // Switches playback to another list item. The tile, its profile, the bean and the bought
        // baseline are set before the video info is built, because getVipId and isBuyedResource
        // read them. The player is stopped only when playerNeedStop says so, then prepared; the
        // index is synced with the view and a price request marked as first is sent.
        if (mContentDetail == null || mPlayStatusInfo == null) {
            return;
        }
        if (item != null) {
            mPlayStatusInfo.reset();
            mPlayDataTile = item.getDataTile();
            getFeeRelatedData(mPlayDataTile);
            updateSinglePayParamBean();
            mLastBoughtStatus = RightsAssistantUtil.getInstance().isResourceBought("", getVipId());
            mPlayStatusInfo.videoInfo = ContentDetailExtensionUtils.setVideoInfo(mPlayDataTile, index, 0,
                    this.isBuyedResource(), 16, mIntentFromWhere);
            if (mBroadcastView != null) {
                boolean stopPlayer = playerNeedStop();
                if (stopPlayer) {
                    stopPlayer(false);
                }
                preparePlayer(mPlayStatusInfo.videoInfo);
                if (!stopPlayer) {
                    fixPlayerState();
                }
                if (null != mPlayStatusInfo.videoInfo) {
                    mPlayingIndex = mPlayStatusInfo.videoInfo.getEpisodeIndex();
                    mBroadcastView.onPlayingIndexUpdated(mPlayStatusInfo.videoInfo.getEpisodeIndex());
                }
                this.requestSiglePriceData(mPlayDataTile, true);
            }
        }
    }

    /**
     * Picks the vip id in order: the tile's vip info id if positive, else the first vod vip id,
     * else, while empty or "0", the profile's resourceId when the profile's vendor matches the
     * play params id. E.g. vip info 0 and vod ids {0} give "0", which the profile may then
     * replace.
     */
    @Override
    public String getVipId() {
        String relatedVipId = "";
        String playVenderId = getPlayVenderId(mPlayDataTile);
        if (mPlayDataTile != null && mPlayDataTile.getVipInfo() != null
                && mPlayDataTile.getVipInfo().getVipId() > 0) {
            relatedVipId = String.valueOf(mPlayDataTile.getVipInfo().getVipId());
        }
        if (null != mPlayDataTile) {
            if (TextUtils.isEmpty(relatedVipId) && mPlayDataTile.getVodInfo() != null) {
                if (mPlayDataTile != null && mPlayDataTile.getVodInfo().getVipId() != null
                        && mPlayDataTile.getVodInfo().getVipId().length > 0) {
                    relatedVipId = String.valueOf(mPlayDataTile.getVodInfo().getVipId()[0]);
                }
            }
        }
        if (TextUtils.isEmpty(relatedVipId) || "0".equals(relatedVipId)) {
            if (mPlayUserProfile != null && String.valueOf(mPlayUserProfile.venderId).equals(playVenderId)) {
                relatedVipId = String.valueOf(mPlayUserProfile.resourceId);
            }
        }
        LogUtil.i(TAG, "vipId--", relatedVipId);
        return relatedVipId;
    }

    /**
     * A tile without vod info leaves mPlayUserProfile as it was.
     */
    private void getFeeRelatedData(TileShowBean data) {
        if (data == null || data.getVodInfo() == null) {
            return;
        }
        mPlayUserProfile = ContentDetailUtils.getVipUserProfile(data,getProductCode());
    }

    /**
     * The play params id serves as the vendor id in the coupon and profile checks; it is empty
     * when any link in the chain is missing.
     */
    private String getPlayVenderId(TileShowBean mPlayDataTile) {
        return mPlayDataTile == null || mPlayDataTile.getVodInfo() == null ||
                mPlayDataTile.getVodInfo().getPlayParams() == null ? "" : mPlayDataTile.getVodInfo().getPlayParams().getId();
    }

    /**
     * Single detail covers both single-price tiles, where getPrice is 1, and point-fee tiles.
     */
    @Override
    public boolean isSingleDetail() {
        return isSingleVideo(mPlayDataTile) || isPointVideo(mPlayDataTile);
    }

    private boolean isPointVideo(TileShowBean videoInfo) {
        return videoInfo == null ? false : (videoInfo.getShowInfo() == null ? false : (videoInfo.getShowInfo()
                .getIsPointFee() == 1));

    }

    private boolean isSingleVideo(TileShowBean videoInfo) {
        return videoInfo == null ? false : (videoInfo.getShowInfo() == null ? false : (videoInfo.getShowInfo()
                .getPrice() == 1));

    }

    @Override
    public int getPlayindIndex() {
        return this.mPlayingIndex;
    }

    /**
     * Never returns null: an empty bean is created on first access and filled by later updates.
     */
    @Override
    public SinglePayParamBean getSinglePayParamBean() {
        if (mSinglePayParamBean == null) {
            mSinglePayParamBean = new SinglePayParamBean();
        }
        return mSinglePayParamBean;
    }

    /**
     * 处理播放错误事件
     *
     * @param errorInfo
     * @param errorCode  错误code
     * @param errorTip   错误对应的描述
     * @param isPreload  是否是预加载
     */
    @Override
    public void handlePlayError(ErrorInfo errorInfo, String errorCode, String errorTip, boolean isPreload) {
        // After the base handling, an unbought video whose series fee is "1" counts as an ended
        // preview and payment starts; any other error shows the error tip.
        super.handlePlayError(errorInfo, errorCode, errorTip, isPreload);
        if (!isDetailBuyed() && (getVideoInfo() != null && "1".equals(getVideoInfo().getSeriesFee()))) {
            mPlayStatusInfo.isPreviewEnd = true;
            if (mBroadcastView != null) {
                mBroadcastView.showVideoNeedPayTip(true);
            }
            startPay();
        } else {
            if (mBroadcastView != null) {
                mBroadcastView.showPlayErrorTip(errorCode, errorTip);
            }
        }
    }

    @Override
    public void finishUi() {
        if (mBroadcastView != null) {
            mBroadcastView.finishUi();
        }
    }

    @Override
    public void jumpToPayPage() {
        this.startPay();
    }

    /**
     * 在此监听播放完成事件
     * Star switching to the next program according to the content of the program library
     *
     * @param curPlayInfo the current playback program library data
     * @param isReport    report in background
     */
    @Override
    public void onVideoCompletion(BasePlayInfo curPlayInfo, boolean isReport) {
        // With a list, the next index plays unless the current one is last, and a missing item at
        // the next index releases the player and closes. Without a list but with video info, the
        // same video restarts at position 0. With neither, the page closes.
        if (mContentDetail != null && curPlayInfo != null) {
            int playIndex = curPlayInfo.getEpisodeIndex();
            if (this.isLastVideo(mContentDetail, playIndex)) {
                this.releasePlayer();
                mBroadcastView.finishUi();
            } else {
                playIndex++;
                ContentSourceItem playItem = mContentDetail.getContentSourceItems().get(playIndex);
                if (null != playItem) {
                    playSelectVideo(playItem, playIndex);
                } else {
                    releasePlayer();
                    mBroadcastView.finishUi();
                }
            }
        } else if (mPlayStatusInfo != null && mPlayStatusInfo.videoInfo != null) {
            mPlayStatusInfo.videoInfo.setPosition(0);
            preparePlayer(mPlayStatusInfo.videoInfo);
            fixPlayerState();
        }else{
            this.releasePlayer();
            mBroadcastView.finishUi();
        }
    }

    /**
     * Last means playingIndex + 1 would reach videoTotal; e.g. total 3 makes index 2 last but not
     * index 1. A total of 0 makes every index last.
     */
    private boolean isLastVideo(ContentDetail contentDetail, int playingIndex) {
        int videoTotal = contentDetail.getVideoTotal();
        LogUtil.i(TAG, "videoTotal--", videoTotal, "--playingIndex--", playingIndex);
        return (playingIndex + 1 > videoTotal - 1);
    }

    /**
     * Wraps the children as an online, short-view movie detail marked free. The total is the
     * number of playable children, and more than one marks it as a series. A null array gives
     * null; an array without playable children leaves the total unset.
     */
    private ContentDetail transBroadcast2ContentDetail(TileShowBean[] broadcastDataTiles) {
        if (broadcastDataTiles == null)
            return null;
        ContentDetail contentDetail = new ContentDetail();
        contentDetail.setIsOnLine(true);
        contentDetail.setIsJuKanDian(false);
        contentDetail.setIsShortView(true);
        contentDetail.setIsFee("0");
        contentDetail.setVodContentType("movie");

        HashMap<Integer, ContentSourceItem> contentDetailSources = parseContentDetailSources(broadcastDataTiles);
        contentDetail.setContentSourceItems(contentDetailSources);
        if (contentDetailSources != null) {
            contentDetail.setVideoTotal(contentDetailSources.size());
            if (contentDetailSources.size() > 1) {
                contentDetail.setIsSeriesView(true);
            }
        }
        return contentDetail;
    }

    /**
     * 解析 获得 mDatas 列表数据
     *
     * @param broadcastDataTiles
     */
    private HashMap<Integer, ContentSourceItem> parseContentDetailSources(TileShowBean[] broadcastDataTiles) {
        // Only children with play params become entries, keyed 0, 1, 2 in play order, so skipped
        // children leave no gaps; e.g. children A without params, B and C give 0=B and 1=C. The
        // same children form the single column stored in mDatas. A null or empty array returns
        // null and leaves mDatas unchanged.
        ColumnShowBean dataRow = new ColumnShowBean();
        List<TileShowBean> episodes = new ArrayList<TileShowBean>();

        if (broadcastDataTiles != null && broadcastDataTiles.length > 0) {
            HashMap<Integer, ContentSourceItem> detailSources = new HashMap<Integer, ContentSourceItem>();
            int j = 0;
            for (TileShowBean dataTile : broadcastDataTiles) {
                if (dataTile == null) {
                    continue;
                }

                DataShowInfo showInfo = dataTile.getShowInfo();
                ContentSourceItem sourceItem = new ContentSourceItem();
                sourceItem.setId(String.valueOf(dataTile.getId()));
                sourceItem.setDataTile(dataTile);
                if (showInfo != null) {
                    sourceItem.setName(showInfo.getTitle());
                    sourceItem.setSubTitle(showInfo.getTitle());
                    sourceItem.setEpisodeImageUrl(showInfo.getFrontPic());
                }
                if (dataTile.getVodInfo() != null) {
                    sourceItem.setFee(dataTile.getVodInfo().getIs_fee());
                    int[] vipIds = dataTile.getVodInfo().getVipId();
                    if (vipIds != null && vipIds.length > 0) {
                        sourceItem.setVipId(String.valueOf(vipIds[0]));
                    }
                }
                LogInfo newLogInfo = dataTile.getLogInfo();
                if (newLogInfo != null) {
                    sourceItem.setmLogInfo(newLogInfo);
                }
                if (dataTile.getVodInfo() != null && dataTile.getVodInfo().getPlayParams() != null) {
                    if (dataTile.getIndex() == mTile.getIndex()) {
                        this.mPlayingIndex = j;
                        mBroadcastView.onPlayingIndexUpdated(j);
                    }
                    DataPreloadInfo playParams = dataTile.getVodInfo().getPlayParams();
                    // The play params id replaces the tile id set above as the item id.
                    sourceItem.setId(playParams.getId());
                    sourceItem.setVideoId(playParams.getId());
                    sourceItem.setEpisodeContentType("movie");
                    sourceItem.setDuration(playParams.getTime_length());
                    // A non-numeric play id gives provider id 0.
                    int venderId = 0;
                    if (!TextUtils.isEmpty(playParams.getId())) {
                        if (TextUtil.isNumber(playParams.getId())) {
                            venderId = Integer.parseInt(playParams.getId());
                        }
                    }
                    sourceItem.setEpisodeProviderId(venderId);

                    sourceItem.setActionUrl(playParams.getVideo_play_param());

                    // Only one definition is recorded, keyed by the quality string and holding the
                    // play url; without a quality the map stays empty.
                    HashMap<String, VodStream> changedDefinitionParams = new HashMap<>();
                    String playUrl = playParams.getVideo_play_url();
                    String videoQuality = playParams.getVideo_quality();
                    if (!TextUtils.isEmpty(videoQuality)) {
                        changedDefinitionParams.put(videoQuality, new VodStream(null, playUrl));
                    }
                    sourceItem.setChangeDefinitionPlayParams(changedDefinitionParams);

                    episodes.add(dataTile);
                    detailSources.put(j, sourceItem);
                    j++;
                }
            }
            TileShowBean[] columnShowBeans = episodes.toArray(new TileShowBean[episodes.size()]);
            dataRow.setMultitabType(1);
            dataRow.setTiles(columnShowBeans);
            mDatas.clear();
            mDatas.add(dataRow);
            return detailSources;
        }
        return null;
    }

    @Override
    public List<ColumnShowBean> getBroadCastList() {
        // Returns the live list, not a copy, so a later parse changes what callers already hold.
        LogUtil.d(TAG, "getBroadCastList() mDatas", mDatas == null ? "" : mDatas);
        return mDatas;
    }

    /**
     * 隐藏播放器底部View
     */
    @Override
    public void hidePlayerBottomView() {
        if (null != mBroadcastView) {
            mBroadcastView.hidePlayerBottomView();
        }
    }

    @Override
    public void preparePlayer(BasePlayInfo info) {
        // Every tile gets its type code. VCA type codes also get the vod time length times 1000 as
        // duration, narrowed to int, the VCA tag title when present, and star position data. The
        // base preparePlayer runs even for null info.
        LogUtil.i(TAG, "preparePlayer() enter");
        if (null != info && mPlayDataTile != null && mPlayDataTile.getVodInfo() != null) {
            String typeCode = mPlayDataTile.getTypeCode();
            info.setTypeCode(typeCode);
            if (VodUtil.isVcaTypeCode(typeCode)) {
                long vcaDuration = mPlayDataTile.getVodInfo().getTimeLength() * 1000L;
                info.setDetailDuration((int) vcaDuration);
                if (mPlayDataTile.getVcaTagInfo() != null) {
                    info.setTitle(mPlayDataTile.getVcaTagInfo().videoTitle);
                }
                info.constructStarPositionInfo(mPlayDataTile);
            } else {
                LogUtil.i(TAG, "preparePlayer() other case");
            }
        }
        super.preparePlayer(info);
    }

    @Override
    public void payResult(boolean isSuccess) {
        // Result from the single purchase page. Success waits for the rights refresh before
        // closing the flow; failure closes it and reports a failure unless rights already show the
        // item bought.
        this.mBuyType = -1;
        LogUtil.i(TAG, "payResult", isSuccess);
        if (isSuccess) {
            requestSingleDetailBuyedResourcesAfterBuy();
        } else {
            updatePayFailOrCancelStatus();
            if (!isBuyedResource()) {
                this.reportPayFailed("0", "UNKNOWN", "WASU", "", "");
            }
        }
    }

    /**
     * The overrides from here on do nothing or return a fixed value, so this presenter adds no
     * full-screen, small-window, history or advert behaviour.
     */
    @Override
    public void checkBuyedResources() {
    }

    @Override
    public void changeToFullScreenPlay() {
    }

    @Override
    public void quitFullScreenPlay() {
    }

    @Override
    public boolean needTwoBackWhenFullScreenPlay() {
        return false;
    }

    @Override
    public boolean needShowDetail() {
        return false;
    }

    @Override
    public boolean isDetailMovieType() {
        return false;
    }

    @Override
    public void handleDetailSmallVideoScrolling() {
    }

    @Override
    public void loopPlay() {
    }

    @Override
    public boolean handleNewIntent(Bundle data) {
        return false;
    }

    @Override
    public void hidePoster() {
    }

    @Override
    public void handleViewStop() {
    }

    @Override
    public void onFirstFrame(BasePlayInfo info) {
    }

    @Override
    public void onPositionChange(int position, int duration) {
    }

    @Override
    public void onPlayerPreparing(BasePlayInfo playInfo) {
    }

    @Override
    public boolean isFatModeVideo() {
        return false;
    }

    @Override
    public boolean currentVideoNeedPayForPlay() {
        return false;
    }

    @Override
    public boolean isESportsType() {
        return false;
    }

    @Override
    public void recordPlayHistory(boolean isToast) {
    }

    @Override
    public boolean currentVideoPlayError() {
        return false;
    }

    @Override
    public void updatePlayingHistory(String seek, int programType, int playState, int playType) {
    }

    @Override
    public String getTaskThreadName() {
        return SHORT_VIDEO_DETAIL_TASK_NAME;
    }

    @Override
    public String getContentDetailType() {
        return "broadCast";
    }

    /**
     * No advert items; callers get null rather than an empty list.
     */
    @Override
    public ArrayList<CollectionViewQueryItem> getAdvertItems() {
        return null;
    }

    @Override
    public boolean isUiQuiting() {
        return false;
    }

    @Override
    public boolean isHaveKidsPlayRight(BasePlayInfo info) {
        return false;
    }

    @Override
    public boolean isShortRelated() {
        return false;
    }

    @Override
    public boolean isShortDetail() {
        return false;
    }

    @Override
    public boolean supportSmallScreen() {
        return false;
    }

    @Override
    public void onVideoPauseStatusChanged() {

    }

    @Override
    public void updateVidaaTile(BasePlayInfo info) {
    }

    @Override
    public void onDetailSmallVideoViewPause() {

    }

    @Override
    public void onDetailSmallVideoViewResume() {

    }

    @Override
    public void onDetailSmallVideoViewStop() {

    }
}
