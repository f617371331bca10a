/*
 * Builds and launches single-item payment flows for video content and reports how they went.
 * singleOrderToBuyByHisense copies the fields of a SinglePayParamInfo into Intent extras and hands
 * them to JuUriRequest for the "RightsUI" /vipSingle route, then reports the attempt through
 * reportV2; getProductType, getProductCode and getSingleVipFirstTitleTip supply some of those
 * extras. toBuyByWasuForSingle checks login and passes a FeeInfo to PaymentUtil.singlePay, turning
 * the SDK result code into a boolean for the caller's listener. makeBasicOrder posts order
 * parameters, parses the JSON reply into a MakeOrderItem and sends failures to uploadOrderMonitor,
 * which picks a log type by error code. Every member is static and no mutable state is shared.
 */
package com.ju.component.common.shortvideo.paymanager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.ju.base.data.pay.MakeOrderItem;
import com.ju.component.common.CommonApiImp;
import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.middleware.MiddlewareFenmevikCloudSourcePlugin;
import com.ju.component.common.baseImp.middleware.vod.VodHttpClient;
import com.ju.component.common.baseImp.middleware.vod.VodMiddlewareInitTool;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.imp.R;
import com.ju.component.common.middlewareLogic.comnon.util.CommonUIHelp;
import com.ju.component.common.shortvideo.bean.SinglePayParamInfo;
import com.ju.component.common.shortvideo.listener.PaymentResultListener;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.shortvideo.util.PaymentUtil;
import com.ju.component.common.shortvideo.util.VideoUtil;
import com.ju.component.common.vip.util.VodLoginUtils;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.OrderExceptionLogInfo;
import com.ju.loginfo.juui_exception.OrderMakeFailLogInf;
import com.ju.loginfo.juui_exception.OrderNetFailLogInfo;
import com.ju.loginfo.juui_exception.VideoSinglePayLogInfo;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.data.bos.VipPrice;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.ProductCode;
import com.ju.middleware.ui.adapt.utils.StringUtils;
import com.ju.router.JuUriRequest;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.uilib.widget.ToastHelper;
import com.ju.video.payment.contract.IPayListener;
import com.ju.video.payment.entity.FeeInfo;
import com.ju.video.payment.entity.WasuFee;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 支付页面调用（支付单点：团购&amp;超点）
 */
public class PaymentPageMiddlewareManager {
	
	private static final String TAG = "PaymentPageMiddlewareManager";
	
