/*
 * Hosts a sidebar fragment and one swappable main content fragment inside a BrowseFrameLayout, and
 * moves D-pad focus between the title view, the sidebar and the content. A sidebar selection
 * reaches onLefrbarSelected and goes through SetSelectionRunnable, either at once or after a
 * delay. It then reaches setSelection, which asks the registry for a new main fragment and commits
 * it, waiting while the sidebar list is still scrolling. Folding the sidebar runs a transition
 * that changes the start margins of the sidebar and the content container. The inherited
 * mStateMachine drives the entrance transition, and mFragmentHostStateMachine shows and hides the
 * progress bar for later content loads. FragmentHostImpl records whether the current content
 * finished loading, and the focus rules read those flags. setLeftbarParam and the flag setters
 * must be called before the view is created; setLeftbarData may come earlier, and its data is then
 * held until the sidebar fragment exists.
 */
package com.ju.component.member.page.sdk.browse;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.page.sdk.browse.base.BrowseTransitionListener;
import com.ju.component.member.page.sdk.browse.base.view.BrowseContainerFrameLayout;
import com.ju.component.member.page.sdk.browse.base.view.BrowseFrameLayout;
import com.ju.component.member.page.sdk.browse.content.MainFragmentAdapter;
import com.ju.component.member.page.sdk.browse.content.MainFragmentAdapterRegistry;
import com.ju.component.member.page.sdk.browse.content.OnBackPressedListener;
import com.ju.component.member.page.sdk.browse.sidebar.BaseLeftbarFragment;
import com.ju.component.member.page.sdk.browse.sidebar.LeftbarFragment;
import com.ju.component.member.page.sdk.utils.AndroidUtil;
import com.ju.component.member.page.sdk.utils.MyStateMachine;
import com.ju.component.member.page.sdk.utils.MyTransitionHelper;
import com.ju.component.member.ui.pagesdk.R;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.list.IItemViewFactory;
import com.ju.view.list.JuListView;
import com.ju.view.recycler.Item;
import com.ju.view.sidebar.JuSideBarView;
import com.ju.view.sidebar.data.ISideBarData;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * T is the item type of the sidebar data list passed to setLeftbarData and handed on to
 * LeftbarFragment.
 */
public class BrowseFragment<T> extends BaseFragment implements OnBackPressedListener {

    private static final String TAG = "page-sdk-BrowseFragment";
    /**
     * leftbar可以显示，默认处于显示状态
     */
    public final static int LEFTBAR_ENABLED = 1;
    /**
     * leftbar可以显示，默认处于隐藏状态
     */
    public final static int LEFTBAR_HIDDEN = 2;
    /**
     * 无leftbar，仅使用主要fragment等内容
     */
    public final static int LEFTBAR_DISABLED = 3;

    /**
     * Bundle keys written in onSaveInstanceState and read back in initLeftAndMainFragment when the
     * child fragments are restored.
     */
    private static final String CURRENT_SELECTED_POSITION = "currentSelectedPosition";
    private static final String IS_PAGE_ROW = "isPageRow";

    /**
     * 保存的leftbar显示状态
     */
    private static final String LEFTBAR_SHOW = "headerShow";
    /**
     * Layout id passed to the sidebar fragment through its arguments in onCreateLeftbarFragment,
     * so it must be set before onCreateView.
     */
    private int mLeftbarRecyclerViewId;
    private IItemViewFactory mLeftbarItemFactory;
    /**
     * Sidebar data received before the sidebar fragment existed; initLeftAndMainFragment applies
     * it only when non-empty and then clears the list.
     */
    private List<T> mPendingPageRowList;
    private int mPendingDefSelectedPageRow;

    /**
     * Width used by setLeftbarOnScreen to push the sidebar past the left edge; it comes from the
     * theme and defaults to 0.
     */
    protected int mLeftBarWidth;
    /**
     * Start margin of the content container while the sidebar is on screen; expandMainFragment
     * switches between this and 0.
     */
    protected int mContainerListMarginStart;
    protected int mContainerListAlignTop;
    protected LeftbarFragment<T> mLeftbarFragment;
    protected Fragment mMainFragment;
    protected FrameLayout mBrowseContainerFrameLayout;
    /**
     * True between onStop and onStart; while set, swapToMainFragment and the scroll listener
     * commit no fragment transaction and SetSelectionRunnable posts nothing.
     */
    protected boolean mStopped;
    protected boolean mFocusToLeftbarWhenRestart;

    /**
     * The sidebar item whose content is in mMainFragment; createMainFragment compares it by
     * identity to decide whether a new fragment is needed.
     */
    private Object mPageRow;
    private Object mSceneWithLeftbar;
    private Object mSceneWithoutLeftbar;
    /**
     * Non-null only while a fold transition runs; createLeftbarTransition sets it and its end
     * callback clears it, which is what isInLeftbarTransition reports.
     */
    private Object mLeftbarTransition;
    private Object mSceneAfterEntranceTransition;

    /**
     * When false, startLeftbarTransitionInternal returns at once and focus moving into the content
     * never folds the sidebar.
     */
    private boolean mLeftbarFlodEnabled;
    /**
     * Read in onCreate by initBackStackHelper, so it must be set before onCreate for
     * mFragmentBackStackHelper to be created.
     */
    private boolean mLeftbarBackStackEnabled;
    private FragmentBackStackHelper mFragmentBackStackHelper;
    private boolean mIsPageRow;

    private int mLeftbarState = LEFTBAR_ENABLED;
    private boolean mShowingLeftbar = true;
    /**
     * Makes checkDefFocus place default focus once per view; onDestroyView resets it so a
     * recreated view gets default focus again.
     */
    private boolean mDefFocuHasSet;
    /**
     * False for LEFTBAR_DISABLED and after the load-failed UI is shown; most sidebar focus, fold
     * and selection paths test it first.
     */
    private boolean mCanShowLeftbar = true;

    /**
     * Adapter of the current main fragment, which also carries this fragment's FragmentHostImpl;
     * expandMainFragment and setMainFragmentAlignment call it without a null check.
     */
    private MainFragmentAdapter mMainFragmentAdapter;

    /**
     * Root frame; it owns the focus listeners and is the handler that delayed selections and
     * draw-finish callbacks are posted to.
     */
    private BrowseFrameLayout mBrowseFrame;
    //正在被选择的位置
    private int mSelectedPosition = -1;
    //主页面切换延迟时间
    private int mLeftBarSelectedDelay = 200;
    /**
     * Custom fold transition resources; createLeftbarTransition uses them only when above 0, else
     * the built-in in/out transitions.
     */
    private int mTransitionInResId;
    private int mTransitionOutResId;
    /**
     * In the LEFTBAR_HIDDEN state, false makes isReachLeftBorder true, so moving left never brings
     * focus to the hidden sidebar.
     */
    private boolean mShownInHiddenState = true;

    /**
     * Maps the selected sidebar item to a new content fragment in createMainFragment.
     */
    private MainFragmentAdapterRegistry mMainFragmentAdapterRegistry = new MainFragmentAdapterRegistry<>();
    private BrowseTransitionListener mBrowseTransitionListener;
    private final SetSelectionRunnable mSetSelectionRunnable = new SetSelectionRunnable();


    /**
     * Bit flags passed to onTransitionStart/onTransitionEnd of both child parts: ENTRANCE is 1 and
     * FOLD is 2.
     */
    public static class TransitionType {
        public static final int ENTRANCE = 1;
        public static final int FOLD = 1 << 1;
    }

    /**
     * Separate from the inherited mStateMachine: it tracks each content load that happens after
     * the entrance transition has completed.
     */
    protected final MyStateMachine mFragmentHostStateMachine = new MyStateMachine();
    private LoadFailedHelper mLoadFailedHelper = new LoadFailedHelper();

    /**
     * Must be called before onCreateView, because onCreateLeftbarFragment reads both values when
     * it builds the sidebar fragment.
     */
    protected void setLeftbarParam(int leftbarRecyclerId, IItemViewFactory itemViewFactory) {
        mLeftbarRecyclerViewId = leftbarRecyclerId;
        mLeftbarItemFactory = itemViewFactory;
    }

    public void setLeftbarData(List<T> data, int defaultPosition) {
        LogUtil.i(TAG, "setLeftbarData, mLeftbarFragment:", mLeftbarFragment);
        // Before onCreateView the sidebar fragment is null, so the data is kept; a second early
        // call replaces the kept list and position.
        if (mLeftbarFragment == null) {
            // 侧边栏还未创建，数据在initLeftAndMainFragment中设置
            mPendingPageRowList = data;
            mPendingDefSelectedPageRow = defaultPosition;
            return;
        }
        mLeftbarFragment.setLeftbarData(data, defaultPosition);
        LogUtil.i(TAG, "setLeftbarData end");
    }

