/*
 * Combines twelve controller interfaces into one type, so a single object can offer every player
 * feature.
 */
package com.ju.video.play.interfaces;

public interface IPlayerWrapper
        extends IHTController, IADController, IPlayerController, IStreamController, IKTVController,
        ILanguageController, IStarInfoController, ISeekPreviewController, IHealthController, ILiveRoomController,
        ISoundController, IExtraController
{

}
