/*
 * Contract for a template's full-screen background: show a tile's images, release resources, and
 * clear what is shown.
 */
package com.ju.middleware.ui.uitemplate.template.t195;

import android.widget.FrameLayout;

import com.ju.middleware.data.showbean.TileShowBean;

public interface IFullScreenBgImp {
    void updateData(TileShowBean tileShowBean, FrameLayout group, boolean isSameSelected, boolean needAnimator);
    void releaseRes();
    void clearDisplay();
}
