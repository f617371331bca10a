/*
 * Loads a list of image urls as bitmaps and hands them back together in one map keyed by the
 * original entry string. Each url gets its own target whose callbacks record the result and
 * advance a shared counter. The callback that finds the counter at the last slot delivers the map.
 * Entries made of a digit radius, the separator and a url are loaded with a rounded-corner
 * transformation; all others are loaded plain.
 */
package com.ju.uilib.optutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.init.UiExtResourceManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlideHelp {

    private static final String TAG = "GlideHelp";

    /**
     * Separates the corner radius from the url inside one entry; split treats it as a regular
     * expression, and a run of hyphens matches literally.
     */
    public static final String SPLIT = "-----";

    public static final int BITMAP = 1;
    public static final int GIF = 2;

    public interface ICallBack<T>{
        void callBack(Map<String, T> value);
    }

    public static void getBitmapByUrl(Context context, final List<String> urls, final ICallBack<Bitmap> callBack, final List<ICustomTarget<Bitmap>> target) {
        // A null or empty list calls back at once with a null map, not an empty one, so the
        // callback has to handle null.
        if (urls == null || urls.size() == 0) {
            LogUtil.i(TAG, "getBitmapByUrl = urls is null");
            callBack.callBack(null);
            return;
        }
        // A one-element array, so the anonymous targets can update it; it counts blank entries,
        // setup failures and finished loads. Example with three urls and the first one blank: the
        // blank sets it to 1, the first finished load sees 1, not 2, and raises it to 2, and the
        // second sees 2 and delivers.
        final int[] index = { 0 };
        final Map<String, Bitmap> map = new HashMap<>();
        for (final String url : urls) {
            try {
                if (TextUtils.isEmpty(url)) {
                    index[0]++;
                    continue;
                }

                ICustomTarget<Bitmap> mTarget = new ICustomTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // A failed load keeps the url as a key with a null bitmap, while blank
                        // entries never become keys at all.
                        map.put(url, null);
                        if (index[0] == urls.size() - 1){
                            callBack.callBack(map);

                        } else {
                            index[0]++;
                        }
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        map.put(url, resource);
                        LogUtil.i(TAG, "bitmap==" + resource);
                        if (index[0] == urls.size() - 1){
                            callBack.callBack(map);

                        } else {
                            index[0]++;
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                };
                // When the caller passes a list, every target created here is added to it,
                // including a target whose load setup then throws.
                if (target != null) {
                    target.add(mTarget);
                }

                // "<radius>-----<url>" loads the url with rounded corners
                String[] parts = url.split(SPLIT);
                LogUtil.i(TAG, "url==" + url + "--str--" + parts[0]);
                // The prefix must be non-empty and all digits; otherwise the whole entry,
                // separator included, is passed on as the url.
                if (parts.length > 1 && !TextUtils.isEmpty(parts[0]) && TextUtils.isDigitsOnly(parts[0])) {
                    // A digit prefix too large for an int makes parseInt throw, and the catch
                    // below counts that entry as done.
                    Drawable placeholder = UiExtResourceManager.getResourceManager().getResources(context).getDrawable(com.ju.uilibext.R.drawable.loading_default_round);

                    GlideUtils.loadImageWithTargetAsBitmap(context, parts[1], placeholder,
                            0, 0, mTarget, new ITransformation[]{new RoundTransView(context, Integer.parseInt(parts[0]), UiExtResourceManager.getResourceManager().getResources(context).getDimensionPixelOffset(com.ju.uilibext.R.dimen.dimen_72), UiExtResourceManager.getResourceManager().getResources(context).getDimensionPixelOffset(com.ju.uilibext.R.dimen.dimen_72))});
                } else {
                    GlideUtils.loadImageWithTargetAsBitmap(context, url, 0, 0, 0, mTarget);
                }

            } catch (Exception e) {
                // A failure while setting up one url is printed and counted as done, and the loop
                // goes on with the next url.
                e.printStackTrace();
                index[0]++;
            }
        }
        // When every entry was blank or failed setup, or the remaining loads already finished,
        // no load callback is left to deliver the map.
        if (index[0] == urls.size()) {
            callBack.callBack(map);
        }

    }

}
