/*
 * Shows a full-screen, non-cancelable prompt whose title is the given open type and whose play
 * button counts down from five seconds. Attaching to the window starts the countdown, and each
 * tick rewrites the button label. When the countdown ends, the listener's playVideo is called and
 * the dialog closes. Pressing the play button or Back takes the same route early. The timer is
 * cancelled on dismiss, and its callbacks also skip work once the dialog is no longer showing.
 */
package com.ju.vod.adBusiness.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ju.control.button.JuButton;
import com.ju.lib.adhelper.util.AdCountTimer;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.vod.VodResManager;
import com.ju.vod.imp.R;
import com.ju.lib.utils.log.LogUtil;

public class AdRewardVipDialog extends AbstractVoiceDialog implements View.OnClickListener {
    private static final String TAG = "AdRewardVipDialogTAG";

    /**
     * mCount starts from this value and is reset to it on each attach.
     */
    private static final int TIP_COUNT_TIME = 5; //倒计时秒数，结束后自动播放
    private int mCount = TIP_COUNT_TIME;
    private AdCountTimer mCountDownTimer;

    private View mContent;

    private View mAdTipLay;

    private TextView mTitle;

    private View mRewardAdVipLay;

    private JuButton mButtonVip; //播放按钮，显示倒计时
    private AdVipTipListener mTipListener;//监听器







    public AdRewardVipDialog(Context context, String openType) {
        super(context, R.style.vod_imp_default_fullscreen_dialog);

        init(context, openType);
    }



    private void init(Context context, String openType) {
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mContent = VodResManager.inflate(context, R.layout.vod_imp_dialog_reward_ad_tip, null);
        mContent.setBackgroundColor(VodResManager.getResources(getContext()).getColor(R.color.vod_imp_color_cc000000));

        mAdTipLay = mContent.findViewById(R.id.ad_tip_lay);
        mTitle = (TextView) mContent.findViewById(R.id.vip_title);

        mRewardAdVipLay = mContent.findViewById(R.id.reward_ad_vip_lay);
        mButtonVip = (JuButton) mContent.findViewById(R.id.button_play);

        mTitle.setText(openType);

        mRewardAdVipLay.setVisibility(View.VISIBLE);
        mAdTipLay.setVisibility(View.VISIBLE);

        mButtonVip.setOnClickListener(this);

        super.setContentView(mContent);

    }


    public void setTipListener(AdVipTipListener listener) {
        this.mTipListener = listener;
    }

    public void initData(String openType) {
        if (mTitle != null) {
            mTitle.setText(openType);
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Resetting here makes every showing count down the full five seconds.
        mCount = TIP_COUNT_TIME;

        startCountTimer();

    }


    @Override
    public void onBackPressed() {
        proBackPress();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        if (v.getId() == com.ju.vod.imp.R.id.button_play) {
            proVipClick();
        }

    }





    @Override
    public void dismiss() {
        super.dismiss();

        // Cancelling keeps pending ticks and the finish callback from running after the dialog
        // closes.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

    }


    private void startCountTimer() {
        // Cancel any earlier timer so that only one countdown drives the button.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        // The total length is mCount seconds in milliseconds (5 × 1000 = 5000), with a tick every
        // second.
        mCountDownTimer = new AdCountTimer(mCount * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isShowing()) {
                    LogUtil.e(TAG, "startCountTimer no show!");
                    return;
                }

                // Rounds to the nearest second, so 4980 ms shows 5 and 3020 ms shows 3; a value
                // that rounds to 0 keeps the previous label.
                int fLeft = Math.round(millisUntilFinished * 1f / 1000);
                if (fLeft <= 0) {
                    LogUtil.e(TAG, "startCountTimer mCount error!");
                    return;
                }

                mButtonVip.setText(VodResManager.getResources(getContext()).getString(R.string.vod_reward_ad_play,fLeft));

            }

            @Override
            public void onFinish() {
                // A dialog that is no longer showing never starts playback from the timer.
                if (!isShowing()) {
                    LogUtil.e(TAG, "startCountTimer no show!");
                    return;
                }

                proTimeEnd();
            }
        }.start();
    }



    /**
     * Timer end, play click and back press each call playVideo first and then close the dialog;
     * with no listener set, they only close it.
     */
    private void proTimeEnd() {
        if (mTipListener != null) {
            mTipListener.playVideo();
        }

        safeDismiss();
    }


    private void proVipClick() {
        if (mTipListener != null) {
            mTipListener.playVideo();
        }

        safeDismiss();
    }

    private void proBackPress() {
        if (mTipListener != null) {
            mTipListener.playVideo();
        }

        safeDismiss();

    }






    /**
     * Set through setTipListener; it starts the video when the prompt ends.
     */
    public interface AdVipTipListener {

        public void playVideo();
    }
}
