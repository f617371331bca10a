/*
 * Turns skipping of the header and the tail on or off, and registers an IHTCallback.
 */
package com.ju.video.play.interfaces;

public interface IHTController
{
    boolean htSkipHeader(boolean skipHeader);

    boolean htSkipTail(boolean skipTail);

    boolean htSetCallback(IHTCallback callback);
}
