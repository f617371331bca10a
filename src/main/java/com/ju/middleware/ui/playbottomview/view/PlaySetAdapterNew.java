/*
 * Binds the rows of a full-screen playback settings menu in a RecyclerView. Each PlaySetInfo row
 * is routed by its PlaySetStatus to a configure routine, which shows or hides the check drawable,
 * corner icons, subtitle chips, a bubble and an ad image; focus, key and click listeners on each
 * row then restyle it and send the choice to whichever listener is set. A host sets the shared
 * data with setPlaySetDataInfo and setBottomDataInfo, then calls one set*Data method that replaces
 * mPlaySetInfoList together with the state that row kind is compared against; of those setters
 * only setResolutionData calls notifyDataSetChanged. Clicks and binding also build report logs
 * whose page type, product, column and element ids are derived from mPlaySetDataInfo.scene, the
 * row status and mScreenFullBottomDataInfo. mLastSelectedView is shared by the focus handlers,
 * setOldItemNormal and onDownKeyEvent, so the previously focused row can be restored or left.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.control.button.JuButton;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.adhelper.manager.ADDefinitionManager;
import com.ju.lib.utils.glide.api.GlideUtils;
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
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.PlaySetDataInfo;
import com.ju.middleware.ui.playbottomview.bean.PlaySetInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VodStream;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomMusicListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomVodListener;
import com.ju.middleware.ui.playbottomview.interfaces.IEduMenuListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.playbottomview.interfaces.IVodOnlyListener;
import com.ju.middleware.ui.playbottomview.utils.DeviceUtils;
import com.ju.middleware.ui.playbottomview.utils.ExtensionUtils;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.VideoEduClickEventHandler;
import com.ju.middleware.ui.uitemplate.util.UtilTools;
import com.ju.middleware.ui.utils.MdThemeUtils;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.Stream;
import com.ju.view.anim.AnimateTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Package-private adapter with a single view type; every holder it creates is a SetViewHolder, and
 * onBindViewHolder casts to that type without a check.
 */
class PlaySetAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final String TAG = "PlaySetAdapterNew";
    /**
     * Tag value put on a row's bubbleView when its resolution status is "111"; the focus, key and
     * down-key handlers compare String.valueOf(bubbleView.getTag()) with it to decide whether that
     * row shows the bubble.
     */
    private static final String TAG_BUBBLE = "tencent_pop_can_show";
    private static final String TAG_FRAME_BEAUTY = "qiyi_frame_beauty";
    private BottomMusicListener mMusicListener;
    private Context mContext;
    private ArrayList<PlaySetInfo> mPlaySetInfoList;
    private IPlayerMenuListener mListener;
    private IVodOnlyListener mVodListener;
    /**
     * Definition id of the chosen resolution; setResolutionView checks a row only when this is
     * non-empty and equal to the row's resolution status.
     */
    private String mDefaultResolution;
    private PlaySetDataInfo mPlaySetDataInfo;
    private boolean mIsFavorite;
    /**
     * Current danmaku location, compared with each DANMA_LOCATION row's location;
     * dealDanmaViewClick overwrites it with the clicked row's value before rebinding.
     */
    private int mDanmaLocation;
    private boolean mIsNormalModule;
    /**
     * Compared in setNormalView: 1 checks rows whose cinema status is 1, and 0 or -1 checks rows
     * whose cinema status is 0. It is also passed unchanged to itemOpenOrCloseClick.
     */
    private int mCinemaStatus;
    private boolean mIsLoopMode;
    private LanguageInfo mCurrentLanguage;
    private LiveRoomInfo mCurLiveRoomInfo;
    private Resources mResources;
    private Config.PlayCrop mDefaultCrop;
    private ScreenFullBottomDataInfo mScreenFullBottomDataInfo;
    private int mDefaultSpeek;
    private Config.DisplaySize mDefaultDisplaySize;
    private StatusManager.PlaySetStatus mPlaySetStatus;
    private boolean isShowRound;
    private BottomVodListener mBottomVodListener;
    private List<LiveRoomInfo> mLiveRoomInfos;
    private boolean mIsXDROpen;
    private boolean mIsSingleSetCirculate;
    /**
     * Ad image view of the row at position 0, stored during binding when that row needs no
     * payment, purchase or login and ads are allowed; updateDefinitionAD loads into whichever view
     * was stored last.
     */
    private ImageView mDefinationADImageView;
    private String mProductCode;
    /**
     * Recomputed only when setResolutionData calls checkCanShowAD; it becomes false as soon as any
     * row needs purchase or login.
     */
    private boolean mIsCanShowAD = true;
    private BottomGetDataListener mDataListener;
    /**
     * Content layout of the row that last gained or lost focus, or whose bubble changed focus.
     * setOldItemNormal resets its look, and onDownKeyEvent uses it to move focus from the bubble
     * back to the row.
     */
    private View mLastSelectedView;
    private boolean mIsCanSkipHeader;
    /**
     * Buffer reused by getFrameBeautySubTitle; every call clears and refills it, so a list
     * returned earlier changes when the method runs again.
     */
    private final List<String> mSubTitles = new ArrayList<>();
    private IDrawableService mDrawableService;
    /**
     * Set to true when a KNOWLEDGE_POINTS row is bound and never set back in this class; from then
     * on setTextViewEllipsize gives every focused row end ellipsis instead of a marquee.
     */
    private boolean isEduKnowledgePoint;

    /**
     * Resources come from MdCommonResourceManager rather than the context itself. mDrawableService
     * may be null, in which case the colour getters fall back to white.
     */
    public PlaySetAdapterNew(Context context) {
        mContext = context;
        mResources = MdCommonResourceManager.getResources(mContext);
        mDrawableService = MiddlewareApiImp.getService(IDrawableService.class);
    }

    /**
     * Same as the one-argument constructor but also stores the music listener; onItemClick uses it
     * only when no IPlayerMenuListener is set.
     */
    public PlaySetAdapterNew(Context context, BottomMusicListener commonListener) {
        mContext = context;
        mResources = MdCommonResourceManager.getResources(mContext);
        mMusicListener = commonListener;
        mDrawableService = MiddlewareApiImp.getService(IDrawableService.class);
    }

    public void setListener(IPlayerMenuListener listener) {
        mListener = listener;
    }

    public void setVodListener(IVodOnlyListener listener) {
        mVodListener = listener;
    }

    public void setBottomDataInfo(ScreenFullBottomDataInfo bottomDataInfo) {
        mScreenFullBottomDataInfo = bottomDataInfo;
    }

    public void setPlaySetDataInfo(PlaySetDataInfo dataInfo) {
        mPlaySetDataInfo = dataInfo;
    }

    /**
     * Unlike the other data setters this one recomputes mIsCanShowAD from the new list and rebinds
     * every row. isShowRound decides the background of holders created from now on and the focus
     * and unfocus backgrounds applied later.
     */
    public void setResolutionData(StatusManager.PlaySetStatus playSetStatus, String selectedId, ArrayList<PlaySetInfo> list, IPlayerMenuListener listener,
                                  boolean isShowRound, String productCode) {
        mPlaySetStatus = playSetStatus;
        mDefaultResolution = selectedId;
        mPlaySetInfoList = list;
        mListener = listener;
        this.isShowRound = isShowRound;
        mProductCode = productCode;
        // Runs after mPlaySetInfoList is replaced, because checkCanShowAD scans that list;
        // notifyDataSetChanged follows, so position 0 sees the new ad flag when it is rebound.
        checkCanShowAD();
        notifyDataSetChanged();
        LogUtil.i(TAG, "mDefaultResolution: ", mDefaultResolution, "--isShowRound--", isShowRound);
    }

    /**
     * Stores the state that MORE rows are compared against: skip support, crop, display size and
     * favourite flag. It does not notify the adapter, so the caller has to trigger the rebind.
     */
    public void setMoreData(boolean isCanSkipHeader, Config.PlayCrop crop, Config.DisplaySize defaultDisplaySize, boolean isFavorite, ArrayList<PlaySetInfo> list,
                            boolean isShowRound) {
        mIsCanSkipHeader = isCanSkipHeader;
        mDefaultCrop = crop;
        mDefaultDisplaySize = defaultDisplaySize;
        mIsFavorite = isFavorite;
        mPlaySetInfoList = list;
        this.isShowRound = isShowRound;
        LogUtil.i(TAG, "--isCanSkipHeader--", isCanSkipHeader, "--mDefaultCrop--", mDefaultCrop, "--isShowRound--", isShowRound);
        LogUtil.i(TAG, "--mDefaultDisplaySize--", mDefaultDisplaySize, "--isFavorite--", mIsFavorite, "--isShowRound--", isShowRound);
    }

    /**
     * This setter and the ones below each replace the row list and the field their row kind is
     * checked against, without notifying the adapter.
     */
    public void setCinemaData(int cinemaStatus, ArrayList<PlaySetInfo> list) {
        mPlaySetInfoList = list;
        mCinemaStatus = cinemaStatus;
    }

    public void setNormalData(boolean isNormalModule, int danmaLocation, ArrayList<PlaySetInfo> list) {
        mPlaySetInfoList = list;
        mIsNormalModule = isNormalModule;
        mDanmaLocation = danmaLocation;
    }

    public void setHDRData(ArrayList<PlaySetInfo> list, boolean isShowRound) {
        mPlaySetInfoList = list;
        this.isShowRound = isShowRound;
        LogUtil.i(TAG, "setHDRData(), mPlaySetInfoList: ", mPlaySetInfoList);
    }

    public void setDolbyAudioData(ArrayList<PlaySetInfo> list, boolean isShowRound) {
        mPlaySetInfoList = list;
        this.isShowRound = isShowRound;
        LogUtil.i(TAG, "setDolbyAudioData(), mPlaySetInfoList: ", mPlaySetInfoList);
    }

    public void setXDRData(boolean isXDROpen, ArrayList<PlaySetInfo> list, boolean isShowRound) {
        mIsXDROpen = isXDROpen;
        mPlaySetInfoList = list;
        this.isShowRound = isShowRound;
    }

    public void setSingleSetCirculateData(boolean isSingleSetCirculate, ArrayList<PlaySetInfo> list, boolean isShowRound) {
        mIsSingleSetCirculate = isSingleSetCirculate;
        mPlaySetInfoList = list;
        this.isShowRound = isShowRound;
    }

    public void setKnowledgePointsData(ArrayList<PlaySetInfo> list, boolean isShowRound) {
        mPlaySetInfoList = list;
        this.isShowRound = isShowRound;
    }

    public void setEduExercisesData(ArrayList<PlaySetInfo> list, boolean isShowRound) {
        mPlaySetInfoList = list;
        this.isShowRound = isShowRound;
    }

    public void setLoopData(boolean isLoopMode, ArrayList<PlaySetInfo> list, boolean isShowRound) {
        mPlaySetInfoList = list;
        mIsLoopMode = isLoopMode;
        this.isShowRound = isShowRound;
        LogUtil.i(TAG, "--mPlaySetInfoList--", mPlaySetInfoList, "--isLoopMode--", isLoopMode, "--isShowRound--", isShowRound);
    }

    /**
     * defaultSpeek is compared with == to each SPEED row's getSpeek() in setView; exactly the rows
     * with an equal value are checked.
     */
    public void setSpeekData(StatusManager.PlaySetStatus status, ArrayList<PlaySetInfo> list, int defaultSpeek, boolean isShowRound) {
        mPlaySetStatus = status;
        mPlaySetInfoList = list;
        this.isShowRound = isShowRound;
        mDefaultSpeek = defaultSpeek;
    }

    /**
     * General setter used for COLLECT and SCREEN_SIZE rows; it also replaces mListener, which
     * decides how onItemClick dispatches.
     */
    public void setData(StatusManager.PlaySetStatus status, ArrayList<PlaySetInfo> list, IPlayerMenuListener listener, Config.DisplaySize displaySize, boolean isFavorite,
                        boolean isShowRound) {
        mPlaySetStatus = status;
        mPlaySetInfoList = list;
        mListener = listener;
        mIsFavorite = isFavorite;
        mDefaultDisplaySize = displaySize;
        this.isShowRound = isShowRound;
    }

    public void setBottomVodListener(BottomVodListener bottomListener) {
        mBottomVodListener = bottomListener;
    }


    /**
     * The music listener set here is consulted by setMusicSetView for the selected title and by
     * onItemClick when no player listener is set.
     */
    public void setCommonBeanData(StatusManager.PlaySetStatus status, ArrayList<PlaySetInfo> list, BottomMusicListener commonListener, boolean isFavorite,
                                  boolean isShowRound) {
        mPlaySetStatus = status;
        mPlaySetInfoList = list;
        mMusicListener = commonListener;
        mIsFavorite = isFavorite;
        this.isShowRound = isShowRound;
    }

    /**
     * Shorter overload that leaves mIsFavorite and isShowRound as they were.
     */
    public void setCommonBeanData(StatusManager.PlaySetStatus status, ArrayList<PlaySetInfo> list, BottomMusicListener commonListener) {
        mPlaySetStatus = status;
        mPlaySetInfoList = list;
        mMusicListener = commonListener;
    }

    /**
     * setLanguage matches info by language code; with a null info, no LANGUAGE row gets checked.
     */
    public void setLanguageData(LanguageInfo info, ArrayList<PlaySetInfo> list) {
        mCurrentLanguage = info;
        mPlaySetInfoList = list;
        LogUtil.i(TAG, "--mPlaySetInfoList--", mPlaySetInfoList, "--info--", mCurrentLanguage);
    }

    /**
     * setLiveRoomView matches info by room id; with a null info, STUDIO rows keep their reset
     * state and skip their width and icon setup.
     */
    public void setLiveRoomData(LiveRoomInfo info, ArrayList<PlaySetInfo> list, List<LiveRoomInfo> liveRoomList) {
        mCurLiveRoomInfo = info;
        mPlaySetInfoList = list;
        mLiveRoomInfos = liveRoomList;
    }

    public void setTusouData(ArrayList<PlaySetInfo> list, boolean isShowRound) {
        mPlaySetInfoList = list;
        this.isShowRound = isShowRound;
    }


    /**
     * Starts from true and clears the flag at the first row that needs purchase or login; a null
     * or empty list leaves it true. Example: rows [free, needBuy, free] give false after the
     * second row, and the loop stops there.
     */
    private void checkCanShowAD() {
        mIsCanShowAD = true;
        if (mPlaySetInfoList != null && mPlaySetInfoList.size() > 0) {
            for (PlaySetInfo setInfo : mPlaySetInfoList) {
                if (setInfo.isNeedBuy() || setInfo.isNeedLogin()) {
                    mIsCanShowAD = false;
                    LogUtil.i(TAG, "definitionad no show ad setInfo:", setInfo);
                    break;
                }
            }
        }
    }

    /**
     * Returns the flag from the last setResolutionData call and logs it.
     */
    public boolean isIsCanShowAD() {
        LogUtil.i(TAG, "definitionad isIsCanShowAD:", mIsCanShowAD);
        return mIsCanShowAD;
    }

    /**
     * Statuses that configItemView2 routes to setMusicSetView and that dealMusicViewClick passes
     * to the music listener.
     */
    private boolean isSetMusicView(StatusManager.PlaySetStatus status) {
        return status == StatusManager.PlaySetStatus.LYRIC || status == StatusManager.PlaySetStatus.MUSIC_QUALITY
                || status == StatusManager.PlaySetStatus.SOUND_EFFECT || status == StatusManager.PlaySetStatus.MUSIC_DEFINITION;
    }

    private boolean isSoundImageSetting(StatusManager.PlaySetStatus status) {
        return status == StatusManager.PlaySetStatus.SOUND_IMAGE_SETTING;
    }

    private boolean isBigScreenMode(StatusManager.PlaySetStatus status) {
        return status == StatusManager.PlaySetStatus.BIG_SCREEN_MODE;
    }

    private boolean isFitnessData(StatusManager.PlaySetStatus status) {
        return status == StatusManager.PlaySetStatus.FITNESS_DATA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; the row kind is decided only at bind time from the
        // PlaySetInfo status.
        View view = MdCommonResourceManager.inflate(mContext, R.layout.mdex_ui_video_setting_view_new, null);
        return new SetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SetViewHolder setViewHolder = (SetViewHolder) holder;
        // Clears the check state before configuring, because holders are recycled and several
        // configure routines only turn the check on. Drawable slot 2 is the check drawable that
        // setRightDrawableVisible controls; slot 0 is hidden as well.
        setViewHolder.rightDrawableVisible = View.GONE;
        setViewHolder.juButton.setDrawableVisible(0, View.GONE);
        setViewHolder.juButton.setDrawableVisible(2, View.GONE);
        setViewHolder.configItemView(setViewHolder, position);
        // Text colour follows the check state that configItemView just decided: checked rows use
        // the theme's selected colour, the others the focus text colour.
        if (setViewHolder.getRightDrawableVisible() == View.VISIBLE) {
            int textColor = getSelectedColor();
            setViewHolder.juButton.setTextColor(textColor);
            setViewHolder.subTextView.setTextColor(textColor);
        } else {
            int textColor = getTextFocusColor();
            setViewHolder.juButton.setTextColor(textColor);
            setViewHolder.subTextView.setTextColor(textColor);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mPlaySetInfoList == null ? 0 : mPlaySetInfoList.size();
    }

    public void setDataListener(BottomGetDataListener dataListener) {
        mDataListener = dataListener;
    }

    /**
     * INVATATION and DETAIL rows are bound with neither a check nor a corner image.
     */
    private boolean isInvationOrDetail(PlaySetInfo getPlaySetInfo) {
        return getPlaySetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.INVATATION || getPlaySetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.DETAIL;
    }

    /**
     * Holds one row's views and the per-kind configure routines. The holder is stored as the tag
     * of its contentLayout, so click, focus and down-key code can get back to it and to its layout
     * position.
     */
    private class SetViewHolder extends RecyclerView.ViewHolder {
        TextView mainText;
        RelativeLayout contentLayout;
        JuButton juButton;
        RelativeLayout contentLyoutContainer;
        TextView subTextView;
        ImageView adImageView;
        ImageView eduExerciseImageView;
        ImageView rightImageView;
        /**
         * Definition id copied from the row by setResolutionView; isFrameBeautyHolder compares it
         * with "121".
         */
        private String resolutionStatus;
        /**
         * Cached visibility of the check drawable (JuButton slot 2); the colour logic reads this
         * field instead of the button.
         */
        int rightDrawableVisible = View.GONE;
        LinearLayout bubbleView;
        LinearLayout linearSubtitle;

        private int getRightDrawableVisible() {
            return rightDrawableVisible;
        }

        /**
         * The cache changes only when juButton exists, so the field and the drawable always agree.
         */
        private void setRightDrawableVisible(int rightDrawableVisible) {
            if (juButton != null) {
                juButton.setDrawableVisible(2, rightDrawableVisible);
                this.rightDrawableVisible = rightDrawableVisible;
            }
        }

        private void setRightDrawableBackground(Drawable drawable) {
            if (juButton != null) {
                juButton.setDrawable(2, drawable);
            }
        }

        public SetViewHolder(View itemView) {
            super(itemView);
            mainText = itemView.findViewById(R.id.category_title);
            contentLayout = itemView.findViewById(R.id.content_layout);
            contentLyoutContainer = itemView.findViewById(R.id.content_layout_container);
            juButton = itemView.findViewById(R.id.setting_selector_text);
            subTextView = itemView.findViewById(R.id.setting_selector_text_desc);
            adImageView = itemView.findViewById(R.id.setting_ad_img);
            rightImageView = itemView.findViewById(R.id.setting_right_img);
            eduExerciseImageView = itemView.findViewById(R.id.edu_exercise_img);
            bubbleView = itemView.findViewById(R.id.linear_bubble);
            linearSubtitle = itemView.findViewById(R.id.linear_subtitle);
            // The button only displays; focus, clicks and hover go to contentLayout, which carries
            // the listeners below.
            juButton.setFocusable(false);
            juButton.setFocusableInTouchMode(false);
            juButton.setClickable(false);
            juButton.setOnHoverListener(null);
            JuHoverHelper.bindHoverEventOnView(mContext, contentLayout);
            JuHoverHelper.bindHoverEventOnView(mContext, bubbleView);
            // The holder itself is the tag; onItemClick, onClickBubbleView, handleOptionFocus,
            // setOldItemNormal and onDownKeyEvent all cast it back.
            contentLayout.setTag(this);
            // isShowRound is read once here, so a later change affects this holder only through
            // the backgrounds set in handleOptionFocus and setOldItemNormal.
            if (isShowRound) {
                contentLayout.setBackground(JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(mContext), R.drawable.mdex_ui_playset_round_btn_selector));
            } else {
                contentLayout.setBackground(JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(mContext), R.drawable.mdex_ui_bottom_menu_button_background_selector));
            }
            // The bubble click is handled with the row's contentLayout, so the click log gets the
            // same holder tag and position as a normal row click.
            bubbleView.setOnClickListener(v -> onClickBubbleView(contentLayout));
            bubbleView.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    // Only a row tagged TAG_BUBBLE keeps its bubble visible while the bubble has
                    // focus; a null tag becomes the string "null" and never matches.
                    if (TextUtils.equals(TAG_BUBBLE, String.valueOf(bubbleView.getTag()))) {
                        bubbleView.setVisibility(View.VISIBLE);
                    }
                    ExtensionUtils.smoothScaleViewFocused(v);
                } else {
                    ExtensionUtils.smoothScaleViewNormal(v);
                }
                // Recorded on both gain and loss of focus, so onDownKeyEvent can find the row
                // whose bubble is active.
                mLastSelectedView = contentLayout;
            });

            bubbleView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Left and right presses on the bubble are consumed with a horizontal shake,
                    // and up is consumed with a vertical shake on press. Every other key returns
                    // false and is handled elsewhere.
                    if (showShakeAni(event)) {
                        AnimateTools.beginShakeHorAnimation(v);
                        return true;
                    }

                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            AnimateTools.beginShakeVerAnimation(v);
                        }
                        return true;
                    }
                    return false;
                }
            });

            contentLayout.setOnClickListener(v -> onItemClick(v));

            contentLayout.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Both are 0/1 flags; only the press (ACTION_DOWN) of a key acts on the bubble
                    // or starts a shake.
                    int isUpKey = 0;
                    int action = event.getAction();
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        isUpKey = 1;
                    }

                    int isDownAction = 0;
                    if (action == KeyEvent.ACTION_DOWN) {
                        isDownAction = 1;
                    }

                    boolean isFrameColor = TextUtils.equals(TAG_BUBBLE, String.valueOf(bubbleView.getTag()));
                    // the bubble is shown on up and hidden on down/right while the frame color item is focused
                    if (isFrameColor && isDownAction == 1) {
                        if (isUpKey == 1) {
                            bubbleView.setVisibility(View.VISIBLE);
                        } else {
                            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                bubbleView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    // Up is consumed with a vertical shake on every row except the TAG_BUBBLE row.
                    // On that row it was made visible above and the key is passed on. Example: up
                    // on a row with a null tag shakes and returns true; up on the "111" row
                    // returns false.
                    if (isUpKey == 1) {
                        if (!isFrameColor) {
                            if (isDownAction == 1) {
                                AnimateTools.beginShakeVerAnimation(v);
                            }
                            return true;
                        }
                    }
                    return false;
                }
            });

            contentLayout.setOnFocusChangeListener((v, hasFocus) -> {
                handleOptionFocus(v, hasFocus);
            });

        }

        /**
         * v is the holder's own contentLayout, so the holder read from its tag is this same
         * holder; the unfocused branch styles the fields of this holder directly.
         */
        private void handleOptionFocus(View v, boolean hasFocus) {
            if (v == null || !(v.getTag() instanceof SetViewHolder)) {
                return;
            }
            SetViewHolder setViewHolder = (SetViewHolder) v.getTag();
            if (hasFocus) {
                // The generic focus style goes first: selection for the marquee, ellipsis, text
                // colours, checkbox drawable and the focused background chosen by isShowRound. The
                // "111" and "121" handlers run after it because they override the background and
                // text colours.
                setViewHolder.juButton.setTextColor(getTextFocusColor());
                setViewHolder.juButton.setSelected(true);
                setTextViewEllipsize(setViewHolder);
                setViewHolder.subTextView.setTextColor(getTextFocusColor());
                setViewHolder.setRightDrawableBackground(MdThemeUtils.getThemeDrawable(setViewHolder.juButton.getContext(), R.styleable.JuBaseTheme_styleCheckboxChecked));
                if (isShowRound) {
                    setViewHolder.contentLayout.setBackground(JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(mContext), R.drawable.mdex_ui_md_playset_round_btn_focused));
                } else {
                    setViewHolder.contentLayout.setBackground(JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(mContext), R.drawable.common_button_background_focused));
                }
                onFrameColorItemHasFocus(setViewHolder);
                onFrameBeautyItemHasFocus(setViewHolder);
                ExtensionUtils.smoothScaleViewFocused(v);
            } else {
                // setOldItemNormal restyles mLastSelectedView, which was set when this row gained
                // focus and is therefore usually this row. The frame colour and frame beauty
                // handlers then restore their subtitle chips.
                setOldItemNormal();
                onFrameColorItemLostFocus(setViewHolder);
                onFrameBeautyItemLostFocus(setViewHolder);
                // A checked row keeps the selected colour only if it is also the last selected
                // view; otherwise it gets the focus text colour.
                if (v.equals(mLastSelectedView) && rightDrawableVisible == View.VISIBLE) {
                    juButton.setTextColor(getSelectedColor());
                    subTextView.setTextColor(getSelectedColor());
                } else {
                    juButton.setTextColor(getTextFocusColor());
                    subTextView.setTextColor(getTextFocusColor());
                }
                ExtensionUtils.smoothScaleViewNormal(v);
            }
            mLastSelectedView = v;
        }

        /**
         * True only for the press of left or right; a held key repeats presses and shakes each
         * time, while the release does nothing.
         */
        private boolean showShakeAni(KeyEvent event) {
            return event.getAction() == KeyEvent.ACTION_DOWN
                    && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT);
        }

        private void setResolutionStatus(String resolutionStatus) {
            this.resolutionStatus = resolutionStatus;
        }

        public String getResolutionStatus() {
            return resolutionStatus;
        }

        /**
         * The XDR subtitle is shown only for a row whose XDR flag is on; every other XDR row hides
         * it, so recycled holders lose stale text.
         */
        private void setXDRSubText(SetViewHolder setViewHolder, PlaySetInfo playSetInfo) {
            if (playSetInfo != null && playSetInfo.isXDROpen()) {
                setViewHolder.subTextView.setVisibility(View.VISIBLE);
                setViewHolder.subTextView.setText(mResources.getString(R.string.resolution_xdr_sub));
            } else {
                setViewHolder.subTextView.setVisibility(View.GONE);
            }
        }

        /**
         * 设置4k 副标题
         */
        private void setHiMaxSubText(SetViewHolder setViewHolder, PlaySetInfo playSetInfo) {
            // Hidden first, so a recycled holder never shows a stale subtitle. It is shown again
            // only for the row whose resolution status is "91", and only when stream "91" exists
            // in mPlaySetDataInfo.
            setViewHolder.subTextView.setVisibility(View.GONE);
            if (playSetInfo == null) {
                return;
            }
            if (TextUtils.equals(playSetInfo.getResolutionStatus(), "91")) {
                if (mPlaySetDataInfo == null) {
                    LogUtil.e(TAG, "setHiMaxSubText error, mPlaySetDataInfo is null");
                    return;
                }
                if (mPlaySetDataInfo.streamsList == null) {
                    LogUtil.e(TAG, "setHiMaxSubText error, mPlaySetDataInfo.streamsList is null");
                    return;
                }
                VodStream stream4k = mPlaySetDataInfo.streamsList.get("91");
                LogUtil.i(TAG, "setHiMaxSubText, mPlaySetDataInfo.streamsList,", mPlaySetDataInfo.streamsList.toString());
                Stream hiMaxStream = stream4k != null ? stream4k.getStream() : null;
                if (hiMaxStream == null) {
                    LogUtil.e(TAG, "setHiMaxSubText error, stream is null");
                    return;
                }
                // Parts are joined with a middle dot. hdr 1 adds resolution_pic_dolby_version, hdr
                // 2 adds resolution_pic_dolby_HDR, other values add nothing, and the dolby flag
                // appends resolution_dolby_audio. Example: hdr 2 with dolby true gives three
                // parts: base label, HDR label, audio label.
                StringBuilder subBuilder = new StringBuilder(mResources.getString(R.string.resolution_4K));
                if (hiMaxStream.hdr == 1) {
                    subBuilder.append("·").append(mResources.getString(R.string.resolution_pic_dolby_version));
                } else if (hiMaxStream.hdr == 2) {
                    subBuilder.append("·").append(mResources.getString(R.string.resolution_pic_dolby_HDR));
                }
                if (hiMaxStream.dolby) {
                    subBuilder.append("·").append(mResources.getString(R.string.resolution_dolby_audio));
                }
                setViewHolder.subTextView.setVisibility(View.VISIBLE);
                setViewHolder.subTextView.setText(subBuilder.toString());
                LogUtil.i(TAG, "setHiMaxSubText subDesc:", subBuilder.toString());
            }
        }

        /**
         * Dispatches on the row status in a fixed order. XDR is tested before isSetView, which
         * also lists XDR, so XDR rows first get their image hidden and their subtitle set.
         * Statuses matched nowhere here go to configItemView2, and a row that matches nothing
         * there keeps only the common resets below.
         */
        public void configItemView(SetViewHolder setViewHolder, int position) {
            if (setViewHolder == null) {
                return;
            }
            PlaySetInfo playSetInfo = getPlaySetInfo(position);
            if (playSetInfo != null) {
                // These resets run for every row before its own configuration: drawable slot 0 is
                // hidden, the title is set, the check drawable is themed, the subtitle container
                // is hidden and the bubble is made invisible.
                setViewHolder.juButton.setDrawableVisible(0, View.GONE);
                setViewHolder.juButton.setText(playSetInfo.getTitle());
                setViewHolder.setRightDrawableBackground(MdThemeUtils.getThemeDrawable(setViewHolder.juButton.getContext(), R.styleable.JuBaseTheme_styleCheckboxChecked));
                setViewHolder.linearSubtitle.setVisibility(View.GONE);
                setViewHolder.bubbleView.setVisibility(View.INVISIBLE);
                if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.RESOLUTION) {
                    setHiMaxSubText(setViewHolder, playSetInfo);
                    setResolutionView(playSetInfo, setViewHolder, position);
                } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.XDR) {
                    setViewHolder.rightImageView.setVisibility(View.GONE);
                    setXDRSubText(setViewHolder, playSetInfo);
                    setView(playSetInfo.getPlaySetStatus(), playSetInfo, setViewHolder);
                } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.MORE) {
                    setMoreView(playSetInfo, setViewHolder, position);
                } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.MUSIC_LOOP) {
                    setMusicLoop(playSetInfo, setViewHolder);
                } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.LANGUAGE) {
                    setLanguage(playSetInfo, setViewHolder);
                } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.STUDIO) {
                    setLiveRoomView(playSetInfo, setViewHolder);
                } else if (isSetView(playSetInfo.getPlaySetStatus())) {
                    setView(playSetInfo.getPlaySetStatus(), playSetInfo, setViewHolder);
                } else if (isInvationOrDetail(playSetInfo)) {
                    setViewHolder.setRightDrawableVisible(View.GONE);
                    setViewHolder.rightImageView.setVisibility(View.GONE);
                } else if (isSetNormalView(playSetInfo.getPlaySetStatus())) {
                    setNormalView(playSetInfo, setViewHolder);
                } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.DANMA) {
                    setDanMaView(playSetInfo, setViewHolder, position);
                } else {
                    configItemView2(playSetInfo, setViewHolder, position);
                }
                // The exposure log, possibly null, is stored on itemView under the key from
                // IdHelp.getViewDataTag(); a null result replaces any log left there by an earlier
                // row.
                itemView.setTag(IdHelp.getViewDataTag(), getExposureLog(playSetInfo));
            }
        }

        /**
         * Returns null for a null list or an out-of-range position, and configItemView then leaves
         * the row unconfigured.
         */
        private PlaySetInfo getPlaySetInfo(int position) {
            if (null == mPlaySetInfoList || position >= mPlaySetInfoList.size() || position < 0) {
                return null;
            }
            return mPlaySetInfoList.get(position);
        }

        /**
         * Rows whose status is none of these four kinds get no configuration beyond the resets in
         * configItemView.
         */
        private void configItemView2(PlaySetInfo playSetInfo, SetViewHolder setViewHolder, int position) {
            if (isSetMusicView(playSetInfo.getPlaySetStatus())) {
                setMusicSetView(playSetInfo, setViewHolder);
            } else if (isSoundImageSetting(playSetInfo.getPlaySetStatus())) {
                setSoundImageSettingView(playSetInfo, setViewHolder);
            } else if (isBigScreenMode(playSetInfo.getPlaySetStatus())) {
                setBigScreenModeView(playSetInfo, setViewHolder);
            } else if (isFitnessData(playSetInfo.getPlaySetStatus())) {
                setFitnessDataView(playSetInfo, setViewHolder);
            }
        }

        /**
         * Statuses handled by setView; XDR never reaches this check because configItemView tests
         * it earlier.
         */
        private boolean isSetView(StatusManager.PlaySetStatus playSetStatus) {
            return playSetStatus == StatusManager.PlaySetStatus.COLLECT || playSetStatus == StatusManager.PlaySetStatus.SCREEN_SIZE || playSetStatus == StatusManager.PlaySetStatus.DOLBY_AUDIO
                    || playSetStatus == StatusManager.PlaySetStatus.DOLBY_PIC || playSetStatus == StatusManager.PlaySetStatus.SPEED || playSetStatus == StatusManager.PlaySetStatus.XDR
                    || playSetStatus == StatusManager.PlaySetStatus.SINGLE_SET_CIRCULATION || playSetStatus == StatusManager.PlaySetStatus.KNOWLEDGE_POINTS
                    || playSetStatus == StatusManager.PlaySetStatus.EDU_EXERCISES || playSetStatus == StatusManager.PlaySetStatus.TUSOU;
        }

        /**
         * Open/close rows that setNormalView checks against mCinemaStatus.
         */
        private boolean isSetNormalView(StatusManager.PlaySetStatus playSetStatus) {
            return playSetStatus == StatusManager.PlaySetStatus.CALL_WINDOW || playSetStatus == StatusManager.PlaySetStatus.CHAT_VOICE || playSetStatus == StatusManager.PlaySetStatus.MIC;
        }

        /**
         * The check state is set before handleFrameColorHolder and the icon routine, because the
         * "111" chip style reads getRightDrawableVisible. Example: mDefaultResolution "111" and
         * row "111" give a checked row whose "4K" chip uses the selected background and colour.
         */
        private void setResolutionView(PlaySetInfo playSetInfo, SetViewHolder setViewHolder, int position) {
            if (playSetInfo == null || setViewHolder == null) {
                return;
            }
            String definitionId = playSetInfo.getResolutionStatus();
            setViewHolder.setResolutionStatus(definitionId);
            boolean isSelected = (!TextUtils.isEmpty(mDefaultResolution) && mDefaultResolution.equals(definitionId));
            setViewHolder.setRightDrawableVisible(isSelected ? View.VISIBLE : View.GONE);
            setViewHolder.contentLayout.setSelected(isSelected);
            handleFrameColorHolder(definitionId, setViewHolder);
            handleFrameBeautyHolder(setViewHolder);
            setResolutionViewIcon(playSetInfo, setViewHolder, position);
        }

        /**
         * Corner icon precedence is pay video, then purchase, then login. Only a row needing none
         * of these can show the ad image, and only at position 0 while mIsCanShowAD holds. A
         * non-empty resolutionCornerUrl replaces the built-in pay or VIP drawable, which remains
         * the fallback image; the login icon is always the built-in drawable.
         */
        private void setResolutionViewIcon(PlaySetInfo playSetInfo, SetViewHolder setViewHolder, int position) {
            if (playSetInfo == null || setViewHolder == null) {
                return;
            }
            String resolutionImageUrl = mScreenFullBottomDataInfo != null ? mScreenFullBottomDataInfo.resolutionCornerUrl : null;
            boolean isNeedLoadImage = !TextUtils.isEmpty(resolutionImageUrl);
            if (playSetInfo.isNeedPayVideo()) {
                if (isNeedLoadImage) {
                    GlideUtils.loadImageViewNoPlace(mContext, resolutionImageUrl,
                            mResources.getDrawable(R.drawable.mdex_ui_resolution_pay),
                            setViewHolder.rightImageView, GlideUtils.CornerType.NONE, 0);
                } else {
                    setViewHolder.rightImageView.setImageDrawable(mResources.getDrawable(R.drawable.mdex_ui_resolution_pay));
                }
                setViewHolder.rightImageView.setVisibility(View.VISIBLE);
                setViewHolder.adImageView.setVisibility(View.GONE);
            } else if (playSetInfo.isNeedBuy()) {
                if (isNeedLoadImage) {
                    GlideUtils.loadImageViewNoPlace(mContext, resolutionImageUrl,
                            mResources.getDrawable(R.drawable.mdex_ui_resolution_vip),
                            setViewHolder.rightImageView, GlideUtils.CornerType.NONE, 0);
                } else {
                    setViewHolder.rightImageView.setImageDrawable(mResources.getDrawable(R.drawable.mdex_ui_resolution_vip));
                }
                setViewHolder.rightImageView.setVisibility(View.VISIBLE);
                setViewHolder.adImageView.setVisibility(View.GONE);
            } else if (playSetInfo.isNeedLogin()) {
                setViewHolder.rightImageView.setImageDrawable(mResources.getDrawable(R.drawable.mdex_ui_resolution_login));
                setViewHolder.rightImageView.setVisibility(View.VISIBLE);
                setViewHolder.adImageView.setVisibility(View.GONE);
            } else {
                setViewHolder.rightImageView.setVisibility(View.GONE);
                if (position == 0 && mIsCanShowAD) {
                    mDefinationADImageView = setViewHolder.adImageView;
                    updateDefinitionAD();
                } else {
                    setViewHolder.adImageView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * A row with resolution status "111" gets TAG_BUBBLE and a single "4K" chip styled by its
         * check state. Any other row clears the tag, so a recycled holder loses the bubble
         * behaviour.
         */
        private void handleFrameColorHolder(String definitionId, SetViewHolder setViewHolder) {
            if (TextUtils.equals(definitionId, "111")) {
                setViewHolder.bubbleView.setTag(TAG_BUBBLE);
                if (setViewHolder.getRightDrawableVisible() == View.VISIBLE) {
                    setSubTitleStyle(true, setViewHolder.linearSubtitle, JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(mContext),
                            R.drawable.mdex_ui_shape_resolution_subtitle_bg_select), MdThemeUtils.getColor(IDrawableService.ColorEnum.SELECTED), "4K");
                } else {
                    setSubTitleStyle(true, setViewHolder.linearSubtitle, mResources.getDrawable(R.drawable.mdex_ui_shape_resolution_subtitle_bg_normal),
                            mResources.getColor(R.color.color_ffffff), "4K");
                }
            } else {
                setViewHolder.bubbleView.setTag(null);
            }
        }

        /**
         * Only rows with resolution status "121" get chips built from the stream labels.
         */
        private void handleFrameBeautyHolder(SetViewHolder setViewHolder) {
            if (isFrameBeautyHolder(setViewHolder)) {
                addFrameBeautySubTitle(setViewHolder);
            }
        }

        /**
         * Rebuilds the chips on every bind. At most the first two labels are shown, the second
         * with a left margin; with no labels the container is hidden. Example: labels [A, B, C]
         * give two chips, A and B.
         */
        private void addFrameBeautySubTitle(SetViewHolder setViewHolder) {
            if (setViewHolder == null || setViewHolder.linearSubtitle == null) {
                return;
            }
            int childCount = setViewHolder.linearSubtitle.getChildCount();
            List<String> subTitles = getFrameBeautySubTitle();
            LogUtil.d(TAG, "addFrameBeautySubTitle subTitles:", subTitles, "childCount:", childCount);
            setViewHolder.linearSubtitle.removeAllViews();
            if (subTitles != null && subTitles.size() != 0) {
                int subTitleSize = Math.min(subTitles.size(), 2);
                TextView textView = createFrameBeautySubTitle(subTitles.get(0), false, setViewHolder);
                setViewHolder.linearSubtitle.addView(textView);
                if (subTitleSize == 2) {
                    TextView textView2 = createFrameBeautySubTitle(subTitles.get(1), true, setViewHolder);
                    setViewHolder.linearSubtitle.addView(textView2);
                }
                setViewHolder.linearSubtitle.setVisibility(View.VISIBLE);
            } else {
                setViewHolder.linearSubtitle.setVisibility(View.GONE);
            }
        }

        private TextView createFrameBeautySubTitle(String text, boolean isNeedMargin, SetViewHolder holder) {
            int padding = mResources.getDimensionPixelOffset(R.dimen.dimen_14);
            int margin = mResources.getDimensionPixelOffset(R.dimen.dimen_12);
            TextView textView = new TextView(mContext);
            textView.setText(text);
            textView.setPadding(padding, 0, padding, 0);
            // Duplicate parent state lets the chip's selector background follow the state of its
            // container.
            textView.setDuplicateParentStateEnabled(true);
            textView.setBackground(JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(mContext), R.drawable.mdex_ui_shape_resolution_subtitle_bg_selector));

            if (holder.getRightDrawableVisible() == View.VISIBLE) {
                textView.setTextColor(MdThemeUtils.getColor(IDrawableService.ColorEnum.SELECTED));
            } else {
                textView.setTextColor(mResources.getColor(R.color.color_ffffff));
            }
            if (isNeedMargin) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = margin;
                textView.setLayoutParams(params);
            }
            return textView;
        }

        /**
         * Routes MORE rows by sub-status: SKIP and SCREEN_SIZE set the check, COLLECT only
         * refreshes the title, and other sub-statuses keep the reset state.
         */
        private void setMoreView(PlaySetInfo playSetInfo, SetViewHolder setViewHolder, int position) {
            if (playSetInfo == null) {
                return;
            }
            if (playSetInfo.getPlaySetMoreStatus() == StatusManager.PlaySetMoreStatus.SKIP) {
                LogUtil.i(TAG, "--mDefaultCrop--", mDefaultCrop, "--playSetInfo.getCrop()--", playSetInfo.getCrop(), "--isCanSkipHeader--", mIsCanSkipHeader);
                dealSkipView(playSetInfo, setViewHolder);
            } else if (playSetInfo.getPlaySetMoreStatus() == StatusManager.PlaySetMoreStatus.SCREEN_SIZE) {
                LogUtil.i(TAG, "--mDefaultDisplaySize--", mDefaultDisplaySize, "--playSetInfo.getDisplaySize()--", playSetInfo.getDisplaySize());
                dealScreenSizeView(playSetInfo, setViewHolder);
            } else if (playSetInfo.getPlaySetMoreStatus() == StatusManager.PlaySetMoreStatus.COLLECT) {
                setViewHolder.juButton.setText(playSetInfo.getTitle());
            }
            setViewHolder.rightImageView.setVisibility(View.GONE);
            // mainText's layout params are changed in place. A non-empty main title on any row
            // after the first gets the dimen_30 left margin, an empty one resets it to dimen_0,
            // and a titled row at position 0 keeps whatever margin it had.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) setViewHolder.mainText.getLayoutParams();
            if (!TextUtils.isEmpty(playSetInfo.getMainTitle())) {
                setViewHolder.mainText.setText(playSetInfo.getMainTitle());
                if (position > 0) {
                    params.leftMargin = mResources.getDimensionPixelOffset(R.dimen.dimen_30);
                }
            } else {
                params.leftMargin = mResources.getDimensionPixelOffset(R.dimen.dimen_0);
            }

        }

        private void dealScreenSizeView(PlaySetInfo playSetInfo, SetViewHolder setViewHolder) {
            boolean isSameDisplaySize = (mDefaultDisplaySize == playSetInfo.getDisplaySize());
            if (isSameDisplaySize) {
                setViewHolder.setRightDrawableVisible(View.VISIBLE);
            } else {
                setViewHolder.setRightDrawableVisible(View.GONE);
            }
        }

        private void dealSkipView(PlaySetInfo playSetInfo, SetViewHolder setViewHolder) {
            // The skip row is checked only when skipping is supported and the crop is SKIP; the
            // row's own getCrop() is logged but not compared.
            boolean isSameSkipHeaderTail = mIsCanSkipHeader && (mDefaultCrop == Config.PlayCrop.SKIP);
            if (isSameSkipHeaderTail) {
                setViewHolder.setRightDrawableVisible(View.VISIBLE);
            } else {
                setViewHolder.setRightDrawableVisible(View.GONE);
            }
        }

        private void setMusicLoop(PlaySetInfo playSetInfo, SetViewHolder setViewHolder) {
            if (playSetInfo == null) {
                return;
            }

            // The flag is true when both values are equal: loop mode with a loop row, or no loop
            // mode with a non-loop row, checks the row.
            boolean isNotSameMusicLoop = (mIsLoopMode == true && playSetInfo.isLoopMusicStatus() == true
                    || mIsLoopMode == false && playSetInfo.isLoopMusicStatus() == false);
            if (isNotSameMusicLoop) {
                setViewHolder.setRightDrawableVisible(View.VISIBLE);
            } else {
                setViewHolder.setRightDrawableVisible(View.GONE);
            }
            setViewHolder.rightImageView.setVisibility(View.GONE);
        }

        /**
         * COLLECT and SCREEN_SIZE are chosen by the passed status and the rest by the row's own
         * status; both call sites pass the row's status, so the two agree. TUSOU only hides the
         * corner image, and KNOWLEDGE_POINTS and EDU_EXERCISES go to setSecondView.
         */
        private void setView(StatusManager.PlaySetStatus playSetStatus, PlaySetInfo playSetInfo, SetViewHolder setViewHolder) {
            setViewHolder.rightImageView.setVisibility(View.GONE);
            if (playSetStatus == StatusManager.PlaySetStatus.COLLECT) {
                if (mIsFavorite) {
                    setViewHolder.setRightDrawableVisible(View.VISIBLE);
                } else {
                    setViewHolder.setRightDrawableVisible(View.GONE);
                }
            } else if (playSetStatus == StatusManager.PlaySetStatus.SCREEN_SIZE) {
                boolean isSameScreenSize = (mDefaultDisplaySize == playSetInfo.getDisplaySize());
                if (isSameScreenSize) {
                    setViewHolder.setRightDrawableVisible(View.VISIBLE);
                } else {
                    setViewHolder.setRightDrawableVisible(View.GONE);
                }
            } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.SPEED) {
                boolean isSameSpeek = mDefaultSpeek == playSetInfo.getSpeek();
                if (isSameSpeek) {
                    setViewHolder.setRightDrawableVisible(View.VISIBLE);
                } else {
                    setViewHolder.setRightDrawableVisible(View.GONE);
                }
            } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.DOLBY_PIC) {
                setDolbyView(playSetInfo, setViewHolder);
            } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.DOLBY_AUDIO) {
                setDolbyAudioHolder(playSetInfo, setViewHolder);
            } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.TUSOU) {
                setViewHolder.rightImageView.setVisibility(View.GONE);
            } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.XDR) {
                // Checks the row whose open flag equals the adapter's XDR state, so either the on
                // row or the off row carries the check.
                boolean isSameXDRClose = mIsXDROpen == playSetInfo.isXDROpen();
                if (isSameXDRClose) {
                    setViewHolder.setRightDrawableVisible(View.VISIBLE);
                } else {
                    setViewHolder.setRightDrawableVisible(View.GONE);
                }
            } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.SINGLE_SET_CIRCULATION) {
                // Same rule for single-set circulation: the row whose open flag equals
                // mIsSingleSetCirculate is checked.
                boolean isSameSingleSetClose = mIsSingleSetCirculate == playSetInfo.isSingleSetOpen();
                if (isSameSingleSetClose) {
                    setViewHolder.setRightDrawableVisible(View.VISIBLE);
                } else {
                    setViewHolder.setRightDrawableVisible(View.GONE);
                }
            } else {
                setSecondView(playSetInfo, setViewHolder);
            }
            // The title is set last; setKnowledgePointsView only changes the button's layout, so
            // the row title is kept.
            setViewHolder.juButton.setText(playSetInfo.getTitle());
        }

        private void setSecondView(PlaySetInfo playSetInfo, SetViewHolder setViewHolder) {
            if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.KNOWLEDGE_POINTS) {
                setKnowledgePointsView(setViewHolder);
            } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.EDU_EXERCISES) {
                setEduExercisesView(playSetInfo, setViewHolder);
            }
        }

        private void setDolbyAudioHolder(PlaySetInfo playSetInfo, SetViewHolder setViewHolder) {
            // Reads mPlaySetDataInfo without a null check, so setPlaySetDataInfo has to be called
            // before DOLBY_AUDIO rows are bound.
            boolean isSameDolbyAudioSet = mPlaySetDataInfo.isDolbyAudioSet == playSetInfo.isDolbyAudio();
            if (isSameDolbyAudioSet) {
                setViewHolder.setRightDrawableVisible(View.VISIBLE);
            } else {
                setViewHolder.setRightDrawableVisible(View.GONE);
            }
            setViewHolder.rightImageView.setVisibility(View.GONE);
        }

        private void setDolbyView(PlaySetInfo playSetInfo, SetViewHolder setViewHolder) {
            // Same precondition for DOLBY_PIC rows: the row is checked when its flag equals the
            // stored picture setting.
            boolean isSameDolbyPicSet = mPlaySetDataInfo.isDolbyPicSet == playSetInfo.isDolbyPic();
            if (isSameDolbyPicSet) {
                setViewHolder.setRightDrawableVisible(View.VISIBLE);
            } else {
                setViewHolder.setRightDrawableVisible(View.GONE);
            }
            setViewHolder.rightImageView.setVisibility(View.GONE);
        }

        /**
         * With a null mCurrentLanguage the check stays as onBindViewHolder reset it; an empty
         * current code never matches.
         */
        private void setLanguage(PlaySetInfo playSetInfo, SetViewHolder setViewHolder) {
            setViewHolder.rightImageView.setVisibility(View.GONE);
            if (playSetInfo == null || playSetInfo.getLanguageInfo() == null) {
                return;
            }
            if (mCurrentLanguage != null) {
                boolean isSame = !TextUtils.isEmpty(mCurrentLanguage.getCode()) && mCurrentLanguage.getCode().equals(playSetInfo.getLanguageInfo().getCode());
                if (isSame) {
                    setViewHolder.setRightDrawableVisible(View.VISIBLE);
                } else {
                    setViewHolder.setRightDrawableVisible(View.GONE);
                }
            }
        }

        /**
         * Width, button limits, language subtitle and corner icon are applied only when a current
         * room is known; without one the row keeps only the common resets.
         */
        private void setLiveRoomView(PlaySetInfo playSetInfo, SetViewHolder setViewHolder) {
            setViewHolder.rightImageView.setVisibility(View.GONE);
            if (playSetInfo == null || playSetInfo.getLiveRoomInfo() == null) {
                LogUtil.i(TAG, " **** setLiveRoomView null***");
                return;
            }
            if (mCurLiveRoomInfo != null) {
                boolean isSame = !TextUtils.isEmpty(mCurLiveRoomInfo.getRoomId()) && mCurLiveRoomInfo.getRoomId().equals(playSetInfo.getLiveRoomInfo().getRoomId());
                if (isSame) {
                    setViewHolder.setRightDrawableVisible(View.VISIBLE);
                } else {
                    setViewHolder.setRightDrawableVisible(View.GONE);
                }
                // Forces the row to wrap its content, creating layout params when the item has
                // none yet. The button is then limited to 11 ems and the dimen_270 width.
                ViewGroup.LayoutParams itemViewLayoutParams = setViewHolder.itemView.getLayoutParams();
                if (itemViewLayoutParams == null) {
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    setViewHolder.itemView.setLayoutParams(lp);
                } else {
                    itemViewLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                setViewHolder.juButton.setMaxEms(11);
                setViewHolder.juButton.setMaxWidth((int) (mResources.getDimension(R.dimen.dimen_270)));
                if (!TextUtils.isEmpty(playSetInfo.getLiveRoomInfo().getLanguage())) {
                    setViewHolder.subTextView.setVisibility(View.VISIBLE);
                    setViewHolder.subTextView.setText(playSetInfo.getLiveRoomInfo().getLanguage());
                } else {
                    setViewHolder.subTextView.setVisibility(View.GONE);
                }
                // Corner icon precedence is purchase, then login. A non-empty liveRoomCornerUrl
                // replaces the built-in VIP drawable, which stays as the fallback.
                if (playSetInfo.isNeedBuy()) {
                    if (mScreenFullBottomDataInfo != null && !TextUtils.isEmpty(mScreenFullBottomDataInfo.liveRoomCornerUrl)) {
                        GlideUtils.loadImageViewNoPlace(mContext, mScreenFullBottomDataInfo.liveRoomCornerUrl,
                                mResources.getDrawable(R.drawable.mdex_ui_resolution_vip),
                                setViewHolder.rightImageView, GlideUtils.CornerType.NONE, 0);
                    } else {
                        setViewHolder.rightImageView.setImageDrawable(mResources.getDrawable(R.drawable.mdex_ui_resolution_vip));
                    }
                    setViewHolder.rightImageView.setVisibility(View.VISIBLE);
                } else if (playSetInfo.isNeedLogin()) {
                    setViewHolder.rightImageView.setImageDrawable(mResources.getDrawable(R.drawable.mdex_ui_resolution_login));
                    setViewHolder.rightImageView.setVisibility(View.VISIBLE);
                } else {
                    setViewHolder.rightImageView.setVisibility(View.GONE);
                }
            } else {
                LogUtil.i(TAG, " **** setLiveRoomView null***");
            }
        }

        /**
         * Exercise status 2 and 1 select two specific drawables; every other value selects the
         * undone drawable.
         */
        private void setEduExercisesView(PlaySetInfo playSetInfo, SetViewHolder setViewHolder) {
            if (setViewHolder == null || playSetInfo == null) {
                return;
            }
            setViewHolder.eduExerciseImageView.setVisibility(View.VISIBLE);
            int exerciseIvStatus = playSetInfo.getExerciseIvStatus();
            if (exerciseIvStatus == 2) {
                setViewHolder.eduExerciseImageView.setBackground(mResources.getDrawable(R.drawable.mdex_ui_edu_learn_tips_error));
            } else if (exerciseIvStatus == 1) {
                setViewHolder.eduExerciseImageView.setBackground(mResources.getDrawable(R.drawable.mdex_ui_edu_learn_tips_end));
            } else {
                setViewHolder.eduExerciseImageView.setBackground(mResources.getDrawable(R.drawable.mdex_ui_edu_learn_tips_undone));
            }
        }

        /**
         * Switches the button to at most two left-aligned lines with end ellipsis, side padding
         * and a dimen_326 width limit. It also sets the adapter-wide isEduKnowledgePoint flag that
         * setTextViewEllipsize reads for every row.
         */
        private void setKnowledgePointsView(SetViewHolder setViewHolder) {
            if (setViewHolder == null) {
                return;
            }
            isEduKnowledgePoint = true;
            setViewHolder.setRightDrawableVisible(View.GONE);
            setViewHolder.juButton.setSingleLine(false);
            setViewHolder.juButton.setMaxLines(2);
            setViewHolder.juButton.setPadding(mResources.getDimensionPixelOffset(R.dimen.dimen_26),
                    mResources.getDimensionPixelOffset(R.dimen.dimen_0),
                    mResources.getDimensionPixelOffset(R.dimen.dimen_26),
                    mResources.getDimensionPixelOffset(R.dimen.dimen_0));
            setViewHolder.juButton.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            setViewHolder.juButton.setGravity(Gravity.LEFT);
            setViewHolder.juButton.setEllipsize(TextUtils.TruncateAt.END);
            setViewHolder.juButton.setMaxWidth(mResources.getDimensionPixelOffset(R.dimen.dimen_326));
        }

        /**
         * For CALL_WINDOW, CHAT_VOICE and MIC rows the check is only ever turned on here: cinema
         * status 1 with a row of status 1, or 0 or -1 with a row of status 0. Otherwise the bind
         * reset stays. Example: mCinemaStatus -1 and row status 0 give a checked row.
         */
        private void setNormalView(PlaySetInfo playSetInfo, SetViewHolder setViewHolder) {
            if (playSetInfo == null) {
                return;
            }
            if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.CALL_WINDOW || playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.CHAT_VOICE
                    || playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.MIC) {
                if (mCinemaStatus == 1 && playSetInfo.getCinemaStatus() == 1) {
                    setViewHolder.setRightDrawableVisible(View.VISIBLE);
                } else if ((mCinemaStatus == 0
                        || mCinemaStatus == -1) && playSetInfo.getCinemaStatus() == 0) {
                    setViewHolder.setRightDrawableVisible(View.VISIBLE);
                }
            } else {
                boolean isNotSameDanma = (mIsNormalModule == true && playSetInfo.isNormalModule() == true
                        || mIsNormalModule == false && playSetInfo.isNormalModule() == false);
                if (isNotSameDanma) {
                    setViewHolder.setRightDrawableVisible(View.VISIBLE);
                } else {
                    setViewHolder.setRightDrawableVisible(View.GONE);
                }
            }

            setViewHolder.rightImageView.setVisibility(View.GONE);
        }

    }

    /**
     * The row is checked when the music listener's selected title for this status equals the row
     * title; without a music listener the check stays reset. VIP and login icons are set as
     * background here, whereas resolution rows use the image.
     */
    private void setMusicSetView(PlaySetInfo playSetInfo, SetViewHolder setViewHolder) {
        setViewHolder.rightImageView.setVisibility(View.GONE);
        if (mMusicListener != null) {
            // getSelectedTitle is called twice, once for the emptiness test and once for the
            // comparison, so it should return the same value both times.
            if (!TextUtils.isEmpty(mMusicListener.getSelectedTitle(playSetInfo.getPlaySetStatus()))
                    && mMusicListener.getSelectedTitle(playSetInfo.getPlaySetStatus()).equals(playSetInfo.getTitle())) {
                setViewHolder.setRightDrawableVisible(View.VISIBLE);
            } else {
                setViewHolder.setRightDrawableVisible(View.GONE);
            }
        }
        setViewHolder.adImageView.setVisibility(View.GONE);
        if (playSetInfo.isNeedBuy()) {
            setViewHolder.rightImageView.setBackground(mResources.getDrawable(R.drawable.mdex_ui_resolution_vip));
            setViewHolder.rightImageView.setVisibility(View.VISIBLE);
        } else if (playSetInfo.isNeedLogin()) {
            setViewHolder.rightImageView.setBackground(mResources.getDrawable(R.drawable.mdex_ui_resolution_login));
            setViewHolder.rightImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sound/image rows only hide the corner image; the click goes to the system settings through
     * toSetting.
     */
    private void setSoundImageSettingView(PlaySetInfo playSetInfo, SetViewHolder setViewHolder) {
        setViewHolder.rightImageView.setVisibility(View.GONE);
    }

    /**
     * Reads mPlaySetDataInfo without a null check; the row whose open flag equals the stored
     * big-screen state is checked.
     */
    private void setBigScreenModeView(PlaySetInfo playSetInfo, SetViewHolder setViewHolder) {
        setViewHolder.rightImageView.setVisibility(View.GONE);
        boolean isBigScreenModeOpen = playSetInfo.isBigScreenModeOpen();
        if (mPlaySetDataInfo.isBigScreenModeOpen == isBigScreenModeOpen) {
            setViewHolder.setRightDrawableVisible(View.VISIBLE);
        } else {
            setViewHolder.setRightDrawableVisible(View.GONE);
        }
    }

    /**
     * Same rule for fitness data: the row matching the stored open state is checked, and
     * mPlaySetDataInfo has to be set first.
     */
    private void setFitnessDataView(PlaySetInfo playSetInfo, SetViewHolder setViewHolder) {
        setViewHolder.rightImageView.setVisibility(View.GONE);
        boolean isFitnessDataOpen = playSetInfo.isFitnessDataOpen();
        if (mPlaySetDataInfo.isFitnessDataOpen == isFitnessDataOpen) {
            setViewHolder.setRightDrawableVisible(View.VISIBLE);
        } else {
            setViewHolder.setRightDrawableVisible(View.GONE);
        }
    }

    /**
     * DANMA_SWITCH rows are checked when mIsNormalModule equals the row's flag, and DANMA_LOCATION
     * rows when the integer locations match; other sub-statuses keep the reset state. The main
     * title margin follows the same rule as in setMoreView.
     */
    private void setDanMaView(PlaySetInfo playSetInfo, SetViewHolder setViewHolder, int position) {
        if (playSetInfo == null) {
            LogUtil.i(TAG, "setDanMaView() playSetInfo is null");
            return;
        }
        if (playSetInfo.getPlaySetMoreStatus() == StatusManager.PlaySetMoreStatus.DANMA_SWITCH) {
            LogUtil.i(TAG, "--isNormalModule--", mIsNormalModule, "--playSetInfo.isNormalModule()--", playSetInfo.isNormalModule());
            if (mIsNormalModule == true && playSetInfo.isNormalModule() == true
                    || mIsNormalModule == false && playSetInfo.isNormalModule() == false) {
                setViewHolder.setRightDrawableVisible(View.VISIBLE);
            } else {
                setViewHolder.setRightDrawableVisible(View.GONE);
            }
        } else if (playSetInfo.getPlaySetMoreStatus() == StatusManager.PlaySetMoreStatus.DANMA_LOCATION) {
            LogUtil.i(TAG, "--mDanmaLocation--", mDanmaLocation, "--playSetInfo.getDanmaLocation()--", playSetInfo.getDanmaLocation());
            if (mDanmaLocation == playSetInfo.getDanmaLocation()) {
                setViewHolder.setRightDrawableVisible(View.VISIBLE);
            } else {
                setViewHolder.setRightDrawableVisible(View.GONE);
            }
        }
        setViewHolder.rightImageView.setVisibility(View.GONE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) setViewHolder.mainText.getLayoutParams();
        if (!TextUtils.isEmpty(playSetInfo.getMainTitle())) {
            setViewHolder.mainText.setText(playSetInfo.getMainTitle());
            if (position > 0) {
                params.leftMargin = mResources.getDimensionPixelOffset(R.dimen.dimen_30);
            }
        } else {
            params.leftMargin = mResources.getDimensionPixelOffset(R.dimen.dimen_0);
        }
    }

    /**
     * Acts on the ad image view stored during the last bind of row 0 and does nothing before that.
     * An empty URL hides it. Otherwise the ad is shown, its display is reported, and a URL ending
     * in ".GIF" in any case is loaded as an animated image.
     */
    public void updateDefinitionAD() {
        if (mDefinationADImageView != null) {
            String url = ADDefinitionManager.getInstance().getADImageUrl(mProductCode);
            LogUtil.d(TAG, "definitionad updateDefinitionAD :", url);
            if (TextUtils.isEmpty(url)) {
                mDefinationADImageView.setVisibility(View.GONE);
            } else {
                mDefinationADImageView.setVisibility(View.VISIBLE);
                ADDefinitionManager.getInstance().reportADShow(mContext);

                if (url.toUpperCase().endsWith(".GIF")) {
                    GlideUtils.loadGifImageView(mContext, url, 0, mDefinationADImageView);
                } else {
                    GlideUtils.loadImageView(mContext, url, 0, mDefinationADImageView);
                }
            }
        }
    }

    /**
     * Logs the click with the row's column id and a fixed localized title, then asks the VOD
     * listener to show the introduction. The listener call happens even when the tag or position
     * is invalid.
     */
    private void onClickBubbleView(View view) {
        LogUtil.d(TAG, "onItemClick onClickBubbleView ");
        if (view == null) {
            return;
        }
        Object tag = view.getTag();
        SetViewHolder setViewHolder = (SetViewHolder) tag;
        if (setViewHolder != null) {
            int position = setViewHolder.getLayoutPosition();
            if (null != mPlaySetInfoList && position < mPlaySetInfoList.size() && position >= 0) {
                PlaySetInfo playSetInfo = mPlaySetInfoList.get(position);
                if (playSetInfo == null) {
                    return;
                }
                String logColumnId = getLogColumnId(playSetInfo);
                LogUtil.d(TAG, "onClickBubbleView columnId:", logColumnId);
                reportClickLog(view, mResources.getString(R.string.mdex_ui_tv_understand_zest), logColumnId,
                        getReportExtra(playSetInfo), playSetInfo);
            }
        }
        if (mBottomVodListener == null) {
            return;
        }
        mBottomVodListener.showZestIntroduce();
    }

    /**
     * The player listener takes priority: when it is set, the row is dispatched and logged with
     * its own title, and the menu is dismissed even for an out-of-range position. The music
     * listener is used only when no player listener is set.
     */
    private void onItemClick(View view) {
        if (view == null) {
            return;
        }
        if (mListener != null) {
            Object tag = view.getTag();
            SetViewHolder setViewHolder = (SetViewHolder) tag;
            if (setViewHolder != null) {
                int position = setViewHolder.getLayoutPosition();
                if (null != mPlaySetInfoList && position < mPlaySetInfoList.size() && position >= 0) {
                    PlaySetInfo playSetInfo = mPlaySetInfoList.get(position);
                    if (playSetInfo == null) {
                        return;
                    }
                    String title = playSetInfo.getTitle();
                    String mainTitle = playSetInfo.getMainTitle();
                    if (mListener != null) {
                        // The main title, not the row title, goes into dispatch; big-screen and
                        // sound/image rows use it to tell their options apart.
                        dealItemViewClick(setViewHolder, playSetInfo, mainTitle);
                    }
                    String logColumnId = getLogColumnId(playSetInfo);
                    LogUtil.d(TAG, "onItemClick columnId:", logColumnId);
                    reportClickLog(view, title, logColumnId, getReportExtra(playSetInfo), playSetInfo);
                }
            }
            // Dismisses the menu after every click handled by the player listener, including
            // clicks that only show a not-supported toast.
            mListener.dismissMenu();
            return;
        }

        if (mMusicListener != null) {
            Object tag = view.getTag();
            SetViewHolder setViewHolder = (SetViewHolder) tag;
            if (setViewHolder != null) {
                // A true result, which means the row at that position is null, keeps the menu
                // open; every other outcome dismisses it.
                if (dealMusicViewClick(setViewHolder)) {
                    return;
                }

            }
            mMusicListener.dismissMenuMusic();
        }
    }

    /**
     * Maps the row status to a localized column name; DOLBY_PIC and DOLBY_AUDIO use the row's main
     * title, and unmapped statuses yield an empty string. reportClickLog and getExposureLog
     * compare these strings with the same resources to choose their report path, so both sides
     * have to stay in step.
     */
    private String getLogColumnId(PlaySetInfo playSetInfo) {
        if (playSetInfo == null) {
            return "";
        }
        int resId = 0;
        StatusManager.PlaySetStatus playSetStatus = playSetInfo.getPlaySetStatus();
        if (playSetStatus == StatusManager.PlaySetStatus.RESOLUTION) {
            resId = R.string.mdex_ui_resolution;
        } else if (playSetStatus == StatusManager.PlaySetStatus.COLLECT) {
            resId = R.string.collect;
        } else if (playSetStatus == StatusManager.PlaySetStatus.LANGUAGE) {
            resId = R.string.switch_language;
        } else if (playSetStatus == StatusManager.PlaySetStatus.SCREEN_SIZE) {
            resId = R.string.screen_size;
        } else if (playSetStatus == StatusManager.PlaySetStatus.MUSIC_LOOP) {
            resId = R.string.mdex_ui_music_loop;
        } else if (playSetStatus == StatusManager.PlaySetStatus.SPEED) {
            resId = R.string.mdex_ui_speed;
        } else if (playSetStatus == StatusManager.PlaySetStatus.DOLBY_PIC || playSetStatus == StatusManager.PlaySetStatus.DOLBY_AUDIO) {
            return playSetInfo.getMainTitle();
        } else if (playSetStatus == StatusManager.PlaySetStatus.MORE) {
            resId = R.string.mdex_ui_more;
        } else if (playSetStatus == StatusManager.PlaySetStatus.TUSOU) {
            resId = R.string.mdex_ui_tusou;
        } else if (playSetStatus == StatusManager.PlaySetStatus.CALL_WINDOW) {
            resId = R.string.call_window;
        } else if (playSetStatus == StatusManager.PlaySetStatus.CHAT_VOICE) {
            resId = R.string.chat_voice;
        } else {
            resId = getClickLogColumnIdSecond(playSetStatus);
        }
        if (resId != 0) {
            return mResources.getString(resId);
        }
        return "";
    }

    /**
     * Continues the mapping for the remaining statuses; 0 means no column, and getLogColumnId
     * turns it into an empty string.
     */
    private int getClickLogColumnIdSecond(StatusManager.PlaySetStatus playSetStatus) {
        return playSetStatus == StatusManager.PlaySetStatus.MIC ?
                R.string.mdex_ui_mic : playSetStatus == StatusManager.PlaySetStatus.DANMA ?
                R.string.mdex_ui_danma : playSetStatus == StatusManager.PlaySetStatus.INTERACT ?
                R.string.mdex_ui_interact : playSetStatus == StatusManager.PlaySetStatus.INVATATION ?
                R.string.mdex_ui_invatation : playSetStatus == StatusManager.PlaySetStatus.SEND_OWNER ?
                R.string.mdex_ui_send_owner : playSetStatus == StatusManager.PlaySetStatus.DETAIL ?
                R.string.mdex_ui_detail : playSetStatus == StatusManager.PlaySetStatus.STUDIO ?
                R.string.play_set_language_tab : playSetStatus == StatusManager.PlaySetStatus.XDR ?
                R.string.mdex_ui_xdr : playSetStatus == StatusManager.PlaySetStatus.SINGLE_SET_CIRCULATION ?
                R.string.single_set_circulation : playSetStatus == StatusManager.PlaySetStatus.KNOWLEDGE_POINTS ?
                R.string.mdex_ui_knowledge_points : playSetStatus == StatusManager.PlaySetStatus.EDU_EXERCISES ?
                R.string.mdex_ui_edu_exercises : playSetStatus == StatusManager.PlaySetStatus.SOUND_IMAGE_SETTING ?
                R.string.setting_sound_image : playSetStatus == StatusManager.PlaySetStatus.FITNESS_DATA ?
                R.string.setting_fitness_data : playSetStatus == StatusManager.PlaySetStatus.BIG_SCREEN_MODE ?
                R.string.setting_big_screen : 0;
    }

    /**
     * Leaves logInfo unchanged when the element id is empty, which is the case for most statuses
     * outside short-video detail pages.
     */
    public void addLogElement(LogInfo logInfo, PlaySetInfo playSetInfo) {
        String elementId = getLogElementId(playSetInfo);
        if (logInfo == null || TextUtils.isEmpty(elementId)) {
            return;
        }
        logInfo.elementid = elementId;
        logInfo.elementType = getElementType(playSetInfo);
    }

    /**
     * Adds the algorithm id and user status only on short-video detail pages and only when bottom
     * data is present.
     */
    public void addLogOthers(LogInfo logInfo) {
        if (logInfo == null || mScreenFullBottomDataInfo == null) {
            return;
        }
        if (!isShortVideoDetail()) {
            return;
        }
        logInfo.setAlgid(mScreenFullBottomDataInfo.algid);
        logInfo.setUserStatus(mScreenFullBottomDataInfo.userPkg);
    }

    /**
     * Returns fixed ids for the statuses listed here. FITNESS_DATA depends on the row's open flag,
     * the two DOLBY statuses on the current stream info, and the rest go to getSecondLogElementId.
     */
    public String getLogElementId(PlaySetInfo playSetInfo) {
        if (playSetInfo == null) {
            return "";
        }
        StatusManager.PlaySetStatus playSetStatus = playSetInfo.getPlaySetStatus();
        if (playSetStatus == StatusManager.PlaySetStatus.RESOLUTION) {
            return "definition_choice_ele";
        } else if (playSetStatus == StatusManager.PlaySetStatus.STUDIO) {
            return "multi_lan_comment_ele";
        } else if (playSetStatus == StatusManager.PlaySetStatus.KNOWLEDGE_POINTS) {
            return "knowledge_choice_ele";
        } else if (playSetStatus == StatusManager.PlaySetStatus.EDU_EXERCISES) {
            return "exercise_choice_after_ele";
        } else if (playSetStatus == StatusManager.PlaySetStatus.FITNESS_DATA) {
            return playSetInfo.isFitnessDataOpen() ? "fitness_data_open_ele" : "fitness_data_close_ele";
        } else if (playSetStatus == StatusManager.PlaySetStatus.XDR) {
            return "xdr_ele";
        } else if (playSetStatus == StatusManager.PlaySetStatus.DOLBY_AUDIO || playSetStatus == StatusManager.PlaySetStatus.DOLBY_PIC) {
            return getDolbyLogElementId(playSetStatus);
        }
        return getSecondLogElementId(playSetStatus, playSetInfo);
    }

    /**
     * DOLBY_AUDIO gives the atmos id when the audio info reports atmos, and the standard id
     * otherwise, including when the info is null. DOLBY_PIC needs hdr type 1 or 2; anything else
     * yields an empty id.
     */
    private String getDolbyLogElementId(StatusManager.PlaySetStatus playSetStatus) {
        if (mPlaySetDataInfo == null || mPlaySetDataInfo.basePlayInfo == null) {
            return "";
        }
        if (playSetStatus == StatusManager.PlaySetStatus.DOLBY_AUDIO) {
            SpecialStreamInfo dolbyAudioInfo = mPlaySetDataInfo.basePlayInfo.getDolbyAudioInfo();
            if (dolbyAudioInfo != null && dolbyAudioInfo.isDolbyAudioAtmos()) {
                return "atmos_dolby_choice_ele";
            } else {
                return "se_dolby_choice_ele";
            }
        } else if (playSetStatus == StatusManager.PlaySetStatus.DOLBY_PIC) {
            SpecialStreamInfo dolbyPicInfo = mPlaySetDataInfo.basePlayInfo.getDolbyPicInfo();
            if (dolbyPicInfo != null) {
                if (dolbyPicInfo.getHdrType() == 1) {
                    return "vision_dolby_choice_ele";
                } else if (dolbyPicInfo.getHdrType() == 2) {
                    return "hdr_choice_ele";
                }
            }
        }

        return "";
    }

    /**
     * Answers only on short-video detail pages; a MORE row is identified by its sub-status, and
     * unknown cases give an empty id.
     */
    private String getSecondLogElementId(StatusManager.PlaySetStatus playSetStatus, PlaySetInfo playSetInfo) {
        if (playSetStatus == null || mPlaySetDataInfo == null || playSetInfo == null) {
            return "";
        }
        if (!isShortVideoDetail()) {
            return "";
        }
        if (playSetStatus == StatusManager.PlaySetStatus.SPEED) {
            return "play_speed_choice_ele";
        } else if (playSetStatus == StatusManager.PlaySetStatus.SOUND_IMAGE_SETTING) {
            return "frame_setting_ele";
        } else if (playSetStatus == StatusManager.PlaySetStatus.SCREEN_SIZE) {
            return "screen_ratio_ele";
        } else if (playSetStatus == StatusManager.PlaySetStatus.MORE) {
            if (playSetInfo.getPlaySetMoreStatus() == StatusManager.PlaySetMoreStatus.SKIP) {
                return "contentrecommand_97006_97006024";
            } else if (playSetInfo.getPlaySetMoreStatus() == StatusManager.PlaySetMoreStatus.COLLECT) {
                return "collect_ele";
            } else if (playSetInfo.getPlaySetMoreStatus() == StatusManager.PlaySetMoreStatus.TUSOU) {
                return "se_tusou_choice_ele";
            }
        }
        return "";
    }

    /**
     * False for a DOLBY_PIC, DOLBY_AUDIO or XDR row whose own flag is on; true for every other
     * row.
     */
    private boolean isNeedAddMainTitle(PlaySetInfo playSetInfo) {
        LogUtil.d(TAG, "isNeedAddMainTitle isDolbyPic=", playSetInfo.isDolbyPic(), ", isDolbyAudio=", playSetInfo.isDolbyAudio(), ", isXDROpen=", playSetInfo.isXDROpen());
        if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.DOLBY_PIC && playSetInfo.isDolbyPic()) {
            return false;
        }
        if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.DOLBY_AUDIO && playSetInfo.isDolbyAudio()) {
            return false;
        }
        if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.XDR && playSetInfo.isXDROpen()) {
            return false;
        }
        return true;
    }

    /**
     * Sends the row's value to the matching IPlayerMenuListener callback and returns a title,
     * possibly replaced by a localized category name. The caller has already checked that
     * mListener is non-null. INVATATION is caught by isOpenCloseItem, so it never reaches the
     * DETAIL branch.
     */
    private String dealItemViewClick(SetViewHolder setViewHolder, PlaySetInfo playSetInfo, String title) {
        if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.RESOLUTION) {
            mListener.menuItemResolutionClick(playSetInfo.getResolutionStatus());
        } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.LANGUAGE) {
            mListener.menuItemLanguagelick(playSetInfo.getLanguageInfo());
        } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.MORE) {
            dealMoreItemViewClick(setViewHolder, playSetInfo);
            title = mResources.getString(R.string.play_more);
        } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.MUSIC_LOOP) {
            mListener.menuItemPlayLoopClick(playSetInfo.isLoopMusicStatus());
        } else if (isOpenCloseItem(playSetInfo)) {
            // Open/close rows send whether the row's cinema status is 1, plus the adapter's
            // current cinema status.
            mListener.itemOpenOrCloseClick(playSetInfo.getPlaySetStatus(), playSetInfo.getCinemaStatus() == 1, mCinemaStatus);
        } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.DANMA) {
            title = dealDanmaViewClick(playSetInfo, title);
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
            title = mResources.getString(R.string.play_set_language_tab);
            mListener.menuItemLiveRoomClick(playSetInfo.getLiveRoomInfo());
        } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.XDR) {
            title = mResources.getString(R.string.mdex_ui_vod_detail_menu_xdr);
            mListener.menuItemXDRClick(playSetInfo.isXDROpen());
        } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.SINGLE_SET_CIRCULATION) {
            title = mResources.getString(R.string.mdex_ui_vod_detail_menu_single_set);
            mListener.menuItemSingleSetClick(playSetInfo.isSingleSetOpen());
        } else {
            title = dealItemViewClickSecond(setViewHolder, playSetInfo, title);
        }
        return title;
    }

    /**
     * SCREEN_SIZE updates the local default and rebinds at once, so the check moves without
     * waiting for the host. Statuses handled nowhere show a not-supported toast.
     */
    private String dealItemViewClickSecond(SetViewHolder setViewHolder, PlaySetInfo playSetInfo, String title) {
        if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.SCREEN_SIZE) {
            title = mResources.getString(R.string.screen_size);
            mListener.menuItemDisplaySizeClick(playSetInfo.getDisplaySize());
            mDefaultDisplaySize = playSetInfo.getDisplaySize();
            notifyDataSetChanged();
        } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.KNOWLEDGE_POINTS) {
            title = mResources.getString(R.string.mdex_ui_knowledge_points);
            if (mListener instanceof IEduMenuListener) {
                ((IEduMenuListener) mListener).menuItemKnowledgePoints(playSetInfo.getKnowledgeId(), playSetInfo.getTitle());
            }
        } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.SOUND_IMAGE_SETTING) {
            if (mBottomVodListener != null) {
                mBottomVodListener.onSoundOrImageClick(title);
            }
            toSetting(title);
        } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.BIG_SCREEN_MODE) {
            dealBigScreenModeClick(title);
        } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.EDU_EXERCISES) {
            title = mResources.getString(R.string.mdex_ui_knowledge_points);
            if (mListener instanceof IEduMenuListener) {
                ((IEduMenuListener) mListener).menuItemEduExercises();
            }
        } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.COLLECT) {
            dealCollectViewClick(setViewHolder);
        } else if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.FITNESS_DATA) {
            dealFitnessDataViewClick(playSetInfo);
        } else {
            JuToast.showToast(mContext, mResources.getString(R.string.translate_device_not_support), 2000);
        }
        return title;
    }

    /**
     * The title tells which option was chosen. Choosing open while the mode is already open, or
     * close while it is already closed, only shows a toast; otherwise the VOD listener receives
     * the title. Example: title equal to big_screen_mode_close while the mode is open calls
     * onBigScreenModeClick(title).
     */
    private void dealBigScreenModeClick(String title) {
        if (mVodListener == null || mPlaySetDataInfo == null || mResources == null) {
            return;
        }
        boolean isBigScreenModeOpen = mPlaySetDataInfo.isBigScreenModeOpen;
        String bigScreenOpen = mResources.getString(R.string.big_screen_mode_open);
        String bigScreenClose = mResources.getString(R.string.big_screen_mode_close);
        if (TextUtils.equals(bigScreenOpen, title)
                && isBigScreenModeOpen) {
            JuToast.showToast(mContext, mResources.getString(R.string.big_screen_mode_has_open), 2000);
            return;
        } else if (TextUtils.equals(bigScreenClose, title)
                && !isBigScreenModeOpen) {
            JuToast.showToast(mContext, mResources.getString(R.string.big_screen_mode_has_close), 2000);
            return;
        }
        mVodListener.onBigScreenModeClick(title);
    }

    private boolean isOpenCloseItem(PlaySetInfo playSetInfo) {
        return playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.CALL_WINDOW || playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.CHAT_VOICE
                || playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.INVATATION || playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.MIC;
    }

    /**
     * A location click stores the new location, notifies the listener and rebinds so the check
     * moves. Any other DANMA row is sent as an open/close click with its normal-module flag, and
     * an empty title falls back to the switch label.
     */
    private String dealDanmaViewClick(PlaySetInfo playSetInfo, String title) {
        if (playSetInfo.getPlaySetMoreStatus() == StatusManager.PlaySetMoreStatus.DANMA_LOCATION) {
            mDanmaLocation = playSetInfo.getDanmaLocation();
            mListener.menuItemDanmuLocationClick(mDanmaLocation);
            notifyDataSetChanged();
            title = MdCommonResourceManager.getContext(mContext).getString(R.string.playset_danmaku_location);
        } else {
            if (TextUtils.isEmpty(title)) {
                title = MdCommonResourceManager.getContext(mContext).getString(R.string.playset_danmaku_switch);
            }
            mListener.itemOpenOrCloseClick(playSetInfo.getPlaySetStatus(), playSetInfo.isNormalModule(), mCinemaStatus);
        }
        return title;
    }

    /**
     * SKIP toggles the crop between SKIP and NOT_SKIP only when skipping is supported and
     * otherwise reports that it is not supported. The second chain handles the remaining
     * sub-statuses on its own.
     */
    private void dealMoreItemViewClick(SetViewHolder setViewHolder, PlaySetInfo playSetInfo) {
        LogUtil.i(TAG, "dealMoreItemViewClick playSetInfo.getPlaySetMoreStatus()=", playSetInfo.getPlaySetMoreStatus());
        if (playSetInfo.getPlaySetMoreStatus() == StatusManager.PlaySetMoreStatus.SKIP) {
            if (!mIsCanSkipHeader) {
                LogUtil.i(TAG, " now moive not spport skip header");
                mListener.notSupportSkipHeader();
            } else {
                // Example: with mDefaultCrop SKIP the listener receives NOT_SKIP, and the rebind
                // then unchecks the skip row.
                Config.PlayCrop crop = (mDefaultCrop == Config.PlayCrop.SKIP) ? Config.PlayCrop.NOT_SKIP : Config.PlayCrop.SKIP;
                mListener.menuItemPlayCropClick(crop);
                mDefaultCrop = crop;
                notifyDataSetChanged();
            }
        }

        if (playSetInfo.getPlaySetMoreStatus() == StatusManager.PlaySetMoreStatus.SCREEN_SIZE) {
            mListener.menuItemDisplaySizeClick(playSetInfo.getDisplaySize());
            mDefaultDisplaySize = playSetInfo.getDisplaySize();
            notifyDataSetChanged();
        } else if (playSetInfo.getPlaySetMoreStatus() == StatusManager.PlaySetMoreStatus.COLLECT) {
            dealCollectViewClick(setViewHolder);
        } else if (playSetInfo.getPlaySetMoreStatus() == StatusManager.PlaySetMoreStatus.SHARE) {
            LogUtil.i(TAG, "onItemClick-SHARE.");
            mListener.menuItemClickShare();
            UtilTools.shareContent(mContext);
        } else if (playSetInfo.getPlaySetMoreStatus() == StatusManager.PlaySetMoreStatus.TUSOU) {
            LogUtil.i(TAG, "TUSOU itemClick");
            mListener.menuItemTusouClick(StatusManager.PlaySetStatus.TUSOU);
        }
    }

    /**
     * Requests the opposite favourite state and relabels the button at once. mIsFavorite is not
     * changed here, so the label comes from the old value: false gives mdex_ui_collect_movie and
     * true gives mdex_ui_collected.
     */
    private void dealCollectViewClick(SetViewHolder setViewHolder) {
        boolean isFavorite = mIsFavorite;
        mListener.updateCollectStatus(!isFavorite);
        setViewHolder.juButton.setText(!mIsFavorite ? mResources.getString(R.string.mdex_ui_collect_movie) : mResources.getString(R.string.mdex_ui_collected));
    }

    private void dealFitnessDataViewClick(PlaySetInfo playSetInfo) {
        if (mVodListener == null || playSetInfo == null) {
            return;
        }
        mVodListener.openFitnessData(playSetInfo.isFitnessDataOpen());
    }

    /**
     * Returns true only when the row at the holder's position is null. Out-of-range positions,
     * music rows and unsupported rows, which also show a toast, return false, and the caller then
     * dismisses the menu.
     */
    private boolean dealMusicViewClick(SetViewHolder setViewHolder) {
        int position = setViewHolder.getLayoutPosition();
        if (null == mPlaySetInfoList || position >= mPlaySetInfoList.size() || position < 0) {
            return false;
        }
        PlaySetInfo playSetInfo = mPlaySetInfoList.get(position);
        if (playSetInfo == null) {
            return true;
        }
        if (isSetMusicView(playSetInfo.getPlaySetStatus()) && mMusicListener != null) {
            mMusicListener.onMenuItemClick(playSetInfo.getPlaySetStatus(), playSetInfo.getTitle(), setViewHolder.itemView);
            return false;
        }
        JuToast.showToast(mContext, mResources.getString(R.string.translate_device_not_support), 2000);
        return false;
    }

    /**
     * Only the localized titles setting_image and setting_sound map to system settings actions.
     * Any other title, or a failure to start the activity, is logged and shown as a not-supported
     * toast.
     */
    private void toSetting(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        String action = null;
        boolean isException = false;
        String exceptionMessage = null;
        String soundTitle = mResources.getString(R.string.setting_sound);
        if (TextUtils.equals(title, mResources.getString(R.string.setting_image))) {
            action = "android.settings.IMAGE_SETTINGS";
        } else if (TextUtils.equals(title, soundTitle)) {
            action = "android.settings.TVSOUND_SETTINGS";
        }

        if (!TextUtils.isEmpty(action)) {
            try {
                Intent intent = new Intent();
                intent.setAction(action);
                // NEW_TASK lets the activity start from a non-activity context, and CLEAR_TASK
                // clears that task before the settings screen opens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mContext.startActivity(intent);
            } catch (Throwable e) {
                isException = true;
                exceptionMessage = "start failed action = " + action + " error message = " + e.getMessage();
            }
        } else {
            isException = true;
            exceptionMessage = "unknown title " + title;
        }
        if (isException) {
            LogUtil.i(TAG, "sound and image setting click failed ", exceptionMessage);
            JuToast.showToast(mContext, mResources.getString(R.string.translate_device_not_support), 0);
        }
    }

    /**
     * Builds a tile for the current program and hands it to the edu click handler. Scene 221 adds
     * log data, a non-numeric program id leaves the id unset, and any exception is only logged.
     */
    private void toDetail() {
        try {
            TileShowBean tileShowBean = new TileShowBean();
            if (mPlaySetDataInfo != null && mPlaySetDataInfo.scene == 221) {
                LogData logData = new LogData();
                logData.setOriginal("6");
                tileShowBean.setLogData(logData);
            }
            String programId = mPlaySetDataInfo == null ? "" : mPlaySetDataInfo.programId;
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
     * Skipped without play data or a title. Resolution, language-tab and effect/quality columns go
     * through resolutionReportLog. Every other column is reported twice, once with MdexReportUtils
     * and once with LogReportManager, using the parent-aware variants when a parent type is known.
     */
    private void reportClickLog(View view, String title, String logColumnId, String reportExtra, PlaySetInfo playSetInfo) {
        if (mPlaySetDataInfo == null || TextUtils.isEmpty(title)) {
            return;
        }
        String currentPageType = getCurrentPageType();
        Product product = getProduct(currentPageType);
        String productCode = MdexReportUtils.translateProductCode(product);
        String currentPageId = mPlaySetDataInfo.curPageId;
        // Scenes 221 and 225 take the page id from the data hall when the bottom data carries one;
        // otherwise curPageId stays.
        if (mPlaySetDataInfo.scene == 221 || mPlaySetDataInfo.scene == 225) {
            if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.dataHallInfo != null) {
                currentPageId = mScreenFullBottomDataInfo.dataHallInfo.hallId;
            }
        }
        // "-1" is the default when no data listener supplies the previous recommendation info.
        String previousRecommendInfo = "-1";
        if (mDataListener != null) {
            previousRecommendInfo = mDataListener.getPreviousRecInfo();
        }

        if (TextUtils.equals(logColumnId, mResources.getString(R.string.mdex_ui_resolution))) {
            resolutionReportLog(currentPageType, currentPageId, productCode, logColumnId, playSetInfo, title, reportExtra, previousRecommendInfo, view);
        } else if (TextUtils.equals(logColumnId, mResources.getString(R.string.play_set_language_tab))) {
            resolutionReportLog(currentPageType, currentPageId, productCode, logColumnId, playSetInfo, title, reportExtra, previousRecommendInfo, view);
        } else if (isEffectOrQuality(logColumnId)) {
            resolutionReportLog(currentPageType, currentPageId, productCode, logColumnId, playSetInfo, title, reportExtra, previousRecommendInfo, view);
        } else {
            if (mScreenFullBottomDataInfo != null && !TextUtils.isEmpty(mScreenFullBottomDataInfo.parentType)) {
                LogInfo logInfo = PlaySetAdapter.buildLogInfo("9900", title, currentPageType, currentPageId, reportExtra, "", productCode, logColumnId);
                addLogElement(logInfo, playSetInfo);
                addLogOthers(logInfo);
                MdexReportUtils.report_203000(view, productCode, logInfo, previousRecommendInfo, mScreenFullBottomDataInfo.parentType, mScreenFullBottomDataInfo.parentId);
                LogReportManager.getInstance().reportButtonWithColumnId_203000_recommend(product, "9900", title,
                        currentPageType, currentPageId, logColumnId, mScreenFullBottomDataInfo.parentType,
                        mScreenFullBottomDataInfo.parentId, "-1", previousRecommendInfo, "", reportExtra, productCode, "-1");
            } else {
                LogInfo logInfo = PlaySetAdapter.buildLogInfo("9900", title, currentPageType, currentPageId, reportExtra, "", productCode, logColumnId);
                addLogElement(logInfo, playSetInfo);
                addLogOthers(logInfo);
                MdexReportUtils.report_203000(view, productCode, logInfo, previousRecommendInfo);
                LogReportManager.getInstance().reportButtonWithColumnId_203000(product, "9900", title,
                        currentPageType, currentPageId, reportExtra,
                        "", productCode, logColumnId, previousRecommendInfo);
            }
        }
    }

    /**
     * Matches one of four localized labels; getLogColumnId returns the main title for DOLBY rows,
     * and this check is how those rows are recognised.
     */
    private boolean isEffectOrQuality(String columnId) {
        boolean isEffectOrQuality = TextUtils.equals(columnId, mResources.getString(R.string.resolution_pic_dolby_HDR))
                || TextUtils.equals(columnId, mResources.getString(R.string.resolution_dolby_atoms))
                || TextUtils.equals(columnId, mResources.getString(R.string.resolution_pic_dolby_version))
                || TextUtils.equals(columnId, mResources.getString(R.string.resolution_dolby_audio));
        LogUtil.d(TAG, "2410 isEffectOrQuality->", isEffectOrQuality, " columnId->", columnId);
        return isEffectOrQuality;
    }

    /**
     * With bottom data, paid rows (needing purchase and not previewable) report the content object
     * with a fee-specific extra, and other rows report object type "9900" with the clicked title.
     * Without bottom data only the page, product and column fields are filled before element and
     * other fields are added.
     */
    private void resolutionReportLog(String currentPageType, String currentPageId, String productCode, String logColumnId, PlaySetInfo playSetInfo,
                                     String title, String reportExtra, String previousRecommendInfo, View view) {
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype(currentPageType);
        logInfo.setCurpageid(currentPageId);
        logInfo.setCurpageproductcode(productCode);
        logInfo.setColumnid(logColumnId);
        if (mScreenFullBottomDataInfo != null) {
            logInfo.setParenttype(mScreenFullBottomDataInfo.parentType);
            logInfo.setParentid(mScreenFullBottomDataInfo.parentId);
            logInfo.videoid = mScreenFullBottomDataInfo.videoid;
            if (isNeedBuyPlaySet(playSetInfo)) {
                logInfo.setObjecttype(mScreenFullBottomDataInfo.objectType);
                logInfo.setObjectid(mScreenFullBottomDataInfo.objectId);
                if (isEffectOrQuality(logColumnId)) {
                    logInfo.setExtra(getShortVideoEffectOrQualityExtra(logColumnId));
                } else if (TextUtils.equals(logColumnId,
                        mResources.getString(R.string.play_set_language_tab))) {
                    logInfo.setExtra(mResources.getString(R.string.play_set_language_tab) + "_" + playSetInfo.getTitle());
                } else {
                    logInfo.setExtra(getFeeResolutionExtra(playSetInfo.getResolutionStatus()));
                }
                logInfo.common_params = (mScreenFullBottomDataInfo.commonParams);
            } else {
                logInfo.setObjecttype("9900");
                logInfo.setObjectid(title);
                logInfo.setExtra(reportExtra);
            }
        }
        addLogElement(logInfo, playSetInfo);
        addLogOthers(logInfo);
        MdexReportUtils.report_203000(view, productCode, logInfo, previousRecommendInfo, logInfo.getParenttype(), logInfo.getParentid());
    }

    /**
     * Adds a page-type prefix only on short-video detail pages, for the four DOLBY labels and page
     * types "1028" or "1029"; every other case returns the column id unchanged.
     */
    private String getShortVideoEffectOrQualityExtra(String logColumnId) {
        if (mPlaySetDataInfo == null || mScreenFullBottomDataInfo == null) {
            return logColumnId;
        }
        if (!isShortVideoDetail()) {
            return logColumnId;
        }
        if (!isDolbyColumnId(logColumnId)) {
            return logColumnId;
        }
        String extra = "";
        if (TextUtils.equals(mScreenFullBottomDataInfo.pageTypeCode, "1028")) {
            extra = "AI随心看集锦_";
        } else if (TextUtils.equals(mScreenFullBottomDataInfo.pageTypeCode, "1029")) {
            extra = "人工随心看集锦_";
        }
        return extra + logColumnId;
    }

    private boolean isDolbyColumnId(String logColumnId) {
        boolean isDolbyColumnId = TextUtils.equals(logColumnId, mResources.getString(R.string.resolution_pic_dolby_HDR))
                || TextUtils.equals(logColumnId, mResources.getString(R.string.resolution_dolby_atoms))
                || TextUtils.equals(logColumnId, mResources.getString(R.string.resolution_pic_dolby_version))
                || TextUtils.equals(logColumnId, mResources.getString(R.string.resolution_dolby_audio));
        return isDolbyColumnId;
    }

    /**
     * Base form is the resolution label, "_", then the status; for example status "121" gives the
     * label followed by "_121". On short-video detail pages with page type "1028" or "1029" a
     * prefix is added in front.
     */
    private String getFeeResolutionExtra(String resolutionStatus) {
        String extra = mResources.getString(R.string.mdex_ui_resolution) + "_" + resolutionStatus;
        if (mPlaySetDataInfo == null || mScreenFullBottomDataInfo == null) {
            return extra;
        }
        if (!isShortVideoDetail()) {
            return extra;
        }
        if (TextUtils.equals(mScreenFullBottomDataInfo.pageTypeCode, "1028")) {
            extra = "AI随心看集锦_" + extra;
        } else if (TextUtils.equals(mScreenFullBottomDataInfo.pageTypeCode, "1029")) {
            extra = "人工随心看集锦_" + extra;
        }
        return extra;
    }

    /**
     * extra is "cashier" only for a row titled with the 4K label that needs purchase, and "switch"
     * otherwise.
     */
    private void report4KItemClickLog(View view, PlaySetInfo playSetInfo, String title, Product product,
                                      String currentPageType, String currentPageId, String logColumnId, String previousRecInfo) {
        String extra = "switch";
        if (playSetInfo != null && TextUtils.equals(title, mResources.getString(R.string.resolution_4K)) && playSetInfo.isNeedBuy()) {
            extra = "cashier";
        }
        LogInfo logInfo = PlaySetAdapter.buildLogInfo("9900", title, currentPageType, currentPageId, extra, "", "-1", logColumnId);
        addLogElement(logInfo, playSetInfo);
        MdexReportUtils.report_203000(view, "21", logInfo, previousRecInfo);
        LogReportManager.getInstance().reportButtonWithColumnId_203000(product, "9900", title,
                currentPageType, currentPageId, extra, "", "-1", logColumnId, previousRecInfo);
    }

    /**
     * Only EDU_EXERCISES rows carry extra content; every other row, or missing bottom data, gives
     * an empty string.
     */
    private String getReportExtra(PlaySetInfo playSetInfo) {
        if (playSetInfo == null || mScreenFullBottomDataInfo == null) {
            return "";
        }
        if (playSetInfo.getPlaySetStatus() == StatusManager.PlaySetStatus.EDU_EXERCISES) {
            return mScreenFullBottomDataInfo.mExtraContent;
        }
        return "";
    }

    /**
     * The scene is checked first. Unlisted scenes fall back to the bottom data's page type on
     * short-video detail pages and to "98108" otherwise. mPlaySetDataInfo is read without a null
     * check; both callers reach this only after confirming it is present.
     */
    private String getCurrentPageType() {
        if (mPlaySetDataInfo.scene == 221) {
            return "25001";
        } else if (mPlaySetDataInfo.scene == 225) {
            if (mScreenFullBottomDataInfo == null || TextUtils.isEmpty(mScreenFullBottomDataInfo.pageTypeCode)) {
                return "25009";
            }
            return mScreenFullBottomDataInfo.pageTypeCode;
        } else if (mPlaySetDataInfo.scene == 223 || mPlaySetDataInfo.scene == 28) {
            return "98208";
        } else if (mPlaySetDataInfo.scene == 30) {
            return "98118";
        } else if (mPlaySetDataInfo.scene == 32 || mPlaySetDataInfo.scene == 23) {
            return "98208";
        } else if (mPlaySetDataInfo.scene == 24) {
            return "98108";
        } else if (mPlaySetDataInfo.scene == 19) {
            return "98208";
        }
        if (isShortVideoDetail() && mScreenFullBottomDataInfo != null && !TextUtils.isEmpty(mScreenFullBottomDataInfo.curPageType)) {
            return mScreenFullBottomDataInfo.curPageType;
        }
        return "98108";
    }

    /**
     * Starts from the data's own product and overrides it per scene; in scene 225 the page type
     * "53002" selects CINEMA and any other page type SOCIAL. Example: scene 24 gives KNOWLEDGE.
     */
    private Product getProduct(String currentPageType) {
        if (mPlaySetDataInfo == null) {
            return Product.VOD;
        }
        Product product = mPlaySetDataInfo.product;
        if (mPlaySetDataInfo.scene == 221) {
            product = Product.SOCIAL;
        } else if (mPlaySetDataInfo.scene == 225) {
            if ("53002".equals(currentPageType)) {
                product = Product.CINEMA;
            } else {
                product = Product.SOCIAL;
            }
        } else if (mPlaySetDataInfo.scene == 223 || mPlaySetDataInfo.scene == 28) {
            product = Product.FITNESS;
        } else if (mPlaySetDataInfo.scene == 19 || mPlaySetDataInfo.scene == 22) {
            product = Product.KID;
        } else if (mPlaySetDataInfo.scene == 23 || mPlaySetDataInfo.scene == 24) {
            product = Product.KNOWLEDGE;
        } else if (mPlaySetDataInfo.scene == 32) {
            product = Product.EDU;
        }
        return product;
    }

    /**
     * Code mapping parallel to getProduct, with "1" for missing data and unlisted scenes.
     */
    private String getProductCode(String currentPageType) {
        if (mPlaySetDataInfo == null) {
            return "1";
        }
        if (mPlaySetDataInfo.scene == 221) {
            return "25";
        } else if (mPlaySetDataInfo.scene == 225) {
            if ("53002".equals(currentPageType)) {
                return "70";
            } else {
                return "25";
            }
        } else if (mPlaySetDataInfo.scene == 223 || mPlaySetDataInfo.scene == 28) {
            return "31";
        } else if (mPlaySetDataInfo.scene == 19 || mPlaySetDataInfo.scene == 22) {
            return "21";
        } else if (mPlaySetDataInfo.scene == 23 || mPlaySetDataInfo.scene == 24) {
            return "36";
        }
        return "1";
    }

    /**
     * Gives a TAG_BUBBLE row its highlighted focus look: bubble, background, dark text and
     * recoloured chips. isAddView false keeps the existing "4K" chip and only restyles it. Other
     * rows hide the bubble.
     */
    private void onFrameColorItemHasFocus(SetViewHolder setViewHolder) {
        if (setViewHolder == null) {
            return;
        }
        if (TextUtils.equals(TAG_BUBBLE, String.valueOf(setViewHolder.bubbleView.getTag()))) {
            setViewHolder.bubbleView.setVisibility(View.VISIBLE);
            setViewHolder.contentLayout.setBackground(mResources.getDrawable(R.drawable.mdex_ui_round_btn_yellow_new_focus));
            setViewHolder.juButton.setTextColor(mResources.getColor(R.color.color_331D07));
            setViewHolder.subTextView.setTextColor(mResources.getColor(R.color.color_331D07));
            setSubTitleStyle(false, setViewHolder.linearSubtitle, mResources.getDrawable(R.drawable.mdex_ui_shape_resolution_subtitle_bg_focus),
                    mResources.getColor(R.color.color_331D07), "");
        } else {
            setViewHolder.bubbleView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rebuilds the "4K" chip for the TAG_BUBBLE row in its checked or unchecked style, undoing the
     * focus styling; other rows hide the bubble.
     */
    private void onFrameColorItemLostFocus(SetViewHolder setViewHolder) {
        if (setViewHolder == null) {
            return;
        }
        if (TextUtils.equals(TAG_BUBBLE, String.valueOf(setViewHolder.bubbleView.getTag()))) {
            if (setViewHolder.getRightDrawableVisible() == View.VISIBLE) {
                setSubTitleStyle(true, setViewHolder.linearSubtitle, JuThemeInitHelper.getThemeDrawable(MdCommonResourceManager.getContext(mContext),
                        R.drawable.mdex_ui_shape_resolution_subtitle_bg_select), MdThemeUtils.getColor(IDrawableService.ColorEnum.SELECTED), "4K");
            } else {
                setSubTitleStyle(true, setViewHolder.linearSubtitle, mResources.getDrawable(R.drawable.mdex_ui_shape_resolution_subtitle_bg_normal),
                        mResources.getColor(R.color.color_ffffff), "4K");
            }
        } else {
            setViewHolder.bubbleView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * For the "121" row, replaces the generic focus background and colours and clears the selected
     * state so the chip selectors show the focused look.
     */
    private void onFrameBeautyItemHasFocus(SetViewHolder holder) {
        if (isFrameBeautyHolder(holder)) {
            holder.contentLayout.setBackground(mResources.getDrawable(R.drawable.mdex_ui_round_btn_yellow_new_focus));
            holder.juButton.setTextColor(mResources.getColor(R.color.color_331D07));
            holder.contentLayout.setSelected(false);
            setBeautySubTitleStyle(holder.linearSubtitle, mResources.getColor(R.color.color_331D07));
        }
    }

    /**
     * Shows the container and recolours its TextView children; the chips and their backgrounds are
     * kept.
     */
    private void setBeautySubTitleStyle(LinearLayout containerView, int color) {
        if (containerView == null) {
            return;
        }
        containerView.setVisibility(View.VISIBLE);
        if (containerView.getChildCount() <= 0) {
            return;
        }
        for (int i = 0; i < containerView.getChildCount(); i++) {
            if (containerView.getChildAt(i) instanceof TextView) {
                ((TextView) containerView.getChildAt(i)).setTextColor(color);
            }
        }
    }

    /**
     * Restores the selected state and chip colours from the check state, undoing
     * onFrameBeautyItemHasFocus.
     */
    private void onFrameBeautyItemLostFocus(SetViewHolder holder) {
        if (isFrameBeautyHolder(holder)) {
            boolean isSelected = holder.getRightDrawableVisible() == View.VISIBLE;
            holder.contentLayout.setSelected(isSelected);
            if (holder.getRightDrawableVisible() == View.VISIBLE) {
                setBeautySubTitleStyle(holder.linearSubtitle, getSelectedColor());
            } else {
                setBeautySubTitleStyle(holder.linearSubtitle, mResources.getColor(R.color.color_ffffff));
            }
        }
    }

    private boolean isFrameBeautyHolder(SetViewHolder setViewHolder) {
        return setViewHolder != null && TextUtils.equals(setViewHolder.getResolutionStatus(), "121");
    }

    private void setTextViewEllipsize(SetViewHolder setViewHolder) {
        if (isEduKnowledgePoint) {
            setViewHolder.juButton.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            setViewHolder.juButton.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
    }

    /**
     * Returns the previously focused row to its unfocused look. setFlags replaces every paint
     * flag, leaving only anti-aliasing; text colour follows the check state, and the normal
     * background follows the current isShowRound.
     */
    private void setOldItemNormal() {
        if (mLastSelectedView == null) {
            return;
        }
        Object tag = mLastSelectedView.getTag();
        LogUtil.i(TAG, "setOldItemNormal--", tag);
        if (tag != null && (tag instanceof SetViewHolder)) {
            SetViewHolder setViewHolder = (SetViewHolder) tag;
            setViewHolder.juButton.setTextColor(getTextFocusColor());
            setViewHolder.juButton.setSelected(false);
            setViewHolder.juButton.setEllipsize(TextUtils.TruncateAt.END);
            setViewHolder.juButton.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            setViewHolder.subTextView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            setViewHolder.setRightDrawableBackground(MdThemeUtils.getThemeDrawable(setViewHolder.juButton.getContext(), R.styleable.JuBaseTheme_styleCheckboxChecked));
            if (setViewHolder.getRightDrawableVisible() == View.VISIBLE) {
                setViewHolder.juButton.setTextColor(getSelectedColor());
                setViewHolder.subTextView.setTextColor(getSelectedColor());
            } else {
                setViewHolder.juButton.setTextColor(getTextFocusColor());
                setViewHolder.subTextView.setTextColor(getTextFocusColor());
            }
            if (isShowRound) {
                setViewHolder.contentLayout.setBackground(mResources.getDrawable(R.drawable.mdex_ui_md_playset_round_btn_normal));
            } else {
                setViewHolder.contentLayout.setBackground(mResources.getDrawable(R.drawable.mdex_ui_bottom_menu_button_background_normal));
            }
        }
    }

    /**
     * Each colour getter falls back to white when no drawable service is available.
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
     * With isAddView the container is emptied and gets one new chip with the given background,
     * colour and text. Without it the existing chips are recoloured and given the background, and
     * text is ignored. Every child is cast to TextView.
     */
    private void setSubTitleStyle(boolean isAddView, LinearLayout containerView, Drawable background, int textColor, String text) {
        if (containerView == null) {
            return;
        }
        containerView.setVisibility(View.VISIBLE);
        if (isAddView) {
            int paddingLRValue = mResources.getDimensionPixelOffset(R.dimen.dimen_14);
            int paddingTBValue = mResources.getDimensionPixelOffset(R.dimen.dimen_0);
            containerView.removeAllViews();
            TextView textView = new TextView(mContext);
            textView.setBackground(background);
            textView.setTextColor(textColor);
            textView.setText(text);
            textView.setPadding(paddingLRValue, paddingTBValue, paddingLRValue, paddingTBValue);
            containerView.addView(textView);
        } else {
            if (containerView.getChildCount() <= 0) {
                return;
            }
            for (int i = 0; i < containerView.getChildCount(); i++) {
                ((TextView) containerView.getChildAt(i)).setTextColor(textColor);
                ((TextView) containerView.getChildAt(i)).setBackground(background);
            }
        }
    }

    /**
     * Builds labels from stream "121" in a fixed order: resolution for thirdDefinition 41 or 10,
     * then vision or HDR, frame rate 60, bit rate 300. Example: thirdDefinition 10, HDR and frame
     * rate 60 give "4K", "HDR" and the frame-rate label; addFrameBeautySubTitle shows the first
     * two.
     */
    private List<String> getFrameBeautySubTitle() {
        if (mPlaySetDataInfo == null
                || mPlaySetDataInfo.streamsList == null) {
            return null;
        }
        VodStream frameBeautyStream = mPlaySetDataInfo.streamsList.get("121");
        if (frameBeautyStream == null || frameBeautyStream.getStream() == null) {
            return null;
        }
        Stream stream = frameBeautyStream.getStream();
        mSubTitles.clear();
        if (stream.thirdDefinition == 41) {
            mSubTitles.add("8K");
        } else if (stream.thirdDefinition == 10) {
            mSubTitles.add("4K");
        }

        if (stream.isDolbyVision()) {
            mSubTitles.add("杜比视界");
        } else if (stream.isHDR()) {
            mSubTitles.add("HDR");
        }

        boolean isFrameRate60 = stream.frameRate == 60;
        if (isFrameRate60) {
            mSubTitles.add("60帧");
        }

        boolean isHigh = stream.bitRate == 300;
        if (isHigh) {
            mSubTitles.add("高码");
        }
        return mSubTitles;
    }


    /**
     * Called for the down key. When the last selected row is the TAG_BUBBLE row and its bubble has
     * focus, focus returns to the row and true consumes the key. If that bubble is not focused it
     * is hidden and false lets the key continue.
     */
    public boolean onDownKeyEvent() {
        if (mLastSelectedView == null) {
            return false;
        }
        Object tag = mLastSelectedView.getTag();
        LogUtil.i(TAG, "onDownKeyEvent--", tag);
        if (tag == null) {
            return false;
        } else if (tag instanceof SetViewHolder) {
            SetViewHolder setViewHolder = (SetViewHolder) tag;
            if (setViewHolder != null && TextUtils.equals(TAG_BUBBLE, String.valueOf(setViewHolder.bubbleView.getTag()))) {
                if (setViewHolder.bubbleView.isFocused()) {
                    setViewHolder.contentLayout.requestFocus();
                    return true;
                } else {
                    setViewHolder.bubbleView.setVisibility(View.INVISIBLE);
                }
            }
        }
        return false;
    }

    /**
     * Outside short-video detail pages only the statuses in needAddExposureLog get a log, and no
     * log is built without basePlayInfo. Defaults are curTime, parent type and id "-1", object
     * type "9900" and the row title; resolution, effect/quality and language-tab columns switch
     * paid rows to the content object, as resolutionReportLog does.
     */
    private CardExposureLog getExposureLog(PlaySetInfo itemData) {
        boolean isShortVideoDetail = isShortVideoDetail();
        if (!isShortVideoDetail) {
            if (!needAddExposureLog(itemData)) {
                return null;
            }
        }
        PlaySetDataInfo infoData = this.mPlaySetDataInfo;
        BasePlayInfo basePlayInfo = infoData != null ? infoData.basePlayInfo : null;
        if (basePlayInfo == null) {
            return null;
        }
        String logColumnId = getLogColumnId(itemData);
        String title = itemData.getTitle();
        String reportExtra = getReportExtra(itemData);

        String pageType = getCurrentPageType();
        String pageId = getCurpageId(basePlayInfo);
        String curTime = "-1";
        String parentType = "-1";
        String parentId = "-1";
        String internalVideoId = "";
        String objectType = "9900";
        String algId = "";
        String commonParams = "";
        if (mScreenFullBottomDataInfo != null) {
            parentType = mScreenFullBottomDataInfo.parentType;
            parentId = mScreenFullBottomDataInfo.parentId;
            curTime = mScreenFullBottomDataInfo.createTime;
            boolean isEffectOrQuality = isEffectOrQuality(logColumnId);
            if (TextUtils.equals(logColumnId, mResources.getString(R.string.mdex_ui_resolution))
                    || isEffectOrQuality) {
                internalVideoId = mScreenFullBottomDataInfo.videoid;
                if (isNeedBuyPlaySet(itemData)) {
                    objectType = mScreenFullBottomDataInfo.objectType;
                    title = mScreenFullBottomDataInfo.objectId;
                    if (isEffectOrQuality) {
                        reportExtra = getShortVideoEffectOrQualityExtra(logColumnId);
                    } else {
                        reportExtra = getFeeResolutionExtra(itemData.getResolutionStatus());
                    }
                    commonParams = (mScreenFullBottomDataInfo.commonParams);
                }
            } else if (TextUtils.equals(logColumnId, mResources.getString(R.string.play_set_language_tab))) {
                internalVideoId = mScreenFullBottomDataInfo.videoid;
                if (itemData.isNeedBuy()) {
                    objectType = mScreenFullBottomDataInfo.objectType;
                    title = mScreenFullBottomDataInfo.objectId;
                    reportExtra = mResources.getString(R.string.play_set_language_tab)
                            + "_" + itemData.getTitle();
                    commonParams = (mScreenFullBottomDataInfo.commonParams);
                }
            }
            if (isShortVideoDetail) {
                algId = mScreenFullBottomDataInfo.algid;
            }
        }

        CardExposureLog exposureLog = new CardExposureLog("", "", "", pageType, pageId, curTime,
                parentType, parentId, "", "", logColumnId, "", basePlayInfo.getProductCode(),
                objectType, title, "", algId, "", "", "", reportExtra, internalVideoId);
        if (!TextUtils.isEmpty(commonParams)) {
            exposureLog.common_params = commonParams;
        }
        exposureLog.elementid = getLogElementId(itemData);
        exposureLog.elementtype = getElementType(itemData);
        if (isShortVideoDetail) {
            exposureLog.userPkg = mScreenFullBottomDataInfo.userPkg;
        }
        return exposureLog;
    }

    /**
     * Uses the program id as page id, except scene 30, which takes curPageId from the bottom data
     * when that data exists.
     */
    public String getCurpageId(BasePlayInfo basePlayInfo) {
        String pageId = basePlayInfo != null ? basePlayInfo.getProgramId() : "";
        if (mPlaySetDataInfo != null
                && mPlaySetDataInfo.scene == 30) {
            if (mScreenFullBottomDataInfo != null) {
                pageId = mScreenFullBottomDataInfo.curPageId;
            }
        }
        return pageId;
    }

    /**
     * EDU_EXERCISES is SECOND_PAGE. A row needing purchase is VIP unless it is a previewable
     * resolution row, which stays BUTTON. The TUSOU sub-status of MORE is OTHER, and everything
     * else BUTTON.
     */
    private String getElementType(PlaySetInfo playSetInfo) {
        if (playSetInfo == null) {
            return "BUTTON";
        }
        StatusManager.PlaySetStatus playSetStatus = playSetInfo.getPlaySetStatus();
        if (playSetStatus == StatusManager.PlaySetStatus.EDU_EXERCISES) {
            return "SECOND_PAGE";
        } else if (playSetInfo.isNeedBuy()) {
            if (playSetStatus == StatusManager.PlaySetStatus.RESOLUTION) {
                if (isSupportPreviewResolution(playSetInfo)) {
                    return "BUTTON";
                }
            }
            return "VIP";
        } else if (playSetStatus == StatusManager.PlaySetStatus.MORE
                && playSetInfo.getPlaySetMoreStatus() == StatusManager.PlaySetMoreStatus.TUSOU) {
            return "OTHER";
        }
        return "BUTTON";
    }

    /**
     * A paid row for logging purposes needs purchase and must not be a previewable resolution.
     */
    private boolean isNeedBuyPlaySet(PlaySetInfo playSetInfo) {
        if (playSetInfo == null) {
            return false;
        }
        boolean isNeedBuyPlaySet = playSetInfo.isNeedBuy()
                && !isSupportPreviewResolution(playSetInfo);
        return isNeedBuyPlaySet;
    }

    /**
     * Only resolution status "121" can be previewable, and only when the current stream for it has
     * a positive preview time.
     */
    private boolean isSupportPreviewResolution(PlaySetInfo playSetInfo) {
        String definitionStatus = playSetInfo != null ? playSetInfo.getResolutionStatus() : "";
        if (TextUtils.equals(definitionStatus, "121")) {
            BasePlayInfo basePlayInfo = mPlaySetDataInfo != null ? mPlaySetDataInfo.basePlayInfo : null;
            if (basePlayInfo != null) {
                Stream stream = basePlayInfo.getCurrentStream("121");
                boolean isSupportPreviewResolution = stream != null && stream.videoPreviewTime > 0;
                return isSupportPreviewResolution;
            }
        }
        return false;
    }

    /**
     * Statuses that get an exposure log outside short-video detail pages; a null row yields false.
     */
    private boolean needAddExposureLog(PlaySetInfo playSetInfo) {
        StatusManager.PlaySetStatus playSetStatus = playSetInfo != null ? playSetInfo.getPlaySetStatus() : null;
        return playSetStatus == StatusManager.PlaySetStatus.DOLBY_AUDIO || playSetStatus == StatusManager.PlaySetStatus.DOLBY_PIC
                || playSetStatus == StatusManager.PlaySetStatus.RESOLUTION || playSetStatus == StatusManager.PlaySetStatus.KNOWLEDGE_POINTS
                || playSetStatus == StatusManager.PlaySetStatus.EDU_EXERCISES || playSetStatus == StatusManager.PlaySetStatus.STUDIO
                || playSetStatus == StatusManager.PlaySetStatus.FITNESS_DATA;
    }

    /**
     * True for page type "1028" or "1029", or for scene 41 or 43 of basePlayInfo; false without
     * play data. Many log builders add their extra fields only when this holds.
     */
    private boolean isShortVideoDetail() {
        BasePlayInfo basePlayInfo = mPlaySetDataInfo != null ? mPlaySetDataInfo.basePlayInfo : null;
        if (basePlayInfo == null) {
            return false;
        }
        return TextUtils.equals(basePlayInfo.getCurPageType(), "1028")
                || TextUtils.equals(basePlayInfo.getCurPageType(), "1029")
                || basePlayInfo.getScene() == 41
                || basePlayInfo.getScene() == 43;
    }
}
