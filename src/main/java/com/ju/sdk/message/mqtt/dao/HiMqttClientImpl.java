/*
 * Wraps a Paho MqttAsyncClient so that one MQTT connection can be configured, connected,
 * reconnected and used to subscribe, unsubscribe and publish at QoS 1. setOption must come before
 * startConnect, which builds the connect options and calls doConnect. subTopic, unSubTopic and
 * publishMessage throw unless a client is currently connected. A private HandlerThread handles two
 * delayed messages: a repeating status check, and a reconnect retry queued 5 seconds after a
 * failed connect or a lost connection, or at once when the network returns. Each connect attempt
 * creates a new client and stream callback, and older ones are invalidated so their late events
 * are ignored; mIsStopped, set by destroy or disconnect, suppresses reconnects and message
 * dispatch.
 */
package com.ju.sdk.message.mqtt.dao;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.ju.sdk.message.mqtt.bean.HiMqttOptions;
import com.ju.sdk.message.mqtt.bean.ReceivedMessage;
import com.ju.sdk.message.mqtt.callback.HiMqttActionListener;
import com.ju.sdk.message.mqtt.callback.HiMqttCallBack;
import com.ju.sdk.message.mqtt.util.CommonUtils;
import com.ju.sdk.message.mqtt.util.HiMqttLog;
import com.ju.sdk.message.mqtt.util.HiMqttUtil;

import java.util.Arrays;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * HiMqttClient implement class(single MQTT msg)
 */
public class HiMqttClientImpl implements HiMqttClient {
  private static final String TAG = "HiMsgSdk-HiMqttClientImpl";
  private static final int CHECK_PING = 1;
  private static final int RECONNECT = 2;

  /**
   * Replaced on every doConnect; async callbacks compare their own client against this field to
   * detect that they belong to a superseded attempt.
   */
  private MqttAsyncClient mMqttClient = null;
  private MqttClientPersistence mDataStore = null;
  private HiMqttOptions mHiMqttOptions;
  /**
   * Built once per startConnect and reused by every reconnect that doConnect performs.
   */
  private MqttConnectOptions mConnOpts;
  private HiMqttCallBack mHiMqttCallBack;
  private String mClientId;
  /**
   * Set by destroy and disconnect and cleared by startConnect. While it is true, the RECONNECT
   * handler, the connect callbacks, connectionLost and messageArrived do nothing.
   */
  private boolean mIsStopped = false;
  /**
   * Callback of the latest client. doConnect sets its valid flag to false before replacing it, so
   * events from the old client are dropped.
   */
  private MqttNativeStreamCallBack mqttNativeStreamCallBack;

