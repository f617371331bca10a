/*
 * Thin static facade that forwards rights-module exception reports to the account module's report
 * manager singleton.
 */
package com.ju.component.rights.report;

import com.ju.component.account.report.AccountReportManager;

public class RightsReportManager {

    /**
     * 上报异常
     */
    public static void reportException(String errCode, String title, String reason, String data) {
        AccountReportManager.getInstance().reportException(errCode, title, reason, data);
    }

    /**
     * 上报异常
     */
    public static void reportException(String errCode, String title, String reason) {
        // Sends an empty data string, so callers without a payload can skip the fourth argument.
        AccountReportManager.getInstance().reportException(errCode, title, reason, "");
    }
}
