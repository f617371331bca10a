/*
 * Holds a response of consumption flow records as plain public fields that the mapper classes read
 * and write directly, with no logic of their own. Response wraps a result code and a list of
 * ConsumeFlow records. Each record carries order strings and ints plus nested MainButtonInfo,
 * OrderDesc, OrderExtendInfo and OrderStatusInfo objects. Every type implements Serializable.
 */
package com.ju.sysmember.content.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 交易流水
 *
 */
public class ConsumeFlowResp implements Serializable {
	
	public static class Response implements Serializable{
		
		/**
		 * The field defaults to 0 and is always serialized, so a missing code and a code of 0
		 * cannot be told apart.
		 */
		public int resultCode;
		
		/**
		 * The list is null when the JSON value is not an array. After parsing it may hold null
		 * entries for JSON nulls.
		 */
		public List<ConsumeFlow> consumeFlowList;
		
		public static class ConsumeFlow implements Serializable{
			public int userType;
			
			public int userId;

			public String orderDate;
			
			public String mainButtonInfoH5;

			public String subButtonInfoH5;
			
			public String packageName;
			
			public int productCode;
			
			public String status;
			
			public String orderTitle;
			
			public String orderUrl;
			
			public String orderId;
			
			public int orderRefNo;
			
			public String imgUrl;
			
			public String payPlatform;
			
			public MainButtonInfo mainButtonInfo;
			
			public static class MainButtonInfo implements Serializable{
				
				public String displayText;
				
				public Action action;
				
				public static class Action implements Serializable{

					public int startupType;
					
					/**
					 * The list is null unless the JSON value is an array, and its elements may be
					 * null.
					 */
					public List<StartupUrl> startupUrl;
					
					public static class StartupUrl implements Serializable{
						
						public String key;
						
						public String type;
						
						public int value;
						
					}
					
				}
				
			}
			
			public OrderDesc orderDesc;
			
			/**
			 * OrderDesc declares no members, so its mapper discards everything inside the JSON
			 * object.
			 */
			public static class OrderDesc implements Serializable{
			}
			
			
			public String orderAmount;
			
			public OrderExtendInfo orderExtendInfo;
			
			public static class OrderExtendInfo implements Serializable{

				public List<Entry> entries;
				
			}
			public OrderStatusInfo orderStatusInfo;
			
			public static class OrderStatusInfo implements Serializable{

				public List<Entry> entries;
				
			}
			
			public int orderPayType;
			
			/**
			 * Entry is the element type of both OrderExtendInfo.entries and
			 * OrderStatusInfo.entries.
			 */
			public static class Entry implements Serializable{
				public String name;
				
				public String value;
			}
			
		}
	}
	
	

	/**
	 * The field is null when the JSON has no "response" member or holds a non-object there.
	 */
	public Response response;
}
