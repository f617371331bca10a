/*
 * Converts category entries from the V2 category response into side-bar items, either second-level
 * search categories or first-level tabs. Both methods skip null entries and read ids and type
 * codes only when the text is numeric. Each falls back to the caller's default id when the parsed
 * id is zero and gives every item the same small search drawable. The search-category path also
 * marks filter entries for product code "1" and renames tile entries when tiles are requested.
 */
package com.ju.component.common.filtercategory;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.common.ComponentResManager;
import com.ju.component.common.imp.R;
import com.ju.component.common.sidebar.SideBarItemData;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.sysonline.category.entity.CategoryFirstResultV2Resp;

import java.util.ArrayList;

public class CategoryParser {
    private static final String TAG = "CategoryParser";

    /**
     * Builds one item per non-null search category, in input order, and the categories list itself
     * must not be null. The resolved numeric id is also passed to the constructor as text: an id
     * of "abc" with defaultId 7 yields id 7 and "7".
     */
    public static ArrayList<SideBarItemData> parse(Context context, ArrayList<CategoryFirstResultV2Resp.CategoryInfoV2.SearchCategorysV2> categories, String productCode, long defaultId, int tiles) {
        ArrayList<SideBarItemData> sideBarItemDatas = new ArrayList<>();
        for (CategoryFirstResultV2Resp.CategoryInfoV2.SearchCategorysV2 category : categories) {
            if (category == null) {
                continue;
            }
            // A missing, non-numeric or zero id all end up as defaultId.
            long id = 0;
            if (!TextUtils.isEmpty(category.searchCategoryId) && TextUtil.isNumber(category.searchCategoryId)) {
                id = Long.parseLong(category.searchCategoryId);
            }
            if (id == 0) {
                id = defaultId;
            }
            // The type code stays 0 when it is absent or not numeric.
            int typeCode = 0;
            if (!TextUtils.isEmpty(category.typeCode) && TextUtil.isNumber(category.typeCode)) {
                typeCode = Integer.parseInt(category.typeCode);
            }
            SideBarItemData sideBarItemData = new SideBarItemData(typeCode, id, category.index, category.title, String.valueOf(id), productCode);
            sideBarItemData.setSmallDrawable(ComponentResManager.getResources(context).getDrawable(R.drawable.common_imp_btn_normal_search));
            // The item keeps whatever business code the constructor gave it unless the category
            // supplies a non-empty one.
            if(!TextUtils.isEmpty(category.businessCode))
                sideBarItemData.businessCode = category.businessCode;
            LogUtil.i(TAG, "parse: productCode=", productCode);
            // Only for product code "1" do filter-type entries get the filter icon and, when a
            // context is available, the filter hint as their label.
            if ("1".equals(productCode)) {
                if ("filters".equals(category.dataType)) {
                    sideBarItemData.leftCompoundResId = R.drawable.common_imp_filter_icon;
                    sideBarItemData.setLeftDefaultDrawable(ComponentResManager.getResources(context).getDrawable(R.drawable.common_imp_filter_icon));
                    if (context != null) {
                        sideBarItemData.mLabel = context.getString(R.string.common_imp_filter_hint);
                    }
                }
            }
            // A "tiles" entry becomes "filterTiles" only when tiles is positive. For example,
            // tiles 0 leaves "tiles" unchanged, and any other data type is copied as is.
            if ("tiles".equals(category.dataType) && tiles > 0) {
                sideBarItemData.dataType = "filterTiles";
            } else {
                sideBarItemData.dataType = category.dataType;
            }
            sideBarItemDatas.add(sideBarItemData);
        }
        return sideBarItemDatas;
    }

    /**
     * Builds tab items from first-level categories. Unlike parse, the product code comes from each
     * category and the data type is set to empty text. App type, the search-entry flag and the raw
     * category id text are copied across.
     */
    public static ArrayList<SideBarItemData> parseToTabData(ArrayList<CategoryFirstResultV2Resp.CategoryInfoV2> categories, long defaultId, Context context) {
        ArrayList<SideBarItemData> sideBarItemDatas = new ArrayList<>();
        for (CategoryFirstResultV2Resp.CategoryInfoV2 category : categories) {
            if (category == null) {
                continue;
            }
            long id = 0;
            if (!TextUtils.isEmpty(category.categoryId) && TextUtil.isNumber(category.categoryId)) {
                id = Long.parseLong(category.categoryId);
            }
            if (id == 0) {
                id = defaultId;
            }
            int typeCode = 0;
            if (!TextUtils.isEmpty(category.typeCode) && TextUtil.isNumber(category.typeCode)) {
                typeCode = Integer.valueOf(category.typeCode);
            }
            SideBarItemData sideBarItemData = new SideBarItemData(typeCode, id, category.index, category.title, String.valueOf(id), category.productCode);
            sideBarItemData.setSmallDrawable(ComponentResManager.getResources(context).getDrawable(R.drawable.common_imp_btn_normal_search));
            sideBarItemData.dataType = "";
            sideBarItemData.appType = category.appType;
            sideBarItemData.needSearchEntry = category.needSearchEntry;
            // Holds the original id text even when the numeric id fell back to defaultId.
            sideBarItemData.categoryId = category.categoryId;
            sideBarItemDatas.add(sideBarItemData);
        }
        return sideBarItemDatas;
    }
}
