/*
 * Has only one method, which registers the ISeekPreviewCallback for seek preview info and returns
 * a boolean.
 */
package com.ju.video.play.interfaces;

public interface ISeekPreviewController
{
    boolean seekPreviewSetCallback(ISeekPreviewCallback callback);
}
