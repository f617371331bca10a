/*
 * Renders a list of PlaySetInfo entries as focusable setting buttons for a player's bottom menu.
 * The entries include resolution, "more" options, speed, Dolby, XDR, language, live room, bullet
 * comments and the music, HiSing and HiListen menus. A caller fills the adapter through one of the
 * set*Data methods. Each replaces mPlaySetInfoList and stores the current value of its own mode.
 * configItemView then compares every item against that stored value to show or hide the checked
 * icon on the button's right. A click runs onItemClick, which hands the item to
 * IPlayerMenuListener when one is set and to BottomMusicListener otherwise. It also reports click
 * logs and closes the menu. Focus changes restyle items through the shared mLastSelectedView.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.control.button.JuButton;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.adhelper.manager.ADDefinitionManager;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.PlaySetDataInfo;
import com.ju.middleware.ui.playbottomview.bean.PlaySetInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.StatusManager.PlaySetStatus;
import com.ju.middleware.ui.playbottomview.bean.VodStream;
import com.ju.middleware.ui.playbottomview.interfaces.BottomMusicListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.playbottomview.utils.DeviceUtils;
import com.ju.middleware.ui.playbottomview.utils.ExtensionUtils;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.VideoEduClickEventHandler;
import com.ju.middleware.ui.uitemplate.template.FocusRecycleView;
import com.ju.middleware.ui.uitemplate.util.UtilTools;
import com.ju.middleware.ui.utils.MdThemeUtils;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.Stream;
import com.ju.view.round.CornerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses a single view type. The PlaySetStatus of each item, not a separate layout, decides how its
 * row is configured.
 */
class PlaySetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = "PlaySetAdapter";

    /**
     * Tag marker put on bubbleTextView only for LISTEN_SOUND_EFFECT items. The focus handlers
     * compare String.valueOf(tag) with this value to decide whether the bubble is shown or hidden;
     * a null tag becomes "null" and so never matches.
     */
    private final static String TAG_BUBBLE = "pop_can_show";
    // JuButton 右侧图标位置
    private final static int DRAWABLE_RIGHT = 2;
    /**
     * Module resources from MdCommonResourceManager, used for every string, drawable and dimension
     * lookup in this adapter.
     */
    private Resources mResources;
    private Context mContext;
    private IPlayerMenuListener mListener;
    /**
     * Set only by setMoreData. dealSkipView uses it to pick the checked skip option, and
     * dealMoreItemViewClick uses it to choose between applying the crop and calling
     * notSupportSkipHeader.
     */
    private boolean mIsCanSkipHeader;
    private Config.PlayCrop mDefaultCrop;
    private String mDefaultResolution;
    private Config.DisplaySize mDefaultDisplaySize;
    private String mProductCode;
    /**
     * The view that received the last focus change, gained or lost. setOldItemNormal restores its
     * normal look at the start of every focus change, and the focus listener then replaces it with
     * the new view.
     */
    private View mLastSelectedView;
    private boolean mIsFavorite;
    /**
     * Set by setCinemaData. setNormalView compares it with the item's own cinema status (1, or
     * 0/-1) to place the check, and the open/close clicks pass it through unchanged.
     */
    private int mCinemaStatus;
    /**
     * Backing list, held by reference: every setter replaces it with the caller's list.
     * getItemCount returns 0 while it is null, and each position lookup bounds-checks against it.
     */
    private ArrayList<PlaySetInfo> mPlaySetInfoList;
    /**
     * The ad image view of the row at position 0, captured in setResolutionView so that a later
     * updateDefinitionAD call can refresh the ad without a rebind.
     */
    private ImageView mDefinationADImageView;
    /**
     * Recomputed only when setResolutionData calls checkCanShowAD. The other setters leave the
     * last value in place.
     */
    private boolean mIsCanShowAD = true;
    /**
     * Chooses round or rectangular button backgrounds. A holder reads it when it is created and
     * again on each focus change.
     */
    private boolean isShowRound;
    private int mDefaultSpeek;
    /**
     * Assigned by the resolution, speed, data and common-bean setters.
     */
    private StatusManager.PlaySetStatus mPlaySetStatus;
    private LiveRoomInfo mCurLiveRoomInfo;

    /**
     * Epoch-style value written as a string into every CardExposureLog that addExposureLog builds.
     * setCreateTime must run before binding for the logs to carry it.
     */
    private long mCreateTime;


    /**
     * Variant without a music listener. Clicks reach the music path only if setCommonBeanData
     * supplies one later. A null IDrawableService makes every text color fall back to white.
     */
    public PlaySetAdapter(Context context) {
        this.mContext = context;
        mResources = MdCommonResourceManager.getResources(context);
        mDrawableService = MiddlewareApiImp.getService(IDrawableService.class);
    }

    /**
     * Variant for music menus. The listener given here serves as the fallback click target
     * whenever no IPlayerMenuListener is set.
     */
    public PlaySetAdapter(Context context, BottomMusicListener fullScreenMusicMode) {
        this.mContext = context;
        this.mMusicListener = fullScreenMusicMode;
        mResources = MdCommonResourceManager.getResources(context);
        mDrawableService = MiddlewareApiImp.getService(IDrawableService.class);
    }

    /**
     * 设置回调接口
     *
     * @param listener 接口
     */
    public void setListener(IPlayerMenuListener listener) {
        // A non-null listener sends every click down the video-menu path in onItemClick, and
        // mMusicListener is then not consulted for clicks.
        mListener = listener;
    }

    /**
     * 设置点播和直播播放页数据
     * @param mScreenFullBottomDataInfo bean
     */
    public void setBottomDataInfo(ScreenFullBottomDataInfo mScreenFullBottomDataInfo) {
        // Read by dealVipCorner for custom corner images, by reportClickLog and getCurrentPageType
        // for hall ids and page types in scenes 221 and 225, and as a gate in
        // reportMusicResolutionClickLog.
        this.mScreenFullBottomDataInfo = mScreenFullBottomDataInfo;
    }

    /**
     *设置一部分需要的player数据
     */
    public void setPlaySetDataInfo(PlaySetDataInfo playSetDataInfo){
        // Must be set before DOLBY_PIC or DOLBY_AUDIO items are bound, because setDolbyView and
        // setDolbyAudioHolder read its flags directly. It also supplies the scene, program id and
        // streams that the logging, toDetail and setHimaxResolutionText use.
        this.mPlaySetDataInfo = playSetDataInfo;
    }

    /**
     * 初始化设置项数据
     *
     * @param defaultResolution 当前分辨率
     * @param playSetInfoList   视频清晰度列表数据
     * @param listener          回调接口
     * @param isShowRound       是否显示圆形按钮
     */
    public void setResolutionData(StatusManager.PlaySetStatus playSetStatus, String defaultResolution, ArrayList<PlaySetInfo> playSetInfoList, IPlayerMenuListener listener, boolean isShowRound, String productCode) {
        // Resolution mode. This is the only setter that refreshes the list itself; the other
        // set*Data methods only store state.
        this.mPlaySetStatus = playSetStatus;
        this.mDefaultResolution = defaultResolution;
        this.mPlaySetInfoList = playSetInfoList;
        this.mListener = listener;
        this.isShowRound = isShowRound;
        mProductCode = productCode;
        // Must run after mPlaySetInfoList is assigned, because it scans the new list to decide
        // whether position 0 may show the resolution ad.
        checkCanShowAD();
        notifyDataSetChanged();
        LogUtil.i(TAG, "mDefaultResolution: ", mDefaultResolution, "--isShowRound--", isShowRound);
    }

    /**
     * 设置播放更多列表数据源
     *
     * @param isCanSkipHeader    片头设置
     * @param defaultCrop        当前剪切
     * @param defaultDisplaySize 默认窗口大小
     * @param isFavorite         收藏状态
     * @param playSetInfoList    播放更设置列表
     * @param isShowRound        是否为圆形button
     */
    public void setMoreData(boolean isCanSkipHeader, Config.PlayCrop defaultCrop, Config.DisplaySize defaultDisplaySize, boolean isFavorite, ArrayList<PlaySetInfo> playSetInfoList, boolean isShowRound) {
        // Stores the skip, crop, display-size and favorite state that setMoreView and
        // dealMoreItemViewClick compare against. It does not change the listener or refresh the
        // list.
        mIsCanSkipHeader = isCanSkipHeader;
        mDefaultCrop = defaultCrop;
        mDefaultDisplaySize = defaultDisplaySize;
        mIsFavorite = isFavorite;
        mPlaySetInfoList = playSetInfoList;
        this.isShowRound = isShowRound;
        LogUtil.i(TAG, "--isCanSkipHeader--", isCanSkipHeader, "--mDefaultCrop--", mDefaultCrop, "--isShowRound--", isShowRound);
        LogUtil.i(TAG, "--mDefaultDisplaySize--", mDefaultDisplaySize, "--isFavorite--", mIsFavorite, "--isShowRound--", isShowRound);
    }

    /**
     * 院线播放器数据
     *
     * @param status          院线播放器折叠按钮展示
     * @param playSetInfoList 院线播放器设置列表数据
     */
    public void setCinemaData(int status, ArrayList<PlaySetInfo> playSetInfoList) {
        // The status is compared in setNormalView and forwarded in itemOpenOrCloseClick.
        mPlaySetInfoList = playSetInfoList;
        mCinemaStatus = status;
    }

    /**
     * 网络电影设置数据
     *
     * @param isNormalModule   普通模式开启
     * @param danmaLocation    弹幕
     * @param playSetInfoList 播放设置数据
     */
    private boolean mIsNormalModule;
    private int mDanmaLocation;

    /**
     * The module flag drives the DANMA_SWITCH check in setDanMaView. The location is compared in
     * the DANMA_LOCATION check and is overwritten when a location item is clicked.
     */
    public void setNormalData(boolean isNormalModule, int danmaLocation, ArrayList<PlaySetInfo> playSetInfoList) {
        mPlaySetInfoList = playSetInfoList;
        mIsNormalModule = isNormalModule;
        mDanmaLocation = danmaLocation;
    }

    /**
     * @param playSetInfoList HDR设置
     */
    public void setHDRData(ArrayList<PlaySetInfo> playSetInfoList, boolean isShowRound) {
        // HDR items carry no current-value field of their own; only the list and the button shape
        // change.
        this.mPlaySetInfoList = playSetInfoList;
        this.isShowRound = isShowRound;
        LogUtil.i(TAG, "setHDRData(), mPlaySetInfoList: ", mPlaySetInfoList);
    }

    /**
     * @param playSetInfoList 杜比音效数据
     */
    public void setDolbyAudioData(ArrayList<PlaySetInfo> playSetInfoList, boolean isShowRound) {
        this.mPlaySetInfoList = playSetInfoList;
        this.isShowRound = isShowRound;
        LogUtil.i(TAG, "setDolbyAudioData(), mPlaySetInfoList: ", mPlaySetInfoList);
    }

    /**
     * @param isXDROpen       是否打开XDR模式
     * @param playSetInfoList 数据
     */
    private boolean mIsXDROpen;

    /**
     * The XDR item whose isXDROpen matches this flag gets the check in setView.
     */
    public void setXDRData(boolean isXDROpen, ArrayList<PlaySetInfo> playSetInfoList, boolean isShowRound) {
        this.mIsXDROpen = isXDROpen;
        this.mPlaySetInfoList = playSetInfoList;
        this.isShowRound = isShowRound;
    }

    /*
      单集循环
     */
    private boolean mIsSingleSetCirculate;

    /**
     * The item whose isSingleSetOpen matches this flag gets the check in setView.
     */
    public void setSingleSetCirculateData(boolean isSingleSetCirculate, ArrayList<PlaySetInfo> playSetInfoList, boolean isShowRound) {
        this.mIsSingleSetCirculate = isSingleSetCirculate;
        this.mPlaySetInfoList = playSetInfoList;
        this.isShowRound = isShowRound;
    }

    /**
     * 循环列表播放
     *
     * @param isLoopMode      是否是循环列表播放
     * @param playSetInfoList 数据
     */
    private boolean mIsLoopMode;

    /**
     * setMusicLoop checks the item whose isLoopMusicStatus equals this flag.
     */
    public void setLoopData(boolean isLoopMode, ArrayList<PlaySetInfo> playSetInfoList, boolean isShowRound) {
        this.mPlaySetInfoList = playSetInfoList;
        this.mIsLoopMode = isLoopMode;
        this.isShowRound = isShowRound;
        LogUtil.i(TAG, "--mPlaySetInfoList--", playSetInfoList, "--isLoopMode--", isLoopMode, "--isShowRound--", isShowRound);
    }

    /**
     * 速度
     *
     * @param playSetInfoList 数据
     */
    public void setSpeekData(StatusManager.PlaySetStatus playSetStatus, ArrayList<PlaySetInfo> playSetInfoList, int defaultSpeek, boolean isShowRound) {
        // defaultSpeek is compared with each item's getSpeek using ==, so the caller's value must
        // use the same int encoding as the items.
        mPlaySetStatus = playSetStatus;
        this.mPlaySetInfoList = playSetInfoList;
        this.isShowRound = isShowRound;
        mDefaultSpeek = defaultSpeek;
    }

    /**
     * 设置通用列表数据
     *
     * @param playSetStatus      状态
     * @param playSetInfoList    数据
     * @param listener           接口
     * @param defaultDisplaySize 默认尺寸
     * @param isFavorite         是否收藏
     * @param isShowRound        是否是圆形按钮
     */
    public void setData(StatusManager.PlaySetStatus playSetStatus, ArrayList<PlaySetInfo> playSetInfoList, IPlayerMenuListener listener, Config.DisplaySize defaultDisplaySize, boolean isFavorite, boolean isShowRound) {
        // Unlike setResolutionData, this setter neither recomputes the ad flag nor refreshes the
        // list.
        mPlaySetStatus = playSetStatus;
        this.mPlaySetInfoList = playSetInfoList;
        this.mListener = listener;
        this.mIsFavorite = isFavorite;
        this.mDefaultDisplaySize = defaultDisplaySize;
        this.isShowRound = isShowRound;
    }

    /**
     * 通用Bean数据
     */
    public void setCommonBeanData(StatusManager.PlaySetStatus playSetStatus, ArrayList<PlaySetInfo> playSetInfoList, BottomMusicListener musicListener, boolean isFavorite, boolean isShowRound) {
        // This overload keeps the previous mMusicGridView and mScreenFullBottomDataInfo, so
        // updateHolderAfterClick can only clear the other rows if the five-argument overload ran
        // earlier.
        this.mPlaySetStatus = playSetStatus;
        this.mPlaySetInfoList = playSetInfoList;
        this.mMusicListener = musicListener;
        this.mIsFavorite = isFavorite;
        this.isShowRound = isShowRound;
    }

    public void setCommonBeanData(StatusManager.PlaySetStatus playSetStatus, ArrayList<PlaySetInfo> playSetInfoList, BottomMusicListener musicListener, FocusRecycleView musicGridView, ScreenFullBottomDataInfo screenFullBottomDataInfo) {
        // The grid supplied here is the one updateHolderAfterClick walks to clear the check from
        // every visible row after a music item is chosen.
        this.mMusicGridView = musicGridView;
        this.mPlaySetStatus = playSetStatus;
        this.mPlaySetInfoList = playSetInfoList;
        this.mMusicListener = musicListener;
        this.mScreenFullBottomDataInfo = screenFullBottomDataInfo;
    }

    /**
     * 设置语言设置
     */
    private LanguageInfo mCurrentLanguage;

    public void setLanguageData(LanguageInfo currentLanguage, ArrayList<PlaySetInfo> playSetInfoList) {
        // setLanguage matches items against this language by code. A null value leaves every
        // language row unchecked.
        this.mCurrentLanguage = currentLanguage;
        this.mPlaySetInfoList = playSetInfoList;
        LogUtil.i(TAG, "--mPlaySetInfoList--", playSetInfoList, "--info--", currentLanguage);
    }

    /**
     * 设置直播间列表数据
     */
    private List<LiveRoomInfo> mLiveRoomInfos;

    public void setLiveRoomData(LiveRoomInfo liveRoomInfo, ArrayList<PlaySetInfo> playSetInfoList, List<LiveRoomInfo> liveRoomInfos) {
        // setLiveRoomView checks the row whose room id equals this room's id. The full room list
        // is stored as given.
        mCurLiveRoomInfo = liveRoomInfo;
        mPlaySetInfoList = playSetInfoList;
        mLiveRoomInfos = liveRoomInfos;
    }

    /**
     * 设置图搜列表数据
     */
    public void setTusouData(ArrayList<PlaySetInfo> playSetInfoList, boolean isShowRound) {
        this.mPlaySetInfoList = playSetInfoList;
        this.isShowRound = isShowRound;
    }

    /**
     * Starts from true and turns false as soon as one item needs purchase or login. An empty or
     * null list leaves true. Example: [free 1080P, purchase-only 4K] gives false, so even the free
     * row at position 0 shows no ad.
     */
    private void checkCanShowAD() {
        mIsCanShowAD = true;
        if (mPlaySetInfoList != null && mPlaySetInfoList.size() > 0) {
            for (PlaySetInfo setInfo : mPlaySetInfoList) {
                if (setInfo.isNeedBuy() || setInfo.isNeedLogin()) {
                    mIsCanShowAD = false;
                    LogUtil.i(TAG, "definitionad no show ad setInfo:", setInfo);
                    return;
                }
            }
        }
    }

    /**
     * Reports the flag last computed by checkCanShowAD.
     */
    public boolean isIsCanShowAD() {
        LogUtil.i(TAG, "definitionad isIsCanShowAD:", mIsCanShowAD);
        return mIsCanShowAD;
    }

    /**
     * Statuses of the music menu. Together with the HiSing and HiListen sets, this decides which
     * items dealMusicViewClick accepts and which ones checkoutMusicAndHiSingScene styles.
     */
    private boolean isSetMusicView(StatusManager.PlaySetStatus playSetStatus) {
        return playSetStatus == PlaySetStatus.LYRIC || playSetStatus == PlaySetStatus.MUSIC_QUALITY
                || playSetStatus == PlaySetStatus.SOUND_EFFECT || playSetStatus == PlaySetStatus.MUSIC_DEFINITION;
    }

    /**
     * HiSing statuses. Of these, only REVERBERATION and RECORD get the focus-dependent coloring in
     * isHiSingScene, and only PICK_SONG never shows the check icon.
     */
    private boolean isSetHiSingView(StatusManager.PlaySetStatus playSetStatus) {
        return playSetStatus == PlaySetStatus.HISING_PICK_SONG || playSetStatus == PlaySetStatus.HISING_REVERBERATION
                || playSetStatus == PlaySetStatus.HISING_DEFINITION || playSetStatus == PlaySetStatus.HISING_RECORD;
    }

    /**
     * HiListen statuses, routed through setMusicSetView. LISTEN_SOUND_EFFECT additionally gets the
     * bubble.
     */
    private boolean isSetHiListenView(StatusManager.PlaySetStatus playSetStatus) {
        return playSetStatus == PlaySetStatus.LISTEN_CONSOLE || playSetStatus == PlaySetStatus.LISTEN_RECOMMEND
                || playSetStatus == PlaySetStatus.LISTEN_SOUND_EFFECT || playSetStatus == PlaySetStatus.LISTEN_SPEED;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int parentType) {
        View view = null;
        // Every row inflates the same layout, whatever its status.
        view = MdCommonResourceManager.inflate(mContext, R.layout.mdex_ui_video_setting_view, null);
        return new SetViewHolder(view);
    }

    private IDrawableService mDrawableService;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        LogUtil.i(TAG, "position-", position);
        SetViewHolder viewHolder = (SetViewHolder) holder;
        // Holders are recycled, so the check state is cleared before configItemView decides
        // whether this item should show it. Otherwise a checked row could leak its check into a
        // reused holder.
        viewHolder.rightDrawableVisible = View.GONE;
        viewHolder.juButton.setDrawableVisible(DRAWABLE_RIGHT, View.GONE);
        viewHolder.configItemView(viewHolder, position);

        // HiSing reverberation and record rows are colored in isHiSingScene by selection and
        // focus, so the generic coloring below must not overwrite them.
        if (isHiSingScene(position, holder)) {
            return;
        }

        // For all other rows the text color follows the check state: the selected color when the
        // row carries the check, and the focus color otherwise.
        if (viewHolder.getRightDrawableVisible() == View.VISIBLE) {
            viewHolder.juButton.setTextColor(getSelectedColor());
            viewHolder.himaxSubTextView.setTextColor(getSelectedColor());
        } else {
            viewHolder.juButton.setTextColor(getTextFocusColor());
            viewHolder.himaxSubTextView.setTextColor(getTextFocusColor());
        }

    }

    /**
     * Returns true only for HISING_REVERBERATION or HISING_RECORD items held in a SetViewHolder.
     * With no music listener it still returns true but leaves the colors unchanged, so
     * onBindViewHolder skips its own coloring for those rows.
     */
    private boolean isHiSingScene(int position, RecyclerView.ViewHolder holder) {
        if (mPlaySetInfoList == null || position >= mPlaySetInfoList.size() || position < 0) {
            return false;
        }
        PlaySetInfo playSetInfo = mPlaySetInfoList.get(position);
        if (playSetInfo == null || (playSetInfo.getPlaySetStatus() != StatusManager.PlaySetStatus.HISING_REVERBERATION && playSetInfo.getPlaySetStatus() != StatusManager.PlaySetStatus.HISING_RECORD)) {
            return false;
        }
        if (holder instanceof SetViewHolder) {
            SetViewHolder viewHolder = (SetViewHolder) holder;
            if (mMusicListener != null) {
                String selectedTitle = mMusicListener.getSelectedTitle(playSetInfo.getPlaySetStatus());
                LogUtil.i(TAG, "getSelectedTitle: ", selectedTitle);
                // The selected row gets the focus color while its content has focus and the
                // selected color while it does not. Unselected rows get the normal color.
                if (!TextUtils.isEmpty(selectedTitle) && selectedTitle.equals(playSetInfo.getTitle())) {
                    viewHolder.juButton.setTextColor(viewHolder.contentLayout.hasFocus() ? getTextFocusColor() : getSelectedColor());
                    viewHolder.himaxSubTextView.setTextColor(viewHolder.contentLayout.hasFocus() ? getTextFocusColor() : getSelectedColor());
                } else {
                    viewHolder.juButton.setTextColor(getTextNormalColor());
                    viewHolder.himaxSubTextView.setTextColor(getTextNormalColor());
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Builds a CardExposureLog from the item's LogInfo and stores it as the item view's tag.
     * Fields the LogInfo lacks are filled with empty strings, and mCreateTime goes in as a string.
     * A null view or LogInfo leaves the existing tag in place.
     */
    private void addExposureLog(View view, LogInfo logInfo) {
        LogUtil.d(TAG, "addExposureLog:", logInfo);
        if(view == null){
            return;
        }
        if(logInfo == null){
            return;
        }
        CardExposureLog exposureLog = new CardExposureLog(logInfo.getNavid(), logInfo.getChannelid(),
                "", logInfo.getCurpagetype(), logInfo.getThirdobjectid(),
                String.valueOf(mCreateTime), logInfo.getParenttype(),
                logInfo.getParentid(), "", logInfo.getRowindex(),
                logInfo.getColumnid(), logInfo.getPosindex(),
                logInfo.getCurpageproductcode(), logInfo.getObjecttype(),
                logInfo.getObjectid(), logInfo.getOriginal(),
                logInfo.getAlgid(), logInfo.getRecInfo(), "",
                "", logInfo.getExtra(), logInfo.videoid);
        exposureLog.elementid = logInfo.elementid;
        exposureLog.elementtype = logInfo.elementType;
        exposureLog.thirdcurpageid = logInfo.thirdcurpageid;
        exposureLog.common_params = logInfo.common_params;
        exposureLog.curpageid = logInfo.getCurpageid();
        view.setTag(exposureLog);
    }

    public void setCreateTime(long createTime) {
        mCreateTime = createTime;
    }

    @Override
    public int getItemCount() {
        // Zero while no list has been supplied, so RecyclerView binds nothing before a setter
        // runs.
        return mPlaySetInfoList == null ? 0 : mPlaySetInfoList.size();
    }

    /**
     * 是否为邀请或详情项
     */
    private boolean isInvationOrDetail(PlaySetInfo playSetInfo) {
        // Invitation and detail rows are plain action buttons. configItemView hides both their
        // check and their right image.
        return playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.INVATATION || playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.DETAIL;
    }

    /**
     * Hides the right image, then caps the button width. The check is shown when the music
     * listener's selected title equals this item's title. HISING_PICK_SONG rows never show it.
     * Without a music listener the check stays as onBindViewHolder reset it. A purchase or login
     * badge follows, and LISTEN_SOUND_EFFECT rows get the bubble tag.
     */
    private void setMusicSetView(PlaySetInfo playSetInfo, SetViewHolder viewHolder) {
        if (playSetInfo == null || viewHolder == null) {
            return;
        }
        viewHolder.rightImageView.setVisibility(View.GONE);
        viewHolder.juButton.setMaxWidth((int) mResources.getDimension(R.dimen.dimen_270));
        if (mMusicListener != null) {
            String selectedTitle = mMusicListener.getSelectedTitle(playSetInfo.getPlaySetStatus());
            LogUtil.i(TAG, "getSelectedTitle: ", selectedTitle);
            if (!TextUtils.isEmpty(selectedTitle) && selectedTitle.equals(playSetInfo.getTitle())) {
                // Pick-song rows are actions, not choices, so they stay unchecked even when their
                // title matches.
                int visibility = playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.HISING_PICK_SONG ? View.GONE : View.VISIBLE;
                viewHolder.setRightDrawableVisible(visibility);
            } else {
                viewHolder.setRightDrawableVisible(View.GONE);
            }
        }
        viewHolder.adImageView.setVisibility(View.GONE);
        if (playSetInfo.isNeedBuy()) {
            dealVipCorner(viewHolder);
        } else if (playSetInfo.isNeedLogin()) {
            viewHolder.rightImageView.setImageDrawable(mResources.getDrawable(R.drawable.mdex_ui_resolution_login));
            viewHolder.rightImageView.setVisibility(View.VISIBLE);
        }
        // Only RESOLUTION and MUSIC_DEFINITION badges get a rounded corner. For other statuses
        // clipCorner returns early.
        clipCorner(playSetInfo, viewHolder.rightImageView);
        if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.LISTEN_SOUND_EFFECT) {
            LogUtil.i(TAG, "onBindViewHolder LISTEN_SOUND_EFFECT : ", viewHolder.contentLayout.isFocused(), ", text - ", playSetInfo.getBubbleInfo());
            // The bubble is visible during binding only if the row already has focus and the item
            // has bubble text. Otherwise it is INVISIBLE, which keeps its space so the focus
            // handler can reveal it later.
            if (viewHolder.contentLayout.isFocused() && !TextUtils.isEmpty(playSetInfo.getBubbleInfo())) {
                viewHolder.bubbleTextView.setVisibility(View.VISIBLE);
                viewHolder.bubbleTextView.setBackground(MdCommonResourceManager.getResources(mContext).getDrawable(R.drawable.mdex_ui_bg_listen_bottom_menu_pop));
            } else {
                viewHolder.bubbleTextView.setVisibility(View.INVISIBLE);
            }
            viewHolder.bubbleTextView.setText(playSetInfo.getBubbleInfo());
            viewHolder.bubbleTextView.setTag(TAG_BUBBLE);
        } else {
            // Clearing the tag keeps a recycled holder from a sound-effect row from showing or
            // hiding its bubble on focus.
            viewHolder.bubbleTextView.setTag(null);
        }


    }

    /**
     * Rounds only the left-top corner, by dimen_8 pixels. This is skipped for statuses other than
     * RESOLUTION or MUSIC_DEFINITION and for an image that is not VISIBLE, so the caller must set
     * the badge and its visibility first.
     */
    private void clipCorner(PlaySetInfo playSetInfo, ImageView rightImageView) {
        if (playSetInfo == null || rightImageView == null) {
            return;
        }
        boolean canClip = playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.RESOLUTION || playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.MUSIC_DEFINITION;
        if (!canClip || rightImageView.getVisibility() != View.VISIBLE) {
            return;
        }
        CornerManager.clipCorner(rightImageView, GlideUtils.CornerType.LEFT_TOP, mResources.getDimensionPixelOffset(R.dimen.dimen_8));
    }

    /**
     * With customized corners enabled, a non-empty resolutionCornerUrl is loaded asynchronously
     * into the badge. Any null result, failure or cleared load falls back to the buy-type default.
     * With no URL the default is set at once. Without customization the generic VIP drawable is
     * used.
     */
    private void dealVipCorner(SetViewHolder viewHolder) {
        viewHolder.rightImageView.setVisibility(View.VISIBLE);
        if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.needCustomizeDefinitionCorner) {
            int buyType = mScreenFullBottomDataInfo.buyType;
            int defaultDrawableId = getDefaultDrawableId(buyType);
            LogUtil.i(TAG, "dealVipCorner: resolutionUrl=", mScreenFullBottomDataInfo.resolutionCornerUrl, ", buyType=", buyType);
            if (!TextUtils.isEmpty(mScreenFullBottomDataInfo.resolutionCornerUrl)) {
                GlideUtils.loadImageWithTarget(mContext, mScreenFullBottomDataInfo.resolutionCornerUrl, 0, new ICustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                        if (resource != null) {
                            // Bounds are set only when both intrinsic sizes are positive.
                            // Drawables that report -1, such as solid colors, keep their existing
                            // bounds.
                            int intrinsicWidth = resource.getIntrinsicWidth();
                            int intrinsicHeight = resource.getIntrinsicHeight();
                            if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                                resource.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                            }
                            viewHolder.rightImageView.setImageDrawable(resource);
                        } else {
                            viewHolder.rightImageView.setImageDrawable(mResources.getDrawable(defaultDrawableId));
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        LogUtil.i(TAG, "dealVipCorner onLoadFailed: e=", e);
                        viewHolder.rightImageView.setImageDrawable(mResources.getDrawable(defaultDrawableId));
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        LogUtil.e(TAG, "onLoadCleared");
                        viewHolder.rightImageView.setImageDrawable(mResources.getDrawable(defaultDrawableId));
                    }
                });
            } else {
                viewHolder.rightImageView.setImageDrawable(mResources.getDrawable(defaultDrawableId));
            }
        } else {
            viewHolder.rightImageView.setImageDrawable(mResources.getDrawable(R.drawable.mdex_ui_resolution_vip));
        }
    }

    /**
     * Buy types 3, 5, 9 and 10 map to the fee drawable, and every other value maps to the VIP
     * drawable. Example: buyType 5 gives the fee drawable, while buyType 1 gives the VIP drawable.
     */
    private int getDefaultDrawableId(int buyType) {
        int defaultDrawableId = R.drawable.mdex_ui_resolution_vip;
        switch (buyType) {
            case 3:
            case 5:
            case 9:
            case 10:
                defaultDrawableId = R.drawable.mdex_ui_resolution_fee;
                break;
            default:
                break;
        }
        return defaultDrawableId;
    }


    /**
     * Rows for bullet comments have two subtypes. A switch row is checked when its normal-module
     * flag equals the adapter's, in either direction. A location row is checked when its location
     * equals mDanmaLocation. The main title acts as a group header in front of the first row of
     * each group.
     */
    private void setDanMaView(PlaySetInfo playSetInfo, SetViewHolder viewHolder, int position) {

        if (playSetInfo == null) {
            LogUtil.i(TAG, "setDanMaView() playSetInfo is null");
            return;
        }
        RelativeLayout.LayoutParams params;
        if (playSetInfo.getPlaySetMoreStatus() == StatusManager.PlaySetMoreStatus.DANMA_SWITCH) {
            LogUtil.i(TAG, "--isNormalModule--", mIsNormalModule, "--playSetInfo.isNormalModule()--", playSetInfo.isNormalModule());
            // This works as an equality test on two booleans. Example: with mIsNormalModule false,
            // the item whose isNormalModule() is false gets the check.
            if ((mIsNormalModule && playSetInfo.isNormalModule()) || (!mIsNormalModule && !playSetInfo.isNormalModule())) {
                viewHolder.setRightDrawableVisible(View.VISIBLE);
            } else {
                viewHolder.setRightDrawableVisible(View.GONE);
            }
        } else if (playSetInfo.getPlaySetMoreStatus() == StatusManager.PlaySetMoreStatus.DANMA_LOCATION) {
            LogUtil.i(TAG, "--mDanmaLocation--", mDanmaLocation, "--playSetInfo.getDanmaLocation()--", playSetInfo.getDanmaLocation());
            if (mDanmaLocation == playSetInfo.getDanmaLocation()) {
                viewHolder.setRightDrawableVisible(View.VISIBLE);
            } else {
                viewHolder.setRightDrawableVisible(View.GONE);
            }
        }
        viewHolder.rightImageView.setVisibility(View.GONE);
        params = (RelativeLayout.LayoutParams) viewHolder.mainText.getLayoutParams();
        if (!TextUtils.isEmpty(playSetInfo.getMainTitle())) {
            viewHolder.mainText.setText(playSetInfo.getMainTitle());
            viewHolder.mainText.setVisibility(View.VISIBLE);
            // Only headers after the first get the 30-unit left margin that sets a new group
            // apart. An empty header becomes INVISIBLE with zero margin, so the row keeps its
            // height.
            if (position > 0) {
                params.leftMargin = mResources.getDimensionPixelOffset(R.dimen.dimen_30);
            }
        } else {
            viewHolder.mainText.setVisibility(View.INVISIBLE);
            params.leftMargin = mResources.getDimensionPixelOffset(R.dimen.dimen_0);
        }
    }

    /**
     * Does nothing until setResolutionView has captured a position-0 ad view. An empty URL hides
     * the ad. Otherwise every call reports one ad show and reloads the image, using the GIF loader
     * when the URL ends in .gif in any case, for example "x.Gif".
     */
    public void updateDefinitionAD() {
        if (null != mDefinationADImageView) {
            String adImageUrl = ADDefinitionManager.getInstance().getADImageUrl(mProductCode);
            LogUtil.d(TAG, "definitionad updateDefinitionAD :", adImageUrl);
            if (TextUtils.isEmpty(adImageUrl)) {
                mDefinationADImageView.setVisibility(View.GONE);
            } else {

                mDefinationADImageView.setVisibility(View.VISIBLE);
                ADDefinitionManager.getInstance().reportADShow(mContext);
                if (adImageUrl.toUpperCase().endsWith(".GIF")) {
                    GlideUtils.loadGifImageView(mContext, adImageUrl, 0, mDefinationADImageView);
                } else {
                    GlideUtils.loadImageView(mContext, adImageUrl, 0, mDefinationADImageView, new ITransformation[0]);
                }

            }
        }
    }


    /**
     * The clicked view is contentLayout, whose tag holds its holder. When mListener is set, the
     * item is dispatched, its log column computed and a click reported, and then the menu is
     * dismissed; a null item at a valid position returns before the dismissal. Otherwise the music
     * path runs, and the music menu stays open only when dealMusicViewClick returns true.
     */
    private void onItemClick(View view) {
        if (view == null) {
            return;
        }
        if (mListener != null) {
            SetViewHolder viewHolder = (SetViewHolder) view.getTag();
            if (viewHolder != null) {
                int position = viewHolder.getLayoutPosition();
                if (mPlaySetInfoList != null && position < mPlaySetInfoList.size() && position >= 0) {
                    PlaySetInfo info = mPlaySetInfoList.get(position);
                    if (info == null) {
                        return;
                    }
                    // The title becomes the reported object id. The log column starts as the main
                    // title and may be replaced by dealItemViewClick.
                    String clickCloumnId = info.getTitle();
                    String logClickCloumnId = info.getMainTitle();
                    if (mListener != null) {
                        logClickCloumnId = dealItemViewClick(viewHolder, info, logClickCloumnId);
                    }

                    // For every status except DOLBY_PIC the status table replaces the column from
                    // dealItemViewClick. Example: an XDR click first gets the vod-detail XDR
                    // string and ends with mdex_ui_xdr, while an unmapped status yields "".
                    PlaySetStatus playSetStatus = info.getPlaySetStatus();
                    if (playSetStatus != PlaySetStatus.DOLBY_PIC) {
                        logClickCloumnId = getClickLogColumnId(playSetStatus);
                    }
                    reportClickLog(view, clickCloumnId, logClickCloumnId, info);
                }
            }
            mListener.dismissMenu();
        } else if (view != null && mMusicListener != null) {
            SetViewHolder viewHolder = (SetViewHolder) view.getTag();
            if (viewHolder != null) {
                // The adapter position drives the log lookup. dealMusicViewClick reads the layout
                // position on its own.
                int adapterPosition = viewHolder.getAdapterPosition();
                reportMusicResolutionClickLog(adapterPosition, view);
                // A true result means the click was refused, either because the item is null or
                // because music quality is still switching, so the menu stays open.
                if (dealMusicViewClick(viewHolder)) {
                    return;
                }
            }
            mMusicListener.dismissMenuMusic();
        }
    }

    private PlaySetDataInfo mPlaySetDataInfo;
    private ScreenFullBottomDataInfo mScreenFullBottomDataInfo;

    /**
     * Reports through the item's own LogInfo, and only for MUSIC_DEFINITION items at a valid
     * position. It also requires mScreenFullBottomDataInfo to be set, although no field of it is
     * read here.
     */
    private void reportMusicResolutionClickLog(int position, View view) {
        if (mPlaySetInfoList == null || position >= mPlaySetInfoList.size() || position < 0) {
            return;
        }
        PlaySetInfo playSetInfo = mPlaySetInfoList.get(position);
        if (playSetInfo == null || mScreenFullBottomDataInfo == null || playSetInfo.getPlaySetStatus() != StatusManager.PlaySetStatus.MUSIC_DEFINITION) {
            return;
        }
        LogInfo logInfo = playSetInfo.getLogInfo();
        if (logInfo != null) {
            MdexReportUtils.report_203000(view, logInfo.getCurpageproductcode(), logInfo, "", logInfo.getParenttype(), logInfo.getParentid(), logInfo.videoid);
        }
    }

    /**
     * Maps a status to the string used as the click-log column. Statuses missing from this table
     * go to getClickLogColumnIdSecond, and 0 from either table becomes "". Example:
     * MUSIC_DEFINITION shares the resolution string with RESOLUTION.
     */
    private String getClickLogColumnId(StatusManager.PlaySetStatus playSetStatus) {
        int textId;
        if (playSetStatus == PlaySetStatus.RESOLUTION || playSetStatus == PlaySetStatus.MUSIC_DEFINITION) {
            textId = R.string.mdex_ui_resolution;
        } else if (playSetStatus == PlaySetStatus.COLLECT) {
            textId = R.string.collect;
        } else if (playSetStatus == PlaySetStatus.LANGUAGE) {
            textId = R.string.switch_language;
        } else if (playSetStatus == PlaySetStatus.SCREEN_SIZE) {
            textId = R.string.screen_size;
        } else if (playSetStatus == PlaySetStatus.MUSIC_LOOP) {
            textId = R.string.mdex_ui_music_loop;
        } else if (playSetStatus == PlaySetStatus.SPEED) {
            textId = R.string.mdex_ui_speed;
        } else if (playSetStatus == PlaySetStatus.DOLBY_PIC) {
            textId = R.string.mdex_ui_dolby_pic;
        } else if (playSetStatus == PlaySetStatus.DOLBY_AUDIO) {
            textId = R.string.mdex_ui_dolby_audio;
        } else if (playSetStatus == PlaySetStatus.MORE) {
            textId = R.string.mdex_ui_more;
        } else if (playSetStatus == PlaySetStatus.TUSOU) {
            textId = R.string.mdex_ui_tusou;
        } else if (playSetStatus == PlaySetStatus.CALL_WINDOW) {
            textId = R.string.call_window;
        } else if (playSetStatus == PlaySetStatus.CHAT_VOICE) {
            textId = R.string.chat_voice;
        } else {
            textId = getClickLogColumnIdSecond(playSetStatus);
        }
        return textId == 0 ? "" : mResources.getString(textId);
    }

    /**
     * Second half of the status-to-string table. It returns 0 for any status it does not list, so
     * the caller can tell that no label applies.
     */
    private int getClickLogColumnIdSecond(StatusManager.PlaySetStatus playSetStatus) {
        if (playSetStatus == PlaySetStatus.MIC) {
            return R.string.mdex_ui_mic;
        } else if (playSetStatus == PlaySetStatus.DANMA) {
            return R.string.mdex_ui_danma;
        } else if (playSetStatus == PlaySetStatus.INTERACT) {
            return R.string.mdex_ui_interact;
        } else if (playSetStatus == PlaySetStatus.INVATATION) {
            return R.string.mdex_ui_invatation;
        } else if (playSetStatus == PlaySetStatus.SEND_OWNER) {
            return R.string.mdex_ui_send_owner;
        } else if (playSetStatus == PlaySetStatus.DETAIL) {
            return R.string.mdex_ui_detail;
        } else if (playSetStatus == PlaySetStatus.STUDIO) {
            return R.string.mdex_ui_studio;
        } else if (playSetStatus == PlaySetStatus.XDR) {
            return R.string.mdex_ui_xdr;
        } else if (playSetStatus == PlaySetStatus.SINGLE_SET_CIRCULATION) {
            return R.string.single_set_circulation;
        }
        return 0;
    }

    /**
     * Adds element fields only for resolution, music-definition and Dolby audio items. The type is
     * "VIP" when the item needs purchase and "BUTTON" otherwise. Example: a purchase-only
     * RESOLUTION item gets "definition_choice_ele" with type "VIP".
     */
    private void addLogElement(LogInfo logInfo, PlaySetInfo playSetInfo) {
        String elementId = getLogElementId(playSetInfo);
        if (logInfo == null || TextUtils.isEmpty(elementId)) {
            return;
        }
        boolean isVipPage = playSetInfo != null && playSetInfo.isNeedBuy();
        logInfo.elementid = elementId;
        logInfo.elementType = isVipPage ? "VIP" : "BUTTON";
    }

    private String getLogElementId(PlaySetInfo playSetInfo) {
        if (playSetInfo == null) {
            return "";
        }
        PlaySetStatus playSetStatus = playSetInfo.getPlaySetStatus();
        if (playSetStatus == PlaySetStatus.RESOLUTION || playSetStatus == PlaySetStatus.MUSIC_DEFINITION) {
            return "definition_choice_ele";
        } else if (playSetStatus == PlaySetStatus.DOLBY_AUDIO) {
            return "se_dolby_choice_ele";
        }
        return "";
    }

    /**
     * Returns false only for a DOLBY_PIC, DOLBY_AUDIO or XDR item whose own flag for that feature
     * is true. Every other item gets true.
     */
    private boolean isNeedAddMainTitle(PlaySetInfo playSetInfo) {
        LogUtil.d(TAG, "isNeedAddMainTitle isDolbyPic=", playSetInfo.isDolbyPic(),
                ", isDolbyAudio=", playSetInfo.isDolbyAudio(), ", isXDROpen=", playSetInfo.isXDROpen());
        if (playSetInfo.getPlaySetStatus() == PlaySetStatus.DOLBY_PIC && playSetInfo.isDolbyPic()) {
            return false;
        }
        if (playSetInfo.getPlaySetStatus() == PlaySetStatus.DOLBY_AUDIO && playSetInfo.isDolbyAudio()) {
            return false;
        }
        return playSetInfo.getPlaySetStatus() != PlaySetStatus.XDR || !playSetInfo.isXDROpen();
    }

    /**
     * Forwards the click to the listener method that matches the status and returns the possibly
     * replaced log column. The open/close check comes before the DANMA check, and INVATATION is
     * one of the open/close statuses. Any status without a branch shows a not-supported toast for
     * 2000 ms.
     */
    private String dealItemViewClick(SetViewHolder viewHolder, PlaySetInfo playSetInfo, String logClickCloumnId) {
        if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.RESOLUTION) {
            mListener.menuItemResolutionClick(playSetInfo.getResolutionStatus());
        } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.LANGUAGE) {
            mListener.menuItemLanguagelick(playSetInfo.getLanguageInfo());
        } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.MORE) {
            dealMoreItemViewClick(viewHolder, playSetInfo);
            logClickCloumnId = mResources.getString(R.string.play_more);
        } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.MUSIC_LOOP) {
            mListener.menuItemPlayLoopClick(playSetInfo.isLoopMusicStatus());
        } else if ((isOpenCloseItem(playSetInfo))) {
            // The item's cinema status of 1 is passed on as a boolean, together with the adapter's
            // stored mCinemaStatus.
            mListener.itemOpenOrCloseClick(playSetInfo.getPlaySetStatus(), (playSetInfo.getCinemaStatus() == 1), mCinemaStatus);
        } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.DANMA) {
            logClickCloumnId = dealDanmaViewClick(playSetInfo, logClickCloumnId);
        } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.SPEED) {
            mListener.menuItemSpeedClick(playSetInfo.getSpeek());
        } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.DOLBY_PIC) {
            mListener.menuItemDolbyPicClick(playSetInfo);
        } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.DOLBY_AUDIO) {
            mListener.menuItemDolbyAudioClick(playSetInfo);
        } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.TUSOU) {
            mListener.menuItemTusouClick(playSetInfo.getPlaySetStatus());
        } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.DETAIL) {
            toDetail();
        } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.STUDIO) {
            logClickCloumnId = mResources.getString(R.string.play_set_language_tab);
            mListener.menuItemLiveRoomClick(playSetInfo.getLiveRoomInfo());
        } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.XDR) {
            logClickCloumnId = mResources.getString(R.string.mdex_ui_vod_detail_menu_xdr);
            mListener.menuItemXDRClick(playSetInfo.isXDROpen());
        } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.SINGLE_SET_CIRCULATION) {
            logClickCloumnId = mResources.getString(R.string.mdex_ui_vod_detail_menu_single_set);
            mListener.menuItemSingleSetClick(playSetInfo.isSingleSetOpen());
        } else {
            JuToast.showToast(mContext, mResources.getString(R.string.translate_device_not_support), 2000);
        }
        return logClickCloumnId;
    }

    /**
     * Call-window, chat-voice, invitation and mic items share one toggle callback instead of
     * having a method each.
     */
    private boolean isOpenCloseItem(PlaySetInfo playSetInfo) {
        return playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.CALL_WINDOW || playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.CHAT_VOICE || playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.INVATATION || playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.MIC;
    }

    /**
     * A location click stores the new location before the full refresh, so the check moves to the
     * clicked row during rebinding. A switch click keeps a non-empty main title as the log column
     * and uses the switch string only when the title is empty.
     */
    private String dealDanmaViewClick(PlaySetInfo info, String logClickCloumnId) {
        if (info.getPlaySetMoreStatus() == StatusManager.PlaySetMoreStatus.DANMA_LOCATION) {
            mDanmaLocation = info.getDanmaLocation();
            mListener.menuItemDanmuLocationClick(mDanmaLocation);
            notifyDataSetChanged();
            logClickCloumnId = MdCommonResourceManager.getContext(mContext).getString(R.string.playset_danmaku_location);
        } else {
            if (TextUtils.isEmpty(logClickCloumnId)) {
                logClickCloumnId = MdCommonResourceManager.getContext(mContext).getString(R.string.playset_danmaku_switch);
            }
            mListener.itemOpenOrCloseClick(info.getPlaySetStatus(), info.isNormalModule(), mCinemaStatus);
        }
        return logClickCloumnId;
    }

    /**
     * A SKIP click either reports that skipping is unsupported or applies the crop, stores it and
     * refreshes so the check moves. Screen-size clicks work the same way. A COLLECT click asks the
     * listener to invert mIsFavorite and relabels the button, but mIsFavorite itself keeps its
     * value from the last setter.
     */
    private void dealMoreItemViewClick(SetViewHolder viewHolder, PlaySetInfo playSetInfo) {
        if (playSetInfo.getPlaySetMoreStatus() == StatusManager.PlaySetMoreStatus.SKIP) {
            if (!mIsCanSkipHeader) {
                LogUtil.i(TAG, " now moive not spport skip header");
                mListener.notSupportSkipHeader();
            } else {
                mListener.menuItemPlayCropClick(playSetInfo.getCrop());
                mDefaultCrop = playSetInfo.getCrop();
                notifyDataSetChanged();
            }
        }
        if (playSetInfo.getPlaySetMoreStatus() == StatusManager.PlaySetMoreStatus.SCREEN_SIZE) {
            mListener.menuItemDisplaySizeClick(playSetInfo.getDisplaySize());
            mDefaultDisplaySize = playSetInfo.getDisplaySize();
            notifyDataSetChanged();
        } else if (playSetInfo.getPlaySetMoreStatus() == StatusManager.PlaySetMoreStatus.COLLECT) {
            mListener.updateCollectStatus(!mIsFavorite);
            viewHolder.juButton.setText(!mIsFavorite ? mResources.getString(R.string.collect) : mResources.getString(R.string.mdex_ui_collected));
        } else if (playSetInfo.getPlaySetMoreStatus() == StatusManager.PlaySetMoreStatus.SHARE) {
            LogUtil.i(TAG, "onItemClick-SHARE.");
            mListener.menuItemClickShare();
            UtilTools.shareContent(mContext);
        }
    }

    /**
     * Returns false for an invalid position, so the caller dismisses the menu. Unsupported
     * statuses, or a missing music listener, get a toast and still dismiss. A MUSIC_QUALITY click
     * while a switch is running shows a retry toast and returns true so the menu stays open.
     */
    private boolean dealMusicViewClick(SetViewHolder viewHolder) {
        int position = viewHolder.getLayoutPosition();
        if (mPlaySetInfoList == null || position >= mPlaySetInfoList.size() || position < 0) {
            return false;
        }
        PlaySetInfo playSetInfo = mPlaySetInfoList.get(position);
        if (playSetInfo == null) {
            return true;
        }
        if ((!isSetMusicView(playSetInfo.getPlaySetStatus()) && !isSetHiSingView(playSetInfo.getPlaySetStatus()) && !isSetHiListenView(playSetInfo.getPlaySetStatus())) || mMusicListener == null) {
            JuToast.showToast(mContext, mResources.getString(R.string.translate_device_not_support), 2000);
        } else {
            if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.MUSIC_QUALITY) {
                boolean isSwitching = mMusicListener.isSwitchingMusicQuality();
                LogUtil.i(TAG, "dealMusicViewClick isSwitching: ", isSwitching);
                if (isSwitching) {
                    JuToast.showToast(mContext, mResources.getString(R.string.click_more_retry_later), 2000);
                    return true;
                }
            }
            updateHolderAfterClick(playSetInfo, viewHolder, position);
        }
        return false;
    }

    /**
     * The previous selection is read before onMenuItemClick changes it, and is only logged. Every
     * row the grid has laid out loses its check and takes the normal color, and off-screen
     * positions give null and are skipped. Then the clicked row is marked, except that pick-song
     * rows stay unchecked.
     */
    private void updateHolderAfterClick(PlaySetInfo playSetInfo, SetViewHolder viewHolder, int position) {
        if (playSetInfo == null || viewHolder == null || mMusicListener == null || mPlaySetInfoList == null || mPlaySetInfoList.isEmpty()) {
            return;
        }
        String title = mMusicListener.getSelectedTitle(playSetInfo.getPlaySetStatus());
        mMusicListener.onMenuItemClick(playSetInfo.getPlaySetStatus(), playSetInfo.getTitle(), viewHolder.itemView);
        if (mMusicGridView != null && mMusicGridView.getAdapter() != null) {
            int viewHolderCount = mMusicGridView.getAdapter().getItemCount();
            for (int i = 0; i < viewHolderCount; i++) {
                RecyclerView.ViewHolder itemViewHolder = mMusicGridView.findViewHolderForLayoutPosition(i);
                if (!(itemViewHolder instanceof SetViewHolder)) {
                    continue;
                }
                ((SetViewHolder) itemViewHolder).setRightDrawableVisible(View.GONE);
                ((SetViewHolder) itemViewHolder).juButton.setTextColor(getTextNormalColor());
            }
            LogUtil.i(TAG, "dealMusicViewClick viewHolder: ", viewHolderCount, title, "===", position);
        } else {
            LogUtil.e(TAG, "mMusicGridView == null");
        }
        int visibility = playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.HISING_PICK_SONG ? View.GONE : View.VISIBLE;
        viewHolder.setRightDrawableVisible(visibility);
        viewHolder.juButton.setTextColor(getTextFocusColor());
    }

    /**
     * Builds a TileShowBean for the current program and lets VideoEduClickEventHandler open it.
     * The id is set only when programId is numeric. Scene 221 also carries a LogData with original
     * "6", and the product code depends on DeviceUtils.isYuanXian. Any exception is logged and
     * swallowed, so a failed jump leaves the menu flow unaffected.
     */
    private void toDetail() {
        try {
            TileShowBean tileShowBean = new TileShowBean();
            if (mPlaySetDataInfo != null && mPlaySetDataInfo.scene == 221) {
                LogData logData = new LogData();
                logData.setOriginal("6");
                tileShowBean.setLogData(logData);
            }
            String programId = mPlaySetDataInfo == null? "" : mPlaySetDataInfo.programId;
            if (TextUtil.isNumber(programId)) {
                tileShowBean.setId(Long.valueOf(programId));
            }
            if (DeviceUtils.isYuanXian()) {
                tileShowBean.setProductCode("70");
            } else {
                tileShowBean.setProductCode("1");
            }
            tileShowBean.setTypeCode("1001");
            ItemBean itemBean = new ItemBean(tileShowBean);
            VideoEduClickEventHandler handler = new VideoEduClickEventHandler();
            handler.handleEvent(mContext, itemBean);
        } catch (Exception e) {
            LogUtil.e(TAG, "e:", e.getMessage());
        }
    }

    /**
     * Skipped without player data or with an empty title. Page type, product and page id come from
     * the scene, and scenes 221 and 225 prefer the hall id when one exists. Kid resolution clicks
     * report "cashier" only for a purchase-only item titled with the 4K string, and "switch" for
     * anything else.
     */
    private void reportClickLog(View view, String clickCloumnId, String logClickCloumnId, PlaySetInfo info) {
        if (mPlaySetDataInfo == null || TextUtils.isEmpty(clickCloumnId)) {
            return;
        }
        String curPageType = getCurrentPageType();
        Product product = getProduct(curPageType);
        String curPageId = mPlaySetDataInfo.curPageId;
        if (mPlaySetDataInfo.scene == 221) {
            if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.dataHallInfo != null) {
                curPageId = mScreenFullBottomDataInfo.dataHallInfo.hallId;
            }
        } else if (mPlaySetDataInfo.scene == 225) {
            if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.dataHallInfo != null) {
                curPageId = mScreenFullBottomDataInfo.dataHallInfo.hallId;
            }
        }

        if (product == Product.KID && TextUtils.equals(logClickCloumnId, mResources.getString(R.string.mdex_ui_resolution))) {
            String extData = (info == null || !TextUtils.equals(clickCloumnId, mResources.getString(R.string.resolution_4K)) || !info.isNeedBuy()) ? "switch" : "cashier";
            LogInfo kidLog = buildLogInfo("9900", clickCloumnId, curPageType, curPageId, extData, "", "-1", logClickCloumnId);
            addLogElement(kidLog, info);
            // Kid clicks are reported with product code "21", and the other clicks with the code
            // derived from the product.
            MdexReportUtils.report_203000(view, "21", kidLog, "");
            LogUtil.i(TAG, "reportClickLog()  kid click resolution, extra = ", extData);
            LogReportManager.getInstance(mContext).reportButtonWithColumnId_203000(product, "9900", clickCloumnId, curPageType, curPageId, extData, "", "-1", logClickCloumnId);
        } else {
            LogInfo playResolutionLog = buildLogInfo("9900", clickCloumnId, curPageType, curPageId, "", "", "-1", logClickCloumnId);
            addLogElement(playResolutionLog, info);
            MdexReportUtils.report_203000(view, LogReportUtils.product2ProductCode(product), playResolutionLog, "");
            LogReportManager.getInstance(mContext).reportButtonWithColumnId_203000(product, "9900", clickCloumnId, curPageType, curPageId, logClickCloumnId);
        }
    }

    /**
     * Static factory that fills the eight LogInfo fields used by the click reports and leaves
     * every other field at its default.
     */
    public static LogInfo buildLogInfo(String objectType,
                                       String objectId, String curPageType,
                                       String curPageId, String extra,
                                       String userStatus, String curPageProductCode,
                                       String columnId) {
        LogInfo logInfo = new LogInfo();
        logInfo.setObjecttype(objectType);
        logInfo.setObjectid(objectId);
        logInfo.setCurpagetype(curPageType);
        logInfo.setCurpageid(curPageId);
        logInfo.setExtra(extra);
        logInfo.setUserStatus(userStatus);
        logInfo.setCurpageproductcode(curPageProductCode);
        logInfo.setColumnid(columnId);
        return logInfo;
    }

    /**
     * Overload that uses the log column itself as the element id, always with type "BUTTON".
     */
    private void addLogElement(LogInfo logInfo, String logClickCloumnId) {
        if (logInfo == null || TextUtils.isEmpty(logClickCloumnId)) {
            return;
        }
        logInfo.elementid = logClickCloumnId;
        logInfo.elementType = "BUTTON";
    }

    /**
     * Needs mPlaySetDataInfo to be set; reportClickLog checks this first. Scene 221 maps to 25001,
     * scene 225 to the configured pageTypeCode or 25009, scenes 223 and 28 to 2001, 30 to 98118,
     * 19 to 98208, and any other scene to 98108.
     */
    private String getCurrentPageType() {
        String pageType;
        if (mPlaySetDataInfo.scene == 221) {
            pageType = "25001";
        } else if (mPlaySetDataInfo.scene == 225) {
            pageType = mScreenFullBottomDataInfo == null || TextUtils.isEmpty(mScreenFullBottomDataInfo.pageTypeCode)? "25009" : mScreenFullBottomDataInfo.pageTypeCode;
        } else {
            pageType = mPlaySetDataInfo.scene == 223 || mPlaySetDataInfo.scene == 28? "2001" : mPlaySetDataInfo.scene == 30?
                    "98118" : mPlaySetDataInfo.scene == 19 ? "98208" : "98108";
        }
        return pageType;
    }

    /**
     * Starts from the product stored in the player data and lets known scenes override it. Scene
     * 225 gives CINEMA only when the page type is "53002", which can only come from pageTypeCode.
     * Example: scene 22 gives KID, while getCurrentPageType gives it the default 98108.
     */
    private Product getProduct(String curPageType) {
        if (mPlaySetDataInfo == null) {
            return Product.VOD;
        }
        Product product = mPlaySetDataInfo.product;
        if (mPlaySetDataInfo.scene == 221) {
            product = Product.SOCIAL;
        } else if (mPlaySetDataInfo.scene == 225) {
            product = "53002".equals(curPageType) ? Product.CINEMA : Product.SOCIAL;
        } else if (mPlaySetDataInfo.scene == 223 || mPlaySetDataInfo.scene == 28) {
            product = Product.FITNESS;
        } else if (mPlaySetDataInfo.scene == 19 || mPlaySetDataInfo.scene == 22) {
            product = Product.KID;
        } else if (mPlaySetDataInfo.scene == 23 || mPlaySetDataInfo.scene == 24) {
            product = Product.KNOWLEDGE;
        }
        return product;
    }

    /**
     * Applies the focused style: focus text colors, a marquee title, the focused background for
     * the current shape, and a scale-up animation. Tagged sound-effect rows also show their
     * bubble. Views whose tag is not a SetViewHolder are ignored.
     */
    private void onItemViewSelected(View view) {
        if (view == null) {
            return;
        }
        Object tag = view.getTag();
        if (tag == null || !(tag instanceof SetViewHolder)) {
            return;
        }
        SetViewHolder viewHolder = (SetViewHolder) tag;
        viewHolder.juButton.setTextColor(getTextFocusColor());
        // A TextView marquee scrolls only while the view is selected or focused, and juButton is
        // not focusable, so setSelected(true) is what starts the scroll.
        viewHolder.juButton.setSelected(true);
        viewHolder.juButton.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        viewHolder.himaxSubTextView.setTextColor(getTextFocusColor());
        viewHolder.contentLayout.setBackground(JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(mContext), R.drawable.common_button_background_focused));
        viewHolder.setRightDrawableBackground(MdThemeUtils.getThemeDrawable(view.getContext(), R.styleable.JuBaseTheme_styleCheckboxChecked));

        // The shape check runs after the default focused background, so round buttons end with the
        // round drawable.
        if (isShowRound) {
            viewHolder.contentLayout.setBackground(JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(mContext), R.drawable.mdex_ui_md_playset_round_btn_focused));
        } else {
            viewHolder.contentLayout.setBackground(JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(mContext), R.drawable.common_button_background_focused));
        }

        if (TextUtils.equals(TAG_BUBBLE, String.valueOf(viewHolder.bubbleTextView.getTag()))) {
            viewHolder.bubbleTextView.setSelected(true);
            viewHolder.bubbleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            viewHolder.bubbleTextView.setVisibility(View.VISIBLE);
            viewHolder.bubbleTextView.setBackground(MdCommonResourceManager.getResources(mContext).getDrawable(R.drawable.mdex_ui_bg_listen_bottom_menu_pop));
        }

        ExtensionUtils.smoothScaleViewFocused(viewHolder.contentLayout);
    }

    /**
     * Returns the last focused row to its resting style. The marquee stops, the bubble is hidden
     * again for tagged rows, and the row shrinks back. A row that carries the check keeps the
     * selected color, so the current choice stays visible after focus leaves.
     */
    private void setOldItemNormal() {
        if (mLastSelectedView != null) {
            Object tag = mLastSelectedView.getTag();
            LogUtil.i(TAG, "setOldItemNormal--", tag);
            if (tag == null || !(tag instanceof SetViewHolder)) {
                return;
            }
            SetViewHolder viewHolder = (SetViewHolder) tag;
            viewHolder.juButton.setTextColor(getTextNormalColor());
            viewHolder.juButton.setSelected(false);
            viewHolder.juButton.setEllipsize(TextUtils.TruncateAt.END);
            // Paint.setFlags replaces the whole flag set, so any other paint flag on these texts
            // is cleared and only anti-aliasing remains.
            viewHolder.juButton.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            viewHolder.himaxSubTextView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            viewHolder.setRightDrawableBackground(MdThemeUtils.getThemeDrawable(mLastSelectedView.getContext(), R.styleable.JuBaseTheme_styleCheckboxChecked));
            if (viewHolder.getRightDrawableVisible() == View.VISIBLE) {
                viewHolder.juButton.setTextColor(getSelectedColor());
                viewHolder.himaxSubTextView.setTextColor(getSelectedColor());
            } else {
                viewHolder.juButton.setTextColor(getTextNormalColor());
                viewHolder.himaxSubTextView.setTextColor(getTextNormalColor());
            }

            if (isShowRound) {
                viewHolder.contentLayout.setBackground(mResources.getDrawable(R.drawable.mdex_ui_md_playset_round_btn_normal));
                viewHolder.contentLayout.setBackground(mResources.getDrawable(R.drawable.mdex_ui_md_playset_round_btn_normal));
            } else {
                viewHolder.contentLayout.setBackground(mResources.getDrawable(R.drawable.common_button_background_normal));
            }
            if (TextUtils.equals(TAG_BUBBLE, String.valueOf(viewHolder.bubbleTextView.getTag()))) {
                viewHolder.bubbleTextView.setSelected(false);
                viewHolder.bubbleTextView.setEllipsize(TextUtils.TruncateAt.END);
                viewHolder.bubbleTextView.setVisibility(View.INVISIBLE);
            }
            ExtensionUtils.smoothScaleViewNormal(viewHolder.contentLayout);
        }
    }

    /**
     * Inner, non-static holder that reads the adapter's current-value fields while it configures a
     * row, and routes its clicks and focus changes back to the adapter.
     */
    private class SetViewHolder extends RecyclerView.ViewHolder {
        TextView mainText;// 标题
        RelativeLayout contentLayout;
        RelativeLayout contentLyoutContainer;
        JuButton juButton;
        TextView himaxSubTextView;
        ImageView adImageView;
        ImageView rightImageView;
        TextView bubbleTextView;

        /**
         * Mirrors the visibility last applied to juButton's right drawable. Every piece of color
         * logic reads this field instead of querying the button.
         */
        int rightDrawableVisible = View.GONE;

        public SetViewHolder(View view) {
            super(view);
            mainText = view.findViewById(R.id.category_title);
            contentLayout = view.findViewById(R.id.content_layout);
            contentLyoutContainer = view.findViewById(R.id.content_layout_container);
            juButton = view.findViewById(R.id.setting_selector_text);
            himaxSubTextView = view.findViewById(R.id.setting_selector_text_desc);
            adImageView = view.findViewById(R.id.setting_ad_img);
            rightImageView = view.findViewById(R.id.setting_right_img);
            bubbleTextView = view.findViewById(R.id.set_bubble_view);
            // The tag lets onItemClick, onItemViewSelected and setOldItemNormal find the holder
            // from the view they receive.
            contentLayout.setTag(this);
            // With juButton neither clickable nor focusable, focus and clicks land on
            // contentLayout, where the listeners below are attached.
            juButton.setClickable(false);
            juButton.setFocusable(false);
            juButton.setFocusableInTouchMode(false);
            JuHoverHelper.bindHoverEventOnView(mContext, contentLayout);
            // The shape is read once, when the holder is created. A later change of isShowRound
            // reaches existing rows only through the focus handlers.
            if (isShowRound) {
                contentLayout.setBackground(JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(mContext), R.drawable.mdex_ui_playset_round_btn_selector));
            } else {
                contentLayout.setBackground(JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(mContext), R.drawable.common_button_background_selector));
            }
            contentLayout.setOnClickListener((view1) -> {
                onItemClick(view1);
            });
            // On each focus change the previous row is reset first, then this view is styled, and
            // finally it is recorded as the last row. A row that loses focus while it holds the
            // check keeps the selected color.
            contentLayout.setOnFocusChangeListener((v, hasFocus) -> {
                setOldItemNormal();
                if (hasFocus) {
                    onItemViewSelected(v);
                } else {
                    if (v.equals(mLastSelectedView) && getRightDrawableVisible() == View.VISIBLE) {
                        juButton.setTextColor(getSelectedColor());
                        himaxSubTextView.setTextColor(getSelectedColor());
                    } else {
                        juButton.setTextColor(getTextNormalColor());
                        himaxSubTextView.setTextColor(getTextNormalColor());
                    }
                }
                mLastSelectedView = v;
            });
        }

        private int getRightDrawableVisible() {
            return rightDrawableVisible;
        }

        /**
         * The field changes only together with the drawable, so the two cannot disagree when
         * juButton exists.
         */
        private void setRightDrawableVisible(int rightDrawableVisible) {
            if (juButton != null) {
                juButton.setDrawableVisible(DRAWABLE_RIGHT, rightDrawableVisible);
                this.rightDrawableVisible = rightDrawableVisible;
            }
        }

        private void setRightDrawableBackground(Drawable drawable) {
            if (juButton != null) {
                juButton.setDrawable(DRAWABLE_RIGHT, drawable);
            }
        }

        /**
         * Hidden first so that recycled holders drop an old subtitle. Only the "91" resolution
         * gets one. It starts with the 4K string and appends a "·"-separated label for an hdr
         * value of 1 or 2 and for Dolby audio. Example: hdr 2 with dolby true gives 4K·HDR
         * label·audio label. A missing stream leaves the subtitle hidden.
         */
        private void setHimaxResolutionText(SetViewHolder viewHolder, PlaySetInfo playSetInfo) {
            viewHolder.himaxSubTextView.setVisibility(View.GONE);
            if (playSetInfo == null) {
                return;
            }
            if (TextUtils.equals(playSetInfo.getResolutionStatus(), "91")) {
                LogUtil.i(TAG, "setHimaxResolutionText STREAM_HIMAX");
                if (mPlaySetDataInfo == null) {
                    LogUtil.e(TAG, "setHimaxResolutionText error, mPlaySetDataInfo is null");
                    return;
                }
                if (mPlaySetDataInfo.streamsList == null) {
                    LogUtil.e(TAG, "setHimaxResolutionText error, mPlaySetDataInfo.streamsList is null");
                    return;
                }
                VodStream vodStream = mPlaySetDataInfo.streamsList.get("91");
                LogUtil.i(TAG, "setHimaxResolutionText, mPlaySetDataInfo.streamsList,", mPlaySetDataInfo.streamsList.toString());
                Stream stream = null;
                if (vodStream != null) {
                    stream = vodStream.getStream();
                }

                if (stream == null) {
                    LogUtil.e(TAG, "setHimaxResolutionText error, stream is null");
                    return;
                }
                StringBuilder subDesc = new StringBuilder(mResources.getString(R.string.resolution_4K));
                if (stream.hdr == 1) {
                    subDesc.append("·");
                    subDesc.append(mResources.getString(R.string.resolution_pic_dolby_version));
                } else if (stream.hdr == 2) {
                    subDesc.append("·");
                    subDesc.append(mResources.getString(R.string.resolution_pic_dolby_HDR));
                }
                if (stream.dolby) {
                    subDesc.append("·");
                    subDesc.append(mResources.getString(R.string.resolution_dolby_audio));
                }
                viewHolder.himaxSubTextView.setVisibility(View.VISIBLE);
                viewHolder.himaxSubTextView.setText(subDesc.toString());
                LogUtil.i(TAG, "setHimaxResolutionText subDesc:", subDesc.toString());
            }
        }

        /**
         * Sets the title and the checked drawable, then hands the row to exactly one status
         * handler. Statuses outside these groups fall through to the music check. Finally the
         * exposure log is attached to the row. An out-of-range position leaves the holder as
         * onBindViewHolder reset it.
         */
        public void configItemView(SetViewHolder viewHolder, int position) {
            if (viewHolder == null || mPlaySetInfoList == null || position >= mPlaySetInfoList.size() || position < 0) {
                return;
            }
            LogUtil.i(TAG, "position-", position, ",mTitleArray[position]-", mPlaySetInfoList.get(position));
            PlaySetInfo info = mPlaySetInfoList.get(position);
            viewHolder.juButton.setText(info.getTitle());

            viewHolder.setRightDrawableBackground(MdThemeUtils.getThemeDrawable(viewHolder.juButton.getContext(), R.styleable.JuBaseTheme_styleCheckboxChecked));

            if (info.getPlaySetStatus() == StatusManager.PlaySetStatus.RESOLUTION) {
                setHimaxResolutionText(viewHolder, info);
                setResolutionView(info, viewHolder, position);
            } else if (info.getPlaySetStatus() == StatusManager.PlaySetStatus.MORE) {
                setMoreView(info, viewHolder, position);
            } else if (info.getPlaySetStatus() == StatusManager.PlaySetStatus.MUSIC_LOOP) {
                setMusicLoop(info, viewHolder);
            } else if (info.getPlaySetStatus() == StatusManager.PlaySetStatus.LANGUAGE) {
                setLanguage(info, viewHolder);
            } else if (info.getPlaySetStatus() == StatusManager.PlaySetStatus.STUDIO) {
                setLiveRoomView(info, viewHolder);
            } else if (isSetView(info.getPlaySetStatus())) {
                setView(info.getPlaySetStatus(), info, viewHolder);
            } else if (isInvationOrDetail(info)) {
                viewHolder.setRightDrawableVisible(View.GONE);
                viewHolder.rightImageView.setVisibility(View.GONE);
            } else if (isSetNormalView(info.getPlaySetStatus())) {
                setNormalView(info, viewHolder);
            } else if (info.getPlaySetStatus() == StatusManager.PlaySetStatus.DANMA) {
                setDanMaView(info, viewHolder, position);
            } else {
                checkoutMusicAndHiSingScene(info, viewHolder);
            }
            addExposureLog(viewHolder.itemView, info.getLogInfo());
        }

        /**
         * Statuses outside the music, HiSing and HiListen sets get no extra configuration, so
         * their rows keep the reset check state.
         */
        private void checkoutMusicAndHiSingScene(PlaySetInfo info, SetViewHolder setViewHolder) {
            if (info == null) {
                return;
            }
            if (isSetMusicView(info.getPlaySetStatus()) || isSetHiSingView(info.getPlaySetStatus()) || isSetHiListenView(info.getPlaySetStatus())) {
                setMusicSetView(info, setViewHolder);
            }
        }

        /**
         * Statuses configured by setView, each of which compares one adapter field with the item.
         */
        private boolean isSetView(StatusManager.PlaySetStatus playSetStatus) {
            return playSetStatus == StatusManager.PlaySetStatus.COLLECT || playSetStatus == StatusManager.PlaySetStatus.SCREEN_SIZE || playSetStatus == StatusManager.PlaySetStatus.DOLBY_AUDIO || playSetStatus == StatusManager.PlaySetStatus.DOLBY_PIC || playSetStatus == StatusManager.PlaySetStatus.SPEED || playSetStatus == StatusManager.PlaySetStatus.XDR || playSetStatus == PlaySetStatus.SINGLE_SET_CIRCULATION || playSetStatus == PlaySetStatus.TUSOU;
        }

        /**
         * The three open/close statuses that setNormalView handles through the cinema status.
         */
        private boolean isSetNormalView(StatusManager.PlaySetStatus playSetStatus) {
            return playSetStatus == StatusManager.PlaySetStatus.CALL_WINDOW || playSetStatus == StatusManager.PlaySetStatus.CHAT_VOICE || playSetStatus == StatusManager.PlaySetStatus.MIC;
        }

        /**
         * Checks the row whose resolution status equals mDefaultResolution. Purchase rows get a
         * VIP badge, using the child variant for product code "21", and login rows get the login
         * badge; both hide the ad. A free row shows the ad only at position 0 while ads are
         * allowed, and that row's view is captured for updateDefinitionAD.
         */
        private void setResolutionView(PlaySetInfo playSetInfo, SetViewHolder viewHolder, int position) {
            if (playSetInfo == null) {
                return;
            }
            if (!TextUtils.isEmpty(mDefaultResolution) && mDefaultResolution.equals(playSetInfo.getResolutionStatus())) {
                viewHolder.setRightDrawableVisible(View.VISIBLE);
            } else {
                viewHolder.setRightDrawableVisible(View.GONE);
            }
            if (playSetInfo.isNeedBuy()) {
                if (TextUtils.equals(mProductCode, "21")) {
                    viewHolder.rightImageView.setImageDrawable(mResources.getDrawable(R.drawable.mdex_ui_resolution_vip_child));
                } else {
                    viewHolder.rightImageView.setImageDrawable(mResources.getDrawable(R.drawable.mdex_ui_resolution_vip));
                }
                viewHolder.rightImageView.setVisibility(View.VISIBLE);
                viewHolder.adImageView.setVisibility(View.GONE);
            } else if (playSetInfo.isNeedLogin()) {
                viewHolder.rightImageView.setImageDrawable(mResources.getDrawable(R.drawable.mdex_ui_resolution_login));
                viewHolder.rightImageView.setVisibility(View.VISIBLE);
                viewHolder.adImageView.setVisibility(View.GONE);
            } else {
                viewHolder.rightImageView.setVisibility(View.GONE);
                if (position != 0 || !mIsCanShowAD) {
                    viewHolder.adImageView.setVisibility(View.GONE);
                    return;
                }
                mDefinationADImageView = viewHolder.adImageView;
                updateDefinitionAD();
            }
        }


        /**
         * Handles the skip, screen-size and collect subtypes, then hides the right image and shows
         * the main title as a group header, with the same margin rules as setDanMaView.
         */
        private void setMoreView(PlaySetInfo playSetInfo, SetViewHolder viewHolder, int position) {
            if (playSetInfo == null) {
                return;
            }
            RelativeLayout.LayoutParams params;
            if (playSetInfo.getPlaySetMoreStatus() == StatusManager.PlaySetMoreStatus.SKIP) {
                LogUtil.i(TAG, "--mDefaultCrop--", mDefaultCrop, "--playSetInfo.getCrop()--", playSetInfo.getCrop(), "--isCanSkipHeader--", mIsCanSkipHeader);
                dealSkipView(playSetInfo, viewHolder);
            } else if (playSetInfo.getPlaySetMoreStatus() == StatusManager.PlaySetMoreStatus.SCREEN_SIZE) {
                LogUtil.i(TAG, "--mDefaultDisplaySize--", mDefaultDisplaySize, "--playSetInfo.getDisplaySize()--", playSetInfo.getDisplaySize());
                dealScreenSizeView(playSetInfo, viewHolder);
            } else if (playSetInfo.getPlaySetMoreStatus() == StatusManager.PlaySetMoreStatus.COLLECT) {
                viewHolder.juButton.setText(playSetInfo.getTitle());
            }
            viewHolder.rightImageView.setVisibility(View.GONE);
            params = (RelativeLayout.LayoutParams) viewHolder.mainText.getLayoutParams();
            if (!TextUtils.isEmpty(playSetInfo.getMainTitle())) {
                viewHolder.mainText.setText(playSetInfo.getMainTitle());
                viewHolder.mainText.setVisibility(View.VISIBLE);
                if (position > 0) {
                    params.leftMargin = mResources.getDimensionPixelOffset(R.dimen.dimen_30);
                }
            } else {
                viewHolder.mainText.setVisibility(View.INVISIBLE);
                params.leftMargin = mResources.getDimensionPixelOffset(R.dimen.dimen_0);
            }
        }

        /**
         * Enum values are compared by reference, so the item whose display size equals
         * mDefaultDisplaySize gets the check.
         */
        private void dealScreenSizeView(PlaySetInfo playSetInfo, SetViewHolder viewHolder) {
            if (mDefaultDisplaySize == playSetInfo.getDisplaySize()) {
                viewHolder.setRightDrawableVisible(View.VISIBLE);
            } else {
                viewHolder.setRightDrawableVisible(View.GONE);
            }
        }

        /**
         * && binds tighter than ||. Traced for items whose crop is SKIP or NOT_SKIP: when skipping
         * is unsupported, only NOT_SKIP is checked. When it is supported and the default is SKIP,
         * only SKIP is checked. When it is supported and the default is NOT_SKIP, only NOT_SKIP is
         * checked.
         */
        private void dealSkipView(PlaySetInfo playSetInfo, SetViewHolder viewHolder) {
            if ((playSetInfo.getCrop() == mDefaultCrop && mIsCanSkipHeader && playSetInfo.getCrop() == Config.PlayCrop.SKIP)) {
                viewHolder.setRightDrawableVisible(View.VISIBLE);
            } else if (mIsCanSkipHeader && (mDefaultCrop != playSetInfo.getCrop()) || playSetInfo.getCrop() != Config.PlayCrop.NOT_SKIP) {
                viewHolder.setRightDrawableVisible(View.GONE);
            } else {
                viewHolder.setRightDrawableVisible(View.VISIBLE);
            }
        }

        private void setMusicLoop(PlaySetInfo playSetInfo, SetViewHolder viewHolder) {
            if (playSetInfo == null) {
                return;
            }
            // Equality test on two booleans: the loop row is checked in loop mode, and the
            // non-loop row when loop mode is off.
            if ((mIsLoopMode && playSetInfo.isLoopMusicStatus() || (!mIsLoopMode && !playSetInfo.isLoopMusicStatus()))) {
                viewHolder.setRightDrawableVisible(View.VISIBLE);
            } else {
                viewHolder.setRightDrawableVisible(View.GONE);
            }
            viewHolder.rightImageView.setVisibility(View.GONE);
        }

        /**
         * Each status is checked by comparing one stored adapter value with the item, and the main
         * title is hidden for single-choice lists. COLLECT rows are checked whenever mIsFavorite
         * is true. The title is set again at the end, after any branch has changed the row.
         */
        private void setView(StatusManager.PlaySetStatus playSetStatus, PlaySetInfo playSetInfo, SetViewHolder viewHolder) {
            viewHolder.rightImageView.setVisibility(View.GONE);
            if (playSetStatus == StatusManager.PlaySetStatus.COLLECT) {
                if (mIsFavorite) {
                    viewHolder.setRightDrawableVisible(View.VISIBLE);
                } else {
                    viewHolder.setRightDrawableVisible(View.GONE);
                }
            } else if (playSetStatus == StatusManager.PlaySetStatus.SCREEN_SIZE) {
                viewHolder.mainText.setVisibility(View.INVISIBLE);
                if (mDefaultDisplaySize == playSetInfo.getDisplaySize()) {
                    viewHolder.setRightDrawableVisible(View.VISIBLE);
                } else {
                    viewHolder.setRightDrawableVisible(View.GONE);
                }
            } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.SPEED) {
                viewHolder.mainText.setVisibility(View.INVISIBLE);
                if (mDefaultSpeek == playSetInfo.getSpeek()) {
                    viewHolder.setRightDrawableVisible(View.VISIBLE);
                } else {
                    viewHolder.setRightDrawableVisible(View.GONE);
                }
            } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.DOLBY_PIC) {
                setDolbyView(playSetInfo, viewHolder);
            } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.DOLBY_AUDIO) {
                viewHolder.mainText.setVisibility(View.INVISIBLE);
                setDolbyAudioHolder(playSetInfo, viewHolder);
            } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.TUSOU) {
                viewHolder.mainText.setVisibility(View.GONE);
                viewHolder.rightImageView.setVisibility(View.GONE);
            } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.XDR) {
                viewHolder.mainText.setVisibility(View.INVISIBLE);
                if (mIsXDROpen == playSetInfo.isXDROpen()) {
                    viewHolder.setRightDrawableVisible(View.VISIBLE);
                } else {
                    viewHolder.setRightDrawableVisible(View.GONE);
                }
            } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.SINGLE_SET_CIRCULATION) {
                viewHolder.mainText.setVisibility(View.INVISIBLE);
                if (mIsSingleSetCirculate == playSetInfo.isSingleSetOpen()) {
                    viewHolder.setRightDrawableVisible(View.VISIBLE);
                } else {
                    viewHolder.setRightDrawableVisible(View.GONE);
                }
            }

            viewHolder.juButton.setText(playSetInfo.getTitle());
        }

        /**
         * The row whose isDolbyAudio() equals the player's isDolbyAudioSet gets the check.
         * Example: with isDolbyAudioSet true, only the row reporting true is checked.
         */
        private void setDolbyAudioHolder(PlaySetInfo playSetInfo, SetViewHolder viewHolder) {
            if (mPlaySetDataInfo.isDolbyAudioSet == playSetInfo.isDolbyAudio()) {
                viewHolder.setRightDrawableVisible(View.VISIBLE);
            } else {
                viewHolder.setRightDrawableVisible(View.GONE);
            }
            viewHolder.rightImageView.setVisibility(View.GONE);
        }

        /**
         * Works like setDolbyAudioHolder, using the picture flags.
         */
        private void setDolbyView(PlaySetInfo playSetInfo, SetViewHolder viewHolder) {
            viewHolder.mainText.setVisibility(View.INVISIBLE);
            if (mPlaySetDataInfo.isDolbyPicSet == playSetInfo.isDolbyPic()) {
                viewHolder.setRightDrawableVisible(View.VISIBLE);
            } else {
                viewHolder.setRightDrawableVisible(View.GONE);
            }
            viewHolder.rightImageView.setVisibility(View.GONE);
        }

        /**
         * Matches by language code. A null current language, a row without a language, or an empty
         * current code leaves every row unchecked.
         */
        private void setLanguage(PlaySetInfo playSetInfo, SetViewHolder viewHolder) {
            viewHolder.rightImageView.setVisibility(View.GONE);
            if (playSetInfo == null || playSetInfo.getLanguageInfo() == null || mCurrentLanguage == null) {
                return;
            }
            if (!TextUtils.isEmpty(mCurrentLanguage.getCode()) && mCurrentLanguage.getCode().equals(playSetInfo.getLanguageInfo().getCode())) {
                viewHolder.setRightDrawableVisible(View.VISIBLE);
            } else {
                viewHolder.setRightDrawableVisible(View.GONE);
            }
        }

        /**
         * Checks the row with the current room id, then makes the row wrap its content and caps
         * the title at 11 ems and dimen_380. A purchase or login room gets its badge again, after
         * the image was hidden at the start.
         */
        private void setLiveRoomView(PlaySetInfo playSetInfo, SetViewHolder viewHolder) {
            viewHolder.rightImageView.setVisibility(View.GONE);
            if (playSetInfo == null || playSetInfo.getLiveRoomInfo() == null || mCurLiveRoomInfo == null) {
                return;
            }
            if (!TextUtils.isEmpty(mCurLiveRoomInfo.getRoomId()) && mCurLiveRoomInfo.getRoomId().equals(playSetInfo.getLiveRoomInfo().getRoomId())) {
                viewHolder.setRightDrawableVisible(View.VISIBLE);
            } else {
                viewHolder.setRightDrawableVisible(View.GONE);
            }
            ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                viewHolder.itemView.setLayoutParams(params);
            } else {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            viewHolder.juButton.setMaxEms(11);
            viewHolder.juButton.setMaxWidth((int) mResources.getDimension(R.dimen.dimen_380));
            if (playSetInfo.isNeedBuy()) {
                viewHolder.rightImageView.setImageDrawable(mResources.getDrawable(R.drawable.mdex_ui_resolution_vip));
                viewHolder.rightImageView.setVisibility(View.VISIBLE);
            } else if (playSetInfo.isNeedLogin()) {
                viewHolder.rightImageView.setImageDrawable(mResources.getDrawable(R.drawable.mdex_ui_resolution_login));
                viewHolder.rightImageView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rightImageView.setVisibility(View.GONE);
            }
        }

        /**
         * For the three open/close statuses, a row is checked when both statuses are 1, or when
         * the adapter status is 0 or -1 and the item's is 0. Example: adapter -1 with item 0 is
         * checked. Any other pair leaves the check as reset, because this method has no else
         * branch.
         */
        private void setNormalView(PlaySetInfo playSetInfo, SetViewHolder viewHolder) {
            if (playSetInfo == null) {
                return;
            }
            if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.CALL_WINDOW || playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.CHAT_VOICE || playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.MIC) {
                if (mCinemaStatus == 1 && playSetInfo.getCinemaStatus() == 1) {
                    viewHolder.setRightDrawableVisible(View.VISIBLE);
                } else if ((mCinemaStatus == 0 || mCinemaStatus == -1) && playSetInfo.getCinemaStatus() == 0) {
                    viewHolder.setRightDrawableVisible(View.VISIBLE);
                }
            } else {
                if ((mIsNormalModule && playSetInfo.isNormalModule()) || (!mIsNormalModule && !playSetInfo.isNormalModule())) {
                    viewHolder.setRightDrawableVisible(View.VISIBLE);
                } else {
                    viewHolder.setRightDrawableVisible(View.GONE);
                }
            }
            viewHolder.rightImageView.setVisibility(View.GONE);
        }

    }
    /**
     * Each text color comes from IDrawableService. When the service was not found at construction,
     * white is used instead.
     */
    private int getSelectedColor() {
        if (mDrawableService == null) {
            return Color.WHITE;
        }
        return mDrawableService.getColor(IDrawableService.ColorEnum.SELECTED);
    }
    private int getTextNormalColor() {
        if (mDrawableService == null) {
            return Color.WHITE;
        }
        return mDrawableService.getColor(IDrawableService.ColorEnum.TEXT_NORMAL);
    }
    private int getTextFocusColor() {
        if (mDrawableService == null) {
            return Color.WHITE;
        }
        return mDrawableService.getColor(IDrawableService.ColorEnum.TEXT_FOCUS);
    }
    /**
     * 网络直播、音乐数据
     */
    private FocusRecycleView mMusicGridView;
    /**
     * Supplied by the two-argument constructor or either setCommonBeanData overload. Clicks reach
     * it only while mListener is null. It also provides the selected titles that place the checks
     * in the music rows.
     */
    private BottomMusicListener mMusicListener;
}
