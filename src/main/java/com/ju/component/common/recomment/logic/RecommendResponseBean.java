/*
 * Holds the recommendation response: a result code, a metadata string and a column. Columns only
 * gives DataColumns a nested type for JSON mapping.
 */
package com.ju.component.common.recomment.logic;

import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.Serializable;

public class RecommendResponseBean implements Serializable {
	public int resultCode ;
	public String metaInfo;
	public RecommendResponseBean.Columns column;


	@Override
	public String toString() {
		return "resultCode=" + resultCode + ", metaInfo='" + metaInfo +
						", column='" + column;
	}

	public static class Columns extends DataColumns implements Serializable {

	}

}
