package com.ju.component.common.filterpage.search.unified.ui.bean;

/**
 * Card of a listening (audio) result; the app fields of BaseBean name the app that plays it.
 */
public class HisListenBean extends BaseBean {
}
