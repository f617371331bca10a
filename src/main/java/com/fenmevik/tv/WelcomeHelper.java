/*
 * Singleton with three device-state checks: whether setup is still pending, whether a named
 * activity is at the top of the most recent task, and whether a persisted test-mode system
 * property is set.
 */
package com.fenmevik.tv;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;

import java.util.List;

public class WelcomeHelper {
  private static final String TAG = "WelcomeHelper";

  private WelcomeHelper() {
    super();
  }
  private static volatile WelcomeHelper m_instance = null;
  public static WelcomeHelper getInstance() {
    if (m_instance == null) {
      synchronized (WelcomeHelper.class) {
        if (m_instance == null) {
          m_instance = new WelcomeHelper();
        }
      }
    }
    return m_instance;
  }

  public boolean isTvWelcome(Context context) {
    Log.i(TAG, "isTvWelcome, check whether welcome is running");

    try {
      // A missing setting reads as 0, so any value other than 1 counts as welcome running; an
      // exception gives false.
      final int provisioned = Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 0);
      return (provisioned != 1) ? true : false;
    } catch (Exception e) {
      e.printStackTrace();
      Log.e(TAG, "isTvWelcome, show Exception: " + e);
      return false;
    }
  }

  public boolean isTopActivity(Context context, String activity) {

    final ActivityManager am = (ActivityManager) context
        .getSystemService(context.ACTIVITY_SERVICE);

    // Only the most recent task is fetched, and its top activity's class name must equal the
    // argument exactly.
    List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);

    if (runningTasks != null && runningTasks.size() > 0) {
      if (activity.equals(runningTasks.get(0).topActivity.getClassName())) {
        return true;
      }
    }

    return false;
  }

  public boolean isTvInTestMode(){
    // False when the property is unset.
    return android.os.SystemProperties.getBoolean("persist.sys.test.mode", false) ;
  }

}
