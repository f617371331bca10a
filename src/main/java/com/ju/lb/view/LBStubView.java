/*
 * A FrameLayout item that shows a poster image for one LBData entry, with an optional update mark,
 * and lets LBSignalStubController take over content it handles. setData loads content only when a
 * different data object arrives, while load and releaseRes2 restore the poster or swap in a
 * default drawable without dropping the data. It also reports geometry: whether the view lies
 * fully unclipped inside its ancestors, and the window rectangle of its image, optionally shrunk
 * to 88 %. Hover enter events are ignored in full screen.
 */
package com.ju.lb.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.lb.R;
import com.ju.lb.comm.ImageTools;
import com.ju.lb.comm.LBTools;
import com.ju.lb.manager.LBStateManager;
import com.ju.lb.model.LBData;
import com.ju.lb.model.LBViewConfig;
import com.ju.lb.scene.signal.LBSignalData;
import com.ju.lb.view.stubview.controller.LBSignalStubController;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.videoview.UpdateMarkView;
import com.ju.videoview.VideoViewResManager;

public class LBStubView extends FrameLayout implements ILBStubView {

    private static final String TAG = "LBStubView";
    private LBSignalStubController mSignalController;
    private Resources mResources;
    private AppCompatImageView mImage;
    private LBData mData;
    private UpdateMarkView mUpdateMarkView;

    /**
     * Scratch buffers shared by every instance; getViewRect returns a copy rather than TEMP_RECT
     * itself.
     */
    private static final Rect TEMP_RECT = new Rect();
    private static final int[] TEMP_LOC = new int[2];

    @Override
    public ViewGroup getStubViewGroup() {
        return this;
    }

    public LBStubView(Context context) {
        this(context, null);
    }

