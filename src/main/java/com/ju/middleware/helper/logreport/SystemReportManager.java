/*
 * Holds the reporting constants of the log-report helper in one lazily created singleton: integer
 * event codes grouped by thousands, string values for the "original" attribute, and a factory that
 * wraps a code in a SysReportInfo. VideoLogData is a chainable holder whose toMap passes each of
 * its nine fields through JuLogReporter.format. DefaultExtraObj builds the common extra block: it
 * resolves the package name and apk key once, when the class first initializes, from the host
 * component context, and each instance stamps its own timing, random id and process id.
 * getLogInfo_099008 copies selected fields of a tile's LogInfo into a fresh object and serializes
 * that copy to JSON. The host context must be registered in HostComponentContextHolder before
 * DefaultExtraObj is first touched, or the fallback package name and apk key stay fixed for the
 * rest of the process.
 */
package com.ju.middleware.helper.logreport;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.api.component.IComponentContext;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.logreport.JuLogReporter;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.SysReportInfo;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * statistics manager
 *
 */
public class SystemReportManager {

    /**
     * Log tag used by getApkKey when it logs the meta-data value it found.
     */
    private static final String TAG = "SystemReportManager";

    /**
     * default value
     */
    public static final String ALG_NO_ID = "-1";

    /**
     * Each code's value equals the digits in its name, so the name and the reported number always
     * agree. The codes are grouped by their thousands part (200xxx, 201xxx and so on), and a code
     * reaches a report through mReportInfoFactory, e.g. CODE_203002 becomes the string "203002".
     */
    public final static int CODE_200000 = 200000;
    public final static int CODE_200001 = 200001;
    public final static int CODE_200002 = 200002;
    public final static int CODE_200003 = 200003;
    public final static int CODE_200004 = 200004;
    public final static int CODE_200005 = 200005;
    public final static int CODE_200006 = 200006;
    public final static int CODE_200007 = 200007;

    public final static int CODE_201000 = 201000;
    public final static int CODE_201001 = 201001;
    public final static int CODE_201002 = 201002;

    public final static int CODE_202000 = 202000;
    public final static int CODE_202001 = 202001;
    public final static int CODE_202002 = 202002;
    public final static int CODE_202003 = 202003;
    public final static int CODE_202004 = 202004;

    public final static int CODE_203000 = 203000;
    public final static int CODE_203001 = 203001;
    public final static int CODE_203002 = 203002;
    public final static int CODE_203003 = 203003;
    public final static int CODE_203004 = 203004;
    public final static int CODE_203005 = 203005;
    public final static int CODE_203006 = 203006;

    public final static int CODE_204000 = 204000;

    public final static int CODE_205000 = 205000;
    public final static int CODE_205001 = 205001;
    public final static int CODE_205002 = 205002;
    public final static int CODE_205003 = 205003;
    public final static int CODE_205004 = 205004;
    public final static int CODE_205005 = 205005;
    public final static int CODE_205006 = 205006;
    public final static int CODE_205007 = 205007;

    public final static int CODE_206000 = 206000;
    public final static int CODE_206001 = 206001;
    public final static int CODE_206002 = 206002;
    public final static int CODE_206003 = 206003;
    public final static int CODE_206004 = 206004;
    public final static int CODE_206005 = 206005;
    public final static int CODE_206006 = 206006;

    public final static int CODE_207000 = 207000;
    public final static int CODE_207001 = 207001;
    public final static int CODE_207002 = 207002;
    public final static int CODE_207003 = 207003;
    public final static int CODE_207004 = 207004;
    public final static int CODE_207005 = 207005;
    public final static int CODE_207006 = 207006;
    public final static int CODE_207011 = 207011;
    public final static int CODE_207015 = 207015;
    public final static int CODE_207018 = 207018;
    public final static int CODE_207020 = 207020;
    public final static int CODE_207014 = 207014;
    public final static int CODE_207022 = 207022;

    public final static int CODE_208000 = 208000;

    public final static int CODE_208001 = 208001;
    public final static int CODE_208002 = 208002;
    public final static int CODE_208003 = 208003;

    public final static int CODE_208004 = 208004;
    public final static int CODE_208005 = 208005;

    public final static int CODE_209000 = 209000;

    public final static int CODE_209001 = 209001;

    public final static int CODE_209002 = 209002;

