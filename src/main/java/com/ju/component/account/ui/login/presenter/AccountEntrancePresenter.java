/*
 * Decides how the account entrance screen offers login and reacts to the outcome. requestData
 * first tries a silent login with the stored refresh token. If that fails, it fetches the login
 * history and offers the first entry as a history login (view type 1). Otherwise it requests a
 * scan-login QR URL, renders a bitmap (view type 2), and LoginPollManager reports the scan result
 * through the ILoginPollingListener callbacks. Each successful path with a token or result code 0
 * schedules the screen to finish after 10 seconds on a main-thread handler. mHistoryInfo and
 * mPollManager are shared across these async callbacks.
 */
package com.ju.component.account.ui.login.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.ILoginPollingListener;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.apk.utils.LocalInfoUtils;
import com.ju.component.account.entity.BenifitInfo;
import com.ju.component.account.entity.HistoryInfo;
import com.ju.component.account.entity.HistoryResponse;
import com.ju.account.entity.ShortUrlInfo;
import com.ju.component.account.entity.SignonInfo;
import com.ju.component.account.entity.TencentInitInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.netresponse.LoginSelectSceneResp;
import com.ju.component.account.netresponse.SignonInfoReply;
import com.ju.component.account.report.AccountReportManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.api.IAccountEntranceContract;
import com.ju.component.account.ui.login.tools.AccountErrorTip;
import com.ju.component.account.ui.login.tools.MyLog;
import com.ju.component.account.ui.loginselect.model.LoginSceneCodeManager;
import com.ju.component.account.utils.AccountUtils;
import com.ju.component.account.utils.LoginPollManager;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.Qrcode.QrUtils;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class AccountEntrancePresenter extends com.ju.frame.mvp.presenter.BasePresenter<IAccountEntranceContract.IAccountEntranceView>
		implements IAccountEntranceContract.IAccountEntrancePresenter, ILoginPollingListener{

	private static final String TAG = "AccountEntrancePresenter";
	private static final int MSG_DELAY_FINISH = 1;
	private static final int MSG_SHOW_REFRESH_BTN = 2;
	private LoginPollManager mPollManager;
	private HistoryInfo mHistoryInfo;
	/**
	 * Read from the bundle, and possibly overwritten in initScanLoginQrBitmap. It is only sent
	 * with the QR request when non-empty.
	 */
	private String mServerCode;
	/**
	 * Defaults to 1 when the bundle lacks the key, but stays 0 when the bundle itself is null. The
	 * value 10 adds the kugoucheck parameter to the QR request.
	 */
	private int mLoginType;
	/**
	 * Filled asynchronously by getVipUrl. Until that callback succeeds, getVipList returns null.
	 */
	public HashMap<String, String> mVipUrlMap;
	/**
	 * Bound to the main looper, so the finish and refresh-button view calls run on the UI thread
	 * whichever thread queued them.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case MSG_DELAY_FINISH:
					if(getPresenterView() != null){
						getPresenterView().finishActivity();
					}
					break;
				case MSG_SHOW_REFRESH_BTN:
					if(getPresenterView() != null){
						getPresenterView().showRefreshBtn();
					}
					break;
				default:
					break;
			}
		}
	};
	public AccountEntrancePresenter(Context context, IAccountEntranceContract.IAccountEntranceView view) {
		super(context, view);
	}

	/**
	 * Clears queued finish and refresh messages so they cannot reach the view after teardown, and
	 * stops any QR polling.
	 */
	@Override
	public void destroy() {
		super.destroy();
		if(mHandler != null){
			mHandler.removeCallbacksAndMessages(null);
		}
		if(mPollManager != null){
			mPollManager.stopPoll();
		}
	}

	@Override
	public void requestData(Bundle bundle) {
		if(bundle != null){
			mServerCode = bundle.getString("serverCode");
			mLoginType = bundle.getInt("Type" , 1);
		}
		getVipUrl();
		String refreshToken = LocalInfoUtils.getRefreshToken(getContext());
		if(TextUtils.isEmpty(refreshToken)){
			loginOtherType();
			return;
		}
		HashMap<String, String> params = new HashMap<>();
		params.put("appKey",AccountUtils.APP_KEY);
		params.put("appSecret",AccountUtils.APP_SECRET);
		params.put("refreshToken",refreshToken);
		// Result code 0 counts as logged in. Any other code, a null reply or a failure falls back
		// to history login or QR login.
		SignonProviderHelper.getInstance().loginRefreshToken(params, new ICallback<SignonInfoReply>() {
			@Override
			public void onSuccess(SignonInfoReply info) {
				if(info != null && info.resultCode == 0){
					LogUtil.i(TAG,"refreshToken is success");
					if(mHandler != null){
						// 10000 ms delay before the handler asks the view to finish the activity.
						mHandler.sendEmptyMessageDelayed(MSG_DELAY_FINISH,10000l);
					}
				}else {
					loginOtherType();
				}
			}

			@Override
			public void onFailure(int errorCode, final String errorDesc) {
				MyLog.i("errorcode is ",errorCode,"  errorDesc is ",errorDesc);
				loginOtherType();
			}

		});
	}

	private void loginOtherType(){
		// Only the first entry of the returned list is used. A missing, empty or failed response,
		// or a null first entry, falls through to QR login.
		SignonProviderHelper.getInstance().requestAccountHistoryData("",5,"","","",new ICallback<HistoryResponse>() {
			@Override
			public void onSuccess(HistoryResponse historyResponse) {
				if(historyResponse != null && historyResponse.resultCode == 0 && historyResponse.loginList != null && historyResponse.loginList.size() > 0){
					HistoryInfo info = historyResponse.loginList.get(0);
					if(info != null) {
						mHistoryInfo = info;
						// History mode passes no bitmap and an empty query code. The view receives
						// mHistoryInfo set just above.
						updateView(1,null,"");
						return;
					}
				}
				initScanLoginQrBitmap();
			}

			@Override
			public void onFailure(int i, String s) {
				initScanLoginQrBitmap();
			}
		});
	}

	@Override
	public void initialize() {

	}

	@Override
	public void initScanLoginQrBitmap() {
		// Without a context nothing is requested and the view is not updated.
		if(getContext() == null){
			return;
		}
		// Drops a refresh-button message queued for the earlier QR so it cannot fire over the new
		// one.
		if(mHandler.hasMessages(MSG_SHOW_REFRESH_BTN)){
			mHandler.removeMessages(MSG_SHOW_REFRESH_BTN);
		}
		// A UUID string has 36 characters, and removing its 4 dashes leaves a 32-character hex
		// code. The same code identifies this QR to the poll manager, the URL request and the
		// view.
		final String code = UUID.randomUUID().toString().replace("-", "");
		// Each call replaces the poll manager, but polling does not start until startPolling is
		// called.
		mPollManager = new LoginPollManager(getContext(),this,code);
		HashMap<String, String> params = new HashMap<>();
		// When APP_KEY equals this literal, the server code is forced to a fixed value, overriding
		// the one from the bundle.
		if("YOUR_APP_KEY".equals(AccountUtils.APP_KEY)){
			mServerCode = "9135";
		}
		if(!TextUtils.isEmpty(mServerCode)){
			params.put("serverCode",mServerCode);
		}
		TencentInitInfo info = AccountInfoManager.getInstance().getTencentParams();
		if(info != null){
			params.put("guid",info.tencentGuid);
			params.put("qua",info.tencentQua);
		}
		if(mLoginType == 10){
			params.put("kugoucheck","1");
		}
		params.put("token", AccountInfoManager.getInstance().getToken());
		// Added last, so common parameters replace any same-named keys put above.
		params.putAll(HttpCommonParam.getCommonParamsV2(getContext()));
		AccountInfoManager.getInstance().getScanQrUrl(params, code, new ICallback<ShortUrlInfo>() {
			@Override
			public void onSuccess(ShortUrlInfo shortUrlInfo) {
				if(shortUrlInfo == null){
					updateView(2,null,code);
					return;
				}
				LogUtil.i(TAG,"shortUrl is ",shortUrlInfo.data);
				long expiredTime = shortUrlInfo.expiredSeconds;
				// Only expiry times above 300 seconds are passed on. For example, 600 is applied,
				// while 120 is not set on the manager.
				if(mPollManager != null && expiredTime > 5* 60){
					mPollManager.setQrExpiredTimes(expiredTime);
				}
				if(getContext() != null){
					// Renders a square QR bitmap sized by dimen_348 with dimen_1 as the padding
					// argument. If the context is gone, the view is not updated at all.
					Bitmap bitmap = QrUtils.createQRCodeWithPadding(shortUrlInfo.data,getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_348),
							getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_348),
							getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_1),false);
					updateView(2,bitmap,code);
				}
			}

			@Override
			public void onFailure(int i, String s) {
				LogUtil.i(TAG,"qr bitmap is error");
				// A failed request still switches the view to QR mode with a null bitmap and the
				// new code.
				updateView(2,null,code);
			}
		});
	}

	/**
	 * Posts to the main handler and checks the view when the runnable runs, since the view may be
	 * detached between post and run.
	 */
	private void updateView(final int type , final Bitmap bitmap , final String qrQueryCode){
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if(getPresenterView() != null){
					getPresenterView().updateView(type,bitmap,mHistoryInfo,qrQueryCode);
				}
			}
		});
	}

	/**
	 * 登录成功
	 */
	@Override
	public void onLoginFinish(SignonInfo info) {
		// Only a non-empty token schedules the finish. Otherwise the result is just logged and the
		// screen stays.
		if(info != null && !TextUtils.isEmpty(info.token)){
			if(mHandler != null){
				mHandler.sendEmptyMessageDelayed(MSG_DELAY_FINISH,10000l);
			}
		}else {
			LogUtil.i(TAG,"Scan login success, but info is error");
		}
	}

	@Override
	public void onScanSuccess() {

	}

	@Override
	public void onBindStart() {

	}

	/**
	 * 扫码轮询超时了
	 */
	@Override
	public void onMaxPollTimes() {
		// Shows the refresh button immediately. initScanLoginQrBitmap removes this message again
		// if it is still queued.
		if(mHandler != null){
			mHandler.sendEmptyMessage(MSG_SHOW_REFRESH_BTN);
		}
	}

	@Override
	public void onMaxBindTimes() {

	}

	@Override
	public void startPolling() {
		if(mPollManager != null){
			mPollManager.startPoll();
		}
	}

	@Override
	public void stopPolling() {
		if(mPollManager != null){
			mPollManager.stopPoll();
		}
	}

	@Override
	public void historyLogin() {
		// Works from the history entry that loginOtherType stored, and does nothing if none was
		// found.
		HistoryInfo info = mHistoryInfo;
		if(info == null){
			return;
		}
		HashMap<String, String> params = new HashMap<>();
		params.put("subscriberId",info.subscriberId);
		params.put("platformId",info.platFormId);
		params.put("customerCode",info.customerCode);
		params.put("loginTime",info.loginTime);
		SignonProviderHelper.getInstance().autoLogin(params, new ICallback<SignonInfo>() {
			@Override
			public void onSuccess(SignonInfo info) {
				MyLog.d("login success");
				AccountReportManager.getInstance().reportException("080","039","history login success, from history is true");
				// A success callback without a token is handled like a failure for the view:
				// loading indicators are hidden and the screen stays open.
				if(info != null && !TextUtils.isEmpty(info.token)){
					if(mHandler != null){
						mHandler.sendEmptyMessageDelayed(MSG_DELAY_FINISH,10000l);
					}
				}else {
					if(getPresenterView() != null){
						getPresenterView().showLoadingView(false);
						getPresenterView().hideBtnLoading();
					}
				}
			}

			@Override
			public void onFailure(int errorCode, String s) {
				if(getPresenterView() != null){
					getPresenterView().showLoadingView(false);
					getPresenterView().hideBtnLoading();
				}
				AccountReportManager.getInstance().reportException("080","040","history login failed, from history is true");
				// Error 1001 shows a fixed timeout string. Other codes are mapped to text by
				// AccountErrorTip, but only when a context is still available.
				if(errorCode == 1001){
					JuToast.showToast(getContext(), R.string.account_ui_sockettimeout,2000);
				}else if(getContext() != null){
					MyLog.d("errorCode = ",errorCode," errorDesc = ",s);
					String desc = AccountErrorTip.getErrorDesc(errorCode);
					JuToast.showToast(getContext(), desc,2000);
				}
			}
		});
	}

	@Override
	public List<BenifitInfo> getVipList(List<BenifitInfo> resList) {
		if(resList == null || resList.isEmpty() || mVipUrlMap == null || mVipUrlMap.isEmpty()){
			return null;
		}
		List<BenifitInfo> resultList = new ArrayList<>();
		for(int i = 0 ; i < resList.size() ; i++){
			BenifitInfo resInfo = resList.get(i);
			if(mVipUrlMap != null && resInfo != null && !TextUtils.isEmpty(resInfo.vipCode)){
				String vipUrl = mVipUrlMap.get(resInfo.vipCode);
				if(!TextUtils.isEmpty(vipUrl)){
					resInfo.vipPicUrl = vipUrl;
					resultList.add(resInfo);
				}
			}
		}
		return resultList;
	}

	private void getVipUrl(){
		LoginSceneCodeManager.getInstance(getContext()).getSceneCode(new ICallback<LoginSelectSceneResp>() {
			@Override
			public void onSuccess(LoginSelectSceneResp info) {
				LogUtil.i(TAG,"loadLoginSelectInfo, getSceneCode resp:",info);
				// A null response leaves the previous map unchanged.
				if (info != null) {
					mVipUrlMap = info.vipUrlMap;
				}else{
					LogUtil.i(TAG,"loadLoginSelectInfo resp null!");
				}
			}

			@Override
			public void onFailure(int i, String s) {
				LogUtil.i(TAG,"loadLoginSelectInfo  error i:", i,", s:", s);
			}
		});
	}

	@Override
	protected void onDestroy() {

	}
}
