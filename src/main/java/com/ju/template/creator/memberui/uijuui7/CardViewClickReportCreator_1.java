/*
 * A creator whose create method ignores its key and returns a new WelfareViewClickReportor on
 * every call. The member UI registrar adds it to the card click-report factory.
 */
package com.ju.template.creator.memberui.uijuui7;

import com.ju.component.member.welfare.WelfareViewClickReportor;
import com.ju.middleware.ui.uitemplate.factory.creator.ICardViewClickReportCreator;

public class CardViewClickReportCreator_1 implements ICardViewClickReportCreator {
    @Override
    public ICardViewClickReporter create(String key) {
        return new WelfareViewClickReportor();
    }
}
