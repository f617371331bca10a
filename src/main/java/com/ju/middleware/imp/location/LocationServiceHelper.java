/*
 * Fills in the location service's province and city from an IP-based area lookup whenever either
 * of them is empty. Network broadcasts, account-token changes and rights changes each schedule a
 * refresh on a main-looper handler, and a burst of events collapses into one run. A refresh checks
 * the service first and only then runs the lookup on a pool thread. A successful lookup is
 * broadcast as "province,city" rather than written back to the service. Nothing is registered
 * until init is called.
 */
package com.ju.middleware.imp.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.api.service.location.ILocationService;
import com.ju.middleware.app.env.IAccountInfoObserver;
import com.ju.middleware.app.env.IRightsObserver;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.sysold.location.bean.IpInfoBean;
import com.ju.sysold.location.entity.IpInfoParams;
import com.ju.sysold.location.entity.IpInfoResp;

class LocationServiceHelper {
  private static final String TAG = "LocationServiceHelper";

  /**
   * Lookup bean set up once in the constructor; if onCreate throws, the error is only logged and
   * later refreshes still call request2 on it.
   */
  private final IpInfoBean mLocalAreaInfoBean = new IpInfoBean();
  private final ILocationService mService;
  private final Handler mHandler = new Handler(Looper.getMainLooper());
  private final Context mContext;
  /**
   * Each broadcast removes pending runs before rescheduling, so a burst of broadcasts gives one
   * network check 2 s after the last one and one location refresh 5 s after the last one.
   */
  private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      LogUtil.d(TAG, "mNetworkReceiver: intent\uff1a" + intent.getAction());
      mHandler.removeCallbacks(mRefreshNetState);
      mHandler.postDelayed(mRefreshNetState, 2000L);
      mHandler.removeCallbacks(mRefreshLocationData);
      mHandler.postDelayed(mRefreshLocationData, 5000L);
    }
  };
  private IAccountInfoObserver mAccountInfoObserver = new IAccountInfoObserver() {
    @Override
    public void onChanged() {
      String tmp = CustomerHelper.getToken();
      // TextUtils.equals treats two nulls as equal, and mAccountToken starts null, so the first
      // callback with a non-null token counts as a change; a repeated identical token schedules
      // nothing.
      if (!TextUtils.equals(tmp, mAccountToken)) {
        LogUtil.d(TAG, "mAccountInfoObserver onChanged");
        mAccountToken = tmp;
        mHandler.removeCallbacks(mRefreshLocationData);
        mHandler.postDelayed(mRefreshLocationData, 5000L);
      }
    }
  };
  private IRightsObserver mRightsObserver = new IRightsObserver() {
    @Override
    public void onChanged() {
      LogUtil.d(TAG, "mRightsObserver onChanged");
      // Refreshes at once on the calling thread and again 5 s later; the delayed run repeats the
      // hasSetLocation check, so it looks up again only if the names are still empty.
      mRefreshLocationData.run();
      mHandler.removeCallbacks(mRefreshLocationData);
      mHandler.postDelayed(mRefreshLocationData, 5000L);
    }
  };
  /**
   * Starts false, so the first check that finds a connection counts as newly connected and
   * triggers a refresh.
   */
  private boolean mIsNetConnect;
  private String mAccountToken;
  private Runnable mRefreshNetState = new Runnable() {
    @Override
    public void run() {
      LogUtil.d(TAG, "mRefreshNetState run");
      ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getApplicationContext()
              .getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo oNetWorkInfo = connectivityManager.getActiveNetworkInfo();
      boolean tmp = oNetWorkInfo != null && oNetWorkInfo.isAvailable() && oNetWorkInfo.isConnected();
      // Only the change from disconnected to connected refreshes at once: false then true
      // refreshes, true then true does nothing.
      if (tmp && !mIsNetConnect) {
        mRefreshLocationData.run();
      }
      mIsNetConnect = tmp;
    }
  };
  private Runnable mRefreshLocationData = new Runnable() {
    @Override
    public void run() {
      LogUtil.d(TAG, "mRefreshLocationData run");
      // Looks up only when province or city is empty, so a location already set is never
      // overwritten here.
      if (!hasSetLocation()) {
        getNetArea();
      }
    }
  };

  public LocationServiceHelper(ILocationService service, Context context) {
    mService = service;
    mContext = context;
    try {
      mLocalAreaInfoBean.onCreate(mContext);
    } catch (JuSysException e) {
      LogUtil.e(TAG, e);
    }
  }

  public void init() {
    // Registration is posted to the main looper, and mHandler is handed to both observer
    // registrations.
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        MiddlewareEnv.getInstance().registerAccountInfoObserver(mAccountInfoObserver, mHandler);
        MiddlewareEnv.getInstance().registerRightsObserver(mRightsObserver, mHandler);

        // network
        IntentFilter intentFilter = new IntentFilter();
        // monitor network change
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // monitor wifi signal strength change
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        intentFilter.addAction("android.net.wifi.RSSI_CHANGED_FROM_N");
        mContext.registerReceiver(mNetworkReceiver, intentFilter);
      }
    });
  }

  private boolean hasSetLocation() {
    boolean isValid = !TextUtils.isEmpty(mService.getProvinceName()) && !TextUtils.isEmpty(mService.getCityName());
    LogUtil.d(TAG, "hasSetLocation =", isValid);
    return isValid;
  }

  private void getNetArea() {
    LogUtil.i(TAG, "****** method exe:getNetArea");
    // The network request runs on the shared thread pool to keep it off the main thread that runs
    // these refreshes.
    ThreadManager.getPool().execute(new Runnable() {
      @Override
      public void run() {
        IpInfoResp localAreaInfoReply = null;
        try {
          // On failure the error is logged and the reply stays null, so the status check below
          // skips the broadcast.
          localAreaInfoReply = mLocalAreaInfoBean.request2(new IpInfoParams());
        } catch (JuSysException e) {
          LogUtil.e(TAG, e);
        }
        LogUtil.i(TAG, "getNetArea, localAreaInfoReply:", localAreaInfoReply);
        if (localAreaInfoReply != null && localAreaInfoReply.status != null && "SUCCESS".equalsIgnoreCase(localAreaInfoReply.status)) {
          String province = localAreaInfoReply.cityInfo.regionName;
          String city = localAreaInfoReply.cityInfo.cityName;
          LogUtil.i(TAG, "getNetArea, province:", province, ",city:", city);
          if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            // Sends both names in one extra, joined by a comma: province "A" and city "B" give
            // "A,B"; an exception from sendBroadcast is only logged.
            Intent intent = new Intent("com.zalmevik.private.location.SAVE");
            intent.putExtra("para1", province + "," + city);
            try {
              mContext.sendBroadcast(intent);
            } catch (Exception e) {
              LogUtil.e(TAG, e);
            }
          }
        }
      }
    });
  }
}
