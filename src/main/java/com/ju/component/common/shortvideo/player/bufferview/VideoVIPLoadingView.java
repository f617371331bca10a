/*
 * Overlay for video loading that combines a loading indicator with an optional VIP banner made of
 * a logo, a reminder text and, in short-video full screen, an image on the right.
 * setVipLoadingInfo shows the banner when the data has a reminder text, darkens the background,
 * and calls switchScreenStatus to size the views for the screen mode. hideAllVipInfo hides the
 * banner, clears the background, and resets the two once-only load flags so that the next show
 * loads the images again. Between those calls the flags stop Glide from reloading the logo or the
 * right image each time setVipLoadingInfo runs.
 */
package com.ju.component.common.shortvideo.player.bufferview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ju.component.common.imp.R;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.sysbos.entity.vipstatic.VipStaticDataResp;
import com.ju.view.loading.UnifiedLoadingView;

public class VideoVIPLoadingView extends FrameLayout {
    private static final String TAG = VideoVIPLoadingView.class.getSimpleName();
    private UnifiedLoadingView mProgress;
    private ImageView mLogoImg;
    private ImageView mRightImg;
    private View mVipTopInfo;
    private TextView mTitleTv;
    private boolean hasLoadLogoImg = false;//避免Logo多次加载
    /**
     * Same once-per-show guard as the logo flag, for the right image; it is set only in
     * switchScreenStatus in full screen.
     */
    private boolean hasLoadRightImg = false;
    private Context mContext;

    public VideoVIPLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public VideoVIPLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoVIPLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated into this frame itself, and every later method relies on these
        // ids being present in it.
        LayoutInflater.from(context).inflate(R.layout.common_imp_vip_loading_view, this);
        mVipTopInfo = findViewById(R.id.vod_vip_top_info);
        mProgress = (UnifiedLoadingView) findViewById(R.id.video_loading);
        mLogoImg = findViewById(R.id.vod_vip_loading_logo);
        mTitleTv = findViewById(R.id.vod_vip_loading_title);
        mRightImg = findViewById(R.id.vod_vip_right_img);

    }


    public void setVipLoadingInfo(VipStaticDataResp.Data data, StatusManager.ScreenStatus status) {
        // Missing data or an empty playRemind hides the banner and the right image but leaves the
        // background colour and the load flags as they were.
        if (data == null || TextUtils.isEmpty(data.playRemind)) {
            mVipTopInfo.setVisibility(INVISIBLE);
            mRightImg.setVisibility(INVISIBLE);
            return;
        }
        mVipTopInfo.setVisibility(VISIBLE);
        // The dark background is set only while the banner is shown; hideAllVipInfo sets it back
        // to transparent.
        setBackgroundColor(getResources().getColor(R.color.color_CC1C1C1C));
        // Runs before the logo step and passes playRightsBg as the URL of the right image.
        switchScreenStatus(status, data.playRightsBg);
        LogUtil.d(TAG, "setVipLoadingInfo logo=", data.logo, ", playRemind=", data.playRemind, ", playRightsBg=", data.playRightsBg);
        // The logo is chosen once per show cycle, so a different logo in a later call is ignored
        // until hideAllVipInfo resets the flag; an empty logo collapses the image with GONE.
        if (!hasLoadLogoImg) {
            if (!TextUtils.isEmpty(data.logo)) {
                mLogoImg.setVisibility(VISIBLE);
                GlideUtils.loadImageView(mContext, data.logo, 0, mLogoImg);
            } else {
                mLogoImg.setVisibility(GONE);
            }
            hasLoadLogoImg = true;
        }
        // The reminder text, unlike the logo, is refreshed on every call.
        mTitleTv.setText(data.playRemind);
    }

    public void hideAllVipInfo() {
        // INVISIBLE rather than GONE keeps the banner's space in the layout.
        if (mVipTopInfo.getVisibility() == VISIBLE) {
            mVipTopInfo.setVisibility(INVISIBLE);
        }
        if (mRightImg.getVisibility() == VISIBLE) {
            mRightImg.setVisibility(INVISIBLE);
        }
        setBackgroundColor(Color.TRANSPARENT);
        hasLoadLogoImg = false;
        hasLoadRightImg = false;
    }

    /**
     * 全屏时，需要使用其他样式显示，此接口支持处理布局样式，适配全屏样式
     */
    public void switchScreenStatus(StatusManager.ScreenStatus status, String rightImgUrl) {
        // These casts assume that both views sit in RelativeLayout parents in the inflated layout.
        RelativeLayout.LayoutParams topInfoLayoutParams = (RelativeLayout.LayoutParams) mVipTopInfo.getLayoutParams();
        RelativeLayout.LayoutParams logoLayoutParams = (RelativeLayout.LayoutParams) mLogoImg.getLayoutParams();
        if(status==StatusManager.ScreenStatus.SHORT_FULL_SCREEN){
            // Visibility follows the URL on every call, but the image is loaded only on the first
            // full-screen call of a show cycle.
            mRightImg.setVisibility(TextUtils.isEmpty(rightImgUrl) ? View.INVISIBLE : View.VISIBLE);
            if(!hasLoadRightImg){
                GlideUtils.loadImageView(mContext, rightImgUrl, 0, mRightImg);
                hasLoadRightImg = true;
            }
            // Full screen uses the larger set of dimens (max width 1323, text 50, logo 80, margin
            // 22); the other branch uses 605, 36, 60 and 37.
            mTitleTv.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.dimen_1323));
            mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dimen_50));
            logoLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.dimen_80);
            logoLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.dimen_80);
            topInfoLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dimen_22);
        }else{
            mRightImg.setVisibility(INVISIBLE);
            mTitleTv.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.dimen_605));
            mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dimen_36));
            logoLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.dimen_60);
            logoLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.dimen_60);
            topInfoLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dimen_37);
        }
        // Setting the params again applies the new bottom margin to the banner container.
        mVipTopInfo.setLayoutParams(topInfoLayoutParams);
    }

    public void setProgress(String op) {
        // The text is passed on as the description of the loading indicator.
        mProgress.setDescription(op);
    }

    public void setProgressBarMode(UnifiedLoadingView.SizeMode mode) {
        // The size mode is applied only when the indicator view was found.
        if (null != mProgress) {
            mProgress.setSizeMode(mode);
        }
    }


}
