/*
 * Base hook whose focusToLastLineDown returns false unless a subclass overrides it.
 */
package com.ju.view.keyboard;

import android.view.View;

/**
 * 搜索键盘 焦点在最后一行时，按下键，焦点移动到别的位置
 */
public abstract class KeyBoardLastLineMoveListener {

    /**
     * 焦点在最后一行，按下键时调用。用来跳转到别的view
     */
    public boolean focusToLastLineDown(View keyBoardView){
        return false;
    }
}
