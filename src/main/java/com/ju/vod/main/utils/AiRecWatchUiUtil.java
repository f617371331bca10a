/*
 * Image and corner-mark helpers for tiles: one loads a blurred bitmap into a Glide target, and the
 * other picks a picture corner mark out of a tile's show info.
 */
package com.ju.vod.main.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.ju.device.ability.Configurations;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.IBlurTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.sysonline.homepage.entity.DataMarkCorner;

public class AiRecWatchUiUtil {

    private static final String TAG = "AiRecWatchUtil";
    /**
     * 加载模糊处理后的图片，低内存配置下不加载图片
     */
    public static void loadImageWithTargetAsBitmapWithBlur(Context context, String url, int placeHolder, ICustomTarget<Bitmap> target) {
        // On a low-memory configuration the load is still issued with the placeholder, but with an
        // empty URL and without the blur transformation.
        if (!Configurations.isLowMemoryConfiguration()) {
            GlideUtils.loadImageWithTargetAsBitmap(context, url, placeHolder, 0, 0, target, new ITransformation[]{new IBlurTransformation(context, 15, 8)});
        } else {
            GlideUtils.loadImageWithTargetAsBitmap(context, "", placeHolder, 0, 0, target);
        }
    }

    /**
     * 拿到logo角标图片
     */
    public static String getMarkCorner(TileShowBean tile, int i) {
        if (tile == null || tile.getShowInfo() == null){
            LogUtil.e(TAG, "getMarkCorner tile == null || tile.getShowInfo() == null");
            return "";
        }

        DataMarkCorner markCorner = Parser.getDataMark(tile.getShowInfo().markCorner, i);
        // Only a corner whose format is "pic" yields its content; a missing corner or any other
        // format returns "", the same as a null tile or null show info.
        if(markCorner != null && "pic".equals(markCorner.cornerFormat)) {
            return markCorner.content;
        }
        return "";
    }
}
