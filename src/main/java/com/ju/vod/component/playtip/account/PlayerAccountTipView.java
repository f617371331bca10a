/*
 * Shows the account-restriction tip overlay inside the player: a message line, an arrow icon with
 * a manage label, and a countdown number with its suffix label. initTip stores the screen status,
 * inflates the child views, sizes their text and padding for full screen or not, and pins the view
 * to the top-right corner with a margin chosen by that status. setRestrictPrompt asks the
 * AccountTipListener for restriction levels 2 and 1 and builds the message for whichever is active
 * first. The countdown number is pushed in by TipCountDownTimer through updateRestrictCount once
 * setCountDownTimer has registered this view. The child views are only looked up in initView, so
 * initTip must run before the prompt or count methods.
 */
package com.ju.vod.component.playtip.account;

import android.content.Context;
import android.text.TextUtils;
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
import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.vod.imp.R;

/**
 * 播放器账号限制Tip View
 */
public class PlayerAccountTipView extends RelativeLayout implements IPlayerAccountTipView  {

    private static final String TAG = "PlayerAccountTipView";
    private Context mContext;
    private LinearLayout mAccountContainer;  //账号验证信息提示容器
    private TextView mAccountTipTv;          //账号验证信息提示
    private ImageView mAccountEnterIcon;     //账号验证信息提示箭头图标
    private TextView mAccountManageTv;       //账号管理文案
    private TextView mAccountCountNumTv;     //账号验证学时数字倒计时
    private TextView mAccountCountSecondTv;  //账号验证学时文案 秒后重试！
    /**
     * Any status other than FULL_SCREEN is laid out as the small form; this default holds until
     * initTip replaces it.
     */
    private StatusManager.ScreenStatus mScreenStatus = StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;
    private TipCountDownTimer mCountDownTimer;
    private AccountTipListener mTipListener;

    public PlayerAccountTipView(Context context) {
        this(context, null);
    }

    public PlayerAccountTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerAccountTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getViewType() {
        return 14;
    }

    @Override
    public void setTipListener(AccountTipListener listener){
        mTipListener = listener;
    }

    @Override
    public void setCountDownTimer(TipCountDownTimer timer) {
        mCountDownTimer = timer;
        if (timer != null){
            timer.register(this);
        }
    }

    @Override
    public void initTip(StatusManager.ScreenStatus status) {
        // The status is stored first because initView (through adjustAccountLayout) and
        // adjustLayout both read the field.
        mScreenStatus = status;
        initView();
        adjustLayout();
    }

    @Override
    public void attachView(View view) {
    }


    private void initView() {
        // attachToRoot is true, so the inflated children become direct children of this view and
        // the findViewById calls below can see them.
        LayoutInflater.from(mContext).inflate(R.layout.vod_imp_view_player_account_restrict_header_tips, this, true);
        mAccountContainer = (LinearLayout) findViewById(R.id.root_container);
        mAccountTipTv = (TextView) findViewById(R.id.account_limit_tv);
        mAccountEnterIcon = (ImageView) findViewById(R.id.account_ok_icon);
        mAccountManageTv = (TextView) findViewById(R.id.account_manage_tv);
        mAccountCountNumTv = (TextView) findViewById(R.id.account_count_tv);
        mAccountCountSecondTv = (TextView) findViewById(R.id.account_count_second_tv);
        adjustAccountLayout(mScreenStatus);
    }

    private void adjustLayout() {
        // Gravity and margins in FrameLayout params only take effect when the parent is a
        // FrameLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        LogUtil.i(TAG, "initView mScreenStatus:", mScreenStatus);
        // Stays 0 for any status not listed, so the tip then sits flush in the corner.
        int dimen = 0;
        switch (mScreenStatus) {
            case DETAIL_SMALL_SCREEN:
                dimen = getResources().getDimensionPixelOffset(R.dimen.dimen_18);
                break;
            case MINI_SCREEN:
                dimen = getResources().getDimensionPixelOffset(R.dimen.dimen_0);
                break;
            case FULL_SCREEN:
                dimen = getResources().getDimensionPixelOffset(R.dimen.dimen_40);
                break;
            default:
                break;
        }
        // The same offset is used for both edges, e.g. dimen_40 from the top and from the right in
        // full screen.
        layoutParams.topMargin = dimen;
        layoutParams.rightMargin = dimen;
        setLayoutParams(layoutParams);
    }

    /**
     * 账号验证学时根据半全屏调整UI
     */
    private void adjustAccountLayout(StatusManager.ScreenStatus status) {
        boolean isFullScreen = StatusManager.ScreenStatus.FULL_SCREEN == status;
        if (mAccountContainer != null) {
            ViewGroup.LayoutParams params = mAccountContainer.getLayoutParams();
            params.height = getResources().getDimensionPixelOffset(isFullScreen ? R.dimen.dimen_80
                    : R.dimen.dimen_50);
            int padding = getResources().getDimensionPixelOffset(isFullScreen ? R.dimen.dimen_36
                    : R.dimen.dimen_16);
            mAccountContainer.setPadding(padding, 0, padding, 0);
            mAccountContainer.setLayoutParams(params);
        }

        // The count number gets a fixed width (dimen_53 or dimen_42) rather than wrapping its
        // text.
        mAccountCountNumTv.getLayoutParams().width = getResources().getDimensionPixelOffset(isFullScreen ? R.dimen.dimen_53
                : R.dimen.dimen_42);
        adjustText(mAccountTipTv, isFullScreen);
        adjustText(mAccountManageTv, isFullScreen);
        // Only the count number keeps its own text colour; the other three labels are also
        // recoloured.
        adjustText(mAccountCountNumTv, isFullScreen, false);
        adjustText(mAccountCountSecondTv, isFullScreen);

        // The arrow and manage label only appear in full screen; the prompt setters below apply
        // the same rule again when text arrives.
        int visible = isFullScreen ? View.VISIBLE : View.GONE;
        mAccountManageTv.setVisibility(visible);
        mAccountEnterIcon.setVisibility(visible);

        //限制提示文字最大宽度
        int maxWidth = getResources().getDimensionPixelOffset(isFullScreen ? R.dimen.dimen_920
                : R.dimen.dimen_695);
        mAccountTipTv.setMaxWidth(maxWidth);
    }

