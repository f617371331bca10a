/*
 * Keeps a static map from each activity context to its IStateMonitor listeners and forwards
 * activity lifecycle, silo change, app switch, TV rotation and network events to them. init must
 * run first: it stores the Application and builds the single AppMonitor, which registers a
 * broadcast receiver and activity lifecycle callbacks. watch and unwatch maintain the map, and the
 * static dispatch methods walk it. NetMonitor, once constructed, debounces connectivity broadcasts
 * on the main-looper Handler H and then reports to every listener. H also times the end of a
 * rotation.
 */
package com.ju.middleware.ui.uitemplate.util;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.CheckTVType;
import com.ju.device.ability.Configurations;
import com.ju.lb.comm.LBTools;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.stick.LauncherActivityHookEvent;
import com.ju.middleware.utils.PackageUtils;
import com.ju.video.play.adpter.NetworkChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class StateMonitorManager {
  private static final String TAG = "StateMonitorManager";
  private static Application sApplication;
  private static Handler H = new Handler(Looper.getMainLooper());

  public static final int CREATE = 1;
  public static final int START = 2;
  public static final int RESUME = 3;
  public static final int PAUSE = 4;
  public static final int STOP = 5;
  public static final int DESTROY = 6;
  public static final int INIT = 7;

  /**
   * Only the first call does any work and returns true; later calls return false and ignore their
   * context. When no sticky LauncherActivityHookEvent exists, a new one with mHasHooked set to
   * true is used, which turns off the notCompatibleActivity filter in AppMonitor.
   */
  public static final boolean init(Context context) {
    LogUtil.w(TAG, "##### init: " + context);
    if (sApplication == null) {
      sApplication = (Application) context.getApplicationContext();
      IEventDistributionService eventDistributionService = HostComponentContextHolder.get().getService(IEventDistributionService.class);
      LauncherActivityHookEvent event = eventDistributionService.getStickEvent(LauncherActivityHookEvent.class);
      if (event == null) {
        LogUtil.w(TAG, "null == event");
        event = new LauncherActivityHookEvent();
        event.mHasHooked = true;
      }
      LogUtil.w(TAG, "##### event.mHasHooked= " + event.mHasHooked);
      sAppMonitor = new AppMonitor(sApplication, event.mHasHooked);
      return true;
    }
    return false;
  }

  /**
   * Keyed by the context passed to watch. Lifecycle callbacks look entries up by Activity, so a
   * listener only gets activity events when it registered with the activity itself.
   */
  private static final HashMap<Context, ArrayList<IStateMonitor>> sVideoViews = new HashMap<>();

  /**
   * Both LBTools checks must pass or nothing is registered. A monitor already in the list, by
   * equals, is not added twice, but the initial callbacks below are still sent again.
   */
  public static final boolean watch(Context activity, IStateMonitor monitor) {
    LogUtil.w(TAG, "##### watch: " + activity + " " + monitor);
    if (!LBTools.checkFinishedActivity(activity)) {
      return false;
    }
    if (!LBTools.checkActivity(activity)) {
      return false;
    }
    ArrayList<IStateMonitor> videos = sVideoViews.get(activity);
    if (videos == null) {
      videos = new ArrayList<>();
      videos.add(monitor);
      sVideoViews.put(activity, videos);
    } else {
      if (!videos.contains(monitor)) {
        videos.add(monitor);
        LogUtil.w(TAG, "##### watch: videos size " + videos.size());
      }
    }
    // Newly watched monitors are told at once that the source is shown and whether a rotation is
    // in progress, so they start in sync. Before init, sAppMonitor is null and the rotation state
    // is not pushed.
    monitor.onAndroidSourceShown(true);
    if (sAppMonitor != null) {
      monitor.onTvRotateStart(sAppMonitor.isTvRotating());
    }
    return true;
  }

  /**
   * Only checkActivity is applied here. Returns false when that check fails and true when the
   * context has no list at all; otherwise it returns whether the monitor was in the list.
   */
  public static final boolean unwatch(Context activity, IStateMonitor monitor) {
    LogUtil.w(TAG, "##### unwatch: " + activity + " " + monitor);
    if (!LBTools.checkActivity(activity)) {
      return false;
    }
    ArrayList<IStateMonitor> videos = sVideoViews.get(activity);
    if (videos != null) {
      boolean remove = videos.remove(monitor);
      // An emptied list is removed, so the map never keeps a context with no listeners.
      if (videos.isEmpty()) {
        sVideoViews.remove(activity);
      }
      return remove;
    }
    return true;
  }

  /**
   * Silo变化
   */
  private static final void onSiloChanged(boolean onOut) {
    LogUtil.i(TAG, "onSiloChanged: " + onOut);
    Set<Context> keys = sVideoViews.keySet();
    for (Context activity : keys) {
      ArrayList<IStateMonitor> videos = sVideoViews.get(activity);
      if (videos != null) {
        for (IStateMonitor monitor : videos) {
          monitor.onSiloChanged(onOut);
        }
      }
    }
  }

  /**
   * 应用切换
   */
  private static final void onAppSwitched(boolean onOut) {
    LogUtil.i(TAG, "onAppSwitched: " + onOut);
    Set<Context> keys = sVideoViews.keySet();
    for (Context activity : keys) {
      ArrayList<IStateMonitor> videos = sVideoViews.get(activity);
      if (videos != null) {
        for (IStateMonitor monitor : videos) {
          monitor.onAppSwitched(onOut);
        }
      }
    }
  }

  /**
   * 电视旋转状态变化
   */
  private static final void onTvRotateStart(boolean onOut) {
    LogUtil.i(TAG, "onAndroidSourceShown-start:", onOut);
    Set<Context> keys = sVideoViews.keySet();
    for (Context activity : keys) {
      ArrayList<IStateMonitor> videos = sVideoViews.get(activity);
      if (videos != null) {
        for (IStateMonitor monitor : videos) {
          monitor.onTvRotateStart(onOut);
        }
      }
    }
  }

  /**
   * Only the listeners of this one activity are told. state is one of the CREATE to STOP constants
   * and is passed through unchanged.
   */
  private static final void onActivityShown(Activity activity, boolean onOut, int state) {
    LogUtil.i(TAG, "onActivityShown: " + activity + " " + onOut);
    ArrayList<IStateMonitor> videos = sVideoViews.get(activity);
    if (videos != null) {
      for (IStateMonitor monitor : videos) {
        if (monitor != null) {
          monitor.onActivityShown(onOut, state);
        }
      }
    }
  }

  private static final void onActivityReleased(Activity activity) {
    LogUtil.i(TAG, "onActivityReleased: " + activity);
    // The entry is taken out of the map before the listeners run, so the listeners are dropped
    // even if they never call unwatch. An unwatch made from inside onActivityReleased finds no
    // list and returns true, provided checkActivity passes.
    ArrayList<IStateMonitor> videos = sVideoViews.remove(activity);
    if (videos != null) {
      for (IStateMonitor monitor : videos) {
        if (monitor != null) {
          monitor.onActivityReleased();
        }
      }
    }
  }

  private static final void onNetConnected(boolean success) {
    LogUtil.i(TAG, "onNetConnected: " + success);
    Set<Context> keys = sVideoViews.keySet();
    for (Context activity : keys) {
      ArrayList<IStateMonitor> videos = sVideoViews.get(activity);
      if (videos != null) {
        for (IStateMonitor monitor : videos) {
          monitor.onNetConnected(success);
        }
      }
    }
  }

  private static AppMonitor sAppMonitor;

  /**
   * Sends onNetConnected to every listener once the connection state has settled.
   */
  static final class NetMonitor extends BroadcastReceiver {

    /**
     * Reads sApplication, so it relies on init having run before the first check fires.
     */
    private Runnable task = new Runnable() {

      @Override
      public void run() {
        boolean networkConnected = NetworkChecker.isNetworkConnected(sApplication);
        connected = networkConnected;
        LogUtil.i(TAG,"NetMonitor-task-connected:" + connected);
        onNetConnected(networkConnected);
      }
    };

    /**
     * Assumed connected until the first delayed check has run.
     */
    private boolean connected = true;
    private final int DELAY_TIME = 2500;

    public NetMonitor(Context context) {
      LogUtil.i(TAG, "@@@@@ NetMonitor register receiver.");
      IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
      context.registerReceiver(this, intentFilter);
      // 2.5s后检查网络状态
      if (H != null && task != null) {
        H.removeCallbacks(task);
        H.postDelayed(task, DELAY_TIME);
      }
    }

    boolean isConnected() {
      return this.connected;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      LogUtil.i(TAG, "NetMonitor onReceive: " + intent);
      if (H != null && task != null) {
        // Removing the pending task before posting it again debounces bursts: broadcasts at 0 ms
        // and 1000 ms give a single check at 3500 ms.
        H.removeCallbacks(task);
        H.postDelayed(task, DELAY_TIME);
      }
    }
  }


  /**
   * Created once by init. It tracks the current top activity and turns broadcasts and lifecycle
   * callbacks into the static dispatch calls of the outer class.
   */
  static final class AppMonitor extends BroadcastReceiver implements Application.ActivityLifecycleCallbacks {
    private static final String APP_SWITCHED = "com.fenmevik.launcher.appswitch";
    private static final String VERTICAL_ROTATE_START = "com.zalmevik.set_moto_spin";
    /**
     * Keys are top component class names and values are the package they switch to.
     * handleAppSwitched uses them to ignore a switch that does not cover the whole screen.
     */
    private static final Map<String, String> COMPONENTS_NOT_FULL_SCREEN = new HashMap<>();

    /**
     * Components that are not full screen, mapped to the package that shows them.
     */
    static {
      COMPONENTS_NOT_FULL_SCREEN.put(
          "com.zalmevik.tv.social.activity.SocialContactDetailActivity", "com.zalmevik.tv.videochat.social");
      COMPONENTS_NOT_FULL_SCREEN.put(
          "com.zalmevik.tv.videochat.activity.chat.ListenWindowActivity", "com.zalmevik.tv.videochat");
    }

    /**
     * Apps that are not full screen.
     */
    private static final ArrayList<String> APP_NOT_FULL_SCREEN = new ArrayList<>();

    static {
      APP_NOT_FULL_SCREEN.add("com.android.tv.settings");
      APP_NOT_FULL_SCREEN.add("com.fenmevik.recent");
      APP_NOT_FULL_SCREEN.add("com.fenmevik.smartsensecenter");
      APP_NOT_FULL_SCREEN.add("com.zalmevik.tv.tiletransition");
    }

    private final String myPackageName;
    private final String mySiloName;
    private Activity topActivity;
    /**
     * Set while a rotation is in progress; runnableRotate clears it once DURATION_ROTATE has
     * passed.
     */
    private boolean tvRotating = false;

    private final int DURATION_ROTATE = 8000;
    private Runnable runnableRotate = new Runnable() {

      @Override
      public void run() {
        tvRotating = false;
        onTvRotateStart(false);
      }
    };
    private boolean mHostActivityHooked;

    AppMonitor(Application application, boolean hooked) {
      mHostActivityHooked = hooked;
      myPackageName = application.getPackageName();
      mySiloName = LBTools.getMySiloName(application);
      IntentFilter intentFilter = new IntentFilter();
      // The app switch action is only subscribed on the device type that CheckTVType tests for.
      // The silo and rotation actions are always subscribed.
      if (CheckTVType.isVidda6()) {
        intentFilter.addAction(APP_SWITCHED);
      }
      // 切换Silo状态回调
      intentFilter.addAction("com.fenmevik.tv.systemui.SILO_CHANGED");
      // dispatch tv rotating start
      intentFilter.addAction("com.zalmevik.set_moto_spin");
      application.registerReceiver(this, intentFilter);
      LogUtil.i(TAG, "@@@@@ ActivityMonitor register receiver.");
      application.registerActivityLifecycleCallbacks(this);
    }

    boolean isTvRotating() {
      return this.tvRotating;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      // A broadcast with no action makes requireNonNull throw. The case labels are the same
      // strings as the constants and filter actions above.
      String action = Objects.requireNonNull(intent.getAction());
      switch (action) {
        case "com.zalmevik.set_moto_spin":
          handleTvRotate();
          break;
        case "com.fenmevik.tv.systemui.SILO_CHANGED":
          handleSiloChanged(intent);
          break;
        case "com.fenmevik.launcher.appswitch":
          handleAppSwitched(intent);
          break;
        default:
          break;
      }
    }

    /**
     * Only a switch that crosses this app's own package is reported. Leaving it gives
     * onAppSwitched(true) and entering it gives false; a switch between two other apps, or within
     * this one, gives nothing. A missing extra never equals myPackageName.
     */
    private void handleAppSwitched(Intent intent) {
      Bundle bundle = intent.getExtras();
      LogUtil.w(TAG, "handleAppSwitched: " + (bundle == null ? 0 : bundle.size()) + " " + bundle);

      String previousPkg = intent.getStringExtra("previousAPP");
      String newPkg = intent.getStringExtra("newAPP");
      String topCom = intent.getStringExtra("topCom");

      boolean prevIsMe = myPackageName.equals(previousPkg);
      boolean newIsMe = myPackageName.equals(newPkg);
      LogUtil.i(TAG, "handleAppSwitched-prevIsMe:", prevIsMe, " ,newIsMe:", newIsMe);
      // Leaving for a package in APP_NOT_FULL_SCREEN, or for the package mapped to the current top
      // component, is not reported, since such a window does not cover the whole screen.
      if (prevIsMe && !newIsMe) {
        if (COMPONENTS_NOT_FULL_SCREEN.containsKey(topCom) && !TextUtils
            .isEmpty(newPkg) && newPkg.equals(COMPONENTS_NOT_FULL_SCREEN.get(topCom))) {
          LogUtil.i(TAG, "components is not full screen, do nothing.");
          return;
        }
        if (APP_NOT_FULL_SCREEN.contains(newPkg)) {
          LogUtil.i(TAG, "new app is not full screen, do nothing.");
          return;
        }
        onAppSwitched(true);
      } else if (!prevIsMe && newIsMe) {
        onAppSwitched(false);
      }
    }

    private void handleSiloChanged(Intent intent) {
      // Silo changes are ignored completely on devices where Configurations.isPX530() is true.
      if (Configurations.isPX530()) {
        return;
      }
      String siloType = intent.getStringExtra("fenmevik_current_silo");
      String preSiloType = intent.getStringExtra("fenmevik_previous_silo");
      LogUtil.i(TAG, "handleSiloChanged-siloType:", siloType, " ,preSiloType:", preSiloType);
      if (CheckTVType.isVidda6() &&
          APP_NOT_FULL_SCREEN.contains(siloType)) {
        return;
      }
      // Compared against the silo name from LBTools. As with app switches, only a move out of this
      // silo or back into it is reported.
      boolean prevIsMe = mySiloName.equals(preSiloType);
      boolean newIsMe = mySiloName.equals(siloType);
      LogUtil.i(TAG, "handleSiloChanged-prevIsMe:", prevIsMe, " ,newIsMe:", newIsMe);
      if (prevIsMe && !newIsMe) {
        onSiloChanged(true);
      } else if (!prevIsMe && newIsMe) {
        onSiloChanged(false);
      }
    }

    private void handleTvRotate() {
      LogUtil.i(TAG, "handleTvRotate");
      // Each broadcast cancels the pending reset and schedules a new one, so the rotating state is
      // extended. Broadcasts at 0 ms and 5000 ms end the rotation at 13000 ms. Listeners are
      // notified before tvRotating becomes true.
      H.removeCallbacks(runnableRotate);
      onTvRotateStart(true);
      tvRotating = true;
      H.postDelayed(runnableRotate, DURATION_ROTATE);
    }

    private void activityIn(Activity activity, int state) {
      LogUtil.w(TAG, "@@@@@@@ activityIn: " + activity);
      onActivityShown(activity, true, state);
    }

    private void activityOut(Activity activity, int state) {
      LogUtil.w(TAG, "@@@@@@@ activityOut: " + activity);
      onActivityShown(activity, false, state);
    }

    private void activityDestroy(Activity activity) {
      LogUtil.w(TAG, "@@@@@@@ activityDestroy: " + activity);
      onActivityReleased(activity);
    }

    @Override
    public void onActivityCreated(
        Activity activity, Bundle savedInstanceState) {
      LogUtil.w(TAG, "onActivityStarted: " + activity);
      if (notCompatibleActivity(activity)) {
        return;
      }
      // A different top activity is first reported as out with the DESTROY state, and only then is
      // the new one reported as in. For example, if A is top and B is created, A gets
      // onActivityShown(false, DESTROY) and B gets (true, CREATE).
      Activity previous = topActivity;
      if (null != previous && previous != activity) {
        activityOut(previous, DESTROY);
      }
      topActivity = activity;
      activityIn(activity, CREATE);
    }

    @Override
    public void onActivityStarted(Activity activity) {
      LogUtil.w(TAG, "onActivityStarted: " + activity);
      if (notCompatibleActivity(activity)) {
        return;
      }
      Activity previous = topActivity;
      if (null != previous && previous != activity) {
        activityOut(previous, DESTROY);
      }
      topActivity = activity;
      activityIn(activity, START);
    }

    @Override
    public void onActivityResumed(Activity activity) {
      LogUtil.w(TAG, "onActivityResumed: " + activity);
      if (notCompatibleActivity(activity)) {
        return;
      }
      Activity previous = topActivity;
      if (null != previous && previous != activity) {
        activityOut(previous, DESTROY);
      }
      topActivity = activity;
      activityIn(activity, RESUME);
    }

    @Override
    public void onActivityPaused(Activity activity) {
      LogUtil.w(TAG, "onActivityPaused: " + activity);
      if (notCompatibleActivity(activity)) {
        return;
      }
      // The top activity is cleared only when it is this activity, so a later start of another
      // activity does not report it as out a second time. This one is still reported as out with
      // PAUSE.
      if (topActivity == activity) {
        topActivity = null;
      }
      activityOut(activity, PAUSE);
    }

    @Override
    public void onActivityStopped(Activity activity) {
      LogUtil.w(TAG, "onActivityStopped: " + activity);
      if (notCompatibleActivity(activity)) {
        return;
      }
      if (topActivity == activity) {
        topActivity = null;
      }
      activityOut(activity, STOP);
    }

    /**
     * Filtering only applies when the host activity was not hooked. In that case an activity is
     * skipped when its class name equals PackageUtils.getPackageName().
     */
    private boolean notCompatibleActivity(Activity activity) {
      if (!mHostActivityHooked) {
        String topClassName = activity.getClass().getName();
        boolean notCompatibleActivity = PackageUtils.getPackageName().equals(topClassName);
        LogUtil.i(TAG, activity + " is not compatible activity = " + notCompatibleActivity);
        return notCompatibleActivity;
      }
      return false;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
      // There is no notCompatibleActivity check here, so every destroyed activity releases its
      // listeners.
      activityDestroy(activity);
    }
  }
}
