/*
 * Shows a signal-source overlay inside an LBStubView when given LBSignalData, inflating the
 * overlay's ViewStub on first use. loadImage and showUI set the shared background image and reveal
 * the source name, no-signal tip, mark and full-screen hint. onVideoViewVisible clears the
 * background and info half a second after video becomes visible, and restores them at once when it
 * hides. A main-looper Handler carries that delayed show, and focus changes toggle the bottom mark
 * and hint. showUI and onVideoViewVisible call checkView first, which inflates the views;
 * onFocusChanged acts only once they exist.
 */
package com.ju.lb.view.stubview.controller;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.ju.lb.R;
import com.ju.lb.comm.ImageTools;
import com.ju.lb.model.LBData;
import com.ju.lb.scene.signal.LBSignalData;
import com.ju.lb.scene.signal.SignalHelper;
import com.ju.lb.view.LBStubView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.VideoViewResManager;
import com.ju.videoview.span.HighlightTextSpan;
import com.ju.videoview.span.IconSpaceSpan;

public class LBSignalStubController implements IStubViewController{
    private static final String TAG = "LBSignalStubController";

    private static final int ACTION_SHOW = 1;

    private LBStubView mStubView;
    private View mRootView;
    /**
     * The background image is supplied by the caller; this class only swaps its drawable.
     */
    private ImageView mImage;//the image background
    private TextView sourceName;
    private TextView signalTip;
    private TextView signalMark;

    private TextView mFullScreenTip;

    private ViewStub mViewStub;
    /**
     * Runs on the main thread; ACTION_SHOW messages carry the LBSignalData in obj and apply the
     * delayed show.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ACTION_SHOW) {
                showOrHide(true, (LBSignalData) msg.obj);
            }
        }
    };

    public LBSignalStubController(LBStubView stubView, AppCompatImageView image) {
        mImage = image;
        mStubView = stubView;
        mViewStub = stubView.findViewById(R.id.lb_stubview_signal_viewstub);
    }

    /**
     * Returns true only for LBSignalData, which it displays. Other non-null data hides an already
     * inflated overlay and cancels a pending delayed show; null data changes nothing.
     */
    public boolean loadImage(LBData data) {
        if (data instanceof LBSignalData) {
            showUI((LBSignalData) data);
            return true;
        } else {
            if (data != null && mRootView != null) {
                handler.removeMessages(ACTION_SHOW);
                mRootView.setVisibility(View.GONE);
            }
            return false;
        }
    }

    private void showUI(LBSignalData data) {
        if (!checkView()) {
            return;
        }
        mRootView.setVisibility(View.VISIBLE);

        Resources res = VideoViewResManager.getResources(mImage.getContext());
        ImageTools.resetImage(mImage, res.getDrawable(R.drawable.lb_signal_business_bg));

        // For all-signal data only the background is set; the name, tip, mark and hint keep their
        // previous state.
        if (data.isAllSignal) {
            return;
        }

        sourceName.setText(data.sourceName);
        signalMark.setText(data.sourceName);
        showSignalInfo(data);
        displayBottomView();
    }

    /**
     * Inflates the stub at most once. mViewStub is cleared in finally even when inflation or a
     * lookup throws, so a failure is logged, never retried, and the overlay stays not ready.
     */
    private boolean checkView() {
        if (mViewStub != null) {
            try {
                mRootView = mViewStub.inflate();
                sourceName = mRootView.findViewById(R.id.lb_source_name);
                signalTip = mRootView.findViewById(R.id.lb_signal_tip);
                mFullScreenTip = mRootView.findViewById(R.id.signalFullScreenTip);
                initFullScreenTip();
                // signalMark is looked up last, so isViewReady is true only if every earlier
                // lookup and initFullScreenTip finished without throwing.
                signalMark = mRootView.findViewById(R.id.lb_signal_mark);
            } catch (Exception e) {
                LogUtil.w(TAG, "tryInitView: ", e);
            } finally {
                mViewStub = null;
            }

        }
        return isViewReady();
    }

