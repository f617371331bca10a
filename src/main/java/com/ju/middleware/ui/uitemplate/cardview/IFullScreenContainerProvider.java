/*
 * Supplies a FrameLayout container chosen by a container string, optionally a tag, and the given
 * FrameLayout layout parameters.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import android.widget.FrameLayout;

public interface IFullScreenContainerProvider {
    /**
     * 获取全屏容器
     */
    FrameLayout obtainFullScreenContainer(String container, String tag, FrameLayout.LayoutParams params);

    /**
     * 获取全屏容器
     */
    FrameLayout obtainFullScreenContainer(String container, FrameLayout.LayoutParams params);
}
