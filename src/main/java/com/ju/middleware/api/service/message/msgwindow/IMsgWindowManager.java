/*
 * Pops up a window for one message, with a listener for jumping to the list, and offers dismissal
 * and a popup-blocking switch.
 */
package com.ju.middleware.api.service.message.msgwindow;

import android.view.View;

import com.ju.middleware.api.service.message.msgdata.MsgBusinessBean;

@Deprecated
public interface IMsgWindowManager {

    void popMsgWindow(MsgBusinessBean msgBusinessBean, View.OnClickListener onToMsgListClickListener);

    void dismissMsgWindow();

    void forbidMsgWidowPop(boolean forbid);
}
