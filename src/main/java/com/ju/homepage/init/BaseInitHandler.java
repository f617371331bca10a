/*
 * Default IInitHandler that gives subclasses a shared status field, an application context, a
 * main-looper Handler and a thread-pool helper. Its firstInit marks initialization finished at
 * once, and the other steps do nothing.
 */
package com.ju.homepage.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ju.component.account.api.IAccountApi;
import com.ju.device.ability.DeviceAbility;
import com.ju.homepage.data.source.AccountRepository;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;

public class BaseInitHandler implements IInitHandler {

    /**
     * Holds an IInitHandler.Status value. Subclasses advance it to guard their steps, and
     * isInitializeFinish compares it against FINISH.
     */
    protected int mStatus = IInitHandler.Status.WAIT;
    protected Context mContext;
    protected Handler mHandler;

    public BaseInitHandler(Context context) {
        mHandler = new Handler(Looper.getMainLooper());

        // Only the application context is kept, so a long-lived handler does not hold on to an
        // activity passed in.
        mContext = context.getApplicationContext();
    }

    @Override
    public void initBase() {
    }

    @Override
    public boolean firstInit() {
        // Jumps straight to FINISH, so isInitializeFinish returns true after this call.
        mStatus = IInitHandler.Status.FINISH;
        return true;
    }

    @Override
    public void secondInit() {

    }

    @Override
    public void initFinally() {

    }

    @Override
    public boolean isInitializeFinish() {
        return mStatus >= IInitHandler.Status.FINISH;
    }

    protected String getDeviceId() {
        return DeviceAbility.INFO.getDeviceId(mContext);
    }

    /**
     * Resets the HTTP customer id only when the account component is available; otherwise nothing
     * changes.
     */
    public void initOkHttpConfig() {
        IAccountApi iAccountApi = AccountRepository.getInstance(mContext).getAccountApi();
        if (iAccountApi != null) {
            LogUtil.i("HTTP1.HttpDns", "resetCustomId 0");
            HttpManager.resetCustomId(iAccountApi.getCustomerId());
        }
    }

    protected void runOnThreadPool(Runnable runnable) {
        // A null task is ignored instead of being passed to the pool.
        if (runnable == null) {
            return;
        }

        ThreadManager.getPool().execute(runnable);
    }
}
