/*
 * Loads remote images into Android views through GlideUtils and, for each ImageView, keeps the
 * custom target of its latest drawable request in a view tag. The view loaders cancel whatever
 * target the tag holds before starting. GIF URLs then go straight to the view, while other URLs
 * load through a new target that writes into the view and is stored back in the tag. clearImage
 * and resetImage cancel that stored target before setting a drawable.
 */
package com.ju.lb.comm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ju.lb.R;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.VideoViewResManager;

public class ImageTools {

    private static final String TAG = ImageTools.class.getSimpleName();

    private static final int TAG_IMAGE_TARGET = R.id.lb_image_target;

    /**
     * A null view or an empty URL returns before anything is cancelled, so the view keeps its
     * image and any pending request. Otherwise the old target is cancelled first. A GIF then
     * leaves the tag empty, while any other URL is center-cropped through a new target that is
     * stored in the tag.
     */
    public static void loadImage(final ImageView view, String url) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = view.getContext();
        int tag = TAG_IMAGE_TARGET;
        _clearTarget(view, tag);
        // Only a lowercase ".gif" at the very end counts: "a.gif" goes here, but "a.GIF" or
        // "a.gif?x=1" take the drawable path.
        if (isGif(url)) {
            GlideUtils.loadGifImageView(context, url, 0, view);
        } else {
            ICustomTarget<Drawable> target = new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    _setImage(view, resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    _setImage(view, null);
                }
            };
            GlideUtils.loadImageCenterCropWithTarget(context, url, 0, target);
            // Stored after the load starts, so a later load, clearImage or resetImage finds it
            // under this tag and cancels it.
            _setTarget(view, tag, target);
        }
    }

    public static void loadImageNormal(final ImageView view, String url) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = view.getContext();
        int tag = TAG_IMAGE_TARGET;
        _clearTarget(view, tag);
        if (isGif(url)) {
            GlideUtils.loadGifImageView(context, url, 0, view);
        } else {
            ICustomTarget<Drawable> target = new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    _setImage(view, resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    _setImage(view, null);
                }
            };
            GlideUtils.loadImageWithTarget(context, url, 0, target);
            _setTarget(view, tag, target);
        }
    }

    /**
     * Unlike the two loaders above, this neither cancels nor records a tag target. As a result,
     * clearImage and resetImage cannot stop this request, and an earlier request on the view is
     * not cancelled.
     */
    public static void loadImage2(final ImageView viewPic, String url) {
        if (viewPic == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = viewPic.getContext();
        if (isGif(url)) {
            GlideUtils.loadGifImageView(context, url, 0, viewPic);
        } else if (!TextUtils.isEmpty(url)) {
            ICustomTarget<Drawable> target = new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    _setImage(viewPic, resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    _setImage(viewPic, null);
                }
            };
            GlideUtils.loadImageCenterCropWithTarget(context, url, 0, target);
        } else {
            LogUtil.e(TAG, "loadImage2: ", viewPic, " url is null!");
        }
    }

    /**
     * Makes no argument checks. The caller owns the target and no view tag records it, so nothing
     * in this class cancels it.
     */
    public static void loadImage(Context context, ICustomTarget<Drawable> target, String url) {
        GlideUtils.loadImageWithTarget(context, url, 0, 0, 0, target);
    }

    /**
     * Rounds all corners by roundSize and uses the bundled round loading drawable as the
     * placeholder. The tag target is left untouched, so an earlier custom-target request on this
     * view is not cancelled.
     */
    public static void loadImage(Context context, String url, ImageView view, int roundSize) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Drawable placeholder = VideoViewResManager.getResources(context).getDrawable(R.drawable.lb_lib_loading_default_round);
        GlideUtils.loadImageView(context, url, placeholder, view, GlideUtils.CornerType.ALL, roundSize, new ITransformation[0]);
    }

    public static void clearImage(View view) {
        if (view == null) {
            return;
        }
        _clearTarget(view, TAG_IMAGE_TARGET);
        _setImage(view, null);
    }

    /**
     * The target is cleared before resource is applied. If clearing runs the old target's
     * onLoadCleared, its null lands first and cannot erase resource.
     */
    public static void resetImage(View view, Drawable resource) {
        if (view == null) {
            return;
        }
        _clearTarget(view, TAG_IMAGE_TARGET);
        _setImage(view, resource);
    }

    /**
     * A view that is not an ImageView only logs a warning, but it is still invalidated and
     * re-laid-out. A null resource empties an ImageView.
     */
    static void _setImage(View view, Drawable resource) {
        if (view == null) {
            return;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(resource);
        } else {
            LogUtil.w(TAG, "invalid image view: ", view);
        }
        view.invalidate();
        view.requestLayout();
    }

    private static boolean isGif(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.endsWith(".gif")) {
            return true;
        }
        return false;
    }

    /**
     * Exceptions from GlideUtils.clear are logged and swallowed, and the tag is reset to null
     * either way.
     */
    static void _clearTarget(View view, int tag) {
        if (view == null) {
            return;
        }
        ICustomTarget<Drawable> target = _getTarget(view, tag);
        if (target != null) {
            try {
                GlideUtils.clear(view.getContext(), target);
            } catch (Exception e) {
                LogUtil.w(TAG, "_clearTarget: ", e);
            }
            _setTarget(view, tag, null);
        }
    }

    /**
     * Needs a non-null view. A missing tag value, or one that is not an ICustomTarget, gives null,
     * and the unchecked cast assumes a Drawable target.
     */
    static ICustomTarget<Drawable> _getTarget(View view, int tag) {
        Object t = view.getTag(tag);
        if (t instanceof ICustomTarget) {
            return (ICustomTarget<Drawable>) t;
        } else {
            return null;
        }
    }

    static void _setTarget(View view, int tag, Object target) {
        view.setTag(tag, target);
    }

}
