/*
 * Holds a response list of ItemTab entries, each with titles, a count kept as a string and an int
 * rank. Both types are Serializable.
 */
package com.ju.sysonline.detail.entity;

import java.io.Serializable;
import java.util.List;

public class DetailRankResp implements Serializable {

	public List<ItemTab> columnList;

	public static class ItemTab implements Serializable {

		public String columnId;
		public String columnTitle;
		public String columnTitleFir;
		public String columnTitleSec;
		public String count;
		public int rank;
		public String titleSuffix;

	}

}
