/*
 * Builds a horizontally scrolling row of ten card slots, each with an appointment button, a text
 * view and a date on a time axis, and keeps the buttons in step with the user's subscription
 * state. The constructor wires focus, key and click listeners for every slot. Callers then set the
 * count with updateCount, fill slots with updateCardInfo and updateCardVisibility, and pass media
 * ids to initSubscribe. Subscription state arrives three ways: the query in requestSubscribeState,
 * the data-change observer registered while attached, and EventBus AppointmentEvent posts, each
 * mapped onto slots through the ItemBean tagged on each card. Focus gains scroll the focused view
 * to the middle of the scroller and refresh exposure tracking.
 */
package com.ju.middleware.ui.uitemplate.template.t189;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.jurapple.anim.AnimationController;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.leanback.opensource.widget.IFocusChildViewUnAlignCenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.app.env.AppointStateObserver;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.view.DrawableExposureTextView;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.utils.CardViewUtils;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.uitemplate.view.CustomHorizontalScrollView;
import com.ju.middleware.ui.uitemplate.view.SimpleScrollerView;
import com.ju.middleware.ui.utils.ScrollStatusUtils;
import com.ju.middleware.utils.EventBusUtils;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OptTemplate189 extends OptBaseTemplate implements IExposureViewGroup, IFocusChildViewUnAlignCenter {

    private static final String TAG = "OptTemplate189";
    private final CardHelper mCardHelper;
    private final T189ApiHelper mApiHelper;
    private final SimpleScrollerView mCardsGroup;
    private final CustomHorizontalScrollView mScrollerView;
    private final TimeAxisView mTimeAxisView;
    private final TextView titleView;
    /**
     * Number of slots in use; it starts equal to the array length. Loops use it as their bound,
     * and the last-slot logic (time axis notify, the "more" button check) keys off relCount - 1.
     */
    private int relCount = 10;
    /**
     * Fixed at ten entries; the constructor fills every one, and updateCount does not resize it.
     */
    public CompositeCardView[] mCards = new CompositeCardView[10];

    /**
     * Drives the focus animation for DrawableExposureTextView buttons in
     * Opt189FocusChangeListener.
     */
    private final AnimationDrawHelper helper = new AnimationDrawHelper(getContext(), 5);
    /**
     * Set by initSubscribe; cardSize() limits subscription loops to the smaller of its size and
     * relCount, so with 6 ids and relCount 10 only cards 0-5 are checked.
     */
    private ArrayList<String> mediaIds;

    /**
     * One instance per card and one per button, each carrying the zero-based slot index so a focus
     * gain anywhere in a slot reports that slot to onItemFocusChange.
     */
    class Opt189FocusChangeListener extends OptFocusChangeListener {

        private final int pos;

        public Opt189FocusChangeListener(View view, int pos) {
            super(view);
            this.pos = pos;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            super.onFocusChange(v, hasFocus);
        }

        @Override
        protected void delayFocusChange(final View view, final boolean hasFocus) {
            // Buttons take this branch instead of the base behaviour. During a long scroll the
            // selected state is cleared now and restored later by BtnRunnable after the focus
            // delay; the previous pending runnable is removed first, so only the most recent
            // button's deferred selection can run.
            if (view instanceof DrawableExposureTextView) {
                if (ScrollStatusUtils.isLongScrollStatus()) {
                    view.setSelected(false);
                    if (mBtnRunnable != null) {
                        OptTemplate189.this.removeCallbacks(mBtnRunnable);
                    }
                    mBtnRunnable = new BtnRunnable(view);

                    OptTemplate189.this.postDelayed(mBtnRunnable, AnimationController.instance().getFocusDelay());
                } else {
                    view.setSelected(hasFocus);
                }
                // Called on both focus gain and loss, so the button animation also runs when focus
                // leaves.
                OptTemplate189.this.helper.onFocusChanged(view, hasFocus, 0, null);
            } else {
                super.delayFocusChange(view, hasFocus);
            }

            // Only focus gains move the time axis and the scroll position; losses leave both
            // unchanged.
            if (hasFocus) {
                onItemFocusChange(view, pos);
            }
        }
    }

    /**
     * Shared by all listeners; holds the single deferred selection that is still pending.
     */
    private BtnRunnable mBtnRunnable;

    class BtnRunnable implements Runnable {
        private View mButton;
        public BtnRunnable(View view) {
            mButton = view;
        }

        @Override
        public void run() {
            if (mButton != null) {
                // Focus is checked again at run time because it may have moved during the delay;
                // the background drawable is also pushed into the selected state directly.
                if (mButton.hasFocus() && mButton.getBackground() != null) {
                    mButton.setSelected(true);
                    mButton.getBackground().setState(new int[] {
                            android.R.attr.state_selected});
                }
            }
        }
    }

    class Opt189ClickListener implements View.OnClickListener {
        private final int pos;

        public Opt189ClickListener(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            onButtonClick(v, pos);
        }
    }

    public OptTemplate189(Context context) {
        super(context);
        MdUiResourceManager.inflate(getContext(), R.layout.opt_template_189, this, true);
        titleView = findViewById(R.id.template_189_title);
        mTimeAxisView = findViewById(R.id.time_axis);
        mScrollerView = findViewById(R.id.template_189_scroll);
        mCardsGroup = findViewById(R.id.template_189_view);
        mApiHelper = new T189ApiHelper();
        mCardHelper = new CardHelper(MdUiResourceManager.getResources(context));

        // relCount is still 10 here, so all ten slots are wired. The position tag is one-based
        // (slot 0 gets 1), while the listeners use the zero-based index.
        for (int i = 0; i < relCount; i++) {
            mCardHelper.addCardView(getContext(), mCardsGroup, i, mCards);
            // card焦点
            Opt189FocusChangeListener focusChangeListener = new Opt189FocusChangeListener(mCards[i], i);
            focusChangeListener.setCardView(mCards[i]);
            mCards[i].setOnFocusChangeListener(focusChangeListener);
            // button焦点
            Opt189FocusChangeListener buttonFocusChangeListener = new Opt189FocusChangeListener(mCardHelper.buttons.get(i), i);
            mCardHelper.buttons.get(i).setOnFocusChangeListener(buttonFocusChangeListener);
            mCards[i].setOnKeyListener(getKeyListener());
            mCards[i].setTag(getTemolateChildPositonTag(), i +  1);
            // 预约按钮的点击事件
            mCardHelper.buttons.get(i).setOnClickListener(new Opt189ClickListener(i));
            RowColumnGrid.markGridItem(mCards[i]);
        }

        // Continuous exposure is switched on for the root container while scrolling or settling
        // and off at idle. Without an Activity context or a root vertical view implementing
        // IExposureExternalContainer, nothing happens.
        mScrollerView.setScrollStateChangedListener(newState -> {
            LogUtil.d(TAG, "newState=", newState);
            if (!(getContext() instanceof Activity)) {
                return;
            }
            if (getRootVerticalView() instanceof IExposureExternalContainer) {
                Activity activity = (Activity) getContext();
                if (newState == CustomHorizontalScrollView.ScrollState.SCROLL_STATE_SCROLLING
                        || newState == CustomHorizontalScrollView.ScrollState.SCROLL_STATE_SETTLING) {
                    ExposureManager.changeContinuousState(activity, (IExposureExternalContainer) getRootVerticalView(),
                            11, true);
                } else if (newState == CustomHorizontalScrollView.ScrollState.SCROLL_STATE_IDLE) {
                    ExposureManager.changeContinuousState(activity,
                            (IExposureExternalContainer) getRootVerticalView(),
                            11, false);
                }
            }
        });
    }

    @Override
    protected TextView getTitleView() {
        return titleView;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        // Collects visible cards; a button is added only for the last slot and only when
        // Parser.isMore reports that item as the "more" entry.
        ArrayList<IExposureView> arrayList = new ArrayList<>();
        for (int i = 0; i < relCount; i++) {
            if (mCards[i] != null && mCards[i].getVisibility() == View.VISIBLE) {
                addExposureView(arrayList, mCards[i]);
                if (i == relCount - 1) {
                    Object tag = mCards[i].getTag(IdHelp.getViewDataTag());
                    if (tag instanceof ItemBean) {
                        TileShowBean item = ((ItemBean) tag).getTag();
                        if (item != null) {
                            boolean isMore = Parser.isMore(item, i, relCount);
                            if (isMore) {
                                addExposureView(arrayList, mCardHelper.buttons.get(i));
                            }
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    private void addExposureView(ArrayList<IExposureView> list, View view) {
        // Views that are not IExposureView, or are not visible, are skipped.
        if (view instanceof IExposureView && view.getVisibility() == View.VISIBLE) {
            list.add((IExposureView) view);
            LogUtil.d(TAG, "find ExposureView: view=", view);
        }
    }

    /**
     * Switches continuous exposure on and then straight off, using the same argument as the scroll
     * listener; it is called after every focus gain.
     */
    public void updateExposure() {
        if (!(getContext() instanceof Activity)) {
            return;
        }
        if (getRootVerticalView() instanceof IExposureExternalContainer) {
            Activity activity = (Activity) getContext();
            ExposureManager.changeContinuousState(activity,
                    (IExposureExternalContainer) getRootVerticalView(), 11, true);
            ExposureManager.changeContinuousState(activity,
                    (IExposureExternalContainer) getRootVerticalView(), 11, false);
        }
    }

    @Override
    public void releaseRes() {
        super.releaseRes();
        // Cancelling the API helper makes its pending subscription, subscribe and unsubscribe
        // responses return without calling back into this view.
        resetScrollState();
        mApiHelper.release();
        mCardHelper.release();
        for (CompositeCardView card : mCards) {
            if (card != null) {
                card.releaseRes();
            }
        }
    }

    /**
     * Scroll target = item centre minus half the scroller width. For example, a view at left 600
     * with width 300 in a 1200-wide scroller gives centre 750 and scrollX 150. Scrolling is
     * skipped in touch mode.
     */
    private void onItemFocusChange(View currentView, int pos) {
        if (null != mCardsGroup) {
            mTimeAxisView.updateFocus(pos);
            if (!JuHoverHelper.sTouchMode) {
                //把选中的View置于Group 内的最中间
                int scrollerWidth = mScrollerView.getWidth();
                final int curItemCenterX = currentView.getLeft() + currentView.getWidth() / 2;
                final int scrollCenterX = curItemCenterX - scrollerWidth / 2;
                mScrollerView.smoothScrollTo(scrollCenterX, 0);
            }
            // Runs even in touch mode, after the time axis has been updated.
            updateExposure();
        }
    }

    public void resetScrollState() {
        // Resets the card group's scroll tracking to the first card and returns the scroller to
        // its left edge.
        mCardsGroup.resetScrollState(mCards[0]);
        mScrollerView.scrollTo(0, 0);
    }


    /**
     * 填充卡片的元数据
     */
    public void updateCardInfo(int index, ItemBean bean, String date, boolean isHightLight) {
        // A null bean leaves the slot, its button and its time-axis title untouched.
        if (bean == null) {
            return;
        }
        Object tag = bean.getTag();
        if (tag instanceof TileShowBean) {
            TileShowBean ts = (TileShowBean) tag;
            // The ad content is cleared before binding, and the subscribe count is pushed to the
            // helper when show info exists.
            ts.setAdContentInfo(null);
            if (ts.getShowInfo() != null) {
                mCardHelper.updateSubscribeCount(index, ts.getShowInfo().getSubscribeCount());
            }
        }
        CardViewUtils.bindCardView(mCards[index], bean);
        mCards[index].setOnClickListener(getClickListener());
        // The button starts as not subscribed; the real state comes later from
        // requestSubscribeState or the observer.
        mCardHelper.initButtonState(index, false, isHightLight, (TileShowBean) tag);

        // Dates are appended in call order, so slots must be filled starting at 0 and in index
        // order. Index 0 clears the old titles, and the last slot, relCount - 1, triggers the axis
        // refresh.
        if (index == 0) {
            mTimeAxisView.removeAllTitle();
        }
        mTimeAxisView.addTitle(date);
        if (index == relCount -1) {
            mTimeAxisView.notifyDataChanged();
        }

    }

    /**
     * Changes only the bound used by loops; listeners and the card array stay as built in the
     * constructor.
     */
    public void updateCount(int relCount) {
        this.relCount = relCount;
    }

    // 设置卡片及其按钮、文字的可见性
    public void updateCardVisibility(int index, int visibility) {
        ViewUtils.setVisibility(mCards[index], visibility);
        ViewUtils.setVisibility(mCardHelper.buttons.get(index), visibility);
        ViewUtils.setVisibility(mCardHelper.textViews.get(index), visibility);
    }

    // 初始化预约数据
    public void initSubscribe(ArrayList<String> list) {
        // Stores the ids and queries their subscription state right away.
        mediaIds = list;
        this.requestSubscribeState();
    }

    private void requestSubscribeState() {
        if (mediaIds != null && mediaIds.size() > 0) {
            // The callback list holds the subscribed program ids. Each card's item id is compared
            // as a string, and the last slot can become the "more" button through Parser.isMore.
            mApiHelper.requestSubscribeState("1001", mediaIds, list -> {
                // 获取订阅列表
                int cardSize = cardSize();
                for (int i = 0; i < cardSize; i++) {
                    Object tag = mCards[i].getTag(IdHelp.getViewDataTag());
                    if (tag instanceof ItemBean) {
                        TileShowBean item = ((ItemBean) tag).getTag();
                        if (item != null) {
                            boolean relValue = list.contains(Long.toString(item.getId()));
                            mCardHelper.updateButtonState(i, relValue, Parser.isMore(item, i, relCount), item);
                        }
                    }
                }
                // An empty result asks for the QR scan state, which the helper skips if it is
                // already SCANNED. A non-empty result sets SCANNED directly.
                if (list.size() == 0) {
                    mApiHelper.getQrScanState(null);
                } else {
                    mApiHelper.setScanState(T189ApiHelper.SCANNED);
                }
            });
        }
    }

    public View getLastFocusedView() {
        return mCardsGroup.getLastFocusView();
    }


    /**
     * Decision order: a "more" item opens my appointments; not logged in opens the QR page; a
     * button that is already subscribed unsubscribes; otherwise it subscribes when scanned, else
     * opens the QR page. The callbacks only log and toast, and do not change button state.
     */
    private void onButtonClick(View v, int pos) {
        Object tag = mCards[pos].getTag(IdHelp.getViewDataTag());
        if (tag instanceof ItemBean) {
            TileShowBean item = ((ItemBean) tag).getTag();
            if (item != null && (v instanceof TextView)) {
                TextView button = ((TextView) v);
                if (Parser.isMore(item, pos, relCount)) {
                    LogUtil.d(TAG, "進入我的預約");
                    JumpHelper.startMyAppointmentActivity(button, item);
                } else {
                    // Login state is the value the helper read when it was constructed.
                    if (!mApiHelper.isLogged()) {
                        JumpHelper.startAppointmentQrCodeActivity(button, item, button);
                    } else {
                        if (mCardHelper.getButtonState(button)) {
                            LogUtil.d(TAG, "取消预约");
                            JumpHelper.clickReport(button, item, button);
                            mApiHelper.unsubscribe("1001", String.valueOf(item.getId()), isSuccess -> {
                                if (isSuccess) {
                                    LogUtil.d(TAG, "取消预约成功");
                                    JuToast.showToast(button.getContext(),
                                            MdUiResourceManager.getResources(getContext()).getString(R.string.t189_unsubscribe_toast),
                                            1);
                                } else {
                                    LogUtil.d(TAG, "取消预约失败");
                                }
                            });
                        } else {
                            LogUtil.d(TAG, "预约 scanState=", mApiHelper.scanState());
                            if (mApiHelper.scanState() == T189ApiHelper.SCANNED) {
                                JumpHelper.clickReport(button, item, button);
                                mApiHelper.subscribe(item.getProductCode(), "1001",
                                        String.valueOf(item.getId()), isSuccess -> {
                                            if (isSuccess) {
                                                LogUtil.d(TAG, "预约成功");
                                                JuToast.showToast(button.getContext(),
                                                        MdUiResourceManager.getResources(getContext()).getString(R.string.t189_subscribe_toast),
                                                        1);
                                            } else {
                                                LogUtil.d(TAG, "预约失败");
                                            }
                                        });
                            } else {
                                // 跳转到二维码页面
                                LogUtil.d(TAG, "进入vod扫码预约界面");
                                JumpHelper.startAppointmentQrCodeActivity(button, item, button);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each registration is paired with the matching removal in onDetachedFromWindow.
        EventBusUtils.register(this);
        mApiHelper.addOnDataChanged(mObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBusUtils.unregister(this);
        super.onDetachedFromWindow();
        mApiHelper.removeOnDataChanged(mObserver);
    }

    private void updateButtonState(String id, boolean isSubscribe) {
        // Ignores ids not passed to initSubscribe. Only the first matching card changes, and
        // isMore is passed as false.
        if (mediaIds.contains(id)) {
            int cardSize = cardSize();
            for (int i = 0; i < cardSize; i++) {
                Object tag = mCards[i].getTag(IdHelp.getViewDataTag());
                if (tag instanceof ItemBean) {
                    TileShowBean item = ((ItemBean) tag).getTag();
                    if (item != null && String.valueOf(item.getId()).equals(id)) {
                        mCardHelper.updateButtonState(i, isSubscribe, false, item);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Sets every bound card's button to not subscribed, also with isMore false.
     */
    private void updateButtonsState() {
        int cardSize = cardSize();
        for (int i = 0; i < cardSize; i++) {
            Object tag = mCards[i].getTag(IdHelp.getViewDataTag());
            if (tag instanceof ItemBean) {
                TileShowBean item = ((ItemBean) tag).getTag();
                if (item != null) {
                    mCardHelper.updateButtonState(i, false, false, item);
                }
            }
        }
    }

    private int cardSize() {
        return Math.min(mediaIds.size(), relCount);
    }


    AppointStateObserver mObserver = new AppointStateObserver() {
        /**
         * 参考 AppointStateObserver
         */
        @Override
        public void onChange(int state, String id) {
            LogUtil.d(TAG, "mObserver scene=", state);
            // Every notification marks the scan state as SCANNED before the state is checked.
            // States other than the three handled here change nothing else.
            mApiHelper.setScanState(T189ApiHelper.SCANNED);
            if (state == T189ApiHelper.APPOINT_ONE) {
                updateButtonState(id, true);
            } else if (state == T189ApiHelper.DELETE_ONE) {
                updateButtonState(id, false);
            } else if (state == T189ApiHelper.DELETE_ALL) {
                updateButtonsState();
            }
        }
    };

    @Override
    protected void setTemplatePadding(int left, int top, int right) {
        // Horizontal padding is forced to zero, and only the top value is kept.
        super.setTemplatePadding(0, top, 0);
    }

    @Override
    protected boolean useNewExpose() {
        return true;
    }

    /**
     * The id is not read here; any non-null event triggers a full re-query of all stored ids.
     */
    public static class AppointmentEvent {
        String id;
        public AppointmentEvent(String id) {
            this.id = id;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifySubscribeChanged(AppointmentEvent event) {
        LogUtil.i(TAG, "notifySubscribeChanged ");
        if (event != null) {
            requestSubscribeState();
        }
    }
}
