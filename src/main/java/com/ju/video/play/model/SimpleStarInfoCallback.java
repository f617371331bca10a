/*
 * Empty IStarInfoCallback adapter whose one update method ignores the StarInfoPosition list it is
 * given until a subclass overrides it.
 */
package com.ju.video.play.model;

import com.ju.video.play.interfaces.IStarInfoCallback;
import com.ju.video.play.interfaces.IStarInfoController;

import java.util.List;

public class SimpleStarInfoCallback implements IStarInfoCallback {

    @Override
    public void onStarInfoUpdate(IStarInfoController controller, List<StarInfoPosition> infoPositionList ) {

    }
}
