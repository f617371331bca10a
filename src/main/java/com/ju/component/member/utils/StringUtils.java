/*
 * Formats a Unix time given in seconds, multiplied by 1000 into milliseconds, using the pattern
 * fmt in the default locale and time zone.
 */
package com.ju.component.member.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    public static String convertDateTimeToYMD(long dt, String fmt) {
        Date date = new Date(dt * 1000);
        return new SimpleDateFormat(fmt, Locale.getDefault()).format(date);
    }
}
