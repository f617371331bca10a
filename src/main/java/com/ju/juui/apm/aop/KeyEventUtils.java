/*
 * Shows the text of dispatched key events in a floating overlay window built on
 * FloatingSurfaceView. dispatchKeyEvent drops repeated events through a small LRU, then advances a
 * staged setup. The first event only builds the view and the window params. Later events first
 * check for overlay permission, opening MonitorActivity when it is missing. They then add the view
 * once, and only after that push event.toString() to it. The window's side and size come from
 * key.win.* properties read once at class load.
 */
package com.ju.juui.apm.aop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.ju.lib.utils.log.LogUtil;
import com.tencent.matrix.trace.control.MonitorActivity;
import com.tencent.matrix.trace.util.Utils;
import com.tencent.matrix.util.ProperUtils;

/**
 * 在悬浮窗中显示按键事件信息
 */
public class KeyEventUtils {
    private static final String TAG = "W-APM.KeyEventUtils";
    private static final KeyEventUtils sInstance = new KeyEventUtils();
    private boolean mInited = false;
    /**
     * key.win.right = 1 anchors the window at the top right; any other value anchors it at the top
     * left.
     */
    private static final boolean right = ProperUtils.getInt("key.win.right", 0) == 1;
    /**
     * Window size in pixels; a property value of 0 means WRAP_CONTENT.
     */
    private static final int width = ProperUtils.getInt("key.win.width", 960);
    private static final int height = ProperUtils.getInt("key.win.height", 80);
    private WindowManager mWM;
    private WindowManager.LayoutParams mParams;
    private FloatingSurfaceView mView = null;
    private boolean mViewAdded = false;
    /**
     * key.win.def_overlay = 1 skips the runtime overlay permission check.
     */
    private boolean mCanDrawOverlays = ProperUtils.getInt("key.win.def_overlay", 0) == 1;
    /**
     * Holds the four most recently seen events, keyed by hash code.
     */
    private final LruCache<Integer, KeyEvent> mLruCache = new LruCache<Integer, KeyEvent>(4);
    private KeyEventUtils() {}
    public static KeyEventUtils getInstance(){
        return sInstance;
    }


    /**
     * Example: the first event runs init and shows nothing; the second adds the view and shows
     * nothing; from the third on, the text is updated. Without overlay permission, each event
     * opens MonitorActivity and setup does not advance.
     */
    public void dispatchKeyEvent(Activity activity, KeyEvent e){
        if (hasProcessedBefore(activity, e)){
            return;
        }
        if (!mInited){
            LogUtil.w(TAG, "no init, init and skip this time...");
            init(activity);
        }else{
            updateKeyInfo(activity, e);
        }
    }

    private boolean hasProcessedBefore(Activity activity, KeyEvent e) {
        int hashCode = e.hashCode();
        // put returns the previous value for the key, so a non-null result means an event with the
        // same hash code is among the last four entries.
        KeyEvent last = mLruCache.put(hashCode, e);
        if (last != null){
            return true;
        }
        return false;
    }

    /**
     * 通过调用栈获取 dKey 的调用者
     * @return 调用者栈帧描述, 找不到时为 null
     */
    private String getCallActivityClass() {
        // Scans the current stack for a frame named dKey and returns the frame after it, which is
        // the one that called dKey.
        final StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        for (int i = 0; i < ste.length; ++i) {
            StackTraceElement e = ste[i];
            if (e.getMethodName().equals("dKey")){
                StackTraceElement caller = ste[i + 1];
                return caller.toString();
            }
        }
        return null;
    }

    /**
     * mInited is set whatever initLayoutParams does, so init runs only once.
     */
    private void init(Activity activity){
        this.mView = FloatingSurfaceView.getsInstance(activity);
        initLayoutParams(activity, mView);
        mInited = true;
    }

    private void initLayoutParams(Context context, View mView) {
        this.mWM = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            if(mWM.getDefaultDisplay() != null){
                mWM.getDefaultDisplay().getMetrics(displayMetrics);
            }
            mParams = new WindowManager.LayoutParams();
            // API 26 and later need TYPE_APPLICATION_OVERLAY for app overlay windows; older
            // versions use TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= 26) {
                //android8.0
                this.mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                this.mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            // Not focusable and not touch-modal, so keys and touches keep going to the app's own
            // window.
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            if (right){
                mParams.gravity = Gravity.END | Gravity.TOP;
            }else{
                mParams.gravity = Gravity.START | Gravity.TOP;
            }
            // x is set only when the view already has layout params; otherwise it keeps its
            // default.
            if (mView != null && mView.getLayoutParams() != null){
                mParams.x = displayMetrics.widthPixels - mView.getLayoutParams().width * 2;
            }
            mParams.y = 0;
            if (width != 0){
                LogUtil.i(TAG, "user fixed window width: " + width);
                mParams.width = width;
            }else{
                mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            if (height != 0){
                LogUtil.i(TAG, "user fixed window height: " + height);
                mParams.height = height;
            }else{
                mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            // A transparent format lets the cleared canvas show what lies under the window.
            mParams.format = PixelFormat.TRANSPARENT;
        } catch (Exception e) {
            LogUtil.e(TAG, "initLayoutParams error: " + e);
            e.printStackTrace();
        }
    }

    private void updateKeyInfo(Activity act, KeyEvent event) {
        if (!mCanDrawOverlays){
            if (!Utils.canDrawOverlays(act)){
                LogUtil.w(TAG, "canDrawOverlays false, request permission first and skip this time ...");
                Intent intent = new Intent(act, MonitorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                act.startActivity(intent);
                return;
            }
            mCanDrawOverlays = true;
        }
        if (!mViewAdded){
            LogUtil.w(TAG, "mViewAdded false, add it and skip this time ...");
            // The surface and its draw executor only appear after the view is attached, so this
            // event's text is not drawn.
            mWM.addView(mView, mParams);
            mViewAdded = true;
        }else{
            if (mView != null) {
                mView.updateText(event.toString());
            }
        }
    }

}
