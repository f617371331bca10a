/*
 * Wraps a focus-driven RecyclerView as an exposure container: on creation it attaches a scroll
 * listener and a RightsExposureReporter, and callers can then pass product code and extend map
 * through to that reporter. Scroll state changes switch the exposure manager's continuous state on
 * while the list is dragging or settling and off at idle, and may also raise or clear a shared
 * hover-scrolling flag. A private isScrolling flag is set when a child rectangle request starts a
 * scroll and cleared at idle; while it is set, every touch event is consumed so the scroll cannot
 * be interrupted.
 */
package com.ju.component.rights.ui.fragment.singleunion;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.ui.exposure.RightsCardExposureLog;
import com.ju.component.rights.ui.exposure.RightsExposureReporter;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.Map;

public class RightsExpoAutoFocusRecyclerView extends AutoFocusRecyclerView implements IExposureExternalContainer, IExposureViewGroup {

    private static final String TAG = "RightsExpoAutoFocusRecyclerView";
    private IExposureReporter mReporter;
    /**
     * Defaults to enabled; together with a non-null hover control and touch mode it decides
     * whether scroll starts change hover state.
     */
    private boolean hasHoverAbility = true;
    private JuPointHoverControl mJuPointHoverControl;

    public RightsExpoAutoFocusRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RightsExpoAutoFocusRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RightsExpoAutoFocusRecyclerView(@NonNull Context context,
                                           @Nullable AttributeSet attrs,
                                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setHoverControlAbility(boolean hasAbility) {
        hasHoverAbility = hasAbility;
    }

    public void setJuPointHoverControl(JuPointHoverControl pointHoverControl) {
        mJuPointHoverControl = pointHoverControl;
    }

    /**
     * Collects exposure views below this list through ExposureUtils, so what is reported depends
     * on which children currently exist.
     */
    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    /**
     * Only takes effect while the reporter is a RightsExposureReporter; replacing it via
     * setReporter with another type turns this into a no-op.
     */
    public void setProductCode(String productCode) {
        if (mReporter instanceof RightsExposureReporter) {
            ((RightsExposureReporter) mReporter).setProduct(productCode);
        }
    }

    public void setExtendMap(Map<String, String> extendMap) {
        if (mReporter instanceof RightsExposureReporter) {
            ((RightsExposureReporter) mReporter).setExtendMap(extendMap);
        }
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        // A hidden or detached list reports null rather than an empty list, so callers must handle
        // null; otherwise the list is its own single exposure group.
        if (getVisibility() != VISIBLE || !isAttachedToWindow()) {
            LogUtil.i(TAG, " findExposeViewGroupList exception visibility = ", getVisibility());
            return null;
        }
        LogUtil.d(TAG, "findExposeViewGroupList:", this, ",tag =", getTag());
        ArrayList<IExposureViewGroup> list = new ArrayList<>();
        list.add(this);
        return list;
    }

    @Override
    public void setReporter(IExposureReporter reporter) {
        LogUtil.i(TAG, "setReporter", reporter);
        mReporter = reporter;
    }

    @Override
    public IExposureReporter getReporter() {
        LogUtil.i(TAG, "getReporter", mReporter);
        return mReporter;
    }

    /**
     * Set only by requestChildRectangleOnScreen and cleared only when the scroll state reaches
     * IDLE; while true, both touch callbacks consume events.
     */
    private boolean isScrolling = false;

    private void init(final Context context) {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.i(TAG, "onScrollStateChanged, newState:", newState);
                switch (newState) {
                    case SCROLL_STATE_DRAGGING:
                    case SCROLL_STATE_SETTLING:
                        // Hover state is raised only when a hover control is set, touch mode is on
                        // and hover ability is enabled. JuPointControlHoverListener.isScrolling is
                        // a class-level flag, so every list using it sees the change.
                        if (mJuPointHoverControl != null && JuHoverHelper.sTouchMode && hasHoverAbility) {
                            JuPointControlHoverListener.isScrolling = true;
                            mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                        }
                        // The context is cast to Activity here, so this view must be created with
                        // an Activity context or the cast throws on the first scroll state change.
                        ExposureManager.changeContinuousState((Activity) context, RightsExpoAutoFocusRecyclerView.this, 11, true);
                        break;
                    case SCROLL_STATE_IDLE:
                        // Reaching IDLE ends the scroll started by a child rectangle request, so
                        // touch input is accepted again from here.
                        isScrolling = false;
                        // Outside touch mode the shared flag is always cleared; in touch mode it
                        // is cleared only under the same conditions that set it on drag or settle.
                        if (!JuHoverHelper.sTouchMode) {
                            JuPointControlHoverListener.isScrolling = false;
                        }
                        if (mJuPointHoverControl != null && JuHoverHelper.sTouchMode && hasHoverAbility) {
                            JuPointControlHoverListener.isScrolling = false;
                        }
                        ExposureManager.changeContinuousState((Activity) context, RightsExpoAutoFocusRecyclerView.this, 11, false);
                        break;
                }
            }
        });
        IExposureReporter<RightsCardExposureLog> reporter;
        // Debug builds use different reporter constructor arguments from release builds; both pass
        // the same final value.
        if (ExposureHelper.DEBUG) {
            reporter = new RightsExposureReporter(1, 30, 208005);
        } else {
            reporter = new RightsExposureReporter(20, 120 * 1000, 208005);
        }
        // The reporter is bound to this view before being stored, so exposure reporting starts
        // with the container already known.
        reporter.setContainerView(this);
        setReporter(reporter);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true steals the gesture from children while a focus-driven scroll is still
        // running.
        if (isScrolling) {
            LogUtil.d(TAG, "onInterceptTouchEvent, do nothing cause isScrolling");
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming the event here keeps touches from reaching RecyclerView's own handling until
        // the scroll settles.
        if (isScrolling) {
            LogUtil.d(TAG, "onTouchEvent, do nothing cause isScrolling");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        // A child rectangle request, such as a focus move, marks the list as scrolling only when
        // the layout manager actually starts a scroll that will later reach IDLE.
        boolean scrolled = super.requestChildRectangleOnScreen(child, rect, immediate);
        if (scrolled && getScrollState() != SCROLL_STATE_IDLE) {
            isScrolling = true;
        }
        return scrolled;
    }
}
