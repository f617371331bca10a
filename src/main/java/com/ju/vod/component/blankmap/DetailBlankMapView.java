/*
 * Shows a blurred copy of a remote image as two side panels, each with a shade image above it,
 * inside an inflated layout. setImageResource loads the image through Glide with a blur
 * transformation. When the image arrives, it sets the same bitmap on both sides, keeps it in
 * mBitmap, and marks it loaded so that later calls skip loading until resetData. showBlankMapWidth
 * sizes all four images and puts the kept bitmap back on them. hideView and showView switch the
 * four images between invisible and visible, while an empty URL or a low-memory device hides them
 * with GONE instead.
 */
package com.ju.vod.component.blankmap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.IBlurTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.vod.imp.R;

public class DetailBlankMapView extends FrameLayout implements IDetailBlankMapView {

    public static final String TAG = "DetailBlankMapView";
    final private View mView;
    private ImageView mLeftImage;
    private ImageView mRightImage;
    private ImageView mLeftImageShade;
    private ImageView mRightImageShade;
    /**
     * Set only when a load finishes, so until then each setImageResource call starts a new
     * request.
     */
    private boolean mIsLoad;
    /**
     * Holds the last blurred bitmap that was loaded; it is applied again whenever the panel width
     * changes.
     */
    private Bitmap mBitmap;

    public DetailBlankMapView(Context context) {
        super(context);
        mView = LayoutInflater.from(context).inflate(R.layout.vod_imp_view_video_detail_blankmap, this);
        mLeftImage = (ImageView)mView.findViewById(R.id.left_map_bg);
        mRightImage = (ImageView)mView.findViewById(R.id.right_map_bg);
        mLeftImageShade = (ImageView)mView.findViewById(R.id.left_map_shade);
        mRightImageShade = (ImageView)mView.findViewById(R.id.right_map_shade);
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override public void attachView(View view) {

    }

    @Override
    public void showBlankMapWidth(int width) {
        // The width grows by one pixel before use, so an argument of 300 sets each of the four
        // images to 301.
        width++;
        LogUtil.i(TAG, "showBlankMapWidth width--", width, width);
        // Each cast needs the image's parent in the layout to be a RelativeLayout, otherwise a
        // ClassCastException is thrown.
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams)mLeftImage.getLayoutParams();
        ll.width = width;
        mLeftImage.setLayoutParams(ll);

        ll = (RelativeLayout.LayoutParams)mLeftImageShade.getLayoutParams();
        ll.width = width;
        mLeftImageShade.setLayoutParams(ll);

        ll = (RelativeLayout.LayoutParams)mRightImage.getLayoutParams();
        ll.width = width;
        mRightImage.setLayoutParams(ll);
        ll = (RelativeLayout.LayoutParams)mRightImageShade.getLayoutParams();
        ll.width = width;
        mRightImageShade.setLayoutParams(ll);

        if (mBitmap != null) {
            mLeftImage.setImageBitmap(mBitmap);
            mRightImage.setImageBitmap(mBitmap);
        }
    }
    @Override
    public void setScreenStatus(StatusManager.ScreenStatus screenStatus) {
    }

    @Override
    public void setImageResource(String imageUrl, Activity baseActivity) {

        LogUtil.i(TAG, "setImageResource imageUrl--", imageUrl, "--mIsLoad--", mIsLoad);
        if (mIsLoad) {
            return;
        }
        // An empty URL or a low-memory device gets no image at all: the four views are set to GONE
        // and take no space.
        if (!TextUtils.isEmpty(imageUrl) && !DeviceAbility.INFO.isLowMemoryConfiguration()) {
            mLeftImage.setVisibility(View.VISIBLE);
            mRightImage.setVisibility(View.VISIBLE);
            mRightImageShade.setVisibility(View.VISIBLE);
            mLeftImageShade.setVisibility(View.VISIBLE);
            // The same blur is applied to the result before it reaches onResourceReady.
            IBlurTransformation transformation = new IBlurTransformation(getContext(),25,8);
            GlideUtils.loadImageWithTargetAsBitmap(baseActivity, imageUrl, 0, 0, 0,
                    new ICustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    mBitmap = resource;
                    LogUtil.i(TAG, "setImageResource bitmap--", mBitmap);
                    // From here on, setImageResource returns at once until resetData clears the
                    // flag.
                    mIsLoad = true;
                    mLeftImage.setImageBitmap(mBitmap);
                    mRightImage.setImageBitmap(mBitmap);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            }, new ITransformation[]{transformation});
        } else {
            mLeftImage.setVisibility(View.GONE);
            mRightImage.setVisibility(View.GONE);
            mRightImageShade.setVisibility(View.GONE);
            mLeftImageShade.setVisibility(View.GONE);
        }

    }

    @Override public int getViewType() {
        return 28;
    }

    @Override
    public void resetData() {
        mIsLoad = false;
    }

    @Override
    public void hideView() {

        // INVISIBLE keeps the panels' space in the layout, unlike the GONE used when no image can
        // be shown.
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

        // All four views become visible whether or not an image has loaded.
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
