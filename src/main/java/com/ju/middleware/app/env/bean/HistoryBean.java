/*
 * Holds one entry of the play-history screen: record id and row type, icon, title, click target, a
 * timestamp in seconds, the locally stored and server-returned records, a tile, content type,
 * product code and two flags. Apart from plain getters and setters, only getShowTime computes
 * anything, turning the timestamp into a date label. The nested HistoryType constants hold the
 * row-kind values: content, title, empty and history.
 */
package com.ju.middleware.app.env.bean;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysmember.entity.DataMediaInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 播放记录展示实体，包含所有样式
 * @desc 播放记录实体
 */
public class HistoryBean {

    /**
     * 记录的ID
     */
    private long id;

    /**
     * 记录的类型
     */
    private int type;

    /**
     * 显示的icon
     */
    private int iconId;

    /**
     * 标题
     */
    private String title;

    /**
     * 点击跳转的信息
     */
    private IShowInfo infoBean;

    /**
     * 时间戳
     */
    private long date;

    /**
     * 本地存储 VV信息
     */
    private DataHistoryInfo historyInfo;

    /**
     * 请求后台 VV信息
     */
    private DataMediaInfo mediaInfo;

    private TileShowBean tileShowBean;
    /**
     * 内容类型
     */
    private String contentType;

    /**
     * 产品编码
     */
    private int productCode = Integer.MAX_VALUE;

    /**
     * 是否是本地
     */
    private boolean isLocal;

    /**
     * 标示是否是历史记录全空模式： VodView，HintView
     */
    private boolean emptyVod;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public IShowInfo getInfoBean() {
        return infoBean;
    }

    public void setInfoBean(IShowInfo infoBean) {
        this.infoBean = infoBean;
    }

    public long getDate() {
        return date;
    }

    /**
     * Takes a time in seconds, not milliseconds, because getShowTime multiplies it by 1000; 0
     * means no time and gives an empty label.
     */
    public void setDate(long date) {
        this.date = date;
    }

    public DataHistoryInfo getHistoryInfo() {
        return historyInfo;
    }

    public void setHistoryInfo(DataHistoryInfo historyInfo) {
        this.historyInfo = historyInfo;
    }

    public DataMediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(DataMediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public TileShowBean getTileShowBean() {
        return tileShowBean;
    }

    public void setTileShowBean(TileShowBean tileShowBean) {
        this.tileShowBean = tileShowBean;
    }

    public boolean isEmptyVod() {
        return emptyVod;
    }

    public void setEmptyVod(boolean emptyVod) {
        this.emptyVod = emptyVod;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Returns Integer.MAX_VALUE until setProductCode is called.
     */
    public int getProductCode() {
        return productCode;
    }

    public void setProductCode(int productCode) {
        this.productCode = productCode;
    }

    /**
     * Builds the date label from date and the clock of SystemTimeBean.Helper. It returns an empty
     * string when date is 0, month and day when both fall in the same calendar year, and year,
     * month and day otherwise. Both calendars use the default time zone and locale of
     * Calendar.getInstance.
     */
    public String getShowTime() {
        if (date == 0) {
            return "";
        }

        Calendar historyCalendar = Calendar.getInstance();
        // Converts seconds to milliseconds; for example, a stored 90 becomes 90,000 ms.
        historyCalendar.setTimeInMillis(date * 1000);

        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(SystemTimeBean.Helper.currentTimeMillis());
        // 是否同一年
        boolean isSameYear = false;
        // Only the YEAR fields are compared, so a record from the last day of the previous year
        // already shows its year.
        if (nowCalendar.get(Calendar.YEAR) == historyCalendar.get(Calendar.YEAR)) {
            isSameYear = true;
        }

        // Formatters are created on each call because SimpleDateFormat is not thread-safe, and
        // sharing one instance across threads could garble the output.
        SimpleDateFormat currentYearFormat = new SimpleDateFormat("yyyy年MM月dd日");
        SimpleDateFormat dateFormat = isSameYear ? new SimpleDateFormat("MM月dd日")
                : currentYearFormat;
        return dateFormat.format(historyCalendar.getTime());
    }

    /**
     * 记录类型分类
     */
    public static class HistoryType {
        // 内容类型
        public static final int CONTENT_TYPE = 0;
        // 标题分类
        public static final int TITLE_TYPE = 1;
        // 为空类型 用于标记 VodView，HintView
        public static final int EMPTY_TYPE = 2;
        // 历史播放记录
        public static final int HISTORY_TYPE = 3;
    }
}
