/*
 * Marker type bounding the presenter a widget creates; declares no methods.
 */
package com.ju.component.member.columnalbum.widget.base;

public interface BasePresenter {
}
