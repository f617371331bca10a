/*
 * Builds and serializes one exception log record for an order page data fetch that produced an
 * error code. Builder collects eight string fields plus extendedMap and addition, either through
 * chained setters or through extraObjMethod from a Map or IConverter, and build() copies them all
 * into a new record. convert() adds the non-null fields to the map returned by
 * AbsLogInfo.convert(), along with the event type action and a page flag. The overridden getters
 * pin the event identity to fixed values.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Fields are written only by the constructor and read only by convert().
 */
public class OrderPgGetDataECodeExLogInfo extends AbsLogInfo {
    private String apkkey;
    private String component;
    private String distributeid;
    private String exceptionmessage;
    private String extramessage;
    private String operationname;
    private String packagename;
    private String productcode;

    /**
     * Private, so build() is the only way in. Fields are copied without defaults or validation,
     * and extendedMap is shared by reference rather than copied.
     */
    private OrderPgGetDataECodeExLogInfo(Builder builder) {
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
     * All builder fields start null. A setter stores exactly what it is given, null included, and
     * returns the builder so calls chain.
     */
    public static class Builder implements IBuilder<OrderPgGetDataECodeExLogInfo> {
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
         * Accepts a Map directly, or an IConverter whose convert() result is used only when it is
         * a Map. Null, any other type, or a non-Map conversion result returns the builder
         * untouched.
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
            
            // The helper receives the current builder value with each key. Only a non-null result
            // replaces the field, so the order of this call relative to the setters decides which
            // value survives.
            String value = extractStringValueFromMap("OrderPgGetDataECodeExLogInfo",map, "apkkey", this.apkkey);
            if(value != null){
            	this.apkkey(value);
            }
            
            value = extractStringValueFromMap("OrderPgGetDataECodeExLogInfo",map, "component", this.component);
            if(value != null){
            	this.component(value);
            }
            
            value = extractStringValueFromMap("OrderPgGetDataECodeExLogInfo",map, "distributeid", this.distributeid);
            if(value != null){
            	this.distributeid(value);
            }
            
            value = extractStringValueFromMap("OrderPgGetDataECodeExLogInfo",map, "exceptionmessage", this.exceptionmessage);
            if(value != null){
            	this.exceptionmessage(value);
            }
            
            value = extractStringValueFromMap("OrderPgGetDataECodeExLogInfo",map, "extramessage", this.extramessage);
            if(value != null){
            	this.extramessage(value);
            }
            
            value = extractStringValueFromMap("OrderPgGetDataECodeExLogInfo",map, "operationname", this.operationname);
            if(value != null){
            	this.operationname(value);
            }
            
            value = extractStringValueFromMap("OrderPgGetDataECodeExLogInfo",map, "packagename", this.packagename);
            if(value != null){
            	this.packagename(value);
            }
            
            // productcode is the one field this record has beyond the common identifying and
            // message fields.
            value = extractStringValueFromMap("OrderPgGetDataECodeExLogInfo",map, "productcode", this.productcode);
            if(value != null){
            	this.productcode(value);
            }
            
            // The tag here comes from getClass().getSimpleName() on the builder, so it is
            // "Builder" rather than the literal class name used in the calls above.
            value = extractStringValueFromMap(this.getClass().getSimpleName(),map, "addition", this.addition);
            if(value != null){
            	this.addition(value);
            }
            return this;
        }
        
        /**
         * Each call yields a fresh record from the current builder state, and all of those records
         * share the builder's extendedMap.
         */
        public OrderPgGetDataECodeExLogInfo build() {
            return new OrderPgGetDataECodeExLogInfo(this);
        }
    }
    
    
    /**
     * Begins with the parent's map and then puts this record's keys into it, so an entry the
     * parent already holds under the same key is replaced. Null fields are skipped rather than
     * written as empty strings.
     */
    public final Map<String, String> convert() {
    	Map<String, String> map = super.convert();
    	map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
		// withViewNodeInfo() is final and false, so the value written is always "0".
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
		// Passes a fixed key to LogReporter, which returns the final app key.
		return LogReporter.getInstance().getFinalAppKey("1175082301");
	}	
	@Override
	public final String getAppDevVersion() {
		return "0.0.10";
	}
	@Override
	public final String getEventCode() {
		// Only this event code separates the record from the other fetch exception record with the
		// same fields.
		return "071009";
	}
	@Override
	public final int getEventTypeAction() {
		// The same value also appears in convert() under eventtypeaction.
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
