/*
 * Lets exposure tracking treat this toolbar as an external container. When asked, it offers itself
 * as the only view group to scan, but only while visible and attached; otherwise it returns null,
 * so callers must handle null. It also keeps the reporter it is given so getReporter can return it
 * later.
 */
package com.ju.middleware.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class JuContainerExposureToolbar extends JuExposureToolBar implements IExposureExternalContainer {
    /**
     * The tag is the parent class's name, not this class's, so log lines from this class appear
     * under that name.
     */
    private static final String TAG = "JuExposureToolBar";
    private IExposureReporter mReporter;
    public JuContainerExposureToolbar(Context context) {
        super(context);
    }

    public JuContainerExposureToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JuContainerExposureToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        // Only this view's own visibility is checked, not its ancestors', so a visible toolbar
        // inside a hidden parent is still returned.
        if(getVisibility() == View.VISIBLE && isAttachedToWindow()){
            LogUtil.d(TAG, "findExposeViewGroupList:", this, ",tag =", getTag());
            ArrayList<IExposureViewGroup> viewGroups = new ArrayList<>();
            viewGroups.add(this);
            return viewGroups;
        }
        return null;
    }

    @Override
    public void setReporter(IExposureReporter reporter) {
        LogUtil.d(TAG, "setReporter");
        // A null reporter is stored as given, and getReporter then returns null.
        mReporter = reporter;
    }

    @Override
    public IExposureReporter getReporter() {
        return mReporter;
    }
}
