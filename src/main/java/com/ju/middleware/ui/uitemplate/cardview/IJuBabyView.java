/*
 * Single focus-state callback, which FocusImageView answers with a scale animation.
 */
package com.ju.middleware.ui.uitemplate.cardview;

public interface IJuBabyView {
    void updateSpeciView(boolean isFocus);
}
