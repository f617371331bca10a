/*
 * Keeps the TV's audio pre-scaler level in step with a recorded baseline, and switches it between
 * a normal level and a Dolby level 12 above it. initTvPreScaler must run first. Its source
 * callback sets tvSourceValid; until then every hardware read returns -1 and every write is
 * skipped. It then either calls setInitPreScaler or queues up to three retries five seconds apart.
 * setInitPreScaler weighs the stored preferences, the JSON file on disk, and the current OTA
 * version and hardware level, and caches the result in the static defaultPreScaler and
 * currentPreScaler. setDolbyPreScaler and setNormalPreScaler then write default+12 or default to
 * the hardware, both gated by canModifyPreScaler.
 */
package com.ju.video.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenmevik.tv.internal.FactoryManager;
import com.ju.common.device.DeviceInfoHelper;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.common.ICallback;
import com.ju.video.ext.ITVSourceExt;
import com.ju.video.play.adpter.PlayAdapter;
import com.ju.video.play.model.PlayAbility;
import com.ju.video.vendor.hisense.tvsource.TVSourceExt;
import com.ju.video.vendor.hisense.tvsource.TVSourceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;

public class PreScalerTools {
    private static final String TAG="PreScalerTools";
    private static final int TIME_5S = 5 * 1000;
    private static final int PRESCALER_UNIT_12 = 12; //dolbyPreScaler比普通PreScaler大12
    private static final int MSG_CHECK_PRESCALER = 1;
    private static final String PRESCALER_PATH = "/data/local/misc/dolbyPreScaler.json";
    private static final int ANDROID_SOURCE_KEY = 0x02000018;//底层音频PreScaler使用的源key
    private static final String SP_TV_PRESCALER_CONFIG = "sp_dolby_prescaler_config";
    private static final String SP_KEY_TV_VERSION = "tvVersion";
    private static final String SP_KEY_PRESCALER = "preScaler";

    /**
     * Number of retries already run by mHandler; once it reaches 3 it is reset to 0, so a later
     * initTvPreScaler chain can retry again.
     */
    private static int sPreScalerCount = 0;
    /**
     * Normal (non-Dolby) baseline level; it is 0 until setInitPreScaler or
     * configTvPreScalerSPAndFile sets it, and any value of 0 or below makes the setters re-run
     * setInitPreScaler.
     */
    private static int defaultPreScaler;
    /**
     * Level last read back from the hardware, or -1 when that read failed; it is refreshed after
     * each write so the setters can skip writes that would change nothing.
     */
    private static int currentPreScaler;

