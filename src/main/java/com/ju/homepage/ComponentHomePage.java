/*
 * Creates the home page implementation lazily, at most one cached instance per component, and logs
 * how long loading, construction and initialization take. getImp returns the cached instance when
 * present. A caller off the main thread posts another getImp call through postRunnableToUI, then
 * waits on this component's monitor until the build counter changes, and returns whatever was
 * stored. On the main thread the instance is built only when no params are passed, initialized
 * with the environment, stored and counted, and all waiters are notified.
 */
package com.ju.homepage;

import com.ju.component.base.BaseComponent;
import com.ju.homepage.api.HomePageEnv;
import com.ju.lib.utils.log.LogUtil;

class ComponentHomePage extends BaseComponent<HomePageApiImp> {
    private HomePageApiImp mInstance;
    // Main-thread build attempts so far; a waiting caller returns once it changes.
    private long mBuildCount;

    public ComponentHomePage(HomePageEnv env) {
        super("HomePage", env);
    }

    @Override
    public Class loadImpClass() {
        long start = System.currentTimeMillis();
        try {
            // Passing true runs the class's static initializers now; when the class is missing,
            // the trace is printed and null is returned.
            return Class.forName("com.ju.homepage.HomePageApiImp", true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        LogUtil.i("HomePageApiImp", "loadImpClass cost=", (System.currentTimeMillis() - start));
        return null;
    }


    @Override
    public synchronized HomePageApiImp getImp(Object... params) {
        if (mInstance != null) {
            return mInstance;
        }
        if (!isMainThread()) {
            if (mInstance == null) {
                // The counter is read before posting, so any build that finishes after this point
                // ends the wait; for example, a snapshot of 0 exits the loop once the main thread
                // raises it to 1.
                long buildCount = mBuildCount;
                // getImp is synchronized, so the posted call can only enter after wait() below
                // releases this monitor.
                postRunnableToUI(new Runnable() {
                    @Override
                    public void run() {
                        getImp(params);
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
                        // An interrupt does not end the wait; it is recorded and re-asserted on
                        // the thread once the loop exits.
                        interrupted = true;
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            // Can still be null when the main-thread build stored null or the wait loop broke
            // early.
            return mInstance;
        }

        long start = System.currentTimeMillis();
        HomePageApiImp ins = null;
        // Non-empty params leave ins null, so null is stored and still counted as a build, which
        // also wakes the waiters.
        if (params == null || params.length == 0) {
            ins = buildImp0();
        }
        LogUtil.i("HomePageApiImp", "construct cost=", (System.currentTimeMillis() - start));

        if (ins != null) {
            start = System.currentTimeMillis();
            ins.initialize((HomePageEnv) getEnv());
            LogUtil.i("HomePageApiImp", "initialize cost=", (System.currentTimeMillis() - start));
        }
        mInstance = ins;
        // Counting every attempt, null results included, is what ends the waiters' loop, and
        // notifyAll wakes all threads waiting on this component.
        mBuildCount++;
        notifyAll();
        return mInstance;
    }

    private static HomePageApiImp buildImp0() {
        return new HomePageApiImp();
    }


}
