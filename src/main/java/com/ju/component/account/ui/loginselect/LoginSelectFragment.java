/*
 * Drives a two-pane login-choice screen: a vertical list of login methods on the left and, on the
 * right, a child fragment for whichever method is selected. The presenter loads the option data,
 * and updateView fills the list and picks a default row. Each selection then goes through
 * SetSelectionRunnable, which after a delay calls setSelection, createMainFragment and
 * swapToMainFragment to replace the content container. Each content fragment reports its lifecycle
 * and data readiness through a FragmentHostImpl, and those flags decide whether a right-key press
 * may move focus into the content pane. Focus-search listeners and optional pointer-hover handling
 * move D-pad focus between the list, the content and the two footer buttons, sharing mStopped,
 * mPendingSelectedPosition and mSelectedPosition.
 */
package com.ju.component.account.ui.loginselect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.fragment.AccountBaseFragment;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.component.account.ui.loginselect.base.FragmentFactory;
import com.ju.component.account.ui.loginselect.base.MainFragmentAdapter;
import com.ju.component.account.ui.loginselect.base.MainFragmentAdapterRegistry;
import com.ju.component.account.ui.loginselect.bean.LoginSelectInfo;
import com.ju.component.account.ui.loginselect.bean.LoginSelectItemInfo;
import com.ju.component.account.ui.loginselect.content.ScanContentFragment;
import com.ju.component.account.ui.loginselect.content.history.HistoryContentFragment;
import com.ju.component.account.ui.loginselect.content.verify.PhoneVerifyFragment;
import com.ju.component.account.ui.loginselect.model.LoginSelectDataSource;
import com.ju.component.account.ui.loginselect.util.AccountUtil;
import com.ju.component.account.ui.loginselect.view.AccountFocusButton;
import com.ju.component.account.ui.loginselect.view.LoginSelectAdapter;
import com.ju.component.account.ui.loginselect.view.base.AutoFocusRecyclerView;
import com.ju.component.account.ui.loginselect.view.base.AutoFocusRelativeLayout;
import com.ju.component.account.ui.loginselect.view.base.BrowseRelativeLayout;
import com.ju.component.account.ui.loginselect.view.base.LoginSelectLinearLayoutManager;
import com.ju.component.account.ui.loginselect.view.base.OnFocusSearchListener;
import com.ju.component.account.ui.loginselect.view.holder.LoginSelectViewHolder;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.helper.license.LicenseManager;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.router.JuUriRequest;
import com.ju.uibase.base.IBasePresenter;
import com.ju.view.loading.UnifiedLoadingView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginSelectFragment extends AccountBaseFragment implements LoginSelectContract.View, LoginSelectAdapter.OnItemSelectedListener,
        View.OnFocusChangeListener {

    private static final String TAG = "account-LoginSelectFragment";

    /**
     * The loading view appears only if this message survives 500 ms, so a load that finishes
     * sooner never shows the spinner.
     */
    private static final int MSG_DELAY_SHOW_LOADING = 1;
    /**
     * Runs on the main looper because it touches mPageLoadingView; setLoadingIndicator both posts
     * and cancels its only message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DELAY_SHOW_LOADING) {
                mPageLoadingView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Read in onCreateView from getArguments and in initBundle from mBundle, then passed to the
     * presenter on every load.
     */
    public static final String ARGS_KEY_SHOW_HISTORY = "showHistory";


    private LoginSelectContract.Presenter mPresenter;
    private boolean isShowHistory = false;

    /**
     * A single instance, so a new selection replaces a pending one instead of queuing behind it.
     */
    private final SetSelectionRunnable mSetSelectionRunnable = new SetSelectionRunnable();
    private static final String CUR_PAGE_TYPE = "989720_6";
    /**
     * Set in onCreate; report_200002 measures the time from here to each populated view.
     */
    private long mStartTime;

    private LoginSelectAdapter mContentAdapter;

    //左侧列表
    private AutoFocusRecyclerView mRecyclerView;
    //右侧content父布局
    protected FrameLayout mContentLayout;
    private AutoFocusRelativeLayout mLeftContainer;
    private BrowseRelativeLayout mRootView;
    private ImageView mImgLogo;
    private AccountFocusButton mLookTosBtn;
    private AccountFocusButton mContactUsBtn;

    private UnifiedLoadingView mPageLoadingView;

    /**
     * Last position asked for by onAccountItemSelected, set at once before the delayed swap.
     * findListSelectedView reads it, so focus helpers target the newest row even while the swap is
     * still pending; -1 until the first selection.
     */
    private int mPendingSelectedPosition = -1;
    /**
     * Position whose content was last applied by setSelection; getSelectItem and
     * focusToSelectedView read it.
     */
    private int mSelectedPosition = -1;
    /**
     * Keeps setDefFocus to one run per view; onDestroyView clears it so a recreated view gets
     * default focus again.
     */
    private boolean mDefFocuHasSet;
    /**
     * True only for the first selection event, which onItemSelected passes as quick so it runs
     * with no delay.
     */
    private boolean isFirstSelected = true;

    // Dynamically sets the fragment for each page row.
    private final MainFragmentAdapterRegistry<LoginSelectItemInfo> mMainFragmentAdapterRegistry = new MainFragmentAdapterRegistry<>();

    /**
     * The currently selected row of mainFragment.
     */
    private Object mPageRow;
    /**
     * Flag indicating whether an item is currently selected.
     */
    private boolean mIsPageRow;
    /**
     * True from onStop until the next onStart; swapToMainFragment, the scroll listener and
     * SetSelectionRunnable.post skip their work while it is set.
     */
    protected boolean mStopped;
    /**
     * The fragment for the row currently selected.
     */
    protected Fragment mMainFragment;
    /**
     * Manages a row's fragment and view.
     */
    private MainFragmentAdapter mMainFragmentAdapter;
    /**
     * Kept with its concrete type so focusToSelectedView can ask for the first and last visible
     * positions.
     */
    private LoginSelectLinearLayoutManager mLayoutManager;

    protected JuPointHoverControl mJuPointHoverControl;
    protected JuPointControlHoverListener mJuPointControlHoverListener;

    /**
     * Read once in onCreate; loadLogoImg and setLogoImg derive the logo URL and fallback resource
     * from it.
     */
    private String mLicense;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before onCreateView, which starts the first load on it; this fragment is the
        // view the presenter calls back.
        mPresenter = new LoginSelectPresenter(this, new LoginSelectDataSource(getContext()));
        mStartTime = SystemClock.elapsedRealtime();
        mLicense = LicenseManager.getLicense();
        // The registry needs its factory before any selection reaches createMainFragment.
        registerMainFragment();
    }

    protected void registerMainFragment() {
        mMainFragmentAdapterRegistry.registerWithSidebarFragment(LoginSelectItemInfo.class, new PageRowFragmentFactory(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound before loading starts, since the load feeds setLoadingIndicator and
        // updateView, which use these fields.
        initViews(mRoot);
        if (getArguments() != null) {
            isShowHistory = getArguments().getBoolean(ARGS_KEY_SHOW_HISTORY);
        }
        LogUtil.d(TAG, "onCreateView, isShowHistory:", isShowHistory);
        loadLogoImg();
        // Results come back through setLoadingIndicator and updateView.
        mPresenter.loadLoginSelectInfo(isShowHistory);

        return mRoot;
    }

    @Override
    protected void initBundle() {
        super.initBundle();
        // Same flag from the base class's bundle; when arguments exist, onCreateView reads them
        // again and its value is the one used for loading.
        isShowHistory = mBundle.getBoolean(ARGS_KEY_SHOW_HISTORY);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets default focus once per created view, on its first start.
        checkDefFocus();
        mStopped = false;
        // A swap skipped while stopped, or a scroll-wait commit dropped by onStop, is committed
        // here once the list is idle. commitMainFragment skips the transaction when the container
        // already holds mMainFragment.
        if (mMainFragment != null && mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            commitMainFragment();
        }
        // Re-posts a selection that onStop cancelled, if one was still pending.
        mSetSelectionRunnable.start();
    }

    @Override
    public void onStop() {
        // The flag is set before the runnable is cancelled; the runnable keeps its position and
        // type, so start can post it again.
        mStopped = true;
        mSetSelectionRunnable.stop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // With mMainFragment and mPageRow cleared, the next createMainFragment treats the
        // selection as first and isSwap returns true. initViews creates a fresh
        // mMainFragmentAdapter for a new view.
        mPageRow = null;
        mMainFragmentAdapter = null;
        mMainFragment = null;
        mDefFocuHasSet = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_login_select_fragment;
    }

    private void initViews(View view) {
        mRootView = view.findViewById(R.id.root_layout);
        mLeftContainer = view.findViewById(R.id.left_container_layout);
        mRecyclerView = view.findViewById(R.id.account_select_list_layout);
        mContentLayout = view.findViewById(R.id.content_container_layout);
        mLookTosBtn = view.findViewById(R.id.look_tos_tip_btn);
        mContactUsBtn = view.findViewById(R.id.contact_us_tip_btn);
        mPageLoadingView = view.findViewById(R.id.account_select_progress_layout);
        mImgLogo = mRootView.findViewById(R.id.license_icon);

        // The root decides which descendant takes focus on entry and answers left/right focus
        // searches.
        mRootView.setOnChildFocusListener(mOnChildFocusListener);
        mRootView.setOnFocusSearchListener(mOnFocusSearchListener);

        // With no item animator, notifyDataSetChanged in updateRecyclerView redraws rows without
        // change animations.
        mRecyclerView.setItemAnimator(null);
        mContentAdapter = new LoginSelectAdapter(getContext());
        mRecyclerView.setAdapter(mContentAdapter);
        mContentAdapter.setOnItemSelectedListener(this);
        // A placeholder adapter with a host, replaced in setMainFragmentAdapter. setSelection
        // returns early on a null adapter, and isScrolling calls it directly, so this lets the
        // first selection and focus searches proceed before any content fragment exists.
        mMainFragmentAdapter = new MainFragmentAdapter(null);
        mMainFragmentAdapter.setFragmentHost(new FragmentHostImpl(this));
        mLayoutManager = new LoginSelectLinearLayoutManager(mRecyclerView, getContext(), LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setFocusOutAllowed(true, true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Sets the vertical spacing between rows; see ListItemDecoration.
        mRecyclerView.addItemDecoration(new ListItemDecoration(mRecyclerView.getContext()));

        mLookTosBtn.setOnFocusChangeListener(this);
        mContactUsBtn.setOnFocusChangeListener(this);
        mLookTosBtn.setOnClickListener(this);
        mContactUsBtn.setOnClickListener(this);
        initHoverListener();
        // When the list view itself, not a row, holds focus, focus goes to the row at
        // mPendingSelectedPosition if it is laid out. Down from inside the list goes to the terms
        // button.
        mLeftContainer.setOnFocusSearchListener(new OnFocusSearchListener() {
            @Override
            public View onFocusSearch(View focused, int direction) {
                if (focused == mRecyclerView) {
                    View itemView = findListSelectedView();
                    if (itemView != null) {
                        return itemView;
                    }
                }
                if (direction == View.FOCUS_DOWN) {
                    if (mRecyclerView.hasFocus()) {
                        return mLookTosBtn;
                    }
                }
                // Null means this listener offers no target for the search.
                return null;
            }
        });
    }

    private void initHoverListener() {
        // Hover handling is bound only where AccountUtil reports pointer-control support.
        if (AccountUtil.supportPointControl()) {
            if (mJuPointHoverControl == null) {
                // Created once and reused across calls. Its key listener catches any arrow-key
                // press, moves focus back to the selected list row and consumes the event.
                mJuPointHoverControl = new JuPointHoverControl(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)) {
                            focusToSelectedView();
                            return true;
                        }
                        return false;
                    }
                }, JuPointHoverControl.BindKeyListenerType.useParmaKeyListener);
            }
            // A new hover listener wraps the shared control on each call and is bound to both
            // footer buttons.
            mJuPointControlHoverListener = new JuPointControlHoverListener(mJuPointHoverControl);
            JuHoverHelper.bindHoverEventOnView(mLookTosBtn.getContext(), mLookTosBtn, false, mJuPointControlHoverListener);
            JuHoverHelper.bindHoverEventOnView(mContactUsBtn.getContext(), mContactUsBtn, false, mJuPointControlHoverListener);
        }
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        LogUtil.i(TAG, "setLoadingIndicator, active:", active);
        // Cancels any pending show so each call restarts the window. For example, active=true and
        // then active=false 300 ms later removes the message, and the loading view is never shown.
        if (mHandler.hasMessages(MSG_DELAY_SHOW_LOADING)) {
            mHandler.removeMessages(MSG_DELAY_SHOW_LOADING);
        }
        if (active) {
            mHandler.sendEmptyMessageDelayed(MSG_DELAY_SHOW_LOADING, 500);
        } else {
            mPageLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateView(LoginSelectInfo selectInfo) {
        // Null data leaves the screen as it is.
        if (selectInfo == null) {
            LogUtil.e(TAG, "updateView, selectInfo is null.");
            return;
        }
        loadBg(selectInfo);
        updateRecyclerView(selectInfo);
        // The logo and footer buttons stay hidden until the first data arrives.
        mImgLogo.setVisibility(View.VISIBLE);
        mLookTosBtn.setVisibility(View.VISIBLE);
        mContactUsBtn.setVisibility(View.VISIBLE);
        // A page-show report is sent on each update, including reloads started by
        // onUpdateAllViews.
        report_200002();
    }

    private void loadBg(LoginSelectInfo selectInfo) {
        // A fragment that is not added, or has no context, skips the background entirely.
        if (!isActive() || getContext() == null) {
            LogUtil.w(TAG, "loadBg, invalid context OR isNotAdd, context:", getContext());
            return;
        }
        // Without a poster URL, the bundled background is used.
        if (selectInfo.sceneResp == null || TextUtils.isEmpty(selectInfo.sceneResp.posterBg)) {
            mRootView.setBackground(getContext().getResources().getDrawable(R.drawable.account_login_select_bg));
            return;
        }
        // The callback sets the loaded image as the root background; a failed load falls back to
        // the bundled background.
        GlideUtils.loadImageWithTarget(getContext(), selectInfo.sceneResp.posterBg, 0, 0, 0, new ICustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> transation) {
                mRootView.setBackground(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                mRootView.setBackground(mRootView.getResources().getDrawable(R.drawable.account_login_select_bg));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    private void updateRecyclerView(LoginSelectInfo selectInfo) {
        LogUtil.i(TAG, "updateRecyclerView, selectInfo: ", selectInfo);
        mContentAdapter.setDataList(selectInfo);
        mContentAdapter.notifyDataSetChanged();
        mRecyclerView.getFocusHelper().clear();
        // After a history change, focus is pulled into the list so the re-chosen row can receive
        // it.
        if (selectInfo.historyChanged) {
            if (!mRecyclerView.hasFocus()) {
                mRecyclerView.requestFocus();
                mRecyclerView.requestFocusFromTouch();
            }
        }
        setDefSelected(selectInfo);
    }

    private void setDefSelected(LoginSelectInfo selectInfo) {
        int pos = getSelectPosition(selectInfo);
        LogUtil.i(TAG, "setDefSelected, pos:", pos);
        mRecyclerView.setSelection(pos);
        // Only a history change forces onItemSelected here, with a null view and selected=true.
        if (selectInfo.historyChanged) {
            onItemSelected(pos, null, true);
        }
    }

    /**
     * Defaults to row 0. After a history change it moves to the first row of type 1. For example,
     * types [2, 1, 3] with historyChanged give 1; without historyChanged, or with no type-1 row,
     * the result is 0.
     */
    private int getSelectPosition(LoginSelectInfo selectInfo) {
        int pos = 0;
        if (selectInfo.historyChanged) {
            // type 1 is the login history item
            int index = indexOfHistory(selectInfo.loginTypeList, 1);
            if (index >= 0) {
                pos = index;
            }
        }
        LogUtil.d(TAG, "getSelectPosition, pos:", pos);
        return pos;
    }

    /**
     * Returns the index of the first non-null item whose type matches, scanning from the start;
     * null, empty or no match give -1.
     */
    private int indexOfHistory(List<LoginSelectItemInfo> list, int type) {
        int pos = -1;
        if (list != null && list.size() > 0) {
            for (int i = 0, size = list.size(); i < size; i++) {
                LoginSelectItemInfo item = list.get(i);
                if (item != null && item.type == type) {
                    LogUtil.d(TAG, "indexOfHistory, pos:", i);
                    return i;
                }
            }
        }
        LogUtil.d(TAG, "indexOfHistory, pos:", pos);
        return pos;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Decides where focus lands when it enters the root from outside.
     */
    private final BrowseRelativeLayout.OnChildFocusListener mOnChildFocusListener =
            new BrowseRelativeLayout.OnChildFocusListener() {

                @Override
                public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
                    // Once the child fragment manager is destroyed, the request is reported as
                    // handled without moving focus.
                    if (getChildFragmentManager().isDestroyed()) {
                        return true;
                    }
                    // Tries the list first, then the content fragment's view, then the terms
                    // button.
                    if (mRecyclerView.requestFocus(direction, previouslyFocusedRect)) {
                        return true;
                    }
                    if (mMainFragment != null && mMainFragment.getView() != null &&
                            mMainFragment.getView().requestFocus(direction, previouslyFocusedRect)) {
                        return true;
                    }
                    return mLookTosBtn.requestFocus(direction, previouslyFocusedRect);
                }

                @Override
                public void onRequestChildFocus(View child, View focused) {
                }

            };

    /**
     * Only left and right are handled; other directions return null.
     */
    private final OnFocusSearchListener mOnFocusSearchListener = new OnFocusSearchListener() {
        @Override
        public View onFocusSearch(View view, int direction) {
            LogUtil.i(TAG, "onFocusSearch focused " + view + " + direction "+direction);
            View newlyFocusedView = null;
            if (direction == View.FOCUS_LEFT) {
                newlyFocusedView = handleFocusSearchLeft(view);
            } else if (direction == View.FOCUS_RIGHT) {
                newlyFocusedView = handleFocusSearchRight(view);
            }
            return newlyFocusedView;
        }
    };

    /**
     * Focus stays put while anything scrolls or the list is empty. Inside the left container, the
     * list view itself hands focus to its selected row, and a row keeps focus. From anywhere else,
     * left moves into the left container.
     */
    private View handleFocusSearchLeft(View focused) {
            if (isScrolling() || !isLeftbarDataReady()) {
                return focused;
            }
            if (mLeftContainer.hasFocus()) {
                if (focused == mRecyclerView) {
                    View itemView = findListSelectedView();
                    if (itemView == null) {
                        return focused;
                    } else {
                        return itemView;
                    }
                }
                return focused;
            } else {
                return mLeftContainer;
            }

    }

    /**
     * True while the list is scrolling or the current content adapter reports that it is
     * scrolling.
     */
    private boolean isScrolling() {
        return mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE
                || mMainFragmentAdapter.isScrolling();
    }


    /**
     * Ready once the list adapter has at least one row.
     */
    final boolean isLeftbarDataReady() {
        return mRecyclerView.getAdapter() != null
                && mRecyclerView.getAdapter().getItemCount() > 0;
    }

    /**
     * Right moves into the content only when its view exists and isMainFragmentDataSucceed holds;
     * otherwise, or while scrolling, focus stays. When the content already has focus it stays
     * there too. Before moving, the selected row is told it is being left through
     * onContentViewRequestFocused, but only if the content view has something focusable.
     */
    private View handleFocusSearchRight(View focused) {
        // Handle right direction focus
        if (isScrolling()) {
            return focused;
        }
        if (mMainFragment != null && mMainFragment.getView() != null) {
            if (!isMainFragmentDataSucceed(LoginSelectFragment.this)) {
                LogUtil.i(TAG, "onFocusSearch, mMainFragment content is not ready.");
                return focused;
            }
            if (mMainFragment.getView().hasFocus()) {
                return focused;
            }
            View listFragment = mMainFragment.getView();
            if (listFragment != null && listFragment.hasFocusable()) {
                onContentViewRequestFocused();
            }
            return listFragment;
        }
        return focused;

    }

    @Override
    public void onItemSelected(int position, View view, boolean selected) {
        LogUtil.i(TAG, "onItemSelected, position:", position, ", selected:", selected, ", view:", view);
        if (mContentAdapter != null) {
            if (selected) {
                // The first and last rows turn off child clipping on the root, and any middle row
                // turns it back on. With four items, positions 0 and 3 unclip.
                if (position == 0 || position == (mContentAdapter.getItemCount() - 1)) {
                    mRootView.setClipChildren(false);
                } else {
                    mRootView.setClipChildren(true);
                }
            }
        }
        // Only the selected=true callback schedules content; bringToFront lifts the list above its
        // siblings in drawing order.
        if (selected) {
            onAccountItemSelected(position, isFirstSelected);
            mRecyclerView.bringToFront();
            isFirstSelected = false;
        }
    }

    /**
     * Negative positions are ignored. The 200 ms delay coalesces fast moves: three down presses
     * within 200 ms remove the earlier callbacks in post, so only the last position swaps content.
     */
    protected void onAccountItemSelected(int position, boolean quick) {
        if (position < 0) {
            LogUtil.d(TAG, "onAccountItemSelected, position:", position);
            return;
        }
        int delay;
        if (quick) {
            delay = 0;
        } else {
            delay = 200;
        }
        LogUtil.d(TAG, "onAccountItemSelected, delay:", delay);
        mPendingSelectedPosition = position;
        mSetSelectionRunnable.post(mPendingSelectedPosition, SetSelectionRunnable.TYPE_INTERNAL_SYNC, true, delay);

    }

    /**
     * Used by both footer buttons. Gaining focus tells the selected row it has been left and
     * raises the button; the scale helper gets the focus state with 1.06f and 1.0f.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            onContentViewRequestFocused();
            v.bringToFront();
        }
        AccountUiHelp.scaleView(v, hasFocus, 1.06f, 1.0f);
    }

    /**
     * -1 is the reset value of SetSelectionRunnable; a null adapter occurs after onDestroyView.
     */
    private void setSelection(int position, boolean smooth) {
        if (position == -1) {
            return;
        }
        if (mMainFragmentAdapter == null) {
            return;
        }
        if (mSelectedPosition != position) {
            mSelectedPosition = position;
        }

        replaceMainFragment(position);
    }

    private void replaceMainFragment(int position) {
        LogUtil.d(TAG, "replaceMainFragment, position:", position);
        // The transaction runs only when createMainFragment built a new fragment.
        if (createMainFragment(position)) {
            swapToMainFragment();
        }
    }

    /**
     * Compares the container's fragment with mMainFragment by identity, so a repeat call does
     * nothing. commitAllowingStateLoss avoids the exception a plain commit throws after the state
     * is saved, since this runs from delayed and lifecycle callbacks.
     */
    final void commitMainFragment() {
        LogUtil.d(TAG, "commitMainFragment");
        FragmentManager fm = getChildFragmentManager();
        Fragment current = fm.findFragmentById(R.id.content_container_layout);
        if (current != mMainFragment) {
            fm.beginTransaction()
                    .replace(R.id.content_container_layout, mMainFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Returns the row at mSelectedPosition, or null when the list is null, empty, or the position
     * is at or past its end.
     */
    private LoginSelectItemInfo getSelectItem() {
        List<LoginSelectItemInfo> list = mContentAdapter.getDataList();
        LoginSelectItemInfo item = null;
        if (list != null && list.size() > 0 && mSelectedPosition < list.size()) {
            item = list.get(mSelectedPosition);
        }
        return item;
    }

    /**
     * Returns true only when a new content fragment was built and its adapter installed. An empty
     * list refuses, and a position past the end gives a null item. The previous row state is saved
     * before mIsPageRow and mPageRow are overwritten, because isSwap compares old with new.
     */
    private boolean createMainFragment(int position) {
        if (mRecyclerView == null
                || mRecyclerView.getAdapter() == null
                || mRecyclerView.getAdapter().getItemCount() == 0) {
            LogUtil.w(TAG, "createMainFragment, invaild recyclerView:", mRecyclerView);
            return false;
        }
        List<LoginSelectItemInfo> list = mContentAdapter.getDataList();
        LoginSelectItemInfo item = null;
        if (list != null && list.size() > 0 && position < list.size()) {
            item = list.get(position);
        }
        LogUtil.i(TAG, "item=", item);
        boolean wasPageRow = mIsPageRow;
        Object oldPageRow = mPageRow;

        mIsPageRow = (item != null);
        mPageRow = mIsPageRow ? item : null;
        boolean swap = isSwap(wasPageRow, oldPageRow);
        // True when there is no fragment yet or the previous row was null; the registry receives
        // it with the item.
        boolean first = mMainFragment == null || oldPageRow == null;
        LogUtil.i(TAG, "createMainFragment, first:", first, ", swap:", swap);
        if (swap) {
            mMainFragment = mMainFragmentAdapterRegistry.createFragment(item, first);

            // Every content fragment must supply its own MainFragmentAdapter; a null from the
            // factory also fails this check.
            if (!(mMainFragment instanceof MainFragmentAdapter.MainFragmentAdapterProvider)) {
                LogUtil.e(TAG, "Fragment must implement MainFragmentAdapterProvider! mMainFragment:", mMainFragment);
                return false;
            }

            setMainFragmentAdapter();
        }

        return swap;
    }

    /**
     * Always true with no current fragment. If the old state had a row, it returns true when the
     * new item is null, or when it is a different object from a non-null old row: reselecting the
     * same object returns false. If the old state had no row, it returns true only when the new
     * item exists. The comparison is identity, not equals.
     */
    private boolean isSwap(boolean wasPageRow, Object oldPageRow) {
        boolean swap = true;
        if (mMainFragment != null) {
            if (wasPageRow) {
                swap = !(mIsPageRow && (oldPageRow == null || oldPageRow == mPageRow));
            } else {
                swap = mIsPageRow;
            }
        }
        return swap;
    }

    /**
     * Each new fragment gets a fresh host, so callbacks from an older fragment's host fail the
     * getFragmentHost() != this check in notifyDataReady.
     */
    private void setMainFragmentAdapter() {

        mMainFragmentAdapter = ((MainFragmentAdapter.MainFragmentAdapterProvider) mMainFragment).getMainFragmentAdapter();
        mMainFragmentAdapter.setFragmentHost(new FragmentHostImpl(this));
    }

    private void swapToMainFragment() {
        // While stopped, the swap is skipped; onStart commits mMainFragment later.
        if (mStopped) {
            return;
        }

        if (mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            // While the list is scrolling, show an empty fragment and commit
            // the main fragment once the scrolling has stopped.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.content_container_layout, new Fragment())
                    .commitAllowingStateLoss();

            // Removing before adding keeps one listener even if several swaps happen during one
            // scroll.
            mRecyclerView.removeOnScrollListener(mWaitScrollFinishAndCommitMainFragment);
            mRecyclerView.addOnScrollListener(mWaitScrollFinishAndCommitMainFragment);
        } else {
            commitMainFragment();
        }
    }

    private final RecyclerView.OnScrollListener mWaitScrollFinishAndCommitMainFragment =
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        recyclerView.removeOnScrollListener(this);
                        // Commits only if the fragment has not stopped in the meantime. Otherwise
                        // the swap is dropped, and onStart commits the main fragment.
                        if (!mStopped) {
                            commitMainFragment();
                        }
                    }
                }
            };

    /**
     * Tracks the current content fragment's progress. isMainFragmentDataSucceed reads these flags
     * to allow right-key focus into it.
     */
    private final class FragmentHostImpl implements MainFragmentAdapter.FragmentHost {
        WeakReference<LoginSelectFragment> mWeakFragment;
        /**
         * Set by notifyDataReady; cleared when the fragment is created or its view is created.
         */
        boolean mIsDataReady;
        boolean mIsDataSucceed;
        /**
         * Becomes true mDrawOffset milliseconds after data is ready, or at once when the offset is
         * not positive.
         */
        boolean mIsDrawFinished;
        int mDrawOffset;
        /**
         * The left item selected when the fragment was created; a later selection makes it differ
         * from getSelectItem.
         */
        LoginSelectItemInfo mLeftInfoSnapshot;

        FragmentHostImpl(LoginSelectFragment fragment) {
            mWeakFragment = new WeakReference<>(fragment);
        }

        /**
         * Marks drawing as finished; notifyDataReady runs it directly or posts it on the root
         * after the offset.
         */
        private Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                mIsDrawFinished = true;
            }
        };

        @Override
        public void notifyOnCreated(MainFragmentAdapter adapter) {
            mIsDataReady = false;
            mIsDataSucceed = false;

            LoginSelectFragment fragment = mWeakFragment.get();
            if (fragment != null) {
                mLeftInfoSnapshot = fragment.getSelectItem();
            } else {
                LogUtil.e(TAG, "notifyOnCreated, fragment OR fragment.mLeftbarFragment is NULL! fragment:", fragment);
            }
            if (fragment != null) {
                fragment.mRootView.removeCallbacks(mRunnable);
            }
            mIsDrawFinished = mIsDataReady;
        }

        @Override
        public void notifyViewCreated(MainFragmentAdapter adapter) {
            mIsDataReady = false;
            mIsDataSucceed = false;

            LoginSelectFragment fragment = mWeakFragment.get();
            if (fragment != null) {
                fragment.mRootView.removeCallbacks(mRunnable);
            }

            mIsDrawFinished = mIsDataReady;
        }

        @Override
        public void notifyDataReady(MainFragmentAdapter adapter) {
            notifyDataReady(adapter, true);

        }

        @Override
        public void notifyDataReady(MainFragmentAdapter adapter, boolean succeed) {
            // Ignores hosts that are no longer the active adapter's host, such as the host of a
            // fragment already replaced.
            if (mMainFragmentAdapter == null ||
                    mMainFragmentAdapter.getFragmentHost() != this) {
                return;
            }

            LogUtil.i(TAG, "notifyDataReady, success:", succeed);
            mIsDataReady = true;
            mIsDataSucceed = succeed;

            // With an offset of 300, mIsDrawFinished turns true 300 ms after data is ready; a
            // right-key press before then keeps focus on the list.
            if (mDrawOffset > 0) {
                LogUtil.i(TAG, "notifyDataReady, mFrawOffset:", mDrawOffset);
                LoginSelectFragment fragment = mWeakFragment.get();
                if (fragment != null) {
                    fragment.mRootView.postDelayed(mRunnable, mDrawOffset);
                } else {
                    LogUtil.w(TAG, "notifyDataReady, fragment is null.");
                }

            } else {
                mRunnable.run();
            }
        }

        @Override
        public void setDrawFinishOffset(int offsetMs) {
            mDrawOffset = offsetMs;
        }

        @Override
        public void updateAllViews(boolean updateRight) {
            LoginSelectFragment fragment = mWeakFragment.get();
            if (fragment != null) {
                fragment.onUpdateAllViews(updateRight);
            } else {
                LogUtil.d(TAG, "updateAllViews, fragment is null.");
            }
        }

        @Override
        public void notifyRequestFocused() {
            LogUtil.i(TAG, "notifyRequestFocused");
            LoginSelectFragment fragment = mWeakFragment.get();
            if (fragment != null) {
                fragment.onContentViewRequestFocused();
            } else {
                LogUtil.d(TAG, "notifyRequestFocused, fragment is null.");
            }
        }

        @Override
        public void notifySelectedViewFocus() {
            LogUtil.i(TAG, "notifySelectedViewFocus");
            LoginSelectFragment fragment = mWeakFragment.get();
            if (fragment != null) {
                fragment.focusToSelectedView();
            } else {
                LogUtil.d(TAG, "notifyRequestFocused, fragment is null.");
            }
        }

    }

    /**
     * True only when the content's data loaded successfully, its draw offset has elapsed, and the
     * selection has not moved since the fragment was created. The cast holds because every host
     * set in this class is a FragmentHostImpl.
     */
    private boolean isMainFragmentDataSucceed(LoginSelectFragment fragment) {
        boolean success = false;
        if (fragment != null && fragment.mMainFragmentAdapter != null && fragment.mMainFragmentAdapter.getFragmentHost() != null) {
            FragmentHostImpl host = (FragmentHostImpl) fragment.mMainFragmentAdapter.getFragmentHost();
            success = host.mLeftInfoSnapshot == fragment.getSelectItem() &&
                    host.mIsDataReady && host.mIsDrawFinished &&
                    host.mIsDataSucceed;
        }
        return success;
    }

    /**
     * Builds the content fragment for a row by its type. Unknown types give null, which
     * createMainFragment rejects.
     */
    private static class PageRowFragmentFactory extends FragmentFactory<Fragment, LoginSelectItemInfo> {
        private WeakReference<LoginSelectFragment> mWeakFragment;

        PageRowFragmentFactory(LoginSelectFragment fragment) {
            mWeakFragment = new WeakReference<>(fragment);
        }

        @Override
        public Fragment createFragment(LoginSelectItemInfo itemInfo, boolean first) {
            LoginSelectFragment frag = mWeakFragment.get();
            if (frag == null) {
                LogUtil.e(TAG, "createFragment frag is null.");
                return null;
            }
            Fragment fragment = null;
            // 1: history, 2/5: QR code scan, 3/6: phone verification
            switch (itemInfo.type) {
                case 1:
                    fragment = new HistoryContentFragment();
                    break;
                case 2:
                case 5:
                    fragment = new ScanContentFragment();
                    break;
                case 3:
                case 6:
                    fragment = new PhoneVerifyFragment();
                    break;
                default:
                    LogUtil.e(TAG, "createFragment Invalid itemInfo:", itemInfo);
                    break;
            }

            // The content fragment receives all of this fragment's arguments, such as showHistory,
            // plus the row itself under "Parameter".
            if (fragment != null) {
                Bundle args = new Bundle();
                Bundle bundle = frag.getArguments();
                if (bundle != null) {
                    args.putAll(bundle);
                }
                args.putSerializable("Parameter", itemInfo);
                fragment.setArguments(args);
            }
            return fragment;
        }
    }

    /**
     * Sets default focus at most once per view.
     */
    protected void checkDefFocus() {
        if (!mDefFocuHasSet) {
            setDefFocus();
            mDefFocuHasSet = true;
        }
    }

    /**
     * Asks for focus now and again after the next layout, when rows may exist; the listener
     * removes itself, so it fires only once.
     */
    protected void setDefFocus() {
        LogUtil.d(TAG, "setDefFocus");
        checkListFocus();
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.d(TAG, "setDefFocus, onGlobalLayout");
                mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                checkListFocus();
            }
        });
    }

    /**
     * Reports the page show to two reporters, with the time from onCreate to this update as the
     * duration.
     */
    private void report_200002() {
        long end = SystemClock.elapsedRealtime();
        long delta = end - mStartTime;

        Map<String, String> params = new HashMap<>();
        params.put("flowtype", "5");

        mPageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype(CUR_PAGE_TYPE)
                .showduration(delta)
                .productcode("8")
                .eventresult("1")
                .component("-1")
                .timeticks("-1")
                .curpageid("-1")
                .extra("-1")
                .parentid("-1")
                .parenttype("-1")
                .status("-1")
                .userpkg("-1")
                .vsessionid("-1")
                .qrcodeid("-1")
                .common_params("-1")
                .pageActivity(getActivity(), "LREntranceActivity", params)
                .build();
        LogReporter.getInstance().report(mPageShowLogInfo);
        // 超级app上报
        LogReportManager.getInstance().report_200002(Product.SUPERAPP, CUR_PAGE_TYPE, "-1", delta, "1");
    }

    /**
     * Requests focus in both normal and touch mode, and only when the list does not already hold
     * it.
     */
    private void checkListFocus() {
        if (!mRecyclerView.hasFocus()) {
            LogUtil.d(TAG, "checkListFocus, requestFocus");
            mRecyclerView.requestFocus();
            mRecyclerView.requestFocusFromTouch();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "onActivityResult, requestCode:", requestCode, ", resultCode:", resultCode, ", data:", data);
        // The current content fragment gets the result first, then the base class.
        Fragment fragment = mMainFragment;
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Reloads the screen; updateRight reaches the presenter as its second argument, logged here as
     * historyChanged.
     */
    public void onUpdateAllViews(boolean updateRight) {
        LogUtil.i(TAG, "onUpdateAllViews, isShowHistory:", isShowHistory, ", historyChanged:", updateRight);
        mPresenter.loadLoginSelectInfo(isShowHistory, updateRight);
    }

    /**
     * Calls onItemLeave on the selected row's holder; nothing happens if that row is not laid out.
     */
    public void onContentViewRequestFocused() {
        LogUtil.i(TAG, "onContentViewRequestFocused");
        View itemView = findListSelectedView();
        if (itemView == null) {
            LogUtil.w(TAG, "onContentViewRequestFocused, itemView is null.");
            return;
        }
        RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(itemView);
        if (viewHolder instanceof LoginSelectViewHolder) {
            ((LoginSelectViewHolder) viewHolder).onItemLeave();
        }
    }

    /**
     * Looks up the row at mPendingSelectedPosition; returns null when no layout manager is set, or
     * the row is off screen or not laid out.
     */
    private View findListSelectedView() {
        LogUtil.i(TAG, "findListSelectedView");
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager == null) {
            LogUtil.w(TAG, "findListSelectedView, manager is null.");
            return null;
        }
        return manager.findViewByPosition(mPendingSelectedPosition);
    }

    /**
     * Visibility is judged by mSelectedPosition, while the row that takes focus is found by
     * mPendingSelectedPosition; the two match once the delayed selection has run. An off-screen
     * row is scrolled in and focused after the next layout.
     */
    public void focusToSelectedView() {
            LogUtil.i(TAG, "focusToSelectedView");
            int firstIndex = mLayoutManager.findFirstVisibleItemPosition();
            int lastIndex = mLayoutManager.findLastVisibleItemPosition();
            if (mSelectedPosition >= firstIndex && mSelectedPosition <= lastIndex) {
                selectedViewFocus();
            } else {
                mLayoutManager.scrollToPosition(mSelectedPosition);
                mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        selectedViewFocus();
                    }
                });
            }
    }

    private void selectedViewFocus() {
        View itemView = findListSelectedView();
        if (itemView == null) {
            LogUtil.w(TAG, "onContentViewRequestFocused, itemView is null.");
            return;
        }
        RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(itemView);
        if (viewHolder instanceof LoginSelectViewHolder) {
            ((LoginSelectViewHolder) viewHolder).itemView.requestFocus();
        }
    }

    /**
     * This fragment keeps its own mPresenter, created in onCreate, so no base presenter is
     * supplied.
     */
    @Override
    protected IBasePresenter createPresenter(Context context) {
        return null;
    }

    /**
     * Holds one pending selection with a type. A post is accepted only when its type is at least
     * the pending one, so a pending higher type blocks lower ones until run resets it.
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
         * For example, a pending TYPE_INTERNAL_SYNC is replaced by another TYPE_INTERNAL_SYNC, and
         * the old callback is removed first. While stopped the values are stored but not posted,
         * and start posts them later.
         */
        void post(int position, int type, boolean smooth, int delay) {
            if (type >= mType) {
                mPosition = position;
                mType = type;
                mSmooth = smooth;
                mRootView.removeCallbacks(this);
                if (!mStopped) {
                    mRootView.postDelayed(this, delay);
                }
            }
        }

        @Override
        public void run() {
            setSelection(mPosition, mSmooth);
            reset();
        }

        void stop() {
            mRootView.removeCallbacks(this);
        }

        void start() {
            // Re-post a selection that is still pending.
            if (mType != TYPE_INVALID) {
                mRootView.post(this);
            }
        }

        private void reset() {
            mPosition = -1;
            mType = TYPE_INVALID;
            mSmooth = false;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.look_tos_tip_btn) {
            new JuUriRequest(getContext(), "AccountUI", "/agreementPrivacy").start();
        } else if (v.getId() == R.id.contact_us_tip_btn) {
            new JuUriRequest(getContext(), "MemberUI", "/member/feedBack").start();
        }
    }

    /**
     * An empty license URL or a missing context falls back to the default logo without a network
     * load.
     */
    private void loadLogoImg() {
        String logoUrl = AccountUtil.getLicenseUrl(mLicense);
        if (TextUtils.isEmpty(logoUrl) || getContext() == null) {
            setLogoImg(null);
            return;
        }
        GlideUtils.loadImageWithTarget(getContext(), logoUrl, 0, new ICustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> transation) {
                setLogoImg(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                setLogoImg(null);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * A loaded image is shown directly. Otherwise the license's default resource is used, and an
     * id of 0 hides the logo.
     */
    private void setLogoImg(Drawable resource) {
        LogUtil.d(TAG, "setLogoImg, resource:", resource);
        if (resource != null) {
            mImgLogo.setImageDrawable(resource);
            return;
        }

        int id = AccountUtil.getDefLogoRid(mLicense);
        if (id == 0) {
            mImgLogo.setVisibility(View.GONE);
        } else {
            mImgLogo.setImageResource(id);
        }
    }

    /**
     * Spacing for the list: the first row gets a top of 0, middle rows a top of dimen_3, and the
     * last row a top of dimen_3 and a bottom of 0.
     */
    private static class ListItemDecoration extends RecyclerView.ItemDecoration {
        private final int firstTop;
        private final int othersTop;
        private final int lastBottom;

        public ListItemDecoration(Context context) {
            firstTop = 0;
            lastBottom = 0;
            othersTop = context.getResources().getDimensionPixelSize(R.dimen.dimen_3);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int pos = parent.getChildAdapterPosition(view);
            if (pos == 0) {
                outRect.top = firstTop;
            } else if (pos == parent.getAdapter().getItemCount() - 1) {
                outRect.top = othersTop;
                outRect.bottom = lastBottom;
            } else {
                outRect.top = othersTop;
            }
        }
    }

}
