/*
 * Represents one reporting event with thirteen optional string values, each reported under its own
 * field name, and turns them into a flat string map for the reporting library. A caller collects
 * values in the nested Builder through setters, extraObjMethod or both, and build copies them into
 * a new instance through the private constructor. convert then adds the fixed event keys and every
 * non-null value to the superclass map, while the other overrides supply constants the library
 * uses to identify the event.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * @mobile_properties	- 事件：媒体资源分发
 */
public class KMusHomeMediaResDistrLogInfo extends AbsLogInfo {

	/**
	 * Entries are put after super.convert(), so a superclass entry with the same name is
	 * overwritten, and that map must be mutable. eventtypeaction is intToStr of getEventTypeAction
	 * (6). iscontainspage would be "1" only if withViewNodeInfo were true, which it never is here,
	 * so "0" is sent.
	 */
	@Override
	public final Map<String, String> convert() {
		Map<String, String> rawMap = super.convert();
		rawMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
		rawMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

		// 初始可选字段
		if (null != this.apkkey) {
			// Each optional value is written only when it is non-null, so an unset field is absent
			// from the map, while an empty string "" is still sent.
			rawMap.put("apkkey", this.apkkey);
		}
		if (null != this.component) {
			rawMap.put("component", this.component);
		}
		if (null != this.distributeid) {
			rawMap.put("distributeid", this.distributeid);
		}
		if (null != this.exceptioncode) {
			rawMap.put("exceptioncode", this.exceptioncode);
		}
		if (null != this.extramessage) {
			rawMap.put("extramessage", this.extramessage);
		}
		if (null != this.mediaid) {
			rawMap.put("mediaid", this.mediaid);
		}
		if (null != this.mediatype) {
			rawMap.put("mediatype", this.mediatype);
		}
		if (null != this.operationname) {
			rawMap.put("operationname", this.operationname);
		}
		if (null != this.packagename) {
			rawMap.put("packagename", this.packagename);
		}
		if (null != this.productcode) {
			rawMap.put("productcode", this.productcode);
		}
		if (null != this.thirdmediaid) {
			rawMap.put("thirdmediaid", this.thirdmediaid);
		}
		if (null != this.thirdmediaidextend) {
			rawMap.put("thirdmediaidextend", this.thirdmediaidextend);
		}
		if (null != this.venderid) {
			rawMap.put("venderid", this.venderid);
		}

		return rawMap;
	}

	@Override
	public final String getAppKey() {
		// Resolved on each call through the LogReporter singleton from the literal given here, and
		// the returned key is whatever that library decides.
		return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
	}

	@Override
	public final String getVersion() {
		return "0.1";
	}

	@Override
	public final String getAppDevVersion() {
		return "0.0.10";
	}

	@Override
	public final String getEventCode() {
		// Kept as a string so the leading zero of "099003" survives, which a numeric type would
		// drop.
		return "099003";
	}

	@Override
	public final int getEventTypeAction() {
		return 6;
	}

	@Override
	public final boolean withViewNodeInfo() {
		return false;
	}

	@Override
	public final int getLogStamp() {
		// The six OR terms set bits 0 through 5, so the stamp is 63 whatever their order.
		return 1<<5 | 1<<2 | 1<<4 | 1<<3 | 1<<1 | 1<<0;
	}

	/**
	 * APK的唯一标识
	 */
	private String apkkey;

	/**
	 * APK的包名与类名
	 */
	private String component;

	/**
	 * 渠道名称
	 */
	private String distributeid;

	/**
	 * 异常码
	 */
	private String exceptioncode;

	/**
	 * 额外信息
	 */
	private String extramessage;

	/**
	 * 媒体资源唯一标识
	 */
	private String mediaid;

	/**
	 * 媒体类型
	 */
	private String mediatype;

	/**
	 * 操作名称
	 */
	private String operationname;

	/**
	 * APK包名
	 */
	private String packagename;

	/**
	 * 产品代码
	 */
	private String productcode;

	/**
	 * 第三方媒体资源唯一标识
	 */
	private String thirdmediaid;

