/*
 * Thin entry points into ExposureManager for tracking which home-page cards are seen, plus one
 * shared exposure reporter whose settings depend on a loggable flag read when the class loads.
 */
package com.ju.homepage.util;

import android.app.Activity;
import android.util.Log;

import com.ju.homepage.imp.uitemplate.reporter.LauncherCardsExposureReporter;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;

public class LauncherExposeUtils {

  private static final String TAG = "LauncherExposeUtils";

  /**
   * Must stay above LAUNCHER_REPORTER, which reads it, because static fields initialize in text
   * order.
   */
  private static boolean DEBUG = Log.isLoggable("launcher_exposure", Log.DEBUG);

  /**
   * The debug branch passes 10 and 30*1000 in place of 20 and 120*1000, and the third argument is
   * the same in both.
   */
  private static final LauncherCardsExposureReporter LAUNCHER_REPORTER = DEBUG ? new LauncherCardsExposureReporter(10, 30*1000, 208007) : new LauncherCardsExposureReporter(20, 120*1000, 208007);


  public static final void openSwitch() {
    ExposureManager.openSwitch();
  }

  /**
   * Starts tracing the container when it becomes visible and stops tracing it when it is hidden.
   */
  public static final void onRecyclerViewVisbieChanged(Activity activity,IExposureExternalContainer container, boolean isVisible) {
    if(isVisible) {
      ExposureManager.startTrace(activity,container);
    } else {
      ExposureManager.stopTrace(activity,container);
    }
  }

  public static final void onRecyclerViewScrollChanged(Activity activity,IExposureExternalContainer container, boolean isScroll) {
    ExposureManager.changeContinuousState(activity,container, 11, isScroll);
  }

  public static boolean isDebug() {
    return DEBUG;
  }

  public static LauncherCardsExposureReporter getReporter() {
    return LAUNCHER_REPORTER;
  }
}
