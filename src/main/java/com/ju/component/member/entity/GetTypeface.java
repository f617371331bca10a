/*
 * Static helpers that build Typeface objects and apply the platform's custom font to a TextView. A
 * Typeface can come from a font path stored in shared preferences, from any file path, or from an
 * app asset. The loaders return null instead of throwing when the context is null or the font
 * cannot be loaded, so callers must check for null before use.
 */
package com.ju.component.member.entity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.ju.component.member.context.PlatformContext;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IFontService;

public class GetTypeface {
    public static final String FONTSSHAREFLAG = "fonts";

    public static Typeface getTypefaceByShare(Context c) {
        // The stored value is a font file path. With the empty-string default, an unset preference
        // falls through to null.
        String fonts = SharedPreferencesUtils.getString(c, FONTSSHAREFLAG, "");
        if (c != null && !TextUtils.isEmpty(fonts)) {
            try {
                return Typeface.createFromFile(fonts);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Typeface getTypefaceByFile(Context c, String fontFile) {
        Typeface TEXT_TYPE = null;
        if (c != null) {
            try {
                // Any failure to load the path is caught and logged, and the result stays null.
                TEXT_TYPE = Typeface.createFromFile(fontFile);
            } catch (Exception e1) {
                LogUtil.e("TEXT_TYPE is null");
            }
        }
        return TEXT_TYPE;
    }

    /**
     * 设置字体
     *
     * @param textView the text view
     */
    public static void setCustomTypeface(final TextView textView) {
        if (null == textView) {
            return;
        }
        // The font comes from the platform font service through PlatformContext, not from the
        // loaders in this class.
        final Typeface tf = PlatformContext.getInstance().getPlatService(IFontService.class).getTypeface(IFontService.FontType.CUSTOMER_1);
        if (null != tf) {
            textView.setTypeface(tf);
        } else {
            // With no font, the view keeps its current typeface and only an error is logged.
            LogUtil.e("GetTypeface", "setCustomTypeface(", textView, "), typeface is null");
        }
    }

    public static Typeface getFontsTypeByFileAsset(Context c, String fontName) {
        Typeface TEXT_TYPE = null;
        if (c != null && c.getAssets() != null) {
            try {
                // fontName is a path inside the assets folder. A missing or unreadable asset is
                // caught and leaves null.
                TEXT_TYPE = Typeface.createFromAsset(c.getAssets(),
                        fontName);
            } catch (Exception e1) {
                e1.printStackTrace();

            }
        }
        return TEXT_TYPE;
    }

}
