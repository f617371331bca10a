/*
 * Shows a detail page's episode strip in a bottom panel: a horizontal episode list and, for paged
 * types, a second row of range buttons that jumps between pages of ten. refreshData pulls a
 * SeriesVideoBean and the playing index from IDetailSeriesViewListener and picks an adapter by
 * series type. The paged adapter keeps one page and maps each slot to an absolute index as
 * mPageNum times mPageSize; the key handlers, the range buttons and setPlayingIndex all move
 * mPageNum. Selections go back to the listener through a main-looper Handler that debounces
 * requests and delays the focus tooltip. Player data refreshes arrive through the two
 * notifyDataSetChanged overloads, which redraw rows only while the list is idle.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.series;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.publicbusiness.PublicBusinessApiImp;
import com.ju.component.publicbusiness.PublicBusinessResManager;
import com.ju.component.publicbusiness.detail.base.PBExposureHorizontalGridView;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.VideoDetailDataManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.series.bean.SeriesVideoBean;
import com.ju.component.publicbusiness.detail.component.bottomdialog.series.bean.VideoItemModel;
import com.ju.component.publicbusiness.detail.component.log.ILogReportService;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.utils.AnimateUtils;
import com.ju.component.publicbusiness.detail.utils.HistoryRecorder;
import com.ju.component.publicbusiness.detail.utils.PBUtils;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.device.ability.DeviceAbility;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.leanback.opensource.widget.HorizontalGridView;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomKeyListener;
import com.ju.middleware.ui.playbottomview.view.BasePlayListView;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.uilib.animation.AnimationUtils;
import com.ju.video.util.SystemTime;
import com.ju.view.JuIconView;
import com.ju.view.round.CornerManager;
import com.ju.view.tip.JuTipView;

import java.util.Map;

/**
 * Extends BasePlayListView, whose inherited mExposureViewGroup, mPlayScrollListener and
 * mKeyListener are set or called here; the inner holders read and write this view's paging fields
 * directly.
 */
public class DetailSeriesVideoView extends BasePlayListView {

    private static final String TAG = "DetailSeriesVideoView";

    /**
     * View types reported by VideoSeriesAdapter; SeriesHolder treats type 1 as a large item and
     * uses a different focus scale animation for it.
     */
    static final int VIEW_TYPE_SERIES = 0;
    static final int VIEW_TYPE_MOVIE_SERIES = 1;

    private Context mContext;

    // 显示剧集列表中显示多少剧集
    private int mPageSize = 10;

    private IDrawableService iDrawableService;//资源域数据池

    // 剧集列表中显示的页数
    private int mPageNum = 0;

    // 剧集选择器中页面item数
    private int mSelectorCount = 0;

    // 记录上一次加载过的剧集选择器的焦点
    private View mLastSelectedPageItemView;
    /**
     * Guards the one-time setup of the range button adapter in refreshData; onViewRecycle clears
     * it so the next refreshData builds the buttons again.
     */
    private boolean isFirstLoadSeriesGroup = false;

    // 显示剧集列表
    private PBExposureHorizontalGridView mSeriesList;

    // 显示合集列表
    private HorizontalGridView mSeriesGroupList;

    // 剧集列表和合集列表的外层容器引用
    private RelativeLayout mSeriesRelativeLayout;

    private IDetailSeriesViewListener mViewListener;

    private VideoItemModel mCurrentItem;

    // 当前播放剧集在列表中的位置
    private int mPlayingIndex;
    // 当前播放剧集在所在页中的位置，范围（0~9）
    private int mPlayingIndexOfSeriesList;
    /**
     * Series type from the listener: 1 and 3 use the paged VideoSeriesAdapter with range buttons,
     * 0 uses a text or poster adapter chosen by the first entry's poster, 2 uses the poster
     * adapter; neither 0 nor 2 shows the buttons.
     */
    private int mType;

    // 数据
    private SeriesVideoBean mSeriesVideoBean;

    /**
     * Adapter attached to the episode list; its class decides how notifySeriesListIdle rebinds
     * rows and whether setBottomKeyListener forwards the listener.
     */
    private RecyclerView.Adapter mSeriesSelectorAdapter;
    private String mAlgid;
    private String mParentId;
    private String mPageTypeCode;
    private String mPreviousRecinfo;

    /**
     * Also sets how many rows notifySeriesListIdle rebinds for the poster and text adapters: this
     * bound minus 2, that is 8 rows.
     */
    private static final int mShowSelectorBound = 10; // 剧集数超过10个就要显示选择器

    /**
     * Debounce window for onItemSelected: a selection within 200 ms of the previous one is
     * deferred by another 200 ms instead of being sent at once.
     */
    public static final int TIME_STAMP_LOAD = 200;
    /**
     * Delay between an episode item gaining focus and its subtitle tooltip appearing.
     */
    public static final int TIME_STAMP = 300;
    /**
     * Time of the last selection sent or scheduled by onItemSelected, read by the debounce check.
     */
    private long mOldTime;

    /**
     * Message codes for mHandler: show the tooltip for the view in obj, forward the index in arg1
     * as a selection, and start the tooltip marquee.
     */
    public static final int SHOW_SERIES_TIP = 1;
    public static final int SEND_SERIES_REQUEST = 3;
    public static final int SHOW_SERIES_POP = 4;

    /**
     * Created lazily on the main looper and set to null on detach, so callers check for null or
     * call initHandler first.
     */
    private Handler mHandler;

    // 标记加载剧集数据的起始时间
    private long mExposureCreateTime;

    private TextView mPopSubTextView;
    private JuTipView mPopSubTitle;

    /**
     * Used by the range button row's scroll listener to mark temporary focus state on this view
     * while the row is dragged or settling in touch mode.
     */
    private final JuPointHoverControl mJuPointHoverControl = new JuPointHoverControl();

    private IDetailPlayingContext mPlayingContext;

    /**
     * playingContext supplies the VideoDetailDataManager and ILogReportService used for titles,
     * VIP marks, page sizes and exposure logs.
     */
    public DetailSeriesVideoView(Context context, IDetailPlayingContext playingContext) {
        this(context, null, playingContext);
    }

