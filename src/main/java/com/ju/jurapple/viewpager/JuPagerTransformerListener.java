package com.ju.jurapple.viewpager;

public interface JuPagerTransformerListener {

    /**
     * return true 不再设置alpha，自己处理
     * @param isPageIn
     * @param direction
     * @param translationX
     * @param translationPageIndexPX
     * @param alphaValue
     * @return
     */
    boolean pageTransform(boolean isPageIn, int direction, float translationX, float translationPageIndexPX, float alphaValue);
    /**
     * return true 不再设置默认值，完全由自己处理
     */
    boolean pageTransformOver();
    /**
     * Receives the raw page position on every call, before any range check.
     */
    void pageAnimationRunning(float offset);
}
