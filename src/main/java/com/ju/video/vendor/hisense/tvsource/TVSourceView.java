/*
 * A view with no drawing of its own whose place on screen sets where the TV source window goes.
 * When it becomes visible, or on each layout while visible, it asks the wrapper for an
 * asynchronous window resize. The wrapper is held weakly, so this view does not keep a released
 * wrapper alive.
 */
package com.ju.video.vendor.hisense.tvsource;

import android.content.Context;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;

import java.lang.ref.WeakReference;

final class TVSourceView extends View {
    private WeakReference<TVSourcePlayerWrapper> player;

    public TVSourceView(Context context, TVSourcePlayerWrapper player) {
        super(context);
        this.player = new WeakReference<>(player);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // This callback also runs when an ancestor's visibility changes, and changedView may be
        // that ancestor. Only VISIBLE asks for a resize.
        super.onVisibilityChanged(changedView, visibility);
        LogUtil.i("TVSourcePlayerWrapper2", " onVisibilityChanged: 0x", Integer.toHexString(visibility));
        TVSourcePlayerWrapper player = this.player.get();
        if (visibility == View.VISIBLE && player != null) {
            player.resizeTVSourceWindowAsync();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        LogUtil.i("TVSourcePlayerWrapper2", " onLayout: ", changed, left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
        TVSourcePlayerWrapper player = this.player.get();
        // getVisibility checks only this view. The wrapper's isShown check catches hidden
        // ancestors.
        if (getVisibility() == View.VISIBLE && player != null) {
            player.resizeTVSourceWindowAsync();
        }
    }
}