	/**
	 * 超级营销 超级应用包版本-单点支付（团购、影片点播（含超点））
	 */
	public static void singleOrderToBuyByHisense(Context context, SinglePayParamInfo singlePayParamInfo) {
		// A null context or null parameter object ends the call silently, with nothing launched or
		// reported.
		if(context == null || singlePayParamInfo == null){
			return;
		}
		// Without a login for the given venderId the method returns without any message to the
		// user.
		if(!VodLoginUtils.isSinglePackageLoginStatus(singlePayParamInfo.venderId)){
			return;
		}
		LogUtil.d(TAG,"orderToBuyByHisense start");
		
		String packageName = context.getPackageName();
		// The request code handed to activityRequestCode is 3 for every page type except the super
		// point branch, which changes it to 5.
		int singleOrderToBuyRequestCode = 3;
		try {
			// This Intent only collects extras: its action is set, but only getExtras() is passed
			// to the router request.
			Intent stratPayActionIntent = new Intent();
			stratPayActionIntent.setAction("com.zalmevik.hitv.payment.superApp.singlepay");
			// Super point takes priority over coupon use. If both isSuperPoint and isCouponUse are
			// true, pageType is 2 and the request code is 5. If neither is true, pageType is 1.
			if(singlePayParamInfo.isSuperPoint){
				stratPayActionIntent.putExtra("pageType", 2);
				stratPayActionIntent.putExtra("series", singlePayParamInfo.series);
				stratPayActionIntent.putExtra("videoId", singlePayParamInfo.videoId);
				singleOrderToBuyRequestCode = 5;
			}else if (singlePayParamInfo.isCouponUse) {
				stratPayActionIntent.putExtra("pageType", 3);
			}else {
				stratPayActionIntent.putExtra("pageType", 1);
			}
			stratPayActionIntent.putExtra("prePay", singlePayParamInfo.isPresale);
			stratPayActionIntent.putExtra("onLineTime", singlePayParamInfo.onLineTime);//上线时间
			stratPayActionIntent.putExtra("cross", singlePayParamInfo.isCross);
			stratPayActionIntent.putExtra("goodsName", singlePayParamInfo.goodsTitle);
			stratPayActionIntent.putExtra("fee", String.valueOf(singlePayParamInfo.price));
			// The package name and its payment key are chosen as a pair. The MD5 key is therefore
			// always computed for the same package name that is sent, either the fixed one or the
			// running app's own.
			if(CommonShortVideoUtil.isVersionMd5Key()){
				stratPayActionIntent.putExtra("packageName", "com.zalmevik.vod");
				stratPayActionIntent.putExtra("paymentMD5Key", CommonShortVideoUtil.getPaymentMD5KeyVISION("com.zalmevik.vod"));
			}else{
				stratPayActionIntent.putExtra("packageName", packageName);
				stratPayActionIntent.putExtra("paymentMD5Key", CommonShortVideoUtil.getPaymentMD5Key(packageName));
			}
			stratPayActionIntent.putExtra("scene", "INDUSTRY|TV");
			stratPayActionIntent.putExtra("productCode", getProductCode(singlePayParamInfo.goodsType));
			stratPayActionIntent.putExtra("alipayUserAmount", MiddlewareFenmevikCloudSourcePlugin.PAY_ACCOUNT);
			// The source extras are added only when logInfo exists, and an empty value becomes
			// "-1". When logInfo is null these keys are left out entirely.
			if(singlePayParamInfo.logInfo!=null){
				stratPayActionIntent.putExtra("sourceType", TextUtils.isEmpty(singlePayParamInfo.logInfo.getObjecttype())?"-1":singlePayParamInfo.logInfo.getObjecttype());
				stratPayActionIntent.putExtra("sourceId", TextUtils.isEmpty(singlePayParamInfo.logInfo.getObjectid())?"-1":singlePayParamInfo.logInfo.getObjectid());
				stratPayActionIntent.putExtra("srcPackageName", TextUtils.isEmpty(singlePayParamInfo.logInfo.getSrcPackageName())?"-1":singlePayParamInfo.logInfo.getSrcPackageName());
			}
			stratPayActionIntent.putExtra("productType", getProductType(singlePayParamInfo.goodsType));
			// The pre-discount price is sent only when it differs from price. For example, price 3
			// with goodPrePrice 5 adds "goodPrePrice", while 5 and 5 leaves the key out.
			if(singlePayParamInfo.goodPrePrice != singlePayParamInfo.price){
				stratPayActionIntent.putExtra("goodPrePrice", String.valueOf(singlePayParamInfo.goodPrePrice));
			}
			stratPayActionIntent.putExtra("videoPicUrl", singlePayParamInfo.videoPicUrl);
			stratPayActionIntent.putExtra("vVideoPicUrl", singlePayParamInfo.vVideoPicUrl);
			stratPayActionIntent.putExtra("vipName", singlePayParamInfo.vipName);
			stratPayActionIntent.putExtra("goodsServiceTitle", getSingleVipFirstTitleTip());//服务标题
			stratPayActionIntent.putExtra("resourceType", singlePayParamInfo.resourceType);
			stratPayActionIntent.putExtra("typeCode", singlePayParamInfo.typeCode);
			stratPayActionIntent.putExtra("resourceId", singlePayParamInfo.resourceId);
			stratPayActionIntent.putExtra("discountId", singlePayParamInfo.discountId);
			stratPayActionIntent.putExtra("priceId", singlePayParamInfo.priceId);
			stratPayActionIntent.putExtra("productAvailDays", singlePayParamInfo.priceDesc);
			stratPayActionIntent.putExtra("couponName", singlePayParamInfo.couponName);
			stratPayActionIntent.putExtra("venderId", singlePayParamInfo.venderId);
			stratPayActionIntent.putExtra("checkPermission", "jhk_app");
			stratPayActionIntent.putExtra("watchTime", singlePayParamInfo.watchTime);
			stratPayActionIntent.putExtra("msg", singlePayParamInfo.msg);//埋点msg
			stratPayActionIntent.putExtra("coupon_use", singlePayParamInfo.isCouponUse);
			// reportV2 runs only after start() returns normally, so a launch that throws
			// ActivityNotFoundException is not reported as a purchase attempt.
			new JuUriRequest(context, "RightsUI", "/vipSingle")
					.putExtras(stratPayActionIntent.getExtras())
					.activityRequestCode(singleOrderToBuyRequestCode)
					.start();
			reportV2(context,singlePayParamInfo);
		}catch (ActivityNotFoundException e){
			LogUtil.e(TAG,"can not found payment activity", e);
			// Fallback when no payment page is found: only the extras of this VIEW Intent, which
			// is just checkPermission, are forwarded to the same route with the same request code.
			Intent action = new Intent(Intent.ACTION_VIEW);
			action.setData(Uri.parse("himarket://details?id=com.zalmevik.hitv.payment&isAutoDownload=1"));
			action.putExtra("checkPermission", "jhk_app");

			try {
				new JuUriRequest(context, "RightsUI", "/vipSingle")
						.putExtras(action.getExtras())
						.activityRequestCode(singleOrderToBuyRequestCode)
						.start();
			}catch (ActivityNotFoundException e1){
				// A second ActivityNotFoundException ends in a long toast (duration 1) asking the
				// user to install the market app, and no report is sent.
				LogUtil.e(TAG,"can not find himarket activity", e1);
				ToastHelper.makeText(context, context.getResources().getString(R.string.common_imp_please_install_hisense_market), 1).show();
			}
		}
	}

