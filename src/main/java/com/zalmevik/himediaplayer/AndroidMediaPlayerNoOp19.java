/*
 * A MediaPlayer subclass in which every overridden playback, data-source, track, audio, display
 * and listener method throws MediaPlayerNoOpException instead of running the platform
 * implementation. Code that reaches any of these methods fails at once with an unchecked
 * exception. Methods that are not overridden here still run the inherited MediaPlayer code, and
 * constructing an instance still runs the inherited MediaPlayer constructor. None of these bodies
 * throws the checked exceptions named in the throws clauses.
 */
package com.zalmevik.himediaplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

class AndroidMediaPlayerNoOp19 extends MediaPlayer {

    /**
     * The display and surface setters throw too, so no video output can be attached to this
     * object.
     */
    @Override
    public void setDisplay(final SurfaceHolder sh) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setSurface(final Surface surface) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setVideoScalingMode(final int mode) {
        throw new MediaPlayerNoOpException();
    }

    /**
     * Every setDataSource overload throws before any I/O. A caller that catches only IOException,
     * SecurityException or IllegalStateException will not catch this exception.
     */
    @Override
    public void setDataSource(final Context context, final Uri uri)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setDataSource(final Context context, final Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setDataSource(final String path)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setDataSource(final FileDescriptor fd)
            throws IOException, IllegalArgumentException, IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setDataSource(final FileDescriptor fd, final long offset, final long length)
            throws IOException, IllegalArgumentException, IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    /**
     * prepare and prepareAsync throw synchronously, so no prepared callback can follow; the
     * listener setters below throw as well.
     */
    @Override
    public void prepare() throws IOException, IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    /**
     * The start, stop and pause transitions all throw, so the object never changes playback state
     * through them.
     */
    @Override
    public void start() throws IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void stop() throws IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void pause() throws IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setWakeMode(final Context context, final int mode) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setScreenOnWhilePlaying(final boolean screenOn) {
        throw new MediaPlayerNoOpException();
    }

    /**
     * Getters throw rather than return a default such as 0 or false, so code that polls isPlaying
     * or getCurrentPosition will throw on each call.
     */
    @Override
    public int getVideoWidth() {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public int getVideoHeight() {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public boolean isPlaying() {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void seekTo(final int msec) throws IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public int getCurrentPosition() {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public int getDuration() {
        throw new MediaPlayerNoOpException();
    }

    /**
     * This throws whatever next is, including null.
     */
    @Override
    public void setNextMediaPlayer(final MediaPlayer next) {
        throw new MediaPlayerNoOpException();
    }

    /**
     * release and reset throw like the others, so any cleanup path that calls them on this object
     * will raise this exception.
     */
    @Override
    public void release() {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void reset() {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setAudioStreamType(final int streamtype) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setLooping(final boolean looping) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public boolean isLooping() {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setVolume(final float left, final float right) {
        throw new MediaPlayerNoOpException();
    }

    /**
     * Audio session, effect and volume settings all throw before any argument is looked at.
     */
    @Override
    public void setAudioSessionId(final int sessionId)
            throws IllegalArgumentException, IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public int getAudioSessionId() {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void attachAuxEffect(final int effectId) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setAuxEffectSendLevel(final float level) {
        throw new MediaPlayerNoOpException();
    }

    /**
     * The track query and the select and deselect methods throw, so no track list is ever
     * returned.
     */
    @Override
    public TrackInfo[] getTrackInfo() throws IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void addTimedTextSource(final String path, final String mimeType)
            throws IOException, IllegalArgumentException, IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void addTimedTextSource(final Context context, final Uri uri, final String mimeType)
            throws IOException, IllegalArgumentException, IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void addTimedTextSource(final FileDescriptor fd, final String mimeType)
            throws IllegalArgumentException, IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    /**
     * Unlike the other addTimedTextSource overloads, this one declares no checked exceptions, but
     * it throws the same way.
     */
    @Override
    public void addTimedTextSource(
            final FileDescriptor fd,
            final long offset,
            final long length,
            final String mimeType) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void selectTrack(final int index) throws IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void deselectTrack(final int index) throws IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    /**
     * Every listener setter throws, even with a null argument, so listeners cannot be cleared on
     * this object either.
     */
    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setOnTimedTextListener(final OnTimedTextListener listener) {
        throw new MediaPlayerNoOpException();
    }

    /**
     * The subtitle listener setter behaves the same as the setters around it.
     */
    @Override
    public void setOnSubtitleDataListener(final OnSubtitleDataListener listener) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setOnInfoListener(final OnInfoListener listener) {
        throw new MediaPlayerNoOpException();
    }

    /**
     * This unchecked exception is thrown by every override above, with a fixed message. Its
     * constructor is package-private, so only code in this package can create it. The class is
     * public, so callers elsewhere can still catch it by type.
     */
    public static class MediaPlayerNoOpException extends RuntimeException {
        MediaPlayerNoOpException() {
            super("this method is not override!");
        }
    }
}
