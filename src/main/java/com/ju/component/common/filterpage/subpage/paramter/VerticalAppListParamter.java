/*
 * Builds vertical app list request parameters from a product code, a category id, paging values
 * and a sub-business code sent as "gameFlag". The numeric setters skip values outside their range:
 * productCode, categoryId and pageSize must be positive, and pageNum must be zero or more.
 * typeCode is stored in mTypeCode and is not sent.
 */
package com.ju.component.common.filterpage.subpage.paramter;

import com.ju.vod.common.detail.BaseParamter;

public class VerticalAppListParamter extends BaseParamter {

	String mTypeCode;
	public VerticalAppListParamter(int productCode, long categoryId, int pageNum, int pageSize, String typeCode, String subBusinessCode) {
		setProductCode(productCode);
		setCategoryId(categoryId);
		setPageNum(pageNum);
		setPageSize(pageSize);
		setGameflag(subBusinessCode);
		this.mTypeCode = typeCode;
	}

	public static class ParamterKey extends BaseParamter.ParamterKey {
		public static final String GAME_FLAG = "gameFlag";
	}

	public void setPageNum(int value) {
		if(value<0)
			return;
		addParamter("pageNum", String.valueOf(value));
	}

	public void setPageSize(int value) {
		if(value <= 0)
			return;
		addParamter("pageSize", String.valueOf(value));
	}

	public void setCategoryId(long value) {
		if(value <= 0)
			return;
		addParamter("categoryId", String.valueOf(value));
	}

    /**
     * Not called by the constructor; it sends a positive list id under the "searchCategoryId" key.
     */
    public void setCategoryListId(long value) {
        if(value <= 0)
            return;
        addParamter("searchCategoryId", String.valueOf(value));
    }

	public void setProductCode(int value) {
		if(value <= 0)
			return;
		addParamter("productCode", String.valueOf(value));
	}

	public void setGameflag(String value) {
		addParamter(ParamterKey.GAME_FLAG, value);
	}

	public String getCategoryId() {
		return  getParamter("categoryId");
	}

}