  /**
   * Runs on mHandlerThread, so a doConnect triggered by RECONNECT and each checkPingPong execute
   * off the caller's thread. Returning false for null or unknown messages leaves them unhandled.
   */
  private Handler.Callback mCallBack = new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      if(msg == null ){
        return false;
      }
      // 1：check ping order; 2 for reconnect
      switch (msg.what) {
        case CHECK_PING:
          checkPingPong();
          return true;
        case RECONNECT:
          HiMqttLog.i(TAG, "Handler RECONNECT mIsStopped:", mIsStopped);
          if (!mIsStopped) {
            doConnect();
          }
          return true;
        default:
          return false;
      }
    }
  };

  /**
   * Started in the constructor before mHandler is bound to its looper. After destroy quits it,
   * messages sent to mHandler are no longer delivered.
   */
  private HandlerThread mHandlerThread = new HandlerThread(TAG);
  private Handler mHandler;

  public HiMqttClientImpl() {
    mDataStore = HiMqttUtil.createFilePersistentStore();
    mHandlerThread.start();
    mHandler = new Handler(mHandlerThread.getLooper(), mCallBack);
  }

  @Override
  public void setOption(HiMqttOptions options) {
    mHiMqttOptions = options;
  }

  @Override
  public void startConnect(HiMqttCallBack callback) throws HiMqttException {
    mHiMqttCallBack = callback;
    // mHiMqttCallBack has already been stored even when this validation throws.
    if (mHiMqttOptions == null || !mHiMqttOptions.isValid()) {
      throw new HiMqttException(HiMqttException.ExceptionCode.ParameterInvalid,
          "HiMqttOptions not set or is invalid!!");
    }
    mConnOpts = new MqttConnectOptions();
    mConnOpts.setAutomaticReconnect(mHiMqttOptions.isAutoRecFlag());
    mConnOpts.setCleanSession(mHiMqttOptions.isCleanSession());
    mConnOpts.setUserName(mHiMqttOptions.getUserName());
    // A null password would throw NullPointerException here unless isValid rules it out.
    mConnOpts.setPassword(mHiMqttOptions.getPassword().toCharArray());
    mConnOpts.setKeepAliveInterval(mHiMqttOptions.getKeepAliveInterval());
    // Default: UseMqttVersion4
    mConnOpts.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
    // The will is set only when both its topic and its message are non-empty, and it is sent with
    // QoS 1 and not retained.
    if (!TextUtils.isEmpty(mHiMqttOptions.getLastWillTopic()) && !TextUtils.isEmpty(mHiMqttOptions.getLatWillMsg())) {
      mConnOpts.setWill(mHiMqttOptions.getLastWillTopic(),
          mHiMqttOptions.getLatWillMsg().getBytes(), 1, false);
    }
    mClientId = mHiMqttOptions.getClientId();

    // Clears any RECONNECT or CHECK_PING left from an earlier session before mIsStopped is reset,
    // so a queued retry cannot start a redundant doConnect after this one.
    mHandler.removeCallbacksAndMessages(null);
    mIsStopped = false;
    // Runs on the caller's thread here; only later retries run on the handler thread.
    doConnect();
  }

  @Override
  public void subTopic(final HiMqttActionListener actionListener, String... topic) throws HiMqttException {
    if (mMqttClient == null || !mMqttClient.isConnected()) {
      throw new HiMqttException(HiMqttException.ExceptionCode.Other,
          "subTopic not allow please do startConnect first !!");
    }
    if (topic.length == 0) {
      throw new HiMqttException(HiMqttException.ExceptionCode.ParameterInvalid,
          "subTopic ,topic no data !!");
    }
    try {
      final String tag = "subTopic";
      // getDefaultQos gives each topic QoS 1, so two topics yield {1, 1}. Both Paho outcomes are
      // forwarded to notifyActionListener together with the token.
      mMqttClient.subscribe(topic, getDefaultQos(topic), null, new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
          notifyActionListener(actionListener, asyncActionToken, true, tag, null);
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable throwable) {
          notifyActionListener(actionListener, asyncActionToken, false, tag, throwable);
        }
      });
    } catch (Exception e) {
      // An exception thrown synchronously by subscribe is reported through the listener with a
      // null token instead of being rethrown, so callers see both kinds of failure through onFail.
      e.printStackTrace();
      notifyActionListener(actionListener, null, false, "subTopic", e);
    }
  }

  @Override
  public void unSubTopic(final HiMqttActionListener actionListener, String... topic) throws HiMqttException {
    if (mMqttClient == null || !mMqttClient.isConnected()) {
      throw new HiMqttException(HiMqttException.ExceptionCode.Other,
          "unSubTopic not allow please do startConnect first !!");
    }
    if (topic.length == 0) {
      throw new HiMqttException(HiMqttException.ExceptionCode.ParameterInvalid,
          "unSubTopic ,topic no data !!");
    }
    try {
      final String tag = "unSubTopic";
      // Mirrors subTopic: asynchronous results and synchronous exceptions both end up in
      // notifyActionListener.
      mMqttClient.unsubscribe(topic, null, new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
          notifyActionListener(actionListener, asyncActionToken, true, tag, null);
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable throwable) {
          notifyActionListener(actionListener, asyncActionToken, false, tag, throwable);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      notifyActionListener(actionListener, null, false, "unSubTopic", e);
    }
  }

  @Override
  public void publishMessage(final HiMqttActionListener actionListener, final String topic, final String message) throws HiMqttException {

    if (mMqttClient == null || !mMqttClient.isConnected()) {
      // Unlike subTopic and unSubTopic, publishing failures are also reported through CommonUtils
      // before the exception is thrown.
      CommonUtils.reportExceptionPushMessage("008014", "publishMessage not allow please do startConnect first !!");
      throw new HiMqttException(HiMqttException.ExceptionCode.Other,
          "publishMessage not allow please do startConnect first !!");
    }
    if (TextUtils.isEmpty(message) || TextUtils.isEmpty(topic)) {
      CommonUtils.reportExceptionPushMessage("008014", "publishMessage ,topic or message no data !!");
      throw new HiMqttException(HiMqttException.ExceptionCode.ParameterInvalid,
          "publishMessage ,topic or message no data !!");
    }
    try {
      final String tag = "publishMessage";
      // The text is sent as bytes in the platform default charset, with QoS 1 and not retained.
      mMqttClient.publish(topic, message.getBytes(), 1, false, null, new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
          notifyActionListener(actionListener, asyncActionToken, true, tag, null);
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable throwable) {
          notifyActionListener(actionListener, asyncActionToken, false, tag, throwable);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      notifyActionListener(actionListener, null, false, "publishMessage", e);
    }
  }

  /**
   * Tears down the previous client and starts a fresh asynchronous connect. Success schedules
   * CHECK_PING, and failure schedules RECONNECT in 5 seconds, which calls back here. The cycle
   * repeats until a connect succeeds or mIsStopped is set.
   */
  private void doConnect() {
    try {
      if (mqttNativeStreamCallBack != null) {
        // Invalidating the old callback first means a connectionLost raised by the disconnect
        // below does not queue another reconnect.
        mqttNativeStreamCallBack.setValid(false);
      }
      if (mMqttClient != null) {
        try {
          // A failing disconnect is swallowed so that close is still attempted. A failing close is
          // caught by the outer try, so a new client is created in either case.
          mMqttClient.disconnect();
        } catch (Exception e) {
          e.printStackTrace();
        }
        mMqttClient.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      HiMqttLog.i(TAG, "doConnect!!!");
      final MqttNativeStreamCallBack streamCallBack = new MqttNativeStreamCallBack();
      mqttNativeStreamCallBack = streamCallBack;
      final MqttAsyncClient client = new MqttAsyncClient(mHiMqttOptions.getBroker(), mHiMqttOptions.getClientId(), null);
      // Assigned before connect so the listener's identity check recognises this attempt as the
      // current one.
      mMqttClient = client;
      client.connect(mConnOpts, null, new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken token) {
          HiMqttLog.i(TAG, "doConnect onSuccess!!");
          // If a newer doConnect replaced this client, or the instance was stopped while
          // connecting, the late connection is closed instead of used.
          if (client != mMqttClient || mIsStopped) {
            try {
              client.disconnect();
              client.close();
            } catch (Exception e) {
              e.printStackTrace();
            }
            return;
          }
          // The stream callback is attached only after success, so a superseded attempt never
          // dispatches messages.
          client.setCallback(streamCallBack);
          setDisconnectBufferOptions();
          HiMqttCallBack callBack = mHiMqttCallBack;
          if (callBack != null) {
            callBack.onConnectionSuccess(mClientId, "HiMqttClient connect success!");
          }
          // Any pending retry is dropped, and the status check first runs one keep-alive interval
          // later; for example, 60 seconds becomes 60000 ms.
          mHandler.removeMessages(RECONNECT);
          mHandler.removeMessages(CHECK_PING);
          mHandler.sendEmptyMessageDelayed(CHECK_PING, mHiMqttOptions.getKeepAliveInterval() * 1000);
        }

        @Override
        public void onFailure(IMqttToken token, Throwable exception) {
          // A stale or stopped attempt neither retries nor reports failure.
          if (client != mMqttClient || mIsStopped) {
            return;
          }
          mHandler.removeMessages(RECONNECT);
          // Replaces any pending retry with one due in 5 seconds, so failures never stack up
          // several retries.
          mHandler.sendEmptyMessageDelayed(RECONNECT, 5 * 1000);
          HiMqttCallBack callBack = mHiMqttCallBack;
          if (callBack != null) {
            callBack.onConnectionLost(mClientId, new HiMqttException(HiMqttException.ExceptionCode.Other, "HiMqttClient connect fail!", exception));
          }
          HiMqttLog.e(TAG, "error happens when connect with server");
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      // Synchronous failures, such as an unusable broker URI or an exception from connect, also
      // retry in 5 seconds and are reported as a lost connection.
      mHandler.removeMessages(RECONNECT);
      mHandler.sendEmptyMessageDelayed(RECONNECT, 5 * 1000);
      mHiMqttCallBack.onConnectionLost(mClientId, new HiMqttException(HiMqttException.ExceptionCode.Other,
          "HiMqttClient connect exception!", e));
    }
  }

  @Override
  public boolean isConnected() {
    return mMqttClient != null && mMqttClient.isConnected();
  }

  /**
   * Lets the client queue up to getOfflineBufferLen messages in memory while it is disconnected.
   * Because the oldest messages are not deleted, publishes beyond that size are rejected instead
   * of evicting earlier ones.
   */
  private void setDisconnectBufferOptions() {
    if (mMqttClient != null) {
      DisconnectedBufferOptions bufferOptions = new DisconnectedBufferOptions();
      bufferOptions.setBufferEnabled(true);
      bufferOptions.setBufferSize(mHiMqttOptions.getOfflineBufferLen());
      bufferOptions.setPersistBuffer(false);
      bufferOptions.setDeleteOldestMessages(false);
      mMqttClient.setBufferOpts(bufferOptions);
    }
  }

  @Override
  public void onNetChange(final boolean isConnect) {
    // Only a regained network with an existing but disconnected client triggers an immediate
    // retry. Losing the network does nothing here, and before the first startConnect mMqttClient
    // is null, so nothing happens either.
    if (isConnect) {
      if (mMqttClient != null && !mMqttClient.isConnected()) {
        // Reconnect right away
        mHandler.removeMessages(RECONNECT);
        mHandler.sendEmptyMessage(RECONNECT);
      }
    }
  }

  @Override
  public void destroy() {
    // Stops reconnects first so that callbacks arriving during teardown are ignored. The queue is
    // then cleared and the thread quit, so later RECONNECT and CHECK_PING messages are never
    // delivered.
    mIsStopped = true;
    if (mHandler != null) {
      mHandler.removeCallbacksAndMessages(null);
    }
    if (mHandlerThread != null) {
      mHandlerThread.quit();
    }
    if (mHiMqttCallBack != null) {
      mHiMqttCallBack = null;
    }
    if (mMqttClient != null) {
      try {
        // Disconnects asynchronously. The client is neither closed nor cleared here, so
        // isConnected reflects its state afterwards.
        mMqttClient.disconnect(null, new IMqttActionListener() {
          @Override
          public void onSuccess(IMqttToken asyncActionToken) {
            HiMqttLog.i(TAG, "destroy onSuccess!");
          }

          @Override
          public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            HiMqttLog.i(TAG, "destroy onFailure!");
            exception.printStackTrace();
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void disconnect(final IMqttActionListener iMqttActionListener) {
    // Unlike destroy, this keeps the handler thread and mHiMqttCallBack, so a later startConnect
    // can reconnect and resume retries.
    mIsStopped = true;
    if (mMqttClient != null) {
      try {
        mMqttClient.disconnect(null, new IMqttActionListener() {
          @Override
          public void onSuccess(IMqttToken asyncActionToken) {
            HiMqttLog.i(TAG, "disconnect onSuccess!");
            if (iMqttActionListener != null) {
              iMqttActionListener.onSuccess(asyncActionToken);
            }
          }

          @Override
          public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            HiMqttLog.i(TAG, "disconnect onFailure!");
            exception.printStackTrace();
            if (iMqttActionListener != null) {
              iMqttActionListener.onFailure(asyncActionToken, exception);
            }
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
        if (iMqttActionListener != null) {
          // A synchronous failure reaches the caller's listener with a null token.
          iMqttActionListener.onFailure(null, e);
        }
      }
    }
  }

  /**
   * Returns one QoS 1 entry per topic, as subscribe expects an array of equal length; for example,
   * three topics give {1, 1, 1}.
   */
  private int[] getDefaultQos(String... topics) {
    int[] qos = new int[topics.length];
    for (int index = 0; index < topics.length; index++) {
      qos[index] = 1;
    }
    return qos;
  }

  /**
   * Builds one summary such as "subTopic=>isSuccess:true,topics:[a, b]", which serves as both the
   * debug log line and the success payload. On failure only the throwable reaches the listener.
   */
  private void notifyActionListener(final HiMqttActionListener listener, IMqttToken mqttToken, final boolean success, final String tag, Throwable throwable) {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(tag).append("=>").append("isSuccess:").append(success);
    if (mqttToken != null) {
      if (mqttToken.getTopics() != null) {
        stringBuffer.append(",").append("topics:").append(Arrays.toString(mqttToken.getTopics()));
      }
    }
    if (throwable != null) {
      stringBuffer.append(",").append("throwable:").append(throwable.getMessage());
    }
    HiMqttLog.d(TAG, "notifyActionListener=>:", stringBuffer.toString());
    // The log is written before this check, so results are recorded even when there is no
    // listener.
    if (listener == null) {
      return;
    }
    if (success) {
      listener.onSuccess(stringBuffer.toString());
    } else {
      listener.onFail(throwable);
    }
  }

  /**
   * Reschedules itself every keep-alive interval as long as a client exists, even after the
   * connection is lost. It only logs the connection state and never reconnects.
   */
  private void checkPingPong() {
    if (mMqttClient == null) {
      return;
    }
    mHandler.removeMessages(CHECK_PING);
    mHandler.sendEmptyMessageDelayed(CHECK_PING, mHiMqttOptions.getKeepAliveInterval() * 1000);
    try {
      HiMqttLog.i(TAG, "client is connect:", mMqttClient.isConnected(),
          "versionName:", "0.14", ", versionCode:", 14);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * One instance is created per connect attempt. valid becomes false when doConnect replaces the
   * client, so callbacks from the old connection neither reconnect nor dispatch messages.
   */
  private class MqttNativeStreamCallBack implements MqttCallback {
    private boolean valid = true;

    public boolean isValid() {
      return valid;
    }

    public void setValid(boolean valid) {
      this.valid = valid;
    }

    @Override
    public void connectionLost(Throwable cause) {
      if (cause != null) {
        cause.printStackTrace();
      }
      HiMqttLog.e(TAG, "connectionLost=>mClientId:", mClientId, ",isStop:", mIsStopped, ",valid:", valid);
      // Only the current connection of a running instance reacts to a loss.
      if (!mIsStopped && valid) {
        if (cause instanceof MqttException) {
          // reason code 4: no automatic reconnect
          if (((MqttException) cause).getReasonCode() == 4) {
            mHandler.removeMessages(RECONNECT);
          } else {
            mHandler.removeMessages(RECONNECT);
            mHandler.sendEmptyMessageDelayed(RECONNECT, 5 * 1000);
          }
        } else {
          mHandler.removeMessages(RECONNECT);
          mHandler.sendEmptyMessageDelayed(RECONNECT, 5 * 1000);
        }

        if (mHiMqttCallBack != null) {
          mHiMqttCallBack.onConnectionLost(mClientId, new HiMqttException(HiMqttException.ExceptionCode.ConnectLost, "connectionLost", cause));
        } else {
          HiMqttLog.e(TAG, "mHiMqttCallBack is null mIsStopped:", mIsStopped);
        }
      }
    }

    @Override
    public void messageArrived(String topic, MqttMessage mqttMessage) throws Exception {
      // A null message becomes the empty string; otherwise the payload is converted through
      // MqttMessage.toString.
      String message = mqttMessage == null ? "" : mqttMessage.toString();
      HiMqttLog.d(TAG, "messageArrived=>", topic, ",isStop:", mIsStopped, ",valid:", valid, ",mqttMessage:", message);
      // Messages from a stopped instance or a superseded client are logged but not reported or
      // dispatched.
      if (mIsStopped || !valid) {
        HiMqttLog.w(TAG, "messageArrived, DO NOT DISPATCH EVENT, cause : mIsStopped=", mIsStopped, ", valid=", valid);
        return;
      }
      CommonUtils.reportBusinessSendRecviceMessage("201000", message);
      if (mHiMqttCallBack != null) {
        mHiMqttCallBack.onMessageArrived(new ReceivedMessage(topic, message));
      } else {
        HiMqttLog.e(TAG, "mHiMqttCallBack is null mIsStopped:", mIsStopped);
      }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
      // Delivery confirmations are only logged; publish results reach callers through the listener
      // passed to publishMessage.
      HiMqttLog.d(TAG, "deliveryComplete mClientId:", mClientId);
    }
  }
}
