/*
 * Contract for a play indicator view that can be shown, hidden, moved between prepare and playing
 * states, and released.
 */
package com.ju.view.playbean;

import com.ju.jurapple.anim.beans.FocusAnimation;

public interface IPlayBean {

    void showPlayBean();

    void showPrepareBean();

    void hidePlayBean();

    void showPlayingBean();

    void setFocusAnimation(FocusAnimation focusAnimation);

    void release();
}
