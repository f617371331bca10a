/*
 * The ViewGroup counterpart of AbsReportView: a container that reports its log info through its
 * own JuComponentReporter when clicked or when it gains focus, as its occasion type chooses. The
 * reporter is created in every constructor and recreated by getReporter whenever the field is
 * null. Callers of getReporter therefore get a reporter bound to this group. No report is sent
 * until setOccasionType picks the click or focus type.
 */
package com.ju.logreport;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ju.lib.datareportV2.loginfo.AbsLogInfo;

public abstract class AbsReportViewGroup extends ViewGroup implements IViewDataReport {
    private JuComponentReporter mComponentReporter;
    public AbsLogInfo mLogInfo;
    public JuComponentReporter.ReportOccasionType mOccasionType;

    public AbsReportViewGroup(Context context) {
        super(context);
        initReporter();
    }

    public AbsReportViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initReporter();
    }

    public AbsReportViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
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
        if (getOccasionType() == JuComponentReporter.ReportOccasionType.EVENT_TYPE_ELEMENT_CLICK) {
            getReporter().doReport(findReportInfo(), this);
        }
        return super.performClick();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Reports only when focus is gained, not when it is lost, and only for the focus type. A
        // group set to the click type reports nothing here.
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
        // Returns null if setLogInfo was never called, and that null is passed to doReport
        // unchanged.
        return this.mLogInfo;
    }

    public void setLogInfo(AbsLogInfo logInfo) {
        this.mLogInfo = logInfo;
    }
}
