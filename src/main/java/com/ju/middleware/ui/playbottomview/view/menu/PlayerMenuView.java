/*
 * Hosts the full-screen bottom menu as a FrameLayout whose vertical grid is filled by a
 * ScreenFullDialogAdapter, and most public setters just forward to that adapter. init must run
 * first: it inflates the layout, creates the adapter and starts the clock used for display
 * reporting, and until then every call that forwards to the adapter does nothing. Touches and keys
 * first call the menu or music listener's delayed dismiss, then vertical flings and direction keys
 * are handed to the adapter. Becoming visible sends a display report built from the data given to
 * setPresenter, and being hidden clears adapter state, definition ads and exposure tracing.
 */
package com.ju.middleware.ui.playbottomview.view.menu;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.adhelper.adbean.AdMediaInfo;
import com.ju.lib.adhelper.manager.ADDefinitionManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomMusicListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomVodListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.playbottomview.interfaces.IVodOnlyListener;
import com.ju.middleware.ui.playbottomview.utils.PointControlUtils;
import com.ju.middleware.ui.playbottomview.view.BottomDialogVerticalGridView;
import com.ju.middleware.ui.playbottomview.view.ScreenFullDialogAdapter;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.view.exposure.ExposureManager;

import java.util.List;

public class PlayerMenuView extends FrameLayout {

    private static final String TAG = "PlayerMenuView";
    /**
     * Fallback parent type for display reports, used only when the data info passed to
     * setPresenter has an empty parentType.
     */
    private String mParentType;
    /**
     * Fallback parent id for display reports, used the same way as mParentType.
     */
    private String mParentId;
    public VerticalGridView mVerticalGridView;
    private ScreenFullDialogAdapter mDialogAdapter;
    private IPlayerMenuListener mMenuListener;
    private ScreenFullBottomDataInfo mScreenFullBottomDataInfo;
    /**
     * Elapsed-realtime timestamp taken in init; the first display report measures its show
     * duration from here.
     */
    private long mCreateTime;
    private IVodOnlyListener mVodOnlyListener;
    /**
     * False until the first successful display report, then true, so later reports send -1 as
     * duration and 1 as isreturnshow.
     */
    private boolean mHasReportDisplay;
    private BottomMusicListener mMusicListener;
    private Context mContext;
    /**
     * Timestamp copied into the data info's createTime by setPresenter; 0 means unset and becomes
     * "-1".
     */
    private long mExposureCreateTime;
    private String mProductCode;
    private String mExposureProductCode;
    private LinearLayout mDialogContainer;

    private GestureDetector mGestureDetector;
    /**
     * 默认滑动距离
     */
    private static final int FLING_VERTICAL_MIN_OFFSET = 50;
    /**
     * Minimum vertical fling distance in pixels, scaled from FLING_VERTICAL_MIN_OFFSET by
     * initGestureDetector.
     */
    private int mMinFlingOffset;

    //是否需要曝光
    private boolean mNeedExposure = false;
    private String mUserPkg;

    public PlayerMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public PlayerMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerMenuView(Context context) {
        this(context, null);
    }

    /**
     * A null param keeps the defaults: no exposure, and null product codes and user package. The
     * product codes must be stored before initView, which reads them for the layout change and the
     * grid setup.
     */
    public void init(ConstructorParam param) {
        if (param != null) {
            mNeedExposure = param.needExposure;
            mProductCode = param.productCode;
            mExposureProductCode = param.exposureProductCode;
            mUserPkg = param.userPkg;
        }
        // Taken on each init call, so calling init again restarts the first-show duration and
        // builds a new adapter.
        mCreateTime = SystemClock.elapsedRealtime();
        initView();
        // A click on the frame itself, one not consumed by a child, reaches mOnClickListener and
        // dismisses the menu.
        setOnClickListener(mOnClickListener);
        initGestureDetector();
    }

