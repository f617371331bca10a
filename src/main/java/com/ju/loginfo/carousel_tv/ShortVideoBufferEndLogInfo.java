/*
 * Holds one event record with about two dozen optional fields and turns it into a flat string map
 * for reporting. Callers fill a Builder, either field by field or from a Map or IConverter through
 * extraObjMethod, and then call build(). build() copies every builder value into a new record, and
 * convert() lays the non-null fields over the map returned by the superclass. The fixed getters
 * supply constant metadata, and convert() reads two of them into its own entries. Each built
 * record keeps the values the builder had when build() ran, except that the extended map is shared
 * by reference.
 */
package com.ju.loginfo.carousel_tv;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class ShortVideoBufferEndLogInfo extends AbsLogInfo {
    /**
     * Boxed types let null mean "never set", and convert() relies on that to leave unset fields
     * out of the output.
     */
    private java.lang.Integer algid;
    private java.lang.String apiversion;
    private java.lang.String customerid;
    private java.lang.Long duration;
    private java.lang.Long eventtime;
    private java.lang.Integer isall;
    private java.lang.String license;
    private java.lang.Long mediaid;
    private java.lang.String mediatypecode;
    private java.lang.Integer mode;
    private java.lang.Integer original;
    private java.lang.String packagename;
    private java.lang.String playactionuuid;
    private java.lang.String plugininfoversion;
    private java.lang.String sessionid;
    private java.lang.String srcappversioncode;
    private java.lang.String srcappversionname;
    private java.lang.Long srcchannelid;
    private java.lang.Integer srccolumnid;
    private java.lang.String srceventcode;
    private java.lang.Long srcgroupid;
    private java.lang.Integer srcrowid;
    private java.lang.String srctabid;
    private java.lang.String subscriberid;
    private java.lang.String vendorid;
    private java.lang.Long videoid;

    /**
     * Private, so instances come only from Builder.build(). Each scalar is copied by value, so
     * later builder changes do not reach an already-built record. extendedMap and addition go into
     * inherited fields rather than fields declared in this class.
     */
    private ShortVideoBufferEndLogInfo(Builder builder) {
        super();
        this.algid = builder.algid;
        this.apiversion = builder.apiversion;
        this.customerid = builder.customerid;
        this.duration = builder.duration;
        this.eventtime = builder.eventtime;
        this.isall = builder.isall;
        this.license = builder.license;
        this.mediaid = builder.mediaid;
        this.mediatypecode = builder.mediatypecode;
        this.mode = builder.mode;
        this.original = builder.original;
        this.packagename = builder.packagename;
        this.playactionuuid = builder.playactionuuid;
        this.plugininfoversion = builder.plugininfoversion;
        this.sessionid = builder.sessionid;
        this.srcappversioncode = builder.srcappversioncode;
        this.srcappversionname = builder.srcappversionname;
        this.srcchannelid = builder.srcchannelid;
        this.srccolumnid = builder.srccolumnid;
        this.srceventcode = builder.srceventcode;
        this.srcgroupid = builder.srcgroupid;
        this.srcrowid = builder.srcrowid;
        this.srctabid = builder.srctabid;
        this.subscriberid = builder.subscriberid;
        this.vendorid = builder.vendorid;
        this.videoid = builder.videoid;
        // A plain reference assignment, so the record and the builder hold the same map instance,
        // and any change to that map after build() is seen through both.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Adds this record's entries on top of whatever super.convert() returned. By the Map contract,
     * put replaces an existing key, so an entry here wins over a same-named entry from the
     * superclass.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> deideMap = super.convert();
        // getEventTypeAction() is fixed at 3 below, so this entry is always the intToStr form of
        // 3.
        deideMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() always returns true, so this key is always "1". The "0" branch would
        // matter only if that override changed.
        deideMap.put("iscontainspage", (withViewNodeInfo() ? "1" : "0"));
        // Each field follows the same pattern. A null field adds no key at all, while a set one is
        // stored as text. For example, algid 5 gives "algid" mapped to "5", and a Long eventtime
        // of 1000 gives "1000".
        if (algid != null) {
            deideMap.put("algid", algid.toString());
        }
        if (apiversion != null) {
            deideMap.put("apiversion", apiversion);
        }
        if (customerid != null) {
            deideMap.put("customerid", customerid);
        }
        if (duration != null) {
            deideMap.put("duration", duration.toString());
        }
        if (eventtime != null) {
            deideMap.put("eventtime", eventtime.toString());
        }
        if (isall != null) {
            deideMap.put("isall", isall.toString());
        }
        if (license != null) {
            deideMap.put("license", license);
        }
        if (mediaid != null) {
            deideMap.put("mediaid", mediaid.toString());
        }
        if (mediatypecode != null) {
            deideMap.put("mediatypecode", mediatypecode);
        }
        if (mode != null) {
            deideMap.put("mode", mode.toString());
        }
        if (original != null) {
            deideMap.put("original", original.toString());
        }
        if (packagename != null) {
            deideMap.put("packagename", packagename);
        }
        if (playactionuuid != null) {
            deideMap.put("playactionuuid", playactionuuid);
        }
        if (plugininfoversion != null) {
            deideMap.put("plugininfoversion", plugininfoversion);
        }
        if (sessionid != null) {
            deideMap.put("sessionid", sessionid);
        }
        if (srcappversioncode != null) {
            deideMap.put("srcappversioncode", srcappversioncode);
        }
        if (srcappversionname != null) {
            deideMap.put("srcappversionname", srcappversionname);
        }
        if (srcchannelid != null) {
            deideMap.put("srcchannelid", srcchannelid.toString());
        }
        if (srccolumnid != null) {
            deideMap.put("srccolumnid", srccolumnid.toString());
        }
        if (srceventcode != null) {
            deideMap.put("srceventcode", srceventcode);
        }
        if (srcgroupid != null) {
            deideMap.put("srcgroupid", srcgroupid.toString());
        }
        if (srcrowid != null) {
            deideMap.put("srcrowid", srcrowid.toString());
        }
        if (srctabid != null) {
            deideMap.put("srctabid", srctabid);
        }
        if (subscriberid != null) {
            deideMap.put("subscriberid", subscriberid);
        }
        if (vendorid != null) {
            deideMap.put("vendorid", vendorid);
        }
        if (videoid != null) {
            deideMap.put("videoid", videoid.toString());
        }
        // The returned map is the one obtained from super.convert(), with these entries added.
        return deideMap;
    }

    /**
     * Passes a constant key to the LogReporter singleton and returns whatever getFinalAppKey makes
     * of it.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("1120130979");
    }

    /**
     * The constants from here down are returned as they are and never computed. convert() reads
     * only getEventTypeAction and withViewNodeInfo among them.
     */
    @Override
    public final int getLogStamp() {
        return 9;
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    @Override
    public final String getEventCode() {
        return "278004";
    }

    @Override
    public final int getEventTypeAction() {
        return 3;
    }

    @Override
    public final String getVersion() {
        return "2.11";
    }

    /**
     * Returning true here is what fixes "iscontainspage" at "1" in convert().
     */
    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

    // 请使用Builder类初始化数据
    public static class Builder implements IBuilder<ShortVideoBufferEndLogInfo> {
        /**
         * These mirror the record's fields one for one, with null meaning unset. build() copies
         * them exactly, so a field with no setter call stays null and is omitted from convert().
         */
        private java.lang.Integer algid;
        private java.lang.String apiversion;
        private java.lang.String customerid;
        private java.lang.Long duration;
        private java.lang.Long eventtime;
        private java.lang.Integer isall;
        private java.lang.String license;
        private java.lang.Long mediaid;
        private java.lang.String mediatypecode;
        private java.lang.Integer mode;
        private java.lang.Integer original;
        private java.lang.String packagename;
        private java.lang.String playactionuuid;
        private java.lang.String plugininfoversion;
        private java.lang.String sessionid;
        private java.lang.String srcappversioncode;
        private java.lang.String srcappversionname;
        private java.lang.Long srcchannelid;
        private java.lang.Integer srccolumnid;
        private java.lang.String srceventcode;
        private java.lang.Long srcgroupid;
        private java.lang.Integer srcrowid;
        private java.lang.String srctabid;
        private java.lang.String subscriberid;
        private java.lang.String vendorid;
        private java.lang.Long videoid;
        /**
         * Kept by reference and handed to the record unchanged. Passing null here leaves the
         * record's inherited field null.
         */
        private Map<String, String> extendedMap;
        /**
         * Filled by its setter or by extraObjMethod under the key "addition", and passed to the
         * record's inherited field of the same name.
         */
        private String addition;

        /**
         * The numeric setters take primitives and autobox them. A numeric field can therefore be
         * set but never cleared back to null through these methods. Every setter returns this so
         * calls can be chained.
         */
        public Builder algid(int val) {
            algid = val;
            return this;
        }

        public Builder apiversion(String val) {
            apiversion = val;
            return this;
        }

        public Builder customerid(String val) {
            customerid = val;
            return this;
        }

        public Builder duration(long val) {
            duration = val;
            return this;
        }

        public Builder eventtime(long val) {
            eventtime = val;
            return this;
        }

        public Builder isall(int val) {
            isall = val;
            return this;
        }

        public Builder license(String val) {
            license = val;
            return this;
        }

        public Builder mediaid(long val) {
            mediaid = val;
            return this;
        }

        public Builder mediatypecode(String val) {
            mediatypecode = val;
            return this;
        }

        public Builder mode(int val) {
            mode = val;
            return this;
        }

        public Builder original(int val) {
            original = val;
            return this;
        }

        public Builder packagename(String val) {
            packagename = val;
            return this;
        }

        public Builder playactionuuid(String val) {
            playactionuuid = val;
            return this;
        }

        public Builder plugininfoversion(String val) {
            plugininfoversion = val;
            return this;
        }

        public Builder sessionid(String val) {
            sessionid = val;
            return this;
        }

        public Builder srcappversioncode(String val) {
            srcappversioncode = val;
            return this;
        }

        public Builder srcappversionname(String val) {
            srcappversionname = val;
            return this;
        }

        public Builder srcchannelid(long val) {
            srcchannelid = val;
            return this;
        }

        public Builder srccolumnid(int val) {
            srccolumnid = val;
            return this;
        }

        public Builder srceventcode(String val) {
            srceventcode = val;
            return this;
        }

        public Builder srcgroupid(long val) {
            srcgroupid = val;
            return this;
        }

        public Builder srcrowid(int val) {
            srcrowid = val;
            return this;
        }

        public Builder srctabid(String val) {
            srctabid = val;
            return this;
        }

        public Builder subscriberid(String val) {
            subscriberid = val;
            return this;
        }

        public Builder vendorid(String val) {
            vendorid = val;
            return this;
        }

        public Builder videoid(long val) {
            videoid = val;
            return this;
        }

        /**
         * Stores the caller's map itself, so later changes to that map also show in every record
         * built from this builder.
         */
        public Builder extendedMap(Map<String, String> val) {
            this.extendedMap = val;
            return this;
        }

        public Builder addition(String val) {
            this.addition = val;
            return this;
        }

        /**
         * 从Map（或IConverter转换出的Map）中读取与日志参数同名的key并设置到Builder
         * @param extraMap Map或IConverter对象
         * @return Builder
         */
        public Builder extraObjMethod(Object extraMap) {
            // A null argument leaves the builder unchanged and is returned for chaining.
            if (extraMap == null) {
               return this;
            }

            Map<String, Object> tempMap = null;

            // An IConverter is first asked to convert itself, and its result is used only if that
            // result is a Map. Any other result, or an argument that is neither an IConverter nor
            // a Map, leaves tempMap null, and the method returns with nothing changed.
            if (extraMap instanceof IConverter) {
                Object obj = ((IConverter) extraMap).convert();
                if (obj instanceof Map) {
                    // The raw cast accepts any Map without checking its key or value types, so
                    // entries are read as Object and conversion is left to the extract helpers.
                    tempMap = (Map) obj;
                }
            } else if (extraMap instanceof Map) {
                tempMap = (Map) extraMap;
            }

            if (tempMap == null) {
                return this;
            }

            // Each field goes through an extract helper with the class name as a tag, the source
            // map, the key and the field's current value. Only a non-null result is applied
            // through the matching setter. Setters called before this method can therefore be
            // replaced by map values, while setters called afterwards replace what the map
            // supplied.
            Integer algid = extractIntValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "algid", this.algid);
            if (algid != null) {
                // The null check just above is required, because algid(int) unboxes its argument
                // and would throw on null. The same holds for every Integer and Long field below.
                algid(algid);
            }
            String apiversion = extractStringValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "apiversion", this.apiversion);
            if (apiversion != null) {
                apiversion(apiversion);
            }
            String customerid = extractStringValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "customerid", this.customerid);
            if (customerid != null) {
                customerid(customerid);
            }
            // Long fields use the Long helper and the long setters, so these keys are read as
            // 64-bit values rather than int.
            Long duration = extractLongValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "duration", this.duration);
            if (duration != null) {
                duration(duration);
            }
            Long eventtime = extractLongValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "eventtime", this.eventtime);
            if (eventtime != null) {
                eventtime(eventtime);
            }
            Integer isall = extractIntValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "isall", this.isall);
            if (isall != null) {
                isall(isall);
            }
            String license = extractStringValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "license", this.license);
            if (license != null) {
                license(license);
            }
            Long mediaid = extractLongValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "mediaid", this.mediaid);
            if (mediaid != null) {
                mediaid(mediaid);
            }
            String mediatypecode = extractStringValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "mediatypecode", this.mediatypecode);
            if (mediatypecode != null) {
                mediatypecode(mediatypecode);
            }
            Integer mode = extractIntValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "mode", this.mode);
            if (mode != null) {
                mode(mode);
            }
            Integer original = extractIntValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "original", this.original);
            if (original != null) {
                original(original);
            }
            String packagename = extractStringValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "packagename", this.packagename);
            if (packagename != null) {
                packagename(packagename);
            }
            String playactionuuid = extractStringValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "playactionuuid", this.playactionuuid);
            if (playactionuuid != null) {
                playactionuuid(playactionuuid);
            }
            String plugininfoversion = extractStringValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "plugininfoversion", this.plugininfoversion);
            if (plugininfoversion != null) {
                plugininfoversion(plugininfoversion);
            }
            String sessionid = extractStringValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "sessionid", this.sessionid);
            if (sessionid != null) {
                sessionid(sessionid);
            }
            String srcappversioncode = extractStringValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "srcappversioncode", this.srcappversioncode);
            if (srcappversioncode != null) {
                srcappversioncode(srcappversioncode);
            }
            String srcappversionname = extractStringValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "srcappversionname", this.srcappversionname);
            if (srcappversionname != null) {
                srcappversionname(srcappversionname);
            }
            Long srcchannelid = extractLongValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "srcchannelid", this.srcchannelid);
            if (srcchannelid != null) {
                srcchannelid(srcchannelid);
            }
            Integer srccolumnid = extractIntValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "srccolumnid", this.srccolumnid);
            if (srccolumnid != null) {
                srccolumnid(srccolumnid);
            }
            String srceventcode = extractStringValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "srceventcode", this.srceventcode);
            if (srceventcode != null) {
                srceventcode(srceventcode);
            }
            Long srcgroupid = extractLongValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "srcgroupid", this.srcgroupid);
            if (srcgroupid != null) {
                srcgroupid(srcgroupid);
            }
            Integer srcrowid = extractIntValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "srcrowid", this.srcrowid);
            if (srcrowid != null) {
                srcrowid(srcrowid);
            }
            String srctabid = extractStringValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "srctabid", this.srctabid);
            if (srctabid != null) {
                srctabid(srctabid);
            }
            String subscriberid = extractStringValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "subscriberid", this.subscriberid);
            if (subscriberid != null) {
                subscriberid(subscriberid);
            }
            String vendorid = extractStringValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "vendorid", this.vendorid);
            if (vendorid != null) {
                vendorid(vendorid);
            }
            Long videoid = extractLongValueFromMap("ShortVideoBufferEndLogInfo", tempMap, "videoid", this.videoid);
            if (videoid != null) {
                videoid(videoid);
            }
            // Unlike the fields above, this tag is taken from getClass().getSimpleName() of the
            // builder instance instead of a fixed string. It also fills the inherited "addition"
            // value rather than a declared event field.
            String addition = extractStringValueFromMap(getClass().getSimpleName(), tempMap, "addition", this.addition);
            if (addition != null) {
                addition(addition);
            }
            // Returns the same builder, so this call can sit anywhere in a setter chain. Its place
            // in the chain decides precedence against the explicit setters.
            return this;
        }

        /**
         * Every call makes a new record from the builder's current values, so one builder can
         * produce several records. They share only the extendedMap reference.
         */
        @Override
        public ShortVideoBufferEndLogInfo build() {
            return new ShortVideoBufferEndLogInfo(this);
        }
    }
}
