/*
 * Looks up components in the DATA_TYPE_TEMPLATE_LEFT slot by an int key turned to text; the
 * no-argument form returns all names.
 */
package com.ju.middleware.data.xxxx.data;

// TemplateFactory left
public class Data_TemplateFactory_left extends BaseData{
  public Data_TemplateFactory_left(int val) {
    super(String.valueOf(val));
  }

  // 加载全部组件
  public Data_TemplateFactory_left() {
    super("");
  }

  @Override
  protected int getType() {
    return DATA_TYPE_TEMPLATE_LEFT;
  }
}
