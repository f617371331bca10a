/*
 * Passes a received Android Intent for a smart-pause action to the handler.
 */
package com.ju.video.play.interfaces;

import android.content.Intent;

public interface ISmartPauseReceiveListener
{
    void handlerSmartPauseAction(Intent intent);
}
