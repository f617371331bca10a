package com.ju.vod.component.followad;

import android.content.Context;

import com.ju.lib.adhelper.view.AdIjkVideoView;

/**
 * Software-decoded video surface of the follow ad: the ad helper's IJK texture view, taking all
 * four player callbacks from one SoftPlayerListener.
 */
public class SoftVideoView extends AdIjkVideoView {

    public SoftVideoView(Context context) {
        super(context);
    }

    public void setListener(SoftPlayerListener listener) {
        setPreparedListener(listener);
        setCompletionListener(listener);
        setInfoListener(listener);
        setErrorListener(listener);
    }
}
