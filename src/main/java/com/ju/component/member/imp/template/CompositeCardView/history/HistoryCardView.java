/*
 * Shows a vertical list of history cards inside a composite card, fed by a presenter that loads
 * history for the card's show info. updateView hands the show info to the presenter, and the
 * presenter answers through updateHistoryView. That method builds view holders on a pool thread,
 * parks them in the recycler pool on the main thread, swaps the adapter data and then restores the
 * selected row. The parent card is made unfocusable while the list is shown and focusable again on
 * release, so focus lands either on the list rows or on the card as a whole. Change listeners and
 * a scroll-to-top subscriber are registered on attach and unregistered on detach.
 */
package com.ju.component.member.imp.template.CompositeCardView.history;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.api.base.ICallback;
import com.ju.base.utils.AndroidFixLeakUtil;
import com.ju.component.member.MemberApiImp;
import com.ju.component.member.imp.R;
import com.ju.component.member.imp.template.CompositeCardView.history.model.HistoryCardDataSource;
import com.ju.component.member.imp.template.CompositeCardView.history.model.OnHistoryChangeListener;
import com.ju.component.member.imp.template.CompositeCardView.history.model.bean.HistoryCardInfo;
import com.ju.component.member.imp.template.CompositeCardView.history.model.bean.HistoryListInfo;
import com.ju.component.member.imp.template.CompositeCardView.history.utils.HistoryCardUtils;
import com.ju.component.member.imp.template.CompositeCardView.history.view.HistoryCardAdapter;
import com.ju.component.member.imp.template.CompositeCardView.history.view.base.AutoFocusRecyclerView;
import com.ju.component.member.imp.template.CompositeCardView.history.view.base.HistoryCardLinearLayoutManager;
import com.ju.component.member.page.sdk.ProgressBarManager;
import com.ju.component.member.imp.template.CompositeCardView.history.view.base.ShakeRelativeLayout;
import com.ju.component.member.imp.template.MemberResManager;
import com.ju.component.member.imp.template.template180.HistoryUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.distribution.event.HomePageScrollTopEvent;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.utils.IExposureViewGroup;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureView;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the adapter's selection listener, which lets it track the focused row for later
 * restoration.
 */
