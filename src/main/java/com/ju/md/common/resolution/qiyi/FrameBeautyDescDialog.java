/*
 * Floating dialog that explains the frame-beauty mode with a poster and a single open button, for
 * a remote-controlled screen. Callers set the level, the click listener and the poster URLs before
 * the dialog is created. The URLs start Glide preloads that cache each level's drawable in a
 * field. onCreate then picks the cached drawable for the chosen level, or a bundled fallback
 * image. Showing the dialog moves focus to the open button, arrow keys on it shake the button
 * instead of moving focus, and dismissing it drops the cached drawables and the listener.
 */
package com.ju.md.common.resolution.qiyi;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ju.control.button.JuButton;
import com.ju.feedback.floating.JuFloatingDialog;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;

/**
 * @Description: 帧美弹框
 */
public class FrameBeautyDescDialog extends JuFloatingDialog {

    public static final String TAG = "FrameBeautyDescDialog";
    private Drawable mFBeautyDrawable, mFBeautyMaxDrawable;//二级弹框帧美和帧美MAX的海报
    private ImageView mPosterView;
    private JuButton mLayoutOpen;//打开按钮
    private String mMaxPosterUrl, mPosterUrl;//海报地址，MAX和high
    private View.OnClickListener mClickListener;
    private boolean mIsFrameBeautyMax;//是否是MAX

    /**
     * Only key-down events are handled. The arrow keys are consumed after the shake, so the
     * default focus search never runs. Other keys return false and fall through to the button's
     * own handling.
     */
    private final View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                //按遥控器的左右，需要晃动提示用户
                UnifiedViewTool.beginShakeHorAnimaiton(v);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                //按遥控器的上下，需要晃动提示用户
                UnifiedViewTool.beginShakeVerAnimation(v);
                return true;
            }
            return false;
        }
    };


    public FrameBeautyDescDialog(Context context) {
        super(context, R.style.Widget_Floating_Dialog_Theme);
        setTheme(context);
    }

    /**
     * 设置主题属性集合
     * @param context : 当前的上下文
     */
    private void setTheme(Context context) {
        if (context == null) {
            return;
        }
        int lightThem;
        if (JuThemeInitHelper.isLightTheme()) {
            lightThem = R.style.JuBaseTheme_Light_Platform;
        } else {
            lightThem = R.style.JuBaseTheme_Platform;
        }

        // Applies the style onto the passed context's own theme object, with force true so its
        // attributes override existing values.
        if (context.getTheme() == null) {
            context.setTheme(lightThem);
        } else {
            context.getTheme().applyStyle(lightThem, true);
        }
    }

    /**
     * 设置打开关闭按钮的点击事件
     */
    public void setClickListener(View.OnClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        initView();
    }


    private void initView() {
        LogUtil.i(TAG, "initView");
        LayoutInflater inflater = LayoutInflater.from(MdCommonResourceManager.getContext(getContext()));
        View layoutView = inflater.inflate(R.layout.md_common_mdcm_ui_dialog_frame_beauty, null);
        setContentLayout(layoutView);
        hideTitleLayout();
        mPosterView = (ImageView) findViewById(R.id.dialog_desc_poster_iv);
        mLayoutOpen = (JuButton) findViewById(R.id.btn_open);
        // Focusable in touch mode so requestFocusFromTouch in safeShow can give it focus.
        mLayoutOpen.setFocusableInTouchMode(true);
        mLayoutOpen.setFocusable(true);
        mLayoutOpen.setOnHoverListener(null);
        // The listener is read only once here, so setClickListener must come before the dialog is
        // created to reach the button.
        mLayoutOpen.setOnClickListener(mClickListener);
        mLayoutOpen.setOnKeyListener(mOnKeyListener);
        // The level and the cached drawables are read once at creation. A poster that finishes
        // loading after this is only stored, because onResourceReady does not update the poster
        // view.
        Drawable drawable = mIsFrameBeautyMax ? mFBeautyMaxDrawable : mFBeautyDrawable;
        if (drawable != null) {
            mPosterView.setImageDrawable(drawable);
        } else {
            // Example: with mIsFrameBeautyMax true and no MAX poster loaded yet, the bundled MAX
            // background is used.
            int defaultImage = mIsFrameBeautyMax ? R.drawable.md_common_mdcm_ui_bg_frame_beauty_max_desc
                    : R.drawable.md_common_mdcm_ui_bg_frame_beauty_desc;
            Resources resources = MdCommonResourceManager.getResources(getContext());
            mPosterView.setImageDrawable(resources.getDrawable(defaultImage));
        }
    }

    /**
     * 图标海报
     */
    public void setDescPosterUrl(String maxPosterUrl, String highPosterUrl) {
        // Either URL may be null or empty. preloadPoster then skips that level, and onCreate falls
        // back to the bundled image.
        mMaxPosterUrl = maxPosterUrl;
        mPosterUrl = highPosterUrl;
        //图片提前加载
        preloadPoster();
    }

    public void setResolution(boolean isFrameBeautyMax) {
        // Must be set before onCreate, because initView chooses the poster only once.
        this.mIsFrameBeautyMax = isFrameBeautyMax;
    }

    /**
     * 预加载图标
     */
    private void preloadPoster() {
        // Skipped when a drawable for this level is already cached or the URL is empty. A second
        // call while the first load is still running starts another load.
        boolean preloadPoster = mFBeautyDrawable == null && !TextUtils.isEmpty(mPosterUrl);
        if (preloadPoster) {
            GlideUtils.loadImageWithTarget(getContext(), mPosterUrl, -1, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    LogUtil.d(TAG, "preloadPoster mPosterUrl success");
                    mFBeautyDrawable = resource;
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    // When a load is cleared, the poster view is blanked only if it is showing
                    // that level's drawable.
                    if (mPosterView != null && mPosterView.getDrawable() == mFBeautyDrawable) {
                        mPosterView.setImageDrawable(null);
                    }
                    mFBeautyDrawable = null;
                }
            });
        }

        boolean preloadMaxPoster = mFBeautyMaxDrawable == null && !TextUtils.isEmpty(mMaxPosterUrl);
        if (preloadMaxPoster) {
            GlideUtils.loadImageWithTarget(getContext(), mMaxPosterUrl, -1, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    LogUtil.d(TAG, "preloadPoster mPosterUrl success");
                    mFBeautyMaxDrawable = resource;
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    if (mPosterView != null && mPosterView.getDrawable() == mFBeautyMaxDrawable) {
                        mPosterView.setImageDrawable(null);
                    }
                    mFBeautyMaxDrawable = null;
                }
            });
        }
    }

    @Override
    public void safeShow() {
        super.safeShow();
        if (mLayoutOpen != null) {
            // Requested after the dialog is shown, so the open button holds remote focus at once.
            mLayoutOpen.requestFocusFromTouch();
        }
    }

    @Override
    public void safeDismiss() {
        super.safeDismiss();
        // Clearing the cache makes the next setDescPosterUrl load both posters again, and the
        // listener must be set anew. The open button itself keeps the listener it was given.
        this.mFBeautyDrawable = null;
        this.mFBeautyMaxDrawable = null;
        this.mClickListener = null;
    }
}
