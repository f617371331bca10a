/*
 * Registers an IStreamCallback and asks for a switch to the given Stream.
 */
package com.ju.video.play.interfaces;

import com.ju.video.play.model.Stream;

public interface IStreamController
{
    boolean streamSetCallback(IStreamCallback callback);

    boolean streamSwitch(Stream streamToSwitch);
}
