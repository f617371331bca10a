/*
 * Shows the episode picker on a VOD detail page and in a bottom dialog. It has a horizontal
 * episode list (mSeriesList) and, for series types with more than ten episodes, a strip of
 * ten-episode ranges (mSeriesGroupList) that can end with one recommendation tile. setData picks
 * an adapter, sizes and spacing by mType: 0 for variety, 1 or 3 for series, 2 for movie. Series
 * lists are paged ten at a time through mPageNum, which VideoSeriesAdapter, the key handlers and
 * the group strip all read and write. A VideoSeriesManager, attached with setSeriesManager before
 * setData, supplies the episode data and handles playback, reporting and the bottom dialog. A
 * lazily created main-thread Handler debounces source loading and delays the subtitle tip.
 */
package com.ju.vod.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.control.button.JuButton;
import com.ju.device.ability.DeviceAbility;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.diaolog.OfflineCounterUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.helper.unifiedtool.WidgetProHelper;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.TabControlListener;
import com.ju.middleware.ui.playbottomview.utils.DeviceUtils;
import com.ju.middleware.ui.playbottomview.view.BasePlayListView;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.VideoEduClickEventHandler;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.uilib.animation.AnimationUtils;
import com.ju.video.util.SystemTime;
import com.ju.view.JuIconView;
import com.ju.view.exposure.IExposureView;
import com.ju.view.round.CornerManager;
import com.ju.view.tip.JuTipView;
import com.ju.vod.VodApiImp;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.component.VideoDetailUtils;
import com.ju.vod.component.dialog.PrePurchaseCalendarDialog;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.view.DetailSeriesSpace;
import com.ju.vod.main.detail.extension.detail.plugin.view.ItemDataListener;
import com.ju.vod.main.detail.extension.detail.plugin.view.adapter.VideoPosterAdapter;
import com.ju.vod.main.detail.extension.detail.plugin.view.adapter.VideoSeriesBaseAdapter;
import com.ju.vod.main.detail.extension.detail.plugin.view.adapter.VideoTextAdapter;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.SeriesVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.VideoItemModel;
import com.ju.vod.main.detail.focus.ui.detail.VodFocusAnimationFactory;
import com.ju.vod.main.detail.vod.view.IVodFocusContainer;
import com.ju.vod.main.detail.vod.view.VodDetaiHorizontalGridView;
import com.ju.vod.main.detail.vod.view.VodFocusFrameLayout;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.CornerMarkUtil;
import com.ju.vod.main.utils.ViewUtils;
import com.ju.vod.main.utils.VodUtils;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IBottomDialogService;
import com.ju.vod.service.ILogService;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodDeviceUtils;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodPointControlUtils;
import com.ju.vod.view.VodIconView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SeriesVideoView extends BasePlayListView implements VideoSeriesManager.SeriesVideoCallback {
    /**
     * 延时时间--用于显示提示框
     */
    public static final int TIME_STAMP = 200;
    /**
     * 显示选集   handler
     */
    public static final int SHOW_SERIES_TIP = 1;
    //延迟显示
    public static final int SHOW_SERIES_POP = 2;
    //延迟发送请求
    public static final int SEND_SERIES_REQUEST = 3;
    private static final String TAG = "SeriesVideoView";
    /*每页剧集数*/
    private final int mPageSize = 10;
    /**
     * Platform service that supplies theme colors and play icons; when it is null, the color
     * getters fall back to white.
     */
    private IDrawableService iDrawableService;
    private Context mContext;
    private RelativeLayout mSeriesLayout;
    private VodDetaiHorizontalGridView mSeriesList;
    private VodDetaiHorizontalGridView mSeriesGroupList;
    private TextView mTvSeriesListTitle;
    private RecyclerView.Adapter mSeriesSelectorAdapter;
    /**
     * Index of the ten-episode page that VideoSeriesAdapter shows. Slot p on page n maps to
     * episode index n * 10 + p, so page 2, slot 3 is episode 23. The left and right key handlers,
     * setPlayingIndex and the group strip's focus handling all change it.
     */
    private int mPageNum = 0;//剧集分组序号
    /**
     * Page of group-strip items, set by setPlayingIndex, scrollSelectorForSeries and the group
     * strip's edge keys.
     */
    private int mSelectorPageNum = 0;//剧集分组序号
    /**
     * Time of the last onItemSelected call; the next call compares against it to decide whether to
     * debounce the source-loading request.
     */
    private long mOldTime;

    /**
     * Created lazily by initHandler on the main looper. Set back to null on detach, so code that
     * may run later either checks it for null or calls initHandler first.
     */
    private Handler mHandler;
    /*当前选择的视频*/
    private VideoItemModel mCurrentItem;
    /**
     * Anchor view for the pending subtitle tip. The SHOW_SERIES_TIP handler shows the tip only if
     * this view still has focus.
     */
    private View mCurrentView;
    /**
     * Subtitle tip popup. initPopWindow creates a new one on every series-type setData, and
     * mPopSubTextView is taken from it at the same time.
     */
    private JuTipView mPopSubTitle;
    private TextView mPopSubTextView;
    /**
     * Ensures the group strip is built and scrolled only on the first series-type setData.
     * onViewRecycle clears it so a reused view builds the strip again.
     */
    private boolean isFirstLoadSeriesGroup = false;
    /**
     * Episode data, read again from the manager in setData and before each idle refresh. Both
     * adapters and the item data listener read from it.
     */
    private SeriesVideoBean mSeriesVideoBean;
    private Activity mActivity;
    /**
     * Content layout chosen in setData. 0 is variety, 1 and 3 are series (see isSeriesType), and 2
     * is movie. It decides the adapter, sizes, padding and how titles are built.
     */
    private int mType;
    /**
     * Absolute index of the playing episode; -1 or any negative value means nothing is playing and
     * the list is scrolled to 0.
     */
    private int mPlayingIndex;
    /**
     * Slot of the playing episode within its ten-episode page, for example 27 becomes 7. Series
     * types scroll and focus by this slot, because their adapter only holds one page.
     */
    private int mPlayingIndexOfSeriesList;
    //显示来源，1为底部弹窗
    private int mShowSource = 0;
    /**
     * Receives up-key presses on the episode list itself (see addSeriesAndGroupListener).
     */
    private SeriesViewOnKeyListener mOnKeyListener;
    /**
     * Group-strip item that is currently shown as selected, so that the next selection can clear
     * its highlight first.
     */
    private View mLastSelectedPageItemView;
    /**
     * One-shot flag. bindData shows the auto tip for the playing item once and then clears this
     * flag.
     */
    private boolean mAutoTipsEnabled;
    /**
     * Created on the first touch-mode scroll and reused after that; onViewRecycle drops it.
     */
    private JuPointHoverControl mJuPointHoverControl;
    private TabControlListener mTabControlListener;
    /**
     * Source of data, playback, logging and dialog control. Almost every action first checks it
     * for null, and releasePlayer detaches it.
     */
    private VideoSeriesManager mSeriesManager;
    /**
     * Exposure creation time, passed to the poster and text adapters and written as the show time
     * in exposure logs for the bottom dialog.
     */
    private long mExposureCreateTime;
    /**
     * Each decoration is one fixed instance, so removeAllSeriesItemDecoration can remove it by
     * identity before another is added. Adding the same decoration twice would double the spacing.
     */
    private RecyclerView.ItemDecoration mVarietyDecoration = new DetailSeriesSpace(
            getContext().getResources().getDimensionPixelSize(R.dimen.dimen_24));
    private RecyclerView.ItemDecoration mNormalDecoration = new DetailSeriesSpace(
            getContext().getResources().getDimensionPixelSize(R.dimen.dimen_4));
    private RecyclerView.ItemDecoration mMovieDecoration = new DetailSeriesSpace(
            getContext().getResources().getDimensionPixelSize(R.dimen.dimen_24));
    // 是否支持WidgetPro
    private final boolean mSupportWidgetPro = WidgetProHelper.isSupportWidgetPro();
    /**
     * Backing list of PageSelectorAdapter. setSelectorView fills it with range items, and then one
     * recommendation item may be added at the end, either during setup or later by
     * onBroadCastDataResponse.
     */
    private final List<PageSelectorItem> mSelectorItemList = new ArrayList<>();
    /**
     * 单击事件监听器
     */
    private VideoSeriesBaseAdapter.OnClickItemListener mClickItemListener =
            new VideoSeriesBaseAdapter.OnClickItemListener() {
                // Click handling for the poster and text adapters used by variety and movie types.
                // In those adapters position is already the absolute episode index. All the work
                // waits until the click animation ends, so the press feedback finishes before
                // playback or the dialog changes.
                @Override
                public void onClickItem(final View view, final int position, final boolean isFromMenu) {
                    AnimationUtils.startAnimation(view, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (mSeriesManager != null) {
                                // Before playback starts, records where the click came from and
                                // closes the bottom dialog, so the focus can be restored to this
                                // view later.
                                mSeriesManager.setIsFromBottomMenu(isFromMenu);
                                mSeriesManager.hideBottomDialog();
                                mSeriesManager.recordSeriesFocusView(view, mShowSource);
                                // A different episode is played and reported. Clicking the episode
                                // that is already playing goes to the else branch, which replays
                                // it in full screen.
                                if (mPlayingIndex != position) {
                                    mSeriesManager.setPlayingType(1);
                                    LogUtil.d(TAG, "2410 onAnimationEnd onClick autoJump: false");
                                    // Turns off the automatic jump to payment for this selection,
                                    // because the user picked the episode by hand.
                                    VideoDetailUtils.setAutoJumpPayState(
                                            mSeriesManager.getServiceManager(), false);
                                    mSeriesManager.playSelectVideo(position, false);

                                    if (mSeriesVideoBean != null && mSeriesVideoBean.getMapVideoItemModels() != null) {
                                        VideoItemModel videoItem = mSeriesVideoBean.getMapVideoItemModels().get(position);
                                        VideoDetailDataManager dataManager = mSeriesManager.getDataManager();
                                        if (dataManager != null) {
                                            VodContentDetailResp.VideoSourceItem videoSourceItem = dataManager.getVideoSourceItem(position);
                                            // Paid items are logged as the VIP element type and
                                            // all others as BUTTON. When the manager says the item
                                            // needs a payment jump, extra is a fixed paid-episode
                                            // string; otherwise it comes from the item and whether
                                            // the detail was bought.
                                            String elementType = mSeriesManager.isNeedForPay(videoSourceItem) ? "VIP" : "BUTTON";
                                            String extra = mSeriesManager.needJumpToPay() ? "付费剧集"
                                                    : ContentDetailExtensionUtils.getSeriesItemExtra(videoItem, isDetailBought());
                                            LogElementBean logElementBean = new LogElementBean(elementType, view, "episode_single_ele");
                                            String objectId = videoItem == null ? "" : videoItem.getVideoId();
                                            String objectType = dataManager.getTypeCode();
                                            // For paid items the report object changes. By default
                                            // it is the program id with the fixed code 98111. When
                                            // the item is neither multi-pay nor a single-pay
                                            // media, mini short videos use code 98137,
                                            // pre-purchase items keep 98111 with the media id, and
                                            // every other item uses the VIP id with code 1010.
                                            if (mSeriesManager.isNeedForPay(videoSourceItem)) {
                                                logElementBean.setVideoId(videoSourceItem.video_id);
                                                logElementBean.setCommonParam(mSeriesManager.getCommonParams(3, isFromMenu));
                                                objectId = dataManager.getProgramId();
                                                boolean isMultiPay = ContentDetailUtils.isMultiPayVideo(videoSourceItem);
                                                boolean isSinglePay = ContentDetailUtils.isSinglePayMedia(dataManager.getBuyType());
                                                objectType = "98111";
                                                if (!isMultiPay && !isSinglePay) {
                                                    if (dataManager.isMiniShortVideo()) {
                                                        objectType = "98137";
                                                    } else if (ContentDetailUtils.isPrePurchasePayVideo(videoSourceItem)) {
                                                        objectId = mSeriesManager.getMediaId();
                                                    } else {
                                                        objectType = "1010";
                                                        objectId = dataManager.getVipId();
                                                    }
                                                }
                                            }
                                            mSeriesManager.reportBtnEventWithColumn(objectType, objectId
                                                    , getResources().getString(R.string.vod_imp_video_list_title)
                                                    , getCurrentPageType(), extra
                                                    , logElementBean, isFromBottomDialog());
                                        }
                                    }
                                } else {
                                    // Same episode as the one playing: replay it and switch to
                                    // full screen, reporting that episode's id (an empty string
                                    // when no data is loaded).
                                    mSeriesManager.setPlayingType(1);
                                    SeriesVideoBean seriesVideoBean = getSeriesVideoBean();
                                    String objectId = seriesVideoBean == null ? "" : seriesVideoBean.getSeriesVideoId(position);
                                    VideoDetailUtils.setAutoJumpPayState(
                                            mSeriesManager.getServiceManager(), false);
                                    mSeriesManager.replayAndToFullScreen(3, objectId);
                                }
                            }
                        }
                    });
                }
            };
    /**
     * Focus on a poster or text item goes into the debounced source-loading path in
     * onItemSelected.
     */
    private VideoSeriesBaseAdapter.OnItemFocusListener mOnItemFocusListener =
            (view, position) -> onItemSelected(position);

    /**
     * Up and down keys from the poster and text adapters are only taken over when the list is
     * shown in the bottom dialog (mShowSource 1). In that case, if the outer key listener consumes
     * the key, the list collapses and the key is consumed here.
     */
    private VideoSeriesBaseAdapter.OnKeyItemListener mSeriesKeyListener = new VideoSeriesBaseAdapter.OnKeyItemListener() {
        @Override
        public boolean onKeyUp() {
            LogUtil.d(TAG, "onKeyUp mKeyListener = ", mKeyListener, ", mShowSource=", mShowSource);
            if (mKeyListener != null && mShowSource == 1) {
                if (mKeyListener.onUpKeyEvent()) {
                    hideSeriesListAnimation();
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onKeyDown() {
            LogUtil.d(TAG, "onKeyDown mKeyListener = ", mKeyListener, ", mShowSource=", mShowSource);
            if (mKeyListener != null && mShowSource == 1) {
                if (mKeyListener.onDownKeyEvent()) {
                    hideSeriesListAnimation();
                    return true;
                }
            }
            return false;
        }

        // Returning false leaves left-key handling to the adapter or the default focus search; the
        // right-key callback does nothing.
        @Override
        public boolean onKeyLeft(int currentPosition) {
            return false;
        }

        @Override
        public void onKeyRight(int currentPosition) {

        }
    };

    /**
     * Gives the poster and text adapters the full episode count and looks up items by absolute
     * index. Missing entries return null, and a null bean counts as zero items.
     */
    private ItemDataListener<VideoItemModel> mItemDataListener = new ItemDataListener<VideoItemModel>() {
        @Override
        public int getItemCount() {
            if (mSeriesVideoBean != null) {
                return mSeriesVideoBean.getVideoTotal();
            }
            return 0;
        }

        @Override
        public VideoItemModel getItemData(int position) {
            if (mSeriesVideoBean != null && mSeriesVideoBean.getMapVideoItemModels() != null) {
                return mSeriesVideoBean.getMapVideoItemModels().get(position);
            }
            return null;
        }
    };

    public SeriesVideoView(Context context) {
        this(context, null);
    }

    public SeriesVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeriesVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation must happen before the findViewById calls, and the lists must exist before
     * addSeriesAndGroupListener attaches to them.
     */
    private void init(Context context) {
        iDrawableService = VodApiImp.getPlatService(IDrawableService.class);
        mContext = context;

        // Turning off child clipping lets focused items scale up past the list bounds.
        // FOCUS_AFTER_DESCENDANTS makes this view take focus only when no child can.
        setClipToPadding(false);
        setClipChildren(false);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_series_video, this);

        mSeriesLayout = findViewById(R.id.layout_series_content);
        mSeriesList = findViewById(R.id.detail_series_list);
        mSeriesList.setEnableFocusAlignCenterInTouchMode(true);
        mSeriesGroupList = findViewById(R.id.detail_series_selector_list);
        mSeriesGroupList.setEnableFocusAlignCenterInTouchMode(true);
        mTvSeriesListTitle = findViewById(R.id.detail_series_list_title);
        // Exposure tracking collects the exposure views of both lists in one list; a null list or
        // result adds nothing.
        mExposureViewGroup = () -> {
            ArrayList<IExposureView> storeList = new ArrayList<>();
            if (mSeriesList != null) {
                ArrayList<IExposureView> tmpList = mSeriesList.findExposeViewList();
                if (tmpList != null) {
                    storeList.addAll(tmpList);
                }
            }
            if (mSeriesGroupList != null) {
                ArrayList<IExposureView> tmpList = mSeriesGroupList.findExposeViewList();
                if (tmpList != null) {
                    storeList.addAll(tmpList);
                }
            }
            return storeList;
        };
        // The group strip gets its own key-scroll time and interpolator. setShowSource later
        // overrides the scroll time (100 on low-memory devices in the dialog, otherwise -1).
        mSeriesGroupList.setKeyScrollTime(130);
        mSeriesGroupList.initInterpolator();
        mSeriesGroupList.addInterpolator(true);
        addSeriesAndGroupListener();
        VoiceUtils.setVoiceTag(mTvSeriesListTitle, getResources().getString(R.string.vod_imp_str_select_num));
        // Tapping the title keeps the bottom dialog open longer and asks the tab controller to
        // select tab 2.
        mTvSeriesListTitle.setOnClickListener(v -> {
            delayHideBottomDialog();
            if (mTabControlListener != null) {
                mTabControlListener.onTabSelected(2);
            }
        });
        mSeriesGroupList.setHasFixedSize(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mSeriesSelectorAdapter instanceof VideoTextAdapter) {
            ((VideoTextAdapter) mSeriesSelectorAdapter).setDetailDataManager(null);
            ((VideoTextAdapter) mSeriesSelectorAdapter).setVideoSeriesManager(null);
        } else if (mSeriesSelectorAdapter instanceof VideoPosterAdapter) {
            ((VideoPosterAdapter) mSeriesSelectorAdapter).setDetailDataManager(null);
            ((VideoPosterAdapter) mSeriesSelectorAdapter).setVideoSeriesManager(null);
        }
        dismissPopSubTitle();
    }

    /**
     * Asks the bottom dialog to postpone its dismissal; touch and hover on this view call it so
     * the dialog stays open while the user is active.
     */
    private void delayHideBottomDialog() {
        if (mSeriesManager != null) {
            IBottomDialogService bottomDialogService = mSeriesManager.getBottomDialogService();
            if (bottomDialogService != null) {
                bottomDialogService.dismissMenuDelay();
            }
        }
    }

    private void addSeriesAndGroupListener() {
        // Only the up key's ACTION_DOWN on the list view itself is forwarded and consumed; every
        // other key goes on to normal handling.
        mSeriesList.setOnKeyListener((v, keyCode, event) -> {
            if (mOnKeyListener != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                mOnKeyListener.onSeriesKeyUp();
                return true;
            }
            return false;
        });
        // When the list itself, not one of its children, gains focus in key mode, selection goes
        // to position 0 so a child takes the focus. In touch mode the current position is left as
        // it is.
        mSeriesList.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && v.isFocused()) {
                LogUtil.d(TAG, "onFocusChange(), mSeriesList gain focus.");
                if (!JuHoverHelper.sTouchMode) {
                    mSeriesList.setSelectedPosition(0);
                }
            }
        });
        mSeriesGroupList.setOnChildSelectedListener((parent, view, position, id) ->
                onSeriesGroupItemSelected(view));
        // Every scroll state is forwarded to mPlayScrollListener. In touch mode,
        // JuPointControlHoverListener.isScrolling is true while dragging or settling, and a
        // temporary view holds focus, so hover does not move focus during the scroll.
        mSeriesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (mPlayScrollListener != null) {
                    mPlayScrollListener.onScrollStateChanged(newState);
                }

                // Also clears the scrolling flag outside touch mode, so it cannot stay true after
                // the input mode changes during a scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                    JuPointControlHoverListener.isScrolling = false;
                }
                if (!JuHoverHelper.sTouchMode) {
                    return;
                }
                if (mJuPointHoverControl == null) {
                    mJuPointHoverControl = new JuPointHoverControl();
                }
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        JuPointControlHoverListener.isScrolling = true;
                        // 滚动时，临时View获取焦点
                        mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //恢复滑动状态;
                        JuPointControlHoverListener.isScrolling = false;
                        break;
                    default:
                        break;
                }
            }
        });
        // The group strip only forwards its scroll states; it has no touch-mode hover handling.
        mSeriesGroupList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (mPlayScrollListener != null) {
                    mPlayScrollListener.onScrollStateChanged(newState);
                }
            }
        });
    }

    /**
     * Configures the list for a content type and playing index. It returns without change when
     * there is no manager or no bean. Otherwise it picks or reuses an adapter, sets height,
     * margins, padding and decoration for the type, and then scrolls to the playing item. Calling
     * it again with the same type reuses the adapter and only refreshes its listeners and state.
     */
    public void setData(int type, int playingIndex) {
        LogUtil.i(TAG, "setData-type:", type, ",playingIndex:", playingIndex);
        mSeriesVideoBean = getSeriesVideoBean();
        if (mSeriesVideoBean == null) {
            return;
        }
        mSeriesList.setVisibility(VISIBLE);
        mSeriesGroupList.setItemAnimator(null);
        mSeriesList.setItemAnimator(null);
        mSeriesList.setKeyScrollTime(150);
        mSeriesList.setEnableFocusAlignCenterInTouchMode(true);
        VodDeviceUtils.setRecyclerViewAlignCenter(mSeriesList, true);
        mType = type;
        // Variety (0) and movie (2) lists turn on scrolling; the series types turn it off.
        if (mType == 0 || mType == 2) {
            mSeriesList.setNeedScroll(true);
        } else {
            mSeriesList.setNeedScroll(false);
        }
        mPlayingIndex = playingIndex;
        // Slot within the ten-item page, for example 27 becomes 7, used to scroll and focus in the
        // paged series adapter.
        mPlayingIndexOfSeriesList = playingIndex % 10;
        int videoTotal = mSeriesVideoBean.getVideoTotal();
        dismissPopSubTitle();
        ViewGroup.LayoutParams params = mSeriesList.getLayoutParams();
        Map<Integer, VideoItemModel> mMapVideoItemModels = mSeriesVideoBean.getMapVideoItemModels();
        VideoItemModel itemModel = null;
        // The first item decides the variety layout. A poster selects the poster adapter, no
        // poster selects the text adapter, and no item at all keeps the current adapter with a
        // taller default height.
        if (mMapVideoItemModels != null && mMapVideoItemModels.size() > 0) {
            itemModel = mMapVideoItemModels.get(0);
        }
        ViewGroup.MarginLayoutParams mlp = getMarginLayoutParams(params);
        switch (mType) {
            case 0: //综艺
                mlp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_5);
                dealTypeVarietySetData(itemModel, params);
                break;
            case 1:
            case 3:
                //剧集
                if (!(mSeriesSelectorAdapter instanceof VideoSeriesAdapter)) {
                    // The series adapter is created and attached only when another adapter type,
                    // or none, was in place, so the same adapter is reused across calls.
                    mSeriesSelectorAdapter = new VideoSeriesAdapter();
                    mSeriesList.setAdapter(mSeriesSelectorAdapter);
                }
                mSeriesList.setNumRows(1);
                mSeriesList.setKeyScrollTime(-1);
                // Shows the range strip only when there are more than ten episodes (see
                // dealSeriesItemView).
                dealSeriesItemView(videoTotal);
                ((VideoSeriesAdapter) mSeriesSelectorAdapter).setViewType(VideoSeriesAdapter.VIEW_TYPE_SERIES);
                // On the first series load the range strip is built and scrolled to the playing
                // episode's group, for example index 27 gives group 2.
                if (!isFirstLoadSeriesGroup) {
                    isFirstLoadSeriesGroup = true;
                    setSelectorView();
                    scrollSelectorForSeries(mPlayingIndex / 10);
                }
                initPopWindow();
                params.height = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_72);
                mlp.bottomMargin = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_9);
                mlp.topMargin = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_5);
                // The old decoration is removed before the series spacing is added. The strip's
                // decoration is also removed and re-added, so repeated setData calls never stack
                // the same decoration.
                removeAllSeriesItemDecoration();
                mSeriesList.addItemDecoration(mNormalDecoration);
                mSeriesGroupList.removeItemDecoration(mNormalDecoration);
                mSeriesGroupList.addItemDecoration(mNormalDecoration);
                // 初始化时需要居中
                mSeriesGroupList.setEnableFocusAlignCenterInTouchMode(true);
                VodDeviceUtils.setRecyclerViewAlignCenter(mSeriesGroupList, true);
                mSeriesList.setPadding(getResources().getDimensionPixelOffset(R.dimen.dimen_92), 0,
                        getResources().getDimensionPixelOffset(R.dimen.dimen_88), 0);
                break;
            case 2: {
                //电影
                boolean needChangeAdapter = false;
                // Movie items use the poster adapter. Listeners and playing state are refreshed on
                // every call, but the adapter is only attached when it was newly created.
                if (!(mSeriesSelectorAdapter instanceof VideoPosterAdapter)) {
                    mSeriesSelectorAdapter = new VideoPosterAdapter(getContext());
                    needChangeAdapter = true;
                }
                ((VideoPosterAdapter) mSeriesSelectorAdapter).setClickItemListener(mClickItemListener).
                        setItemListener(mItemDataListener).setFocusListener(mOnItemFocusListener);
                ((VideoPosterAdapter) mSeriesSelectorAdapter).setKeyItemListener(mSeriesKeyListener);
                ((VideoPosterAdapter) mSeriesSelectorAdapter).setPlayingIndex(mPlayingIndex);
                ((VideoPosterAdapter) mSeriesSelectorAdapter).setShowSource(mShowSource);
                ((VideoPosterAdapter) mSeriesSelectorAdapter).setExposureCreateTime(mExposureCreateTime);
                ((VideoPosterAdapter) mSeriesSelectorAdapter).setDetailDataManager(getDataManager());
                ((VideoPosterAdapter) mSeriesSelectorAdapter).setVideoSeriesManager(mSeriesManager);
                if (needChangeAdapter) {
                    mSeriesList.setAdapter(mSeriesSelectorAdapter);
                }
                mSeriesList.setNumRows(1);
                params.height = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_174);
                mlp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_5);
                mlp.bottomMargin = 0;
                removeAllSeriesItemDecoration();
                mSeriesList.addItemDecoration(mMovieDecoration);
                // Movies have no range strip; the list carries the whole content on its own.
                mSeriesGroupList.setVisibility(GONE);
                mSeriesList.setPadding(getResources().getDimensionPixelOffset(R.dimen.dimen_72), 0,
                        getResources().getDimensionPixelOffset(R.dimen.dimen_72), 0);
                break;
            }
            default:
                break;
        }
        // Runs for every type. Series types scroll to the slot within the page and the others to
        // the absolute index; the auto tip follows 100 ms later if the list has focus.
        seriesScrollToPlayingPosition();
    }

    /**
     * Variety setup. A null params object skips the adapter choice entirely, and so does a null
     * first item, which only sets a default height. Padding, spacing and hiding of the range strip
     * are applied in every case.
     */
    private void dealTypeVarietySetData(VideoItemModel itemModel, ViewGroup.LayoutParams params) {
        boolean needChangeAdapter = false;
        if (params != null) {
            if (itemModel != null) {
                if (TextUtils.isEmpty(itemModel.getPoster())) {
                    // 无封面=>用VideoTextAdapter
                    params.height = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_174);
                    if (!(mSeriesSelectorAdapter instanceof VideoTextAdapter)) {
                        mSeriesSelectorAdapter = new VideoTextAdapter(getContext());
                        needChangeAdapter = true;
                    }
                    ((VideoTextAdapter) mSeriesSelectorAdapter).setClickItemListener(mClickItemListener).
                            setItemListener(mItemDataListener).setFocusListener(mOnItemFocusListener);
                    ((VideoTextAdapter) mSeriesSelectorAdapter).setKeyItemListener(mSeriesKeyListener);
                    ((VideoTextAdapter) mSeriesSelectorAdapter).setPlayingIndex(mPlayingIndex);
                    ((VideoTextAdapter) mSeriesSelectorAdapter).setShowSource(mShowSource);
                    ((VideoTextAdapter) mSeriesSelectorAdapter).setExposureCreateTime(mExposureCreateTime);
                    ((VideoTextAdapter) mSeriesSelectorAdapter).setDetailDataManager(getDataManager());
                    ((VideoTextAdapter) mSeriesSelectorAdapter).setVideoSeriesManager(mSeriesManager);
                } else {
                    // 有封面=>用VideoPosterAdapter
                    params.height = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_174);
                    if (!(mSeriesSelectorAdapter instanceof VideoPosterAdapter)) {
                        mSeriesSelectorAdapter = new VideoPosterAdapter(getContext());
                        needChangeAdapter = true;
                    }
                    ((VideoPosterAdapter) mSeriesSelectorAdapter).setClickItemListener(mClickItemListener).
                            setItemListener(mItemDataListener).setFocusListener(mOnItemFocusListener);
                    ((VideoPosterAdapter) mSeriesSelectorAdapter).setKeyItemListener(mSeriesKeyListener);
                    ((VideoPosterAdapter) mSeriesSelectorAdapter).setPlayingIndex(mPlayingIndex);
                    ((VideoPosterAdapter) mSeriesSelectorAdapter).setShowSource(mShowSource);
                    ((VideoPosterAdapter) mSeriesSelectorAdapter).setExposureCreateTime(mExposureCreateTime);
                    ((VideoPosterAdapter) mSeriesSelectorAdapter).setDetailDataManager(getDataManager());
                    ((VideoPosterAdapter) mSeriesSelectorAdapter).setVideoSeriesManager(mSeriesManager);
                }
            } else {
                // 无数据时使用默认高度
                params.height = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_275);
            }
        }
        // Variety lists use symmetric 72-unit side padding and wider 24-unit spacing between
        // items.
        mSeriesList.setPadding(getResources().getDimensionPixelOffset(R.dimen.dimen_72), 0,
                getResources().getDimensionPixelOffset(R.dimen.dimen_72), 0);

        if (needChangeAdapter) {
            mSeriesList.setAdapter(mSeriesSelectorAdapter);
        }
        mSeriesList.setNumRows(1);
        removeAllSeriesItemDecoration();
        mSeriesList.addItemDecoration(mVarietyDecoration);
        mSeriesGroupList.setVisibility(GONE);
    }

    private VideoDetailDataManager getDataManager() {
        if (mSeriesManager != null) {
            return mSeriesManager.getDataManager();
        }
        return null;
    }

    /**
     * In the bottom dialog, focus means showing the title and expanding the list. Elsewhere the
     * list takes focus and the playing index is applied again, which refreshes the highlight and
     * scrolls to it.
     */
    @Override
    public void requestChildFocus() {
        if (mShowSource == 1) {
            setTitleVisible(true);
            showSeriesList(false);
        } else {
            if (mSeriesList != null) {
                mSeriesList.requestFocus();
                setPlayingIndex(mPlayingIndex);
            }
        }
    }

    @Override
    public void requestChildFocus(boolean isFromBottomMenu) {
        if (mShowSource == 1) {
            setTitleVisible(true);
            showSeriesList(isFromBottomMenu);
        } else {
            if (mSeriesList != null) {
                mSeriesList.requestFocus();
                setPlayingIndex(mPlayingIndex);
            }
        }
    }

    /**
     * Expands the list in the bottom dialog. The title is made larger and white, the bottom
     * padding is set by type, focus goes to the playing item, and the layout grows from 54 to 196
     * units over 300 ms. Devices without the bottom animation, and calls from the bottom menu,
     * jump straight to the final height.
     */
    private void showSeriesList(boolean isFromBottomMenu) {
        mTvSeriesListTitle.setTextColor(getResources().getColor(R.color.vod_imp_white));
        mTvSeriesListTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.dimen_34));
        int paddingTop = 0;
        switch (mType) {
            case 0:
            case 2:
                paddingTop = getDimen(R.dimen.dimen_51);
                break;
            case 1:
            case 3:
                paddingTop = getDimen(R.dimen.dimen_42);
                break;
            default:
                paddingTop = 0;
                break;
        }
        // The value computed above goes into the bottom padding; the top padding is kept.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                paddingTop);

        mSeriesList.requestFocus();
        setPlayingIndex(mPlayingIndex);

        final int showExpandHeight = getDimen(R.dimen.dimen_196);
        if (!DeviceUtils.needShowBottomAnimation() || isFromBottomMenu) {
            mSeriesLayout.getLayoutParams().height = showExpandHeight;
            mSeriesLayout.setVisibility(View.VISIBLE);
            return;
        }
        ValueAnimator animatorToSmall = ValueAnimator.ofInt(getDimen(R.dimen.dimen_54), showExpandHeight);
        animatorToSmall.addUpdateListener(animation -> {
            mSeriesLayout.getLayoutParams().height = (Integer) animation.getAnimatedValue();
            mSeriesLayout.requestLayout();
        });
        animatorToSmall.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mSeriesLayout.setVisibility(View.VISIBLE);
                if (mHandler != null) {
                    // Focus is requested again in a post, after the layout becomes visible,
                    // because a hidden view cannot take focus. With no handler, this second
                    // request is skipped.
                    mHandler.post(() -> {
                        mSeriesList.requestFocus();
                    });
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        animatorToSmall.setDuration(300L).start();
    }

    /**
     * Only acts in the bottom dialog. Visible shows the layout with a 34-unit white title and a
     * bottom padding that depends on type (51 for variety and movie, 42 for series). Hidden uses a
     * 30-unit dimmed title and a 34-unit bottom padding.
     */
    @Override
    public void setSeriesListVisible(boolean visible) {
        LogUtil.i(TAG, "setSeriesListVisible show=", visible);
        if (mShowSource == 1) {
            int paddingTop = 0;
            if (mSeriesLayout != null) {
                mTvSeriesListTitle.setVisibility(VISIBLE);
                mSeriesLayout.setVisibility(visible ? VISIBLE : GONE);
            }

            mTvSeriesListTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    visible ? getResources().getDimension(R.dimen.dimen_34)
                            : getResources().getDimension(R.dimen.dimen_30));
            //处理title颜色
            mTvSeriesListTitle.setTextColor(visible ? getResources().getColor(R.color.vod_imp_white)
                    : getResources().getColor(R.color.vod_imp_color_ffffff_60));
            if (visible) {
                switch (mType) {
                    case 0:
                    case 2:
                        paddingTop = getDimen(R.dimen.dimen_51);
                        break;
                    case 1:
                    case 3:
                        paddingTop = getDimen(R.dimen.dimen_42);
                        break;
                    default:
                        paddingTop = 0;
                        break;
                }
            } else {
                paddingTop = getDimen(R.dimen.dimen_34);
            }
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                    paddingTop);
        }
    }

    @Override
    public void hideSeriesListAnimation() {
        LogUtil.i(TAG, "hideSeriesListAnimation");
        mTvSeriesListTitle.setTextColor(getResources().getColor(R.color.vod_imp_color_ffffff_60));
        mTvSeriesListTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.dimen_30));

        if (mShowSource == 1) {
            if (mSeriesLayout != null) {
                mSeriesLayout.setVisibility(View.GONE);
            }
            int paddingTop = getDimen(R.dimen.dimen_34);
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                    paddingTop);
        }
    }

    @Override
    public void notifyDataSetChanged(ScreenFullBottomDataInfo data) {
        VodDeviceUtils.setRecyclerViewAlignCenter(mSeriesList, true);
        if (data != null) {
            notifyDataSetChanged(data.currentIndex);
        }
    }

    /**
     * Partial refresh after data arrives. Poster and text adapters refresh 8 items starting four
     * before the playing one, with the start clamped at 0: playing 10 refreshes 6 to 13 and
     * playing 2 refreshes 0 to 7. They skip the refresh while no items are loaded. The series
     * adapter refreshes its whole ten-item page.
     */
    private void notifySeriesListIdle() {
        VodDeviceUtils.setRecyclerViewAlignCenter(mSeriesList, true);
        int start = mPlayingIndex - 4;
        start = Math.max(start, 0);
        if (mSeriesSelectorAdapter instanceof VideoPosterAdapter) {
            if (mSeriesVideoBean != null) {
                Map<Integer, VideoItemModel> mapVideoItemModels = mSeriesVideoBean.getMapVideoItemModels();
                // 数据为空时，不刷新
                if (mapVideoItemModels != null && !mapVideoItemModels.isEmpty()) {
                    mSeriesSelectorAdapter.notifyItemRangeChanged(start, 8);
                }
            }
        } else if (mSeriesSelectorAdapter instanceof VideoTextAdapter) {
            if (mSeriesVideoBean != null) {
                Map<Integer, VideoItemModel> mapVideoItemModels = mSeriesVideoBean.getMapVideoItemModels();
                // 数据为空时，不刷新
                if (mapVideoItemModels != null && !mapVideoItemModels.isEmpty()) {
                    mSeriesSelectorAdapter.notifyItemRangeChanged(start, 8);
                }
            }
        } else if (mSeriesSelectorAdapter instanceof VideoSeriesAdapter) {
            mSeriesSelectorAdapter.notifyItemRangeChanged(0, 10);
        }
    }

    private int getDimen(int id) {
        return getContext().getResources().getDimensionPixelOffset(id);
    }

    /**
     * Margins are written to the existing object when params are MarginLayoutParams; otherwise a
     * new MarginLayoutParams copied from them is returned.
     */
    private ViewGroup.MarginLayoutParams getMarginLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            return (ViewGroup.MarginLayoutParams) layoutParams;
        }
        //非MarginLayoutParams时新建
        return new ViewGroup.MarginLayoutParams(layoutParams);
    }

    /**
     * The strip only has groups to show above ten episodes: 10 episodes hide it with a 12-unit
     * height, and 11 show it with 66 units.
     */
    private void dealSeriesItemView(int videoTotal) {
        if (videoTotal > 10) {
            mSeriesGroupList.setVisibility(VISIBLE);
            if (mSeriesGroupList.getLayoutParams() != null) {
                mSeriesGroupList.getLayoutParams().height = getResources()
                        .getDimensionPixelOffset(R.dimen.dimen_66);
            }
        } else {
            if (mSeriesGroupList.getLayoutParams() != null) {
                mSeriesGroupList.getLayoutParams().height = getResources()
                        .getDimensionPixelOffset(R.dimen.dimen_12);
            }
            mSeriesGroupList.setVisibility(GONE);
        }
    }

    private void removeAllSeriesItemDecoration() {
        mSeriesList.removeItemDecoration(mVarietyDecoration);
        mSeriesList.removeItemDecoration(mNormalDecoration);
        mSeriesList.removeItemDecoration(mMovieDecoration);
    }

    /**
     * Builds the range items as ceil(total / 10); for example 23 episodes give 3 items, with the
     * first and last flagged so the last label can end at the real total. An available
     * recommendation is added at the end. A new adapter is attached, and the strip scrolls to the
     * group of the list's selected position.
     */
    private void setSelectorView() {
        if (mSeriesVideoBean == null) {
            return;
        }
        int videoTotal = mSeriesVideoBean.getVideoTotal();
        int count = videoTotal / mPageSize;
        if (videoTotal % mPageSize > 0) {
            count++;
        }
        mSelectorItemList.clear();
        for (int i = 0; i < count; i++) {
            PageSelectorItem item = new PageSelectorItem(videoTotal, mSeriesVideoBean.getSort());
            if (i == 0) {
                item.isFirstItem = true;
            }
            if (i == count - 1) {
                item.isLastItem = true;
            }
            mSelectorItemList.add(item);
        }

        addBingeWatchingItem();

        if (mSeriesManager != null) {
            TileShowBean recommend = mSeriesManager.getRecommendMedia();
            if (recommend != null) {
                PageSelectorItem item = new PageSelectorItem(recommend);
                mSelectorItemList.add(item);
            }
        }

        PageSelectorAdapter adapter = new PageSelectorAdapter();
        mSeriesGroupList.setAdapter(adapter);
        mSeriesGroupList.setClipChildren(false);
        VodDeviceUtils.setRecyclerViewAlignCenter(mSeriesGroupList, true);
        // Uses the list's selected slot, not the playing index, so on a first load the strip
        // starts at group 0 until setData's scroll moves it.
        int selectGroupPosition = mSeriesList.getSelectedPosition() / 10;
        LogUtil.i(TAG, "setSelectorView(), count: ", mSelectorItemList.size(), ", selectedPosition: ",
                selectGroupPosition);
        mSeriesGroupList.scrollToPosition(selectGroupPosition);
    }

    /**
     * 设置是否自动显示气泡提示.
     *
     * @param enabled 是否开启自动显示气泡提示
     */
    public void setAutoTipsEnabled(boolean enabled) {
        mAutoTipsEnabled = enabled;
    }

    /**
     * 滚动到当前播放位置
     */
    private void seriesScrollToPlayingPosition() {
        LogUtil.d(TAG, "seriesScrollToPlayingPosition()");
        // Nothing is scrolled when no episode is playing or the layout manager is not the grid
        // one.
        if (mPlayingIndex < 0 || mSeriesList == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mSeriesList.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager resultLayoutManager = (GridLayoutManager) layoutManager;
        LogUtil.d(TAG, "seriesScrollToPlayingPosition(), ", "mPlayingIndex: ",
                mPlayingIndex, ", position: ", mPlayingIndexOfSeriesList);
        // Series types scroll to the slot within the page; other types scroll to the absolute index.
        if (isSeriesType()) {
            resultLayoutManager.scrollToPosition(mPlayingIndexOfSeriesList);
        } else {
            resultLayoutManager.scrollToPosition(mPlayingIndex);
        }
        // The tip waits 100 ms so the scroll can settle, and it appears only if the list still has
        // focus by then.
        postDelayed(() -> {
            if (mSeriesList != null && mSeriesList.hasFocus()) {
                showAutoTips();
            }
        }, 100);
    }

    /**
     * Anchors the tip on the child that currently has focus; when no child has focus it only logs.
     */
    public void showAutoTips() {
        if (mSeriesList != null) {
            RecyclerView.LayoutManager layoutManager = mSeriesList.getLayoutManager();
            View view = null;
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager resultLayoutManager = (GridLayoutManager) layoutManager;
                view = resultLayoutManager.getFocusedChild();
            }
            LogUtil.i(TAG, "showAutoTips, view: ", view, ", mPlayingIndexOfSeriesList: ", mPlayingIndexOfSeriesList);
            if (view != null) {
                showAutoTips(view);
            } else {
                LogUtil.w(TAG, "showAutoTips, view: ", view, ", mPlayingIndexOfSeriesList: ",
                        mPlayingIndexOfSeriesList);
            }
        }
    }

    /**
     * Schedules the tip for the playing episode's slot. It does nothing if a tip is already
     * showing or the adapter is not the series one. Any earlier pending tip message is replaced,
     * so only the last request within 200 ms shows.
     */
    public void showAutoTips(View view) {
        LogUtil.i(TAG, "showAutoTips, view=", view);
        if (isShowAutoTips()) {
            return;
        }
        if (mSeriesList != null) {
            RecyclerView.Adapter adapter = mSeriesList.getAdapter();
            LogUtil.i(TAG, "showAutoTips, adapter=", adapter);
            if (adapter instanceof VideoSeriesAdapter) {
                VideoSeriesAdapter seriesAdapter = (VideoSeriesAdapter) adapter;
                VideoItemModel videoItemModel = seriesAdapter.getItem(mPlayingIndexOfSeriesList);
                mCurrentView = view;
                if (videoItemModel != null) {
                    mCurrentItem = videoItemModel;
                }
                if (mHandler != null) {
                    if (mHandler.hasMessages(SHOW_SERIES_TIP)) {
                        mHandler.removeMessages(SHOW_SERIES_TIP);
                    }
                } else {
                    initHandler();
                }
                mHandler.sendEmptyMessageDelayed(SHOW_SERIES_TIP, TIME_STAMP);
            }
        }
    }

    public boolean isShowAutoTips() {
        if (mPopSubTitle != null && mPopSubTitle.isShowing()) {
            LogUtil.d(TAG, "showAutoTips, isShowing, return");
            return true;
        }
        return false;
    }

    /**
     * Moves the playing highlight. A pending focus restore in the manager consumes this call and
     * leaves the index unchanged. Otherwise the old positions are refreshed to clear their
     * highlight, the index and slot are stored, the new positions are refreshed, and the list and
     * range strip scroll to the new page. For example, index 23 gives page 2 and slot 3. A
     * negative index just scrolls to 0.
     */
    public void setPlayingIndex(int playingIndex) {
        VodDeviceUtils.setRecyclerViewAlignCenter(mSeriesList, true);
        LogUtil.i(TAG, "setPlayingIndex(), playingIndex: ", playingIndex, ",mPageSize=",
                mPageSize, ",mPlayingIndexOfSeriesList=", mPlayingIndexOfSeriesList);
        if (mSeriesManager != null && mSeriesManager.isResumeRestoreFocus()) {
            mSeriesManager.clearRestoreFocus();
            LogUtil.d(TAG, "clearRestoreFocus, return");
            return;
        }
        boolean isSeriesType = isSeriesType();
        // The page only changes for series types and real indexes; -1 keeps the current page.
        if (isSeriesType && playingIndex != -1) {
            mPageNum = playingIndex / mPageSize;
            mSelectorPageNum = mPageNum / mPageSize;
        }
        RecyclerView.Adapter adapter = mSeriesList.getAdapter();
        // Refreshes the positions of the previous playing index before the new one overwrites it,
        // so the old item loses its highlight.
        if (mPlayingIndex >= 0 && adapter != null) {
            adapter.notifyItemChanged(mPlayingIndex);
            if (isSeriesType) {
                adapter.notifyItemChanged(mPlayingIndexOfSeriesList);
            }
        }
        mPlayingIndex = playingIndex;
        mPlayingIndexOfSeriesList = mPlayingIndex % mPageSize;

        if (mPlayingIndex >= 0 && adapter != null) {
            // Base adapters store the playing index so that a rebind draws the play icon and
            // selected color on the right item.
            if (adapter instanceof VideoSeriesBaseAdapter) {
                ((VideoSeriesBaseAdapter) adapter).setPlayingIndex(mPlayingIndex);
            }
            adapter.notifyItemChanged(mPlayingIndex);
            // The series adapter holds one page, so the whole page is refreshed; the other types
            // refresh 8 items around the playing one.
            if (isSeriesType) {
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            } else {
                //非剧集类型，刷新播放位置附近的8个
                adapter.notifyItemRangeChanged(mPlayingIndex - 4, 8);
            }
            seriesScrollToPlayingPosition();
            scrollSelectorForSeries(mPageNum);
        } else {
            mSeriesList.scrollToPosition(0);
        }
        // Runs after the scroll so the recorded view is the new playing item, if it is laid out.
        recordSeriesFocusView();
    }

    private void recordSeriesFocusView() {
        // The focus view is recorded only when a previous one exists, there is a playing index,
        // and the list is not in the bottom dialog. Series types use the slot within the page;
        // other types use the absolute index.
        if (mSeriesManager != null && mSeriesManager.getLastSeriesFocusView() != null && mPlayingIndex >= 0
                && mShowSource != 1) {
            if (isSeriesType()) {
                View view = getRequestListFocus(mPlayingIndexOfSeriesList);
                LogUtil.d(TAG, "mSeriesManager.getLastSeriesFocusView() TYPE_SERIES view-- ", view);
                mSeriesManager.recordSeriesFocusView(view, mShowSource);
            } else {
                View view = getRequestListFocus(mPlayingIndex);
                LogUtil.d(TAG, "mSeriesManager.getLastSeriesFocusView() view-- ", view);
                mSeriesManager.recordSeriesFocusView(view, mShowSource);
            }

        }
    }

    public boolean isSeriesListFocused() {
        return mSeriesList != null && mSeriesList.hasFocus();
    }

    private boolean isSeriesType() {
        return mType == 1 || mType == 3;
    }

    @Override
    public void dismissPopSubTitle() {
        // Before dismissing, the marquee is turned off and ellipsizing restored, so reused text
        // starts truncated. An IllegalArgumentException from dismiss is caught and logged.
        if (mPopSubTitle != null && mPopSubTitle.isShowing()) {
            try {
                if (mPopSubTextView != null) {
                    mPopSubTextView.setEllipsize(TextUtils.TruncateAt.END);
                    mPopSubTextView.setSelected(false);
                }
                mPopSubTitle.dismiss();
            } catch (IllegalArgumentException exception) {
                LogUtil.d(TAG, "****** dismissPopSubTitle param print————>", exception.getMessage());
            }
        }
    }

    private void initPopWindow() {
        LogUtil.i(TAG, "detail/SeriesVideoView initPopWindow: JuTipView");
        mPopSubTitle = new JuTipView(mContext);
        mPopSubTextView = mPopSubTitle.getTextView(mContext);
    }

    /**
     * Debounces source loading while focus moves. A selection within 200 ms of the previous one
     * replaces any pending request with one delayed 200 ms; otherwise the load starts at once. For
     * example, selections at 0, 150 and 300 ms load at 0 ms, then the 150 ms request is replaced
     * and only 300 fires, at 500. Without a handler, every selection loads at once.
     */
    public void onItemSelected(int position) {
        long currentTime = SystemTime.currentTimeMillis();
        LogUtil.d(TAG, "onItemSelected currentTime="
                        + currentTime
                        + ",mOldTime="
                        + mOldTime);
        if (mHandler != null && (currentTime - mOldTime) <= TIME_STAMP) {
            if (mHandler.hasMessages(SEND_SERIES_REQUEST)) {
                mHandler.removeMessages(SEND_SERIES_REQUEST);
            }
            Message message = new Message();
            message.what = SEND_SERIES_REQUEST;
            message.arg1 = position;
            mHandler.sendMessageDelayed(message, TIME_STAMP);
            mOldTime = currentTime;
        } else {
            if (mSeriesManager != null) {
                mSeriesManager.startLoadSourceItemsTask(position);
                mOldTime = currentTime;
            }
        }
    }

    /**
     * Series types only refresh when the changed page is the one shown (see getShowPageNum); other
     * types always refresh.
     */
    public void notifyDataSetChanged(int page) {
        int showPageNum = getShowPageNum();
        boolean isSeriesType = isSeriesType();
        LogUtil.i(TAG, "notifyDataSetChanged page=", page,
                ",showPage=", showPageNum, ",isSeriesType=", isSeriesType);
        if (page == showPageNum || !isSeriesType) {
            // RecyclerView throws if it is told about changes during layout, so the refresh is
            // posted to run after the layout pass.
            if (mSeriesList.isComputingLayout()) {
                //正在计算布局时延后刷新
                mSeriesList.post(this::seriesListNotifyDataSetChanged);
            } else {
                seriesListNotifyDataSetChanged();
            }
        }
    }

    public void notifyDataSetChanged() {
        if (mSeriesList == null) {
            return;
        }
        if (mSeriesList.isComputingLayout()) {
            //正在计算布局时延后刷新
            mSeriesList.post(this::seriesListNotifyDataSetChanged);
        } else {
            seriesListNotifyDataSetChanged();
        }
    }

    /**
     * Converts the current position into a page number starting at 1. With the range strip shown,
     * page 0 is page 1. When the first page holds 30 items, the result is mPageNum / groupsPerPage
     * + 1; for example, 30 per page gives 3 groups, so mPageNum 4 gives page 2. Without the strip,
     * positions past the first page count in pages of getOnePageNum, starting at page 2.
     */
    private int getShowPageNum() {
        int showPageNum = 1;
        if (mSeriesList != null) {
            if (mSeriesGroupList != null && mSeriesGroupList.getVisibility() == VISIBLE) {
                if (mPageNum != 0) {
                    //30条一页时候
                    if (VideoDetailDataManager.FIRST_SERIES_ONE_PAGE_COUNT == 30) {
                        final int onePageHasGroupCount = getOnePageHasGroupCount();
                        showPageNum = mPageNum / onePageHasGroupCount + 1;
                    } else {
                        final int onePageHasGroupCount = getOnePageHasGroupCount();
                        // When the first page holds another count, group 1 onward starts at page
                        // 2. For example, with 3 groups per page, mPageNum 4 gives (4 - 1) / 3 + 2
                        // = 3.
                        showPageNum = (mPageNum - 1) / onePageHasGroupCount + 2;
                    }
                }
            } else {
                int selectedPosition = mSeriesList.getSelectedPosition();
                if (selectedPosition >= VideoDetailDataManager.FIRST_SERIES_ONE_PAGE_COUNT) {
                    final int onePageNum = getOnePageNum();
                    // For example, if the first page holds 30, each later page holds 30 and
                    // position 65 is selected, the result is (65 - 30) / 30 + 2 = 3.
                    showPageNum = (selectedPosition
                            - VideoDetailDataManager.FIRST_SERIES_ONE_PAGE_COUNT)
                            / onePageNum + 2;
                }
            }
            LogUtil.d(TAG, "getShowPageNum selectedPosition="
                    + mSeriesList.getSelectedPosition()
                    + ",mPageNum="
                    + mPageNum
                    + ",showPageNum = " + showPageNum);

        }
        return showPageNum;
    }

    /**
     * 获取单页包含的分组数，最少为1
     *
     * @return int
     */
    private int getOnePageHasGroupCount() {
        // Whole ten-item groups per data page, for example 30 gives 3. A page smaller than ten
        // still counts as one group, which keeps the divisions above from dividing by zero.
        int num = getOnePageNum() / mPageSize;
        if (num == 0) {
            num = 1;
        }
        return num;
    }

    /**
     * 单页最大可显示数值
     *
     * @return 单页最大可显示个数
     */
    private int getOnePageNum() {
        if (mSeriesManager != null && mSeriesManager.getDataManager() != null) {
            VideoDetailDataManager detailparser = mSeriesManager.getDataManager();
            return detailparser.getDetailOnePageNum();
        }
        // Without a manager or data manager, a page holds 30 items.
        return 30;
    }

    /**
     * Refreshes only while the list is idle; a refresh that arrives mid-scroll is logged and
     * dropped, not retried. Advanced data only updates the watch corners of the visible children,
     * while other data uses the partial refresh.
     */
    private void seriesListNotifyDataSetChanged() {
        if (mSeriesList.getAdapter() != null) {
            LogUtil.i(TAG, "notifyDataSetChanged");
            if (mSeriesList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                mSeriesVideoBean = getSeriesVideoBean();
                if (mSeriesVideoBean != null && mSeriesVideoBean.isAdvanced()) {
                    notifyAdvanceVideo();
                } else {
                    notifySeriesListIdle();
                }
            } else {
                LogUtil.i(TAG, "notifyDataSetChanged scrollState not SCROLL_STATE_IDLE");
            }
        }
    }

    /**
     * Updates the corner image of each visible child in place, without rebinding. Child i is
     * treated as slot i of the current page, so it reads the item at mPageNum * 10 + i. A positive
     * resource shows the corner and 0 or less hides it.
     */
    private void notifyAdvanceVideo() {
        final int size = mSeriesList.getChildCount();
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < size; i++) {
            View childAt = mSeriesList.getChildAt(i);
            if (childAt == null) {
                continue;
            }
            if (mSeriesVideoBean == null) {
                continue;
            }
            Map<Integer, VideoItemModel> mapVideoItemModels = mSeriesVideoBean.getMapVideoItemModels();
            if (mapVideoItemModels == null) {
                continue;
            }
            VideoItemModel videoItemModel = mapVideoItemModels.get(mPageNum * mPageSize + i);
            if (videoItemModel == null) {
                continue;
            }
            final int resource = videoItemModel.getSeriesWatchCorner();
            ImageView imageView = childAt.findViewById(R.id.selector_left_img);
            if (imageView != null) {
                if (resource > 0) {
                    imageView.setImageResource(resource);
                    imageView.setVisibility(VISIBLE);
                } else {
                    imageView.setImageResource(0);
                    imageView.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Keeps the range strip on the given group. It returns when the strip is hidden. Otherwise it
     * rebinds the strip so the selected colors follow the new page, scrolls to the group, and
     * sends settling and then idle to the scroll listener, as if a scroll had finished.
     */
    private void scrollSelectorForSeries(int position) {
        if (mSeriesGroupList == null || mSeriesGroupList.getVisibility() != VISIBLE) {
            return;
        }
        VodDeviceUtils.setRecyclerViewAlignCenter(mSeriesGroupList, true);
        // The strip has no adapter null check here, because the strip is only visible after
        // setSelectorView has attached one.
        mSelectorPageNum = position / mPageSize;
        mSeriesGroupList.getAdapter().notifyDataSetChanged();
        mSeriesGroupList.scrollToPosition(position);
        if (mPlayScrollListener != null) {
            mPlayScrollListener.onScrollStateChanged(RecyclerView.SCROLL_STATE_SETTLING);
            mPlayScrollListener.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    /**
     * Focus on a range item switches the episode list to that page. The refresh is posted 240 ms
     * later and any earlier one is removed, so fast moves along the strip only rebind the list
     * once.
     */
    private void scrollSeriesForSelector(int position) {
        mPageNum = position;
        initHandler();
        if (mHandler != null) {
            mHandler.removeCallbacks(mSeriesGroupChangeRunnable);
            mHandler.postDelayed(mSeriesGroupChangeRunnable, 240L);
        }
    }

    private final Runnable mSeriesGroupChangeRunnable = new Runnable() {
        @Override
        public void run() {
            // Rebinds the whole episode list, which reads mPageNum again through
            // VideoSeriesAdapter.getItem; nothing happens while the list is hidden.
            if (mSeriesList != null && mSeriesList.getVisibility() == View.VISIBLE) {
                RecyclerView.Adapter adapter = mSeriesList.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Moves the selected look from the previous range item to the new one.
     */
    private void onSeriesGroupItemSelected(View view) {
        setSeriesGroupItemViewSelected(mLastSelectedPageItemView, false);
        mLastSelectedPageItemView = view;
        setSeriesGroupItemViewSelected(view, true);
    }

    private void setSeriesGroupItemViewSelected(View view, boolean selected) {
        if (view != null) {
            view.setSelected(selected);
            // A focused item keeps its focus colors; only the view's selected state changes.
            if (view.hasFocus()) {
                return;
            }
            Object tag = view.getTag();
            if (tag instanceof BaseHolder) {
                ((BaseHolder) tag).updateItemSelectedStatus(selected);
            }
        }
    }

    private boolean isFullScreen() {
        return mSeriesManager != null && mSeriesManager.isFullScreen();
    }

    /**
     * 显示气泡
     *
     * @param view 锚点View
     * @param videoItemModel 当前视频数据
     */
    private void showPopWindow(View view, VideoItemModel videoItemModel) {
        // Shows the subtitle tip above an episode. Only series types with a non-empty subtitle get
        // one. In full screen the tip appears only when the list is in the bottom dialog and that
        // dialog is showing.
        dismissPopSubTitle();
        if ((mType != 1 && mType != 3)
                || videoItemModel == null) {
            return;
        }
        String subtitle = videoItemModel.getSubTitle();
        boolean isDialogShowing = false;
        if (mSeriesManager != null) {
            isDialogShowing = mSeriesManager.isDialogShowing();
        }
        if (TextUtils.isEmpty(subtitle) || (isFullScreen() && !(mShowSource == 1
                && isDialogShowing))) {
            return;
        }
        mPopSubTextView.setText(subtitle);
        try {
            final float scale = view.getScaleX();
            // Offset by half of the width the focus scale adds; for example, width 200 at scale
            // 1.15 gives 200 * 0.15 / 2 = 15.
            final int xOffset = (int) (view.getWidth() * (Math.abs(scale - 1)))
                    / 2;

            final int yOffset = ResourceUtils.getDimen(R.dimen.dimen_27);

            mPopSubTextView.setSelected(false);
            mPopSubTextView.setEllipsize(TextUtils.TruncateAt.END);
            // Starts truncated and switches to marquee after 1 s through SHOW_SERIES_POP. This
            // runs from the handler callback, so mHandler exists here.
            mHandler.removeMessages(SHOW_SERIES_POP);
            mHandler.sendEmptyMessageDelayed(SHOW_SERIES_POP, 1000L);

            mPopSubTitle.showByAnchor(view, mPopSubTextView.getText(), Gravity.TOP, xOffset, yOffset);
        } catch (Exception e) {
            LogUtil.i(TAG, "showPopWindow: e=", e);
        }
    }

    public void requestListFocus() {
        if (mSeriesList != null) {
            mSeriesList.requestFocus();
        }
    }

    /**
     * Focuses the range strip when it is visible; otherwise the episode list gets the focus.
     */
    public void requestGroupListFocus() {
        if (mSeriesGroupList != null && mSeriesGroupList.getVisibility() == View.VISIBLE) {
            VodDeviceUtils.setRecyclerViewAlignCenter(mSeriesGroupList, true);
            mSeriesGroupList.requestFocus();
        } else {
            requestListFocus();
        }
    }

    /**
     * Focuses the item at an adapter position. Positions with no view laid out are ignored.
     */
    public void requestListFocus(int index) {
        // The scroll only happens after a focus request on a view that is laid out, so an index
        // that is off screen changes nothing.
        View view = getRequestListFocus(index);
        if (view != null) {
            view.requestFocus();
            mSeriesList.scrollToPosition(index);
        }
    }

    /**
     * Returns null when the position has no bound view holder, for example when it is scrolled off
     * or not laid out yet.
     */
    private View getRequestListFocus(int index) {
        LogUtil.d(TAG, "getRequestListFocus: index=" + index + ", childCount=" + mSeriesList.getChildCount());
        View view = null;
        RecyclerView.ViewHolder viewHolder = mSeriesList.findViewHolderForAdapterPosition(index);
        if (viewHolder != null) {
            view = viewHolder.itemView;
        }
        return view;
    }

    /**
     * 解除与剧集管理器及各监听器的关联
     */
    public void releasePlayer() {
        // Clearing the callback first stops the manager from calling back into this view once it
        // is dropped.
        if (mSeriesManager != null) {
            mSeriesManager.setSeriesVideoCallback(null);
            mSeriesManager = null;
        }
        mKeyListener = null;
        mTabControlListener = null;
        mPlayScrollListener = null;
    }

    /**
     * Clears hover listeners, views and adapters from both lists and hides them. It also resets
     * the first-load flag so the next series setData builds the range strip again, and releases
     * the manager and listeners.
     */
    public void onViewRecycle() {
        if (mSeriesList != null) {
            VodPointControlUtils.clearViewGroupHoverListener(mSeriesList);
            mSeriesList.removeAllViews();
            mSeriesList.setVisibility(View.GONE);
            mSeriesList.setAdapter(null);
        }
        if (mSeriesGroupList != null) {
            VodPointControlUtils.clearViewGroupHoverListener(mSeriesGroupList);
            mSeriesGroupList.setVisibility(View.GONE);
            mSeriesGroupList.removeAllViews();
            mSeriesGroupList.setAdapter(null);
            isFirstLoadSeriesGroup = false;
        }
        releasePlayer();
        mSeriesSelectorAdapter = null;
        LogUtil.i(TAG, "SeriesVideoView onViewRecycle");
        mActivity = null;
        mJuPointHoverControl = null;
    }

    public void updateSeriesListLimitFree() {
        if (mSeriesList != null && mSeriesList.getAdapter() != null) {
            mSeriesList.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The inner button can't take focus, clicks or hover, so the item view receives all of them
     * and handles focus and keys itself.
     */
    private void setChildbuttonNoFocus(View bt) {
        if (bt != null) {
            bt.setFocusable(false);
            bt.setFocusableInTouchMode(false);
            bt.setClickable(false);
            bt.setOnHoverListener(null);
        }
    }

    private boolean isDetailBought() {
        if (mSeriesManager != null) {
            VideoDetailDataManager dataManager = mSeriesManager.getDataManager();
            if (dataManager != null) {
                return dataManager.isDetailBuyed();
            }
        }
        return false;
    }

    @Override
    public void onBroadCastDataResponse(TileShowBean tileShowBean) {
        LogUtil.d(TAG, "onBroadCastDataResponse");
        if (tileShowBean == null) {
            return;
        }
        int size = mSelectorItemList.size();
        if (size <= 0) {
            return;
        }
        PageSelectorItem lastItem = mSelectorItemList.get(size - 1);
        LogUtil.d(TAG, "onBroadCastDataResponse refresh series group");
        if (lastItem.type != PageSelectorItem.TYPE_RECOMMEND) {
            PageSelectorItem item = new PageSelectorItem(tileShowBean);
            mSelectorItemList.add(item);
            VodDeviceUtils.setRecyclerViewAlignCenter(mSeriesGroupList, true);
            RecyclerView.Adapter adapter = mSeriesGroupList.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean isFromBottomDialog() {
        return mShowSource == 1;
    }

    /**
     * Number on the first episode label. Categories that are not TV series start at 1. TV series
     * use the first item's series number, so a first item numbered 5 gives labels 5, 6 and so on,
     * and with no first item the start is 1.
     */
    private int getStartPos() {
        if (mSeriesManager != null && !ContentDetailUtils.isTvSeriesCategory(mSeriesManager.getCategoryId())) {
            return 1;
        }
        int start = 1;
        SeriesVideoBean seriesVideoBean = mSeriesVideoBean;
        if (seriesVideoBean != null) {
            Map<Integer, VideoItemModel> mapVideoItemModels = seriesVideoBean.getMapVideoItemModels();
            if (mapVideoItemModels != null) {
                VideoItemModel videoItemModel = mapVideoItemModels.get(0);
                if (videoItemModel != null) {
                    start = (int) videoItemModel.getSeriesNum();
                }
            }
        }
        return start;
    }

    /**
     * Reports whether the episode list shows a page outside the selected range item. It parses the
     * item label "a-b" and checks whether the first visible episode number lies within the two
     * ends in either order. For example, label "11-20" with first episode 3 returns true. A label
     * or episode that can't be parsed returns false.
     */
    private boolean notCurrentGroup() {
        boolean isCurrentGroup = true;
        if (mSeriesGroupList != null) {
            RecyclerView.ViewHolder viewHolder = mSeriesGroupList.findViewHolderForAdapterPosition(mSeriesGroupList.getSelectedPosition());
            if (viewHolder instanceof SeriesGroupHolder) {
                SeriesGroupHolder groupHolder = (SeriesGroupHolder) viewHolder;
                String series = groupHolder.tv.getText() == null ? null : groupHolder.tv.getText().toString();
                int leftEdge = -1;
                int rightEdge = -1;
                if (!TextUtils.isEmpty(series)) {
                    String[] split = series.split("-");
                    if (split.length == 2) {
                        leftEdge = getDigits(split[0]);
                        rightEdge = getDigits(split[1]);
                    }
                }
                int series1 = getFirstSeries();
                LogUtil.d(TAG, "notCurrentGroup: firstSeries=", series1, ",start=", leftEdge, ",end=", rightEdge);
                if (series1 != -1 && leftEdge != -1 && rightEdge != -1) {
                    if (series1 < Math.min(leftEdge, rightEdge) || series1 > Math.max(leftEdge, rightEdge)) {
                        isCurrentGroup = false;
                    }
                }
            }
        }
        return !isCurrentGroup;
    }

    /**
     * First visible series item whose label is all digits, or -1 when there is none.
     */
    private int getFirstSeries() {
        if (mSeriesList != null) {
            int count = mSeriesList.getChildCount();
            for (int i = 0; i < count; i++) {
                RecyclerView.ViewHolder viewHolder = mSeriesList.findViewHolderForLayoutPosition(i);
                if (viewHolder instanceof SeriesHolder) {
                    SeriesHolder seriesHolder = (SeriesHolder) viewHolder;
                    String series = seriesHolder.tv.getText() == null ? null : seriesHolder.tv.getText().toString();
                    int digits = getDigits(series);
                    if (digits != -1) {
                        return digits;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Returns -1 for empty or non-digit text. Digit strings too large for an int throw
     * NumberFormatException, which is caught and also leaves -1.
     */
    private int getDigits(String series) {
        int leftEdge = -1;
        if (!TextUtils.isEmpty(series) && TextUtils.isDigitsOnly(series)) {
            try {
                leftEdge = Integer.parseInt(series);
            } catch (NumberFormatException e) {
                LogUtil.i(TAG, "getDigits: exception=", e);
            }
        }
        return leftEdge;
    }

    /**
     * All three message kinds share this callback. It returns false, so Handler.handleMessage also
     * runs after it.
     */
    private void initHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper(), msg -> {
                boolean isCurFocus = false;
                if (msg.what == SHOW_SERIES_TIP) {
                    // The tip appears only if an item and anchor are set, this view is visible,
                    // the anchor still has focus after the delay, and no tip is showing yet.
                    if (mCurrentItem != null && mCurrentView != null && getVisibility() == View.VISIBLE && mCurrentView.hasFocus()) {
                        isCurFocus = true;
                    }
                    if (isCurFocus && (mPopSubTitle == null || !mPopSubTitle.isShowing())) {
                        showPopWindow(mCurrentView, mCurrentItem);
                    }
                } else if (msg.what == SHOW_SERIES_POP) {
                    if (mPopSubTextView != null) {
                        mPopSubTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        mPopSubTextView.setSelected(true);
                    }
                } else if (msg.what == SEND_SERIES_REQUEST && mSeriesManager != null) {
                    int seriesPos = msg.arg1;
                    mSeriesManager.startLoadSourceItemsTask(seriesPos);
                }
                return false;
            });
        }
    }

    private int getSelectedColor() {
        if (iDrawableService == null) {
            return Color.WHITE;
        }
        return iDrawableService.getColor(IDrawableService.ColorEnum.SELECTED);
    }

    private int getTextNormalColor() {
        if (iDrawableService == null) {
            return Color.WHITE;
        }
        return iDrawableService.getColor(IDrawableService.ColorEnum.TEXT_NORMAL);
    }

    private int getTextFocusColor() {
        if (iDrawableService == null) {
            return Color.WHITE;
        }
        return iDrawableService.getColor(IDrawableService.ColorEnum.TEXT_FOCUS);
    }

    private SeriesVideoBean getSeriesVideoBean() {
        if (mSeriesManager != null) {
            // Passes false when reading the bean from the manager; every read in this view goes
            // through this method.
            return mSeriesManager.getSeriesVideoBean(false);
        }
        return null;
    }

    public void setTitleVisible(boolean visible) {
        if (mTvSeriesListTitle != null) {
            mTvSeriesListTitle.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Entering the bottom dialog collapses the list and slows key scrolling on the range strip to
     * 100 on low-memory devices. Every other case uses -1.
     */
    public void setShowSource(int showSource) {
        mShowSource = showSource;
        int scrollTime = -1;
        if (showSource == 1) {
            setSeriesListVisible(false);
            if (DeviceAbility.INFO.isLowMemoryConfiguration()) {
                // 低内存设备放慢滚动速度
                scrollTime = 100;
            }
        }
        mSeriesGroupList.setKeyScrollTime(scrollTime);
    }

    /**
     * Report page type: one fixed code for the bottom dialog and another for the detail page.
     */
    private String getCurrentPageType() {
        return mShowSource == 1
                ? "98108" :
                "1001";
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void setTabControlListener(TabControlListener tabSelectorListener) {
        mTabControlListener = tabSelectorListener;
    }

    /**
     * Registers this view as the manager's callback, so onBroadCastDataResponse can add a
     * recommendation later.
     */
    public void setSeriesManager(VideoSeriesManager seriesManager) {
        mSeriesManager = seriesManager;
        if (mSeriesManager != null) {
            mSeriesManager.setSeriesVideoCallback(this);
        }
    }

    public void setExposureCreateTime(long exposureCreateTime) {
        mExposureCreateTime = exposureCreateTime;
    }

    public void setOnKeyListener(SeriesViewOnKeyListener onKeyListener) {
        mOnKeyListener = onKeyListener;
    }

    /**
     * On WidgetPro devices, outside full screen and with an activity set, pressing left while page
     * 0 has its first range item or first episode focused revokes WidgetPro and consumes the key.
     * All other keys get the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (!mSupportWidgetPro) {
            return super.dispatchKeyEvent(event);
        }
        if (isFullScreen()) {
            return super.dispatchKeyEvent(event);
        }
        if (mActivity != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (mPageNum == 0) {
                    // 初始状态进行操作
                    if (mSeriesGroupList != null && mSeriesGroupList.isFirstItemFocused()) {
                        WidgetProHelper.revokeWidgetPro(mActivity);
                        return true;
                    }

                    if (mSeriesList != null && mSeriesList.isFirstItemFocused()) {
                        WidgetProHelper.revokeWidgetPro(mActivity);
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        int action = event.getAction();
        // Hover entering or moving over any part of the view postpones the bottom dialog's
        // dismissal.
        if (action == MotionEvent.ACTION_HOVER_ENTER || action == MotionEvent.ACTION_HOVER_MOVE) {
            delayHideBottomDialog();
        }
        return super.dispatchHoverEvent(event);
    }

    private void addBingeWatchingItem() {
    }


    /**
     * Item model for the range strip. TYPE_GROUP items carry the episode total and sort order used
     * for range labels, and TYPE_RECOMMEND items carry tile data. The isFirstItem and isLastItem
     * flags mark the strip's edges.
     */
    private static class PageSelectorItem {
        public static final int TYPE_GROUP = 1;
        public static final int TYPE_RECOMMEND = 2;
        public static final int TYPE_CALENDAR_BINGE_WATCHING = 3;
        public TileShowBean data;
        public int videoTotal;
        public int sort;
        public int type;
        public boolean isFirstItem;
        public boolean isLastItem;

        /**
         * Range item: the label is computed later from the position, so only the total and sort
         * order are stored.
         */
        public PageSelectorItem(int videoTotal, int sort) {
            this.videoTotal = videoTotal;
            this.sort = sort;
            this.type = TYPE_GROUP;
        }

        public PageSelectorItem(TileShowBean data) {
            this.data = data;
            this.type = TYPE_RECOMMEND;
        }

        public PageSelectorItem(int type) {
            this.type = type;
        }
    }

    /**
     * 剧集holder
     */
    private class SeriesHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener,
            View.OnKeyListener {

        /**
         * Text button for the episode label; it draws the play icon in drawable slot 0 and shows
         * the focus, selected and normal colors.
         */
        public JuButton tv;
        public ImageView play;
        VodIconView img;

        LinearLayout mSeriesLayout;
        /**
         * True when the adapter uses the movie-series view type, which changes the focus scale
         * animation.
         */
        boolean isLargeItem = false;

        private int getLeftDrawableVisible() {
            return leftDrawableVisible;
        }

        /**
         * Shows or hides the play icon and keeps its visibility in leftDrawableVisible; nothing
         * happens without a text view.
         */
        private void setLeftDrawableVisible(int visible) {
            if (tv != null) {
                tv.setDrawableVisible(0, visible);
                leftDrawableVisible = visible;
            }
        }

        int leftDrawableVisible;

        private void setLeftDrawableBackground(Drawable drawable) {
            if (tv != null) {
                tv.setDrawable(0, drawable);
            }
        }

        /**
         * Hardware layers keep the corner image and layout from being redrawn in software during
         * focus scaling. The down-focus link to the range strip is fixed when the holder is
         * created, based on the strip's visibility at that moment.
         */
        SeriesHolder(View view) {
            super(view);

            this.tv = view.findViewById(R.id.selector_text);
            setChildbuttonNoFocus(tv);
            this.img = view.findViewById(R.id.selector_left_img);
            this.img.setImageHeight(getResources().getDimensionPixelOffset(R.dimen.dimen_24));
            if (img.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                img.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            mSeriesLayout = view.findViewById(R.id.series_layout);
            if (mSeriesLayout.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                mSeriesLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            // Tags the view with this holder, but bindData later replaces the tag with the item's
            // exposure tag.
            view.setTag(this);
            view.setOnClickListener(this);
            view.setOnFocusChangeListener(this);
            view.setOnKeyListener(this);
            if (mSeriesGroupList != null && mSeriesGroupList.getVisibility() == View.VISIBLE) {
                view.setNextFocusDownId(R.id.detail_series_selector_list);
            }

            // Hover enter switches to touch mode, starts the debounced load for the absolute
            // episode, and schedules the tip. Returning false lets other handlers see the event.
            view.setOnGenericMotionListener(new View.OnGenericMotionListener() {
                @Override
                public boolean onGenericMotion(View view, MotionEvent motionEvent) {
                    JuHoverHelper.sTouchMode = true;
                    if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                        onItemSelected(mPageNum * mPageSize + getLayoutPosition());
                        int selectedPosition = mSeriesList.getSelectedPosition();
                        int currentPosition = getLayoutPosition();
                        showCurVideoTips(view, selectedPosition, currentPosition);
                    }
                    return false;
                }
            });
            // All positions share one view type, so reading position 0 tells whether every item is
            // the large movie style.
            RecyclerView.Adapter adapter = mSeriesList.getAdapter();
            if (adapter instanceof VideoSeriesAdapter) {
                isLargeItem = VideoSeriesAdapter.VIEW_TYPE_MOVIE_SERIES == ((VideoSeriesAdapter) adapter).getItemViewType(0);
            }
        }

        /**
         * Handles a click on an episode. It notes the dialog origin, closes the dialog, records
         * the focus view, plays or replays the episode and reports the click. Reporting only
         * happens for the series adapter with a source item; without a source item it returns
         * before the detail log and tip dismissal.
         */
        @Override
        public void onClick(final View view) {
            LogUtil.i(TAG, "onClick(), SeriesHolder");
            if (mSeriesManager != null) {
                mSeriesManager.setIsFromBottomMenu(isFromBottomDialog());
                mSeriesManager.hideBottomDialog();
                mSeriesManager.recordSeriesFocusView(view, mShowSource);
                // Absolute index of this slot: page * 10 + layout position, for example page 1,
                // slot 4 is episode 14.
                int seriesPosition = getSeriesPosition();
                boolean isSeriesAdapter = mSeriesList.getAdapter() instanceof VideoSeriesAdapter;
                playVideo(seriesPosition);

                if (isSeriesAdapter) {
                    VideoSeriesAdapter videoSeriesAdapter = (VideoSeriesAdapter) mSeriesList.getAdapter();
                    VideoItemModel videoItem = videoSeriesAdapter.getItem(getLayoutPosition());
                    VideoDetailDataManager dataManager = mSeriesManager.getDataManager();
                    if (dataManager != null) {
                        VodContentDetailResp.VideoSourceItem videoSourceItem = dataManager.getVideoSourceItem(seriesPosition);
                        if (videoSourceItem == null) {
                            return;
                        }
                        String elementType = mSeriesManager.isNeedForPay(videoSourceItem) ? "VIP" : "BUTTON";
                        String extra = mSeriesManager.needJumpToPay() ? "付费剧集" :
                                ContentDetailExtensionUtils.getSeriesItemExtra(videoItem, isDetailBought());
                        LogElementBean logElementBean = new LogElementBean(elementType, view, "episode_single_ele");
                        String objectId = videoItem == null ? "" : videoItem.getVideoId();
                        String objectType = dataManager.getTypeCode();
                        // When the payment jump is needed, the report gets the same object changes
                        // as the poster click: by default the program id with 98111, mini short
                        // videos with 98137, pre-purchase items with the media id, and other items
                        // with the VIP id and 1010.
                        if (mSeriesManager.needJumpToPay()) {
                            logElementBean.setVideoId(videoSourceItem.video_id);
                            logElementBean.setCommonParam(mSeriesManager.getCommonParams(3, isFromBottomDialog()));
                            objectId = dataManager.getProgramId();
                            boolean isMultiPay = ContentDetailUtils.isMultiPayVideo(videoSourceItem);
                            boolean isSinglePay = ContentDetailUtils.isSinglePayMedia(dataManager.getBuyType());
                            objectType = "98111";
                            if (!isMultiPay && !isSinglePay) {
                                if (isMiniShortVideo()) {
                                    objectType = "98137";
                                } else if (ContentDetailUtils.isPrePurchasePayVideo(videoSourceItem)) {
                                    objectId = mSeriesManager.getMediaId();
                                } else {
                                    objectType = "1010";
                                    objectId = dataManager.getVipId();
                                }
                            }
                        }
                        mSeriesManager.reportBtnEventWithColumn(objectType, objectId, getResources().getString(R.string.vod_imp_video_list_title),
                                getCurrentPageType(), extra, logElementBean, isFromBottomDialog());
                    }
                }
                mSeriesManager.reportTencentDetailLog("detail_selections_item_clicked");
                dismissPopSubTitle();
            }
        }

        /**
         * Picking a different episode plays it, but only for the series adapter. Picking the
         * playing episode replays it in full screen, reporting that episode's id.
         */
        private void playVideo(int seriesPosition) {
            if (mPlayingIndex != seriesPosition) {
                if (mSeriesList.getAdapter() instanceof VideoSeriesAdapter) {
                    mSeriesManager.setPlayingType(1);
                    LogUtil.d(TAG, "2410 onClick autoJump: false");
                    VideoDetailUtils.setAutoJumpPayState(
                            mSeriesManager.getServiceManager(), false);
                    mSeriesManager.playSelectVideo(seriesPosition, false);
                }
            } else {
                mSeriesManager.setPlayingType(1);
                SeriesVideoBean seriesVideoBean = getSeriesVideoBean();
                String objectId = seriesVideoBean == null ? "" : seriesVideoBean.getSeriesVideoId(mPlayingIndex);
                VideoDetailUtils.setAutoJumpPayState(
                        mSeriesManager.getServiceManager(), false);
                mSeriesManager.replayAndToFullScreen(3, objectId);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            tv.setSelected(hasFocus);
            tv.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            if (hasFocus) {
                setLeftDrawableBackground(iDrawableService.getIcon(IDrawableService.IconEnum.PLAY_ANIME_FOCUS));
                tv.setTextColor(getTextFocusColor());
                if (isLargeItem) {
                    ViewUtils.smoothScaleLargeViewFocused(v);
                } else {
                    ViewUtils.smoothScaleViewFocused(v, 1.15f);
                }
                onItemSelected(mPageNum * mPageSize
                        + getLayoutPosition());
            } else {
                setLeftDrawableBackground(iDrawableService.getIcon(IDrawableService.IconEnum.PLAY_ANIME));
                if (mPlayingIndex == getSeriesPosition()) {
                    tv.setTextColor(getSelectedColor());
                }
                dismissPopSubTitle();
                ViewUtils.smoothScaleViewNormal(v);
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // 非弹窗的全屏播放时拦截左右键
            if (mShowSource != 1 && isFullScreen()) {
                // Outside the dialog in full screen, left and right are consumed here so the list
                // does not move.
                if (isDirectionEvent(event)) {
                    return true;
                }
            }
            // Selection and slot are read before the key is handled, so the tip on key up compares
            // against the position in effect when the key was pressed.
            int selectedPosition = mSeriesList.getSelectedPosition();
            int currentPosition = getLayoutPosition();
            LogUtil.d(TAG, "onKey(), selectedPosition: ", selectedPosition, ", currentPosition: ", currentPosition);
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    if (handleActionDownEvent(event, selectedPosition, currentPosition)) {
                        return true;
                    }
                    break;
                case KeyEvent.ACTION_UP:
                    showCurVideoTips(v, selectedPosition, currentPosition);
                    break;
            }
            return false;
        }

        private boolean isDirectionEvent(KeyEvent event) {
            int keyCode = event.getKeyCode();
            return keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
        }

        /**
         * A key press cancels any pending tip, then sends the arrow keys to their own handlers; up
         * is consumed when the outer listener accepts it, and the list then collapses.
         */
        private boolean handleActionDownEvent(KeyEvent event, int selectedPosition, int currentPosition) {
            // 按键时移除待显示的气泡
            if (mHandler != null && mHandler.hasMessages(SHOW_SERIES_TIP)) {
                mHandler.removeMessages(SHOW_SERIES_TIP);
            }
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (mKeyListener != null && mKeyListener.onUpKeyEvent()) {
                        setSeriesListVisible(false);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (handleDownKey()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (handleLeftKey(selectedPosition, currentPosition)) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (handleRightKey(selectedPosition, currentPosition)) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }

        /**
         * At slot 0 of a later page, moves to the last slot of the previous page; for example,
         * episode 20 (page 2, slot 0) goes to episode 19 (page 1, slot 9). At episode 0 it returns
         * false so the default handling runs.
         */
        private boolean handleLeftKey(int selectedPosition, int currentPosition) {
            if (selectedPosition == currentPosition && currentPosition == 0) {
                if (getSeriesPosition() == 0) {
                    // 已经到最左边了
                    return false;
                }
                mSeriesList.setSelectedPosition(mSeriesList.getAdapter().getItemCount() - 1);
                mPageNum--;
                mSeriesList.getAdapter().notifyItemRangeChanged(0, 10);
                scrollSelectorForSeries(mPageNum);
                return true;
            }

            return false;
        }

        /**
         * At the last slot, the final episode shakes and any other episode moves to slot 0 of the
         * next page. Inside a page, the final slot of the last page shakes and any other slot
         * moves one to the right. For example, with 23 episodes the last page is (23 - 1) / 10 = 2
         * and its final slot is 23 % 10 - 1 = 2. Every branch consumes the key.
         */
        private boolean handleRightKey(int selectedPosition, int currentPosition) {
            if (selectedPosition == currentPosition && currentPosition == mSeriesList.getAdapter().getItemCount() - 1) {
                if (mSeriesVideoBean != null && getSeriesPosition() == mSeriesVideoBean.getVideoTotal() - 1) {
                    //右键到最后一个时抖动
                    UnifiedViewTool.shakeAnimation(mSeriesList.getChildAt(selectedPosition), KeyEvent.KEYCODE_DPAD_RIGHT);
                    return true;
                }
                // The page changes before the refresh, so the rebound slots read the next ten
                // items.
                mSeriesList.setSelectedPosition(0);
                mPageNum++;
                mSeriesList.getAdapter().notifyItemRangeChanged(0, 10);
                scrollSelectorForSeries(mPageNum);
                return true;
            }
            if (currentPosition == mSeriesVideoBean.getVideoTotal() % 10 - 1 && mPageNum == (mSeriesVideoBean.getVideoTotal() - 1) / mPageSize) {
                UnifiedViewTool.shakeAnimation(mSeriesList.getChildAt(selectedPosition), KeyEvent.KEYCODE_DPAD_RIGHT);
            } else {
                mSeriesList.setSelectedPosition(currentPosition + 1);
            }
            return true;
        }

        /**
         * The tip is only scheduled when the key landed on the selected slot and the adapter is
         * the series one. It replaces any pending tip.
         */
        private void showCurVideoTips(View view, int selectedPosition, int currentPosition) {
            if (selectedPosition == currentPosition) {
                RecyclerView.Adapter adapter = mSeriesList.getAdapter();
                if (adapter instanceof VideoSeriesAdapter) {
                    VideoSeriesAdapter videoSeriesAdapter = (VideoSeriesAdapter) adapter;
                    mCurrentItem = videoSeriesAdapter.getItem(currentPosition);
                    mCurrentView = view;

                    if (mHandler != null) {
                        if (mHandler.hasMessages(SHOW_SERIES_TIP)) {
                            mHandler.removeMessages(SHOW_SERIES_TIP);
                        }
                    } else {
                        initHandler();
                    }
                    mHandler.sendEmptyMessageDelayed(SHOW_SERIES_TIP, TIME_STAMP);
                }
            }
        }

        /**
         * Down goes to the range strip when it is visible. Otherwise the outer listener decides;
         * if it opens another tab the list collapses, and with no listener the key is not
         * consumed.
         */
        private boolean handleDownKey() {
            if (mSeriesGroupList != null && mSeriesGroupList.getVisibility() == View.VISIBLE) {
                VodDeviceUtils.setRecyclerViewAlignCenter(mSeriesGroupList, true);
                mSeriesGroupList.requestFocus();
                return true;
            } else if (mKeyListener != null) {
                //--如果有下键监听，则将会打开Tab页面--此时selector View需要隐藏
                boolean result = mKeyListener.onDownKeyEvent();
                if (result) {
                    setSeriesListVisible(false);
                }
                return result;
            } else {
                return false;
            }
        }

        /**
         * Binds the slot to absolute episode page * 10 + slot. Slots past the total are hidden and
         * not focusable; for example, with 23 episodes, slots 3 to 9 of page 2 are hidden. A
         * loaded item gets its title, corner marks, play state and exposure log. An item not
         * loaded yet gets a plain number label.
         */
        void bindData(SeriesVideoBean seriesVideoBean, VideoItemModel videoItemModel,
                      int videoItemModelPosition) {
            if (seriesVideoBean == null) {
                LogUtil.w(TAG, "bindData(), seriesVideoBean is null!!!");
                return;
            }
            int position = getSeriesPosition();
            int sort = seriesVideoBean.getSort();
            if (position < seriesVideoBean.getVideoTotal()) {
                if (videoItemModel != null) {
                    String itemTitle = getTitle(seriesVideoBean, videoItemModel, sort);
                    if (mSeriesManager != null) {
                        VideoDetailDataManager dataManager = mSeriesManager.getDataManager();
                        // The corner refresh looks up the source item with the same absolute
                        // index, which the manager needs to choose the corner.
                        int position1 = mPageNum * mPageSize + videoItemModelPosition;
                        VodContentDetailResp.VideoSourceItem videoSourceItem = dataManager == null ?
                                null : dataManager.getVideoSourceItem(position1);
                        mSeriesManager.refreshSeriesCorner(videoSourceItem, videoItemModel, position1);
                    }
                    CornerMarkUtil.setVipMark(mContext, img, videoItemModel, isDetailBought(), 1, VodUtils.getVipId(mSeriesManager));
                    CornerManager.clipCorner(img, GlideUtils.CornerType.LEFT_TOP, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_8)
                    );

                    // The playing episode shows the play icon, with focus colors when it has focus
                    // and the selected color when it does not. It also uses up the one-shot auto
                    // tip flag.
                    if (mPlayingIndex == position) {
                        setLeftDrawableVisible(View.VISIBLE);
                        if (itemView.hasFocus()) {
                            setLeftDrawableBackground(iDrawableService.getIcon(IDrawableService.IconEnum.PLAY_ANIME_FOCUS));
                            tv.setTextColor(getTextFocusColor());
                        } else {
                            setLeftDrawableBackground(iDrawableService.getIcon(IDrawableService.IconEnum.PLAY_ANIME));
                            tv.setTextColor(getSelectedColor());
                        }
                        if (mAutoTipsEnabled) {
                            setAutoTipsEnabled(false);
                            showAutoTips(itemView);
                        }
                    } else {
                        setLeftDrawableVisible(View.GONE);
                        tv.setTextColor(getTextNormalColor());
                    }
                    tv.setText(itemTitle);
                    itemView.setVisibility(View.VISIBLE);
                    itemView.setFocusable(true);

                    addExposureLogInfo(videoItemModel);
                    // The item's exposure tag replaces the holder tag that the constructor set.
                    itemView.setTag(videoItemModel.getTag());
                } else {
                    // Placeholder label counts up or down from the start number by sort order; for
                    // example, start 1 at position 12 gives "13" with sort 0 and "-11" with
                    // another sort.
                    final int start = getStartPos();
                    final String itemTitle = sort == 0 ? String.valueOf(start + position) : String
                            .valueOf(start - position);
                    img.setImageDrawable(null);
                    tv.setText(itemTitle);
                    setLeftDrawableVisible(View.GONE);
                    itemView.setVisibility(View.VISIBLE);
                    itemView.setFocusable(true);
                }
            } else {
                itemView.setVisibility(View.GONE);
                itemView.setFocusable(false);
            }
        }

        private boolean isMiniShortVideo() {
            return mSeriesManager != null && mSeriesManager.isMiniShortVideo();
        }

        /**
         * Fills the item's CardExposureLog tag and does nothing when the tag is missing or the
         * manager has no data. In the dialog it also sets the page type, show time and parent
         * program. For paid items the object defaults to the VIP id with code 1010, mini short
         * videos use the program id with 98137, and multi-pay, single-pay or pre-purchase items
         * use the program id with 98111.
         */
        private void addExposureLogInfo(VideoItemModel videoItemModel) {
            if (videoItemModel == null) {
                return;
            }
            if (!(videoItemModel.getTag() instanceof CardExposureLog)) {
                return;
            }
            CardExposureLog log = (CardExposureLog) videoItemModel.getTag();
            if (log == null) {
                return;
            }
            if (mSeriesManager == null || mSeriesManager.getDataManager() == null) {
                return;
            }
            VideoDetailDataManager dataManager = mSeriesManager.getDataManager();
            VodContentDetailResp.VideoSourceItem videoSourceItem = mSeriesManager.getDataManager()
                    .getVideoSourceItem(getSeriesPosition());
            log.elementtype = mSeriesManager.isNeedForPay(videoSourceItem) ? "VIP" : "BUTTON";
            log.elementid = "episode_single_ele";
            log.backgroundurl = mSeriesManager.getBackgroundUrl();
            log.extendviewmsg = "-1";
            if (mShowSource == 1) {
                log.curpagetype = "98108";
                log.showts = String.valueOf(mExposureCreateTime);
                String programId = dataManager.getProgramId();
                String typeCode = dataManager.getTypeCode();
                log.parenttype = typeCode;
                log.parentid = programId;
            }
            if (mSeriesManager.isNeedForPay(videoSourceItem)) {
                log.extra = "付费剧集";
                log.common_params = mSeriesManager.getCommonParams(
                        3,
                        mShowSource == 1);
                log.videoid = videoItemModel.getVideoId();
                log.objecttype = "1010";
                log.objectid = dataManager.getVipId();
                if (mSeriesManager.isMiniShortVideo()) {
                    log.objecttype = "98137";
                    log.objectid = dataManager.getProgramId();
                } else if (ContentDetailUtils.isMultiPayVideo(videoItemModel)
                        || ContentDetailUtils.isSinglePayMedia(dataManager.getBuyType())
                        || ContentDetailUtils.isPrePurchasePayVideo(videoSourceItem)) {
                    log.objectid = dataManager.getProgramId();
                    log.objecttype = "98111";
                }
            }

        }

        /**
         * Series titles use the item's episode text, or else a number: position + 1 with sort 0,
         * otherwise current - position, so current 40 at position 3 gives "37". Other types split
         * the update string's first eight characters 4-2-2 with dashes and add a suffix and the
         * subtitle when present. Without such a string they use a numbered resource title; the
         * movie type shows the subtitle alone.
         */
        private String getTitle(SeriesVideoBean seriesVideoBean, VideoItemModel videoItemModel,
                                int sort) {
            String itemTitle;
            if (mType == 1 || mType == 3) {
                tv.setGravity(Gravity.CENTER);
                if (!TextUtils.isEmpty(videoItemModel.getEpisodeSeries())) {
                    itemTitle = videoItemModel.getEpisodeSeries();
                } else {
                    int position = getSeriesPosition();
                    itemTitle = sort == 0 ? String.valueOf(position + 1) : String
                            .valueOf(seriesVideoBean.getCurrent() - position);
                }
            } else {
                String episodeUpdate = videoItemModel.getEpisodeUpdate();
                if (!TextUtils.isEmpty(episodeUpdate) && episodeUpdate.length() >= 8) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(episodeUpdate.substring(0, 4));
                    sb.append("-");
                    sb.append(episodeUpdate.substring(4, 6));
                    sb.append("-");
                    sb.append(episodeUpdate.substring(6, 8));
                    if (!TextUtils.isEmpty(videoItemModel.getSubTitle())) {
                        //年月日 ：标题
                        sb.append("期 : ");
                        sb.append(videoItemModel.getSubTitle());
                    } else {
                        //年月日
                        sb.append("期");
                    }
                    itemTitle = sb.toString();
                } else {
                    //集号 + 子标题
                    final int value = seriesVideoBean.getCurrent()
                            - getSeriesPosition();
                    String title = getResources().getString(R.string.vod_imp_detail_variety_play_name, String.valueOf(value));
                    if (!TextUtils.isEmpty(videoItemModel.getSubTitle())) {
                        String subTitle = videoItemModel.getSubTitle();
                        if (mType == 2) {
                            itemTitle = subTitle;
                        } else {
                            itemTitle = title + " : " + subTitle;
                        }
                    } else {
                        itemTitle = title;
                    }
                }
            }
            return itemTitle;
        }

        /**
         * Absolute episode index of this slot on the current page.
         */
        private int getSeriesPosition() {
            return mPageNum * mPageSize + getLayoutPosition();
        }
    }

    /**
     * Range-strip item that opens the pre-purchase calendar dialog. Hover switches its background
     * while it has no focus, and a click reports first and then opens the dialog on the data
     * manager's page activity when there is one.
     */
    private class BingeWatchHolder extends BaseHolder implements View.OnFocusChangeListener, View.OnKeyListener,
            View.OnTouchListener {


        public BingeWatchHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.bt_calendar);
            setChildbuttonNoFocus(tv);
            JuHoverHelper.bindHoverEventOnView(getContext(), view, false, (v, hasFocus, event) -> {
                if (hasFocus) {
                    if (!view.hasFocus()) {
                        view.setBackgroundResource(R.drawable.vod_imp_shape_series_group_hover);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                    view.setBackgroundResource(R.drawable.vod_imp_round_series_btn_selector);
                }
            });

            view.setOnFocusChangeListener(this);
            view.setOnKeyListener(this);
            view.setOnTouchListener(this);
            view.setTag(this);

            view.setOnClickListener(v -> {
                reportClick(v);
                VideoDetailDataManager dataManager = getDataManager();
                if (dataManager == null || dataManager.getPageActivity() == null) {
                    return;
                }
                Activity activity = dataManager.getPageActivity();
                PrePurchaseCalendarDialog dialog = new PrePurchaseCalendarDialog(activity);
                dialog.safeShow();
                // The poster and id are only passed to the dialog when a poster URL exists;
                // otherwise the dialog shows without them.
                if (!TextUtils.isEmpty(dataManager.getBingeWatchPosterUrl())) {
                    dialog.setPurchaseInfo(dataManager.getBingeWatchPosterUrl(), dataManager.getRespId());
                }
            });
        }

        /**
         * Sets up the focus animation and background, and shows the selected style when the
         * strip's selected position matches.
         */
        public void bindItem(PageSelectorItem item, int position) {
            if (itemView instanceof IVodFocusContainer) {
                AnimationDrawHelper drawHelper = ((IVodFocusContainer) itemView).getAnimationHelper();
                VodFocusAnimationFactory.setDetailRecommendPosterConfig(itemView.getContext(), drawHelper);
            }
            itemView.setBackgroundResource(R.drawable.vod_imp_round_series_btn_selector);
            itemView.setVisibility(View.VISIBLE);
            updateItemSelectedStatus(mSeriesGroupList.getSelectedPosition() == position);
        }

        /**
         * Builds the exposure log for the calendar button and stores it under the view data tag.
         * The media id fills both the row and response fields, and the dialog case adds the parent
         * type and id, with "-1" when no data manager exists.
         */
        public void setExposureInfo() {
            String rowId = "";
            String respId = "";
            if (mSeriesManager != null) {
                rowId = mSeriesManager.getMediaId();
                respId = mSeriesManager.getMediaId();
            }
            String curPageType = getCurrentPageType();
            CardExposureLog mCardExposureLog = new CardExposureLog(
                    "", "", "", curPageType, respId, "", ""
                    , "", "", "", "选集", ""
                    , "1", "98154", rowId, "", "", "", ""
                    , "", "");
            mCardExposureLog.curpageproductcode = "1";
            if (mSeriesManager != null) {
                mCardExposureLog.backgroundurl = VodLogReportUtils.formatString(mSeriesManager.getBackgroundUrl());
            }
            mCardExposureLog.elementid = "detail_prepurchase_calendar_btn_ele";
            mCardExposureLog.elementtype = "BUTTON";
            if (isFromBottomDialog()) {
                VideoDetailDataManager dataManager = getDataManager();
                mCardExposureLog.parenttype = dataManager != null ? dataManager.getTypeCode() : "-1";
                mCardExposureLog.parentid = dataManager != null ? dataManager.getRespId() : "-1";
            }
            itemView.setTag(IdHelp.getViewDataTag(), mCardExposureLog);
        }

        /**
         * Reports the calendar button click with the data manager's ids. In the dialog, the
         * previous page is the detail page type; without a manager nothing is reported.
         */
        public void reportClick(View view) {
            if (mSeriesManager != null) {
                String curPageType = getCurrentPageType();
                LogElementBean btnElementBean = new LogElementBean("BUTTON", view,
                        "detail_prepurchase_calendar_btn_ele");
                String curPagePageId = "";
                String columnId = "";
                String previousPageType = "";
                String previousPageId = "";
                String remark = "";
                String backgroundUrl = "";
                VideoDetailDataManager dataManager = getDataManager();
                if (dataManager != null) {
                    curPagePageId = dataManager.getRespId();
                    columnId = dataManager.getRespId();
                    remark = dataManager.getPreviousRecInfo();
                    backgroundUrl = dataManager.getBackgroundUrl();
                    if (isFromBottomDialog()) {
                        previousPageType = "1001";
                        previousPageId = dataManager.getRespId();
                    }
                }
                VodLogReportUtils.reportButtonWithColumnId_203000V2(Product.VOD, "98154",
                        curPagePageId, curPageType, columnId, "选集", previousPageType, previousPageId, remark, ""
                        , backgroundUrl, btnElementBean);
            }
        }
    }

    /**
     * Range-strip tile that shows a recommended title with a corner mark, builds its exposure log
     * and opens the item when clicked.
     */
    private class RecommendHolder extends BaseHolder implements View.OnFocusChangeListener, View.OnKeyListener,
            View.OnTouchListener {

        public JuIconView mark;

        private VodFocusFrameLayout mVodFocusFrameLayout;

        public RecommendHolder(View view) {
            super(view);
            this.mVodFocusFrameLayout = view.findViewById(R.id.recommend_framelayout);
            this.tv = view.findViewById(R.id.recommend_text);
            setChildbuttonNoFocus(tv);
            JuHoverHelper.bindHoverEventOnView(getContext(), view, false, (v, hasFocus, event) -> {
                if (hasFocus) {
                    if (!view.hasFocus()) {
                        view.setBackgroundResource(R.drawable.vod_imp_shape_series_group_hover);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                    view.setBackgroundResource(R.drawable.vod_imp_round_series_btn_selector);
                }
            });
            mark = view.findViewById(R.id.recommend_mark);
            view.setOnFocusChangeListener(this);
            view.setOnKeyListener(this);
            view.setOnTouchListener(this);
            view.setTag(this);
        }

        public void bindItem(PageSelectorItem item, int position) {
            if (itemView instanceof IVodFocusContainer) {
                AnimationDrawHelper drawHelper = ((IVodFocusContainer) itemView).getAnimationHelper();
                VodFocusAnimationFactory.setDetailRecommendPosterConfig(itemView.getContext(), drawHelper);
            }
            itemView.setBackgroundResource(R.drawable.vod_imp_round_series_btn_selector);
            itemView.setVisibility(View.VISIBLE);

            // Without tile data the item is only styled: no title, log or click listener is set.
            if (item != null && item.data != null) {
                String title = "";
                DataShowInfo showInfo = item.data.getShowInfo();
                if (showInfo != null) {
                    title = showInfo.getTitle();
                    tv.setText(title);
                    // Shows the mark-corner entry that Parser.getDataMark picks with code 399,
                    // clipped at the top-left corner.
                    DataMarkCorner dataMark = Parser.getDataMark(showInfo.markCorner, 399);
                    if (dataMark != null) {
                        GlideUtils.loadImageView(getContext(), dataMark.content, -1, mark);
                        CornerManager.clipCorner(mark, GlideUtils.CornerType.LEFT_TOP, ResourceUtils.getDimen(R.dimen.dimen_8));
                    }
                }
                String mediaId = "";
                if (mSeriesManager != null) {
                    mediaId = mSeriesManager.getMediaId();
                }
                // action for log
                String action = "";
                String objectType = "";
                String original = "";
                String algid = "";
                String recInfo = "";
                String rowIndex = "";
                String posIndex = "";
                LogInfo logInfo = item.data.getLogInfo();
                if (logInfo != null) {
                    objectType = VodLogReportUtils.formatString(logInfo.getObjecttype());
                    original = VodLogReportUtils.formatString(logInfo.getOriginal());
                    algid = VodLogReportUtils.formatString(logInfo.getAlgid());
                    recInfo = VodLogReportUtils.formatString(logInfo.getRecInfo());
                    rowIndex = VodLogReportUtils.formatString(logInfo.getRowindex());
                    posIndex = VodLogReportUtils.formatString(logInfo.getPosindex());
                }
                // Exposure log built from the tile's log info; fields that are missing stay empty,
                // and the dialog case adds the parent program and show time.
                CardExposureLog mCardExposureLog = new CardExposureLog(
                        action, "", "", getCurrentPageType(), mediaId, "", "", "", ""
                        , rowIndex, "选集", posIndex, "1", objectType
                        , String.valueOf(item.data.getId()), original, algid, recInfo
                        , "", title, "");
                mCardExposureLog.extra = "选集推荐";
                if (mSeriesManager != null) {
                    mCardExposureLog.backgroundurl = VodLogReportUtils.formatString(mSeriesManager.getBackgroundUrl());
                }
                mCardExposureLog.elementid = "series_recommend_ele";
                mCardExposureLog.elementtype = "PLAY_PAGE";
                if (isFromBottomDialog()) {
                    VideoDetailDataManager dataManager = getDataManager();
                    //弹窗时的节目id
                    String dialogProgramId = dataManager != null ? dataManager.getProgramId() : "-1";
                    String mainTypeCode = dataManager != null ? dataManager.getTypeCode() : "-1";
                    mCardExposureLog.parenttype = mainTypeCode;
                    mCardExposureLog.parentid = dialogProgramId;
                    mCardExposureLog.showts = String.valueOf(mExposureCreateTime);
                }
                itemView.setTag(IdHelp.getViewDataTag(), mCardExposureLog);
                // Without a network the offline dialog is shown. Otherwise the tile's data is
                // handed to VideoEduClickEventHandler and the click is reported.
                itemView.setOnClickListener(v -> {
                    // 弹出无网框
                    if (!UnifiedAndroidUtil.isNetworkAvailable(getContext())) {
                        OfflineCounterUtil.showOfflineDialog(getContext());
                        return;
                    }

                    if (item.data != null) {
                        TileShowBean.getAction(item.data.getTypeCode(), item.data.getSubTypeCode(), item.data.getProductCode());
                        VideoEduClickEventHandler mHandler = new VideoEduClickEventHandler();
                        mHandler.handleEvent(mContext, new ItemBean(item.data));
                        reportCLick(item, v);
                    }
                });
            }
            updateItemSelectedStatus(mSeriesGroupList.getSelectedPosition() == position);
        }

        /**
         * Reports the recommendation click through the log service; any missing link in the
         * manager, service manager or service skips the report.
         */
        private void reportCLick(PageSelectorItem item, View view) {
            if (mSeriesManager != null) {
                DetailServiceManager serviceManager = mSeriesManager.getServiceManager();
                if (serviceManager != null) {
                    ILogService service = serviceManager.getService(ILogService.class);
                    if (service != null) {
                        TileShowBean recommendData = item.data;
                        service.vodSeriesClickReport(String.valueOf(recommendData.getId()),
                                getResources().getString(R.string.vod_imp_video_list_title), "选集推荐",
                                recommendData.getLogInfo(), isFromBottomDialog(),
                                new LogElementBean("PLAY_PAGE",
                                        view, "series_recommend_ele"));
                    }
                }
            }
        }
    }

    /**
     * Shared focus, key and touch behavior for every range-strip item: group, recommendation and
     * calendar.
     */
    private class BaseHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener, View.OnKeyListener, View.OnTouchListener {

        public JuButton tv;

        public BaseHolder(View view) {
            super(view);
        }

        /**
         * 0 (View.VISIBLE) draws a 4-unit underline in the selected gradient, and any other value
         * draws a zero-width one; callers pass 8 (View.GONE) to hide it.
         */
        public void setBottomLineVisible(int visible) {
            if (tv == null) {
                return;
            }
            tv.setBottomLine(true, getResources().getDimensionPixelSize(visible == 0 ?
                            R.dimen.dimen_4 : R.dimen.dimen_0)
                    , VodUtils.getSelectedStartColor(iDrawableService)
                    , VodUtils.getSelectedEndColor(iDrawableService));
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Clears any running animation and resets the background before the focus or selected
            // style is applied.
            v.clearAnimation();
            itemView.setBackgroundResource(R.drawable.vod_imp_round_series_btn_selector);
            if (hasFocus) {
                updateItemFocusStatus(v);
            } else {
                updateItemSelectedStatus(mSeriesGroupList.getSelectedPosition() == getLayoutPosition());
            }
        }

        /**
         * Focus on a range item starts the debounced load for the group's last episode, (position
         * + 1) * 10 - 1, for example group 2 gives 29. If the list shows another page, a debounced
         * switch to this group follows and the other range items lose their styling.
         */
        private void updateItemFocusStatus(View v) {
            if (v == null) {
                return;
            }
            boolean isGroup = v.getTag() instanceof SeriesGroupHolder;
            tv.setTextColor(getTextFocusColor());
            setBottomLineVisible(8);

            if (isGroup) {
                int position = getRealSelectorPosition();
                onItemSelected((position + 1) * mPageSize - 1);
                if (notCurrentGroup()) {
                    scrollSeriesForSelector(position);
                    clearItemViewSelectedState(v);
                }
            }
        }

        /**
         * Selected items get the theme selected color and underline, and others the normal color
         * with no underline. Resetting the paint flags leaves only anti-aliasing.
         */
        public void updateItemSelectedStatus(boolean selected) {
            if (tv != null) {
                tv.setTextColor(selected ? getSelectedColor() : getTextNormalColor());
                setBottomLineVisible(selected ? View.VISIBLE : View.GONE);
                // 重置画笔标志
                tv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            }
        }

        private void clearItemViewSelectedState(View v) {
            int count = mSeriesGroupList.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = mSeriesGroupList.getChildAt(i);
                if (child != null) {
                    RecyclerView.ViewHolder viewHolder = mSeriesGroupList.getChildViewHolder(child);
                    if (viewHolder instanceof SeriesGroupHolder) {
                        SeriesGroupHolder holder = (SeriesGroupHolder) viewHolder;
                        // Every other visible range item goes back to the normal style, so only
                        // the focused one stands out during a page switch.
                        if (v != holder.itemView) {
                            holder.tv.setTextColor(getTextNormalColor());
                            holder.setBottomLineVisible(8);
                        }
                    }
                }
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            int selectedPosition = mSeriesGroupList.getSelectedPosition();
            int currentPosition = getLayoutPosition();
            LogUtil.d(TAG, "onKey(), selectedPosition: ", selectedPosition,
                    ", currentPosition: ", currentPosition);
            // Only key-down events are handled; key-up events return false and go to default
            // handling.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (handleUpKey()) return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (handleDownKey()) return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (handleLeftKey(selectedPosition, currentPosition)) return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (handleRightKey(selectedPosition, currentPosition)) return true;
                    break;
                default:
                    break;
            }
            return false;
        }

        /**
         * Up returns focus to the episode list when it is visible and has items, turning centered
         * alignment off on the strip first.
         */
        private boolean handleUpKey() {
            boolean seriesListVisible = mSeriesList != null && mSeriesList.getVisibility() == VISIBLE;
            if (seriesListVisible) {
                RecyclerView.Adapter adapter = mSeriesList.getAdapter();
                if (adapter != null && adapter.getItemCount() > 0) {
                    if (mSeriesGroupList != null) {
                        VodDeviceUtils.setRecyclerViewAlignCenter(mSeriesGroupList, false);
                    }
                    mSeriesList.requestFocus();
                    return true;
                }
            }
            return false;
        }

        /**
         * In the dialog, down goes to the outer listener and collapses the list when accepted.
         * Outside the dialog it turns centered alignment off and lets default handling move the
         * focus.
         */
        private boolean handleDownKey() {
            boolean isDialog = mShowSource == 1;
            if (mKeyListener != null && isDialog) {
                //--如果有下键监听，则将会打开Tab页面--此时selector View需要隐藏
                if (mKeyListener.onDownKeyEvent()) {
                    setSeriesListVisible(false);
                    return true;
                }
            } else if (mSeriesGroupList != null) {
                VodDeviceUtils.setRecyclerViewAlignCenter(mSeriesGroupList, false);
            }
            return false;
        }

        /**
         * getRealSelectorPosition equals the layout position, so at slot 0 this returns false and
         * default handling runs.
         */
        private boolean handleLeftKey(int selectedPosition, int currentPosition) {
            if (selectedPosition == currentPosition && currentPosition == 0) {
                int selectorPosition = getRealSelectorPosition();
                if (selectorPosition == 0) {
                    // 已经到最左边了
                    return false;
                }
                mSelectorPageNum--;
                mSeriesGroupList.setSelectedPosition(mSeriesGroupList.getAdapter().getItemCount() - 1);
                mSeriesGroupList.getAdapter().notifyItemRangeChanged(0, 10);
                return true;
            }
            return false;
        }

        /**
         * At the last item the selector position equals the list's last index, so this returns
         * false and default handling runs.
         */
        private boolean handleRightKey(int selectedPosition, int currentPosition) {
            if (selectedPosition == currentPosition && currentPosition == mSeriesGroupList.getAdapter().getItemCount() - 1) {
                int selectorPosition = getRealSelectorPosition();
                if (selectorPosition == mSelectorItemList.size() - 1) {
                    // 已经到最右边了
                    return false;
                }
                mSelectorPageNum++;
                mSeriesGroupList.setSelectedPosition(0);
                mSeriesGroupList.getAdapter().notifyItemRangeChanged(0, 10);
                return true;

            }
            return false;
        }

        /**
         * Every touch is consumed and postpones dialog dismissal. On release, the other range
         * items are cleared first, then this one takes touch focus and is clicked.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            delayHideBottomDialog();
            if (event.getAction() == MotionEvent.ACTION_UP && itemView != null) {
                removeAllFocus();
                itemView.requestFocusFromTouch();
                itemView.performClick();
            }
            return true;
        }

        /**
         * Clears the selected state, colors, underline and paint flags of every visible range
         * item, so the touched one is the only one styled.
         */
        private void removeAllFocus() {
            int count = mSeriesGroupList.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = mSeriesGroupList.getChildAt(i);
                if (child != null) {
                    RecyclerView.ViewHolder viewHolder = mSeriesGroupList.getChildViewHolder(child);
                    if (viewHolder instanceof SeriesGroupHolder) {
                        SeriesGroupHolder holder = (SeriesGroupHolder) viewHolder;
                        holder.itemView.setSelected(false);
                        holder.tv.setTextColor(getTextNormalColor());
                        holder.setBottomLineVisible(8);
                        holder.tv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                    }
                }
            }
        }

        int getRealSelectorPosition() {
            return getLayoutPosition();
        }

    }

    /**
     * Range label item. Up focus always goes to the episode list, and on devices newer than M,
     * except one device type, the text draws in a software layer.
     */
    private class SeriesGroupHolder extends BaseHolder {

        SeriesGroupHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.selector_text);
            setChildbuttonNoFocus(tv);
            JuHoverHelper.bindHoverEventOnView(getContext(), view, false, (v, hasFocus, event) -> {
                if (hasFocus) {
                    if (!view.hasFocus()) {
                        view.setBackgroundResource(R.drawable.vod_imp_shape_series_group_hover);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                    view.setBackgroundResource(R.drawable.vod_imp_round_series_btn_selector);
                }
            });
            view.setTag(this);
            view.setOnFocusChangeListener(this);
            view.setOnKeyListener(this);
            view.setOnTouchListener(this);
            view.setNextFocusUpId(R.id.detail_series_list);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && !DeviceAbility.INFO.isDeviceType("VidaaBox")) {
                tv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }

        /**
         * Writes the range label. With sort 0 and start 1, position 1 gives "11-20", and the last
         * item with 23 episodes at position 2 gives "21-23". With a descending start of 40,
         * position 0 gives "40-31", and the last of 40 at position 3 gives "10-1".
         */
        void bindSelectorData(PageSelectorItem item, int position, int liveStart) {
            if (item == null) {
                return;
            }
            if (itemView instanceof IVodFocusContainer) {
                AnimationDrawHelper drawHelper = ((IVodFocusContainer) itemView).getAnimationHelper();
                VodFocusAnimationFactory.setDetailRecommendPosterConfig(itemView.getContext(), drawHelper);
            }
            itemView.setBackgroundResource(R.drawable.vod_imp_round_series_btn_selector);
            itemView.setVisibility(View.VISIBLE);
            String start;
            String end;
            if (item.isLastItem) {
                if (item.sort == 0) {
                    start = String.valueOf(position * mPageSize + liveStart);
                    end = String.valueOf(liveStart + item.videoTotal - 1);
                } else {
                    start = String.valueOf(liveStart - (position * mPageSize));
                    end = String.valueOf(liveStart - item.videoTotal + 1);
                }
            } else {
                if (item.sort == 0) {
                    start = String.valueOf(position * mPageSize + liveStart);
                    end = String.valueOf(liveStart + 10 * (position + 1) - 1);
                } else {
                    start = String.valueOf(liveStart - (position * mPageSize));
                    end = String.valueOf(liveStart - 10 * (position + 1) + 1);
                }
            }
            tv.setText(String.format("%s-%s", start, end));
            updateItemSelectedStatus(mSeriesGroupList.getSelectedPosition() == position);
        }
    }

    private class PageSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates the layout that matches the item type: recommendation, calendar, or range
            // label for every other type. The item is made focusable in touch mode so touch input
            // can focus it.
            if (viewType == PageSelectorItem.TYPE_RECOMMEND) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.vod_imp_view_old_detail_page_recommend_item,
                        parent, false);
                if (view != null) {
                    view.setFocusableInTouchMode(true);
                }
                return new RecommendHolder(view);
            } else if (viewType == PageSelectorItem.TYPE_CALENDAR_BINGE_WATCHING) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.vod_imp_view_prepuchase_page_item, parent, false);
                if (view != null) {
                    view.setFocusableInTouchMode(true);
                }
                return new BingeWatchHolder(view);
            } else {
                View view = LayoutInflater.from(mContext).inflate(R.layout.vod_imp_view_old_detail_page_selector_item,
                        parent, false);
                if (view != null) {
                    view.setFocusableInTouchMode(true);
                }
                return new SeriesGroupHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Range labels start from getStartPos, computed again on each bind; the calendar item
            // also refreshes its exposure log on each bind.
            PageSelectorItem item = getItem(position);
            if (holder instanceof SeriesGroupHolder) {
                ((SeriesGroupHolder) holder).bindSelectorData(item, position, getStartPos());
            } else if (holder instanceof RecommendHolder) {
                ((RecommendHolder) holder).bindItem(item, position);
            } else if (holder instanceof BingeWatchHolder) {
                ((BingeWatchHolder) holder).bindItem(item, position);
                ((BingeWatchHolder) holder).setExposureInfo();
            }
        }

        @Override
        public int getItemCount() {
            return mSelectorItemList.size();
        }

        private PageSelectorItem getItem(int position) {
            if (position >= 0 && position < mSelectorItemList.size()) {
                return mSelectorItemList.get(position);
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            PageSelectorItem item = getItem(position);
            // A position outside the list falls back to the range type.
            return item != null ? item.type : PageSelectorItem.TYPE_GROUP;
        }
    }


    /**
     * Paged adapter for the series types. It always reports ten slots and maps slot p to episode
     * mPageNum * 10 + p. Changing mPageNum and notifying the range is how pages turn.
     */
    private class VideoSeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        static final int VIEW_TYPE_SERIES = 0;
        static final int VIEW_TYPE_MOVIE_SERIES = VIEW_TYPE_SERIES + 1;
        private int mViewType = VIEW_TYPE_SERIES;

        public void setViewType(int viewType) {
            // Any value other than the two known types becomes the normal series type.
            mViewType = viewType == VIEW_TYPE_MOVIE_SERIES || viewType == VIEW_TYPE_SERIES ?
                    viewType : VIEW_TYPE_SERIES;
        }

        @Override
        public int getItemViewType(int position) {
            return mViewType;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.vod_imp_view_old_detail_series_selector_item,
                    parent, false);
            JuHoverHelper.bindHoverEventOnView(mContext, view);
            return new SeriesHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (mSeriesVideoBean != null) {
                VideoItemModel videoItemModel = getItem(position);
                ((SeriesHolder) holder).bindData(mSeriesVideoBean, videoItemModel, position);
            }
        }

        @Override
        public int getItemCount() {
            // The count is fixed at the page size; bindData hides slots past the episode total.
            return mPageSize;
        }

        public VideoItemModel getItem(int position) {
            if (mSeriesVideoBean != null) {
                Map<Integer, VideoItemModel> mapVideoItemModels = mSeriesVideoBean.getMapVideoItemModels();
                // Slot to absolute episode index on the current page, for example page 3, slot 5
                // is episode 35; entries not loaded yet return null.
                int position1 = mPageNum * mPageSize + position;
                if (mapVideoItemModels != null) {
                    return mapVideoItemModels.get(position1);
                }
            }
            return null;
        }

        /**
         * The id is the slot, so the same slot keeps its id across pages.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Callback for the up key pressed on the episode list itself.
     */
    public interface SeriesViewOnKeyListener {
        void onSeriesKeyUp();
    }
}
