/*
 * Displays a vertical list of sidebar entries and reports selection, click, focus, data and
 * right-key events to an OnSidebarListener and an OnSidebarFocusChangeListener. In init the view
 * registers itself as its own item factory and item listeners, so createItemView builds every row
 * in code and every item event comes back here. updateData installs new data, passes it to the
 * listener and shows the bar. It also sets a flag that makes onItemSelected skip the next
 * selection notification. dispatchKeyEvent throttles held-down keys and hands the right key to the
 * listener instead of moving focus, while alpha changes switch focused rows between a hovered
 * background and each row's cached background.
 */
package com.ju.view.sidebar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.acceptance.JuAcceptanceManager;
import com.ju.acceptance.JuPropertiesUtils;
import com.ju.jurapple.utils.CommonStyleUtils;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.theme.JuTypedArrayManager;
import com.ju.view.R;
import com.ju.view.base.ThemeUtils;
import com.ju.view.list.IItemStatusListener;
import com.ju.view.list.IItemViewFactory;
import com.ju.view.list.IItemViewListener;
import com.ju.view.list.JuListAdapter;
import com.ju.view.list.JuListHolder;
import com.ju.view.list.JuListItemView;
import com.ju.view.list.JuListView;
import com.ju.view.recycler.Item;
import com.ju.view.sidebar.data.ISideBarData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JuSideBarView extends JuListView<ISideBarData, JuSideBarItemView>
        implements IItemViewFactory<ISideBarData, Item<ISideBarData>,
        JuListItemView<ISideBarData, Item<ISideBarData>>>, IItemStatusListener,
        IItemViewListener, ISideBarStatusHandler {

    private static final String TAG = "JuSideBarView";

    private static final float ALPHA_FULL = 1.0f;

    /**
     * Used twice: as the repeat count at which key throttling starts in dispatchKeyEvent, and as
     * the divisor that finds the middle of the laid-out rows in updateData.
     */
    private static final int DOUBLE_COUNT = 2;

    /**
     * When true, showSideBar forces alpha to 1, which through setAlpha also restores the focus
     * look of a focused row.
     */
    private boolean mShowFullAlpha = false;
    private final Paint mDebugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /*
     * 左侧导航栏的数据
     * */
    private List<ISideBarData> mBarListData;

    /**
     * <p>左侧控件对屏幕的遮挡状态，默认为否。</p>
     * <p> <b>false:</b>不遮挡，即可以随意获取焦点；</p>
     * <p> <b>true:</b>完全遮挡，由所在解决方案决定。</p>
     */
    private boolean mIsExpanded;

    /**
     * <p>左侧控件对屏幕的遮挡的偏移量，默认为0。</p>
     */
    private int mCoveredOffset;


    /*
     * view item的显示中，true:图标变化随文字颜色，false：图标不改变颜色
     * */
    private boolean mItemIconChangeWithTextColor = true;

    private OnSidebarListener mSideBarListener;

    private OnSidebarFocusChangeListener mSideBarFocusChangeListener;

    /**
     * Copied into each row when createItemView builds it, so a later setFocusBgLeftDiff reaches
     * only rows created afterwards; it stays -1 until set.
     */
    private int mLeftDiff = -1;

    /**
     * Corner radius given to the hovered background that hideSideBarFocus builds.
     */
    private int mDefaultRadius; // 默认圆角
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by updateData and cleared by the first onItemSelected call after it, which then returns
     * without notifying the listener; it stays set until such a call arrives.
     */
    private boolean isFirstItemSelected;
    private boolean isDelay;

    /**
     * Uptime in milliseconds of the last repeated key event let through; starting at 0 makes the
     * first repeat always pass.
     */
    private long mOldTime = 0;
    /**
     * Minimum gap in milliseconds between accepted repeated key events, changed through
     * setKeyScrollTime.
     */
    private long mTimeStamp = 120;

    public JuSideBarView(Context context) {
        super(context);
    }

    public JuSideBarView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public JuSideBarView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    /**
     * Registers this view as item factory, status listener and view listener before choosing a
     * background, so rows created later are built by createItemView and report their events back
     * here.
     */
    @Override
    protected void init(Context context, AttributeSet attr, int defStyle) {
        super.init(context, attr, defStyle);

        setItemViewFactory(this);
        setItemStatusListener(this);
        setItemViewListener(this);
        setItemSelectedPolicy(0);
        setDrawBackgroundInPadding(true);

        mDefaultRadius = ResourceUtil
                .getDimen(context, "dimen_12", R.dimen.dimen_12);

        // With a dynamic theme the sidebarBg theme attribute is tried first; a null drawable
        // leaves the current background in place, while any exception falls back to the light or
        // dark built-in drawable.
        if (JuPropertiesUtils.isDynamicTheme()) {
            // 加载左侧sideBar背景图片
            try {
                TypedArray a = context.obtainStyledAttributes(R.styleable.JuBaseTheme);
                try {
                    Drawable drawable = a.getDrawable(R.styleable.JuBaseTheme_sidebarBg);
                    if (drawable != null) {
                        this.setBackgroundDrawable(drawable);
                    }
                } finally {
                    // Recycled in finally so the TypedArray is released even when getDrawable
                    // throws.
                    a.recycle();
                }
            } catch (Exception e) {
                if (ThemeUtils.isLightTheme()) {
                    this.setBackgroundDrawable(ResourceUtil.getDrawable(context, "ju_sidebar_bg_light", R.drawable.ju_sidebar_bg_light));
                } else {
                    this.setBackgroundDrawable(ResourceUtil.getDrawable(context, "ju_sidebar_bg", R.drawable.ju_sidebar_bg));
                }
            }
            // Runs after both the theme-drawable path and the fallback path.
            JuTypedArrayManager.updateThemeAttributesFromDrawable(this, context, "sidebarBg");
        } else if (ThemeUtils.isLightTheme()) {
            this.setBackgroundDrawable(ResourceUtil.getDrawable(context, "ju_sidebar_bg_light", R.drawable.ju_sidebar_bg_light));
        } else {
            this.setBackgroundDrawable(ResourceUtil.getDrawable(context, "ju_sidebar_bg", R.drawable.ju_sidebar_bg));
        }
        // The default shake policy; setLeftAndBottomShake switches to the other value.
        setLeftUpAndBottomShake();
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Every attach adds a decoration, so all existing ones, including any that other code added,
     * are removed first; without this, a view that is detached and attached again would draw its
     * separators twice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Remove existing item decorations to prevent duplicate separators.
        removeAllItemDecorations(this);
        addItemDecoration(new JuSideBarDecoration());
    }

    /**
     * Removes index 0 until the count reaches 0, which works because each removal shifts the
     * remaining decorations down.
     */
    public static void removeAllItemDecorations(RecyclerView recyclerView) {
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
    }

    /**
     * The first selection after updateData is swallowed and clears the flag; later selections are
     * forwarded to the listener as onSideBarSelectedItemChanged with the position.
     */
    @Override
    public void onItemSelected(int position, Object data, View itemView) {

        /* 若是首个选定，则不通知选中变更 */
        if (isFirstItemSelected) {
            isFirstItemSelected = false;
            return;
        }
        sideBarSelectedItemChanged(position);
    }

    @Override
    public void onItemActivated(int position, Object item, View itemView) {
        LogUtil.d(TAG, "onItemActivated: position = " + position);

    }

    @Override
    public void onViewFocused(boolean hasFocus, int position, Object item, View itemView) {
        // Focus changes of single rows are passed on with the row's view; nothing happens if no
        // focus listener is set.
        if (null != mSideBarFocusChangeListener) {
            mSideBarFocusChangeListener.onSideBarFocusItemChanged(hasFocus, position, itemView);
        }
    }

    @Override
    public void onViewClick(int position, Object item, View itemView) {
        // Focus moves to the clicked row before the listener hears of the click; a null view skips
        // only the focus step.
        if (itemView != null) {
            itemView.requestFocusFromTouch();
        }
        if (null != mSideBarListener) {
            mSideBarListener.onSideBarItemClick(position);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw so the overlay lies on top of the list content.
        JuAcceptanceManager.drawAcceptance(canvas, mDebugPaint);
    }

    @Override
    public void onViewLongClick(int position, Object item, View itemView) {
        LogUtil.d(TAG, "onViewLongClick: position = " + position);

    }

    public void sideBarSelectedItemChanged(int position) {
        if (null != mSideBarListener) {
            mSideBarListener.onSideBarSelectedItemChanged(position);
        }
    }

    public void setLeftUpAndBottomShake() {
        setShakePolicy(7);
    }

    public void setLeftAndBottomShake() {
        setShakePolicy(6);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Only a positive left padding is pushed to rows that are already attached; rows created
        // later read getPaddingLeft in createItemView, and a padding of 0 leaves existing rows
        // with their previous offset.
        if (left > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof JuSideBarItemView) {
                    ((JuSideBarItemView) getChildAt(i)).setLeftOffset(left);
                }
            }
        }
    }

    /**
     * Only children that are currently attached are refreshed.
     */
    public void updateItemBackground() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof JuSideBarItemView) {
                ((JuSideBarItemView) getChildAt(i)).updateBackground();
            }
        }
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        // 半透明时隐藏焦点效果，完全不透明时恢复
        if (isChildFocus()) {
            // Acts only while a direct child holds focus; for example, setAlpha(0.5f) swaps in the
            // hovered background, and a later setAlpha(1) from showSideBar puts each row's cached
            // background back.
            if (alpha < ALPHA_FULL) {
                hideSideBarFocus();
            } else {
                resetSideBarFocus();
            }
        }

    }

    /**
     * Each attached row loses its shadow and gets a new JuSideBarItemDrawable as wide as the
     * sidebar, whose hovered background receives mDefaultRadius for two of its four corner
     * arguments.
     */
    public void hideSideBarFocus() {
        for (int i = 0; i < this.getChildCount(); i++) {
            if (this.getChildAt(i) instanceof JuSideBarItemView) {
                ((JuSideBarItemView) this.getChildAt(i)).setDisableDrawShadow(true);
                Drawable background = new JuSideBarItemDrawable(getWidth(), 0, 0, 0, 0, null, null,
                        CommonStyleUtils.getSidebarItemHoveredBackground(getContext(), 0, mDefaultRadius, 0, mDefaultRadius));
                ((JuSideBarItemView) this.getChildAt(i)).setBackground(background);
            }
        }
    }

    /**
     * Reverses hideSideBarFocus by re-enabling the shadow and restoring the background each row
     * keeps in mCacheBackground.
     */
    public void resetSideBarFocus() {
        for (int i = 0; i < this.getChildCount(); i++) {

            if (this.getChildAt(i) instanceof JuSideBarItemView) {
                ((JuSideBarItemView) this.getChildAt(i)).setDisableDrawShadow(false);
                ((JuSideBarItemView) this.getChildAt(i)).setBackground(((JuSideBarItemView) this.getChildAt(i)).mCacheBackground);
            }
        }
    }

    // 设置focus与 右侧徽章 边距的左侧偏量
    public void setFocusBgLeftDiff(int leftDiff) {
        mLeftDiff = leftDiff;
    }

    /**
     * Checks direct children only, so focus held by a view nested inside a row does not count.
     */
    private boolean isChildFocus() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != null && getChildAt(i).isFocused()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds one row in code: the item view holds a centred RelativeLayout with the label, a small
     * icon and a larger image, plus a tag icon added after that layout. The type argument is
     * unused because getItemViewType always returns 0.
     */
    @Override
    public JuListItemView<ISideBarData, Item<ISideBarData>> createItemView(Context context, int type) {

        Resources resources = ResourceUtil.getResources(context);
        int defaultMargin = ResourceUtil
                .getDimen(context, "dimen_10", R.dimen.dimen_10);
        // 1.创建SideBarItemView对象并设置属性
        JuSideBarItemView itemView = new JuSideBarItemView(context);
        itemView.setStatusHandler(this);
        // The left padding and mLeftDiff are copied now; later setPadding calls update attached
        // rows, but setFocusBgLeftDiff does not.
        itemView.setLeftOffset(getPaddingLeft());
        itemView.setLeftDiff(mLeftDiff);
        // Every row fills the list width, is dimen_80 high and has dimen_10 above and below it.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams
                (RecyclerView.LayoutParams.MATCH_PARENT, ((int) resources.getDimension(R.dimen.dimen_80)));

        params.topMargin = defaultMargin;
        params.bottomMargin = defaultMargin;

        itemView.setLayoutParams(params);
        // Copied at creation, so setNeedIconChangeWithTextColor affects only rows built
        // afterwards.
        itemView.setNeedChangeLeftIconWithTextColor(mItemIconChangeWithTextColor);

        itemView.setFocusable(true);
        itemView.setClipToPadding(false);
        itemView.setClipChildren(false);
        itemView.setClickable(true);
        itemView.setGravity(Gravity.CENTER_HORIZONTAL);


        // 2.创建sideBar层RelativeLayout，用来盛放sideBar中的图片 标签 背景色等
        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.setId(ResourceUtil.fetchIdOfPlugin(context, "id", "sidebar_item_bg_container", R.id.sidebar_item_bg_container));
        layout.setLayoutParams(params1);
        layout.setClipToPadding(false);
        layout.setClipChildren(false);
        // The container, label and large image duplicate the parent's state, so focus or selection
        // on the row drives their state-dependent drawables and colours.
        layout.setDuplicateParentStateEnabled(true);

        // 3.创建sideBar label，位于小图标右侧
        TextView labelView = new TextView(context);
        RelativeLayout.LayoutParams bParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bParams.addRule(RelativeLayout.CENTER_VERTICAL);
        bParams.addRule(RelativeLayout.RIGHT_OF, R.id.sidebar_item_small_image);
        labelView.setLayoutParams(bParams);
        labelView.setId(ResourceUtil.fetchIdOfPlugin(context, "id", "sidebar_item_label", R.id.sidebar_item_label));
        labelView.setDuplicateParentStateEnabled(true);
        labelView.setSingleLine(true);
        labelView.setFocusableInTouchMode(true);
        labelView.setMarqueeRepeatLimit(-1);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dimen_30));
        // A single line with an ellipsis at the end keeps long labels to one row.
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        labelView.setTextColor(resources.getColor(R.color.ju_sidebar_item_text_color));
        labelView.setGravity(Gravity.START);
        labelView.setPadding((int) resources.getDimension(R.dimen.dimen_10), (int) resources.getDimension(R.dimen.dimen_10),
                (int) resources.getDimension(R.dimen.dimen_10), (int) resources.getDimension(R.dimen.dimen_10));
        layout.addView(labelView);

        ImageView smallImageView = new ImageView(context);
        RelativeLayout.LayoutParams smallImageParams = new RelativeLayout.LayoutParams((int) resources.getDimension(R.dimen.dimen_30),
                (int) resources.getDimension(R.dimen.dimen_30));
        smallImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The small icon's left edge follows the sidebar's left padding at creation time: dimen_68
        // plus getPaddingLeft.
        smallImageParams.leftMargin = (int) resources.getDimension(R.dimen.dimen_68) + getPaddingLeft();
        smallImageView.setLayoutParams(smallImageParams);
        smallImageView.setId(ResourceUtil.fetchIdOfPlugin(context, "id", "sidebar_item_small_image", R.id.sidebar_item_small_image));
        // Both images start hidden, as does the tag icon, so a freshly built row shows only its
        // label.
        smallImageView.setVisibility(View.GONE);
        smallImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        layout.addView(smallImageView);

        // 图片默认隐藏
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams((int) resources.getDimension(R.dimen.dimen_120),
                (int) resources.getDimension(R.dimen.dimen_60));
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        imageParams.leftMargin = (int) resources.getDimension(R.dimen.dimen_25);
        imageParams.rightMargin = (int) resources.getDimension(R.dimen.dimen_25);
        imageParams.topMargin = (int) resources.getDimension(R.dimen.dimen_2);
        imageParams.bottomMargin = (int) resources.getDimension(R.dimen.dimen_2);

        imageView.setLayoutParams(imageParams);
        imageView.setId(ResourceUtil.fetchIdOfPlugin(context, "id", "sidebar_item_image", R.id.sidebar_item_image));
        imageView.setDuplicateParentStateEnabled(true);
        imageView.setVisibility(View.GONE);
        layout.addView(imageView);

        // 4.创建左上角tag图标
        ImageView iconView = new ImageView(context);
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams
                ((int) resources.getDimension(R.dimen.dimen_62), (int) resources.getDimension(R.dimen.dimen_38));
        lParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, R.id.sidebar_item_bg_container);
        lParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, R.id.sidebar_item_bg_container);
        lParams.leftMargin = (int) resources.getDimension(R.dimen.dimen_n_40);
        lParams.topMargin = (int) resources.getDimension(R.dimen.dimen_n_10);
        iconView.setLayoutParams(lParams);
        iconView.setId(ResourceUtil.fetchIdOfPlugin(context, "id", "sidebar_item_icon", R.id.sidebar_item_icon));
        iconView.setVisibility(View.GONE);

        // The tag icon is added after the container so that it draws on top of it.
        itemView.addView(layout);
        itemView.addView(iconView);
        // Called by hand because the row is not inflated from XML, so no inflater triggers it.
        itemView.onFinishInflate();

        return itemView;
    }


    public void setNeedIconChangeWithTextColor(boolean flag) {
        mItemIconChangeWithTextColor = flag;
    }

    /**
     * Order matters: the swallow flag is set first, the adapter gets the data before the listener
     * does, and showing comes last, possibly delayed.
     */
    public void updateData(final ArrayList<? extends ISideBarData> sideBarData, int position) {

        /* 更新数据, 首个选定时跳过选中变更通知 */
        isFirstItemSelected = true;

        // unmodifiableList wraps the caller's list without copying it, so later changes to
        // sideBarData show through; a null argument throws NullPointerException here.
        mBarListData = Collections.unmodifiableList(sideBarData);

        /* 首个选定: 未设置先选择默认焦点item */
        if (null == getSelected()) {
            // With nothing selected yet, the listener learns of the requested position before the
            // adapter receives the new items.
            sideBarSelectedItemChanged(position);
        }

        // The adapter is filled first, then the listener gets the same list and position.
        replace(mBarListData);
        updateSideBar(mBarListData, position);

        // With delayed posting on, a position in the lower half of the laid-out rows waits 200 ms
        // before showSideBar. For example, 10 rows laid out gives 10 / 2 = 5, so position 6 is
        // delayed and position 3 shows at once. The count comes from the layout manager, so it is
        // the number of attached rows, not the size of the data.
        if (isDelay) {
            if (position >= getLayoutManager().getChildCount() / DOUBLE_COUNT) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSideBar();
                    }
                }, 200);
            } else {
                showSideBar();
            }
        } else {
            showSideBar();
        }
    }

    /**
     * Read only by updateData.
     */
    public void setPostUpdateData(boolean delay) {
        isDelay = delay;
    }

    private void updateSideBar(List<ISideBarData> list, int position) {
        LogUtil.d(TAG, "updateSideBar: ");
        if (mSideBarListener != null) {
            mSideBarListener.onSideBarUpdateData(list, position);
        }
    }

    public void showSideBar() {
        LogUtil.d(TAG, "showSideBar: ");
        // Alpha is forced to 1 only after setShowFullAlpha(true); otherwise the current alpha
        // stays as it is.
        if (mShowFullAlpha) {
            this.setAlpha(1);
        }

        if (mSideBarListener != null) {
            mSideBarListener.onSideBarShowed();
        }
    }

    public List<ISideBarData> getBarListData() {
        return mBarListData;
    }

    public void setSideBarListener(OnSidebarListener sideBarListener) {
        mSideBarListener = sideBarListener;
    }


    public void setSideBarFocusChangeListener(OnSidebarFocusChangeListener listener) {
        mSideBarFocusChangeListener = listener;
    }

    /**
     * Returns the id of the selected data item, or -1 when none is selected; dispatchKeyEvent uses
     * it to ask the listener whether the right key may leave.
     */
    private long getCurrentChannelId() {
        final ISideBarData selectData = getSelected();
        if (null != selectData) {
            return selectData.getId();
        }
        return -1;
    }

    /**
     * The position comes from the data item itself, not from the adapter; -1 when nothing is
     * selected.
     */
    public int getCurrentSelectPosition(){
        final ISideBarData selectData = getSelected();
        if (null != selectData) {
            return selectData.getPosition();
        }
        return -1;
    }

    public void onFocusOnCurrentIndex() {
        LogUtil.d(TAG, "onFocusOnCurrentIndex");

        // Reapplies the current selection before taking focus.
        setSelected(getSelected());
        requestFocus();
    }

    public void setShowFullAlpha(boolean showFullAlpha) {
        mShowFullAlpha = showFullAlpha;

    }

    /**
     * 设置 SideBar Focus
     *
     * @param index 要选中的位置
     * @param focus 是否请求焦点；为否时仅将该项滚动到可见区域
     */
    public void setFocus(int index, boolean focus) {

        // 检索 adapter
        final JuListAdapter<ISideBarData, Item<ISideBarData>, JuSideBarItemView, JuListHolder<Item<ISideBarData>, JuSideBarItemView>> adapter = getAdapter();
        // Does nothing for an index outside the adapter's items or before updateData has set
        // mBarListData.
        if (index >= 0 && index < adapter.getItemCount() && mBarListData != null) {

            LogUtil.d(TAG, "setFocus " + "focus=" + focus + ", hasFocus=" + hasFocus());

            // 设置数据选中效果
            if (getSelected() != mBarListData.get(index) || index == mBarListData.size() - 1) {
                // Selection is reapplied only when a different item is chosen, except for the last
                // item, which is always set again; with 5 items, index 4 calls setSelected even if
                // it is already selected.
                setSelected(mBarListData.get(index));
            }

            // 将选中项滚动到可见区域
            if (!focus) {

                // Posted to the main looper so the lookup runs later rather than now; if no view
                // exists for the index at that point, nothing scrolls.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        View child = mLayoutManager.findViewByPosition(index);
                        LogUtil.i(TAG, "getChildAt(index) :", (child == null), ", getWidth() = ", getWidth());
                        if (child != null) {
                            // Asks the layout manager to bring a rectangle as wide as the sidebar
                            // and one row (dimen_80) high into view immediately, with
                            // focusedChildVisible false.
                            mLayoutManager.requestChildRectangleOnScreen(JuSideBarView.this, child,
                                    new Rect(0, 0, getWidth(), ResourceUtil.getDimen(getContext(), "dimen_80", R.dimen.dimen_80))
                                    , true, false);
                        }
                    }
                });

            }

            // Focus is requested only when neither this view nor a descendant has it, so a row
            // that already has focus keeps it.
            if (focus && !hasFocus()) {
                requestFocus();
            }

        }
    }

    public void setKeyScrollTime(long timeStamp) {
        this.mTimeStamp = timeStamp;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Down events repeated twice or more are throttled. With mTimeStamp at 120 and the last
        // accepted repeat at 1000 ms, a repeat at 1100 ms (gap 100) is consumed, while one at 1130
        // ms (gap 130) passes and becomes the new mOldTime. The first press and the first repeat
        // are never throttled.
        if (event.getRepeatCount() >= DOUBLE_COUNT && event.getAction() == KeyEvent.ACTION_DOWN) {
            long newTime = SystemClock.elapsedRealtime();
            long diffTime = newTime - mOldTime;
            // 限制长按时key事件的触发频率
            if (diffTime <= mTimeStamp) {
                return true;
            }
            mOldTime = newTime;
        }

        // Key-up and other actions skip the right-key handling and go straight to the list.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }

        // If the listener allows the right key for the selected id, it is told the selected
        // position and the event is consumed; otherwise false is returned without calling super,
        // so the list never handles the right key itself.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (null != mSideBarListener) {
                if(mSideBarListener.isSideBarItemRightKeyEnable(getCurrentChannelId())){
                    mSideBarListener.onSideBarLostFocusByRightKey(getCurrentSelectPosition());
                    return true;
                }
            }
            /* 屏蔽右键事件继续下发 */
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 设置左侧控件对屏幕的遮挡的偏移量。
     * <p>默认为0。</p>
     *
     * @param coveredOffset 对屏幕的遮挡量，单位：像素。
     */
    public void setCoveredOffset(int coveredOffset) {
        mCoveredOffset = coveredOffset;
    }

    /**
     * 设置左侧控件对屏幕的遮挡状态。默认为否。
     * <p>否:不遮挡，即可以随意获取焦点；</p>
     * <p>是:完全遮挡，由所在解决方案决定。</p>
     *
     * @param isExpanded 是否完全遮挡。
     */
    public void setExpandStatus(boolean isExpanded) {
        mIsExpanded = isExpanded;
    }

    /**
     * <p>左侧控件对屏幕的遮挡状态，默认为否。</p>
     * <p> <b>false:</b>不遮挡，即可以随意获取焦点；</p>
     * <p> <b>true:</b>完全遮挡，由所在解决方案决定。</p>
     */
    @Override
    public boolean isExpanded() {
        // mIsExpanded and mCoveredOffset are only stored and returned through these getters; this
        // class never reads them itself.
        return mIsExpanded;
    }

    /**
     * 提供空间实际的左padding参数信息
     */
    @Override
    public int getLeftPadding() {
        // Reports the live padding, so it follows setPadding.
        return getPaddingLeft();
    }

    /**
     * <p>左侧控件对屏幕的遮挡的偏移量，默认为0。</p>
     *
     * @return 对屏幕的遮挡量，单位：像素。
     */
    @Override
    public int getCoveredOffset() {
        return mCoveredOffset;
    }

    @Override
    public int getItemViewType(Item<ISideBarData> item, int type) {
        // One view type for all rows, so createItemView builds the same layout for every item.
        return 0;
    }
}
