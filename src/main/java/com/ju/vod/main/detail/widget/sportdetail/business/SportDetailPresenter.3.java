package com.ju.vod.main.detail.widget.sportdetail.business;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.jsonxml.ParseSuperAppParamUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.DetailPageClickLogInfo;
import com.ju.middleware.helper.jump.in.PackageFromInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.IJuDetailPlayerContract;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IJuDetailLoginOrPayContract;
import com.ju.middleware.ui.player.interfaces.IJuPlayAdContract;
import com.ju.middleware.ui.player.interfaces.ISportDetailPlayerContract;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.sysbos.entity.price.SinglePriceInfoResponse;
import com.ju.sysbos.entity.price.VipGoodsType;
import com.ju.syscommon.entity.LogInfo;
import com.ju.video.account.impl.AccountManager;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.common.detail.PackageSelectJumpUtil;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.business.model.SportDetailModel;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.detail.focus.business.detail.entity.SinglePayParamInfo;
import com.ju.vod.main.detail.focus.ui.detail.videodetail.DetailStickyListener;
import com.ju.vod.main.detail.widget.BaseWidgetPresenter;
import com.ju.vod.main.detail.widget.IJuDetailRecommendListener;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.utils.DetailVipDataUtils;
import com.ju.vod.main.utils.PlayRelateUtils;
import com.ju.vod.main.utils.VideoUtil;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;
import java.util.HashMap;
import java.util.List;

