/*
 * Receives LiveRoomInfo list updates and the selected LiveRoomInfo, each passed with the
 * ILiveRoomController that reported it.
 */
package com.ju.video.play.interfaces;

import com.ju.video.play.model.LiveRoomInfo;

import java.util.List;

public interface ILiveRoomCallback
{
    void onLiveRoomInfoUpdate(ILiveRoomController controller,
                              List<LiveRoomInfo> liveRoomInfos);

    void onLiveRoomSelected(ILiveRoomController controller, LiveRoomInfo liveRoomInfo);
}
