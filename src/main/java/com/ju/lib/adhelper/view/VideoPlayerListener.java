/*
 * Groups seven MediaPlayer callback interfaces into one abstract type, so a single subclass can
 * receive every player event.
 */
package com.ju.lib.adhelper.view;

import android.media.MediaPlayer;

public abstract class VideoPlayerListener implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener{
}
