/*
 * Exposes one value: the String returned by getThirdPlayId.
 */
package com.ju.video.play.interfaces;

public interface IMediaStaticInfo
{
    String getThirdPlayId();
}
