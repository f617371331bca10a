/*
 * Kind of change a stub template asks its host to apply.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common.view;

/**
 *  Entity更新操作
 */
public enum ViewOperation {
    add,
    remove,
    update
}
