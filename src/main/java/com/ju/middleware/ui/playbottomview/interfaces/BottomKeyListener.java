/*
 * Lets the small window answer down and up key presses, each returning a boolean.
 */
package com.ju.middleware.ui.playbottomview.interfaces;

public interface BottomKeyListener {

    //收到小窗口下键监听，响应小窗口点击下键
    boolean onDownKeyEvent();

    //收到小窗口上键监听，响应小窗口点击上键
    boolean onUpKeyEvent();
}
