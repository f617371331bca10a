/*
 * Shows a six-tab overlay menu in which each tab TextView has a manager that shows or hides its
 * own content panel. Focusing or clicking a tab runs switchMenu, which turns off the previously
 * selected tab and panel and turns on the new one. showView makes the menu visible, refreshes
 * data, decides which tabs appear, clears every selection and picks a default tab; hideView closes
 * it. A main-thread Handler hides the menu after six seconds, and each touch, key or generic
 * motion event restarts that countdown. The managers exist only after onFinishInflate, and they
 * report user choices through the Listener they fetch with getListener.
 */
package com.ju.lb.view.menu;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmevik.hitv.hicloud.util.CheckTVType;
import com.ju.lb.R;
import com.ju.lb.comm.LBTools;
import com.ju.lb.manager.LBDataManager;
import com.ju.lb.model.LinkData;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.channel.data.LBGlobalConfigManager;
import com.ju.lb.view.CommonHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.Stream;
import com.ju.videoview.VideoViewResManager;

import java.util.List;

public class LBMenuView extends RelativeLayout implements View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Callbacks for menu open and close and for each choice made in a panel. The resolution panel
     * calls onItemClickReso and then hideView.
     */
    public interface Listener {
        void onMenuDisplayChanged(boolean display);

        void onItemClickRelative(ItemRecommendData itemRecommendData);

        void onItemClickRecently(LinkData linkData);

        void onItemClickBootEnter(boolean isEnter);

        void onItemClickReso(Stream stream);

        void onItemClickCollect(boolean isCollect);

        void onItemClickRatio(int ratio);

        void onItemClickAreaCheck();
    }

    private final String TAG = LBMenuView.class.getSimpleName();
    private TextView mTVRelative;
    private TextView mTVRecently;
    private TextView mTVEnterCarousel;
    private TextView mTVResolution;
    private TextView mTVMore;
    private TextView mTVFeedBack;
    private LBMenuRelativeRecoManager mLBMenuRelativeRecoManager;
    private LBMenuRecentlyHitManager mLBMenuRecentlyHitManager;
    private LBMenuBootEnterManager mLBMenuBootEnterManager;
    private LBMenuResolutionManager mLBMenuResolutionManager;
    private LBMenuMoreManager mLBMenuMoreManager;
    private LBMenuFeedBackManager mLBMenuFeedBackManager;
    private Listener mListener;
    /**
     * Feedback starts disabled, but this flag hides the tab only when LBTools.isJuTvApp is false;
     * see checkTabDiaplay.
     */
    private boolean isDisableFeedBack = true;// 默认禁用反馈
    private boolean isDisableBootTips = false; // 是否禁用启动页，默认不禁用
    private boolean canShowResolution = true;// 是否显示清晰度，默认显示
    /**
     * Auto-hide delay in milliseconds, passed to postDelayed.
     */
    private final long DelayDuration = 6000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The input handlers remove this runnable before reposting it, so each new event pushes the
     * hide back by a full six seconds.
     */
    private final Runnable mTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            hideView();
        }
    };

    public LBMenuView(Context context) {
        super(context);
    }

    public LBMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LBMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initManager() {
        mLBMenuRelativeRecoManager = new LBMenuRelativeRecoManager(this);
        mLBMenuRecentlyHitManager = new LBMenuRecentlyHitManager(this);
        mLBMenuBootEnterManager = new LBMenuBootEnterManager(this);
        mLBMenuResolutionManager = new LBMenuResolutionManager(this);
        mLBMenuMoreManager = new LBMenuMoreManager(this);
        mLBMenuFeedBackManager = new LBMenuFeedBackManager(this);
    }

    /**
     * The first chain turns off at most one selected tab other than view, restoring its text to
     * the dimen_30 pixel size and hiding its panel, so it expects no more than one tab to be
     * selected at a time. The second chain then selects view and shows its panel. A view that is
     * not one of the six tabs only causes the deselection.
     */
    private void switchMenu(View view) {
        float size = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_30);
        if (mTVRelative.isSelected() && !mTVRelative.equals(view)) {
            mTVRelative.setSelected(false);
            mTVRelative.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            mLBMenuRelativeRecoManager.display(false);
        } else if (mTVRecently.isSelected() && !mTVRecently.equals(view)) {
            mTVRecently.setSelected(false);
            mTVRecently.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            mLBMenuRecentlyHitManager.display(false);
        } else if (mTVEnterCarousel.isSelected() && !mTVEnterCarousel.equals(view)) {
            mTVEnterCarousel.setSelected(false);
            mTVEnterCarousel.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            mLBMenuBootEnterManager.display(false);
        } else if (mTVResolution.isSelected() && !mTVResolution.equals(view)) {
            mTVResolution.setSelected(false);
            mTVResolution.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            mLBMenuResolutionManager.display(false);
        } else if (mTVMore.isSelected() && !mTVMore.equals(view)) {
            mTVMore.setSelected(false);
            mTVMore.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            mLBMenuMoreManager.display(false);
        } else if (mTVFeedBack.isSelected() && !mTVFeedBack.equals(view)) {
            mTVFeedBack.setSelected(false);
            mTVFeedBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            mLBMenuFeedBackManager.display(false);
        }

        if (mTVRelative.equals(view)) {
            mTVRelative.setSelected(true);
            mLBMenuRelativeRecoManager.display(true);
        } else if (mTVRecently.equals(view)) {
            mTVRecently.setSelected(true);
            mLBMenuRecentlyHitManager.display(true);
        } else if (mTVEnterCarousel.equals(view)) {
            mTVEnterCarousel.setSelected(true);
            mLBMenuBootEnterManager.display(true);
        } else if (mTVResolution.equals(view)) {
            mTVResolution.setSelected(true);
            mLBMenuResolutionManager.display(true);
        } else if (mTVMore.equals(view)) {
            mTVMore.setSelected(true);
            mLBMenuMoreManager.display(true);
        } else if (mTVFeedBack.equals(view)) {
            mTVFeedBack.setSelected(true);
            mLBMenuFeedBackManager.display(true);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTVRelative = findViewById(R.id.lib_lb_menu_view_relative);
        mTVRecently = findViewById(R.id.lib_lb_menu_view_recently);
        mTVEnterCarousel = findViewById(R.id.lib_lb_menu_view_enter_carousel);
        mTVResolution = findViewById(R.id.lib_lb_menu_view_resolution);
        mTVMore = findViewById(R.id.lib_lb_menu_view_more);
        mTVFeedBack = findViewById(R.id.lib_lb_menu_view_feedback);
        // Each tab routes its focus and click events back to this view, which both lead into
        // switchMenu.
        initButtonView(mTVRelative);
        initButtonView(mTVRecently);
        initButtonView(mTVEnterCarousel);
        initButtonView(mTVResolution);
        initButtonView(mTVMore);
        initButtonView(mTVFeedBack);

        // A non-empty referral text from the channel config replaces the label of the recently
        // tab.
        String referralTips = LBGlobalConfigManager.getsInstance().getChannelGlobalConfig().referralTips;
        LogUtil.d(TAG, "onFinishInflate-referralTips:", referralTips);
        if (!TextUtils.isEmpty(referralTips)) {
            mTVRecently.setText(referralTips);
        }
        // The managers are built last because they look up their views inside this layout, for
        // example the resolution list. showView and the setters below use them without null
        // checks, so those must not run before this.
        initManager();
    }

    private void initButtonView(View view) {
        if (view == null)
            return;
        view.setOnFocusChangeListener(this);
        view.setOnClickListener(this);
        CommonHelper.bindHoverEventOnView(getContext(), view);
    }

    @Override
    public void onFocusChange(View view, boolean isFocus) {
        // Gaining focus both switches the panel and enlarges the tab. Losing focus only shrinks
        // the tab, so its panel stays shown until another tab takes over.
        if (isFocus) {
            switchMenu(view);
        }

        if (isFocus) {
            LBTools.scaleBigger(view);
        } else {
            LBTools.scaleSmaller(view);
        }
    }

    @Override
    public void onClick(View view) {
        switchMenu(view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch restarts the six-second countdown.
        mHandler.removeCallbacks(mTimeOutRunnable);
        mHandler.postDelayed(mTimeOutRunnable, DelayDuration);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The countdown restarts before the visibility check, so keys reset it even while the menu
        // is hidden.
        mHandler.removeCallbacks(mTimeOutRunnable);
        mHandler.postDelayed(mTimeOutRunnable, DelayDuration);
        // While hidden, the menu returns false without passing the key on to its children.
        if (isOnShow()) {
            // DPAD_DOWN while focus is away from the selected tab, for example inside its content
            // panel, moves focus back to that tab and consumes the key. Otherwise the key is
            // dispatched normally.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (mTVRelative.isSelected() && !mTVRelative.isFocused()) {
                    mTVRelative.requestFocus();
                    return true;
                } else if (mTVRecently.isSelected() && !mTVRecently.isFocused()) {
                    mTVRecently.requestFocus();
                    return true;
                } else if (mTVEnterCarousel.isSelected() && !mTVEnterCarousel.isFocused()) {
                    mTVEnterCarousel.requestFocus();
                    return true;
                } else if (mTVResolution.isSelected() && !mTVResolution.isFocused()) {
                    mTVResolution.requestFocus();
                    return true;
                } else if (mTVMore.isSelected() && !mTVMore.isFocused()) {
                    mTVMore.requestFocus();
                    return true;
                } else if (mTVFeedBack.isSelected() && !mTVFeedBack.isFocused()) {
                    mTVFeedBack.requestFocus();
                    return true;
                }
            }
            return super.dispatchKeyEvent(event);
        }
        return false;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        // Generic motion events, such as mouse hover or scroll, also restart the countdown.
        mHandler.removeCallbacks(mTimeOutRunnable);
        mHandler.postDelayed(mTimeOutRunnable, DelayDuration);
        return super.dispatchGenericMotionEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the relative-recommendation manager receives attach and detach calls. The null
        // check covers a call made before onFinishInflate has created it.
        if (mLBMenuRelativeRecoManager != null) {
            mLBMenuRelativeRecoManager.onAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mLBMenuRelativeRecoManager != null) {
            mLBMenuRelativeRecoManager.onDetachedFromWindow();
        }
    }

    /**
     * Only the relative and recently managers react to full-screen changes.
     */
    public void onFullScreenChanged(boolean isFullScreen) {
        if (mLBMenuRelativeRecoManager != null) {
            mLBMenuRelativeRecoManager.onFullScreenChanged(isFullScreen);
        }

        if (mLBMenuRecentlyHitManager != null) {
            mLBMenuRecentlyHitManager.onFullScreenChanged(isFullScreen);
        }
    }

    public boolean isOnShow() {
        return getVisibility() == VISIBLE;
    }

    public void showView() {
        setVisibility(View.VISIBLE);
        bringToFront();
        // This post does not remove an earlier one; hideView's removeCallbacks drops every pending
        // copy.
        mHandler.postDelayed(mTimeOutRunnable, DelayDuration);
        if (mListener != null) {
            mListener.onMenuDisplayChanged(true);
        }

        // 刷新一次数据
        mLBMenuRelativeRecoManager.refreshData();
        mLBMenuRecentlyHitManager.refreshData();
        // Order matters here. Tab visibility is decided first, then resetView clears every
        // selection and panel, and only then is the default tab chosen from that visibility.
        checkTabDiaplay();
        resetView();

        // 指定默认选择项
        if (mTVRelative != null && mTVRelative.getVisibility() == View.VISIBLE) {
            switchMenu(mTVRelative);
            mLBMenuRelativeRecoManager.focusContent();
        } else if (mTVRecently != null && mTVRecently.getVisibility() == View.VISIBLE) {
            switchMenu(mTVRecently);
            mLBMenuRecentlyHitManager.focusContent();
        } else if (mTVEnterCarousel != null && mTVEnterCarousel.getVisibility() == View.VISIBLE) {
            switchMenu(mTVEnterCarousel);
            mLBMenuBootEnterManager.focusContent();
        } else if (canShowResolution) {
            switchMenu(mTVResolution);
            mLBMenuResolutionManager.focusContent();
        } else {
            switchMenu(mTVMore);
            mLBMenuMoreManager.focusContent();
        }
    }

    /**
     * This flag and the boot-tips flag below take effect at the next showView, when
     * checkTabDiaplay reads them.
     */
    public void disableFeedBack(boolean isDisable) {
        isDisableFeedBack = isDisable;
    }

    public void disableBootTips(boolean isDisable) {
        isDisableBootTips = isDisable;
    }

    public void removeCollect() {
        if (mLBMenuMoreManager != null) {
            mLBMenuMoreManager.removeCollect();
        }
    }

    private void checkTabDiaplay() {
        // 开机页
        boolean isShowBootTips = (!isDisableBootTips) && LBGlobalConfigManager.getsInstance().getChannelGlobalConfig().isShowBootTips();
        // The enter-carousel tab shows only when boot tips are not disabled here, the channel
        // config allows them, and the three device checks that follow all return false.
        mTVEnterCarousel.setVisibility((isShowBootTips && !LBTools.isJuTvApp(getContext())
                && !CheckTVType.isVidda6()
                && !LBTools.isV551()) ? VISIBLE : GONE);
        // 相关推荐
        boolean isShow = mLBMenuRelativeRecoManager.needShow();
        mTVRelative.setVisibility(isShow ? VISIBLE : GONE);
        // 最近发射
        boolean isShowRecently = mLBMenuRecentlyHitManager.needShow();
        mTVRecently.setVisibility(isShowRecently ? VISIBLE : GONE);
        // 意见反馈
        boolean isShowFeedBack = !LBTools.isJuTvApp(LBDataManager.getApplicationContext()) && isDisableFeedBack ? false : LBGlobalConfigManager.getsInstance().isShowFeedbackPic() ? true : false;
        mTVFeedBack.setVisibility(isShowFeedBack ? VISIBLE : GONE);
        // 清晰度
        mTVResolution.setVisibility(canShowResolution ? VISIBLE : GONE);
    }

    /**
     * Clears all six tabs and panels whatever is selected, unlike switchMenu, which clears at most
     * one. It also calls removeAreaCheck on the more manager.
     */
    private void resetView() {
        Resources resources = VideoViewResManager.getResources(getContext());
        float sizePX = resources.getDimensionPixelOffset(R.dimen.dimen_30);
        mTVRelative.setSelected(false);
        mTVRelative.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePX);
        mLBMenuRelativeRecoManager.display(false);
        mTVRecently.setSelected(false);
        mTVRecently.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePX);
        mLBMenuRecentlyHitManager.display(false);
        mTVEnterCarousel.setSelected(false);
        mTVEnterCarousel.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePX);
        mLBMenuBootEnterManager.display(false);
        mTVResolution.setSelected(false);
        mTVResolution.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePX);
        mLBMenuResolutionManager.display(false);
        mTVMore.setSelected(false);
        mTVMore.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePX);
        mLBMenuMoreManager.display(false);
        mTVFeedBack.setSelected(false);
        mTVFeedBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePX);
        mLBMenuFeedBackManager.display(false);
        mLBMenuMoreManager.removeAreaCheck();
    }

    /**
     * The listener is told before the view is hidden. Both the timeout and a resolution click end
     * here, and removeCallbacks cancels any pending timeout.
     */
    public void hideView() {
        if (mListener != null) {
            mListener.onMenuDisplayChanged(false);
        }
        setVisibility(View.GONE);
        mHandler.removeCallbacks(mTimeOutRunnable);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Managers fetch the listener here when a panel item is chosen. It may be null, which the
     * resolution manager checks.
     */
    public Listener getListener() {
        return mListener;
    }

    // 更新当前播放台
    public void setCurChannel(Channel channel) {
        mLBMenuRelativeRecoManager.setCurChannel(channel);
        mLBMenuRecentlyHitManager.setCurChannel(channel);
    }

    public void setStreams(List<Stream> streams) {
        mLBMenuResolutionManager.setData(streams);
    }

    /**
     * If the streams arrive after this call, setData still marks the row whose Stream equals the
     * stored one.
     */
    public void setCurStream(Stream stream) {
        mLBMenuResolutionManager.setCurStream(stream);
    }

    public void setCurRatio(int ratio) {
        mLBMenuMoreManager.setCurRatio(ratio);
    }

    public void setCurCollect(boolean isCollect) {
        mLBMenuMoreManager.setCurCollect(isCollect);
    }

    /**
     * Read by checkTabDiaplay and by showView's default-tab choice, so it applies from the next
     * showView.
     */
    public void setShowResolution(boolean isShow) {
        canShowResolution = isShow;
    }
}
