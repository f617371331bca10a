/*
 * Serializable result of a sub-search: the query words, a voice prompt, the searched category id,
 * the next page number and the result columns. Its JSON mapper fills it through the setters.
 */
package com.ju.component.common.filterpage.subpage.entity;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 子搜索结果实体
 */
public class SearchResultInfo implements Serializable {
	private String searchWords;
	private  String voiceTip;
	private String searchCategoryId;
	/**
	 * Primitive, so it stays 0 until set, and the mapper writes it unconditionally.
	 */
	private int nextPage;
	/**
	 * Stored and returned as the same array reference with no copy; null means the response had no
	 * columns array.
	 */
	private ResponseCategoryDetail[] columns;

	public String getVoiceTip() {
		return voiceTip;
	}

	public void setVoiceTip(String voiceTip) {
		this.voiceTip = voiceTip;
	}

	public String getSearchWords() {
		return searchWords;
	}

	public void setSearchWords(String searchWords) {
		this.searchWords = searchWords;
	}

	public ResponseCategoryDetail[] getColumns() {
		return columns;
	}

	public void setColumns(ResponseCategoryDetail[] columns) {
		this.columns = columns;
	}

	public int getNextPage() {
		return nextPage;
	}
	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}
	@Override
	public String toString() {
		// Arrays.toString prints "null" for a null columns array and calls each element's toString
		// otherwise.
		return "SearchResultInfo{" +
				"voiceTip='" + voiceTip + '\''+
				"searchWords='" + searchWords + '\''+
				"searchCategoryId='" + searchCategoryId + '\''+
				", columns=" + Arrays.toString(columns) +
				'}';
	}

	public String getSearchCategoryId() {
		return searchCategoryId;
	}

	public void setSearchCategoryId(String searchCategoryId) {
		this.searchCategoryId = searchCategoryId;
	}
}
