/*
 * Listens for a broadcast that asks the device to start automated testing, and decides whether the
 * test agent may connect to the given host. onReceive checks the intent and passes the ip, port
 * and token extras to startAutoTest. If a property file enables testing, the agent connects
 * without waiting for authorisation. Otherwise developer settings must be on and a live ADB TCP
 * connection must exist, and the agent then waits for authorisation. Either way the agent is
 * switched on before its shared instance connects.
 */
package com.ju.lib.autotest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.ju.lib.utils.log.LogUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class AutoTestCommandMonitor extends BroadcastReceiver {
    static final String TAG = AutoTestCommandMonitor.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            Log.e(TAG, "context or intent = null , return !");
            return;
        }

        String action = intent.getAction();
        LogUtil.i(TAG, "action = ", action);

        if (TextUtils.isEmpty(action)) {
            Log.e(TAG, "action = null , return !");
            return;
        }

        // Only this action starts a test; missing extras are passed on as null.
        switch (action) {
            case "com.ju.autotest":
                String ip = intent.getStringExtra("ip");
                String port = intent.getStringExtra("port");
                String id = intent.getStringExtra("token");
                startAutoTest(context, ip, port, id);
                break;

            default:
                LogUtil.i(TAG, "action error:", action);
                break;
        }

    }

    private boolean isAdbEstablished() {
        String adb_port = SystemProperties.get("service.adb.tcp.port");

        // An unset or empty property falls back to 5555.
        if (TextUtils.isEmpty(adb_port)) {
            adb_port = "5555";
        }
        String cmd = "netstat -an";

        Process proc = null;
        InputStream in = null;
        BufferedReader reader = null;
        try {

            proc = new ProcessBuilder("sh", "-c", cmd).start();
            in = proc.getInputStream();
            reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));

            // Matches a trimmed netstat line made of word and space columns, a local address
            // ending in the ADB port, a remote address:port and the ESTABLISHED state; colons and
            // dots may appear inside addresses.
            String pattern = "[\\w\\s]+[\\w\\:\\.\\d]+\\:"+adb_port+"\\s+[\\w\\:\\.\\d]+\\:\\d+\\s+ESTABLISHED";
            String line = "";
            while ((line = reader.readLine()) != null) {
                if (line.trim().matches(pattern)) {
                    return true;
                }
            }
        } catch (Exception e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                }
            }
            if (proc != null) {
                proc.destroy();
            }
        }
        return false;
    }

    /**
     * Returns false when the property file cannot be opened or loaded, before any ADB check runs;
     * otherwise the result is that of connect.
     */
    boolean startAutoTest(Context context, String ip, String port, String token) {
        Properties properties = new Properties();
        InputStream in = null;
        try {
            in = new FileInputStream("/tvconfig/hisense.prop");
            properties.load(in);
            in.close();
        } catch (Exception e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String str = properties.getProperty("sys.ju.autotest");

        LogUtil.i(TAG, "start AutoTestAgent", str);
        if (str != null && "1".equals(str)) {
            AutoTestAgent.setWaitConnectAuth(false);
        } else {
            // Developer settings count as enabled for any non-zero value, and 0 when the setting
            // is absent.
            boolean ADBState = Settings.Secure.getInt(context.getContentResolver(), "development_settings_enabled" , 0) > 0 ? true : false;
            if (ADBState && isAdbEstablished()) {
                AutoTestAgent.setWaitConnectAuth(true);
            } else {
                return false;
            }
        }

        AutoTestAgent.setAutoTestOn(true);
        return AutoTestAgent.getInstance().connect(ip, port, token);
    }

}
