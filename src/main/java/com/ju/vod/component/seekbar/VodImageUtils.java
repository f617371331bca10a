/*
 * Turns a sprite-sheet URL and a frame position into one rounded-corner thumbnail in an ImageView.
 * loadBitmap checks the request and rewrites the URL for the IQIYI license. It then reads only
 * mCache, or goes through loadNetImage, which checks the same cache before fetching with
 * GlideUtils. Both paths end in setSmallBitMapWithPosition, which works out the sheet's grid, cuts
 * the tile for the position and clips its corners.
 */
package com.ju.vod.component.seekbar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.round.CornerManager;
import com.ju.vod.utils.ResourceUtils;

/**
 *  加载及解析Bitmap的工具类加载雪碧图
 *
 */
class VodImageUtils {

    private static final String TAG = "ImageUtils";
    /**
     * LruCache counts one unit per entry by default, so at most two sheets are held, keyed by the
     * final request URL. A third URL evicts the least recently used one.
     */
    private  LruCache<String, Bitmap> mCache = new LruCache<>(2);

    /**
     * Returns without effect when position is negative, or license or URL is empty, or framCount
     * is not positive. The framCount check also keeps getQIYIRequest from dividing by zero. With
     * isFromCache true, a cache miss shows nothing and starts no download.
     */
    public void loadBitmap(final String imageUrl, final ImageView imageView, final int position,
                           final int framCount, int count,
                           String license, final int smPicWidth, final int smPicHeight,final boolean isFromCache) {
        LogUtil.d(TAG, "loadBitmap url = ", imageUrl, " position=", position);
        //参数校验
        if (position < 0 || TextUtils.isEmpty(license)) return;
        if (TextUtils.isEmpty(imageUrl)) return;
        if (framCount <= 0) return;
        String qiyiURL = imageUrl;
        if ("IQIYI".equals(license)) {
            qiyiURL = getQIYIRequest(imageUrl, position, framCount);
        }
        //本地读取
        if (isFromCache){
            loadBitmapFromCache(imageView, position, qiyiURL, framCount, count, smPicWidth, smPicHeight);
        }else {
            //网络读取
            loadNetImage(imageView, position, qiyiURL, framCount, count, smPicWidth, smPicHeight);
        }


    }

    /**
     * Cache-only lookup: on a miss the ImageView is left unchanged.
     */
    public void loadBitmapFromCache(final ImageView imageView, final int position, final String imageUrl, final int framCount, int count,
                                    final int smPicWidth, final int smPicHeight){
        Bitmap cacheBitmap = mCache.get(imageUrl);
        if (cacheBitmap != null) {
            setSmallBitMapWithPosition(cacheBitmap, smPicWidth, smPicHeight, position, framCount, imageView);
        }
    }


    /**
     * 拼动态图片
     *  @param imageView
     * @param position
     * @param framCount 图的数量
     * @param count
     * @param smPicWidth  小图宽
     * @param smPicHeight 小图高
     */
    private void loadNetImage(final ImageView imageView, final int position, final String requestUrl, final int framCount, int count,
                              final int smPicWidth, final int smPicHeight) {
        LogUtil.d(TAG, "loadNetImage01  position:",position," framCount:",framCount,">",requestUrl);
        if (imageView == null || TextUtils.isEmpty(requestUrl)) return;
        // Skips the request when the view belongs to an Activity that is already destroyed.
        if (imageView.getContext() instanceof Activity && ((Activity) imageView.getContext()).isDestroyed()) {
            return;
        }
        Bitmap cacheBitmap = mCache.get(requestUrl);
        if (cacheBitmap != null) {
            setSmallBitMapWithPosition(cacheBitmap, smPicWidth, smPicHeight, position, framCount, imageView);
            return;
        }
        GlideUtils.loadImageWithTarget(imageView.getContext(), requestUrl, new ICustomTarget<BitmapDrawable>() {
            @Override
            public void onResourceReady(BitmapDrawable bitmapDrawable, GlideAnimation<? super BitmapDrawable> glideAnimation) {


                if (bitmapDrawable != null) {
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    //先缓存bitmap
                    Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
                    Bitmap cachedBitmap = bitmap.copy(config, false);
                    if (cachedBitmap != null) {
                        mCache.put(requestUrl, cachedBitmap);
                    }
                    //再回调
                    setSmallBitMapWithPosition(bitmap, smPicWidth, smPicHeight, position, framCount, imageView);
                }

            }

            @Override
            public void onLoadCleared(Drawable drawable) {
                LogUtil.d(TAG, "onLoadCleared");
                // Empties the view when Glide clears the load, so an old thumbnail is not left
                // showing.
                imageView.setImageDrawable(null);
            }
        }, null);

    }

    private void setSmallBitMapWithPosition(Bitmap bitmap, int smPicWidth, int smPicHeight, int position, int frameTime, ImageView imageView) {


        LogUtil.d(TAG, "setSmallBitMapWithPosition01 loadNetImage success>>>",bitmap);
        // Zero tile sizes would make the divisions below divide by zero.
        if (bitmap == null || smPicWidth <= 0 || smPicHeight <= 0) {
            LogUtil.i(TAG, " invalid param", bitmap, ">", smPicWidth, "x", smPicHeight);
            return;
        }
        // Counts whole tiles per row and column. A 2200x1240 sheet of 220x124 tiles gives splitX
        // 10 and splitY 10. Pixels that don't fill a whole tile are dropped by integer division.
        final int splitX = bitmap.getWidth() / smPicWidth;// 列
        final int splitY = bitmap.getHeight() / smPicHeight;// 行
        if (splitX <= 0) {
            LogUtil.i(TAG, " invalid sheet", bitmap.getWidth(), "x", bitmap.getHeight());
            return;
        }
        //按position切出当前小图
        LogUtil.d(TAG, "split:", splitX, "x", splitY, ">", bitmap.getWidth(), "x", bitmap.getHeight());
        Bitmap splitBitmap = ImageSplitter.getSplitWithPosition(bitmap, smPicWidth, smPicHeight, position, splitX, splitY, frameTime);
        if (splitBitmap == null || imageView == null || imageView.getContext() == null) {
            return;
        }
        //默认值
        int dimen = ResourceUtils.getDimen(com.ju.vod.imp.R.dimen.dimen_8);
        //针对4Dpi 还原真实值
        if (imageView.getContext().getResources().getDisplayMetrics() != null
                && imageView.getContext().getResources().getDisplayMetrics().density == 4) {
            dimen = ResourceUtils.getDimen(com.ju.vod.imp.R.dimen.dimen_4);
            LogUtil.i(TAG, "  ****dimen_4 ****");
        }
        //进一步处理 Bitmap 圆角边
        Bitmap endBitmap = Bitmap.createBitmap(splitBitmap.getWidth(), splitBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        CornerManager.clipBitmap(splitBitmap, endBitmap, 1, dimen);
        imageView.setImageBitmap(endBitmap);
    }

    /**
     * 根据当前位置计算出雪碧图请求地址
     * 爱奇艺雪碧图 类型 只支持  220_124
     */
    public String getQIYIRequest(final String imageUrl, int position, int framCount) {
        // Sheet number is position / framCount + 1, counting from 1. Position 25 with framCount 10
        // gives 3, so "x.jpg" becomes "x_220_124_3.jpg". Every ".jpg" is replaced, and a URL
        // without one comes back unchanged.
        String requestUrl = imageUrl.replace(".jpg", "_220_124_"+(position / framCount + 1)+".jpg");
        return requestUrl;
    }

}
