/*
 * Collects optional fields describing one skip event (code 099009) and converts them into a flat
 * string map for reporting. Most fields are text; juuiversion is a Double and mincardnum an
 * Integer. Values enter a fluent Builder either through individual setters or in bulk through
 * extraObjMethod, which reads a Map or an IConverter's map using separate extractors for text,
 * decimal and integer values. build() passes the builder to the private constructor, which copies
 * each field plus the inherited extendedMap and addition. convert() starts from the parent's map,
 * adds two fixed keys, and writes each non-null field as a string under its own name.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 对应事件ID：099009
 */

public class TemplateSkipLogInfo extends AbsLogInfo {
    /**
     * apk信息
     */
    private String apkkey;
    private String columnid;
    /**
     * 组件名称
     */
    private String component;
    /**
     * 当前页面的pageinfo
     */
    private String curpageinfo;
    /**
     * 详细信息
     */
    private String detailmessage;
    private String distributeid;
    /**
     * 附加信息
     */
    private String extramessage;
    /**
     * 失败类型
     */
    private String failuretype;
    /**
     * IP地址
     */
    private String ip;
    /**
     * JUUI版本
     */
    private Double juuiversion;
    /**
     * Mac信息
     */
    private String mac;
    /**
     * Boxed so that null can mean "not set" and be left out of convert(); the builder's setter
     * takes a primitive int.
     */
    private Integer mincardnum;
    /**
     * 包名
     */
    private String packagename;
    private String pageinfo;
    /**
     * 产品代码
     */
    private String productcode;
    /**
     * Both time fields are kept as text and written to the map unchanged; this class does no
     * parsing or formatting of them.
     */
    private String realelapsetime;
    private String realtime;
    /**
     * 边导航id
     */
    private String sidebarid;
    /**
     * tabid
     */
    private String tabid;
    /**
     * 模板id
     */
    private String templateid;
    /**
     * 组件类型
     */
    private String typename;