    public final static int CODE_210000 = 210000;
    public final static int CODE_210001 = 210001;
    public final static int CODE_210002 = 210002;
    public final static int CODE_210003 = 210003;
    public final static int CODE_210004 = 210004;

    public final static int CODE_211000 = 211000;
    public final static int CODE_211001 = 211001;
    public final static int CODE_211002 = 211002;

    public final static int CODE_212000 = 212000;

    public final static int CODE_212001 = 212001;

    public final static int CODE_212002 = 212002;

    public final static int CODE_212003 = 212003;

    public final static int CODE_213000 = 213000;

    public final static int CODE_213001 = 213001;

    public final static int CODE_213002 = 213002;

    public final static int CODE_214000 = 214000;

    public final static int CODE_214001 = 214001;
    public final static int CODE_214002 = 214002;

    public static final int CODE_298999 = 298999;


    public static final int CODE_215000 = 215000;
    public static final int CODE_215001 = 215001;
    public static final int CODE_215002 = 215002;

    public static final int CODE_215003 = 215003;

    public static final int CODE_216000 = 216000;


    public static final int CODE_217000 = 217000;
    public static final int CODE_217001 = 217001;
    public static final int CODE_217002 = 217002;
    public static final int CODE_217003 = 217003;


    public static final int CODE_218000 = 218000;
    public static final int CODE_218001 = 218001;
    public static final int CODE_218002 = 218002;

    public static final int CODE_219000 = 219000;
    public static final int CODE_219001 = 219001;

    public static final int CODE_220000 = 220000;
    public static final int CODE_220005 = 220005;

    public static final int CODE_221002 = 221002;

    public static final int CODE_222000 = 222000;

    /**
     * 属性字段“original”的值
     */
    public static final String ORIGINAL_OPERATION = "0";
    public static final String ORIGINAL_RECOMMEND = "1";
    public static final String ORIGINAL_SEARCH = "2";
    public static final String ORIGINAL_USER = "3";
    public static final String ORIGINAL_COUPON = "4";


    /**
     * Volatile is needed for the double-checked locking below: a thread that reads a non-null
     * value also sees the fully constructed object, not a half-published one.
     */
    private static volatile SystemReportManager instance;

