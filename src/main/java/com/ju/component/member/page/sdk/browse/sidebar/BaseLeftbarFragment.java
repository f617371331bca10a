/*
 * Base sidebar fragment. It inflates a root layout, adds a JuSideBarView inflated from a layout id
 * given in the arguments, and relays that view's callbacks. Data passed to setLeftbarData is
 * stored first and then pushed to the view at once, after the view's current layout pass, or when
 * the view is created. A runnable posted from onViewCreated then selects the stored default item.
 * The selected position lives in mSelectedPosition, which is updated by the sidebar's selection
 * callback and by setSelectedPosition and is saved with instance state. A transition prepare
 * request made before the view exists is remembered and replayed at the end of onCreateView.
 */
package com.ju.component.member.page.sdk.browse.sidebar;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.page.sdk.utils.AndroidUtil;
import com.ju.component.member.ui.pagesdk.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.list.IItemViewFactory;
import com.ju.view.list.JuListView;
import com.ju.view.recycler.Item;
import com.ju.view.sidebar.JuSideBarView;
import com.ju.view.sidebar.OnSidebarListener;
import com.ju.view.sidebar.data.ISideBarData;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧边栏抽象类，定义了导航菜单中点击和选中时的回调接口。
 *
 * @param <T> 侧边菜单的数据类型
 * <p>
 * 用户使用时，通过OnLeftbarClickedListener对点击事件进行监听。
 */
public abstract class BaseLeftbarFragment<T extends ISideBarData> extends Fragment {
    private static final String TAG = "page-sdk-BaseLeftbarFragment";

    /** 侧边栏：子级菜单 */
    public static final String ARGS_KEY_SUB_SIDE_BAR = "subSideBar";
    /**
     * 侧边栏：RecyclerView布局ID
     */
    public static final String ARGS_KEY_RECYCLER_VIEW_ID = "recyclerViewLayoutId";

    /**
     * Holds a single listener, and setting a new one replaces the old. Sidebar clicks are
     * forwarded only while it is non-null.
     */
    protected OnLeftbarClickedListener mOnLeftbarClickedListener;

    /**
     * Indicates whether pending transition request is made while mRecyclerView is null.
     */
    private boolean mPendingTransitionPrepare;

    /**
     * item的工厂类
     */
    private IItemViewFactory mLeftbarItemFactory;

    /**
     * 侧边栏滚动控件.
     */
    protected JuSideBarView mRecyclerView;
    /** 当前选中位置*/
    int mSelectedPosition = -1;
    /** 最近一次设置的侧边栏数据，mRecyclerView创建或重建时使用 */
    private List<T> mPendingPageRowList;
    /** 暂存的默认选中项*/
    private int mPendingDefSelectedPageRow;

    /**
     * Must be set before onCreateView, otherwise initRecyclerView logs an error and adds no
     * sidebar view.
     */
    public void setLeftbarItemFactory(IItemViewFactory leftbarItemFactory) {
        this.mLeftbarItemFactory = leftbarItemFactory;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final RelativeLayout root = (RelativeLayout) inflater.inflate(getLayoutResourceId(), container, false);

        // Arguments must have been set, because getArguments is read without a null check.
        final boolean isSubSideBar = getArguments().getBoolean(ARGS_KEY_SUB_SIDE_BAR, false);
        // The main sidebar and the sub sidebar get different root ids.
        root.setId(isSubSideBar ? R.id.member_sdk_browse_sub_sidebar_root : R.id.member_sdk_browse_sidebar_root);

        initRecyclerView(inflater, root, isSubSideBar);

        // Replays a prepare request made while mRecyclerView was null. If the view now exists, the
        // call returns true, and the result is discarded here.
        if (mPendingTransitionPrepare) {
            mPendingTransitionPrepare = false;
            onTransitionPrepare();
        }
        return root;
    }

