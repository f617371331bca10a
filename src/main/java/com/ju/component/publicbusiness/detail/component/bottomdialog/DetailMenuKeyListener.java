/*
 * Key callbacks for the local play menu. The stop, seek and back handlers each receive the
 * KeyEvent and return a boolean.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog;

import android.view.KeyEvent;

/**
 * <pre>
 *     desc   : 处理播放界面本地菜单的按键事件
 * </pre>
 */
public interface DetailMenuKeyListener {

    void onKeyEvent();

    boolean handleStopKeyEvent(KeyEvent event);

    boolean handleSeekKeyEvent(KeyEvent event);

    boolean handleKeyBackEvent(KeyEvent event);
}
