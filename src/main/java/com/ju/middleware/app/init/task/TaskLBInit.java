/*
 * Wires a video-view library to the platform at startup. `_exec` first reads the `PlatEnvConfig`
 * from the init config. If it is present, `VideoViewResManager` gets the platform resource
 * manager, a `MyLBResource` and an `LBAdapterImp`. `LBContext` is then told whether the launcher
 * activity class was hooked, and `TaskLBInitDiff` sets up the data-source no-enough-space dialog.
 * `MyLBResource` answers the library's colour, background and icon queries through an
 * `IDrawableService`, fetched lazily from the host component context. It hands theme calls
 * straight to `JuThemeInitHelper`.
 */
package com.ju.middleware.app.init.task;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ju.api.component.IComponentContext;
import com.ju.lb.LBContext;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.app.init.config.PlatEnvConfig;
import com.ju.middleware.app.init.task.lbtask.LBAdapterImp;
import com.ju.middleware.baseframework.init.AbsPlatInitConfig;
import com.ju.middleware.baseframework.init.AbsTask;
import com.ju.middleware.diff.app.init.task.TaskLBInitDiff;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.videoview.ILBResource;
import com.ju.videoview.VideoViewResManager;

/**
 * One task of the init sequence: `AbsTask` drives `_exec` with the shared config, and `TAG`
 * doubles as the task name given to super.
 */
public class TaskLBInit extends AbsTask {

    private static final String TAG = "TaskLBInit";

    public TaskLBInit() {
        super(TAG);

    }

    @Override
    protected void _exec(AbsPlatInitConfig absPlatInitConfig) {
        // With no `PlatEnvConfig` the task logs and returns before any setter below runs, so the
        // video-view library gets no resource manager, resource provider or adapter from this
        // task.
        PlatEnvConfig platEnvConfig = absPlatInitConfig.getCustomParam(PlatEnvConfig.class);
        if (platEnvConfig == null) {
            LogUtil.e(TAG, "_exec platEnvConfig is null");
            return;
        }

        VideoViewResManager.setsResourceManager(platEnvConfig.getContextConfig().getPlatResManager());
        // The constructor of `MyLBResource` reads `HostComponentContextHolder` now, so the host
        // context must already be in the holder when this task runs; `getDrawableService` later
        // dereferences the stored context.
        VideoViewResManager.setLBResource(new MyLBResource());
        VideoViewResManager.setLBAdapter(new LBAdapterImp());

        printTimeCost("VideoViewResManager.setsResourceManager");

        // Passes whether the launcher activity class has been hooked.
        LBContext.setHostActivityHooked(platEnvConfig.hasLauncherActivityClassHooked());

        printTimeCost("LBContext.setHostActivityHooked");

        // The dialog setup itself lives in `TaskLBInitDiff`; this task only triggers it after the
        // resource and adapter setters.
        TaskLBInitDiff.setDataSourceNoEnoughSpaceDialog();

        printTimeCost("LBContext.setDataSourceNoEnoughSpaceDialog");

    }

    /**
     * Every drawable-backed getter follows one pattern: make sure the service is fetched, log and
     * return a fallback if it is still null (0 for colours, null for drawables), otherwise query
     * the service by enum key.
     */
    private static class MyLBResource implements ILBResource {

        /**
         * Captured once at construction and never refreshed, so a later change in the holder is
         * not seen.
         */
        private IComponentContext mHostComponentContext;

        /**
         * Cached lazily; stays null until the first lookup that returns a non-null service.
         */
        private IDrawableService mDrawableService;

        MyLBResource() {
            mHostComponentContext = HostComponentContextHolder.get();
        }

        /**
         * While the service is null the lookup is retried on every getter call; once non-null it
         * is kept for good. The check and assignment are not synchronized.
         */
        private IDrawableService getDrawableService() {
            if (mDrawableService == null) {

                mDrawableService = mHostComponentContext.getService(IDrawableService.class);

                LogUtil.i(TAG, "mDrawableService=", mDrawableService);
            }
            return mDrawableService;
        }

