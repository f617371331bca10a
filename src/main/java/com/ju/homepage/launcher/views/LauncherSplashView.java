/*
 * Shows a startup splash with a background drawable from the host resource manager and a license
 * logo, then decides when the splash may be dismissed. Dismissal needs two things: the logo has
 * been drawn, which sets mLogoShown through onLogoHasShowed, and the owner has passed a listener
 * to tryDismiss. Whichever of these happens second runs the check. Once both hold, readyDismiss
 * runs at once if the logo has been visible for at least DIALOG_SHOW_MIN_TIME, or is delayed for
 * the remainder. A 10 second timeout calls readyDismiss if a listener exists, and view work is
 * kept on the thread of the supplied Handler.
 */
package com.ju.homepage.launcher.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.api.capability.IResourceManager;
import com.ju.device.ability.DeviceAbility;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.LauncherAdapter;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.helper.LauncherPreloadHelper;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.DebugUtil;
import com.ju.homepage.util.HiCollectionUtils;
import com.ju.homepage.util.StartUpRecordUtil;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.plugin.IDevicePluginAbilityService;
import com.ju.middleware.api.service.plugin.IResourceService;
import com.ju.middleware.api.service.system.image.ICloudImageManageService;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.video.util.Tools;

public class LauncherSplashView extends RelativeLayout {
    private final static String TAG = "LauncherSplashView";

    /**
     * Minimum milliseconds the logo stays visible before dismissal: 500 by default, 1500 on new TV
     * builds, 2000 for one device type, or any nonzero value from the debug property.
     */
    private int DIALOG_SHOW_MIN_TIME = 500;

    private ImageView mIvLicence;

    private IDismissListener mDismissListener;
    /**
     * Elapsed realtime at which the logo was judged visible; zero means not yet shown, which
     * isLogoHasShowed relies on.
     */
    private long mLogoShown = 0;

    /**
     * Set when the image finished while the view was detached on API below 26, so the draw
     * listener is added later in onAttachedToWindow.
     */
    private boolean mIsNeedToAddOnDrawListener = false;
    /**
     * Turns a real draw after the image is set into onLogoHasShowed; removal is posted because
     * ViewTreeObserver does not allow removing an OnDrawListener while it is dispatching.
     */
    private final ViewTreeObserver.OnDrawListener mOnDrawListener = new ViewTreeObserver.OnDrawListener() {
        private int drawCount = 0;

        @Override
        public void onDraw() {
            LogUtil.i(TAG, "LauncherSplashView onDraw");
            if (mHandler == null) {
                return;
            }
            // On a non-main looper the view is redrawn repeatedly and counted as shown only once
            // drawCount has passed 3: draws 0 to 3 fail the check and the fifth draw, with
            // drawCount 4, posts the callback.
            if (mHandler.getLooper() != Looper.getMainLooper()) {
                //非主线程时，重绘几次后再认为已显示
                postInvalidate();
                if (drawCount > 3) {
                    mHandler.postAtFrontOfQueue(new Runnable() {
                        @Override
                        public void run() {
                            onLogoHasShowed();
                            getViewTreeObserver().removeOnDrawListener(mOnDrawListener);
                        }
                    });
                }
                drawCount++;
            } else {
                // On the main looper the first draw is enough; posting at the front runs it ahead
                // of other pending messages.
                mHandler.postAtFrontOfQueue(() -> {
                    getViewTreeObserver().removeOnDrawListener(mOnDrawListener);
                    onLogoHasShowed();
                });
            }
        }
    };

    private final Handler mHandler;

    /**
     * The handler's looper decides where timeouts, image callbacks and dismissal run.
     */
    public LauncherSplashView(Context context, Handler handler) {
        super(context);
        mHandler = handler;
        if (AndroidUtil.isNewTv()) {
            initNewTv(context);
        } else {
            init(context);
        }
    }

