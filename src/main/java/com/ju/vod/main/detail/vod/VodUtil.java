/*
 * Static helpers for the detail code: a package version lookup passed through to
 * VodMiddlewareUtil, type-code and TileShowBean checks, parsing of key=value&key=value text,
 * gradient text on a TextView and its removal, and a confirm-key test. No method keeps state
 * between calls.
 */
package com.ju.vod.main.detail.vod;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.vod.main.utils.VodMiddlewareUtil;

import java.util.HashMap;
import java.util.Map;

public class VodUtil {

    private static final String TAG = "VodMiddlewareUtil";

    /**
     * 计算应用版本
     *
     * @return 数值形式的版本
     */
    public static int getPackageVersionCode(String packageName) {

        return VodMiddlewareUtil.getPackageVersionCode(packageName);
    }


    public static boolean isVcaTypeCode(String typeCode) {
        boolean isVca = "15008".equals(typeCode) || "98116".equals(typeCode);
        return isVca;
    }

    public static boolean hasRelatedMediaInfo(TileShowBean tileShowBean) {

        if (tileShowBean != null) {
            // Type code "15008" counts as related whatever the media info holds; any other code
            // needs media info with an id above 0.
            if (TextUtils.equals("15008", tileShowBean.getTypeCode())) {
                return true;
            } else {
                if (tileShowBean.getRelatedMediaInfo() != null && (tileShowBean.getRelatedMediaInfo().id > 0)) {
                    return true;
                }
                return false;
            }
        }
        return false;

    }

    public static boolean hasRelatedSeriesInfo(TileShowBean tileShowBean) {
        // authorId must be decimal text; a non-numeric value makes Long.parseLong throw
        // NumberFormatException, which propagates to the caller.
        if (tileShowBean != null && tileShowBean.getVideoAuthor() != null && !TextUtils.isEmpty(tileShowBean.getVideoAuthor().authorId)) {
            long seriesId = Long.parseLong(tileShowBean.getVideoAuthor().authorId);
            if (seriesId > 0) {
                return true;
            }
        }
        return false;

    }

    public static Map<String, String> getParams(String meta) {
        LogUtil.d(TAG, "getParams : meta==", meta);
        Map<String, String> param = new HashMap<>(0);
        if (TextUtils.isEmpty(meta) == true) {
            return param;
        }
        // There is no URL decoding, and a later duplicate key overwrites an earlier one. For
        // "a=1&b&c=2=3&k=" only a=1 is kept: "b" gives one part, "c=2=3" gives three, and "k="
        // gives one because split drops trailing empty strings.
        String[] params = meta.split("&");
        for (int j = 0; j < params.length; j++) {
            String[] kv = params[j].split("=");
            if (kv.length == 2) {
                param.put(kv[0], kv[1]);
            }
        }
        LogUtil.d(TAG, "param map : " + param);
        return param;
    }

    public static void setTextViewStyles(TextView textView, int startColor, int endColor) {
        if (textView == null) {
            LogUtil.e(TAG, "setTextViewStyles() textView is NULL");
            return;
        }
        // The gradient spans the width of the current text, so it must be reapplied after the text
        // changes. CLAMP repeats the end colours past that span.
        float width = textView.getPaint().measureText(textView.getText()
                .toString());
        Shader mShader = new LinearGradient(0, 0, width, 0, startColor, endColor,
                Shader.TileMode.CLAMP);
        textView.getPaint().setShader(mShader);
        textView.invalidate();
    }

    public static void normalTextColor(TextView textView) {
        // Clearing the shader returns the text to the paint's plain colour; the view must not be
        // null.
        textView.getPaint().setShader(null);
        textView.invalidate();
    }

    public static boolean isConfirmKey(int keyCode) {

        return (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_SPACE
                || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER);
    }
}
