/*
 * Builds a three-button menu on top of BaseShortVideoMenuView: start learning, full screen and
 * collect. Clicks and focus that would leave the first button to the left go to an
 * OnShortVideoMenuListener. The button fields read by every other method are assigned in initView,
 * so initView has to run first. While mIsInPlayer is set, key handling blocks focus from leaving
 * downward, or rightward from collect, with a shake. setFullScreenVisible hides or restores
 * buttons and swaps layout weights for knowledge-point content, keeping the original weights for
 * the other branch. Each visibility change posts a delayed exposure-log update for the buttons.
 */
package com.ju.component.common.shortvideo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ju.component.common.baseImp.view.ExposureLinearLayout;
import com.ju.component.common.baseImp.view.ExposureRelativeLayout;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.widget.JuExposureButton;

public class EduShortVideoMenuView extends BaseShortVideoMenuView {

    private static final String TAG = "EduShortVideoMenuView";

    /**
     * Label button inside the start-learn container; setUpLearningButton swaps its text and icon.
     */
    private JuExposureButton mTvStartLearn;

    /**
     * Set once the original weights of the full-screen and collect containers are copied into the
     * two fields below. It stops a second knowledge-point call from overwriting the saved
     * originals with 1 and 2. It is cleared once they are restored.
     */
    private boolean mWeightsSaved = false;
    private float mFullScreenWeight;
    private float mCollectWeight;

    public EduShortVideoMenuView(Context context) {
        this(context, null);
    }

    public EduShortVideoMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EduShortVideoMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setShortVideoMenuListener(OnShortVideoMenuListener onMenuListener) {
        this.mShortVideoMenuListener = onMenuListener;
    }

    @Override
    public void setIsInPlayer(boolean mIsInPlayer) {
        this.mIsInPlayer = mIsInPlayer;
    }

    @Override
    public void initView(Context context) {
        LogUtil.d(TAG, "initView");
        // The layout is inflated into this view; getFirstVisibleChildView later reads child 0 as
        // the ViewGroup holding the buttons.
        View root = LayoutInflater.from(context).inflate(R.layout.common_imp_edu_common_short_video_menu_layout, this);

        // Each button is a focusable container around a JuExposureButton. Click, focus and hover
        // are bound on the container, and the inner button loses its hover listener and
        // clickability so it does not take those events itself.
        mLlStartLearn = (ExposureLinearLayout) root.findViewById(R.id.ll_start_learn);
        mLlStartLearn.setOnClickListener(this);
        mLlStartLearn.setOnFocusChangeListener(this);
        JuHoverHelper.bindHoverEventOnView(context, mLlStartLearn);
        mTvStartLearn = (JuExposureButton) root.findViewById(R.id.tv_start_learn);
        mTvStartLearn.setOnHoverListener(null);
        mTvStartLearn.setClickable(false);

        mLlFullScreen = (ExposureLinearLayout) root.findViewById(R.id.ll_full_screen);
        mTvFullScreen = (JuExposureButton) root.findViewById(R.id.tv_full_screen);
        mLlFullScreen.setOnClickListener(this);
        mLlFullScreen.setOnFocusChangeListener(this);
        JuHoverHelper.bindHoverEventOnView(context, mLlFullScreen);
        mTvFullScreen.setOnHoverListener(null);
        mTvFullScreen.setClickable(false);

        mLlCollect = (ExposureRelativeLayout) root.findViewById(R.id.ll_collect);
        mTvCollect = (JuExposureButton) root.findViewById(R.id.tv_collect);

        mLlCollect.setOnClickListener(this);
        mLlCollect.setOnFocusChangeListener(this);
        JuHoverHelper.bindHoverEventOnView(context, mLlCollect);
        mTvCollect.setOnHoverListener(null);
        mTvCollect.setClickable(false);
    }

