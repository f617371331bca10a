/*
 * Builds one analytics log record for a click event and flattens it into a string map for the
 * reporting library. Callers fill a Builder through chained setters, through extraObjMethod
 * reading a Map or IConverter, or both, then call build(). build() hands the builder to the
 * private constructor, which copies every field across. convert() starts from the map produced by
 * AbsLogInfo, adds two flag entries and then one entry per non-null field. The IViewNode getters
 * expose the view, id and view map passed to Builder.elementView, and fixed getters supply the
 * event code, type, stamp and versions.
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
 * Instances can only be created through Builder, because the constructor is private; the only
 * fields changed after construction are those inherited from AbsLogInfo.
 */
public class PackageBuyClickLogInfo extends AbsLogInfo implements IViewNode {

    /**
     * Fields are boxed types so that null can mean "never set"; convert() uses that null to leave
     * a key out of the output map.
     */
    private String apiversion;
    private Long channelid;
    private Integer channeltype;
    private String customerid;
    private Long eventtime;
    private String license;
    private Integer mode;
    private String packagename;
    private String playactionuuid;
    private String plugininfoversion;
    private Integer productid;
    private String provider;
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
    private Integer subtype;
    private String vendorid;

    /**
     * These three fields are filled only when Builder.elementView was called; otherwise they stay
     * null and the IViewNode getters return null.
     */
    private final String elementId;
    private final View elementView;
    private final Map<String,String> extendViewMap;
    
    
    /**
     * The constructor copies field by field, so a field added to Builder must also be copied here
     * and written in convert(), or it is silently dropped. Maps are stored by reference: if the
     * caller changes a map after build(), this record sees the change.
     */
    private PackageBuyClickLogInfo(Builder builder) {
        this.apiversion = builder.apiversion;
        this.channelid = builder.channelid;
        this.channeltype = builder.channeltype;
        this.customerid = builder.customerid;
        this.eventtime = builder.eventtime;
        this.license = builder.license;
        this.mode = builder.mode;
        this.packagename = builder.packagename;
        this.playactionuuid = builder.playactionuuid;
        this.plugininfoversion = builder.plugininfoversion;
        this.productid = builder.productid;
        this.provider = builder.provider;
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
        this.subtype = builder.subtype;
        this.vendorid = builder.vendorid;
        
        this.elementView = builder.elementView;
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;
        // extendedMap and addition are not declared in this class, so they are inherited fields of
        // AbsLogInfo that the base convert() may read.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // super.convert() supplies the base entries, and the puts below run after it, so any key
        // that is also written here replaces the base value for that key.
        Map<String, String> convertMap = super.convert();
        // The action value comes from getEventTypeAction(), which is fixed at 2, and
        // LogStringUtils.intToStr turns it into a string.
        convertMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() is final and returns true, so this entry is always "1"; the "0"
        // branch cannot be reached in this class.
        convertMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Each block writes its key only when the field is non-null. For example, channelid set to
        // 42L gives "channelid" -> "42", while a mode that was never set leaves no "mode" key at
        // all rather than an empty or "null" value.
        if (apiversion != null) {
            convertMap.put("apiversion", apiversion);
        }
        if (channelid != null) {
            // Numeric fields are written with toString(), so a Long of -5 becomes "-5" and values
            // keep their full range without formatting.
            convertMap.put("channelid", channelid.toString());
        }
        if (channeltype != null) {
            convertMap.put("channeltype", channeltype.toString());
        }
        if (customerid != null) {
            convertMap.put("customerid", customerid);
        }
        if (eventtime != null) {
            convertMap.put("eventtime", eventtime.toString());
        }
        if (license != null) {
            convertMap.put("license", license);
        }
        if (mode != null) {
            convertMap.put("mode", mode.toString());
        }
        if (packagename != null) {
            convertMap.put("packagename", packagename);
        }
        if (playactionuuid != null) {
            convertMap.put("playactionuuid", playactionuuid);
        }
        if (plugininfoversion != null) {
            convertMap.put("plugininfoversion", plugininfoversion);
        }
        if (productid != null) {
            convertMap.put("productid", productid.toString());
        }
        if (provider != null) {
            convertMap.put("provider", provider);
        }
        if (sessionid != null) {
            convertMap.put("sessionid", sessionid);
        }
        if (srcappversioncode != null) {
            convertMap.put("srcappversioncode", srcappversioncode);
        }
        if (srcappversionname != null) {
            convertMap.put("srcappversionname", srcappversionname);
        }
        if (srcchannelid != null) {
            convertMap.put("srcchannelid", srcchannelid.toString());
        }
        if (srccolumnid != null) {
            convertMap.put("srccolumnid", srccolumnid.toString());
        }
        if (srceventcode != null) {
            convertMap.put("srceventcode", srceventcode);
        }
        if (srcgroupid != null) {
            convertMap.put("srcgroupid", srcgroupid.toString());
        }
        if (srcrowid != null) {
            convertMap.put("srcrowid", srcrowid.toString());
        }
        if (srctabid != null) {
            convertMap.put("srctabid", srctabid);
        }
        if (subscriberid != null) {
            convertMap.put("subscriberid", subscriberid);
        }
        if (subtype != null) {
            convertMap.put("subtype", subtype.toString());
        }
        if (vendorid != null) {
            convertMap.put("vendorid", vendorid);
        }
        return convertMap;
    }

	
	/**
	 * Returns the view given to Builder.elementView, or null when that method was never called.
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
	
	
    @Override
    public final String getAppKey() {
        // The app key is not stored in the record; each call asks the LogReporter singleton to
        // turn the fixed string into the final key.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    /**
     * These final getters return constants that identify this event type to the reporting library;
     * they are the same for every instance, and subclasses cannot change them.
     */
    @Override
    public final String getEventCode() {
        return "277002";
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
	 * Declares that this record carries view-node data, which convert() reports as
	 * "iscontainspage" = "1".
	 */
	@Override
	public final boolean withViewNodeInfo() {
		return true;
	}
	
	
    /**
     * Builder collects optional values and may be reused: each build() creates a new record from
     * its current state. A setter called twice keeps the last value.
     */
    public static class Builder implements IBuilder<PackageBuyClickLogInfo> {

        private String apiversion;

        private Long channelid;

        private Integer channeltype;

        private String customerid;

        private Long eventtime;

        private String license;

        private Integer mode;

        private String packagename;

        private String playactionuuid;

        private String plugininfoversion;

        private Integer productid;

        private String provider;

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

        private Integer subtype;

        private String vendorid;
        
        //##ViewNodeInfo
        private String elementId;
        /**
         * Like elementId, this is set only together with the other view-node fields through
         * elementView().
         */
        private View elementView;
        private Map<String,String> extendViewMap;
        
        
        //##Extended
        private Map<String, String> extendedMap;
        /**
         * Stored here and passed to the inherited field of the same name in the record;
         * extraObjMethod can also fill it from the "addition" key.
         */
        private String addition;
        
        

        public Builder apiversion(String apiversion) {
            this.apiversion = apiversion;
            return this;
        }

        /**
         * The setter takes a primitive long that is autoboxed, so a value set once cannot be
         * cleared back to null through this setter.
         */
        public Builder channelid(long channelid) {
            this.channelid = channelid;
            return this;
        }

        /**
         * Int setters follow the same rule: the argument is boxed into Integer, and null is
         * possible only when the setter is never called.
         */
        public Builder channeltype(int channeltype) {
            this.channeltype = channeltype;
            return this;
        }

        public Builder customerid(String customerid) {
            this.customerid = customerid;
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

        public Builder productid(int productid) {
            this.productid = productid;
            return this;
        }

        public Builder provider(String provider) {
            this.provider = provider;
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

        public Builder subtype(int subtype) {
            this.subtype = subtype;
            return this;
        }

        public Builder vendorid(String vendorid) {
            this.vendorid = vendorid;
            return this;
        }
        
        //##Extended
        public Builder extendedMap(Map<String, String> extendedMap) {
            // The map is kept by reference and is not read by extraObjMethod; it goes straight to
            // the record's inherited extendedMap.
            this.extendedMap = extendedMap;
            return this;
        }
        
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

		@SuppressWarnings({"unchecked", "rawtypes"})
		public Builder extraObjMethod(Object extraObj) {
			if(extraObj == null) {
				return this;
			}
			
			Map map = null;
			// An IConverter is asked to convert itself, and its result is used only if that result
			// is a Map; any other result leaves map null, so the method returns early.
			if(extraObj instanceof IConverter) {
				Object extraData = ((IConverter)extraObj).convert();
				if(extraData instanceof Map){
					map = (Map)extraData;
				}
			}else if(extraObj instanceof Map) {
				map = (Map)extraObj;
			}
			
			// Returning this even when nothing can be read keeps chained calls working with empty
			// or unusable input.
			if(map == null) {
				return this;
			}
			
			
			// These three locals are reused for every key; each one is tested right after it is
			// assigned, so a value left over from an earlier key is never applied to the wrong
			// field.
			String getStringValue;
			Integer getIntegerValue;
			Long getLongValue;
			
			// The tag argument for the named fields is this class's name as a literal string. The
			// key text matches the key that convert() writes, so a map produced by convert() can
			// be read back by the same keys.
			getStringValue = extractStringValueFromMap("PackageBuyClickLogInfo", map, "apiversion", this.apiversion);
			if(getStringValue != null) {
				apiversion(getStringValue);
			}
			
			getLongValue = extractLongValueFromMap("PackageBuyClickLogInfo", map, "channelid", this.channelid);
			if(getLongValue != null) {
				// The null check above is required because channelid(long) unboxes its argument,
				// and a null Long would throw NullPointerException here.
				channelid(getLongValue);
			}
			
			// Integer results are unboxed into the int setters the same way, so the null check
			// guards channeltype and every other Integer field below.
			getIntegerValue = extractIntValueFromMap("PackageBuyClickLogInfo", map, "channeltype", this.channeltype);
			if(getIntegerValue != null) {
				channeltype(getIntegerValue);
			}
			
			getStringValue = extractStringValueFromMap("PackageBuyClickLogInfo", map, "customerid", this.customerid);
			if(getStringValue != null) {
				customerid(getStringValue);
			}
			
			getLongValue = extractLongValueFromMap("PackageBuyClickLogInfo", map, "eventtime", this.eventtime);
			if(getLongValue != null) {
				eventtime(getLongValue);
			}
			
			getStringValue = extractStringValueFromMap("PackageBuyClickLogInfo", map, "license", this.license);
			if(getStringValue != null) {
				license(getStringValue);
			}
			
			getIntegerValue = extractIntValueFromMap("PackageBuyClickLogInfo", map, "mode", this.mode);
			if(getIntegerValue != null) {
				mode(getIntegerValue);
			}
			
			getStringValue = extractStringValueFromMap("PackageBuyClickLogInfo", map, "packagename", this.packagename);
			if(getStringValue != null) {
				packagename(getStringValue);
			}
			
			getStringValue = extractStringValueFromMap("PackageBuyClickLogInfo", map, "playactionuuid", this.playactionuuid);
			if(getStringValue != null) {
				playactionuuid(getStringValue);
			}
			
			getStringValue = extractStringValueFromMap("PackageBuyClickLogInfo", map, "plugininfoversion", this.plugininfoversion);
			if(getStringValue != null) {
				plugininfoversion(getStringValue);
			}
			
			getIntegerValue = extractIntValueFromMap("PackageBuyClickLogInfo", map, "productid", this.productid);
			if(getIntegerValue != null) {
				productid(getIntegerValue);
			}
			
			getStringValue = extractStringValueFromMap("PackageBuyClickLogInfo", map, "provider", this.provider);
			if(getStringValue != null) {
				provider(getStringValue);
			}
			
			getStringValue = extractStringValueFromMap("PackageBuyClickLogInfo", map, "sessionid", this.sessionid);
			if(getStringValue != null) {
				sessionid(getStringValue);
			}
			
			getStringValue = extractStringValueFromMap("PackageBuyClickLogInfo", map, "srcappversioncode", this.srcappversioncode);
			if(getStringValue != null) {
				srcappversioncode(getStringValue);
			}
			
			getStringValue = extractStringValueFromMap("PackageBuyClickLogInfo", map, "srcappversionname", this.srcappversionname);
			if(getStringValue != null) {
				srcappversionname(getStringValue);
			}
			
			getLongValue = extractLongValueFromMap("PackageBuyClickLogInfo", map, "srcchannelid", this.srcchannelid);
			if(getLongValue != null) {
				srcchannelid(getLongValue);
			}
			
			getIntegerValue = extractIntValueFromMap("PackageBuyClickLogInfo", map, "srccolumnid", this.srccolumnid);
			if(getIntegerValue != null) {
				srccolumnid(getIntegerValue);
			}
			
			getStringValue = extractStringValueFromMap("PackageBuyClickLogInfo", map, "srceventcode", this.srceventcode);
			if(getStringValue != null) {
				srceventcode(getStringValue);
			}
			
			getLongValue = extractLongValueFromMap("PackageBuyClickLogInfo", map, "srcgroupid", this.srcgroupid);
			if(getLongValue != null) {
				srcgroupid(getLongValue);
			}
			
			getIntegerValue = extractIntValueFromMap("PackageBuyClickLogInfo", map, "srcrowid", this.srcrowid);
			if(getIntegerValue != null) {
				srcrowid(getIntegerValue);
			}
			
			getStringValue = extractStringValueFromMap("PackageBuyClickLogInfo", map, "srctabid", this.srctabid);
			if(getStringValue != null) {
				srctabid(getStringValue);
			}
			
			getStringValue = extractStringValueFromMap("PackageBuyClickLogInfo", map, "subscriberid", this.subscriberid);
			if(getStringValue != null) {
				subscriberid(getStringValue);
			}
			
			getIntegerValue = extractIntValueFromMap("PackageBuyClickLogInfo", map, "subtype", this.subtype);
			if(getIntegerValue != null) {
				subtype(getIntegerValue);
			}
			
			getStringValue = extractStringValueFromMap("PackageBuyClickLogInfo", map, "vendorid", this.vendorid);
			if(getStringValue != null) {
				vendorid(getStringValue);
			}
			
			
			
			// Unlike the keys above, this one passes getClass().getSimpleName() as the tag, which
			// for this nested class evaluates to "Builder".
			getStringValue = extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", this.addition);
			if(getStringValue != null) {
				addition(getStringValue);
			}
			// View-node fields and extendedMap are not taken from the map; they can only be set
			// through elementView() and extendedMap().
			return this;
		}

		@Override
		public PackageBuyClickLogInfo build() {
			return new PackageBuyClickLogInfo(this);
		}

		/**
		 * All three view-node values are set together, so passing null for one argument clears
		 * that value even when it was set by an earlier call.
		 */
		public Builder elementView(View elementView , String elementId, Map<String,String> extendViewMap) {
			this.elementView = elementView;
			this.elementId = elementId;
			this.extendViewMap = extendViewMap;
			return this;
		}
    }

}
