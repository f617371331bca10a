/*
 * Receives the results of AppointLogicModule; openId arrives as an empty string, not null, when
 * none came back.
 */
package com.ju.vod.data_manager;

public interface IAppointCallback {
    void downAppointResult(String openId);

    void loadAppointStatusResult(boolean isAppointed);

    void deletedAppointResult(boolean success);

    void updateAppointResult(boolean success);
}
