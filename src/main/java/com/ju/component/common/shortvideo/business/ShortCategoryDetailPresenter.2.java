package com.ju.component.common.shortvideo.business;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.baseImp.middleware.MiddlewareFenmevikCloudSourcePlugin;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.bean.ShortCategoryShowBean;
import com.ju.component.common.shortvideo.bean.ShortVideoShowBean;
import com.ju.component.common.shortvideo.bean.SingleDetailRelatedPackageInfo;
import com.ju.component.common.shortvideo.bean.SinglePayParamBean;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailView;
import com.ju.component.common.shortvideo.listener.IDetailPriceQueryListener;
import com.ju.component.common.shortvideo.listener.IPayControlListener;
import com.ju.component.common.shortvideo.listener.PaymentResultListener;
import com.ju.component.common.shortvideo.manager.DetailQueryPriceManager;
import com.ju.component.common.shortvideo.manager.FavoriteManager;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.shortvideo.util.VideoUtil;
import com.ju.component.common.vip.account.RightsAssistantUtil;
import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.VideoPayErrorLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.sysonline.favorite.entity.FavoriteDownloadMultiResp;
import com.ju.sysonline.homepage.entity.DataSearchInfo;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Detail presenter for a short-video category page. It loads the category from a tile or URI,
 * tracks favorites, and handles single-title pricing, payment reporting and purchase-status
 * refresh. Work tagged MSG_ runs on mTaskHandler, and UI_MSG_ results are posted to mUiHandler.
 */
public class ShortCategoryDetailPresenter extends ContentDetailBasePresenter implements ICollectShortCategoryDetailPresenter, ICallback, FavoriteManager.OnFavoriteLoadListener, PaymentResultListener, IPayControlListener {

    private static final String TAG;

    private static final int MSG_QUERY_PRICE = 11002;
    private static final int UI_MSG_QUERY_PRICE_RESULT = 12011;
    private static final int UI_MSG_REFRESH_HEAD_VIP = 12007;
    private static final int UI_MSG_REFRESH_COUPON = 12009;

    private ICollectShortCategoryDetailView mShortCategoryDetailView;
    private ShortCategoryShowBean mShortCategoryShowBean;

    private boolean isHasCategoryList = false;
    private boolean isFromShortVideoFavoriteTab = false;
    private boolean isFirstEnterFavoritePage = true;
    private FavoriteManager mFavoriteManager;

    private int mSelectedCategoryIndex;
    private String mProductCode;
    private String mTileId;
    private String mProgramId;
    private String mQuery;
    private String mTypeCode;
    private String mSceneCode;
    private long mOutShortMediaId;
    private long mOutVideoId;
    private String mVoiceVcaTitle;
    private String mKeyWord;
    private String mAppTypeSelected;
    private String mSearchPlatform;
    private String mSearchEntrance;
    private String mCategorySelected;
    private String mRoleSelected;

    private Uri mDetailUri;

    private TileShowBean mPlayDatatile;

    private String mSrcPackageName;

    // 单片权益信息
    public SingleDetailRelatedPackageInfo mPackageInfo;
    // 单片支付参数
    private SinglePayParamBean mSinglePayParamBean;

    private boolean isFullScreenMode = false; //是否是全屏播放模式
    private IRightsChangeListener mBuyListener;
    private boolean mLastBoughtStatus = false;
    private boolean mNeedBackForPlay = false;

    @Override
    public boolean isSingleDetail() {
        return isSingleVideo(mPlayDatatile) || isPointVideo(mPlayDatatile);
    }

    /**
     * Any pending query is dropped first, so quick repeated calls collapse into one price query.
     * Nothing happens while mTaskHandler is null.
     */
    private void queryPrice() {
        if (mTaskHandler != null) {
            if (mTaskHandler.hasMessages(MSG_QUERY_PRICE)) {
                mTaskHandler.removeMessages(MSG_QUERY_PRICE);
            }
            mTaskHandler.sendEmptyMessage(MSG_QUERY_PRICE);
        }
    }

