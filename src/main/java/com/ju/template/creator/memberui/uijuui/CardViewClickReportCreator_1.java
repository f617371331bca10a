/*
 * A creator whose create method ignores its key and builds a new PointCardViewClickReportor on
 * every call, for use through the card click-report factory.
 */
package com.ju.template.creator.memberui.uijuui;

import com.ju.component.member.utils.PointCardViewClickReportor;
import com.ju.middleware.ui.uitemplate.factory.creator.ICardViewClickReportCreator;

public class CardViewClickReportCreator_1 implements ICardViewClickReportCreator {
    @Override
    public ICardViewClickReporter create(String key) {
        return new PointCardViewClickReportor();
    }
}
