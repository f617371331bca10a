/*
 * Shows one blurred image in two side slots, each covered by a shade view, inside a layout
 * inflated through MdCommonResourceManager. setImageResource starts a single bitmap load when the
 * URL is non-empty and the device is high-performance, and otherwise removes all four views from
 * layout. The loaded bitmap is kept in mBitmap. mIsLoad blocks further loads until resetData
 * clears it. showBlankMapWidth resizes all four views and reapplies the kept bitmap, while
 * hideView and showView switch all four between invisible and visible.
 */
package com.ju.md.common.blankmap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.IBlurTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.md.common.utils.MdCommonDeviceUtil;

public class BlankMapView extends FrameLayout implements IBlankMapView {
    public static final String TAG = "BlankMapView";

    protected View mView;

    private ImageView mLeftImage;
    private ImageView mRightImage;
    private ImageView mLeftImageShade;
    private ImageView mRightImageShade;

    private Context mContext;
    /**
     * Set only when a bitmap arrives and cleared only by resetData; while true, setImageResource
     * returns at once, without even changing visibility.
     */
    private boolean mIsLoad;
    /**
     * Last bitmap delivered by the loader, reused after a resize; null before the first load and
     * after the loader clears it.
     */
    private Bitmap mBitmap;

    public BlankMapView(Context context) {
        super(context);
        mContext = MdCommonResourceManager.getContext(context);
        mView =
                MdCommonResourceManager.inflate(mContext, R.layout.md_common_mdcm_ui_view_video_detail_blankmap, this);

        mLeftImage = (ImageView) mView.findViewById(R.id.left_map_bg);
        mRightImage = (ImageView) mView.findViewById(R.id.right_map_bg);
        mLeftImageShade = (ImageView) mView.findViewById(R.id.left_map_shade);
        mRightImageShade = (ImageView) mView.findViewById(R.id.right_map_shade);
    }

    @Override
    public void showBlankMapWidth(int width) {
        // Every view gets one pixel more than asked; for example, an argument of 300 sets each
        // width to 301.
        width += 1;
        LogUtil.i(TAG, "showBlankMapWidth width--", width, width);

        // Each cast assumes the view's parent in the inflated layout is a RelativeLayout; any
        // other parent throws ClassCastException here.
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) mLeftImage.getLayoutParams();
        leftParams.width = width;
        mLeftImage.setLayoutParams(leftParams);

        leftParams = (RelativeLayout.LayoutParams) mLeftImageShade.getLayoutParams();
        leftParams.width = width;
        mLeftImageShade.setLayoutParams(leftParams);

        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) mRightImage.getLayoutParams();
        rightParams.width = width;
        mRightImage.setLayoutParams(rightParams);

        rightParams = (RelativeLayout.LayoutParams) mRightImageShade.getLayoutParams();
        rightParams.width = width;
        mRightImageShade.setLayoutParams(rightParams);

        // Reapplies the kept bitmap after the size change; before any load it is null and this
        // step is skipped.
        if (mBitmap != null) {
            mLeftImage.setImageBitmap(mBitmap);
            mRightImage.setImageBitmap(mBitmap);
        }
    }

    @Override
    public void setImageResource(String imageUrl, Activity activity) {
        LogUtil.i(TAG, "setImageResource imageUrl--", imageUrl, "--mIsLoad--", mIsLoad);
        if (mIsLoad) {
            return;
        }
        // Both a non-empty URL and a high-performance device are required; otherwise the views are
        // set GONE, so they take no layout space, unlike hideView's INVISIBLE.
        if (!TextUtils.isEmpty(imageUrl) && MdCommonDeviceUtil.isHighPerformanceDevice()) {
            mLeftImage.setVisibility(VISIBLE);
            mRightImage.setVisibility(VISIBLE);
            mRightImageShade.setVisibility(VISIBLE);
            mLeftImageShade.setVisibility(VISIBLE);
            // The blur is part of the request, so the bitmap handed to onResourceReady is already
            // blurred, and that same bitmap fills both slots.
            IBlurTransformation iBlurTransformation = new IBlurTransformation(mContext, 15, 8);
            GlideUtils.loadImageWithTargetAsBitmap(activity, imageUrl, 0, 0, 0, new ICustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    mBitmap = resource;
                    LogUtil.i(TAG, "setImageResource bitmap--", mBitmap);
                    // The flag is raised only on success, so a load that never completes leaves
                    // later calls free to start another.
                    mIsLoad = true;
                    mLeftImage.setImageBitmap(mBitmap);
                    mRightImage.setImageBitmap(mBitmap);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    // Only the kept reference is dropped; the image views are not touched, so a
                    // later showBlankMapWidth simply skips reapplying.
                    mBitmap = null;
                }
            }, new ITransformation[]{iBlurTransformation});
        } else {
            mLeftImage.setVisibility(GONE);
            mRightImage.setVisibility(GONE);
            mRightImageShade.setVisibility(GONE);
            mLeftImageShade.setVisibility(GONE);
        }
    }

    @Override
    public void resetData() {
        mIsLoad = false;
    }

    @Override
    public void hideView() {
        if (mRightImageShade != null) {
            mRightImageShade.setVisibility(INVISIBLE);
        }
        if (mRightImage != null) {
            mRightImage.setVisibility(INVISIBLE);
        }
        if (mLeftImageShade != null) {
            mLeftImageShade.setVisibility(INVISIBLE);
        }
        if (mLeftImage != null) {
            mLeftImage.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void showView() {
        // Shows all four views whether or not a bitmap was ever loaded.
        if (mRightImageShade != null) {
            mRightImageShade.setVisibility(VISIBLE);
        }
        if (mRightImage != null) {
            mRightImage.setVisibility(VISIBLE);
        }
        if (mLeftImageShade != null) {
            mLeftImageShade.setVisibility(VISIBLE);
        }
        if (mLeftImage != null) {
            mLeftImage.setVisibility(VISIBLE);
        }
    }
}
