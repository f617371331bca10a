/*
 * Decides which tile titles to show in the unfocused and focused states from a visibility flag.
 * Each getter returns the trimmed title when the flag allows it and the title is not empty;
 * otherwise it returns an empty string.
 */
package com.ju.middleware.ui.uitemplate.cardview.utils;

import android.text.TextUtils;

import com.ju.sysonline.homepage.entity.DataTile;

public class ShowInfoUtils {

    public static String getUnfocusedMainTitle(String mainTitle, int flag) {
        // A title made only of spaces passes the isEmpty check and is returned trimmed, as an
        // empty string.
        if ((DataTile.TitleVisibleFlag.allVisible(flag)
                || flag == 5)
                && !TextUtils.isEmpty(mainTitle)
        ) {
            return mainTitle.trim();
        }
        return "";
    }

    public static String getUnfocusedSubTitle(String subTitle, int flag) {
        if ((DataTile.TitleVisibleFlag.allVisible(flag)
                || flag == 5)
                && !TextUtils.isEmpty(subTitle)
        ) {
            return subTitle.trim();
        }
        return "";
    }

    public static String getFocusedMainTitle(String mainTitle, int flag) {
        // Focused titles depend only on focusedVisible, not on the extra flag value 5 checked for
        // unfocused titles.
        if (DataTile.TitleVisibleFlag.focusedVisible(flag) && !TextUtils.isEmpty(mainTitle)) {
            return mainTitle.trim();
        }
        return "";
    }

    public static String getFocusedSubTitle(String subTitle, int flag) {
        if (DataTile.TitleVisibleFlag.focusedVisible(flag) && !TextUtils.isEmpty(subTitle)) {
            return subTitle.trim();
        }
        return "";
    }

    public static boolean unFocusedVisible(int flag) {
        // Checks the literal values 1, 2 and 5 instead of the TitleVisibleFlag helpers used above.
        return flag == 1
                || flag == 2
                || flag == 5;
    }
}
