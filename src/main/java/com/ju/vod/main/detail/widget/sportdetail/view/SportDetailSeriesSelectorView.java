/*
 * Shows sport highlight or replay videos as a one-row horizontal list, either on a detail page or
 * in a player's bottom panel, depending on the show source passed in. The presenter supplies the
 * data: the adapter reads the item count and each item through this view, and the playing index
 * comes from the presenter's collection or playback index, chosen by sport type. In bottom mode a
 * title line switches tabs when clicked, and expanding or collapsing the list restyles the title
 * and changes the bottom padding. Item key events can be routed back here so that up and down go
 * to the bottom key listener. Adapter refreshes are posted whenever the list is computing layout.
 */
package com.ju.vod.main.detail.widget.sportdetail.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.WidgetProHelper;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomKeyListener;
import com.ju.middleware.ui.playbottomview.interfaces.TabControlListener;
import com.ju.middleware.ui.playbottomview.utils.DeviceUtils;
import com.ju.middleware.ui.playbottomview.view.BasePlayListView;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.view.ItemDataListener;
import com.ju.vod.main.detail.vod.view.ReporterHorizontalGridView;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.detail.widget.sportdetail.SportUtils;
import com.ju.vod.main.detail.widget.sportdetail.adapter.SportVideoSeriesAdapter;
import com.ju.vod.utils.VodDeviceUtils;

/**
 * 体育详情剧集选择view
 */
public class SportDetailSeriesSelectorView extends BasePlayListView implements ItemDataListener<ResponseSportDetailBean.VideoInfoBean>, ISportDetailContract.OnSeriesItemOnKeyListener {
    private static final String TAG = "SportDetailSeriesSelectorView";
    /**
     * Set in init and later used for resources, including from the item decoration.
     */
    private Context mContext;
    /** 剧集列表 */
    private ReporterHorizontalGridView mSeriesList;
    /** 列表标题（集锦/回放） */
    private TextView mTvListTitle;
    /** 当前播放的集数 */
    private int mPlayingIndex = -1;
    /**
     * May be null; every read of it below is guarded, and missing data then falls back to zero
     * items, null items or an unchanged playing index.
     */
    private ISportDetailContract.ISportDetailPresenter mPresenter;
    private SportVideoSeriesAdapter mSportVideoSeriesAdapter;
    /**
     * Passed to SportUtils to pick collection or playback. If it matches neither, the title text,
     * tab type and playing index stay unset and getItemCount returns 0.
     */
    private String mSportType;
    /**
     * 2 for collection and 4 for playback, passed to onTabSelected when the title is clicked. It
     * stays 0 when the sport type matches neither.
     */
    private int mBottomTabType;
    public static final int SHOW_SOURCE_DETAIL = 0;//详情页显示
    public static final int SHOW_SOURCE_BOTTOM = 1;//点播底部页显示
    /**
     * Main-looper handler, removed and nulled on detach. The focus post in showSeriesList checks
     * for null, so it is skipped after detach.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private TabControlListener mTabControlListener;
    private ISportDetailContract.OnSeriesItemClickListener mOnSeriesItemClickListener;
    /**
     * Given to the adapter in init; setBottomKeyListener later replaces the adapter's key listener
     * with this view.
     */
    private ISportDetailContract.OnSeriesItemOnKeyListener mOnSeriesItemOnKeyListener;
    //剧集显示来源，0:详情页显示，1:播放页显示
    private int mShowSource;
    /**
     * Created lazily on the first touch-mode scroll state change in bottom mode.
     */
    private JuPointHoverControl mJuPointHoverControl;

