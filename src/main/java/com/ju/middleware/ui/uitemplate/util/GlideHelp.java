/*
 * Loads several images with Glide and reports them all at once. Each non-empty URL gets its own
 * target, results go into a map keyed by URL, and the callback gets that map when the last pending
 * request settles. The shared counter counts skipped empty URLs as well as settled requests. The
 * first overload can split a URL into a leading number and the real URL, then load it with
 * RoundTransView and a rounded placeholder. The second loads each image at a given width and
 * height with FitXYTransformation.
 */
package com.ju.middleware.ui.uitemplate.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.cardview.RoundTransView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 辅助工具类（主要用于图片填充）
 *
 */
public class GlideHelp {

    private static final String TAG = "GlideHelp";


    /**
     * 获取图片bitmap
     */
    public static void getBitmapByUrl(final Context context, final List<String> urls,
                                      final ICallBack<Bitmap> callBack, List<ICustomTarget<Bitmap>> targets,
                                      final View view) {
        // A null or empty list reports null rather than an empty map. callBack is called without a
        // null check, so it must be given.
        if (null == urls || urls.size() == 0) {
            LogUtil.i(TAG, "getBitmapByUrl = urls is null");
            callBack.callBack(null);
            return;
        }
        // A one-element array, so the anonymous targets can change it. Example: with three URLs
        // where one is empty, the loop leaves it at 1. The first load to finish raises it to 2,
        // and the second finds 2 == size - 1 and fires the callback.
        final int[] index = { 0 };
        final Map<String, Bitmap> map = new HashMap<>();
        for (final String url : urls) {
            if (TextUtils.isEmpty(url)) {
                index[0]++;
                continue;
            }
            try {
                SimpleTestTarget<Bitmap> target = new SimpleTestTarget<Bitmap>(view) {
                    @Override
                    public void onLoadFailed(Exception exception, Drawable errorDrawable) {
                        super.onLoadFailed(exception, errorDrawable);
                        map.put(url, null);
                        // A failure counts like a success and stores null under the URL, so the
                        // map has an entry for each settled URL.
                        if (index[0] == urls.size() - 1) {
                            callBack.callBack(map);
                        } else {
                            index[0]++;
                        }
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                        map.put(url, resource);
                        LogUtil.i(TAG, "bitmap==" + resource);
                        if (index[0] == urls.size() - 1) {
                            callBack.callBack(map);
                        } else {
                            index[0]++;
                        }
                    }

                    // Only records null. It does not advance the counter, so a cleared request
                    // never triggers the callback by itself.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        //填充默认图
                        map.put(url, null);
                    }

                };

                // The caller's list receives every target created here, including those whose
                // loads later fail.
                if (null != targets) {
                    targets.add(target);
                }
                // Example: "12-----a.png" splits into ["12", "a.png"], so "a.png" is loaded and 12
                // goes to RoundTransView along with a dimen_72 width and height. A URL without the
                // separator, or with a part before it that is not all digits, is loaded whole.
                String[] str = url.split(SPLIT);
                LogUtil.i(TAG, "url==" + url + "--str--" + str[0]);
                //区分是否要加背景
                if (str.length > SECOND && !TextUtils.isEmpty(str[ZERO]) && TextUtils.isDigitsOnly(str[ZERO])) {
                    Drawable placeholder;
                    try {
                        // The trace section covers only the placeholder lookup, and finally ends
                        // it even if the lookup throws.
                        TraceUtil.begin("getBitmapByUrl-getDrawable");
                        placeholder = MdUiResourceManager.getResources(context).getDrawable(R.drawable.loading_default_round);
                    } finally {
                        TraceUtil.end();
                    }
                    GlideUtils.loadImageWithTargetAsBitmap(context, str[SECOND], placeholder, ZERO, ZERO, target
                            ,new RoundTransView(context, Integer.parseInt(str[ZERO]),
                                    MdUiResourceManager.getResources(context).getDimensionPixelOffset(R.dimen.dimen_72),
                                    MdUiResourceManager.getResources(context).getDimensionPixelOffset(R.dimen.dimen_72)));
                } else {
                    GlideUtils.loadImageWithTargetAsBitmap(context, url, ZERO, ZERO, ZERO, target);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "e", e.getMessage());
                map.put(url, null);
                if (index[0] == urls.size() - 1) {
                    callBack.callBack(map);
                } else {
                    index[0]++;
                }
            }
        }
        // Fires when the counter already equals the list size after the loop, for example when
        // every URL was empty, in which case the map is empty.
        if (index[0] == urls.size()) {
            callBack.callBack(map);
        }
    }

    /**
     * 获取图片bitmap
     */
    public static void getBitmapByUrl(final Context context, final List<RequestImageParam> urls,
                                      final ICallBack<Bitmap> callBack, List<ICustomTarget<Bitmap>> targets) {
        if (null == urls || urls.size() == 0) {
            LogUtil.i(TAG, "getBitmapByUrl = urls is null");
            callBack.callBack(null);
            return;
        }
        final int[] index = { 0 };
        final Map<String, Bitmap> map = new HashMap<>();
        for (final RequestImageParam info : urls) {
            if (TextUtils.isEmpty(info.url)) {
                index[0]++;
                continue;
            }
            try {
                // These targets are bound to no view.
                SimpleTestTarget<Bitmap> target = new SimpleTestTarget<Bitmap>(null) {
                    @Override
                    public void onLoadFailed(Exception exception, Drawable errorDrawable) {
                        super.onLoadFailed(exception, errorDrawable);
                        map.put(info.url, null);
                        if (index[0] == urls.size() - 1) {
                            callBack.callBack(map);
                        } else {
                            index[0]++;
                        }
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                        map.put(info.url, resource);
                        LogUtil.i(TAG, "bitmap==" + resource);
                        if (index[0] == urls.size() - 1) {
                            callBack.callBack(map);
                        } else {
                            index[0]++;
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        //填充默认图
                        map.put(info.url, null);
                    }

                };

                if (null != targets) {
                    targets.add(target);
                }
                // Each image is requested at its param's width and height and passed through
                // FitXYTransformation.
                GlideUtils.loadImageWithTargetAsBitmap(context, info.url, ZERO, info.width, info.height, target, new FitXYTransformation(context));
            } catch (Exception e) {
                LogUtil.e(TAG, "e", e.getMessage());
                map.put(info.url, null);
                // Unlike the first overload, this path always increments. If that makes the
                // counter equal the size, the check after the loop fires the callback.
                index[0]++;
            }
        }
        if (index[0] == urls.size()) {
            callBack.callBack(map);
        }
    }

    //区分填充的背景与图片的切割
    public static final String SPLIT = "-----";
    //警告符变为常量使用
    private static final int SECOND = 1;
    private static final int ZERO = 0;

    //图片类型
    public static final int BITMAP = 1;
    public static final int GIF = 2;

    /**
     * Receives the URL-to-bitmap map, where failed or cleared entries hold null, or null itself
     * when the input list is null or empty.
     */
    public interface ICallBack<T> {
        /**
         * 回调结果
         */
        void callBack(Map<String, T> result);
    }

    /**
     * One image request. url is both the map key and the load address, and width and height are
     * passed to GlideUtils with it.
     */
    public static class RequestImageParam {
        public String url;
        public int width;
        public int height;
    }
}
