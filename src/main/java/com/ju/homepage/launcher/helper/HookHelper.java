/*
 * Guards and reshapes the window of the LauncherActivity passed to the constructor. secureCheck
 * compares the activity's component class with LauncherAdapter.HOST_CONTAINER and finishes the
 * activity through parentFinish when they differ. hookWindow removes every child of the window's
 * decor view and zeroes the window animation resource in the window attributes.
 */
package com.ju.homepage.launcher.helper;

import android.content.ComponentName;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ju.homepage.LauncherAdapter;
import com.ju.homepage.launcher.LauncherActivity;
import com.ju.lib.utils.log.LogUtil;

public class HookHelper {
    private static final String TAG = "HookHelper";
    private static final String HOST_CONTAINER = LauncherAdapter.HOST_CONTAINER;
    private LauncherActivity launcherActivity;

    public HookHelper(LauncherActivity launcherActivity) {
        this.launcherActivity = launcherActivity;
    }

    /**
     * Returns true as soon as the class mismatch is found, even if finishing then throws. A null
     * component name, or an exception before the comparison, leaves the result false and the
     * activity running.
     */
    public boolean secureCheck() {
        boolean needFinish = false;
        try {
            //LauncherActivity只能从宿主容器启动，否则结束
            ComponentName componentName = launcherActivity.getComponentName();
            if (componentName != null) {
                String className = componentName.getClassName();
                // HOST_CONTAINER is the receiver of equals, so a null class name counts as a
                // mismatch and also finishes the activity.
                if (!HOST_CONTAINER.equals(className)) {
                    needFinish = true;
                    LogUtil.w(TAG, "secureCheck(), LauncherActivity shouldn't launch from normal container in (2 in 1) , so finish it --> ", className, launcherActivity);
                    launcherActivity.parentFinish();
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "secureCheck() error = ", e);
            e.printStackTrace();
        }
        return needFinish;
    }

    public void hookWindow() {
        LogUtil.i(TAG, "hookWindow !");
        try {
            ViewGroup rootView = (ViewGroup) launcherActivity.getWindow().getDecorView();
            LogUtil.i(TAG, "wsy , current childCount = ", rootView.getChildCount());
            // Any failure while clearing the decor view is only logged, and the animation step
            // below still runs.
            rootView.removeAllViews();
            LogUtil.i(TAG, "wsy , after remove, childCount = ", rootView.getChildCount());
        } catch (Exception e) {
            LogUtil.e(TAG, "hookWindow error = ", e);
            e.printStackTrace();
        }
        //去窗口动画
        WindowManager.LayoutParams attributes = launcherActivity.getWindow().getAttributes();
        // This step sits outside the try block, so an exception from getWindow or getAttributes
        // here reaches the caller.
        attributes.windowAnimations = 0;
        LogUtil.i(TAG, "delWindowAnimation --> 0");
    }
}
