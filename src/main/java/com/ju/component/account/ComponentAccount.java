package com.ju.component.account;

import com.ju.component.account.env.AccountEnv;
import com.ju.component.base.BaseComponent;
import com.ju.lib.utils.log.LogUtil;

/**
 * Lazily builds one AccountApiImp shared by all callers. getImp is synchronized, so construction
 * happens at most once per instance.
 */
class ComponentAccount extends BaseComponent<AccountApiImp> {
    private AccountApiImp mInstance;
    // Main-thread build attempts so far; a waiting caller returns once it changes.
    private long mBuildCount;

    public ComponentAccount(AccountEnv env) {
        super("Account" , env);
    }

    @Override
    public synchronized AccountApiImp getImp(final Object... p) {
        if (null != mInstance) {
            return mInstance;
        }
        // Off the main thread, the build is posted to the UI thread and this caller waits. wait()
        // releases the lock so the posted getImp can enter, and its notifyAll wakes this caller.
        // An interrupt does not end the wait; the interrupt flag is restored afterwards.
        if (!isMainThread()) {
            if (null == mInstance) {
                // build on the UI thread and wait for it to finish
                long buildCount = mBuildCount;
                postRunnableToUI(new Runnable() {
                    @Override
                    public void run() {
                        getImp(p);
                    }
                });
                boolean interrupted = false;
                while (mBuildCount == buildCount) {
                    try {
                        wait();
                    } catch (IllegalArgumentException | IllegalMonitorStateException e) {
                        e.printStackTrace();
                        break;
                    } catch (InterruptedException e) {
                        interrupted = true;
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            return mInstance;
        }
        long stamp = System.currentTimeMillis();
        AccountApiImp impl = null;
        // Only a null or empty argument list builds an instance. With arguments, impl stays null
        // and mInstance is set to null.
        if (p == null || p.length == 0) {
            impl = buildImp0();
        }
        stamp = System.currentTimeMillis() - stamp;
        LogUtil.i("AccountApiImp", "construct cost=", stamp);
        if (null != impl) {
            stamp = System.currentTimeMillis();
            impl.initialize((AccountEnv) getEnv());
            stamp = System.currentTimeMillis() - stamp;
            LogUtil.i("AccountApiImp", "initialize cost=", stamp);
            // initialize runs synchronously on the main thread. initializeAsync runs afterwards on
            // the init pool, and only when a pool exists.
            if (getInitPool() != null) {
                final AccountApiImp finalImp = impl;
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        finalImp.initializeAsync((AccountEnv) getEnv());
                    }
                };
                getInitPool().execute(r);
            }
        }
        mInstance = impl;
        mBuildCount++;
        notifyAll();
        return mInstance;
    }

    private static AccountApiImp buildImp0() {
        return new AccountApiImp();
    }

    @Override
    public Class loadImpClass() {
        long startTime = System.currentTimeMillis();
        try {
            // Loads and initializes the class through this component's loader. Returns null when
            // it is absent.
            return Class.forName("com.ju.component.account.AccountApiImp", true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            long endTime = System.currentTimeMillis();
            LogUtil.i("AccountApiImp", "loadImpClass cost=", (endTime - startTime));
            return null;
        }
    }
}
