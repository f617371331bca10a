/*
 * Listener for ad events: corner ads shown or hidden, ad info updates, ad playback progress and a
 * mid-roll countdown.
 */
package com.ju.video.play.interfaces;

import com.ju.video.play.model.ADInfo;

public interface IADCallback
{
    void onCornerADShown(int position, String url, String content);

    void onCornerADHidden();

    void onADInfoUpdated(IADController controller, ADInfo info);

    void onADPositionChanged(IADController controller, int curSecond, int duration);

    void onMidADAdvanceDownCount(IADController controller, int second);
}
