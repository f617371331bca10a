/*
 * Accepts a column for display only when its template id is in the table below and the column has
 * at least that many tiles.
 */
package com.ju.component.rights.ui.uitemplate.filter;

import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.uitemplate.factory.creator.BaseTemplateFilter;

import java.util.HashMap;
import java.util.Map;

public class RightsTemplateFilter extends BaseTemplateFilter {

    private static final String TAG = "RightsTemplateFilter";

    public static final String FILTER_NAME = TAG;
    public static final RightsTemplateFilter INSTANCE = new RightsTemplateFilter();

    // 模板ID -> 所需最少tile数
    private static Map<Integer, Integer> filter = new HashMap<>();
    static {
        // Template 119 needs at least three tiles; any template id missing from this map is
        // rejected.
        filter.put(119, 3);
    }

    @Override
    public boolean checkTemplateAvailable(ColumnShowBean columnShowBean) {
        if ((null == columnShowBean) ||(columnShowBean.getTiles() == null)){
            return false;
        }
        Integer requireSize = filter.get(columnShowBean.getTemplateId());
        // Example: template 119 with 2 tiles gives false and with 3 gives true; template 5 finds
        // no entry and gives false.
        return requireSize != null && columnShowBean.getTiles().length >= requireSize;
    }
}
