/*
 * Runs a plugin load after an upgrade chain reports its end, moving across three threads. On
 * SUCCESS, onStatusChange posts load to the worker handler and hands the result to the main
 * looper, which retries once on failure. It then delivers onResponse and onUnifiedResponse on
 * currentThreadHandler. Subclasses supply load, the success test, error info and the failure
 * result. pluginName, param1, param2 and both handlers must be set first, since the posted tasks
 * read them when they run.
 */
package com.qihoo360.common.upgrade;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qihoo360.common.base.RePluginEvent;
import com.qihoo360.common.base.SpaceCheckResult;
import com.qihoo360.common.upgrade.base.ChainExceptionInfo;
import com.qihoo360.common.upgrade.base.ILink;
import com.qihoo360.common.upgrade.entity.LinkStatus;

/**
 * 回调汇总
 * @param <T> 进度 标识、进度值信息等
 * @param <S> 本次请求的结果对象
 * @param <R> 第一个参数对象
 * @param <Q> 第二个参数对象
 */
public abstract class AbsUpgradeAndLoadCallback<T, S, R, Q> extends AbsUpgradeCallback<T, ChainExceptionInfo, LinkStatus> {

    /**
     * Base for load-link error codes: if the ordinal were 2, START_CODE would be 200 and
     * getChainExceptionInfoCode(5) would give 205, keeping each link type's codes in its own
     * hundred.
     */
    private static final int START_CODE = ILink.Type.LoadLink.ordinal() * 100;

    private String pluginName;
    private Handler threadHandler;
    /**
     * Handler of the thread that receives the final callbacks; the success path uses it without a
     * null check.
     */
    private Handler currentThreadHandler;
    private R param1;
    private Q param2;


    /**
     * Picks the install-space message when the result signals too little space for a built-in
     * plugin, otherwise the load-space message; both are built from needSpace.
     */
    protected String calculateNeedSpace(long needSpace, RePluginEvent.LoadResult result) {
        String message;
        if (RePluginEvent.isNoEnoughSpaceForBuildIn(result)) {
            message = SpaceCheckResult.installNeedSpaceInfo(needSpace);
        } else {
            message = SpaceCheckResult.loadPluginNeedSpaceInfo(needSpace);
        }
        return message;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public abstract boolean isLoadSuccessful(S result);

    public abstract ChainExceptionInfo getChainExceptionInfo(String pluginName, boolean success, S retResult);

    public abstract void onUnifiedResponse(S retResult, IUpgrade.EndType endType, ChainExceptionInfo chainExceptionInfo, LinkStatus linkStatus, Object tag);

    public abstract S load(String pluginName, R param1, Q param2);

    protected abstract S createUpgradeFailResult();

    protected int getChainExceptionInfoCode(int code) {
        return START_CODE + code;
    }

    public abstract void onResponse(S result, IUpgrade.EndType status, ChainExceptionInfo info, LinkStatus linkStatus, Object obj);

    public void setCurrentThreadHandler(Handler handler) {
        currentThreadHandler = handler;
    }

    public Handler getCurrentThreadHandler() {
        return currentThreadHandler;
    }

    public void setParam1(R param1) {
        this.param1 = param1;
    }

    public void setParam2(Q param2) {
        this.param2 = param2;
    }

    public R getParam1() {
        return param1;
    }

    public Q getParam2() {
        return param2;
    }

    public void setThreadHandler(Handler handler) {
        this.threadHandler = handler;
    }

    @Override
    public void onStatusChange(final IUpgrade.EndType status, ChainExceptionInfo info, final LinkStatus linkStatus, final Object obj) {
        Log.i("AbsUpgradeAndLoad", "onStatusChange(), status = " + status + ", tag = " + obj);
        if (status == IUpgrade.EndType.SUCCESS) {
            // The load gets its own LinkStatus copy typed LoadLink and set to START, so the
            // upgrade link's status object is left unchanged.
            final LinkStatus loadStatus = createLoadStatus(linkStatus);
            if (threadHandler == null) {
                // Without a worker handler the load cannot run; reports INTERRUPT with a null
                // result, and onUnifiedResponse is not called on this path.
                ChainExceptionInfo tempInfo = new ChainExceptionInfo(4, null, "not set threadHandler");
                onResponse(null, IUpgrade.EndType.INTERRUPT, tempInfo, loadStatus, obj);
            } else {
                threadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        final S ret = load(pluginName, param1, param2);
                        // Stamps the load status with the time after the background attempt.
                        loadStatus.updateCurrentTime();
                        Looper mainLooper = Looper.getMainLooper();
                        Handler mainHandler = new Handler(mainLooper);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                boolean loadSuccessful = isLoadSuccessful(ret);
                                S loadRet = ret;
                                // retry the load on the main thread if the background load failed
                                if (!loadSuccessful || loadRet == null) {
                                    loadRet = load(pluginName, param1, param2);
                                }
                                final boolean success = isLoadSuccessful(loadRet);
                                if (!success) {
                                    Log.e("AbsUpLoadCallback", "get binder fail");
                                }
                                final S r = loadRet;
                                currentThreadHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A successful load maps to SUCCESS, anything else to
                                        // ERROR; onResponse always runs before onUnifiedResponse.
                                        IUpgrade.EndType endType = checkEndType(success);
                                        ChainExceptionInfo chainExceptionInfo = getChainExceptionInfo(pluginName, success, r);
                                        onResponse(r, endType, chainExceptionInfo, loadStatus, obj);
                                        onUnifiedResponse(r, endType, chainExceptionInfo, loadStatus, obj);
                                    }
                                });

                            }
                        });

                    }
                });
            }
        } else {
            // Any non-SUCCESS status skips loading and passes the upstream status, info and
            // original link status straight to onResponse.
            S result = createUpgradeFailResult();
            onResponse(result, status, info, linkStatus, obj);
        }
    }

    private LinkStatus createLoadStatus(LinkStatus linkStatus) {
        LinkStatus loadStatus = linkStatus.copy(ILink.Type.LoadLink);
        loadStatus.setStatus(ILink.Status.START);
        return loadStatus;
    }

    private IUpgrade.EndType checkEndType(boolean result) {
        IUpgrade.EndType endType;
        if (!result) {
            endType = IUpgrade.EndType.ERROR;
        } else {
            endType = IUpgrade.EndType.SUCCESS;
        }
        return endType;
    }
}
