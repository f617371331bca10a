package com.ju.component.common.shortvideo.business;
import android.text.TextUtils;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.bean.ShortVideoShowBean;
import com.ju.component.common.shortvideo.bean.SingleDetailRelatedPackageInfo;
import com.ju.component.common.shortvideo.bean.SingleDetailRequestParam;
import com.ju.component.common.shortvideo.bean.SinglePayParamBean;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailView;
import com.ju.component.common.shortvideo.listener.IPayControlListener;
import com.ju.component.common.shortvideo.listener.PaymentResultListener;
import com.ju.component.common.shortvideo.manager.FavoriteManager;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.shortvideo.util.DetailVipDataUtils;
import com.ju.component.common.shortvideo.util.PaymentUtil;
import com.ju.component.common.shortvideo.util.VodStringUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.jsonxml.ParseSuperAppParamUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.sysbos.entity.price.SinglePriceInfoResponse;
import com.ju.sysbos.entity.scene.UserProfileResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShortCategoryDetailPresenter extends ContentDetailBasePresenter implements ICollectShortCategoryDetailPresenter, ICallback,
        FavoriteManager.OnFavoriteLoadListener, PaymentResultListener, IPayControlListener {
    private static final String TAG = LogUtil.makeLogTag(ShortCategoryDetailPresenter.class);

    private String mTypeCode;
    private ICollectShortCategoryDetailView mShortCategoryDetailView;// 详情页View
    /**
     * Keyed by category id. Lists only grow by appending.
     */
    private Map<String, List<TileShowBean>> mCachedSecondListData = new HashMap<>();// series 和 poster 使用的数据源
    private int mSelectedCategoryIndex;
    private String mProductCode;
    private TileShowBean mPlayDatatile;
    private FavoriteManager mFavoriteManager;
    private int mPlayingCategoryIndex;

    /**
     * Pages requested per category id, used to skip duplicate loads.
     */
    private Map<String, Set<Integer>> mMapSetLoadPage = new HashMap<>();
    private Map<String, Integer> mMapLoadEmptyNum = new HashMap<>(); // 0：已清除 1：第一次数据为空 2：非第一次数据为空
    public SingleDetailRelatedPackageInfo mPackageInfo;
    private UserProfileResp.PackageVipList mPlayUserProfile;
    public String mSingleDetailBtnText;
    private SinglePayParamBean mSinglePayParamBean;

    private SingleDetailRelatedPackageInfo getSingleDetailRelatedPackageInfo(SinglePayParamBean singlePayParamBeans) {
        SingleDetailRelatedPackageInfo packageInfo = null;

        if (singlePayParamBeans != null && isSingleDetail()) {
            String relatedPackageVipId = singlePayParamBeans.packageVipId;
            String relatedPackageVipName = singlePayParamBeans.packageTitle;
            String relatedVipId = singlePayParamBeans.vipId;

            // Package id and name are kept or dropped together. If either is empty, both become
            // null.
            if (TextUtils.isEmpty(relatedPackageVipId) || TextUtils.isEmpty(relatedPackageVipName)) {
                relatedPackageVipId = null;
                relatedPackageVipName = null;
            }

            if (TextUtils.isEmpty(relatedVipId)) {
                relatedVipId = null;
            }
            LogUtil.i(TAG, "detailVipDataInfo == null  request default");
            // When vip data is found, its resource id and vip code replace the bean's ids. Its
            // button title replaces the package name only when non-empty.
            VipPayDataInfo detailVipDataInfo = DetailVipDataUtils.getSingleDetailVipDataInfo(relatedPackageVipId);
            if (detailVipDataInfo != null) {
                String gotoParams = detailVipDataInfo.mEntranceGotoParams;
                relatedVipId = String.valueOf(detailVipDataInfo.mResourceId);
                relatedPackageVipId = String.valueOf(detailVipDataInfo.mVipCode);
                relatedPackageVipName =
                        TextUtils.isEmpty(detailVipDataInfo.mDetailsVipButtonTitle)
                                ? relatedPackageVipName
                                : detailVipDataInfo.mDetailsVipButtonTitle;

                packageInfo = setSingleDetailPackageInfo(
                        singlePayParamBeans == null ? "" : singlePayParamBeans.vendorId,
                        relatedPackageVipId, relatedVipId, relatedPackageVipName,
                        gotoParams, singlePayParamBeans.packageTitle);

                // This caches the vip data on the presenter's own bean, which may be a different
                // object from the argument.
                if (mSinglePayParamBean != null) {

                    mSinglePayParamBean.detailVipDataInfo = detailVipDataInfo;

                }

            } else {
                LogUtil.d(TAG, "mDetailUserProfileis null");
            }


            // Fallback when no vip data was found, or when the ids above were still empty and no
            // info was built. The package name is then also used as the vip name.
            if (packageInfo == null) {
                packageInfo = setSingleDetailPackageInfo(singlePayParamBeans == null ? "" :
                        singlePayParamBeans.vendorId, relatedPackageVipId, relatedVipId,
                        relatedPackageVipName, null, relatedPackageVipName);
            }
        }
        // Overwritten on every call, with null when the bean is null or this is not a single
        // detail page.
        mPackageInfo = packageInfo;

        return packageInfo;
    }

    private void updateRightsView() {
        LogUtil.d(TAG, "updateRightsView");
        if (isSingleDetail() && mSinglePayParamBean != null) {
            mSinglePayParamBean.singleDetailRealtedPackageInfo =
                    getSingleDetailRelatedPackageInfo(mSinglePayParamBean);
        }
    }
    /**
     * 请求单片价格
     */
    private void requestSinglePrice(final SinglePayParamBean singlePayParamBeans, boolean isFirst) {

        if (singlePayParamBeans == null) return;

        SingleDetailRequestParam singleDetailRequestParam = new SingleDetailRequestParam(
                String.valueOf(0), singlePayParamBeans.id, "0", "1", singlePayParamBeans.vendorId);

        LogUtil.d(TAG, "requestSinglePrice(), param: ", singleDetailRequestParam);
        BusinessRequest request = new BusinessRequest(
                4003,
                singleDetailRequestParam, isFirst, getmHandler(), new ICallback() {

            @Override
            public void onSuccess(Object response, IRequest iRequest) {
                IUiRequest request = (IUiRequest) iRequest;
                if (response instanceof SinglePriceInfoResponse) {

                    SinglePriceInfoResponse priceInfoResponse = (SinglePriceInfoResponse) response;
                    List<FeeDetailBean> feeDetailBeans = priceInfoResponse.getGoodsPriceList();
                    if (feeDetailBeans != null && feeDetailBeans.size() > 0) {
                        // Only the first price entry is used.
                        FeeDetailBean feeDetailBean = feeDetailBeans.get(0);
                        if (feeDetailBean != null) {
                            // The bean is refreshed before the price fields are written into it.
                            updateSinglePayParamBean();

                            updateSingledata(feeDetailBean, priceInfoResponse);
                        } else {
                            // Missing price data goes through onFailure, so it dismisses the
                            // dialog, retries and reports like a network failure.
                            onFailure(-1, "feeDetailBean == null", request);
                        }

                    } else {
                        onFailure(-1, "getGoodsPriceList size <= 0", request);
                    }
                } else {
                    onFailure(-1, "", request);
                }

            }

            @Override
            public void onProgress(Object request, IRequest responseProgress) {
            }

            @Override
            public void onFailure(int errCode, String errMsg, IRequest iRequest) {
                IUiRequest request = (IUiRequest) iRequest;

                if (mShortCategoryDetailView != null) {
                    mShortCategoryDetailView.dismissProgressDialog();
                }
                // The isFirst flag comes back from the request tag. A missing or non-Boolean tag
                // counts as not first, so no retry is scheduled.
                final boolean isFirst = request.getTag() instanceof Boolean ?
                        (boolean) request.getTag() : false;

                // Only a first attempt retries, once, 500 ms later and with isFirst false, so a
                // chain makes at most two requests. The retry uses the current
                // mSinglePayParamBean, not the bean this request was built from.
                if (isFirst) {
                    if (mUiHandler != null) {
                        mUiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                requestSinglePrice(mSinglePayParamBean, false);
                            }
                        }, 500);
                    }
                }
                // Reported on every failed attempt, including the first one that is then retried.
                reportPayFailed("", errMsg, "GET_SINGLE_PRICE_FAIL-isFirst-" + isFirst, "", "");
            }
        });
        businessLogicGet(request);
    }

    private void updateSingledata(FeeDetailBean feeDetailBean, SinglePriceInfoResponse priceInfoResponse) {
        if (feeDetailBean == null) {
            return;
        }
        // Must be stored before configurationSingleDetailBtnText runs, which falls back to this
        // bean's validity description.
        mFeeDetailBean = feeDetailBean;
        mSinglePriceInfoResponse = priceInfoResponse;
        FeeDetailBean.DiscountInfoBean discountInfoBean = feeDetailBean.getDiscountInfo();
        FeeDetailBean.PriceInfoBean vipPrice = feeDetailBean.getPriceInfo();

        // The discount price is used only when it is above 0. Otherwise the list price is used,
        // and the product price stays unchanged if both are missing.
        if (discountInfoBean != null && discountInfoBean.getDiscountPrice() > 0) {
            mSinglePayParamBean.productPrice = PaymentUtil.formatMoney(String.valueOf(discountInfoBean.getDiscountPrice()));//单位分，先转元
        } else if (vipPrice != null) {
            mSinglePayParamBean.productPrice = PaymentUtil.formatMoney(vipPrice.getPrice());//单位分，先转元
        }

        if (vipPrice != null) {
            mSinglePayParamBean.priceDesc = vipPrice.getPriceDesc();
            mSinglePayParamBean.vipPriceInfo = vipPrice;
            mSinglePayParamBean.mediaHourDesc = vipPrice.getMediaHour();//媒资上下线时长

            // The literal string "null" counts as empty. This is only reported, and the price
            // fields above are still kept.
            if (TextUtils.isEmpty(vipPrice.getVenderProductId()) || "null".equals(vipPrice.getVenderProductId())) {
                reportPayFailed("", "venderProductId == null", "GET_SINGLE_PRICE_FAIL", "", "");
            }

        } else {

            //没有vip价格
            reportPayFailed("", "vipPrice == null", "GET_SINGLE_PRICE_FAIL", "", "");
        }

        if (priceInfoResponse != null) {

            mSinglePayParamBean.feeDetailBean = feeDetailBean;
            mSinglePayParamBean.msg = priceInfoResponse.getMsg();
            mSinglePayParamBean.isSupportVip = priceInfoResponse.getIsSupportVip();
        }

        mSingleDetailBtnText = configurationSingleDetailBtnText(mSinglePayParamBean, isDetailBuyed());
        mShortCategoryDetailView.dismissProgressDialog();
        // If a pay was started while the price was loading, payment continues now that the price
        // is known.
        if (mPlayStatusInfo.isPaying) {
            startPay();
        }
    }

    /**
     * 更新按钮价格展示
     */
    private String configurationSingleDetailBtnText(SinglePayParamBean singlePayParamBeans, boolean isBuyed) {
        String btnBuyPrice = null;
        // Wasu and Sohu vendors show text only for a price above 0, whatever isBuyed is. The pay
        // time is multiplied by 24, e.g. 2 gives "48".
        if (isWasuOrSohuVendor(singlePayParamBeans.vendorId)) {
            double priceValue = VodStringUtil.string2Double(singlePayParamBeans.productPrice, 0d);
            if (priceValue > 0d) {
                int wasuShowPayTime = PaymentUtil.getWasuSigleTime(false);
                String patternPriceText = getContext().getString(R.string.common_imp_detail_movie_buy_butt_fee, singlePayParamBeans.productPrice);
                String buyContent = getContext().getString(R.string.common_imp_detail_movie_buy_butt_day, String.valueOf(wasuShowPayTime * 24));
                btnBuyPrice = patternPriceText + "/" + buyContent;
            }
        } else {
            // For other vendors a bought item gets null text. Without a usable duration the text
            // is the price alone, otherwise "price/duration".
            if (!isBuyed) {
                String day = singlePayParamBeans.priceDesc;
                // An empty or "null" price description falls back to the stored fee detail's
                // validity description.
                if ((TextUtils.isEmpty(day)
                        || "null".equals(day)) && mFeeDetailBean != null
                        && mFeeDetailBean.getPriceInfo() != null
                        && !TextUtils.isEmpty(mFeeDetailBean.getPriceInfo().getValidityDesc())
                        && !"null".equals(mFeeDetailBean.getPriceInfo().getValidityDesc())) {
                    day = mFeeDetailBean.getPriceInfo().getValidityDesc();

                }
                if (TextUtils.isEmpty(day) || "null".equals(day)) {
                    btnBuyPrice = getContext().getString(R.string.common_imp_detail_movie_buy_butt_fee,
                            singlePayParamBeans.productPrice);
                } else {
                    String language = getContext().getString(R.string.common_imp_detail_movie_buy_butt_fee,
                            singlePayParamBeans.productPrice);
                    btnBuyPrice = language + "/" + day;
                }
            }
        }

        return btnBuyPrice;
    }

    private SingleDetailRelatedPackageInfo setSingleDetailPackageInfo(String vendorId,
                                                                      String relatedPackageVipId, String relatedVipId, String relatedPackageVipName, String entranceGotoParams, String vipName) {
        SingleDetailRelatedPackageInfo singleDetailRelatedPackageInfo = null;

        LogUtil.d(TAG, "mDetailUserProfile: ", relatedPackageVipId,
                "--relatedVipId=", relatedVipId, "--relatedPackageVipName=" + relatedPackageVipName);

        // Info is built only when both package vip id and vip id are non-empty. Otherwise this
        // returns null.
        if (!TextUtils.isEmpty(relatedPackageVipId) && !TextUtils.isEmpty(relatedVipId)) {
            singleDetailRelatedPackageInfo = new SingleDetailRelatedPackageInfo();
            singleDetailRelatedPackageInfo.setVendorId(vendorId);
            singleDetailRelatedPackageInfo.setPackageVipId(relatedPackageVipId);
            singleDetailRelatedPackageInfo.setVipId(relatedVipId);
            singleDetailRelatedPackageInfo.setPackageVipName(relatedPackageVipName);
            singleDetailRelatedPackageInfo.setGotoParam(entranceGotoParams);
            singleDetailRelatedPackageInfo.setVipName(vipName);
        }

        return singleDetailRelatedPackageInfo;
    }

    @Override
    public void payResult(boolean success) {
        // The buy type is reset on every result, so a later dialog click must set it again.
        mBuyType = -1;
        LogUtil.i(TAG, "payResult", success);
        if (success) {
            SinglePayProcessor.getInstance().reportWasuPayToService(mSinglePayParamBean);
            requestSingleDetailBuyedResourcesAfterBuy();
        } else {
            updatePayFailOrCancelStatus();
            //pay fail
            if (!isBuyedResource())
                reportPayFailed("0", "UNKNOWN", "WASU", "", "");
        }
    }

    @Override
    public void onPreviewDialogButtonClick(int buyType, String reportButtonName) {
        this.mBuyType = buyType;
        LogUtil.i(TAG, "onPreviewDialogButtonClick-mBuyType=", this.mBuyType);
        this.mShortCategoryDetailView.hideSingleDetailPayDialog();
        // Types 3 and 2 go to single payment and 1 to VIP payment. Any other value only hides the
        // dialog.
        if (mBuyType == 3
                || mBuyType == 2) {
            SinglePayProcessor.getInstance().callSinglePay(
                    mBuyType, mSinglePayParamBean, mShortCategoryDetailView, this);
            SecondPageClickReporter.reportButtonV2_202000(mProductCode, "98110",
                    "9900", reportButtonName, mSinglePayParamBean.id, "", "-1", "-1", "-1",
                    getParentType(mTile), getParentId(mTile));
            LogReportManager.getInstance(getContext()).reportButton_202000(Product.VOD,
                    "98110", "9900", reportButtonName, mSinglePayParamBean.id, "", "-1", "-1",
                    "-1", getParentType(mTile), getParentId(mTile));
        } else if (mBuyType == 1) { //VIP购买
            VipPayDataInfo vipPayDataInfo = new VipPayDataInfo();
            // A non-numeric vip id becomes 0.
            vipPayDataInfo.mVipId = TextUtil.isNumber(getVipId()) ? Long.valueOf(getVipId()) : 0;

            if (mPlayDatatile != null && mPlayDatatile.getVipInfo() != null
                    && TextUtil.isNumber(mPlayDatatile.getVipInfo().getPackageVipId())) {
                // The tile's package id is used only when numeric. A user profile, if present,
                // replaces it below.
                vipPayDataInfo.mVipCode = Integer.parseInt(mPlayDatatile.getVipInfo().getPackageVipId());
            }

            if (mPlayUserProfile != null) {
                LogUtil.i(TAG, "startPay mPlayUserProfile is not null--");
                vipPayDataInfo.mUserProfile = mPlayUserProfile;
                vipPayDataInfo.mVipTitle = mPlayUserProfile.detailsVipTitle;
                vipPayDataInfo.mEntranceGotoParams = mPlayUserProfile.entranceGotoParams;
                vipPayDataInfo.mVipCode = mPlayUserProfile.vipCode;
                vipPayDataInfo.mUserStatus = mPlayUserProfile.userstatus;
                vipPayDataInfo.mEntranceGotoType = mPlayUserProfile.entranceGotoType;
            }
            String gotoSuperAppParams = ParseSuperAppParamUtil.getSuperAppParam(mSinglePayParamBean.packageVipGotoParam);
            // The first argument is true only on a single detail page with related package info
            // and goto params that parse as JSON.
            if (isSingleDetail()
                    && mSinglePayParamBean.singleDetailRealtedPackageInfo != null
                    && JsonUtil1.isGoodJson(gotoSuperAppParams)) {
                callVipPay(true, CommonShortVideoUtil.PayEntry.DIALOG_BTN_CLICK, vipPayDataInfo);
            } else {
                callVipPay(false, CommonShortVideoUtil.PayEntry.DIALOG_BTN_CLICK, vipPayDataInfo);
            }

        }
    }

    @Override
    public void onPreviewDialogCancelShow(String reportButtonName) {
        // Cancelling the dialog resets state the same way a failed payment does.
        updatePayFailOrCancelStatus();
        this.mShortCategoryDetailView.hideSingleDetailPayDialog();
        SecondPageClickReporter.reportButtonV2_202000(mProductCode, "98110",
                "9900", reportButtonName, mSinglePayParamBean.id, "", "-1", "-1", "-1",
                getParentType(mTile), getParentId(mTile));
        LogReportManager.getInstance(getContext()).reportButton_202000(Product.VOD,
                "98110", "9900", reportButtonName, mSinglePayParamBean.id, "", "-1", "-1",
                "-1", getParentType(mTile), getParentId(mTile));
    }

    /**
     * Returns "-1" when the tile or its log info is missing. getParentId does the same.
     */
    public String getParentType(TileShowBean showBean) {
        if (showBean != null && showBean.getLogInfo() != null) {
            return CommonUtil.formatLogStr(showBean.getLogInfo().getCurpagetype());
        }
        return "-1";
    }

    public String getParentId(TileShowBean showBean) {
        if (showBean != null && showBean.getLogInfo() != null) {
            return CommonUtil.formatLogStr(showBean.getLogInfo().getCurpageid());
        }
        return "-1";
    }

    @Override
    protected boolean needShowFloatAd(int currentCategoryIndex) {
        LogUtil.i(TAG, "needShowFloatAd() index = ", currentCategoryIndex,
                ", mSelectedCategoryIndex = ", mSelectedCategoryIndex);
        // A float ad shows only for the selected category.
        return currentCategoryIndex == mSelectedCategoryIndex;
    }

    /**
     * Records pages requested per category. Non-positive pages or an empty id are ignored, and
     * repeated pages collapse in the set.
     */
    public void saveSubDataLoadingPageByCategoryID(String categoryId, int pageNo) {
        if (pageNo <= 0 || TextUtils.isEmpty(categoryId)) {
            return;
        }
        Set<Integer> loadingPageInCategoryId = mMapSetLoadPage.get(categoryId);
        if (loadingPageInCategoryId == null) {
            loadingPageInCategoryId = new HashSet<>();
        }
        loadingPageInCategoryId.add(pageNo);
        mMapSetLoadPage.put(categoryId, loadingPageInCategoryId);
    }

    public boolean hasSubDataLoadingPageByCategoryID(String categoryId, int pageNo) {
        if (pageNo <= 0 || TextUtils.isEmpty(categoryId)) {
            return false;
        }
        Set<Integer> loadingPageInCategoryId = mMapSetLoadPage.get(categoryId);
        if (loadingPageInCategoryId != null) {
            return loadingPageInCategoryId.contains(pageNo);
        }
        return false;
    }

    /**
     * Returns 0 for an empty id, an unknown category or no recorded pages.
     */
    private int getMaxSubDataLoadingPageByCategoryID(String categoryId) {
        if (TextUtils.isEmpty(categoryId)) {
            return 0;
        }
        int maxPage = 0;
        Set<Integer> loadingPageInCategoryId = mMapSetLoadPage.get(categoryId);
        if (loadingPageInCategoryId != null) {
            for (int pageNo : loadingPageInCategoryId) {
                if (pageNo > maxPage) {
                    maxPage = pageNo;
                }
            }
        }
        return maxPage;
    }

    /**
     * Leaves an empty set in the map once its last page is removed.
     */
    private void removeSubDataLoadingPageByCategoryID(String categoryId, int pageNo) {
        Set<Integer> loadingPageInCategoryId = mMapSetLoadPage.get(categoryId);
        if (loadingPageInCategoryId != null) {
            loadingPageInCategoryId.remove(pageNo);
        }
    }

    /**
     * Appends to the category cache. An empty id or an empty or null list changes nothing.
     */
    private void addSubDataToMap(String categoryId, List<TileShowBean> dataList) {
        if (!TextUtils.isEmpty(categoryId) && dataList != null && !dataList.isEmpty()) {
            if (null != mFavoriteManager) {
                mFavoriteManager.loadPraiseData(dataList, mPraiseStateSuccess);
            }
            LogUtil.i(TAG, "addSubDataToMap|categoryID=", categoryId,
                    "list.size=", dataList.size());
            // Holds the number of new items, not a position.
            int insertPosition = dataList.size();
            List<TileShowBean> cachedVideoList = mCachedSecondListData.get(categoryId);
            if (null == cachedVideoList)
                cachedVideoList = new ArrayList<>();
            int start = cachedVideoList.size();
            cachedVideoList.addAll(dataList);
            mCachedSecondListData.put(categoryId, cachedVideoList);
            LogUtil.i(TAG, "addSubDataToMap|cachedVideoList.size=", cachedVideoList.size());
            ShortVideoShowBean playInfo = getShortVideoPlayInfo(mPlayingCategoryIndex);
            String playCategoryID = "";
            if (playInfo != null) {
                playCategoryID = String.valueOf(playInfo.getId());
            }
            LogUtil.i(TAG, "playCategoryID=", playCategoryID, ", categoryID=", categoryId);
            // The view is told only when the category is the one playing. Example: 20 cached, 10
            // added gives start 20, count 10.
            if (null != mShortCategoryDetailView && categoryId.equals(playCategoryID)) {
                mShortCategoryDetailView.notifySeriesDataInserted(false, start, insertPosition);
                mShortCategoryDetailView.notifyPosterListData(start, insertPosition);
            }
        }
    }

    /**
     * Any existing key gives 2, including one cleared to 0, so after a clear the next empty result
     * records 2, not 1. Only a category never seen before gets 1.
     */
    private void saveLoadEmptyNumByCategoryID(String categoryId) {
        int value;
        if (mMapLoadEmptyNum.containsKey(categoryId)) {
            // 不是第一次出现空数据，为 2
            value = 2;
        } else {
            // 第一次出现空数据，为 1
            value = 1;
        }
        mMapLoadEmptyNum.put(categoryId, value);
    }

    private void removeLoadEmptyNumByCategoryID(String categoryId) {
        // Stores 0 instead of removing the key, so the category still counts as seen for
        // saveLoadEmptyNumByCategoryID.
        mMapLoadEmptyNum.put(categoryId, 0);
    }

    private boolean isJuKanDian() {
        return "1020".equals(mTypeCode);
    }

    @Override
    public void jumpToFullVideo() {
        TileShowBean mTiles = getPlayingContentSourceItem();
        this.jumpToFullVideo(mTiles);
        // The report is sent only for education media, after the jump.
        if (mTiles != null && CommonShortVideoUtil.isEduBusinessMedia(mTiles.getProductCode())) {
            report202000(null, String.valueOf(mTiles.getId()),
                    "2001", "", false, "");
        }
    }

}
