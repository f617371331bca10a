package com.ju.vod.main.detail.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.vod.imp.R;

/**
 * A horizontal tip bar whose text depends on whether it will auto-hide. setVisibility(int,
 * boolean) first cancels any pending hide, then either shows the tip or hides it. When shown with
 * auto-hide, it uses the auto-hide text and schedules a hide after HIDE_DELAY milliseconds through
 * the handler. Otherwise it shows the normal text and stays visible. Every hide path clears the
 * pending message.
 */
public class VideoTipView extends LinearLayout {
    /**
     * Auto-hide delay in milliseconds, which is five seconds.
     */
    private static final int HIDE_DELAY = 5000;
    private static final int WHAT_MESSAGE_HIDE = 1;//隐藏
    private TextView mTextViewTip0;
    private String mTextNormalTip;
    private String mTextAutoHideTip;

    /**
     * Built with no explicit looper, so it uses the looper of the thread that creates the view,
     * and hideTip runs there.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case WHAT_MESSAGE_HIDE:
                    hideTip();
                    break;
            }
        }
    };

    public VideoTipView(Context context) {
        super(context);
        init();
    }

    public VideoTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        inflate(getContext(), R.layout.vod_imp_view_video_tip, this);
        setBackgroundResource(R.drawable.vod_imp_short_full_text_bg);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);
        int padding = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_16);
        setPadding(padding, 0, padding, 0);
        mTextNormalTip = getContext().getString(R.string.vod_imp_click_center_button);
        mTextAutoHideTip = getContext().getString(R.string.vod_imp_click_center_button_when_focused);
        mTextViewTip0 = (TextView) findViewById(R.id.text_view_tip_0);
    }

    public void setVisibility(int visibility, boolean isAutoHide){
        if(mHandler != null){
            // Cancels an earlier auto-hide so it cannot hide a tip shown again just now.
            mHandler.removeMessages(WHAT_MESSAGE_HIDE);
        }
        if(visibility == View.VISIBLE){
            showTip(isAutoHide);
        }else{
            hideTip();
        }
    }

    private void showTip(boolean isAutoHide){
        super.setVisibility(View.VISIBLE);
        if(mHandler != null && mTextViewTip0 != null){
            mHandler.removeMessages(WHAT_MESSAGE_HIDE);
            // For example, setVisibility(VISIBLE, true) at time 0 hides the tip at 5000 ms unless
            // it is called again first.
            if(isAutoHide){
                mTextViewTip0.setText(mTextAutoHideTip);
                mHandler.sendEmptyMessageDelayed(WHAT_MESSAGE_HIDE, HIDE_DELAY);
            }else{
                mTextViewTip0.setText(mTextNormalTip);
            }
        }
    }

    private void hideTip(){
        super.setVisibility(View.GONE);
        if(mHandler == null){
            return;
        }
        // Clears any scheduled hide, since the view is already gone.
        mHandler.removeMessages(WHAT_MESSAGE_HIDE);
    }
}
