/*
 * Holds process-wide feature switches for animations and visual effects, plus one shared
 * focus-animation configuration. A single static instance is reached through instance().
 * setAnimationController can swap that instance, so callers that keep the returned object go on
 * using the old one. Flags start false except round corners. They are filled in bulk from a
 * string-keyed map by init, or one at a time through setters. getFocusConfig builds the focus
 * parameters lazily on first use. Readers such as AnimationDrawHelper query this object at draw
 * and focus time, so a flag change takes effect on their next check.
 */
package com.ju.jurapple.anim;

import android.content.Context;

import com.ju.jurapple.anim.beans.FocusAnimation;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.screen.ScreenUtil;
import com.ju.view.R;

import java.util.Map;

public class AnimationController {
    /**
     * Keys read from the map passed to init; each key feeds one of the support flags below.
     */
    public static final String A_FLASH = "a_flash";
    public static final String A_FOCUS = "a_focus";
    public static final String A_FLAT_PAGE = "a_flat_page";
    public static final String A_LAYERED_IMAGE = "a_layered_image";
    public static final String A_SHADOW = "a_shadow";
    public static final String A_VIDEO_COVER = "a_video_cover";
    public static final String A_PENDING_PAGE = "a_pending_page";
    public static final String A_LOADING_LOTTIE = "a_loading_lottie";

    /**
     * Created eagerly at class load, so instance() never returns null unless null is passed to
     * setAnimationController.
     */
    static AnimationController animationController = new AnimationController();
    private boolean supportFlash;
    private boolean supportFocus;
    private boolean supportFlatPage;
    private boolean supportLayeredImage;
    private boolean supportVideoCover;
    private boolean supportShadow;
    private boolean supportPendingPage;
    /**
     * The only flag that defaults to true; init does not touch it, so it stays on unless
     * setSupportRoundCorner turns it off.
     */
    private boolean supportRoundCorner = true;
    private boolean supportPinkColor;
    //lottie是否支持
    private boolean supportLoadingLottie;
    //ViewHolder 异步创建
    private boolean supportAsyncCreateViewHolder;
    private boolean supportDynamicExtraLayoutSpace;
    /**
     * These three public flags have no accessors and no map keys; callers read and write the
     * fields directly, and they start false.
     */
    public boolean supportScrollParam;
    public boolean supportFastScrollParam;
    public boolean supportPendingPageFinish;

    /**
     * Null until getFocusConfig or setFocusConfig fills it; getFocusDelay and setFocusDelay both
     * depend on it being present.
     */
    private FocusAnimation.FocusConfig mFocusConfig;

    /**
     * Package-private, so any replacement handed to setAnimationController must be constructed
     * inside this package.
     */
    AnimationController() {
    }

    public static AnimationController instance() {
        return animationController;
    }


    public static void setAnimationController(AnimationController animationController) {
        AnimationController.animationController = animationController;
    }

    @Deprecated
    public void init(Map<String, Boolean> map) {
        // A null map changes nothing. Otherwise each of the eight keyed flags is overwritten, and
        // a missing or null entry becomes false, so a partial map clears flags that were set
        // earlier. The pink color, round corner, async ViewHolder and dynamic layout-space flags
        // are not touched. Example: the map {a_focus=true} leaves supportFocus true and
        // supportFlash, supportShadow and the rest false.
        if (map != null) {
            supportFlash = getConfigOrDefault(map, A_FLASH, false);
            supportFocus = getConfigOrDefault(map, A_FOCUS, false);
            supportFlatPage =
                    getConfigOrDefault(map, A_FLAT_PAGE, false);
            supportLayeredImage =
                    getConfigOrDefault(map, A_LAYERED_IMAGE, false);
            supportShadow = getConfigOrDefault(map, A_SHADOW, false);
            supportVideoCover = getConfigOrDefault(map, A_VIDEO_COVER, false);
            supportPendingPage = getConfigOrDefault(map, A_PENDING_PAGE, false);
            supportLoadingLottie = getConfigOrDefault(map, A_LOADING_LOTTIE, false);

        }
    }

