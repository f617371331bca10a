/*
 * Looks up components in the DATA_TYPE_BOS_SCENE_TYPE_FACTORY slot by a string value; a null or
 * empty value returns every name.
 */
package com.ju.middleware.data.xxxx.data;

// boss 场景类型转换
public class Data_BosSceneTypeFactory extends BaseData{

  public Data_BosSceneTypeFactory(String val) {
    super(val);
  }

  // 加载全部组件
  public Data_BosSceneTypeFactory() {
    super("");
  }

  @Override
  protected int getType() {
    return DATA_TYPE_BOS_SCENE_TYPE_FACTORY;
  }
}
