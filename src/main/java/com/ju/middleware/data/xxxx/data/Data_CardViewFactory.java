/*
 * Looks up components in the DATA_TYPE_CARD_VIEW_FACTORY slot by an int key turned to text; the
 * no-argument form returns all names.
 */
package com.ju.middleware.data.xxxx.data;

// CardViewFactory
public class Data_CardViewFactory extends BaseData{

  public Data_CardViewFactory(int val) {
    super(String.valueOf(val));
  }

  // 加载全部组件
  public Data_CardViewFactory() {
    super("");
  }

  @Override
  protected int getType() {
    return DATA_TYPE_CARD_VIEW_FACTORY;
  }
}
