/*
 * Declares the int report type that each reporter exposes.
 */
package com.ju.lib.datareportV2.reporter;

/**
 * reporter类型标记，子类继承必须实现此接口<br/>
 */
public interface IReportType {

    int getReportType();
}
