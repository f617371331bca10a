/*
 * Carries one episode index, set through the constructor in a public mutable field; toString
 * renders index 3 as PlayingIndexUpdateInfo{mPlayingIndex=3}.
 */
package com.ju.middleware.ui.playbottomview.bean;

/*
 *   播放集有变动时传递的消息
 *
 * */
public class PlayingIndexUpdateInfo {
    /**
     * Not final, so a receiver can overwrite the index after construction.
     */
    public int mPlayingIndex;

    public PlayingIndexUpdateInfo(int mPlayingIndex){
        this.mPlayingIndex = mPlayingIndex;
    }

    @Override
    public String toString() {
        return "PlayingIndexUpdateInfo{" +
                "mPlayingIndex=" + mPlayingIndex +
                '}';
    }
}
