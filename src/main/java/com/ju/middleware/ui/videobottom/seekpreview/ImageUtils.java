/*
 * Loads a remote sprite sheet of seek-preview frames and shows one frame, with rounded corners, in
 * an ImageView. loadBitmap validates its inputs and, for one platform value, rewrites the URL to
 * point at the sheet that holds the position. loadNetImage fetches the sheet through GlideUtils,
 * and on success setSmallBitMapWithPosition derives the grid size, crops the frame through
 * ImageSplitter and applies roundCrop. No state is kept between calls.
 */
package com.ju.middleware.ui.videobottom.seekpreview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.view.round.CornerManager;

class ImageUtils {


    private static final String TAG = "ImageUtils";

    public void loadBitmap(String bigImgPath, ImageView imageView, int position, int frameCount, int pictureWidth, String platform, int smPicWidth, int smPicHeight) {
        LogUtil.d(TAG, "loadBitmap url = ", bigImgPath, " position=", position);
        // Returns without touching the view for a negative position, an empty platform or URL, or
        // a non-positive frameCount; the last check also keeps the later division and modulo by
        // frameCount away from zero.
        if (position < 0 || TextUtils.isEmpty(platform) || TextUtils.isEmpty(bigImgPath) || frameCount <= 0) {
            return;
        }
        // Only this platform value gets a rewritten URL; other platforms use bigImgPath as given.
        if ("IQIYI".equals(platform)) {
            bigImgPath = getQIYIRequest(bigImgPath, position, frameCount);
        }
        loadNetImage(imageView, position, bigImgPath, frameCount, pictureWidth, smPicWidth, smPicHeight);
    }

    /**
     * 网络图片下载
     */
    private void loadNetImage(ImageView imageView, int position, String bigImgPath, int frameCount, int pictureWidth, int smPicWidth, int smPicHeight) {
        LogUtil.d(TAG, "loadNetImage01  position:", position, " framCount:", frameCount, ">", bigImgPath);

        if (imageView != null && !TextUtils.isEmpty(bigImgPath)) {
            // A load for a view whose Activity is already destroyed is dropped before GlideUtils
            // is called.
            if (imageView.getContext() instanceof Activity && ((Activity) imageView.getContext()).isDestroyed()) {
                return;
            }
            GlideUtils.loadImageWithTarget(imageView.getContext(), bigImgPath, new ICustomTarget<BitmapDrawable>() {
                @Override
                public void onResourceReady(BitmapDrawable resource, GlideAnimation<? super BitmapDrawable> glideAnimation) {
                    // The frame shown is the position captured when this request began.
                    int index = position;
                    if (resource != null) {
                        setSmallBitMapWithPosition(resource.getBitmap(), smPicWidth, smPicHeight, index, frameCount, imageView);
                    }
                }

                @Override
                public void onLoadCleared(Drawable drawable) {
                    LogUtil.d(TAG, "onLoadCleared");
                    imageView.setImageDrawable(null);
                }
            }, null);
        }

    }


    /**
     * 分割bitmap
     */
    private void setSmallBitMapWithPosition(Bitmap resource, int pictureWidth, int pictureHeight, int position, int frameCount, ImageView imageView) {
        LogUtil.d(TAG, "setSmallBitMapWithPosition01 loadNetImage success>>>", resource);
        if (resource == null || pictureWidth <= 0 || pictureHeight <= 0) {
            LogUtil.i(TAG, " invalid param", resource, ">", pictureWidth, "x", pictureHeight);
            return;
        }
        // smPicWidth and smPicHeight from loadBitmap arrive here as the cell size; a 1280x720
        // sheet with 320x180 cells gives xCount 4 and yCount 4.
        int xCount = resource.getWidth() / pictureWidth;
        int yCount = resource.getHeight() / pictureHeight;
        // A sheet narrower than one cell makes xCount zero, and ImageSplitter takes index %
        // xCount, so processing stops here.
        if (xCount <= 0) {
            LogUtil.i(TAG, " invalid sheet", resource.getWidth(), "x", resource.getHeight());
            return;
        }

        LogUtil.d(TAG, "split:", xCount, "x", yCount, ">", resource.getWidth(), "x", resource.getHeight());
        Bitmap drawable = ImageSplitter.getSplitWithPosition(resource, pictureWidth, pictureHeight, position, xCount, yCount, frameCount);
        if (drawable != null && imageView != null && imageView.getContext() != null) {
            int cornerSize = MdCommonResourceManager.getResources(imageView.getContext()).getDimensionPixelOffset(com.ju.md.common.R.dimen.dimen_8);
            // Screens whose density is exactly 4 use the dimen_4 corner radius instead of dimen_8.
            if (imageView.getContext().getResources().getDisplayMetrics() != null && imageView.getContext().getResources().getDisplayMetrics().density == 4) {
                cornerSize = MdCommonResourceManager.getResources(imageView.getContext()).getDimensionPixelOffset(com.ju.md.common.R.dimen.dimen_4);
            }
            drawable = roundCrop(drawable, cornerSize);
            imageView.setImageBitmap(drawable);
        }
    }


    /**
     * Draws source into a new ARGB_8888 bitmap of the same size through CornerManager.clipBitmap
     * with the given radius; a null source gives null.
     */
    public static Bitmap roundCrop(Bitmap source, int radius) {
        LogUtil.i(TAG, "roundCrop");
        if (source == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888); // 创建一个和原始图片一样大小位图
        CornerManager.clipBitmap(source, bitmap, 1, radius);
        return bitmap;
    }

    /**
     * Replaces every .jpg in the URL with a suffix carrying the sheet number position / frameCount
     * + 1. Position 25 with frameCount 10 requests sheet 3, and transPosition later picks frame 5
     * inside it.
     */
    public String getQIYIRequest(String url, int position, int frameCount) {
        url = url.replace(".jpg", "_220_124_" + (position / frameCount + 1)
                + ".jpg");
        return url;
    }
}