    /**
     * The first null check avoids taking the lock once the instance exists. The second check,
     * inside the lock, stops two threads that both saw null from each creating an instance. The
     * returned object is the same on every call.
     */
    public static SystemReportManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SystemReportManager.class) {
                if (instance == null) {
                    instance = new SystemReportManager();
                }
            }
        }
        return instance;
    }

    /**
     * Delegates with a null context, so both overloads share one instance and neither can create a
     * second one.
     */
    public static SystemReportManager getInstance() {
        return getInstance(null);
    }

    /**
     * Default factory that turns a numeric code into a report by its decimal text, e.g. 205001
     * gives new SysReportInfo("205001"). It builds a new object on every call, so callers never
     * share a report instance.
     */
    private ReportInfoFactory mReportInfoFactory = new ReportInfoFactory() {
        @Override
        public SysReportInfo getTerminalBasicReportInfo(int code) {
            return new SysReportInfo(String.valueOf(code));
        }
    };

    /**
     * Private so that instances can only come from getInstance, which keeps the singleton rule.
     */
    private SystemReportManager() {
    }


    /**
     * Mutable holder for the video attributes attached to a report. Each setter returns this, so a
     * caller can chain e.g. new VideoLogData().mediaid(a).videoid(b) and then call toMap once all
     * values are set.
     */
    public static final class VideoLogData {

        public String isbuy;
        public String issingle;
        public String venderid;
        public String secondvender;
        public String ispositive;
        public String isvideofee;
        public String mediaid;
        public String videoid;
        public String mediatitle; // 剧集名

        public VideoLogData isbuy(String value) {
            this.isbuy = value;
            return this;
        }

        public VideoLogData issingle(String value) {
            this.issingle = value;
            return this;
        }

        public VideoLogData venderid(String value) {
            this.venderid = value;
            return this;
        }

        public VideoLogData secondvender(String value) {
            this.secondvender = value;
            return this;
        }

        public VideoLogData ispositive(String value) {
            this.ispositive = value;
            return this;
        }

        public VideoLogData isvideofee(String value) {
            this.isvideofee = value;
            return this;
        }

        public VideoLogData mediaid(String value) {
            this.mediaid = value;
            return this;
        }

        public VideoLogData videoid(String value) {
            this.videoid = value;
            return this;
        }

        public VideoLogData mediatitle(String value) {
            this.mediatitle = value;
            return this;
        }

        /**
         * Always puts all nine keys, even for fields that were never set; each value goes through
         * JuLogReporter.format rather than being added raw, so the map holds formatted values and
         * not the fields as stored. A new map is built on each call, so changing the returned map
         * does not touch this object.
         */
        public Map<String, String> toMap() {
            Map<String, String> map = new HashMap<>();
            map.put("isbuy", JuLogReporter.format(isbuy));
            map.put("issingle", JuLogReporter.format(issingle));
            map.put("venderid", JuLogReporter.format(venderid));
            map.put("secondvender", JuLogReporter.format(secondvender));
            map.put("ispositive", JuLogReporter.format(ispositive));
            map.put("isvideofee", JuLogReporter.format(isvideofee));
            map.put("mediaid", JuLogReporter.format(mediaid));
            map.put("videoid", JuLogReporter.format(videoid));
            map.put("mediatitle", JuLogReporter.format(mediatitle));
            return map;
        }

        @Override
        public String toString() {
            // Unlike toMap, this prints the raw fields without format, so an unset field appears
            // as the text "null". A comma also follows the last pair, e.g. "...,mediatitle=abc,".
            return "isbuy=" + isbuy + "," +
                    "issingle=" + issingle + "," +
                    "venderid=" + venderid + "," +
                    "secondvender=" + secondvender + "," +
                    "ispositive=" + ispositive + "," +
                    "isvideofee=" + isvideofee + "," +
                    "mediaid=" + mediaid + "," +
                    "videoid=" + videoid + "," +
                    "mediatitle=" + mediatitle + ",";
        }
    }


    public void recordInfo_203002_203004(Product product_203002) {

    }

    public void recordInfo_203002_203003(Product product) {

    }

    public void recordInfo_203006_203001(Product product, String param) {
    }

    public void recordInfo_203006_208000(Product product, String param1, String param2) {
    }

    public void recordInfo_203006_210001(Product product, String param1, String param2) {
    }


    public void recordInfo_207001_207002(Product product) {

    }

    public void recordInfo_207022_207020(Product product, String numRec) {


    }

    public void recordInfo_207022_207011(Product product) {

    }

    public void recordInfo_207022_207003(Product product) {

    }

    public void recordInfo_207022_203003(Product product) {

    }

    public void recordInfo_207022_203004(Product product) {

    }

    public void recordInfo_207022_207001(Product product) {

    }

    public void recordInfo_207022_203002(Product product) {

    }

    public void recordInfo_207022_203001(Product product) {

    }


    public void recordInfo_298999_207022(Product product) {


    }


    public void recordInfo_207011_207018(Product product) {
    }

    public void recordInfo_207011_207015(Product product) {

    }


    public void recordInfo_207003_207004(Product product, String orderId) {
    }

    public void recordInfo_207003_207005(Product product, String orderId) {
    }

    public void recordInfo_207003_207006(Product product) {
    }


    public void recordInfo_214001_206002(Product product) {
    }

    public void recordInfo_214000_215000(Product product) {
    }

    public void recordInfo_215001_210001(Product product, String error) {
    }

    public void recordInfo_215000_215001_1(Product product, String pkgName) {
    }

    public void recordInfo_214000_206002(Product product) {
    }


    public void recordInfo_205003_210001(Product product, String error) {

    }

    public void recordInfo_205004_210001(Product product, String error) {

    }

    public void recordInfo_205007_206000(Product product) {
    }

    public void recordInfo_206000_203006(Product product, String param1, String param2, String param3) {
    }

    public void recordInfo_206000_205001(Product product, String param1, String param2, String param3) {
    }

    public void recordInfo_206000_206001(Product product, String param1, String param2, String param3) {
    }

    public void recordInfo_206000_206002(Product product, String param1, String param2, String param3) {
    }

    public void recordInfo_206000_206003(Product product, String param1, String param2, String param3) {
    }

    public void recordInfo_206000_210001(Product product, String param1, String param2, String param3, String param4) {
    }

    public void recordInfo_206000_214000(Product product, String param1, String param2, String param3) {
    }

    public void recordInfo_206002_206006(Product product, String param1, String param2, String param3) {
    }

    public void recordInfo_206003_206004(Product product, String param1, String param2) {
    }

    public void recordInfo_206003_210001(Product product, String error) {
    }

    public void recordInfo_206005_210001(Product product, String error) {
    }

    public void recordInfo_206006_206000(Product product, String param1, String param2, String param3) {
    }

    public void recordInfo_206006_210001(Product product, String param1, String param2, String param3, String param4) {
    }


    public void recordInfo_298999_203006(Product product, String error, String contentType, String level) {
    }

    public void recordInfo_298999_205002(Product product) {
    }

    public void recordInfo_298999_205003(Product product) {
    }

    public void recordInfo_298999_205004(Product product) {
    }

    public void recordInfo_298999_205005(Product product) {
    }

    public void recordInfo_298999_205006(Product product) {
    }

    public void recordInfo_298999_205007(Product product) {
    }

    public void recordInfo_298999_206000(Product product, String beginSeekPos, String seekEndPos, String beginPlayTime) {
    }

    public void recordInfo_298999_206003(Product product) {
    }


    public void recordInfo_298999_208000(Product product, String menuButton) {
    }


    public void recordInfo_298999_213000(Product product) {

    }

    public void recordInfo_298999_207014(Product product) {

    }

    public void recordInfo_298999_215000(Product product) {

    }

    @Deprecated
    public void exceptionLogReport(String py_eventid, String pagecode, String reason, String extro, String extra_params) {

    }

    /**
     * The static fields are shared by every instance and fixed when the class initializes; only
     * extramessage is per instance. distributeid is the constant "00".
     */
    public static class DefaultExtraObj implements IConverter<Map<String, String>> {
        public static final String distributeid = "00";
        public static final String packagename;
        public static final String apkkey;

        static {
            // If no host context is registered yet, the package name falls back to ALG_NO_ID
            // ("-1") and getApkKey receives null and keeps its built-in key. Because these are
            // static finals, registering the context later does not change them.
            IComponentContext context = HostComponentContextHolder.get();
            PackageInfo pkgInfo = context != null ? context.getPackageInfo() : null;
            packagename = pkgInfo != null ? pkgInfo.packageName : ALG_NO_ID;
            apkkey = getApkKey(context != null ? context.getApplication() : null);
        }

        /**
         * Filled by the constructor. It is public and non-final, so a caller can replace it before
         * convert reads it.
         */
        public String extramessage;

        /**
         * Each instance captures the moment it was built, not the moment it is converted, so an
         * object created early and reported late carries the older times. elapsedRealtime counts
         * from boot and does not jump when the wall clock is changed, while localTime is the
         * device wall clock; randomId differs per instance, so two reports made in the same
         * millisecond can still be told apart.
         */
        public DefaultExtraObj() {
            Map<String, String> map = new HashMap<>();
            map.put("realElapseTime", String.valueOf(SystemClock.elapsedRealtime()));
            map.put("realTime", String.valueOf(SystemTimeBean.Helper.currentTimeMillis()));
            map.put("randomId", UUID.randomUUID().toString());
            map.put("localTime", String.valueOf(System.currentTimeMillis()));
            map.put("processId", String.valueOf(android.os.Process.myPid()));
            // HashMap.toString gives text like "{realTime=..., processId=...}", and the order of
            // the pairs follows the hash layout, not the order in which they were put.
            extramessage = map.toString();
        }

        @Override
        public Map<String, String> convert() {
            Map<String, String> map = new HashMap<>();
            map.put("apkkey", apkkey);
            map.put("packagename", packagename);
            map.put("distributeid", distributeid);
            map.put("extramessage", extramessage);
            return map;
        }

        /**
         * Starts from a built-in default key and replaces it only when the application meta-data
         * has the entry "com.ju.log.appKey" and its String.valueOf is non-empty. A null context,
         * missing meta-data, a missing entry, an empty value, or a NameNotFoundException all leave
         * the default in place. A numeric meta-data value is turned into its decimal text, e.g. 42
         * becomes "42".
         */
        private static String getApkKey(Context context) {
            String apkKey = "1175082301";
            if (context != null) {
                ApplicationInfo applicationInfo = null;
                try {
                    applicationInfo = context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null && applicationInfo.metaData != null) {
                        // Meta-data can hold an integer as well as a string, so the value is read
                        // as an Object and turned into text below instead of being read with a
                        // string-only getter.
                        Object object = applicationInfo.metaData.get("com.ju.log.appKey");
                        LogUtil.i(TAG, "getAppKey: packageName=", context.getPackageName(), ", object=", object);
                        if (object != null) {
                            String tmp = String.valueOf(object);
                            if (!TextUtils.isEmpty(tmp)) {
                                apkKey = tmp;
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // The exception is printed and then swallowed, so the method still returns the
                    // default key rather than failing class initialization.
                    e.printStackTrace();
                }
            }
            return apkKey;
        }
    }

    public void reportExceptionLogInfo(String py_eventid, String timeStamp, String reason, String exptype, String expcode, String extro, Map<String, String> keyItems, Map<String, String> apkInfoMap) {

    }

    public void reportExceptionLogInfo(String py_eventid, String timeStamp, String reason, String exptype, String expcode, String extro, Map<String, String> keyItems) {
    }


    public void reportException_083014(String pagecode, String timeStamp, Map<String, String> keyItems) {

    }


    public void reportException_083015(String pagecode, String timeStamp, Map<String, String> keyItems) {

    }

    public void reportException_083016(String pagecode, String timeStamp) {
    }

    public void reportException_099008(String pagecode, String timeStamp, String extro) {

    }

    /**
     * Copies the reportable fields of the tile's log info and serializes the copy to JSON.
     *
     * @return the JSON text, or "" when the tile or its log info is missing
     */
    public static String getLogInfo_099008(TileShowBean bean) {
        // Both a null tile and a tile without log info give "", so callers get an empty string
        // rather than null or JSON text.
        LogInfo logInfo = bean != null ? bean.getLogInfo() : null;
        if (logInfo == null) {
            return "";
        }
        // Only the fields listed below reach the output; any other field of the source LogInfo
        // stays at the value a new LogInfo starts with, so it is serialized at that value instead
        // of the source's. A new reportable field must be added here to appear in the JSON.
        LogInfo info = new LogInfo();
        info.setPosindex(logInfo.getPosindex());
        info.setRowindex(logInfo.getRowindex());
        info.setChannelid(logInfo.getChannelid());
        info.setNavid(logInfo.getNavid());
        info.setObjectid(logInfo.getObjectid());
        info.setObjecttype(logInfo.getObjecttype());
        info.setColumnid(logInfo.getColumnid());
        info.setOriginal(logInfo.getOriginal());
        info.setAlgid(logInfo.getAlgid());
        info.setExtraCode(logInfo.getExtraCode());
        info.setUserStatus(logInfo.getUserStatus());
        info.setExtra(logInfo.getExtra());
        info.setRecInfo(logInfo.getRecInfo());
        info.setThirdobjectid(logInfo.getThirdobjectid());
        // These fields are public and are assigned directly, while the ones above go through
        // getters and setters; both kinds end up in the serialized copy.
        info.feed_curpageid = logInfo.feed_curpageid;
        info.feed_curpagetype = logInfo.feed_curpagetype;
        info.feed_form = logInfo.feed_form;
        info.firstlevel_id = logInfo.firstlevel_id;
        info.firstlevel_type = logInfo.firstlevel_type;
        info.secondlevel_id = logInfo.secondlevel_id;
        info.secondlevel_type = logInfo.secondlevel_type;
        info.common_params = logInfo.common_params;
        info.mtype = logInfo.mtype;
        info.setSubobjectid(logInfo.getSubobjectid());
        info.content_params = logInfo.content_params;
        // Serializes the trimmed copy, not the tile's own LogInfo, so the output has only the
        // fields copied above.
        return JsonUtil.serialize(info);
    }


    public void reportException_067001(String py_eventid, String timeStamp, String reason, String extro, Map<String, String> keyItems, VideoLogData videoLogData) {

    }

    public void reportException_067002(String py_eventid, String timeStamp, String reason, String extro, Map<String, String> keyItems, VideoLogData videoLogData) {


    }

    public void reportException_083009(String keyItems, String pagecode, String timeStamp, String reason, Map<String, String> map) {

    }


    /**
     * Maps a numeric code to the SysReportInfo sent with a report; mReportInfoFactory holds the
     * implementation this class creates, which builds the info from the code's decimal text.
     */
    public interface ReportInfoFactory {
        SysReportInfo getTerminalBasicReportInfo(int termid);
    }


    @Deprecated
    public void reportExceptionLogInfo(String py_eventid, String timeStamp, String reason, String extro, Map<String, String> keyItems) {

    }
}