    /**
     * New TV path: version text, host background and logo, with the 10 second fallback always
     * armed first.
     */
    public void initNewTv(Context context){
        //若启动超过10s启动页未消失则主动消失。
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDismissListener != null) {
                    mDismissListener.readyDismiss();
                }
            }
        }, 10000);

        DIALOG_SHOW_MIN_TIME = 1500;

        LogUtil.d(TAG, "init: context=" ,context, ", context.getApplicationContext()=", context.getApplicationContext());
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View root = layoutInflater.inflate(R.layout.homepage_splash_view_newtv, this, true);
        mIvLicence = root.findViewById(R.id.licence_logo);

        //版本号取自当前包信息
        TextView version = root.findViewById(R.id.version_name);
        version.setText(AndroidUtil.getpkgVersionName(context, context.getPackageName()));

        Drawable drawable = null;
        try {
            // Looks up "splash_start" by name in the host resources' package; if any step throws,
            // drawable stays null and setBackground(null) leaves no background.
            IResourceManager manager = HomePageApiImp.getPlatService(IResourceService.class).getPlatformResourceManager(IResourceService.PlatResourceType.HOST);
            Context resContext = manager.getContext(context);
            int id = manager.getResources(context).getIdentifier("splash_start", "drawable", resContext.getPackageName());

            drawable = manager.getResources(context).getDrawable(id);

            LogUtil.i(TAG, "init: id=", id, ", drawable=", drawable);
        } catch (Throwable e) {
            LogUtil.d(TAG, e.getMessage());
        }
        setBackground(drawable);


        String url = getStartUpLogoUrl(context);
        loadImageTo(url, mIvLicence);
    }


    private void init(Context context) {
        if (DeviceAbility.INFO.isDeviceType("HIS551")) {
            DIALOG_SHOW_MIN_TIME = 2000;
        }
        // 调试属性可覆盖最短显示时间
        int debugTime = AndroidUtil.getIntProp(0, "persist.hp.debug.cover.delay");
        if (debugTime != 0) {
            DIALOG_SHOW_MIN_TIME = debugTime;
        }

        LogUtil.d(TAG, "init: context=" ,context, ", context.getApplicationContext()=", context.getApplicationContext());
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View root = layoutInflater.inflate(R.layout.homepage_splash_view, this, true);
        mIvLicence = root.findViewById(R.id.licence_logo);

        try {
            IResourceManager manager = HomePageApiImp.getPlatService(IResourceService.class).getPlatformResourceManager(IResourceService.PlatResourceType.HOST);
            Context resContext = manager.getContext(context);
            int id = manager.getResources(context).getIdentifier("splash_start", "drawable", resContext.getPackageName());

            // With music support the page background is shown, the inflated content hidden, and
            // the logo marked shown at once, so dismissal waits only for the listener and the
            // minimum time; this branch arms no 10 second fallback.
            if (Tools.isMusicSupport()) {
                setBackground(MdUiResourceManager.getResources(context).getDrawable(R.drawable.style_page_bg_main));
                root.setVisibility(GONE);
                onLogoHasShowed();
            } else {
                LogUtil.i(TAG, "init: id=", id);
                Drawable drawable = manager.getResources(context).getDrawable(id);

                LogUtil.i(TAG, "init: id=", id, ", drawable=", drawable);
                setBackground(drawable);

                String url = getStartUpLogoUrl(context);
                loadImageTo(url, mIvLicence);

                //若启动超过10s启动页未消失则主动消失。
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDismissListener != null) {
                            mDismissListener.readyDismiss();
                        }
                    }
                }, 10000);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            onLogoHasShowed();
        }
    }

    /**
     * Every path past the null guard ends in markImageLoaded: a cloud image with a fallback
     * drawable on failure, or a local default when there is no service or no URL.
     */
    private void loadImageTo(String url, ImageView imageView) {
        if (imageView == null || mHandler == null) {
            return;
        }
        ICloudImageManageService service = HomePageApiImp.getPlatService(ICloudImageManageService.class);
        LogUtil.i(TAG, "loadImageTo", url);
        if (service != null && HiCollectionUtils.isNotEmpty(url)) {
            service.loadCloudConfigureImage("splash_image", url, 0, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable, GlideAnimation<? super Drawable> glideAnimation) {
                    LogUtil.i(TAG, "loadImageTo onResourceReady", url, mHandler.getLooper() == Looper.myLooper());
                    // Image callbacks may arrive on another thread, so the ImageView is only
                    // touched on the handler's thread.
                    if (isRunningHandlerThread()) {
                        imageView.setImageDrawable(drawable);
                        markImageLoaded();
                    } else {
                        mHandler.post(() -> {
                            imageView.setImageDrawable(drawable);
                            markImageLoaded();
                        });
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    LogUtil.i(TAG, "loadImageTo onLoadFailed", url);
                    super.onLoadFailed(e, errorDrawable);
                    if (isRunningHandlerThread()) {
                        imageView.setImageResource(R.drawable.homepage_imp_splash_licence_wasu);
                        markImageLoaded();
                    } else {
                        mHandler.post(() -> {
                            imageView.setImageResource(R.drawable.homepage_imp_splash_licence_wasu);
                            markImageLoaded();
                        });
                    }

                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        } else {
            // -1 means the adapter has no image of its own, so the built-in fallback drawable is
            // used.
            int resId = LauncherAdapter.getDefaultLicenseImageId(getContext());
            if (resId != -1) {
                imageView.setImageResource(resId);
            } else {
                imageView.setImageResource(R.drawable.homepage_imp_splash_licence_wasu);
            }
            markImageLoaded();
        }
    }

    /**
     * On API 26 or later, or once attached, the draw listener is added directly; otherwise it is
     * deferred until the view is attached.
     */
    private void markImageLoaded() {
        if (Build.VERSION.SDK_INT < 26 && !isAttachedToWindow()) {
            LogUtil.i(TAG, "markImageLoaded addOnDrawListener < O");
            mIsNeedToAddOnDrawListener = true;
        }else{
            LogUtil.i(TAG, "markImageLoaded addOnDrawListener >= O");
            getViewTreeObserver().addOnDrawListener(mOnDrawListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIsNeedToAddOnDrawListener){
            getViewTreeObserver().addOnDrawListener(mOnDrawListener);
            mIsNeedToAddOnDrawListener = false;
        }
    }

    /**
     * Stamps the show time and re-runs the dismissal check, which dismisses now if a listener was
     * already supplied.
     */
    public void onLogoHasShowed() {
        LogUtil.i(TAG, "doDismiss");
        mLogoShown = SystemClock.elapsedRealtime();
        tryDismiss(null);
    }

    /**
     * Called by the owner with a listener, and internally with null once the logo is shown; it
     * returns until both conditions hold. Example: with a 1500 ms minimum and the logo shown 400
     * ms ago, readyDismiss is delayed 1100 ms; shown 2000 ms ago, it runs at once.
     */
    public void tryDismiss(IDismissListener listener) {
        if (listener != null) {
            mDismissListener = listener;
            mFisrtRemoveTime = SystemClock.elapsedRealtime();
        }
        if (mHandler == null || !isLogoHasShowed() || !isPlatInitFinished()) {
            return;
        }
        long timeShowed = SystemClock.elapsedRealtime() - mLogoShown;
        LogUtil.i(TAG, "showed time = ", timeShowed);
        // Negative when the minimum has already passed, e.g. 500 - 800 gives -300.
        StartUpRecordUtil.sRemoveShadeDelayTime = DIALOG_SHOW_MIN_TIME - timeShowed;
        if (timeShowed >= DIALOG_SHOW_MIN_TIME) {
            // Called directly on the handler's thread, otherwise posted to it.
            if (isRunningHandlerThread()) {
                mDismissListener.readyDismiss();
            } else {
                mHandler.post(() -> {
                    DebugUtil.printStartUpMessage(TAG, "1remove shade delay, duration=" + (SystemClock.elapsedRealtime() - mFisrtRemoveTime));
                    mDismissListener.readyDismiss();
                });
            }
        } else {
            mHandler.postDelayed(() -> {
                DebugUtil.printStartUpMessage(TAG, "2remove shade delay, duration=" + (SystemClock.elapsedRealtime() - mFisrtRemoveTime));
                mDismissListener.readyDismiss();
            }, DIALOG_SHOW_MIN_TIME-timeShowed);
        }
    }

    /**
     * Platform initialisation counts as finished only because a dismiss listener has been
     * supplied.
     */
    public boolean isPlatInitFinished() {
        return mDismissListener != null;
    }

    private boolean isLogoHasShowed() {
        return mLogoShown != 0;
    }

    /**
     * True only when the calling thread has a looper and it is the handler's looper.
     */
    public boolean isRunningHandlerThread() {
        return mHandler != null && Looper.myLooper() != null && Looper.myLooper() == mHandler.getLooper();
    }

    /**
     * Takes the preloaded splash config first and falls back to the scene service with an empty
     * scene key. The license string then picks one of four URLs. Null results when there is no
     * config or no ability service, which makes loadImageTo use a local default.
     */
    private String getStartUpLogoUrl(Context context) {
        StaticSceneResp.PageParamsFV.PlayAuthPowerOnPic powerOnPic = LauncherPreloadHelper.instance().getSplashLogoSp(context);
        if (powerOnPic == null) {
            IStaticSceneParamService sceneService = HomePageApiImp.getPlatService(IStaticSceneParamService.class);
            if (sceneService != null) {
                StaticSceneResp.PageParamsFV pageParamsFV = sceneService.getParamFVByScene("");
                if (pageParamsFV != null && pageParamsFV.STATIC_PLAY_AUTH_CONFIG_FV != null && pageParamsFV.STATIC_PLAY_AUTH_CONFIG_FV.powerOnPic != null) {
                    powerOnPic = pageParamsFV.STATIC_PLAY_AUTH_CONFIG_FV.powerOnPic;
                }
            }
        }
        if (powerOnPic != null) {
            final IDevicePluginAbilityService ability = HomePageApiImp.getPlatService(IDevicePluginAbilityService.class);
            if (ability != null) {
                String license = ability.getLicense();
                // Three known license strings each select their own field; any other value,
                // including null, gets defaultPic.
                if ("wasutv".equals(license)) {
                    return powerOnPic.wasuPic;
                } else if ("icntv".equals(license)) {
                    return powerOnPic.icntvPic;
                } else if ("mangotv".equals(license)) {
                    return powerOnPic.mangoPic;
                } else {
                    return powerOnPic.defaultPic;
                }
            }
        }
        return null;
    }

    public interface IDismissListener {
        void readyDismiss();
    }

    /**
     * Time of the latest tryDismiss call with a listener, used only to log how long dismissal
     * took.
     */
    private long mFisrtRemoveTime = 0;
}
