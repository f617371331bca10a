/*
 * Builds the horizontal row of options in the player's bottom settings panel. Each kind of menu is
 * turned into a list of PlaySetInfo rows and handed to PlaySetAdapter: resolution, speed,
 * language, screen size, skip, loop, Dolby, XDR, danmaku, live rooms, video-chat toggles and music
 * lists. Callers pass data through a setData overload, which stores the play data, derives
 * defaults such as the starting resolution and skip support, and dispatches on the PlaySetStatus
 * to a show* builder; the music overloads instead pull CommonBottomBean lists from a
 * BottomMusicListener. Most builders refill the shared mPlaySetInfoList and set mSelectPosition to
 * the row holding the current value, and the requestChildFocus methods later read that position to
 * focus the row. While attached, the view listens on EventBus for video-chat status changes and
 * rebuilds the matching toggle row, and it feeds an exposure reporter created when a product code
 * first arrives.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.screen.ScreenUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.recommend.ui.CollectLayoutManager;
import com.ju.middleware.ui.event.VideoChatEvent;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.CommonBottomBean;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.PlaySetDataInfo;
import com.ju.middleware.ui.playbottomview.bean.PlaySetInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VodStream;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomMusicListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.playbottomview.utils.BottomIconPlaySetExposureReporter;
import com.ju.middleware.ui.playbottomview.utils.ExtensionUtils;
import com.ju.middleware.ui.uitemplate.template.ExposureFocusRecycleView;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as an exposure container through getReporter, setReporter and findExposeViewGroupList, so
 * ExposureManager can start and stop tracing this view and find the item groups inside it.
 */
public class PlaySetView extends RelativeLayout implements IExposureExternalContainer
{
    private static final String TAG = "PlaySetView";
    private Context mContext = null;
    private Resources mResources;
    private BottomMusicListener mMusicListener;
    private BottomItemClickListener mItemClickListener;
    private BottomGetDataListener mDataListener;
    private PlaySetAdapter mSettingAdapter;
    /**
     * Rows currently shown. The builders clear and refill this one instance; showResolutionList
     * assigns it the list returned by getPlaySetListByStream, which is this same instance.
     */
    private ArrayList<PlaySetInfo> mPlaySetInfoList = new ArrayList<>();
    private PlaySetDataInfo mPlaySetDataInfo;
    /**
     * Whole bottom-panel data from the latest setData call; getShowContent and the video-chat
     * builders read listeners and hall info from it.
     */
    private ScreenFullBottomDataInfo mScreenFullBottomDataInfo;
    /**
     * True when the skip rows of the more panel are usable: either the vendor id is in the fixed
     * list checked in setData, or isCanSkipHeaderByTime accepts the header or tailer time.
     */
    private boolean mIsCanSkipHeader;
    /**
     * Current values taken from basePlayInfo in setData. The more, screen-size and resolution
     * builders use them to mark the selected row.
     */
    private Config.PlayCrop mDefaultCrop;
    private Config.DisplaySize mDefaultDisplaySize;
    /**
     * Resolution code the player is on, or the nearest lower code with a stream; compared with
     * each row's resolution status to pick the selected row.
     */
    private String mDefaultResolution;
    private boolean mIsLoopMode;
    private boolean mIsSingleSetOpen;
    private ExposureFocusRecycleView mGridView;
    private CollectLayoutManager mGridLayoutManager;
    private BottomIconPlaySetExposureReporter mExposureReporter;
    private long mLastResolutionLogReport;
    /**
     * Adapter position of the row holding the current value. It is written by the builders,
     * updateHiSingData and requestChildContentFocus, and read by the focus methods and the
     * sing-effect scroll. A builder that finds no matching row leaves the previous value in place.
     */
    private int mSelectPosition = 0;
    /**
     * Danmaku switch state, copied from the bottom data in getDanmaLocation; showNormalView adds
     * the three location rows only when it is true.
     */
    private boolean mIsNormalMode;
    private boolean mIsShowRound;
    /**
     * XDR state from the setData overload that takes it; showXDRSetView replaces it with the item
     * click listener's answer when that listener is set.
     */
    private boolean mIsXDROpen;
    private IPlayerMenuListener mListener;
    /**
     * Passed to the exposure reporter and the resolution adapter. isCanSkipHeaderByTime reads it,
     * so it must be set before the main setData runs.
     */
    private String mProductCode;
    /**
     * Kind of panel last built; isResolution and onVideoChatEvent compare against it. Only setData
     * and showMusicView assign it.
     */
    private StatusManager.PlaySetStatus mPlaySetStatus;

    public PlaySetView(Context context)
    {
        this(context, null);
    }

