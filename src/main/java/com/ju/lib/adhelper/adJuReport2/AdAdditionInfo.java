/*
 * Holds the process id that getAddition serializes to JSON for reports.
 */
package com.ju.lib.adhelper.adJuReport2;

public class AdAdditionInfo {
    /**
     * 上报的进程
     */
    public String processId;
}
