/*
 * Shows a dialog that forces payment for one resolution and serves it to other components through
 * IDetailYouKuService. The dialog is built on the first showDialog call and reused after that.
 * onRelease closes it, drops it and removes the service registration.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.youku;

import android.content.Context;

import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.component.publicbusiness.detail.component.IComponentManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.IDetailResolutionService;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.PlayerResolutionUtil;
import com.ju.md.common.resolution.youku.ZRealResolutionDialog;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;

/**
 * @desc: z-real强转支付
 */
public class DetailZRealPayDialogComponent extends DetailBaseComponent implements IDetailYouKuService {

    public static final String TAG = "ZRealPayDialogComponent";

    private ZRealResolutionDialog mZRealDialog;

    @Override
    public void onInit(IComponentManager componentManager) {
        super.onInit(componentManager);
        // Registering under the interface lets other components call showDialog and dismissDialog
        // through getComponentService, with no direct reference to this class.
        registerComponentService(IDetailYouKuService.class, this);
    }

    @Override
    public void onRelease() {
        // Dismiss before clearing the reference, or a dialog that is still showing could no longer
        // be closed from here.
        dismissDialog();
        mZRealDialog = null;
        unregisterComponentService(IDetailYouKuService.class);
        super.onRelease();
    }

    //---------组件内部实现---------

    @Override
    public void showDialog() {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        if (mZRealDialog == null) {
            // The click handler closes the dialog first. It then asks the resolution service to
            // start payment for clarity "81" and records that clarity. If no resolution service is
            // registered, the dismiss is all that happens.
            mZRealDialog = new ZRealResolutionDialog(ctx, mView -> {
                dismissDialog();
                IDetailResolutionService service = getComponentService(IDetailResolutionService.class);
                String clarity = "81";
                if (service != null) {
                    service.startPayForResolution(clarity);
                    PlayerExtensionUtils.recordSelectClarity(clarity);
                }
            });
            mZRealDialog.setDescPosterUrl(PlayerResolutionUtil.getZrealMarkBgPic());
        }
        mZRealDialog.safeShow();
    }

    @Override
    public void dismissDialog() {
        // Only a dialog that exists and is showing is dismissed, so calling this before
        // showDialog, or twice, does nothing.
        if (mZRealDialog != null && mZRealDialog.isShowing()) {
            mZRealDialog.safeDismiss();
        }
    }
}
