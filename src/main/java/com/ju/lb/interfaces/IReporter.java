/*
 * Logging sink for LB events: context is set through setLBLogData, setLBData and setLBListener,
 * and then menu, purchase, channel-list, fullscreen, boot, playback, buffering, jump and
 * page-display events are reported one call each.
 */
package com.ju.lb.interfaces;

import com.ju.lb.model.LBData;
import com.ju.lb.model.LBLogData;
import com.ju.lb.scene.channel.Channel;
import com.ju.loginfo.carousel_tv.PageCreateLogInfo;

/**
 * @Description: lb日志上报
 */
public interface IReporter {

    void setLBLogData(LBLogData data);

    void setLBData(LBData data);

    void setLBListener(ILBListener listener);

    void menuOpen();

    void menuClose();

    void buyVip();

    void buySingle();

    void channelListItemClick(String currentChannel, Channel channel);

    /**
     * Overload that also records a from value and a link id with the click.
     */
    void channelListItemClick(String currentChannelName, Channel channel, String from, String linkId);

    void channelListOpen();

    void channelListClose();

    void changeFullScreen(boolean full);

    /**
     * Sits beside changeFullScreen and takes the same boolean.
     */
    void changeFullScreenFlag(boolean full);

    void bootEnter(boolean isBoot);

    void videoStart();

    void videoStop();

    void videoFirstFrame();

    void videoBufferStart();

    void videoBufferEnd();

    void lbToJuuiJump(String from, String tagetPageName, String targetTabName);


    void linkTo(String pageName);


    void pageDisplayed(String pageName, String channelName);

    /**
     * Overload that takes a PageCreateLogInfo.Builder instead of a page name and adds a category.
     */
    void pageDisplayed(PageCreateLogInfo.Builder builder, String channelName, String category);

}
