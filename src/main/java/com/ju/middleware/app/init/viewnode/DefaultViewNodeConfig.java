/*
 * Classifies integer event types for the view-node layer. Type 0 counts as a page node, and types
 * 1 and 2 count as element nodes. A node is the last action only when it is non-null, has a view,
 * and has event type 2; types 3 to 6 match none of these checks.
 */
package com.ju.middleware.app.init.viewnode;

import com.ju.lib.datareportV2.view.IViewNode;
import com.ju.lib.datareportV2.view.IViewNodeConfig;

public class DefaultViewNodeConfig implements IViewNodeConfig {
    public static final int EVENT_TYPE_PAGE_DISPLAY = 0;
    public static final int EVENT_TYPE_ELEMENT_EXPOSE = 1;
    public static final int EVENT_TYPE_ELEMENT_CLICK = 2;
    public static final int EVENT_TYPE_VIDEO_PLAY = 3;
    public static final int EVENT_TYPE_OTHERS = 4;
    public static final int EVENT_TYPE_ELEMENT_FOCUS = 5;
    public static final int EVENT_TYPE_EXCEPTION = 6;

    @Override
    public boolean isLastAction(IViewNode viewNode) {
        // The checks short-circuit, so a null node or a node without a view returns false before
        // its event type is read.
        return viewNode != null && viewNode.getView() != null && viewNode.getEventTypeAction() == EVENT_TYPE_ELEMENT_CLICK;
    }

    @Override
    public boolean isElementNode(int eventType) {
        return eventType == EVENT_TYPE_ELEMENT_EXPOSE
                || eventType == EVENT_TYPE_ELEMENT_CLICK;
    }

    @Override
    public boolean isPageNode(int eventType) {
        return eventType == EVENT_TYPE_PAGE_DISPLAY;
    }
}
