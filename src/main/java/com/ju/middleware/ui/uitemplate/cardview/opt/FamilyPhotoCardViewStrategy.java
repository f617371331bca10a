/*
 * Lays out a family-album card in one of three arrangements, depending on how many photo URLs
 * FamilyDataManager holds, with the showInfo title over a shade image. findStrategyViewTraversal
 * binds every view and must run before anything else. updateView saves the context and showInfo,
 * subscribes to the default EventBus and calls refreshUI. Each FamilyPhotoEvent reruns refreshUI
 * with the saved context and showInfo, so the layout follows the latest photo list. release
 * unsubscribes and clears the images of whichever arrangement is visible.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.social.FamilyDataManager;
import com.ju.middleware.ui.adapt.social.event.FamilyPhotoEvent;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.video.sdk.SDKManager;
import com.ju.view.round.CornerManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 家庭相册卡片
 */
public class FamilyPhotoCardViewStrategy implements ICompositeViewUpdateStrategy {
    private static final String TAG = "FamilyPhotoCardViewStrategy";
    /**
     * Saved by updateView so that refreshUI can rerun from event callbacks, which carry no context
     * or showInfo of their own.
     */
    private Context mContext;
    private IShowInfo mShowInfo;
    private ImageView mShelterImageView;
    private TextView mTitleTV;
    private ImageView mOneImageView;
    private LinearLayout mTwoLayout;
    private ImageView mTwoFirstImageView;
    private ImageView mTwoSecondImageView;
    private LinearLayout mThreeLayout;
    private ImageView mThreeFirstImageView;
    private ImageView mThreeSecondImageView;
    private ImageView mThreeThirdImageView;

    @Override
    public void setIsSmallView(boolean isSmallView) {
    }

    @Override
    public void findStrategyViewTraversal(View view, int indexOfParent) {
        mShelterImageView = (ImageView) view.findViewById(R.id.iv_shelter);
        mTitleTV = (TextView) view.findViewById(R.id.tv_title);
        mOneImageView = (ImageView) view.findViewById(R.id.iv_one);
        mTwoLayout = (LinearLayout) view.findViewById(R.id.layout_two);
        mTwoFirstImageView = (ImageView) view.findViewById(R.id.iv_two_first);
        mTwoSecondImageView = (ImageView) view.findViewById(R.id.iv_two_second);
        mThreeLayout = (LinearLayout) view.findViewById(R.id.layout_three);
        mThreeFirstImageView = (ImageView) view.findViewById(R.id.iv_three_first);
        mThreeSecondImageView = (ImageView) view.findViewById(R.id.iv_three_second);
        mThreeThirdImageView = (ImageView) view.findViewById(R.id.iv_three_third);
        // The shade drawable is chosen by DefaultDrawable.canClipCorner(). It is set once here,
        // and refreshUI only toggles its visibility.
        mShelterImageView.setImageDrawable(MdUiResourceManager.getResources(view.getContext()).getDrawable(
                DefaultDrawable.canClipCorner() ? R.drawable.mdex_ui_family_photo_shade : R.drawable.mdex_ui_family_photo_shade_low_version));
    }

