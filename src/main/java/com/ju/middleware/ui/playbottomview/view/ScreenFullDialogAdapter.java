/*
 * Drives the vertical grid of a full-screen bottom dialog, with up to five rows: the function bar,
 * an episode list, a recommendation row, a clip list and a music row. Each row is one view
 * instance, made once and handed to the grid. mTabList holds the TYPE_* constants of the rows that
 * exist, in a fixed order, and serves as both the item list and the view-type table; binding does
 * nothing because setters push content straight into the views. Up/down keys and flings go to the
 * BottomKeyListener of the row named by mFocusTabId; each move calls alphaAnimation, hands focus
 * to the target row and pulses exposure tracking. setPresenter binds the recommendation and music
 * rows and rebuilds mTabList, reading the listeners, menu listener and exposure time stored before
 * it; nothing here calls a notify method after a rebuild.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomKeyListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomVodListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.playbottomview.interfaces.IRecommendFocusListener;
import com.ju.middleware.ui.playbottomview.interfaces.IVodOnlyListener;
import com.ju.middleware.ui.playbottomview.interfaces.PlayScrollListener;
import com.ju.middleware.ui.playbottomview.interfaces.TabControlListener;
import com.ju.middleware.utils.CollectionUtils;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.view.exposure.ExposureManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Each viewType maps to one shared view, so a type may appear in mTabList at most once;
 * setUpTabList adds each constant at most once, which keeps any view from being given to two
 * holders.
 */