	/**
	 * 数据上报
	 */
	private static void reportV2(Context context, SinglePayParamInfo payParamInfo){
		// The same message text feeds both reporters. For example, price 300 and priceId "p1" give
		// ", orderFee=300, priceId=p1".
		StringBuilder exceptionMessage = new StringBuilder();
		exceptionMessage.append(", orderFee=")
				.append(payParamInfo.price)
				.append(", priceId=")
				.append(payParamInfo.priceId);
		LogReporter.getInstance()
				.report(new VideoSinglePayLogInfo.Builder()
				.addition(ReporterV2Utils.addition())
				.exceptionmessage(exceptionMessage.toString())
				.operationname("supperApp")
				.build());

		// The system reporter receives fixed codes "086" and "003" and no extra map.
		SystemReportManager.getInstance(context).reportExceptionLogInfo(
				"086",
				"003",
				"supperApp",
				exceptionMessage.toString(),
				null);

	}

	/**
	 * Returns "HIVOD" for any non-empty goodsType and "" for null or empty. The actual value of
	 * goodsType is not checked.
	 */
	public static String getProductType(String goodsType) {
	    String retVal = "";
        if ( !TextUtils.isEmpty(goodsType) ) {
            retVal = "HIVOD";
        }
		return retVal;
	}
	
	/**
	 * The result is the VOD product code whatever goodsType is passed.
	 */
	public static String getProductCode(String goodsType) {
		String productCode = ProductCode.VOD.getType();
		return productCode;
	}

	
	/**
	 * 华数sdk支付单品/绿豆
     * @param context
     * @param watchTime
     * @param ordername
     * @param price 支付金额
     * @param resourceName 影片名称
     * @param productId
     * @param orderId
     * @param isCharge 是否有权，false 有权
     * @param resourceId
	 * @param listener
	 */
	public static void toBuyByWasuForSingle(Context context, String watchTime, String ordername,
											   String price, String resourceName, String productId,
											   String orderId, boolean isCharge, String resourceId, final PaymentResultListener listener) {
		LogUtil.d(TAG,"ToBuyByWasuForSingle");
		// If the user is not logged in or context is null, nothing happens and the listener is
		// never called.
		if(VodLoginUtils.isLoginStatus() && context!=null){
			toBuySingleByWasuSdk(context, price, resourceName, productId, orderId, isCharge, resourceId, listener);
		}
	}
	
