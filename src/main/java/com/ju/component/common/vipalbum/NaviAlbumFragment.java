/*
 * Shows a vertically scrolling, paged list of album column templates for one topic, and passes
 * background, mask and focus changes to an INaviAlbumListener host. The order of calls is fixed:
 * findViews builds the grid and subscribes to background-switch events, init adds the still-hidden
 * views for topic types 8056 and 8057, and each presenter callback to onGetColumnAlbumSuccess
 * fills the row adapter through onItemLoaded and then reveals the views. The next page is
 * requested from three places: the selection listener near the end of the list, a delayed check
 * after each load, and a bottom check when a touch scroll goes idle. The header row's top edge is
 * compared with mTopDimen to decide both whether the list counts as scrolled and whether the mask
 * is shown.
 */
package com.ju.component.common.vipalbum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.CommonApiImp;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.columnalbum.ui.widget.UniversalItemDecoration;
import com.ju.component.common.config.PageConfig;
import com.ju.component.common.imp.R;
import com.ju.component.common.vipalbum.base.NaviAlbumBaseFragment;
import com.ju.component.common.vipalbum.business.NaviAlbumPresenter;
import com.ju.component.common.vipalbum.ui.INaviAlbumContract;
import com.ju.component.common.vipalbum.ui.widget.INaviAlbumListener;
import com.ju.component.common.vipalbum.ui.widget.VipShakeVerticalGridView;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.leanback.opensource.widget.OnChildViewHolderSelectedListener;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.screen.ScreenUtil;
import com.ju.loginfo.juui_exception.FilterPgEnterExLogInfo;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.distribution.event.BackgroundSwitchEvent;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.KeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.template.BaseTemplate;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.middleware.ui.uitemplate.cardview.IHomePageScroll;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.recycler.JuRecyclerViewHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NaviAlbumFragment
        extends NaviAlbumBaseFragment<INaviAlbumContract.INaviAlbumPresenter> implements INaviAlbumContract.INaviAlbumView {
    private static final String TAG = "NaviAlbumFragment";
    private int mPageType;
    /**
     * Changed only by checkScroll, so that refreshMaskView runs on the change between header at
     * rest and header moved, and not on every scroll frame.
     */
    private boolean mHaveNotice; // true -- maskview is showing
    /**
     * The resting top offset of the header row, in pixels. setVerticalGridViewTopMargin sets it
     * from the page type, and isScrolling and checkScroll compare the header's top with it.
     */
    private int mTopDimen;
    /**
     * The host callback for backgrounds, mask, offline view and topic data. Most calls check it
     * for null first, but the background subscriber calls it without a check.
     */
    private INaviAlbumListener mNaviAlbumListener;

    /**
     * Page types for setVerticalGridViewTopMargin. The two numbered ones are picked from the topic
     * type in initColumnAlbumUI, and the immersive one is picked when the first row of a first
     * page uses template id 163.
     */
    public static final int PAGE_TYPE_IMMERSIVE = 1;
    public static final int PAGE_TYPE_8056 = 2;
    public static final int PAGE_TYPE_8057 = 3;

    /**
     * The last adapter position reported as selected. It starts at 0 and is used by
     * handlePositionChange and by the position arithmetic in loadMoreIfNeeded.
     */
    private int mCurrentPosition;
    private RelativeLayout mViewLayout;
    private RelativeLayout mLayoutRoot;
    private LinearLayout mErrorLayout;
    private UniversalItemDecoration mItemDecoration;

    private boolean mSlidingBackgroundEnabled;

    private String mSlidingBackgroundPoster;
    private String mSlidingBackgroundColor;

    /**
     * Column ids of every row added by addColumn. It is a set, so an id that repeats across pages
     * is stored once.
     */
    private final Set<String> mColumnIds = new HashSet<>();

    private String mBgPic;
    private String mBgColor;
    private JuPointHoverControl mJuPointHoverControl;
    private int mExtraLayoutSpace;

    private boolean mIsTopicBackgroundEnabled;

    private static final String LOG_SHOW_ERROR = "0";
    private static final String LOG_SHOW_SUCCESS = "1";

    /**
     * Set true by loadPage, reloadData and onResume, and false by onPause. It is combined with the
     * fragment visibility checks in isFragmentInVisible.
     */
    protected boolean mIsVisible;

    /**
     * True when the fragment can no longer touch its activity safely. Event handling stops when
     * this is true.
     */
    private boolean checkActivityStatusInvalid() {
        return getActivity() == null || getActivity().isFinishing() || !isAdded();
    }
    /**
     * True if any of the three visibility signals is off: the manual flag, the user-visible hint
     * or the framework's own visibility.
     */
    private boolean isFragmentInVisible() {
        return !mIsVisible || !getUserVisibleHint() || !isVisible();
    }

    /**
     * An empty topicId matches any topic. Otherwise the event applies only when the number equals
     * the host's current topic; for example, "12" matches only when getCurTopicId returns 12.
     */
    private boolean checkBgSwitchEventValid(String topicId) {
        int curTopicId = getCurTopicId();
        LogUtil.d(TAG, "checkBgSwitchEventValid topicId=", topicId, ", curTopicId=", curTopicId);
        if (TextUtils.isEmpty(topicId)) {
            return true;
        }
        return getCurTopicId() == Integer.parseInt(topicId);
    }

    /**
     * Reacts to wallpaper changes only when they are addressed to a context whose name contains
     * VipAlbumActivity. Events without extras are dropped, as are events for another topic and
     * non-VIP changes that arrive while the fragment is not visible.
     */
    private final ISubscriber<BackgroundSwitchEvent> mBackgroundSwitchEventSubscriber = new ISubscriber<BackgroundSwitchEvent>() {
        @Override
        public void onEvent(BackgroundSwitchEvent event) {
            if (checkActivityStatusInvalid()) {
                LogUtil.w(TAG, "mBackgroundSwitchEventSubscriber: getActivity()=null");
                return;
            }

            LogUtil.d(TAG, "mBackgroundSwitchEventSubscriber: mIsVisible=", mIsVisible);
            if (event == null || event.getExtras() == null) {
                LogUtil.w(TAG, "mBackgroundSwitchEventSubscriber: event=null");
                return;
            }
            String contextName = event.getExtras().get("contextName");
            boolean isVipChange = "1".equals(event.getExtras().get("isVipChange"));
            String topicId = event.getExtras().get("topicId");
            LogUtil.d(TAG, "mBackgroundSwitchEventSubscriber: contextName=", contextName, ", isVipChange=", isVipChange);
            if (contextName == null) {
                return;
            }
            if (!contextName.contains("VipAlbumActivity")) {
                return;
            }
            // A VIP change passes even when the fragment is hidden, so the host can record the new
            // background as its current one.
            if (!isVipChange && isFragmentInVisible()) {
                LogUtil.d(TAG, "mBackgroundSwitchEventSubscriber: mIsVisible=false");
                return;
            }

            if (!checkBgSwitchEventValid(topicId)) {
                LogUtil.d(TAG, "checkBgSwitchEventValid false, return");
                return;
            }

            String bgUrl = null;
            String bgColor = null;
            if (event.getExtras() != null) {
                bgUrl = event.getExtras().get("wallpaper_bg_url");
                bgColor = event.getExtras().get("wallpaper_bg_color");
            }
            LogUtil.d(TAG, "mBackgroundSwitchEventSubscriber bgUrl=", bgUrl, ", bgColor=", bgColor);
            // With neither a URL nor a colour, the host is told to go back to its default
            // background. The last flag tells it whether the header has moved away from its
            // resting offset.
            if (TextUtils.isEmpty(bgUrl) && TextUtils.isEmpty(bgColor)) {
                if (isScrolling()) {
                    mNaviAlbumListener.onImmersiveBgChange(null, null, true);
                } else {
                    mNaviAlbumListener.onImmersiveBgChange(null, null, false);
                }
            } else {
                mNaviAlbumListener.onImmersiveBgChange(bgUrl, bgColor, false);
                // Only a VIP change makes the background the host's stored current one. Other
                // changes are shown for now only.
                if (isVipChange) {
                    mNaviAlbumListener.setCurImmersiveBg(bgUrl, bgColor);
                }
                // An explicit wallpaper replaces sliding backgrounds, so the sliding mode is
                // turned off and the mask is hidden.
                mSlidingBackgroundEnabled = false;
                mNaviAlbumListener.onSetMaskVisible(false);
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    /**
     * Set false by showErrorUI and set back to true by resetFlag, which reloadData calls. While it
     * is false, checkDataValid shows the offline view.
     */
    private boolean mDataValid = true; // 数据是否有效

    @Override
    protected INaviAlbumContract.INaviAlbumPresenter createPresenter(Context context) {
        return new NaviAlbumPresenter(getActivity(), this);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.common_imp_fragment_navi_album;
    }

    @Override
    public void findViews(View view) {
        mLayoutRoot = view.findViewById(R.id.layout_root);
        mErrorLayout = view.findViewById(R.id.layout_error);
        mVerticalView = new VipShakeVerticalGridView(getActivity());
        mViewLayout = new RelativeLayout(getActivity());

        // The grid and its wrapper are created here and not inflated, so they are not in the view
        // tree until init adds them for a supported topic type.
        mVerticalView.setShakeParameter(true, true, true, true);
        mVerticalView.removeAllViews();
        mVerticalView.setClipToPadding(false);
        // Children may draw outside their bounds and into the padding, for example the bottom
        // padding set in initColumnAlbumUI.
        mVerticalView.setClipChildren(false);

        mVerticalView.setKeyScrollTime(20L);

        mVerticalView.setKeyScrollTime(180L, true);

        setScrollParam();
        registerBgImageChangeEvent();

        mExtraLayoutSpace = PageConfig.getExtraLayoutSpace(2);
        if (mJuPointHoverControl == null) {
            // The hover controller is created only once, so a second findViews call keeps the
            // existing instance.
            mJuPointHoverControl = new JuPointHoverControl();
        }
    }

    /**
     * Handles a key for the host while the grid is visible. On a key-down it takes direction keys
     * by moving focus into the first fully visible row, and it takes BACK by returning to the top.
     * It returns false for anything it does not consume.
     */
    public boolean processTempViewKeyEvent(KeyEvent event, boolean isGridVisible) {
        if (!isGridVisible || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        int currentKeyCode = event.getKeyCode();

        switch (currentKeyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                firstCompleteVisibleViewRequestFocus();
                return true;
            case KeyEvent.KEYCODE_BACK:
                // 处理滑动返回时按键消失
                JuPointControlHoverListener.isScrolling = false;
                scrollToTop();
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Any exception from the grid's scroll setters is logged and ignored, so view setup goes on
     * with the default scroll behaviour.
     */
    private void setScrollParam() {
        try {
            mVerticalView.setScrollInterpolator(JuRecyclerViewHelper.DefaultInterpolator);
            mVerticalView.setScrollTimeFactor(0.8f);
        } catch (Exception e) {
            LogUtil.i(TAG, e);
        }
    }

    /**
     * If the event service cannot be found, the fragment runs without background-switch updates.
     */
    private void registerBgImageChangeEvent() {
        IEventDistributionService eventService = CommonApiImp.getPlatService(IEventDistributionService.class);
        if (eventService == null) {
            LogUtil.e(TAG, "registerBgImageChangeEvent: eventService is null");
            return;
        }
        eventService.register(mBackgroundSwitchEventSubscriber);
    }

    private void unregisterBgImageChangeEvent() {
        IEventDistributionService eventService = CommonApiImp.getPlatService(IEventDistributionService.class);
        if (eventService == null) {
            LogUtil.e(TAG, "unregisterBgImageChangeEvent: eventService is null");
            return;
        }
        eventService.unregister(mBackgroundSwitchEventSubscriber);
    }

    @Override
    public void init() {
        LogUtil.i(TAG, "init()");
        if (mDataTile == null) {
            return;
        }

        // Only topic types 8056 and 8057 get the scroll listener, padding and top margin, and get
        // the two views attached to the root. Any other type only logs an error.
        if (mDataTile.getTopicInfo() != null
                && (mDataTile.getTopicInfo().getType() == 8056
                || mDataTile.getTopicInfo().getType() == 8057)) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mViewLayout.setLayoutParams(layoutParams);
            initColumnAlbumUI();
            mLayoutRoot.addView(mViewLayout);
            mLayoutRoot.addView(mVerticalView);
        } else {
            LogUtil.e(TAG, "init() NOT define type, ERROR");
        }

        // 初始不显示视图
        mViewLayout.setVisibility(View.GONE);
        mVerticalView.setVisibility(View.GONE);

        // The selection listener is set for every topic type, even when the grid was not attached
        // above.
        setOnChildViewHolderSelectedListener();
        mVerticalView.setKeyUnhandledHandler(mNaviAlbumListener);
    }

    @Override
    public void onShowUI() {
        mViewLayout.setVisibility(View.VISIBLE);
        mVerticalView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemLoaded(List<Object> result) {
        int templatesSize = result != null ? result.size() : 0;
        LogUtil.d(TAG, "onItemLoaded: size = ", templatesSize);
        if (templatesSize > 0) {
            // Exposure tracing starts only when the adapter is empty before the first non-empty
            // batch, so tracing is not restarted on later pages.
            if (mRowsAdapter.size() == 0) {
                // 首页首次获取到数据
                ExposureManager.startTrace(getActivity(), mVerticalView);
            }
            for (int index = 0; index < templatesSize; index++) {
                TemplateWrapper templateWrapper = (TemplateWrapper) result.get(index);
                if (templateWrapper != null && templateWrapper.mTemplate != null) {
                    addColumn(templateWrapper);
                }
            }
        }

        // The check runs later on the handler so the new rows can be laid out first. templatesSize
        // is the size of this batch, and a null result counts as 0.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMoreIfNeeded(templatesSize);
            }
        }, 500);

        mErrorLayout.setVisibility(View.GONE);
    }

    /**
     * A wrapper is added once at most. It is added if it has its own tiles, or else if it has
     * sub-columns. A wrapper with neither is dropped. Tiles of every sub-column get their log
     * parent fields stamped either way.
     */
    private void addColumn(TemplateWrapper templateWrapper) {
        if (templateWrapper.mTemplate.getTiles() != null
                && templateWrapper.mTemplate.getTiles().length > 0) {

            // 设置日志参数
            for (TileShowBean tile : templateWrapper.mTemplate.getTiles()) {
                if (tile.getLogInfo() != null) {
                    // Each tile's log info is tagged with this page's type code and category id,
                    // and its extra field is set to "-1".
                    tile.getLogInfo().setParenttype(mTypeCode);
                    tile.getLogInfo().setParentid(mCategoryId);
                    tile.getLogInfo().setExtra("-1");
                } else {
                    LogUtil.w(TAG, "Tile logInfo is null. Tile id is ", tile.getId());
                }
            }

            mColumnIds.add(templateWrapper.mTemplate.getColumnId());
            mRowsAdapter.add(templateWrapper);
        }

        if (templateWrapper.mTemplate.getSubColumns() != null
                && templateWrapper.mTemplate.getSubColumns().length > 0) {

            // 设置日志参数
            for (ColumnShowBean columnShowBean : templateWrapper.mTemplate.getSubColumns()) {
                if (columnShowBean.getTiles() != null
                        && columnShowBean.getTiles().length > 0) {

                    // 设置日志参数
                    for (TileShowBean tile : columnShowBean.getTiles()) {
                        if (tile.getLogInfo() != null) {
                            tile.getLogInfo().setParenttype(mTypeCode);
                            tile.getLogInfo().setParentid(mCategoryId);
                            tile.getLogInfo().setExtra("-1");
                        } else {
                            LogUtil.w(TAG, "Tile logInfo is null. Tile id is ", tile.getId());
                        }
                    }

                }
            }

            // This guard stops a wrapper that has both tiles and sub-columns from being added a
            // second time.
            if (templateWrapper.mTemplate.getTiles() == null
                    || templateWrapper.mTemplate.getTiles().length == 0) {
                mColumnIds.add(templateWrapper.mTemplate.getColumnId());
                mRowsAdapter.add(templateWrapper);
            }
        }
    }

    @Override
    public void loadPage() {
        LogUtil.i(TAG, "loadPage arguments---", getArguments());
        // The two flags differ from reloadData, which passes true and the caller's report flag.
        getPresenter().loadPage(mDataTile, getArguments(), false, true);
        mIsVisible = true;
    }

    @Override
    public void reloadData(boolean isReport) {
        LogUtil.i(TAG, "reloadData arguments---", getArguments());
        // Marks the data as valid before reloading, so checkDataValid stops showing the offline
        // view. A new failure sets it false again.
        resetFlag();
        if (getPresenter() != null) {
            getPresenter().loadPage(mDataTile, getArguments(), true, isReport);
        }
        mIsVisible = true;
    }

    @Override
    public void showErrorUI(int errorCode, String errorMsg) {
        LogUtil.e(TAG, "showErrorUI() errorCode = ", errorCode, ", errorMsg = ", errorMsg);
        final int count = mLayoutRoot.getChildCount();
        for (int i = 0; i < count; i++) {
            mLayoutRoot.getChildAt(i).setVisibility(View.GONE);
        }

        if (!isFragmentInVisible() && mNaviAlbumListener != null) {
            LogUtil.d(TAG, "showErrorUI showOfflineView");
            mNaviAlbumListener.showOfflineView(true);
        }

        mDataValid = false;
        // 记录异常日志
        reportExceptionLog("loading failed, content errorCode=" + errorCode + ", errorMsg=" + errorMsg);
    }

    /**
     * Sends the same page fields through two reporters, a V2 log record and a system exception
     * record. The parent type and id come from this page, and the current page id comes from the
     * data tile.
     */
    private void reportExceptionLog(String exceptionMessage) {
        String parenttype = mTypeCode;
        String parentid = String.valueOf(mCategoryId);
        String curpageid = String.valueOf(mDataTile.getId());
        LogReporter.getInstance().report(new FilterPgEnterExLogInfo.Builder()
                .addition(ReporterV2Utils.addition())
                .component("-1")
                .packagename(getActivity() == null ? "-1" : getActivity().getPackageName())
                .exceptionmessage(exceptionMessage)
                .extramessage("VipAlbumActivity")
                .operationname("AlbumException")
                .productcode(mDataTile.getProductCode())
                .curpagetype("8001")
                .curpageid(curpageid)
                .parenttype(parenttype)
                .parentid(parentid)
                .categoryid("-1")
                .labelid("-1")
                .build());
        // 专辑界面加载失败上报
        HashMap<String, String> params = new HashMap<>();
        params.put("extramessage", "VipAlbumActivity");
        params.put("curpagetype", "8001");
        params.put("curpageid", curpageid);
        params.put("parenttype", parenttype);
        params.put("parentid", parentid);
        params.put("categoryid", "-1");
        params.put("labelid", "-1");
        SystemReportManager.getInstance().reportExceptionLogInfo(mDataTile.getProductCode(),
                "-1", "088", "001", "AlbumException", exceptionMessage, null, params);
    }

    @Override
    public void getKeyEvent(View rootView, int keyCode, KeyEvent keyEvent) {
        // Acts only on key-down events for key code 5. It returns the list to position 0 and then
        // gives the key to the host.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        LogUtil.i(TAG, "getKeyEvent --", keyCode, " keyEvent : ", keyEvent);
        if (keyCode == 5) {
            int firstVisiblePosition = mVerticalView.getFirstVisiblePosition();
            // When the first row is already the first visible row, scrolling up by one screen
            // height moves the header back to its resting offset before the jump.
            if (firstVisiblePosition == 0) {
                int screenHeight = ScreenUtil.getScreenHeight(getContext());
                // 向上滚动屏幕的高度
                mVerticalView.scrollBy(0, -screenHeight);
            }
            mVerticalView.scrollToPosition(0);
            if (mNaviAlbumListener != null) {
                mNaviAlbumListener.onKeyUnhandled(keyCode);
            }
        }
    }

    /**
     * Sets up the scroll listener, padding, page type, extra layout space and top margin. init
     * calls it only for topic types 8056 and 8057.
     */
    private void initColumnAlbumUI() {
        LogUtil.d(TAG, "initColumnAlbumUI");
        mVerticalView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hover state is updated before the loading and exposure states below.
                processHoverScroll(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        LogUtil.i(TAG, "onScrollStateChanged isScrolling=", isScrolling());
                        // When scrolling stops with the header away from its rest offset, the host
                        // is told to show its scrolled background.
                        if (isScrolling() && mNaviAlbumListener != null) {
                            mNaviAlbumListener.onImmersiveBgChange(null, null, true);
                        }
                        if (mPresenterSelector != null) {
                            // Instant loading of item content is allowed only while the list is
                            // idle, and the dragging and settling branch turns it off.
                            mPresenterSelector.onAllowInstantLoading();
                        }
                        checkScrollToBottom();
                        // Exposure counting is told continuous movement has stopped at idle. The
                        // branch below reports movement while dragging or settling.
                        ExposureManager.changeContinuousState((Activity) getContext(), mVerticalView, 11, false);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (mPresenterSelector != null) {
                            mPresenterSelector.onForbidInstantLoading();
                        }
                        ExposureManager.changeContinuousState((Activity) getContext(), mVerticalView, 11, true);
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // On each scroll step the header holder is told it moved, and the mask state is
                // checked again.
                notifyFirstItemScrollChange();
                checkScroll();
            }
        });

        // With a view cache size of 0, rows that go off screen are not kept in the cache.
        mVerticalView.setItemViewCacheSize(0);

        int firstHolderBottomMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_123);
        mVerticalView.setPadding(0, 0, 0, firstHolderBottomMargin);

        // mPresenterSelector is used here without a null check, unlike the scroll listener.
        mPresenterSelector.setVisible(true);

        if (mDataTile != null && mDataTile.getTopicInfo() != null) {
            int type = mDataTile.getTopicInfo().getType();
            if (type == 8056) {
                // mPageType stays at its default 0 for any other type, and
                // setVerticalGridViewTopMargin then uses its default margin.
                mPageType = PAGE_TYPE_8056;
            } else if (type == 8057) {
                mPageType = PAGE_TYPE_8057;
            }
        }

        if (mVerticalView.getLayoutManager() != null) {
            // 设置额外的布局空间，用于预加载的显示
            mVerticalView.getLayoutManager().setExtraLayoutSpace(mExtraLayoutSpace);
        }
        // This sets mTopDimen, which isScrolling and checkScroll use, so it has to run before any
        // scroll callback compares offsets.
        setVerticalGridViewTopMargin(mPageType);
    }

    private void processHoverScroll(RecyclerView recyclerView, int newState) {
        // Hover scroll state is tracked only in touch mode, but isScrolling is cleared at any idle.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
            JuPointControlHoverListener.isScrolling = false;
        }
        if (!JuHoverHelper.sTouchMode) {
            return;
        }
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                JuPointControlHoverListener.isScrolling = true;
                // Touch dragging or settling tells the hover controller to set the focus state of
                // the temporary view in the list.
                mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                // 手指离开屏幕
                JuPointControlHoverListener.isScrolling = false;
                break;
            default:
                break;
        }
    }

    /**
     * Finds the first child whose top is below the grid's top edge, so that it is fully visible
     * from above. It walks down first children to a KeyDispatcher and asks it for focus. Only that
     * one child is tried, and the loop then stops.
     */
    private void firstCompleteVisibleViewRequestFocus() {
        View view;
        if (mVerticalView != null) {
            // Clearing focus first means the later request moves focus into the chosen row instead
            // of leaving it where it was.
            mVerticalView.clearFocus();
            int childCount = mVerticalView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                view = mVerticalView.getChildAt(i);
                if (view != null && view.getTop() > 0) {
                    boolean ret = false;
                    try {
                        while (view instanceof ViewGroup && !(view instanceof KeyDispatcher)) {
                            // 仅寻找ViewGroup结构的第一个直接子view
                            view = ((ViewGroup) view).getChildAt(0);
                        }
                        if (view instanceof KeyDispatcher) {
                            ret = view.requestFocus();
                            if (!ret) {
                                // 直接获取焦点失败时，从顶部向下查找可获取焦点的view
                                Rect mTempRect = new Rect(0, 0, 0, 0);
                                View nextView = FocusFinder.getInstance().findNextFocusFromRect(mVerticalView, mTempRect,
                                        View.FOCUS_DOWN);
                                if (nextView != null) {
                                    ret = nextView.requestFocus();
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, "firstCompleteVisibleViewRequestFocus e=", e.toString());
                    }
                    LogUtil.d(TAG, "firstCompleteVisibleViewRequestFocus ret=", ret, ", view=", view,
                            ", focusedView=", getActivity() == null ? null : getActivity().getCurrentFocus());
                    break;
                }
            }
        }
    }

    /**
     * 触屏模式下处理滚动到底部
     */
    private void checkScrollToBottom() {
        // The check runs only in touch mode, whether by the hover helper's flag or by the view's
        // own state. Key scrolling relies on the selection listener instead.
        if (JuHoverHelper.sTouchMode || mVerticalView.isInTouchMode()) {
            // 触摸模式下
            loadMoreWhenBottom();
        } else {
            LogUtil.d(TAG, "checkScrollToBottom-not isInTouchMode.");
        }
    }

    /**
     * 页面滚动到底部请求加载
     */
    private void loadMoreWhenBottom() {
        // getChildAt is given a child index, not an adapter position. The child exists only when
        // at least that many children are attached, and then its bottom edge is checked against
        // the screen height.
        if (mVerticalView == null || mRowsAdapter == null || mRowsAdapter.size() <= 0) {
            return;
        }
        View view = mVerticalView.getLayoutManager().getChildAt(mRowsAdapter.size() - 1);
        LogUtil.i(TAG, "loadFragmentMore---loadMoreIfNotFull()---", view != null ? view.getBottom() : 0);
        // Example: with 5 rows attached and the fifth bottom at 900 on a screen 1080 high, the
        // content ends above the screen bottom, so the next page is requested.
        if (view != null && view.getBottom() < UnifiedViewTool.SCREEN_HEIGHT) {
            getPresenter().loadNextPage();
        }
    }

    /**
     * Tells the header holder, if it implements IHomePageScroll, that the list scrolled.
     */
    private void notifyFirstItemScrollChange() {
        IHomePageScroll iHomePageScroll = searchFirstItemScrollListener();
        if (iHomePageScroll != null) {
            LogUtil.d(TAG, "notifyFirstItemScrollChange");
            iHomePageScroll.onScrollChanged();
        }
    }

    /**
     * Tells the header holder that it was selected. This is called when the selection returns to
     * position 0.
     */
    private void notifyFirstItemSelectChange() {
        IHomePageScroll iHomePageScroll = searchFirstItemScrollListener();
        if (iHomePageScroll != null) {
            LogUtil.d(TAG, "notifyFirstItemSelectChange");
            iHomePageScroll.onHolderSelected();
        }
    }

    private IHomePageScroll searchFirstItemScrollListener() {
        // This relies on getViewHolderByPosition, which uses child index 0. That is the header
        // only while the header is still attached as the first child.
        RecyclerView.ViewHolder headerViewHolder = getViewHolderByPosition(0);
        if (headerViewHolder instanceof ItemBridgeAdapter.ViewHolder) {
            Presenter.ViewHolder viewHolder = ((ItemBridgeAdapter.ViewHolder) headerViewHolder).getViewHolder();
            if (viewHolder instanceof IHomePageScroll) {
                return (IHomePageScroll) viewHolder;
            }
        }
        return null;
    }

    /**
     * The argument is a child index, not an adapter position. The holder is returned only when
     * that child is a template view, and null is returned otherwise.
     */
    private RecyclerView.ViewHolder getViewHolderByPosition(int position) {
        //某个位置的ViewHolder存在
        if (mVerticalView != null && mVerticalView.getChildCount() > position &&
                (mVerticalView.getChildAt(position) instanceof OptBaseTemplate
                        || mVerticalView.getChildAt(position) instanceof BaseTemplate)) {
            return mVerticalView.getChildViewHolder(mVerticalView.getChildAt(position));
        } else {
            return null;
        }
    }

    /**
     * Treated as scrolling whenever the header row is attached and its top differs from mTopDimen.
     * If the header is detached or there is no layout manager, it returns false.
     */
    public boolean isScrolling() {
        if (mVerticalView == null || mVerticalView.getLayoutManager() == null) {
            return false;
        }
        View view = mVerticalView.getLayoutManager().findViewByPosition(0);
        if (view != null) {
            int top = view.getTop();
            LogUtil.d(TAG, "isScrolling header top=" + top, ", mTopDimen=", mTopDimen);
            return top != mTopDimen;
        }
        return false;
    }

    /**
     * Shows the mask once when the header leaves its resting offset and hides it once when the
     * header returns. mHaveNotice blocks calls that would repeat the same state.
     */
    private void checkScroll() {
        // 判断第一个Item是否滚动
        View headerView = mVerticalView.getLayoutManager().findViewByPosition(0);
        if (headerView != null) {
            int top = headerView.getTop();
            LogUtil.d(TAG, "onScrolled header top=" + top, ", mTopDimen=", mTopDimen, ", mHaveNotice = ", mHaveNotice);
            if (top == mTopDimen) {
                if (mHaveNotice) {
                    refreshMaskView(false);
                }
                mHaveNotice = false;
            } else {
                if (!mHaveNotice) {
                    refreshMaskView(true);
                }
                mHaveNotice = true;
            }
        }
    }

    private void setOnChildViewHolderSelectedListener() {
        mVerticalView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position,
                                                  int subPosition) {
                super.onChildViewHolderSelected(parent, child, position, subPosition);
                LogUtil.i(TAG, "onChildViewHolderSelected() position = ", position);
                // A position of -1 means nothing is selected, so that case is skipped.
                if (position == -1) {
                    return;
                }
                handlePositionChange(mCurrentPosition, position);
                mCurrentPosition = position;
                if (mCurrentPosition == 0) {
                    notifyFirstItemSelectChange();
                }

                // Example with 10 rows: position 7 leaves 3, so a page is requested, and position
                // 6 leaves 4 and is not 0, so it loads too. With 4 rows, position 0 leaves 4 but
                // is 0, so nothing loads.
                if (mRowsAdapter.size() - position < 4
                        || mRowsAdapter.size() - position == 4 && position != 0) {
                    LogUtil.i(TAG, "loadNextPage-----mRowArraySize = ", mRowsAdapter.size(),
                            ", position = ", position);
                    getPresenter().loadNextPage();
                }
            }
        });
    }

    /**
     * The host is told only about real moves with a non-null listener, so selecting the same
     * position again is not reported.
     */
    private void handlePositionChange(int pastPosition, int currentPosition) {
        LogUtil.i(TAG, "onCurrentPagePositionChanged from:", pastPosition, ",to:", currentPosition,
                ", mNaviAlbumListener=" + mNaviAlbumListener);
        if (pastPosition != currentPosition && mNaviAlbumListener != null) {
            mNaviAlbumListener.onCurrentPagePositionChanged(pastPosition, currentPosition);
        }
    }

    /**
     * 根据已加载的数据量和当前位置判断是否需要加载下一页
     *
     * @param templatesSize 本次返回数据大小
     */
    private void loadMoreIfNeeded(int templatesSize) {
        // An empty or missing adapter asks for the next page at once, so an empty first result
        // keeps paging.
        if (mRowsAdapter == null || mRowsAdapter.size() == 0) {
            LogUtil.i(TAG, "loadMoreIfNeeded() size is 0, templatesSize = ", templatesSize);
            getPresenter().loadNextPage();
            return;
        }
        // This runs after the batch was added, so the adapter size already counts it. Example:
        // size 10, batch 5, position 14 gives 1 and loads; position 12 gives 3 and, as it is not
        // 0, also loads. Other cases fall back to the bottom check.
        if ((mRowsAdapter.size() + templatesSize - mCurrentPosition) == 1
                || (mCurrentPosition != 0
                && (mRowsAdapter.size() + templatesSize - mCurrentPosition) == 3)) {
            LogUtil.i(TAG, "loadMoreIfNeeded() mRowsAdapter.size() = ", mRowsAdapter.size(),
                    ", templatesSize = ", templatesSize, ", mCurrentPosition = ", mCurrentPosition);
            getPresenter().loadNextPage();
        } else {
            loadMoreWhenBottom();
        }
    }

    @Override
    public void setVerticalGridViewTopMargin(int topMarginType) {
        LogUtil.i(TAG, "setVerticalGridViewTopMargin() topMarginType=", topMarginType);
        mPageType = topMarginType;
        Resources resources = getActivity() != null ? getActivity().getResources() : null;
        if (null == resources) {
            return;
        }
        int type = topMarginType;
        // Example: PAGE_TYPE_8057 uses dimen_202 and immersive uses dimen_118. Any type without a
        // case, such as 0, uses dimen_430.
        if (type != PAGE_TYPE_IMMERSIVE) {
            switch (type) {
                case PAGE_TYPE_8056:
                    mTopDimen = resources.getDimensionPixelOffset(R.dimen.dimen_623);
                    break;
                case PAGE_TYPE_8057:
                    mTopDimen = resources.getDimensionPixelOffset(R.dimen.dimen_202);
                    break;
                default:
                    mTopDimen = resources.getDimensionPixelOffset(R.dimen.dimen_430);
                    break;
            }
        } else {
            mTopDimen = resources.getDimensionPixelOffset(R.dimen.dimen_118);
        }
        mVerticalView.setTopDimen(mTopDimen);
        // The previous decoration is removed before its replacement is added, so repeated calls do
        // not stack top offsets.
        mVerticalView.removeItemDecoration(mItemDecoration);
        mItemDecoration = new UniversalItemDecoration(mTopDimen);
        mVerticalView.addItemDecoration(mItemDecoration);
    }

    @Override
    public void refreshMaskView(boolean isShow) {
        if (mNaviAlbumListener != null) {
            mNaviAlbumListener.onSetMaskVisible(isShow);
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
            mVerticalView.setSelectedPosition(0);
            if (mNaviAlbumListener != null) {
                mNaviAlbumListener.onScrollToTop();
            }
        }
    }

    @Override
    public View getRootView() {
        return mLayoutRoot;
    }

    @Override
    public Context getFragmentContext() {
        return getContext();
    }

    @Override
    public void onGetColumnAlbumFail(int errorCode, String errorMsg) {
        // The loading view is dismissed after the error UI is in place.
        showErrorUI(errorCode, errorMsg);
        dismissLoadingView();
    }

    @Override
    public void onGetColumnAlbumSuccess(List<Object> list, boolean isFirstPage,
                                        boolean currTopic) {
        // Results for another topic are dropped, but the views are still revealed and the loading
        // view is still dismissed.
        if (currTopic) {
            if (isFirstPage) {
                // A first page replaces earlier rows instead of adding to them.
                mRowsAdapter.clear();
                if (list != null && list.size() > 0) {
                    TemplateWrapper header = (TemplateWrapper) list.get(0);
                    // A first-row header with template id 163 switches the page to the immersive
                    // top offset before the rows are added.
                    if (header.isFirstRow && header.mTemplateData != null
                            && header.mTemplateData.mTemplateId == 163) {
                        setVerticalGridViewTopMargin(NaviAlbumFragment.PAGE_TYPE_IMMERSIVE);
                    }
                }
            }
            // 初始不为可见状态,需要加载完数据再置为可见
            onItemLoaded(list);
        }
        onShowUI();
        dismissLoadingView();
    }

    @Override
    public void setTopicBg(int pageIndex, String bgPic, String bgColor, String slidingBackgroundPoster,
                           String slidingBackgroundColor) {
        mBgPic = bgPic;
        if (!TextUtils.isEmpty(bgColor) && !"null".equals(bgColor)) {
            mBgColor = bgColor.startsWith("#") ? bgColor : "#" + bgColor;
        }
        mSlidingBackgroundPoster = slidingBackgroundPoster;
        if (!TextUtils.isEmpty(slidingBackgroundColor) && !"null".equals(slidingBackgroundColor)) {
            mSlidingBackgroundColor = slidingBackgroundColor.startsWith("#") ? slidingBackgroundColor : "#" + slidingBackgroundColor;
        }
        LogUtil.i(TAG, "setTopicBg() mBgPic=", mBgPic, ", mBgColor=", mBgColor, ", mSlidingBackgroundPoster=",
                mSlidingBackgroundPoster, ", mSlidingBackgroundColor=", mSlidingBackgroundColor);
        if (mNaviAlbumListener != null) {
            mNaviAlbumListener.onBgReceived(pageIndex, bgPic, bgColor,
                    slidingBackgroundPoster, slidingBackgroundColor);
        }
    }

    @Override
    public void setTopicBgEnabled(boolean cloudTopicEnable, int valid,
                                  boolean topicBackgroundEnabled, boolean slidingBackgroundEnabled) {
        // Stores the host's flags and passes them on. The background subscriber turns the sliding
        // flag off again when an explicit wallpaper arrives.
        mIsTopicBackgroundEnabled = topicBackgroundEnabled;
        mSlidingBackgroundEnabled = slidingBackgroundEnabled;
        if (mNaviAlbumListener != null) {
            mNaviAlbumListener.onBgEnabledReceived(cloudTopicEnable, valid,
                    topicBackgroundEnabled, slidingBackgroundEnabled);
        }
    }

    @Override
    public void showBackground(String bgPic, String bgColor) {
        // Exceptions thrown by the host while it applies the background are logged, not thrown on.
        try {
            if (mNaviAlbumListener != null) {
                mNaviAlbumListener.onImmersiveBgChange(bgPic, bgColor, false);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "showBackground e=", e.toString());
        }
    }

    @Override
    public void setImmersiveBg(boolean success, int valid, String bgPic, String bgColor) {
        if (mNaviAlbumListener != null) {
            mNaviAlbumListener.setImmersiveBg(success, valid, bgPic, bgColor);
        }
    }

    @Override
    public int getCurTopicId() {
        if (mNaviAlbumListener != null) {
            return mNaviAlbumListener.getCurTopicId();
        }

        LogUtil.e(TAG, "getCurTopicId error!");
        return -1;
    }

    @Override
    public int getCurTemplateNum() {
        if (mRowsAdapter != null) {
            return mRowsAdapter.size();
        }

        LogUtil.e(TAG, "getCurTemplateNum error!");
        return -1;
    }

    @Override
    public HashMap<String, String> getRequestParamsExt() {
        if (mNaviAlbumListener != null) {
            return mNaviAlbumListener.getRequestParamsExt();
        }

        LogUtil.e(TAG, "getRequestParamsExt error!");
        return null;
    }

    @Override
    public void clearFirstTopicInfo() {
        if (mNaviAlbumListener != null) {
            mNaviAlbumListener.clearFirstTopicInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 2 the result is only logged. Neither outcome changes the fragment's
        // state.
        if (requestCode == 2) {
            LogUtil.i(TAG, "onLoginResult resultCode = " + resultCode);
            if (resultCode == Activity.RESULT_OK) {

                LogUtil.i(TAG, "onLoginResult success");
            } else {

                LogUtil.i(TAG, "onLoginResult fail");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with onPause this sets the manual visibility flag that the background
        // subscriber and showErrorUI check.
        mIsVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsVisible = false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops pending handler work when the fragment stops, including the delayed load check and
        // queued background events.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes from background events so the subscriber no longer reacts after the
        // fragment is destroyed.
        unregisterBgImageChangeEvent();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.i(TAG, "hidden=", hidden);
    }

    /**
     * Jumps to the top without selecting a position. It first resets the layout manager's focus
     * position, sets focus scroll strategy 0 and allows focus to align to the centre in touch
     * mode.
     */
    public void scrollToTopImmediately() {
        if (mVerticalView != null) {
            GridLayoutManager layoutManager = mVerticalView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.resetFocusPosition();
                layoutManager.setFocusScrollStrategy(0);
                layoutManager.setEnableFocusAlignCenterInTouchMode(true);
            }
            mVerticalView.scrollToPosition(0);
        }
    }

    public void setNaviAlbumListener(INaviAlbumListener listener) {
        mNaviAlbumListener = listener;
    }

    /**
     * Unlike firstCompleteVisibleViewRequestFocus, this uses child 0 even if it is partly off
     * screen, and it has no fallback search. It returns true only if the KeyDispatcher reached by
     * walking down first children accepts focus.
     */
    public boolean focusOnFirstHolder() {
        if (mVerticalView != null) {
            try {
                //获取第一个Holder的View，找到最深一层的View，并且只要获取焦点成功就停止
                View view = mVerticalView.getChildAt(0);
                if (view != null) {
                    while (view instanceof ViewGroup && !(view instanceof KeyDispatcher)) {
                        view = ((ViewGroup) view).getChildAt(0);
                    }
                    if (view instanceof KeyDispatcher) {
                        if (view.requestFocus()) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "focusOnFirstHolder e=", e.toString());
            }
        }
        return false;
    }

    /**
     * When the last load failed and a listener is set, it shows the offline view and returns false
     * so the caller can reload. Without a listener it returns true even when the data is invalid.
     */
    public boolean checkDataValid() { // 数据失效的时候返回false, 需要重新加载
        LogUtil.d(TAG, "checkDataValid mDataValid = ", mDataValid, ", topicId=", getCurTopicId());
        if (!mDataValid && mNaviAlbumListener != null) {
            mNaviAlbumListener.showOfflineView(true);
            return false;
        }
        return true;
    }

    public boolean isDataValid() {
        return mDataValid;
    }

    /**
     * Marks the data as valid again. reloadData calls it before the new request.
     */
    public void resetFlag() {
        mDataValid = true;
    }
}
