/*
 * Mirrors a signal window rectangle, delivered on the main thread as EventBus SignalBg events,
 * into the activity window background and the wallpaper's visibility. A non-null rect draws the
 * page background through a HoleDrawable around that rect and hides the wallpaper; null restores
 * the plain page background and shows the wallpaper. OpenAllSignal events ask the platform signal
 * API to show the signal. Registration happens in onCreate and is undone in onDestory.
 */
package com.ju.homepage.launcher.server;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.ju.component.hisenseablility.api.IHisenseSignalApi;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.launcher.IBaseContext;
import com.ju.homepage.launcher.server.base.ILauncherServer;
import com.ju.homepage.launcher.server.base.LauncherBaseServer;
import com.ju.homepage.launcher.server.base.LauncherData;
import com.ju.lb.scene.signal.HoleDrawable;
import com.ju.lb.scene.signal.OpenAllSignal;
import com.ju.lb.scene.signal.SignalBg;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.utils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignalUIServer extends LauncherBaseServer {
    private static final String TAG = "SignalUIServer";

    public SignalUIServer(FragmentActivity activity, ILauncherServer server) {
        super(activity, server);
    }

    @Override
    public void onCreate(LauncherData data) {
        super.onCreate(data);
        EventBusUtils.register(this);
    }


    /**
     * Last applied rect; an event carrying the same object or an equal rect is dropped.
     */
    private Rect mRect;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignalBg(SignalBg signalBg) {
        LogUtil.i(TAG, "onSignalBg: ", signalBg.rect);
        setDrawable(signalBg.rect);
    }

    /**
     * Built lazily from the page background and reused for each new rect; it is dropped when the
     * rect becomes null, so the next non-null rect wraps the page background as it is then.
     */
    private HoleDrawable mHoleDrawable;

    private void setDrawable(Rect rect) {
        if (mRect == rect) {
            return;
        }
        if (mRect != null && mRect.equals(rect)) {
            return;
        }
        mRect = rect;
        if (rect == null) {
            Drawable pageBg = HomePageApiImp.getPlatService(IDrawableService.class)
                    .getBg(IDrawableService.BgEnum.PAGE);
            mContext.getWindow().setBackgroundDrawable(pageBg);

            mHoleDrawable = null;

        } else {
            if (mHoleDrawable == null) {
                Drawable pageBg = HomePageApiImp.getPlatService(IDrawableService.class)
                        .getBg(IDrawableService.BgEnum.PAGE);
                mHoleDrawable = new HoleDrawable(pageBg);

            }

            mHoleDrawable.setRect(rect);
            mContext.getWindow().setBackgroundDrawable(mHoleDrawable);
        }

        // The wallpaper is updated only when the context's server is a LauncherManager that holds
        // a LauncherWallpaperServer.
        if (mContext instanceof IBaseContext) {

            Object contextServer = ((IBaseContext) mContext).getContextServer();
            if (contextServer instanceof LauncherManager) {
                LauncherWallpaperServer wallpaperServer = ((LauncherManager) contextServer).
                        getServer(LauncherWallpaperServer.class);
                if (wallpaperServer != null) {
                    LogUtil.i(TAG, "setDrawable: ", rect);
                    wallpaperServer.setTransparentRect(rect);
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenAllSignal(OpenAllSignal signal) {
        LogUtil.i(TAG, "onOpenAllSignal: ");
        IHisenseSignalApi hisenseSignalApi = HomePageApiImp.getHisenseSignalApi();
        if (hisenseSignalApi != null) {
            hisenseSignalApi.showSignal();
        }
    }

    @Override
    public void onDestory() {
        // Unregistering first stops further events from reaching this server while it shuts down.
        EventBusUtils.unregister(this);
        if (mHoleDrawable != null) {
            mHoleDrawable = null;
        }
        super.onDestory();
    }
}
