/*
 * Downloads an image from a URL through GlideUtils on a pool thread, optionally verifies its MD5,
 * and then shows it in an ImageView. URLs ending in ".gif" get a GifDrawable, and every other URL
 * goes to GlideUtils.loadImageView. Every outcome goes through callBackResult, which ignores a
 * null CallBack. Failures from the argument checks arrive on the caller's thread, and later
 * failures arrive on the thread that runs the download callbacks or on the view's thread. Success
 * is reported only from the Runnable posted to the ImageView.
 */
package com.ju.video.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zalmevik.hitv.hicloud.util.Md5;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;

public class GifShowUtils {
    private static final String TAG = "GifShowUtils";

    /**
     * Compared against the lowercased URL, so "a.GIF" counts as a GIF, but "a.gif?v=2" does not
     * and takes the Glide path.
     */
    private static final String CHAR_GIF = ".gif";

    public interface CallBack {
        void onSuccess();
        void onFail();
    }

    /**
     * Loads without MD5 verification; the empty md5 is never read because checkMd5 is false.
     */
    public static void loadGifImage(String picUrl, ImageView imageView, final Context context, CallBack callBack) {
        loadImage(context, imageView, picUrl, false, "", callBack);
    }

    public static void loadImage(final Context context, final ImageView imageView, final String picUrl, final boolean checkMd5,
                                   final String md5, final CallBack callBack) {
        LogUtil.i(TAG, "loadImage() picUrl = ", picUrl, ", md5 = ", md5);
        if (imageView == null || TextUtils.isEmpty(picUrl) || context == null) {
            LogUtil.e(TAG, "loadImage() imageView or picUrl or context is NULL");
            callBackResult(callBack, false);
            return;
        }

        // Checked before any download, so a verification request without an expected hash fails at
        // once instead of after fetching the file.
        if (checkMd5 && TextUtils.isEmpty(md5)) {
            LogUtil.e(TAG, "loadImage() checkMd5 is true, but md5 is NULL");
            callBackResult(callBack, false);
            return;
        }

        // The download request is started off the calling thread; the outer catch reports a
        // failure if starting it throws.
        ThreadPoolUtil2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    GlideUtils.downloadOnly(context, picUrl, new ICustomTarget<File>() {
                        @Override
                        public void onResourceReady(final File imageFile, GlideAnimation<? super File> glideAnimation) {
                            if (imageFile == null) {
                                LogUtil.e(TAG, "loadImage() imageFile is NULL");
                                callBackResult(callBack, false);
                                return;
                            }

                            if (checkMd5) {
                                String md5Value = Md5.md5sum(imageFile.getAbsolutePath());
                                // The comparison ignores case, so upper- and lower-case hex
                                // digests of the same file match; an empty computed digest always
                                // fails.
                                if (TextUtils.isEmpty(md5Value) || !md5Value.equalsIgnoreCase(md5)) {
                                    LogUtil.e(TAG, "loadImage() md5 NOT match. md5Value = ", md5Value, ", md5 = ", md5);
                                    callBackResult(callBack, false);
                                    return;
                                }
                            }


                            // View changes must happen on the view's thread, so the drawable is
                            // set inside a Runnable posted to the ImageView.
                            imageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtil.i(TAG, "loadImage() path = ", imageFile.getPath());

                                    if (!TextUtils.isEmpty(picUrl) && picUrl.toLowerCase().endsWith(CHAR_GIF)) {
                                        try {
                                            // Decoding errors, including a file that is not a
                                            // valid GIF, are caught as Throwable and reported as a
                                            // failure instead of escaping the posted Runnable.
                                            GifDrawable gifdrawable = new GifDrawable(imageFile.getPath());
                                            imageView.setImageDrawable(gifdrawable);
                                            callBackResult(callBack, true);
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                            callBackResult(callBack, false);
                                        }
                                    } else {
                                        GlideUtils.loadImageView(context, imageFile.getPath(), 0, imageView);
                                        // Success is reported as soon as the load is requested,
                                        // not when Glide finishes drawing.
                                        callBackResult(callBack, true);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            callBackResult(callBack, false);
                        }

                        // A cleared load sends nothing to the callback.
                        @Override
                        public void onLoadCleared(Drawable drawable) {

                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                    callBackResult(callBack, false);
                }
            }
        });
    }

    /**
     * The only place callbacks are invoked; a null callback makes every result silent.
     */
    private static void callBackResult(CallBack callBack, boolean result) {
        if (null != callBack) {
            if (result) {
                callBack.onSuccess();
            } else {
                callBack.onFail();
            }
        }
    }

}
