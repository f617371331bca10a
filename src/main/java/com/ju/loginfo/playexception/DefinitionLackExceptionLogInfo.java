/*
 * Builds and flattens one report record for a missing-definition (清晰度缺失) playback event. A caller
 * fills a Builder through its chained setters, its map-driven extraObjMethod, or both, then calls
 * build() to copy all values into a new log info object that exposes no setters. convert() then
 * turns that object into a flat string map: it starts from the superclass map, adds two flags
 * taken from this class's fixed overrides, and adds each of the 25 string fields declared here
 * under a key equal to its field name. The other overrides return fixed identifiers for this event
 * type.
 */
package com.ju.loginfo.playexception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
* 清晰度缺失异常事件 loginfo
* **/
public class DefinitionLackExceptionLogInfo extends AbsLogInfo {

    /**
     * Private, so Builder.build() is the only way to create an instance; it copies every builder
     * field exactly once. The strings cannot change afterwards, but extendedMap is assigned by
     * reference, so later changes the caller makes to that same map object are still seen by this
     * instance. extendedMap and addition are fields inherited from AbsLogInfo, since this class
     * does not declare them.
     */
    private DefinitionLackExceptionLogInfo(Builder builder){
        this.devicecode = builder.devicecode;
        this.devicemessage = builder.devicemessage;
        this.episodeid = builder.episodeid;
        this.eventtime = builder.eventtime;
        this.hproxyversion = builder.hproxyversion;
        this.islocal = builder.islocal;
        this.juuiversion = builder.juuiversion;
        this.lackdefinition = builder.lackdefinition;
        this.mediaid = builder.mediaid;
        this.packagename = builder.packagename;
        this.paytype = builder.paytype;
        this.pfappcode = builder.pfappcode;
        this.playertype = builder.playertype;
        this.playsequenceid = builder.playsequenceid;
        this.playtype = builder.playtype;
        this.plugininfoversion = builder.plugininfoversion;
        this.productname = builder.productname;
        this.programid = builder.programid;
        this.qiyiversion = builder.qiyiversion;
        this.secondvender = builder.secondvender;
        this.tencentversion = builder.tencentversion;
        this.thirdvideoid = builder.thirdvideoid;
        this.venderid = builder.venderid;
        this.versionname = builder.versionname;
        this.youkuversion = builder.youkuversion;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }


    /**
     * 设备编码
     */
    private String devicecode;

    /**
     * Has no description of its own; like the other fields, it is written by convert() under its
     * own name ("devicemessage") only when non-null.
     */
    private String devicemessage;

    /**
     * 剧集标识
     */
    private String episodeid;

    /**
     * 事件发生时刻的时间戳
     */
    private String eventtime;

    /**
     * 防劫持代理SDK版本号
     */
    private String hproxyversion;

    /**
     * 当前播放是否为本地播放
     */
    private String islocal;

    /**
     * 优酷优悦版播控SDK版本
     */
    private String juuiversion;

    /**
     * 缺失清晰度
     */
    private String lackdefinition;

    /**
     * 视频标识
     */
    private String mediaid;

    /**
     * 应用包名
     */
    private String packagename;

    /**
     * 付费类型
     */
    private String paytype;

    /**
     * 媒资计划分配ID
     */
    private String pfappcode;

    /**
     * 播放器类型
     */
    private String playertype;

    /**
     * 播放序列ID
     */
    private String playsequenceid;

    /**
     * 播放类型
     */
    private String playtype;

    /**
     * 外挂信息SDK版本
     */
    private String plugininfoversion;

    /**
     * 产品标识
     */
    private String productname;

    /**
     * 节目标识
     */
    private String programid;

    /**
     * 爱奇艺版播控SDK版本
     */
    private String qiyiversion;

    /**
     * 上报源
     */
    private String secondvender;

    /**
     * 腾讯版播控SDK版本
     */
    private String tencentversion;

    /**
     * 三方视频标识
     */
    private String thirdvideoid;

    /**
     * 媒资分配ID
     */
    private String venderid;

    /**
     * 应用版本名称
     */
    private String versionname;

