/*
 * Holds the serial response: a list of column data, a metaInfo string and an int result code.
 */
package com.ju.sysonline.detail.entity;

import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.Serializable;
import java.util.List;

public class DetailSerialResp implements Serializable {

	public List<DataColumns> columns;
	public String metaInfo;
	public int resultCode;

	/**
	 * Prints only resultCode and metaInfo, never columns. A null metaInfo prints as null.
	 */
	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer("RelatedRecommendEntity{");
		sb.append("resultCode=").append(resultCode);
		sb.append(", metaInfo=").append(metaInfo);
		sb.append('}');
		return sb.toString();
	}
}
