/*
 * Single-method listener told of a focus loss, along with the related key code.
 */
package com.ju.component.search.result.view;

/**
 * <p>
 * 描述：搜索页焦点丢失监听
 */
public interface OnFocusLossListener {
  void onFocusLoss(int keyCode);
}
