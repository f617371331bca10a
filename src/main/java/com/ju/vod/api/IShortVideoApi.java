/*
 * Contract for a short-video view: one method builds the view for an album, video and channel,
 * others handle focus, scrolling and visibility, and a listener reports outward focus and item
 * selection.
 */
package com.ju.vod.api;

import android.content.Context;
import android.view.View;

public interface IShortVideoApi<T> {
    View getShortVideoView(Context context, long rootAlbumId, long rootVideoId, long currentChannelId);

    boolean hasFocusableElement();

    void scrollToTop();

    void focusOnShortVideoView();

    void processWhenVisible();

    void processWhenInvisible();

    void setShortVideoViewListener(IShortVideoViewListener listener);

    interface IShortVideoViewListener{
        void focusOnOuter();

        void onItemSelected(int position);
    }
}
