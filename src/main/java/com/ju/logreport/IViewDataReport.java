/*
 * Lets a view expose its log record, its triggering event kind and its reporter.
 */
package com.ju.logreport;

import com.ju.lib.datareportV2.loginfo.AbsLogInfo;

public interface IViewDataReport {
    AbsLogInfo findReportInfo();

    JuComponentReporter.ReportOccasionType getOccasionType();

    IComponentReporter getReporter();
}
