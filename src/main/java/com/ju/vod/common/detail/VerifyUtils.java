/*
 * Tells whether a key event is a Menu key press. handleMenuKey returns true only for ACTION_DOWN
 * with KEYCODE_MENU, and false for key-up and every other key.
 */
package com.ju.vod.common.detail;

import android.content.Context;
import android.view.KeyEvent;

import com.ju.sysonline.homepage.entity.DataAuditInfo;

import java.util.ArrayList;
import java.util.List;

public class VerifyUtils {

    private static final String TAG = "VerifyUtils";

    public static final String LICENSE_WASU = "1015";

    private static final List<Integer> mKeys = new ArrayList();

    public static boolean handleMenuKey(final Context context, final DataAuditInfo info, final KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int code = event.getKeyCode();
            return code == KeyEvent.KEYCODE_MENU;
        }
        return false;
    }


}
