/*
 * Immutable record of one person's id, name and thumbnail reference, set once in the constructor
 * and read through getters. toString prints all three on one line for logging.
 */
package com.ju.video.play.model;

public class StarInfo {
    private final String TAG="StarInfo2";

    private String mID;   //占位
    private String mName; //名称
    private String mThumbNail; //头像

    public StarInfo(String id, String name, String thumbNail ){
        this.mID = id;
        this.mName = name;
        this.mThumbNail = thumbNail ;

    }

    public String getID(){
        return mID;
    }

    public String getName(){
        return mName;
    }

    public String getThumbNail(){
        return mThumbNail;
    }

    /**
     * A null field prints as "null", because StringBuilder.append accepts null.
     */
    public  String toString(){
        StringBuilder stringBuilder = new StringBuilder(64);
        stringBuilder.append( " star: id=");
        stringBuilder.append(mID);
        stringBuilder.append(" name=");
        stringBuilder.append(mName);
        stringBuilder.append(" thumb=");
        stringBuilder.append(mThumbNail);

        return stringBuilder.toString();
    }
}
