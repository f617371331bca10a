/* Stand-in for the TV platform's ICaptureScreenShotStatusListener, which is not served (the TV's own system). */
package com.fenmevik.tv.common;


public interface ICaptureScreenShotStatusListener {
    void onCaptureScreenShotStatusChanged(int p0);
}
