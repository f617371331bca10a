/*
 * Runs device login authorization through NewtvSdk. The constructor prepares the SDK and registers
 * a connectivity receiver. run stores a Runnable for the request and starts it at once if the
 * network is up, and the receiver replays that Runnable on each connected broadcast. runImp gates
 * every attempt on mAuthCompleted and mRequesting, initializes the SDK while mInit is false, and
 * otherwise calls auth, which runs deviceLogin off the main thread through a retry wrapper.
 * Outcomes are posted to the main thread, where they are reported, handed to the caller's callback
 * and broadcast as a CntvLoginStatusEvent.
 */
package com.ju.juui.auth.imp.cntv;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.api.component.IComponentContext;
import com.ju.encryption.api.IEncryption;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.juui.auth.IPlayAuth;
import com.ju.juui.auth.imp.DefaultPlayAuth;
import com.ju.juui.auth.imp.report.PlayAuthReporterHelper;
import com.ju.juui.auth.utils.ThreadUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.api.PlatComponentContextHolder;
import com.ju.middleware.api.service.app.IAppInfoService;
import com.ju.middleware.api.service.auth.IPlayAuthService;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.CntvLoginStatusEvent;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import tv.newtv.ottsdk.NewtvSdk;

public class CntvSDKPlayAuthImp extends DefaultPlayAuth {
	private static final String TAG = "CntvSDKPlayAuthImp";

	/**
	 * Set true once a login response arrives through onAuthSuccess or onAuthFail, after which
	 * runImp skips further attempts until run resets it. The onAuthError paths leave it false, so
	 * a later connectivity broadcast can try again.
	 */
	private boolean mAuthCompleted = false;

	/**
	 * Encoded inputs that cntvSDKInitRequest passes through the encryption service's fc to get the
	 * key and secret handed to NewtvSdk.init.
	 */
	private static String ENCODEK = "dWFGlwPtU1AJBFCsdTEmpmU6Si62uvrPHQAjB8JP7V8vMQLIdZrGGw+iTL0famv6";//appkey
	private static String ENCODES = "P2pTGKpeqq4owbfoxyX+wVYhiNQuEOl2xNiyUJoVKLOZxWB0I5fHnbModzOwY4oR";//appsecretkey

	/**
	 * True while an init or login request is in flight. Every terminal callback path clears it, so
	 * triggers that overlap from run and the network receiver are dropped rather than queued.
	 */
	private AtomicBoolean mRequesting = new AtomicBoolean(false);
	/**
	 * Results are posted here so callbacks and events run on the main thread, whichever worker
	 * finished the request.
	 */
	private Handler mMainHandler = new Handler(Looper.getMainLooper());

