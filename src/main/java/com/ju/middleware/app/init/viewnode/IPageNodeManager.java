/*
 * Lookups that return page node maps: for the current page, by a named field value, by page id and
 * extend string, by view, or a map for an unknown page.
 */
package com.ju.middleware.app.init.viewnode;

import android.view.View;

import java.util.Map;

public interface IPageNodeManager {
    Map<String, String> getCurPageNodeMap();
    Map<String, String> getPageNodeMapByField(String fieldName, String fieldValue, String from, String fromType);
    Map<String, String> getPageNodeMapById(String pageId,String pageExtendViewMapStr);
    Map<String, String> getPageNodeMapByView(View view);
    Map<String, String> getUnknownPageMap();
}
