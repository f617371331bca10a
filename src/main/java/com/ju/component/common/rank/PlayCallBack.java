/*
 * Single query asking whether a list position is the playing one; IRankPresenter declares the same
 * method.
 */
package com.ju.component.common.rank;

public interface PlayCallBack {
    public boolean isPlayingPosition(int position);
}
