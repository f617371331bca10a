/*
 * Builds one event record for a card click, with nineteen optional string parameters and the
 * clicked element. A caller sets values on Builder through chained setters only, and build()
 * copies them into a new record. convert() later writes each non-null parameter into the payload
 * map after the base entries, and the IViewNode methods expose the element view, its id and its
 * extra view map. It shares its key string, dev version, action type, log stamp and version with
 * WidgetProCardEditLogInfo, and differs from it in event code and parameter set.
 */
package com.ju.loginfo.widgetpro;

import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.view.IViewNode;

import java.lang.ref.WeakReference;
import java.util.Map;

public class WidgetProCardClickLogInfo extends AbsLogInfo implements IViewNode {

	//------------------------------ custom param section start ------------------------------
    private String appname;
    private String curpagetype;
    private String elementtype;
    private String extra;
    private String isdir;
    private String objectid;
    private String objecttype;
    private String packagename;
    private String posindex;
    private String productid;
    private String searchtab;
    private String searchtabindex;
    private String sourcedatatype;
    private String sourceid;
    private String sourcename;
    private String sourcetype;
    private String squery;
    private String vsearchseq;
    private String vwords;
	//------------------------------ custom param section end --------------------------------

	private final WeakReference<View> elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;

	/**
	 * Private, so records come only from Builder.build(); every field is read from the builder
	 * once, at that call.
	 */
	private WidgetProCardClickLogInfo(Builder builder) {
		//设置参数
        appname = builder.appname;

        curpagetype = builder.curpagetype;

        elementtype = builder.elementtype;

        extra = builder.extra;

        isdir = builder.isdir;

        objectid = builder.objectid;

        objecttype = builder.objecttype;

        packagename = builder.packagename;

        posindex = builder.posindex;

        productid = builder.productid;

        searchtab = builder.searchtab;

        searchtabindex = builder.searchtabindex;

        sourcedatatype = builder.sourcedatatype;

        sourceid = builder.sourceid;

        sourcename = builder.sourcename;

        sourcetype = builder.sourcetype;

        squery = builder.squery;

        vsearchseq = builder.vsearchseq;

        vwords = builder.vwords;

		//view info
		elementView = new WeakReference<>(builder.elementView);
		// The view is wrapped in a weak reference, so this record does not keep it alive; the id
		// and both maps are stored by reference from the builder, not copied here.
		elementId = builder.elementId;
		extendViewMap = builder.extendViewMap;
		// extendedMap and addition belong to AbsLogInfo and are filled here from the builder.
		extendedMap = builder.extendedMap;
		addition = builder.addition;
	}

	@Override
	public final String getAppKey() {
		// The constant key goes through the LogReporter singleton's getFinalAppKey rather than
		// being returned directly.
		return LogReporter.getInstance().getFinalAppKey("1200499409");
	}

	@Override
	public final String getAppDevVersion() {
		return "0.0.5";
	}

	/**
	 * Event code, action type, log stamp and version are final constants, so every record of this
	 * class reports the same four values.
	 */
	@Override
	public final String getEventCode() {
		return "220000";
	}

	@Override
	public final int getEventTypeAction() {
		return 2;
	}

	@Override
	public final int getLogStamp() {
		return 1000;
	}

	@Override
	public final String getVersion() {
		return "1.0";
	}

	@Override
	public final boolean withViewNodeInfo() {
		// Fixed at true, which makes convert() write iscontainspage as "1" for every record.
		return true;
	}

