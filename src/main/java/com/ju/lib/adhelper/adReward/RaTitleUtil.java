/*
 * Builds the Chinese prompt strings shown for reward ads, choosing the wording from the
 * RewardAdType constants (play to end, click, scan). The methods keep no state. Unknown types
 * yield null or an empty string, depending on the method. makeVipTipText(String) reuses
 * makeVipSubTitle to turn a seconds value into an hours-and-minutes duration.
 */
package com.ju.lib.adhelper.adReward;

import android.text.TextUtils;

import com.ju.lib.adhelper.util.Utils;
import com.ju.lib.utils.log.LogUtil;

public class RaTitleUtil {
    private static final String TAG = "RaTitleUtil";

    public RaTitleUtil() {
    }

    /**
     * Joins an unlock phrase for the ad type with the episode count. For example, the click type
     * with episode 3 gives "点击广告解锁3集", and episode 1 gives "点击广告解锁本集". An unknown type or an
     * episode below 1 returns null.
     */
    public String makeVipTipText(int adType, int episode) {
        StringBuffer sb = new StringBuffer();
        String episodeTip;
        if (adType == RewardAdType.REWARD_AD_TYPE_PLAY_END) {
            episodeTip = "看广告解锁";
            sb.append(episodeTip);
        } else if (adType == RewardAdType.REWARD_AD_TYPE_CLICK) {
            episodeTip = "点击广告解锁";
            sb.append(episodeTip);
        } else {
            if (adType != RewardAdType.REWARD_AD_TYPE_SCAN) {
                return null;
            }

            episodeTip = "扫描二维码解锁";
            sb.append(episodeTip);
        }

        if (episode > 1) {
            sb.append(episode).append("集");
        } else {
            if (episode != 1) {
                return null;
            }

            sb.append("本集");
        }

        return sb.toString();
    }

    public String makeVipSubTitle(String rights) {
        try {
            StringBuffer sbAdsTime = new StringBuffer();
            // rights is a number of seconds held as text, and a result of zero or less gives null.
            long times = Utils.string2long(rights);
            if (times <= 0L) {
                return null;
            } else {
                // Example: 5400 seconds gives hour 1 and minute 30, so "1小时30分钟内不限次数观看". 7200
                // gives "2小时内不限次数观看", with the zero minutes left out. Under 60 seconds both parts
                // are zero, so null is returned.
                long hour = times / 3600L;
                long minute = times % 3600L / 60L;
                if (hour > 0L || minute > 0L) {
                    if (hour > 0L) {
                        sbAdsTime.append(hour).append("小时");
                        if (minute > 0L) {
                            sbAdsTime.append(minute).append("分钟");
                        }
                    } else {
                        sbAdsTime.append(minute).append("分钟");
                    }

                    sbAdsTime.append("内不限次数观看");
                    return sbAdsTime.toString();
                } else {
                    return null;
                }
            }
        } catch (Throwable e) {
            LogUtil.e("RaTitleUtil", "makeVipSubTitle:", e.getMessage());
            return null;
        }
    }

    public String makeVipTipText(String rights) {
        String time = this.makeVipSubTitle(rights);
        // A null or empty duration means there is nothing to announce, so null is passed on to the
        // caller.
        if (TextUtils.isEmpty(time)) {
            return null;
        } else {
            StringBuffer sb = new StringBuffer();
            sb.append("恭喜获得VIP剧集免费看机会\n").append(time);
            return sb.toString();
        }
    }

    public String makeHoldTipText(int adType) {
        if (adType == RewardAdType.REWARD_AD_TYPE_PLAY_END) {
            return "完整观看广告 可解锁免费看";
        } else if (adType == RewardAdType.REWARD_AD_TYPE_CLICK) {
            return "完成点击任务 可解锁免费看";
        } else {
            // Unlike makeVipTipText(int, int), an unmatched type here returns an empty string, not
            // null.
            return adType == RewardAdType.REWARD_AD_TYPE_SCAN ? "完成扫码任务 可解锁免费看" : "";
        }
    }

    /**
     * Only the scan type has a title after playback; every other type gets an empty string.
     */
    public String makeRewardAdPlayEndTitle(int adType) {
        if (adType == RewardAdType.REWARD_AD_TYPE_SCAN) {
            return "扫码解锁免费看";
        } else {
            return "";
        }
    }

    public String makeRewardAdPlayTitle(int adType) {
        if (adType == RewardAdType.REWARD_AD_TYPE_PLAY_END) {
            return "完整观看广告，解锁免费看";
        } else if (adType == RewardAdType.REWARD_AD_TYPE_CLICK) {
            return "完成点击任务，解锁免费看";
        } else {
            return adType == RewardAdType.REWARD_AD_TYPE_SCAN ? "完成扫码任务，解锁免费看" : "";
        }
    }

    /**
     * Only the play-to-end type has a finish message; other types get an empty string.
     */
    public String makeTaskFinishTipText(int adType) {
        if (adType == RewardAdType.REWARD_AD_TYPE_PLAY_END) {
            return "恭喜获得VIP剧集免费看，权益发放中";
        } else {
            return "";
        }
    }
}
