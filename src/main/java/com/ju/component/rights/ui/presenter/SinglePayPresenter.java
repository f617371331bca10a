/*
 * Builds the price cards (SingleFeeInfo entries in mDataList) for a single-title pay page.
 * loadData first adds a card from values the base presenter already holds, except on page type 4,
 * then requests union info. On success, initUnitPackageData updates the first card in place, or
 * creates it when the list is empty, and buildUnionFeeData inserts one union/package card at a
 * position taken from showOrder. Either outcome of that request then sends message 1 to mHandler.
 * getGiveAction runs a separate gift-activity request and reports back through mHandler. QR order
 * parameters come from initParams, which fills blank arguments from presenter fields.
 */
package com.ju.component.rights.ui.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.rights.api.IPayStatusListener;
import com.ju.component.rights.entity.QRParamsInfo;
import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.activity.SinglePayActivity;
import com.ju.component.rights.ui.contract.ISinglePayContract;
import com.ju.component.rights.ui.entity.SingleFeeInfo;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.sysbos.bean.UnionInfoBean;
import com.ju.sysbos.entity.price.UnionInfoParam;
import com.ju.sysbos.entity.price.UnionInfoResp;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommonservice.entity.MediaActivityInfoParam;
import com.ju.syscommonservice.entity.MediaActivityInfoResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SinglePayPresenter extends SinglePayBasePresenter {

	private static final String TAG = "SinglePayPresenter";
	private UnionInfoBean mUnionInfoBean = new UnionInfoBean();
	/**
	 * Insert index for the union card, always 0 or 1 once initUnionPos has run.
	 */
	private int unionPos ;
	public SinglePayPresenter(Context context,ISinglePayContract.ISinglePayView singlePayView,IPayStatusListener mListener) {
		super(context, singlePayView,mListener);
		this.mListener = mListener;
		// A JuSysException from either onCreate is only logged, so construction finishes; if
		// mGiveBean fails, mUnionInfoBean.onCreate is skipped.
		try {
			mGiveBean.onCreate(context);
			mUnionInfoBean.onCreate(context);
		} catch (JuSysException e) {
			LogUtil.d(TAG, "e = ", e);
		}
	}

	@Override
	public void initialize() {

	}

	@Override
	protected void onDestroy() {

	}

	@Override
	public void loadData(Bundle bundle) {
		super.loadData(bundle);
		LogUtil.i(TAG,"loadData");
		QRParamsInfo qrParamsInfo = null;
		// Page type 4 starts without QR parameters; its first card is built later from the union
		// response in getSingleFeeInfo.
		if (mPageType != 4){
			qrParamsInfo = initParams(mSid, "", "", "");
		}
		// Called before both refreshListData and refreshUnionData, so the half id read in
		// refreshUnionData comes after this reset.
		PackageTools.resetFullSingleUniqueId();
		refreshListData(qrParamsInfo);
		refreshUnionData();
	}
	
	private void refreshUnionData() {
		
		// An empty or non-digit id is sent as 0 rather than failing; isDigitsOnly also rejects a
		// leading minus sign.
		long resourceId = 0L;
		if (!TextUtils.isEmpty(mResourceId) && TextUtils.isDigitsOnly(mResourceId))
			resourceId = Long.valueOf(mResourceId).longValue();
		
		long resouceType = 0L;
		if (!TextUtils.isEmpty(mResourceType) && TextUtils.isDigitsOnly(mResourceType))
			resouceType = Long.valueOf(mResourceType).longValue();
		
		long venderId = 0L;
		if (!TextUtils.isEmpty(mVenderId) && TextUtils.isDigitsOnly(mVenderId))
			venderId = Long.valueOf(mVenderId).longValue();
		
		UnionInfoParam param = new UnionInfoParam(resourceId, resouceType, mProductCode, venderId);
		param.bigDataUniqueId = PackageTools.getHalfSingleUniqueId();
		// Only page type 4 sends a goods count, matching the mNums multiplier applied to that
		// page's price in getSingleFeeInfo.
		if (mPageType == 4){
			param.goodsCount = mNums;
		}
		mUnionInfoBean.request2(param, new AbsRequestBean.ICallback<UnionInfoResp>() {

			@Override
			public void onSuccess(UnionInfoResp resp) {
				LogUtil.i(TAG, "onSuccess");
				SinglePayPresenter.this.initUnitPackageData(resp);
				// Message 1 is sent after success and after failure, so whatever handles it runs
				// even when no union data arrives.
				mHandler.sendEmptyMessage(1);
			}

			@Override
			public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
				LogUtil.i(TAG, "onFailure");
				mHandler.sendEmptyMessage(1);
			}
		});
	}

	@Override
	public void getGiveAction(final ICallback callback) {
		MediaActivityInfoParam params = new MediaActivityInfoParam();
		params.resourceId = mResourceId;

		// Defaults of 1 for product code and 1001 for resource type are used when the fields are
		// missing or not all digits.
		long productCode = 1;
		if (!TextUtils.isEmpty(mProductCode) && TextUtils.isDigitsOnly(mProductCode))
			productCode =  Long.valueOf(mProductCode);
		params.productCode = productCode;

		long resouceType = 1001;
		if (!TextUtils.isEmpty(mTypeCode) && TextUtils.isDigitsOnly(mTypeCode))
			resouceType =  Long.valueOf(mTypeCode);
		params.resourceType = resouceType;

		mGiveBean.request2(params, new AbsRequestBean.ICallback<MediaActivityInfoResp>() {
			@Override
			public void onSuccess(final MediaActivityInfoResp data) {
				// A response without a jumpAddress counts as failure code 1001; a transport
				// failure is code 1002. Results are posted to mHandler, and a null callback is
				// ignored.
				if (data != null && !TextUtils.isEmpty(data.jumpAddress)){
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if (callback != null)
								callback.onSuccess(data);
						}
					});
				} else {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if (callback != null)
								callback.onFailure(1001,"data is null");
						}
					});
				}
			}

			@Override
			public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null)
							callback.onFailure(1002,"request is error");
					}
				});
			}
		});
	}

	@Override
	public void destroyPresenter() {
		super.destroyPresenter();
		if (mHandler != null) {
			// Clearing with null drops every pending runnable and message, so neither gift
			// callbacks nor message 1 run after destroy.
			mHandler.removeCallbacksAndMessages(null);
		}
	}

    /**
     * Clamps to 0..1: showOrder 5 gives 1 and -2 gives 0, so the union card goes either before or
     * after the single card.
     */
    private void initUnionPos(int pos){
		unionPos = pos;
		if (unionPos < 0){
			unionPos = 0;
		} else if (unionPos > 1){
			unionPos = 1;
		}
	}
	
	/**
	 * 从接口中获取单片、套餐和联合的数据
	 * @param resp 接口返回的对象
	 */
	private void initUnitPackageData(UnionInfoResp resp) {
		// Without a context, string resources and packageName lookups later in the chain cannot
		// run, so the response is dropped.
		if (getContext() == null){
			return ;
		}
		// A non-zero resultCode leaves the list untouched, although message 1 is still sent by the
		// caller.
		if (null != resp && resp.resultCode == 0) {
			initUnionPos(resp.showOrder);
			//-------------- singles
			UnionInfoResp.SingleMediaInfo singleMediaInfo = resp.singleMediaInfo;
			// This fresh card becomes the union card in buildUnionFeeData. When an old single card
			// exists it copies that card's pictures, prices and name; otherwise it is passed on
			// blank.
			SingleFeeInfo info = new SingleFeeInfo();
			if (null != singleMediaInfo) {
				// A price id already set by the caller takes precedence over the one in the
				// response.
				if (TextUtils.isEmpty(mSinglePriceId)){
					mSinglePriceId = singleMediaInfo.priceId;
				}
				mRightBottomTxt = singleMediaInfo.bottomDesc;
				mBgUrl = singleMediaInfo.leftBackgroundUrl;
				mCashReceiverTxt = singleMediaInfo.cashReceiverDesc;
				List<Integer> pay = singleMediaInfo.payPlatform;
				if (mDataList != null && mDataList.size()>0){
					if (mDataList.get(0) != null) {
						SingleFeeInfo oldSingleInfo = mDataList.get(0);
						// The existing single card is updated in place rather than replaced, so
						// its position and its other fields are kept.
						if (pay != null){
							oldSingleInfo.payImgType = PackageTools.getPayImgType(pay,null);
						}
						if (oldSingleInfo.logInfo != null && !TextUtils.isEmpty(mSinglePriceId)) {
							oldSingleInfo.logInfo.setObjectid(mSinglePriceId);
						}
						info.singlePic = oldSingleInfo.singlePic;
						info.singlePurchase = oldSingleInfo.singlePurchase;
						info.singleDiscount = oldSingleInfo.singleDiscount;
						info.singleName = oldSingleInfo.singleName;
						info.cashReceiverDesc = mCashReceiverTxt;
						oldSingleInfo.aliRecommendTitle = singleMediaInfo.aliRecommendTitle;
						oldSingleInfo.cashReceiverDesc = mCashReceiverTxt;
						QRParamsInfo qrParamsInfo = oldSingleInfo.qrInfo;
						String shadeType = "";
						// aliShowLogo 1 both sets the flag and adds shade type "alipay" to the
						// order extend params; any other value leaves the shade type empty.
						if (singleMediaInfo.aliShowLogo==1){
							oldSingleInfo.showAliLogo = true;
							shadeType = "alipay";
						} else {
							oldSingleInfo.showAliLogo = false;
						}
						if (qrParamsInfo != null) {
							qrParamsInfo.orderExtendParams = PackageTools.getOrderExtendParams(qrParamsInfo.orderExtendParams,
									shadeType, "");
						}
					}
				} else {
					// Only reached when the list is empty, for example on page type 4 where
					// refreshListData adds nothing.
					SingleFeeInfo feeInfo = getSingleFeeInfo(singleMediaInfo, pay);
					mDataList.add(0, feeInfo);
				}
			}
			buildUnionFeeData(resp.unionPriceRelList, info);
		}
	}

	private SingleFeeInfo getSingleFeeInfo(UnionInfoResp.SingleMediaInfo singleMediaInfo,List<Integer> pay) {
		SingleFeeInfo info = new SingleFeeInfo();
		// Lazily creates the list so the add in initUnitPackageData has a target.
		if (mDataList == null){
			mDataList = new ArrayList<>();
		}
		info.showts = mShowTs;
		info.productCode = mProductCode;
		info.logInfo = getPriceLogInfo(singleMediaInfo.priceId);
		info.singlePurchase = PackageTools.getPrice(singleMediaInfo.price);
		// Mutates the response object: singlePurchase uses the unit price and packagePurchase the
		// total. With price 1000 and mNums 3, singlePurchase is built from 1000 and
		// packagePurchase from 3000.
		singleMediaInfo.price *= mNums;
		info.packagePurchase = PackageTools.getPrice(singleMediaInfo.price);
		info.packageDiscount = PackageTools.getPrice(singleMediaInfo.discountPrice);
		info.singlePic = mVideoPic;
		// The discount is compared with the already multiplied total. With total 3000, a discount
		// of 2500 gives unionPrice = packageDiscount, while 0 or 3500 gives packagePurchase.
		if (singleMediaInfo.discountPrice == 0
				|| (singleMediaInfo.discountPrice > singleMediaInfo.price)) {
			info.unionPrice = info.packagePurchase;
		} else {
			info.unionPrice = info.packageDiscount;
		}
		info.singleName = mGoodsName;
		info.type = 8;
		if (pay != null){
			info.payImgType = PackageTools.getPayImgType(pay,null);
		}
		Resources resources = getContext().getResources();
		info.unionSubTitle = resources.getString(R.string.rights_my_single_pay_all_tip,mNums);
		info.packageName = resources.getString(R.string.rights_my_single_pay_all_tip1);
		if (singleMediaInfo.aliShowLogo==1){
			info.showAliLogo = true;
		} else {
			info.showAliLogo = false;
		}
		// The response's own price, type and resource ids override the presenter fields, because
		// initParams only falls back on empty strings.
		info.qrInfo = initParams(mSid, String.valueOf(singleMediaInfo.priceId),
				String.valueOf(singleMediaInfo.resourceType), String.valueOf(singleMediaInfo.resourceId));
		info.aliRecommendTitle = singleMediaInfo.aliRecommendTitle;
		return info;
	}

	private void buildUnionFeeData(List<UnionInfoResp.UnionPriceRel> unionPriceRelList, SingleFeeInfo singleInfo) {
		// Only the first relation in the list is used; an empty or null list adds no union card.
		if (null != unionPriceRelList && unionPriceRelList.size()>0) {
			UnionInfoResp.UnionPriceRel priceRel = unionPriceRelList.get(0);
			singleInfo.unionPrice = PackageTools.getPrice(priceRel.finalPrice);
			mUserStatus = priceRel.userstatus;
			if (priceRel.priceInfo != null) {
				List<Integer> pay = priceRel.priceInfo.payPlatform;
				if (pay != null && pay.size()>0){
					singleInfo.payImgType = PackageTools.getPayImgType(pay,null);
				}
				singleInfo.showAliLogo = getAliLogoStatus(priceRel.priceInfo.aliShowLogo);
				singleInfo.aliRecommendTitle = priceRel.priceInfo.aliRecommendTitle;
				mPayUserStatus = priceRel.priceInfo.payUserstatus;
				singleInfo.packagePurchase = PackageTools.getPrice(priceRel.priceInfo.price);
				singleInfo.packageName = priceRel.priceInfo.resourceName;
				mUnionPackageName = priceRel.priceInfo.resourceName;
				mPackageResourceId = String.valueOf(priceRel.priceInfo.resourceId);
				mPriceId = priceRel.priceInfo.priceId;
				singleInfo.cashReceiverDesc = mCashReceiverTxt;
				// The result is an empty string unless autoPay and autoPayRuleFlag are both 1, and
				// that value decides whether getLogExtendParams adds a shade type.
				singleInfo.autoPayRuleBg = getAutoPayBg(priceRel.priceInfo.autoPay,priceRel.priceInfo.autoPayRuleFlag,priceRel.priceInfo.autoPayRuleBg);
				singleInfo.autoFloatBg = priceRel.priceInfo.autoPayQRCodeFloatBgGIF;
			}
			singleInfo.showts = mShowTs;
			singleInfo.productCode = mProductCode;
			// mPriceId was just set from priceInfo above, so when priceInfo is null this logs
			// whatever price id was held before.
			singleInfo.logInfo = getPriceLogInfo(mPriceId);
			String extendParams = getLogExtendParams(singleInfo.autoPayRuleBg);
			singleInfo.qrInfo = PackageTools.getQRParemsMap(priceRel,getContext(),mSid,mProductCode,mVenderId,mVipId,mResourceId,
					PaymentTools.getTvIdWasu(),PaymentTools.getTencentQua(),PaymentUtil.getModeType(),SinglePayActivity.sLogInfo, extendParams);
			if (priceRel.discountInfo != null) {
				singleInfo.packageDiscount = PackageTools.getPrice(priceRel.discountInfo.discountPrice);
			}
			// Must run before the swaps below: buildUnionType reads singlePurchase and
			// singleDiscount and rewrites singleDiscount.
			buildUnionType(priceRel, singleInfo);
			mUnionType = singleInfo.type;
			// Guarantees the discount field is filled whenever any price exists. A card with
			// purchase "9" and no discount ends up with discount "9" and purchase "".
			if (TextUtils.isEmpty(singleInfo.singleDiscount)) {
				singleInfo.singleDiscount = singleInfo.singlePurchase;
				singleInfo.singlePurchase = "";
			}
			if (TextUtils.isEmpty(singleInfo.packageDiscount)) {
				singleInfo.packageDiscount = singleInfo.packagePurchase;
				singleInfo.packagePurchase = "";
			}
			singleInfo.singleCardTitle = mSingleTitle;
			LogUtil.d(TAG,"unionPos is ",unionPos);
			// Inserting at unionPos, capped at the list size, shifts any entry already at that
			// index one place down.
			mDataList.add(Math.min(unionPos, mDataList.size()),singleInfo);
		}
	}

	private void buildUnionType(UnionInfoResp.UnionPriceRel priceRel,SingleFeeInfo singleInfo) {
		if (null != priceRel.unionMediaInfo) {
			// unionType 1 gives type 7 on page type 4, which also replaces mUnionPackageName with
			// a string resource, and type 3 elsewhere. unionType 2 gives type 4, and anything
			// else, including no union media info, gives type 2.
			if (priceRel.unionMediaInfo.unionType == 1) {
				if (mPageType == 4){
					singleInfo.type = 7;
					mUnionPackageName = getContext().getResources().getString(R.string.rights_my_single_pay_list_tip10);
				} else {
					singleInfo.type = 3;
				}
			} else if (priceRel.unionMediaInfo.unionType == 2){
				singleInfo.type = 4;
			} else {
				singleInfo.type = 2;
			}
			singleInfo.unionSubTitle = priceRel.unionMediaInfo.unionTypeDesc;
			// After the swap in refreshListData the single price sits in singleDiscount; it is
			// moved back to singlePurchase before singleDiscount is overwritten with the union
			// media discount, so the earlier price is not lost.
			if (hasDiscount(singleInfo)) {
				singleInfo.singlePurchase = singleInfo.singleDiscount;
			}
			singleInfo.singleDiscount = PackageTools.getPrice(priceRel.unionMediaInfo.mediaDiscountPrice);
			singleInfo.leftTopCornerPic = priceRel.unionMediaInfo.unionGoodsScript;
		} else {
			singleInfo.type = 2;
		}
	}

	private boolean hasDiscount(SingleFeeInfo singleInfo){
		// True only for the swapped state: purchase empty and discount filled.
		return TextUtils.isEmpty(singleInfo.singlePurchase)
				&& !TextUtils.isEmpty(singleInfo.singleDiscount);
	}

	private String getLogExtendParams(String autoPayRuleBg){
		String logExtendParams = "";
		try {
			JSONObject jsonObject = new JSONObject();
			// A non-empty autoPayRuleBg, including the "-1" placeholder from getAutoPayBg, adds
			// shadeType; a JSON error yields an empty string.
			if (!TextUtils.isEmpty(autoPayRuleBg)){
				jsonObject.put("shadeType","qrcodefloat");
			}
			jsonObject.put("prel1page",mPrel1Page);
			jsonObject.put("entry_page_info",mEntryPageInfo);
			jsonObject.put("core_page_info",mCorePageInfo);
			logExtendParams = jsonObject.toString();
		} catch (Exception e){
			LogUtil.d(TAG,e,"exception is ");
		}
		LogUtil.d(TAG,"logExtendParams is ",logExtendParams);
		return logExtendParams;
	}

	/**
	 * 获取配置的底图
	 */
	private String getAutoPayBg(int autoPay,int autoPayRuleFlag,String autoPayRuleBg){
		// With both flags 1 and an empty background this returns "-1"; with either flag not 1 it
		// returns "" even when a background was configured.
		if (autoPayRuleFlag == 1 && autoPay == 1){
			if (TextUtils.isEmpty(autoPayRuleBg)){
				autoPayRuleBg = "-1";
			}
		} else {
			autoPayRuleBg = "";
		}
		return autoPayRuleBg;
	}
	/**
	 * 从外部初始化得到单片信息
	 */
	private void refreshListData(QRParamsInfo qrParamsInfo) {
		SingleFeeInfo info = new SingleFeeInfo();
		info.productCode = mProductCode;
		info.showts = mShowTs;
		info.logInfo = getPriceLogInfo(mSinglePriceId);
		info.type = 1;
		// mSinglePrice and mOldPrice are rewritten in place with the getPrice result, so
		// initParams calls made after this, such as from getSingleFeeInfo, read the converted fee.
		if (TextUtil.isNumber(mSinglePrice)){
			mSinglePrice = PackageTools.getPrice(Long.valueOf(mSinglePrice));
		}
		info.singleDiscount = mSinglePrice;
		info.singleName = mGoodsName;
		if (TextUtil.isNumber(mOldPrice)){
			mOldPrice = PackageTools.getPrice(Long.valueOf(mOldPrice));
		}
		info.singlePurchase = mOldPrice;
		// Same swap as in buildUnionFeeData: when there is no current price, the old price becomes
		// the shown discount and purchase is emptied.
		if (TextUtils.isEmpty(info.singleDiscount)) {
			info.singleDiscount = info.singlePurchase;
			info.singlePurchase = "";
		}
		info.availDays = mSingleAvailDays;
		if (isPackagePay){
			info.isPackagePay = true;
		}
		info.availDaysTxt = mSingleAvailDaysTxt;
		info.singlePic = mVideoPic;
		info.isVip = isSingleVip;
		info.singleCardTitle = mSingleTitle;
		info.singleCardSubTitle = mSingleSubTitle;
		info.qrInfo = qrParamsInfo;
		info.leftTopCornerPic = mLeftTopCornerPic;
		// On page type 4 the card is built but never added.
		if (mPageType != 4){
			mDataList.add(info);
		}
		LogUtil.i(TAG,"price is ",mSinglePrice," pageType is ",mPageType,"goodsName is "
				,mGoodsName,"  oldPrice is ",mOldPrice," availDays is ",info.availDays
				," info.singlePic is ",info.singlePic);
	}

	private QRParamsInfo initParams(String sid, String priceId,
									String resourceType, String resourceId) {
		QRParamsInfo paramsInfo = new QRParamsInfo();
		// Each empty argument falls back to the matching presenter field; resourceId also sets
		// mediaId so both always agree.
		if (TextUtils.isEmpty(priceId)){
			paramsInfo.priceId = mSinglePriceId;
		} else {
			paramsInfo.priceId = priceId;
		}
		if (TextUtils.isEmpty(resourceId)){
			paramsInfo.resourceId = mResourceId;
			paramsInfo.mediaId = mResourceId;
		} else {
			paramsInfo.resourceId = resourceId;
			paramsInfo.mediaId = resourceId;
		}
		if (TextUtils.isEmpty(resourceType)){
			paramsInfo.resourceType = mResourceType;
		} else {
			paramsInfo.resourceType = resourceType;
		}
		// Page type 4 also sends goods count and hall key and uses type "13"; every other page
		// uses "12".
		if (mPageType == 4){
			paramsInfo.goodsCount = String.valueOf(mNums);
            paramsInfo.hallKey = mPreHallId;
		}
		paramsInfo.fee = mSinglePrice;
		paramsInfo.resourceName = mGoodsName;
		paramsInfo.discountId = mDiscountId;
		paramsInfo.sid = sid;
		paramsInfo.productCode = mProductCode;
		paramsInfo.venderId = mVenderId;
		if (mPageType == 4){
			paramsInfo.type = "13";
		} else {
			paramsInfo.type = "12";
		}
		paramsInfo.sourceType = mSourceType;
		paramsInfo.videoId = mVideoId;
		paramsInfo.modeType = PaymentUtil.getModeType()+"";
		paramsInfo.tvId = PaymentTools.getTvIdWasu();
		paramsInfo.qua = PaymentTools.getTencentQua();
		paramsInfo.uuid = RightsAccountApi.getInstance().getUUID();
		paramsInfo.orderExtendParams = getOrderExtendParams();
		paramsInfo.logExtendParams = getLogExtendParams("");
		// goodsSourceId and goodsSourceType are not set in this method, so priceSid depends on
		// whatever values QRParamsInfo already holds.
		paramsInfo.priceSid = paramsInfo.priceId + paramsInfo.goodsSourceId
				+ paramsInfo.goodsSourceType;
		if (getContext() != null)
			paramsInfo.packageName = getContext().getPackageName();
		return paramsInfo;
	}

	private String getOrderExtendParams() {
		String orderExtendParams = "";
		try {
			JSONObject orderJson;
			// Starts from SinglePayActivity.sLogInfo when it is set, so its keys are kept beside
			// topicId and topicType; unparsable log info makes the whole result an empty string.
			if (!TextUtils.isEmpty(SinglePayActivity.sLogInfo)) {
				orderJson = new JSONObject(SinglePayActivity.sLogInfo);
			} else {
				orderJson = new JSONObject();
			}
			orderJson.put("topicId", mTopicId);
			orderJson.put("topicType", mTopicType);
			orderExtendParams = orderJson.toString();
		} catch (Exception e) {
			LogUtil.d(TAG, e, "exception is ");
		}

		return orderExtendParams;
	}

	/**
	 * 仅当值为1时显示活动标签logo
	 */
	private boolean getAliLogoStatus(int aliLogoStatus) {
		boolean status = false;
		if (aliLogoStatus == 1){
			status = true;
		}
		return status;
	}
}
