/*
 * Full-area loading overlay for video playback. It combines a UnifiedLoadingView progress
 * indicator with optional VIP content: a top block with a logo and tip text, a media picture, and
 * a right-side rights image. setProgressBarMode stores the size mode and runs the full, medium and
 * mini layout methods; each returns at once unless the mode is its own. VIP data and preset
 * drawables are stored by setters and used later by showVipPic and loadMediaPic, where a preset
 * drawable replaces a network load through GlideUtils. Load flags keep each picture from being
 * loaded twice until hideVipPic clears them.
 */
package com.ju.vod.component.buffer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysbos.entity.vipstatic.VipStaticDataResp;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;

/**
 * VideoVIPLoadingView
 * <p>
 * <p>繁加視頻播放器-loading视图</p>
 *
 */

public class VideoVIPLoadingView extends FrameLayout {
    private static final String TAG = "VideoVIPLoadingView";

    private UnifiedLoadingView mProgressView;//加载中的progress
    private ImageView mMediaImg;//媒体图片
    private ImageView mLogoImg;//logo
    private TextView mTitleTv;//提示语
    /**
     * Shows the playRightsBg picture, and is visible only through its container mLinearImg.
     */
    private ImageView mBottomImg;//右上方图片
    /**
     * Container whose visibility controls the rights image. The medium and mini layouts set it
     * GONE, and loadVipRightPic decides its visibility afterwards.
     */
    private LinearLayout mLinearImg;
    /**
     * Top block holding the logo and tip text. loadVipTip makes it VISIBLE, hideVipPic makes it
     * INVISIBLE, and the mini layout makes it GONE.
     */
    private View mVipTopView;
    private VipStaticDataResp.Data mVipData;
    /**
     * mMediaHasLoad and mLogoHasLoad are set after the first attempt even when there was nothing
     * to load. hasLoadRightImg is set only after an image was actually set or requested. All three
     * are cleared only by hideVipPic.
     */
    private boolean mMediaHasLoad = false;
    private boolean mLogoHasLoad = false;
    private boolean hasLoadRightImg = false;
    private final Context mContext;
    /**
     * When non-null, each preset drawable is used instead of loading the matching URL from the VIP
     * data or from loadMediaPic.
     */
    private Drawable mLogoDrawable;
    private Drawable mVipDrawable;
    private Drawable mMediaDrawable;

    public VideoVIPLoadingView(Context context) {
        this(context, null);
    }

    public VideoVIPLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This field is declared after the constructors but initialised before the constructor body
     * continues. init and the setters therefore see medium mode until setProgressBarMode is
     * called.
     */
    private UnifiedLoadingView.SizeMode mScreenMode = UnifiedLoadingView.SizeMode.MODE_MEDIUM_SCREEN;//默认中屏模式