    /**
     * 优酷版播控SDK版本
     */
    private String youkuversion;

    /**
     * Fixed app-dev version string for this event class; final, so subclasses cannot change it.
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    /**
     * Fixed version string for this event class, returned unchanged on every call.
     */
    @Override
    public final String getVersion() {
        return "1.9";
    }

    /**
     * Unlike the other constants, the app key is not returned directly: the fixed literal is
     * handed to the LogReporter singleton, and whatever getFinalAppKey derives from it is
     * returned.
     */
    @Override
    public final String getAppKey() {
       return LogReporter.getInstance().getFinalAppKey("1175952793");
    }

    /**
     * Event code that identifies this event type, constant for every instance.
     */
    @Override
    public final String getEventCode() {
        return "030008";
    }

    /**
     * convert() writes this value into the map as the string form of 6 under "eventtypeaction", so
     * changing it changes that emitted field.
     */
    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    /**
     * Returning false makes convert() emit "iscontainspage" as "0"; returning true would emit "1".
     */
    @Override
    public final boolean withViewNodeInfo(){
        return false;
    }

    /**
     * Fixed log stamp value for this event class; it is not written into the map by the convert()
     * shown here.
     */
    @Override
    public final int getLogStamp() {
        return 90;
    }

    /**
     * Mutable, chainable collector of field values. Every field starts as null, and any field
     * still null at build() time is left out of the converted map rather than sent as an empty
     * value. Setters and extraObjMethod may be mixed in any order, and the value assigned last
     * wins.
     */
    public static class Builder implements IBuilder<DefinitionLackExceptionLogInfo>{

        /**
         * Each setter stores its argument as given, null included, and returns this so calls can
         * be chained; passing null clears a value that was set earlier.
         */
        public Builder devicecode(String devicecode){
            this.devicecode = devicecode;
            return this;
        }

        /**
         * Holds the pending value until build(); the same pattern of a setter followed by its
         * backing field repeats for every field below.
         */
        private String devicecode;

        public Builder devicemessage(String devicemessage){
            this.devicemessage = devicemessage;
            return this;
        }

        private String devicemessage;

        public Builder episodeid(String episodeid){
            this.episodeid = episodeid;
            return this;
        }

        private String episodeid;

        public Builder eventtime(String eventtime){
            this.eventtime = eventtime;
            return this;
        }

        private String eventtime;

        public Builder hproxyversion(String hproxyversion){
            this.hproxyversion = hproxyversion;
            return this;
        }

        private String hproxyversion;

        public Builder islocal(String islocal){
            this.islocal = islocal;
            return this;
        }

        private String islocal;

        public Builder juuiversion(String juuiversion){
            this.juuiversion = juuiversion;
            return this;
        }

        private String juuiversion;

        public Builder lackdefinition(String lackdefinition){
            this.lackdefinition = lackdefinition;
            return this;
        }

        private String lackdefinition;

        public Builder mediaid(String mediaid){
            this.mediaid = mediaid;
            return this;
        }

        private String mediaid;

        public Builder packagename(String packagename){
            this.packagename = packagename;
            return this;
        }

        private String packagename;

        public Builder paytype(String paytype){
            this.paytype = paytype;
            return this;
        }

        private String paytype;

        public Builder pfappcode(String pfappcode){
            this.pfappcode = pfappcode;
            return this;
        }

        private String pfappcode;

        public Builder playertype(String playertype){
            this.playertype = playertype;
            return this;
        }

        private String playertype;

        public Builder playsequenceid(String playsequenceid){
            this.playsequenceid = playsequenceid;
            return this;
        }

        private String playsequenceid;

        public Builder playtype(String playtype){
            this.playtype = playtype;
            return this;
        }

        private String playtype;

        public Builder plugininfoversion(String plugininfoversion){
            this.plugininfoversion = plugininfoversion;
            return this;
        }

        private String plugininfoversion;

        public Builder productname(String productname){
            this.productname = productname;
            return this;
        }

        private String productname;

        public Builder programid(String programid){
            this.programid = programid;
            return this;
        }

        private String programid;

