/*
 * Returns a new LauncherCardViewClickReporter for every call regardless of title; the homepage
 * registrar binds it to the launcher activity key.
 */
package com.ju.template.creator.homepage.imp;

import com.ju.homepage.imp.uitemplate.reporter.LauncherCardViewClickReporter;
import com.ju.middleware.ui.uitemplate.factory.creator.ICardViewClickReportCreator;

public class CardViewClickReportCreator_1 implements ICardViewClickReportCreator {
    @Override
    public ICardViewClickReporter create(String title) {
        return new LauncherCardViewClickReporter();
    }
}
