/*
 * Delivers a ready SeekPreviewInfo together with the ISeekPreviewController that produced it.
 */
package com.ju.video.play.interfaces;

import com.ju.video.play.model.bean.SeekPreviewInfo;

public interface ISeekPreviewCallback
{
    void onSeekPreviewInfoReady(ISeekPreviewController controller, SeekPreviewInfo seekPreviewInfo);
}