    /**
     * Private, so instances come only from Builder.build(). Each field is read from the builder
     * once, here, so builder changes made later do not reach this instance. The exception is
     * extendedMap: the same map object is kept, not copied.
     */
    private TemplateSkipLogInfo(Builder builder) {
        
        this.apkkey = builder.apkkey;
        this.columnid = builder.columnid;
        this.component = builder.component;
        this.curpageinfo = builder.curpageinfo;
        this.detailmessage = builder.detailmessage;
        this.distributeid = builder.distributeid;
        this.extramessage = builder.extramessage;
        this.failuretype = builder.failuretype;
        this.ip = builder.ip;
        this.juuiversion = builder.juuiversion;
        this.mac = builder.mac;
        this.mincardnum = builder.mincardnum;
        this.packagename = builder.packagename;
        this.pageinfo = builder.pageinfo;
        this.productcode = builder.productcode;
        this.realelapsetime = builder.realelapsetime;
        this.realtime = builder.realtime;
        this.sidebarid = builder.sidebarid;
        this.tabid = builder.tabid;
        this.templateid = builder.templateid;
        this.typename = builder.typename;
        
        // extendedMap and addition are declared in AbsLogInfo; this class's convert() never writes
        // them itself.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Always false, so convert() writes "iscontainspage" as "0".
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * Same fixed stamp as ShopCarGetDataExLogInfo; only the event code returned below differs
     * between the two.
     */
    @Override
    public final int getLogStamp() {
        return 63;
    }

    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    @Override
    public final String getEventCode() {
        return "099009";
    }

    @Override
    public final String getVersion() {
        return "0.1";
    }

    /**
     * The literal is only an input; the reported app key is whatever LogReporter's singleton
     * returns for it.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("1175082301");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    /**
     * Output keys match the field names exactly. Text fields are copied as they are, and the two
     * numeric fields go through toString(). Example: with tabid = "t1" and mincardnum = 3 set, the
     * map gains "tabid" = "t1" and "mincardnum" = "3" beyond the parent's entries and the two
     * fixed keys.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        // These two puts come after super.convert(), so they overwrite any entries the parent
        // wrote under the same keys.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        
        // A null field is left out entirely rather than written as an empty value; every field
        // below follows this rule.
        if (apkkey != null) {
            map.put("apkkey", apkkey);
        }
        if (columnid != null) {
            map.put("columnid", columnid);
        }
        if (component != null) {
            map.put("component", component);
        }
        if (curpageinfo != null) {
            map.put("curpageinfo", curpageinfo);
        }
        if (detailmessage != null) {
            map.put("detailmessage", detailmessage);
        }
        if (distributeid != null) {
            map.put("distributeid", distributeid);
        }
        if (extramessage != null) {
            map.put("extramessage", extramessage);
        }
        if (failuretype != null) {
            map.put("failuretype", failuretype);
        }
        if (ip != null) {
            map.put("ip", ip);
        }
        // Double.toString always includes a fraction, e.g. 2 becomes "2.0" and 1.25 becomes
        // "1.25".
        if (juuiversion != null) {
            map.put("juuiversion", juuiversion.toString());
        }
        if (mac != null) {
            map.put("mac", mac);
        }
        // Integer.toString gives plain decimal, e.g. 12 becomes "12" and -1 becomes "-1".
        if (mincardnum != null) {
            map.put("mincardnum", mincardnum.toString());
        }
        if (packagename != null) {
            map.put("packagename", packagename);
        }
        if (pageinfo != null) {
            map.put("pageinfo", pageinfo);
        }
        if (productcode != null) {
            map.put("productcode", productcode);
        }
        if (realelapsetime != null) {
            map.put("realelapsetime", realelapsetime);
        }
        if (realtime != null) {
            map.put("realtime", realtime);
        }
        if (sidebarid != null) {
            map.put("sidebarid", sidebarid);
        }
        if (tabid != null) {
            map.put("tabid", tabid);
        }
        if (templateid != null) {
            map.put("templateid", templateid);
        }
        if (typename != null) {
            map.put("typename", typename);
        }
        return map;
    }

    /**
     * All fields start as null and are omitted from the output unless set. Text setters accept
     * null to clear a value; the two numeric setters cannot clear theirs.
     */
    public static class Builder implements IBuilder<TemplateSkipLogInfo> {
        
        private String apkkey;
        
        private String columnid;
        
        private String component;
        
        private String curpageinfo;
        
        private String detailmessage;
        
        private String distributeid;
        
        private String extramessage;
        
        private String failuretype;
        
        private String ip;
        
        private Double juuiversion;
        
        private String mac;
        
        private Integer mincardnum;
        
        private String packagename;
        
        private String pageinfo;
        
        private String productcode;
        
        private String realelapsetime;
        
        private String realtime;
        
        private String sidebarid;
        
        private String tabid;
        
        private String templateid;
        
        private String typename;
        
        public Builder apkkey(String apkkey) {
            this.apkkey = apkkey;
            return this;
        }
        
        public Builder columnid(String columnid) {
            this.columnid = columnid;
            return this;
        }
        
        public Builder component(String component) {
            this.component = component;
            return this;
        }
        
        public Builder curpageinfo(String curpageinfo) {
            this.curpageinfo = curpageinfo;
            return this;
        }
        
        public Builder detailmessage(String detailmessage) {
            this.detailmessage = detailmessage;
            return this;
        }
        
        public Builder distributeid(String distributeid) {
            this.distributeid = distributeid;
            return this;
        }
        
        public Builder extramessage(String extramessage) {
            this.extramessage = extramessage;
            return this;
        }
        
        public Builder failuretype(String failuretype) {
            this.failuretype = failuretype;
            return this;
        }
        
        public Builder ip(String ip) {
            this.ip = ip;
            return this;
        }
        
        /**
         * The primitive parameter is autoboxed into the Double field. Once set, this setter can
         * never put it back to null, so the key stays in the output.
         */
        public Builder juuiversion(double juuiversion) {
            this.juuiversion = juuiversion;
            return this;
        }
        
        public Builder mac(String mac) {
            this.mac = mac;
            return this;
        }
        
        /**
         * Autoboxed like juuiversion; once set, the key stays in convert() output because an int
         * cannot be null.
         */
        public Builder mincardnum(int mincardnum) {
            this.mincardnum = mincardnum;
            return this;
        }
        
        public Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }
        
        public Builder pageinfo(String pageinfo) {
            this.pageinfo = pageinfo;
            return this;
        }
        
        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }
        
        public Builder realelapsetime(String realelapsetime) {
            this.realelapsetime = realelapsetime;
            return this;
        }
        
        public Builder realtime(String realtime) {
            this.realtime = realtime;
            return this;
        }
        
        public Builder sidebarid(String sidebarid) {
            this.sidebarid = sidebarid;
            return this;
        }
        
        public Builder tabid(String tabid) {
            this.tabid = tabid;
            return this;
        }
        
        public Builder templateid(String templateid) {
            this.templateid = templateid;
            return this;
        }
        
        public Builder typename(String typename) {
            this.typename = typename;
            return this;
        }
        
        private Map<String, String> extendedMap;

        private String addition;

        public Builder extendedMap(Map<String, String> map) {
            this.extendedMap = map;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }
        