        public Builder qiyiversion(String qiyiversion){
            this.qiyiversion = qiyiversion;
            return this;
        }

        private String qiyiversion;

        public Builder secondvender(String secondvender){
            this.secondvender = secondvender;
            return this;
        }

        private String secondvender;

        public Builder tencentversion(String tencentversion){
            this.tencentversion = tencentversion;
            return this;
        }

        private String tencentversion;

        public Builder thirdvideoid(String thirdvideoid){
            this.thirdvideoid = thirdvideoid;
            return this;
        }

        private String thirdvideoid;

        public Builder venderid(String venderid){
            this.venderid = venderid;
            return this;
        }

        private String venderid;

        public Builder versionname(String versionname){
            this.versionname = versionname;
            return this;
        }

        private String versionname;

        public Builder youkuversion(String youkuversion){
            this.youkuversion = youkuversion;
            return this;
        }

        private String youkuversion;

        /**
         * The map is stored by reference rather than copied, and extraObjMethod never fills it, so
         * it can only be set through this setter.
         */
        public Builder extendedMap(Map<String, String> extendedMap){
            this.extendedMap = extendedMap;
            return this;
        }

        private Map<String, String> extendedMap;

        /**
         * addition is the only extra value besides the 25 declared fields that extraObjMethod can
         * also fill from a source map.
         */
        public Builder addition(String addition){
            this.addition = addition;
            return this;
        }

        private String addition;