    /**
     * Inflates the layout into this view, resizes it for one product code and wires the grid to a
     * new adapter; every later adapter call depends on this having run.
     */
    protected void initView() {
        MdCommonResourceManager.inflate(mContext, getLayoutId(), this);
        mVerticalGridView = findViewById(R.id.scroll_view);
        mDialogContainer = findViewById(R.id.dialog_container);
        // For product code "31" only, the container height is set from a dimension resource and
        // the grid fills its parent.
        if (TextUtils.equals("31", mProductCode)) {
            LayoutParams dialogContainerParams = (LayoutParams) mDialogContainer.getLayoutParams();
            if (dialogContainerParams != null) {
                dialogContainerParams.height = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_820);
            }
            ViewGroup.LayoutParams layoutParams = mVerticalGridView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        mDialogAdapter = new ScreenFullDialogAdapter(mContext, mVerticalGridView);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        // Stacking from the end lays items out from the bottom of the grid upward, so short
        // content sits against the lower edge.
        mLayoutManager.setStackFromEnd(true);
        if (mVerticalGridView != null) {
            // Only the bottom-dialog grid subtype takes the exposure product code and user
            // package.
            if (mVerticalGridView instanceof BottomDialogVerticalGridView) {
                ((BottomDialogVerticalGridView) mVerticalGridView).setProductCode(mExposureProductCode);
                ((BottomDialogVerticalGridView) mVerticalGridView).setUserPkg(mUserPkg);
            }
            mVerticalGridView.setAdapter(mDialogAdapter);
            mVerticalGridView.setFocusable(true);
            mVerticalGridView.setLayoutManager(mLayoutManager);
        }
    }

    public void setSupportImageSoundSetting() {
        if (mDialogAdapter != null) {
            mDialogAdapter.setSupportImageSoundSetting();
        }
    }

