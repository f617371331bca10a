/*
 * Looks up components in the DATA_TYPE_COMPOSITE_CARD_VIEW_FACTORY slot by an int key turned to
 * text; the no-argument form returns every registered name.
 */
package com.ju.middleware.data.xxxx.data;

// CompositeCardViewFactory
public class Data_CompositeCardViewFactory extends BaseData{
  public Data_CompositeCardViewFactory(int val) {
    super(String.valueOf(val));
  }

  // 加载全部组件
  public Data_CompositeCardViewFactory() {
    super("");
  }

  @Override
  protected int getType() {
    return DATA_TYPE_COMPOSITE_CARD_VIEW_FACTORY;
  }
}
