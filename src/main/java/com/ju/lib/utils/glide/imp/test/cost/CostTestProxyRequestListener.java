/*
 * Wraps an optional Glide RequestListener so that each load it watches can be timed for the cost
 * test. The constructor takes a start stamp and, while GlideLoadCostTestManager reports detection,
 * files the proxy as a pending record through GlideLoadCostCacheHelper. When Glide reports failure
 * or success for the same String model, the end stamp, cost and flags are written to this object's
 * fields. The proxy is then handed to cacheCompleteResult, which reads those values back through
 * the getters. Each callback is then forwarded to the wrapped listener.
 */
package com.ju.lib.utils.glide.imp.test.cost;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ju.lib.utils.glide.api.test.cost.GlideLoadCostTestManager;
import com.ju.lib.utils.log.LogUtil;

/**
 * 加载过程代理类
 */
public class CostTestProxyRequestListener implements RequestListener {

    private static final String TAG = "GLIDE_LJY_CostTestProxyRequestListener";
    private RequestListener mRequestListener;
    private Object mModel;
    private long mStartTimeStamp;

    /**
     * These stay -1 until a matching callback fires. The -1 values match the UNKNOWN constants of
     * GlideLoadCostTestResult, so the pending record built in the constructor carries them.
     */
    private long mEndTimeStamp = -1;
    private long mCostTime = -1;
    private int mResourceType = -1;
    private int mIsFirstResource = -1;


    public CostTestProxyRequestListener(RequestListener requestListener, Object model, long startTimeStamp) {
        mRequestListener = requestListener;
        mModel = model;
        mStartTimeStamp = startTimeStamp;

        // The proxy registers itself as a pending load here, at construction, so a load that never
        // calls back still appears in the report as incomplete. Non-String models are only logged
        // and never tracked.
        if (GlideLoadCostTestManager.getInstance().isDetect() && model instanceof String) {
            GlideLoadCostCacheHelper.saveHandlingResult((String) model, this);
        } else {
            LogUtil.i(TAG, "CostTestProxyRequestListener(), isDetect:",
                    GlideLoadCostTestManager.getInstance().isDetect(), ", model:", model, ", mModel:", mModel);
        }
    }


    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        LogUtil.i(TAG, "onException(), mModel:", mModel, ", model:", model, ", target:", target, ", isFirstResource:",
                isFirstResource, ", exception:", e);

        if (model != null) {
            LogUtil.i(TAG, "onException(), model:", model, ", class simpleName:",
                    model.getClass().getSimpleName());
        }

        if (GlideLoadCostTestManager.getInstance().isDetect()) {
            // Only a callback for the same String model this proxy was created with is timed. The
            // helper builds its record key from that model plus this proxy's hashCode, so both
            // must match.
            if (model instanceof String && mModel instanceof String && model.equals(mModel)) {

                mEndTimeStamp = System.nanoTime();
                // Cost is a difference of System.nanoTime values, so mStartTimeStamp must come
                // from System.nanoTime. For example, start 1000000 and end 46000000 give 45000000
                // ns, which is 45 ms.
                mCostTime = mEndTimeStamp - mStartTimeStamp;
                mIsFirstResource = isFirstResource ? GlideLoadCostTestResult.IS_FIRST_RESOURCE_TRUE :
                        GlideLoadCostTestResult.IS_FIRST_RESOURCE_FALSE;

                GlideLoadCostCacheHelper.cacheCompleteResult((String) model,
                        GlideLoadCostTestResult.LOAD_STATUS_FAIL, this);
            } else {

                LogUtil.i(TAG, "onException(), isDetect:", GlideLoadCostTestManager.getInstance().isDetect(), ", " +
                        "model:", model, ", mModel:", mModel);
            }
        } else {

            LogUtil.i(TAG, "onException(), isDetect:", GlideLoadCostTestManager.getInstance().isDetect(), ", " +
                    "model:", model, ", mModel:", mModel);
        }


        // Delegation happens whether or not timing was recorded. With no wrapped listener, false
        // is returned, which lets Glide carry on with its default handling of the result.
        if (mRequestListener != null) {
            return mRequestListener.onLoadFailed(e, model, target, isFirstResource);
        }

        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean
            isFirstResource) {

        LogUtil.i(TAG, "onResourceReady(), mModel:", mModel, ", model:", model, ", target:", target, ", dataSource:",
                dataSource,
                ", isFirstResource:", isFirstResource, ",resource:", resource);

        if (model != null) {
            LogUtil.i(TAG, "onResourceReady(), model:", model, ", class simpleName:",
                    model.getClass().getSimpleName());
        }


        if (GlideLoadCostTestManager.getInstance().isDetect()) {

            if (model instanceof String && mModel instanceof String && model.equals(mModel)) {


                mEndTimeStamp = System.nanoTime();
                mCostTime = mEndTimeStamp - mStartTimeStamp;
                mIsFirstResource = isFirstResource ? GlideLoadCostTestResult.IS_FIRST_RESOURCE_TRUE :
                        GlideLoadCostTestResult.IS_FIRST_RESOURCE_FALSE;
                // Only DataSource.MEMORY_CACHE counts as memory; disk cache and remote sources all
                // map to RESOURCE_TYPE_NOT_FROM_MEMORY_CACHE. A failed load leaves resourceType at
                // -1.
                mResourceType = dataSource == DataSource.MEMORY_CACHE ?
                        GlideLoadCostTestResult.RESOURCE_TYPE_FROM_MEMORY_CACHE : GlideLoadCostTestResult
                        .RESOURCE_TYPE_NOT_FROM_MEMORY_CACHE;

                GlideLoadCostCacheHelper.cacheCompleteResult((String) model,
                        GlideLoadCostTestResult.LOAD_STATUS_SUCCESS, this);
            } else {

                LogUtil.i(TAG, "onResourceReady(), isDetect:", GlideLoadCostTestManager.getInstance().isDetect(), ","
                        + "" +
                        " model:", model, ", mModel:", mModel);
            }
        } else {

            LogUtil.i(TAG, "onResourceReady(), isDetect:", GlideLoadCostTestManager.getInstance().isDetect(), ", " +
                    "model:", model, ", mModel:", mModel);
        }


        if (mRequestListener != null) {
            return mRequestListener.onResourceReady(resource, model, target, dataSource, isFirstResource);
        }

        return false;
    }

    public long getStartTimeStamp() {
        return mStartTimeStamp;
    }

    public long getEndTimeStamp() {
        return mEndTimeStamp;
    }

    public long getCostTime() {
        return mCostTime;
    }

    public int getResourceType() {
        return mResourceType;
    }

    public int getIsFirstResource() {
        return mIsFirstResource;
    }
}
