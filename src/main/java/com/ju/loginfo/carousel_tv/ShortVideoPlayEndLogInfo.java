/*
 * Defines one report record whose app key, event code, action type, stamp and version strings are
 * fixed constants, plus twenty-six optional fields that vary per event. Callers fill a Builder
 * either through chained setters or by merging a map with extraObjMethod, then call build(), which
 * copies every builder field into a new record. When the record is reported, convert() starts from
 * the superclass map and adds the action type, a page flag and each field that was set, with
 * numbers turned into decimal strings. A field left null never appears in the output map.
 */
package com.ju.loginfo.carousel_tv;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Instances can only come from Builder.build(), because the constructor is private; the class adds
 * no behaviour beyond fixed identifiers and field-to-map conversion.
 */
public class ShortVideoPlayEndLogInfo extends AbsLogInfo {

    /**
     * The app key literal is not returned directly: it is handed to the shared LogReporter
     * instance, and whatever getFinalAppKey returns is what this record reports.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("1120130979");
    }

    /**
     * These identity getters are final and return constants, so every record of this type carries
     * the same event code, action type, stamp and versions whatever its fields hold.
     */
    @Override
    public final String getEventCode() {
        return "278002";
    }

    @Override
    public final int getEventTypeAction() {
        return 3;
    }

