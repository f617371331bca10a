/*
 * Shows one frame of a preview sprite sheet in an ImageView with rounded corners, and warms the
 * image loader for poster lists. loadBitmap checks its inputs and, for one vendor, rewrites the
 * URL so it names the sheet holding the position. It then reads the sheet from a small
 * per-instance cache, or fetches it through Glide and caches it. Either path ends in
 * setSmallBitMapWithPosition, which derives the grid from the sheet size, cuts the frame with
 * ImageSplitter and rounds its corners.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.ju.component.publicbusiness.imp.R;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.view.round.CornerManager;

import java.util.List;

public class PBImageUtils {

    private static final String TAG = "ImageUtils";
    /**
     * LruCache counts entries by default, so at most two sheets are kept. The cache belongs to the
     * instance, so only calls on the same PBImageUtils share it.
     */
    private LruCache<String, Bitmap> mCache = new LruCache<>(2);

    /**
     * 是否是奇异果根据长图切分展示
     */
    public void loadBitmap(String posterUrl, final ImageView imageView, final int position, final int framCount, final int roundPx, String vendorid, int smallPicWidth, int smallPicHeight, boolean isCache) {
        LogUtil.d(TAG, "loadBitmap url = ", posterUrl, " position=", position);
        // A position of zero is accepted. The vendor id must be non-empty even when it is not the
        // vendor whose URL gets rewritten.
        if (position < 0 || TextUtils.isEmpty(vendorid) || TextUtils.isEmpty(posterUrl) || framCount <= 0) {
            return;
        }
        String requestUrl = posterUrl;
        if ("IQIYI".equals(vendorid)) {
            requestUrl = getQIYIRequest(posterUrl, position, framCount);
        }
        // With isCache set, a sheet missing from the cache is not fetched and the view keeps its
        // current image.
        if (isCache) {
            //加载缓存图，默认缓存2个大图
            loadBitmapFromCache(imageView, position, requestUrl, framCount, roundPx, smallPicWidth, smallPicHeight);
        } else {
            //后台请求长图
            loadNetImage(imageView, position, requestUrl, framCount, roundPx, smallPicWidth, smallPicHeight);
        }
    }

    /**
     * 从缓存中加载大图
     */
    public void loadBitmapFromCache(final ImageView imageView, final int position, String requestUrl, final int framCount, final int pixelRadius, int smallPicWidth, int smallPicHeight) {
        Bitmap bitmap = mCache.get(requestUrl);
        if (bitmap != null) {
            setSmallBitMapWithPosition(bitmap, smallPicWidth, smallPicHeight, position, framCount, imageView);
        }
    }

    /**
     * 请求网络图
     */
    private void loadNetImage(final ImageView imageView, final int position, final String requestUrl, final int framCount, final int pixelRadius, int smallPicWidth, int smallPicHeight) {
        LogUtil.d(TAG, "loadNetImage01  position:", position, " framCount:", framCount, ">", requestUrl);
        if (imageView == null || TextUtils.isEmpty(requestUrl)) {
            return;
        }
        // Returns early when the view belongs to a destroyed Activity, so no request is started
        // for it; contexts that are not an Activity skip this check.
        if (imageView.getContext() instanceof Activity) {
            Activity activity = (Activity) imageView.getContext();
            if (activity.isDestroyed()) {
                return;
            }
        }
        Bitmap bitmap = mCache.get(requestUrl);
        if (bitmap != null) {
            setSmallBitMapWithPosition(bitmap, smallPicWidth, smallPicHeight, position, framCount, imageView);
        } else {
            GlideUtils.loadImageWithTarget(imageView.getContext(), requestUrl, -1, new ICustomTarget<BitmapDrawable>() {
                @Override
                public void onResourceReady(BitmapDrawable resource, GlideAnimation<? super BitmapDrawable> glideAnimation) {
                    // The sheet is cached under the rewritten URL before rendering, so later
                    // positions in the same sheet are served from the cache. The frame goes into
                    // the view captured when the request was made.
                    if (mCache != null && resource != null) {
                        mCache.put(requestUrl, resource.getBitmap());
                        setSmallBitMapWithPosition(resource.getBitmap(), smallPicWidth, smallPicHeight, position, framCount, imageView);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
            return;
        }
    }


    private void setSmallBitMapWithPosition(Bitmap bitmap, int smallPicWidth, int smallPicHeight, int position, int framCount, ImageView imageView) {
        LogUtil.d(TAG, "setSmallBitMapWithPosition01 loadNetImage success>>>", bitmap);
        if (bitmap == null || smallPicWidth <= 0 || smallPicHeight <= 0) {
            LogUtil.i(TAG, " invalid param", bitmap, ">", smallPicWidth, "x", smallPicHeight);
            return;
        } else {
            // Example: a 1100x620 sheet with 220x124 frames gives 5 columns and 5 rows. Only a
            // zero column count stops here; a zero row count ends in a null cut because checkSize
            // rejects every cell.
            int mSmPicXYCount = bitmap.getWidth() / smallPicWidth;
            int mSmPicYCount = bitmap.getHeight() / smallPicHeight;
            if (mSmPicXYCount <= 0) {
                LogUtil.i(TAG, " invalid sheet", bitmap.getWidth(), "x", bitmap.getHeight());
                return;
            }

            LogUtil.d(TAG, "split:", mSmPicXYCount, "x", mSmPicYCount, ">", bitmap.getWidth(), "x", bitmap.getHeight());
            Bitmap img = ImageSplitter.getSplitWithPosition(bitmap, smallPicWidth, smallPicHeight, position, mSmPicXYCount, mSmPicYCount, framCount);
            if (null == img || imageView == null || imageView.getContext() == null) {
                return;
            }
            // The corner radius comes from dimen_8, or from dimen_4 on screens whose density is
            // exactly 4.
            int round = ResourceUtils.getDimen(R.dimen.dimen_8) ;
            if(imageView.getContext().getResources().getDisplayMetrics() != null && imageView.getContext().getResources().getDisplayMetrics().density ==4 ){
                round = ResourceUtils.getDimen(R.dimen.dimen_4) ;
            }
            // CornerManager.clipBitmap writes the clipped frame into this new ARGB_8888 bitmap of
            // the same size, and that copy is what the view shows.
            Bitmap roundImage = Bitmap.createBitmap(img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_8888);
            CornerManager.clipBitmap(img, roundImage, 1, round);
            imageView.setImageBitmap(roundImage);
        }
    }

    public String getQIYIRequest(String posterUrl, int position, final int framCount) {
        // Each sheet holds framCount frames, so position / framCount + 1 is the sheet number, and
        // String.replace changes every ".jpg". Example: position 45 with 20 frames gives sheet 3,
        // so "a.jpg" becomes "a_220_124_3.jpg", and the cut later wraps 45 to frame 5 inside that
        // sheet. A framCount of zero throws ArithmeticException; loadBitmap rejects it before
        // calling.
        return posterUrl.replace(".jpg", "_220_124_" + ((position / framCount) + 1) + ".jpg");
    }

    /**
     * 直接预热图片
     *
     * @param posterList 要预热的图片列表
     */
    public static void preloadPoster(List<String> posterList, int width, int height) {
        // Runs on the schedule pool so the caller returns at once, and the null or empty check
        // also runs there. Each non-empty URL is preloaded at the given size with the context from
        // ResourceUtils.
        ThreadManager.getSchedulePool().execute(() -> {
            if (posterList == null || posterList.isEmpty()) {
                return;
            }
            for (String poster : posterList) {
                if (TextUtils.isEmpty(poster)) {
                    continue;
                }
                GlideUtils.preloadPicture(ResourceUtils.getContext(), poster, -1, width, height);
            }
        });
    }
}
