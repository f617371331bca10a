/*
 * Keeps the sidebar as a single focusable block until focus first moves to some other view in the
 * window, then lets its children take focus. A one-shot global focus listener calls clearFocusable
 * on that first change and then unregisters itself, so later focus changes leave the container
 * alone.
 */
package com.ju.component.common.filtercategory.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.ju.lib.utils.log.LogUtil;

public class SidebarContainer extends LinearLayout {

    private static final String TAG = "SidebarContainer";

    public SidebarContainer(Context context) {
        super(context);
        init();
    }

    public SidebarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SidebarContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFocusable(true);
        setDescendantFocusability(LinearLayout.FOCUS_BLOCK_DESCENDANTS);
        getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                LogUtil.i(TAG, "onGlobalFocusChanged: oldFocus=", oldFocus, ", newFocus=", newFocus);
                if(newFocus != null && newFocus != SidebarContainer.this){
                    clearFocusable();
                    getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
                }
            }
        });
    }

    /**
     * Returns whether the container was focused before the change; afterwards it is not focusable
     * and descendants are offered focus first.
     */
    public boolean clearFocusable() {
        LogUtil.i(TAG, "clearFocusable: ");
        boolean hasFocus = isFocused();
        setFocusable(false);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        return hasFocus;
    }

}
