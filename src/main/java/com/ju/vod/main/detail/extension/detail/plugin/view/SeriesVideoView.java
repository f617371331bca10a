/*
 * Shows a video's episodes or clips as a horizontal list in a bottom play panel. The list style
 * depends on the type: poster or text adapters for types 2 and 0, or, for types 1 and 3, a paged
 * row of numbered buttons with a row of range buttons beneath it. Data is read from the
 * SeriesViewListener through getSeriesVideoBean, keyed by the show source, and clicks, selections
 * and reports go back through that listener. Paging state (mPageNum, mPageSize, mSelectorPageNum)
 * is shared by the episode buttons and the range buttons. setViewListener must come before
 * setData, because setData returns early when no bean can be fetched. A main-looper handler delays
 * a subtitle popup over the focused item by 200 ms.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.control.button.JuButton;
import com.ju.device.ability.DeviceAbility;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.leanback.opensource.widget.HorizontalGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.TabControlListener;
import com.ju.middleware.ui.playbottomview.utils.DeviceUtils;
import com.ju.middleware.ui.playbottomview.view.BasePlayListView;
import com.ju.uilib.animation.AnimationUtils;
import com.ju.vod.VodApiImp;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.view.adapter.VideoPosterAdapter;
import com.ju.vod.main.detail.extension.detail.plugin.view.adapter.VideoSeriesBaseAdapter;
import com.ju.vod.main.detail.extension.detail.plugin.view.adapter.VideoTextAdapter;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.SeriesVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.VideoItemModel;
import com.ju.vod.main.detail.vod.view.VodDetaiHorizontalGridView;
import com.ju.vod.main.utils.CornerMarkUtil;
import com.ju.vod.main.utils.ViewUtils;
import com.ju.vod.main.utils.VodUtils;

import java.util.Map;

/**
 * Reads mKeyListener, mPlayScrollListener and mExposureViewGroup, which this class does not
 * declare, so they come from BasePlayListView.
 */
public class SeriesVideoView extends BasePlayListView {
    private static final String TAG = "SeriesVideoView";

    /**
     * Created lazily in dealOnScrollStateChanged, and only once a scroll state change arrives in
     * touch mode.
     */
    private JuPointHoverControl mJuPointHoverControl;
    private Context mContext;
    /**
     * Selects the layout in setData: 2 is the poster list, 1 and 3 are the paged numbered buttons,
     * and 0 chooses poster or text from the first item. Only 1 counts as isSeriesType.
     */
    private int mType;
    /**
     * Absolute index of the playing video across all pages. When setPlayingIndex receives a
     * negative value, the list scrolls back to position 0.
     */
    private int mPlayingIndex;
    /**
     * Playing index within the current page, always mPlayingIndex % mPageSize. For example, 23
     * with a page size of 10 gives 3.
     */
    private int mPlayingIndexOfSeriesList;
    private SeriesVideoBean mSeriesVideoBean;

    /**
     * Number of buttons per page in VideoSeriesAdapter, and also the number of episodes covered by
     * each range button.
     */
    private int mPageSize = 10;
    /**
     * Page currently shown by VideoSeriesAdapter. A button's absolute index is mPageNum *
     * mPageSize + its layout position.
     */
    private int mPageNum = 0;

