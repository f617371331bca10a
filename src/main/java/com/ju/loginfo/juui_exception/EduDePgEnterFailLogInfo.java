/*
 * Assembles one event report as a flat string map, using a builder and the AbsLogInfo base class.
 * Callers set up to eight optional string fields on Builder, either directly or by merging them
 * from a Map or IConverter with extraObjMethod. They then call build, which hands the values to
 * the private constructor. convert starts from the base class map, adds the event type action and
 * a page flag, then adds each field that is not null. The other overrides return fixed metadata,
 * except getAppKey, which asks the LogReporter singleton.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class EduDePgEnterFailLogInfo extends AbsLogInfo {

    /**
     * These fields stay null unless the builder set them, and convert leaves a null field out of
     * the map instead of writing a null value; an empty string is still written.
     */
    private String apkkey;
    private String component;
    private String distributeid;
    private String exceptionmessage;
    private String extramessage;
    private String operationname;
    private String packagename;
    private String productcode;
    

	/**
	 * Instances can only be created through Builder.build. Later reassignments on the builder do
	 * not reach this object, but extendedMap is the same map object the builder held, not a copy.
	 */
	private EduDePgEnterFailLogInfo(Builder builder){
		this.apkkey = builder.apkkey;
		this.component = builder.component;
		this.distributeid = builder.distributeid;
		this.exceptionmessage = builder.exceptionmessage;
		this.extramessage = builder.extramessage;
		this.operationname = builder.operationname;
		this.packagename = builder.packagename;
		this.productcode = builder.productcode;
		
		// extendedMap and addition are not declared in this class, so these assignments fill
		// fields inherited from AbsLogInfo.
		this.extendedMap = builder.extendedMap;
		this.addition = builder.addition;
	}
	
	@Override
	public final Map<String, String> convert() {

		// The base map is filled first, so any key put below replaces an entry of the same name
		// from super.convert.
		Map<String, String> map = super.convert();
		// getEventTypeAction returns 6 here, so the stored value is whatever
		// LogStringUtils.intToStr makes of 6.
		map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
		// withViewNodeInfo is fixed to false in this class, so iscontainspage is always "0".
		map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
		
		String apkkey = this.apkkey;
		if (apkkey != null) {
			map.put("apkkey", apkkey);
		}
		
		String component = this.component;
		if (component != null) {
			map.put("component", component);
		}
		
		String distributeid = this.distributeid;
		if (distributeid != null) {
			map.put("distributeid", distributeid);
		}
		
		String exceptionmessage = this.exceptionmessage;
		if (exceptionmessage != null) {
			map.put("exceptionmessage", exceptionmessage);
		}
		
		String extramessage = this.extramessage;
		if (extramessage != null) {
			map.put("extramessage", extramessage);
		}
		
		String operationname = this.operationname;
		if (operationname != null) {
			map.put("operationname", operationname);
		}
		
		String packagename = this.packagename;
		if (packagename != null) {
			map.put("packagename", packagename);
		}
		
		String productcode = this.productcode;
		if (productcode != null) {
			map.put("productcode", productcode);
		}
		
		return map;
	}

	@Override
	public final String getAppKey() {
		// Each call asks the LogReporter singleton for the key, with this literal as the argument
		// to getFinalAppKey.
		return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
	}

	@Override
	public final String getAppDevVersion() {
		return "0.0.10";
	}

	@Override
	public final String getEventCode() {
		return "085001";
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
	public final boolean withViewNodeInfo() {
		return false;
	}

	/**
	 * The builder is mutable, has no synchronization and can be reused, and every build call reads
	 * whatever values it holds at that moment.
	 */
	public static class Builder implements IBuilder<EduDePgEnterFailLogInfo> {

		private String apkkey;
		private String component;
		private String distributeid;
		private String exceptionmessage;
		private String extramessage;
		private String operationname;
		private String packagename;
		private String productcode;
	
		/**
		 * Each setter replaces the earlier value, accepts null to clear it, and returns this for
		 * chaining.
		 */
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
	
		

		private Map<String, String> extendedMap;

		public Builder extendedMap(Map<String, String> extendedMap) {
			this.extendedMap = extendedMap;
			return this;
		}

		private String addition;
		public Builder addition(String addition) {
			this.addition = addition;
			return this;
		}

		/**
		 * A null argument, an object that is neither IConverter nor Map, or an IConverter whose
		 * convert result is not a Map all return without changing the builder.
		 */
		public Builder extraObjMethod(Object obj) {
			if(obj == null) {
				return this;
			}
			Map map = null;
			// IConverter is tested first, so an object that is both an IConverter and a Map is
			// read through its convert result, not as a map.
			if(obj instanceof IConverter) {
				Object value = ((IConverter) obj).convert();
				if(value instanceof Map) {
					map = (Map) value;
				}
			} else if(obj instanceof Map) {
				map = (Map) obj;
			}

			if(map == null) {
				return this;
			}


	        // The current value goes in as the fourth argument, and only a non-null result is
	        // applied, so a merge can set or replace a field but never clear it. Example: if
	        // apkkey is "a" and the call yields null, apkkey stays "a".
	        String apkkeyVal = extractStringValueFromMap("EduDePgEnterFailLogInfo", map, "apkkey", this.apkkey);
	        if (apkkeyVal != null) {
	            this.apkkey(apkkeyVal);
	        }
	        
	        String componentVal = extractStringValueFromMap("EduDePgEnterFailLogInfo", map, "component", this.component);
	        if (componentVal != null) {
	            this.component(componentVal);
	        }
	        
	        String distributeidVal = extractStringValueFromMap("EduDePgEnterFailLogInfo", map, "distributeid", this.distributeid);
	        if (distributeidVal != null) {
	            this.distributeid(distributeidVal);
	        }
	        
	        String exceptionmessageVal = extractStringValueFromMap("EduDePgEnterFailLogInfo", map, "exceptionmessage", this.exceptionmessage);
	        if (exceptionmessageVal != null) {
	            this.exceptionmessage(exceptionmessageVal);
	        }
	        
	        String extramessageVal = extractStringValueFromMap("EduDePgEnterFailLogInfo", map, "extramessage", this.extramessage);
	        if (extramessageVal != null) {
	            this.extramessage(extramessageVal);
	        }
	        
	        String operationnameVal = extractStringValueFromMap("EduDePgEnterFailLogInfo", map, "operationname", this.operationname);
	        if (operationnameVal != null) {
	            this.operationname(operationnameVal);
	        }
	        
	        String packagenameVal = extractStringValueFromMap("EduDePgEnterFailLogInfo", map, "packagename", this.packagename);
	        if (packagenameVal != null) {
	            this.packagename(packagenameVal);
	        }
	        
	        String productcodeVal = extractStringValueFromMap("EduDePgEnterFailLogInfo", map, "productcode", this.productcode);
	        if (productcodeVal != null) {
	            this.productcode(productcodeVal);
	        }
	        
	

			// Unlike the calls above, which pass the outer class name as a literal, this passes
			// getClass().getSimpleName(), which for this nested class is "Builder".
			String additionVal = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", this.addition);
			if(additionVal != null) {
				this.addition(additionVal);
			}

			return this;
		}

		@Override
		public EduDePgEnterFailLogInfo build() {
			// Every call creates a new instance, and the builder keeps its state for further use.
			return new EduDePgEnterFailLogInfo(this);
		}

	}

}
