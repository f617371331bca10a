/*
 * Shared launcher constants: business tags that identify push and status messages, broadcast
 * action strings, two spoken phrases for returning to the top, a payment request code and a cloud
 * key. Most are compile-time literals, but CLOUD_APP_KEY_FOR_VOD is fetched from EncryptionManager
 * when the class is first initialized.
 */
package com.ju.homepage.util;

import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;

public class LauncherCompatConfig {

  public static final String BUSINESS_TAG_HOME_PAGE_REFRESH = "1802001";
  public static final String BUSINESS_TAG_HOME_STATUS_CHANGED = "8001004";
  public static final String BUSINESS_TAG_HOME_INFO_CHANGED = "8001005";

  public static final String BUSINESS_TAG_KIDS = "4001000";
  public static final String BUSINESS_TAG_SCREEN_ROOM_INVITE = "7001003";

  /**
   * 推送消息 点播
   */
  public static final String BUSINESS_TAG_PUSH_MSG_VOD = "3001:700001";
  /**
   * 推送消息 体育
   */
  public static final String BUSINESS_TAG_PUSH_MSG_SPORT = "3001:700004";
  /**
   * 推送消息 芒果直播
   */
  public static final String BUSINESS_TAG_PUSH_MSG_MANGO_LIVE = "3001:700034";

  /**
   * 是否支持 launcher可视功能，当前始终不支持
   */
  public static boolean isSupportLauncherVisibilityFunc(){
    return false;
  }

  public static final String AIOT_SWITCH_MODE = "com.zalmevik.mode";
  public static final String AIOT_CANCEL_MODE = "com.zalmevik.cancelmode";
  /**
   * Two wordings of the same return-to-top command.
   */
  public static final String CMD_TO_TOP1 = "返回顶部";
  public static final String CMD_TO_TOP2 = "回到顶部";
  public static final int REQUESTCODE_SINGLE_PAY = 3;
  public static final String SILO_INPUT_SOURCE_COMPLETE_INTENT =
      "com.fenmevik.tv.systemui.SILO_INPUT_SOURCE_COMPLETE";
  public static final String SILO_LAUNCHER_ACTION =
      "com.fenmevik.tv.policy.SILO_LAUNCH_EVENT";

  //message 模块推送服务的广播内容
    public static final String ACTION_MESSAGE_SERVICE = "messageservice.applicationchannel.broadcast";
    /**
     * Read at class initialization, so the first access to a non-constant member such as this one
     * or isSupportLauncherVisibilityFunc triggers the lookup. Compile-time String constants are
     * inlined and do not trigger it.
     */
    public static final String CLOUD_APP_KEY_FOR_VOD = EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_CLOUD_APP_KEY_FOR_VOD);

  public static final String ACTION_STR_POWER_ON = "android.intent.action.ACTION_PANEL_ON";
  public static final String ACTION_STR_POWER_OFF = "android.intent.action.ACTION_PREPARE_SHUTDOWN";

}
