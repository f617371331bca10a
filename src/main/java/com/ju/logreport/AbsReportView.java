/*
 * A custom View that sends its attached log info to the log reporter when it is clicked or when it
 * gains focus, depending on which of the two its occasion type selects. Each constructor builds a
 * JuComponentReporter bound to this view. performClick and onFocusChanged then pass
 * findReportInfo() and this view to that reporter's doReport. The log info is reported as set,
 * even if it was never assigned.
 */
package com.ju.logreport;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ju.lib.datareportV2.loginfo.AbsLogInfo;

public abstract class AbsReportView extends View implements IViewDataReport {
    private JuComponentReporter mComponentReporter;
    public AbsLogInfo mLogInfo;
    /**
     * Starts null, so nothing is reported until setOccasionType is called. Types other than click
     * and focus never trigger a report from this view.
     */
    public JuComponentReporter.ReportOccasionType mOccasionType;

    public AbsReportView(Context context) {
        super(context);
        initReporter();
    }

    public AbsReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initReporter();
    }

    public AbsReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initReporter();
    }

    private void initReporter() {
        JuComponentReporter juComponentReporter = new JuComponentReporter();
        this.mComponentReporter = juComponentReporter;
        juComponentReporter.setContainerView(this);
    }

    @Override
    public boolean performClick() {
        // The report goes out before super.performClick, so it is sent before any click listener
        // on this view runs.
        if (getOccasionType() == JuComponentReporter.ReportOccasionType.EVENT_TYPE_ELEMENT_CLICK) {
            getReporter().doReport(findReportInfo(), this);
        }
        return super.performClick();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus && getOccasionType() == JuComponentReporter.ReportOccasionType.EVENT_TYPE_ELEMENT_FOCUS) {
            getReporter().doReport(findReportInfo(), this);
        }
    }

    @Override
    public IComponentReporter getReporter() {
        if (this.mComponentReporter == null) {
            JuComponentReporter juComponentReporter = new JuComponentReporter();
            this.mComponentReporter = juComponentReporter;
            juComponentReporter.setContainerView(this);
        }
        return this.mComponentReporter;
    }

    @Override
    public JuComponentReporter.ReportOccasionType getOccasionType() {
        return this.mOccasionType;
    }

    public void setOccasionType(JuComponentReporter.ReportOccasionType type) {
        this.mOccasionType = type;
    }

    @Override
    public AbsLogInfo findReportInfo() {
        return this.mLogInfo;
    }

    public void setLogInfo(AbsLogInfo logInfo) {
        this.mLogInfo = logInfo;
    }
}
