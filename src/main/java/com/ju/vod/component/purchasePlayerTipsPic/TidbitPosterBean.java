/*
 * Holds a preview poster's title, cover link and validity window in epoch seconds, and renders
 * that window as a "start - end" string of month, day and time.
 */
package com.ju.vod.component.purchasePlayerTipsPic;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TidbitPosterBean {

    /**
     * 节目名称
     */
    private String mainTitle;
    /**
     * 开始时间
     */
    private long validDateStart;

    /**
     * 结束时间
     */
    private long validDateEnd;


    private String coverUrl;//封面图链接

    public TidbitPosterBean() {

    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public long getValidDateStart() {
        return validDateStart;
    }

    public void setValidDateStart(long validDateStart) {
        this.validDateStart = validDateStart;
    }

    public long getValidDateEnd() {
        return validDateEnd;
    }

    public void setValidDateEnd(long validDateEnd) {
        this.validDateEnd = validDateEnd;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getValidDate() {
        String dateStr;
        // A range is produced only when both ends are positive and the end is not before the
        // start; for example, start 200 and end 100 give null. Seconds are multiplied by 1000
        // because formatDate takes milliseconds.
        if (validDateStart > 0 && validDateEnd > 0 && validDateEnd >= validDateStart) {
            dateStr = formatDate(validDateStart * 1000) + " - " + formatDate(validDateEnd * 1000);
        } else {
            dateStr = null;
        }
        return dateStr;
    }

    public String formatDate(long date) {
        // Builds a new formatter on each call, using the default locale and time zone.
        return new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault()).format(date);
    }
}
