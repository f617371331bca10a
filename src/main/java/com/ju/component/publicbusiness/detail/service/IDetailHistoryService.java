/*
 * Loads stored watch history for a program id and updates the current history.
 */
package com.ju.component.publicbusiness.detail.service;

import com.ju.sysmember.entity.DataHistoryInfo;

public interface IDetailHistoryService {
    DataHistoryInfo loadDataHistoryInfo(String programId);

    void updateHistory();
}
