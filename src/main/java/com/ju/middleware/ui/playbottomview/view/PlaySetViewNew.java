/*
 * Builds a horizontal row of selectable options for one full-screen playback setting at a time,
 * such as resolution, speed, language, loop, screen size, live room, DANMA or chat toggles. The
 * caller wires the listeners first and then calls a setData overload with a PlaySetStatus. setData
 * caches defaults from the play data and hands the listeners and data to PlaySetAdapterNew.
 * getShowContent then routes to a show method, which refills the shared mPlaySetInfoList, pushes
 * it to the adapter and records mSelectPosition. requestChildFocus later moves focus to that
 * remembered item, and while attached the view redraws the chat toggles from EventBus events.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.device.ability.DeviceAbility;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.recommend.ui.CollectLayoutManager;
import com.ju.middleware.ui.event.VideoChatEvent;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.CommonBottomBean;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.KnowledgePointsInfo;
import com.ju.middleware.ui.playbottomview.bean.PlaySetDataInfo;
import com.ju.middleware.ui.playbottomview.bean.PlaySetInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VodStream;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomKeyListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomMusicListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomVodListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.playbottomview.interfaces.IVodOnlyListener;
import com.ju.middleware.ui.playbottomview.presenter.ScreenFullLowerKeyBottomPresenterNew;
import com.ju.middleware.ui.playbottomview.utils.DeviceUtils;
import com.ju.middleware.ui.playbottomview.utils.ExtensionUtils;
import com.ju.middleware.ui.uitemplate.template.ExposureFocusRecycleView;
import com.ju.sysbos.entity.scene.SoundImageStaticResponse;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.Stream;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全屏弹出的播放设置列表视图
 */
public class PlaySetViewNew extends RelativeLayout {
    private static final String TAG = PlaySetViewNew.class.getSimpleName();

    private Context mContext;
    /**
     * Resources come from MdCommonResourceManager instead of the view's own context, so every
     * string and dimension in this class is looked up through that manager's resource set.
     */
    private Resources mResources;

    /**
     * These toggle states are copied from PlaySetDataInfo in setData. The toggle show methods read
     * them to choose which of their two rows (index 0 for on, 1 for off) becomes mSelectPosition.
     */
    private boolean mIsLoopMode;
    private boolean mIsSingleSetOpen;
    /**
     * Set only inside getDanmaLocation, so it reflects the bottom data only after a DANMA status
     * has been routed. showNormalView reads it to decide between two and five rows.
     */
    private boolean mIsNormalMode;
    private boolean mIsCanSkipHeader;           // 设置是否跳片头片尾
    /**
     * Can be overwritten by showXDRSetView, which asks mItemClickListener for the live state
     * whenever that listener is set, so the value passed to setData may not be the one displayed.
     */
    private boolean mIsXDROpen;                 // XDR open、XDR close

    /**
     * These three defaults are captured from BasePlayInfo in setData. They decide the highlighted
     * row for screen size, the skip entry and the resolution list, and also which index
     * requestChildContentFocus targets.
     */
    private Config.PlayCrop mDefaultCrop;
    private Config.DisplaySize mDefaultDisplaySize;
    private String mDefaultResolution;

    private CollectLayoutManager mGridLayoutManager;
    private ExposureFocusRecycleView mGridView;

    /**
     * The adapter is created once in initView and reused for every status. Each show method
     * reconfigures it through a status-specific setter and then calls notifyDataSetChanged.
     */
    private PlaySetAdapterNew mSettingAdapter;
    private IPlayerMenuListener mListener;
    private BottomItemClickListener mItemClickListener;
    private BottomGetDataListener mDataListener;
    private BottomVodListener mBottomVodListener;
    private IVodOnlyListener mVodListener;
    private BottomKeyListener mKeyListener;
    private BottomMusicListener mMusicListener;
    /**
     * Whole bottom-bar payload from the last setData call. Several show methods read fields from
     * it directly (liveRoomInfos, knowledgePointsInfos, fullBottomCallListener, pageTypeCode), so
     * it must be set before any of them run.
     */
    private ScreenFullBottomDataInfo mScreenFullBottomDataInfo;
    private PlaySetDataInfo mPlaySetDataInfo;
    /**
     * The status currently shown. The EventBus handler and requestChildFocus compare against it,
     * so a chat event only refreshes the view when it matches the open tab.
     */
    private StatusManager.PlaySetStatus mPlaySetStatus;

    private boolean mIsShowRound;

    /**
     * One list instance is shared by every show method. Each method clears and refills it, or
     * copies a freshly built list into it, before handing it to the adapter, so the rows from a
     * previous status never mix with new ones.
     */
    private ArrayList<PlaySetInfo> mPlaySetInfoList = new ArrayList<>();
    private long mLastResolutionLogReport;
    /**
     * Index of the row that should take focus. Show methods set it, and some set it only when a
     * match is found, so without a match the value from the previous status carries over.
     * requestChildFocus and requestChildContentFocus consume it.
     */
    private int mSelectPosition = 0;

    /**
     * mHasRecommendTab is set only through setMoreData and is the sole condition for the TUSOU
     * entry in showMoreView. mProductCode selects business rules such as header-time units, the
     * crop entry and the collect entry.
     */
    private boolean mHasRecommendTab;
    private String mProductCode;

    public PlaySetViewNew(Context context) {
        this(context, null);
    }

    public PlaySetViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaySetViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Blocks focus on this layout until its children decline it, so the option items receive focus
     * first. It inflates the layout through the resource manager and attaches a horizontal
     * CollectLayoutManager, the adapter and a spacing decoration to the grid.
     */
    private void initView(Context context) {
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        mContext = context;
        mResources = MdCommonResourceManager.getResources(context);
        MdCommonResourceManager.inflate(context, R.layout.mdex_ui_vod_play_setting_view_new, this);
        setClipToPadding(false);
        setClipChildren(false);
        mGridView = findViewById(R.id.video_fram_down_tile_list);
        // Removing the item animator means notifyDataSetChanged swaps rows without change
        // animations when a show method repopulates the list.
        mGridView.setItemAnimator(null);
        mSettingAdapter = new PlaySetAdapterNew(mContext);
        mGridLayoutManager = new CollectLayoutManager(mContext, 1, RecyclerView.HORIZONTAL, false);
        mGridView.setLayoutManager(mGridLayoutManager);
        mGridView.setAdapter(mSettingAdapter);
        mGridView.setClipChildren(false);
        // The dimen_12 size is nonzero, so SettingSpace uses it in place of its own dimen_10
        // default. Each item gets that offset on both its left and right side.
        mGridView.addItemDecoration(new SettingSpace(mResources.getDimensionPixelSize(com.ju.md.common.R.dimen.dimen_12)));
    }