    /**
     * Builds the hint from a title string, one space carrying a highlight span with the OK label
     * in white, one space carrying the enter icon, and a trailing string.
     */
    private void initFullScreenTip() {
        Context context = mRootView.getContext();
        Resources res = VideoViewResManager.getResources(context);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int padding = res.getDimensionPixelOffset(R.dimen.dimen_10);
        ssb.append(res.getString(R.string.lib_lb_video_need_buy_tip_jutv_title_0));
        int start = ssb.length();
        ssb.append(" ");
        // The end argument start=ssb.length() is evaluated before the call, so the span covers
        // [start, length) and start moves past it. With a 5-char title, the highlight covers [5,6)
        // and the icon span below covers [6,7).
        ssb.setSpan(new HighlightTextSpan(padding, 0,
                        res.getString(R.string.lib_lb_video_ok_text), res.getColor(R.color.color_white)),
                start,
                start=ssb.length(),
                17);

        ssb.append(" ");
        Drawable drawable = res.getDrawable(R.drawable.lib_videoview_ic_operation_enter);
        int selectedWidth = res.getDimensionPixelOffset(R.dimen.dimen_30);
        int selectedPadding = res.getDimensionPixelOffset(R.dimen.dimen_7);
        int defaultDrawableHeight = selectedWidth;
        drawable.setBounds(0, 0, selectedWidth, defaultDrawableHeight);

        ssb.setSpan(new IconSpaceSpan(drawable, 1, selectedWidth, selectedPadding, padding),
                start,
                start=ssb.length(),
                17);

        ssb.append(res.getString(R.string.lib_lb_voice_full_scren_2));

        mFullScreenTip.setText(ssb);
    }

    private boolean isViewReady() {
        return signalMark != null;
    }

    /**
     * Pending shows are cancelled first, so an earlier visible call cannot fire after a later
     * hide. Becoming visible waits 500 ms; hiding restores the view immediately.
     */
    public void onVideoViewVisible(boolean visible, LBSignalData data) {
        if (!checkView()) {
            return;
        }
        handler.removeMessages(ACTION_SHOW);
        if (visible) {
            handler.sendMessageDelayed(handler.obtainMessage(ACTION_SHOW, data), 500);
        } else {
            showOrHide(false, data);
        }
    }

    /**
     * show sets the background transparent and hides the name and tip. Otherwise it puts the
     * business background back and, unless the data is all-signal, re-shows the signal info.
     */
    private void showOrHide(boolean show, LBSignalData data) {
        Resources res = VideoViewResManager.getResources(mImage.getContext());
        if (show) {
            mImage.setImageDrawable(res.getDrawable(R.color.transparent));
            sourceName.setVisibility(View.GONE);
            signalTip.setVisibility(View.GONE);
        } else {
            mImage.setImageDrawable(res.getDrawable(R.drawable.lb_signal_business_bg));
            if (data.isAllSignal) {
                return;
            }
            showSignalInfo(data);
        }
    }

    /**
     * The source name is always shown; the tip appears only when SignalHelper reports no signal.
     */
    private void showSignalInfo(LBSignalData data) {
        sourceName.setVisibility(View.VISIBLE);
        if (!SignalHelper.hasSignal(data)) {
            signalTip.setVisibility(View.VISIBLE);
        } else {
            signalTip.setVisibility(View.GONE);
        }
    }

    /**
     * Posted instead of run inline, so displayBottomView reads mStubView.hasFocus() after the
     * current event has finished.
     */
    public void onFocusChanged(boolean hasFocus) {
        if (!isViewReady()) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                displayBottomView();
            }
        });
    }

    /**
     * Both the mark and the hint follow the stub view's own focus.
     */
    private void displayBottomView() {
        if (mStubView.hasFocus()) {
            signalMark.setVisibility(View.VISIBLE);
            mFullScreenTip.setVisibility(View.VISIBLE);
        } else {
            signalMark.setVisibility(View.GONE);
            mFullScreenTip.setVisibility(View.GONE);
        }
    }

    @Override
    public int getScene() {
        return 21;
    }
}