	/**
	 * With a null context or host application, the SDK is not prepared and no receiver is
	 * registered, and run then returns early for the same nulls. SDK setup exceptions are only
	 * logged, so the receiver is still registered.
	 */
	public CntvSDKPlayAuthImp(IComponentContext componentContext) {
		super(componentContext);
		if (componentContext == null) {
			LogUtil.e(TAG, "construct, componentContext is null, return");
			return;
		}
		Application hostApplication = componentContext.getHostApplication();
		if (hostApplication == null) {
			LogUtil.e(TAG, "construct, hostApplication is null, return");
			return;
		}
		try {
			NewtvSdk.getInstance().initRelink(hostApplication);
			// Debug level 3 is used when the log.tag.JHK property reads DEBUG in any case,
			// otherwise level 4.
			if (isDebugMode()) {
				LogUtil.d(TAG, "isDebugMode, true");
				NewtvSdk.getInstance().setDebugLevel(3);
			} else {
				NewtvSdk.getInstance().setDebugLevel(4);
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "NewtvSdk prepare error, e:", e);
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Each connectivity broadcast reaches NetworkStatusReceiver, which replays the request
		// last stored by run.
		hostApplication.registerReceiver(new NetworkStatusReceiver(), filter);
	}

	/**
	 * Compares the log.tag.JHK system property case-insensitively with DEBUG, so "debug" gives
	 * true. An exception while reading it yields false.
	 */
	public static final boolean isDebugMode() {
		boolean ret = false;
		try {
			String jhkModel = SystemProperties.get("log.tag.JHK", "");
			LogUtil.d(TAG, "isDebugMode(), jhkModel:", jhkModel);
			ret = "DEBUG".equalsIgnoreCase(jhkModel);
		} catch (Exception e) {
		}
		return ret;
	}



	/**
	 * Becomes true only when NewtvSdk.init returns 0. It is volatile because it is written from
	 * the init callback, usually on a worker thread, and read in runImp.
	 */
	private volatile boolean mInit = false;
	private AtomicBoolean mIniting = new AtomicBoolean(false);

	/**
	 * Holds the request captured by the latest run call. NetworkStatusReceiver re-invokes it, so a
	 * newer run replaces which param and callback a reconnect retries.
	 */
	private Runnable mRunnable;

	@Override
	public void run(final IPlayAuth.Param param, final IPlayAuth.IAuthCallback authCallback) {
		super.run(param, authCallback);
		LogUtil.i(TAG, "run(Param param, IAuthCallback authCallback), param:", param, ", authCallback:", authCallback);
		if (authCallback == null) {
			LogUtil.e(TAG, "run(), authCallback is null");
			return;
		}
		if (mComponentContext == null) {
			LogUtil.e(TAG, "run(param, authCallback), mComponentContext is null, return");
			return;
		}
		final Application hostApplication = mComponentContext.getHostApplication();
		if (hostApplication == null) {
			LogUtil.e(TAG, "run(param, authCallback), hostApplication is null, return");
			return;
		}
		// Resetting this lets a new run call start a fresh attempt even after an earlier attempt
		// completed.
		mAuthCompleted = false;
		mRunnable = new Runnable() {

			@Override
			public void run() {
				runImp(param, authCallback, hostApplication);
			}
		};
		// When offline, nothing is sent now, and the stored Runnable fires on the next connected
		// broadcast.
		boolean isNetConnect = NetworkUtil.isNetConnect(hostApplication);
		if (isNetConnect) {
			runImp(param, authCallback, hostApplication);
		}
	}

	/**
	 * An empty response id never replaces the cache. For example, tmp "" gives false, tmp "A" with
	 * cache "A" gives false, and tmp "B" with cache "A" or null gives true.
	 */
	private boolean needSaveOrUpdateDeviceId(String tmpDeviceId, String cacheDeviceId){
		LogUtil.i(TAG, "tmpDeviceId:", tmpDeviceId, ", cacheDeviceId:", cacheDeviceId);
		if (TextUtils.isEmpty(tmpDeviceId) || tmpDeviceId.equals(cacheDeviceId)){
			LogUtil.d(TAG, "needSaveOrUpdateDeviceId, false");
			return false;
		}
		return true;
	}

	private void runImp(IPlayAuth.Param parameter, IPlayAuth.IAuthCallback authCallback, Application application) {
		LogUtil.i(TAG, "runImp(parameter, authCallback), parameter:", parameter, ", authCallback:", authCallback);
		// Completion is checked before the in-flight flag, so a finished attempt is skipped
		// quietly even when nothing is running.
		if (mAuthCompleted) {
			LogUtil.w(TAG, "runImp(), auth has completed");
			return;
		}
		if (mRequesting.get()) {
			LogUtil.w(TAG, "runImp(), mRequesting is true, return");
			return;
		}
		mRequesting.set(true);
		LogUtil.i(TAG, "mInit:", mInit);
		// Init happens only until it has once returned 0. After that, each attempt goes straight
		// to login.
		if (!mInit) {
			initCntvSDK(application, authCallback);
		} else {
			auth(authCallback);
		}
	}

	private void initCntvSDK(final Application application, IPlayAuth.IAuthCallback authCallback) {
		LogUtil.i(TAG, "initCntvSDK(application, authCallback)");

		// Read before init so that any init outcome can still report the currently stored serial
		// number.
		final String cntvDeviceId = getICnTvDeviceId();
		final IPlayAuth.IAuthCallback initAuthCallback = authCallback;
        final InitCallBack initCallBack = new InitCallBack() {

            @Override
            public void callBack(int initResultCode) {
                LogUtil.i(TAG, "initCntvSDK, initResultCode:" + initResultCode);
                // When the code is 0, mRequesting stays set because auth continues the same
                // request.
                mInit = initResultCode == 0;
                if (mInit) {
                    auth(initAuthCallback);
                } else {
                    mRequesting.set(false);
                    // A nonzero code reaches the caller's success callback, with the code in the
                    // message. mInit stays false, so the next runImp tries init again.
                    onAuthSuccess(cntvDeviceId, "init fail, initResultCode:" + initResultCode, initAuthCallback);
                }
            }

            @Override
            public void callBack(Exception e) {
                //此时appKey，appSecret或获取channelcode异常，底层不能做处理，通知出去交给客户端
                mRequesting.set(false);
                onAuthSuccess(cntvDeviceId, e == null ? "" : e.getMessage(), initAuthCallback);
            }
        };

        // The wrapper receives 3 and initCallBack. When it calls onRetry, init is run again with
        // this same wrapper instance.
        InitCallBack initCallBackRetry = new CntvSDKInitRetryCallback(3, initCallBack) {
            @Override
            public void onRetry(int hasRetryTimes) {
                initCntvSDKForBackground(application, this);
            }
        };
        initCntvSDKForBackground(application, initCallBackRetry);
	}

	/**
	 * Init runs on the thread pool when called from the main thread, and inline otherwise, so the
	 * init callbacks arrive off the main thread.
	 */
	private void initCntvSDKForBackground(final Application application, final InitCallBack initCallBack){
        LogUtil.i(TAG, "initCntvSDKForBackground()");
        boolean onMainThread = ThreadUtils.isOnMainThread();
        if (onMainThread) {
            ThreadManager.getPool().execute(new Runnable() {
                @Override
                public void run() {
                    cntvSDKInitRequest(application, initCallBack);
                }
            });
        } else {
            cntvSDKInitRequest(application, initCallBack);
        }
    }

	private void cntvSDKInitRequest(Application application, InitCallBack initCallBack){
        LogUtil.i(TAG, "cntvSDKInitRequest()");
        try {
            IEncryption decryption = EncryptionManager.getEncryption();
            String appKey =  decryption.fc(ENCODEK);
            String appSecret =  decryption.fc(ENCODES);
            String channelCode = getCntvChannelCode();
            LogUtil.d(TAG, "cntvSDKInitRequest(), appKey:", appKey, ", channelCode:", channelCode);
            // All three values must be non-empty. Otherwise init is skipped and the callback gets
            // an exception instead of a result code.
            if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret) && !TextUtils.isEmpty(channelCode)) {
                int initResultCode = NewtvSdk.getInstance().init(application, appKey, channelCode, appSecret, "");
                LogUtil.i(TAG, "cntvSDKInitRequest(), initResultCode:", initResultCode);
                initCallBack.callBack(initResultCode);//回调返回值为0的可以进行认证操作
            } else {
                Exception e = new Exception("init fail, encryption appKey appSecret and get channelCode");
                LogUtil.e(TAG, e.getMessage());
                initCallBack.callBack(e);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "init fail, e:", e);
            initCallBack.callBack(e);
        }
    }

	/**
	 * Returns "" for a null context, a null code or any exception, which sends cntvSDKInitRequest
	 * down its exception path.
	 */
	private String getCntvChannelCode() {
		if (mComponentContext == null) {
			LogUtil.e(TAG, "getCntvChannelCode(), mComponentContext is null");
			return "";
		}
		try {
			String thirdPartyChannelCode = mComponentContext.getService(IAppInfoService.class).getAppInfo().thirdPartyChannelCode;
			if (thirdPartyChannelCode == null) {
				LogUtil.e(TAG, "thirdPartyChannelCode is null");
				return "";
			}
			return thirdPartyChannelCode;
		} catch (Exception e) {
			LogUtil.e(TAG, "getCntvChannelCode(), e:", e);
			return "";
		}
	}

	/**
	 * Returns the stored serial, or null when the service is missing. It returns "" on any
	 * exception, including the NullPointerException from a null mComponentContext.
	 */
	private String getICnTvDeviceId() {
		try {
			IPlayAuthService authService = mComponentContext.getService(IPlayAuthService.class);
			if (authService != null) {
				return authService.getDeviceSerialNumber();
			}
			return null;
		} catch (Exception e) {
			return "";
		}
	}

	private void auth(final IPlayAuth.IAuthCallback authCallback) {
		// The stored serial is read once per auth call and is the reported id in every outcome
		// unless a success response carries a different one.
		final String cacheCntvDeviceId = getICnTvDeviceId();
		LogUtil.i(TAG, "auth(), cntvDeviceId:", cacheCntvDeviceId);
		final ICntvSDKCallBack cntvSDKCallBack = new ICntvSDKCallBack() {
			@Override
			public void onAuthSuccess(String data) {
				LogUtil.i(TAG, "onAuthSuccess, result:", data);
				mRequesting.set(false);
				mAuthCompleted = true;

				String deviceId = cacheCntvDeviceId;
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(data);
					String newTvStatus = jsonObject.optString("status");
					String tmpDeviceId = jsonObject.optString("deviceid");
					LogUtil.i(TAG, "status:", newTvStatus, ", message:", jsonObject.optString("message"), ", deviceid:", tmpDeviceId, ", loginmac:", jsonObject.optString("loginmac"));
					// If the response has deviceid "B" while the store holds "A", then "B" is
					// saved and reported. An empty deviceid or "A" keeps "A".
					if (needSaveOrUpdateDeviceId(tmpDeviceId, cacheCntvDeviceId)) {
						IPlayAuthService authService = null;
						if (mComponentContext != null) {
							authService = mComponentContext.getService(IPlayAuthService.class);
						}
						if (authService != null) {
							authService.saveDeviceSerialNumber(tmpDeviceId);
							LogUtil.i(TAG, "runImp(), save deviceId:", tmpDeviceId);
						}
						deviceId = tmpDeviceId;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				CntvSDKPlayAuthImp.this.onAuthSuccess(deviceId, data, authCallback);
			}

			@Override
			public void onAuthFail(String data) {
				LogUtil.i(TAG, "onAuthFail, result:", data);
				mRequesting.set(false);
				// This path is also final, and it is the only one that reaches onAuthFailure and
				// posts a logged-out event.
				mAuthCompleted = true;

				String deviceId = cacheCntvDeviceId;
				onAuthFailure(deviceId, data, authCallback);
			}

			@Override
			public void onAuthError(String data) {
				LogUtil.i(TAG, "onAuthError, result:", data);
				// Errors leave mAuthCompleted false so that a later broadcast retries, yet the
				// caller still receives onAuthSuccess with the cached id.
				mRequesting.set(false);
				CntvSDKPlayAuthImp.this.onAuthSuccess(cacheCntvDeviceId, data, authCallback);
			}

			@Override
			public void onAuthError(Exception e) {
				LogUtil.i(TAG, "onAuthError, e:", e);
				mRequesting.set(false);
				CntvSDKPlayAuthImp.this.onAuthSuccess(cacheCntvDeviceId, e == null ? "" : e.getMessage(), authCallback);
			}
		};
		try {
			// The retry wrapper receives 3 and the final callback. Each onRetry re-sends with the
			// same wrapper, and an exception while sending ends the request through
			// onAuthError(Exception).
			final CntvSDKAuthRetryCallback cntvSDKAuthRetryCallback = new CntvSDKAuthRetryCallback(3, cntvSDKCallBack) {
				@Override
				public void onRetry(int hasRetryTimes) {
					LogUtil.i(TAG, "cntvSDKAuthRetryCallback, onRetry(), hasRetryTimes:", hasRetryTimes);
					try {
						sendCnTvAuthRequest(this, cntvSDKCallBack);
					} catch (Exception e) {
						e.printStackTrace();
						cntvSDKCallBack.onAuthError(e);
					}
				}
			};
			sendCnTvAuthRequest(cntvSDKAuthRetryCallback, cntvSDKCallBack);
		} catch (Exception e) {
			cntvSDKCallBack.onAuthError(e);
		}
	}

	/**
	 * On the main thread, the login call moves to the schedule pool, and its exceptions go to
	 * cntvSDKCallBack there. Elsewhere it runs inline, and exceptions propagate to the catch in
	 * auth or onRetry.
	 */
	private void sendCnTvAuthRequest(final CntvSDKAuthRetryCallback cntvSDKAuthRetryCallback, final ICntvSDKCallBack cntvSDKCallBack) throws Exception {
		LogUtil.i(TAG, "sendCnTvAuthRequest()");
		boolean onMainThread = ThreadUtils.isOnMainThread();
		if (onMainThread) {
			ThreadManager.getSchedulePool().execute(new Runnable() {
				@Override
				public void run() {
					LogUtil.i(TAG, "runnable run(), sendCnTvAuthRequest");
					try {
						sendCnTvAuthRequest(cntvSDKAuthRetryCallback);
					} catch (Exception e) {
						if (cntvSDKCallBack != null) {
							cntvSDKCallBack.onAuthError(e);
						}
					}
				}
			});
		} else {
			sendCnTvAuthRequest(cntvSDKAuthRetryCallback);
		}
	}

	private void sendCnTvAuthRequest(CntvSDKAuthRetryCallback cntvSDKAuthRetryCallback) throws Exception {
		LogUtil.d(TAG, "sendCnTvAuthRequest()");
		// deviceLogin(0) returns the raw response string, which is handed unchanged to the retry
		// wrapper's response.
		String data = NewtvSdk.getInstance().getLoginObj().deviceLogin(0);
		LogUtil.i(TAG, "sendCnTvAuthRequest(), loginResp:" + data);//*****授权日志:data
		cntvSDKAuthRetryCallback.response(data);
	}

	/**
	 * The result is built on the main thread, with the message cut to MSG_LENGTH_LIMIT. A
	 * 350-character message keeps its first 200 characters, and null stays null. The result is
	 * then reported, passed to the callback and announced as a logged-in event with the serial.
	 */
	private void onAuthSuccess(String deviceSerialNum, String data, final IPlayAuth.IAuthCallback authCallback) {
		LogUtil.i(TAG, "onAuthSuccess(), deviceSerialNum:", deviceSerialNum, ", message:", data, ", authCallback:", authCallback);
		final String deviceSerialNumTmp = deviceSerialNum;
		final String messageTmp = data;
		mMainHandler.post(new Runnable() {

			@Override
			public void run() {
				IPlayAuth.SuccessResult successResult = new IPlayAuth.SuccessResult();
				successResult.deviceSerialNum = deviceSerialNumTmp;
				String errorMsg = messageTmp != null && messageTmp.length() > MSG_LENGTH_LIMIT ? messageTmp.substring(0, MSG_LENGTH_LIMIT) : messageTmp;
				successResult.errorMsg = errorMsg;
				PlayAuthReporterHelper.report("icntv", successResult);
				if (authCallback != null) {
					authCallback.onAuthSuccess(successResult);
				}
				postLoginStatusEvent(true, successResult.deviceSerialNum);
			}
		});
	}

	/**
	 * Mirrors onAuthSuccess with a FailureResult, and its status event carries no serial.
	 */
	private void onAuthFailure(String deviceSerialNum, String data, final IPlayAuth.IAuthCallback authCallback) {
		LogUtil.i(TAG, "onAuthFailure(), deviceSerialNum:", deviceSerialNum, ", message:", data, ", authCallback:", authCallback);
		final String deviceSerialNumTmp = deviceSerialNum;
		final String messageTmp = data;
		mMainHandler.post(new Runnable() {

			@Override
			public void run() {
				IPlayAuth.FailureResult failureResult = new IPlayAuth.FailureResult();
				failureResult.deviceSerialNum = deviceSerialNumTmp;
				String errorMsg = messageTmp != null && messageTmp.length() > MSG_LENGTH_LIMIT ? messageTmp.substring(0, MSG_LENGTH_LIMIT) : messageTmp;
				failureResult.errorMsg = errorMsg;
				PlayAuthReporterHelper.report("icntv", failureResult);
				if (authCallback != null) {
					authCallback.onAuthFailure(failureResult);
				}
				postLoginStatusEvent(false, null);
			}
		});
	}

	/**
	 * Init outcome: a result code when NewtvSdk.init ran, or an exception when inputs were empty
	 * or init threw.
	 */
	interface InitCallBack{
        void callBack(int initResultCode);
        void callBack(Exception e);
    }


	/**
	 * Outcomes of one login request. auth treats onAuthSuccess and onAuthFail as final, and maps
	 * both onAuthError overloads to a success report that can still be retried.
	 */
	interface ICntvSDKCallBack {
		void onAuthSuccess(String result);
		void onAuthFail(String result);
		void onAuthError(String result);
		void onAuthError(Exception e);
	}

	/**
	 * Status is 1 for success and 0 otherwise. The service comes from the global
	 * PlatComponentContextHolder context, not mComponentContext.
	 */
	public void postLoginStatusEvent(boolean isLoginSuccess, String deviceSerialNum) {
		LogUtil.i(TAG, "postLoginStatusEvent(), isLoginSuccess:", isLoginSuccess, ", deviceSerialNum:", deviceSerialNum);
		CntvLoginStatusEvent cntvLoginStatusEvent = new CntvLoginStatusEvent();
		cntvLoginStatusEvent.status = isLoginSuccess ? 1 : 0;
		cntvLoginStatusEvent.deviceSerialNum = deviceSerialNum;
		IEventDistributionService services = PlatComponentContextHolder.get().getService(IEventDistributionService.class);
		services.postEvent(cntvLoginStatusEvent);
	}

	private class NetworkStatusReceiver extends BroadcastReceiver {

		private static final String TAG = "CntvNetworkStatusReceiver";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			LogUtil.i(TAG, "onReceive action:", action);
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				// Only a connected broadcast replays mRunnable. It runs on the receiver's thread,
				// and runImp's flags decide whether anything is sent.
				boolean isNetConnect = NetworkUtil.isNetConnect(context);
				if (!isNetConnect){
					LogUtil.i(TAG, "network is not connected");
					return;
				}
				if (mRunnable == null){
					return;
				}
				mRunnable.run();
			}

		}
	}

	/**
	 * Maximum length of the errorMsg placed in success and failure results.
	 */
	private static final int MSG_LENGTH_LIMIT = 200;

}
