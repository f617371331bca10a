/*
 * Static, process-wide live-room info plus parent program id and type code; nothing here sets or
 * clears them.
 */
package com.ju.vod.main.detail.manage;

import com.ju.video.play.model.LiveRoomInfo;

public class PictureInPictureModelManager {

    public static LiveRoomInfo sLiveRoomInfo;

    public static long sParentProgramId;

    public static String sParentTypeCode;
}