    /**
     * Outside the player every key goes straight to the default dispatch. Inside it, a key handled
     * by handleKeyEvent is consumed, and the default focus handling is skipped.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean consumed = false;
        if (mIsInPlayer) {
            consumed = handleKeyEvent(event);
        }
        if (mIsInPlayer && consumed) {
            return consumed;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Acts only on ACTION_DOWN, so no ACTION_UP is ever consumed. Because it is called only while
     * mIsInPlayer is true, an up press is left unconsumed and moves focus normally.
     */
    private boolean handleKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        boolean consumed = false;
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (!mIsInPlayer) {
                            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), findFocus());
                            consumed = true;
                            break;
                        }
                        break;
                    // Down is always consumed with a shake of the focused view, so focus never
                    // leaves the menu downward.
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), findFocus());
                        consumed = true;
                        break;
                    // Left is consumed only when the first visible button holds focus; otherwise
                    // the default dispatch moves focus left within the row.
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        consumed = handleKeyLeft();
                        break;
                    // Collect acts as the right edge: right from it shakes and stops, while right
                    // from any other button moves normally.
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (mLlCollect.hasFocus()) {
                            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), mLlCollect);
                            consumed = true;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case KeyEvent.ACTION_UP:
                break;
        }
        return consumed;
    }

    /**
     * Example: start-learn is GONE, so full screen is the first visible button, and it has focus.
     * The listener's focusToLeft decides; if it returns false or no listener is set, the button
     * shakes and the key is still consumed.
     */
    private boolean handleKeyLeft() {
        boolean consumed = false;
        View v = getFirstVisibleChildView();
        if (null == v) {
            return consumed;
        }
        if (v.hasFocus()) {
            if (mShortVideoMenuListener != null) {
                consumed = mShortVideoMenuListener.focusToLeft();
            }
            if (!consumed) {
                UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(KeyEvent.KEYCODE_DPAD_LEFT), v);
                consumed = true;
            }
        }
        return consumed;
    }

    /**
     * 获取第一个可见的view
     */
    private View getFirstVisibleChildView() {
        // Child 0 must be a ViewGroup. INVISIBLE and GONE children are both skipped, and null
        // comes back when none is visible, in which case handleKeyLeft consumes nothing.
        ViewGroup viewGroup = (ViewGroup) getChildAt(0);

        final int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = viewGroup.getChildAt(i);
            if (v.getVisibility() == VISIBLE) {
                return v;
            }
        }
        return null;
    }

    /**
     * The listener is called without a null check, so it must be set before any container can be
     * clicked.
     */
    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == R.id.ll_full_screen) {
            mShortVideoMenuListener.onClickFullScreen(v);
        } else if (viewId == R.id.ll_start_learn) {
            mShortVideoMenuListener.onClickWatchFullVideo(v);
        } else if (viewId == R.id.ll_collect) {
            mShortVideoMenuListener.onClickCollect(v);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Every registered container scales by 1.05 as its focus changes.
        UnifiedViewTool.scaleView(v, hasFocus, 1.05f);
        // 收藏按钮焦点变化时刷新其显示状态
        if (v.getId() == R.id.ll_collect) {
            updateCollectBtn(mIsCollected, hasFocus);
        }
    }

    /**
     * This and the other empty overrides below leave the menu unchanged when called.
     */
    @Override
    public void setBtnFocusable(boolean focusable) {

    }

    @Override
    public void setWatchFullVideoVisible(int visibility) {

    }

    @Override
    public void setWatchCollectionVisible(int visibility) {

    }

    /**
     * The full-screen container takes the given visibility in every case, and the tag then picks
     * the layout. For a knowledge point, collect becomes INVISIBLE and so still holds its weighted
     * space. With full screen at weight 1 and collect at 2, and no other weighted child, full
     * screen gets one third of that space. Any other tag restores the saved weights and shows both
     * hidden containers again.
     */
    @Override
    public void setFullScreenVisible(int visibility, String tag) {
        if (mLlFullScreen != null) {
            mLlFullScreen.setVisibility(visibility);
        }
        if (CommonShortVideoUtil.isEduKnowledgePoint(tag)) {
            if (mLlStartLearn != null) {
                mLlStartLearn.setVisibility(View.GONE);
            }
            if (mLlCollect != null) {
                mLlCollect.setVisibility(View.INVISIBLE);
                if (mLlFullScreen != null) {
                    // When either container has no layout params yet, the change is posted to run
                    // later; if they are still missing then, the posted task does nothing.
                    if (mLlFullScreen.getLayoutParams() == null || mLlCollect.getLayoutParams() == null) {
                        // 布局参数尚未就绪时延后设置
                        post(() -> {
                            if (mLlFullScreen.getLayoutParams() == null ||
                                    mLlCollect.getLayoutParams() == null) {
                                return;
                            }
                            LinearLayout.LayoutParams fullLp = (LinearLayout.LayoutParams) mLlFullScreen.getLayoutParams();
                            LinearLayout.LayoutParams collectLp = (LinearLayout.LayoutParams) mLlCollect.getLayoutParams();

                            if (!mWeightsSaved) {
                                mFullScreenWeight = fullLp.weight;
                                mCollectWeight = collectLp.weight;
                                mWeightsSaved = true;
                            }
                            fullLp.weight = 1f;
                            collectLp.weight = 2f;
                        });
                    } else {
                        LinearLayout.LayoutParams fullLp = (LinearLayout.LayoutParams) mLlFullScreen.getLayoutParams();
                        LinearLayout.LayoutParams collectLp = (LinearLayout.LayoutParams) mLlCollect.getLayoutParams();

                        if (!mWeightsSaved) {
                            mFullScreenWeight = fullLp.weight;
                            mCollectWeight = collectLp.weight;
                            mWeightsSaved = true;
                        }
                        fullLp.weight = 1f;
                        collectLp.weight = 2f;
                    }
                }
            }
        } else {
            // Weights changed in the knowledge-point branch are restored here.
            if (mWeightsSaved && mLlFullScreen != null && mLlCollect != null
                    && mLlFullScreen.getLayoutParams() != null && mLlCollect.getLayoutParams() != null) {
                ((LinearLayout.LayoutParams) mLlFullScreen.getLayoutParams()).weight = mFullScreenWeight;
                ((LinearLayout.LayoutParams) mLlCollect.getLayoutParams()).weight = mCollectWeight;
                // The flag is cleared only when both params exist; otherwise it stays set, and the
                // next non-knowledge-point call retries the restore.
                mWeightsSaved = false;
            }
            if (mLlStartLearn != null) {
                mLlStartLearn.setVisibility(View.VISIBLE);
            }
            if (mLlCollect != null) {
                mLlCollect.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setHDBtnVisible(int visibility) {
    }

    @Override
    public void setCollectBtnVisible(int visibility) {
    }

    @Override
    public void setLikeBtnVisible(int visibility) {

    }

    @Override
    public void updateLikeData(boolean isLikeData, long likeNum, View focusedChild) {

    }

    @Override
    public void setLikeData(boolean isLike) {

    }

    @Override
    public void setLikeNum(long likeNum) {

    }

    @Override
    public void updateLikeBtn(boolean like, boolean hasFocus) {

    }

    /**
     * 更新按钮曝光日志相关信息
     */
    private void onUpdateBtnExposureLogInfo() {
        // The listener must be set. With no playing item, contentId and productCode stay empty, so
        // the start-learn label falls to the second text.
        TileShowBean showBean = mShortVideoMenuListener.getPlayingContentSourceItem();
        String contentId = "";
        String productCode = "";
        if (showBean != null) {
            contentId = String.valueOf(showBean.getId());
            productCode = showBean.getProductCode();
        }

        // Each button reports its container's current visibility, so a GONE or INVISIBLE button is
        // logged as not visible; a button whose views are null is skipped.
        if (mLlFullScreen != null && mTvFullScreen != null) {

            String pageCode = "9900";

            mShortVideoMenuListener.onUpdateBtnExposureLogInfo(mLlFullScreen.getVisibility() == View.VISIBLE, mLlFullScreen, mTvFullScreen, false, pageCode,
                    mTvFullScreen.getText().toString(), "BUTTON", "full_screen_ele", contentId, "");

        }

        if (mLlStartLearn != null && mTvStartLearn != null) {

            // Example: productCode "31" selects the first label; any other code, null included,
            // selects the second.
            String eleName = TextUtils.equals("31", productCode) ? "立即锻炼" : "立即学习";

            String pageCode = "9900";

            mShortVideoMenuListener.onUpdateBtnExposureLogInfo(mLlStartLearn.getVisibility() == View.VISIBLE, mLlStartLearn, mTvStartLearn, false, pageCode,
                    eleName, "PLAY_PAGE", "watch_pos_ele", contentId, "");

        }

        if (mLlCollect != null && mTvCollect != null) {

            String pageCode = "9900";
            mShortVideoMenuListener.onUpdateBtnExposureLogInfo(mLlCollect.getVisibility() == View.VISIBLE, mLlCollect, mTvCollect, false, pageCode,
                    mTvCollect.getText().toString(), "BUTTON", "collect_ele", contentId, "");

        }
    }

    /**
     * Reports exposure for the full-screen container and for the watch-full-video and
     * watch-collection containers held by the base class. Each is reported only when its container
     * and inner view are both non-null.
     */
    private void onExposureTrace(boolean curVisibility) {
        if (mLlFullScreen != null && mTvFullScreen != null) {
            mShortVideoMenuListener.onExposureTrace(mLlFullScreen, curVisibility);
        }

        if (mTvWatchFullVideoContainer != null && mTvWatchFullVideo != null) {
            mShortVideoMenuListener.onExposureTrace(mTvWatchFullVideoContainer, curVisibility);
        }

        if (mTvWatchCollectionContainer != null && mTvWatchCollection != null) {
            mShortVideoMenuListener.onExposureTrace(mTvWatchCollectionContainer, curVisibility);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // The update runs 50 ms later on the view's queue. The visibility it reports is the value
        // passed to this call, not one read when the task runs.
        postDelayed(() -> {
            // 更新按钮曝光信息
            onUpdateBtnExposureLogInfo();

            onExposureTrace(visibility == VISIBLE);
        }, 50L);
    }

    /**
     * Only true changes the label and icon; false leaves whatever is showing and does not switch
     * back.
     */
    @Override
    public void setUpLearningButton(boolean setup) {
        if (setup) {
            mTvStartLearn.setText(getResources().getString(R.string.common_fitness_start_train));
            mTvStartLearn.setDrawable(0, getResources().getDrawable(R.drawable.common_imp_edu_ic_start_train));
        }
    }

    @Override
    public void resetButtonSize() {

    }

    @Override
    public void setVoiceTag() {
        VoiceUtils.setVoiceTag(mLlStartLearn, getResources().getString(R.string.common_course_detail));
        VoiceUtils.setVoiceTag(mLlFullScreen, getResources().getString(R.string.common_full_screen));
        VoiceUtils.setVoiceTag(mLlCollect, "");
    }

    @Override
    public void configMenuBtn(TileShowBean tileShowBean, String playRatesStr, boolean dataHD, boolean subtitle) {

    }

    @Override
    public void updateMenuLikeData(TileShowBean tileShowBean, boolean focused) {

    }
}
