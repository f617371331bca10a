/*
 * Builds a bottom-bar menu with one or two buttons for child mode; initView inflates one of two
 * layouts depending on the single-button flag, so setSingleButton must be called before initView.
 * A click on the left button reports disableEpisodesClick and a click on the right button reports
 * disableVideoClick to the IChildBottomMenuListener given to setClickListener. Gaining focus shows
 * a tip above the focused button and losing focus dismisses it. D-pad keys that would leave the
 * bar are consumed with a shake, and Down is handed to the BottomKeyListener. Tip views are
 * created lazily and released when the view is detached.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.control.button.JuButton;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.playbottomview.interfaces.BottomKeyListener;
import com.ju.middleware.ui.playbottomview.interfaces.IChildBottomMenuListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.view.tip.JuTipView;

/**
 * 儿童模式下，点击"不再看TA"后，底部栏选集+禁看
 * 不再看：禁看整部影片
 * 选集：告知不能播放此集
 */
public class ChildDisableMenuView extends RelativeLayout {
    private static final String TAG = "ChildDisableMenuView";
    //不再看TA
    public static final String CHILD_DISABLE_LOOK_IT = "不再看TA";

    //左按钮
    private JuButton mLeftRl;
    //右按钮：有单按钮或者双按钮
    private JuButton mRightRl;
    /**
     * Each tip view is created on its button's first focus gain, reused afterwards, and set back
     * to null in onDetachedFromWindow.
     */
    private JuTipView mLeftJuTipView;
    private JuTipView mRightJuTipView;
    /**
     * Stays null unless setClickListener receives an IChildBottomMenuListener; while null, button
     * clicks do nothing.
     */
    private IChildBottomMenuListener mClickListener;
    /**
     * Chooses the layout and whether the left button exists. The key and focus listeners also read
     * it when an event arrives, not when they are attached.
     */
    private boolean mIsSingleButton = false;
    /**
     * May be null; the Down key then falls through and is not consumed.
     */
    private BottomKeyListener mKeyListener;

    public ChildDisableMenuView(Context context) {
        this(context, null);
    }

