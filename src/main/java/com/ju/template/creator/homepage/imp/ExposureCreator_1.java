/*
 * Exposure-report creator that ignores the scene name and returns a new LauncherExposureReporter
 * on each call; it is registered for the launcher activity.
 */
package com.ju.template.creator.homepage.imp;

import com.ju.homepage.imp.uitemplate.reporter.LauncherExposureReporter;
import com.ju.middleware.ui.uitemplate.factory.creator.IExposureReportCreator;

public class ExposureCreator_1 implements IExposureReportCreator {
    @Override
    public IExposureReporter create(String bosSceneName) {
        return new LauncherExposureReporter();
    }
}
