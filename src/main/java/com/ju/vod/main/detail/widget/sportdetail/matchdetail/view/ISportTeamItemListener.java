/*
 * Callback contract whose single method switches between home and guest.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

interface ISportTeamItemListener {

    /**
     * 切换Home/Guest
     */
    void switchTeam();
}