public class HistoryCardView extends ShakeRelativeLayout implements HistoryCardContract.View,
        HistoryCardAdapter.OnItemSelectedListener, IExposureViewGroup {
    private static final String TAG = "memberImp-HistoryCardView";

    /**
     * Its root view is set to this card in initViews.
     */
    final ProgressBarManager mProgressBarManager = new ProgressBarManager();

    private Context mContext;
    private HistoryCardContract.Presenter mPresenter;
    /**
     * Tied to the main looper; it receives posted preload results and the subscriber's event
     * callbacks.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Mirrors the card list last given to the adapter; updateRecyclerView replaces its contents on
     * each update.
     */
    private List<HistoryCardInfo> mContentList = new ArrayList<>();
    private AutoFocusRecyclerView mRecyclerView;
    private HistoryCardAdapter mContentAdapter;
    /**
     * Caches the visibility last applied to the list rows, so setting the same value again does
     * not walk the children.
     */
    private int mRecyclerChildVisibility = View.VISIBLE;
    private VideoEduViewInfo mShowInfo;
    private HistoryListInfo mHistoryListInfo;
    // 记录当前的焦点，回焦显示用
    private int mSelectPosition;
    /**
     * mSnapLastPosition and mSnapListSize are a snapshot of the selection and row count taken just
     * before new data replaces the adapter's list; getSelectPosition reads them to choose where
     * focus returns.
     */
    private int mSnapLastPosition;
    private int mSnapListSize;

    // 接收用户历史播放数据变化事件
    private final OnHistoryChangeListener mOnHistoryChangeListener = new OnHistoryChangeListener() {
        @Override
        public void onChange() {
            // Reloads with false as the second argument, where updateView passes true.
            LogUtil.i(TAG, "OnHistoryChangeListener, onChange , hashCode:", hashCode());
            mPresenter.loadHistoryInfo(mShowInfo, false);
        }
    };


    // 无效数据标志位
    private boolean isInvalidData;

    private ISubscriber<HomePageScrollTopEvent> mSubscriber = new ISubscriber<HomePageScrollTopEvent>() {
        @Override
        public void onEvent(HomePageScrollTopEvent event) {
            LogUtil.i(TAG, "onEvent, event:", event, ", hashCode:", HistoryCardView.this.hashCode());
            // Drops the recycler's remembered focus so that the next entry into the list does not
            // return to a stale row.
            mRecyclerView.getFocusHelper().clear();
        }

        @Override
        public Handler getCallbackHandler() {
            // The distribution service calls onEvent through this main-thread handler, so touching
            // the RecyclerView here stays on the UI thread.
            return mHandler;
        }
    };

    public HistoryCardView(Context context) {
        super(context);
        init(context);
    }

    public HistoryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HistoryCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here, so each instance gets its own presenter and data source
     * before any view is inflated.
     */
    private void init(Context context) {
        TraceUtil.begin("HistoryCardView.init");
        LogUtil.d(TAG, "init");
        mContext = context;
        mPresenter = new HistoryCardPresenter(this, new HistoryCardDataSource(context));
        initViews(context);
        TraceUtil.end();
    }

    private void initViews(Context context) {
        try {
            TraceUtil.begin("HistoryCardView.initViews");

            // The card itself never takes focus; focus goes to its rows, and clipping is off so
            // focused rows can draw past the card's bounds.
            setFocusable(false);
            setClipToPadding(false);
            setClipChildren(false);

            View rootView = MemberResManager.inflate(context, R.layout.member_history_card_layout,
                    this, true);

            mProgressBarManager.setRootView(this);

            mRecyclerView = (AutoFocusRecyclerView) rootView.findViewById(R.id.history_card_list);
            // Item animations are disabled, so full data swaps redraw at once and do not animate
            // stale rows.
            mRecyclerView.setItemAnimator(null);
            mContentAdapter = new HistoryCardAdapter(context);
            mRecyclerView.setAdapter(mContentAdapter);
            mContentAdapter.setOnItemSelectedListener(this);
            mRecyclerView.setOnChildFocusListener(mOnChildFocusListener);
            mRecyclerView.setOnFocusSearchListener(mOnFocusSearchListener);

            // Rows stack vertically, and focus may leave the list at both ends instead of being
            // trapped at the first or last row.
            HistoryCardLinearLayoutManager layoutManager = new HistoryCardLinearLayoutManager(mRecyclerView, context,
                    RecyclerView.VERTICAL, false);
            layoutManager.setFocusOutAllowed(true, true);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.addItemDecoration(new HistoryItemDecoration(context));
        } finally {
            TraceUtil.end();
        }

    }

    // 从上方进入时聚焦第一项，从下方进入时聚焦最后一项
    private final AutoFocusRecyclerView.OnChildFocusListener mOnChildFocusListener =
            new AutoFocusRecyclerView.OnChildFocusListener() {
                @Override
                public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
                    LogUtil.i(TAG, "onRequestFocusInDescendants, direction:", direction,
                            ", previouslyFocusedRect:", previouslyFocusedRect);
                    // FOCUS_DOWN means focus arrives from above and picks row 0, while FOCUS_UP
                    // picks the last row. With 4 items, FOCUS_UP asks for position 3.
                    if (direction == View.FOCUS_DOWN || direction == View.FOCUS_UP) {
                        int position = direction == View.FOCUS_DOWN ? 0 : mContentAdapter.getItemCount() - 1;
                        View child = mRecyclerView.getLayoutManager().findViewByPosition(position);
                        LogUtil.i(TAG, "onRequestFocusInDescendants, position:", position, ", view:", child);
                        // If the chosen row is not laid out, false is returned and no row is
                        // focused by this listener.
                        return child != null && child.requestFocus(direction, previouslyFocusedRect);
                    }
                    return false;
                }

                @Override
                public void onRequestChildFocus(View child, View focused) {
                }
            };

    /**
     * Delegates to onFocusSearchInternal, which only steers rightward moves.
     */
    private final AutoFocusRecyclerView.OnFocusSearchListener mOnFocusSearchListener = new AutoFocusRecyclerView.OnFocusSearchListener() {
        @Override
        public View onFocusSearch(View focused, int direction) {
            LogUtil.i(TAG, "focusSearch focused:", focused, " , direction:", direction);
            return onFocusSearchInternal(focused, direction);
        }
    };

    /**
     * Entry point for new card data. The show info is stored before the presenter is asked to load
     * history for it.
     */
    public void updateView(IShowInfo showInfo) {
        LogUtil.d(TAG, "updateView, showInfo:", showInfo, ", hashCode:", hashCode());
        clearParentVoiceTag();
        // setParentFocusable touches the parent view, so it runs on the main thread even when
        // updateView is called from elsewhere.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                setParentFocusable(false);
            }
        });
        // Any other type, null included, is swapped for an empty VideoEduViewInfo, so later reads
        // such as getTypeCode in getSelectPosition always have an object.
        if (showInfo instanceof VideoEduViewInfo) {
            mShowInfo = (VideoEduViewInfo) showInfo;
        } else {
            LogUtil.e(TAG, "updateView, showInfo invalid, showInfo:", showInfo);
            mShowInfo = new VideoEduViewInfo();
        }
        mPresenter.loadHistoryInfo(mShowInfo, true);
    }

    /**
     * Compares the calling thread with the main looper's thread.
     */
    public boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * On the main thread the runnable runs at once and synchronously; from any other thread it is
     * queued on mHandler and runs later.
     */
    public void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            LogUtil.e(TAG, "runOnMainThread, runnable is null.");
            return;
        }
        if (isMainThread()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    /**
     * Only a CompositeCardView parent has its voice tag cleared; with any other parent, only an
     * error is logged.
     */
    private void clearParentVoiceTag() {
        ViewParent parent = getParent();
        if (parent instanceof CompositeCardView) {
            VoiceUtils.clearVoiceTag((CompositeCardView) parent);
        } else {
            LogUtil.e(TAG, "clearParentVoiceTag, parent is not instanceof CompositeCardView");
        }
    }

    public void focusStateChanged(Context context, IShowInfo data, boolean isHasFocus) {
        LogUtil.i(TAG, "focusStateChanged, context:", context, ", showInfo:", data, ", isHasFocus:", isHasFocus);
    }

    private void setRecyclerViewChildVisibility(int visibility) {
        int childCount = 0;
        if (mRecyclerChildVisibility != visibility) {
            mRecyclerChildVisibility = visibility;
            childCount = mRecyclerView.getChildCount();
            LogUtil.i(TAG, "setRecyclerViewChildVisibility, visibility:", visibility,
                    ", count:", childCount);
            for (int i = 0; i < childCount; i++) {
                View child = mRecyclerView.getChildAt(i);
                if (child != null) {
                    child.setVisibility(visibility);
                }
            }
        }
    }

    /**
     * Does nothing when no rows are attached. Otherwise it removes the row views and gives the
     * adapter an empty list, keeping the last list's show info if there is one, else the current
     * one.
     */
    private void clearRecyclerChildView() {
        int count = mRecyclerView.getChildCount();
        LogUtil.i(TAG, "clearRecyclerChildView, count:", count, ", hashCode:", hashCode());
        if (count > 0) {
            mRecyclerView.removeAllViews();
            if (mHistoryListInfo != null) {
                mContentAdapter.setDataList(new ArrayList<>(), mHistoryListInfo.showInfo);
            } else {
                mContentAdapter.setDataList(new ArrayList<>(), mShowInfo);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Focusability, bound display and rounded corners of the parent move together. They are off
     * while the list shows, so focus goes to the rows, and on when the card must be focused as one
     * piece.
     */
    private void setParentFocusable(boolean isFocusable) {
        LogUtil.i(TAG, "setParentFocusable, focusable:", isFocusable, ", hashCode:", hashCode());
        ViewParent parent = getParent();
        if (parent instanceof CompositeCardView) {
            ((CompositeCardView) parent).setFocusable(isFocusable);
            ((CompositeCardView) parent).setmIsShowBounds(isFocusable);
            ((CompositeCardView) parent).autoRoundCorner(isFocusable);
        } else {
            LogUtil.e(TAG, "setParentFocusable, parent is not instanceof CompositeCardView");
        }
    }

    /**
     * False gives INVISIBLE rather than GONE, so the parent's background view keeps its layout
     * space.
     */
    private void setParentBgVisible(boolean visible) {
        LogUtil.i(TAG, "setParentBgVisible, visible:", visible, ", hashCode:", hashCode());
        ViewParent parent = getParent();
        if (parent instanceof CompositeCardView) {
            ((CompositeCardView) parent).setBgViewVisible(visible ? View.VISIBLE : View.INVISIBLE);
        } else {
            LogUtil.e(TAG, "setParentBgVisible, parent is not instanceof CompositeCardView");
        }
    }


    @Override
    public void setLoaddingIndicator(boolean b) {
        LogUtil.i(TAG, "setLoaddingIndicator, active:", b);
        if (mContentAdapter.getItemCount() > 0) {
            LogUtil.i(TAG, "setLoaddingIndicator, list item count > 0, do not show loadingUI.");
        }
    }

    /**
     * Presenter callback with loaded history, expected on the main thread because it reads and
     * writes view state.
     */
    @Override
    public void updateHistoryView(HistoryListInfo listInfo) {
        LogUtil.d(TAG, "updateHistoryView, hashCode: ", hashCode(), " listInfo:", listInfo);
        // With no data, the parent card is made focusable again, so the card can still take focus
        // without rows.
        if (listInfo == null) {
            LogUtil.w(TAG, "updateHistoryView, listInfo is null!!!");
            isInvalidData = true;
            setParentFocusable(true);
            return;
        }
        // The same data as last time is ignored, which avoids rebuilding the rows and losing
        // focus. releaseSelf clears mHistoryListInfo so that equal data is accepted again after a
        // release.
        if (HistoryCardUtils.equals(listInfo, mHistoryListInfo)) {
            LogUtil.i(TAG, "updateHistoryView, data not change, do not updateView.");
            return;
        }
        // Stored before the async preload, so it marks the newest request; the callback checks it
        // by identity.
        mHistoryListInfo = listInfo;

        if (!ViewCompat.isAttachedToWindow(this)) {
            LogUtil.w(TAG, "updateHistoryView, this view is not attached!");
        }
        // Views are created off the main thread; applying them and touching the RecyclerView
        // happens in the callback, which is posted back to mHandler.
        preloadViewHolders(listInfo, new ICallback<List<RecyclerView.ViewHolder>>() {
            @Override
            public void onSuccess(List<RecyclerView.ViewHolder> viewHolders) {
                // Order matters here. The preloaded holders go into the pool first, so the layout
                // triggered by updateRecyclerView can reuse them. The snapshot is taken next, and
                // focus is restored last, once the adapter has been notified. The adapter still
                // holds the previous list here, so saveFocusInfoSnap reads the count from before
                // the update.
                if (listInfo != mHistoryListInfo) {
                    // A newer listInfo arrived while this one was preloading, so its holders are
                    // dropped and the newer callback will apply its own.
                    LogUtil.i(TAG, "updateHistoryView, listInfo outdated, skip.");
                    return;
                }
                // One preloaded holder exists per card, each made with that card's view type, so
                // the next layout can take them from the pool.
                if (viewHolders.size() != 0) {
                    for (RecyclerView.ViewHolder holder : viewHolders) {
                        mRecyclerView.putRecyclerViewPool(holder);
                    }
                }
                saveFocusInfoSnap();
                updateRecyclerView(listInfo);
                setDefSelected(getSelectPosition());
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Type 8003 with subtype 8003206 has its own rule; every other type and subtype, 8003218
     * included, falls back to the last selected row.
     */
    private int getSelectPosition(){
        if(TextUtils.equals("8003",mShowInfo.getTypeCode())
                && TextUtils.equals("8003206",mShowInfo.getSubTypeCode())){
            return getSelectPosition8003206();
        }else
            if(TextUtils.equals("8003",mShowInfo.getTypeCode())
                    && TextUtils.equals("8003218",mShowInfo.getSubTypeCode())){
                return getSelectPosition8003218();
            }
        return getSelectPosition8003218();
    }

    private int getSelectPosition8003218() {
        return mSnapLastPosition;
    }

    /**
     * A logged-in user keeps the last selected row. Otherwise, if the last row of the old list was
     * selected, focus goes to the last row of the new list. If the old list had 3 rows, the
     * position is kept, and in every other case focus goes to row 0.
     */
    private int getSelectPosition8003206() {
        int position;
        if (MemberApiImp.isHiLogin()) {
            position = mSnapLastPosition;
        } else {
            // Example: old size 5 with row 4 selected, and 6 new items, gives 6 - 1 = 5. Old size
            // 3 with row 1 selected gives 1. Old size 5 with row 2 selected gives 0.
            if (mSnapLastPosition == mSnapListSize - 1) {
                position = mContentAdapter.getItemCount() - 1;
            } else if (mSnapListSize == 3) {
                position = mSnapLastPosition;
            } else {
                position = 0;
            }
        }
        LogUtil.i(TAG, "getSelectPosition8003206, position: ", position,", mSnapListSize: ",mSnapListSize, ", mSnapSelectPostion = ", mSnapLastPosition,", hashCode:", hashCode());
        return position;
    }

    /**
     * Records the adapter's row count and the row selected most recently through onItemSelected.
     */
    private void saveFocusInfoSnap(){
        mSnapListSize = mContentAdapter.getItemCount();
        mSnapLastPosition = mSelectPosition;
    }

    /**
     * Runs on a pool thread and only creates holders; none of them is attached to mRecyclerView
     * here, which is passed as the parent for inflation.
     */
    private List<RecyclerView.ViewHolder> createViewHolder(HistoryListInfo listInfo) {
        LogUtil.i(TAG, "createViewHolder start");
        long st = SystemClock.elapsedRealtime();
        List<RecyclerView.ViewHolder> list = new ArrayList<>();
        // Holders take the new showInfo from the adapter that creates them, so a spare adapter
        // carries it; the shown adapter's data is replaced only on the main thread.
        HistoryCardAdapter adapter = new HistoryCardAdapter(mContext);
        adapter.setDataList(listInfo.cardList, listInfo.showInfo);
        adapter.setOnItemSelectedListener(this);
        // Holders are made in list order, one per card, each with the card's type. An empty card
        // list yields an empty result.
        for (HistoryCardInfo info : listInfo.cardList) {
            list.add(adapter.createViewHolder(mRecyclerView, info.type));
        }
        LogUtil.i(TAG, "createViewHolder, cost time:", SystemClock.elapsedRealtime() - st);
        return list;
    }

    /**
     * Builds the holders on ThreadManager's pool and delivers them through mHandler, so the
     * callback runs on the main thread. Only onSuccess is invoked here, and a null callback just
     * drops the holders.
     */
    private void preloadViewHolders(HistoryListInfo listInfo, ICallback<List<RecyclerView.ViewHolder>> callback) {
        LogUtil.i(TAG, "preloadViewHolders");
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                List<RecyclerView.ViewHolder> viewHolders = createViewHolder(listInfo);
                AndroidFixLeakUtil.clearRunQueuesBeforeAndroidM();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(viewHolders);
                        }
                    }
                });
            }
        });
    }


    /**
     * The adapter data is changed and the adapter notified together, so layout never sees a list
     * that does not match its count.
     */
    private void updateRecyclerView(HistoryListInfo listInfo) {
        LogUtil.i(TAG, "updateRecyclerView, newSize: ", listInfo.cardList.size(),", oldSize = ", mContentList.size());
        // mContentList is refreshed before the null check, so it follows the newest data even if
        // the RecyclerView is missing.
        mContentList.clear();
        mContentList.addAll(listInfo.cardList);
        if (mRecyclerView == null) {
            return;
        }
        // Hides the parent's background once rows are about to be shown; releaseSelf turns it back
        // on.
        setParentBgVisible(false);
        mContentAdapter.setDataList(listInfo.cardList, listInfo.showInfo);
        notifyDataSetChanged();
        // Posted, so exposure is recomputed after the new rows have gone through layout.
        mRecyclerView.post(() -> {
            updateExposure();
        });
        // Any stored focus target refers to the old rows, so it is cleared; setDefSelected then
        // sets the new selection.
        mRecyclerView.getFocusHelper().clear();
    }

    /**
     * RecyclerView throws if notified while computing a layout or dispatching a scroll, so in
     * those states the notify is posted to run after the current pass.
     */
    private void notifyDataSetChanged() {
        try {
            if (!mRecyclerView.isComputingLayout() && !HistoryUtils.isDispatchingScroll(mRecyclerView)) {
                notifyDataSetChangedSafe();
            } else {
                mRecyclerView.post(() -> notifyDataSetChangedSafe());
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "notifyDataSetChanged, e:", e);
        }
    }

    /**
     * Any exception from the notify is logged and not rethrown, so a failed refresh does not crash
     * the card.
     */
    private void notifyDataSetChangedSafe() {
        try {
            mContentAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            LogUtil.e(TAG, "notifyDataSetChangedSafe, e:", e);
        }
    }

    // 为了做回焦动作
    private void setDefSelected(int position) {
        // Passes the chosen row to the recycler's selection, which is where focus goes back when
        // the list is re-entered.
        LogUtil.i(TAG, "setDefSelected, position:", position);
        mRecyclerView.setSelection(position);
    }

    /**
     * Registration is tied to attach, and detach undoes it, so listeners fire only while the card
     * is in a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.i(TAG, "onAttachedToWindow, hashCode:", hashCode());
        registerEvents();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.i(TAG, "onDetachedFromWindow, hashCode:", hashCode());
        unRegisterEvents();
        // Clearing the remembered focus on detach means a re-attached card does not try to focus a
        // recycled row.
        mRecyclerView.getFocusHelper().clear();
    }

    /**
     * Presenter history changes and home-page scroll-to-top events both start arriving here;
     * unRegisterEvents removes the same two objects.
     */
    private void registerEvents() {
        LogUtil.i(TAG, "registerEvents, hashCode:", hashCode());
        mPresenter.registerChangeListener(mOnHistoryChangeListener);
        MemberApiImp.getPlatService(IEventDistributionService.class).register(mSubscriber);
    }

    private void unRegisterEvents() {
        LogUtil.i(TAG, "unRegisterEvents, hashCode:", hashCode());
        mPresenter.unregisterChangeListener(mOnHistoryChangeListener);
        MemberApiImp.getPlatService(IEventDistributionService.class).unregister(mSubscriber);
    }

    /**
     * Only a gain of selection updates mSelectPosition; losing selection leaves the last focused
     * row stored.
     */
    @Override
    public void onItemSelected(int position, View view, boolean isSelected) {
        LogUtil.i(TAG, "onItemSelected, position:", position, ", view:", view);
        if (isSelected) {
            mSelectPosition = position;
        }
    }

    /**
     * Exposure lookup is delegated to the rows inside the RecyclerView.
     */
    @Override
    public ArrayList<IExposureView> findExposureViewList() {
        return ExposureUtils.findExposureViewList(mRecyclerView);
    }

    public void release() {
        LogUtil.i(TAG, "release, hashCode:", hashCode());
        releaseSelf();
    }

    public void onVisible() {
        LogUtil.i(TAG, "onVisible, hashCode:", hashCode());
    }

    public void onInVisible() {
        LogUtil.i(TAG, "onInVisible, hashCode:", hashCode());
    }

    public void onPageReleased() {
        LogUtil.i(TAG, "onPageReleased, hashCode:", hashCode());
        releaseSelf();
    }

    public void onPageReloaded() {
        LogUtil.i(TAG, "onPageReloaded, hashCode:", hashCode());

    }

    public void onUnbindViewHolder() {
        LogUtil.i(TAG, "onUnbindViewHolder, hashCode:", hashCode());
        releaseSelf();
    }

    /**
     * Shared teardown for release, page release and unbind. It returns the parent card to its
     * focusable, backgrounded state and empties the list and the holder pool. Nulling
     * mHistoryListInfo makes the next update rebuild even with equal data.
     */
    private void releaseSelf() {
        setParentFocusable(true);
        setParentBgVisible(true);
        clearRecyclerChildView();
        mRecyclerView.clearRecyclerViewPool();
        mHistoryListInfo = null;
    }

    /**
     * Only FOCUS_RIGHT is handled, and only when the parent card has a next-right target. In that
     * case the row after mSelectPosition is returned if it is laid out. Every other direction and
     * case returns null.
     */
    private View onFocusSearchInternal(View focused, int direction) {
        // 向右移动时优先聚焦列表中的下一项
        if (View.FOCUS_RIGHT == direction) {
            if (mRecyclerView != null && mRecyclerView.getChildCount() != 0) {
                //获取父级，看看父级是否有nextFocusRightId
                ViewParent parent = getParent();
                // Without a CompositeCardView parent, there is no next-right id to read, so null
                // is returned.
                if (!(parent instanceof CompositeCardView)) {
                    LogUtil.e(TAG, "onFocusSearchInternal, parent is not instanceof CompositeCardView");
                    return null;
                }
                int rightId = ((CompositeCardView) parent).getNextFocusRightId();
                if (rightId != View.NO_ID) {
                    int childCount = mRecyclerView.getChildCount();
                    LogUtil.i(TAG, "onFocusSearchInternal, count:", childCount, ", rightId:", rightId, ",mSelectPosition:", mSelectPosition);
                    // Example: with row 1 selected and 4 items, position 2 is looked up. With row
                    // 3 selected, 4 is not below 4, so null is returned.
                    int nextChildPos = mSelectPosition + 1;
                    if (nextChildPos < mContentAdapter.getItemCount()) {
                        try {
                            View nextChildView = mRecyclerView.getLayoutManager().findViewByPosition(nextChildPos);
                            LogUtil.i(TAG, "onFocusSearchInternal, nextChildView:",
                                    nextChildView);
                            if (nextChildView != null) {
                                return nextChildView;
                            }
                        } catch (Exception e) {
                            LogUtil.d(TAG, e, "exception is ");
                        }
                    }
                } else {
                    LogUtil.i(TAG, "onFocusSearchInternal, do nothing cause rightId is NO_ID.");
                }
            } else {
                LogUtil.i(TAG, "onFocusSearchInternal, mRecyclerView is null, OR getChildCount is 0, mRecyclerView:",
                        mRecyclerView);
            }
        }
        return null;
    }

    /**
     * Acts only when the context is an Activity and a container implementing
     * IExposureExternalContainer is found above the card.
     */
    public void updateExposure() {
        ViewParent pCard = getRootVerticalView();
        if (getContext() instanceof Activity && pCard instanceof IExposureExternalContainer) {
            LogUtil.d(TAG, "updateExposure");
            Activity activity = ((Activity) getContext());
            IExposureExternalContainer pCardVertical = (IExposureExternalContainer) pCard;
            // The continuous state for 11 is switched on and then off on the found container.
            ExposureManager.changeContinuousState(activity, pCardVertical, 11, true);
            ExposureManager.changeContinuousState(activity, pCardVertical, 11, false);
        } else {
            LogUtil.w(TAG, "updateExposure, invalid context:", getContext(), ", OR rootVerticalView:", pCard);
        }
    }

    /**
     * Checks the direct parent first, then walks up at most five more ancestors. It stops early at
     * the root, where getParent returns null.
     */
    private ViewParent getRootVerticalView() {
        // 向上检测至多五层父View是否实现IExposureExternalContainer
        ViewParent pCard = this.getParent();
        if (pCard == null) {
            LogUtil.e(TAG, "findExposureContainer, compositeCardView is null.");
            return null;
        }
        if (pCard instanceof IExposureExternalContainer) {
            LogUtil.i(TAG, "findExposureContainer, return pCard.");
            return pCard;
        }
        ViewParent parent = pCard.getParent();
        for (int i = 0; i < 5; i++) {
            if (parent == null) {
                break;
            }
            if (parent instanceof IExposureExternalContainer) {
                LogUtil.d(TAG, "findExposureContainer, i:", i, ", parent:", parent);
                return parent;
            } else {
                parent = parent.getParent();
            }
        }
        LogUtil.e(TAG, "findExposureContainer, no find container.");
        return null;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    /**
     * Gives every row except the first a top gap of dimen_2 pixels. The first row's top and the
     * last row's bottom are 0.
     */
    private static class HistoryItemDecoration extends RecyclerView.ItemDecoration {
        private final int firstTop;
        private final int othersTop;
        private final int lastBottom;

        /**
         * The first and last offsets are fixed at 0; only the gap between rows comes from
         * resources.
         */
        public HistoryItemDecoration(Context context) {
            firstTop = 0;
            lastBottom = 0;
            Resources resources = MemberResManager.getResources(context);
            othersTop = resources.getDimensionPixelSize(R.dimen.dimen_2);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // Position 0 is checked first, so a single-row list gets a top of 0 and never reaches
            // the last-row branch.
            if (position == 0) {
                outRect.top = firstTop;
            } else if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.top = othersTop;
                outRect.bottom = lastBottom;
            } else {
                outRect.top = othersTop;
            }
        }
    }
}
