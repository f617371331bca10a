/*
 * A horizontal leanback grid acting as an exposure group that switches between key and pointer
 * behaviour. Key events turn centre alignment on before dispatch, while hover enter or move turns
 * it off, so pointer hovering does not pull items to the middle. A scroll listener keeps the
 * shared JuPointControlHoverListener.isScrolling flag in step with the scroll state and, in touch
 * mode, marks this grid through a hover control while it moves.
 */
package com.ju.component.publicbusiness.detail.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.publicbusiness.detail.utils.VideoDetailUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.leanback.opensource.widget.HorizontalGridView;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class PBExposureHorizontalGridView extends HorizontalGridView implements IExposureViewGroup {

    public static final String TAG = "PBExposureHorizontalGridView";

    public PBExposureHorizontalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors chain here, so the scroll listener is added once per instance.
        init();
    }

    public PBExposureHorizontalGridView(Context context) {
        this(context, null);
    }

    public PBExposureHorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only touch mode matters here, except that idle always clears isScrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                    JuPointControlHoverListener.isScrolling = false;
                }
                // Outside touch mode nothing more happens; a settling or dragging scroll there
                // leaves isScrolling unchanged.
                if (!JuHoverHelper.sTouchMode) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    JuPointControlHoverListener.isScrolling = true;
                    // While a pointer-driven scroll runs, this grid and true are passed to
                    // setTempViewFocuseState.
                    mJuPointHoverControl.setTempViewFocuseState(PBExposureHorizontalGridView.this, true);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    JuPointControlHoverListener.isScrolling = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Initialized before the constructor body calls init(), so it exists whenever the listener
     * fires.
     */
    private final JuPointHoverControl mJuPointHoverControl = new JuPointHoverControl();

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs for every key event, key-up included, before the base dispatch.
        VideoDetailUtils.setRecyclerViewAlignCenter(true, PBExposureHorizontalGridView.this);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        int action = event.getAction();
        // Other generic events, such as scroll-wheel motion, leave the alignment as it is.
        if (action == MotionEvent.ACTION_HOVER_ENTER || action == MotionEvent.ACTION_HOVER_MOVE) {
            VideoDetailUtils.setRecyclerViewAlignCenter(false, PBExposureHorizontalGridView.this);
        }
        return super.dispatchGenericMotionEvent(event);
    }

    /**
     * 把当前ViewGroup的继承了IExposureView接口的view转换成ArrayList
     */
    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

}
