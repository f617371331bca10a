/*
 * KeyEvent subtype that only passes action and key code to KeyEvent.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common;

import android.view.KeyEvent;

public class BottomBackKeyEvent extends KeyEvent {
    public BottomBackKeyEvent(int action, int keyCode) {
        super(action, keyCode);
    }
}
