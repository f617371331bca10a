/*
 * Holds the node built for element expose and element click events. Only its Builder can create
 * one. getViewNodeMap builds a HashMap with four keys on first call and returns that same cached
 * map afterwards.
 */
package com.ju.middleware.app.init.viewnode;

import com.ju.lib.datareportV2.utils.NullUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 元素节点，只用于元素曝光和元素点击构建
 * 结构如下:
 * elementId:"">elementClassName:com.xxx.xxx{ismainthread=true,extendviewMsg={pageid=18816257,from=tab}}
 */
public class ElementNode extends ViewNode {
    public static final String ELEMENT_ID = "elementid";
    /**
     * The constructor is private, so instances come only from Builder.createViewNode.
     */
    private ElementNode() {
    }

    @Override
    public Map<String, String> getViewNodeMap() {
        // Later calls return the cached map, including any edits callers have made to it, such as
        // the key removals in ElementExposeVnHandler.
        if(viewNodeMap != null) {
            return viewNodeMap;
        }
        viewNodeMap = new HashMap<>();
        // A null or empty viewId is stored as "", so "elementid" is always present.
        viewNodeMap.put(ELEMENT_ID,NullUtils.isEmpty(viewId) ? "" : viewId);
        viewNodeMap.put("viewclassname",viewClassName);
        viewNodeMap.put("ismainthread",isInMainThread());
        viewNodeMap.put("extendviewmsg",PageNode.mapToStr(extendViewMap));
        return viewNodeMap;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    public static final class Builder extends ViewNode.Builder<ElementNode> {

        @Override
        protected ElementNode createViewNode() {
            return new ElementNode();
        }
    }
}
