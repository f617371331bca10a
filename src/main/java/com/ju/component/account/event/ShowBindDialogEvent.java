package com.ju.component.account.event;

import com.ju.middleware.api.service.distribution.ISubscriber;

/**
 * 展示绑定弹窗 事件
 */
public class ShowBindDialogEvent implements ISubscriber.IEvent {}
