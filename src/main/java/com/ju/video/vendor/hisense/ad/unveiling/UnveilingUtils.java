/*
 * Small helpers for the unveiling ad code: integer codes for the show styles and the app jump
 * type, a check for the four book styles, a lenient string-to-int parse, and a scaler from
 * 1080-based units to pixels.
 */
package com.ju.video.vendor.hisense.ad.unveiling;

import android.content.Context;
import android.text.TextUtils;

import com.ju.video.R;
import com.ju.video.util.ResourceManager;

public class UnveilingUtils {
    public static class ShowType {
        public static final int NONE = 0;
        public static final int BOOK_STYLE_LEFT_TOP = 1;
        public static final int BOOK_STYLE_LEFT_BOTTOM = 2;
        public static final int BOOK_STYLE_RIGHT_TOP = 3;
        public static final int BOOK_STYLE_RIGHT_BOTTOM = 4;
        public static final int MOVE_UP_TO_BOTTOM = 5;
        public static final int MOVE_BOTTOM_TO_UP = 6;
        public static final int MOVE_RIGHT_TO_LEFT = 7;
    }

    public static class JumpType {
        public static final int APP = 30;
    }

    /**
     * True only for codes 1 to 4; NONE and the three move styles give false.
     */
    public static boolean isBookShowType(int showType) {
        return showType == ShowType.BOOK_STYLE_LEFT_TOP || showType == ShowType.BOOK_STYLE_LEFT_BOTTOM || showType == ShowType.BOOK_STYLE_RIGHT_TOP || showType == ShowType.BOOK_STYLE_RIGHT_BOTTOM;
    }

    /**
     * Null or empty input and any parse failure yield defaultInt. For example, "12" gives 12,
     * while "abc" prints a stack trace and returns the default.
     */
    public static int getIntFromString(String str, int defaultInt) {
        int ret = defaultInt;

        if (!TextUtils.isEmpty(str)) {
            try {
                ret = Integer.parseInt(str);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Treats srcDimenId as a length in 1080-based units and scales it by this context's pixel size
     * of dimen_1080, using integer division. If that resource is 720 px, 100 becomes 100*720/1080
     * = 66.
     */
    public static int getDimen(Context context, int srcDimenId) {
        if (context == null) return 0;

        int defaultWidth = 1080;
        int defaultDimen = ResourceManager.getDimensionPixelOffset(context, R.dimen.dimen_1080);

        return srcDimenId * defaultDimen / defaultWidth;
    }
}
