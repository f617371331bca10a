package com.ju.middleware.ui.uitemplate.template;

/**
 * @Description: 首页界面onStop事件
 */
public class LaucherActivityStopEvent {
}
