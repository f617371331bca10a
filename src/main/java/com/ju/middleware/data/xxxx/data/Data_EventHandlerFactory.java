/*
 * Looks up components in the DATA_TYPE_EVENT_HANDLER_FACTORY slot by an int key turned to text;
 * the no-argument form returns all names.
 */
package com.ju.middleware.data.xxxx.data;

// EventHandlerFactory
public class Data_EventHandlerFactory extends BaseData{

  public Data_EventHandlerFactory(int val) {
    super(String.valueOf(val));
  }

  // 加载全部组件
  public Data_EventHandlerFactory() {
    super("");
  }

  @Override
  protected int getType() {
    return DATA_TYPE_EVENT_HANDLER_FACTORY;
  }
}
