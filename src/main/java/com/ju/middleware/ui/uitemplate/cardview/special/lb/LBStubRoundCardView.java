/*
 * Provides a round-cornered composite card that acts as a stub view: it stores LBData, reports its
 * rectangle in window coordinates, and checks whether every clipping ancestor fully contains it.
 * The bottom title offset, extra title draw height and reported focus line width are all set to
 * zero, and image corners are always clipped on every side. setConfig, load and releaseRes2 are
 * empty overrides. The play-ready flag is set from outside through setPlayReady. When a
 * non-full-screen player shows its first frame and both auto-play and preload are on, the card's
 * media info is queued for preloading one second later.
 */
package com.ju.middleware.ui.uitemplate.cardview.special.lb;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lb.LBContext;
import com.ju.lb.comm.LBTools;
import com.ju.lb.model.LBData;
import com.ju.lb.model.LBViewConfig;
import com.ju.lb.view.ILBStubView;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.cardview.ITitleExtendOffset;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.util.ProperUtils;
import com.ju.middleware.ui.utils.VideoPreloadUtils;
import com.ju.video.play.interfaces.IPlayerController;

public class LBStubRoundCardView extends CompositeCardView implements ILBStubView {

    private static final String TAG = "LBStubRoundCardView";

    /**
     * Static scratch buffers shared by every instance; each call overwrites them, so their values
     * are only meaningful during the call that filled them.
     */
    private static final int[] TEMP_LOC = new int[2];
    private static final Rect TEMP_RECT = new Rect();

    private static final int OFFSET = 38;

    private LBData mData;

    /**
     * Set only through setPlayReady; this class never changes it by itself.
     */
    private boolean isPlayReady;

