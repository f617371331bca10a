/*
 * An abstract base that joins four player callback interfaces, so one subclass object can serve
 * them all.
 */
package com.ju.lib.adhelper.view;

import com.zalmevik.himediaplayer.IHiMediaPlayer;

public abstract class IjkPlayerListener implements IHiMediaPlayer.OnCompletionListener, IHiMediaPlayer.OnPreparedListener, IHiMediaPlayer.OnInfoListener, IHiMediaPlayer.OnErrorListener {


}
