/*
 * Contract for a view that is given the remaining time before a mid-roll ad.
 */
package com.ju.md.common.mdad;

public interface IMidAdTipView {

    void updateComingMidAdDownCount(int remainTime);
}
