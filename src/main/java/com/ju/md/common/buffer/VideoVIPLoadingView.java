/*
 * Loading overlay for video playback that combines a progress indicator with an optional VIP
 * banner (logo, reminder text, bottom rights image) and a media poster. The current size mode in
 * mScreenMode drives both layout and loading. setProgressBarMode and updateLoadingLayout call the
 * full, medium and mini layout methods in turn, and each returns early unless the mode matches.
 * Image loaders prefer preset drawables over URLs and use load-once flags that only hideVipPic
 * resets. The medium layout also reads the flag set by needShowVipOrMediaPic, which takes effect
 * only at the next relayout.
 */
package com.ju.md.common.buffer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCMResourceUtils;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.sysbos.entity.vipstatic.VipStaticDataResp;
import com.ju.view.loading.UnifiedLoadingView;

public class VideoVIPLoadingView extends FrameLayout {
    
    private static final String TAG = "VideoVIPLoadingView";

    /**
     * Context passed to the constructor, used for dimension lookups and image loads.
     */
    private final Context mContext;
    /**
     * Child views found in init from the inflated layout; each stays null if its ID is absent from
     * that layout.
     */
    private UnifiedLoadingView mProgressView;
    private ImageView mMediaImg;
    private ImageView mLogoImg;
    private TextView mTitleTv;
    private ImageView mBottomImg;
    private LinearLayout mLinearImg;
    private View mVipTopView;

    /**
     * 是否加载过媒资海报
     */
    private boolean mMediaHasLoad = false;
    /**
     * 是否加载过LOGO
     */
    private boolean mLogoHasLoad = false;
    /**
     * 是否加载过底部播放权益图
     */
    private boolean hasLoadRightImg = false;

    /**
     * Set by needShowVipOrMediaPic. When false, the medium layout hides the banner and poster and
     * centers the progress view; other modes ignore it.
     */
    private boolean mIsshowVipOrMediaPic;

    /**
     * Medium until setProgressBarMode is called. isMiniMode treats every value other than medium
     * and full screen as mini, so image loading is skipped for those.
     */
    private UnifiedLoadingView.SizeMode mScreenMode = UnifiedLoadingView.SizeMode.MODE_MEDIUM_SCREEN;

    /**
     * Banner data for showVipPic; while it is null, showVipPic does nothing.
     */
    private VipStaticDataResp.Data mVipData;
    /**
     * Preset drawables for the logo, poster and bottom image. When set, they are used instead of
     * loading the URL.
     */
    private Drawable mLogoDrawable;
    private Drawable mMediaDrawable;
    private Drawable mVipDrawable;

    public VideoVIPLoadingView(Context context) {
        this(context, null);
    }

    public VideoVIPLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoVIPLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
    
        // The lookups below read child views from this inflated layout.
        MdCommonResourceManager.inflate(context, R.layout.md_common_mdcm_ui_view_vip_loading, this);

