/*
 * Provides a MediaPlayer subclass that refuses to be used: each method it declares only throws
 * MediaPlayerNoOpException, an unchecked exception nested inside it. No fields are kept and no
 * method calls another, so there is no state to share and no call order to respect. The first call
 * to any redeclared method ends in the exception. Because the exception extends RuntimeException,
 * it passes through catch blocks written for the checked IOException or for the
 * IllegalStateException that the MediaPlayer signatures declare. Base-class methods that are not
 * redeclared here keep MediaPlayer's own behaviour.
 */
package com.zalmevik.himediaplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.media.DeniedByServerException;
import android.media.MediaDataSource;
import android.media.MediaDrm;
import android.media.MediaPlayer;
import android.media.MediaTimestamp;
import android.media.PlaybackParams;
import android.media.ResourceBusyException;
import android.media.SyncParams;
import android.media.UnsupportedSchemeException;
import android.media.VolumeShaper;
import android.net.Uri;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.net.HttpCookie;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * MediaPlayer whose public API methods all throw {@link MediaPlayerNoOpException}.
 */
class AndroidMediaPlayerNoOp28 extends MediaPlayer {

    /**
     * Unchecked, so no method needs to declare it, and callers are not forced to handle it. Its
     * constructor is package-private, so only code in this package can create one, while code
     * elsewhere can still catch it by type.
     */
    public static class MediaPlayerNoOpException extends RuntimeException {
        MediaPlayerNoOpException() {
            // Every instance carries this same fixed message. A caller cannot tell from the
            // message which method threw, only from the stack trace.
            super("this method is not override!");
        }
    }


    /**
     * Both display setters throw before the surface or holder is read, so passing null behaves the
     * same as passing a real surface.
     */
    @Override
    public void setDisplay(SurfaceHolder sh) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setSurface(Surface surface) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setVideoScalingMode(int mode) {
        throw new MediaPlayerNoOpException();
    }

    /**
     * Each setDataSource overload throws before its arguments are checked. An invalid path or a
     * closed descriptor therefore raises MediaPlayerNoOpException, not the
     * IllegalArgumentException or IOException named in the throws clause.
     */
    @Override
    public void setDataSource(Context context, Uri uri) throws IOException,
            IllegalArgumentException, SecurityException, IllegalStateException {
        throw new MediaPlayerNoOpException();
    }


