/*
 * Accepts one integer bottom offset through a single setter method.
 */
package com.ju.middleware.ui.uitemplate.cardview;

public interface ITitleExtendOffset {
    void setBottomOffset(int bottomOffset);
}
