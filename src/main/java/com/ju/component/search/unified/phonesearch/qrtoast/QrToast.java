package com.ju.component.search.unified.phonesearch.qrtoast;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ju.component.search.report.OriginExposureReporter;
import com.ju.lib.utils.log.LogUtil;

/**
 * A small window shown beside an anchor view (the QR code of the phone search), holding a layout
 * inside a WindowLayout. It is not focusable, so key focus stays on the page; cancel() closes it.
 */
public class QrToast<T> {

    private static final String TAG = "QrToast";

    /**
     * Touch listener that also gets the toast the touched view belongs to.
     */
    public interface OnTouchListener {
        boolean onTouch(QrToast<?> toast, View view, MotionEvent event);
    }

    private final Activity mActivity;
    private final WindowLayout mWindowLayout;
    private PopupWindow mPopupWindow;
    private View mContentView;

    public QrToast(Activity activity) {
        mActivity = activity;
        mWindowLayout = new WindowLayout(activity);
    }

    public QrToast<T> setContentView(int layoutId) {
        mContentView = LayoutInflater.from(mActivity).inflate(layoutId, mWindowLayout, false);
        mWindowLayout.removeAllViews();
        mWindowLayout.addView(mContentView);
        return this;
    }

    public QrToast<T> setImageDrawable(int viewId, Drawable drawable) {
        View view = mWindowLayout.findViewById(viewId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            LogUtil.w(TAG, "setImageDrawable: no ImageView for id ", viewId);
        }
        return this;
    }

    public QrToast<T> setOnTouchListener(OnTouchListener listener) {
        mWindowLayout.setOnTouchListener(new ViewTouchWrapper(this, listener));
        return this;
    }

    /**
     * Shows the window at (xOff, yOff) from the anchor, placed by gravity. When the anchor is not
     * attached to a window, the window goes to the screen position given by location instead.
     */
    public QrToast<T> showAsDropDown(View anchor, int gravity, int xOff, int yOff, Point location) {
        if (mActivity.isFinishing() || anchor == null) {
            LogUtil.w(TAG, "showAsDropDown: activity finishing or no anchor");
            return this;
        }
        cancel();
        mPopupWindow = new PopupWindow(mWindowLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        try {
            if (anchor.getWindowToken() == null && location != null) {
                mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.TOP | Gravity.START,
                        location.x, location.y);
            } else {
                mPopupWindow.showAsDropDown(anchor, xOff, yOff, gravity);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "showAsDropDown failed ", e);
        }
        return this;
    }

    /**
     * Sets the exposure reporter of the toast's content, tagged with the page's show time.
     */
    public QrToast<T> initReporter(String showTs, boolean extendViewMap) {
        OriginExposureReporter reporter = new OriginExposureReporter();
        reporter.mShowTs = showTs;
        reporter.setContainerView(mWindowLayout);
        reporter.setExtendViewMap(extendViewMap);
        mWindowLayout.setReporter(reporter);
        return this;
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void cancel() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            try {
                mPopupWindow.dismiss();
            } catch (Exception e) {
                LogUtil.e(TAG, "cancel failed ", e);
            }
        }
        mPopupWindow = null;
    }
}
