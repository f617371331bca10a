/* Stand-in for Tencent Matrix's Plugin (a monitoring host), which is not served. */
package com.tencent.matrix.plugin;

public class Plugin {
    private boolean mStarted;

    public String getTag() {
        return getClass().getSimpleName();
    }

    public boolean isPluginStarted() {
        return mStarted;
    }

    public void start() {
        mStarted = true;
    }

    public void stop() {
        mStarted = false;
    }
}