        /** 参数为实现IConverter接口的对象或Map，从中取出各字段的值 */
        public Builder extraObjMethod(Object extra){
            // A null source is a no-op, so the builder keeps whatever values it already held.
            if (extra == null) {
                return this;
            }
            Map map = null;
            // The IConverter check runs first, so an object that is both an IConverter and a Map
            // is read through convert() and never as a raw Map.
            if (extra instanceof IConverter){
                Object convertedMap = ((IConverter)extra).convert();
                // If convert() returns something other than a Map, map stays null and the whole
                // method becomes a no-op.
                if (convertedMap instanceof Map) {
                    map = (Map)convertedMap;
                }
            }else {
                // A plain Map is used directly. It is raw-typed, so its keys and values are not
                // checked to be strings here.
                if (extra instanceof Map){
                    map = (Map) extra;
                }
            }
            // Any other input type, or a converter that yielded no Map, leaves the builder
            // unchanged.
            if (map == null) {
                return this;
            }
            // For each field, the map key is the field name itself; the lookup receives a tag, the
            // map, the key and the builder's current value. A setter is called only when the
            // lookup returns non-null, so a null result never wipes an existing value. For
            // example, if mediaid("m1") was called earlier and the lookup for "mediaid" yields
            // "m2", the field becomes "m2"; if it yields null, "m1" is kept.
            String devicecode = DefinitionLackExceptionLogInfo.extractStringValueFromMap("DefinitionLackExceptionLogInfo", map, "devicecode", this.devicecode);
            if (devicecode != null){
                devicecode(devicecode);
            }
            String devicemessage = DefinitionLackExceptionLogInfo.extractStringValueFromMap("DefinitionLackExceptionLogInfo", map, "devicemessage", this.devicemessage);
            if (devicemessage != null){
                devicemessage(devicemessage);
            }
            String episodeid = DefinitionLackExceptionLogInfo.extractStringValueFromMap("DefinitionLackExceptionLogInfo", map, "episodeid", this.episodeid);
            if (episodeid != null){
                episodeid(episodeid);
            }
            String eventtime = DefinitionLackExceptionLogInfo.extractStringValueFromMap("DefinitionLackExceptionLogInfo", map, "eventtime", this.eventtime);
            if (eventtime != null){
                eventtime(eventtime);
            }
            String hproxyversion = DefinitionLackExceptionLogInfo.extractStringValueFromMap("DefinitionLackExceptionLogInfo", map, "hproxyversion", this.hproxyversion);
            if (hproxyversion != null){
                hproxyversion(hproxyversion);
            }
            String islocal = DefinitionLackExceptionLogInfo.extractStringValueFromMap("DefinitionLackExceptionLogInfo", map, "islocal", this.islocal);
            if (islocal != null){
                islocal(islocal);
            }
            String juuiversion = DefinitionLackExceptionLogInfo.extractStringValueFromMap("DefinitionLackExceptionLogInfo", map, "juuiversion", this.juuiversion);
            if (juuiversion != null){
                juuiversion(juuiversion);
            }
            String lackdefinition = DefinitionLackExceptionLogInfo.extractStringValueFromMap("DefinitionLackExceptionLogInfo", map, "lackdefinition", this.lackdefinition);
            if (lackdefinition != null){
                lackdefinition(lackdefinition);
            }
            String mediaid = DefinitionLackExceptionLogInfo.extractStringValueFromMap("DefinitionLackExceptionLogInfo", map, "mediaid", this.mediaid);
            if (mediaid != null){
                mediaid(mediaid);
            }
            String packagename = DefinitionLackExceptionLogInfo.extractStringValueFromMap("DefinitionLackExceptionLogInfo", map, "packagename", this.packagename);
            if (packagename != null){
                packagename(packagename);
            }
            String paytype = DefinitionLackExceptionLogInfo.extractStringValueFromMap("DefinitionLackExceptionLogInfo", map, "paytype", this.paytype);
            if (paytype != null){
                paytype(paytype);
            }
            String pfappcode = DefinitionLackExceptionLogInfo.extractStringValueFromMap("DefinitionLackExceptionLogInfo", map, "pfappcode", this.pfappcode);
            if (pfappcode != null){
                pfappcode(pfappcode);
            }
            String playertype = DefinitionLackExceptionLogInfo.extractStringValueFromMap("DefinitionLackExceptionLogInfo", map, "playertype", this.playertype);
            if (playertype != null){
                playertype(playertype);
            }
            String playsequenceid = DefinitionLackExceptionLogInfo.extractStringValueFromMap("DefinitionLackExceptionLogInfo", map, "playsequenceid", this.playsequenceid);
            if (playsequenceid != null){
                playsequenceid(playsequenceid);
            }
            String playtype = DefinitionLackExceptionLogInfo.extractStringValueFromMap("DefinitionLackExceptionLogInfo", map, "playtype", this.playtype);
            if (playtype != null){
                playtype(playtype);
            }
            String plugininfoversion = DefinitionLackExceptionLogInfo.extractStringValueFromMap("DefinitionLackExceptionLogInfo", map, "plugininfoversion", this.plugininfoversion);
            if (plugininfoversion != null){
                plugininfoversion(plugininfoversion);
            }
            String productname = DefinitionLackExceptionLogInfo.extractStringValueFromMap("DefinitionLackExceptionLogInfo", map, "productname", this.productname);
            if (productname != null){
                productname(productname);
            }
            String programid = DefinitionLackExceptionLogInfo.extractStringValueFromMap("DefinitionLackExceptionLogInfo", map, "programid", this.programid);
            if (programid != null){
                programid(programid);
            }
            String qiyiversion = DefinitionLackExceptionLogInfo.extractStringValueFromMap("DefinitionLackExceptionLogInfo", map, "qiyiversion", this.qiyiversion);
            if (qiyiversion != null){
                qiyiversion(qiyiversion);
            }
            String secondvender = DefinitionLackExceptionLogInfo.extractStringValueFromMap("DefinitionLackExceptionLogInfo", map, "secondvender", this.secondvender);
            if (secondvender != null){
                secondvender(secondvender);
            }
            String tencentversion = DefinitionLackExceptionLogInfo.extractStringValueFromMap("DefinitionLackExceptionLogInfo", map, "tencentversion", this.tencentversion);
            if (tencentversion != null){
                tencentversion(tencentversion);
            }
            String thirdvideoid = DefinitionLackExceptionLogInfo.extractStringValueFromMap("DefinitionLackExceptionLogInfo", map, "thirdvideoid", this.thirdvideoid);
            if (thirdvideoid != null){
                thirdvideoid(thirdvideoid);
            }
            String venderid = DefinitionLackExceptionLogInfo.extractStringValueFromMap("DefinitionLackExceptionLogInfo", map, "venderid", this.venderid);
            if (venderid != null){
                venderid(venderid);
            }
            String versionname = DefinitionLackExceptionLogInfo.extractStringValueFromMap("DefinitionLackExceptionLogInfo", map, "versionname", this.versionname);
            if (versionname != null){
                versionname(versionname);
            }
            String youkuversion = DefinitionLackExceptionLogInfo.extractStringValueFromMap("DefinitionLackExceptionLogInfo", map, "youkuversion", this.youkuversion);
            if (youkuversion != null){
                youkuversion(youkuversion);
            }

            // Same lookup as the fields above, except the tag is the runtime simple class name of
            // the builder ("Builder" for this nested class) instead of the outer class name passed
            // in the other lookups.
            String addition = DefinitionLackExceptionLogInfo.extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", this.addition);
            if (addition != null){
                addition(addition);
            }
            // Returning this allows further setters to run afterwards, and those setters overwrite
            // anything this method applied.
            return this;
        }

