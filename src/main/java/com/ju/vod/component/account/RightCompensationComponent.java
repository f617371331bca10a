/*
 * Drives the rights-compensation flow on the video detail page for vender id "1023". onCreateView
 * registers the component as IRightCompensationService and subscribes MiguBindSubscriber to the
 * event distribution service. On each resume, loadMiguBind asks ContentDetailExtensionUtils for
 * the bound account and may show MiGuBindDialog through the main-looper handler. A
 * RightsCompensationEvent with platFormId "10007" then dismisses the dialog and starts playback.
 * onDestroy undoes the registration, the pending posts and the dialog.
 */
package com.ju.vod.component.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.component.account.event.RightsCompensationEvent;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.vod.VodApiImp;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.detail.ContentDetailActivity;
import com.ju.vod.main.detail.ui.view.MiGuBindDialog;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.vod.service.IRightCompensationService;

public class RightCompensationComponent extends VideoDetailBaseComponent implements IRightCompensationService {
    private static final String TAG = "RightCompensationComponent";
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private final MiguBindSubscriber mSubscriber = new MiguBindSubscriber();
    private IEventDistributionService mService;
    private MiGuBindDialog mMiGuBindDialog;

    @Override
    public void onCreateView(ComponentManager cm) {
        super.onCreateView(cm);
        // Assigns the inherited data manager; getVenderId returns null until this runs.
        mDataManager = getDataManager();
        registerStatisticsEvent();
        registerComponentService(IRightCompensationService.class, this);
    }

    @Override
    public void onLoadDetailDataResult(boolean success) {
        super.onLoadDetailDataResult(success);
        LogUtil.i(TAG, "onLoadDetailDataResult: venderId=", getVenderId());
        // The second-parameter fetch happens only while the static
        // ContentDetailExtensionUtils.GET_SECOND_PARAMS_MIGU flag is false.
        if (TextUtils.equals("1023", getVenderId()) && !ContentDetailExtensionUtils.GET_SECOND_PARAMS_MIGU) {
            ContentDetailExtensionUtils.getMiguAccountSecondParam(JuApplication.sContext);
        }
    }

    @Override
    public boolean onActivityResume() {
        loadMiguBind();
        return super.onActivityResume();
    }

    @Override
    public void onDestroy() {
        unregisterComponentService(IRightCompensationService.class);
        unregisterStatisticsEvent();
        // Drops a delayed dialog show that is still pending, so the dialog cannot appear after the
        // page is destroyed.
        mUiHandler.removeCallbacksAndMessages(null);
        if (mMiGuBindDialog != null && mMiGuBindDialog.isShowing()) {
            mMiGuBindDialog.safeDismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "onActivityResult requestCode = ", requestCode, "--resultCode-", resultCode);
    }

    @Override
    public void loadMiguBind() {
        // Applies only when the vender id matches and the detail is bought; a null vender id never
        // matches.
        if (TextUtils.equals("1023", getVenderId()) && isDetailBuyed()) {
            // The dialog is already on screen, so no second account lookup is started.
            if (mMiGuBindDialog != null && mMiGuBindDialog.isShowing()) {
                return;
            }
            ContentDetailExtensionUtils.getMiguBindAccount(getContext(), () -> {
                int delayTime = 0;
                Activity activity = getActivity();
                // The dialog is shown only when the host is a ContentDetailActivity; any other
                // host leaves the callback with nothing to do.
                if(activity instanceof ContentDetailActivity) {
                    boolean loadMiguBindStatus = ((ContentDetailActivity)activity).isMiguLoadingShow();
                    if (loadMiguBindStatus) {
                        // If that activity still shows its loading indicator, the dialog waits
                        // 2000 ms; otherwise the delay is 0.
                        delayTime = 2000;
                    }
                    mUiHandler.postDelayed(() -> {
                        // The dialog is created once and reused on later shows.
                        if(mMiGuBindDialog == null) {
                            mMiGuBindDialog = new MiGuBindDialog(getContext());
                        }
                        mMiGuBindDialog.safeShow();
                    }, delayTime);
                }
            });
        }
    }

    private String getVenderId() {
        if(mDataManager != null) {
            return mDataManager.getVenderId();
        }
        return null;
    }

    private void registerStatisticsEvent() {
        // The lookup may return null; in that case no subscriber is registered and
        // unregisterStatisticsEvent does nothing.
        mService = VodApiImp.getsEnvHolder().getComponentContext().
                getService(IEventDistributionService.class);
        if(mService != null) {
            mService.register(mSubscriber);
        }
    }

    private void unregisterStatisticsEvent() {
        if(mService != null) {
            mService.unregister(mSubscriber);
            // Clearing the reference makes a repeated unregister a no-op.
            mService = null;
        }
    }

    public void miguBindComplete() {
        if(mMiGuBindDialog != null && mMiGuBindDialog.isShowing()) {
            mMiGuBindDialog.safeDismiss();
        }
        // Playback starts even when no dialog was showing.
        mVideoSeriesManager.startPlay(getPlayerVideoInfo());
    }

    private class MiguBindSubscriber implements ISubscriber<RightsCompensationEvent> {

        @Override
        public void onEvent(RightsCompensationEvent event) {
            // The work is moved onto the main looper because it touches the dialog and starts
            // playback.
            mUiHandler.post(()->{
                try {
                    // Serialization is wrapped so that a failure is only logged and the event is
                    // still handled.
                    LogUtil.i(TAG, "RightsCompensationEvent : ", JsonUtil1.toJson(event));
                } catch (Exception e) {
                    LogUtil.i(TAG, "MiguBindSubscriber e:", e);
                }
                // The null check comes after logging, so a null event is still logged before it is
                // ignored.
                if (event == null) {
                    return;
                }
                if (TextUtils.equals(event.platFormId, "10007")) {
                    miguBindComplete();
                }
            });
        }

        @Override
        public Handler getCallbackHandler() {
            // The main-looper handler is given to the distribution service as this subscriber's
            // callback handler.
            return mUiHandler;
        }
    }

}
