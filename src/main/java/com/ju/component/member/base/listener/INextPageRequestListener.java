/*
 * Callbacks for a next request and for toggling child clipping at an item position.
 */
package com.ju.component.member.base.listener;

public interface INextPageRequestListener {

    void nextRequest();

    void setClipChildren(boolean clipChildren, int itemPosition);
}