public class ScreenFullDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ScreenFullDialogAdapter";
    private final Context mContext;
    /**
     * 父容器
     */
    private final VerticalGridView mVerticalGridView;
    /**
     * 点播&直播底部View
     */
    private ScreenFullLowerKeyBottomViewNew mBottomView;
    /**
     * 选集
     */
    private View mTVSeriesView;
    /**
     * 推荐
     */
    private BottomCommonContainerView mRecommendView;
    /**
     * 片段
     */
    private View mClipView;
    /**
     * 音乐
     */
    private BottomCommonContainerView mMusicView;

    /**
     * 焦点状态
     */
    private int mFocusTabId;
    /**
     * 数据监听
     */
    private BottomGetDataListener mDataListener;
    /**
     * VOD监听
     */
    private IVodOnlyListener mVodOnlyListener;
    /**
     * item的点击监听
     */
    private BottomItemClickListener mItemClickListener;
    /**
     *  上半部分tab item
     */
    public static final int TYPE_PLAY_FUN = 1;
    /**
     *  选集
     */
    public static final int TYPE_SERIES = 2;
    /**
     *  相关推荐
     */
    public static final int TYPE_RECOMMEND = 3;
    /**
     *  片段
     */
    public static final int TYPE_CLIP = 4;
    /**
     *  音乐
     */
    public static final int TYPE_MUSIC = 5;
    /** all tab type ,such as {@link #TYPE_PLAY_FUN},means what items have been created */
    private final List<Integer> mTabList = new ArrayList<>();
    /** whether onCreateViewHolder is called for the first time */
    private boolean isFirstCreate = true;
    /**
     * 曝光创建时间，埋点用
     */
    private long mExposureCreateTime;

    /**
     * When non-empty, this code takes the place of the productCode carried in
     * mScreenFullBottomDataInfo while the recommendation and music rows are bound.
     */
    private String mProductCode;
    /**
     * 底部数据信息
     */
    private ScreenFullBottomDataInfo mScreenFullBottomDataInfo;
    /**
     * 是否从menu进入
     */
    private boolean mIsFromMenu;
    /**
     * 播放器菜单监听
     */
    private IPlayerMenuListener mListener;
    /**
     * 圆形模板id，不参与展示
     */
    private static final int CIRCLE_TEMPLATE_ID = 13;
    /**
     * 音乐模板是否有数据显示
     */
    private boolean mIsMusicDataValid;
    /**
     * 推荐模板是否有数据显示
     */
    private boolean mIsRecommendDataValid;

    /**
     * The function bar and the recommendation and music containers are built here. The episode and
     * clip views arrive later, through setPresenter and setItemClickListener, so they are null
     * until then. The tab ids 103 and 117 given to the two containers are the same values
     * hideItemView tests for.
     */
    public ScreenFullDialogAdapter(Context context, VerticalGridView verticalGridView) {
        mContext = context;
        mVerticalGridView = verticalGridView;

        // 上半部分功能View
        mBottomView = new ScreenFullLowerKeyBottomViewNew(context);
        // Pressing down on the function bar moves to the first row below it that exists, tried in
        // the order episodes, recommendation, clip, music. For example, with only recommendation
        // and music present, focus goes to recommendation. Returning false lets the bottom view
        // handle the key itself.
        BottomKeyListener bottomKeyListener = new BottomKeyListener() {
            @Override
            public boolean onDownKeyEvent() {
                if (isHasPlaylistTab()) {
                    alphaAnimation(getIndex(TYPE_SERIES));
                    setCurrentTabSeries(false);
                    changeExposureState();
                    return true;
                } else if (isHasRelatedRecommendTab()) {
                    alphaAnimation(getIndex(TYPE_RECOMMEND));
                    setCurrentTabRecommend(false);
                    changeExposureState();
                    return true;
                } else if (isHasClipTab()) {
                    alphaAnimation(getIndex(TYPE_CLIP));
                    setCurrentTabClip();
                    changeExposureState();
                    return true;
                } else if (isHasMusicTab()) {
                    alphaAnimation(getIndex(TYPE_MUSIC));
                    setCurrentTabMusic(false);
                    changeExposureState();
                    return true;
                }
                return false;
            }

            // 没处理
            @Override
            public boolean onUpKeyEvent() {
                return false;
            }
        };
        mBottomView.setKeyListener(bottomKeyListener);
        // Runs when an entry in the function bar is clicked. It forwards the membership entry to
        // the VOD listener, pulls the focus state back to the function bar and hides the content
        // of the other rows.
        mBottomView.setBottomViewListener((tabId, v) -> {
            LogUtil.d(TAG, "ScreenFullDialogAdapter: tabId=", tabId);
            if (tabId == 1007L) {
                // 开通会员
                if (mVodOnlyListener != null) {
                    mVodOnlyListener.jumpToPay(false, v);
                }
            }
            if (mFocusTabId != 1 ){
                // 焦点不在第一项时，点击后把焦点状态置回第一项
                alphaAnimation(getIndex(TYPE_PLAY_FUN));
                // setCurrentTab sets mFocusTabId to TYPE_PLAY_FUN at once and only posts the
                // bottom view's own tab change, so any later check in this handler sees focus on
                // the first row.
                setCurrentTab((int) tabId,false);
                changeExposureState();
            }
            if (mFocusTabId != 1 ){
                // 焦点不在第一项时，点击后把焦点状态置回第一项
                alphaAnimation(getIndex(TYPE_PLAY_FUN));
                setCurrentTab((int) tabId,false);
                changeExposureState();
            }
            // 点击选择的时候隐藏一下其他的
            resetAllFocusExceptBottom();
        });
        mBottomView.setContext(context);
        mBottomView.setRootGridView(verticalGridView);

        // 相关推荐
        mRecommendView = new BottomCommonContainerView(context);
        // Both containers share one tab-control listener and one focus listener, so a tab picked
        // inside either row goes through mTabControlListener, and taking focus restores the
        // function bar.
        mRecommendView.setTabControlListener(mTabControlListener);
        mRecommendView.setRecommendFocusListener(mRecommendFocusListener);
        mRecommendView.setTabId(103);
        // 音乐片段
        mMusicView = new BottomCommonContainerView(context);
        mMusicView.setTabControlListener(mTabControlListener);
        mMusicView.setRecommendFocusListener(mRecommendFocusListener);
        mMusicView.setTabId(117);
    }

    /**
     * Switches continuous exposure on and then straight off for the grid, once per focus move. It
     * acts only when the grid is a BottomDialogVerticalGridView, and it casts mContext to Activity
     * without a check.
     */
    private void changeExposureState() {
        if (mVerticalGridView instanceof BottomDialogVerticalGridView) {
            ExposureManager.changeContinuousState((Activity) mContext, (BottomDialogVerticalGridView) mVerticalGridView, 11, true);
            ExposureManager.changeContinuousState((Activity) mContext, (BottomDialogVerticalGridView) mVerticalGridView, 11, false);
        }
    }

    /**
     * 表示将要向上滑动
     */
    public boolean handleFlingUp() {
        // Dispatches on the focused row. For list rows, the row's list animation is hidden only
        // when its key listener really moved focus. The key-listener fields are set by field
        // initializers, which run before the constructor body, so they are never null here. Before
        // any setCurrentTab* call, mFocusTabId is 0, matches no case and the method returns false.
        boolean eventResult = false;
        LogUtil.d(TAG, "handleFlingUp mFocusTabId:" , mFocusTabId);
        switch (mFocusTabId) {
            case TYPE_PLAY_FUN:
                if (mBottomView != null) {
                    eventResult = mBottomView.onKeyUp();
                }
                break;
            case TYPE_SERIES:
                eventResult = mKeyListenerSeries.onUpKeyEvent();
                if (eventResult && mTVSeriesView instanceof BasePlayListView) {
                    ((BasePlayListView) mTVSeriesView).hideSeriesListAnimation();
                }
                break;
            case TYPE_RECOMMEND:
                eventResult = mKeyListenerRecommend.onUpKeyEvent();
                if (eventResult) {
                    mRecommendView.hideSeriesListAnimation();
                }
                break;
            case TYPE_MUSIC:
                eventResult = mKeyListenerMusic.onUpKeyEvent();
                if (eventResult) {
                    mMusicView.hideSeriesListAnimation();
                }
                break;
            case TYPE_CLIP:
                eventResult = mKeyListenerClip.onUpKeyEvent();
                if (eventResult && mClipView instanceof BasePlayListView) {
                    ((BasePlayListView) mClipView).hideSeriesListAnimation();
                }
                break;
            default:
                break;
        }
        return eventResult;
    }

    /**
     * 表示将要向下滑动
     */
    public boolean handleFlingDown() {
        // Mirrors handleFlingUp for the down direction. A fling down from the music row always
        // returns false, because music is the last row and its listener never handles down.
        boolean eventResult = false;
        LogUtil.d(TAG, "handleFlingDown mFocusTabId:" , mFocusTabId);
        switch (mFocusTabId) {
            case TYPE_PLAY_FUN:
                if (mBottomView != null) {
                    eventResult = mBottomView.onKeyDown();
                }
                break;
            case TYPE_SERIES:
                eventResult = mKeyListenerSeries.onDownKeyEvent();
                if (eventResult && mTVSeriesView instanceof BasePlayListView) {
                    ((BasePlayListView) mTVSeriesView).hideSeriesListAnimation();
                }
                break;
            case TYPE_RECOMMEND:
                eventResult = mKeyListenerRecommend.onDownKeyEvent();
                if (eventResult) {
                    mRecommendView.hideSeriesListAnimation();
                }
                break;
            case TYPE_MUSIC:
                eventResult = mKeyListenerMusic.onDownKeyEvent();
                if (eventResult) {
                    mMusicView.hideSeriesListAnimation();
                }
                break;
            case TYPE_CLIP:
                eventResult = mKeyListenerClip.onDownKeyEvent();
                if (eventResult && mClipView instanceof BasePlayListView) {
                    ((BasePlayListView) mClipView).hideSeriesListAnimation();
                }
                break;
            default:
                break;
        }
        return eventResult;
    }

    public void handleFindFocusKeyEvent() {
        // Gives focus back to the row currently recorded in mFocusTabId. For the function bar this
        // goes through onKeyUp, and its result is ignored.
        LogUtil.d(TAG, "handleFindFocusKeyEvent mFocusTabId:" , mFocusTabId);
        switch (mFocusTabId) {
            case TYPE_PLAY_FUN:
                if (mBottomView != null) {
                    mBottomView.onKeyUp();
                }
                break;
            case TYPE_SERIES:
                if (mTVSeriesView instanceof BasePlayListView) {
                    ((BasePlayListView) mTVSeriesView).requestChildFocus(true);
                }
                break;
            case TYPE_RECOMMEND:
                if (mRecommendView != null) {
                    mRecommendView.requestChildFocus(true);
                }
                break;
            case TYPE_MUSIC:
                if (mMusicView != null) {
                    mMusicView.requestChildFocus(true);
                }
                break;
            case TYPE_CLIP:
                if (mClipView instanceof BasePlayListView) {
                    ((BasePlayListView)mClipView).requestChildFocus(true);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Posted by every setCurrentTab* method for a lower row, so the function bar hides its tab
     * list after focus has moved rather than during the same message.
     */
    private void setBottomTabLostFocus() {
        if (mBottomView != null) {
            // 恢复bottom
            mBottomView.hideSeriesListAnimation();
        }
    }

    /**
     * Picks the function-bar tab that receives focus when a lower row sends focus back up. It is
     * 108, or 1000 when the data listener reports fitness mode or sport picture-in-picture mode.
     */
    private int getBottomFocusTabId() {
        int bottomFocusTabId = 108;
        if (mDataListener != null && (mDataListener.isFitnessModel() || mDataListener.isSportPIPMode())) {
            bottomFocusTabId = 1000;
        }
        return bottomFocusTabId;
    }

    /**
     * Used by the recommendation key listener whenever focus leaves that row, so the next entry
     * starts at its first item.
     */
    private void scrollToFirstRecommendItem() {
        if (mRecommendView != null) {
            mRecommendView.scrollToFirst();
        }
    }

    private void scrollToFirstMusicItem() {
        if (mMusicView != null) {
            mMusicView.scrollToFirst();
        }

    }
    /**
     * No animation runs here: the holder is hidden at once, with GONE and zero height.
     */
    private void startAlphaAnimator(DialogViewHolder dialogViewHolder) {
        dialogViewHolder.setVisibility(false);
    }
    /**
     * Returns -1 when the row type is not in mTabList, and callers pass that value on without a
     * check.
     */
    private int getIndex(int itemType) {
        return mTabList.indexOf(itemType);
    }

    /**
     * 以pos为中心，隐藏pos - 2和pos + 2的item，显示pos - 1和pos + 1的item
     * @param pos 对应的viewHolder的position
     */
    private void alphaAnimation(int pos) {
        // Fewer than three rows means every row stays as it is. Example: with 5 rows and pos 2,
        // positions 0 and 4 are hidden and 1 and 3 are shown, while pos itself is left untouched.
        // If the row is missing, pos is -1, so position 1 is hidden and position 0 is shown. Only
        // holders currently laid out are found; the rest are skipped.
        if(mTabList.size() < 3) return;
        LogUtil.i(TAG, "alphaAnimation pos = ", pos, ", size=", mTabList.size());
        if (pos - 2 >= 0 ) {
            RecyclerView.ViewHolder view = mVerticalGridView.findViewHolderForAdapterPosition(pos - 2);
            if (view instanceof ScreenFullDialogAdapter.DialogViewHolder) {
                startAlphaAnimator((ScreenFullDialogAdapter.DialogViewHolder) view);
            }
        }
        if (pos + 2 < mTabList.size() ) {
            RecyclerView.ViewHolder view = mVerticalGridView.findViewHolderForAdapterPosition(pos + 2);
            if (view instanceof ScreenFullDialogAdapter.DialogViewHolder) {
                startAlphaAnimator((ScreenFullDialogAdapter.DialogViewHolder) view);
            }
        }
        if (pos - 1 >= 0 ) {
            RecyclerView.ViewHolder view = mVerticalGridView.findViewHolderForAdapterPosition(pos - 1);
            if (view instanceof ScreenFullDialogAdapter.DialogViewHolder) {
                ((ScreenFullDialogAdapter.DialogViewHolder) view).setVisibility(true);
            }
        }
        if (pos + 1 < mTabList.size() ) {
            RecyclerView.ViewHolder view = mVerticalGridView.findViewHolderForAdapterPosition(pos + 1);
            if (view instanceof ScreenFullDialogAdapter.DialogViewHolder) {
                ((ScreenFullDialogAdapter.DialogViewHolder) view).setVisibility(true);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the first holder creation restarts exposure tracing. The restart is posted so that
        // it runs after the grid has laid out its first children.
        if (isFirstCreate) {
            isFirstCreate = false;
            if(mVerticalGridView instanceof BottomDialogVerticalGridView && mContext instanceof Activity){
                mVerticalGridView.post(() -> {
                    ExposureManager.stopTrace((Activity) mContext, (BottomDialogVerticalGridView)mVerticalGridView);
                    ExposureManager.startTrace((Activity) mContext, (BottomDialogVerticalGridView)mVerticalGridView);
                });
            }
        }
        // The default branch reuses the function bar. An episode row exists only when
        // mTVSeriesView is non-null, because isHasPlaylistTab checks for it before setUpTabList
        // adds TYPE_SERIES.
        switch (viewType) {
            case TYPE_PLAY_FUN:
                return new DialogViewHolder(mBottomView, viewType);
            case TYPE_SERIES:
                return new DialogViewHolder(mTVSeriesView, viewType);
            case TYPE_RECOMMEND:
                return new DialogViewHolder(mRecommendView, viewType);
            case TYPE_CLIP:
                return new DialogViewHolder(mClipView, viewType);
            case TYPE_MUSIC:
                return new DialogViewHolder(mMusicView, viewType);
            default:
                return new DialogViewHolder(mBottomView, viewType);
        }
    }

    /**
     * Left empty because each row's view already holds its content, set through the adapter's
     * setters.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

    }

    /**
     * Like resetAllFocusExceptBottom, but it also drops the function bar's focus state. It is used
     * when focus moves to a lower row.
     */
    private void resetAllFocus() {
        LogUtil.d(TAG, "resetAllFocus");
        resetAllFocusExceptBottom();
        if (mBottomView != null) {
            mBottomView.lostFocus();
        }
    }

    /**
     * Collapses the episode and clip lists and hides the content of the recommendation and music
     * containers. The function bar is left alone.
     */
    private void resetAllFocusExceptBottom() {
        LogUtil.d(TAG, "resetAllFocusExceptBottom");
        if (mTVSeriesView instanceof BasePlayListView) {
            ((BasePlayListView) mTVSeriesView).setSeriesListVisible(false);
        }
        if (mRecommendView != null) {
            mRecommendView.showContentLayout(false);
        }
        if (mMusicView != null) {
            mMusicView.showContentLayout(false);
        }

        if (mClipView instanceof BasePlayListView) {
            ((BasePlayListView) mClipView).setSeriesListVisible(false);
        }
    }

    /**
     * Prefers the data listener's recommend list. It falls back to the result bean's columns when
     * that list is null or empty, and returns null when no data listener is set.
     */
    private List<ColumnShowBean> getRecommendDataColumns() {
        List<ColumnShowBean> dataColumns = null;
        if (mDataListener != null) {
            RecommendResultShowBean resultBean = mDataListener.getRecommendResultBean();
            dataColumns = mDataListener.getRecommendList();
            LogUtil.i(TAG, "getRecommendDataColumns resultBean=", resultBean, ",dataColumns=",
                    (dataColumns == null ? -1 : dataColumns.size()));
            if (resultBean != null && (dataColumns == null || dataColumns.size() == 0)) {
                dataColumns = resultBean.getColumns();
            }

        } else {
            LogUtil.i(TAG, "getRecommendDataColumns null");
        }
        return dataColumns;
    }
    /**
     * Music columns come from the item click listener, not the data listener, so with no click
     * listener set this returns null and the music row cannot become valid.
     */
    private List<ColumnShowBean> getMusicDataColumns() {
        List<ColumnShowBean> dataColumns = null;
        if (mItemClickListener != null) {
            LogUtil.i(TAG, "getMusicDataColumns");
            dataColumns = mItemClickListener.getMusicData();
        } else {
            LogUtil.i(TAG, "getMusicDataColumns null");
        }
        return dataColumns;
    }
    /**
     * Pushes context and listeners into the recommendation container, then hands it the first
     * usable column. mListener and mMenuListener are read at this moment, so values set afterwards
     * do not reach the container.
     */
    private void bindRecommendData() {
        if (mDataListener != null) {
            mRecommendView.setPreviousRecInfo(mDataListener.getPreviousRecInfo());
        }

        if (mScreenFullBottomDataInfo != null) {
            mRecommendView.setParentTypeAndId(mScreenFullBottomDataInfo.parentType,
                                              mScreenFullBottomDataInfo.parentId);
            mRecommendView.setProductCode(
                    TextUtils.isEmpty(mProductCode) ? mScreenFullBottomDataInfo.productCode : mProductCode);
            mRecommendView.setCurPageType(mScreenFullBottomDataInfo.curPageType);
        }

        mRecommendView.setListener(mListener);
        mRecommendView.setMenuListener(mMenuListener);
        List<ColumnShowBean> dataColumns = getRecommendDataColumns();
        // Cleared before the scan, so a rebind that finds no usable column removes the
        // recommendation row at the next setUpTabList.
        mIsRecommendDataValid = false;
        // 循环遍历，将第一个满足条件的放入模型中
        if (dataColumns != null && dataColumns.size() > 0) {
            for (ColumnShowBean column : dataColumns) {
                if (column.getMultitabType() == 0 && column.getTemplateId() != CIRCLE_TEMPLATE_ID && (column.getMultitabType() != 1) && column.getTiles() != null
                        && column.getTiles().length > 0) {
                    mIsRecommendDataValid = true;
                    column.setShowts(String.valueOf(mExposureCreateTime));
                    mRecommendView.setFitnessModeEvent(false);
                    mRecommendView.setPeripheryView(column);
                    break;
                }
            }
        }
    }
    /**
     * Same steps as bindRecommendData, applied to the music container with columns from the item
     * click listener. The validity flag it sets is read by isHasMusicTab.
     */
    private void bindMusicData() {
        if (mDataListener != null) {
            mMusicView.setPreviousRecInfo(mDataListener.getPreviousRecInfo());
        }
        if (mScreenFullBottomDataInfo != null) {
            mMusicView.setParentTypeAndId(mScreenFullBottomDataInfo.parentType,
                                          mScreenFullBottomDataInfo.parentId);
            mMusicView.setProductCode(
                    TextUtils.isEmpty(mProductCode) ? mScreenFullBottomDataInfo.productCode : mProductCode);
            mMusicView.setCurPageType(mScreenFullBottomDataInfo.curPageType);
        }
        mIsMusicDataValid = false;
        mMusicView.setListener(mListener);
        mMusicView.setMenuListener(mMenuListener);
        List<ColumnShowBean> dataColumns = getMusicDataColumns();
        // 循环遍历，将第一个满足条件的放入模型中
        if (dataColumns != null && dataColumns.size() > 0) {
            for (ColumnShowBean column : dataColumns) {
                if (column.getMultitabType() == 0 && column.getTemplateId() != CIRCLE_TEMPLATE_ID && (column.getMultitabType() != 1) && column.getTiles() != null
                        && column.getTiles().length > 0) {
                    mIsMusicDataValid = true;
                    column.setShowts(String.valueOf(mExposureCreateTime));
                    mMusicView.setFitnessModeEvent(false);
                    mMusicView.setPeripheryView(column);
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mTabList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The view type is the TYPE_* constant stored at that position, so each row gets its own type
     * and its own shared view.
     */
    @Override
    public int getItemViewType(int position) {
        return mTabList.get(position);
    }

    /**
     * Stored for setPresenter, which passes it to the function bar, so it only reaches the bar
     * when set first.
     */
    public void setVodOnlyListener(IVodOnlyListener onlyListener) {
        mVodOnlyListener = onlyListener;
    }

    /**
     * Stores the data sources, configures the function bar, binds the recommendation and music
     * rows, which sets their validity flags, and then takes the episode view. It finishes by
     * rebuilding mTabList. It does not notify the grid, so the caller must refresh it.
     */
    public void setPresenter(BottomGetDataListener listener, IPlayerMenuListener iPlayerMenuListener,
                             ScreenFullBottomDataInfo data, boolean isFromMenu, String productCode) {
        mDataListener = listener;
        mListener = iPlayerMenuListener;
        mScreenFullBottomDataInfo = data;
        mIsFromMenu = isFromMenu;
        this.mProductCode = productCode;
        mBottomView.setPresenter(listener, iPlayerMenuListener, mVodOnlyListener, data, isFromMenu,productCode);
        bindRecommendData();
        bindMusicData();


        if (mBottomView.isHasPlaylistTab()) {
            // 设置选集
            View playListView = null;
            // The episode view is taken only when the function bar reports an episode tab and the
            // data listener supplies a view. Otherwise mTVSeriesView keeps its previous value.
            if (mDataListener != null && (playListView = mDataListener.getPlayListView()) != null) {
                mTVSeriesView = playListView;
                if (mTVSeriesView instanceof BasePlayListView) {
                    ((BasePlayListView) mTVSeriesView).setTabControlListener(mTabControlListener);
                }
            }
        }
        setUpTabList();
    }

    public void setItemClickListener(BottomItemClickListener clickListener) {
        mItemClickListener = clickListener;
        // The clip view is replaced only when the listener supplies one, and it receives the
        // shared tab-control listener when it is a BasePlayListView.
        if (mItemClickListener != null && mItemClickListener.getClipListView() != null) {
            mClipView = mItemClickListener.getClipListView();
            if (mClipView instanceof BasePlayListView) {
                ((BasePlayListView) mClipView).setTabControlListener(mTabControlListener);
            }
        }
        if (mBottomView != null) {
            mBottomView.setBottomItemClickListener(mItemClickListener);
        }
        if (mVerticalGridView != null) {
            // This check reads the music flag left by the last bindMusicData. Called before
            // setPresenter, it finds no music row, so the padding stays.
            if (isHasMusicTab()) {
                // 有音乐片段时去掉父容器的padding
                ViewParent parent = mVerticalGridView.getParent();
                if (parent instanceof FullBottomBgView){
                    ((FullBottomBgView) parent).setPadding(0,0,0,0);
                }
            }
        }
        setUpTabList();
    }

    public void setBottomVodListener(BottomVodListener listener) {
        if (mBottomView != null) {
            mBottomView.setBottomVodListener(listener);
        }
    }

    /**
     * Rebuilds the row list in a fixed order, with the function bar always at index 0. Example:
     * with episodes and clips only, the list is [1, 2, 4], and getIndex(TYPE_CLIP) returns 2.
     */
    private void setUpTabList() {
        mTabList.clear();
        mTabList.add(TYPE_PLAY_FUN);
        if (isHasPlaylistTab()) {
            mTabList.add(TYPE_SERIES);
        }
        if (isHasRelatedRecommendTab()) {
            mTabList.add(TYPE_RECOMMEND);
        }
        if (isHasClipTab()) {
            mTabList.add(TYPE_CLIP);
        }
        if (isHasMusicTab()) {
            mTabList.add(TYPE_MUSIC);
        }
    }

    /**
     * The focus state changes at once, but the bar's own tab switch is posted, so it runs after
     * the current message.
     */
    public void setCurrentTab(int tabId, boolean isDelayHide) {
     if (mBottomView != null) {
         mFocusTabId = TYPE_PLAY_FUN;
             mBottomView.post(() -> mBottomView.setCurrentTab(tabId, isDelayHide));
        }
    }

    public void setCurrentTabSecondTab(int tabId, boolean focus) {
     if (mBottomView != null) {
         mFocusTabId = TYPE_PLAY_FUN;
             mBottomView.post(() -> mBottomView.setCurrentTabSecondTab(tabId, focus));
        }
    }

    /**
     * mFocusTabId moves to episodes only when the view is a BasePlayListView. The function bar's
     * hide is posted in every case. The key and scroll listeners are set again on each call.
     */
    public void setCurrentTabSeries(boolean isDelayHide) {
        // 选集申请焦点
        if (isHasPlaylistTab()) {
            if (mTVSeriesView instanceof BasePlayListView) {
                mFocusTabId = TYPE_SERIES;
                ((BasePlayListView) mTVSeriesView).requestChildFocus(isDelayHide);
                ((BasePlayListView) mTVSeriesView).setBottomKeyListener(mKeyListenerSeries);
                ((BasePlayListView) mTVSeriesView).setPlayScrollListener(mScrollListener);
            }

        }
        mBottomView.post(this::setBottomTabLostFocus);
    }

    /**
     * Sets the key listener before requesting focus, so key events that follow the focus change
     * already reach mKeyListenerRecommend.
     */
    public void setCurrentTabRecommend(boolean isDelayHide) {
        // 相关推荐申请焦点
        if (isHasRelatedRecommendTab()) {
            if (mRecommendView != null) {
                mFocusTabId = TYPE_RECOMMEND;
                mRecommendView.setKeyListener(mKeyListenerRecommend);
                mRecommendView.requestChildFocus(isDelayHide);
            }
        }
        mBottomView.post(this::setBottomTabLostFocus);
    }

    /**
     * 切换到音乐tab
     */
    public void setCurrentTabMusic(boolean isDelayHide) {
        // Does the same as setCurrentTabRecommend for the music container, with mKeyListenerMusic.
        if (isHasMusicTab()) {
            if (mMusicView != null) {
                mFocusTabId = TYPE_MUSIC;
                mMusicView.setKeyListener(mKeyListenerMusic);
                mMusicView.requestChildFocus(isDelayHide);
            }
        }
        mBottomView.post(this::setBottomTabLostFocus);

    }
    /**
     * Unlike the other row switches, this takes no delay flag and calls requestChildFocus with no
     * argument.
     */
    public void setCurrentTabClip() {
        // 片段申请焦点
        if (isHasClipTab()) {
            if (mClipView instanceof BasePlayListView) {
                mFocusTabId = TYPE_CLIP;
                ((BasePlayListView) mClipView).requestChildFocus();
                ((BasePlayListView) mClipView).setBottomKeyListener(mKeyListenerClip);
                ((BasePlayListView) mClipView).setPlayScrollListener(mScrollListener);
            }

        }
        mBottomView.post(this::setBottomTabLostFocus);
    }

    /**
     * Posted, so the function bar drops its focus state after any pending tab change already
     * queued on it.
     */
    public void resetPlayFuncViewFocus() {
        if (mBottomView != null) {
            mBottomView.post(() -> mBottomView.lostFocus());
        }
    }

    /**
     * This and the following setters forward straight to the function bar and do nothing when it
     * is null.
     */
    public void setTypeCode(String typeCode) {
        if (mBottomView != null) {
            mBottomView.setTypeCode(typeCode);
        }
    }

    public void setBasePlayInfo(BasePlayInfo basePlayInfo) {
        if (mBottomView != null) {
            mBottomView.setBasePlayInfo(basePlayInfo);
        }
    }

    public void setLanguages(List<LanguageInfo> languages) {
        if (mBottomView != null) {
            mBottomView.setLanguages(languages);
        }
    }

    public void setLiveRoomInfos(List<LiveRoomInfo> liveRoomInfos) {
        if (mBottomView != null) {
            mBottomView.setLiveRoomInfos(liveRoomInfos);
        }
    }

    public void updateTabData(boolean needSpecialMsg) {
        if (mBottomView != null) {
            mBottomView.updateTabData(needSpecialMsg);
        }
    }
    public void updateMusicTabData(boolean needSpecialMsg) {
        if (mBottomView != null) {
            mBottomView.updateMusicTabData(needSpecialMsg);
        }
    }

    public void setXDROpen(boolean mIsXDROpen) {
        if (mBottomView != null) {
            mBottomView.setXDROpen(mIsXDROpen);
        }
    }

    /**
     * Lets the function bar and the episode list release their handlers and pop-ups when the
     * dialog is closing.
     */
    public void onParentDialogDismissCalled() {
        if (mBottomView != null) {
            mBottomView.onParentDialogDismissCalled();
        }
        if (mTVSeriesView instanceof BasePlayListView) {
            ((BasePlayListView) mTVSeriesView).removeHandler();
            //进行 关闭字幕dismiss调用
            ((BasePlayListView) mTVSeriesView).dismissPopSubTitle();
        }
    }

    public void notifySeriesDataChanged(ScreenFullBottomDataInfo data) {
        if (mTVSeriesView instanceof BasePlayListView) {
            ((BasePlayListView) mTVSeriesView).notifyDataSetChanged(data);
        }
    }

    /**
     * Returns false when there is no function bar, and otherwise whatever the bar reports.
     */
    public boolean containsTabId(long tabId) {
        boolean contain = false;
        if (mBottomView != null) {
            contain = mBottomView.containsTabId(tabId);
        }
        return contain;
    }

    /**
     * Can return null, either when there is no function bar or when the bar returns null.
     */
    public List< Long > getBottomIds() {
        List< Long > bottomIds = null;
        if (mBottomView != null) {
            bottomIds = mBottomView.getBottomIds();
        }
        return bottomIds;
    }

    public void selectBottomViewHandleFocus() {
        if (mBottomView != null) {
            mBottomView.selectBottomViewHandleFocus();
        }
    }

    /**
     * Stays false until setPresenter has obtained an episode view, even when the function bar has
     * an episode tab.
     */
    public boolean isHasPlaylistTab() {
        return mBottomView != null && mBottomView.isHasPlaylistTab() && mTVSeriesView != null;
    }

    /**
     * Needs both the function bar's flag and the validity flag from the last bindRecommendData.
     */
    public boolean isHasRelatedRecommendTab() {
        // 相关推荐存在并且数据有效的时候才加入
        return mBottomView != null && mBottomView.isHasRelatedRecommendTab() && mIsRecommendDataValid;
    }

    public boolean isHasMusicTab() {
         // Fetches the music data again on every call, then also requires the flag from the last
         // bindMusicData.
         return mItemClickListener != null && CollectionUtils.isNotEmpty(mItemClickListener.getMusicData()) && mIsMusicDataValid;
    }

    public  boolean isHasClipTab() {
        // Depends only on the listener's hasClipVideos, not on whether a clip view was supplied.
        return mItemClickListener != null ? mItemClickListener.hasClipVideos() : false;
    }

    /**
     * Hides the rows below the row matching tabId, and does nothing when there are fewer than
     * three rows. Example: with rows [1, 2, 3, 5] and any other id, such as the 108 returned by
     * getBottomFocusTabId, recommendation at index 2 and music at index 3 are hidden, leaving the
     * function bar and episodes.
     */
    public void hideItemView(int tabId) {
        if(mTabList.size() < 3 ){
            return;
        }
        if (tabId == 110 && isHasPlaylistTab()) {
            // 在选集当中隐藏
            if(needPlaylistHideClipView()){
                // 有推荐和片段时隐藏片段
                hideItem(TYPE_CLIP);
            }
            // Music is hidden from the episode view only when more than three rows exist, on top
            // of the three-row minimum checked above.
            if (mTabList.size() > 3 && isHasMusicTab()) {
                hideItem(TYPE_MUSIC);
            }
        } else if (tabId == 103) {
            // 在推荐当中隐藏音乐
            LogUtil.i(TAG, "no hide music");
            if (isHasClipTab() && isHasMusicTab()) {
                hideItem(TYPE_MUSIC);
            }
        } else if (tabId == 1005 || tabId == 117) {
            LogUtil.i(TAG, "no hideItem");
        } else {
            if (needHideRecommendView()) {
                // 有选集和推荐时隐藏推荐
                LogUtil.d(TAG, "hideItem mRecommendView");
                hideItem(TYPE_RECOMMEND);
            }
            if (isHasMusicTab()) {
                // 隐藏音乐
                hideItem(TYPE_MUSIC);
            }
            if (needBottomHideClipView()) {
                // 有选集（推荐）和片段时隐藏片段
                LogUtil.d(TAG, "hideItem mClipView");
                hideItem(TYPE_CLIP);
            }
        }
    }
    /**
     * Only a holder currently laid out is affected. A hidden row shows again only when
     * alphaAnimation or DialogViewHolder.setVisibility(true) is applied to it.
     */
    private void hideItem(int itemType) {
        LogUtil.d(TAG, "hideItem type ", itemType);
        RecyclerView.ViewHolder itemViewHolder = mVerticalGridView.findViewHolderForAdapterPosition(getIndex(itemType));
        if (itemViewHolder instanceof DialogViewHolder) {
            ((DialogViewHolder) itemViewHolder).setVisibility(false);
        }
    }

    /**
     * Holds when both recommendation and clip rows exist, and decides whether the episode view
     * hides the clip row.
     */
    private boolean needPlaylistHideClipView() {
        return isHasRelatedRecommendTab() && mIsRecommendDataValid && isHasClipTab();
    }


    private boolean needHideRecommendView() {
       return  isHasPlaylistTab() && isHasRelatedRecommendTab() && mIsRecommendDataValid;
    }

    /**
     * Holds when a clip row exists below an episode or recommendation row, and decides whether the
     * function bar hides the clip row.
     */
    private boolean needBottomHideClipView() {
        return  (isHasPlaylistTab() || (isHasRelatedRecommendTab() && mIsRecommendDataValid)) && isHasClipTab();
    }

    public void setSupportImageSoundSetting() {
        if (mBottomView != null) {
            mBottomView.setSupportImageSoundSetting();
        }
    }

    public void setVideoSupportBigScreenMode(boolean isVideoSupport) {
        if (mBottomView != null) {
            mBottomView.setVideoSupportBigScreenMode(isVideoSupport);
        }
    }
    /**
     * Read only when setPresenter binds the rows and stamps the chosen column, so it must be set
     * before that call.
     */
    public void setExposureCreateTime(long createTs) {
        mExposureCreateTime = createTs;
    }
    /**
     * Replaces the parent type and id that setPresenter took from the bottom data info, in both
     * containers.
     */
    public void setParentTypeId(String type, String id) {
        if (mRecommendView != null) {
            // 重新赋值
            mRecommendView.setParentTypeAndId(type, id);
        }
        if (mMusicView != null) {
            // 重新赋值
            mMusicView.setParentTypeAndId(type, id);
        }
    }

    /**
     *更新气泡文案
     */
    public void updateBubbleText() {
        // Asks the function bar to show its bubble text again. Nothing happens when the bar is
        // null.
        if(mBottomView != null){
            mBottomView.showBubbleText();
        }
    }
    /**
     * Called by the rows when a tab is picked inside them, with a TYPE_* constant as tabId. Each
     * call pulses exposure and asks the menu to dismiss after a delay. Returning to the function
     * bar keeps its focus state, while every other case clears all rows first and then moves
     * focus.
     */
    private TabControlListener
            mTabControlListener =
            new TabControlListener() {
                @Override
                public void onTabSelected(int tabId) {
                    LogUtil.i(TAG, "onTabSelected tabType=", tabId);
                    changeExposureState();
                    delayHideBottomDialog();
                    switch (tabId) {
                        case TYPE_PLAY_FUN:
                            resetAllFocusExceptBottom();
                            alphaAnimation(getIndex(TYPE_PLAY_FUN));
                            break;
                        case TYPE_SERIES:
                            resetAllFocus();
                            alphaAnimation(getIndex(TYPE_SERIES));
                            setCurrentTabSeries(false);
                            break;
                        case TYPE_RECOMMEND:
                            resetAllFocus();
                            alphaAnimation(getIndex(TYPE_RECOMMEND));
                            setCurrentTabRecommend(false);
                            break;
                        case TYPE_CLIP:
                            resetAllFocus();
                            alphaAnimation(getIndex(TYPE_CLIP));
                            setCurrentTabClip();
                            break;
                        case TYPE_MUSIC:
                            resetAllFocus();
                            alphaAnimation(getIndex(TYPE_MUSIC));
                            setCurrentTabMusic(false);
                            break;
                        default:
                            break;
                    }
                }
            };

    /**
     * Runs when the recommendation or music container takes focus, so the function bar hides its
     * tab list.
     */
    private IRecommendFocusListener
            mRecommendFocusListener =
            () -> setBottomTabLostFocus();

    /**
     * Up from episodes always returns to the function bar when it exists. Down tries
     * recommendation, then clip, then music.
     */
    private final BottomKeyListener mKeyListenerSeries = new BottomKeyListener() {

        @Override
        public boolean onUpKeyEvent() {
            if (mBottomView != null) {
                alphaAnimation(getIndex(TYPE_PLAY_FUN));
                setCurrentTab(getBottomFocusTabId(), false);
                changeExposureState();
                return true;
            }
            return false;

        }

        @Override
        public boolean onDownKeyEvent() {
            if (isHasRelatedRecommendTab() && mRecommendView != null) {
                alphaAnimation(getIndex(TYPE_RECOMMEND));
                setCurrentTabRecommend(false);
                changeExposureState();
                return true;
            } else if (isHasClipTab()){
                alphaAnimation(getIndex(TYPE_CLIP));
                setCurrentTabClip();
                changeExposureState();
                return true;
            } else if (isHasMusicTab()){
                alphaAnimation(getIndex(TYPE_MUSIC));
                setCurrentTabMusic(false);
                changeExposureState();
                return true;
            }
            return false;
        }
    };

    /**
     * Every move out of the recommendation row scrolls its list back to the first item. Up prefers
     * episodes over the function bar, and down prefers clip over music.
     */
    private final BottomKeyListener mKeyListenerRecommend = new BottomKeyListener() {

        @Override
        public boolean onUpKeyEvent() {
            if (isHasPlaylistTab()) {
                alphaAnimation(getIndex(TYPE_SERIES));
                setCurrentTabSeries(false);
                changeExposureState();
                // 推荐列表滚回第一项
                scrollToFirstRecommendItem();
                return true;
                // 没有选集时焦点回到底部
            } else if (mBottomView != null) {
                alphaAnimation(getIndex(TYPE_PLAY_FUN));
                setCurrentTab(getBottomFocusTabId(), false);
                changeExposureState();
                // 推荐列表滚回第一项
                scrollToFirstRecommendItem();
                return true;
            }
            return false;
        }

        @Override
        public boolean onDownKeyEvent() {
            if (isHasClipTab()){
                alphaAnimation(getIndex(TYPE_CLIP));
                setCurrentTabClip();
                changeExposureState();
                // 推荐列表滚回第一项
                scrollToFirstRecommendItem();
                return true;
            } else if (isHasMusicTab()){
                alphaAnimation(getIndex(TYPE_MUSIC));
                setCurrentTabMusic(false);
                changeExposureState();
                // 推荐列表滚回第一项
                scrollToFirstRecommendItem();
                return true;
            }
            return false;
        }
    };
    /**
     * Up tries clip, recommendation, episodes and then the function bar, scrolling the music list
     * back to its first item each time. Down is never handled, since music is the last row.
     */
    private final BottomKeyListener mKeyListenerMusic = new BottomKeyListener() {

        @Override
        public boolean onUpKeyEvent() {
            if (isHasClipTab()) {
                alphaAnimation(getIndex(TYPE_CLIP));
                setCurrentTabClip();
                changeExposureState();
                // 音乐列表滚回第一项
                scrollToFirstMusicItem();
                return true;
            } else if (isHasRelatedRecommendTab() && mIsRecommendDataValid) {
                alphaAnimation(getIndex(TYPE_RECOMMEND));
                setCurrentTabRecommend(false);
                changeExposureState();
                // 音乐列表滚回第一项
                scrollToFirstMusicItem();
                return true;
            } else if (isHasPlaylistTab()){
                alphaAnimation(getIndex(TYPE_SERIES));
                setCurrentTabSeries(false);
                changeExposureState();
                // 音乐列表滚回第一项
                scrollToFirstMusicItem();
                return true;
                // 没有选集时焦点回到底部
            } else if (mBottomView != null) {
                alphaAnimation(getIndex(TYPE_PLAY_FUN));
                setCurrentTab(getBottomFocusTabId(), false);
                changeExposureState();
                // 音乐列表滚回第一项
                scrollToFirstMusicItem();
                return true;
            }
            return false;
        }

        @Override
        public boolean onDownKeyEvent() {
            return false;
        }
    };

    /**
     * Up tries recommendation, episodes and then the function bar. Down only reaches music.
     */
    private final BottomKeyListener mKeyListenerClip = new BottomKeyListener() {

        @Override
        public boolean onUpKeyEvent() {
            if (isHasRelatedRecommendTab() && mIsRecommendDataValid) {
                alphaAnimation(getIndex(TYPE_RECOMMEND));
                setCurrentTabRecommend(false);
                changeExposureState();
                return true;
            } else if (isHasPlaylistTab()){
                alphaAnimation(getIndex(TYPE_SERIES));
                setCurrentTabSeries(false);
                changeExposureState();
                return true;
                // 没有推荐和选集时焦点回到底部
            } else if (mBottomView != null) {
                alphaAnimation(getIndex(TYPE_PLAY_FUN));
                setCurrentTab(getBottomFocusTabId(), false);
                changeExposureState();
                return true;
            }
            return false;
        }

        @Override
        public boolean onDownKeyEvent() {
            // 到音乐片段
            if (isHasMusicTab()) {
                alphaAnimation(getIndex(TYPE_MUSIC));
                setCurrentTabMusic(false);
                changeExposureState();
                return true;
            }
            return false;
        }
    };
    /**
     * Installed on the episode and clip lists. Settling turns continuous exposure on and idle
     * turns it off; dragging leaves it unchanged.
     */
    private final PlayScrollListener mScrollListener = new PlayScrollListener() {
        @Override
        public void onScrollStateChanged(int newState) {
            if(mVerticalGridView instanceof BottomDialogVerticalGridView){
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ExposureManager.changeContinuousState((Activity) mContext, (BottomDialogVerticalGridView)mVerticalGridView, 11, false);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ExposureManager.changeContinuousState((Activity) mContext, (BottomDialogVerticalGridView)mVerticalGridView, 11, true);
                }
            }
        }
    };

    /**
     * Used only by mTabControlListener, so a tab picked inside a row starts the menu's delayed
     * dismissal.
     */
    private void delayHideBottomDialog() {
        if (mMenuListener != null) {
            mMenuListener.dismissMenuDelay();
        }
    }
    /**
     * Also given to the recommendation and music containers inside bindRecommendData and
     * bindMusicData, so they only receive it when it is set before setPresenter.
     */
    private IPlayerMenuListener mMenuListener;
    /**
     * 设置menu监听
     */
    public void setMenuListener(IPlayerMenuListener menuListener) {
        mMenuListener = menuListener;
    }
    /**
     * Tags the shared view with its row type and makes it focusable, so the grid can move focus
     * onto the row itself.
     */
    class DialogViewHolder extends RecyclerView.ViewHolder {
        public DialogViewHolder(@NonNull View itemView, int itemType) {
            super(itemView);
            itemView.setTag(itemType);
            itemView.setFocusable(true);
        }
        public void setVisibility(boolean visibility) {
            // Showing a row undoes both ways of hiding it: GONE with zero height from hideItem and
            // startAlphaAnimator, and any reduced alpha. Height goes back to wrap-content.
            if (visibility) {
                itemView.setVisibility(View.VISIBLE);
                itemView.setAlpha(1.0f);
                itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                // 隐藏要设置0，否则还是会占空间，数据少的时候不好看
                itemView.setVisibility(View.GONE);
                itemView.getLayoutParams().height = 0;
            }
        }

    }
}
