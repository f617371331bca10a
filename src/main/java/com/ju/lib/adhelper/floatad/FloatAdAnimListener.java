package com.ju.lib.adhelper.floatad;

/**
 * 动画式广告回调
 */
public interface FloatAdAnimListener extends FloatAdListener {

    /**
     * 把按键事件派发到主界面。
     * @param keyCode 按键码
     */
    void sendKey(int keyCode);

    /**
     * 动画播放完成，广告控件恢复到栏目条位置
     */
    void floatAdRestore();
}
