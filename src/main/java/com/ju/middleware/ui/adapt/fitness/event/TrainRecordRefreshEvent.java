package com.ju.middleware.ui.adapt.fitness.event;

/**
 * 刷新历史记录事件
 */
public class TrainRecordRefreshEvent {
}
