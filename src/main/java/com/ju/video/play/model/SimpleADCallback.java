/*
 * Gives empty bodies to the five IADCallback methods it overrides, so a listener can extend it and
 * override only the ad events it needs.
 */
package com.ju.video.play.model;

import com.ju.video.play.interfaces.IADCallback;
import com.ju.video.play.interfaces.IADController;

/**
 * 广告回调监听器(接口的空白实现)
 */
public class SimpleADCallback implements IADCallback {

    /**
     * Each override returns at once without using its arguments, so subclasses need not call
     * super.
     */
    @Override
    public void onADInfoUpdated(IADController controller, ADInfo info) {

    }

    @Override
    public void onADPositionChanged(IADController controller, int position, int duration) {

    }

    @Override
    public void onMidADAdvanceDownCount(IADController controller, int downCount) {

    }

    @Override
    public void onCornerADShown(int positionY, String imgUrl, String targetUrl) {

    }

    @Override
    public void onCornerADHidden() {

    }
}