    //页面加载相关的事务
    private final MyStateMachine.Event EVT_LEFTBAR_VIEW_CREATED = new MyStateMachine.Event("headerFragmentViewCreated");
    private final MyStateMachine.Event EVT_MAIN_FRAGMENT_VIEW_CREATED = new MyStateMachine.Event("mainFragmentViewCreated");
    private final MyStateMachine.Event EVT_SCREEN_DATA_READY = new MyStateMachine.Event("screenDataReady");
    /**
     * Entered from STATE_ENTRANCE_ON_PREPARED on EVT_LEFTBAR_VIEW_CREATED, fired in onStart; it
     * moves the sidebar off screen so the entrance transition can bring it back.
     */
    private final MyStateMachine.State STATE_SET_ENTRANCE_START_STATE = new MyStateMachine.State("SET_ENTRANCE_START_STATE"){
        @Override
        public void run() {
            setEntranceTransitionStartState();
        }
    };

    /**
     * The theme dimensions are read first, and the back stack helper is set up before the entrance
     * transition is prepared.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initUiConfigParam();
        initBackStackHelper(savedInstanceState);
        // Adds the same back stack entry that startLeftbarTransitionInternal adds when it shows
        // the sidebar, so a back press after a load failure pops that entry.
        mLoadFailedHelper.setOnLoadFailedViewAddedListener(() -> {
            if (mLeftbarBackStackEnabled && mFragmentBackStackHelper != null) {
                mFragmentBackStackHelper.addBackStack(false);
            }
        });
        prepareEntranceTransition();
    }

    /**
     * Runs only when the sidebar can show; with the back stack on, the helper restores its own
     * entries, otherwise the shown flag comes from the LEFTBAR_SHOW key.
     */
    private void initBackStackHelper(Bundle savedInstanceState) {
        if (mCanShowLeftbar) {
            if (mLeftbarBackStackEnabled) {
                mFragmentBackStackHelper = new FragmentBackStackHelper(getFragmentManager(), this);
                mFragmentBackStackHelper.initBackStack(savedInstanceState);
                // Popping an entry shows the sidebar again if it is folded; an already shown
                // sidebar is left alone.
                mFragmentBackStackHelper.setOnBackStackPopListener(() -> {
                    if (!isShowingLeftbar()) {
                        startLeftbarTransitionInternal(true);
                    }
                });
            } else {
                if (null != savedInstanceState) {
                    mShowingLeftbar = savedInstanceState.getBoolean(LEFTBAR_SHOW);
                }
            }
        }
    }

    final MyStateMachine.State STATE_FRAGMENT_HOST_START =
            new MyStateMachine.State("START", true, false);
    /**
     * Reached on EVT_FRAGMENT_HOST_VIEW_CREATED, which notifyViewCreated fires only after the
     * entrance is complete; it shows the progress bar while the new content loads.
     */
    final MyStateMachine.State STATE_FRAGMENT_HOST_ON_PREPARED =
            new MyStateMachine.State("ENTRANCE_ON_PREPARED", true, false) {
                @Override
                public void run() {
                    LogUtil.i(TAG, "STATE_FRAGMENT_HOST_ON_PREPARED");
                    mProgressBarManager.show();
                }
            };

    /**
     * Reached on EVT_FRAGMENT_HOST_SCREEN_DATA_READY from notifyDataReady; it hides the progress
     * bar whether loading succeeded or failed.
     */
    private final MyStateMachine.State STATE_FRAGMENT_HOST_SHOW_CONTENT_UI =
            new MyStateMachine.State("STATE_FRAGMENT_HOST_SHOW_CONTENT_UI") {
                @Override
                public void run() {
                    LogUtil.i(TAG, "STATE_FRAGMENT_HOST_SHOW_CONTENT_UI");
                    mProgressBarManager.hide();
                }
            };
    private final MyStateMachine.State STATE_FRAGMENT_HOST_COMPLETE =
            new MyStateMachine.State("STATE_FRAGMENT_HOST_COMPLETE", true, false);

    private final MyStateMachine.Event EVT_FRAGMENT_HOST_VIEW_CREATED =
            new MyStateMachine.Event("fragmentHostViewCreated");
    private final MyStateMachine.Event EVT_FRAGMENT_HOST_SCREEN_DATA_READY =
            new MyStateMachine.Event("fragmentHostScreenDataReady");

    /**
     * Returning the focused view keeps focus where it is, returning null lets the normal search
     * run, and any other view becomes the target. The checks run in order: load-failed view,
     * running fold transition, title view, then horizontal and down moves.
     */
    private final BrowseFrameLayout.OnFocusSearchListener mOnFocusSearchListener =
            (view, direction) -> {
                if (mLoadFailedHelper.isLoadFailedViewAdded()){
                    return view;
                }
                if (mCanShowLeftbar && isInLeftbarTransition()) {
                    return view;
                }
                LogUtil.i(TAG, "onFocusSearch focused " + view + " + direction " + direction);
                View titleView ;
                if ((titleView = handleFocusSearchTitle(view, direction)) != null) {
                    return titleView;
                }

                // Start and end follow layout direction: in RTL, FOCUS_RIGHT points toward the
                // start and is handled by handleFocusSearchLeft.
                final boolean isRtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
                final int towardStart = isRtl ? View.FOCUS_RIGHT : View.FOCUS_LEFT;
                final int towardEnd = isRtl ? View.FOCUS_LEFT : View.FOCUS_RIGHT;
                if (direction == towardStart) {
                    return handleFocusSearchLeft(view, direction);
                } else if (direction == towardEnd) {
                    return handleFocusSearchRight(view);
                } else if (direction == View.FOCUS_DOWN) {
                    if (mShowingLeftbar) {
                        // Intercept the focus search if leftbar is showing.
                        return view;
                    }
                }

                // Let the normal focus search happen.
                return null;
            };

    /**
     * Routes focus requests on the frame and folds or unfolds the sidebar when focus enters one of
     * its docks.
     */
    private final BrowseFrameLayout.OnChildFocusListener mOnChildFocusListener =
            new BrowseFrameLayout.OnChildFocusListener() {

                @Override
                public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
                    // requestChildFocus also returns true when focus must stay put, such as with
                    // the load-failed view or a destroyed child manager, so the title view is not
                    // tried then.
                    if (requestChildFocus(direction, previouslyFocusedRect)) {
                        return true;
                    }
                    return getTitleView() != null
                            && getTitleView().requestFocus(direction, previouslyFocusedRect);
                }

