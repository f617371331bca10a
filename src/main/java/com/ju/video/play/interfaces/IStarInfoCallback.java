/*
 * Delivers updated StarInfoPosition lists together with the IStarInfoController that produced
 * them.
 */
package com.ju.video.play.interfaces;

import com.ju.video.play.model.StarInfoPosition;

import java.util.List;

public interface IStarInfoCallback
{
    void onStarInfoUpdate(IStarInfoController controller, List<StarInfoPosition> starInfo);
}