    @Override
    public final int getLogStamp() {
        return 9;
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    @Override
    public final String getVersion() {
        return "2.11";
    }

    /**
     * Because this returns true and is final, convert() always writes "1" for the iscontainspage
     * key.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

    /**
     * Builds the outgoing key/value map: the superclass supplies the shared entries first, then
     * this method adds its own keys, so on a key clash the value written here replaces the
     * superclass one.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        // The numeric action type 3 is turned into its string form through LogStringUtils before
        // it goes into the map.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Each optional field is written only when non-null, so an unset field leaves its key
        // absent rather than writing the text "null". Boxed numbers use toString, for example a
        // duration of 15000L becomes "15000" and an algid of 7 becomes "7".
        if (this.algid != null) {
            map.put("algid", this.algid.toString());
        }
        if (this.apiversion != null) {
            map.put("apiversion", this.apiversion);
        }
        if (this.customerid != null) {
            map.put("customerid", this.customerid);
        }
        if (this.duration != null) {
            map.put("duration", this.duration.toString());
        }
        if (this.eventtime != null) {
            map.put("eventtime", this.eventtime.toString());
        }
        if (this.isall != null) {
            map.put("isall", this.isall.toString());
        }
        if (this.license != null) {
            map.put("license", this.license);
        }
        if (this.mediaid != null) {
            map.put("mediaid", this.mediaid.toString());
        }
        if (this.mediatypecode != null) {
            map.put("mediatypecode", this.mediatypecode);
        }
        if (this.mode != null) {
            map.put("mode", this.mode.toString());
        }
        if (this.original != null) {
            map.put("original", this.original.toString());
        }
        if (this.packagename != null) {
            map.put("packagename", this.packagename);
        }
        if (this.playactionuuid != null) {
            map.put("playactionuuid", this.playactionuuid);
        }
        if (this.plugininfoversion != null) {
            map.put("plugininfoversion", this.plugininfoversion);
        }
        if (this.sessionid != null) {
            map.put("sessionid", this.sessionid);
        }
        if (this.srcappversioncode != null) {
            map.put("srcappversioncode", this.srcappversioncode);
        }
        if (this.srcappversionname != null) {
            map.put("srcappversionname", this.srcappversionname);
        }
        if (this.srcchannelid != null) {
            map.put("srcchannelid", this.srcchannelid.toString());
        }
        if (this.srccolumnid != null) {
            map.put("srccolumnid", this.srccolumnid.toString());
        }
        if (this.srceventcode != null) {
            map.put("srceventcode", this.srceventcode);
        }
        if (this.srcgroupid != null) {
            map.put("srcgroupid", this.srcgroupid.toString());
        }
        if (this.srcrowid != null) {
            map.put("srcrowid", this.srcrowid.toString());
        }
        if (this.srctabid != null) {
            map.put("srctabid", this.srctabid);
        }
        if (this.subscriberid != null) {
            map.put("subscriberid", this.subscriberid);
        }
        if (this.vendorid != null) {
            map.put("vendorid", this.vendorid);
        }
        if (this.videoid != null) {
            map.put("videoid", this.videoid.toString());
        }
        // Returns the very map obtained from super.convert(), now extended with this class's
        // entries.
        return map;
    }

    /**
     * Collects field values before a record is built; every setter returns the same builder so
     * calls can be chained, and setting a field twice keeps the last value.
     */
    public static class Builder implements IBuilder<ShortVideoPlayEndLogInfo> {
        /**
         * Numeric fields are boxed so that null can mean never set; that null is what makes
         * convert() leave the key out.
         */
        private Integer algid;
        private String apiversion;
        private String customerid;
        private Long duration;
        private Long eventtime;
        private Integer isall;
        private String license;
        private Long mediaid;
        private String mediatypecode;
        private Integer mode;
        private Integer original;
        private String packagename;
        private String playactionuuid;
        private String plugininfoversion;
        private String sessionid;
        private String srcappversioncode;
        private String srcappversionname;
        private Long srcchannelid;
        private Integer srccolumnid;
        private String srceventcode;
        private Long srcgroupid;
        private Integer srcrowid;
        private String srctabid;
        private String subscriberid;
        private String vendorid;
        private Long videoid;
        /**
         * extendedMap and addition are passed on to the record by the constructor, but convert()
         * in this class does not write them itself.
         */
        private Map<String, String> extendedMap;
        private String addition;

        /**
         * The numeric setters take primitives and autobox them, so once a field is set it cannot
         * be returned to the unset null state through a setter.
         */
        public Builder algid(int algid) {
            this.algid = algid;
            return this;
        }

        public Builder apiversion(String apiversion) {
            this.apiversion = apiversion;
            return this;
        }

        public Builder customerid(String customerid) {
            this.customerid = customerid;
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder eventtime(long eventtime) {
            this.eventtime = eventtime;
            return this;
        }

        public Builder isall(int isall) {
            this.isall = isall;
            return this;
        }

        public Builder license(String license) {
            this.license = license;
            return this;
        }

        public Builder mediaid(long mediaid) {
            this.mediaid = mediaid;
            return this;
        }

        public Builder mediatypecode(String mediatypecode) {
            this.mediatypecode = mediatypecode;
            return this;
        }

        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder original(int original) {
            this.original = original;
            return this;
        }

        public Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }

        public Builder playactionuuid(String playactionuuid) {
            this.playactionuuid = playactionuuid;
            return this;
        }

        public Builder plugininfoversion(String plugininfoversion) {
            this.plugininfoversion = plugininfoversion;
            return this;
        }

        public Builder sessionid(String sessionid) {
            this.sessionid = sessionid;
            return this;
        }

        public Builder srcappversioncode(String srcappversioncode) {
            this.srcappversioncode = srcappversioncode;
            return this;
        }

        public Builder srcappversionname(String srcappversionname) {
            this.srcappversionname = srcappversionname;
            return this;
        }

        public Builder srcchannelid(long srcchannelid) {
            this.srcchannelid = srcchannelid;
            return this;
        }

        public Builder srccolumnid(int srccolumnid) {
            this.srccolumnid = srccolumnid;
            return this;
        }

        public Builder srceventcode(String srceventcode) {
            this.srceventcode = srceventcode;
            return this;
        }

        public Builder srcgroupid(long srcgroupid) {
            this.srcgroupid = srcgroupid;
            return this;
        }

        public Builder srcrowid(int srcrowid) {
            this.srcrowid = srcrowid;
            return this;
        }

        public Builder srctabid(String srctabid) {
            this.srctabid = srctabid;
            return this;
        }

        public Builder subscriberid(String subscriberid) {
            this.subscriberid = subscriberid;
            return this;
        }

        public Builder vendorid(String vendorid) {
            this.vendorid = vendorid;
            return this;
        }

        public Builder videoid(long videoid) {
            this.videoid = videoid;
            return this;
        }

        /**
         * The map is stored by reference, and build() passes that same reference on, so later
         * changes made to the caller's map are seen by every record built from this builder.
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
         * Merges values from a loosely typed source into this builder. An IConverter is converted
         * first and used only if the result is a Map; a plain Map is used as is; null or any other
         * type leaves the builder unchanged and still returns it for chaining.
         */
        @SuppressWarnings({"rawtypes", "unchecked"})
        public Builder extraObjMethod(Object obj) {
            if (obj == null) {
                return this;
            }

            Map extraMap = null;
            if (obj instanceof IConverter) {
                Object convert = ((IConverter) obj).convert();
                // An IConverter whose convert() yields something other than a Map is treated the
                // same as no input.
                if (convert instanceof Map) {
                    extraMap = (Map) convert;
                }
            } else if (obj instanceof Map) {
                extraMap = (Map) obj;
            }

            // Reaching here with a null map means the object was of an unsupported type, so no
            // field is touched.
            if (extraMap == null) {
                return this;
            }

            // Each key is looked up through a typed extraction helper that also receives the
            // field's current value; the field is updated only when the helper returns non-null,
            // so a null result keeps what the builder already held.
            Integer _algid = ShortVideoPlayEndLogInfo.extractIntValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "algid", algid);
            // The null check must come before the setter call because the setter takes a primitive
            // int, and unboxing a null Integer would throw a NullPointerException.
            if (_algid != null) {
                algid(_algid);
            }

            String _apiversion = ShortVideoPlayEndLogInfo.extractStringValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "apiversion", apiversion);
            if (_apiversion != null) {
                apiversion(_apiversion);
            }

            String _customerid = ShortVideoPlayEndLogInfo.extractStringValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "customerid", customerid);
            if (_customerid != null) {
                customerid(_customerid);
            }

