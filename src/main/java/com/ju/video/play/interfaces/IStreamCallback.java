/*
 * Receives the list of Stream entries and switch progress: onStreamSwitching while a change is
 * under way and onStreamSwitched once it succeeds.
 */
package com.ju.video.play.interfaces;

import com.ju.video.play.model.Stream;

import java.util.List;

public interface IStreamCallback
{
    void onStreamInfoUpdated(IStreamController controller, List<Stream> streams);

    /*
        切换成功
     */
    void onStreamSwitched(IStreamController controller, Stream curStream);

    /*
        切换中
     */
    void onStreamSwitching(IStreamController controller, Stream curStream);
}
