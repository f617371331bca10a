/*
 * A contract for a video component that builds Android views (an AI video window, a short-video
 * view and a detail view) and lets the host drive focus, visibility, scrolling and liked-state
 * checks. Callbacks go back through the two nested listeners. The detail listener is passed with
 * its view, and the short-video listener is set with setShortVideoViewListener.
 */
package com.ju.component.shortvideo.api;

import android.content.Context;
import android.view.View;

public interface IAIVideoApi<T> {


    interface IShortVideoViewListener {
        void onItemSelected(int pos);

        void focusOnOuter();

        void resetPosition();
    }

    interface IShortVideoDetailViewListener {
        void keyBack();
        void loadingStart();
        void loadingEnd();
    }

    /**
     * 获取AI视频视窗
     */
    View getAIVideoView(Context ctx, long aiId, long dramaId);

    /**
     * 获取短视频大view
     */
    View getShortVideoView(Context ctx,long userId, long dramaId);

    View getShortVideoDetailView(Context ctx, long videoId, String videoName, IShortVideoDetailViewListener listener);

    void focusOnShortVideoView();

    boolean hasFocusableElement();

    boolean isLiked(String banner_type, String type);

    boolean removeLiked(String banner_type, String type);

    boolean addLiked(String banner_type, String type);

    void processWhenVisible();


    void processWhenInvisible();

    void scrollToTop();

    void setShortVideoViewListener(IShortVideoViewListener listener);

    boolean isGlobalSwitchFollowOn();

}
