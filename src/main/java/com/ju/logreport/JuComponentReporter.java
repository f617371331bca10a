/*
 * Sends log records through the shared LogReporter instance on behalf of a bound container view.
 * doReport sends a record immediately. reportLogInfo instead attaches a click listener that
 * reports when the view is clicked. The int constants and the enum's index values use the same
 * numbers, and getEventTypeStr turns such a number into an event name.
 */
package com.ju.logreport;

import android.view.View;

import com.ju.control.button.JuButton;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;

public class JuComponentReporter implements IComponentReporter {
    public static final int EVENT_TYPE_ELEMENT_CLICK = 1;
    public static final int EVENT_TYPE_ELEMENT_FOCUS = 4;
    public static final int EVENT_TYPE_EXCEPTION = 5;
    public static final int EVENT_TYPE_OTHERS = 3;
    public static final int EVENT_TYPE_VIDEO_PLAY = 2;
    private View mContainerView;

    public enum ReportOccasionType {
        EVENT_TYPE_ELEMENT_CLICK(1),
        EVENT_TYPE_VIDEO_PLAY(2),
        EVENT_TYPE_OTHERS(3),
        EVENT_TYPE_ELEMENT_FOCUS(4),
        EVENT_TYPE_EXCEPTION(5);
        
        public int index;

        private ReportOccasionType(int index) {
            this.index = index;
        }
    }

    /**
     * Only 1 and 4 have names. For example, index 2 (video play) or 5 returns an empty string.
     */
    public static String getEventTypeStr(int index) {
        if (index == 1) {
            return "element_click";
        }
        if (index != 4) {
            return "";
        }
        return "element_focus";
    }

    public void reportLogInfo(final AbsLogInfo info, ReportOccasionType type) {
        // A null type throws NullPointerException from the enum switch. In the click case, the new
        // listener replaces any click listener already set on the container view.
        switch (type) {
            case EVENT_TYPE_ELEMENT_CLICK: {
                View view = this.mContainerView;
                if (view != null && view.isClickable()) {
                    this.mContainerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogReporter.getInstance().report(info);
                        }
                    });
                }
                break;
            }
            case EVENT_TYPE_VIDEO_PLAY: {
                boolean isButton = this.mContainerView instanceof JuButton;
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void doReport(AbsLogInfo info, View view) {
        if (view != null) {
            LogReporter.getInstance().report(info);
        }
    }

    @Override
    public void setContainerView(View view) {
        this.mContainerView = view;
    }
}
