/*
 * Scroll callbacks: a plain change notice, holder selection, per-step transform values with
 * position, offsets and scale, and a finishing call.
 */
package com.ju.middleware.ui.uitemplate.cardview;

/**
 * 主页滚动回调
 */
public interface IHomePageScroll  {

    /**
     * 滚动时回调
     */

    void onScrollChanged();

    void onHolderSelected();

    void handleTransformer(boolean scrolling, int position, float daltaOral, float positionOffsetPixels, float scaleRatio);

    void handleTransformerOver(boolean resetTarget);
}
