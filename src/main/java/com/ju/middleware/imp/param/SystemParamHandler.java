/*
 * Keeps system parameters in two data delegates: one is filled by merging network responses, and
 * the other holds a preset copy read from an asset file. The constructor registers the main
 * delegate with SystemParamHelper. It then posts preset loading to the main looper, which hands
 * the file read to a background pool. When isSuccessful accepts a response, it merges that
 * response's non-null sections into the main delegate without replacing sections already held. If
 * any of the four sections is still missing after the merge, it reports an exception log.
 */
package com.ju.middleware.imp.param;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.base.delegate.DataDelegate;
import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.lib.utils.file.Assets;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.loginfo.juui_exception.AcBugExGetSysParaFailLogInfo;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.imp.base.CacheConfig;
import com.ju.middleware.imp.base.ParamHandler;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.entity.systemparm.SystemParamsInfo;
import com.ju.syscommon.entity.systemparm.SystemParamsResponse;
import com.ju.syscommon.helper.SystemParamHelper;
import com.ju.sysonline.misc.systemparam.entity.SystemParamParam;

public class SystemParamHandler extends ParamHandler<SystemParamsResponse, SystemParamParam> {
    private static final String TAG = "SystemParamHandler";
    /**
     * Main data source returned by getDataSource; it is written only through updateData's merge.
     */
    private DataDelegate<SystemParamsInfo> mSystemParamDelegate = new DataDelegate<>();
    /**
     * Preset data source returned by getPresetDataSource; it is set only by
     * loadPresetSystemParams.
     */
    private DataDelegate<SystemParamsInfo> mSystemParamPresetDelegate = new DataDelegate<>();

    public SystemParamHandler(Context context,
                              AbsRequestBean<SystemParamsResponse, SystemParamParam> requestBean,
                              CacheConfig<SystemParamsResponse, SystemParamParam> cacheConfig,
                              SystemParamParam param,
                              String logTag) {
        super(requestBean, cacheConfig, param, logTag);
        // Registered before any request, so the helper reads the same delegate that updateData
        // later fills.
        SystemParamHelper.setDataDelegate(mSystemParamDelegate);
        // The preset load is deferred to a later main-looper message and then checks
        // isRequestSucceed, so a request that has already succeeded by then skips the preset read.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadPresetSystemParams(context);
            }
        });
    }

    public IDataSource<SystemParamsInfo> getDataSource() {
        return mSystemParamDelegate;
    }

    public IDataSource<SystemParamsInfo> getPresetDataSource() {
        return mSystemParamPresetDelegate;
    }

    @Override
    protected boolean isSuccessful(SystemParamsResponse data) {
        // A response rejected by the base check never touches either delegate.
        if (!super.isSuccessful(data)) {
            return false;
        }
        SystemParamsInfo systemParams = data.getSystemParams();
        // Success depends only on systemParams being non-null; missing sections inside it are
        // reported below but do not fail the response.
        boolean isOK = systemParams != null;
        if (isOK) {
            // Merges instead of replacing: if the held data has vod but no edu and the response
            // carries both, only edu is copied and the held vod stays.
            updateData(systemParams);
            LogUtil.d(TAG, "isSuccessful: data=", mSystemParamDelegate.getData());
            // Tests the merged result, not the response, so a response without shop raises no
            // report when an earlier response already supplied shop.
            if (mSystemParamDelegate.getData() == null ||
                    mSystemParamDelegate.getData().getVod() == null ||
                    mSystemParamDelegate.getData().getEdu() == null ||
                    mSystemParamDelegate.getData().getShop() == null ||
                    mSystemParamDelegate.getData().getLauncher() == null) {
                // The same missing-section condition is reported through two channels: LogReporter
                // here and SystemReportManager below.
                LogReporter.getInstance().report(new AcBugExGetSysParaFailLogInfo.Builder()
                        .operationname("supperApp")
                        .exceptionmessage(" systemParamsInfoRet is " + mSystemParamDelegate.getData())
                        .productcode("-1")
                        .component("-1")
                        .build());
                SystemReportManager.getInstance().reportExceptionLogInfo(
                        "080",
                        "003",
                        "supperApp",
                        " systemParamsInfoRet is " + mSystemParamDelegate.getData(),
                        null);
            }
        }
        return isOK;
    }

    private void loadPresetSystemParams(final Context context) {
        LogUtil.d(TAG, "loadPresetSystemParams: context=", context);
        // With no context there is no way to read assets, so no preset is ever loaded.
        if (context == null) {
            return;
        }
        ThreadManager.getSyncExecutePool().submit(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "loadPresetSystemParams, run: isRequestSucceed=", isRequestSucceed(), ", data=", mSystemParamPresetDelegate.getData());
                try {
                    LogUtil.d(TAG, "loadPresetSystemParams run: configFile=", LicenseHelper.LICENSE_CONFIG_FILE);
                    // Skips the read when a request already succeeded, when no config file name is
                    // set, or when a preset is already held.
                    if (isRequestSucceed() ||
                            TextUtils.isEmpty(LicenseHelper.LICENSE_CONFIG_FILE) ||
                            mSystemParamPresetDelegate.getData() != null) {
                        return;
                    }
                    SystemParamsInfo systemParamsInfo = Assets.readObject(context.getApplicationContext(), LicenseHelper.LICENSE_CONFIG_FILE, SystemParamsInfo.class);
                    // A null read result leaves the preset delegate empty.
                    if (systemParamsInfo != null) {
                        mSystemParamPresetDelegate.updateData(systemParamsInfo);
                    }
                    LogUtil.d(TAG, "loadPresetSystemParams:  systemParamsInfo=", systemParamsInfo);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected boolean isSupportNoNetworkIntercept() {
        return true;
    }

    /**
     * 合并新旧数据，并更新为最新数据
     *
     * @param systemParamsInfo
     */
    private void updateData(SystemParamsInfo systemParamsInfo) {
        // A null argument leaves the held data unchanged.
        if (systemParamsInfo == null) {
            return;
        }
        // The first data is stored whole; later merges apply setters to the object returned by
        // getData instead of calling updateData again.
        if (mSystemParamDelegate.getData() == null) {
            mSystemParamDelegate.updateData(systemParamsInfo);
        } else {
            // Each section is filled only when it is empty, so a newer non-null vod never replaces
            // one already held.
            if (mSystemParamDelegate.getData().getVod() == null
                    && systemParamsInfo.getVod() != null) {
                mSystemParamDelegate.getData().setVod(systemParamsInfo.getVod());
            }
            if (mSystemParamDelegate.getData().getEdu() == null
                    && systemParamsInfo.getEdu() != null) {
                mSystemParamDelegate.getData().setEdu(systemParamsInfo.getEdu());
            }
            if (mSystemParamDelegate.getData().getLauncher() == null
                    && systemParamsInfo.getLauncher() != null) {
                mSystemParamDelegate.getData().setLauncher(systemParamsInfo.getLauncher());
            }
            if (mSystemParamDelegate.getData().getShop() == null
                    && systemParamsInfo.getShop() != null) {
                mSystemParamDelegate.getData().setShop(systemParamsInfo.getShop());
            }
        }
    }
}
