/*
 * Contract for switching Dolby audio and picture streams, either by flags or from a PlaySetInfo,
 * and for exposing their titles and the DolbyResolutionTipsManager.
 */
package com.ju.vod.component.resolution;

import com.ju.middleware.ui.playbottomview.bean.PlaySetInfo;

public interface IDolbyResolutionService {

    /**
     * 杜比音效
     * openDolby true 打开杜比音效资源，false 关闭杜比音效资源
     */
    void changeToDolbyAudio(boolean openDolby);

    void changeToDolbyAudio(PlaySetInfo playSetInfo);

    /**
     * 杜比视界
     */
    void changeToDolbyPic(boolean openDolby, String dolbyType, int resolution);

    void changeToDolbyPic(PlaySetInfo playSetInfo);

    String getDolbyPicTitle();

    String getDolbyAudioTitle();

    DolbyResolutionTipsManager getResolutionManager();

    void recordDolbyStream(String dolbyStreamName);
}
