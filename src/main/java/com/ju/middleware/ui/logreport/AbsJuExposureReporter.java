/*
 * Extends the library exposure reporter so that, besides passing the container view to the base
 * class, it records the hash code of that view's root view as a page identifier. The hash is taken
 * at once when the view is already attached, or else by an attach listener that runs once.
 * mPageHashCode and mExtendViewMap are protected so subclasses can read and fill them.
 */
package com.ju.middleware.ui.logreport;

import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.view.exposure.AbsExposureReporter;

import java.util.Map;

public abstract class AbsJuExposureReporter<D> extends AbsExposureReporter<D> {

    private static final String TAG = "AbsJuExposureReporter";

    /**
     * Stays null until a subclass fills it.
     */
    protected Map<String, String> mExtendViewMap;
    /**
     * Zero means no root hash is recorded yet, and the guard in setContainerView treats any
     * nonzero value as already set.
     */
    protected int mPageHashCode = 0;

    public AbsJuExposureReporter(int dataType, int percent, int exposureThresholdMills) {
        super(dataType, percent, exposureThresholdMills);
    }

    @Override
    public void setContainerView(final View view) {
        // The base class receives the view on every call, including repeat or null calls; only the
        // page hash is guarded.
        super.setContainerView(view);

        if (mPageHashCode != 0) {
            LogUtil.w(TAG, "setContainerView can set only once");
        } else if (view != null) {
            if (view.isAttachedToWindow()) {
                View rootView = view.getRootView();
                if (rootView != null) {
                    this.mPageHashCode = rootView.hashCode();
                }
                LogUtil.d(TAG, "setContainerView isAttachedToWindow ", view, ", rootView = ", rootView, ", mPageHashCode = ", mPageHashCode);
            } else {
                // not attached yet: take the page hash code once the view is attached
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        View rootView = v.getRootView();
                        if (rootView != null) {
                            mPageHashCode = rootView.hashCode();
                        }
                        if (view != null) {
                            // The listener removes itself after the first attach, so later
                            // re-attaches do not change the recorded hash.
                            view.removeOnAttachStateChangeListener(this);
                        }
                        LogUtil.d(TAG, "setContainerView onViewAttachedToWindow ", view, ", rootView = ", rootView, ", mPageHashCode = ", mPageHashCode);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {

                    }
                });
            }
        } else {
            LogUtil.w(TAG, "view is null");
        }

    }

}
