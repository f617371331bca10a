/*
 * Base hook whose focusToRight returns false unless a subclass overrides it.
 */
package com.ju.view.keyboard;

import android.view.View;

/**
 * 搜索键盘 聚焦与某个view后，按下一个按钮焦点移动的监听
 */

public abstract class KeyBoardOnFocusMoveListener {

    /**
     * 焦点目前在键盘上，按右键时调用
     */
    public boolean focusToRight(View keyBoardView) {
        return false;
    }

}
