/*
 * Floating dialog that shows a poster image above a single open button. The constructor reads two
 * poster URLs, a normal one and a max one, from global special-resolution parameters and starts
 * Glide loads that cache the results in two drawable fields. setResolution and setClickListener
 * must be called before onCreate, because initView reads the flag and attaches the listener only
 * once, at that point. If the chosen drawable has not loaded yet, a bundled drawable is shown
 * instead. safeShow moves focus to the button, whose key listener swallows D-pad presses and plays
 * a shake animation.
 */
package com.ju.vod.main.detail.focus.ui.detail.view;

import android.content.Context;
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
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.vod.common.detail.GlobalConstant;
import com.ju.vod.main.utils.VodUtils;
import com.ju.vod.utils.ResourceUtils;

public class FrameBeautyDialog extends JuFloatingDialog {
    public static final String TAG = "FrameBeautyDialog";
    private ImageView mPosterView;
    /**
     * Both URLs stay null when the global parameters are missing, and preloadPoster then loads
     * nothing.
     */
    private String mPosterUrl;
    private String mMaxPosterUrl;
    private JuButton mLayoutOpen;
    /**
     * Read only in initView; it selects the max poster over the normal one.
     */
    private boolean mIsFrameBeautyMax;
    private View.OnClickListener mClickListener;
    /**
     * Filled asynchronously by the Glide callbacks; they stay null until a load succeeds, and
     * resetDrawable sets them back to null.
     */
    private Drawable mFBeautyDrawable;
    private Drawable mFBeautyMaxDrawable;

    public FrameBeautyDialog(Context context) {
        super(context, com.ju.vod.imp.R.style.Widget_Floating_Dialog_Theme);
        VodUtils.setTheme(context);
        // Running the preload from the constructor gives the images time to arrive before onCreate
        // builds the view.
        initData();
    }

    public void setClickListener(View.OnClickListener listener){
        mClickListener = listener;
    }

    public void setResolution(boolean isFrameBeautyMax) {
        LogUtil.i(TAG, "setResolution isFrameBeautyMax:", isFrameBeautyMax);
        mIsFrameBeautyMax = isFrameBeautyMax;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initData() {
        //初始化预加载
        StaticSceneResp.PageParams params = GlobalConstant.getSpecialResolutionParam();
        // Both the parameters and their aiqiyi member must be non-null; otherwise the URLs keep
        // their earlier values, which are null on first construction.
        if (params != null && params.aiqiyi != null) {
            StaticSceneResp.PageParams.IQiyiBean iQiyi = params.aiqiyi;
            mPosterUrl = iQiyi.frameZqyh;
            mMaxPosterUrl = iQiyi.frameZqyhMax;
            LogUtil.d(TAG, "initData mPosterUrl:", mPosterUrl, "mMaxPosterUrl:", mMaxPosterUrl);
        } else {
            LogUtil.d(TAG, "initData failed.");
        }
        preloadPoster();
    }

    public void preloadPoster() {
        LogUtil.i(TAG, "preloadPoster");
        // These flags mean "still needs loading": true only when nothing is cached and a URL
        // exists, so calling this again after a successful load fetches nothing.
        final boolean hasPoster = (mFBeautyDrawable == null) && !TextUtils.isEmpty(mPosterUrl);
        final boolean hasMaxPoster = (mFBeautyMaxDrawable == null) && !TextUtils.isEmpty(mMaxPosterUrl);
        if (hasPoster) {
            // onLoadCleared is empty, so a cleared load leaves any cached drawable as it is.
            GlideUtils.loadImageWithTarget(getContext(), mPosterUrl, -1, new ICustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    LogUtil.d(TAG, "preloadPoster mPosterUrl success");
                    mFBeautyDrawable = resource;
                }
            });
        }
        if (hasMaxPoster) {
            GlideUtils.loadImageWithTarget(getContext(), mMaxPosterUrl, -1, new ICustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    LogUtil.d(TAG, "preloadPoster mPosterUrl success");
                    mFBeautyMaxDrawable = resource;
                }
            });
        }
    }

    private void initView() {
        LogUtil.i(TAG, "initView");
        setContentLayout(LayoutInflater.from(getContext()).inflate(com.ju.vod.imp.R.layout.vod_imp_dialog_layout_frame_beauty, null));
        hideTitleLayout();
        mPosterView = (ImageView) findViewById(com.ju.vod.imp.R.id.dialog_desc_poster_iv);

        mLayoutOpen = (JuButton) findViewById(com.ju.vod.imp.R.id.btn_open);
        mLayoutOpen.setFocusableInTouchMode(true);
        mLayoutOpen.setFocusable(true);
        mLayoutOpen.setOnHoverListener(null);
        // The listener is captured here, so calling setClickListener after onCreate does not reach
        // the button.
        mLayoutOpen.setOnClickListener(mClickListener);
        // mOnKeyListener is a field initializer, so it is already set during construction even
        // though it is declared further down.
        mLayoutOpen.setOnKeyListener(mOnKeyListener);

        final Drawable drawable;
        if (mIsFrameBeautyMax) {
            drawable = mFBeautyMaxDrawable;
        } else {
            drawable = mFBeautyDrawable;
        }

        final int descResByResolution = mIsFrameBeautyMax ? com.ju.vod.imp.R.drawable.vod_imp_frame_beauty_max_desc_bg : com.ju.vod.imp.R.drawable.vod_imp_frame_beauty_desc_bg;
        // Example: with mIsFrameBeautyMax true and the max drawable not yet loaded, the view shows
        // vod_imp_frame_beauty_max_desc_bg instead.
        mPosterView.setImageDrawable(drawable == null ? ResourceUtils.getDrawable(descResByResolution) : drawable);
    }

    @Override
    public void safeShow() {
        super.safeShow();
        // mLayoutOpen is assigned only in initView, so the check avoids a crash if the view has
        // not been built yet.
        if(mLayoutOpen != null){
            mLayoutOpen.requestFocusFromTouch();
        }
    }

    private final View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down events are handled; key-up events and other keys return false and fall
            // through to the default handling.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Returning true consumes the press, so focus cannot move off the single button;
                // the shake acts as feedback.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    UnifiedViewTool.beginShakeHorAnimaiton(v);
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    UnifiedViewTool.beginShakeVerAnimation(v);
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Only the cache is cleared; the poster already shown keeps its image, and the next
     * preloadPoster call fetches both images again.
     */
    public void resetDrawable() {
        mFBeautyDrawable = null;
        mFBeautyMaxDrawable = null;
    }
}