    public VideoVIPLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated into this FrameLayout. The params of mVipTopView, mMediaImg and
        // mProgressView are later cast to RelativeLayout.LayoutParams, so these views must sit
        // directly inside a RelativeLayout in that layout.
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_layout_vip_loading, this);
        mVipTopView = findViewById(R.id.vod_vip_top_info);
        mProgressView = (UnifiedLoadingView) findViewById(R.id.vod_vip_loading_progress);
        mMediaImg = (ImageView) findViewById(R.id.vod_media_loading_img);
        mLogoImg = (ImageView) findViewById(R.id.vod_vip_loading_logo);
        mTitleTv = (TextView) findViewById(R.id.vod_vip_loading_title);
        mBottomImg = (ImageView) findViewById(R.id.vod_vip_right_img);
        mLinearImg = (LinearLayout) findViewById(R.id.linear_img);
    }

    public void setVipData(VipStaticDataResp.Data data) {
        mVipData = data;
    }

    public void setLogoDrawable(Drawable logoDrawable) {
        mLogoDrawable = logoDrawable;
    }

    public void setVipDrawable(Drawable vipDrawable) {
        mVipDrawable = vipDrawable;
    }

    public void setProgress(String speed) {
        // The speed text becomes the progress view's description as given, with no formatting.
        mProgressView.setDescription(speed);
    }

    public void setProgressBarMode(UnifiedLoadingView.SizeMode mode) {
        LogUtil.d(TAG, "setProgressBarMode mode:", mode);
        mScreenMode = mode;
        if (mProgressView != null) {
            mProgressView.setSizeMode(mode);
        }
        // All three methods are called, but each checks mScreenMode first. Only the one matching
        // the mode changes anything, and none do for an unknown mode.
        setFullLayout();
        setMediumLayout();
        setMiniLayout();
    }

    private void setFullLayout() {
        if (mScreenMode != UnifiedLoadingView.SizeMode.MODE_FULLSCREEN) {
            return;
        }
        if (mVipTopView != null) {
            RelativeLayout.LayoutParams vipTopParams = (RelativeLayout.LayoutParams) mVipTopView.getLayoutParams();
            vipTopParams.topMargin = ResourceUtils.getDimen(R.dimen.dimen_380);
            mVipTopView.setLayoutParams(vipTopParams);
        }
        if (mMediaImg != null) {
            RelativeLayout.LayoutParams mediaParams = (RelativeLayout.LayoutParams) mMediaImg.getLayoutParams();
            mediaParams.width = ResourceUtils.getDimen(R.dimen.dimen_474);
            mediaParams.height = ResourceUtils.getDimen(R.dimen.dimen_200);
            mediaParams.topMargin = ResourceUtils.getDimen(R.dimen.dimen_278);
            mMediaImg.setLayoutParams(mediaParams);
        }
        if (mLogoImg != null) {
            ViewGroup.LayoutParams logoParams = mLogoImg.getLayoutParams();
            logoParams.width = ResourceUtils.getDimen(R.dimen.dimen_80);
            // The logo's params object is edited in place without setLayoutParams, so the new size
            // shows once the logo is laid out again.
            logoParams.height = ResourceUtils.getDimen(R.dimen.dimen_80);
        }
        if (mTitleTv != null) {
            mTitleTv.setMaxWidth(ResourceUtils.getDimen(R.dimen.dimen_1323));
            mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_50));
        }
        if (mProgressView != null) {
            RelativeLayout.LayoutParams progressParams = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
            // addRule with 0 removes CENTER_IN_PARENT, so the top margin positions the progress
            // view instead of centring it.
            progressParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            progressParams.topMargin = ResourceUtils.getDimen(R.dimen.dimen_n_32);
            mProgressView.setLayoutParams(progressParams);
        }
    }

    private void setMediumLayout() {
        if (mScreenMode != UnifiedLoadingView.SizeMode.MODE_MEDIUM_SCREEN) {
            return;
        }
        if (mVipTopView != null) {
            RelativeLayout.LayoutParams vipTopParams = (RelativeLayout.LayoutParams) mVipTopView.getLayoutParams();
            vipTopParams.topMargin = ResourceUtils.getDimen(R.dimen.dimen_230);
            mVipTopView.setLayoutParams(vipTopParams);
        }
        if (mMediaImg != null) {
            RelativeLayout.LayoutParams mediaParams = (RelativeLayout.LayoutParams) mMediaImg.getLayoutParams();
            mediaParams.width = ResourceUtils.getDimen(R.dimen.dimen_332);
            mediaParams.height = ResourceUtils.getDimen(R.dimen.dimen_140);
            mediaParams.topMargin = ResourceUtils.getDimen(R.dimen.dimen_172);
            mMediaImg.setLayoutParams(mediaParams);
        }
        if (mLogoImg != null) {
            ViewGroup.LayoutParams logoParams = mLogoImg.getLayoutParams();
            logoParams.width = ResourceUtils.getDimen(R.dimen.dimen_60);
            logoParams.height = ResourceUtils.getDimen(R.dimen.dimen_60);
        }
        if (mTitleTv != null) {
            mTitleTv.setMaxWidth(ResourceUtils.getDimen(R.dimen.dimen_605));
            mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_36));
        }
        if (mProgressView != null) {
            RelativeLayout.LayoutParams progressParams = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
            progressParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            // Placement reads mMediaImg's visibility at this moment. Visible media puts the
            // progress view below the picture; otherwise it goes below the top info block. A later
            // loadMediaPic that changes visibility needs updateLoadingLayout to reposition it.
            if (mMediaImg != null && mMediaImg.getVisibility() == View.VISIBLE) {
                progressParams.addRule(RelativeLayout.BELOW, R.id.vod_media_loading_img);
                progressParams.topMargin = ResourceUtils.getDimen(R.dimen.dimen_12);
            } else {
                progressParams.addRule(RelativeLayout.BELOW, R.id.vod_vip_top_info);
                progressParams.topMargin = ResourceUtils.getDimen(R.dimen.dimen_25);
            }
            mProgressView.setLayoutParams(progressParams);
        }
        if (mLinearImg != null) {
            mLinearImg.setVisibility(View.GONE);
        }
    }

    private void setMiniLayout() {
        if (mScreenMode != UnifiedLoadingView.SizeMode.MODE_MINI_SCREEN) {
            return;
        }
        if (mProgressView != null) {
            RelativeLayout.LayoutParams progressParams = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
            // Centres the progress view again after the full and medium layouts removed
            // CENTER_IN_PARENT.
            progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mProgressView.setLayoutParams(progressParams);
        }
        if (mMediaImg != null) {
            // Mini mode hides the media picture, the top block and the rights image with GONE, so
            // they take no space. The other layouts do not restore their visibility; the show and
            // load methods do that.
            mMediaImg.setVisibility(GONE);
        }
        if (mVipTopView != null) {
            mVipTopView.setVisibility(GONE);
        }
        if (mLinearImg != null) {
            mLinearImg.setVisibility(GONE);
        }
    }

    /**
     * 刷新loading图标
     */
    public void updateLoadingLayout() {
        // Uses the same dispatch as setProgressBarMode but leaves mScreenMode and the progress
        // view's size mode unchanged.
        setFullLayout();
        setMediumLayout();
        setMiniLayout();
    }


    /**
     * 显示vip图标和角标
     */
    public void showVipPic() {
        // Nothing happens until setVipData has supplied data.
        if (mVipData == null) {
            return;
        }
        LogUtil.d(TAG, "showVipPic playRemind:", mVipData.playRemind, "playRightsBg:", mVipData.playRightsBg, "logo:", mVipData.logo);
        // playRemind decides the case. A non-empty tip loads the logo, tip and rights image; an
        // empty tip hides the VIP content and resets every load flag through hideVipPic.
        if (!TextUtils.isEmpty(mVipData.playRemind)) {
            loadVipLogo();

            loadVipTip();

            loadVipRightPic();

        } else {
            hideVipPic();
        }
    }

    private void loadVipLogo() {
        if (isMiniMode()) {
            return;
        }
        boolean hasLogo = !TextUtils.isEmpty(mVipData.logo);
        // The logo is loaded at most once per show cycle. On a repeat call, the image and
        // visibility from the first call stay even if mVipData.logo has changed.
        if (!mLogoHasLoad) {
            if (hasLogo) {
                if (mLogoDrawable != null) {
                    mLogoImg.setImageDrawable(mLogoDrawable);
                } else {
                    // The Glide load is asynchronous, so the drawable arrives after the visibility
                    // below has been set. onLoadCleared is empty, so the last image set stays.
                    GlideUtils.loadImageWithTarget(mContext, mVipData.logo, 0, new ICustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                            if (mLogoImg != null) {
                                mLogoImg.setImageDrawable(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
                }
            }
            mLogoImg.setVisibility(hasLogo ? View.VISIBLE : View.GONE);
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
        boolean hasTip = mVipData != null && !TextUtils.isEmpty(mVipData.playRemind);
        // Only a non-empty tip touches the views; an empty tip leaves the text and the block's
        // visibility as they were.
        if (hasTip) {
            mTitleTv.setText(mVipData.playRemind);
            mVipTopView.setVisibility(View.VISIBLE);
        }
    }

    private void loadVipRightPic() {
        if (mBottomImg == null || mLinearImg == null) {
            return;
        }
        // The rights image appears only in full screen. In every other mode its container is made
        // INVISIBLE, so it still takes up space.
        if (mScreenMode != UnifiedLoadingView.SizeMode.MODE_FULLSCREEN) {
            mLinearImg.setVisibility(View.INVISIBLE);
            return;
        }
        boolean hasRightPic = mVipData != null && !TextUtils.isEmpty(mVipData.playRightsBg);
        // The image is set or requested once per show cycle, but the container's visibility below
        // is updated on every call.
        if (!hasLoadRightImg && hasRightPic) {
            if (mVipDrawable != null) {
                mBottomImg.setImageDrawable(mVipDrawable);
            } else {
                // loadImageView binds the loaded image directly to mBottomImg, with no callback
                // here.
                GlideUtils.loadImageView(mContext, mVipData.playRightsBg, 0, mBottomImg);
            }
            hasLoadRightImg = true;
        }
        mLinearImg.setVisibility(hasRightPic ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 加载媒体图片
     */
    public void loadMediaPic(String mediaUrl) {
        // In mini mode this returns before mMediaHasLoad is set, so a later call after switching
        // to another mode can still load the picture.
        if (isMiniMode()) {
            return;
        }
        // Example: a first call with an empty URL hides mMediaImg with GONE and sets
        // mMediaHasLoad. A later call with a real URL is then ignored until hideVipPic clears the
        // flag.
        boolean hasMedia = !TextUtils.isEmpty(mediaUrl);
        if (!mMediaHasLoad) {
            if (hasMedia) {
                // A preset media drawable takes priority over mediaUrl; the URL then only decides
                // whether the picture is visible.
                if (mMediaDrawable != null) {
                    mMediaImg.setImageDrawable(mMediaDrawable);
                } else {
                    GlideUtils.loadImageWithTarget(mContext, mediaUrl, 0, new ICustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, GlideAnimation glideAnimation) {
                            if (mMediaImg != null) {
                                mMediaImg.setImageDrawable(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
                }
            }
            mMediaImg.setVisibility(hasMedia ? View.VISIBLE : View.GONE);
            mMediaHasLoad = true;
        }
    }

    public void hideVipPic() {
        // In mini mode the views keep whatever visibility they have, but the flags below are still
        // reset.
        if (!isMiniMode()) {
            if (mVipTopView != null) {
                mVipTopView.setVisibility(View.INVISIBLE);
            }
            if (mLinearImg != null) {
                mLinearImg.setVisibility(View.INVISIBLE);
            }
        }
        // Resetting these lets the next showVipPic or loadMediaPic load the logo, media picture
        // and rights image again.
        mMediaHasLoad = false;
        mLogoHasLoad = false;
        hasLoadRightImg = false;
    }

    private boolean isMiniMode() {
        // True for MODE_MINI_SCREEN and for any mode other than medium and full screen.
        return mScreenMode != UnifiedLoadingView.SizeMode.MODE_MEDIUM_SCREEN
                && mScreenMode != UnifiedLoadingView.SizeMode.MODE_FULLSCREEN;
    }

    public void setMediaDrawable(Drawable mediaDrawable) {
        mMediaDrawable = mediaDrawable;
    }
}
