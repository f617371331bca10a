/*
 * Draws the grid's children under a clip rectangle recomputed on every frame. The left edge always
 * reaches mClipOffsetStart pixels past the scroll position. The top edge reaches that far above
 * the top padding only when the focused item is in the first grid row. With nothing focused, it
 * does so when the first adapter item is not of view type 1003.
 */
package com.ju.component.member.singlepage.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.ui.juui7.R;
import com.ju.lib.utils.log.LogUtil;

import obrania.view.FocusRecyclerView;

/**
 * 放宽绘制裁剪区域（左侧及上方），避免焦点状态的item被剪切。
 */
public class SingleMovieRecyclerView extends FocusRecyclerView {
    private static final String TAG = "juui7-SingleMovieRecyclerView";

    private int mClipOffsetStart;

    public SingleMovieRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public SingleMovieRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SingleMovieRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Resources resources = context.getResources();
        mClipOffsetStart = resources.getDimensionPixelSize(R.dimen.dimen_28);
    }

    /**
     * The layout manager is cast to GridLayoutManager, so any other manager type throws here; with
     * none set, children draw under the default clip.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
        if (layoutManager == null) {
            LogUtil.i(TAG, "dispatchDraw, by default0.");
            super.dispatchDraw(canvas);
            return;
        }

        int clipOffsetStart = 0;
        //获取 当前聚焦item
        View focusedChild = layoutManager.getFocusedChild();
        if (focusedChild != null) {
            // 获取到 焦点item的position
            int position = layoutManager.getPosition(focusedChild);
            // Positions below the span count form the first row: with 4 spans, positions 0 to 3
            // widen the top and 4 onward do not.
            boolean isOneRowLand = position < layoutManager.getSpanCount();
            // 焦点item在第一行时，才放宽上方的裁剪
            if (isOneRowLand) {
                clipOffsetStart = getClipPaddingOffset();
            }
        } else {
            RecyclerView.Adapter adapter = getAdapter();
            // A null or empty adapter keeps type -1, which is not 1003, so the top is widened.
            int type = -1;
            if (adapter != null && adapter.getItemCount() > 0) {
                type = adapter.getItemViewType(0);
            }
            if (type != 1003) {
                clipOffsetStart = getClipPaddingOffset();
            }
        }
        final int dx = getScrollX();
        final int dy = getScrollY();
        // Saving and restoring the canvas limits the widened clip to the children drawn by super.
        final int count = canvas.save();
        LogUtil.i(TAG, "dispatchDraw clipOffsetStart=", clipOffsetStart);
        // With dy 0, top padding 20 and an offset of 28, the top edge is -8; the right edge is the
        // full width, ignoring right padding, and the bottom stops at the bottom padding.
        canvas.clipRect(dx - mClipOffsetStart, dy + getPaddingTop() - clipOffsetStart, dx + getWidth(), dy + getHeight() - getPaddingBottom());
        super.dispatchDraw(canvas);
        canvas.restoreToCount(count);
    }

    /**
     * One value drives both the left and the top widening and is read at the next draw.
     */
    public void setClipOffsetStart(int clipOffsetStart) {
        mClipOffsetStart = clipOffsetStart;
    }

    public int getClipPaddingOffset() {
        return mClipOffsetStart;
    }
}
