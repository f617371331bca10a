/*
 * Operations the live-TV host supplies to this code: category and channel lookup by config or id,
 * offline checks, update listener registration, time-shift playback launch, area-check and
 * city-code hooks, and reports of clicks on and displays of exit recommendations.
 */
package com.ju.lb.interfaces;

import android.view.View;

import com.ju.lb.model.ChannelConfig;
import com.ju.lb.model.LBData;
import com.ju.lb.scene.channel.Category;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.channel.data.LBCategoryManager;

import java.util.List;

public interface IJuTvCallback {

    List<Category> jutvliveGetCategoryList(ChannelConfig param);

    Category jutvliveGetOftenWatchCategory(ChannelConfig param);

    Channel getChannelById(int channelType, int channelId);


    boolean isChannelOffLine(Channel channel);

    /**
     * Pair each register with the unregister below using the same listener object.
     */
    void jutvliveRegisterUpdateListener(LBCategoryManager.UpdateListener listener);

    void jutvliveUnRegisterUpdateListener(LBCategoryManager.UpdateListener listener);

    /**
     * playTime is a long, and needAnim and fullscreen choose how the time-shift screen is opened.
     */
    void jutvliveStartLiveTimeShiftActivty(Channel channel, long playTime, boolean needAnim, boolean fullscreen);

    boolean needCheckArea();

    void cityCodeChanged();


    void exitRecoClick(View view, LBData dta, String pageId, String positionId);

    void exitRecoDisplayed(View view, LBData data);
}
