/*
 * Remembers which descendant of a root ViewGroup last held focus and hands focus back to it when
 * focus re-enters the root. Its methods take the arguments of ViewGroup's focus hooks of the same
 * names: requestChildFocus records the newly focused view, addFocusables offers the root itself as
 * a candidate while nothing inside it is focused, and onRequestFocusInDescendants redirects focus
 * to the recorded view if it is still shown. Both the root and the recorded view are held through
 * weak references, so this helper never keeps either alive.
 */
package com.ju.videoview.common;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AutoFocusHelper {
    private final WeakReference<ViewGroup> rootView;
    private WeakReference<View> focusedView;

    public AutoFocusHelper(ViewGroup root) {
        rootView = new WeakReference<>(root);
    }

    /**
     * After clear, onRequestFocusInDescendants returns false until a view is recorded again. reset
     * records a chosen view directly, without a focus event.
     */
    public void clear() {
        focusedView = null;
    }

    public void reset(View view) {
        // 记录用户选中的 view
        focusedView = new WeakReference<>(view);
    }

    /**
     * Returns false when the root has been collected or already has focus, and true otherwise,
     * even when the root is not focusable and nothing was added to views.
     */
    public boolean addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        ViewGroup root = rootView.get();
        if (root == null) {
            // 已回收
            return false;
        }
        if (root.hasFocus()) {
            // 不需要再找焦点
            return false;
        }
        if (root.hasFocusable()) {
            // 让 rootView 可以用来取焦点
            views.add(root);
        }
        return true;
    }

    /**
     * @return 是否已把焦点交给上一次选中的 view
     */
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        ViewGroup root = rootView.get();
        if (root == null) {
            // 已回收
            return false;
        }
        // The recorded view must still exist and be shown; the result is whatever its requestFocus
        // returns.
        View target = focusedView == null ? null : focusedView.get();
        if (target != null && target.isShown()) {
            // 找回用户上一次选中的 view
            return target.requestFocus(direction, previouslyFocusedRect);
        }
        return false;
    }

    /**
     * Only the focused view is recorded; child is not used.
     */
    public void requestChildFocus(View child, View focused) {
        ViewGroup root = rootView.get();
        if (root == null) {
            // 已回收
            return;
        }
        // 记录用户选中的 view
        focusedView = new WeakReference<>(focused);
    }

}
