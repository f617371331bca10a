package com.ju.lib.datareportV2.loginfo;

/**
 * 数据合法性检测
 */
public interface IDataCheck {
    /**
     * @return true when the data can be used
     */
    boolean isOK();
}
