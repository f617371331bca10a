/*
 * Focus-driven card list that takes part in exposure reporting and tunes key-driven scrolling.
 * init attaches a scroll listener and installs a MemberExposureReporter and a
 * JuRecyclerViewHelper. While the list scrolls, exposure is marked continuous and hover focus is
 * suspended; on idle, the visible cards refresh their pictures. Each key first passes through
 * checkFastPress, which, when fast scroll is on, sets the helper's duration factor and a global
 * long-scroll status. smoothScrollBy uses the helper only after setEnableViewHelper(true).
 */
package com.ju.component.member.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.base.holder.MemberCardBaseHolder;
import com.ju.component.member.utils.MemberExposureReporter;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.jurapple.anim.AnimationController;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.utils.ScrollStatusUtils;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.recycler.JuRecyclerViewHelper;

import obrania.view.FocusRecyclerView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 用于Member卡片展示、支持曝光上报的自定义RecyclerView列表控件
 */
public class MemberExposureRecyclerView extends FocusRecyclerView implements IExposureExternalContainer, IExposureViewGroup {
    private static final String TAG = "MemberExposureRecyclerView";
    private IExposureReporter mReporter;
    private JuRecyclerViewHelper mJuRecyclerViewHelper;
    /**
     * Both flags start false. The helper's scrolling and the long-press tuning stay inert until
     * their setters turn them on.
     */
    private boolean enableViewHelper = false;
    private boolean enableFastScroll = false;

    private JuPointHoverControl mJuPointHoverControl;

