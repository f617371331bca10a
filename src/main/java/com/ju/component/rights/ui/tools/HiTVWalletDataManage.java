/*
 * Holds a polling policy (interval, delay, maximum attempts) in static fields that every caller
 * shares, reached through a lazily created instance. The instance also carries public counters for
 * wrong attempts and safety-check state.
 */
package com.ju.component.rights.ui.tools;

public class HiTVWalletDataManage {
    public static final String TAG = "HiTVWalletDataManage";
    private static Integer interval;
    private static Integer delay;
    private static Integer maxTimes;
    public int wrongNum = 0;
    public int checkSafyProgress = 0;
    public int safty = -1;

    private static HiTVWalletDataManage mApp;

    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static HiTVWalletDataManage getInstance() {
        if (mApp == null)
            mApp = new HiTVWalletDataManage();
        return mApp;
    }

    public boolean checkPolicyIsEmpty() {
        if (interval == null || delay == null || maxTimes == null) {
            return true;
        }
        return false;
    }

    public void setPollPolicy(Integer interval, Integer delay, Integer maxTimes) {
        HiTVWalletDataManage.interval = interval;
        HiTVWalletDataManage.delay = delay;
        HiTVWalletDataManage.maxTimes = maxTimes;
    }

    /**
     * The selector values 3, 5 and 50 choose interval, delay and maxTimes; any other value returns
     * 0. Check checkPolicyIsEmpty() first, because the chosen Integer is unboxed to int.
     */
    public int getPollPolicy(int i) {
        switch (i) {
            case 3:
                return interval;
            case 5:
                return delay;
            case 50:
                return maxTimes;
        }
        return 0;
    }
}
