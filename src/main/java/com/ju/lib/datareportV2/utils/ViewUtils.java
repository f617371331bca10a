/*
 * Finds root views and the hosting Activity for Android views and contexts, logging each failure
 * and how long each root-view lookup took. All three methods return null rather than throw when
 * something in the chain is missing.
 */
package com.ju.lib.datareportV2.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.Window;

/**
 * 描述 : View工具
 */

public class ViewUtils {

    public static final String TAG = "ViewUtils";

    private ViewUtils(){

    }

    /**
     * 获取指定View的根View
     *
     * @param view
     * @return android.view.View 找到的根View可能为空
     */
    public static View getRootView(View view) {
        if (view == null) {
            LogReportUtils.writeLog(TAG, "getRootView() fail", "->", "view == null");
            return null;
        }
        long timeBegin = System.currentTimeMillis();
        View rootView = view.getRootView();
        long timeEnd = System.currentTimeMillis();
        // Logs the lookup time in milliseconds, measured with the wall clock.
        LogReportUtils.writeLog(TAG, "view =", view, "getRootView()", "->", "cost", timeEnd - timeBegin, "ms");
        if (rootView == null) {
            LogReportUtils.writeErrorLog(TAG, "getRootView() fail", "->", "view =", view);
        }
        return rootView;
    }

    /**
     * 查找activity的根View
     *
     * @param activity
     * @return android.view.View 找到的根View可能为空
     */
    public static View getRootView(Activity activity) {
        if (activity == null) {
            LogReportUtils.writeLog(TAG, "getRootView() fail", "->", "activity == null");
            return null;
        }
        Window window = activity.getWindow();
        if (window == null) {
            LogReportUtils.writeLog(TAG, "getRootView() fail", "->", "window == null");
            return null;
        }
        // Starts from the window's decor view, so a missing window or decor view returns null
        // before any timing is done.
        View decorView = window.getDecorView();
        if (decorView == null) {
            LogReportUtils.writeLog(TAG, "getRootView() fail", "->", "decorView == null");
            return null;
        }
        long timeBegin = System.currentTimeMillis();
        View rootView = decorView.getRootView();
        long timeEnd = System.currentTimeMillis();
        LogReportUtils.writeLog(TAG, "activity =", activity, "getRootView()", "->", "cost", timeEnd - timeBegin, "ms");
        return rootView;
    }

    /**
     *从上下文中找到activity
     * @param context
     * @return android.app.Activity
     */
    public static Activity getActivityFromContext(Context context){
        Activity activity = null;
        if (context != null) {
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else if (context instanceof ContextWrapper) {
                // Unwraps each ContextWrapper through getBaseContext until it reaches an Activity
                // or something that is not a wrapper; a null base context also ends the loop, and
                // then null is returned.
                while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                // Reached when the chain ends in a non-Activity context, such as an application
                // context, in which case null is returned.
                if (context instanceof Activity) {
                    activity = (Activity) context;
                }
            }
        }
        return activity;
    }
}
