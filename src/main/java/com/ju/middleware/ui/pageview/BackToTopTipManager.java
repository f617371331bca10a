/*
 * Shows a small overlay window at the bottom centre of the screen, made of a text, an icon and a
 * second text, and removes it after 3500 ms. One shared instance holds the window manager, the
 * layout and the view between showTips and hideTips. hideTips drops all three, so each show builds
 * them again from the context it is given. A counter limits successful shows to three for the life
 * of the instance, and the timed removal runs on a handler bound to the main looper.
 */
package com.ju.middleware.ui.pageview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.R;

class BackToTopTipManager {
    private static final String TAG = "BackToTopTipManager";

    /**
     * Holder idiom: the instance is created when getInstance first loads this nested class, and
     * the JVM runs that class initialisation once.
     */
    private static class SingletonHolder {
        public static BackToTopTipManager sInstance = new BackToTopTipManager();
    }

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    private View mTipsView;
    private static final int MAX_SHOW_TIME_MILLS = 3500;
    private static final int MAX_SHOW_COUNT = 3;
    /**
     * Counts only shows whose addView returned, and nothing in this class lowers it. Once it
     * reaches MAX_SHOW_COUNT, after the third show, canShowTips stays false for the rest of the
     * instance's life.
     */
    private int mCurrentShowCount = 0;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mIsShowing = false;
    /**
     * Kept as one stored Runnable so removeCallbacks in hideTips matches the object that showTips
     * posted. A new method reference made on each call would be a different object and would not
     * be removed.
     */
    private Runnable mRemoveRunnable = this::hideTips;


    private BackToTopTipManager() {

    }

    public static BackToTopTipManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Needs a non-null context and fewer than three earlier shows. The removal is posted even when
     * show returns early because the tip is already up. The earlier posting still fires first, and
     * its hideTips clears the later one, so a repeat call does not extend the 3500 ms.
     */
    public void showTips(Context context) {
        if (canShowTips() && context != null) {
            show(context);
            mHandler.postDelayed(mRemoveRunnable, MAX_SHOW_TIME_MILLS);
        }
    }


    private void show(Context context) {
        LogUtil.i(TAG, "show mCurrentShowCount=", mCurrentShowCount, ",mIsShowing=", mIsShowing);
        if (mIsShowing) {
            return;
        }
        // The window setup is built lazily: it is null on the first show and again after every
        // hideTips, which clears it.
        if (mWindowManager == null || mLayoutParams == null) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            mLayoutParams = new WindowManager.LayoutParams();
            // Not focusable and not touchable, so key and touch input stays with the windows
            // behind the tip.
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            mLayoutParams.format = PixelFormat.TRANSPARENT;
            // With BOTTOM gravity, y is the offset up from the bottom edge, so the dimen_415-wide
            // window sits one dimen_96 height above the bottom.
            mLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            mLayoutParams.width = getDimen(context, R.dimen.dimen_415);
            mLayoutParams.height = getDimen(context, R.dimen.dimen_96);
            mLayoutParams.y = getDimen(context, R.dimen.dimen_96);
        }
        if (mTipsView == null) {
            mTipsView = getTipsView(context);
        }
        mWindowManager.addView(mTipsView, mLayoutParams);
        // The flag and count only change after addView returns, so a throwing addView leaves the
        // tip not showing and not counted.
        mIsShowing = true;
        mCurrentShowCount++;
    }

    public void hideTips() {
        if (!mIsShowing) {
            return;
        }
        LogUtil.i(TAG, "hideTips mCurrentShowCount=", mCurrentShowCount);
        // Cancels a pending timed removal when the tip is hidden early, so that stale removal
        // cannot later hide a newer show before its time.
        mHandler.removeCallbacks(mRemoveRunnable);
        if (mWindowManager != null && mTipsView != null) {
            // removeViewImmediate detaches the view synchronously, before the references are
            // dropped below.
            mWindowManager.removeViewImmediate(mTipsView);
        }
        // Clearing all three makes the next show fetch a WindowManager and build a new view from
        // that call's context.
        mWindowManager = null;
        mLayoutParams = null;
        mTipsView = null;
        mIsShowing = false;
    }

    /**
     * Builds the horizontal row: text, a dimen_28 square icon with dimen_5 margins on both sides,
     * then a second text, centred on the background drawable. Sizes come from dimension resources
     * already in pixels, so the text sizes use COMPLEX_UNIT_PX to avoid a second scaling.
     */
    private View getTipsView(Context context) {
        LinearLayout tipsRoot = new LinearLayout(context);
        tipsRoot.setOrientation(LinearLayout.HORIZONTAL);
        tipsRoot.setGravity(Gravity.CENTER);
        // MATCH_PARENT fills the window, whose size comes from mLayoutParams in show.
        tipsRoot.setLayoutParams(new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView textView1 = new TextView(context);
        textView1.setText(R.string.mdex_ui_homepage_press_back_key);
        textView1.setTextColor(getColor(context, R.color.color_F1F1F1));
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimen(context, R.dimen.dimen_28));
        textView1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tipsRoot.addView(textView1);
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(getDrawable(context, R.drawable.mdex_ui_homepage_imp_back_to_top));
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                getDimen(context, R.dimen.dimen_28),
                getDimen(context, R.dimen.dimen_28)
        );
        imageParams.leftMargin = getDimen(context, R.dimen.dimen_5);
        imageParams.rightMargin = getDimen(context, R.dimen.dimen_5);
        imageView.setLayoutParams(imageParams);
        tipsRoot.addView(imageView);
        TextView textView2 = new TextView(context);
        textView2.setText(R.string.mdex_ui_homepage_back_to_top);
        textView2.setTextColor(getColor(context, R.color.color_F1F1F1));
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimen(context, R.dimen.dimen_28));
        textView2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tipsRoot.addView(textView2);
        tipsRoot.setBackground(getDrawable(context, R.drawable.mdex_ui_bg_back_to_top));
        return tipsRoot;
    }

    /**
     * getDimensionPixelSize rounds the dimension to whole pixels; the result is used for window
     * size, margins and text size alike.
     */
    private int getDimen(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    private Drawable getDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId);
    }

    private int getColor(Context context, int resId) {
        return context.getResources().getColor(resId);
    }

    /**
     * Example: counts 0, 1 and 2 pass; at 3, every later showTips does nothing.
     */
    private boolean canShowTips() {
        return mCurrentShowCount < MAX_SHOW_COUNT;
    }
}
