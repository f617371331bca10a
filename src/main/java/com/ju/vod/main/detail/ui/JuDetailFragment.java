/*
 * Shows a detail page whose layout is chosen by the tile's type code. init picks a branch, adds
 * the grid created in findViews to the root (for one subtype also a header container), and keeps
 * both hidden until onShowUI. The presenter sends templates back through the two onItemLoaded
 * callbacks; these append rows to the inherited rows adapter, and then loadMoreIfNeeded or the
 * selection listener asks the presenter for the next page. The first show or error result is
 * reported once with the flag true and replayed with false later, gated by isReturnShow and
 * mEventResult. A silo broadcast receiver lives from findViews to onDestroyView, and the EventBus
 * toast subscription lives from onStart to onStop.
 */
package com.ju.vod.main.detail.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.device.ability.DeviceAbility;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.leanback.opensource.widget.OnChildViewHolderSelectedListener;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.leanback.opensource.widget.RowPresenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.exposure.ExposureManager;
import com.ju.vod.VodResManager;
import com.ju.vod.common.utils.UiUtil;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.business.JuDetailPresenter;
import com.ju.vod.main.detail.extension.detail.plugin.VideoPlayEvent;
import com.ju.vod.main.detail.template.SportDetailHeaderTemplate;
import com.ju.vod.main.detail.template.SportRecomTemplate;
import com.ju.vod.main.detail.widget.BaseJuDetailWidget;
import com.ju.vod.main.detail.widget.sportdetail.ui.SportDetailWidget;
import com.ju.vod.main.view.ReporterVerticalGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JuDetailFragment extends JuBaseDetailFragment<IJuDetailContract.IJuDetailPresenter> implements VoiceAction.IResponable {
    private static final String TAG = "JuDetailFragment";
    /**
     * Results passed to reportShowLog; the latest one is kept in mEventResult so it can be sent
     * again when the page comes back.
     */
    private static final String LOG_SHOW_SUCCESS = "1";
    private static final String LOG_SHOW_ERROR = "0";
    private static final String SILO_SETTINGS = "com.android.tv.settings";
    private static final String SILO_CHANGED_INTENT = "com.fenmevik.tv.systemui.SILO_CHANGED";

    private LinearLayout mErrorLayout;
    /**
     * 0 until onShowUI or showErrorUI has sent its first report, then 1; later replays in
     * onHiddenChanged and onWindowFocusChanged happen only when it is no longer 0.
     */
    private int isReturnShow = 0;
    /**
     * Null until onShowUI or showErrorUI runs, and overwritten by whichever of them runs last.
     */
    private String mEventResult;
    /**
     * Holds the non-grid views that onLoaded receives; only the 8003138 branch of init sizes it
     * and adds it to the root, though every branch toggles its visibility.
     */
    private RelativeLayout mViewLayout;

    private RelativeLayout mLayoutRoot;
    private boolean mHaveNotice;
    private int mTopDimen;
    /**
     * Last selected grid position, written by the selection listener and read by loadMoreIfNeeded;
     * it stays 0 until something is selected.
     */
    private int mCurrentPosition;

    private GradualColorBottom mGradualColorBottom;
    private GradualColor mGradualColor;
    private JuPointHoverControl mJuPointHoverControl;
    /**
     * True while the holder at layout position 0 is attached; it is passed to the presenter on
     * every scroll in the sport layout.
     */
    private boolean mHeadViewAttachedToWindow;

    /**
     * Installed on the item bridge adapter only by initSportDetailUI, so the other layouts never
     * set the header flag.
     */
    private ItemBridgeAdapter.AdapterListener mAdapterListener = new ItemBridgeAdapter.AdapterListener() {
        @Override
        public void onCreate(ItemBridgeAdapter.ViewHolder viewHolder) {
            super.onCreate(viewHolder);
            // Only holders whose presenter is a RowPresenter get an extra, which makes the cast in
            // RowViewHolderExtra's constructor hold.
            if (viewHolder != null && viewHolder.getPresenter() instanceof RowPresenter) {
                viewHolder.setExtraObject(new RowViewHolderExtra(viewHolder));
            }
        }

        @Override
        public void onAttachedToWindow(ItemBridgeAdapter.ViewHolder viewHolder) {
            super.onAttachedToWindow(viewHolder);
            LogUtil.i(TAG, "onAttachedToWindow");
            // Position 0 is the first row; its attach and detach keep mHeadViewAttachedToWindow in
            // step.
            if (viewHolder != null && viewHolder.getLayoutPosition() == 0) {
                mHeadViewAttachedToWindow = true;
            }
        }

        @Override
        public void onDetachedFromWindow(ItemBridgeAdapter.ViewHolder viewHolder) {
            super.onDetachedFromWindow(viewHolder);
            if (viewHolder != null && viewHolder.getLayoutPosition() == 0) {
                mHeadViewAttachedToWindow = false;
            }
        }
    };

    private BroadcastReceiver mSiloChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the silo-changed action is handled, and on the device type checked below it is
            // ignored.
            if (intent != null && SILO_CHANGED_INTENT.equals(intent.getAction())) {
                LogUtil.i(TAG, "siloChange");
                if (!DeviceAbility.INFO.isDeviceType("PX530")) {
                    // Reading the extras and calling the presenter are wrapped so that a failure
                    // is logged instead of escaping onReceive.
                    try {
                        String currentSiloType = intent.getStringExtra("fenmevik_current_silo");
                        String preSiloType = intent.getStringExtra("fenmevik_previous_silo");
                        LogUtil.i(TAG, "Current siloType=", currentSiloType, "--preSiloType=", preSiloType);
                        // The previous silo is only logged; only the current silo decides whether
                        // the bottom view is hidden.
                        hideBottomView(currentSiloType);
                    } catch (Exception e) {
                        LogUtil.e(TAG, "recevie siloChange exception", e);
                    }
                }
            }
        }
    };

    @Override
    protected IJuDetailContract.IJuDetailPresenter createPresenter(Context context) {
        return new JuDetailPresenter(getActivity(), this);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.vod_imp_fragment_ju_detail;
    }

    @Override
    public void findViews(View rootView) {
        mLayoutRoot = rootView.findViewById(R.id.layout_root);
        mErrorLayout = (LinearLayout) rootView.findViewById(R.id.layout_error);
        mGradualColorBottom = (GradualColorBottom) rootView.findViewById(R.id.player_bottom_cover);
        mGradualColor = (GradualColor) rootView.findViewById(R.id.player_left_cover);

        // The grid and the extra container are built in code, not inflated; init attaches them to
        // mLayoutRoot, so init depends on this method having run first.
        mVerticalView = new ReporterVerticalGridView(getActivity());
        mViewLayout = new RelativeLayout(getActivity());
        mVerticalView.removeAllViews();
        mVerticalView.setClipToPadding(false);
        // With clipping off, rows can draw into the grid's padding and beyond their bounds, which
        // the bottom padding set in the sport layout relies on.
        mVerticalView.setClipChildren(false);
        mVerticalView.setKeyScrollTime(20);
        // Registered as soon as views exist and unregistered in onDestroyView; registration is
        // skipped when no context is attached.
        registerSiloReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getPresenter() != null) {
            getPresenter().onPause();
        }
    }

    @Override
    public void init() {
        LogUtil.i(TAG, "init()");
        // With no tile nothing is attached and the selection listener is not installed, so later
        // show calls only toggle detached views.
        if (mDataTile == null) {
            return;
        }

        // Type 15017 gets the sport layout: scroll handling, a bottom gap under every row, sport
        // reporting on the grid, and the tile id handed to the presenter selector.
        if (TextUtils.equals("15017", mDataTile.getTypeCode())) {
            initSportDetailUI();
            mVerticalView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Every item gets dimen_48 of space below it and no other offset; the value is
                    // resolved on each call.
                    int space = (int) parent.getResources().getDimension(R.dimen.dimen_48);
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = space;
                }
            });
            mLayoutRoot.addView(mVerticalView);
            mVerticalView.initSportReport();
            //传递详情id
            mPresenterSelector.setId(String.valueOf(mDataTile.getId()));
        } else if (TextUtils.equals("1008", mDataTile.getTypeCode())) {
            if (mVerticalView != null) {
                // Type 1008 initialises the grid with the page name and a typecode map before its
                // layout params are set and it is attached.
                Map<String, String> map = new HashMap<>();
                map.put("typecode", "1008");
                mVerticalView.init("JuDetailActivity", map);
            }
            initActorDetailUI();
            mLayoutRoot.addView(mVerticalView);
        } else if ("8003".equals(mDataTile.getTypeCode())) {
            // Within type 8003 only subtype 8003138 attaches anything; the 120-dimen container
            // goes in before the grid, and other subtypes leave the root empty.
            if ("8003138".equals(mDataTile.getSubTypeCode())) {
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset
                        (R.dimen.dimen_120));
                mViewLayout.setLayoutParams(params);
                initMoreSubscribeUI();
                mLayoutRoot.addView(mViewLayout);
                mLayoutRoot.addView(mVerticalView);
            }

        } else if (TextUtils.equals("26001", mDataTile.getTypeCode())
                || TextUtils.equals("26002", mDataTile.getTypeCode())) {
            initVerticalDetailUI();
            mLayoutRoot.addView(mVerticalView);
        } else {
            // For an unknown type nothing is attached, but the steps below still hide the views
            // and install the listener.
            LogUtil.e(TAG, "init() NOT define type, ERROR");
        }

        // Both stay hidden until onShowUI, so rows loaded early are not seen before the page
        // reports success.
        mViewLayout.setVisibility(View.GONE);
        mVerticalView.setVisibility(View.GONE);

        setOnChildViewHolderSelectedListener();
    }

    @Override
    public void onShowUI() {
        // Reverses the GONE set in init; in showErrorUI they are hidden again along with every
        // other root child.
        mViewLayout.setVisibility(View.VISIBLE);
        mVerticalView.setVisibility(View.VISIBLE);
        mEventResult = LOG_SHOW_SUCCESS;
        // Only the first successful show is reported with true; re-entries replay mEventResult
        // with false from onHiddenChanged or onWindowFocusChanged.
        if (isReturnShow != 1) {
            getPresenter().reportShowLog(LOG_SHOW_SUCCESS, true);
            isReturnShow = 1;
        }
        if (mDataTile != null && TextUtils.equals("15017", mDataTile.getTypeCode())) {
            mLayoutRoot.setBackground(null);
        }
        //延迟重启曝光追踪
        mHandler.postDelayed(() -> {
            // Runs 100 ms after showing. Tracing is stopped and then started, so it begins again
            // on the now visible grid. If onStop runs first, its removeCallbacksAndMessages drops
            // this task.
            ExposureManager.stopTrace(getActivity(), mVerticalView);
            ExposureManager.startTrace(getActivity(), mVerticalView);
        }, 100);
    }

    //单个布局加载完成通知
    @Override
    public void onItemLoaded(final Object object, final boolean isVerticalGridViewItem) {
        // The adapter must not change while RecyclerView computes a layout, so the add is deferred
        // to the grid's message queue in that case.
        if (mVerticalView.isComputingLayout()) {
            mVerticalView.post(new Runnable() {
                @Override
                public void run() {
                    onLoaded(object, isVerticalGridViewItem);
                }
            });
        } else {
            onLoaded(object, isVerticalGridViewItem);
        }
    }

    private void onLoaded(Object object, boolean isVerticalGridViewItem) {
        if (isVerticalGridViewItem) {
            // The header template is registered with the presenter selector before it is added, so
            // it is known when its row is bound.
            if (object instanceof SportDetailHeaderTemplate) {
                mPresenterSelector.setSportDetailHeadPresenter((SportDetailHeaderTemplate) object);
            }
            // A recommendation row goes to index 1, right after the first row: [header, A, B]
            // becomes [header, recom, A, B]. With an empty adapter it is simply appended.
            if (object instanceof SportRecomTemplate && mRowsAdapter.size() > 0) {
                mRowsAdapter.add(1, object);
            } else {
                mRowsAdapter.add(object);
            }
            // Counts this one template as newly added when checking whether another page is
            // needed.
            loadMoreIfNeeded(1);
        } else {
            // Items for the container must be Views; anything else is only logged and dropped.
            if (object instanceof View) {
                mViewLayout.addView((View) object);
            } else {
                LogUtil.e(TAG, "onItemLoaded is RootView bug NOT View");
            }
        }
    }

    //集合加载完成通知
    @Override
    public void onItemLoaded(List<Object> templates) {
        // A null list counts as 0, and the load-more check is still scheduled, so an empty page
        // can still lead to another request.
        final int templatesSize = templates != null ? templates.size() : 0;
        LogUtil.d(TAG, "onItemLoaded: size = ", templatesSize);
        if (templatesSize > 0) {
            // New rows are appended after the existing ones.
            mRowsAdapter.addAll(mRowsAdapter.size(), templates);
        }

        // The check runs 500 ms later on mHandler; onStop drops it if it has not run yet.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMoreIfNeeded(templatesSize);
            }
        }, 500);
    }

    @Override
    public void loadWidgetList() {
        LogUtil.e(TAG, "arguments---", getArguments());
        // The pip flag is only logged here; the whole arguments bundle is passed on to the
        // presenter below.
        LogUtil.e(TAG, "arguments  pip---", getArguments() != null ? getArguments().getBoolean("pip", false) : false);
        // The activity shows its loading indicator only if it implements IJuDetailActivityView.
        if (getActivity() instanceof IJuDetailActivityView) {
            ((IJuDetailActivityView) getActivity()).loadMiguLoading();
        }
        getPresenter().loadWidgetList(mDataTile, getArguments());
        // The extend page map is read from the presenter after loadWidgetList has been asked to
        // load.
        mVerticalView.setExtendViewMap(getPresenter().getExtendPageMap());
    }

    @Override
    public void resumeForDialog() {
        IJuDetailContract.IJuDetailPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.resumeForDialog();
        }
    }

    @Override
    public void showErrorUI(int errorCode, String errorMsg) {
        LogUtil.e(TAG, "showErrorUI() errorCode = ", errorCode, ", errorMsg = ", errorMsg);
        // Every root child is hidden first and the error layout is shown afterwards, so it ends up
        // visible even if it is itself one of those children.
        int layCount = mLayoutRoot.getChildCount();
        for (int i = 0; i < layCount; i++) {
            mLayoutRoot.getChildAt(i).setVisibility(View.GONE);
        }
        mErrorLayout.setVisibility(View.VISIBLE);
        mEventResult = LOG_SHOW_ERROR;
        // Same once-only rule as onShowUI, but with the error result, which later replays reuse.
        if (isReturnShow != 1) {
            getPresenter().reportShowLog(LOG_SHOW_ERROR, true);
            isReturnShow = 1;
        }
    }

    @Override
    public void getKeyEvent(View view, int keyCode, KeyEvent event) {
        // Only key-down events are handled, so a single press acts once.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        LogUtil.i(TAG, "getKeyEvent --", keyCode, " keyEvent : ", event);
        //keyCode 为 5 时关闭当前页面
        if (keyCode == 5 && getActivity() instanceof IJuDetailActivityView) {
            ((IJuDetailActivityView) getActivity()).finishCurrentFragment();
        }
    }

    /**
     * 初始化精品ui
     */
    private void initSportDetailUI() {
        mVerticalView.setPlayPageInterpolator();
        // The adapter listener, and with it the header flag and the row extras, exists only in
        // this layout.
        mItemBridgeAdapter.setAdapterListener(mAdapterListener);
        mVerticalView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll callbacks that arrive while the activity is finishing or destroyed are
                // dropped before they reach the presenter.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                getPresenter().onScrollStateChange(newState);
                // Idle turns continuous exposure off and settling turns it on; dragging leaves it
                // unchanged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 停止滚动,曝光事件分上报和不上报
                    ExposureManager.changeContinuousState(getActivity(), mVerticalView, 11, false);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // 滚动中,曝光事件分上报和不上报
                    ExposureManager.changeContinuousState(getActivity(), mVerticalView, 11, true);
                }
                // Outside touch mode, reaching idle only clears the shared scrolling flag; the
                // code below runs only in touch mode.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                    JuPointControlHoverListener.isScrolling = false;
                }
                //非标 判断滚动时设置焦点
                if (!JuHoverHelper.sTouchMode) {
                    return;
                }
                // The hover control is created lazily, on the first scroll state change in touch
                // mode.
                if (mJuPointHoverControl == null) {
                    mJuPointHoverControl = new JuPointHoverControl();
                }
                // Dragging or settling marks the shared flag as scrolling and updates the
                // temporary focus state; idle clears the flag.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    JuPointControlHoverListener.isScrolling = true;
                    mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    JuPointControlHoverListener.isScrolling = false;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The presenter receives the grid, whether the header is attached, and the scroll
                // deltas.
                getPresenter().onScrolled(mVerticalView, mHeadViewAttachedToWindow, dx, dy);
            }
        });
        // 设置页面布局
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (mVerticalView != null) {
            mVerticalView.setLayoutParams(params);
            // Bottom padding of dimen_24 from the module's resources; since clipping is off, rows
            // still draw inside it.
            mVerticalView.setPadding(0, 0, 0,
                    VodResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_24));
        }
    }

    private void initActorDetailUI() {
        // The grid simply fills its parent; initVerticalDetailUI does the same for the visual
        // layout types.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (mVerticalView != null) {
            mVerticalView.setLayoutParams(params);
        }
    }

    /**
     * 初始化可视化布局页面
     */
    private void initVerticalDetailUI() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (mVerticalView != null) {
            mVerticalView.setLayoutParams(params);
        }
    }

    /**
     * 初始化更多追看ui
     */
    private void initMoreSubscribeUI() {
        // Only makes the presenter selector visible; the container's size is set in init.
        mPresenterSelector.setVisible(true);
    }

    private void checkScroll() {
        View view = mVerticalView.getLayoutManager().findViewByPosition(0);
        if (view != null) {
            int top = view.getTop();
            LogUtil.d(TAG, "onScrolled header top===>:" + top
                    , ", mHaveNotice = ", mHaveNotice);
            if (top == mTopDimen) {
                if (mHaveNotice) {
                    getPresenter().onScroll(true);
                }
                mHaveNotice = false;
            } else {
                if (!mHaveNotice) {
                    getPresenter().onScroll(false);
                }
                mHaveNotice = true;
            }
        }
    }

    private void setOnChildViewHolderSelectedListener() {
        mVerticalView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                LogUtil.i(TAG, "onChildViewHolderSelected() position = ", position);
                // A position of -1 means nothing is selected, and mCurrentPosition is left as it
                // was.
                if (position == -1) {
                    return;
                }
                mCurrentPosition = position;
                // Loads when fewer than 3 rows remain from the selection, or exactly 3 when not on
                // the first row. With 10 rows: position 8 (2 left) loads, 7 (3 left) loads, 6 does
                // not; with 3 rows, position 0 does not load.
                if (mRowsAdapter.size() - position < 3
                        || mRowsAdapter.size() - position == 3 && position != 0) {
                    LogUtil.i(TAG, "loadNextPage-----mRowArraySize = ", mRowsAdapter.size(), ", position = ", position);
                    getPresenter().loadNextPage();
                }
            }
        });
    }

    private void loadMoreIfNeeded(int templatesSize) {
        // An empty or absent adapter always asks for the next page, whatever the template count.
        if (mRowsAdapter == null || mRowsAdapter.size() == 0) {
            LogUtil.i(TAG, "loadMoreIfNeeded() size is 0, templatesSize = ", templatesSize);
            getPresenter().loadNextPage();
        } else if (mRowsAdapter.size() + templatesSize - mCurrentPosition != 1
                && (mCurrentPosition == 0 || mRowsAdapter.size() + templatesSize - mCurrentPosition != 3)) {
            //低通不满一页，需要loadMore
            if (mVerticalView != null && mRowsAdapter != null && mRowsAdapter.size() > 0) {
                // getChildAt indexes attached children, not adapter positions, so when fewer
                // children than rows are attached the result is null and no page is requested.
                View lastView = mVerticalView.getLayoutManager().getChildAt(mRowsAdapter.size() - 1);
                LogUtil.i(TAG, "loadFragmentMore---loadMoreIfNotFull()---", lastView != null ? lastView.getBottom() : 0);
                //底部在屏幕底部之上，需要loadMore
                if (lastView != null && lastView.getBottom() < UnifiedViewTool.SCREEN_HEIGHT) {
                    getPresenter().loadNextPage();
                }
            }
        } else {
            LogUtil.i(TAG, "loadMoreIfNeeded() mRowsAdapter.size() = ", mRowsAdapter.size()
                    , ", templatesSize = ", templatesSize, ", mCurrentPosition = ", mCurrentPosition);
            getPresenter().loadNextPage();
        }
    }

    @Override
    public long getCreateTime() {
        return mCreateTime;
    }

    @Override
    public void setScrollable(boolean enable) {
        if (mVerticalView != null) {
            mVerticalView.setScrollEnabled(enable);
        }
    }

    @Override
    public void scrollToTop() {
        if (mVerticalView != null) {
            // Smooth selection of the first row, which scrolls the grid back to the top.
            mVerticalView.setSelectedPositionSmooth(0);
        }
    }

    @Override
    public View getRootView() {
        return mLayoutRoot;
    }

    @Override
    public View getGradualColorBottom() {
        return mGradualColorBottom;
    }

    @Override
    public View getGradualColor() {
        return mGradualColor;
    }

    @Override
    public Context getFragmentContext() {
        return getContext();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is handled as a login result: RESULT_OK means success and anything else
        // means cancel. The generic forward below still runs for every code, including 2.
        if (requestCode == 2) {
            LogUtil.i(TAG, "onLoginResult resultCode = " + resultCode);
            if (resultCode == Activity.RESULT_OK) {
                getPresenter().onLoginSuccess(data);
            } else {
                getPresenter().onLoginCancel();
            }
        }
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription exists only between onStart and onStop, so toast events sent while
        // stopped are not received.
        EventBus.getDefault().register(this);
        getPresenter().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        getPresenter().onStop();
        if (mHandler != null) {
            // Drops every pending task on mHandler, including the delayed exposure restart and the
            // load-more check.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public boolean onKeyEvent(KeyEvent event) {
        return getPresenter().onKeyEvent(event);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.i(TAG, "hidden=", hidden);
        IJuDetailContract.IJuDetailPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onHiddenChanged(hidden);
            // Returning to visible replays the last result with false, but only after a first
            // report has been sent.
            if (!hidden && isReturnShow != 0) {
                presenter.reportShowLog(mEventResult, false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleToastTipView(final VideoPlayEvent event) {
        if (event != null) {
            //需要提示时显示toast，否则取消
            if (event.isShowTipView && !TextUtils.isEmpty(event.mTip)) {
                showToastView(event.mTip, event.isVipTip);
            } else {
                hideTostView();
            }
        }
    }

    public void showToastView(String tip, boolean isVip) {
        // Skipped when the fragment has no activity or the activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            LogUtil.i(TAG, "showToastView");
            UiUtil.showCustomToast(tip);
        }
    }

    public void hideTostView() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            LogUtil.i(TAG, "hideTostView");
            ToastHelper.cancelToast();
        }
    }

    public boolean needCollectKeyWord() {
        // True only for the sport type 15017.
        if (mDataTile != null && TextUtils.equals("15017", mDataTile.getTypeCode())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public VoiceAction.IRespondAction getRespondAction() {
        if (getPresenter() != null) {
            // Returns the action of the first SportDetailWidget in the presenter's list, and null
            // when there is no presenter, no list or no such widget.
            List<BaseJuDetailWidget> widgetList = getPresenter().getWidgetList();
            if (widgetList == null) {
                return null;
            }
            for (BaseJuDetailWidget widget : widgetList) {
                if (widget instanceof SportDetailWidget) {
                    return ((SportDetailWidget) widget).getRespondAction();
                }
            }
        }
        return null;
    }

    private void hideBottomView(String siloType) {
        // Only a switch to the settings silo hides the bottom view; other silos are ignored.
        if (SILO_SETTINGS.equals(siloType)) {
            getPresenter().hideBottomView();
        }
    }

    private void registerSiloReceiver() {
        if (getContext() != null) {
            LogUtil.i(TAG, "registerSiloReceiver");
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SILO_CHANGED_INTENT);
            getContext().registerReceiver(mSiloChangeReceiver, intentFilter);
        }
    }

    private void unregisterSiloReceiver() {
        if (getContext() != null && mSiloChangeReceiver != null) {
            LogUtil.i(TAG, "unregisterSiloReceiver");
            getContext().unregisterReceiver(mSiloChangeReceiver);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null) {
            // Exposure tracing on the grid stops together with the view, and the silo receiver
            // registered in findViews is released after it.
            ExposureManager.stopTrace(getActivity(), mVerticalView);
        }
        unregisterSiloReceiver();
    }

    @Override
    public boolean isMiguLoadingShow() {
        // Reports false when the activity does not implement IJuDetailActivityView.
        if (getActivity() instanceof IJuDetailActivityView) {
            return ((IJuDetailActivityView) getActivity()).isMiguLoadingShow();
        }
        return false;
    }

    /**
     * 窗口重新获得焦点时补报展示日志并通知presenter
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only gaining focus is handled: the last result is replayed if one was reported, and then
        // the presenter is told. Losing focus does nothing.
        if (hasFocus) {
            IJuDetailContract.IJuDetailPresenter presenter = getPresenter();
            if (presenter != null) {
                if (isReturnShow == 1) {
                    presenter.reportShowLog(mEventResult, false);
                }
                presenter.onWindowFocusChanged(hasFocus);
            }
        }
    }

    @Override
    public ReporterVerticalGridView getRootVerticalView() {
        return mVerticalView;
    }

    @Override
    public ArrayObjectAdapter getRowsAdapter() {
        return mRowsAdapter;
    }

    /**
     * Stores the row presenter and the inner row holder when the holder is created, so
     * animateSelect can later set the row's selection level without looking them up again.
     */
    public static final class RowViewHolderExtra {
        final RowPresenter mRowPresenter;
        final Presenter.ViewHolder mRowViewHolder;

        public RowViewHolderExtra(ItemBridgeAdapter.ViewHolder holder) {
            mRowPresenter = (RowPresenter) holder.getPresenter();
            mRowViewHolder = holder.getViewHolder();
        }

        public void animateSelect(boolean selected) {
            LogUtil.i(TAG, "animateSelect ", selected);
            // Selection maps to level 1 and deselection to 0, with no values in between.
            float to = selected ? 1 : 0;
            mRowPresenter.setSelectLevel(mRowViewHolder, to);
        }
    }
}
