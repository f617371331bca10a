/*
 * Declares operations to switch to Dolby audio or picture, either from a checked state or from a
 * PlaySetInfo, to record a Dolby stream for a definition, and to supply both option titles.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.dolby;

import com.ju.middleware.ui.playbottomview.bean.PlaySetInfo;

public interface IDetailDolbyResolutionService {
    void changeToDolbyAudio(boolean isChecked);

    void changeToDolbyAudio(PlaySetInfo info);

    void changeToDolbyPic(boolean isChecked, String definition, int type);

    void changeToDolbyPic(PlaySetInfo info);

    void recordDolbyStream(String definition);

    String getDolbyPicTitle();

    String getDolbyAudioTitle();
}
