/*
 * Runs an on-device test agent that connects over TCP to a host on a private network, receives
 * action requests, runs registered handlers and sends their results back. connect checks the
 * address and port, registers trace listeners, then opens the socket on a background thread and
 * starts one reader thread and one writer thread. The reader decodes each package, checks its
 * token and the auth-wait flag, looks up a handler by action and queues a RESPONSE_OK or
 * RESPONSE_ERROR reply with the same package index. The writer drains the shared mSendMessage
 * queue onto the socket under that list's monitor. Handlers, trace callbacks and recording all
 * reach the host through that queue.
 */
package com.ju.lib.autotest;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.ju.lib.datareport.ReportManager;
import com.ju.lib.datareport.ReportTrace;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.performtest.IActionTestCallBack;
import com.ju.lib.utils.performtest.IPerformTest;
import com.ju.lib.utils.performtest.IPerformanceReportTrace;
import com.ju.router.IRequestTrace;
import com.ju.router.JuUriRequest;
import com.ju.uilib.widget.ToastHelper;
import com.ju.uilib.widget.ToastTrace;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoTestAgent implements IAutoTestAgent{

    /**
     * A handler gets the request payload as a map. A null return makes the reader reply with
     * RESPONSE_ERROR, a returned Map is sent as a JSON payload, and any other object is sent as
     * its toString text.
     */
    public interface TestHandler {
        Object handler(Map<String, Object> para);

    }

    static final String TAG = "AutoTestAgent";
    static final String ACTION_CLICK = "click";
    static final String ACTION_FIND = "find";
    static final String ACTION_FOCUS = "focus";
    static final String ACTION_RECORD = "record";
    static final String ACTION_STOP = "stop";
    static final String ACTION_AUTH_CONNECT = "auth_connect";
    static final String KEY_RETURN = "return";
    static final String TYPE_INIT = "init";
    static final String TYPE_VERIFY = "verify";


    /**
     * Volatile so that the double-checked read in getInstance sees a fully published instance.
     */
    static volatile AutoTestAgent sInstance = null;
    private static boolean sAutoTestOn = false;
    private static boolean sBeRecord = false;
    private static boolean sDumpActivity = false;
    /**
     * While true, the reader answers every action except auth_connect with an error. A successful
     * verify step of auth_connect sets it back to false.
     */
    static volatile boolean sWaitConnectAuth = false;
    Socket socket = null;
    /**
     * Volatile because the reader and writer threads use these streams while connect and
     * disconnect replace or close them.
     */
    volatile OutputStream outputStream = null;
    volatile InputStream inputStream = null;

    Thread mReadThread = null;
    Thread mWriteThread = null;

    /**
     * Token passed to connect. Only the map-payload sendMessage adds it to outgoing bodies, and
     * the reader compares it with the token in each incoming package.
     */
    String mToken = null;

    ActivityTestAgent mActivityTestAgent = null;

    Thread mUpdateRecordThread = null;
    /**
     * Random challenge made by the auth_connect init step. It is compared with the decrypted
     * verify data and cleared when they match.
     */
    String connectAuthData = null;

    /**
     * Outgoing queue shared by every sendMessage caller and the writer thread. Its own monitor
     * guards it, and notifyAll on that monitor wakes the writer.
     */
    final List<PyConnProtocol.Message> mSendMessage = new LinkedList<PyConnProtocol.Message>();

    /**
     * Maps an action name to its handler. Access is synchronized on the map because the reader
     * thread looks handlers up while other callers add or remove them.
     */
    final Map<String, TestHandler> mTestHandlerMap = new HashMap<String, TestHandler>();

    private AutoTestAgent() {
    }

    /**
     * Creates the singleton lazily, using double-checked locking on the ActivityTestAgent class.
     * The built-in handlers are registered once, when the instance is first created.
     */
    public static IAutoTestAgent getInstance() {
        if(sInstance == null) {
            synchronized(ActivityTestAgent.class) {
                if(sInstance == null) {
                    sInstance = new AutoTestAgent();
                    sInstance.initTestHandler();
                }
            }
        }
        return sInstance;
    }

    @Override
    public IActivityTestAgent getActivityTestAgent(){
        return ActivityTestAgent.getInstance();
    }

    /**
     * Registers the six built-in actions: click, find, auth_connect, focus, record and stop.
     */
    private void initTestHandler() {
        mActivityTestAgent = ActivityTestAgent.getInstance();

        addTestHandler(AutoTestAgent.ACTION_CLICK, new TestHandler() {
            @Override
            public Object handler(Map<String, Object> map) {
                Map<String, Object> result = new HashMap<String, Object>();

                // Root views are searched in order, and only the first match in the first root
                // that has one is clicked. If nothing matches, the handler returns null and the
                // host gets an error reply.
                List<View> list = mActivityTestAgent.getRootViews(true);
                ViewSearchPara sp = new ViewSearchPara(map);
                for (int i = 0; i < list.size(); i++) {
                    View v = list.get(i);
                    List<View> views = mActivityTestAgent.getView(v, sp);
                    if (views.size() > 0) {
                        // The third argument is true here and false in the focus handler; that is
                        // the only difference between the two handlers.
                        mActivityTestAgent.handlerView(views.get(0), true, true);
                        result.put(KEY_RETURN, "ok");
                        result.put("view", views.get(0));
                        return result;
                    }
                }
                return null;
            }
        });

        addTestHandler(AutoTestAgent.ACTION_FIND, new TestHandler() {
            @Override
            public Object handler(Map<String, Object> map) {
                Map<String, Object> result = new HashMap<String, Object>();

                List<View> list = mActivityTestAgent.getRootViews(true);
                ViewSearchPara sp = new ViewSearchPara(map);
                for (int i = 0; i < list.size(); i++) {
                    View v = list.get(i);
                    List<View> views = mActivityTestAgent.getView(v, sp);
                    if (views.size() > 0) {
                        for (View result_view : views) {
                            // Collects every match in every root, keyed by view id, and passes the
                            // root index i along. A later view with the same id overwrites the
                            // earlier entry. An empty map is still a non-null result, so find
                            // always gets an OK reply.
                            Map<String, Object> viewInfo = mActivityTestAgent.getViewInfo(result_view, i);
                            result.put(ViewUtils.getViewId(result_view), viewInfo);
                        }
                    }
                }
                return result;
            }
        });

        addTestHandler(AutoTestAgent.ACTION_AUTH_CONNECT, new TestHandler() {
            @Override
            public Object handler(Map<String, Object> map) {
                Map<String, Object> result = new HashMap<String, Object>();

                LogUtil.i(TAG, "ACTION_AUTH_CONNECT_begin");
                String type = (String) map.get("type");
                // With no type, the handler only reports whether auth is still pending: "fail"
                // while waiting, "ok" otherwise.
                if (type == null) {
                    result.put(KEY_RETURN, sWaitConnectAuth ? "fail" : "ok");
                    return result;
                } else if (TYPE_INIT.equals(type)) {
                    // Builds a 16-byte random challenge and hex-encodes each byte with %x. The
                    // challenge is always stored, but it is returned only while auth is pending;
                    // otherwise auth_data is empty.
                    byte[] key = new byte[16];
                    new SecureRandom().nextBytes(key);
                    StringBuilder keyEncode = new StringBuilder();
                    for (int i = 0; i< key.length; i++) {
                        keyEncode.append(String.format("%x", key[i]));
                    }
                    connectAuthData = keyEncode.toString();
                    result.put(KEY_RETURN, "ok");
                    if (sWaitConnectAuth) {
                        result.put("auth_data", connectAuthData);
                    } else {// apk close wait auth
                        result.put("auth_data", "");
                    }
                } else if (TYPE_VERIFY.equals(type)) {
                    // The host must return the challenge encrypted with the matching private key
                    // and Base64-encoded. Only an exact string match after decryption with the
                    // embedded public key clears the challenge and the wait flag. A decode or
                    // decrypt error is logged and leaves the wait in place, so the reply is
                    // "fail".
                    String auth_data = (String) map.get("auth_data");
                    if (auth_data != null && connectAuthData != null) {
                        // verify.. close auth
                        try {
                            byte[] data = decryptByPublicKey(Base64.decode(auth_data, Base64.DEFAULT), Base64.decode("MFwwDQRXMgSKrwiZMXZNHBAMToAaBPJTWNFjc2eHew/umqz25BA35NEtWEOjxpGMa8+1mcfCUxsFyzc5ziH3ubrTXhv6+YnXahuahxib+AdVOYPpMsgx5AULAmAVTW==", Base64.DEFAULT));
                            if (data != null) {
                                String clientAuthData = new String(data);
                                if (clientAuthData.equals(AutoTestAgent.this.connectAuthData)) {
                                    AutoTestAgent.this.connectAuthData = null;
                                    sWaitConnectAuth = false;
                                    LogUtil.i(TAG, "close auth");
                                }
                            }
                        } catch (Exception e) {
                            LogUtil.i(TAG, "e:", e);
                        }
                    }
                    result.put(KEY_RETURN, sWaitConnectAuth ? "fail" : "ok");
                }

                LogUtil.i(TAG, "ACTION_AUTH_CONNECT_close");
                return result;
            }
        });

        addTestHandler(AutoTestAgent.ACTION_FOCUS, new TestHandler() {
            @Override
            public Object handler(Map<String, Object> map) {
                Map<String, Object> result = new HashMap<String, Object>();

                List<View> list = mActivityTestAgent.getRootViews(true);
                ViewSearchPara sp = new ViewSearchPara(map);
                for (int i = 0; i < list.size(); i++) {
                    View v = list.get(i);
                    List<View> views = mActivityTestAgent.getView(v, sp);
                    if (views.size() > 0) {
                        mActivityTestAgent.handlerView(views.get(0), true, false);
                        result.put(KEY_RETURN, "ok");
                        result.put("view", views.get(0));
                        return result;
                    }
                }
                return null;
            }
        });

        addTestHandler(AutoTestAgent.ACTION_RECORD, new TestHandler() {
            @Override
            public Object handler(Map<String, Object> map) {
                Map<String, Object> result = new HashMap<String, Object>();

                String action = (String) map.get("action");
                String dump_activity = (String) map.get("dump_activity");
                // Any action other than "start", including a missing one, stops recording.
                if (action != null && action.equals("start")) {
                    startRecord();
                } else {
                    stopRecord();
                }
                // dump_activity is reset on every record request. It becomes true only for the
                // exact string "true", so omitting it switches dumping off.
                if (dump_activity != null && dump_activity.equals("true")) {
                    AutoTestAgent.this.sDumpActivity = true;
                } else {
                    AutoTestAgent.this.sDumpActivity = false;
                }
                result.put(KEY_RETURN, "ok");
                return result;
            }
        });

        addTestHandler(AutoTestAgent.ACTION_STOP, new TestHandler() {
            @Override
            public Object handler(Map<String, Object> map) {
                // Closes the connection and clears the auto-test flag. The plain string "ok" is
                // returned, so the reply payload is text, not a map.
                disconnect();
                setAutoTestOn(false);
                return "ok";
            }
        });

    }

    /**
     * Optional performance-test provider set through setIPerformTest. When it is set and
     * canAutoTest returns true, onTestInit registers only the performance trace.
     * addPerformanceTestHandler reads its callback map to add extra actions.
     */
    private IPerformTest mIPerformTest;

    public void addPerformanceTestHandler(){
        LogUtil.i(TAG, "addPerformanceTestHandler()");

        // Does nothing until setIPerformTest has supplied a provider.
        if(mIPerformTest == null){
            return;
        }

        final Map<String, IActionTestCallBack> iActionTestCallBackMap = mIPerformTest.getIActionTestCallBackMap();
        if(iActionTestCallBackMap == null){
            LogUtil.i(TAG, "addPerformanceTestHandler(), iActionTestCallBackMap is null");
            return;
        }

        LogUtil.i(TAG, "iActionTestCallBackMap:", iActionTestCallBackMap);

        Set<String> actions = iActionTestCallBackMap.keySet();
        // Adds one handler per non-empty key of the callback map. A key with the same name as a
        // built-in action replaces that handler, because addTestHandler overwrites.
        for(final String action : actions){
            if(TextUtils.isEmpty(action)){
                continue;
            }

            addTestHandler(action, new AutoTestAgent.TestHandler(){
                @Override
                public Object handler(Map<String, Object> map) {
                    // The callback is looked up again on every request. If the key is later
                    // removed from the provider's map, the handler returns null and the host gets
                    // an error reply.
                    IActionTestCallBack iActionTestCallBack = iActionTestCallBackMap.get(action);
                    if(iActionTestCallBack != null){
                        return iActionTestCallBack.handle(map);
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Converts nested JSONObjects into maps recursively; arrays and other values are stored
     * unchanged. A key whose value cannot be read is logged and left out, and the finished map is
     * also printed to standard output.
     */
    static Map<String, Object> JsonObjectToMap(JSONObject object) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        Iterator<?> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next().toString();
            try {
                Object obj = object.get(key);
                if (obj instanceof JSONObject) {
                    map.put(key, JsonObjectToMap((JSONObject) obj));
                } else {
                    map.put(key, obj);
                }
            } catch (JSONException e) {
                LogUtil.i(TAG, "JsonObjectToMap parse error:", key);
            }
        }
        System.out.println(map);
        return map;
    }

    /**
     * Reverse of JsonObjectToMap: nested Map values become nested JSONObjects, assuming String
     * keys. An entry that JSONObject.put rejects is logged and skipped, not fatal.
     */
    static JSONObject MapToJsonObject(Map<String, Object> map) {
        JSONObject jo = new JSONObject();
        Set<String> keys = map.keySet();
        for (String key : keys) {
            Object value = map.get(key);
            if (value instanceof Map<?, ?>) {
                value = MapToJsonObject((Map<String, Object>) value);
            }
            try {
                jo.put(key, value);
            } catch (JSONException e) {
                LogUtil.i(TAG, "MapToJsonObject parse error:", key);
            }
        }
        return jo;
    }

    /**
     * Decrypts with an RSA public key given as X.509 DER bytes, using PKCS#1 v1.5 padding. doFinal
     * is called once, so the input must be a single RSA block. Key or cipher errors propagate to
     * the caller.
     */
    static byte[] decryptByPublicKey(byte[] encryptedData, byte[] publicKey)
            throws Exception {


            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicK = keyFactory.generatePublic(x509KeySpec);
            // 对数据解密
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, publicK);
            return cipher.doFinal(encryptedData);
        }

    /**
     * Runs on its own thread. If the host cannot be reached it returns quietly, so connect has
     * already returned true even though no reader or writer was started. Both threads start only
     * after both streams were obtained.
     */
    private void connectRunnable(String ip, int port) {
        try {
            socket = new Socket(InetAddress.getByName(ip), port);
        } catch (IOException e) {
            return;
        }
        try {
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
        } catch (IOException e) {
            LogUtil.i(TAG, "connect fail!");
            return;
        }

        mReadThread = new Thread(new ReadRunnable());
        mReadThread.start();

        mWriteThread = new Thread(new WriteRunnable());
        mWriteThread.start();
    }

    @Override
    public boolean connect(final String strIp, String portStr, String token) {

        // Tears down any earlier session first, so the agent holds at most one connection.
        disconnect();

        LogUtil.i(TAG, "connect:", strIp);
        if (TextUtils.isEmpty(strIp)) {
            LogUtil.i(TAG, "connect fail, ip parameter error");
            return false;
        }
        // Cached configurators run before the argument checks, so they are applied even when
        // connect then rejects the address or port.
        applyCachedAutoTestConf();
        String regStr = "(?i)\\d+\\.\\d+\\.\\d+\\.\\d+";
        if (!strIp.matches(regStr)) {
            return false;
        }
        // 内网地址
        if (!strIp.startsWith("192.168.") && !strIp.startsWith("172.16.") && !strIp.startsWith("10.")) {
            return false;
        }

        // The port must be digits only, such as 8080. A sign, space or empty value makes connect
        // return false.
        if (TextUtils.isEmpty(portStr) || !portStr.matches("\\d+")) {
            LogUtil.i(TAG, "connect fail, port parameter error");
            return false;
        }
        final int port = Integer.parseInt(portStr);

        onTestInit();
        // Set before the connection thread starts, so the reader and writer see this token from
        // their first package.
        mToken = token;
        new Thread(new Runnable() {
            @Override
            public void run() {
                connectRunnable(strIp, port);
            }
        }).start();

        return true;
    }

    /**
     * Registers either the performance trace alone, when a provider is set and can auto test, or
     * the toast, data-report and request traces. Each call to connect runs this again.
     */
    private void onTestInit(){
        LogUtil.i(TAG, "onTestInit(), mIPerformTest:", mIPerformTest, "this:", this);
        if(mIPerformTest != null && mIPerformTest.canAutoTest()){
            mIPerformTest.addPerformanceReportTrace(mPerformanceReportTrace);
        } else {
            ToastHelper.addToastTrace(mToastTrace);
            ReportManager.addReportTrace(mReportTrace);
            JuUriRequest.addReportTrace(mRequestTrace);
        }
    }

    @Override
    public void disconnect() {
        LogUtil.i(TAG, "disconnect");
        // The fields are set to null before the streams close. A reader that fails because of this
        // close then sees it is no longer mReadThread and does not call disconnect again.
        if (mReadThread != null) {
            mReadThread.interrupt();
            mReadThread = null;
        }
        if (mWriteThread != null) {
            mWriteThread.interrupt();
            mWriteThread = null;
        }

        try {
            // Interrupting does not unblock a socket read. Closing the stream makes a reader
            // blocked in readRequest fail with an IOException and leave its loop.
            if (inputStream != null) inputStream.close();
            if (outputStream != null) outputStream.close();
        } catch (IOException e) {
        }

        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                LogUtil.i(TAG, "fail to close socket!");
            }
        }
    }

    @Override
    public void addTestHandler(String action, TestHandler handler) {
        synchronized (mTestHandlerMap) {
            // Replaces any handler already registered for the same action.
            mTestHandlerMap.put(action, handler);
        }
    }

    @Override
    public void removeTestHandler(String action) {
        synchronized (mTestHandlerMap) {
            mTestHandlerMap.remove(action);
        }
    }

    @Override
    public void sendMessage(PyConnProtocol.PackageType type, String action, int index, Map<String, Object> payload) {
        synchronized (mSendMessage) {
            JSONObject jo = new JSONObject();
            try {
                if (action != null) {
                    jo.put("action", action);
                }
                if (payload != null && payload.size() > 0) {
                    jo.put("payload", MapToJsonObject(payload));
                }
                if (mToken != null) {
                    jo.put("token", mToken);
                }
            } catch (JSONException e) {
                LogUtil.i(TAG, "fail to convert message");
                return;
            }
            mSendMessage.add(new PyConnProtocol.Message(type, index, jo));
            mSendMessage.notifyAll();
        }
    }

    @Override
    public void sendMessage(PyConnProtocol.PackageType type, String action, int index, String s) {
        synchronized (mSendMessage) {
            JSONObject jo = new JSONObject();
            try {
                if (action != null) {
                    jo.put("action", action);
                }
                if (s != null) {
                    jo.put("payload", s);
                }
            } catch (JSONException e) {
                LogUtil.i(TAG, "fail to convert message");
                return;
            }
            LogUtil.i(TAG, "sendMessage:" + action);
            mSendMessage.add(new PyConnProtocol.Message(type, index, jo));
            mSendMessage.notifyAll();
        }
    }

    @Override
    public void sendMessage(String action, String payload) {
        // Sends an unsolicited MESSAGE with package index 0.
        sendMessage(PyConnProtocol.PackageType.MESSAGE, action, 0, payload);
    }

    public static boolean isAutoTestOn() {
        return sAutoTestOn;
    }

    /**
     * Besides this getter, addAutoTestConfigure reads the flag to decide whether a configurator
     * runs at once or waits in the cache.
     */
    public static void setAutoTestOn(boolean activityOn) {
        LogUtil.i(TAG, "setAutoTestOn:", activityOn);
        AutoTestAgent.sAutoTestOn = activityOn;
    }

    private void startRecord() {
        // Stops any earlier recorder first, so only one thread polls. The new thread calls
        // onRecordMonitor about once per second until it is interrupted.
        stopRecord();
        sBeRecord = true;
        LogUtil.i(TAG, "startRecord");
        mUpdateRecordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Either an interrupt seen here or one that arrives during sleep ends the loop.
                while (!Thread.interrupted()) {
                    ActivityTestAgent.getInstance().onRecordMonitor();
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        });
        mUpdateRecordThread.start();
    }

    private void stopRecord() {
        // The flag is cleared before the thread is interrupted, so isBeRecord reports false at
        // once.
        sBeRecord = false;
        if (mUpdateRecordThread != null) {
            mUpdateRecordThread.interrupt();
            mUpdateRecordThread = null;
        }
    }

    public static boolean isBeRecord() {
        return sBeRecord;
    }

    static boolean isDumpActivity() {
        return sDumpActivity;
    }

    public static void setWaitConnectAuth(boolean v) {
        sWaitConnectAuth = v;
    }

    /**
     * Writes an init message with version 0.1 and index -1 before the send loop, so the host
     * receives it ahead of any reply.
     */
    class WriteRunnable implements Runnable {
        @Override
        public void run() {
            Map<String, Object> payload = new HashMap<String, Object>();
            payload.put("version", "0.1");
            sendMessage(PyConnProtocol.PackageType.MESSAGE, "init", -1, payload);
            while (!Thread.interrupted()) {
                synchronized (mSendMessage) {
                    try {
                        LogUtil.i(TAG, "wait write message");
                        // Waits only when the queue is empty. An interrupt during the wait ends
                        // the writer.
                        if (mSendMessage.size() == 0) {
                            mSendMessage.wait();
                        }
                        LogUtil.i(TAG, "quit write message wait");
                    } catch (InterruptedException e) {
                        break;
                    }
                    // The whole batch is written and cleared while the queue lock is held, so
                    // senders block until it is written. A message whose write fails is logged and
                    // dropped.
                    for (PyConnProtocol.Message m : mSendMessage) {
                        try {
                            LogUtil.i(TAG, "write message");
                            PyConnProtocol.write(outputStream, m);
                        } catch (IOException e) {
                            LogUtil.i(TAG, "send message fail");
                        }
                    }
                    mSendMessage.clear();
                }
            }
        }
    }

    class ReadRunnable implements Runnable {
        @Override
        public void run() {
            while (!Thread.interrupted()) {
                try {
                    PyConnProtocol.PackageEntity p = PyConnProtocol.readRequest(inputStream);
                    final TestHandler handler;
                    String action = p.getBody().optString("action");
                    String token = p.getBody().optString("token", mToken == null ? null : "");
                    Object payload = p.getBody().opt("payload");
                    int packageIndex = p.getPackageIndex();
                    // Packages whose token differs from the one passed to connect are dropped
                    // without any response; a package without a token passes only when connect
                    // was given none.
                    if (token != null && !token.equals(mToken)) {
                        LogUtil.i(TAG, "token mismatch!");
                        continue;
                    }
                    LogUtil.i(TAG, "Read:" + action);
                    synchronized (mTestHandlerMap) {
                        // While auth is pending, any other action gets an error reply, and the
                        // return ends this reader thread, so no later request on this connection
                        // is read.
                        if (sWaitConnectAuth && !ACTION_AUTH_CONNECT.equals(action)) {
                            sendMessage(PyConnProtocol.PackageType.RESPONSE_ERROR, "", packageIndex, "return null");
                            return;
                        }
                        handler = mTestHandlerMap.get(action);
                    }
                    if (handler != null) {
                        Map<String, Object> map;
                        // A JSON object payload becomes the handler map. Anything else, including
                        // a missing payload, is wrapped under the key "data", so a missing payload
                        // gives data mapped to null.
                        if (payload instanceof JSONObject) {
                            map = JsonObjectToMap((JSONObject) payload);
                        } else {
                            map = new HashMap<String, Object>();
                            map.put("data", payload);
                        }
                        // The handler runs on the reader thread, outside the map lock. A slow
                        // handler delays later requests but does not block registration.
                        Object res = handler.handler(map);
                        if (res != null) {
                            if (res instanceof Map) {
                                sendMessage(PyConnProtocol.PackageType.RESPONSE_OK, "", packageIndex, (Map) res);
                                continue;
                            } else {
                                sendMessage(PyConnProtocol.PackageType.RESPONSE_OK,"", packageIndex, res.toString());
                                continue;
                            }
                        }
                    }
                    // Reached when no handler exists for the action or the handler returned null.
                    sendMessage(PyConnProtocol.PackageType.RESPONSE_ERROR,"", packageIndex, "return null");
                } catch (PyConnProtocol.ProtocolException e) {
                    // A malformed package is skipped without any reply, and reading continues.
                    continue;
                } catch (IOException e) {
                    // Only the current reader tears the session down. A reader that was replaced
                    // or already detached by disconnect simply exits.
                    if (mReadThread == Thread.currentThread()) {
                        disconnect();
                    }
                    break;
                }
            }
        }
    }

    ToastTrace mToastTrace = new ToastTrace() {
        @Override
        public void onToastTrace(View title) {
            StringBuilder sb = new StringBuilder();
            // Joins every text found under the toast view with newlines and sends the result as a
            // "toast" message.
            for (String str : ActivityTestAgent.getInstance().getAllTextOfView(title)) {

                if (sb.length() > 0) sb.append("\n");
                sb.append(str);
            }

            AutoTestAgent.getInstance().sendMessage("toast", sb.toString());
        }
    };

    ReportTrace mReportTrace = new ReportTrace() {
        @Override
        public void onReport(String msg) {
            // Each data report is forwarded to the host as a "data_report" message.
            AutoTestAgent.getInstance().sendMessage("data_report", msg);
        }

    };

    IRequestTrace mRequestTrace = new IRequestTrace() {
        @Override
        public void onRequestTrace(Uri uri, HashMap<String, Object> para) {
            // Request traces go to the activity agent instead of straight to the host.
            getActivityTestAgent().onStartActivity(uri, para);
        }
    };

    IPerformanceReportTrace mPerformanceReportTrace = new IPerformanceReportTrace(){
        @Override
        public void onReport(String action, String payload) {
            // Performance reports keep the caller's action and are sent as MESSAGE packages with
            // index -1.
            AutoTestAgent.getInstance().sendMessage(PyConnProtocol.PackageType.MESSAGE, action, -1, payload);
        }
    };

    /**
     * Configurators added while auto test is off wait here until the next connect applies them.
     * Being a set, it keeps equal entries only once.
     */
    private static final Set<IAutoTestConfigure> sAutoTestConfCache = new HashSet<IAutoTestConfigure>();

    /**
     * Runs each cached configurator once against the singleton and then empties the cache, so none
     * of them runs twice from here.
     */
    static void applyCachedAutoTestConf() {
        synchronized(sAutoTestConfCache) {
            for(IAutoTestConfigure entry : sAutoTestConfCache) {
                entry.onConfigure(AutoTestAgent.getInstance());
            }

            // Don't forget to clear cache.
            sAutoTestConfCache.clear();
        }
    }

    /**
     * Returns false only for null. The cache lock is held, so this cannot race with
     * applyCachedAutoTestConf between the flag check and the add.
     */
    public static boolean addAutoTestConfigure(IAutoTestConfigure configure) {
        if(configure == null) {
            return false;
        }

        synchronized (sAutoTestConfCache) {
            if (isAutoTestOn()) {
                configure.onConfigure(AutoTestAgent.getInstance());
                return true;
            } else {
                sAutoTestConfCache.add(configure);
                return true;
            }
        }
    }

    /**
     * 设置IPerformTest
     * @param iPerformTest IPerformTest
     */
    public void setIPerformTest(IPerformTest iPerformTest){
        // To take effect, the provider must be set before connect, for onTestInit to pick the
        // performance trace, and before addPerformanceTestHandler, for its actions to be
        // registered.
        LogUtil.i(TAG, "setIPerformTest, IPerformTest:", iPerformTest);
        mIPerformTest = iPerformTest;
    }
}
