/*
 * Builds and serializes one exception log record about an order network failure. Callers fill a
 * Builder through chained setters, and optionally through extraObjMethod with a Map or an
 * IConverter, and build() copies every builder field into a new record. convert() then flattens
 * the record into a string map on top of what AbsLogInfo.convert() returns, adding only the fields
 * that are non-null. The overridden getters return fixed per-event values, two of which also feed
 * the eventtypeaction and iscontainspage entries. Setters and extraObjMethod write the same
 * builder fields, so whichever runs last decides the value.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * The record's fields are set once in the constructor and read only by convert(); the record
 * itself has no getters or setters for them.
 */
public class OrderNetFailLogInfo extends AbsLogInfo {
    private String apkkey;
    private String component;
    private String distributeid;
    private String exceptionmessage;
    private String extramessage;
    /**
     * juuiversion is the only numeric field and stays a boxed Double, so null can mean "not set"
     * and the key is left out of convert().
     */
    private Double juuiversion;
    private String operationname;
    private String packagename;
    private String realelapsetime;
    private String realtime;

    /**
     * Private, so instances come only from Builder.build(). Each field is copied as-is with no
     * defaults or checks, and extendedMap is taken by reference, so later changes to the caller's
     * map show through in the record.
     */
    private OrderNetFailLogInfo(Builder builder) {
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.juuiversion = builder.juuiversion;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.realelapsetime = builder.realelapsetime;
        this.realtime = builder.realtime;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }
    
    /**
     * Every builder field starts null; each setter overwrites its field unconditionally, null
     * included, and returns the same builder for chaining.
     */
    public static class Builder implements IBuilder<OrderNetFailLogInfo> {
    	private String apkkey;
    	private String component;
    	private String distributeid;
    	private String exceptionmessage;
    	private String extramessage;
    	private Double juuiversion;
    	private String operationname;
    	private String packagename;
    	private String realelapsetime;
    	private String realtime;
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
         * Takes a primitive double that is autoboxed into the Double field, so this setter can
         * never clear the version back to null.
         */
        public Builder juuiversion(double juuiversion) {
            this.juuiversion = juuiversion; 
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
        public Builder realelapsetime(String realelapsetime) {
            this.realelapsetime = realelapsetime; 
            return this;
        }
        public Builder realtime(String realtime) {
            this.realtime = realtime; 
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
         * Takes field values from a loose object. An IConverter is converted first and used only
         * if the result is a Map, a Map is used directly, and null or any other type leaves the
         * builder unchanged. For each key the current builder value is passed to the helper, and
         * the field is replaced only when the helper returns non-null.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }
            Map<String, String> map = null;
            if (extraObj instanceof IConverter) {
            	Object o = ((IConverter)extraObj).convert();
            	if(o instanceof Map){
            		map = (Map<String, String>) o;
            	}
            	
            }else if(extraObj instanceof Map){
            	map = (Map<String, String>) extraObj;
            }
            if(null == map){
            	return this;
            }
            
            // The same pattern repeats for every field: a value set earlier by a setter is
            // overwritten whenever a non-null result comes back, while a setter called after this
            // method overwrites the map value.
            String value = extractStringValueFromMap("OrderNetFailLogInfo",map, "apkkey", this.apkkey);
            if(value != null){
            	this.apkkey(value);
            }
            
            value = extractStringValueFromMap("OrderNetFailLogInfo",map, "component", this.component);
            if(value != null){
            	this.component(value);
            }
            
            value = extractStringValueFromMap("OrderNetFailLogInfo",map, "distributeid", this.distributeid);
            if(value != null){
            	this.distributeid(value);
            }
            
            value = extractStringValueFromMap("OrderNetFailLogInfo",map, "exceptionmessage", this.exceptionmessage);
            if(value != null){
            	this.exceptionmessage(value);
            }
            
            value = extractStringValueFromMap("OrderNetFailLogInfo",map, "extramessage", this.extramessage);
            if(value != null){
            	this.extramessage(value);
            }
            
            // Uses the Double extractor; a non-null result is unboxed into juuiversion(double) and
            // boxed again.
            Double jdoubleValue = extractDoubleValueFromMap("OrderNetFailLogInfo", map, "juuiversion", this.juuiversion);
            if(jdoubleValue != null){
            	this.juuiversion(jdoubleValue);
            }
            
            value = extractStringValueFromMap("OrderNetFailLogInfo",map, "operationname", this.operationname);
            if(value != null){
            	this.operationname(value);
            }
            
            value = extractStringValueFromMap("OrderNetFailLogInfo",map, "packagename", this.packagename);
            if(value != null){
            	this.packagename(value);
            }
            
            value = extractStringValueFromMap("OrderNetFailLogInfo",map, "realelapsetime", this.realelapsetime);
            if(value != null){
            	this.realelapsetime(value);
            }
            
            value = extractStringValueFromMap("OrderNetFailLogInfo",map, "realtime", this.realtime);
            if(value != null){
            	this.realtime(value);
            }
            
            // Unlike the calls above, the tag argument here is the builder's runtime simple name,
            // which is "Builder" rather than the outer class name.
            value = extractStringValueFromMap(this.getClass().getSimpleName(),map, "addition", this.addition);
            if(value != null){
            	this.addition(value);
            }
            return this;
        }
        
        /**
         * May be called more than once; each call makes a new record from the builder's current
         * fields, and all of them share the same extendedMap reference.
         */
        public OrderNetFailLogInfo build() {
            return new OrderNetFailLogInfo(this);
        }
    }
    
    
    /**
     * Starts from the parent's map, writes the event type action and the page flag, then writes
     * each non-null field under its lower-case key; Map.put replaces any entry the parent already
     * had under the same key.
     */
    public final Map<String, String> convert() {
    	Map<String, String> map = super.convert();
    	map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
		// withViewNodeInfo() is final and returns false, so this entry is always "0".
		map.put("iscontainspage", this.withViewNodeInfo() ? "1" : "0");
		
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
    	// Written with Double.toString, so a version set as 3 is sent as "3.0" and one set as 2.5
    	// as "2.5".
    	if(juuiversion != null){
    		map.put("juuiversion", juuiversion.toString());
    	}
    	if(operationname != null){
    		map.put("operationname", operationname);
    	}
    	if(packagename != null){
    		map.put("packagename", packagename);
    	}
    	if(realelapsetime != null){
    		map.put("realelapsetime", realelapsetime);
    	}
    	if(realtime != null){
    		map.put("realtime", realtime);
    	}
    	return map;
	}
	@Override
	public final String getAppKey() {
		// The fixed key goes through LogReporter's getFinalAppKey, which decides the value
		// actually returned.
		return LogReporter.getInstance().getFinalAppKey("1175082301");
	}	
	@Override
	public final String getAppDevVersion() {
		return "0.0.10";
	}
	@Override
	public final String getEventCode() {
		return "084002";
	}
	@Override
	public final int getEventTypeAction() {
		return 6;
	}
	@Override
	public final int getLogStamp() {
		return 63;
	}
	@Override
	public final String getVersion() {
		return "0.1";
	}
	@Override
    public final boolean withViewNodeInfo(){
    	return false;
    }
}
