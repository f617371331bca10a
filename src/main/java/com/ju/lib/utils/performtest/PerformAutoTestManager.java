/*
 * Coordinates on-device performance auto-tests as a singleton: init stores a mode-code-to-test map
 * and a config, reads two system properties for debug and image capture, and records the screen
 * size. When the config's autoTestType is 1, init also registers handlers keyed by action name,
 * through which a remote side starts a test, fetches results, starts the next run or resets, all
 * by mutating the shared config. Callers drive a test with startTest, which checks mode, scene
 * code and the detect flag against the config, applies server parameters when asked, and hands a
 * result callback to the IModeTest; that callback caches and reports JSON to every registered
 * report trace. Key events recorded just before a test starts are buffered so a test can look up
 * the Nth latest press of a key.
 */
package com.ju.lib.utils.performtest;

import android.app.Application;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.performtest.util.PerformTestLogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PerformAutoTestManager implements IPerformTest {


  /**
   * getKeyEventRecord can therefore look back over at most the last 10 recorded key events.
   */
  private static final int MAX_CACHED_KEY_EVENT_COUNT = 10;//最大缓存按键数量，若超过则清理最久的一个按键记录

  private static final String TAG = "PerformAutoTestManager";
  /**
   * init only checks for presence: any non-empty value of this property turns mDebug on.
   */
  private static final String PERFORM_AUTOTEST_PERFORMANCE_DEBUG = "test.juui"
    + ".perform-autotest-p-d";//调试开关
  /**
   * As with the debug property, any non-empty value sets CaptureHelper.sIsCap during init.
   */
  private static final String PIC_CAP = "test.juui.pic-cap";//抓图开关

  /**
   * Keyed by PerformTestMode.getModeCode(); filled only by init and read by startTest, the record
   * methods and getRunningStatus to find the test for a mode.
   */
  Map<Integer, IModeTest> mIModeTestMap = new HashMap<>();

  /**
   * Set once by init, then changed in place by the action handlers (mode, scene code, id, seqId,
   * detect flag, server params), so verifyParamsValid always judges against the latest server
   * request.
   */
  PerformAutoTestConfig mPerformAutoTestConfig;

  /**
   * Ordered oldest first; only the synchronized recordKeyCodeTime and getKeyEventRecord touch it,
   * so appends, evictions and scans do not interleave.
   */
  ArrayList<KeyEventRecord> mKeyEventRecords = new ArrayList<>();

  private int mScreenWidth = 0;
  private int mScreenHeight = 0;

  /**
   * Becomes true only at the end of a successful init and nothing shown sets it back, so a
   * rejected init can be retried.
   */
  boolean initStatus = false;
  boolean mDebug = false;

  /**
   * Action name to handler; a second registration under the same name replaces the first.
   */
  private Map<String, IActionTestCallBack> sIActionTestCallBackMap = new HashMap<>();
  /**
   * Static, so traces are shared across the process; all adds and iterations happen under this
   * set's own monitor, and adding the same trace twice keeps one entry.
   */
  private static Set<IPerformanceReportTrace> sPerformanceReportTraceSet = new HashSet<>();

  private List<IPerformanceLifeCycleListener> mIPerformanceLifeCycleListeners = new ArrayList<>();

  /**
   * Counts results delivered by onResult; startPerformTest resets it and getPerformTestResult
   * reports it as testCount before resetting it.
   */
  int test_count = 0;
  private static volatile boolean sPerformanceReportTraceOn = false;


  /**
   * Listeners added before init completes are dropped with a log; contains uses equals, so one
   * listener is held at most once.
   */
  @Override
  public void addIPerformanceLifeCycleListener(IPerformanceLifeCycleListener listener) {
    if (!initStatus) {
      LogUtil.i(TAG, "addIPerformanceLifeCycleListener fail, initStatus is false");
      return;
    }
    if (!mIPerformanceLifeCycleListeners.contains(listener)) {
      this.mIPerformanceLifeCycleListeners.add(listener);
    }
  }

  /**
   * Mirrors the add: a no-op before init or when the listener is not held.
   */
  public void removeIPerformanceLifeCycleListener(IPerformanceLifeCycleListener listener) {
    if (!initStatus) {
      LogUtil.i(TAG, "removeIPerformanceLifeCycleListener fail, initStatus is false");
      return;
    }
    if (this.mIPerformanceLifeCycleListeners.contains(listener)) {
      this.mIPerformanceLifeCycleListeners.remove(listener);
    }
  }

  /**
   * Calls each held listener in insertion order, skipping null entries; init is the only caller in
   * this class, passing status 1.
   */
  private void onPerformanceLifeCycleStatus(int performStatus) {
    for (IPerformanceLifeCycleListener iPerformanceLifeCycleListener : mIPerformanceLifeCycleListeners) {
      if (iPerformanceLifeCycleListener != null) {
        iPerformanceLifeCycleListener.onLifeStatus(performStatus);
      }
    }
  }

  /**
   * 注册action 回调处理
   */
  private void registerActionTestCallBack(String action, IActionTestCallBack actionTestCallBack) {
    // An empty action or null handler is logged and leaves the map unchanged.
    if (TextUtils.isEmpty(action) || actionTestCallBack == null) {
      LogUtil.i(TAG, "registerActionTestCallBack fail, action:", action, ", actionTestCallBack:",
          actionTestCallBack);
      return;
    }

    sIActionTestCallBackMap.put(action, actionTestCallBack);
  }

  /**
   * Returns the map field itself, so callers see every handler registered here and can dispatch an
   * incoming action name to it.
   */
  @Override
  public Map<String, IActionTestCallBack> getIActionTestCallBackMap() {
    return sIActionTestCallBackMap;
  }

  /**
   * 移除action 回调处理
   */
  private void removeActionTestCallBack(String action, IActionTestCallBack actionTestCallBack) {
    // Removal is by action key only; the handler argument is checked for null but not compared
    // with the stored one.
    if (TextUtils.isEmpty(action) || actionTestCallBack == null) {
      LogUtil.i(TAG, "removeActionTestCallBack fail, action:", action);
      return;
    }
    sIActionTestCallBackMap.remove(action);
  }

  public boolean isDebug() {
    return mDebug;
  }

  /**
   * The holder class, and with it the instance, is initialised on first call, so the manager is
   * created lazily and once.
   */
  public static PerformAutoTestManager getInstance() {
    // Thread-safe in JVM
    return PerformAutoTestManagerHolder.INSTANCE;
  }

  /**
   * Ignored before init; adding under the set's lock keeps it from racing with onReportTrace
   * iterating the same set.
   */
  @Override
  public void addPerformanceReportTrace(IPerformanceReportTrace iPerformanceReportTrace) {
    if (!initStatus) {
      LogUtil.i(TAG, "addPerformanceReportTrace fail, initStatus is false");
      return;
    }

    synchronized (sPerformanceReportTraceSet) {
      sPerformanceReportTraceSet.add(iPerformanceReportTrace);
      sPerformanceReportTraceOn = true;
    }
  }

  /**
   * Delivers action and payload to every trace on the calling thread while holding the set's lock,
   * so addPerformanceReportTrace blocks until all onReport calls return; the payload is passed on
   * unchecked.
   */
  private void onReportTrace(String action, String jsonStr) {
    if (TextUtils.isEmpty(action)) {
      LogUtil.i(TAG, "onReportTrace fail, action is empty, action:", action);
      return;
    }

    synchronized (sPerformanceReportTraceSet) {
      for (IPerformanceReportTrace iPerformanceReportTrace : sPerformanceReportTraceSet) {
        iPerformanceReportTrace.onReport(action, jsonStr);
      }
    }

  }

  PerformAutoTestConfig getPerformAutoTestConfig() {
    return mPerformAutoTestConfig;
  }

  /**
   * Null when no config has been set, i.e. before a successful init.
   */
  public String getResultDirPath() {
    if (mPerformAutoTestConfig != null) {
      return mPerformAutoTestConfig.getResultDirPath();
    }
    return null;

  }

  @Override
  public boolean canAutoTest() {
    // False whenever no config is set, so callers need not check init themselves.
    return mPerformAutoTestConfig != null && mPerformAutoTestConfig.isCanAutoTest();
  }

  /**
   * 是否是自动服务端（自闭环线上服务）
   */

  public boolean isAutoTestServer() {
    // autoTestType 1 is the server-driven type; the same value gates handler registration in init,
    // the detect check in verifyParamsValid and result caching in startTest.
    return mPerformAutoTestConfig != null
      && mPerformAutoTestConfig.getAutoTestType() == 1;
  }

  /**
   * Falls back to one player when there is no config.
   */
  public int getTestPlayerNum() {

    if (mPerformAutoTestConfig != null) {
      return mPerformAutoTestConfig.getTestPlayerNum();

    }
    return 1;
  }

  /**
   * Returns null before init or without config; otherwise converts the config's mode code, which
   * the server handlers may have changed since init.
   */
  public PerformTestMode getTestMode() {
    if (!initStatus) {
      LogUtil.i(TAG, "getTestMode fail, initStatus is false");
      return null;
    }
    if (mPerformAutoTestConfig == null) {
      LogUtil.i(TAG, "getTestMode fail, mPerformAutoTestConfig is false");
      return null;
    }

    return PerformTestMode.getPerformTestMode(mPerformAutoTestConfig.mode);
  }

  /**
   * -1 is the "no scene" value; verifyParamsValid also treats a configured -1 as not detecting.
   */
  public int getSceneCode() {
    if (!initStatus) {
      LogUtil.i(TAG, "getSceneCode fail, initStatus is false");
      return -1;

    }
    if (mPerformAutoTestConfig == null) {
      LogUtil.i(TAG, "getSceneCode fail, mPerformAutoTestConfig is false");
      return -1;
    }

    return mPerformAutoTestConfig.getSceneCode();
  }

  /**
   * Synchronized so concurrent calls run one after another; any rejected guard returns before
   * state is touched. On success it reads the properties, initialises QR tracing, captures screen
   * size, copies the map, stores the config, registers handlers for type 1, notifies listeners
   * with 1 and only then marks itself initialised.
   */
  public synchronized void init(Application application, Map<Integer, IModeTest> modeTestMap,
    PerformAutoTestConfig config) {
    LogUtil.i(TAG, "init(), modeTestMap:", modeTestMap, ", config:",
      config, ", initStatus:", initStatus);

    if (initStatus) {
      LogUtil.i(TAG, "not init again!!!");
      return;
    }
    if (modeTestMap == null || modeTestMap.isEmpty()) {
      LogUtil.i(TAG, "modeTestMap can't be empty");
      return;
    }
    if (config == null) {
      LogUtil.i(TAG, "config cant be null");
      return;
    }

    mDebug = !TextUtils.isEmpty(SystemProperties.get(PERFORM_AUTOTEST_PERFORMANCE_DEBUG));
    CaptureHelper.sIsCap = !TextUtils.isEmpty(SystemProperties.get(PIC_CAP));
    QrTraceTestUtils.init();

    // Screen size is measured only here; nothing shown updates the fields afterwards.
    DisplayMetrics dm = application.getApplicationContext().getResources()
      .getDisplayMetrics();
    mScreenWidth = dm.widthPixels;
    mScreenHeight = dm.heightPixels;
    LogUtil.i(TAG, " init(), mScreenWidth:,", mScreenWidth, ", mScreenHeight:", mScreenHeight,
      "mDebug:", mDebug,
      ", CaptureHelper.sIsCap:", CaptureHelper.sIsCap);

    // Clearing first makes the map hold exactly the caller's entries; entries are copied, so later
    // changes to the caller's map do not reach this one.
    mIModeTestMap.clear();
    mIModeTestMap.putAll(modeTestMap);

    mPerformAutoTestConfig = config;
    //noinspection ConstantConditions
    if (config.getAutoTestType() == 1) {
      registerActionTestCallBacks();
    }

    // Runs while initStatus is still false, so only listeners already in the list are notified.
    onPerformanceLifeCycleStatus(1);
    // Flipped last so the guarded entry points see the manager as ready only after config and map
    // are in place.
    if (!initStatus) {
      initStatus = true;
    }
    LogUtil.i(TAG, "init end");
  }

  @Override
  public boolean isInit() {
    return initStatus;
  }


  private void registerActionTestCallBacks() {
    LogUtil.i(TAG, "registerActionTestCallBacks()");

    // Expects mode, secencode, id and seqId as decimal strings; a missing key or non-string value
    // throws, is logged and still yields an "ok" reply. The config is updated only when mode and
    // secencode are both positive, then detect is set so verifyParamsValid lets tests through.
    registerActionTestCallBack("startPerformTest", new IActionTestCallBack() {

      @Override
      public Object handle(Map<String, Object> data) {
        try {
          if (data != null) {
            // Reset comes before parsing, so even a malformed request clears the result counter.
            test_count = 0;
            LogUtil.i(TAG, "startPerformTest,  data:", data);
            int mode = Integer.parseInt((String) data.get("mode"));
            int secencode = Integer.parseInt((String) data.get("secencode"));
            int id = Integer.parseInt((String) data.get("id"));
            long seqId = Long.parseLong((String) data.get("seqId"));

            Object useServerTestParamObj = data.get("useServerTestParam");
            Object testPlayerNumObj = data.get("testPlayerNum");
            PerformTestLogHelper.debugLogI(TAG, "startPerformTest origin's mPerformAutoTestConfig, :",
              mPerformAutoTestConfig, ", mode:",
              mode,
              ", secencode:", secencode, ", id:", id, ", seqId:", seqId, ", useServerTestParamObj:",
              useServerTestParamObj, ", testPlayerNumObj:", testPlayerNumObj);
            // Example: mode "3", secencode "0" fails this check, so the config keeps its old
            // values although test_count was already reset.
            if (secencode > 0 && mode > 0 && mPerformAutoTestConfig != null) {
              mPerformAutoTestConfig.setMode(mode);
              mPerformAutoTestConfig.setSceneCode(secencode);
              mPerformAutoTestConfig.setId(id);
              mPerformAutoTestConfig.setSeqId(seqId);
              // testPlayerNum is optional; without it the config keeps its previous player count.
              if (testPlayerNumObj != null) {
                int testPlayerNum = Integer.parseInt((String) testPlayerNumObj);
                mPerformAutoTestConfig.setTestPlayerNum(testPlayerNum);
              }

              if (useServerTestParamObj != null) {
                boolean useServerTestParam = Boolean.parseBoolean((String) useServerTestParamObj);
                mPerformAutoTestConfig.setUseServerTestParam(useServerTestParam);
                // With "false" the flag is cleared and the param becomes null, so startTest keeps
                // the client's own parameters; if parsing inside throws, this assignment is
                // skipped and the old server param stays.
                mPerformAutoTestConfig.mServerTestParam = initServerTestParam(mode,
                  data, useServerTestParam);

              }
              // Detect is raised only when the config was updated above.
              mPerformAutoTestConfig.setDetect(true);

              LogUtil.i(TAG, "startPerformTest mPerformAutoTestConfig, :",
                mPerformAutoTestConfig);

            }
          } else {
            LogUtil.i(TAG, "data is null");
          }
        } catch (Exception e) {
          Log.i(TAG, "startPerformTest parse error, e:", e);
        }

        // The reply is always "ok", whatever happened during parsing.
        Map<String, Object> transfarMap = new HashMap<>();
        transfarMap.put("return", "ok");
        return transfarMap;
      }
    });

    // Looks up cached results by (secencode, mode, id, seqId), reports them with the counter as
    // "performTestResult", then resets the counter, clears server test config and lowers detect;
    // any exception is logged and the remaining steps are skipped, but the "ok" reply is still
    // returned.
    registerActionTestCallBack("getPerformTestResult", new IActionTestCallBack() {

      @Override
      public Object handle(Map<String, Object> data) {
        Map<String, Object> transfarMap = new HashMap<>();
        transfarMap.put("return", "ok");

        if (data != null) {
          try {
            LogUtil.i(TAG, "getPerformTestResult,  data:", data);
            int mode = Integer.parseInt((String) data.get("mode"));
            int secencode = Integer.parseInt((String) data.get("secencode"));
            int id = Integer.parseInt((String) data.get("id"));
            long seqId = Long.parseLong((String) data.get("seqId"));
            JSONArray allTestResult = PerformAutoTestCacheMgr.getInstance()
              .getAllTestResult(secencode, mode, id, seqId);

            final JSONObject jsonObject = new JSONObject();
            // The raw strings from the request are echoed, not the parsed numbers, so the report
            // carries exactly what was sent.
            jsonObject.put("mode", data.get("mode"));
            jsonObject.put("secencode", data.get("secencode"));
            jsonObject.put("id", data.get("id"));
            jsonObject.put("seqId", data.get("seqId"));
            jsonObject.put("allTestResult", allTestResult);
            jsonObject.put("testCount", String.valueOf(test_count));
            onReportTrace("performTestResult", jsonObject.toString());
            // Reset only after the report is built, so testCount reflects the finished run.
            test_count = 0;

            mPerformAutoTestConfig.clearTestCaseServerConfig();
            mPerformAutoTestConfig.setDetect(false);

          } catch (Exception e) {
            LogUtil.i(TAG, "getPerformTestResult, e:", e);
          }
        }
        return transfarMap;
      }
    });

    // Reads only mode and the optional useServerTestParam; scene code, id and seqId from the last
    // startPerformTest stay, so the next run's results are cached under the same key. The trace
    // reply is sent even when parsing failed, with the request map rendered through string
    // concatenation.
    registerActionTestCallBack("startNextPerformTest", new IActionTestCallBack() {

      @Override
      public Object handle(Map<String, Object> data) {
        Map<String, Object> transfarMap = new HashMap<>();
        transfarMap.put("return", "ok");

        LogUtil.i(TAG, "startNextPerformTest,  data:", data);
        try {
          int mode = Integer.parseInt((String) data.get("mode"));
          Object useServerTestParamObj = data.get("useServerTestParam");
          if (useServerTestParamObj != null) {
            boolean useServerTestParam = Boolean.parseBoolean((String) useServerTestParamObj);
            mPerformAutoTestConfig.setUseServerTestParam(useServerTestParam);
            mPerformAutoTestConfig.mServerTestParam = initServerTestParam(mode, data,
              useServerTestParam);
          }
          // Re-opens the detect gate that onResult closes after each result, allowing one more
          // test start.
          mPerformAutoTestConfig.setDetect(true);
        } catch (Exception e) {
          LogUtil.i(TAG, "startNextPerformTest parse error, e:", e);
        }

        onReportTrace("replytNextPerformTest", "data:" + data);
        return transfarMap;
      }
    });

    // Ignores the request data; stops detection, drops the server test config and clears every
    // cached result, not just one key.
    registerActionTestCallBack("resetConfig", new IActionTestCallBack() {

      @Override
      public Object handle(Map<String, Object> data) {
        LogUtil.i(TAG, "resetConfig,  data:", data);

        Map<String, Object> transfarMap = new HashMap<>();
        transfarMap.put("return", "ok");
        mPerformAutoTestConfig.setDetect(false);
        mPerformAutoTestConfig.clearTestCaseServerConfig();
        PerformAutoTestCacheMgr.getInstance().clearResults();
        return transfarMap;
      }
    });
  }

  //处理服务端传来的参数值
  private ServerTestParam initServerTestParam(int mode, Map<String, Object> data,
    boolean useServerTestParam) {
    // Returns null when server params are off; otherwise only the field for the given mode is
    // filled, so any other mode code yields an empty object that replaceTestParamByServer later
    // rejects. Parse errors propagate to the calling handler's catch.
    ServerTestParam serverTestParam = null;
    if (useServerTestParam) {
      serverTestParam = new ServerTestParam();
      if (mode == PerformTestMode.GLIDE_DISPLAY.getModeCode()) {
        // keycode, keyAction, lastCount and duration are all required decimal strings; a missing
        // key makes parseInt throw NumberFormatException.
        int keycode = Integer.parseInt((String) data.get("keycode"));
        int keyAction = Integer.parseInt((String) data.get("keyAction"));
        int lastCount = Integer.parseInt((String) data.get("lastCount"));
        long duration = Long.parseLong((String) data.get("duration"));

        ServerTestParam.GlideDisplayTestServerParam glideDisplayTestServerParam =
          new ServerTestParam.GlideDisplayTestServerParam();
        glideDisplayTestServerParam.keyCode = keycode;
        glideDisplayTestServerParam.keyEventAction = keyAction;
        glideDisplayTestServerParam.lastKeyCount = lastCount;
        glideDisplayTestServerParam.duration = duration;

        serverTestParam.mGlideDisplayTestServerParam = glideDisplayTestServerParam;

      } else if (mode == PerformTestMode.PLAYER_START_COST.getModeCode()) {
        // Same four keys as the display branch, stored into the player-start-cost parameter object
        // instead.
        int keycode = Integer.parseInt((String) data.get("keycode"));
        int keyAction = Integer.parseInt((String) data.get("keyAction"));
        int lastCount = Integer.parseInt((String) data.get("lastCount"));
        long duration = Long.parseLong((String) data.get("duration"));

        ServerTestParam.PlayerStartCostTestServerParam playerStartCostTestServerParam =
          new ServerTestParam.PlayerStartCostTestServerParam();
        playerStartCostTestServerParam.keyCode = keycode;
        playerStartCostTestServerParam.keyEventAction = keyAction;
        playerStartCostTestServerParam.lastKeyCount = lastCount;
        playerStartCostTestServerParam.duration = duration;

        serverTestParam.mPlayerStartCostTestServerParam = playerStartCostTestServerParam;
      }

    }
    return serverTestParam;
  }


  /**
   * Records a key only while the configured mode is GLIDE_DISPLAY or PLAYER_START_COST and that
   * mode's test is UN_RUNNING, so the buffer holds the keys leading up to a test start.
   * Synchronized with getKeyEventRecord.
   */
  @Override
  public synchronized void recordKeyCodeTime(KeyEvent event) {
    LogUtil.i(TAG, "recordKeyCodeTime(), event:", event);

    if (!initStatus) {
      LogUtil.i(TAG, "can't recordKeyCodeTime,  initStatus is false");
      return;
    }
    if (mPerformAutoTestConfig == null || !mPerformAutoTestConfig.isCanAutoTest()) {
      return;
    }

    // getRunningStatus returns null for a mode absent from the map, which never equals UN_RUNNING,
    // so nothing is recorded then.
    boolean needRecord = false;
    if (getTestMode() == PerformTestMode.GLIDE_DISPLAY
      && getRunningStatus(PerformTestMode.GLIDE_DISPLAY.getModeCode())
      == ModeRunningStatus.UN_RUNNING) {
      needRecord = true;
    }

    if (!needRecord && getTestMode() == PerformTestMode.PLAYER_START_COST
      && getRunningStatus(PerformTestMode.PLAYER_START_COST.getModeCode())
      == ModeRunningStatus.UN_RUNNING) {
      needRecord = true;
    }

    if (!needRecord) {
      return;
    }

    if (event == null) {
      LogUtil.i(TAG, "recordKeyCodeTime(), event is null");

      return;
    }

    long curElaRealt = SystemClock.elapsedRealtime();
    long curUptMillis = SystemClock.uptimeMillis();

    long eventTime = event.getEventTime();
    long downTime = event.getDownTime();

    // Key times are on the uptimeMillis clock; subtracting the event's age from elapsedRealtime
    // gives the same instant on the elapsedRealtime clock. Example: elapsed 50000, uptime 40000,
    // down 39900 gives age 100 and 49900.
    long downElaRealt = curElaRealt - (curUptMillis - event.getDownTime());

    LogUtil.i(TAG, "curElaRealt:", curElaRealt, ", curUptMillis:", curUptMillis,
      ", eventTime:", eventTime, ", downTime:", downTime, ", downElaRealt:", downElaRealt);

    KeyEventRecord keyEventRecord = new KeyEventRecord(event.getKeyCode(), event.getAction(),
      downElaRealt);

    LogUtil.i(TAG, "mKeyEventRecords size:" + mKeyEventRecords.size());
    // Example: with 10 records held, index 0, the oldest, is dropped and the new record becomes
    // the tenth.
    if (mKeyEventRecords.size() >= MAX_CACHED_KEY_EVENT_COUNT) {
      int lastIndex = 0;
      mKeyEventRecords.remove(lastIndex);
      LogUtil.i(TAG, "remove event, index:" + lastIndex + ", size:" + mKeyEventRecords.size());
    }
    mKeyEventRecords.add(keyEventRecord);
    LogUtil.i(TAG, "add event, mKeyEventRecords size:" + mKeyEventRecords.size());

  }

  /**
   * Walks from newest to oldest, counting records whose key code and action both match, and
   * returns the lastKeyCount-th match. Example: [A down, A up, A down] with A, down, 2 returns
   * index 0; a count of 0 or more than the matches returns null.
   */
  public synchronized KeyEventRecord getKeyEventRecord(int keycode, int event,
    int lastKeyCount) {
    LogUtil.i(TAG, "getKeyEventRecord, keyCode:", keycode, ", action:", event, ", lastKeyCount:",
      lastKeyCount);
    int matchCount = 0;
    for (int i = mKeyEventRecords.size() - 1; i >= 0; i--) {
      KeyEventRecord keyEventRecord = mKeyEventRecords.get(i);
      LogUtil.i(TAG, "getKeyEventRecord,  event, mKeyEventRecords size:" + mKeyEventRecords.size(),
        ", i:",
        i, ", keyEventRecord:", keyEventRecord);
      if (keyEventRecord.keyEventCode == keycode && keyEventRecord.action == event) {
        matchCount++;
        if (lastKeyCount == matchCount) {
          LogUtil.i(TAG, "getKeyEventRecord,  return keyEventRecord:", keyEventRecord,
            ", matchCount:", matchCount);
          return keyEventRecord;
        }
      }
    }

    return null;
  }

  public void startTest(PerformTestMode mode, final int sceneCode, TestParam mTestParam) {

    // Taken before any checks; it identifies this run in the result header and file output built
    // from the callback.
    final long startTestTimeStamp = System.nanoTime();

    LogUtil.i(TAG, "startTest(), performTestMode:",
      mode, ", sceneCode:",
      sceneCode, ", param:", mTestParam, ", startTestTimeStamp:", startTestTimeStamp);
    if (!verifyParamsValid(mode, sceneCode)) {
      LogUtil.d(TAG, "startTest verifyParamsValid false, return");
      return;
    }
    final int mod = mode.getModeCode();
    IModeTest iModeTest = mIModeTestMap.get(mod);
    if (iModeTest == null) {
      LogUtil.i(TAG, "startTest(), iModeTest is null, mode:", mod);
      return;
    }


    // A mode whose test is already running refuses a second start instead of restarting it.
    if (iModeTest.getRunningStatus() == ModeRunningStatus.RUNNING) {
      LogUtil.i(TAG, "iModeTest is already running , return!! mode:", mod);
      return;
    }

    // Only when server params are switched on must they be applied; a missing server or client
    // parameter object aborts the start.
    if (isAutoTestServer()) {
      //需要根据服务端的参数，修改客户端参数
      boolean replaceParamsSuccess = dealTestParamByServer(mod, mTestParam);
      if (!replaceParamsSuccess) {
        LogUtil.i(TAG, "replaceTestParamByServer false , return!! mServerTestParam",
          mPerformAutoTestConfig.mServerTestParam);
        return;
      }
    }
    // Clears earlier display records and registers the container views before the test begins, so
    // recorded display times belong to this run.
    if (mode == PerformTestMode.GLIDE_DISPLAY) {
      recordContainerView(mTestParam);
    }

    // For each result the counter is incremented and a JSON built for the two known modes; any
    // other mode leaves it empty. For type 1 the JSON is cached under the config's id and seqId as
    // they are when the result arrives, reported as "test_finish", and detect is lowered so no new
    // test starts until the server asks again.
    iModeTest.startTest(mod, sceneCode, mTestParam, new ITestCallBack() {

      @Override
      public void onResult(PerformAutoTestResult content) {
        test_count++;

        JSONObject jsonObject = new JSONObject();
        String headMes = PerformAutoTestHelper.getTestHeadMes(startTestTimeStamp);
        if (PerformTestMode.GLIDE_DISPLAY == PerformTestMode.getPerformTestMode(mod)) {
          // Result and the extra display record times are passed to PerformAutoTestHelper, and the
          // same extra times are also put into the JSON below.
          PerformAutoTestHelper.writResult(mod, sceneCode, startTestTimeStamp, content);
          PerformAutoTestHelper.writExtraResult(mod, sceneCode, startTestTimeStamp,
            RecordPointDisplayTest.getInstance().getExtraRecordTimes());

          String result = content.getResultContent();
          String extraResult = PerformAutoTestHelper
            .getExtraContent(RecordPointDisplayTest.getInstance().getExtraRecordTimes());
          try {
            jsonObject.put("test_index", String.valueOf(test_count));
            jsonObject.put("mode", String.valueOf(mod));
            jsonObject.put("sceneCode", String.valueOf(sceneCode));
            jsonObject.put("headMes", headMes);
            jsonObject.put("result", result);
            jsonObject.put("extraResult", extraResult);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        if (PerformTestMode.PLAYER_START_COST == PerformTestMode.getPerformTestMode(mod)) {
          String result = content.getResultContent();
          LogUtil.i(TAG, "play cost: ", result);
          try {
            jsonObject.put("test_index", String.valueOf(test_count));
            jsonObject.put("mode", String.valueOf(mod));
            jsonObject.put("sceneCode", String.valueOf(sceneCode));
            jsonObject.put("headMes", headMes);
            jsonObject.put("result", result);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }

        if (mPerformAutoTestConfig != null && mPerformAutoTestConfig.autoTestType == 1) {
          PerformAutoTestCacheMgr.getInstance()
            .saveTestResult(sceneCode, mod, mPerformAutoTestConfig.id,
              mPerformAutoTestConfig.seqId, jsonObject);
          onReportTrace("test_finish", jsonObject.toString());
          mPerformAutoTestConfig.setDetect(false);
        }

      }
    });
  }

  /**
   * 根据服务端的参数替换测试参数
   */
  private boolean dealTestParamByServer(int mode, TestParam mTestParam) {

    // When server params are off the client parameters are used unchanged, so the start proceeds.
    if (mPerformAutoTestConfig != null && mPerformAutoTestConfig.useServerTestParam) {
      return replaceTestParamByServer(mode, mTestParam, mPerformAutoTestConfig.mServerTestParam);
    }
    return true;
  }


  private void recordContainerView(TestParam testParam) {
    // Cleared before the null checks, so stale records never survive into a run that has no
    // display parameters.
    RecordPointDisplayTest.getInstance().clearRecords();
    if (testParam == null || testParam.mGlideDisplayTestModeParam == null) {
      return;
    }

    // A container list takes precedence; the single container is used only when no list is given.
    if (testParam.mGlideDisplayTestModeParam.getContainerList() != null) {
      RecordPointDisplayTest.getInstance().recordContainerViewList(
        testParam.mGlideDisplayTestModeParam.getContainerList());
    } else if (testParam.mGlideDisplayTestModeParam.getContainer() != null) {
      RecordPointDisplayTest.getInstance().recordContainerView(
        testParam.mGlideDisplayTestModeParam.getContainer());
    }
  }

  private boolean replaceTestParamByServer(int mode, TestParam mTestParam,
    ServerTestParam serverParam) {
    // Changes the client TestParam in place; returns false on null input, a missing per-mode
    // object on either side, or a mode other than the two handled.
    if (serverParam == null || mTestParam == null) {
      return false;
    }
    if (mode == PerformTestMode.GLIDE_DISPLAY.getModeCode()) {
      ServerTestParam.GlideDisplayTestServerParam glideDisplayTestServerParam =
        serverParam.mGlideDisplayTestServerParam;
      if (glideDisplayTestServerParam == null ||
        mTestParam.mGlideDisplayTestModeParam == null) {
        return false;
      }

      mTestParam.mGlideDisplayTestModeParam.replaceParamByServer(glideDisplayTestServerParam);
      return true;
    } else if (mode == PerformTestMode.PLAYER_START_COST.getModeCode()) {
      ServerTestParam.PlayerStartCostTestServerParam playerStartCostTestServerParam =
        serverParam.mPlayerStartCostTestServerParam;
      if (playerStartCostTestServerParam == null ||
        mTestParam.mPlayerStartCostTestModeParam == null) {
        return false;
      }

      mTestParam.mPlayerStartCostTestModeParam
        .replaceParamByServer(playerStartCostTestServerParam);
      return true;
    }
    return false;

  }

  public void recordCurrentDisplayTime(PerformTestMode performTestMode, int sceneCode, String tag,
    View view) {
    // Unlike startTest, this requires the mode's test to be RUNNING, so display times are only
    // taken during a test.
    if (!verifyParamsValid(performTestMode, sceneCode)) {
      LogUtil.d(TAG, "recordCurrentDisplayTime verifyValid false, return");
      return;
    }
    int mod = performTestMode.getModeCode();
    IModeTest iGlideDisplayTest = mIModeTestMap.get(mod);
    if (iGlideDisplayTest == null) {
      LogUtil.i(TAG, "recordCurrentDisplayTime(), iModeTest is null, mode:", mod);
      return;
    }
    if (iGlideDisplayTest.getRunningStatus() != ModeRunningStatus.RUNNING) {
      LogUtil.i(TAG, "iModeTest is already running , return!! mode:", mod);
      return;
    }

    // Only GLIDE_DISPLAY is forwarded; other valid modes are logged and ignored.
    if (performTestMode == PerformTestMode.GLIDE_DISPLAY) {
      RecordPointDisplayTest.getInstance().recordCurrentDisplayTime(performTestMode, tag, view);
    } else {
      LogUtil.i(TAG, "recordCurrentDisplayTime fail, unSupport mode:", performTestMode);
    }
  }

  private boolean verifyParamsValid(PerformTestMode performTestMode, int sceneCode) {
    // Once initStatus is true the config is non-null, because init stores it before setting the
    // flag, so the reads below need no null check.
    if (!initStatus) {
      LogUtil.d(TAG, "verifyParamsValid,  initStatus is false");
      return false;
    }
    if (!mPerformAutoTestConfig.isCanAutoTest()) {
      LogUtil.d(TAG, "verifyParamsValid,  canAutoTest is false");
      return false;
    }

    // For the server-driven type, detect must have been raised by startPerformTest or
    // startNextPerformTest; onResult, getPerformTestResult and resetConfig lower it.
    if (mPerformAutoTestConfig.autoTestType == 1 && !mPerformAutoTestConfig.detect) {
      LogUtil.d(TAG, "verifyParamsValid,  net detect is false");
      return false;
    }

    LogUtil.d(TAG, "verifyParamsValid, performTestMode:", performTestMode, ", sceneCode:",
      sceneCode);
    if (performTestMode == null) {
      LogUtil.i(TAG, "verifyParamsValid,  performTestMode is null");
      return false;
    }
    // The caller's mode must equal the configured one. Example: config mode m, scene 5; a call
    // with m and 5 passes, with m and 6 fails at the scene check.
    if (performTestMode.getModeCode() == -1 || performTestMode.getModeCode() !=
      mPerformAutoTestConfig.getMode()) {
      LogUtil.i(TAG, "verifyParamsValid,  mode is ", performTestMode.getModeCode(),
        ", mConfig code:",
        mPerformAutoTestConfig.getMode());
      return false;
    }

    if (mPerformAutoTestConfig.getSceneCode() == -1 || mPerformAutoTestConfig.getSceneCode()
      != sceneCode) {
      LogUtil.i(TAG, "verifyParamsValid,  sceneCode is not detecting");
      return false;
    }
    return true;
  }

  public ModeRunningStatus getRunningStatus(int mode) {
    // Null before init or for an unknown mode; callers comparing against an enum constant then see
    // neither state.
    if (!initStatus) {
      LogUtil.i(TAG, "can't getRunningStatus,  initStatus is false");
      return null;
    }
    IModeTest iModeTest = mIModeTestMap.get(mode);
    if (iModeTest == null) {
      LogUtil.i(TAG, "getRunningStatus(), iModeTest is null, mode:", mode);
      return null;
    }

    ModeRunningStatus runningStatus = iModeTest.getRunningStatus();
    LogUtil.i(TAG, "getRunningStatus(), runningStatus:", runningStatus, ", mode:", mode);
    return runningStatus;
  }

  /**
   * Both sizes stay 0 until init has run.
   */
  public int getScreenWidth() {
    return mScreenWidth;
  }

  public int getScreenHeight() {
    return mScreenHeight;
  }


  /**
   * Extra data passed to IModeTest.recordCurrentTime for PLAYER_START_COST runs; only the
   * player-start-cost field is defined.
   */
  public static class RecordExtraInfo {

    @Override
    public String toString() {
      return "RecordExtraInfo{" +
        "mPlayerStartCostRecordInfo=" + mPlayerStartCostRecordInfo +
        '}';
    }

    public PlayerStartCostRecordInfo mPlayerStartCostRecordInfo;

    public static class PlayerStartCostRecordInfo {

      public static final int TYPE_ON_FIRST_FRAME = 0;
      public static final int TYPE_AD_UPDATE = 1;

      @Override
      public String toString() {
        return "PlayerStartCostRecordInfo{" +
          "type=" + type +
          "info=" + info +
          '}';
      }

      public int type;//0：onFirstFrame事件； 1：adUpdate事件

      public String info;

    }
  }

  /**
   * for PerformTestMode.PLAYER_START_COST
   */
  public void recordCurrentTime(PerformTestMode performTestMode, int sceneCode,
    RecordExtraInfo recordExtraInfo) {
    // Goes through verifyParamsValid first; among valid modes only PLAYER_START_COST is forwarded,
    // and only while its test is RUNNING.
    if (!verifyParamsValid(performTestMode, sceneCode)) {
      LogUtil.d(TAG, "recordCurrentTime verifyValid false, return");
      return;
    }

    if (performTestMode == PerformTestMode.PLAYER_START_COST) {

      int mod = performTestMode.getModeCode();
      IModeTest iModeTest = mIModeTestMap.get(mod);
      if (iModeTest == null) {
        LogUtil.i(TAG, "recordCurrentTime(), iModeTest is null, mode:", mod);
        return;
      }
      if (iModeTest.getRunningStatus() != ModeRunningStatus.RUNNING) {
        LogUtil.i(TAG, "iModeTest is already running , return!! mode:", mod);
        return;
      }
      LogUtil.d(TAG, "recordCurrentTime(), mode:", performTestMode, ", sceneCode:", sceneCode,
        ", recordExtraInfo:", recordExtraInfo);

      iModeTest.recordCurrentTime(recordExtraInfo);

    }
  }

  /**
   * for PerformTestMode.PLAYER_START_COST 记录额外信息
   */
  public void recordCurrentTestInfo(PerformTestMode performTestMode, Map<String, String> map,
    boolean update) {
    // Unlike recordCurrentTime it skips verifyParamsValid, checking only init and that the test is
    // RUNNING; update picks updateCurrentTestInfo, otherwise recordCurrentTestInfo is called.
    if (!initStatus) {
      LogUtil.d(TAG, "recordCurrentTestInfo fail,  initStatus is false");
      return;
    }
    LogUtil.d(TAG, "recordCurrentTestInfo(), performTestMode:", performTestMode, ", mesMap:", map,
      ", append:", update);
    if (performTestMode == PerformTestMode.PLAYER_START_COST) {
      int mod = performTestMode.getModeCode();
      IModeTest iModeTest = mIModeTestMap.get(mod);
      if (iModeTest == null) {
        LogUtil.i(TAG, "recordCurrentTestInfo(), iModeTest is null, mode:", mod);
        return;
      }
      if (iModeTest.getRunningStatus() != ModeRunningStatus.RUNNING) {
        LogUtil.i(TAG, "iModeTest is already running , return!! mode:", mod);
        return;
      }
      if (update) {
        iModeTest.updateCurrentTestInfo(map);
      } else {
        iModeTest.recordCurrentTestInfo(map);
      }

    }
  }

  /**
   * Holder for the lazily created singleton; the JVM initialises it only when getInstance first
   * reads INSTANCE.
   */
  private static class PerformAutoTestManagerHolder {

    private static final PerformAutoTestManager INSTANCE = new PerformAutoTestManager();

  }


}
