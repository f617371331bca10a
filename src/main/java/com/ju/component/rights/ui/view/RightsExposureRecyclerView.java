/*
 * A focus recycler view that acts as an exposure container: it creates its own reporter, returns
 * itself as the only exposure view group while it is visible and attached, and lets ExposureUtils
 * find the exposure views inside it. A scroll listener turns the continuous exposure state on
 * while scrolling and off when idle. In touch mode, with a hover control set and hover ability
 * enabled, it also raises and clears a static scrolling flag. The constructor context must be an
 * Activity, because the scroll callbacks cast it.
 */
package com.ju.component.rights.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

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

public class RightsExposureRecyclerView  extends PackageFocusRecyclerView
        implements IExposureExternalContainer, IExposureViewGroup {
    private static final String TAG = "RightsExposureRecyclerView";
    /**
     * Created in init. setProductCode and setExtendMap forward only to a RightsExposureReporter,
     * so a replacement reporter of another type ignores both calls.
     */
    private IExposureReporter mReporter;
    /**
     * Enabled by default. Turning it off stops scrolling from raising the hover flag, but the idle
     * reset outside touch mode still runs.
     */
    private boolean hasHoverAbility = true;
    private JuPointHoverControl mJuPointHoverControl;

    public RightsExposureRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public RightsExposureRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RightsExposureRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setHoverControlAbility(boolean ability){
        this.hasHoverAbility = ability;
    }

    public void setJuPointHoverControl(JuPointHoverControl juPointHoverControl) {
        mJuPointHoverControl = juPointHoverControl;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    public void setProductCode(String productCode) {
        if(mReporter instanceof RightsExposureReporter) {
            ((RightsExposureReporter) mReporter).setProduct(productCode);
        }
    }

    public void setExtendMap(Map<String, String> extendMap) {
        if(mReporter instanceof RightsExposureReporter) {
            ((RightsExposureReporter) mReporter).setExtendMap(extendMap);
        }
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        // Returns null, not an empty list, when the view is hidden or detached.
        if(getVisibility() == VISIBLE && isAttachedToWindow()) {
            LogUtil.d(TAG, "findExposeViewGroupList:", this, ",tag =", getTag());
            ArrayList<IExposureViewGroup> list = new ArrayList<>();
            list.add(this);
            return list;
        }
        LogUtil.i(TAG, " findExposeViewGroupList exception visibility = ", getVisibility());
        return null;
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

    private void init(final Context context) {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.i(TAG, "onScrollStateChanged, newState:", newState);
                if(newState == SCROLL_STATE_DRAGGING || newState == SCROLL_STATE_SETTLING) {
                    // The scrolling flag is raised only in touch mode, with a hover control set and
                    // hover ability enabled.
                    if(null !=mJuPointHoverControl && JuHoverHelper.sTouchMode && hasHoverAbility){
                        JuPointControlHoverListener.isScrolling=true;
                        mJuPointHoverControl.setTempViewFocuseState(recyclerView,true);
                    }
                    // Dragging and settling both mark this view's exposure as continuous, and idle
                    // clears that state.
                    ExposureManager.changeContinuousState((Activity) context, RightsExposureRecyclerView.this, 11, true);
                } else if(newState == SCROLL_STATE_IDLE) {
                    // Outside touch mode the flag is cleared on every idle; in touch mode it is
                    // cleared only under the same conditions that raised it.
                    if (!JuHoverHelper.sTouchMode) {
                        JuPointControlHoverListener.isScrolling = false;
                    }
                    if(null !=mJuPointHoverControl && JuHoverHelper.sTouchMode && hasHoverAbility){
                        JuPointControlHoverListener.isScrolling =false;
                    }
                    ExposureManager.changeContinuousState((Activity) context, RightsExposureRecyclerView.this, 11, false);
                }
            }
        });
        //默认上报器
        IExposureReporter<RightsCardExposureLog> reporter = ExposureHelper.DEBUG ?
                new RightsExposureReporter(1, 30, 208005) :
                new RightsExposureReporter(20, 12 * 10000, 208005);
        // The reporter is bound to this view before it is installed; ExposureHelper.DEBUG decides
        // which constructor arguments it gets.
        reporter.setContainerView(this);
        setReporter(reporter);
    }
}
