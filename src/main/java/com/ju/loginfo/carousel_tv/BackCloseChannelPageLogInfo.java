/*
 * Defines one analytics event record: a builder collects optional typed fields and a view
 * reference, and the built object turns them into a flat string map for reporting. Values reach
 * the builder through typed setters or through extraObjMethod, which reads them from a map or from
 * an IConverter's output. build() copies every builder field into a new instance. convert() then
 * starts from the base class's map, adds two fixed flags, and adds one entry per field that is not
 * null. The IViewNode getters return the element view, its id and its extra map, which elementView
 * stored together.
 */
package com.ju.loginfo.carousel_tv;

import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.view.IViewNode;

import java.util.Map;

/**
 * Every getter that identifies the event is final and returns a constant, so each instance reports
 * under the same event code, version, stamp and action type. Only the per-event field values
 * differ between instances.
 */
public class BackCloseChannelPageLogInfo extends AbsLogInfo implements IViewNode {

    /**
     * Set only through Builder.elementView together with elementId and extendViewMap. All three
     * stay null if that method is never called.
     */
    private final View elementView;

    private final String elementId;

    /**
     * The same map object that was handed to the builder, not a copy. Changes the caller makes to
     * it afterwards are seen through getExtendViewMap.
     */
    private final Map<String, String> extendViewMap;

    /**
     * Each of the following fields uses a boxed type, so null can mean "never set". convert()
     * skips null fields, which means an unset field produces no key at all rather than a default
     * value such as 0 or an empty string.
     */
    private String apiversion;
    
    private String customerid;
    
    private Long duration;
    
    private Long eventtime;
    
    private String license;
    
    private Integer mode;
    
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