public class SportDetailPresenter extends BaseWidgetPresenter<ISportDetailContract.ISportDetailView> implements
        ISportDetailContract.ISportDetailPresenter, DetailStickyListener, ISportDetailContract.CallBack,
        ISportDetailContract.AppointCallBack, ISportDetailContract.PipRecomCallBack,
        ISportDetailContract.SinglePayCallBack, IJuDetailPlayerContract.OnDataCallBackListener,
        IJuDetailLoginOrPayContract.OnStartLoginOrPayListener, IJuDetailPlayerContract.OnPlayerDataListener,
        IJuDetailPlayerContract.OnPlayerToolDataListener, ISportDetailPlayerContract.OnSportDataCallBackListener,
        ISportDetailPlayerContract.OnSportCallBackListener,
        IJuPlayAdContract.OnPlayAdCallBackListener, IJuDetailRecommendListener {

    private long mCreateTime;//记录页面创建时间

    /* 点播相关 */
    private SportDetailModel mSportDetailModel;//点播数据处理模块
    private ResponseSportDetailBean.TileDetailBean mDetailBean;//详情数据
    private HashMap<Integer,ResponseSportDetailBean.VideoInfoBean> mCollectionPlayMap = new HashMap<>();
    private HashMap<Integer,ResponseSportDetailBean.VideoInfoBean> mPlaybackPlayMap = new HashMap<>();
    private boolean mNotPlayForNoNetwork; //无网时点击播放按钮，则不予播放
    private PlayerVideoView mVodVideoView;//播放器VideoView

    private int mBuyType = -1;
    private String mPayEntryParams;//支付入口业务参数
    private int mShowSource;

    protected VipPayDataInfo mVipPayDataInfo;//VIP购买模块数据源
    protected FeeDetailBean mFeeDetailBean;
    protected SinglePriceInfoResponse mSinglePriceInfoResponse;

    protected DetailPlayStatusInfo mPlayStatusInfo = new DetailPlayStatusInfo(); //播放状态信息

    private String mCurVendorId;// 当前视频对应厂商id
    private String mCurSourceName = "";//当前视频cpname

    /**
     * Builds single-purchase parameters for a sport detail. Detail fields fall back to "" (buyType
     * to -1) when no detail is loaded. Price, discount, log info and coupon name are filled only
     * when goodsBean carries price info; otherwise they keep their defaults.
     */
    private SinglePayParamInfo getSinglePayParam(LogInfo logInfo, FeeDetailBean goodsBean, String payEntryParams) {
        SinglePayParamInfo payParams = new SinglePayParamInfo();
        payParams.payFromSport = true;
        payParams.resourceId = mDetailBean == null ? "" : mDetailBean.mediaPriceId;
        // A missing or "0" media price id means no separate price item, so the detail id
        // identifies the resource instead.
        if (TextUtils.isEmpty(payParams.resourceId) || "0".equals(payParams.resourceId)) {
            payParams.resourceId = mDetailBean == null ? "" : mDetailBean.id;
        }
        payParams.goodsType = VipGoodsType.VOD.getType();
        payParams.goodsTitle = mDetailBean == null ? "" : mDetailBean.title;
        payParams.videoPicUrl = mDetailBean == null ? "" :  mDetailBean.frontPic;
        payParams.vipId = getVipId();
        payParams.vipName = "";
        payParams.resourceType = getResourceType();
        payParams.watchTime = getSingleDetailBtnText();
        payParams.vVideoPicUrl =   mDetailBean == null ? "" : mDetailBean.postPic;
        payParams.msg = mSinglePriceInfoResponse == null ? "" : mSinglePriceInfoResponse.getMsg();
        payParams.venderId = mDetailBean == null ? "" : mDetailBean.venderId;
        payParams.payEntryParams = payEntryParams;
        payParams.typeCode = getTypeCode();
        payParams.buyType = mDetailBean != null ? mDetailBean.buyType : -1;

        if (goodsBean != null && null != goodsBean.getPriceInfo()) {
            FeeDetailBean.PriceInfoBean priceInfo = goodsBean.getPriceInfo();
            FeeDetailBean.DiscountInfoBean discountInfoBean = goodsBean.getDiscountInfo();
            int goodPrePrice = (priceInfo == null) ? 0 : priceInfo.getPrice();
            String priceId = (priceInfo == null) ? "" : priceInfo.getPriceId();
            String priceDesc = (priceInfo == null) ? "" : priceInfo.getPriceDesc();
            if (TextUtils.isEmpty(priceDesc)) {
                priceDesc = (priceInfo == null) ? "" : priceInfo.getValidityDesc();
            }
            String discountId = (discountInfoBean == null) ? "" : discountInfoBean.getDiscountId();

            int price = (priceInfo == null) ? 0 : priceInfo.getPrice();

            int discountPrice = (discountInfoBean == null) ? 0 : discountInfoBean.getDiscountPrice();
            // A discount applies only with a real discount id ("null" and "0" count as none) and a
            // non-negative discount price; otherwise the full price is charged. For example, price
            // 500 with discount id "0" and discount price 300 charges 500, while a valid id with
            // 300 charges 300.
            if (TextUtils.isEmpty(discountId) || "null".equals(discountId) || "0".equals(discountId) || discountPrice < 0) {
                discountPrice = price;
            }
            payParams.priceId = priceId;
            payParams.discountId = discountId;
            payParams.price = discountPrice;
            payParams.logInfo = logInfo;
            // goodPrePrice always holds the undiscounted price, so the pay page can show both
            // amounts.
            payParams.goodPrePrice = goodPrePrice;
            payParams.priceDesc = priceDesc;
            payParams.couponName = mContext.getResources().getString(R.string.vod_imp_sport_coupon_name);
        }
        return payParams;
    }

    /**
     * The validity description replaces the price description only when the price description is
     * empty or "null" and the validity description itself is usable. Without price info the result
     * is "".
     */
    private String getSingleDetailBtnText() {
        if (mFeeDetailBean != null && mFeeDetailBean.getPriceInfo() != null) {
            FeeDetailBean.PriceInfoBean priceInfo = mFeeDetailBean.getPriceInfo();
            String priceDesc = priceInfo.getPriceDesc();
            if (TextUtils.isEmpty(priceDesc) || "null".equals(priceDesc)) {
                if (!TextUtils.isEmpty(priceInfo.getValidityDesc()) && !"null".equals(priceInfo.getValidityDesc())) {
                    priceDesc = priceInfo.getValidityDesc();
                }
            }
            return priceDesc;
        }
        return "";
    }

    /**
     * Price requests are made only for single or point details, and only once both the detail and
     * the model exist.
     */
    private void requestSinglePrice(boolean requestResult) {
        if (mDetailBean == null || mSportDetailModel == null) {
            return;
        }
        if (!isSingleDetail() && !isPointDetail()) {
            return;
        }
        mSportDetailModel.requestSinglePrice(mDetailBean, requestResult);
    }

    /**
     * 无网络时不能播放
     */
    private boolean notPlayForNoNetwork() {
        return mNotPlayForNoNetwork;
    }


    @Override
    public void callVipPay(boolean invokeAm, VipPayDataInfo vipPayDataInfo, String payEntryParams, LogElementBean logElementBean, String businessParam, boolean is8888, int elementScene) {
        if(vipPayDataInfo==null){
            return;
        }
        // The paying flag is set before either jump, and nothing here clears it.
        mPlayStatusInfo.isPaying = true;
        String str = vipPayDataInfo.mEntranceGotoParams;
        String superAppParam = ParseSuperAppParamUtil.getSuperAppParam(str);
        // The super app is used only when the caller allows it and the goto parameter parses as
        // JSON; anything else falls through to the package selection page.
        if (invokeAm && JsonUtil1.isGoodJson(superAppParam)) {            //点击跳转到超级app
            Bundle goodBundle = new Bundle();
            goodBundle.putBoolean("LOG_KEY_FROM_DETAIL",true);//标记来自详情页
            goodBundle.putString("payEntryParams", payEntryParams);//带过去业务相关参数
            String vipIdListStr = getVipIdListStr();
            // The vip list is passed only for multi-vip details with at least one id, so receivers
            // must treat the key as optional.
            if(getIsMultiVip() && !TextUtils.isEmpty(vipIdListStr)){
                goodBundle.putString("mediaVipList",vipIdListStr);
            }
            getPresenterView().jumpToOther(superAppParam, 1, goodBundle);//跳转超级app支付
            // Only the super app branch resets the buy type; the package selection branch leaves
            // it as it was.
            mBuyType = -1;
        } else {                                                              //点击跳转到选包页
            String vip_id = getVipId(vipPayDataInfo);
            Intent intent = new Intent("com.ju.vod.ui.PackageSelectionActivity");
            Bundle mbundle = new Bundle();
            if (!TextUtils.isEmpty(vip_id)) {
                mbundle.putString("vipId", vip_id);
            }
            mbundle.putString("package_vip_id", getPackageVipId());
            mbundle.putString("resource", vipPayDataInfo.resourceType);
            mbundle.putString("parentId", mDetailBean == null ? "-1" : String.valueOf(mDetailBean.id));
            mbundle.putBoolean("LOG_KEY_FROM_DETAIL",true);//标记来自详情页
            mbundle.putString("payEntryParams", payEntryParams);//带过去业务相关参数
            String vipIdListStr = getVipIdListStr();
            if(getIsMultiVip() && !TextUtils.isEmpty(vipIdListStr)){
                mbundle.putString("mediaVipList",vipIdListStr);
            }
            PackageFromInfo jumpInfo = PackageSelectJumpUtil.createPackage(mContext);
            if (jumpInfo != null) {
                intent.putExtra("PackageFromInfo", jumpInfo);
            }
            intent.putExtras(mbundle);
            getPresenterView().gotoIntentForResult(intent, 1);//跳转选包支付
        }
        // Both branches report the click, then clear the stored entry params. The payEntryParams
        // argument itself was already handed to the target page.
        reportVipEvent(vipPayDataInfo, logElementBean, businessParam, false, is8888,elementScene);
        mPayEntryParams = "";
    }

    /**
     * 获取vipId
     */
    private String getVipId(VipPayDataInfo vipPayDataInfo) {
        // Falls back to the pay data's resource id when the detail has no usable vip id ("" or
        // "-1").
        String vip_id = getVipId();
        if((TextUtils.isEmpty(vip_id)||"-1".equals(vip_id)) && vipPayDataInfo!=null){
            vip_id = String.valueOf(vipPayDataInfo.mResourceId);
            LogUtil.d("SportDetailPresenter", "callVipPay vipid , ", vip_id);
        }
        return vip_id;
    }

    @Override
    public String getVipIdByVipPayDataInfo() {
        return getVipId(mVipPayDataInfo);
    }

    /**
     * 上报VIP购买事件
     */
    private void reportVipEvent(VipPayDataInfo vipPayDataInfo, LogElementBean logElementBean, String extra, boolean useDetailId,
                                boolean isParentPage, int elementScene) {
        // Nothing is reported for the excluded scenes, or for scene 1 when no element view is
        // supplied.
        if (!needReportLog(elementScene) || mulLanFromBottomDialog(logElementBean, elementScene)) {
            LogUtil.i("SportDetailPresenter", "reportVipEvent !needReportLog(elementScene) || mulLanFromBottomDialog(logElementBean, elementScene)");
            return;
        }
        String objectType = getObjectType(useDetailId, elementScene);//objecttype字段
        String vipId = getVipId(vipPayDataInfo);//objectid字段
        String userPages = "", contentParams = "", commonParams = "";
        if (vipPayDataInfo != null) {
            // Entrance goto type 1 always reports object type "8027", whatever the scene or detail
            // flag chose.
            objectType = vipPayDataInfo.mEntranceGotoType == 1 ? "8027" : objectType;
            userPages = vipPayDataInfo.mUserStatus;
        }
        String detailId = mDetailBean == null ? "0 " : mDetailBean.id;
        // Scene 5 keeps the vip id as object id even when the detail id is requested.
        if(useDetailId && elementScene != 5){
            vipId = detailId;//内容包类型或者单集点剧
        }

        DetailPageClickLogInfo.Builder builder = new DetailPageClickLogInfo.Builder()
                .addition(VodLogReportUtils.getAddition())
                .productcode("1")
                .curpagetype(getTypeCode())
                .curpageid(String.valueOf(detailId))
                .objecttype(objectType)
                .objectid(LogStringUtils.getDefaultStr(vipId))
                .userpkg(LogStringUtils.getDefaultStr(userPages))
                .extra(LogStringUtils.getDefaultStr(extra))
                .previous_recinfo(getPreviousRecInfo())
                .posindex(-1)
                .rowindex(-1)
                .columnid("-1")
                .original("-1")
                .algid("-1")
                .recinfo("-1")
                .curpageproductcode("1")
                .backgroundurl(LogStringUtils.getDefaultStr(getBackgGroundPic()))
                .component("-1");
        if (logElementBean != null) {
            builder.elementView(logElementBean.getElementView(), logElementBean.getElementId(), null);//elementview字段
            builder.elementtype(logElementBean.getElementType());//元素类型字段
            contentParams = logElementBean.getContentParam();
            builder.content_params(contentParams);//业务参数
            if (!TextUtils.isEmpty(logElementBean.getCommonParam())) {
                commonParams = logElementBean.getCommonParam();
                builder.common_params(commonParams);
            }
            String videoId = getPlayingVideoId();
            if (!TextUtils.isEmpty(videoId)) {
                builder.videoid(videoId);
            }
            if(!TextUtils.isEmpty(logElementBean.getColumnId())){
                builder.columnid(logElementBean.getColumnId());
            }
        }
        // For parent pages shown with source 1, parent and current page fields are overwritten
        // with fixed types and the detail id.
        if (isParentPage && mShowSource == 1) {
            builder.parenttype("15017");
            builder.parentid(detailId);
            builder.curpagetype("98118");
            builder.curpageid(detailId);
        }
        // The same click goes to two reporters. The second gets the same object type and vip id
        // but no element view, element type, common params or video id.
        VodLogReporterV2.report203000(builder.build());
        LogReportManager.getInstance(mContext).reportButtonWithBg_203000(Product.VOD, objectType, vipId, getTypeCode(),
                String.valueOf(detailId), LogStringUtils.getDefaultStr(extra), userPages, "1",
                getPreviousRecInfo(), LogStringUtils.getDefaultStr(getBackgGroundPic()), contentParams, null);
    }

    /**
     * 场景为1且未传入视图时不上报
     * @return true表示不上报
     */
    private boolean mulLanFromBottomDialog(LogElementBean logElementBean, int elementScene) {
        // Scene 1 needs an element view to be reported; a missing bean or view suppresses the
        // report.
        return  elementScene == 1
                && (logElementBean==null || logElementBean.getElementView()==null);//传进来的视图为空
    }

    /**
     * 部分场景不需要上报203000
     * @param elementScene 场景
     * @return true表示需要上报
     */
    private boolean needReportLog(int elementScene) {
        // Scenes 11, 12, 13, 15 and 20 never report the 203000 click.
        if(elementScene != 11 && elementScene != 12 && elementScene != 13 && elementScene != 15 && elementScene != 20){
            return true;
        }
        LogUtil.i("SportDetailPresenter", "needReportLog elementScene->",elementScene);
        return false;
    }

    /**
     * 更新VIP购买数据
     */
    private void refreshUserProfile() {
        // Single and point details only store their data. Only the package branch pushes it to the
        // view.
        if(isPointDetail() || isSingleDetail()){//单集
            mVipPayDataInfo = DetailVipDataUtils.getSingleDetailVipDataInfo(getPackageVipId(), "1");
        } else {//内容包
            // Empty, "0" and "null" all mean no vip id. A fee detail without one keeps the
            // previous mVipPayDataInfo, and the view is sent that old value.
            if(TextUtils.isEmpty(getVipId())||"0".equals(getVipId())||"null".equals(getVipId())){
                if(!isDetailFee()){//免费无vipId
                    mVipPayDataInfo = DetailVipDataUtils.getNoFeeVipButtonInfo(getVendorId(), "0", getPackageVipId(), "1");
                }

            } else {//收费
                mVipPayDataInfo = DetailVipDataUtils.getFeeVipButtonInfo(getVipId(), getResourceType(), "1");
            }
            getPresenterView().updateVipPayData(mVipPayDataInfo);
        }
        if (getPresenterView() == null) {
            return;
        }
        getPresenterView().initVipActivityPoster();//初始化VIP活动海报
    }

    @Override
    public String getVipId() {
        ResponseSportDetailBean.VipInfo vipInfo = getVipInfo();
        if (vipInfo != null) {
            return vipInfo.vipId;
        }
        return "";
    }

    @Override
    public String getMarkPayType() {
        // Single and point details always mark pay type "1"; package details use the vip id, which
        // may be "".
        if(isSingleOrPointDetail()){
            return "1";//单集和单点的
        }
        return getVipId();
    }

    /**
     * Joins vip ids in list order without a trailing comma, so ["12","34"] gives "12,34". No
     * detail or no list gives "".
     */
    public String getVipIdListStr() {
        String vipIdList = "";
        List<ResponseSportDetailBean.VipInfo> vipInfoList = mDetailBean != null ? mDetailBean.vipInfo : null;
        if(vipInfoList==null){
            return vipIdList;
        }
        StringBuilder vipIdSet = new StringBuilder();
        for(int i = 0;i<vipInfoList.size();i++){
            vipIdSet.append(vipInfoList.get(i).vipId);
            if(i!=vipInfoList.size()-1){
                vipIdSet.append(",");
            }
        }
        return vipIdSet.toString();
    }

    /**
     * 获取包含vip的包vip
     */
    @Override
    public String getPackageVipId() {
        ResponseSportDetailBean.PackageVipInfo packageVipInfo = getPackageVipInfo();
        if (packageVipInfo != null) {
            return packageVipInfo.id;
        }
        return "";
    }

    /**
     * 资源类型
     */
    private String getResourceType() {
        // Single and point details take the media price resource type. Fee packages use the first
        // vip entry and free packages the first package vip entry. "" is returned when the
        // matching entry is absent.
        String resourceType = "";
        if(isPointDetail() || isSingleDetail()){//单集和单点的
            resourceType = mDetailBean != null ? mDetailBean.mediaPriceResourceType : resourceType;
        } else {
            if(isDetailFee()){
                ResponseSportDetailBean.VipInfo vipInfo = getVipInfo();
                if (vipInfo != null) {
                    resourceType = vipInfo.resourceType;
                }
            } else {
                ResponseSportDetailBean.PackageVipInfo packageVipInfo = getPackageVipInfo();
                if (packageVipInfo != null) {
                    resourceType = packageVipInfo.resourceType;
                }
            }
        }
        return resourceType;
    }

    private String getVendorId() {
        return mDetailBean != null ? mDetailBean.venderId : "";
    }

    /**
     * Only the first vip entry counts; later entries appear only in getVipIdListStr.
     */
    private ResponseSportDetailBean.VipInfo getVipInfo() {
        List<ResponseSportDetailBean.VipInfo> vipInfoList = mDetailBean != null ? mDetailBean.vipInfo : null;
        if (vipInfoList != null && vipInfoList.size() > 0) {
            return vipInfoList.get(0);
        }
        return null;
    }

    /**
     * Only the first package vip entry counts. Null when there is no detail or the list is empty.
     */
    private ResponseSportDetailBean.PackageVipInfo getPackageVipInfo() {
        List<ResponseSportDetailBean.PackageVipInfo> packageVipInfoList = mDetailBean != null ?
                mDetailBean.packageVipId : null;
        if (packageVipInfoList != null && packageVipInfoList.size() > 0) {
            return packageVipInfoList.get(0);
        }
        return null;
    }



    /**
     * 判断是否购买过却出现预览情况
     */
    @Override
    public void checkBuyedButPreview() {
        // Runs only for bought details and needs mVodVideoView to be set. If the player has no
        // video info, the vendor id and source name from the last call are reused.
        if (isDetailBuyed()){
            boolean isSeriesFee = isDetailFee();
            BasePlayInfo basePlayInfo = mVodVideoView.getVideoInfo();
            if (basePlayInfo != null) {
                mCurVendorId = basePlayInfo.getVendorId();
                mCurSourceName = VideoUtil.getSourceName(mCurVendorId);
            }

            LogUtil.i("SportDetailPresenter","checkBuyedButPreview  SeriesFee" , isSeriesFee);

            // The user is logged out of the current source when the detail is fee-based or the
            // vendor is "1023"; otherwise the preview is left alone.
            if (isSeriesFee || "1023".equals(mCurVendorId)) {
                PlayRelateUtils.reportBuyedButPreview(mContext,mVodVideoView, "1");
                AccountManager.getInstance().logout(mContext, mCurSourceName, mLogoutListener);
            }
        }
    }

    @Override
    public void startPay() {
        // Starts payment with no log element and scene -1.
        startPay(null, -1);
    }

    /**
     * 用户点击用户Icon
     */
    @Override
    public void clickUserIcon() {
        // Stops and destroys the view when the user icon is clicked; nothing happens if the view
        // is gone.
        if (getPresenterView() != null) {
            getPresenterView().onStop();
            getPresenterView().onDestroy();
        }

    }

    @Override
    public String getCreateTime() {
        return String.valueOf(mCreateTime);
    }

    /**
     * Returns the live map, so changes made by callers are seen by this presenter.
     */
    @Override
    public HashMap<Integer, ResponseSportDetailBean.VideoInfoBean> getCollectionMap() {
        return mCollectionPlayMap;
    }

    /**
     * Returns the live map, so changes made by callers are seen by this presenter.
     */
    @Override
    public HashMap<Integer, ResponseSportDetailBean.VideoInfoBean> getPlaybackMap() {
        return mPlaybackPlayMap;
    }
}
