/*
 * Contract for the player's ad tip view: it gets pay info and a listener, shows ad and skip
 * countdowns, and is initialised for a screen status.
 */
package com.ju.vod.component.playtip.ad;

import android.view.View;

import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.vod.view.IPlayerComponentView;

public interface IPlayerAdTipView extends IPlayerComponentView {

    void setAdTip(VipPayDataInfo payInfo);

    void setTipListener(PlayerAdTipView.AdTipListener tipListener);

    void updateAdCount(int count);

    void updateSkipAdCount(int type, int count);

    String getLogContentParam();

    View getContainerView();

    void initTip(StatusManager.ScreenStatus screenStatus);
}