    public LBStubRoundCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // mTitleLayout comes from the superclass and already exists here; zero removes any extra
        // height drawn above the title.
        mTitleLayout.setExtraUpDrawHeight(0);
    }

    @Override
    protected void setBottomOffset(ITitleExtendOffset v) {
        v.setBottomOffset(0);
    }

    @Override
    public void setConfig(LBViewConfig config) {

    }

    @Override
    public void load() {

    }

    @Override
    public ViewGroup getStubViewGroup() {
        // The card itself is the group that hosts the stub's content.
        return this;
    }

    @Override
    public void setData(LBData data) {
        LogUtil.d(TAG, "setData");
        this.mData = data;
    }

    @Override
    public LBData getData() {
        return mData;
    }

    @Override
    public void releaseRes2() {

    }

    @Override
    public Rect getViewRect(boolean fullRect) {
        // The origin is the top-left corner in window coordinates, and it is written into the
        // shared TEMP_LOC buffer.
        final int[] loc = TEMP_LOC;
        getLocationInWindow(loc);
        LogUtil.i(TAG, "getViewRect: ", loc[0], loc[1]);

        int w = getWidth();
        int h = getHeight();
        LogUtil.d(TAG, "getViewRect-width:", w, ", height:", h, ", scaleX:");
        final Rect r = TEMP_RECT;
        r.left = loc[0];
        r.top = loc[1];

        // With fullRect, width and height are cut to 88% and rounded up, anchored at the top-left.
        // For example, a 300x170 view gives 264 and ceil(149.6) = 150, so the rectangle is
        // 264x150; without fullRect it stays 300x170.
        r.right = r.left + (fullRect ? (int)Math.ceil(w * 0.88f) : w);
        r.bottom = r.top + (fullRect ? (int)Math.ceil(h * 0.88f) : h);


        LogUtil.d(TAG, "getViewRect-rect.width:", r.width(), ", rect.height:", r.height());
        // Returns a copy so the caller never holds the shared TEMP_RECT, which the next call
        // overwrites.
        return new Rect(r);


    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public boolean checkViewport() {
        // Walks up the ViewGroup ancestors, keeping the card's position in each ancestor's
        // coordinate space. At each level it fails if the whole w x h box leaves the padded
        // content area (when that ancestor clips to padding) or the ancestor bounds (when it clips
        // children). It returns true only if no level rejects the card.
        ViewParent parent = getParent();
        final int w = getWidth();
        final int h = getHeight();

        final int[] loc = TEMP_LOC;
        // Reset is needed because TEMP_LOC is shared and may still hold window coordinates from
        // getViewRect.
        loc[0] = loc[1] = 0;
        View current = this;
        // The walk stops at the first parent that is not a ViewGroup, which at the root of a view
        // hierarchy is the ViewRootImpl.
        while (parent instanceof ViewGroup) {
            ViewGroup p = (ViewGroup) parent;
            loc[0] += current.getLeft();
            loc[1] += current.getTop();
            // Subtracting the ancestor's scroll turns the offset into visible coordinates. For
            // example, a card at top 500 in a list scrolled by 450 sits at 50.
            loc[0] -= p.getScrollX();
            loc[1] -= p.getScrollY();
            if (LBTools.getClipPadding(p)) {
                // 比较上下左右， 并移除边距
                if (loc[0] < p.getPaddingLeft()) {
                    return false;
                }
                if (loc[1] < p.getPaddingTop()) {
                    return false;
                }
                if (loc[0] + w > p.getWidth() - p.getPaddingRight()) {
                    return false;
                }
                if (loc[1] + h > p.getHeight() - p.getPaddingBottom()) {
                    return false;
                }
            }
            if (LBTools.getClipChildren(p)) {
                if (loc[0] < 0) {
                    return false;
                }
                if (loc[1] < 0) {
                    return false;
                }
                if (loc[0] + w > p.getWidth()) {
                    return false;
                }
                if (loc[1] + h > p.getHeight()) {
                    return false;
                }
            }
            // Moving up one level means the next getLeft/getTop adds this ancestor's own offset
            // within its parent.
            current = p;
            parent = p.getParent();
        }
        LogUtil.v(TAG, "location: ", loc[0], "x", loc[1]);
        return true;
    }

    @Override
    protected void setRectPos() {
        // If the focus box view places the rectangle itself, the default border setup below is
        // skipped.
        if (mFocusBoxView != null && mFocusBoxView.setRectPos(mMyRect)) {
            return;
        }
        Resources resources = MdUiResourceManager.getResources(getContext());
        Drawable defaultBorder = resources.getDrawable(R.drawable.mdex_ui_lb_stub_bg);

        // Uses the superclass line width, not this class's override that returns 0. Each edge
        // moves outward by strokeWidth minus dimen1; for example, a stroke of 4 and dimen1 of 1
        // push every edge out by 3 px.
        int strokeWidth = super.getFocusBoxLineWidth();
        int dimen1 = ResourceUtil.getDimen(getContext(), "dimen_1", R.dimen.dimen_1);
        LogUtil.d(TAG, "dimen1", dimen1);
        mMyRect.set(mMyRect.left - strokeWidth + dimen1, mMyRect.top - strokeWidth + dimen1,
                mMyRect.right + strokeWidth - dimen1, mMyRect.bottom + strokeWidth - dimen1);

        if (mFocusBoxView != null) {
            mFocusBoxView.setDefaultBorder(defaultBorder, mMyRect);
        }

    }

    @Override
    protected void clipCorner(GlideUtils.CornerType cornerType) {
        // The requested corner type is ignored, so images are always rounded on all four corners.
        super.clipCorner(GlideUtils.CornerType.ALL);
    }

    @Override
    public boolean isPlayReady() {
        return isPlayReady;
    }

    public void setPlayReady(boolean playReady) {
        isPlayReady = playReady;
    }

    @Override
    public void onFirstFrameStart(IPlayerController playerController, boolean fullPlayerStart) {
        if (fullPlayerStart) {
            return;
        }
        if (!LBContext.isAutoPlay()) {
            return;
        }
        if (!ProperUtils.openPreload()) {
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // mData is read when the runnable runs, one second later, so the data current at
                // that moment is used, and nothing is queued if it is null then.
                if (mData != null) {
                    VideoPreloadUtils.addPendingList(mData.getMediaInfo(), 193);
                }
            }
        }, 1000);
    }

    @Override
    protected int getFocusBoxLineWidth() {
        return 0;
    }
}
