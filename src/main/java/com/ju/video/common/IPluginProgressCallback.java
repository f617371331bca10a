/*
 * Reports plugin loading progress: each onProcess call receives a ProgressInfo holding the
 * component state, the media involved and a percent value.
 */
package com.ju.video.common;

import com.ju.component.base.IGetComponentCallback;
import com.ju.video.play.model.MediaInfo;

public interface IPluginProgressCallback {
    public static class ProgressInfo {
        public IGetComponentCallback.State state;
        public MediaInfo media = new MediaInfo();
        public int percent;
    }

    void onProcess(ProgressInfo progress);
}
