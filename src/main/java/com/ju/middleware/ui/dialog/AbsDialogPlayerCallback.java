/*
 * Lazily attaches a NoEnoughSpaceDialog as this player callback's exception dialog. It does so at
 * most once, and only for an Activity context; any other call returns the callback unchanged.
 */
package com.ju.middleware.ui.dialog;

import android.app.Activity;
import android.content.Context;

import com.ju.video.exception.AbsPlayerCallback;

public abstract class AbsDialogPlayerCallback extends AbsPlayerCallback {
    private boolean hasCreate = false;
    public AbsDialogPlayerCallback setDialog(Context context) {
        if (hasCreate) {
            return this;
        } else if (!(context instanceof Activity)) {
            return this;
        }
        setExceptionDialog(new NoEnoughSpaceDialog(context));
        this.hasCreate = true;
        return this;
    }
}
