/*
 * Creates the single RightsUiApiImp instance lazily and builds it only on the main thread. getImp
 * returns the cached instance when one exists. On a background thread it posts a call to itself
 * onto the UI thread, then waits on this object's monitor until the main-thread build increments
 * mBuildCount and calls notifyAll. The main-thread build constructs the imp, runs its synchronous
 * initialize, and queues initializeAsync on the init pool when a pool exists.
 */
package com.ju.component.rights.ui.imp;

import com.ju.component.base.BaseComponent;
import com.ju.component.rights.uiapi.RightsUiEnv;
import com.ju.lib.utils.log.LogUtil;

class ComponentRightsUI extends BaseComponent<RightsUiApiImp> {


    public ComponentRightsUI(RightsUiEnv env) {
        super("RightsUI",env);
    }

    @Override
    public Class loadImpClass() {
        long loadImpClassStartTime = System.currentTimeMillis();
        Class imp_class = null;
        try {
            // Loads and initializes the class by name with this class's own loader. On
            // ClassNotFoundException it logs and returns null.
            imp_class = Class.forName("com.ju.component.rights.ui.imp.RightsUiApiImp", true, this.getClass()
                    .getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtil.i("RightsUiApiImp", "loadImpClass cost=", System.currentTimeMillis() - loadImpClassStartTime);
        }
        return imp_class;
    }

    private static RightsUiApiImp buildImp0() {
        RightsUiApiImp imp;
        imp = new RightsUiApiImp();

        return imp;
    }

    private RightsUiApiImp mInstance;
    // Main-thread build attempts so far; a waiting caller returns once it changes.
    private long mBuildCount;

    @Override
    public synchronized RightsUiApiImp getImp(final Object... params) {
        if (mInstance != null) {
            return mInstance;
        }
        if (!isMainThread()) {
            if (null == mInstance) {
                // Build on the UI thread and block until it is done
                long buildCount = mBuildCount;
                // The posted runnable re-enters getImp on the main thread. It can take the lock
                // because wait() below releases it.
                postRunnableToUI(new Runnable() {
                    @Override
                    public void run() {
                        getImp(params);
                    }
                });
                boolean interrupted = false;
                // Looping on the counter rather than on mInstance survives spurious wakeups and
                // still ends when a build yields null. Example: the counter is captured as 0, the
                // main thread finishes and sets it to 1, and the loop exits.
                while (mBuildCount == buildCount) {
                    try {
                        wait();
                    } catch (IllegalArgumentException | IllegalMonitorStateException e) {
                        e.printStackTrace();
                        break;
                    } catch (InterruptedException e) {
                        // An interrupt does not end the wait; the thread's interrupt flag is
                        // restored after the loop.
                        interrupted = true;
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            return mInstance;
        }

        long buildImpStartTime = System.currentTimeMillis();
        RightsUiApiImp imp = null;
        // Only a call with no params builds. With any params, imp and mInstance stay null while
        // the counter still advances, so waiting callers return null.
        if (params == null || params.length == 0) {
            imp = buildImp0();
        }
        LogUtil.i("RightsUiApiImp", "construct cost=", System.currentTimeMillis() - buildImpStartTime);

        if (imp != null) {
            final RightsUiApiImp finalImp = imp;

            long initStartTime = System.currentTimeMillis();
            finalImp.initialize((RightsUiEnv) getEnv());
            LogUtil.i("RightsUiApiImp", "initialize cost=", System.currentTimeMillis() - initStartTime);

        // initializeAsync is queued only after initialize has returned, so it never runs before
        // it.
        if (getInitPool() != null){
                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {

                        finalImp.initializeAsync((RightsUiEnv) getEnv());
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
}
