/*
 * Lazily builds, initializes and caches the account UI implementation on the main thread. getImp
 * is synchronized on the component. A main-thread call constructs AccountUiApiImp, runs initialize
 * with this component's env, stores the result and wakes waiters. A call from any other thread
 * re-posts getImp through postRunnableToUI and blocks on the monitor until that call finishes.
 * loadImpClass loads the same class by reflection.
 */
package com.ju.component.account.uiapi;

import com.ju.component.account.uiapi.env.AccountUiEnv;
import com.ju.component.base.BaseComponent;
import com.ju.lib.utils.log.LogUtil;

class ComponentAccountUI extends BaseComponent<AccountUiApiImp> {

    private AccountUiApiImp mInstance;

    public ComponentAccountUI(AccountUiEnv env){
        super(IAccountUiApi.COMPONENT_NAME, env);
    }

    @Override
    public synchronized AccountUiApiImp getImp(Object... params) {
        if (mInstance != null) return mInstance;
        // wait releases this monitor, so the posted getImp can enter the synchronized method, and
        // its notifyAll wakes this caller.
        if (!isMainThread()) {
            if (mInstance == null) {
                postRunnableToUI(new Runnable() {
                    @Override
                    public void run() {
                        getImp(params);
                    }
                });
                try {
                    wait();
                } catch (IllegalArgumentException | IllegalMonitorStateException | InterruptedException e) {
                    // Restores the interrupt flag so callers still see it; execution falls through
                    // to return whatever mInstance holds, possibly null.
                    if (e instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                    }
                    e.printStackTrace();
                }
            }

            return mInstance;
        }
        long startTimer = System.currentTimeMillis();
        AccountUiApiImp imp = null;
        // Any non-empty params leave imp null, so mInstance stays null and the next call starts
        // the build again.
        if (params != null && params.length != 0) {
            // Construction with parameters yields no instance
        } else {
            imp = buildImp0();
        }

        LogUtil.i("AccountUiApiImp", "construct cost=", System.currentTimeMillis() - startTimer);
        if (imp != null) {
            startTimer = System.currentTimeMillis();
            imp.initialize((AccountUiEnv) getEnv());
            LogUtil.i("AccountUiApiImp", "initialize cost=", System.currentTimeMillis() - startTimer);
        }
        mInstance = imp;
        // Wakes background callers blocked in wait above, even when the result is null.
        notifyAll();
        return mInstance;
    }

    private static AccountUiApiImp buildImp0() {
        return new AccountUiApiImp();
    }

    @Override
    public Class loadImpClass() {
        long startTimer = System.currentTimeMillis();
        Class impClass = null;
        try {
            // The true argument initializes the class as it loads; on failure the method returns
            // null.
            impClass = Class.forName("com.ju.component.account.uiapi.AccountUiApiImp", true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtil.i("AccountUiApiImp", "loadImpClass cost=", System.currentTimeMillis() - startTimer);
        }
        return impClass;
    }
}
