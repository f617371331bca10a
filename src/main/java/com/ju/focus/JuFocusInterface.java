/*
 * Callbacks for focus leaving or entering a view's subtree, with direction.
 */
package com.ju.focus;

import android.view.View;

public interface JuFocusInterface {

    //获得焦点
    void onEnterFocus(View oldView, View newView, int direction) ;

    //失去焦点
    void onLostFocus(View oldView, View newView, int direction) ;

}