    /**
     * Delivered on the main thread so that refreshUI may touch views. It is received only between
     * updateView and release.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FamilyPhotoEvent event) {
        LogUtil.i(TAG, "onEvent-message : FamilyPhotoEvent");
        refreshUI();
    }

    @Override
    public void updateView(Context context, View view, IShowInfo showInfo) {
        LogUtil.i(TAG, "updateView()");
        // Guarded because updateView runs again on rebinding, and EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mContext = context;
        mShowInfo = showInfo;
        refreshUI();
    }

    /**
     * Chooses the arrangement from the photo list size. Null or empty shows the showInfo poster
     * alone with no title, and one photo fills the single view. Two photos use the two-photo
     * layout, and three or more use the three-photo layout. For example, a list of five URLs takes
     * the last branch and shows only the first three.
     */
    private void refreshUI() {
        String imageUrl = "";
        if (mShowInfo != null) {
            imageUrl = mShowInfo.getPosterUrl();
        }
        String title = "";
        if (mShowInfo != null) {
            title = mShowInfo.getTitle();
        }
        List<String> photoList = FamilyDataManager.getInstance().getFamilyPhotoData();
        if (photoList == null || photoList.size() == 0) {
            // 1张默认
            showOnePic(false, title);
            // The empty case loads the poster with GlideUtils.loadImageView, not with the
            // bitmap-target loadImageView below, so it sets the scale type itself.
            mOneImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideUtils.loadImageView(mContext, imageUrl, DefaultDrawable.getDrawable(mContext), mOneImageView,
                    new ITransformation[]{new ICenterCrop(mContext)});
            // Every clip uses the dimen_12 radius. Only the integer corner code passed to
            // CornerManager changes from slot to slot.
            CornerManager.clipCorner(mOneImageView, 1, getDimen(R.dimen.dimen_12));
        } else if (photoList.size() == 1) {
            // 1张
            showOnePic(true, title);
            // Each photo is requested at its slot's size, read from dimen resources through
            // getDimen.
            loadImageView(photoList.get(0), mOneImageView, getDimen(R.dimen.dimen_375), getDimen(R.dimen.dimen_210));
            CornerManager.clipCorner(mOneImageView, 1, getDimen(R.dimen.dimen_12));
        } else if (photoList.size() == 2) {
            // 2张
            showTwoPic(title);
            loadImageView(photoList.get(0), mTwoFirstImageView, getDimen(R.dimen.dimen_225), getDimen(R.dimen.dimen_210));
            loadImageView(photoList.get(1), mTwoSecondImageView, getDimen(R.dimen.dimen_150), getDimen(R.dimen.dimen_210));
            CornerManager.clipCorner(mTwoFirstImageView, 6, getDimen(R.dimen.dimen_12));
            CornerManager.clipCorner(mTwoSecondImageView, 8, getDimen(R.dimen.dimen_12));
        } else {
            // 3张及以上
            showThreePic(title);
            // Only indices 0 to 2 are read, so the fourth and later photos are never loaded.
            loadImageView(photoList.get(0), mThreeFirstImageView, getDimen(R.dimen.dimen_270), getDimen(R.dimen.dimen_210));
            loadImageView(photoList.get(1), mThreeSecondImageView, getDimen(R.dimen.dimen_105), getDimen(R.dimen.dimen_105));
            loadImageView(photoList.get(2), mThreeThirdImageView, getDimen(R.dimen.dimen_105), getDimen(R.dimen.dimen_105));
            CornerManager.clipCorner(mThreeFirstImageView, 6, getDimen(R.dimen.dimen_12));
            CornerManager.clipCorner(mThreeSecondImageView, 3, getDimen(R.dimen.dimen_12));
            CornerManager.clipCorner(mThreeThirdImageView, 4, getDimen(R.dimen.dimen_12));
        }
    }

    /**
     * Converts a dimen resource to pixels. It returns 0 while mContext is null, which is the case
     * before the first updateView or when that call was given a null context.
     */
    private int getDimen(int i) {
        if (mContext == null) {
            return 0;
        }
        return MdUiResourceManager.getResources(mContext).getDimensionPixelSize(i);
    }

    @Override
    public void updateView(Context context, View view, IShowInfo showInfo, View child) {
        updateView(context, view, showInfo);
    }

    @Override
    public void attachToWindow() {
    }

    @Override
    public void detachFromWindow() {
    }

    @Override
    public void loadBgImmediate(Context context, IShowInfo showInfo) {
    }

    @Override
    public void loadBgImmediateSmallBg(Context context, IShowInfo showInfo) {
    }

