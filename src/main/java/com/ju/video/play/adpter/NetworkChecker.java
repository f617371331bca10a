/*
 * Decides whether the device can actually reach the internet and reports one boolean to every
 * caller that asked while a check was running. doCheck first consults the platform's
 * active-network state, then runs HTTP probes on the ThreadManager pool: the primary URL, and the
 * backup URL only if the first fails. Callers share static state: sChecking marks a round in
 * progress, and listeners collects callers until onCheckResult hands the result to each of them
 * once. pingCheckAll and pingCheck follow the same primary-then-backup pattern with the system
 * ping command, and XDns gives each HTTP probe a bounded DNS lookup.
 */
package com.ju.video.play.adpter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.video.stat.Tools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkChecker {

    private static final String TAG = "NetWorkChecker2";
    private static final String URL_BAIDU = "http://www.baidu.com";
    private static final String URL_TENCENT = "http://detect.vendor.example";
    private static final String DNS_DIANXIN = "114.114.114.114";
    private static final String DNS_GOOGLE = "8.8.8.8";

    /**
     * True from the start of an HTTP round until onCheckResult; it makes later doCheck calls join
     * the running round instead of starting another.
     */
    private static boolean sChecking = false;
    /**
     * sPingSuccess is set to true at the start of each round, so in doCheck a successful HTTP
     * probe alone is enough to report true.
     */
    private static boolean sPingSuccess;
    private static boolean sHttpSuccess;
    /**
     * Callers waiting for the current round, guarded by the class lock since doCheck and
     * onCheckResult are both static synchronized.
     */
    private static ArrayList<checkEndListener> listeners = new ArrayList<>();
    /**
     * A null context or listener returns without registering or ever calling back. The listener is
     * added before the busy test, so a caller arriving mid-round gets that round's result. With no
     * connected network the answer is false at once, on the calling thread.
     */
    public synchronized static void doCheck(final Context context, final checkEndListener listener){
        LogUtil.i(TAG, "doCheck start, sChecking = ", sChecking);
        if (listener == null || context == null){
            LogUtil.i(TAG, "listener or context is null , do nothing ", listener, " ", context);
            return;
        }
        listeners.add(listener);

        if (sChecking){
            //正在检测中，等待检测结果
            LogUtil.i(TAG, "listener is checking , return and wait");
            return;
        }

        if (!isNetworkConnected(context)){
            LogUtil.i(TAG, " network is not connected, onCheckResult and return");
            onCheckResult(false);
            return;
        }
        sChecking = true;

        sHttpSuccess = false;
        sPingSuccess = true;
        // Runs on a pool thread once the HTTP probes settle; a failure is reported only while
        // sChecking is still true, so it cannot answer a round that onCheckResult already closed.
        httpCheckall(new checkEndListener() {
            @Override
            public void onResult(boolean success) {
                if(success){
                    LogUtil.i(TAG, "http success");
                    sHttpSuccess = true;
                    if (sPingSuccess ){
                        LogUtil.i(TAG, " ping check already end ,and success,so network is ok");
                        onCheckResult(true);
                    }
                }else if(sChecking){
                    LogUtil.i(TAG, " http error, so network is not ok");
                    onCheckResult(false);
                }
            }
        });
    }

    /**
     * Copies and clears the list and resets sChecking before notifying, so a listener that calls
     * doCheck from onResult starts a fresh round instead of changing the list being iterated.
     * Listeners run while the class lock is held.
     */
    private synchronized static void onCheckResult(boolean result){
        LogUtil.i(TAG, "-- onCheckResult result = ", result);
        ArrayList<checkEndListener> pending = new ArrayList<>(listeners);
        listeners.clear();
        sChecking = false;
        for ( checkEndListener listener : pending){
            listener.onResult(result);
        }
    }

    /**
     * Resolves names on the pool and waits at most timeout milliseconds; any failure, a timeout
     * included, is rethrown as UnknownHostException with the original cause, which httpCheck's
     * catch turns into a failed probe.
     */
    static class XDns implements Dns{
        private long timeout;
        public XDns(long timeout){
            this.timeout = timeout;
        }
        @Override
        public List<InetAddress> lookup(final String hostname) throws UnknownHostException {
            if (hostname == null) throw new UnknownHostException("hostname == null");
            try {
                FutureTask<List<InetAddress>> future = new FutureTask<>(
                        new Callable<List<InetAddress>>(){
                            @Override
                            public List<InetAddress> call() throws Exception {
                                return Arrays.asList(InetAddress.getAllByName(hostname));
                            }
                        });
                ThreadManager.getPool().execute(future);
                // With timeout 5000, a lookup still running after five seconds throws
                // TimeoutException here.
                return future.get(timeout, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                UnknownHostException unknownHostException = new UnknownHostException(
                        "Broken system behaviour for dns lookup of " + hostname);
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        }
    }
    /**
     * Pings the first address and only on failure the second; the listener gets one result, true
     * if either succeeds.
     */
    private static void pingCheckAll(final checkEndListener listener) {
        pingCheck( new checkEndListener(){

            @Override
            public void onResult(boolean success) {
                if(success){
                    LogUtil.i(TAG, " ping dianxin success");
                    listener.onResult(true);
                }else{
                    LogUtil.i(TAG, "ping dianxin error,now ping google");
                    pingCheck( new checkEndListener(){
                        @Override
                        public void onResult(boolean success) {
                            if (success){
                                LogUtil.i(TAG, "ping google success");
                                listener.onResult(true);
                            }else{
                                LogUtil.i(TAG, "ping goolgle error");
                                listener.onResult(false);
                            }
                        }
                    }, DNS_GOOGLE);
                }
            }
        }, DNS_DIANXIN);
    }

    private static void pingCheck(final checkEndListener listener, final String ip) {
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                Process process  = null;
                BufferedReader successReader = null;
                BufferedReader errorReader = null;
                try {
                    // -c 5 sends five echo requests and -w 10 caps the whole run at ten seconds;
                    // output is read only after the process exits.
                    process = Runtime.getRuntime().exec("ping -c 5 -w 10 " + ip);
                    int status = process.waitFor();
                    successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                    StringBuffer output = new StringBuffer();
                    StringBuffer errorOutput = new StringBuffer();
                    String line;
                    while ((line = successReader.readLine()) != null){
                        output.append(line);
                        LogUtil.i(TAG, line);
                    }
                    while ((line = errorReader.readLine()) != null){
                        errorOutput.append(line);
                    }
                    LogUtil.i(TAG, "status=",status);
                    String outputStr = output.toString();
                    //有输出且没有全部丢包，网络正常
                    if (!TextUtils.isEmpty(outputStr) && !outputStr.contains("100%") && listener != null){
                        listener.onResult(true);
                        // The finally block still runs on this return, and the false callback
                        // below is skipped, so the listener is called once.
                        return;
                    }
                }catch (Exception ex){
                    LogUtil.i(TAG, "IOException:" , ex.getMessage());
                }finally {
                    if (process != null){
                        process.destroy();
                    }
                    Tools.close(successReader);
                    Tools.close(errorReader);

                }
                // Reached on any exception, empty output or total loss.
                if (null != listener){
                    listener.onResult(false);
                }
            }
        });
    }

    /**
     * @param listener
     * @description 使用okhttp请求百度
     */
    private static void httpCheckall(final checkEndListener listener) {

        httpCheck(new checkEndListener() {
            @Override
            public void onResult(boolean success) {
                if(success){
                    LogUtil.i(TAG, " http baidu success");
                    listener.onResult(true);
                }else{
                    LogUtil.i(TAG, "http baidu error, now http tencent");
                    httpCheck(new checkEndListener() {
                        @Override
                        public void onResult(boolean success) {
                            if (success){
                                LogUtil.i(TAG, "http backup success");
                                listener.onResult(true);
                            }else{
                                LogUtil.i(TAG, "http backup error");
                                listener.onResult(false);
                            }
                        }
                    }, URL_TENCENT);
                }
            }
        }, URL_BAIDU);
    }

    /**
     * Builds a new client per probe with 5 second connect, read and write timeouts, the bounded
     * DNS and no automatic retry. Any HTTP response counts as success whatever its status, so a
     * 404 reply still reports true; only an IOException counts as failure.
     */
    private static void httpCheck(final checkEndListener listener, final String url) {

        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "httpCheck, url:", url);
                if (url == null){
                    LogUtil.e(TAG, "fatal error, url is null");
                    // The listener is still called so the caller's fallback chain continues.
                    listener.onResult(false);
                    return;
                }
                boolean result = false;
                OkHttpClient client = new OkHttpClient.Builder().
                        dns(new XDns(5000)).
                        connectTimeout(5, TimeUnit.SECONDS).
                        readTimeout(5, TimeUnit.SECONDS).
                        retryOnConnectionFailure(false).// 禁用此功能
                                writeTimeout(5, TimeUnit.SECONDS).
                                build();
                Request request = new Request.Builder().url(url).build();
                Call call = client.newCall(request);

                try {
                    //同步发起请求，获取响应
                    Response response = call.execute();
                    LogUtil.i(TAG, " okHttp, ", response.code());
                    // Closing releases the connection; the body is never read.
                    response.close();
                    result = true;
                } catch (IOException e) {
                    LogUtil.e(TAG, " okHttp exception:", e.getMessage());
                    result = false;
                }
                listener.onResult(result);
            }
        });
    }

    /**
     * result starts as true, so if the lookup throws the method answers true and doCheck goes on
     * to the HTTP probes.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean result = true;
        try{
            ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
            result = info != null && info.isConnected();
        }catch (Exception e){
            LogUtil.e(TAG, " isNetworkConnect exception:" , e.getMessage());
        }
        return result;
    }

    /**
     * In doCheck this may be invoked on a pool thread or, with no connected network, on the
     * caller's thread.
     */
    public interface checkEndListener{
        void onResult(boolean success);
    }
}
