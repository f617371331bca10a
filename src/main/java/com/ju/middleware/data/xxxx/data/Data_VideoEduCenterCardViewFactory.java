/*
 * Looks up components in the DATA_TYPE_TYPE_VIDEO_EDU_CENTER_CARD_VIEW_FACTORY slot by an int key
 * turned to text; the no-argument form returns every registered name.
 */
package com.ju.middleware.data.xxxx.data;

// VideoEduCenterCardViewFactory
public class Data_VideoEduCenterCardViewFactory extends BaseData{
  public Data_VideoEduCenterCardViewFactory(int type) {
    super(String.valueOf(type));
  }
  // 加载全部组件
  public Data_VideoEduCenterCardViewFactory() {
    super("");
  }

  @Override
  protected int getType() {
    return DATA_TYPE_TYPE_VIDEO_EDU_CENTER_CARD_VIEW_FACTORY;
  }
}
