/*
 * Shows a column-album page as a vertical grid whose rows arrive in pages from
 * ColumnAlbumFragmentPresenter, behind a switchable background, a title bar and a mask that follow
 * the scroll position. The presenter calls back into view methods such as onItemLoaded, onShowUI,
 * showErrorUI, setBackground and setVerticalGridViewTopMargin. Scroll, selection and delayed
 * checks in this class decide when to ask the presenter for the next page. findViews must run
 * before init, because init adds the views that findViews creates; findViews also registers the
 * subscribers and the login listener that onDestroy removes.
 */
package com.ju.component.common.columnalbum;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.common.CommonApiImp;
import com.ju.component.common.ConfigUtil;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.columnalbum.base.ColumnAlbumBaseFragment;
import com.ju.component.common.columnalbum.business.ColumnAlbumFragmentPresenter;
import com.ju.component.common.columnalbum.ui.ColumnAlbumTaskBuilder;
import com.ju.component.common.columnalbum.ui.widget.UniversalItemDecoration;
import com.ju.component.common.config.PageConfig;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.view.CommonShakeVerticalGridView;
import com.ju.component.edu.event.EduRefreshPlanEvent;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.homepage.entity.TabRefreshEvent;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.leanback.opensource.widget.OnChildViewHolderSelectedListener;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.mdcommon.dialog.AddNavToHomeDialog;
import com.ju.mdcommon.entity.AddNavToHomeEntity;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.distribution.event.BackgroundSwitchEvent;
import com.ju.middleware.api.service.distribution.event.EduSpecialSubjectBgImageEvent;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.mvp.preload.LoadActivityDataUtil;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.KeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.template.BaseTemplate;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.cardview.IHomePageScroll;
import com.ju.navigation.actionbar.JuToolBar;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.topic.entity.TopicInfo;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.recycler.JuRecyclerViewHelper;
import com.ju.view.switcher.BackgroundSwitcher;

import java.util.List;

/**
 * Ties the grid's selection, scrolling and key events to paging requests, background changes and
 * focus recovery. Most state lives in fields that the presenter callbacks and the scroll listener
 * both read.
 */
public class ColumnAlbumFragment extends ColumnAlbumBaseFragment<IColumnAlbumContract.IJuDetailPresenter> {

    private static final String TAG = "ColumnAlbumFragment";

    /**
     * Read once from a system property when the class loads, with "true" as the default; any other
     * value turns the flag off. sEnterAnimate lets the first background switch skip its animation,
     * and sScrollAnimate decides whether findViews applies the custom scroll interpolator and time
     * factor.
     */
    private static final boolean sEnterAnimate = TextUtils.equals(CommonUtil.getProp("persist.common.background","true"),"true");
    private static final boolean sScrollAnimate = TextUtils.equals(CommonUtil.getProp("persist.common.animate","true"),"true");

    /**
     * Extra layout space from PageConfig.getExtraLayoutSpace(2). It is reapplied to the layout
     * manager each time scrolling goes idle.
     */
    private int mExtraLayoutSpace;

    private LinearLayout mErrorLayout;
    private RelativeLayout mLayoutRoot;
    private JuToolBar mDisplayTitle;
    private UniversalItemDecoration mDecoration;
    /**
     * Adapter position of the last selected row, never set to -1. loadMoreIfNeeded compares it
     * with the row count to decide whether the next page is needed.
     */
    private int mCurrentPosition;
    /**
     * Remaining-row threshold for loading the next page: 3 when the arguments say the source is
     * "HOME_PAGE_HEADER", otherwise 4. It is set on every loadWidgetList call.
     */
    private int mFirstPageMinColumn;
    /**
     * Kept so that onDestroy can dismiss the dialog if it is still showing.
     */
    private Dialog mDialog; // AddNavToHomeDialog
    /**
     * Login status captured in findViews before the listener is registered, so a callback that
     * reports the same status does not reload the page.
     */
    private int mLoginType;
    private boolean mIsTopicBackgroundEnabled;
    private boolean mSlidingBackgroundEnabled;
    private String mBgPic;
    private String mBgColor;
    private String mSlidingBackgroundPoster;
    private String mSlidingBackgroundColor;
    /**
     * When true, the next background switch may run without animation (see sEnterAnimate). Both
     * background methods reset it to false after one use.
     */
    private boolean mIsFirstEnter;
    private BackgroundSwitcher mBackground;
    private ImageView mMaskView;
    private AddNavToHomeEntity mEntity;
    /**
     * Top offset of the first row when the list rests at the top. checkScroll and isScrolling
     * compare the header view's top with this value to tell scrolled from resting.
     */
    private int mTopDimen;
    /**
     * Main-looper handler. It runs the delayed load-more check and is the callback handler given
     * to every subscriber, and onStop and onDestroy clear everything posted to it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * True once onScroll(false) has been sent for the current scroll-away, so checkScroll notifies
     * only on transitions.
     */
    private boolean mHaveNotice;

    // hover
    private JuPointHoverControl mJuPointHoverControl;

    private static final String LOG_SHOW_SUCCESS = "1";
    private static final String LOG_SHOW_ERROR = "0";
    /**
     * Makes sure the success show log is reported at most once for this fragment instance.
     */
    private boolean mIsReported = false;

    /**
     * Companion layout added to the root just before the grid. It is shown and hidden together
     * with the grid.
     */
    private RelativeLayout mViewLayout;

    @Override
    protected IColumnAlbumContract.IJuDetailPresenter createPresenter(Context context) {
        return new ColumnAlbumFragmentPresenter(getActivity(), this);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.common_imp_fragment_column_album;
    }

