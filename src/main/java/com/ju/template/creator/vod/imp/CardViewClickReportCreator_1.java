/*
 * A click-report creator that ignores the code and returns a new SportCardViewClickReport on each
 * call; it is registered for the sport detail activity.
 */
package com.ju.template.creator.vod.imp;

import com.ju.middleware.ui.uitemplate.factory.creator.ICardViewClickReportCreator;
import com.ju.vod.imp.uitemplate.creator.SportCardViewClickReport;

public class CardViewClickReportCreator_1 implements ICardViewClickReportCreator
{
    @Override
    public ICardViewClickReporter create(String code) {
        return new SportCardViewClickReport();
    }

}
