/*
 * Builds the parameter map for exception log event 067002, which carries seventeen string fields
 * covering purchase and media details on top of the AbsLogInfo base. Values are collected in the
 * nested Builder, either through chained setters or through extraObjMethod reading a map or an
 * IConverter result. build then copies them into a new instance whose convert starts from the base
 * class map and adds every non-null field together with two fixed flags. Event code, versions,
 * action type and log stamp are constants, and their methods are final.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 067002 : 异常日志
 * <p>Describe: 异常相关
 */
public class BoughtStatusExLogInfo extends AbsLogInfo {

    /**
     * Every field is sent under a key identical to its name and is held as a String, so values
     * such as isbuy or issingle reach the map exactly as the caller wrote them, with no parsing or
     * checking here. A null field is omitted from convert's output.
     */
    private String apkkey;
    private String component;
    private String distributeid;
    private String exceptionmessage;
    private String extramessage;
    private String isbuy;
    private String ispositive;
    private String issingle;
    private String isvideofee;
    private String mediaid;
    private String mediatitle;
    private String operationname;
    private String packagename;
    private String productcode;
    private String secondvender;
    private String venderid;
    private String videoid;

    /**
     * Private constructor used only by Builder.build. It copies all seventeen local fields plus
     * the inherited extendedMap and addition; the extendedMap reference is shared with the
     * builder, not copied.
     */
    private BoughtStatusExLogInfo(Builder builder) {
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.isbuy = builder.isbuy;
        this.ispositive = builder.ispositive;
        this.issingle = builder.issingle;
        this.isvideofee = builder.isvideofee;
        this.mediaid = builder.mediaid;
        this.mediatitle = builder.mediatitle;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        this.secondvender = builder.secondvender;
        this.venderid = builder.venderid;
        this.videoid = builder.videoid;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final String getEventCode() {
        return "067002";
    }

    @Override
    public final String getVersion() {
        return "0.1";
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    /**
     * Also written by convert as the eventtypeaction entry.
     */
    @Override
    public final int getEventTypeAction() {
        return 6;//此处返回固定值6
    }

    /**
     * Makes convert send iscontainspage as "0".
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;//此处返回固定值false
    }

    @Override
    public final int getLogStamp() {
        return 63;//此处返回固定值63
    }

    @Override
    public final Map<String, String> convert() {
        // The base map is filled first, so any key below replaces a base entry of the same name. A
        // null field skips its put and leaves a base entry for that key as it was.
        Map<String, String> params = super.convert();

        params.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo is fixed at false, so this is always "0".
        params.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Example: a builder given only mediaid("m1") and videoid("v1") yields the base entries,
        // eventtypeaction, iscontainspage "0", mediaid "m1" and videoid "v1", with the other
        // fifteen keys absent.
        if (apkkey != null) {
            params.put("apkkey", apkkey);
        }

        if (component != null) {
            params.put("component", component);
        }

        if (distributeid != null) {
            params.put("distributeid", distributeid);
        }

        if (exceptionmessage != null) {
            params.put("exceptionmessage", exceptionmessage);
        }

        if (extramessage != null) {
            params.put("extramessage", extramessage);
        }

        // The four flag-like fields below are copied verbatim, so an empty string is sent as an
        // empty value, while null drops the key.
        if (isbuy != null) {
            params.put("isbuy", isbuy);
        }

        if (ispositive != null) {
            params.put("ispositive", ispositive);
        }

        if (issingle != null) {
            params.put("issingle", issingle);
        }

        if (isvideofee != null) {
            params.put("isvideofee", isvideofee);
        }

        if (mediaid != null) {
            params.put("mediaid", mediaid);
        }

        if (mediatitle != null) {
            params.put("mediatitle", mediatitle);
        }

        if (operationname != null) {
            params.put("operationname", operationname);
        }

        if (packagename != null) {
            params.put("packagename", packagename);
        }

        if (productcode != null) {
            params.put("productcode", productcode);
        }

        if (secondvender != null) {
            params.put("secondvender", secondvender);
        }

        if (venderid != null) {
            params.put("venderid", venderid);
        }

        if (videoid != null) {
            params.put("videoid", videoid);
        }
        // The same map object from super.convert is returned, now holding the added entries.
        return params;
    }

    @Override
    public final String getAppKey() {
        // The literal goes to the reporter singleton, and the returned value is used as the app
        // key, so LogReporter.getInstance must be usable at call time.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }


    /**
     * Mutable collector for one event. Each setter stores its argument, null included, and returns
     * the same builder so calls chain; calling a setter twice keeps only the last value.
     */
    public static class Builder implements IBuilder<BoughtStatusExLogInfo> {

        /**
         * These mirror the outer fields one to one and stay null until set, which is what lets
         * convert tell set fields from unset ones.
         */
        private String apkkey;
        private String component;
        private String distributeid;
        private String exceptionmessage;
        private String extramessage;
        private String isbuy;
        private String ispositive;
        private String issingle;
        private String isvideofee;
        private String mediaid;
        private String mediatitle;
        private String operationname;
        private String packagename;
        private String productcode;
        private String secondvender;
        private String venderid;
        private String videoid;
        //extra
        private Map<String, String> extendedMap;
        private String addition;

        public Builder apkkey(String apkkey) {
            this.apkkey = apkkey;
            return this;
        }

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder distributeid(String distributeid) {
            this.distributeid = distributeid;
            return this;
        }

        public Builder exceptionmessage(String exceptionmessage) {
            this.exceptionmessage = exceptionmessage;
            return this;
        }

        public Builder extramessage(String extramessage) {
            this.extramessage = extramessage;
            return this;
        }

        /**
         * Stored as text; nothing here limits it to particular values.
         */
        public Builder isbuy(String isbuy) {
            this.isbuy = isbuy;
            return this;
        }

        public Builder ispositive(String ispositive) {
            this.ispositive = ispositive;
            return this;
        }

        public Builder issingle(String issingle) {
            this.issingle = issingle;
            return this;
        }

        public Builder isvideofee(String isvideofee) {
            this.isvideofee = isvideofee;
            return this;
        }

        public Builder mediaid(String mediaid) {
            this.mediaid = mediaid;
            return this;
        }

        public Builder mediatitle(String mediatitle) {
            this.mediatitle = mediatitle;
            return this;
        }

        public Builder operationname(String operationname) {
            this.operationname = operationname;
            return this;
        }

        public Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }

        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public Builder secondvender(String secondvender) {
            this.secondvender = secondvender;
            return this;
        }

        public Builder venderid(String venderid) {
            this.venderid = venderid;
            return this;
        }

        public Builder videoid(String videoid) {
            this.videoid = videoid;
            return this;
        }

        /**
         * extendedMap can be set only here; extraObjMethod does not read it from the supplied map.
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Copies recognised keys from a loose object into the builder. Null returns at once, an
         * IConverter is converted and its result used only if it is a Map, a Map is used directly,
         * and any other type leaves the builder unchanged without error.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }
            Map<String, String> map = null;
            // Checked before the Map test, so an object that is both IConverter and Map is only
            // converted. If that conversion does not give a Map, nothing is applied.
            if (extraObj instanceof IConverter) {
                Object converted = ((IConverter) extraObj).convert();
                if (converted instanceof Map) {
                    map = (Map<String, String>) converted;
                }
            } else if (extraObj instanceof Map) {
                map = (Map<String, String>) extraObj;
            }
            if (map != null) {

                // Each key is looked up with the log class name, the key and the field's current
                // value. Only a non-null result is applied through the setter, so a key yielding
                // null cannot clear a value set earlier.
                String apkkeyValue = extractStringValueFromMap("BoughtStatusExLogInfo", map, "apkkey", apkkey);
                if (apkkeyValue != null) {
                    apkkey(apkkeyValue);
                }
                String componentValue = extractStringValueFromMap("BoughtStatusExLogInfo", map, "component", component);
                if (componentValue != null) {
                    component(componentValue);
                }
                String distributeidValue = extractStringValueFromMap("BoughtStatusExLogInfo", map, "distributeid", distributeid);
                if (distributeidValue != null) {
                    distributeid(distributeidValue);
                }
                String exceptionmessageValue = extractStringValueFromMap("BoughtStatusExLogInfo", map, "exceptionmessage", exceptionmessage);
                if (exceptionmessageValue != null) {
                    exceptionmessage(exceptionmessageValue);
                }
                String extramessageValue = extractStringValueFromMap("BoughtStatusExLogInfo", map, "extramessage", extramessage);
                if (extramessageValue != null) {
                    extramessage(extramessageValue);
                }
                // The keys are handled in field order, one independent lookup each. For example, a
                // map with only isbuy and videoid can change just those two fields and leaves the
                // other fifteen as they were.
                String isbuyValue = extractStringValueFromMap("BoughtStatusExLogInfo", map, "isbuy", isbuy);
                if (isbuyValue != null) {
                    isbuy(isbuyValue);
                }
                String ispositiveValue = extractStringValueFromMap("BoughtStatusExLogInfo", map, "ispositive", ispositive);
                if (ispositiveValue != null) {
                    ispositive(ispositiveValue);
                }
                String issingleValue = extractStringValueFromMap("BoughtStatusExLogInfo", map, "issingle", issingle);
                if (issingleValue != null) {
                    issingle(issingleValue);
                }
                String isvideofeeValue = extractStringValueFromMap("BoughtStatusExLogInfo", map, "isvideofee", isvideofee);
                if (isvideofeeValue != null) {
                    isvideofee(isvideofeeValue);
                }
                String mediaidValue = extractStringValueFromMap("BoughtStatusExLogInfo", map, "mediaid", mediaid);
                if (mediaidValue != null) {
                    mediaid(mediaidValue);
                }
                String mediatitleValue = extractStringValueFromMap("BoughtStatusExLogInfo", map, "mediatitle", mediatitle);
                if (mediatitleValue != null) {
                    mediatitle(mediatitleValue);
                }
                String operationnameValue = extractStringValueFromMap("BoughtStatusExLogInfo", map, "operationname", operationname);
                if (operationnameValue != null) {
                    operationname(operationnameValue);
                }
                String packagenameValue = extractStringValueFromMap("BoughtStatusExLogInfo", map, "packagename", packagename);
                if (packagenameValue != null) {
                    packagename(packagenameValue);
                }
                String productcodeValue = extractStringValueFromMap("BoughtStatusExLogInfo", map, "productcode", productcode);
                if (productcodeValue != null) {
                    productcode(productcodeValue);
                }
                String secondvenderValue = extractStringValueFromMap("BoughtStatusExLogInfo", map, "secondvender", secondvender);
                if (secondvenderValue != null) {
                    secondvender(secondvenderValue);
                }
                String venderidValue = extractStringValueFromMap("BoughtStatusExLogInfo", map, "venderid", venderid);
                if (venderidValue != null) {
                    venderid(venderidValue);
                }
                String videoidValue = extractStringValueFromMap("BoughtStatusExLogInfo", map, "videoid", videoid);
                if (videoidValue != null) {
                    videoid(videoidValue);
                }
                //【附加字段】
                String additionValue = extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", addition);
                // The addition lookup above identifies itself with getClass().getSimpleName(),
                // which for a plain Builder is "Builder" instead of the "BoughtStatusExLogInfo"
                // literal used by the lookups before it.
                if (additionValue != null) {
                    addition(additionValue);
                }
            }
            // Returns the same builder whatever the input, so extraObjMethod can sit anywhere in a
            // setter chain; setters called after it override what it applied.
            return this;
        }

        @Override
        public BoughtStatusExLogInfo build() {
            // Every call makes a new instance from the current values, so the builder can be
            // reused. Later changes to the builder do not reach events already built, apart from
            // changes made inside the shared extendedMap object.
            return new BoughtStatusExLogInfo(this);
        }
    }
}
