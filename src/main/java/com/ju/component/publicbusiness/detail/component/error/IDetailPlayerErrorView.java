package com.ju.component.publicbusiness.detail.component.error;

import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.md.common.error.IPlayerErrorView;

/**
 * 错误提醒横幅的接口
 */
public interface IDetailPlayerErrorView extends IPlayerComponentView, IPlayerErrorView {
}
