/*
 * Static helpers for the rights payment screens: number and time parsing, network and activity
 * checks, request parameters, coupon JSON parsing, device checks, error reporting and reading a
 * channel id from the installed package. The only shared state is a cached payment session id and
 * a lazily created exception reporter. The session id stays the same across calls to
 * getPaymentUUID until resetPaymentUUID clears it. The reporter is created on the first
 * reportException call and reused afterwards.
 */
package com.ju.component.rights.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalmevik.hitv.hicloud.util.ExceptionReport;
import com.ju.component.rights.ui.entity.CouponReply;
import com.ju.component.rights.ui.tools.PayConst;
import com.ju.component.rights.ui.tools.RThreadPoolUtil;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.device.ability.DeviceAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.utils.HttpCommonParam;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayUtil {
     /**
      * Returns -1 when the text is null or not a decimal integer, so a real value of -1 cannot be
      * told apart from a failure.
      */
     public static int intJust(String str) {
          int version = -1;
          try {
               version = Integer.parseInt(str);
          } catch (NumberFormatException e) {
          }
          return version;
     }

     /**
      * Counts the device as online only when an active network exists and reports itself
      * connected; a missing context or connectivity service gives false.
      */
     public static boolean isNetworkAvailable(Context context) {
          if (context == null) {
               return false;
          }
          ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
          NetworkInfo info = connectivityManager == null ? null : connectivityManager
                    .getActiveNetworkInfo();
          if (info != null && info.isConnected()) {
               return true;
          }
          return false;
     }


     /**
      * 缓存的sid，重置前一直复用同一个值
      */
     private static String sFullSingleSid;

     /**
      * 重置sid
      */
     public static void resetPaymentUUID() {
          sFullSingleSid = null;
     }

     /**
      * Lazily builds the id once and returns the cached value until resetPaymentUUID clears it. It
      * hashes a random UUID, the local IP if any, and the current millis with
      * PaymentUtil.encodeMD5, then appends "p1". If that throws, a plain random UUID without the
      * suffix is cached instead.
      */
     public static String getPaymentUUID() {
          if (TextUtils.isEmpty(sFullSingleSid)) {
               try {
                    String uuid = UUID.randomUUID().toString().replace("_", "");
                    String ipAddr = RightsUtils.getLocalIpAddress();
                    uuid = TextUtils.isEmpty(ipAddr) ? uuid : (uuid + ipAddr);
                    uuid += System.currentTimeMillis();
                    uuid = PaymentUtil.encodeMD5(uuid) + "p1";
                    sFullSingleSid = uuid;
               } catch (Exception e) {
                    sFullSingleSid = UUID.randomUUID().toString();
               }
          }
          return sFullSingleSid;
     }

     /**
      * Treats a null activity like a finishing or destroyed one, so callers can skip UI work with
      * a single check.
      */
     public static boolean isActivityDestroyed(Activity context) {
          if (context == null || context.isFinishing() || context.isDestroyed() || context.isFinishing()) {
               return true;
          }
          return false;
     }

     /**
      * Common parameters are copied over the caller's map, so they replace any entries with the
      * same keys. deviceId is then rewritten to "-1" when the common value is missing or empty.
      */
     public static void putCommonParamForSinglePay(Context context,
                                                   HashMap<String, String> params) {

          Map<String, String> commonParam = HttpCommonParam.getCommonParamsV2(context);
          params.putAll(commonParam);
          params.put("deviceId", getDefault(commonParam.get("deviceId")));


     }

     private static String getDefault(String str) {
          if (!TextUtils.isEmpty(str)) {
               return str;
          }
          return "-1";
     }




     /**
      * Returns the milliseconds left until the given epoch-millis end time, measured against
      * SystemTimeBean's clock. Example: end 5000 ms ahead gives 5000. An end time that is already
      * past, empty text or non-numeric text gives -1.
      */
     public static long getCountTime(String obj) {
          if (TextUtils.isEmpty(obj))
               return -1;
          long time = -1;
          try {
               long endTime = Long.valueOf(obj);
               long now = SystemTimeBean.Helper.currentTimeMillis();
               if (endTime > now) {
                    time = endTime - now;
               }
          } catch (Exception e) {
               e.printStackTrace();
          }
          return time;
     }

     /**
      * Keeps the payment codes found in both arrays and maps them to card types. Duplicates
      * collapse, and the TreeMap orders results by string order of the codes rather than by input
      * order.
      */
     public static  List<PayConst.CardType> intersect(String[] arr1, String[] arr2) {
          Map<String, Boolean> map = new TreeMap<>();
          List<PayConst.CardType> arrayList = new ArrayList<>();
          List<String> list = new LinkedList<>();
          // Every code from the first array is marked false; the second pass flips shared codes to
          // true.
          for (String str : arr1) {
               if (!map.containsKey(str)) {
                    map.put(str.toString(), false);
               }
          }

          for (String str : arr2) {
               if (map.containsKey(str)) {
                    map.put(str.toString(), true);
               }
          }

          for (Map.Entry<String, Boolean> entry : map
                    .entrySet()) {
               if (entry.getValue().equals(true)) {
                    list.add(entry.getKey());
               }
          }

          if (list.size() > 0) {
               for (String s : list) {
                    // Only codes 2, 3 and 99 become card types; any other shared code is dropped.
                    // Example: {"2","5","99"} and {"99","2"} give [ali, point].
                    switch (Integer.valueOf(s, 10)) {
                         case 2:
                              arrayList.add(PayConst.CardType.ali);
                              break;
                         case 3:
                              arrayList.add(PayConst.CardType.wexin);
                              break;
                         case 99:
                              arrayList.add(PayConst.CardType.point);
                              break;
                         default:

                    }
               }
          }
          return arrayList;
     }

     /**
      * Returns null for empty input or malformed JSON, but an empty list for a valid empty array.
      * Each element becomes an unchecked CouponReply. Missing fields fall back to optString and
      * optInt defaults, and both validity dates pass through converZone.
      */
     public static ArrayList<CouponReply> parserJson(String strJson) {
          ArrayList<CouponReply> datas = new ArrayList<>();
          if (!TextUtils.isEmpty(strJson)) {

               try {
                    JSONArray array = new JSONArray(strJson);

                    for (int j = 0; j < array.length(); j++) {
                         JSONObject jsonObject = array.getJSONObject(j);
                         if (null != jsonObject) {
                              final CouponReply item = new CouponReply();
                              item.setCouponCode(jsonObject.optString("couponCode"));
                              item.setCouponValue(jsonObject.optInt("couponValue"));
                              item.setCouponUseDesc(jsonObject.optString("couponUseDesc"));
                              item.setCouponUseRangeDesc(jsonObject.optString("couponUseRangeDesc"));
                              item.setValidStartDate(converZone(jsonObject.optString("validStartDate")));
                              item.setValidEndDate(converZone(jsonObject.optString("validEndDate")));
                              item.setLandUrl(jsonObject.optString("couponPicHorizontal"));
                              item.setPortUrl(jsonObject.optString("couponPicVertical"));
                              item.setChecked(false);
                              datas.add(item);
                         }
                    }
                    return datas;
               } catch (JSONException e) {
                    e.printStackTrace();
               }

          }
          return null;
     }

     /**
      * Reads a "yyyy-MM-dd HH:mm:ss" timestamp as GMT and returns only its calendar day in
      * GMT+08:00, so any time from 16:00 GMT onward lands on the next day. Unparseable text
      * returns an empty string.
      */
     public static String converZone(String date) {
          SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

          formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
          Date result = null;
          try {
               result = formatter.parse(date);
          } catch (ParseException e) {
               e.printStackTrace();
               return "";
          }

          formatter = new SimpleDateFormat("yyyy-MM-dd");
          formatter.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));

          return formatter.format(result);
     }

     /**
      * check if it is a Panasonic or Toshiba device
      */
     public static boolean isPanasonic() {
          // True when the brand property equals one of two fixed names, when the support property
          // is "1", or when the feature code matches one of four fixed values.
          String name = SystemProperties.get("ro.product.brand");
          String property = SystemProperties.get("ro.tv.toshiba.support");
          String featureCode = DeviceAbility.INFO.getFeatureCode();
          return "Panasonic".equals(name) || "Toshiba".equals(name) || "1".equals(property)
                    || "86100300900000600000060b".equals(featureCode) || "86100300900000300000060c".equals(featureCode)
                    || "861003000001004000000613".equals(featureCode) || "86100300900001200000060b".equals(featureCode);
     }

     /**
      * Formats epoch milliseconds in the default zone with a year-month-day pattern that uses
      * Chinese unit characters, followed by hour and minute. Empty input gives null, and
      * non-numeric input is logged and also gives null.
      */
     public static String stringToTime(String time) {
          if (TextUtils.isEmpty(time)) {
               return null;
          }
          String timeStr = null;
          try {
               SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
               timeStr = format.format(new Date(Long.valueOf(time)));
          } catch (Exception e) {
               e.printStackTrace();
          }

          return timeStr;
     }

     public static void toastUI(Context context, Activity act, String msg) {
          // The toast is only shown while the activity is not finishing; act must be non-null
          // here.
          if (!act.isFinishing()) {
               JuToast.showToast(context, msg, Toast.LENGTH_SHORT);
          }
     }

     /**
      * Created once on the first reportException call and shared by all later reports.
      */
     private static ExceptionReport report;

     public static void reportException(final Context context, final HashMap<String, String> map) {
          // The reporter is set up before the null check, so even a call with a null map
          // initialises it.
          if (report == null) {
               report = ExceptionReport.getExceptionReport(context, "YOUR_APP_ID", DeviceAbility.INFO.getDeviceId(context));
          }
          if (map == null) {
               return;
          }

          // Fixed report fields are written into the caller's map and overwrite any entries with
          // the same keys. sessionid is a fresh hyphen-free UUID on every call, and time is in
          // whole seconds.
          map.put("appversioncode", com.ju.lib.utils.system.Package.getVersionCode(context) + "");
          map.put("appversionname", com.ju.lib.utils.system.Package.getVersionName(context));
          map.put("customerid", RightsAccountApi.getInstance().getCustomerId() + "");
          map.put("deviceid", DeviceAbility.INFO.getDeviceId(context));
          map.put("ip", RightsUtils.getLocalIpAddress());
          map.put("logstamp", "28");
          map.put("sessionid", UUID.randomUUID().toString().replace("-", ""));
          map.put("subscriberid", RightsAccountApi.getInstance().getSubscriberId());
          map.put("time", (SystemTimeBean.Helper.currentTimeMillis() / 1000L) + "");
          map.put("version", "1.0");

          // Sending runs on the shared thread pool, and the same map object is handed to the task
          // rather than a copy.
          RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
               @Override
               public void run() {
                    report.reportInfo(map);
               }
          });
     }

     /**
      * 读取ID
      */
     public static String getDistributeId(Context context) {

          ApplicationInfo appInfo = null;
          try {
               appInfo = context.getApplicationInfo();
          } catch (Exception e) {
               e.printStackTrace();
               return null;
          }
          if (appInfo == null) {
               return null;
          }
          String sourceDir = appInfo.sourceDir;
          ZipFile zipfile = null;
          String distributeId = "";
          try {
               // The package file is always closed in the finally block, even when scanning fails.
               zipfile = new ZipFile(sourceDir);
               Enumeration<?> entries = zipfile.entries();
               while (entries.hasMoreElements()) {
                    ZipEntry entry = ((ZipEntry) entries.nextElement());
                    String name = entry.getName();
                    if (name.startsWith("META-INF/hicloudchannel")) {
                         distributeId = name;
                         break;
                    }
               }
          } catch (IOException e) {
               e.printStackTrace();
          } finally {
               if (zipfile != null) {
                    try {
                         zipfile.close();
                    } catch (IOException e) {
                         e.printStackTrace();
                    }
               }
          }
          // Example: an entry named "META-INF/hicloudchannel_ab_c" splits into three parts, so the
          // result is "ab_c". When no entry matched, the empty name splits into one part and "00"
          // is returned.
          String[] split = distributeId.split("_");
          String channelId = "00";
          if (split != null && split.length >= 2) {

               channelId = distributeId.substring(split[0].length() + 1);

          }
          return channelId;
     }

}
