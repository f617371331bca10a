/*
 * Registers an ILanguageCallback and switches to a given LanguageInfo; both methods return
 * booleans.
 */
package com.ju.video.play.interfaces;

import com.ju.video.play.model.LanguageInfo;

public interface ILanguageController
{
    boolean languageSetCallback(ILanguageCallback languageCallback);

    boolean languageSwitch(LanguageInfo languageInfo);
}