	/**
	 * 第三方媒体资源唯一标识扩展字段
	 */
	private String thirdmediaidextend;

	/**
	 * 第三方媒体资源平台名称
	 */
	private String venderid;

	/**
	 * Builder class to construct {@link KMusHomeMediaResDistrLogInfo} object.
	 */
	public static class Builder implements IBuilder<KMusHomeMediaResDistrLogInfo> {
		/**
		 * Starts null like every field of this builder. build copies whatever is here at that
		 * moment, so a later change does not reach objects already built.
		 */
		private String apkkey;

		private String component;

		private String distributeid;

		private String exceptioncode;

		private String extramessage;

		private String mediaid;

		private String mediatype;

		private String operationname;

		private String packagename;

		private String productcode;

		private String thirdmediaid;

		private String thirdmediaidextend;

		private String venderid;

		/**
		 * Neither has a matching field in the outer class, so the constructor writes them into
		 * fields inherited from the superclass.
		 */
		private String addition;
		private Map<String, String> extendedMap;

		public Builder apkkey(String apkkey) {this.apkkey = apkkey; return this;}

		public Builder component(String component) {this.component = component; return this;}

		public Builder distributeid(String distributeid) {this.distributeid = distributeid; return this;}

		public Builder exceptioncode(String exceptioncode) {this.exceptioncode = exceptioncode; return this;}

		public Builder extramessage(String extramessage) {this.extramessage = extramessage; return this;}

		public Builder mediaid(String mediaid) {this.mediaid = mediaid; return this;}

		public Builder mediatype(String mediatype) {this.mediatype = mediatype; return this;}

		public Builder operationname(String operationname) {this.operationname = operationname; return this;}

		public Builder packagename(String packagename) {this.packagename = packagename; return this;}

		public Builder productcode(String productcode) {this.productcode = productcode; return this;}

		public Builder thirdmediaid(String thirdmediaid) {this.thirdmediaid = thirdmediaid; return this;}

		public Builder thirdmediaidextend(String thirdmediaidextend) {this.thirdmediaidextend = thirdmediaidextend; return this;}

		public Builder venderid(String venderid) {this.venderid = venderid; return this;}

		/**
		 * Keeps the caller's map itself, not a copy, so later changes to it are visible to the
		 * built object.
		 */
		public Builder extendedMap(Map<String, String> extendedMap) {this.extendedMap = extendedMap; return this;}

		public Builder addition(String addition) {this.addition = addition; return this;}

