/*
 * Looks up components in the DATA_TYPE_CARD_VIEW_CLICK_REPORT_FACTORY slot by a string value;
 * passing null or the no-argument form returns every registered name.
 */
package com.ju.middleware.data.xxxx.data;

// CardViewClickReportFactory
public class Data_CardViewClickReportFactory extends BaseData {
  public Data_CardViewClickReportFactory(String vlaue){
    super(vlaue);
  }
  // 加载全部组件
  public Data_CardViewClickReportFactory() {
    super("");
  }

  @Override
  protected int getType() {
    return DATA_TYPE_CARD_VIEW_CLICK_REPORT_FACTORY;
  }
}
