package com.ju.leanback.opensource.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * A listener that will be called when an {@link android.view.View} is laid out.
 */
public interface OnChildLaidOutListener {

    /**
     * Called when a {@link android.view.View} has been laid out in the parent.
     *
     * @param parent The ViewGroup containing child.
     * @param view The View that is laid out.
     * @param position The adapter position associated with the View.
     * @param id The View's stable ID.
     */
    void onChildLaidOut(ViewGroup parent, View view, int position, long id);
}
