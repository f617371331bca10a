/*
 * Navigation list built on JuListView that is its own item view factory, item listener and image
 * cache for its item views. updateList keeps an unmodifiable view of the data and remembers the
 * item marked default; pressing BACK while another item is selected moves selection to that
 * default and consumes the key. createItemView reads mMode and mSize when each item view is built,
 * so changing them affects only views created later. The image cache exists only after
 * enablePreloadPic(true) and is discarded on detach. Focus handling changes the drawing order of
 * the focused child and can run an optional animation between navigation items.
 */
package com.ju.view.navibar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.ju.acceptance.JuAcceptanceManager;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.R;
import com.ju.view.list.IItemViewFactory;
import com.ju.view.list.IItemViewListener;
import com.ju.view.list.JuListItemView;
import com.ju.view.list.JuListView;
import com.ju.view.navibar.data.IJuNaviItemData;
import com.ju.view.navibar.data.JuNaviItemAnimator;
import com.ju.view.recycler.Item;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 新版ju导航栏
 *
 */
public class JuNaviBar extends JuListView<IJuNaviItemData, JuNaviItemView>
        implements
        IItemViewFactory<IJuNaviItemData, Item<IJuNaviItemData>, JuListItemView<IJuNaviItemData, Item<IJuNaviItemData>>>,
        IJuNaviHelper,
        IItemViewListener {

    /**
     * Text size handed to each new item view; 0 unless setItemViewTextSize was called.
     */
    private int mSize;
    /**
     * Item to return to on BACK; null when the current list has no default item.
     */
    private IJuNaviItemData mDefault;
    private static final String TAG = "JuNaviBar_TAG";
    /**
     * NORMAL, DETAIL or SERIAL, from the mode attribute or setDetailStyle.
     */
    private int mMode;
    private boolean mEnableAnimation;
    private boolean mLastItemNeedMargin;
    /**
     * Null until updateList; after that an unmodifiable view of the caller's list.
     */
    private List<IJuNaviItemData> mList;

    public static final int NORMAL = 0; //普通样式
    public static final int DETAIL = 1; //详情样式
    public static final int SERIAL = 2; //追剧样式

    @IntDef(flag = true, value = {
            NORMAL,
            DETAIL,
            SERIAL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }


    public JuNaviBar(Context context) {
        super(context);
        init(context, null);
    }

    public JuNaviBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public JuNaviBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    void init(Context context, AttributeSet attrs) {
        try {
            // Resource lookup and attribute reading are wrapped so a failure is only logged and
            // mMode stays NORMAL.
            final int[] juTabBar =
                    ResourceUtil.styleableIntArray(context, "JuNaviBar", R.styleable.JuNaviBar);
            if (juTabBar != null && juTabBar.length > 0) {
                final TypedArray typedArray = context.obtainStyledAttributes(attrs, juTabBar);
                mMode = typedArray.getInteger(R.styleable.JuNaviBar_mode, NORMAL);
                typedArray.recycle();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, " init error :", e.getMessage());
        }

        //强制从左到右
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        // Makes createItemView below the source of every item view.
        setItemViewFactory(this);
        // 设置焦点图
        setArrowDrawable(null, null);
        // 开启抖动
        setShakePolicy(0x0c);
        // Together with setClipToPadding(false), lets item views draw beyond their own bounds and
        // over the padding.
        setClipChildren(false);
        setClipToPadding(false);
        //set item click listener
        setItemViewListener(this);
        //set content padding offset
        setClipPaddingOffset(ResourceUtil.getDimen(context, "dimen_100", R.dimen.dimen_100));
        // over scroll mode is never
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * 设置接口详情样式
     *
     * @param mode 样式模式
     */
    public void setDetailStyle(@Mode int mode) {
        // Read only in createItemView, so item views that already exist keep their previous mode.
        mMode = mode;
    }

    /**
     * 设置是否开启切换动画，默认关闭
     *
     * @param enable 打开动画标志位,默认为关闭
     */
    public void setEnableAnimation(boolean enable) {
        mEnableAnimation = enable;
    }


    @Override
    public void onViewClick(int position, Object data, View view) {
        // Focusing the clicked item from touch mode sends clicks down the same focus path that key
        // navigation uses.
        if (view != null) {
            view.requestFocusFromTouch();
        }
    }

    @Override
    public void onViewLongClick(int position, Object data, View view) {
        // do nothing
    }

    @Override
    public void onViewFocused(boolean gainFocus, int position, Object data, View view) {
        // do nothing
    }

    /**
     * Null means preloading is off; every cache method treats null as disabled rather than
     * failing.
     */
    HashMap<String, BitmapDrawable> imageCache;

    @Deprecated
    public void enablePreloadPic(boolean enable) {
        if (enable) {
            // Enabling always starts a fresh empty map, dropping any images cached before.
            imageCache = new HashMap<>();
        } else {
            imageCache = null;
        }
    }

    @Deprecated
    public void onReleaseCache() {
    }

    @Override
    public void setItemViewFactory(IItemViewFactory itemViewFactory) {
        super.setItemViewFactory(itemViewFactory);
    }

    @Deprecated
    public void setItemViewTextSize(int textSize) {
        // Applied only by createItemView, so it affects item views created afterwards.
        mSize = textSize;
    }

    @Deprecated
    public void setItemViewNormalTextColor(int normalTextColor) {
        // do nothing
    }

    @Deprecated
    public void setItemViewSelectedTextColor(int focusTextColor) {
        // do nothing
    }

    @Deprecated
    public void setItemViewFocusTextColor(int focusTextColor) {
        // do nothing
    }

    @Deprecated
    public void setItemViewLineLength(int lineLength) {
        // do nothing
    }

    /**
     * 设置最后一个item是否需要margin
     *
     * @param withMargin true需要margin false不需要
     */
    public void setLastItemWithMargin(boolean withMargin) {
        mLastItemNeedMargin = withMargin;
        // Each call with true adds another decoration, and a call with false does not remove one
        // added earlier.
        if (withMargin) {
            this.addItemDecoration(new JuNaviItemItemDecoration(getContext()));
        }
    }

    /**
     * 开启两边渐变
     */
    public void enableFadingEdge(boolean enable) {
        if (enable) {
            setHorizontalFadingEdgeEnabled(true);
            setFadingEdgeLength(ResourceUtil.getDimen(getContext(), "dimen_50", R.dimen.dimen_50));
        } else {
            setHorizontalFadingEdgeEnabled(false);
            setFadingEdgeLength(0);
        }
    }

    public void updateList(List<? extends IJuNaviItemData> list) {
        // Collections.unmodifiableList throws NullPointerException for a null list, so callers
        // must pass a list.
        mList = Collections.unmodifiableList(list);
        replace(mList);
        mDefault = null;
        for (IJuNaviItemData data : mList) {
            // If several items report isDefault, the last one wins. mDefault is cleared before
            // this loop.
            if (data.isDefault()) {
                mDefault = data;
            }
        }
    }

    public void setSelectionByPosition(int position) {
        // A missing list or an out-of-range position is ignored and the selection is left
        // unchanged.
        if (mList != null && position >= 0 && position < mList.size()) {
            IJuNaviItemData data = mList.get(position);
            setSelected(data);
        }
    }

    @Nullable
    public IJuNaviItemData getItemData(int position) {
        // Returns null when no list is set or the position is past the end.
        if (mList != null && mList.size() > position) {
            return mList.get(position);
        }
        return null;
    }

    public List<IJuNaviItemData> getListData() {
        return mList;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        JuAcceptanceManager.drawAcceptance(canvas, mDebugPaint);
    }

    private final Paint mDebugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final JuNaviItemAnimator mJuItemAnimator = new JuNaviItemAnimator();

    @Override
    public JuListItemView<IJuNaviItemData, Item<IJuNaviItemData>> createItemView(Context context, int viewType) {
        // Each item view gets the mode and text size current at creation time.
        JuNaviItemView juNaviItemView = new JuNaviItemView(context);
        juNaviItemView.setDetailStyle(mMode);
        juNaviItemView.setTextSize(mSize);

        // Item views reach the image cache through the IJuNaviHelper interface implemented by this
        // bar.
        juNaviItemView.setImageCacheContainer(this);
        return juNaviItemView;
    }

    @Override
    public int getItemViewType(Item<IJuNaviItemData> data, int position) {
        // A single view type lets any recycled item view be reused for any position.
        return 0;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The list handles the key first; its result is returned unless the BACK rule below
        // overrides it.
        boolean ret = super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // 获取到默认选中的item
            if (mDefault != null && KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                // 如果当前焦点item是默认选中，就由系统来决定
                IJuNaviItemData data = getSelected();
                // Identity comparison: with default A and B selected, BACK down selects A and
                // returns true; a second BACK with A selected returns the list's own result so the
                // key can go further. Key-up events keep the list's result.
                if (data == mDefault) {
                    return ret;
                } else {
                    // 不是的话，就将焦点设置为默认选中的item
                    setSelected(mDefault);
                    ret = true;
                }
            }
        }
        return ret;
    }

    @Override
    public void addCache(String key, BitmapDrawable bitmapDrawable) {
        if (imageCache != null) {
            // Null or empty keys are skipped; a null drawable under a valid key is stored.
            if (!TextUtils.isEmpty(key)) {
                imageCache.put(key, bitmapDrawable);
            }
        }
    }

    @Override
    public BitmapDrawable getCache(String key) {
        BitmapDrawable bitmapDrawable = null;
        if (imageCache != null) {
            // Null when the cache is disabled or the key was never cached.
            bitmapDrawable = imageCache.get(key);
        }
        return bitmapDrawable;
    }

    @Override
    public boolean containedCache(String key) {
        if (imageCache != null) {
            return imageCache.containsKey(key);
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the map entirely, so after reattaching preloading stays off until
        // enablePreloadPic(true) is called again.
        if (imageCache != null) {
            imageCache.clear();
            imageCache = null;
        }
    }

    @Override
    public void forceLayout() {
        super.forceLayout();
        // Also marks every currently attached child, so the next layout pass measures and lays out
        // the items again rather than only this view.
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            child.forceLayout();
        }
    }

    @Override
    public void doFocusChangeAnimation(View oldFocus, View newFocus, int direction) {
        // The base focus handling always runs; the extra item animation runs only when enabled and
        // both views are navigation items.
        super.doFocusChangeAnimation(oldFocus, newFocus, direction);
        if (!mEnableAnimation) {
            //默认不动画
            return;
        }
        if (oldFocus instanceof JuNaviItemView && newFocus instanceof JuNaviItemView) {
            mJuItemAnimator.startAnimation(this, oldFocus, newFocus);
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // 有焦点时，焦点View与第0个View交换绘制顺序
        if (!hasFocus()) {
            return super.getChildDrawingOrder(childCount, drawingPosition);
        }
        // Example with four children and focus at index 2: position 0 draws child 2, position 2
        // draws child 0, and positions 1 and 3 are unchanged, giving 2, 1, 0, 3.
        int index;
        if (getChildAt(drawingPosition).hasFocus()) {
            index = 0;
        } else if (drawingPosition == 0) {
            index = indexOfChild(getFocusedChild());
        } else {
            index = drawingPosition;
        }
        // indexOfChild returns -1 when there is no direct focused child; the base order is used
        // then.
        if (index < 0) {
            index = super.getChildDrawingOrder(childCount, drawingPosition);
        }
        return index;
    }
}
