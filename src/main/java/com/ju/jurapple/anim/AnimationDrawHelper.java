/*
 * Coordinates per-view drawing effects for a host View that forwards its layout, draw and focus
 * callbacks here: focus zoom, focus board, drop shadow and list decorations. A bit mask, chosen in
 * the constructor or in setConfig, decides which effect objects exist. isFeatureEnable combines
 * that mask with the global switches in AnimationController before focus animations, boards or
 * shadows run. onFocusChanged records the focus state that dispatchDrawPre uses for the shadow and
 * dispatchDrawPost uses for the board, so the host must route focus changes here for those draws
 * to appear. Shadow bitmaps are reused through one static cache shared by all helpers.
 */
package com.ju.jurapple.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.ju.jurapple.anim.beans.Board;
import com.ju.jurapple.anim.beans.Corner;
import com.ju.jurapple.anim.beans.FlashLight;
import com.ju.jurapple.anim.beans.FocusAnimation;
import com.ju.jurapple.anim.beans.Shadow;
import com.ju.jurapple.draw.CommonList;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.base.ThemeUtils;

/**
 * 协调类，控制动画行为
 */
public class AnimationDrawHelper {
    private static final String TAG = "AnimationDrawHelper_TAG";

    /**
     * All flags share one int mask. a_all is 0x0f, bits 0 to 3, which covers a_tab, a_flash,
     * a_focus and a_board, and also a_shadow because it uses bit 0 too.
     */
    public static final int a_tab = 1 << 0;//显示tab
    public static final int a_all = 0x0f;//定义所有的控制

    //闪照控制
    public static final int a_flash = 1 << 1;
    //焦点控制
    public static final int a_focus = 1 << 2;
    //焦点阴影
    public static final int a_shadow = 1 << 0;
    //显示焦点框
    public static final int a_board = 1 << 3;

    //专辑列表控制
    public static final int a_card = 1 << 1 | 1 << 2;

    //流式列表控制
    public static final int a_list = 1 << 4 | 1 << 5 | 1 << 6 | 1 << 4;

    //流式列表的选框的控制
    public static final int list_focus = 1 << 4;

    //流式列表的背景色的控制
    public static final int list_background = 1 << 5;

    //流式列表的分割线的控制
    public static final int list_divider = 1 << 6;

    //button的控制
    public static final int a_button = 1 << 7 | 1 << 8 | 1 << 9;

    //button的聚焦控制
    public static final int button_focus = 1 << 7;

    //button的文字控制
    public static final int button_text = 1 << 8;

    //button的背景色的控制
    public static final int button_drawable = 1 << 9;

    /**
     * The current feature mask: setConfig replaces it, cleanConfig clears bits from it, and
     * addConfig leaves it unchanged.
     */
    private int mConfig;

    private FlashLight mFlash;
    private CommonList mCommonList;
    private Shadow mShadow;
    private FocusAnimation mFocusAnimation;
    private Board mBoard;
    /**
     * Extra space around the view, used to size the shadow bitmap; all three are zero until
     * makeShadowOffset is called.
     */
    private int mShadowOffsetLeft;
    private int mShadowOffsetRight;
    private int mShadowOffsetY;

    /**
     * The last focus state seen by onFocusChanged; the shadow in dispatchDrawPre and the board in
     * dispatchDrawPost are drawn only while it is true.
     */
    private boolean mIsFocus;
    /**
     * When true, shadow drawing skips isFeatureEnable, but mShadow must still exist, which needs
     * a_shadow in the mask given to setConfig.
     */
    private boolean mIsAlwaysShow;

    /**
     * Static, so the last drawn Shadow and its bitmap are shared by every helper instance in the
     * process.
     */
    private static Shadow sStaticCacheShadow;
    private Corner mCorner;

    public AnimationDrawHelper(Context context) {
        initHelper(context);
        //默认支持所有的控制
        setConfig(context, a_all);
    }

    public AnimationDrawHelper(Context context, int config) {
        initHelper(context);
        setConfig(context, config);
    }

    private void initHelper(Context context) {
    }

    public void addConfig(Context context, int config) {
        //看看有没有设置需要设置list
        if ((config & (list_focus | list_background | list_divider)) != 0) {
            //有list标记设置了
            mCommonList = new CommonList(context, config);
        }
    }

