/*
 * Groups an id with a list of StarInfo entries and a list of StarPosition spans, the element type
 * that IStarInfoCallback.onStarInfoUpdate receives. Both lists are stored as passed and the
 * getters return them without copying, so a change made through the caller's reference or a getter
 * shows up in this object.
 */
package com.ju.video.play.model;

import java.util.List;

public class StarInfoPosition {
    private final String TAG="StarInfoPosition2";
    private String mID;
    private List<StarInfo> mInfoList;
    private  List<StarPosition> mPositionList;

    public StarInfoPosition(String id, List<StarInfo> infoList, List<StarPosition> positionList ){
        this.mID = id;
        this.mInfoList = infoList;
        this.mPositionList = positionList;
    }

    public  String getID(){
        return mID;
    }

    public  List<StarInfo> getInfoList(){
        return mInfoList;
    }

    public  List<StarPosition> getPositionList(){
        return mPositionList;
    }

    public  String toString(){
        StringBuilder stringBuilder = new StringBuilder(128);
        stringBuilder.append("id:");
        stringBuilder.append(mID);
        stringBuilder.append(" infoList:");
        stringBuilder.append(mInfoList);
        stringBuilder.append(" \n  positionList:");
        stringBuilder.append(mPositionList);

        return stringBuilder.toString();
    }
}
