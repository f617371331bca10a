/*
 * Tracks consecutive enter-type key presses and, on the sixth, toggles a persistent system
 * property that turns special back mode on or off. The caller passes every key event to
 * updateSpecialBackKeyMode(KeyEvent) so that non-enter keys reset the count, and calls
 * updateSpecialBackKeyMode() on each enter press to advance it. A separate flag, cleared by any
 * non-back key, says whether a back press needs special handling, which counts only while the mode
 * property is open.
 */
package com.ju.vod.component.seekbar;

import android.os.SystemProperties;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ju.lib.utils.log.LogUtil;

/**
 * 特殊模式的管理类
 */
public class SpecialBackKeyControlManager {

    private static final String TAG = "SpecialBackKeyControlManager";

    /**
     * The persist. prefix makes the system property survive reboots.
     */
    private static final String SPECIAL_BACK_MODE = "persist.juui.special_back_mode";
    private static final String SPECIAL_BACK_MODE_OPEN = "open";
    private static final String SPECIAL_BACK_MODE_CLOSE = "close";

    // 开启特殊模式需要按下enter的次数
    private static final int ENTER_KEY_NUM = 6;

    private int mPressEnterCount = 0;
    // 特殊返回键需要处理
    private boolean mNeedHandleBackKey = false;

    private static class ManagerHolder {
        private static final SpecialBackKeyControlManager manager =
                new SpecialBackKeyControlManager();
    }

    public static SpecialBackKeyControlManager getInstance() {
        return ManagerHolder.manager;
    }

    public void setNeedHandleBackKey(boolean needHandleBackKey) {
        mNeedHandleBackKey = needHandleBackKey;
    }

    /**
     * Both the in-memory flag and the open system property are required.
     */
    public boolean isNeedHandleBackKey() {
        return mNeedHandleBackKey && isSpecialBackKeyMode() ;
    }


    /**
     * Enter-type keys leave the count untouched; any other key, including a null event, resets it
     * to zero.
     */
    public void updateSpecialBackKeyMode(KeyEvent event) {

        if (isEnterKey(event)){
            return;
        }

        // 重置
        mPressEnterCount = 0;
    }

    public void updateSpecialBackKeyMode() {

        LogUtil.d(TAG, "updateSpecialBackKeyMode mPressEnterCount:", mPressEnterCount);

        // Counts up to six; on the sixth press the mode flips and the count restarts. For example,
        // five presses leave 5, and the sixth switches open to close or close to open.
        if (mPressEnterCount < ENTER_KEY_NUM){
            mPressEnterCount ++ ;
        }

        if (mPressEnterCount == ENTER_KEY_NUM){
            setSpecialBackKeyMode(!isSpecialBackKeyMode());
            mPressEnterCount = 0;
        }
    }

    private boolean isEnterKey(KeyEvent event) {

        if (event == null){
            return false;
        }

        int keyCode = event.getKeyCode();
        return (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_ENTER);
    }

    public boolean isSpecialBackKeyMode() {
        return TextUtils.equals(getSpecialBackKeyMode(), SPECIAL_BACK_MODE_OPEN);
    }

    private void setSpecialBackKeyMode(boolean isOpen) {
        LogUtil.d(TAG, "setSpecialBackKeyMode isOpen:", isOpen);
        SystemProperties.set(SPECIAL_BACK_MODE,
                isOpen? SPECIAL_BACK_MODE_OPEN : SPECIAL_BACK_MODE_CLOSE);
    }

    private String getSpecialBackKeyMode() {
        // An unset property reads as close, so the mode starts off.
        return SystemProperties.get(SPECIAL_BACK_MODE, SPECIAL_BACK_MODE_CLOSE);
    }

    public void clearSaveState(KeyEvent event) {

        if (!mNeedHandleBackKey){
            return;
        }

        // A null event maps to -1, so it also clears the flag; only consecutive back keys keep it
        // set.
        int keyCode = event!= null ? event.getKeyCode() : -1;
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            mNeedHandleBackKey = false;
        }
    }

    public void reset() {
        mNeedHandleBackKey = false;
        mPressEnterCount = 0;
    }
}
