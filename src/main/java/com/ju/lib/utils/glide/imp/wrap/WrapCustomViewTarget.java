/*
 * A concrete form of AbsWrapCustomViewTarget with no added behavior, so that a view and its
 * ICustomViewTarget can be wrapped directly.
 */
package com.ju.lib.utils.glide.imp.wrap;

import android.view.View;

import com.ju.lib.utils.glide.api.request.target.ICustomViewTarget;

/**
 * 包含额外信息的custom view target
 */
public class WrapCustomViewTarget<T extends View, Z> extends AbsWrapCustomViewTarget<T, Z> {
    private static final String TAG = "WrapCustomViewTarget";

    public WrapCustomViewTarget(T target, ICustomViewTarget viewTarget) {
        super(target, viewTarget);
    }
}
