/*
 * Declares registration and removal of handlers that each receive a broadcast message as a JSON
 * string, with boolean results.
 */
package com.ju.lib.voiceinteraction.ui;

public interface IVoiceBroadCastInteraction {
    interface IBroadCastReceiveDispatch {
        void dispatch(String messageJson);
    }
    boolean pushBroadCastReceiveDispatch(IBroadCastReceiveDispatch dispatch);
    boolean removeBroadCastReceiveDispatch(IBroadCastReceiveDispatch dispatch);
}