    public void cleanConfig(Context context, int config) {
        // Each bit set in config is cleared from the mask and its object is dropped; unset bits
        // are left as they were, and CommonList is not removed here. To bring an effect back, call
        // setConfig, which rebuilds the objects from the full mask.
        if ((config & a_flash) != 0) {
            //闪照配置
            mConfig &= ~a_flash;
            mFlash = null;
        }
        if ((config & a_focus) != 0) {
            //焦点配置
            mConfig &= ~a_focus;
            mFocusAnimation = null;
        }
        if ((config & a_shadow) != 0) {
            //阴影配置
            mConfig &= ~a_shadow;
            mShadow = null;
        }
        if ((config & a_board) != 0) {
            //焦点框配置
            mConfig &= ~a_board;
            mBoard = null;
        }
    }

    /**
     * 设置协调类的配置情况
     */

    public void setConfig(Context context, int config) {
        // Replaces the whole mask rather than merging into it, then discards every effect object
        // so that bits missing from config leave nothing behind; mCommonList is kept.
        mConfig = config;
        //设置控制类
        mFlash = null;
        mFocusAnimation = null;
        mShadow = null;
        mBoard = null;
        // The corner radius is looked up from 8 in the light theme and 12 otherwise. The same
        // Corner is shared by Shadow and Board, so both outline the same rounded shape.
        if (ThemeUtils.isLightTheme()) {
            mCorner = new Corner(ResourceUtil.getDimen(context, 8));
        } else {
            mCorner = new Corner(ResourceUtil.getDimen(context, 12));
        }
        //焦点
        if ((mConfig & a_focus) != 0) {
            mFocusAnimation = new FocusAnimation(context);
        }

        //阴影
        if ((mConfig & a_shadow) != 0) {
            mShadow = new Shadow(mCorner);
        }
        //焦点框
        if ((mConfig & a_board) != 0) {
            mBoard = new Board(context, mCorner);
        }
    }

    public void drawShadow(View view, Canvas canvas) {
        // Unlike dispatchDrawPre, this draws whether or not the view is focused.
        if (mShadow != null && (mIsAlwaysShow || isFeatureEnable(a_shadow))) {
            drawShadow(view, canvas, mShadow);
        }
    }

    public void onDraw(View view, Canvas canvas) {
        if (mCommonList != null) {
            mCommonList.onDraw(canvas);
        }
    }

    public void onLayout(View view, boolean changed, int left, int top, int right, int bottom) {
        // Bounds are refreshed only when the layout actually changed, and the focus animation is
        // told whether a_flash is in the mask. isStaticScaleParam returns false here, so the focus
        // update runs whenever mFocusAnimation exists.
        if (changed) {
            if (mBoard != null) {
                mBoard.updateBound(left, top, right, bottom);
            }
            if (mFocusAnimation != null && !isStaticScaleParam()) {
                mFocusAnimation.updateBound(view, (mConfig & a_flash) != 0);
            }
        }
    }

    public void onDrawForeground(View view, Canvas canvas) {
    }

    public void dispatchDrawPre(View view, Canvas canvas) {
        //如果是选中状态需要绘制阴影
        if (mIsFocus && mShadow != null && (mIsAlwaysShow || isFeatureEnable(a_shadow))) {
            drawShadow(view, canvas, mShadow);
        }
    }

    public void dispatchDrawPost(View view, Canvas canvas) {
        //处理选中的动画的绘制
        onDrawForegroundInner(view, canvas);
        if (mCommonList != null) {
            mCommonList.onDisptchDraw(view, canvas);
        }
    }