        /**
         * Merges values found in a loose object into this builder; a null argument changes
         * nothing.
         */
        public Builder extraObjMethod(Object baseObj) {
            if (baseObj == null) {
                return this;
            }
            Map realMap = null;
            // IConverter is checked first, so an object that is both an IConverter and a Map is
            // read only through its convert() result.
            if (baseObj instanceof IConverter) {
                Object result = ((IConverter) baseObj).convert();
                if (result instanceof Map) {
                    realMap = (Map) result;
                }
            } else if (baseObj instanceof Map) {
                realMap = (Map) baseObj;
            }
            
            // Ends here with nothing changed when the object is neither a Map nor an IConverter,
            // or when convert() returned a non-Map.
            if (realMap == null) {
                return this;
            }
            
            // The current field value is passed to the extractor, and the setter runs only on a
            // non-null result, so a value set earlier is never wiped by a null here. Each key
            // below follows the same pattern.
            String apkkeyRes = extractStringValueFromMap("TemplateSkipLogInfo", realMap, "apkkey", apkkey);
            if (apkkeyRes != null) {
                apkkey(apkkeyRes);
            }
            
            String columnidRes = extractStringValueFromMap("TemplateSkipLogInfo", realMap, "columnid", columnid);
            if (columnidRes != null) {
                columnid(columnidRes);
            }
            
            String componentRes = extractStringValueFromMap("TemplateSkipLogInfo", realMap, "component", component);
            if (componentRes != null) {
                component(componentRes);
            }
            
            String curpageinfoRes = extractStringValueFromMap("TemplateSkipLogInfo", realMap, "curpageinfo", curpageinfo);
            if (curpageinfoRes != null) {
                curpageinfo(curpageinfoRes);
            }
            
            String detailmessageRes = extractStringValueFromMap("TemplateSkipLogInfo", realMap, "detailmessage", detailmessage);
            if (detailmessageRes != null) {
                detailmessage(detailmessageRes);
            }
            
            String distributeidRes = extractStringValueFromMap("TemplateSkipLogInfo", realMap, "distributeid", distributeid);
            if (distributeidRes != null) {
                distributeid(distributeidRes);
            }
            
            String extramessageRes = extractStringValueFromMap("TemplateSkipLogInfo", realMap, "extramessage", extramessage);
            if (extramessageRes != null) {
                extramessage(extramessageRes);
            }
            
            String failuretypeRes = extractStringValueFromMap("TemplateSkipLogInfo", realMap, "failuretype", failuretype);
            if (failuretypeRes != null) {
                failuretype(failuretypeRes);
            }
            
            String ipRes = extractStringValueFromMap("TemplateSkipLogInfo", realMap, "ip", ip);
            if (ipRes != null) {
                ip(ipRes);
            }
            
            // Uses the decimal extractor instead of the text one. The null check must come before
            // juuiversion(double): unboxing a null Double there would throw NullPointerException.
            Double juuiversionRes = extractDoubleValueFromMap("TemplateSkipLogInfo", realMap, "juuiversion", juuiversion);
            if (juuiversionRes != null) {
                juuiversion(juuiversionRes);
            }
            
            String macRes = extractStringValueFromMap("TemplateSkipLogInfo", realMap, "mac", mac);
            if (macRes != null) {
                mac(macRes);
            }
            
            // Integer counterpart of the juuiversion step; the null check likewise keeps a null
            // result from being unboxed into mincardnum(int).
            Integer mincardnumRes = extractIntValueFromMap("TemplateSkipLogInfo", realMap, "mincardnum", mincardnum);
            if (mincardnumRes != null) {
                mincardnum(mincardnumRes);
            }
            
            String packagenameRes = extractStringValueFromMap("TemplateSkipLogInfo", realMap, "packagename", packagename);
            if (packagenameRes != null) {
                packagename(packagenameRes);
            }
            
            String pageinfoRes = extractStringValueFromMap("TemplateSkipLogInfo", realMap, "pageinfo", pageinfo);
            if (pageinfoRes != null) {
                pageinfo(pageinfoRes);
            }
            
            String productcodeRes = extractStringValueFromMap("TemplateSkipLogInfo", realMap, "productcode", productcode);
            if (productcodeRes != null) {
                productcode(productcodeRes);
            }
            
            String realelapsetimeRes = extractStringValueFromMap("TemplateSkipLogInfo", realMap, "realelapsetime", realelapsetime);
            if (realelapsetimeRes != null) {
                realelapsetime(realelapsetimeRes);
            }
            
            String realtimeRes = extractStringValueFromMap("TemplateSkipLogInfo", realMap, "realtime", realtime);
            if (realtimeRes != null) {
                realtime(realtimeRes);
            }
            
            String sidebaridRes = extractStringValueFromMap("TemplateSkipLogInfo", realMap, "sidebarid", sidebarid);
            if (sidebaridRes != null) {
                sidebarid(sidebaridRes);
            }
            
            String tabidRes = extractStringValueFromMap("TemplateSkipLogInfo", realMap, "tabid", tabid);
            if (tabidRes != null) {
                tabid(tabidRes);
            }
            
            String templateidRes = extractStringValueFromMap("TemplateSkipLogInfo", realMap, "templateid", templateid);
            if (templateidRes != null) {
                templateid(templateidRes);
            }
            
            String typenameRes = extractStringValueFromMap("TemplateSkipLogInfo", realMap, "typename", typename);
            if (typenameRes != null) {
                typename(typenameRes);
            }
            
            // Unlike the other keys, the tag passed here is the runtime simple name of this
            // builder's class ("Builder" unless subclassed), not the outer class name.
            String additionRes = extractStringValueFromMap(getClass().getSimpleName(), realMap, "addition", addition);
            if (additionRes != null) {
                addition(additionRes);
            }
            return this;
        }

        /**
         * Can be called repeatedly; each call returns a new instance built from the builder's
         * current state.
         */
        @Override
        public TemplateSkipLogInfo build() {
            return new TemplateSkipLogInfo(this);
        }
    }
}
