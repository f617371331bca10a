/*
 * Pairs a weakly held view with a pending load count, which starts at 1, or at 0 when the view is
 * null.
 */
package com.ju.lib.utils.performtest;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewLoadCountItem {
    public WeakReference<View> mViewWeakReference;
    public int count;

    public ViewLoadCountItem(View view) {
        this.mViewWeakReference = new WeakReference<View>(view);
        if (view != null) {
            this.count = 1;
        }
    }
}