        /**
         * A new instance is created on each call, so one builder can produce several records; each
         * record holds the values present at the moment build() was called.
         */
        @Override
        public DefinitionLackExceptionLogInfo build() {
            return new DefinitionLackExceptionLogInfo(this);
        }
    }

    @Override
    public final Map<String, String> convert() {
        // Starts from the superclass map and adds to it in place, so keys set by the superclass
        // are kept unless a key below has the same name.
        Map<String, String> logMap = super.convert();
        // These two entries are written unconditionally; with the current overrides they are
        // always "6" and "0".
        logMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        logMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Each field is checked for null on its own, so a record lacking some values still
        // converts and the missing keys are simply absent. An empty string is not null and is
        // still emitted, as an empty value.
        if (devicecode != null) {
            logMap.put("devicecode", devicecode);
        }
        if (devicemessage != null) {
            logMap.put("devicemessage", devicemessage);
        }
        if (episodeid != null) {
            logMap.put("episodeid", episodeid);
        }
        if (eventtime != null) {
            logMap.put("eventtime", eventtime);
        }
        if (hproxyversion != null) {
            logMap.put("hproxyversion", hproxyversion);
        }
        if (islocal != null) {
            logMap.put("islocal", islocal);
        }
        if (juuiversion != null) {
            logMap.put("juuiversion", juuiversion);
        }
        if (lackdefinition != null) {
            logMap.put("lackdefinition", lackdefinition);
        }
        if (mediaid != null) {
            logMap.put("mediaid", mediaid);
        }
        if (packagename != null) {
            logMap.put("packagename", packagename);
        }
        if (paytype != null) {
            logMap.put("paytype", paytype);
        }
        if (pfappcode != null) {
            logMap.put("pfappcode", pfappcode);
        }
        if (playertype != null) {
            logMap.put("playertype", playertype);
        }
        if (playsequenceid != null) {
            logMap.put("playsequenceid", playsequenceid);
        }
        if (playtype != null) {
            logMap.put("playtype", playtype);
        }
        if (plugininfoversion != null) {
            logMap.put("plugininfoversion", plugininfoversion);
        }
        if (productname != null) {
            logMap.put("productname", productname);
        }
        if (programid != null) {
            logMap.put("programid", programid);
        }
        if (qiyiversion != null) {
            logMap.put("qiyiversion", qiyiversion);
        }
        if (secondvender != null) {
            logMap.put("secondvender", secondvender);
        }
        if (tencentversion != null) {
            logMap.put("tencentversion", tencentversion);
        }
        if (thirdvideoid != null) {
            logMap.put("thirdvideoid", thirdvideoid);
        }
        if (venderid != null) {
            logMap.put("venderid", venderid);
        }
        if (versionname != null) {
            logMap.put("versionname", versionname);
        }
        // youkuversion is the last declared field written here. extendedMap and addition are not
        // written by this method; whatever the superclass map already holds for them is left as it
        // is.
        if (youkuversion != null) {
            logMap.put("youkuversion", youkuversion);
        }



        // The returned map is the same object super.convert() returned, with the entries above
        // added to it.
        return logMap;
    }
}