    public LBStubView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LBStubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStubView();
    }

    private void initStubView() {
        mResources = VideoViewResManager.getResources(getContext());
        // Registers hover handling on this view; the override below passes hover enter through
        // only outside full screen.
        JuHoverHelper.bindHoverEventOnView(this.getContext(), this, false, new JuPointControlHoverListener() {
            @Override
            public void onActionHoverEnter(View view, boolean b, MotionEvent event) {
                // 取消hover 在全屏模式下不处理任何逻辑
                if (LBStateManager.isFullScreen(LBStubView.this.getContext())) {
                    return;
                }
                super.onActionHoverEnter(view, b, event);
            }
        });
    }

    @Override
    public void setConfig(LBViewConfig config) {
        int paddingResId;
        int bgResId;

        // Module type 15 gets a stroke-sized padding and its own background; every other type uses
        // the default item padding and background, and the padding is the same on all four sides.
        if (config.moduleType == 15) {
            paddingResId = R.dimen.lib_lb_focused_stroke_6;
            bgResId = R.drawable.lib_lb_bg_blackside_r0;
        } else {
            paddingResId = R.dimen.lib_lb_focused_item_padding;
            bgResId = R.drawable.lib_lb_bg_rect;
        }
        int padding = mResources.getDimensionPixelOffset(paddingResId);
        setPadding(padding, padding, padding, padding);
        setBackground(
                mResources.getDrawable(bgResId));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The image and controller exist only after inflation; before that mSignalController is
        // null and loadImage skips it.
        mImage = findViewById(R.id.lib_lb_lbview_stub_image);
        mSignalController = new LBSignalStubController(this, mImage);
    }

    private boolean loadImage(LBData data) {
        // When the controller handles the data, the update mark and poster are left untouched.
        if (mSignalController != null && mSignalController.loadImage(data)) {
            return true;
        }

        // Also reached with null data, which hides any mark already shown.
        refreshUpdateMarkView(data);

        if (data != null) {
            refreshPoster(data);
            return true;
        }
        return false;
    }

    private void refreshUpdateMarkView(LBData data) {
        // The mark shows only for scenes 1 or 3 with non-empty mark text.
        if (data != null && (data.getScene() == 1 || data.getScene() == 3) && !TextUtils.isEmpty(data.getUpdateMark())) {
            if (mUpdateMarkView == null) {
                initUpdateMarkView();
            }
            if (mUpdateMarkView != null) {
                mUpdateMarkView.show(data.getUpdateMark());
            }
        } else {
            if (mUpdateMarkView != null) {
                mUpdateMarkView.hide();
            }
        }
    }


    private void initUpdateMarkView() {
        try {
            // A ViewStub can be inflated once; the result is cached in mUpdateMarkView, and if
            // inflation fails the field stays null and inflation is tried again the next time a
            // mark is needed.
            ViewStub updateMarkViewStub = findViewById(R.id.lb_view_stub_update_mark);
            if (updateMarkViewStub != null) {
                mUpdateMarkView = (UpdateMarkView) updateMarkViewStub.inflate();
            }

        } catch (Exception e) {
            LogUtil.w(TAG, "initUpdateMarkView: ", e);
        }
    }

    /**
     * 加载海报
     */
    private void refreshPoster(LBData<?> data) {
        String image = data.getPoster1();
        LogUtil.d(TAG, "refreshPoster: ", image);
        // An empty poster resets to the default drawable, while a non-empty poster for scene 20
        // leaves the current image unchanged.
        if (TextUtils.isEmpty(image)) {
            resetPoster();
        } else {
            if(data.getScene() != 20){
                ImageTools.loadImage(mImage, image);
            }
        }
    }

    private void resetPoster() {
        if (mImage == null) {
            return;
        }
        Drawable drawable = mResources.getDrawable(R.drawable.lb_lib_loading_default);
        mImage.setImageDrawable(drawable);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (mSignalController != null) {
            mSignalController.onFocusChanged(gainFocus);
        }
    }
    @Override
    public void onFirstFrameStart(IPlayerController controller, boolean isStart) {
    }

    @Override
    public void setData(LBData data) {
        // Compared by identity, so setting the same object again does not reload it even if its
        // fields changed.
        if (mData == data) {
            return;
        }
        mData = data;
        loadImage(mData);
    }

    @Override
    public LBData getData() {
        return mData;
    }

    /**
     * Walks up the ancestors, keeping this view's offset in each ancestor's coordinates minus that
     * ancestor's scroll. It fails when the view crosses the padding edges of an ancestor that
     * clips to padding, or the bounds of one that clips children; for example a 200 px wide view
     * at left 1800 inside a 1920 px clipping parent gives 2000 > 1920 and returns false. The walk
     * stops at the first parent that is not a ViewGroup.
     */
    @Override
    public boolean checkViewport() {
        ViewParent parent = this.getParent();
        int width = this.getWidth();
        int height = this.getHeight();
        View child = this;

        final int[] location = TEMP_LOC;
        location[0] = 0;
        location[1] = 0;

        while (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;

            location[0] += child.getLeft();
            location[1] += child.getTop();
            location[0] -= group.getScrollX();
            location[1] -= group.getScrollY();

            if (LBTools.getClipPadding(group)) {
                if (location[0] < group.getPaddingLeft()) {
                    return false;
                }
                if (location[1] < group.getPaddingTop()) {
                    return false;
                }
                if (location[0] + width > group.getWidth() - group.getPaddingRight()) {
                    return false;
                }
                if (location[1] + height > group.getHeight() - group.getPaddingBottom()) {
                    return false;
                }
            }

            if (LBTools.getClipChildren(group)) {
                if (location[0] < 0) {
                    return false;
                }
                if (location[1] < 0) {
                    return false;
                }
                if (location[0] + width > group.getWidth()) {
                    return false;
                }
                if (location[1] + height > group.getHeight()) {
                    return false;
                }
            }

            child = group;
            parent = group.getParent();
        }

        LogUtil.v(TAG, "location: ", location[0], "x", location[1]);
        return true;
    }

    @Override
    public Rect getViewRect(boolean hasScaled) {
        final int[] location = TEMP_LOC;
        // Uses window coordinates of the image, not of the whole padded stub.
        mImage.getLocationInWindow(location);
        LogUtil.i(TAG, "getViewRect: ", location[0], location[1]);
        int width = mImage.getWidth();
        int height = mImage.getHeight();
        LogUtil.d(TAG, "getViewRect-width:", width, ", height:", height, ", scaleX:", mImage.getScaleX(), ", scaleY:", mImage.getScaleY());
        Rect rect = TEMP_RECT;
        rect.left = location[0];
        rect.top = location[1];
        // Scaling keeps the top-left corner and rounds up, so a 300 x 170 image becomes 264 x 150
        // (170 x 0.88 = 149.6, rounded up).
        rect.right = rect.left + (hasScaled ? (int) Math.ceil(width * 0.88F) : width);
        rect.bottom = rect.top + (hasScaled ? (int) Math.ceil(height * 0.88F) : height);
        LogUtil.d(TAG, "getViewRect-rect.width:", rect.width(), ", rect.height:", rect.height());
        return new Rect(rect);
    }


    @Override
    public void onPageReleased() {
    }

    @Override
    public void load() {
        // Reloads only the poster; the signal controller and update mark are not consulted.
        if (mData != null) {
            LogUtil.d(TAG, "load: ");
            refreshPoster(mData);
        }
    }
    @Override
    public void releaseRes2() {
        LogUtil.d(TAG, "releaseRes2: ");
        // mData is kept, so a later load can bring the poster back.
        resetPoster();
    }

    public void onVideoViewVisible(boolean isVisible) {
        // Forwarded only when the current data is signal data.
        if (mSignalController != null && mData instanceof LBSignalData) {
            mSignalController.onVideoViewVisible(isVisible, (LBSignalData) mData);
        }
    }

    public ImageView getImageView() {
        return mImage;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean isPlayReady() {
        return true;
    }


}
