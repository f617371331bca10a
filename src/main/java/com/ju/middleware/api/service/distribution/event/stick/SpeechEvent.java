/*
 * Stick event carrying one public boolean, mIsSpeeching, which its users write and read directly.
 */
package com.ju.middleware.api.service.distribution.event.stick;

import com.ju.middleware.api.service.distribution.ISubscriber;

public class SpeechEvent implements ISubscriber.IStickEvent {
    public boolean mIsSpeeching;
}
