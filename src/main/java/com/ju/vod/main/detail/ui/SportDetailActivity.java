/*
 * Shows a sport detail page as a vertical list of template rows driven by a JuDetailPresenter.
 * init builds the grid, the presenter selector, the array adapter and the bridge adapter, then
 * asks the presenter to load widgets; the presenter sends rows back through onItemLoaded and
 * updateRecommendData. Both row selection and finished loads call loadNextPage when the selection
 * nears the end of the list or when the last row does not fill the screen. Lifecycle, key, touch
 * and hover events go to the presenter, and a broadcast receiver, an app-switch listener and an
 * EventBus subscription are each removed in a matching lifecycle callback. The show log is
 * reported once through isReturnShow and then repeated on window focus changes.
 */
package com.ju.vod.main.detail.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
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
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.vod.VodApiImp;
import com.ju.vod.VodResManager;
import com.ju.vod.bean.DetailRecommendData;
import com.ju.vod.common.detail.AppSwitchMonitor;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.common.utils.UiUtil;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.business.JuDetailPresenter;
import com.ju.vod.main.detail.business.JuDetailPresenterSelector;
import com.ju.vod.main.detail.extension.detail.plugin.VideoPlayEvent;
import com.ju.vod.main.detail.extension.detail.videodetail.entity.IWrapLineListener;
import com.ju.vod.main.detail.template.SportDetailHeaderTemplate;
import com.ju.vod.main.detail.template.SportRecomTemplate;
import com.ju.vod.main.detail.ui.view.ISportDetailActivityView;
import com.ju.vod.main.detail.ui.view.MiguLoadingView;
import com.ju.vod.main.detail.vod.common.base.SportBaseActivity;
import com.ju.vod.main.detail.widget.BaseJuDetailWidget;
import com.ju.vod.main.detail.widget.sportdetail.ui.SportDetailWidget;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.vod.main.utils.VodUtils;
import com.ju.vod.main.view.ReporterVerticalGridView;
import com.ju.vod.utils.VodDeviceUtils;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportDetailActivity extends SportBaseActivity<IJuDetailContract.IJuDetailPresenter> implements
        ISportDetailActivityView,
        AppSwitchMonitor.AppSwitchListener, VoiceAction.IResponable, IJuDetailContract.IJuDetailView {
    /**
     * Result codes passed to reportShowLog; mEventResult keeps whichever of the two was reported
     * last.
     */
    private static final String LOG_SHOW_SUCCESS = "1";
    private static final String LOG_SHOW_ERROR = "0";
    private static final String TAG = "SportDetailActivity";

    private RelativeLayout mLayoutRoot;

    protected ReporterVerticalGridView mVerticalView;
    protected JuDetailPresenterSelector mPresenterSelector;
    protected ArrayObjectAdapter mRowsAdapter;
    protected ItemBridgeAdapter mItemBridgeAdapter;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Last selected position other than -1, written by the selection listener; loadMoreIfNeeded
     * uses it to measure how far the selection is from the end of the list.
     */
    private int mCurrentPosition; //当前选中的位置

    private LinearLayout mErrorLayout;
    private UnifiedLoadingView mLoadingView;
    private GradualColor mGradualColor;
    private GradualColorBottom mGradualColorBottom;
    /**
     * Stays null until onShowUI or showErrorUI runs; after the first report it is passed to
     * reportShowLog again on every window focus change.
     */
    private String mEventResult;
    /**
     * True from the moment the loading overlay is added to the decor view until hideSportLoadingBg
     * removes it; read through isMiguLoadingShow.
     */
    private boolean isShowMiguLoading;
    /**
     * Set only when loadMiguLoading binds the service, so onCustomDestroy unbinds only what was
     * bound.
     */
    private boolean isBindMiguService;


    protected IDrawableService mIDrawableService;
    public static final String CLICK_REPORT_ACTIVITY_NAME = "com.ju.vod.main.detail.ui.SportDetailActivity";

    /**
     * Column ids already added as recommendation rows, so a column delivered twice by
     * updateRecommendData is not added a second time; it is cleared and nulled in onCustomDestroy.
     */
    private CopyOnWriteArraySet<String> mRelatedColumnId = new CopyOnWriteArraySet<>(); //推荐栏目id

    /**
     * Makes onResume skip the presenter on the first resume after creation; every later resume is
     * forwarded.
     */
    private boolean isFirstEnter = true;

    private static final String SILO_CHANGED_INTENT = "com.fenmevik.tv.systemui.SILO_CHANGED";

    /**
     * Created lazily by the scroll listener on the first scroll state change that happens in touch
     * mode.
     */
    private JuPointHoverControl mJuPointHoverControl;
    /**
     * Reacts only to the silo-changed action, and not on the device type that is checked; it reads
     * the current silo extra and hands it to hideBottomView, and any exception is logged so the
     * broadcast cannot crash the activity.
     */
    private BroadcastReceiver mSiloChangeReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && SILO_CHANGED_INTENT.equals(intent.getAction())) {
                LogUtil.i(TAG, "siloChange");
                if (!DeviceAbility.INFO.isDeviceType("PX530")) {
                    try {
                        String siloType = intent.getStringExtra("fenmevik_current_silo");
                        LogUtil.i(TAG,"Current siloType=", siloType, "--preSiloType=",
                                intent.getStringExtra("fenmevik_previous_silo"));
                        hideBottomView(siloType);
                    } catch (Exception e) {
                        LogUtil.e(TAG, "recevie siloChange exception",e);
                    }
                }

            }
        }
    };

    /**
     * When a row wraps, selection moves one row down, or the focused view shakes if the last row
     * is already selected. Key callbacks return false so they never consume the event, and both
     * display queries return true.
     */
    IWrapLineListener mWrapLineListener = new IWrapLineListener() {
        @Override
        public boolean onDownKeyEvent(View view) {
            return false;
        }

        @Override
        public void onWrapLine() {
            if (mVerticalView != null && mRowsAdapter != null) {
                // Example: with 5 rows and row 3 selected, selection moves to 4; with row 4
                // selected, 4 < 4 fails and the shake runs instead.
                if (mVerticalView.getSelectedPosition() < mRowsAdapter.size() - 1) {
                    mVerticalView.setSelectedPosition(mVerticalView.getSelectedPosition() + 1);
                } else {
                    UnifiedViewTool.shakeAnimation(View.FOCUS_RIGHT, mVerticalView.findFocus());
                }
            }
        }

        @Override
        public boolean onUpKeyEvent(View view, int keyCode, int event_access) {
            return false;
        }

        @Override
        public boolean showFirstTitle() {
            return true;
        }

        @Override
        public boolean isSeriesViewShow() {
            return true;
        }
    };

    /**
     * Attaches a RowViewHolderExtra to each view holder whose presenter is a RowPresenter when the
     * holder is created, so the row's select level can be set later through that holder.
     */
    private ItemBridgeAdapter.AdapterListener mAdapterListener = new ItemBridgeAdapter.AdapterListener() {
        @Override
        public void onCreate(ItemBridgeAdapter.ViewHolder vh) {
            super.onCreate(vh);
            if (vh == null) {
                return;
            }
            Presenter presenter = vh.getPresenter();
            if (presenter instanceof RowPresenter) {
                vh.setExtraObject(new RowViewHolderExtra(vh));
            }
        }
    };
    private GestureDetector mGestureDetector;
    /**
     * Changes to 1 after the first onShowUI or showErrorUI, so reportShowLog is called with true
     * only once; after that onWindowFocusChanged reports with false.
     */
    private int isReturnShow = 0;//0:第一次执行,1:执行过一次了

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        // The translucent pixel format and the window background are set around setContentView;
        // init then needs the inflated views, and the gesture detector is created last.
        super.onCustomCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate");
        recordContentDetailActivityCreate();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.vod_imp_activity_sport_detail);
        getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.vod_imp_color_FF202127)));
        init();
        initGestureDetector();
    }

    /**
     * 初始化信息
     */
    private void init() {
        mLayoutRoot = findViewById(R.id.layout_root);
        mErrorLayout = findViewById(R.id.layout_error);
        mGradualColorBottom = findViewById(R.id.player_bottom_cover);
        mGradualColor = findViewById(R.id.player_left_cover);
        // The grid is built in code rather than inflated, and it stays GONE until onShowUI makes
        // it visible.
        mVerticalView = new ReporterVerticalGridView(this);
        mVerticalView.removeAllViews();
        mVerticalView.setClipToPadding(false);
        mVerticalView.setClipChildren(false);
        mVerticalView.setKeyScrollTime(20);
        mVerticalView.setVisibility(View.GONE);

        TemplateKeyDispatcher templateKeyDispatcher = new TemplateKeyDispatcher();

        mPresenterSelector = new JuDetailPresenterSelector(this, templateKeyDispatcher);
        mPresenterSelector.setWrapLineListener(mWrapLineListener);
        // Adapter chain: the selector picks a presenter for each row item, the array adapter holds
        // the rows, and the bridge adapter feeds them to the grid.
        mRowsAdapter = new ArrayObjectAdapter(mPresenterSelector);
        mItemBridgeAdapter = new ItemBridgeAdapter(mRowsAdapter);
        mVerticalView.setAdapter(mItemBridgeAdapter);

        mLoadingView = new UnifiedLoadingView(this, UnifiedLoadingView.Style.CircularLoading,
                UnifiedLoadingView.SizeMode.MODE_FULLSCREEN);

        // Registered here and unregistered in onCustomDestroy.
        registerSiloReceiver();
        // A failure in the app switch monitor is only logged, so the page still loads without app
        // switch callbacks.
        try {
            AppSwitchMonitor.getInstance().init(JuApplication.sContext);
            AppSwitchMonitor.getInstance().register(this);
        } catch (Exception e) {
            LogUtil.e(TAG, "init() Exception=", e);
        }
        handleMiguAccountParams();
        mIDrawableService = VodApiImp.getPlatService(IDrawableService.class);
        initSportDetailUI();
        addVerticalViewItemDecoration();
        //层级先后放置
        mLayoutRoot.addView(mVerticalView);
        mVerticalView.initSportReport();
        // The tile id reaches the selector before loadWidgetList, so the rows the load produces
        // already have it.
        if (tileShowBean != null) {
            mPresenterSelector.setId(String.valueOf(tileShowBean.getId()));
        }
        loadWidgetList();
        // The selection listener is attached only after the first load request has been sent.
        setOnChildViewHolderSelectedListener();
    }

    /**
     * 设置item的间隔
     */
    private void addVerticalViewItemDecoration() {
        // Every row gets a bottom offset of dimen_48 and no other offset, so the gap appears below
        // each row, including the last.
        if (mVerticalView == null) {
            return;
        }
        int margin = (int) getResources().getDimension(R.dimen.dimen_48);
        mVerticalView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = margin;
            }
        });
    }

    /**
     * 咪咕账号参数处理
     */
    private void handleMiguAccountParams() {
        // Runs only when a tile bean exists, the static flag in ContentDetailExtensionUtils is not
        // yet set and the vendor id string equals the compared value; a failure is logged so
        // creation carries on.
        if (tileShowBean != null && !ContentDetailExtensionUtils.GET_SECOND_PARAMS_MIGU &&
                TextUtils.equals("1023", getVenderId())) {
            try {
                ContentDetailExtensionUtils.getMiguAccountSecondParam(getApplicationContext());
            } catch (Exception e) {
                LogUtil.e(TAG, "Failed to get Migu account second params", e);
            }
        }
    }

    /**
     * 初始化界面
     */
    private void initSportDetailUI() {
        mVerticalView.setPlayPageInterpolator();
        mItemBridgeAdapter.setAdapterListener(mAdapterListener);
        mVerticalView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll delta is forwarded to the presenter, always with the flag true.
                getPresenter().onScrolled(mVerticalView, true, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Nothing is forwarded once the activity is finishing or destroyed.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                getPresenter().onScrollStateChange(newState);
                // An idle state pauses continuous exposure and a settling state resumes it; a
                // dragging state leaves exposure as it is.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    /**
                     * 停止滚动，暂停连续曝光任务
                     */
                    ExposureManager.changeContinuousState(SportDetailActivity.this, mVerticalView, 11, false);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING){
                    /**
                     * 开始滚动，开始连续曝光任务
                     */
                    ExposureManager.changeContinuousState(SportDetailActivity.this, mVerticalView, 11, true);
                }
                // In key mode the scrolling flag is cleared on idle here, because the code below
                // runs only in touch mode.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                    JuPointControlHoverListener.isScrolling = false;
                }
                if (!JuHoverHelper.sTouchMode) {
                    return;
                }
                if (mJuPointHoverControl == null) {
                    mJuPointHoverControl = new JuPointHoverControl();
                }
                // In touch mode, dragging or settling marks the list as scrolling and gives the
                // temporary focus state to the recycler view; idle clears the flag.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    JuPointControlHoverListener.isScrolling = true;
                    mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    JuPointControlHoverListener.isScrolling = false;
                }
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mVerticalView != null) {
            mVerticalView.setLayoutParams(params);
            // Bottom padding of dimen_24 keeps the last row clear of the screen edge;
            // clipToPadding is off, so rows still draw into the padding.
            mVerticalView.setPadding(0, 0, 0, VodResManager.getResources(this).
                    getDimensionPixelOffset(R.dimen.dimen_24));
        }
    }


    /**
     * The loading overlay is handled first, then the presenter loads widgets from the tile bean
     * and the intent extras, and the presenter's extend-page map is handed to the grid.
     */
    public void loadWidgetList() {
        LogUtil.d(TAG, "arguments---", getIntent());
        loadMiguLoading();
        if (getIntent() != null) {
            getPresenter().loadWidgetList(tileShowBean, getIntent().getExtras());
        }
        if (getPresenter() != null) {
            mVerticalView.setExtendViewMap(getPresenter().getExtendPageMap());
        }
    }

    /**
     * 体育比赛加载咪咕的logo
     */
    @Override
    public void loadMiguLoading() {
        // The overlay is shown only for the compared type code and vendor id, and only while the
        // static shown flag is false; the service is bound before the end-state check, so it is
        // bound even when the overlay is skipped.
        if (mHandler == null) {
            return;
        }
        if (tileShowBean != null) {
            if (TextUtils.equals("15017", tileShowBean.getTypeCode()) && TextUtils.equals("1023", getVenderId())) {
                //体育比赛
                ContentDetailExtensionUtils.bindMiguService(this);
                isBindMiguService = true;
                boolean hasShownMiguLoadingPic = ContentDetailExtensionUtils.getHasShownMiguLoadingPic();
                LogUtil.d(TAG,"loadSportBg hasShownMiguLoadingPic =", hasShownMiguLoadingPic);
                if (!hasShownMiguLoadingPic) {
                    if (isEndState()) {
                        LogUtil.d(TAG, " *** isEndState  ***");
                        return;
                    }

                    MiguLoadingView miguLoadingView = new MiguLoadingView(this);
                    miguLoadingView.setData(getVenderId());
                    ViewGroup parentView = (ViewGroup) getWindow().getDecorView();
                    isShowMiguLoading = true;
                    if (!ViewCompat.isAttachedToWindow(miguLoadingView)) {
                        // -1 for width and height is MATCH_PARENT, so the overlay covers the whole
                        // decor view above the content.
                        parentView.addView(miguLoadingView, -1, -1);
                    }
                    // Setting the static flag stops later detail pages from showing the overlay
                    // again.
                    ContentDetailExtensionUtils.setHasShownSportLoadingPic(true);
                    // Removal is posted to mHandler after 2000 ms; onCustomDestroy clears
                    // mHandler, which cancels this if the activity dies first.
                    mHandler.postDelayed(() -> hideSportLoadingBg(parentView, miguLoadingView),
                            2000L);
                }
            }
        }
    }

    private void hideSportLoadingBg(ViewGroup rootView, MiguLoadingView miguLoadingView) {
        if (rootView == null) {
            return;
        }
        // The flag is cleared before the view is removed, so isMiguLoadingShow turns false even
        // when the view was already detached.
        isShowMiguLoading = false;
        rootView.removeView(miguLoadingView);
    }

    @Override
    public boolean isMiguLoadingShow() {
        return isShowMiguLoading;
    }

    @Override
    public ReporterVerticalGridView getRootVerticalView() {
        return mVerticalView;
    }

    @Override
    public ArrayObjectAdapter getRowsAdapter() {
        return mRowsAdapter;
    }

    @Override
    public void updateRecommendData(final List<ColumnShowBean> columnList, final List<TemplateData> dataList) {
        if (mVerticalView != null) {
            mVerticalView.post(() -> {
                if (columnList != null && columnList.size() > 0 && mRelatedColumnId != null) {
                    int index = 0;
                    for (ColumnShowBean columnShowBean : columnList) {
                        if (columnShowBean != null && !TextUtils.isEmpty(columnShowBean.getColumnId())
                                && !mRelatedColumnId.contains(columnShowBean.getColumnId())) {
                            LogUtil.d(TAG,"has ColumnId--", columnShowBean.getColumnId());
                            mRelatedColumnId.add(columnShowBean.getColumnId());
                            if (dataList.size() > 0 && index < dataList.size()) {
                                addColumn(columnShowBean, dataList.get(index));
                            } else {
                                addColumn(columnShowBean, null);
                            }
                        } else {
                            LogUtil.d(TAG,"has ColumnId--", columnShowBean == null ? "" : columnShowBean.getColumnId());
                        }
                        index++;
                    }
                }
            });
        }
    }

    /**
     * A column with neither tiles nor sub-columns is dropped; the others are appended to the end
     * of the rows.
     */
    private void addColumn(ColumnShowBean column, TemplateData data) {
        if (column == null || mRowsAdapter == null || isFinishing() || isDestroyed()) {
            return;
        }
        if ((column.getTiles() != null && column.getTiles().length > 0) || (column.getSubColumns() != null && column.getSubColumns().length > 0)) {
            mRowsAdapter.add(new DetailRecommendData(column, data));
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key event switches hover logic back to key mode. The presenter gets the event first,
        // and a true result stops it from reaching the views.
        AOPInterceptor.dKey(this, event);
        JuHoverHelper.sTouchMode = false;
        boolean hanld = getPresenter() != null ? getPresenter().onKeyEvent(event) : false;
        if (hanld) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Generic motion switches to touch mode, and hover enter or move turns off centered
        // alignment of the grid so rows do not jump under the pointer.
        JuHoverHelper.sTouchMode = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_HOVER_ENTER:
            case MotionEvent.ACTION_HOVER_MOVE:
                VodDeviceUtils.setRecyclerViewAlignCenter(mVerticalView, false);
                break;
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so handleToastTipView receives events only
        // while the activity is started.
        EventBus.getDefault().register(this);
        if (getPresenter() != null) {
            getPresenter().onStart();
        }
    }

    @Override
    protected void onCustomDestroy() {
        // The presenter is cleared and destroyed before the adapters and listeners are released.
        // Receivers, exposure tracing, the bound service and app-switch listeners are released
        // next. Clearing mHandler drops pending overlay removal, exposure restarts and delayed
        // load-more checks. An exception thrown by super is logged and not rethrown.
        if (getPresenter() != null) {
            getPresenter().getExtendPageMap().clear();
            getPresenter().destroy();
        }
        if (mRowsAdapter != null) {
            mRowsAdapter.clear();
            mRowsAdapter = null;
        }
        if (mItemBridgeAdapter != null) {
            mItemBridgeAdapter.setAdapterListener(null);
            mItemBridgeAdapter = null;
        }
        if (mWrapLineListener != null) {
            mWrapLineListener = null;
        }
        if (mAdapterListener != null) {
            mAdapterListener = null;
        }
        if (mRelatedColumnId != null) {
            mRelatedColumnId.clear();
            mRelatedColumnId = null;
        }

        unregisterSiloReceiver();
        ExposureManager.stopTrace(this, mVerticalView);

        if (isBindMiguService) {
            //解除绑定体育服务
            ContentDetailExtensionUtils.unbindService(this);
        }
        AppSwitchMonitor.getInstance().unRegisterAll(JuApplication.sContext, this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        try {
            super.onCustomDestroy();
        } catch (Exception e) {
            LogUtil.e(TAG, "onCustomDestroy Exception=", e);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Once the first report has been made, each focus change, gained or lost, reports
        // mEventResult again with the flag false before the presenter hears of the focus change.
        AppMethodBeatProxy.at(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        LogUtil.i(TAG, "onWindowFocusChanged() hasFocus = ", hasFocus);
        IJuDetailContract.IJuDetailPresenter presenter = getPresenter();
        if (presenter != null) {
            if (isReturnShow == 1) {
                presenter.reportShowLog(mEventResult, false);
            }
            presenter.onWindowFocusChanged(hasFocus);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleToastTipView(final VideoPlayEvent event) {
        if (event != null) {
            if (event.isShowTipView && !TextUtils.isEmpty(event.mTip)) {
                showToastView(event.mTip, event.isVipTip);
            } else {
                hideTostView();
            }
        }
    }


    public void showToastView(final String tip, boolean isVipTip) {
        if (!isFinishing()) {
            LogUtil.i(TAG, "showToastView");
            UiUtil.showCustomToast(tip);
        }
    }

    public void hideTostView() {
        if (!isFinishing()) {
            LogUtil.i(TAG, "hideTostView");
            ToastHelper.cancelToast();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped because the presenter has just been given work by
        // loadWidgetList during creation.
        if (!isFirstEnter && getPresenter() != null) {
            getPresenter().onResume();
        }
        isFirstEnter = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getPresenter() != null) {
            getPresenter().onPause();
        }
    }

    @Override
    public long getCreateTime() {
        return mCreateTime;
    }

    @Override
    public void setScrollable(boolean scrollable) {
        if (mVerticalView != null) {
            mVerticalView.setScrollEnabled(scrollable);
        }
    }

    @Override
    public void scrollToTop() {
        if (mVerticalView != null) {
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
    public void onShowUI() {
        // The grid becomes visible, and the success result is reported with true only if no report
        // has been made yet.
        mVerticalView.setVisibility(View.VISIBLE);
        mEventResult = LOG_SHOW_SUCCESS;
        if (isReturnShow != 1) {
            getPresenter().reportShowLog(LOG_SHOW_SUCCESS, true);
            isReturnShow = 1;
        }

        //停止后重启曝光
        mHandler.postDelayed(() -> {
            //停止所有
            ExposureManager.stopTrace(SportDetailActivity.this, mVerticalView);
            //开启所有
            ExposureManager.startTrace(SportDetailActivity.this, mVerticalView);
        }, 100);
    }

    @Override
    public void showErrorUI(int errorCode, String result) {
        LogUtil.e(TAG, "showErrorUI() errorCode = ", errorCode, ", errorMsg = ", result);
        // Every child of the root is hidden, the grid included, and then the error layout is made
        // visible, so the error layout ends up visible even if it is one of those children.
        int childCount = mLayoutRoot.getChildCount();
        for (int i = 0; i < childCount; i++) {
            mLayoutRoot.getChildAt(i).setVisibility(View.GONE);
        }
        mErrorLayout.setVisibility(View.VISIBLE);
        mEventResult = LOG_SHOW_ERROR;
        if (isReturnShow != 1) {
            getPresenter().reportShowLog(LOG_SHOW_ERROR, true);
            isReturnShow = 1;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        if (getPresenter() != null) {
            getPresenter().onStop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
    protected IJuDetailContract.IJuDetailPresenter createPresenter(Context context) {
        // The activity is both the context and the view of its presenter.
        return new JuDetailPresenter(this, this);
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    public void toLauncherNeedStopPlayer() {
    }

    /**
     * Keeps this activity alive on low memory devices.
     */
    @Override
    public boolean keepLiveOnLowMemoryDevice() {
        return true;
    }

    @Override
    public void onItemLoaded(Object item, final boolean isVerticalGridViewItem) {
        // RecyclerView does not allow adapter changes while it computes layout, so in that case
        // the insert is posted to run after layout.
        if (mVerticalView.isComputingLayout()) {
            final Object o = item;
            mVerticalView.post(new Runnable() {
                @Override
                public void run() {
                    onLoaded(o, isVerticalGridViewItem);
                }
            });
        } else {
            onLoaded(item, isVerticalGridViewItem);
        }
    }

    private void onLoaded(Object item, boolean isVerticalGridViewItem) {
        // A header template is also registered with the selector. A recommend template goes to
        // index 1, right after the first row, when rows exist; all other items are appended. The
        // check runs afterwards with a count of 1.
        if (isVerticalGridViewItem) {
            if (item instanceof SportDetailHeaderTemplate) {
                mPresenterSelector.setSportDetailHeadPresenter((SportDetailHeaderTemplate) item);
            }
            if (item instanceof SportRecomTemplate && mRowsAdapter.size() > 0) {
                mRowsAdapter.add(1, item);
            } else {
                mRowsAdapter.add(item);
            }
            loadMoreIfNeeded(1);

        } else {
            LogUtil.e(TAG,"onItemLoaded is RootView bug NOT View");

        }
    }

    @Override
    public void onItemLoaded(List<Object> templates) {
        // Templates are appended after the current last row, and the load-more check runs 500 ms
        // later, which gives the new rows time to be laid out.
        int size = templates != null ? templates.size() : 0;
        LogUtil.d(TAG,"onItemLoaded: size = ", size);
        if (size > 0) {
            mRowsAdapter.addAll(mRowsAdapter.size(), templates);
        }
        final int templatesSize = size;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMoreIfNeeded(templatesSize);
            }
        }, 500);
    }

    @Override
    public void showLoadingView(String tips) {
        if (!isFinishing()) {
            if (mLoadingView != null) {
                ViewGroup parentView = (ViewGroup) getWindow().getDecorView();
                if (!ViewCompat.isAttachedToWindow(mLoadingView)) {
                    if (mIDrawableService != null) {
                        mLoadingView.setBackground(VodUtils.getSubPageBg(mIDrawableService));
                    }
                    mLoadingView.setVisibility(View.VISIBLE);
                    parentView.addView(mLoadingView, -1, -1);
                }
            }
        }
    }

    @Override
    public void dismissLoadingView() {
        if (mHandler != null) {
            // Posted to mHandler, so it runs after any runnable already queued there and is
            // dropped once onCustomDestroy clears the handler.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadingView == null || isFinishing()) {
                        return;
                    }
                    mLoadingView.setVisibility(View.GONE);
                    ((ViewGroup) getWindow().getDecorView()).removeView(mLoadingView);
                }
            });
        }
    }

    @Override
    public void onLeave() {
        // The app switch and voice callbacks below only log.
        LogUtil.i(TAG,"****** AppSwitchMonitor method exe:onLeave");
    }

    @Override
    public void onSTROff() {
        LogUtil.i(TAG,"****** AppSwitchMonitor method exe:onSTROff");
    }

    @Override
    public void onAction(String action) {
        LogUtil.i(TAG, "onAction=", action);
    }

    @Override
    public void onBackPressed() {
        LogUtil.i(TAG, "onBackPressed ");
        super.onBackPressed();
    }

    @Override
    public void resumeForDialog() {
        super.resumeForDialog();
        // Keywords are collected before the presenter resumes for the dialog.
        collectKeyWords();
        if (getPresenter() != null) {
            getPresenter().resumeForDialog();
        }
    }

    @Override
    public VoiceAction.IRespondAction getRespondAction() {
        // The first SportDetailWidget in the presenter's widget list supplies the voice action;
        // null is returned when there is no presenter, no list or no such widget.
        if (getPresenter() != null) {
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

    private void registerSiloReceiver() {
        LogUtil.i(TAG, "registerSiloReceiver");
        IntentFilter siloIntentFilter = new IntentFilter();
        siloIntentFilter.addAction(SILO_CHANGED_INTENT);
        registerReceiver(mSiloChangeReceiver, siloIntentFilter);
    }

    private void unregisterSiloReceiver() {
        if (mSiloChangeReceiver != null) {
            LogUtil.i(TAG, "unregisterSiloReceiver");
            unregisterReceiver(mSiloChangeReceiver);
            // The field is nulled, so a second call does nothing.
            mSiloChangeReceiver = null;
        }
    }

    private void hideBottomView(final String siloType) {
        //切换到设置页面时隐藏detail下边框
        if ("com.android.tv.settings".equals(siloType) && getPresenter() != null) {
            getPresenter().hideBottomView();
        }
    }

    /**
     * 选中item后回调
     */

    private void setOnChildViewHolderSelectedListener() {
        mVerticalView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                LogUtil.i(TAG, "onChildViewHolderSelected() position = ", position);
                // -1 means no selection and leaves mCurrentPosition unchanged.
                if (position == -1) {
                    return;
                }
                mCurrentPosition = position;
                // With remaining = size - position, the next page loads when remaining < 3, or
                // when it is exactly 3 and the position is not 0. Example: with 5 rows, positions
                // 2, 3 and 4 load; with 3 rows, position 0 gives 3 and does not load.
                if (mRowsAdapter.size() - position < 3
                        || (mRowsAdapter.size() - position == 3 && position != 0)) {
                    LogUtil.i(TAG, "loadNextPage-----mRowArraySize = ", mRowsAdapter.size(), ", position = ", position);
                    getPresenter().loadNextPage();
                }

            }
        });
    }


    private void loadMoreIfNeeded(int templatesSize) {
        // An empty or missing adapter asks for the next page at once.
        if (mRowsAdapter == null || mRowsAdapter.size() == 0) {
            LogUtil.i(TAG, "loadMoreIfNeeded() size is 0, templatesSize = ", templatesSize);
            getPresenter().loadNextPage();
            return;
        }
        // Loads when size + templatesSize - mCurrentPosition is exactly 1, or exactly 3 with a
        // non-zero position. Example: size 4, templatesSize 1 and position 2 give 3, which loads.
        if ((mRowsAdapter.size() + templatesSize - mCurrentPosition == 1) || (mCurrentPosition != 0 && mRowsAdapter.size() + templatesSize - mCurrentPosition == 3)) {
            LogUtil.i(TAG,"loadMoreIfNeeded() mRowsAdapter.size() = ", mRowsAdapter.size(), ", templatesSize = ", templatesSize, ", mCurrentPosition = ", mCurrentPosition);
            getPresenter().loadNextPage();
        } else {
            if (mVerticalView == null || mRowsAdapter == null || mRowsAdapter.size() <= 0) {
                return;
            }
            // Otherwise the child at index size - 1 is checked, and if its bottom is above the
            // screen height the screen is not full yet, so another page is requested; a null child
            // stops the check.
            View rowView = mVerticalView.getLayoutManager().getChildAt(mRowsAdapter.size() - 1);
            LogUtil.i(TAG,"loadMore---loadMoreIfNotFull()---", rowView != null ? rowView.getBottom() : 0);
            if (rowView != null && rowView.getBottom() < UnifiedViewTool.SCREEN_HEIGHT) {
                getPresenter().loadNextPage();
            }
        }
    }

    private boolean isEndState() {
        // With no race card the state is not an end state; otherwise the live state is turned into
        // a string and compared with the fixed value.
        if (tileShowBean == null || tileShowBean.getDataRaceCard() == null) {
            LogUtil.i("TAG", " getVenderId : null");
            return false;
        }
        String venderId = String.valueOf(tileShowBean.getDataRaceCard().liveState);
        LogUtil.i("TAG", " isEndState :", venderId);
        return TextUtils.equals(venderId, "3");
    }

    private String getVenderId() {
        // With no tile bean or race card, an empty string is returned in place of the id.
        if (tileShowBean == null || tileShowBean.getDataRaceCard() == null) {
            LogUtil.i("TAG", " getVenderId : null");
            return "";
        }
        String venderId = String.valueOf(tileShowBean.getDataRaceCard().venderId);
        LogUtil.i("TAG", " getVenderId :", venderId);
        return venderId;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture detector sees each touch first, and a tap it consumes never reaches the
        // views.
        if (mGestureDetector != null && mGestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void initGestureDetector() {
        // A single tap goes to the first SportDetailWidget in the widget list. A true result
        // consumes the tap; otherwise, or when there is no presenter, list or widget, the default
        // result applies. Long press is turned off, so holding a touch does not trigger it.
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (getPresenter() != null) {
                    List<BaseJuDetailWidget> widgetList = getPresenter().getWidgetList();
                    if (widgetList == null) {
                        return super.onSingleTapUp(e);
                    }
                    for (BaseJuDetailWidget widget : widgetList) {
                        if (widget instanceof SportDetailWidget) {
                            if (((SportDetailWidget) widget).onSingleTapUp(e)) {
                                return true;
                            }
                            return super.onSingleTapUp(e);
                        }
                    }
                    return super.onSingleTapUp(e);
                } else {
                    return super.onSingleTapUp(e);
                }
            }
        });
        mGestureDetector.setIsLongpressEnabled(false);
    }

    @Override
    public Context getFragmentContext() {
        return this;
    }

    /**
     * Holds the row presenter and its inner view holder, captured when the bridge holder is
     * created; the cast is safe only because mAdapterListener creates this class for RowPresenter
     * holders alone.
     */
    public static final class RowViewHolderExtra {
        final RowPresenter mRowPresenter;
        final Presenter.ViewHolder mRowViewHolder;

        public RowViewHolderExtra(ItemBridgeAdapter.ViewHolder ibvh) {
            mRowPresenter = (RowPresenter) ibvh.getPresenter();
            mRowViewHolder = ibvh.getViewHolder();
        }

        public void animateSelect(boolean animateSelect) {
            LogUtil.i(TAG,"animateSelect ", animateSelect);
            // true sets the row to full select level 1 and false sets it to 0, with no level in
            // between.
            final float selectLevel = animateSelect ? 1f : 0f;
            mRowPresenter.setSelectLevel(mRowViewHolder, selectLevel);
        }
    }
}
