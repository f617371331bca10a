/*
 * Callback contract through which a keyboard reports input text changes, clearing,
 * single-character edits and switches between full and T9 layouts.
 */
package com.ju.view.keyboard.tools;

import android.widget.ImageView;

public interface JuKeyBoardListener {
    /**
     * 键盘输入变化
     * @param cur_input 当前用户输入的所有值
     */
    void onInputChange(String cur_input);
    void onPhoneSeachQRShow(ImageView imageView);
    void onInputClear();
    void onLastCharDel(String cur_input, String input);
    void onLastCharAdd(String pre_input, String input);
    //显示更多按钮点击切换
    void onAllKeyBoardShow();
    void onT9keyBoardShow();
}
