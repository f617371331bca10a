/*
 * Looks up components in the DATA_TYPE_TEMPLATE_COLUMN slot by an int key turned to text; the
 * no-argument form returns every registered name.
 */
package com.ju.middleware.data.xxxx.data;

// TemplateFactory column
public class Data_TemplateFactory_column extends BaseData{
  public Data_TemplateFactory_column(int val) {
    super(String.valueOf(val));
  }

  // 加载全部组件
  public Data_TemplateFactory_column() {
    super("");
  }

  @Override
  protected int getType() {
    return DATA_TYPE_TEMPLATE_COLUMN;
  }
}
