/*
 * Builds sidebar request parameters. Product code and category id are always added as text, while
 * categoryListId is added only under the rules in the four-argument constructor. typeCode is kept
 * in a field, is not sent, and only decides isChangedDomain.
 */
package com.ju.component.common.filterpage.subpage.paramter;

import android.text.TextUtils;

import com.ju.vod.common.detail.BaseParamter;

/***
 * 侧边栏
 */
public class SidebarParamter extends BaseParamter {

    public SidebarParamter(String productCode, long categoryId) {
        // A list id of -1 and an empty typeCode mean that no list id is added and isChangedDomain
        // is false.
        this(productCode, categoryId, -1, ""); //默认categoryListId为-1
    }

    /**
     *
     * @param productCode 产品码
     * @param categoryId 品类
     * @param categoryListId 分类列表id
     * @param typeCode 业务类型码
     */
    public SidebarParamter(String productCode, long categoryId, int categoryListId, String typeCode) {
        this.typeCode = typeCode;
        setProductCode(productCode);
        setCategoryId(categoryId);
        // For product "21" a list id is added only when positive. Otherwise it is added for
        // category 3 unless it is -1, so product "21" with list id 0 and category 3 still adds
        // categoryListId=0 through the else branch.
        if ("21".equals(productCode) && categoryListId > 0) { // 大于0时才设置该参数
            setCategoryListId(categoryListId);
        } else {
            if ((3 == categoryId) && (-1 != categoryListId)) {
                setCategoryListId(categoryListId);
            }
        }
    }

    /**
     * True only for typeCode "15000"; null, empty or any other code gives false.
     */
    public boolean isChangedDomain(){
        if(!TextUtils.isEmpty(typeCode) && "15000".equals(typeCode)){
            return true;
        } else{
            return false;
        }
    }
    String typeCode;//15000:切域结构接口，其他为原结构接口

    public void setProductCode(String productCode) {
        addParamter("productCode", String.valueOf(productCode));
    }

    public void setCategoryId(long categoryId) {
        addParamter("categoryId", String.valueOf(categoryId));
    }

    public void setCategoryListId(int categoryListId) {
        addParamter(ParamterKey.CATEGORY_LIST_ID, String.valueOf(categoryListId));
    }

    public void setSearchCategoryId(String searchCategoryId) {
        addParamter("searchCategoryId", searchCategoryId);
    }

    public void setVipId(String vipId) {
        addParamter("vipId", vipId);
    }

    public int getProductCode() {
        return formateIntege(getParamter("productCode"));
    }

    public String getCategoryId() {
        return getParamter("categoryId");
    }

    public int getCategoryListId() {
        return formateIntege(getParamter(ParamterKey.CATEGORY_LIST_ID));
    }

    public String getSearchCategoryId() {
        return getParamter("searchCategoryId");
    }

    public static final class ParamterKey extends BaseParamter.ParamterKey {
        public static final String CATEGORY_LIST_ID = "categoryListId";
    }
}