    private void initRecyclerView(LayoutInflater inflater, RelativeLayout root, boolean isSubSideBar) {
        // A missing key reads as 0 and is rejected just below.
        final int recyclerViewId = getArguments().getInt(ARGS_KEY_RECYCLER_VIEW_ID);
        LogUtil.i(TAG, "onCreateView1");
        // Each early return leaves mRecyclerView null. Data then stays pending, and
        // onTransitionPrepare keeps returning false.
        if(recyclerViewId <= 0){
            LogUtil.e(TAG,"BaseLeftbarFragment.initRecyclerView() must have a recyclerView.");
            return;
        }

        View mainView = inflater.inflate(recyclerViewId, null, false);
        // The inflated view must really be a JuSideBarView, since it is cast to one below.
        if(!(mainView instanceof JuListView)){
            LogUtil.e(TAG,"BaseLeftbarFragment.initRecyclerView() must have a JuListView.");
            return;
        }

        if (mLeftbarItemFactory == null) {
            LogUtil.e(TAG,"BaseLeftbarFragment.onCreateView() must have a LeftbarItemFactory.");
            return;
        }

        // Theme dimensions that are missing default to 0, which gives a zero-width sidebar. The
        // int cast drops fractions, so 120.6 px becomes 120.
        final TypedArray array = AndroidUtil.getContext(this).obtainStyledAttributes(R.styleable.MemberPageTheme);
        final int marginStart = (int) array.getDimension(R.styleable.MemberPageTheme_member_leftbarMarginLeft, 0);
        final int sideBarWith = (int) array.getDimension(R.styleable.MemberPageTheme_member_leftbarWidth, 0);
        array.recycle();

        // Fixed width from the theme, full parent height, and the theme's left margin.
        final RelativeLayout.LayoutParams juListViewParams = new RelativeLayout.LayoutParams(sideBarWith, ViewGroup.LayoutParams.MATCH_PARENT);
        juListViewParams.leftMargin = marginStart;
        root.addView(mainView, juListViewParams);

        mRecyclerView = (JuSideBarView) mainView;
        // This listener is detached again in onDestroyView.
        mRecyclerView.setSideBarListener(mOnSidebarListener);

        mRecyclerView.setShakePolicy(0);
        mRecyclerView.setExpandStatus(isSubSideBar);

        //设置 JuSideBarView 的 item 被遮挡的范围
        mRecyclerView.setCoveredOffset(getResources().getDimensionPixelOffset(R.dimen.dimen_15));


        // Applies the latest data set on this fragment, with its stored default position. The
        // explicit setSelected for it happens in the runnable posted from onViewCreated.
        if (mPendingPageRowList != null && mPendingPageRowList.size() > 0) {
            LogUtil.i(TAG, "onCreateView mPendingPageRowList:", mPendingPageRowList,", mPendingDefSelectedPageRow:",mPendingDefSelectedPageRow);
            mRecyclerView.updateData((ArrayList<ISideBarData>) mPendingPageRowList, mPendingDefSelectedPageRow);
        }

    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the position written in onSaveInstanceState. -1 means nothing selected.
            mSelectedPosition = savedInstanceState.getInt("currentSelectedPosition", -1);
        }

