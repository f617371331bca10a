/*
 * Pairs a result code with the history record it came with; resultCode starts at -1 and keeps that
 * value until the constructor or JSON parsing sets it.
 */
package com.ju.component.account.ui.loginselect.bean;

import com.ju.component.account.entity.HistoryInfo;

import java.io.Serializable;

public class AccountHistoryInfo implements Serializable {
    public int resultCode = -1;
    public HistoryInfo historyInfo;

    public AccountHistoryInfo() {
    }

    public AccountHistoryInfo(int resultCode, HistoryInfo historyInfo) {
        this.resultCode = resultCode;
        this.historyInfo = historyInfo;
    }

    @Override
    public String toString() {
        return "AccountHistoryInfo" +
                "{resultCode="+ resultCode+
                ", historyInfo=" + historyInfo +
                '}';
    }
}