    /**
     * Returning from a launched activity re-registers the global resource listener.
     */
    @Override
    public void onDetailFragmentActivityResult() {
        registerGlobalResourceChangeListener();
    }

    /**
     * Reports only when a tile is loaded. Missing VIP or show info becomes an empty string. The
     * same parameter map goes to both the log reporter and the system exception report.
     */
    @Override
    public void reportPayFailed(String resourceType, String errorMessage, String payType, String platformType, String virtualMallOrderId) {
        if (mPlayDatatile != null) {
            LogUtil.i(TAG, "reportPayFailed");
            String programId = "" + mPlayDatatile.getId();
            String vipId = mPlayDatatile.getVipInfo() == null ? "" : "" + mPlayDatatile.getVipInfo().getVipId();
            String packageVipId = mPlayDatatile.getVipInfo() == null ? "" : "" + mPlayDatatile.getVipInfo().getPackageVipId();
            String programName = mPlayDatatile.getShowInfo() == null ? "" : mPlayDatatile.getShowInfo().getTitle();
            String mediaPrice = mPlayDatatile.getShowInfo() == null ? "" : String.valueOf(mPlayDatatile.getShowInfo().getPrice());

            HashMap<String, String> additionalParamsMap = new HashMap<>();
            additionalParamsMap.put("programId", programId);
            additionalParamsMap.put("vipId", vipId);
            additionalParamsMap.put("packageVipId", packageVipId);
            additionalParamsMap.put("programName", programName);
            additionalParamsMap.put("mediaPrice", mediaPrice);
            additionalParamsMap.put("resourceType", resourceType);
            additionalParamsMap.put("errorMsg", errorMessage);
            additionalParamsMap.put("payType", payType);
            additionalParamsMap.put("platformId", platformType);
            additionalParamsMap.put("tradeNum", virtualMallOrderId);

            VideoPayErrorLogInfo videoPayErrorLogInfo = new VideoPayErrorLogInfo.Builder()
                    .addition(ReporterV2Utils.addition())
                    .component("-1")
                    .exceptionmessage(errorMessage)
                    .extramessage(additionalParamsMap.toString())
                    .operationname("supperApp")
                    .packagename("com.fenmevik.tv.vod")
                    .productcode("8").build();
            LogReporter.getInstance().report(videoPayErrorLogInfo);

            SystemReportManager.getInstance(getContext()).reportExceptionLogInfo(
                    "8",
                    "-1",
                    "086",
                    "001",
                    "supperApp",
                    errorMessage,
                    additionalParamsMap);
        }
    }

    @Override
    public void requestSingleDetailBuyedResourcesAfterBuy() {
        LogUtil.i(TAG, "requestSingleDetailBuyedResourcesAfterBuy");
        VideoUtil.rebindSdkQiyi();
        VideoUtil.rebindSdkMango();
        VideoUtil.clearYoukuUpsData();
        mShortCategoryDetailView.showProgressDialog(getContext().getString(R.string.common_imp_query_buyed_status), true, null);
        // The listener is registered before the refresh is requested, so the rights change it
        // produces is observed.
        RightsManager.getInstance().registerRightsChangeListener(getBuyListener());
        RightsManager.getInstance().refreshUserRights("VOD", 3);
    }

