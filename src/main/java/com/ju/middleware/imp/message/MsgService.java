/*
 * Implements IMsgService with no working behaviour: push is reported unavailable, and each getter
 * builds a new anonymous dispatcher, window manager, queue manager or event manager whose methods
 * do nothing and hold no state.
 */
package com.ju.middleware.imp.message;

import android.content.Context;
import android.view.View;

import com.ju.middleware.api.service.message.IMsgService;
import com.ju.middleware.api.service.message.msgdata.MsgBusinessBean;
import com.ju.middleware.api.service.message.msgdispatch.IMsgDispatcher;
import com.ju.middleware.api.service.message.msgevent.IMsgEventManager;
import com.ju.middleware.api.service.message.msglist.IMsgQueueManager;
import com.ju.middleware.api.service.message.msgtype.MsgType;
import com.ju.middleware.api.service.message.msgwindow.IMsgWindowManager;

import java.util.List;

public class MsgService implements IMsgService {

  /**
   * The context is not stored or used.
   */
  public MsgService(Context context) {

  }

  @Override
  public boolean isPushAvailable() {
    // Always false, matching the dispatcher's own isPushAvailable.
    return false;
  }

  @Override
  public IMsgDispatcher getMsgDispatcher() {
    // A new object is returned on every call, and receivers passed to registerMsgReceiver are not
    // kept, so no receiver is ever called back.
    IMsgDispatcher dispatcher = new IMsgDispatcher() {
      @Override
      public boolean isPushAvailable() {
        return false;
      }

      @Override
      public void registerMsgReceiver(IMsgReceiver receiver, List<MsgType> receiveMsgTypeList) {

      }

      @Override
      public void unregisterMsgReceiver(IMsgReceiver receiver) {

      }
    };
    return dispatcher;
  }

  @Override
  public IMsgWindowManager getMsgWindowManager() {
    // The forbid flag is not stored, and popMsgWindow neither shows a window nor uses the click
    // listener.
    IMsgWindowManager windowManager = new IMsgWindowManager() {
      @Override
      public void forbidMsgWidowPop(boolean isForbid) {

      }

      @Override
      public void popMsgWindow(MsgBusinessBean msgBusinessBean, View.OnClickListener clickListener) {

      }

      @Override
      public void dismissMsgWindow() {

      }
    };
    return windowManager;
  }

  @Override
  public IMsgQueueManager getMsgQueueManager() {
    // None of the IResult callbacks is ever invoked, so a caller waiting on getCurrentMsgList,
    // loadMoreMsg or getCurUnReadMsgCount never gets an answer, and observers are never notified.
    IMsgQueueManager queueManager = new IMsgQueueManager() {
      @Override
      public void init() {

      }

      @Override
      public void destory() {

      }

      @Override
      public void getCurrentMsgList(IResult<List<MsgBusinessBean>> result) {

      }

      @Override
      public void loadMoreMsg(IResult<LoadMsgResultTip> resultTipListener) {

      }

      @Override
      public void saveMsgReaded(MsgBusinessBean msgBusinessBean) {

      }

      @Override
      public void getCurUnReadMsgCount(IResult<Integer> result) {

      }

      @Override
      public void addObserver(IObserver observer) {

      }

      @Override
      public void removeObserver(IObserver observer) {

      }
    };

    return queueManager;
  }

  @Override
  public IMsgEventManager getMsgEventManager() {
    // Click listeners are dropped on registration, so handleMsgClickEvent reaches no listener.
    IMsgEventManager eventManager = new IMsgEventManager() {
      @Override
      public void registerMsgClicklistener(MsgType msgType, OnMsgClickListener listener) {

      }

      @Override
      public void unregisterMsgClicklistener(MsgType msgType) {

      }

      @Override
      public void handleMsgClickEvent(MsgBusinessBean msgBusinessBean) {

      }
    };
    return eventManager;
  }


}
