/*
 * Builds the common system parameters attached to log reports and maps products to string product
 * codes, keeping one lazily created instance. Callers get the instance, call init once with a
 * context and config, and then read parameter maps from getBusinessSysParams. Most of the values
 * come from static getters on LogCoreUtils, which init sets up first. Product versions and
 * logstamps are read from the Product enum at call time, so changes made through
 * Product.setVersion show up in later maps. The static product-to-code tables are filled once when
 * the class loads and are only read afterward.
 */
package com.ju.middleware.logreport;

import android.content.Context;
import android.text.TextUtils;

import com.ju.api.capability.BaseLibEvn;
import com.ju.lib.datareport.ReportManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.logreport.core.LogCoreUtils;
import com.ju.syscommon.bean.SystemTimeBean;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LogReportUtils {

    private static final String TAG = "LogReport_Utils";
    private final String SESSIONID_DEFAULT = UUID.randomUUID().toString().replace("-",
        "");
    /**
     * Volatile so the unlocked read in getInstance sees a fully constructed instance.
     */
    private static volatile LogReportUtils sInstance;
    /**
     * Set at the end of init whether or not a context was found; once true, later init calls
     * return without doing anything.
     */
    private boolean mInitOK;
    private String sAppversionName;
    private String sAppversionCode;
    private Context mContext;
    private String sDeviceId;
    private String sDistributeId;
    private String sPackageName;

    private JuReporterConfig mConfig;

    /**
     * Products are looked up here first by product2ProductCode; a product found here never reaches
     * the second table or the switch.
     */
    private static Map<Product, ProductCode> sUnifiedProductMap = new HashMap<Product, ProductCode>();

    /**
     * Second lookup table, used only when the first table has no entry.
     */
    private static Map<Product, ProductCode> sUniqueProductMap = new HashMap<Product, ProductCode>();

    static {
        sUnifiedProductMap.put(Product.VOD,ProductCode.VOD);
        sUnifiedProductMap.put(Product.EDU, ProductCode.EDU);
        sUnifiedProductMap.put(Product.OTHER,ProductCode.OTHER);
        sUnifiedProductMap.put(Product.APP,ProductCode.APP);
        sUnifiedProductMap.put(Product.SHOPPING,ProductCode.SHOPPING);
        sUnifiedProductMap.put(Product.GAME,ProductCode.GAME);
        sUnifiedProductMap.put(Product.HISING,ProductCode.HISING);
        sUnifiedProductMap.put(Product.HILISTEN,ProductCode.HILISTEN);
        sUnifiedProductMap.put(Product.MUSIC,ProductCode.MUSIC);
        sUnifiedProductMap.put(Product.CAROUSEL,ProductCode.CAROUSEL);
        sUnifiedProductMap.put(Product.BOS,ProductCode.BOS);
        sUnifiedProductMap.put(Product.SOCIAL,ProductCode.SOCIAL);
        sUnifiedProductMap.put(Product.IOT,ProductCode.IOT);
        sUnifiedProductMap.put(Product.EDULIVE,ProductCode.EDU_LIVE);
        sUnifiedProductMap.put(Product.LIVETV,ProductCode.LIVE_TV);
        sUnifiedProductMap.put(Product.SUPERAPP,ProductCode.SUPERAPP);

        sUniqueProductMap.put(Product.KID,ProductCode.KID);
        sUniqueProductMap.put(Product.KNOWLEDGE,ProductCode.KNOWLEDGE);
        sUniqueProductMap.put(Product.FITNESS,ProductCode.FITNESS);
        sUniqueProductMap.put(Product.CINEMA,ProductCode.CINEMA);
        sUniqueProductMap.put(Product.JUNEWS,ProductCode.JUNEWS);
        sUniqueProductMap.put(Product.VERTICAL,ProductCode.VERTICAL);
    }

    /**
     * Field initializers run before this body, so mModelId already holds "0" when the pool task
     * starts, and it keeps that value until the task completes.
     */
    private LogReportUtils(){
        ansyncGetEduModelid();
    }

    private void ansyncGetEduModelid() {
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a ThreadManager pool thread, so the value may land after the first EDU
                // parameter map is built.
                mModelId = getEduModelId();
            }
        });

    }

    /**
     * Returns the string code for a product. A null product is treated as VOD, then the two tables
     * are tried in order, then the switch. For example, VOD gives "1", EDULIVE gives "45" from the
     * first table, JUNEWS gives "90" from the second, and SEARCHRECOMMEND falls to the switch and
     * gives "11".
     */
    public static String product2ProductCode(Product product){
        if(null == product){
            product = Product.VOD;
        }

        ProductCode productCode = sUnifiedProductMap.get(product);
        if(null != productCode){
            return productCode.getType();
        }else{
            productCode = sUniqueProductMap.get(product);
            if(null != productCode){
                return productCode.getType();
            }else{
                switch (product) {
                case ACCOUNT:
                    // TextUtils.isEmpty(null) is true, so ACCOUNT returns "12" here.
                    if (TextUtils.isEmpty(null)) {
                        return ProductCode.ACCOUNT.getType();
                    }
                    break;
                case SEARCH:
                case SEARCHRECOMMEND: {
                        return ProductCode.SEARCH.getType();
                    }
                    
                // Any product in neither table and not named above, such as MY or KEEP_FIT, gets
                // the SUPERAPP code "8".
                default:
                    if (TextUtils.isEmpty(null)) {
                        return ProductCode.SUPERAPP.getType();
                    } 
                }
            }
        }
        return null;
    }

    /**
     * Double-checked locking: the lock is taken only while sInstance is still null, and the second
     * check stops two threads that both saw null from building two instances.
     */
    public static LogReportUtils getInstance() {
        if (sInstance == null) {
            synchronized (LogReportUtils.class) {
                if (sInstance == null) {
                    sInstance = new LogReportUtils();
                }
            }
        }
        return sInstance;
    }
    
    public void init(Context context,JuReporterConfig config) {
        if(mInitOK){
            LogUtil.i(TAG, "init has done before");
            return;
        }

        // The context is resolved through the BaseLibEvn resource manager. A null result skips the
        // ReportManager setup but still marks init as done.
        mContext = BaseLibEvn.getResourceManager().getContext(context);
        mConfig = config;
        // LogCoreUtils is set up before ReportManager is created, and the device id and version
        // code passed to ReportManager are read from LogCoreUtils getters.
        LogCoreUtils.init(mConfig,mContext);
        if (null != mContext) {
            ReportManager ins = ReportManager.getInstance(mContext,getDeviceId(), getVersionCode());
            // Business extra params are forwarded only when both the config and its map are
            // non-null.
            if (null != mConfig && null != mConfig.getBusinessExtParams()) {
                ins.setBusinessExtParams(mConfig.getBusinessExtParams());
            }
        } else {
            LogUtil.e(TAG, "init(), mContext is null");
        }

        mInitOK = true;
    }
    
    public String getApiVersion() {
        return LogCoreUtils.getApiVersion();
    }
    
    /**
     * Returns a new map on each call, so callers may modify it. The product must not be null,
     * because switching on a null enum throws NullPointerException. Every product other than VOD
     * and EDU, not just SUPERAPP, gets the super-app parameter set.
     */
    public Map<String, String> getBusinessSysParams(Product product) {
        Map<String, String> paramMap = new HashMap<String, String>();

        switch (product) {
        case VOD:
            paramMap.putAll(getVodBusinessSysParams());
            break;
        case EDU:
            paramMap.putAll(getEduBusinessSysParams());
            break;
		case SUPERAPP:
        default:
            paramMap.putAll(getSuperAppBusinessSysParams());
            break;
        }

        return paramMap;
    }
    
    private String getLicense() {
        return LogCoreUtils.getLicense();
    }

    private String getSessionId() {
        return LogCoreUtils.getSessionId();
    }
    
    private String getMacAddress() {
        return LogCoreUtils.getMacAddress();
    }

    private String getChannel() {
        return LogCoreUtils.getChannel();
    }

    /**
     * Values are fetched fresh on each call. The "productcode" value "8" equals
     * ProductCode.SUPERAPP's type, and "version" and "logstamp" come from the SUPERAPP enum
     * constant.
     */
    private Map<String, String> getSuperAppBusinessSysParams() {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("deviceid", getDeviceId());
        paramMap.put("subscriberid", getSubscriberId());
        paramMap.put("customerid", getCustomerId());
        paramMap.put("appversioncode", getAppVersionCode());
        paramMap.put("appversionname", getAppVersionName());
        paramMap.put("devicemsg", getDeviceMessage());
        paramMap.put("sessionid", getSessionId());
        paramMap.put("version", Product.SUPERAPP.getVersion());
        paramMap.put("ip", getIpAddress());
        // Milliseconds from the SDK clock, turned into a decimal string by concatenating it with
        // an empty string.
        paramMap.put("requesttime", SystemTimeBean.Helper.currentTimeMillisFromHiSDK() + "");
        paramMap.put("logstamp", Product.SUPERAPP.getLogstamp());
        paramMap.put("license", getLicense());
        paramMap.put("productcode", "8");
        paramMap.put("apiversion", getApiVersion());

        return paramMap;
    }
    
    private Map<String, String> getVodBusinessSysParams() {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("deviceid", getDeviceId());
        paramMap.put("subscriberid", getSubscriberId());
        paramMap.put("customerid", getCustomerId());
        paramMap.put("appversioncode", getAppVersionCode());
        paramMap.put("appversionname", getAppVersionName());
        paramMap.put("devicemsg", getDeviceMessage());
        paramMap.put("sessionid", getSessionId());
        paramMap.put("logversion", Product.VOD.getVersion());
        paramMap.put("ip", getIpAddress());
        paramMap.put("logstamp", Product.VOD.getLogstamp());
        paramMap.put("logstamp", Product.VOD.getLogstamp());
        paramMap.put("apiversion", getApiVersion());

        // Each call makes a new request id, so two maps built back to back never share one.
        paramMap.put("requestid", getRequestId());
        return paramMap;
    }

    /**
     * Sends the device id under "devid" and the device message under "softwareversion", where the
     * other sets use "deviceid" and "devicemsg". The "productcode" value "2" equals
     * ProductCode.EDU's type.
     */
    private Map<String, String> getEduBusinessSysParams() {
        Map<String, String> paramMap = new HashMap<String, String>();

        paramMap.put("devid", getDeviceId());
        paramMap.put("subscriberid", getSubscriberId());
        paramMap.put("customerid", getCustomerId());
        paramMap.put("appversionname", getAppVersionName());
        paramMap.put("softwareversion", getDeviceMessage());
        paramMap.put("sessionid", getSessionId());
        paramMap.put("logvesion", Product.EDU.getVersion());
        paramMap.put("ip", getIpAddress());
        // The clock is read separately for "time" and "requesttime", so the two values can differ
        // by a millisecond or more.
        paramMap.put("time", SystemTimeBean.Helper.currentTimeMillisFromHiSDK() + "");
        paramMap.put("requesttime", SystemTimeBean.Helper.currentTimeMillisFromHiSDK() + "");
        paramMap.put("logstamp", Product.EDU.getLogstamp());
        paramMap.put("requestid", getRequestId());
        // Holds whatever the constructor's pool task has stored, or "0" before that task runs.
        paramMap.put("model_id", mModelId);
        paramMap.put("tv_distribute_id", getDistributeId());

        paramMap.put("productcode", "2");
        return paramMap;
    }
    
    public String getDistributeId(){
        return LogCoreUtils.getDistributeId();
    }

    public String getDeviceId() {
        return LogCoreUtils.getDeviceId();
    }
    
    public String getAppVersionCode() {
        return LogCoreUtils.getAppVersionCode();
    }
    
    public String getAppVersionName() {
        return LogCoreUtils.getAppVersionName();
    }

    public String getsPackageName() {
        return LogCoreUtils.getsPackageName();
    }
    /**
     * A random UUID's 36-character text with its four dashes removed, leaving 32 hex characters.
     */
    private String getRequestId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Static, unlike the other getters, so it can be called without an instance.
     */
    public static String getIpAddress() {
        return LogCoreUtils.getIpAddress();
    }

    public String getCustomerId() {
        return LogCoreUtils.getCustomerId();
    }

    public String getSubscriberId() {
        return LogCoreUtils.getSubscriberId();
    }
    
    public String getVersionCode() {
        return LogCoreUtils.getVersionCode();
    }

    private String mModelId = "0";
    
    private String getEduModelId() {
        LogUtil.d("LogReport_Utils", "getEduModelId" + "-------");


        return "0";
    }
    
    public String getDeviceMessage() {
        return LogCoreUtils.getDeviceMessage();
    }
    
    public void updateReportStrategy() {
    }
    
    public void businessLogReport(Product product, String eventCode, Map<String, String> busiParams) {

    }

    public void logReport(Map<String, String> map) {

    }
    
    public void businessLogReport(String sdkName, Product product, Map<String, String> busiParams) {

    }

    public void superAppBusinessLogReport(Map<String, String> busiParams, String sdkName, Product product) {

    };

    @Deprecated
    public void businessLogReport(Product product, Map<String, String> paramMap) {
    }
    
    public void exceptionLogReport(String version, String licence, String logstamp, String errType, String content,
            String deviceId, String subsriberId, Map<String, String> busParams) {

    }

    @Deprecated
    public void exceptionLogReport(String version, String licence, String logstamp, String errType, String content,
            Map<String, String> busParams) {

    }

    public void exceptionLogReport(String version, String licence, String logstamp, String errType, String content) {

    }
}