    /**
     * Private so that instances come only from Builder.build(). The constructor copies references
     * field by field, so a builder can be reused, and each build() yields a separate object
     * holding that moment's values.
     */
    private BackCloseChannelPageLogInfo(Builder builder) {
        this.apiversion = builder.apiversion;
        this.customerid = builder.customerid;
        this.duration = builder.duration;
        this.eventtime = builder.eventtime;
        this.license = builder.license;
        this.mode = builder.mode;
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
        this.elementView = builder.elementView;
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;
        // These two fields are not declared in this class and are assigned on the AbsLogInfo side.
        // How they appear in the output depends on the base class's convert().
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Final, so subclasses cannot change which keys are emitted. It returns the base map with this
     * event's keys written on top of it.
     */
    @Override
    public final Map<String, String> convert() {
        // The base class's entries come first. Each later put with the same key replaces a value
        // the base map already held.
        Map<String, String> params = super.convert();

        // The value is the text form of getEventTypeAction(), which is always 2 here.
        params.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() always returns true in this class, so this key is always "1".
        params.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        {
            // Strings are copied as they are. An empty string is still emitted, because the check
            // is only for null.
            if (apiversion != null) {
                params.put("apiversion", apiversion);
            }
        }
        
        {
            if (customerid != null) {
                params.put("customerid", customerid);
            }
        }
        
        {
            // Numeric fields are emitted in decimal through toString(). For example, a duration
            // set to 1500 becomes the string "1500".
            if (duration != null) {
                params.put("duration", duration.toString());
            }
        }
        
        {
            if (eventtime != null) {
                params.put("eventtime", eventtime.toString());
            }
        }
        
        {
            if (license != null) {
                params.put("license", license);
            }
        }
        
        {
            if (mode != null) {
                params.put("mode", mode.toString());
            }
        }
        
        {
            if (packagename != null) {
                params.put("packagename", packagename);
            }
        }
        
        {
            if (playactionuuid != null) {
                params.put("playactionuuid", playactionuuid);
            }
        }
        
        {
            if (plugininfoversion != null) {
                params.put("plugininfoversion", plugininfoversion);
            }
        }
        
        {
            if (sessionid != null) {
                params.put("sessionid", sessionid);
            }
        }
        
        {
            if (srcappversioncode != null) {
                params.put("srcappversioncode", srcappversioncode);
            }
        }
        
        {
            if (srcappversionname != null) {
                params.put("srcappversionname", srcappversionname);
            }
        }
        
        {
            // Long ids keep their full 64-bit range in the string, because toString() does not
            // narrow them.
            if (srcchannelid != null) {
                params.put("srcchannelid", srcchannelid.toString());
            }
        }
        
        {
            if (srccolumnid != null) {
                params.put("srccolumnid", srccolumnid.toString());
            }
        }
        
        {
            if (srceventcode != null) {
                params.put("srceventcode", srceventcode);
            }
        }
        
        {
            if (srcgroupid != null) {
                params.put("srcgroupid", srcgroupid.toString());
            }
        }
        
        {
            if (srcrowid != null) {
                params.put("srcrowid", srcrowid.toString());
            }
        }
        
        {
            if (srctabid != null) {
                params.put("srctabid", srctabid);
            }
        }
        
        {
            if (subscriberid != null) {
                params.put("subscriberid", subscriberid);
            }
        }
        
        // The map holds at most the base entries plus two flags plus nineteen optional keys, and
        // holds fewer when some fields are null.
        return params;
    }

    /**
     * Together with getViewId and getExtendViewMap, this exposes the values passed to
     * Builder.elementView without checking them. Any of the three may be null.
     */
    @Override
    public View getView() {
        return elementView;
    }

    @Override
    public String getViewId() {
        return elementId;
    }

    @Override
    public Map<String, String> getExtendViewMap() {
        return extendViewMap;
    }

    /**
     * Final like the other identity getters. The final key is obtained from the LogReporter
     * singleton at call time, so it is not cached in this object.
     */
    @Override
    public final String getAppKey() {
        // The literal is passed to getFinalAppKey, and whatever that returns is used as the key.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    /**
     * A fixed code for this event type. It is returned as a String and not computed.
     */
    @Override
    public final String getEventCode() {
        return "276002";
    }

    @Override
    public final int getEventTypeAction() {
        return 2;
    }

    @Override
    public final int getLogStamp() {
        return 9;
    }

    @Override
    public final String getVersion() {
        return "2.11";
    }

    /**
     * The constant true makes convert() always write "iscontainspage" as "1".
     */
    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

    /**
     * A fluent builder: each setter returns this so calls can be chained before build(). It holds
     * no locks, so a shared instance needs outside synchronization if more than one thread uses
     * it.
     */
    public static class Builder implements IBuilder<BackCloseChannelPageLogInfo> {

        /**
         * The view, id and extra map start as null and are set as a group by elementView().
         */
        private View elementView;

        private String elementId;

        private Map<String, String> extendViewMap;

        /**
         * The following fields mirror those of the outer class, again boxed so that "never set"
         * stays null.
         */
        private String apiversion;
        
        private String customerid;
        
        private Long duration;
        
        private Long eventtime;
        
        private String license;
        
        private Integer mode;
        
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
        
        /**
         * These two fields have no counterpart declared in the outer class. The constructor stores
         * them into the fields that class inherits.
         */
        private Map<String, String> extendedMap;
        
        private String addition;

        public Builder apiversion(String apiversion) {
            this.apiversion = apiversion;
            return this;
        }
        
        public Builder customerid(String customerid) {
            this.customerid = customerid;
            return this;
        }
        
        /**
         * The primitive parameter means a caller cannot pass null. Once set, the field can only be
         * overwritten with another value, not cleared back to null.
         */
        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }
        
        public Builder eventtime(long eventtime) {
            this.eventtime = eventtime;
            return this;
        }
        
        public Builder license(String license) {
            this.license = license;
            return this;
        }
        
        public Builder mode(int mode) {
            this.mode = mode;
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
        
        /**
         * The map reference is stored, not copied.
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
         * Merges values from a loosely typed argument into this builder. The argument may be a
         * Map, or an IConverter whose convert() returns a Map; anything else leaves the builder
         * untouched. Each known key is read through an extract helper of the matching type, and
         * the current field value is passed to that helper as its last argument.
         */
        public Builder extraObjMethod(Object extraArgs) {

            // A null argument is not an error here. The builder is returned unchanged.
            if (extraArgs == null) {
                return this;
            }

            Map<String, String> userArgs = null;

            // IConverter is checked first, so an object that is both an IConverter and a Map is
            // read through its convert() result.
            if (extraArgs instanceof IConverter) {

                Object argMap = ((IConverter) extraArgs).convert();

                // A converter result that is not a Map leaves userArgs null, and the method then
                // returns early below.
                if (argMap instanceof Map) {
                    @SuppressWarnings("unchecked")
                    Map<String, String> args = (Map<String, String>) argMap;
                    userArgs = args;
                }

            } else if (extraArgs instanceof Map) {

                // The cast is unchecked. The map is assumed to hold String keys and values, and
                // that assumption is not verified here.
                @SuppressWarnings("unchecked")
                Map<String, String> argMap = (Map<String, String>) extraArgs;
                userArgs = argMap;

            }

            // Both the unsupported-type case and the non-Map converter result arrive here with
            // userArgs still null.
            if (userArgs == null) {
                return this;
            }

            {
                // The simple name of the outer class is passed along with the map, the key and the
                // current value. A non-null result is written through the normal setter.
                String apiversion = extractStringValueFromMap(BackCloseChannelPageLogInfo.class.getSimpleName(), userArgs, "apiversion", this.apiversion);
                if (apiversion != null) {
                    this.apiversion(apiversion);
                }
            }
            
            {
                String customerid = extractStringValueFromMap(BackCloseChannelPageLogInfo.class.getSimpleName(), userArgs, "customerid", this.customerid);
                if (customerid != null) {
                    this.customerid(customerid);
                }
            }
            
            {
                // The null check matters for numeric keys: duration(long) takes a primitive, so
                // passing a null Long would throw NullPointerException when it is unboxed.
                Long duration = extractLongValueFromMap(BackCloseChannelPageLogInfo.class.getSimpleName(), userArgs, "duration", this.duration);
                if (duration != null) {
                    // Auto-unboxing turns the Long into a long here. This is safe only because the
                    // null check above guarantees a value.
                    this.duration(duration);
                }
            }
            
            {
                Long eventtime = extractLongValueFromMap(BackCloseChannelPageLogInfo.class.getSimpleName(), userArgs, "eventtime", this.eventtime);
                if (eventtime != null) {
                    this.eventtime(eventtime);
                }
            }
            
            {
                String license = extractStringValueFromMap(BackCloseChannelPageLogInfo.class.getSimpleName(), userArgs, "license", this.license);
                if (license != null) {
                    this.license(license);
                }
            }
            
            {
                Integer mode = extractIntValueFromMap(BackCloseChannelPageLogInfo.class.getSimpleName(), userArgs, "mode", this.mode);
                if (mode != null) {
                    this.mode(mode);
                }
            }
            
            {
                String packagename = extractStringValueFromMap(BackCloseChannelPageLogInfo.class.getSimpleName(), userArgs, "packagename", this.packagename);
                if (packagename != null) {
                    this.packagename(packagename);
                }
            }
            
            {
                String playactionuuid = extractStringValueFromMap(BackCloseChannelPageLogInfo.class.getSimpleName(), userArgs, "playactionuuid", this.playactionuuid);
                if (playactionuuid != null) {
                    this.playactionuuid(playactionuuid);
                }
            }
            
            {
                String plugininfoversion = extractStringValueFromMap(BackCloseChannelPageLogInfo.class.getSimpleName(), userArgs, "plugininfoversion", this.plugininfoversion);
                if (plugininfoversion != null) {
                    this.plugininfoversion(plugininfoversion);
                }
            }
            
            {
                String sessionid = extractStringValueFromMap(BackCloseChannelPageLogInfo.class.getSimpleName(), userArgs, "sessionid", this.sessionid);
                if (sessionid != null) {
                    this.sessionid(sessionid);
                }
            }
            
            {
                String srcappversioncode = extractStringValueFromMap(BackCloseChannelPageLogInfo.class.getSimpleName(), userArgs, "srcappversioncode", this.srcappversioncode);
                if (srcappversioncode != null) {
                    this.srcappversioncode(srcappversioncode);
                }
            }
            
            {
                String srcappversionname = extractStringValueFromMap(BackCloseChannelPageLogInfo.class.getSimpleName(), userArgs, "srcappversionname", this.srcappversionname);
                if (srcappversionname != null) {
                    this.srcappversionname(srcappversionname);
                }
            }
            
            {
                Long srcchannelid = extractLongValueFromMap(BackCloseChannelPageLogInfo.class.getSimpleName(), userArgs, "srcchannelid", this.srcchannelid);
                if (srcchannelid != null) {
                    this.srcchannelid(srcchannelid);
                }
            }
            
            {
                Integer srccolumnid = extractIntValueFromMap(BackCloseChannelPageLogInfo.class.getSimpleName(), userArgs, "srccolumnid", this.srccolumnid);
                if (srccolumnid != null) {
                    this.srccolumnid(srccolumnid);
                }
            }
            
            {
                String srceventcode = extractStringValueFromMap(BackCloseChannelPageLogInfo.class.getSimpleName(), userArgs, "srceventcode", this.srceventcode);
                if (srceventcode != null) {
                    this.srceventcode(srceventcode);
                }
            }
            
            {
                Long srcgroupid = extractLongValueFromMap(BackCloseChannelPageLogInfo.class.getSimpleName(), userArgs, "srcgroupid", this.srcgroupid);
                if (srcgroupid != null) {
                    this.srcgroupid(srcgroupid);
                }
            }
            
            {
                Integer srcrowid = extractIntValueFromMap(BackCloseChannelPageLogInfo.class.getSimpleName(), userArgs, "srcrowid", this.srcrowid);
                if (srcrowid != null) {
                    this.srcrowid(srcrowid);
                }
            }
            
            {
                String srctabid = extractStringValueFromMap(BackCloseChannelPageLogInfo.class.getSimpleName(), userArgs, "srctabid", this.srctabid);
                if (srctabid != null) {
                    this.srctabid(srctabid);
                }
            }
            
            {
                String subscriberid = extractStringValueFromMap(BackCloseChannelPageLogInfo.class.getSimpleName(), userArgs, "subscriberid", this.subscriberid);
                if (subscriberid != null) {
                    this.subscriberid(subscriberid);
                }
            }
            
            {
                // Unlike the other keys, this one passes getClass().getSimpleName(), which
                // resolves to the runtime class of the builder rather than the outer event class.
                String addition = extractStringValueFromMap(getClass().getSimpleName(), userArgs, "addition", this.addition);
                if (addition != null) {
                    this.addition(addition);
                }
            }

            // Keys absent from userArgs are handled inside the extract helpers. Fields for which a
            // helper returns null keep their earlier values.
            return this;
        }

        /**
         * build() can be called more than once. Each call creates a new instance that shares the
         * same map references held by the builder.
         */
        @Override
        public BackCloseChannelPageLogInfo build() {
            return new BackCloseChannelPageLogInfo(this);
        }

        /**
         * Sets the view, its id and its extra map in one call. Calling it again replaces all
         * three, and null arguments are stored as they are.
         */
        public Builder elementView(View view, String viewId, Map<String, String> extendViewMap) {
            elementView = view;
            elementId = viewId;
            this.extendViewMap = extendViewMap;
            return this;
        }
    }

}
