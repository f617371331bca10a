/*
 * Initialises JuRouter with the host application, the activity launcher from PlatEnvConfig and a
 * completion listener. On a failed navigation, OnCompleteListener builds a message from the
 * request URI, result code, error text and tile log info. It reports that message through
 * LogReporter as a page-jump failure and through SystemReportManager as an exception.
 */
package com.ju.middleware.app.init.task;

import android.app.Application;
import android.os.Bundle;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.PageJumpFailLogInfo;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.app.init.config.PlatEnvConfig;
import com.ju.middleware.baseframework.init.AbsPlatInitConfig;
import com.ju.middleware.baseframework.init.AbsTask;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.router.JuRouter;
import com.ju.router.custom.MyOnCompleteListener;
import com.sankuai.waimai.router.core.UriRequest;

public class TaskJuRouterInit extends AbsTask {
    private static final String TAG = "TaskJuRouterInit";

    public TaskJuRouterInit() {
        super(TAG);
    }

    @Override
    protected void _exec(AbsPlatInitConfig config) {
        PlatEnvConfig platEnvConfig = config.getCustomParam(PlatEnvConfig.class);
        if(platEnvConfig == null) {
            LogUtil.e(TAG, "_exec platEnvConfig is null");
            return;
        }
        // The router is bound to the host application, not the platform application.
        Application application = HostComponentContextHolder.get().getHostApplication();
        JuRouter.JuRouterInitParams juRouterInitParams = new JuRouter.JuRouterInitParams();
        juRouterInitParams.activityLauncher = platEnvConfig.getComponentConfig().getActivityLauncher();
        // 跳转失败时上报
        juRouterInitParams.onCompleteListener = new OnCompleteListener();
        JuRouter.init(application, juRouterInitParams);

        printTimeCost("JuRouter.init");
    }

    /**
     * Runs the base error handling first, then adds failure reporting; a null request skips
     * reporting entirely.
     */
    private class OnCompleteListener extends MyOnCompleteListener {

        @Override
        public void onError(UriRequest request, int resultCode) {
            super.onError(request, resultCode);
            if (request == null) {
                return;
            }
            // The tile bean is read from the Bundle the router stores in the request's
            // intent-extra field; with no bundle it stays null and is passed as null to the
            // log-info builder.
            Bundle bundle = request.getField(Bundle.class, "com.sankuai.waimai.router.activity.intent_extra");
            TileShowBean tileShowBean = null;
            if (bundle != null) {
                tileShowBean = (TileShowBean) bundle.getSerializable("JU_ACTIVITY_SERIALIZABLE_PARAMETER");
            }

            // The same message is sent through both reporters, so a single failed jump produces
            // two reports.
            String errorMsg = "uri=" + request.getUri() + ",\t"
                    + "resultCode=" + resultCode + ",\t"
                    + "errorMsg=" + request.getErrorMessage() + ",\t"
                    + "loginfo=" + SystemReportManager.getLogInfo_099008(tileShowBean);
            LogReporter.getInstance().report(
                    new PageJumpFailLogInfo
                            .Builder()
                            .productcode("8")
                            .component("middleware")
                            .jumptype("2")
                            .failuretype("1")
                            .detailmessage(errorMsg)
                            .extraObjMethod(new SystemReportManager.DefaultExtraObj())
                            .build()
            );
            SystemReportManager.getInstance().reportException_099008("2",
                    "1", errorMsg);
        }
    }
}
