/*
 * Event-center listener that is told about each created page node.
 */
package com.ju.middleware.app.init.viewnode;

import com.ju.lib.datareportV2.utils.eventcenter.IEventListener;

public interface IPageNodeListener extends IEventListener {
    void onPageNodeCreated(PageNode pageNode);
}