    /**
     * Fields are assigned before init because init reads the show source, sport type and presenter
     * to build the title and the adapter.
     */
    public SportDetailSeriesSelectorView(Context context, ISportDetailContract.ISportDetailPresenter presenter, ISportDetailContract.OnSeriesItemClickListener listener, ISportDetailContract.OnSeriesItemOnKeyListener onKeyListener, int showSource, String mSportType) {
        super(context);
        mPresenter = presenter;
        mOnSeriesItemClickListener = listener;
        mOnSeriesItemOnKeyListener = onKeyListener;
        mShowSource = showSource;
        this.mSportType = mSportType;
        // 初始化控件
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // With clipping off, children and decorations can draw outside this view's padding and
        // bounds.
        setClipToPadding(false);
        setClipChildren(false);

        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_sport_detail_series_selector, this, true);
        mSeriesList = findViewById(R.id.sport_detail_series_list);
        mSeriesList.setEnableFocusAlignCenterInTouchMode(true);
        VodDeviceUtils.setRecyclerViewAlignCenter(mSeriesList, true);
        // The base class's exposure view group is pointed at the series list.
        mExposureViewGroup = mSeriesList;
        mTvListTitle = findViewById(R.id.sport_list_title);
        // Bottom mode shows the title and installs the tab click and scroll hooks. Detail mode
        // hides the title and instead gives the list the presenter's root vertical view for its
        // scroll listener.
        if (mShowSource == SHOW_SOURCE_BOTTOM) {
            mTvListTitle.setVisibility(View.VISIBLE);
            if(SportUtils.isShowCollection(mSportType)) {
                mTvListTitle.setText(mContext.getResources().getString(R.string.vod_imp_sport_collection));
            }else if (SportUtils.isShowPlayback(mSportType)) {
                mTvListTitle.setText(mContext.getResources().getString(R.string.vod_imp_sport_playback));
            }

            // Called after the title text is set; it maps the same sport type checks to a tab
            // type.
            setTvListTitleClickListener();
            mSeriesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Passes the list's current scroll state to the scroll listener held by the
                    // base class.
                    if (mPlayScrollListener != null) {
                        mPlayScrollListener.onScrollStateChanged(mSeriesList.getScrollState());
                    }

                    // The hover scroll flags are only maintained in touch mode; outside it the flag
                    // is only cleared at idle.
                    // JuPointControlHoverListener.isScrolling is static and shared with other
                    // hover users.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                        JuPointControlHoverListener.isScrolling = false;
                    }
                    if (!JuHoverHelper.sTouchMode) {
                        return;
                    }
                    if (mJuPointHoverControl == null) {
                        mJuPointHoverControl = new JuPointHoverControl();
                    }

