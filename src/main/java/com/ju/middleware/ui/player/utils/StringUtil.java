package com.ju.middleware.ui.player.utils;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers of the player: splitting a tag timeline such as "12:30,95:120" into its spans.
 */
public class StringUtil {
    private static final String TAG = "StringUtil";

    /**
     * One span of a timeline, in the units the timeline is written in.
     */
    public static class TimeLine {
        public long start;
        public long end;

        public TimeLine(long start, long end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Splits the timeline into entries at itemSeparator and each entry into start and end at
     * rangeSeparator. An entry without an end gets its start as end; entries that are not numbers
     * are skipped. An empty timeline gives an empty list.
     */
    public static List<TimeLine> splitTimeLine(String timeline, String itemSeparator, String rangeSeparator) {
        List<TimeLine> timeLines = new ArrayList<>();
        if (TextUtils.isEmpty(timeline)) {
            return timeLines;
        }
        String[] items = timeline.split(itemSeparator);
        for (String item : items) {
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            String[] range = item.trim().split(rangeSeparator);
            try {
                long start = Long.parseLong(range[0].trim());
                long end = range.length > 1 ? Long.parseLong(range[1].trim()) : start;
                timeLines.add(new TimeLine(start, end));
            } catch (NumberFormatException e) {
                LogUtil.w(TAG, "splitTimeLine: bad entry ", item);
            }
        }
        return timeLines;
    }
}