            // Long-typed fields such as duration go through the long extraction helper and the
            // long setter, mirroring the int and string cases; mixing the helper types would hand
            // the setter the wrong boxed type.
            Long _duration = ShortVideoPlayEndLogInfo.extractLongValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "duration", duration);
            if (_duration != null) {
                duration(_duration);
            }

            Long _eventtime = ShortVideoPlayEndLogInfo.extractLongValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "eventtime", eventtime);
            if (_eventtime != null) {
                eventtime(_eventtime);
            }

            Integer _isall = ShortVideoPlayEndLogInfo.extractIntValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "isall", isall);
            if (_isall != null) {
                isall(_isall);
            }

            String _license = ShortVideoPlayEndLogInfo.extractStringValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "license", license);
            if (_license != null) {
                license(_license);
            }

            Long _mediaid = ShortVideoPlayEndLogInfo.extractLongValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "mediaid", mediaid);
            if (_mediaid != null) {
                mediaid(_mediaid);
            }

            String _mediatypecode = ShortVideoPlayEndLogInfo.extractStringValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "mediatypecode", mediatypecode);
            if (_mediatypecode != null) {
                mediatypecode(_mediatypecode);
            }

            Integer _mode = ShortVideoPlayEndLogInfo.extractIntValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "mode", mode);
            if (_mode != null) {
                mode(_mode);
            }

            Integer _original = ShortVideoPlayEndLogInfo.extractIntValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "original", original);
            if (_original != null) {
                original(_original);
            }

            String _packagename = ShortVideoPlayEndLogInfo.extractStringValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "packagename", packagename);
            if (_packagename != null) {
                packagename(_packagename);
            }

            String _playactionuuid = ShortVideoPlayEndLogInfo.extractStringValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "playactionuuid", playactionuuid);
            if (_playactionuuid != null) {
                playactionuuid(_playactionuuid);
            }

            String _plugininfoversion = ShortVideoPlayEndLogInfo.extractStringValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "plugininfoversion", plugininfoversion);
            if (_plugininfoversion != null) {
                plugininfoversion(_plugininfoversion);
            }

            String _sessionid = ShortVideoPlayEndLogInfo.extractStringValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "sessionid", sessionid);
            if (_sessionid != null) {
                sessionid(_sessionid);
            }

            String _srcappversioncode = ShortVideoPlayEndLogInfo.extractStringValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "srcappversioncode", srcappversioncode);
            if (_srcappversioncode != null) {
                srcappversioncode(_srcappversioncode);
            }

            String _srcappversionname = ShortVideoPlayEndLogInfo.extractStringValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "srcappversionname", srcappversionname);
            if (_srcappversionname != null) {
                srcappversionname(_srcappversionname);
            }

            Long _srcchannelid = ShortVideoPlayEndLogInfo.extractLongValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "srcchannelid", srcchannelid);
            if (_srcchannelid != null) {
                srcchannelid(_srcchannelid);
            }

            Integer _srccolumnid = ShortVideoPlayEndLogInfo.extractIntValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "srccolumnid", srccolumnid);
            if (_srccolumnid != null) {
                srccolumnid(_srccolumnid);
            }

            String _srceventcode = ShortVideoPlayEndLogInfo.extractStringValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "srceventcode", srceventcode);
            if (_srceventcode != null) {
                srceventcode(_srceventcode);
            }

            Long _srcgroupid = ShortVideoPlayEndLogInfo.extractLongValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "srcgroupid", srcgroupid);
            if (_srcgroupid != null) {
                srcgroupid(_srcgroupid);
            }

            Integer _srcrowid = ShortVideoPlayEndLogInfo.extractIntValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "srcrowid", srcrowid);
            if (_srcrowid != null) {
                srcrowid(_srcrowid);
            }

            String _srctabid = ShortVideoPlayEndLogInfo.extractStringValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "srctabid", srctabid);
            if (_srctabid != null) {
                srctabid(_srctabid);
            }

            String _subscriberid = ShortVideoPlayEndLogInfo.extractStringValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "subscriberid", subscriberid);
            if (_subscriberid != null) {
                subscriberid(_subscriberid);
            }

            String _vendorid = ShortVideoPlayEndLogInfo.extractStringValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "vendorid", vendorid);
            if (_vendorid != null) {
                vendorid(_vendorid);
            }

            Long _videoid = ShortVideoPlayEndLogInfo.extractLongValueFromMap("ShortVideoPlayEndLogInfo", extraMap, "videoid", videoid);
            if (_videoid != null) {
                videoid(_videoid);
            }

            // Unlike the calls above, this one passes the builder's own simple class name as the
            // first argument instead of the record's class name string.
            String _addition = ShortVideoPlayEndLogInfo.extractStringValueFromMap(getClass().getSimpleName(), extraMap, "addition", addition);
            if (_addition != null) {
                addition(_addition);
            }
            // Returning this lets merges and setters be mixed in one chain; a later call overrides
            // earlier values only for keys whose extraction gives a non-null result.
            return this;
        }

        /**
         * Each call creates a new record from the builder's current values, and the builder stays
         * usable afterwards; later setter calls do not change records already built, though a
         * shared extendedMap object is the same in all of them.
         */
        @Override
        public ShortVideoPlayEndLogInfo build() {
            return new ShortVideoPlayEndLogInfo(this);
        }
    }

    /**
     * Mirror of the builder's twenty-six fields; null still means unset here, and convert() relies
     * on that to decide which keys to emit.
     */
    private Integer algid;
    private String apiversion;
    private String customerid;
    private Long duration;
    private Long eventtime;
    private Integer isall;
    private String license;
    private Long mediaid;
    private String mediatypecode;
    private Integer mode;
    private Integer original;
    private String packagename;
    private String playactionuuid;
    private String plugininfoversion;
    private String sessionid;
    private String srcappversioncode;
    private String srcappversionname;
    private Long srcchannelid;
    private Integer srccolumnid;
    private String srceventcode;
    private Long srcgroupid;
    private Integer srcrowid;
    private String srctabid;
    private String subscriberid;
    private String vendorid;
    private Long videoid;

    /**
     * Copies the builder's values field by field at build time; values that were never set stay
     * null here.
     */
    private ShortVideoPlayEndLogInfo(Builder builder) {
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
        // extendedMap and addition are not declared in this class, so these assignments set fields
        // it inherits.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }
}
