/*
 * Converts search category entries into sidebar items for one tab, keeping list order. Numeric
 * fields arrive as strings and fall back to 0 when empty or not numeric. Every item gets the same
 * small search icon from the component resources.
 */
package com.ju.component.common.filterpage.subpage.parser;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.common.ComponentResManager;
import com.ju.component.common.filterpage.subpage.entity.SearchCategoryInfo;
import com.ju.component.common.imp.R;
import com.ju.component.common.sidebar.SideBarItemData;
import com.ju.lib.utils.string.TextUtil;

import java.util.ArrayList;

public class CategoryParser {
    /**
     * list itself must not be null, since the for-each loop dereferences it; null entries are
     * skipped, so an input of [a, null, b] yields two items.
     */
    public static ArrayList<SideBarItemData> parse(ArrayList<SearchCategoryInfo> list, String tabId, Context context) {

        ArrayList<SideBarItemData> sideBarItemDataList = new ArrayList<SideBarItemData>();

        for (SearchCategoryInfo searchCategoryInfo : list) {
            if (searchCategoryInfo == null) {
                continue;
            }
            int type = 0;
            if (!TextUtils.isEmpty(searchCategoryInfo.getSearchCategoryType()) && TextUtil.isNumber(searchCategoryInfo.getSearchCategoryType())) {
                type = Integer.parseInt(searchCategoryInfo.getSearchCategoryType());
            }
            long id = 0;
            if (!TextUtils.isEmpty(searchCategoryInfo.getSearchCategoryId()) && TextUtil.isNumber(searchCategoryInfo.getSearchCategoryId())) {
                // The id also becomes the item's string key through String.valueOf, so an entry
                // with id "abc" ends up with id 0 and key "0".
                id = Long.parseLong(searchCategoryInfo.getSearchCategoryId());
            }
            SideBarItemData sideBarItemData = new SideBarItemData(type, id, searchCategoryInfo.getIndex(), searchCategoryInfo.getTitle(), String.valueOf(id), tabId);

            sideBarItemData.setSmallDrawable(ComponentResManager.getResources(context).getDrawable(R.drawable.common_imp_btn_normal_search));

            if (!TextUtils.isEmpty(searchCategoryInfo.getBusinessCode())) {
                sideBarItemData.businessCode = searchCategoryInfo.getBusinessCode();
            }

            sideBarItemDataList.add(sideBarItemData);
        }

        return sideBarItemDataList;
    }
}
