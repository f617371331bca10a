/*
 * Builds one event record for editing a card, with eleven optional string parameters and the
 * element involved. Values are set on Builder through chained setters and copied into a new record
 * by build(). convert() then adds every non-null parameter to the base payload map, and the
 * IViewNode methods expose the element view, its id and its extra view map.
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

public class WidgetProCardEditLogInfo extends AbsLogInfo implements IViewNode {

	//------------------------------ custom param section start ------------------------------
    private String actiontype;
    private String columnid;
    private String curpagetype;
    private String elementtype;
    private String extra;
    private String packagename;
    private String posindex;
    private String pre_posindex;
    private String productid;
    private String sourceid;
    private String sourcename;
	//------------------------------ custom param section end --------------------------------

	private final WeakReference<View> elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;

	/**
	 * Private, so records are made only by Builder.build(), which passes itself in; values are
	 * read once here, and later builder changes do not reach this record.
	 */
	private WidgetProCardEditLogInfo(Builder builder) {
		//设置参数
        actiontype = builder.actiontype;

        columnid = builder.columnid;

        curpagetype = builder.curpagetype;

        elementtype = builder.elementtype;

        extra = builder.extra;

        packagename = builder.packagename;

        posindex = builder.posindex;

        pre_posindex = builder.pre_posindex;

        productid = builder.productid;

        sourceid = builder.sourceid;

        sourcename = builder.sourcename;

		//view info
		elementView = new WeakReference<>(builder.elementView);
		elementId = builder.elementId;
		// Stored as the builder's own map object; no copy is made, so later edits to that map show
		// up in this record.
		extendViewMap = builder.extendViewMap;
		// extendedMap and addition are inherited from AbsLogInfo and filled here with the other
		// builder values.
		extendedMap = builder.extendedMap;
		addition = builder.addition;
	}

	@Override
	public final String getAppKey() {
		// The key is the same constant used by WidgetProCardClickLogInfo and is passed through
		// getFinalAppKey of the LogReporter singleton.
		return LogReporter.getInstance().getFinalAppKey("1200499409");
	}

	@Override
	public final String getAppDevVersion() {
		return "0.0.5";
	}

	@Override
	public final String getEventCode() {
		// The event code is the only one of the fixed identity values that differs from
		// WidgetProCardClickLogInfo.
		return "220001";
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
		// Always true, so iscontainspage is always "1" in the payload.
		return true;
	}

	@Override
	public final Map<String, String> convert() {
		// Adds to the map from AbsLogInfo.convert(), replacing any equal key already there; action
		// type 2 is turned into a string with LogStringUtils.intToStr first.
		Map<String, String> content = super.convert();
		// 添加事件类型
        content.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));

		// 添加是否包含页面信息参数
        content.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

		//--------------- start custom param --------------

        if(actiontype != null) {
            // Each parameter is written only if non-null, so one not set on the builder is missing
            // from the payload, not present with a null value.
            content.put("actiontype", actiontype);
        }
        if(columnid != null) {
            content.put("columnid", columnid);
        }
        if(curpagetype != null) {
            content.put("curpagetype", curpagetype);
        }
        if(elementtype != null) {
            content.put("elementtype", elementtype);
        }
        if(extra != null) {
            content.put("extra", extra);
        }
        if(packagename != null) {
            content.put("packagename", packagename);
        }
        if(posindex != null) {
            content.put("posindex", posindex);
        }
        if(pre_posindex != null) {
            content.put("pre_posindex", pre_posindex);
        }
        if(productid != null) {
            content.put("productid", productid);
        }
        if(sourceid != null) {
            content.put("sourceid", sourceid);
        }
        if(sourcename != null) {
            content.put("sourcename", sourcename);
        }
		//-------------- end custom param ----------------

		return content;
	}

	@Override
	public View getView() {
		// Null after the view is garbage-collected, or when the builder never received one; the
		// weak reference keeps this record from holding the view alive.
		return elementView.get();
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
	 * Holds values until build(); each setter replaces the earlier value and returns this, so
	 * calls can be chained in any order.
	 */
	public static class Builder implements IBuilder<WidgetProCardEditLogInfo> {
		//------------------------------ custom param section start --------------------
        private String actiontype;
        private String columnid;
        private String curpagetype;
        private String elementtype;
        private String extra;
        private String packagename;
        private String posindex;
        private String pre_posindex;
        private String productid;
        private String sourceid;
        private String sourcename;
		//------------------------------ custom param section end -----------------------

		//view info
		private View elementView;
		private String elementId;
		private Map<String, String> extendViewMap;
		private Map<String, String> extendedMap;
		private String addition;

		//------------------------------ custom param setter section start --------------------
        public Builder actiontype(String actiontype) {
            this.actiontype = actiontype;
            return this;
        }

        public Builder columnid(String columnid) {
            this.columnid = columnid;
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

        public Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }

        public Builder posindex(String posindex) {
            this.posindex = posindex;
            return this;
        }

        public Builder pre_posindex(String pre_posindex) {
            this.pre_posindex = pre_posindex;
            return this;
        }

        public Builder productid(String productid) {
            this.productid = productid;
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
		 * The view, id and extra view map are always set together, so one call replaces all three.
		 */
		public Builder elementView(View elementView, String elementId, Map<String, String> extendViewMap) {
			this.elementView = elementView;
			this.elementId = elementId;
			this.extendViewMap = extendViewMap;
			return this;
		}

		/**
		 * No field is required: with nothing set, convert() yields only the base entries plus
		 * eventtypeaction and iscontainspage, and the view getters return null.
		 */
		@Override
		public WidgetProCardEditLogInfo build() {
			return new WidgetProCardEditLogInfo(this);
		}
	}
}
