/*
 * Decides whether a column can use member template 190 or 200. A column passes only if it has
 * tiles, one of those two template IDs, a minimum recommend count of 4 or 5, a history product
 * code that maps to at least one history content entry, and at least that many tiles.
 */
package com.ju.component.member.imp.template.template180;

import com.ju.component.userdata.entity.UdContent;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.uitemplate.factory.creator.BaseTemplateFilter;

import java.util.List;

public class MemberTemplateFilter extends BaseTemplateFilter {
    private static final String TAG = "memberImp-" + MemberTemplateFilter.class.getSimpleName();
    public static final String FILTER_NAME = "MemberTemplateFilter";

    /**
     * 模板ID
     */
    public static final class TemplateId {
        /**
         * 模板190
         */
        public static final int ID_190 = 190;

        /**
         * 模板200
         */
        public static final int ID_200 = 200;
    }

    @Override
    public boolean checkTemplateAvailable(ColumnShowBean show) {
        if (show == null) {
            return false;
        }
        if (show.getTiles() == null) {
            return false;
        }
        int templateId = show.getTemplateId();
        if (templateId != TemplateId.ID_190 && templateId != TemplateId.ID_200) {
            return false;
        }
        // The column count is the minimum recommend count minus one, so only minimum counts of 4
        // or 5 pass. For example, 5 gives 4, which is accepted, and 6 gives 5, which is rejected.
        int columnCount = show.getMinColumnRecCount() - 1;
        if (columnCount < 3 || columnCount > 4) {
            LogUtil.e(TAG, "checkTemplateAvailable, invalid minCount :", columnCount);
            return false;
        }
        // Plugin checks inside the mapping can empty this list, for example when the codes are
        // only "21" and the kids plugin is missing.
        List<UdContent> udContentList = HistoryUtils.buildHistoryProductCode(show.getHistoryProductCode());
        if (udContentList.isEmpty()) {
            LogUtil.e(TAG, "checkTemplateAvailable, history content list is null.");
            return false;
        }
        int len = show.getTiles().length;
        int count = show.getMinColumnRecCount();
        LogUtil.d(TAG, "checkTemplateAvailable|templateId=", templateId,
                ", supportCardCount=", count, ", columnCount=", columnCount, ", tileLen=", len, ", list:", udContentList);
        // The full minimum count is compared with the tile count, not the column count. With a
        // minimum of 5, at least 5 tiles are required.
        if (len < count) {
            LogUtil.e(TAG, "checkTemplateAvailable|The quantity of card(tile) < ", count);
            return false;
        }
        return true;
    }
}
