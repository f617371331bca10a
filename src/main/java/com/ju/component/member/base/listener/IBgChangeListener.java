/*
 * Single callback, onBgChange, which takes no arguments and returns nothing.
 */
package com.ju.component.member.base.listener;

public interface IBgChangeListener {
    void onBgChange();
}
