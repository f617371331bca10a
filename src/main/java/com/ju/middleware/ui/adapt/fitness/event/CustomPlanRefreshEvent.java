package com.ju.middleware.ui.adapt.fitness.event;

/**
 * <p>
 * 刷新自定义计划事件
 * </p>
 */
public class CustomPlanRefreshEvent {
}
