/*
 * A contract for showing a video popup and querying its state.
 */
package com.ju.vod.component.playtip.popup;

public interface IVideoPopupService {

    boolean showView();

    boolean isViewShown();

    boolean couldShowView();
}
