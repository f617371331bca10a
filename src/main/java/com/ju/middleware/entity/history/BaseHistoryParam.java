/*
 * Abstract base for parameters sent to the history record page; it adds nothing beyond the
 * inherited fields.
 */
package com.ju.middleware.entity.history;

import com.ju.middleware.entity.param.BaseStubParam;

/**
 * 历史记录参数的基类
 * <p>
 * 所有需要传到历史记录页面进行展示的参数都应该定义成为BaseHistoryParam的子类.
 * <p>
 * 具体使用时见详细子类
 */
public abstract class BaseHistoryParam extends BaseStubParam {

  public BaseHistoryParam() {
  }

}