                    // Dragging or settling marks the shared flag as scrolling and puts the list
                    // into the temporary focus state. Idle clears the flag.
                    if (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        JuPointControlHoverListener.isScrolling = true;
                        mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        JuPointControlHoverListener.isScrolling = false;
                    }
                }
            });
        }else {
            mTvListTitle.setVisibility(View.GONE);
            if (mPresenter != null) {
                mSeriesList.initScrollListener(getContext(), mPresenter.getRootVerticalView());
            }
        }
        // A single row makes the grid scroll horizontally as a strip.
        mSeriesList.setNumRows(1);
        mSeriesList.setKeyScrollTime(150L);
        mSeriesList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item, including the last, gets a right gap of the dimen_48 pixel offset.
                outRect.right = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_48);
            }
        });
        // Runs before the adapter is built so that the adapter starts with the presenter's index.
        // The index stays -1 if there is no presenter or the type matches neither case.
        initPlayingIndex();
        mSportVideoSeriesAdapter = new SportVideoSeriesAdapter(mContext, mPresenter, mSportType);
        mSportVideoSeriesAdapter.setPlayingIndex(mPlayingIndex);
        mSportVideoSeriesAdapter.setShowSource(mShowSource);
        mSportVideoSeriesAdapter.setItemListener(this);
        mSportVideoSeriesAdapter.setOnSeriesItemClickListener(mOnSeriesItemClickListener);
        mSportVideoSeriesAdapter.setOnSeriesItemOnKeyListener(mOnSeriesItemOnKeyListener);
        mSeriesList.setAdapter(mSportVideoSeriesAdapter);
    }

    /**
     * The click only requests a tab while the list is hidden. Clicking the title while the list is
     * expanded does nothing, and a null tab listener also makes it a no-op.
     */
    private void setTvListTitleClickListener() {
        if(SportUtils.isShowCollection(mSportType)) {
            mBottomTabType = 2;
        }else if (SportUtils.isShowPlayback(mSportType)) {
            mBottomTabType = 4;
        }

        if(mTvListTitle != null) {
            mTvListTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isVisible = false;
                    if(mSeriesList != null && mSeriesList.getVisibility() == VISIBLE) {
                        isVisible = true;
                    }
                    if(mTabControlListener != null && !isVisible) {
                        mTabControlListener.onTabSelected(mBottomTabType);
                    }
                }
            });
        }
    }

    /**
     * 控制剧集列表的显隐焦点状态
     *
     * @param visible 是否显示剧集列表
     */
    @Override
    public void setSeriesListVisible(boolean visible) {
        // Acts only in bottom mode, where the title always stays visible. Expanded uses text size
        // dimen_34, white text and bottom padding dimen_51. Collapsed uses dimen_30, 60% white and
        // dimen_34 padding.
        LogUtil.i(TAG, "setSeriesListVisible show=", visible);
        if (mShowSource == SHOW_SOURCE_BOTTOM) {
            if (mSeriesList != null) {
                mTvListTitle.setVisibility(View.VISIBLE);
                mSeriesList.setVisibility(visible ? VISIBLE : GONE);
            }
            mTvListTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, visible ? getResources().getDimension(R.dimen.dimen_34) : getResources().getDimension(R.dimen.dimen_30));
            mTvListTitle.setTextColor(getResources().getColor(visible ? R.color.vod_imp_white : R.color.vod_imp_color_ffffff_60));

            int padding = visible ? getDimen(R.dimen.dimen_51) : getDimen(R.dimen.dimen_34);
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), padding);
        }
    }

    @Override
    public void hideSeriesListAnimation() {
        LogUtil.d(TAG, "hideSeriesListAnimation");
        if (mShowSource == SHOW_SOURCE_BOTTOM && mTvListTitle != null) {
            if (mSeriesList != null) {
                mTvListTitle.setVisibility(View.VISIBLE);
                mSeriesList.setVisibility(View.GONE);
            }
            mTvListTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_30));
            mTvListTitle.setTextColor(getResources().getColor(R.color.vod_imp_color_ffffff_60));

            int padding = getDimen(R.dimen.dimen_34);
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), padding);
        }
    }

    @Override
    public void setTabControlListener(TabControlListener tabControlListener) {
        mTabControlListener = tabControlListener;
    }

    /**
     * 刷新正在播放的剧集
     */
    public void refreshSeriesRangeView(int position) {
        //定位焦点
        VodDeviceUtils.setRecyclerViewAlignCenter(mSeriesList, true);
        LogUtil.i(TAG, "refreshSeriesRangeView  position :", position);
        if (mSeriesList.isComputingLayout()) {
            mSeriesList.post(new Runnable() {
                @Override
                public void run() {
                    if (mSportVideoSeriesAdapter != null) {
                        mSportVideoSeriesAdapter.setPlayingIndex(position);
                        mSportVideoSeriesAdapter.notifyItemRangeChanged(0, mSportVideoSeriesAdapter.getItemCount());
                    }
                }
            });
        } else {
            if (mSportVideoSeriesAdapter != null) {
                mSportVideoSeriesAdapter.setPlayingIndex(position);
                mSportVideoSeriesAdapter.notifyItemRangeChanged(0, mSportVideoSeriesAdapter.getItemCount());
            }
        }
    }

    /**
     * 滚动到正在播放集数的位置
     */
    public void seriesScrollToPlayingPosition(int playingIndex) {
        //定位焦点
        VodDeviceUtils.setRecyclerViewAlignCenter(mSeriesList, true);
        if (playingIndex < 0) {
            playingIndex = 0;
        }
        LogUtil.d(TAG, "seriesScrollToPlayingPosition() mPlayingIndex=", playingIndex);
        // 滚动到当前播放集数位置
        if (mSeriesList.isComputingLayout()) {
            // The anonymous Runnable needs an effectively final copy, because playingIndex may
            // have been reassigned above.
            int finalPlayingIndex = playingIndex;
            mSeriesList.post(new Runnable() {
                @Override
                public void run() {
                    if (mSeriesList != null) {
                        RecyclerView.LayoutManager lm = mSeriesList.getLayoutManager();
                        if (lm instanceof GridLayoutManager) {
                            ((GridLayoutManager) lm).scrollToPosition(finalPlayingIndex);
                        }
                    }
                }
            });
        } else {
            if (mSeriesList != null) {
                RecyclerView.LayoutManager lm = mSeriesList.getLayoutManager();
                if (lm instanceof GridLayoutManager) {
                    ((GridLayoutManager) lm).scrollToPosition(playingIndex);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes pending posts; nulling the handler then stops the expand animation from posting
        // a focus request.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public int getItemCount() {
        if (mPresenter != null) {
            ResponseSportDetailBean.TileDetailBean mTileDetailBean = mPresenter.getContentDetail();
            if (mTileDetailBean != null) {
                if (SportUtils.isShowCollection(mSportType)) {
                    return mTileDetailBean.collectionVideoTotal;
                }else if (SportUtils.isShowPlayback(mSportType)) {
                    return mTileDetailBean.playbackVideoTotal;
                }

            }
        }
        return 0;
    }

    @Override
    public ResponseSportDetailBean.VideoInfoBean getItemData(int position) {
        return mPresenter != null ? mPresenter.getCurrentPlayItem(mSportType, position) : null;
    }

    @Override
    public void requestChildFocus() {
        LogUtil.i(TAG, "requestChildFocus");
        setVisiblitySeriesLayout(true);
        if (mSeriesList != null) {
            mSeriesList.requestFocus();
            showSeriesList(false);
        }
    }

    /**
     * 底部弹出聚焦
     */
    @Override
    public void requestChildFocus(boolean fromBottom) {
        LogUtil.i(TAG, "requestChildFocus isFirst ", fromBottom);
        setVisiblitySeriesLayout(true);
        if (mSeriesList != null) {
            showSeriesList(fromBottom);
            mSeriesList.requestFocus();
        }
    }

    /**
     * The target height is the dimen_194 pixel offset. When the device allows bottom animation and
     * the call is not from the bottom, the height grows from dimen_54 to the target over 300 ms.
     * Otherwise the height is set directly.
     */
    private void showSeriesList(boolean fromBottom){
        VodDeviceUtils.setRecyclerViewAlignCenter(mSeriesList, true);
        int targetHeight = getDimen(R.dimen.dimen_194);
        if (DeviceUtils.needShowBottomAnimation() && !fromBottom) {
            // 列表高度展开动画
            ValueAnimator valueAnimator = ValueAnimator.ofInt(getDimen(R.dimen.dimen_54), targetHeight);
            valueAnimator.addUpdateListener(animation -> {
                // The layout params are changed in place, so requestLayout is needed on every
                // frame for the new height to apply.
                mSeriesList.getLayoutParams().height = (int) animation.getAnimatedValue();
                mSeriesList.requestLayout();
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mSeriesList.setVisibility(View.VISIBLE);
                    if (mHandler != null) {
                        // Focus is requested again through a post at animation start, after the
                        // list becomes visible. This post is skipped once the handler has been
                        // nulled on detach.
                        mHandler.post(() -> mSeriesList.requestFocus());
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }
            });
            valueAnimator.setDuration(300L).start();
        } else {
            mSeriesList.getLayoutParams().height = targetHeight;
            mSeriesList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 控制剧集的显隐状态
     *
     * @param visibility 是否显示剧集列表
     */
    public void setVisiblitySeriesLayout(boolean visibility) {
        LogUtil.d(TAG, " setVisiblitySeriesLayout  show :", visibility);

        if (mShowSource == SHOW_SOURCE_BOTTOM) {
            mTvListTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, visibility ? getResources().getDimension(R.dimen.dimen_34) : getResources().getDimension(R.dimen.dimen_30));
            mTvListTitle.setTextColor(getResources().getColor(visibility ? R.color.vod_imp_white : R.color.vod_imp_color_ffffff_60));
        }

        if (mSeriesList != null) {
            mSeriesList.setVisibility(visibility ? VISIBLE : GONE);
        }

        int padding = getDimen(R.dimen.dimen_36);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), padding);
    }

    @Override
    public void notifyDataSetChanged(ScreenFullBottomDataInfo screenFullBottomDataInfo) {
        initPlayingIndex();
        seriesScrollToPlayingPosition(mPlayingIndex);
        LogUtil.i(TAG, "notifyDataSetChanged  mPlayingIndex ", mPlayingIndex);
        if (mSportVideoSeriesAdapter != null) {
            mSportVideoSeriesAdapter.setPlayingIndex(mPlayingIndex);
        }
        if (mSeriesList.isComputingLayout()) {
            mSeriesList.post(new Runnable() {
                @Override
                public void run() {
                    if (mSeriesList.getAdapter() != null) {
                        mSeriesList.getAdapter().notifyDataSetChanged();
                    }
                }
            });
        } else {
            if (mSeriesList.getAdapter() != null) {
                mSeriesList.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Leaves the previous value in place when the presenter is null or the sport type matches
     * neither collection nor playback.
     */
    public void initPlayingIndex() {
        if(mPresenter !=  null) {
            if (SportUtils.isShowCollection(mSportType)) {
                mPlayingIndex = mPresenter.getCollectionIndex();
            }else if (SportUtils.isShowPlayback(mSportType)) {
                mPlayingIndex = mPresenter.getPlaybackIndex();
            }
        }
    }

    private int getDimen(int resId) {
        // Returns the dimension as an integer pixel offset, truncated toward zero.
        return getContext().getResources().getDimensionPixelOffset(resId);
    }

    @Override
    public void setBottomKeyListener(BottomKeyListener listener) {
        super.setBottomKeyListener(listener);
        if(mSportVideoSeriesAdapter != null) {
            mSportVideoSeriesAdapter.setOnSeriesItemOnKeyListener(this);
        }
    }

    @Override
    public boolean OnSeriesItemOnKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mKeyListener != null) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    handled = mKeyListener.onDownKeyEvent();
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    handled = mKeyListener.onUpKeyEvent();
                }

                if(handled) {
                    setVisiblitySeriesLayout(false);
                }
            }
        }
        return handled;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        // Despite its name, this holds the event action. Hover enter or move turns off center
        // alignment, and the next key event turns it back on.
        int deviceId = ev.getAction();
        if (deviceId == MotionEvent.ACTION_HOVER_ENTER || deviceId == MotionEvent.ACTION_HOVER_MOVE) {
            VodDeviceUtils.setRecyclerViewAlignCenter(mSeriesList, false);
        }
        return super.dispatchGenericMotionEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event turns center alignment back on before dispatch.
        VodDeviceUtils.setRecyclerViewAlignCenter(mSeriesList, true);
        // Only in detail mode, with widget pro supported and an Activity context: a left press
        // while item 0 holds focus revokes widget pro and consumes the event. If item 0 is not
        // laid out, findViewByPosition returns null and the key passes through.
        if (mShowSource == SportDetailSeriesSelectorView.SHOW_SOURCE_DETAIL &&
                WidgetProHelper.isSupportWidgetPro() && getContext() instanceof Activity) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (mSeriesList != null && mSeriesList.getLayoutManager() != null) {
                            View firstView = mSeriesList.getLayoutManager().findViewByPosition(0);
                            if (firstView != null && firstView.isFocused()) {
                                WidgetProHelper.revokeWidgetPro(getContext());
                                return true;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
