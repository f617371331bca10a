/*
 * Small payment helpers: the pay calls forward to the PayManager singleton, amounts in hundredths
 * are formatted with two decimals, and a single-purchase time is read from the VOD info in
 * RightsManager with a fallback of 1.
 */
package com.ju.component.common.shortvideo.util;

import android.content.Context;

import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.syscommon.entity.systemparm.SpInfoVod;
import com.ju.video.payment.contract.IPayListener;
import com.ju.video.payment.entity.FeeInfo;
import com.ju.video.payment.impl.PayManager;

public class PaymentUtil {
    public static void singlePay(Context springboard, FeeInfo feeInfo, IPayListener listener) {
        PayManager.getInstance().singlePay(springboard, feeInfo, listener);
    }
    public static void packagePay(Context springboard, FeeInfo feeInfo, IPayListener listener) {
        PayManager.getInstance().packagePay(springboard, feeInfo, listener);
    }

    /**
     * Treats money as hundredths, and the two decimals are the tens and units digits of money %
     * 100. Example: 1234 gives "12.34" and 5 gives "0.05".
     */
    public static String formatMoney(int money) {
        StringBuffer sb = new StringBuffer();
        sb.append(money / 100 + ".");
        sb.append(money % 100 / 10);
        sb.append(money % 100 % 10);
        return sb.toString();
    }

    public static String formatMoney(String moneyStr) {
        int money;
        // A non-numeric or null string falls back to 0, giving "0.00".
        try {
            money = Integer.valueOf(moneyStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            money = 0;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(money / 100 + ".");
        sb.append(money % 100 / 10);
        sb.append(money % 100 % 10);
        return sb.toString();
    }

    public static int getWasuSigleTime(boolean isSeries) {
        // Starts at 1 and is replaced only by a positive configured value. Missing VOD info or a
        // zero or negative setting keeps 1; for example, series time 0 returns 1.
        int time = 1;
        SpInfoVod vod = RightsManager.getInstance().getVod();
        if (vod != null) {
            if(isSeries) {
                int seriesTime = vod.getHuashu_series_time();
                time = seriesTime>0?seriesTime:time;
            } else {
                int movieTime = vod.getHuashu_movie_time();
                time = movieTime>0?movieTime:time;
            }
        }
        return time;
    }
}
