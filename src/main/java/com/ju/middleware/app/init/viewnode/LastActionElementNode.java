/*
 * Holds the last action node for an element and can be pooled through IReusable. reset clears the
 * inherited fields and the cached map so that an instance can be reused. getActionMap returns the
 * same lazily built four-key map as getViewNodeMap. The Builder adds elementType after the generic
 * build.
 */
package com.ju.middleware.app.init.viewnode;

import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.reusepool.IReusable;
import com.ju.lib.datareportV2.view.ILastAction;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LastActionElementNode extends ViewNode implements ILastAction, IReusable {
    private String elementType;

    private LastActionElementNode() {
    }

    public String getElementType() {
        return elementType;
    }

    @Override
    public Map<String, String> getActionMap() {
        return getViewNodeMap();
    }

    @Override
    public Map<String, String> getViewNodeMap() {
        // The map is cached, so reset must clear it; otherwise a reused instance would return the
        // previous node's map.
        if(viewNodeMap != null) {
            return viewNodeMap;
        }
        viewNodeMap = new HashMap<>();
        viewNodeMap.put("elementid",NullUtils.isEmpty(viewId) ? "" : viewId);
        viewNodeMap.put("viewclassname",viewClassName);
        viewNodeMap.put("ismainthread",isInMainThread());
        viewNodeMap.put("extendviewmsg",PageNode.mapToStr(extendViewMap));
        return viewNodeMap;
    }

    @Override
    public void reset() {
        // The cached map is cleared together with the fields, so the next getViewNodeMap call
        // rebuilds the map from the new values. eventType is set to -1, which is outside the 0 to
        // 6 range used by DefaultViewNodeConfig.
        this.viewNodeMap = null;
        this.viewWeakReference = null;
        this.isInMainThread = false;
        this.eventType = -1;
        this.viewId = "";
        this.viewClassName = "";
        // The empty map is immutable and replaces the previous node's map.
        this.extendViewMap = Collections.emptyMap();
    }

    @Override
    public int getCacheSize() {
        return 3;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    public static final class Builder extends ViewNode.Builder<LastActionElementNode> {
        private String elementType;
        public Builder elementType(String elementType) {
            this.elementType = elementType;
            return this;
        }


        @Override
        public LastActionElementNode build() {
            LastActionElementNode viewNode = super.build();
            // elementType belongs only to this subclass, so it is assigned on the node returned by
            // the generic build.
            viewNode.elementType = elementType;
            return viewNode;
        }

        @Override
        protected LastActionElementNode createViewNode() {
            return new LastActionElementNode();
        }
    }
}
