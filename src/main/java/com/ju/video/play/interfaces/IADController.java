/*
 * Ad controls that report each result as a boolean and send events back through the IADCallback
 * set by adSetCallback.
 */
package com.ju.video.play.interfaces;

import android.view.KeyEvent;

public interface IADController
{
    boolean adSetCallback(IADCallback adCallback);

    boolean adEnter();

    boolean adExit();

    boolean adSkip();

    boolean adPauseCancel();

    boolean adIsPauseShown();

    boolean startPatchAfterPlayFloatAd();

    boolean onBackKeyEvent(KeyEvent event);
}
