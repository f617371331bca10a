/*
 * A checked exception that carries an ExceptionCode alongside its message and optional cause, so
 * callers can branch on the kind of failure. HiMqttClientImpl throws it for invalid parameters and
 * for calls made while not connected, and passes it to onConnectionLost.
 */
package com.ju.sdk.message.mqtt.dao;

public class HiMqttException extends Exception {
  private ExceptionCode mExceptionCode;

  public HiMqttException(ExceptionCode code, String msg, Throwable cause) {
    super(msg, cause);
    mExceptionCode = code;
  }

  public HiMqttException(ExceptionCode code, String msg) {
    super(msg);
    mExceptionCode = code;
  }

  public ExceptionCode getCode() {
    return mExceptionCode;
  }

  @Override
  public void printStackTrace() {
    super.printStackTrace();
  }

  @Override
  public String toString() {
    final StringBuffer sb = new StringBuffer("HiMqttException{");
    sb.append("mExceptionCode=").append(mExceptionCode);
    sb.append("msg=").append(getMessage());
    sb.append('}');
    return sb.toString();
  }

  public enum ExceptionCode {
    ParameterInvalid,
    ClientCreateFail,
    ConnectFail,
    ConnectLost,
    Other
  }
}