    private void requestSingleDetailCouponAfterLogin() {
        LogUtil.i(TAG, "requestSingleDetailBuyedResourcesAfterLogin");
        // Cancelling the dialog while a payment is in progress restarts the payment and redraws
        // the rights view.
        mShortCategoryDetailView.showProgressDialog(getContext().getString(R.string.common_imp_query_buyed_status), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mPlayStatusInfo.isPaying) {
                    startPay();
                    updateRightsView();
                }
            }
        });
        // Pending coupon refreshes are coalesced into one.
        if (mUiHandler != null) {
            if (mUiHandler.hasMessages(UI_MSG_REFRESH_COUPON)) {
                mUiHandler.removeMessages(UI_MSG_REFRESH_COUPON);
            }
            mUiHandler.sendEmptyMessage(UI_MSG_REFRESH_COUPON);
        }
    }

    /**
     * The previous listener is unregistered before a new one replaces it. Without this, each
     * purchase refresh would leave another listener posting UI_MSG_REFRESH_HEAD_VIP. Callbacks
     * arrive on mUiHandler.
     */
    private IRightsChangeListener getBuyListener() {
        if (mBuyListener != null) {
            RightsManager.getInstance().unregisterRightsChangeListener(mBuyListener);
        }
        mBuyListener = new IRightsChangeListener() {

            @Override
            public void onChange() {
                if (mUiHandler != null) {
                    mUiHandler.sendEmptyMessage(UI_MSG_REFRESH_HEAD_VIP);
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
        return isPointVideo(mPlayDatatile);
    }

    /**
     * If pay params exist and the VIP package already covers the resource but this detail is not
     * bought, a price-update notice is shown. Otherwise the pay-success state is applied. The
     * price is requested in both cases, even when mSinglePayParamBean is null.
     */
    @Override
    public void queryPriceAndBuy() {
        boolean isDetailBuyed = isDetailBuyed();
        String vipId = mPackageInfo != null ? mPackageInfo.getVipId() : null;
        String vendorId = mSinglePayParamBean != null ? mSinglePayParamBean.vendorId : null;
        String secondVendorId = mSinglePayParamBean != null ? mSinglePayParamBean.secondVendor : null;
        if (mSinglePayParamBean != null && isVipBuyedResource(vipId, vendorId, secondVendorId) && !isDetailBuyed) {
            // 提示用户后续有价格更新
            mShortCategoryDetailView.showProgressDialog(getContext().getString(R.string.common_imp_single_pay_price_update), true, null);
        } else {
            updatePaySuccessStatus();
        }
        requestSinglePrice(mSinglePayParamBean, false);
    }

    @Override
    public void handleTaskMessage(Message msg) {
        switch (msg.what) {
            case MSG_QUERY_PRICE:
                taskQueryPrice();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the task handler. Pay params are built lazily. If they are still null afterwards,
     * nothing is queried and no result message is posted.
     */
    private void taskQueryPrice() {
        if (mSinglePayParamBean == null) {
            updateSinglePayParamBean();
        }

        if (mSinglePayParamBean != null) {
            DetailQueryPriceManager queryPriceManager = new DetailQueryPriceManager(new IDetailPriceQueryListener() {
                @Override
                public void wasuQueryPriceSuccess(double price) {
                    if (mSinglePayParamBean != null) {
                        mSinglePayParamBean.productPrice = String.valueOf(price);
                        sendQueryPriceResult();
                    }
                }

                @Override
                public void queryPriceFailed() {
                    // On failure the price fields are reset to "0", "", 0 and a null VIP price.
                    // The UI then sees an empty price rather than a stale one.
                    if (mSinglePayParamBean != null) {
                        mSinglePayParamBean.vipPriceInfo = null;
                        mSinglePayParamBean.productPrice = "0";
                        mSinglePayParamBean.priceDesc = "";
                        mSinglePayParamBean.mediaHourDesc = 0;
                        sendQueryPriceResult();
                    }
                }
            });
            // For vendor "1002", the VIP check depends on the device supporting function 4. All
            // other vendors always check.
            boolean shouldCheckVip = true;
            if ("1002".equals(mSinglePayParamBean.vendorId)) {
                shouldCheckVip = DeviceAbility.INFO.isFuncSuport(4);
            }

            queryPriceManager.queryPrice(
                    mSinglePayParamBean.id,
                    mSinglePayParamBean.resourceId,
                    mSinglePayParamBean.vendorId,
                    mSinglePayParamBean.title,
                    shouldCheckVip
            );
        }
    }

    /**
     * Same coalescing as queryPrice: at most one pending price-result message.
     */
    private void sendQueryPriceResult() {
        if (mUiHandler != null) {
            if (mUiHandler.hasMessages(UI_MSG_QUERY_PRICE_RESULT)) {
                mUiHandler.removeMessages(UI_MSG_QUERY_PRICE_RESULT);
            }
            mUiHandler.sendEmptyMessage(UI_MSG_QUERY_PRICE_RESULT);
        }
    }

    /**
     * Re-runs the whole init from the view's argument bundle once the network is back.
     */
    @Override
    public void checkPlayOnNetworkOk() {
        if (mShortCategoryDetailView != null) {
            init(mShortCategoryDetailView.getArgumentsBundle());
        }
    }

    /**
     * Any single condition is enough to stop playback: paying, detail view not started, preview
     * ended, preview not allowed, or a floating ad playing.
     */
    @Override
    public boolean playerNeedStop() {
        boolean isPaying = mPlayStatusInfo.isPaying;
        boolean detailViewStopped = !detailViewStarted();
        boolean cannotPreview = mPlayStatusInfo.needPayForPlay;
        LogUtil.i(TAG, " isPaying: ", isPaying,
                ", detailViewStopped: ", detailViewStopped,
                ", ", "cannotPreview: ", cannotPreview,
                ", isPreviewEnd = ", mPlayStatusInfo.isPreviewEnd,
                ", isFloatAdPlaying = ", isFloatAdPlaying);
        return isPaying || detailViewStopped ||
                mPlayStatusInfo.isPreviewEnd ||
                cannotPreview || isFloatAdPlaying;
    }

    /**
     * Purchase state is compared with the last seen value. Only a real flip (bought to not bought,
     * or the reverse) triggers onBuyedResourceChanged and updates the stored value. Any other
     * change just refreshes the head VIP data.
     */
    @Override
    public void onGlobalResourcesChanged() {
        boolean isDetailBuyed = RightsAssistantUtil.getInstance().isResourceBought("", getVipId());
        // For this type code, bought status comes from isBuyedResource() instead of the VIP id
        // check.
        if (CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) {
            isDetailBuyed = isBuyedResource();
        }

        LogUtil.i(TAG, "mLastHeadVipBoughtStatus--", mLastBoughtStatus, "--isDetailBuyed=", isDetailBuyed);

        if ((mLastBoughtStatus && !isDetailBuyed) || (!mLastBoughtStatus && isDetailBuyed)) {
            onBuyedResourceChanged();
            mLastBoughtStatus = isDetailBuyed;
        } else {
            setHeadVipData();
            if (RightsManager.getInstance().chargeVodIsVip()) {
                // -1 is passed through as-is to refresh the series list for VIP users.
                mShortCategoryDetailView.notifySeriesDataUpdated(-1);
            }
        }
    }

    /**
     * Never returns null. It returns an empty string when there is no URI or the parameter is
     * missing.
     */
    @Override
    public String getIntentProgramId() {
        String programId = "";
        if (mDetailUri != null) {
            programId = mDetailUri.getQueryParameter("programSeriesId");
        }
        return programId != null ? programId : "";
    }

    @Override
    public boolean isHasCategoryList() {
        return isHasCategoryList;
    }

    @Override
    public TileShowBean getTile() {
        return mTile;
    }

    @Override
    public ShortCategoryShowBean getShortCategoryInfo() {
        return mShortCategoryShowBean;
    }

    /**
     * The pending back-for-play flag is cleared only after the player state has been rechecked.
     */
    @Override
    protected void fixPlayerState() {
        checkResumeOrStopPlayer();
        mNeedBackForPlay = false;
    }

    @Override
    public Bundle getLoginUiData() {
        return new Bundle();
    }

    @Override
    public void gotoIntentForResult(Intent intent, int requestCode) {
        if (mShortCategoryDetailView != null) {
            mShortCategoryDetailView.gotoIntentForResult(intent, requestCode);
        }
    }

    /**
     * mDetailUri is cleared first, so re-running init, as checkPlayOnNetworkOk does, never reuses
     * the previous page's URI. The bundle must not be null, because it is read later in this
     * method whatever the branch.
     */
    @Override
    public void init(Bundle bundle) {
        mShortCategoryDetailView.showBlankView();
        mDetailUri = null;
        TileShowBean dataTile = JumpUtil.getInstance().parseDataTile(bundle);
        if (dataTile != null) {
            mTile = dataTile;
            // An empty product code falls back to "1".
            mProductCode = TextUtils.isEmpty(dataTile.getProductCode()) ? "1" : dataTile.getProductCode();
            mTypeCode = dataTile.getTypeCode();
            mSceneCode = dataTile.getNextSceneCode();
            isHasCategoryList = CommonShortVideoUtil.HasCategoryList(bundle, mTypeCode);
            LogUtil.i(TAG, "isHasCategoryList=", isHasCategoryList);
            isFromShortVideoFavoriteTab = TextUtils.equals("10012", mTypeCode);

            LogUtil.i(TAG, "init|dataTile=", dataTile, ", isHasCategoryList=", isHasCategoryList, "isFromShortVideoFavoriteTab=", isFromShortVideoFavoriteTab, "isFullScreenMode=", isFullScreenMode);
            mTileId = String.valueOf(dataTile.getId());

            DataSearchInfo dataSearchInfo = dataTile.getSearchInfo();
            LogUtil.d(TAG, ", init nextSceneCode=", dataTile.getNextSceneCode(), ", searchInfo=", dataSearchInfo);
            initSearchInfo(dataSearchInfo);
            if (dataTile.getVodInfo() != null) {
                mQuery = dataTile.getVodInfo().getQuery();
                mVoiceVcaTitle = dataTile.getVodInfo().getVoice_title();
                getShortMediaInnfoWhenClick(dataTile);
                LogUtil.i(TAG, "mQuery = ", mQuery, ", mVoiceVcaTitle = ", mVoiceVcaTitle);
            }
            if (dataTile.getLogData() != null) {
                mLogData = dataTile.getLogData();
                // The source object id is the tile id only when the page has a category list.
                // Otherwise it is empty.
                mLogData.setSrcObjectId(isHasCategoryList ? String.valueOf(dataTile.getId()) : "");
            }
            // Type "1025" builds the URI from the current page id instead of the tile id.
            if (!TextUtils.equals("1025", mTypeCode)) {
                mDetailUri = Uri.parse(MiddlewareFenmevikCloudSourcePlugin.mShortCategoryUrl + dataTile.getId());
            } else {
                mDetailUri = Uri.parse(MiddlewareFenmevikCloudSourcePlugin.mShortCategoryUrl + (dataTile.getCurrentPageId()));
            }
            if (!isJuKanDian()) {
                if (dataTile.getVodInfo() != null) {
                    String subColumnId = dataTile.getVodInfo().getSubColumnId();
                    if (!TextUtils.isEmpty(subColumnId)) {
                        try {
                            // A non-numeric sub-column id is only logged, leaving mOutShortMediaId
                            // unchanged.
                            mOutShortMediaId = Long.parseLong(subColumnId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                mOutVideoId = dataTile.getVideoId();
                // A video id of 0 is treated as absent, and the tile id is used instead.
                if (mOutVideoId == 0) {
                    mOutVideoId = dataTile.getId();
                }
                LogUtil.d(TAG, "init|isJuKanDian=false, 从dataTile中获取VideoId， mOutShortMediaId:", mOutShortMediaId, ", mOutVideoId:", mOutVideoId);
            } else if ("98109".equals(dataTile.getTypeCode())) {
                // The voice URL is the format string filled with the voice title, followed by the
                // query.
                mDetailUri = Uri.parse(String.format(MiddlewareFenmevikCloudSourcePlugin.mShortVoiceUrl, mVoiceVcaTitle) + mQuery);
            }
        } else {
            mDetailUri = bundle.getParcelable("detailUri");
        }

        mSrcPackageName = bundle.getString("resourcePackageName");
        getIntentFromWhere(bundle);

        // Without a URI the page reports an enter error and shows the net error view. Otherwise
        // the program id is read from the programSeriesId query parameter and may be null.
        if (mDetailUri == null) {
            LogUtil.w(TAG, "intent data or extras is null");
            reportContentDetailEnterError(getIntentProgramId(), "no_correct_intent_data", false, 0, "", getTitle(""));
            showNetErrorView();
        } else {
            mProgramId = mDetailUri.getQueryParameter("programSeriesId");
            LogUtil.i(TAG, "mProgramId:", mProgramId);
            mShortCategoryDetailView.showLoadingProgress();
            startLoadData();
            setPlayerListener();
        }
        if (mTaskHandler != null) {
            // The related-media show length is loaded whether or not the URI resolved.
            mTaskHandler.post(this::loadRelatedMediaShowLength);
        }
    }

    private void initSearchInfo(DataSearchInfo dataSearchInfo) {
        if (dataSearchInfo != null) {
            mKeyWord = dataSearchInfo.getKeyWord();
            mAppTypeSelected = dataSearchInfo.getAppTypeSelected();
            mSearchPlatform = dataSearchInfo.getSearchPlatform();
            mSearchEntrance = dataSearchInfo.getSearchEntrance();
            mCategorySelected = dataSearchInfo.getCategorySelected();
            mRoleSelected = dataSearchInfo.getRoleSelected();
            // An empty search platform defaults to "tv".
            if (TextUtils.isEmpty(mSearchPlatform)) {
                mSearchPlatform = "tv";
            }
        }
    }

    /**
     * Created once. The product code passed to init is the one in effect at first creation.
     */
    private void initFavoriteManager() {
        if (mFavoriteManager == null) {
            mFavoriteManager = new FavoriteManager();
            mFavoriteManager.init(mProductCode);
            mFavoriteManager.setFavoriteLoadListener(this);
        }
    }

    /**
     * Only the first load on a page opened from the favorites tab builds the category list from
     * the response. Every other load just refreshes the favorite marks for the selected category.
     */
    @Override
    public void onFavoriteDataLoaded(FavoriteDownloadMultiResp body) {
        if (isFromShortVideoFavoriteTab && isFirstEnterFavoritePage) {
            LogUtil.i(TAG, "onFavoriteDataLoaded");
            // If the response or its tile list is null, isFirstEnterFavoritePage stays true, so
            // the next load takes this branch again.
            if (body != null && body.tiles != null) {
                final List<DataTile> dataTileList = body.tiles;
                // The total comes from the response, not from the filtered list, so it can exceed
                // tiles.size().
                int totalCount = body.totalCount;
                List<TileShowBean> tiles = new ArrayList<>();
                for (int i = 0; i < dataTileList.size(); i++) {
                    DataTile dataTile = dataTileList.get(i);
                    if (dataTile != null && TextUtils.equals(dataTile.typeCode, "10012")) {
                        tiles.add(new TileShowBean(dataTile));
                    }
                }
                LogUtil.i(TAG, "onFavoriteDataLoaded totalCount:", totalCount, "columns size:", tiles.size());

                final ShortVideoShowBean shortVideoPlayInfo = new ShortVideoShowBean();
                // mProgramId must hold a numeric id here, or Long.parseLong throws.
                shortVideoPlayInfo.setId(Long.parseLong(mProgramId));
                shortVideoPlayInfo.setVideoTotal(totalCount);
                shortVideoPlayInfo.setVideos(tiles);

                // The data is handed to the view on the UI thread, and the first-entry flag is
                // cleared only once that has run.
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        readyShortCategoryData(shortVideoPlayInfo, true);
                        isFirstEnterFavoritePage = false;
                    }
                });
            }
        } else {
            updateCollectionFavoriteState(mSelectedCategoryIndex);
            if (mShortCategoryDetailView != null) {
                mShortCategoryDetailView.reFreshFavoriteStates();
            }
        }
    }

}
