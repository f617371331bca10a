/*
 * Returns the play-auth page parameters from the stored configuration and can schedule a server
 * refresh for one minute later on the shared scheduled pool. Each getConfig call first cancels any
 * refresh still pending, so only the latest call decides whether a refresh runs. For example,
 * calls with true at 0 s and 30 s give a single request at 90 s, while a later call with false
 * cancels it. The value returned always comes from what is already cached or stored; a finished
 * refresh only shows up in later calls.
 */
package com.ju.juui.auth.imp.param;

import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.sysonline.scene.entity.PlayAuthConfigureResp;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PlayAuthConfigImpl {
    private static final String TAG = "PlayAuthConfigImpl";
    /**
     * Handle of the pending refresh; null when none has been scheduled or after it was cleared by
     * the next getConfig call.
     */
    private ScheduledFuture<?> mSchedule;
    private IComponentContext mContext;
    private RequestServerRunnable mRequestServerRunnable;

    public PlayAuthConfigImpl(IComponentContext context) {
        LogUtil.i(TAG, "PlayAuthConfigImpl(), platComponentContext:", context);
        mContext = context;
        mRequestServerRunnable = new RequestServerRunnable(mContext);
    }

    /**
     * The stored configuration is read before the refresh is rescheduled, so this call never waits
     * for the server.
     */
    public PlayAuthConfigureResp.PageParamsFV getConfig(boolean needRefreshFromServer) {
        PlayAuthConfigureResp playAuthConfigureResp = PlayAuthConfigureManager.getInstance(mContext.getApplication()).getConfigureFromFile();
        LogUtil.i(TAG, "playAuthConfigureResp:", playAuthConfigureResp, ", needRefreshFromServer:", needRefreshFromServer);
        if (mSchedule != null) {
            if (!mSchedule.isDone()) {
                LogUtil.i(TAG, "mSchedule cancel, mSchedule:", mSchedule);
                // Passing true lets a refresh that is already running be interrupted.
                mSchedule.cancel(true);
            } else {
                LogUtil.i(TAG, "mSchedule No need cancel, mSchedule is donen", mSchedule);
            }
            // Cleared in both branches so a done or cancelled future is never cancelled again.
            mSchedule = null;
        }
        if (needRefreshFromServer) {
            mSchedule = ThreadManager.getSchedulePool().schedule(mRequestServerRunnable, 60 * 1000, TimeUnit.MILLISECONDS);
        }
        // Only a response with resultCode 0 yields page parameters; a missing or failed response
        // gives null.
        if (playAuthConfigureResp != null && playAuthConfigureResp.resultCode == 0) {
            return playAuthConfigureResp.pageParamsFV;
        }
        return null;
    }

    /**
     * Static and holding only the context, so the same instance can be rescheduled on every call
     * without keeping the outer object.
     */
    static class RequestServerRunnable implements Runnable {

        private IComponentContext context;

        public RequestServerRunnable(IComponentContext context) {
            this.context = context;
        }

        @Override
        public void run() {
            LogUtil.i(TAG, "run(), requestHttpsControlConfigFromServer");
            PlayAuthConfigureManager.getInstance(context.getApplication()).requestConfigFromServer();
        }

    }
}
