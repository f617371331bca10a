/* Stand-in for Tencent Matrix's AppActiveMatrixDelegate (a monitoring host), which is not served. */
package com.tencent.matrix;

public enum AppActiveMatrixDelegate {
    INSTANCE;

    private volatile String mVisibleScene = "default";

    public void manualRefreshVisibleScene(String scene) {
        mVisibleScene = scene;
    }
}
