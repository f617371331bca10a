/*
 * Holds one analytics event record with six optional string fields, including a status value, and
 * turns it into a flat string map for reporting. A Builder gathers the fields through chained
 * setters or through extraObjMethod, which reads them from a Map or an IConverter result. build()
 * passes the builder to the private constructor, which copies the fields and the inherited
 * extendedMap and addition. convert() layers the action, the page flag and every non-null field
 * onto the base class map. The getters return fixed event and version constants.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class EduDetailPageWithCourseCustomStatusShowLogInfo extends AbsLogInfo {
    private String component;
    private String curpageid;
    private String curpagetype;
    private String productcode;
    private String status;
    private String userpkg;

    /**
     * Private, so only Builder.build() creates instances. extendedMap is shared with the builder
     * by reference, while the String values are fixed once copied.
     */
    private EduDetailPageWithCourseCustomStatusShowLogInfo(Builder builder) {
        this.component = builder.component;
        this.curpageid = builder.curpageid;
        this.curpagetype = builder.curpagetype;
        this.productcode = builder.productcode;
        this.status = builder.status;
        this.userpkg = builder.userpkg;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final String getAppKey() {
        // The key is looked up through the LogReporter singleton on each call with a fixed
        // argument.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getEventCode() {
        return "200005";
    }

    @Override
    public final int getEventTypeAction() {
        return 0x00000004;
    }

    @Override
    public final int getLogStamp() {
        return 62;
    }

    @Override
    public final String getVersion() {
        return "4.5";
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    @Override
    public final boolean withViewNodeInfo() {
        // Returns true, so convert() writes "1" for iscontainspage, although this class does not
        // implement IViewNode and holds no view.
        return true;
    }

    @Override
    public final Map<String, String> convert() {
        // Keys written after super.convert() replace any same-named entries from the base map.
        // Null fields are skipped, so their keys stay absent.
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        if (this.component != null) map.put("component", this.component);
        if (this.curpageid != null) map.put("curpageid", this.curpageid);
        if (this.curpagetype != null) map.put("curpagetype", this.curpagetype);
        if (this.productcode != null) map.put("productcode", this.productcode);
        // status is written like the other text fields: any non-null string, including an empty
        // one, is sent as given.
        if (this.status != null) map.put("status", this.status);
        if (this.userpkg != null) map.put("userpkg", this.userpkg);
        return map;
    }

    /**
     * Every setter returns this and overwrites any earlier value. No field is required, so build()
     * always succeeds, even on an empty builder.
     */
    public static class Builder implements IBuilder<EduDetailPageWithCourseCustomStatusShowLogInfo> {
        private String component;
        private String curpageid;
        private String curpagetype;
        private String productcode;
        private String status;
        private String userpkg;
        private String addition;
        private Map<String, String> extendedMap;

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder curpageid(String curpageid) {
            this.curpageid = curpageid;
            return this;
        }

        public Builder curpagetype(String curpagetype) {
            this.curpagetype = curpagetype;
            return this;
        }

        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public Builder status(String status) {
            this.status = status;
            return this;
        }

        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
            return this;
        }

        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Overlays values from a Map, or from the Map returned by an IConverter's convert(), onto
         * this builder. A null source, a source of any other type, or a converter result that is
         * not a Map changes nothing.
         */
        public Builder extraObjMethod(Object obj) {
            if (obj == null) {
                return this;
            }

            Map<String, String> extraObjMap = null;
            if (obj instanceof IConverter) {
                Object objResult = ((IConverter) obj).convert();
                if (objResult instanceof Map) {
                    extraObjMap = (Map<String, String>) objResult;
                }
            } else if (obj instanceof Map) {
                extraObjMap = (Map<String, String>) obj;
            }

            if (extraObjMap == null) {
                return this;
            }

            // The builder's current value is passed to each lookup, and only a non-null result
            // replaces it. For example, if status was already set and its lookup returns null, the
            // earlier status stays.
            String component = EduDetailPageWithCourseCustomStatusShowLogInfo.extractStringValueFromMap("EduDetailPageWithCourseCustomStatusShowLogInfo", extraObjMap, "component", this.component);
            if (component != null) {
                this.component(component);
            }

            String curpageid = EduDetailPageWithCourseCustomStatusShowLogInfo.extractStringValueFromMap("EduDetailPageWithCourseCustomStatusShowLogInfo", extraObjMap, "curpageid", this.curpageid);
            if (curpageid != null) {
                this.curpageid(curpageid);
            }

            String curpagetype = EduDetailPageWithCourseCustomStatusShowLogInfo.extractStringValueFromMap("EduDetailPageWithCourseCustomStatusShowLogInfo", extraObjMap, "curpagetype", this.curpagetype);
            if (curpagetype != null) {
                this.curpagetype(curpagetype);
            }

            String productcode = EduDetailPageWithCourseCustomStatusShowLogInfo.extractStringValueFromMap("EduDetailPageWithCourseCustomStatusShowLogInfo", extraObjMap, "productcode", this.productcode);
            if (productcode != null) {
                this.productcode(productcode);
            }

            String status = EduDetailPageWithCourseCustomStatusShowLogInfo.extractStringValueFromMap("EduDetailPageWithCourseCustomStatusShowLogInfo", extraObjMap, "status", this.status);
            if (status != null) {
                this.status(status);
            }

            String userpkg = EduDetailPageWithCourseCustomStatusShowLogInfo.extractStringValueFromMap("EduDetailPageWithCourseCustomStatusShowLogInfo", extraObjMap, "userpkg", this.userpkg);
            if (userpkg != null) {
                this.userpkg(userpkg);
            }

            // The first argument here is "Builder", this builder's simple class name, not the
            // outer class name used by the calls above.
            String addition = EduDetailPageWithCourseCustomStatusShowLogInfo.extractStringValueFromMap(this.getClass().getSimpleName(), extraObjMap, "addition", this.addition);
            if (addition != null) {
                this.addition(addition);
            }
            // extendedMap is never read from the source, so it must be set through extendedMap().
            // The builder is returned whether or not any field changed.
            return this;
        }

        @Override
        public EduDetailPageWithCourseCustomStatusShowLogInfo build() {
            // Each call creates a new instance from the builder's current state. Instances built
            // from one builder share the same extendedMap object.
            return new EduDetailPageWithCourseCustomStatusShowLogInfo(this);
        }
    }
}
