/*
 * Returns true on API level 21 (Lollipop) or newer.
 */
package com.ju.component.account.ui.login.tools;

import android.os.Build;

public class DefaultDrawable {
    public static boolean canClipCorner(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
