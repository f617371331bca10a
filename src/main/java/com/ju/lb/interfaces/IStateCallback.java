/*
 * Notifications of changes in user VIP status, network connection and power sleep state.
 */
package com.ju.lb.interfaces;

public interface IStateCallback {

    void onUserInfoChanged(boolean vip);

    void onNetStateChanged(boolean connect);

    void onPowerStateChanged(boolean sleep);
}
