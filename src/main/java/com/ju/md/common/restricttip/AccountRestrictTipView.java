/*
 * Banner that shows an account restriction prompt and a restriction count, sized for the current
 * screen status. initTip must come first: it inflates the layout into this view, caches the child
 * views, sizes them for the status and sets FrameLayout params with top and right margins.
 * setRestrictPrompt writes text only when the listener reports a restricted status, and
 * updateRestrictCount shows the count. Every later call uses the views cached by initTip.
 */
package com.ju.md.common.restricttip;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;

public class AccountRestrictTipView extends RelativeLayout implements IAccountRestrictTipView {

    private static final String TAG = "AccountRestrictTipView";

    private ImageView mAccountEnterIcon;
    private LinearLayout mAccountContainer;
    private TextView mAccountTipTv;
    private TextView mAccountManageTv;
    private TextView mAccountCountNumTv;
    private TextView mAccountCountSecondTv;
    private Context mContext;
    /**
     * Holds the default status until initTip replaces it.
     */
    private StatusManager.ScreenStatus mScreenStatus = StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;
    private AccountTipListener mTipListener;
    private Resources mResources;

    public AccountRestrictTipView(Context context) {
        this(context, null);
    }

    public AccountRestrictTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountRestrictTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTipListener(AccountTipListener listener) {
        mTipListener = listener;
    }

    @Override
    public void initTip(StatusManager.ScreenStatus screenStatus) {
        // The status is stored before initView, and initView runs before adjustLayout, because
        // adjustLayout reads both the status and the resources that initView loads.
        mScreenStatus = screenStatus;
        initView();
        adjustLayout();
    }

    private void initView() {
        mContext = getContext();
        // These resources serve every dimension, color and string lookup in this class.
        mResources = MdCommonResourceManager.getResources(mContext);
        // With attachToRoot set to true, the inflated layout becomes a child of this view.
        LayoutInflater.from(MdCommonResourceManager.getContext(mContext))
                .inflate(R.layout.md_common_mdcm_ui_view_account_restrict_header_tips, this, true);
        mAccountContainer = (LinearLayout) findViewById(R.id.root_container);
        mAccountTipTv = (TextView) findViewById(R.id.account_limit_tv);
        mAccountEnterIcon = (ImageView) findViewById(R.id.account_ok_icon);
        mAccountManageTv = (TextView) findViewById(R.id.account_manage_tv);
        mAccountCountNumTv = (TextView) findViewById(R.id.account_count_tv);
        mAccountCountSecondTv = (TextView) findViewById(R.id.account_count_second_tv);
        adjustAccountLayout(mScreenStatus);
    }

    /**
     * Anchors the view top-right with equal top and right margins chosen by status. For example,
     * FULL_SCREEN uses dimen_40 for both margins and MINI_SCREEN uses dimen_0. Any other status
     * keeps a margin of 0.
     */
    private void adjustLayout() {
        int padding = 0;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        LogUtil.i(TAG, "initView mScreenStatus:", mScreenStatus);
        switch (mScreenStatus) {
            case MINI_SCREEN:
                padding = mResources.getDimensionPixelOffset(R.dimen.dimen_0);
                break;
            case DETAIL_SMALL_SCREEN:
                padding = mResources.getDimensionPixelOffset(R.dimen.dimen_18);
                break;
            case FULL_SCREEN:
                padding = mResources.getDimensionPixelOffset(R.dimen.dimen_40);
                break;
            default:
                break;
        }
        layoutParams.topMargin = padding;
        layoutParams.rightMargin = padding;
        setLayoutParams(layoutParams);
    }

