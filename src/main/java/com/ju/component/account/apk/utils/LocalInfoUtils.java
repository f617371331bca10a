/*
 * Reads and writes account data that is shared with a separate account app. When
 * AccountUtils.ACCOUNT_APK_EXIST is set, values are queried from or pushed to that app's content
 * provider through an unstable ContentProviderClient; otherwise they live only in CacheManager.
 * The update methods run on the AThreadPoolUtil pool, mirror what they send into CacheManager, and
 * then record the current device id through updateDeviceId. getRefreshTokenFromApk later compares
 * that device id against the current one. BC_CODE and UUID_VALUE hold the last values read.
 */
package com.ju.component.account.apk.utils;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.Md5;
import com.ju.component.account.apk.tools.CacheManager;
import com.ju.component.account.log.ALog;
import com.ju.component.account.utils.AThreadPoolUtil;
import com.ju.component.account.utils.AccountUtils;
import com.ju.component.account.utils.SDKUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class LocalInfoUtils {
    /**
     * getBcode overwrites this whenever it reads a value. If the provider returns nothing, the
     * previous value is kept and only revalidated.
     */
    private static String BC_CODE = "";
    /**
     * getUUID reuses this once it holds more than 6 characters; shorter values count as missing.
     */
    private static String UUID_VALUE = "";

    public static String getBcode(Context context) {
        if (AccountUtils.ACCOUNT_APK_EXIST) {
            Cursor cursor = null;
            try {
                ContentProviderClient client = context.getContentResolver()
                        .acquireUnstableContentProviderClient(AccountUtils.AccountProvider.URI_BC_CODE);
                if (client != null) {
                    try {
                        // The client is released in a finally block right after the query,
                        // whatever the outcome, and only the cursor is read afterwards.
                        cursor = client.query(AccountUtils.AccountProvider.URI_BC_CODE,
                                null, null, null, null);
                    } finally {
                        client.release();
                    }
                } else {
                    ALog.i("getBcode client is null");
                }
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex("BcCode");
                        // getColumnIndex returns -1 for a missing column, and in that case BC_CODE
                        // keeps its earlier value.
                        if (columnIndex != -1) {
                            BC_CODE = cursor.getString(columnIndex);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            BC_CODE = (String) CacheManager.get("BcCode", "");
        }
        // A value from either source that fails SDKUtils.isRegularBcode is replaced by "", and
        // that is what callers receive.
        BC_CODE = SDKUtils.isRegularBcode(BC_CODE) ? BC_CODE : "";
        return BC_CODE;
    }

    public static void updateLoginInfo(final Context context, final String accessToken, final String customerId, final String subscriberId) {
        if (context == null) {
            return;
        }
        // The provider update and the CacheManager writes run off the caller's thread, so this
        // method returns before either store has changed.
        AThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (AccountUtils.ACCOUNT_APK_EXIST) {
                    try {
                        ContentProviderClient client = context.getContentResolver()
                                .acquireUnstableContentProviderClient(AccountUtils.AccountProvider.URI_UPDATE_LOGIN_INFO);
                        if (client != null) {
                            try {
                                // The values travel as selection arguments, with empty
                                // ContentValues, filling the placeholders in the selection string.
                                // Login name and password are sent as empty strings.
                                client.update(AccountUtils.AccountProvider.URI_UPDATE_LOGIN_INFO,
                                        new ContentValues(),
                                        "refreshToken=? and loginName=? and psw=? and customerId=? and subscriberId=?",
                                        new String[]{accessToken, "", "", customerId, subscriberId});
                            } finally {
                                client.release();
                            }
                        } else {
                            ALog.i("updateLoginInfo client is null");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // This runs whether or not the provider update succeeded, so the local cache gets
                // the new login data and then the current device id.
                updateLocalLoginInfo(accessToken, customerId, subscriberId);
                LocalInfoUtils.updateDeviceId(context, SDKUtils.getDeviceId(context));
            }
        });
    }

    private static void updateLocalLoginInfo(String accessToken, String customerId, String subscriberId) {
        // Both ids must be non-empty digit strings to take the numeric path.
        // TextUtils.isDigitsOnly does not check range, so a value such as "3000000000" makes
        // Integer.parseInt below throw inside the pool task.
        if (TextUtils.isEmpty(customerId) || !TextUtils.isDigitsOnly(customerId) || TextUtils.isEmpty(subscriberId) || !TextUtils.isDigitsOnly(subscriberId)) {
            // 清除
            if (TextUtils.isEmpty(accessToken) && TextUtils.isEmpty(customerId) && TextUtils.isEmpty(subscriberId)) {
                CacheManager.remove("refresh_token");
                CacheManager.remove("password");
                CacheManager.remove("customerId");
                CacheManager.remove("subscriber_id");
            } else {
                // Partial or non-numeric data is stored as strings. A String "123" is encrypted
                // exactly like an Integer 123, so a later get with an Integer default still parses
                // it.
                CacheManager.put("refresh_token", accessToken);
                CacheManager.put("customerId", customerId);
                CacheManager.put("subscriber_id", subscriberId);
            }
        } else {
            // This goes through CacheManager.updateLoginInfo, so a change of customer id also
            // clears the saved password.
            CacheManager.updateLoginInfo(accessToken, Integer.parseInt(customerId), Integer.parseInt(subscriberId));
        }
    }

    public static String getRefreshToken(Context context) {
        if (context == null) {
            return "";
        }
        String refreshToken;
        // The provider path can return the sentinel "accountAppError" instead of a token, while
        // the local path returns "" for a missing or too-short token.
        if (AccountUtils.ACCOUNT_APK_EXIST) {
            refreshToken = getRefreshTokenFromApk(context);
        } else {
            refreshToken = CacheManager.getRefreshToken();
            // When this account-system flag is set, the plain token stored locally is handed out
            // in AESEncrypt's hex form. An empty token is returned unencrypted.
            if (AccountUtils.sIsHisenseAccountSystem && !TextUtils.isEmpty(refreshToken)) {
                refreshToken = AESUtil.AESEncrypt(refreshToken);
            }
        }
        return refreshToken;
    }

    private static String getRefreshTokenFromApk(Context context) {
        // This sentinel is returned when a missing client, missing row, missing column or
        // exception prevents reading a token, and while a device mismatch is still being counted.
        String result = "accountAppError";
        Cursor cursor = null;
        try {
            ContentProviderClient client = context.getContentResolver()
                    .acquireUnstableContentProviderClient(AccountUtils.AccountProvider.URI_GET_REFRESHTOKEN);
            if (client == null) {
                ALog.i("getRefreshToken client is null");
                return result;
            }
            try {
                cursor = client.query(AccountUtils.AccountProvider.URI_GET_REFRESHTOKEN, null, "", null, null);
            } finally {
                client.release();
            }
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("RefreshToken");
                    if (columnIndex != -1) {
                        String refreshToken = cursor.getString(columnIndex);
                        if (!TextUtils.isEmpty(refreshToken)) {
                            // The provider holds the token in AESEncrypt's hex form; if decryption
                            // fails, this leaves null.
                            refreshToken = AESUtil.AESDecrypt(refreshToken);
                            String deviceId = LocalInfoUtils.getValidDevId(context);
                            ALog.i("apk deviceId is ", deviceId);
                            if (!TextUtils.isEmpty(deviceId)) {
                                String currentDevId = SDKUtils.getDeviceId(context);
                                ALog.i("currentDevId is ", currentDevId);
                                // A device id mismatch withholds the token while
                                // AccountUtils.sDeviceErrorTimes is below 4. Starting from 0, the
                                // first four mismatched calls raise the count to 4 and return the
                                // sentinel, and the fifth returns the token. An empty stored
                                // device id skips the check entirely.
                                if (!deviceId.equals(currentDevId) && AccountUtils.sDeviceErrorTimes < 4) {
                                    AccountUtils.sDeviceErrorTimes++;
                                } else {
                                    result = refreshToken;
                                }
                            } else {
                                result = refreshToken;
                            }
                        } else {
                            // An empty token from the provider is returned as it is, not replaced
                            // by the sentinel.
                            result = refreshToken;
                        }
                    }
                }
            } else {
                ALog.i("getRefreshToken cursor is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public static void updateRefreshToken(final Context context, final String content) {
        if (context == null) {
            return;
        }
        AThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (AccountUtils.ACCOUNT_APK_EXIST) {
                    try {
                        ContentProviderClient client = context.getContentResolver()
                                .acquireUnstableContentProviderClient(AccountUtils.AccountProvider.URI_UPDATE_REFRESHTOKEN);
                        if (client != null) {
                            try {
                                client.update(AccountUtils.AccountProvider.URI_UPDATE_REFRESHTOKEN,
                                        new ContentValues(),
                                        "refreshToken=?",
                                        new String[]{content});
                            } finally {
                                client.release();
                            }
                        } else {
                            ALog.i("updateRefreshToken client is null");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The token is written locally even when the provider is absent or its update
                // fails.
                CacheManager.put("refresh_token", content);
                LocalInfoUtils.updateDeviceId(context, SDKUtils.getDeviceId(context));
            }
        });
    }

    public static String getUUID(Context context) {
        // Values of 6 characters or fewer are not reused, so each call repeats the lookup until a
        // longer value is held.
        if (!SDKUtils.isEmpty(UUID_VALUE) && UUID_VALUE.length() > 6) {
            return UUID_VALUE;
        }
        if (AccountUtils.ACCOUNT_APK_EXIST) {
            ALog.i("account apk is exist");
            Cursor cursor = null;
            try {
                ContentProviderClient client = context.getContentResolver()
                        .acquireUnstableContentProviderClient(AccountUtils.AccountProvider.URI_GET_UUID);
                if (client != null) {
                    try {
                        cursor = client.query(AccountUtils.AccountProvider.URI_GET_UUID,
                                null, null, null, null);
                    } finally {
                        client.release();
                    }
                } else {
                    ALog.i("getUUID client is null");
                }
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex("uuid");
                        if (columnIndex != -1) {
                            UUID_VALUE = cursor.getString(columnIndex);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // When the provider is present, no UUID is generated here; the method returns whatever
            // was read, possibly "".
            if (TextUtils.isEmpty(UUID_VALUE)) {
                ALog.i("account apk is exist uuid is not exit");
            }
        } else {
            ALog.i("account apk is not exist");
            UUID_VALUE = (String) CacheManager.get("uuid", "");
            // A new UUID is created and saved only on the local path, so later calls and restarts
            // read it back.
            if (SDKUtils.isEmpty(UUID_VALUE) || UUID_VALUE.length() <= 6) {
                UUID_VALUE = getNewUUID();
                CacheManager.put("uuid", UUID_VALUE);
            }
        }
        return UUID_VALUE;
    }

    private static String getNewUUID() {
        // A 32-digit random hex string, an IP address and the current time are concatenated,
        // hashed with Md5 and tagged with "v1".
        String uuid = UUID.randomUUID().toString().replace("-", "");
        String ipAddress = getIpAddress();
        if (!TextUtils.isEmpty(ipAddress)) {
            uuid += ipAddress;
        }
        uuid += System.currentTimeMillis();
        uuid = Md5.md5(uuid) + "v1";
        return uuid;
    }

    private static String getIpAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }

    /**
     * When called directly, this runs on the caller's thread, provider call included; the update
     * methods above call it from their pool task.
     */
    public static void updateDeviceId(final Context context, final String content) {
        if (context == null) {
            return;
        }
        if (AccountUtils.ACCOUNT_APK_EXIST) {
            ALog.i("updateDeviceId is ", content);
            try {
                ContentProviderClient client = context.getContentResolver()
                        .acquireUnstableContentProviderClient(AccountUtils.AccountProvider.URI_UPDATE_DEVID);
                if (client != null) {
                    try {
                        client.update(AccountUtils.AccountProvider.URI_UPDATE_DEVID,
                                new ContentValues(),
                                "deviceId=?",
                                new String[]{content});
                    } finally {
                        client.release();
                    }
                } else {
                    ALog.i("updateDeviceId client is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The device id is always stored locally, so getValidDevId still has a value when the
        // provider is absent.
        CacheManager.put("deviceId", content);
    }

    /**
     * Returns the device id last saved by updateDeviceId, taken from the provider or from
     * CacheManager. It returns "" when the context is null or nothing is found.
     * getRefreshTokenFromApk compares this value with SDKUtils.getDeviceId.
     */
    public static String getValidDevId(Context context) {
        String validDevId = "";
        if (context == null) {
            return validDevId;
        }
        if (AccountUtils.ACCOUNT_APK_EXIST) {
            Cursor cursor = null;
            try {
                ContentProviderClient client = context.getContentResolver()
                        .acquireUnstableContentProviderClient(AccountUtils.AccountProvider.URI_GET_DEVID);
                if (client != null) {
                    try {
                        cursor = client.query(AccountUtils.AccountProvider.URI_GET_DEVID,
                                null, "", null, null);
                    } finally {
                        client.release();
                    }
                } else {
                    ALog.i("getValidDevId client is null");
                }
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex("deviceId");
                        if (columnIndex != -1) {
                            validDevId = cursor.getString(columnIndex);
                        }
                    }
                } else {
                    ALog.i("getValidDevId cursor is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            validDevId = (String) CacheManager.get("deviceId", "");
        }
        return validDevId;
    }
}
