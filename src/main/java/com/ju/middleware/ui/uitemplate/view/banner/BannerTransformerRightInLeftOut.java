package com.ju.middleware.ui.uitemplate.view.banner;

/**
 * Produces a leftward slide with no vertical movement. The current image moves from 0 to minus the
 * width, and the next image moves from plus the width to 0.
 */
public  class BannerTransformerRightInLeftOut implements IBannerTransformer {

    @Override
    public float getCurrImageViewTranslationX(int viewWidth, int viewHeight, float fraction) {
        return -fraction * viewWidth;
    }

    @Override
    public float getCurrImageViewTranslationY(int viewWidth, int viewHeight, float fraction) {
        return 0;
    }

    @Override
    public float getNextImageViewTranslationX(int viewWidth, int viewHeight, float fraction) {
        // With width 400 at fraction 0.25, the next image sits at 300 and the current image at
        // -100.
        return (1 - fraction) * viewWidth;
    }

    @Override
    public float getNextImageViewTranslationY(int viewWidth, int viewHeight, float fraction) {
        return 0;
    }
}