    private void adjustAccountLayout(StatusManager.ScreenStatus screenStatus) {

        // In full screen the larger size set applies: height dimen_80 instead of dimen_50, side
        // padding dimen_36 instead of dimen_16, count width dimen_53 instead of dimen_42 and tip
        // max width dimen_920 instead of dimen_695.
        boolean isFullScreen = StatusManager.ScreenStatus.FULL_SCREEN == screenStatus;
        if (mAccountContainer != null) {
            ViewGroup.LayoutParams layoutParams = mAccountContainer.getLayoutParams();
            layoutParams.height = mResources.getDimensionPixelOffset(isFullScreen ? R.dimen.dimen_80 : R.dimen.dimen_50);
            int accountPadding = mResources.getDimensionPixelOffset(isFullScreen ? R.dimen.dimen_36 : R.dimen.dimen_16);
            mAccountContainer.setPadding(accountPadding, 0, accountPadding, 0);
            mAccountContainer.setLayoutParams(layoutParams);
        }
        // Unlike the container, the count view is used without a null check, so the layout must
        // provide it.
        ViewGroup.LayoutParams textParams = mAccountCountNumTv.getLayoutParams();
        textParams.width = mResources.getDimensionPixelOffset(isFullScreen ? R.dimen.dimen_53 : R.dimen.dimen_42);

        adjustText(mAccountTipTv, isFullScreen);
        adjustText(mAccountManageTv, isFullScreen);
        // Passing false changes only the text size of the count and keeps the color set in the
        // layout.
        adjustText(mAccountCountNumTv, isFullScreen, false);
        adjustText(mAccountCountSecondTv, isFullScreen);

        // The manage text and the enter icon are shown only in full screen.
        int accountVisibility = isFullScreen ? View.VISIBLE : View.GONE;
        mAccountManageTv.setVisibility(accountVisibility);
        mAccountEnterIcon.setVisibility(accountVisibility);
        int textWidth = mResources.getDimensionPixelOffset(isFullScreen ? R.dimen.dimen_920 : R.dimen.dimen_695);
        mAccountTipTv.setMaxWidth(textWidth);
    }

    /**
     * The size is applied in raw pixels: dimen_30 in full screen and dimen_24 otherwise. When
     * requested, the color switches between color_CCFFFFFF in full screen and
     * md_common_mdcm_ui_color_FFFFFFFF otherwise.
     */
    private void adjustText(TextView textView, boolean isFullScreen, boolean isNeedChangeColor) {
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimensionPixelSize(isFullScreen ? R.dimen.dimen_30 : R.dimen.dimen_24));
            if (isNeedChangeColor) {
                textView.setTextColor(mResources.getColor(isFullScreen ? R.color.color_CCFFFFFF : R.color.md_common_mdcm_ui_color_FFFFFFFF));
            }
        }
    }

    private void adjustText(TextView textView, boolean isFullScreen) {
        adjustText(textView, isFullScreen, true);
    }

    @Override
    public void setRestrictPrompt(IAccountRestrictService.RestrictPrompt restrictPrompt) {
        // A null prompt, an absent listener or a false restriction status leaves the current text
        // unchanged.
        if (restrictPrompt == null) {
            return;
        }
        boolean secondRestrictPrompt = mTipListener != null && mTipListener.getRestrictStatus();
        LogUtil.i(TAG, "setRestrictPrompt secondRestrict:", secondRestrictPrompt);
        if (secondRestrictPrompt) {
            setPromptOn(restrictPrompt.promptOn);
        }
    }

    private void setPromptOn(IAccountRestrictService.RestrictPrompt.RestrictPromptOn restrictPromptOn) {
        // mContext is set only by initView, so this returns early when initTip has not yet run.
        if (restrictPromptOn == null || mContext == null) {
            return;
        }
        if (mAccountTipTv == null) {
            return;
        }
        StringBuilder prompt = new StringBuilder();
        if (restrictPromptOn.promptWindow != null) {
            prompt.append(restrictPromptOn.promptWindow);
        }
        String str;
        // With a null promptWindow, full screen shows only the press tip, and other modes show an
        // empty tip that is still made visible.
        if (mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN) {
            str = mResources.getString(R.string.md_common_mdcm_ui_press_tip);
            prompt.append(str);
            mAccountEnterIcon.setVisibility(View.VISIBLE);
            mAccountManageTv.setVisibility(View.VISIBLE);

        } else {
            mAccountEnterIcon.setVisibility(View.GONE);
            mAccountManageTv.setVisibility(View.GONE);
            // Outside full screen, the last character of promptWindow is dropped when there is
            // one.
            if (prompt.length() > 0) {
                prompt.deleteCharAt(prompt.length() - 1);
            }
        }

        mAccountTipTv.setText(prompt);
        mAccountTipTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateRestrictCount(int restrictCount) {
        // For example, a count of 3 shows "3", and both count views become visible.
        mAccountCountNumTv.setText(String.valueOf(restrictCount));
        mAccountCountNumTv.setVisibility(View.VISIBLE);
        mAccountCountSecondTv.setVisibility(View.VISIBLE);
    }

    /**
     * setRestrictPrompt uses getRestrictStatus to decide whether to apply a prompt. This class
     * never calls isAdPlaying.
     */
    public interface AccountTipListener {
        boolean getRestrictStatus();

        boolean isAdPlaying();
    }
}
