/*
 * Applies the same wrap-and-intercept scheme to focus changes: WrapClickListener keeps the
 * original focus listener and a proxy, and passes each focus event on to the original only when
 * the proxy is null or returns false.
 */
package com.ju.lib.autotest.monitor;

import android.view.View;

public interface IProxyFocusChangeListener {
    boolean onFocusChange(WrapClickListener wrapListener, View view, boolean hasFocus);

    class WrapClickListener implements View.OnFocusChangeListener{
        View.OnFocusChangeListener mBaseListener;
        IProxyFocusChangeListener mProxyListener;

        public WrapClickListener(View.OnFocusChangeListener baseListener, IProxyFocusChangeListener listener){
            mBaseListener = baseListener;
            mProxyListener = listener;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // With a null proxy the wrapper is a plain pass-through; a true result from the proxy
            // suppresses the original callback.
            if (mProxyListener == null || !mProxyListener.onFocusChange(this, view, hasFocus)) {
                if(mBaseListener != null){
                    mBaseListener.onFocusChange(view, hasFocus);
                }
            }
        }
    }
}
