/*
 * Accepts a column for display only when its template id is registered and it carries at least
 * that id's minimum tile count. A null bean, null tiles or an unregistered id all yield false.
 */
package com.ju.vod.main.cinema.template;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.uitemplate.factory.creator.BaseTemplateFilter;

import java.util.HashMap;
import java.util.Map;

public class VodTemplateFilter extends BaseTemplateFilter {

    public static final String FILTER_NAME = "VodTemplateFilter";
    private static final String TAG = FILTER_NAME;

    // template id -> minimum number of tiles
    private static final Map<Integer, Integer> sFilter = new HashMap<>();

    static {
        // Template 177 needs at least one tile, so a column with an empty tile array is rejected.
        sFilter.put(177, 1);
    }

    @Override
    public boolean checkTemplateAvailable(ColumnShowBean showBean) {
        boolean result = false;
        if (null != showBean && null != showBean.getTiles()) {
            int templateID = showBean.getTemplateId();
            Integer minCount = sFilter.get(templateID);
            int size = showBean.getTiles().length;
            LogUtil.d(TAG, "checkTemplateAvailable|templateId:", templateID, ", minCount:", minCount, ", size:", size);
            // Worked case: template 177 with 1 tile gives minCount 1 and size 1, so it passes;
            // template 178 gets a null minCount and fails.
            if (null != minCount && size >= minCount) {
                result = true;
            }
        }
        return result;
    }
}