    /**
     * This overload also accepts cookies, and it throws just like the others whether headers or
     * cookies are null or empty.
     */
    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers, List<HttpCookie> cookies) throws IOException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setDataSource(String path) throws IOException,
            IllegalArgumentException, SecurityException, IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setDataSource(AssetFileDescriptor afd)
            throws IOException, IllegalArgumentException, IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException,
            IllegalArgumentException, IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length)
            throws IOException, IllegalArgumentException, IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    /**
     * Declares no IOException, yet it fails in the same unchecked way as the file-based overloads.
     */
    @Override
    public void setDataSource(MediaDataSource dataSource) throws IllegalArgumentException, IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    /**
     * A caller that wraps prepare() in try/catch(IOException) does not catch this failure. The
     * exception propagates past that handler to the next frame that catches RuntimeException or
     * the exception itself.
     */
    @Override
    public void prepare() throws IOException, IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    /**
     * No OnPreparedListener can ever fire, since prepareAsync throws before any preparation and
     * the listener setter below throws too.
     */
    @Override
    public void prepareAsync() throws IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    /**
     * start, stop and pause throw in every state, so no state-machine check such as "stop after
     * start" applies here.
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

    public VolumeShaper createVolumeShaper(VolumeShaper.Configuration configuration) {
        throw new MediaPlayerNoOpException();

    }

    /**
     * Throws instead of returning a boolean, so no false result reaches the caller.
     */
    public boolean setPreferredDevice(AudioDeviceInfo deviceInfo) {
        throw new MediaPlayerNoOpException();
    }

    public AudioDeviceInfo getPreferredDevice() {
        throw new MediaPlayerNoOpException();
    }

    public AudioDeviceInfo getRoutedDevice() {
        throw new MediaPlayerNoOpException();
    }

    /**
     * The handler is never used, because the method throws before registering anything.
     */
    public void addOnRoutingChangedListener(AudioRouting.OnRoutingChangedListener listener,
                                            Handler handler) {
        throw new MediaPlayerNoOpException();
    }

    public void removeOnRoutingChangedListener(AudioRouting.OnRoutingChangedListener listener) {
        throw new MediaPlayerNoOpException();
    }

    /**
     * Throws before the context is read, so a null context raises the same exception.
     */
    @Override
    public void setWakeMode(Context context, int mode) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        throw new MediaPlayerNoOpException();
    }

    /**
     * Size queries throw rather than returning 0, so callers cannot treat 0 as "no video yet".
     */
    @Override
    public int getVideoWidth() {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public int getVideoHeight() {
        throw new MediaPlayerNoOpException();
    }

    /**
     * Throws rather than returning an empty or null bundle.
     */
    @Override
    public PersistableBundle getMetrics() {
        throw new MediaPlayerNoOpException();
    }

    /**
     * Throws rather than answering false. A guard such as "if (!isPlaying()) start()" fails at the
     * check.
     */
    @Override
    public boolean isPlaying() {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setPlaybackParams(PlaybackParams params) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public PlaybackParams getPlaybackParams() {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setSyncParams(SyncParams params) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public SyncParams getSyncParams() {
        throw new MediaPlayerNoOpException();
    }

    /**
     * Both seekTo overloads throw whatever the offset and mode. A negative or past-the-end msec
     * gets the same result as a valid one.
     */
    @Override
    public void seekTo(long msec, int mode) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public MediaTimestamp getTimestamp() {
        throw new MediaPlayerNoOpException();
    }

    /**
     * Position and duration both throw instead of returning -1 or 0, so progress code that calls
     * them on a timer fails on its first tick.
     */
    @Override
    public int getCurrentPosition() {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public int getDuration() {
        throw new MediaPlayerNoOpException();
    }

    /**
     * Throws even for null, which on the base class would clear the chained player.
     */
    @Override
    public void setNextMediaPlayer(MediaPlayer next) {
        throw new MediaPlayerNoOpException();
    }

    /**
     * release throws, so teardown code that calls release() and then reset() or sets a reference
     * to null stops at the first call unless it catches the exception.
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
    public void setAudioStreamType(int streamtype) {
        throw new MediaPlayerNoOpException();
    }

    /**
     * The legacy stream-type setter and the attributes setter both reject their input the same
     * way, whatever the attribute values.
     */
    @Override
    public void setAudioAttributes(AudioAttributes attributes) throws IllegalArgumentException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setLooping(boolean looping) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public boolean isLooping() {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        throw new MediaPlayerNoOpException();
    }

    /**
     * setAudioSessionId and getAudioSessionId both throw. No session id can be stored or read
     * back, so none can be shared with an audio effect.
     */
    @Override
    public void setAudioSessionId(int sessionId) throws IllegalArgumentException,
            IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public int getAudioSessionId() {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void attachAuxEffect(int effectId) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setAuxEffectSendLevel(float level) {
        throw new MediaPlayerNoOpException();
    }

    /**
     * Throws instead of returning an empty TrackInfo array, so callers cannot loop over zero
     * tracks.
     */
    @Override
    public TrackInfo[] getTrackInfo() throws IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    /**
     * All four addTimedTextSource overloads throw before the mime type is checked.
     */
    @Override
    public void addTimedTextSource(String path, String mimeType) throws IOException,
            IllegalArgumentException, IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void addTimedTextSource(Context context, Uri uri, String mimeType)
            throws IOException, IllegalArgumentException, IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void addTimedTextSource(FileDescriptor fd, String mimeType)
            throws IllegalArgumentException, IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void addTimedTextSource(FileDescriptor fd, long offset, long length, String mimeType) {
        throw new MediaPlayerNoOpException();
    }

    /**
     * Track selection throws for every index and type, including out-of-range values.
     */
    @Override
    public int getSelectedTrack(int trackType) throws IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void selectTrack(int index) throws IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void deselectTrack(int index) throws IllegalStateException {
        throw new MediaPlayerNoOpException();
    }

    /**
     * Each listener setter throws, so none of the usual callbacks (prepared, completion, error,
     * info and the rest) can be registered on this object.
     */
    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        throw new MediaPlayerNoOpException();
    }


    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setOnTimedTextListener(OnTimedTextListener listener) {
        throw new MediaPlayerNoOpException();
    }

    /**
     * The Handler overload throws before the handler is used, just like the one-argument form
     * after it.
     */
    @Override
    public void setOnSubtitleDataListener(OnSubtitleDataListener listener, Handler handler) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setOnSubtitleDataListener(OnSubtitleDataListener listener) {
        throw new MediaPlayerNoOpException();
    }


    /**
     * The clear methods throw even when no listener was set.
     */
    @Override
    public void clearOnSubtitleDataListener() {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setOnMediaTimeDiscontinuityListener(OnMediaTimeDiscontinuityListener listener, Handler handler) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setOnMediaTimeDiscontinuityListener(OnMediaTimeDiscontinuityListener listener) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void clearOnMediaTimeDiscontinuityListener() {
        throw new MediaPlayerNoOpException();
    }


    @Override
    public void setOnTimedMetaDataAvailableListener(OnTimedMetaDataAvailableListener listener) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        throw new MediaPlayerNoOpException();
    }

    /**
     * The DRM setup helper and the DRM listeners below throw, so no DRM callback can be
     * registered.
     */
    @Override
    public void setOnDrmConfigHelper(OnDrmConfigHelper listener) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setOnDrmInfoListener(OnDrmInfoListener listener) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setOnDrmInfoListener(OnDrmInfoListener listener, Handler handler) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setOnDrmPreparedListener(OnDrmPreparedListener listener) {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setOnDrmPreparedListener(OnDrmPreparedListener listener, Handler handler) {
        throw new MediaPlayerNoOpException();
    }

    /**
     * Throws before the UUID is looked at. None of the four declared checked exceptions is raised;
     * an unsupported scheme still yields MediaPlayerNoOpException.
     */
    @Override
    public void prepareDrm(UUID uuid) throws UnsupportedSchemeException, ResourceBusyException, ProvisioningNetworkErrorException, ProvisioningServerErrorException {
        throw new MediaPlayerNoOpException();
    }

    /**
     * Throws instead of NoDrmSchemeException, even though no DRM was ever prepared.
     */
    @Override
    public void releaseDrm() throws NoDrmSchemeException {
        throw new MediaPlayerNoOpException();
    }

    /**
     * Throws before any of the byte arrays or parameters are read, so null keySetId or initData
     * gives the same result.
     */
    @Override
    public MediaDrm.KeyRequest getKeyRequest(byte[] keySetId, byte[] initData,
                                             String mimeType, int keyType, Map<String, String> optionalParameters)
            throws NoDrmSchemeException {
        throw new MediaPlayerNoOpException();
    }

    /**
     * Returns no key set id. The response bytes are not examined, and DeniedByServerException is
     * never thrown.
     */
    @Override
    public byte[] provideKeyResponse(byte[] keySetId, byte[] response)
            throws NoDrmSchemeException, DeniedByServerException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void restoreKeys(byte[] keySetId) throws NoDrmSchemeException {
        throw new MediaPlayerNoOpException();
    }

    /**
     * The property getter and setter throw for any name, including an empty or null one.
     */
    @Override
    public String getDrmPropertyString(String propertyName)
            throws NoDrmSchemeException {
        throw new MediaPlayerNoOpException();
    }

    @Override
    public void setDrmPropertyString(String propertyName, String value)
            throws NoDrmSchemeException {
        throw new MediaPlayerNoOpException();
    }
}
