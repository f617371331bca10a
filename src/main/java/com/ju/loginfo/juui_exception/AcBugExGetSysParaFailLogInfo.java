/*
 * Builds one log record for a single fixed event so the datareportV2 library can report it. A
 * caller sets values on the nested Builder, directly through its chained setters or in bulk
 * through extraObjMethod, then calls build(). The private constructor copies those values into the
 * record, and convert() turns them into a string map. The constant getters supply fixed metadata,
 * and convert() itself reads getEventTypeAction() and withViewNodeInfo().
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class AcBugExGetSysParaFailLogInfo extends AbsLogInfo {
    /**
     * String	应用 apk 的 key
     * 值为空时不输出该参数
     */
    private String apkkey;

    /**
     * String	包名+类名，可以区分功能
     */
    private String component;

    /**
     * String	桌面 id 和 系统标识组成，可以区分功能
     */
    private String distributeid;

    /**
     * String	异常或失败的信息
     * 值为空时不输出该参数
     */
    private String exceptionmessage;

    /**
     * String	其他相关信息
     * 值为空时不输出该参数
     */
    private String extramessage;

    /**
     * String	操作名
     */
    private String operationname;

    /**
     * String	该软件的包名
     */
    private String packagename;

    /**
     * String	产品编码
     * 值为空时不输出该参数
     */
    private String productcode;


    /**
     * This constructor is reachable only from inside the class, and build() is the caller.
     * extendedMap and addition are inherited fields; the map is assigned by reference rather than
     * copied, so changes made later to the caller's map appear in the record.
     */
    private AcBugExGetSysParaFailLogInfo(Builder builder){
        apkkey = builder.apkkey;
        component = builder.component;
        distributeid = builder.distributeid;
        exceptionmessage = builder.exceptionmessage;
        extramessage = builder.extramessage;
        operationname = builder.operationname;
        packagename = builder.packagename;
        productcode = builder.productcode;
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    /**
     * The metadata getters are final and each returns a constant, so a subclass cannot alter the
     * reported values.
     */
    @Override
    public final String getVersion() {
        return "0.1";
    }

    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    /**
     * The fixed key goes to the LogReporter singleton, and the key used is whatever getFinalAppKey
     * returns for it.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("1175082301");
    }

    /**
     * This is the only constant that differs from the sibling event classes in this package; every
     * other getter returns the same value in all of them.
     */
    @Override
    public final String getEventCode() {
        return "080003";
    }

    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    @Override
    public final int getLogStamp() {
        return 63;
    }

    /**
     * Begins with the base class's map and layers this record's entries on top, so the result
     * holds the base entries plus the ones written below.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        // These puts come after super.convert(), so they overwrite any base entry that has the
        // same key.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() is hard-wired to false here, so the value written is always "0".
        map.put("iscontainspage", withViewNodeInfo() == true ? "1" : "0");
        // Each optional field is written only when it is non-null, and an empty string still
        // counts as a value. A builder with nothing set gives only the base entries plus the two
        // above.
        if(apkkey != null){
            map.put("apkkey", apkkey);
        }
        if(component != null){
            map.put("component", component);
        }
        if(distributeid != null){
            map.put("distributeid", distributeid);
        }
        if(exceptionmessage != null){
            map.put("exceptionmessage", exceptionmessage);
        }
        if(extramessage != null){
            map.put("extramessage", extramessage);
        }
        if(operationname != null){
            map.put("operationname", operationname);
        }
        if(packagename != null){
            map.put("packagename", packagename);
        }
        if(productcode != null){
            map.put("productcode", productcode);
        }

        return map;
    }

    /**
     * The setters each overwrite one field, accept null, and return the same builder for chaining.
     * Whatever is written last wins, whether it comes from a setter or from extraObjMethod.
     */
    public static class Builder implements IBuilder<AcBugExGetSysParaFailLogInfo> {
        private String apkkey;
        private String component;
        private String distributeid;
        private String exceptionmessage;
        private String extramessage;
        private String operationname;
        private String packagename;
        private String productcode;
        /**
         * Only the extendedMap() setter fills this field; extraObjMethod does not touch it.
         */
        private Map<String, String> extendedMap;
        private String addition;

        public Builder apkkey(String s){
            apkkey = s;
            return this;
        }
        public Builder component(String s){
            component = s;
            return this;
        }
        public Builder distributeid(String s){
            distributeid = s;
            return this;
        }
        public Builder exceptionmessage(String s){
            exceptionmessage = s;
            return this;
        }
        public Builder extramessage(String s){
            extramessage = s;
            return this;
        }
        public Builder operationname(String s){
            operationname = s;
            return this;
        }
        public Builder packagename(String s){
            packagename = s;
            return this;
        }
        public Builder productcode(String s){
            productcode = s;
            return this;
        }
        public Builder extendedMap(Map<String, String> s){
            extendedMap = s;
            return this;
        }
        public Builder addition(String s){
            addition = s;
            return this;
        }

        /**
         * The input may be an IConverter, whose convert() result is used only when it is a Map, or
         * a Map used directly. Anything else, null included, returns the builder untouched.
         */
        public Builder extraObjMethod(Object obj) {
            Map params = null;
            // An object that implements both IConverter and Map is handled here, so if its
            // convert() result is not a Map, the object's own entries are ignored.
            if(obj instanceof IConverter) {
                Object o = ((IConverter)obj).convert();
                if(o instanceof Map){
                    params = (Map) o;
                }
            } else if (obj instanceof Map){
                params = (Map) obj;
            }
            if(params == null){
                return this;
            }
            // Every key is looked up with the field's current value passed in. Only a non-null
            // result is written back through the setter, and a null result keeps the earlier
            // value. Setters called before this method survive wherever the map yields nothing for
            // their key.
            String temp = null;
            /**
             * String	应用 apk 的 key
             */
            temp = extractStringValueFromMap("AcBugExGetSysParaFailLogInfo", params, "apkkey", apkkey);
            if(temp != null){
                apkkey(temp);
            }

            /**
             * String	包名+类名，可以区分功能
             */
            temp = extractStringValueFromMap("AcBugExGetSysParaFailLogInfo", params, "component", component);
            if(temp != null){
                component(temp);
            }

            /**
             * String	桌面 id 和 系统标识组成，可以区分功能
             */
            temp = extractStringValueFromMap("AcBugExGetSysParaFailLogInfo", params, "distributeid", distributeid);
            if(temp != null){
                distributeid(temp);
            }

            /**
             * String	异常或失败的信息
             */
            temp = extractStringValueFromMap("AcBugExGetSysParaFailLogInfo", params, "exceptionmessage", exceptionmessage);
            if(temp != null){
                exceptionmessage(temp);
            }

            /**
             * String	其他相关信息
             */
            temp = extractStringValueFromMap("AcBugExGetSysParaFailLogInfo", params, "extramessage", extramessage);
            if(temp != null){
                extramessage(temp);
            }

            /**
             * String	操作名
             */
            temp = extractStringValueFromMap("AcBugExGetSysParaFailLogInfo", params, "operationname", operationname);
            if(temp != null){
                operationname(temp);
            }

            /**
             * String	该软件的包名
             */
            temp = extractStringValueFromMap("AcBugExGetSysParaFailLogInfo", params, "packagename", packagename);
            if(temp != null){
                packagename(temp);
            }

            /**
             * String	产品编码
             */
            temp = extractStringValueFromMap("AcBugExGetSysParaFailLogInfo", params, "productcode", productcode);
            if(temp != null){
                productcode(temp);
            }

            // addition follows the same pattern, except that the tag comes from the builder's
            // runtime simple name instead of the literal used for the other keys.
            temp = extractStringValueFromMap(this.getClass().getSimpleName(), params, "addition", addition);
            if(temp != null){
                addition(temp);
            }
            return this;
        }
        /**
         * Each call makes a fresh record from the builder's current values. The builder can be
         * reused, and later changes to it leave earlier records unchanged, apart from the shared
         * extendedMap reference.
         */
        @Override
        public AcBugExGetSysParaFailLogInfo build(){
            return new AcBugExGetSysParaFailLogInfo(this);
        }

    }
}
