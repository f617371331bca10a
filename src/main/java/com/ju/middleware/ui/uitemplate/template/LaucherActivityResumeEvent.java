package com.ju.middleware.ui.uitemplate.template;

/**
 * @Description: 首页界面onResume事件
 */
public class LaucherActivityResumeEvent {
}
