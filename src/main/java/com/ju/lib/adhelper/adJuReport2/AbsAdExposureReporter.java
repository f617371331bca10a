/*
 * Base reporter for ad exposure that records, once per instance, the hash code of the root view
 * above the exposure container, so all items it reports share one page value. The container is
 * always passed to the parent reporter first. The hash is then taken at once if the view is
 * already attached, or else by a listener that runs on the first attach. Subclasses read
 * mPageHashCode when they build their reports.
 */
package com.ju.lib.adhelper.adJuReport2;

import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.view.exposure.AbsExposureReporter;

import java.util.Map;

public abstract class AbsAdExposureReporter<D> extends AbsExposureReporter<D> {
    private static final String TAG = "AbsAdExposureReporter";

    // 所有items共用的曝光归属页面hash值
    protected int mPageHashCode = 0;
    protected Map<String, String> mExtendViewMap;

    public AbsAdExposureReporter(int tag, int eventCode, int delayMs) {
        super(tag, eventCode, delayMs);
    }

    /**
     * 设置曝光容器
     */
    @Override
    public void setContainerView(View view) {
        super.setContainerView(view);
        // A nonzero hash means a root was already captured, so later calls still update the
        // parent's container but keep the first page hash.
        if (mPageHashCode != 0) {
            LogUtil.w(TAG, "setContainerView can set only once");
            return;
        }
        if (view != null) {
            if (view.isAttachedToWindow()) {
                View root = view.getRootView();
                if (root != null) {
                    mPageHashCode = root.hashCode();
                }
                LogUtil.d(TAG, "setContainerView isAttachedToWindow ", view, ", rootView = ", root,
                        ", mPageHashCode = ", mPageHashCode);
                return;
            }
            // 未attach时，等attach后再取rootView
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    View root = v.getRootView();
                    if (root != null) {
                        mPageHashCode = root.hashCode();
                    }
                    if (view != null) {
                        // The listener removes itself after the first attach, so a later re-attach
                        // to another window does not overwrite the hash.
                        view.removeOnAttachStateChangeListener(this);
                    }
                    LogUtil.d(TAG, "setContainerView onViewAttachedToWindow ", view, ", rootView = ", root,
                            ", mPageHashCode = ", mPageHashCode);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            });
        } else {
            LogUtil.w(TAG, "view is null");
        }
    }

}
