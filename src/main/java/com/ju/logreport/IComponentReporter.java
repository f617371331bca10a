/*
 * Contract for sending a log record on behalf of the view it is bound to.
 */
package com.ju.logreport;

import android.view.View;

import com.ju.lib.datareportV2.loginfo.AbsLogInfo;

public interface IComponentReporter {
    void doReport(AbsLogInfo absLogInfo, View view);

    void setContainerView(View view);
}