    /**
     * Builds the grid and background views, configures scrolling, and registers the subscribers
     * and login listener. It must run before init and before any event can arrive.
     */
    @Override
    public void findViews(View view) {
        mDisplayTitle = (JuToolBar) view.findViewById(R.id.display_title);
        mLayoutRoot = (RelativeLayout) view.findViewById(R.id.layout_root);
        mErrorLayout = (LinearLayout) view.findViewById(R.id.layout_error);
        mVerticalView = new CommonShakeVerticalGridView(getActivity());
        mViewLayout = new RelativeLayout(getActivity());
        mBackground = (BackgroundSwitcher) view.findViewById(R.id.iv_background);
        // Every view produced for the background switcher is a full-size centre-cropped ImageView.
        mBackground.setFactory(() -> {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            return imageView;});
        mBackground.setSwitchResultListener((result,href,iscid) -> {
            LogUtil.d(TAG, "BackgroundSwitcher onResult=", result, ", isUrl=", href, ", isAd=", iscid);
        });
        mBackground.setAnimationEnabled(true);
        mMaskView = (ImageView) view.findViewById(R.id.iv_mask);
        mVerticalView.setShakePolicy(7);
        mVerticalView.removeAllViews();
        mVerticalView.setClipToPadding(false);
        mVerticalView.setClipChildren(false);
        mVerticalView.setKeyScrollTime(20);
        // Two scroll times are set: 20 through the one-argument overload and 180 through the
        // overload with a true flag. Which key scroll case each one covers is decided inside the
        // grid view.
        mVerticalView.setKeyScrollTime(180, true);
        if(sScrollAnimate) {
            setScrollParam();
        }
        mExtraLayoutSpace = PageConfig.getExtraLayoutSpace(2);

        mLoginType = AccountManager.getInstance().getLoginStatus();
        registerEventSubscribers();
        // The listener is paired with the unregister call in onDestroy. Without it the singleton
        // AccountManager would keep calling back into this destroyed fragment.
        AccountManager.getInstance().register(mIUserLoginStatusChangeListener);

        // 将获得焦点的tempView的KeyListener 设置为 此Fragment,以拦截其他和tempView共享的KeyEvent
        bindTempViewKeyListener();
    }

