/*
 * A horizontal strip of play-setting icons (collect, loop mode, original vocals, scoring and
 * similar) is built from the bottom beans a BottomMusicListener supplies, then kept in step with
 * later status changes and reported to the exposure framework. setData asks the listener for
 * beans, converts each to a PlaySetInfo in mPlaySetInfoList, records the selected index, hands the
 * list to the adapter and restarts exposure tracing. updateHiSingData later finds the entry for a
 * console item and changes the label and icon of its on-screen holder in place, without rebinding.
 * The exposure reporter exists only after setProductCode has been called, so getReporter returns
 * null before that.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.recommend.ui.CollectLayoutManager;
import com.ju.middleware.ui.playbottomview.bean.CommonBottomBean;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.PlaySetInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.StatusManager.PlaySetStatus;
import com.ju.middleware.ui.playbottomview.interfaces.BottomMusicListener;
import com.ju.middleware.ui.playbottomview.utils.BottomIconPlaySetExposureReporter;
import com.ju.middleware.ui.uitemplate.template.ExposureFocusRecycleView;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the exposure container for its RecyclerView; the exposure manager queries it through
 * findExposeViewGroupList and getReporter.
 */
class IconPlaySetView extends FrameLayout implements IExposureExternalContainer {
    private static final String TAG = "IconPlaySetView";
    /**
     * Rebuilt on every setData and passed to the adapter, so its order matches adapter positions
     * and updateHiSingData can use an index from it as a layout position.
     */
    private ArrayList<PlaySetInfo> mPlaySetInfoList = new ArrayList<>();
    private ExposureFocusRecycleView mGridView;
    private IconPlaySetAdapter mSettingAdapter;
    /**
     * Index into the latest bean list whose title matches the listener's selected title; it keeps
     * its old value when no bean matches.
     */
    private int mSelectPosition;
    private BottomMusicListener mMusicListener;
    private BottomIconPlaySetExposureReporter mExposureReporter;
    /**
     * Read by initExposureReporter to choose the reporter's log id, so it must be set before the
     * reporter is created.
     */
    private String mProductCode;

    public IconPlaySetView(Context context) {
        this(context, null);
    }

    public IconPlaySetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconPlaySetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The first call creates the reporter; later calls only pass the new product code to it, so
     * the log id chosen on the first call stays in place.
     */
    public void setProductCode(String productCode) {
        this.mProductCode = productCode;
        if (mExposureReporter == null) {
            initExposureReporter();
        } else {

            mExposureReporter.setProduct(productCode);
        }

    }

    private void initView(Context context) {
        // Lets the icon items inside the list take focus before this frame does.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        MdCommonResourceManager.inflate(context,R.layout.mdex_ui_vod_play_icon_setting_view, this);
        setClipToPadding(false);
        setClipChildren(false);
        mGridView = findViewById(R.id.video_icon_down_tile_list);
        // Without an item animator, the in-place label and icon swaps in updateItemState show up
        // at once.
        mGridView.setItemAnimator(null);
        mSettingAdapter = new IconPlaySetAdapter(context);
        CollectLayoutManager mGridLayoutManager = new CollectLayoutManager(context, 1, RecyclerView.HORIZONTAL, false);
        mGridView.setLayoutManager(mGridLayoutManager);
        mGridView.setAdapter(mSettingAdapter);
        mGridView.setClipChildren(false);
        // The gap is read from dimen_12; SettingSpace falls back to dimen_10 only if that resolves
        // to zero.
        SettingSpace itemDecoration = new SettingSpace(MdCommonResourceManager.getResources(getContext()).getDimensionPixelSize(R.dimen.dimen_12));
        mGridView.addItemDecoration(itemDecoration);


    }

