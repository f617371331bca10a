/*
 * Lets a proxy see each click before the view's own listener: WrapClickListener holds the original
 * listener and a proxy, asks the proxy first, and calls the original only if the proxy is null or
 * returns false.
 */
package com.ju.lib.autotest.monitor;

import android.view.View;

public interface IProxyClickListener {
    /**
     * Returning true consumes the click, so the wrapped original listener is not called.
     */
    boolean onProxyClick(WrapClickListener wrapClickListener, View view);

    class WrapClickListener implements View.OnClickListener{
        View.OnClickListener mBaseListener;
        IProxyClickListener mProxyListener;

        public WrapClickListener(View.OnClickListener baseClickListener, IProxyClickListener listener){
            mBaseListener = baseClickListener;
            mProxyListener = listener;
        }

        @Override
        public void onClick(View v) {
            //这里分发消息
            if (mProxyListener == null || !mProxyListener.onProxyClick(this, v)) {
                if (mBaseListener != null) {
                    mBaseListener.onClick(v);
                }
            }
        }
    }
}