    public PlaySetView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public PlaySetView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context)
    {
        // The container takes focus only when no child does, so key focus lands on a row when one
        // exists.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        mContext = context;
        mResources = MdCommonResourceManager.getResources(mContext);
        // Inflates the layout into this view, so the list must be looked up after this call.
        MdCommonResourceManager.inflate(context, R.layout.mdex_ui_vod_play_setting_view, this);
        // Clipping is turned off here and on the list so rows can draw beyond their bounds.
        setClipToPadding(false);
        setClipChildren(false);
        mGridView = findViewById(R.id.video_fram_down_tile_list);
        // With no item animator, notifyItemChanged and notifyDataSetChanged redraw rows without
        // change animations.
        mGridView.setItemAnimator(null);
        mSettingAdapter = new PlaySetAdapter(mContext);
        // Horizontal layout manager; the sing-effect flag set on it in showMusicView and the
        // offset scrolls in this class go through it.
        mGridLayoutManager = new CollectLayoutManager(mContext, 1, RecyclerView.HORIZONTAL, false);
        mGridView.setLayoutManager(mGridLayoutManager);
        mGridView.setAdapter(mSettingAdapter);
        mGridView.setClipChildren(false);
        // Gives every row 12-dimension padding on each side; see SettingSpace for the resulting
        // gap.
        mGridView.addItemDecoration(new SettingSpace(mResources.getDimensionPixelSize(R.dimen.dimen_12)));
    }

    public void setProductCode(String productCode)
    {
        // The reporter is created lazily on the first call and only gets the new product on later
        // calls, so the scroll listener added in initExposureReporter is attached once.
        mProductCode = productCode;
        if (mExposureReporter == null) {
            initExposureReporter();
        }
        else {
            mExposureReporter.setProduct(mProductCode);
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        LogUtil.d(TAG, "onAttachedToWindow()");
        // EventBus throws when a subscriber registers twice, so registration is guarded; a
        // re-attach after a detach registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initExposureReporter()
    {
        LogUtil.d(TAG, "initExposureReporter");
        // When the "launcher_exposure" tag is loggable at DEBUG, the reporter gets the smaller
        // pair of values (1 and 30 seconds) instead of 20 and 120 seconds; the last argument is
        // the same in both.
        if (Log.isLoggable("launcher_exposure", Log.DEBUG)) {
            mExposureReporter = new BottomIconPlaySetExposureReporter(
                    1, 30 * 1000, 208004);
        }
        else {
            mExposureReporter = new BottomIconPlaySetExposureReporter(
                    20, 120 * 1000, 208004);
        }
        mExposureReporter.setContainerView(this);
        mExposureReporter.setProduct(mProductCode);
        setReporter(mExposureReporter);
        // Exposure tracing is told the list is moving while it settles and still once it goes
        // idle, so items that only flash by during a fling are handled as continuous movement.
        mGridView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // getContext is cast to Activity here and in the trace calls, so the view must
                    // be inflated with an Activity context.
                    ExposureManager.changeContinuousState(
                            (Activity) getContext(), PlaySetView.this, 11, false);
                }
                else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ExposureManager.changeContinuousState(
                            (Activity) getContext(), PlaySetView.this, 11, true);
                }

                // Every scroll state change, including idle, also delays the music menu's
                // dismissal.
                if (mMusicListener != null) {
                    mMusicListener.dismissMusicMenuDelay();
                }
            }
        });
    }

    private void startTrace()
    {
        LogUtil.i(TAG, "startTrace");
        try {
            // Stopping before starting restarts tracing from scratch after the rows change; any
            // exception is only logged so a rebuild is not aborted.
            ExposureManager.stopTrace((Activity) getContext(), this);
            ExposureManager.startTrace((Activity) getContext(), this);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "initExposureReporter");
        }
    }

    private void singTuneScrollToPositionWithOffset(StatusManager.PlaySetStatus playSetStatus)
    {
        // Only the HiSing reverberation list is offset; other statuses keep the layout's own
        // position.
        if (playSetStatus == StatusManager.PlaySetStatus.HISING_REVERBERATION && mGridLayoutManager != null) {
            int screenWidth = getWidth();
            // Before the first layout the width is 0, so the screen width stands in.
            if (screenWidth == 0) {
                screenWidth = ScreenUtil.getScreenWidth(getContext());
            }

            int dataWidth = MdCommonResourceManager.getResources(getContext())
                    .getDimensionPixelOffset(R.dimen.dimen_326);

            int middleItemWidth = MdCommonResourceManager.getResources(getContext()).
                    getDimensionPixelOffset(R.dimen.dimen_84);

            int middleItemSpace = MdCommonResourceManager.getResources(getContext()).
                    getDimensionPixelOffset(R.dimen.dimen_12);

            // Places the selected item at this offset from the left edge. For example, with a 1920
            // width and dimensions that resolve to 326, 84 and 12 pixels, offsetX = 960 - 163 - 84
            // - 12 = 701.
            int offsetX = screenWidth / 2 - dataWidth / 2 - middleItemWidth - middleItemSpace;
            mGridLayoutManager.scrollToPositionWithOffset(mSelectPosition, offsetX);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        LogUtil.d(TAG, "onDetachedFromWindow()");
        // Unregistering is guarded the same way as registering, then tracing stops; a failure
        // there is logged and ignored.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        try {
            ExposureManager.stopTrace((Activity) getContext(), this);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "start exception");
        }
    }

    public void requestChildContentFocus(StatusManager.PlaySetMoreStatus moreStatus)
    {
        // Positions 1 to 4 match the order built by showMoreView when its collect row sits at
        // index 0: skip, not skip, fit, full screen.
        if (moreStatus == StatusManager.PlaySetMoreStatus.SKIP) {//跳片尾
            if (mDefaultCrop == Config.PlayCrop.SKIP) {//开启跳片尾
                mSelectPosition = 1;
            }
            else {
                mSelectPosition = 2;
            }
        }
        else if (moreStatus == StatusManager.PlaySetMoreStatus.SCREEN_SIZE) {//屏幕显示适配/全屏
            if (mDefaultDisplaySize == Config.DisplaySize.FIT) {//适配
                mSelectPosition = 3;
            }
            else {
                mSelectPosition = 4;
            }
        }
        // Focus goes through setFirstFocus, so it only lands when the row at that index is already
        // laid out.
        requestChildFocus();
    }

    public void updateTabContentView()
    {
        // Only redraws the existing rows; it does not rebuild mPlaySetInfoList.
        mSettingAdapter.notifyDataSetChanged();
    }

    public void setItemClickListener(BottomItemClickListener listener)
    {
        mItemClickListener = listener;
    }

    @Override
    public IExposureReporter getReporter()
    {
        return mExposureReporter;
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList()
    {
        // A hidden or detached panel reports null rather than an empty list, so it produces no
        // exposures.
        if (getVisibility() != View.VISIBLE || !isAttachedToWindow()) {
            LogUtil.e(TAG, "findExposeViewGroupList()  --null");
            return null;
        }
        ArrayList<IExposureViewGroup> list = new ArrayList<>();
        int count = getChildCount();
        LogUtil.d(TAG, "findExposeViewGroupList()", this, "childCount=", count);
        // Searches only two levels: direct children, then the children of any child ViewGroup that
        // is not itself an exposure group.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof IExposureViewGroup) {
                LogUtil.d(TAG, "findExposeViewGroupList childAt");
                list.add((IExposureViewGroup) child);
            }
            else if (child instanceof ViewGroup) {
                ViewGroup childGroup = (ViewGroup) child;
                int childCount = childGroup.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    View child2 = childGroup.getChildAt(j);
                    if (child2 instanceof IExposureViewGroup) {
                        LogUtil.d(TAG, "findExposeViewGroupList childAt1");
                        list.add((IExposureViewGroup) child2);
                    }
                }
            }
        }

        return list;
    }

    public void setData(ScreenFullBottomDataInfo screenFullBottomDataInfo, StatusManager.PlaySetStatus playSetStatus,
                        IPlayerMenuListener listener, String productCode)
    {
        // The product code is stored before delegating because isCanSkipHeaderByTime reads it
        // during the main setData.
        mProductCode = productCode;
        setData(screenFullBottomDataInfo, playSetStatus, listener);
    }

    public void setData(boolean isXDROpen, ScreenFullBottomDataInfo screenFullBottomDataInfo,
                        StatusManager.PlaySetStatus playSetStatus, IPlayerMenuListener listener)
    {
        // Stores the XDR state that showXDRSetView uses when no item click listener can answer.
        mIsXDROpen = isXDROpen;
        setData(screenFullBottomDataInfo, playSetStatus, listener);
    }

    public void setData(ScreenFullBottomDataInfo screenFullBottomDataInfo, StatusManager.PlaySetStatus playSetStatus,
                        IPlayerMenuListener listener)
    {
        // The bottom data is stored even when it is null; the early returns below then leave the
        // rest of the state from the previous call.
        mScreenFullBottomDataInfo = screenFullBottomDataInfo;
        if (mScreenFullBottomDataInfo == null) {
            return;
        }
        mPlaySetDataInfo = mScreenFullBottomDataInfo.playSetDataInfo;
        if (mPlaySetDataInfo == null) {
            return;
        }
        getShowRoundStatus();

        BasePlayInfo basePlayInfo = mPlaySetDataInfo.basePlayInfo;
        if (basePlayInfo != null) {
            mDefaultDisplaySize = basePlayInfo.getDisplaySize();
            mDefaultCrop = basePlayInfo.getPlayCrop();
            // The first two branches give the same result: when the current resolution has a
            // stream it is kept. Otherwise getRealResolution steps down to a lower code that has
            // one.
            boolean hasStreamUrl = basePlayInfo.hasStreamUrl(basePlayInfo.getResolution());
            if ("1002".equals(mPlaySetDataInfo.vendorId)
                    && "51".equals(basePlayInfo.getResolution())
                    && hasStreamUrl) {
                mDefaultResolution = basePlayInfo.getResolution();
            }
            else if (hasStreamUrl) {
                mDefaultResolution = basePlayInfo.getResolution();
            }
            else {
                mDefaultResolution = getRealResolution(basePlayInfo);
            }
        }
        else {
            // Without basePlayInfo, the resolution string carried directly on the play-set data is
            // used.
            if (mPlaySetDataInfo != null) {
                mDefaultResolution = mPlaySetDataInfo.resolution;
            }
        }

        mListener = listener;
        mPlaySetStatus = playSetStatus;
        mIsLoopMode = mPlaySetDataInfo.isLoopMode;
        mIsSingleSetOpen = mPlaySetDataInfo.isSingleSetCirculation;
        // Any of the listed vendor ids makes skipping available regardless of times; other vendors
        // need a valid header or tailer time.
        mIsCanSkipHeader = "1002".equals(mPlaySetDataInfo.vendorId)
                || "1011".equals(mPlaySetDataInfo.vendorId)
                || "1007".equals(mPlaySetDataInfo.vendorId)
                || "1013".equals(mPlaySetDataInfo.vendorId)
                || isCanSkipHeaderByTime(basePlayInfo);

        // The adapter gets the listener and data before getShowContent, because the builders then
        // call further adapter setters that rely on them.
        if (mSettingAdapter != null) {
            mSettingAdapter.setListener(mListener);
            mSettingAdapter.setBottomDataInfo(mScreenFullBottomDataInfo);
            mSettingAdapter.setPlaySetDataInfo(mPlaySetDataInfo);
        }
        getShowContent(playSetStatus);
    }

    public boolean isResolution()
    {
        // True only when the last panel built through setData was the resolution list.
        return mPlaySetStatus == StatusManager.PlaySetStatus.RESOLUTION;
    }

    public void updateDefinitionAD()
    {
        if (mSettingAdapter != null) {
            mSettingAdapter.updateDefinitionAD();
        }
    }

    public boolean isIsCanShowAD()
    {
        // With no adapter the answer is true.
        if (mSettingAdapter != null) {
            return mSettingAdapter.isIsCanShowAD();
        }
        return true;
    }

    /**
     * 根据时间判断跳片头片尾
     */
    private boolean isCanSkipHeaderByTime(BasePlayInfo playInfo)
    {
        // With product code "1" the detail duration is divided by 1000 before the comparison;
        // every other code compares raw values. The tailer time is tried first, then the header
        // time, and either one passing is enough.
        if (TextUtils.equals(mProductCode, "1")) {
            if (isTailerTimeValid(playInfo, false, true)) {
                return true;
            }
            if (isTailerTimeValid(playInfo, true, true)) {
                return true;
            }
        }
        else {
            if (isTailerTimeValid(playInfo, false, false)) {
                return true;
            }
            if (isTailerTimeValid(playInfo, true, false)) {
                return true;
            }
        }
        return false;
    }

    private boolean isTailerTimeValid(BasePlayInfo playInfo, boolean isHeader, boolean isSecond)
    {
        // A null play info is never valid. For example, with detail duration 3600000 and divisor
        // 1000 the limit is 3600, so a tailer time of 90 passes and 3600 or -1 fails.
        if (playInfo != null) {
            int divisor = isSecond ? 1000 : 1;
            int duration = isHeader ? playInfo.getHeaderTime() : playInfo.getTailerTime();
            int maxDuration = playInfo.getDetailDuration();
            if (duration >= 0 && duration < maxDuration / divisor) {
                return true;
            }
        }
        return false;
    }

    private void getShowContent(StatusManager.PlaySetStatus playSetStatus)
    {
        // Statuses not matched in this chain go on to dealSecondShowContent, which logs anything
        // it also does not know.
        if (playSetStatus == StatusManager.PlaySetStatus.RESOLUTION) {
            showResolutionList();
        }
        else if (playSetStatus == StatusManager.PlaySetStatus.MORE) {
            showMoreView();
        }
        else if (playSetStatus == StatusManager.PlaySetStatus.MUSIC_LOOP) {
            showLoopModuleView();
        }
        else if (playSetStatus == StatusManager.PlaySetStatus.COLLECT) {
            showCollectView();
        }
        else if (playSetStatus == StatusManager.PlaySetStatus.SINGLE_SET_CIRCULATION) {
            showSingleSetCirculationView();
        }
        else if (playSetStatus == StatusManager.PlaySetStatus.SCREEN_SIZE) {
            showScreenSizeView();
        }
        else if (playSetStatus == StatusManager.PlaySetStatus.LANGUAGE) {
            showLanguageView();
        }
        else if (playSetStatus == StatusManager.PlaySetStatus.SPEED) {
            showSpeekView();
        }
        else if (playSetStatus == StatusManager.PlaySetStatus.DOLBY_PIC) {
            showDolbyPicSetView();
        }
        else if (playSetStatus == StatusManager.PlaySetStatus.DOLBY_AUDIO) {
            showDolbyAudioSetView();
        }
        else if (playSetStatus == StatusManager.PlaySetStatus.CALL_WINDOW) {
            // The camera status defaults to -1 without a listener, and showCinemaView then selects
            // the second row.
            int ciameraStatus = -1;
            if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.fullBottomCallListener != null) {
                ciameraStatus = mScreenFullBottomDataInfo.fullBottomCallListener.getCinameWindowStatus();
            }
            // Devices of the "Social_1.2" type get no window row at all, so the previous rows stay
            // in the list.
            if (!DeviceAbility.INFO.isDeviceType("Social_1.2")) {
                showCinemaView(StatusManager.PlaySetStatus.CALL_WINDOW, ciameraStatus);
            }
        }
        else {
            dealSecondShowContent(playSetStatus);
        }
    }

    private void dealSecondShowContent(StatusManager.PlaySetStatus playSetStatus)
    {
        if (playSetStatus == StatusManager.PlaySetStatus.CHAT_VOICE) {
            int micStatus = -1;
            // Checks dataHallInfo rather than the bottom data itself, so mScreenFullBottomDataInfo
            // must be set before a chat-voice panel is built.
            if (mScreenFullBottomDataInfo.dataHallInfo != null && mScreenFullBottomDataInfo.fullBottomCallListener != null) {
                micStatus = mScreenFullBottomDataInfo.fullBottomCallListener.getCinameVoiceStatus();
            }
            if (!DeviceAbility.INFO.isDeviceType("Social_1.2")) {
                showCinemaView(StatusManager.PlaySetStatus.CHAT_VOICE, micStatus);
            }
        }
        else if (playSetStatus == StatusManager.PlaySetStatus.DANMA) {
            // getDanmaLocation also sets mIsNormalMode, which showNormalView reads, so it must run
            // first.
            int danmaLocation = getDanmaLocation();
            showNormalView(StatusManager.PlaySetStatus.DANMA, danmaLocation);
        }
        else if (playSetStatus == StatusManager.PlaySetStatus.INVATATION) {
            showInvationView(StatusManager.PlaySetStatus.INVATATION);
        }
        else if (playSetStatus == StatusManager.PlaySetStatus.MIC) {
            // Reads the microphone state; as with the camera, -1 without a listener leads to the
            // second row being selected.
            int ciameraStatus = -1;
            if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.fullBottomCallListener != null) {
                ciameraStatus = mScreenFullBottomDataInfo.fullBottomCallListener.getMicStatus();
            }
            if (!DeviceAbility.INFO.isDeviceType("Social_1.2")) {
                showMicView(StatusManager.PlaySetStatus.MIC, ciameraStatus);
            }
        }
        else if (playSetStatus == StatusManager.PlaySetStatus.DETAIL) {
            showDetailView(playSetStatus);
        }
        else if (playSetStatus == StatusManager.PlaySetStatus.STUDIO) {
            showSwitchStudioView();
        }
        else if (playSetStatus == StatusManager.PlaySetStatus.XDR) {
            showXDRSetView();
        }
        else {
            // Unknown statuses change nothing and are only logged.
            LogUtil.i(TAG, "--getShowContent playSetStatus--", playSetStatus);
        }
    }

    private int getDanmaLocation()
    {
        // Both the location and mIsNormalMode are left untouched (location -1) when the bottom
        // data or its call listener is missing.
        int location = -1;
        if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.fullBottomCallListener != null) {
            mIsNormalMode = mScreenFullBottomDataInfo.isDanmaStatus;
            location = mScreenFullBottomDataInfo.fullBottomCallListener.getDanmaLocation();
        }
        return location;
    }

    private void showMusicView(StatusManager.PlaySetStatus status, List<CommonBottomBean> bottomBeans)
    {
        // Chooses the selected row before the adapter is loaded, so the scroll below uses the new
        // position.
        getSelectedCommonBeans(bottomBeans, status);
        mSettingAdapter.setCommonBeanData(status, mPlaySetInfoList, mMusicListener, mGridView, mScreenFullBottomDataInfo);
        // Stamps the adapter with the current system time each time the music list is shown.
        mSettingAdapter.setCreateTime(SystemTimeBean.Helper.currentTimeMillis());
        mSettingAdapter.notifyDataSetChanged();
        mPlaySetStatus = status;
        // The layout manager's sing-effect flag is set only for the HiSing reverberation list and
        // cleared for every other music status.
        mGridLayoutManager.setIsSingEffect(mPlaySetStatus == StatusManager.PlaySetStatus.HISING_REVERBERATION);
        singTuneScrollToPositionWithOffset(mPlaySetStatus);
        startTrace();
    }

    public void updateHiSingData(String title)
    {
        if (mSettingAdapter != null) {
            // The old row is refreshed before the position moves and the new row after, so both
            // redraw their selected state.
            mSettingAdapter.notifyItemChanged(mSelectPosition);
            if (mPlaySetInfoList != null && mPlaySetInfoList.size() > 0) {
                for (int i = 0; i < mPlaySetInfoList.size(); i++) {
                    PlaySetInfo playSetInfo = mPlaySetInfoList.get(i);
                    // The first row whose title equals the given one wins; with no match the
                    // position stays put and the same row is refreshed twice.
                    if (playSetInfo != null && TextUtils.equals(playSetInfo.getTitle(), title)) {
                        mSelectPosition = i;
                        break;
                    }
                }
            }
            mSettingAdapter.notifyItemChanged(mSelectPosition);
            startTrace();
            // Scrolls to the row first when it is not laid out, then focuses it.
            requestChildFocusWithScroll();
        }
    }

    private void showSwitchStudioView()
    {
        List<LiveRoomInfo> list = null;
        // Rooms on the bottom data take priority; the play info's rooms are used only when the
        // bottom data has none.
        if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.liveRoomInfos != null && mScreenFullBottomDataInfo.liveRoomInfos.size() > 0) {
            list = mScreenFullBottomDataInfo.liveRoomInfos;
        }
        else if (mPlaySetDataInfo != null && mPlaySetDataInfo.basePlayInfo != null
                && mPlaySetDataInfo.basePlayInfo.getLiveRoomInfos() != null) {
            list = mPlaySetDataInfo.basePlayInfo.getLiveRoomInfos();
        }
        // With no rooms the current rows and adapter data are left as they were.
        if (list != null && list.size() > 0) {
            mPlaySetInfoList.clear();
            for (int i = 0; i < list.size(); i++) {
                LiveRoomInfo info = list.get(i);
                // The selected row is the room whose id equals the current room's id; with no
                // current room or no match, mSelectPosition keeps its earlier value.
                if (mPlaySetDataInfo.curLiveRoomInfo != null && !TextUtils.isEmpty(mPlaySetDataInfo.curLiveRoomInfo.getRoomId())
                        && mPlaySetDataInfo.curLiveRoomInfo.getRoomId().equals(info.getRoomId())) {
                    mSelectPosition = i;
                }
                // A null room yields a null entry, because both helpers return null for it.
                PlaySetInfo studioPlaySetInfo = getStudioPlaySetInfo(info);
                PlaySetInfo liveRoomInfoPlaySetInfo = setliveRoomInfoVipAndLoginStatus(studioPlaySetInfo, info);
                mPlaySetInfoList.add(liveRoomInfoPlaySetInfo);
            }

            mSettingAdapter.setLiveRoomData(mPlaySetDataInfo.curLiveRoomInfo, mPlaySetInfoList, list);
            mSettingAdapter.notifyDataSetChanged();
        }
        LogUtil.i(TAG, "--showSwitchStudioView mDefaultRoomInfo--",
                mPlaySetDataInfo == null ? "" : mPlaySetDataInfo.curLiveRoomInfo, "--mSelectPosition--", mSelectPosition);
    }

    private PlaySetInfo setliveRoomInfoVipAndLoginStatus(PlaySetInfo playSetInfo, LiveRoomInfo liveRoomInfo)
    {
        if (playSetInfo != null && mPlaySetDataInfo != null && mPlaySetDataInfo.basePlayInfo != null) {
            // Level 2 marks a room for purchase and level 1 for login; any other level clears both
            // flags.
            boolean isVip = liveRoomInfo != null && liveRoomInfo.getLevel() == 2;
            boolean isNeedLogin = liveRoomInfo != null && liveRoomInfo.getLevel() == 1;
            // Without a data listener both flags are cleared, because its VIP and login answers
            // are required to set them.
            if (isVip && mDataListener != null && !mDataListener.isVIP(mPlaySetDataInfo.basePlayInfo)) {
                playSetInfo.setNeedBuy(true);
            }
            else {
                playSetInfo.setNeedBuy(false);
            }
            if (isNeedLogin && mDataListener != null && !mDataListener.isSinglePackageLoginStatus(mPlaySetDataInfo.basePlayInfo.getVendorId())) {
                playSetInfo.setNeedLogin(true);
            }
            else {
                playSetInfo.setNeedLogin(false);
            }
        }
        return playSetInfo;
    }

    private void showSpeekView()
    {
        // With no supported speeds, neither the rows nor the adapter change.
        if (mPlaySetDataInfo != null && mPlaySetDataInfo.speedSupportList != null && mPlaySetDataInfo.speedSupportList.length > 0) {
            mPlaySetInfoList.clear();
            for (int i = 0; i < mPlaySetDataInfo.speedSupportList.length; i++) {
                int speek = mPlaySetDataInfo.speedSupportList[i];
                // The selected row is the last speed equal to the current speed.
                if (mPlaySetDataInfo.currentSpeed == speek) {
                    mSelectPosition = i;
                }
                // The row title is the speed divided by 100 plus the unit string, so 150 gives
                // "1.5" and 100 gives "1.0" before the unit.
                PlaySetInfo speekPlaySetInfo = getSpeekPlaySetInfo(speek / 100f + mResources.getString(R.string.speek_unit), speek);
                mPlaySetInfoList.add(speekPlaySetInfo);
            }
            mSettingAdapter.setSpeekData(StatusManager.PlaySetStatus.SPEED, mPlaySetInfoList, mPlaySetDataInfo.currentSpeed,
                    mIsShowRound);
            mSettingAdapter.notifyDataSetChanged();
        }
        LogUtil.i(TAG, "--showSpeekView mDefaultSpeek--", mPlaySetDataInfo == null ? "" : mPlaySetDataInfo.currentSpeed,
                "--mSelectPosition--", mSelectPosition);
    }

    private void showMicView(StatusManager.PlaySetStatus status, int ciameraStatus)
    {
        ArrayList<PlaySetInfo> modulePlaySetInfoList = new ArrayList<>();
        // Status 1 selects the "on" row at index 0; 0, -1 and any other value select index 1.
        if (ciameraStatus == 1) {
            mSelectPosition = 0;
        }
        else {
            mSelectPosition = 1;
        }
        // The rows carry status 1 and 0 with the loop and not-loop strings as labels; both get the
        // microphone main title.
        PlaySetInfo playInfo = getCinemaView(1, mResources.getString(R.string.loop), status);
        playInfo.setMainTitle(MdCommonResourceManager.getContext(getContext()).getString(R.string.playset_mic));
        modulePlaySetInfoList.add(playInfo);

        PlaySetInfo playInfo2 = getCinemaView(0, mResources.getString(R.string.not_loop), status);
        playInfo2.setMainTitle(MdCommonResourceManager.getContext(getContext()).getString(R.string.playset_mic));
        modulePlaySetInfoList.add(playInfo2);

        if (modulePlaySetInfoList.size() > 0) {
            // The adapter receives the new local list, and mPlaySetInfoList is then refilled with
            // the same rows, so both hold identical entries.
            mSettingAdapter.setCinemaData(ciameraStatus, modulePlaySetInfoList);
            mSettingAdapter.notifyDataSetChanged();
        }

        mPlaySetInfoList.clear();
        mPlaySetInfoList.addAll(modulePlaySetInfoList);
    }

    private void showDetailView(StatusManager.PlaySetStatus status)
    {
        // A single row with cinema status 0, and the adapter is given 0 as the current status.
        PlaySetInfo playInfo = getCinemaView(0, mResources.getString(R.string.view_video_detail), status);

        mPlaySetInfoList.clear();
        mPlaySetInfoList.add(playInfo);

        mSettingAdapter.setCinemaData(0, mPlaySetInfoList);
        mSettingAdapter.notifyDataSetChanged();
    }

    private void showScreenSizeView()
    {
        mPlaySetInfoList.clear();
        PlaySetInfo adaptPlaySetInfo = getScreenPlaySetInfo(Config.DisplaySize.FIT,
                mResources.getString(R.string.self_adaption), "");
        mPlaySetInfoList.add(adaptPlaySetInfo);
        // The selection moves only when the current display size is fit or full screen; otherwise
        // the previous position stays.
        if (mDefaultDisplaySize == Config.DisplaySize.FIT) {
            mSelectPosition = 0;
        }
        PlaySetInfo fullScreenPlaySetInfo = getScreenPlaySetInfo(Config.DisplaySize.FULL_SCREEN,
                mResources.getString(R.string.sixteen_nine), "");
        mPlaySetInfoList.add(fullScreenPlaySetInfo);
        if (mDefaultDisplaySize == Config.DisplaySize.FULL_SCREEN) {
            mSelectPosition = 1;
        }
        // Passes false as the favourite flag, since this panel has no collect row.
        mSettingAdapter.setData(StatusManager.PlaySetStatus.SCREEN_SIZE,
                mPlaySetInfoList, mListener, mDefaultDisplaySize, false, mIsShowRound);
        mSettingAdapter.notifyDataSetChanged();
    }

    private void showCollectView()
    {
        mPlaySetInfoList.clear();
        // When collect display is not supported, the adapter gets an empty list and the row is
        // cleared.
        if (mPlaySetDataInfo != null && mPlaySetDataInfo.isSupportShowCollect) {
            PlaySetInfo collectPlaySetInfo = getCollectPlaySetInfo(mPlaySetDataInfo.isFavorite, false);
            mPlaySetInfoList.add(collectPlaySetInfo);
        }
        // The adapter is still notified when the play data is null, so it redraws whatever data it
        // held before.
        if (mPlaySetDataInfo != null) {
            mSettingAdapter.setData(StatusManager.PlaySetStatus.COLLECT, mPlaySetInfoList, mListener,
                    mDefaultDisplaySize, mPlaySetDataInfo.isFavorite, mIsShowRound);
        }
        mSettingAdapter.notifyDataSetChanged();
    }

    private void showLanguageView()
    {
        // With no languages the previous rows remain.
        if (mPlaySetDataInfo != null && mPlaySetDataInfo.languages != null && mPlaySetDataInfo.languages.size() > 0) {
            mPlaySetInfoList.clear();
            for (int i = 0; i < mPlaySetDataInfo.languages.size(); i++) {
                LanguageInfo language = mPlaySetDataInfo.languages.get(i);
                // Languages are matched by code; an empty current code matches nothing, and the
                // last match wins.
                if (mPlaySetDataInfo.currentLanguage != null && !TextUtils.isEmpty(mPlaySetDataInfo.currentLanguage.getCode())
                        && mPlaySetDataInfo.currentLanguage.getCode().equals(language.getCode())) {
                    mSelectPosition = i;
                }
                PlaySetInfo languagePlaySetInfo = getLanguagePlaySetInfo(language);
                mPlaySetInfoList.add(languagePlaySetInfo);
            }
            mSettingAdapter.setLanguageData(mPlaySetDataInfo.currentLanguage, mPlaySetInfoList);
            mSettingAdapter.notifyDataSetChanged();
        }
    }

    private PlaySetInfo getLanguagePlaySetInfo(LanguageInfo language)
    {
        // A null language becomes a null row rather than being skipped.
        if (language == null) {
            return null;
        }
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setLanguageInfo(language);
        playSetInfo.setTitle(language.getDesc());
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.LANGUAGE);
        return playSetInfo;
    }

    private PlaySetInfo getStudioPlaySetInfo(LiveRoomInfo info)
    {
        if (info == null) {
            return null;
        }
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setLiveRoomInfo(info);
        playSetInfo.setTitle(info.getmRoomName());
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.STUDIO);
        return playSetInfo;
    }

    /**
     * 首次进入，选中的position获取焦点
     */
    public void requestChildFocus()
    {
        // Intended for the first showing of a panel: the selected row gets focus only if it is
        // already a laid-out child.
        LogUtil.i(TAG, "--mSelectPosition--", mSelectPosition);
        setFirstFocus(mSelectPosition);
    }

    public void requestChildFocusWithScroll()
    {
        LogUtil.i(TAG, "--requestChildFocusWithScroll mSelectPosition--", mSelectPosition);
        // findViewByPosition returns a view only for rows that are laid out, so an off-screen row
        // needs the scroll first.
        View child = mGridLayoutManager.findViewByPosition(mSelectPosition);
        if (child != null) {
            child.requestFocus();
        }
        else {
            mGridLayoutManager.scrollToPositionWithOffset(mSelectPosition, 0);
            // After scrolling, focus is requested 100 ms later, once the row has been laid out;
            // removeRequestChildFocusRunnable cancels a pending request.
            mGridView.postDelayed(mRequestChildFocusRunnable, 100);
        }
    }

    /**
     * 滚动到选中项后，延迟请求其焦点
     */
    private final Runnable mRequestChildFocusRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Reads mSelectPosition when it runs, so a later position change in the meantime
            // redirects the focus; a row still not laid out is silently skipped.
            if (mGridLayoutManager != null) {
                View child = mGridLayoutManager.findViewByPosition(mSelectPosition);
                if (child != null) {
                    child.requestFocus();
                }
            }
        }
    };

    public void removeRequestChildFocusRunnable()
    {
        if (mGridView != null) {
            // Drops a pending delayed focus request, for example when the panel goes away before
            // the delay ends.
            mGridView.removeCallbacks(mRequestChildFocusRunnable);
        }
    }

    private void setFirstFocus(int position)
    {
        // Uses the list's child index, which equals the adapter position only while the first row
        // is the first laid-out child; an index past the laid-out children does nothing.
        if (mGridView != null && position < mGridView.getChildCount() && mGridView.getChildAt(position) != null) {
            mGridView.getChildAt(position).requestFocus();
        }
    }

    /**
     * 设置列表子项是否可获取焦点
     * @param isCanfousable 焦点可用
     */
    public void enableFocus(boolean isCanfousable)
    {
        // Blocking descendants keeps every row from taking focus without changing the rows
        // themselves.
        if (mGridView != null) {
            mGridView.setDescendantFocusability(
                    isCanfousable ? ViewGroup.FOCUS_AFTER_DESCENDANTS : ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    public void setDataListener(BottomGetDataListener listener)
    {
        mDataListener = listener;
    }

    public void setData(StatusManager.PlaySetStatus playSetStatus, BottomMusicListener musicListener,
                        String productCode, ScreenFullBottomDataInfo bottomInfo)
    {
        // The bottom data is stored first so the music path can give its play-set data to the
        // adapter.
        mScreenFullBottomDataInfo = bottomInfo;
        setData(playSetStatus, musicListener, productCode);
    }

    public void setData(StatusManager.PlaySetStatus playSetStatus, BottomMusicListener musicListener, String productCode)
    {
        mMusicListener = musicListener;

        // The music listener must be non-null, because it is called before any check. An empty or
        // null bean list stops here and leaves the current rows in place.
        List<CommonBottomBean> bottomBeans = mMusicListener.getContentBeanList(playSetStatus);
        if (bottomBeans == null || bottomBeans.size() == 0) {
            LogUtil.e(TAG, "setData Music bottomBeans is null");
            return;
        }
        getShowRoundStatus();
        // Rows are built from the beans in order, so a row's position equals its bean index, which
        // getSelectedCommonBeans relies on.
        getPlayListByCommonBeans(bottomBeans, playSetStatus);
        if (mSettingAdapter != null) {
            mSettingAdapter.setCommonBeanData(playSetStatus, mPlaySetInfoList, mMusicListener,
                    mMusicListener.isFavorite(), mIsShowRound);
            if (mScreenFullBottomDataInfo != null) {
                mSettingAdapter.setPlaySetDataInfo(mScreenFullBottomDataInfo.playSetDataInfo);
            }
        }
        // showMusicView then loads the adapter a second time with the grid and bottom data, picks
        // the selection, and starts tracing.
        showMusicView(playSetStatus, bottomBeans);
        // Setting the product code last creates the exposure reporter on the first music panel.
        setProductCode(productCode);
    }

    private void getShowRoundStatus()
    {

    }

    @Override
    public void setReporter(IExposureReporter reporter)
    {

    }

    public void getPlayListByCommonBeans(List<CommonBottomBean> bottomBeans, StatusManager.PlaySetStatus playSetStatus)
    {
        // Rows are replaced one for one with the beans, including their VIP, login, bubble,
        // corner, log and resolution fields.
        mPlaySetInfoList.clear();
        for (CommonBottomBean bean : bottomBeans) {
            mPlaySetInfoList.add(getPlaySetInfoByCommonBean(bean, playSetStatus));
        }
    }

    public void getSelectedCommonBeans(List<CommonBottomBean> bottomBeans, StatusManager.PlaySetStatus playSetStatus)
    {
        for (CommonBottomBean bean : bottomBeans) {
            // Compares every bean's title with the listener's selected title; when titles repeat,
            // the last match sets the position.
            if (TextUtils.equals(mMusicListener.getSelectedTitle(playSetStatus), bean.getTitle())) {
                mSelectPosition = bottomBeans.indexOf(bean);
            }
        }
    }

    public PlaySetInfo getPlaySetInfoByCommonBean(CommonBottomBean bean, StatusManager.PlaySetStatus playSetStatus)
    {
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setTitle(bean.getTitle());
        playSetInfo.setPlaySetStatus(playSetStatus);
        playSetInfo.setNeedBuy(bean.isShowVip());
        playSetInfo.setNeedLogin(bean.isShowLogin());
        playSetInfo.setBubbleInfo(bean.getBubbleInfo());
        playSetInfo.setLeftTopCorner(bean.getLeftTopCorner());
        playSetInfo.setLogInfo(bean.getLogInfo());
        playSetInfo.setResolutionStatus(bean.getResolutionStatus());
        return playSetInfo;
    }

    private class SettingSpace extends RecyclerView.ItemDecoration
    {
        /**
         * Fallback spacing used when the constructor gets 0.
         */
        private int itemSpace = MdCommonResourceManager.getContext(getContext())
                .getResources().getDimensionPixelOffset(R.dimen.dimen_10);

        public SettingSpace(int itemSpace)
        {
            if (itemSpace != 0) {
                this.itemSpace = itemSpace;
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            // Each row gets itemSpace on both sides, so adjacent rows are 2 × itemSpace apart;
            // with the 12 dimension resolving to 12 pixels, that is a 24-pixel gap.
            outRect.set(itemSpace, 0, itemSpace, 0);
        }
    }

    private String getRealResolution(BasePlayInfo playInfo)
    {
        // The resolution is parsed as an integer for each comparison.
        String resolution = playInfo.getResolution();
        // Steps down from the highest code and returns the first one that is below the current
        // code and has a stream; "11" is the floor. For example, current "61" with streams for
        // "51" and "21" fails the 91, 81 and 61 checks and returns "51".
        if (Integer.valueOf(resolution) > 91 && playInfo.hasStreamUrl("91")) {
            return "91";
        }
        if (Integer.valueOf(resolution) > 81 && playInfo.hasStreamUrl("81")) {
            return "81";
        }
        if (Integer.valueOf(resolution) > 61 && playInfo.hasStreamUrl("61")) {
            return "61";
        }
        if (Integer.valueOf(resolution) > 51 && playInfo.hasStreamUrl("51")) {
            return "51";
        }
        if (Integer.valueOf(resolution) > 41 && playInfo.hasStreamUrl("41")) {
            return "41";
        }
        if (Integer.valueOf(resolution) > 31 && playInfo.hasStreamUrl("31")) {
            return "31";
        }
        if (Integer.valueOf(resolution) > 21 && playInfo.hasStreamUrl("21")) {
            return "21";
        }
        return "11";
    }

    public void showResolutionList()
    {
        // The old rows are cleared even when the play data is missing, so the list empties.
        mPlaySetInfoList.clear();
        if (mPlaySetDataInfo == null) {
            return;
        }
        HashMap<String, VodStream> streamList = null;
        // Streams carried on the play-set data take priority over the play info's own streams.
        if (mPlaySetDataInfo.streamsList != null && mPlaySetDataInfo.streamsList.size() > 0) {
            streamList = mPlaySetDataInfo.streamsList;
        }
        else if (mPlaySetDataInfo.basePlayInfo != null) {
            streamList = mPlaySetDataInfo.basePlayInfo.getStreams();
        }

        mPlaySetInfoList = getPlaySetListByStream(streamList);
        if (mPlaySetInfoList != null && mPlaySetInfoList.size() > 0) {
            mSettingAdapter.setResolutionData(StatusManager.PlaySetStatus.RESOLUTION, mDefaultResolution,
                    mPlaySetInfoList, mListener, mIsShowRound, mProductCode);
            mSettingAdapter.notifyDataSetChanged();
            // The selection is computed after the adapter is loaded; it only reads
            // mPlaySetInfoList.
            getResolutionSelectPosition();
        }
        else {
            // With no showable resolution, the list is made unfocusable so focus cannot land in an
            // empty row.
            mGridView.setFocusable(false);
        }


    }

    private ArrayList<PlaySetInfo> getPlaySetListByStream(HashMap<String, VodStream> listHashMap)
    {
        // Codes are tried in a fixed display order, "71" first and then from "91" down to "11",
        // each with its title string. With no streams nothing is added, and the list stays as
        // cleared by the caller.
        if (mPlaySetDataInfo != null && listHashMap != null && listHashMap.size() > 0) {
            addResolutionPlaySetInfo(listHashMap, "71", mResources.getString(R.string.resolution_dolby));
            addResolutionPlaySetInfo(listHashMap, "91", mResources.getString(R.string.resolution_himax));
            addResolutionPlaySetInfo(listHashMap, "81", mResources.getString(R.string.resolution_zreal));
            addResolutionPlaySetInfo(listHashMap, "61", mResources.getString(R.string.resolution_8K));
            addResolutionPlaySetInfo(listHashMap, "51", mResources.getString(R.string.resolution_4K));
            addResolutionPlaySetInfo(listHashMap, "41", mResources.getString(R.string.resolution_1080p));
            addResolutionPlaySetInfo(listHashMap, "31", mResources.getString(R.string.resolution_uhd));
            addResolutionPlaySetInfo(listHashMap, "21", mResources.getString(R.string.resolution_hd));
            addResolutionPlaySetInfo(listHashMap, "11", mResources.getString(R.string.resolution_sd));

        }
        return mPlaySetInfoList;
    }

    private void addResolutionPlaySetInfo(HashMap<String, VodStream> listHashMap, String definition, String title)
    {
        // A code becomes a row only if the map has a stream URL for it and canShowCurResolution
        // allows it.
        if (mPlaySetDataInfo != null && listHashMap != null && listHashMap.size() > 0
                && ExtensionUtils.hasStreamUrl(listHashMap, definition)
                && canShowCurResolution(definition)) {
            PlaySetInfo resolutionPlaySetInfo = getResolutionPlaySetInfo(definition, title);
            mPlaySetInfoList.add(resolutionPlaySetInfo);
        }
    }

    private boolean canShowCurResolution(String resolution)
    {
        if (mPlaySetDataInfo != null) {
            // A resolution that needShowResolution rejects is still shown to a VIP user; without a
            // data listener it is hidden.
            if (needShowResolution(resolution)) {
                return true;
            }
            return mDataListener != null && mDataListener.isVIP(mPlaySetDataInfo.basePlayInfo);
        }
        return false;
    }

    private boolean needShowResolution(String resolution)
    {
        BasePlayInfo basePlayInfo = mPlaySetDataInfo.basePlayInfo;
        // With no play info or no streams every resolution is allowed.
        if (basePlayInfo != null && basePlayInfo.getStreams().size() > 0) {
            // Outside scenes 19 and 22, a missing listener or a listener that allows the login or
            // fee resolution ends the check with true.
            if (mPlaySetDataInfo.scene != 19 && mPlaySetDataInfo.scene != 22) {
                if (mDataListener == null || mDataListener.canShowLoginOrFeeResolution(basePlayInfo.getVendorId(), basePlayInfo,
                        mDataListener.isBuied(basePlayInfo), resolution)) {
                    return true;
                }
            }

            if (basePlayInfo.hasStreamUrl(resolution)) {
                LogUtil.d(TAG, "needShowResolution isStreamVip, ", basePlayInfo.isStreamVip(resolution),
                        "--isStreamNeedLogin,", basePlayInfo.isStreamNeedLogin(resolution));

                // Product code "21" shows every resolution that has a stream.
                if (TextUtils.equals(basePlayInfo.getProductCode(), "21")) {
                    return true;
                }
                // For example, with a VIP-only "61" stream and a non-VIP user, this returns false,
                // and canShowCurResolution then hides the row too.
                if (basePlayInfo.isStreamVip(resolution)
                    && mDataListener != null && !mDataListener.isVIP(basePlayInfo)) {
                    return false;
                }

                // A login-only stream is hidden unless the vendor id is "1002".
                if (basePlayInfo.isStreamNeedLogin(resolution) && !"1002".equals(
                        basePlayInfo.getVendorId())) {
                    return false;
                }
            }
        }
        return true;
    }

    private void getResolutionSelectPosition()
    {
        if (mPlaySetInfoList != null && mPlaySetInfoList.size() > 0) {
            for (int i = 0; i < mPlaySetInfoList.size(); i++) {
                PlaySetInfo playSetInfo = mPlaySetInfoList.get(i);
                // Picks the first row whose resolution status equals the current resolution; with
                // no match, or an empty resolution, mSelectPosition keeps its earlier value.
                if (!TextUtils.isEmpty(mDefaultResolution) && playSetInfo != null
                        && mDefaultResolution.equals(playSetInfo.getResolutionStatus())) {
                    mSelectPosition = i;
                    break;
                }
            }
        }
    }

    private PlaySetInfo getResolutionPlaySetInfo(String definition, String title)
    {
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setTitle(title);
        playSetInfo.setResolutionStatus(definition);
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.RESOLUTION);
        if (mPlaySetDataInfo != null && mPlaySetDataInfo.basePlayInfo != null) {
            LogUtil.i(TAG, "getResolutionPlaySetInfo isStreamVip=", mPlaySetDataInfo.basePlayInfo.
                            isStreamVip(definition),
                    ", isVIP=", mDataListener != null && mDataListener.isVIP(mPlaySetDataInfo.basePlayInfo),
                    ", isStreamNeedLogin=", mPlaySetDataInfo.basePlayInfo.
                    isStreamNeedLogin(definition),
                    ", isSinglePackageLoginStatus = ",
                    mDataListener != null
                            && mDataListener.isSinglePackageLoginStatus(mPlaySetDataInfo.basePlayInfo.getVendorId()));
            // Purchase is flagged only when the stream is VIP-only and a listener reports the user
            // is not VIP; login is flagged the same way from the stream and the vendor's login
            // state. Without a listener both flags are false.
            if (mPlaySetDataInfo.basePlayInfo.isStreamVip(definition)
                    && mDataListener != null && !mDataListener.isVIP(mPlaySetDataInfo.basePlayInfo)) {
                playSetInfo.setNeedBuy(true);
            }
            else {
                playSetInfo.setNeedBuy(false);
            }
            if (mPlaySetDataInfo.basePlayInfo.isStreamNeedLogin(definition)
                    && mDataListener != null && !mDataListener.isSinglePackageLoginStatus(
                mPlaySetDataInfo.basePlayInfo.getVendorId())) {
                playSetInfo.setNeedLogin(true);
            }
            else {
                playSetInfo.setNeedLogin(false);
            }
        }
        return playSetInfo;
    }


    public void showMoreView()
    {
        mPlaySetInfoList.clear();
        // The collect row is first only when supported, which shifts every later row down by one.
        if (mPlaySetDataInfo != null && mPlaySetDataInfo.isSupportShowCollect) {
            PlaySetInfo collectPlaySetInfo = getCollectPlaySetInfo(mPlaySetDataInfo.isFavorite, true);
            mPlaySetInfoList.add(collectPlaySetInfo);
        }

        // The row order here (skip, not skip, fit, full screen) is what requestChildContentFocus
        // assumes.
        PlaySetInfo skipEndPlaySetInfo = getCropPlaySetInfo(Config.PlayCrop.SKIP,
                mResources.getString(R.string.skip), mResources.getString(R.string.picking_filmed));
        mPlaySetInfoList.add(skipEndPlaySetInfo);

        PlaySetInfo dontSkipEndPlaySetInfo = getCropPlaySetInfo(Config.PlayCrop.NOT_SKIP,
                mResources.getString(R.string.not_skip), "");
        mPlaySetInfoList.add(dontSkipEndPlaySetInfo);

        PlaySetInfo adaptPlaySetInfo = getScreenPlaySetInfo(Config.DisplaySize.FIT,
                mResources.getString(R.string.self_adaption), mResources.getString(R.string.screen_size));
        mPlaySetInfoList.add(adaptPlaySetInfo);

        PlaySetInfo fullScreenPlaySetInfo = getScreenPlaySetInfo(Config.DisplaySize.FULL_SCREEN,
                mResources.getString(R.string.sixteen_nine), "");
        mPlaySetInfoList.add(fullScreenPlaySetInfo);

        // This panel does not set mSelectPosition; focus uses whatever position was set earlier,
        // for example by requestChildContentFocus.
        if (mPlaySetDataInfo != null) {
            mSettingAdapter.setMoreData(mIsCanSkipHeader, mDefaultCrop, mDefaultDisplaySize,
                    mPlaySetDataInfo.isFavorite, mPlaySetInfoList, mIsShowRound);
        }
        mSettingAdapter.notifyDataSetChanged();
    }

    public void showLoopModuleView()
    {
        mPlaySetInfoList.clear();
        PlaySetInfo loopPlaySetInfo = getLoopPlaySetInfo(true, mResources.getString(R.string.loop));
        mPlaySetInfoList.add(loopPlaySetInfo);

        PlaySetInfo notLoopPlaySetInfo = getLoopPlaySetInfo(false, mResources.getString(R.string.not_loop));

        // Loop mode selects the first row, otherwise the second.
        if (mIsLoopMode) {
            mSelectPosition = 0;
        }
        else {
            mSelectPosition = 1;
        }

        mPlaySetInfoList.add(notLoopPlaySetInfo);

        mSettingAdapter.setLoopData(mIsLoopMode, mPlaySetInfoList, mIsShowRound);
        mSettingAdapter.notifyDataSetChanged();
    }


    public void showInvationView(StatusManager.PlaySetStatus status)
    {
        // Without hall info the type stays 1 and the my-zone check is skipped.
        int type = 1;
        boolean isMyZone = false;
        if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.dataHallInfo != null) {
            type = mScreenFullBottomDataInfo.dataHallInfo.hallType;
            // The "53004" page type code takes priority over the hall type when choosing the
            // invitation label.
            isMyZone = TextUtils.equals(mScreenFullBottomDataInfo.pageTypeCode, "53004");
        }
        PlaySetInfo invationPlaySetInfo;
        if (isMyZone) {
            invationPlaySetInfo = getCinemaView(
                    0, mResources.getString(R.string.invation_friend), status);
        }
        else if (type == 1) {
            invationPlaySetInfo = getCinemaView(
                    0, mResources.getString(R.string.invation_private_frind), status);
        }
        else {
            invationPlaySetInfo = getCinemaView(
                    0, mResources.getString(R.string.invation_public_frind), status);
        }
        mPlaySetInfoList.clear();
        mPlaySetInfoList.add(invationPlaySetInfo);
        mSettingAdapter.setCinemaData(0, mPlaySetInfoList);
        mSettingAdapter.notifyDataSetChanged();
    }

    public void showCinemaView(StatusManager.PlaySetStatus status, int ciameraStatus)
    {
        ArrayList<PlaySetInfo> modulePlaySetInfoList = new ArrayList<>();
        // Status 1 selects the "on" row, anything else, including -1, selects the "off" row.
        if (ciameraStatus == 1) {
            mSelectPosition = 0;
        }
        else {
            mSelectPosition = 1;
        }

        String mainTitle = "";

        // Only the window and voice statuses get a main title; any other status leaves it empty.
        if (status == StatusManager.PlaySetStatus.CALL_WINDOW) {
            mainTitle = MdCommonResourceManager.getContext(getContext()).getString(R.string.playset_window);
        }
        else if (status == StatusManager.PlaySetStatus.CHAT_VOICE) {
            mainTitle = MdCommonResourceManager.getContext(getContext()).getString(R.string.playset_voice);
        }

        PlaySetInfo playInfo = getCinemaView(1, mResources.getString(R.string.loop), status);
        playInfo.setMainTitle(mainTitle);
        modulePlaySetInfoList.add(playInfo);

        PlaySetInfo playInfo2 = getCinemaView(0, mResources.getString(R.string.not_loop), status);
        playInfo2.setMainTitle(mainTitle);
        modulePlaySetInfoList.add(playInfo2);
        LogUtil.d(TAG, "playSetInfoList--", modulePlaySetInfoList.size());
        if (modulePlaySetInfoList.size() > 0) {
            mSettingAdapter.setCinemaData(ciameraStatus, modulePlaySetInfoList);
            mSettingAdapter.notifyDataSetChanged();
        }
        // mPlaySetInfoList gets the same rows the adapter received, so item lookups by position
        // stay in step.
        mPlaySetInfoList.clear();
        mPlaySetInfoList.addAll(modulePlaySetInfoList);
    }

    private PlaySetInfo getCinemaView(int cinemaStatus, String name, StatusManager.PlaySetStatus status)
    {
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setCinemaStatus(cinemaStatus);
        playSetInfo.setTitle(name);
        playSetInfo.setPlaySetStatus(status);
        // Callers that need a section heading set the main title afterwards.
        playSetInfo.setMainTitle("");
        return playSetInfo;
    }


    public void showNormalView(StatusManager.PlaySetStatus status, int danmaLocation)
    {
        //弹幕开关
        PlaySetInfo loopPlaySetInfo;
        String title = "";
        if (status == StatusManager.PlaySetStatus.DANMA) {
            title = mResources.getString(R.string.playset_danmaku_switch);
        }
        // The switch rows use the loop and not-loop strings as labels, and only the "on" row
        // carries the danmaku switch heading.
        loopPlaySetInfo = getNormalSetInfo(mResources.getString(R.string.loop), status,
                StatusManager.PlaySetMoreStatus.DANMA_SWITCH);
        loopPlaySetInfo.setMainTitle(title);
        loopPlaySetInfo.setNormalModule(true);
        mPlaySetInfoList.clear();
        mPlaySetInfoList.add(loopPlaySetInfo);

        PlaySetInfo notLoopPlaySetInfo = getNormalSetInfo(mResources.getString(R.string.not_loop), status,
                StatusManager.PlaySetMoreStatus.DANMA_SWITCH);
        notLoopPlaySetInfo.setNormalModule(false);

        mPlaySetInfoList.add(notLoopPlaySetInfo);
        // With danmaku on, three location rows follow with locations -1 (full screen), 0 (top) and
        // 1 (bottom), giving five rows; with it off there are two.
        if (mIsNormalMode) {
            mSelectPosition = 0;

            PlaySetInfo fullDanmaLocationPlaySetInfo;
            String locationTitle = MdCommonResourceManager.getContext(getContext())
                    .getString(R.string.playset_danmaku_location);
            fullDanmaLocationPlaySetInfo = getNormalSetInfo(mResources.getString(R.string.playset_full_screen_danma),
                    status, StatusManager.PlaySetMoreStatus.DANMA_LOCATION);
            fullDanmaLocationPlaySetInfo.setMainTitle(locationTitle);
            fullDanmaLocationPlaySetInfo.setDanmaLocation(-1);
            mPlaySetInfoList.add(fullDanmaLocationPlaySetInfo);

            PlaySetInfo topDanmaLocationPlaySetInfo = getNormalSetInfo(mResources.getString(R.string.playset_top_danma),
                    status, StatusManager.PlaySetMoreStatus.DANMA_LOCATION);
            topDanmaLocationPlaySetInfo.setDanmaLocation(0);
            mPlaySetInfoList.add(topDanmaLocationPlaySetInfo);

            PlaySetInfo bottomLocationPlaySetInfo;
            bottomLocationPlaySetInfo = getNormalSetInfo(mResources.getString(R.string.playset_bottom_screen_danma),
                    status, StatusManager.PlaySetMoreStatus.DANMA_LOCATION);
            bottomLocationPlaySetInfo.setDanmaLocation(1);

            mPlaySetInfoList.add(bottomLocationPlaySetInfo);
        }
        else {
            mSelectPosition = 1;
        }
        // The adapter gets the listener's location so it can mark the matching location row.
        mSettingAdapter.setNormalData(mIsNormalMode, danmaLocation, mPlaySetInfoList);
        mSettingAdapter.notifyDataSetChanged();
    }


    public void showDolbyPicSetView()
    {
        mPlaySetInfoList.clear();
        PlaySetInfo loopPlaySetInfo = getDolbyPicSetInfo(true, mResources.getString(R.string.open_pic_dolby_version));
        mPlaySetInfoList.add(loopPlaySetInfo);

        PlaySetInfo notLoopPlaySetInfo = getDolbyPicSetInfo(false, mResources.getString(R.string.not_loop));
        mPlaySetInfoList.add(notLoopPlaySetInfo);

        // The "on" row is selected only when Dolby picture is both supported and set on the play
        // info.
        if (isHDRSet()) {
            mSelectPosition = 0;
        }
        else {
            mSelectPosition = 1;
        }

        mSettingAdapter.setHDRData(mPlaySetInfoList, mIsShowRound);
        mSettingAdapter.notifyDataSetChanged();
    }

    public void showDolbyAudioSetView()
    {
        mPlaySetInfoList.clear();
        PlaySetInfo loopPlaySetInfo = getDolbyAudioSetInfo(true, mResources.getString(R.string.open_dolby_audio));
        mPlaySetInfoList.add(loopPlaySetInfo);

        PlaySetInfo notLoopPlaySetInfo = getDolbyAudioSetInfo(false, mResources.getString(R.string.not_loop));
        mPlaySetInfoList.add(notLoopPlaySetInfo);

        // The "on" row is selected only when Dolby audio is both supported and set.
        if (isDolbyAudioSet()) {
            mSelectPosition = 0;
        }
        else {
            mSelectPosition = 1;
        }

        mSettingAdapter.setDolbyAudioData(mPlaySetInfoList, mIsShowRound);
        mSettingAdapter.notifyDataSetChanged();
    }

    public void showXDRSetView()
    {
        // The item click listener's XDR state overrides the value stored by setData whenever that
        // listener is set.
        if (mItemClickListener != null) {
            mIsXDROpen = (mItemClickListener.getXDRState());
        }
        mPlaySetInfoList.clear();
        PlaySetInfo loopPlaySetInfo = getXDRSetInfo(true, mResources.getString(R.string.open_xdr));
        mPlaySetInfoList.add(loopPlaySetInfo);

        PlaySetInfo notLoopPlaySetInfo = getXDRSetInfo(false, mResources.getString(R.string.not_loop));
        mPlaySetInfoList.add(notLoopPlaySetInfo);

        if (mIsXDROpen) {
            mSelectPosition = 0;
        }
        else {
            mSelectPosition = 1;
        }

        mSettingAdapter.setXDRData(mIsXDROpen, mPlaySetInfoList, mIsShowRound);
        mSettingAdapter.notifyDataSetChanged();
    }


    public void showSingleSetCirculationView()
    {
        mPlaySetInfoList.clear();
        PlaySetInfo single = getSingleSetSetInfo(true, mResources.getString(R.string.loop));
        mPlaySetInfoList.add(single);

        PlaySetInfo notsingle = getSingleSetSetInfo(false, mResources.getString(R.string.not_loop));
        mPlaySetInfoList.add(notsingle);

        // Single-set circulation taken from the play-set data selects the first row, otherwise the
        // second.
        if (mIsSingleSetOpen) {
            mSelectPosition = 0;
        }
        else {
            mSelectPosition = 1;
        }

        mSettingAdapter.setSingleSetCirculateData(mIsSingleSetOpen, mPlaySetInfoList, mIsShowRound);
        mSettingAdapter.notifyDataSetChanged();
    }


    private PlaySetInfo getSpeekPlaySetInfo(String content, int speek)
    {
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setTitle(content);
        playSetInfo.setSpeek(speek);
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.SPEED);
        return playSetInfo;
    }


    /**
     * Screen-size rows are tagged as MORE with the SCREEN_SIZE sub-status, both here and in the
     * more panel.
     */
    private PlaySetInfo getScreenPlaySetInfo(Config.DisplaySize displaySize, String content, String mainTitle)
    {
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setMainTitle(mainTitle);
        playSetInfo.setTitle(content);
        playSetInfo.setDisplaySize(displaySize);
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.MORE);
        playSetInfo.setPlaySetMoreStatus(StatusManager.PlaySetMoreStatus.SCREEN_SIZE);
        return playSetInfo;
    }


    private PlaySetInfo getCollectPlaySetInfo(boolean isFavorite, boolean isMoreTab)
    {
        PlaySetInfo playSetInfo = new PlaySetInfo();
        // The title reflects the current favourite state; only the more-panel copy carries the
        // collect heading.
        if (isFavorite) {
            playSetInfo.setTitle(mResources.getString(R.string.mdex_ui_collected));
        }
        else {
            playSetInfo.setTitle(mResources.getString(R.string.collect));
        }

        if (isMoreTab) {
            playSetInfo.setMainTitle(mResources.getString(R.string.mdex_ui_collect_movie));
        }
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.MORE);
        playSetInfo.setPlaySetMoreStatus(StatusManager.PlaySetMoreStatus.COLLECT);
        return playSetInfo;
    }


    private PlaySetInfo getSharePlaySetInfo()
    {
        // Builds a share row tagged as MORE with the SHARE sub-status.
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setMainTitle(mResources.getString(R.string.mdex_ui_vod_detail_menu_share_title));
        playSetInfo.setTitle(mResources.getString(R.string.mdex_ui_vod_detail_menu_share));
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.MORE);
        playSetInfo.setPlaySetMoreStatus(StatusManager.PlaySetMoreStatus.SHARE);
        return playSetInfo;
    }


    /**
     * Both skip rows carry the SKIP sub-status and differ only in their crop value.
     */
    private PlaySetInfo getCropPlaySetInfo(Config.PlayCrop crop, String content, String mainTitle)
    {
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setMainTitle(mainTitle);
        playSetInfo.setTitle(content);
        playSetInfo.setCrop(crop);
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.MORE);
        playSetInfo.setPlaySetMoreStatus(StatusManager.PlaySetMoreStatus.SKIP);
        return playSetInfo;
    }


    private PlaySetInfo getLoopPlaySetInfo(boolean isOpen, String content)
    {
        // Loop rows carry the COLLECT sub-status alongside MUSIC_LOOP.
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setLoopMusicStatus(isOpen);
        playSetInfo.setTitle(content);
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.MUSIC_LOOP);
        playSetInfo.setPlaySetMoreStatus(StatusManager.PlaySetMoreStatus.COLLECT);
        return playSetInfo;
    }


    private PlaySetInfo getDolbyPicSetInfo(boolean isOpen, String content)
    {
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setDolbyPic(isOpen);
        playSetInfo.setTitle(content);
        String title = "";
        // Without play info the row keeps the plain title and no HDR type.
        if (mPlaySetDataInfo != null && mPlaySetDataInfo.basePlayInfo != null) {
            SpecialStreamInfo hdrStreamInfo = mPlaySetDataInfo.basePlayInfo.getDolbyPicInfo();
            // HDR types 1, 2 and 3 each pick a heading; any other type keeps the Dolby version
            // heading set first.
            if (hdrStreamInfo != null) {
                title = mResources.getString(R.string.resolution_pic_dolby_version);
                if (hdrStreamInfo.getHdrType() == 1) {
                    title = mResources.getString(R.string.resolution_pic_dolby_version);
                }
                else if (hdrStreamInfo.getHdrType() == 2) {
                    title = mResources.getString(R.string.resolution_pic_dolby_HDR);
                }
                else if (hdrStreamInfo.getHdrType() == 3) {
                    title = mResources.getString(R.string.resolution_pic_dolby_SDR);
                }
                playSetInfo.setMainTitle(title);
            }
            // Only the "on" row takes the stream's HDR type and purchase or login flags; the "off"
            // row is forced to type 0.
            if (isOpen) {
                if (hdrStreamInfo != null) {
                    playSetInfo.setHdrType(hdrStreamInfo.getHdrType());
                }
                playSetInfo = setPlayInfoVipAndLoginStatus(playSetInfo, hdrStreamInfo);
            }
            else {
                playSetInfo.setHdrType(0);
            }
            // The title set earlier is replaced here, by the HDR-specific label for the "on" row
            // or by the original content for the "off" row.
            playSetInfo.setTitle(getHDRTitle(isOpen, content, hdrStreamInfo));
        }
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.DOLBY_PIC);
        return playSetInfo;
    }


    private String getHDRTitle(boolean isOpen, String content, SpecialStreamInfo hdrStreamInfo)
    {
        String title = content;
        // The "off" title is returned unchanged. The "on" title defaults to the HDR label and is
        // swapped for types 1 and 3.
        if (isOpen) {
            title = mResources.getString(R.string.open_hdr);

            if (hdrStreamInfo != null) {
                if (hdrStreamInfo.getHdrType() == 1) {
                    title = mResources.getString(R.string.open_pic_dolby_version);
                }
                else if (hdrStreamInfo.getHdrType() == 2) {
                    title = mResources.getString(R.string.open_hdr);
                }
                else if (hdrStreamInfo.getHdrType() == 3) {
                    title = mResources.getString(R.string.open_sdr);
                }
            }
        }
        return title;
    }

    private PlaySetInfo setPlayInfoVipAndLoginStatus(PlaySetInfo playSetInfo, SpecialStreamInfo hdrStreamInfo)
    {
        if (playSetInfo != null && mPlaySetDataInfo != null && mPlaySetDataInfo.basePlayInfo != null) {
            // Same rule as for live rooms: level 2 can need purchase and level 1 can need login,
            // each only when a data listener reports the user lacks it.
            boolean isVip = hdrStreamInfo != null && hdrStreamInfo.getLevel() == 2;
            boolean isNeedLogin = hdrStreamInfo != null && hdrStreamInfo.getLevel() == 1;
            if (isVip && mDataListener != null && !mDataListener.isVIP(mPlaySetDataInfo.basePlayInfo)) {
                playSetInfo.setNeedBuy(true);
            }
            else {
                playSetInfo.setNeedBuy(false);
            }
            if (isNeedLogin && mDataListener != null && !mDataListener.isSinglePackageLoginStatus
                    (mPlaySetDataInfo.basePlayInfo.getVendorId())) {
                playSetInfo.setNeedLogin(true);
            }
            else {
                playSetInfo.setNeedLogin(false);
            }
        }
        return playSetInfo;
    }

    private PlaySetInfo getDolbyAudioSetInfo(boolean isOpen, String content)
    {
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setDolbyAudio(isOpen);
        playSetInfo.setTitle(content);
        if (mPlaySetDataInfo != null && mPlaySetDataInfo.basePlayInfo != null) {
            SpecialStreamInfo specialStreamInfo = mPlaySetDataInfo.basePlayInfo.getDolbyAudioInfo();
            // Only the "on" row with Dolby audio info gets purchase or login flags; the "off" row
            // keeps the defaults.
            if (specialStreamInfo != null && isOpen) {
                playSetInfo = setPlayInfoVipAndLoginStatus(playSetInfo, specialStreamInfo);
            }
        }
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.DOLBY_AUDIO);
        return playSetInfo;
    }


    private PlaySetInfo getXDRSetInfo(boolean isOpen, String content)
    {
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setXDROpen(isOpen);
        playSetInfo.setTitle(content);
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.XDR);
        return playSetInfo;
    }


    private PlaySetInfo getSingleSetSetInfo(boolean isOpen, String content)
    {
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setSingleSetOpen(isOpen);
        playSetInfo.setTitle(content);
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.SINGLE_SET_CIRCULATION);
        return playSetInfo;
    }

    private boolean isHDRSet()
    {
        // Requires both the support flag on the play-set data and the set state on the play info.
        return mPlaySetDataInfo != null && mPlaySetDataInfo.basePlayInfo != null &&
                mPlaySetDataInfo.isSupportDolbyPic && mPlaySetDataInfo.basePlayInfo.isDolbyPicSet();
    }

    private boolean isDolbyAudioSet()
    {
        return mPlaySetDataInfo != null && mPlaySetDataInfo.basePlayInfo != null &&
                mPlaySetDataInfo.isSupportDolbyAudio
                && mPlaySetDataInfo.basePlayInfo.isDolbyAudioSet();
    }

    private PlaySetInfo getNormalSetInfo(String content, StatusManager.PlaySetStatus playSetStatus,
                                         StatusManager.PlaySetMoreStatus danmaStatus)
    {
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setTitle(content);
        playSetInfo.setPlaySetStatus(playSetStatus);
        playSetInfo.setPlaySetMoreStatus(danmaStatus);
        return playSetInfo;
    }


    /**
     * 接收视频聊天（音频、摄像头、麦克风）状态变化消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoChatEvent(VideoChatEvent videoChatEvent)
    {
        // Runs on the main thread because of the subscription mode, so rebuilding rows here is
        // done on the UI thread.
        if (videoChatEvent == null) {
            return;
        }
        LogUtil.i(TAG, "mPlaySetStatus--", mPlaySetStatus, "--videoChatEvent.getType()--", videoChatEvent.getType());
        // An event updates the rows only when its type matches the panel currently shown; other
        // combinations are ignored.
        if ("audioStatus".equals(videoChatEvent.getType()) && mPlaySetStatus == StatusManager.PlaySetStatus.CHAT_VOICE) {
            showCinemaView(StatusManager.PlaySetStatus.CHAT_VOICE, videoChatEvent.getStatus());
        }
        else if ("cameraStatus".equals(videoChatEvent.getType()) && mPlaySetStatus == StatusManager.PlaySetStatus.CALL_WINDOW) {
            showCinemaView(StatusManager.PlaySetStatus.CALL_WINDOW, videoChatEvent.getStatus());
        }
        else if ("micStatus".equals(videoChatEvent.getType()) && mPlaySetStatus == StatusManager.PlaySetStatus.MIC) {
            showMicView(StatusManager.PlaySetStatus.MIC, videoChatEvent.getStatus());
        }
    }
}
