/*
 * Builds sub-column list request parameters for two request shapes. One constructor sends paging,
 * navigation and remark values, and the other sends a category id and a list id. Most setters drop
 * values outside their accepted range instead of adding them. The typeCode given to a constructor
 * is only stored for isChangedDomain and is not sent.
 */
package com.ju.component.common.filterpage.subpage.paramter;

import android.text.TextUtils;

import com.ju.vod.common.detail.BaseParamter;

/**
 * 子栏目列表数据
 */
public class SubPageDetailParamter extends BaseParamter {

	String mTypeCode;
	public SubPageDetailParamter(){

	}
	public SubPageDetailParamter(int productCode, long categoryId, String navigationId, int remark, int start, int rows, String typeCode) {
		setProductCode(productCode);
		setCategoryId(categoryId);
		setNavigationId(navigationId);
		setRemark(remark);
		setStart(start);
		setRows(rows);
		this.mTypeCode = typeCode;
	}


	public SubPageDetailParamter(int productCode, long categoryId, long categoryListId, String typeCode) {
		setProductCode(productCode);
		// Unlike setCategoryId, this adds the id with no range check, so 0 or -1 are sent as well.
		setNewInterFaceCategoryId(categoryId);
		// The list id is sent under the "searchCategoryId" key, which getSearchCategoryId reads
		// back.
		setCategoryListId(categoryListId);
		this.mTypeCode = typeCode;
	}


	/**
	 * Adds a "typeCode" parameter only; mTypeCode, and so isChangedDomain, keep the constructor's
	 * value.
	 */
	public void setTypeCode(String typeCode){
		addParamter("typeCode", typeCode);
	}

	public boolean isChangedDomain(){
		if(!TextUtils.isEmpty(mTypeCode) && "15000".equals(mTypeCode)){
			return true;
		} else{
			return false;
		}
	}


	public static class ParamterKey extends BaseParamter.ParamterKey {
		public static final String NAVIGATION_ID = "navigationId";
		public static final String REMARK = "remark";
	}

	public void setNavigationId(String value) {
		addParamter(SubPageDetailParamter.ParamterKey.NAVIGATION_ID, value);
	}

	public void setRemark(int value) {
		addParamter(SubPageDetailParamter.ParamterKey.REMARK, String.valueOf(value));
	}

	@Override
	public void setStart(int value) {
		if(value<0){
			return;
		}
		addParamter("start", String.valueOf(value));
	}

	@Override
	public void setRows(int value) {
		// Only positive counts are sent, so a value of 30 adds both rows=30 and limit=30.
		if(value <= 0){
			return;
		}
		addParamter("rows", String.valueOf(value));
		addParamter("limit", String.valueOf(value));

	}

	public void setCategoryId(long value) {
		if(value <= 0){
			return;
		}
		addParamter("categoryId", String.valueOf(value));
	}

	public void setNewInterFaceCategoryId(long value) {
		addParamter("categoryId", String.valueOf(value));
	}

	public void setCategoryListId(long value) {
		if(value <= 0){
			return;
		}
		addParamter("searchCategoryId", String.valueOf(value));
	}

	public void setProductCode(int value) {
		if(value <= 0){
			return;
		}
		addParamter("productCode", String.valueOf(value));
	}

	public void setModelId(String value) {
		addParamter("model_id", value);
	}

	public String getNavigationId() {
		return getParamter(SubPageDetailParamter.ParamterKey.NAVIGATION_ID);
	}

	public String getCategoryId(){
		return getParamter("categoryId");
	}

	public String getSearchCategoryId(){
		return getParamter("searchCategoryId");
	}
}
