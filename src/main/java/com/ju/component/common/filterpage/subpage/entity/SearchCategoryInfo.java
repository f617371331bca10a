/*
 * Serializable bean for one sub-filter category: a position index plus five text fields. Its JSON
 * mapper fills it through the setters and reads the getters back when serializing.
 */
package com.ju.component.common.filterpage.subpage.entity;

import java.io.Serializable;

/**
 * 子筛选分类
 */
public class SearchCategoryInfo implements Serializable {
	/**
	 * Primitive, so it stays 0 until set, and the mapper writes it even when the JSON had no
	 * "index".
	 */
	private int index;
	private String searchCategoryType;
	private String searchCategoryId;
	private String title;
	private String businessCode;
	private String typeCode;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getSearchCategoryType() {
		return searchCategoryType;
	}

	public void setSearchCategoryType(String searchCategoryType) {
		this.searchCategoryType = searchCategoryType;
	}

	public String getSearchCategoryId() {
		return searchCategoryId;
	}

	public void setSearchCategoryId(String searchCategoryId) {
		this.searchCategoryId = searchCategoryId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBusinessCode() {
		return businessCode;
	}

	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}
	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
	@Override
	public String toString() {
		// A null string field prints as 'null' inside the quotes, because
		// StringBuffer.append(String) turns null into that text.
		final StringBuffer sb = new StringBuffer("SearchCategoryInfo{");
		sb.append("index=").append(index);
		sb.append(", searchCategoryType='").append(searchCategoryType).append('\'');
		sb.append(", searchCategoryId='").append(searchCategoryId).append('\'');
		sb.append(", title='").append(title).append('\'');
		sb.append(", typeCode='").append(typeCode).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