        // 若没有把焦点设置到默认选中项，则进行单独设置，防止漏掉
        new Handler(Looper.getMainLooper()).post(() -> {
            LogUtil.i(TAG, "onViewCreated mPendingPageRowList:", mPendingPageRowList, ", mPendingDefSelectedPageRow:", mPendingDefSelectedPageRow);
            // The posted runnable runs after the current main-thread work, by which time the view
            // may have been destroyed or may never have been built, so both fields are checked.
            // With 3 items and a default of 3, nothing is selected.
            if (mRecyclerView != null && mPendingPageRowList != null) {
                int size = mPendingPageRowList.size();
                if (size > 0 && mPendingDefSelectedPageRow < size) {
                    mRecyclerView.setSelected(mPendingPageRowList.get(mPendingDefSelectedPageRow));
                }
            }
        });
    }

    /**
     * Pushes the stored position to the view, but only when a view exists and the position is not
     * the -1 "none" value.
     */
    void setAdapterAndSelection() {
        // 同步设置当前选中位置
        if(mRecyclerView != null && mSelectedPosition >= 0) {
            mRecyclerView.setSelection(mSelectedPosition);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mRecyclerView != null) {
            // Detaching stops sidebar callbacks from reaching this fragment after its view is
            // gone. With mRecyclerView null, later setLeftbarData calls only store the data.
            mRecyclerView.setSideBarListener(null);
        }
        mRecyclerView = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onViewCreated under the same key.
        outState.putInt("currentSelectedPosition", mSelectedPosition);
    }

    /**
     * 获取侧边栏资源id.
     * @return 侧边栏资源id
     */
    public abstract int getLayoutResourceId();

    /**
     * 设置侧边栏数据.
     *
     * @param list 侧边菜单数据项
     * @param defPosition 默认选中项
     */
    public final void setLeftbarData(final List<T> list, final int defPosition) {
        LogUtil.i(TAG, "setLeftbarData mRecyclerView:", mRecyclerView);
        // A null or empty list is ignored, and the previously stored data stays in place.
        if (list == null || list.size() == 0) {
            LogUtil.w(TAG, "setData list invalid, list:", list);
            return;
        }

        // Stored before the view check so initRecyclerView can apply it when the view is created.
        // The list must be an ArrayList because updateData receives it cast to one.
        mPendingPageRowList = list;
        mPendingDefSelectedPageRow = defPosition;
        if (mRecyclerView == null) {
            return;
        } else if (mRecyclerView.isComputingLayout()) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.updateData((ArrayList<ISideBarData>) list, defPosition);

                    final int count = list.size();
                    // For example, with 4 items and defPosition 2 the item at index 2 is selected,
                    // while with defPosition 4 only updateData runs.
                    if (count > 0 && defPosition < count) {
                        mRecyclerView.setSelected(list.get(defPosition));
                    }
                }
            });
        } else {
            mRecyclerView.updateData((ArrayList<ISideBarData>) list, defPosition);

            final int count = list.size();
            if (count > 0 && defPosition < count) {
                mRecyclerView.setSelected(list.get(defPosition));
            }
        }
    }

    public void setSelectedPosition(final int position) {
        setSelectedPosition(position, true);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(final int position, boolean smooth) {
        // Setting the same position does nothing. When no adapter is attached yet, only the field
        // changes, and setAdapterAndSelection can apply it later.
        if (mSelectedPosition != position) {
            mSelectedPosition = position;
            if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
                mRecyclerView.setSelection(position);
            }
        }
    }

    /**
     * 获取侧边栏控件
     */
    public final JuListView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Needs a created view whose layout params are MarginLayoutParams. It moves the whole fragment
     * root down by contentTop.
     */
    public void setAlignment(int contentTop) {
        LogUtil.e(TAG, "setAlignment.");
        View mView = getView();
        ViewGroup.MarginLayoutParams listViewLayoutParams = (ViewGroup.MarginLayoutParams) mView.getLayoutParams();
        listViewLayoutParams.topMargin = contentTop;
        mView.setLayoutParams(listViewLayoutParams);
    }

    /**
     * Returns true once the sidebar view exists. Otherwise it records the request, and
     * onCreateView calls this method again.
     */
    public boolean onTransitionPrepare() {
        if (mRecyclerView != null) {
            return true;
        } else {
            mPendingTransitionPrepare = true;
            return false;
        }
    }

    public void onTransitionStart(int direction, boolean withListRow) {
    }

    public void onTransitionEnd(int direction, boolean withListRow) {
    }

    /**
     * Hook for subclasses. Here it is called only from the selection callback, with a null parent
     * and a null item view.
     */
    public void onRowSelected(RecyclerView parent, View itemViewHolder, int position, int subposition, ISideBarData row) {
    }

    public void onRowFocused(RecyclerView parent, View itemViewHolder, boolean isFocus, int position, int subposition, Object ojb) {
    }

    /**
     * 添加侧边栏点击事件监听器，一个侧边栏只能添加一个监听器
     * @param listener 侧边栏点击事件监听器
     */
    public void setOnLeftbarClickedListener(OnLeftbarClickedListener listener) {
        this.mOnLeftbarClickedListener = listener;
    }

    /**
     * 侧边栏点击事件监听器
     */
    public interface OnLeftbarClickedListener {
        /**
         * 菜单栏项被点击
         * @param position 被点击项所在位置
         */
        void onLeftbarClicked(int position);
    }

    public interface OnLeftbarViewSelectedListener<T>{
        void onSelected(View view, ISideBarData data, boolean shouldNotify);
        void onFocused(View view, boolean focused, int position, Item<T> item);
    }

    /**
     * Bridges JuSideBarView events to this fragment. Only clicks and selection changes act; the
     * other callbacks only log. The right key is reported disabled for every id.
     */
    private final OnSidebarListener mOnSidebarListener = new OnSidebarListener() {
        @Override
        public void onSideBarItemClick(int position) {
            LogUtil.d(TAG, "onSideBarItemClick, position:", position);
            if(mOnLeftbarClickedListener != null) {
                mOnLeftbarClickedListener.onLeftbarClicked(position);
            }
        }

        @Override
        public boolean isSideBarItemRightKeyEnable(long id) {
            LogUtil.d(TAG, "isSideBarItemRightKeyEnable, l:", id);
            return false;
        }

        @Override
        public void onSideBarLostFocusByRightKey(int position) {
            LogUtil.d(TAG, "onSideBarLostFocusByRightKey, i:", position);
        }

        @Override
        public void onSideBarShowed() {
            LogUtil.d(TAG, "onSideBarShowed");
        }

        @Override
        public void onSideBarUpdateData(List<ISideBarData> list, int firstShownTabIndex) {
            LogUtil.d(TAG, "onSideBarUpdateData, bars:", list, ", firstShownTabIndex:", firstShownTabIndex);
        }

        @Override
        public void onSideBarSelectedItemChanged(int position) {
            LogUtil.d(TAG, "onSideBarSelectedItemChanged, position:", position);
            // The position is recorded first, so getSelectedPosition and the saved state match the
            // view before subclasses are told.
            mSelectedPosition = position;

            final List<ISideBarData> listData = mRecyclerView.getBarListData();
            // When the position is outside the list data, or there is no data, onRowSelected gets
            // a null row. Both position arguments receive position.
            if (listData != null && position < listData.size()) {
                onRowSelected(null, null, position, position, listData.get(position));
            } else {
                onRowSelected(null, null, position, position, null);
            }

        }
    };
}