    /**
     * 账号验证学时根据半全屏调整文字大小和颜色
     */
    private void adjustText(TextView view, boolean isFullScreen, boolean adjustColor) {
        if (view != null) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(
                    isFullScreen ? R.dimen.dimen_30 : R.dimen.dimen_24));
            if (adjustColor) {
                view.setTextColor(getResources().getColor(isFullScreen ?
                        R.color.vod_imp_color_CCFFFFFF : R.color.vod_imp_color_FFFFFFFF));
            }
        }
    }

    private void adjustText(TextView view, boolean isFullScreen) {
        adjustText(view, isFullScreen, true);
    }

    /**
     * Besides empty or null text, the literal four-character string "null" is rejected, so such a
     * value is never shown.
     */
    private boolean isValidText(String text) {
        return !TextUtils.isEmpty(text) && !TextUtils.equals("null", text);
    }

    /**
     * 根据限制状态设置账号验证提示文案
     */
    @Override
    public void setRestrictPrompt(IAccountRestrictService.RestrictPrompt furtherTips) {

        if (furtherTips == null) {
            return;
        }
        // With no listener both flags are false and nothing is shown; level 2 is checked before
        // level 1, so when both are active only the level-2 text appears.
        boolean firstRestrict = (mTipListener != null && mTipListener.getRestrictStatus(1));
        boolean secondRestrict = (mTipListener != null && mTipListener.getRestrictStatus(2));
        LogUtil.i(TAG, "setRestrictPrompt firstRestrict:", firstRestrict, "secondRestrict:", secondRestrict);
        if (secondRestrict) {
            //二次限制，提示二次验证文案
            setPromptOn(furtherTips.promptOn);

        } else if (firstRestrict) {
            //一次限制，提示弹框文案
            setPromptOff(furtherTips.promptOff);
        }
    }

    /**
     * In full screen the message ends with "按" (press), and the arrow icon and manage label shown
     * after it complete the instruction; the small form uses promptWindowSmall and hides both.
     */
    private void setPromptOff(IAccountRestrictService.RestrictPrompt.RestrictPromptOff promptOff) {
        if (promptOff != null && mAccountTipTv != null) {
            StringBuilder content = new StringBuilder();
            boolean isFullScreen = StatusManager.ScreenStatus.FULL_SCREEN == mScreenStatus;
            if (isFullScreen) {
                if (isValidText(promptOff.promptWindow)) {
                    content.append(promptOff.promptWindow);
                }
                content.append("按");
                mAccountEnterIcon.setVisibility(View.VISIBLE);
                mAccountManageTv.setVisibility(View.VISIBLE);
            } else {
                content.append(promptOff.promptWindowSmall);
                mAccountEnterIcon.setVisibility(View.GONE);
                mAccountManageTv.setVisibility(View.GONE);
            }
            mAccountTipTv.setText(content);
            mAccountTipTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both screen forms start from promptWindow; full screen appends "按" and shows the arrow and
     * label, while the small form hides them and trims the text.
     */
    private void setPromptOn(IAccountRestrictService.RestrictPrompt.RestrictPromptOn promptOn) {
        if (promptOn != null && mAccountTipTv != null) {
            StringBuilder content = new StringBuilder();
            if (isValidText(promptOn.promptWindow)) {
                content.append(promptOn.promptWindow);
            }
            if (StatusManager.ScreenStatus.FULL_SCREEN == mScreenStatus) {
                content.append("按");
                mAccountEnterIcon.setVisibility(View.VISIBLE);
                mAccountManageTv.setVisibility(View.VISIBLE);
            } else {
                mAccountEnterIcon.setVisibility(View.GONE);
                mAccountManageTv.setVisibility(View.GONE);
                //去掉小窗句尾标点
                if (content.length() > 0) {
                    // Removes the last character whatever it is, e.g. "Verify account." becomes
                    // "Verify account"; empty text is left alone.
                    content.deleteCharAt(content.length() - 1);
                }
            }
            mAccountTipTv.setText(content);
            mAccountTipTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateRestrictCount(int count) {
        mAccountCountNumTv.setText(String.valueOf(count));
        mAccountCountNumTv.setVisibility(View.VISIBLE);
        mAccountCountSecondTv.setVisibility(View.VISIBLE);
    }

    /**
     * Callback supplied by the owner of this view; getRestrictStatus is queried with 1 and 2 for
     * the two restriction levels.
     */
    public interface AccountTipListener {
        boolean isAdPlaying();

        boolean getRestrictStatus(int type);
    }
}
