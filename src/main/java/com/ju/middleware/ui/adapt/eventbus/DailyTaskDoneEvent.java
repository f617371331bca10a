package com.ju.middleware.ui.adapt.eventbus;

/**
 * 每日任务完成事件
 */

public class DailyTaskDoneEvent {
}
