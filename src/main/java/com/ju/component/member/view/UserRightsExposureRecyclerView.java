/*
 * A focus-aware RecyclerView that serves as an exposure container. When it is visible and
 * attached, it offers itself as the only exposure view group. It owns a MemberExposureReporter
 * created in init and switches continuous exposure on while a scroll is dragging or settling and
 * off when idle. Drawing clips children to a rect widened left and below by mClipOffsetStart, and
 * above only when item 0 is focused and its view type is 1, 2 or 3. setExpoExInfo forwards extra
 * report parameters to the reporter.
 */
package com.ju.component.member.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.ui.base.R;
import com.ju.component.member.utils.MemberExposureReporter;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import obrania.view.FocusRecyclerView;

import java.util.ArrayList;
import java.util.Map;

public class UserRightsExposureRecyclerView extends FocusRecyclerView implements IExposureExternalContainer,IExposureViewGroup {


    private static final String TAG = "UserRightsExposureRecyclerView";
    /**
     * Pixel amount the clip always extends past the left edge and the bottom padding, and past the
     * top padding when the top item is focused. It is initialised from dimen_28 and can be
     * replaced through setClipOffsetStart.
     */
    private int mClipOffsetStart;
    private int mClipOther;
    private IExposureReporter mReporter;
    private JuPointHoverControl mJuPointHoverControl;

    public UserRightsExposureRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public UserRightsExposureRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserRightsExposureRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        // Returns null, not an empty list, when the view is hidden or detached, so callers must
        // handle null.
        if(getVisibility() == VISIBLE && isAttachedToWindow()) {
            LogUtil.d(TAG, "findExposeViewGroupList:", this, ",tag =", getTag());
            ArrayList<IExposureViewGroup> exposureViewGroupList = new ArrayList<>();
            exposureViewGroupList.add(this);
            return exposureViewGroupList;
        } else {
            LogUtil.i(TAG, " findExposeViewGroupList exception visibility = ", getVisibility());
            return null;
        }
    }

    @Override
    public void setReporter(IExposureReporter reporter) {
        LogUtil.i(TAG, "setReporter", reporter);
        mReporter = reporter;
        if (mReporter != null) {
            // Binds the reporter to this view; init calls setContainerView once itself and once
            // more through this method.
            mReporter.setContainerView(this);
        }
    }

    @Override
    public IExposureReporter getReporter() {
        LogUtil.i(TAG, "getReporter", mReporter);
        return mReporter;
    }

    /**
     * The scroll listener casts this context to Activity, so the view must be built with an
     * Activity context or the first scroll state change throws ClassCastException.
     */
    private void init(final Context mContext) {
        mClipOffsetStart = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_28);
        mClipOther = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_5);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.i(TAG, "onScrollStateChanged, newState:", newState);
                // The hover control is created lazily, at the first scroll state change seen while
                // touch mode is on, and is reused afterwards.
                if(mJuPointHoverControl == null && JuHoverHelper.sTouchMode) {
                    mJuPointHoverControl = new JuPointHoverControl();
                }

                // Dragging and settling both count as scrolling, so a fling keeps continuous
                // exposure on until IDLE turns it off.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if(mJuPointHoverControl != null) {
                            JuPointControlHoverListener.isScrolling = true;
                            mJuPointHoverControl.setTempViewFocuseState(recyclerView,true);
                        }
                        ExposureManager.changeContinuousState((Activity) mContext,
                                UserRightsExposureRecyclerView.this, 11, true);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if(mJuPointHoverControl != null) {
                            JuPointControlHoverListener.isScrolling = false;
                        }

                        ExposureManager.changeContinuousState(((Activity) mContext),
                                UserRightsExposureRecyclerView.this, 11, false);
                        break;
                    default:
                        break;
                }
            }
        });

        IExposureReporter<CardExposureLog> reporter;
        // Whether the "launcher_exposure" tag is loggable at DEBUG picks which of the two
        // parameter sets the reporter gets.
        if (Log.isLoggable("launcher_exposure", Log.DEBUG)) {
            reporter = new MemberExposureReporter(1, 20, 208005);
        } else {
            reporter = new MemberExposureReporter(20, 120000, 208005);
        }
        reporter.setContainerView(this);
        setReporter(reporter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Assumes a GridLayoutManager; any other manager throws ClassCastException here, while a
        // null manager falls back to plain drawing.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) getLayoutManager();
        if (gridLayoutManager == null) {
            LogUtil.i(TAG, "dispatchDraw, by default0.");
            super.dispatchDraw(canvas);
            return;
        }

        View focusedView = gridLayoutManager.getFocusedChild();
        Adapter adapter = getAdapter();
        // Stays -1 when the adapter is null or empty, which matches none of types 1 to 3, so the
        // top clip is not extended.
        int userRightsType = -1;
        if (adapter != null && adapter.getItemCount() > 0) {
            userRightsType = adapter.getItemViewType(0);
        }

        // Extend the top clip only when the first item of type 1-3 holds focus
        int clipOffsetStart = 0;
        // Worked example with mClipOffsetStart 28, scrollY 0 and paddingTop 10: when item 0 is
        // focused the clip top is 10 - 28 = -18, otherwise it is 10. Both cases extend the bottom
        // by 28 below the padding.
        boolean focusOnTop = (focusedView != null && (userRightsType == 1 || userRightsType == 2 || userRightsType == 3) && gridLayoutManager.getPosition(focusedView) == 0);
        if (focusOnTop) {
            clipOffsetStart = getClipPaddingOffset();
        }

        int startL = getScrollX();
        int startT = getScrollY() ;
        // Saving and restoring to this count keeps the widened clip from affecting anything drawn
        // after the children.
        int save = canvas.save();
        canvas.clipRect(startL - mClipOffsetStart, startT + getPaddingTop() - clipOffsetStart,
                startL + getWidth(), startT + getHeight() - getPaddingBottom() + mClipOffsetStart);
        LogUtil.i(TAG, "dispatchDraw clipOffsetStart=", clipOffsetStart);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    public void setClipOffsetStart(int clipOffsetStart) {
        mClipOffsetStart = clipOffsetStart;
    }

    /**
     * Returns the same value as mClipOffsetStart, which dispatchDraw uses as the top extension
     * when the top item holds focus.
     */
    public int getClipPaddingOffset() {
        return mClipOffsetStart;
    }

    public void setExpoExInfo(Activity activity, Map<String, String> paramsMap) {
        // Uses an empty string as the from value.
        setExpoExInfo(activity, "", paramsMap);
    }

    public void setExpoExInfo(Activity activity, String from, Map<String, String> paramsMap) {
        // setReporter accepts any IExposureReporter, so a replaced reporter of another type, or a
        // null activity, makes this call log a warning and do nothing.
        if (!(mReporter instanceof MemberExposureReporter) || activity == null) {
            LogUtil.w(TAG, "setExpoExInfo, invalid param, reporter:", mReporter, ", activity:", activity);
            return;
        }

        ((MemberExposureReporter) mReporter).setExtendViewMap(activity, from, paramsMap);
    }

}
