/*
 * Remembers the last focused descendant of a root ViewGroup, holding both weakly, and sends focus
 * back to it when focus re-enters the group. requestChildFocus records the view. While that view
 * is shown and the group lacks focus, addFocusables offers only the group itself as a target, and
 * onRequestFocusInDescendants forwards the request to the remembered view. clear drops the record
 * and reset replaces it.
 */
package com.ju.uilib.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AutoFocusHelper {
    private WeakReference<View> focusedView;
    private final WeakReference<ViewGroup> rootView;

    public AutoFocusHelper(ViewGroup viewGroup) {
        rootView = new WeakReference(viewGroup);
    }

    public void clear() {
        this.focusedView = null;
    }

    public void reset(View view) {
        this.focusedView = new WeakReference(view);
    }

    /**
     * Returns false, adding nothing, when the root is gone, no remembered view is shown, or the
     * group already holds focus. Otherwise it returns true, even if the group has no focusables
     * and nothing is added.
     */
    public boolean addFocusables(ArrayList<View> arrayList, int direction, int focusableMode) {
        ViewGroup viewGroup = this.rootView.get();
        if (viewGroup == null) {
            return false;
        }
        WeakReference<View> weakReference = this.focusedView;
        View view = null;
        if (weakReference != null) {
            view = weakReference.get();
        }
        if (view == null || !view.isShown()) {
            return false;
        }
        if (viewGroup.hasFocus()) {
            return false;
        }
        // Only the group itself is added, not its children, so a directional search lands on the
        // group as a whole.
        if (viewGroup.hasFocusable()) {
            arrayList.add(viewGroup);
        }
        return true;
    }

    public boolean onRequestFocusInDescendants(int direction, Rect rect) {
        if (this.rootView.get() == null) {
            return false;
        }
        WeakReference<View> weakReference = this.focusedView;
        View view = null;
        if (weakReference != null) {
            view = weakReference.get();
        }
        if (view == null || !view.isShown()) {
            return false;
        }
        // The direction and rect pass through unchanged, and the result is whatever the remembered
        // view's requestFocus reports.
        return view.requestFocus(direction, rect);
    }

    public void requestChildFocus(View child, View focused) {
        if (this.rootView.get() == null) {
            return;
        }
        // Stores the view that actually took focus, which may sit deeper than child; nothing is
        // stored once the root has been collected.
        this.focusedView = new WeakReference(focused);
    }
}
