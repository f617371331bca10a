/*
 * Builds and serializes one exception log record for a failed order page data fetch. It has the
 * same eight string fields, Builder, extraObjMethod and convert() shape as
 * OrderPgGetDataECodeExLogInfo and differs only in the event code it returns. Values reach the
 * builder through setters or through a Map or IConverter handed to extraObjMethod, build() copies
 * them into a new record, and convert() adds each non-null value to the parent's map. The fixed
 * getters supply the event identity, including the action value and page flag that convert()
 * writes.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * The record exposes these fields only through convert(); nothing changes them after construction.
 */
public class OrderPgGetDataExLogInfo extends AbsLogInfo {
    private String apkkey;
    private String component;
    private String distributeid;
    private String exceptionmessage;
    private String extramessage;
    private String operationname;
    private String packagename;
    private String productcode;

    /**
     * Reachable only from Builder.build(). Each field is copied directly, and extendedMap keeps
     * the caller's map reference.
     */
    private OrderPgGetDataExLogInfo(Builder builder) {
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }
    
    /**
     * Fields begin null, and the setters overwrite them without checks, null included, returning
     * the builder for chaining.
     */
    public static class Builder implements IBuilder<OrderPgGetDataExLogInfo> {
    	private String apkkey;
    	private String component;
    	private String distributeid;
    	private String exceptionmessage;
    	private String extramessage;
    	private String operationname;
    	private String packagename;
    	private String productcode;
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

        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }
        
        /**
         * A null argument, an object that is neither a Map nor an IConverter, or an IConverter
         * whose result is not a Map all leave the builder as it was.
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
            
            // For every key the current builder value goes to the helper, and the field is
            // overwritten only on a non-null result. A setter called after this method still
            // overwrites whatever the map supplied.
            String value = extractStringValueFromMap("OrderPgGetDataExLogInfo",map, "apkkey", this.apkkey);
            if(value != null){
            	this.apkkey(value);
            }
            
            value = extractStringValueFromMap("OrderPgGetDataExLogInfo",map, "component", this.component);
            if(value != null){
            	this.component(value);
            }
            
            value = extractStringValueFromMap("OrderPgGetDataExLogInfo",map, "distributeid", this.distributeid);
            if(value != null){
            	this.distributeid(value);
            }
            
            value = extractStringValueFromMap("OrderPgGetDataExLogInfo",map, "exceptionmessage", this.exceptionmessage);
            if(value != null){
            	this.exceptionmessage(value);
            }
            
            value = extractStringValueFromMap("OrderPgGetDataExLogInfo",map, "extramessage", this.extramessage);
            if(value != null){
            	this.extramessage(value);
            }
            
            value = extractStringValueFromMap("OrderPgGetDataExLogInfo",map, "operationname", this.operationname);
            if(value != null){
            	this.operationname(value);
            }
            
            value = extractStringValueFromMap("OrderPgGetDataExLogInfo",map, "packagename", this.packagename);
            if(value != null){
            	this.packagename(value);
            }
            
            value = extractStringValueFromMap("OrderPgGetDataExLogInfo",map, "productcode", this.productcode);
            if(value != null){
            	this.productcode(value);
            }
            
            // This tag is the builder's simple name, "Builder", rather than the fixed class-name
            // string used for the other keys.
            value = extractStringValueFromMap(this.getClass().getSimpleName(),map, "addition", this.addition);
            if(value != null){
            	this.addition(value);
            }
            return this;
        }
        
        /**
         * Repeated calls give separate records that all share one extendedMap reference.
         */
        public OrderPgGetDataExLogInfo build() {
            return new OrderPgGetDataExLogInfo(this);
        }
    }
    
    
    /**
     * Takes the parent's map and puts the action value, the page flag and each non-null field into
     * it; puts replace any parent entry with the same key.
     */
    public final Map<String, String> convert() {
    	Map<String, String> map = super.convert();
    	map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
		// This is always "0", because withViewNodeInfo() is final and returns false.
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
	@Override
	public final String getAppKey() {
		// The fixed key goes through LogReporter's getFinalAppKey, and that call supplies the
		// returned value.
		return LogReporter.getInstance().getFinalAppKey("1175082301");
	}	
	@Override
	public final String getAppDevVersion() {
		return "0.0.10";
	}
	@Override
	public final String getEventCode() {
		return "070009";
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
