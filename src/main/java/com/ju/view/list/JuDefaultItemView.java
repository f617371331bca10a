/*
 * A list row that hosts the content view supplied by an IDefaultListData and picks its background
 * selector by where the row sits in the list: only row, first, last or middle. The owning list
 * passes in the total size, an optional focus drawable and a content bind listener when it creates
 * the row, and onBindData reads all three, so they must be set before binding. Drawing, layout and
 * focus hooks all forward to one AnimationDrawHelper, which init gives a shadow offset and a
 * corner radius. Exposure data comes from an explicitly set info object and otherwise from the
 * view's tag.
 */
package com.ju.view.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.ju.focus.JuHoverHelper;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.utils.CommonStyleUtils;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.R;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;
import com.ju.view.recycler.Item;

public class JuDefaultItemView extends JuListItemView<IDefaultListData, Item<IDefaultListData>> implements IExposureView {
    private static final String TAG = JuDefaultItemView.class.getSimpleName();

    /**
     * Shared drawing helper; every draw, layout and focus override below forwards to it.
     */
    protected AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 5);

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The helper is called before and after the children are drawn, so it can paint both
        // beneath and above them.
        mHelper.dispatchDrawPre(this, canvas);
        super.dispatchDraw(canvas);
        mHelper.dispatchDrawPost(this, canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mHelper.onDraw(this, canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mHelper.onLayout(this, changed, left, top, right, bottom);
    }

    /**
     * Optional listener that fills this row each time it is bound; it is called only after a
     * content view is present.
     */
    private IItemContentViewListener mItemContentListener;
    /**
     * Total row count of the list, used to choose the background; 0 means unknown, so the last-row
     * case is never chosen.
     */
    private int mSize;
    /**
     * When non-null, used as the focused-state background instead of the theme-tinted default.
     */
    private Drawable mFocusDrawable;

    public JuDefaultItemView(Context context) {
        super(context);
        init(context);
    }

    public JuDefaultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JuDefaultItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context ctx) {
        JuHoverHelper.bindHoverEventOnView(ctx, this);
        // Shadow vertical offset and corner radius come from dimension resources, looked up by
        // name with a compiled id as fallback.
        mHelper.getShadow().setDy(ResourceUtil.getDimen(ctx, "dimen_20", R.dimen.dimen_20));
        mHelper.getCorner().setRadius(ResourceUtil.getDimen(ctx, "dimen_9", R.dimen.dimen_9));
    }

    @Override
    protected void onBindData(IDefaultListData listItem) {
        // The content view is added only on the first bind; a recycled row keeps its existing
        // child, so later binds only rerun the content listener.
        if (getChildCount() == 0) {
            View root = listItem.getContentView();
            if (root != null) {
                LogUtil.e(TAG, "add DataView");
                // The content view is made transparent so the row's state-list background shows
                // through it.
                root.setBackgroundColor(Color.TRANSPARENT);
                addView(root);
            }
            if (mItemContentListener != null) {
                mItemContentListener.bindItemContentView(ResourceUtil.getContext(getContext()), this, listItem);
            }
        } else {
            if (getChildAt(0) != null && mItemContentListener != null) {
                mItemContentListener.bindItemContentView(ResourceUtil.getContext(getContext()), this, listItem);
            }
        }
        // Checked before position 0 so that a single-row list gets the all-rounded selector.
        // Example: with size 5, position 0 gets first, position 4 gets last and position 2 gets
        // the plain selector.
        if (mSize == 1) {
            StateListDrawable drawable =
                    (StateListDrawable) ResourceUtil.getDrawable(getContext(), "list_bg_all_selector", R.drawable.list_bg_all_selector);
            if (mFocusDrawable != null) {
                drawable.addState(new int[]{android.R.attr.state_focused}, mFocusDrawable);
            } else {
                addThemeDrawable(drawable);
            }
            setBackground(drawable);
        } else if (listItem.getPosition() == 0) {
            StateListDrawable drawable =
                    (StateListDrawable) ResourceUtil.getDrawable(getContext(), "list_bg_first_selector", R.drawable.list_bg_first_selector);
            if (mFocusDrawable != null) {
                drawable.addState(new int[]{android.R.attr.state_focused}, mFocusDrawable);
            } else {
                addThemeDrawable(drawable);
            }
            setBackground(drawable);
        } else if (mSize > 0 && listItem.getPosition() == mSize - 1) {
            StateListDrawable drawable =
                    (StateListDrawable) ResourceUtil.getDrawable(getContext(), "list_bg_last_selector", R.drawable.list_bg_last_selector);
            if (mFocusDrawable != null) {
                drawable.addState(new int[]{android.R.attr.state_focused}, mFocusDrawable);
            } else {
                addThemeDrawable(drawable);
            }
            setBackground(drawable);
        } else {
            StateListDrawable drawable =
                    (StateListDrawable) ResourceUtil.getDrawable(getContext(), "list_bg_selector", R.drawable.list_bg_selector);
            if (mFocusDrawable != null) {
                drawable.addState(new int[]{android.R.attr.state_focused}, mFocusDrawable);
            } else {
                addThemeDrawable(drawable);
            }
            setBackground(drawable);
        }
    }

    /**
     * Loads the focused background, tints it with the theme focus colour when it is a
     * GradientDrawable (otherwise it is used as loaded), and registers it for the focused state.
     */
    private void addThemeDrawable(StateListDrawable drawable) {
        Drawable drawableFocused = ResourceUtil.getDrawable(getContext(), "list_bg_focused", R.drawable.list_bg_focused);
        if (drawableFocused instanceof GradientDrawable) {
            ((GradientDrawable) drawableFocused).setColors(CommonStyleUtils.getThemeFocusColor(getContext()));
        }
        drawable.addState(new int[]{android.R.attr.state_focused}, drawableFocused);
    }

    public void setItemDrawableFocusDrawable(Drawable drawable) {
        mFocusDrawable = drawable;
    }

    public void setContentBindListener(IItemContentViewListener listener) {
        mItemContentListener = listener;
    }


    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        mHelper.onFocusChanged(this, gainFocus, -1, null);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }

    /**
     * Takes effect only on the next onBindData.
     */
    public void setTotalSize(int size) {
        mSize = size;
    }

    private IExposureInfo mExposureInfo;

    public void setExposureInfo(IExposureInfo info) {
        mExposureInfo = info;
    }

    /**
     * An explicitly set info object takes priority, then a tag that implements IExposureInfo;
     * otherwise the result is null.
     */
    @Override
    public IExposureInfo getExposureData() {
        if (mExposureInfo != null) {
            return mExposureInfo;
        }
        Object data = getTag();
        if (data instanceof IExposureInfo) {
            return (IExposureInfo) data;
        }
        return null;
    }
}
