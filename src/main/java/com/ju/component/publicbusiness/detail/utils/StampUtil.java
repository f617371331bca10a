/*
 * Turns a count of seconds into zero-padded "HH:MM:SS" text. Hours are taken out first, then
 * minutes, and what is left is seconds. For example, 3725 gives 1 hour with 125 left, then 2
 * minutes with 5 left, which prints "01:02:05". Hours of 10 or more print at full width, so 36000
 * seconds gives "10:00:00".
 */
package com.ju.component.publicbusiness.detail.utils;

/**
 * 时间戳格式化工具类
 */
public class StampUtil {

    public static final int FRAME_DURATION = 10;

    public static String formatStamp(int second) {
            int h=second/3600;//小时
            if (h>0) {
                second = second - h * 3600;
            }
            int m=second/60;//分钟
            if (m>0) {
                second=second-m*60;
            }
            int s=second;//秒
            StringBuilder builder = new StringBuilder();
            if(h>=10){//小时。big10
                builder.append(h);
            }else{
                builder.append("0");
                builder.append(h);
            }
            builder.append(":");
            if(m>=10){//分钟。big10
                builder.append(m);
            }else{
                builder.append("0");
                builder.append(m);
            }
            builder.append(":");
            if(s>=10){//秒。big10
                builder.append(s);
            }else{
                builder.append("0");
                builder.append(s);
            }
            return builder.toString();
    }
}
