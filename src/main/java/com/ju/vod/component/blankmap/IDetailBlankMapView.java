/*
 * Contract for side-panel views that are sized, given an image, reset, and shown or hidden; it
 * extends the player component view contract.
 */
package com.ju.vod.component.blankmap;

import android.app.Activity;

import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.vod.view.IPlayerComponentView;

public interface IDetailBlankMapView extends IPlayerComponentView {
    void showBlankMapWidth(int width);
    void setImageResource(String url, Activity baseActivity);
    void setScreenStatus(StatusManager.ScreenStatus screenStatus);
    void resetData();
    void hideView();
    void showView();

}
