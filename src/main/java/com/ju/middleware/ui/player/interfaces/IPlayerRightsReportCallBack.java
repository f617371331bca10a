/*
 * Single-method callback asking the implementer to report purchase data for player rights.
 */
package com.ju.middleware.ui.player.interfaces;

public interface IPlayerRightsReportCallBack {
    void reportBoughtData();
}
