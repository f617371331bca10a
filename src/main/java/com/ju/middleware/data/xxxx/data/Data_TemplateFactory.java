/*
 * Looks up components in the DATA_TYPE_TEMPLATE_FACTORY slot by an int key turned to text; the
 * no-argument form returns all names.
 */
package com.ju.middleware.data.xxxx.data;

// TemplateFactory
public class Data_TemplateFactory extends BaseData{
  public Data_TemplateFactory(int val) {
    super(String.valueOf(val));
  }

  // 加载全部组件
  public Data_TemplateFactory() {
    super("");
  }

  @Override
  protected int getType() {
    return DATA_TYPE_TEMPLATE_FACTORY;
  }
}
