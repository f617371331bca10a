/*
 * Empty IStreamCallback adapter: the switching, switched and stream-list notifications that carry
 * Stream objects are ignored unless a subclass overrides them.
 */
package com.ju.video.play.model;

import com.ju.video.play.interfaces.IStreamCallback;
import com.ju.video.play.interfaces.IStreamController;

import java.util.List;

public class SimpleStreamCallback implements IStreamCallback {

    @Override
    public void onStreamSwitching(IStreamController controller, Stream from) {

    }

    @Override
    public void onStreamSwitched(IStreamController controller, Stream to) {

    }

    @Override
    public void onStreamInfoUpdated(IStreamController controller, List<Stream> newStreamInfos) {

    }
}
