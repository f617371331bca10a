/*
 * Limits resolution tips with two static counters: two tips in total until resetShowNum, and one
 * until resetDetailShowNum. A tip is allowed only while both counters are positive, and the
 * singleton holder shares one instance.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.resolution;

public class ResolutionTipCountManager {

    private static final String TAG = "ResolutionTipCountManager";

    private static int sShowNum = 2;
    private static int sDetailShowNum = 1;

    private static class ResolutionTipCountManagerHolder {
        private static final ResolutionTipCountManager manager = new ResolutionTipCountManager();
    }

    public static ResolutionTipCountManager getInstance() {
        return ResolutionTipCountManagerHolder.manager;
    }

    /**
     * Neither counter goes below zero, and the second is decremented only when the first was
     * positive. Example: starting at 2 and 1, one call gives 1 and 0, after which
     * canShowResolutionTip is false until resetDetailShowNum.
     */
    public void addCount() {
        if (sShowNum == 0) {
            return;
        }
        sShowNum--;

        if (sDetailShowNum == 0) {
            return;
        }
        sDetailShowNum--;
    }

    public boolean canShowResolutionTip() {
        return sShowNum > 0 && sDetailShowNum > 0;
    }

    public void resetDetailShowNum() {
        sDetailShowNum = 1;
    }

    public void resetShowNum() {
        sShowNum = 2;
    }
}
