/*
 * View for the big-screen switching animations: a "switching" phase, a "switched" phase that
 * reports its end through a listener, and a reset.
 */
package com.ju.vod.component.bigscreen;

import android.animation.AnimatorListenerAdapter;

import com.ju.vod.view.IPlayerComponentView;

public interface IVodBigScreenModeView extends IPlayerComponentView {

    boolean isPlayingSwitchingAnime();

    void showSwitchingAnime();

    void hideSwitchingAnime();

    void showSwitchedAnime(AnimatorListenerAdapter adapter);

    void resetAnime();
}
