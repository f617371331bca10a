/*
 * Hosts the left side-bar list: it records the currently selected side-bar entry, forwards
 * selection and focus events to an optional listener, and applies a stored background and
 * visibility to its list. A background given before the view exists is kept and applied in
 * onViewCreated, and later calls apply it at once. Visibility of the whole fragment view follows
 * mLeftbarGone each time either setter runs, once the list exists. The listener learns whether a
 * selection is the very first one through a flag that is cleared after the first onRowSelected.
 */
package com.ju.component.member.page.sdk.browse.sidebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.ui.pagesdk.R;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.list.JuListView;
import com.ju.view.recycler.Item;
import com.ju.view.sidebar.data.ISideBarData;

public class LeftbarFragment<T> extends BaseLeftbarFragment {
    private static final String TAG = "page-sdk-LeftbarFragment";
    private boolean mLeftbarEnabled = true;
    private boolean mLeftbarGone = false;

    /**
     * Stays true until the first onRowSelected finishes, so only that first callback reports true
     * to the listener.
     */
    private boolean isFirstSelected = true;
    private Drawable mBackgroundDrawable;
    /**
     * Separates "never set" from "set to null", so onViewCreated replaces the layout's own
     * background only after setBackgroundColor was called.
     */
    private boolean mBackgroundDrawableSet;
    private OnLeftbarViewSelectedListener mOnLeftbarViewSelectedListener;
    private ISideBarData mSelectItem;
    public void setOnLeftbarViewSelectedListener(OnLeftbarViewSelectedListener listener) {
        mOnLeftbarViewSelectedListener = listener;
    }

    /**
     * Wraps each item view in a NoOverlappingFrameLayout: createWrapper builds the container and
     * wrap adds the item view as its child.
     */
    final ItemBridgeAdapter.Wrapper mWrapper = new ItemBridgeAdapter.Wrapper() {
        @Override
        public void wrap(View wrapper, View wrapped) {
            ((FrameLayout) wrapper).addView(wrapped);
        }

        @Override
        public View createWrapper(View root) {
            return new NoOverlappingFrameLayout(root.getContext());
        }
    };

    /**
     * Returning false from hasOverlappingRendering lets Android apply alpha to this container
     * directly instead of drawing it into an offscreen buffer first.
     */
    static class NoOverlappingFrameLayout extends FrameLayout {
        public NoOverlappingFrameLayout(Context context) {
            super(context);
        }

        @Override
        public boolean hasOverlappingRendering() {
            return false;
        }
    }

    @Override
    public void onRowSelected(RecyclerView parent, View view, int position, int subPosition, ISideBarData iSideBarData) {
        mSelectItem = iSideBarData;
        LogUtil.i(TAG, "onRowSelected, sideBarData:", iSideBarData);
        if (mOnLeftbarViewSelectedListener != null) {
            // With no view or a negative position the listener is still called with the item, but
            // with a null view.
            if (view != null && position >= 0) {
                mOnLeftbarViewSelectedListener.onSelected(view, mSelectItem, isFirstSelected);
            } else {
                mOnLeftbarViewSelectedListener.onSelected(null, mSelectItem, isFirstSelected);
            }
        }
        // Cleared after the listener call so the first selection is still reported as first, for
        // example during the initial selection when the list is created.
        isFirstSelected = false;
    }

    @Override
    public void onRowFocused(RecyclerView parent, View view, boolean hasFocus, int index,
                              int subIndex, Object item) {
        super.onRowFocused(parent, view,hasFocus, index, subIndex, item);
        if (mOnLeftbarViewSelectedListener != null) {
            // The item is cast to Item, so any other non-null item type throws ClassCastException
            // here.
            mOnLeftbarViewSelectedListener.onFocused(view, hasFocus, index, (Item) item);
        }
    }

    public ISideBarData getSelectItem() {
        return mSelectItem;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.member_browse_leftbar_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView listView = getRecyclerView();
        if (listView == null) {
            return;
        }
        // Applies a background that setBackgroundColor stored before the view existed.
        if (mBackgroundDrawableSet) {
            listView.setBackground(mBackgroundDrawable);
        }
        updateListViewVisibility();
    }

    private void updateListViewVisibility() {
        // Returns without effect until the list exists; onViewCreated calls this again so the
        // stored flags then take effect.
        if (getRecyclerView() != null) {
            if (mLeftbarGone) {
                getView().setVisibility(View.GONE);
            } else {
                getView().setVisibility(View.VISIBLE);
            }
        }
    }

    public void setLeftbarEnabled(boolean enabled) {
        mLeftbarEnabled = enabled;
        updateListViewVisibility();
    }
    public void setLeftbarGone(boolean gone) {
        mLeftbarGone = gone;
        updateListViewVisibility();
    }

    /**
     * Stores the drawable and applies it at once if the list exists, otherwise onViewCreated
     * applies it later.
     */
    public void setBackgroundColor(Drawable color) {
        mBackgroundDrawable = color;
        mBackgroundDrawableSet = true;
        if (getRecyclerView() != null) {
            getRecyclerView().setBackground(mBackgroundDrawable);
        }
    }

    @Override
    public void onTransitionStart(int headerState, boolean animated) {
        super.onTransitionStart(headerState, animated);
    }

    @Override
    public void onTransitionEnd(int headerState, boolean animated) {
        super.onTransitionEnd(headerState, animated);
    }

    /**
     * True while the list is being dragged or settling; false when there is no list yet.
     */
    public boolean isScrolling() {
        JuListView v = getRecyclerView();
        if (v == null) {
            return false;
        }
        return v.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
    }
}
