/*
 * Adapts a QrToast touch listener to a plain View listener, passing the owning toast along with
 * the view and event; with no listener set, touches are reported as unhandled.
 */
package com.ju.component.search.unified.phonesearch.qrtoast;

import android.view.MotionEvent;
import android.view.View;

final class ViewTouchWrapper implements View.OnTouchListener {

    private final QrToast<?> mToast;
    private final QrToast.OnTouchListener mListener;

    ViewTouchWrapper(QrToast<?> toast, QrToast.OnTouchListener listener) {
        mToast = toast;
        mListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final QrToast.OnTouchListener listener = mListener;
        return listener != null && listener.onTouch(mToast, v, event);
    }
}
