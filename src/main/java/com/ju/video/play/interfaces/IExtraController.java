/*
 * Extra-effect controls: register an IExtraCallback, send ExtraCommand data, start or stop video
 * skins, and initialize and start AI pictures, each returning a boolean.
 */
package com.ju.video.play.interfaces;

import com.ju.video.play.model.ExtraCommand;

public interface IExtraController
{

    interface SkinEffect
    {
        String AI_PIC  = "29"; // AI 照片换脸\背景
    }

    boolean setExtraCallback(IExtraCallback callback);

    boolean setExtraCommand(ExtraCommand extraCommandData);

    boolean startVideoSkin(int errorId, String errorMessage);

    boolean stopVideoSkin();

    boolean initAiPic();

    boolean startAiPic(String flag, boolean active);
}
