/*
 * Lazily builds and caches the single SearchApiImp for the Search component, and builds and
 * initializes it only on the UI thread. A call from any other thread posts a build request to the
 * UI thread. That caller then blocks on this object's monitor until the build counter moves, and
 * returns whatever instance was stored. All reads and writes of mInstance and mBuildCount happen
 * inside synchronized getImp, so wait and notifyAll pair on the same monitor.
 */
package com.ju.component.search;

import com.ju.component.base.BaseComponent;
import com.ju.component.search.env.SearchEnv;
import com.ju.lib.utils.log.LogUtil;

class ComponentSearch extends BaseComponent<SearchApiImp> {
    private SearchApiImp mInstance;
    // Main-thread build attempts so far; a waiting caller returns once it changes.
    private long mBuildCount;

    public ComponentSearch(SearchEnv env) {
        super("Search", env);
    }

    /** @noinspection ConstantConditions*/
    @Override
    public synchronized SearchApiImp getImp(Object... params) {
        SearchApiImp instance;
        if (null != (instance = mInstance)) {
            return instance;
        }

        if (!isMainThread()) {
            if (null == mInstance) {
                long buildCount = mBuildCount;
                // wait() below releases the monitor, which lets the posted call enter this
                // synchronized method on the UI thread.
                postRunnableToUI(new Runnable() {
                    @Override
                    public void run() {
                        getImp(params);
                    }
                });
                boolean interrupted = false;
                // The loop watches the counter rather than mInstance, so the wait ends even when
                // the build yields null. An interrupt is remembered and the wait resumes; the
                // interrupt flag is restored afterwards.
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

        long startTime = System.currentTimeMillis();
        SearchApiImp imp;
        // Only a call with no params builds. Any params leave imp null, so that call and its
        // waiters get null back and nothing is cached.
        if (null == params || 0 == params.length) {
            imp = buildImp0();
        } else {
            imp = null;
        }
        LogUtil.i("SearchApiImp", "construct cost=", (System.currentTimeMillis() - startTime));

        if (null != imp) {
            startTime = System.currentTimeMillis();
            imp.initialize((SearchEnv) getEnv());
            LogUtil.i("SearchApiImp", "initialize cost=", (System.currentTimeMillis() - startTime));
        }

        // The counter bump and notifyAll run even for a null result, so every waiting caller
        // wakes.
        mInstance = imp;
        mBuildCount++;
        notifyAll();
        return mInstance;
    }

    private static SearchApiImp buildImp0() {
        return new SearchApiImp();
    }

    @Override
    public Class loadImpClass() {
        long startTime = System.currentTimeMillis();
        try {
            // Loads and initializes the class through this class's loader. On failure it logs the
            // elapsed time and returns null.
            return Class.forName("com.ju.component.search.SearchApiImp", true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtil.i("SearchApiImp", "loadImpClass cost=", (System.currentTimeMillis() - startTime));
            return null;
        }
    }
}
