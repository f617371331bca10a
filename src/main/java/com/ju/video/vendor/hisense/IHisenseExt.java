/*
 * Declares the vendor extension contract on top of IExt: proxy version, URL signing, a pluggable
 * surface operator and audio playback with callbacks. State carries a serial number that ties each
 * result to one request. PlayerCallback wraps a caller's callback so that only states carrying its
 * own serial reach it.
 */
package com.ju.video.vendor.hisense;

import android.content.Context;
import android.view.Surface;

import com.ju.video.common.ICallback;
import com.ju.video.ext.IExt;

public interface IHisenseExt extends IExt {

    String getHproxyVersion();

    String encryptUrl(Context context, String url);

    boolean setSurfaceOperator(ISurfaceOperator surfaceOperator);

    ISurfaceOperator getSurfaceOperator();

    int playAudio(String url, ICallback<IHisenseExt.State> callback);

    boolean stopAudio(int audioId);

    /**
     * Implemented outside this interface and installed through setSurfaceOperator. The extension
     * only stores it and hands it back.
     */
    interface ISurfaceOperator {
        Surface createSurface(int videowidth, int videoheight);

        Surface createSurfaceForTile(int width, int height);

        boolean destroy(Surface surface);
    }

    /**
     * When the two-argument constructor is used, progress stays 0 and extra stays null.
     */
    class State {
        public int serial;
        public int state;
        public int progress;
        public String extra;

        public State(int serial, int state) {
            this.serial = serial;
            this.state = state;
        }

        public State(int serial, int state, int progress, String extra) {
            this.serial = serial;
            this.state = state;
            this.progress = progress;
            this.extra = extra;
        }
    }

    class PlayerCallback implements ICallback<State> {

        private final ICallback<State> callback;
        private final int serialNum;

        public PlayerCallback(ICallback<State> callback, int serialNum) {
            this.callback = callback;
            this.serialNum = serialNum;
        }

        public boolean match(State v) {
            // A null state never matches, whatever the serial.
            return v != null && v.serial == serialNum;
        }

        public void setResult(int result) {
            // The state is built with this wrapper's own serial, so it always passes match and
            // reaches the wrapped callback when one is set. Example: with serialNum 7,
            // setResult(2) delivers State(7, 2).
            onResult(new State(serialNum, result));
        }

        @Override
        public void onResult(State v) {
            if (callback != null && match(v)) {
                callback.onResult(v);
            }
        }

        @Override
        public void onError(String code, String message) {
            // Errors carry no serial, so they are forwarded without filtering. The field is read
            // into a local before the null check.
            ICallback<State> callback = this.callback;
            if (callback != null) {
                callback.onError(code, message);
            }
        }

    }
}
