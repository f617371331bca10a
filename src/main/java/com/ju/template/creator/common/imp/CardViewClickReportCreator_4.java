/*
 * Click-reporter creator that ignores the title and returns a new
 * FilterDualCategoryCardClickReporter on every call, so no instance is shared between callers.
 */
package com.ju.template.creator.common.imp;

import com.ju.component.common.template.reporter.FilterDualCategoryCardClickReporter;
import com.ju.middleware.ui.uitemplate.factory.creator.ICardViewClickReportCreator;

public class CardViewClickReportCreator_4 implements ICardViewClickReportCreator {
    @Override
    public ICardViewClickReporter create(String title) {
        return new FilterDualCategoryCardClickReporter();
    }
}
