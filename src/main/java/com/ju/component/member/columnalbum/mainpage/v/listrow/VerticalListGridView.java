/*
 * Leanback vertical grid that sizes its own height from the item count, redirects focus on down
 * presses, ignores touch, and acts as an exposure container. Construction installs a scroll
 * listener that reports continuous scrolling to ExposureManager and attaches a
 * MemberExposureReporter. setExpoExInfo later passes extra report data to that reporter. Both
 * exposure lookups return results only after setReportEnable(true). getRow and onMeasure depend on
 * the column count stored by setNumColumns.
 */
package com.ju.component.member.columnalbum.mainpage.v.listrow;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.FocusFinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.ui.base.R;
import com.ju.component.member.utils.MemberExposureReporter;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.Map;

public class VerticalListGridView extends VerticalGridView implements IExposureExternalContainer, IExposureViewGroup {

    private static final String TAG = "juui7-VerticalListGridView";

    /**
     * Reporter bound to this grid as its container; set during construction and replaceable
     * through setReporter.
     */
    private IExposureReporter mReporter;

    /**
     * Gate for both exposure lookups; stays false until setReportEnable is called.
     */
    private boolean mReportEnable = false;
    /**
     * Copy of the count passed to setNumColumns, kept because getRow divides by it.
     */
    private int mNumColumns;

    public VerticalListGridView(Context context) {
        this(context, null);
    }

    public VerticalListGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalListGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * FocusFinder first looks for a target inside this grid. If it finds none, a down press from a
     * row above the last child's row moves focus to the last child. For example, with 3 columns,
     * focus at position 1 (row 1) and the last child at position 6 (row 3), focus goes to the last
     * child. Every other case falls through to the default search.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        View ret = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        if (ret != null) {
            return ret;
        }
        if ((direction == View.FOCUS_DOWN) && (getChildCount() > 0)) {
            try {
                View last = getChildAt(getChildCount() - 1);
                if (focused != last) {
                    int focusRow = getRow(getChildPosition(focused));
                    int lastRow = getRow(getChildPosition(last));
                    if (lastRow != focusRow) {
                        return last;
                    }
                }
            } catch (Exception e) {
                // Any exception from the position or row lookup is logged, and the default search
                // runs instead.
                LogUtil.d(TAG, e, "focusSearch, e = ");
            }
        }
        return super.focusSearch(focused, direction);
    }

    /**
     * Returning false from both touch handlers means this grid neither intercepts nor consumes
     * touch events.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Height is recomputed only for WRAP_CONTENT; any other layout height keeps the superclass
     * measurement.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        ViewGroup.MarginLayoutParams layoutParam = (ViewGroup.MarginLayoutParams) getLayoutParams();
        LogUtil.i(TAG, "onMeasure, layoutParams.height:", layoutParam.height);
        // if layoutParam.height != WRAP_CONTENT, do not need to measure itself
        if (layoutParam.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            LogUtil.i(TAG, "onMeasure, do not need to measure height, height:", layoutParam.height);
            return;
        }

        // if adapter is null, just return
        if (null == getAdapter()) {
            LogUtil.i(TAG, "onMeasure, getAdapter() is null.");
            return;
        }

        // get the needed row for this view
        int row = getRow(getAdapter().getItemCount() - 1);

        // calculate the measuredHeight
        int itemHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_110);
        int itemSpace = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_24);
        // Each row adds one item height, and each gap between rows adds one space, so 3 rows give
        // 3*itemHeight + 2*itemSpace. An empty adapter gives row 0 and a negative sum, which max
        // clamps to 0.
        int measuredHeight = Math.max(0, row * itemHeight + (row - 1) * itemSpace);

        // set measured dimension
        LogUtil.d(TAG, "onMeasure, widthSpec:", widthSpec, ", measuredHeight:", measuredHeight);
        setMeasuredDimension(widthSpec, measuredHeight);
    }

    @Override
    public void setNumColumns(int numColumns) {
        LogUtil.d(TAG, "setNumColumns, numColumns:", numColumns);
        // Stored here so that getRow and onMeasure can read the current count.
        mNumColumns = numColumns;
        super.setNumColumns(numColumns);
    }

    /**
     * Maps a zero-based index to a one-based row: with n columns, indexes 0 to n-1 are row 1 and
     * index n starts row 2.
     */
    public int getRow(int indexOfList) {
        return (int) (Math.ceil((double) (indexOfList + 1) / (double) mNumColumns));
    }

    public void setReportEnable(boolean enable) {
        mReportEnable = enable;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        // Returns null rather than an empty list when reporting is off.
        if (mReportEnable == false) {
            return null;
        }

        ArrayList<IExposureView> list = ExposureUtils.findExposureViewList(this);
        return list;
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        if (mReportEnable == false) {
            return null;
        }

        int visibility = getVisibility();
        // A hidden or detached grid yields no group, so nothing is reported for it.
        if (visibility != View.VISIBLE || !isAttachedToWindow()) {
            LogUtil.i(TAG, " findExposeViewGroupList exception visibility = ", visibility);
            return null;
        }
        LogUtil.d(TAG, "findExposeViewGroupList:", this, ",tag =", getTag());
        ArrayList<IExposureViewGroup> list = new ArrayList<>();
        // The grid itself is the only exposure group it returns.
        list.add(this);
        return list;
    }

    @Override
    public void setReporter(IExposureReporter reporter) {
        LogUtil.i(TAG, "setReporter", reporter);
        mReporter = reporter;
        // A null reporter is still stored but is not bound to a container.
        if (reporter != null) {
            reporter.setContainerView(this);
        }
    }

    @Override
    public IExposureReporter getReporter() {
        LogUtil.i(TAG, "getReporter", mReporter);
        return mReporter;
    }

    private final void init(final Context context) {
        // Dragging and settling mark this container as continuously scrolling, and idle clears the
        // mark. Because context is cast to Activity on each of these changes, the grid needs an
        // Activity context once it scrolls.
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.i(TAG, "onScrollStateChanged, newState:", newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ExposureManager.changeContinuousState((Activity) context,
                            VerticalListGridView.this, 11,
                            true);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ExposureManager.changeContinuousState((Activity) context,
                            VerticalListGridView.this, 11,
                            false);
                }
            }
        });

        IExposureReporter<CardExposureLog> reporter;
        // If the launcher_exposure tag is loggable at DEBUG, the reporter gets different
        // constructor arguments from the normal ones.
        if (Log.isLoggable("launcher_exposure", Log.DEBUG)) {
            reporter = new MemberExposureReporter(1, 20, 208005);
        } else {
            reporter = new MemberExposureReporter(20, 120000, 208005);
        }
        reporter.setContainerView(this);
        setReporter(reporter);
    }

    /**
     * Delegates with an empty reporter tag.
     */
    public void setExpoExInfo(Activity activity, Map<String, String> info) {
        setExpoExInfo(activity, "", info);
    }

    public void setExpoExInfo(Activity activity, String ReporterTag, Map<String, String> info) {
        IExposureReporter reporter = mReporter;
        // Extra info is applied only when the reporter is a MemberExposureReporter and the
        // activity is non-null; otherwise the call is logged and ignored.
        if (!(reporter instanceof MemberExposureReporter) || activity == null) {
            LogUtil.w(TAG, "setExpoExInfo, invalid param, reporter:", reporter, ", activity:",
                    activity);
            return;
        }
        ((MemberExposureReporter) reporter).setExtendViewMap(activity, ReporterTag, info);
    }
}
