/*
 * Shows a QR code with a countdown tip and a refresh button whose clicks are forwarded to an
 * IRefreshDataListener. setRefreshTime starts a main-looper Handler chain that ticks once a
 * minute, decrementing mTime while it is above 1, then ticks each second, counting mTimeSeconds
 * down from 60. At zero it shows the refresh tip, reveals the refresh container and stops
 * scheduling. resetView sets hasDestroy and clears pending messages; after that, handleMessage
 * ignores every message, and no shown method clears the flag.
 */
package com.ju.component.rights.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.Qrcode.QrUtils;
import com.ju.lib.utils.log.LogUtil;

public class GoldenVipRightView extends RelativeLayout {

    private Context mContext;
    private static String TAG = "GoldenVipRightView";
    private LinearLayout mRefreshContainer;
    private TextView mBtnRefresh;
    private IRefreshDataListener mListener;
    private ImageView mQrImg;
    private TextView mScanTip;
    private TextView mTopTip;
    /**
     * Seconds left in the final minute; setRefreshTime resets it to 60, and reaching 0 stops the
     * chain.
     */
    private int mTimeSeconds = 60;
    /**
     * Minutes remaining, as given to setRefreshTime.
     */
    private long mTime;
    /**
     * Chooses between the bound and unbound wording of each countdown tip.
     */
    private boolean mHasBind;
    private static final int MSG_REFRESH_TIME = 1;
    private boolean hasDestroy;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if(hasDestroy){
                return;
            }
            switch (msg.what) {
                case MSG_REFRESH_TIME: {
                    LogUtil.d(TAG, "mTime is ", mTime, " mTimeSeconds is ", mTimeSeconds);
                    //先计算时间，分钟级别，
                    if (mTime > 1) {
                        mTime--;
                        if (mHasBind) {
                            mScanTip.setText(getResources().getString(R.string.rights_vip_binded_end_time, String.valueOf(mTime)));
                        } else {
                            mScanTip.setText(getResources().getString(R.string.rights_vip_end_time, String.valueOf(mTime)));
                        }
                    } else {//到了最后一分钟
                        mTimeSeconds--;
                        if (mHasBind) {
                            mScanTip.setText(getResources().getString(R.string.rights_vip_end_time_bind_seconds, String.valueOf(mTimeSeconds)));
                        } else {
                            mScanTip.setText(getResources().getString(R.string.rights_vip_end_time_seconds, String.valueOf(mTimeSeconds)));
                        }
                        //展示提示文案，显示刷新按钮
                        if (mTimeSeconds == 0) {
                            mScanTip.setText(getResources().getString(R.string.rights_vip_refresh_qr_tip));
                            setRefreshBtnStatus(VISIBLE);
                        }
                    }
                    sendTimeHandler();
                    break;
                }
            }

        }
    };

    /**
     * Picks the next delay, 60000 ms while more than one minute remains and 1000 ms otherwise, and
     * posts only while seconds remain.
     */
    private void sendTimeHandler() {
        long time = 1 * 60000;
        if (mTime <= 1) {//最后一分钟秒为单位倒计时
            time = 1000;
        }
        if (mHandler != null) {
            if (mTimeSeconds > 0) {
                mHandler.sendEmptyMessageDelayed(MSG_REFRESH_TIME, time);
            }
        }
    }

    public GoldenVipRightView(Context context) {
        this(context, null);
    }

    public GoldenVipRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public GoldenVipRightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.rights_golden_vip_right_view, this, true);
        mQrImg = (ImageView) view.findViewById(R.id.golden_qr_img);
        mRefreshContainer = (LinearLayout) view.findViewById(R.id.qr_refresh_container);
        mScanTip = (TextView) view.findViewById(R.id.golden_scan_tip);
        mTopTip = (TextView) view.findViewById(R.id.golden_top_tip);
        mBtnRefresh = (TextView) view.findViewById(R.id.golden_refresh_btn);
        mBtnRefresh.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewUtils.scaleView(v,hasFocus,1.1f,1.0f);
            }
        });
        JuHoverHelper.bindHoverEventOnView(getContext(), mBtnRefresh);
        mBtnRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i(TAG,"onClick");
                if(mListener!=null){
                    mListener.refreshData();
                }
            }
        });
    }

    public void setRefreshTime(long minute, boolean hasBind) {
        LogUtil.d(TAG, "setRefreshTime  time is ", minute);
        mHasBind = hasBind;
        mTime = minute;
        mTimeSeconds = 60;
        // Drops any pending tick so only one countdown chain runs after a restart.
        mHandler.removeMessages(MSG_REFRESH_TIME);
        sendTimeHandler();
    }

    public void setScanTip(String tip) {
        LogUtil.d(TAG, "setScanTip  tip is ", tip);
        // Empty tips are ignored, keeping the current countdown text.
        if (!TextUtils.isEmpty(tip)) {
            mScanTip.setText(tip);
        }
    }

    public void setTopTip(String tip) {
        LogUtil.d(TAG, "setTopTip  tip is ", tip);
        mTopTip.setText(tip);
    }

    public boolean needRefresh() {
        // True once the countdown has finished or a caller made the container visible through
        // setRefreshBtnStatus.
        return mRefreshContainer.getVisibility() == VISIBLE;
    }

    public void setRefreshBtnStatus(int visible) {
        mRefreshContainer.setVisibility(visible);
    }

    public void setQrUrl(String url) {
        LogUtil.d(TAG, "setQrImg  url is ", url);
        if (!TextUtils.isEmpty(url)) {
            // The bitmap is sized by a dimension resource; a null result leaves the previous image
            // in place.
            Bitmap logo = QrUtils.createQRCodeWithThin(url, mContext.getResources().getDimensionPixelSize(R.dimen.dimen_532));
            if (logo != null) {
                mQrImg.setImageBitmap(logo);
            }
        }
    }

    public void resetView() {
        // The flag makes handleMessage return early for any later message, and removing all
        // callbacks and messages stops the pending chain.
        hasDestroy = true;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public interface IRefreshDataListener {
        void refreshData();
    }

    public void setRefreshDataListener(IRefreshDataListener listener) {
        mListener = listener;
    }
}