	/**
	 * 唤起华数sdk支付单品
     * @param context
     * @param price 支付金额
     * @param resourceName 影片名称
     * @param productId
     * @param orderId
     * @param isCharge 是否有权，false 有权
     * @param resourceId
	 * @param listener
	 */
	private static void toBuySingleByWasuSdk(Context context, String price, String resourceName,
												String productId, String orderId, boolean isCharge, final String resourceId, final PaymentResultListener listener) {
		//创建FeeInfo对象
		FeeInfo feeInfo = new FeeInfo("HUASHU");
		//设置订单
		WasuFee wasuFee = feeInfo.wasuFee;
		//设置订单类型为单点
		wasuFee.orderType = 0;
		//设置支付类型为单点
		wasuFee.payType = "SingleBuy";
		//设置影片名称
		wasuFee.resourceName = resourceName;
		//设置支付金额
		wasuFee.price = StringUtils.string2Double(price);
		//是否是华数资源
		wasuFee.isWasuResource = !isCharge;
		//影片的ID
		wasuFee.resourceId = resourceId;
		// Product and order ids are passed to the SDK as given, with no checking here.
		wasuFee.productId = productId;
		wasuFee.orderId = orderId;
		wasuFee.thirdChannel = "hisense";
		
		LogUtil.d("PaymentPageMiddlewareManager","toBuySingleByWasuSdk", feeInfo.toString());
		// Only resultCode 0 counts as success; any other code reports false. msg and map are
		// ignored, and a null listener is allowed.
		PaymentUtil.singlePay(context, feeInfo, new IPayListener(){
            @Override
            public void onPayResult(int resultCode, String msg,Map<String, String> map) {
            	if(resultCode == 0){
            		if(listener != null){
						listener.payResult(true);
					}
				}else {
					if(listener != null){
						listener.payResult(false);
					}
				}
            }
        });
	}

	/**
	 * 制作订单的函数
	 *
	 * @param url
	 * @param params
	 * @param product
	 * @return 订单信息，失败时返回null
	 */
	private static MakeOrderItem makeBasicOrder(String url, HashMap<String, String> params, VipPrice product) {
		// The method returns null for an empty reply or a JSON parse failure. It returns an item
		// for any parsable reply, even one without an order id.
		String orderId = null;
		// A null product is replaced with an empty VipPrice so that the getVenderProductId calls
		// on failure paths still have an object to call.
		if(product == null){
			product = new VipPrice();
		}
		try {
			// The caller's params map is changed in place and must not be null. The "tvid" key is
			// always written, but it holds a real id only for these two LICENSE values when the id
			// is non-empty; otherwise it is "".
			if("wasu".equals(LicenseHelper.LICENSE) || "youku".equals(LicenseHelper.LICENSE)){
				String tvId = VideoUtil.getTvIdWasu();
				if(!TextUtils.isEmpty(tvId)){

					params.put("tvid", tvId);
				}	else {
					params.put("tvid", "");
				}
			}else{
				params.put("tvid", "");
			}
			params.put("qua",VodMiddlewareInitTool.getTencentQua());// 透传腾讯包体信息

            // The youkuUUID key is added only when the licence id equals "1007".
            if ("1007".equals(CommonUIHelp.getLicenceId())){
                params.put("youkuUUID",VodMiddlewareInitTool.getYouKuUUID());
            }
			// mgTvVersion is added only when it is non-empty, so the server never receives an
			// empty value for it.
			if (!TextUtils.isEmpty(VodMiddlewareInitTool.getTvVersionMango())) {
				params.put("mgTvVersion", VodMiddlewareInitTool.getTvVersionMango());
			}
			//Item保存订单信息
			MakeOrderItem item = new MakeOrderItem();
			//从服务器返回订单信息
			String msg = VodHttpClient.postDataFromURL(url, params);
			LogUtil.i(TAG," make order result :" + msg);
			// An empty reply is reported to the monitor as "002" with message "-1", and the method
			// returns null.
			if (!TextUtils.isEmpty(msg)){
				JSONObject resultJo = new JSONObject(msg);

				orderId = resultJo.optString("orderId");
				// The fee and order id are set only when the reply has an orderId. Otherwise the
				// item still goes back with just code and description, so callers must check the
				// order id and not just that the item is non-null.
				if(!TextUtils.isEmpty(orderId)) {
					item.setRealFee(resultJo.optLong("fee"));
					item.setOrderId(orderId);
				}else{
					// An error is reported only when "success" is present and false and "error" is
					// present. For example, {"success":false,"error":12} reports "001"/"12" and
					// returns an item with code 0 and description "", since optInt and optString
					// fall back to those defaults.
					if((resultJo.has("success"))&&(!resultJo.optBoolean("success"))){
						if(resultJo.has("error")){
							int errorCode = resultJo.optInt("error");
							uploadOrderMonitor("001",String.valueOf(errorCode),product.getVenderProductId());
							LogUtil.e(TAG,"make order error:"+errorCode);
						}
					}
				}
				item.setCode(resultJo.optInt("code"));
				item.setDescription(resultJo.optString("description"));
				LogUtil.i(TAG,"makeOrder" + orderId);
				return item;
			}else{
				uploadOrderMonitor("002","-1",product.getVenderProductId());
			}
		} catch (JSONException e) {
			LogUtil.e(TAG,"JSONException makeOrder", e);
			uploadOrderMonitor("003",Log.getStackTraceString(e),product.getVenderProductId());
			LogUtil.e(TAG,"JSONException makeOrder", e);
		}
		return null;
	}

