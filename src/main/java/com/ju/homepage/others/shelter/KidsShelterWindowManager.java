/*
 * Shows a full-screen overlay above other windows through the system WindowManager, and takes it
 * down again. The layout is picked by a numeric type. A lazily created singleton holds the context
 * weakly and the window service for good. showWindow, dismissWindow and the private add and remove
 * helpers all share the mView field, which holds the view currently attached. showWindow goes
 * ahead only when the app is visible and the isSTRAnimCompleted check passes. It then removes any
 * earlier overlay before adding the new one. release clears the singleton, so the next getInstance
 * builds a fresh manager.
 */
package com.ju.homepage.others.shelter;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.ju.homepage.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedTvConfigTool;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

import java.lang.ref.WeakReference;

public class KidsShelterWindowManager {
    public static final String TAG = "KidsShelterWindowManager";
    /**
     * Held weakly so the singleton does not keep the context alive; get() returns null once the
     * context has been collected.
     */
    public WeakReference<Context> mContext;
    private final WindowManager mWM;

    /**
     * The overlay currently attached, or null when none is shown; handleShow replaces it and
     * removeView clears it.
     */
    private View mView;

    /**
     * Volatile so that a thread in the double-checked getInstance never sees a partly built
     * manager.
     */
    private static volatile KidsShelterWindowManager INSTANCE;

    private KidsShelterWindowManager(Context context) {
        mContext = new WeakReference<>(context);
        mWM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Only the first call's context is used to build the manager; later calls ignore their
     * argument until release clears the instance.
     */
    public static KidsShelterWindowManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (KidsShelterWindowManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new KidsShelterWindowManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns true only when both checks pass and a layout was inflated; for example type 3
     * matches neither layout, mView stays null after removeView, and the result is false.
     */
    public synchronized boolean showWindow(int type) {
        boolean isAppVisibleToUser = ViewUtils.isAppVisibleToUser(mContext.get());
        boolean isSTRAnimCompleted = UnifiedTvConfigTool.isSTRAnimCompleted();
        LogUtil.i(TAG, "toastWindow() isShowing = ", ", isAppVisibleToUser = ", isAppVisibleToUser, ", isSTRAnimCompleted = ", isSTRAnimCompleted);
        if (isAppVisibleToUser && isSTRAnimCompleted) {
            handleShow(type);
            return mView != null;
        }
        return false;
    }

    public void dismissWindow() {
        LogUtil.i(TAG, "dismissWindow()");
        removeView();
    }

    /**
     * Removing first detaches the previous overlay before mView is overwritten; types other than 1
     * and 5 leave mView null, so addView does nothing.
     */
    private synchronized void handleShow(int type) {
        removeView();
        LayoutInflater inflater = LayoutInflater.from(mContext.get());
        if (type == 1) {
            mView = inflater.inflate(R.layout.homepage_imp_kids_shelter_window, null);
        } else if (type == 5) {
            mView = inflater.inflate(R.layout.homepage_imp_edu_shelter_window, null);
        }
        addView(mView);
    }

    /**
     * A centered, full-screen system-alert window; FLAG_NOT_FOCUSABLE is not set, so the overlay
     * can take key focus.
     */
    private WindowManager.LayoutParams getParam() {
        WindowManager.LayoutParams param = new WindowManager.LayoutParams();
        param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        param.height = WindowManager.LayoutParams.MATCH_PARENT;
        param.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        param.gravity = Gravity.CENTER;
        return param;
    }

    private synchronized void addView(View mView) {
        try {
            LogUtil.i(TAG, "setView !");
            if (mView != null) {
                // Returning true consumes every key event that reaches the overlay, so those keys
                // are not passed on while it is shown.
                mView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                        return true;
                    }
                });
                mWM.addView(mView, getParam());
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "addView Exception !");
            e.printStackTrace();
        }
    }

    /**
     * removeViewImmediate detaches synchronously, and mView is cleared only after that succeeds; a
     * failure is printed and the field is kept.
     */
    private void removeView() {
        try {
            if (mView != null) {
                mWM.removeViewImmediate(mView);
                mView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only drops the static reference; the next getInstance builds a new manager with whatever
     * context it is given.
     */
    public void release() {
        LogUtil.i(TAG, "wsy release INSTANCE");
        INSTANCE = null;
    }
}
