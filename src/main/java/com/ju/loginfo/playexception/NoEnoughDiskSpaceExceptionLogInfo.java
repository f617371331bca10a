/*
 * Describes one analytics log record for a playback failure where disk space ran out, built field
 * by field through the nested Builder and then flattened into a string map for LogReporter.
 * Callers fill the Builder with setters and optionally extraObjMethod, call build once, and the
 * resulting record copies the builder's values. convert then layers the event's own keys on top of
 * the base class map, skipping any field left null. The event code, type action, stamp, versions
 * and view-node flag are fixed constants of this class.
 */
package com.ju.loginfo.playexception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 播放异常：磁盘空间不足
 */

public class NoEnoughDiskSpaceExceptionLogInfo extends AbsLogInfo {
    
    /**
     * Every field is a String that stays null unless the Builder set it; convert leaves a null
     * field out of the map entirely instead of writing an empty or "null" value.
     */
    private String devicecode;
    private String devicemessage;
    private String eventtime;
    private String hproxyversion;
    private String islocal;
    private String juuiversion;
    private String packagename;
    private String pfappcode;
    private String playertype;
    private String playsequenceid;
    private String plugininfoversion;
    private String productname;
    private String qiyiversion;
    private String secondvender;
    private String tencentversion;
    private String venderid;
    private String vendername;
    private String versionname;
    private String youkuversion;
    
