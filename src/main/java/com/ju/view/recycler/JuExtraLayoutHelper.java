/*
 * Keeps the extra layout space that a layout manager lays out beyond the visible area, shrinking
 * it while the list scrolls and restoring it once scrolling stops. The layout manager calls
 * preScrollBy from its scroll methods, which lowers the current space by each scroll distance, and
 * reads getExtraLayoutSpace during layout. The scroll-state listener on the RecyclerView posts a
 * restore to the set value when the state becomes idle. The shrunk value is only returned when the
 * dynamic feature flag from AnimationController is on.
 */
package com.ju.view.recycler;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.jurapple.anim.AnimationController;
import com.ju.lib.utils.log.LogUtil;

/**
 * Extra layout helper.
 */
public class JuExtraLayoutHelper extends RecyclerView.OnScrollListener {
    public static final boolean DEBUG = true;
    private static final String TAG = "JuExtraLayoutHelper";
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * The last value given to setExtraLayoutSpace; the value that current space is restored to.
     */
    private int originExtraLayoutSpace;
    /**
     * Working value, lowered by scrolling and reset to the origin value after scrolling settles.
     */
    private int currentExtraLayoutSpace;
    /**
     * Null until the flag is first queried; the first answer is cached for the life of this
     * helper.
     */
    private Boolean supportDynamicExtraLayout = null;
    private int currentScrollState = RecyclerView.SCROLL_STATE_IDLE;

    public JuExtraLayoutHelper(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        // DEBUG is true, so the listener is registered whether or not the feature flag is on.
        if (DEBUG || isSupportDynamicExtraLayout()) {
            LogUtil.e(TAG, "DEBUG=true || isSupportDynamicExtraLayout=true, so add scroll listener");
            recyclerView.addOnScrollListener(this);
        }
    }

    public final boolean isSupportDynamicExtraLayout() {
        if (supportDynamicExtraLayout != null) {
            return supportDynamicExtraLayout;
        }
        // Queried once; later changes in AnimationController are not seen by this helper.
        supportDynamicExtraLayout = AnimationController.instance().isSupportDynamicExtraLayoutSpace();
        return supportDynamicExtraLayout;
    }

    /**
     * Extra layout space before and after.
     * @param space The extra layout space, negative values are treated as 0.
     */
    public final void setExtraLayoutSpace(int space) {
        LogUtil.i(TAG, "setExtraLayoutSpace, extraLayout=", space, isSupportDynamicExtraLayout());
        if (space < 0) {
            space = 0;
        }

        // Setting the same value again does nothing, so a repeat call does not undo shrinking
        // already done by scrolling.
        if (originExtraLayoutSpace != space) {
            originExtraLayoutSpace = space;
            currentExtraLayoutSpace = space;

            // Only a positive space with the dynamic flag on turns off item prefetch and asks for
            // a new layout; zero or a disabled flag just stores the value.
            if (space > 0 && isSupportDynamicExtraLayout()) {
                layoutManager.setItemPrefetchEnabled(false);
                layoutManager.requestLayout();
            }
        }
    }

    public final int getExtraLayoutSpace() {
        // With the flag off, the set value is returned unchanged and scrolling has no effect on
        // it.
        return isSupportDynamicExtraLayout() ? currentExtraLayoutSpace : originExtraLayoutSpace;
    }

    public final void postCalculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        LogUtil.d(TAG, "postCalculateExtraLayoutSpace, extraLayout=", extraLayoutSpace[0], extraLayoutSpace[1]);
        // Only logs and fills the flag cache; the array is left as the layout manager computed it.
        isSupportDynamicExtraLayout();
    }

    public final void preScrollBy(int offset) {
        // Shrink extra layout space by the scrolling distance.
        // Restore to origin value after scroll stopped.
        currentExtraLayoutSpace -= Math.abs(offset);
        // Example: current 300 and offset -120 give 180; a further offset of 400 would go to -220
        // and is clamped to 0.
        if (currentExtraLayoutSpace < 0) {
            currentExtraLayoutSpace = 0;
        }
        LogUtil.d(TAG, "preScrollBy, delta=", offset, ", currentExtraLayout=", currentExtraLayoutSpace);
    }

    @Override
    public final void onScrollStateChanged(RecyclerView view, int newState) {
        // Ignores scroll events from any RecyclerView other than the one given to the constructor.
        if (recyclerView != view) {
            return;
        }

        LogUtil.d(TAG, "onScrollStateChanged, newState=", newState);
        // Recorded so the posted restore can check, when it runs, whether scrolling began again.
        currentScrollState = newState;
        if (newState == RecyclerView.SCROLL_STATE_IDLE && isSupportDynamicExtraLayout()) {
            postToExpandExtraLayoutSpace();
        }
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
    }

    private void postToExpandExtraLayoutSpace() {
        // If scroll state has changed to other scroll state on main thread, don't restore origin layout.
        // Restore to origin value after scroll stopped.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, not when it is posted: if a new scroll starts in
                // between, the space stays shrunk until the next idle state.
                if (currentScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    LogUtil.i(TAG, "postToExpandExtraLayoutSpace, currentExtraLayout=", currentExtraLayoutSpace,
                            ", originExtraLayout=", originExtraLayoutSpace);
                    currentExtraLayoutSpace = originExtraLayoutSpace;
                    layoutManager.requestLayout();
                }
            }
        });
    }

}