    private SeriesViewListener mViewListener;
    /**
     * Range button count, computed in setSelectorView as the ceiling of total / mPageSize. It is
     * returned as the PageSelectorAdapter item count.
     */
    private int mSelectorCount = 0;
    private int mSelectorPageNum = 0;
    /**
     * The range-button row is made visible only when the total video count exceeds this bound.
     */
    private static final int mShowSelectorBound = 10;
    /**
     * Remembers the range button last marked selected, so the next child-selected event can clear
     * its highlight before highlighting the new one.
     */
    private View mLastSelectedPageItemView;
    /**
     * Ensures the range adapter is built and scrolled only on the first series-type setData. Later
     * calls keep the selector count computed then.
     */
    private boolean isFirstLoadSeriesGroup = false;
    /**
     * A value of 1 enables the collapsible mode (title, expand and collapse animations, up/down
     * delegation) and reports page type "98108". Any other value reports "1001". It is also passed
     * to getSeriesVideoBean.
     */
    private int mShowSource = 0;
    private SeriesViewOnKeyListener mOnKeyListener;
    /**
     * Three separate decoration instances let removeAllSeriesItemDecoration remove each one by
     * identity, even though two of them use the same spacing.
     */
    private RecyclerView.ItemDecoration mVarietyDecoration = new DetailSeriesSpace(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_24));
    private RecyclerView.ItemDecoration mNormalDecoration = new DetailSeriesSpace(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_12));
    private RecyclerView.ItemDecoration mMovieDecoration = new DetailSeriesSpace(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_24));

    private TextView mTvSeriesListTitle;

    private RelativeLayout mSeriesLayout;
    private VodDetaiHorizontalGridView mSeriesList;

    private HorizontalGridView mSeriesGroupList;
    private IDrawableService iDrawableService;
    private RecyclerView.Adapter mSeriesSelectorAdapter;

    private TabControlListener mTabControlListener;

    private boolean mAutoTipsEnabled;

    /**
     * Created lazily on the main looper by initHandler, and nulled on detach so the next tip
     * request builds a fresh one.
     */
    private Handler mHandler;
    /**
     * Item and view targeted by the pending SHOW_SERIES_TIP message. The handler checks both again
     * when the message fires.
     */
    private VideoItemModel mCurrentItem;
    private View mCurrentView;
    private TextView mPopSubTextView;
    private PopupWindow mPopSubTitle;
    /**
     * Passed to the poster and text adapters, and written into exposure logs as showts when the
     * show source is 1.
     */
    private long mExposureCreateTime;

    /**
     * Message code of the delayed subtitle-popup request, posted and cancelled on mHandler.
     */
    public static final int SHOW_SERIES_TIP = 1;

    /**
     * Shared by the poster and text adapters. The click animation runs first and the action
     * happens in onAnimationEnd, so the listener is checked for null only after the animation.
     */
    private VideoSeriesBaseAdapter.OnClickItemListener mClickItemListener = new VideoSeriesBaseAdapter.OnClickItemListener() {
        @Override
        public void onClickItem(View view, int position, boolean isFocus) {
            AnimationUtils.startAnimation(view, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mViewListener == null) {
                        return;
                    }

                    // Clicking another item asks the listener to play that position and reports
                    // it. Clicking the item already playing switches to full-screen playback.
                    if (mPlayingIndex != position) {
                        mViewListener.setPlayingClipVideo(false);
                        mViewListener.onSeriesItemClick(position, false);

                        if (mSeriesVideoBean != null && mSeriesVideoBean.getMapVideoItemModels() != null) {
                            // The report uses the item's video id, or an empty string when the map
                            // has no entry at that position yet.
                            VideoItemModel videoItemModel = mSeriesVideoBean.getMapVideoItemModels().get(position);
                            mViewListener.reportBtnEventWithColumn(videoItemModel != null ? videoItemModel.getVideoId() : "",
                                    getResources().getString(R.string.vod_imp_video_list_title), getCurrentPageType(), true);
                        }
                    } else {
                        mViewListener.setPlayingClipVideo(false);
                        mViewListener.changeToFullScreenPlay();
                    }
                }
            });
        }
    };
    /**
     * Left and right are not handled here. Up and down are delegated to mKeyListener only in show
     * source 1, and the list collapses when that listener consumes the key.
     */
    private VideoSeriesBaseAdapter.OnKeyItemListener mSeriesKeyListener = new VideoSeriesBaseAdapter.OnKeyItemListener() {
        @Override
        public boolean onKeyLeft(int selectPosition) {
            return false;
        }

        @Override
        public void onKeyRight(int selectPosition) {

        }

        @Override
        public boolean onKeyUp() {
            LogUtil.i(TAG, "onKeyUp mKeyListener = ", mKeyListener, ", mShowSource=", mShowSource);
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
            LogUtil.i(TAG, "onKeyDown mKeyListener = ", mKeyListener, ", mShowSource=", mShowSource);
            if (mKeyListener != null && mShowSource == 1) {
                if (mKeyListener.onDownKeyEvent()) {
                    hideSeriesListAnimation();
                    return true;
                }
            }
            return false;
        }
    };
    /**
     * The count is the bean's total, not the map size, so positions not yet loaded into the map
     * give null from getItemData.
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
            } else {
                return null;
            }
        }
    };
    /**
     * Focus changes in the poster and text adapters pass the adapter position straight to
     * onItemSelected.
     */
    private VideoSeriesBaseAdapter.OnItemFocusListener mOnItemFocusListener = (view, position) -> onItemSelected(position );

    /**
     * Page type code used in the click reports.
     */
    private String getCurrentPageType() {
        return (mShowSource == 1) ? "98108" : "1001";
    }

    public SeriesVideoView(Context context) {
        this(context, null);
    }

    public SeriesVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs once for every construction path.
     */
    public SeriesVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        // May be null. The color getters then return -1, and the holders read icons from it
        // directly.
        iDrawableService = VodApiImp.getPlatService(IDrawableService.class);
        mContext = context;

        // Turning off clipping lets focused items, which the holders scale up, draw beyond the
        // list bounds.
        setClipToPadding(false);
        setClipChildren(false);

        // This view takes focus only when none of its descendants wants it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_series_video_old, this);

        mSeriesLayout = findViewById(R.id.layout_series_content);
        mSeriesList = findViewById(R.id.detail_series_list);
        mSeriesGroupList = findViewById(R.id.detail_series_selector_list);
        mTvSeriesListTitle = findViewById(R.id.detail_series_list_title);
        // Exposure tracking in the base class watches the episode grid.
        mExposureViewGroup = mSeriesList;

        addSeriesAndGroupListener();

        VoiceUtils.setVoiceTag(mTvSeriesListTitle , getResources().getString(R.string.vod_imp_str_select_num));
        // Clicking the title selects tab 2 through the tab control listener, if one is set.
        mTvSeriesListTitle.setOnClickListener(v -> {
            if (mTabControlListener != null) {
                mTabControlListener.onTabSelected(2);
            }
        });
    }

    /**
     * Removing pending messages and dismissing the popup keeps a delayed tip from showing after
     * the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mPopSubTitle != null) {
            mPopSubTitle.dismiss();
            mPopSubTitle = null;
        }
    }

    private void addSeriesAndGroupListener() {
        // Handles key events that reach the grid's own listener: on DPAD_UP press, the outer key
        // listener is notified and the event is consumed.
        mSeriesList.setOnKeyListener((v, keyCode, event) -> {
            if (mOnKeyListener != null && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                mOnKeyListener.onSeriesKeyUp();
                return true;
            }
            return false;
        });
        // Runs only when the grid itself, not a child, takes focus, and resets the selection to
        // position 0.
        mSeriesList.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && v.isFocused()) {
                LogUtil.d(TAG, "onFocusChange(), mSeriesList gain focus.");
                mSeriesList.setSelectedPosition(0);
            }
        });
        // Reports the absolute index. For example, page 2 and position 3 give item 23 with a page
        // size of 10. For the non-paged adapters mPageNum is normally 0, so the position is
        // already absolute.
        mSeriesList.setOnChildSelectedListener((parent, view, position, id) -> {
            if (mSeriesVideoBean == null) {
                return;
            }

            if (mSeriesVideoBean.getMapVideoItemModels() != null) {
                onItemSelected(mPageNum * mPageSize + position);
            }
        });

        // Moves the selected highlight and text color from the previous range button to the newly
        // selected one.
        mSeriesGroupList.setOnChildSelectedListener((parent, view, position, id) -> {
            setSeriesGroupItemViewSelected(mLastSelectedPageItemView, false);
            mLastSelectedPageItemView = view;
            setSeriesGroupItemViewSelected(view, true);
        });

        // Passes the grid's current scroll state to the play scroll listener before the hover
        // handling runs.
        mSeriesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (mPlayScrollListener != null) {
                    mPlayScrollListener.onScrollStateChanged(mSeriesList.getScrollState());
                }

                dealOnScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private void dealOnScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Hover and scroll state is tracked only in touch mode; idle always clears the flag.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
            JuPointControlHoverListener.isScrolling = false;
        }
        // The rest applies only in touch mode, where the hover control is created and told about
        // scrolling.
        if (!JuHoverHelper.sTouchMode) {
            return;
        }

        if (mJuPointHoverControl == null) {
            mJuPointHoverControl = new JuPointHoverControl();
        }
        switch (newState) {
            case RecyclerView.SCROLL_STATE_SETTLING:
            case RecyclerView.SCROLL_STATE_DRAGGING:
                JuPointControlHoverListener.isScrolling = true;
                // While dragging or settling, the shared isScrolling flag is raised and the grid
                // is passed to the hover control with true.
                mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                JuPointControlHoverListener.isScrolling = false;
                break;
        }
    }

    public void setData(int type, int playingIndex) {
        LogUtil.i(TAG, "setData-type:", type, ",playingIndex:", playingIndex);
        // The bean is fetched again on every call. Without a listener or bean the method returns
        // and the previous layout stays as it is.
        mSeriesVideoBean = getSeriesVideoBean();

        if (mSeriesVideoBean == null) {
            return;
        }

        // Removing item animators stops the frequent rebinds from animating. The key scroll time
        // of 150 is replaced with -1 for series types.
        mSeriesGroupList.setItemAnimator(null);
        mSeriesList.setItemAnimator(null);
        mSeriesList.setKeyScrollTime(150);

        mType = type;
        mPlayingIndex = playingIndex;
        mPlayingIndexOfSeriesList = mPlayingIndex % mPageSize;
        // Here rows is the total video count, used by dealSeriesItemView to decide whether the
        // range row is shown.
        int rows = mSeriesVideoBean.getVideoTotal();

        // Closes any subtitle popup from the previous data before the adapter is replaced.
        dismissPopSubTitle();

        ViewGroup.LayoutParams listParams = mSeriesList.getLayoutParams();
        Map<Integer, VideoItemModel> mapVideoItemModels = mSeriesVideoBean.getMapVideoItemModels();
        // The item at key 0 decides, for type 0, whether the poster or the text adapter is used.
        VideoItemModel videoItemModel = (mapVideoItemModels != null && mapVideoItemModels.size() > 0) ? mapVideoItemModels.get(0) : null;
        // When the list's params are already margin params, this is the same object, so margin
        // changes apply to the list directly.
        ViewGroup.MarginLayoutParams marginParams = getMarginLayoutParams(listParams);

        switch (mType) {
            case 2:
                setupMovieData(listParams, marginParams);
                break;

            case 1:
            case 3:
                setupSeriesData(listParams, marginParams, rows);
                break;

            case 0:
                setupDefaultData(listParams, marginParams, videoItemModel);
                break;

            default:
                break;
        }
        // Runs after the adapter is installed, so the scroll targets the new content.
        seriesScrollToPlayingPosition();
    }

    /**
     * Poster list in a single row. The range row is hidden because this adapter lists every item
     * rather than pages.
     */
    private void setupMovieData(ViewGroup.LayoutParams listParams, ViewGroup.MarginLayoutParams marginParams) {
        mSeriesSelectorAdapter = new VideoPosterAdapter(getContext())
                .setClickItemListener(mClickItemListener)
                .setItemListener(mItemDataListener)
                .setFocusListener(mOnItemFocusListener);
        ((VideoPosterAdapter) mSeriesSelectorAdapter).setKeyItemListener(mSeriesKeyListener);
        ((VideoPosterAdapter) mSeriesSelectorAdapter).setPlayingIndex(mPlayingIndex);
        ((VideoPosterAdapter) mSeriesSelectorAdapter).setShowSource(mShowSource);
        ((VideoPosterAdapter) mSeriesSelectorAdapter).setExposureCreateTime(mExposureCreateTime);
        mSeriesList.setAdapter(mSeriesSelectorAdapter);
        mSeriesList.setNumRows(1);
        listParams.height = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_174);
        marginParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_21);

        // Clears whichever decoration an earlier setData added, so only the movie spacing remains.
        removeAllSeriesItemDecoration();
        mSeriesList.addItemDecoration(mMovieDecoration);
        mSeriesGroupList.setVisibility(GONE);
        mSeriesList.setPadding(getResources().getDimensionPixelOffset(R.dimen.dimen_72), 0, getResources().getDimensionPixelOffset(R.dimen.dimen_72), 0);
    }

    private void setupSeriesData(ViewGroup.LayoutParams listParams, ViewGroup.MarginLayoutParams marginParams, int rows) {
        // A new paged adapter is built on each call, and it always reports mPageSize items.
        mSeriesSelectorAdapter = new VideoSeriesAdapter();
        mSeriesList.setAdapter(mSeriesSelectorAdapter);
        mSeriesList.setNumRows(1);
        // A value of -1 replaces the 150 set in setData for the paged buttons.
        mSeriesList.setKeyScrollTime(-1);
        // Must run before setSelectorView, which builds the range adapter only if the row will be
        // used.
        dealSeriesItemView(rows);
        ((VideoSeriesAdapter) mSeriesSelectorAdapter).setViewType(0);

        if (!isFirstLoadSeriesGroup) {
            isFirstLoadSeriesGroup = true;
            setSelectorView();
            // Scrolls the range row to the playing page. For example, playing index 23 gives range
            // button 2.
            scrollSelectorForSeries(mPlayingIndex / mPageSize);
        }
        // A new popup is built on each call. Any previous one was already dismissed earlier in
        // setData.
        initPopWindow();
        listParams.height = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_72);
        marginParams.bottomMargin = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_18);
        marginParams.topMargin = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_21);

        removeAllSeriesItemDecoration();
        mSeriesList.addItemDecoration(mNormalDecoration);
        // Removing before adding keeps repeated setData calls from stacking spacing on the range
        // row.
        mSeriesGroupList.removeItemDecoration(mNormalDecoration);
        mSeriesGroupList.addItemDecoration(mNormalDecoration);
        mSeriesList.setPadding(getResources().getDimensionPixelOffset(R.dimen.dimen_84), 0, getResources().getDimensionPixelOffset(R.dimen.dimen_78), 0);
    }

    /**
     * A missing first item leaves mSeriesSelectorAdapter as it was from an earlier call, and only
     * the height changes to the larger value.
     */
    private void setupDefaultData(ViewGroup.LayoutParams listParams, ViewGroup.MarginLayoutParams marginParams, VideoItemModel videoItemModel) {
        marginParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_21);
        if (videoItemModel != null) {
            // An empty poster on the first item selects the text adapter. Any other value selects
            // the poster adapter, and both use the same height.
            if (TextUtils.isEmpty(videoItemModel.getPoster())) {
                listParams.height = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_174);
                mSeriesSelectorAdapter = new VideoTextAdapter(getContext())
                        .setClickItemListener(mClickItemListener)
                        .setItemListener(mItemDataListener)
                        .setFocusListener(mOnItemFocusListener);
                ((VideoTextAdapter) mSeriesSelectorAdapter).setKeyItemListener(mSeriesKeyListener);
                ((VideoTextAdapter) mSeriesSelectorAdapter).setPlayingIndex(mPlayingIndex);
                ((VideoTextAdapter) mSeriesSelectorAdapter).setShowSource(mShowSource);
                ((VideoTextAdapter) mSeriesSelectorAdapter).setExposureCreateTime(mExposureCreateTime);
            } else {
                listParams.height = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_174);
                mSeriesSelectorAdapter = new VideoPosterAdapter(getContext())
                        .setClickItemListener(mClickItemListener)
                        .setItemListener(mItemDataListener)
                        .setFocusListener(mOnItemFocusListener);
                ((VideoPosterAdapter) mSeriesSelectorAdapter).setKeyItemListener(mSeriesKeyListener);
                ((VideoPosterAdapter) mSeriesSelectorAdapter).setPlayingIndex(mPlayingIndex);
                ((VideoPosterAdapter) mSeriesSelectorAdapter).setShowSource(mShowSource);
                ((VideoPosterAdapter) mSeriesSelectorAdapter).setExposureCreateTime(mExposureCreateTime);
            }
        } else {
            listParams.height = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_275);
        }
        mSeriesList.setPadding(getResources().getDimensionPixelOffset(R.dimen.dimen_72), 0, getResources().getDimensionPixelOffset(R.dimen.dimen_72), 0);
        mSeriesList.setAdapter(mSeriesSelectorAdapter);
        mSeriesList.setNumRows(1);
        removeAllSeriesItemDecoration();
        // Removes any earlier decoration first, then applies the wider variety spacing.
        mSeriesList.addItemDecoration(mVarietyDecoration);
    }

    /**
     * Source 1 shows the title and expands the list with animation. Otherwise the grid is focused
     * and the playing index is applied again to refresh and scroll.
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

    /**
     * Same as the no-argument version, except the flag is passed on: true skips the expand
     * animation.
     */
    @Override
    public void requestChildFocus(boolean focus) {
        if (mShowSource == 1) {
            setTitleVisible(true);
            showSeriesList(focus);
        } else {
            if (mSeriesList != null) {
                mSeriesList.requestFocus();
                setPlayingIndex(mPlayingIndex);
            }
        }
    }

    /**
     * Brightens the title, sets bottom padding by type (51 for 0 and 2, 42 for 1 and 3, 0
     * otherwise), then focuses the grid and reapplies the playing index.
     */
    private void showSeriesList(boolean isSkipAnimation) {
        mTvSeriesListTitle.setTextColor(getResources().getColor(R.color.vod_imp_white));

        int paddingBottom = 0;
        switch (mType) {
            case 0:
            case 2:
                paddingBottom = getDimen(R.dimen.dimen_51);
                break;
            case 1:
            case 3:
                paddingBottom = getDimen(R.dimen.dimen_42);
                break;
            default:
                break;
        }
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), paddingBottom);
        mSeriesList.requestFocus();
        setPlayingIndex(mPlayingIndex);
        // When the device supports it, the content height grows from 54 to 194 over 200 ms.
        // Otherwise the content is simply shown.
        if (DeviceUtils.needShowBottomAnimation() && !isSkipAnimation) {
            int targetHeight = getDimen(R.dimen.dimen_194);
            ValueAnimator animator = ValueAnimator.ofInt(getDimen(R.dimen.dimen_54), targetHeight);
            animator.addUpdateListener(animation -> {
                mSeriesLayout.getLayoutParams().height = (int) animation.getAnimatedValue();
                mSeriesLayout.requestLayout();
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mSeriesLayout.setVisibility(VISIBLE);
                    mSeriesLayout.setAlpha(1f);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Focus is requested again at the end, because the layout was resized on every
                    // animation frame.
                    mSeriesList.requestFocus();
                }
            });
            animator.setDuration(200).start();
        } else {
            mSeriesLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Has no effect unless the show source is 1. The title stays visible while the content shows
     * or hides, and the title color and bottom padding follow the flag (34 when hidden).
     */
    @Override
    public void setSeriesListVisible(boolean visible) {
        LogUtil.i(TAG, "setSeriesListVisible show=",visible);
        if (mShowSource == 1) {
            if (mSeriesLayout != null) {
                mTvSeriesListTitle.setVisibility(View.VISIBLE);
                mSeriesLayout.setVisibility(visible ? VISIBLE:GONE);
            }
            mTvSeriesListTitle.setTextColor(visible ? getResources().getColor(R.color.vod_imp_white) : getResources().getColor(R.color.vod_imp_color_ffffff_60));
            int paddingBottom = 0;
            if(visible) {
                switch (mType) {
                    case 0:
                    case 2:
                        paddingBottom = getDimen(R.dimen.dimen_51);
                        break;
                    case 1:
                    case 3:
                        paddingBottom = getDimen(R.dimen.dimen_42);
                        break;
                    default:
                        break;
                }
            } else {
                paddingBottom = getDimen(R.dimen.dimen_34);
            }
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), paddingBottom);
        }
    }
    @Override
    public void hideSeriesListAnimation() {
        LogUtil.i(TAG,"hideSeriesListAnimation");
        // The title is dimmed for every show source, but the layout changes only for source 1.
        mTvSeriesListTitle.setTextColor(getResources().getColor(R.color.vod_imp_color_ffffff_60));
        if (mShowSource == 1) {
            if (mSeriesLayout != null) {
                if (DeviceUtils.needShowBottomAnimation()) {
                    int startHeight = getDimen(R.dimen.dimen_194);
                    // Alpha fades from 0.35 to 0 over 100 ms while the height shrinks from 194 to
                    // 0 over 200 ms. The layout becomes GONE only when the height animation ends.
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mSeriesLayout, "alpha", 0.35f, 0f);
                    alphaAnimator.setDuration(100);
                    ValueAnimator heightAnimator = ValueAnimator.ofInt(startHeight, 0);
                    heightAnimator.setDuration(200);
                    heightAnimator.addUpdateListener(animation -> {
                        mSeriesLayout.getLayoutParams().height = (int) animation.getAnimatedValue();
                        mSeriesLayout.requestLayout();
                    });
                    heightAnimator.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mSeriesLayout.setVisibility(GONE);
                        }
                    });
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(alphaAnimator, heightAnimator);
                    animatorSet.start();
                } else {
                    // Without animation support the content is hidden at once. The collapsed
                    // padding of 34 applies in both cases.
                    mSeriesLayout.setVisibility(GONE);
                }
            }
            int paddingBottom = getDimen(R.dimen.dimen_34);
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), paddingBottom);
        }
    }

    @Override
    public void notifyDataSetChanged(ScreenFullBottomDataInfo dataInfo) {
        // The bean is fetched again first, so later refreshes bind the latest data. The dataInfo
        // argument is not read.
        mSeriesVideoBean = getSeriesVideoBean();
        if (mSeriesList != null  && mPlayScrollListener != null) {
            mPlayScrollListener.onScrollStateChanged(mSeriesList.getScrollState());
        }

        if (mSeriesList != null && mSeriesList.getAdapter() != null) {
            // Refreshing only while idle avoids rebinding during a scroll. Passing -1 asks for a
            // full refresh on the paged path.
            if(mSeriesList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                notifySeriesListIdle(-1);
            } else {
                LogUtil.i(TAG,"notifyDataSetChanged scrollState not SCROLL_STATE_IDLE");
            }
        }
    }

    /**
     * The poster and text adapters rebind 8 positions starting 4 before the playing index, clamped
     * at 0. For example, playing 10 rebinds 6 to 13 and playing 2 rebinds 0 to 7.
     */
    private void notifySeriesListIdle(int currentPage) {
        int posStart = Math.max(mPlayingIndex - 4, 0);
        if (mSeriesSelectorAdapter instanceof VideoPosterAdapter) {
            if (mSeriesVideoBean != null) {
                Map<Integer, VideoItemModel> map = mSeriesVideoBean.getMapVideoItemModels();
                if (map != null && !map.isEmpty()) {
                    mSeriesSelectorAdapter.notifyItemRangeChanged(posStart, 8);
                }
            }
        } else if (mSeriesSelectorAdapter instanceof VideoTextAdapter) {
            if (mSeriesVideoBean != null) {
                Map<Integer, VideoItemModel> map = mSeriesVideoBean.getMapVideoItemModels();
                if (map != null && !map.isEmpty()) {
                    mSeriesSelectorAdapter.notifyItemRangeChanged(posStart, 8);
                }
            }
        } else {
            // The paged adapter, or no adapter, takes the page-aware path.
            doSeriesNotify(currentPage);
        }
    }

    private void doSeriesNotify(int currentPage) {
        // In the condition below, && binds tighter than ||. So any negative currentPage, or any
        // type other than 1 and 3, gives a full refresh.
        int pageNum = mSeriesGroupList.getSelectedPosition();
        // Series types only refresh when the loaded page covers the visible page
        if (currentPage < 0 || mType != 3 && mType != 1) {
            mSeriesList.getAdapter().notifyDataSetChanged();
        }  else {
            // currentPage is a 1-based page of loaded data with rows entries each, or 30 when
            // there is no bean.
            int rows;
            if (mSeriesVideoBean != null) {
                rows = mSeriesVideoBean.getRows();
            } else {
                rows = 30;
            }

            int startIndex = (currentPage - 1) * rows;
            int endIndex = startIndex + rows;

            int startPos = pageNum * mPageSize;
            int endPos = startPos + mPageSize;

            // Refreshes only when the loaded page covers the visible page. For example,
            // currentPage 2 with 30 rows spans 30 to 60 and range button 3 spans 30 to 40, so the
            // grid refreshes. Otherwise nothing happens.
            if ((startIndex <= startPos) && (endIndex >= endPos)) {
                mSeriesList.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Reads a dimension resource in pixels.
     */
    private int getDimen(int dimenId) {
        return getContext().getResources().getDimensionPixelOffset(dimenId);
    }

    /**
     * Casts when possible. Otherwise it copies into new margin params, which are not attached to
     * any view by this method.
     */
    private ViewGroup.MarginLayoutParams getMarginLayoutParams(ViewGroup.LayoutParams listParams) {
        ViewGroup.MarginLayoutParams marginParams;
        if (listParams instanceof ViewGroup.MarginLayoutParams) {
            marginParams = (ViewGroup.MarginLayoutParams) listParams;
        } else {
            marginParams = new ViewGroup.MarginLayoutParams(listParams);
        }
        return marginParams;
    }

    /**
     * With more than 10 videos the range row is shown. Otherwise it shrinks to a 12-unit height
     * and stays INVISIBLE, so it still takes space.
     */
    private void dealSeriesItemView(int rows) {
        if (rows > mShowSelectorBound) {
            mSeriesGroupList.setVisibility(VISIBLE);
        } else {
            if (mSeriesGroupList.getLayoutParams() != null) {
                mSeriesGroupList.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.dimen_12);
            }
            mSeriesGroupList.setVisibility(INVISIBLE);
        }
    }

    /**
     * Removes all three decorations, so the caller can add exactly one afterwards.
     */
    private void removeAllSeriesItemDecoration() {
        mSeriesList.removeItemDecoration(mVarietyDecoration);
        mSeriesList.removeItemDecoration(mNormalDecoration);
        mSeriesList.removeItemDecoration(mMovieDecoration);
    }

    /**
     * Computes the range button count as a ceiling. For example, 23 videos give 2 full pages plus
     * a remainder of 3, so 3 buttons. With 0 videos there are 0 buttons.
     */
    private void setSelectorView() {
        if (mSeriesVideoBean != null) {
            int allBtnCount = mSeriesVideoBean.getVideoTotal();
            int page = allBtnCount / mPageSize;
            mSelectorCount = (allBtnCount % mPageSize > 0) ? page + 1 : page;

            PageSelectorAdapter selectorAdapter = new PageSelectorAdapter();
            mSeriesGroupList.setAdapter(selectorAdapter);
            mSeriesGroupList.setClipChildren(false);

            // The grid's selected position divided by the page size gives the range button to
            // scroll to.
            int selectedPosition = mSeriesList.getSelectedPosition() / mPageSize;
            LogUtil.i(TAG, "setSelectorView(), mSelectorCount: ", mSelectorCount, ", selectedPosition: ", selectedPosition);
            mSeriesGroupList.scrollToPosition(selectedPosition);
        }
    }

    /**
     * A one-shot flag. The playing SeriesHolder clears it on bind and shows the tip at that
     * moment.
     */
    public void setAutoTipsEnabled(boolean enabled) {
        this.mAutoTipsEnabled = enabled;
    }

    /**
     * Does nothing for a negative index. Otherwise it scrolls to the playing item and, 100 ms
     * later, asks for the tip if the grid still has focus.
     */
    private void seriesScrollToPlayingPosition() {
        LogUtil.d(TAG, "seriesScrollToPlayingPosition()");
        if (mPlayingIndex < 0 || mSeriesList == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mSeriesList.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            LogUtil.d(TAG, "seriesScrollToPlayingPosition(), ", "mPlayingIndex: ", mPlayingIndex, ", position: ", mPlayingIndexOfSeriesList);
            // Type 1 grids hold a single page, so the in-page index is the scroll target. Other
            // types scroll to the absolute index.
            if (mType == 1) {
                gridLayoutManager.scrollToPosition(mPlayingIndexOfSeriesList);
            } else {
                gridLayoutManager.scrollToPosition(mPlayingIndex);
            }

            postDelayed(() -> {
                if (mSeriesList != null && mSeriesList.hasFocus()) {
                    showAutoTips();
                }
            }, 100);
        }
    }

    /**
     * Anchors the tip to the grid's focused child. With no focused child it only logs a warning.
     */
    public void showAutoTips() {
        if (mSeriesList != null) {
            View view = null;
            RecyclerView.LayoutManager layoutManager = mSeriesList.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                view = gridLayoutManager.getFocusedChild();
            }
            LogUtil.i(TAG, "showAutoTips, view: ", view, ", mPlayingIndexOfSeriesList: ", mPlayingIndexOfSeriesList);
            if (view != null) {
                showAutoTips(view);
            } else {
                LogUtil.w(TAG, "showAutoTips, view: ", view, ", mPlayingIndexOfSeriesList: ", mPlayingIndexOfSeriesList);
            }
        }
    }

    /**
     * Returns early while the popup is showing, and acts only for the paged adapter. The model
     * comes from the in-page playing index, not from the passed view's position.
     */
    public void showAutoTips(View view) {
        LogUtil.i(TAG, "showAutoTips, view=", view);
        if (mPopSubTitle != null && mPopSubTitle.isShowing()) {
            LogUtil.d(TAG, "showAutoTips, isShowing, return");
            return;
        }
        if (mSeriesList != null) {
            RecyclerView.Adapter<?> adapter = mSeriesList.getAdapter();
            LogUtil.i(TAG, "showAutoTips, adapter=", adapter);
            if (adapter instanceof VideoSeriesAdapter) {
                VideoItemModel model = ((VideoSeriesAdapter) adapter).getItem(mPlayingIndexOfSeriesList);
                mCurrentView = view;
                // A null model keeps the previous mCurrentItem, so the delayed message may show an
                // older item's subtitle.
                if (model != null) {
                    mCurrentItem = model;
                }

                // Removing an earlier pending tip before sending a new one leaves at most one
                // request waiting.
                if (mHandler != null) {
                    if (mHandler.hasMessages(SHOW_SERIES_TIP)) {
                        mHandler.removeMessages(SHOW_SERIES_TIP);
                    }
                } else {
                    initHandler();
                }

                mHandler.sendEmptyMessageDelayed(SHOW_SERIES_TIP, 200);
            }
        }
    }

    /**
     * For type 1, recomputes the page from the new index. For example, 23 gives mPageNum 2 and
     * mSelectorPageNum 0.
     */
    public void setPlayingIndex(int playingIndex) {
        LogUtil.i(TAG, "setPlayingIndex(), playingIndex: ", playingIndex, ",mPageSize=", mPageSize, ",mPlayingIndexOfSeriesList=", mPlayingIndexOfSeriesList);
        boolean isSeries = isSeriesType();
        if (isSeries) {
            mPageNum = playingIndex / mPageSize;
            mSelectorPageNum = mPageNum / mPageSize;
        }
        RecyclerView.Adapter adapter = mSeriesList.getAdapter();
        // Refresh the previously playing item first
        if (mPlayingIndex >= 0 && adapter != null) {
            // Rebinding the old positions before mPlayingIndex changes clears the old item's
            // playing marker. Type 1 also rebinds its in-page slot.
            adapter.notifyItemChanged(mPlayingIndex);
            if (isSeries) {
                adapter.notifyItemChanged(mPlayingIndexOfSeriesList);
            }
        }
        mPlayingIndex = playingIndex;
        mPlayingIndexOfSeriesList = mPlayingIndex % mPageSize;

        if (mPlayingIndex >= 0 && adapter != null) {
            // Pushes the new index into the shared adapter base type so the poster and text
            // adapters mark the right item.
            if (adapter instanceof VideoSeriesBaseAdapter) {
                ((VideoSeriesBaseAdapter) adapter).setPlayingIndex(mPlayingIndex);
            }
            adapter.notifyItemChanged(mPlayingIndex);
            if (isSeries) {
                // Type 1 rebinds the whole page, because the new index may sit on another page.
                adapter.notifyDataSetChanged();
            }
            seriesScrollToPlayingPosition();

            // Moves the range row to the current page. It has no effect while that row is not
            // visible.
            scrollSelectorForSeries(mPageNum);
        } else {
            // A negative index, or a missing adapter, sends the grid back to its first position.
            mSeriesList.scrollToPosition(0);
        }
    }

    public boolean isSeriesListFocused() {
        return mSeriesList != null && mSeriesList.hasFocus();
    }

    /**
     * Only type 1 counts here, so type 3 keeps its page in setPlayingIndex even though it uses the
     * paged adapter.
     */
    private boolean isSeriesType() {
        return mType == 1;
    }

    /**
     * Dismisses only a popup that is showing. An IllegalArgumentException thrown by dismiss is
     * logged and ignored.
     */
    @Override
    public void dismissPopSubTitle() {
        if (mPopSubTitle != null && mPopSubTitle.isShowing()) {
            try {
                mPopSubTitle.dismiss();
            } catch (IllegalArgumentException e) {
                LogUtil.d(TAG, "****** dismissPopSubTitle param print————>", e.getMessage());
            }
        }
    }

    /**
     * Builds a wrap-content popup 60 units high. Its text view is kept in mPopSubTextView for
     * showPopWindow to fill.
     */
    private void initPopWindow() {
        View popupSubTitleView = LayoutInflater.from(mContext)
                .inflate(R.layout.vod_imp_view_old_pop_detail_series_subtitle, null);
        mPopSubTitle = new PopupWindow(popupSubTitleView, ViewGroup.LayoutParams.WRAP_CONTENT,
                mContext.getResources().getDimensionPixelSize(R.dimen.dimen_60));
        mPopSubTextView = mPopSubTitle.getContentView().findViewById(R.id.tv_series_sub_title);
    }

    /**
     * Forwards an absolute index to the listener. It is called from grid selection, adapter focus
     * and range focus.
     */
    public void onItemSelected(int position) {
        if (mViewListener != null) {
            mViewListener.onSeriesItemSelected(position);
        }
    }

    /**
     * RecyclerView throws if notified while computing layout, so the refresh is posted to run
     * after the current layout pass.
     */
    public void notifyDataSetChanged(final int pageNum) {
        if (mSeriesList.isComputingLayout()) {
            mSeriesList.post(() -> seriesListNotifyDataSetChanged(pageNum));
        } else {
            seriesListNotifyDataSetChanged(pageNum);
        }
    }

    /**
     * Acts only while the grid is idle. An advanced bean updates only the corner badges of visible
     * children. Other beans take the normal refresh path.
     */
    private void seriesListNotifyDataSetChanged(int pageNum) {
        if (mSeriesList.getAdapter() != null) {
            LogUtil.i(TAG, "notifyDataSetChanged");
            if (mSeriesList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                mSeriesVideoBean = getSeriesVideoBean();
                if (mSeriesVideoBean != null && mSeriesVideoBean.isAdvanced()) {
                    notifyAdvanceVideo();
                } else {
                    notifySeriesListIdle(pageNum);
                }
            } else {
                LogUtil.i(TAG, "notifyDataSetChanged scrollState not SCROLL_STATE_IDLE");
            }
        }
    }

    /**
     * Treats child index i as the in-page position, so the model at mPageNum * mPageSize + i
     * drives each badge.
     */
    private void notifyAdvanceVideo() {
        int count = mSeriesList.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View childView = mSeriesList.getChildAt(i);
                if (childView == null) {
                    continue;
                }
                if (mSeriesVideoBean != null) {
                    Map<Integer, VideoItemModel> mapVideoItemModels = mSeriesVideoBean.getMapVideoItemModels();
                    if (mapVideoItemModels != null) {
                        VideoItemModel videoItemModel = mapVideoItemModels.get(mPageNum * mPageSize + i);
                        if (videoItemModel != null) {
                            int resId = videoItemModel.getSeriesWatchCorner();
                            ImageView seriesImg = childView.findViewById(R.id.selector_left_img);
                            if (seriesImg != null) {
                                // A positive resource id shows its image. Anything else clears and
                                // hides the badge.
                                if (resId > 0) {
                                    seriesImg.setImageResource(resId);
                                    seriesImg.setVisibility(VISIBLE);
                                } else {
                                    seriesImg.setImageResource(0);
                                    seriesImg.setVisibility(GONE);
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /*
     * when scroll series list, scroll the page selectors too
     * */
    private void scrollSelectorForSeries(int pageNum) {
        // Only when the range row is visible. It recomputes mSelectorPageNum, rebinds every range
        // button so the highlight follows, then scrolls to the page. For example, page 2 gives
        // mSelectorPageNum 0.
        if (mSeriesGroupList != null && mSeriesGroupList.getVisibility() == VISIBLE) {
            mSelectorPageNum = pageNum / mPageSize;
            mSeriesGroupList.getAdapter().notifyDataSetChanged();
            mSeriesGroupList.scrollToPosition(pageNum);
        }
    }

    /*
     * when scroll the page selectors list, scroll the series list too
     * */
    private void scrollSeriesForSelector(int selectorPageNum) {
        // Switches the episode grid to the chosen page and rebinds all buttons. It is skipped
        // while the grid is not visible.
        if (mSeriesList != null && mSeriesList.getVisibility() == VISIBLE) {
            mPageNum = selectorPageNum;
            mSeriesList.getAdapter().notifyDataSetChanged();
        }
    }


    /**
     * Null-safe. Only views tagged with a SeriesGroupHolder get their text color updated along
     * with the selected state.
     */
    private void setSeriesGroupItemViewSelected(View item, boolean selected) {
        if (item == null) {
            return;
        }
        item.setSelected(selected);
        if (item.getTag() != null) {
            if (item.getTag() instanceof SeriesGroupHolder) {
                SeriesGroupHolder holder = (SeriesGroupHolder) item.getTag();
                if (holder != null) {
                    updateTextViewUIForSeriesGroupItemView(holder.tv, selected);
                }
            }
        }
    }

    /**
     * Colors come from the drawable service. setFlags replaces every paint flag with anti-aliasing
     * alone.
     */
    private void updateTextViewUIForSeriesGroupItemView(TextView view, boolean selected) {

        if (selected) {
            view.setTextColor(getSelectedColor());
        } else {
            view.setTextColor(getTextNormalColor());
        }
        view.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
    }


    /**
     * False when no listener is set.
     */
    private boolean isFullScreen() {
        return (null != mViewListener) && mViewListener.isFullScreen();
    }

    /**
     * Only types 1 and 3 get a popup. It appears when the subtitle is non-empty and either not in
     * full screen, or in source 1 while a dialog is showing.
     */
    private void showPopWindow(View view, VideoItemModel videoModel) {
        dismissPopSubTitle();
        if (!(mType == 1 || mType == 3)) {
            return;
        }
        if (videoModel == null) {
            return;
        }

        String subTitle = videoModel.getSubTitle();
        boolean isDialogShowing = false;
        if (mViewListener != null) {
            isDialogShowing = mViewListener.isDialogShowing();
        }
        if (!TextUtils.isEmpty(subTitle) && (!isFullScreen() || (mShowSource == 1 && isDialogShowing))) {
            mPopSubTextView.setText(subTitle);
            try {
                int maxWidth = mPopSubTextView.getMaxWidth();
                float scaleX = view.getScaleX();
                int viewWidth = view.getWidth();
                int marginLeft = ((RelativeLayout.LayoutParams) mPopSubTextView.getLayoutParams()).leftMargin;
                int textWidth = (int) mPopSubTextView.getPaint().measureText(subTitle);
                LogUtil.d(TAG, "showPopWindow-maxWidth:", maxWidth, ", viewWidth:", viewWidth,
                        ", viewScaleX:", scaleX, ", marginLeft:", marginLeft, ", textWidth:", textWidth);

                textWidth = textWidth > maxWidth ? maxWidth : textWidth;
                // Centers the text over the scaled item. For example, text 200, margin 10 and a
                // width of 120 at scale 1 give -100 - 10 + 60 = -50.
                int xoff = textWidth * -1 / 2 - marginLeft + (int) (viewWidth * scaleX) / 2;
                int yoff = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_n_135);
                mPopSubTitle.showAsDropDown(view, xoff, yoff);
            } catch (Exception e) {
                LogUtil.i(TAG, "showPopWindow=", e);
            }
        }
    }

    public void requestListFocus() {
        mSeriesList.requestFocus();
    }

    /**
     * The position is a child index among attached views, not an adapter position. Out-of-range
     * values do nothing.
     */
    public void requestListFocus(int position) {
        if (mSeriesList.getChildCount() > position && mSeriesList.getChildAt(position) != null) {
            mSeriesList.getChildAt(position).requestFocus();
            mSeriesList.scrollToPosition(position);
        }
    }

    /**
     * Clears every callback. After this, getSeriesVideoBean returns null, so setData returns early
     * and the click paths stop at their null checks.
     */
    public void releasePlayer() {
        mViewListener = null;
        mKeyListener = null;
        mClickItemListener = null;
        mSeriesKeyListener = null;
        mTabControlListener = null;
        mPlayScrollListener = null;
        mItemDataListener = null;
    }

    private void initHandler() {
        if (mHandler == null) {
            // The callback returns false in every branch, and the message's conditions are checked
            // when it fires rather than when it is sent.
            mHandler = new Handler(Looper.getMainLooper(), msg -> {
                switch (msg.what) {
                    case SHOW_SERIES_TIP:
                        LogUtil.i(TAG, "mCurrentView", mCurrentView, "--getVisibility()--", getVisibility(), "isShow=", mPopSubTitle != null && mPopSubTitle.isShowing());
                        LogUtil.d(TAG, "mCurrentItem", mCurrentItem, "--hasFocus--", (mCurrentView != null && mCurrentView.hasFocus()));

                        // The tip is dropped if the target is gone, this view is not VISIBLE, the
                        // target lost focus, or a popup is already up.
                        if (mCurrentItem == null || mCurrentView == null || getVisibility() != VISIBLE || !mCurrentView.hasFocus()) {
                            return false;
                        }
                        if (null != mPopSubTitle && mPopSubTitle.isShowing()) {
                            return false;
                        }
                        showPopWindow(mCurrentView, mCurrentItem);
                        break;
                    default:
                        break;
                }
                return false;
            });
        }
    }

    /**
     * -1 is used when the service is missing. As an ARGB int, -1 is opaque white.
     */
    private int getSelectedColor() {
        if (iDrawableService == null) {
            return -1;
        }
        return iDrawableService.getColor(IDrawableService.ColorEnum.SELECTED);
    }

    private int getTextNormalColor() {
        if (iDrawableService == null) {
            return -1;
        }
        return iDrawableService.getColor(IDrawableService.ColorEnum.TEXT_NORMAL);
    }

    private int getTextFocusColor() {
        if (iDrawableService == null) {
            return -1;
        }
        return iDrawableService.getColor(IDrawableService.ColorEnum.TEXT_FOCUS);
    }

    /**
     * Asks the listener for data for the current show source. It returns null when there is no
     * listener.
     */
    private SeriesVideoBean getSeriesVideoBean() {
        if (mViewListener != null) {
            return mViewListener.getSeriesVideoBean(mShowSource);
        }
        return null;
    }

    public void setTitleVisible(boolean visible) {
        if (mTvSeriesListTitle != null) {
            mTvSeriesListTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Switching to source 1 collapses the list at once through setSeriesListVisible(false).
     */
    public void setShowSource(int showSource) {
        this.mShowSource = showSource;
        if (showSource == 1) {
            setSeriesListVisible(false);
        }
    }

    @Override
    public void setTabControlListener(TabControlListener listener) {
        this.mTabControlListener = listener;
    }

    public void setViewListener(SeriesViewListener viewListener) {
        this.mViewListener = viewListener;
    }

    public void setExposureCreateTime(long exposureCreateTime) {
        mExposureCreateTime = exposureCreateTime;
    }

    public void setOnKeyListener(SeriesViewOnKeyListener onKeyListener) {
        this.mOnKeyListener = onKeyListener;
    }

    /**
     * Notified when DPAD_UP reaches the episode grid's own key listener.
     */
    public interface SeriesViewOnKeyListener {
        void onSeriesKeyUp();
    }

    /**
     * One numbered episode button in the paged grid. It acts as click, focus and key listener for
     * its item view.
     */
    private class SeriesHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnFocusChangeListener, View.OnKeyListener {
        public JuButton tv;
        ImageView img;
        LinearLayout mSeriesLayout;
        private boolean isLargeItem = false;

        /**
         * Mirrors the last visibility applied to the button's left drawable at index 0.
         */
        int leftDrawableVisible;

        private int getLeftDrawableVisible() {
            return leftDrawableVisible;
        }

        private void setLeftDrawableVisible(int visible) {
            if (null != tv) {
                tv.setDrawableVisible(0, visible);
                leftDrawableVisible = visible;
            }
        }

        private void setLeftDrawableBackground(Drawable background) {
            if (null != tv) {
                tv.setDrawable(0, background);
            }
        }

        SeriesHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.selector_text);
            img = itemView.findViewById(R.id.selector_left_img);
            mSeriesLayout = itemView.findViewById(R.id.series_layout);
            // The tag is set to this holder here, but bindData replaces it with the model's tag
            // whenever a model exists.
            itemView.setTag(this);
            itemView.setOnClickListener(this);
            itemView.setOnFocusChangeListener(this);
            itemView.setOnKeyListener(this);
            // Down navigation points at the range row only if that row was visible when this
            // holder was created.
            if (mSeriesGroupList != null && mSeriesGroupList.getVisibility() == VISIBLE) {
                itemView.setNextFocusDownId(R.id.detail_series_selector_list);
            }
            RecyclerView.Adapter adapter = mSeriesList.getAdapter();
            if (adapter instanceof VideoSeriesAdapter) {
                // Decided once at creation from the adapter's view type. setupSeriesData sets type
                // 0, so this is normally false.
                isLargeItem = VideoSeriesAdapter.VIEW_TYPE_MOVIE_SERIES == ((VideoSeriesAdapter) adapter).getItemViewType(0);
            }
        }

        @Override
        public void onClick(View v) {
            LogUtil.i(TAG, "onClick(), SeriesHolder");
            if (mViewListener == null) {
                return;
            }

            // Compares the absolute index with the playing index. A different item starts playing
            // it, and the same item switches to full screen at that position.
            if (mPlayingIndex != getSeriesPosition()) {
                if (mSeriesList.getAdapter() instanceof VideoSeriesAdapter) {
                    mViewListener.setPlayingClipVideo(false);
                    mViewListener.onSeriesItemClick(getSeriesPosition(), false);
                }
            } else {
                mViewListener.setPlayingClipVideo(false);
                mViewListener.changeToFullScreenPlay(getSeriesPosition());
            }
            // Reports the clicked video id, or an empty string, then sends a detail log event and
            // closes any popup.
            if (mSeriesList.getAdapter() instanceof VideoSeriesAdapter) {
                VideoItemModel videoItemModel = ((VideoSeriesAdapter)mSeriesList.getAdapter()).getItem(getSeriesPosition());
                mViewListener.reportBtnEventWithColumn(videoItemModel != null ? videoItemModel.getVideoId() : "",
                        getResources().getString(R.string.vod_imp_video_list_title), getCurrentPageType(), true);
            }

            mViewListener.reportTencentDetailLog("detail_selections_item_clicked");
            dismissPopSubTitle();
        }

        /**
         * On focus, the button scrolls its text, shows the focused play icon and scales up. On
         * blur, the playing item returns to the selected color, the popup closes and the button
         * scales back.
         */
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            LogUtil.i(TAG, "onFocusChange(), SeriesHolder, hasFocus: ", hasFocus);
            tv.setSelected(hasFocus);
            tv.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            if (hasFocus) {
                setLeftDrawableBackground(iDrawableService.getIcon(IDrawableService.IconEnum.PLAY_ANIME_FOCUS));
                tv.setTextColor(getTextFocusColor());
                if (isLargeItem) {
                    ViewUtils.smoothScaleLargeViewFocused(view);
                } else {
                    ViewUtils.smoothScaleViewFocused(view, 1.15f);
                }
            } else {
                setLeftDrawableBackground(iDrawableService.getIcon(IDrawableService.IconEnum.PLAY_ANIME));
                if (mPlayingIndex == getSeriesPosition()) {
                    tv.setTextColor(getSelectedColor());
                }

                dismissPopSubTitle();
                ViewUtils.smoothScaleViewNormal(view);
            }
        }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            int selectedPos = mSeriesList.getSelectedPosition();
            int currentPos = getLayoutPosition();
            LogUtil.d(TAG, "onKey(), selectedPosition: ", selectedPos, ", currentPosition: ", currentPos);
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    // Any key press cancels a pending tip, so the subtitle only appears after
                    // navigation settles.
                    if (mHandler != null && mHandler.hasMessages(SHOW_SERIES_TIP)) {
                        mHandler.removeMessages(SHOW_SERIES_TIP);
                    }
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (handleDownKey()) {
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // Up goes to the outer key listener. When consumed, the list collapses
                            // and the event is swallowed.
                            if (mKeyListener != null) {
                                final boolean result = mKeyListener.onUpKeyEvent();
                                if (result) {
                                    setSeriesListVisible(false);
                                    return result;
                                }
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (handleLeftKey(selectedPos, currentPos)) return true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (handleRightKey(selectedPos, currentPos)) return true;
                            break;
                        default:
                            break;
                    }
                    break;
                case KeyEvent.ACTION_UP:
                    // On key release, the selected button schedules its own tip.
                    handleActionUpEvent(view, selectedPos, currentPos);
                    break;
            }
            return false;
        }

        /**
         * At the first button of a page, moves to the previous page and selects its last button.
         * For example, page 2 position 0 (item 20) becomes page 1 position 9 (item 19). Item 0
         * does nothing.
         */
        private boolean handleLeftKey(int selectedPos, int currentPos) {
            if (selectedPos == currentPos && currentPos == 0) {
                if (getSeriesPosition() == 0) {
                    return false;
                }
                mSeriesList.setSelectedPosition(mSeriesList.getAdapter().getItemCount() - 1);
                mPageNum--;
                mSeriesList.getAdapter().notifyItemRangeChanged(0, mPageSize);
                scrollSelectorForSeries(mPageNum);
                return true;
            }
            return false;
        }

        /**
         * At the last button, moves to the next page and selects position 0. It stops when this is
         * the final video.
         */
        private boolean handleRightKey(int selectedPos, int currentPos) {
            if (selectedPos == currentPos && currentPos == mSeriesList.getAdapter().getItemCount() - 1) {
                if (mSeriesVideoBean != null && getSeriesPosition() == mSeriesVideoBean.getVideoTotal() - 1) {
                    return false;
                }

                mSeriesList.setSelectedPosition(0);
                mPageNum++;
                mSeriesList.getAdapter().notifyItemRangeChanged(0, mPageSize);
                scrollSelectorForSeries(mPageNum);
                return true;
            }
            return false;
        }

        /**
         * Only the selected button schedules a tip, with this item and view as targets, after 200
         * ms.
         */
        private void handleActionUpEvent(View view, int selectedPos, int currentPos) {
            if (selectedPos == currentPos) {
                RecyclerView.Adapter adapter = mSeriesList.getAdapter();
                if (adapter instanceof VideoSeriesAdapter) {
                    VideoSeriesAdapter mAdapter = (VideoSeriesAdapter) adapter;
                    VideoItemModel model = mAdapter.getItem(currentPos);
                    mCurrentItem = model;
                    mCurrentView = view;
                    if (mHandler != null) {
                        if (mHandler.hasMessages(SHOW_SERIES_TIP)) {
                            mHandler.removeMessages(SHOW_SERIES_TIP);
                        }
                    } else {
                        initHandler();
                    }
                    mHandler.sendEmptyMessageDelayed(SHOW_SERIES_TIP, 200);
                }
            }
        }

        /**
         * Down focuses the range row when it is visible. Otherwise the outer listener decides, and
         * a consumed key collapses the list.
         */
        private boolean handleDownKey() {
            if (mSeriesGroupList != null && mSeriesGroupList.getVisibility() == VISIBLE) {
                mSeriesGroupList.requestFocus();
                return true;
            } else {
                if (mKeyListener != null) {
                    final boolean result = mKeyListener.onDownKeyEvent();
                    if (result) {
                        setSeriesListVisible(false);
                    }
                    return result;
                }
            }
            return false;
        }

        /**
         * Buttons past the total are hidden and unfocusable. For example, with 23 videos on page
         * 2, positions 3 to 9 are hidden.
         */
        void bindData(SeriesVideoBean videoBean, VideoItemModel videoItemModel) {
            if (videoBean == null) {
                LogUtil.w(TAG, "bindData(), seriesVideoBean is null!!!");
                return;
            }
            int seriesPosition = getSeriesPosition();

            if (seriesPosition >= videoBean.getVideoTotal()) {
                itemView.setVisibility(GONE);
                itemView.setFocusable(false);
                return;
            }

            if (videoItemModel != null) {
                itemView.setTag(videoItemModel.getTag());
                int sort = videoBean.getSort();
                String leftText = getTitle(videoBean, videoItemModel, sort);

                CornerMarkUtil.setVipMark(mContext, img, videoItemModel);
                // The playing button shows the play icon and uses the focus or selected color
                // depending on its current focus.
                if (mPlayingIndex == seriesPosition) {
                    setLeftDrawableVisible(View.VISIBLE);
                    if (itemView.hasFocus()) {
                        setLeftDrawableBackground(iDrawableService.getIcon(IDrawableService.IconEnum.PLAY_ANIME_FOCUS));
                        tv.setTextColor(getTextFocusColor());
                    } else {
                        setLeftDrawableBackground(iDrawableService.getIcon(IDrawableService.IconEnum.PLAY_ANIME));
                        tv.setTextColor(getSelectedColor());
                    }
                    // The one-shot auto tip is cleared before it is shown, so only one bind
                    // triggers it.
                    if (mAutoTipsEnabled) {
                        setAutoTipsEnabled(false);
                        showAutoTips(itemView);
                    }
                } else {
                    setLeftDrawableVisible(View.GONE);
                    tv.setTextColor(getTextNormalColor());
                }

                tv.setText(leftText);

                itemView.setVisibility(VISIBLE);
                itemView.setFocusable(true);
                setExposureLogInfo(videoItemModel);
            } else {
                // While the model is not loaded, the button shows the 1-based index. For example,
                // item 22 shows "23".
                tv.setText(String.valueOf(seriesPosition + 1));
                setLeftDrawableVisible(View.GONE);
                itemView.setVisibility(VISIBLE);
                itemView.setFocusable(true);
            }
        }

        /**
         * Marks the log as VIP when the detail is not bought and the item has a fee. For source 1
         * it also fills page type and exposure time.
         */
        private void setExposureLogInfo(VideoItemModel videoItemModel) {
            if (videoItemModel.getTag() instanceof CardExposureLog) {
                CardExposureLog exposureLog = (CardExposureLog) videoItemModel.getTag();
                if (exposureLog != null && mViewListener != null) {
                    boolean isVip = !mViewListener.isDetailBuyed() && videoItemModel.isSourceItemFee();
                    exposureLog.elementtype = isVip ? "VIP" : "BUTTON";
                    exposureLog.elementid = "episode_single_ele";
                    if (mShowSource == 1) {
                        exposureLog.curpagetype = "98108";
                        exposureLog.showts = String.valueOf(mExposureCreateTime);
                        videoItemModel.setTag(exposureLog);
                    }
                }
            }
        }

        /**
         * Types 1 and 3 use the episode label, or else a number: ascending is position + 1, and
         * descending is current - position (current 40, position 5 gives 35).
         */
        private String getTitle(SeriesVideoBean videoBean, VideoItemModel videoItemModel, int sort) {
            String title;
            if (mType == 1 || mType == 3) {
                tv.setGravity(Gravity.CENTER);
                if (!TextUtils.isEmpty(videoItemModel.getEpisodeSeries())) {
                    title = videoItemModel.getEpisodeSeries();
                } else if (sort == 0) {
                    title = String.valueOf(getSeriesPosition() + 1);
                } else {
                    title = String.valueOf(videoBean.getCurrent() - getSeriesPosition());
                }
            } else {
                String episode = videoItemModel.getEpisodeUpdate();
                // An update string of at least 8 characters is split by its first 8 characters.
                // For example, 12345678 becomes 1234-56-78 plus a fixed suffix and any subtitle.
                if (!TextUtils.isEmpty(episode) && episode.length() >= 8) {
                    title = episode.substring(0, 4) + "-" + episode.substring(4, 6) + "-" + episode.substring(6, 8);
                    if (!TextUtils.isEmpty(videoItemModel.getSubTitle())) {
                        title = title + "期" + " : " + videoItemModel.getSubTitle();
                    } else {
                        title = title + "期";
                    }
                } else {
                    // Otherwise the number counts down from current. Type 2 with a subtitle shows
                    // only the subtitle, and the other types format the number through a string
                    // resource.
                    title = String.valueOf(videoBean.getCurrent() - getSeriesPosition());
                    if (!TextUtils.isEmpty(videoItemModel.getSubTitle())) {
                        if (mType == 2) {
                            title = videoItemModel.getSubTitle();
                        } else {
                            title = getResources().getString(R.string.vod_imp_detail_variety_play_name, title) + " : " + videoItemModel.getSubTitle();
                        }
                    } else {
                        title = getResources().getString(R.string.vod_imp_detail_variety_play_name, title);
                    }
                }
            }
            return title;
        }

        /*
         * absolute index of this item across all pages, starting from 0
         * */
        private int getSeriesPosition() {
            LogUtil.d(TAG, "getSeriesPosition(), mPageNum: ", mPageNum, ", mPageSize: ", mPageSize,
                    ", position: ", getLayoutPosition());
            // For example, page 2, size 10 and layout position 3 give 23.
            return mPageNum * mPageSize + getLayoutPosition();
        }
    }

    /**
     * One range button in the selector row, covering mPageSize episodes.
     */
    private class SeriesGroupHolder extends RecyclerView.ViewHolder  implements View.OnFocusChangeListener,
            View.OnKeyListener, View.OnTouchListener{
        public JuButton tv;

        public void setBottomLineVisible(int visible) {
            if (null == tv) return;
            tv.setBottomLine(true,
                    getResources().getDimensionPixelSize(visible == View.VISIBLE ? R.dimen.dimen_4 : R.dimen.dimen_0),
                    VodUtils.getSelectedStartColor(iDrawableService),
                    VodUtils.getSelectedEndColor(iDrawableService));
        }

        SeriesGroupHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.selector_text);
            itemView.setTag(this);
            itemView.setOnFocusChangeListener(this);
            itemView.setOnKeyListener(this);
            itemView.setOnTouchListener(this);
            // Pressing up from a range button moves focus back to the episode grid.
            itemView.setNextFocusUpId(R.id.detail_series_list);
            // clear the default hover listener before binding JuHoverHelper
            tv.setOnHoverListener(null);
            // Hovering an unfocused button swaps in the hover background. Leaving by hover exit
            // restores the normal selector background.
            JuHoverHelper.bindHoverEventOnView(getContext(), tv,false, (view, isHover, event) ->{
                if(isHover) {
                    if(!itemView.hasFocus()) {
                        itemView.setBackgroundResource(R.drawable.vod_imp_shape_series_group_hover);
                    }
                } else {
                    if(event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                        itemView.setBackgroundResource(R.drawable.vod_imp_round_series_btn_selector);
                    }
                }
            });
            // Uses software rendering on API levels above M, except on one device type.
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.M && !DeviceAbility.INFO.isDeviceType("VidaaBox")) {
                tv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
        /**
         * Up returns to the episode grid when it has items. Down, in source 1, goes to the outer
         * listener and collapses the list when consumed.
         */
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            int selectedPos = mSeriesGroupList.getSelectedPosition();
            int currentPos = getLayoutPosition();
            LogUtil.d(TAG, "onKey(), selectedPosition: ", selectedPos, ", currentPosition: ", currentPos);
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (mSeriesList != null && mSeriesList.getVisibility() == VISIBLE && mSeriesList.getAdapter().getItemCount() > 0) {
                                mSeriesList.requestFocus();
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (mKeyListener != null && mShowSource == 1) {
                                if (mKeyListener.onDownKeyEvent()) {
                                    setSeriesListVisible(false);
                                    return true;
                                }
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (handleLeftKey(selectedPos, currentPos)) return true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (handleRightKey(selectedPos, currentPos)) return true;
                            break;
                        default:
                            break;
                    }
                    break;
            }
            return false;
        }

        /**
         * The real position equals the layout position, so at the first button this returns false
         * and the key falls through to the grid.
         */
        private boolean handleLeftKey(int selectedPos, int currentPos) {
            if (selectedPos == currentPos && currentPos == 0) {
                int selectorRealPosition = getRealSelectorPosition();
                if (selectorRealPosition == 0) return false;


                mSelectorPageNum--;
                mSeriesGroupList.setSelectedPosition(mSeriesGroupList.getAdapter().getItemCount() - 1);
                mSeriesGroupList.getAdapter().notifyItemRangeChanged(0, mPageSize);
                return true;
            }
            return false;
        }

        /**
         * For the same reason, the last button matches mSelectorCount - 1 and returns false.
         */
        private boolean handleRightKey(int selectedPos, int currentPos) {
            if (selectedPos == currentPos && currentPos == mSeriesGroupList.getAdapter().getItemCount() - 1) {
                int selectorRealPosition = getRealSelectorPosition();
                if (selectorRealPosition == mSelectorCount - 1) return false;

                mSelectorPageNum++;
                mSeriesGroupList.setSelectedPosition(0);
                mSeriesGroupList.getAdapter().notifyItemRangeChanged(0, mPageSize);
                return true;
            }
            return false;
        }

        /**
         * Each focus change resets the background. Gaining focus jumps the episode grid to that
         * page and reports its first item. For example, button 2 reports item 20.
         */
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            LogUtil.i(TAG, "onFocusChange(), view: ", view, ", hasFocus: ", hasFocus);
            itemView.setBackgroundResource(R.drawable.vod_imp_round_series_btn_selector);
            if (hasFocus) {
                tv.setTextColor(getTextFocusColor());
                setBottomLineVisible(View.GONE);

                if (mSeriesVideoBean != null && mSeriesVideoBean.getMapVideoItemModels() != null) {
                    onItemSelected(getRealSelectorPosition() * mPageSize);
                    scrollSeriesForSelector(getRealSelectorPosition());
                }
            } else {
                // On blur, the selected button keeps the selected color and bottom line, and the
                // others go back to normal.
                if (mSeriesGroupList.getSelectedPosition() == getLayoutPosition()) {
                    tv.setTextColor(getSelectedColor());
                    setBottomLineVisible(View.VISIBLE);
                } else {
                    tv.setTextColor(getTextNormalColor());
                    setBottomLineVisible(View.GONE);
                }
                tv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            }
        }

        /**
         * A touch release clears every highlight, focuses this button and clicks it. Returning
         * true consumes every touch event.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (itemView != null) {
                    removeAllFocus();
                    itemView.requestFocusFromTouch();
                    itemView.performClick();
                }
            }
            return true;
        }

        /**
         * Resets selection, color, line and paint flags on every attached range button.
         */
        private void removeAllFocus() {
            for (int i = 0; i < mSeriesGroupList.getChildCount(); i++) {
                View childView = mSeriesGroupList.getChildAt(i);
                if (childView != null && mSeriesGroupList.getChildViewHolder(childView) instanceof SeriesGroupHolder) {
                    SeriesGroupHolder holder = (SeriesGroupHolder) mSeriesGroupList.getChildViewHolder(childView);
                    holder.itemView.setSelected(false);
                    holder.tv.setTextColor(getTextNormalColor());
                    holder.setBottomLineVisible(View.GONE);
                    holder.tv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                }
            }
        }

        /**
         * Builds the label for this button. Ascending with 23 videos gives "1-10" at position 0
         * and "21-23" at the last; descending gives "23-14" and "3-1".
         */
        void bindSelectorData(int videoTotal, int sort, int position) {
            itemView.setBackgroundResource(R.drawable.vod_imp_round_series_btn_selector);
            itemView.setVisibility(View.VISIBLE);
            int startVideoEpi;
            int endVideoEpi;
            int realPos = getRealSelectorPosition();
            if (realPos == mSelectorCount - 1) {
                if (sort == 0) {
                    startVideoEpi = position * mPageSize + 1;
                    endVideoEpi = videoTotal;
                } else {
                    startVideoEpi = videoTotal - position * mPageSize;
                    endVideoEpi = 1;
                }
            } else {
                if (sort == 0) {
                    startVideoEpi = position * mPageSize + 1;
                    endVideoEpi = (position + 1) * mPageSize;
                } else {
                    startVideoEpi = videoTotal - position * mPageSize;
                    endVideoEpi = videoTotal - ((position + 1) * mPageSize) + 1;
                }
            }
            tv.setText(String.format("%s-%s", String.valueOf(startVideoEpi), String.valueOf(endVideoEpi)));
            int selectorPosition = mSeriesGroupList.getSelectedPosition();
            if (selectorPosition == position) {
                tv.setTextColor(getSelectedColor());
                setBottomLineVisible(View.VISIBLE);
            } else {
                tv.setTextColor(getTextNormalColor());
                setBottomLineVisible(View.GONE);
            }
            tv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }

        /**
         * Always the layout position, since the range adapter lists every page.
         */
        int getRealSelectorPosition() {
            return getLayoutPosition();
        }
    }

    /**
     * Lists one page at a time. getItem offsets by mPageNum, so changing the page and rebinding
     * shows different videos in the same slots.
     */
    private class VideoSeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        static final int VIEW_TYPE_SERIES = 0;
        static final int VIEW_TYPE_MOVIE_SERIES = 1;

        private int mViewType = VIEW_TYPE_SERIES;

        public void setViewType(int viewType) {
            // Any value other than the two view types is clamped to VIEW_TYPE_SERIES.
            mViewType = viewType == VIEW_TYPE_MOVIE_SERIES || viewType == VIEW_TYPE_SERIES ? viewType : VIEW_TYPE_SERIES;
        }

        @Override
        public int getItemViewType(int position) {
            return mViewType;
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the item id.
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Both view types inflate the same item layout.
            View view = LayoutInflater.from(mContext).inflate(R.layout.vod_imp_view_old_detail_series_selector_item, viewGroup, false);
            return new SeriesHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (mSeriesVideoBean != null) {
                VideoItemModel videoItemModel = getItem(position);
                ((SeriesHolder) holder).bindData(mSeriesVideoBean, videoItemModel);
            }

        }

        @Override
        public int getItemCount() {
            // Always a full page, even on the last partial one. bindData hides the slots past the
            // total.
            return mPageSize;
        }


        /**
         * Looks up the model at mPageNum * mPageSize + position. It is null when there is no bean,
         * no map or no loaded entry.
         */
        public VideoItemModel getItem(int position) {
            if (mSeriesVideoBean != null) {
                Map<Integer, VideoItemModel> mapVideoItemModels = mSeriesVideoBean.getMapVideoItemModels();
                int curPageNumIndex = mPageNum * mPageSize + position;
                return mapVideoItemModels != null ? mapVideoItemModels.get(curPageNumIndex) : null;
            }

            return null;
        }
    }

    /**
     * Lists one range button per page of mPageSize videos.
     */
    private class PageSelectorAdapter extends RecyclerView.Adapter<SeriesGroupHolder> {

        @Override
        public SeriesGroupHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.vod_imp_view_old_detail_page_selector_item, viewGroup, false);
            return new SeriesGroupHolder(view);
        }

        @Override
        public void onBindViewHolder(SeriesGroupHolder holder, int position) {
            if (mSeriesVideoBean != null) {
                holder.bindSelectorData(mSeriesVideoBean.getVideoTotal(), mSeriesVideoBean.getSort(), position);
            }
        }

        @Override
        public int getItemCount() {
            // The count is fixed when setSelectorView runs.
            return mSelectorCount;
        }

    }
}
