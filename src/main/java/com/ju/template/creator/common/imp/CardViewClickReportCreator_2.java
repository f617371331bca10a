/*
 * Click-reporter creator that ignores the title and builds a new DayRecommendCardViewClickReporter
 * on every call, so callers never share one.
 */
package com.ju.template.creator.common.imp;

import com.ju.component.common.template.reporter.DayRecommendCardViewClickReporter;
import com.ju.middleware.ui.uitemplate.factory.creator.ICardViewClickReportCreator;

public class CardViewClickReportCreator_2 implements ICardViewClickReportCreator {
    @Override
    public ICardViewClickReporter create(String title) {
        return new DayRecommendCardViewClickReporter();
    }
}
