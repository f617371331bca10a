/*
 * A detail-page component that offers the resolution held in mZRealRes through a pay middle-page
 * dialog. It registers as IZRealDialogService on create and unregisters on destroy. Clicking pay
 * closes the dialog and sets the play info's resolution to mZRealRes. It then reports a button
 * click, asks IPayService to start paying for that resolution and logs a detail click through
 * ILogService.
 */
package com.ju.vod.component.resolution;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.component.VideoDetailUtils;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.focus.ui.detail.view.PayMiddlePageDialog;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.ILogService;
import com.ju.vod.service.IPayService;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodLogReportUtils;

public class ZRealPayDialogComponent extends VideoDetailBaseComponent implements IZRealDialogService {
    public static final String TAG = "ZRealPayDialogComponent";

    protected Context mContext;

    /**
     * Built on the first showDialog and reused afterwards; dismissed and dropped in onDestroy.
     */
    private PayMiddlePageDialog mZRealDialog;

    /**
     * Resolution code offered for purchase; the pay title is the resolution-extra string followed
     * by this value.
     */
    private String mZRealRes = "81";

    @Override
    public void onCreateView(ComponentManager componentManager) {
        super.onCreateView(componentManager);
        if (null != mManager) {
            mContext = mManager.getContext();
        }

        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            serviceManager.registerService(IZRealDialogService.class, this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        mZRealDialog = null;
        mContext = null;

        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            serviceManager.unregisterService(IZRealDialogService.class);
        }
    }



    @Override
    public void showDialog() {
        if (null == mContext) {
            return;
        }

        if (null == mZRealDialog) {
            mZRealDialog = new PayMiddlePageDialog(mContext, v -> {
                // The dialog closes before any pay work, so it is gone even when play info is
                // missing and nothing else happens.
                dismissDialog();

                BasePlayInfo playerVideoInfo = getPlayerVideoInfo();
                LogUtil.i(TAG, "showDialog onClickPayBtn mZRealRes:", mZRealRes);
                if (null != playerVideoInfo) {
                    // The play info takes the target resolution before payment starts, without
                    // switching the player here.
                    playerVideoInfo.setResolution(mZRealRes);
                }
                startPay(mContext.getString(R.string.vod_imp_resolution_extra) + mZRealRes);
            });
        }

        mZRealDialog.safeShow();
    }

    /**
     * Does nothing without play info, since both the button report and the pay call depend on it.
     * The log tip text depends on whether this is a single-detail page.
     */
    private void startPay(String title) {
        BasePlayInfo playerVideoInfo = getPlayerVideoInfo();
        if (null != playerVideoInfo) {
            String logTips = isSingleDetail() ? ResourceUtils.getString(R.string.vod_imp_log_single_tip) : ResourceUtils.getString(R.string.vod_imp_log_vip_tip);
            VodLogReportUtils.reportButton_203000(Product.VOD, "9900", logTips, "98107", playerVideoInfo.getProgramId(),
                    title, getPreviousRecInfo(), getBackgroundUrl());

            DetailServiceManager serviceManager = getServiceManager();
            if (null != serviceManager) {
                IPayService service = serviceManager.getService(IPayService.class);
                if (null != service) {
                    // The pay report extra is updated with the same title just before the pay
                    // call.
                    service.updatePayReportExtra(title, false);
                    service.startPayForResolution(title);
                }
                //点击上报
                ILogService logService = serviceManager.getService(ILogService.class);
                if (null != logService) {
                    logService.vodDetailClickReport(title, VideoDetailUtils.getPlayingVideoId(mVideoSeriesManager));
                }
            }
        }
    }

    @Override
    public void dismissDialog() {
        if (null != mZRealDialog && mZRealDialog.isShowing()) {
            mZRealDialog.safeDismiss();
        }
    }

}
