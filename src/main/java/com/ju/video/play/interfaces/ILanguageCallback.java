/*
 * Receives a LanguageInfo list update and a selected LanguageInfo, each with the
 * ILanguageController involved.
 */
package com.ju.video.play.interfaces;

import com.ju.video.play.model.LanguageInfo;

import java.util.List;

public interface ILanguageCallback
{
    void onLanguageInfoUpdate(ILanguageController controller, List<LanguageInfo> languageInfos);

    void onLanguageSelected(ILanguageController controller, LanguageInfo languageInfo);
}
