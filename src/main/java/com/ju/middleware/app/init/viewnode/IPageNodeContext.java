/*
 * Callback that receives a created page node together with the previous node, the origin core
 * node, the page SPM and the extend string.
 */
package com.ju.middleware.app.init.viewnode;

public interface IPageNodeContext {
    void onActivityCreatedPageNode(PageNode pageNode, PageNode prePageNode, PageNode originCorePageNode, String pageSpm, String pageExtendViewMapStr);
}
