/*
 * Wraps a list of DataLocalAppInfo entries; appList stays null until set, and getAppList returns
 * that same list.
 */
package com.ju.middleware.data.online.entity;

import java.util.ArrayList;

public class FetchAppDataEntity{

  private ArrayList<DataLocalAppInfo> appList;

  public ArrayList<DataLocalAppInfo> getAppList() {
    return appList;
  }

  public void setAppList(ArrayList<DataLocalAppInfo> appList) {
    this.appList = appList;
  }
}
