/*
 * Shows a device-limit prompt with a tip line and a countdown, inflated from its layout in the
 * constructor. setAdPrompt and setPrompt choose the promptOn or promptOff window text and write
 * the count as plain digits. The visible flag is plain stored state and does not change the view's
 * visibility.
 */
package com.ju.component.common.shortvideo.player.playerwindowview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.common.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.account.IAccountRestrictService;

public class VipDevicePromptView extends RelativeLayout {

    private static final String TAG = "VipDevicePromptView";
    private RelativeLayout mDevicePromptContainer;
    private ImageView mVipTipIcon;
    private TextView mTvTip1;
    private ImageView mIvOK;
    private TextView mTvTip3;
    private ImageView mIvLine;
    private TextView mTvCountDown;

    private boolean mVisible;

    public VipDevicePromptView(Context context) {
        this(context, null);
    }

    public VipDevicePromptView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipDevicePromptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LogUtil.d(TAG, "initView");
        LayoutInflater.from(context).inflate(R.layout.common_imp_vod_device_out_of_limit_view, this, true);
        mDevicePromptContainer = findViewById(R.id.device_prompt_container);
        mVipTipIcon = findViewById(R.id.vip_tip_icon);
        mTvTip1 = findViewById(R.id.tv_tip1);
        mIvOK = findViewById(R.id.iv_ok);
        mTvTip3 = findViewById(R.id.tv_tip2);
        mIvLine = findViewById(R.id.iv_line);
        mTvCountDown = findViewById(R.id.tv_count_down);
    }

    /**
     * Uses the promptOn window text; with a null prompt only the count changes.
     */
    public void setAdPrompt(int adDownCount, IAccountRestrictService.RestrictPrompt dynamicPrompt, String showText) {
        if (dynamicPrompt != null) {
            mTvTip1.setText(dynamicPrompt.promptOn.promptWindow);
        }
        if (mTvCountDown != null) {
            mTvCountDown.setText(String.valueOf(adDownCount));
        }
    }

    /**
     * Same as setAdPrompt but uses the promptOff window text.
     */
    public void setPrompt(int adDownCount, IAccountRestrictService.RestrictPrompt dynamicPrompt) {
        if (dynamicPrompt != null) {
            mTvTip1.setText(dynamicPrompt.promptOff.promptWindow);
        }
        if (mTvCountDown != null) {
            mTvCountDown.setText(String.valueOf(adDownCount));
        }
    }

    /**
     * Only records the flag for getVisible; the view's visibility is left unchanged.
     */
    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public boolean getVisible() {
        return mVisible;
    }
}
