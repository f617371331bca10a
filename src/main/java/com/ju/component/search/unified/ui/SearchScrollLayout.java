/*
 * Arranges the search screen's input, hot-word, origin-list and result panels side by side and
 * slides itself horizontally between four focus states. Each state is an anonymous
 * SubLayoutFocusedState that supplies a target translation, an offset for the result panel, a
 * duration, start and end hooks, and a validity check. State changes come from global focus
 * changes outside touch mode, from horizontal touch swipes past a 100 px threshold, and from
 * explicit calls such as expandResultView. Every change goes through changeLayoutState, which
 * animates this layout and the result view together. The state hooks dereference mResultLayout
 * directly, so setResultLayout has to run before any state change.
 */
package com.ju.component.search.unified.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.ju.api.base.ICallback;
import com.ju.component.search.imp.R;
import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.report.SearchReportHelper;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.component.search.result.view.SearchResultView;
import com.ju.component.search.unified.hotword.FocusManager;
import com.ju.component.search.unified.hotword.HotWordLayout;
import com.ju.component.search.unified.interfaces.OnArrowClickListener;
import com.ju.component.search.unified.origin.OriginRecyclerView;
import com.ju.component.search.unified.ui.state.SubLayoutFocusedState;
import com.ju.component.search.unified.ui.widget.InputLayout;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.entity.LogInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchScrollLayout extends LinearLayout {
    /**
     * Numeric state ids returned by getStateValue and passed to reports. Their numbering is not
     * the swipe order: in mStateList the origin state (4) comes before the result state (3).
     */
    public static final int STATE_INIT_KEYBOARD_AND_ORIGIN = 1;
    public static final int STATE_KEYBOARD_SUGGEST_RESULT = 2;
    public static final int STATE_SUGGEST_RESULT = 3;
    public static final int STATE_ONLY_RESULT = 4;
    /**
     * Milliseconds. Used by the input and suggest states, and by the result state when the origin
     * list is hidden.
     */
    public static final int DURATION_ANIMATION = 300;
    private static final String TAG = "SearchScrollLayout";
    private static final int FLING_MIN_DISTANCE = 100;
    /**
     * One pixel threshold serves two checks: claiming a drag in onInterceptTouchEvent and
     * accepting a swipe on release. A release 120 px from the down point counts as a swipe; 80 px
     * does not.
     */
    private static final int SCROLL_MIN_DISTANCE = 100;
    private GestureDetector mGestureDetector;
    // 是否支持手势滑动
    private boolean mSupportScroll = true;
    /**
     * Written only on ACTION_DOWN in onInterceptTouchEvent; onTouchEvent measures the swipe
     * distance from it.
     */
    private float mStartX;
    private float mEndX;
    private OriginRecyclerView mOriginLayout;
    private HotWordLayout mHotWordLayout;
    private SearchResultView mResultLayout;
    private InputLayout mInputLayout;
    /**
     * Starts as the input state and is replaced only inside changeLayoutState.
     */
    private SubLayoutFocusedState mCurrentState;
    /**
     * The list order is the order that onSwipeLeft walks forward and onSwipeRight walks backward.
     */
    private List<SubLayoutFocusedState> mStateList = new ArrayList<>();
    /**
     * True only while an animation with distinct start and end translations is running.
     */
    private boolean mIsScrolling;
    /**
     * Controls whether the hover control marks the animated view as focused when an animation
     * starts. expandResultView overwrites it in touch mode.
     */
    private boolean mTempViewFocused = true;
    private UnifiedSearchActivity mActivity;
    private boolean mIsBusinessExt;
    private JuPointHoverControl mJuPointHoverControl;

    /**
     * Set once a move passes the threshold, so later moves in the same gesture go to super instead
     * of being tested again.
     */
    private boolean mIsDragging = false;
    /**
     * Keyboard and input panel state, with the layout at translation 0.
     */
    private final SubLayoutFocusedState mInputFocusedState = new SubLayoutFocusedState() {
        @Override
        public int getStateValue() {
            return STATE_INIT_KEYBOARD_AND_ORIGIN;
        }

        @Override
        public long getAnimationDuration() {
            return DURATION_ANIMATION;
        }

        @Override
        public int getTransX() {
            return 0;
        }

        @Override
        public int getResultLayoutTransX() {
            // With no visible origin list, the result panel is pulled left by dimen_54; otherwise
            // it stays aligned at 0.
            if (mOriginLayout == null || mOriginLayout.getVisibility() != VISIBLE) {
                return -getResources().getDimensionPixelSize(R.dimen.dimen_54);
            }
            return 0;
        }

        @Override
        public void animatorStartAction() {
            if (mHotWordLayout != null) {
                mHotWordLayout.hideIndicator();
                mHotWordLayout.setOnArrowClickListener(null);
            }
            mResultLayout.showHeaderIndicator(false);
        }

        @Override
        public void animatorEndAction(int preState) {
            report_200002(preState, STATE_INIT_KEYBOARD_AND_ORIGIN);
        }

        @Override
        public boolean isValid() {
            return mInputLayout != null && mInputLayout.getVisibility() == View.VISIBLE;
        }
    };

    /**
     * Hot-word suggestion state, with the layout shifted left by dimen_580.
     */
    private final SubLayoutFocusedState mSuggestWordFocusedState = new SubLayoutFocusedState() {
        @Override
        public int getStateValue() {
            return STATE_KEYBOARD_SUGGEST_RESULT;
        }

        @Override
        public long getAnimationDuration() {
            return DURATION_ANIMATION;
        }

        @Override
        public int getTransX() {
            return -getResources().getDimensionPixelSize(R.dimen.dimen_580);
        }

        @Override
        public int getResultLayoutTransX() {
            return -getResources().getDimensionPixelSize(R.dimen.dimen_40);
        }

        @Override
        public void animatorStartAction() {
            mResultLayout.showHeaderIndicator(false);
            if (mHotWordLayout != null) {
                mHotWordLayout.setOnArrowClickListener(onArrowClickListener);
                mHotWordLayout.showIndicator();
                mHotWordLayout.focusInTouchMode();
            }
        }

        @Override
        public void animatorEndAction(int preState) {
            report_200002(preState, STATE_KEYBOARD_SUGGEST_RESULT);
        }

        @Override
        public boolean isValid() {
            return mHotWordLayout != null && mHotWordLayout.getVisibility() == View.VISIBLE;
        }
    };
    /**
     * Origin-list state. Its zero duration makes the jump to translation 0 instant.
     */
    private final SubLayoutFocusedState mOriginFocusedState = new SubLayoutFocusedState() {
        @Override
        public int getStateValue() {
            return STATE_ONLY_RESULT;
        }

        @Override
        public long getAnimationDuration() {
            return 0;
        }

        @Override
        public int getTransX() {
            return 0;
        }

        @Override
        public int getResultLayoutTransX() {
            return 0;
        }

        @Override
        public void animatorStartAction() {
            mResultLayout.showHeaderIndicator(false);
        }

        @Override
        public void animatorEndAction(int preState) {
            // Only when coming back from the result state: refreshes the activity's lost-focus
            // listener and clears the previous results.
            if (preState == STATE_SUGGEST_RESULT) {
                if (getContext() instanceof UnifiedSearchActivity) {
                    ((UnifiedSearchActivity) getContext()).updateLostFocusListener();
                }
                if (mResultLayout != null) {
                    mResultLayout.clear();
                }
            }
            report_200002(preState, STATE_ONLY_RESULT);
        }

        @Override
        public boolean isValid() {
            return mOriginLayout != null && mOriginLayout.getVisibility() == VISIBLE;
        }
    };

    /**
     * Result-only state. How far the layout travels depends on which panels to its left are shown.
     */
    private final SubLayoutFocusedState mResultFocusedState = new SubLayoutFocusedState() {
        @Override
        public int getStateValue() {
            return STATE_SUGGEST_RESULT;
        }

        @Override
        public long getAnimationDuration() {
            // Animates for 300 ms only when the origin list is hidden; with the origin list
            // visible, the switch is instant.
            return !(mOriginLayout != null && mOriginLayout.getVisibility() == VISIBLE) ? DURATION_ANIMATION : 0;
        }

        @Override
        public int getTransX() {
            boolean hotWordLayoutVisible = mHotWordLayout != null
                    && (mHotWordLayout.getVisibility() == VISIBLE || mHotWordLayout.getVisibility() == INVISIBLE);
            boolean originLayoutVisible = mOriginLayout != null && mOriginLayout.getVisibility() == VISIBLE;
            LogUtil.d(TAG, "getTransX: hotWordLayoutVisible=", hotWordLayoutVisible);
            // The origin list wins over hot words. Origin visible gives -dimen_1920; hot words
            // visible or invisible gives -dimen_1063; otherwise -dimen_580.
            int offset = originLayoutVisible ? R.dimen.dimen_1920
                    : hotWordLayoutVisible ? R.dimen.dimen_1063 : R.dimen.dimen_580;
            return -getResources().getDimensionPixelSize(offset);
        }

        @Override
        public int getResultLayoutTransX() {
            return 0;
        }

        @Override
        public void animatorStartAction() {
            if (mHotWordLayout != null) {
                mHotWordLayout.hideIndicator();
                mHotWordLayout.setOnArrowClickListener(null);
                mHotWordLayout.clearFocus();
            }
            mResultLayout.showHeaderIndicator(true);
        }

        @Override
        public void animatorEndAction(int preState) {
            // Sends the result-page report only when entering from another state, not on a
            // repeated end in the same state. The series extra gets a fixed prefix, or stays null
            // when the activity has none.
            if (preState != STATE_SUGGEST_RESULT && getContext() instanceof Activity) {
                UnifiedSearchActivity activity = (UnifiedSearchActivity) getContext();
                String seriesExtra = activity.getSeriesExtra() == null ? null
                        : ("多系列归属_" + activity.getSeriesExtra());
                SearchParams searchParams = activity.getSearchParams();
                LogInfo.SearchExtendLog exLog = activity.getSearchPresenter() == null
                        ? null : activity.getSearchPresenter().getExLog();
                SearchReportHelper.report_206000(false, (Activity) getContext(),
                        SearchReportHelper.getSearchResultPageExtendMap(mIsBusinessExt),
                        searchParams, exLog, activity.getSearchScene(),
                        activity.getSceneProductCode(), seriesExtra);
            }
        }

        @Override
        public boolean isValid() {
            return mResultLayout != null && mResultLayout.getVisibility() == View.VISIBLE;
        }
    };
    /**
     * Arrow clicks on the hot-word panel move back one valid state, through the same path as a
     * right swipe.
     */
    private OnArrowClickListener onArrowClickListener = new OnArrowClickListener() {
        @Override
        public void onArrowClick() {
            onSwipeRight();
        }
    };

    public SearchScrollLayout(Context context, AttributeSet attrs) {
        // The state list is filled before mCurrentState is set, so swipe lookups always find the
        // current state in the list.
        super(context, attrs);
        // 初始化焦点状态列表
        initStateList();
        mCurrentState = mInputFocusedState;// 默认键盘加历史的状态
        if (mJuPointHoverControl == null) {
            mJuPointHoverControl = new JuPointHoverControl();
        }
        // 焦点的监听状态
        getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) -> {
            // In touch mode, focus changes do not drive the state; touch swipes and explicit calls
            // do instead.
            if (JuHoverHelper.sTouchMode) {
                LogUtil.i(TAG, "SearchScrollLayout: in JuHoverHelper.sTouchMode");
                return;
            }

            LogUtil.i(TAG, "SearchScrollLayout: oldFocus=", oldFocus, ", newFocus=", newFocus);

            // Focus moving onto or within this layout itself carries no panel information, so it
            // is ignored.
            if (oldFocus instanceof SearchScrollLayout && newFocus instanceof SearchScrollLayout) {
                return;
            }

            // Priority when choosing the state for the new focus: hot words, then origin list,
            // then results, and anything else maps to the input state.
            SubLayoutFocusedState state;
            if (mHotWordLayout != null && mHotWordLayout.hasFocus()) {
                state = mSuggestWordFocusedState;
            } else if (mOriginLayout != null && mOriginLayout.hasFocus()) {
                state = mOriginFocusedState;
            } else if (mResultLayout != null && mResultLayout.hasFocus()) {
                state = mResultFocusedState;
            } else {
                // 输入框和键盘
                state = mInputFocusedState;
            }
            // Compares state values rather than identities. The current value is passed as the
            // previous state for the end hooks.
            if (state.getStateValue() != mCurrentState.getStateValue()) {
                changeLayoutState(state, mCurrentState.getStateValue());
            }
        });
    }

    /**
     * Fires only when leaving the result state (3). It relies on mActivity, which is set only by
     * setOriginLayout.
     */
    private void report_200002(int preState, int curState) {
        if (preState == STATE_SUGGEST_RESULT && getContext() instanceof Activity) {
            SearchReportHelper.report_200002(true, (Activity) getContext(),
                    SearchReportHelper.getSearchInitPageExtendMap(mIsBusinessExt, curState),
                    mActivity.getSearchScene(), mActivity.getSceneProductCode());
        }
    }

    public void setInputLayout(InputLayout inputLayout) {
        mInputLayout = inputLayout;
    }

    public void setHotWordLayout(HotWordLayout hotWordLayout) {
        mHotWordLayout = hotWordLayout;
    }

    /**
     * Besides the origin view, stores the business flag used in the report extend maps. It also
     * caches the hosting activity, which reports and focusSearch use.
     */
    public void setOriginLayout(OriginRecyclerView originLayout, boolean isBusinessExt) {
        mOriginLayout = originLayout;
        mIsBusinessExt = isBusinessExt;
        if (getContext() instanceof UnifiedSearchActivity) {
            mActivity = (UnifiedSearchActivity) getContext();
        }
    }

    public void setResultLayout(SearchResultView resultLayout) {
        mResultLayout = resultLayout;
    }

    // 初始化状态列表，添加对应的状态对象到列表中
    private void initStateList() {
        // Swipe order: input, suggest, origin, result.
        mStateList.add(mInputFocusedState);
        mStateList.add(mSuggestWordFocusedState);
        mStateList.add(mOriginFocusedState);
        mStateList.add(mResultFocusedState);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogUtil.d(TAG, "onInterceptTouchEvent: ev=", ev);
        // 拖动距离超过阈值之后再拦截
        switch (ev.getAction()) {
            // Records the start point and returns false, so taps still reach the children.
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mIsDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mIsDragging) {
                    // Example with no scroll offset: down at 500 and move to 380 gives |380-500| =
                    // 120 > 100, so the gesture is intercepted and its remaining events go to
                    // onTouchEvent.
                    float tempX = ev.getX() + getScrollX();
                    if (Math.abs(tempX - mStartX) > SCROLL_MIN_DISTANCE) {
                        mIsDragging = true;
                        return true;
                    }
                    return false;
                }
                break;
            // Resets the drag flag and still lets super decide.
            case MotionEvent.ACTION_UP:
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                return false;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        LogUtil.d(TAG, "onRequestFocusInDescendants|sTouchMode=", JuHoverHelper.sTouchMode);
        // Reports that no descendant took focus, so focus entering this layout is not passed to a
        // child here.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.d(TAG, "onTouchEvent: event=", event);
        // Making the view clickable lets super.onTouchEvent consume the events, so the rest of the
        // gesture keeps arriving here.
        setClickable(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                mEndX = event.getX();
                // Uses the down x saved during interception. For example, start 800 and end 600
                // gives -200, a left swipe.
                float tempX = mEndX - mStartX;

                // 向右滑动时 tempX>0，向左滑动时 tempX<0
                if (Math.abs(tempX) > SCROLL_MIN_DISTANCE) {
                    if (tempX < 0) {
                        LogUtil.i(TAG, "onFling: mCurrentState=", mCurrentState);
                        // With the origin list shown, a left swipe from the input or origin state
                        // is dropped. Returning false here also skips super.
                        if (mOriginLayout != null && mOriginLayout.getVisibility() == VISIBLE) {
                            if (mCurrentState == mInputFocusedState || mCurrentState == mOriginFocusedState) {
                                return false;
                            }
                        }
                        onSwipeLeft();
                    } else {
                        onSwipeRight();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves only reset the drag flag and track x; mEndX is read again on release
                // anyway.
                mIsDragging = false;
                mEndX = event.getX();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    // 处理向左滑动
    public boolean onSwipeLeft() {
        boolean isNext = false;
        for (SubLayoutFocusedState state : mStateList) {
            if (state == mCurrentState) {
                isNext = true;
                continue;
            }
            if (isNext && state.isValid()) {
                changeLayoutState(state, mCurrentState.getStateValue());
                return true;
            }
        }
        return false;
    }

    // 处理向右滑动
    public boolean onSwipeRight() {
        boolean isNext = false;
        for (int i = mStateList.size() - 1; i >= 0; i--) {
            SubLayoutFocusedState state = mStateList.get(i);
            if (state == mCurrentState) {
                isNext = true;
            } else if (isNext && state.isValid()) {
                // Going from origin to input still changes the state, but reports false to the
                // caller.
                if (mCurrentState == mOriginFocusedState && state == mInputFocusedState) {
                    changeLayoutState(state, mCurrentState.getStateValue());
                    return false;
                } else {
                    changeLayoutState(state, mCurrentState.getStateValue());
                    return true;
                }
            }
        }
        return false;
    }

    // 滑动到 ResultView
    public void swipeToResultView() {
        LogUtil.d(TAG, "swipeToResultView: ");
        // Already on results: skips the call that would compare equal and do nothing.
        if (mCurrentState == mResultFocusedState) return;
        changeLayoutState(mResultFocusedState, mCurrentState.getStateValue());
    }

    /**
     * Points the hot-word focus at the first item only when no position is set (-1). An existing
     * position is kept.
     */
    public void setHotWordLayoutDefaultFocusPos() {
        if (mHotWordLayout == null) return;
        FocusManager focusManager = mHotWordLayout.getFocusManager();
        if (focusManager == null) return;
        if (focusManager.getmHotWordFocusPos() == -1) {
            focusManager.setmHotWordFocusPos(0);
        }
    }


    public void setSupportScroll(boolean supportScroll) {
        mSupportScroll = supportScroll;
    }

    public boolean getSupportScroll() {
        return mSupportScroll;
    }

    public int getStateValue() {
        // Falls back to the input state value if no state is set.
        return mCurrentState != null ? mCurrentState.getStateValue() : 1;
    }

    /**
     * 切换 SearchScrollLayout 状态
     *
     * @param state           目标状态
     * @param currentStateVal 当前状态
     */
    public void changeLayoutState(SubLayoutFocusedState state, int currentStateVal) {
        if (mCurrentState.getStateValue() == state.getStateValue()) return;

        mCurrentState = state;
        // Captured before animating so onAnimationStart can tell whether the layout actually
        // moves.
        float fromX = getTranslationX();
        float toX = mCurrentState.getTransX();
        long duration = mCurrentState.getAnimationDuration();
        LogUtil.i(TAG, "changeLayoutState: fromX=", fromX, ", toX=", toX, ", duration=", duration);
        ViewCompat.animate(SearchScrollLayout.this)
                .translationX(toX)
                .setDuration(duration)
                .setUpdateListener(view -> {
                    // Re-lays out the result view on every animation frame while the layout
                    // slides.
                    mResultLayout.updateLayoutParams();
                })
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        // mIsScrolling is set only for a real move. The shared hover flag is set
                        // even for a zero-distance animation.
                        if (fromX != toX) {
                            mIsScrolling = true;
                        }
                        JuPointControlHoverListener.isScrolling = true;
                        // In touch mode, marks the animated view as the hover control's
                        // temporarily focused view, unless expandResultView turned this off.
                        if (JuHoverHelper.sTouchMode && mTempViewFocused) {
                            mJuPointHoverControl.setTempViewFocuseState(view, true);
                            mTempViewFocused = true;
                        }
                        mCurrentState.animatorStartAction();
                        LogUtil.d(TAG, "onAnimationStart: ");
                        onScrollStateChanged(true);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        mIsScrolling = false;
                        JuPointControlHoverListener.isScrolling = false;
                        // Passes the pre-change state value so the end hooks can tell which state
                        // the transition left.
                        mCurrentState.animatorEndAction(currentStateVal);
                        LogUtil.d(TAG, "onAnimationEnd: ");
                        onScrollStateChanged(false);
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        // A cancel clears the scrolling flags but skips animatorEndAction, so no
                        // end reports are sent.
                        mIsScrolling = false;
                        JuPointControlHoverListener.isScrolling = false;
                        LogUtil.i(TAG, "onAnimationCancel: ");
                        onScrollStateChanged(false);
                    }
                })
                .start();

        // Runs in parallel with the layout animation and uses the same duration, so both arrive
        // together.
        ViewCompat.animate(mResultLayout)
              .translationX(mCurrentState.getResultLayoutTransX())
              .setDuration(duration)
              .start();
    }

    /**
     * Notifies each present panel so exposure tracking can pause while sliding and resume
     * afterwards. The context is cast to Activity for the input and origin panels.
     */
    private void onScrollStateChanged(boolean isScrolling) {
        if (mInputLayout != null) {
            ExposureHelper.onRecyclerViewScrollChanged((Activity) getContext(), mInputLayout, isScrolling);
        }

        if (mOriginLayout != null) {
            ExposureHelper.onRecyclerViewScrollChanged((Activity) getContext(), mOriginLayout, isScrolling);
        }

        if (mHotWordLayout != null) {
            mHotWordLayout.onRecyclerPartVisibleChanged(isScrolling);
        }

        if (mResultLayout != null) {
            mResultLayout.onRecyclerPartVisibleChanged(isScrolling);
        }
    }

    /**
     * Turns on auto focus and refreshes the result layout first. In touch mode it slides straight
     * to the results; otherwise it requests focus in the results, and the global focus listener
     * then performs the state change.
     */
    public void expandResultView(boolean tempViewFocused) {
        if (mResultLayout == null) {
            return;
        }
        mResultLayout.setAutoFocusEnabled(true);
        mResultLayout.updateLayoutParams();
        if (mResultLayout.isInTouchMode() || JuHoverHelper.sTouchMode) {
            mTempViewFocused = tempViewFocused;
            swipeToResultView();
        } else {
            // 延迟让结果区域获取焦点
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!mResultLayout.hasFocus()) {
                        if (!mResultLayout.requestFirstFocus()) {
                            mResultLayout.requestFocus();
                        }
                    }
                }
            }, 10);
        }
    }

    /**
     * 快速滑到Result，开启结果区域的自动焦点
     *
     * @param startView          滑动开始的View
     * @param endView            滑动结束的View
     * @param variableHeightView 结果区域View
     * @param callback           回调
     */
    public boolean fastScrollToResult(View startView, View endView,
                                      SearchResultView variableHeightView,
                                      ICallback<Boolean> callback) {
        // Only enables auto focus on the given result view and returns true.
        variableHeightView.setAutoFocusEnabled(true);
        return true;
    }

    public void fastScrollToOrigin(InputLayout startView, View endView,
                                   SearchResultView variableHeightView,
                                   onAnimatorsEndListener endListener) {
        // Only disables auto focus on the given result view.
        variableHeightView.setAutoFocusEnabled(false);
    }

    /**
     * True only between the start and end or cancel of a moving state animation.
     */
    public boolean isScrolling() {
        LogUtil.i(TAG, "isScrolling: ", mIsScrolling);
        return mIsScrolling;
    }

    public boolean hasScrolled() {
        // The input and origin states both sit at translation 0, so this is true only at, or
        // partway toward, the suggest or result positions.
        boolean result = getTranslationX() != 0;
        LogUtil.i(TAG, "hasScrolled: ", result);
        return result;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // In touch mode, key focus navigation is disabled by returning no target.
        if (JuHoverHelper.sTouchMode) {
            return null;
        }

        View nextView = super.focusSearch(focused, direction);
        if (nextView == null) {
            return null;
        }

        // The result and input views are looked up by id on every search. Only a down move or a
        // right move out of the input is checked for a report.
        SearchResultView resultView = findViewById(R.id.search_result_layout);
        InputLayout inpl = findViewById(R.id.input_view);
        if (direction == View.FOCUS_DOWN) {
            // When a down move leaves the tab row for content, the result view reports it.
            SearchResultView.FocusEvent event = resultView.getFocusEvent(nextView, direction);
            if (event == SearchResultView.FocusEvent.TAB_TO_CONTENT) {
                LogUtil.i(TAG, "focusSearch: TAB_TO_CONTENT");
                resultView.reportTabToContent(mActivity);
            }
        } else if (direction == View.FOCUS_RIGHT && inpl.hasFocus()) {
            SearchResultView.FocusEvent event = resultView.getFocusEvent(nextView, direction);
            // When a right move leaves the input panel for content, the result view reports it.
            if (event == SearchResultView.FocusEvent.INPUT_TO_CONTENT) {
                LogUtil.i(TAG, "focusSearch: INPUT_TO_CONTENT");
                resultView.reportInputToContent(mActivity);
            }
        }
        return nextView;
    }

    /**
     * Derives the state from where the result view sits on screen, not from mCurrentState, so it
     * also works during hover-driven scrolling.
     */
    public int getHoverScrollState() {
        // Without a result header, or with the origin list shown and the header arrow hidden, it
        // reports the input state.
        if (mResultLayout == null || mResultLayout.getHeaderView() == null
                || (mOriginLayout != null && mOriginLayout.getVisibility() == VISIBLE
                && !mResultLayout.getHeaderView().isArrowVisible())) {
            return STATE_INIT_KEYBOARD_AND_ORIGIN;
        }
        int[] pos = new int[2];
        mResultLayout.getLocationOnScreen(pos);
        int x = pos[0];
        LogUtil.i(TAG, "screenX=", x);
        // x at or left of 0 means results only. Up to dimen_443 means suggest plus results. At or
        // beyond dimen_1009 means keyboard plus suggest. Values in between fall back to the input
        // state.
        if (x <= 0) {
            return STATE_ONLY_RESULT;
        } else if (x <= getResources().getDimension(R.dimen.dimen_443)) {
            return STATE_SUGGEST_RESULT;
        } else if (x >= getResources().getDimension(R.dimen.dimen_1009)) {
            return STATE_KEYBOARD_SUGGEST_RESULT;
        }
        return STATE_INIT_KEYBOARD_AND_ORIGIN;
    }

    /**
     * Callback type taken by fastScrollToOrigin.
     */
    public interface onAnimatorsEndListener {
        void onEnd();
    }
}