    public MemberExposureRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public MemberExposureRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MemberExposureRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    /**
     * Returns a one-element list holding this view only while it is visible and attached.
     * Otherwise it returns null rather than an empty list.
     */
    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        if (getVisibility() == VISIBLE &&
                isAttachedToWindow()) {
            LogUtil.d(TAG, "findExposeViewGroupList:", this, ",tag =", getTag());
            ArrayList<IExposureViewGroup> list = new ArrayList<>();
            list.add(this);
            return list;
        } else {
            LogUtil.i(TAG, " findExposeViewGroupList exception visibility = ", getVisibility());
            return null;
        }
    }

    @Override
    public void setReporter(IExposureReporter reporter) {
        LogUtil.i(TAG, "setReporter", reporter);
        mReporter = reporter;
        // Binds this list as the reporter's container. A null reporter just clears the field.
        if(reporter != null){
            reporter.setContainerView(this);
        }
    }

    @Override
    public IExposureReporter getReporter() {
        LogUtil.i(TAG, "getReporter", mReporter);
        return mReporter;
    }

    public void setJuPointHoverControl(JuPointHoverControl juPointHoverControl) {
        mJuPointHoverControl = juPointHoverControl;
    }

    private void init(Context context) {

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LogUtil.i(TAG, "onScrollStateChanged, newState:", newState);
                // SETTLING and DRAGGING share one branch. In touch mode with a hover control set,
                // the global isScrolling flag is raised and the control's temporary focus state is
                // set on this list. In every case the exposure manager is told that continuous
                // scrolling started.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if (mJuPointHoverControl != null && JuHoverHelper.sTouchMode) {
                            JuPointControlHoverListener.isScrolling = true;
                            mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                        }
                        ExposureManager.changeContinuousState((Activity) context, MemberExposureRecyclerView.this, 11, true);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // On idle, isScrolling is cleared when not in touch mode, or in touch mode
                        // when a hover control exists. In touch mode with no control, the flag
                        // keeps its value. The visible cards are then refreshed before continuous
                        // exposure is ended.
                        if (!JuHoverHelper.sTouchMode) {
                            JuPointControlHoverListener.isScrolling = false;
                        }
                        if (mJuPointHoverControl != null && JuHoverHelper.sTouchMode) {
                            JuPointControlHoverListener.isScrolling = false;
                        }
                        updateCardViews();
                        ExposureManager.changeContinuousState((Activity) context, MemberExposureRecyclerView.this, 11, false);
                        break;
                }
            }
        });

        IExposureReporter<CardExposureLog> reporter;
        // The reporter's arguments depend on whether the launcher_exposure log tag is loggable at
        // DEBUG level.
        if (Log.isLoggable("launcher_exposure", Log.DEBUG)) {
            reporter = new MemberExposureReporter(1, 20,
                    208005);
        } else {
            reporter = new MemberExposureReporter(20, 120000,
                    208005);
        }
        reporter.setContainerView(this);
        setReporter(reporter);

        /*
         *连续按键滚动优化参数
         */
        if (mJuRecyclerViewHelper == null) {
            mJuRecyclerViewHelper = new JuRecyclerViewHelper(this);
        }
        // A factor of 0.8 matches the value onUpdateLongPress uses outside a long press, so
        // scrolling starts at normal speed.
        mJuRecyclerViewHelper.setInterpolator(JuRecyclerViewHelper.DefaultInterpolator);
        mJuRecyclerViewHelper.setDurationFactor(0.8f);
    }

    /**
     * 设置曝光中ExtendMap参数。
     *
     * @param activity 该参数用于管理卡片数据缓存
     * @param map      曝光数据中的ExtendMap参数
     */
    public void setExpoExInfo(Activity activity,Map<String, String> map) {
        // Delegates with an empty string as the cache key.
        setExpoExInfo(activity, "", map);
    }

    /**
     * 设置曝光中ExtendMap参数。
     *
     * @param activity 该参数用于管理卡片数据缓存
     * @param cacheKey 缓存key
     * @param map      曝光数据中的ExtendMap参数
     */
    public void setExpoExInfo(Activity activity, String cacheKey, Map<String, String> map) {

        // Only a MemberExposureReporter takes the extend map. Any other reporter type, or a null
        // activity, only logs a warning and the map is dropped.
        final IExposureReporter reporter = mReporter;
        if (reporter instanceof MemberExposureReporter && activity != null) {
            ((MemberExposureReporter) reporter).setExtendViewMap(activity, cacheKey, map);
        } else {
            LogUtil.w(TAG, "setExpoExInfo, invalid param, reporter:", reporter
                    , ", activity:", activity);
        }
    }

    @Override
    public void smoothScrollBy(int dx, int dy, Interpolator interpolator) {
        // With the helper enabled, its smoothScrollBy is tried first. A false result falls back to
        // the standard RecyclerView scroll, so a declined request still scrolls.
        if (!enableViewHelper) {
            super.smoothScrollBy(dx, dy, interpolator);
        } else {
            boolean result = mJuRecyclerViewHelper.smoothScrollBy(dx, dy, interpolator);
            if (result != true) {
                super.smoothScrollBy(dx, dy, interpolator);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The fast-press check runs before the helper sees the key, so the duration factor is
        // already set for this event. The key is passed to the parent afterwards in every case.
        checkFastPress(event);
        if (enableViewHelper) mJuRecyclerViewHelper.dispatchKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * 设置是否启用View辅助类滑动处理
     */
    public void setEnableViewHelper(boolean enable) {
        enableViewHelper = enable;
    }

    /**
     * 快速滚动优化策略
     * 基于连续上下键监听，判断是否处于长按状态
     */
    public void checkFastPress(KeyEvent keyEvent) {
        if (!enableFastScroll) {
            return;
        }
        int keycode = keyEvent.getKeyCode();
        // Only a repeated ACTION_DOWN of DPAD up or down counts as a long press. For example, the
        // first down press has repeat count 0 and resets to normal, and the key up that ends a
        // hold also resets.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keycode == KeyEvent.KEYCODE_DPAD_DOWN || keycode == KeyEvent.KEYCODE_DPAD_UP) {
                if (keyEvent.getRepeatCount() > 0) {
                    onUpdateLongPress(true);
                } else {
                    onUpdateLongPress(false);
                }
            } else {
                onUpdateLongPress(false);
            }
        } else {
            onUpdateLongPress(false);
        }
    }

    /**
     * 根据是否长按调整滚动动画时长与焦点动画延迟，长按结束时刷新卡片
     *
     * @param isLongPress true 表示上下键处于长按重复状态
     */
    public void onUpdateLongPress(boolean isLongPress) {
        if (!enableFastScroll) {
            return;
        }
        LogUtil.i(TAG, "onUpdateLongPress: longPress=", isLongPress);
        // For example, holding the down key gives a factor of 0.5, and releasing it restores 0.8.
        float factor = isLongPress ? 0.5f : 0.8f;
        mJuRecyclerViewHelper.setDurationFactor(factor);

        // The refresh need is read before updateLongPressState changes the global status. As a
        // result, only the step out of a long scroll triggers updateCardViews, not every ordinary
        // key press.
        boolean needRefreshUI = !isLongPress && ScrollStatusUtils.isLongScrollStatus();
        updateLongPressState(isLongPress);
        if (needRefreshUI) {
            updateCardViews();
        }
    }

    /**
     * Static because it changes only shared state: the global scroll status, and the animation
     * controller's focus delay of 150 while long-pressing and 0 otherwise.
     */
    public static void updateLongPressState(boolean isLongPress) {
        if (isLongPress) {
            ScrollStatusUtils.setScrollStatus(true);
            AnimationController.instance().setFocusDelay(150);
        } else {
            ScrollStatusUtils.setScrollStatus(false);
            AnimationController.instance().setFocusDelay(0);
        }
    }

    public void updateCardViews() {
        final LayoutManager layoutManager = getLayoutManager();
        // Other layout manager types are ignored. The loop walks from the first to the last
        // visible position and skips holders that are missing or are not MemberCardBaseHolder.
        // Each matching card gets updatePicView(false).
        if (layoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) (layoutManager);
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            LogUtil.d(TAG, "updateCardViews: firstVisiblePosition=", firstVisiblePosition
                    , ", lastVisiblePosition=", lastVisiblePosition);
            for (int position = firstVisiblePosition; position <= lastVisiblePosition; position++) {
                final ViewHolder viewHolder = findViewHolderForAdapterPosition(position);
                if (viewHolder instanceof MemberCardBaseHolder) {
                    final MemberCardBaseHolder holder = (MemberCardBaseHolder) viewHolder;
                    boolean isPicReset = false;
                    holder.updatePicView(isPicReset);
                }
            }
        }
    }

    /**
     * Must be set to true for checkFastPress and onUpdateLongPress to do anything.
     */
    public void setFastScrollEnable(boolean isEnable) {
        this.enableFastScroll = isEnable;
    }
}