	@Override
	public final Map<String, String> convert() {
		// Takes the base map from AbsLogInfo.convert() and adds to it, so keys put below replace
		// equal keys from the base. The action type 2 passes through LogStringUtils.intToStr
		// before it is stored as eventtypeaction.
		Map<String, String> content = super.convert();
		// 添加事件类型
        content.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));

		// 添加是否包含页面信息参数
        content.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

		//--------------- start custom param --------------

        if(appname != null) {
            // A parameter reaches the payload only when non-null; one left unset on the builder is
            // simply absent, whereas an empty string is still written.
            content.put("appname", appname);
        }
        if(curpagetype != null) {
            content.put("curpagetype", curpagetype);
        }
        if(elementtype != null) {
            content.put("elementtype", elementtype);
        }
        // extra is written as the single string it was given; no merging with extendedMap happens
        // in this method.
        if(extra != null) {
            content.put("extra", extra);
        }
        if(isdir != null) {
            content.put("isdir", isdir);
        }
        if(objectid != null) {
            content.put("objectid", objectid);
        }
        if(objecttype != null) {
            content.put("objecttype", objecttype);
        }
        if(packagename != null) {
            content.put("packagename", packagename);
        }
        if(posindex != null) {
            content.put("posindex", posindex);
        }
        if(productid != null) {
            content.put("productid", productid);
        }
        if(searchtab != null) {
            content.put("searchtab", searchtab);
        }
        if(searchtabindex != null) {
            content.put("searchtabindex", searchtabindex);
        }
        if(sourcedatatype != null) {
            content.put("sourcedatatype", sourcedatatype);
        }
        if(sourceid != null) {
            content.put("sourceid", sourceid);
        }
        if(sourcename != null) {
            content.put("sourcename", sourcename);
        }
        if(sourcetype != null) {
            content.put("sourcetype", sourcetype);
        }
        if(squery != null) {
            content.put("squery", squery);
        }
        if(vsearchseq != null) {
            content.put("vsearchseq", vsearchseq);
        }
        if(vwords != null) {
            content.put("vwords", vwords);
        }
		//-------------- end custom param ----------------

		return content;
	}

	@Override
	public View getView() {
		// May return null: after the view is garbage-collected, or when elementView(...) was never
		// called, so the reference holds null.
		return elementView.get();
	}

	@Override
	public String getViewId() {
		return elementId;
	}

	@Override
	public Map<String, String> getExtendViewMap() {
		// Returns the same map object the builder was given, so changes to it are seen by
		// everything holding it.
		return extendViewMap;
	}

	/**
	 * Unlike ToHotOrHistoryLogInfo.Builder, this one has no bulk method; each value must be set
	 * through its own setter. Setting a value twice keeps the last one, and passing null makes
	 * convert() leave that key out.
	 */
	public static class Builder implements IBuilder<WidgetProCardClickLogInfo> {
		//------------------------------ custom param section start --------------------
        private String appname;
        private String curpagetype;
        private String elementtype;
        private String extra;
        private String isdir;
        private String objectid;
        private String objecttype;
        private String packagename;
        private String posindex;
        private String productid;
        private String searchtab;
        private String searchtabindex;
        private String sourcedatatype;
        private String sourceid;
        private String sourcename;
        private String sourcetype;
        private String squery;
        private String vsearchseq;
        private String vwords;
		//------------------------------ custom param section end -----------------------

		//view info
		private View elementView;
		private String elementId;
		private Map<String, String> extendViewMap;
		private Map<String, String> extendedMap;
		private String addition;

		//------------------------------ custom param setter section start --------------------
        public Builder appname(String appname) {
            this.appname = appname;
            return this;
        }

        public Builder curpagetype(String curpagetype) {
            this.curpagetype = curpagetype;
            return this;
        }

        public Builder elementtype(String elementtype) {
            this.elementtype = elementtype;
            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder isdir(String isdir) {
            this.isdir = isdir;
            return this;
        }

        public Builder objectid(String objectid) {
            this.objectid = objectid;
            return this;
        }

        public Builder objecttype(String objecttype) {
            this.objecttype = objecttype;
            return this;
        }

        public Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }

        public Builder posindex(String posindex) {
            this.posindex = posindex;
            return this;
        }

        public Builder productid(String productid) {
            this.productid = productid;
            return this;
        }

        public Builder searchtab(String searchtab) {
            this.searchtab = searchtab;
            return this;
        }

        public Builder searchtabindex(String searchtabindex) {
            this.searchtabindex = searchtabindex;
            return this;
        }

        public Builder sourcedatatype(String sourcedatatype) {
            this.sourcedatatype = sourcedatatype;
            return this;
        }

        public Builder sourceid(String sourceid) {
            this.sourceid = sourceid;
            return this;
        }

        public Builder sourcename(String sourcename) {
            this.sourcename = sourcename;
            return this;
        }

        public Builder sourcetype(String sourcetype) {
            this.sourcetype = sourcetype;
            return this;
        }

        public Builder squery(String squery) {
            this.squery = squery;
            return this;
        }

        public Builder vsearchseq(String vsearchseq) {
            this.vsearchseq = vsearchseq;
            return this;
        }

        public Builder vwords(String vwords) {
            this.vwords = vwords;
            return this;
        }

		//------------------------------ custom param setter section end ----------------------

		public Builder extendedMap(Map<String, String> extendedMap) {
			this.extendedMap = extendedMap;
			return this;
		}

		public Builder addition(String addition) {
			this.addition = addition;
			return this;
		}

		/**
		 * Sets the view, its id and the extra view map in one call, so a later call replaces all
		 * three together.
		 */
		public Builder elementView(View elementView, String elementId, Map<String, String> extendViewMap) {
			this.elementView = elementView;
			this.elementId = elementId;
			this.extendViewMap = extendViewMap;
			return this;
		}

		/**
		 * Nothing is checked or required; build() can be called repeatedly, each time making a new
		 * record from the builder's current values.
		 */
		@Override
		public WidgetProCardClickLogInfo build() {
			return new WidgetProCardClickLogInfo(this);
		}
	}
}