    public ChildDisableMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildDisableMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChildDisableMenuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initView(Context context) {
        // Clearing first makes initView safe to call again, for example after switching the
        // single-button flag, without stacking layouts.
        this.removeAllViews();
        // Lets the buttons take focus before this container does.
        this.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        Resources resources = MdCommonResourceManager.getResources(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Pins the inflated bar to the bottom-left corner, offset by a fixed left margin.
        layoutParams.leftMargin = resources.getDimensionPixelOffset(R.dimen.dimen_96);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        View view;
        if (mIsSingleButton) {
            view = MdCommonResourceManager.inflate(context, R.layout.mdex_ui_view_child_disable_episode, null);
            addView(view, layoutParams);
        } else {
            view = MdCommonResourceManager.inflate(context, R.layout.mdex_ui_view_child_disable, null);
            addView(view, layoutParams);
        }
        // Children may then draw outside this layout's bounds instead of being cut off.
        this.setClipToPadding(false);
        this.setClipChildren(false);

        // Only the two-button layout is searched for rl_left; in single-button mode mLeftRl is not
        // looked up.
        if (!mIsSingleButton) {
            mLeftRl = findViewById(R.id.rl_left);
            mLeftRl.setTextColor(MdCommonResourceManager.getResources(getContext()).getColor(R.color.color_FFFFFFFF));
        }
        mRightRl = findViewById(R.id.rl_right);
        mRightRl.setTextColor(MdCommonResourceManager.getResources(getContext()).getColor(R.color.color_FFFFFFFF));
        // The listeners are attached after the lookups because each setter skips a button that is
        // null.
        setSelfOnFocusChangeListener();
        setSelfOnKeyListener();
        setSelfOnClickListener();
    }

    private void setSelfOnClickListener() {
        // The left button is the "this episode" choice and the right button the "whole video"
        // choice, matching the tip texts shown on focus.
        if (!mIsSingleButton && mLeftRl != null) {
            mLeftRl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.disableEpisodesClick();
                    }
                }
            });
        }
        if (mRightRl != null) {
            mRightRl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.disableVideoClick();
                    }
                }
            });
        }
    }

    private void setSelfOnKeyListener() {
        setLeftOnKeyListener();
        setRightOnKeyListener();
    }

    private void setRightOnKeyListener() {
        if (mRightRl != null) {
            mRightRl.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // With a single button there is no neighbour, so Up, Right and Left are all
                    // consumed. With two buttons only Up and Right are consumed, and Left falls
                    // through so focus can move to the left button.
                    if (mIsSingleButton) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            // The shake runs only on ACTION_DOWN when the repeat count is 0, 10,
                            // 20 and so on, so a held key shakes once per ten repeats. ACTION_UP
                            // is still consumed by the return.
                            if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getRepeatCount() % 10) == 0) {
                                UnifiedViewTool.shakeAnimation(v, keyCode);
                            }
                            return true;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getRepeatCount() % 10) == 0) {
                            UnifiedViewTool.shakeAnimation(v, keyCode);
                        }
                        return true;
                    }
                    // Only the ACTION_DOWN of Down is forwarded, and the listener's result decides
                    // whether it is consumed; the matching ACTION_UP returns false.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (mKeyListener != null) {
                                return mKeyListener.onDownKeyEvent();
                            }
                        }
                    }
                    return false;
                }
            });
        }
    }

    private void setLeftOnKeyListener() {
        if (!mIsSingleButton && mLeftRl != null) {
            mLeftRl.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Mirrors the right button: Up and Left are consumed, and Right returns false
                    // so focus search can reach the right button.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getRepeatCount() % 10) == 0) {
                            UnifiedViewTool.shakeAnimation(v, keyCode);
                        }
                        return true;
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (mKeyListener != null) {
                                return mKeyListener.onDownKeyEvent();
                            }
                        }
                    }
                    return false;
                }
            });
        }
    }

    private void setSelfOnFocusChangeListener() {
        if (!mIsSingleButton && mLeftRl != null) {
            mLeftRl.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(final View v, boolean hasFocus) {
                    if (hasFocus) {
                        showLeftJuTipView();
                    } else {
                        hideJuTipView(mLeftJuTipView);
                    }
                }
            });
        }
        if (mRightRl != null) {
            mRightRl.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(final View v, boolean hasFocus) {
                    if (hasFocus) {
                        showRightJuTipView();
                    } else {
                        hideJuTipView(mRightJuTipView);
                    }
                }
            });
        }
    }

    /**
     * 展示tipview
     */
    private void showLeftJuTipView() {
        LogUtil.d(TAG, "showLeftJuTipView");
        try {
            // The tip is built once, made non-focusable so it cannot steal focus from the button,
            // and its width is capped by a dimension resource.
            if (mLeftJuTipView == null) {
                Resources resources = MdCommonResourceManager.getResources(getContext());
                mLeftJuTipView = new JuTipView(getContext());
                mLeftJuTipView.setFocusable(false);
                mLeftJuTipView.setMaxTextWidth(resources.getDimensionPixelSize(R.dimen.dimen_500));
            }
            mLeftJuTipView.showByAnchor(mLeftRl, "选择后，将无法播放这一集", Gravity.TOP);
        } catch (Exception e) {
            LogUtil.e(TAG, "showJuTipView-Exception:", e);
        }
    }

    /**
     * 展示tipview
     */
    private void showRightJuTipView() {
        LogUtil.d(TAG, "showRightJuTipView");
        try {
            if (mRightJuTipView == null) {
                Resources resources = MdCommonResourceManager.getResources(getContext());
                mRightJuTipView = new JuTipView(getContext());
                mRightJuTipView.setFocusable(false);
                mRightJuTipView.setMaxTextWidth(resources.getDimensionPixelSize(R.dimen.dimen_500));
            }
            mRightJuTipView.showByAnchor(mRightRl, "选择后，将无法播放此影片", Gravity.TOP);
        } catch (Exception e) {
            LogUtil.e(TAG, "showJuTipView-Exception:", e);
        }
    }

    /**
     * 隐藏tipview
     */
    private void hideJuTipView(JuTipView juTipView) {
        LogUtil.d(TAG, "hideJuTipView|juTipView=", juTipView);
        try {
            // A tip that was never shown is still null and is skipped.
            if (juTipView != null) {
                juTipView.dismiss();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "hideJuTipView-Exception:", e);
        }
    }

    public void setKeyListener(BottomKeyListener keyListener) {
        this.mKeyListener = keyListener;
    }

    /**
     * 抢焦点
     */
    public void requestChildFocus() {
        // In two-button mode focus starts on the left button, otherwise on the right. Before
        // initView both buttons are null and nothing happens.
        if (!mIsSingleButton) {
            if (null != mLeftRl) {
                mLeftRl.requestFocus();
            }
        } else if (null != mRightRl) {
            mRightRl.requestFocus();
        }

    }

    /**
     * 设置监听
     */
    public void setClickListener(IPlayerMenuListener clickListener) {
        // Any other IPlayerMenuListener is logged and ignored, and the previously stored listener
        // is kept.
        if (clickListener instanceof IChildBottomMenuListener) {
            mClickListener = (IChildBottomMenuListener) clickListener;
        } else {
            LogUtil.i(TAG, "setClickListener clickListener error ", clickListener);
        }
    }

    public void setSingleButton(boolean singleButton) {
        // This is read by initView, so it must be set before initView builds the layout.
        mIsSingleButton = singleButton;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.i(TAG, "onDetachedFromWindow ");
        // Dismissing and clearing both tips means that after the view is attached again, the next
        // focus gain builds fresh tips against the current context.
        if (mLeftJuTipView != null) {
            mLeftJuTipView.dismiss();
            mLeftJuTipView = null;
        }
        if (mRightJuTipView != null) {
            mRightJuTipView.dismiss();
            mRightJuTipView = null;
        }
    }
}