    /**
     * Private, so instances come only from Builder.build. Values are copied once, so later builder
     * calls do not change an already built record, but extendedMap is assigned by reference, so
     * the same Map object is shared between the builder and every record built from it.
     */
    private NoEnoughDiskSpaceExceptionLogInfo(Builder builder) {
        this.devicecode = builder.devicecode;
        this.devicemessage = builder.devicemessage;
        this.eventtime = builder.eventtime;
        this.hproxyversion = builder.hproxyversion;
        this.islocal = builder.islocal;
        this.juuiversion = builder.juuiversion;
        this.packagename = builder.packagename;
        this.pfappcode = builder.pfappcode;
        this.playertype = builder.playertype;
        this.playsequenceid = builder.playsequenceid;
        this.plugininfoversion = builder.plugininfoversion;
        this.productname = builder.productname;
        this.qiyiversion = builder.qiyiversion;
        this.secondvender = builder.secondvender;
        this.tencentversion = builder.tencentversion;
        this.venderid = builder.venderid;
        this.vendername = builder.vendername;
        this.versionname = builder.versionname;
        this.youkuversion = builder.youkuversion;
        // extendedMap and addition are not declared in this class; they are inherited from
        // AbsLogInfo and filled here so the base class can use them in its own processing.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * The final overrides below return fixed literals, so every record of this class reports the
     * same event identity and no subclass can change it.
     */
    @Override
    public final String getEventCode() {
        return "060001";
    }

    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    @Override
    public final int getLogStamp() {
        return 90;
    }

    @Override
    public final String getAppKey() {
        // Unlike the other identifiers, the app key is not returned as-is: the literal is passed
        // to the LogReporter singleton on each call and whatever it returns is used.
        return LogReporter.getInstance().getFinalAppKey("1175952793");
    }

    @Override
    public final String getVersion() {
        return "1.9";
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    @Override
    public final Map<String, String> convert() {
        // Starts from the base class map, so the keys added below are written afterwards and, by
        // Map.put semantics, replace any same-named entry the base produced.
        final Map<String, String> map = super.convert();
        // The type action is stored as text via LogStringUtils.intToStr, since the map only holds
        // strings; here it always comes from the constant 6.
        map.put("eventtypeaction",LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo is final and returns false, so this key is always "0" for this event.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Each optional field follows the same pattern: present only when non-null. For example, a
        // record built with only devicecode("X") adds devicecode=X and none of the other eighteen
        // field keys.
        if (this.devicecode != null) {
            map.put("devicecode", this.devicecode);
        }
        if (this.devicemessage != null) {
            map.put("devicemessage", this.devicemessage);
        }
        if (this.eventtime != null) {
            map.put("eventtime", this.eventtime);
        }
        if (this.hproxyversion != null) {
            map.put("hproxyversion", this.hproxyversion);
        }
        if (this.islocal != null) {
            map.put("islocal", this.islocal);
        }
        if (this.juuiversion != null) {
            map.put("juuiversion", this.juuiversion);
        }
        if (this.packagename != null) {
            map.put("packagename", this.packagename);
        }
        if (this.pfappcode != null) {
            map.put("pfappcode", this.pfappcode);
        }
        if (this.playertype != null) {
            map.put("playertype", this.playertype);
        }
        if (this.playsequenceid != null) {
            map.put("playsequenceid", this.playsequenceid);
        }
        if (this.plugininfoversion != null) {
            map.put("plugininfoversion", this.plugininfoversion);
        }
        if (this.productname != null) {
            map.put("productname", this.productname);
        }
        if (this.qiyiversion != null) {
            map.put("qiyiversion", this.qiyiversion);
        }
        if (this.secondvender != null) {
            map.put("secondvender", this.secondvender);
        }
        if (this.tencentversion != null) {
            map.put("tencentversion", this.tencentversion);
        }
        if (this.venderid != null) {
            map.put("venderid", this.venderid);
        }
        if (this.vendername != null) {
            map.put("vendername", this.vendername);
        }
        if (this.versionname != null) {
            map.put("versionname", this.versionname);
        }
        if (this.youkuversion != null) {
            map.put("youkuversion", this.youkuversion);
        }
        return map;
    }
    /**
     * Fixed at false and final; convert reads it to produce the iscontainspage value.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    
    /**
     * Mutable and not tied to one record: build may be called repeatedly, each time producing a
     * new record from the builder's current values.
     */
    public static class Builder implements IBuilder<NoEnoughDiskSpaceExceptionLogInfo> {
        private String devicecode;
        private String devicemessage;
        private String eventtime;
        private String hproxyversion;
        private String islocal;
        private String juuiversion;
        private String packagename;
        private String pfappcode;
        private String playertype;
        private String playsequenceid;
        private String plugininfoversion;
        private String productname;
        private String qiyiversion;
        private String secondvender;
        private String tencentversion;
        private String venderid;
        private String vendername;
        private String versionname;
        private String youkuversion;
        private Map<String, String> extendedMap;
        private String addition;
        
        /**
         * Each setter stores its argument as given, including null, and returns the same builder
         * so calls can be chained; the order of setters matters only when one field is set twice,
         * in which case the last call wins.
         */
        public Builder devicecode(String devicecode) {
            this.devicecode = devicecode;
            return this;
        }
        public Builder devicemessage(String devicemessage) {
            this.devicemessage = devicemessage;
            return this;
        }
        public Builder eventtime(String eventtime) {
            this.eventtime = eventtime;
            return this;
        }
        public Builder hproxyversion(String hproxyversion) {
            this.hproxyversion = hproxyversion;
            return this;
        }
        public Builder islocal(String islocal) {
            this.islocal = islocal;
            return this;
        }
        public Builder juuiversion(String juuiversion) {
            this.juuiversion = juuiversion;
            return this;
        }
        public Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }
        public Builder pfappcode(String pfappcode) {
            this.pfappcode = pfappcode;
            return this;
        }
        public Builder playertype(String playertype) {
            this.playertype = playertype;
            return this;
        }
        public Builder playsequenceid(String playsequenceid) {
            this.playsequenceid = playsequenceid;
            return this;
        }
        public Builder plugininfoversion(String plugininfoversion) {
            this.plugininfoversion = plugininfoversion;
            return this;
        }
        public Builder productname(String productname) {
            this.productname = productname;
            return this;
        }
        public Builder qiyiversion(String qiyiversion) {
            this.qiyiversion = qiyiversion;
            return this;
        }
        public Builder secondvender(String secondvender) {
            this.secondvender = secondvender;
            return this;
        }
        public Builder tencentversion(String tencentversion) {
            this.tencentversion = tencentversion;
            return this;
        }
        public Builder venderid(String venderid) {
            this.venderid = venderid;
            return this;
        }
        public Builder vendername(String vendername) {
            this.vendername = vendername;
            return this;
        }
        public Builder versionname(String versionname) {
            this.versionname = versionname;
            return this;
        }
        public Builder youkuversion(String youkuversion) {
            this.youkuversion = youkuversion;
            return this;
        }
        /**
         * The only way to set extendedMap; extraObjMethod does not read or change it.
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
          * Merges values from a loosely typed object into the builder. Null input, or input that
          * is neither an IConverter yielding a Map nor a Map itself, leaves the builder untouched
          * and returns it. Because it writes through the normal setters, its effect depends on
          * call order: setters called after it override what it merged.
          */
         public Builder extraObjMethod(Object extra) {
            if (extra == null) {
                return this;
            }
            Map<String, String> obj;
            // An IConverter is asked for its converted form first; only a Map result is used, so a
            // converter returning anything else is ignored just like an unsupported type.
            if (extra instanceof IConverter) {
                Object converted = ((IConverter) extra).convert();
                if (converted instanceof Map) {
                    obj = (Map<String, String>) converted;
                } else {
                    obj = null;
                }
            }else if (extra instanceof Map) {
                // A plain Map is used directly as the source of values, without converting or
                // copying it.
                obj = (Map<String, String>) extra;
            }else {
                obj = null;
            }
            // This single check covers all three fallbacks above that set obj to null, so none of
            // the extraction below runs for unusable input.
            if (obj == null) {
                return this;
            }
                                                                                    // For each key the helper receives the class name,
                                                                                    // the source map, the key and the field's current
                                                                                    // value; only a non-null result is written back
                                                                                    // through the matching setter, so a null result
                                                                                    // keeps whatever the field already held.
                                                                                    String devicecodeObjVal1 = extractStringValueFromMap(NoEnoughDiskSpaceExceptionLogInfo.class.getSimpleName(), obj, "devicecode", devicecode);
            if (devicecodeObjVal1 != null) {
                devicecode(devicecodeObjVal1);
            }
                                                            String devicemessageObjVal2 = extractStringValueFromMap(NoEnoughDiskSpaceExceptionLogInfo.class.getSimpleName(), obj, "devicemessage", devicemessage);
            if (devicemessageObjVal2 != null) {
                devicemessage(devicemessageObjVal2);
            }
                                                            String eventtimeObjVal3 = extractStringValueFromMap(NoEnoughDiskSpaceExceptionLogInfo.class.getSimpleName(), obj, "eventtime", eventtime);
            if (eventtimeObjVal3 != null) {
                eventtime(eventtimeObjVal3);
            }
                                                            String hproxyversionObjVal4 = extractStringValueFromMap(NoEnoughDiskSpaceExceptionLogInfo.class.getSimpleName(), obj, "hproxyversion", hproxyversion);
            if (hproxyversionObjVal4 != null) {
                hproxyversion(hproxyversionObjVal4);
            }
                                                            // Same pattern for islocal; the local is named
                                                            // isloclaObjVal5l but still feeds the islocal
                                                            // setter.
                                                            String isloclaObjVal5l = extractStringValueFromMap(NoEnoughDiskSpaceExceptionLogInfo.class.getSimpleName(), obj, "islocal", islocal);
            if (isloclaObjVal5l != null) {
                islocal(isloclaObjVal5l);
            }
                                                            String juuiversionObjVal6 = extractStringValueFromMap(NoEnoughDiskSpaceExceptionLogInfo.class.getSimpleName(), obj, "juuiversion", juuiversion);
            if (juuiversionObjVal6 != null) {
                juuiversion(juuiversionObjVal6);
            }
                                                            String packagenametObjVal7 = extractStringValueFromMap(NoEnoughDiskSpaceExceptionLogInfo.class.getSimpleName(), obj, "packagename", packagename);
            if (packagenametObjVal7 != null) {
                packagename(packagenametObjVal7);
            }
                                                            String pfappcodeObjVal8 = extractStringValueFromMap(NoEnoughDiskSpaceExceptionLogInfo.class.getSimpleName(), obj, "pfappcode", pfappcode);
            if (pfappcodeObjVal8 != null) {
                pfappcode(pfappcodeObjVal8);
            }
                                                            String playertypeObjVal9 = extractStringValueFromMap(NoEnoughDiskSpaceExceptionLogInfo.class.getSimpleName(), obj, "playertype", playertype);
            if (playertypeObjVal9 != null) {
                playertype(playertypeObjVal9);
            }
                                                            String playsequenceidObjVal10 = extractStringValueFromMap(NoEnoughDiskSpaceExceptionLogInfo.class.getSimpleName(), obj, "playsequenceid", playsequenceid);
            if (playsequenceidObjVal10 != null) {
                playsequenceid(playsequenceidObjVal10);
            }
                                                            String plugininfoversionObjVal11 = extractStringValueFromMap(NoEnoughDiskSpaceExceptionLogInfo.class.getSimpleName(), obj, "plugininfoversion", plugininfoversion);
            if (plugininfoversionObjVal11 != null) {
                plugininfoversion(plugininfoversionObjVal11);
            }
                                                            String productnameObjVa12 = extractStringValueFromMap(NoEnoughDiskSpaceExceptionLogInfo.class.getSimpleName(), obj, "productname", productname);
            if (productnameObjVa12 != null) {
                productname(productnameObjVa12);
            }
                                                            String qiyiversionObjVal13 = extractStringValueFromMap(NoEnoughDiskSpaceExceptionLogInfo.class.getSimpleName(), obj, "qiyiversion", qiyiversion);
            if (qiyiversionObjVal13 != null) {
                qiyiversion(qiyiversionObjVal13);
            }
                                                            String secondvenderObjVa14 = extractStringValueFromMap(NoEnoughDiskSpaceExceptionLogInfo.class.getSimpleName(), obj, "secondvender", secondvender);
            if (secondvenderObjVa14 != null) {
                secondvender(secondvenderObjVa14);
            }
                                                            // The local tenncetversionObjVal15 carries the value
                                                            // for the tencentversion key and setter.
                                                            String tenncetversionObjVal15 = extractStringValueFromMap(NoEnoughDiskSpaceExceptionLogInfo.class.getSimpleName(), obj, "tencentversion", tencentversion);
            if (tenncetversionObjVal15 != null) {
                tencentversion(tenncetversionObjVal15);
            }
                                                            String venderidObjVal16 = extractStringValueFromMap(NoEnoughDiskSpaceExceptionLogInfo.class.getSimpleName(), obj, "venderid", venderid);
            if (venderidObjVal16 != null) {
                venderid(venderidObjVal16);
            }
                                                            String vendernameObjVal17 = extractStringValueFromMap(NoEnoughDiskSpaceExceptionLogInfo.class.getSimpleName(), obj, "vendername", vendername);
            if (vendernameObjVal17 != null) {
                vendername(vendernameObjVal17);
            }
                                                            String versionameObjVal18 = extractStringValueFromMap(NoEnoughDiskSpaceExceptionLogInfo.class.getSimpleName(), obj, "versionname", versionname);
            if (versionameObjVal18 != null) {
                versionname(versionameObjVal18);
            }
                                                            String youkuversionObjVal19 = extractStringValueFromMap(NoEnoughDiskSpaceExceptionLogInfo.class.getSimpleName(), obj, "youkuversion", youkuversion);
            if (youkuversionObjVal19 != null) {
                youkuversion(youkuversionObjVal19);
            }
                                                // The last value merged from obj; it fills the
                                                // inherited addition field through its setter,
                                                // following the same keep-if-null rule as the fields
                                                // above.
                                                String additionObjVal20 = extractStringValueFromMap(this.getClass().getSimpleName(), obj, "addition", addition);
            if (additionObjVal20 != null) {
                addition(additionObjVal20);
            }
            
            // Returns the same builder whether or not any value was merged, so callers can keep
            // chaining.
            return this;
        }

    	
        @Override
        public NoEnoughDiskSpaceExceptionLogInfo build() {
            // Hands the whole builder to the private constructor, which reads every field, so all
            // setters and merges must happen before this call to be included.
            final NoEnoughDiskSpaceExceptionLogInfo result = new NoEnoughDiskSpaceExceptionLogInfo(this);
            return result;
        }
    }
    
}