        mVipTopView = findViewById(R.id.vod_vip_top_info);
        mProgressView = findViewById(R.id.vod_vip_loading_progress);
        mMediaImg = findViewById(R.id.vod_media_loading_img);
        mLogoImg = findViewById(R.id.vod_vip_loading_logo);
        mTitleTv = findViewById(R.id.vod_vip_loading_title);
        mBottomImg = findViewById(R.id.vod_vip_right_img);
        mLinearImg = findViewById(R.id.linear_img);

    }

    public void setVipData(VipStaticDataResp.Data vipData) {
        mVipData = vipData;
    }
    public void setLogoDrawable(Drawable logoDrawable) {
        mLogoDrawable = logoDrawable;
    }
    public void setVipDrawable(Drawable vipDrawable) {
        mVipDrawable = vipDrawable;
    }

    public void setProgress(String dec) {
        mProgressView.setDescription(dec);
    }

    /**
     * Stores the mode first because all three layout methods read mScreenMode. Exactly one of them
     * acts for the full, medium and mini modes, and none acts for any other value.
     */
    public void setProgressBarMode(UnifiedLoadingView.SizeMode mode) {
        LogUtil.d(TAG, "setProgressBarMode mode:", mode);
        mScreenMode = mode;
        if (mProgressView != null) {
            mProgressView.setSizeMode(mode);
        }

        setFullLayout();
        setMediumLayout();
        setMiniLayout();
    }


    /**
     * 全屏模式，调整头部布局、媒资封面、LOGO、标题和进度条的尺寸与位置
     */
    private void setFullLayout() {
        // Full screen applies its sizes whether or not needShowVipOrMediaPic was set, and changes
        // no child's visibility. Views hidden by an earlier medium or mini layout therefore stay
        // hidden until a loader shows them.
        if (mScreenMode != UnifiedLoadingView.SizeMode.MODE_FULLSCREEN) {
            return;
        }

        if (mVipTopView != null) {
            // The casts require these children to sit directly in a RelativeLayout in the inflated
            // layout; any other parent type throws ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVipTopView.getLayoutParams();
            params.topMargin = MdCMResourceUtils.getDimen(mContext, R.dimen.dimen_380);
            mVipTopView.setLayoutParams(params);
        }

        if (mMediaImg != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMediaImg.getLayoutParams();
            params.width = MdCMResourceUtils.getDimen(mContext, R.dimen.dimen_474);
            params.height = MdCMResourceUtils.getDimen(mContext, R.dimen.dimen_200);
            params.topMargin = MdCMResourceUtils.getDimen(mContext, R.dimen.dimen_278);
            mMediaImg.setLayoutParams(params);
        }

        if (mLogoImg != null) {
            ViewGroup.LayoutParams params = mLogoImg.getLayoutParams();
            params.width = MdCMResourceUtils.getDimen(mContext, R.dimen.dimen_80);
            params.height = MdCMResourceUtils.getDimen(mContext, R.dimen.dimen_80);
        }

        if (mTitleTv != null) {
            mTitleTv.setMaxWidth(MdCMResourceUtils.getDimen(mContext, R.dimen.dimen_1323));
            // The size is read in pixels from the dimension resource and applied with
            // COMPLEX_UNIT_PX, so no further scaling happens.
            mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_50));
        }

        if (mProgressView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
            params.topMargin = MdCMResourceUtils.getDimen(mContext, R.dimen.dimen_n_32);
            mProgressView.setLayoutParams(params);
        }

    }

    /**
     * 中等模式，调整头部布局和媒资封面的尺寸与位置，底部图不显示
     */
    private void setMediumLayout() {
        if (mScreenMode != UnifiedLoadingView.SizeMode.MODE_MEDIUM_SCREEN) {
            return;
        }

        // Without a banner or poster, this falls back to the plain layout and skips the sizing
        // below.
        if (!mIsshowVipOrMediaPic) {
            updateMediaNoramlLayout();
            return;
        }
        if (mVipTopView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVipTopView.getLayoutParams();
            params.topMargin = MdCMResourceUtils.getDimen(mContext, R.dimen.dimen_230);
            mVipTopView.setLayoutParams(params);
        }

        if (mMediaImg != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMediaImg.getLayoutParams();
            params.width = MdCMResourceUtils.getDimen(mContext, R.dimen.dimen_332);
            params.height = MdCMResourceUtils.getDimen(mContext, R.dimen.dimen_140);
            params.topMargin = MdCMResourceUtils.getDimen(mContext, R.dimen.dimen_172);
            mMediaImg.setLayoutParams(params);
        }

        if (mLogoImg != null) {
            ViewGroup.LayoutParams params = mLogoImg.getLayoutParams();
            params.width = MdCMResourceUtils.getDimen(mContext, R.dimen.dimen_60);
            params.height = MdCMResourceUtils.getDimen(mContext, R.dimen.dimen_60);
        }

        if (mTitleTv != null) {
            mTitleTv.setMaxWidth(MdCMResourceUtils.getDimen(mContext, R.dimen.dimen_605));
            mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_36));
        }

        if (mProgressView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();

            // Placement depends on the poster's visibility at this moment. After loadMediaPic has
            // shown it, the progress sits under the poster; otherwise it sits under the banner.
            // Calling loadMediaPic before a relayout therefore changes the result.
            if (mMediaImg != null && mMediaImg.getVisibility() == View.VISIBLE) {
                params.addRule(RelativeLayout.BELOW, R.id.vod_media_loading_img);
                params.topMargin = MdCMResourceUtils.getDimen(mContext, R.dimen.dimen_12);
            } else {
                params.addRule(RelativeLayout.BELOW, R.id.vod_vip_top_info);
                params.topMargin = MdCMResourceUtils.getDimen(mContext, R.dimen.dimen_25);
            }
            mProgressView.setLayoutParams(params);
        }

        if (mLinearImg != null) {
            // Medium mode always hides the bottom rights image container.
            mLinearImg.setVisibility(View.GONE);
        }
    }

    /**
     * Used only by medium mode when the image flag is false. It hides the banner, poster and logo,
     * keeps the medium title sizing, and centers the progress view in the parent.
     */
    private void updateMediaNoramlLayout() {
        if (mVipTopView != null) {
            mVipTopView.setVisibility(View.GONE);
        }

        if (mMediaImg != null) {
            mMediaImg.setVisibility(View.GONE);
        }

        if (mLogoImg != null) {
            mLogoImg.setVisibility(View.GONE);
        }

        if (mTitleTv != null) {
            mTitleTv.setMaxWidth(MdCMResourceUtils.getDimen(mContext, R.dimen.dimen_605));
            mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_36));
        }

        if (mProgressView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            mProgressView.setLayoutParams(params);
        }

        if (mLinearImg != null) {
            mLinearImg.setVisibility(View.GONE);
        }
    }

    /**
     * 小窗模式，头部顶布局、媒资封面和底部图都不显示
     */
    private void setMiniLayout() {
        // Mini mode centers the progress view and hides the banner, poster and bottom container;
        // the title and logo sizes are left as they were.
        if (mScreenMode != UnifiedLoadingView.SizeMode.MODE_MINI_SCREEN) {
            return;
        }
        if (mProgressView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            mProgressView.setLayoutParams(params);
        }
        if (mMediaImg != null) {
            mMediaImg.setVisibility(View.GONE);
        }
        if (mVipTopView != null) {
            mVipTopView.setVisibility(View.GONE);
        }
        if (mLinearImg != null) {
            mLinearImg.setVisibility(View.GONE);
        }
    }

    /**
     * Reapplies the layout for the stored mode without changing it, for example after
     * needShowVipOrMediaPic or after a loader has changed the poster's visibility.
     */
    public void updateLoadingLayout() {
        setFullLayout();
        setMediumLayout();
        setMiniLayout();
    }

    /**
     * 显示VIP提示布局，包含LOGO、提示文字、右下角播放权益图
     */
    public void showVipPic() {
        // If banner data never arrived, nothing changes. With data present, an empty reminder
        // hides the banner and resets the load-once flags instead of showing anything.
        if (mVipData == null) {
            return;
        }
        LogUtil.d(TAG, "showVipPic playRemind:", mVipData.playRemind, "playRightsBg:", mVipData.playRightsBg, "logo:", mVipData.logo);
        if (!TextUtils.isEmpty(mVipData.playRemind)) {
            loadVipLogo();
            loadVipTip();
            loadVipRightPic();
        } else {
            hideVipPic();
        }
    }

    private void loadVipLogo() {
        // In mini mode, or any mode other than medium and full, the logo is left untouched and its
        // flag stays unset.
        if (isMiniMode()) {
            return;
        }
        boolean showimg = !TextUtils.isEmpty(mVipData.logo);
        // Runs once per show. The flag is set even when the logo URL is empty, so the hidden state
        // sticks until hideVipPic resets it. Example: with an empty logo, the image goes GONE and
        // later calls skip this block.
        if (!mLogoHasLoad) {
            if (showimg && mLogoDrawable != null) {
                mLogoImg.setImageDrawable(mLogoDrawable);
            } else if (showimg) {
                // Asynchronous load: the image is set when Glide delivers it and cleared when
                // Glide releases the resource, so the view stops drawing a released drawable.
                GlideUtils.loadImageWithTarget(mContext, mVipData.logo, 0, new ICustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                        if (mLogoImg != null) {
                            mLogoImg.setImageDrawable(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        if (mLogoImg != null) {
                            mLogoImg.setImageDrawable(null);
                        }
                    }
                });
            }
            mLogoImg.setVisibility(showimg ? View.VISIBLE : View.GONE);
            mLogoHasLoad = true;
        }
    }

    private void loadVipTip() {
        if (mTitleTv == null) {
            return;
        }
        if (isMiniMode()) {
            return;
        }
        // Only shows the banner. An empty reminder never hides it here, because showVipPic routes
        // that case to hideVipPic.
        boolean showtip = mVipData != null && !TextUtils.isEmpty(mVipData.playRemind);
        if (showtip) {
            mTitleTv.setText(mVipData.playRemind);
            mVipTopView.setVisibility(View.VISIBLE);
        }
    }

    private void loadVipRightPic() {
        if (mBottomImg == null) {
            return;
        }
        if (mLinearImg == null) {
            return;
        }
        // Outside full screen, the bottom container is made INVISIBLE on every call, which keeps
        // its space.
        if (mScreenMode != UnifiedLoadingView.SizeMode.MODE_FULLSCREEN) {
            mLinearImg.setVisibility(View.INVISIBLE);
            return;
        }
        boolean showimg = mVipData != null && !TextUtils.isEmpty(mVipData.playRightsBg);
        // Unlike the logo, this flag is set only when a URL exists, so an empty URL is checked
        // again on each call. The visibility below is also updated on every call, even after
        // loading.
        if (!hasLoadRightImg) {
            if (showimg) {
                if (mVipDrawable != null) {
                    mBottomImg.setImageDrawable(mVipDrawable);
                } else {
                    // Loads straight into the view and passes an empty transformation array, so no
                    // transformation is requested.
                    GlideUtils.loadImageView(mContext, mVipData.playRightsBg, 0, mBottomImg, new ITransformation[0]);
                }
                hasLoadRightImg = true;

            }

        }

        mLinearImg.setVisibility(showimg ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Same load-once pattern as the logo: the poster is shown only for a non-empty URL, and the
     * flag is set either way. Mini mode returns before touching the flag.
     */
    public void loadMediaPic(String url) {
        if (isMiniMode()) {
            return;
        }

        boolean showimg = !TextUtils.isEmpty(url);

        if (!mMediaHasLoad) {
            if (showimg) {
                if (mMediaDrawable != null) {
                    mMediaImg.setImageDrawable(mMediaDrawable);
                } else {
                    GlideUtils.loadImageWithTarget(mContext, url, 0, new ICustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                            if (mMediaImg != null) {
                                mMediaImg.setImageDrawable(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            if (mMediaImg != null) {
                                mMediaImg.setImageDrawable(null);
                            }
                        }
                    });
                }

            }
            // Visibility follows only whether the URL is non-empty, not whether the load succeeds.
            mMediaImg.setVisibility(showimg ? View.VISIBLE : View.GONE);
            mMediaHasLoad = true;
        }
    }
    
    /**
     * INVISIBLE keeps the space of the banner and bottom container. All three flags are cleared in
     * every mode, including the poster flag, so the next showVipPic or loadMediaPic loads again.
     * The poster's current visibility is not changed here.
     */
    public void hideVipPic() {
        if (!isMiniMode()) {
            if (mVipTopView != null) {
                mVipTopView.setVisibility(View.INVISIBLE);
            }

            if (mLinearImg != null) {
                mLinearImg.setVisibility(View.INVISIBLE);
            }
        }
        
        mMediaHasLoad = false;
        mLogoHasLoad = false;
        hasLoadRightImg = false;
    }

    /**
     * True for MODE_MINI_SCREEN and for any other mode that is neither medium nor full screen.
     */
    private boolean isMiniMode() {
        return mScreenMode != UnifiedLoadingView.SizeMode.MODE_MEDIUM_SCREEN && mScreenMode != UnifiedLoadingView.SizeMode.MODE_FULLSCREEN;
    }

    /**
     * Used by loadMediaPic in place of the URL, but the poster is still shown only when that URL
     * is non-empty.
     */
    public void setMediaDrawable(Drawable mediaDrawable) {
        mMediaDrawable = mediaDrawable;
    }

    /**
     * Only stores the flag. Nothing is laid out again until setProgressBarMode or
     * updateLoadingLayout runs, and only the medium layout reads it.
     */
    public void needShowVipOrMediaPic(boolean isshowVipOrMediaPic) {
        mIsshowVipOrMediaPic = isshowVipOrMediaPic;
    }
    
}
