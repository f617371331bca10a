/*
 * Header bar view that inflates a horizontal container and fills it with header function buttons
 * chosen by device. A user button always comes first. New TVs add history, search and VIP, and
 * other devices add search, my-apps, mode, music and VIP unless DeviceConfigUtils.isX7HOrX6H()
 * holds. expand and destroy pass through to every button. A hover can show a one-time pull-down
 * tip, remembered in shared preferences. someViewShowing and someViewShowed shift and then reset
 * the left margins of buttons after one that is hiding or showing, so the row closes or reopens
 * its gap.
 */
package com.ju.homepage.launcher.header;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ju.homepage.header.HeaderConstants;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.header.funview.HeaderFunctionView;
import com.ju.homepage.launcher.header.funview.HeaderHistoryView;
import com.ju.homepage.launcher.header.funview.HeaderModeView;
import com.ju.homepage.launcher.header.funview.HeaderMusicView;
import com.ju.homepage.launcher.header.funview.HeaderMyAppView;
import com.ju.homepage.launcher.header.funview.HeaderSearchView;
import com.ju.homepage.launcher.header.funview.HeaderUserView;
import com.ju.homepage.launcher.header.funview.HeaderVipView;
import com.ju.homepage.launcher.helper.LauncherServerHelper;
import com.ju.homepage.launcher.server.LauncherScrollServer;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.DeviceConfigUtils;
import com.ju.homepage.util.HandlerHelper;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.tip.JuTipView;

public class HeaderNormalLayout extends RelativeLayout {

    /**
     * Preference key recording that the hover tip was shown, so the tip appears once unless
     * preferences are cleared.
     */
    public static final String HAS_SHOW_HEADER_PULL_TIPS = "has_show_header_pull_tips";

    /**
     * The gap in pixels before each button, also used as the base value in the margin animations.
     */
    private int leftMargin;
    private JuTipView mCommonPop;
    private boolean mHasShowedTips;
    private boolean mIsExpanded;
    private LinearLayout functionsView;

    public HeaderNormalLayout(Context context) {
        super(context);
        initView(context);
    }

