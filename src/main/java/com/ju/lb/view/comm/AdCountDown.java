/*
 * Shows the seconds left in an ad in one of three layouts: a small text when not full screen, a
 * plain full-screen text, or a full-screen VIP block with a configurable tip that reports clicks
 * to the Listener. onFinishInflate binds the children and hides the view. showAdCountDown then
 * makes it visible, onFullScreenChanged picks the layout and setPosition refreshes the number. The
 * whole view's visibility doubles as the shown flag, so layout switches are ignored while it is
 * hidden.
 */
package com.ju.lb.view.comm;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lb.R;
import com.ju.lb.comm.LBTools;
import com.ju.lb.manager.LBDataManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.VideoViewResManager;

public class AdCountDown extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "AdCountDown";

    private TextView mCountDownSmallTV;
    private RelativeLayout mCountDownFullVipRL;
    private TextView mCountDownFullVipTipTV;
    private TextView mCountDownFullVipTV;
    private TextView mCountDownFullNormalTV;

    private Listener mListener;
    private boolean isStyleForVip = false;

    public AdCountDown(Context context) {
        super(context);
    }

    public AdCountDown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCountDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setStyleForVip(boolean enable) {
        // VIP style needs the request, a non-empty configured tip and a false result from
        // LBTools.isJuTvApp; if any condition is missing it stays false, whatever enable is.
        this.isStyleForVip = enable && !TextUtils.isEmpty(LBDataManager.getVodAdCountDownTip()) && !LBTools.isJuTvApp(LBDataManager.getApplicationContext());
    }

    public void onFullScreenChanged(boolean isFullScreen) {
        LogUtil.d(TAG, "onFullScreenChanged :", isFullScreen);
        if (!isAdCountDownShown()) {
            LogUtil.i(TAG, ">> ad is not show");
            return;
        }

        if (isFullScreen) {
            showFullAdCountDown();
        } else {
            showSmallAdCountDown();
        }
    }

    public void setPosition(int position, int duration) {
        // Both times are rounded to whole seconds before subtracting. Duration 15400 ms and
        // position 3600 ms give 15 - 4 = 11; position 15600 gives 15 - 16 = -1, which the next
        // line shows as 0.
        int countDown = (duration + 500) / 1000 - (position + 500) / 1000;
        int show = countDown < 0 ? 0 : countDown;
        setCountDownText(String.valueOf(show));
    }

    private void setCountDownText(String countDown) {
        // Until onFinishInflate binds the text views this does nothing.
        if (mCountDownFullVipTV != null) {
            String adCountDownText = VideoViewResManager.getResources(getContext()).getString(R.string.lib_lb_ad_count_down, countDown);
            mCountDownFullVipTV.setText(adCountDownText);
            mCountDownFullNormalTV.setText(adCountDownText);
            // In VIP style the small text gets the VIP wording, while both full-screen texts keep
            // the plain wording.
            if (isStyleForVip) {
                mCountDownSmallTV.setText(VideoViewResManager.getResources(getContext()).getString(R.string.lib_lb_ad_count_down_vip, countDown));
            } else {
                mCountDownSmallTV.setText(adCountDownText);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mCountDownFullVipRL = findViewById(R.id.lib_lb_ad_count_down_full);
        mCountDownFullVipTipTV = findViewById(R.id.vip_tip_text);
        mCountDownFullVipTV = findViewById(R.id.lb_ad_count_down_text);
        mCountDownFullNormalTV = findViewById(R.id.ad_text_full_normal);
        mCountDownSmallTV = findViewById(R.id.ad_text_small);

        mCountDownFullVipRL.setOnClickListener(this);
        // Clickable but not focusable, so key focus cannot move onto the tip block.
        mCountDownFullVipRL.setFocusable(false);

        hideAdCountDown();
    }

    public void showAdCountDown() {
        LogUtil.d(TAG, "showAdCountDown");
        // Only the container becomes visible; the children keep their last visibility, so
        // onFullScreenChanged should follow to choose a layout.
        setVisibility(VISIBLE);
    }

    private void showSmallAdCountDown() {
        LogUtil.d(TAG, "showSmallAdCountDown");
        mCountDownSmallTV.setVisibility(VISIBLE);
        mCountDownFullVipRL.setVisibility(GONE);
        mCountDownFullNormalTV.setVisibility(GONE);
    }

    private void showFullAdCountDown() {
        LogUtil.d(TAG, "showFullAdCountDown");
        if (isStyleForVip) {
            mCountDownFullVipRL.setVisibility(VISIBLE);
            mCountDownSmallTV.setVisibility(GONE);
            mCountDownFullNormalTV.setVisibility(GONE);

            String tipStr = LBDataManager.getVodAdCountDownTip();
            LogUtil.d(TAG, "showFullAdCountDown-tipStr:", tipStr);
            // The configured tip may have been cleared since setStyleForVip checked it, so a
            // string resource fills the gap.
            if (TextUtils.isEmpty(tipStr)) {
                tipStr = VideoViewResManager.getResources(getContext()).getString(R.string.lib_lb_ad_count_down_vip_tip);
            }
            mCountDownFullVipTipTV.setText(tipStr);
        } else {
            mCountDownFullVipRL.setVisibility(GONE);
            mCountDownSmallTV.setVisibility(GONE);
            mCountDownFullNormalTV.setVisibility(VISIBLE);
        }
    }

    public void hideAdCountDown() {
        LogUtil.d(TAG, "hideAdCountDown");
        setVisibility(GONE);
    }

    public boolean isAdCountDownShown() {
        return getVisibility() == VISIBLE;
    }

    public boolean isAdCountDownFullVipShown() {
        // True only after a switch to full screen while VIP style was on and the container is
        // still visible.
        return isAdCountDownShown() && mCountDownFullVipRL.getVisibility() == VISIBLE;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        if (v.equals(mCountDownFullVipRL)) {
            if (mListener != null) {
                mListener.onClickFullVipTip();
            }
        }
    }

    public interface Listener {
        void onClickFullVipTip();
    }

}
