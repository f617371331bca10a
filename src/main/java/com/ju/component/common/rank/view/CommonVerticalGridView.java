/*
 * A list view for rank items that acts as an exposure container and ties scrolling to hover and
 * focus state. setAdapter is the entry point: it installs a scroll listener that updates the
 * shared JuPointControlHoverListener.isScrolling flag and ExposureManager's continuous state, then
 * builds the RankExposureReporter that getReporter returns. setProductCode only reaches that
 * reporter after setAdapter has run, because the reporter is null until then. Callers pass their
 * own key-handling result into processTempViewKeyEvent, which may redirect focus.
 */
package com.ju.component.common.rank.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.rank.util.RankExposureReporter;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.list.JuDefaultListView;
import com.ju.view.list.LinearLayout;

import java.util.ArrayList;

public class CommonVerticalGridView extends JuDefaultListView implements IExposureExternalContainer,
        IExposureViewGroup {
    public static final String TAG = "CommonVerticalGridView";

    /**
     * Created in every constructor; processHoverScroll passes it the list while the list drags or
     * settles in hover touch mode.
     */
    private JuPointHoverControl mJuPointHoverControl;

    /**
     * Null until the first setAdapter call, which sets it through initReporter.
     */
    private IExposureReporter mReporter;
    private String mProductCode;

    public CommonVerticalGridView(Context context) {
        super(context);
        if (mJuPointHoverControl == null) {
            mJuPointHoverControl = new JuPointHoverControl();
        }
    }

    public CommonVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (mJuPointHoverControl == null) {
            mJuPointHoverControl = new JuPointHoverControl();
        }
    }

    public CommonVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (mJuPointHoverControl == null) {
            mJuPointHoverControl = new JuPointHoverControl();
        }
    }


    /**
     * 方向键按下时，让第一个完全可见的item获得焦点
     */
    public boolean processTempViewKeyEvent(KeyEvent event, boolean result) {
        // Acts only when the caller's result is true and the action is ACTION_DOWN. A D-pad press
        // moves focus to the first fully visible item and consumes the event by returning true.
        // BACK clears the shared isScrolling flag but still returns false, as does every other key
        // or action.
        if (result) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    int keyCode = event.getKeyCode();
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            firstCompleteVisibleViewRequestFocus();
                            return true;
                        case KeyEvent.KEYCODE_BACK:
                            JuPointControlHoverListener.isScrolling = false;
                            break;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Before setAdapter the reporter is null, so the instanceof check fails and the code is kept
     * only in mProductCode.
     */
    public void setProductCode(String productCode) {
        mProductCode = productCode;
        if (getReporter() instanceof RankExposureReporter) {
            ((RankExposureReporter) getReporter()).setProduct(mProductCode);
        }
    }

    /**
     * Returns null while hidden or detached, so no exposure is gathered. Otherwise it returns a
     * list holding only this view, and items are found through findExposeViewList.
     */
    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {

        if (getVisibility() != View.VISIBLE || !isAttachedToWindow()) {
            LogUtil.e(TAG, "findExposeViewGroupList()  --null");
            return null;
        }
        ArrayList<IExposureViewGroup> list = new ArrayList<>();
        list.add(this);
        return list;
    }

    /**
     * Each call registers another scroll listener and replaces the reporter with a new one.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);

        addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Hover bookkeeping runs first, on every state change.
                processHoverScroll(recyclerView, newState);


                // getContext() is cast to Activity, so the view must be created with an Activity
                // context. IDLE sets the continuous state to false and SETTLING sets it to true;
                // DRAGGING leaves it unchanged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ExposureManager.changeContinuousState( (Activity)getContext(), CommonVerticalGridView.this,
                            11, false);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ExposureManager.changeContinuousState((Activity)getContext(), CommonVerticalGridView.this,
                            11, true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        initReporter();
    }

    private void processHoverScroll(RecyclerView recyclerView, int newState) {
        // Hover bookkeeping applies only in hover touch mode, except that isScrolling is cleared
        // at any idle.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
            JuPointControlHoverListener.isScrolling = false;
        }
        if (!JuHoverHelper.sTouchMode) {
            return;
        }

        // In touch mode, dragging and settling both mark the list as scrolling and call
        // setTempViewFocuseState with true. Reaching idle clears the flag again.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                JuPointControlHoverListener.isScrolling = true;
                mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                JuPointControlHoverListener.isScrolling = false;
                break;
        }
    }

    /*
     * 取第一个可见item，让它获得焦点
     */
    public void firstCompleteVisibleViewRequestFocus() {
        // The layout manager must be the com.ju.view.list.LinearLayout type. A null manager leaves
        // focus unchanged.
        LinearLayout layoutManager = (LinearLayout) getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        //异常情况，直接抛弃
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // findViewByPosition can return null if that item's view is not attached, so the result is
        // checked before use.
        View view = layoutManager.findViewByPosition(position);
        LogUtil.d(TAG, "firstCompleteVisibleViewRequestFocus view=", view);
        if (view != null) {
            // In touch mode requestFocus fails on a view that is not focusable in touch mode, so
            // the flag is set first; it stays set on the item afterwards.
            view.setFocusableInTouchMode(true);
            boolean b = view.requestFocus();
            LogUtil.d(TAG, "firstCompleteVisibleViewRequestFocus ret=", b);
        }
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Returning false keeps descendants from taking focus while hover touch mode is on.
        if (JuHoverHelper.sTouchMode) {
            LogUtil.d(TAG, "onRequestFocusInDescendants|sTouchMode return");
            return false;
        }

        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);

    }

    /**
     * DEBUG logging on the launcher_exposure tag selects the much smaller first pair of
     * constructor values; otherwise the second pair is used. The third value is the same in both
     * cases. This list becomes the reporter's container before the reporter is stored.
     */
    public void initReporter() {
        RankExposureReporter reporter = null;
        if (Log.isLoggable("launcher_exposure", Log.DEBUG)) {
            reporter = new RankExposureReporter(
                    1, 30, 208005);
        } else {
            reporter = new RankExposureReporter(
                    20, 120000, 208005);
        }
        reporter.setContainerView(this);
        reporter.setElement("PLAY_PAGE", "content_recommand_ele");
        setReporter(reporter);
    }

    @Override
    public IExposureReporter getReporter() {
        return mReporter;
    }

    @Override
    public void setReporter(IExposureReporter reporter) {
        mReporter = reporter;
    }

    /**
     * ExposureUtils collects the item views, starting from this list.
     */
    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }
}
