/*
 * Callback that takes a value and an int category, optionally with a View, and returns a boolean.
 */
package com.ju.component.member.interf;

import android.view.View;

public interface TaskCallBackInterface<T> {
    boolean callBack(T data, int supportCategory);

    boolean callBack(T data, int supportCategory, View view);
}
