/*
 * Groups the completion, prepared, info and error callbacks of IHiMediaPlayer into one listener
 * type.
 */
package com.ju.vod.component.followad;

import com.zalmevik.himediaplayer.IHiMediaPlayer;

public abstract class SoftPlayerListener implements IHiMediaPlayer.OnCompletionListener, IHiMediaPlayer.OnPreparedListener, IHiMediaPlayer.OnInfoListener, IHiMediaPlayer.OnErrorListener {
}
