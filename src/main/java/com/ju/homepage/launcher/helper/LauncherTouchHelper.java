/*
 * Process-wide singleton that turns vertical swipes into header scroll requests and decides
 * whether hover windows may sit under the header or in the content view. Scroll and widget servers
 * found through LauncherServerHelper are cached on the first successful lookup. release() clears
 * that cache, so later calls look them up again from the context they pass. The y position of the
 * last ACTION_DOWN is kept between touch events.
 */
package com.ju.homepage.launcher.helper;

import android.content.Context;
import android.view.MotionEvent;

import com.ju.homepage.launcher.server.LauncherScrollServer;
import com.ju.homepage.util.Constants;
import com.ju.homepage.widget.LauncherWidgetServer;
import com.ju.lib.utils.log.LogUtil;

public class LauncherTouchHelper {

    private static final LauncherTouchHelper _instance = new LauncherTouchHelper();
    private float mLastTouchY;
    private LauncherScrollServer mScrollServer;
    private LauncherWidgetServer mWidgetServer;

    public static LauncherTouchHelper getInstance() {
        return _instance;
    }

    public boolean dispatchTouchEvent(Context context, MotionEvent event) {
        LogUtil.d("LauncherTouchHelper", "dispatchTouchEvent=", event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mLastTouchY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            LauncherScrollServer scrollServer = getLauncherScrollServer(context);

            // A positive realY means the finger moved up. For example, a press at 500 and a
            // release at 300 give changeY -200 and realY 200.
            int changeY = (int) (event.getY() - mLastTouchY);
            int realY = -changeY;
            // Acts only while the header or tab bar shows and the distance exceeds
            // Constants.SLIDE_THRESHOLD in either direction; the server's result is returned to
            // the caller.
            if (scrollServer != null && (scrollServer.isHeaderShow() || scrollServer.isTabBarShow()) && Math.abs(realY) > Constants.SLIDE_THRESHOLD) {
                return scrollServer.resetFrameStateForHeaderScroll(realY);
            }
        }
        // Moves, cancels, short swipes, and cases without a scroll server all return false.
        return false;
    }

    /**
     * 判断悬浮窗口位置
     */
    public boolean canHoverUnderHeader(Context context) {
        LauncherScrollServer scrollServer = getLauncherScrollServer(context);
        if (scrollServer == null) {
            return true;
        }
        // Hovering under the header is refused only when the header has focus and the content mask
        // is showing.
        boolean needStop = scrollServer.isHeaderFocused() && scrollServer.isContentMaskShow();

        return !needStop;
    }

    public boolean canHoverInContentView(Context context) {
        LauncherWidgetServer widgetServer = getLauncherWidgetServer(context);
        if (widgetServer == null) {
            return true;
        }
        // Hovering in the content view is allowed unless a widget is showing, or when no widget
        // server is found.
        return !widgetServer.isShowWidget();
    }

    private LauncherScrollServer getLauncherScrollServer(Context context) {
        // A null lookup is not cached, so the next call tries again. A found server is kept until
        // release(), even if later calls pass a different context.
        if (mScrollServer == null) {
            mScrollServer = LauncherServerHelper.getServer(context, LauncherScrollServer.class);
        }
        return mScrollServer;
    }

    private LauncherWidgetServer getLauncherWidgetServer(Context context) {
        if (mWidgetServer == null) {
            mWidgetServer = LauncherServerHelper.getServer(context, LauncherWidgetServer.class);
        }
        return mWidgetServer;
    }

    /**
     * Clearing the cache lets the next lookups bind to the servers of whichever LauncherActivity
     * is passed next.
     */
    public void release(){
        mScrollServer = null;
        mWidgetServer = null;
    }
}
