/*
 * Empty ISeekPreviewCallback adapter: onSeekPreviewInfoReady ignores the SeekPreviewInfo, so a
 * subclass overrides it to use the preview data.
 */
package com.ju.video.play.model;

import com.ju.video.play.interfaces.ISeekPreviewCallback;
import com.ju.video.play.interfaces.ISeekPreviewController;
import com.ju.video.play.model.bean.SeekPreviewInfo;

public class SimpleSeekPreviewCallback implements ISeekPreviewCallback {
    @Override
    public void onSeekPreviewInfoReady(ISeekPreviewController controller, SeekPreviewInfo info) {

    }
}