    public void onFocusChanged(View view, boolean gainFocus, int direction,
                               Rect previouslyFocusedRect) {
        // CommonList receives every call, including repeats, before the duplicate check below.
        if (mCommonList != null) {
            mCommonList.onFocusChange(view, gainFocus, direction, previouslyFocusedRect);
        }
        // A repeated state is ignored so the animation is not restarted.
        if (gainFocus == mIsFocus) {
            return;
        }
        // Gaining focus starts the zoom-out animation and losing it starts the zoom-in one; both
        // need a_focus in the mask and supportFocus in AnimationController.
        if (gainFocus) {
            //获得选中
            if (isFeatureEnable(a_focus) && mFocusAnimation != null) {
                mFocusAnimation.startZoomOutAnimation(view);
            }
        } else {
            if (isFeatureEnable(a_focus) && mFocusAnimation != null) {
                mFocusAnimation.startZoomInAnimation(view);
            }
        }
        // Stored only after the animation starts, so later draws see the new state.
        mIsFocus = gainFocus;
    }

    private void drawShadow(View view, Canvas canvas, Shadow shadow) {
        if (shadow == null) {
            return;
        }
        // Clears the will-not-draw flag so the View's own drawing pass runs.
        view.setWillNotDraw(false);
        // Shadow size counts the left offset twice, the right offset once and the vertical offset
        // twice. For example, a 200x100 view with left 10, right 5 and y 8 gives 225x116.
        int width = view.getWidth() + mShadowOffsetLeft * 2 + mShadowOffsetRight;
        int height = view.getHeight() + mShadowOffsetY * 2;
        boolean needResetShadow = false;
        // Computed before width and height are overwritten, because it needs the cached shadow's
        // old size.
        if (shadow == sStaticCacheShadow) {
            needResetShadow = width != shadow.width || height != shadow.height;
        }
        shadow.width = width;
        shadow.height = height;
        Bitmap shadowBitmap;
        // A new bitmap is made when the size changed or when this shadow differs from the cached
        // one according to Shadow.equals; otherwise the cached bitmap is reused.
        if (needResetShadow || !shadow.equals(sStaticCacheShadow)) {
            LogUtil.d(TAG, "createShadowBitmap begin");
            shadowBitmap = shadow.createShadowBitmap(view, mShadowOffsetLeft, mShadowOffsetRight, mShadowOffsetY);
            LogUtil.d(TAG, "createShadowBitmap end");
        } else {
            shadowBitmap = sStaticCacheShadow.getBitmap();
            LogUtil.d(TAG, "get shadow.bitmap in cache");
        }
        shadow.draw(shadowBitmap, canvas);
        // This shadow becomes the cache for the next call from any helper.
        sStaticCacheShadow = shadow;
        LogUtil.d(TAG, "drawShadow");

    }

    /**
     * 设置阴影的偏移量
     */
    public void makeShadowOffset(int left, int right, int top) {
        mShadowOffsetLeft = left;
        mShadowOffsetRight = right;
        mShadowOffsetY = top;
    }

    private void onDrawForegroundInner(View view, Canvas canvas) {
        if (mIsFocus && mBoard != null && isFeatureEnable(a_board)) {
            mBoard.onDraw(canvas);
        }
    }


    /**
     * 获取闪照
     */
    public FlashLight getFlash() {
        return mFlash;
    }

    public CommonList getCommonList() {
        return mCommonList;
    }

    public Shadow getShadow() {
        return mShadow;
    }

    public FocusAnimation getFocus() {
        return mFocusAnimation;
    }

    public Board getBoard() {
        return mBoard;
    }

    public Corner getCorner() {
        return mCorner;
    }

    public boolean isFeatureEnable(int feature) {
        // True when any of the requested bits is in the mask.
        boolean configEnable = (mConfig & feature) != 0;
        boolean focusEnable = true;
        if ((feature & a_focus) != 0) {
            focusEnable = AnimationController.instance().supportFocus();
        }
        //含阴影标记时只看阴影开关
        boolean supportEnable = focusEnable;
        // If the feature includes the shadow bit, the focus switch result is dropped and only the
        // shadow switch counts. For example, a_focus needs bit 2 plus supportFocus, while a_shadow
        // needs bit 0 plus isSupportShadow.
        if ((feature & a_shadow) != 0) {
            supportEnable = AnimationController.instance().isSupportShadow();
        }
        return configEnable & supportEnable;
    }

    public void setAlwaysShowShadow(boolean alwaysShow){
        mIsAlwaysShow = alwaysShow;
    }

    /**
     * Always false here, which keeps the focus bounds updating in onLayout.
     */
    public boolean isStaticScaleParam() {
        return false;
    }
}
