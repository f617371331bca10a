/*
 * Handles on-demand video page callbacks: a sound or image click that carries a location, and an
 * introduction display.
 */
package com.ju.middleware.ui.playbottomview.interfaces;

public interface BottomVodListener {

    void onSoundOrImageClick(String location);

    void showZestIntroduce();

}