	//下单监控
	private static void uploadOrderMonitor(String errorCode, String errorMsg, String productId){
		// Every report carries productId ("" when empty), the error message and the device id.
		HashMap<String, String> extraObjMethod=new HashMap<>();
		extraObjMethod.put("productId",TextUtils.isEmpty(productId)?"":productId);
		extraObjMethod.put("errorMsg",errorMsg);
		extraObjMethod.put("deviceId", DeviceAbility.INFO.getDeviceId(JuApplication.sContext));
		// "001" maps to an order-make failure log, "002" to a network failure log and "003" to an
		// exception log. Any other code skips LogReporter but still reaches the system report
		// below.
		if(TextUtils.equals(errorCode,"001")){
			LogReporter.getInstance().report(
					new OrderMakeFailLogInf.Builder()
					.extraObjMethod(extraObjMethod)
					.addition(ReporterV2Utils.addition())
					.component("-1")
					.exceptionmessage(errorMsg)
					.operationname("supperApp")
					.build());
		}else if(TextUtils.equals(errorCode,"002")){
			LogReporter.getInstance().report(
					new OrderNetFailLogInfo.Builder()
					.extraObjMethod(extraObjMethod)
					.addition(ReporterV2Utils.addition())
					.component("-1")
					.exceptionmessage(errorMsg)
					.operationname("supperApp")
					.build());
		}else if(TextUtils.equals(errorCode,"003")){
			LogReporter.getInstance().report(
					new OrderExceptionLogInfo.Builder()
					.extraObjMethod(extraObjMethod)
					.addition(ReporterV2Utils.addition())
					.component("-1")
					.exceptionmessage(errorMsg)
					.operationname("supperApp")
					.build());
		}

		// This system report is sent for every code under the fixed type "084", with the same
		// extra map attached.
		SystemReportManager.getInstance(JuApplication.sContext).reportExceptionLogInfo("084",errorCode,"supperApp",errorMsg,extraObjMethod);
	}

	public static String getSingleVipFirstTitleTip(){
		String singleVipFirstTitleTip = "";
        // An empty title is returned when the environment holder or its component context is
        // missing.
        if (CommonApiImp.getsEnvHolder() == null || CommonApiImp.getsEnvHolder().getComponentContext() == null) {
            return singleVipFirstTitleTip;
        }
        // The tip comes from the scene parameters stored under "vodLaunPromptInfo"; if no such
        // parameters exist, the empty default is kept.
        KidsParamsResponse.PageParams pageParams = CommonApiImp.getsEnvHolder().getComponentContext().getService(ICommonSceneParamService.class)
                .getParamByScene("vodLaunPromptInfo");
		if (null != pageParams){
			singleVipFirstTitleTip = pageParams.payTipsFirstLine;
		}
		return singleVipFirstTitleTip;
	}
}
