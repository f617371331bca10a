/*
 * Lays out a player stub beside a selectable list and decides when the stub may play. Attach and
 * detach, visibility, activity and network changes, scroll checks and the music flag all lead to
 * checkAllState. That method recomputes the shared StubState, reports a copy to mMonitor, and
 * re-shows the list's selection when this view becomes active. Clicks and focus from the stub and
 * the list pass through the inner Listener to doClick and doFocus, which route by each item's
 * action code to prepareShow2, prepareJump or prepareFullScreen. setConfig must run first, since
 * it creates the stub and list; until then setLBList and setChannelConfig return false.
 */
package com.ju.lb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.device.ability.DeviceAbility;
import com.ju.lb.R;
import com.ju.lb.interfaces.ILBListener;
import com.ju.lb.interfaces.IPlayer;
import com.ju.lb.manager.LBDataManager;
import com.ju.lb.manager.LBStateManager;
import com.ju.lb.manager.LBViewManager;
import com.ju.lb.model.ChannelConfig;
import com.ju.lb.model.LBData;
import com.ju.lb.model.LBLogData;
import com.ju.lb.model.LBViewConfig;
import com.ju.lb.model.StubState;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.channel.data.LBCategoryManager;
import com.ju.lb.scene.channel.live.utils.ViewUtils;
import com.ju.lb.scene.signal.LBSignalData;
import com.ju.lb.scene.signal.OpenAllSignal;
import com.ju.lb.scene.signal.SignalHelper;
import com.ju.lb.view.comm.recycler.Item;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.videoview.VideoViewResManager;
import com.ju.videoview.common.HIAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LBView extends LBBaseView implements LBCategoryManager.UpdateListener {
    private static final String TAG = "LBView2";
    /**
     * Width-to-height ratio that onMeasure applies to the available height to get the stub width.
     */
    private static final float MIN_RATIO = 16f / 9f;
    /**
     * Both message codes lead to checkAllState, but each is removed and rescheduled on its own, so
     * a regular check never cancels a pending forced check.
     */
    static final int MSG_CHECK_STATE = 1;
    static final int MSG_CHECK_STATE_FORCE = 2;

    /**
     * When true, checkAllStateInner tells the monitor the stub is out of the viewport and
     * refreshes the stub with the selected item.
     */
    private boolean isMusicPlaying = false;
    /**
     * Runs on the main looper and holds this view only through a WeakReference;
     * onDetachedFromWindow drops all its pending messages and callbacks.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(this);
    /**
     * Stays null until setConfig finds a child with id lib_lb_lbview_stub that implements
     * ILBStubView, so most methods check it first.
     */
    @Nullable
    private ILBStubView mStubView;
    /**
     * The same object as mListContainer once setConfig runs; this typed copy is used for layout,
     * and the other for data.
     */
    @Nullable
    private View mListView;
    @Nullable
    private ListContainer mListContainer;
    /**
     * Shared snapshot of attach, visibility, viewport, rect, log data, channel config and big-text
     * flag; monitors only ever receive copies of it.
     */
    private final StubState mStubState = new StubState();
    /**
     * Raw-typed listener that serves as click and focus listener for the stub and as the list's
     * callback.
     */
    private final Listener mListener = new Listener<>();

    /**
     * Fallback list width, read from dimen_100, used when the height-derived stub width does not
     * fit.
     */
    private int mMinRightListWidth;
    /**
     * True while the hosting activity is not shown; while true, checkAllStateInner puts the stub
     * out of the viewport.
     */
    private boolean mActivityOut;

    /**
     * The pending task from setCurrentPlaying, kept so a newer call can cancel it before it runs.
     */
    private Runnable mRunnableSetPlayingData;
    private boolean isNeedScale;
    /**
     * Custom scroll-check delay; -1, or any value at or below zero, makes getDelayMillis return
     * 500.
     */
    private int delayMillis = -1;
    /**
     * When false, getDelayMillis ignores delayMillis and falls back to 500.
     */
    private boolean mPageVisible = true;

    public LBView(Context context) {
        this(context, null);
    }

    public LBView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LBView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LBView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Turns off self-drawing and enables the reversed child drawing order from
     * getChildDrawingOrder.
     */
    private void init(Context context) {
        setWillNotDraw(true);
        setChildrenDrawingOrderEnabled(true);

        mMinRightListWidth = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_100);
    }

    /**
     * With the list visible, the stub gets a 16:9 width and the list gets the rest, minus its left
     * margin; otherwise the stub fills the whole content area. Both children always receive
     * EXACTLY specs at the full content height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        TraceUtil.begin("LBView.onMeasure");
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Keeps the superclass result untouched when it reports MEASURED_STATE_TOO_SMALL.
            if (getMeasuredState() == MEASURED_STATE_TOO_SMALL) {
                return;
            }
            if (mStubView == null) {
                return;
            }
            final int pl = getPaddingLeft(), pr = getPaddingRight();
            final int pt = getPaddingTop(), pb = getPaddingBottom();
            final int measuredWidth = getMeasuredWidth();
            final int measuredHeight = getMeasuredHeight();
            final int allWidth = measuredWidth - pl - pr;
            final int allHeight = measuredHeight - pt - pb;
            final ViewGroup stubViewGroup = mStubView.getStubViewGroup();
            View listView = mListView;
            if (listView != null && listView.getVisibility() != GONE) {
                final boolean isVaildSize;
                int leftListWidth;
                final int rightListWidth;
                final int sl = stubViewGroup.getPaddingLeft(), sr = stubViewGroup.getPaddingRight();
                final int st = stubViewGroup.getPaddingTop(), sb = stubViewGroup.getPaddingBottom();
                // 16:9 width of the stub content area plus the stub's horizontal padding.
                float leftWidth = (allHeight - st - sb) * MIN_RATIO + sl + sr;
                final int stubWidth;

                stubWidth = Math.round(leftWidth);

                // Example: allHeight 1080 with no stub padding gives leftWidth 1920. For allWidth
                // 2400 and a list leftMargin of 20, the stub is measured at 1920 and the list at
                // 2400 - 1920 - 20 = 460. For allWidth 1800, the list gets mMinRightListWidth and
                // the stub gets 1800 minus that.
                isVaildSize = allWidth >= leftWidth;
                if (!isVaildSize) {//当宽度太小时，先按照最小的右边间距分配值，再基于此计算出左右的宽度
                    LogUtil.e(TAG, "child layout size is too small: ", allWidth, "x", allHeight);
                }

                // leftListWidth first holds the list's left margin and is then overwritten with
                // the list width; despite the names, rightListWidth is the stub's width.
                leftListWidth = ((MarginLayoutParams) listView.getLayoutParams()).leftMargin;
                leftListWidth = isVaildSize ? (allWidth - stubWidth - leftListWidth) : (mMinRightListWidth);
                rightListWidth = isVaildSize ? stubWidth : (allWidth - mMinRightListWidth);

                final int stubWidthSpec = MeasureSpec.makeMeasureSpec(rightListWidth, MeasureSpec.EXACTLY);
                final int stubHeightSpec = MeasureSpec.makeMeasureSpec(allHeight, MeasureSpec.EXACTLY);
                stubViewGroup.measure(stubWidthSpec, stubHeightSpec);

                final int listWidthSpec = MeasureSpec.makeMeasureSpec(leftListWidth, MeasureSpec.EXACTLY);
                final int listHeightSpec = MeasureSpec.makeMeasureSpec(allHeight, MeasureSpec.EXACTLY);
                listView.measure(listWidthSpec, listHeightSpec);
            } else {
                final int stubWidthSpec = MeasureSpec.makeMeasureSpec(allWidth, MeasureSpec.EXACTLY);
                final int stubHeightSpec = MeasureSpec.makeMeasureSpec(allHeight, MeasureSpec.EXACTLY);
                stubViewGroup.measure(stubWidthSpec, stubHeightSpec);
            }
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Seeds mActivityOut from the activity's current state, then registers for activity, category
     * and layout updates. The first state check is posted with a 500 ms delay rather than run
     * inline.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        LogUtil.d(TAG, "onAttachedToWindow: ");
        mStubState.viewAttached = true;
        mActivityOut = !LBStateManager.isActivityShown(getContext());
        LBStateManager.watch(getContext(), this);
        LBCategoryManager.getsInstance().registerUpdateListener(this);
        addOnLayoutChangeListener(this);

        mStubState.viewVisible = isShown();
        checkAllStateAsync();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        LogUtil.d(TAG, "onDetachedFromWindow: ");
        mStubState.viewAttached = false;
        // Only an active view checks right away, because the handler is cleared at the end of this
        // method and a deferred check would never run.
        if (LBStateManager.isActived(this)) {
            checkAllState();
        }
        LBStateManager.unwatch(getContext(), this);
        LBCategoryManager.getsInstance().unregisterUpdateListener(this);
        removeOnLayoutChangeListener(this);
        // Also drops a pending setCurrentPlaying runnable, so the list's playing mark is not
        // updated after detach.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        mStubState.viewVisible = isShown();
        // An active view rechecks at once; an inactive one waits the default 500 ms.
        if (LBStateManager.isActived(this)) {
            checkAllState();
        } else {
            checkAllStateAsync();
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Forwards only this view's own layout changes; onAttachedToWindow registers the listener
        // on this view itself.
        if (mMonitor != null && v instanceof LBView) {
            mMonitor.onLayoutChanged(getContext());
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // 把子View的绘制顺序正序修改为逆序
        return childCount - 1 - i; // 当childCount = 1时，i = 0，没有影响。
    }

    @Override
    public void onActivityShown(boolean shown) {
        LogUtil.d(TAG, "onActivityShown-shown:", shown);
        mActivityOut = !shown;
        mStubState.viewVisible = isShown();
        // Uses the force message so that a pending regular check cannot replace it; on return to
        // an active view, the selected item is also re-shown at once.
        checkAllStateAsyncForce();
        if (shown && LBStateManager.isActived(this) && mListContainer != null) {
            prepareShow(mListContainer.getSelectedData(), true);
        }
    }

    @Override
    public void onNetConnected(boolean connected) {
        LogUtil.d(TAG, "onNetConnected-connected:", connected);
        // Only an active view reacts; items that support offline are re-shown on any network
        // change, and others only when a connection arrives.
        if (LBStateManager.isActived(this) && mListContainer != null) {
            LBData data = mListContainer.getSelectedData();
            if (data != null && data.supportOffline()) {
                prepareShow(data, true);
            } else if (connected) {
                prepareShow(data, true);
            }
        }
    }

    /**
     * stubType 1 inflates the normal stub layout into this view, and 2 lets the adapter listener
     * inflate a stub and turns clipping off. Any other value inflates nothing and relies on an
     * existing child with the stub id. The rest of the method only runs when that stub is found.
     */
    @CallSuper
    public void setConfig(@NonNull LBViewConfig config) {
        if (config.stubType == 1) {
            VideoViewResManager.inflate(getContext(), R.layout.lib_lb_stub_view_type_normal, this);
        } else if (config.stubType == 2) {
            ILBListener adapterListener = LBViewManager.getAdapterListener();
            if (adapterListener != null) {
                adapterListener.inflateRoundCardStubView(getContext(), this);
            }
            setClipChildren(false);
            setClipToPadding(false);
        }
        View stubView = findViewById(R.id.lib_lb_lbview_stub);
        if (stubView instanceof ILBStubView) {
            mStubView = (ILBStubView) stubView;
            mStubView.setConfig(config);
            stubView.setOnClickListener(mListener);
            stubView.setOnFocusChangeListener(mListener);

            // Big UI reverses the layout direction, which flips where the list sits relative to
            // the stub.
            setLayoutDirection(config.isUITypeBig() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);

            // remove the old list view and re-create it by new UI type.
            if (mListView != null) {
                // Drops the previous list so that repeated setConfig calls leave only one list
                // child; the new list is built below.
                removeViewInLayout(mListView);
            }
            if (config.isUITypeBig()) {
                LBChannelListView listView = LBViewManager.createLBChannelListView(getContext());
                listView.setBigText(config.isBigText);
                // The list reads log data lazily through this callback, so later setLogData calls
                // take effect without reconfiguring.
                listView.setReportDataCallback(() -> mStubState.logData);
                mListView = listView;

                ViewGroup stubViewGroup = mStubView.getStubViewGroup();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) stubViewGroup.getLayoutParams();
                // The cast expects the stub's view group to carry LinearLayout params; the margin
                // comes from dimen_n_2.
                params.leftMargin = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_n_2);
                stubViewGroup.setLayoutParams(params);
            } else {
                mListView = LBViewManager.createLBCommonListView(getContext(), config.uiType);
                // On this device type the common list gets a MyPool recycled-view pool; the cast
                // requires that list to be a RecyclerView.
                if (DeviceAbility.INFO.isDeviceType("VidaaBox")) {
                    ((RecyclerView) mListView).setRecycledViewPool(new LBCommonListView.MyPool());
                }
            }
            // List-text UI adds the list with match-parent params and a left margin, which
            // onMeasure subtracts from the list width.
            if (config.isUITypeListText()) {
                LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                listParams.leftMargin = VideoViewResManager.getResources(getContext())
                        .getDimensionPixelOffset(R.dimen.lib_lb_focused_item_padding_nx2);
                addView(mListView, listParams);
            } else {
                addView(mListView);
            }
            mListView.setVisibility(!config.showList ? View.GONE : View.VISIBLE);
            // Requires every created list view to implement ListContainer.
            mListContainer = (ListContainer) mListView;
            mListContainer.setCallback(mListener);
            
            mStubState.isBigText = config.isBigText;
        }
    }

    public void setMusicPlaying(boolean isMusicPlaying) {
        LogUtil.i(TAG, "setMusicPlaying current:", this.isMusicPlaying, " expected:", isMusicPlaying);
        // Repeated values are ignored, so no redundant state check runs.
        if (this.isMusicPlaying == isMusicPlaying) return;
        this.isMusicPlaying = isMusicPlaying;
        checkAllState();
    }

    /**
     * Always returns true; prepareShow2 and the big-UI list read the stored data.
     */
    public boolean setLogData(LBLogData logData) {
        mStubState.logData = logData;
        return true;
    }

    public boolean setChannelConfig(@Nullable ChannelConfig config) {
        LogUtil.d(TAG, "setChannelConfig: ", config);
        // The copy is stored even when the container is missing; prepareShow2 and
        // setCurrentPlaying use its bigPoster for Channel items.
        mStubState.channelConfig = new ChannelConfig(config);
        ListContainer<Channel> list = mListContainer;
        if (list == null) {
            LogUtil.e(TAG, "setChannelConfig-mListContainer is null");
            return false;
        }
        list.setChannelConfig(config);
        LBData data = list.getSelectedData();
        prepareShow(data, true);
        return true;
    }

    public boolean setLBList(List<LBData> datalist) {
        LogUtil.d(TAG, "setLBList: ", datalist);
        ListContainer<LBData> list = mListContainer;
        if (list == null) {
            LogUtil.e(TAG, "setLBList-mListContainer is null");
            return false;
        }
        // After the list is replaced, its current selection is shown and reported to the monitor.
        list.setLBDataList(datalist, false);
        LBData data = list.getSelectedData();
        prepareShow(data, true);
        return true;
    }

    /**
     * Pushes the selected item to the stub only, without reporting to the monitor or changing the
     * selection.
     */
    public void refreshCurrent() {
        if (mListContainer == null || mStubView == null) {
            return;
        }

        LBData lbData = mListContainer.getSelectedData();
        if (lbData != null) {
            mStubView.setData(lbData);
        }
    }

    /**
     * immediate runs the check synchronously; otherwise the regular delayed check restarts, so a
     * burst of calls leads to one check after the last call.
     */
    @Override
    public void checkScroll(boolean immediate) {
        TraceUtil.begin("LBView.checkScroll");
        try {
            if (immediate) {
                checkAllState();
            } else {
                checkAllStateAsync(getDelayMillis());
            }
        } finally {
            TraceUtil.end();
        }
    }

    private void onStubFocusChanged(boolean hasFocus) {
        LogUtil.v(TAG, "@@@@@ onStubFocusChanged: ", hasFocus);
        // Focus changes are dropped until the stub reports that it is play-ready.
        if (mMonitor == null || !isPlayReady()) {
            return;
        }
        mMonitor.onStubFocusChanged(this, hasFocus);
    }

    private void prepareShow(LBData data, boolean saveOrUpdate) {
        TraceUtil.begin("LBView.prepareShow");
        try {
            prepareShow2(data, saveOrUpdate, false);
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Reports the switch through mediaSwitched with "1" for user-driven calls from doClick and
     * doFocus, and "0" otherwise. It then selects data in the list and updates the stub only while
     * attached and shown. It asks the monitor to prepare playback only when saveOrUpdate is set
     * and the stub is play-ready.
     */
    private void prepareShow2(LBData data, boolean saveOrUpdate, boolean isManual) {
        TraceUtil.begin("LBView.prepareShow2");
        try {
            LogUtil.v(TAG, "@@@@@ prepareShow: ", saveOrUpdate, data);
            if (isManual) {
                mediaSwitched(this, "1", data, mStubState.logData);
            } else {
                mediaSwitched(this, "0", data, mStubState.logData);
            }
            ListContainer<LBData> list = mListContainer;
            list.setSelectedData(data);
            if (isVisibleState()) {
                if (data instanceof Channel && mStubState.channelConfig != null) {
                    // Overwrites poster1 on the shared data object itself, not on a copy.
                    data.setPoster1(mStubState.channelConfig.bigPoster);
                }
                if (mStubView != null) {
                    mStubView.setData(data);
                }
            } else {
                LogUtil.d(TAG, "prepareShow-is not visible.");
            }
            if (!saveOrUpdate || mMonitor == null || !isPlayReady()) {
                return;
            }
            mMonitor.onPrepareShow(this, data);
        } finally {
            TraceUtil.end();
        }
    }

    private boolean isVisibleState() {
        return ViewCompat.isAttachedToWindow(this) && isShown();
    }

    private void prepareJump(LBData data) {
        LogUtil.v(TAG, "@@@@@ prepareJump: ", data);
        if (mListContainer == null) {
            return;
        }
        // Clicking an item that is not selected only selects and shows it; the all-signal entry is
        // the exception and opens the full signal list at once.
        if (!mListContainer.isSelectedData(data)) {
            // 如果不是当前选中的条目，则当做普通的click进行处理
            if (data instanceof LBSignalData) {
                LBSignalData lbSignalData = (LBSignalData) data;
                if (lbSignalData.isAllSignal) {
                    handleSignalJump(lbSignalData);
                    return;
                }
            }
            prepareShow(data, true);
            return;
        }
        // The jump goes to the monitor for a JuTv channel whose callback needs an area check, or
        // for any item that can link. Otherwise, signal items jump to their source and any other
        // item is only logged.
        if ((data instanceof Channel && ((Channel) data).isJuTv()
                && (LBDataManager.getJuTvCallback() != null && LBDataManager.getJuTvCallback().needCheckArea()))
                || (data != null && data.canLink())) {
            if (mMonitor != null && isPlayReady()) {
                mMonitor.onPrepareJump(this, data);
            }
        } else if (data instanceof LBSignalData) {
            LBSignalData lbSignalData = (LBSignalData) data;
            handleSignalJump(lbSignalData);
        } else {
            LogUtil.w(TAG, "can not link.");
        }
    }

    /**
     * The all-signal entry posts OpenAllSignal on the default EventBus; any other signal jumps by
     * its sourceId.
     */
    private void handleSignalJump(@NonNull LBSignalData lbSignalData) {
        if (lbSignalData.isAllSignal) {
            EventBus.getDefault().post(new OpenAllSignal());
        } else {//否则打开相应的输入源界面
            SignalHelper.signalJump(lbSignalData.sourceId);
        }
    }

    @Nullable
    @Override
    public ILBStubView getLBStubView() {
        return this.mStubView;
    }

    private void prepareFullScreen(LBData data) {
        LogUtil.v(TAG, "@@@@@ prepareFullScreen: ", data);
        if (mListContainer == null) {
            return;
        }
        // A first click on an item that is not playing only shows it; full screen also needs
        // canFullScreen and a play-ready stub with a monitor.
        if (!mListContainer.isPlayingData(data)) {
            // 如果不是正在播放的条目，则当做普通的click进行处理
            prepareShow(data, true);
            return;
        }
        if (data != null && data.canFullScreen()) {
            if (mMonitor != null && isPlayReady()) {
                mMonitor.onPrepareFullScreen(this, data);
            }
        } else {
            LogUtil.w(TAG, "can not full screen.");
        }
    }

    /**
     * Returns false when this view is inactive or the end action is unknown, and true otherwise,
     * including for null data. End action 3 never advances, 2 always advances, and 1 advances only
     * when isEndAction is false and the stub lacks focus. Example: action 1, isEndAction false,
     * stub focused: no advance, so a video replays through setMediaOuter and an image re-shows the
     * list's selection.
     */
    @Override
    protected boolean prepareEnd(final IPlayer player, final LBData data, final boolean isEndAction) {
        LogUtil.v(TAG, "@@@@@ prepareEnd: ", isEndAction);
        if (!LBStateManager.isActived(this)) {
            LogUtil.w(TAG, "not active LBView, do nothing.");
            return false;
        }
        if (data == null) {
            return true;
        }
        final boolean prepareOrNext;
        switch (data.getEndAction()) {
            case 3:
                prepareOrNext = false;
                break;
            case 1: {
                boolean hasFocus = mStubView != null && mStubView.getStubViewGroup().hasFocus();
                prepareOrNext = !isEndAction && !hasFocus;
                break;
            }
            case 2:
                prepareOrNext = true;
                break;
            default:
                LogUtil.w(TAG, "invalid end action: ", data.getEndAction());
                return false;
        }
        if (!prepareOrNext) {
            boolean isImage = data.isImage();
            if (isImage) {
                LBData lbData = mListContainer.getSelectedData();
                prepareShow(lbData, true);
            } else {
                player.setMediaOuter(data.getMediaInfo());
            }
            return true;
        }

        LBData next = mListContainer.getNextData(data);
        // Compared by identity: when getNextData hands back the same object, the item replays
        // instead of going through prepareShow.
        if (next == data) {
            // There has only left one data (to the end), play it again.
            LogUtil.w(TAG, "next is the same with current, replay.");
            player.setMediaOuter(data.getMediaInfo());
        } else {
            prepareShow(next, true);
        }
        return true;
    }

    /**
     * The stub updates at once, while the list's playing mark waits for the next handler turn. A
     * newer call cancels an earlier pending one, so only the latest data gets marked.
     */
    @Override
    public void setCurrentPlaying(LBData data) {
        if (data instanceof Channel && mStubState.channelConfig != null) {
            data.setPoster1(mStubState.channelConfig.bigPoster);
        }
        if (mStubView != null) {
            mStubView.setData(data);
        }
        if (mRunnableSetPlayingData != null) {
            mHandler.removeCallbacks(mRunnableSetPlayingData);
            mRunnableSetPlayingData = null;
            LogUtil.i(TAG, "setCurrentPlaying-remove mRunnableSetPlayingData");
        }
        mRunnableSetPlayingData = new Runnable() {
            @Override
            public void run() {
                if (mListContainer != null) {
                    mListContainer.setPlayingData(data);
                }
                mRunnableSetPlayingData = null;
            }
        };
        mHandler.post(mRunnableSetPlayingData);
    }

    /**
     * Returns an empty Rect when there is no stub; isNeedScale is passed through so the stub
     * decides the scaling.
     */
    @NonNull
    @Override
    public Rect getStubRect() {
        if (mStubView != null) {
            return mStubView.getViewRect(isNeedScale);
        }
        return new Rect();
    }

    @Override
    public boolean getStubFocused() {
        if (mStubView != null) {
            return mStubView.getStubViewGroup().isFocused();
        }
        return false;
    }

    // check current stub status in main-thread asynchronously.
    private void checkAllStateAsync() {
        // Uses a fixed 500 ms delay, unlike checkScroll, which may use the custom delay.
        LogUtil.d(TAG, "checkAllStateAsync: ");
        checkAllStateAsync(500);
    }

    private void checkAllStateAsync(final int delay) {
        // Removing first leaves only the latest request pending; arg1 carries the delay so the
        // handler can log when it matches delayMillis.
        mHandler.removeMessages(MSG_CHECK_STATE);
        final Message msg = mHandler.obtainMessage(MSG_CHECK_STATE);
        msg.arg1 = delay;
        mHandler.sendMessageDelayed(msg, delay);
    }

    // check current stub status in main-thread asynchronously.
    private boolean checkAllStateAsyncForce() {
        // Always returns true; the 500 ms delay matches the regular async check.
        mHandler.removeMessages(MSG_CHECK_STATE_FORCE);
        mHandler.sendEmptyMessageDelayed(MSG_CHECK_STATE_FORCE, 500);
        return true;
    }

    // check current stub status in main-thread.
    private void checkAllState() {
        // Off the main thread the work is posted, so checkAllStateInner always runs on the main
        // looper.
        if (ViewUtils.isMainThread()) {
            LogUtil.d(TAG, "checkAllState: Main");
            checkAllStateInner();
        } else {
            LogUtil.d(TAG, "checkAllState: other");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    checkAllStateInner();
                }
            });
        }
    }

    private boolean checkAllStateInner() {
        TraceUtil.begin("LBView.checkAllState");
        try {
            StubState state = mStubState;

            // The stub is out of the viewport when the view is not attached and shown, the
            // activity is hidden, there is no stub, or the stub's own checkViewport fails;
            // otherwise its rect must pass LBViewManager.inViewport.
            if (!isVisibleState() || mActivityOut || mStubView == null || !mStubView.checkViewport()) {
                state.inViewport = false;
                state.viewRect.setEmpty();
            } else {
                Rect viewRect = getStubRect();
                if (LBViewManager.inViewport(getContext(), viewRect)) {
                    state.inViewport = true;
                    state.viewRect.set(viewRect);
                } else {
                    state.inViewport = false;
                    state.viewRect.setEmpty();
                }
            }
            LogUtil.i(TAG, "checkAllState: ", hashCode(), getContext(), mActivityOut, state);
            // Active state is read before and after the monitor call, so a change across that call
            // can be detected below.
            boolean oldActived = LBStateManager.isActived(this);

            if (mMonitor != null) {
                // The monitor gets a copy, so the music override does not change
                // mStubState.inViewport.
                StubState stubState = new StubState(state);
                if (stubState.inViewport && isMusicPlaying) {
                    stubState.inViewport = false;
                }
                if (isPlayReady()) {
                    mMonitor.onStateChanged(this, stubState);
                }
            }

            boolean actived = LBStateManager.isActived(this);
            // Returns false only when there is no list container; otherwise it returns true.
            if (mListContainer == null) {
                return false;
            }
            // An inactive view clears the list's playing mark, and a view that just became active
            // re-shows the selection.
            if (!actived) {
                mListContainer.setPlayingData(null);
            }
            if (!oldActived && actived) {
                prepareShow(mListContainer.getSelectedData(), true);
            }
            if (isMusicPlaying) {//检测到有音频播放时，需要同步刷新视图
                LogUtil.i(TAG, "checkAllState isMusicPlaying is true");
                refreshCurrent();
            }
        } finally {
            TraceUtil.end();
        }

        return true;
    }

    private boolean isPlayReady() {
        return mStubView != null && mStubView.isPlayReady();
    }

    /**
     * A JuTv channel needing an area check always goes to prepareJump, whatever its click action.
     * Otherwise action 3 requests full screen, 2 jumps, 1 shows the item as a manual switch, and
     * any other value is ignored.
     */
    private void doClick(@Nullable LBData data) {
        if (data == null) {
            return;
        }

        if ((data instanceof Channel && ((Channel) data).isJuTv())
                && LBDataManager.getJuTvCallback() != null
                && LBDataManager.getJuTvCallback().needCheckArea()) {
            prepareJump(data);
            return;
        }

        switch (data.getClickAction()) {
            case 3:
                prepareFullScreen(data);
                break;
            case 2:
                prepareJump(data);
                break;
            case 1:
                prepareShow2(data, true, true);
                break;
        }
    }

    /**
     * Only focus action 1 does anything; it shows the focused item as a manual switch.
     */
    private void doFocus(@Nullable LBData data) {
        if (data == null) {
            return;
        }
        switch (data.getFocusAction()) {
            case 1:
                prepareShow2(data, true, true);
                break;
        }
    }

    @Override
    public void onDataUpdate() {
        LogUtil.d(TAG, "onDataUpdate");
        if (mListContainer != null) {
            boolean result = mListContainer.refreshLBChannelData();
            LogUtil.d(TAG, "onDataUpdate-result:", result);
            if (result) {
                LBData lbData = mListContainer.getSelectedData();
                LogUtil.d(TAG, "selected data: ", lbData);
                prepareShow(lbData, true);
            }
        }
    }

    @Override
    public void onFirstFrameStart(IPlayerController controller, boolean needDelay) {
        super.onFirstFrameStart(controller, needDelay);
        if (mStubView != null) {
            mStubView.onFirstFrameStart(controller, needDelay);
        }
    }

    @Override
    public int getVideoDelay() {
        // A fixed value, whatever the view's state.
        return 650;
    }

    /**
     * Example: delayMillis 300 while attached, shown and with the page visible gives 300; with the
     * page invisible it gives 500; with delayMillis 0 it also gives 500.
     */
    public int getDelayMillis() {
        if (delayMillis <= 0) {
            return 500;
        } else if (isVisibleState() && mPageVisible) {
            LogUtil.d(TAG, "lb-view-getDelayMillis: ");
            return delayMillis;
        } else {
            return 500;
        }
    }

    /**
     * Takes effect on the next checkScroll; no check is rescheduled here.
     */
    public void setDelayMillis(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void onPageVisible() {
        // Only getDelayMillis reads this flag, so paging does not trigger a state check by itself.
        mPageVisible = true;
    }

    public void onPageInvisible() {
        mPageVisible = false;
    }

    /**
     * Routes stub focus and clicks and list selection and clicks into this view. A stub click acts
     * on the stub's current data rather than the list selection, a list click notifies the
     * container before doClick, and a long click is only logged.
     */
    public final class Listener<D extends LBData, I extends Item<D>>
            implements HIAdapter.Listener<I, View, HIAdapter.HIHolder<I, View>>,
            OnClickListener, OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            LogUtil.v(TAG, "onFocusChange", hasFocus, v);
            if (v instanceof ILBStubView) {
                onStubFocusChanged(hasFocus);
            }
        }

        @Override
        public void onClick(View v) {
            if (mStubView == null) {
                return;
            }
            LBData data = mStubView.getData();
            LogUtil.v(TAG, "LBView click: ", data, v);
            doClick(data);
        }

        @Override
        public void onItemSelected(I item, View view, HIAdapter.HIHolder<I, View> holder) {
            LogUtil.v(TAG, "LBListView select item: ", view);
            doFocus(item.getData());
        }

        @Override
        public void onItemClick(I item, View view, HIAdapter.HIHolder<I, View> holder) {
            LogUtil.v(TAG, "LBListView click item: ", item, view);
            if (mListContainer != null) {
                mListContainer.onItemClick(item.getData());
            }
            doClick(item.getData());
        }

        @Override
        public void onItemLongClick(I item, View v, HIAdapter.HIHolder<I, View> holder) {
            LogUtil.v(TAG, "LBListView long click item: ", item, " ", v);
        }

    }

    /**
     * Of these methods' boolean results, this view reads only refreshLBChannelData's; the rest are
     * ignored here.
     */
    public interface ListContainer<D extends LBData> {

        // set the data for check-status
        boolean setLBDataList(List<D> dataList, boolean disableCache);

        boolean setChannelConfig(ChannelConfig config);

        boolean refreshLBChannelData();

        boolean setSelectedData(D data); // 设置selected条目，如点击的播放条目。

        D getSelectedData(); // 获取当前选中的条目，包括正在播放的条目。

        boolean setPlayingData(D data); // 设置正在播放的条目，当真正开始播放时调用。

        boolean isSelectedData(D data); // 是否是选中的条目

        boolean isPlayingData(D data); // 是否是正在播放的条目

        D getNextData(D current); // 获取需要切换的下一个数据。

        boolean setCallback(Listener callback);

        void onItemClick(D data);
    }

    /**
     * Once the view has been collected, messages are dropped; a MSG_CHECK_STATE whose arg1 equals
     * delayMillis is only logged before the usual check.
     */
    static final class Handler extends android.os.Handler {

        private final WeakReference<LBView> reference;

        Handler(LBView lbView) {
            super(Looper.getMainLooper());
            reference = new WeakReference<>(lbView);
        }

        @Override
        public void handleMessage(Message msg) {
            LBView lbView = reference.get();
            if (lbView == null) {
                return;
            }
            if (msg.what == MSG_CHECK_STATE
                    && msg.arg1 == lbView.delayMillis) {
                LogUtil.d(TAG, "checkScroll-delayMillis: ", msg.arg1);
            }
            if (msg.what == MSG_CHECK_STATE || msg.what == MSG_CHECK_STATE_FORCE) {
                lbView.checkAllState();
            }
        }

    }

    /**
     * Read on the next getStubRect call; no state check is triggered here.
     */
    public void setNeedScale(boolean isNeedScale) {
        this.isNeedScale = isNeedScale;
    }

}
