/*
 * Immutable pair of long positions that mark one span. The constructor takes start first, then
 * end.
 */
package com.ju.video.play.model;

public class StarPosition {

    private final String TAG="StarPosition";
    private long mEndPostion;
    private long mStartPosition;

    public StarPosition(long startPosition, long endPosition){
        this.mEndPostion = endPosition;
        this.mStartPosition = startPosition;
    }

    public long getEndPostion(){
        return mEndPostion;
    }

    public  long getStartPosition(){
        return mStartPosition;
    }
}