    /**
     * Releases only the views of the visible arrangement, testing the single view first, then the
     * two-photo layout, then the three-photo layout. If none is visible it just logs a warning.
     * The title and shade are hidden in every case.
     */
    @Override
    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mOneImageView.getVisibility() == View.VISIBLE) {
            releaseImageView(mOneImageView);
        } else if (mTwoLayout.getVisibility() == View.VISIBLE) {
            releaseImageView(mTwoFirstImageView);
            releaseImageView(mTwoSecondImageView);
        } else if (mThreeLayout.getVisibility() == View.VISIBLE) {
            releaseImageView(mThreeFirstImageView);
            releaseImageView(mThreeSecondImageView);
            releaseImageView(mThreeThirdImageView);
        } else {
            LogUtil.w(TAG, "release() other case");
        }
        mTitleTV.setVisibility(View.GONE);
        mShelterImageView.setVisibility(View.GONE);
    }

    /**
     * Clears the Glide request for the view using the SDK context, then drops any bitmap, drawable
     * or resource it shows.
     */
    private void releaseImageView(ImageView imageView) {
        GlideUtils.clear(SDKManager.getContext(), imageView);
        imageView.setImageBitmap(null);
        imageView.setImageDrawable(null);
        imageView.setImageResource(0);
    }

    @Override
    public void onUnbindViewHolder() {
    }

    @Override
    public void focusStateChanged(Context context, IShowInfo showInfo, boolean isFocus) {
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInVisible() {
    }

    @Override
    public void onPageReloaded() {
    }

    @Override
    public void onPageReleased() {
    }

    /**
     * Shows the title and shade only when isShowTitle is true. refreshUI passes true for a real
     * photo and false for the poster fallback.
     */
    private void showOnePic(boolean isShowTitle, String title) {
        mOneImageView.setVisibility(View.VISIBLE);
        mTwoLayout.setVisibility(View.GONE);
        mThreeLayout.setVisibility(View.GONE);
        if (isShowTitle) {
            mTitleTV.setVisibility(View.VISIBLE);
            mTitleTV.setText(title);
            mShelterImageView.setVisibility(View.VISIBLE);
        } else {
            mTitleTV.setVisibility(View.GONE);
            mShelterImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the single view, both multi-photo arrangements always show the title and shade.
     */
    private void showTwoPic(String title) {
        mOneImageView.setVisibility(View.GONE);
        mTwoLayout.setVisibility(View.VISIBLE);
        mThreeLayout.setVisibility(View.GONE);
        mTitleTV.setVisibility(View.VISIBLE);
        mTitleTV.setText(title);
        mShelterImageView.setVisibility(View.VISIBLE);
    }

    private void showThreePic(String title) {
        mOneImageView.setVisibility(View.GONE);
        mTwoLayout.setVisibility(View.GONE);
        mThreeLayout.setVisibility(View.VISIBLE);
        mTitleTV.setVisibility(View.VISIBLE);
        mTitleTV.setText(title);
        mShelterImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the URL as a center-cropped bitmap at width by height, with the plugin's default
     * drawable id from DefaultDrawable. The result goes to the custom target below, which writes
     * it into imageView.
     */
    private void loadImageView(String url, final ImageView imageView, int width, int height) {
        GlideUtils.loadImageWithTargetAsBitmap(mContext, url, DefaultDrawable.fetchIdOfPlugin(SDKManager.getContext()),
                width, height, new ICustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // FIT_XY stretches the bitmap, which was requested at the slot size, to
                        // fill the view.
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // When the load is cleared, the view's bitmap is dropped too.
                        imageView.setImageBitmap(null);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // On failure the error drawable is shown, stretched with FIT_XY like a
                        // loaded photo.
                        super.onLoadFailed(e, errorDrawable);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setImageDrawable(errorDrawable);
                    }
                }, new ITransformation[]{new ICenterCrop(SDKManager.getContext())});
    }
}
