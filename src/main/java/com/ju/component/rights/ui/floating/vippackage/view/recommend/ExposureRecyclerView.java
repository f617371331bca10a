/*
 * A RecyclerView that takes part in exposure tracking as an external container. It lists its
 * exposure view groups through ExposureUtils and creates its own reporter at construction: a debug
 * reporter when the "launcher_exposure" tag is loggable at DEBUG, otherwise a batching one. While
 * the list is dragged or settling it turns ExposureManager's continuous exposure on, and turns it
 * off when scrolling goes idle. When drawing, it clips children to the padded area but may raise
 * the top edge by an offset, so first-row items can draw above the top padding.
 */
package com.ju.component.rights.ui.floating.vippackage.view.recommend;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.floating.vippackage.view.recommend.base.AutoFocusRecyclerView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class ExposureRecyclerView extends AutoFocusRecyclerView implements IExposureExternalContainer {

    private static final String TAG = "RightsJuui-ExposureRecycler";
    /**
     * The number of pixels the top clip edge is raised above the top padding. It starts from a
     * dimension resource and can be replaced with setClipOffsetStart.
     */
    private int mClipOffsetStart;
    private IExposureReporter mReporter;

    public ExposureRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public ExposureRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExposureRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        //这步用来帮助衍生类 替换为对应的自己的处理方法（通用也可用这个）
        return ExposureUtils.findExposureViewGroupList(this);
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

    private void init(Context context) {
        mClipOffsetStart = context.getResources().getDimensionPixelSize(R.dimen.dimen_28);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.i(TAG, "onScrollStateChanged, newState:", newState);
                // The constructing context is cast to Activity each time the scroll state changes,
                // so this view must be created with an Activity context.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    //连续调用自动曝光
                    ExposureManager.changeContinuousState((Activity) context, ExposureRecyclerView.this ,11, true);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //停止连续调用自动曝光
                    ExposureManager.changeContinuousState((Activity) context, ExposureRecyclerView.this, 11, false);
                }
            }
        });
        // The debug reporter uses NUMS_DEBUG 1 and REPORT_DELAY_DEBUG 30; the normal one uses NUMS
        // 20 and REPORT_DELAY 120000. Both use event code 208005.
        IExposureReporter reporter = Log.isLoggable("launcher_exposure", Log.DEBUG)
                ? new RecmExposureReporter(RecmExposureReporter.NUMS_DEBUG, RecmExposureReporter.REPORT_DELAY_DEBUG, RecmExposureReporter.EVENTCODE_208005)
                : new RecmExposureReporter(RecmExposureReporter.NUMS, RecmExposureReporter.REPORT_DELAY, RecmExposureReporter.EVENTCODE_208005);
        setReporter(reporter);
    }

    public void setReporterProductCode(String productCode) {
        // init always installs a RecmExposureReporter, so this branch fails only if setReporter
        // later replaced it with another type.
        if (mReporter instanceof RecmExposureReporter) {
            ((RecmExposureReporter) mReporter).setProduct(productCode);
        } else {
            LogUtil.e(TAG, "mReporter NOT instanceof RecmExposureReporter!");
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int clipOffsetStart;
        // The layout manager must be a GridLayoutManager, because the cast is unchecked; with none
        // set, drawing falls back to the default with no clip.
        GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
        if (layoutManager == null) {
            LogUtil.i(TAG, "dispatchDraw, by default0.");
            super.dispatchDraw(canvas);
            return;
        }

        // Only items in the first row get the extra clip offset at the top
        View focusedChild = layoutManager.getFocusedChild();
        if (focusedChild != null) {
            int position = layoutManager.getPosition(focusedChild);
            // Example: with spanCount 4, a focused item at position 2 is in the first row and gets
            // the offset, while position 5 gets 0; when nothing is focused the offset always
            // applies.
            final boolean needClipOffset = position < layoutManager.getSpanCount();
            clipOffsetStart = (needClipOffset ? getClipPaddingOffset() : 0);
        } else {
            clipOffsetStart = getClipPaddingOffset();
        }

        // The clip rect is in scrolled canvas coordinates. Example: paddingTop 40, scrollY 0 and
        // offset 28 put the top edge at 12.
        final int left = getScrollX();
        final int right = left + getWidth();
        final int scrollY = getScrollY();
        // Saving and restoring the canvas keeps the clip confined to drawing the children.
        int saveCount = canvas.save();

        LogUtil.i(TAG, "dispatchDraw clipOffsetStart=", clipOffsetStart);
        LogUtil.i(TAG, "dispatchDraw scrollY=", scrollY);
        LogUtil.i(TAG, "dispatchDraw getPaddingTop()=", getPaddingTop());
        LogUtil.i(TAG, "dispatchDraw scrollY + getPaddingTop() - clipOffsetStart=", getPaddingTop() + scrollY - clipOffsetStart);
        canvas.clipRect(left, getPaddingTop() + scrollY - clipOffsetStart
                , right, scrollY + getHeight() - getPaddingBottom());

        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    public void setClipOffsetStart(int clipOffsetStart) {
        mClipOffsetStart = clipOffsetStart;
    }

    public int getClipPaddingOffset() {
        return mClipOffsetStart;
    }
}
