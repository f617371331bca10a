/*
 * Routes single and package payments to an IPay implementation chosen by the FeeInfo license. Both
 * pay methods validate their input, then call getImplInstance. That method gates the license
 * through SDKManager.checkBuildSdk and reuses or creates the implementation in a per-license cache
 * of weak references. The call is then forwarded unchanged.
 */
package com.ju.video.payment.impl;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.payment.contract.IPay;
import com.ju.video.payment.contract.IPayListener;
import com.ju.video.payment.entity.FeeInfo;
import com.ju.video.plugin.FactoryManager;
import com.ju.video.sdk.SDKManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 支付：按牌照商分发到对应的 IPay 实现
 *
 */
public class PayManager implements IPay {

    public static final String TAG = "PayManager";

    private static volatile PayManager sInstance;

    private PayManager(){
        LogUtil.d(TAG, "construct --> ");
    }

    public static final PayManager getInstance() {
        if (sInstance == null) {
            // Double-checked locking on the TAG string constant; the volatile field makes the
            // fully built instance visible to threads that skip the lock.
            synchronized (TAG) {
                if (sInstance == null) {
                    sInstance = new PayManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * Keyed by license; weak references let an implementation that nothing else holds be
     * collected, after which the next lookup builds a new one.
     */
    private ConcurrentHashMap<String, WeakReference<IPay>> accountMap = new ConcurrentHashMap<String, WeakReference<IPay>>(6);
    @Override
    public void singlePay(Context context, FeeInfo info, IPayListener listener) {
        LogUtil.d(TAG, "singlePay --> info = ", info);
        // A missing context, info or license ends the call after an error log, with no callback to
        // the listener.
        if( context == null || info == null || TextUtils.isEmpty( info.license ) ){
            LogUtil.e(TAG, "singlePay -- return with empty context info license");
            return;
        }
        IPay account = getImplInstance( info.license );
        // A null implementation, from a license refused by checkBuildSdk, also ends the call
        // without a callback.
        if( account != null ){
            account.singlePay( context, info, listener );
        }
    }

    @Override
    public void packagePay(Context context, FeeInfo info, IPayListener listener) {
        LogUtil.d(TAG, "packagePay --> info = ", info);
        if( context == null || info == null || TextUtils.isEmpty( info.license ) ){
            LogUtil.e(TAG, "packagePay -- return with empty context info license");
            return;
        }
        IPay account = getImplInstance( info.license );
        if( account != null ){
            account.packagePay( context, info, listener );
        }
    }

    private IPay getImplInstance( String license ){
        LogUtil.d(TAG, "getImplInstance -- license: " , license);
        // A null license becomes the empty string, because both the map lookup and the string
        // switch throw on null.
        if( license == null ){
            license = "";
        }

        if( !SDKManager.checkBuildSdk( license ) ){
            LogUtil.e( TAG, "getImplInstance -- return with checkBuildSdk false" );
            return null;
        }

        IPay account = null;
        WeakReference<IPay> ref = accountMap.get( license );
        if( ref != null ){
            account = ref.get();
        }

        if( account == null ){
            // Only WASU_LIVE and HUASHU come from FactoryManager; any other license, including the
            // empty string, gets a DefaultPay that only logs.
            switch ( license ){
                case "WASU_LIVE":
                case "HUASHU":
                    account = FactoryManager.createPay(license);
                    break;
                default:
                    LogUtil.w( TAG, "DefaultAccount for default license: " , license );
                    account = new DefaultPay();
                    break;
            }

            accountMap.put( license, new WeakReference<IPay>(account) );
        }

        LogUtil.i(TAG, "getImplInstance -- return: " , account);
        return account;
    }
}
