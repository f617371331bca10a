/*
 * Lazily builds and caches one UserDataApiImp for the UserData component, constructing and
 * initializing it only when isMainThread() reports true. A caller on another thread posts the
 * build to the UI thread and blocks on this object's monitor until the build count changes. A
 * main-thread caller builds directly, runs initialize, queues initializeAsync on the init pool if
 * there is one, then publishes the instance and wakes every waiter with notifyAll.
 */
package com.ju.component.userdata;

import com.ju.component.base.BaseComponent;
import com.ju.component.userdata.env.UserDataEnv;
import com.ju.lib.utils.log.LogUtil;

/**
 * Component的实现类
 */
class ComponentUserData extends BaseComponent<UserDataApiImp> {

    /**
     * The cached instance. It stays null until a main-thread build returns a non-null imp, so
     * later calls return it without locking work beyond the monitor.
     */
    private UserDataApiImp mInstance;
    // Main-thread build attempts so far; a waiting caller returns once it changes.
    private long mBuildCount;

    public ComponentUserData(UserDataEnv env) {
        super("UserData", env);
    }

    @Override
    public synchronized UserDataApiImp getImp(final Object... params) {
        if (mInstance != null) {
            return mInstance;
        }
        if (!isMainThread()) {
            if (mInstance == null) {
                // build on the UI thread and wait until it is done
                long buildCount = mBuildCount;
                postRunnableToUI(new Runnable() {
                    @Override
                    public void run() {
                        getImp(params);
                    }
                });

                boolean interrupted = false;
                // wait() releases this monitor, which is what lets the posted runnable enter the
                // synchronized getImp on the UI thread. Comparing counts instead of testing
                // mInstance also frees waiters when the build produced null.
                while (mBuildCount == buildCount) {
                    try {
                        wait();
                    } catch (IllegalArgumentException | IllegalMonitorStateException e) {
                        e.printStackTrace();
                        break;
                    } catch (InterruptedException e) {
                        // The interrupt is recorded but waiting goes on until the build finishes.
                        // The flag is then restored at the next step so the caller can still see
                        // it.
                        interrupted = true;
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            return mInstance;
        }

        long ts = System.currentTimeMillis();
        final UserDataApiImp imp;
        // Any non-empty params skip construction. In that case imp is null, mInstance is set to
        // null, and the count still increments, so waiters return null.
        if (params == null || params.length == 0) {
            imp = buildImp0();
        } else {
            imp = null;
        }
        LogUtil.i("UserDataApiImp", "construct cost=", System.currentTimeMillis() - ts);
        if (imp != null) {
            ts = System.currentTimeMillis();
            // initialize runs before mInstance is published, so other threads never get an
            // uninitialized instance. initializeAsync may still be running on the pool after
            // getImp returns.
            imp.initialize((UserDataEnv) getEnv());
            LogUtil.i("UserDataApiImp", "initialize cost=", System.currentTimeMillis() - ts);
            if (getInitPool() != null) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        imp.initializeAsync((UserDataEnv) getEnv());
                    }
                };
                getInitPool().execute(runnable);
            }
        }
        mInstance = imp;
        mBuildCount++;
        notifyAll();
        return mInstance;
    }

    /**
     * do the UserDataApiImp instance construction...
     */
    private static UserDataApiImp buildImp0() {

        return new UserDataApiImp();
    }

    @Override
    public Class loadImpClass() {
        // Loads the class with initialization through this class's own loader. The cost log is
        // reached only when the lookup throws; a successful lookup returns at once.
        long ts = System.currentTimeMillis();
        try {
            return Class.forName("com.ju.component.userdata.UserDataApiImp", true, this.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        LogUtil.i("UserDataApiImp", "loadImpClass cost=", System.currentTimeMillis() - ts);
        return null;
    }
}
