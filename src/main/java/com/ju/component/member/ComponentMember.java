/*
 * Builds and caches the single MemberApiImp behind the Member component, and always constructs it
 * on the main thread. A caller on another thread posts a build request to the UI thread. It then
 * blocks on this object's monitor until the main thread finishes an attempt, which shows as a
 * change in mBuildCount. Construction runs synchronous initialize with the component's MemberEnv
 * and, if an init pool exists, hands initializeAsync to that pool.
 */
package com.ju.component.member;

import com.ju.component.base.BaseComponent;
import com.ju.component.member.env.MemberEnv;
import com.ju.lib.utils.log.LogUtil;

class ComponentMember extends BaseComponent<MemberApiImp> {

    /**
     * Cached result; it stays null after an attempt that built nothing, so a later call tries
     * again.
     */
    private MemberApiImp mInstance;
    // Main-thread build attempts so far; a waiting caller returns once it changes.
    private long mBuildCount;

    public ComponentMember(MemberEnv env) {
        super("Member", env);
    }

    @Override
    public synchronized MemberApiImp getImp(final Object... params) {
        if (mInstance != null) {
            return mInstance;
        }
        if (!isMainThread()) {
            if (mInstance == null) {
                // Snapshot taken before posting; e.g. if it reads 0, the loop below ends only when
                // the main thread has raised the count to 1, whatever instance or null it
                // produced.
                long buildCount = mBuildCount;
                postRunnableToUI(new Runnable() {
                    @Override
                    public void run() {
                        getImp(params);
                    }
                });
                boolean interrupted = false;
                while (mBuildCount == buildCount) {
                    try {
                        // wait releases the monitor, which lets the posted getImp enter this
                        // synchronized method on the main thread.
                        wait();
                    } catch (IllegalArgumentException | IllegalMonitorStateException e) {
                        e.printStackTrace();
                        break;
                    } catch (InterruptedException e) {
                        // The interrupt is only recorded so the wait goes on; the flag is set
                        // again after the loop.
                        interrupted = true;
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            return mInstance;
        }
        long constructCost = System.currentTimeMillis();
        MemberApiImp tempInstance;
        // Passing any params leaves the instance null, yet the count still rises below so waiting
        // threads wake.
        if (params == null || params.length == 0) {
            tempInstance = buildImp0();
        } else {
            tempInstance = null;
        }
        LogUtil.i("MemberApiImp", "construct cost=", (System.currentTimeMillis() - constructCost));
        if (tempInstance != null) {
            long initializeCost = System.currentTimeMillis();
            // Runs on the main thread before the instance is published, so callers never get an
            // instance that skipped this step.
            tempInstance.initialize((MemberEnv) getEnv());
            LogUtil.i("MemberApiImp", "initialize cost=", (System.currentTimeMillis() - initializeCost));
            if (getInitPool() != null) {
                final MemberApiImp finalImp = tempInstance;
                Runnable initTask = new Runnable() {
                    @Override
                    public void run() {
                        finalImp.initializeAsync((MemberEnv) getEnv());
                    }
                };
                getInitPool().execute(initTask);
            }
        }
        mInstance = tempInstance;
        mBuildCount++;
        // Wakes every background caller waiting in the loop above.
        notifyAll();
        return mInstance;
    }

    private static MemberApiImp buildImp0() {
        return new MemberApiImp();
    }

    @Override
    public Class loadImpClass() {
        long loadClassCost = System.currentTimeMillis();
        try {
            // Loads and initializes the class through this component's own class loader, and
            // returns null if it cannot be found.
            return Class.forName("com.ju.component.member.MemberApiImp", true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtil.i("MemberApiImp", "loadImpClass cost=", (System.currentTimeMillis() - loadClassCost));
            return null;
        }
    }
}