        @Override
        public int getColorSelected() {
            // On a missing service this returns 0, which as an Android ARGB colour int is fully
            // transparent black; the other colour getters do the same.
            if (getDrawableService() == null) {
                LogUtil.e(TAG, "getDrawableService is null");
                return 0;
            }
            // Reads the field directly, relying on `getDrawableService` having just filled it in
            // the check above.
            return mDrawableService.getColor(IDrawableService.ColorEnum.SELECTED);
        }

        @Override
        public int getColorSelectedStart() {
            if (getDrawableService() == null) {
                LogUtil.e(TAG, "getDrawableService is null");
                return 0;
            }
            return mDrawableService.getColor(IDrawableService.ColorEnum.SELECTED_START);
        }

        @Override
        public int getColorSelectedEnd() {
            if (getDrawableService() == null) {
                LogUtil.e(TAG, "getDrawableService is null");
                return 0;
            }
            return mDrawableService.getColor(IDrawableService.ColorEnum.SELECTED_END);
        }

        @Override
        public int getColorFocusStart() {
            if (getDrawableService() == null) {
                LogUtil.e(TAG, "getDrawableService is null");
                return 0;
            }
            return mDrawableService.getColor(IDrawableService.ColorEnum.FOCUS_START);
        }

        @Override
        public int getColorFocusEnd() {
            if (getDrawableService() == null) {
                LogUtil.e(TAG, "getDrawableService is null");
                return 0;
            }
            return mDrawableService.getColor(IDrawableService.ColorEnum.FOCUS_END);
        }

        @Override
        public Drawable getBgPage() {
            // Drawable getters return null when the service is unavailable, so library callers
            // must accept a null background or icon.
            if (getDrawableService() == null) {
                LogUtil.e(TAG, "getDrawableService is null");
                return null;
            }
            return mDrawableService.getBg(IDrawableService.BgEnum.PAGE);
        }

        @Override
        public Drawable getBgSubPage() {
            if (getDrawableService() == null) {
                LogUtil.e(TAG, "getDrawableService is null");
                return null;
            }
            return mDrawableService.getBg(IDrawableService.BgEnum.SUB_PAGE);
        }

        @Override
        public Drawable getBgDialogPage() {
            if (getDrawableService() == null) {
                LogUtil.e(TAG, "getDrawableService is null");
                return null;
            }
            return mDrawableService.getBg(IDrawableService.BgEnum.DIALOG_PAGE);
        }

        @Override
        public Drawable getBgDialogR12Page() {
            if (getDrawableService() == null) {
                LogUtil.e(TAG, "getDrawableService is null");
                return null;
            }
            return mDrawableService.getBg(IDrawableService.BgEnum.DIALOG_PAGE_r12);
        }

        @Override
        public Drawable getIconPlayAnime() {
            if (getDrawableService() == null) {
                LogUtil.e(TAG, "getDrawableService is null");
                return null;
            }
            return mDrawableService.getIcon(IDrawableService.IconEnum.PLAY_ANIME);
        }

        @Override
        public Drawable getIconPlayAnimeFocus() {
            if (getDrawableService() == null) {
                LogUtil.e(TAG, "getDrawableService is null");
                return null;
            }
            return mDrawableService.getIcon(IDrawableService.IconEnum.PLAY_ANIME_FOCUS);
        }

        /**
         * Does not touch the drawable service, so theme setup works even when `IDrawableService`
         * cannot be found.
         */
        @Override
        public void setPlatTheme(Context context) {
            JuThemeInitHelper.setPlatTheme(context);
        }

        /**
         * Passes the theme id through unchanged; `JuThemeInitHelper` decides which drawable it
         * maps to.
         */
        @Override
        public Drawable getThemeDrawable(Context context, int themeId) {
            return JuThemeInitHelper.getThemeDrawable(context, themeId);
        }
    }
}