    /**
     * Installs the key listener only once, guarded by mJuPointHoverControl being null. Arrow keys
     * are consumed and move focus to the first fully visible row, while Back clears the shared
     * hover scrolling flag and is passed on. The listener checks only the key code, so it reacts
     * to both key down and key up.
     */
    private void bindTempViewKeyListener() {
        if(mJuPointHoverControl == null){
            mJuPointHoverControl = new JuPointHoverControl();
            mJuPointHoverControl.bindTempViewKeyListener(getRootView(), (View v, int keyCode, KeyEvent event)->{
                int keyAction = event.getKeyCode();
                switch (keyAction) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        firstCompleteVisibleViewRequestFocus();
                        return true;
                    case KeyEvent.KEYCODE_BACK:
                        JuPointControlHoverListener.isScrolling = false;
                        return false;
                    default:
                        return false;
                }
            });
        }
    }

    /**
     * Public counterpart of the temp-view listener for callers that see raw key events. It returns
     * false for anything except an ACTION_DOWN arriving while the temporary hover view holds
     * focus. In that case arrow keys return true after focus moves back into the list, and Back
     * returns false so the caller still handles it.
     */
    public boolean processTempViewKey(KeyEvent event){
        if(mJuPointHoverControl == null){
            mJuPointHoverControl = new JuPointHoverControl();
        }
        if(event.getAction() != KeyEvent.ACTION_DOWN){
            return false;
        }
        boolean isTempViewFocused = mJuPointHoverControl.isTempViewFocued(getRootView());
        LogUtil.d(TAG, "processTempViewKey KeyCode=", event.getKeyCode(),
                ", KeyAction=", event.getAction(), ", isTempViewFocused=", isTempViewFocused);
        if(!isTempViewFocused){
            return false;
        }
        int keyAction = event.getKeyCode();
        switch (keyAction) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                firstCompleteVisibleViewRequestFocus();
                return true;
            case KeyEvent.KEYCODE_BACK:
                JuPointControlHoverListener.isScrolling = false;
                return false;
            default:
                return false;
        }
    }

    /**
     * Failures are only logged, so a grid that rejects the interpolator keeps its default
     * scrolling.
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
     * Registers the same subscriber set that unregisterEventSubscribers removes. The plan-refresh
     * subscriber is added only when ConfigUtil.isAppNewTv() is false, and the unregister path
     * checks the same condition. If the event service is missing, nothing is registered.
     */
    private void registerEventSubscribers() {
        IEventDistributionService eventService = CommonApiImp.getPlatService(IEventDistributionService.class);
        if (eventService == null) {
            LogUtil.e(TAG, "registerMusicStatusEvent: eventService is null");
            return;
        }
        eventService.register(mBgImageChangeEventSubscriber);
        if(!ConfigUtil.isAppNewTv()){
            eventService.register(mEduRefreshPlanEventSubscriber);
        }
        eventService.register(mBackgroundSwitchEventSubscriber);
        eventService.register(mRightChangeSubscriber);
    }

    private void unregisterEventSubscribers() {
        IEventDistributionService eventService = CommonApiImp.getPlatService(IEventDistributionService.class);
        if (eventService == null) {
            LogUtil.e(TAG, "unregisterMusicStatusEvent: eventService is null");
            return;
        }
        eventService.unregister(mBgImageChangeEventSubscriber);
        if(!ConfigUtil.isAppNewTv()){
            eventService.unregister(mEduRefreshPlanEventSubscriber);
        }
        eventService.unregister(mBackgroundSwitchEventSubscriber);
        eventService.unregister(mRightChangeSubscriber);
    }

    /**
     * Reloads the page from scratch. The grid is hidden, cached preload tasks for
     * ColumnAlbumTaskBuilder are dropped so stale data cannot be reused, and the rows are cleared
     * before loadWidgetList(false, true) asks the presenter again. The grid becomes visible again
     * in onItemLoaded. If mRowsAdapter is null, nothing is reloaded and the grid stays invisible.
     */
    private void refreshColumnAlbum() {
        LogUtil.d(TAG, "fwqq refreshColumnAlbum mRowsAdapter=", mRowsAdapter);
        if (mVerticalView != null) {
            mVerticalView.setVisibility(View.INVISIBLE);
        }
        LoadActivityDataUtil.getInstance().cleanModuleTask(ColumnAlbumTaskBuilder.class);
        if (mRowsAdapter != null) {
            mRowsAdapter.clear();
            loadWidgetList(false, true);
        }
    }

    /**
     * Tears down in this order: loading view, base class, any showing dialog, event subscriptions,
     * login listener, and finally pending handler work, so that no delayed loadMoreIfNeeded runs
     * after destruction.
     */
    @Override
    public void onDestroy() {
        dismissLoadingView();
        super.onDestroy();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        unregisterEventSubscribers();
        AccountManager.getInstance().unregister(mIUserLoginStatusChangeListener);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getPresenter() != null) {
            getPresenter().onPause();
        }
    }

    /**
     * Adds the companion layout and grid to the root only for topic types 13, 14 and 25; any other
     * type just logs an error and leaves the root without them. Both views start GONE and onShowUI
     * reveals them. A null mDataTile returns early, before the selection listener is installed.
     */
    @Override
    public void init() {
        LogUtil.i(TAG, "init()");
        if (mDataTile == null) {
            return;
        }
        if (mDataTile.getTopicInfo() != null
                && (mDataTile.getTopicInfo().getType() == 13
                || mDataTile.getTopicInfo().getType() == 14
                || mDataTile.getTopicInfo().getType() == 25)) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mViewLayout.setLayoutParams(layoutParams);
            initColumnAlbumUI();
            if (mVerticalView.getLayoutManager() != null) {
                // Turns on dynamic extra layout space. The scroll listener later sets the fixed
                // mExtraLayoutSpace whenever scrolling goes idle.
                mVerticalView.getLayoutManager().setDynamicExtraLayoutSpace(true);
            }
            mLayoutRoot.addView(mViewLayout);
            mLayoutRoot.addView(mVerticalView);
        } else {
            LogUtil.e(TAG, "init() NOT define type, ERROR");
        }
        mViewLayout.setVisibility(View.GONE);
        mVerticalView.setVisibility(View.GONE);
        setOnChildViewHolderSelectedListener();
    }

    /**
     * Makes the list visible. The success log is reported only the first time, guarded by
     * mIsReported. mEntity is whatever setAddNavToHomeEntity last stored, and the resulting dialog
     * is kept for onDestroy.
     */
    @Override
    public void onShowUI() {
        mViewLayout.setVisibility(View.VISIBLE);
        mVerticalView.setVisibility(View.VISIBLE);
        if (!mIsReported) {
            mIsReported = true;
            getPresenter().reportShowLog(LOG_SHOW_SUCCESS, false);
        }
        mDialog = AddNavToHomeDialog.tryShowAddTabDialog(getContext(), mEntity);
    }

    /**
     * Appends a loaded page to the rows. The list is scrolled to the top and exposure tracing
     * starts only when the adapter was empty before this page. A null or empty list adds nothing
     * but still schedules the check. 500 ms later loadMoreIfNeeded runs with this page's size, so
     * short pages that do not fill the screen pull in more.
     */
    @Override
    public void onItemLoaded(List<Object> array) {
        final int templatesSize = (array != null) ? array.size() : 0;
        LogUtil.d(TAG, "onItemLoaded: size = ", templatesSize);
        if (mVerticalView != null) {
            mVerticalView.setVisibility(View.VISIBLE);
        }
        if (templatesSize > 0) {
            if (mRowsAdapter.size() == 0) {
                mVerticalView.scrollToPosition(0);
                ExposureManager.startTrace(getActivity(), mVerticalView);
            }
            mRowsAdapter.addAll(mRowsAdapter.size(), array);
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMoreIfNeeded(templatesSize);
            }
        }, 500);
    }

    /**
     * getArguments() must not be null here, because getString is called on it directly. Example:
     * PARENT_SOURCE "HOME_PAGE_HEADER" sets the threshold to 3, and a missing or different source
     * sets it to 4.
     */
    @Override
    public void loadWidgetList(boolean isFirstLoad, boolean isRefresh) {
        Bundle b = getArguments();
        String source = b.getString("PARENT_SOURCE", "");
        int firstPageMinColumn = "HOME_PAGE_HEADER".equals(source) ? 3 : 4;
        mFirstPageMinColumn = firstPageMinColumn;
        LogUtil.d(TAG, "loadWidgetList mFirstPageMinColumn=", mFirstPageMinColumn, ", arguments=", b);
        getPresenter().loadWidgetList(mDataTile, b, isFirstLoad, isRefresh);
    }

    /**
     * Hides every direct child of the root, grid included, then shows the error layout and reports
     * the error show log. The hidden children are not restored here.
     */
    @Override
    public void showErrorUI(int errorCode, String errorMsg) {
        LogUtil.e(TAG, "showErrorUI() errorCode = ", errorCode, ", errorMsg = ", errorMsg);
        int count = mLayoutRoot.getChildCount();
        for (int i = 0; i < count; i++) {
            mLayoutRoot.getChildAt(i).setVisibility(View.GONE);
        }
        mErrorLayout.setVisibility(View.VISIBLE);
        getPresenter().reportShowLog(LOG_SHOW_ERROR, false);
    }

	/**
	 * Only ACTION_DOWN of KEYCODE_CALL does anything. It asks the host activity to finish the
	 * current fragment if the activity implements IColumnAlbumActivityView, and every other key is
	 * ignored.
	 */
	@Override
	public void getKeyEvent(View view, int keyCode, KeyEvent event) {
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return;
		}
		LogUtil.i(TAG, "getKeyEvent --", keyCode, " keyEvent : ", event);
		switch (keyCode) {
			case KeyEvent.KEYCODE_CALL:
				Activity activity = getActivity();
				if (activity instanceof IColumnAlbumActivityView) {
					IColumnAlbumActivityView activityview = (IColumnAlbumActivityView) activity;
					activityview.finishCurrentFragment();
				}
				break;

			default:
				break;
		}
	}

    /**
     * Sets up the grid for the column-album types. The item view cache is set to 0, bottom padding
     * is added, the scroll listener is attached, and a top margin is picked per topic type before
     * setVerticalGridViewTopMargin stores it in mTopDimen.
     */
    private void initColumnAlbumUI() {
        mVerticalView.setItemViewCacheSize(0);
        mVerticalView.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen_123));
        mVerticalView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.i(TAG, "onScrollStateChanged: ", newState);
                // Hover bookkeeping runs first, for every state change, before the instant-loading
                // and exposure switches below.
                processHoverScroll(mVerticalView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // The long-press speed factor is refreshed on both starting and stopping,
                        // so a held key scrolls faster (0.5) and normal scrolling returns to 0.8.
                        updateLongPressState();
                        if (mPresenterSelector != null) {
                            mPresenterSelector.onForbidInstantLoading();
                        }
                        // 关闭曝光
                        ExposureManager.changeContinuousState((Activity) getContext(),
                                mVerticalView, 11, true);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Going idle restores the fixed extra layout space.
                        if (mVerticalView.getLayoutManager() != null) {
                            mVerticalView.getLayoutManager().setExtraLayoutSpace(mExtraLayoutSpace);
                        }
                        updateLongPressState();
                        if (mPresenterSelector != null) {
                            mPresenterSelector.onAllowInstantLoading();
                        }
                        ExposureManager.changeContinuousState((Activity)getContext(),
                                mVerticalView, 11, false);
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtil.d(TAG, "onScrolled: ", JuHoverHelper.sTouchMode, recyclerView);
                notifyFirstItemScrollChange();
                loadMoreIfNeeded(1);
                checkScroll();
            }
        });
        mPresenterSelector.setVisible(true);
        // dimen_539 is the default for any type not matched below. Type 13 keeps dimen_539 only
        // for product code "21" and uses dimen_482 otherwise, type 14 uses dimen_150 and type 25
        // uses dimen_600.
        int topMargin = (int) getActivity().getResources().getDimension(R.dimen.dimen_539);
        if (mDataTile != null && mDataTile.getTopicInfo() != null) {
            switch (mDataTile.getTopicInfo().getType()) {
                case 13:
                    LogUtil.i(TAG, "ProductCode ", mDataTile.getProductCode());
                    if ("21".equals(mDataTile.getProductCode())) {
                        topMargin = (int) getActivity().getResources().getDimension(R.dimen.dimen_539);
                    } else {
                        topMargin = (int) getActivity().getResources().getDimension(R.dimen.dimen_482);
                    }
                    break;
                case 14:
                    topMargin = (int) getActivity().getResources().getDimension(R.dimen.dimen_150);
                    break;
                case 25:
                    topMargin = (int) getActivity().getResources().getDimension(R.dimen.dimen_600);
                    break;
            }
        }
        setVerticalGridViewTopMargin(topMargin);
    }

    // 记录滚动状态
    private void processHoverScroll(RecyclerView view,int newState){
        // Outside touch mode the only effect is that idle clears the shared scrolling flag.
        if(newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode){
            JuPointControlHoverListener.isScrolling = false;
        }
        if(!JuHoverHelper.sTouchMode){
            return;
        }
        LogUtil.i(TAG, "processHoverScroll newState : ", newState);
        switch (newState){
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                JuPointControlHoverListener.isScrolling = true;
                if(mJuPointHoverControl == null){
                    mJuPointHoverControl = new JuPointHoverControl();
                }
                // During a touch drag or settle the temporary hover view is marked focused on the
                // grid. Arrow keys then reach the temp-view key handling and pull focus back into
                // a row.
                mJuPointHoverControl.setTempViewFocuseState(view,true);
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                JuPointControlHoverListener.isScrolling = false;
                break;
        }
    }

    /**
     * Picks the first attached child whose top is strictly below 0, so a row cut off at the top,
     * or exactly at 0, is skipped. It then descends through first children until it reaches a
     * KeyDispatcher. If that view refuses focus, FocusFinder searches downward in the grid from an
     * empty rect at its origin. If no KeyDispatcher is reached, no focus is requested. Exceptions
     * are only logged.
     */
    private void firstCompleteVisibleViewRequestFocus(){
        if(mVerticalView != null){
            View targetView = null;
            for(int i = 0; i < mVerticalView.getChildCount(); i++){
                View child = mVerticalView.getChildAt(i);
                if(child != null){
                    if(child.getTop() > 0){
                        targetView = child;
                        break;
                    }
                }
            }
            if(targetView != null){
                boolean requestFocusSuccess = false;
                try{
                    while((targetView instanceof ViewGroup) &&
                            !(targetView instanceof KeyDispatcher)){
                        targetView = ((ViewGroup)targetView).getChildAt(0);
                    }
                    if(targetView instanceof KeyDispatcher){
                        requestFocusSuccess = targetView.requestFocus();
                        if(!requestFocusSuccess){
                            Rect targetRect = new Rect(0, 0, 0, 0);
                            View foucusView = FocusFinder.getInstance().findNextFocusFromRect(mVerticalView, targetRect, View.FOCUS_DOWN);
                            if(foucusView != null){
                                requestFocusSuccess = foucusView.requestFocus();
                            }
                        }
                    }
                }catch (Exception ex){
                    LogUtil.e(TAG, "firstCompleteVisibleViewRequestFocus e=", ex.toString());
                }
                LogUtil.d(TAG, "firstCompleteVisibleViewRequestFocus ret=", requestFocusSuccess,
                        ", view=", targetView, ", focusedView=", (getActivity() == null ? null : getActivity().getCurrentFocus()));
            }
        }
    }

    private void notifyFirstItemScrollChange()
    {
        IHomePageScroll scrollListener = searchFirstItemScrollListener();
        if(scrollListener != null){
            LogUtil.d(TAG, "notifyFirstItemScrollChange");
            scrollListener.onScrollChanged();
        }
    }

    /**
     * Returns the first row's presenter view holder when that holder implements IHomePageScroll,
     * and null otherwise. This lets the top row react to list scrolling.
     */
    private IHomePageScroll searchFirstItemScrollListener(){
        RecyclerView.ViewHolder holder = getViewHolderByPosition(0);
        if(holder instanceof ItemBridgeAdapter.ViewHolder){
            Presenter.ViewHolder viewHolder = ((ItemBridgeAdapter.ViewHolder) holder).getViewHolder();
            if(viewHolder instanceof IHomePageScroll){
                return (IHomePageScroll) viewHolder;
            }
        }
        return null;
    }
    /**
     * The position is a child index among attached views, not an adapter position, so 0 means the
     * first laid-out child. The method returns null unless that child is a BaseTemplate or
     * OptBaseTemplate.
     */
    private RecyclerView.ViewHolder getViewHolderByPosition(int position) {
        if (mVerticalView != null && mVerticalView.getChildCount() > position
                && (mVerticalView.getChildAt(position) instanceof OptBaseTemplate
                || mVerticalView.getChildAt(position) instanceof BaseTemplate) ) {
            return mVerticalView.getChildViewHolder(mVerticalView.getChildAt(position));
        }
        return null;
    }

    private void updateLongPressState() {
        if (mVerticalView == null) {
            return;
        }
        mVerticalView.setScrollTimeFactor(mVerticalView.isLongPress() ? 0.5f : 0.8f);
    }

    /**
     * Reports scrolled-away when the view at adapter position 0 is laid out with a top different
     * from mTopDimen. If that view is not laid out at all, it returns false.
     */
    private boolean isScrolling() {
        GridLayoutManager layoutManager = mVerticalView.getLayoutManager();
        View view = layoutManager.findViewByPosition(0);
        if (view != null) {
            int top = view.getTop();
            LogUtil.d(TAG, "isScrolling header top=" + top, ", mTopDimen=", mTopDimen);
            if (top != mTopDimen) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends presenter.onScroll only on transitions. Example with mTopDimen 150: when the top moves
     * to 120, onScroll(false) is sent once and mHaveNotice becomes true; further scrolling sends
     * nothing; when the top returns to 150, onScroll(true) is sent once. If the header view is
     * detached, the state is left unchanged.
     */
    private void checkScroll() {
        GridLayoutManager layoutManager = mVerticalView.getLayoutManager();
        View view = layoutManager.findViewByPosition(0);
        if (view == null) {
            return;
        }
        int top = view.getTop();
        LogUtil.d(TAG, "checkScroll header top=" + top, ", mTopDimen=", mTopDimen, ", mHaveNotice = ", mHaveNotice);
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

    /**
     * Installed from init. Each selection records mCurrentPosition and may request the next page.
     */
    private void setOnChildViewHolderSelectedListener() {
        mVerticalView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {

            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                LogUtil.i(TAG, "onChildViewHolderSelected() position = ", position);
                if (position == -1) {
                    return;
                }
                mCurrentPosition = position;
                //加载下一页
                if (mRowsAdapter.size() - position < mFirstPageMinColumn
                        || (mRowsAdapter.size() - position == mFirstPageMinColumn && position != 0)) {
                    LogUtil.i(TAG, "loadNextPage-----mRowArraySize = ", mRowsAdapter.size(), ", position = ", position);
                    getPresenter().loadNextPage();
                }
            }
        });
    }

    /**
     * Requests the next page in three cases. An empty or missing adapter always loads. Otherwise
     * it loads when size plus templatesSize minus mCurrentPosition is 1, or is 3 with a nonzero
     * position; for example, 5 rows, templatesSize 0 and position 2 gives 3 and loads. In the
     * remaining cases it loads when the layout child at index size-1 exists and ends above
     * UnifiedViewTool.SCREEN_HEIGHT, meaning the screen is not yet full.
     */
    private void loadMoreIfNeeded(int templatesSize) {
        LogUtil.i(TAG, "loadMoreIfNeeded templatesSize=", templatesSize);
        if (mRowsAdapter != null && mRowsAdapter.size() != 0) {
            if (mRowsAdapter.size() + templatesSize - mCurrentPosition == 1 || (mCurrentPosition != 0 && mRowsAdapter.size() + templatesSize - mCurrentPosition == 3)) {
                LogUtil.i(TAG, "loadMoreIfNeeded() mRowsAdapter.size() = ", mRowsAdapter.size(), ", templatesSize = ", templatesSize, ", mCurrentPosition = ", mCurrentPosition);
                getPresenter().loadNextPage();
            } else {
                if (mVerticalView != null && mRowsAdapter != null && mRowsAdapter.size() > 0) {
                    // getChildAt takes an index among attached children, so for long lists this is
                    // usually null once size-1 exceeds the number of laid-out rows, and no load
                    // follows.
                    View view = mVerticalView.getLayoutManager().getChildAt(mRowsAdapter.size() - 1);
                    LogUtil.i(TAG, "loadFragmentMore---loadMoreIfNotFull()---", (view != null ? view.getBottom() : 0), ", view=", view, ", mRowsAdapter.size()=", mRowsAdapter.size());
                    if (view != null && view.getBottom() < UnifiedViewTool.SCREEN_HEIGHT) {
                        getPresenter().loadNextPage();
                    }
                }
            }
        } else {
            LogUtil.i(TAG, "loadMoreIfNeeded() size is 0, templatesSize = ", templatesSize);
            getPresenter().loadNextPage();
        }
    }

    /**
     * Stores the offset that scroll detection compares against and hands it to the grid. The old
     * decoration is removed before a new one is added, so repeated calls leave only one top-offset
     * decoration.
     */
    @Override
    public void setVerticalGridViewTopMargin(int topMargin) {
        LogUtil.i(TAG, "setVerticalGridViewTopMargin() topMargin = ", topMargin);
        mTopDimen = topMargin;
        mVerticalView.setTopDimen(mTopDimen);
        mVerticalView.removeItemDecoration(mDecoration);
        mDecoration = new UniversalItemDecoration(mTopDimen);
        mVerticalView.addItemDecoration(mDecoration);
    }

    /**
     * An empty title hides the bar and uses dimen_96 as the top offset, and a non-empty title
     * shows it with dimen_150. If there is no activity, the previous mTopDimen is reapplied.
     */
    @Override
    public void setVerticalGridViewDisplayTitle(String title) {
        LogUtil.i(TAG, "setVerticalGridViewDisplayTitle() displayTitle=", title, ", mTopDimen=", mTopDimen);
        if (TextUtils.isEmpty(title)) {
            mDisplayTitle.setVisibility(View.GONE);
            if (getActivity() != null && getActivity().getResources() != null) {
                mTopDimen = getActivity().getResources().getDimensionPixelOffset(R.dimen.dimen_96);
            }
        } else {
            mDisplayTitle.setVisibility(View.VISIBLE);
            mDisplayTitle.setTitle(title);
            if (getActivity() != null && getActivity().getResources() != null) {
                mTopDimen = getActivity().getResources().getDimensionPixelOffset(R.dimen.dimen_150);
            }
        }
        setVerticalGridViewTopMargin(mTopDimen);
    }

    /**
     * When scrolling with sliding backgrounds enabled, the mask is shown if no sliding poster or
     * colour was given; otherwise the sliding background is switched in. At rest, the topic
     * background returns only when both flags are on and a picture or colour exists. The title is
     * hidden while scrolled and shown at rest.
     */
    @Override
    public void refreshMaskView(boolean show) {
        LogUtil.d(TAG, "refreshMaskView show=", show);
        if (show) { // 滚动
            if (mSlidingBackgroundEnabled) {
                if (TextUtils.isEmpty(mSlidingBackgroundPoster) && TextUtils.isEmpty(mSlidingBackgroundColor)) {
                    mMaskView.setVisibility(View.VISIBLE);
                } else {
                    showBackground(mSlidingBackgroundPoster, mSlidingBackgroundColor);
                }
            }
            mDisplayTitle.setVisibility(View.GONE);
        } else { // 不滚动
            if (mSlidingBackgroundEnabled && mIsTopicBackgroundEnabled) {
                if (!TextUtils.isEmpty(mBgPic) || !TextUtils.isEmpty(mBgColor)) {
                    showBackground(mBgPic, mBgColor);
                }
            }
            if (mMaskView.getVisibility() == View.VISIBLE) {
                mMaskView.setVisibility(View.GONE);
            }
            mDisplayTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getCreateTime() {
        return mCreateTime;
    }

    /**
     * Enables or disables grid scrolling, and does nothing before findViews creates the grid.
     */
    @Override
    public void setScrollable(boolean scrollable) {
        if (mVerticalView != null) {
            mVerticalView.setScrollEnabled(scrollable);
        }
    }

    /**
     * Smoothly selects position 0, which scrolls the grid back to its top.
     */
    @Override
    public void scrollToTop() {
        if (mVerticalView != null) {
            mVerticalView.setSelectedPositionSmooth(0);
        }
    }

    /**
     * The root layout is the view the hover control binds to and checks for temp-view focus.
     */
    @Override
    public View getRootView() {
        return mLayoutRoot;
    }

    @Override
    public Context getFragmentContext() {
        return getContext();
    }

    /**
     * Colours gain a leading "#" when missing, so "ff0000" becomes "#ff0000". An empty colour or
     * the literal "null" leaves the previously stored colour unchanged. The pictures are always
     * overwritten, even with null.
     */
    @Override
    public void setBackground(String bgPic, String bgColor, String slidingBackgroundPoster, String slidingBackgroundColor) {
        mBgPic = bgPic;
        if (!TextUtils.isEmpty(bgColor) && !"null".equals(bgColor)) {
            mBgColor = bgColor.startsWith("#") ? bgColor : "#" + bgColor;
        }
        mSlidingBackgroundPoster = slidingBackgroundPoster;
        if (!TextUtils.isEmpty(slidingBackgroundColor) && !"null".equals(slidingBackgroundColor)) {
            mSlidingBackgroundColor = slidingBackgroundColor.startsWith("#") ? slidingBackgroundColor : "#" + slidingBackgroundColor;
        }
        LogUtil.i(TAG, "setBackground() mBgPic=", mBgPic, ", mBgColor=", mBgColor, ", mSlidingBackgroundPoster=", mSlidingBackgroundPoster, ", mSlidingBackgroundColor=", mSlidingBackgroundColor);
    }

    /**
     * enabledSpecial gates restoring the topic background at rest in refreshMaskView, and
     * enabledSliding gates all sliding-background handling there.
     */
    @Override
    public void setBackgroundEnabled(boolean enabledSpecial, boolean enabledSliding) {
        mIsTopicBackgroundEnabled = enabledSpecial;
        mSlidingBackgroundEnabled = enabledSliding;
    }

    /**
     * Switches the background and makes it visible. Animation is only turned off for the first
     * entry and is never turned back on here. mIsFirstEnter is cleared even when the switch
     * throws.
     */
    @Override
    public void showBackground(String bg, String bgColor) {
        try {
            if (mIsFirstEnter && sEnterAnimate) {
                mBackground.setAnimationEnabled(false);
            }
            mBackground.switchBackground(bg, bgColor, false);
            mBackground.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            LogUtil.e(TAG, "Exception: ", ex);
        }
        mIsFirstEnter = false;
    }

    /**
     * Same as showBackground, except that animation is turned back on after the first entry and
     * visibility is left to the caller.
     */
    private void switchBackground(String bg,String bgColor){
        try {
            if (mIsFirstEnter && sEnterAnimate) {
                mBackground.setAnimationEnabled(false);
            } else {
                mBackground.setAnimationEnabled(true);
            }
            mBackground.switchBackground(bg, bgColor, false);
        } catch (Exception ex) {
            LogUtil.e(TAG, "Exception: ", ex);
        }
        mIsFirstEnter = false;
    }

    @Override
    public void setFirstEnterAnimate(boolean firstEnterAnimate) {
        mIsFirstEnter = firstEnterAnimate;
    }

    /**
     * Does nothing when info or the tile is null. It takes the tile's LogInfo, or a new one when
     * there is none, and stamps it with parent type "8001", the tile id and the product code. It
     * then builds the entity that onShowUI passes to the add-tab dialog.
     */
    @Override
    public void setAddNavToHomeEntity(TopicInfo info) {
        if (info == null || mDataTile == null) {
            return;
        }
        LogInfo logInfo = mDataTile.getLogInfo();
        if (logInfo == null) {
            logInfo = new LogInfo();
        }
        logInfo.setParenttype("8001");
        logInfo.setParentid(String.valueOf(mDataTile.getId()));
        logInfo.setCurpageproductcode(mDataTile.getProductCode());
        mEntity = new AddNavToHomeEntity(info.getCategoryId(), info.getChildCategoryIds(), "2", 0, logInfo);
    }

    /**
     * Request code 2 is treated as a login result: -1 goes to onLoginSuccess and any other result
     * to onLoginCancel. Every result, including code 2, is also forwarded to the presenter's
     * generic onActivityResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "onLoginResult resultCode = " + resultCode);
        if (requestCode == 2) {
            if (resultCode == -1) {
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
        getPresenter().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onResume();
    }

    /**
     * Clearing the handler here also cancels a pending delayed loadMoreIfNeeded, so a stopped page
     * does not request more data.
     */
    @Override
    public void onStop() {
        super.onStop();
        getPresenter().onStop();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Key handling outside the temp-view path is left entirely to the presenter, and its return
     * value decides consumption.
     */
    public boolean onKeyEvent(KeyEvent event) {
        return getPresenter().onKeyEvent(event);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.i(TAG, "hidden=", hidden);
        if (getPresenter() != null) {
            getPresenter().onHiddenChanged(hidden);
        }
    }

    /**
     * Switches the background to the event's image URL with no colour and shows it. Events are
     * dropped when the fragment is detached or its activity is finishing, or when the event is
     * null.
     */
    private final ISubscriber<EduSpecialSubjectBgImageEvent> mBgImageChangeEventSubscriber = new ISubscriber<EduSpecialSubjectBgImageEvent>() {
        @Override
        public void onEvent(EduSpecialSubjectBgImageEvent data) {
            if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
                LogUtil.e(TAG, "mBgImageChangeEventSubscriber: getActivity()=null");
                return;
            }
            if (data == null) {
                LogUtil.e(TAG, "mBgImageChangeEventSubscriber: event=null");
                return;
            }
            LogUtil.d(TAG, "mBgImageChangeEventSubscriber bgUrl=", data.imageUrl);
            switchBackground(data.imageUrl, null);
            mBackground.setVisibility(View.VISIBLE);
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    private final ISubscriber<EduRefreshPlanEvent> mEduRefreshPlanEventSubscriber = new ISubscriber<EduRefreshPlanEvent>() {
        @Override
        public void onEvent(EduRefreshPlanEvent data) {
            if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
                LogUtil.e(TAG, "mEduRefreshPlanEventSubscriber: getActivity()=null");
                return;
            }
            if (data == null) {
                LogUtil.e(TAG, "mEduRefreshPlanEventSubscriber: event=null");
                return;
            }
            LogUtil.d(TAG, "mEduRefreshPlanEventSubscriber event.type=", data.type);
            // Only positive types other than 3 reload the page. For example, 1 or 2 refresh, while
            // 0, negative values and 3 are ignored.
            if (data.type > 0 && data.type != 3) {
                refreshColumnAlbum();
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    /**
     * Applies a wallpaper broadcast to this page only while it is visible and only if the event's
     * contextName contains "ColumnAlbumActivity".
     */
    private final ISubscriber<BackgroundSwitchEvent> mBackgroundSwitchEventSubscriber = new ISubscriber<BackgroundSwitchEvent>() {
        @Override
        public void onEvent(BackgroundSwitchEvent data) {
            if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
                LogUtil.w(TAG, "mBackgroundSwitchEventSubscriber: getActivity()=null");
                return;
            }
            LogUtil.d(TAG, "mBackgroundSwitchEventSubscriber: mIsVisible=", mIsVisible);
            if (!mIsVisible) {
                LogUtil.d(TAG, "mBackgroundSwitchEventSubscriber: mIsVisible=false");
                return;
            }
            if (data == null) {
                LogUtil.w(TAG, "mBackgroundSwitchEventSubscriber: event=null");
                return;
            }
            String contextName = data.getExtras() != null ? data.getExtras().get("contextName") : null;
            LogUtil.d(TAG, "mBackgroundSwitchEventSubscriber: contextName=", contextName);
            if (contextName == null || (!contextName.contains("ColumnAlbumActivity"))) {
                return;
            }
            String bgUrl = null;
            String bgColor = null;
            if (data.getExtras() != null) {
                bgUrl = data.getExtras().get("wallpaper_bg_url");
                bgColor = data.getExtras().get("wallpaper_bg_color");
            }
            LogUtil.d(TAG, "mBackgroundSwitchEventSubscriber bgUrl=", bgUrl, ", bgColor=", bgColor);
            // With no wallpaper in the event, the page restores its own background. If the list is
            // scrolled away and has no sliding settings, the base background is shown with the
            // mask. If it is scrolled away with sliding settings, the sliding background is used.
            // At rest, the base background is shown without the mask.
            if(TextUtils.isEmpty(bgUrl) && TextUtils.isEmpty(bgColor)){
                if(isScrolling()){
                    if (TextUtils.isEmpty(mSlidingBackgroundPoster) && TextUtils.isEmpty(mSlidingBackgroundColor)) {
                        switchBackground(mBgPic, mBgColor);
                        mMaskView.setVisibility(View.VISIBLE);
                    }else{
                        switchBackground(mSlidingBackgroundPoster, mSlidingBackgroundColor);
                    }
                }else{
                    switchBackground(mBgPic, mBgColor);
                    mMaskView.setVisibility(View.GONE);
                }
            }else{
                switchBackground(bgUrl, bgColor);
                // An explicit wallpaper turns sliding backgrounds off from now on, so
                // refreshMaskView no longer replaces it while scrolling.
                mSlidingBackgroundEnabled = false;
                mMaskView.setVisibility(View.GONE);
            }
            mBackground.setVisibility(View.VISIBLE);

        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    private final IUserLoginStatusChangeListener mIUserLoginStatusChangeListener = new IUserLoginStatusChangeListener() {

        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity accountSecretEntity, int type) {
            LogUtil.i(TAG, "mIUserLoginStatusChangeListener, accountSecretEntity：", accountSecretEntity, ", type: ", type, ", mLoginType=", mLoginType);
            if (mLoginType == type) {
                return;
            }
            if (type == 1 || type == 2) {
                LogUtil.i(TAG, "mIUserLoginStatusChangeListener isFirstCallBack:",
                        accountSecretEntity == null ? "null":accountSecretEntity.isFirstCallBack);
                if (accountSecretEntity != null && !accountSecretEntity.isFirstCallBack) {
                    mLoginType = type;
                    refreshColumnAlbum();
                }
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    /**
     * Reloads the page for the "refresh_data" and "refresh_data_from_other_tab" event types. A
     * null event or an empty type is dropped, and other types are only logged.
     */
    private class TabRefreshEventSubscriber implements ISubscriber<TabRefreshEvent> {

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }

        @Override
        public void onEvent(TabRefreshEvent event) {
            if (event == null) {
                return;
            }
            LogUtil.i(TAG, "onEvent mRightChangeSubscriber : event.type=", event.type);
            if (TextUtils.isEmpty(event.type)) {
                LogUtil.e(TAG, "onEvent mRightChangeSubscriber : event.type is NULL.");
                return;
            }

            switch (event.type) {
                case "refresh_data_from_other_tab":
                case "refresh_data":
                    refreshColumnAlbum();
                    break;
                default:
                    LogUtil.i(TAG, "onEvent mRightChangeSubscriber unknown event: event.type=", event.type);
                    break;
            }
        }
    }

    /**
     * Created when the fragment is constructed, so the field is already set when findViews
     * registers it.
     */
    private final TabRefreshEventSubscriber mRightChangeSubscriber = new TabRefreshEventSubscriber();
}
