/*
 * Declares a contract for building a view from a tag, parent, context and attributes. createView
 * returns the view directly. postCreateView instead reports the result later through a
 * ViewInflateCallback.
 */
package com.ju.view.inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface JuViewInflaterImpl {

    View createView(View parent, String tag, Context context, AttributeSet attrs,
                    boolean isCustomView, boolean ignoreThemeAttrs, boolean allowView_AutoClassName,
                    boolean onlyAndroidx);

    void postCreateView(View parent, String tag, Context context, AttributeSet attrs,
                        boolean isCustomView, boolean ignoreThemeAttrs, boolean allowView_AutoClassName,
                        boolean onlyAndroidx, ViewInflateCallback callback);

}
