/*
 * Finds launcher servers by class through the LauncherManager of a LauncherActivity. It returns
 * null for any other context, and when the manager or the server is missing.
 */
package com.ju.homepage.launcher.helper;

import android.content.Context;

import com.ju.homepage.launcher.LauncherActivity;
import com.ju.homepage.launcher.server.LauncherManager;
import com.ju.homepage.launcher.server.LauncherScrollServer;
import com.ju.homepage.launcher.server.base.LauncherBaseServer;

public class LauncherServerHelper {

    public static <K extends LauncherBaseServer> K getServer(Context context, Class<K> cls){
        if (context instanceof LauncherActivity) {
            LauncherManager contextServer = ((LauncherActivity) context).getContextServer();
            if (contextServer != null) {
                LauncherBaseServer server = contextServer.getServer(cls);
                if (server != null) {
                    // The cast is unchecked, so the result has type K only as far as the manager's
                    // getServer(cls) returns an instance of cls.
                    return (K)server;
                }
            }
        }
        return null;
    }

    /**
     * Returns false when no scroll server can be found, for example for a context that is not a
     * LauncherActivity.
     */
    public static boolean isHeaderFocused(Context context) {
        LauncherScrollServer scrollServer = getServer(context, LauncherScrollServer.class);
        if (scrollServer != null) {
            return scrollServer.isHeaderFocused();
        }
        return false;
    }
}
