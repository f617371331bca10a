/*
 * Reads a per-subclass debug setting from an Android system property and turns it into a typed
 * value, but only when the global switch property "jhk.plat.d" reads "DEBUG"; otherwise the
 * subclass's default string is used. The string is read once in the constructor, which calls the
 * subclass hooks systemPropertyName, isPersist and getDefaultValue, so those must not depend on
 * subclass fields that are assigned later. getConfigureValue converts that cached string on each
 * call.
 */
package com.ju.lib.utils.debug;

import android.os.SystemProperties;

import com.ju.lib.utils.consum.TimeConsumingAnalysisHelper;
import com.ju.lib.utils.log.LogUtil;

public abstract class AbsDebugHelper<T>  {

    private static boolean sHasPrintDebug = false;

    public static final String DEFAULT_VALUE = "default";

    private static final String PERSIST_PROPERTY = "persist.jhk.d";
    private static final String NOT_PERSIST_PROPERTY = "jhk.plat.d";

    /**
     * Evaluated once at class load, so later changes to the property do not affect this process.
     */
    private static boolean sDebug = "DEBUG".equals(SystemProperties.get(NOT_PERSIST_PROPERTY, ""));

    private  boolean hasPrint = false;

    private String systemProperty;

    protected abstract String systemPropertyName();

    protected abstract boolean isPersist();

    protected abstract T getConfigureValueImp(String value);

    protected String getDefaultValue(){
        return DEFAULT_VALUE;
    }

    public AbsDebugHelper() {
        this.systemProperty = getSystemProperty();
    }


    /**
     * get config value, printing it once on first call
     */
    public T getConfigureValue() {
        // The conversion runs on every call; only the first call per instance is logged.
        T t = getConfigureValueImp(systemProperty);
        if(!hasPrint){
            TimeConsumingAnalysisHelper.printMessage(getClass().getSimpleName(),systemPropertyName()," = ",t);
            hasPrint = true;
        }
        return t;
    }

    public static boolean isDebug() {
        if (sDebug && !sHasPrintDebug) {
            TimeConsumingAnalysisHelper.printMessage("AbsDebugHelper", "在Debug状态下");
            sHasPrintDebug = true;
        }
        return sDebug;
    }

    protected String getSystemPropertyName() {
        StringBuffer sb = new StringBuffer();
        // For example, a persistent helper whose systemPropertyName returns "x" reads
        // "persist.jhk.d.x", and a non-persistent one reads "jhk.plat.d.x".
        sb.append(isPersist() ? PERSIST_PROPERTY : NOT_PERSIST_PROPERTY).append(".").append(systemPropertyName());
        return sb.toString();
    }


    protected String getSystemProperty(){
        if(!sDebug){//非debug模式下，不读取系统属性，直接返回默认值
            return getDefaultValue();
        }
        return SystemProperties.get(getSystemPropertyName(), getDefaultValue());
    }

    public static final boolean isLogDebug() {
        boolean isDebugMode = "DEBUG".equals(SystemProperties.get("log.tag.JHK", ""));
        LogUtil.i("AbsDebugHelper","JHK, isDebugMode=============>",isDebugMode);
        return isDebugMode;
    }

}