    private static boolean filePathValid = true; //预埋的大小声控制文件，默认有效
    /**
     * Set only by the initTvPreScaler callback, true on a source result and false on error;
     * getTvPreScaler and setTvPreScaler do nothing while it is false.
     */
    private static boolean tvSourceValid = false;
    /**
     * Runs on the main thread. Each MSG_CHECK_PRESCALER reruns initTvPreScaler with the Context
     * carried in msg.obj. With the counter at 0, 1 or 2 it retries; the message that finds it at 3
     * only resets it, so one chain makes at most three retries.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            LogUtil.i(TAG, "handle msg  ", msg.what, "sPreScalerCount:",sPreScalerCount);
            if (msg.what == MSG_CHECK_PRESCALER){
                if (sPreScalerCount < 3) {
                    initTvPreScaler((Context) msg.obj);
                    sPreScalerCount++;
                } else {
                    sPreScalerCount = 0;
                }
            }
        }
    };

    /**
     * Returns the hardware level for the Android source key, or -1 when the context is null, no
     * source result has arrived, the current source is not an Android source, or the call throws.
     */
    public static int getTvPreScaler(Context context){
        try {
            LogUtil.i(TAG, "getTvPreScaler", "tvSourceValid:",tvSourceValid,"context:",context);
            if (context != null && tvSourceValid && ITVSourceExt.TVSource.isAndroidSource(TVSourceManager.getCurrentSourceID())) {
                FactoryManager factoryService = FactoryManager.getInstance(context);
                return factoryService.getAudioPreScaler(ANDROID_SOURCE_KEY);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getAudioPreScaler exception=", e.getMessage());
        }
        return -1;
    }

    /**
     * The write is skipped silently under the same conditions that make getTvPreScaler return -1.
     */
    public static void setTvPreScaler(Context context,int preScaler) {
        try {
            LogUtil.i(TAG, "setTvPreScaler preScaler:",preScaler,"tvSourceValid:",tvSourceValid,"context:",context);
            if (context != null && tvSourceValid && ITVSourceExt.TVSource.isAndroidSource(TVSourceManager.getCurrentSourceID())) {
                FactoryManager factoryService = FactoryManager.getInstance(context);
                factoryService.setAudioPreScaler(ANDROID_SOURCE_KEY, preScaler);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "setAudioPreScaler exception=", e.getMessage());
        }
    }

    /**
     * Records a new baseline, writing the file first and the preferences only after that succeeds;
     * a blank version or a level of 0 or below is ignored.
     */
    public static void configTvPreScalerSPAndFile(Context context,String tvVersion,int preScaler){
        if (context == null) {
            LogUtil.e(TAG,"configTvPreScalerSPAndFile fail context is null");
            return;
        }
        if (TextUtils.isEmpty(tvVersion) || preScaler <= 0){
            return;
        }
        HashMap<String,String> map = new HashMap<>();
        map.put(SP_KEY_TV_VERSION,tvVersion);
        // The level is stored as text, which is why setInitPreScaler casts the parsed value to
        // String before converting it.
        map.put(SP_KEY_PRESCALER,preScaler+"");
        String jsonStr = new Gson().toJson(map);
        // A failed write clears filePathValid, and nothing here sets it back, so
        // canModifyPreScaler returns false for every later call in this process.
        if (!configTvPreScalerFile(jsonStr)){
            LogUtil.e(TAG,"save preScaler to file fail, can not modify preScaler");
            filePathValid = false;
            return;
        }
        SharedPreferencesUtils.putString(context,SP_TV_PRESCALER_CONFIG,SP_KEY_TV_VERSION,tvVersion);
        SharedPreferencesUtils.putInt(context,SP_TV_PRESCALER_CONFIG,SP_KEY_PRESCALER,preScaler);
        defaultPreScaler = preScaler;
        // Read back rather than assumed, because this method does not write the hardware.
        currentPreScaler = getTvPreScaler(context);
    }

    /**
     * Replaces the file by deleting any old copy first so createNewFile can succeed; if
     * createNewFile still returns false, as when the delete failed, nothing is written and false
     * is returned.
     */
    private static boolean configTvPreScalerFile(String content){
        FileOutputStream fos = null;
        try {
            File file = new File(PRESCALER_PATH);
            if (file.exists()){
                boolean delete = file.delete();
                if (!delete){
                    LogUtil.i(TAG, "configTvPreScalerFile file delete fail");
                }
            }
            boolean newFile = file.createNewFile();
            if (!newFile){
                LogUtil.e(TAG,"createNewFile fail");
                return false;
            }
            fos = new FileOutputStream(file);
            // Bytes are encoded with the platform default charset.
            fos.write(content.getBytes());
            fos.close();
            return true;
        } catch (Exception e) {
            LogUtil.i(TAG, "configTvPreScalerFile fail exception = ", e.getMessage());
            return false;
        }finally {
            try {
                if (fos != null){
                    fos.close();
                }
            } catch (Exception e) {
                LogUtil.i(TAG, "FileOutputStream close fail exception = ", e.getMessage());
            }
        }
    }

    public static int getTvPreScalerSP(Context context){
        if (context == null) {
            LogUtil.e(TAG,"getTvPreScalerSP fail context is null");
            return -1;
        }
        // -1 means no level has been recorded; setInitPreScaler treats any value of 0 or below as
        // missing.
        return SharedPreferencesUtils.getInt(context,SP_TV_PRESCALER_CONFIG,SP_KEY_PRESCALER,-1);
    }

    public static String getTvVersionSP(Context context){
        if (context == null) {
            LogUtil.e(TAG,"getTvVersionSP fail context is null");
            // "-1" is the same missing-value marker that setInitPreScaler checks for.
            return "-1";
        }
        return SharedPreferencesUtils.getString(context,SP_TV_PRESCALER_CONFIG,SP_KEY_TV_VERSION,"-1");
    }

    public static void initTvPreScaler(final Context context){
        if (context == null) {
            LogUtil.e(TAG,"initTvPreScaler fail context is null");
            return;
        }
        if (!canModifyPreScaler()) {
            return;
        }
        // The hardware is touched only inside this callback, after tvSourceValid has been set, so
        // the reads below can succeed.
        TVSourceExt.intSdkAndGetCurrentSourceID(new ICallback<Integer>() {
            @Override
            public void onResult(Integer sourceNo) {
                if (sourceNo == null) {
                    return;
                }
                LogUtil.i(TAG,"source :", sourceNo);
                tvSourceValid = true;
                if (ITVSourceExt.TVSource.isAndroidSource(sourceNo)) {
                    String otaVersion = getOtaVersion(context);
                    int tvPreScaler = getTvPreScaler(context);
                    // Both an OTA version and a positive hardware level are needed before
                    // reconciling; otherwise one retry is queued, replacing any retry still
                    // pending.
                    if (!TextUtils.isEmpty(otaVersion) && tvPreScaler > 0) {
                        setInitPreScaler(context);
                    } else {
                        mHandler.removeMessages(MSG_CHECK_PRESCALER);
                        Message msg = new Message();
                        msg.what = MSG_CHECK_PRESCALER;
                        msg.obj = context;
                        mHandler.sendMessageDelayed(msg, TIME_5S);
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // An error turns hardware access off again until a later call receives a source.
                tvSourceValid = false;
                LogUtil.i(TAG,"intSdkAndGetCurrentSourceID error code =", errorCode, "msg =", errorMsg);
            }
        });
    }

    /**
     * Chooses the baseline. With nothing usable in preferences it prefers the file, and with no
     * usable file either it records the OTA version and current hardware level. Exceptions,
     * including ones from parsing the file, are logged and swallowed.
     */
    private static void setInitPreScaler(Context context){
        LogUtil.d(TAG,"setInitPreScaler", "context", context);
        String tvVersionSP = getTvVersionSP(context);//tv大小声version
        int tvPreScalerSP = getTvPreScalerSP(context); //tv普通大小声
        int tvPreScaler = getTvPreScaler(context); //获取底层大小声值
        String otaVersion = getOtaVersion(context); //获取ota版本
        LogUtil.i(TAG,"tvVersionSP", tvVersionSP, "tvPreScalerSP", tvPreScalerSP,"tvPreScaler", tvPreScaler,"otaVersion", otaVersion);
        try {
            if (TextUtils.isEmpty(tvVersionSP) || TextUtils.equals("-1", tvVersionSP) || tvPreScalerSP <= 0){//第1，2种场景
                String preScalerFromFile = getPreScalerFromFile(); //获取预埋文件中的普通大小声
                // Gson returns null for null or empty input, so a missing or unreadable file ends
                // up in the map == null branch below.
                HashMap map = new Gson().fromJson(preScalerFromFile, HashMap.class);
                if (map == null || TextUtils.isEmpty((String) map.get(SP_KEY_TV_VERSION))
                        || Tools.getIntFromString((String) map.get(SP_KEY_PRESCALER)) <= 0){ //没有预埋文件，走老流程，既以ota版本为标准
                    if (!TextUtils.isEmpty(otaVersion) && tvPreScaler > 0){
                        configTvPreScalerSPAndFile(context,otaVersion,tvPreScaler);
                    }
                } else { //获取到预埋文件，则以预埋文件为标准，写入到sp，以免后面重复读文件
                    // Preferences are filled from the file so later calls take the other branch,
                    // and the file values then go through the same comparison as stored
                    // preferences.
                    String tvVersion = (String) map.get(SP_KEY_TV_VERSION);
                    int preScaler = Tools.getIntFromString(((String) map.get(SP_KEY_PRESCALER)));
                    SharedPreferencesUtils.putString(context,SP_TV_PRESCALER_CONFIG,SP_KEY_TV_VERSION,tvVersion);
                    SharedPreferencesUtils.putInt(context,SP_TV_PRESCALER_CONFIG,SP_KEY_PRESCALER,preScaler);
                    tvVersionSP = tvVersion;
                    tvPreScalerSP = preScaler;

                    checkPreScaler(context, tvVersionSP, tvPreScalerSP, otaVersion, tvPreScaler);

                }
            } else { //第3,4,5种场景，直接对比sp保存的大小声与ota版本及底层大小声
                checkPreScaler(context, tvVersionSP, tvPreScalerSP, otaVersion, tvPreScaler);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "setInitPreScaler error, this is exception:", e.getMessage());
        }
        LogUtil.d(TAG, "defaultPreScaler",defaultPreScaler, "currentPreScaler", currentPreScaler);
    }

    /**
     * Example: stored "A"/20 with OTA "A" and hardware 32 is case 3, so 20 is written back and
     * becomes the default. OTA "B" instead is case 4, which records "B"/32 as the new baseline.
     * Without an OTA version or a positive hardware level nothing changes.
     */
    private static void checkPreScaler(Context context, String tvVersionSP, int tvPreScalerSP, String otaVersion, int tvPreScaler) {
        if (TextUtils.isEmpty(otaVersion) || tvPreScaler <= 0){
            return;
        }
        if (TextUtils.equals(tvVersionSP,otaVersion) && tvPreScaler != tvPreScalerSP){ //第3种场景
            setTvPreScaler(context,tvPreScalerSP);
            defaultPreScaler = tvPreScalerSP;
        }else if(!TextUtils.equals(tvVersionSP,otaVersion)){ //第4种场景 因为底层保存了大小声值，配置sp文件将以ota为准
            configTvPreScalerSPAndFile(context,otaVersion,tvPreScaler);
            defaultPreScaler = tvPreScaler;
        }else if (TextUtils.equals(tvVersionSP,otaVersion)  && tvPreScaler == tvPreScalerSP){ //第5种场景
            defaultPreScaler = tvPreScaler;
        }
        // Reread after any write so that currentPreScaler reflects what the hardware actually
        // holds.
        currentPreScaler = getTvPreScaler(context);
    }

    /**
     * Raises the hardware level to default+12, so a default of 20 gives 32. The write is skipped
     * when the level already matches, or when either cached level is still not positive after
     * reinitializing.
     */
    public static void setDolbyPreScaler(Context context){
        if (context == null || !canModifyPreScaler()) {
            LogUtil.i(TAG,"setDolbyPreScaler fail context:",context);
            return;
        }
        if (currentPreScaler <= 0 || defaultPreScaler <= 0){
            // Cached levels are 0 after start-up or -1 after a failed read, so the baseline is
            // rebuilt before use.
            setInitPreScaler(context);
        }
        if (currentPreScaler > 0 && defaultPreScaler > 0 && currentPreScaler != (defaultPreScaler + PRESCALER_UNIT_12)){
            setTvPreScaler(context,(defaultPreScaler + PRESCALER_UNIT_12));
            currentPreScaler = getTvPreScaler(context);
        }
        LogUtil.i(TAG, "setDolbyPreScaler defaultPreScaler",defaultPreScaler, "currentPreScaler", currentPreScaler);
    }

    /**
     * Counterpart of setDolbyPreScaler that restores the baseline itself, for example 32 back to
     * 20 when the default is 20.
     */
    public static void setNormalPreScaler(Context context){
        if (context == null || !canModifyPreScaler()) {
            LogUtil.i(TAG,"setNormalPreScaler fail, context:",context);
            return;
        }
        if (currentPreScaler <= 0 || defaultPreScaler <= 0){
            setInitPreScaler(context);
        }
        if (currentPreScaler > 0 && defaultPreScaler > 0 && currentPreScaler != defaultPreScaler){
            setTvPreScaler(context,defaultPreScaler);
            currentPreScaler = getTvPreScaler(context);
        }
        LogUtil.i(TAG, "setNormalPreScaler defaultPreScaler",defaultPreScaler, "currentPreScaler", currentPreScaler);
    }

    public static String getOtaVersion(Context context){
        if (context == null) {
            LogUtil.e(TAG,"getOtaVersion is null");
            return "";
        }
        DeviceInfoHelper helper = DeviceInfoHelper.getINSTANCE(context);
        return helper.getOtaVersion();
    }

    /**
     * Returns the decimal digit at position index counted from the right, starting at 1. For 1234,
     * index 1 gives 4, index 4 gives 1, and index 5 or 0 gives -1. For a negative number the sign
     * counts as a character, and Character.getNumericValue returns -1 for it.
     */
    public static int getNumberFromRight(int number,int index){
        try {
            String string = String.valueOf(number);
            int length = string.length();
            if (length < index || index <= 0){
                return -1;
            }
            return Character.getNumericValue(string.charAt(length - index));
        }catch (Exception e){
            LogUtil.e(TAG, "getNumberFromRight fail:",e.getMessage());
            return -1;
        }
    }

    /**
     * All four must hold: the player reports both pre-scaler and Dolby ability, the file has not
     * failed to save, and getTvSupport does not exclude the device.
     */
    private static boolean canModifyPreScaler(){
        PlayAbility playAbility = PlayAdapter.getInstance().getPlayAbility();
        boolean tvSupport = getTvSupport();
        LogUtil.i(TAG,"canModifyPreScaler preScaler=", playAbility.getPreScaler(),"dolby=", playAbility.getDolby(),"filePathValid=",filePathValid,"tvSupport=",tvSupport);
        return playAbility.getPreScaler() && playAbility.getDolby() && filePathValid && tvSupport;
    }

    /**
     * Returns false on any of the listed Device models.
     */
    private static boolean getTvSupport(){
        return !Device.isMSD938()
                && !Device.isNova72685()
                && !Device.isNova72691()
                && !Device.isNova72671()
                && !Device.isT963D4()
                && !Device.isHIS811()
                && !Device.isRtd2851() && !Device.isT963()
                && !Device.isT9638();
    }

    /**
     * Returns the file text, or null when the file is missing or reading throws; the buffer is
     * sized to the file length and decoded with the platform default charset.
     */
    private static String getPreScalerFromFile(){
        FileInputStream fis = null;
        try {
            File file = new File(PRESCALER_PATH);
            if (!file.exists()){
                return null;
            }
            fis = new FileInputStream(file);
            byte[] buffer=new byte[(int) file.length()];
            StringBuffer sb = new StringBuffer();
            while(fis.read(buffer)>0){
                sb.append(new String(buffer));
            }
            fis.close();
            String statements = sb.toString();
            LogUtil.i(TAG,"getPreScalerFromFile=", statements);
            return statements;
        } catch (Exception e) {
            LogUtil.e(TAG,"fail this is error:",e.getMessage());
        }finally {
            try {
                if (fis != null){
                    fis.close();
                }
            } catch (Exception e2) {
                LogUtil.e(TAG,"close fail this is error:",e2.getMessage());
            }
        }
        return null;
    }
}
