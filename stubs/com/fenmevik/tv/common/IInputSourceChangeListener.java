/* Stand-in for the TV platform's IInputSourceChangeListener, which is not served (the TV's own system). */
package com.fenmevik.tv.common;


public interface IInputSourceChangeListener {
    void onInputSourceSignalDetected(int source, boolean isConnected);
    void onCurrentInputSourceStatusChanged(int currentSource, int status);
    void onCurrentInputSourceChanged(int currentSource);
}
