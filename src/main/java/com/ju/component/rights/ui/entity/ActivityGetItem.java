/*
 * Holds a receipt type code together with a list of ActivityAvailableItem entries; the getter
 * returns the stored list itself, and it stays null until set.
 */
package com.ju.component.rights.ui.entity;

import java.util.ArrayList;

public class ActivityGetItem {

	private int receiptType;
	private ArrayList<ActivityAvailableItem> activityAvailList;
	public int getReceiptType() {
		return receiptType;
	}
	public void setReceiptType(int receiptType) {
		this.receiptType = receiptType;
	}
	public ArrayList<ActivityAvailableItem> getActivityAvailList() {
		return activityAvailList;
	}
	public void setActivityAvailList(ArrayList<ActivityAvailableItem> activityAvailList) {
		this.activityAvailList = activityAvailList;
	}
	
}
