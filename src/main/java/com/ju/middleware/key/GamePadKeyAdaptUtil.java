/*
 * Rewrites a gamepad key event in place so that button A acts as DPAD_CENTER and button B acts as
 * BACK; every other key is left alone. KeyEvent has no public setter for its key code, so the new
 * code is written into its private mKeyCode field by reflection.
 */
package com.ju.middleware.key;

import android.view.KeyEvent;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.reflect.ReflectUtil;

public class GamePadKeyAdaptUtil {
    private static final String TAG = "GamePadKeyAdaptUtil";

    /**
     * 对遥控按键数据进行转换复写
     */
    public static void adaptKeyEvent(KeyEvent event) {
        if (event == null) {
            LogUtil.e(TAG, "adaptKeyEvent event is null");
            return;
        }
        int keyCode = event.getKeyCode();
        LogUtil.d(TAG, "keyCode = ", keyCode);

        //转换keyCode
        if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_A) {
            keyCode = KeyEvent.KEYCODE_DPAD_CENTER;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_B) {
            keyCode = KeyEvent.KEYCODE_BACK;
        }

        //修改keyCode
        if (keyCode != event.getKeyCode()) {
            try {
                LogUtil.d(TAG, "set mKeyCode = ", keyCode);
                ReflectUtil.setField(KeyEvent.class, event, "mKeyCode", keyCode);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