    /**
     * 加滚动暂停曝光的逻辑
     * @param parent dialog内的view
     */
    public void addOnScrollListener(final VerticalGridView parent){
        if(mGridView == null){
            return;
        }
        // The listener is added only for a BottomDialogVerticalGridView parent, which must also
        // implement IExposureExternalContainer for the cast inside the callback. getContext() must
        // be an Activity, otherwise the cast throws ClassCastException when scrolling changes
        // state.
        if(parent instanceof BottomDialogVerticalGridView){
            // 滑动暂停曝光
            mGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // IDLE resumes continuous exposure and SETTLING pauses it. DRAGGING falls
                    // through both branches and leaves the exposure state as it was.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 持续曝光，重新开始
                        ExposureManager.changeContinuousState((Activity) getContext(), (IExposureExternalContainer) parent, 11, false);
                    } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        // 持续曝光，暂停
                        ExposureManager.changeContinuousState((Activity) getContext(), (IExposureExternalContainer) parent, 11, true);
                    }
                }
            });
        }
    }

    /**
     * 外界调用曝光的API，统一接口
     */
    public IExposureViewGroup getExposureViewGroup(){
        // The grid itself is returned so external exposure tracking measures the option items.
        return mGridView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.d(TAG, "onAttachedToWindow()");
        // The isRegistered check keeps a second attach from registering twice, because EventBus
        // throws if the same subscriber registers again. Registration lasts only while the view is
        // attached, so chat events are not delivered while it is detached.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(PlaySetViewNew.this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.d(TAG, "onDetachedFromWindow()");
        // Unregistering on detach releases EventBus's reference to this view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(PlaySetViewNew.this);
        }
    }

    /**
     * 供外部调用，获取焦点
     */
    public void requestChildContentFocus(StatusManager.PlaySetMoreStatus playerMenuTabCmd) {
        //更多 -- 片头片尾/画面尺寸
        if (playerMenuTabCmd == StatusManager.PlaySetMoreStatus.SKIP) {
            // These indices are fixed positions in the adapter's MORE list. A SKIP request picks 1
            // when the default crop is SKIP and 2 otherwise, and a SCREEN_SIZE request picks 3 for
            // FIT and 4 otherwise. Any other command leaves mSelectPosition unchanged.
            if (mDefaultCrop == Config.PlayCrop.SKIP) {
                mSelectPosition = 1;
            } else {
                mSelectPosition = 2;
            }
        } else if (playerMenuTabCmd == StatusManager.PlaySetMoreStatus.SCREEN_SIZE) {
            if (mDefaultDisplaySize == Config.DisplaySize.FIT) {
                mSelectPosition = 3;
            } else {
                mSelectPosition = 4;
            }
        }
        requestChildFocus();
    }

    public void setItemClickListener(BottomItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * 带产品码展示数据
     */
    public void setData(ScreenFullBottomDataInfo screenFullBottomDataInfo, StatusManager.PlaySetStatus playSetstatus, IPlayerMenuListener listener, String productCode) {
        // mProductCode has to be stored before delegating, because the three-argument setData
        // calls isCanSkipHeaderByTime, which reads it.
        mProductCode = productCode;
        setData(screenFullBottomDataInfo, playSetstatus, listener);
    }

    public void setData(boolean isXDROpen, ScreenFullBottomDataInfo screenFullBottomDataInfo, StatusManager.PlaySetStatus playSetstatus, IPlayerMenuListener listener) {
        // mIsXDROpen is set before delegating, but showXDRSetView can still replace it with the
        // item click listener's state.
        mIsXDROpen = isXDROpen;
        setData(screenFullBottomDataInfo, playSetstatus, listener);
    }

    public void setMoreData(boolean hasRecommendTab, ScreenFullBottomDataInfo screenFullBottomDataInfo, StatusManager.PlaySetStatus playSetstatus, IPlayerMenuListener listener, String productCode) {
        // This is the only setter of mHasRecommendTab, so TUSOU appears in showMoreView only after
        // this overload has run with true.
        mHasRecommendTab = hasRecommendTab;
        mProductCode = productCode;
        setData(screenFullBottomDataInfo, playSetstatus, listener);
    }

    /**
     * 展示数据
     */
    public void setData(ScreenFullBottomDataInfo screenFullBottomDataInfo, StatusManager.PlaySetStatus playSetstatus, IPlayerMenuListener listener) {
        // A null payload or a null playSetDataInfo returns early, leaving the previous status's
        // rows, listeners and defaults in place. The stored mScreenFullBottomDataInfo is still
        // replaced, even by null.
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
            // The resolution default starts from BasePlayInfo's current resolution. It is kept
            // when a stream URL exists for it; the vendor "1002" with "51" case gives the same
            // result. Otherwise getRealResolution steps down to a lower supported code. Without
            // BasePlayInfo, the plain resolution string from PlaySetDataInfo is used.
            boolean hasSupportRes = basePlayInfo.hasStreamUrl(basePlayInfo.getResolution());
            if ("1002".equals(mPlaySetDataInfo.vendorId)
                    && "51".equals(basePlayInfo.getResolution())
                    && hasSupportRes) {
                mDefaultResolution = basePlayInfo.getResolution();
            } else if (hasSupportRes) {
                mDefaultResolution = basePlayInfo.getResolution();
            } else {
                mDefaultResolution = getRealResolution(basePlayInfo);
            }
        } else {
            mDefaultResolution = mPlaySetDataInfo.resolution;
        }
        // The listener is stored only after the defaults, but before getShowContent, because the
        // show methods pass mListener to the adapter.
        mListener = listener;

        mPlaySetStatus = playSetstatus;
        mIsLoopMode = mPlaySetDataInfo.isLoopMode;
        mIsSingleSetOpen = mPlaySetDataInfo.isSingleSetCirculation;
        // Four vendor ids enable header and tail skipping unconditionally. For any other vendor,
        // isCanSkipHeaderByTime decides from the header and tail times; with a null basePlayInfo
        // that check returns false.
        mIsCanSkipHeader = "1002".equals(mPlaySetDataInfo.vendorId) ||
                "1011".equals(mPlaySetDataInfo.vendorId) ||
                "1007".equals(mPlaySetDataInfo.vendorId) ||
                "1013".equals(mPlaySetDataInfo.vendorId) ||
                isCanSkipHeaderByTime(basePlayInfo);

        // The adapter receives the VOD-only and bottom VOD listeners here from the fields, so
        // setVodOnlyListener and setBottomVodListener must be called before setData for the
        // adapter to see them. setDataListener, by contrast, forwards to the adapter immediately.
        if (mSettingAdapter != null) {
            mSettingAdapter.setListener(mListener);
            mSettingAdapter.setVodListener(mVodListener);
            mSettingAdapter.setBottomVodListener(mBottomVodListener);
            mSettingAdapter.setBottomDataInfo(mScreenFullBottomDataInfo);
            mSettingAdapter.setPlaySetDataInfo(mPlaySetDataInfo);
        }

        // Routing happens last, so every show method sees the defaults and listeners prepared
        // above.
        getShowContent(playSetstatus);
    }

    public boolean isResolution() {
        return mPlaySetStatus == StatusManager.PlaySetStatus.RESOLUTION;
    }

    public void updateDefinitionAD() {
        if (mSettingAdapter != null) {
            mSettingAdapter.updateDefinitionAD();
        }
    }

    /**
     * Without an adapter this reports true.
     */
    public boolean isIsCanShowAD() {
        if (mSettingAdapter != null) {
            return mSettingAdapter.isIsCanShowAD();
        }
        return true;
    }

    private boolean isCanSkipHeaderByTime(BasePlayInfo basePlayInfo) {
        // For product code "1", the detail duration is divided by 1000 before comparing, while
        // other products compare the raw values. In both branches the tail time is checked before
        // the header time, and either valid time returns true.
        if(TextUtils.equals(mProductCode, "1")) {
            //先判断片尾时间
            if (isTailerTimeValid(basePlayInfo, false, true)) {
                return true;
            }
            //再判断片头时间
            if (isTailerTimeValid(basePlayInfo, true, true)) {
                return true;
            }
        } else{
            if (isTailerTimeValid(basePlayInfo, false, false)) {
                return true;
            }
            if (isTailerTimeValid(basePlayInfo, true, false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断头片尾时间是否有效
     *
     * @param basePlayInfo
     * @param isHeader     true：头 false：尾
     * @param isByte       true：总时长需除以1000 false：直接比较
     * @return
     */
    private boolean isTailerTimeValid(BasePlayInfo basePlayInfo, boolean isHeader, boolean isByte) {
        boolean isValid = false;
        if (basePlayInfo != null) {
            // Example: isByte true, detail duration 5400000 and header time 90 give 90 < 5400000 /
            // 1000 = 5400, so the time is valid. The division is integer division, so any
            // remainder below 1000 is dropped.
            int coefficient = isByte ? 1000 : 1;
            int time = isHeader ? basePlayInfo.getHeaderTime() : basePlayInfo.getTailerTime();
            //有效：设置时间不小于0，且小于总时长
            if (time >= 0 && time < basePlayInfo.getDetailDuration() / coefficient) {
                isValid = true;
            }
        }
        return isValid;
    }

    private void getShowContent(StatusManager.PlaySetStatus status) {
        // Dispatch is split across getShowContent, dealSecondShowContent and dealThirdShowContent.
        // A status that none of the three handles is only logged, and the adapter keeps whatever
        // it showed before.
        if (status == StatusManager.PlaySetStatus.RESOLUTION) {
            showResolutionList();
        } else if (status == StatusManager.PlaySetStatus.MORE) {
            showMoreView();
        } else if (status == StatusManager.PlaySetStatus.MUSIC_LOOP) {
            showLoopModuleView();
        } else if (status == StatusManager.PlaySetStatus.COLLECT) {
            showCollectView();
        } else if (status == StatusManager.PlaySetStatus.SINGLE_SET_CIRCULATION) {
            showSingleSetCirculationView();
        } else if (status == StatusManager.PlaySetStatus.SCREEN_SIZE) {
            showScreenSizeView();
        } else if (status == StatusManager.PlaySetStatus.LANGUAGE) {
            showLanguageView();
        } else if (status == StatusManager.PlaySetStatus.SPEED) {
            showSpeekView();
        } else if (status == StatusManager.PlaySetStatus.DOLBY_PIC) {
            showDolbyPicSetView();
        } else if (status == StatusManager.PlaySetStatus.DOLBY_AUDIO) {
            showDolbyAudioSetView();
        } else if (status == StatusManager.PlaySetStatus.CALL_WINDOW) {
            dealCinemaView();
        } else if (status == StatusManager.PlaySetStatus.KNOWLEDGE_POINTS) {
            showKnowledgePointsView();
        } else if (status == StatusManager.PlaySetStatus.EDU_EXERCISES) {
            showEduExercisesView();
        } else {
            dealSecondShowContent(status);
        }
    }

    private void dealCinemaView() {
        // -1 is passed on when no call listener is available. On a device of type "Social_1.2"
        // nothing is shown at all, so the grid keeps its previous rows.
        int cinameWindow = -1;
        if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.fullBottomCallListener != null) {
            cinameWindow = mScreenFullBottomDataInfo.fullBottomCallListener.getCinameWindowStatus();
        }
        if (!DeviceAbility.INFO.isDeviceType("Social_1.2")) {
            showCinemaView(StatusManager.PlaySetStatus.CALL_WINDOW, cinameWindow);
        }
    }

    private void dealSecondShowContent(StatusManager.PlaySetStatus status) {
        if (status == StatusManager.PlaySetStatus.CHAT_VOICE) {
            int cinameVoice = -1;
            // The guard tests dataHallInfo rather than the call listener's owner, so the voice
            // state is fetched only when hall info exists. Otherwise -1 goes to showCinemaView,
            // which then selects the second row.
            if (mScreenFullBottomDataInfo.dataHallInfo != null &&
                    mScreenFullBottomDataInfo.fullBottomCallListener != null) {
                cinameVoice = mScreenFullBottomDataInfo.fullBottomCallListener.getCinameVoiceStatus();
            }
            if (!DeviceAbility.INFO.isDeviceType("Social_1.2")) {
                showCinemaView(StatusManager.PlaySetStatus.CHAT_VOICE, cinameVoice);
            }
        } else if (status == StatusManager.PlaySetStatus.DANMA) {
            // getDanmaLocation also updates mIsNormalMode as a side effect. It must run before
            // showNormalView, which reads that flag to decide between two and five rows.
            int normalLocation = getDanmaLocation();
            showNormalView(StatusManager.PlaySetStatus.DANMA, normalLocation);
        } else if (status == StatusManager.PlaySetStatus.INVATATION) {
            showInvationView(StatusManager.PlaySetStatus.INVATATION);
        } else if (status == StatusManager.PlaySetStatus.MIC) {
            int micStatus = -1;
            if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.fullBottomCallListener != null) {
                micStatus = mScreenFullBottomDataInfo.fullBottomCallListener.getMicStatus();
            }
            if (!DeviceAbility.INFO.isDeviceType("Social_1.2")) {
                showMicView(StatusManager.PlaySetStatus.MIC, micStatus);
            }
        } else if (status == StatusManager.PlaySetStatus.DETAIL) {
            showDetailView(status);
        } else if (status == StatusManager.PlaySetStatus.STUDIO) {
            showSwitchStudioView();
        } else if (status == StatusManager.PlaySetStatus.XDR) {
            showXDRSetView();
        } else if (status == StatusManager.PlaySetStatus.SOUND_IMAGE_SETTING) {
            showSoundImageSettingView();
        } else {
            dealThirdShowContent(status);
        }
    }

    private void dealThirdShowContent(StatusManager.PlaySetStatus status) {
        if (status == StatusManager.PlaySetStatus.FITNESS_DATA) {
            showFitnessDataView();
        } else if (status == StatusManager.PlaySetStatus.BIG_SCREEN_MODE) {
            showBigScreenModeView();
        } else {
            LogUtil.i(TAG, "--getShowContent playSetStatus--", status);
        }
    }

    private int getDanmaLocation() {
        int normalLocation = -1;
        if (mScreenFullBottomDataInfo != null &&
                mScreenFullBottomDataInfo.fullBottomCallListener != null) {
            // The mode flag is copied only when the call listener exists. Without it,
            // mIsNormalMode keeps its earlier value and the location stays -1.
            mIsNormalMode = mScreenFullBottomDataInfo.isDanmaStatus;

            normalLocation = mScreenFullBottomDataInfo.fullBottomCallListener.getDanmaLocation();
        }
        return normalLocation;
    }

    private void showMusicView(StatusManager.PlaySetStatus statusMenutabCmd, List<CommonBottomBean> bottomBeans) {
        // Selection is resolved by title match before the adapter is reloaded with the music
        // listener.
        getSelectedCommonBeans(bottomBeans, statusMenutabCmd);
        mSettingAdapter.setCommonBeanData(statusMenutabCmd, mPlaySetInfoList, mMusicListener);
        mSettingAdapter.notifyDataSetChanged();
    }

    private void showSwitchStudioView() {
        List<LiveRoomInfo> listLiveRoomInfo = null;
        // Live rooms from the bottom payload win when non-empty. The list inside BasePlayInfo is
        // used only as a fallback, and when neither has rooms the method changes nothing but the
        // log.
        if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.liveRoomInfos != null && mScreenFullBottomDataInfo.liveRoomInfos.size() > 0) {
            listLiveRoomInfo = mScreenFullBottomDataInfo.liveRoomInfos;
        } else if (mPlaySetDataInfo != null && mPlaySetDataInfo.basePlayInfo != null && mPlaySetDataInfo.basePlayInfo.getLiveRoomInfos() != null) {
            listLiveRoomInfo = mPlaySetDataInfo.basePlayInfo.getLiveRoomInfos();
        }
        if (listLiveRoomInfo != null && listLiveRoomInfo.size() > 0) {
            mPlaySetInfoList.clear();
            for (int i = 0; i < listLiveRoomInfo.size(); i++) {
                LiveRoomInfo item = listLiveRoomInfo.get(i);
                // The row whose room id equals the current room's id becomes selected. An empty or
                // missing current id matches nothing, so mSelectPosition keeps its previous value.
                if (mPlaySetDataInfo.curLiveRoomInfo != null && !TextUtils.isEmpty(mPlaySetDataInfo.curLiveRoomInfo.getRoomId()) && mPlaySetDataInfo.curLiveRoomInfo.getRoomId().equals(item.getRoomId())) {
                    mSelectPosition = i;
                }
                PlaySetInfo playSetInfo = getStudioPlaySetInfo(item);
                // Buy and login badges are recomputed per room from its level and the data
                // listener.
                playSetInfo = setliveRoomInfoVipAndLoginStatus(playSetInfo, item);
                mPlaySetInfoList.add(playSetInfo);
            }
            mSettingAdapter.setLiveRoomData(mPlaySetDataInfo.curLiveRoomInfo, mPlaySetInfoList, listLiveRoomInfo);
            mSettingAdapter.notifyDataSetChanged();
        }
        LogUtil.i(TAG, "--showSwitchStudioView mDefaultRoomInfo--", mPlaySetDataInfo == null ? "" : mPlaySetDataInfo.curLiveRoomInfo, "--mSelectPosition--", mSelectPosition);
    }

    private PlaySetInfo setliveRoomInfoVipAndLoginStatus(PlaySetInfo playSetInfo, LiveRoomInfo liveRoomInfo) {
        if (playSetInfo != null && mPlaySetDataInfo != null && mPlaySetDataInfo.basePlayInfo != null) {
            // Level 2 is treated as requiring VIP and level 1 as requiring login; any other level
            // needs neither. A null data listener, or a null playSetInfo or basePlayInfo, leaves
            // the flags as they were for that branch.
            boolean isVip = liveRoomInfo != null && liveRoomInfo.getLevel() == 2;
            boolean isLogin = liveRoomInfo != null && liveRoomInfo.getLevel() == 1;
            // A buy badge appears only when the room needs VIP and the data listener reports the
            // user is not VIP for the current content. The login badge is derived the same way
            // from the vendor's single-package login state.
            if (isVip && mDataListener != null && !mDataListener.isVIP(mPlaySetDataInfo.basePlayInfo)) {
                playSetInfo.setNeedBuy(true);
            } else {
                playSetInfo.setNeedBuy(false);
            }
            if (isLogin && mDataListener != null && !mDataListener.isSinglePackageLoginStatus(mPlaySetDataInfo.basePlayInfo.getVendorId())) {
                playSetInfo.setNeedLogin(true);
            } else {
                playSetInfo.setNeedLogin(false);
            }
        }
        return playSetInfo;
    }

    private void showSpeekView() {
        // A null or empty speed list leaves the previous rows in the adapter.
        if (mPlaySetDataInfo != null && mPlaySetDataInfo.speedSupportList != null && mPlaySetDataInfo.speedSupportList.length > 0) {
            mPlaySetInfoList.clear();
            int length = mPlaySetDataInfo.speedSupportList.length;
            for (int i = 0; i < length; i++) {
                int speek = mPlaySetDataInfo.speedSupportList[i];
                if (mPlaySetDataInfo.currentSpeed == speek) {
                    mSelectPosition = i;
                }
                // Speeds are stored as hundredths. For example, 125 renders as "1.25" followed by
                // the unit string, and 100 renders as "1.0" because float-to-string keeps one
                // decimal.
                String title = String.valueOf(speek / 100.0f) + mResources.getString(R.string.speek_unit);
                PlaySetInfo playSetInfo = getSpeekPlaySetInfo(title, speek);
                mPlaySetInfoList.add(playSetInfo);
            }
            // The current speed is passed alongside the rows so the adapter can mark it.
            // mSelectPosition holds the index of the last matching speed, or its earlier value if
            // none matches.
            mSettingAdapter.setSpeekData(StatusManager.PlaySetStatus.SPEED, mPlaySetInfoList, mPlaySetDataInfo.currentSpeed, mIsShowRound);
            mSettingAdapter.notifyDataSetChanged();
        }
        LogUtil.i(TAG, "--showSpeekView mDefaultSpeek--", mPlaySetDataInfo == null ? "" : mPlaySetDataInfo.currentSpeed, "--mSelectPosition--", mSelectPosition);
    }

    /**
     * 麦克风V位
     */
    private void showMicView(StatusManager.PlaySetStatus statusMenutabCmd, int cinameVoice) {
        // A state of 1 selects the first row (status 1) and any other value, including -1 for
        // unknown, selects the second row (status 0).
        ArrayList<PlaySetInfo> playSetInfoList = new ArrayList<>();
        if (cinameVoice == 1) {
            mSelectPosition = 0;
        } else {
            mSelectPosition = 1;
        }
        PlaySetInfo loopView = getCinemaView(1, mResources.getString(R.string.loop), statusMenutabCmd);
        String tab_title = MdCommonResourceManager.getContext(getContext()).getString(R.string.playset_mic);
        loopView.setMainTitle(tab_title);
        playSetInfoList.add(loopView);

        PlaySetInfo no_LoopView = getCinemaView(0, mResources.getString(R.string.not_loop), statusMenutabCmd);
        no_LoopView.setMainTitle(tab_title);
        playSetInfoList.add(no_LoopView);
        if (playSetInfoList.size() > 0) {
            mSettingAdapter.setCinemaData(cinameVoice, playSetInfoList);
            mSettingAdapter.notifyDataSetChanged();
        }
        // The rows go to the adapter first and only then replace the shared list, so
        // mPlaySetInfoList ends up holding the same two mic rows.
        mPlaySetInfoList.clear();
        mPlaySetInfoList.addAll(playSetInfoList);
    }

    /**
     * 视频详情页
     */
    private void showDetailView(StatusManager.PlaySetStatus playSetstatus) {
        // This builds a single-row list with status 0. mSelectPosition is not touched here, so
        // focus uses whatever index was set before.
        PlaySetInfo artistView = getCinemaView(0, mResources.getString(R.string.view_video_detail), playSetstatus);
        mPlaySetInfoList.clear();
        mPlaySetInfoList.add(artistView);
        mSettingAdapter.setCinemaData(0, mPlaySetInfoList);
        mSettingAdapter.notifyDataSetChanged();
    }

    private void showScreenSizeView() {
        mPlaySetInfoList.clear();
        // The row order is fixed: FIT first, then FULL_SCREEN. mSelectPosition changes only when
        // the default matches one of them.
        PlaySetInfo selfAdaPtion = getScreenPlaySetInfo(Config.DisplaySize.FIT, mResources.getString(R.string.self_adaption), "");
        mPlaySetInfoList.add(selfAdaPtion);
        if (mDefaultDisplaySize == Config.DisplaySize.FIT) {
            mSelectPosition = 0;
        }

        PlaySetInfo sixNineView = getScreenPlaySetInfo(Config.DisplaySize.FULL_SCREEN, mResources.getString(R.string.sixteen_nine), "");
        mPlaySetInfoList.add(sixNineView);
        if (mDefaultDisplaySize == Config.DisplaySize.FULL_SCREEN) {
            mSelectPosition = 1;
        }
        // The false argument fills the favourite slot of the shared setData signature, which is
        // not relevant to screen size.
        mSettingAdapter.setData(StatusManager.PlaySetStatus.SCREEN_SIZE, mPlaySetInfoList, mListener, mDefaultDisplaySize, false, mIsShowRound);
        mSettingAdapter.notifyDataSetChanged();
    }

    private void showCollectView() {
        mPlaySetInfoList.clear();
        if (mPlaySetDataInfo != null) {
            if (mPlaySetDataInfo.isSupportShowCollect) {
                // The row appears only when collect is supported; its title reflects the current
                // favourite state.
                PlaySetInfo collectPlaySetInfo = getCollectPlaySetInfo(mPlaySetDataInfo.isFavorite, false);
                mPlaySetInfoList.add(collectPlaySetInfo);
            }
        }

        if (mPlaySetDataInfo != null) {
            // The adapter is updated only with play data present, but notifyDataSetChanged runs
            // either way.
            mSettingAdapter.setData(StatusManager.PlaySetStatus.COLLECT, mPlaySetInfoList, mListener,
                    mDefaultDisplaySize, mPlaySetDataInfo.isFavorite, mIsShowRound);
        }

        mSettingAdapter.notifyDataSetChanged();
    }

    private void showLanguageView() {
        if (mPlaySetDataInfo != null && mPlaySetDataInfo.languages != null) {
            if (mPlaySetDataInfo.languages.size() > 0) {
                mPlaySetInfoList.clear();
                for (int i = 0; i < mPlaySetDataInfo.languages.size(); i++) {
                    LanguageInfo item = mPlaySetDataInfo.languages.get(i);
                    // The language with the same non-empty code as the current language is
                    // selected. With no match, mSelectPosition keeps its previous value.
                    if (mPlaySetDataInfo.currentLanguage != null && !TextUtils.isEmpty(mPlaySetDataInfo.currentLanguage.getCode()) && mPlaySetDataInfo.currentLanguage.getCode().equals(item.getCode())) {
                        mSelectPosition = i;
                    }
                    PlaySetInfo playSetInfo = getLanguagePlaySetInfo(item);
                    mPlaySetInfoList.add(playSetInfo);
                }
                mSettingAdapter.setLanguageData(mPlaySetDataInfo.currentLanguage, mPlaySetInfoList);
                mSettingAdapter.notifyDataSetChanged();
            }
        }
    }

    private PlaySetInfo getLanguagePlaySetInfo(LanguageInfo item) {
        if (item == null) {
            return null;
        }
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setLanguageInfo(item);
        playSetInfo.setTitle(item.getDesc());
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.LANGUAGE);
        return playSetInfo;
    }

    private PlaySetInfo getStudioPlaySetInfo(LiveRoomInfo liveRoomInfo) {
        if (liveRoomInfo == null) {
            return null;
        }
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setLiveRoomInfo(liveRoomInfo);
        playSetInfo.setTitle(liveRoomInfo.getmRoomName());
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.STUDIO);
        return playSetInfo;
    }

    public void requestChildFocus() {
        LogUtil.i(TAG, "--mSelectPosition--", mSelectPosition);
        // The knowledge-point list restores the grid's last focused position instead of the index
        // a show method computed, so returning to the list lands where the user left it.
        if (mPlaySetStatus == StatusManager.PlaySetStatus.KNOWLEDGE_POINTS) {
            mSelectPosition = mGridView.getLastFocusPostion();
        }
        setFirstFocus(mSelectPosition);
    }

    private void setFirstFocus(int position) {
        // When the target item is already laid out it takes focus directly. Otherwise the list
        // scrolls to it and one retry runs 100 ms later. If the view still isn't bound by then,
        // focus is not moved.
        View firstView = mGridLayoutManager.findViewByPosition(position);
        if (firstView != null) {
            firstView.requestFocus();
        } else {
            mGridLayoutManager.scrollToPositionWithOffset(position, 0);
            mGridView.postDelayed(() -> {
                View firstViewNext = mGridLayoutManager.findViewByPosition(position);
                if (firstViewNext != null) {
                    firstViewNext.requestFocus();
                }
            }, 100);
        }
    }

    /**
     * The resolution must be a numeric string, since Integer.valueOf throws NumberFormatException
     * otherwise. The method returns the highest listed code below the current one that has a
     * stream URL. Example: current "61" with no stream for "61" but one for "51" gives "51". When
     * none of the listed codes qualify, the result is "11".
     */
    private String getRealResolution(BasePlayInfo basePlayInfo) {
        String temp = basePlayInfo.getResolution();
        if (Integer.valueOf(temp) > 91 && basePlayInfo.hasStreamUrl("91")) {
            return "91";
        } else if (Integer.valueOf(temp) > 81 && basePlayInfo.hasStreamUrl("81")) {
            return "81";
        } else if (Integer.valueOf(temp) > 61 && basePlayInfo.hasStreamUrl("61")) {
            return "61";
        } else if (Integer.valueOf(temp) > 51 && basePlayInfo.hasStreamUrl("51")) {
            return "51";
        } else if (Integer.valueOf(temp) > 41 && basePlayInfo.hasStreamUrl("41")) {
            return "41";
        } else if (Integer.valueOf(temp) > 31 && basePlayInfo.hasStreamUrl("31")) {
            return "31";
        } else if (Integer.valueOf(temp) > 21 && basePlayInfo.hasStreamUrl("21")) {
            return "21";
        } else {
            return "11";
        }
    }

    public void showResolutionList() {
        // The list is cleared before the null check, so missing play data leaves an empty list
        // without notifying the adapter.
        mPlaySetInfoList.clear();
        if (mPlaySetDataInfo == null) {
            return;
        }
        HashMap<String, VodStream> streamHashMap = null;
        // A non-empty streamsList from the play data takes priority over the streams in
        // BasePlayInfo.
        if (mPlaySetDataInfo.streamsList != null && mPlaySetDataInfo.streamsList.size() > 0) {
            streamHashMap = mPlaySetDataInfo.streamsList;
        } else {
            BasePlayInfo basePlayInfo = mPlaySetDataInfo.basePlayInfo;
            if (basePlayInfo != null) {
                streamHashMap = basePlayInfo.getStreams();
            }
        }

        // getPlaySetListByStream appends to and returns the shared list itself, so this assignment
        // keeps the same instance that was cleared above.
        mPlaySetInfoList = getPlaySetListByStream(streamHashMap);
        if (mPlaySetInfoList != null && mPlaySetInfoList.size() > 0) {
            mSettingAdapter.setResolutionData(StatusManager.PlaySetStatus.RESOLUTION, mDefaultResolution, mPlaySetInfoList, mListener, mIsShowRound, mProductCode);
            mSettingAdapter.setBottomVodListener(mBottomVodListener);
            mSettingAdapter.notifyDataSetChanged();
            // The select position is computed after the adapter has the rows, matching the default
            // resolution against each row's code.
            getResolutionSelectPosition();
        } else {
            // With no playable resolution, the grid stops taking focus; this method never
            // re-enables it.
            mGridView.setFocusable(false);
        }
    }

    private ArrayList<PlaySetInfo> getPlaySetListByStream(HashMap<String, VodStream> streams) {

        if (mPlaySetDataInfo != null && streams != null && streams.size() > 0) {
            // The "121" entry takes one of two labels depending on whether its stream's
            // streamBrand equals 2. It is still added only if it passes the same URL and
            // visibility checks as the others.
            VodStream vodStream = streams.get("121");
            if (vodStream != null) {
                Stream stream = vodStream.getStream();
                boolean isMax = false;
                if (stream != null && stream.streamBrand == 2) {
                    isMax = true;
                }
                int stringId = isMax ? R.string.resolution_frame_beauty_max : R.string.resolution_frame_beauty;
                addResolutionPlaySetInfo(streams, "121", mResources.getString(stringId));
            }

            // Rows are added in this fixed order, from the highest code to the lowest, and each
            // one appears only if its stream has a URL and canShowCurResolution allows it.
            addResolutionPlaySetInfo(streams, "111", mResources.getString(R.string.mdex_ui_tv_tencent_zest));
            addResolutionPlaySetInfo(streams, "91", mResources.getString(R.string.resolution_himax));
            addResolutionPlaySetInfo(streams, "81", mResources.getString(R.string.resolution_zreal));
            addResolutionPlaySetInfo(streams, "71", mResources.getString(R.string.resolution_dolby));
            addResolutionPlaySetInfo(streams, "61", mResources.getString(R.string.resolution_8K));
            addResolutionPlaySetInfo(streams, "51", mResources.getString(R.string.resolution_4K));
            addResolutionPlaySetInfo(streams, "41", mResources.getString(R.string.resolution_1080p));
            addResolutionPlaySetInfo(streams, "31", mResources.getString(R.string.resolution_uhd));
            addResolutionPlaySetInfo(streams, "21", mResources.getString(R.string.resolution_hd));
            addResolutionPlaySetInfo(streams, "11", mResources.getString(R.string.resolution_sd));
        }
        return mPlaySetInfoList;
    }

    private void addResolutionPlaySetInfo(HashMap<String, VodStream> streams, String streamCode, String resolution) {
        if (mPlaySetDataInfo != null && streams != null && streams.size() > 0) {
            // Both conditions must hold: the stream map has a URL for this code, and either the
            // pay/login rules allow it or the user is VIP.
            if (ExtensionUtils.hasStreamUrl(streams, streamCode) && canShowCurResolution(streamCode)) {
                PlaySetInfo playSetInfo = getResolutionPlaySetInfo(streamCode, resolution);
                mPlaySetInfoList.add(playSetInfo);
            }
        }
    }

    private boolean canShowCurResolution(String curStreamCode) {
        boolean isCanShow = false;
        if (mPlaySetDataInfo != null) {
            // A VIP user, as reported by the data listener, sees every stream that has a URL
            // regardless of needShowResolution.
            if (needShowResolution(curStreamCode) || (mDataListener != null && mDataListener.isVIP(mPlaySetDataInfo.basePlayInfo))) {
                isCanShow = true;
            }
        }
        return isCanShow;
    }

    private boolean needShowResolution(String curStreamCode) {
        BasePlayInfo basePlayInfo = mPlaySetDataInfo.basePlayInfo;
        // Without a BasePlayInfo or with no streams in it, the method falls through and returns
        // true, so only the URL check in addResolutionPlaySetInfo limits the list.
        if (basePlayInfo != null && basePlayInfo.getStreams().size() > 0) {
            // 场景19、22以外，先判断是否可展示付费\登录码率选项
            if (mPlaySetDataInfo.scene != 19 && mPlaySetDataInfo.scene != 22) {
                // A null data listener counts as permission. Otherwise the listener decides from
                // vendor, play info, purchase state and the code; for scenes 19 and 22 this
                // shortcut is skipped.
                if (mDataListener == null || mDataListener.canShowLoginOrFeeResolution(basePlayInfo.getVendorId(), basePlayInfo, mDataListener.isBuied(basePlayInfo), curStreamCode)) {
                    return true;
                }
            }
            //流需要付费\登录, 则再做次校验
            if (basePlayInfo.hasStreamUrl(curStreamCode)) {
                LogUtil.d(TAG, "needShowResolution isStreamVip, ", basePlayInfo.isStreamVip(curStreamCode),
                        "--isStreamNeedLogin,", basePlayInfo.isStreamNeedLogin(curStreamCode));
                // 产品码21不判断
                if (TextUtils.equals(basePlayInfo.getProductCode(), "21")) {
                    // Product code "21" accepts any stream that has a URL, without the VIP and
                    // login checks below.
                    return true;
                }
                // A VIP-only stream is hidden for a known non-VIP user. When there is no data
                // listener, this check cannot hide it.
                if (basePlayInfo.isStreamVip(curStreamCode) && mDataListener != null && !mDataListener.isVIP(basePlayInfo)) {
                    return false;
                }
                // A login-gated stream is hidden for every vendor except "1002".
                if (basePlayInfo.isStreamNeedLogin(curStreamCode) && !"1002".equals(basePlayInfo.getVendorId())) {
                    return false;
                }
            }
        }
        return true;
    }

    private void getResolutionSelectPosition() {
        if (mPlaySetInfoList != null && mPlaySetInfoList.size() > 0) {
            for (int i = 0; i < mPlaySetInfoList.size(); i++) {
                PlaySetInfo item = mPlaySetInfoList.get(i);
                // The first row whose code equals the default resolution wins. With an empty
                // default or no match, mSelectPosition keeps its previous value.
                if (!TextUtils.isEmpty(mDefaultResolution) && item != null && mDefaultResolution.equals(item.getResolutionStatus())) {
                    mSelectPosition = i;
                    break;
                }
            }
        }
    }

    private PlaySetInfo getResolutionPlaySetInfo(String resolutionStatus, String title) {
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setTitle(title);
        playSetInfo.setResolutionStatus(resolutionStatus);
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.RESOLUTION);
        BasePlayInfo basePlayInfo = mPlaySetDataInfo != null ? mPlaySetDataInfo.basePlayInfo : null;
        if (basePlayInfo != null) {
            // Despite its name, isCurVIP is true when the user is not VIP. The buy badge therefore
            // marks VIP-only streams for non-VIP users, and a null data listener shows no badge.
            boolean isPayVideo = basePlayInfo.isStreamVip(resolutionStatus);
            boolean isCurVIP = mDataListener != null && !mDataListener.isVIP(mPlaySetDataInfo.basePlayInfo);
            playSetInfo.setNeedBuy(isPayVideo && isCurVIP);
            boolean isNeedLogin = basePlayInfo.isStreamNeedLogin(resolutionStatus);
            boolean noNeedInterceptLogin = mDataListener != null && !mDataListener.isSinglePackageLoginStatus(basePlayInfo.getVendorId());
            playSetInfo.setNeedLogin(isNeedLogin && noNeedInterceptLogin);
            // The pay-video flag also needs the VOD-only listener to report that the current video
            // needs payment, so it stays false until setVodOnlyListener has been called.
            boolean needPayCurVideo = mVodListener != null && mVodListener.isNeedPayCurVideo();
            playSetInfo.setNeedPayVideo(isPayVideo && needPayCurVideo);
        }
        return playSetInfo;
    }


    public void showFitnessDataView() {
        if (mPlaySetDataInfo == null) {
            return;
        }
        // Open is row 0 and close is row 1, matching the order they are added below.
        mSelectPosition = mPlaySetDataInfo.isFitnessDataOpen ? 0 : 1;
        PlaySetInfo open = new PlaySetInfo();
        open.setTitle(mResources.getString(R.string.setting_fitness_data_open));
        open.setPlaySetStatus(StatusManager.PlaySetStatus.FITNESS_DATA);
        open.setFitnessDataOpen(true);

        PlaySetInfo close = new PlaySetInfo();
        close.setTitle(mResources.getString(R.string.setting_fitness_data_close));
        close.setPlaySetStatus(StatusManager.PlaySetStatus.FITNESS_DATA);
        close.setFitnessDataOpen(false);

        mPlaySetInfoList.clear();

        mPlaySetInfoList.add(open);
        mPlaySetInfoList.add(close);

        // The shared setData signature needs a display size and favourite flag; they are passed
        // through unchanged here.
        mSettingAdapter.setData(StatusManager.PlaySetStatus.FITNESS_DATA, mPlaySetInfoList, mListener, mDefaultDisplaySize, mPlaySetDataInfo.isFavorite, mIsShowRound);
        mSettingAdapter.notifyDataSetChanged();
    }

    public void showSoundImageSettingView() {
        mPlaySetInfoList.clear();
        boolean showSound = true;
        boolean showImage = true;
        // The enable flags come from a static config held by the presenter. When it is null both
        // entries show, and both also show whenever the presenter reports sound/image settings as
        // disabled, which overrides the config.
        SoundImageStaticResponse.SoundImageConfig config = ScreenFullLowerKeyBottomPresenterNew.sConfig;
        if (config != null) {
            showSound = (config.audioEnable == 1);
            showImage = (config.videoEnable == 1);
        } else {
            LogUtil.i(TAG, "showSoundImageSettingView config is null");
        }
        if (!ScreenFullLowerKeyBottomPresenterNew.isSoundImageEnable()) {
            LogUtil.i(TAG, "showSoundImageSettingView config changed");
            showSound = true;
            showImage = true;
        }

        if (showSound) {
            PlaySetInfo soundInfo = new PlaySetInfo();
            String title = mResources.getString(R.string.setting_sound);
            soundInfo.setTitle(title);
            soundInfo.setMainTitle(title);
            soundInfo.setNeedBuy(false);
            soundInfo.setPlaySetStatus(StatusManager.PlaySetStatus.SOUND_IMAGE_SETTING);
            mPlaySetInfoList.add(soundInfo);
        } else {
            LogUtil.i(TAG, "showSoundImageSettingView sound disabled");
        }

        if (showImage) {
            PlaySetInfo imageInfo = new PlaySetInfo();
            String title = mResources.getString(R.string.setting_image);
            imageInfo.setTitle(title);
            imageInfo.setMainTitle(title);
            imageInfo.setNeedBuy(false);
            imageInfo.setPlaySetStatus(StatusManager.PlaySetStatus.SOUND_IMAGE_SETTING);
            mPlaySetInfoList.add(imageInfo);
        } else {
            LogUtil.i(TAG, "showSoundImageSettingView image disabled");
        }

        // This reads mPlaySetDataInfo.isFavorite, so setData must have stored play data before
        // this status is routed.
        mSettingAdapter.setData(StatusManager.PlaySetStatus.SOUND_IMAGE_SETTING, mPlaySetInfoList, mListener, mDefaultDisplaySize, mPlaySetDataInfo.isFavorite, mIsShowRound);
        mSettingAdapter.notifyDataSetChanged();
    }

    public void showBigScreenModeView() {
        mPlaySetInfoList.clear();
        // This reads mPlaySetDataInfo directly, so it requires play data from setData. Open
        // becomes row 0 and close row 1.
        mSelectPosition = mPlaySetDataInfo.isBigScreenModeOpen ? 0 : 1;

        PlaySetInfo open = new PlaySetInfo();
        String title = mResources.getString(R.string.big_screen_mode_open);
        open.setTitle(title);
        open.setMainTitle(title);
        open.setNeedBuy(false);
        open.setPlaySetStatus(StatusManager.PlaySetStatus.BIG_SCREEN_MODE);
        open.setBigScreenModeOpen(true);
        mPlaySetInfoList.add(open);

        PlaySetInfo close = new PlaySetInfo();
        String title1 = mResources.getString(R.string.big_screen_mode_close);
        close.setTitle(title1);
        close.setMainTitle(title1);
        close.setNeedBuy(false);
        close.setPlaySetStatus(StatusManager.PlaySetStatus.BIG_SCREEN_MODE);
        close.setBigScreenModeOpen(false);
        mPlaySetInfoList.add(close);

        mSettingAdapter.setData(StatusManager.PlaySetStatus.BIG_SCREEN_MODE, mPlaySetInfoList, mListener, mDefaultDisplaySize, mPlaySetDataInfo.isFavorite, mIsShowRound);
        mSettingAdapter.notifyDataSetChanged();
    }

    public void showEduExercisesView() {
        mPlaySetInfoList.clear();
        // The row is created only when bottom play data exists; otherwise the adapter keeps its
        // previous rows.
        PlaySetInfo exercisesSetInfo = getEduExercisesSetInfo(mResources.getString(R.string.mdex_ui_edu_exercises));
        if (exercisesSetInfo != null) {
            mPlaySetInfoList.add(exercisesSetInfo);
            mSettingAdapter.setEduExercisesData(mPlaySetInfoList, mIsShowRound);
            mSettingAdapter.notifyDataSetChanged();
        }
    }

    private PlaySetInfo getEduExercisesSetInfo(String title) {
        PlaySetInfo playSetInfo = null;
        // Null is returned when the payload or its play data is missing, and showEduExercisesView
        // then skips the adapter update.
        if (mScreenFullBottomDataInfo == null || mScreenFullBottomDataInfo.playSetDataInfo == null) {
            return playSetInfo;
        }
        playSetInfo = new PlaySetInfo();
        playSetInfo.setTitle(title);
        LogUtil.i(TAG, "getEduExercisesSetInfo status=", mScreenFullBottomDataInfo.playSetDataInfo.exerciseIvStatus);
        playSetInfo.setExerciseIvStatus(mScreenFullBottomDataInfo.playSetDataInfo.exerciseIvStatus);
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.EDU_EXERCISES);
        return playSetInfo;
    }

    public void showKnowledgePointsView() {
        mPlaySetInfoList.clear();
        // The list is cleared first, so a missing or empty knowledge list leaves it empty without
        // notifying the adapter.
        if (mScreenFullBottomDataInfo == null ||
                mScreenFullBottomDataInfo.knowledgePointsInfos == null ||
                mScreenFullBottomDataInfo.knowledgePointsInfos.size() == 0) {
            return;
        }

        // Null entries are skipped, so row indices may differ from indices in the source list.
        for (KnowledgePointsInfo content : mScreenFullBottomDataInfo.knowledgePointsInfos) {
            if (content != null) {
                PlaySetInfo knowledgePointsInfo = new PlaySetInfo();
                knowledgePointsInfo.setKnowledgeId(content.getId());
                knowledgePointsInfo.setTitle(content.getTitle());
                knowledgePointsInfo.setPlaySetStatus(StatusManager.PlaySetStatus.KNOWLEDGE_POINTS);

                mPlaySetInfoList.add(knowledgePointsInfo);
            }
        }

        mSettingAdapter.setKnowledgePointsData(mPlaySetInfoList, mIsShowRound);
        mSettingAdapter.notifyDataSetChanged();
    }

    private boolean isEduBusiness() {
        // Product code "36" is counted as both an edu and a knowledge business.
        return "2".equals(mProductCode)
                || "36".equals(mProductCode);
    }

    private boolean isKnowledgeBusiness() {
        return "36".equals(mProductCode);
    }

    private boolean isFitnessBusiness() {
        return "31".equals(mProductCode);
    }

    private boolean isSportBusiness() {
        boolean result = false;
        if (mScreenFullBottomDataInfo != null) {
            // The sport check uses the payload's pageTypeCode rather than the product code, and it
            // is false when no payload is stored.
            result = TextUtils.equals(mScreenFullBottomDataInfo.pageTypeCode, "15017");
        }
        return result;
    }

    private boolean isVodSportCategoryBusiness() {
        // This applies only to product code "1" combined with category 1007 in the payload.
        return mScreenFullBottomDataInfo != null && TextUtils.equals(mProductCode, "1") &&
                mScreenFullBottomDataInfo.categoryId == 1007;
    }

    private boolean isCinemaBusiness() {
        return "70".equals(mProductCode);
    }

    /**
     * 更多
     */
    public void showMoreView() {
        // The MORE list is built in this order: crop entry, collect entry, then TUSOU. Each is
        // optional, so an item's index depends on which earlier entries were added.
        mPlaySetInfoList.clear();
        boolean needShowPlayCrop = needShowPlayCrop();
        if (needShowPlayCrop) {
            PlaySetInfo skipView = getCropPlaySetInfo(Config.PlayCrop.SKIP, mResources.getString(R.string.picking_filmed), "");
            mPlaySetInfoList.add(skipView);
        }

        if (mPlaySetDataInfo != null) {
            // Collect is also hidden for the edu and fitness product codes.
            if (mPlaySetDataInfo.isSupportShowCollect && !isEduBusiness() && !isFitnessBusiness()) {
                PlaySetInfo collectPlaySetInfo = getCollectPlaySetInfo(mPlaySetDataInfo.isFavorite, true);
                mPlaySetInfoList.add(collectPlaySetInfo);
            }
        }

        if(needShowTuSou()) {
            PlaySetInfo tuSouInfo = getTuSouInfo();
            mPlaySetInfoList.add(tuSouInfo);
        }


        if (mPlaySetDataInfo != null) {
            // mIsCanSkipHeader and the default crop and display size from setData are passed here
            // so the adapter can render their current states.
            mSettingAdapter.setMoreData(mIsCanSkipHeader, mDefaultCrop, mDefaultDisplaySize, mPlaySetDataInfo.isFavorite, mPlaySetInfoList, mIsShowRound);
        }
        mSettingAdapter.notifyDataSetChanged();
    }

    /**
     * 知识点、健身、体育及点播运动分类业务，不展示拾景
     * @return 是否展示拾景
     */
    private boolean needShowPlayCrop() {
        //特殊情况，单独处理
        if(mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.isHidePlayCrop) {
            // The payload's isHidePlayCrop flag overrides every business rule below.
            return false;
        }
        boolean result = !isKnowledgeBusiness();
        //健身项目，不展示拾景
        result = result && !isFitnessBusiness();
        //体育项目，不展示拾景
        result = result && !isSportBusiness();
        //点播的运动分类，不展示拾景
        result = result && !isVodSportCategoryBusiness();
        return result;
    }

    private boolean needShowTuSou() {
        //特殊情况，单独处理
        if(mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.isHideTuSou) {
            // The isHideTuSou flag overrides mHasRecommendTab.
            return false;
        }
        return mHasRecommendTab;
    }

    private PlaySetInfo getShareInfo() {
        // Null is returned unless the play data supports sharing and DeviceUtils does not report a
        // low configuration.
        PlaySetInfo shareInfo = null;
        if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.playSetDataInfo != null) {
            boolean isSupportShare = mScreenFullBottomDataInfo.playSetDataInfo.isSupportShare;
            LogUtil.i(TAG, "insertShareTab  isSupportShare = ", isSupportShare);
            if (isSupportShare && !DeviceUtils.isLowConfigration()) {
                shareInfo = getSharePlaySetInfo();
            }
        }
        return shareInfo;
    }

    private PlaySetInfo getTuSouInfo() {
        PlaySetInfo tuSouInfo = new PlaySetInfo();
        tuSouInfo.setTitle(mResources.getString(R.string.tusou_title));
        tuSouInfo.setPlaySetStatus(StatusManager.PlaySetStatus.MORE);
        tuSouInfo.setPlaySetMoreStatus(StatusManager.PlaySetMoreStatus.TUSOU);
        return tuSouInfo;
    }

    public void showLoopModuleView() {
        mPlaySetInfoList.clear();
        PlaySetInfo playSetInfoOpen = getLoopPlaySetInfo(true, mResources.getString(R.string.open_music_loop));
        mPlaySetInfoList.add(playSetInfoOpen);

        PlaySetInfo playSetInfoClose = getLoopPlaySetInfo(false, mResources.getString(R.string.not_loop));
        // Loop mode on focuses the open row (0); off focuses the close row (1).
        if (mIsLoopMode) {
            mSelectPosition = 0;
        } else {
            mSelectPosition = 1;
        }
        mPlaySetInfoList.add(playSetInfoClose);
        mSettingAdapter.setLoopData(mIsLoopMode, mPlaySetInfoList, mIsShowRound);
        mSettingAdapter.notifyDataSetChanged();
    }

    public void showInvationView(StatusManager.PlaySetStatus statusMenutabCmd) {
        // Hall type defaults to 1 and the recommend flag to false when hall info is missing. A
        // recommend page ("53004") takes priority over the hall type, and hall type 1 chooses the
        // private-invite title over the public one.
        int hallType = 1;
        boolean isCinemaRecommend = false;
        if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.dataHallInfo != null) {
            hallType = mScreenFullBottomDataInfo.dataHallInfo.hallType;
            isCinemaRecommend = TextUtils.equals(mScreenFullBottomDataInfo.pageTypeCode, "53004");
        }
        PlaySetInfo invationView;
        if (isCinemaRecommend) {
            invationView = getCinemaView(0, mResources.getString(R.string.invation_friend), statusMenutabCmd);
        } else if (hallType == 1) {
            invationView = getCinemaView(0, mResources.getString(R.string.invation_private_frind), statusMenutabCmd);
        } else {
            invationView = getCinemaView(0, mResources.getString(R.string.invation_public_frind), statusMenutabCmd);
        }
        mPlaySetInfoList.clear();
        mPlaySetInfoList.add(invationView);
        mSettingAdapter.setCinemaData(0, mPlaySetInfoList);
        mSettingAdapter.notifyDataSetChanged();
    }

    public void showCinemaView(StatusManager.PlaySetStatus statusMenutabCmd, int normalLocation) {
        ArrayList<PlaySetInfo> playSetInfoList = new ArrayList<>();
        // Location 1 selects the first row and any other value selects the second, matching the
        // row order below.
        if (normalLocation == 1) {
            mSelectPosition = 0;
        } else {
            mSelectPosition = 1;
        }
        String tab_title = "";
        // Only CALL_WINDOW and CHAT_VOICE get a group title; any other status leaves it empty.
        if (statusMenutabCmd == StatusManager.PlaySetStatus.CALL_WINDOW) {
            tab_title = MdCommonResourceManager.getContext(getContext()).getString(R.string.playset_window);
        } else if (statusMenutabCmd == StatusManager.PlaySetStatus.CHAT_VOICE) {
            tab_title = MdCommonResourceManager.getContext(getContext()).getString(R.string.playset_voice);
        }

        PlaySetInfo loopView = getCinemaView(1, mResources.getString(R.string.loop), statusMenutabCmd);
        loopView.setMainTitle(tab_title);
        playSetInfoList.add(loopView);

        PlaySetInfo no_LoopView = getCinemaView(0, mResources.getString(R.string.not_loop), statusMenutabCmd);
        no_LoopView.setMainTitle(tab_title);
        playSetInfoList.add(no_LoopView);

        LogUtil.d(TAG, "playSetInfoList--", playSetInfoList.size());
        if (playSetInfoList.size() > 0) {
            mSettingAdapter.setCinemaData(normalLocation, playSetInfoList);
            mSettingAdapter.notifyDataSetChanged();
        }
        // The built rows replace the shared list only after the adapter has been given them.
        mPlaySetInfoList.clear();
        mPlaySetInfoList.addAll(playSetInfoList);
    }

    /**
     * Every cinema-style row starts with an empty main title; callers set it on the rows that
     * should show the group heading.
     */
    private PlaySetInfo getCinemaView(int status, String title, StatusManager.PlaySetStatus playSetstatus) {
        PlaySetInfo cinemaView = new PlaySetInfo();
        cinemaView.setCinemaStatus(status);
        cinemaView.setTitle(title);
        cinemaView.setPlaySetStatus(playSetstatus);
        cinemaView.setMainTitle("");
        return cinemaView;
    }

    public void showNormalView(StatusManager.PlaySetStatus statusMenutabCmd, int normalLocation) {
        String tab_title = "";
        if (statusMenutabCmd == StatusManager.PlaySetStatus.DANMA) {
            tab_title = mResources.getString(R.string.playset_danmaku_switch);
        }
        // Only the first row of each group receives a main title, and the group heading is shown
        // once above it.
        PlaySetInfo loopView = getNormalSetInfo(mResources.getString(R.string.loop), statusMenutabCmd, StatusManager.PlaySetMoreStatus.DANMA_SWITCH);
        loopView.setMainTitle(tab_title);
        loopView.setNormalModule(true);
        mPlaySetInfoList.clear();
        mPlaySetInfoList.add(loopView);

        PlaySetInfo noLoopView = getNormalSetInfo(mResources.getString(R.string.not_loop), statusMenutabCmd, StatusManager.PlaySetMoreStatus.DANMA_SWITCH);
        noLoopView.setNormalModule(false);
        mPlaySetInfoList.add(noLoopView);

        // When the mode is on, three location rows are appended with locations -1, 0 and 1, for
        // five rows in total. When it is off, only the two switch rows exist and row 1 takes
        // focus.
        if (mIsNormalMode) {
            mSelectPosition = 0;
            String tab_title02 = MdCommonResourceManager.getContext(getContext()).getString(R.string.playset_danmaku_location);
            PlaySetInfo fullScreenView = getNormalSetInfo(mResources.getString(R.string.playset_full_screen_danma), statusMenutabCmd, StatusManager.PlaySetMoreStatus.DANMA_LOCATION);
            fullScreenView.setMainTitle(tab_title02);
            fullScreenView.setDanmaLocation(-1);
            mPlaySetInfoList.add(fullScreenView);

            PlaySetInfo topView = getNormalSetInfo(mResources.getString(R.string.playset_top_danma), statusMenutabCmd, StatusManager.PlaySetMoreStatus.DANMA_LOCATION);
            topView.setDanmaLocation(0);
            mPlaySetInfoList.add(topView);

            PlaySetInfo bottomView = getNormalSetInfo(mResources.getString(R.string.playset_bottom_screen_danma), statusMenutabCmd, StatusManager.PlaySetMoreStatus.DANMA_LOCATION);
            bottomView.setDanmaLocation(1);
            mPlaySetInfoList.add(bottomView);
        } else {
            mSelectPosition = 1;
        }
        // The current location goes to the adapter separately from mSelectPosition, which only
        // picks the switch row.
        mSettingAdapter.setNormalData(mIsNormalMode, normalLocation, mPlaySetInfoList);
        mSettingAdapter.notifyDataSetChanged();
    }

    public void showDolbyPicSetView() {
        mPlaySetInfoList.clear();
        PlaySetInfo playSetInfoOpen = getDolbyPicSetInfo(true, mResources.getString(R.string.open_pic_dolby_version));
        mPlaySetInfoList.add(playSetInfoOpen);

        PlaySetInfo playSetInfoClose = getDolbyPicSetInfo(false, mResources.getString(R.string.not_loop));
        mPlaySetInfoList.add(playSetInfoClose);
        // The open row is selected only when the play data supports it and BasePlayInfo reports
        // the setting active.
        if (isHDRSet()) {
            mSelectPosition = 0;
        } else {
            mSelectPosition = 1;
        }
        mSettingAdapter.setHDRData(mPlaySetInfoList, mIsShowRound);
        mSettingAdapter.notifyDataSetChanged();
    }

    public void showDolbyAudioSetView() {
        mPlaySetInfoList.clear();
        PlaySetInfo playSetInfoOpen = getDolbyAudioSetInfo(true, mResources.getString(R.string.open_dolby_audio));
        mPlaySetInfoList.add(playSetInfoOpen);

        PlaySetInfo playSetInfoClose = getDolbyAudioSetInfo(false, mResources.getString(R.string.not_loop));
        mPlaySetInfoList.add(playSetInfoClose);
        if (isDolbyAudioSet()) {
            mSelectPosition = 0;
        } else {
            mSelectPosition = 1;
        }
        mSettingAdapter.setDolbyAudioData(mPlaySetInfoList, mIsShowRound);
        mSettingAdapter.notifyDataSetChanged();
    }

    public void showXDRSetView() {
        // The live state from the item click listener replaces both the setData value and any
        // earlier one before the rows are built.
        if(mItemClickListener != null) {
            mIsXDROpen = mItemClickListener.getXDRState();
        }
        mPlaySetInfoList.clear();
        PlaySetInfo xdrSetInfoOpen = getXDRSetInfo(true, mResources.getString(R.string.open_xdr));
        mPlaySetInfoList.add(xdrSetInfoOpen);

        PlaySetInfo xdrSetInfoClose = getXDRSetInfo(false, mResources.getString(R.string.not_loop));
        mPlaySetInfoList.add(xdrSetInfoClose);
        if (mIsXDROpen) {
            mSelectPosition = 0;
        } else {
            mSelectPosition = 1;
        }
        mSettingAdapter.setXDRData(mIsXDROpen, mPlaySetInfoList, mIsShowRound);
        mSettingAdapter.notifyDataSetChanged();
    }

    public void showSingleSetCirculationView() {
        mPlaySetInfoList.clear();
        PlaySetInfo playSetInfoOpen = getSingleSetSetInfo(true, mResources.getString(R.string.loop));
        mPlaySetInfoList.add(playSetInfoOpen);

        PlaySetInfo playSetInfoClose = getSingleSetSetInfo(false, mResources.getString(R.string.not_loop));
        mPlaySetInfoList.add(playSetInfoClose);
        // Open is row 0 and close is row 1, matching mIsSingleSetOpen.
        if (mIsSingleSetOpen) {
            mSelectPosition = 0;
        } else {
            mSelectPosition = 1;
        }
        mSettingAdapter.setSingleSetCirculateData(mIsSingleSetOpen, mPlaySetInfoList, mIsShowRound);
        mSettingAdapter.notifyDataSetChanged();
    }

    public void setKeyListener(BottomKeyListener listener) {
        mKeyListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only DPAD_DOWN presses are intercepted. The adapter gets the first chance; if it
        // declines and a key listener is set, that listener's answer is returned and super never
        // sees the event. Without a key listener the event falls through to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (mSettingAdapter != null && mSettingAdapter.onDownKeyEvent()) {
                        return true;
                    }
                    if (mKeyListener != null) {
                        return mKeyListener.onDownKeyEvent();
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private PlaySetInfo getSpeekPlaySetInfo(String title, int speek) {
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setTitle(title);
        playSetInfo.setSpeek(speek);
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.SPEED);
        return playSetInfo;
    }

    private PlaySetInfo getScreenPlaySetInfo(Config.DisplaySize displaySize, String title, String offsetTitle) {
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setMainTitle(offsetTitle);
        playSetInfo.setTitle(title);
        playSetInfo.setDisplaySize(displaySize);
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.SCREEN_SIZE);
        return playSetInfo;
    }

    private PlaySetInfo getCollectPlaySetInfo(boolean isCollect, boolean isShowCollect) {
        PlaySetInfo playSetInfo = new PlaySetInfo();
        if (isCollect) {
            playSetInfo.setTitle(mResources.getString(R.string.mdex_ui_collected));
        } else {
            playSetInfo.setTitle(mResources.getString(R.string.mdex_ui_collect_movie));
        }
        // KID-product data uses the COLLECT status. Any other product files the row under MORE
        // with the COLLECT sub-status, so the click is routed through the MORE handling.
        if (mPlaySetDataInfo != null && mPlaySetDataInfo.product == Product.KID) {
            playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.COLLECT);
        } else {
            playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.MORE);
            playSetInfo.setPlaySetMoreStatus(StatusManager.PlaySetMoreStatus.COLLECT);
        }
        LogUtil.i(TAG, "getCollectPlaySetInfo|playSetInfo=", playSetInfo);

        return playSetInfo;
    }

    private PlaySetInfo getSharePlaySetInfo() {
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setTitle(mResources.getString(R.string.mdex_ui_vod_detail_menu_share_title));
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.MORE);
        playSetInfo.setPlaySetMoreStatus(StatusManager.PlaySetMoreStatus.SHARE);
        return playSetInfo;
    }

    private PlaySetInfo getCropPlaySetInfo(Config.PlayCrop crop, String title, String offsetTitle) {
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setMainTitle(offsetTitle);
        playSetInfo.setTitle(title);
        playSetInfo.setCrop(crop);
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.MORE);
        playSetInfo.setPlaySetMoreStatus(StatusManager.PlaySetMoreStatus.SKIP);
        return playSetInfo;
    }

    private PlaySetInfo getLoopPlaySetInfo(boolean status, String title) {
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setLoopMusicStatus(status);
        playSetInfo.setTitle(title);
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.MUSIC_LOOP);
        playSetInfo.setPlaySetMoreStatus(StatusManager.PlaySetMoreStatus.COLLECT);
        return playSetInfo;
    }

    private PlaySetInfo getDolbyPicSetInfo(boolean status, String title) {
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setDolbyPic(status);
        playSetInfo.setTitle(title);
        // Without BasePlayInfo, the row keeps the given title and no main title, type or badges.
        if (mPlaySetDataInfo != null && mPlaySetDataInfo.basePlayInfo != null) {
            SpecialStreamInfo hdrSetStream = mPlaySetDataInfo.basePlayInfo.getDolbyPicInfo();
            if (hdrSetStream != null) {
                String mainTitle = mResources.getString(R.string.resolution_pic_dolby_version);
                // The main title defaults to the first variant and changes for hdr types 2 and 3.
                if (hdrSetStream.getHdrType() == 1) {
                    mainTitle = mResources.getString(R.string.resolution_pic_dolby_version);
                } else if (hdrSetStream.getHdrType() == 2) {
                    mainTitle = mResources.getString(R.string.resolution_pic_dolby_HDR);
                } else if (hdrSetStream.getHdrType() == 3) {
                    mainTitle = mResources.getString(R.string.resolution_pic_dolby_SDR);
                }
                playSetInfo.setMainTitle(mainTitle);
            }
            // Only the open row carries the stream's hdr type and badges. The close row is forced
            // to type 0.
            if (status) {
                if (hdrSetStream != null) {
                    playSetInfo.setHdrType(hdrSetStream.getHdrType());
                }
                playSetInfo = setPlayInfoVipAndLoginStatus(playSetInfo, hdrSetStream);
            } else {
                playSetInfo.setHdrType(0);
            }
            String title1 = getHDRTitle(status, title, hdrSetStream);
            playSetInfo.setTitle(title1);
        }
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.DOLBY_PIC);
        return playSetInfo;
    }

    private String getHDRTitle(boolean status, String title, SpecialStreamInfo hdrSetStream) {
        String title1 = title;
        // Titles vary only for the open row. Without stream info it uses the generic open title,
        // and types 1 to 3 choose their own string.
        if (status) {
            title1 = mResources.getString(R.string.open_hdr);
            if (hdrSetStream != null) {
                if (hdrSetStream.getHdrType() == 1) {
                    title1 = mResources.getString(R.string.open_pic_dolby_version);
                } else if (hdrSetStream.getHdrType() == 2) {
                    title1 = mResources.getString(R.string.open_hdr);
                } else if (hdrSetStream.getHdrType() == 3) {
                    title1 = mResources.getString(R.string.open_sdr);
                }
            }
        }
        return title1;
    }

    private PlaySetInfo setPlayInfoVipAndLoginStatus(PlaySetInfo playSetInfo, SpecialStreamInfo dolbyStream) {
        if (playSetInfo != null && mPlaySetDataInfo != null && mPlaySetDataInfo.basePlayInfo != null) {
            // Same level rule as for live rooms: 2 needs VIP and 1 needs login. A null stream
            // means neither badge.
            boolean isVip = dolbyStream != null && dolbyStream.getLevel() == 2;
            boolean isLogin = dolbyStream != null && dolbyStream.getLevel() == 1;
            if (isVip && mDataListener != null && !mDataListener.isVIP(mPlaySetDataInfo.basePlayInfo)) {
                playSetInfo.setNeedBuy(true);
            } else {
                playSetInfo.setNeedBuy(false);
            }
            if (isLogin && mDataListener != null && !mDataListener.isSinglePackageLoginStatus(mPlaySetDataInfo.basePlayInfo.getVendorId())) {
                playSetInfo.setNeedLogin(true);
            } else {
                playSetInfo.setNeedLogin(false);
            }
        }
        return playSetInfo;
    }

    private PlaySetInfo getDolbyAudioSetInfo(boolean status, String title) {
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setDolbyAudio(status);
        playSetInfo.setTitle(title);
        if (mPlaySetDataInfo != null && mPlaySetDataInfo.basePlayInfo != null) {
            SpecialStreamInfo dolbyAudio = mPlaySetDataInfo.basePlayInfo.getDolbyAudioInfo();
            if (dolbyAudio != null) {
                String mainTitle = mResources.getString(R.string.resolution_dolby_audio);
                // The main title switches to the Atmos string when the stream reports Atmos,
                // otherwise the generic audio string is kept.
                if (dolbyAudio.isDolbyAudioAtmos()) {
                    mainTitle = mResources.getString(R.string.resolution_dolby_atoms);
                }
                playSetInfo.setMainTitle(mainTitle);
                LogUtil.i(TAG, "getDolbyAudioSetInfo tabTitle", mainTitle);
            }
            if (status) {
                // Only the open row gets buy or login badges.
                playSetInfo = setPlayInfoVipAndLoginStatus(playSetInfo, dolbyAudio);
            }
            String title1 = getDolbyAudioTitle(status, title, dolbyAudio);
            playSetInfo.setTitle(title1);
        }
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.DOLBY_AUDIO);
        return playSetInfo;
    }

    private String getDolbyAudioTitle(boolean status, String title, SpecialStreamInfo dolbyStreamInfo) {
        String title1 = title;
        if (status) {
            if (dolbyStreamInfo != null) {
                // Atmos is checked first, so a stream reporting both Atmos and plain audio gets
                // the Atmos title.
                if (dolbyStreamInfo.isDolbyAudioAtmos()) {
                    title1 = mResources.getString(R.string.open_dolby_atoms);
                } else if (dolbyStreamInfo.isDolbyAudio()) {
                    title1 = mResources.getString(R.string.open_dolby_audio);
                }
            }
        }
        LogUtil.i(TAG, "getDolbyAudioTitle title:", title1);
        return title1;
    }

    private PlaySetInfo getXDRSetInfo(boolean status, String title) {
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setXDROpen(status);
        playSetInfo.setTitle(title);
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.XDR);
        return playSetInfo;
    }

    private PlaySetInfo getSingleSetSetInfo(boolean status, String title) {
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setSingleSetOpen(status);
        playSetInfo.setTitle(title);
        playSetInfo.setPlaySetStatus(StatusManager.PlaySetStatus.SINGLE_SET_CIRCULATION);
        return playSetInfo;
    }

    private boolean isHDRSet() {
        if (mPlaySetDataInfo != null && mPlaySetDataInfo.basePlayInfo != null) {
            // Both the support flag in the play data and the active setting in BasePlayInfo must
            // be true.
            if (mPlaySetDataInfo.isSupportDolbyPic && mPlaySetDataInfo.basePlayInfo.isDolbyPicSet()) {
                return true;
            }
        }
        return false;
    }

    private boolean isDolbyAudioSet() {
        if (mPlaySetDataInfo != null && mPlaySetDataInfo.basePlayInfo != null) {
            if (mPlaySetDataInfo.isSupportDolbyAudio && mPlaySetDataInfo.basePlayInfo.isDolbyAudioSet()) {
                return true;
            }
        }
        return false;
    }

    private PlaySetInfo getNormalSetInfo(String title, StatusManager.PlaySetStatus playSetstatus, StatusManager.PlaySetMoreStatus playSetMoreStatus) {
        PlaySetInfo normalView = new PlaySetInfo();
        normalView.setTitle(title);
        normalView.setPlaySetStatus(playSetstatus);
        normalView.setPlaySetMoreStatus(playSetMoreStatus);
        return normalView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoChatEvent(VideoChatEvent videoChatEvent) {
        if (videoChatEvent == null) {
            return;
        }
        LogUtil.i(TAG, "mPlaySetStatus--", mPlaySetStatus, "--videoChatEvent.getType()--", videoChatEvent.getType());
        // A chat event redraws only when its type matches the tab now showing: "audioStatus" with
        // CHAT_VOICE, "cameraStatus" with CALL_WINDOW and "micStatus" with MIC. The MAIN thread
        // mode delivers it on the UI thread, where the adapter can be updated.
        if ("audioStatus".equals(videoChatEvent.getType()) && mPlaySetStatus == StatusManager.PlaySetStatus.CHAT_VOICE) {
            showCinemaView(StatusManager.PlaySetStatus.CHAT_VOICE, videoChatEvent.getStatus());
        } else if ("cameraStatus".equals(videoChatEvent.getType()) && mPlaySetStatus == StatusManager.PlaySetStatus.CALL_WINDOW) {
            showCinemaView(StatusManager.PlaySetStatus.CALL_WINDOW, videoChatEvent.getStatus());
        } else if ("micStatus".equals(videoChatEvent.getType()) && mPlaySetStatus == StatusManager.PlaySetStatus.MIC) {
            showMicView(StatusManager.PlaySetStatus.MIC, videoChatEvent.getStatus());
        }
    }

    public void setDataListener(BottomGetDataListener listener) {
        // The listener is forwarded at once, unlike the VOD listeners, which reach the adapter
        // only during setData.
        mDataListener = listener;
        if (mSettingAdapter != null) {
            mSettingAdapter.setDataListener(listener);
        }
    }

    public void setBottomVodListener(BottomVodListener listener) {
        mBottomVodListener = listener;
    }

    public void setVodOnlyListener(IVodOnlyListener listener) {
        this.mVodListener = listener;
    }

    public void setData(StatusManager.PlaySetStatus status, BottomMusicListener musicListener) {
        mMusicListener = musicListener;
        // musicListener must be non-null because it is dereferenced at once. An empty or null bean
        // list logs and returns before any state changes except the stored listener.
        List<CommonBottomBean> bottomBeans = musicListener.getContentBeanList(status);
        if (bottomBeans == null || bottomBeans.size() == 0) {
            LogUtil.e(TAG, "setData Music bottomBeans is null");
            return;
        }
        getShowRoundStatus();
        getPlayListByCommonBeans(bottomBeans, status);
        if (mSettingAdapter != null) {
            // The adapter is first given the full rows with the favourite flag. showMusicView then
            // resets it through the shorter setCommonBeanData call after resolving the selection.
            mSettingAdapter.setCommonBeanData(status, mPlaySetInfoList, musicListener, mMusicListener.isFavorite(), mIsShowRound);
        }
        showMusicView(status, bottomBeans);
    }

    private void getShowRoundStatus() {
    }

    public void getPlayListByCommonBeans(List<CommonBottomBean> beans, StatusManager.PlaySetStatus status) {
        // Each bean is converted one to one, so row indices match bean indices.
        mPlaySetInfoList.clear();
        for (CommonBottomBean bean : beans) {
            mPlaySetInfoList.add(getPlaySetInfoByCommonBean(bean, status));
        }
    }

    public void getSelectedCommonBeans(List<CommonBottomBean> beans, StatusManager.PlaySetStatus status) {
        // Every bean whose title equals the listener's selected title updates the position, so
        // with duplicate titles the last match is the position used.
        for (CommonBottomBean bean : beans) {
            if (TextUtils.equals(mMusicListener.getSelectedTitle(status), bean.getTitle())) {
                mSelectPosition = beans.indexOf(bean);
            }
        }
    }

    public PlaySetInfo getPlaySetInfoByCommonBean(CommonBottomBean bean, StatusManager.PlaySetStatus status) {
        // Buy and login badges come straight from the bean flags; no data-listener checks apply
        // here.
        PlaySetInfo playSetInfo = new PlaySetInfo();
        playSetInfo.setTitle(bean.getTitle());
        playSetInfo.setPlaySetStatus(status);
        playSetInfo.setNeedBuy(bean.isShowVip());
        playSetInfo.setNeedLogin(bean.isShowLogin());
        return playSetInfo;
    }

    private class SettingSpace extends RecyclerView.ItemDecoration {
        private int itemSpace;

        /**
         * The spacing starts from dimen_10 and is replaced by the given space whenever it is
         * nonzero.
         */
        public SettingSpace(int space) {
            itemSpace = MdCommonResourceManager.getContext(getContext()).getResources().getDimensionPixelOffset(R.dimen.dimen_10);
            if (space != 0) {
                itemSpace = space;
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The same offset is applied to left and right, so the gap between neighbouring items
            // is twice itemSpace.
            outRect.set(itemSpace, 0, itemSpace, 0);
        }
    }
}