    /**
     * 初始化消息处理
     */
    private void initHandler() {
        // Builds the Handler only when none exists; the callback returns false for every message.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper(), message -> {
                if (message.what == SHOW_SERIES_TIP) {
                    // The tooltip reads its VideoItemModel from the view's data tag set in
                    // bindData; an item bound without a model has a null tag, and showPopWindow
                    // then shows nothing.
                    if (message.obj != null && message.obj instanceof View) {
                        View focusedView = (View) message.obj;
                        VideoItemModel item =
                                focusedView.getTag(IdHelp.getViewDataTag()) != null
                                        && focusedView.getTag(IdHelp.getViewDataTag()) instanceof VideoItemModel
                                        ? (VideoItemModel) focusedView.getTag(IdHelp.getViewDataTag()) : null;
                        showPopWindow(focusedView, item);
                    }
                } else if (message.what == SEND_SERIES_REQUEST) {
                    // Debounced selection from onItemSelected; dropped when no listener is set.
                    if (mViewListener != null) {
                        int position = message.arg1;
                        mViewListener.onSeriesItemSelected(position);
                    }
                } else if (message.what == SHOW_SERIES_POP) {
                    // Runs one second after showPopWindow, switching the tooltip text from an end
                    // ellipsis to a scrolling marquee.
                    if (mPopSubTextView != null) {
                        mPopSubTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        mPopSubTextView.setSelected(true);
                    }
                }
                return false;
            });
        }
    }

    public DetailSeriesVideoView(Context context, AttributeSet attrs, IDetailPlayingContext playingContext) {
        this(context, attrs, 0, playingContext);
    }

    public DetailSeriesVideoView(Context context, AttributeSet attrs, int defStyle, IDetailPlayingContext playingContext) {
        super(context, attrs, defStyle);
        this.mPlayingContext = playingContext;
        init(context);
    }

    private void init(Context context) {
        // May be null; the color getters fall back to white, but SeriesHolder's focus handling and
        // bindData call it directly for the play icons.
        iDrawableService = PublicBusinessApiImp.getPlatService(IDrawableService.class);
        mContext = context;
        // Children are not clipped so scaled focused items can draw past their bounds, and this
        // view takes focus only when no descendant wants it.
        setClipToPadding(false);
        setClipChildren(false);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        PublicBusinessResManager.inflate(mContext, R.layout.pub_imp_view_series_video, this);
        mSeriesRelativeLayout = findViewById(R.id.layout_series_content);
        // The cast needs the content container to sit in a FrameLayout; its gravity is forced to
        // bottom so the lists sit at the panel's lower edge.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mSeriesRelativeLayout.getLayoutParams();
        lp.gravity = Gravity.BOTTOM;
        mSeriesRelativeLayout.setLayoutParams(lp);
        mSeriesList = findViewById(R.id.detail_series_list);
        mSeriesGroupList = findViewById(R.id.detail_series_selector_list);
        // Keeps the shared JuPointControlHoverListener.isScrolling flag in step with the range
        // buttons: outside touch mode it is only cleared on idle; in touch mode dragging or
        // settling sets it and marks this view's temporary focus state, and idle clears it.
        mSeriesGroupList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                    JuPointControlHoverListener.isScrolling = false;
                }
                if (!JuHoverHelper.sTouchMode) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    JuPointControlHoverListener.isScrolling = true;
                    mJuPointHoverControl.setTempViewFocuseState(DetailSeriesVideoView.this, true);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    JuPointControlHoverListener.isScrolling = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Exposure reporting in the base class works on the episode list, not the range button
        // row.
        mExposureViewGroup = mSeriesList;

        addSeriesAndGroupListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.d(TAG, "onDetachedFromWindow ");
        // Clears the series-focus flag and drops pending tip, request and marquee messages; the
        // Handler is rebuilt on the next attach or refresh.
        isLastSeriesFocus = false;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        dismissPopSubTitle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.d(TAG, "onAttachedToWindow ");
        initHandler();
        // The tooltip is only created for types 1 and 3, the only types showPopWindow displays.
        if (mViewListener != null && (mViewListener.getSeriesType() == 3
                || mViewListener.getSeriesType() == 1)) {
            initPopWindow();
        }
    }

    @Override
    public void setBottomKeyListener(BottomKeyListener listener) {
        super.setBottomKeyListener(listener);
        // Only the DetailSeriesBaseAdapter family takes the key listener; VideoSeriesAdapter
        // holders read mKeyListener directly.
        if (mSeriesSelectorAdapter instanceof DetailSeriesBaseAdapter) {
            ((DetailSeriesBaseAdapter) mSeriesSelectorAdapter).setBottomKeyListener(listener);
        }
    }


    private void addSeriesAndGroupListener() {
        // Turns a slot into an absolute index before reporting it: page 2 with slot 3 reports 2 *
        // 10 + 3 = 23.
        mSeriesList.setOnChildSelectedListener((parent, view, position, id) -> {
            if (mSeriesVideoBean == null) {
                return;
            }
            LogUtil.i(TAG, "setOnChildSelectedListener(), position = ", position);
            // Guards against a bean whose map is null; individual entries may still be missing.
            if (mSeriesVideoBean.getMapVideoItemModels() != null) {
                onItemSelected(mPageNum * mPageSize + position);
            }
        });
        // Forwards episode list scroll states to the base class's play scroll listener, if one is
        // set.
        mSeriesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                LogUtil.d(TAG, " mSeriesList  addOnScrollListener  newState ", newState);
                if (mPlayScrollListener != null) {
                    mPlayScrollListener.onScrollStateChanged(newState);
                }
            }
        });
        mSeriesGroupList.setOnChildSelectedListener((parent, view, position, id) -> {
            LogUtil.d(TAG, " mSeriesGroupList  setOnChildSelectedListener  position : ", position);
            // Moves the selected look from the previously selected range button to the new one,
            // updating the view's selected state and its text color.
            setSeriesGroupItemViewSelected(mLastSelectedPageItemView, false);
            mLastSelectedPageItemView = view;
            setSeriesGroupItemViewSelected(view, true);
            // The range buttons report a full drag-then-idle cycle so the scroll listener reacts
            // as if a list had scrolled and stopped.
            if (mPlayScrollListener != null) {
                mPlayScrollListener.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
                mPlayScrollListener.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            }
        });
    }

    public void refreshData(String pageTypeCode, String parentId, String previousRecinfo, String algid) {
        // Without a listener there is no data source, so nothing is stored or rebuilt.
        if (mViewListener == null) {
            return;
        }
        mPageTypeCode = pageTypeCode;
        mParentId = parentId;
        mPreviousRecinfo = previousRecinfo;
        mAlgid = algid;
        // 从监听器中获取剧集选择器的数据
        mSeriesVideoBean = mViewListener.getSeriesVideoBean();

        // A null bean leaves the previous adapter and layout as they were.
        if (mSeriesVideoBean == null) {
            return;
        }
        // Item animators are removed so rebinding slots on a page change runs no change animation,
        // and key scrolling time is set to 150 on both lists.
        mSeriesGroupList.setItemAnimator(null);
        mSeriesList.setKeyScrollTime(150);
        mSeriesGroupList.setKeyScrollTime(150);
        mSeriesList.setItemAnimator(null);

        // Example: playing index 23 gives in-page slot 23 % 10 = 3.
        mType = mViewListener.getSeriesType();
        mPlayingIndex = mViewListener.getPlayingIndex();
        mPlayingIndexOfSeriesList = mPlayingIndex % mPageSize;
        mExposureCreateTime = mViewListener.getExposureCreateTime();
        LogUtil.i(TAG, "refreshData mType:", mType, "mPlayingIndex:", mPlayingIndex);

        // refreshData can run before the view is attached, so the Handler is made here as well.
        initHandler();

        // The entry at key 0 decides between text and poster layouts for type 0; when key 0 is
        // absent videoItemModel stays null and type 0 keeps its previous adapter.
        Map<Integer, VideoItemModel> mapVideoItemModels = mSeriesVideoBean.getMapVideoItemModels();
        VideoItemModel videoItemModel = null;
        if (mapVideoItemModels != null && mapVideoItemModels.size() > 0) {
            videoItemModel = mapVideoItemModels.get(0);
        }
        int videoTotal = mSeriesVideoBean.getVideoTotal();
        ViewGroup.LayoutParams tvLayoutParams = mSeriesList.getLayoutParams();
        MarginLayoutParams layoutParams = getMarginLayoutParams(tvLayoutParams);
        switch (mType) {
            case 0:
                // 剧集列表布局将有（上下）间距变化
                layoutParams.topMargin = ResourceUtils.getDimen(R.dimen.dimen_5);
                if (videoItemModel != null) {
                    // 剧集缩略图为空
                    if (TextUtils.isEmpty(videoItemModel.getPoster())) {
                        // No poster on the first entry: a single row of text cards.
                        tvLayoutParams.height = ResourceUtils.getDimen(R.dimen.dimen_174);
                        mSeriesSelectorAdapter = new DetailVideoTextAdapter(getContext(), mPlayingContext)
                                .setDetailClickItemListener(mClickItemListener)
                                .setItemListener(mItemDataListener)
                                .setBottomKeyListener(mKeyListener);
                        ((DetailVideoTextAdapter) mSeriesSelectorAdapter).setPlayingIndex(mPlayingIndex);
                        ((DetailVideoTextAdapter) mSeriesSelectorAdapter).setExposureCreateTime(mExposureCreateTime);
                        mSeriesList.setAdapter(mSeriesSelectorAdapter);
                        mSeriesList.setNumRows(1);
                        removeAllSeriesItemDecoration();
                        mSeriesList.addItemDecoration(mMovieDecoration);
                        mSeriesGroupList.setVisibility(GONE);
                    } else {
                        // Poster layout for the same type, with the same height and spacing.
                        tvLayoutParams.height = ResourceUtils.getDimen(R.dimen.dimen_174);
                        mSeriesSelectorAdapter = new DetailVideoPosterAdapter(getContext(), mPlayingContext)
                                .setDetailClickItemListener(mClickItemListener)
                                .setItemListener(mItemDataListener)
                                .setBottomKeyListener(mKeyListener);
                        ((DetailVideoPosterAdapter) mSeriesSelectorAdapter).setPlayingIndex(mPlayingIndex);
                        ((DetailVideoPosterAdapter) mSeriesSelectorAdapter).setExposureCreateTime(mExposureCreateTime);
                        mSeriesList.setAdapter(mSeriesSelectorAdapter);
                        mSeriesList.setNumRows(1);
                        removeAllSeriesItemDecoration();
                        mSeriesList.addItemDecoration(mMovieDecoration);
                        mSeriesGroupList.setVisibility(GONE);
                    }
                }
                // Types 0 and 2 pad the list by dimen_91 on the left and dimen_77 on the right;
                // the paged types use dimen_91 on both sides.
                mSeriesList.setPadding(
                        ResourceUtils.getDimen(R.dimen.dimen_91),
                        0, ResourceUtils.getDimen(R.dimen.dimen_77),
                        0
                );
                break;
            // Same poster layout as type 0, but with no text variant and no top margin change.
            case 2:
                // 同电影0，标题改成X期
                tvLayoutParams.height = ResourceUtils.getDimen(R.dimen.dimen_174);
                mSeriesSelectorAdapter = new DetailVideoPosterAdapter(getContext(), mPlayingContext)
                        .setDetailClickItemListener(mClickItemListener)
                        .setItemListener(mItemDataListener)
                        .setBottomKeyListener(mKeyListener);
                ((DetailVideoPosterAdapter) mSeriesSelectorAdapter).setPlayingIndex(mPlayingIndex);
                ((DetailVideoPosterAdapter) mSeriesSelectorAdapter).setExposureCreateTime(mExposureCreateTime);
                mSeriesList.setAdapter(mSeriesSelectorAdapter);
                mSeriesList.setNumRows(1);
                removeAllSeriesItemDecoration();
                mSeriesList.addItemDecoration(mMovieDecoration);
                mSeriesGroupList.setVisibility(GONE);
                mSeriesList.setPadding(ResourceUtils.getDimen(R.dimen.dimen_91), 0, ResourceUtils.getDimen(R.dimen.dimen_77), 0);
                break;
            case 1:
            case 3:
                // 剧集布局将变小
                mPageNum = mPlayingIndex / mPageSize;
                // A new adapter is built on every refresh; it reports mPageSize slots and bindData
                // hides those past the series total.
                mSeriesSelectorAdapter = new VideoSeriesAdapter();
                mSeriesList.setAdapter(mSeriesSelectorAdapter);
                mSeriesList.setNumRows(1);
                // Range buttons show only with more than ten episodes; their visibility also
                // decides focus targets in showSeriesList and in the holders' key handling.
                dealSeriesItemView(videoTotal);
                ((VideoSeriesAdapter) mSeriesSelectorAdapter).setViewType(VIEW_TYPE_SERIES);
                // The button adapter is built once per recycle cycle; later refreshes only scroll
                // it, and mSelectorCount keeps the value from that first build.
                if (!isFirstLoadSeriesGroup) {
                    isFirstLoadSeriesGroup = true;
                    setSelectorView();
                    // Scrolls the buttons to the playing page; this only acts while they are
                    // visible.
                    scrollSelectorForSeries(mPlayingIndex / mPageSize);
                }
                initPopWindow();

                // 剧集布局将变小
                tvLayoutParams.height = ResourceUtils.getDimen(R.dimen.dimen_72);
                layoutParams.bottomMargin = ResourceUtils.getDimen(R.dimen.dimen_18);
                removeAllSeriesItemDecoration();
                mSeriesList.addItemDecoration(mNormalDecoration);
                // Removing before adding keeps repeated refreshes from stacking the same
                // decoration on the button row.
                mSeriesGroupList.removeItemDecoration(mNormalDecoration);
                mSeriesGroupList.addItemDecoration(mNormalDecoration);
                mSeriesList.setPadding(
                        ResourceUtils.getDimen(R.dimen.dimen_91),
                        0, ResourceUtils.getDimen(R.dimen.dimen_91),
                        0);
                break;
            default:
                break;
        }
        // Runs for every type, including types that match no case.
        seriesScrollToPlayingPosition();
    }


    /**
     * 请求焦点
     */
    @Override
    public void requestChildFocus() {
        // Both overloads only focus whichever list is in use and show the container.
        showSeriesList();
    }

    @Override
    public void requestChildFocus(boolean showRecinfo) {
        showSeriesList();
    }

    private void showSeriesList() {
        // With the range buttons visible focus lands on them, otherwise on the episode list; the
        // content container is made visible in both cases.
        if (mSeriesGroupList != null && mSeriesGroupList.getVisibility() == VISIBLE) {
            mSeriesGroupList.requestFocus();
        } else {
            mSeriesList.requestFocus();
        }
        mSeriesRelativeLayout.setVisibility(VISIBLE);
    }

    /**
     * 将选集列表显示或隐藏
     *
     * @param show 是否显示
     */
    @Override
    public void setSeriesListVisible(boolean show) {
        LogUtil.i(TAG, "setSeriesListVisible show=", show);
        if (mSeriesRelativeLayout != null) {
            mSeriesRelativeLayout.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public void notifyDataSetChanged(ScreenFullBottomDataInfo screenInfo) {
        VodContentDetailResp detailResp = mPlayingContext.getVideoDetailDataManager().getDetailResp();
        //这里对全屏刷新做了分级
        //如果不在页面请求范围内，那么此时并不需要刷新列表,因为本来列表最新的一页加载进来还没显示
        //选中的数据就属于当前页的数据不需要刷新
        //如果选中的数据不属于当前页的数据就需要刷新
        if (screenInfo != null && screenInfo.currentIndex > 0 && detailResp != null) {
            // The shown page is ten episodes counted from 1, so page 2 covers 21 to 30; the loaded
            // request covers rows entries, so rows 30 and currentIndex 2 give 31 to 60.
            int start = mPageNum * 10 + 1;
            int end = start + 9;
            int pageStart = (screenInfo.currentIndex - 1) * detailResp.rows + 1;
            int pageEnd = pageStart + detailResp.rows - 1;
            LogUtil.d(TAG, "notifyDataSetChanged ", screenInfo.currentIndex, " mPageNum ", mPageNum, "start ", start, " end ", end, " pageStart ", pageStart, " pageEnd ", pageEnd);
            // Returns when the shown ten are not fully inside the newly loaded request: with the
            // numbers above 21 is below 31, so nothing is redrawn. A null screenInfo, an index of
            // 0 or missing detail skips this check.
            if (start < pageStart || end > pageEnd) {
                return;
            }
        }
        // Re-reads the bean so rows bind from the listener's current data; it is null when no
        // listener is set.
        mSeriesVideoBean = getSeriesVideoBean();
        // The current scroll state is reported before any redraw, whether or not a redraw follows.
        if (mSeriesList != null && mPlayScrollListener != null) {
            mPlayScrollListener.onScrollStateChanged(mSeriesList.getScrollState());
        }
        if (mSeriesList != null && mSeriesList.getAdapter() != null) {
            // Rows are only rebound while the list is still; a scrolling list just logs and keeps
            // its current rows.
            if (mSeriesList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                notifySeriesListIdle();
            } else {
                LogUtil.i(TAG, "notifyDataSetChanged scrollState not SCROLL_STATE_IDLE");
            }
        }
    }

    private void notifySeriesListIdle() {
        // The window starts four before the playing index, clamped at 0: index 2 gives 0 and index
        // 20 gives 16.
        int start = mPlayingIndex - 4;
        if (start < 0) {
            start = 0;
        }
        //三级列表海报刷新了0会全部拉海报显示影响可见列表性能
        if (mSeriesSelectorAdapter instanceof DetailVideoPosterAdapter) {
            // Poster and text adapters hold every episode, so only eight rows from the window
            // start are rebound, 16 to 23 for index 20.
            if (mSeriesVideoBean != null) {
                Map<Integer, VideoItemModel> mapVideoItemModels = mSeriesVideoBean.getMapVideoItemModels();
                if (mapVideoItemModels != null && !mapVideoItemModels.isEmpty()) {
                    mSeriesSelectorAdapter.notifyItemRangeChanged(start, mShowSelectorBound - 2);
                }
            }
        } else if (mSeriesSelectorAdapter instanceof DetailVideoTextAdapter) {
            if (mSeriesVideoBean != null) {
                Map<Integer, VideoItemModel> mapVideoItemModels = mSeriesVideoBean.getMapVideoItemModels();
                if (mapVideoItemModels != null && !mapVideoItemModels.isEmpty()) {
                    mSeriesSelectorAdapter.notifyItemRangeChanged(start, mShowSelectorBound - 2);
                }
            }
        } else {
            // The paged adapter holds one page, so its whole page of ten slots is rebound.
            mSeriesSelectorAdapter.notifyItemRangeChanged(0, mPageSize);
        }
    }

    /**
     * Returns the params themselves when they carry margins, otherwise a new margin object copied
     * from them.
     */
    private ViewGroup.MarginLayoutParams getMarginLayoutParams(ViewGroup.LayoutParams tvLayoutParams) {
        MarginLayoutParams layoutParams = null;
        if (tvLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            layoutParams = (MarginLayoutParams) tvLayoutParams;
        } else {
            layoutParams = new ViewGroup.MarginLayoutParams(tvLayoutParams);
        }
        return layoutParams;
    }

    /**
     * 根据加载视频的数量刷新剧集选择器的显示
     *
     * @param videoTotal 最大的加载视频数量
     */
    private void dealSeriesItemView(int videoTotal) {
        // More than ten episodes means more than one page, so the range buttons are shown.
        if (videoTotal > mShowSelectorBound) {
            // 显示剧集选择器
            mSeriesGroupList.setVisibility(VISIBLE);
        } else {
            mSeriesGroupList.setVisibility(GONE);
        }
    }

    /**
     * 移除所有剧集的间距
     */
    private void removeAllSeriesItemDecoration() {
        // All three spacings are removed before one is added, so switching types does not stack
        // gaps.
        mSeriesList.removeItemDecoration(mVarietyDecoration);
        mSeriesList.removeItemDecoration(mNormalDecoration);
        mSeriesList.removeItemDecoration(mMovieDecoration);
    }

    /**
     * 绘制剧集选择器
     */
    private void setSelectorView() {
        // Counts pages with a rounded-up division: 23 episodes give 2 full pages plus 3, so 3
        // buttons.
        if (mSeriesVideoBean != null) {
            int videoTotal = mSeriesVideoBean.getVideoTotal();
            mSelectorCount = videoTotal / mPageSize;
            if (videoTotal % mPageSize > 0) {
                mSelectorCount++;
            }
            PageSelectorAdapter pageSelectorAdapter = new PageSelectorAdapter();
            mSeriesGroupList.setAdapter(pageSelectorAdapter);
            mSeriesGroupList.setClipChildren(false);
            // 为剧集选择器选择当前焦点
            int selectedPosition = mSeriesList.getSelectedPosition() / mPageSize;
            LogUtil.i(TAG, "setSelectorView(), mSelectorCount: ", mSelectorCount, ", selectedPosition: ", selectedPosition);
            mSeriesGroupList.scrollToPosition(selectedPosition);
        }
    }

    /**
     * 滑动剧集列表到播放位置
     */
    private void seriesScrollToPlayingPosition() {
        LogUtil.d(TAG, "seriesScrollToPlayingPosition()");
        // A negative playing index leaves the list where it is.
        if (mPlayingIndex >= 0 && mSeriesList != null) {
            RecyclerView.LayoutManager manager = mSeriesList.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                // 剧集列表滑动到播放位置
                GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
                LogUtil.d(TAG, "seriesScrollToPlayingPosition(), ", "mPlayingIndex: ", mPlayingIndex, ", position: ", mPlayingIndexOfSeriesList);
                // The paged types keep only one page in their adapter, so they scroll to the slot
                // within the page. Other types scroll to the absolute index.
                if (mType == 1 || mType == 3) {
                    gridLayoutManager.scrollToPosition(mPlayingIndexOfSeriesList);
                } else {
                    gridLayoutManager.scrollToPosition(mPlayingIndex);
                }
            }
        }
    }

    public void setPlayingIndex(int playingIndex) {
        // Order matters: rows at the old indexes are invalidated before the fields change and rows
        // at the new ones after, so both the old and the new highlight are redrawn.
        LogUtil.i(TAG, "setPlayingIndex(), playingIndex: ", playingIndex, ",mPageSize=", mPageSize, ",mPlayingIndex=", mPlayingIndex);
        boolean isSeriesType = isSeriesType();
        if (isSeriesType) {
            // Only type 1 moves to the new index's page here; other types keep mPageNum.
            mPageNum = playingIndex / mPageSize;
        }
        RecyclerView.Adapter adapter = mSeriesList.getAdapter();
        if (mPlayingIndex >= 0 && adapter != null) {
            adapter.notifyItemChanged(mPlayingIndex);// 取消高亮效果
            if (isSeriesType) {
                adapter.notifyItemChanged(mPlayingIndexOfSeriesList);// 页内位置
            }
        }
        mPlayingIndex = playingIndex;
        // Example: new index 37 gives page 3 and slot 7 for type 1.
        mPlayingIndexOfSeriesList = mPlayingIndex % mPageSize;
        if (playingIndex >= 0 && adapter != null) {
            // Adapters of the DetailSeriesBaseAdapter family keep their own playing index for
            // highlighting.
            if (adapter instanceof DetailSeriesBaseAdapter) {
                ((DetailSeriesBaseAdapter) adapter).setPlayingIndex(playingIndex);
            }
            adapter.notifyItemChanged(mPlayingIndex);// 设置当前播放序号高亮效果
            if (isSeriesType) {
                // The page may have changed, so type 1 rebinds every slot.
                adapter.notifyDataSetChanged();
            }
            // 滑动剧集列表到播放位置
            seriesScrollToPlayingPosition();
            // Keeps the range buttons on the list's page; no effect while they are hidden.
            scrollSelectorForSeries(mPageNum);
        } else {
            // Negative index or no adapter: the list returns to its start.
            mSeriesList.scrollToPosition(0);
        }
    }

    /**
     * Only type 1 counts here, for page tracking in setPlayingIndex and the page refresh in
     * notifyDataSetChanged(int).
     */
    private boolean isSeriesType() {
        return mType == 1;
    }

    @Override
    public void dismissPopSubTitle() {
        // Cancels a pending tooltip so a focus that has just left does not show one later.
        if (mHandler != null && mHandler.hasMessages(SHOW_SERIES_TIP)) {
            mHandler.removeMessages(SHOW_SERIES_TIP);
        }
        if (mPopSubTitle != null && mPopSubTitle.isShowing()) {
            // Resets the marquee before hiding so the next showing starts with an end ellipsis; an
            // IllegalArgumentException from dismissing is logged and ignored.
            try {
                if (mPopSubTextView != null) {
                    mPopSubTextView.setEllipsize(TextUtils.TruncateAt.END);
                    mPopSubTextView.setSelected(false);
                }
                mPopSubTitle.dismiss();
            } catch (IllegalArgumentException e) {
                LogUtil.d(TAG, "****** dismissPopSubTitle param print———>", e.getMessage());
            }
        }
    }

    private void initPopWindow() {
        // Created once and reused for every focused item.
        if (mPopSubTitle != null) {
            return;
        }
        mPopSubTitle = new JuTipView(mContext);
        mPopSubTextView = mPopSubTitle.getTextView(mContext);
    }

    /**
     * 剧集列表滚到剧集选择器滚到对应位置
     *
     * @param pageNum
     */
    private void scrollSelectorForSeries(int pageNum) {
        // Rebinds all range buttons, whose selected look comes from the row's selected position,
        // then scrolls the row to pageNum.
        if (mSeriesGroupList != null && mSeriesGroupList.getVisibility() == VISIBLE) {
            mSeriesGroupList.getAdapter().notifyDataSetChanged();
            mSeriesGroupList.scrollToPosition(pageNum);
        }
    }

    /**
     * @param pageNum 页数
     */
    private void scrollSeriesForSelector(int pageNum) {
        // Switches the episode list to pageNum and rebinds its slots; the range buttons are not
        // touched here.
        if (mSeriesList != null && mSeriesList.getVisibility() == VISIBLE) {
            mPageNum = pageNum;
            mSeriesList.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Only views whose plain tag is a SeriesGroupHolder also get their text color updated; others
     * just change selected state.
     */
    private void setSeriesGroupItemViewSelected(View view, boolean isSelected) {
        if (view != null) {
            view.setSelected(isSelected);
            if (view.getTag() != null && view.getTag() instanceof SeriesGroupHolder) {
                SeriesGroupHolder holder = (SeriesGroupHolder) view.getTag();
                if (holder != null) {
                    updateTextViewUIForSeriesGroupItemView(holder.tv, isSelected);
                }
            }
        }
    }

    /**
     * 刷新剧集选择器的选中效果
     *
     * @param targetTextView 剧集选择器
     * @param isSelected     刷新是否选中
     */
    private void updateTextViewUIForSeriesGroupItemView(TextView targetTextView, boolean isSelected) {
        if (isSelected) {
            targetTextView.setTextColor(getSelectedColor());
        } else {
            targetTextView.setTextColor(getTextNormalColor());
        }
        // setFlags replaces every paint flag with anti-aliasing alone.
        targetTextView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 显示焦点提示
     *
     * @param view
     * @param item
     */
    private void showPopWindow(final View view, final VideoItemModel item) {
        // Any tooltip already showing is closed first, so at most one is shown.
        dismissPopSubTitle();
        // Only types 1 and 3 show a tooltip, and only when the item has a subtitle.
        if (mType == 1 || mType == 3) {
            // 期数滚动显示
            if (item != null) {
                String centerSubTitle = item.getSubTitle();
                if (!TextUtils.isEmpty(centerSubTitle)) {
                    // 有期数
                    mPopSubTextView.setText(centerSubTitle);
                    try {
                        float scaleX = view.getScaleX();
                        int y = ResourceUtils.getDimen(R.dimen.dimen_17);
                        // Offsets the tooltip by half the width the focus scale adds: a 200 wide
                        // item scaled to 1.15 gives (int)(200 * 0.15) / 2 = 15.
                        int x = (int) (view.getWidth() * Math.abs(scaleX - 1)) / 2;
                        mPopSubTextView.setSelected(false);
                        mPopSubTextView.setEllipsize(TextUtils.TruncateAt.END);
                        // The marquee starts one second after showing; an earlier pending start is
                        // replaced.
                        if (mHandler != null) {
                            mHandler.removeMessages(SHOW_SERIES_POP);
                            mHandler.sendEmptyMessageDelayed(SHOW_SERIES_POP, 1000);
                        }
                        // Failures while showing are logged and swallowed so focus handling
                        // carries on.
                        mPopSubTitle.showByAnchor(view, mPopSubTextView.getText(),
                                Gravity.TOP, x, y);
                    } catch (Exception e) {
                        LogUtil.d(TAG, "showPopWindow Exception", e.getMessage());
                    }
                }
            }
        }
    }

    private int getStartPos() {
        // Episode numbering starts at 1 unless the category is a TV series, where it starts at the
        // series number of the entry at key 0.
        int startPos = 1;
        // With no listener the category check is skipped and the entry at key 0 is still read.
        if (mViewListener != null && !HistoryRecorder.isTvSeriesCategory(
                mViewListener.getCategoryId())) {
            return startPos;
        }
        if (mSeriesVideoBean != null) {
            Map<Integer, VideoItemModel> mapVideoItemModels = mSeriesVideoBean.getMapVideoItemModels();
            if (mapVideoItemModels != null) {
                VideoItemModel videoItemModel = mapVideoItemModels.get(0);
                if (videoItemModel != null) {
                    startPos = (int) videoItemModel.getSeriesNum();
                }
            }
        }
        return startPos;
    }

    private CardExposureLog buildCardExposureLog(VideoItemModel item, int subAlgPos) {
        // Returns null without a playing context or log service; bindData then stores a null
        // exposure tag.
        if (mPlayingContext == null) {
            return null;
        }
        ILogReportService componentService = mPlayingContext.getComponentService(ILogReportService.class);
        return componentService == null ? null : componentService.updateMenuSeriesExposureLog(item, subAlgPos, mExposureCreateTime);
    }

    /**
     * 当前是否在选中的合集之内
     *
     * @return true 不在，false 在
     */
    private boolean notCurrentGroup() {
        // Compares the first visible episode number with the bounds of the selected range button's
        // label to tell whether the list shows a page outside that button.
        if (mSeriesGroupList == null) {
            return false;
        }
        boolean flag = true;
        RecyclerView.ViewHolder holderNew =
                mSeriesGroupList.findViewHolderForAdapterPosition(mSeriesGroupList.getSelectedPosition());
        if (holderNew instanceof SeriesGroupHolder) {
            SeriesGroupHolder holder = (SeriesGroupHolder) holderNew;
            if (holder.tv.getText() != null) {
                String groupText = holder.tv.getText().toString();
                int start = -1;
                int end = -1;
                if (!TextUtils.isEmpty(groupText)) {
                    // The label is read as start-end, as bindSelectorData writes it; any other
                    // shape leaves both bounds at -1.
                    String[] split = groupText.split("-");
                    if (split.length == 2) {
                        start = getDigits(split[0]);
                        end = getDigits(split[1]);
                    }
                }
                // First visible episode text that parses as a number, or -1 when none does.
                int firstSeries = getFirstSeries();
                LogUtil.d(TAG, "notCurrentGroup: firstSeries=", firstSeries, ",start=", start, ",end=", end);
                // Any unparsed value counts as inside the group. Example: button 11-20 with first
                // episode 1 is outside, so the method returns true.
                if (firstSeries == -1 || start == -1 || end == -1 || (firstSeries >= start && firstSeries <= end)) {
                    flag = true;
                } else {
                    flag = false;
                }
            }
        }
        return !flag;
    }

    private int getDigits(String str) {
        // Returns -1 for empty or non-digit text and for digit strings too large for an int.
        int start = -1;
        if (!TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str)) {
            try {
                start = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                LogUtil.i(TAG, "getDigits: exception=", e);
                start = -1;
            }
        }
        return start;
    }

    private int getFirstSeries() {
        // Walks the attached children by layout position and stops at the first SeriesHolder whose
        // text is a plain number; non-numeric titles are skipped.
        int firstSeries = -1;
        if (mSeriesList != null) {
            int childCount = mSeriesList.getChildCount();
            RecyclerView.ViewHolder holder;
            for (int i = 0; i < childCount; i++) {
                holder = mSeriesList.findViewHolderForLayoutPosition(i);
                if (holder instanceof SeriesHolder) {
                    SeriesHolder seriesHolder = (SeriesHolder) holder;
                    if (seriesHolder.tv.getText() != null) {
                        // 第一期
                        String text = seriesHolder.tv.getText().toString();
                        firstSeries = getDigits(text);
                        if (firstSeries != -1) {
                            break;
                        }
                    }
                }
            }
        }
        return firstSeries;
    }

    private int getSelectedColor() {
        // Colors come from the drawable service, with white when it is unavailable.
        return iDrawableService == null ? Color.WHITE : iDrawableService.getColor(IDrawableService.ColorEnum.SELECTED);
    }

    private int getTextNormalColor() {
        return iDrawableService == null ? Color.WHITE : iDrawableService.getColor(IDrawableService.ColorEnum.TEXT_NORMAL);
    }


    private int getTextFocusColor() {
        return iDrawableService == null ? Color.WHITE : iDrawableService.getColor(IDrawableService.ColorEnum.TEXT_FOCUS);
    }

    private SeriesVideoBean getSeriesVideoBean() {
        return mViewListener != null ? mViewListener.getSeriesVideoBean() : null;
    }

    /**
     * Holder for one slot of the paged episode list; its absolute index is mPageNum * mPageSize
     * plus its layout position, so the same holder shows another episode after a page change and
     * rebind.
     */
    private class SeriesHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener, OnKeyListener {
        public ImageView play;
        public TextView tv;
        JuIconView img;
        LinearLayout mSeriesLayout;
        boolean isLargeItem = false;

        SeriesHolder(View view) {
            super(view);
            play = (ImageView) view.findViewById(R.id.selector_play_anim);
            tv = (TextView) view.findViewById(R.id.selector_text);
            img = (JuIconView) view.findViewById(R.id.selector_left_img);
            img.setImageHeight(ResourceUtils.getDimen(R.dimen.dimen_24));
            mSeriesLayout = (LinearLayout) view.findViewById(R.id.series_layout);
            // Hardware layers on the icon and the item layout, set only when not already hardware.
            if (img.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                img.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            mSeriesLayout = (LinearLayout) view.findViewById(R.id.series_layout);

            if (mSeriesLayout.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                mSeriesLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            view.setOnClickListener(SeriesHolder.this);
            view.setOnFocusChangeListener(SeriesHolder.this);
            view.setOnKeyListener(SeriesHolder.this);

            // 下一级焦点点位问题
            if (mSeriesGroupList != null && mSeriesGroupList.getVisibility() == VISIBLE) {
                // Down from an episode goes to the range buttons, but only if they were visible
                // when this holder was created.
                view.setNextFocusDownId(R.id.detail_series_selector_list);
            }

            // Large-item scaling follows the adapter's view type at position 0, which is one value
            // for every slot.
            RecyclerView.Adapter adapter = mSeriesList.getAdapter();
            if (adapter instanceof VideoSeriesAdapter) {
                isLargeItem = 1 == ((VideoSeriesAdapter) adapter).getItemViewType(0);
            }
        }

        @Override
        public void onClick(View v) {
            LogUtil.i(TAG, "onClick(), SeriesHolder");
            if (mViewListener != null) {
                // Clicking another episode asks the listener to play it; clicking the one already
                // playing closes the menu.
                if (mPlayingIndex != getSeriesPosition()) {
                    if (mSeriesList.getAdapter() instanceof VideoSeriesAdapter) {
                        mViewListener.onSeriesItemClick(v, getSeriesPosition());
                    }
                } else {
                    mViewListener.dismissMenu();
                }
                dismissPopSubTitle();
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            LogUtil.i(TAG, "onFocusChange(), SeriesHolder, hasFocus: ", hasFocus);
            // Focused text scrolls as a marquee; unfocused text ends with an ellipsis.
            tv.setSelected(hasFocus);
            tv.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            if (hasFocus) {
                // Tells the range buttons' focus handler that focus came from an episode, so it
                // keeps the current page.
                isLastSeriesFocus = true;
                play.setBackground(iDrawableService.getIcon(IDrawableService.IconEnum.PLAY_ANIME_FOCUS));
                tv.setTextColor(getTextFocusColor());
                // Large items use their own scale animation; others scale to 1.15.
                if (isLargeItem) {
                    AnimateUtils.smoothScaleLargeViewFocused(v);
                } else {
                    AnimateUtils.smoothScaleViewFocused(v, 1.15f);
                }
                // Only the newest focus gets a tooltip, so a pending one is replaced; without a
                // Handler one is created first because the send below needs it.
                if (mHandler != null) {
                    if (mHandler.hasMessages(SHOW_SERIES_TIP)) {
                        mHandler.removeMessages(SHOW_SERIES_TIP);
                    }
                } else {
                    initHandler();
                }
                Message message = new Message();
                message.what = SHOW_SERIES_TIP;
                message.obj = v;
                // The tooltip appears 300 ms after focus if focus has not moved on.
                mHandler.sendMessageDelayed(message, TIME_STAMP);
            } else {
                play.setBackground(iDrawableService.getIcon(IDrawableService.IconEnum.PLAY_ANIME));
                // Leaving the playing episode restores its selected color.
                if (mPlayingIndex == getSeriesPosition()) {
                    tv.setTextColor(getSelectedColor());
                }
                dismissPopSubTitle();
                AnimateUtils.smoothScaleViewNormal(v);
            }
        }

        void bindData(SeriesVideoBean seriesVideoBean, VideoItemModel videoItemModel) {
            if (seriesVideoBean == null) {
                LogUtil.w(TAG, "bindData(), seriesVideoBean is null!!!");
                return;
            }
            int sort = seriesVideoBean.getSort();
            // Absolute index of this slot in the whole series.
            int position = getSeriesPosition();
            // Slots past the end of the series are hidden; with 23 episodes, slots 3 to 9 of page
            // 2 are hidden.
            if (position < seriesVideoBean.getVideoTotal()) {
                if (videoItemModel != null) {
                    // The plain tag holds the exposure log; the keyed data tag holds the model
                    // read by the tooltip Handler.
                    itemView.setTag(buildCardExposureLog(videoItemModel, position));
                    itemView.setTag(IdHelp.getViewDataTag(), videoItemModel);
                    // 剧集名称（期数）
                    String num = getTitle(seriesVideoBean, videoItemModel, sort);
                    // The VIP corner mark depends on whether the resource was bought and on the
                    // VIP id from the data manager.
                    boolean isOrderedType = mPlayingContext.getVideoDetailDataManager().isBuyedResource();
                    CornerMarkUtil
                            .setVipMark(mContext, img, videoItemModel, isOrderedType, 1,
                                    mPlayingContext.getVideoDetailDataManager().getVipId());
                    CornerManager.clipCorner(img, GlideUtils.CornerType.LEFT_TOP, ResourceUtils.getDimen(R.dimen.dimen_8));
                    LogUtil.d(TAG, "title = ", num, ",mPlayingIndex=", mPlayingIndex, ",getSeriesPosition()=", position);
                    // 加载剧集名称
                    if (mPlayingIndex == position) {
                        // 高亮显示播放按钮
                        if (play != null) {
                            // The playing episode shows the play icon, in focused style when it
                            // has focus and selected color otherwise.
                            play.setVisibility(VISIBLE);
                            if (itemView.hasFocus()) {
                                play.setBackground(iDrawableService.getIcon(IDrawableService.IconEnum.PLAY_ANIME_FOCUS));
                                tv.setTextColor(getTextFocusColor());
                            } else {
                                play.setBackground(iDrawableService.getIcon(IDrawableService.IconEnum.PLAY_ANIME));
                                tv.setTextColor(getSelectedColor());
                            }
                        }
                    } else {
                        if (play != null) {
                            play.setVisibility(GONE);
                        }
                        tv.setTextColor(getTextNormalColor());
                    }

                    // Made visible and focusable again, since a recycled holder may have been
                    // hidden on a short last page.
                    tv.setText(num);
                    itemView.setVisibility(VISIBLE);
                    itemView.setFocusable(true);
                } else {
                    // 无数据时只显示序号
                    itemView.setTag(IdHelp.getViewDataTag(), null);
                    // Without a model only a number is shown, counting up from startPos in
                    // ascending order and down in descending order: startPos 1 and index 23 give
                    // 24, startPos 40 and index 23 give 17.
                    int startPos = getStartPos();
                    String num = sort == 0 ? String.valueOf(startPos + position)
                            : String.valueOf(startPos - position);
                    tv.setText(num);
                    // Play indicator and icon are cleared so a recycled holder shows no old mark.
                    play.setVisibility(GONE);
                    img.setImageDrawable(null);
                    img.setVisibility(GONE);
                    itemView.setVisibility(VISIBLE);
                    itemView.setFocusable(true);
                }
            } else {
                // 超出剧集总数的 item 隐藏
                itemView.setVisibility(GONE);
                // Hidden slots are also unfocusable so key navigation skips them.
                itemView.setFocusable(false);
            }
        }

        /**
         * 获取剧集名（期数）
         */
        private String getTitle(SeriesVideoBean seriesVideoBean, VideoItemModel videoItemModel, int sort) {
            // Also centers the text for types 1 and 3 as a side effect.
            String title;
            // 剧集类型，标题显示集数
            if (mType == 1 || mType == 3) {
                // Types 1 and 3 prefer the episode series text; otherwise ascending shows index +
                // 1 and descending shows current - index, so current 40 and index 3 give 37.
                tv.setGravity(Gravity.CENTER);
                title = !TextUtils.isEmpty(videoItemModel.getEpisodeSeries()) ? videoItemModel.getEpisodeSeries() :
                        sort == 0 ? String.valueOf(getSeriesPosition() + 1) :
                                String.valueOf(seriesVideoBean.getCurrent() - getSeriesPosition());
            } else {
                // 按更新日期或期数显示
                String episodeUpdate = videoItemModel.getEpisodeUpdate();
                // Without an update value of at least eight characters the title is built from the
                // count current - index.
                if (TextUtils.isEmpty(episodeUpdate) || episodeUpdate.length() < 8) {
                    String orderStr = String.valueOf(seriesVideoBean.getCurrent() - getSeriesPosition());
                    if (!TextUtils.isEmpty(videoItemModel.getSubTitle())) {
                        // Type 2 shows the subtitle alone; other types show the formatted play
                        // name, then " : " and the subtitle.
                        title = mType == 2 ? videoItemModel.getSubTitle() :
                                ResourceUtils.getString(R.string.pub_imp_variety_play_name, orderStr) + " : " +
                                        videoItemModel.getSubTitle();
                    } else {
                        title = ResourceUtils.getString(R.string.pub_imp_variety_play_name, orderStr);
                    }
                } else {
                    // 更新日期格式化为 yyyy-MM-dd
                    title = episodeUpdate.substring(0, 4) + "-" + episodeUpdate.substring(4, 6) + "-" +
                            episodeUpdate.substring(6, 8);
                    // After the first eight characters are split 4-2-2 with hyphens, the 期 suffix
                    // follows, then " : " and the subtitle when there is one.
                    if (!TextUtils.isEmpty(videoItemModel.getSubTitle())) {
                        title += "期 : " + videoItemModel.getSubTitle();
                    } else {
                        title += "期";
                    }
                }
            }
            return title;
        }

        private int getSeriesPosition() {
            LogUtil.i(TAG, "getSeriesPosition(), mPageNum: ", mPageNum,
                    ", mPageSize: ", mPageSize, ", position: ", getLayoutPosition());
            // Example: page 2 and layout position 4 give 24.
            return mPageNum * mPageSize + getLayoutPosition();
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            LogUtil.i(TAG, " mSeriesList  setOnKeyListener- ", event.getKeyCode());
            // Only key-down events are handled; other actions go to default handling.
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    // Page wrapping needs this slot to be both the grid's selected position and
                    // the edge slot.
                    int selectedPosition = mSeriesList.getSelectedPosition();
                    int currentPosition = getLayoutPosition();
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (handleLeftKey(selectedPosition, currentPosition)) return true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (handleRightKey(selectedPosition, currentPosition)) return true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // The tooltip is closed before focus leaves downward.
                            dismissPopSubTitle();
                            if (handleDownKey()) return true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // 上键抖动提示已到顶
                            UnifiedViewTool.shakeAnimation(v, keyCode);
                            // Up on key-down is always consumed with a shake, so focus does not
                            // leave the list upward from here.
                            return true;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }

        private boolean handleLeftKey(int selectedPosition, int currentPosition) {
            // Left on slot 0 turns to the previous page and selects its last slot; on index 0
            // default handling applies. Example: page 1 slot 0 moves to page 0 slot 9, index 9.
            if (selectedPosition == currentPosition && currentPosition == 0) {
                // 当前页面处于第一项
                if (getSeriesPosition() == 0) {
                    return false; // 全部显示第一项，不处理
                } else {
                    // Selection moves first, then the page number changes, and the rebind shows
                    // the new page's episodes in the same holders.
                    mSeriesList.setSelectedPosition(mSeriesList.getAdapter().getItemCount() - 1);
                    mPageNum--;
                    mSeriesList.getAdapter().notifyItemRangeChanged(0, mPageSize);
                    scrollSelectorForSeries(mPageNum);
                    return true;
                }
            }
            return false;
        }

        private boolean handleRightKey(int selectedPosition, int currentPosition) {
            // Right on the last slot turns to the next page and selects slot 0, unless this slot
            // is the last episode of the series.
            if (selectedPosition == currentPosition && currentPosition == mSeriesList.getAdapter().getItemCount() - 1) {
                // 当前页面处于末尾项
                if (mSeriesVideoBean != null && getSeriesPosition() == mSeriesVideoBean.getVideoTotal() - 1) {
                    return false;
                } else {
                    mSeriesList.setSelectedPosition(0);
                    mPageNum++;
                    mSeriesList.getAdapter().notifyItemRangeChanged(0, mPageSize);
                    scrollSelectorForSeries(mPageNum);
                    return true;
                }
            }
            return false;
        }

        private boolean handleDownKey() {
            // Down prefers the range buttons; without them the bottom key listener decides, and
            // without that the key is not consumed.
            if (mSeriesGroupList != null && mSeriesGroupList.getVisibility() == VISIBLE) {
                mSeriesGroupList.requestFocus();
                return true;
            } else if (mKeyListener != null) {
                return mKeyListener.onDownKeyEvent();
            }
            return false;
        }
    }

    /**
     * Holder for one range button; it moves the episode list to its page when it gains focus and
     * shows a bottom line when it is the selected button.
     */
    private class SeriesGroupHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener, View.OnKeyListener, View.OnTouchListener {
        public TextView tv;
        View bottomLine;

        SeriesGroupHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.selector_text);
            bottomLine = itemView.findViewById(R.id.group_selector_bottom_line);
            itemView.setOnFocusChangeListener(SeriesGroupHolder.this);
            itemView.setOnKeyListener(SeriesGroupHolder.this);
            itemView.setOnTouchListener(SeriesGroupHolder.this);
            // Up from any range button returns to the episode list.
            itemView.setNextFocusUpId(R.id.detail_series_list);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                    && !DeviceAbility.INFO.isDeviceType("VidaaBox")) {
                // 非盒子设备上文字使用软件层绘制
                tv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            int selectedPosition = mSeriesGroupList.getSelectedPosition();
            int currentPosition = getLayoutPosition();
            LogUtil.d(TAG, "onKey(), selectedPosition: ", selectedPosition,
                    ", currentPosition: ", currentPosition);
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    // Up only moves focus when the episode list is visible and has rows; otherwise
                    // default handling applies.
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (mSeriesList != null && mSeriesList.getVisibility() == VISIBLE
                                && mSeriesList.getAdapter().getItemCount() > 0) {
                            mSeriesList.requestFocus();
                            return true;
                        }
                        break;
                    // Down is handed to the bottom key listener, whose result decides whether the
                    // key is consumed.
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (mKeyListener != null) {
                            return mKeyListener.onDownKeyEvent();
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (handleLeftKey(selectedPosition, currentPosition)) return true;
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // Right falls through to the default case, which only breaks.
                        if (handleRightKey(selectedPosition, currentPosition)) return true;
                    default:
                        break;
                }
            }
            return false;
        }

        private boolean handleLeftKey(int selectedPosition, int currentPosition) {
            // getRealSelectorPosition equals the layout position, which is 0 here, so left on the
            // first button goes to default handling.
            if (selectedPosition == currentPosition && currentPosition == 0) {
                // 当前页面处于第一项
                int currentGroup = getRealSelectorPosition();
                if (currentGroup == 0) {
                    return false; // 合集全部显示第一项，不处理
                } else {
                    mSeriesGroupList.setSelectedPosition(mSeriesGroupList.getAdapter().getItemCount() - 1);
                    mSeriesGroupList.getAdapter().notifyItemRangeChanged(0, mPageSize);
                    return true;
                }
            }
            return false;
        }

        private boolean handleRightKey(int selectedPosition, int currentPosition) {
            // Likewise the last button's layout position is mSelectorCount - 1, since the adapter
            // reports mSelectorCount items, so right on it goes to default handling.
            if (selectedPosition == currentPosition && currentPosition == mSeriesGroupList.getAdapter().getItemCount() - 1) {
                // 当前页面处于末尾项
                int currentGroup = getRealSelectorPosition();
                if (currentGroup == mSelectorCount - 1) {
                    return false; // 合集全部显示最后一项，不处理
                } else {
                    mSeriesGroupList.setSelectedPosition(0);
                    mSeriesGroupList.getAdapter().notifyItemRangeChanged(0, mPageSize);
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            LogUtil.i(TAG, "onFocusChange(), view: ", v, ", hasFocus: ", hasFocus, " isLastSeriesFocus ", isLastSeriesFocus);
            // Focused text color replaces the bottom line.
            if (hasFocus) {
                tv.setTextColor(getTextFocusColor());
                bottomLine.setVisibility(GONE);
                // Focus arriving from an episode item keeps the list's current page; the flag is
                // cleared so the next arrival is handled normally.
                if (isLastSeriesFocus) {
                    //合集focus后光标移动到剧集列表又移回合集消息滞后不做维持上次
                    isLastSeriesFocus = false;
                    return;
                }

                if (mSeriesVideoBean != null && mSeriesVideoBean.getMapVideoItemModels() != null) {
                    // 合集对应最后一个index
                    int index = (getRealSelectorPosition() + 1) * mPageSize - 1;
                    // Selects the last index of this button's range: button 2 gives (2 + 1) * 10 -
                    // 1 = 29, sent through the debounce in onItemSelected.
                    onItemSelected(index);
                    // Only when the visible episodes lie outside this range does the list switch
                    // to this button's page and the other buttons lose their selected color.
                    if (notCurrentGroup()) {
                        scrollSeriesForSelector(getRealSelectorPosition());
                        clearItemViewSelectedState(v);
                    }
                }
                dismissPopSubTitle();
            } else {
                // On blur the button at the row's selected position keeps the selected color and
                // bottom line.
                if (mSeriesGroupList.getSelectedPosition() == getLayoutPosition()) {
                    tv.setTextColor(getSelectedColor());
                    bottomLine.setVisibility(VISIBLE);
                } else {
                    tv.setTextColor(getTextNormalColor());
                    bottomLine.setVisibility(GONE);
                }
                tv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            }
        }

        private void clearItemViewSelectedState(View view) {
            // Resets the text color of every other attached button; bottom lines are left as they
            // are.
            int childCount = mSeriesGroupList.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = mSeriesGroupList.getChildAt(i);
                if (childAt != null) {
                    RecyclerView.ViewHolder holder = mSeriesGroupList.getChildViewHolder(childAt);
                    if (holder instanceof SeriesGroupHolder) {
                        SeriesGroupHolder holder1 = (SeriesGroupHolder) holder;
                        if (view != holder1.itemView) {
                            ((SeriesGroupHolder) holder).tv.setTextColor(getTextNormalColor());
                        }
                    }
                }
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On touch release all buttons lose their selected look and the flag is cleared so the
            // focus handler switches pages, then this button takes focus and performs a click.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (itemView != null) {
                    removeAllFocus();
                    isLastSeriesFocus = false;
                    itemView.requestFocusFromTouch();
                    itemView.performClick();
                }
            }
            // Every touch event is consumed, so only the release acts.
            return true;
        }

        private void removeAllFocus() {
            for (int i = 0; i < mSeriesGroupList.getChildCount(); i++) {
                View view = mSeriesGroupList.getChildAt(i);
                if (view != null) {
                    RecyclerView.ViewHolder viewHolder = mSeriesGroupList.getChildViewHolder(view);
                    if (viewHolder instanceof SeriesGroupHolder) {
                        viewHolder.itemView.setSelected(false);
                        ((SeriesGroupHolder) viewHolder).tv.setTextColor(getTextNormalColor());
                        ((SeriesGroupHolder) viewHolder).bottomLine.setVisibility(GONE);
                        ((SeriesGroupHolder) viewHolder).tv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                    }
                }
            }
        }

        /**
         * 绑定选集选择器的数据
         *
         * @param videoTotal 视频的总长度
         * @param sort       正序(0)，倒序(1)
         * @param position   当前位置
         * @param startPos   起始数据
         */
        void bindSelectorData(int videoTotal, int sort, int position, int startPos) {
            String seriesTotal;
            String seriesStart;

            // The background is reapplied from the theme on every bind.
            itemView.setBackground(JuThemeInitHelper.getThemeDrawable(ResourceUtils.getContext(),
                    R.drawable.pub_imp_round_series_btn_selector));

            // 在 mSelectorCount 可控范围内才显示行头或者列尾
            if (getRealSelectorPosition() < mSelectorCount) {
                itemView.setVisibility(VISIBLE);
                // 最后一个选集选择器显示的数据可能会小于mPageSize，需截断最后的位置
                if (getRealSelectorPosition() == mSelectorCount - 1) {
                    // The last button ends at the final episode. Example with 23 episodes starting
                    // at 1: the last button, position 2, reads 21-23; in descending order from 23
                    // it reads 3-1.
                    if (sort == 0) {
                        seriesStart = String.valueOf(position * mPageSize + startPos);
                        seriesTotal = String.valueOf(startPos + videoTotal - 1);
                    } else {
                        seriesStart = String.valueOf(startPos - position * mPageSize);
                        seriesTotal = String.valueOf(startPos - videoTotal + 1);
                    }
                } else {
                    // Other buttons span ten episodes: position 0 reads 1-10 ascending, or 23-14
                    // descending from 23.
                    if (sort == 0) {
                        seriesStart = String.valueOf(position * mPageSize + startPos);
                        seriesTotal = String.valueOf(startPos + (position + 1) * mPageSize - 1);
                    } else {
                        seriesStart = String.valueOf(startPos - position * mPageSize);
                        seriesTotal = String.valueOf(startPos - (position + 1) * mPageSize + 1);
                    }
                }
                tv.setText(String.format("%s-%s", seriesStart, seriesTotal));
                // The selected look follows the row's selected position at bind time.
                if (mSeriesGroupList.getSelectedPosition() == position) {
                    tv.setTextColor(getSelectedColor());
                    bottomLine.setVisibility(VISIBLE);
                } else {
                    tv.setTextColor(getTextNormalColor());
                    bottomLine.setVisibility(GONE);
                }
                tv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            } else {
                // 超出 mSelectorCount 则隐藏
                itemView.setVisibility(INVISIBLE);
            }


        }

        /**
         * The button index is the layout position; the row's adapter has one item per page.
         */
        int getRealSelectorPosition() {
            return getLayoutPosition();
        }
    }

    /**
     * 选集数据
     */
    private IItemDetailDataListener<VideoItemModel> mItemDataListener =
            new IItemDetailDataListener<VideoItemModel>() {
                // Adapters of types 0 and 2 see every episode: the count is the series total and
                // items are looked up by absolute index in the map, null when absent.
                @Override
                public int getItemCount() {
                    return mSeriesVideoBean != null ? mSeriesVideoBean.getVideoTotal() : 0;
                }

                @Override
                public CardExposureLog buildCardExposureLog(VideoItemModel videoItemModel, int i) {
                    return DetailSeriesVideoView.this.buildCardExposureLog(videoItemModel, i);
                }

                @Override
                public VideoItemModel getItemData(int pos) {
                    if (mSeriesVideoBean != null && mSeriesVideoBean.getMapVideoItemModels() != null) {
                        return mSeriesVideoBean.getMapVideoItemModels().get(pos);
                    }
                    return null;
                }

                @Override
                public int getItemViewType(int pos) {
                    // One view type for every item.
                    return 0;
                }
            };

    /**
     * 选集点击
     */
    private DetailSeriesBaseAdapter.OnDetailClickItemListener mClickItemListener = new DetailSeriesBaseAdapter.OnDetailClickItemListener() {
        // A click plays an animation first; the play request or menu dismissal happens when it
        // ends.
        @Override
        public void onClickItem(View v, int position) {
            AnimationUtils.startAnimation(v, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mViewListener != null) {
                        // 切换剧集时
                        if (mPlayingIndex != position) {
                            mViewListener.onSeriesItemClick(v, position);
                        } else {
                            // 点击正在播放的剧集时关闭菜单
                            mViewListener.dismissMenu();
                        }
                    }
                }
            });
        }

        @Override
        public boolean onKeyUp(View v, int keyCode) {
            LogUtil.d(TAG, "   **  onKeyUp ");
            // Up is consumed with a shake, as in SeriesHolder.
            UnifiedViewTool.shakeAnimation(v, keyCode);
            return true;
        }
    };

    public void setViewListener(IDetailSeriesViewListener viewListener) {
        // Must be set before refreshData, which returns early without it.
        mViewListener = viewListener;
    }

    /**
     * Set when an episode item gains focus and cleared on detach, on a button touch, or by the
     * next range button focus, so focus arriving from the list does not switch pages.
     */
    private boolean isLastSeriesFocus = false;

    public void onItemSelected(int position) {
        // Example: calls at 0, 100 and 250 ms, the first long after any earlier one, send the
        // first at once, schedule the second for 300 ms, then replace it with the third at 450 ms;
        // only the last selection of a burst is sent.
        long currentTime = SystemTime.currentTimeMillis();

        LogUtil.d(TAG, "onItemSelected currentTime=", currentTime, ",mOldTime=", mOldTime, "position ", position);
        // Without a Handler every selection is sent immediately.
        if (mHandler != null && currentTime - mOldTime <= TIME_STAMP_LOAD) {
            if (mHandler.hasMessages(SEND_SERIES_REQUEST)) {
                mHandler.removeMessages(SEND_SERIES_REQUEST);
            }
            Message message = new Message();
            message.what = SEND_SERIES_REQUEST;
            message.arg1 = position;
            mHandler.sendMessageDelayed(message, TIME_STAMP_LOAD);
            mOldTime = currentTime;
        } else {
            // mOldTime only advances when a listener receives the call.
            if (mViewListener != null) {
                mViewListener.onSeriesItemSelected(position);
                mOldTime = currentTime;
            }
        }
    }

    public void updateSeriesListLimitFree() {
        if (mSeriesList != null && mSeriesList.getAdapter() != null) {
            mSeriesList.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Adapter for the range buttons; its count is mSelectorCount, fixed when setSelectorView ran.
     */
    private class PageSelectorAdapter extends RecyclerView.Adapter<SeriesGroupHolder> {
        @Override
        public SeriesGroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = PublicBusinessResManager.inflate(mContext, R.layout.pub_imp_view_series_page_selector_item, parent, false);
            // Pointer hover over an unfocused button swaps in a hover background and restores the
            // normal one on exit; focused buttons keep theirs.
            JuHoverHelper.bindHoverEventOnLayoutInflater(mContext, view, new JuHoverHelper.OnHoverEnterListener() {
                @Override
                public void onActionHoverEnter(View v, boolean isHoverMove, MotionEvent event) {
                    if (v.hasFocus()) {
                        return;
                    }
                    if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                        v.setBackground(ResourceUtils.getDrawable(R.drawable.pub_imp_btn_shape_hover));
                    } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                        v.setBackground(ResourceUtils.getDrawable(R.drawable.pub_imp_round_btn_selector));
                    }
                }
            });
            // Focusable in touch mode so onTouch's requestFocusFromTouch can focus it.
            view.setFocusableInTouchMode(true);
            return new SeriesGroupHolder(view);
        }

        @Override
        public void onBindViewHolder(SeriesGroupHolder holder, int position) {
            // Without a bean the holder keeps what it showed before.
            if (mSeriesVideoBean != null) {
                holder.bindSelectorData(mSeriesVideoBean.getVideoTotal(),
                        mSeriesVideoBean.getSort(), position,
                        getStartPos());
            }
        }

        @Override
        public int getItemCount() {
            return mSelectorCount;
        }
    }

    /**
     * Spacing between items: dimen_24 for the variety and movie layouts, dimen_12 for the paged
     * layout.
     */
    private final RecyclerView.ItemDecoration mVarietyDecoration = new DetailSeriesSpace(ResourceUtils.getDimen(R.dimen.dimen_24));
    private final RecyclerView.ItemDecoration mNormalDecoration = new DetailSeriesSpace(ResourceUtils.getDimen(R.dimen.dimen_12));

    private final RecyclerView.ItemDecoration mMovieDecoration = new DetailSeriesSpace(ResourceUtils.getDimen(R.dimen.dimen_24));

    public void releasePlayer() {
        // Drops the listener references held by this view and the base class; refreshData then
        // returns early until a new listener is set.
        mViewListener = null;
        mClickItemListener = null;
        mPlayScrollListener = null;
        mItemDataListener = null;
        mKeyListener = null;
    }

    public void onViewRecycle() {
        // Clears and hides both lists and lets the next refreshData rebuild the range button
        // adapter.
        if (mSeriesList != null) {
            mSeriesList.removeAllViews();
            mSeriesList.setVisibility(GONE);
        }
        if (mSeriesGroupList != null) {
            mSeriesGroupList.setVisibility(View.GONE);
            mSeriesGroupList.removeAllViews();
            isFirstLoadSeriesGroup = false;
        }
        releasePlayer();
    }


    /**
     * Holds one page: it reports mPageSize slots and maps slot n to map key mPageNum * mPageSize +
     * n, so changing mPageNum and rebinding shows another page.
     */
    private class VideoSeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int mViewType = VIEW_TYPE_SERIES;

        public void setViewType(int viewType) {
            // Unknown view types fall back to the series type.
            if (viewType == VIEW_TYPE_MOVIE_SERIES || viewType == VIEW_TYPE_SERIES) {
                mViewType = viewType;
            } else {
                mViewType = VIEW_TYPE_SERIES;
            }
        }

        @Override
        public int getItemViewType(int position) {
            return mViewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = PublicBusinessResManager.inflate(mContext, R.layout.pub_imp_view_series_selector_item, parent, false);
            JuHoverHelper.bindHoverEventOnView(mContext, view);
            return new SeriesHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (mSeriesVideoBean != null && holder instanceof SeriesHolder) {
                VideoItemModel videoItemModel = getItem(position);
                ((SeriesHolder) holder).bindData(mSeriesVideoBean, videoItemModel);
            }
        }

        @Override
        public int getItemCount() {
            return mPageSize;
        }

        public VideoItemModel getItem(int position) {
            if (mSeriesVideoBean != null) {
                Map<Integer, VideoItemModel> mapVideoItemModels = mSeriesVideoBean.getMapVideoItemModels();
                // Example: page 3 slot 4 reads key 34.
                int key = mPageNum * mPageSize + position;
                return mapVideoItemModels != null ? mapVideoItemModels.get(key) : null;
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Ids are slot numbers, the same on every page.
            return position;
        }
    }

    public void notifyDataSetChanged(int subTitlePos) {
        // Rebinds the list when a newly arrived subtitle page is at or beyond the data page being
        // viewed; only type 1 qualifies.
        int showPage = getShowPageNum();
        boolean isSeriesType = isSeriesType();
        LogUtil.i(TAG, "notifyDataSetChanged page=", subTitlePos, ",showPage=", showPage, ",isSeriesType=", isSeriesType);
        if (subTitlePos >= showPage && isSeriesType) {
            // A change during a layout pass is posted to run after it, since RecyclerView rejects
            // adapter notifications while computing layout.
            if (mSeriesList.isComputingLayout()) {
                mSeriesList.post(this::seriesListNotifyDataSetChanged);
            } else {
                seriesListNotifyDataSetChanged();
            }
        }
    }

    private void seriesListNotifyDataSetChanged() {
        if (mSeriesList.getAdapter() != null) {
            LogUtil.i(TAG, "notifyDataSetChanged");
            // Same idle-only rule as the other notifyDataSetChanged.
            if (mSeriesList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                notifySeriesListIdle();
            } else {
                LogUtil.i(TAG, "notifyDataSetChanged scrollState not SCROLL_STATE_IDLE");
            }
        }
    }

    private int getShowPageNum() {
        // Converts the viewed position into a 1-based data page; the first request's size can
        // differ from that of later requests, given by getOnePageNum.
        int onePageNum = VideoDetailDataManager.getFirstSeriesOnePageCount();
        int showPage = 1;
        if (mSeriesList != null) {
            if (mSeriesGroupList != null && mSeriesGroupList.getVisibility() == VISIBLE) {
                if (mPageNum != 0) {
                    // A first request of 30 with later requests of 30 holds 3 list pages each:
                    // list page 4 gives 4 / 3 + 1 = 2.
                    if (onePageNum == 30) {
                        showPage = mPageNum / getOnePageHasGroupCount() + 1;
                    } else {
                        // Otherwise list page 0 is the first request and later requests begin at
                        // list page 1: a first request of 10 and later ones of 30 put list page 4
                        // in (4 - 1) / 3 + 2 = 3.
                        showPage = (mPageNum - 1) / getOnePageHasGroupCount() + 2;
                    }
                }
            } else {
                // Without range buttons the selected absolute position is used: first request 10,
                // later ones 30, position 45 gives (45 - 10) / 30 + 2 = 3.
                int selectPos = mSeriesList.getSelectedPosition();
                if (selectPos >= onePageNum) {
                    showPage = (selectPos - onePageNum) / getOnePageNum() + 2;
                }
            }
            LogUtil.d(TAG, "getShowPageNum selectedPosition=", mSeriesList.getSelectedPosition(), ",mPageNum=", mPageNum, ",showPageNum = ", showPage);
        }
        return showPage;
    }

    private int getOnePageHasGroupCount() {
        // List pages per request, at least 1: 30 gives 3, and any value under 10 gives 1.
        int count = getOnePageNum() / mPageSize;
        if (count == 0) {
            return 1;
        }
        return count;
    }

    private int getOnePageNum() {
        return mPlayingContext.getVideoDetailDataManager().getDetailOnePageNum();
    }

    /**
     * 禁用任务栏区域列表焦点重新聚焦处理
     *
     * @param event The motion event.
     * @return
     */
    @Override
    protected boolean dispatchGenericFocusedEvent(MotionEvent event) {
        // Pointer hover turns off center alignment on both lists so they do not scroll to follow
        // the hovered item.
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER ||
                event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            PBUtils.setRecyclerViewAlignCenter(false, mSeriesGroupList);
            PBUtils.setRecyclerViewAlignCenter(false, mSeriesList);
        }
        return super.dispatchGenericFocusedEvent(event);
    }

    /**
     * 恢复 任务栏区域列表焦点重新聚焦的动作
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key event turns center alignment back on before it reaches the children, so D-pad
        // moves center the focused item again.
        PBUtils.setRecyclerViewAlignCenter(true, mSeriesGroupList);
        PBUtils.setRecyclerViewAlignCenter(true, mSeriesList);
        return super.dispatchKeyEvent(event);
    }

}
