/*
 * Builds one event record for a search screen from nine optional string parameters and the
 * on-screen element the event concerns. Values are gathered in Builder, either one by one through
 * chained setters or in bulk through extraObjMethod from a Map or an IConverter. build() then
 * copies them into a new record that has no setters. The fixed getters give the record's identity,
 * convert() turns the stored values into a string key/value payload, and the IViewNode methods
 * hand out the element view, its id and its extra view map.
 */
package com.ju.loginfo.unifiedapp_search;

import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.view.IViewNode;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ToHotOrHistoryLogInfo extends AbsLogInfo implements IViewNode {

	//------------------------------ custom param section start ------------------------------
    private String actiontype;
    private String component;
    private String content_params;
    private String elementtype;
    private String hotword_recinfo;
    private String hotword_userpkg;
    private String productcode;
    private String rowindex;
    private String search_scene;
	//------------------------------ custom param section end --------------------------------

	private final WeakReference<View> elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;

	/**
	 * Private, so a record can only come from Builder.build(); it reads the builder's fields once,
	 * so builder changes made after build() do not reach a record already built.
	 */
	private ToHotOrHistoryLogInfo(Builder builder) {
		//设置参数
        actiontype = builder.actiontype;

        component = builder.component;

        content_params = builder.content_params;

        elementtype = builder.elementtype;

        hotword_recinfo = builder.hotword_recinfo;

        hotword_userpkg = builder.hotword_userpkg;

        productcode = builder.productcode;

        rowindex = builder.rowindex;

        search_scene = builder.search_scene;

		//view info
		elementView = new WeakReference<>(builder.elementView);
		elementId = builder.elementId;
		// Both maps are kept as the very objects the builder held, with no copy made here, so a
		// caller who changes such a map after build() changes this record too.
		extendViewMap = builder.extendViewMap;
		// extendedMap and addition are not declared in this class; they are inherited from
		// AbsLogInfo and set here alongside the other values.
		extendedMap = builder.extendedMap;
		addition = builder.addition;
	}

	@Override
	public final String getAppKey() {
		// The fixed key string is not returned as is but handed to the LogReporter singleton's
		// getFinalAppKey, and this method returns whatever that call yields.
		return LogReporter.getInstance().getFinalAppKey("1194876737");
	}

	@Override
	public final String getAppDevVersion() {
		return "0.0.11";
	}

	/**
	 * This getter and the ones below return constants for this event type and are final, so
	 * subclasses cannot change them.
	 */
	@Override
	public final String getEventCode() {
		return "200200";
	}

	@Override
	public final int getEventTypeAction() {
		return 5;
	}

	@Override
	public final int getLogStamp() {
		return 260;
	}

	@Override
	public final String getVersion() {
		return "1.3";
	}

	@Override
	public final boolean withViewNodeInfo() {
		// Always true, so convert() always writes iscontainspage as "1".
		return true;
	}

	@Override
	public final Map<String, String> convert() {
		// Adds to the map made by AbsLogInfo.convert(); a key that map already holds is replaced
		// by the value put here. The action type 5 is turned into a string through
		// LogStringUtils.intToStr before it is stored.
		Map<String, String> content = super.convert();
		// 添加事件类型
        content.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));

		// 添加是否包含页面信息参数
        content.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

		//--------------- start custom param --------------

        if(actiontype != null) {
            // Each custom parameter is put only when non-null, so one never set on the builder is
            // left out of the payload instead of being written with a null value; an empty string
            // still counts as set.
            content.put("actiontype", actiontype);
        }
        if(component != null) {
            content.put("component", component);
        }
        if(content_params != null) {
            content.put("content_params", content_params);
        }
        if(elementtype != null) {
            content.put("elementtype", elementtype);
        }
        if(hotword_recinfo != null) {
            content.put("hotword_recinfo", hotword_recinfo);
        }
        if(hotword_userpkg != null) {
            content.put("hotword_userpkg", hotword_userpkg);
        }
        if(productcode != null) {
            content.put("productcode", productcode);
        }
        if(rowindex != null) {
            content.put("rowindex", rowindex);
        }
        if(search_scene != null) {
            content.put("search_scene", search_scene);
        }
		//-------------- end custom param ----------------

		return content;
	}

	@Override
	public View getView() {
		// Returns null once the view has been garbage-collected, and also when the builder's
		// elementView was never set, because the reference then wraps null; callers must handle
		// both cases.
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
	 * Every setter overwrites the earlier value and returns this for chaining. No value is
	 * required, and build() may be called more than once, each call giving a separate record from
	 * the values held at that time.
	 */
	public static class Builder implements IBuilder<ToHotOrHistoryLogInfo> {
		//------------------------------ custom param section start --------------------
        private String actiontype;
        private String component;
        private String content_params;
        private String elementtype;
        private String hotword_recinfo;
        private String hotword_userpkg;
        private String productcode;
        private String rowindex;
        private String search_scene;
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

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder content_params(String content_params) {
            this.content_params = content_params;
            return this;
        }

        public Builder elementtype(String elementtype) {
            this.elementtype = elementtype;
            return this;
        }

        public Builder hotword_recinfo(String hotword_recinfo) {
            this.hotword_recinfo = hotword_recinfo;
            return this;
        }

        public Builder hotword_userpkg(String hotword_userpkg) {
            this.hotword_userpkg = hotword_userpkg;
            return this;
        }

        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public Builder rowindex(String rowindex) {
            this.rowindex = rowindex;
            return this;
        }

        public Builder search_scene(String search_scene) {
            this.search_scene = search_scene;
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
		 * The view, its id and the extra view map are set together in one call, so a later call
		 * replaces all three.
		 */
		public Builder elementView(View elementView, String elementId, Map<String, String> extendViewMap) {
			this.elementView = elementView;
			this.elementId = elementId;
			this.extendViewMap = extendViewMap;
			return this;
		}

		/**
		 * Returns the builder unchanged for null input, for an IConverter whose convert() result
		 * is not a Map, and for any object of neither type. Because the Map is raw, its key and
		 * value types are not checked when compiling.
		 */
		public Builder extraObjMethod(Object extraObj) {
			if (extraObj == null) {
				return this;
			}
			Map object = null;
			if (extraObj instanceof IConverter) {
				Object obj = ((IConverter) extraObj).convert();
				if (obj instanceof Map) {
					object = (Map) obj;
				}
			} else if (extraObj instanceof Map) {
				object = (Map) extraObj;
			}

			if (object == null) {
				return this;
			}

			// For each key the builder's current value is passed along, and only a non-null result
			// is written back, so this method never clears a field. Values found here replace ones
			// set earlier through setters, while setters called afterwards replace these in turn.
			String res = extractStringValueFromMap("ToHotOrHistoryLogInfo", object, "actiontype", this.actiontype);
            if (res != null) {
                this.actiontype(res);
            }

			String res1 = extractStringValueFromMap("ToHotOrHistoryLogInfo", object, "component", this.component);
            if (res1 != null) {
                this.component(res1);
            }

			String res2 = extractStringValueFromMap("ToHotOrHistoryLogInfo", object, "content_params", this.content_params);
            if (res2 != null) {
                this.content_params(res2);
            }

			String res3 = extractStringValueFromMap("ToHotOrHistoryLogInfo", object, "elementtype", this.elementtype);
            if (res3 != null) {
                this.elementtype(res3);
            }

			String res4 = extractStringValueFromMap("ToHotOrHistoryLogInfo", object, "hotword_recinfo", this.hotword_recinfo);
            if (res4 != null) {
                this.hotword_recinfo(res4);
            }

			String res5 = extractStringValueFromMap("ToHotOrHistoryLogInfo", object, "hotword_userpkg", this.hotword_userpkg);
            if (res5 != null) {
                this.hotword_userpkg(res5);
            }

			String res6 = extractStringValueFromMap("ToHotOrHistoryLogInfo", object, "productcode", this.productcode);
            if (res6 != null) {
                this.productcode(res6);
            }

			String res7 = extractStringValueFromMap("ToHotOrHistoryLogInfo", object, "rowindex", this.rowindex);
            if (res7 != null) {
                this.rowindex(res7);
            }

			String res8 = extractStringValueFromMap("ToHotOrHistoryLogInfo", object, "search_scene", this.search_scene);
            if (res8 != null) {
                this.search_scene(res8);
            }

			// addition is read from the same map under the same non-null rule.
			String addition = extractStringValueFromMap(getClass().getSimpleName(), object, "addition", this.addition);
			if (addition != null) {
				this.addition(addition);
			}
			return this;
		}

		/**
		 * With nothing set, the record's convert() output holds only the base entries plus
		 * eventtypeaction and iscontainspage.
		 */
		@Override
		public ToHotOrHistoryLogInfo build() {
			return new ToHotOrHistoryLogInfo(this);
		}
	}
}
