/*
 * Registers an ILiveRoomCallback and switches to a given LiveRoomInfo, each returning a boolean.
 */
package com.ju.video.play.interfaces;

import com.ju.video.play.model.LiveRoomInfo;

public interface ILiveRoomController
{
    boolean liveRoomSetCallback(ILiveRoomCallback roomCallback);

    boolean liveRoomSwitch(LiveRoomInfo liveRoomInfo);
}
