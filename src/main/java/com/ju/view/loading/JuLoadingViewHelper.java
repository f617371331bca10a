/*
 * Builds and controls the loading animation views used by JuLoadingDialog: a Lottie view or an
 * SVGA view, each picking its asset by whether the light theme is active. The Lottie view gets its
 * composition through LottieAnimationCache and may show a static drawable first. The SVGA view is
 * parsed from an asset stream and starts itself once parsing completes. The start and stop helpers
 * accept null, and the start helpers do nothing to a view that is not visible or already
 * animating.
 */
package com.ju.view.loading;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.ju.jurapple.anim.AnimationController;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.R;
import com.ju.view.base.ThemeUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.IOException;
import java.io.InputStream;

public class JuLoadingViewHelper {
    private static String TAG = "JuLoadingViewHelper";

    public static LottieAnimationView createLottieView(Context context){
        // The view is built on the context from ResourceUtil.getContext, while the resource
        // lookups below still use the passed context.
        Context mContext = ResourceUtil.getContext(context);
        LottieAnimationView lottieView = new LottieAnimationView(mContext);
        // Folder from which Lottie loads image assets referenced by the composition.
        lottieView.setImageAssetsFolder("loading/images");
        // Asset name comes from a string resource chosen by theme, so light and default themes can
        // play different files.
        String loading_default_lottie_string = ThemeUtils.isLightTheme()?ResourceUtil.getString(context,"loading_light_lottie_string",R.string.loading_light_lottie_string):ResourceUtil.getString(context,"loading_default_lottie_string",R.string.loading_default_lottie_string);
        // The static drawable shows until a composition arrives; on a cache hit the callback runs
        // synchronously and replaces it at once.
        if(AnimationController.instance().isSupportLoadingLottie()) {
            Drawable up=ThemeUtils.isLightTheme()?ResourceUtil.getDrawable(context,"static_loading_lottie_light",R.drawable.static_loading_lottie_light):ResourceUtil.getDrawable(context,"static_loading_lottie",R.drawable.static_loading_lottie);
            lottieView.setImageDrawable(up);
        }
        // A null composition is ignored, leaving the view with whatever drawable it already has.
        LottieAnimationCache.getInstance().getComposition(context, loading_default_lottie_string, new LottieAnimationCache.CallBack() {
            @Override
            public void onCompositionResult(LottieComposition composition) {
                if (composition!=null){
                    lottieView.setComposition(composition);
                }
            }
        });
        // Repeats without end until stopAnimation or safeDismiss stops it.
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        lottieView.setRenderMode(RenderMode.HARDWARE);
        lottieView.enableMergePathsForKitKatAndAbove(true);
        return lottieView;
    }

    public static SVGAImageView createSVGAView(Context context){
        Context mContext = ResourceUtil.getContext(context);
        SVGAImageView svgaImageView = new SVGAImageView(mContext);
        svgaImageView.setLoops(0);
        // Parsing starts immediately and the view starts its own animation on completion, whatever
        // its visibility.
        loadLocalSVGA(svgaImageView,mContext);
        return svgaImageView;
    }

    public static void loadLocalSVGA(SVGAImageView imageViewToLoadAnim ,Context context){
        try {
            String loading_default_svga_string = ThemeUtils.isLightTheme()?ResourceUtil.getString(context,"loading_light_svga_string",R.string.loading_light_svga_string):ResourceUtil.getString(context,"loading_default_svga_string",R.string.loading_default_svga_string);
            // A failure to open the asset lands in the IOException handler below and leaves the
            // view empty.
            InputStream inputStream = context.getAssets().open(loading_default_svga_string);
            new SVGAParser(context).parse(inputStream, "loading.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    // Wraps the parsed entity in a drawable and starts it at once.
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    imageViewToLoadAnim.setImageDrawable(drawable);
                    imageViewToLoadAnim.startAnimation();
                }

                @Override
                public void onError() {
                    LogUtil.e(TAG,"本地 SVGA 加载失败");
                }
            },true);
        }catch (IOException e){
            LogUtil.e(TAG,"读取本地 SVGA 文件出错");
        }
    }

    /**
     * Pause, cancel and clear in the same order as JuLoadingDialog.safeDismiss; exceptions are
     * logged, not thrown.
     */
    public static void stopAnimation(LottieAnimationView lottieAnimationView){
        try {
            if (lottieAnimationView!=null){
                lottieAnimationView.pauseAnimation();
                lottieAnimationView.cancelAnimation();
                lottieAnimationView.clearAnimation();
            }
        }catch (Exception exception){
            LogUtil.e(TAG,"catch stopAnimation",exception.getMessage());
        }
    }

    /**
     * SVGA counterpart; exceptions are logged, not thrown.
     */
    public static void stopAnimation(SVGAImageView svgaImageView){
        try {
            if (svgaImageView!=null){
                svgaImageView.pauseAnimation();
                svgaImageView.clearAnimation();
            }
        }catch (Exception exception){
            LogUtil.e(TAG,"catch stopAnimation",exception.getMessage());
        }
    }

    /**
     * Only a visible view that is not already playing is started, so repeated calls leave a
     * running animation alone.
     */
    public static void startAnimation(LottieAnimationView lottieAnimationView){
        if (lottieAnimationView!=null && lottieAnimationView.getVisibility()==View.VISIBLE){
            if (!lottieAnimationView.isAnimating()){
                lottieAnimationView.playAnimation();
            }
        }
    }

    /**
     * An invisible view is not started; a later call is needed once it becomes visible.
     */
    public static void startAnimation(SVGAImageView svgaImageView){
        if (svgaImageView!=null && svgaImageView.getVisibility()==View.VISIBLE){
            if (!svgaImageView.isAnimating()){
                svgaImageView.startAnimation();
            }
        }
    }
}