    /**
     * 首次获取时按屏幕宽度和尺寸资源创建焦点参数，并保存到当前实例中
     */
    public FocusAnimation.FocusConfig getFocusConfig(Context context) {
        // Built only once. Later calls return the cached config and ignore the context passed in,
        // so a changed screen width is not picked up unless setFocusConfig(null) clears the cache
        // first.
        if (mFocusConfig == null) {
            int screenWidth = ScreenUtil.getScreenWidth(context);
            // The vanish and single heights come from ResourceUtil, given 96 and 48 alongside the
            // matching dimen resources; FocusConfig then combines them with the screen width.
            int vanishHeight = ResourceUtil.getDimen(context, 96, R.dimen.dimen_96);
            int singleHeight = ResourceUtil.getDimen(context, 48, R.dimen.dimen_48);
            FocusAnimation.FocusConfig pFocusConfig = new FocusAnimation.FocusConfig(context, screenWidth, vanishHeight, singleHeight);
            // The new config is stored on this object.
            setFocusConfig(pFocusConfig);
        }
        return mFocusConfig;
    }

    /**
     * 设置焦点的基础参数
     */
    public void setFocusConfig(FocusAnimation.FocusConfig mFocusConfig) {
        this.mFocusConfig = mFocusConfig;
    }

    /**
     * 焦点的delay参数，未设置焦点参数时为0
     */
    public int getFocusDelay() {
        // Falls back to 0 when no config exists, for example before any call to getFocusConfig.
        int focusDelay = 0;
        if (mFocusConfig != null) {
            focusDelay = mFocusConfig.mFocusDelay;
        }
        return focusDelay;
    }

    public void setFocusDelay(int focusDelay) {
        // Without a config the value is dropped rather than kept for later, so call getFocusConfig
        // or setFocusConfig before this.
        if (mFocusConfig != null) {
            mFocusConfig.mFocusDelay = focusDelay;
        }
    }

    /**
     * Kept for existing callers; the value passed in is ignored.
     */
    @Deprecated
    public void setFlashDelay(int flashDelay) {
    }

    private boolean getConfigOrDefault(Map<String, Boolean> map,
                                       String key, boolean defaultValue) {
        // A key that is present but mapped to null is treated like an absent key and yields the
        // default.
        Boolean value = map.get(key);
        return value != null ? value : defaultValue;
    }

    public boolean supportFlash() {
        return supportFlash;
    }

    public void setSupportPinkColor(boolean supportPinkColor) {
        this.supportPinkColor = supportPinkColor;
    }

    public boolean isSupportPinkColor() {
        return supportPinkColor;
    }

    public void setSupportFlash(boolean supportFlash) {
        this.supportFlash = supportFlash;
    }

    public boolean supportFocus() {
        return supportFocus;
    }

    public void setSupportFocus(boolean supportFocus) {
        this.supportFocus = supportFocus;
    }

    public boolean supportFlatPage() {
        return supportFlatPage;
    }

    public void setSupportFlatPage(boolean supportFlatPage) {
        this.supportFlatPage = supportFlatPage;
    }

    public boolean supportLayeredImage() {
        return supportLayeredImage;
    }

    public void setSupportLayeredImage(boolean supportLayeredImage) {
        this.supportLayeredImage = supportLayeredImage;
    }

    public boolean isSupportShadow() {
        return supportShadow;
    }

    public void setSupportShadow(boolean supportShadow) {
        this.supportShadow = supportShadow;
    }

    public boolean isSupportVideoCover() {
        return supportVideoCover;
    }

    public void setSupportVideoCover(boolean supportVideoCover) {
        this.supportVideoCover = supportVideoCover;
    }

    public boolean isSupportPendingPage() {
        return supportPendingPage;
    }

    public void setSupportPendingPage(boolean supportPendingPage) {
        this.supportPendingPage = supportPendingPage;
    }

    public boolean isSupportRoundCorner() {
        return supportRoundCorner;
    }

    public void setSupportRoundCorner(boolean supportRoundCorner) {
        this.supportRoundCorner = supportRoundCorner;
    }

    public boolean isSupportLoadingLottie() {
        return supportLoadingLottie;
    }

    public void setSupportLoadingLottie(boolean supportLoadingLottie) {
        this.supportLoadingLottie = supportLoadingLottie;
    }

    public boolean isSupportAsyncCreateViewHolder() {
        return supportAsyncCreateViewHolder;
    }

    public void setSupportAsyncCreateViewHolder(boolean supportAsyncCreateViewHolder) {
        this.supportAsyncCreateViewHolder = supportAsyncCreateViewHolder;
    }

    public boolean isSupportDynamicExtraLayoutSpace() {
        return supportDynamicExtraLayoutSpace;
    }

    public void setSupportDynamicExtraLayoutSpace(boolean supportDynamicExtraLayoutSpace) {
        this.supportDynamicExtraLayoutSpace = supportDynamicExtraLayoutSpace;
    }
}
