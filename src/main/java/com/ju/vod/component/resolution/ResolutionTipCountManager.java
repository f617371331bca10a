/*
 * Tracks process-wide limits on how often a resolution tip may appear: a total budget of 2 and a
 * per-detail-page budget of 1, held in static fields behind a lazily created singleton.
 */
package com.ju.vod.component.resolution;

public class ResolutionTipCountManager {

    private static final String TAG = "ResolutionTipCountManager";

    //码率提示总共可展示的次数
    private static int sShowNum = 2;
    public static int sDetailShowNum = 1;//详情页码率提示可展示的次数

    private static class ResolutionTipCountManagerHolder {
        private static final ResolutionTipCountManager manager = new ResolutionTipCountManager();
    }

    public static ResolutionTipCountManager getInstance() {
        return ResolutionTipCountManagerHolder.manager;
    }

    /**
     * Example: from 2/1, one call gives 1/0 and tips stop. resetDetailShowNum gives 1/1, and the
     * next call gives 0/0. While sShowNum is 0, sDetailShowNum is not decremented.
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