    public HeaderNormalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HeaderNormalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.homepage_imp_header_normal_layout, this);
        setGravity(Gravity.CENTER_VERTICAL);
        // Descendants cannot take focus, so the layout itself holds focus; clipping is turned off
        // so children may draw outside their bounds.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setClipToPadding(false);
        setClipChildren(false);

        leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_12);
        int margin = getResources().getDimensionPixelSize(R.dimen.dimen_96);
        // Left padding is reduced by one gap because every button, the first included, adds
        // leftMargin; for example with 96 px and 12 px the first button starts at 84 + 12 = 96 px.
        setPadding(margin - leftMargin, 0, margin, 0);

        // This must be a LinearLayout, because addFunctionView and the margin code cast to
        // LinearLayout.LayoutParams.
        functionsView = findViewById(R.id.container);

        addFunctionView(functionsView, new HeaderUserView(context));

        if (AndroidUtil.isNewTv()) {
            //新开关机: 历史记录、搜索、VIP
            addFunctionView(functionsView, new HeaderHistoryView(context));
            addFunctionView(functionsView, new HeaderSearchView(context));
            addFunctionView(functionsView, new HeaderVipView(context));
        } else {
            //老开关机: 搜索、我的应用、模式切换、音乐播放、VIP
            if (!DeviceConfigUtils.isX7HOrX6H()) {
                addFunctionView(functionsView, new HeaderSearchView(context));
                addFunctionView(functionsView, new HeaderMyAppView(context));
                addFunctionView(functionsView, new HeaderModeView(context));
                addFunctionView(functionsView, new HeaderMusicView(context));
                addFunctionView(functionsView, new HeaderVipView(context));
            }
        }

        // Read once at construction; dispatchHoverEvent later updates both this field and the
        // preference.
        mHasShowedTips = SharedPreferencesUtils.getBoolean(getContext(), HAS_SHOW_HEADER_PULL_TIPS, false);

    }

    // 添加一个header按钮
    private void addFunctionView(LinearLayout container, HeaderFunctionView view) {
        // Each button is inflated folded, sized to the header height, added to the container, and
        // only then told initFinished, so it already has a parent when setup completes.
        view.inflateLayout(getContext(), Constants.HEADER_FUNCTION_FOLD);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, HeaderConstants.S_HEADER_NORMAL_VIEW_HEIGHT);
        layoutParams.leftMargin = leftMargin;

        container.addView(view, layoutParams);

        view.initFinished();
    }

    /**
     * Casts every child to HeaderFunctionView, so the container must hold only buttons added
     * through addFunctionView; the stored flag also suppresses the hover tip while expanded.
     */
    public void expand(boolean expand) {
        for (int i = 0; i < functionsView.getChildCount(); i++) {
            ((HeaderFunctionView) functionsView.getChildAt(i)).expand(expand);
        }
        mIsExpanded = expand;
    }

    public void dismissHoverTips() {
        // Clears the reference only after dismissing a tip that is showing; a tip that is not
        // showing stays referenced.
        if (mCommonPop != null && mCommonPop.isShowing()) {
            mCommonPop.dismiss();
            mCommonPop = null;
        }
    }

    public void destroy() {
        // Destroys each button but leaves it in the container.
        for (int i = 0; i < functionsView.getChildCount(); i++) {
            ((HeaderFunctionView) functionsView.getChildAt(i)).destroy();
        }
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        // Only a hover enter counts, and only while the tip has never shown and the buttons are
        // folded; every other event goes straight to the default dispatch.
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER && !mHasShowedTips && !mIsExpanded) {
            LauncherScrollServer server = LauncherServerHelper.getServer(getContext(), LauncherScrollServer.class);

            // header显示且已获取焦点，或header未显示时，不弹出提示tips并消费事件
            if (server != null && ((server.isHeaderShow() && server.isHeaderFocused()) || !server.isHeaderShow())) {
                // Consumes the hover without showing the tip or setting the flag, so a later hover
                // may still show it.
                return true;
            }

            // 头部下拉提示tip
            if (mCommonPop != null && mCommonPop.isShowing()) {
                // Dismisses an older tip that is still showing before a new one replaces the
                // reference.
                mCommonPop.dismiss();
            }

            mCommonPop = new JuTipView(getContext());

            ImageView testView = new ImageView(getContext());
            testView.setImageResource(R.drawable.homepage_imp_img_header_touch_tips);
            testView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            mCommonPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mCommonPop.setWidth(ResourceUtil.getDimen(getContext(), 538, R.dimen.dimen_538));
            mCommonPop.setHeight(ResourceUtil.getDimen(getContext(), 278, R.dimen.dimen_278));
            mCommonPop.setContentView(testView);

            mCommonPop.setFocusable(false);
            mCommonPop.setOutsideTouchable(false);

            // The tip is raised by this margin and aligned to the right of the anchor; if showing
            // throws, the error is logged and the tip still counts as shown below.
            int marginTop = ResourceUtil.getDimen(getContext(), 56, R.dimen.dimen_56);
            try {
                mCommonPop.showAsDropDown(this, 0, -marginTop, Gravity.TOP | Gravity.RIGHT);
            } catch (Exception e) {
                LogUtil.i("HeaderNormalLayout", "dispatchHoverEvent: e=", e);
            }
            // Set before the timer so further hover enters skip this block, and the preference
            // keeps the tip hidden after a restart.
            mHasShowedTips = true;

            SharedPreferencesUtils.putBoolean(getContext(), HAS_SHOW_HEADER_PULL_TIPS, true);

            // 10秒后自动消失
            HandlerHelper.getMainHandler().postDelayed(() -> {
                // After 10 s, dismisses whichever tip mCommonPop then holds, without clearing the
                // field.
                if (mCommonPop != null && mCommonPop.isShowing()) {
                    mCommonPop.dismiss();
                }
            }, 10000);
        }

        return super.dispatchHoverEvent(event);
    }

    /**
     * value is an animation fraction from 0 to 1 that moves the next visible button's left margin
     * between leftMargin and minus the hiding view's width.
     */
    public void someViewShowing(boolean show, View hiddingView, float value) {
        // 后面的view向右移动
        View nextView = findNextView(hiddingView);
        LogUtil.d("someViewShowing", "show, value, running, width", show, value, hiddingView.getMeasuredWidth(), nextView);
        if (nextView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nextView.getLayoutParams();

            // 翻转均速对称
            if (show) {
                // Example with width 100 and leftMargin 12: show at value 0 gives 12 − 112 = −100,
                // so the next button sits where the hidden one starts, and value 1 gives 12;
                // hiding runs the same path in reverse.
                layoutParams.leftMargin = (int) (leftMargin - (hiddingView.getMeasuredWidth() + leftMargin) * (1 - value));
            } else {
                layoutParams.leftMargin = (int) (leftMargin - (hiddingView.getMeasuredWidth() + leftMargin) * value);
            }
            nextView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Resets the left margin of every child after the given view to leftMargin whatever show is,
     * undoing offsets set by someViewShowing.
     */
    public void someViewShowed(boolean show, HeaderModeView view) {
        LogUtil.d("someViewShowed", "show", show, view);

        for (int i = 0; i < functionsView.getChildCount(); i++) {
            if (functionsView.getChildAt(i) == view) {
                for (int j = i + 1; j < functionsView.getChildCount(); j++) {
                    View child = functionsView.getChildAt(j);

                    if (child != null) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                        layoutParams.leftMargin = leftMargin;
                        child.setLayoutParams(layoutParams);
                    }
                }
            }
        }
    }

    // 寻找当前view后面的下一个view
    private View findNextView(View hiddingView) {

        // Returns the first visible child after hiddingView, or null if hiddingView is not a
        // direct child or no visible child follows it.
        for (int i = 0; i < functionsView.getChildCount(); i++) {
            if (functionsView.getChildAt(i) == hiddingView) {

                // 找到下一个可见的view
                for (int j = i + 1; j < functionsView.getChildCount(); j++) {
                    View child = functionsView.getChildAt(j);

                    if (child != null && child.getVisibility() == VISIBLE) {
                        return child;
                    }
                }
            }
        }

        return null;
    }

}
