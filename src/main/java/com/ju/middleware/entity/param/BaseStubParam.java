package com.ju.middleware.entity.param;

import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.sysonline.homepage.entity.DataEduType;

/**
 * 公共参数类, 保存占位数据;
 * 页面中通过该类型传递参数对页面进行展示
 * <p>
 * 所有需要传到页面进行展示的参数都应该定义成为BaseStubParam的子类.
 * <p>
 * 具体使用时见详细子类
 */
public abstract class BaseStubParam {
  /**
   * 传递的需要在各页面显示的0级模块参数
   */
  public ColumnShowBean originDataColumn;

  /**
   * 传递的需要在各页面显示的业务类型
   */
  public DataEduType dataEduType;

  /**
   * 侧边栏-页签ID
   */
  public long tabId;

  /**
   * 侧边栏-场景ID
   */
  public long sideBarId;
  /**
   * 二级首页中点击的父亲节点的信息
   */
  public NavChannelData navChannelData;
}
