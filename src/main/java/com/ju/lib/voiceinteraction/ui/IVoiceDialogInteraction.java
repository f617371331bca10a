/*
 * Declares pause and resume hooks around a dialog, plus adding and removing listeners called with
 * onDialogDismiss.
 */
package com.ju.lib.voiceinteraction.ui;

public interface IVoiceDialogInteraction {
    interface IListener {
        void onDialogDismiss();
    }
    void registerDialogDismissListener(IListener listener);
    void unregisterDialogDismissListener(IListener listener);
    void pauseForDialog();
    void resumeForDialog();
}
