/*
 * Static network checks for the diagnosis screen: whether an active connection exists, whether a
 * host answers ping, and whether a diagnosis endpoint reports success. pingStr and
 * checkServerStatus block until a child process or HTTP call finishes, so callers run them off the
 * UI thread. Each check returns false on failure rather than throwing.
 */
package com.ju.component.common.netdiagnose;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.ju.component.common.baseImp.middleware.UnifiedNetworkApiHelper;
import com.ju.component.common.baseImp.middleware.vod.VodHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class NetWorkManager {

    private static final String TAG = NetWorkManager.class.getSimpleName();

    //Ping工具
    public static boolean pingStr(String address) {

        // Standard ping flags: up to 5 echo requests, with the whole run capped at 10 seconds.
        return executeCmd("ping -c 5 -w 10", address);
    }

    //请求诊断服务器接口，若返回success为true则服务器正常
    public static boolean checkServerStatus() {
        boolean status = false;
        // The URL comes from the helper for the id passed; a null or empty body leaves the result
        // false.
        final String response = VodHttpClient.getDataFromURL(UnifiedNetworkApiHelper.getInstance().getUrl(9104));
        if (!TextUtils.isEmpty(response)) {
            try {
                final JSONObject content = new JSONObject(response);
                if (content.has("success")) {
                    // getBoolean also accepts the strings "true" and "false"; any other value
                    // throws JSONException, which is caught and leaves false.
                    status = content.getBoolean("success");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * 执行命令
     *
     * @param commandPre ping指令
     * @param address    运行命令的内容
     */
    private static boolean executeCmd(String commandPre, String address) {
        boolean status = false;
        StringBuffer output = new StringBuffer();
        // Runtime.exec splits this single string on whitespace, so the address must not contain
        // spaces.
        String command = commandPre + " " + address;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec(command);
            // Waits for ping to exit before reading its output; the exit code is only logged and
            // plays no part in the result.
            int exitValue = p.waitFor();

            InputStream inputStream = p.getInputStream();
            InputStream errorStream = p.getErrorStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            BufferedReader errReader = new BufferedReader(new InputStreamReader(errorStream, "UTF-8"));
            String line = "";
            StringBuffer output1 = new StringBuffer();
            StringBuffer output2 = new StringBuffer();
            while (true) {
                line = reader.readLine();
                if (line == null) {
                    break;
                }
                output1.append(line);
                Log.i(TAG, line);
            }
            line = "";
            while (true) {
                line = errReader.readLine();
                if (line == null) {
                    break;
                }
                output2.append(line);
                Log.i(TAG, "error:" + line);
            }
            Log.i(TAG, "status=" + exitValue);
            p.destroy();

            //检测返回内容是否存在from关键字
            output = output1;
            // Success rests on stdout alone containing "from", as in ping echo reply lines; "From"
            // starts ICMP error lines and does not count.
            // Stderr is only logged.
            if (output != null) {
                String keyword = output.toString();
                if (!TextUtils.isEmpty(keyword)) {
                    if (keyword.contains("from")) {
                        keyword = "from";
                    } else if (keyword.contains("From")) {
                        keyword = null;
                    } else {
                        keyword = null;
                    }
                    if (!TextUtils.isEmpty(keyword)) {
                        return true;
                    }
                }

            }

        } catch (IOException e) {
            // Failing to start the process or read its output ends in false, the same as getting
            // no reply.
            Log.i(TAG, "IOException:", e);
            //ignore this error
        } catch (InterruptedException e) {
            Log.i(TAG, "InterruptedException:", e);
            //ignore this error
        }
        return status;
    }

    /**
     * 检测网络是否可用
     *
     * @param context :context上下文
     * @return : 当前是否联网
     */

    public static boolean isNetWorkConnect(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the check reads as not connected; otherwise it reflects
        // isAvailable on the active network.
        if (info == null) {
            return false;
        }
        return info.isAvailable();
    }


}
