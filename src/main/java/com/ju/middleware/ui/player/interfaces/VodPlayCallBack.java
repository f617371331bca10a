/*
 * Declares three callbacks for playback events. Two of them pass a live-room controller with
 * either the newly selected room or the updated room list, and the third takes no arguments.
 */
package com.ju.middleware.ui.player.interfaces;

import com.ju.video.play.interfaces.ILiveRoomController;
import com.ju.video.play.model.LiveRoomInfo;

import java.util.List;

public interface VodPlayCallBack {


    //主播平台等信息变提示回调
    void onLiveRoomSelected(ILiveRoomController controller, LiveRoomInfo now);

    //主播列表变化回调
    void onLiveRoomInfoUpdate(ILiveRoomController controller, List<LiveRoomInfo> list);

    //首帧后取消缓冲回调
    void onCancelBufferWhenFirstFrameStart();

}
