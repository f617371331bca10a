/*
 * Extends the framework's BusinessLogicImp and defines the negative request codes for this
 * business logic. GetRequestCode groups the asynchronous codes by area: apps, account and rights,
 * favorites, history and HIMOD lists. SyncGetRequestCode holds the codes for synchronous gets.
 * onCreate logs and then defers to the base class, onDestroy only logs, and syncGet and syncSet
 * return null.
 */
package com.ju.vod.common.detail;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.IRequest;

public class JuInitBusinessLogic extends BusinessLogicImp {

	private static final String TAG = "JuInitBusinessLogic";
	/**初始化业务逻辑的类名**/
	public static final String INIT_LOGIC_NAME = "com.ju.vod.common.detail.JuInitBusinessLogic";
	/**
	 * 本地数据请求码
	 */
	public static final class GetRequestCode{
		/**
		 * Codes fall into ranges by area: -1 to -200 for apps and shortcuts, the -300s for account
		 * and rights, the -600s for favorites and the -700s for history.
		 */
		public static final int GET_PRESET_APP_STATUS = -1;//预置的APP
		public static final int GET_HIDE_APPLIST = -2;//隐藏的APP
		public static final int GET_UPDATE_APP_STATUS = -100;//更新的APP
		public static final int GET_VOICE_SHORTCUT_INFO = -200;//快捷方式


		public static final int REFRESH_ACCOUNT_RIGHTS = -300;
		public static final int GET_RIGHTS_STATUS = -301;
		public static final int GET_VIP_LEVEL_INFO = -302;
		public static final int REFRESH_TOKEN_INFO = -303;
		public static final int GET_CUSTOMER_INFO = -304;
		public static final int CHANGE_LOGIN_STATUS = -305;
		public static final int REQUEST_CUSTOMER_INFO_CHARGE_MOBILE = -306;
		public static final int REQUEST_SSO = -307;
		public static final int GET_MY_COUPON_ASSETS = -308;
		public static final int GET_MY_MEMBERS = -309;
		public static final int GET_ALL_CONTACTS = -310;//获取所有通信录成员
		public static final int GET_SINGLE_CONTACT = -311;//获取单个成员

		public static final int GET_FAVORITE = -600;
		public static final int GET_ONE_FAVORITE = -601;
		public static final int GET_HIMOD_ALL_FAVORITE = -602;//获取全部关注信息

		public static final int GET_ALL_HISTORY = -700;
		public static final int GET_ONE_HISTORY = -701;
		public static final int GET_HISTORY_MOUNT = -702;
		public static final int GET_HISTORY_LIST = -703; //获取历史记录列表
		public static final int GET_HISTORY_LIST_BY_PRODUCT = -704;//获取指定产品的历史记录列表
		public static final int GET_LAST_HISTORY_BY_PRODUCT = -705;//获取最后的播放记录
		public static final int GET_LAST_HISTORY = -706;//获取最后的播放记录
		public static final int GET_HISTORY_POLICY = -707;


		//HIMOD相关
		public static final int GET_HIMOD_PLAY_LIST = -708;
		public static final int GET_HIMOD_SIGN_LIST = -709;
		public static final int GET_HIMOD_WORKS_LIST = -710;

	}

	/**
	 * 获取数据请求码
	 */
	public static final class SyncGetRequestCode{
		public static final int GET_CONFIGURE_INFO = -240;
		public static final int GET_SYSTEM_PARAMS_INFO = -241;
		public static final int GET_MAIN_PAGE_SYSTEM_PARAMS_INFO = -242;

		/**
		 * The synchronous history codes -740 to -744 form a block apart from the asynchronous -700
		 * to -707, so the two sets never share a value.
		 */
		public static final int SYNC_GET_ALL_HISTORY = -740;
		public static final int SYNC_GET_ONE_HISTORY = -741;
		public static final int SYNC_GET_HISTORY_LIST_BY_PRODUCT = -742;
		public static final int SYNC_GET_LAST_HISTORY_BY_PRODUCT = -743;
		public static final int SYNC_GET_LAST_HISTORY = -744;


		public static final int GET_VIP_VOD = -341;

		/**
		 * This GET_CUSTOMER_INFO (-340) has the same name as GetRequestCode.GET_CUSTOMER_INFO
		 * (-304) but a different value, so uses must name the nested class.
		 */
		public static final int GET_CUSTOMER_INFO = -340;
		public static final int SYC_GET_NETINFO = -840;
	}
	@Override
	public void onCreate(Context context) {
		LogUtil.i(TAG, "onCreate()");
		super.onCreate(context);
	}

	@Override
	public void onDestroy() {
		LogUtil.i(TAG, "onDestroy()");
	}
	
	@Override
	public void get(IRequest request) throws BusinessLogicException {
	}

	@Override
	public void set(IRequest request) throws BusinessLogicException {
	}

	@Override
	public void registerListener(IRequest request)
			throws BusinessLogicException {
	}

	@Override
	public void unregisterListener(IRequest request)
			throws BusinessLogicException {
	}

	@Override
	public Object syncGet(IRequest request) throws BusinessLogicException {
		return null;
	}

	@Override
	public Object syncSet(IRequest request) throws BusinessLogicException {
		return null;
	}

}
