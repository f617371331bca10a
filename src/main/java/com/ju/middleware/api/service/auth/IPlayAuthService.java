/*
 * Stores and returns the device serial number used for playback authorization.
 */
package com.ju.middleware.api.service.auth;

/**
 * 播放鉴权服务
 */
public interface IPlayAuthService {
  void saveDeviceSerialNumber(String sn);
  String getDeviceSerialNumber();
}
