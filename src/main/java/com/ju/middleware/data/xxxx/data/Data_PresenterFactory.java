/*
 * Looks up components in the DATA_TYPE_PRESENTER_FACTORY slot by an int key turned to text; the
 * no-argument form returns all names.
 */
package com.ju.middleware.data.xxxx.data;

// PresenterFactory
public class Data_PresenterFactory extends BaseData{

  public Data_PresenterFactory(int val) {
    super(String.valueOf(val));
  }

  // 加载全部组件
  public Data_PresenterFactory() {
    super("");
  }

  @Override
  protected int getType() {
    return DATA_TYPE_PRESENTER_FACTORY;
  }
}