    /**
     * Builds the reporter, points it at this container and hooks the list's scroll states into
     * continuous exposure mode.
     */
    private void initExposureReporter() {
        LogUtil.d(TAG, "initExposureReporter");
        // product "48" reports with its own exposure log id
        if (Log.isLoggable("launcher_exposure", Log.DEBUG)) {
            // When debug logging is enabled for the "launcher_exposure" tag, the reporter is built
            // with 1 and 30000 instead of 20 and 120000.
            mExposureReporter = new BottomIconPlaySetExposureReporter(1, 30 * 1000, TextUtils.equals(mProductCode, "48") ? 208004 : 208005);
        } else {
            mExposureReporter = new BottomIconPlaySetExposureReporter(20, 120 * 1000, TextUtils.equals(mProductCode, "48") ? 208004 : 208005);
        }
        mExposureReporter.setContainerView(this);
        mExposureReporter.setProduct(mProductCode);
        setReporter(mExposureReporter);
        mGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Settling turns continuous exposure on and idle turns it off; the dragging state
                // leaves the current mode unchanged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ExposureManager.changeContinuousState((Activity) getContext(), IconPlaySetView.this, 11, false);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ExposureManager.changeContinuousState((Activity) getContext(), IconPlaySetView.this, 11, true);
                }
            }
        });
    }

    private void startTrace() {
        LogUtil.i(TAG, "startTrace");
        try {
            // Stopping before starting restarts tracing for the new content instead of adding a
            // second trace; if the context is not an Activity, the cast throws and the catch only
            // logs it.
            ExposureManager.stopTrace((Activity) getContext(), this);
            ExposureManager.startTrace((Activity) getContext(), this);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "initExposureReporter");
        }
    }

    public void requestChildContentFocus() {
        requestChildFocus();
    }

    /**
     * 初始化焦点
     */
    public void requestChildFocus() {

        setFirstFocus(mSelectPosition);
    }

    /**
     * The index is into the RecyclerView's currently attached children, not adapter positions, so
     * an item that is not laid out yet gets no focus and nothing happens.
     */
    private void setFirstFocus(int currentSelected) {
        if (mGridView != null && currentSelected < mGridView.getChildCount() && mGridView.getChildAt(currentSelected) != null) {
            mGridView.getChildAt(currentSelected).requestFocus();
        }
    }

    /**
     * The listener is dereferenced at once and must not be null; an empty or null bean list
     * returns early, so the previous content stays on screen.
     */
    public void setData(PlaySetStatus mStatus, BottomMusicListener listener) {
        this.mMusicListener = listener;
        List<CommonBottomBean> bottomBeans = listener.getContentBeanList(mStatus);
        LogUtil.i(TAG, "setData: ", bottomBeans, mStatus);
        if (bottomBeans == null || bottomBeans.size() == 0) {
            return;
        }
        showMusicView(mStatus, bottomBeans);
    }


    /**
     * Uses the first entry whose console item matches; when none matches, or the list is empty,
     * nothing changes.
     */
    public void updateHiSingData(int playStatus, StatusManager.MenuClickReturnStatus menuStatus, Config.ConsoleItem consoleItem) {
        int finaIndex = -1;
        if (mPlaySetInfoList != null && mPlaySetInfoList.size() > 0) {
            for (int index = 0; index < mPlaySetInfoList.size(); index++) {
                PlaySetInfo info = mPlaySetInfoList.get(index);
                if (info != null && info.getConsoleItem() == consoleItem) {
                    finaIndex = index;
                    break;
                }
            }
        }
        if (finaIndex < 0) {
            return;
        }
        updateItemState(playStatus, finaIndex, consoleItem, menuStatus);
    }

    /**
     * Only an attached holder is updated; findViewHolderForLayoutPosition returns null for an
     * off-screen position, and that item keeps its old label until the adapter rebinds it.
     */
    private void updateItemState(int playStatus, int position, Config.ConsoleItem consoleItem, StatusManager.MenuClickReturnStatus menuStatus) {
        if (mGridView != null) {
            ExposureFocusRecycleView.ViewHolder viewHolder = mGridView.findViewHolderForLayoutPosition(position);
            LogUtil.i(TAG, "updateHiSingData: ", position, consoleItem);
            if (viewHolder instanceof IconPlaySetAdapter.IconSetViewHolder) {
                IconPlaySetAdapter.IconSetViewHolder iconSetViewHolder = (IconPlaySetAdapter.IconSetViewHolder) viewHolder;
                // Each branch acts only on the two menu statuses it knows; any other status leaves
                // the holder unchanged.
                if (consoleItem == Config.ConsoleItem.HISING_COLLECT_SONG || consoleItem == Config.ConsoleItem.COLLECTION) {
                    if (menuStatus == StatusManager.MenuClickReturnStatus.HISING_COLLECT) {
                        iconSetViewHolder.updateData(iconSetViewHolder, R.string.collect, R.drawable.style_uncollected_focus);
                    } else if (menuStatus == StatusManager.MenuClickReturnStatus.HISING_ALREADY_COLLECT) {
                        iconSetViewHolder.updateData(iconSetViewHolder, R.string.mdex_ui_collected, R.drawable.style_collected_focus);
                    }
                } else if (consoleItem == Config.ConsoleItem.HISING_ORIGINAL_SING) {
                    if (menuStatus == StatusManager.MenuClickReturnStatus.HISING_ORIGINAL_OPEN) {
                        iconSetViewHolder.updateData(iconSetViewHolder, R.string.mdex_ui_hising_original_open, R.drawable.mdex_ui_hising_original_open_icon);
                    } else if (menuStatus == StatusManager.MenuClickReturnStatus.HISING_ORIGINAL_CLOSE) {
                        iconSetViewHolder.updateData(iconSetViewHolder, R.string.mdex_ui_hising_original_close, R.drawable.mdex_ui_hising_original_close_icon);
                    }
                } else if (consoleItem == Config.ConsoleItem.HISING_SCORE) {
                    if (menuStatus == StatusManager.MenuClickReturnStatus.HISING_SCORE_OPEN) {
                        iconSetViewHolder.updateData(iconSetViewHolder, R.string.mdex_ui_hising_score_open, R.drawable.mdex_ui_hising_score_open_icon);
                    } else if (menuStatus == StatusManager.MenuClickReturnStatus.HISING_SCORE_CLOSE) {
                        iconSetViewHolder.updateData(iconSetViewHolder, R.string.mdex_ui_hising_score_close, R.drawable.mdex_ui_hising_score_close_icon);
                    }
                } else if (consoleItem == Config.ConsoleItem.SINGLE_CIRCULATION) {
                    updatePlayOrderState(iconSetViewHolder, playStatus);
                }
            }
        }
    }

    /**
     * 更新播放标识
     *
     * @param holder
     */
    private void updatePlayOrderState(IconPlaySetAdapter.IconSetViewHolder holder, int state) {
        if (mMusicListener != null) {
            // The loop type is read from the listener, not from state; state only picks the SINGLE
            // label, and 1500 selects the single-set text.
            Config.MusicLoopType loopType = mMusicListener.getMusicLoopType();
            if (loopType == Config.MusicLoopType.ORDER) {
                holder.updateData(holder, R.string.mdex_ui_music_order_play, R.drawable.mdex_ui_music_console_order);
            } else if (loopType == Config.MusicLoopType.SINGLE) {
                holder.updateData(holder, state == 1500 ? R.string.mdex_ui_vod_detail_menu_single_set : R.string.mdex_ui_music_single_circulation, R.drawable.mdex_ui_music_console_single);
            } else if (loopType == Config.MusicLoopType.RANDOM) {
                holder.updateData(holder, R.string.mdex_ui_music_random_play, R.drawable.mdex_ui_music_console_random);
            }
        }
    }

    /**
     * The info list must be rebuilt before the adapter receives it, and the adapter must be
     * notified before tracing restarts, so exposure sees the new items.
     */
    private void showMusicView(PlaySetStatus mStatus, List<CommonBottomBean> beans) {
        LogUtil.i(TAG, "showMusicView bottomBeans", beans);
        getPlayListByCommonBeans(beans, mStatus);
        getSelectedCommonBeans(beans, mStatus);

        mSettingAdapter.setCommonBeanData(mStatus, mPlaySetInfoList, mMusicListener);
        // Stamps the adapter with the time this content was shown.
        mSettingAdapter.setCreateTime(SystemTimeBean.Helper.currentTimeMillis());
        mSettingAdapter.notifyDataSetChanged();
        startTrace();
    }

    /**
     * Every matching bean overwrites mSelectPosition, so with duplicate titles the last match
     * wins; indexOf then returns the first element equal to that bean.
     */
    public void getSelectedCommonBeans(List<CommonBottomBean> beans, PlaySetStatus mStatus) {
        for (CommonBottomBean info : beans) {
            if (TextUtils.equals(mMusicListener.getSelectedTitle(mStatus), info.getTitle())) {
                mSelectPosition = beans.indexOf(info);
            }
        }
    }

    public void getPlayListByCommonBeans(List<CommonBottomBean> beans, PlaySetStatus status) {
        // Clearing first stops items from an earlier setData from being mixed into the new list.
        mPlaySetInfoList.clear();
        for (CommonBottomBean info : beans) {
            mPlaySetInfoList.add(getPlaySetInfoByCommonBean(info, status));
        }
    }

    /**
     * Starts from the bean's title, then overrides it for two console items: COLLECTION shows
     * collected or collect according to isFavorite, and SINGLE_CIRCULATION shows the loop-mode
     * text when a loop type is known.
     */
    public PlaySetInfo getPlaySetInfoByCommonBean(CommonBottomBean bean, PlaySetStatus status) {
        PlaySetInfo info = new PlaySetInfo();
        LogInfo logInfo = bean.getLogInfo();
        info.setTitle(bean.getTitle());
        if (bean.getConsoleItem() == Config.ConsoleItem.COLLECTION) {
            info.setTitle(mMusicListener.isFavorite() ? MdCommonResourceManager.getResources(getContext()).getString(R.string.mdex_ui_collected) : MdCommonResourceManager.getResources(getContext()).getString(R.string.collect));
        }
        if (bean.getConsoleItem() == Config.ConsoleItem.SINGLE_CIRCULATION && mMusicListener.getMusicLoopType() != null) {
            info.setTitle(getMusicLoopTypeTitle(mMusicListener.getMusicLoopType(), status));
        }
        // The log object id is set after the title overrides, so exposure logs carry the text the
        // user actually sees.
        if (logInfo != null) {
            logInfo.setObjectid(info.getTitle());
            info.setLogInfo(logInfo);
        }
        info.setPlaySetStatus(status);
        info.setNeedBuy(bean.isShowVip());
        info.setConsoleItem(bean.getConsoleItem());
        info.setLeftTopCorner(bean.getLeftTopCorner());
        return info;
    }

    /**
     * The caller has already checked musicLoopType for null; a switch on null would throw.
     */
    private String getMusicLoopTypeTitle(Config.MusicLoopType musicLoopType, PlaySetStatus status) {
        switch (musicLoopType) {
            case ORDER:
                return MdCommonResourceManager.getResources(getContext()).getString(R.string.mdex_ui_music_order_play);

            case SINGLE:
                // Only the LISTEN_CONSOLE status uses the single-set text, so in other statuses
                // SINGLE reads as single circulation.
                if (status == PlaySetStatus.LISTEN_CONSOLE) {
                    return MdCommonResourceManager.getResources(getContext()).getString(R.string.mdex_ui_vod_detail_menu_single_set);
                } else {
                    return MdCommonResourceManager.getResources(getContext()).getString(R.string.mdex_ui_music_single_circulation);
                }
            case RANDOM:
                return MdCommonResourceManager.getResources(getContext()).getString(R.string.mdex_ui_music_random_play);
            // Any other loop type falls back to the order-play text.
            default:
                return MdCommonResourceManager.getResources(getContext()).getString(R.string.mdex_ui_music_order_play);
        }
    }

    /**
     * Rebinds the current list without rebuilding it, then restarts exposure tracing.
     */
    public void updateTabContentView() {
        mSettingAdapter.notifyDataSetChanged();
        startTrace();
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        // Returns null rather than an empty list while hidden or detached, so nothing is reported
        // for an invisible strip.
        if ((getVisibility() == VISIBLE) && (isAttachedToWindow())) {
            ArrayList<IExposureViewGroup> arrayList = new ArrayList<>();
            final int childCount = getChildCount();
            LogUtil.d(TAG, "findExposeViewGroupList()", this, "childCount=", childCount);
            // Only direct children and their direct children are checked, so the search goes two
            // levels deep; deeper exposure groups are not found.
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                if (child instanceof IExposureViewGroup) {
                    LogUtil.d(TAG, "findExposeViewGroupList childAt");
                    arrayList.add((IExposureViewGroup) child);
                } else if (child instanceof ViewGroup) {
                    final ViewGroup childViewGroup = (ViewGroup) child;
                    final int count1 = childViewGroup.getChildCount();
                    for (int j = 0; j < count1; j++) {
                        final View child1 = childViewGroup.getChildAt(j);
                        if (child1 instanceof IExposureViewGroup) {
                            LogUtil.d(TAG, "findExposeViewGroupList childAt1");
                            arrayList.add((IExposureViewGroup) child1);
                        }
                    }
                }
            }
            return arrayList;
        } else {
            LogUtil.e(TAG, "findExposeViewGroupList()  --null");
            return null;
        }
    }

    /**
     * Leaves the stored reporter as it is; getReporter always returns mExposureReporter, whatever
     * was passed in here.
     */
    @Override
    public void setReporter(IExposureReporter reporter) {
    }

    @Override
    public IExposureReporter getReporter() {
        return mExposureReporter;
    }


    /**
     * Stops exposure tracing when the view leaves the window; as in startTrace, a failed Activity
     * cast is only logged.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            LogUtil.d(TAG, "onDetachedFromWindow");
            ExposureManager.stopTrace((Activity) getContext(), this);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "start exception");
        }
    }

    /**
     * Adds the same space on the left and right of every item, so two neighbours end up twice
     * itemSpace apart; a 12 px space gives 24 px between items and 12 px at each end.
     */
    private class SettingSpace extends RecyclerView.ItemDecoration {
        /**
         * This default applies only when the constructor is given zero.
         */
        private int itemSpace = MdCommonResourceManager.getContext(getContext()).getResources().getDimensionPixelOffset(R.dimen.dimen_10);

        SettingSpace(int space) {
            if (space != 0) {
                itemSpace = space;
            }
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // No vertical offset is added, so the row height is left unchanged.
            outRect.set(itemSpace, 0, itemSpace, 0);
        }
    }

}
