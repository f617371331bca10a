/*
 * Registers an IStarInfoCallback, sets or cancels setJustCareStar by star id, and supplies
 * StarInfoPosition lists with an isUpdate flag.
 */
package com.ju.video.play.interfaces;

import com.ju.video.play.model.StarInfoPosition;

import java.util.List;

public interface IStarInfoController
{
    boolean starInfoSetCallback(IStarInfoCallback callback);

    boolean setJustCareStar(String starId);

    boolean cancelJustCareStar();

    boolean setJustCareStarData(List<StarInfoPosition> list, boolean isUpdate);
}