		/**
		 * Merges values from an untyped source into this builder. The builder comes back unchanged
		 * for a null source, for a source that is neither IConverter nor Map, and for an
		 * IConverter whose convert() gives null or a non-Map. An object that is both an IConverter
		 * and a Map goes through convert(), because that test comes first. The unchecked casts do
		 * not verify keys or values, so the values are only assumed to be strings.
		 */
		@SuppressWarnings("unchecked")
		public Builder extraObjMethod(Object extraObj) {
			// 通过IConverter接口，把Object转换成Map
			if (null == extraObj) {
				return this;
			}
			Map<String, String> sourceMap = null;
			if (extraObj instanceof IConverter) {
				Object temp = ((IConverter) extraObj).convert();
				if (null == temp || !(temp instanceof Map)) {
					return this;
				}
				sourceMap = (Map<String, String>)temp;
			} else if (extraObj instanceof Map) {
				sourceMap = (Map<String, String>)extraObj;
			}

			// 将Map里的每一个键值对装入到相应的field
			if (null == sourceMap) {
				// Reached when the source was neither an IConverter nor a Map, since sourceMap is
				// still null then.
				return this;
			}
			String localFieldName;
		String tempStr;
		localFieldName = "apkkey";
		// Each block passes the outer class's simple name, the map, the key and the field's
		// current value to the helper, and applies the result through the setter only when it is
		// non-null. For example, if the helper returns null for mediaid, a mediaid set earlier is
		// kept.
		tempStr = extractStringValueFromMap(KMusHomeMediaResDistrLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.apkkey);
		if (null != tempStr) {this.apkkey(tempStr);}

		localFieldName = "component";
		tempStr = extractStringValueFromMap(KMusHomeMediaResDistrLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.component);
		if (null != tempStr) {this.component(tempStr);}

		localFieldName = "distributeid";
		tempStr = extractStringValueFromMap(KMusHomeMediaResDistrLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.distributeid);
		if (null != tempStr) {this.distributeid(tempStr);}

		localFieldName = "exceptioncode";
		tempStr = extractStringValueFromMap(KMusHomeMediaResDistrLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.exceptioncode);
		if (null != tempStr) {this.exceptioncode(tempStr);}

		localFieldName = "extramessage";
		tempStr = extractStringValueFromMap(KMusHomeMediaResDistrLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.extramessage);
		if (null != tempStr) {this.extramessage(tempStr);}

		localFieldName = "mediaid";
		tempStr = extractStringValueFromMap(KMusHomeMediaResDistrLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.mediaid);
		if (null != tempStr) {this.mediaid(tempStr);}

		localFieldName = "mediatype";
		tempStr = extractStringValueFromMap(KMusHomeMediaResDistrLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.mediatype);
		if (null != tempStr) {this.mediatype(tempStr);}

		localFieldName = "operationname";
		tempStr = extractStringValueFromMap(KMusHomeMediaResDistrLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.operationname);
		if (null != tempStr) {this.operationname(tempStr);}

		localFieldName = "packagename";
		tempStr = extractStringValueFromMap(KMusHomeMediaResDistrLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.packagename);
		if (null != tempStr) {this.packagename(tempStr);}

		localFieldName = "productcode";
		tempStr = extractStringValueFromMap(KMusHomeMediaResDistrLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.productcode);
		if (null != tempStr) {this.productcode(tempStr);}

		localFieldName = "thirdmediaid";
		tempStr = extractStringValueFromMap(KMusHomeMediaResDistrLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.thirdmediaid);
		if (null != tempStr) {this.thirdmediaid(tempStr);}

		localFieldName = "thirdmediaidextend";
		tempStr = extractStringValueFromMap(KMusHomeMediaResDistrLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.thirdmediaidextend);
		if (null != tempStr) {this.thirdmediaidextend(tempStr);}

		localFieldName = "venderid";
		tempStr = extractStringValueFromMap(KMusHomeMediaResDistrLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.venderid);
		if (null != tempStr) {this.venderid(tempStr);}

		localFieldName = "addition";
		// Differs from the blocks above by passing this.getClass().getSimpleName(), which is
		// "Builder" here rather than the outer class name.
		tempStr = extractStringValueFromMap(this.getClass().getSimpleName(), sourceMap, localFieldName, this.addition);
		if (null != tempStr) {this.addition(tempStr);}

		// Returns the same builder so calls can be chained, and setters chained after this
		// override what the map supplied.
		return this;
	}

		@Override
		public KMusHomeMediaResDistrLogInfo build() {
			// Each call makes a fresh instance from the current values, so the builder may be
			// changed and built again.
			return new KMusHomeMediaResDistrLogInfo(this);
		}
	}

	/**
	 * The only constructor, and it is private, so building goes through Builder. No value is
	 * checked, so every field may be null.
	 */
	private KMusHomeMediaResDistrLogInfo(Builder builder) {
		this.apkkey = builder.apkkey;
		this.component = builder.component;
		this.distributeid = builder.distributeid;
		this.exceptioncode = builder.exceptioncode;
		this.extramessage = builder.extramessage;
		this.mediaid = builder.mediaid;
		this.mediatype = builder.mediatype;
		this.operationname = builder.operationname;
		this.packagename = builder.packagename;
		this.productcode = builder.productcode;
		this.thirdmediaid = builder.thirdmediaid;
		this.thirdmediaidextend = builder.thirdmediaidextend;
		this.venderid = builder.venderid;

		this.extendedMap = builder.extendedMap;
		this.addition = builder.addition;
	}
}
