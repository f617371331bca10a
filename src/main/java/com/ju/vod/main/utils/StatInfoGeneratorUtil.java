/*
 * Decides whether a play item counts as bought or VIP, and whether switching resolution should
 * still offer a login or payment prompt. The answer depends on the pairing of the licence code and
 * the vendor id. canShowLoginOrFeeResolution checks isCrossLicense first and, only for cross
 * pairs, applies rights, login and content checks. isBuied builds on isVIP, which itself treats a
 * purchase as VIP.
 */
package com.ju.vod.main.utils;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.vod.main.detail.manage.RightsManage;

public class StatInfoGeneratorUtil {
	private static final String TAG = "StatInfoGeneratorUtil";

	/**
	 * A null info gives false. Otherwise the purchase flag or isVIP decides, and since isVIP also
	 * folds in the purchase flag, a bought item is always true here.
	 */
	public static boolean isBuied(BasePlayInfo info){
		if (info == null) {
			return false;
		}
		boolean isBuied = info.getIsBuyed() || isVIP(info);
		LogUtil.i(TAG,"--isBuyed--",isBuied);
		return isBuied;
	}

	/**
	 * With a null info, buyType stays -1 and isBuyed stays false, and the null is still passed on
	 * to PlayerExtensionUtils.isVip. For multi-pay media only the purchase flag counts; for other
	 * media the player's VIP check or a purchase is enough.
	 */
	public static boolean isVIP(BasePlayInfo info){
		boolean isVip = false;
		int buyType = -1;
		boolean isBuyed = false;
		if(info!=null){
			buyType = info.getBuyType();
		}
		if(info!= null ){
			isBuyed = info.getIsBuyed();
		}
		if(ContentDetailUtils.isMultiPayMedia(buyType)){
			isVip = isBuyed;
		}else{
			isVip = (PlayerExtensionUtils.isVip(info) || isBuyed);
		}
		return isVip;
	}

	/**
	 * 判断是否需要跨端登录和跨端计费登录
	 */
	public static boolean isCrossLicense(String venderId){
		LogUtil.d(TAG,"isCrossLicense venderId:",venderId,"LicenseHelper.LICENSE_CODE:",LicenseHelper.LICENSE_CODE);
		// Only three licence codes are matched, each against its own fixed set of vendor ids. Any
		// other pair returns false, including a null venderId, because equals is called on the
		// literal.
		if ("1007".equals(LicenseHelper.LICENSE_CODE)) {
			if("1002".equals(venderId)){
				return true;
			}else if("1011".equals(venderId)) {
				return true;
			}
		}else if ("1011".equals(LicenseHelper.LICENSE_CODE)) {
			if("1002".equals(venderId)){
				return true;
			}else if("1015".equals(venderId)){
				return true;
			}else if("1007".equals(venderId)) {
				return true;
			}else if("1001".equals(venderId)) {
				return true;
			}
		}else if ("1015".equals(LicenseHelper.LICENSE_CODE)) {
			if("1011".equals(venderId)) {
				return true;
			} else if("1007".equals(venderId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 切换清晰度是否需要显示登录或者计费（主要处理跨端登录和跨端计费登录）
	 */
	public static boolean canShowLoginOrFeeResolution(String venderId, BasePlayInfo info, boolean youku_xclogin,String cibnList){
		boolean isCrossLicense = StatInfoGeneratorUtil.isCrossLicense(venderId);
		LogUtil.i(TAG, "isCanShowCrossResolution isCrossLicense----", isCrossLicense);
		// For a non-cross pair the prompt is always allowed. For a cross pair it is allowed only
		// when one of three cases holds: a super VIP with third-party login for this vendor who
		// has bought the item or has youku_xclogin set; the content-type or category match with
		// vendor "1011"; or vendor "1002" with a stream that needs login according to cibnList.
		if(isCrossLicense){
			if(RightsManage.getInstance().isSuperVip() && VodLoginUtils.isThirdLoginByVenderId(venderId) && (isBuied(info) || youku_xclogin)){
				return true;
			}
			if(info != null && ((TextUtils.equals(info.getContentType(), "15009")&& ! TextUtils.equals(info.getCategoryId(), "2184750"))
					|| TextUtils.equals(info.getCategoryId(), String.valueOf(1007))) && "1011".equals(venderId)){
				return true;
			}else if(info != null && "1002".equals(venderId) && info.isStreamNeedLogin(cibnList)) {
				return true;
			}
			LogUtil.i(TAG, "isCanShowCrossResolution false");
			return false;
		}
		return true;
	}
}
