/*
 * Groups the deprecated push-message facilities behind one entry point: a push availability check
 * and getters for the queue, dispatcher, popup window and click-event managers.
 */
package com.ju.middleware.api.service.message;

import com.ju.middleware.api.service.message.msgdispatch.IMsgDispatcher;
import com.ju.middleware.api.service.message.msgevent.IMsgEventManager;
import com.ju.middleware.api.service.message.msglist.IMsgQueueManager;
import com.ju.middleware.api.service.message.msgwindow.IMsgWindowManager;

@Deprecated
public interface IMsgService {

    boolean isPushAvailable();

    IMsgQueueManager getMsgQueueManager();

    IMsgDispatcher getMsgDispatcher();

    IMsgWindowManager getMsgWindowManager();

    IMsgEventManager getMsgEventManager();
}
