/*
 * Shows the player's cover poster in a centered ImageView that is loaded by URL through the Glide
 * helper into a private target. displayPoster tags the image view with the URL and paints a dark
 * fill first. The target applies a loaded or failed result only while that tag still matches its
 * own URL, so a slow earlier load cannot replace a newer poster. Detaching either the image view
 * or this layout clears the image and both Glide requests. getView hands out the image view
 * itself, not this layout.
 */
package com.ju.component.publicbusiness.detail.component.poster;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.IPriority;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;

public class DetailPlayerPosterView extends FrameLayout implements IDetailPlayerPosterView {

    public static final String TAG = "DetailPlayerPosterView";
    private final Context context;
    private final ImageView mPoster;

    /**
     * Layout params are applied once per instance; every later call to updateLayoutParams is
     * ignored, even with a different size.
     */
    private boolean alreadyUpdateLayout=false;
    /**
     * Latest target, kept so clearPoster can clear its request; earlier targets are only silenced
     * by their URL check.
     */
    private MySimpleTarget mTarget;

    public DetailPlayerPosterView(Context context) {
        super(context);
        this.context = context;
        mPoster = new ImageView(context);
        mPoster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image view can be detached on its own, apart from this layout, so its detach clears
        // the poster too.
        mPoster.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                LogUtil.d(TAG, " ** poster onViewDetachedFromWindow  ");
                clearPoster();
            }
        });
    }

    @Override
    public void updateLayoutParams(int width, int height){
        if(alreadyUpdateLayout)
            return;
        alreadyUpdateLayout = true;
        ViewGroup.LayoutParams layoutParams = mPoster.getLayoutParams();
        FrameLayout.LayoutParams flParams;
        // Existing FrameLayout params are reused so their other fields survive; otherwise fresh
        // params are built; -1 for width or height is MATCH_PARENT.
        if(layoutParams instanceof FrameLayout.LayoutParams){
            flParams = (FrameLayout.LayoutParams) mPoster.getLayoutParams();
        }else {
            flParams = new FrameLayout.LayoutParams(width, height);
        }
        flParams.gravity = Gravity.CENTER;
        flParams.width = width;
        flParams.height = height;
        mPoster.setLayoutParams(flParams);
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public View getView() {
        return mPoster;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public void displayPoster(String mediaPoster){
        LogUtil.d(TAG,"displayPoster  url : ",mediaPoster);
        // A new target per call means a result from an earlier call fails isSameUrl once the tag
        // below is rewritten.
        mTarget = new MySimpleTarget();
        mTarget.url = mediaPoster;
        // The tag must be written before the load starts, because the target callbacks compare
        // against it.
        mPoster.setTag(IdHelp.getViewDataTag(),mediaPoster);
        // The dark fill shows at once and stays until the image arrives or the load fails.
        mPoster.setImageDrawable(new ColorDrawable(Color.parseColor("#232323")));
        int loadFailColorId = R.color.pub_imp_color_232323;
        int placeholderColorId = -1;
        // getWidth and getHeight are 0 if the view has not been laid out yet.
        GlideUtils.loadImageWithTarget(
                ResourceUtils.getContext(),
                mediaPoster,
                loadFailColorId,
                placeholderColorId,
                mPoster.getWidth(),
                mPoster.getHeight(),
                IPriority.IMMEDIATE,
                mTarget
        );
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.d(TAG, " ** onDetachedFromWindow  ");
        clearPoster();
    }

    private void clearPoster() {
        mPoster.setImageDrawable(null);
        // Clears requests held against this view as well as the latest custom target.
        GlideUtils.clear(ResourceUtils.getContext(),this);
        if (mTarget != null) {
            GlideUtils.clear(ResourceUtils.getContext(), mTarget);
        }
    }

    private class MySimpleTarget extends ICustomTarget<Drawable> {

        public String url;

        @Override
        public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
            // Drops a result whose URL is no longer the one tagged on the view.
            if (!isSameUrl()) {
                return;
            }
            mPoster.setImageDrawable(resource);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            // A cleared load always empties the image, whatever URL it belonged to.
            if (mPoster != null) {
                mPoster.setImageDrawable(null);
            }
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            if (isSameUrl()) {
                // On failure the current poster falls back to the same dark color as the initial
                // fill.
                mPoster.setImageDrawable(ResourceUtils.getDrawable(R.color.pub_imp_color_232323));
            }
        }

        /**
         * False when the tag is missing or is not a String, so untagged views never take a result.
         */
        private boolean isSameUrl(){
            Object tag = mPoster.getTag(IdHelp.getViewDataTag());
            if(tag instanceof String){
                return TextUtils.equals((String)tag,url);
            }
            return false;
        }
    }
}
