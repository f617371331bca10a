/*
 * Two-value signal telling the host whether to clear or restore icons.
 */
package com.ju.homepage.launcher.contentview.datasource.entity;

/**
 * 清理与恢复类型，host根据其对ui做相应处理
 *
 */
public enum ClearType {
    CLEAR,      //清除图标
    RECOVERY   //恢复图标
}
