/*
 * Click-reporter creator that ignores the title and returns a new VipAlbumCardViewClickReporter on
 * every call, so callers never share one.
 */
package com.ju.template.creator.common.imp;

import com.ju.component.common.template.reporter.VipAlbumCardViewClickReporter;
import com.ju.middleware.ui.uitemplate.factory.creator.ICardViewClickReportCreator;

public class CardViewClickReportCreator_5 implements ICardViewClickReportCreator {
    @Override
    public ICardViewClickReporter create(String title) {
        return new VipAlbumCardViewClickReporter();
    }
}
