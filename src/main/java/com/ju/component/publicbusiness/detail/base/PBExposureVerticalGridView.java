/*
 * A vertical grid that holds back hover events while its content scrolls and serves as an exposure
 * container for the views inside it. The scroll listener added in init writes the static
 * JuPointControlHoverListener.isScrolling flag, and dispatchHoverEvent reads it, so the flag is
 * shared with every other reader of that class rather than held per grid. findExposeViewList and
 * findExposeViewGroupList hand the work to ExposureUtils. The first returns null when the direct
 * parent view is hidden or translucent, and the second puts this grid at the front of the group
 * list. The reporter is only stored and returned here.
 */
package com.ju.component.publicbusiness.detail.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class PBExposureVerticalGridView extends VerticalGridView implements IExposureExternalContainer, IExposureViewGroup {

    public static final String TAG = "PBExposureVerticalGridView";
    private IExposureReporter mReporter;
    /**
     * Per-instance hover helper; the scroll listener calls it with this grid and true when a
     * touch-mode drag or settle begins.
     */
    private final JuPointHoverControl mJuPointHoverControl = new JuPointHoverControl();

    public PBExposureVerticalGridView(Context context){
        this(context,null);
    }

    public PBExposureVerticalGridView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    /**
     * The other two constructors chain here, so init runs exactly once on every construction path
     * and exactly one scroll listener is registered.
     */
    public PBExposureVerticalGridView(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
        init();
    }

    /**
     * Runs from the constructor, so the listener is in place before any scroll can happen.
     */
    private void init(){
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll state is tracked only in touch mode. Outside it, the shared isScrolling
                // flag is only cleared at idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                    JuPointControlHoverListener.isScrolling = false;
                }
                if (!JuHoverHelper.sTouchMode) {
                    return;
                }
                // Dragging and settling both set the flag, so a fling keeps hover suppressed until
                // the list reaches idle.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    JuPointControlHoverListener.isScrolling = true;
                    mJuPointHoverControl.setTempViewFocuseState(PBExposureVerticalGridView.this,true);
                } else if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    JuPointControlHoverListener.isScrolling = false;
                }
            }

            // Only calls super; no work is done per scrolled pixel.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        if (JuPointControlHoverListener.isScrolling) { //滚动中不分发悬浮事件
            // Returning true without calling super reports the hover as handled, so no child
            // receives hover enter or exit while scrolling.
            return true;
        }
        return super.dispatchHoverEvent(event);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        ViewParent viewParent = getParent();
        // The check is skipped when there is no parent or the parent is not a View. Only the
        // direct parent is examined, not further ancestors.
        if (viewParent != null && viewParent instanceof View) {
            View parent = (View) viewParent;
            // Alpha must be exactly 1.0; a parent mid-fade at 0.5 makes this return null rather
            // than an empty list, so callers must handle null.
            if (parent.getVisibility() != View.VISIBLE || parent.getAlpha() != 1.0f) {
                return null;
            }
        }
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        ArrayList<IExposureViewGroup> exposeViewGroups = ExposureUtils.findExposureViewGroupList(this);
        // A null result from ExposureUtils is passed through unchanged. Inserting at index 0 puts
        // the grid ahead of every nested group.
        if (exposeViewGroups != null && !exposeViewGroups.contains(this)) {    // not contain rootView
            exposeViewGroups.add(0, this);
        }

        return exposeViewGroups;
    }

    @Override
    public void setReporter(IExposureReporter reporter) {
        // Stored without a null check; getReporter returns whatever was last set.
        mReporter = reporter;
    }

    @Override
    public IExposureReporter getReporter() {
        return mReporter;
    }
}
