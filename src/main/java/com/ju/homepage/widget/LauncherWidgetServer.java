/*
 * Launcher server for the widget slot that mostly reports fixed answers. isShowWidget and
 * isGuideShowing always return false, and isWidgetPro always returns true. showWidget only revokes
 * widget pro, while the new-intent, hide, destroy and update hooks do nothing.
 */
package com.ju.homepage.widget;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.ju.homepage.launcher.server.LauncherManager;
import com.ju.homepage.launcher.server.base.LauncherBaseServer;
import com.ju.homepage.launcher.server.base.LauncherData;
import com.ju.middleware.helper.unifiedtool.WidgetProHelper;

public class LauncherWidgetServer extends LauncherBaseServer {

    private static final String TAG = "LauncherWidgetServer";


    public LauncherWidgetServer(FragmentActivity context, LauncherManager manager, FrameLayout container) {
        super(context, manager);
    }

    @Override
    public void onCreate(LauncherData data) {
        super.onCreate(data);
        // Called only after super.onCreate has handled the launcher data, using the mRootServer
        // inherited from the base class.
        this.mRootServer.onceWidgetCoverDisableOrDismiss();
    }

    public void onNewIntent(Intent intent) {
    }

    public boolean showWidget() {
        // Showing only revokes widget pro through WidgetProHelper for this context, then reports
        // success.
        WidgetProHelper.revokeWidgetPro(this.mContext);
        return true;
    }

    public void hideWidget() {
    }

    public void destroyWidget() {
    }

    public void updateWidget() {
    }

    public boolean isShowWidget() {
        return false;
    }

    public boolean isWidgetPro() {
        return true;
    }

    public boolean isGuideShowing() {
        return false;
    }
}