    public void setVideoSupportBigScreenMode(boolean supportBigScreen) {
        if (mDialogAdapter != null) {
            mDialogAdapter.setVideoSupportBigScreenMode(supportBigScreen);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch, including the parts of a gesture, calls dismissMenuDelay before any gesture
        // handling.
        if (mMenuListener != null) {
            mMenuListener.dismissMenuDelay();
        }
        //手势处理逻辑
        if (mGestureDetector != null && mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        // Reached when the detector did not consume the event. A fling the adapter handles returns
        // true above, so children never see that event.
        return super.dispatchTouchEvent(event);
    }

    private void initGestureDetector() {
        // Scales the 50-pixel offset by the resource's pixel size over 1920 with integer math; if
        // the resource resolves to 1280 pixels, 1280 * 50 / 1920 = 33.
        mMinFlingOffset = MdCommonResourceManager.getResources(getContext()).getDimensionPixelSize(R.dimen.dimen_1920)* FLING_VERTICAL_MIN_OFFSET / 1920;
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            /**
             * 手指离开屏幕瞬间,触发上下左右滑动
             */
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The first event can be null when the detector missed the down event, so the
                // fling is ignored.
                if (e1 == null || e2 == null) {
                    return false;
                }
                // Positive yDistance means the finger ended higher on screen than it started,
                // because y grows downward.
                float yDistance = e1.getY() - e2.getY();
                float xDistance = e1.getX() - e2.getX();
                LogUtil.d(TAG, "GestureDetector onFling mMinFlingOffset:", mMinFlingOffset, "yDistance:", yDistance, "xDistance:", xDistance);
                //手势距离判定
                boolean onYAxisFling = Math.abs(yDistance) > Math.abs(xDistance);
                // A diagonal fling counts only when its vertical part is larger; equal distances
                // are rejected.
                if (!onYAxisFling) {
                    return false;
                }
                if (mDialogAdapter == null) {
                    return false;
                }
                // From y 600 to y 500, yDistance is 100 and calls handleFlingDown; from 500 to 600
                // it is -100, whose absolute value calls handleFlingUp. Any distance of at most
                // mMinFlingOffset returns false.
                if (yDistance > mMinFlingOffset) {
                    return mDialogAdapter.handleFlingDown();
                } else if (Math.abs(yDistance) > mMinFlingOffset) {
                    return mDialogAdapter.handleFlingUp();
                }
                return false;
            }
        });
    }

    protected int getLayoutId() {
        return R.layout.mdex_ui_dialog_screen_full_bottom_new_expose;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The menu listener wins when both listeners are set, so while it is present the music
        // branch never runs.
        if (isShowing() && mMenuListener != null) {
            // Every key except BACK, on both down and up, calls the delayed dismiss.
            if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
                mMenuListener.dismissMenuDelay();
            }
            final int keyAction = event.getAction();
            if (keyAction == KeyEvent.ACTION_DOWN) {
                // Menu and back act on ACTION_DOWN only. The event then still goes on to the
                // direction-key check and super.
                if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                    LogUtil.d(TAG, "dispatchKeyEvent ACTION_DOWN KEYCODE_MENU");
                    mMenuListener.menuItemMenuKeyClick();
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    LogUtil.d(TAG, "dispatchKeyEvent ACTION_DOWN KEYCODE_BACK");
                    mMenuListener.dismissMenu();
                }
            }
        } else if (isShowing() && mMusicListener != null) {
            // The music branch has no menu-key handling; only back dismisses the music menu.
            if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
                mMusicListener.dismissMusicMenuDelay();
            }
            final int keyAction = event.getAction();
            if (keyAction == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    LogUtil.d(TAG, "dispatchKeyEvent ACTION_DOWN KEYCODE_BACK");
                    mMusicListener.dismissMenuMusic();
                }
            }
        }

        // The focus is read from the hosting Activity and can be null, which is passed on to
        // PointControlUtils as is.
        View focusView = getCurrentFocus();
        if (PointControlUtils.getInstance().needHandleDirectionKey(this, focusView, event)) {
            // When the direction key is taken over, the adapter moves focus and super is skipped,
            // so the grid's own focus search does not run for that key.
            handleFindFocusKeyEvent();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private View getCurrentFocus() {
        // Returns null unless this view's context is an Activity.
        Context context = getContext();
        View focusView = null;
        if (context instanceof Activity) {
            focusView = ((Activity) context).getCurrentFocus();
        }
        return focusView;
    }

    /**
     * 查找下一焦点
     */
    private void handleFindFocusKeyEvent() {
        if (mDialogAdapter != null) {
            mDialogAdapter.handleFindFocusKeyEvent();
        }
    }

    public boolean isShowing() {
        // Checks only this view's own flag, not whether an ancestor is hidden.
        return getVisibility() == View.VISIBLE;
    }

    public void updateAd(MediaInfo mediaInfo, String productCode) {

        // A null mediaInfo only logs an error, so the definition ad info is left as it was.
        if (mediaInfo == null) {
            LogUtil.e(TAG, "updateAd failed: null mediaInfo");
            return;
        }
        LogUtil.i(TAG, "updateAd productCode:", productCode);
        // Copies the playback, purchase and vendor fields into the ad model. The productCode
        // argument is passed separately and need not equal mediaInfo.productCode.
        AdMediaInfo info = new AdMediaInfo(mediaInfo.appkey, mediaInfo.packageName, mediaInfo.productCode,
                mediaInfo.isVip, mediaInfo.isBuy, mediaInfo.isSingle, mediaInfo.disableAD, mediaInfo.license,
                mediaInfo.title, mediaInfo.channelId, mediaInfo.programId, mediaInfo.episodeId, mediaInfo.type,
                mediaInfo.subType, mediaInfo.duration, mediaInfo.position, mediaInfo.headerTime,
                mediaInfo.tailTime, mediaInfo.definition, mediaInfo.buyedVipId, mediaInfo.buyedFirstVendorId,
                mediaInfo.buyedSecondVendorId, mediaInfo.vipId, mediaInfo.firstVendorId, mediaInfo.secondVendorId);

        ADDefinitionManager.getInstance().updateDefinitionADInfo(info, productCode, getContext());
    }

    public void setCurrentTab(int currentTab, boolean show) {
        if (mDialogAdapter != null) {

            mDialogAdapter.setCurrentTab(currentTab, show);
        }
    }

    public void setCurrentTabContentTab(final int tabId) {
        if (mDialogAdapter != null) {
            // Tab 110 selects series only when a playlist tab exists; otherwise it falls through
            // to setCurrentTabSecondTab like any unlisted id.
            if (tabId == 110 && mDialogAdapter.isHasPlaylistTab()) {
                mDialogAdapter.setCurrentTabSeries(true);
                mDialogAdapter.resetPlayFuncViewFocus();
            } else if (tabId == 103) {
                mDialogAdapter.setCurrentTabRecommend(true);
                mDialogAdapter.resetPlayFuncViewFocus();
            } else if (tabId == 1005) {
                // Unlike the series, recommend and music branches, the clip branch does not reset
                // the play-function focus.
                mDialogAdapter.setCurrentTabClip();
            } else if (tabId == 117) {
                mDialogAdapter.setCurrentTabMusic(true);
                mDialogAdapter.resetPlayFuncViewFocus();
            } else {
                mDialogAdapter.setCurrentTabSecondTab(tabId, true);
            }
            // Posted to the grid's message queue, so hiding the item runs after the tab switch
            // above has returned.
            mVerticalGridView.post(() -> mDialogAdapter.hideItemView(tabId));

        }
    }

    public void setTypeCode(String typeCode) {
        if (mDialogAdapter != null) {
            mDialogAdapter.setTypeCode(typeCode);
        }
    }

    /**
     * The values are kept here as report fallbacks and also forwarded to the adapter.
     */
    public void setParentTypeId(String parentType, String parentId) {
        this.mParentType = parentType;
        this.mParentId = parentId;
        if (mDialogAdapter != null) {
            mDialogAdapter.setParentTypeId(parentType, parentId);
        }
    }

    public void setVodOnlyListener(IVodOnlyListener vodOnlyListener) {
        this.mVodOnlyListener = vodOnlyListener;
        if (mDialogAdapter != null) {
            mDialogAdapter.setVodOnlyListener(vodOnlyListener);
        }
    }

    public void setPresenter(BottomGetDataListener dataListener, IPlayerMenuListener listener, ScreenFullBottomDataInfo screenFullBottomDataInfo, boolean isVod, String productCode) {
        // On null data nothing is stored, so the menu listener and the earlier data stay as they
        // were.
        if (screenFullBottomDataInfo == null) {
            LogUtil.e(TAG, "setPresenter null screenFullBottomDataInfo");
            return;
        }

        this.mMenuListener = listener;
        this.mScreenFullBottomDataInfo = screenFullBottomDataInfo;
        // Writes into the caller's object, so the caller sees productCode and createTime changed.
        this.mScreenFullBottomDataInfo.productCode = productCode;
        // setExposureCreateTime must be called before this for the time to reach createTime; with
        // 0 the field is "-1".
        this.mScreenFullBottomDataInfo.createTime = mExposureCreateTime != 0 ? String.valueOf(mExposureCreateTime) : "-1";
        LogUtil.d(TAG, "setPresenter mDataListener:", dataListener, ",", "productCode:", productCode);
        if (mDialogAdapter != null) {
            // The listener is set twice on the adapter, once directly and once through its
            // setPresenter.
            mDialogAdapter.setMenuListener(listener);
            mDialogAdapter.setPresenter(dataListener, this.mMenuListener, this.mScreenFullBottomDataInfo, isVod, productCode);
        }
    }

    public void setBottomItemClickListener(BottomItemClickListener bottomItemClickListener) {
        if (mDialogAdapter != null) {
            mDialogAdapter.setItemClickListener(bottomItemClickListener);
        }
    }

    public void setBottomVodListener(BottomVodListener bottomItemClickListener) {
        if (mDialogAdapter != null) {
            mDialogAdapter.setBottomVodListener(bottomItemClickListener);
        }

    }

    /**
     * Only the listener is stored, and it drives key handling when no menu listener is set; isVod
     * and productCode are only logged.
     */
    public void setMusicListener(BottomMusicListener musicListener, boolean isVod, String productCode) {
        LogUtil.d(TAG, "setMusicListener listener:", musicListener, ",", "productCode:", productCode);
        this.mMusicListener = musicListener;

    }

    public void setBasePlayInfo(BasePlayInfo basePlayInfo) {
        if (mDialogAdapter != null) {
            mDialogAdapter.setBasePlayInfo(basePlayInfo);
        }

    }

    public void setLanguages(List<LanguageInfo> languages) {
        if (mDialogAdapter != null) {
            mDialogAdapter.setLanguages(languages);
        }
    }

    public void setLiveRoomInfos(List<LiveRoomInfo> liveRoomInfos) {
        if (mDialogAdapter != null) {
            mDialogAdapter.setLiveRoomInfos(liveRoomInfos);
        }
    }

    @Deprecated
    public void updateTabData(boolean hasFocus) {
        if (mDialogAdapter != null) {
            mDialogAdapter.updateTabData(hasFocus);
        }
    }

    public void updateMusicTabData(boolean hasFocus) {
        if (mDialogAdapter != null) {
            mDialogAdapter.updateMusicTabData(hasFocus);
        }
    }

    public void setXDROpen(boolean open) {
        if (mDialogAdapter != null) {
            mDialogAdapter.setXDROpen(open);
        }
    }

    public boolean isHasPlaylistTab() {
        // Returns false when init has not run.
        boolean currentTabSeries = false;
        if (mDialogAdapter != null) {
            currentTabSeries = mDialogAdapter.isHasPlaylistTab();
        }
        return currentTabSeries;
    }

    public boolean isHasRelatedRecommendTab() {
        boolean currentTabRelatedRecommend = false;
        if (mDialogAdapter != null) {
            currentTabRelatedRecommend = mDialogAdapter.isHasRelatedRecommendTab();
        }
        return currentTabRelatedRecommend;
    }

    public void notifySeriesDataChanged(ScreenFullBottomDataInfo screenFullBottomDataInfo) {
        if (mDialogAdapter != null) {
            mDialogAdapter.notifySeriesDataChanged(screenFullBottomDataInfo);
        }
    }

    public boolean containTabId(long tabId) {
        boolean contain = false;
        if (mDialogAdapter != null) {
            contain = mDialogAdapter.containsTabId(tabId);
        }
        return contain;
    }

    /**
     * Sends the display event to two report sinks, with defaults for empty fields: product
     * "1"/VOD, page type "98108", page id "-1", and parent values taken from the data info first,
     * then from setParentTypeId.
     */
    private void reportDisplayed() {
        LogUtil.d(TAG, "reportDisplayed");
        // With no data or no playSetDataInfo nothing is sent and mHasReportDisplay stays false, so
        // the next show still counts as the first.
        if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.playSetDataInfo != null) {
            String productCode = "1";
            Product product = Product.VOD;
            if (!TextUtils.isEmpty(mScreenFullBottomDataInfo.productCode)) {
                // Only a non-empty product code replaces the "1"/VOD defaults; both the string and
                // the Product come from the same code.
                product = LogReportManager.transformProductCode(String.valueOf(mScreenFullBottomDataInfo.productCode));
                productCode = mScreenFullBottomDataInfo.productCode;
            }

            String curPageType = "98108";
            if (!TextUtils.isEmpty(mScreenFullBottomDataInfo.curPageType)) {
                curPageType = mScreenFullBottomDataInfo.curPageType;
            }
            String curPageId = "-1";
            if (!TextUtils.isEmpty(mScreenFullBottomDataInfo.curPageId)) {
                curPageId = mScreenFullBottomDataInfo.curPageId;
            }
            String parentType = mParentType;
            if (!TextUtils.isEmpty(mScreenFullBottomDataInfo.parentType)) {
                parentType = mScreenFullBottomDataInfo.parentType;
            }
            String parentId = mParentId;
            if (!TextUtils.isEmpty(mScreenFullBottomDataInfo.parentId)) {
                parentId = mScreenFullBottomDataInfo.parentId;
            }
            long curTime = SystemClock.elapsedRealtime();
            // Only the first report carries a real duration: with init at 10000 ms and first
            // visible at 10750 ms it sends 750, and each later show sends -1.
            long elapsedTime = mHasReportDisplay ? -1 : curTime - mCreateTime;

            MdexReportUtils.ReportBean200002 reportBean = new MdexReportUtils.ReportBean200002()
                    .addCurPageType(curPageType).addCurPageId(curPageId).addShowDuration(elapsedTime)
                    .addEventResult("1")
                    .addParentType(TextUtils.isEmpty(parentType) ? "-1" : parentType)
                    .addParentId(TextUtils.isEmpty(parentId) ? "-1" : parentId).addElapsedRealtime(curTime).addVsessionID("-1");
            // The report carries this view and a page id, "ScreenFullLowerKeyDialogNew" unless the
            // data info supplies one.
            reportBean.view = this;
            reportBean.pageId = "ScreenFullLowerKeyDialogNew";
            if (!TextUtils.isEmpty(mScreenFullBottomDataInfo.pageId)) {
                reportBean.pageId = mScreenFullBottomDataInfo.pageId;
            }

            reportBean.isreturnshow = mHasReportDisplay ? 1 : 0;
            MdexReportUtils.report_200002(productCode, reportBean);

            // The same values go to LogReportManager, with the parent fields mapped empty to "-1"
            // as in the bean.
            LogReportManager.getInstance().report_200002(
                    product, curPageType, curPageId, elapsedTime, "1", TextUtils.isEmpty(parentType) ? "-1" : parentType,
                    TextUtils.isEmpty(parentId) ? "-1" : parentId, curTime, "-1");
            // Set only after both sinks are called, so it marks every later show as a return show.
            mHasReportDisplay = true;
        }
    }

    public List<Long> getBottomIds() {
        // Returns null, not an empty list, before init.
        return mDialogAdapter != null ? mDialogAdapter.getBottomIds() : null;
    }

    public void unSelectCurBottomView() {
        if (mDialogAdapter != null) {
            mDialogAdapter.selectBottomViewHandleFocus();
        }
    }

    public void setExposureCreateTime(long exposureCreateTime) {
        this.mExposureCreateTime = exposureCreateTime;
        if (mDialogAdapter != null) {
            mDialogAdapter.setExposureCreateTime(exposureCreateTime);
        }
    }

    public void updateBubbleText() {
        if (mDialogAdapter != null) {
            mDialogAdapter.updateBubbleText();
        }
    }

    /**
     * Also called when an ancestor's visibility changes. Because it checks this view's own flag,
     * an ancestor change while this view stays VISIBLE reports another display.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        LogUtil.d(TAG, "  onVisibilityChanged  ", visibility, "   ", getVisibility());
        if (getVisibility() == VISIBLE) {
            reportDisplayed();
        } else {
            // Each non-visible state, INVISIBLE or GONE, runs the full dismiss cleanup.
            dismissMenu();
        }
    }

    /**
     * Tells the adapter its parent closed, clears the definition ads through ADDefinitionManager
     * and stops exposure tracing on the grid. It does not change this view's visibility.
     */
    public void dismissMenu() {
        if (mDialogAdapter != null) {
            mDialogAdapter.onParentDialogDismissCalled();
        }
        ADDefinitionManager.getInstance().clearAD();
        if (mVerticalGridView instanceof BottomDialogVerticalGridView) {
            // mContext is cast to Activity here; only the bottom-dialog grid subtype is traced.
            ExposureManager.stopTrace((Activity) mContext, (BottomDialogVerticalGridView) mVerticalGridView);
        }
    }

    /**
     * Dismisses through the menu listener; with no listener set, clicks do nothing.
     */
    private final OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mMenuListener != null) {
                mMenuListener.dismissMenu();
            }
        }
    };

    /**
     * Settings read by init; only ParamBuilder.build creates one.
     */
    public static class ConstructorParam {
        public int defStyle;
        //是否需要曝光
        public boolean needExposure;
        //当前播放的业务
        public String productCode;
        //曝光上报的业务
        public String exposureProductCode;
        public String userPkg;

        /**
         * Private so that instances come from the builder, which applies the exposure-code
         * fallback.
         */
        private ConstructorParam() {
        }

        @Override
        public String toString() {
            return "ConstructorParam{" +
                    "defStyle=" + defStyle +
                    ",needExposure=" + needExposure +
                    ",productCode=" + productCode +
                    ",exposureProductCode=" + exposureProductCode +
                    ",userPkg=" + userPkg +
                    "}";
        }
    }

    public static class ParamBuilder {
        private int defStyle;
        //是否需要曝光
        private boolean needExposure;
        //当前播放的业务
        private String productCode;
        //曝光上报的业务
        private String exposureProductCode;
        private String userPkg;

        public ParamBuilder() {
            // Each builder starts with the upg_mydialog style as its defStyle.
            this.defStyle = R.style.upg_mydialog;
        }

        public ParamBuilder setDefStyle(int defStyle) {
            this.defStyle = defStyle;
            return this;
        }

        public ParamBuilder setNeedExposure(boolean needExposure) {
            this.needExposure = needExposure;
            return this;
        }

        public ParamBuilder setProductCode(String productCode) {
            this.productCode = productCode;
            return this;
        }

        /**
         * Sets the exposure code, not the play code, despite the parameter name.
         */
        public ParamBuilder setExposureProductCode(String productCode) {
            this.exposureProductCode = productCode;
            return this;
        }

        public ParamBuilder setUserPkg(String userPkg) {
            this.userPkg = userPkg;
            return this;
        }

        public ConstructorParam build() {
            ConstructorParam param = new ConstructorParam();
            param.defStyle = this.defStyle;
            param.needExposure = this.needExposure;
            param.productCode = this.productCode;
            // A null or empty exposure code falls back to the play product code, so a builder
            // given only a product code reports exposure under that same code.
            param.exposureProductCode = TextUtils.isEmpty(this.exposureProductCode) ? this.productCode : this.exposureProductCode;
            param.userPkg = this.userPkg;
            return param;
        }
    }

}