                @Override
                public void onRequestChildFocus(View child, View focused) {
                    // Folding is allowed only when the content for the current sidebar item has
                    // loaded successfully and finished drawing, so focus cannot fold the sidebar
                    // over an empty page.
                    if (!mLoadFailedHelper.isLoadFailedViewAdded()
                            && !getChildFragmentManager().isDestroyed()
                            && mCanShowLeftbar && !isInLeftbarTransition()
                            && isMainFragmentDataSucceed(BrowseFragment.this)) {
                        // 根据获得焦点的子容器折叠或展开leftbar
                        setLeftbarEnable(child);
                        return;
                    }
                    LogUtil.i(TAG, "onRequestChildFocus, mMainFragment content is not ready.");
                }
            };

    private BaseLeftbarFragment.OnLeftbarClickedListener mLeftbarClickedListener = position -> {};

    private BaseLeftbarFragment.OnLeftbarViewSelectedListener mLeftbarViewSelectedListener =
            new BaseLeftbarFragment.OnLeftbarViewSelectedListener<T>() {
                @Override
                public void onSelected(View itemView, ISideBarData item, boolean firstSelected) {
                    // The position is taken from the sidebar fragment's current selection, not
                    // from the item passed in.
                    int position = mLeftbarFragment.getSelectedPosition();
                    LogUtil.i(TAG, "onLeftbarSelected, view:", itemView, ", position: " + position, ", firstSelected:", firstSelected);
                    onLefrbarSelected(position, firstSelected);
                }

                @Override
                public void onFocused(View view, boolean focused, int position, Item<T> item) {
                    onLeftbarFocused(view, focused, position, item);
                }
            };

    /**
     * A first selection is applied synchronously. Later ones wait mLeftBarSelectedDelay ms (200 by
     * default), and each new post cancels the pending one. Example: three selections 100 ms apart
     * replace content only once, 200 ms after the third.
     */
    protected void onLefrbarSelected(int position, boolean keepFocus) {
        if (keepFocus) {
            mSetSelectionRunnable.run(position, SetSelectionRunnable.TYPE_INTERNAL_SYNC, true);
        } else {
            int delay = mLeftBarSelectedDelay;
            LogUtil.d(TAG, "onRowSelected, delay:", delay);
            mSetSelectionRunnable.post(position, SetSelectionRunnable.TYPE_INTERNAL_SYNC, true, delay);
        }
    }

    protected void onLeftbarFocused(View view, boolean focused, int position, Item<T> item) {
        LogUtil.i(TAG, "onLeftbarFocused, view:", view, ", focused: " + focused,
                ", position:", position, ", item:", item);
    }

    /**
     * -1 is SetSelectionRunnable's reset value and is ignored. The position is stored even when
     * the sidebar fragment or adapter is still missing, but no fragment is swapped then.
     */
    private void setSelection(int position, boolean smooth) {
        if (position == -1) {
            return;
        }

        mSelectedPosition = position;

        if (mLeftbarFragment != null && mMainFragmentAdapter != null) {
            mLeftbarFragment.setSelectedPosition(position, smooth);
            replaceMainFragment(position);
            showTitle(true);
        }
    }

    /**
     * After a new fragment is committed, the content is expanded when the sidebar cannot show or
     * is folded, so its margin matches the sidebar state.
     */
    private void replaceMainFragment(int position) {
        if (createMainFragment(position)) {
            swapToMainFragment();
            expandMainFragment(!mCanShowLeftbar || !mShowingLeftbar);
        }
    }

    /**
     * Replaces the container only when it holds a different fragment, so calls from onStart and
     * the scroll listener do not recreate the same content.
     */
    final void commitMainFragment() {
        final FragmentManager fm = getChildFragmentManager();
        Fragment currentFragment = fm.findFragmentById(R.id.browse_container_layout);
        if (currentFragment != mMainFragment) {
            fm.beginTransaction().replace(R.id.browse_container_layout, mMainFragment)
                    .commitAllowingStateLoss();
        }
    }

    // If the leftbar is scrolling, defer the actual swap of main fragments
    // until the scrolling has settled
    private void swapToMainFragment() {
        if (mStopped) {
            // If fragment is stopped, no transactions can occur after onSaveInstanceState.
            return;
        }

        // While the sidebar list is still scrolling, an empty fragment holds the container and the
        // real one is committed when scrolling stops. The listener is removed before it is added,
        // so repeated calls register it once.
        JuListView rowsView = mLeftbarFragment.getRecyclerView();
        if (isShowingLeftbar() && rowsView != null && rowsView.getScrollState() != 0) {
            // Show empty main fragment; mWaitScrollFinishAndCommitMainFragment will replace the
            // main fragment when scrolling has settled
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.browse_container_layout, new Fragment())
                    .commitAllowingStateLoss();
            rowsView.removeOnScrollListener(mWaitScrollFinishAndCommitMainFragment);
            rowsView.addOnScrollListener(mWaitScrollFinishAndCommitMainFragment);
        } else {
            commitMainFragment();
        }
    }

    /**
     * newState 0 is RecyclerView.SCROLL_STATE_IDLE; the listener removes itself on the first idle
     * state, so it commits at most once per registration.
     */
    private final RecyclerView.OnScrollListener mWaitScrollFinishAndCommitMainFragment =
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView,
                                                 int newState){
                    if (newState == 0) {
                        // When scroll stops, remove this listener and commit the main fragment
                        recyclerView.removeOnScrollListener(this);
                        if (!mStopped) {
                            commitMainFragment();
                        }
                    }
                }
            };

    public final MainFragmentAdapterRegistry getMainFragmentRegistry() {
        return mMainFragmentAdapterRegistry;
    }

    /**
     * @return True if leftbar transition is running, false otherwise.
     */
    public boolean isInLeftbarTransition() {
        return mLeftbarTransition != null;
    }

    /**
     * Returns the state of leftbar view.
     */
    public boolean isShowingLeftbar() {
        return mShowingLeftbar;
    }

    /**
     * Sets the state of leftbar view.
     *
     * @param show Boolean indicating whether or not to show leftbar view.
     */
    public void setShowingLeftbar(boolean show) {
        // Only changes the flag; the layout follows later through showLeftbar, for example from
        // checkShowLeftbar in onStart.
        mShowingLeftbar = show;
    }

    public void setBrowseTransitionListener(BrowseTransitionListener listener) {
        mBrowseTransitionListener = listener;
    }

    /**
     * Dereferences both the sidebar fragment and the main adapter, so it must run only after both
     * exist.
     */
    private boolean isVerticalScrolling() {
        return mLeftbarFragment.isScrolling() || mMainFragmentAdapter.isScrolling();
    }

    /**
     * True only when the sidebar list has an adapter with at least one item; fold transitions and
     * left focus moves need this.
     */
    final boolean isLeftbarDataReady() {
        return mLeftbarFragment != null && mLeftbarFragment.getRecyclerView() != null
                && mLeftbarFragment.getRecyclerView().getAdapter() != null
                && mLeftbarFragment.getRecyclerView().getAdapter().getItemCount() > 0;
    }

    /**
     * Takes a fragment argument so it can also check a nested BrowseFragment. The host's item
     * snapshot must be the same object as the current sidebar selection, so a report that belongs
     * to an earlier selection counts as not ready. Data must be ready, successful and drawn.
     */
    private boolean isMainFragmentDataSucceed(BrowseFragment browseFragment) {
        if (browseFragment == null || browseFragment.mMainFragmentAdapter == null
                || browseFragment.mMainFragmentAdapter.getFragmentHost() == null) {
            return false;
        }
        FragmentHostImpl fragmentHost = (FragmentHostImpl) browseFragment.mMainFragmentAdapter.getFragmentHost();
        boolean result = fragmentHost.mLeftInfoSnapshot == browseFragment.mLeftbarFragment.getSelectItem()
                && fragmentHost.mIsDataReady && fragmentHost.mIsDrawFinished
                && fragmentHost.mIsDataSucceed;
        return result;
    }

    /**
     * Same checks as isMainFragmentDataSucceed except that loading must have failed; with no
     * adapter or host it returns false.
     */
    private boolean isMainFragmentNoData(BrowseFragment browseFragment) {
        if (browseFragment == null || browseFragment.mMainFragmentAdapter == null
                || browseFragment.mMainFragmentAdapter.getFragmentHost() == null) {
            return false;
        }
        FragmentHostImpl fragmentHost = (FragmentHostImpl) browseFragment.mMainFragmentAdapter.getFragmentHost();
        boolean result = fragmentHost.mLeftInfoSnapshot == browseFragment.mLeftbarFragment.getSelectItem()
                && fragmentHost.mIsDataReady && fragmentHost.mIsDrawFinished
                && !fragmentHost.mIsDataSucceed;
        return result;
    }

    /**
     * The child fragments are set up before the layout is inflated. initViews must run before
     * checkShowLoadFailed, installTitleView and initTransition, because all of them use
     * mBrowseFrame.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initLeftAndMainFragment(savedInstanceState);
        View root = inflater.inflate(R.layout.member_browse_fragment, container, false);
        getProgressBarManager().setRootView((ViewGroup) root);
        initViews(root);
        checkShowLoadFailed();

        installTitleView(inflater, mBrowseFrame);
        initTransition();

        return root;
    }

    /**
     * With a back stack helper the helper saves the sidebar state; otherwise the shown flag is
     * saved under LEFTBAR_SHOW, which initBackStackHelper reads.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURRENT_SELECTED_POSITION, mSelectedPosition);
        outState.putBoolean(IS_PAGE_ROW, mIsPageRow);

        if (mFragmentBackStackHelper != null) {
            mFragmentBackStackHelper.save(outState);
        } else {
            outState.putBoolean(LEFTBAR_SHOW, mShowingLeftbar);
        }
    }

    /**
     * Alignment and default focus come first, then checkShowLeftbar applies the sidebar margins.
     * EVT_LEFTBAR_VIEW_CREATED advances the entrance machine. mStopped is cleared before any
     * commit, and start() reposts a selection that onStop left pending.
     */
    @Override
    public void onStart() {
        super.onStart();
        setLeftbarFragmentAlignment();
        setMainFragmentAlignment();

        checkDefFocus();

        checkShowLeftbar();

        mStateMachine.fireEvent(EVT_LEFTBAR_VIEW_CREATED);
        mStopped = false;

        commitMainFragment();

        mSetSelectionRunnable.start();
    }

    /**
     * The flag is set first so a scroll callback arriving during stop commits nothing; stop()
     * drops any posted selection, and its stored values let onStart repost it.
     */
    @Override
    public void onStop() {
        mStopped = true;
        mSetSelectionRunnable.stop();
        super.onStop();
    }

    /**
     * Drops the view-bound references so the next onCreateView rebuilds or restores them;
     * mDefFocuHasSet is cleared so the new view gets default focus.
     */
    @Override
    public void onDestroyView() {
        mPageRow = null;
        mMainFragmentAdapter = null;
        mMainFragment = null;
        mLeftbarFragment = null;
        mDefFocuHasSet = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mFragmentBackStackHelper != null) {
            mFragmentBackStackHelper.release();
        }
        super.onDestroy();
    }

    protected void checkDefFocus() {
        if (!mDefFocuHasSet) {
            setDefFocus();
            mDefFocuHasSet = true;
        }
    }

    /**
     * Returns the adapted content container.
     */
    protected Fragment getMainFragment() {
        return mMainFragment;
    }

    /**
     * Up from any other view goes to a focusable title view. Down from the title goes to the
     * nested BrowseFragment's content, or to the sidebar while this content has not loaded
     * successfully, or else to the content. Right from the title is blocked. Null lets the other
     * rules run.
     */
    private View handleFocusSearchTitle(View focused, int direction) {
        if ((getTitleView() != null) && (focused != getTitleView())
                && (direction == View.FOCUS_UP) && getTitleView().hasFocusable()) {
            return getTitleView();
        }
        // Focus leaving the title view
        if ((getTitleView() != null) && (getTitleView().hasFocus())) {
            if (direction == View.FOCUS_DOWN) {
                LogUtil.d(TAG, "handleTitleBorder,mShowingLeftbar: ", mShowingLeftbar);
                if (mMainFragment instanceof BrowseFragment) { // 垂直方向分屏场景
                    LogUtil.d(TAG, "handleTitleBorder, mMainFragment instanceof BrowseFragment! ");
                    BrowseFragment fragment = (BrowseFragment) mMainFragment;
                    // fragment.mMainFragment是第二个页签主fragment
                    if (isMainFragmentNoData(fragment)) {
                        LogUtil.d(TAG, "handleTitleBorder, return current focused view.");
                        return focused;
                    }
                    return ((BrowseFragment) mMainFragment).getMainFragment().getView();
                }
                if (mShowingLeftbar && !isMainFragmentDataSucceed(this)) {
                    return mLeftbarFragment.getView();
                }
                return mMainFragment.getView();
            } else if (direction == View.FOCUS_RIGHT) {
                // titleView不能向右移动焦点
                return focused;
            }
        }
        return null;
    }

    /**
     * Focus stays when the sidebar cannot show, something is scrolling, the left border is reached
     * or the sidebar has no items. Null lets the normal search run inside the sidebar when focus
     * is already in one of its items; otherwise the sidebar list becomes the target.
     */
    private View handleFocusSearchLeft(View focused, int direction) {
        // Do nothing if vertical scrolling or user blocked focus to leftbar.
        if (!mCanShowLeftbar || isVerticalScrolling() || isReachLeftBorder(focused, direction) || !isLeftbarDataReady()) {
            return focused;
        }
        View leftbarFocused;
        // From the title view over a nested BrowseFragment, left goes to the nested fragment's own
        // sidebar list.
        if (getTitleView() != null && getTitleView().hasFocus() && (mMainFragment instanceof BrowseFragment) && ((BrowseFragment) mMainFragment).mLeftbarFragment != null) {
            // 子页签的左侧边栏，垂直方向
            LogUtil.d(TAG, "mMainFragment instanceof BrowseFragment! ");
            return ((BrowseFragment) mMainFragment).mLeftbarFragment.getRecyclerView();
        } else {
            leftbarFocused = mLeftbarFragment.getRecyclerView() == null ? null
                    : mLeftbarFragment.getRecyclerView().findContainingItemView(focused);
            LogUtil.i(TAG, "onFocusSearch, findContainingItemView, view:", leftbarFocused);
            if (leftbarFocused != null) {
                return null;
            }
        }
        return mLeftbarFragment.getRecyclerView();
    }

    /**
     * Right is blocked while scrolling or while the current content has not loaded successfully.
     * If it loaded with no data, the host title view takes focus when it is focusable. When
     * AndroidUtil finds a containing view for the focused view under the content view, focus
     * stays; otherwise the content view is the target.
     */
    private View handleFocusSearchRight(View focused) {
        if (isVerticalScrolling()) {
            return focused;
        }
        if (mMainFragment != null && mMainFragment.getView() != null) {
            if (!isMainFragmentDataSucceed(this)) {
                // 主fragment无数据时，焦点移到宿主的titleView
                if (isMainFragmentNoData(this)) {
                    View hostTileView = getHostTileView();
                    if (hostTileView != null && hostTileView.hasFocusable()) {
                        LogUtil.i(TAG, "onFocusSearch, return host tileView:", hostTileView);
                        return hostTileView;
                    }
                }
                LogUtil.i(TAG, "onFocusSearch, mMainFragment content is not ready.");
                return focused;
            }
            View mainFragmentView = AndroidUtil.findContainingItemView(mMainFragment.getView(), focused);
            if (mainFragmentView != null) {
                return focused;
            }
            return mMainFragment.getView();
        }
        return focused;
    }

    /**
     * When this fragment is nested, it is its own adapter provider, and the title comes from the
     * hosting BrowseFragment through FragmentHost.getFragment(); otherwise it is this fragment's
     * own title view.
     */
    private View getHostTileView() {
        if (isSecondFragment()) {
            MainFragmentAdapter adapter = ((MainFragmentAdapter.MainFragmentAdapterProvider) this).getMainFragmentAdapter();
            if (adapter != null && adapter.getFragmentHost() != null && adapter.getFragmentHost().getFragment() != null) {
                return adapter.getFragmentHost().getFragment().getTitleView();
            }
            return null;
        } else {
            return getTitleView();
        }
    }

    /**
     * Both arguments are ignored. Example: with fold enabled and the sidebar shown, the border is
     * reached; in LEFTBAR_HIDDEN with mShownInHiddenState false it is reached as well.
     */
    protected boolean isReachLeftBorder(final View focused, int direction) {
        boolean reachLeftBorderByFold = mLeftbarFlodEnabled && mShowingLeftbar;
        boolean reachLeftBorderByHidden = mLeftbarState == LEFTBAR_HIDDEN && !mShownInHiddenState;
        return reachLeftBorderByFold || reachLeftBorderByHidden;
    }

    /**
     * Focus entering the content dock while the sidebar is shown folds it, and focus entering the
     * headers dock while it is folded shows it; both only with fold enabled.
     */
    private void setLeftbarEnable(View childfocused) {
        int id = childfocused.getId();
        if (id == R.id.browse_container_dock && mShowingLeftbar) {
            if (mLeftbarFlodEnabled) {
                startLeftbarTransitionInternal(false);
            }
        } else if (id == R.id.browse_headers_dock && !mShowingLeftbar) {
            if (mLeftbarFlodEnabled) {
                startLeftbarTransitionInternal(true);
            }
        }
    }

    /**
     * A true result means the request is settled: either focus was placed or it must not move. The
     * sidebar is tried first while it is shown, then the content.
     */
    private boolean requestChildFocus(int direction, Rect previouslyFocusedRect) {
        if (mLoadFailedHelper.isLoadFailedViewAdded()) {
            // prevent error view has focus itself.
            return true;
        }

        if (getChildFragmentManager().isDestroyed()) {
            return true;
        }

        if (mCanShowLeftbar && mShowingLeftbar && mLeftbarFragment != null && mLeftbarFragment.getView() != null && mLeftbarFragment.getView().requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return mMainFragment != null && mMainFragment.getView() != null
                && mMainFragment.getView().requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * The shown flag is set before createLeftbarTransition so the in or out transition is chosen.
     * beginDelayedTransition runs before showLeftbar changes the margins, so the change is
     * animated. Both children and the listener are told the transition starts, and a back stack
     * entry records whether the sidebar is now folded.
     */
    public void startLeftbarTransitionInternal(boolean showing) {
        if (!mLeftbarFlodEnabled) {
            LogUtil.i(TAG, "startLeftbarTransitionInternal will do nothing when mLeftbarFlodEnabled is false.");
            return;
        }

        if (getFragmentManager().isDestroyed()) {
            return;
        }

        if (!isLeftbarDataReady()) {
            return;
        }
        mShowingLeftbar = showing;
        mMainFragmentAdapter.onTransitionPrepare();
        mLeftbarFragment.onTransitionPrepare();
        createLeftbarTransition();
        MyTransitionHelper.beginDelayedTransition(mBrowseFrame, mLeftbarTransition);
        mMainFragmentAdapter.onTransitionStart(TransitionType.FOLD, mShowingLeftbar);
        mLeftbarFragment.onTransitionStart(TransitionType.FOLD, mShowingLeftbar);
        if (mBrowseTransitionListener != null) {
            mBrowseTransitionListener.onLeftbarTransitionStart(showing);
        }

        if (mLeftbarFlodEnabled) {
            showLeftbar(mShowingLeftbar);
        }
        if (mLeftbarBackStackEnabled && mFragmentBackStackHelper != null) {
            mFragmentBackStackHelper.addBackStack(!mShowingLeftbar);
        }
    }

    /**
     * Returns true only when a new fragment was created and provides a MainFragmentAdapter.
     * Example: if the old item was A and B is now selected, A != B and a new fragment replaces it;
     * reselecting A keeps it. After a restore mPageRow is null, so the restored fragment is kept.
     */
    private boolean createMainFragment(int position) {
        ISideBarData pageRow = null;
        if (!mCanShowLeftbar) {
            LogUtil.i(TAG, "createMainFragment, mCanShowLeftbar is false.");
        } else {
            if (mLeftbarFragment == null || mLeftbarFragment.getRecyclerView() == null) {
                return false;
            }

            if (mLeftbarFragment.getSelectItem() == null) {
                LogUtil.w(TAG, "mLeftbarFragment getSelectItem is null, getSelectItem:", mLeftbarFragment.getSelectItem());
                return false;
            }
            pageRow = mLeftbarFragment.getSelectItem();
            LogUtil.i(TAG, "item=", pageRow);
        }
        boolean isChanged = false;
        boolean oldIsPageRow = mIsPageRow;
        Object oldPageRow = mPageRow;

        // With the sidebar disabled, pageRow stays null, so mIsPageRow is false; an existing
        // fragment that was not tied to a page row is then kept.
        mIsPageRow = mCanShowLeftbar && pageRow != null;
        mPageRow = mIsPageRow ? pageRow : null;
        boolean swap = true;
        if (mMainFragment != null) {
            if (oldIsPageRow) {
                // 选中的item未变化时无需替换主fragment
                if (mIsPageRow && (oldPageRow == null || oldPageRow == mPageRow)) {
                    swap = false;
                }
            } else {
                swap = mIsPageRow;
            }
        }
        // Passed to the registry as a first-creation flag: true when there is no fragment yet or
        // no earlier page row.
        boolean arg2 = mMainFragment == null || oldPageRow == null;
        LogUtil.i(TAG, "createMainFragment, first:", arg2);
        if (swap) {
            mMainFragment = mMainFragmentAdapterRegistry.createFragment(pageRow, arg2);
            if (mMainFragment instanceof MainFragmentAdapter.MainFragmentAdapterProvider) {
                setMainFragmentAdapter();
            } else {
                LogUtil.e(TAG, "Fragment must implement MainFragmentAdapterProvider! mMainFragment:", mMainFragment);
                return false;
            }
            isChanged = true;
        }
        return isChanged;
    }

    /**
     * Each new adapter gets a fresh FragmentHostImpl, so a host left on an older adapter fails the
     * getFragmentHost() != this check in notifyDataReady.
     */
    private void setMainFragmentAdapter() {
        mMainFragmentAdapter = ((MainFragmentAdapter.MainFragmentAdapterProvider) mMainFragment).getMainFragmentAdapter();
        mMainFragmentAdapter.setFragmentHost(new FragmentHostImpl(this));
    }

    /**
     * Sets the sidebar's own enabled state, moves it on or off screen, and gives the content the
     * opposite expansion.
     */
    private void showLeftbar(boolean shown) {
        LogUtil.i(TAG, "showLeftBar " + shown);
        mLeftbarFragment.setLeftbarEnabled(shown);
        setLeftbarOnScreen(shown);
        expandMainFragment(!shown);
    }

    /**
     * Example: with mLeftBarWidth 300 and an extra of e pixels from dimen_12, hiding sets the
     * start margin to -(300 + e), placing the sidebar fully past the left edge; showing sets it
     * back to 0.
     */
    public void setLeftbarOnScreen(boolean onScreen) {
        int extraDiff = getResources().getDimensionPixelSize(R.dimen.dimen_12);
        int headerSpecWidth = onScreen ? 0 : -(mLeftBarWidth + extraDiff);
        View header = mLeftbarFragment.getView();
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) header.getLayoutParams();

        p.setMarginStart(headerSpecWidth);
        header.setLayoutParams(p);
    }

    /**
     * Expanded content has start margin 0, otherwise mContainerListMarginStart. The adapter is
     * told the new state and alignment is reapplied because the container width changed.
     */
    protected void expandMainFragment(boolean expand) {
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) mBrowseContainerFrameLayout.getLayoutParams();
        int targetMarginStart = expand ? 0 : mContainerListMarginStart;
        p.setMarginStart(targetMarginStart);
        mBrowseContainerFrameLayout.setLayoutParams(p);

        // 同步展开状态到主fragment
        mMainFragmentAdapter.setExpand(expand);
        setMainFragmentAlignment();
    }

    public int getLeftbarState() {
        return mLeftbarState;
    }

    public void setLeftbarState(int state) {
        setLeftbarState(state, true);
    }

    /**
     * Only 1 to 3 are accepted. Setting the current state again does nothing, so
     * shownInHiddenState is not updated while already hidden. Margins are not changed here; only
     * the sidebar's gone flag is updated once the fragment exists.
     */
    public void setLeftbarState(int state, boolean shownInHiddenState) {
        if (state < LEFTBAR_ENABLED || state > LEFTBAR_DISABLED) {
            LogUtil.e(TAG, "Invalid leftbat state: " + state);
            return;
        }
        LogUtil.i(TAG, "setLeftbarState " + state);
        if (state != mLeftbarState) {
            mLeftbarState = state;
            switch (state) {
                case LEFTBAR_ENABLED:
                    mCanShowLeftbar = true;
                    mShowingLeftbar = true;
                    break;
                case LEFTBAR_HIDDEN:
                    mCanShowLeftbar = true;
                    mShowingLeftbar = false;
                    mShownInHiddenState = shownInHiddenState;
                    break;
                case LEFTBAR_DISABLED:
                    mCanShowLeftbar = false;
                    mShowingLeftbar = false;
                    break;
                default:
                    Log.w(TAG, "Unknown leftbar state: " + state);
                    break;
            }
            if (mLeftbarFragment != null) {
                mLeftbarFragment.setLeftbarGone(!mCanShowLeftbar);
            }
        }
    }

    /**
     * if enabled, show leftbar after onBackPressed().
     *
     * @param enabled True to enable leftbar transition, false to disable.
     */
    public final void setLeftbarTransitionOnBackEnabled(boolean enabled) {
        mLeftbarBackStackEnabled = enabled;
    }

    public boolean isLeftbarBackStackEnabled() {
        return mLeftbarBackStackEnabled;
    }

    public boolean isShownInHiddenState() {
        return mShownInHiddenState;
    }

    public void setLeftbarFlodEnabled(boolean enabled) {
        mLeftbarFlodEnabled = enabled;
    }

    public void setFocusToLeftbarWhenRestart(boolean enabled) {
        mFocusToLeftbarWhenRestart = enabled;
    }

    /**
     * Applies the stored shown flag to the layout; with the sidebar disabled, nothing changes.
     */
    private void checkShowLeftbar() {
        if (mCanShowLeftbar) {
            showLeftbar(mShowingLeftbar);
        }
    }

    /**
     * Each scene runs its action only while fold is enabled. The entrance scene ends in
     * setEntranceTransitionEndState, which runBeginning the entrance transition applies.
     */
    private void initTransition() {
        mSceneWithLeftbar = MyTransitionHelper.createScene(mBrowseFrame, () -> {
            if (mLeftbarFlodEnabled) {
                showLeftbar(true);
            }
        });
        mSceneWithoutLeftbar = MyTransitionHelper.createScene(mBrowseFrame, () -> {
            if (mLeftbarFlodEnabled) {
                showLeftbar(false);
            }
        });
        mSceneAfterEntranceTransition = MyTransitionHelper.createScene(mTransitionEnable, mBrowseFrame, this::setEntranceTransitionEndState);
    }

    /**
     * The sidebar reads the layout id and a nested flag from its arguments; the nested flag is
     * true when this fragment is itself a content page.
     */
    private LeftbarFragment<T> onCreateLeftbarFragment() {
        LeftbarFragment<T> leftbarFragment = new LeftbarFragment<>();
        Bundle bundle = new Bundle();
        bundle.putInt("recyclerViewLayoutId", mLeftbarRecyclerViewId);
        bundle.putBoolean("subSideBar", isSecondFragment());
        leftbarFragment.setArguments(bundle);
        leftbarFragment.setLeftbarItemFactory(mLeftbarItemFactory);
        return leftbarFragment;
    }

    /**
     * The content dock's measuring ignores margins when there is no sidebar or when the sidebar
     * can fold.
     */
    private void initViews(View root) {
        mBrowseFrame = (BrowseFrameLayout) root.findViewById(R.id.browse_frame);
        mBrowseContainerFrameLayout = (FrameLayout) root.findViewById(R.id.browse_container_layout);

        BrowseContainerFrameLayout browseContainerFrameLayout = root.findViewById(R.id.browse_container_dock);
        // 1. no leftbar, 2. leftbarflod enabled
        browseContainerFrameLayout.setMeasureExcludeMarginEnable(!mCanShowLeftbar || mLeftbarFlodEnabled);

        mBrowseFrame.setOnChildFocusListener(mOnChildFocusListener);
        mBrowseFrame.setOnFocusSearchListener(mOnFocusSearchListener);
    }

    private void checkShowLoadFailed() {
        //init failed view
        mLoadFailedHelper.checkShowLoadFailed(getContext(), mBrowseFrame);
    }

    /**
     * On first creation the container is empty. createMainFragment then runs with position -1
     * before the sidebar has a view, so with the sidebar enabled it creates nothing and a
     * placeholder adapter is used. On restore, both fragments are looked up again and the saved
     * flag and position are read back.
     */
    private void initLeftAndMainFragment(Bundle savedInstanceState) {

        if (getChildFragmentManager().findFragmentById(R.id.browse_container_layout) == null) {
            mLeftbarFragment = onCreateLeftbarFragment();
            createMainFragment(mSelectedPosition);
            final FragmentTransaction ft = getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.browse_headers_dock, mLeftbarFragment);
            if (mMainFragment != null) {
                ft.replace(R.id.browse_container_layout, mMainFragment);
            } else {
                // Empty adapter used to guard against lazy adapter loading.
                mMainFragmentAdapter = new MainFragmentAdapter(null);
                mMainFragmentAdapter.setFragmentHost(new FragmentHostImpl(this));
            }
            ft.commitAllowingStateLoss();
            LogUtil.i(TAG, "onCreateView1");
        } else {
            mLeftbarFragment = (LeftbarFragment< T>) getChildFragmentManager()
                    .findFragmentById(R.id.browse_headers_dock);
            mMainFragment = getChildFragmentManager().findFragmentById(R.id.browse_container_layout);
            mIsPageRow =
                    savedInstanceState != null && savedInstanceState.getBoolean(IS_PAGE_ROW, false);
            mSelectedPosition =
                    savedInstanceState != null
                            ? savedInstanceState.getInt(CURRENT_SELECTED_POSITION, 0)
                            : 0;
            // The restored content fragment is cast to the adapter provider, so it must implement
            // MainFragmentAdapterProvider.
            setMainFragmentAdapter();
            LogUtil.i(TAG, "onCreateView2"
                    , ", mLeftbarFragment:", mLeftbarFragment
                    , ", mMainFragment:", mMainFragment
                    , ", mIsPageRow:", mIsPageRow
                    , ", mSelectedPosition:", mSelectedPosition);
        }
        // The gone flag, kept data and listeners are applied in both cases, because a restored
        // sidebar fragment is a new instance without them.
        mLeftbarFragment.setLeftbarGone(!mCanShowLeftbar);
        if (mPendingPageRowList != null && mPendingPageRowList.size() > 0) {
            LogUtil.i(TAG, "onCreateView mPendingPageRowList:", mPendingPageRowList
                    , ", mPendingDefSelectedPageRow:", mPendingDefSelectedPageRow);
            setLeftbarData(mPendingPageRowList, mPendingDefSelectedPageRow);
            mPendingPageRowList = null;
        }
        mLeftbarFragment.setOnLeftbarViewSelectedListener(mLeftbarViewSelectedListener);
        mLeftbarFragment.setOnLeftbarClickedListener(mLeftbarClickedListener);
    }

    /**
     * Theme attributes win; the content margin and top alignment fall back to dimen_341 and
     * dimen_145, and the sidebar width to 0.
     */
    private void initUiConfigParam(){
        Context context = AndroidUtil.getContext(this);
        TypedArray a = context.obtainStyledAttributes(R.styleable.MemberPageTheme);
        mContainerListMarginStart = (int) a.getDimension(R.styleable.MemberPageTheme_member_contentMarginStart, context.getResources().getDimensionPixelSize(R.dimen.dimen_341));
        mContainerListAlignTop = (int)a.getDimension(R.styleable.MemberPageTheme_member_leftbarAndContentMarginTop, context.getResources().getDimensionPixelSize(R.dimen.dimen_145));
        mLeftBarWidth = (int) a.getDimension(R.styleable.MemberPageTheme_member_leftbarWidth, 0);
        a.recycle();

        LogUtil.i(TAG, "initUiConfigParam"
        , " mContainerListMarginStart:", mContainerListMarginStart
        , ", mContainerListAlignTop:", mContainerListAlignTop );
    }

    protected void setLeftbarFragmentAlignment() {
        mLeftbarFragment.setAlignment(mContainerListAlignTop);
    }

    protected void setMainFragmentAlignment() {
        mMainFragmentAdapter.setAlignment(mBrowseContainerFrameLayout, mContainerListAlignTop);
    }

    /**
     * The transition is loaded anew for each fold. Its end callback clears mLeftbarTransition,
     * which ends the focus block, and moves focus to the content when folded or to the sidebar
     * list when shown.
     */
    private void createLeftbarTransition() {
        int res = mShowingLeftbar
                ? (mTransitionInResId > 0 ? mTransitionInResId : R.transition.member_browse_headers_in)
                : (mTransitionOutResId > 0 ? mTransitionOutResId : R.transition.member_browse_headers_out);
        mLeftbarTransition = MyTransitionHelper.loadTransition(AndroidUtil.getContext(this), res);
        MyTransitionHelper.addTransitionListener(mLeftbarTransition, new MyTransitionHelper.MyTransitionListener() {
            @Override
            public void onTransitionStart(Object transition) {
                hideSideBarBackground();
            }

            @Override
            public void onTransitionEnd(Object transition) {
                mLeftbarTransition = null;
                if (mMainFragmentAdapter != null) {
                    mMainFragmentAdapter.onTransitionEnd(TransitionType.FOLD, mShowingLeftbar);
                    if (!mShowingLeftbar && mMainFragment != null) {
                        View mainFragmentView = mMainFragment.getView();
                        if (mainFragmentView != null && !mainFragmentView.hasFocus()) {
                            mainFragmentView.requestFocusFromTouch();
                        }
                    }
                }
                if (mLeftbarFragment != null) {
                    mLeftbarFragment.onTransitionEnd(TransitionType.FOLD, mShowingLeftbar);
                    if (mShowingLeftbar) {
                        //updateFocus
                        JuListView recyclerView = mLeftbarFragment.getRecyclerView();
                        if (recyclerView instanceof JuSideBarView) {
                            ((JuSideBarView) recyclerView).resetSideBarFocus();
                            if (!recyclerView.hasFocus()) {
                                recyclerView.requestFocusFromTouch();
                            }
                        }
                    }
                }
                if (mBrowseTransitionListener != null) {
                    mBrowseTransitionListener.onLeftbarTransitionStop(mShowingLeftbar);
                }
            }
        });
    }

    /**
     * Only runs while the sidebar is shown and its list is a JuSideBarView.
     */
    private void hideSideBarBackground() {
        if (mLeftbarFragment != null && mShowingLeftbar) {
            JuListView recyclerView = mLeftbarFragment.getRecyclerView();
            if (recyclerView instanceof JuSideBarView) {
                ((JuSideBarView) recyclerView).hideSideBarFocus();
            }
        }
    }


    /**
     * Loaded from the entrance transition resource, with mTransitionEnable passed along to
     * MyTransitionHelper.
     */
    @Override
    protected Object createEntranceTransition() {
        return MyTransitionHelper
                .loadTransition(AndroidUtil.getContext(this), R.transition.member_browse_entrance_transition, mTransitionEnable);
    }

    @Override
    protected void runEntranceTransition(Object entranceTransition) {
        MyTransitionHelper.runTransition(mSceneAfterEntranceTransition, entranceTransition);
    }

    /**
     * Both children are prepared, and the adapter is told the entrance end state is not yet
     * reached.
     */
    @Override
    protected void onEntranceTransitionPrepare() {
        mLeftbarFragment.onTransitionPrepare();
        mMainFragmentAdapter.setEntranceTransitionState(false);
        mMainFragmentAdapter.onTransitionPrepare();
    }

    @Override
    protected void onEntranceTransitionStart() {
        mLeftbarFragment.onTransitionStart(TransitionType.ENTRANCE, mShowingLeftbar);
        mMainFragmentAdapter.onTransitionStart(TransitionType.ENTRANCE, mShowingLeftbar);
    }

    /**
     * Either child may already be gone here, so both are null-checked before super finishes the
     * entrance flow.
     */
    @Override
    protected void onEntranceTransitionEnd() {
        if (mMainFragmentAdapter != null) {
            mMainFragmentAdapter.onTransitionEnd(TransitionType.ENTRANCE, mShowingLeftbar);
        }
        if (mLeftbarFragment != null) {
            mLeftbarFragment.onTransitionEnd(TransitionType.ENTRANCE, mShowingLeftbar);
        }
        super.onEntranceTransitionEnd();
    }

    /**
     * The entrance starts with the sidebar off screen; the end state puts it where mShowingLeftbar
     * says and marks the content's entrance as done.
     */
    void setEntranceTransitionStartState() {
        setLeftbarOnScreen(false);
    }

    void setEntranceTransitionEndState() {
        setLeftbarOnScreen(mShowingLeftbar);
        mMainFragmentAdapter.setEntranceTransitionState(true);
    }

    /**
     * The fragment-host states are added to their own machine, separate from the entrance states.
     */
    @Override
    protected void createStateMachineStates() {
        super.createStateMachineStates();
        mStateMachine.addState(STATE_SET_ENTRANCE_START_STATE);
        mStateMachine.addState(STATE_SET_LEFTBAR_LOADING_FAILED_STATE);
        mFragmentHostStateMachine.addState(STATE_FRAGMENT_HOST_START);
        mFragmentHostStateMachine.addState(STATE_FRAGMENT_HOST_ON_PREPARED);
        mFragmentHostStateMachine.addState(STATE_FRAGMENT_HOST_SHOW_CONTENT_UI);
        mFragmentHostStateMachine.addState(STATE_FRAGMENT_HOST_COMPLETE);
    }

    @Override
    protected void createStateMachineTransitions() {
        super.createStateMachineTransitions();

        // From the prepared entrance state, three events lead on: sidebar view created, content
        // view created, and content data ready. A sidebar load failure leads to the failed state.
        mStateMachine.addTransition(STATE_ENTRANCE_ON_PREPARED, STATE_SET_ENTRANCE_START_STATE,
                EVT_LEFTBAR_VIEW_CREATED);
        mStateMachine.addTransition(STATE_ENTRANCE_ON_PREPARED, STATE_ENTRANCE_ON_PREPARED_ON_CREATEVIEW,
                EVT_MAIN_FRAGMENT_VIEW_CREATED);
        mStateMachine.addTransition(STATE_ENTRANCE_ON_PREPARED, STATE_ENTRANCE_PERFORM,
                EVT_SCREEN_DATA_READY);
        mFragmentHostStateMachine.addTransition(STATE_FRAGMENT_HOST_START, STATE_FRAGMENT_HOST_ON_PREPARED,
                EVT_FRAGMENT_HOST_VIEW_CREATED);
        mFragmentHostStateMachine.addTransition(STATE_FRAGMENT_HOST_ON_PREPARED, STATE_FRAGMENT_HOST_SHOW_CONTENT_UI,
                EVT_FRAGMENT_HOST_SCREEN_DATA_READY);
        // Added without an event, from showing content to complete.
        mFragmentHostStateMachine.addTransition(STATE_FRAGMENT_HOST_SHOW_CONTENT_UI, STATE_FRAGMENT_HOST_COMPLETE);
        mStateMachine.addTransition(STATE_ENTRANCE_ON_PREPARED, STATE_SET_LEFTBAR_LOADING_FAILED_STATE,
                EVT_LEFTBAR_DATA_LOADING_FAILED);
    }

    /**
     * leftbar显示时焦点默认给leftbar，否则给主fragment
     */
    protected void setDefFocus() {
        if (mCanShowLeftbar && mShowingLeftbar) {
            if (mLeftbarFragment == null || mLeftbarFragment.getView() == null) {
                LogUtil.w(TAG, "setDefFocus() do not set def focus! mLeftbarFragment:", mLeftbarFragment);
                return;
            }
            if (!mLeftbarFragment.getView().hasFocus()) {
                mLeftbarFragment.getView().requestFocusFromTouch();
            }
        } else {
            if (mMainFragment == null || mMainFragment.getView() == null) {
                LogUtil.w(TAG, "setDefFocus() do not set def focus! mMainFragment:", mMainFragment);
                return;
            }
            if (!mMainFragment.getView().hasFocus()) {
                mMainFragment.getView().requestFocusFromTouch();
            }
        }
    }

    /**
     * Fires the failure event, which reaches STATE_SET_LEFTBAR_LOADING_FAILED_STATE only from
     * STATE_ENTRANCE_ON_PREPARED.
     */
    protected void loadErrorUI() {
        mStateMachine.fireEvent(EVT_LEFTBAR_DATA_LOADING_FAILED);
    }

    private final MyStateMachine.Event EVT_LEFTBAR_DATA_LOADING_FAILED = new MyStateMachine.Event("leftbarDataLoadingFailed");
    private final MyStateMachine.State STATE_SET_LEFTBAR_LOADING_FAILED_STATE = new MyStateMachine.State("SET_LEFTBAR_LOADING_FAILED_STATE") {
        @Override
        public void run() {
            mProgressBarManager.hide();
            onShowLoadingFailedUI();
        }
    };

    /**
     * After the failed view is added, the sidebar cannot show, so the focus listeners keep focus
     * on the error view and fold transitions no longer start.
     */
    protected void onShowLoadingFailedUI(){
        mLoadFailedHelper.addLoadingFailedView(getContext(), mBrowseFrame);
        mCanShowLeftbar = false;
        mShowingLeftbar = false;
    }

    /**
     * Applies a leftbar selection either immediately or delayed; a pending selection is
     * posted again when the fragment is started.
     */
    private final class SetSelectionRunnable implements Runnable {
        private static final int TYPE_INVALID = -1;
        private static final int TYPE_INTERNAL_SYNC = 0;
        private static final int TYPE_USER_REQUEST = 1;

        private int mPosition;
        private boolean mSmooth;
        private int mType;

        SetSelectionRunnable() {
            reset();
        }

        /**
         * When stopped, the values are stored but nothing is posted; start() posts them once the
         * fragment is started again.
         */
        void post(int position, int type, boolean smooth, int delay) {
            if (type >= mType) {
                mPosition = position;
                mType = type;
                mSmooth = smooth;
                mBrowseFrame.removeCallbacks(this);
                if (!mStopped) {
                    mBrowseFrame.postDelayed(this, delay);
                }
            }
        }

        void run(int position, int type, boolean smooth) {
            if (type >= mType) {
                mPosition = position;
                mType = type;
                mSmooth = smooth;
                run();
            }
        }

        @Override
        public void run() {
            LogUtil.i(TAG, "SetSelectionRunnable run");
            setSelection(mPosition, mSmooth);
            reset();
        }

        /**
         * Only removes the callback; the stored request remains for start().
         */
        void stop() {
            mBrowseFrame.removeCallbacks(this);
        }

        void start() {
            if (mType != TYPE_INVALID) {
                mBrowseFrame.post(this);
            }
        }

        private void reset() {
            mPosition = -1;
            mType = TYPE_INVALID;
            mSmooth = false;
        }
    }

    /**
     * Returns false when the activity is destroyed. Child fragments get the back press first, and
     * only if none handles it does focus move back to the sidebar.
     */
    @Override
    public boolean onBackPressed() {
        if (AndroidUtil.isActivityDestroyed(getActivity())){
            return false;
        }
        // deliver onBackPressed to child content fragment first.
        if (deliverChildBackPressed()) {
            //if subfragment handled backpressed, just return true.
            return true;
        }
        return leftbarRequestFocusIfNecessary();
    }

    /**
     * Stops at the first child that handles the press; the order is the child manager's fragment
     * list, which may include the sidebar fragment.
     */
    private boolean deliverChildBackPressed() {
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if (fragmentList != null && fragmentList.size() > 0) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof OnBackPressedListener) {
                    if (((OnBackPressedListener) fragment).onBackPressed()) {
                        LogUtil.d(TAG, "deliverChildBackPressed, onBackPressed return true.");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True only when focus is moved from the content, or from the host title of a nested page,
     * back to the shown sidebar; in touch mode it does nothing.
     */
    public boolean leftbarRequestFocusIfNecessary() {
        if (mMainFragment == null || mLeftbarFragment == null) {
            LogUtil.w(TAG, "onBackPressed, mMainFragment:", mMainFragment, ", mLeftbarFragment:", mLeftbarFragment);
            return false;
        }

        if (mMainFragment.getView() == null || mLeftbarFragment.getRecyclerView() == null) {
            LogUtil.w(TAG, "onBackPressed, mMainFragment.getView():", mMainFragment.getView(), ", mLeftbarFragment.getRecyclerView():", mLeftbarFragment.getRecyclerView());
            return false;
        }

        if (!mShowingLeftbar) {
            LogUtil.i(TAG, "onBackPressed, mShowingLeftbar:", mShowingLeftbar);
            return false;
        }
        View focused = getActivity().getCurrentFocus();
        LogUtil.i(TAG, "onBackPressed, focused:", focused);
        if (focused == null) {
            LogUtil.i(TAG, "onBackPressed, getCurrentFocus() is null.");
            return false;
        }

        boolean focusOnMain = mMainFragment.getView() != null && mMainFragment.getView().hasFocus();
        boolean focusOnHost = false;
        if (isSecondFragment()) {
            View tileView = getHostTileView();
            focusOnHost = tileView != null && tileView.hasFocus();
        }

        //主fragment或宿主titleView有焦点时，焦点回到leftbar
        if ((focusOnMain || focusOnHost)  && !JuHoverHelper.sTouchMode) {
            LogUtil.i(TAG, "onBackPressed, leftbar requestFocus.");
            JuListView recyclerView = mLeftbarFragment.getRecyclerView();
            // Reapplies the list's current selection before requesting focus, so focus lands on
            // the selected sidebar item.
            recyclerView.setSelected(recyclerView.getSelected());
            recyclerView.requestFocusFromTouch();

            return true;
        }
        return false;
    }



    /**
     * Negative delays are logged and ignored; 0 applies a selection on the next frame message.
     */
    public void setLeftBarSelectedDelay(int delay) {
        if (delay < 0) {
            LogUtil.w(TAG, "setLeftBarSelectedDelay, invalid delay:", delay);
            return;
        }
        mLeftBarSelectedDelay = delay;
    }

    /**
     * A BrowseFragment that is itself a content page provides a MainFragmentAdapter; that marks it
     * as nested inside another BrowseFragment.
     */
    protected boolean isSecondFragment(){
        return this instanceof MainFragmentAdapter.MainFragmentAdapterProvider;
    }

    public void setTransitionId(int transitionInResId, int transitionOutResId) {
        mTransitionInResId = transitionInResId;
        mTransitionOutResId = transitionOutResId;
    }

    public LeftbarFragment<T> getLeftbarFragment(){
        return mLeftbarFragment;
    }




    /**
     * One instance per content adapter. Its flags are cleared when content is created or its view
     * is made, and set when data is ready. mIsDrawFinished is set after mDrawOffset ms. Holding
     * the fragment weakly keeps the adapter from holding this fragment.
     */
    private final class FragmentHostImpl implements MainFragmentAdapter.FragmentHost {
        WeakReference<BrowseFragment> mWeakFragment;
        int mDrawOffset;
        boolean mIsDataReady;
        boolean mIsDataSucceed;
        boolean mIsDrawFinished;
        ISideBarData mLeftInfoSnapshot;

        FragmentHostImpl(BrowseFragment fragment) {
            mWeakFragment = new WeakReference<>(fragment);
        }

        @Override
        public void notifyOnCreated(MainFragmentAdapter adapter) {
            // Each new content restarts the host state machine, clears the flags, snapshots the
            // current sidebar item and cancels a pending draw-finished callback from earlier
            // content.
            mFragmentHostStateMachine.reset();
            mFragmentHostStateMachine.start();
            mIsDataReady = false;
            mIsDataSucceed = false;
            BrowseFragment browseFragment = mWeakFragment.get();
            if (browseFragment != null && browseFragment.mLeftbarFragment != null) {
                mLeftInfoSnapshot = browseFragment.mLeftbarFragment.getSelectItem();
            } else {
                LogUtil.e(TAG, "notifyOnCreated, fragment OR fragment.mLeftbarFragment is NULL! fragment:", browseFragment);
            }
            if (browseFragment != null) {
                browseFragment.mBrowseFrame.removeCallbacks(mRunnable);
            }
            mIsDrawFinished = mIsDataReady;
        }

        @Override
        public void notifyViewCreated(MainFragmentAdapter adapter) {
            // Until the entrance is complete, events advance the entrance machine; afterwards they
            // go to the host machine, which shows the progress bar.
            if (!mStateMachine.isStateFinished(STATE_ENTRANCE_COMPLETE)) {
                mStateMachine.fireEvent(EVT_MAIN_FRAGMENT_VIEW_CREATED);
            } else {
                mFragmentHostStateMachine.fireEvent(EVT_FRAGMENT_HOST_VIEW_CREATED);
            }
            mIsDataReady = false;
            mIsDataSucceed = false;
            BrowseFragment fragment = mWeakFragment.get();
            if (fragment != null) {
                fragment.mBrowseFrame.removeCallbacks(mRunnable);
            }
            mIsDrawFinished = mIsDataReady;
        }

        @Override
        public void notifyDataReady(MainFragmentAdapter adapter) {
            notifyDataReady(adapter, true);
        }

        @Override
        public void notifyDataReady(MainFragmentAdapter adapter, boolean success) {
            // Ignores reports from a host that no longer belongs to the current adapter, so a
            // replaced page cannot mark the new one ready.
            if (mMainFragmentAdapter == null || mMainFragmentAdapter.getFragmentHost() != this) {
                return;
            }
            LogUtil.i(TAG, "notifyDataReady, success:", success);
            if (!mStateMachine.isStateFinished(STATE_ENTRANCE_COMPLETE)) {
                mStateMachine.fireEvent(EVT_SCREEN_DATA_READY);
            } else {
                mFragmentHostStateMachine.fireEvent(EVT_FRAGMENT_HOST_SCREEN_DATA_READY);
            }
            mIsDataReady = true;
            mIsDataSucceed = success;
            // Example: with an offset of 300, mIsDrawFinished turns true 300 ms later, and until
            // then the focus checks treat the content as not ready; with 0 it turns true at once.
            if (mDrawOffset > 0) {
                LogUtil.i(TAG, "notifyDataReady, mFrawOffset:", mDrawOffset);
                BrowseFragment fragment = mWeakFragment.get();
                if (fragment != null) {
                    fragment.mBrowseFrame.postDelayed(mRunnable, mDrawOffset);
                } else {
                    LogUtil.w(TAG, "notifyDataReady, fragment is null.");
                }
            } else {
                mRunnable.run();
            }
        }

        private Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                mIsDrawFinished = true;
            }
        };

        @Override
        public void setDrawFinishOffset(int delay) {
            mDrawOffset = delay;
        }

        @Override
        public boolean isShowingLeftbar() {
            BrowseFragment fragment = mWeakFragment.get();
            return fragment != null && fragment.isShowingLeftbar();
        }

        /**
         * Falls back to LEFTBAR_ENABLED once the weakly held fragment is gone.
         */
        @Override
        public int getLeftbarState() {
            BrowseFragment fragment = mWeakFragment.get();
            if (fragment == null) {
                LogUtil.w(TAG, "FragmentHostImpl getLeftbarState, fragment is NULL, return LEFTBAR_ENABLED.");
                return LEFTBAR_ENABLED;
            }
            return fragment.getLeftbarState();
        }

        @Override
        public boolean isLeftbarBackStackEnabled() {
            BrowseFragment fragment = mWeakFragment.get();
            return fragment != null && fragment.isLeftbarBackStackEnabled();
        }

        @Override
        public boolean isShownInHiddenState() {
            BrowseFragment fragment = mWeakFragment.get();
            return fragment != null && fragment.isShownInHiddenState();
        }

        @Override
        public BrowseFragment getFragment() {
            return mWeakFragment.get();
        }
    }

    public LoadFailedHelper getLoadFailedHelper(){
        return mLoadFailedHelper;
    }
}
