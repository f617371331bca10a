/*
 * Keeps filters by template name in one static map: addOneFilter stores a filter, replacing any
 * earlier one for that name, and getFilter looks it up.
 */
package com.ju.middleware.ui.uitemplate.factory;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.factory.creator.BaseTemplateFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * 过滤模板id的工厂
 */
@SuppressWarnings({"rawtypes", "WeakerAccess"})
public class TemplateFilterFactory {
    private static final String TAG = "TemplateFilterFactory";
    private static Map<String, BaseTemplateFilter> sFilterMap = new HashMap<>();

    public static void addOneFilter(String templateName, BaseTemplateFilter filter) {
        // Null or empty names and null filters are refused and only logged.
        if (TextUtils.isEmpty(templateName) || filter == null) {
            LogUtil.e(TAG, "addOneFilter invalid:", templateName);
            return;
        }

        BaseTemplateFilter pre = sFilterMap.put(templateName, filter);
        LogUtil.e(TAG, "addOneFilter filterName=", templateName, ",pre=", pre,
                ",cur=", filter);
    }

    public static BaseTemplateFilter getFilter(String templateName) {
        // An empty or null name gets the shared default filter, but a non-empty name with nothing
        // registered returns null.
        if (TextUtils.isEmpty(templateName)) {
            return BaseTemplateFilter.INSTANCE;
        }
        return sFilterMap.get(templateName);
    }

    public static Map getDumpMessage() {
        return sFilterMap;
    }
}
