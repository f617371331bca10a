/*
 * Implements ILanguageCallback with empty methods, so a subclass can override only the callback it
 * needs; otherwise both calls do nothing.
 */
package com.ju.video.play.model.bean;

import com.ju.video.play.interfaces.ILanguageCallback;
import com.ju.video.play.interfaces.ILanguageController;
import com.ju.video.play.model.LanguageInfo;

import java.util.List;

public class SimpleLanguageCallback implements ILanguageCallback {
    @Override
    public void onLanguageInfoUpdate(ILanguageController controller, List<LanguageInfo> languageInfoList) {

    }

    @Override
    public void onLanguageSelected(ILanguageController controller, LanguageInfo selected) {

    }
}
